/*
 * Fills the about page with three parts. A toolbar sits below the status bar with a title and a
 * back arrow. A text from user_deal_2 carries two spans from MyUtils.getClickSpan, and the app
 * version name is shown.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseFragment;
import cn.fenvinix.mentruation.comes.utils.MyUtils;

import com.gyf.immersionbar.ImmersionBar;

public class AnoutMeFragment extends BaseFragment {

    @BindView(R.id.one_text)
    TextView oneText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.t2)
    TextView t2;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_about_me;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        //toolBar顶端间距
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbarTitle.setText("关于我们");

        SpannableString spannableString = new SpannableString(getString(R.string.user_deal_2));
        // The spans cover characters 0 to 5 and 7 to 12, leaving index 6 bare. setSpan throws if
        // user_deal_2 is shorter than 13 characters.
        spannableString.setSpan(MyUtils.getClickSpan(getContext(), 0), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(MyUtils.getClickSpan(getContext(), 1), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        oneText.setText(spannableString);
        // Without LinkMovementMethod the text view does not pass taps on to clickable spans.
        oneText.setMovementMethod(LinkMovementMethod.getInstance());
        t2.setText(MyUtils.getAppVersionName(getContext()));
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);//设置导航栏图标
        // Back finishes the host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(view -> getActivity().finish());
    }

    @Override
    protected void finishModule() {

    }
}
