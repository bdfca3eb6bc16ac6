/*
 * Handles a tap on one row of the date or time option list shown by the meal planner. The
 * planner's dateMode picks which set applies. The last row opens a picker dialog with the planner
 * as its listener. Earlier rows write the row's text into the planner's label and may set its
 * selected value. The planner's dialog is dismissed after every tap.
 */
package com.syvonix.activities;

import android.view.View;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class DateItemClickListener implements View.OnClickListener{
    final DateListAdapter adapter;
    final int position;


    DateItemClickListener(DateListAdapter _adapter, int _position){
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        // A fresh Calendar is taken on each tap, so the pickers open at the current date and time.
        adapter.planner.calendar = Calendar.getInstance();

        // The last entry opens a custom date or time picker
        if(position==adapter.dates.length-1){
            if(adapter.planner.dateMode){
                // Calendar.MONTH is zero-based and is passed to the picker unchanged.
                DatePickerDialog.newInstance(adapter.planner, adapter.planner.calendar.get(Calendar.YEAR),
                        adapter.planner.calendar.get(Calendar.MONTH),
                        adapter.planner.calendar.get(Calendar.DAY_OF_MONTH)).
                        show(adapter.planner.getFragmentManager(), "datePicker");
            }
            else{
                // The final true asks the picker for a 24-hour clock.
                TimePickerDialog.newInstance(adapter.planner, adapter.planner.calendar.get(Calendar.HOUR_OF_DAY),
                        adapter.planner.calendar.get(Calendar.MINUTE), true).
                        show(adapter.planner.getFragmentManager(), "timePicker");
            }
        }
        else{
            if(adapter.planner.dateMode) {
                adapter.planner.dateText.setText(adapter.dates[position]);

                // Only positions 0 and 1 set selectedDate, each passing its own position to
                // computeDate.
                if(position==0){
                    adapter.planner.selectedDate = adapter.planner.computeDate(0);
                }
                else if(position==1){
                    adapter.planner.selectedDate = adapter.planner.computeDate(1);
                }
            }
            else {
                adapter.planner.timeText.setText(adapter.dates[position]);

                // Time rows 0, 1 and 2 pass 7, 11 and 17 to presetTime. For example, a tap on row
                // 1 stores presetTime(11) in selectedTime.
                if(position==0){
                    adapter.planner.selectedTime = adapter.planner.presetTime(7);
                }
                else if(position==1){
                    adapter.planner.selectedTime = adapter.planner.presetTime(11);
                }
                else if(position==2){
                    adapter.planner.selectedTime = adapter.planner.presetTime(17);
                }
            }
        }
        // Runs for every row, including the last, so the list dialog closes while a picker is
        // shown.
        adapter.planner.dialog.dismiss();
    }
}
