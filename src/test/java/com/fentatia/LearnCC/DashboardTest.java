/*
 * Clicks each Dashboard card through Screens.fromDashboard and checks the intent that results. The
 * three section cards must target TutorialContainer with their ids in order, and the interview
 * card must target InterviewWebview.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each Dashboard entry starts its screen, the sections with their id. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void eachEntryStartsItsScreen() {
        int[] cards = {R.id.crdbasic, R.id.crdds, R.id.crdadvance};
        // Parallel to cards: index i pairs a card with the id its tag must carry.
        String[] ids = {"basic", "ds", "advance"};
        for (int i = 0; i < cards.length; i++) {
            Intent intent = Screens.fromDashboard(cards[i]);
            assertEquals(TutorialContainer.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getStringExtra("id"));
        }
        assertEquals(InterviewWebview.class.getName(),
                Screens.fromDashboard(R.id.crdinterview).getComponent().getClassName());
    }
}
