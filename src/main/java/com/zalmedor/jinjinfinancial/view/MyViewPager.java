package com.zalmedor.jinjinfinancial.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the main screen's three tabs (vp_main in activity_main).
 */
public class MyViewPager extends ViewPager {

    /**
     * Inflating from XML needs this (Context, AttributeSet) constructor.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
