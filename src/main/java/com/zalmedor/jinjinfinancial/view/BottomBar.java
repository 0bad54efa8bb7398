/*
 * A hand-drawn bottom navigation bar that paints one icon and one title per item in equal-width
 * columns and turns taps into fragment switches. layoutItems runs on every layout and caches the
 * column width, the icon rectangles, one shared text baseline and each title's x position; onDraw
 * only reads these cached values and picks selected or normal bitmaps and colours by
 * selectedIndex. onTouchEvent turns a press and release on the same column into an index.
 * selectItem then hides the current fragment and shows or adds the chosen one in containerId,
 * passing the transaction to OnItemSelectListener.
 */
package com.zalmedor.jinjinfinancial.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单控件
 */
public class BottomBar extends View{
    /**
     * Public, and also set through setItemSelectListener.
     */
    public OnItemSelectListener itemSelectListener;

    /* 菜单个数 */
    private int itemCount;
    /* 菜单选中索引 */
    private int selectedIndex;
    /* 菜单项宽度 */
    private int itemWidth;
    /* 文本基线(y轴) */
    private int textBaseline;
    /* 展示区域 */
    private int containerId;

    /**
     * These lists run parallel by item index; layoutItems and onDraw read titles, iconRects and
     * both bitmap lists at every index below itemCount, so each list needs at least itemCount
     * entries.
     */
    private List<Class> classes = new ArrayList<Class>();
    private List<String> titles = new ArrayList<String>();
    private List<Integer> normalIconIds = new ArrayList<Integer>();
    private List<Integer> selectedIconIds = new ArrayList<Integer>();

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Fragment currentFragment;
    private Paint paint = new Paint();
    private List<Bitmap> normalBitmaps = new ArrayList<Bitmap>();
    private List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
    /**
     * layoutItems edits these Rects in place and never replaces them.
     */
    private List<Rect> iconRects = new ArrayList<Rect>();
    private Context context;
    private int unselectedTextColor = Color.parseColor("#999999");
    private int selectedTextColor = Color.parseColor("#ff5d5e");
    /**
     * textSize, iconWidth, iconHeight and textPaddingTop are in dp and are converted in
     * layoutItems.
     */
    private int textSize = 14;
    private int iconWidth = 26;
    private int iconHeight = 26;
    private int textPaddingTop = 4;
    /**
     * Cleared and refilled on every layout pass.
     */
    private List<Integer> textXPositions = new ArrayList<Integer>();

    /**
     * -1 means no press is in progress; it is set on DOWN and reset after a matching UP.
     */
    int pressedIndex = -1;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputed on every layout so the columns follow the view's current size.
        layoutItems();
    }

    /**
     * 布局界面
     */
    private void layoutItems() {
        // With no items nothing is computed and itemWidth stays 0, so touches are ignored.
        if (itemCount == 0)
            return;
        // 菜单项宽度
        itemWidth = getWidth() / itemCount;
        int height = getHeight();
        // icon大小
        int iconWidth = dpToPx(this.iconWidth);
        int iconHeight = dpToPx(this.iconHeight);
        // 文字离顶部高度为(高-文字高-icon高)/2
        int textPaddingTop = dpToPx(this.textPaddingTop / 2f);
        // 文字大小
        int textSize = dpToPx(this.textSize);
        // The 4dp gap is halved before conversion: 2dp at density 3 gives 6.5, truncated to 6 px.
        paint.setTextSize(textSize);
        Rect textRect = new Rect();
        // Only the first title sizes the text block, and there must be at least one title. Height
        // 150, icon 78, gap 6 and text 40 give top (150-78-6-40)/2 = 13 and baseline 150-13 = 137,
        // so the margin below the text equals the one above the icon.
        paint.getTextBounds(titles.get(0), 0, titles.get(0).length(), textRect);
        // 计算y轴坐标
        int top = (height
                - iconHeight
                - textPaddingTop
                - textRect.height()) / 2;
        // 计算基线
        textBaseline = height - top;
        // 计算icon矩形并居中显示
        int left = (itemWidth - iconWidth) / 2;
        // Icons are centred in their columns. Width 1080 with 4 items gives itemWidth 270; a 78 px
        // icon gives left 96, so item 2 spans 636 to 714.
        for (int i = 0; i < itemCount; i++) {
            int iconLeft = itemWidth * i + left;
            Rect iconRect = iconRects.get(i);
            iconRect.left = iconLeft;
            iconRect.top = top;
            iconRect.right = iconLeft + iconWidth;
            iconRect.bottom = top + iconHeight;
        }
        // 文字居中显示
        textXPositions.clear();
        // Each title is centred in its column by its own measured width.
        for (int i = 0; i < itemCount; i++) {
            String text = titles.get(i);
            paint.getTextBounds(text, 0, text.length(), textRect);
            textXPositions.add(itemWidth * i + (itemWidth - textRect.width()) / 2);
        }
    }

    /**
     * 将dp转换为px
     * @param dp dp值
     * @return px值
     */
    private int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel before truncation: 26dp at density 2.75 is 71.5,
        // plus 0.5 gives 72.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount == 0)
            return;
        // 画icon
        paint.setAntiAlias(false);
        // Anti-aliasing is off for the bitmaps and on for the text; the paint's text size is still
        // the one layoutItems set.
        for (int i = 0; i < itemCount; i++) {
            canvas.drawBitmap(i == selectedIndex ? selectedBitmaps.get(i) : normalBitmaps.get(i), null, iconRects.get(i), paint);
        }
        paint.setAntiAlias(true);
        // 画文字
        for (int i = 0; i < itemCount; i++) {
            String text = titles.get(i);
            if (i == selectedIndex) {
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(unselectedTextColor);
            }
            canvas.drawText(text, textXPositions.get(i), textBaseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only when DOWN and UP land on the same item; before layout there is none.
        if (itemWidth == 0)
            return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = indexAt((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                // A release above the bar's top edge selects nothing and leaves pressedIndex as it
                // was until the next DOWN.
                if (event.getY() < 0)
                    break;
                int upIndex = indexAt((int) event.getX());
                // selectItem runs before selectedIndex changes, so during the call selectedIndex
                // still holds the previous item.
                if (pressedIndex == upIndex) {
                    selectItem(pressedIndex);
                    selectedIndex = pressedIndex;
                    invalidate();
                }
                pressedIndex = -1;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Integer division by column: with itemWidth 270, x = 600 gives index 2.
     */
    private int indexAt(int x) {
        return x / itemWidth;
    }

    /**
     * A null fragment entry does nothing here. A fragment already added is shown and a new one is
     * added to containerId; in both cases the current fragment is hidden first. The method does
     * not commit the transaction; it only hands it to the listener.
     */
    protected void selectItem(int index) {
        Fragment nextFragment = fragments.get(index);
        if (nextFragment != null) {
            FragmentTransaction tx = ((AppCompatActivity)context).getSupportFragmentManager()
                    .beginTransaction();
            if (nextFragment.isAdded()) {
                if (currentFragment != null) {
                    tx.hide(currentFragment).show(nextFragment);
                } else {
                    tx.show(nextFragment);
                }
            } else {
                if (currentFragment != null) {
                    tx.hide(currentFragment).add(containerId, nextFragment);
                } else {
                    tx.add(containerId, nextFragment);
                }
            }
            currentFragment = nextFragment;
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(tx, index);
            }
        }
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Item选中接口
     */
    public interface OnItemSelectListener {
        /**
         * The transaction arrives uncommitted.
         */
        void onItemSelected(FragmentTransaction fragmentTransaction, int selectedIndex);
    }
}
