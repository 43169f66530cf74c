/*
 * Shows a bundled HTML page or a given URL in a WebView, and hands every link tap to a new
 * instance of the same screen. launch puts a mode number under "i", initView reads it into
 * mShowFlag, and initData picks the page from it: modes 0 and 1 load two asset pages, and mode 2
 * loads the "url" extra. After each page finishes loading, the WebView gets side margins and the
 * page's script receives the app name. finishModule tears the WebView down and drops the reference
 * to it.
 */
package cn.fenvinix.mentruation.comes.ui.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.utils.DisplayUtil;

import com.gyf.immersionbar.ImmersionBar;

public class NetworkActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_network)
    WebView mWeb;
    /**
     * Mode from the "i" extra. It is -1 when the extra is absent, which falls to the default
     * branch in initData.
     */
    private int mShowFlag;

    /**
     * type should be 0, 1 or 2. Mode 2 also needs a "url" extra, which this method does not add;
     * mode 2 screens are opened by shouldOverrideUrlLoading instead.
     */
    public static void launch(Context context, int type){
        Intent intent = new Intent(context, NetworkActivity.class);
        intent.putExtra("i",type);
        context.startActivity(intent);
    }


    @Override
    protected void finishModule() {
        // Because of the null check and the nulling of the field, only the first call does
        // anything and later calls are no-ops.
        if (mWeb != null) {
            mWeb.loadDataWithBaseURL(null, "", "text/html", "uft-8", null);
            mWeb.clearHistory();
            mWeb.destroy();
            mWeb = null;
        }
    }

    @Override
    protected void initData() {
        WebSettings settings = mWeb.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the setAppName and setCompanyName calls made in onPageFinished
        // to run.
        settings.setJavaScriptEnabled(true);
        mWeb.setWebChromeClient(new WebChromeClient());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Relies on initView having already stored mShowFlag from the intent.
        switch (mShowFlag) {
            case 0:
                mWeb.loadUrl("file:///android_asset/network.html");
                break;
            case 1:
                mWeb.loadUrl("file:///android_asset/privacy.html");
                break;
            case 2:
                // Mode 2 expects the "url" extra that shouldOverrideUrlLoading puts into the
                // intent.
                Bundle extras = getIntent().getExtras();
                String url = extras.getString("url");
                mWeb.loadUrl(url);
                break;
            default:
                // An unknown mode, such as -1 from a missing extra, shows an error toast and
                // closes the screen.
                toast("网络异常，请稍后重试");
                finish();
                break;
        }

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps this WebView on its current page. The link opens as a new
                // screen in mode 2, so Back returns to the screen showing the previous page.
                Intent intent =new Intent(NetworkActivity.this, NetworkActivity.class);
                intent.putExtra("i",2);
                intent.putExtra("url",url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each load, 12dp side margins are applied and the page's setAppName is
                // called with the app name; in mode 0 also its setCompanyName.
                mWeb.requestLayout();
                // The cast assumes the WebView's parent is a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mWeb.getLayoutParams();
                layoutParams.leftMargin = DisplayUtil.dip2px(NetworkActivity.this, 12);
                layoutParams.rightMargin = DisplayUtil.dip2px(NetworkActivity.this, 12);
                mWeb.setLayoutParams(layoutParams);
                replaceLicenseAppName(mWeb);
                if (mShowFlag == 0) {
                    mWeb.loadUrl("javascript:setCompanyName()");
                }
            }

        };
        mWeb.setWebViewClient(webViewClient);


    }

    @Override
    protected void initView() {
        isImmersionBar(true);
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.ic_preview_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShowFlag = getIntent().getIntExtra("i", -1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void replaceLicenseAppName(WebView webView) {
        // Runs the page's setAppName function, with the app name placed inside single quotes in
        // the script text.
        webView.loadUrl("javascript:setAppName('"+getString(R.string.app_name)+"')");
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_network;
    }


    }
