/*
 * Opens tutorial pages through the dashboard and a section row, presses Prev and Next, and checks
 * the loaded asset and which button is hidden. It also checks that every link in the three link
 * arrays names an existing asset. On every eighth Next, a spinner must replace the page, and the
 * next page must load once the looper settles.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial page loads its asset, and Prev and Next move through the section's list. */
@RunWith(RobolectricTestRunner.class)
public class TutorialWebViewTest {
    @Test
    public void prevAndNextMoveThroughTheSectionAndHideAtItsEnds() throws Exception {
        TutorialWebView page = Screens.page(R.id.crdds, 0);
        View prev = page.findViewById(R.id.btnprev), next = page.findViewById(R.id.btnnext);
        assertEquals("Deploy & Services", ((Toolbar) page.findViewById(R.id.actiontoolbar)).getTitle());
        assertEquals("file:///android_asset/ds_service_models.html", Screens.loaded(page));
        // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
        assertEquals(View.INVISIBLE, prev.getVisibility());

        next.performClick();
        assertEquals(View.VISIBLE, prev.getVisibility());
        next.performClick();
        assertEquals("file:///android_asset/ds_deploying_application.html", Screens.loaded(page));
        // The ds section has three pages, so the last one hides Next.
        assertEquals(View.INVISIBLE, next.getVisibility());
        prev.performClick();
        assertEquals("file:///android_asset/ds_deployment_models.html", Screens.loaded(page));
        assertEquals(View.VISIBLE, next.getVisibility());

        // Opening the last row directly, rather than by stepping, must also hide Next.
        assertEquals(View.INVISIBLE, Screens.page(R.id.crdds, 2).findViewById(R.id.btnnext).getVisibility());

        Resources res = page.getResources();
        for (int links : new int[] {R.array.basiclink, R.array.dslink, R.array.advancelink}) {
            // open throws for a missing asset.
            for (String link : res.getStringArray(links)) page.getAssets().open(link).close();
        }
    }

    @Test
    public void everyEighthNextGoesThroughTheAdToTheNextPage() {
        TutorialWebView page = Screens.page(R.id.crdbasic, 0);
        Screens.nextSevenTimes(page);
        // Seven presses with six undone leave the page one step past row 0.
        assertEquals("file:///android_asset/basic_characteristics.html", Screens.loaded(page));

        page.findViewById(R.id.btnnext).performClick();
        // The spinner stays up and mainWebview stays hidden until settle delivers the ad load's
        // answer; then the next page shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.mainWebview).getVisibility());
        Screens.settle();
        assertEquals(View.GONE, page.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mainWebview).getVisibility());
        assertEquals("file:///android_asset/basic_advantages.html", Screens.loaded(page));
    }
}
