/*
 * Opens each section from the dashboard and checks its list against the resource arrays: one row
 * per topic, numbered from 1, with each tap sending the matching link. It also checks that the
 * toolbar search filters by topic without regard to case. A tap on a filtered row must send the
 * filtered links and raise dataclass.counter.
 */
package com.fentatia.LearnCC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each section's numbered list, the search over it, and a tap that opens a page. */
@RunWith(RobolectricTestRunner.class)
public class TutorialContainerTest {
    @Before
    public void resetCounter() {
        // counter is static and outlives a test, so it is reset to keep the tap test's expected
        // count at 1.
        dataclass.counter = 0;
    }

    @Test
    public void eachSectionListsItsNumberedTopicsWithTheirLinks() {
        int[] cards = {R.id.crdbasic, R.id.crdds, R.id.crdadvance};
        // The ds title is lower case here, unlike its dashboard card label.
        String[] titles = {"Learn Basics", "deploy & services", "Learn Advance"};
        // Each pair is a section's topic array and link array; link i must belong to topic i.
        int[][] arrays = {{R.array.basic, R.array.basiclink}, {R.array.ds, R.array.dslink},
                {R.array.advance, R.array.advancelink}};
        for (int s = 0; s < cards.length; s++) {
            TutorialContainer container = Screens.section(cards[s]);
            Resources res = container.getResources();
            String[] topics = res.getStringArray(arrays[s][0]);
            String[] links = res.getStringArray(arrays[s][1]);
            assertEquals(titles[s], ((Toolbar) container.findViewById(R.id.actiontoolbar)).getTitle());
            List<View> rows = Screens.rows(container);
            assertEquals(topics.length, rows.size());
            for (int i = 0; i < rows.size(); i++) {
                assertEquals(String.valueOf(i + 1), Screens.text(rows.get(i), R.id.lblcount1));
                assertEquals(topics[i], Screens.text(rows.get(i), R.id.lbltutorialtitle));
                // Taps row i and reads the "url" extra of the intent it starts.
                assertEquals(links[i], Screens.tap(container, i).getStringExtra("url"));
            }
            // The home (up) item must finish the container.
            shadowOf(container).clickMenuItem(android.R.id.home);
            assertTrue(container.isFinishing());
        }
    }

    @Test
    public void searchFiltersByTopicIgnoringCaseAndEmptyQueryBringsAllBack() {
        TutorialContainer container = Screens.section(R.id.crdds);
        SearchView search = search(container);

        // Upper-case MODELS matching two mixed-case topics shows the filter ignores case; the ds
        // list has three topics, so an empty query brings all three back.
        search.setQuery("MODELS", false);
        assertEquals(Arrays.asList("Service Models (IaaS, PaaS, SaaS)",
                "Deployment Models (Public, Private, Hybrid, Community)"), topics(container));
        search.setQuery("", false);
        assertEquals(3, topics(container).size());
    }

    @Test
    public void tapOnAFilteredRowOpensItsPageWithTheShownLinksAndCountsIt() {
        TutorialContainer container = Screens.section(R.id.crdadvance);
        // "LO" keeps two advance topics; row 1 of that filtered list is the one linked to
        // advance_security.html.
        search(container).setQuery("LO", false);

        Intent intent = Screens.tap(container, 1);
        assertEquals(TutorialWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("advance", intent.getStringExtra("id"));
        assertEquals("advance_security.html", intent.getStringExtra("url"));
        // strArray holds only the shown rows' links, in their order.
        assertEquals(Arrays.asList("advance_load_balancing.html", "advance_security.html"),
                intent.getSerializableExtra("strArray"));
        assertEquals(1, dataclass.counter);
    }

    private static SearchView search(TutorialContainer container) {
        Toolbar toolbar = container.findViewById(R.id.actiontoolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    private static List<String> topics(TutorialContainer container) {
        List<String> topics = new ArrayList<>();
        for (View row : Screens.rows(container)) topics.add(Screens.text(row, R.id.lbltutorialtitle));
        return topics;
    }
}
