/*
 * Holds a Context given at construction and declares no request methods.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

public class MineApiBase {

    private Context context;

    public MineApiBase(Context context) {
        this.context = context;
    }
}
