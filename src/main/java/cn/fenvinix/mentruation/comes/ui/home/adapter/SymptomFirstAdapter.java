/*
 * Drives the outer list, with one row per symptom group holding a title and a three-column grid.
 * Each bind creates a new SymptomSecondAdapter over that group's own list. Toggles and added
 * custom names change the shared SBean lists directly, then notifyDataSetChanged rebinds all rows
 * so every grid redraws from current state. clearSet and getSymptom walk all groups, so they see
 * every selection, including ones in rows that are off screen.
 */
package cn.fenvinix.mentruation.comes.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.functions.SBean;
import cn.fenvinix.mentruation.comes.bean.functions.SymptomBean;

import java.util.List;

public class SymptomFirstAdapter extends RecyclerView.Adapter<SymptomFirstAdapter.vHolder> {


    private Context context;
    private List<SBean> data;
    /**
     * Points only to the inner adapter created by the most recent bind, not to one adapter per
     * group.
     */
    private SymptomSecondAdapter adapter;

    public SymptomFirstAdapter(Context context, List<SBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public vHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_symptom_first_item, parent, false);
        return new vHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull vHolder holder, int position) {
        // Rows are not reused, so a group's grid is not shown under another group's title.
        holder.setIsRecyclable(false);
        holder.title.setText(data.get(position).getTitle());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.secondList.setLayoutManager(layoutManager);
        // The inner adapter shares the group's list, so status changes made through it show up in
        // getSymptom.
        adapter = new SymptomSecondAdapter(context, data.get(position).getList());
        holder.secondList.setAdapter(adapter);
        adapter.setAddSymptom(new SymptomSecondAdapter.addSymptom() {
            @Override
            public void addSelector(String symptom) {
                // New names always go into the last group, which is the custom group ending in
                // "+". Adding at 0 keeps "+" at the end before this row's inner adapter is pointed
                // at that list.
                List<SymptomBean> list = data.get(data.size()-1).getList();
                list.add(0,new SymptomBean(symptom,true));
                ((SymptomSecondAdapter) holder.secondList.getAdapter()).setData(list);
            }
        });
        adapter.setOnClick(new SymptomSecondAdapter.onClick() {
            @Override
            public void click(int itemPosition) {
                // Flips the tapped item's status, then rebinds every group so the checked styling
                // matches the data.
                data.get(position).getList().get(itemPosition).setStatus(!data.get(position).getList().get(itemPosition).isStatus());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clearSet(){
        if (data != null){
            for (int i = 0; i < data.size(); i++) {
                SBean bean = data.get(i);
                for (int j = 0; j < bean.getList().size(); j++) {
                    if (bean.getList().get(j).isStatus()){
                        bean.getList().get(j).setStatus(false);
                    }
                }
            }
        }
        // Statuses are already cleared in the data above. The inner adapter call and the redraw
        // only run once at least one row has been bound.
        if (adapter != null){
            adapter.clearSet();
            notifyDataSetChanged();
        }
    }

    /**
     * Walks groups in order, then items in order. Each selected name gets a leading comma, so
     * picking "A" and then "B" gives ",A,B". With nothing selected the buffer is empty.
     */
    public StringBuffer getSymptom(){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            SBean bean = data.get(i);
            for (int j = 0; j < bean.getList().size(); j++) {
                if (bean.getList().get(j).isStatus()){
                    stringBuffer.append(","+bean.getList().get(j).getSymptom());
                }
            }
        }
        return stringBuffer;
    }

    public class vHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final RecyclerView secondList;

        public vHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.symptom_first_title);
            secondList = itemView.findViewById(R.id.symptom_second_recycler);
        }
    }


}
