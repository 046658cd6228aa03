/*
 * Menu items save the editor's text as a note with the tag field's text, store it as a copy, or
 * append chosen copies to it. Saving closes the screen, while storing a copy keeps it open so
 * editing can go on. Each click stamps the current time in the device's default date-time format.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import java.text.DateFormat;
import java.util.Date;

/**
 * Writes a new note. It starts empty, with the joined copies passed as "addCopy", or with the copy
 * whose "id" is passed beside "type" 2.
 */
public class TakeNoteActivity extends AppCompatActivity {
    MyDBHandler db;
    EditText noteText, noteTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_note);
        db = new MyDBHandler(this, null, null, 5);
        noteText = (EditText) findViewById(R.id.noteText);
        noteTag = (EditText) findViewById(R.id.noteTag);
        // addCopy is checked first, so an intent that carries both extras starts with the joined
        // copies.
        if (getIntent().hasExtra("addCopy")) {
            noteText.setText(getIntent().getStringExtra("addCopy"));
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            noteText.setText(db.copyText(getIntent().getStringExtra("id")));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_take_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String date = DateFormat.getDateTimeInstance().format(new Date());
        if (id == R.id.action_save) {
            db.addNote(new Notes(date, noteText.getText().toString(), null, null, null, null,
                    new Tag(null, noteTag.getText().toString())));
            finish();
            return true;
        } else if (id == R.id.action_copy) {
            db.addCopy(new Copy(noteText.getText().toString(), date, null));
            return true;
        } else if (id == R.id.action_add_copies) {
            final AddCopyAdapter adapter = new AddCopyAdapter(this, R.layout.add_copy_notes, db.copysToString());
            new AlertDialog.Builder(this)
                    .setTitle(R.string.add_copies)
                    .setAdapter(adapter, null)
                    .setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (String copy : adapter.allCopys()) {
                                // Each chosen copy goes on a new line after the existing text:
                                // "note" plus the copy "two" gives "note\ntwo".
                                noteText.append("\n" + copy);
                            }
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
