// Stand-in for the datetimepicker library's date dialog factory (shortened name b).
package com.android.datetimepicker.date;

public final class b {
    private b() {
    }

    /** A date dialog opening on the given date (month 0-based), ready to show. */
    public static DatePickerDialog a(DatePickerDialog.OnDateSetListener listener, int year,
            int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.init(listener, year, monthOfYear, dayOfMonth);
        return dialog;
    }
}
