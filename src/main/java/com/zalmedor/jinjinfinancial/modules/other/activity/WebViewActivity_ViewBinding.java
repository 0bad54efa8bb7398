/*
 * Binds WebViewActivity's four view fields from a source view by id and clears them again on
 * unbind. findRequiredViewAsType fails when an id is missing or has the wrong view type, and its
 * message names the field. unbind works once only: a second call finds target null and throws
 * IllegalStateException.
 */
package com.zalmedor.jinjinfinancial.modules.other.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which turns it into the guard against a second unbind.
     */
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        target.llLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'llLoadError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.pb = null;
        target.wv = null;
        target.llLoadError = null;
    }
}
