package com.ellator.game.gostopjc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ellator.game.gostopjc.canvas.Canvas_Menu;
import com.ellator.game.gostopjc.canvas.Canvas_PlayGame;
import com.ellator.game.gostopjc.canvas.Canvas_Popup;
import com.ellator.game.gostopjc.canvas.data.View_CompensationBox;
import com.ellator.game.gostopjc.canvas.data.View_DayChallenge;
import com.ellator.game.gostopjc.canvas.data.View_EventRegist;
import com.ellator.game.gostopjc.canvas.data.View_GameResult;
import com.ellator.game.gostopjc.canvas.data.View_HeroPage;
import com.ellator.game.gostopjc.canvas.data.View_JcIncident;
import com.ellator.game.gostopjc.canvas.data.View_JcStarReward;
import com.ellator.game.gostopjc.canvas.data.View_MainMenuManager;
import com.ellator.game.gostopjc.canvas.data.View_MessageBox;
import com.ellator.game.gostopjc.canvas.data.View_PrepareGame;
import com.ellator.game.gostopjc.canvas.data.View_Quest;
import com.ellator.game.gostopjc.canvas.data.View_RankingUp;
import com.ellator.game.gostopjc.canvas.data.View_RewardBox;
import com.ellator.game.gostopjc.canvas.data.View_SocialFriendGift;
import com.ellator.game.gostopjc.cdata.GameEvtAction;
import com.ellator.game.gostopjc.cdata.GameNet;
import com.ellator.game.gostopjc.cdata.GameRank;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.data.CharacterManager;
import com.ellator.game.gostopjc.data.GameScript;
import com.ellator.game.gostopjc.data.GameWorks;
import com.ellator.game.gostopjc.data.InviteBox;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.data.MoveApplyEffectManager;
import com.ellator.game.gostopjc.data.PurchaseData;
import com.ellator.game.gostopjc.data.UserData;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.prefs;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.dialog.NativeAdDialog;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.game.SkillBox;
import com.ellator.game.gostopjc.game.gostop.DayQuest;
import com.ellator.game.gostopjc.game.gostop.ItemBox;
import com.ellator.game.gostopjc.game.gostop.StepQuest;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.CameraView;
import com.ellator.game.gostopjc.lib.CanvasData;
import com.ellator.game.gostopjc.lib.ClbCanvas;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbSound;
import com.ellator.game.gostopjc.lib.ClbStack;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbThreadSystem;
import com.ellator.game.gostopjc.lib.ClbUserEvent;
import com.ellator.game.gostopjc.lib.ClbUserEventSystem;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.ScriptEngine;
import com.ellator.game.gostopjc.lib.myImage;
import com.ellator.game.gostopjc.savegame.SavedGame;
import com.ellator.game.gostopjc.util.FileManager;
import com.ellator.game.gostopjc.util.NetworkManager;

import java.util.Calendar;

/**
 * The game's hub: the drawing surface, the main loop, the screen (canvas) stack, input, the saved
 * records and the objects shared by all screens. Everything is static; the one instance is the
 * SurfaceView that mainActivity puts into its layout.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback {

	// ---------------------------------------------------------------
	// platform
	// ---------------------------------------------------------------
	public static mainActivity mainApp;
	public static android.content.Context context;
	public static SurfaceHolder surHolder;
	public static SurfaceView surfaceView;

	static Handler frameHandler;
	static volatile boolean bFramePosted;
	static boolean bSurface;
	static int viewWidth, viewHeight;
	static final Rect frameDst = new Rect();
	static final Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	// ---------------------------------------------------------------
	// loop
	// ---------------------------------------------------------------
	/** ms per frame for each speed option (0 medium, 1 fast). */
	static final int[] REFRESH_TIME = { 33, 25 };
	public static int refreshIndex;
	public static int refreshTime = REFRESH_TIME[0];
	public static int tick;
	static boolean bStarted;
	static boolean bCloseApplet;

	// ---------------------------------------------------------------
	// input
	// ---------------------------------------------------------------
	public static int keyInput;
	public static int keyInput_ctrl;
	public static int move_tick, moveValue, moveParam;
	static int keyHold;
	static int touchMenuPay;

	// ---------------------------------------------------------------
	// screens
	// ---------------------------------------------------------------
	public static final int SCREEN_NONE = 10000;
	static final int CANVAS_STACK_MAX = 16;

	static final int CHANGE_NONE = 0;
	static final int CHANGE_REPLACE = 1;
	static final int CHANGE_PUSH = 2;
	static final int CHANGE_BACK = 3;

	/** internal event ids, below the script's 100.. range */
	static final int EVENT_SCREEN_CHANGE = 1;
	static final int EVENT_SCREEN_PUSH = 2;
	static final int EVENT_SCREEN_BACK = 3;
	static final int EVENT_SCREEN_BACK_DIRECT = 4;
	static final int EVENT_CLOSE_APPLET = 5;
	static final int EVENT_KEY = 100;

	public static ClbStack canvasStack;
	public static int curScreenId = -1;
	public static int changeScreen_Id = -1;
	static int changeKind = CHANGE_NONE;
	static int changeStoreVal, changeType, changeParam;

	static Canvas_Menu canvasMenu;
	static Canvas_PlayGame canvasPlay;
	static Canvas_Popup canvasPopup;

	// ---------------------------------------------------------------
	// options and saved data
	// ---------------------------------------------------------------
	public static int soundVolume = 5;
	public static int bgmVolume = 5;
	public static int voiceVolume = 5;
	public static int language;
	public static int playMode;
	public static boolean bPlaying;
	public static boolean bGostopPlayStarted;
	public static byte[] gameData = new byte[64];
	public static byte[] cData = new byte[32];
	/** Key of the value cipher; the same on every launch, since the saves hold packed values. */
	public static byte[] cipherKey;

	public static String tempString = "";
	public static String infoString = "";
	public static String largyString = "";

	public static int lcd_value, lcd_value2;
	public static float ratio_lcd = 1.0f;
	public static float screen_ratio_y = 1.0f;
	static float screen_ratio_x = 1.0f;
	public static int camera_x, camera_y;
	public static int mainmenuLoadCnt;

	public static long color_titleBand_txt = 0xfffff4d2L;
	public static long color_titleBand_outline = 0xff4a2a10L;

	public static PixelOp gPixelOp, gPixelOp_2, gPixelOp_3;
	public static CameraView curCameraView;

	// ---------------------------------------------------------------
	// hub objects
	// ---------------------------------------------------------------
	public static NetworkManager netManager;
	public static ItemBox itemBox;
	public static SkillBox skillBox;
	public static DayQuest dayQuest;
	public static StepQuest stepQuest;
	public static View_MainMenuManager mainmenuManager;
	public static View_MessageBox messageBox;
	public static View_Quest questView;
	public static View_CompensationBox compBox;
	public static View_RewardBox rewardBox;
	public static View_PrepareGame prepareGame;
	public static View_GameResult gameResult;
	public static View_DayChallenge dayChallenge;
	public static View_HeroPage heroPage;
	public static View_JcIncident jcIncidentView;
	public static View_JcStarReward jcStarReward;
	public static View_EventRegist eventRegist;
	public static View_RankingUp rankUp;
	public static View_SocialFriendGift socialFriend;
	public static GameRank gameRank;
	public static GameScript gameScript;
	public static ScriptEngine script;
	public static MoveApplyEffectManager moveApplyEffect;
	public static GameWorks works;
	public static UserData userData;
	public static PurchaseData purchaseData;
	public static InviteBox inviteData;
	public static M_Compensation tempCompensation;
	public static SavedGame savedGame;
	public static NativeAdDialog nativeAdDialog;
	public static GameNet gameNet;
	public static GameEvtAction gameEvent;

	// ---------------------------------------------------------------
	// shared images and animations
	// ---------------------------------------------------------------
	public static myImage[] imgTemp = new myImage[20];
	public static AniContainer[] aniObjTemp = new AniContainer[4];
	public static AniContainer[] aniHit = new AniContainer[3];
	public static AniContainer aniBtn_clr, aniGoodCircle, aniWinLight;

	public static myImage imgBtnComm, imgTxtBtnComm, imgBtnBack, imgBtnClr_small, imgBtnClr_2, imgBtnReward,
			imgBtnPageUpDown, imgDoorObj, imgDoorObj2, imgTitleBand, imgWoodCommonListBar, imgWoodCommonPopup,
			imgWoodCommonPopupSmall, imgPopupWarn, imgStonePopup, imgScrollBar_virt, img_display_line,
			imgHand_hang, imgHand_hit, imgEffSpot, imgIconNew, imgItemCheckCircle, imgNumber_itemCheck,
			imgItemRectFrame, imgItemSelect, imgSignSuccess, imgLightLineHorz, imgArrowHorz, imgProfileRectSmall,
			imgStarIcon, imgIconRankTop, imgFinishIcon, imgTxtStars, imgCommGage, imgNumber_chip_middle,
			imgNumber_Money, imgNumber_Power, imgNumber_itemPack, imgNumber_lv, imgNumber_Aura,
			imgNumber_Lv_Yellow, imgNumber_Micro, imgIconBtnBottom, imgIconRedBall, imgIconStar, imgItemSkill,
			imgItemStage, imgItemResult, imgListBarNormal, imgMyCard, imgUi3star;

	// ---------------------------------------------------------------
	// effects and notices
	// ---------------------------------------------------------------
	static final int EFFECT_MAX = 32;
	static ScreenEffect[] effectList = new ScreenEffect[EFFECT_MAX];
	static int effectCount;

	static final int NOTICE_MAX = 8;
	static final int NOTICE_TIME = 60;
	static String[] noticeString = new String[NOTICE_MAX];
	static int[] noticeKind = new int[NOTICE_MAX];
	public static int noticeStringCount;
	static int noticeTick;

	static String lineString;
	static int lineString_x, lineString_y, lineString_kind, lineString_tick;

	/**
	 * The only instance; everything it sets is static, so a second instance would overwrite the
	 * hub state of the first.
	 */
	public Applet(mainActivity act) {
		super(act);

		mainApp = act;
		context = act;
		surfaceView = this;
		surHolder = getHolder();
		surHolder.addCallback(this);
		setFocusable(true);

		// Frames run on the main thread; RefreshCB posts them through this handler when it is
		// called from the loop thread.
		frameHandler = new Handler(Looper.getMainLooper());

		// Runs last, so that context and surHolder are already set for the start-up calls that
		// need them.
		InitApplet();
	}

	/**
	 * Creates the hub objects and runs the start-up calls, then loads the saved records and starts
	 * the loop. The first frame initialises the network manager and opens the first screen.
	 */
	static void InitApplet() {
		// Must give the same bytes on every launch, or the cipher bytes already saved in cData no
		// longer read back.
		cipherKey = "com.ellator.game.gostopjc".getBytes();

		bStarted = false;
		bCloseApplet = false;
		bFramePosted = false;
		tick = 0;
		keyInput = 0;
		keyInput_ctrl = 0;
		move_tick = 0;
		curScreenId = -1;
		changeScreen_Id = -1;
		changeKind = CHANGE_NONE;
		effectCount = 0;
		noticeStringCount = 0;
		lineString = null;
		for (int i = 0; i < EFFECT_MAX; i++)
			effectList[i] = new ScreenEffect();

		gPixelOp = new PixelOp();
		gPixelOp_2 = new PixelOp();
		gPixelOp_3 = new PixelOp();
		curCameraView = new CameraView();

		prefs.Init(context);
		FileManager.Initialize();
		// prefs and FileManager come first, since the later start-up calls and LoadAllFiles read
		// saved data through them.
		ResourceManager.init_viewRes(512);
		ClbMath.initialize();
		KeyAniManager.initialize();
		ClbTextData.initialize();
		ClbSound.init();
		Sound.init(16);
		LanguageGlobal.InitSetting();
		sdata.Initialize();
		CharacterManager.init();
		GameMain.init();
		TouchScreen.initialize();
		ClbUserEventSystem.init();

		canvasStack = new ClbStack(CANVAS_STACK_MAX);
		canvasMenu = new Canvas_Menu();
		canvasPlay = new Canvas_PlayGame();
		canvasPopup = new Canvas_Popup();

		netManager = new NetworkManager();
		itemBox = new ItemBox();
		skillBox = new SkillBox();
		dayQuest = new DayQuest();
		stepQuest = new StepQuest();
		mainmenuManager = new View_MainMenuManager();
		messageBox = new View_MessageBox();
		questView = new View_Quest();
		compBox = new View_CompensationBox();
		rewardBox = new View_RewardBox();
		prepareGame = new View_PrepareGame();
		gameResult = new View_GameResult();
		dayChallenge = new View_DayChallenge();
		heroPage = new View_HeroPage();
		jcIncidentView = new View_JcIncident();
		jcStarReward = new View_JcStarReward();
		eventRegist = new View_EventRegist();
		rankUp = new View_RankingUp();
		socialFriend = new View_SocialFriendGift();
		gameRank = new GameRank();
		gameScript = new GameScript();
		script = new ScriptEngine();
		moveApplyEffect = new MoveApplyEffectManager();
		works = new GameWorks();
		userData = new UserData();
		purchaseData = new PurchaseData();
		inviteData = new InviteBox();
		tempCompensation = new M_Compensation();
		savedGame = new SavedGame();
		nativeAdDialog = new NativeAdDialog();
		gameNet = new GameNet();
		gameEvent = new GameEvtAction();

		// defaults first; a saved record, where there is one, overrides them
		def.defaultHeroData.Initialize();
		userData.initialize();
		purchaseData.initialize();
		dayQuest.Init();
		dayQuest.Initialize();
		stepQuest.Init();
		stepQuest.Initialize();
		inviteData.Initialize();
		works.Initialize();
		messageBox.Initialize();
		socialFriend.Initialize();
		eventRegist.Initialize();
		itemBox.init();
		itemBox.ItemInitialize();
		netManager.adControl.Initialize();
		gameScript.init();
		moveApplyEffect.init();
		gameEvent.init();
		fbrconfig.InitializeGift();

		LoadAllFiles();
		def.mainData.init();
		// the weekly lists the game server sent before (records nld, nld_N)
		def.newData.LoadDataAll();

		eventRegist.Init();
		works.init();
		script.Initialize();
		savedGame.Init();

		// Comes after LoadAllFiles, since the saved language decides which label image is loaded.
		LoadSharedResource();

		// The volumes are applied only after the options record (kind 0) has been read.
		ClbSound.setVolume(soundVolume);
		ClbSound.setVolumeBgm(bgmVolume);

		// a loop left from an earlier instance stops first
		ClbThreadSystem.stopAll();
		ClbThreadSystem.init(ClbThreadSystem.CLBTHREAD_MAXNUM);
		Thread_Main mainThread = new Thread_Main(null, refreshTime, true);
		// A daemon thread, so the loop alone does not keep the process alive.
		mainThread.setDaemon(true);
		ClbThreadSystem.start(ClbThreadSystem.CLBTHREAD_MAIN, mainThread);
	}

	/**
	 * Reads every saved record; a record that does not exist yet is written from the defaults.
	 */
	static void LoadAllFiles() {
		// Only these kinds are read at start. A kind that fails to load is written at once, so the
		// next start finds it.
		int[] kinds = { 0, 1, 2, 3, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20 };
		for (int i = 0; i < kinds.length; i++) {
			if (!LoadFile(kinds[i], 0, 0))
				SaveFile(kinds[i], 0, 0);
		}
		// The options record may have changed refreshIndex; 0 gives 33 ms per frame, any value
		// above 0 gives 25 ms.
		refreshTime = REFRESH_TIME[refreshIndex > 0 ? 1 : 0];
	}

	static void LoadSharedResource() {
		imgBtnComm = ClbLoader.CreateImage(Rid.i_btn_comm);
		imgTxtBtnComm = ClbLoader.CreateImage(language == 0 ? Rid.i_txt_btn_comm : Rid.i_txt_btn_comm_en);
		imgBtnBack = ClbLoader.CreateImage(Rid.i_btn_back);
		imgBtnClr_small = ClbLoader.CreateImage(Rid.i_btn_small_x);
		imgBtnClr_2 = ClbLoader.CreateImage(Rid.i_btn_return);
		imgBtnReward = ClbLoader.CreateImage(Rid.i_btn_reward);
		imgBtnPageUpDown = ClbLoader.CreateImage(Rid.i_btn_jc_pageup);
		imgDoorObj = ClbLoader.CreateImage(Rid.i_door_obj);
		imgDoorObj2 = ClbLoader.CreateImage(Rid.i_door_obj_2);
		imgTitleBand = ClbLoader.CreateImage(Rid.i_title_bandbar);
		imgWoodCommonListBar = ClbLoader.CreateImage(Rid.i_wood_common_listbar);
		imgWoodCommonPopup = ClbLoader.CreateImage(Rid.i_wood_common_popup);
		imgWoodCommonPopupSmall = ClbLoader.CreateImage(Rid.i_wood_common_popup_sm);
		imgPopupWarn = ClbLoader.CreateImage(Rid.i_popup_warn);
		imgStonePopup = ClbLoader.CreateImage(Rid.i_stone_popup_back);
		imgScrollBar_virt = ClbLoader.CreateImage(Rid.i_slidebar_virt);
		img_display_line = ClbLoader.CreateImage(Rid.i_display_line_notice);
		imgHand_hang = ClbLoader.CreateImage(Rid.i_hand_hang);
		imgHand_hit = ClbLoader.CreateImage(Rid.i_hand_hit);
		imgEffSpot = ClbLoader.CreateImage(Rid.i_eff_spot_light_red);
		imgIconNew = ClbLoader.CreateImage(Rid.i_icon_new);
		imgItemCheckCircle = ClbLoader.CreateImage(Rid.i_item_check_circle);
		imgNumber_itemCheck = ClbLoader.CreateImage(Rid.i_item_check_num);
		imgItemRectFrame = ClbLoader.CreateImage(Rid.i_item_rect_frame);
		imgItemSelect = ClbLoader.CreateImage(Rid.i_gst_item_select);
		imgSignSuccess = ClbLoader.CreateImage(Rid.i_gst_sign_success);
		imgLightLineHorz = ClbLoader.CreateImage(Rid.i_light_line_horz);
		imgArrowHorz = ClbLoader.CreateImage(Rid.i_arrow_horz_yellow);
		imgProfileRectSmall = ClbLoader.CreateImage(Rid.i_profile_rect_small);
		imgStarIcon = ClbLoader.CreateImage(Rid.i_star_icon_yellow);
		imgIconRankTop = ClbLoader.CreateImage(Rid.i_rank_icon_1);
		imgFinishIcon = ClbLoader.CreateImage(Rid.i_icon_complete);
		imgTxtStars = ClbLoader.CreateImage(Rid.i_txt_eff_stars);
		imgCommGage = ClbLoader.CreateImage(Rid.i_works_gage);
		imgNumber_chip_middle = ClbLoader.CreateImage(Rid.i_number_chip_middle);
		imgNumber_Money = ClbLoader.CreateImage(Rid.i_number_money);
		imgNumber_Power = ClbLoader.CreateImage(Rid.i_number_power);
		imgNumber_itemPack = ClbLoader.CreateImage(Rid.i_number_itempack);
		imgNumber_lv = ClbLoader.CreateImage(Rid.i_number_lv);
		imgNumber_Aura = ClbLoader.CreateImage(Rid.i_number_yellow_aura);
		imgNumber_Lv_Yellow = ClbLoader.CreateImage(Rid.i_number_level);
		imgNumber_Micro = ClbLoader.CreateImage(Rid.i_number_yellow_small);
		imgIconBtnBottom = ClbLoader.CreateImage(Rid.i_mode_bottom);
		imgIconRedBall = ClbLoader.CreateImage(Rid.i_order_dot);
		imgIconStar = ClbLoader.CreateImage(Rid.i_pz_icon_star);
		imgItemSkill = ClbLoader.CreateImage(Rid.i_skill_icon_take_gwang);
		imgItemStage = ClbLoader.CreateImage(Rid.i_gst_itempack_boost);
		imgItemResult = ClbLoader.CreateImage(Rid.i_gst_icon_replay);
		imgListBarNormal = ClbLoader.CreateImage(Rid.i_quest_listbar);
		imgMyCard = ClbLoader.CreateImage(Rid.i_card_big);
		imgUi3star = ClbLoader.CreateImage(Rid.i_result_star);

		aniBtn_clr = ClbLoader.CreateAniContainer(Rid.a_btn_clr);
		aniGoodCircle = ClbLoader.CreateAniContainer(Rid.a_eff_good_circle);
		aniWinLight = ClbLoader.CreateAniContainer(Rid.a_rotate_light);
		aniHit[0] = ClbLoader.CreateAniContainer(Rid.a_eff_hit_001);
		aniHit[1] = ClbLoader.CreateAniContainer(Rid.a_eff_hit_002);
		aniHit[2] = ClbLoader.CreateAniContainer(Rid.a_eff_hit_003);
	}

	// ===============================================================
	// surface
	// ===============================================================
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		bSurface = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		bSurface = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		bSurface = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		UpdateScreenRatio();
	}

	/** Game units per device pixel of this view, for mapping touches onto the game screen. */
	static void UpdateScreenRatio() {
		// Keeps the last ratios (1.0 at first) until both the view and the game screen have a
		// size, which also avoids dividing by zero.
		if (viewWidth > 0 && viewHeight > 0 && Graph.lcd_w > 0 && Graph.lcd_h > 0) {
			// Example: game width 1280 on a 1920-pixel-wide view gives 0.667, so a touch at x 960
			// maps to 640.
			screen_ratio_x = (float) Graph.lcd_w / (float) viewWidth;
			screen_ratio_y = (float) Graph.lcd_h / (float) viewHeight;
		}
	}

	// ===============================================================
	// loop
	// ===============================================================
	static final Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			// Cleared before the frame runs, so the loop can post the next frame while this one is
			// running.
			bFramePosted = false;
			RefreshCB();
		}
	};

	/**
	 * One frame. On the main thread it runs the frame at once; from any other thread (the
	 * Thread_Main loop) it hands one frame to the main thread, so the game state is only touched
	 * there, together with the dialog and lifecycle callbacks.
	 */
	public static void RefreshCB() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// At most one frame waits on the main thread. While it waits, further ticks of the
			// loop are dropped, not queued.
			synchronized (frameRunnable) {
				if (bFramePosted || frameHandler == null)
					return;
				bFramePosted = true;
			}
			frameHandler.post(frameRunnable);
			return;
		}

		if (bCloseApplet)
			return;

		try {
			if (!bStarted) {
				// Set before the calls below, so if they throw, they are not run again on the next
				// frame.
				bStarted = true;
				// after mainActivity has created the ad networks (netManager.CreateInitialize)
				netManager.Initialize();
				// the terms screen (15) until the terms are accepted, then the age notice (1)
				screenChange(cData[15] == 2 ? 1 : 15, 0, 1, 0, 0, 0);
			}

			UpdateFrame();
			PaintFrame();
		} catch (Exception e) {
			cons.OutputMsg(e.toString());
		}
	}

	static void UpdateFrame() {
		// Queued events, screen changes among them, are applied before input, so input goes to the
		// screen that is current after them.
		ProcessEvents();
		// A close event handled just now ends the frame here.
		if (bCloseApplet)
			return;

		TouchScreen.TouchProcess(0);
		TouchScreen.Update();

		ClbCanvas canvas = getActiveCanvasPtr();
		if (canvas != null) {
			// a key that the screen has handled is spent, unless the screen set another one
			int key = keyInput;
			if (key != 0 && canvas.inputProcess() && keyInput == key)
				KeyPressReset();
			// Fetched again, since inputProcess may have changed the screen.
			canvas = getActiveCanvasPtr();
			if (canvas != null)
				canvas.update();
		}

		netManager.Update();

		// A negative move_tick is a running button press animation; it counts up to 0, one step
		// per frame.
		if (move_tick < 0)
			move_tick++;

		UpdateEffect();
		// Keeps refreshTime in step with refreshIndex, so a change of the speed option takes
		// effect.
		refreshTime = REFRESH_TIME[refreshIndex > 0 ? 1 : 0];
		tick++;
	}

	static void PaintFrame() {
		Graph.CreateFrameBuffer();

		int top = canvasStack.topIndex;
		int start = top;
		// Entries with a non-zero storeVal are drawn over the screen beneath them. Painting starts
		// at the nearest entry below the top with storeVal 0, or at the bottom entry. Example:
		// [menu 0, popup 1] paints both; [menu 0, sub 0] paints only the sub.
		while (start > 0 && ((CanvasData) canvasStack.PeekIndex(start)).storeVal != 0)
			start--;
		// An empty stack (topIndex -1) paints no screen; the overlays below are still drawn.
		for (int i = (start < 0 ? 0 : start); i <= top; i++) {
			CanvasData cd = (CanvasData) canvasStack.PeekIndex(i);
			// Reset for every screen, so one screen's clip does not cut the next one.
			Graph.ResetClip();
			cd.canvas.paint(cd);
		}
		Graph.ResetClip();

		TouchScreen.Draw();
		DrawEffect();
		DrawNotice();

		if (bSurface && surHolder != null) {
			Canvas c = null;
			try {
				// lockCanvas can return null when the surface is not ready; the frame is then
				// skipped.
				c = surHolder.lockCanvas();
				if (c != null) {
					frameDst.set(0, 0, c.getWidth(), c.getHeight());
					// The game-size frame buffer is scaled to the whole surface, with bitmap
					// filtering.
					c.drawBitmap(Graph.frameBitmap, null, frameDst, framePaint);
				}
			} finally {
				// Unlock only after a successful lock; the finally posts it even if drawing threw.
				if (c != null)
					surHolder.unlockCanvasAndPost(c);
			}
		}
	}

	static void ProcessEvents() {
		ClbUserEvent e;
		// The loop ends when the queue has no event left. Events posted while handling come in the
		// same pass.
		while (ClbUserEventSystem.getUserEventCount() >= 0) {
			synchronized (ClbUserEventSystem.class) {
				// The event is copied and deleted under the lock, and handled outside it, so other
				// threads can post while it runs.
				e = ClbUserEventSystem.getUserEvent(0);
				if (e == null)
					break;
				tempEvent.Copy(e);
				ClbUserEventSystem.deleteUserEvent(0);
			}
			HandleEvent(tempEvent);
		}
	}

	/**
	 * One shared instance: HandleEvent and what it calls must not keep a reference to it.
	 */
	static final ClbUserEvent tempEvent = new ClbUserEvent();

	static void HandleEvent(ClbUserEvent e) {
		switch (e.eventId) {
		case EVENT_SCREEN_CHANGE:
			changeNextScreenChange(e.param1, e.param2, e.param3, e.param4);
			break;
		case EVENT_SCREEN_PUSH:
			changeNextScreenPush(e.param1, e.param2, e.param3, e.param4);
			break;
		case EVENT_SCREEN_BACK:
			changeNextScreenBack();
			break;
		case EVENT_SCREEN_BACK_DIRECT:
			popCanvasStack(true);
			break;
		case EVENT_CLOSE_APPLET:
			CloseApplet();
			break;
		case EVENT_KEY:
			KeyForceApply(e.param1);
			break;
		default:
			// script events (101..108) go to the active canvas
			ClbCanvas canvas = getActiveCanvasPtr();
			if (canvas != null)
				canvas.handleEvent(e.eventId);
			break;
		}
	}

	/**
	 * Usable from any thread; the event is handled on a later frame, in the order posted.
	 */
	public static void postSendEvent(int id, int p1, int p2, int p3, int p4, Object data) {
		synchronized (ClbUserEventSystem.class) {
			ClbUserEventSystem.sendUserEvent(id, p1, p2, p3, p4, 0, data);
		}
	}

	public static void postCloseApplet() {
		postSendEvent(EVENT_CLOSE_APPLET, 0, 0, 0, 0, null);
	}

	static void CloseApplet() {
		// Set first, so no further frame or input runs while the app closes.
		bCloseApplet = true;
		// Only the options record (kind 0) is written here; the other records are written where
		// they change.
		SaveFile(0, 0, 0);
		prefs.Save();
		ClbThreadSystem.pause(ClbThreadSystem.CLBTHREAD_MAIN);
		if (mainApp != null)
			mainApp.finish();
	}

	public static void pauseApp() {
		ClbThreadSystem.pause(ClbThreadSystem.CLBTHREAD_MAIN);
		if (savedGame != null)
			savedGame.Stop();
		Sound.stopAllChannel();
		// keyHold is cleared, so a key held across the pause counts again when pressed after
		// resume.
		keyInput = 0;
		keyHold = 0;
		// A touch held during the pause is released, so no button stays pressed.
		if (TouchScreen.bTouch)
			TouchScreen.TouchRelease();
	}

	public static void resumeApp() {
		ClbThreadSystem.resume(ClbThreadSystem.CLBTHREAD_MAIN);
		// the Play Games sign-in of the saved games is checked again on each return
		if (savedGame != null)
			savedGame.Resume();
	}

	public static void destroyApp() {
		ClbThreadSystem.stopAll();
		// The pending frame is removed and the flag cleared, so no frame runs after destroy and a
		// later start can post again.
		bFramePosted = false;
		if (frameHandler != null)
			frameHandler.removeCallbacks(frameRunnable);
		Sound.stopAllChannel();
	}

	/** Ends the running game: it is no longer offered for resume on the next start. */
	public static void GamePlayFinish() {
		bPlaying = false;
		bGostopPlayStarted = false;
		prefs.Save();
	}

	// ===============================================================
	// screen stack
	// ===============================================================
	/** The canvas that draws a screen id. */
	static ClbCanvas GetCanvasById(int id) {
		// One canvas object serves many screen ids. 40 and 41 are popups, 50 is the game,
		// everything else is the menu.
		switch (id) {
		case 40:
		case 41:
			return canvasPopup;
		case 50:
			return canvasPlay;
		default:
			return canvasMenu;
		}
	}

	public static int getActiveCanvasId() {
		CanvasData cd = (CanvasData) canvasStack.Peek();
		return cd == null ? -1 : cd.id;
	}

	public static ClbCanvas getActiveCanvasPtr() {
		CanvasData cd = (CanvasData) canvasStack.Peek();
		return cd == null ? null : cd.canvas;
	}

	/**
	 * Opens a screen at once. pushType 0 replaces the top entry (whose resources are freed through
	 * the pseudo screen 10000), any other value pushes the new entry over it.
	 */
	public static void screenChange(int id, int storeVal, int type, int param, int pushType, int reserved) {
		CanvasData top = (CanvasData) canvasStack.Peek();
		if (top != null) {
			// The tick of the screen being left is kept, so popCanvasStack can give it back.
			top.tick = top.canvas.tick;
			if (pushType == 0) {
				// The canvas gets the id of the screen it leaves before it handles 10000, since
				// one canvas serves several ids.
				top.canvas.screenId = top.id;
				top.canvas.screenChange(SCREEN_NONE, 0, 0);
				canvasStack.Pop();
				curScreenId = SCREEN_NONE;
			}
		}

		ClbCanvas canvas = GetCanvasById(id);
		CanvasData cd = new CanvasData(id, canvas, storeVal, type, param);
		canvasStack.Push(cd);
		changeScreen_Id = id;
		// The new screen starts at tick 0, with no pending key and fresh touch state.
		canvas.tick = 0;
		KeyPressReset();
		TouchScreen.initTouch();
		canvas.screenChange(id, type, param);
		canvas.screenId = id;
		curScreenId = id;
		// A direct change also drops any change still waiting for a fade.
		changeKind = CHANGE_NONE;
	}

	/**
	 * Stores the change and fades the active screen out; updateChangeScreen applies it. While a
	 * change is pending, further requests (screens repeat theirs every frame) are ignored.
	 */
	static void SetChange(int kind, int id, int storeVal, int type, int param) {
		// The first request wins until it is applied. Screens repeat their request every frame, so
		// later ones are ignored, not queued.
		if (changeKind != CHANGE_NONE)
			return;
		changeKind = kind;
		changeScreen_Id = id;
		changeStoreVal = storeVal;
		changeType = type;
		changeParam = param;

		ClbCanvas canvas = getActiveCanvasPtr();
		// With nothing on screen there is nothing to fade, so the change is applied at once.
		if (canvas == null)
			updateChangeScreen();
		else
			canvas.changeRunState(2);
	}

	/** Applies the pending change once the active screen has faded out. */
	public static void updateChangeScreen() {
		int kind = changeKind;
		// Cleared before applying, so the new screen can request a change of its own while it is
		// set up.
		changeKind = CHANGE_NONE;
		switch (kind) {
		case CHANGE_REPLACE:
			screenChange(changeScreen_Id, changeStoreVal, changeType, changeParam, 0, 0);
			break;
		case CHANGE_PUSH:
			screenChange(changeScreen_Id, changeStoreVal, changeType, changeParam, 1, 0);
			break;
		case CHANGE_BACK:
			popCanvasStack(true);
			break;
		default:
			ClbCanvas canvas = getActiveCanvasPtr();
			// With no change pending, a screen left in fade-out state goes back to running, rather
			// than staying faded.
			if (canvas != null && canvas.runState == 2)
				canvas.changeRunState(0);
			break;
		}
	}

	static void changeNextScreenChange(int id, int storeVal, int type, int param) {
		SetChange(CHANGE_REPLACE, id, storeVal, type, param);
	}

	public static void changeNextScreenPush(int id, int storeVal, int type, int param) {
		SetChange(CHANGE_PUSH, id, storeVal, type, param);
	}

	public static void changeNextScreenPush(int id, int storeVal, int type, int param, boolean reserved) {
		changeNextScreenPush(id, storeVal, type, param);
	}

	/** Pushes a sub-screen or popup over the active screen at once, without a fade-out. */
	public static void changeNextScreenDirect(int id, int storeVal, int type, int param) {
		screenChange(id, storeVal, type, param, 1, 0);
	}

	public static void changeNextScreenDirect(int id, int storeVal, int type, int param, boolean reserved) {
		changeNextScreenDirect(id, storeVal, type, param);
	}

	static void changeNextScreenBack() {
		// With only one entry there is nothing to go back to; the request is ignored.
		if (canvasStack.topIndex <= 0)
			return;
		// The id of the entry below is kept only as changeScreen_Id; CHANGE_BACK just pops.
		SetChange(CHANGE_BACK, ((CanvasData) canvasStack.PeekIndex(canvasStack.topIndex - 1)).id, 0, 0, 0);
	}

	public static void postScreenChange(int id, int storeVal, int type, int param) {
		postSendEvent(EVENT_SCREEN_CHANGE, id, storeVal, type, param, null);
	}

	public static void postScreenPush(int id, int storeVal, int type, int param) {
		postSendEvent(EVENT_SCREEN_PUSH, id, storeVal, type, param, null);
	}

	public static void postScreenBack() {
		postSendEvent(EVENT_SCREEN_BACK, 0, 0, 0, 0, null);
	}

	public static void postScreenBackDirect() {
		postSendEvent(EVENT_SCREEN_BACK_DIRECT, 0, 0, 0, 0, null);
	}

	/** Script op 111: pushes a screen, with a fade. */
	public static void postScriptScreenPush(int id, int storeVal, int type, int param) {
		postScreenPush(id, storeVal, type, param);
	}

	/** Script op 112: replaces the screen, with a fade. */
	public static void postScriptScreenChange(int id, int storeVal, int type, int param) {
		postScreenChange(id, storeVal, type, param);
	}

	/**
	 * Removes the top entry at once and gives the screen below back its id, tick and touch
	 * layout. The drag positions a popup stored on entry are put back.
	 */
	public static void popCanvasStack(boolean bTouchSetting) {
		if (canvasStack.topIndex < 0)
			return;

		CanvasData cd = (CanvasData) canvasStack.Pop();
		// The canvas frees the resources of the id being popped, which may not be the id it last
		// showed.
		cd.canvas.screenId = cd.id;
		cd.canvas.freeResource(cd.id, 0);
		changeKind = CHANGE_NONE;

		CanvasData top = (CanvasData) canvasStack.Peek();
		if (top == null) {
			// With the stack now empty, curScreenId is -1 and nothing is restored.
			curScreenId = -1;
			return;
		}
		top.canvas.screenId = top.id;
		// The screen below resumes with the tick it had when it was covered, and in run state 0.
		top.canvas.tick = top.tick;
		top.canvas.changeRunState(0);
		curScreenId = top.id;
		changeScreen_Id = top.id;
		KeyPressReset();

		if (bTouchSetting) {
			top.canvas.TouchSetting(0, 0);
			// A popup may have changed the drag positions of the screen below; the positions
			// stored on entry are put back.
			if (cd.canvas == canvasPopup) {
				for (int i = 0; i < TouchScreen.touchArea_count; i++) {
					TouchScreen.mTouchArea[i].curDrag.copy(TouchScreen.mTouchArea[i].storeDragPos);
					TouchScreen.mTouchArea[i].touchDragMove.copy(TouchScreen.mTouchArea[i].storeDragPos);
				}
			}
		}
	}

	/** Clears the whole stack; the next change opens its screen as the only entry. */
	public static void popCanvasStackAll() {
		// Each entry frees its resources; nothing below is resumed, unlike popCanvasStack.
		while (canvasStack.topIndex >= 0) {
			CanvasData cd = (CanvasData) canvasStack.Pop();
			cd.canvas.screenId = cd.id;
			cd.canvas.freeResource(cd.id, 0);
		}
		changeKind = CHANGE_NONE;
		curScreenId = -1;
	}

	/** Rebuilds the touch layout of the active screen. */
	public static void TouchSetting(int activeIndex, int dest) {
		ClbCanvas canvas = getActiveCanvasPtr();
		if (canvas != null)
			canvas.TouchSetting(activeIndex, dest);
	}

	// ===============================================================
	// input
	// ===============================================================
	static int ToGameX(int x) {
		// The ratio is refreshed on each touch, since the game screen size may be set only after
		// onSizeChanged.
		UpdateScreenRatio();
		return (int) (x * screen_ratio_x);
	}

	static int ToGameY(int y) {
		UpdateScreenRatio();
		return (int) (y * screen_ratio_y);
	}

	/** A touch goes down, in device pixels of this view. */
	public static void pointerPressed(int x, int y) {
		if (!bStarted || bCloseApplet)
			return;
		x = ToGameX(x);
		y = ToGameY(y);

		TouchScreen.TouchClick(x, y);
		int area = TouchScreen.CheckDragArea(x, y);
		// Only the drag areas with the hit area's mRet get a new anchor; their drag vector is
		// cleared, so an earlier fling does not go on.
		if (area >= 0) {
			for (int i = 0; i < TouchScreen.touchArea_count; i++) {
				if (TouchScreen.mTouchArea[i].mActive != 0 && TouchScreen.mTouchArea[i].mRet == area) {
					TouchScreen.mTouchArea[i].touchClick.x = x;
					TouchScreen.mTouchArea[i].touchClick.y = y;
					TouchScreen.mTouchArea[i].touchDragBefore.x = x;
					TouchScreen.mTouchArea[i].touchDragBefore.y = y;
					TouchScreen.mTouchArea[i].touchDragVec.init();
				}
			}
		}

		ClbCanvas canvas = getActiveCanvasPtr();
		if (canvas != null)
			canvas.TouchClick(x, y);
	}

	/** The touch moves; a drag area under the first touch scrolls with it. */
	public static void pointerDraged(int x, int y) {
		if (!bStarted || bCloseApplet || !TouchScreen.bTouch)
			return;
		x = ToGameX(x);
		y = ToGameY(y);

		int dx = x - TouchScreen.dragX;
		int dy = y - TouchScreen.dragY;
		TouchScreen.dragX = x;
		TouchScreen.dragY = y;
		// dragLength sums |dx| + |dy| over the whole touch; pointerReleased reads more than 20 as
		// a drag.
		TouchScreen.dragLength += cons.ABS(dx) + cons.ABS(dy);

		if (TouchScreen.touchArea_value >= 0) {
			for (int i = 0; i < TouchScreen.touchArea_count; i++) {
				TouchDragArea area = TouchScreen.mTouchArea[i];
				if (area.mActive == 0 || area.mRet != TouchScreen.touchArea_value)
					continue;
				area.touchDragMove.x += x - area.touchDragBefore.x;
				area.touchDragMove.y += y - area.touchDragBefore.y;
				// The step of this move, kept in fixed point by cons.FIX, for the scroll after
				// release.
				area.touchDragVec.x = cons.FIX(x - area.touchDragBefore.x);
				area.touchDragVec.y = cons.FIX(y - area.touchDragBefore.y);
				area.touchDragBefore.x = x;
				area.touchDragBefore.y = y;
			}
			TouchScreen.dragTime = TouchScreen.TOUCHSCRN_DRAG_TIME;
		}

		ClbCanvas canvas = getActiveCanvasPtr();
		if (canvas != null)
			canvas.TouchDrag(x, y);
	}

	/**
	 * The touch goes up: the button under it, unless the touch became a drag, turns into the key
	 * the next frame handles.
	 */
	public static void pointerReleased() {
		if (!bStarted || bCloseApplet || !TouchScreen.bTouch)
			return;
		// Read before TouchRelease, which ends the touch.
		int x = TouchScreen.pointerX;
		int y = TouchScreen.pointerY;
		// Only a touch that started on a drag area and moved more than 20 units counts as a drag;
		// a short wobble is still a tap.
		boolean bDrag = TouchScreen.touchArea_value >= 0 && TouchScreen.dragLength > 20;

		ClbCanvas canvas = getActiveCanvasPtr();
		// While a press animation runs (move_tick < 0), a tap presses no other button.
		if (!bDrag && move_tick >= 0) {
			int key = TouchScreen.CheckButton(x, y, canvas);
			if (key >= 0)
				KeyForceApply(key);
		}
		TouchScreen.TouchRelease();

		// Fetched again after the button check, since the active screen may have changed.
		canvas = getActiveCanvasPtr();
		if (canvas != null)
			canvas.TouchRelease(x, y);
	}

	/** A hardware key goes down (12 up, 13 down, 14 left, 15 right, 16 ok, 17 back). */
	public static void keyPressed(int key, int param) {
		// a held key repeats onKeyDown; it counts once until released
		if (!bStarted || bCloseApplet || keyHold == key)
			return;
		keyHold = key;
		KeyForceApply(key);
	}

	public static void keyReleased(int key, int param) {
		// Only the key held last is cleared; releasing another key leaves it.
		if (keyHold == key)
			keyHold = 0;
	}

	/** keyInput's value for key 0, since the screens read a keyInput of 0 as no key. */
	static final int KEY_ZERO = 256;

	/** Sets the key the next frame hands to the active screen. */
	public static void KeyForceApply(int key) {
		// Example: key 0 is stored as 256 in keyInput; keyInput_ctrl keeps the raw 0.
		keyInput = key == 0 ? KEY_ZERO : key;
		keyInput_ctrl = key;
		// A set key replaces any key that TouchScreen had stored.
		TouchScreen.keyStore = -1;
	}

	public static boolean KeyPressCheck(int key) {
		// Key 0 is compared against 256, the same way KeyForceApply stores it.
		return keyInput == (key == 0 ? KEY_ZERO : key);
	}

	/** The same test for the direction and ok keys, which scripts and popups also send. */
	public static boolean KeyPressCheck_Ctrl(int key) {
		return keyInput_ctrl == key;
	}

	public static void KeyPressReset() {
		keyInput = 0;
		keyInput_ctrl = 0;
	}

	/** The back key closes the app (through the exit dialog) only where no screen takes it. */
	public static boolean GetBackKeyExit() {
		if (!bStarted)
			return true;
		ClbCanvas canvas = getActiveCanvasPtr();
		// During a fade (run state not 0) the back key is ignored, not treated as exit.
		if (canvas == null || canvas.runState != 0)
			return false;
		// A back button on the screen takes the key first.
		if (TouchScreen.CheckBack())
			return false;
		int id = getActiveCanvasId();
		// Exit is offered only on screens 1 to 4 and 15, the terms screen that opens first.
		return id == 1 || id == 2 || id == 3 || id == 4 || id == 15;
	}

	/** Starts the press animation of a button: move_tick counts up to 0 from tick. */
	public static void ChangeMoveTick(int tick, int key) {
		ChangeMoveTick(tick, key, 0, true);
	}

	public static void ChangeMoveTick(int tick, int key, int param) {
		ChangeMoveTick(tick, key, param, true);
	}

	public static void ChangeMoveTick(int tick, int key, boolean bSound) {
		ChangeMoveTick(tick, key, 0, bSound);
	}

	public static void ChangeMoveTick(int tick, int key, int param, boolean bSound) {
		// tick should be negative: CheckChangeMove and MoveTickScale see a press only while
		// move_tick < 0.
		move_tick = tick;
		moveValue = key;
		moveParam = param;
		if (bSound)
			Sound.SetEf(0, 0);
	}

	/** True while the press animation of button (key, param) runs, for its last ticks ticks. */
	public static boolean CheckChangeMove(int key, int param, int ticks) {
		// Example: move_tick -3 with ticks 5 is true; with ticks 2 it is false.
		return move_tick < 0 && moveValue == key && moveParam == param && -move_tick <= ticks;
	}

	/** The pay menu overlay takes the touches while it is set. */
	public static void SetTouchMenuPay(int value) {
		// Any value above 0 sets the overlay; 0 or below clears it.
		touchMenuPay = value;
	}

	public static boolean CheckTouchMenuPay() {
		return touchMenuPay > 0;
	}

	// ===============================================================
	// saved records
	// ===============================================================
	static final String RMS_NAME = "gostopjc_";
	/**
	 * Each kind is its own record, "gostopjc_" followed by the kind, of up to 4096 bytes.
	 */
	static final int RMS_SIZE = 4096;

	/**
	 * Writes one saved record. Kinds: 0 options, 1 gameData, 2 cData, 3 hero, 4 npc of index,
	 * 5 diamonds, 6 works, 9 message box, 10 user, 11 progress, 12 invite box, 13 step quest,
	 * 14 day quest, 15 current event, 16 event archive, 17 item box, 18 ad counters, 19 purchases,
	 * 20 day gifts.
	 */
	public static boolean SaveFile(int kind, int index, int step) {
		// Kind 4 is not a record of its own: it goes through def.mainData, or to file 12 in play
		// mode 1.
		if (kind == 4) {
			// the npc of the match: a daily challenge's lives in the invite box (file 12)
			if (playMode == 1)
				return SaveFile(12, 0, 0);
			def.mainData.SaveData(index);
			return true;
		}
		// There are no kinds 7 and 8; they, and anything outside 0..20, return false without
		// writing.
		if (kind < 0 || kind > 20 || kind == 7 || kind == 8)
			return false;

		boolean ret = ClbRms.open(RMS_NAME + kind, true, RMS_SIZE);
		if (ret) {
			switch (kind) {
			case 0:
				// The field order must match LoadFile kind 0 exactly, since the record is read
				// back in sequence.
				ClbRms.writeInt(soundVolume);
				ClbRms.writeInt(bgmVolume);
				ClbRms.writeInt(ClbSound.getVibration());
				ClbRms.writeInt(refreshIndex);
				ClbRms.writeInt(voiceVolume);
				ClbRms.writeInt(language);
				break;
			case 1:
				ClbRms.writeByteArray(gameData, 0, gameData.length);
				break;
			case 2:
				ClbRms.writeByteArray(cData, 0, cData.length);
				break;
			case 3:
				def.defaultHeroData.SaveData();
				break;
			case 5:
				sdata.SaveData_Resource();
				break;
			case 6:
				works.SaveData();
				break;
			case 9:
				messageBox.friendGift.SaveData();
				messageBox.gift.SaveData();
				break;
			case 10:
				userData.SaveData();
				break;
			case 11:
				sdata.SaveData(false);
				break;
			case 12:
				inviteData.SaveData();
				break;
			case 13:
				stepQuest.SaveData();
				break;
			case 14:
				dayQuest.SaveData();
				break;
			case 15:
				eventRegist.SaveData();
				break;
			case 16:
				eventRegist.SaveCompleteData();
				break;
			case 17:
				itemBox.SaveData();
				break;
			case 18:
				netManager.adControl.adGame.SaveData();
				break;
			case 19:
				purchaseData.SaveData();
				break;
			case 20:
				fbrconfig.SaveDataGift();
				break;
			default:
				break;
			}
		}
		// Closed whether or not the open succeeded.
		ClbRms.close();
		// The speed option may have changed, so the frame time follows the value just saved.
		if (kind == 0)
			refreshTime = REFRESH_TIME[refreshIndex > 0 ? 1 : 0];
		return ret;
	}

	/** Reads one saved record written by SaveFile; false when it does not exist yet. */
	public static boolean LoadFile(int kind, int index, int step) {
		if (kind == 4) {
			// Kind 4 always reports success; nothing here checks whether def.mainData held a
			// record.
			def.mainData.LoadData(index);
			return true;
		}
		if (kind < 0 || kind > 20 || kind == 7 || kind == 8)
			return false;

		boolean ret = ClbRms.open(RMS_NAME + kind, false, RMS_SIZE);
		if (ret) {
			switch (kind) {
			case 0:
				// Same order as SaveFile kind 0.
				soundVolume = ClbRms.readInt();
				bgmVolume = ClbRms.readInt();
				ClbSound.setVibration(ClbRms.readInt());
				refreshIndex = ClbRms.readInt();
				voiceVolume = ClbRms.readInt();
				language = ClbRms.readInt();
				refreshTime = REFRESH_TIME[refreshIndex > 0 ? 1 : 0];
				break;
			case 1:
				ClbRms.readByteArray(gameData, 0, gameData.length);
				break;
			case 2:
				ClbRms.readByteArray(cData, 0, cData.length);
				break;
			case 3:
				def.defaultHeroData.LoadData();
				break;
			case 5:
				sdata.LoadData_Resource();
				break;
			case 6:
				works.LoadData();
				break;
			case 9:
				messageBox.friendGift.LoadData();
				messageBox.gift.LoadData();
				break;
			case 10:
				userData.LoadData();
				break;
			case 11:
				sdata.LoadData(false);
				break;
			case 12:
				inviteData.LoadData();
				break;
			case 13:
				stepQuest.LoadData();
				break;
			case 14:
				dayQuest.LoadData();
				break;
			case 15:
				eventRegist.LoadData();
				break;
			case 16:
				eventRegist.LoadCompleteData();
				break;
			case 17:
				itemBox.LoadData();
				break;
			case 18:
				netManager.adControl.adGame.LoadData();
				break;
			case 19:
				purchaseData.LoadData();
				break;
			case 20:
				fbrconfig.LoadDataGift();
				break;
			default:
				break;
			}
		}
		ClbRms.close();
		return ret;
	}

	/** cData byte idx, through the value cipher. */
	public static byte GetChiper(int idx) {
		// Bytes written by SetChiper must be read here; reading them as plain bytes of cData gives
		// the packed value.
		return ClbUtil.GetUnpackCipherByArrayIndex(cipherKey, cData, idx);
	}

	public static void SetChiper(int idx, int value) {
		ClbUtil.SetPackCipherByArrayIndex(cipherKey, cData, idx, (byte) value);
	}

	/** cData byte idx as a plain flag (15 = 2: the terms are accepted). */
	public static void SetCDataIndex(int idx, int value) {
		// Written raw, without the cipher; such a byte must not be read through GetChiper.
		cData[idx] = (byte) value;
	}

	// ===============================================================
	// images
	// ===============================================================
	public static void TempImageFree(int index) {
		cons.SAFE_DELETE_IMAGE(imgTemp[index]);
		// The slot is cleared after freeing, so it can be loaded again.
		imgTemp[index] = null;
	}

	public static void TempImageFreeAll() {
		for (int i = 0; i < imgTemp.length; i++)
			TempImageFree(i);
		for (int i = 0; i < aniObjTemp.length; i++) {
			cons.SAFE_DELETE_ANICONTAINER(aniObjTemp[i]);
			aniObjTemp[i] = null;
		}
	}

	/**
	 * Draws the background of a screen kind (1 game board, 2 main menu, 3 result) once and keeps
	 * it as the frame-buffer copy that Graph.CopyImageFrameBuffer paints under the screen.
	 */
	public static void MakeBackImage(int kind, int npcKind, int option) {
		int resId;
		long color;
		switch (kind) {
		case 1:
			resId = Rid.i_game_board_gostop;
			color = 0xff1d4a2aL;
			break;
		case 3:
			resId = Rid.i_board_mainmenu;
			color = 0xff2a1d10L;
			break;
		default:
			resId = Rid.i_board_mainmenu;
			color = 0xff3a2a18L;
			break;
		}
		myImage back = ClbLoader.CreateImage(resId);
		// A colour fill comes first, so the screen is covered even when the image is smaller than
		// the screen or fails to load.
		Graph.CreateFrameBuffer();
		Graph.ResetClip();
		Graph.SetColor(color);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		if (back != null)
			Graph.DrawImage(back, Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null);
		// Saved as a copy, so the loaded image is no longer needed and is freed below.
		Graph.SaveImageFrameBuffer();
		cons.SAFE_DELETE_IMAGE(back);
	}

	// ===============================================================
	// effects, notices
	// ===============================================================
	/**
	 * Adds a short screen effect. Kinds: 0 fade from colour p4 (p3 = speed), 3 flash of colour p4,
	 * 5 white flash, 9 sparkle of size p4 for p5 ticks at x,y, 10 hit at x,y, 11 rising number p3
	 * at x,y, others (14 door) a light circle at x,y.
	 */
	public static void AddEffectList(int kind, int x, int y, int p3, long p4, int p5) {
		// With 32 effects running, a new one is dropped.
		if (effectCount >= EFFECT_MAX)
			return;
		// The slots are preallocated in InitApplet and reused, so adding one allocates no effect
		// object.
		ScreenEffect e = effectList[effectCount++];
		e.kind = kind;
		e.param_1 = p3;
		e.param_2 = p4;
		// x in the high 32 bits, y in the low. Example: x 100, y -5 gives 0x00000064FFFFFFFB, and
		// DrawEffect reads back 100 and -5.
		e.param_3 = ((long) x << 32) | (y & 0xffffffffL);
		e.timer = 0;
		e.data = Integer.valueOf(p5);
	}

	static int EffectTime(ScreenEffect e) {
		switch (e.kind) {
		case 0:
		case 3:
		case 5:
			// Speed p3 divides 20 ticks: p3 4 lasts 5 ticks; p3 0 or below counts as 1, i.e. 20
			// ticks.
			return 20 / (e.param_1 > 0 ? e.param_1 : 1);
		case 9:
			// p5: the sparkle's length in ticks
			return ((Integer) e.data) > 0 ? ((Integer) e.data) : 12;
		case 11:
			return 30;
		default:
			return 16;
		}
	}

	static void UpdateEffect() {
		int n = 0;
		// Compacts in place: live effects move down by copying fields between the fixed slot
		// objects, so each slot keeps its own object.
		for (int i = 0; i < effectCount; i++) {
			ScreenEffect e = effectList[i];
			e.timer++;
			// An effect lives while timer is at most its time, so it is drawn for exactly that
			// many frames.
			if (e.timer <= EffectTime(e)) {
				if (n != i)
					effectList[n].Copy(e);
				n++;
			}
		}
		effectCount = n;

		if (noticeStringCount > 0) {
			// The head notice shows for 60 frames, about 2 s at 33 ms, then the queue moves up
			// one.
			if (++noticeTick > NOTICE_TIME) {
				for (int i = 1; i < noticeStringCount; i++) {
					noticeString[i - 1] = noticeString[i];
					noticeKind[i - 1] = noticeKind[i];
				}
				noticeStringCount--;
				noticeTick = 0;
			}
		}
		// The line text also goes after 60 frames, or sooner if AddLineString replaces it.
		if (lineString != null && ++lineString_tick > NOTICE_TIME)
			lineString = null;
	}

	static void DrawEffect() {
		for (int i = 0; i < effectCount; i++) {
			ScreenEffect e = effectList[i];
			int x = (int) (e.param_3 >> 32);
			// The cast keeps the low 32 bits, so a negative y comes back with its sign.
			int y = (int) e.param_3;
			int time = EffectTime(e);
			switch (e.kind) {
			case 0:
			case 3:
			case 5: {
				// Fades from full alpha to 0 over the effect's time; the timer starts at 1 on the
				// first drawn frame.
				int alpha = Graph.ALPHA_MAX - Graph.ALPHA_MAX * e.timer / (time > 0 ? time : 1);
				if (e.kind == 3)
					alpha >>= 1;
				PixelOp.set(gPixelOp_3, 1, alpha < 0 ? 0 : alpha, e.kind == 5 ? 0xffffffffL : e.param_2);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp_3);
				break;
			}
			case 9: {
				// Grows with the timer: size 60 gives 30 percent at timer 1 and 96 at timer 12. A
				// size of 0 or below counts as 60.
				int scale = (int) (e.param_2 > 0 ? e.param_2 : 60) * (e.timer + 4) / 10;
				Graph.DrawImageScale(imgTxtStars, x, y, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
				break;
			}
			case 10:
				if (aniHit[0] != null && AniContainer.Update(aniHit[0]) == 0)
					KeyAniManager.Paint_OP_Container_Ani(aniHit[0], e.timer, x, y, 0, 100, 100, 0, 0, 0, 0, 0L);
				break;
			case 11:
				// The number rises 2 pixels per frame: 60 pixels over its 30 frames.
				Graph.DrawNum(imgNumber_chip_middle, x, y - e.timer * 2, 0, e.param_1, 1, 1, -3, false);
				break;
			default:
				if (aniGoodCircle != null && AniContainer.Update(aniGoodCircle) == 0)
					KeyAniManager.Paint_OP_Container_Ani(aniGoodCircle, e.timer, x, y, 0, 100, 100, 0, 0, 0, 0, 0L);
				break;
			}
		}
	}

	public static void AddNoticeString(String str) {
		AddNoticeString(str, 0);
	}

	/** Queues a one-line notice shown at the top of the screen for NOTICE_TIME ticks. */
	public static void AddNoticeString(String str, int kind) {
		if (str == null)
			return;
		// With 8 notices queued, the oldest is dropped to make room.
		if (noticeStringCount >= NOTICE_MAX) {
			for (int i = 1; i < NOTICE_MAX; i++) {
				noticeString[i - 1] = noticeString[i];
				noticeKind[i - 1] = noticeKind[i];
			}
			noticeStringCount--;
		}
		// The timer restarts only when the queue was empty, so new notices do not extend the one
		// on show.
		if (noticeStringCount == 0)
			noticeTick = 0;
		noticeString[noticeStringCount] = str;
		noticeKind[noticeStringCount] = kind;
		noticeStringCount++;
	}

	/** Shows one line of text at x,y for NOTICE_TIME ticks (kind 2 = warning colour). */
	public static void AddLineString(String str, int x, int y, int kind) {
		lineString = str;
		lineString_x = x;
		lineString_y = y;
		lineString_kind = kind;
		lineString_tick = 0;
	}

	static void DrawNotice() {
		if (noticeStringCount > 0) {
			int y = 160;
			PixelOp.set(gPixelOp_3, 1, 200, 0xff000000L);
			Graph.FillRect_Ex(Graph.lcd_cw, y, Graph.lcd_w, 70, 1, 1, 0, gPixelOp_3);
			if (img_display_line != null)
				Graph.DrawImage(img_display_line, Graph.lcd_cw, y, 0, 0, 0, 1, 1, 0, null);
			// Only the head of the queue is drawn. Kind 4 is yellow, others white.
			DrawOutlineString(Graph.lcd_cw, y, 1, 1, noticeKind[0] == 4 ? 0xffffff00L : 0xffffffffL, 0xff000000L,
					noticeString[0], 2, 3);
		}
		if (lineString != null) {
			DrawOutlineString(lineString_x, lineString_y, 1, 1, lineString_kind == 2 ? 0xffff4040L : 0xffffffffL,
					0xff000000L, lineString, 2, 4);
		}
	}

	// ===============================================================
	// strings
	// ===============================================================
	/** Groups the digits by three: 1234567 gives "1,234,567". */
	public static String ConvertNumberDotString(long num) {
		boolean minus = num < 0;
		String s = Long.toString(minus ? -num : num);
		StringBuilder sb = new StringBuilder();
		int len = s.length();
		for (int i = 0; i < len; i++) {
			// A comma goes before every digit whose remaining count is a multiple of three: for 7
			// digits, before the 2nd and the 5th.
			if (i > 0 && (len - i) % 3 == 0)
				sb.append(',');
			sb.append(s.charAt(i));
		}
		return (minus ? "-" : "") + sb.toString();
	}

	/**
	 * A money amount. kind 0: digits grouped by three, kind 1: Korean units, e.g. 123456789 gives
	 * "1억2345만6789원".
	 */
	public static String ConvertMoneyString(long money, int kind) {
		if (kind == 0)
			return ConvertNumberDotString(money) + "원";
		boolean minus = money < 0;
		long m = minus ? -money : money;
		// Units of 10^12, 10^8 and 10^4. Only the top unit is not taken modulo 10000.
		long jo = m / 1000000000000L;
		long eok = (m / 100000000L) % 10000L;
		long man = (m / 10000L) % 10000L;
		long won = m % 10000L;
		StringBuilder sb = new StringBuilder();
		if (minus)
			sb.append('-');
		// Zero parts are left out: 100000000 gives "1억원", and 0 gives "0원".
		if (jo > 0)
			sb.append(jo).append("조");
		if (eok > 0)
			sb.append(eok).append("억");
		if (man > 0)
			sb.append(man).append("만");
		if (won > 0 || m == 0)
			sb.append(won);
		sb.append("원");
		return sb.toString();
	}

	/**
	 * A date and time; mask bits 1 year, 2 month, 4 day, 8 hour, 16 minute. style 1 gives
	 * "2024.05.01 13:05", style 0 "2024년 5월 1일 13시 5분".
	 */
	public static String GetStringDatesAll(long timeMs, int mask, int style) {
		// The date is shown in the device's default time zone.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeMs);
		// Calendar months count from 0, hence the + 1.
		int[] v = { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) };
		String[] unit = { "년", "월", "일", "시", "분" };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			if ((mask & (1 << i)) == 0)
				continue;
			if (style == 1) {
				// Style 1 puts a space before the hour, a colon before the minute and a dot
				// elsewhere; year alone is not zero-padded.
				if (sb.length() > 0)
					sb.append(i == 3 ? " " : (i == 4 ? ":" : "."));
				sb.append(i == 0 ? Integer.toString(v[i]) : String.format("%02d", v[i]));
			} else {
				if (sb.length() > 0)
					sb.append(' ');
				sb.append(v[i]).append(unit[i]);
			}
		}
		return sb.toString();
	}

	/** The works (achievement) list of Google Play Games. */
	public static void RequestWorks() {
		mainApp.RequestAchivements();
	}

	/** The leaderboards of Google Play Games. */
	public static void RequestFriendRank() {
		mainApp.RequestReaderboard();
	}

	/**
	 * x offset of a popup that slides in (state 1) or out (state 2) over fadeTicks ticks; 0 when
	 * it stands still.
	 */
	public static int PopupMoveTick(int distance, int fadeTicks, int curTick, int state) {
		if (fadeTicks <= 0 || curTick >= fadeTicks)
			return state == 2 ? -distance * 8 : 0;
		if (curTick < 0)
			curTick = 0;
		int remain = fadeTicks - curTick;
		// Eases in with the square of the ticks left. Example: distance 10, fadeTicks 10, curTick
		// 5 gives 10*25/100 = 2, times 8 = 16; the division truncates before the * 8.
		if (state == 1)
			return distance * remain * remain / (fadeTicks * fadeTicks) * 8;
		// Eases out with the square of the ticks gone: the same numbers give -16.
		if (state == 2)
			return -distance * curTick * curTick / (fadeTicks * fadeTicks) * 8;
		return 0;
	}

	// ===============================================================
	// drawing helpers
	// ===============================================================
	static int ImgW(myImage img, int part) {
		return img == null ? 0 : myImage.getWidth_Image(img, part);
	}

	static int ImgH(myImage img, int part) {
		return img == null ? 0 : myImage.getHeight_Image(img, part);
	}

	/**
	 * Text with an outline lineWidth pixels wide. Anchors as Graph.DRAWSTRING: ancX 0 left,
	 * 1 centre, 2 right; ancY 0 baseline, 1 centre, 2 bottom.
	 */
	public static void DrawOutlineString(int x, int y, int ancX, int ancY, long txtColor, long lineColor, String str,
			int lineWidth) {
		if (str == null || str.length() == 0)
			return;
		// The outline is drawn 8 times, at each corner and edge offset of lineWidth; a lineWidth
		// of 0 or below draws no outline and avoids an endless loop.
		if (lineWidth > 0) {
			Graph.SetColor(lineColor);
			for (int oy = -lineWidth; oy <= lineWidth; oy += lineWidth) {
				for (int ox = -lineWidth; ox <= lineWidth; ox += lineWidth) {
					if (ox != 0 || oy != 0)
						Graph.DRAWSTRING(x + ox, y + oy, ancX, ancY, str);
				}
			}
		}
		Graph.SetColor(txtColor);
		Graph.DRAWSTRING(x, y, ancX, ancY, str);
	}

	public static void DrawOutlineString(int x, int y, int ancX, int ancY, long txtColor, long lineColor, String str,
			int lineWidth, int font) {
		ClbTextData.SetFont(font);
		DrawOutlineString(x, y, ancX, ancY, txtColor, lineColor, str, lineWidth);
		// Font 3 is restored after drawing, since the other text helpers draw in it.
		ClbTextData.SetFont(3);
	}

	/** Text with a shadow 2 pixels down-right (black when shadow is 0); anchors as DrawOutlineString. */
	public static void DrawShadowString(int x, int y, int ancX, int ancY, long color, long shadow, String str) {
		if (str == null)
			return;
		// A shadow of 0 means black, so a fully transparent shadow cannot be asked for.
		Graph.SetColor(shadow == 0 ? 0xff000000L : shadow);
		Graph.DRAWSTRING(x + 2, y + 2, ancX, ancY, str);
		Graph.SetColor(color);
		Graph.DRAWSTRING(x, y, ancX, ancY, str);
	}

	public static void DrawLargyShadowString(int x, int y, int ancX, int ancY, long color, long shadow, String str) {
		ClbTextData.SetFont(5);
		DrawShadowString(x, y, ancX, ancY, color, shadow, str);
		ClbTextData.SetFont(3);
	}

	/** Percent scale of a button while its press animation (key, param) runs. */
	static int MoveTickScale(int key, int param, int screenId) {
		if (move_tick < 0 && moveValue == key && moveParam == param
				&& (screenId == 0 || getActiveCanvasId() == screenId))
			return 100 + move_tick * 3;
		return 100;
	}

	/**
	 * Graph.DrawImage that shrinks the image while the press animation of button (key, param)
	 * runs; screenId, when not 0, limits that to the active screen.
	 */
	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int part, int pal, int alpha, int ancX,
			int ancY, int flip, PixelOp op, int key, int reserved, int param, int screenId) {
		int scale = MoveTickScale(key, param, screenId);
		if (scale == 100)
			Graph.DrawImage(img, x, y, part, pal, alpha, ancX, ancY, flip, op);
		else
			Graph.DrawImageScale(img, x, y, part, pal, alpha, scale, scale, ancX, ancY, flip, 0, op);
	}

	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int part, int pal, int alpha, int ancX,
			int ancY, int flip, PixelOp op, int key, int reserved, int param, int screenId, int reserved2) {
		DrawImageScaleByMoveTick(img, x, y, part, pal, alpha, ancX, ancY, flip, op, key, reserved, param, screenId);
	}

	/** A button image with a label, pressed by key/param like DrawImageScaleByMoveTick. */
	public static void DrawBtnString(int x, int y, myImage img, myImage subImg, int part, int pal, String str, int key,
			int reserved, int param, int screenId) {
		DrawBtnString(x, y, img, subImg, part, pal, str, key, reserved, param, screenId, 0xffffffffL, 0xff000000L, 3,
				2);
	}

	public static void DrawBtnString(int x, int y, myImage img, myImage subImg, int part, int pal, String str, int key,
			int reserved, int param, int screenId, long txtColor, long lineColor) {
		DrawBtnString(x, y, img, subImg, part, pal, str, key, reserved, param, screenId, txtColor, lineColor, 3, 2);
	}

	public static void DrawBtnString(int x, int y, myImage img, myImage subImg, int part, int pal, String str, int key,
			int reserved, int param, int screenId, long txtColor, long lineColor, int font, int lineWidth) {
		int scale = MoveTickScale(key, param, screenId);
		Graph.DrawImageScale(img, x, y, part, pal, 0, scale, scale, 1, 1, 0, 0, null);
		if (subImg != null)
			Graph.DrawImageScale(subImg, x, y, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		DrawOutlineString(x, y, 1, 1, txtColor, lineColor, str, lineWidth, font);
	}

	/** The common button (frame btnPart) with its label image (frame txtPart). */
	public static void DrawBtnCommString(int x, int y, int btnPart, int txtPart, int key, int param, int screenId) {
		int scale = MoveTickScale(key, param, screenId);
		Graph.DrawImageScale(imgBtnComm, x, y, btnPart, 0, 0, scale, scale, 1, 1, 0, 0, null);
		Graph.DrawImageScale(imgTxtBtnComm, x, y, txtPart, 0, 0, scale, scale, 1, 1, 0, 0, null);
	}

	/**
	 * A warning popup panel: style 10 has a darker frame, titleKind picks the title frame, alpha
	 * is the panel alpha and str, when given, is drawn in the middle.
	 */
	public static void DrawPopupWarn(int x, int y, int w, int h, int ancX, int ancY, int style, int titleKind, int alpha,
			String str) {
		Graph.MoveAnchor(x, y, w, h, ancX, ancY);
		// Graph.MoveAnchor leaves the top-left corner for the anchors in cons.wrapInt_x and
		// wrapInt_y.
		int px = cons.wrapInt_x;
		int py = cons.wrapInt_y;
		PixelOp.set(gPixelOp_3, 1, alpha, style == 10 ? 0xff2a1a0aL : 0xff4a3420L);
		Graph.FillRect_Ex(px, py, w, h, 0, 0, 12, gPixelOp_3);
		Graph.SetColor(0xffd8b070L);
		Graph.DrawRect(px, py, w, h, 0, 0);
		if (titleKind >= 0 && imgPopupWarn != null)
			Graph.DrawImage(imgPopupWarn, px + (w >> 1), py, titleKind, 0, 0, 1, 1, 0, null);
		if (str != null)
			DrawOutlineString(px + (w >> 1), py + (h >> 1), 1, 1, 0xffffffffL, 0xff000000L, str, 2, 4);
	}

	/**
	 * A window: a panel w by h with an optional title image (frame titleKind) or title text on a
	 * band at its top.
	 */
	public static void DrawTitleWindow(int x, int y, int w, int h, int ancX, int ancY, int style, int titleY,
			int titleKind, myImage titleImg, String title) {
		Graph.MoveAnchor(x, y, w, h, ancX, ancY);
		int px = cons.wrapInt_x;
		int py = cons.wrapInt_y;
		PixelOp.set(gPixelOp_3, 1, style == 0 ? 235 : 200, 0xff3a2a18L);
		Graph.FillRect_Ex(px, py, w, h, 0, 0, 16, gPixelOp_3);
		Graph.SetColor(0xff8a6a40L);
		Graph.DrawRect(px, py, w, h, 0, 0);
		if (titleImg != null)
			Graph.DrawImage(titleImg, px + (w >> 1), py + 10 + titleY, titleKind < 0 ? 0 : titleKind, 0, 0, 1, 0, 0, null);
		if (title != null)
			DrawTitleBandString(px + (w >> 1), py + 40 + titleY, 0, title);
	}

	/** The large wood popup, h high and 700 wide. */
	public static void DrawWoodCommonPopup(int x, int y, int h, int ancX, int ancY, int style) {
		DrawWoodPanel(imgWoodCommonPopup, x, y, 700, h, ancX, ancY, style);
	}

	/** The small wood popup, h high and 600 wide. */
	public static void DrawWoodCommonPopupSmall(int x, int y, int h, int ancX, int ancY, int style) {
		DrawWoodPanel(imgWoodCommonPopupSmall, x, y, 600, h, ancX, ancY, style);
	}

	static void DrawWoodPanel(myImage img, int x, int y, int w, int h, int ancX, int ancY, int style) {
		Graph.MoveAnchor(x, y, w, h, ancX, ancY);
		int px = cons.wrapInt_x;
		int py = cons.wrapInt_y;
		// The image is scaled to exactly w by h in percent. A missing or zero-sized image gets a
		// plain fill instead, which also avoids dividing by zero.
		if (img != null && ImgW(img, 0) > 0 && ImgH(img, 0) > 0) {
			Graph.DrawImageScale(img, px + (w >> 1), py + (h >> 1), 0, 0, 0, w * 100 / ImgW(img, 0),
					h * 100 / ImgH(img, 0), 1, 1, 0, 0, null);
		} else {
			Graph.SetColor(style == 2 ? 0xff6b4a2aL : 0xff8a5e34L);
			Graph.FillRect(px, py, w, h, 0, 0);
		}
		Graph.SetColor(0xff3a2410L);
		Graph.DrawRect(px, py, w, h, 0, 0);
	}

	public static void DrawWoodCommonListBar(int x, int y, int h, int ancX, int ancY, myImage img) {
		DrawWoodCommonListBar(x, y, h, ancX, ancY, 0, img, null);
	}

	/** A list bar of the wood popups, h high, from image frame part. */
	public static void DrawWoodCommonListBar(int x, int y, int h, int ancX, int ancY, int part, myImage img, PixelOp op) {
		int ih = ImgH(img, part);
		// Scaled only in height. A zero-height image gets a fill 640 wide instead of a division by
		// zero.
		if (ih > 0)
			Graph.DrawImageScale(img, x, y, part, 0, 0, 100, h * 100 / ih, ancX, ancY, 0, 0, op);
		else {
			Graph.SetColor(0xffc89a60L);
			Graph.FillRect(x, y, 640, h, ancX, ancY);
		}
	}

	/** A round dark text box w wide. */
	public static void DrawRoundTextRectHorz(int x, int y, int w, int ancX, int ancY, PixelOp op) {
		if (op == null) {
			PixelOp.set(gPixelOp_3, 1, 170, 0xff000000L);
			op = gPixelOp_3;
		}
		Graph.FillRect_Ex(x, y, w, 44, ancX, ancY, 22, op);
	}

	/** Title text on the title band image (frame kind). */
	public static void DrawTitleBandString(int x, int y, int kind, String str) {
		if (imgTitleBand != null)
			Graph.DrawImage(imgTitleBand, x, y, kind, 0, 0, 1, 1, 0, null);
		DrawOutlineString(x, y, 1, 1, color_titleBand_txt, color_titleBand_outline, str, 2, 5);
	}

	/** A red stamp with text, tilted look by its frame. */
	public static void DrawStampString(int x, int y, String str) {
		PixelOp.set(gPixelOp_3, 1, 200, 0xffc01010L);
		Graph.DrawRect_Ex(x, y, 120, 60, 1, 1, 10, 4, gPixelOp_3);
		DrawOutlineString(x, y, 1, 1, 0xffff3030L, 0xffffffffL, str, 1, 5);
	}

	/** An arrow that bobs in direction dir (3 right, 4 left). */
	public static void DrawMoveArrow(int dir, int x, int y, int option) {
		// Bobs 5, 4, 3, 2, 1, 0, 1, 2, 3, 4 pixels over a cycle of 10 frames.
		int bob = cons.ABS(5 - (tick % 10));
		// The left arrow is the same image flipped.
		if (dir == 4)
			Graph.DrawImage(imgArrowHorz, x - bob, y, 0, 0, 0, 1, 1, 1, null);
		else
			Graph.DrawImage(imgArrowHorz, x + bob, y, 0, 0, 0, 1, 1, 0, null);
	}

	/** The top bar of the lobby: money of the hero and the shop button. */
	public static void DrawButtonPlus(int x, int y) {
		PixelOp.set(gPixelOp_3, 1, 170, 0xff000000L);
		Graph.FillRect_Ex(x, y, Graph.lcd_w, 70, 0, 0, 0, gPixelOp_3);
		DrawOutlineString(x + 20, y + 35, 0, 1, 0xffffff00L, 0xff000000L,
				ConvertMoneyString(def.defaultHeroData.GetMoney(), 1), 2, 3);
		// Key 15 is the button's press-animation key.
		DrawImageScaleByMoveTick(imgBtnReward, x + Graph.lcd_cw + 260, y + 35, 0, 0, 0, 1, 1, 0, null, 15, 0, 0, 0);
	}

	/**
	 * A speech frame w by h (kind = its style) with the tail at gangHorz/gangVirt; the long form
	 * also writes text in the given font and colour.
	 */
	public static void DrawMentFrame(int x, int y, int w, int h, int ancX, int ancY, int kind, int gangHorz,
			int gangVirt, PixelOp op) {
		Graph.MoveAnchor(x, y, w, h, ancX, ancY);
		int px = cons.wrapInt_x;
		int py = cons.wrapInt_y;
		Graph.SetColor(kind == 1 ? 0xfffff0c0L : 0xffffffffL);
		Graph.FillRect(px, py, w, h, 0, 0);
		Graph.SetColor(0xff000000L);
		Graph.DrawRect(px, py, w, h, 0, 0);
		if (gangHorz != 0 || gangVirt != 0) {
			Graph.SetColor(kind == 1 ? 0xfffff0c0L : 0xffffffffL);
			// The tail is a 16 by 12 block, gangHorz from the centre: under the frame, or above it
			// when gangVirt is negative.
			Graph.FillRect(px + (w >> 1) + gangHorz, py + (gangVirt < 0 ? 0 : h), 16, 12, 1, gangVirt < 0 ? 2 : 0);
		}
	}

	public static void DrawMentFrame(int x, int y, int w, int h, int ancX, int ancY, int kind, int gangHorz,
			int gangVirt, String str, int font, long color, PixelOp op) {
		DrawMentFrame(x, y, w, h, ancX, ancY, kind, gangHorz, gangVirt, op);
		Graph.MoveAnchor(x, y, w, h, ancX, ancY);
		int cx = cons.wrapInt_x + (w >> 1);
		int cy = cons.wrapInt_y + (h >> 1);
		ClbTextData.SetFont(font);
		Graph.SetColor(color);
		Graph.DRAWSTRING(cx, cy, 1, 1, str);
		ClbTextData.SetFont(3);
	}

	/** A reward icon: kind 0 money, 1 item, 2 booster, 3 replay, 4..6 random and packs. */
	public static void DrawCompensationIcon(int x, int y, int kind, int param, int value) {
		DrawCompensationIcon(x, y, kind, param, value, 0, 30, 1, 1, -2, imgNumber_itemPack, null);
	}

	public static void DrawCompensationIcon(int x, int y, int kind, int param, int value, int option, int numY,
			int ancX, int ancY, int gap, myImage numImg) {
		DrawCompensationIcon(x, y, kind, param, value, option, numY, ancX, ancY, gap, numImg, null);
	}

	public static void DrawCompensationIcon(int x, int y, int kind, int param, int value, int option, int numY,
			int ancX, int ancY, int gap, myImage numImg, PixelOp op) {
		DrawCompensationIconScale(x, y, kind, param, value, option, numY, ancX, ancY, gap, 100, numImg, op);
	}

	public static void DrawCompensationIconScale(int x, int y, int kind, int param, int value, int option, int numY,
			int ancX, int ancY, int gap, int scale, myImage numImg, PixelOp op) {
		myImage icon;
		int part;
		switch (kind) {
		case M_Compensation.COMPENSATION_ITEM:
		case M_Compensation.COMPENSATION_PACK_ITEM:
			icon = imgItemSkill;
			part = param;
			break;
		case M_Compensation.COMPENSATION_BOOST:
		case M_Compensation.COMPENSATION_RAND_BOOST:
			icon = imgItemStage;
			part = kind == M_Compensation.COMPENSATION_BOOST ? param : 0;
			break;
		case M_Compensation.COMPENSATION_REPLAY:
			icon = imgItemResult;
			part = 0;
			break;
		case M_Compensation.COMPENSATION_RAND_ITEM:
			icon = imgItemSkill;
			part = 0;
			break;
		default:
			// money: the amount alone
			icon = null;
			part = 0;
			break;
		}
		if (icon != null) {
			// A negative frame is drawn as frame 0.
			if (part < 0)
				part = 0;
			Graph.DrawImageScale(icon, x, y, part, 0, 0, scale, scale, 1, 1, 0, 0, op);
		}
		if (kind == M_Compensation.COMPENSATION_CHIP) {
			// A chip value is written as a money string in Korean units, scaled under the icon
			// with numY.
			DrawOutlineString(x, y + numY * scale / 100, 1, 1, 0xffffff00L, 0xff000000L, ConvertMoneyString(value, 1), 2,
					2);
		} else if (numImg != null) {
			Graph.DrawNum(numImg, x, y + numY * scale / 100, 0, value, ancX, ancY, gap, false);
		}
	}

	/**
	 * count stars of total, each a filled (frame 0) or empty (frame 1) star image, scale percent,
	 * gap pixels apart (plus the image width).
	 */
	public static void DrawIcon2TypeStars(int x, int y, int ancX, int ancY, int scale, int gap, int total, int count,
			int on, int off, myImage img) {
		int w = ImgW(img, 0) * scale / 100 + gap;
		// Centred when ancX is 1. Example: width 40, scale 100, gap 4, 3 stars gives a step of 44,
		// the first star at x - 44 and the last at x + 44.
		int sx = x - (ancX == 1 ? (w * (total - 1)) >> 1 : 0);
		for (int i = 0; i < total; i++)
			Graph.DrawImageScale(img, sx + i * w, y, i < count ? on : off, 0, 0, scale, scale, 1, ancY, 0, 0, null);
	}

	/** The same row drawn from the right, filled stars last. */
	public static void DrawIcon2TypeStarsReverse(int x, int y, int ancX, int ancY, int scale, int gap, int total,
			int count, int on, int off, myImage img) {
		int w = ImgW(img, 0) * scale / 100 + gap;
		int sx = x - (ancX == 1 ? (w * (total - 1)) >> 1 : 0);
		for (int i = 0; i < total; i++)
			Graph.DrawImageScale(img, sx + i * w, y, (total - 1 - i) < count ? on : off, 0, 0, scale, scale, 1, ancY, 0,
					0, null);
	}

	/** A number image with a separator (frame sepFrame of numImg) every three digits. */
	public static void DrawNumberDotSplit(long value, int x, int y, int ancX, int ancY, int option, int gap, myImage numImg,
			int sepFrame) {
		// The sign is not drawn; a negative value shows its absolute value.
		String s = Long.toString(value < 0 ? -value : value);
		int digitW = ImgW(numImg, 0) + gap;
		// One separator per full group of three after the first. Example: 1234567 gives 7 digits
		// plus 2 separators, i.e. 9 cells wide.
		int count = s.length() + (s.length() - 1) / 3;
		int w = digitW * count;
		Graph.MoveAnchor(x, y, w, ImgH(numImg, 0), ancX, ancY);
		int px = cons.wrapInt_x;
		int py = cons.wrapInt_y;
		int len = s.length();
		for (int i = 0; i < len; i++) {
			if (i > 0 && (len - i) % 3 == 0) {
				Graph.DrawImage(numImg, px, py, sepFrame, 0, 0, 0, 0, 0, null);
				px += digitW;
			}
			// The digit frames are 0..9, taken from the character.
			Graph.DrawImage(numImg, px, py, s.charAt(i) - '0', 0, 0, 0, 0, 0, null);
			px += digitW;
		}
	}

	/** The item count badge of the item box. */
	public static void DrawItemCheckNum(int x, int y, int count) {
		Graph.DrawImage(imgItemCheckCircle, x + 40, y - 40, 0, 0, 0, 1, 1, 0, null);
		Graph.DrawNum(imgNumber_itemCheck, x + 40, y - 40, 0, count, 1, 1, -2, false);
	}

	/**
	 * A gauge of width pixels from the three frames frame..frame+2 of img (left, middle, right),
	 * filled cur of max.
	 */
	public static void Draw3DivGageBar(int x, int y, myImage img, int frame, int cur, int max, int width, int leftW,
			int midW, int rightW) {
		// A max of 0 or below draws nothing and avoids dividing by zero.
		if (max <= 0)
			return;
		if (cur > max)
			cur = max;
		// Example: width 200, cur 30, max 100 gives 60 pixels; cur is held within 0..max.
		int fill = width * (cur < 0 ? 0 : cur) / max;
		if (fill <= 0)
			return;
		Graph.DrawImage(img, x, y, frame, 0, 0, 0, 1, 0, null);
		// The middle frame is stretched to what is left after both ends. If the fill is no wider
		// than the two ends, only the left end is drawn.
		int mid = fill - leftW - rightW;
		if (mid > 0) {
			int iw = ImgW(img, frame + 1);
			if (iw > 0)
				Graph.DrawImageScale(img, x + leftW, y, frame + 1, 0, 0, mid * 100 / iw, 100, 0, 1, 0, 0, null);
			Graph.DrawImage(img, x + leftW + mid, y, frame + 2, 0, 0, 0, 1, 0, null);
		}
	}
}
