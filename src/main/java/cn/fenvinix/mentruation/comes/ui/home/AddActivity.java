/*
 * Shows a DaySetFragment inside the activity_add layout, with dark status-bar icons, and ignores
 * the back button so the user stays on this screen.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import androidx.fragment.app.FragmentManager;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.ui.user.fragment.DaySetFragment;

import com.gyf.immersionbar.ImmersionBar;

public class AddActivity extends BaseActivity{

    private FragmentManager supportFragmentManager;
    private DaySetFragment daySetFragment;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initView() {

        // Status-bar text and icons are drawn dark, and init applies the setting to this activity.
        ImmersionBar.with(AddActivity.this)
                .statusBarDarkFont(true)
                .init();
        supportFragmentManager = getSupportFragmentManager();
        daySetFragment = new DaySetFragment(true);
        // replace removes any fragment already in the framelayout container, and commit schedules
        // the transaction rather than running it at once.
        supportFragmentManager.beginTransaction()
                .replace(R.id.framelayout, daySetFragment)
                .commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void finishModule() {

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
}
