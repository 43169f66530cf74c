/*
 * Draws a square, ring-shaped cycle calendar: each AbsDay in mDays sits at an equal angle around a
 * circle, the menses run is covered by one gradient capsule, the current day gets a stem to the
 * center plus a raised circle, and the center shows the phase, day number, cycle length and next
 * period date. onLayout derives every radius from one unit (shorter side / 64), so it must run
 * before onDraw can size anything. fillMensesInfo finds the menses run that onDraw turns into the
 * capsule. setData advances a cycle counter stored in shared preferences under "mensesNum",
 * rebuilds mDays from the resulting cycle start and requests a redraw.
 */
package cn.fenvinix.mentruation.comes.widget.ciecle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CirclesView extends View {
    private static final String TAG = "CirclesView";
    /**
     * Phase of the current day, set in onDraw: 1 menses, 2 safe, 3 ovulation period, 4 ovulation
     * day; later checks overwrite earlier ones, and it stays 0 until a current day has been drawn.
     */
    private int attribute = 0;

    public CirclesView(Context context) {
        super(context);
    }

    public CirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CirclesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Pixel sizes, all set in onLayout as multiples of one unit.
     */
    private float mContentRingRadius;
    private float mContentRingWidth;
    private float mSplitRingRadius;
    private float mSplitRingWidth;
    private float mInnerCircleRadius;

    private float mDayCircleRadius;
    private float mOvulationWidth;
    private float mOvulationInnerRadius;
    private float mOvulationOutRadius;

    private float mCurrentRadius;
    private float mMensesOutRadius;
    private float mMensesInnerRadius;
    private float mMensesEndRadius;

    private float mCenterX;
    private float mCenterY;


    private Paint centerPaint = new Paint();
    /**
     * Shown in the center badge; overwritten in onDraw only when the current day has a matching
     * flag.
     */
    private String phaseLabel = "123";
    private Calendar cal;
    /**
     * Cycle length in days, used for the "current cycle" text and the next-period date.
     */
    private int intervalDay = 30;
    /**
     * Epoch milliseconds as a decimal string; onDraw parses it with Long.parseLong, so it must
     * stay numeric.
     */
    private String mensesDate = "1594051240000";
    /**
     * Whole cycles elapsed since mensesDate, loaded from and stored under the preference key
     * "mensesNum".
     */
    private int cycleCount;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout " + changed + ",(" + left + "," + top + "," + right + "," + bottom + ")");
        mCenterX = getWidth() / 2f;
        mCenterY = getHeight() / 2f;

        // One unit is 1/64 of the shorter side. For a 640x640 view the unit is 10: the content
        // ring is centered at radius 280 with width 80, so its outer edge reaches 320, exactly
        // half the side.
        float average = Math.min(right - left, bottom - top) / 64f;

        mContentRingWidth = 8 * average;
        mContentRingRadius = 28 * average;

        mSplitRingWidth = 2 * average;
        mSplitRingRadius = 23 * average;

        mInnerCircleRadius = 22 * average;

        mDayCircleRadius = 1.3f * average;

        // With unit 10 the capsule band runs from radius 250 to 310, and its end caps have radius
        // (310-250)/2 = 30, half the band width, so each cap meets both arcs.
        mMensesOutRadius = 31 * average;
        mMensesInnerRadius = 25 * average;
        mMensesEndRadius = (mMensesOutRadius - mMensesInnerRadius) / 2f;

        mOvulationWidth = average / 3f;
        // Mixes the unit with a fixed 5 pixels: with unit 10 the ovulation rings have radii 15 and
        // 25.
        mOvulationInnerRadius = average + 5;
        mOvulationOutRadius = mSplitRingWidth + 5;

        // The current-day marker uses the same radius as the capsule caps, 30 for unit 10.
        mCurrentRadius = mMensesEndRadius;

        mTextPaint.setStrokeWidth(average / 2);
        mTextPaint.setTextSize(3 * average);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Offset from a text's vertical center to its baseline, added to cy so day numbers are
        // centered on their positions.
        mDistance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // Cached for the badge rectangle computed in onDraw.
        width = getWidth();
        height = getHeight();
    }


    /**
     * One-based index of the current day in mDays, shown as the large day number.
     */
    private int position;
    private int width;
    private int height;
    private Paint centerBgPaint;
    private Paint infoPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e(TAG, mDays.size() + "");
        // Nothing is drawn when there are no days.
        if (mDays == null || mDays.size() <= 0) {
            return;
        }
        canvas.setDrawFilter(mDrawFilter);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setStrokeWidth(mContentRingWidth);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mCenterX, mCenterY, mContentRingRadius, mPaint);

        final int size = mDays.size();
        // Angle between neighboring days; 30 days give 12 degrees each.
        final double perAngle = 2 * Math.PI / size;

        fillMensesInfo(size);
        // The capsule spans from the center of the first menses day to the center of the last, so
        // 5 days give 4 steps, 48 degrees on a 30-day ring.
        int startIndex = mMensesInfoTemp[0];
        int sweepSteps = mMensesInfoTemp[1] - 1;
        // Same angle formula as each day marker, so the capsule lies under them. With 30 days, day
        // 0 sits at 3*12 - 135 = -99 degrees, just left of the top, and later days follow
        // clockwise because screen y grows downward.
        final double startAngle = (startIndex + 3) * perAngle + mDayOffsetAngle;
        final double sweepAngle = sweepSteps * perAngle;

        // The capsule outline: a half-circle cap bulging backward at the start, the outer arc
        // forward, a cap bulging forward at the end, then the inner arc back; each arcTo begins
        // where the previous one ended, so the outline is closed without gaps.
        mTempPath.reset();
        float startX = (float) (mCenterX + mContentRingRadius * Math.cos(startAngle));
        float startY = (float) (mCenterY + mContentRingRadius * Math.sin(startAngle));
        mTempRectF.set(startX - mMensesEndRadius,
                startY - mMensesEndRadius,
                startX + mMensesEndRadius,
                startY + mMensesEndRadius);
        mTempPath.arcTo(mTempRectF, (float) (startAngle / Math.PI * 180 + 180), 180);
        mTempRectF.set(mCenterX - mMensesOutRadius,
                mCenterY - mMensesOutRadius,
                mCenterX + mMensesOutRadius,
                mCenterY + mMensesOutRadius);
        mTempPath.arcTo(mTempRectF, (float) (startAngle / Math.PI * 180), (float) (sweepAngle / Math.PI * 180));

        float endX = (float) (mCenterX + mContentRingRadius * Math.cos(startAngle + sweepAngle));
        float endY = (float) (mCenterY + mContentRingRadius * Math.sin(startAngle + sweepAngle));

        mTempRectF.set(endX - mMensesEndRadius,
                endY - mMensesEndRadius,
                endX + mMensesEndRadius,
                endY + mMensesEndRadius);
        mTempPath.arcTo(mTempRectF, (float) ((startAngle + sweepAngle) / Math.PI * 180), 180);
        mTempRectF.set(mCenterX - mMensesInnerRadius,
                mCenterY - mMensesInnerRadius,
                mCenterX + mMensesInnerRadius,
                mCenterY + mMensesInnerRadius);
        mTempPath.arcTo(mTempRectF, (float) ((startAngle + sweepAngle) / Math.PI * 180), (float) (-sweepAngle / Math.PI * 180));

        // Gradient runs from the first to the last menses position using the two colors read from
        // resources.
        Shader shader = new LinearGradient(startX, startY, endX, endY, mMensesBgColors, null, Shader.TileMode.CLAMP);
        mMensesBgPaint.setShader(shader);
        canvas.drawPath(mTempPath, mMensesBgPaint);
        // Center badge, a quarter of the width wide and 1/14 of the height tall; for 640x640 that
        // is 160 by about 46 pixels.
        RectF rect = new RectF(width / 2F - width / 8F, height / 2F - height / 28F, width / 2F + width / 8F, height / 2F + height / 28F);

        if (this.centerBgPaint == null) {
            this.centerBgPaint = new Paint();
        }
        if (this.infoPaint == null) {
            this.infoPaint = new Paint();
        }


        // Colors are reset on every draw, so the badge falls back to its default when no current
        // day sets a phase color.
        if (centerPaint != null) {
            centerPaint.setColor(Color.parseColor("#FFDEE1"));
        }
        if (centerBgPaint != null) {
            centerBgPaint.setColor(Color.parseColor("#EEE9FF"));
        } else {
            centerBgPaint = new Paint();
            centerBgPaint.setColor(Color.parseColor("#EEE9FF"));
        }
        if (infoPaint != null) {
            infoPaint.setColor(Color.parseColor("#8F72FF"));
        } else {
            infoPaint = new Paint();
            infoPaint.setColor(Color.parseColor("#8F72FF"));
        }

        for (int i = 0; i < size; i++) {
            AbsDay day = mDays.get(i);
            // Day i is placed exactly like the capsule ends, so menses markers line up with it.
            final double angle = (i + 3) * perAngle + mDayOffsetAngle;
            float cx = (float) (mCenterX + mContentRingRadius * Math.cos(angle));
            float cy = (float) (mCenterY + mContentRingRadius * Math.sin(angle));

            mPaint.setStyle(Paint.Style.FILL);
            // Flags are tested in order menses, safe, ovulation period, ovulation day, and each
            // match overwrites the label, attribute and badge color of the one before.
            if (day.isCurrent()) {
                position = i + 1;
                centerPaint.setColor(day.getCenterColor());
                if (day.isMenses()) {
                    attribute = 1;
                    this.phaseLabel = "姨妈期";
                    centerBgPaint.setColor(Color.parseColor("#FC8FBA"));
                }
                if (day.isNormal()) {
                    this.phaseLabel = "安全期";
                    attribute = 2;
                    centerBgPaint.setColor(Color.parseColor("#99CBFF"));
                }
                if (day.isOvulation()) {
                    this.phaseLabel = "排卵期";
                    attribute = 3;
                    centerBgPaint.setColor(Color.parseColor("#FFD095"));
                }
                if (day.isOvulationDay()) {
                    this.phaseLabel = "排卵日-易受孕";
                    attribute = 4;
                    centerBgPaint.setColor(Color.parseColor("#BEADFF"));
                }
                mTempPath.reset();
                // Half the angle that the marker covers on the ring: the two points found at angle
                // ± angleOffset are a chord of length 2 * mCurrentRadius, the marker's diameter.
                double angleOffset = Math.asin(mCurrentRadius / mContentRingRadius);
                float currentPointX = (float) (mCenterX + mContentRingRadius * Math.cos(angle - angleOffset));
                float currentPointY = (float) (mCenterY + mContentRingRadius * Math.sin(angle - angleOffset));
                float currentPointX2 = (float) (mCenterX + mContentRingRadius * Math.cos(angle + angleOffset));
                float currentPointY2 = (float) (mCenterY + mContentRingRadius * Math.sin(angle + angleOffset));


                // offset is the gap between the inner circle's edge and a chord of half-length
                // mCurrentRadius. Moving the ring chord's midpoint to radius mInnerCircleRadius -
                // offset along the same direction keeps its width and puts both translated
                // endpoints exactly on the inner circle.
                double offset = mInnerCircleRadius - Math.sqrt(mInnerCircleRadius * mInnerCircleRadius -
                        mCurrentRadius * mCurrentRadius);
                float outCenterX = (float) (mCenterX + (mInnerCircleRadius - offset) * Math.cos(angle));
                float outCenterY = (float) (mCenterY + (mInnerCircleRadius - offset) * Math.sin(angle));
                float wOffset = outCenterX - (currentPointX + currentPointX2) / 2;
                float hOffset = outCenterY - (currentPointY + currentPointY2) / 2;
                // 两个端点平移到内圆边缘后的位置
                float outPointX = currentPointX + wOffset;
                float outPointY = currentPointY + hOffset;

                float outPointX2 = wOffset + currentPointX2;
                float outPointY2 = hOffset + currentPointY2;
                // Builds the stem from the ring to the inner circle. With M1 and M2 the midpoints
                // of the two long sides, the first curve's control point lies 70% of the way from
                // M1 to M2 and the second's 30%, so both sides bow inward equally and the stem
                // narrows in the middle.
                mTempPath.moveTo(currentPointX2, currentPointY2);
                float diffX = currentPointX2 + outPointX2 - currentPointX - outPointX;
                float diffY = currentPointY2 + outPointY2 - currentPointY - outPointY;
                mTempPath.quadTo(
                        (diffX * 0.7f + currentPointX + outPointX) / 2,
                        (0.7f * diffY + currentPointY + outPointY) / 2,
                        outPointX2,
                        outPointY2);

                mTempPath.lineTo(outPointX, outPointY);

                mTempPath.quadTo(
                        (diffX * 0.3f + currentPointX + outPointX) / 2,
                        (0.3f * diffY + currentPointY + outPointY) / 2,
                        currentPointX,
                        currentPointY);



                mTempPath.close();

                // The stem's ends stay straight, so the center circle drawn after the loop covers
                // its inner end.
                mPaint.setColor(day.getPathColor());

                canvas.drawPath(mTempPath, mPaint);


                //圆圈阴影
                Paint shadowPaint = new Paint();
                // A new paint is made on each draw; the shadow is blurred by 10 and offset 3
                // pixels right and down.
                shadowPaint.setShadowLayer(10F, 3F, 3F, Color.parseColor("#5C5B5B"));
                shadowPaint.setAntiAlias(true);
                shadowPaint.setDither(true);
                shadowPaint.setColor(day.getSelectorColor());


                // Drawn after the stem so the raised circle covers the stem's outer end.
                canvas.drawCircle(cx, cy, mCurrentRadius + 3, shadowPaint);


                mTextPaint.setColor(day.getTextColor());
                canvas.drawText(String.valueOf(day.getDay()), cx, cy + mDistance, mTextPaint);
            } else if (day.isOvulationDay()) {
                // A non-current ovulation day is marked by two concentric stroked rings.
                mPaint.setColor(Color.parseColor("#D5CAFF"));
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mOvulationWidth);
                canvas.drawCircle(cx, cy, mOvulationInnerRadius, mPaint);
                canvas.drawCircle(cx, cy, mOvulationOutRadius, mPaint);
            } else if (day.isMenses()) {
                // Menses days show their number instead of a dot; the capsule drawn earlier is
                // their background.
                mTextPaint.setColor(day.getColor());
                canvas.drawText(String.valueOf(day.getDay()), cx, cy + mDistance, mTextPaint);
            } else {
                //如果是最后一个
                if (size - 1 == i) {

                    mPaint.setColor(day.getColor());
                    canvas.drawCircle(cx, cy, mDayCircleRadius, mPaint);

                } else if (mDays.get(i).isOvulation() && mDays.get(i + 1).isNormal()) {
                    //是否为排卵期最后一天
                    mPaint.setColor(day.getColor());
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(mOvulationWidth);
                    canvas.drawCircle(cx, cy, mOvulationInnerRadius, mPaint);
                    canvas.drawCircle(cx, cy, mOvulationOutRadius, mPaint);
                } else {
                    mPaint.setColor(day.getColor());
                    canvas.drawCircle(cx, cy, mDayCircleRadius, mPaint);

                }

            }
        }

        centerPaint.setStyle(Paint.Style.FILL);
        // Filled after the loop so it lies over the inner end of the current-day stem, whose
        // straight inner edge is a chord of this circle.
        canvas.drawCircle(mCenterX, mCenterY, mInnerCircleRadius, centerPaint);
        canvas.drawRoundRect(rect, 40, 40, centerBgPaint);


        Paint.FontMetrics fontMetrics = infoPaint.getFontMetrics();
        // Baseline for the label, placed below the badge's vertical center by twice this
        // metric-based distance.
        float distance = (fontMetrics.bottom - fontMetrics.top) / 3 - fontMetrics.bottom;
        float baseline = rect.centerY() + distance * 2;
        // 设置文字的X轴中点位置为图形X轴中点
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setColor(Color.WHITE);
        infoPaint.setTextSize(30);
        canvas.drawText(phaseLabel, rect.centerX(), baseline, infoPaint);


        infoPaint.setTextSize(80);
        infoPaint.setColor(Color.parseColor("#534F4F"));
        // The gap between the two characters leaves room for the larger day number drawn over it
        // at the same x.
        canvas.drawText("第       天", rect.centerX(), rect.top - height / 30, infoPaint);

        infoPaint.setTextSize(120);
        // height / 25 is integer division, so the number sits a few pixels above the frame text's
        // baseline.
        canvas.drawText(position + "", rect.centerX(), rect.top - height / 25, infoPaint);


        infoPaint.setTextSize(30);
        // Placed one badge height below the badge's bottom edge; the next-period line goes one
        // further badge height down.
        canvas.drawText("当前周期：" + intervalDay + "天", rect.centerX(), rect.bottom + rect.height(), infoPaint);


        // 设置文本的字体尺寸。
        infoPaint.setTextSize(25);
        infoPaint.setColor(Color.parseColor("#FD75A0"));
        Calendar nextMensesCal = Calendar.getInstance();
        // Next period is mensesDate plus (cycleCount + 1) cycles. For example, with intervalDay 30
        // and cycleCount 2, that is 90 days after mensesDate.
        nextMensesCal.setTimeInMillis(Long.parseLong(mensesDate));
        nextMensesCal.add(Calendar.DATE, intervalDay * (cycleCount + 1));


        canvas.drawText("下次生理期：" + MyUtils.timeStampDate(nextMensesCal.getTimeInMillis(), "MM月dd日"), rect.centerX(), rect.bottom + rect.height() * 2, infoPaint);


    }

    /**
     * Holds whatever phase the last onDraw found; 0 before a current day has been drawn.
     */
    public int getAttribute() {
        return attribute;
    }

    /**
     * One entry per ring position, in drawing order; replaced by setData.
     */
    private List<AbsDay> mDays;
    private Paint mPaint = new Paint() {{
        setAntiAlias(true);
    }};

    private int[] mMensesBgColors;
    /**
     * Reused across draws: [0] is the start index of the menses run, [1] its length.
     */
    private int[] mMensesInfoTemp = new int[2];
    private Paint mMensesBgPaint = new Paint() {{
        setAntiAlias(true);
    }};
    private Paint mTextPaint = new Paint() {{
        setStyle(Style.FILL);
        setTextAlign(Paint.Align.CENTER);
    }};
    private RectF mTempRectF = new RectF();
    private Path mTempPath = new Path();
    private float mDistance;

    /**
     * Forces anti-aliasing and bitmap filtering on everything drawn to the canvas, whatever each
     * paint sets.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Base rotation of the ring, -135 degrees, added to every day angle.
     */
    private double mDayOffsetAngle;

    {
        // Instance initializers run after View's constructor, so getContext() is already available
        // here. The list starts from fixed arguments and no context until setData replaces it.
        mDays = IDayFactory.createDays(30, 5, "1594137600000", null);
        mMensesBgColors = new int[]{
                Color.parseColor(getContext().getString(R.string.circle_color_1)),
                Color.parseColor(getContext().getString(R.string.circle_color_2))
        };

        mDayOffsetAngle = -Math.PI * 3 / 4;
    }

    /**
     * Finds the menses run that the capsule covers. If the first and last days are both menses,
     * the run wraps past the end: the backward walk stops at the last non-menses day, then
     * counting continues with wraparound. For 30 days with menses at indexes 28, 29, 0, 1, 2, end
     * stops at 27, so index is 28 and count is 5. Otherwise only the first run is reported, and no
     * menses day gives index -1 and count 0.
     */
    private void fillMensesInfo(int size) {
        int index;
        int count;
        if (mDays.get(0).isMenses() && mDays.get(size - 1).isMenses()) {
            //开始也是月经。去头
            int end = size - 1;
            while (end > 0) {
                if (!mDays.get(end).isMenses()) {
                    break;
                }
                end--;
            }
            count = 0;
            int i = end + 1;
            while (true) {
                i = i % size;
                if (!mDays.get(i).isMenses()) {
                    break;
                }
                count++;
                i++;
            }
            index = end + 1;
        } else {
            index = -1;
            count = 0;
            for (int i = 0; i < size; i++) {
                if (mDays.get(i).isMenses()) {
                    if (index < 0) {
                        index = i;
                    }
                    count++;
                } else if (index >= 0) {
                    break;
                }
            }
        }
        mMensesInfoTemp[0] = index;
        mMensesInfoTemp[1] = count;

        Log.d(TAG, "fillMensesInfo " + Arrays.toString(mMensesInfoTemp));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the view square using the larger of the two resolved sizes.
        int width = Math.max(getMySize(widthMeasureSpec), getMySize(heightMeasureSpec));
        //指定宽高一样
        setMeasuredDimension(width, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float downX = event.getX();
        float downY = event.getY();
        // A touch counts as on the ring when its distance from the center differs from
        // mContentRingRadius by at most mContentRingWidth, a band twice as wide as the drawn ring.
        // Returning true for every action inside it, including the down event, keeps the rest of
        // that gesture coming to this view.
        if (Math.abs(Math.hypot(downX - mCenterX, downY - mCenterY) - mContentRingRadius) <= mContentRingWidth) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int size = mDays.size();
                double minDist = Double.MAX_VALUE;
                final double perAngle = 2 * Math.PI / size;
                for (int i = 0; i < size; i++) {
                    double angle = i * perAngle + mDayOffsetAngle;

                    float cx = (float) (mCenterX + mContentRingRadius * Math.cos(angle));
                    float cy = (float) (mCenterY + mContentRingRadius * Math.sin(angle));

                    double dist = (cx - downX) * (cx - downX) + (cy - downY) * (cy - downY);
                    minDist = dist < minDist ? dist : minDist;

                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps it at 400 pixels, and UNSPECIFIED uses 400;
     * wrap_content with 1080 available therefore gives 400.
     */
    private int getMySize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(400, size);
            } else {
                size = 400;
            }
        }
        return size;
    }

    /**
     * selectDate must be epoch milliseconds as a string, because it is parsed with Long.parseLong.
     */
    public void setData(int intervalDay, int mensesDays, String selectDate, Context context) {


        this.intervalDay =intervalDay;
        this.mensesDate = selectDate;
        // The counter persists across calls, so each call starts from the count saved last time
        // and only ever moves it forward.
        this.cycleCount = SharedPreferencesUtil.getInt(context, "mensesNum", 0);
        cal = Calendar.getInstance();

        cal.setTimeInMillis(Long.parseLong(selectDate));
        cal.add(Calendar.DATE, this.cycleCount * this.intervalDay);

        // For example, with intervalDay 30, if dayBetween gives 70 for selectDate, then cycleCount
        // goes 0 to 1 (40 days) to 2 (10 days) and stops, putting the cycle start 60 days after
        // selectDate.
        while (MyUtils.dayBetween(cal.getTimeInMillis(), Calendar.getInstance().getTimeInMillis()) >= this.intervalDay) {
            // Each pass writes the incremented count to preferences before reading it back, so the
            // stored value and cycleCount stay equal.
            SharedPreferencesUtil.putInt(context, "mensesNum", SharedPreferencesUtil.getInt(context, "mensesNum", 0) + 1);

            this.cycleCount = SharedPreferencesUtil.getInt(context, "mensesNum", 0);
            cal.setTimeInMillis(Long.parseLong(selectDate));
            cal.add(Calendar.DATE, this.cycleCount * this.intervalDay);

        }


        // The rebuilt days start at the computed cycle start, and invalidate schedules onDraw to
        // show them.
        mDays = IDayFactory.createDays(intervalDay, mensesDays, String.valueOf(cal.getTimeInMillis()), context);
        invalidate();
    }

}
