/*
 * Lets AppDetailsActivity use one listener class for several buttons: it keeps the activity and a
 * routing index, and on each click passes the activity and the clicked view to a static handler.
 */
package com.app.htrjk21.ui.activity;

import android.view.View;

/**
 * Index 0 routes clicks to onBackClick; any other value routes them to onFavoriteClick.
 */
public final class AppDetailsClickListener implements View.OnClickListener {
    public final int index;
    public final AppDetailsActivity activity;

    public AppDetailsClickListener(AppDetailsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0 -> AppDetailsActivity.onBackClick(this.activity, view);
            default -> AppDetailsActivity.onFavoriteClick(this.activity, view);
        }
    }
}
