/*
 * Lets the user tick days of the week and returns the choice to the caller as a seven-element
 * boolean array. initData creates the array and a list adapter that draws each row from it. Item
 * clicks flip the row's check view and write the new state back into the array. The confirm button
 * packs the array into the result Intent. The array is indexed from Sunday (0) to Saturday (6) and
 * is the state shared by the adapter, the click handler and the result.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.widget.ImageViewCheckable;

import com.gyf.immersionbar.ImmersionBar;

public class WeekActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.week_list)
    ListView weekList;
    @BindView(R.id.week_success)
    Button weekSuccess;

    /**
     * Same length and order as the day labels in initData. It starts all false on every launch, so
     * earlier choices are not shown again.
     */
    private boolean[] weekIsChecked;


    @Override
    protected void initView() {
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        // Backing out finishes without calling setResult, so the caller gets the default canceled
        // result and no array.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("重复");

    }

    @Override
    protected void initData() {
        String[] texts = {"周日","周一","周二","周三","周四","周五","周六"};

        weekIsChecked = new boolean[]{false, false, false, false, false, false, false};

        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return texts.length;
            }

            @Override
            public Object getItem(int position) {
                return texts[position];
            }

            @Override
            public long getItemId(int position) {
                return texts.length;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(WeekActivity.this,R.layout.layout_week_list_item,null);
                TextView dayName = view.findViewById(R.id.day_name);
                dayName.setText(texts[position]);
                ((ImageViewCheckable) view.findViewById(R.id.check_button)).setChecked(weekIsChecked[position]);
                return view;
            }
        };

        weekList.setAdapter(adapter);
        weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageViewCheckable check = view.findViewById(R.id.check_button);
                // The view toggles first and the array copies its new state. For example, tapping
                // the third row (position 2) twice leaves weekIsChecked[2] false again.
                check.setChecked(!check.isChecked());
                weekIsChecked[position] = check.isChecked();
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_week;
    }

    @Override
    protected void finishModule() {

    }

    @OnClick(R.id.week_success)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("weekCheck",weekIsChecked);
        // Result code 1 equals Activity.RESULT_FIRST_USER. The caller must read the boolean array
        // under the "weekCheck" key.
        setResult(1,intent);
        finish();
    }
}
