package com.zalmedor.jinjinfinancial.utils.statusbar;

/**
 * The name WebViewActivity uses for {@link StatusBarUtils}; its static methods are reached through
 * this subclass.
 */
public class StatusBarUtil extends StatusBarUtils {
}
