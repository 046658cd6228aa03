package com.solmetec.ousmansow.solmetec;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists copies with a checkbox per row. Each check appends that row's text to copys, which
 * allCopys() returns, and unchecking removes it again. checked keeps each position's state.
 */
public class AddCopyAdapter extends ArrayAdapter<Copy> {
    private Context context;
    private MyDBHandler db;
    private ArrayList<Copy> myCopys;
    private ArrayList<String> copys = new ArrayList<String>();
    private SparseBooleanArray checked = new SparseBooleanArray();
    public AddCopyAdapter(Context context, int textViewResourceId,ArrayList<Copy> cp) {
        super(context, textViewResourceId,cp);
        this.context = context;
        this.myCopys=cp;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // reuse views
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.add_copy_notes, null);
            // configure view holder
            holder = new ViewHolder();
            holder.checkBox=(CheckBox)convertView.findViewById(R.id.copyCheckbox);
            holder.title=(TextView)convertView.findViewById(R.id.addCopyNote);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind. A recycled checkbox therefore reports the
        // position it currently shows, not the one it was inflated for, and shows that position's
        // state, set before the new listener so that no listener sees it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked.get(position));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                checked.put(position, isChecked);
                if (isChecked) {
                    copys.add(myCopys.get(position).get_text());
                    Toast.makeText(context,"work=++",Toast.LENGTH_LONG).show();
                } else {
                    copys.remove(myCopys.get(position).get_text());
                }
            }
        });
        // Shows at most the first 20 characters. A 35-character text shows characters 0 to 19, and
        // a 12-character text shows whole. The cap also keeps substring's end within the length.
        int si=myCopys.get(position).get_text().length();
        if (si >20){
            si=20;
        }
        holder.title.setText( myCopys.get(position).get_text().substring(0,si));


        return convertView;
    }

    @Override
    public int getCount() {
        return myCopys.size();
    }


    private static class ViewHolder {
        CheckBox checkBox;
        TextView title;

    }

    /**
     * Returns the live list in check order, not a snapshot.
     */
    public ArrayList<String> allCopys(){
        return copys;
    }
}
