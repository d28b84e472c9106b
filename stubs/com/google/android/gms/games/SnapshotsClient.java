// Stand-in for Play Games' SnapshotsClient. Saved games of the one local player are kept in the
// app's private storage (files dir, "snapshots": <name>.dat holds the bytes, <name>.meta the
// description and change time). Everything stays on this device, so an open never meets a
// conflict. The picker intent opens PlayGamesStandInActivity.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";

    static final int STATUS_SNAPSHOT_NOT_FOUND = 26570;
    static final int STATUS_SNAPSHOT_COMMIT_FAILED = 26571;
    static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 26572;

    private final Context context;
    private final File dir;

    SnapshotsClient(Context context) {
        this.context = context.getApplicationContext();
        this.dir = new File(this.context.getFilesDir(), "snapshots");
    }

    /**
     * allowDelete is ignored; the picker has no delete.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        Intent intent = new Intent(context, PlayGamesStandInActivity.class)
                .putExtra(PlayGamesStandInActivity.EXTRA_SCREEN, PlayGamesStandInActivity.SCREEN_SNAPSHOTS)
                .putExtra(PlayGamesStandInActivity.EXTRA_TITLE, title)
                .putExtra(PlayGamesStandInActivity.EXTRA_ALLOW_ADD, allowAddButton)
                .putExtra(PlayGamesStandInActivity.EXTRA_MAX, maxSnapshots);
        return Tasks.forResult(intent);
    }

    /**
     * forceReload is ignored and the data is never marked stale; saves come only from this
     * device's folder, newest change first, and one unreadable .meta file fails the whole load.
     */
    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        List<SnapshotMetadata> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (!n.endsWith(".meta")) continue;
                try {
                    list.add(readMetadata(URLDecoder.decode(n.substring(0, n.length() - 5), "UTF-8")));
                } catch (IOException e) {
                    return Tasks.forException(new ApiException(STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE, e.toString()));
                }
            }
        }
        Collections.sort(list, new Comparator<SnapshotMetadata>() {
            @Override
            public int compare(SnapshotMetadata a, SnapshotMetadata b) {
                return Long.compare(b.getLastModifiedTimestamp(), a.getLastModifiedTimestamp());
            }
        });
        return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(list), false));
    }

    /**
     * The conflict policy is ignored and no conflict is ever returned, since only one copy exists;
     * every task here is already complete when returned, unlike the real asynchronous calls.
     */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        try {
            if (fileName == null || fileName.length() == 0) {
                return Tasks.forException(new ApiException(STATUS_SNAPSHOT_NOT_FOUND, "Snapshot name is empty"));
            }
            if (file(fileName, ".meta").exists()) {
                return Tasks.forResult(new DataOrConflict<>(new Snapshot(readMetadata(fileName), readBytes(file(fileName, ".dat"))), null));
            }
            if (!createIfNotFound) {
                return Tasks.forException(new ApiException(STATUS_SNAPSHOT_NOT_FOUND, "Snapshot not found: " + fileName));
            }
            // A new save exists only in memory until commitAndClose writes it; its change time is
            // 0.
            return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(fileName, "", 0L), new byte[0]), null));
        } catch (IOException e) {
            return Tasks.forException(new ApiException(STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE, e.toString()));
        }
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        return open(fileName, createIfNotFound, RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    /**
     * Only the description of the change is applied, and the new change time comes from this
     * device's clock.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        String description = change != null && change.getDescription() != null ? change.getDescription() : old.getDescription();
        SnapshotMetadata written = new SnapshotMetadata(old.getUniqueName(), description, System.currentTimeMillis());
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            writeBytes(file(written.getUniqueName(), ".dat"), snapshot.getSnapshotContents().readFully());
            Properties p = new Properties();
            p.setProperty("name", written.getUniqueName());
            p.setProperty("description", written.getDescription() == null ? "" : written.getDescription());
            p.setProperty("modified", Long.toString(written.getLastModifiedTimestamp()));
            OutputStream out = new FileOutputStream(file(written.getUniqueName(), ".meta"));
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return Tasks.forException(new ApiException(STATUS_SNAPSHOT_COMMIT_FAILED, e.toString()));
        }
        return Tasks.forResult(written);
    }

    /**
     * Nothing is held open, so discarding releases nothing and the files stay as last committed.
     */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(null);
    }

    /**
     * With no conflicts ever made, resolving just commits the given snapshot with its old
     * description and reopens it by name.
     */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        Task<SnapshotMetadata> commit = commitAndClose(snapshot, null);
        if (!commit.isSuccessful()) return Tasks.forException(commit.getException());
        return open(snapshot.getMetadata().getUniqueName(), false);
    }

    private File file(String name, String ext) throws UnsupportedEncodingException {
        return new File(dir, URLEncoder.encode(name, "UTF-8") + ext);
    }

    private SnapshotMetadata readMetadata(String name) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(file(name, ".meta"));
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return new SnapshotMetadata(name, p.getProperty("description", ""), Long.parseLong(p.getProperty("modified", "0")));
    }

    private static byte[] readBytes(File f) throws IOException {
        if (!f.exists()) return new byte[0];
        byte[] data = new byte[(int) f.length()];
        InputStream in = new FileInputStream(f);
        try {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) throw new IOException("short read " + f);
                off += n;
            }
        } finally {
            in.close();
        }
        return data;
    }

    private static void writeBytes(File f, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /** The result of an open: the snapshot, or the two versions in conflict. */
    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    /** Two versions of one saved game; the stand-in keeps one copy, so it never makes one. */
    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }
}
