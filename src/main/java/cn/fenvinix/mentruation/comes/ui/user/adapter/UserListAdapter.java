/*
 * Shows the top-level sections of the user page: each string is a section title, and each row
 * holds a nested vertical list whose UserSecondListAdapter type is chosen from that title.
 */
package cn.fenvinix.mentruation.comes.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvinix.mentruation.comes.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<String, UserListAdapter.ViewHolder> {

    private Context context;

    /**
     * The context is kept for the nested lists' layout managers and adapters.
     */
    public UserListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.layout_user_first_item, data);
        this.context = context;
    }
    @Override
    protected void convert(@NonNull ViewHolder holder, String item) {
        holder.title.setText(item);
        // A new layout manager, and for the known titles a new nested adapter, are created on
        // every bind.
        holder.secondRecycler.setLayoutManager(new LinearLayoutManager(context));
        // "设置" maps to type 1, "隐私" to 2 and "支持" to 3; any other title sets no nested adapter in
        // this call.
        switch (item){
            case "设置":
                holder.secondRecycler.setAdapter(new UserSecondListAdapter(context,1));
                break;
            case "隐私":
                holder.secondRecycler.setAdapter(new UserSecondListAdapter(context,2));
                break;
            case "支持":
                holder.secondRecycler.setAdapter(new UserSecondListAdapter(context,3));
                break;
            default:
                break;

        }

    }

    public class ViewHolder extends BaseViewHolder {

        private final TextView title;
        private final RecyclerView secondRecycler;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.user_first_text);
            secondRecycler = view.findViewById(R.id.user_second_recycler);
        }

    }


}
