// Stand-in for the Google Play services screens the code starts for a result: sign-in, the
// saved-games picker, achievements and leaderboards. A plain list: picking a row returns
// RESULT_OK with the row's result, back returns RESULT_CANCELED. Needs a manifest entry.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PlayGamesStandInActivity extends Activity {
    public static final String EXTRA_SCREEN = "standin.screen";
    public static final String EXTRA_TITLE = "standin.title";
    public static final String EXTRA_ALLOW_ADD = "standin.allowAdd";
    public static final String EXTRA_MAX = "standin.max";
    public static final String EXTRA_PLAYER_NAME = "standin.playerName";

    public static final String SCREEN_SIGN_IN = "signin";
    public static final String SCREEN_SNAPSHOTS = "snapshots";
    public static final String SCREEN_ACHIEVEMENTS = "achievements";
    public static final String SCREEN_LEADERBOARDS = "leaderboards";

    private final List<String> rows = new ArrayList<>();
    private final List<Intent> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = results.get(position);
                if (result == null) return;
                setResult(RESULT_OK, result);
                finish();
            }
        });
        setContentView(list);
        setResult(RESULT_CANCELED);

        Intent in = getIntent();
        String screen = in.getStringExtra(EXTRA_SCREEN);
        if (SCREEN_SIGN_IN.equals(screen)) {
            setTitle("Sign in");
            // The real sign-in screen offers accounts; here one row signs in the fixed player.
            add("Sign in as " + in.getStringExtra(EXTRA_PLAYER_NAME), new Intent().putExtra(GoogleSignIn.EXTRA_SIGNED_IN, true));
        } else if (SCREEN_SNAPSHOTS.equals(screen)) {
            showSnapshots(in);
        } else if (SCREEN_ACHIEVEMENTS.equals(screen) || SCREEN_LEADERBOARDS.equals(screen)) {
            boolean achievements = SCREEN_ACHIEVEMENTS.equals(screen);
            setTitle(achievements ? "Achievements" : "Leaderboards");
            String prefix = achievements ? Games.ACHIEVEMENT : Games.LEADERBOARD;
            SharedPreferences prefs = getSharedPreferences(Games.PREFS, MODE_PRIVATE);
            // Lists only what this device stored, sorted by id: raw achievement ids and each
            // leaderboard's best local score, with no names, icons or other players as on the real
            // screens.
            for (Map.Entry<String, ?> e : new TreeMap<>(prefs.getAll()).entrySet()) {
                if (!e.getKey().startsWith(prefix)) continue;
                String name = e.getKey().substring(prefix.length());
                add(achievements ? "Unlocked: " + name : name + ": " + e.getValue(), null);
            }
            if (rows.isEmpty()) add(achievements ? "No achievement unlocked yet" : "No score submitted yet", null);
        }
        adapter.notifyDataSetChanged();
    }

    private void add(String row, Intent result) {
        rows.add(row);
        results.add(result);
    }

    private void showSnapshots(Intent in) {
        setTitle(in.getStringExtra(EXTRA_TITLE));
        if (in.getBooleanExtra(EXTRA_ALLOW_ADD, false)) {
            add("New save", new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW, true));
        }
        // The real picker also lets saves be deleted; here there is no delete, and rows past max
        // are dropped: max 5 shows at most five saves, newest first, plus the New save row.
        final int max = in.getIntExtra(EXTRA_MAX, 5);
        new SnapshotsClient(this).load(false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<SnapshotMetadataBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<SnapshotMetadataBuffer> data) {
                int n = 0;
                for (SnapshotMetadata m : data.get()) {
                    if (n++ >= max) break;
                    add(m.getUniqueName() + "\n" + m.getDescription(), new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA, m.freeze()));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
