package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image sizes of drawables and rounded-corner loading with Glide.
 */
public class ImageLoadUtils {

    /**
     * Width in pixels of the drawable as the resources decode it on this screen.
     */
    public static float getImageWidth(Context context, int resId) {
        // Scaled to the screen density: a 100 px image in an xhdpi folder reads as 150 on an
        // xxhdpi screen.
        return decodeBounds(context, resId).outWidth;
    }

    /**
     * Height in pixels of the drawable as the resources decode it on this screen.
     */
    public static float getImageHeight(Context context, int resId) {
        return decodeBounds(context, resId).outHeight;
    }

    private static BitmapFactory.Options decodeBounds(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded and no pixels are allocated; decodeResource then returns null,
        // and the size is read from options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return options;
    }

    /**
     * Loads a URL, file path or resource id into the view with corners of {@code radius} pixels.
     */
    public static void loadRoundImage(Context context, Object model, int radius, ImageView imageView) {
        Glide.with(context)
                .load(model)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}
