/*
 * Shows every stored copy from the database in a list and lets the user act on them. A tap opens
 * TakeNoteActivity with type 2 and that copy's id. A long press starts a multi-select action mode
 * in which the ListView and CopyAdapter each track the checked rows. The delete action removes the
 * chosen copies from the database and reloads the list in place. The add action joins the chosen
 * texts with manipAddCopy and hands them to TakeNoteActivity. The activity and the adapter share
 * one ArrayList, cp.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CopyActivity extends AppCompatActivity {
    MyDBHandler db;
    ArrayList<Copy> cp;
    ArrayList<String> ids,textCopy;
    CopyAdapter copyAdapter;
    private TextView mEmptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarcopy);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ids=new ArrayList<String>();
        textCopy=new ArrayList<String>() ;
        db=new MyDBHandler(this,null,null,5);
        // cp is the same list object handed to CopyAdapter below, so later refreshes must change
        // its contents rather than assign a new list.
        cp=db.copysToString();
        mEmptyTextView=(TextView)findViewById(android.R.id.empty);
        final ListView listView=(ListView)findViewById(R.id.cpoylist);
        listView.setEmptyView(mEmptyTextView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("onClick++","work");
                // The clicked position indexes cp directly, which matches the shown rows because
                // the adapter's getCount and getItem read this same list.
                Intent in=new Intent(CopyActivity.this,TakeNoteActivity.class);
                in.putExtra("type",2);
                in.putExtra("id",cp.get(position).getId());
                startActivity(in);

            }
        });
        copyAdapter=new CopyAdapter(this,R.layout.activity_copy,cp);
        listView.setAdapter(copyAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The title uses the ListView's own count, while toggleSelection flips the
                // adapter's copy of the selection; the two stay in step because both start empty
                // and are cleared together when the mode ends.
                mode.setTitle(listView.getCheckedItemCount() + " Selected");
                copyAdapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_cab_copy, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // ids and textCopy are activity fields reused by every action, so they are emptied
                // first to drop entries from an earlier click.
                ids.clear();
                textCopy.clear();
                if(item.getItemId() == R.id.copy_cab_delete){
                    SparseBooleanArray selected = copyAdapter.getSelectedIds();
                    int count=selected.size();
                    Log.v("DK",""+count);
                    // SparseBooleanArray keys come out in ascending order, so ids follow list
                    // order; the adapter stores only true entries, so every key here is a selected
                    // row.
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.valueAt(i)) {
                            int selectedItemPosition = selected.keyAt(i);
                            Copy selectedCopy = copyAdapter.getItem(selectedItemPosition);
                            textCopy.add(selectedCopy.get_text());
                            ids.add(selectedCopy.getId());
                            Log.v("textKK:",selectedCopy.get_text());
                        }
                    }
                    db.deleteCopy(ids);
                    // cp is cleared and refilled rather than reassigned because CopyAdapter holds
                    // this same list; the selection is cleared after the reload since its
                    // positions refer to the old rows.
                    cp.clear();
                    cp.addAll(db.copysToString());
                    copyAdapter.notifyDataSetChanged();
                    copyAdapter.clearBooleanArray();
                    mode.finish();
                    return true;
                }else if(item.getItemId()==R.id.copy_cab_add){
                    SparseBooleanArray selected = copyAdapter.getSelectedIds();
                    int count=selected.size();
                    for (int i = 0; i < count; i++) {
                        if (selected.valueAt(i)) {
                            int selectedItemPosition = selected.keyAt(i);
                            Copy selectedCopy = copyAdapter.getItem(selectedItemPosition);
                            textCopy.add(selectedCopy.get_text());
                        }
                    }
                    // For selected texts "a" and "b" this yields "\na\nb"; with nothing selected
                    // it is the empty string.
                    String tcp=manipAddCopy(textCopy);
                    Log.v("text copy:",tcp);
                    Intent in=new Intent(CopyActivity.this,TakeNoteActivity.class);
                    in.putExtra("addCopy",tcp);
                    // Finishing the mode also runs onDestroyActionMode, which clears the adapter
                    // selection before the new screen starts.
                    mode.finish();
                    startActivity(in);
                    return false;

                }else {
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The ListView clears its own checks without calling back, so the adapter's
                // selection is cleared here too.
                copyAdapter.clearBooleanArray();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_copy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Prefixes each text with a newline, so a non-empty result always starts with one; an empty
     * list returns the empty string.
     */
    public String manipAddCopy(ArrayList<String> copys){
            String result="";
        for (String cpy:copys){
            result=result+"\n"+cpy;
        }
        return result;
    }
}
