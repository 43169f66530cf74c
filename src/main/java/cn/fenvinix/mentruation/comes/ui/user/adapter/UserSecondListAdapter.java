/*
 * Fills one section of the user page from fixed arrays picked by type: 1 gives two rows that open
 * period or reminder settings, 2 gives one fingerprint row with a switch, and 3 gives two rows
 * that open the about page or the help page. The type given to the constructor selects the layout
 * in onCreateViewHolder, the arrays in onBindViewHolder and the count in getItemCount, so
 * positions stay within the matching arrays. The fingerprint switch stores its state under the
 * preference key "FingerManager" and is only stored as on after FingerManager.checkSupport reports
 * support.
 */
package cn.fenvinix.mentruation.comes.ui.user.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.ui.splash.LoginActivity;
import cn.fenvinix.mentruation.comes.ui.user.MyFragmentActivity;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.codersun.fingerprintcompat.FingerManager;
import com.suke.widget.SwitchButton;

public class UserSecondListAdapter extends RecyclerView.Adapter<UserSecondListAdapter.ViewHolder> {
    /*数据获取的参数决定使用了哪一个数组以及列表项所用layout*/
    private Integer type;
    /**
     * Used for preference reads and writes, toasts and launching screens.
     */
    private Context context;
    /**
     * Holds the view inflated by the latest onCreateViewHolder call and is read only there.
     */
    private View view;
    /*列表文字*/
    private String[] str1={"经期设置","提醒设置"};
    private String[] str2={"指纹识别"};
    private String[] str3={"关于我们","帮助与反馈"};
    /*列表图标*/
    private Integer[] img1 ={R.mipmap.ic_user_list_set_day,R.mipmap.ic_user_list_remind};
    private Integer[] img2 ={R.mipmap.ic_user_list_h};
    private Integer[] img3 ={R.mipmap.ic_user_list_about_we,R.mipmap.ic_user_list_opinion};

    public UserSecondListAdapter(Context context, Integer type) {
        this.type = type;
        this.context = context;
    }

    @NonNull
    @Override
    public UserSecondListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Types 1 and 3 share the plain row layout, and type 2 uses the layout with a switch. Any
        // other type gets a count of 0, so no holder is asked for.
        switch (type){
            case 1:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_user_second_item, viewGroup, false);
                return new ViewHolder(view);
            case 2:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_user_second_type_item, viewGroup, false);
                return new ViewHolder(view);
            case 3:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_user_second_item, viewGroup, false);
                return new ViewHolder(view);
            default:
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        switch (type){
            case 1:
                viewHolder.secondImg.setImageResource(img1[position]);
                viewHolder.secondText.setText(str1[position]);
                // Only the first type 1 row fills the hint text, using the cycle stored under
                // "interval". A stored 28 gives "周期28天", and with nothing stored the default
                // "interval_null" appears in its place.
                if (position==0){
                    viewHolder.hideText.setText("周期"+SharedPreferencesUtil.getString(context,"interval","interval_null")+"天");
                }
                // The bound position is captured: 0 opens the "SET_DAY" screen and any other
                // position opens "SET_REMIND".
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            MyFragmentActivity.launch(context, "SET_DAY");
                        }else {
                            MyFragmentActivity.launch(context, "SET_REMIND");
                        }
                    }
                });
                break;
            case 2:
                viewHolder.secondImg.setImageResource(img2[position]);
                viewHolder.secondText.setText(str2[position]);
                viewHolder.hideText.setText("指纹只对本机有效");
                // The switch starts from the stored flag, and is off when nothing is stored.
                viewHolder.switchBnt.setChecked(SharedPreferencesUtil.getBoolean(context, "FingerManager", false));
                viewHolder.switchBnt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // Turning the switch on stores nothing until support is confirmed, while
                        // turning it off stores false at once.
                        if (isChecked){
                            //判断手机版本低于6.0
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // On API 23 and later, only the SUPPORT result writes true; the
                                // other two results show a warning and switch back off.
                                switch (FingerManager.checkSupport(context)) {
                                    case DEVICE_UNSUPPORTED:
                                        showToast("您的设备不支持指纹");
                                        // The reset is posted so that it runs after this callback
                                        // returns, instead of changing the switch from inside its
                                        // own change event.
                                        view.post(() -> view.setChecked(false));
                                        break;
                                    case SUPPORT_WITHOUT_DATA:
                                        showToast("请在系统录入指纹后再开启");
                                        view.post(() -> view.setChecked(false));
                                        break;
                                    case SUPPORT:
                                        SharedPreferencesUtil.putBoolean(context, "FingerManager", true);
                                        break;
                                }

                            } else {
                                showToast("系统版本过低,无法使用此功能");
                                view.post(() -> view.setChecked(false));
                            }
                        }else {
                            SharedPreferencesUtil.putBoolean(context, "FingerManager", false);
                        }
                    }
                });
                break;
            case 3:
                viewHolder.secondImg.setImageResource(img3[position]);
                viewHolder.secondText.setText(str3[position]);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0){
                            MyFragmentActivity.launch(context, "ABOUT_ME");
                        }else{
                            // Help needs a stored token: getToken returns the "token_null" default
                            // when none is stored, and in that case the user is sent to
                            // LoginActivity instead.
                            if (!SharedPreferencesUtil.getToken(context, "token", "token_null").equals("token_null")){
                                MyFragmentActivity.launch(context, "HELPING");
                            }else {
                                LoginActivity.launch(context);
                            }
                        }

                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Gives 2 rows for type 1, 1 for type 2, 2 for type 3 and none for any other value.
        switch (type){
            case 1:
                return str1.length;
            case 2:
                return str2.length;
            case 3:
                return str3.length;
            default:
                return 0;
        }

    }


    /**
     * Only the type 2 binding reads switchBnt, and type 3 never reads hideText, so those lookups
     * go unused on rows that don't need them.
     */
    public class ViewHolder extends BaseViewHolder {
        private final ImageView secondImg;
        private final TextView secondText;
        private final TextView hideText;
        private final SwitchButton switchBnt;

        public ViewHolder(View view) {
            super(view);
            secondImg = itemView.findViewById(R.id.second_img);
            secondText = itemView.findViewById(R.id.second_text);
            hideText = itemView.findViewById(R.id.hide_text);
            switchBnt = itemView.findViewById(R.id.ll_ss);
        }

    }

    private void showToast(String str){
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }
}
