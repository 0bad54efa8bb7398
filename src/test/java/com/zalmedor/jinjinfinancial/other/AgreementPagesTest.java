/*
 * Opens ServiceAgreeActivity and WebViewActivity through Robolectric and checks what each puts on
 * screen. For the local agreement that is the title, the header image size and the asset text; for
 * the web page it is the title and the address handed to the WebView for each key_type. The chrome
 * and view clients are fetched from the WebView's shadow and called directly, which drives the
 * progress bar and the error overlay without any real page load. setUp makes sure the shared test
 * server is running before each test.
 */
package com.zalmedor.jinjinfinancial.other;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.other.activity.ServiceAgreeActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agreement pages: the local service agreement and the web pages. Robolectric's WebView loads
 * nothing from the network; the tests read the address it was asked to load.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void serviceAgreementShowsTheHeaderAtScreenWidthAndTheAssetText() {
        // setup() runs create, start and resume, so the layout, the image sizes and the text are
        // all in place when the asserts run.
        ServiceAgreeActivity page = Robolectric.buildActivity(ServiceAgreeActivity.class,
                new Intent(app, ServiceAgreeActivity.class)).setup().get();
        assertEquals(page.getString(R.string.service_agree), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ImageView head = page.findViewById(R.id.iv_head);
        // The header must fill the screen width and keep the image's aspect ratio. For example, at
        // 480 pixels wide the height is (int)(480 * 160 / 300) = 256.
        int screenWidth = page.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, head.getLayoutParams().width);
        assertEquals((int) (screenWidth * 160f / 300f), head.getLayoutParams().height); // commission.png is 300 x 160
        String text = ((TextView) page.findViewById(R.id.tv)).getText().toString();
        // The text must start with its heading line and be plain text, with no paragraph tags left
        // over from markup.
        assertTrue(text.startsWith("服务协议\n"));
        assertTrue(text.contains("欢迎使用本平台。"));
        assertFalse(text.contains("<p>"));
    }

    private WebViewActivity openWeb(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Returns null when the activity never called loadUrl on the WebView.
     */
    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void webPagesSetTitleAndAddressByType() {
        // Types 0 and 2 must set different titles, while both are expected to load the same
        // address.
        WebViewActivity agreement = openWeb(new Intent(app, WebViewActivity.class).putExtra("key_type", 0));
        assertEquals("服务协议", title(agreement));
        assertEquals("http://static.example/agree_service", loaded(agreement));
        WebViewActivity privacy = openWeb(new Intent(app, WebViewActivity.class).putExtra("key_type", 2));
        assertEquals("隐私政策", title(privacy));
        assertEquals("http://static.example/agree_service", loaded(privacy));

        // The extras hold spaces, an ampersand and a hash. Reading them back through
        // getQueryParameter shows that each value survives encoding into the query. The phone
        // extra is sent under the name contact.
        WebViewActivity contract = openWeb(new Intent(app, WebViewActivity.class).putExtra("key_type", 1)
                .putExtra("name", "张三 & Co").putExtra("phone", "13712340010").putExtra("address", "广州市 天河区#1"));
        assertEquals(contract.getString(R.string.jinjin_contract_agreement), title(contract));
        Uri url = Uri.parse(loaded(contract));
        assertEquals("https", url.getScheme());
        assertEquals("/index/index.html", url.getPath());
        assertEquals("张三 & Co", url.getQueryParameter("name"));
        assertEquals("13712340010", url.getQueryParameter("contact"));
        assertEquals("广州市 天河区#1", url.getQueryParameter("address"));

        // With no key_type extra, nothing is loaded at all.
        assertNull(loaded(openWeb(new Intent(app, WebViewActivity.class))));
    }

    @Test
    public void progressBarAndErrorOverlayWithTapToRetry() {
        WebViewActivity page = openWeb(new Intent(app, WebViewActivity.class).putExtra("key_type", 0));
        WebView wv = page.findViewById(R.id.wv);
        ProgressBar pb = page.findViewById(R.id.pb);
        // Progress below 100 shows the bar at that value; reaching 100 hides it with GONE.
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(View.VISIBLE, pb.getVisibility());
        assertEquals(40, pb.getProgress());
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, pb.getVisibility());

        View error = page.findViewById(R.id.ll_load_error);
        // The error overlay starts INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, error.getVisibility());
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // Returning true means the activity handles the link itself, by loading it in the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(wv, "http://static.example/terms"));
        assertEquals("http://static.example/terms", shadowOf(wv).getLastLoadedUrl());
        // A load error shows the overlay and blanks the page by loading empty data.
        client.onReceivedError(wv, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://static.example/terms");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", shadowOf(wv).getLastLoadDataWithBaseURL().data);

        // Tapping the overlay hides it and reloads the address for the opened type, not the last
        // link that was followed.
        error.performClick();
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("http://static.example/agree_service", shadowOf(wv).getLastLoadedUrl());
    }
}
