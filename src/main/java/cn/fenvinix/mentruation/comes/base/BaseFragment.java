/*
 * Fragments get the same start-up order as BaseActivity. Here it happens inside onCreateView, so
 * initView and initData run each time the fragment's view is created, not once per fragment
 * instance.
 */
package cn.fenvinix.mentruation.comes.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment基类：布局由子类给出，绑定视图后先 initView 再 initData，销毁时调用 finishModule。
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(bindLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int bindLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void finishModule();

    protected void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Cleanup is tied to onDestroy rather than onDestroyView, so it runs once per fragment
        // even when its view was recreated.
        finishModule();
        super.onDestroy();
    }
}
