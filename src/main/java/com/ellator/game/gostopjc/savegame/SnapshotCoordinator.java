package com.ellator.game.gostopjc.savegame;

import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps track of which snapshots are open, so that a snapshot is opened again only after the
 * earlier open of the same name has been closed: waitForClosed(name) completes once the name is
 * closed. An open stays open until commitAndClose or discardAndClose; an open that fails or ends
 * in a conflict, and a conflict resolution, close the name when they complete.
 */
public class SnapshotCoordinator {

	/**
	 * One shared instance, so every open of a name is tracked in the same set.
	 */
	private static final SnapshotCoordinator instance = new SnapshotCoordinator();

	private final HashSet<String> openNames = new HashSet<String>();
	private final HashMap<String, ArrayList<TaskCompletionSource<Result>>> closeWaiters =
			new HashMap<String, ArrayList<TaskCompletionSource<Result>>>();

	private SnapshotCoordinator() {
	}

	public static SnapshotCoordinator getInstance() {
		return instance;
	}

	public Task<Intent> getSelectSnapshotIntent(SnapshotsClient client, String title,
			boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		return client.getSelectSnapshotIntent(title, allowAddButton, allowDelete, maxSnapshots);
	}

	public Task<AnnotatedData<SnapshotMetadataBuffer>> load(SnapshotsClient client, boolean forceReload) {
		return client.load(forceReload);
	}

	/**
	 * Completes (with a null result) when no open of fileName is outstanding.
	 */
	public synchronized Task<Result> waitForClosed(String fileName) {
		// A null name, or one that is not open, completes at once.
		if (fileName == null || !openNames.contains(fileName))
			return Tasks.forResult((Result) null);

		TaskCompletionSource<Result> waiter = new TaskCompletionSource<Result>();
		ArrayList<TaskCompletionSource<Result>> list = closeWaiters.get(fileName);
		if (list == null) {
			list = new ArrayList<TaskCompletionSource<Result>>();
			closeWaiters.put(fileName, list);
		}
		// A name can have several waiters; they all complete together when the name closes.
		list.add(waiter);
		return waiter.getTask();
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, String fileName,
			boolean createIfNotFound) {
		// Marked open before the call starts, so a waitForClosed issued meanwhile waits for it.
		SetOpen(fileName);
		return client.open(fileName, createIfNotFound)
				.addOnCompleteListener(CloseUnlessOpened(fileName));
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, SnapshotMetadata metadata) {
		// Tracked under the unique name, the same key that NameOf uses when closing.
		String fileName = metadata.getUniqueName();
		SetOpen(fileName);
		return client.open(metadata).addOnCompleteListener(CloseUnlessOpened(fileName));
	}

	/**
	 * Keeps snapshot (the chosen version) for conflictId; the result may be a further conflict.
	 * The name is closed when it completes, because the caller goes on by opening the resolved
	 * snapshot again.
	 */
	public Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveConflict(SnapshotsClient client,
			String conflictId, Snapshot snapshot) {
		final String fileName = NameOf(snapshot);
		return client.resolveConflict(conflictId, snapshot).addOnCompleteListener(
				new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
			@Override
			public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
				// Closed on success and failure alike.
				SetClosed(fileName);
			}
		});
	}

	public Task<SnapshotMetadata> commitAndClose(SnapshotsClient client, Snapshot snapshot,
			SnapshotMetadataChange change) {
		final String fileName = NameOf(snapshot);
		return client.commitAndClose(snapshot, change).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
			@Override
			public void onComplete(Task<SnapshotMetadata> task) {
				SetClosed(fileName);
			}
		});
	}

	/**
	 * A null snapshot (nothing was opened, e.g. after a conflict) does nothing.
	 */
	public Task<Void> discardAndClose(SnapshotsClient client, Snapshot snapshot) {
		if (snapshot == null)
			return Tasks.forResult((Void) null);

		final String fileName = NameOf(snapshot);
		return client.discardAndClose(snapshot).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				SetClosed(fileName);
			}
		});
	}

	private static String NameOf(Snapshot snapshot) {
		if (snapshot == null || snapshot.getMetadata() == null)
			return null;
		return snapshot.getMetadata().getUniqueName();
	}

	private OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> CloseUnlessOpened(final String fileName) {
		return new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
			@Override
			public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
				// A successful open that returns data stays open until commitAndClose or
				// discardAndClose. A failure or a conflict leaves nothing open, so the name closes
				// here.
				if (!task.isSuccessful() || task.getResult() == null || task.getResult().isConflict())
					SetClosed(fileName);
			}
		};
	}

	private synchronized void SetOpen(String fileName) {
		if (fileName != null)
			openNames.add(fileName);
	}

	/**
	 * Waiters are completed after the lock is released, so none of their listeners runs while this
	 * object is locked.
	 */
	private void SetClosed(String fileName) {
		ArrayList<TaskCompletionSource<Result>> list;
		synchronized (this) {
			// A null name, from a snapshot without metadata, is ignored; nothing was recorded
			// under it.
			if (fileName == null)
				return;
			openNames.remove(fileName);
			// The list is removed with the name, so each waiter is completed only once.
			list = closeWaiters.remove(fileName);
		}
		if (list != null) {
			for (TaskCompletionSource<Result> waiter : list)
				waiter.setResult(null);
		}
	}
}
