package cn.fenvinix.mentruation.comes.widget.rating;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 评分能带代理
 */

public interface IRatingView {
    /**
     * 评分能带无
     */
    final int STATE_NONE = 0;
    /**
     * 评分能带一半
     */

    final int STATE_HALF = 1;
    /**
     * 评分能带满
     */

    final int STATE_FULL = 2;

    /**
     * 以默认状态的方式显示评分能带
     *
     * @param context
     * @param position：当前评分能带在所有评分能带中的位置
     * @param ratingViewCount：评分能带中的评分能带数量
     * @return
     */
    public ViewGroup getRatingView(Context context, int position, int ratingViewCount);

    /**
     * 设置评分能带的状态
     *
     * @param state：状态值
     * @param position：当前评分能带在所有评分能带中的位置
     * @param ratingViewCount：评分能带中的评分能带数量
     * @param rating：当前的评分
     */
    public void setCurrentState(int state, int position, int ratingViewCount, float rating);
}
