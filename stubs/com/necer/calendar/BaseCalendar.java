// Stands in for com.necer.calendar (NCalendar): a ViewPager of month pages, Sunday-first weeks, six rows a
// page. Cells are drawn by the CalendarPainter; one day is checked and reported to the listener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarBackground;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

/**
 * Months run only from 1901 to 2099, and every week starts on Sunday, fixed in this stub; the
 * library takes its date range and first weekday from layout attributes or setters.
 */
public class BaseCalendar extends ViewPager {
    private static final int START_YEAR = 1901;
    private static final int END_YEAR = 2099;

    private CalendarPainter calendarPainter;
    private CalendarBackground calendarBackground;
    private OnCalendarChangedListener onCalendarChangedListener;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private LocalDate checkedDate = new LocalDate();
    private boolean jumping;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (END_YEAR - START_YEAR + 1) * 12;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MonthView page = new MonthView(getContext(), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(positionOf(checkedDate), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (jumping || checkModel != CheckModel.SINGLE_DEFAULT_CHECKED) return;
                select(monthAt(position), DateChangeBehavior.PAGE);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (300 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int positionOf(LocalDate date) {
        return (date.getYear() - START_YEAR) * 12 + date.getMonthOfYear() - 1;
    }

    private static LocalDate monthAt(int position) {
        return new LocalDate(START_YEAR + position / 12, position % 12 + 1, 1);
    }

    /**
     * Checks the day (paging to its month if needed) and redraws; the day is reported in a post, so
     * what the caller does after paging (its own page listeners, toToday's caller) has run first.
     */
    private void select(LocalDate date, DateChangeBehavior behavior) {
        checkedDate = date;
        int position = positionOf(date);
        if (position != getCurrentItem()) {
            jumping = true;
            // a page at a time, so page listeners see every month passed, as when swiping
            int step = position > getCurrentItem() ? 1 : -1;
            while (getCurrentItem() != position) {
                setCurrentItem(getCurrentItem() + step, false);
            }
            jumping = false;
        }
        notifyCalendar();
        post(() -> {
            if (onCalendarChangedListener != null) {
                onCalendarChangedListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
            }
        });
    }

    /**
     * This stub's CheckModel has only SINGLE_DEFAULT_CHECKED, so the mode never changes the
     * behaviour; the library also has an unchecked single mode and a multiple-check mode.
     */
    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        notifyCalendar();
    }

    public void setCalendarBackground(CalendarBackground calendarBackground) {
        this.calendarBackground = calendarBackground;
        notifyCalendar();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    public void toToday() {
        select(new LocalDate(), DateChangeBehavior.API);
    }

    /** month is 1-12. */
    public void jumpDate(int year, int month, int day) {
        select(new LocalDate(year, month, day), DateChangeBehavior.API);
    }

    /** Redraws every live page. */
    public void notifyCalendar() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /** One month: 6 rows of 7 days starting on the Sunday on or before the 1st. */
    private class MonthView extends View {
        private final int position;
        private final LocalDate month;
        private final LocalDate first;

        MonthView(Context context, int position) {
            super(context);
            this.position = position;
            month = monthAt(position);
            first = month.minusDays(month.getDayOfWeek() % 7);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Neither the background nor the painter has a default here, so a page drawn before
            // setCalendarBackground and setCalendarPainter throws NullPointerException; the
            // library falls back to a built-in painter.
            Drawable background = calendarBackground.getBackgroundDrawable(month, position, position - getCurrentItem());
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
            float cellWidth = getWidth() / 7f;
            float cellHeight = getHeight() / 6f;
            LocalDate today = new LocalDate();
            List<LocalDate> checked = Collections.singletonList(checkedDate);
            for (int i = 0; i < 42; i++) {
                LocalDate date = first.plusDays(i);
                RectF cell = new RectF(i % 7 * cellWidth, i / 7 * cellHeight,
                        (i % 7 + 1) * cellWidth, (i / 7 + 1) * cellHeight);
                if (date.getMonthOfYear() != month.getMonthOfYear()) {
                    calendarPainter.onDrawLastOrNextMonth(canvas, cell, date, checked);
                } else if (date.equals(today)) {
                    calendarPainter.onDrawToday(canvas, cell, date, checked);
                } else {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, date, checked);
                }
            }
        }

        /** A tap (a swipe is taken over by the pager) checks the day under it. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int column = Math.min(6, Math.max(0, (int) (event.getX() / (getWidth() / 7f))));
                int row = Math.min(5, Math.max(0, (int) (event.getY() / (getHeight() / 6f))));
                select(first.plusDays(row * 7 + column), DateChangeBehavior.CLICK);
            }
            return true;
        }
    }
}
