/*
 * Draws each in-month day cell of a calendar from the com.necer library: the day number, a rounded
 * band over period days, a band over the ovulation window, a small dot under marked days and a
 * symptom or sex icon from tagged records. setMensesData stores one period start, its length and
 * the cycle interval, and derives the current cycle's dates. drawSolar then recomputes the
 * following cycle into the shared *1 fields for every cell, and for months after the current one
 * the preceding cycle too. In the current month it also paints recorded periods read from
 * ListDataSave. The paints and date fields are shared across cells, so each call resets text size
 * and color first.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.utils.DisplayUtil;
import cn.fenvinix.mentruation.comes.utils.ListDataSave;
import cn.fenvinix.mentruation.comes.utils.MyUtils;

import com.necer.painter.CalendarPainter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Must receive setMensesData before the first draw, since the range checks read fields that only
 * that call fills.
 */
public class MycalendarPainter implements CalendarPainter {

    private Context context;

    private final Paint bgPaint;
    private final Paint textPaint;
    private final Paint mensesPaint;
    private final Paint ovulationPaint;

    /**
     * Period start in epoch milliseconds. Cells match it by exact equality with
     * LocalDate.toDate(), so it has to be the same local midnight for the start cap to be drawn.
     */
    private long mensesData;
    private long futureMensesData;
    /**
     * Days between period starts; used both as the cycle shift and in the ovulation offset.
     */
    private int interval;
    /**
     * Period length in days, counting the start day.
     */
    private int day;
    private long endMensesData;
    private long ovulationDay;
    private long startOvulationDay;
    private long endOvulationDay;
    /**
     * Half the band height and the radius of its rounded ends, in raw pixels rather than dp.
     */
    private int mCircleRadius = 34;
    private RectF mensesRect;
    private RectF ovulationRect;
    /**
     * Filled by calculateNextCycle or calculatePreviousCycle, whichever ran last, and read by the
     * drawing passes that follow it.
     */
    private long mensesData1;

    private long endMensesData1;
    private long ovulationDay1;
    private long startOvulationDay1;
    private long endOvulationDay1;

    /**
     * Days outside the shown month get no drawing at all.
     */
    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> pitchList) {

    }


    public MycalendarPainter(Context context) {
        this.context = context;
        bgPaint = getPaint();
        textPaint = getPaint();
        mensesPaint = getPaint();
        ovulationPaint = getPaint();

        mensesPaint.setColor(Color.parseColor("#FF7BAC"));
        ovulationPaint.setColor(Color.parseColor("#FFD095"));
        textPaint.setTextSize(DisplayUtil.sp2px(context, 14));
    }

    /**
     * Chains Calendar.add steps so each date builds on the previous one. With day 5 and interval
     * 28 the period ends at start+4 and ovulation falls at start+4+10 = start+14. The window then
     * runs from start+10 to start+19. Calendar.add keeps the time of day, so every result stays at
     * the same clock time as mensesData.
     */
    private void calculateCurrentCycle() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mensesData);
        calendar.add(Calendar.DATE, day - 1);
        endMensesData = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, interval - 13 - day);
        ovulationDay = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, -4);
        startOvulationDay = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 9);

        endOvulationDay = calendar.getTimeInMillis();


    }

    /**
     * Same offsets, shifted one interval later. With interval 28 and day 5 the next period runs
     * start+28 to start+32, ovulation falls at start+42 and the window covers start+38 to
     * start+47.
     */
    private void calculateNextCycle() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mensesData);
        calendar.add(Calendar.DATE, interval);
        mensesData1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, day - 1);
        endMensesData1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, interval - 13 - day);
        ovulationDay1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, -4);
        startOvulationDay1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 9);

        endOvulationDay1 = calendar.getTimeInMillis();


    }

    /**
     * Same as calculateNextCycle but for the previous cycle, interval days before mensesData. It
     * overwrites the same *1 fields, so whichever ran last wins.
     */
    private void calculatePreviousCycle() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mensesData);
        // A negative shift moves back one full interval. The later offsets are unchanged, so
        // ovulation lands at start-interval+interval-14, which is start-14.
        calendar.add(Calendar.DATE, -interval);
        mensesData1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, day - 1);
        endMensesData1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, interval - 13 - day);
        ovulationDay1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, -4);
        startOvulationDay1 = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 9);
        endOvulationDay1 = calendar.getTimeInMillis();


    }

    /**
     * Centered alignment makes the x passed to drawText the cell's horizontal center.
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private List<CalendarListBean.ResultBean> list;

    /**
     * Kept by reference and scanned by drawIcon for every cell. Null means no icons are drawn.
     */
    public void setTagDay(List<CalendarListBean.ResultBean> list) {

        this.list = list;

    }

    /**
     * The start arrives as a millisecond string; Long.parseLong throws on anything non-numeric.
     * Only the current cycle is derived here, because the next and previous cycles are recomputed
     * while drawing.
     */
    public void setMensesData(String mensesData, int day, int interval) {
        this.mensesData = Long.parseLong(mensesData);
        this.day = day;
        this.interval = interval;
        calculateCurrentCycle();
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate today, List<LocalDate> pointList) {
        // Today is painted exactly like any other in-month day. The dot appears only when the date
        // is in pointList.
        drawSolar(canvas, rectF, today, pointList.contains(today), true, pointList);
        drawSelector(canvas, rectF, pointList.contains(today), true);
        drawIcon(canvas, rectF, today);

    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> pointList) {
        drawSolar(canvas, rectF, localDate, pointList.contains(localDate), true, pointList);
        drawSelector(canvas, rectF, pointList.contains(localDate), true);
        drawIcon(canvas, rectF, localDate);

    }

    /**
     * Linear scan per cell. A record matches only when its date equals the cell's local-midnight
     * milliseconds exactly, and every matching record draws its icon in the same spot.
     */
    private void drawIcon(Canvas canvas, RectF rectF, LocalDate localDate) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (localDate.toDate().getTime() == list.get(i).getRecordDate()) {
                    // A non-empty symptom wins. The sex icon is drawn only when there is no
                    // symptom and the value is non-empty and not the one excluded string.
                    if (list.get(i).getSymptom() != null && !list.get(i).getSymptom().isEmpty()) {
                        // Anchored right of center by a fifth of the cell width and above center
                        // by a seventh, clear of the centered number. The bitmap is decoded again
                        // on every draw.
                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_symptom_small),
                                rectF.centerX() + rectF.width() / 5, rectF.centerY() - rectF.width() / 7, textPaint);
                    } else if (list.get(i).getSex() != null && !list.get(i).getSex().isEmpty() && !list.get(i).getSex().equals("无爱爱")) {

                        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_sex_small),
                                rectF.centerX() + rectF.width() / 5, rectF.centerY() - rectF.width() / 7, textPaint);

                    }
                }
            }
        }
    }

    /**
     * Shared vertical text position, written by every drawSolar call.
     */
    private float baseline;

    private void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate, boolean isPoint, boolean isInMonth, List<LocalDate> pointList) {

        //公历日期
        Date date = localDate.toDate();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centers the glyph box on the cell. For top -40 and bottom 10 the offset is 25 - 10 = 15,
        // so text sits 15 px below centerY.
        float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        baseline = rectF.centerY() + baselineOffset;

        // textPaint is shared, so the previous cell's color and alpha must be reset. setColor with
        // an opaque color also restores full alpha.
        textPaint.setTextSize(DisplayUtil.sp2px(context, 14));
        textPaint.setColor(Color.parseColor("#89BAFF"));
        if (isInMonth) {
            // Inclusive range from start to end, compared in milliseconds.
            if (mensesData <= date.getTime() && date.getTime() <= endMensesData) {
                mensesPaint.setAntiAlias(true);
                mensesPaint.setStyle(Paint.Style.FILL);

                if (mensesData == date.getTime()) {

                    // Start day: a rectangle from just left of center to the right edge, plus a
                    // left half-oval in the cell's left half. Angles 90 to 270 sweep bottom
                    // through left to top, rounding the band's left end.
                    mensesRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                    RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                    canvas.drawArc(startCapRect, 90, 180, false, mensesPaint);
                } else if (date.getTime() == endMensesData) {
                    mensesRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                    RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                    canvas.drawArc(endCapRect, -90, 180, false, mensesPaint);
                } else {
                    // Middle days widen one pixel on each side so neighbouring cells' bands meet
                    // without a seam.
                    mensesRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                }


                canvas.drawRect(mensesRect, mensesPaint);
                // White number on the period band.
                textPaint.setColor(Color.WHITE);
            }
            // Inclusive window around the ovulation day. The number takes the window color, and
            // the ovulation day itself gets a separate color.
            if (date.getTime() >= startOvulationDay && date.getTime() <= endOvulationDay) {
                textPaint.setColor(Color.parseColor("#FF8E31"));
                if (startOvulationDay == date.getTime()) {
                    ovulationRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                    RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                    canvas.drawArc(startCapRect, 90, 180, false, ovulationPaint);
                } else if (endOvulationDay == date.getTime()) {
                    ovulationRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                    RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                    canvas.drawArc(endCapRect, -90, 180, false, ovulationPaint);
                } else {
                    ovulationRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                }
                if (date.getTime() == ovulationDay) {
                    textPaint.setColor(Color.parseColor("#D76FFF"));
                }
                canvas.drawRect(ovulationRect, ovulationPaint);
            }


            // Same value as the baseline field; it shadows the field only inside this block.
            float baseline = rectF.centerY() + baselineOffset;

            // Days in months after the current month are drawn faded.
            if (localDate.withDayOfMonth(1).isAfter(new LocalDate())) {
                textPaint.setAlpha(100);
            } else {
                textPaint.setAlpha(255);
            }
            canvas.drawText("" + localDate.getDayOfMonth(), rectF.centerX(), baseline, textPaint);
        }
        // Recomputed on every cell, so the next-cycle dates always follow the current mensesData
        // and interval.
        calculateNextCycle();
        if (isInMonth) {


            // Second pass for the predicted next period; its band and number are painted over
            // whatever the first pass drew.
            if (mensesData1 <= date.getTime() && date.getTime() <= endMensesData1) {


                mensesPaint.setAntiAlias(true);
                mensesPaint.setStyle(Paint.Style.FILL);

                if (mensesData1 == date.getTime()) {

                    mensesRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                    RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);


                    canvas.drawArc(startCapRect, 90, 180, false, mensesPaint);
                } else if (date.getTime() == endMensesData1) {
                    mensesRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                    RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);


                    canvas.drawArc(endCapRect, -90, 180, false, mensesPaint);
                } else {
                    mensesRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                }


                canvas.drawRect(mensesRect, mensesPaint);
                textPaint.setColor(Color.WHITE);
            }


            if (date.getTime() >= startOvulationDay1 && date.getTime() <= endOvulationDay1) {
                textPaint.setColor(Color.parseColor("#FF8E31"));
                if (startOvulationDay1 == date.getTime()) {
                    ovulationRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                    RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                    canvas.drawArc(startCapRect, 90, 180, false, ovulationPaint);
                } else if (endOvulationDay1 == date.getTime()) {
                    ovulationRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                    RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                    canvas.drawArc(endCapRect, -90, 180, false, ovulationPaint);
                } else {
                    ovulationRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                }
                if (date.getTime() == ovulationDay1) {
                    textPaint.setColor(Color.parseColor("#D76FFF"));
                }
                canvas.drawRect(ovulationRect, ovulationPaint);
            }

            if (localDate.withDayOfMonth(1).isAfter(new LocalDate())) {
                textPaint.setAlpha(100);
            } else {
                textPaint.setAlpha(255);
            }
            canvas.drawText("" + localDate.getDayOfMonth(), rectF.centerX(), baseline, textPaint);

        }


        // For months after the current one, the *1 fields are overwritten with the cycle before
        // mensesData, so the next-cycle values no longer hold after this point.
        if (localDate.withDayOfMonth(1).isAfter(new LocalDate())) {
            calculatePreviousCycle();
            if (isInMonth) {


                if (mensesData1 <= date.getTime() && date.getTime() <= endMensesData1) {


                    mensesPaint.setAntiAlias(true);
                    mensesPaint.setStyle(Paint.Style.FILL);

                    if (mensesData1 == date.getTime()) {

                        mensesRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                        RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);


                        canvas.drawArc(startCapRect, 90, 180, false, mensesPaint);
                    } else if (date.getTime() == endMensesData1) {
                        mensesRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                        RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);


                        canvas.drawArc(endCapRect, -90, 180, false, mensesPaint);
                    } else {
                        mensesRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                    }


                    canvas.drawRect(mensesRect, mensesPaint);
                    textPaint.setColor(Color.WHITE);
                }


                if (date.getTime() >= startOvulationDay1 && date.getTime() <= endOvulationDay1) {
                    textPaint.setColor(Color.parseColor("#FF8E31"));
                    if (startOvulationDay1 == date.getTime()) {
                        ovulationRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                        RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                        canvas.drawArc(startCapRect, 90, 180, false, ovulationPaint);
                    } else if (endOvulationDay1 == date.getTime()) {
                        ovulationRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                        RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                        canvas.drawArc(endCapRect, -90, 180, false, ovulationPaint);
                    } else {
                        ovulationRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                    }
                    if (date.getTime() == ovulationDay1) {
                        textPaint.setColor(Color.parseColor("#D76FFF"));
                    }
                    canvas.drawRect(ovulationRect, ovulationPaint);
                }

                if (localDate.withDayOfMonth(1).isAfter(new LocalDate())) {
                    textPaint.setAlpha(100);
                } else {
                    textPaint.setAlpha(255);
                }
                canvas.drawText("" + localDate.getDayOfMonth(), rectF.centerX(), baseline, textPaint);

            }
        }
        else if (localDate.withDayOfMonth(1).equals(new LocalDate().withDayOfMonth(1))) {
            ListDataSave listDataSave = new ListDataSave(context, "mensesData");
            // Period history read from the "menses" key of the store named "mensesData".
            List<MensesInfoListBean.ResultBean> mensesHistory = listDataSave.getMensesDataList("menses");
            // Starts at index 1, so the first stored entry is never painted.
            for (int i = 1; i < mensesHistory.size(); i++) {
                Date  periodStart = MyUtils.formattingTime(mensesHistory.get(i).getMensesDate());

                // Only periods starting on or before the cell can cover it, also one that began
                // last month.
                if (periodStart.getTime() <= date.getTime()){
                    long startDate = periodStart.getTime();
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(startDate);
                    // Inclusive end: with getDays() 5 the end is start+4, matching
                    // calculateCurrentCycle.
                    endCalendar.add(Calendar.DATE, mensesHistory.get(i).getDays()-1);
                    long endDate = endCalendar.getTimeInMillis();
                    if( startDate <= date.getTime() && date.getTime() <= endDate){
                        mensesPaint.setAntiAlias(true);
                        mensesPaint.setStyle(Paint.Style.FILL);

                        if (startDate == date.getTime()) {

                            mensesRect = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);
                            RectF startCapRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                            canvas.drawArc(startCapRect, 90, 180, false, mensesPaint);
                        } else if (date.getTime() == endDate) {
                            mensesRect = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                            RectF endCapRect = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                            canvas.drawArc(endCapRect, -90, 180, false, mensesPaint);
                        } else {
                            mensesRect = new RectF(rectF.left - 1, rectF.centerY() - mCircleRadius, rectF.right + 1, rectF.centerY() + mCircleRadius);
                        }


                        canvas.drawRect(mensesRect, mensesPaint);
                        textPaint.setColor(Color.WHITE);
                    }

                }



            }
        }
        // Uses the baseline field, computed from the 14sp metrics set in the constructor.
        canvas.drawText("" + localDate.getDayOfMonth(), rectF.centerX(), baseline, textPaint);

    }


    /**
     * isInMonth is not read. When isPoint is true a small filled circle of radius 3 dp is drawn
     * below the number.
     */
    private void drawSelector(Canvas canvas, RectF rectF, boolean isPoint, boolean isInMonth) {
        if (isPoint) {
            //绘制选中的背景圆
            bgPaint.setColor(Color.parseColor("#FF7BAC"));
            bgPaint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            // Three baseline offsets below center, so the dot sits beneath the day number. With an
            // offset of 15 the dot's center is at centerY+45.
            float baseline = rectF.centerY() + baselineOffset * 3;
            canvas.drawCircle(rectF.centerX(), baseline, DisplayUtil.dip2px(context, 3), bgPaint);
        }
    }

    public long getMensesData() {
        return mensesData;
    }

    public int getInterval() {
        return interval;
    }


    public int getDay() {
        return day;
    }


    public long getEndMensesData() {
        return endMensesData;
    }


    public long getStartOvulationDay() {
        return startOvulationDay;
    }


    public long getEndOvulationDay() {
        return endOvulationDay;
    }

    /**
     * The *1 getters return whichever cycle drawSolar computed last: the next cycle in general,
     * and the previous cycle after a cell of a later month has been drawn.
     */
    public long getMensesData1() {
        return mensesData1;
    }

    public long getEndMensesData1() {
        return endMensesData1;
    }

    public long getStartOvulationDay1() {
        return startOvulationDay1;
    }

    public long getEndOvulationDay1() {
        return endOvulationDay1;
    }

}
