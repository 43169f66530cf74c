package cn.fenvinix.mentruation.comes.widget.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of five stars, 1 to 5 from the left. android:tag="menstrual" in the layout gives
 * MenstrualStarView stars (pain); any other tag gives TrafficStarView stars (flow). Each star has
 * its own IRatingView, since an IRatingView only acts on the last view it inflated.
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private final IRatingView[] ratingViews = new IRatingView[STAR_COUNT];
    private int rating = 0;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        boolean menstrual = "menstrual".equals(getTag());
        for (int i = 0; i < STAR_COUNT; i++) {
            ratingViews[i] = menstrual ? new MenstrualStarView() : new TrafficStarView();
            ViewGroup star = ratingViews[i].getRatingView(context, i + 1, STAR_COUNT);
            final int position = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sets the rating to the tapped star and reports new and old values.
                    int old = rating;
                    setRating(position);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(rating, old);
                    }
                }
            });
            addView(star);
        }
        setRating(0);
    }

    /**
     * Shows the rating without calling the listener; stars up to rating are full.
     */
    public void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < STAR_COUNT; i++) {
            ratingViews[i].setCurrentState(i < rating ? IRatingView.STATE_FULL : IRatingView.STATE_NONE, i + 1, STAR_COUNT, rating);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onChange(int rating, int oldRating);
    }
}
