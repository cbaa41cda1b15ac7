/*
 * Shows the dashboard: sets the toolbar as the action bar, then finds the four cards and wires
 * their clicks. The three section cards share one listener that opens TutorialContainer with the
 * card's tag as the "id" extra. The interview card opens InterviewWebview with no extra.
 */
package com.fentatia.LearnCC;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * Start screen after the splash: one card for each tutorial section and one for the interview page.
 */
public class Dashboard extends AppCompatActivity {
    Toolbar toolbar;
    CardView crdbasic, crdds, crdadvance, crdinterview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // Must follow setContentView, because the cards are looked up in the inflated layout.
        allocatememory();
    }

    private void allocatememory() {
        crdbasic = findViewById(R.id.crdbasic);
        crdds = findViewById(R.id.crdds);
        crdadvance = findViewById(R.id.crdadvance);
        crdinterview = findViewById(R.id.crdinterview);
        // opensection is a field initializer, so it is already set when the activity is
        // constructed, even though it is declared below this method.
        crdbasic.setOnClickListener(opensection);
        crdds.setOnClickListener(opensection);
        crdadvance.setOnClickListener(opensection);
        crdinterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Dashboard.this, InterviewWebview.class));
            }
        });
    }

    /**
     * Opens TutorialContainer for the section whose id is the card's tag.
     */
    private View.OnClickListener opensection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Dashboard.this, TutorialContainer.class);
            // The cast throws ClassCastException if a card's tag is not a String; DashboardTest
            // expects the tags "basic", "ds" and "advance".
            intent.putExtra("id", (String) v.getTag());
            startActivity(intent);
        }
    };
}
