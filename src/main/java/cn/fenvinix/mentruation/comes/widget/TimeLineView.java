/*
 * Draws one segment of a vertical timeline inside a row, centered on the view: nothing, a start
 * stub, a middle node, or an end node. The modes are mutually exclusive, are set from XML or by
 * the setters, and each setter redraws. Nodes are stroke-only circles of radius circleSize, with
 * lines running up and/or down to the view's edges.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.fenvinix.mentruation.comes.R;

/**
 * 经期时间线
 */
public class TimeLineView extends View {

    private int width;
    private int height;
    /**
     * Circle radius in raw pixels, not scaled by density.
     */
    private float circleSize = 12.0f;
    private boolean firstDraw;
    private boolean middleDraw;
    private boolean lastDraw;

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineView);
            firstDraw = typedArray.getBoolean(R.styleable.TimeLineView_line_first, false);
            middleDraw = typedArray.getBoolean(R.styleable.TimeLineView_line_middle, false);
            lastDraw = typedArray.getBoolean(R.styleable.TimeLineView_line_last, false);
            typedArray.recycle();
        }
        // If XML sets several flags, these checks keep the earliest in the order first, middle,
        // last. For example, line_first with line_last leaves only firstDraw true, and line_middle
        // with line_last leaves only middleDraw.
        if (firstDraw) {
            middleDraw = false;
            lastDraw = false;
        }
        if (middleDraw) {
            firstDraw = false;
            lastDraw = false;
        }
        if (lastDraw) {
            firstDraw = false;
            middleDraw = false;
        }
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.parseColor("#FD75A0"));
        // Bounds of the circle around the center; its top and bottom are where the vertical lines
        // attach.
        final RectF circleRect = new RectF(centerX - circleSize, centerY - circleSize, centerX + circleSize, centerY + circleSize);
        // First mode draws no circle, only a line from just above the center down to the bottom
        // edge.
        if (firstDraw) canvas.drawLine(centerX, circleRect.top, centerX, height, paint);
        if (middleDraw) {
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleSize, paint);
            // Middle mode links the circle to both the top and bottom edges; last mode below links
            // it to the top only.
            canvas.drawLine(centerX, circleRect.top, centerX, 0, paint);
            canvas.drawLine(centerX, circleRect.bottom, centerX, height, paint);
        }
        if (lastDraw) {
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleSize, paint);
            canvas.drawLine(centerX, circleRect.top, centerX, 0, paint);
        }
    }

    public void setFirstDraw() {
        firstDraw = true;
        middleDraw = false;
        lastDraw = false;
        invalidate();
    }

    public void setMiddleDraw() {
        firstDraw = false;
        middleDraw = true;
        lastDraw = false;
        invalidate();
    }

    public void setLastDraw() {
        firstDraw = false;
        middleDraw = false;
        lastDraw = true;
        invalidate();
    }

    /**
     * Clears all modes, so the next draw shows nothing.
     */
    public void cancel() {
        firstDraw = false;
        middleDraw = false;
        lastDraw = false;
        invalidate();
    }
}
