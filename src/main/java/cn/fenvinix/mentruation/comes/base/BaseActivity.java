/*
 * Every screen gets the same start-up order. The layout is set before ButterKnife binds, so the
 * bound fields exist when initView runs. initData runs only after the views are prepared. Each
 * subclass's own cleanup runs in onDestroy before the platform's teardown.
 */
package cn.fenvinix.mentruation.comes.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity基类：布局由子类给出，绑定视图后先 initView 再 initData，销毁时调用 finishModule。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayoutId());
        // Binding needs the content view set first; bound before setContentView, the @BindView
        // fields would find no views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int bindLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 页面销毁时释放资源（计时器、WebView等）
     */
    protected abstract void finishModule();

    /**
     * true: transparent status bar with dark icons; the caller pads its toolbar by the status bar
     * height.
     */
    protected void isImmersionBar(boolean isImmersion) {
        // false leaves the theme's status bar untouched, and so does never calling this.
        if (isImmersion) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // finishModule runs before super.onDestroy, so timers and views are released while the
        // activity is still intact.
        finishModule();
        super.onDestroy();
    }
}
