/*
 * Keeps the game's save data in two places: a local copy read and written through SavedGameData,
 * and cloud snapshots handled by the Play Games sign-in and snapshot APIs. Init builds the sign-in
 * client, and Resume or startSignInIntent signs in. onConnected then creates mSnapshotsClient,
 * which every cloud path needs before it can run. The save and load pickers start through
 * activity-result launchers on Applet.mainApp, and their results come back into ActivityResult,
 * which sends them by request code to loadFromSnapshot, saveSnapshot or resolveSnapshotConflict.
 * Each open goes through waitForClosedAndOpen, and when two versions conflict the user picks one
 * in SelectSnapshotActivity, whose result reaches ActivityResult again. currentSaveName is shared
 * state that decides which snapshot opens when no usable metadata is given.
 */
package com.ellator.game.gostopjc.savegame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One instance holds the sign-in state, the snapshots client, the loading dialog and the current
 * save name, and every flow below reads or changes them in place.
 */
public class SavedGame {

    private static final String TAG = "savedgame";
    /**
     * ActivityResult branches on these codes. selectSnapshotItem also passes them to
     * ResultLauncherSavedgameByRequestcode, so the code a flow starts with decides which branch
     * handles its result.
     */
    public static final int RC_SIGN_IN = 19001;
    public static final int RC_LIST_SAVED_GAMES = 19002;
    public static final int RC_SELECT_SNAPSHOT = 19003;
    public static final int RC_SAVE_SNAPSHOT = 19004;
    public static final int RC_LOAD_SNAPSHOT = 19005;

    /**
     * Holds the payload that writeSnapshot uploads through toBytes. readSavedGame replaces the
     * whole object with a new one when a cloud snapshot is read.
     */
    SavedGameData savedGameData;

    /**
     * Set only in onConnected and never cleared by onDisconnected or signOut. This lets the cloud
     * entry points rebuild a cleared mSnapshotsClient from it, and they return early while it is
     * still null.
     */
    GoogleSignInAccount mSignedInAccount = null;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Non-null after onAccountChanged or after a lazy rebuild in an entry point, and set to null
     * by onDisconnected. isSignedIn reports exactly this state.
     */
    private SnapshotsClient mSnapshotsClient = null;
    /**
     * Shared by loadFromSnapshot and selectSnapshot. Each of them, and Stop, dismisses the dialog
     * and sets the field to null, so the next use builds a fresh dialog.
     */
    ProgressDialog mLoadingDialog = null;
    /**
     * The unique name opened when no metadata with a unique name is supplied. ActivityResult
     * overwrites it with the picked snapshot's name or with a new timestamp-based name.
     */
    private String currentSaveName = "Game-Save";
    /**
     * The cap passed to every snapshot picker, limiting how many saves it lists.
     */
    static int maxNumberOfSavedGamesToShow = 5;
    
	/**
	 * Must run before Resume or startSignInIntent, which both return early while
	 * mGoogleSignInClient is null. The client asks for games sign-in plus the Drive app-folder
	 * scope, which snapshots are stored under.
	 */
	public void Init() {
        mGoogleSignInClient = GoogleSignIn.getClient(Applet.mainApp, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_APPFOLDER).build());
        savedGameData = new SavedGameData();
	}
	
	/**
	 * Tries sign-in without any UI each time the host resumes. The outcome reaches onConnected or
	 * onDisconnected.
	 */
	public void Resume() {
		signInSilently();
	}
	
	/**
	 * Dismisses a loading dialog left showing when the host stops, for example after a load whose
	 * open never succeeded.
	 */
	public void Stop() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}


	/**
	 * Interactive sign-in. The chosen account comes back through the RC_SIGN_IN branch of
	 * ActivityResult.
	 */
	public void startSignInIntent() {
        if (mGoogleSignInClient == null) return;
        if (Applet.mainApp == null) return;
        Intent intent = mGoogleSignInClient.getSignInIntent();
        Applet.mainApp.resultLauncher_RC_SIGN_IN.launch(intent); //RC_SIGN_IN
    }

    /**
     * Used only as the fallback when a result intent carries no retrycount extra.
     */
    static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 50;
    private void signInSilently() {
        if (mGoogleSignInClient == null) return;
        if (Applet.mainApp == null) return;
        // The listener is bound to the activity, so the Task API drops the callback once that
        // activity stops.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(Applet.mainApp,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG, "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }
    
    
    /**
     * onDisconnected runs whether or not sign-out succeeded, so the snapshots client is cleared
     * either way. mSignedInAccount keeps its old value.
     */
    public void signOut() {
        Log.d(TAG, "signOut()");
        mGoogleSignInClient.signOut().addOnCompleteListener(Applet.mainApp,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signOut(): success");
                        } else {
                        	handleException(task.getException(), "signOut() failed!");
                        }
                        onDisconnected();
                    }
                });
    }

    /**
     * Compares the accounts by reference. A different account object, even for the same user,
     * rebuilds the snapshots client, while the identical object leaves the existing client in
     * place.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");
        if (mSignedInAccount != googleSignInAccount) {
        	mSignedInAccount = googleSignInAccount;
        	onAccountChanged(mSignedInAccount);
        }
    }
    
    /**
     * Only creates the snapshots client. No game state is read here, whatever the log line says.
     */
    private void onAccountChanged(GoogleSignInAccount gsa) {
    	mSnapshotsClient = Games.getSnapshotsClient(Applet.mainApp, gsa);
        Log.d(TAG, "Sign-in successful! Loading game state from cloud.");
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");
        mSnapshotsClient = null;
    }

    private boolean isSignedIn() {
        return (mSnapshotsClient != null);
    }

	/**
	 * Receives results from the launchers and is also called directly by resolveSnapshotConflict
	 * with a built intent. Each request code has its own branch, and an unknown code does nothing.
	 */
	public void ActivityResult(int requestCode, int resultCode, Intent intent) {
		// resultCode is not checked here. getResult throws ApiException when sign-in failed or was
		// cancelled, which clears the client and shows the error text in a dialog.
		if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {

                String message = apiException.getMessage();

                onDisconnected();

                new AlertDialog.Builder(Applet.mainApp)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
		} else if (requestCode == RC_LIST_SAVED_GAMES) {
			// This branch ignores resultCode and acts only when the picker returned an intent. One
			// that holds neither extra does nothing.
			if (intent != null) {
                if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                    // Load a snapshot.
                    SnapshotMetadata snapshotMetadata =
                    		intent.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                    // The picked name is stored before loading, so a later save called with null
                    // metadata writes to this same snapshot.
                    currentSaveName = snapshotMetadata.getUniqueName();

                    loadFromSnapshot(snapshotMetadata);
                } else if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                    // Create a new snapshot named with a unique string
                    String unique = "snapshotTemp-" + Long.toString(System.currentTimeMillis());
                    // saveSnapshot(null) then opens this new name through the filename path, which
                    // passes true to open so the snapshot can be created.
                    currentSaveName = unique;
                    saveSnapshot(null);
                }
			}
		} else if (requestCode == RC_SELECT_SNAPSHOT) {
			Log.d(TAG, "Selected a snapshot!");
			// Only a successful result is handled, and it must carry metadata under the key
			// "snapshotmeta".
			if (resultCode == Activity.RESULT_OK) {
                if (intent != null && intent.hasExtra("snapshotmeta")) {
                    SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("snapshotmeta");
                    currentSaveName = snapshotMetadata.getUniqueName();
                    Log.d(TAG, "ok - loading " + currentSaveName);
                    loadFromSnapshot(snapshotMetadata);
                } else {
                    Log.w(TAG, "Expected snapshot metadata but found none.");
                }
	        }
        } else if (requestCode == RC_LOAD_SNAPSHOT) {
			Log.d(TAG, "Loading a snapshot resultCode = " + resultCode);
			// Accepts three intent shapes. A "snapshotmeta" intent comes from the conflict picker
			// or from resolveSnapshotConflict. An EXTRA_SNAPSHOT_METADATA intent comes from the
			// Play picker. Anything else loads currentSaveName.
			if (resultCode == Activity.RESULT_OK && intent != null) {
                if (intent.hasExtra("snapshotmeta")) {
                    String conflictId = intent.getStringExtra("conflictId");
                    // Carries the retry count through the conflict round trip. For example, a
                    // first conflict sends 1, so resolving it and hitting a second conflict sends
                    // 2.
                    int retryCount = intent.getIntExtra("retrycount", MAX_SNAPSHOT_RESOLVE_RETRIES);
                    SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("snapshotmeta");
                    // The intent built by resolveSnapshotConflict has no conflictId, so a resolved
                    // conflict lands here and simply loads.
                    if (conflictId == null) {
                        loadFromSnapshot(snapshotMetadata);
                    } else {
                        Log.d(TAG, "resolving " + snapshotMetadata);
                        resolveSnapshotConflict(requestCode, conflictId,retryCount, snapshotMetadata);
                    }
                } else if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                    SnapshotMetadata snapshotMetadata = intent.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                    loadFromSnapshot(snapshotMetadata);
                } else {
                    // Null metadata makes waitForClosedAndOpen fall back to currentSaveName.
                    loadFromSnapshot(null);
                }
            }
        } else if (requestCode == RC_SAVE_SNAPSHOT) {
			// Mirrors the load branch, but every path ends in saveSnapshot or in conflict
			// resolution. EXTRA_SNAPSHOT_NEW gets a fresh timestamp name first, and the final else
			// overwrites currentSaveName.
			if (resultCode == Activity.RESULT_OK && intent != null) {
                if (intent.hasExtra("snapshotmeta")) {
                    String conflictId = intent.getStringExtra("conflictId");
                    int retryCount = intent.getIntExtra("retrycount", MAX_SNAPSHOT_RESOLVE_RETRIES);
                    SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("snapshotmeta");
                    if (conflictId == null) {
                        saveSnapshot(snapshotMetadata);
                    } else {
                        Log.d(TAG, "resolving " + snapshotMetadata);
                        resolveSnapshotConflict(requestCode, conflictId,retryCount, snapshotMetadata);
                    }
                } else if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                    SnapshotMetadata snapshotMetadata = intent.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                    saveSnapshot(snapshotMetadata);
                } else if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                    currentSaveName = "snapshotTemp-" + Long.toString(System.currentTimeMillis());
                    saveSnapshot(null);
                } else {
                    saveSnapshot(null);
                }
            }
        }
		
	}
	
	/**
	 * Produces the snapshot cover image at the surface view's current size. Bitmap.createBitmap
	 * throws if either size is zero, so the view must already be laid out.
	 */
	Bitmap getScreenShot() {
		// 스크린 샷 시 필요
		SurfaceView sv = Applet.surfaceView;
		Bitmap bitmap = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The view is raised only for the draw and then put back, so its z-order afterwards is the
		// same as before.
		sv.setZOrderOnTop(true);
		sv.draw(canvas);//draw the panel
        sv.setZOrderOnTop(false);
		return bitmap;
	}
	
	/**
	 * Always shows a dialog. The status stays 0 unless the exception is an ApiException, and a
	 * toast is added only for the three status codes named beside the checks.
	 */
	private void handleException(Exception exception, String details) {
		int status = 0;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        // The status_exception_error format string receives the details text, the status code and
        // the exception, in that order.
        String message = Applet.mainApp.getString(R.string.status_exception_error, details, status, exception);

        new AlertDialog.Builder(Applet.mainApp)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();	
        
        if (status == 26570) { //SnapshotsClient.STATUS_SNAPSHOT_NOT_FOUND
            Log.i(TAG, "Error: Snapshot not found");
            Toast.makeText(Applet.mainApp, "Error: Snapshot not found", Toast.LENGTH_SHORT).show();
        } else if (status == 26572) { //SnapshotsClient.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE
            Log.i(TAG, "Error: Snapshot contents unavailable");
            Toast.makeText(Applet.mainApp, "Error: Snapshot contents unavailable", Toast.LENGTH_SHORT).show();
        } else if (status == 26575) { //SnapshotsClient.STATUS_SNAPSHOT_FOLDER_UNAVAILABLE
            Log.i(TAG, "Error: Snapshot folder unavailable");
            Toast.makeText(Applet.mainApp, "Error: Snapshot folder unavailable.", Toast.LENGTH_SHORT).show();
        }
    }
	
	 /**
	  * Builds the picker through SnapshotCoordinator rather than the client directly. A successful
	  * intent goes to the RC_LIST_SAVED_GAMES launcher, and a failure goes to handleException.
	  */
	 void showSnapshots(final String uis, final boolean allowAddButton, final boolean allowDelete) {
		 SnapshotCoordinator.getInstance()
	                .getSelectSnapshotIntent(mSnapshotsClient,uis, allowAddButton,allowDelete,maxNumberOfSavedGamesToShow)
	                .addOnCompleteListener(new OnCompleteListener<Intent>() {
	                    @Override
	                    public void onComplete(Task<Intent> task) {
	                        if (task.isSuccessful()) {
	                            Applet.mainApp.resultLauncher_RC_LIST_SAVED_GAMES.launch(task.getResult()); //RC_LIST_SAVED_GAMES
	                        } else {
	                            handleException(task.getException(), Applet.mainApp.getString(R.string.show_snapshots_error));
	                        }
	                    }
	                });
	}
	 
	
	/**
	 * Waits until any earlier close of the same snapshot name has finished, then opens it.
	 * Failures at either step are reported through handleException, and the returned task still
	 * carries the open's result or failure to the caller.
	 */
	private Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForClosedAndOpen(final SnapshotMetadata snapshotMetadata) {
        // Metadata is used only when it has a unique name. Otherwise the open goes by
        // currentSaveName.
        final boolean useMetadata = (snapshotMetadata != null && snapshotMetadata.getUniqueName() != null);

        if (useMetadata) Log.i(TAG, "Opening snapshot using metadata: " + snapshotMetadata);
        else Log.i(TAG, "Opening snapshot using currentSaveName: " + currentSaveName);

        final String fileName = (useMetadata) ? snapshotMetadata.getUniqueName() : currentSaveName;

        // continueWithTask runs even when the wait failed and never reads that task's result, so
        // after the failure is reported the open is still attempted.
        return SnapshotCoordinator.getInstance().waitForClosed(fileName).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleException(e, "There was a problem waiting for the file to close!");
                    }
                }).continueWithTask(new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
                    @Override
                    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(@NonNull Task<Result> task) throws Exception {
                        // The metadata path reopens an existing snapshot. The filename path passes
                        // true, which allows the snapshot to be created if none exists yet.
                        Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = (useMetadata) ? SnapshotCoordinator.getInstance().open(mSnapshotsClient, snapshotMetadata)
                        : SnapshotCoordinator.getInstance().open(mSnapshotsClient, fileName, true);
                        return openTask.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            	handleException(e, (useMetadata) ?
                                        Applet.mainApp.getString(R.string.error_opening_metadata) :
                                        Applet.mainApp.getString(R.string.error_opening_filename));
                            }
                        });
                    }
                });
    }

	/**
	 * Shows the loading dialog, opens the snapshot, and on success either applies its contents or
	 * hands a conflict to the user. Only success is listened for here, because open failures are
	 * already reported inside waitForClosedAndOpen.
	 */
	void loadFromSnapshot(SnapshotMetadata metadata) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(Applet.mainApp);
            mLoadingDialog.setMessage(Applet.mainApp.getString(R.string.loading_from_cloud));
        }
        mLoadingDialog.show();

        waitForClosedAndOpen(metadata).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
                        // The first open passes a retry count of 0, so a conflict here starts the
                        // picker with a count of 1.
                        Snapshot snapshot = processOpenDataOrConflict(RC_LOAD_SNAPSHOT, result, 0); //snapshot is null if a conflict was not resolved automatically
                        if (snapshot == null) {
                            Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.");
                        } else {
                            try {
                                readSavedGame(snapshot);
                                Log.i(TAG, "Snapshot loaded.");
                            } catch (IOException e) {
                                Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
                            }
                        }

                        // Loading never changes the snapshot, so it is discarded rather than
                        // committed. This runs even when snapshot is null after a conflict was
                        // handed to the user.
                        SnapshotCoordinator.getInstance().discardAndClose(mSnapshotsClient, snapshot).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                handleException(e, "There was a problem discarding the snapshot!");
                            }
                        });

                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        
                        // Hides the alert bar, if it is present, once a load attempt finishes.
                        hideAlertBar();
                    }
                    
                });
    }

    /**
     * Any IOException from reading the contents leaves savedGameData untouched, because the
     * assignment never happens, and it propagates to loadFromSnapshot's catch.
     */
    private void readSavedGame(Snapshot snapshot) throws IOException {
        savedGameData = new SavedGameData(snapshot.getSnapshotContents().readFully());
        ApplyGameBySavedata();
    }

    /**
     * Returns the snapshot when there is no conflict. On a conflict it launches the picker with
     * both versions and returns null, so callers treat null as meaning the user is resolving it.
     * retryCount goes up by one before it is passed on.
     */
    Snapshot processOpenDataOrConflict(int requestCode, SnapshotsClient.DataOrConflict<Snapshot> data, int retryCount) {
        retryCount++;
        if (!data.isConflict()) {
            // There was no conflict, so return the result of the source.
            return data.getData();
        } else {
            // There was a conflict.  Let the user pick which snapshot to keep.
        	Log.i(TAG, "Open resulted in a conflict!");
        	SnapshotsClient.SnapshotConflict conflict = data.getConflict();
            Snapshot snapshot = conflict.getSnapshot();
            Snapshot conflictSnapshot = conflict.getConflictingSnapshot();

            // The server copy goes first and the conflicting copy second, so the picker lists both
            // versions in that order.
            ArrayList<Snapshot> snapshots = new ArrayList<Snapshot>(2);
            snapshots.add(snapshot);
            snapshots.add(conflictSnapshot);
            selectSnapshotItem(requestCode,snapshots, conflict.getConflictId(),retryCount);
            return null;
        }
    }

    /**
     * Reopens the version the user chose and resolves the conflict in its favour. If the result
     * opens cleanly, ActivityResult runs again with the same request code and a conflict-free
     * intent, so the pending load or save goes ahead. A new conflict starts the picker again with
     * a higher retry count.
     */
    private Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveSnapshotConflict(final int requestCode, final String conflictId, int retryCount, SnapshotMetadata metadata) {
    	Log.i(TAG, "Resolving conflict retry count = " + retryCount + " conflictid = " + conflictId);
        
        return waitForClosedAndOpen(metadata).continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,  Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
            @Override
            public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                // The opened snapshot's data is what resolveConflict keeps as the winning version
                // for conflictId.
                return SnapshotCoordinator.getInstance().resolveConflict(mSnapshotsClient, conflictId, task.getResult().getData()).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                        	@Override
                            public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                        		if (!task.isSuccessful()) {
                        			handleException(task.getException(), "There was a problem opening a file for resolving the conflict!");
                                } else {
                                	SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                                	Snapshot snapshot = processOpenDataOrConflict(requestCode, result, retryCount);
                                	Log.d(TAG, "resolved snapshot conflict - snapshot is "+snapshot);
                                	if (snapshot != null) {
                                		Intent intent = new Intent("");
                                		// freeze gives an immutable copy of the metadata that can
                                		// be put into the intent as a parcel.
                                		intent.putExtra("snapshotmeta", snapshot.getMetadata().freeze() );
                                		ActivityResult(requestCode, Activity.RESULT_OK, intent);
                                	}
                                }
                            }
                    });
            }
        });
    }

	/**
	 * Opens the target snapshot and writes the current payload to it. Nothing is written when the
	 * open failed or when a conflict was handed to the user. In the conflict case the write
	 * happens later, through ActivityResult, once the conflict is resolved.
	 */
	void saveSnapshot(SnapshotMetadata metadata) {
        waitForClosedAndOpen(metadata).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                        if (!task.isSuccessful()) return; // The open failure was already reported.
                        SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                        Snapshot snapshot = processOpenDataOrConflict(RC_SAVE_SNAPSHOT, result, 0);

                        if (snapshot == null) return; // No snapshot - Conflict is being resolved by the user!

                        Log.d(TAG, "Writing data to snapshot: " + snapshot.getMetadata().getUniqueName());

                        writeSnapshot(snapshot).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                                    @Override
                                    public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                                        if (task.isSuccessful()) {
                                            Log.i(TAG, "Snapshot saved!");
                                            // Index 6 of the save-game string table is the message
                                            // shown after a successful cloud write.
                                            Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[6]);
                                        } else {
                                            handleException(task.getException(), Applet.mainApp.getString(R.string.write_snapshot_error));
                                        }
                                        
                                        
                                    }
                                });
                    }
                });

    }

    /**
     * Writes whatever savedGameData already holds and does not refresh it from the game.
     * SaveSavedGameAll calls SetSavedataByGamedata before the save picker opens, which fills it.
     * commitAndClose applies the new bytes, the cover screenshot and the description together.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot) {
        // Set the data payload for the snapshot.
        snapshot.getSnapshotContents().writeBytes(savedGameData.toBytes());

        // Create the change operation.
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setCoverImage(getScreenShot()).setDescription(CurSavedGameDescription()).build();

        // Commit the operation.
        return SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot, metadataChange);
    }

    void log(String txt) {
    	Log.d(TAG,txt);
    }
    
	
	/**
	 * Looks up the alert bar view and shows the text of the given string resource in it.
	 */
	private void showAlertBar(int textResId) {
        TextView alertBarTextView = (TextView) Applet.mainApp.findViewById(R.id.alert_bar);
        alertBarTextView.setText(Applet.mainApp.getString(textResId));
        Applet.mainApp.findViewById(R.id.alert_bar).setVisibility(View.VISIBLE);
    }
    /**
     * Tolerates a layout without the alert bar, and changes visibility only when the bar is not
     * already gone.
     */
    private void hideAlertBar() {
        final View alertBar = Applet.mainApp.findViewById(R.id.alert_bar);
        if (alertBar != null && alertBar.getVisibility() != View.GONE)
        	alertBar.setVisibility(View.GONE);
    }

    

    /**
     * Lists the player's saved snapshots and opens SelectSnapshotActivity with them under
     * RC_SELECT_SNAPSHOT. The dialog is dismissed before success or failure is handled, so an
     * error dialog is not hidden behind it.
     */
    private void selectSnapshot() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(Applet.mainApp);
            mLoadingDialog.setMessage(Applet.mainApp.getString(R.string.loading_from_cloud));
        }
        mLoadingDialog.show();

        SnapshotCoordinator.getInstance().load(mSnapshotsClient, false).addOnCompleteListener(new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
                    @Override
                    public void onComplete(@NonNull Task<AnnotatedData<SnapshotMetadataBuffer>> task) {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        if (!task.isSuccessful()) {
                        	handleException(task.getException(), "There was a problem selecting a snapshot!");
                        } else {
                            AnnotatedData<SnapshotMetadataBuffer> result = task.getResult();
                            // A stale result is still used, and that case is only logged.
                            if (result.isStale()) {
                                Log.w(TAG, "The selected snapshot result was stale!");
                            }
                            ArrayList<SnapshotMetadata> list = new ArrayList<>();
                            SnapshotMetadataBuffer smb = result.get();
                            if (smb != null) {
                                // Copies the metadata out of the buffer into a plain list, and
                                // selectSnapshotItem freezes each entry before it goes into the
                                // intent.
                                for (SnapshotMetadata snapshotMetadata : smb) {
                                    list.add(snapshotMetadata);
                                }
                            }
                            
                            selectSnapshotItem(RC_SELECT_SNAPSHOT,list);
                        }
                    }
                    
                });
    }
    
    /**
     * The conflict form of the picker. It freezes each snapshot's metadata and adds the conflictId
     * and retry count, which the result intent carries back to ActivityResult.
     */
    private void selectSnapshotItem(int requestCode, ArrayList<Snapshot> mSnapshots, String conflictId, int retryCount) {
        ArrayList<SnapshotMetadata> snapshots = new ArrayList<SnapshotMetadata>(mSnapshots.size());
        for (Snapshot snapshot : mSnapshots) {
            snapshots.add((SnapshotMetadata) snapshot.getMetadata().freeze()) ;
        }
        Intent intent = new Intent(Applet.mainApp, SelectSnapshotActivity.class);
        intent.putParcelableArrayListExtra("snapshotmetaList", snapshots);
        intent.putExtra("conflictId", conflictId);
        intent.putExtra("retrycount", retryCount);
        Log.d(TAG, "Starting activity to select snapshot");
        Applet.mainApp.ResultLauncherSavedgameByRequestcode(requestCode, intent);
    }
    /**
     * The plain selection form. It adds no conflictId or retrycount, so ActivityResult sees a null
     * conflictId and loads or saves directly.
     */
    private void selectSnapshotItem(int requestCode, ArrayList<SnapshotMetadata> snapshots) {
        ArrayList<SnapshotMetadata> frozenSnapshotMeta = new ArrayList<SnapshotMetadata>(snapshots.size());
        for (SnapshotMetadata snapshot : snapshots) {
        	frozenSnapshotMeta.add((SnapshotMetadata) snapshot.freeze());
        }
        Intent intent = new Intent(Applet.mainApp, SelectSnapshotActivity.class);
        intent.putParcelableArrayListExtra("snapshotmetaList", frozenSnapshotMeta);
        Applet.mainApp.ResultLauncherSavedgameByRequestcode(requestCode, intent);
    }
    
    /**
     * Starts the cloud save. It rebuilds the client from the stored account if needed, then opens
     * the Play picker with adding and deleting allowed, and its result goes to RC_SAVE_SNAPSHOT.
     * Picker failures have no listener here, so nothing is reported.
     */
    private void SaveSavedGameAtCloud() {
        if (mSignedInAccount == null) {
            return;
        }
        if (mSnapshotsClient == null) {
        	mSnapshotsClient = Games.getSnapshotsClient(Applet.mainApp, mSignedInAccount);
        }
        if (mSnapshotsClient == null) {
            return;
        }

        // Open the snapshot picker, showing at most maxNumberOfSavedGamesToShow saves.
        String saveTitle = currentSaveName + " " + Applet.GetStringDatesAll(ClbUtil.CurrentTimeMs(),31,1);
        mSnapshotsClient.getSelectSnapshotIntent(saveTitle, true, true, maxNumberOfSavedGamesToShow).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                Applet.mainApp.resultLauncher_RC_SAVE_SNAPSHOT.launch(intent);
            }
        });
    }
    /**
     * Starts the cloud load through the same picker with adding and deleting turned off, and its
     * result goes to RC_LOAD_SNAPSHOT. Like the save entry, it does nothing when no account is
     * stored.
     */
    private void LoadSavedGameAtCloud() {
        if (mSignedInAccount == null) {
            return;
        }
        if (mSnapshotsClient == null) {
            mSnapshotsClient = Games.getSnapshotsClient(Applet.mainApp, mSignedInAccount);
        }
        if (mSnapshotsClient == null) {
            return;
        }

        // Open the snapshot picker, showing at most maxNumberOfSavedGamesToShow saves.
        mSnapshotsClient.getSelectSnapshotIntent(currentSaveName, false, false, maxNumberOfSavedGamesToShow).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                Applet.mainApp.resultLauncher_RC_LOAD_SNAPSHOT.launch(intent);
            }
        });
    }
    //클라우드 불러오기
    Task<byte[]> loadSnapshot() {
        // Get the SnapshotsClient from the signed in account.
        if (mSignedInAccount == null) {
            // Returns null rather than a task when there is no stored account, so a caller must
            // check before chaining on the result.
            return null;
        }
        if (mSnapshotsClient == null) {
            mSnapshotsClient = Games.getSnapshotsClient(Applet.mainApp, mSignedInAccount);
        }
        if (mSnapshotsClient == null) {
            return null;
        }

        // Opens currentSaveName with create enabled, using the library policy that keeps the most
        // recently modified version, so this path never needs the user to resolve a conflict.
        return mSnapshotsClient.open(currentSaveName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "Error while opening Snapshot.", e);
                    }
                }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
                    @Override
                    public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                        // getResult throws if the open failed, which makes the returned task fail.
                        // A read error instead completes the task with null bytes.
                        Snapshot snapshot = task.getResult().getData();
                        // Opening the snapshot was a success and any conflicts have been resolved.
                        try {
                            // Extract the raw data from the snapshot.
                            return snapshot.getSnapshotContents().readFully();
                        } catch (IOException e) {
                            Log.e(TAG, "Error while reading Snapshot.", e);
                        }
                        return null;
                    }
                }).addOnCompleteListener(
                        new OnCompleteListener<byte[]>() {
                            @Override
                            public void onComplete(@NonNull Task<byte[]> task) {
                            }
                        });
    }
    
    /**
     * Builds the text shown as the snapshot description, which writeSnapshot attaches as metadata.
     * The stage number is GetMainProc()+1, so a value of 0 shows as stage 1. It also lists cleared
     * and total door counts, the item count, the opened skill count and the formatted money.
     */
    public String CurSavedGameDescription() {
    	//세이브게임 설명란용 플레이 정보 제공
    	String desc = LanguageGlobal.STR_SRC_SAVE_GAME[4]+": ";
    	desc+=(sdata.GetMainProc()+1) + "스테이지 / ";
    	desc+=def.newData.GetDoorClearCnt()+"/"+def.newData.GetDoorTotalCnt() + "신규적패클리어 / ";
    	desc+="아이템" + Applet.itemBox.GetHasAllItemCnt() + "개 / ";
    	desc+="주공인스킬" + sdata.GetHeroSkillOpenCntAll() + "개 / ";
    	desc+="게임머니 " + Applet.ConvertMoneyString(def.defaultHeroData.GetMoney(), 1) + " 등..";
    	return desc;
    }
    
    /**
     * The order matters: the game state is copied into savedGameData first, then saved locally,
     * then the cloud picker opens to upload that same payload. It returns true regardless, because
     * the cloud part finishes later.
     */
    public boolean SaveSavedGameAll() {
    	SetSavedataByGamedata();
    	SaveSharedPreference();
    	SaveSavedGameAtCloud();
    	return true;
    }
    
    /**
     * Rejects a null string or one of 100 characters or fewer, so a 100-character string returns
     * false and a 101-character one is parsed. After parsing, an all-zero result also counts as no
     * save. Only then is the data applied to the game.
     */
    public boolean LoadSavedGameByPreference() {
    	String json = LoadSharedPreference();
		if (json == null || json.length()<=100)
			return false;
		
		savedGameData.loadFromJson(json);
		if (savedGameData.isZero()) {
			return false;
		}
		
    	return ApplyGameBySavedata();
    }
    
    /**
     * Only starts the picker. The data is applied later in loadFromSnapshot through readSavedGame,
     * so nothing can be returned here.
     */
    public void LoadSavedGameByCloud() {
    	//해당 함수는 비동기 처리가 되므로 결과에 대한 처리를 하는게 좋지 않음.
    	LoadSavedGameAtCloud();
    }
    
    /**
     * These members pass straight through to the current savedGameData instance. After a cloud
     * read that instance is a new object, so later calls act on the loaded data.
     */
    public boolean SetSavedataByGamedata() {
    	return savedGameData.SetSavedataByGamedata();
    }
    public boolean ApplyGameBySavedata() {
    	return savedGameData.ApplyGameBySavedata();
    }
    
    public void SaveSharedPreference() {
    	savedGameData.SaveSharedPreference();
    }
    public String LoadSharedPreference() {
    	return savedGameData.LoadSharedPreference();
    }
    /**
     * The local-copy helpers below read or clear the stored save, its time and its description
     * without touching the cloud snapshot.
     */
    public boolean DeleteSharedPreference() {
    	return savedGameData.DeleteSharedPreference();
    }
    public boolean IsSharedPreference() {
    	return savedGameData.IsSharedPreference();
    }
    
    public String GetSavedTimeByShared() {
    	return savedGameData.GetSavedTimeByShared();
    }
    
    public String GetSavedScriptionByShared() {
    	return savedGameData.GetSavedScriptionByShared();
    }

    
}
