/*
 * Lists the meal planner's date or time options as rows, each with its own DateItemClickListener.
 * getCount picks dateOptions or timeOptions from the planner's current dateMode. It stores the
 * array in dates, which both getView and the click listener index.
 */
package com.syvonix.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvonix.cookery.R;

class DateListAdapter extends BaseAdapter {

    final MealPlanner planner;
    final LayoutInflater inflater;
    String[] dates;

    DateListAdapter(MealPlanner _planner, LayoutInflater _inflater){
        planner = _planner;
        inflater = _inflater;
    }

    @Override
    public int getCount() {
        // Reselected on each count so one adapter follows mode changes. getView relies on this
        // having run first.
        if(planner.dateMode)
            dates = planner.dateOptions;
        else
            dates = planner.timeOptions;
        return dates.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, and convertView is not reused.
        View v = inflater.inflate(R.layout.listitem_date, null);
        TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
        tvDate.setTypeface(planner.regularFont);
        tvDate.setText(dates[position]);
        v.setOnClickListener(new DateItemClickListener(DateListAdapter.this, position));
        return v;
    }
}
