/*
 * Runs the game as a full-screen Android activity. It wraps an Applet view in a FrameLayout,
 * passes lifecycle, touch and D-pad events to static Applet methods and to Applet.netManager, and
 * keeps the system bars hidden. Other threads ask for toasts, dialogs and app close by posting
 * messages to myHandler on the main looper. Purchases go through Google Play Billing:
 * IAP_popPurchaseDlg calls paymentAndroid, which looks up the product and launches the billing
 * flow. Results arrive in onPurchasesUpdated, where each bought item is signature-checked,
 * consumed, and only then granted through the game network layer. It also drives Play Games
 * achievements and leaderboards, Firebase messaging, and activity-result launchers whose results
 * go to Applet.savedGame.
 */
package com.ellator.game.gostopjc;

import android.Manifest;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ellator.game.gostopjc.data.GameWorks;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.prefs;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.dialog.NativeAdDialog;
import com.ellator.game.gostopjc.game.GameNetConnect;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.savegame.SavedGame;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class mainActivity extends BaseGameActivity implements PurchasesUpdatedListener {
	/**
	 * GetUniquePhoneId caches the device id under the UID key in the SharedPreferences file named
	 * by UFILE.
	 */
	final static String UFILE = "device_uniq_file.xml";
	final static String UID = "device_uniq_id";

	/**
	 * myHandler checks these Message.what values only after arg1 matched none of 1, 2 or -1.
	 */
	private final static int MESSAGE_PERMISSION_GRANTED = 101;
	private final static int MESSAGE_PERMISSION_DENIED = 102;

	public static final String TAG = "gamestudio.game";

	public static Applet app;
	public static FrameLayout gameView;
	public static String gcmId = "";

	static byte[] SendPacket;
	static byte[] RecvPacket;

	public String ItemID;
	public int pCatIndex;
	public int pSelIndex;
	public float payMoney;

	/**
	 * These are the states held in IAPMode. The IAP_* entry points set them, and purseEnd puts the
	 * mode back to IAPMODE_None.
	 */
	static final int IAPMODE_None = 0;
	static final int IAPMODE_popPurchaseDlg = 1;
	static final int IAPMODE_sendItemAuth = 2;
	static final int IAPMODE_sendItemWholeAuth = 3;
	static final int IAPMODE_sendItemUse = 4;
	static final int IAPMODE_buyResult = 5;

	static int IAPMode = IAPMODE_None;
	static int IAPRunCnt = 0;
	static int ResultID = 0;
	static int dialogId = 0;
	public static boolean IAPCheck = false;
	static Thread IAPThread = null;

	/**
	 * mHideRunnable hides the system UI again. It is posted with a 2000 ms delay after focus is
	 * gained and whenever the bars become visible. Its exceptions are caught so a failed hide
	 * cannot throw on the main thread.
	 */
	Handler mHideHandler = new Handler();
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				hideSystemUi();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The handler tests arg1 first. A value of 1 shows dialog arg2 with obj as its text, 2 shows
	 * obj as a toast if it is not null, and -1 ends the purchase state and closes the applet.
	 * obtainMessage leaves arg1 at 0, so a message that only sets what falls through to the
	 * permission checks.
	 */
	public Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				ViewDialogue(msg.arg2, (String) msg.obj);
			} else if (msg.arg1 == 2) {
				if (msg.obj != null) {
					Toast.makeText(Applet.context, (String) msg.obj, Toast.LENGTH_LONG).show();
				}
			} else if (msg.arg1 == -1) {
				purseEnd();
				Applet.postCloseApplet();
			} else if (msg.what == MESSAGE_PERMISSION_GRANTED) {
				Toast.makeText(Applet.mainApp, "Enable write and read to external storage.", Toast.LENGTH_SHORT).show();
			} else if (msg.what == MESSAGE_PERMISSION_DENIED) {
				Applet.postCloseApplet();
			}

		}
	};

	// 구글 로그인 , 자동로그인 사용
	public int autoSignInCnt = 0;

	/**
	 * PID holds the product id of the purchase in progress. start() resets it to an empty string.
	 */
	public String PID = null;
	/**
	 * RequestAchivements fills this array once and reuses it. Index n must match
	 * GameWorks.workSuccessCount[n] and the achiveCnt slot that is compared with it.
	 */
	String[] achiveMentString;

	/**
	 * onCreate reads these from package info. They stay 0 and "" if the package lookup fails.
	 */
	public int verCode;
	public String verName;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A non-null saved state means the system recreated the activity. The else branch then
		// starts a fresh instance and kills this process, so the game always starts cold and never
		// restores state.
		if (savedInstanceState == null) {
			Log.v("Cycle--->", "savedInstanceState == null");
			// requestWindowFeature must run before any content is set, which is why it comes
			// before super.onCreate and setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// games client
			setRequestedClients(1);
			super.onCreate(savedInstanceState);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			getWindow().setFormat(PixelFormat.RGBX_8888);
			// From API 28, cutout mode NEVER keeps the window out of the display cutout area.
			if (Build.VERSION.SDK_INT >= 28) {
				getWindow().getAttributes().layoutInDisplayCutoutMode =
						WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			}
			// gameView and app are static, so other classes reach the view and the Applet through
			// this class.
			gameView = new FrameLayout(this);
			app = new Applet(this);
			gameView.addView(app);
			setContentView(gameView);
			SetFullScreenOption();

			// IAP_Init ignores its arguments. It only builds the billing client and starts
			// connecting.
			IAP_Init(GameNetConnect.AppID, null, 0);

			Applet.netManager.CreateInitialize(this);

			verCode = GetVersionCode();
			verName = GetVersionName();

			fbrconfig.Initialize(this, Applet.mainApp);

			//Result Intent 처리
			SetActivityResult();

			startService(new Intent(Applet.mainApp, MyFirebaseMessagingService.class));
			GCM_Init();
			CheckPermissionDialog();
		} else {
			// After relaunching, the process is killed so no static field from the old instance
			// reaches the new one.
			super.onCreate(savedInstanceState);

			// 재시작인 경우 재시작시킴.
			Intent intent = new Intent(this, mainActivity.class);
			startActivityChecked(this, intent);

			// 자기 자신 Process 종료
			android.os.Process.killProcess(android.os.Process.myPid());
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The content view is set again only when the new orientation matches the system
		// resources' orientation.
		Resources mSysResources = Resources.getSystem();
		if (mSysResources != null) {
			Configuration mSysConfig = mSysResources.getConfiguration();
			if (newConfig.orientation == mSysConfig.orientation) {
				setContentView(gameView);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// On gaining focus the bars are hidden at once and again 2000 ms later, in case the system
		// shows them while the window settles.
		System.out.println("focus : " + hasFocus);
		if (hasFocus) {
			hideSystemUi();
			mHideHandler.postDelayed(mHideRunnable, 2000);
		}
	}

	/**
	 * This hides the system UI now and adds a listener for later changes. A visibility of 0 means
	 * the bars have come back, so a hide is scheduled 2000 ms later.
	 */
	void SetFullScreenOption() {
		try {
			hideSystemUi();
		} catch (Exception e) {
			e.printStackTrace();
		}

		View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(
				new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						if (visibility == 0)
							mHideHandler.postDelayed(mHideRunnable, 2000);
					}
				});

	}

	/**
	 * Graph.ApplyScreenSizeRatio runs after every hide. That covers onCreate, onResume, focus gain
	 * and the delayed runnable.
	 */
	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		Graph.ApplyScreenSizeRatio();
	}

	public void onStart() {
		super.onStart();
		if (Applet.netManager != null)
			Applet.netManager.OnStart();
	}

	/**
	 * IAP_Pause and IAP_Restart do nothing, so calling IAP_Restart from onRestart has no effect.
	 */
	public void IAP_Pause() {

	}

	public void IAP_Restart() {

	}

	public void onRestart() {
		super.onRestart();
		IAP_Restart();
	}

	/**
	 * Preferences are saved on every stop. This is the last save point before a process kill.
	 */
	public void onStop() {
		super.onStop();
		if (Applet.netManager != null)
			Applet.netManager.OnStop();

		prefs.Save();
	}

	public void onResume() {
		super.onResume();

		// Each resume sets the surface to Graph.lcd_w by Graph.lcd_h and resets the clip, then
		// calls Applet.resumeApp.
		Applet.surHolder.setFixedSize(Graph.lcd_w, Graph.lcd_h);
		Graph.ResetClip();

		// Both branches of the keyguard check call Applet.resumeApp. Only the log text differs.
		KeyguardManager myKM = (KeyguardManager) Applet.context.getSystemService(Context.KEYGUARD_SERVICE);
		if (myKM.inKeyguardRestrictedInputMode()) {
			Log.d("onResume-->", "onResume() no rich");
			Applet.resumeApp();
		} else {
			Log.d("onResume-->", "onResume()");
			Applet.resumeApp();
		}

		if (Applet.netManager != null)
			Applet.netManager.OnResume();
		// IAP_Resume re-queries owned purchases. An item bought but not yet consumed, for example
		// when the app died mid-purchase, is then consumed and granted.
		IAP_Resume();

		SetFullScreenOption();
	}

	public void onPause() {
		super.onPause();
		if (Applet.netManager != null)
			Applet.netManager.OnPause();
		Applet.pauseApp();
	}

	/**
	 * Teardown runs in this order: the Applet, then netManager, then billing, then super. The
	 * process is then killed, so static state never carries into the next launch.
	 */
	public void onDestroy() {
		Applet.destroyApp();
		if (Applet.netManager != null)
			Applet.netManager.OnDestroy();
		GCM_End();
		IAP_End();

		super.onDestroy();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Only DOWN, UP and MOVE reach the Applet, with coordinates cut to int. Other actions are
	 * dropped. The method always returns true, so the touch is never passed on.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Applet.pointerPressed((int) event.getX(), (int) event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				Applet.pointerReleased();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Applet.pointerDraged((int) event.getX(), (int) event.getY());
			}
		} catch (Exception e) {
			cons.OutputMsg(e.toString());
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// The ad control gets the back press first. If it consumes it, the activity does not
		// handle it.
		if (Applet.netManager.adControl.onBackPressed())
			return;
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v("key", "onKeyDown : " + keyCode);

		// D-pad keys map to game key codes: up 12, down 13, left 14, right 15 and center 16.
		// onKeyUp releases the same codes.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			Applet.keyPressed(14, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			Applet.keyPressed(15, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			Applet.keyPressed(12, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			Applet.keyPressed(13, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			Applet.keyPressed(16, 0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			Applet.keyReleased(14, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			Applet.keyReleased(15, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			Applet.keyReleased(12, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			Applet.keyReleased(13, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			Applet.keyReleased(16, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			DoBackKey();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * When Applet allows exit on back, the exit dialog is shown. Otherwise the back press reaches
	 * the game as EVENT_KEY with code 17.
	 */
	public void DoBackKey() {
		if (Applet.GetBackKeyExit()) {
			AcionExitBackKey();
		} else {
			Applet.postSendEvent(Applet.EVENT_KEY,
					17, 0, 0, 0, null);
		}
	}

	/**
	 * This shows the two-button exit dialog and then tells the ad control to prepare for exit.
	 */
	public void AcionExitBackKey() {
		Applet.nativeAdDialog.MakeTowBtnDialog(NativeAdDialog.KIND_EXIT);

		Applet.netManager.adControl.AppExitPrepare();
	}

	/**
	 * Strings shorter than 2 characters are rejected with false. Otherwise a VIEW intent is
	 * started through Applet.mainApp.
	 */
	public boolean MoveUrlPage(String url) {
		if (url == null || url.length() < 2)
			return false;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivityChecked(Applet.mainApp, intent);
		return true;
	}

	/**
	 * This builds a Play Store details URL from the package name. If startActivity throws, the
	 * method returns false instead of propagating the error.
	 */
	public boolean MoveAppstorePage(String pkgName) {
		if (pkgName == null || pkgName.length() < 2)
			return false;

		try {
			String url = "https://play.google.com/store/apps/details?id=" + pkgName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivityChecked(this, intent);
		} catch (Exception e) {
			Log.i(TAG, "MoveAppstorePage startActivity exception");
			return false;
		}
		return true;
	}

	/**
	 * This opens an email chooser with a fixed recipient and an empty subject and body.
	 */
	public void SendMail() {
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@gamestudio.example"});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		startActivityChecked(this, Intent.createChooser(emailIntent, "Send Mail.."));
	}

	/**
	 * This sends the launcher's install-shortcut broadcast pointing at this activity's class. The
	 * "duplicate" extra set to false asks the launcher not to add a second copy.
	 */
	public void addShortcut(Context ctx) {
		final String SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";

		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClassName(ctx, getClass().getName());
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.myapp_name));

		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(ctx, R.mipmap.icon));
		intent.putExtra("duplicate", false);
		intent.setAction(SHORTCUT_ACTION);
		sendBroadcast(intent);
	}

	/**
	 * The removal intent is built from the package name plus the local class name and the same
	 * shortcut name. The launcher can only match the shortcut if these equal what addShortcut
	 * used.
	 */
	public void deleteShortcut(Context ctx) {
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.myapp_name));
		String packageName = getPackageName() + "." + getLocalClassName();
		ComponentName comp = new ComponentName(getPackageName(), packageName);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				new Intent(Intent.ACTION_MAIN).setComponent(comp));
		sendBroadcast(shortcut);
	}

	/**
	 * On NameNotFoundException this returns "". GetVersionCode returns 0 in the same case.
	 */
	public String GetVersionName() {
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public int GetVersionCode() {
		int vcode = 0;
		try {
			vcode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vcode;
	}

	/**
	 * The cached id is replaced when it is missing or 5 characters or fewer. For example, a stored
	 * "abc" of length 3 is regenerated. On Android Q and later the id is ANDROID_ID, otherwise a
	 * random UUID. It is written with commit, which is synchronous. If ANDROID_ID comes back null,
	 * null is returned and nothing is stored.
	 */
	public String GetUniquePhoneId() {
		SharedPreferences sp;
		sp = getSharedPreferences(UFILE, Context.MODE_PRIVATE);
		String uid = sp.getString(UID, null);
		if (uid == null || uid.length() <= 5) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				uid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			else
				uid = UUID.randomUUID().toString();
			if (uid != null && uid.length() > 1)
				sp.edit().putString(UID, uid).commit();
		}
		return uid;
	}

	/**
	 * This always returns an empty string, whatever the index.
	 */
	public String GetGmailAccount(int indexNumber) {
		return "";
	}

	/**
	 * Country and language both come from the current configuration's locale, not from the network
	 * or SIM.
	 */
	public String GetLocationCountry() {
		return getResources().getConfiguration().locale.getCountry();
	}

	public String GetLocationLanguage() {
		return getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * showMessage goes through DrawToast, so any thread may call it.
	 */
	public void showMessage(String text) {
		DrawToast(text);
	}

	/**
	 * This posts arg1 2 to myHandler, so the toast is built on the main looper even when called
	 * from a game or network thread.
	 */
	public void DrawToast(String str) {
		Message msg = myHandler.obtainMessage();
		msg.arg1 = 2;
		msg.obj = str;
		myHandler.sendMessage(msg);
	}

	private void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * This posts arg1 1 so ViewDialogue runs on the main looper. For id 20, the delayed close also
	 * fires even if the dialog's button was never pressed.
	 */
	public void SetDialogue(int id, String str) {
		Message msg = myHandler.obtainMessage();
		msg.arg1 = 1;
		msg.arg2 = id;
		msg.obj = str;
		myHandler.sendMessage(msg);
		// dialog 20 also closes the app after a delay
		if (id == 20) {
			Message closeMsg = myHandler.obtainMessage();
			closeMsg.arg1 = -1;
			myHandler.sendMessageDelayed(closeMsg, 2000);
		}
	}

	/**
	 * Ids 18, 21 and 22 show a dialog whose button ends the purchase state. Id 20 also closes the
	 * applet. Any other id shows nothing. Titles and button labels are indexes into the
	 * LanguageGlobal arrays.
	 */
	public void ViewDialogue(int dlgID, String msgStr) {
		switch (dlgID) {
			case 18:
				new AlertDialog.Builder(Applet.context)
						.setTitle(LanguageGlobal.STR_SRC_WORD[22])
						.setMessage(msgStr)
						.setPositiveButton(LanguageGlobal.STR_SRC_WORD[27], new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dlg, int arg) {
								purseEnd();
								return;
							}
						}).show();
				break;
			case 20:
				new AlertDialog.Builder(Applet.context)
						.setTitle(LanguageGlobal.STR_SRC_WORD[23])
						.setMessage(msgStr)
						.setPositiveButton(LanguageGlobal.STR_SRC_WORD[29], new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dlg, int arg) {
								purseEnd();
								Applet.postCloseApplet();
								return;
							}
						}).show();
				break;
			case 21:
				new AlertDialog.Builder(Applet.context)
						.setTitle(LanguageGlobal.STR_SRC_NET[2])
						.setMessage(msgStr)
						.setPositiveButton(LanguageGlobal.STR_SRC_WORD[27], new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dlg, int arg) {
								purseEnd();
								return;
							}
						}).show();
				break;
			case 22:
				new AlertDialog.Builder(Applet.context)
						.setTitle(LanguageGlobal.STR_SRC_NET[3])
						.setMessage(msgStr)
						.setPositiveButton(LanguageGlobal.STR_SRC_WORD[27], new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dlg, int arg) {
								purseEnd();
								return;
							}
						}).show();
				break;
		}
	}

	/**
	 * This asks for external storage read and write permissions through TedPermission. Both
	 * listener callbacks are empty, so neither result changes anything, and the method always
	 * returns true.
	 */
	private boolean CheckPermissionDialog() {
		PermissionListener permissionListener = new PermissionListener() {
			@Override
			public void onPermissionGranted() {
			}

			@Override
			public void onPermissionDenied(List<String> deniedPermissions) {
			}
		};

		TedPermission.create()
				.setPermissionListener(permissionListener)
				.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.check();

		return true;
	}

	/**
	 * This subscribes to topic "1" and then fetches the token asynchronously. On success the token
	 * goes into the static gcmId before netManager is told, so GcmRecieved can read it. On failure
	 * it is only logged and gcmId stays "".
	 */
	private void GCM_Init() {
		FirebaseMessaging.getInstance().subscribeToTopic("1");
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						if (!task.isSuccessful()) {
							Log.w(TAG, "Fetching FCM registration token failed", task.getException());
							return;
						}

						// Get new FCM registration token
						String token = task.getResult();
						Log.d(TAG, "newToken: " + token);
						gcmId = token;
						Applet.netManager.GcmRecieved();
					}
				});
	}

	/**
	 * GCM_End does nothing on shutdown. The topic subscription and token are left as they are.
	 */
	private void GCM_End() {
	}

	// Google Play 게임 서비스

	public void GoogleLogin() {
		// autoSignInCnt is set to 1 before a user-started sign-in begins.
		autoSignInCnt = 1;
		beginUserInitiatedSignIn();
	}

	/**
	 * When not signed in, this call only starts sign-in. The achievements screen opens only on a
	 * later call made after sign-in.
	 */
	public void RequestAchivements() {
		if (!isSignedIn()) {
			beginUserInitiatedSignIn();
		} else {

			if (achiveMentString == null) {
				achiveMentString = new String[GameWorks.WORKS_TOTAL_MAXNUM];
				achiveMentString[0] = getString(R.string.achievement_win_1);
				achiveMentString[1] = getString(R.string.achievement_win_2);
				achiveMentString[2] = getString(R.string.achievement_win_3);

				achiveMentString[3] = getString(R.string.achievement_restriction_1);
				achiveMentString[4] = getString(R.string.achievement_restriction_2);
				achiveMentString[5] = getString(R.string.achievement_restriction_3);

				achiveMentString[6] = getString(R.string.achievement_stage_1);
				achiveMentString[7] = getString(R.string.achievement_stage_2);
				achiveMentString[8] = getString(R.string.achievement_stage_3);

				achiveMentString[9] = getString(R.string.achievement_star_1);
				achiveMentString[10] = getString(R.string.achievement_star_2);
				achiveMentString[11] = getString(R.string.achievement_star_3);

				achiveMentString[12] = getString(R.string.achievement_item_1);
				achiveMentString[13] = getString(R.string.achievement_item_2);
				achiveMentString[14] = getString(R.string.achievement_item_3);

				achiveMentString[15] = getString(R.string.achievement_charskill_1);
				achiveMentString[16] = getString(R.string.achievement_charskill_2);
				achiveMentString[17] = getString(R.string.achievement_charskill_3);

				achiveMentString[18] = getString(R.string.achievement_ads_1);
				achiveMentString[19] = getString(R.string.achievement_ads_2);
				achiveMentString[20] = getString(R.string.achievement_ads_3);

				achiveMentString[21] = getString(R.string.achievement_day_1);
				achiveMentString[22] = getString(R.string.achievement_day_2);
				achiveMentString[23] = getString(R.string.achievement_day_3);

				achiveMentString[24] = getString(R.string.achievement_step_1);
				achiveMentString[25] = getString(R.string.achievement_step_2);
				achiveMentString[26] = getString(R.string.achievement_step_3);

				achiveMentString[27] = getString(R.string.achievement_newjc_1);
				achiveMentString[28] = getString(R.string.achievement_newjc_2);
				achiveMentString[29] = getString(R.string.achievement_newjc_3);

			}

			// each value is shared by the three achievements of its group
			int[] achiveCnt = new int[GameWorks.WORKS_TOTAL_MAXNUM];
			achiveCnt[0] = achiveCnt[1] = achiveCnt[2] = def.defaultHeroData.GetWinCnt();
			achiveCnt[3] = achiveCnt[4] = achiveCnt[5] = def.GetMainTotalCrimeRestriction();
			achiveCnt[6] = achiveCnt[7] = achiveCnt[8] = sdata.GetMainProc();
			achiveCnt[9] = achiveCnt[10] = achiveCnt[11] = sdata.GetMainStarCntTotal();
			achiveCnt[12] = achiveCnt[13] = achiveCnt[14] = Applet.itemBox.GetGameItemUseCnt() + Applet.itemBox.GetBoosterUseCnt() + Applet.itemBox.GetResItemUseCnt();
			achiveCnt[15] = achiveCnt[16] = achiveCnt[17] = sdata.GetHeroSkillOpenCntAll();
			achiveCnt[18] = achiveCnt[19] = achiveCnt[20] = Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();
			achiveCnt[21] = achiveCnt[22] = achiveCnt[23] = Applet.dayQuest.GetSuccessCnt();
			achiveCnt[24] = achiveCnt[25] = achiveCnt[26] = Applet.stepQuest.GetStepLevel();
			achiveCnt[27] = achiveCnt[28] = achiveCnt[29] = def.GetNewTotalCrimeRestriction();

			// Each achievement is unlocked when its group's count reaches its threshold, and
			// unlock is sent again on every request. For example, with a win count of 12 and
			// thresholds 10, 50 and 100 at indices 0 to 2, only index 0 is unlocked.
			for (int n = 0; n < GameWorks.WORKS_TOTAL_MAXNUM; n++) {
				if (achiveCnt[n] >= GameWorks.workSuccessCount[n]) {
					Games.Achievements.unlock(getApiClient(), achiveMentString[n]);
				}
			}

			// The screen opens through resultLauncherRanking, whose callback ignores the result.
			// SetActivityResult must therefore have run, which onCreate makes sure of.
			resultLauncherRanking.launch(Games.Achievements.getAchievementsIntent(getApiClient()));
		}
	}

	/**
	 * When not signed in, this only starts sign-in. Otherwise it submits six scores and opens the
	 * all-leaderboards screen.
	 */
	public void RequestReaderboard() {
		if (!isSignedIn()) {
			beginUserInitiatedSignIn();
		} else {
			int totalCrime, totalStage, totalStar, totalWin;
			long totalHasMoney;

			totalCrime = def.GetMainTotalCrimeRestriction();
			int totalNewCrime = def.GetNewTotalCrimeRestriction();
			totalWin = def.defaultHeroData.GetWinCnt();
			totalStage = sdata.GetMainProc();
			totalStar = sdata.GetMainStarCntTotal();
			// Max money is a long and is submitted as is. The other five scores are int counts.
			totalHasMoney = def.defaultHeroData.m_MaxMoney;

			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_restriction), totalCrime);
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_newjc_restriction), totalNewCrime);
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_win), totalWin);
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_stage), totalStage);
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_star), totalStar);
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_maxmoney), totalHasMoney);

			resultLauncherRanking.launch(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()));
		}
	}

	// BaseGame 에서 override 하도록 처리
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	/**
	 * sendResult always returns true.
	 */
	public boolean sendResult(int value, int result) {
		return true;
	}

	/**
	 * start clears PID to an empty string, not to null.
	 */
	public void start() {
		PID = "";
	}

	public void IAP_Init(String service, String GpublicKey, int opt) {
		initAndroid();
	}

	// 종료시 사용
	public void IAP_End() {
		// This ends the billing connection only if it is ready, through endAndroid.
		endAndroid();
	}

	/**
	 * This re-queries owned in-app purchases. It does nothing until the billing client is
	 * connected.
	 */
	public void IAP_Resume() {
		resumeAndroidBilling();
	}

	// 구매시 사용 * 구매팝업창 열기, PID : 구매상품 번호
	public void IAP_popPurchaseDlg(String pid, String strItemID, int pCatIndex, int pSelIndex, float payMoney) {
		// These fields record what was requested. Granting later uses the product id from the
		// Purchase itself, not these fields.
		PID = pid;

		this.ItemID = strItemID;
		this.pCatIndex = pCatIndex;
		this.pSelIndex = pSelIndex;
		this.payMoney = payMoney;

		IAPMode = IAPMODE_popPurchaseDlg;
		IAPRunCnt = 0;

		paymentAndroid(pid);

		Log.d("billing", "IAP_popPurchaseDlg (pid:" + pid);
	}

	// 구매후 처리
	public void IAP_sendItemAuth(String pid, String strItemID, int pCatIndex, int pSelIndex) {
		// This only records the item and sets IAPCheck. No billing call is made here.
		PID = pid;
		this.ItemID = strItemID;
		this.pCatIndex = pCatIndex;
		this.pSelIndex = pSelIndex;

		IAPMode = IAPMODE_sendItemAuth;
		IAPCheck = true;
		IAPRunCnt = 0;

		Log.d("### IAP Msg ###", "IAP_sendItemAuth (pid:" + pid);
	}

	// 전체 구매 상품 처리
	public void IAP_sendItemWholeAuth() {
		// IAP_sendItemWholeAuth only changes IAPMode. PID and the item fields stay as they were.
		IAPMode = IAPMODE_sendItemWholeAuth;
	}

	// 구매후 확인
	public void IAP_sendItemUse(String pid) {
		// This records the product id and moves IAPMode to the use state without calling billing.
		PID = pid;
		IAPMode = IAPMODE_sendItemUse;
	}

	// == utility public ===========================================================

	public void purseApply() {
		// This applies the buy through gameNet first, then resets IAPMode and PID through
		// purseEnd.
		Applet.gameNet.CashBuyApply();
		purseEnd();

		Log.d("### IAP Msg ###", "onItemPurchaseComplete (부분 상품 구매 완료)");
	}

	/**
	 * purseEnd is the shared reset. Dialog buttons, the delayed close, purseApply and
	 * onTokenReceive all end here.
	 */
	public void purseEnd() {
		IAPMode = IAPMODE_None;
		start();
	}

	/**
	 * Integer.toHexString widens each byte with its sign, so a negative byte prints as eight
	 * digits. For example, (byte)0xF0 gives "fffffff0".
	 */
	public void onTokenReceive(byte[] msg) {
		purseEnd();

		String Token_Msg = "";
		for (int i = 0; i < msg.length; i++)
			Token_Msg += Integer.toHexString(msg[i]) + " ";

		Log.d("### IAP Token ###", Token_Msg);
	}

	// ### IAP  ###

	private BillingClient billingClient;
	/**
	 * productId keeps the requested product for the asynchronous connection callback in
	 * paymentAndroid. productPurchase is overwritten by every verified purchase.
	 */
	String productId;
	Purchase productPurchase;

	/**
	 * Pending purchases are enabled and this activity is the update listener, so every purchase
	 * result arrives in onPurchasesUpdated.
	 */
	private void initAndroid() {
		billingClient = BillingClient.newBuilder(this)
				.enablePendingPurchases()
				.setListener(this)
				.build();
		connectBilling();
	}

	/**
	 * A connect is started only when the client exists and is not ready. A successful setup
	 * re-checks owned purchases. A disconnect calls connectBilling again at once, with no delay or
	 * retry limit.
	 */
	private void connectBilling() {
		if (billingClient != null && !billingClient.isReady()) {
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						resumeAndroidBilling();
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
					Log.i(TAG, "Billing connection disconnected");
					connectBilling();
				}
			});
		}
	}

	// 미처리 상품 있는지 확인하는 루틴
	private void resumeAndroidBilling() {
		// Every owned in-app purchase goes through handlePurchases. Items bought while the app was
		// away, or whose consume failed, are consumed and granted on the next connect or resume.
		if (billingClient != null && billingClient.isReady()) {
			billingClient.queryPurchasesAsync(
					QueryPurchasesParams.newBuilder()
							.setProductType(BillingClient.ProductType.INAPP)
							.build(),
					new PurchasesResponseListener() {
						@Override
						public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
							if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
								if (purchaseList != null && purchaseList.size() > 0) {
									for (Purchase purchase : purchaseList) {
										handlePurchases(purchase);
									}
								}
							}
						}
					});
		}
	}

	private void endAndroid() {
		// The connection is ended only if it is ready. A client that is still connecting is left
		// alone.
		if (billingClient != null && billingClient.isReady()) {
			billingClient.endConnection();
		}
	}

	// 구매 루틴
	private void paymentAndroid(String productId) {
		// Ids shorter than 2 characters are ignored. A ready client launches at once. Otherwise a
		// new client is built and the purchase starts after a successful setup. This client's
		// disconnect callback does nothing, unlike the one in connectBilling.
		if (productId == null || productId.length() < 2)
			return;

		this.productId = productId;

		if (billingClient != null && billingClient.isReady()) {
			initiatePurchase(this.productId);
		} else {
			billingClient = BillingClient.newBuilder(this)
					.enablePendingPurchases()
					.setListener(this).build();
			if (billingClient!= null) {
				billingClient.startConnection(new BillingClientStateListener() {
					@Override
					public void onBillingSetupFinished(BillingResult billingResult) {
						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							initiatePurchase(mainActivity.this.productId);
						} else {
							Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onBillingServiceDisconnected() {
					}
				});
			}
		}
	}

	/**
	 * This queries details for one INAPP product and launches the billing flow with the first
	 * result, using Applet.mainApp as the activity. An empty list or a failed query shows a toast
	 * and launches nothing.
	 */
	private void initiatePurchase(String productId) {
		if (productId != null && productId.length() >= 2) {
						/*
						 * The launchBillingFlow() method requires a Activity Context.
						 * You can't use a application context i.e: MainApp.this
						 * If you don't have an Activity Context, it would raise an exception
						 */
			QueryProductDetailsParams.Product  product = QueryProductDetailsParams.Product.newBuilder()
					.setProductId(productId)
					.setProductType(BillingClient.ProductType.INAPP)
					.build();
			List<QueryProductDetailsParams.Product> list = new ArrayList<>();
			list.add(product);
			QueryProductDetailsParams   queryProductDetailsParams =
					QueryProductDetailsParams
							.newBuilder()
							.setProductList(list)
							.build();

			billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
				@Override
				public void onProductDetailsResponse(BillingResult billingResult,
				                                     List<ProductDetails> productDetailsList) {
					// check billingResult
					// process returned productDetailsList
					if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						if (productDetailsList != null && productDetailsList.size() > 0) {
							BillingFlowParams.ProductDetailsParams   productDetailsParams =
									BillingFlowParams.ProductDetailsParams.
											newBuilder().
											setProductDetails(productDetailsList.get(0)).
											build();
							List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
							paramsList.add(productDetailsParams);
							BillingFlowParams   billingFlowParams =
									BillingFlowParams.
											newBuilder().
											setProductDetailsParamsList(paramsList).
											build();

							billingClient.launchBillingFlow(Applet.mainApp, billingFlowParams);
						} else {
							Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	// 구매후 처리
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// An OK response with a null purchase list falls through to the last branch, which shows
		// the error toast and calls ItemPurchaseFail.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchases(purchase);
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			resumeAndroidBilling();
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			ItemPurchaseCancel();
		} else {
			Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
			ItemPurchaseFail();
		}
	}

	// 구매후 처리
	void handlePurchases(Purchase  purchase) {
		// Only PURCHASED items are verified, consumed and granted. A PENDING item shows a toast
		// and is granted only when a later update or owned-purchase query finds it PURCHASED. A
		// failed signature check shows a toast and leaves the item neither consumed nor granted.
		if(purchase == null)
			return;

		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
				// Invalid purchase
				Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
				return;
			}

			this.productPurchase = purchase;
			// The purchase is consumed before it is granted. If the consume fails, only a log line
			// is written, the item stays owned, and the next owned-purchase query tries again.
			ConsumeParams consumeParams =
					ConsumeParams.newBuilder()
							.setPurchaseToken(purchase.getPurchaseToken())
							.build();

			ConsumeResponseListener listener = new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						Log.d(TAG, "google purchase success");
						// grant the purchase this consume belongs to
						if(purchase != null) {
							// Only the first product id of the purchase is granted. Each consume
							// is built from a single product query here.
							ItemPurchaseComplete(purchase.getProducts().get(0));
						}
					}else {
						Log.d(TAG, "google purchase consume error");
					}
				}
			};
			billingClient.consumeAsync(consumeParams, listener);
		}
		else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
			Toast.makeText(Applet.mainApp, "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
		} else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
			Toast.makeText(Applet.mainApp, "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * BillingSecurity.verifyPurchase uses this public key to check every purchase signature in
	 * handlePurchases.
	 */
	String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxOxZw6VN/xZddopfQPwC4cCzZuh5ZAWmKNHBJaDWajEZF1+LaRBgUpdyJMUf7TDPD6xPwx4386kJZD0r0EuN65eCU+BcUrj2gVs9jKMqA74a6llvnnPhI+T4+o8phSEihYpF2mhUoReEDF8ht96CdCNnuPRFU0f3kPawHelpXI1GfAKKw8dEvYn/FVM04imOCoKol6nTsS7cJ6KJrHeATZdwDv37jG4vnGPJjQ7eSFBdQ/QS9EVVyoau4gjU0r69RCvgfzoBXWy/qHa6OmrskGffjd5pWUVtbOtqorHqgaxzdrHvP20O7hetmAIBxdjYAiWcuOBP1lcjLeJ9sz6+JQIDAQAB";

	/**
	 * An IOException from verification returns false, so the purchase is treated as invalid and is
	 * not consumed.
	 */
	private boolean verifyValidSignature(String signedData, String signature) {
		try {
			return BillingSecurity.verifyPurchase(base64EncodedPublicKey, signedData, signature);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The item is granted by product id through the network layer. This runs only after a
	 * successful consume.
	 */
	public void ItemPurchaseComplete(String productId) {
		Applet.gameNet.gameNetConnect.BuyApplyByProductid(productId);
		Log.d("### IAP Msg ###", "onItemPurchaseComplete (부분 상품 구매 완료)");
	}

	/**
	 * ItemPurchaseFail and ItemPurchaseCancel only log. IAPMode is not reset here.
	 */
	public void ItemPurchaseFail() {
		Log.d("### IAP Msg ###", "ItemPurchaseFail (부분 상품 구매 실패)");
	}

	public void ItemPurchaseCancel() {
		Log.d("### IAP Msg ###", "ItemPurchaseFail (부분 상품 구매 취소)");
	}


	/**
	 * The six launchers must be registered before the activity starts, which is why onCreate calls
	 * this. Each saved-game callback passes its request code on to Applet.savedGame only when the
	 * result carries data. A result with null data is dropped.
	 */
	public void SetActivityResult() {
		resultLauncherRanking = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
					}
				});

		resultLauncher_RC_SIGN_IN = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getData() != null) {
						Applet.savedGame.ActivityResult(SavedGame.RC_SIGN_IN, result.getResultCode(), result.getData());
					}
				});

		resultLauncher_RC_LIST_SAVED_GAMES = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getData() != null) {
						Applet.savedGame.ActivityResult(SavedGame.RC_LIST_SAVED_GAMES, result.getResultCode(), result.getData());
					}
				});

		resultLauncher_RC_SELECT_SNAPSHOT = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getData() != null) {
						Applet.savedGame.ActivityResult(SavedGame.RC_SELECT_SNAPSHOT, result.getResultCode(), result.getData());
					}
				});

		resultLauncher_RC_LOAD_SNAPSHOT = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getData() != null) {
						Applet.savedGame.ActivityResult(SavedGame.RC_LOAD_SNAPSHOT, result.getResultCode(), result.getData());
					}
				});

		resultLauncher_RC_SAVE_SNAPSHOT = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getData() != null) {
						Applet.savedGame.ActivityResult(SavedGame.RC_SAVE_SNAPSHOT, result.getResultCode(), result.getData());
					}
				});
	}

	/**
	 * These launchers are set in SetActivityResult. Until then they are null, and launching one
	 * would throw.
	 */
	public ActivityResultLauncher resultLauncherRanking;
	public ActivityResultLauncher resultLauncher_RC_SIGN_IN;
	public ActivityResultLauncher resultLauncher_RC_LIST_SAVED_GAMES;
	public ActivityResultLauncher resultLauncher_RC_SELECT_SNAPSHOT;
	public ActivityResultLauncher resultLauncher_RC_LOAD_SNAPSHOT;
	public ActivityResultLauncher resultLauncher_RC_SAVE_SNAPSHOT;

	/**
	 * This maps a SavedGame request code to its launcher. A null intent and any unknown code are
	 * ignored.
	 */
	public void ResultLauncherSavedgameByRequestcode(int requestCode, Intent saveIntent) {
		if (saveIntent == null)
			return;

		switch (requestCode) {
			case SavedGame.RC_SIGN_IN:
				resultLauncher_RC_SIGN_IN.launch(saveIntent);
				break;
			case SavedGame.RC_LIST_SAVED_GAMES:
				resultLauncher_RC_LIST_SAVED_GAMES.launch(saveIntent);
				break;
			case SavedGame.RC_SELECT_SNAPSHOT:
				resultLauncher_RC_SELECT_SNAPSHOT.launch(saveIntent);
				break;
			case SavedGame.RC_LOAD_SNAPSHOT:
				resultLauncher_RC_LOAD_SNAPSHOT.launch(saveIntent);
				break;
			case SavedGame.RC_SAVE_SNAPSHOT:
				resultLauncher_RC_SAVE_SNAPSHOT.launch(saveIntent);
				break;
		}
	}

	/**
	 * This logs the Base64 of a SHA digest of each signing certificate. Flag 0 is Base64.DEFAULT,
	 * which ends each key with a line break. Both lookup exceptions are swallowed without logging.
	 */
	public void printHashKey() {
		try {
			final String packageName = Applet.mainApp.getPackageName();
			final PackageInfo packageInfo = Applet.mainApp.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

			for (final Signature signature : packageInfo.signatures) {
				final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
				messageDigest.update(signature.toByteArray());
				final String key = new String(Base64.encodeToString(messageDigest.digest(), 0));
				Log.d(TAG, "KeyHash:"+ key);
			}
		} catch (final PackageManager.NameNotFoundException e) {
			e.toString();
		} catch (final NoSuchAlgorithmException e) {
			e.toString();
		}
	}

	/**
	 * A null intent is dropped instead of being passed to startActivity. Every activity launch in
	 * this class goes through here.
	 */
	public static void startActivityChecked(mainActivity thiz, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ellator/game/gostopjc/mainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent==null)
			return;
		else
			thiz.startActivity(intent);
	}
}
