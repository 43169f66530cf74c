/*
 * Connects a CalendarFragment to its inflated layout using Butter Knife. The constructor looks up
 * each view by id in the given source view and stores it in one of the fragment's fields. It also
 * attaches debouncing click listeners, and all of them forward to the fragment's single
 * onViewClicked(View). The four clicked views are also kept in this object so that unbind can
 * detach their listeners later. unbind may run only once per binding, and afterwards the
 * fragment's view fields are null again.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.widget.rating.MoodBar;
import cn.fenvinix.mentruation.comes.widget.rating.MyRatingBar;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CalendarFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.startToday.
   */
  private View startTodayView;

  private View startMonthView;

  private View sexImgView;

  private View symptomImgView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, so the layout must keep every id and type listed here.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", MonthCalendar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.start_today, "field 'startToday' and method 'onViewClicked'");
    target.startToday = Utils.castView(view, R.id.start_today, "field 'startToday'", ImageView.class);
    startTodayView = view;
    // All four listeners call the same onViewClicked, so the fragment tells the taps apart by the
    // clicked view's id; the debouncing base class ignores further clicks until it re-enables
    // itself rather than delivering each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowBar = Utils.findRequiredViewAsType(source, R.id.calendar_flow_bar, "field 'flowBar'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.start_month, "field 'startMonth' and method 'onViewClicked'");
    target.startMonth = Utils.castView(view, R.id.start_month, "field 'startMonth'", TextView.class);
    startMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noFuture = Utils.findRequiredViewAsType(source, R.id.no_future, "field 'noFuture'", TextView.class);
    target.futureText = Utils.findRequiredViewAsType(source, R.id.future_text, "field 'futureText'", TextView.class);
    target.flowLayout1 = Utils.findRequiredViewAsType(source, R.id.flow_layout_1, "field 'flowLayout1'", RelativeLayout.class);
    target.calendarPainBar = Utils.findRequiredViewAsType(source, R.id.calendar_pain_bar, "field 'calendarPainBar'", MyRatingBar.class);
    target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.flow_layout_2, "field 'flowLayout2'", RelativeLayout.class);
    target.moodRatingBar = Utils.findRequiredViewAsType(source, R.id.mood_rating_bar, "field 'moodRatingBar'", MoodBar.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.symptomText = Utils.findRequiredViewAsType(source, R.id.symptom_text, "field 'symptomText'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", WeekBar.class);
    // The sex and symptom images have no field on the fragment; they are looked up only to receive
    // the click handler, and only this class holds them, for unbinding.
    view = Utils.findRequiredView(source, R.id.sex_img, "method 'onViewClicked'");
    sexImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.symptom_img, "method 'onViewClicked'");
    symptomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind fails here instead of running into the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.contentLayout = null;
    target.startToday = null;
    target.flowBar = null;
    target.startMonth = null;
    target.noFuture = null;
    target.futureText = null;
    target.flowLayout1 = null;
    target.calendarPainBar = null;
    target.flowLayout2 = null;
    target.moodRatingBar = null;
    target.sexText = null;
    target.symptomText = null;
    target.week = null;

    // Listeners are detached before the references are dropped so the views stop holding the
    // anonymous listeners, which capture the fragment.
    startTodayView.setOnClickListener(null);
    startTodayView = null;
    startMonthView.setOnClickListener(null);
    startMonthView = null;
    sexImgView.setOnClickListener(null);
    sexImgView = null;
    symptomImgView.setOnClickListener(null);
    symptomImgView = null;
  }
}
