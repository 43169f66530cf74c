package cn.fenvinix.mentruation.comes.bean.functions;

import java.util.List;

/**
 * A titled group of symptoms; the list is shared with the adapters, which change it in place.
 */
public class SBean {
    private String title;
    private List<SymptomBean> list;

    public SBean(String title, List<SymptomBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<SymptomBean> getList() {
        return list;
    }
}
