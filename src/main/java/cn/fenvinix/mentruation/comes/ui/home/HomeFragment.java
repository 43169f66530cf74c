package cn.fenvinix.mentruation.comes.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpFragment;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;
import cn.fenvinix.mentruation.comes.ui.home.adapter.HomeMensesAdapter;
import cn.fenvinix.mentruation.comes.ui.home.mvp.HomeContract;
import cn.fenvinix.mentruation.comes.ui.home.mvp.HomeModelImpl;
import cn.fenvinix.mentruation.comes.ui.home.mvp.HomePresenterImpl;
import cn.fenvinix.mentruation.comes.utils.ListDataSave;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;
import cn.fenvinix.mentruation.comes.widget.FlowLayout;
import cn.fenvinix.mentruation.comes.widget.ciecle.CirclesView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page: the cycle ring, its legend, the "period came" button and the record timeline, latest
 * record first. Data is reloaded every time the page is shown.
 */
public class HomeFragment extends BaseMvpFragment<HomeModelImpl, HomePresenterImpl> implements HomeContract.HomeView {
    @BindView(R.id.share_main)
    ImageView shareMain;
    @BindView(R.id.home_circle)
    CirclesView homeCircle;
    @BindView(R.id.circle_layout)
    ConstraintLayout layout;
    @BindView(R.id.flowt)
    FlowLayout mFlowLayout;
    @BindView(R.id.menses_comes)
    Button addMensesBtn;
    @BindView(R.id.menses_recycler)
    RecyclerView mensesRecycler;
    @BindView(R.id.swiprefresh)
    SwipeRefreshLayout swiprefresh;

    /**
     * The list given to the adapter; every reload refills this same instance.
     */
    private List<MensesInfoListBean.ResultBean> beans = new ArrayList<>();
    private HomeMensesAdapter adapter;
    /**
     * Parameters of the info and list requests, built in loadingFace.
     */
    private HashMap<String, Object> listMap;
    private boolean loggedIn;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mensesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeMensesAdapter(beans);
        mensesRecycler.setAdapter(adapter);
        // Only row 0 shows the edit icon (right_img); it hands the list to MensesDataActivity.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().postSticky(new ArrayList<>(beans));
                MensesDataActivity.launch(getContext());
            }
        });
        swiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loggedIn) {
                    reload();
                } else {
                    swiprefresh.setRefreshing(false);
                }
            }
        });
        addMensesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMenses();
            }
        });
        shareMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
    }

    @Override
    public void loadingFace() {
        listMap = new HashMap<>();
        listMap.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
        listMap.put("deviceModel", Api.DEVICE_MODEL);
        listMap.put("deviceType", "ANDROID");
        listMap.put("packageName", getContext().getPackageName());
        listMap.put("uuid", UUidUtils.getOaid() + "");
        listMap.put("version", MyUtils.getAppVersionName(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        drawCircle();
        // Logged in means a stored token other than the "token_null" default.
        loggedIn = !SharedPreferencesUtil.getToken(getContext(), "token", "token_null").equals("token_null");
        if (loggedIn) {
            listMap.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
            reload();
        }
    }

    private void reload() {
        presenter.requestInfoData(listMap);
        presenter.requestMensesList(listMap);
    }

    /**
     * Draws the ring from the stored profile, with the same defaults CalendarFragment uses.
     */
    private void drawCircle() {
        String days = SharedPreferencesUtil.getString(getContext(), "days", "4");
        String interval = SharedPreferencesUtil.getString(getContext(), "interval", "25");
        String lastMensesDate = SharedPreferencesUtil.getString(getContext(), "lastMensesDate", "" + new Date().getTime());
        homeCircle.setData(Integer.parseInt(interval), Integer.parseInt(days), lastMensesDate, getContext());
    }

    /**
     * Adds a record starting today (local midnight) with the stored period length.
     */
    private void addMenses() {
        if (!loggedIn) {
            toast("登录后为您记录到云端");
            return;
        }
        // The device fields and the accountId (refreshed in onResume) of the list requests.
        HashMap<String, Object> map = new HashMap<>(listMap);
        map.put("days", Integer.parseInt(SharedPreferencesUtil.getString(getContext(), "days", "4")));
        map.put("mensesDate", MyUtils.formattingTime(new Date().getTime()).getTime());
        presenter.requestMensesAdd(map);
    }

    @Override
    public void resultInfoData(UserInfoBean bean) {
        // An account without a profile (interval 0) keeps the local values; 0 would stall the ring.
        if (bean.isSuccess() && bean.getResult() != null && bean.getResult().getInterval() > 0) {
            UserInfoBean.ResultBean result = bean.getResult();
            // mensesNum counts whole cycles past lastMensesDate; drawCircle counts it again from 0
            // for the stored values (they may have changed here or on another screen).
            SharedPreferencesUtil.putInt(getContext(), "mensesNum", 0);
            SharedPreferencesUtil.putString(getContext(), "interval", String.valueOf(result.getInterval()));
            SharedPreferencesUtil.putString(getContext(), "days", String.valueOf(result.getDays()));
            SharedPreferencesUtil.putString(getContext(), "lastMensesDate", String.valueOf(result.getLastMensesDate()));
            drawCircle();
        }
    }

    @Override
    public void resultMensesListData(MensesInfoListBean bean) {
        swiprefresh.setRefreshing(false);
        if (!bean.isSuccess()) {
            return;
        }
        List<MensesInfoListBean.ResultBean> list = bean.getResult();
        // The server sends oldest first; the timeline and the calendar painter want latest first.
        Collections.reverse(list);
        beans.clear();
        beans.addAll(list);
        adapter.notifyDataSetChanged();
        new ListDataSave(getContext(), "mensesData").setDataList("menses", beans);
        if (beans.size() == 0) {
            // Logged in with no records: ask for the first period.
            startActivity(new Intent(getContext(), AddActivity.class));
        }
    }

    @Override
    public void resultMensesAdd(MensesInfoBean bean) {
        if (bean.isSuccess()) {
            toast("记录成功");
            reload();
        } else {
            toast(bean.getErrorMsg());
        }
    }

    @Override
    public void resultMensesDelete(MensesInfoBean bean) {
        if (bean.isSuccess()) {
            reload();
        }
    }

    @Override
    public void resultMensesUpdate(MensesInfoBean bean) {
        if (bean.isSuccess()) {
            reload();
        }
    }

    @Override
    protected void finishModule() {

    }

    @Override
    public BasePresenter initPresenter() {
        return new HomePresenterImpl();
    }
}
