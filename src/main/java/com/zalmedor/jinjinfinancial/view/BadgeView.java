/*
 * A small rounded text badge that either stands on its own or is laid over a target view. Given a
 * target, bindToTarget puts the badge, hidden, into a new FrameLayout on top of that view; for a
 * TabWidget it uses the chosen tab's view instead. Without a target, the constructor shows the
 * badge at once. show() creates the default rounded background when none is set, rebuilds
 * FrameLayout params from the position and margin fields, and sets the visible flag. Position and
 * margin changes therefore take effect only at the next show().
 */
package com.zalmedor.jinjinfinancial.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {
    /* 默认背景色 */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");
    /* 动画效果 */
    private static Animation fadeInAnimation;
    /**
     * Both animations are static, so each new BadgeView's init replaces the pair built by the
     * previous one.
     */
    private static Animation fadeOutAnimation;

    /**
     * Kept so bindToTarget can create the FrameLayout wrapper.
     */
    private Context context;
    /* 目标控件，可以为空 */
    private View target;
    /* badge目标控件索引，当target为TabWidget时有效 */
    private int targetTabIndex;

    /* badge位置 */
    private int badgePosition;
    /**
     * Pixel margins that applyLayoutParams puts on the sides matching the position; the centre
     * position ignores them.
     */
    private int horizontalBadgeMargin;
    private int verticalBadgeMargin;
    /* badge背景色 */
    private int badgeBackgroundColor;
    /* 默认badge背景，圆角矩形 */
    private ShapeDrawable defaultBackground;
    /* badge展示状态 */
    private boolean visible;

    /** 左上 */
    private static final int POSITION_TOP_LEFT = 1;
    /** 右上 */
    private static final int POSITION_TOP_RIGHT = 2;
    /** 左下 */
    private static final int POSITION_BOTTOM_LEFT = 3;
    /** 右下 */
    private static final int POSITION_BOTTOM_RIGHT = 4;
    /** 正中 */
    private static final int POSITION_CENTER = 5;

    /**
     * The one-, two- and three-argument constructors pass no target, so init shows the badge right
     * away with its default style.
     */
    public BadgeView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    /**
     * The only constructor that takes a target; tabIndex is read only when the target is a
     * TabWidget.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        init(context, target, tabIndex);
    }

    /**
     * @param target 目标控件
     * @param tabIndex 当target为tabWidget，tabIndex是有效的
     */
    private void init(Context context, View target, int tabIndex) {
        this.context = context;
        this.target = target;
        this.targetTabIndex = tabIndex;

        // Defaults are the top-right corner with a 5dp margin on both axes.
        badgePosition = POSITION_TOP_RIGHT;
        horizontalBadgeMargin = dpToPx(5);
        verticalBadgeMargin = horizontalBadgeMargin;
        badgeBackgroundColor = DEFAULT_BADGE_COLOR;

        setTypeface(Typeface.DEFAULT_BOLD);
        // Only horizontal padding is set; vertical padding is zero, so the height follows the
        // text.
        int paddingPixels = dpToPx(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);
        // 显示动画
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);
        // 消失动画
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);

        // Starts false, so isShown reports false until show() runs.
        visible = false;
        // A bound badge starts GONE and waits for a show() call, while an unbound one is shown
        // immediately.
        if (this.target != null) {
            bindToTarget(target);
        } else {
            show();
        }
    }

    /**
     * 为目标控件设置badge
     */
    private void bindToTarget(View target) {
        // Read before the target is detached, so the wrapper can take the target's exact slot and
        // size.
        ViewGroup.LayoutParams targetLayoutParams = target.getLayoutParams();
        ViewParent targetParent = target.getParent();
        FrameLayout frameLayout = new FrameLayout(context);
        // For a TabWidget, the wrapper goes inside the tab view at targetTabIndex and that tab
        // view becomes target, so getTarget returns the tab rather than the widget.
        if (target instanceof TabWidget) {
            // target为tabwidget
            this.target = ((TabWidget) target).getChildTabViewAt(targetTabIndex);
            ((ViewGroup) this.target).addView(frameLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.setVisibility(View.GONE);
            frameLayout.addView(this);
        } else {
            // The target must already sit in a ViewGroup; with no parent, the indexOfChild call
            // throws a NullPointerException.
            ViewGroup parent = (ViewGroup) targetParent;
            // Re-inserting the wrapper at the same index with the target's old params keeps the
            // order of the siblings and the space the target had.
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(frameLayout, index, targetLayoutParams);
            frameLayout.addView(target);
            this.setVisibility(View.GONE);
            // Added after the target so the badge is drawn above it.
            frameLayout.addView(this);
            parent.invalidate();
        }
    }

    /**
     * 展示badge
     */
    public void show() {
        show(false, null);
    }

    /**
     * 展示badge
     * @param animate 是否需要动画
     * @param animation 动画效果
     */
    private void show(boolean animate, Animation animation) {
        // The default shape is applied only when no background exists, so an earlier background
        // wins; the shape is created once and reused.
        if (getBackground() == null) {
            if (defaultBackground == null) {
                defaultBackground = getDefaultBackground();
            }
            setBackgroundDrawable(defaultBackground);
        }
        // The params are rebuilt on every show, so the latest position and margins apply; they are
        // FrameLayout params to match the wrapper.
        applyLayoutParams();
        // The public show() passes false, so no animation runs from that path.
        if (animate) {
            startAnimation(animation);
        }
        setVisibility(View.VISIBLE);
        visible = true;
    }

    /**
     * 生成默认背景，圆角矩形
     */
    private ShapeDrawable getDefaultBackground() {
        // The eight entries are the x and y radii of the four corners, all 8dp, which gives
        // uniform rounded corners.
        int radius = dpToPx(8);
        float radii[] = new float[] { radius, radius, radius, radius, radius, radius,
                radius, radius };

        RoundRectShape r = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(r);
        drawable.getPaint().setColor(badgeBackgroundColor);
        return drawable;
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // For example, TOP_RIGHT with margins of 10 px gives gravity right|top and margins (0, 10,
        // 10, 0); any value outside 1–5 matches no case and leaves the default gravity with zero
        // margins.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(horizontalBadgeMargin, verticalBadgeMargin, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, verticalBadgeMargin, horizontalBadgeMargin, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(horizontalBadgeMargin, 0, 0, verticalBadgeMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, horizontalBadgeMargin, verticalBadgeMargin);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
        }
        setLayoutParams(lp);
    }

    public View getTarget() {
        return target;
    }

    /**
     * Overrides View's check of ancestor visibility and reports only the flag set by show().
     */
    @Override
    public boolean isShown() {
        return visible;
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    /**
     * Takes effect at the next show(), where the layout params are rebuilt.
     */
    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
    }

    public int getHorizontalBadgeMargin() {
        return horizontalBadgeMargin;
    }

    public int getVerticalBadgeMargin() {
        return verticalBadgeMargin;
    }

    /**
     * The value is in pixels, is applied to both axes and is used at the next show().
     */
    public void setBadgeMargin(int badgeMargin) {
        this.horizontalBadgeMargin = badgeMargin;
        this.verticalBadgeMargin = badgeMargin;
    }

    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    /**
     * The rebuilt drawable is applied by show() only while getBackground() returns null.
     */
    public void setBadgeBackgroundColor(int badgeBackgroundColor) {
        this.badgeBackgroundColor = badgeBackgroundColor;
        this.defaultBackground = getDefaultBackground();
    }

    /**
     * The result is truncated, not rounded: 5dp at density 2.75 gives 13.75, which becomes 13.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
