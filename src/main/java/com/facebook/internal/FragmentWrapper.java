package com.facebook.internal;

/**
 * Holds exactly one of the two fragment kinds, because each constructor sets only its own field.
 * When supportFragment is set, it wins in getActivity and in startActivityForResult.
 */
public class FragmentWrapper {
    private android.app.Fragment nativeFragment;
    private android.support.v4.app.Fragment supportFragment;

    public FragmentWrapper(android.app.Fragment fragment)
    {
        Validate.notNull(fragment, "fragment");
        this.nativeFragment = fragment;
    }

    public FragmentWrapper(android.support.v4.app.Fragment fragment)
    {
        Validate.notNull(fragment, "fragment");
        this.supportFragment = fragment;
    }

    public final android.app.Activity getActivity()
    {
        // nativeFragment is used only when supportFragment is null. This relies on a constructor
        // having set one of the two fields.
        if (this.supportFragment == null) {
            return this.nativeFragment.getActivity();
        } else {
            return this.supportFragment.getActivity();
        }
    }

    public android.app.Fragment getNativeFragment()
    {
        return this.nativeFragment;
    }

    public android.support.v4.app.Fragment getSupportFragment()
    {
        return this.supportFragment;
    }

    public void startActivityForResult(android.content.Intent intent, int requestCode)
    {
        if (this.supportFragment == null) {
            this.nativeFragment.startActivityForResult(intent, requestCode);
        } else {
            this.supportFragment.startActivityForResult(intent, requestCode);
        }
    }
}
