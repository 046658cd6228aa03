/*
 * Drives each screen under Robolectric against the database file the activities open, seeding rows
 * through a MyDBHandler and reading rows back from the screens' list views. Started activities are
 * only recorded: next() takes the intent a screen asked for and checks its target, and a test
 * follows a flow by starting that target with the same intent. Multi-select screens are driven by
 * checking rows, which opens the list's action mode, and then running an item of its menu.
 */
package com.solmetec.ousmansow.solmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Each screen as the app joins them, on the database that they all share. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 5);

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so onResume has already
        // loaded its rows.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Returns null when nothing was started, so the next line fails the test; each call
        // consumes one recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<String>();
        // Only rows the list has laid out as child views are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity) {
        return ((EditText) activity.findViewById(R.id.noteText)).getText().toString();
    }

    /** Long-presses the given rows and returns the multi-select bar that they open. */
    private static ActionMode select(ListView list, int... positions) throws Exception {
        for (int position : positions) {
            // On a list in multiple-choice modal mode the first checked row starts the action
            // mode; later checks add to it.
            list.setItemChecked(position, true);
        }
        // AbsListView keeps the running action mode in this private field, with no public getter,
        // so it is read by reflection.
        Field field = android.widget.AbsListView.class.getDeclaredField("mChoiceActionMode");
        field.setAccessible(true);
        return (ActionMode) field.get(list);
    }

    /** Selects the given rows, then picks the action item, as the multi-select bar does. */
    private static void selectAndChoose(ListView list, int actionId, int... positions) throws Exception {
        // performIdentifierAction runs the item as a tap on it would, with the rows still checked.
        select(list, positions).getMenu().performIdentifierAction(actionId, 0);
    }

    private void addNote(String text, String tag) {
        db.addNote(new Notes("d", text, null, null, null, null, new Tag(null, tag)));
    }

    @Test
    public void launcherListsNotesNewestFirstWithTagCards() {
        addNote("untagged", "");
        addNote("tagged", "work");
        // The package's launch intent carries no ctgTag, so the launcher shows every note.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = start(MainActivity.class, launch);
        ListView list = main.findViewById(R.id.noteList);
        assertEquals(List.of("tagged", "untagged"), texts(list, R.id.notelist));
        // The tagged row shows its tag card, and the tag text sits in that row's dateHolder view.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tagc).getVisibility());
        assertEquals("work", texts(list, R.id.dateHolder).get(0));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tagc).getVisibility());
    }

    @Test
    public void tagBrowserOpensTheNotesOfTheTappedTag() {
        addNote("a", "work");
        addNote("b", "home");
        Main2Activity tags = start(Main2Activity.class);
        ListView list = tags.findViewById(android.R.id.list);
        assertEquals(List.of("home", "work"), texts(list, android.R.id.text1));
        // Tags are sorted by text, so position 1 is "work".
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = next(tags, MainActivity.class);
        assertEquals("work", intent.getStringExtra("ctgTag"));
        ListView notes = start(MainActivity.class, intent).findViewById(R.id.noteList);
        assertEquals(List.of("a"), texts(notes, R.id.notelist));
    }

    @Test
    public void menuOpensEachScreen() {
        MainActivity main = start(MainActivity.class);
        int[] items = {R.id.action_new_note, R.id.action_tags, R.id.action_copies, R.id.action_delete_notes};
        Class<?>[] screens = {TakeNoteActivity.class, Main2Activity.class, CopyActivity.class, DeleteNote.class};
        for (int i = 0; i < items.length; i++) {
            // Each click records one intent and next() takes it at once, so item i pairs with
            // screen i.
            shadowOf(main).clickMenuItem(items[i]);
            next(main, screens[i]);
        }
    }

    @Test
    public void copiesListOpenAndEmptyView() {
        CopyActivity empty = start(CopyActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(android.R.id.empty).getVisibility());
        db.addCopy(new Copy("one", "d", null));
        db.addCopy(new Copy("two", "d", null));
        CopyActivity copies = start(CopyActivity.class);
        ListView list = copies.findViewById(R.id.cpoylist);
        assertEquals(List.of("one", "two"), texts(list, R.id.copytext));
        // The second row is the copy "two"; its id travels with type 2, which the editor resolves
        // to the copy's text.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = next(copies, TakeNoteActivity.class);
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("two", text(start(TakeNoteActivity.class, intent)));
    }

    @Test
    public void copiesDeleteAndAddTheSelected() throws Exception {
        for (String text : new String[]{"one", "two", "three"}) {
            db.addCopy(new Copy(text, "d", null));
        }
        CopyActivity copies = start(CopyActivity.class);
        ListView list = copies.findViewById(R.id.cpoylist);
        selectAndChoose(list, R.id.copy_cab_add, 0, 2);
        Intent intent = next(copies, TakeNoteActivity.class);
        // Each selected copy is prefixed with a newline, hence the leading \n.
        assertEquals("\none\nthree", intent.getStringExtra("addCopy"));
        assertEquals("\none\nthree", text(start(TakeNoteActivity.class, intent)));
        // The same list takes a second selection after the first action has run.
        selectAndChoose(list, R.id.copy_cab_add, 1);
        assertEquals("\ntwo", next(copies, TakeNoteActivity.class).getStringExtra("addCopy"));

        copies = start(CopyActivity.class);
        list = copies.findViewById(R.id.cpoylist);
        selectAndChoose(list, R.id.copy_cab_delete, 0, 2);
        assertEquals(1, db.copysToString().size());
        assertEquals("two", db.copysToString().get(0).get_text());
        // The list already holds one row, so the screen refreshes its adapter after deleting.
        assertEquals(1, list.getCount());
    }

    @Test
    public void deleteNoteRemovesSelectedNotesAndTheirTags() throws Exception {
        addNote("kept", "home");
        addNote("tagged", "work");
        addNote("untagged", "");
        DeleteNote screen = start(DeleteNote.class);
        ListView list = screen.findViewById(R.id.deleteList);
        // Rows come newest first, like the launcher.
        assertEquals(List.of("untagged", "tagged", "kept"), texts(list, R.id.deletetext));
        // Checking "kept" and then finishing the action mode clears the selection, so the later
        // delete leaves it alone.
        select(list, 2).finish();
        // Deleting the two newest notes also removes the tags row of "tagged", so only "home" is
        // left.
        selectAndChoose(list, R.id.tdelete, 0, 1);
        assertEquals(1, list.getCount());
        assertEquals("kept", db.databaseToStringDESC().get(0).get_text());
        assertEquals(1, db.databaseToStringDESC().size());
        assertEquals(List.of("home"), db.tagsToString());
    }

    @Test
    public void editorSavesNotesThatTheLauncherListsOnReturn() {
        // The launcher is created and resumed, then paused as if the editor covered it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        TakeNoteActivity editor = start(TakeNoteActivity.class);
        assertEquals("", text(editor));
        ((EditText) editor.findViewById(R.id.noteText)).setText("tagged");
        ((EditText) editor.findViewById(R.id.noteTag)).setText("work");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertTrue(editor.isFinishing());
        editor = start(TakeNoteActivity.class);
        ((EditText) editor.findViewById(R.id.noteText)).setText("untagged");
        shadowOf(editor).clickMenuItem(R.id.action_save);

        // Resuming reloads the list from the database, and idling the looper lets it lay out the
        // new rows.
        ListView list = main.resume().get().findViewById(R.id.noteList);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("untagged", "tagged"), texts(list, R.id.notelist));
        // The second note was saved with an empty tag field, so it has no tag.
        assertNull(db.databaseToStringDESC().get(0).get_tag());
        assertEquals(List.of("work"), db.tagsToString());
    }

    @Test
    public void editorAddsCheckedCopiesAndStoresItsTextAsACopy() {
        db.addCopy(new Copy("one", "d", null));
        db.addCopy(new Copy("two", "d", null));
        TakeNoteActivity editor = start(TakeNoteActivity.class);
        ((EditText) editor.findViewById(R.id.noteText)).setText("note");
        shadowOf(editor).clickMenuItem(R.id.action_add_copies);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.getListView();
        View row = list.getChildAt(0);
        CheckBox first = row.findViewById(R.id.copyCheckbox);
        first.setChecked(true);
        // Binding row 0's view to position 1 shows position 1's own unchecked state, so checks
        // follow positions, not reused views.
        CheckBox recycled = list.getAdapter().getView(1, row, list).findViewById(R.id.copyCheckbox);
        assertFalse(recycled.isChecked());
        recycled.setChecked(true);
        // Binding the view back to position 0 restores its check.
        list.getAdapter().getView(0, row, list);
        assertTrue(first.isChecked());
        // Unchecking the first copy leaves only "two" to append.
        first.setChecked(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("note\ntwo", text(editor));

        shadowOf(editor).clickMenuItem(R.id.action_copy);
        ListView copied = start(CopyActivity.class).findViewById(R.id.cpoylist);
        // The stored copy has the highest id, so it is listed last.
        assertEquals(List.of("one", "two", "note\ntwo"), texts(copied, R.id.copytext));
    }
}
