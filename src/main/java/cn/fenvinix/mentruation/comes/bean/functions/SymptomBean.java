package cn.fenvinix.mentruation.comes.bean.functions;

/**
 * One symptom of the symptom picker and whether it is selected.
 */
public class SymptomBean {
    private String symptom;
    private boolean status;

    public SymptomBean(String symptom, boolean status) {
        this.symptom = symptom;
        this.status = status;
    }

    public String getSymptom() {
        return symptom;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
