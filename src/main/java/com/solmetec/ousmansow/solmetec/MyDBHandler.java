/*
 * Each public method opens the database, runs its statements and closes it again, so nothing is
 * held open between calls. Notes point at a tags row through their integer tag column, with no
 * foreign key, and copies stand alone. Note reads share the SELECT_NOTES join and one mapping loop
 * in notes(), which turns columns 0 to 5 into a Notes and columns 6 and 7 into its Tag. Deletes
 * share delete(); removing a note leaves its tags row, so callers remove both.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's database: notes, each with at most one row of its own in tags, and the stored copies.
 * Every handler opens the same file, whatever name its caller passes.
 */
public class MyDBHandler extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade run on existing databases, which drops and recreates all three
     * tables, so their rows are lost.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "notes.db";
    private static final String TABLE_NOTES = "notes";
    private static final String TABLE_TAGS = "tags";
    private static final String TABLE_COPIES = "copies";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TEXT = "text";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_TEXTCOLOR = "textcolor";
    private static final String COLUMN_BACKGROUND = "background";
    private static final String COLUMN_FONT = "font";
    private static final String COLUMN_TAG = "tag";
    // The note's columns, then its tag's id and text (null without a tag).
    private static final String SELECT_NOTES = "SELECT n." + COLUMN_DATE + ", n." + COLUMN_TEXT + ", n." + COLUMN_ID
            + ", n." + COLUMN_TEXTCOLOR + ", n." + COLUMN_BACKGROUND + ", n." + COLUMN_FONT + ", t." + COLUMN_ID
            + ", t." + COLUMN_TEXT + " FROM " + TABLE_NOTES + " n LEFT JOIN " + TABLE_TAGS + " t ON n." + COLUMN_TAG
            + " = t." + COLUMN_ID;

    /**
     * The name and version arguments are ignored in favour of DATABASE_NAME and DATABASE_VERSION;
     * only the context and factory are passed on.
     */
    public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TAGS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TEXT + " TEXT)");
        // The tag column holds a tags row id; because nothing enforces it, a note whose tags row
        // is deleted still exists and reads back with a null tag.
        db.execSQL("CREATE TABLE " + TABLE_NOTES + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TEXT + " TEXT, " + COLUMN_DATE + " TEXT, " + COLUMN_TEXTCOLOR + " TEXT, "
                + COLUMN_BACKGROUND + " TEXT, " + COLUMN_FONT + " TEXT, " + COLUMN_TAG + " INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_COPIES + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TEXT + " TEXT, " + COLUMN_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TAGS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COPIES);
        onCreate(db);
    }

    // A note's tag is stored as a row of its own, unless its text is empty.
    public void addNote(Notes note) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TEXT, note.get_text());
        values.put(COLUMN_DATE, note.get_date());
        values.put(COLUMN_TEXTCOLOR, note.get_textColor());
        values.put(COLUMN_BACKGROUND, note.get_textBackground());
        values.put(COLUMN_FONT, note.get_font());
        if (note.get_tag() != null && note.get_tag().getText() != null && note.get_tag().getText().length() > 0) {
            ContentValues tag = new ContentValues();
            tag.put(COLUMN_TEXT, note.get_tag().getText());
            // insert returns the new row id, which becomes the note's tag. Every tagged note gets
            // its own row even when texts repeat, so two notes tagged "work" make two tags rows.
            values.put(COLUMN_TAG, db.insert(TABLE_TAGS, null, tag));
        }
        // An untagged note leaves the tag column null, so the LEFT JOIN yields a null tag id.
        db.insert(TABLE_NOTES, null, values);
        db.close();
    }

    public void addCopy(Copy copy) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TEXT, copy.get_text());
        values.put(COLUMN_DATE, copy.get_date());
        db.insert(TABLE_COPIES, null, values);
        db.close();
    }

    public ArrayList<Notes> databaseToStringDESC() {
        // Ids are AUTOINCREMENT, so a later insert has a higher id and DESC puts the newest note
        // first.
        return notes(SELECT_NOTES + " ORDER BY n." + COLUMN_ID + " DESC", null);
    }

    public ArrayList<Notes> notesWithTag(String tag) {
        // Filtering on the joined tag text drops untagged notes, whose t.text is null; the tag is
        // bound as an argument, not spliced into the SQL.
        return notes(SELECT_NOTES + " WHERE t." + COLUMN_TEXT + " = ? ORDER BY n." + COLUMN_ID + " DESC",
                new String[]{tag});
    }

    private ArrayList<Notes> notes(String query, String[] args) {
        ArrayList<Notes> notes = new ArrayList<Notes>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(query, args);
        while (c.moveToNext()) {
            // Column 6 is the tags row id; it is null when the note had no tag or its tags row has
            // gone.
            Tag tag = c.isNull(6) ? null : new Tag(c.getString(6), c.getString(7));
            notes.add(new Notes(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), tag));
        }
        c.close();
        db.close();
        return notes;
    }

    public ArrayList<String> tagsToString() {
        ArrayList<String> tags = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        // DISTINCT folds the per-note duplicate rows: tags rows work, home, work give [home,
        // work].
        Cursor c = db.rawQuery("SELECT DISTINCT " + COLUMN_TEXT + " FROM " + TABLE_TAGS + " ORDER BY " + COLUMN_TEXT, null);
        while (c.moveToNext()) {
            tags.add(c.getString(0));
        }
        c.close();
        db.close();
        return tags;
    }

    public ArrayList<Copy> copysToString() {
        ArrayList<Copy> copys = new ArrayList<Copy>();
        SQLiteDatabase db = getReadableDatabase();
        // Oldest copy first, by id.
        Cursor c = db.rawQuery("SELECT " + COLUMN_TEXT + ", " + COLUMN_DATE + ", " + COLUMN_ID + " FROM "
                + TABLE_COPIES + " ORDER BY " + COLUMN_ID, null);
        while (c.moveToNext()) {
            copys.add(new Copy(c.getString(0), c.getString(1), c.getString(2)));
        }
        c.close();
        db.close();
        return copys;
    }

    /**
     * Returns null when no copy has this id.
     */
    public String copyText(String id) {
        String text = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + COLUMN_TEXT + " FROM " + TABLE_COPIES + " WHERE " + COLUMN_ID + " = ?",
                new String[]{id});
        if (c.moveToFirst()) {
            text = c.getString(0);
        }
        c.close();
        db.close();
        return text;
    }

    public void deleteNote(ArrayList<String> ids) {
        delete(TABLE_NOTES, ids);
    }

    public void deleteTags(ArrayList<String> ids) {
        delete(TABLE_TAGS, ids);
    }

    public void deleteCopy(ArrayList<String> ids) {
        delete(TABLE_COPIES, ids);
    }

    /**
     * Each id is removed by its own statement; an id with no row removes nothing, and an empty
     * list only opens and closes the database.
     */
    private void delete(String table, ArrayList<String> ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (String id : ids) {
            db.delete(table, COLUMN_ID + " = ?", new String[]{id});
        }
        db.close();
    }
}
