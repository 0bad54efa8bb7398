/*
 * Callbacks for a guarantee-cost screen: the loaded data, a failure carrying its Throwable, or an
 * empty result.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.GuaranteeCostBean;

public interface GuaranteeCostView  extends BaseView {
    void showGuaranteeCost(GuaranteeCostBean data);

    void onFailed(Throwable throwable);

    void showEmpty();
}
