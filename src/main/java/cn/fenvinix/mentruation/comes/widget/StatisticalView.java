/*
 * Draws a chart of up to eight recorded periods: a legend with cycle length and day count per slot
 * at the top, and below it one rounded column per slot holding two overlaid bars. setData resets
 * the three eight-slot string arrays, fills them from the list and invalidates. onDraw then reads
 * those arrays on every pass and derives all positions from the current width and height. Slots
 * still holding "--" keep their place but get no bar, and setData also keeps running totals that
 * back the two average getters.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.utils.DisplayUtil;
import cn.fenvinix.mentruation.comes.utils.MyUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Features: Used to show period info.
 * Explain: 用以显示每次的月经周期，持续的天数，还有日期。
 */
public class StatisticalView extends View {
    /**
     * Eight slots each, index 0 first. Values are kept as strings so that the "--" placeholder can
     * mark an empty slot. onDraw skips bars for slots whose text is not all digits.
     */
    private String[] mensesInterval = new String[]{"--", "--", "--", "--", "--", "--", "--", "--"};
    private String[] mensesDays = new String[]{"--", "--", "--", "--", "--", "--", "--", "--"};
    /**
     * Slot 0 shows the fixed label "当前" instead of a date; setData never overwrites it.
     */
    private String[] mensesDate = new String[]{"当前", "--", "--", "--", "--", "--", "--", "--"};

    /**
     * Paint Field
     */
    private Paint textPaint;
    private Paint intervalPaint;
    private Paint dayPaint;
    private float itemMargeX;
    private float itemMargeY;
    private RectF item;
    private int itemCorners;

    /**
     * View Size
     */
    private int width;
    private int height;
    private float roundRectHeight;
    private float roundRectWidth;

    /**
     * Computed once when the view is built, from 14sp. getContext() is usable here because field
     * initializers run after the super constructor.
     */
    private int textSize = DisplayUtil.sp2px(getContext(), 14);
    /**
     * Average info
     */
    private int averageInterval = 0;
    private int averageDay = 0;
    private int itemNum = 0;

    /**
     * Constructors
     *
     * @param context from super.
     */
    public StatisticalView(Context context) {
        super(context);
    }

    /**
     * Constructors
     *
     * @param context    from super.
     * @param attributes from super.
     */
    public StatisticalView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /**
     * Constructors
     *
     * @param context      from super.
     * @param attributes   from super.
     * @param defStyleAttr from super.
     */
    public StatisticalView(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
    }

    /**
     * get Paint
     *
     * @return Paint obj
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    /**
     * Measure call
     *
     * @param widthMeasureSpec  from super.
     * @param heightMeasureSpec from super.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param canvas from super
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is recomputed on each draw, so size changes need no extra handling. For example,
        // width 950 and height 850 give itemMargeX 100, itemMargeY 100 and roundRectHeight 467.5.
        width = getWidth();
        height = getHeight();
        itemMargeX = width / 9.5f;
        itemMargeY = height / 8.5f;
        itemCorners = DisplayUtil.dip2px(getContext(), 30);
        // Integer division: width 1100 gives exactly 50, but width 1110 also gives 50.
        roundRectWidth = width / 22;
        roundRectHeight = height * 0.55f;

//      I. 初始化 Paint
        initPaint();
//      II. 绘制图例
        canvas.drawText("大姨妈周期", itemMargeX / 2, itemMargeY, textPaint);
        canvas.drawText("大姨妈天数", itemMargeX / 2, itemMargeY * 2, textPaint);
        // Columns run right to left: slot 0 sits at eight column steps and each later slot one
        // step further left.
        float mItemMargeX = itemMargeX * 8;
        // i runs from 8 down to 3, so 8 - i covers slots 0 to 5 only. The legend therefore shows
        // the first six slots, while the column loop below covers all eight.
        for (int i = mensesInterval.length; i > 2; i--) {
            canvas.drawText(mensesInterval[8 - i], roundRectWidth / 8 + mItemMargeX, itemMargeY, intervalPaint);
            canvas.drawText(mensesDays[8 - i], roundRectWidth / 8 + mItemMargeX, itemMargeY * 2, dayPaint);
            mItemMargeX -= itemMargeX;
        }
//      III. 绘制表格
//      计算出刻度单位
        Paint roundRectPaint = getPaint();
        roundRectPaint.setColor(Color.parseColor("#F8D2D8"));
        float columnStep = itemMargeX;
        // The column track spans itemMargeY/2 + roundRectHeight, so a value of 60 fills it
        // completely. With itemMargeY 100 and roundRectHeight 467.5, scale is 8.625 and an
        // interval of 28 gives a bar 241.5 px tall.
        float scale = (itemMargeY / 2 + roundRectHeight) / 60;
//      设置一下刻度字体样式
        textPaint.setTypeface(null);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(), 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
//      itemMargeX 可以取中间位置来画透明圆角矩形出来
        itemMargeX = 8 * itemMargeX;
        for (int i = mensesInterval.length; i > 0; i--) {
            this.item = new RectF(itemMargeX, itemMargeY * 3 - itemMargeY / 2, roundRectWidth + itemMargeX, itemMargeY * 3 + roundRectHeight);
            canvas.drawRoundRect(this.item, itemCorners, itemCorners, roundRectPaint);
            canvas.drawText(mensesDate[8 - i], itemMargeX + roundRectWidth / 2, itemMargeY * 3 + roundRectHeight + roundRectWidth, textPaint);
            // "--" fails this match, so empty slots get only the background column and their date
            // label.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher intervalMatcher = pattern.matcher(mensesInterval[8 - i]);
            Matcher dayMatcher = pattern.matcher(mensesDays[8 - i]);
            if (intervalMatcher.matches()) {
                int mInterval = Integer.parseInt(mensesInterval[8 - i]);
                // Values below 6 are raised to 6, keeping every bar at least as tall as 6 scale
                // units so its rounded ends still render.
                mInterval = mInterval < 6 ? 6 : mInterval;
                RectF mR = new RectF(itemMargeX, itemMargeY * 3 + roundRectHeight - mInterval * scale, roundRectWidth + itemMargeX, itemMargeY * 3 + roundRectHeight);
                canvas.drawRoundRect(mR, itemCorners, itemCorners, intervalPaint);
            }
            // The day bar is drawn after the interval bar with the same bottom, so where it is
            // shorter it overlays the lower part of the interval bar.
            if (dayMatcher.matches()) {
                int mDay = Integer.parseInt(mensesDays[8 - i]);
                mDay = mDay < 6 ? 6 : mDay;
                RectF mD = new RectF(itemMargeX, itemMargeY * 3 + roundRectHeight - mDay * scale, roundRectWidth + itemMargeX, itemMargeY * 3 + roundRectHeight);
                canvas.drawRoundRect(mD, itemCorners, itemCorners, dayPaint);
            }
            itemMargeX -= columnStep;
        }
    }

    /**
     * Paint init.
     */
    private void initPaint() {
        // Creates three fresh paints sharing textSize: neutral text for labels, plus one distinct
        // color each for intervals and days. The same colors serve as legend text and bar fill.
        textPaint = getPaint();
        textPaint.setColor(Color.parseColor("#534F4F"));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        intervalPaint = getPaint();
        intervalPaint.setColor(Color.parseColor("#ADA3FF"));
        intervalPaint.setTextAlign(Paint.Align.LEFT);
        intervalPaint.setTextSize(textSize);
        dayPaint = getPaint();
        dayPaint.setColor(Color.parseColor("#FC98AD"));
        dayPaint.setTextAlign(Paint.Align.LEFT);
        dayPaint.setTextSize(textSize);
    }

    /**
     * Sets the period data and accumulates the averages.
     *
     * @param mensesInfo data
     */
    public void setData(List<MensesInfoListBean.ResultBean> mensesInfo) {
        // All arrays and totals are reset first, so a shorter list leaves the remaining slots as
        // "--" rather than keeping old data.
        mensesInterval = new String[]{"--", "--", "--", "--", "--", "--", "--", "--"};
        mensesDays = new String[]{"--", "--", "--", "--", "--", "--", "--", "--"};
        mensesDate = new String[]{"当前", "--", "--", "--", "--", "--", "--", "--"};
        averageInterval = 0;
        averageDay = 0;
        itemNum = 0;
        for (int i = 0; i < mensesInfo.size(); i++) {
            // Only the first eight entries are used; later ones are ignored for both display and
            // averages.
            if (i == 8) {
                break;
            }
            mensesInterval[i] = String.valueOf(mensesInfo.get(i).getInterval());
            mensesDays[i] = String.valueOf(mensesInfo.get(i).getDays());
            if (i > 0) {
                // Dates are formatted as month-day; slot 0 keeps its fixed label.
                mensesDate[i] = MyUtils.timeStampDate(mensesInfo.get(i).getMensesDate(), "MM-dd");
            }
            averageInterval += mensesInfo.get(i).getInterval();
            averageDay += mensesInfo.get(i).getDays();
            // Ends as the number of slots filled, for example 3 for a three-item list or 8 for any
            // longer list.
            itemNum = i + 1;
        }
        invalidate();
    }

    /**
     * @return getAverageInterval
     */
    public int getAverageInterval() {
        if (itemNum == 0) {
            return 0;
        }
        // Integer division truncates: intervals 28, 30 and 29 give 87 / 3 = 29, and day counts 5
        // and 6 give 11 / 2 = 5.
        return averageInterval / itemNum;
    }

    /**
     * @return getAverageDay
     */
    public int getAverageDay() {
        if (itemNum == 0) {
            return 0;
        }
        return averageDay / itemNum;
    }
}
