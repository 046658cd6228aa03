/*
 * Lists all notes, in the order databaseToStringDESC returns, and lets the user pick several in a
 * multi-select action mode to delete them. Each selection change updates the title from the
 * ListView count and flips the same position in DeleteAdapter. On the delete action the chosen
 * notes' ids and, where present, their tags' ids are collected, tags are deleted before notes, and
 * the shared notes list is reloaded from the database in place.
 */
package com.solmetec.ousmansow.solmetec;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class DeleteNote extends AppCompatActivity {

    FloatingActionButton fabDelete;
    ArrayList<Notes> notes;
    MyDBHandler db;
    DeleteAdapter deleteAdapter;
    private TextView mEmptyTextView;
    private ArrayList<String> ids=new ArrayList<String>();
    private ArrayList<String> tagIds=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_note);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbardelete);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        db=new MyDBHandler(DeleteNote.this,null,null,5);
        // notes is the list object DeleteAdapter reads, so refreshes must change its contents
        // rather than assign a new list.
        notes=db.databaseToStringDESC();
        deleteAdapter=new DeleteAdapter(DeleteNote.this,R.layout.delete_note,notes);
        final ListView deleteList=(ListView)findViewById(R.id.deleteList);
        mEmptyTextView=(TextView)findViewById(android.R.id.empty);
        deleteList.setEmptyView(mEmptyTextView);
        deleteList.setAdapter(deleteAdapter);
        deleteList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        deleteList.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                mode.setTitle(deleteList.getCheckedItemCount() + " Selected");
                deleteAdapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_tdelete, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Both id lists are activity fields reused across clicks, so they are emptied
                // before collecting.
                ids.clear();
                tagIds.clear();
                if(item.getItemId() == R.id.tdelete){
                    SparseBooleanArray selected = deleteAdapter.getSelectedIds();
                    Log.v("CK",""+selected);
                    int count=selected.size();
                    Log.v("DK",""+count);
                    // Keys come out in ascending position order and only selected rows are stored.
                    // A note without a tag adds only its own id, so tagIds can be shorter than
                    // ids.
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.valueAt(i)) {
                            int selectedItemPosition = selected.keyAt(i);
                            Notes selectedNote = deleteAdapter.getItem(selectedItemPosition);
                            ids.add(selectedNote.get_ids());
                            if (selectedNote.get_tag()!=null) {
                                tagIds.add(selectedNote.get_tag().getId());
                            }
                        }
                    }
                    // Tag deletion runs only when at least one selected note had a tag, and it
                    // runs before the note deletion.
                    if (tagIds.size()>0){
                        deleteSelectTags(deleteAdapter,tagIds);
                    }
                    deleteSelectNote(deleteAdapter,ids);
                    // Reloading after both deletes makes the rows match the database; the
                    // selection is cleared afterwards because its positions belong to the old
                    // list.
                    notes.clear();
                    notes.addAll(db.databaseToStringDESC());
                    deleteAdapter.notifyDataSetChanged();
                    deleteAdapter.clearBooleanArray();
                    mode.finish();
                    return true;
                }else{
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The ListView clears its own checks without calling back, so the adapter's
                // selection is cleared here too.
                deleteAdapter.clearBooleanArray();
            }
        });
    }
    /**
     * The notifyDataSetChanged here runs before notes is reloaded, so the rows change only after
     * the refresh in onActionItemClicked.
     */
    public void deleteSelectNote(DeleteAdapter adapter,ArrayList<String> ids){
        Log.v("ids:++++++",ids.toString());
        db.deleteNote(ids);
        adapter.notifyDataSetChanged();
    }
    public void deleteSelectTags(DeleteAdapter adapter,ArrayList<String> ti){
        Log.v("ids:++++++",ti.toString());
        db.deleteTags(ti);
        adapter.notifyDataSetChanged();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_delete_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
