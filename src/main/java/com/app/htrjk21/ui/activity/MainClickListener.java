/*
 * Forwards every click to MainActivity.handleViewClick and keeps no state of its own.
 */
package com.app.htrjk21.ui.activity;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity.handleViewClick(view);
    }
}
