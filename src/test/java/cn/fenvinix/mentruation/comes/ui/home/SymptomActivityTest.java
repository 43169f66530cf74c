/*
 * Robolectric tests for the symptom picker screen. The picker is opened either from the home
 * calendar's symptom button or with a direct intent, and the tests click its checkable cells, the
 * clear button and the custom-symptom dialog. They then check the checked state, the result intent
 * and what reaches the local backend. The find and cell helpers walk the view tree to a cell by
 * its text after idling the main looper, and custom drives the add dialog through the "+" cell.
 * The class-level tall screen lets every group be bound at once.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.widget.TextViewCheckable;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so all seven groups are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SymptomActivityTest {

    /**
     * Depth-first search from view that returns the first view of the given type whose text equals
     * text, or the first view of that type when text is null. A non-null text is compared after
     * casting to TextView, so type must be a TextView subclass for that case. Returns null when
     * nothing in the subtree matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextViewCheckable cell(Activity picker, String name) {
        // Idling first lets pending layout and adapter binding run, so a cell added or rechecked
        // by the last click is already in the tree when it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return find(picker.findViewById(R.id.symptom_first_recycler), TextViewCheckable.class, name);
    }

    /** Types into the custom-symptom dialog and presses ok; returns the dialog. */
    private static AlertDialog custom(Activity picker, String text) {
        cell(picker, "+").performClick();
        // The plus cell opens an AlertDialog, and getLatestDialog picks it up because it was the
        // last dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The first EditText under the dialog's decor view is taken as the input; null text makes
        // any EditText match.
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(text);
        // A refused entry leaves the dialog open after the positive click, so callers test
        // isShowing to tell whether the text was accepted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void openedFromDayLogWithItsSymptomsAndCommitIsSaved() {
        BackendServer.Account account = LocalBackend.logIn("13800001001");
        // A tag holding two symptoms for today is stored through the API before the screen opens,
        // so the picker must start with both of them checked.
        HashMap<String, Object> tag = new HashMap<>();
        tag.put("accountId", account.accountId);
        tag.put("recordDate", new LocalDate().toDate().getTime());
        tag.put("symptom", "头痛,自定");
        RetrofitUtilsNew.getInstance().creats(ApiService.functions.class).addTag(GsonUtils.getBody(tag)).blockingFirst();
        // A cycle starting today is set up through the calendar test helper before home is opened
        // on the calendar.
        CalendarFragmentTest.cycle(new LocalDate(), 5, 28);
        HomeActivity home = CalendarFragmentTest.openCalendar();

        home.findViewById(R.id.symptom_img).performClick();
        // The symptom button starts the picker for a result. Its intent is replayed through
        // buildActivity so the picker gets the same extras, and it is kept to hand back in
        // receiveResult.
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(SymptomActivity.class, open).setup().get();
        assertTrue(cell(picker, "头痛").isChecked());
        assertTrue(cell(picker, "自定").isChecked());
        assertFalse(cell(picker, "腰酸").isChecked());

        // Clear unchecks every cell, the custom one included.
        picker.findViewById(R.id.symptom_clear).performClick();
        assertFalse(cell(picker, "头痛").isChecked());
        assertFalse(cell(picker, "自定").isChecked());
        cell(picker, "腰酸").performClick();
        // Clicking the same cell twice toggles it back off, so only the first clicked cell and the
        // new custom entry stay checked.
        cell(picker, "感冒").performClick();
        cell(picker, "感冒").performClick();
        assertTrue(cell(picker, "腰酸").isChecked());
        assertFalse(cell(picker, "感冒").isChecked());
        // An accepted custom entry closes the dialog and appears as a checked cell at once.
        assertFalse(custom(picker, "乏力").isShowing());
        assertTrue(cell(picker, "乏力").isChecked());

        picker.findViewById(R.id.symptom_commit).performClick();
        assertTrue(picker.isFinishing());
        // Commit finishes with result code 2 and a comma-joined symptom string that lists the
        // checked preset cell before the custom entry.
        assertEquals(2, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("腰酸,乏力", result.getStringExtra("symptom"));

        // Handing the result back makes home save the tag, and settle lets that request finish.
        // The account still holds one tag, now with the new symptoms, so today's tag was replaced
        // rather than a second one added.
        shadowOf(home).receiveResult(open, 2, result);
        LocalBackend.settle();
        assertEquals(1, account.tags.size());
        assertEquals("腰酸,乏力", account.tags.get(0).symptom);
    }

    @Test
    public void customSymptomTakesOneToFourCharacters() {
        // Opened directly, without home, with the symptom extra holding the word null in place of
        // a list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SymptomActivity.class).putExtra("ssymptom", "null");
        Activity picker = Robolectric.buildActivity(SymptomActivity.class, open).setup().get();
        // Both the empty string and a five-character entry are refused: the dialog stays open, the
        // range toast shows, and no cell with that text is added.
        for (String refused : new String[]{"", "五个字太长"}) {
            // Resetting toasts each round makes the toast assertion prove this round's refusal and
            // not an earlier one.
            ShadowToast.reset();
            AlertDialog dialog = custom(picker, refused);
            assertTrue(dialog.isShowing());
            assertEquals("请输入1到4个字", ShadowToast.getTextOfLatestToast());
            // The refused dialog is dismissed by hand, so the next plus click opens a fresh one.
            dialog.dismiss();
            assertNull(cell(picker, refused));
        }
        // Four characters is the longest entry still accepted.
        assertFalse(custom(picker, "四个字的").isShowing());
        assertTrue(cell(picker, "四个字的").isChecked());
    }

    /** A short screen: after the last group is bound, scrolling back up binds an earlier one. */
    @Test
    @Config(qualifiers = "h470dp")
    public void customSymptomShowsInTheLastGroup() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SymptomActivity.class).putExtra("ssymptom", "null");
        Activity picker = Robolectric.buildActivity(SymptomActivity.class, open).setup().get();
        RecyclerView rows = picker.findViewById(R.id.symptom_first_recycler);
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        // Position 6 is the seventh and last group. Scrolling to it binds it, and its view is held
        // to be searched later.
        rows.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        View lastGroup = layout.findViewByPosition(6);
        int top = layout.findFirstVisibleItemPosition();
        // Scrolling up in 10-pixel steps until the first visible position changes makes the
        // RecyclerView bind an earlier group after the last one.
        while (layout.findFirstVisibleItemPosition() == top) {
            rows.scrollBy(0, -10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(custom(picker, "乏力").isShowing());
        // Idle after the dialog closes so the adapter's refresh reaches the held last-group view
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(lastGroup, TextViewCheckable.class, "乏力").isChecked());
    }
}
