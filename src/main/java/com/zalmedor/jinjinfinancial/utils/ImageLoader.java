package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Rounded loading of a drawable resource (the home banner); the work is done by ImageLoadUtils.
 */
public class ImageLoader {

    public static void loadRounded(Context context, int resId, int radius, ImageView imageView) {
        ImageLoadUtils.loadRoundImage(context, resId, radius, imageView);
    }
}
