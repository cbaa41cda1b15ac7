/*
 * Follows the real launch path: it resolves the launcher from the package manager, runs it, and
 * samples its progress bar until it starts another activity. It then builds Dashboard from that
 * intent and reads each card's label. The progress must step 0, 30, 60, and the four labels must
 * appear in order.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The manifest's launcher shows its progress, then opens Dashboard and finishes. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherReachesDashboard() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fentatia.LearnCC");
        // Loaded by name, so the test follows whatever the manifest declares; the assertion below
        // pins it to SplashScreen.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        ProgressBar bar = splash.findViewById(R.id.splash_screen_progress_bars);

        List<Integer> shown = new ArrayList<>();
        shown.add(bar.getProgress());
        Intent next = null;
        // Polls for up to 10 s of wall-clock time. If nothing starts by then, next stays null and
        // getComponent below throws a NullPointerException.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Records only changes, so a value held across many samples appears once; a step that
            // lasts less than 20 ms could be missed.
            if (bar.getProgress() != shown.get(shown.size() - 1)) shown.add(bar.getProgress());
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(SplashScreen.class, launcher);
        assertEquals("[0, 30, 60]", shown.toString());
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ViewGroup cards = (ViewGroup) dashboard.findViewById(R.id.crdbasic).getParent();
        StringBuilder entries = new StringBuilder("Dashboard:");
        // Starts at 1, which skips the container's first child; each card's first child is read as
        // its label.
        for (int i = 1; i < cards.getChildCount(); i++) {
            entries.append("\n  ").append(((TextView) ((ViewGroup) cards.getChildAt(i)).getChildAt(0)).getText());
        }
        System.out.println(entries);
        assertEquals("Dashboard:\n  Learn Basics\n  Deploy & Services\n  Learn Advance\n  Interview Que. & Ans.",
                entries.toString());
    }
}
