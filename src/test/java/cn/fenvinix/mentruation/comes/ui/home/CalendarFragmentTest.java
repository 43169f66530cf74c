/*
 * Tests HomeActivity's calendar page against the local backend. Each test stores a cycle in shared
 * preferences, then opens the page. It taps day cells by computing touch points in a six-row,
 * seven-column Sunday-first grid. It then checks the phase text, the day-log controls and the tags
 * the backend account ends up with. The Drawn canvas turns the shown month's drawing back into
 * dates by paint colour and bitmap position, so the period and ovulation bands can be compared
 * with the cycle arithmetic.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackendServer;

import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.widget.rating.MoodBar;
import cn.fenvinix.mentruation.comes.widget.rating.MyRatingBar;

import com.necer.calendar.MonthCalendar;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /** Stores the cycle as InitActivity does. */
    static void cycle(LocalDate last, int days, int interval) {
        // All three values are stored as strings. The last period date is the epoch millis of
        // local midnight of that LocalDate, as Joda's toDate() gives.
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "days", String.valueOf(days));
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "interval", String.valueOf(interval));
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "lastMensesDate", String.valueOf(last.toDate().getTime()));
    }

    /** HomeActivity, switched to its calendar page by the toolbar icon. */
    static HomeActivity openCalendar() {
        // The result is unused. In failedSaveIsShown the same call follows offline() before a save
        // that succeeds.
        LocalBackend.get();
        HomeActivity home = HomeActivityTest.home();
        // The right toolbar icon switches the activity to its calendar page, and settle() lets the
        // requests started by the switch finish.
        home.findViewById(R.id.toolbar_right_img_h).performClick();
        LocalBackend.settle();
        return home;
    }

    private static View shownPage(MonthCalendar month) {
        // Month pages sit side by side, so the shown page is the child whose left edge equals the
        // scroll offset. With scrollX 2160 on a 1080-wide pager, that is the child at left 2160.
        for (int i = 0; i < month.getChildCount(); i++) {
            if (month.getChildAt(i).getLeft() == month.getScrollX()) return month.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The date of the cell under (x, y) of the shown month, six Sunday-first weeks. */
    private static LocalDate cellDate(View page, LocalDate inMonth, float x, float y) {
        LocalDate first = inMonth.withDayOfMonth(1);
        // Joda days run 1 (Monday) to 7 (Sunday), so % 7 maps Sunday to 0 and steps back to the
        // grid's first Sunday. A Wednesday 1st (3) starts the grid three days earlier.
        first = first.minusDays(first.getDayOfWeek() % 7);
        // The row is y over a sixth of the height and the column is x over a seventh of the width.
        // Row 2, column 4 gives 2 * 7 + 4 = 18 days after the first Sunday.
        return first.plusDays((int) (y / (page.getHeight() / 6f)) * 7 + (int) (x / (page.getWidth() / 7f)));
    }

    static void tap(View root, LocalDate day) {
        MonthCalendar month = root.findViewById(R.id.month);
        View page = shownPage(month);
        LocalDate first = day.withDayOfMonth(1);
        // This is the day's position in the same grid, counted from the Sunday on or before the
        // 1st. The day must lie in the shown month.
        int index = Days.daysBetween(first.minusDays(first.getDayOfWeek() % 7), day).getDays();
        // Aims at the cell's centre. Index 10 on a 700-wide page is column 3, so x = 3.5 * 100 =
        // 350. On a 600-high page it is row 1, so y = 1.5 * 100 = 150.
        float x = (index % 7 + 0.5f) * page.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * page.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at one point and time reach the page directly, which handles them as a
        // tap on that cell.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        LocalBackend.settle();
    }

    /** Draws the shown month and keeps which days got a period band, an ovulation band, an icon. */
    private static class Drawn extends Canvas {
        final Set<LocalDate> period = new HashSet<>();
        final Set<LocalDate> ovulation = new HashSet<>();
        final Set<LocalDate> icon = new HashSet<>();
        private final View page;
        private final LocalDate inMonth;

        Drawn(View root, LocalDate inMonth) {
            this.page = shownPage(root.findViewById(R.id.month));
            this.inMonth = inMonth;
            // Drawing runs inside the constructor, so all three sets are filled once it returns.
            page.draw(this);
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Uses the rect's centre, so a band drawn anywhere inside a cell is filed under that
            // cell's date.
            LocalDate date = cellDate(page, inMonth, rect.centerX(), rect.centerY());
            if (paint.getColor() == 0xFFFF7BAC) period.add(date);
            if (paint.getColor() == 0xFFFFD095) ovulation.add(date);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            icon.add(cellDate(page, inMonth, left, top));
        }
    }

    private static boolean between(LocalDate day, LocalDate start, int from, int to) {
        // Both ends are inclusive. With from 0 and to 2, start through start + 2 match and start +
        // 3 does not.
        return !day.isBefore(start.plusDays(from)) && !day.isAfter(start.plusDays(to));
    }

    private static BackendServer.Tag onlyTag(BackendServer.Account account, LocalDate day) {
        List<BackendServer.Tag> tags = account.tags;
        // Every save for one day must update a single tag rather than add one. It must be dated at
        // that day's local midnight.
        assertEquals(1, tags.size());
        assertEquals(day.toDate().getTime(), tags.get(0).recordDate);
        return tags.get(0);
    }

    @Test
    public void pastDayLogSavesEachEntryAndReloadsWithIcon() {
        BackendServer.Account account = LocalBackend.logIn("13800000901");
        LocalDate today = new LocalDate();
        // Steps back up to two days but never into the previous month, so the day is on the shown
        // page. On the 1st the offset is 0, on the 2nd it is 1.
        LocalDate day = today.minusDays(Math.min(2, today.getDayOfMonth() - 1));
        cycle(day, 5, 28);
        HomeActivity home = openCalendar();
        View root = home.findViewById(R.id.content_layout).getRootView();

        tap(root, day);
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_layout).getVisibility());
        // The tapped day is the stored period start, so the phase text is the period one.
        assertEquals("推算当前处于姨妈期", ((TextView) home.findViewById(R.id.future_text)).getText().toString());
        MyRatingBar flow = home.findViewById(R.id.calendar_flow_bar);
        MyRatingBar pain = home.findViewById(R.id.calendar_pain_bar);
        MoodBar mood = home.findViewById(R.id.mood_rating_bar);
        assertTrue(flow.isShown());

        // Rating children are zero-based. Flow child 2 saves 3, pain child 1 saves 2 and mood
        // child 3 saves 4, as checked below.
        flow.getChildAt(2).performClick();
        LocalBackend.settle();
        assertEquals(3, onlyTag(account, day).flow);
        pain.getChildAt(1).performClick();
        LocalBackend.settle();
        mood.getChildAt(3).performClick();
        LocalBackend.settle();
        home.findViewById(R.id.sex_img).performClick();
        View picker = root.findViewWithTag("optionspicker");
        ((NumberPicker) ((ViewGroup) picker).getChildAt(0)).setValue(2);
        ((View) picker.getParent()).findViewById(R.id.tv_finish).performClick();
        LocalBackend.settle();
        home.findViewById(R.id.symptom_img).performClick();
        // The symptom icon starts SymptomActivity for a result. Its answer is replayed as result
        // code 2 with a comma-separated symptom extra.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SymptomActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(home).receiveResult(open, 2, new Intent().putExtra("symptom", "头痛,腰酸"));
        LocalBackend.settle();

        BackendServer.Tag tag = onlyTag(account, day);
        assertEquals(3, tag.flow);
        assertEquals(2, tag.pain);
        assertEquals(4, tag.mood);
        assertEquals("避孕套", tag.sex);
        assertEquals("头痛,腰酸", tag.symptom);
        // the list reloaded with the saved values
        assertEquals(3, flow.getRating());
        assertEquals(2, pain.getRating());
        assertEquals(4, mood.getCurrent());
        assertEquals("避孕套", ((TextView) home.findViewById(R.id.sex_text)).getText().toString());
        assertEquals("头痛,腰酸", ((TextView) home.findViewById(R.id.symptom_text)).getText().toString());
        // Only the logged day carries an icon on the current month's page.
        assertEquals(new HashSet<>(java.util.Collections.singletonList(day)), new Drawn(root, today).icon);
    }

    @Test
    public void monthPickerJumpsTodayReturnsAndFutureDayHidesLog() {
        LocalDate today = new LocalDate();
        HomeActivity home = openCalendar();
        MonthCalendar month = home.findViewById(R.id.month);
        TextView label = home.findViewById(R.id.start_month);
        TextView title = home.findViewById(R.id.toolbar_title_h);
        // Months are consecutive pager items. A jump to March next year therefore moves by 12 + 3
        // - current month, so from October (10) it moves 5 items.
        int page = month.getCurrentItem();
        assertEquals(today.getMonthOfYear() + "月", label.getText().toString());

        label.performClick();
        View wheels = label.getRootView().findViewWithTag("timepicker");
        ((NumberPicker) ((ViewGroup) wheels).getChildAt(0)).setValue(today.getYear() + 1);
        ((NumberPicker) ((ViewGroup) wheels).getChildAt(1)).setValue(3);
        ((View) wheels.getParent()).findViewById(R.id.tv_finish).performClick();
        LocalBackend.settle();
        assertEquals("3月", label.getText().toString());
        assertEquals(String.valueOf(today.getYear() + 1), title.getText().toString());
        assertEquals(page + 12 + 3 - today.getMonthOfYear(), month.getCurrentItem());
        // the first day of a future month: phase only, no log
        assertEquals(View.INVISIBLE, home.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.future_text).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_future).getVisibility());

        home.findViewById(R.id.start_today).performClick();
        LocalBackend.settle();
        assertEquals(page, month.getCurrentItem());
        assertEquals(today.getMonthOfYear() + "月", label.getText().toString());
        assertEquals(String.valueOf(today.getYear()), title.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void bandsAndTappedDayPhaseFollowTheStoredCycle() {
        LocalBackend.logIn("13800000904"); // no day log yet
        LocalDate first = new LocalDate().withDayOfMonth(1);
        cycle(first, 3, 22);
        HomeActivity home = openCalendar();
        View root = home.findViewById(R.id.month).getRootView();
        TextView phase = home.findViewById(R.id.future_text);
        // Period 3 and interval 22 from the 1st: offsets 0 and 2 are period and 3 is safe.
        // Ovulation is 22 - 14 = 8, so its window runs 8 - 4 = 4 to 8 + 5 = 13, and 14 is safe
        // again.
        String[] expected = {"安全期", "姨妈期", "姨妈期", "排卵期", "排卵期", "安全期"};
        int[] offsets = {3, 0, 2, 4, 13, 14};
        for (int i = 0; i < offsets.length; i++) {
            tap(root, first.plusDays(offsets[i]));
            assertEquals("day " + (offsets[i] + 1), "推算当前处于" + expected[i], phase.getText().toString());
            // flow and pain are logged on period days only
            int rows = expected[i].equals("姨妈期") ? View.VISIBLE : View.GONE;
            assertEquals(rows, home.findViewById(R.id.flow_layout_1).getVisibility());
            assertEquals(rows, home.findViewById(R.id.flow_layout_2).getVisibility());
        }
        // this cycle and the next: period 3 days, ovulation 14 days before the next period, window -4..+5
        Drawn drawn = new Drawn(root, first);
        // Only days of this month are checked, although the grid also draws neighbouring months'
        // days.
        for (LocalDate d = first; d.getMonthOfYear() == first.getMonthOfYear(); d = d.plusDays(1)) {
            // The next cycle shifts each range by 22: period 22..24 and ovulation 26..35.
            assertEquals(d.toString(), between(d, first, 0, 2) || between(d, first, 22, 24), drawn.period.contains(d));
            assertEquals(d.toString(), between(d, first, 4, 13) || between(d, first, 26, 35), drawn.ovulation.contains(d));
        }
    }

    @Test
    public void historyPeriodFromLastMonthIsPaintedIntoThisMonth() throws Exception {
        String mobile = HomeActivityTest.login();
        LocalDate first = new LocalDate().withDayOfMonth(1);
        // This is the offset from today back to the 1st: on the 10th it is -9.
        int firstOffset = 1 - new LocalDate().getDayOfMonth();
        // 5 days from two days before the 1st, then a later record for the current cycle
        HomeActivityTest.init(mobile, firstOffset - 2);
        // This record starts on the 6th (firstOffset + 5) for 3 days, so days 4 and 5 stay outside
        // any band.
        HomeActivityTest.addRecord(mobile, firstOffset + 5, 3);
        HomeActivity home = openCalendar();
        Drawn drawn = new Drawn(home.findViewById(R.id.month).getRootView(), first);
        // The setup period starts two days before the 1st and lasts 5 days, so it covers the 1st
        // through the 3rd and ends before first + 3.
        assertTrue(drawn.period.containsAll(java.util.Arrays.asList(first, first.plusDays(1), first.plusDays(2))));
        assertFalse(drawn.period.contains(first.plusDays(3)));
    }

    @Test
    public void failedSaveIsShown() {
        BackendServer.Account account = LocalBackend.logIn("13800000905");
        cycle(new LocalDate(), 5, 28);
        HomeActivity home = openCalendar();
        MoodBar mood = home.findViewById(R.id.mood_rating_bar);
        // Offline, the save fails with the network toast and stores nothing.
        LocalBackend.offline();
        mood.getChildAt(1).performClick();
        LocalBackend.settle();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // Back online, child 1 saves mood 2. The later offline save of mood 4 fails, so the tag
        // keeps 2.
        LocalBackend.get();
        mood.getChildAt(1).performClick();
        LocalBackend.settle();
        ShadowToast.reset();
        LocalBackend.offline();
        mood.getChildAt(3).performClick();
        LocalBackend.settle();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        LocalBackend.get();
        assertEquals(2, onlyTag(account, new LocalDate()).mood);
    }

    @Test
    public void dayWithLogIsUpdatedAndDayWithoutLogGetsItsOwn() {
        BackendServer.Account account = LocalBackend.logIn("13800000902");
        LocalDate today = new LocalDate();
        cycle(today, 5, 28);
        HomeActivity home = openCalendar();
        View root = home.findViewById(R.id.month).getRootView();
        MoodBar mood = home.findViewById(R.id.mood_rating_bar);
        mood.getChildAt(1).performClick();
        LocalBackend.settle();
        assertEquals(1, account.tags.size());

        // A neighbouring day in the same month: yesterday, or tomorrow when today is the 1st.
        LocalDate other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        tap(root, other);
        // A day with no log shows mood 0.
        assertEquals(0, mood.getCurrent());
        mood.getChildAt(4).performClick();
        LocalBackend.settle();
        assertEquals(2, account.tags.size());

        tap(root, today);
        assertEquals(2, mood.getCurrent());
        mood.getChildAt(2).performClick();
        LocalBackend.settle();
        // Saving again on today updates its own tag, so the count stays 2.
        assertEquals(2, account.tags.size());
        for (BackendServer.Tag tag : account.tags) {
            // Today's tag ends at mood 3 (child 2) and the other day's at 5 (child 4).
            assertEquals(tag.recordDate == today.toDate().getTime() ? 3 : 5, tag.mood);
        }
    }

    @Test
    public void withoutLoginNothingIsSent() {
        BackendServer.Account account = LocalBackend.logIn("13800000903");
        // The account id stays but the token is removed. Each entry is then refused with the
        // login-prompt toast, and settle() finds no tag saved.
        SharedPreferencesUtil.clearToken(RuntimeEnvironment.getApplication());
        cycle(new LocalDate(), 5, 28);
        HomeActivity home = openCalendar();

        ((MyRatingBar) home.findViewById(R.id.calendar_flow_bar)).getChildAt(1).performClick();
        assertEquals("登录后为您记录到云端", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((MoodBar) home.findViewById(R.id.mood_rating_bar)).getChildAt(1).performClick();
        assertEquals("登录后为您记录到云端", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.symptom_img).performClick();
        ShadowToast.reset();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), 2, new Intent().putExtra("symptom", "头痛"));
        assertEquals("登录后为您记录到云端", ShadowToast.getTextOfLatestToast());
        LocalBackend.settle();
        assertTrue(account.tags.isEmpty());
    }
}
