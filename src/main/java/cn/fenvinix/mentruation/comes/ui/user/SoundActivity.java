/*
 * Shows a one-entry list of reminder sounds under a toolbar and, on back navigation, hands the
 * caller's position back as the result code. launch stores posi in the Intent. initView reads it
 * and wires up the toolbar. initData builds an inline adapter over a fixed string array.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class SoundActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sound_list)
    ListView soundList;

    private int posi;

    /**
     * posi travels as the "posi" extra and is returned unchanged through setResult when the user
     * navigates back.
     */
    public static void launch(Context mContext, int posi){
        Intent intent = new Intent(mContext,SoundActivity.class);
        intent.putExtra("posi",posi);
        mContext.startActivity(intent);
    }
    @Override
    protected int bindLayoutId() {
        return R.layout.activity_sound;
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posi is passed as the result code itself, not as an extra. It is read below in
                // initView, before any click can happen, so this listener sees the launched value.
                setResult(posi);
                finish();
            }
        });
        toolbarTitle.setText("选择提醒铃声");

        // Without the extra posi becomes -1, which equals Activity.RESULT_OK when used as the
        // result code.
        posi = getIntent().getIntExtra("posi",-1);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        String[] texts = {"系统默认提示音"};

        // getView inflates a new row on every call and ignores convertView. With a single entry
        // that is one row.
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

                View view = View.inflate(SoundActivity.this, R.layout.layout_sound_list_item,null);
                TextView soundName = view.findViewById(R.id.sound_item);
                soundName.setText(texts[position]);
                return view;
            }
        };

        soundList.setAdapter(adapter);
    }
}
