/*
 * Reads the favorites string set on a background thread and sorts it, then builds the list on the
 * UI thread. The urls field is assigned before runOnUiThread posts the second step, so
 * showFavorites always finds it filled.
 */
package com.app.htrjk21.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.app.htrjk21.base.BaseActivity;
import com.app.htrjk21.databinding.ActivityFavoritesBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/** Lists the saved addresses, read off the main thread; a tap opens one in BrowserActivity. */
public class FavoritesActivity extends BaseActivity<ActivityFavoritesBinding> {
    private List<String> urls;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        new Thread(new IndexedRunnable(0, this)).start();
    }

    static void loadFavorites(FavoritesActivity activity) {
        activity.urls = new ArrayList<>(new TreeSet<>(activity.getSharedPreferences("favorites", MODE_PRIVATE).getStringSet("urls", new HashSet<>())));
        activity.runOnUiThread(new IndexedRunnable(1, activity));
    }

    static void showFavorites(FavoritesActivity activity) {
        // With no saved addresses the empty view is shown in place of the list.
        activity.binding.list.setEmptyView(activity.binding.empty);
        activity.binding.list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.urls));
        activity.binding.list.setOnItemClickListener((parent, view, position, id) ->
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("url", activity.urls.get(position))));
    }
}
