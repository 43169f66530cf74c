/*
 * Tests the in-app web page screen, which takes a page kind in the i extra. Kinds 0 and 1 load
 * bundled HTML assets and call a JavaScript function in them when the page finishes, while a link
 * tapped inside a page starts another instance with kind 2 and the link in the url extra. open
 * builds that intent, and asset reads a bundled file as one string.
 */
package cn.fenvinix.mentruation.comes.ui.network;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenvinix.mentruation.comes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {

    private static Activity open(int type, String url) {
        // url is only put when non-null, so kinds 0 and 1 are started without any url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkActivity.class).putExtra("i", type);
        if (url != null) {
            intent.putExtra("url", url);
        }
        return Robolectric.buildActivity(NetworkActivity.class, intent).setup().get();
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty asset makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void agreementPagesLoadTheirAssetsAndLinksOpenPageTwo() throws Exception {
        // The assets must define the functions the screen calls; otherwise the javascript URLs
        // loaded after the page finishes would find nothing to run.
        assertTrue(asset("network.html").contains("function setCompanyName()"));
        for (String name : new String[]{"network.html", "privacy.html"}) {
            assertTrue(asset(name).contains("function setAppName(name)"));
        }
        WebView userDeal = open(0, null).findViewById(R.id.load_network);
        assertEquals("file:///android_asset/network.html", shadowOf(userDeal).getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow WebView does not load pages. The
        // last loaded URL then shows the JavaScript call the client made.
        shadowOf(userDeal).getWebViewClient().onPageFinished(userDeal, "file:///android_asset/network.html");
        assertEquals("javascript:setCompanyName()", shadowOf(userDeal).getLastLoadedUrl());

        Activity privacy = open(1, null);
        WebView web = privacy.findViewById(R.id.load_network);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/privacy.html", shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals("javascript:setAppName('经期助手')", shadow.getLastLoadedUrl());

        // True means the screen handled the link itself by starting a new page rather than letting
        // this WebView navigate.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/terms"));
        Intent link = shadowOf(privacy).getNextStartedActivity();
        assertEquals(2, link.getIntExtra("i", -1));
        WebView linked = Robolectric.buildActivity(NetworkActivity.class, link).setup().get().findViewById(R.id.load_network);
        assertEquals("https://example.org/terms", shadowOf(linked).getLastLoadedUrl());
    }
}
