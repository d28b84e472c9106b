/*
 * Holds the app's network-side state: the server, social, request-queue, ad and coupon objects it
 * creates, five flag bytes kept in the "smf" record, and counters advanced by a per-tick Update.
 * The flag bytes are stored packed with Applet.cipherKey, and SaveData and LoadData copy those
 * packed bytes as they are, so a record reads back correctly only under the same key. Initialize
 * loads the flags, which InitStart_2 then reads; lifecycle events are passed on, mostly to
 * adControl. Push-token callbacks set gcmReceived, which Update turns into a one-time registration
 * and gift-list request.
 */
package com.ellator.game.gostopjc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ads.AdControl;
import com.ellator.game.gostopjc.ads.CouponHungry;
import com.ellator.game.gostopjc.game.GameNetConnect;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.social.FaceBookData;
import com.ellator.game.gostopjc.social.FacebookCon;
import com.ellator.game.gostopjc.social.NetRwData;
import com.safedk.android.utils.Logger;

public class NetworkManager {

	public static final String SOCIAL_FRIEND_OBJ_FILE = "fbfriend.bin";
	public static final String SOCIAL_STAGE_RANK_OBJ_FILE = "stgrank.bin";
	public static final String SOCIAL_NEWJC_STAGE_RANK_OBJ_FILE = "newstgrank.bin";
	public static final String SERVER_MANAGE_FILE = "smf";

	public FacebookCon facebookCon; // 서버와 FB 연동이 DB에 대한 저장
	public FaceBookData faceBook;
	public NetRwData netData; // Server 로 Push 하거나, 받아오는 DATA 부분
	public AdControl adControl; // 광고 Rms Data

	public CouponHungry coupon;

	/**
	 * These flag bytes are held packed; go through the getters and setters rather than assigning
	 * raw values.
	 */
	private byte msgRecieve; // 0=없다 1=있다.
	private byte pushRecieve; // 0은 거부 1은 오케이함 초기화.
	private byte serverResource; // 0 에서 1로 만들면 됨.

	private byte serverUserData;
	private byte serverSocialReg;

	/**
	 * Update treats -1 as a request: it resets the value to 0 and sends the social registration
	 * once.
	 */
	public int socialDataInitUpload; // 게임이 초기화 됐을 때, 소셜 데이터 가 업로드 되었는지 여부에 대해 판단하게 됨
	
	/**
	 * 1 means a token was just received, -1 means Update has consumed it, 0 means none yet.
	 */
	public int gcmReceived;
	public int gcmReceiveTick;
	public boolean gcmRegFinished; 
	
	/**
	 * Counts down one per Update tick; StartServerGiftRecieve sets it to 150, and gifts are
	 * allowed again at 0.
	 */
	public int serverGiftDelayTime; // 기프트 받기 Delay Time

	
	public byte GetMsgRecieve() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, msgRecieve);
	}

	public void SetMsgRecieve(byte msgRecieve) {
		this.msgRecieve = ClbUtil.PackValueCipher(Applet.cipherKey, msgRecieve);
	}

	public byte GetPushRecieve() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, pushRecieve);
	}

	public void SetPushRecieve(byte pushRecieve) {
		this.pushRecieve = ClbUtil.PackValueCipher(Applet.cipherKey, pushRecieve);
	}

	public byte GetServerResource() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, serverResource);
	}

	public void SetServerResource(byte serverResource) {
		this.serverResource = ClbUtil.PackValueCipher(Applet.cipherKey, serverResource);
	}
	
	public byte GetServerUserData() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, serverUserData);
	}

	public void SetServerUserData(byte serverUserData) {
		this.serverUserData = ClbUtil.PackValueCipher(Applet.cipherKey, serverUserData);
	}
	
	public byte GetServerSocialReg() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, serverSocialReg);
	}

	public void SetServerSocialReg(byte serverSocialReg) {
		this.serverSocialReg = ClbUtil.PackValueCipher(Applet.cipherKey, serverSocialReg);
	}
	
	public NetworkManager() {
		gcmReceived =0;
		gcmReceiveTick =0;
		gcmRegFinished = false;
		serverGiftDelayTime = 0;
		facebookCon = new FacebookCon();
		faceBook = new FaceBookData();
		netData = new NetRwData();
		adControl = new AdControl();
		coupon = new CouponHungry();
	}
	
	public int SaveData() {
		// Writes the five bytes raw, already packed, in the same order LoadData reads them back.
		if (ClbRms.open(SERVER_MANAGE_FILE, true, 20)) {
			ClbRms.writeByte(msgRecieve);
			ClbRms.writeByte(pushRecieve);
			ClbRms.writeByte(serverResource);
			ClbRms.writeByte(serverUserData);
			ClbRms.writeByte(serverSocialReg);
		}
		// Runs whether or not open succeeded.
		ClbRms.close();
		return 1;
	}

	public int LoadData() {
		if (ClbRms.open(SERVER_MANAGE_FILE, false, 20)) {
			msgRecieve = ClbRms.readByte();
			pushRecieve = ClbRms.readByte();
			serverResource = ClbRms.readByte();
			serverUserData = ClbRms.readByte();
			serverSocialReg = ClbRms.readByte();
		} else {
			SetMsgRecieve((byte) 1);
			SetPushRecieve((byte) 1);
			SetServerResource((byte) 0);
			SetServerUserData((byte) 0);
			SetServerSocialReg((byte) 0);
		}
		ClbRms.close();
		return 1;
	}
	
	public void CreateInitialize(Activity act) {
		adControl.InitClass(act);
	}

	public void Initialize() {
		socialDataInitUpload = 0;
		// Must come before InitStart_2, which reads the resource flag loaded here.
		LoadData();
		netData.initialize();
		adControl.init();
	}

	public void OnSaveInstanceState(Bundle outState) {
		adControl.OnSaveInstanceState(outState);
	}

	public void OnRestoreInstanceState(Bundle savedInstanceState) {
		adControl.OnRestoreInstanceState(savedInstanceState);
	}

	public void OnStart() {
		adControl.OnStart();
	}

	public void OnStop() {
		adControl.OnStop();
	}

	public void OnResume() {
		adControl.OnResume();
	}

	public void OnPause() {
		adControl.OnPause();
	}

	public void OnDestroy() {

		facebookCon.Destroy();
		adControl.OnDestroy();
	}

	public void InitStart() {

		faceBook.Init();
		facebookCon.Initialize();
	}
	public void InitStart_2(){
		// Resource data is requested only while the flag is 0; the latest-index request goes out
		// on every call.
		if (GetServerResource()  == 0){
			facebookCon.serverRequest_ResourceData();
		}
		Applet.netManager.facebookCon.serverRequest_NewJcLatestIndex();
	}

	public void Update() {

		// Returning here also pauses the gift delay countdown and the adControl update on that
		// screen.
		if (Applet.getActiveCanvasId() == 15)
			return; // 이 화면에서는 업데이트하지 않음
		
		// At one call per tick, 150 ticks pass before CheckServerGiftRecieve returns true again.
		if (serverGiftDelayTime > 0){
			serverGiftDelayTime--;
		}

		if (socialDataInitUpload == -1) {
			socialDataInitUpload = 0;
			facebookCon.serverUpdate_SocialRegist();
		}
		
		// A received token stays 1 until the next tick, then becomes -1: that tick registers the
		// user with it (kind 1), whose user id the gift list asked for next (kind 13) needs, once
		// a run, however many times the token is handed over.
		if (gcmReceived == 1) {
			gcmReceived = -1;
			// GcmRegistFinish sets this flag too, so if it ran first no requests are queued here.
			if (!gcmRegFinished) {
				gcmRegFinished = true;
				netData.SetNetWork(NetRwData.WORK_INIT_DATA, 0, 0, 0, 0, 0);
				netData.SetNetWork(NetRwData.WORK_GIFTLIST_REQUEST, 0, 0, 0, 0, 0);
				netData.NetWorkStart();
			}
		}
		
		adControl.Update();
	}
	
	public void GcmRecieved(){
		gcmReceived = 1;
	}
	
	/**
	 * Marks registration finished even for an unusable id, which keeps Update from queuing its own
	 * requests. An id of three characters or fewer is ignored; otherwise a push update is sent
	 * with mainActivity.gcmId whenever that stored id is missing, short or different from id.
	 */
	public void GcmRegistFinish(String id){
		
		gcmRegFinished = true;
		
		if ( id == null || id.length() <= 3 )
			return;
		if ( mainActivity.gcmId == null || mainActivity.gcmId.length() < 3
				|| mainActivity.gcmId.equals(id) == false)
			GcmRequest_PushUpdate( mainActivity.gcmId );
	}
	
	
	/**
	 * Ids shorter than three characters are dropped; otherwise one push-update job carrying the id
	 * is queued and the queue is started.
	 */
	public void GcmRequest_PushUpdate( String id ){
		if ( id == null || id.length() < 3 )
			return;
		
		Applet.netManager.netData.SetNetWork( NetRwData.WORK_PUSH_UPDATE, 0, 0, 
				0, 0, 0, id );
		Applet.netManager.netData.NetWorkStart();
	}
	
	/**
	 * Records the id the server confirmed on the user data and saves it through Applet.SaveFile.
	 */
	public void GcmResponse_PushUpdate( String id ){
		if ( id == null || id.length() < 3 )
			return;
		
		Applet.userData.pushId = id;
		Applet.SaveFile(0xa, 0, 0);
	}
	
	public void StartServerGiftRecieve() {
		serverGiftDelayTime = 150;
	}
	
	public void EndServerGiftRecieve() {
		serverGiftDelayTime = 0;
	}
	
	/**
	 * True once the delay has counted down to 0 or EndServerGiftRecieve has cleared it.
	 */
	public boolean CheckServerGiftRecieve() {
		if ( serverGiftDelayTime <= 0 )
			return true;
		return false;
	}

	/**
	 * bander_kind 1 opens the store page for this package and 0 opens a fixed web page; any other
	 * value opens nothing, but the review tap is tracked in every case.
	 */
	public void MoveAppPage(){
		if ( GameNetConnect.bander_kind == 1 ){
			Applet.mainApp.MoveAppstorePage(Applet.mainApp.getPackageName());
		}
		else if ( GameNetConnect.bander_kind == 0 ){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("http://onesto.re/0000733420"));
			startActivityChecked(Applet.mainApp,
					intent);
		}
		Applet.netManager.adControl.TrackingReviewBtn();
	}

	/**
	 * The log line is written first in every case; a null intent then returns without starting
	 * anything.
	 */
	public static void startActivityChecked(mainActivity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ellator/game/gostopjc/mainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
