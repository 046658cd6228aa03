/*
 * Builds the note list once when created and refills it from the database on every resume, so
 * notes saved or deleted on the screens its menu starts appear on return. The tag filter is read
 * once from the starting intent and stays fixed for the life of the screen.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher: lists every note, newest first, or only those with the tag passed as "ctgTag".
 * Its menu opens the other screens.
 */
public class MainActivity extends AppCompatActivity {
    MyDBHandler db;
    ArrayList<Notes> notes = new ArrayList<Notes>();
    NoteAdapteter noteAdapter;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new MyDBHandler(this, null, null, 5);
        // Null when started without the extra, as from the launcher, which selects the full list
        // in onResume.
        tag = getIntent().getStringExtra("ctgTag");
        ListView listView = (ListView) findViewById(R.id.noteList);
        // The empty view shows whenever the adapter has no rows, e.g. before any note is saved or
        // when no note carries the tag.
        listView.setEmptyView(findViewById(android.R.id.empty));
        noteAdapter = new NoteAdapteter(this, R.layout.layout_item, notes);
        listView.setAdapter(noteAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // notes is the adapter's own list, so it is refilled in place.
        notes.clear();
        // Matching uses SQL equality on the tag text, so a tag of "work" does not pick up notes
        // tagged "Work".
        notes.addAll(tag == null ? db.databaseToStringDESC() : db.notesWithTag(tag));
        // Without this the list keeps showing the rows it drew before the refill.
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Class<?> screen;
        if (id == R.id.action_new_note) {
            screen = TakeNoteActivity.class;
        } else if (id == R.id.action_tags) {
            screen = Main2Activity.class;
        } else if (id == R.id.action_copies) {
            screen = CopyActivity.class;
        } else if (id == R.id.action_delete_notes) {
            screen = DeleteNote.class;
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
