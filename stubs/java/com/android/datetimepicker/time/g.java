// Stand-in for the datetimepicker library's time dialog factory (shortened name g).
package com.android.datetimepicker.time;

public final class g {
    private g() {
    }

    /** A time dialog opening on the given time, ready to show. */
    public static TimePickerDialog a(TimePickerDialog.OnTimeSetListener listener, int hourOfDay,
            int minute, boolean is24Hour) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.init(listener, hourOfDay, minute, is24Hour);
        return dialog;
    }
}
