// Stand-in for the datetimepicker library's TimePickerDialog: a dialog fragment holding a
// RadialPickerLayout that reports the chosen time to its listener when OK is pressed.
package com.android.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;

    public TimePickerDialog() {
    }

    /** A time dialog opening on the given time, ready to show. */
    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24Hour) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putInt("hour", hourOfDay);
        args.putInt("minute", minute);
        args.putBoolean("is24Hour", is24Hour);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final RadialPickerLayout picker = new RadialPickerLayout(getActivity());
        picker.setIs24HourView(args.getBoolean("is24Hour"));
        picker.setHour(args.getInt("hour"));
        picker.setMinute(args.getInt("minute"));
        // Builds the dialog as a framework AlertDialog around a TimePicker with OK and Cancel
        // buttons, unlike the library, which lays out its own radial clock face and Done button.
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    picker.clearFocus();
                    if (listener != null) {
                        listener.onTimeSet(picker, picker.getHour(), picker.getMinute());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
