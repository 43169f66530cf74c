/*
 * Robolectric tests drive the user-center screens: period-length settings, reminders and their
 * alarm intents, the about page, and the help list with its feedback form, service dialog and
 * account cancellation. They act through taps, option-wheel picks and forwarded activity results,
 * then check toasts, stored preferences, the saved reminder list, started intents and the
 * backend's account records. Each test follows the same order: log in or seed stored values, open
 * the screen, act, idle the main looper or settle the backend, and only then assert. Robolectric
 * records a started child activity (reminder form, weekday list, help form, cancel page) without
 * launching it. So each is built here from the intent its parent started, and its result is handed
 * back with receiveResult.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.RemindBean;
import cn.fenvinix.mentruation.comes.ui.home.AddActivity;
import cn.fenvinix.mentruation.comes.ui.network.NetworkActivity;
import cn.fenvinix.mentruation.comes.utils.ListDataSave;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.widget.ImageViewCheckable;

import com.suke.widget.SwitchButton;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentActivityTest {

    /** MyFragmentActivity as the user center's rows start it. */
    public static MyFragmentActivity open(String fragmentName) {
        // The "fragmentName" extra selects the screen MyFragmentActivity shows; SET_DAY,
        // SET_REMIND, ABOUT_ME and HELPING are the values UserActivityTest sees the user-center
        // rows send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFragmentActivity.class)
                .putExtra("fragmentName", fragmentName);
        // setup() runs create, start and resume, so views exist and are laid out before any
        // findViewById; the tests call LocalBackend.settle() after every step that may reach the
        // backend and before reading what depends on its answer.
        MyFragmentActivity activity = Robolectric.buildActivity(MyFragmentActivity.class, intent).setup().get();
        LocalBackend.settle();
        return activity;
    }

    /** Opens the option wheel behind row, turns it to value and confirms. */
    public static void pick(Activity activity, int row, int value) {
        NumberPicker wheel = wheel(activity, row);
        // The wheel is driven by position into its labels, so the wanted number is looked up by
        // its text; for example, if the labels step by one from 20, the value 35 sits at index 15.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(String.valueOf(value)));
        activity.findViewById(R.id.tv_finish).performClick();
    }

    /** Taps row (a ButterKnife click: idles after it) and returns the option wheel it opened. */
    private static NumberPicker wheel(Activity activity, int row) {
        // The click only posts the picker's display, so the looper must be idled before the tagged
        // "optionspicker" layout exists in the activity's decor view; its first child is the
        // wheel.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NumberPicker) ((ViewGroup) activity.getWindow().getDecorView()
                .findViewWithTag("optionspicker")).getChildAt(0);
    }

    /**
     * Only the first and last labels are returned, which lets the range checks read 20–60 and 3–8
     * without listing every entry.
     */
    private static List<String> ends(NumberPicker wheel) {
        String[] shown = wheel.getDisplayedValues();
        return Arrays.asList(shown[0], shown[shown.length - 1]);
    }

    /**
     * performClick runs the listener at once, but anything it posts to the paused main looper
     * (dialogs, list refreshes, started work) only runs during the idle that follows.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void periodSettingsSendUpdateAndStoreBoth() throws Exception {
        // Stores a cycle of 28 and a period of 5 before the screen opens, so the rows are expected
        // to show them.
        logInWithSettings("13900000012");
        MyFragmentActivity activity = open("SET_DAY");
        assertEquals("28", text(activity, R.id.item_date_2));
        assertEquals("5", text(activity, R.id.item_date_3));

        // Both lengths change, 28 to 35 and 5 to 7; date_start then submits them, and the settle
        // lets the update reach the backend before anything is read.
        pick(activity, R.id.date_2, 35);
        pick(activity, R.id.date_3, 7);
        click(activity, R.id.date_start);
        LocalBackend.settle();

        Context app = RuntimeEnvironment.getApplication();
        // A successful submit must update both copies: the local preferences read back as text,
        // and the account's numbers as Integers.
        assertEquals("35", SharedPreferencesUtil.getString(app, "interval", null));
        assertEquals("7", SharedPreferencesUtil.getString(app, "days", null));
        BackendServer.Account account = LocalBackend.get().account("13900000012");
        assertEquals(Integer.valueOf(35), account.interval);
        assertEquals(Integer.valueOf(7), account.days);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void periodSettingsRangesUnchangedValuesAndLoggedOut() throws Exception {
        logInWithSettings("13900000013");
        MyFragmentActivity activity = open("SET_DAY");
        // Each wheel is closed with iv_cancel before the next row is tapped, so only one tagged
        // picker is showing when the next one is looked up.
        assertEquals(Arrays.asList("20", "60"), ends(wheel(activity, R.id.date_2)));
        activity.findViewById(R.id.iv_cancel).performClick();
        assertEquals(Arrays.asList("3", "8"), ends(wheel(activity, R.id.date_3)));
        activity.findViewById(R.id.iv_cancel).performClick();

        // picking the stored values again changes nothing
        pick(activity, R.id.date_2, 28);
        click(activity, R.id.date_start);
        LocalBackend.settle();
        // With the stored value picked again, the unchanged-value toast appears and the account's
        // interval is still null: an account gets interval only from init or updateInit, so
        // nothing was applied. The screen also stays open.
        assertEquals("还没有设置哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, LocalBackend.get().account("13900000013").interval);
        assertFalse(activity.isFinishing());

        // Clearing the token logs out only on the device; a changed value (40) then gets the
        // login-required toast, which is checked without a settle.
        SharedPreferencesUtil.clearToken(RuntimeEnvironment.getApplication());
        pick(activity, R.id.date_2, 40);
        click(activity, R.id.date_start);
        assertEquals("登录后操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setupSurvivesRecreationAndSendsNoUnsetLengths() throws Exception {
        LocalBackend.logIn("13900000019");
        // recreate() destroys and rebuilds the activity, as on a configuration change, so the
        // submit below runs on the rebuilt instance whose lengths were never chosen.
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.date_start); // cycle and period length not chosen
        LocalBackend.settle();
        assertEquals("还没有设置哦", ShadowToast.getTextOfLatestToast());
        // An account's init flag turns true only when the backend receives init, so false proves
        // no setup request was accepted.
        assertFalse(LocalBackend.get().account("13900000019").init);
    }

    @Test
    public void reminderIsSavedSetAsAlarmSwitchedAndDeleted() throws Exception {
        MyFragmentActivity activity = open("SET_REMIND");
        // A clock activity must exist to receive the set-alarm and dismiss-alarm intents this test
        // expects the screen to start.
        installAlarmApp();
        RecyclerView list = activity.findViewById(R.id.remind_recycler);
        // With no saved reminders the list holds only the footer row, which carries the add
        // button.
        list.getChildAt(0).findViewById(R.id.add_remind).performClick();
        // The form is built from the intent the screen started for a result; that same intent is
        // passed back as the request when its result is delivered.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        CreatRemindActivity form = Robolectric.buildActivity(CreatRemindActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edit_remind_message)).setText("喝红糖水");
        click(form, R.id.remind_time);
        // The time picker is found by its "timepicker" tag; children 3 and 4 take hour 7 and
        // minute 30, which the confirm turns into the text "07:30".
        ViewGroup wheels = form.getWindow().getDecorView().findViewWithTag("timepicker");
        ((NumberPicker) wheels.getChildAt(3)).setValue(7);
        ((NumberPicker) wheels.getChildAt(4)).setValue(30);
        form.findViewById(R.id.tv_finish).performClick();
        assertEquals("07:30", text(form, R.id.set_time));

        click(form, R.id.remind_repeat);
        Intent repeat = shadowOf(form).getNextStartedActivityForResult().intent;
        WeekActivity week = Robolectric.buildActivity(WeekActivity.class, repeat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView days = week.findViewById(R.id.week_list);
        // Positions 1 and 3 are Monday and Wednesday, because the list starts at Sunday (index 0,
        // as weekCheck shows in weekdayTextGivesAlarmDays); they give the text "每周一,三" and the
        // alarm days MONDAY, WEDNESDAY.
        days.performItemClick(days.getChildAt(1), 1, 1);
        days.performItemClick(days.getChildAt(3), 3, 3);
        View redrawn = days.getAdapter().getView(1, null, days); // e.g. scrolled away and back
        // The checked mark must come from the adapter's data, not the recycled view, or a redrawn
        // row would lose it.
        assertTrue(((ImageViewCheckable) redrawn.findViewById(R.id.check_button)).isChecked());
        click(week, R.id.week_success);
        // The weekday screen's own result code and intent are forwarded, so the form reads exactly
        // what WeekActivity returned.
        shadowOf(form).receiveResult(repeat, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        assertEquals("每周一,三", text(form, R.id.week_setting_text));

        click(form, R.id.remind_success);
        // The form finishes with result code 4, and the same code is handed to the list screen
        // with the form's result intent.
        assertEquals(4, shadowOf(form).getResultCode());
        shadowOf(activity).receiveResult(add, 4, shadowOf(form).getResultIntent());
        // The list screen turns the new reminder into one set-alarm intent: hour 7, minutes 30,
        // Calendar weekday constants and the message as label.
        Intent alarm = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(Arrays.asList(Calendar.MONDAY, Calendar.WEDNESDAY), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));
        assertEquals("喝红糖水", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // Reminders are kept through ListDataSave under file "save_list" and key "remind_data"; a
        // fresh reader shows what was actually persisted.
        List<RemindBean> saved = new ListDataSave(activity, "save_list").getDataList("remind_data");
        assertEquals("07:30", saved.get(0).getTime());
        assertEquals("每周一,三", saved.get(0).getWeek());

        // The list refresh after the result is posted, so the idle is needed before row 0 shows
        // the new reminder.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("喝红糖水", ((TextView) row.findViewById(R.id.remind_message)).getText().toString());
        SwitchButton onOff = row.findViewById(R.id.remind_switch);
        // Switching off starts a dismiss intent that matches the alarm by its label (the reminder
        // message) and stores isOpen false; switching on again sets the alarm anew.
        onOff.toggle(false);
        Intent dismiss = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_DISMISS_ALARM, dismiss.getAction());
        assertEquals(AlarmClock.ALARM_SEARCH_MODE_LABEL, dismiss.getStringExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE));
        assertEquals("喝红糖水", dismiss.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertFalse(new ListDataSave(activity, "save_list").getDataList("remind_data").get(0).isOpen());
        onOff.toggle(false);
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(activity).getNextStartedActivity().getAction());

        // A new screen reads the list from storage, so its two items (reminder and footer) prove
        // the reminder outlived the first screen.
        RecyclerView reopened = open("SET_REMIND").findViewById(R.id.remind_recycler);
        assertEquals(2, reopened.getAdapter().getItemCount()); // the saved reminder and the footer

        // The long click shows a PopupMenu in its own window; its first item deletes the reminder
        // from storage and from the list, which the idle lets redraw.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = popupList();
        assertEquals("删除", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ListDataSave(activity, "save_list").getDataList("remind_data").isEmpty());
        assertEquals(1, list.getAdapter().getItemCount()); // only the footer is left

        // The toolbar's right image opens the sound settings screen.
        click(activity, R.id.toolbar_right_img);
        assertEquals(SoundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowRedrawnForAnotherReminderSetsNoAlarm() throws Exception {
        // Two reminders are stored before opening: A switched on and B switched off. This lets the
        // test see whether rebinding a row to B starts an alarm intent.
        new ListDataSave(RuntimeEnvironment.getApplication(), "save_list").setDataList("remind_data", Arrays.asList(
                new RemindBean("A", "07:30", "每周一", true), new RemindBean("B", "08:30", "每周二", false)));
        MyFragmentActivity activity = open("SET_REMIND");
        installAlarmApp();
        RecyclerView list = activity.findViewById(R.id.remind_recycler);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = popupList();
        menu.performItemClick(menu.getChildAt(0), 0, 0); // deletes A: A's row now shows B
        // idleFor advances the clock by a second, so work posted with a delay also runs, not only
        // work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((SwitchButton) list.getChildAt(0).findViewById(R.id.remind_switch)).isChecked());
        // No alarm intent was taken from the queue earlier in this test, so null means rebinding
        // the row to B started no alarm at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The list of the PopupMenu now showing. */
    private static ListView popupList() {
        // A PopupMenu is not inside the activity's decor view, so the window roots are searched
        // for one whose name starts with "PopupWindow:". The first match is used, and having none
        // fails the test.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            if (name.startsWith("PopupWindow:")) {
                return find((ViewGroup) windows.getRootView(name), ListView.class);
            }
        }
        throw new AssertionError("no popup menu");
    }

    /**
     * Depth-first search in child order that returns the first descendant of the given type; the
     * group itself is not tested, and null means none was found.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void weekdayTextGivesAlarmDays() throws Exception {
        MyFragmentActivity activity = open("SET_REMIND");
        installAlarmApp();
        // Sunday first and Saturday last map to Calendar.SUNDAY and SATURDAY; all seven days give
        // 1 to 7, and none gives an empty list with the text "永不".
        assertEquals(Arrays.asList(Calendar.SUNDAY, Calendar.SATURDAY),
                addReminder(activity, new boolean[]{true, false, false, false, false, false, true}, "每周日,六"));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), addReminder(activity,
                new boolean[]{true, true, true, true, true, true, true}, "每周日,一,二,三,四,五,六"));
        assertEquals(Arrays.asList(), addReminder(activity, new boolean[7], "永不"));
    }

    /** Adds a reminder with these weekdays; checks the form's text and returns the alarm's days. */
    private static List<Integer> addReminder(MyFragmentActivity activity, boolean[] weekCheck, String weekText) {
        RecyclerView list = activity.findViewById(R.id.remind_recycler);
        // The footer is the last child because reminders added earlier in this test come before
        // it.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.add_remind).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        CreatRemindActivity form = Robolectric.buildActivity(CreatRemindActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edit_remind_message)).setText("提醒");
        click(form, R.id.remind_time);
        // The time is confirmed without turning the wheels, so the reminder keeps whatever time
        // the picker starts at.
        form.findViewById(R.id.tv_finish).performClick();
        click(form, R.id.remind_repeat);
        Intent repeat = shadowOf(form).getNextStartedActivityForResult().intent;
        // The weekday screen is skipped: a result with code 1 and a "weekCheck" boolean array,
        // index 0 being Sunday, is handed straight to the form.
        shadowOf(form).receiveResult(repeat, 1, new Intent().putExtra("weekCheck", weekCheck));
        assertEquals(weekText, text(form, R.id.week_setting_text));
        click(form, R.id.remind_success);
        shadowOf(activity).receiveResult(add, 4, shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS);
    }

    @Test
    public void incompleteReminderFormIsNotSaved() {
        CreatRemindActivity form = Robolectric.buildActivity(CreatRemindActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edit_remind_message)).setText("提醒");
        click(form, R.id.remind_success); // no time yet
        // Saving with only a message is refused with the incomplete-form toast.
        assertEquals("还没有填写完整哦", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the second check cannot pass on the toast already shown.
        ShadowToast.reset();
        click(form, R.id.remind_time);
        form.findViewById(R.id.tv_finish).performClick();
        click(form, R.id.remind_success); // no weekdays yet
        assertEquals("还没有填写完整哦", ShadowToast.getTextOfLatestToast());
        // Neither refused save closes the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndBothAgreements() {
        MyFragmentActivity activity = open("ABOUT_ME");
        assertEquals("1.0.0", text(activity, R.id.t2));
        TextView links = activity.findViewById(R.id.one_text);
        // The agreement text carries two ClickableSpans; clicking span i must open NetworkActivity
        // with extra "i" equal to i, so 0 for the first and 1 for the second.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(NetworkActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(i, page.getIntExtra("i", -1));
        }
    }

    /** Taps entry position of the help list. */
    private static void tapHelp(MyFragmentActivity activity, int position) {
        ListView help = activity.findViewById(R.id.help_list);
        // The row view comes from the adapter rather than the list's children, and the settle lets
        // any request the entry sends be answered.
        help.performItemClick(help.getAdapter().getView(position, null, help), position, position);
        LocalBackend.settle();
    }

    @Test
    public void helpTopicSendsFeedbackOfFiveOrMoreCharacters() throws Exception {
        // The accountId picks this account's entry out of the backend's shared feedback list.
        String accountId = LocalBackend.logIn("13900000016").accountId;
        MyFragmentActivity activity = open("HELPING");
        // The help list holds eight entries; entry 1 opens the form whose title "功能问题" is sent as
        // type "FUNCTION".
        assertEquals(8, ((ListView) activity.findViewById(R.id.help_list)).getAdapter().getCount());
        tapHelp(activity, 1);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        HelpActivity form = Robolectric.buildActivity(HelpActivity.class, topic).setup().get();
        assertEquals("功能问题", text(form, R.id.help_title));
        EditText content = form.findViewById(R.id.help_content);
        // A four-character text is refused with a toast, and the form stays open.
        content.setText("太短了吧");
        form.findViewById(R.id.help_commit).performClick();
        assertEquals("填写内容不可小于4个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        content.setText("提醒时间不准确");
        form.findViewById(R.id.help_commit).performClick();
        LocalBackend.settle();
        BackendServer.Feedback sent = null;
        // Keeps the last feedback from this account, so entries from other tests cannot match.
        for (BackendServer.Feedback f : LocalBackend.get().feedback()) {
            sent = accountId.equals(f.accountId) ? f : sent;
        }
        assertEquals("FUNCTION", sent.type);
        assertEquals("提醒时间不准确", sent.content);
        assertTrue(form.isFinishing());
    }

    @Test
    public void serviceDialogAndAppSettings() {
        MyFragmentActivity activity = open("HELPING");
        // With checkActivities(true), starting an activity that nothing handles throws instead of
        // being recorded. This is what makes both chat buttons fall back to their install toasts,
        // after the first copies the service id to the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // neither WeChat nor QQ is installed
        tapHelp(activity, 5);
        Dialog service = ShadowDialog.getLatestDialog();
        service.findViewById(R.id.weixin_service).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("请检查是否安装最新版微信", ShadowToast.getTextOfLatestToast());
        service.findViewById(R.id.qq_service).performClick();
        assertEquals("请检查是否安装最新版QQ", ShadowToast.getTextOfLatestToast());
        service.findViewById(R.id.close).performClick();
        assertFalse(service.isShowing());

        // Turned off again so the settings intent below is recorded even though no activity
        // handles it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tapHelp(activity, 6);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Entry 6 opens this app's details page in system settings through a "package:" URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void cancellationConfirmedSendsCancelAccount() throws Exception {
        LocalBackend.logIn("13900000017");
        MyFragmentActivity activity = open("HELPING");
        tapHelp(activity, 7);
        // Entry 7 asks for confirmation first; cancel_next opens CancelActivity with isCancel
        // false, meaning no request has been made yet.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertFalse(next.getBooleanExtra("isCancel", true));
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, next).setup().get();
        // Building the page sends cancelAccount. The backend stamps applyTime only when it is
        // still null, and the page shows that same time.
        LocalBackend.settle();

        String applyTime = LocalBackend.get().account("13900000017").applyTime;
        assertEquals("注销账号：13900000017", text(cancel, R.id.cancel_phone));
        assertEquals("注销申请时间：" + applyTime, text(cancel, R.id.cancel_time));
    }

    @Test
    public void cancellationAlreadyAppliedShowsStatus() throws Exception {
        LocalBackend.logIn("13900000018");
        LocalBackend.get().account("13900000018").applyTime = "2024-05-06 07:08:09";
        MyFragmentActivity activity = open("HELPING");
        tapHelp(activity, 7);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With applyTime already set on the account, entry 7 skips the dialog and opens the page
        // with isCancel true, and the stored time is shown.
        assertTrue(next.getBooleanExtra("isCancel", false));
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, next).setup().get();
        assertEquals("注销账号：13900000018", text(cancel, R.id.cancel_phone));
        assertEquals("注销申请时间：2024-05-06 07:08:09", text(cancel, R.id.cancel_time));
    }

    @Test
    public void cancellationFailureIsShown() {
        Intent send = new Intent(RuntimeEnvironment.getApplication(), CancelActivity.class).putExtra("isCancel", false);
        LocalBackend.get(); // not logged in: the stand-in refuses
        Robolectric.buildActivity(CancelActivity.class, send).setup();
        LocalBackend.settle();
        // With nobody logged in, the backend answers any "menses/" path with the account-missing
        // message, and the page shows it as a toast.
        assertEquals("账号不存在，请先登录", ShadowToast.getTextOfLatestToast());
        LocalBackend.offline();
        Robolectric.buildActivity(CancelActivity.class, send).setup();
        LocalBackend.settle();
        LocalBackend.get();
        // With the backend offline, the same page shows the network-error toast instead.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    private static void installAlarmApp() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A clock activity is added so that implicit alarm intents resolve to something.
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.SetAlarm");
        pm.addActivityIfNotPresent(clock);
        IntentFilter filter = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
        filter.addAction(AlarmClock.ACTION_DISMISS_ALARM);
        // CATEGORY_DEFAULT is needed because implicit startActivity only matches filters that
        // declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(clock, filter);
    }

    /**
     * Logs in, then stores cycle "28" and period "5" as text under "interval" and "days", which
     * the SET_DAY rows display.
     */
    private static void logInWithSettings(String mobile) throws Exception {
        LocalBackend.logIn(mobile);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString(app, "interval", "28");
        SharedPreferencesUtil.putString(app, "days", "5");
    }
}
