/*
 * Shows one of three web documents chosen by the int extra "key_type". Types 0 and 2 set a literal
 * title and load a fixed page. Type 1 takes its title from a string resource and builds the page
 * URL from the name, phone and address extras. onCreate binds the views and reads the extras, then
 * initView styles the status bar, wires the back button and the retry view, and configures the
 * WebView. The client shows the error view when a load fails, and tapping that view hides it and
 * calls loadPage again with the same type.
 */
package com.zalmedor.jinjinfinancial.modules.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;

public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.ll_load_error)
    LinearLayout llLoadError;

    /**
     * Stays -1 when the extra is absent. Both -1 and any value other than 0, 1 or 2 leave the
     * title untouched and make loadPage load nothing.
     */
    private int type;
    /**
     * This field and the next two are read only for type 1 and stay null for every other type.
     */
    private String name;
    private String address;
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // Must run before initView, because setupWebView ends by calling loadPage, which reads
        // type and the type-1 fields.
        readIntentExtras();

        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getIntExtra("key_type", -1);
        if (type != -1) {
            if (type == 0) {
                tvTitle.setText("服务协议");
            } else if (type == 2) {
                tvTitle.setText("隐私政策");
            }  else if (type == 1) {
                tvTitle.setText(getResources().getString(R.string.jinjin_contract_agreement));

                // An extra missing from the intent comes back as null.
                name = intent.getStringExtra("name");
                address = intent.getStringExtra("address");
                phone = intent.getStringExtra("phone");
            }
        }
    }

    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Fall back to a dark translucent status bar when dark status icons are not supported
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupWebView();

        llLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the reload so it reappears only if onReceivedError fires again.
                llLoadError.setVisibility(View.INVISIBLE);

                loadPage(wv);
            }
        });
    }

    private void setupWebView() {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including retries from the error view, fetch from the
        // network instead of a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView rather than passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replacing the failed page with an empty HTML document keeps the WebView's own
                // error page from showing under the error view.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

                llLoadError.setVisibility(View.VISIBLE);
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is removed. Any lower value shows it at that position, so 40
                // fills the bar to 40 of its default maximum of 100.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }
        });

        loadPage(wv);
    }

    private void loadPage(WebView wv) {
        if (type == 0) {
            wv.loadUrl("http://static.example/agree_service");
        } else if (type == 2) {
            wv.loadUrl("http://static.example/agree_service");
        } else if (type == 1) {
            // Each value passes through Uri.encode so spaces, ampersands and non-ASCII characters
            // cannot break the query string; a name "A&B" is sent as "A%26B".
            wv.loadUrl("https://192.168.0.109/index/index.html?name=" + Uri.encode(name)
                    + "&contact=" + Uri.encode(phone) + "&address=" + Uri.encode(address));
        }
    }
}
