/*
 * Shows a tap-to-pick list of save snapshots. onCreate reads the incoming extras into fields and
 * binds the ListView to an adapter over the snapshots list itself. onItemClick later reads those
 * same fields to build the result, so a row position is also an index into snapshots.
 */
package com.ellator.game.gostopjc.savegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellator.game.gostopjc.R;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;

/**
 * Lists the snapshots handed in as "snapshotmetaList" and returns the one the player taps as
 * "snapshotmeta" (RESULT_OK), passing "conflictId" and "retrycount" back when they were given.
 * Layouts: activity_select_snapshot holds the ListView snapshot_list; each row (snapshotlayout)
 * holds the image snapshot_icon and the TextView label.
 */
public class SelectSnapshotActivity extends Activity implements AdapterView.OnItemClickListener {

	private ArrayList<SnapshotMetadata> snapshots;
	private String conflictId;
	private int retryCount;
	private boolean hasRetryCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_snapshot);

		Intent intent = getIntent();
		snapshots = intent.getParcelableArrayListExtra("snapshotmetaList");
		// A missing list extra becomes an empty list, so the adapter and onItemClick never see
		// null; the screen then shows no rows.
		if (snapshots == null)
			snapshots = new ArrayList<SnapshotMetadata>();
		conflictId = intent.getStringExtra("conflictId");
		// Kept apart because getIntExtra gives 0 when the key is absent, so 0 alone cannot tell
		// "not given" from "given as 0".
		hasRetryCount = intent.hasExtra("retrycount");
		retryCount = intent.getIntExtra("retrycount", 0);

		ListView list = (ListView) findViewById(R.id.snapshot_list);
		list.setAdapter(new ArrayAdapter<SnapshotMetadata>(this, R.layout.snapshotlayout, snapshots) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when one is offered; attachToRoot is false because the
				// ListView adds the row itself.
				View row = (convertView != null) ? convertView
						: LayoutInflater.from(getContext()).inflate(R.layout.snapshotlayout, parent, false);
				TextView text = (TextView) row.findViewById(R.id.label);
				if (text != null) {
					SnapshotMetadata meta = getItem(position);
					String desc = meta.getDescription();
					// A null or empty description, for example "", falls back to the unique name,
					// so each row gets some text.
					text.setText((desc != null && desc.length() > 0) ? desc : meta.getUniqueName());
				}
				return row;
			}
		});
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent result = new Intent();
		// The tapped position indexes the same list the adapter draws from.
		result.putExtra("snapshotmeta", snapshots.get(position));
		if (conflictId != null)
			result.putExtra("conflictId", conflictId);
		if (hasRetryCount)
			result.putExtra("retrycount", retryCount);
		setResult(Activity.RESULT_OK, result);
		finish();
	}
}
