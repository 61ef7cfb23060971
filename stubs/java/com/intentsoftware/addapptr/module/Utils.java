// Stand-in for the AATKit ad SDK, which no registry serves; see the README.
package com.intentsoftware.addapptr.module;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for AATKit's image helper (see com.intentsoftware.addapptr.AATKit): Glide loads the
 * image.
 */
public class Utils {
    public static void loadBitmapForView(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
