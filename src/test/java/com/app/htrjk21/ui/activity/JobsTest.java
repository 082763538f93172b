/*
 * Robolectric tests of each screen's behavior. Each test builds an activity, clicks or fires a
 * download callback, and checks what was recorded: the next started intent, the latest toast,
 * stored preferences or component enabled states. next formats a started intent as short class
 * name plus url extra, so one assertEquals checks both target and payload.
 */
package com.app.htrjk21.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.htrjk21.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static <T extends Activity> T start(Class<T> type, String url) {
        // setup drives the activity to resumed, so initActivity has run and its views exist when
        // this returns; a null url leaves the extra null.
        return Robolectric.buildActivity(type, new Intent().putExtra("url", url)).setup().get();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    /** FirstActivity and FirstActivity1 to 6: 1 enabled, 2 disabled. */
    private static String entries(Activity activity) {
        String states = "";
        for (int i = 0; i <= 6; i++) {
            // Index 0 names FirstActivity itself, and 1 to 6 add the alias suffix.
            ComponentName name = new ComponentName(activity, FirstActivity.class.getName() + (i == 0 ? "" : i));
            // Appends each state's digit; a component never set reports 0, the default state.
            states += activity.getPackageManager().getComponentEnabledSetting(name);
        }
        return states;
    }

    @Test
    public void startHandsOverToHome() {
        FirstActivity first = start(FirstActivity.class, null);
        // One second reaches the posted 1000 ms delay exactly, so the hand-over has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(".ui.activity.MainActivity null", next(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void iconSwitchKeepsOneEntryEnabled() {
        SwicIconActivity screen = start(SwicIconActivity.class, null);
        screen.findViewById(R.id.item3).performClick();
        // Only the fourth digit is 1, meaning item3 enabled FirstActivity3 and disabled the base
        // entry and the other aliases.
        assertEquals("2221222", entries(screen));
        // A new instance shows state3 selected, so the choice is read back and not only held by
        // the first instance.
        assertTrue(start(SwicIconActivity.class, null).findViewById(R.id.state3).isSelected());
        screen.findViewById(R.id.defaults).performClick();
        assertEquals("1222222", entries(screen));
        // Restoring the default entry also hides the defaults button.
        assertFalse(screen.findViewById(R.id.defaults).isShown());
    }

    @Test
    public void openNeedsAnAddress() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.open).performClick();
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        // A blank address gives the toast and starts nothing.
        assertNull(next(home));
        ((EditText) home.findViewById(R.id.url)).setText("http://a/");
        home.findViewById(R.id.open).performClick();
        assertEquals(".ui.activity.AppDetailsActivity http://a/", next(home));
    }

    @Test
    public void sheetOptionsDismissAndOpen() {
        MainActivity home = start(MainActivity.class, null);
        int[] options = {R.id.option1, R.id.option2, R.id.option3};
        // Expected intent for each option, with null for option3, which only dismisses.
        String[] opened = {".ui.activity.SwicIconActivity null", ".ui.activity.FavoritesActivity null", null};
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.more).performClick();
            // More builds a new sheet on every tap, so the latest dialog is the one just shown.
            var sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(options[i]).performClick();
            assertFalse(sheet.isShowing());
            assertEquals(opened[i], next(home));
        }
    }

    @Test
    public void detailsSavesFavouritesAndDownloads() {
        AppDetailsActivity details = start(AppDetailsActivity.class, "http://a/");
        WebView web = details.findViewById(R.id.webView);
        details.findViewById(R.id.favorite).performClick();
        web.loadUrl("http://b/");
        details.findViewById(R.id.favorite).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of("http://a/", "http://b/"), details.getSharedPreferences("favorites", 0).getStringSet("urls", null));

        // The download listener is called directly with a null Content-Disposition, so the file
        // name comes from the URL: app.zip.
        shadowOf(web).getDownloadListener().onDownloadStart("http://a/app.zip", "Agent", null, "application/zip", 1);
        var request = shadowOf(shadowOf(details.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals("application/zip app.zip [Pair{User-Agent Agent}]",
                request.getMimeType() + " " + request.getDestination().getLastPathSegment() + " " + request.getRequestHeaders());
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void browserHandsDownloadsToTheSystem() {
        BrowserActivity browser = start(BrowserActivity.class, "http://a/");
        var web = shadowOf((WebView) browser.findViewById(R.id.webView));
        assertEquals("http://a/", web.getLastLoadedUrl());
        web.getDownloadListener().onDownloadStart("http://a/f.zip", "Agent", null, "application/zip", 1);
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://a/f.zip", intent.getAction() + " " + intent.getDataString());
    }

    @Test
    public void favouritesListsSortedAddresses() throws Exception {
        assertTrue(favorites(null).findViewById(R.id.empty).isShown());
        FavoritesActivity favorites = favorites(Set.of("http://b/", "http://a/"));
        ListView list = favorites.findViewById(R.id.list);
        assertEquals("http://a/", list.getItemAtPosition(0));
        list.performItemClick(null, 1, 1);
        assertEquals(".ui.activity.BrowserActivity http://b/", next(favorites));
    }

    private static FavoritesActivity favorites(Set<String> urls) throws Exception {
        // A null set removes the key, which covers the empty case; commit writes synchronously
        // before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("favorites", 0).edit().putStringSet("urls", urls).commit();
        FavoritesActivity favorites = start(FavoritesActivity.class, null);
        // Loading runs on a real thread, so this waits up to about five seconds (500 × 10 ms). It
        // idles the main looper each round so the posted list setup can run.
        for (int i = 0; i < 500 && ((ListView) favorites.findViewById(R.id.list)).getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return favorites;
    }
}
