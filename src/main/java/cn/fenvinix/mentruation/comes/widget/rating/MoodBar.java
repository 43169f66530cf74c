/*
 * Horizontal LinearLayout that builds equal-width text faces from MOODS in its constructor. A tap
 * on a face selects it through setSet and then tells the moodChange listener the face's 1-based
 * number.
 */
package cn.fenvinix.mentruation.comes.widget.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five mood faces, numbered 1 to 5 from the left. The chosen face is shown fully, the
 * others faded; 0 means no mood chosen.
 */
public class MoodBar extends LinearLayout {
    private static final String[] MOODS = {"\uD83D\uDE2D", "\uD83D\uDE1F", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE04"};
    private final TextView[] faces = new TextView[MOODS.length];
    /**
     * Holds whatever setSet was last given, including 0 or values outside 1 to 5.
     */
    private int current = 0;
    private moodChange moodChange;

    public MoodBar(Context context) {
        this(context, null);
    }

    public MoodBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MOODS.length; i++) {
            TextView face = new TextView(context);
            face.setText(MOODS[i]);
            face.setTextSize(24);
            face.setGravity(Gravity.CENTER);
            final int num = i + 1;
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting before notifying means getCurrent already returns num inside the
                    // listener.
                    setSet(num);
                    if (moodChange != null) {
                        moodChange.moodNum(num);
                    }
                }
            });
            faces[i] = face;
            // Width 0 with weight 1 splits the row into equal parts.
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSet(0);
    }

    /**
     * Shows mood num without calling the listener.
     */
    public void setSet(int num) {
        current = num;
        for (int i = 0; i < faces.length; i++) {
            // Face i is number i + 1, so setSet(3) shows the third face fully and fades the rest.
            // 0, or any number outside 1 to 5, fades all five.
            faces[i].setAlpha(i + 1 == num ? 1f : 0.35f);
        }
    }

    public int getCurrent() {
        return current;
    }

    public void setPainChange(moodChange moodChange) {
        this.moodChange = moodChange;
    }

    public interface moodChange {
        void moodNum(int num);
    }
}
