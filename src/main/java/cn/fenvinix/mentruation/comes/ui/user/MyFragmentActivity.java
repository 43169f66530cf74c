/*
 * Shows one settings-style screen chosen by a string extra. launch puts the name into the Intent,
 * and initView reads it back and swaps the matching fragment into the framelayout container. There
 * are four recognised names, each tied to one fragment class. The other lifecycle hooks do nothing
 * here.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.ui.user.fragment.AnoutMeFragment;
import cn.fenvinix.mentruation.comes.ui.user.fragment.DaySetFragment;
import cn.fenvinix.mentruation.comes.ui.user.fragment.HelpFragment;
import cn.fenvinix.mentruation.comes.ui.user.fragment.RemindSetFragment;

import com.gyf.immersionbar.ImmersionBar;

public class MyFragmentActivity extends BaseActivity {
    /**
     * These are the only names initView recognises, and it compares them verbatim, so callers of
     * launch must pass one of these exact strings.
     */
    private static final String SET_DAY = "SET_DAY";

    private static final String SET_REMIND = "SET_REMIND";

    private static final String ABOUT_ME = "ABOUT_ME";

    private static final String HELPING = "HELPING";

    private String fragmentName;

    private FragmentManager supportFragmentManager;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_my_fragment;
    }

    @Override
    protected void finishModule() {

    }

    /**
     * The "fragmentName" extra key must match the key read in initView. mContext must be able to
     * start activities.
     */
    public static void launch(Context mContext,String fragmentName){
        Intent intent = new Intent(mContext,MyFragmentActivity.class);
        intent.putExtra("fragmentName",fragmentName);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // A name outside the four constants matches no case, so the container stays empty. A
        // missing extra yields null, and a switch on a null String throws NullPointerException.
        fragmentName = getIntent().getStringExtra("fragmentName");
        supportFragmentManager = getSupportFragmentManager();

        switch (fragmentName){
            case SET_DAY:
                // Each branch uses replace rather than add, so any fragment already in the
                // container is removed before the new one is shown.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.framelayout,new DaySetFragment(false)).commit();
                break;
            case SET_REMIND:
                supportFragmentManager.beginTransaction()
                        .replace(R.id.framelayout,new RemindSetFragment()).commit();
                break;
            case ABOUT_ME:
                supportFragmentManager.beginTransaction()
                        .replace(R.id.framelayout,new AnoutMeFragment()).commit();
                break;
            case HELPING:
                supportFragmentManager.beginTransaction()
                        .replace(R.id.framelayout,new HelpFragment()).commit();
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
