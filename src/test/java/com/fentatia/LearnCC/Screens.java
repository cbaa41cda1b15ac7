/*
 * Drives screens the way a user would. fromDashboard clicks a card on a fresh Dashboard and
 * returns the intent that click started. start builds the next screen from that intent and drains
 * the main looper. Because section, interview and page are chained this way, each test also
 * exercises the intents passed along the way.
 */
package com.fentatia.LearnCC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts each screen as the app does: with the intent that the screen before it sends. */
final class Screens {
    static Intent fromDashboard(int card) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(card).performClick();
        // Returns null if the click started nothing.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static TutorialContainer section(int card) {
        return start(TutorialContainer.class, fromDashboard(card));
    }

    /** Runs what the main thread has queued, layout passes included. */
    static void settle() {
        // Advances the main looper's clock by 100 ms and runs work due in that time, such as the
        // answer InterstitialAd posts after a load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static List<View> rows(TutorialContainer container) {
        settle();
        RecyclerView list = container.findViewById(R.id.rectutorial);
        List<View> rows = new ArrayList<>();
        // Lists only the children the RecyclerView has laid out, not every item of its adapter.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent tap(TutorialContainer container, int row) {
        // The index counts shown rows, so after a search it points into the filtered list.
        rows(container).get(row).performClick();
        return shadowOf(container).getNextStartedActivity();
    }

    static InterviewWebview interview() {
        return start(InterviewWebview.class, fromDashboard(R.id.crdinterview));
    }

    static WebView web(Activity page) {
        // TutorialWebView keeps its WebView under web1; any other page is taken to use web3.
        return page.findViewById(page instanceof TutorialWebView ? R.id.web1 : R.id.web3);
    }

    static String loaded(Activity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    /** Presses Next seven times, each but the last undone by Prev, so the next press is the eighth. */
    static void nextSevenTimes(TutorialWebView page) {
        for (int press = 1; press < 8; press++) {
            page.findViewById(R.id.btnnext).performClick();
            if (press < 7) page.findViewById(R.id.btnprev).performClick();
        }
    }

    static TutorialWebView page(int card, int row) {
        return start(TutorialWebView.class, tap(section(card), row));
    }
}
