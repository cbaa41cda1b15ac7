/*
 * Covers what TutorialWebView and InterviewWebview share. The font dialog must set the text zoom
 * and store the choice under "font", and a stored value that neither choice wrote must give zoom
 * 100. When offline, a dialog's OK must finish the page. A back press must load the ad when
 * counter is 5 or count is 131, and count must stop changing after destroy.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Font size, the offline dialog and the back press, on both pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Before
    public void resetCounter() {
        // counter is static and rises on each row tap, so without the reset the ad checks would
        // depend on test order.
        dataclass.counter = 0;
    }

    private static TutorialWebView tutorial() {
        return Screens.page(R.id.crdbasic, 0);
    }

    private static int zoom(Activity page) {
        return Screens.web(page).getSettings().getTextZoom();
    }

    private static void chooseFont(Activity page, int choice) {
        shadowOf(page).clickMenuItem(R.id.fontsize);
        // getLatestDialog returns the most recently shown dialog, which the menu item opens as an
        // AppCompat AlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select your font",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView sizes = dialog.getListView();
        assertEquals(5, sizes.getAdapter().getCount());
        // Passes the item's view, position and id, the same values a real tap on that row
        // delivers.
        sizes.performItemClick(sizes.getAdapter().getView(choice, null, sizes), choice, choice);
    }

    @Test
    public void chosenFontAppliesAtOnceIsStoredAndOpensBothPagesAgain() {
        TutorialWebView page = tutorial();
        chooseFont(page, 4);
        assertEquals(200, zoom(page));
        assertEquals("LARGEST", new dataclass(page).read("font", dataclass.STRING));
        page.findViewById(R.id.btnnext).performClick();
        // The zoom survives Next, and a newly opened interview page reads the stored choice.
        assertEquals(200, zoom(page));
        assertEquals(200, zoom(Screens.interview()));

        InterviewWebview interview = Screens.interview();
        chooseFont(interview, 0);
        assertEquals(50, zoom(interview));
        assertEquals(50, zoom(tutorial()));

        new dataclass(page).write("font", "HUGE");
        // A value neither choice wrote must give the default zoom of 100 on both pages.
        assertEquals(100, zoom(tutorial()));
        assertEquals(100, zoom(Screens.interview()));
    }

    @Test
    public void offlineBothPagesShowTheDialogWhoseOkCloses() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both pages must see no connection when they start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int i = 0; i < 2; i++) {
            Activity page = i == 0 ? tutorial() : Screens.interview();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No internet Connection", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle();
            assertTrue(page.isFinishing());
        }
    }

    /** Presses back; tells whether the back-button ad was loaded, and checks the screen closes. */
    private static boolean backLoadsAd(Activity page) {
        page.onBackPressed();
        // If the page is not finishing right after the press, it is taken to be waiting on the ad.
        // The spinner must then be up until settle delivers the ad's answer.
        boolean ad = !page.isFinishing();
        if (ad) {
            assertEquals(View.VISIBLE, page.findViewById(R.id.spin_kit).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.mainWebview).getVisibility());
            Screens.settle();
        }
        assertTrue(page.isFinishing());
        return ad;
    }

    @Test
    public void backLoadsTheAdOnEveryFifthOpenOrAfter130Seconds() {
        TutorialWebView page = tutorial();
        // Set after the page opens, because the row tap that opens a tutorial page raises counter
        // itself.
        dataclass.counter = 5;
        assertTrue(backLoadsAd(page));
        dataclass.counter = 1;
        assertFalse(backLoadsAd(tutorial()));
        page = tutorial();
        page.count = 131;
        assertTrue(backLoadsAd(page));

        dataclass.counter = 5;
        assertTrue(backLoadsAd(Screens.interview()));
        dataclass.counter = 1;
        assertFalse(backLoadsAd(Screens.interview()));
        InterviewWebview interview = Screens.interview();
        interview.count = 131;
        assertTrue(backLoadsAd(interview));
    }

    @Test
    public void leavingEitherPageStopsTheTimerThatTheBackPressReads() throws InterruptedException {
        ActivityController<TutorialWebView> tutorial = Robolectric.buildActivity(
                TutorialWebView.class, Screens.tap(Screens.section(R.id.crdbasic), 0)).setup();
        ActivityController<InterviewWebview> interview = Robolectric.buildActivity(
                InterviewWebview.class, Screens.fromDashboard(R.id.crdinterview)).setup();
        tutorial.destroy();
        interview.destroy();
        // The counts are read after destroy and again 1.5 s later; a timer still running would
        // change them.
        int tutorialCount = tutorial.get().count, interviewCount = interview.get().count;
        Thread.sleep(1500);
        assertEquals(tutorialCount, tutorial.get().count);
        assertEquals(interviewCount, interview.get().count);
    }

    @Test
    public void backAfterTheNextButtonAdClosesAtOnce() {
        TutorialWebView page = tutorial();
        Screens.nextSevenTimes(page);
        page.findViewById(R.id.btnnext).performClick();
        Screens.settle();
        // With counter 0, back must finish at once even though an ad was just requested through
        // Next.
        dataclass.counter = 0;
        assertFalse(backLoadsAd(page));
    }
}
