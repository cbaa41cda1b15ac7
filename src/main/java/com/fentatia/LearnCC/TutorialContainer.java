/*
 * Lists the tutorials of one section, basic, ds or advance, chosen by the "id" extra of the
 * launching Intent, with a search box that filters them by topic. onCreate stores that id in a
 * static field that TutorialAdapter reads when binding cards. fetchtutorial then pairs each topic
 * string with the link at the same index in the matching resource arrays and numbers the rows from
 * 1. The adapter starts with the full list, and onQueryTextChange filters that full list on each
 * keystroke and hands the adapter a new list. A banner ad is loaded as the views are bound and
 * destroyed with the activity.
 */
package com.fentatia.LearnCC;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TutorialContainer extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Shared with TutorialAdapter, which reads it on each bind; every new container overwrites it.
     */
    public static String id;
    Toolbar toolbar;
    int position;
    TutorialAdapter adapter;
    ArrayList<Tutorial> tutoriallist = new ArrayList<>();
    RecyclerView rectutorial;
    Context ctx = this;
    private AdView bannerad;
    dataclass storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_container);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        allocatememory();
        // The launching Intent must carry extras with a non-null "id", or getExtras or the switch
        // on id throws.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        setSupportActionBar(toolbar);
        fetchtutorial();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void fetchtutorial() {
        String[] topicArray = null;
        String[] linkArray = null;
        String check = "";
        // Any id other than the three names leaves check empty, so no section loads: the list
        // stays empty and the toolbar title is not set.
        switch (id)
        {
            case "basic":
                check = "basic";

                break;
            case "ds":
                check = "ds";

                break;
            case "advance":
                check = "advance";

                break;

        }
        switch (check) {
            case "basic": {
                toolbar.setTitle("Learn Basics");
                topicArray = getResources().getStringArray(R.array.basic);
                linkArray = ctx.getResources().getStringArray(R.array.basiclink);
                // Each title array must be no longer than its link array, or the lookup
                // linkArray[loop] throws.
                int len = topicArray.length;
                // Row labels count from 1, so three topics give "1", "2" and "3".
                String outputStr[] = new String[len];
                for (int i = 0; i < len; i++) {
                    outputStr[i] = String.valueOf(i + 1);

                }
                for (int loop = 0; loop < topicArray.length; loop++) {
                    Tutorial tutorial = new Tutorial(topicArray[loop], linkArray[loop], outputStr[loop]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "ds": {
                toolbar.setTitle("deploy & services");
                topicArray = getResources().getStringArray(R.array.ds);
                linkArray = ctx.getResources().getStringArray(R.array.dslink);
                int len = topicArray.length;
                String outputStr[] = new String[len];
                for (int i = 0; i < len; i++) {
                    outputStr[i] = String.valueOf(i + 1);

                }
                for (int loop = 0; loop < topicArray.length; loop++) {
                    Tutorial tutorial = new Tutorial(topicArray[loop], linkArray[loop], outputStr[loop]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
            case "advance": {
                toolbar.setTitle("Learn Advance");
                topicArray = getResources().getStringArray(R.array.advance);
                linkArray = ctx.getResources().getStringArray(R.array.advancelink);
                int len = topicArray.length;
                String outputStr[] = new String[len];
                for (int i = 0; i < len; i++) {
                    outputStr[i] = String.valueOf(i + 1);


                }
                for (int loop = 0; loop < topicArray.length; loop++) {
                    Tutorial tutorial = new Tutorial(topicArray[loop], linkArray[loop], outputStr[loop]);
                    tutoriallist.add(tutorial);
                }
                break;
            }
        }
        // The adapter starts out sharing tutoriallist, which onQueryTextChange then filters from.
        adapter = new TutorialAdapter(ctx, tutoriallist);
        // A single column makes the grid a plain vertical list.
        rectutorial.setLayoutManager(new GridLayoutManager(ctx, 1));
        rectutorial.setItemAnimator(new DefaultItemAnimator());
        rectutorial.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbarsearch, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(TutorialContainer.this);
        return true;
    }
    private void allocatememory() {
        storage = new dataclass(this);
        rectutorial = findViewById(R.id.rectutorial);
        bannerad = findViewById(R.id.banneradrec);
        bannerad.loadAd(new AdRequest.Builder().build());
    }
    @Override
    protected void onDestroy() {
        bannerad.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Lowercasing both sides makes the match case-insensitive. An empty query matches every
        // topic, since every string contains the empty string, so clearing the box restores the
        // full list.
        newText = newText.toLowerCase();
        ArrayList<Tutorial> newList = new ArrayList<>();
        for (Tutorial tutorial: tutoriallist) {
            String tutorial_name = tutorial.getTopic().toLowerCase();
            if(tutorial_name.contains(newText))
                newList.add(tutorial);

        }
        adapter.updateList(newList);
        return false;
    }
}
