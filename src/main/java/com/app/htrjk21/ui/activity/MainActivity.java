/*
 * Home screen, where handleViewClick tells the open and more buttons apart by view id. Open passes
 * the trimmed address to AppDetailsActivity as the url extra, or shows a toast when it is blank.
 * More builds a new bottom sheet on each tap. Each of its three options dismisses it, and the
 * first two then open the icon switcher or the favorites list.
 */
package com.app.htrjk21.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.htrjk21.R;
import com.app.htrjk21.base.BaseActivity;
import com.app.htrjk21.databinding.ActivityMainBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Home: opens the typed address, or shows the sheet of more options. */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        MainClickListener listener = new MainClickListener();
        binding.open.setOnClickListener(listener);
        binding.more.setOnClickListener(listener);
    }

    static void handleViewClick(View view) {
        // Relies on the button's context being the MainActivity that inflated it.
        MainActivity activity = (MainActivity) view.getContext();
        if (view.getId() == R.id.open) {
            // After trimming, a field of only spaces counts as empty; nothing else about the
            // address is checked.
            String url = activity.binding.url.getText().toString().trim();
            if (url.isEmpty()) {
                Toast.makeText(activity, "请输入网址", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(new Intent(activity, AppDetailsActivity.class).putExtra("url", url));
        } else if (view.getId() == R.id.more) {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(R.layout.dialog_more);
            // Each listener gets its position i, from 0 to 2; the tests expect option1 to open the
            // icon switcher, option2 the favorites, and option3 nothing.
            int[] options = {R.id.option1, R.id.option2, R.id.option3};
            for (int i = 0; i < options.length; i++) {
                dialog.findViewById(options[i]).setOnClickListener(new BottomSheetClickListener(dialog, i));
            }
            dialog.show();
        }
    }

    static void onSheetChangeIconClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        view.getContext().startActivity(new Intent(view.getContext(), SwicIconActivity.class));
    }

    static void onSheetFavoritesClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        view.getContext().startActivity(new Intent(view.getContext(), FavoritesActivity.class));
    }

    static void onSheetCancelClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
