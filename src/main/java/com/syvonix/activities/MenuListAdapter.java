/*
 * Builds the home drawer's menu rows from the home screen's parallel arrays, using a view holder
 * to reuse inflated rows. getCount follows menuTitles. menuIcons, colorHexes and menuKeys
 * therefore need at least as many entries for every position to bind and respond to clicks.
 */
package com.syvonix.activities;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvonix.cookery.R;

class MenuListAdapter extends BaseAdapter {
    final Home home;

    MenuListAdapter(Home _home){
        home = _home;
    }

    /**
     * Cached child views of one row, stored as the row's tag so a recycled row skips findViewById.
     */
    class MenuItemHolder{
        ImageButton iconButton;
        TextView nameView;
    }

    @Override
    public int getCount() {
        return home.menuTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder;
        if(convertView==null){
            convertView = home.getLayoutInflater().inflate(R.layout.listitem_menu, parent, false);
            holder = new MenuItemHolder();
            holder.iconButton = (ImageButton)convertView.findViewById(R.id.imgbtnMenuIcon);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvMenuName);
            holder.nameView.setTypeface(home.brandFont);
            convertView.setTag(holder);
        }
        else
            holder = (MenuItemHolder)convertView.getTag();

        // Set on every bind, because a recycled row may now show a different position.
        convertView.setOnClickListener(new MenuItemClickListener(MenuListAdapter.this, position));

        holder.iconButton.setImageResource(home.menuIcons[position]);
        // parseColor throws IllegalArgumentException for a malformed hex string.
        holder.iconButton.setBackgroundColor(Color.parseColor(home.colorHexes[position]));
        holder.nameView.setText(home.menuTitles[position]);

        return convertView;
    }
}
