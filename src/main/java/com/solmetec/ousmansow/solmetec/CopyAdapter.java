/*
 * Adapter that shows each copy's full text in a row and keeps its own set of selected positions,
 * separate from the ListView, which CopyActivity reads in its action mode. Rows come from the list
 * given to the constructor through getCount and getItem, so the caller may change that list and
 * then call notifyDataSetChanged.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class CopyAdapter  extends ArrayAdapter<Copy> {
    private Context context;
    private ArrayList<Copy> myCopys;
    private MyDBHandler db;
    private ArrayList<String> ids;
    private SparseBooleanArray mSelectedItemsIds;

    public CopyAdapter(Context context, int textViewResourceId,ArrayList<Copy> cp) {
        // The list is not passed to the superclass; the overridden getCount and getItem below read
        // myCopys instead.
        super(context, textViewResourceId);
        this.context = context;
        this.myCopys=cp;
        mSelectedItemsIds=new SparseBooleanArray();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // reuse views
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.copy_item, null);
            // configure view holder
            holder = new ViewHolder();
            holder.title=(TextView)convertView.findViewById(R.id.copytext);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
         db=new MyDBHandler(context,null,null,5);
        holder.title.setText(myCopys.get(position).get_text());
        return convertView;
    }

    @Override
    public int getCount() {
        return myCopys.size();
    }

    @Override
    public Copy getItem(int position) {
        return myCopys.get(position);
    }

    public void toggleSelection(int position) {
        // A missing position reads as false, so the first toggle of a row selects it and the
        // second unselects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Mark or unmark a position as selected
    public void selectView(int position, boolean value) {
        // Only true values are stored and unselecting deletes the key, so size() counts selected
        // rows and valueAt is true for each of them.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    // Remove selection after action mode
    public void clearBooleanArray() {
        mSelectedItemsIds.clear();
    }

    // Get selected items
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    private static class ViewHolder {
        ImageButton delete;
        TextView date;
        TextView title;
    }

}
