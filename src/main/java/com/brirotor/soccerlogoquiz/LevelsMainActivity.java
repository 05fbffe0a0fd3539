/*
 * Lists all levels and opens a level's details when an unlocked one is tapped. onCreate loads the
 * levels into the static Level.Levels, computes Level.unlockedLevels, and binds the list to a
 * ListViewAdapter, with the user's total score in the header. When LevelDetailsActivity returns,
 * the list is redrawn from Level.Levels, picking up the points, progress and unlock flags changed
 * there, and the score is reread.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class LevelsMainActivity extends AppCompatActivity {

    TextView title;
    Button returnButton;
    TextView points;
    ListViewAdapter listViewAdapter;
    DataProvider dataProvider;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_main);
        dataProvider = new DataProvider(getBaseContext());
        // Must be filled before LevelDetailsActivity starts, because that activity looks up its
        // level in this list by the passed index.
        Level.Levels = dataProvider.getLevels();
        Level.unlockedLevels = Level.CalculateUnlockedLevels();

        String unit_id = getResources().getString(R.string.banner_ad_unit_id);
        MobileAds.initialize(getApplicationContext(), unit_id);
        mAdView = (AdView) findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        returnButton = (Button) findViewById(R.id.back_button);
        points = (TextView) findViewById(R.id.hints_button);
        title = (TextView) findViewById(R.id.action_bar_title);
        title.setText(getString(R.string.choose_level));
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(getBaseContext());
                LevelsMainActivity.this.finish();
            }
        });
        // Header shows the current user's total score as a plain number.
        points.setText(String.valueOf(dataProvider.getScore(User.CurrentUser.getId())));
        listViewAdapter = new ListViewAdapter(getBaseContext(), Level.Levels);

        ListView levelsListView = (ListView)findViewById(R.id.level_listView);
        levelsListView.setAdapter(listViewAdapter);

        levelsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on locked levels are ignored: no sound and no navigation.
                if (Level.Levels.get(position).isUnlocked()) {
                    SoundEffects.ButtonClick(getBaseContext());
                    Intent intent = new Intent(getBaseContext(), LevelDetailsActivity.class);
                    // The list position equals the index in Level.Levels because the adapter is
                    // built on that list.
                    intent.putExtra("level", position);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked; every return refreshes the rows and the score.
        listViewAdapter.levelsList = Level.Levels;
        listViewAdapter.notifyDataSetChanged();
        points.setText(String.valueOf(dataProvider.getScore(User.CurrentUser.getId())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
