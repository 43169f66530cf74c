/*
 * Hosts the app's two main pages in a ViewPager, with page 0 a HomeFragment and page 1 a
 * CalendarFragment, under a custom toolbar whose title and right icon follow the visible page.
 * initView builds the pager, wires the page-change listener and connects the calendar's year
 * callback to the toolbar title. initData may then show a dialog that leads to a request for the
 * storage read and write permissions. The right toolbar icon toggles between the two pages and the
 * left icon opens the user screen.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.util.Calendar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.ui.dialog.RequestPermissionDialog;
import cn.fenvinix.mentruation.comes.ui.user.UserActivity;
import cn.fenvinix.mentruation.comes.utils.IntentUtils;
import cn.fenvinix.mentruation.comes.utils.NetUtils;
import cn.fenvinix.mentruation.comes.utils.SPUtils;
import cn.fenvinix.mentruation.comes.widget.ViewPagerScroller;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {


    @BindView(R.id.toolbar_left_img_h)
    ImageView toolbarLeftImgH;
    @BindView(R.id.toolbar_title_h)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img_h)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_h)
    Toolbar toolbar;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;

    /**
     * Read once in initView, so switching to the calendar shows the year as of that moment rather
     * than re-reading it; only the calendar's year callback changes the title to another year.
     */
    private Calendar instance;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        isImmersionBar(true);
        // Top padding equal to the status bar height keeps the toolbar's icons and title below the
        // status bar.
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        // The pages are built once and returned by index. Position 1 must stay a CalendarFragment
        // because of the cast below. After a restore the pager shows the calendar page the
        // FragmentManager kept (under the pager's tag), so that one gets the year listener.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment keptCalendar = supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.home_viewpager + ":1");
        final Fragment[] mFragments = new Fragment[]{new HomeFragment(), keptCalendar != null ? keptCalendar : new CalendarFragment()};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed and the
        // other fragment stays at most started; getItem returns the same instance from the array
        // every time, and the count is fixed at two.
        homeViewpager.setAdapter(new FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });

        instance = Calendar.getInstance();
        // Keeps the toolbar in step with swipes; onViewClicked sets the same icon and title pairs
        // for button taps, so a change to one place should be mirrored in the other.
        homeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        toolbarRightImg.setImageResource(R.mipmap.ic_circle_list);
                        toolbarTitle.setText("首页");
                        break;
                    case 1:
                        toolbarRightImg.setImageResource(R.mipmap.ic_home_list);
                        toolbarTitle.setText(String.valueOf(instance.get(Calendar.YEAR)));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CalendarFragment calendarFragment = (CalendarFragment) mFragments[1];

        // Whenever the calendar reports a year, the title is replaced with it, overriding the year
        // from instance that onPageSelected shows.
        calendarFragment.setYearChangeListener(new CalendarFragment.YearChangeListener() {
            @Override
            public void change(String year) {
                toolbarTitle.setText(year);
            }
        });
    }

    @Override
    protected void initData() {
        // The stored NEXT_PERMISSIONS_TIME defaults to one millisecond before now, so with nothing
        // saved the time check passes and the dialog depends only on a storage permission still
        // being missing; a saved future time postpones it until then.
        if (SPUtils.getInstance().getLong("NEXT_PERMISSIONS_TIME", System.currentTimeMillis() - 1) <= System.currentTimeMillis()
                && checkAndRequestPermission().size() != 0) {
            RequestPermissionDialog requestPermissionDialog = new RequestPermissionDialog(this, new RequestPermissionDialog.AgreeListener() {
                @Override
                public void onAgree() {
                        // Permissions are checked again at the moment of agreement, so only those
                        // still missing then are requested.
                        RequestPermission(checkAndRequestPermission());
                }
            });
            // Not cancelable, so the back key does not dismiss the dialog.
            requestPermissionDialog.setCancelable(false);
            requestPermissionDialog.show();
        }
    }


    @Override
    protected void finishModule() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the no-network toast appears again each time the activity
        // returns to the foreground while offline.
        if (!NetUtils.isAvailable(this)) {
            toast("无网络连接");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this activity; control passes
        // to IntentUtils.goHome instead.
        IntentUtils.goHome(this);
    }

    @OnClick({R.id.toolbar_left_img_h, R.id.toolbar_right_img_h})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_img_h:
                UserActivity.launch(this);
                break;
            case R.id.toolbar_right_img_h:
                // From page 0 this moves to the calendar, and from any other page it goes back to
                // home; setCurrentItem also fires onPageSelected when the page changes, which sets
                // the same icon and title again.
                if (homeViewpager.getCurrentItem() == 0) {
                    homeViewpager.setCurrentItem(1);
                    toolbarRightImg.setImageResource(R.mipmap.ic_home_list);
                    toolbarTitle.setText(String.valueOf(instance.get(Calendar.YEAR)));
                } else {
                    homeViewpager.setCurrentItem(0);
                    toolbarRightImg.setImageResource(R.mipmap.ic_circle_list);
                    toolbarTitle.setText("首页");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动态设置ViewPager切换速度
     */
    private void setViewPagerDuration() {
        try {
            // Reflection swaps ViewPager's private mScroller for a ViewPagerScroller with an
            // accelerating interpolator, then sets its duration to 2000. If the field cannot be
            // found, the exception is printed and the pager keeps its default scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(homeViewpager.getContext(), new AccelerateInterpolator());
            field.set(homeViewpager, scroller);
            //在这里设置ViewPager的间隔时间
            scroller.setmDuration(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<String> checkAndRequestPermission() {
        // Returns the storage permissions not yet granted, read before write; an empty list means
        // both are held.
        List<String> mStringList = new ArrayList<>();
        // 检查该权限是否已经获取
        int readState = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeState = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
        if (readState != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            mStringList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeState != PackageManager.PERMISSION_GRANTED) {
            mStringList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return mStringList;
    }

    public void RequestPermission(List<String> stringList) {
        // An empty list makes no request; otherwise all names go into one request with code 1024,
        // which identifies it in the permission result callback.
        if (stringList.size() != 0) {
            String[] strings = new String[stringList.size()];
            stringList.toArray(strings);
            requestPermissions(strings, 1024);
        }
    }
}
