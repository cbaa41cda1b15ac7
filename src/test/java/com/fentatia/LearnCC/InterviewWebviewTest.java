/*
 * Opens InterviewWebview from its dashboard card and checks the toolbar title, the asset URL
 * loaded, a text zoom of 100, and that interview.html ships in the assets.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interview page loads its shipped asset under its title. */
@RunWith(RobolectricTestRunner.class)
public class InterviewWebviewTest {
    @Test
    public void interviewPageLoadsItsAsset() throws Exception {
        InterviewWebview page = Screens.interview();
        assertEquals("Interview Que. & Ans.", ((Toolbar) page.findViewById(R.id.actiontoolbar)).getTitle());
        assertEquals("file:///android_asset/interview.html", Screens.loaded(page));
        assertEquals(100, Screens.web(page).getSettings().getTextZoom());
        // open throws if the asset is missing, which fails the test.
        page.getAssets().open("interview.html").close();
    }
}
