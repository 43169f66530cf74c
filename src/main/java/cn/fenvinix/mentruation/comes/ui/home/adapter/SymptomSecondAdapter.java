/*
 * Shows one group's symptoms as checkable chips. Selected entries are drawn checked in white.
 * Tapping the "+" entry opens an input dialog; tapping any other entry reports its position
 * through the onClick listener, and the owner does the actual status toggle. A name accepted in
 * the dialog is passed to the addSymptom listener. Both listeners must be set before the first
 * tap, because the click handler and the dialog call them.
 */
package cn.fenvinix.mentruation.comes.ui.home.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.functions.SymptomBean;
import cn.fenvinix.mentruation.comes.widget.TextViewCheckable;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;

import java.util.List;

public class SymptomSecondAdapter extends RecyclerView.Adapter<SymptomSecondAdapter.Holder> {

    private Context context;
    private List<SymptomBean> data;
    private addSymptom addSymptomListener;
    private onClick onClick;

    public SymptomSecondAdapter(Context context, List<SymptomBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_symptom_second_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only selected entries get styled, so rows are not reused; otherwise an unselected entry
        // could inherit a checked look.
        holder.setIsRecyclable(false);
        holder.symptom.setText(data.get(position).getSymptom());
        if (data.get(position).isStatus()) {
            holder.symptom.setTextColor(Color.WHITE);
            holder.symptom.setChecked(true);
        }
        // The lambda keeps the position from the time of binding and uses it on each later tap.
        holder.symptom.setOnClickListener(view -> {
            if (data.get(position).getSymptom().equals("+")) {
                editDialog();
            } else {
                // This adapter never changes status itself; the listener updates the data and asks
                // for a redraw.
                onClick.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextViewCheckable symptom;

        public Holder(@NonNull View itemView) {
            super(itemView);
            symptom = itemView.findViewById(R.id.symptom_second_text);
        }
    }

    private void editDialog() {
        // DialogSettings.style is a static setting, so this iOS style also applies to dialogs
        // shown later elsewhere.
        DialogSettings.style = DialogSettings.STYLE_IOS;
        InputDialog.show(context, context.getString(R.string.symptom_self), "",
                new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {

                        // Accepts only 1 to 4 characters, even though the input field allows 10.
                        // For example, "abcde" shows the hint toast and leaves the dialog open,
                        // while "abc" is passed on and the dialog closes.
                        if (inputText.length() > 4 || inputText.length() == 0) {
                            Toast.makeText(context, R.string.symptom_hint, Toast.LENGTH_SHORT).show();
                        } else {
                            addSymptomListener.addSelector(inputText);
                            dialog.dismiss();
                        }

                    }
                }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_CLASS_TEXT));
    }

    /**
     * Replaces the list reference and redraws. The owner passes the custom group's list after an
     * addition.
     */
    public void setData(List<SymptomBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setAddSymptom(SymptomSecondAdapter.addSymptom addSymptomListener) {
        this.addSymptomListener = addSymptomListener;
    }


    interface addSymptom{
        void addSelector(String symptom);
    }

    public void setOnClick(SymptomSecondAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    interface onClick{
        void click(int position);
    }

    /**
     * Resets statuses only in this adapter's current list, then redraws its grid.
     */
    public void clearSet(){
        if (data != null){
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isStatus()){
                    data.get(i).setStatus(false);
                }
            }
        }
        notifyDataSetChanged();
    }
}
