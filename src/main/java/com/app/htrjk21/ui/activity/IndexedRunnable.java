/*
 * Packs several deferred jobs into one Runnable type: index 0 loads favorites and index 1 shows
 * them on a FavoritesActivity, and any other index runs a FirstActivity.PendingAction.
 */
package com.app.htrjk21.ui.activity;

/**
 * 带索引的任务封装类
 * 通过索引区分不同执行逻辑
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                FavoritesActivity.loadFavorites((FavoritesActivity) target);
                return;
            case 1:
                FavoritesActivity.showFavorites((FavoritesActivity) target);
                return;
            default:
                // target must have the type this index expects, or run throws ClassCastException.
                FirstActivity.PendingAction.runPendingAction((FirstActivity.PendingAction) target);
        }
    }
}
