/*
 * An abstract popup page that stacks a header bar, an optional divider, the subclass's content and
 * an optional footer in one vertical layout. buildView asks createTitleBar for the header, which
 * is either a given headerView or a default bar with cancel, title and confirm texts. It then
 * calls createContentView once for the body, which receives the remaining height, and
 * createFooterView for the footer. The protected fields are read only while building, so they must
 * be set first; the two button colour setters also act on buttons already built. Each default
 * button dismisses the page before calling onCancel or onOkClick.
 */
package com.zalmedor.jinjinfinancial.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BasePopup;
import com.zalmedor.jinjinfinancial.utils.CommonUtils;

/**
 * 页面工具基类
 * @param <V> 内容view类型
 */
public abstract class TitleBarPage<V extends View> extends BasePopup<View> {
    /** 是否显示底部的分割线 */
    protected boolean showDivider = true;
    /** 分割线颜色 */
    protected int dividerColor = 0xFF33B5E5;
    /** 分割线高度,单位像素 */
    protected int dividerHeight = 1;
    /** 顶部区域颜色 */
    protected int headerBackgroundColor = Color.WHITE;
    /** 顶部区域高度,单位dp */
    protected int headerHeight = 40;
    /** 自定义的头部控件 */
    protected View headerView;
    /** 横向内边距,单位dp */
    protected int horizontalPadding = 15;
    /** 主体内容控件 */
    protected View contentView;
    /** 主体内容视图距横向边界的边距,单位dp */
    protected int contentPaddingHorizontal = 0;
    /** 主体内容视图距竖向边界的边距,单位dp */
    protected int contentPaddingVertical = 0;
    /** 底部控件 */
    protected View footerView;
    /** 是否显示左侧BUTTON */
    protected boolean leftButtonVisible = true;
    /** 取消按钮文本 */
    protected CharSequence cancelText = "";
    /** 确定按钮文本 */
    protected CharSequence okText = "";
    /** 标题文本 */
    protected CharSequence titleText = "";
    /** 取消按钮文本颜色 */
    protected int leftTextColor = 0xFF33B5E5;
    /** 确定按钮文本颜色 */
    protected int rightTextColor = 0xFF33B5E5;
    /** 标题文本颜色 */
    protected int titleTextColor = 0xFF000000;
    /** 按压效果的文字颜色 */
    protected int pressedTextColor = 0xFF0288CE;
    /**
     * 取消按钮的文字大小,0表示使用默认值
     */
    protected int leftTextSize = 0;
    /**
     * 确定按钮的文字大小,0表示使用默认值
     */
    protected int rightTextSize = 0;
    /**
     * 标题按钮的文字大小,0表示使用默认值
     */
    protected int titleTextSize = 0;
    /**
     * 背景色
     */
    protected int backgroundColor = Color.WHITE;
    /**
     * 右按钮控件
     */
    protected TextView rightButton;
    /**
     * 左按钮控件
     */
    protected TextView leftButton;
    /**
     * 标题控件
     */
    protected View titleView;

    /**
     * Replaces the empty initial texts with the platform's cancel and OK strings.
     */
    public TitleBarPage(Activity activity) {
        super(activity);
        cancelText = activity.getString(android.R.string.cancel);
        okText = activity.getString(android.R.string.ok);
    }

    /**
     * 创建ContentView
     */
    protected abstract V createContentView();

    /**
     * Read only when buildView adds the divider, so it must be set before the view is built.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * Before the title bar exists, the colour is stored for the state colour list; afterwards it
     * goes straight onto the button and the field is left unchanged.
     */
    public void setLeftTextColor(int color) {
        if (leftButton != null) {
            leftButton.setTextColor(color);
        } else {
            this.leftTextColor = color;
        }
    }

    public void setRightTextColor(int color) {
        if (rightButton != null) {
            rightButton.setTextColor(color);
        } else {
            this.rightTextColor = color;
        }
    }

    /**
     * The children are added in a fixed order: header, divider, content, footer.
     */
    @Override
    protected final View buildView() {
        LinearLayout.LayoutParams verticalLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout verticalLayout = new LinearLayout(activity);
        verticalLayout.setLayoutParams(verticalLp);
        verticalLayout.setBackgroundColor(backgroundColor);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLayout.setGravity(Gravity.CENTER);
        verticalLayout.setPadding(0, 0, 0, 0);
        verticalLayout.setClipToPadding(false);

        // 创建顶部工具栏
        View titleBar = createTitleBar();
        if (titleBar != null) {
            verticalLayout.addView(titleBar);
        }
        // 是否显示分割线
        if (showDivider) {
            // The divider height is used as raw pixels, so the default of 1 is a one-pixel line at
            // any density.
            final int dividerHeight = this.dividerHeight;
            View divider = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
            divider.setLayoutParams(lp);
            divider.setBackgroundColor(dividerColor);
            verticalLayout.addView(divider);
        }
        // Created once and cached, so later builds reuse the same content view.
        if (contentView == null) {
            contentView = createContentView();
        }
        // Each axis gets padding only when its dp value is above 0. For example, horizontal 10
        // with vertical 0 puts the converted 10dp on the left and right and 0 on the top and
        // bottom, replacing any padding the content had.
        int padding, hMargin = 0, vMargin = 0;
        if (contentPaddingHorizontal > 0) {
            padding = CommonUtils.dp2px(activity, contentPaddingHorizontal);
            hMargin = padding;
        }
        if (contentPaddingVertical > 0) {
            padding = CommonUtils.dp2px(activity, contentPaddingVertical);
            vMargin = padding;
        }
        contentView.setPadding(hMargin, vMargin, hMargin, vMargin);
        // A cached contentView can still sit in the layout from an earlier build, and adding a
        // child that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        // Height 0 with weight 1 makes the content take all the height left after the header,
        // divider and footer.
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        verticalLayout.addView(contentView, contentLp);

        // 创建底部工具栏
        View footerView = createFooterView();
        if (footerView != null) {
            verticalLayout.addView(footerView);
        }
        // This drawable replaces the background colour set at the start.
        verticalLayout.setBackground(activity.getDrawable(R.drawable.top_layout));
        return verticalLayout;
    }

    /**
     * 创建TitleBar，采用默认实现，取消按钮在最前面，确认按钮在最后面；设置了headerView时直接返回headerView
     */
    protected View createTitleBar() {
        // A custom header is returned as is; the buttons then stay null, so the colour setters
        // only store their values.
        if (headerView != null) {
            return headerView;
        }
        RelativeLayout titleBarContainer = new RelativeLayout(activity);
        int headerHeight = CommonUtils.dp2px(activity, this.headerHeight);
        titleBarContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight));
        titleBarContainer.setBackgroundColor(headerBackgroundColor);
        titleBarContainer.setGravity(Gravity.CENTER_VERTICAL);

        leftButton = new TextView(activity);
        leftButton.setVisibility(leftButtonVisible ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams leftTvLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftTvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftTvLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        leftButton.setLayoutParams(leftTvLp);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setGravity(Gravity.CENTER);
        // The same padding is reused for the right button.
        int padding = CommonUtils.dp2px(activity, horizontalPadding);
        leftButton.setPadding(padding, 0, padding, 0);
        // Empty text leaves the label unset.
        if (!TextUtils.isEmpty(cancelText)) {
            leftButton.setText(cancelText);
        }
        // The state list uses the normal colour and switches to pressedTextColor while pressed.
        leftButton.setTextColor(CommonUtils.createStateColorListSimple(leftTextColor,
                pressedTextColor));
        // 0 keeps the default size; otherwise setTextSize(int) reads the value as sp.
        if (leftTextSize != 0) {
            leftButton.setTextSize(leftTextSize );
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is dismissed before the hook runs.
                dismiss();
                onCancel();
            }
        });
        titleBarContainer.addView(leftButton);
        // A titleView set by a subclass is used as is; otherwise a default TextView is built and
        // cached, so later builds reuse it.
        if (titleView == null) {
            TextView titleTv = new TextView(activity);
            RelativeLayout.LayoutParams titleTvLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTvLp.rightMargin = titleTvLp.leftMargin = CommonUtils.dp2px(activity, horizontalPadding);
            titleTvLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            titleTvLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            titleTv.setLayoutParams(titleTvLp);
            titleTv.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(titleText)) {
                titleTv.setText(titleText);
            }
            titleTv.setTextColor(titleTextColor);
            if (titleTextSize != 0) {
                titleTv.setTextSize(titleTextSize );
            }
            titleView = titleTv;
        }
        titleBarContainer.addView(titleView);
        rightButton = new TextView(activity);
        RelativeLayout.LayoutParams okBtnLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        okBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        okBtnLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rightButton.setLayoutParams(okBtnLp);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        if (!TextUtils.isEmpty(okText)) {
            rightButton.setText(okText);
        }
        rightButton.setTextColor(CommonUtils.createStateColorListSimple(rightTextColor,
                pressedTextColor));
        if (rightTextSize != 0) {
            rightButton.setTextSize(rightTextSize );
        }
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOkClick();
            }
        });
        titleBarContainer.addView(rightButton);
        titleBarContainer.setBackground(activity.getDrawable(R.drawable.top_layout));
        return titleBarContainer;
    }

    /**
     * 创建底部工具栏
     */
    protected View createFooterView() {
        // Null means buildView adds no footer.
        if (footerView != null) {
            return footerView;
        }
        return null;
    }

    /**
     * A no-op hook that runs after the page is dismissed by the right button; onCancel is the
     * matching hook for the left button.
     */
    protected void onOkClick() {
    }

    protected void onCancel() {
    }
}
