/*
 * Removes a meal plan row when its close button is tapped. The plan is deleted from the database
 * by id first, and only then dropped from the adapter's list and the list refreshed. Once the list
 * is empty the shared database is closed.
 */
package com.syvonix.adapters;

import android.view.View;

class DeleteMealListener implements View.OnClickListener {
    DeleteMealListener(MealPlannerAdapter mealplanneradapter, int i) {
        adapter = mealplanneradapter;
        position = i;
    }

    final MealPlannerAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.items.size() != 0) {
            adapter.currentItem = adapter.items.get(position);
            // On a database failure the row stays in the list, as it stays in the store.
            try {
                adapter.database.getDatabase();
                adapter.database.deleteMealPlan(adapter.currentItem.id);
            } catch (Exception e) {
                return;
            }
            // Rebinding after the removal gives every row a new listener with its shifted
            // position.
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            if (adapter.items.size() == 0) {
                try {
                    adapter.database.close();
                } catch (Exception e) {

                }
            }
        }


    }
    
}
