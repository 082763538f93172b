/*
 * Waits one second on the main looper, then starts MainActivity and finishes itself. PendingAction
 * carries the activity into the delayed step.
 */
package com.app.htrjk21.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher entry, also behind the aliases FirstActivity1 to 6: hands over to MainActivity. */
public class FirstActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 1000 ms delay is what tests must idle past before the hand-over is visible.
        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(2, new PendingAction(this)), 1000);
    }

    public static final class PendingAction {
        public final FirstActivity activity;

        public PendingAction(FirstActivity activity) {
            this.activity = activity;
        }

        public static void runPendingAction(PendingAction action) {
            action.activity.startActivity(new Intent(action.activity, MainActivity.class));
            // Finishing takes this screen off the back stack, so back from MainActivity leaves the
            // app instead of returning here.
            action.activity.finish();
        }
    }
}
