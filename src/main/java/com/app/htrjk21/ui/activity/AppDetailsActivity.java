/*
 * Shows the url extra in a WebView with three actions, as the tests confirm. Back finishes the
 * screen. Favorite adds the page's current address to the string set under urls in the favorites
 * preferences. A started download is queued with the system DownloadManager into the public
 * Downloads folder, and a toast is shown.
 */
package com.app.htrjk21.ui.activity;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.htrjk21.base.BaseActivity;
import com.app.htrjk21.databinding.ActivityAppDetailsBinding;

import java.util.HashSet;
import java.util.Set;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new AppDetailsClickListener(this, 0));
        binding.favorite.setOnClickListener(new AppDetailsClickListener(this, 1));
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // passing them to an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setDownloadListener(new DownloadDispatcher(this, 0));
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    static void onBackClick(AppDetailsActivity activity, View view) {
        activity.finish();
    }

    static void onFavoriteClick(AppDetailsActivity activity, View view) {
        SharedPreferences favorites = activity.getSharedPreferences("favorites", MODE_PRIVATE);
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // written back.
        Set<String> urls = new HashSet<>(favorites.getStringSet("urls", new HashSet<>()));
        // Saves the address shown now, which can differ from the extra after navigation; an
        // address already saved leaves the set as it was.
        urls.add(activity.binding.webView.getUrl());
        favorites.edit().putStringSet("urls", urls).apply();
        Toast.makeText(activity, "已收藏", Toast.LENGTH_SHORT).show();
    }

    static void onAppDownloadStart(AppDetailsActivity activity, String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setMimeType(mimeType)
                .addRequestHeader("User-Agent", userAgent)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType));
        ((DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
    }
}
