package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fenvinix.mentruation.comes.bean.RemindBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists of beans kept as JSON arrays in the preferences file named at construction, one list per
 * tag. A tag never written reads as an empty list.
 */
public class ListDataSave {

    /**
     * Tag of the reminder list that setBean appends to.
     */
    private static final String REMIND_TAG = "remind_data";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the list stored under tag.
     */
    public <T> void setDataList(String tag, List<T> datalist) {
        preferences.edit().putString(tag, gson.toJson(datalist)).apply();
    }

    /**
     * Reminders (RemindBean) stored under tag.
     */
    public List<RemindBean> getDataList(String tag) {
        return read(tag, new TypeToken<List<RemindBean>>() {
        }.getType());
    }

    /**
     * Period records (MensesInfoListBean.ResultBean) stored under tag.
     */
    public List<MensesInfoListBean.ResultBean> getMensesDataList(String tag) {
        return read(tag, new TypeToken<List<MensesInfoListBean.ResultBean>>() {
        }.getType());
    }

    /**
     * Appends one reminder to the "remind_data" list.
     */
    public void setBean(RemindBean bean) {
        List<RemindBean> list = getDataList(REMIND_TAG);
        list.add(bean);
        setDataList(REMIND_TAG, list);
    }

    private <T> List<T> read(String tag, Type type) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, type);
    }
}
