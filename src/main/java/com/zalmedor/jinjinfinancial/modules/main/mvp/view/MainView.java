/*
 * View contract whose single callback asks the host to redraw message counts.
 */
package com.zalmedor.jinjinfinancial.modules.main.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;

public interface MainView extends BaseView {

    void refreshMessageBadge();//刷新消息红点数目
}
