/*
 * Shows the url extra in a WebView and does not download anything itself. Every download URL is
 * handed to whichever app handles ACTION_VIEW for it.
 */
package com.app.htrjk21.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.app.htrjk21.base.BaseActivity;
import com.app.htrjk21.databinding.ActivityBrowserBinding;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setDownloadListener(new DownloadDispatcher(this, 1));
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    static void onBrowserDownloadStart(BrowserActivity activity, String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
