/*
 * Forwards WebView download events to a static handler on the host activity chosen by index, so
 * one listener class serves both the app details and browser screens. The activity field is cast
 * to its concrete type only when a download starts.
 */
package com.app.htrjk21.ui.activity;

import android.webkit.DownloadListener;

import com.app.htrjk21.base.BaseActivity;

/**
 * 通用下载分发器
 * 功能：根据构造参数的索引值动态分发到不同的处理逻辑
 */
public final class DownloadDispatcher implements DownloadListener {
    /**
     * 分发逻辑标识索引
     */
    public final int index;

    /**
     * 宿主Activity引用
     */
    public final BaseActivity activity;

    /**
     * 构造函数 - 初始化分发器
     *
     * @param activity 当前Activity实例
     * @param index 功能分发索引：<br>
     *              - 0 → AppDetailsActivity<br>
     *              - 其它 → BrowserActivity
     */
    public DownloadDispatcher(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        switch (index) {
            case 0:
                // With index 0 the activity must be an AppDetailsActivity, and with any other
                // index a BrowserActivity; otherwise the cast throws ClassCastException when a
                // download starts.
                AppDetailsActivity.onAppDownloadStart((AppDetailsActivity) activity, downloadUrl, userAgent, contentDisposition, mimeType, contentLength);
                return;
            default:
                BrowserActivity.onBrowserDownloadStart((BrowserActivity) activity, downloadUrl, userAgent, contentDisposition, mimeType, contentLength);
        }
    }
}
