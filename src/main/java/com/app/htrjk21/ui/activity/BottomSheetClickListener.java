/*
 * Routes bottom-sheet button clicks to static MainActivity handlers, passing the dialog along so
 * each handler can act on the sheet that raised the click.
 */
package com.app.htrjk21.ui.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹窗(BottomSheet)点击事件分发器
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int index;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(BottomSheetDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0 -> MainActivity.onSheetChangeIconClick(this.dialog, view);
            case 1 -> MainActivity.onSheetFavoritesClick(this.dialog, view);
            // Index 2 and any other value, negatives included, fall through to the cancel handler.
            default -> MainActivity.onSheetCancelClick(this.dialog, view);
        }
    }
}
