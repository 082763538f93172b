/*
 * Boots the app under Robolectric the way a launcher would. It resolves the package's launch
 * intent, starts that activity and lets the splash delay pass. It then starts whichever activity
 * was requested and prints its class name and the text of every TextView in its window.
 */
package com.app.htrjk21;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as a launcher would and prints the screen it hands over to. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.app.htrjk21");
        var entry = intent.resolveActivityInfo(packageManager, 0);
        // The launch entry may be an activity-alias, whose name Class.forName cannot load;
        // targetActivity then names the real class to build.
        Activity first = start(entry.targetActivity != null ? entry.targetActivity : entry.name, intent);
        // Two seconds covers FirstActivity's one-second delayed hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records started intents and does not launch them, so the next screen is
        // started by hand.
        intent = shadowOf(first).getNextStartedActivity();
        Activity screen = start(intent.getComponent().getClassName(), intent);
        System.out.println(screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity start(String name, Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(View view) {
        if (view instanceof TextView text) {
            // Empty text falls back to the hint, so an empty address field still prints what it
            // asks for; buttons and edit texts are TextViews too.
            System.out.println(text.length() > 0 ? text.getText() : text.getHint());
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
