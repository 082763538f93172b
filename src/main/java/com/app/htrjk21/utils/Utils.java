/*
 * Reads the status bar height from the framework's own resources by name, so the app needs no
 * resource of its own.
 */
package com.app.htrjk21.utils;

import android.content.Context;

public final class Utils {
    /** The platform's status bar height in pixels, or 0 where it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
