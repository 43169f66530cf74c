/*
 * Shows seven fixed symptom groups for the user to pick from, and returns the picked names joined
 * by commas. initView builds the groups with createData and reads the "ssymptom" extra as a
 * comma-separated list. It marks each name that matches a predefined entry and puts each
 * unmatched, non-empty name into the seventh group. It then hands the list to SymptomFirstAdapter.
 * Clear and commit clicks arrive through onViewClicked, which calls the adapter to unmark
 * everything or to collect the marked names before finishing. The @BindView fields are filled by
 * SymptomActivity_ViewBinding, and initView reads them.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.bean.functions.SBean;
import cn.fenvinix.mentruation.comes.bean.functions.SymptomBean;
import cn.fenvinix.mentruation.comes.ui.home.adapter.SymptomFirstAdapter;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SymptomActivity extends BaseActivity {

    @BindView(R.id.symptom_title)
    RelativeLayout symptomTitle;
    @BindView(R.id.symptom_clear)
    TextView symptomClear;
    @BindView(R.id.symptom_commit)
    TextView symptomCommit;
    @BindView(R.id.symptom_first_recycler)
    RecyclerView symptomFirstList;
    /**
     * Raw comma-separated names received from the caller; the literal text "null" stands for no
     * earlier selection.
     */
    private String extra;
    /**
     * Holds the same group list that initView marks, so clear and commit both work on the
     * selections made here.
     */
    private SymptomFirstAdapter firstAdapter;

    @Override
    protected void initView() {
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        List<SBean> list = createData();
        extra = getIntent().getStringExtra("ssymptom");
        // 标记已选症状，未匹配到的加入自定义分组
        if (!extra.equals("null")) {
            // Splitting "a,,b" gives an empty middle name, which matches nothing and is dropped by
            // the isEmpty check below.
            String[] split = extra.split(",");
            // An array of length zero comes only from a string made of commas alone, such as ",,",
            // because split drops trailing empty strings.
            if (split.length != 0) {
                for (String name : split) {
                    // matched turns true once a name matches any predefined symptom. Every matching
                    // entry in every group is marked, not only the first.
                    boolean matched = false;
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getList().size(); j++) {
                            if (name.equals(list.get(i).getList().get(j).getSymptom())){
                                list.get(i).getList().get(j).setStatus(true);
                                matched = true;
                            }
                        }
                    }
                    // Index 6 is the custom group, the last of the seven that createData adds.
                    // Inserting at 0 keeps the "+" entry last and puts each new name ahead of the
                    // earlier ones. For example, unmatched "A,B" ends up as B, A, +.
                    if (!matched && !name.isEmpty()){
                        list.get(6).getList().add(0,new SymptomBean(name,true));
                    }
                }
            }
        }
        // 添加padding, 避开状态栏
        symptomTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        symptomFirstList.setLayoutManager(new LinearLayoutManager(this));
        // The outer adapter does not override getItemViewType, so every row has view type 0; up to
        // ten of those rows are kept for reuse.
        symptomFirstList.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // The adapter keeps the list object it is given, so the toggles made inside it are what
        // getSymptom reads later.
        firstAdapter = new SymptomFirstAdapter(this, list);
        symptomFirstList.setAdapter(firstAdapter);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_symptom;
    }

    /**
     * No loading step is needed because all groups are built locally in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void finishModule() {

    }

    @OnClick({R.id.symptom_clear, R.id.symptom_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.symptom_clear:
                firstAdapter.clearSet();
                break;
            case R.id.symptom_commit:
                // Without an adapter there is nothing to collect, so the screen stays open and no
                // result is set.
                if (firstAdapter == null) return;
                Intent intent = new Intent();
                StringBuffer symptom = firstAdapter.getSymptom();
                if (symptom != null) {
                    // getSymptom puts a comma before every name, so removing the first character
                    // turns ",A,B" into "A,B". An empty buffer stays empty, because replace
                    // accepts a start equal to the length.
                    intent.putExtra("symptom", symptom.replace(0, 1, "").toString());
                }
                // Result code 2 is sent even when the extra is absent.
                setResult(2, intent);
                finish();
                break;
            default:
                // Only the two ids in the @OnClick annotation reach this method, so any other id
                // is treated as an error.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Builds the groups in a fixed order with nothing selected. The custom group must stay seventh
     * because initView writes to index 6, and SymptomFirstAdapter adds custom names to the last
     * group.
     */
    private List<SBean> createData() {
        List<SymptomBean> periodSymptoms = new ArrayList<>();
        periodSymptoms.add(new SymptomBean("\u8179\u75db\u660e\u663e",false));
        periodSymptoms.add(new SymptomBean("\u8179\u75db\u96be\u5fcd",false));
        periodSymptoms.add(new SymptomBean("\u5934\u6655\u773c\u82b1",false));
        periodSymptoms.add(new SymptomBean("\u5750\u5367\u4e0d\u5b89",false));
        periodSymptoms.add(new SymptomBean("\u51b7\u6c57\u6dcb\u6f13",false));
        periodSymptoms.add(new SymptomBean("\u8170\u90e8\u9178\u75db",false));
        periodSymptoms.add(new SymptomBean("\u6076\u5fc3\u5455\u5410",false));
        periodSymptoms.add(new SymptomBean("\u809b\u95e8\u5760\u80c0",false));
        periodSymptoms.add(new SymptomBean("\u56db\u80a2\u65e0\u529b",false));
        periodSymptoms.add(new SymptomBean("\u8179\u6cfb\u4e25\u91cd",false));
        periodSymptoms.add(new SymptomBean("\u9762\u8272\u82cd\u767d",false));
        periodSymptoms.add(new SymptomBean("\u4f11\u514b",false));
        List<SymptomBean> headSymptoms = new ArrayList<>();
        headSymptoms.add(new SymptomBean("\u5934\u75db",false));
        headSymptoms.add(new SymptomBean("\u7729\u6655",false));
        headSymptoms.add(new SymptomBean("\u7c89\u523a",false));
        headSymptoms.add(new SymptomBean("\u5455\u5410",false));
        headSymptoms.add(new SymptomBean("\u5931\u7720",false));
        headSymptoms.add(new SymptomBean("\u8d2a\u51b7\u996e",false));

        List<SymptomBean> abdomenSymptoms = new ArrayList<>();
        abdomenSymptoms.add(new SymptomBean("\u8179\u6cfb",false));
        abdomenSymptoms.add(new SymptomBean("\u5c0f\u8179\u5760\u80c0",false));
        abdomenSymptoms.add(new SymptomBean("\u8179\u75db",false));
        abdomenSymptoms.add(new SymptomBean("\u98df\u6b32\u4e0d\u632f",false));
        List<SymptomBean> waistSymptoms = new ArrayList<>();
        waistSymptoms.add(new SymptomBean("\u8170\u9178",false));
        waistSymptoms.add(new SymptomBean("\u4fbf\u79d8",false));
        List<SymptomBean> bodySymptoms = new ArrayList<>();
        bodySymptoms.add(new SymptomBean("\u76ae\u80a4\u5e72\u71e5",false));
        bodySymptoms.add(new SymptomBean("\u6d6e\u80bf",false));
        bodySymptoms.add(new SymptomBean("\u53d1\u70ed",false));
        bodySymptoms.add(new SymptomBean("\u8eab\u4f53\u9178\u75db",false));
        List<SymptomBean> otherSymptoms = new ArrayList<>();
        otherSymptoms.add(new SymptomBean("\u4e73\u623f\u80c0\u75db",false));
        otherSymptoms.add(new SymptomBean("\u767d\u5e26\u5f02\u5e38",false));
        otherSymptoms.add(new SymptomBean("\u611f\u5192",false));
        otherSymptoms.add(new SymptomBean("\u70b9\u6ef4\u51fa\u8840",false));
        List<SymptomBean> customSymptoms = new ArrayList<>();
        // SymptomSecondAdapter treats an entry whose text equals "+" as the button that opens the
        // custom-name input dialog, not as a symptom.
        customSymptoms.add(new SymptomBean("+",false));
        SBean periodGroup = new SBean("\u7ecf\u671f\u75c7\u72b6", periodSymptoms);
        SBean headGroup = new SBean("\u5934\u90e8", headSymptoms);
        SBean abdomenGroup = new SBean("\u8179\u6cfb", abdomenSymptoms);
        SBean waistGroup = new SBean("\u8170\u81c0", waistSymptoms);
        SBean bodyGroup = new SBean("\u5168\u8eab", bodySymptoms);
        SBean otherGroup = new SBean("\u5176\u4ed6", otherSymptoms);
        SBean customGroup = new SBean("\u81ea\u5b9a\u4e49", customSymptoms);
        List<SBean> groups = new ArrayList<>();
        groups.add(periodGroup);
        groups.add(headGroup);
        groups.add(abdomenGroup);
        groups.add(waistGroup);
        groups.add(bodyGroup);
        groups.add(otherGroup);
        groups.add(customGroup);
        return groups;
    }
}
