/*
 * Supplies the rating-bar cells for traffic, one per position, each inflated from a shared layout,
 * and toggles between the empty and filled traffic icons. getRatingView stores the inflated group
 * that setCurrentState later searches, so it has to be called first. Every new inflate replaces
 * that group, which ties one instance to a single cell.
 */
package cn.fenvinix.mentruation.comes.widget.rating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenvinix.mentruation.comes.R;

public class TrafficStarView implements IRatingView {
    ViewGroup mViewGroup;

    @Override
    public void setCurrentState(int state, int position, int ratingViewCount,
                                float rating) {
        //针对不同状态，设置不同的背景和添加动画
        ImageView vStar = mViewGroup.findViewById(R.id.iv_star);
        switch (state) {
            case STATE_NONE:
                vStar.setImageResource(R.mipmap.ic_calendar_traffic_f);
                break;
            case STATE_HALF:
            case STATE_FULL:
                // The filled icon covers both half and full. The cell at the rating's position
                // also grows to 1.2 about its centre for 80 ms; with rating 2, only position 2
                // pulses.
                if (rating == position) {
                    ScaleAnimation mScaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mScaleAnimation.setDuration(80);
                    vStar.startAnimation(mScaleAnimation);
                }
                vStar.setImageResource(R.mipmap.ic_calendar_traffic_t);
                break;
        }
    }

    @Override
    public ViewGroup getRatingView(Context context, int position, int ratingViewCount) {
        mViewGroup = (ViewGroup) View.inflate(context, R.layout.my_rating1, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Giving each cell weight 1 shares the width of a horizontal LinearLayout equally among
        // them.
        lp.weight = 1.0f;
        mViewGroup.setLayoutParams(lp);
        return mViewGroup;
    }
}
