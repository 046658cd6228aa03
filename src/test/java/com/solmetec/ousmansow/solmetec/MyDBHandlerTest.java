/*
 * Exercises the handler on Robolectric's application database, checking note order and tag
 * mapping, then that deletes touch only the given rows of each table. The exact sizes asserted
 * rely on each test starting with no rows.
 */
package com.solmetec.ousmansow.solmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {
    private final MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 5);

    private void addNote(String text, String tag) {
        // Colour and background differ here, so the asserts below tell their columns apart.
        db.addNote(new Notes("d", text, null, "#212121", "ruby", null, new Tag(null, tag)));
    }

    @Test
    public void notesComeNewestFirstWithTheirTagOrNull() {
        addNote("old", "work");
        // An empty tag stores no tags row, so this note reads back with a null tag.
        addNote("new", "");
        ArrayList<Notes> notes = db.databaseToStringDESC();
        assertEquals("new", notes.get(0).get_text());
        assertNull(notes.get(0).get_tag());
        assertEquals("old", notes.get(1).get_text());
        assertEquals("work", notes.get(1).get_tag().getText());
        assertEquals("ruby", notes.get(1).get_textBackground());
        assertEquals("#212121", notes.get(1).get_textColor());
    }

    @Test
    public void deletesOnlyTheGivenNotesTagsAndCopies() {
        addNote("a", "work");
        addNote("b", "home");
        addNote("c", "work");
        // Index 2 is the oldest note, "a", since the list comes newest first.
        Notes a = db.databaseToStringDESC().get(2);
        db.deleteTags(new ArrayList<String>(Arrays.asList(a.get_tag().getId())));
        db.deleteNote(new ArrayList<String>(Arrays.asList(a.get_ids())));
        assertEquals(2, db.databaseToStringDESC().size());
        // "work" survives because "c" has its own tags row; only the row of "a" went.
        assertEquals(Arrays.asList("home", "work"), db.tagsToString());
        assertEquals("c", db.notesWithTag("work").get(0).get_text());
        assertEquals(1, db.notesWithTag("work").size());

        db.addCopy(new Copy("x", "d", null));
        db.addCopy(new Copy("y", "d", null));
        db.deleteCopy(new ArrayList<String>(Arrays.asList(db.copysToString().get(0).getId())));
        assertEquals("y", db.copysToString().get(0).get_text());
        assertEquals(1, db.copysToString().size());
    }
}
