package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.fenvinix.mentruation.comes.ui.network.NetworkActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Formats epoch milliseconds with the given pattern, e.g. "yyyy-MM-dd" or "HH:mm".
     */
    public static String timeStampDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Local midnight of the day holding the given epoch milliseconds.
     */
    public static Date formattingTime(long time) {
        return new Date(startOfDay(time));
    }

    /**
     * Calendar days from start to end (negative when end is earlier); the time of day is ignored.
     */
    public static long dayBetween(long start, long end) {
        return Math.round((startOfDay(end) - startOfDay(start)) / (24 * 60 * 60 * 1000d));
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * True when the click may go through: at least one second since the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * True while the activity is resumed, i.e. shown in front.
     */
    public static boolean isForeground(AppCompatActivity activity) {
        return activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Span opening the agreement page: type 0 user agreement, 1 privacy policy (NetworkActivity).
     */
    public static ClickableSpan getClickSpan(final Context context, final int type) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NetworkActivity.launch(context, type);
            }
        };
    }
}
