package com.facebook.b;

/**
 * Holds exactly one of the two fragment kinds, because each constructor sets only its own field.
 * When a is set, it wins in c and in a(Intent, int).
 */
public class y {
    private android.app.Fragment b;
    private android.support.v4.app.Fragment a;

    public y(android.app.Fragment fragment)
    {
        super();
        ao.a(fragment, "fragment");
        this.b = fragment;
        return;
    }

    public y(android.support.v4.app.Fragment fragment)
    {
        super();
        ao.a(fragment, "fragment");
        this.a = fragment;
        return;
    }

    public final android.app.Activity c()
    {
        // b is used only when a is null. This relies on a constructor having set one of the two
        // fields.
        if (this.a == null) {
            return this.b.getActivity();
        } else {
            return this.a.getActivity();
        }
    }

    public android.app.Fragment a()
    {
        return this.b;
    }

    public android.support.v4.app.Fragment b()
    {
        return this.a;
    }

    public void a(android.content.Intent intent, int requestCode)
    {
        if (this.a == null) {
            this.b.startActivityForResult(intent, requestCode);
        } else {
            this.a.startActivityForResult(intent, requestCode);
        }
        return;
    }
}
