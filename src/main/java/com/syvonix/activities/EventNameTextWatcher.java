/*
 * Keeps the planner's event name label in step with its name input while the user types.
 */
package com.syvonix.activities;

import android.text.Editable;
import android.text.TextWatcher;

class EventNameTextWatcher implements TextWatcher {
    final MealPlanner planner;

    EventNameTextWatcher(MealPlanner _planner){
        planner = _planner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the input field rather than s and trims it, so blank or whitespace-only text shows
        // the "Event Name" fallback.
        String label = planner.eventNameInput.getText().toString().trim();
        if(!label.equals("")){
            planner.eventNameText.setText(label);
        }
        else{
            planner.eventNameText.setText("Event Name");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
