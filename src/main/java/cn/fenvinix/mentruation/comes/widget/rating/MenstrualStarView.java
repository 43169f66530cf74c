/*
 * Supplies the cells of a rating bar, one per position, each inflated from the same layout, and
 * switches its image between the empty and filled menstrual icons as the rating changes.
 * getRatingView must run before setCurrentState, because the latter looks up the image inside the
 * view group that the former stores. Each inflate replaces that stored group, so one instance
 * drives one cell.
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

/**
 * 月经评分
 */
public class MenstrualStarView implements IRatingView {
    ViewGroup mViewGroup;

    @Override
    public void setCurrentState(int state, int position, int ratingViewCount,
                                float rating) {
        //针对不同状态，设置不同的背景和添加动画
        ImageView vStar = mViewGroup.findViewById(R.id.iv_star);
        switch (state) {
            case STATE_NONE:
                vStar.setImageResource(R.mipmap.ic_calendar_menstrual_f);
                break;
            case STATE_HALF:
            case STATE_FULL:
                // Half and full share the filled icon. Only the cell whose position equals the
                // rating pulses, scaling to 1.2 about its centre over 80 ms; with rating 3, only
                // position 3 animates.
                if (rating == position) {
                    ScaleAnimation mScaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mScaleAnimation.setDuration(80);
                    vStar.startAnimation(mScaleAnimation);
                }
                vStar.setImageResource(R.mipmap.ic_calendar_menstrual_t);
                break;
        }
    }

    @Override
    public ViewGroup getRatingView(Context context, int position, int ratingViewCount) {
        mViewGroup = (ViewGroup) View.inflate(context, R.layout.my_rating1, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 spreads the cells evenly across a horizontal LinearLayout parent.
        lp.weight = 1.0f;
        mViewGroup.setLayoutParams(lp);
        return mViewGroup;
    }
}
