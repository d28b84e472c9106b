/*
 * Connects the game to the Facebook SDK and to the game server's social work codes: login, the
 * player's and friends' profiles and pictures, friend gifts, stage rankings, saved progress and
 * event-stage (NewJc) data. A valid stored token or a successful Login runs RequestMeFriend. Its
 * two batch callbacks fill socialList, which every reader treats as the player at index 0, start
 * the first server requests and launch the fast picture thread. That thread then chains friend
 * data, the automatic score upload and a second picture pass. Each serverRequest_/serverUpload_
 * method queues a work code on Applet.netManager.netData and starts it, and the matching
 * *Response_ method receives the result, many of them retrying once through a trycnt_ counter.
 * Share dialogs are posted to a main-looper Handler that reads the shared dialogList and
 * dialogValues, and the dialog result is routed by dialogKind.
 */
package com.ellator.game.gostopjc.social;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.data.NewListCat;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.GameNetConnect;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.util.FileManager;
import com.ellator.game.gostopjc.util.NetworkManager;
import com.ellator.game.gostopjc.util.Struct2_StringInt;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookCon extends Application {
	
	/**
	 * Dialog kind codes, sent as Message.arg1 to myHandler and then kept in dialogKind so
	 * PushFacebookMessageResult knows which flow opened the request dialog.
	 */
	public static final int F_DIALOG_REQUEST = 1;
	public static final int F_DIALOG_GIFT = 2;
	public static final int F_DIALOG_BOAST_MAIN = 3;
	public static final int F_DIALOG_BOAST_NEWJC= 4;
	
	/**
	 * Facebook 관련 변수
	 */
	public static final String FACEBOOK_ACCESS_TOKEN = "FB_ACCESS_TOKEN";

	/**
	 * Created in Initialize through SetCallbackManager and replaced whenever the token tracker
	 * fires; Login and onActivityResult both need it to be non-null.
	 */
	private CallbackManager mCallbackManager; //Facebook 콜백 매니저
	/**
	 * Set by the login callback, the token tracker and GetToken. CheckLogin only tests it for
	 * null, while CheckToken also rejects an expired token.
	 */
	private AccessToken mToken = null; //억세스 토큰
	private AccessTokenTracker accessTokenTracker = null;
	
	//Table 대용 내 친구 리스트
	public static final int SOCIAL_FRIEND_MAXNUM = 100;
	/**
	 * The player's own entry is expected at index 0 (GetUserSocialId, the gift and boast messages
	 * and the game-info parser all use get(0)), followed by friends from the Graph batch and from
	 * the server. SOCIAL_FRIEND_MAXNUM is only sent as the friends request limit.
	 */
	public ArrayList<SocialFriendContent> socialList = new ArrayList<SocialFriendContent>();
	public ArrayList<SocialFriendContent> saveSocialList = new ArrayList<SocialFriendContent>();
	public ArrayList<SocialFriendContent> tempSociallist = new ArrayList<SocialFriendContent>();

	/**
	 * Retry counters: each request method resets its counter, and the failure branch of its
	 * response increments it and decides whether to resend.
	 */
	public int trycnt_socialRegCheck;
	public int trycnt_socialRegUpload;
	public int trycnt_newJcIndexDataReq;
	public int trycnt_resourceReq;
	public int trycnt_resourceUpload;
	
	
	/**
	 * Progress marker: 1 batch sent, 2 own profile handled, 3 friend list handled, 4 fast picture
	 * thread running, 5 fast thread finished. Initialize starts the batch only while it is still
	 * 0.
	 */
	public int facebookLoginStep = 0;
	
	
	public void serverResponse_FriendsListUpload(boolean success)
	{
	}
	
	public void serverUpResponse_GameInfo(boolean success)
	{
		
	}
	
	
	/**
	 * 소셜리스트 관련 특화 변수 
	 */
	 public boolean bFinishProfilePicture = false; 
	
	 /**
	  * Modification CSV held while missing entries are fetched; RequestNewJcIndexData hands it to
	  * StartRequestNewJcModifiyUpdate once the fetch range is exhausted.
	  */
	 public String newJcModiryStr = "";
	 /**
	  * Parallel arrays of parsed uniq-id / modify-number pairs. Only the first newJcIndexMax
	  * entries set by the last parse are valid, and the capacity is 300 pairs.
	  */
	 public int[] newJcModify_key  = new int[300];
	 public int[] newJcModify_value = new int[300];

	 /**
	  * Dummy-player chain: success checks the registration of the dummy at dumy_reg_cnt, and
	  * failure goes back to dumyUpload_InitData, whose body here is empty, so the chain stops
	  * there.
	  */
	 public void dumyResponse_InitData(boolean success)
	 { 
		 if(success)
			 dumyCheck_InfoReg(); 
		 else
			 dumyUpload_InitData();
	 }
	 
	 
	 public void dumyCheck_InfoReg()
	 {
	  	 // Sends the registration check for the current dummy; dumy_reg_cnt must stay below
	  	 // dumy_maxnum or the array reads throw.
	  	 Applet.netManager.netData.SetNetWork(NetRwData.DUMY_INFO_REG_CHK, dumy_reg_cnt, dumy_userid[dumy_reg_cnt], 0, 0, 0, dumy_fid[dumy_reg_cnt]);
		 Applet.netManager.netData.NetWorkStart();		 
	 }
	 
	 public void dumyResponse_InfoReg(boolean success)
	 { 
		 // A passed check moves to the next dummy and returns control to dumyUpload_InitData; a
		 // failed one tries to register the same dummy.
		 if(success)
		 {
			 dumy_reg_cnt ++;
			 dumyUpload_InitData();
		 } 		 
		 else
		 {
			 dumyUpdate_InfoRegist();
		 }
	 }
	 public void dumyUpdate_InfoRegist()
	 { 
	  	 Applet.netManager.netData.SetNetWork(NetRwData.DUMY_INFO_REG_UPDATE, dumy_reg_cnt, dumy_userid[dumy_reg_cnt], 0, 0, 0, dumy_fid[dumy_reg_cnt]);
		 Applet.netManager.netData.NetWorkStart();		 
	 }
	 /**
	  * Success advances like the check response. Failure resends the update for the same dummy,
	  * and unlike the server* methods there is no retry counter on this path.
	  */
	 public void dumyResponse_InfoRegist(boolean success)
	 {
		 if(success)
		 {
			 dumy_reg_cnt ++;
			 dumyUpload_InitData();
		 }
		 else //보정
		 {
			dumyUpdate_InfoRegist(); 
		 }
	 }
	 
	 /**
	  * Parallel arrays indexed by dummy number, each holding dumy_maxnum (12) entries.
	  */
	 public String[] dumy_name = {"가가가","나나나","다다다","라라라","마마마","바바바","사사사","아아아","자자자","카카카","타타타","하하하"};
	 public String[] dumy_fid = {"111111111111111","111111111111112","111111111111113","111111111111114","111111111111115",
			                     "111111111111116","111111111111117","111111111111118","111111111111119","111111111111120",
			                     "111111111111121","111111111111122"};
	 
	 public int[] dumy_userid = {0,0,0,0,0,0,0,0,0,0,0,0};
	 /**
	  * dumy_stage[i] is how many stage-score uploads dummy i receives; dumy_score[i] is the score
	  * sent with each of them.
	  */
	 public int[] dumy_stage = {2, 4, 6, 10, 10, 12, 15, 20, 24, 30, 40, 50};
	 public int[] dumy_score = {3, 5, 8,  10,  12, 15, 18, 20, 22, 25, 30, 35};
	 
	 public int dumy_maxnum = 12;
	 public int dumy_reg_cnt = 0; 
	 public int dumy_score_cnt = 0;
	 public int dumy_score_idx = 0;
	 
	 public boolean bDumyProcess = false;
	 public String dumy_url = "https://scontent.xx.fbcdn.net/v/t1.0-1/c15.0.50.50/p50x50/10354686_10150004552801856_220367501106153455_n.jpg?oh=5c43cf5cfa35da8de30688b57a56d839&oe=5824062F";
	 
	 /**
	  * While dummies remain, uploads one stage score for dummy dumy_score_cnt at stage slot
	  * dumy_score_idx. Once all are done, it uploads every dummy id as the friend list instead and
	  * shows a notice.
	  */
	 public void dumyRequest_ScoreUpload()
	 {
		 
 
		 if(dumy_score_cnt >= dumy_maxnum)
		 { 
			 String fidList = "";
			 
			 // The first maxnum-1 ids get a trailing separator and the last is appended bare, so
			 // 12 ids produce 11 separators and no trailing one.
			 for(int nT = 0 ; nT < dumy_maxnum - 1 ; nT ++)
			  	fidList += dumy_fid[nT] + NetRwData.SPLIT_WORD; 				  
				  
			fidList += dumy_fid[dumy_maxnum -1];		 
			
			Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_FRIEND_LIST_UPDATE, 0, 0, 0, 0, 0, fidList);
	 	 	Applet.netManager.netData.NetWorkStart();
	 	 	Applet.mainApp.showMessage("더미플레이어를 모두 친구리스트에 업로드했습니다. 다음실행시부터 적용됩니다.");
			 return;
		 }
		 
		 Applet.netManager.netData.SetNetWork(NetRwData.DUMY_STAGE_PART_UPDATE, dumy_score_cnt, dumy_userid[dumy_score_cnt], dumy_score_idx,dumy_score[dumy_score_cnt], 0, dumy_fid[dumy_score_cnt]);
		 Applet.netManager.netData.NetWorkStart();
	 }
	 /**
	  * The success flag is ignored and the cursor always advances. Example: dummy 0 has dumy_stage
	  * 2, so slots 0 and 1 are uploaded, then idx reaches 2, resets to 0 and dummy 1 starts its 4
	  * uploads. Across all twelve dummies this makes 223 uploads before the friend-list step.
	  */
	 public void dumyResponse_ScoreUpload(boolean success)
	 {

		 dumy_score_idx++; 

		  
		 if(dumy_score_idx >= dumy_stage[dumy_score_cnt])
		 {				 
			 dumy_score_idx = 0;
			 dumy_score_cnt ++; 
		 }
		 
		
		 dumyRequest_ScoreUpload();
	 }
	 
	 
	 /**
	  * Cursor shared by the new-entry fetch and the modification fetch. requestNewJcIndex is the
	  * next position, newJcIndexMax is the bound (inclusive for the fetch, exclusive for the
	  * modification pass), and newJcIndexAddCnt counts stored entries.
	  */
	 public int newJcIndexAddCnt;
	 public int requestNewJcIndex;
	 public int newJcIndexMax;
	  
	 
	/**
	 * Hands the target index to ProfileLargyImageDown, which reads it when the thread runs, so two
	 * quick calls can both end up using the later index.
	 */
	public int largyProfileDownloadIndex;
	 

	 /**
	  * Runs the dialog builders on the main looper. Arguments come from dialogList and
	  * dialogValues, set by the App*Message methods just before posting, so a second post before
	  * this runs overwrites the first one's data.
	  */
	 Handler myHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			 if(msg.arg1 == F_DIALOG_REQUEST)
			 {
				 dialogKind = F_DIALOG_REQUEST;
				 DialogAppRequestMessage(dialogList);
			 }
			 else if(msg.arg1 == F_DIALOG_GIFT)
			 {
				 dialogKind = F_DIALOG_GIFT;
				 DialogAppGiftMessage(dialogList, dialogValues[2], dialogValues[3], dialogValues[4]); 
			 }
			 else if(msg.arg1 == F_DIALOG_BOAST_MAIN)
			 {
				 dialogKind = F_DIALOG_BOAST_MAIN;
				 // Main boast slots: [0] procTo, [1] procFrom, [2..4] gold, item, spell.
				 DialogBoastMessage_Main(dialogList, dialogValues[0], dialogValues[1], dialogValues[2], dialogValues[3], dialogValues[4]);
			 }
			 else if(msg.arg1 == F_DIALOG_BOAST_NEWJC)
			 {
				 dialogKind = F_DIALOG_BOAST_NEWJC;
				 // NewJc boast slots: [0] score, [1] uniq index, [5] incident index, [2..4] gold,
				 // item, spell.
				 DialogBoastMessage_NewJc(dialogList, dialogValues[0], dialogValues[1], dialogValues[5], dialogValues[2], dialogValues[3], dialogValues[4]);
			 }
		}
	};
	 
	 
	/**
	 * 로그인 콜백
	 */
	 FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

		@Override
		public void onCancel() { 
			Toast.makeText(Applet.mainApp, "facebook login cancel", Toast.LENGTH_SHORT).show(); 
		}

		@Override
		public void onError(FacebookException error) { 
			// For an authorization error, any current session is logged out so the next Login
			// starts clean; only other errors show a toast.
			if(error instanceof FacebookAuthorizationException)
			{
				if(AccessToken.getCurrentAccessToken() != null)
					LoginManager.getInstance().logOut();
			}			
			else
			{
				Toast.makeText(Applet.mainApp, "facebook_login_error", Toast.LENGTH_SHORT).show();		
			}
		}

		@Override
		public void onSuccess(LoginResult loginResult) { 
			// Keeps the login token and starts the own-profile plus friends batch with it.
			mToken = loginResult.getAccessToken();
			RequestMeFriend();
		}
	 };
	 
	 GraphRequest.GraphJSONObjectCallback meRequestCallback = new GraphRequest.GraphJSONObjectCallback() {
	
		@Override
		public void onCompleted(JSONObject object, GraphResponse response) { 
	     	try {
				// The step is set before parsing, so it advances even when the Gson conversion
				// throws.
				facebookLoginStep = 2;
	            
	        	if(object != null)
	            {
	         	   String json = object.toString();
	         	   SocialFriendData data = (new Gson()).fromJson(json, SocialFriendData.class);
	         	   // Appends the player's entry; it becomes slot 0 only if socialList was empty
	         	   // when the batch started.
	         	   socialList.add(new SocialFriendContent(data));
	         	   cons.DebugLog("meRequestCallback onCompleted()");
	            }		
			} catch (Exception e) {}
	     	
		    // First-run server steps, each gated by a saved flag that is 0 until done.
		    // serverRequest_ResourceData has an empty body here, so that branch sends nothing.
		    if(socialList.size() > 0)
		    {
		    	if(Applet.netManager.GetServerSocialReg() == 0)
		    		serverRequest_SocialReg();
		     	if(Applet.netManager.GetServerResource() == 0)
		     		serverRequest_ResourceData();
		     	if(Applet.netManager.GetServerUserData() == 0)
		     		serverRequest_SocialInfo();
		     	
	     	    // Copies the local main progress into the player's entry.
	     	    socialList.get(0).SetCurStage(sdata.GetMainProc());   	    
		    }   
		}
	};
		     
	GraphRequest.GraphJSONArrayCallback friendRequestCallback = new GraphRequest.GraphJSONArrayCallback() { 
	 
		@Override
		public void onCompleted(JSONArray array, GraphResponse response) {
			facebookLoginStep = 3;
			
			if(response != null)
			{
				// Reads the whole response JSON rather than the array parameter, and unwraps its
				// data list through SocialFriendDataWrapper.
				JSONObject jobj = response.getJSONObject();
				if(jobj != null)
				{
					try { 
					    String json = jobj.toString();				    
					   
					     SocialFriendDataWrapper wrapper = (new Gson()).fromJson(json, SocialFriendDataWrapper.class);
					     ArrayList<SocialFriendData> data = new ArrayList<SocialFriendData>();
				         data = wrapper.getData();
					     
				         cons.DebugLog("friendRequestCallback onCompleted() size:"+data.size());
					     
					     for(int nT = 0 ; nT < data.size() ; nT++)
					     {
					    	 // The per-friend try means one malformed entry is skipped without
					    	 // dropping the rest.
					    	 try
					    	 {
					    		 socialList.add(new SocialFriendContent(data.get(nT)));
					    	 } catch (Exception e) {} 
					     }
				
					} catch (Exception e) {
					}				
				}
			} 			 
			// The gift request and the picture thread start even if parsing failed or the response
			// was null.
			serverRequest_FriendGift();
			
			LoadProfilePictureFast();
		}
	 };

	 /**
	  * 페이스북 share관련 변수 
	  */
	 
	 private GameRequestDialog requestDialog;
	 
	 private int[] dialogValues = new int[6];
	 private ArrayList<String> dialogList;
	 private int dialogKind = 0;	
	 
	public CallbackManager GetCallbackManager()
	{
		return mCallbackManager;
	}
	
	public void SetCallbackManager(CallbackManager callbackManager)
	{
		// A null manager is ignored. Each accepted manager gets a fresh GameRequestDialog
		// registered on it, so the dialog always follows the current manager.
		if(callbackManager == null)
			return;
		mCallbackManager = callbackManager;
		
		InitDialog();
	}
	
	/**
	 * 페이스북 로그인
	 */
	public boolean Initialize()
	{
		// Order matters: SDK init before any other Facebook call, then the callback manager (which
		// also builds the request dialog), the tracker, and the cached token. A valid token at
		// step 0 starts the batch without the login UI. Exceptions are logged and the result still
		// comes from GetToken.
		cons.DebugLog("Facebook Initialize() Start");
		try
		{
			FacebookSdk.sdkInitialize(Applet.mainApp.getApplicationContext()); 
			
			// App-event activation happens only when bander_kind is 1.
			if(GameNetConnect.bander_kind == 1)
				AppEventsLogger.activateApp(Applet.mainApp.getApplication());
		
			SetCallbackManager(CallbackManager.Factory.create());
			
			//세션을 추적함
			accessTokenTracker = new AccessTokenTracker(){
			    @Override
			    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken){ 
	
			    	// Mirrors the new token into the SDK and mToken. The callback manager and
			    	// dialog are rebuilt only after a first manager exists.
			    	AccessToken.setCurrentAccessToken(currentAccessToken);
			    	mToken = currentAccessToken;
			    	
			    	if(mCallbackManager != null)
			    		SetCallbackManager(CallbackManager.Factory.create());
			    }
			};
			mToken = AccessToken.getCurrentAccessToken();
			
	
			if(CheckToken())
				if(facebookLoginStep == 0)
					RequestMeFriend();
			
			cons.DebugLog("Facebook accessTokenTracker :"+(accessTokenTracker ==null?"null":accessTokenTracker.toString()));
		}
		catch(Exception e)
		{
			cons.DebugLog("Facebook Exception :"+e.toString());
		}
		
		// Re-reads the SDK's current token, so the return value reflects the SDK even if an
		// earlier step threw.
		return GetToken();
	}
	
	public void Destroy()
	{
		// Stops the token tracker; the Facebook callbacks stay as they are.
		if(accessTokenTracker != null)
			accessTokenTracker.stopTracking();
	}
	
	public boolean CheckInitLoadAll()
	{
		return bFinishProfilePicture;
	}
	
	public String GetUserSocialId()
	{
		// These three getters assume socialList is non-empty and read the player at index 0.
		return socialList.get(0).getData().getId();
	} 	
	
	public String GetUserSocialName()
	{
		return socialList.get(0).getData().getName();
	} 
	
	public Bitmap GetUserSocialProfile()
	{
		return socialList.get(0).getPicture();
	}
 
	
	/**
	 * 내부 사용 토큰체크
	 */
	public boolean CheckLogin()
	{
		// Only a null test, so an expired token still passes the dialog guards that use this.
		return mToken != null ?  true : false;
	}
	
	/**
	 * 페이스북 로그인 관련 체크함수 
	 */
	public boolean CheckToken()
	{
		return (mToken != null && !mToken.isExpired());
	}
	
	public boolean GetToken()
	{
		mToken = com.facebook.AccessToken.getCurrentAccessToken();
		return CheckToken();
	}
	
	public boolean CheckForm_FacebookId(String fid)
	{ 
		// Only null and strings shorter than 5 characters are rejected: "1234" fails, "12345"
		// passes, and the characters themselves are not checked.
		if(fid == null || fid.length() < 5)
			return false;
		  
		return true;		
	}

	//친구리스트 인덱스 얻기
	public int GetFriendIndex_byID(String id)
	{
		// Returns -2 for a null or malformed id, -1 when no entry matches, otherwise the first
		// matching index in socialList; compareTo == 0 means the strings are exactly equal.
		if(id == null)
			return -2; //전달 데이터 문제
		
		if(CheckForm_FacebookId(id) == false)
			return -2; //전달 데이터 문제
			
		for(int nT = 0 ; nT < socialList.size() ; nT++)
		{
			if(id.compareTo(socialList.get(nT).getData().getId()) == 0)
				return nT;
		}
		
		return -1;
	}
	
	public int GetFriendIndex_byID(String id, ArrayList<SocialFriendContent> list)
	{	
		// A null list returns -1 before the id is checked, so CheckFriendUpload(null) treats every
		// local friend as missing from the server.
		if(list == null)
			return -1;
		
		if(id == null)
			return -2; //전달 데이터 문제
		
		if(CheckForm_FacebookId(id) == false)
			return -2; //전달 데이터 문제

		for(int nT = 0 ; nT < list.size() ; nT++)
		{
			if(id.compareTo(list.get(nT).getData().getId()) == 0)
				return nT;
		}
		
		return -1;
	}
	
	/**
	 * Same return scheme as GetFriendIndex_byID, matched against each Struct2_StringInt string.
	 */
	public int GetIndex_byID(String id, ArrayList<Struct2_StringInt> list)
	{	
		if(list == null)
			return -1;
		
		if(id == null)
			return -2; //전달 문제	
		
		if(CheckForm_FacebookId(id) == false)
			return -2; //전달 데이터 문제

		for(int nT = 0 ; nT < list.size() ; nT++)
		{
			if(id.compareTo(list.get(nT).getString()) == 0)
				return nT;
		}
		
		return -1;
	}
	
	public int GetCurStage_byIndex(int index) 
	{
		// -1 marks an index outside socialList.
		if(index < 0 || index >= socialList.size())
			return -1; //전달 문제
		return socialList.get(index).GetCurStage(); 
	}
	
	/**
	 * Collects at most five indices whose current stage equals nVal. Example: stages
	 * [3,5,3,3,7,3,3,3] with nVal 3 give indices 0,2,3,5,6, and the scan stops there. Returns null
	 * when there is none.
	 */
	public int[] GetSameIndexs_byCurStage(int nVal)
	{
    	int nCnt = socialList.size(), nIdx = 0;
    	int[] idxList = new int[5];
    	 
    	for(int nT = 0 ; nT < nCnt && nIdx < 5 ; nT ++) 
  			if(socialList.get(nT).GetCurStage() == nVal) 
  			{ 
  	    		idxList[nIdx] = nT;
  				nIdx++;   				
   			} 
   		
		if(nIdx == 0) //해당 스테이지의 친구가 없음
		   return null; 

		// Trimmed copy, so the array length equals the number of matches found.
		int[] sameStageIdx = new int[nIdx]; 			
		for(int nT = 0 ; nT < nIdx ; nT ++)
			sameStageIdx[nT] = idxList[nT];

		return sameStageIdx;
	}
	
	
	
	/**
	 * Arguments of the last stage request, kept so the response methods can resend the same
	 * request on failure.
	 */
	public int storeStage;
	public int storeScore;
	public int storeParam;
	public int trycnt_socialInfoReq;
	public int trycnt_gameDataReq;
	public void serverRequest_SocialReg()
	{ 
		trycnt_socialRegCheck = 0;
     	
     	// Starts the social registration check; the response decides whether registration counts
     	// as done.
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_INFO_REG_CHK, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_SocialReg(boolean success)
	{
		// Only the first failure sets socialDataInitUpload to -1 (counter 1 < 2); a second failure
		// leaves it unchanged. Success marks registration done and saves the flag.
		if(success == false)
		{
			trycnt_socialRegCheck++;
			if(trycnt_socialRegCheck < 2)
				Applet.netManager.socialDataInitUpload = -1;
		}			
		else
		{
			Applet.netManager.socialDataInitUpload = 1;
			Applet.netManager.SetServerSocialReg((byte)1);
			Applet.netManager.SaveData();
		}
	}
	
	
	public void serverUpdate_SocialRegist()
	{ 
		trycnt_socialRegUpload = 0;
     	
     	// Registration update; it shares the trycnt_socialRegUpload counter with
     	// serverUpdate_GameInfo.
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_INFO_REG_UPDATE, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	public void serverUpResponse_SocialRegist(boolean success)
	{
		if(success)
		{
			Applet.netManager.socialDataInitUpload = 1; 
			Applet.netManager.SetServerSocialReg((byte)1);
			Applet.netManager.SaveData();
		}
		else //보정
		{
			// The first two failures set socialDataInitUpload to -1; from the third on it is left
			// as it is.
			trycnt_socialRegUpload++;
			if(trycnt_socialRegUpload < 3)
				Applet.netManager.socialDataInitUpload = -1;		 
		} 
	}
	 
	
	/**
	 * Resource request, response, update and update-response have empty bodies.
	 */
	public void serverRequest_ResourceData(){}
	public void serverReqResponse_ResourceData(int level, int money, int replay, String json){}
	public void serverUpdate_Resource(){}
	public void serverUpResponse_Resource(boolean success){}
	

	 
	public void serverRequest_SocialInfo()
	{ 
		trycnt_socialInfoReq = 0;
     	
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_USER_INFO_REQ, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	public void serverReqResponse_SocialInfo(SocialFriendContent alterSocial)
	{
		// A null result counts as failure and is resent once. A valid result replaces the player
		// slot 0, or becomes slot 0 when the list is empty.
		if(alterSocial == null)
		{
			trycnt_socialInfoReq++;
			if(trycnt_socialInfoReq < 2)
			{
				Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_USER_INFO_REQ, 0, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			}
			return;
		}
		
		if(alterSocial != null)
		{ 
			if(Applet.netManager.facebookCon.socialList.size() == 0)
				Applet.netManager.facebookCon.socialList.add(alterSocial);
			else
				Applet.netManager.facebookCon.socialList.set(0, alterSocial);
		} 
	}
	 
	public void serverRequest_GameInfo()
	{ 
     	trycnt_gameDataReq = 0;
     	
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_GAME_DATA_REQ, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	

	public void serverReqResponse_GameInfo(int stage, String csv)
	{
		// A negative stage is a failure and is retried once; otherwise the stage is applied to the
		// player entry and to the local main progress.
		if(stage < 0)
		{
			trycnt_gameDataReq++;
			if(trycnt_gameDataReq < 2)
			{
				Applet.netManager.netData.SetNetWork(NetRwData.WORK_GAME_DATA_REQ, 0, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			}
			return;
		}
		{ 
			if(stage >= 0)
			{
				// socialList must already hold the player entry here, or get(0) throws.
				Applet.netManager.facebookCon.socialList.get(0).SetCurStage(stage);
				sdata.SetMainProc(stage);
			}
			 
		
		    // The CSV holds 30 fields split by SPLIT_WORD, in exactly the order
		    // serverUpdate_GameInfo writes them. A string of two characters or fewer is ignored
		    // and the saved progress is left as it is.
		    if(csv != null && csv.length() > 2)
	    	{ 
	    		String[] data = csv.split(NetRwData.SPLIT_WORD);
	    		int nIdx = 0, nVal = 0;		    
	 
			    // nIdx runs across all loops: fields 0-4 are hero open flags, 5-14 item contents
			    // and 15-17 boost contents.
			    for(int nT = 0 ; nT < 5 ; nT++, nIdx++) 
					sdata.SetHeroOpenCheck(nT, (byte)Integer.parseInt(data[nIdx]));

			    for(int nT = 0 ; nT < 10 ; nT++, nIdx++)
			    {
			    	nVal = Integer.parseInt(data[nIdx]);			    	
			    	Applet.itemBox.SetItemContents(nT, (short)nVal); 
			    }
			    for(int nT = 0 ; nT < 3 ; nT++, nIdx++)
			    { 
			    	nVal = Integer.parseInt(data[nIdx]);				    
			    	Applet.itemBox.SetBoostContents(nT, (short)nVal); 
			    }
			    
			    
		    	// Fields 18 to 29 follow: replay count, game item use, booster use, res item use,
		    	// money (parsed as long in field 22), level, all-in, wins, losses, daily quest
		    	// successes, step level and total video rewards.
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.itemBox.SetReplayCnt((short)nVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.itemBox.SetGameItemUseCnt(nVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.itemBox.SetBoosterUseCnt(nVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.itemBox.SetResItemUseCnt(nVal);
		    	
		    	long lVal = Long.parseLong(data[nIdx++]);
		    	def.defaultHeroData.SetMoney(lVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	def.defaultHeroData.SetLevel((short)nVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	def.defaultHeroData.SetAllinCnt((short)nVal);		    	 
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	def.defaultHeroData.SetWinCnt(nVal);		    	 
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	def.defaultHeroData.SetLoseCnt(nVal);		    	 
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.dayQuest.SetSuccessCnt(nVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.stepQuest.SetStepLevel(nVal);
		    	
		    	nVal = Integer.parseInt(data[nIdx++]);
		    	Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt(nVal);
		    	
				// Persists the updated local stores through Applet.SaveFile using numeric file
				// codes.
				Applet.SaveFile(11, 0,0);				
		    	Applet.SaveFile(17, 0,0);					
		    	Applet.SaveFile(3, 0,0);					
		    	Applet.SaveFile(14, 0,0);					
		    	Applet.SaveFile(13, 0,0);					
		    	Applet.SaveFile(18, 0,0);	
	    	}
			
		    // The user-stages request follows whether or not a CSV arrived.
		    serverRequest_UserStages();
		}		 
	}	
	
	public void serverUpdate_GameInfo()
	{
		// Builds the upload in the same 30-field order the parser reads, with no separator after
		// the last field. nSum is the main progress and nTotalRestriction is the sum of the main
		// and new totals.
		trycnt_socialRegUpload = 0;
		

		int nSum = 0, nTotalRestriction = 0;
		String csvList = "";
		
		nSum = sdata.GetMainProc();
		nTotalRestriction =  def.GetMainTotalCrimeRestriction() + def.GetNewTotalCrimeRestriction();
	    
	     
	    for(int nT = 0 ; nT < 5 ; nT++) 
	     	csvList += sdata.GetHeroOpenCheck(nT) + NetRwData.SPLIT_WORD; 
	     
	    for(int nT = 0 ; nT < 10 ; nT++)
	     	csvList += Applet.itemBox.GetItemContents(nT)+ NetRwData.SPLIT_WORD; 
	     
	    for(int nT = 0 ; nT < 3 ; nT++)
	     	csvList += Applet.itemBox.GetBoostContents(nT)+ NetRwData.SPLIT_WORD; 
	     
	    csvList += Applet.itemBox.GetReplayCnt() + NetRwData.SPLIT_WORD;
	    csvList += Applet.itemBox.GetGameItemUseCnt() + NetRwData.SPLIT_WORD;
	    csvList += Applet.itemBox.GetBoosterUseCnt() + NetRwData.SPLIT_WORD;
	    csvList += Applet.itemBox.GetResItemUseCnt() + NetRwData.SPLIT_WORD; 
	    csvList += def.defaultHeroData.GetMoney() + NetRwData.SPLIT_WORD;
	    csvList += def.defaultHeroData.GetLevel() + NetRwData.SPLIT_WORD;
	    csvList += def.defaultHeroData.GetAllinCnt() + NetRwData.SPLIT_WORD;
	    csvList += def.defaultHeroData.GetWinCnt() + NetRwData.SPLIT_WORD;
	    csvList += def.defaultHeroData.GetLoseCnt() + NetRwData.SPLIT_WORD;
	    csvList += Applet.dayQuest.GetSuccessCnt() + NetRwData.SPLIT_WORD;
	    csvList += Applet.stepQuest.GetStepLevel() + NetRwData.SPLIT_WORD;
	    csvList += Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();
	     
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_GAME_DATA_UPDATE, nSum, 0, 0, 0, nTotalRestriction, csvList);
		Applet.netManager.netData.NetWorkStart();	 
	}
	
	
	public int trycnt_userStagesReq;
	

	public void serverRequest_UserStages()
	{ 
     	trycnt_userStagesReq = 0;
     	
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_USER_STAGES_REQ, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	public void serverReqResponse_UserStages(int[] arry)
	{
		// A null or empty array is retried once. After the second failure the user-data flag is
		// still set to 1 and saved, so the GetServerUserData check in meRequestCallback no longer
		// passes.
		if(arry == null || arry.length < 1)
		{
			trycnt_userStagesReq++;
			if(trycnt_userStagesReq < 2)
			{
		     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_USER_STAGES_REQ, 0, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			}
			else
			{
				Applet.netManager.SetServerUserData((byte)1);
				Applet.netManager.SaveData();				
			}
			return;
		} 
		 
		int nIdx = sdata.GetMainProc();
		// Only stages up to the local main progress are applied: with progress 3 and six values,
		// stages 0-3 are set and 4-5 are ignored. Each applied stage gets its round score, proc 1
		// and stars derived by def from that score.
		for(int nT = 0 ; nT < arry.length ; nT++)
		{ 
			if(nT <= nIdx)
			{
				int nVal = arry[nT];
				
			 	sdata.SetRoundMain(nT, (short)nVal);
			 	sdata.SetProcMain(nT, (byte)1);
			 	sdata.SetStarMain(nT, (byte)def.GetMainStarCntByRound(nT, nVal));
				 
			} 
		}
		
		Applet.netManager.SetServerUserData((byte)1);
		Applet.netManager.SaveData();
		Applet.SaveFile(11, 0,0);		
		
		Applet.mainmenuManager.InitSocialStages();
	}
	
	public int trycnt_friendDataReq;
	
	public void serverRequest_FriendData()
	{ 
     	trycnt_friendDataReq = 0;
     	
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_FRIEND_DATA_REQ, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_FriendData(ArrayList<SocialFriendContent> friendList)
	{
		// An empty or null list is retried once. After the second failure all local friends are
		// uploaded, because a null list matches nothing, and the dummy hook runs.
		if(friendList == null || friendList.size() <= 0)
		{
			trycnt_friendDataReq++;
			if(trycnt_friendDataReq < 2)
			{
		     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_FRIEND_DATA_REQ, 0, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			}
			else
			{
			 	CheckFriendUpload(null);					  				
				dumyUpload_InitData();
			}
			return;
		}
		
		boolean isAddNewUser = false;
		SocialFriendContent serverFriend = null;
		int fresult = 0;
		
		for(int nT = 0 ; nT < friendList.size() ; nT++)
		{
			serverFriend = friendList.get(nT);
			
			// -1 : 아직 목록에 없음.
			// 0 이상 : 목록의 인덱스.
			// else : 문제발생.
			fresult = GetFriendIndex_byID(serverFriend.getData().getId()); 
				
			if(fresult == -1) //새로운 친구의 등장
			{ 
				// A friend known to the server but not yet local is appended; its picture is
				// loaded below.
				socialList.add(serverFriend);
					  	  
				isAddNewUser =true;
			}
			else
			{
				// A known friend takes the server's stage and friend-gift next time.
				if(fresult >= 0)
				{
					socialList.get(fresult).SetCurStage(
						serverFriend.GetCurStage());	
					socialList.get(fresult).SetFriendGiftNextTime(
						serverFriend.GetFriendGiftNextTime()); ////우정선물 등장	
				}
				
			} 
		} 
		
		Applet.mainmenuManager.InitSocialStages(); 
		
		// The fast picture thread only fetches entries without a picture, so existing entries keep
		// theirs and new friends are downloaded.
		if(isAddNewUser)
		  	LoadProfilePictureFast(); /////프로파일 재다운로드 (새로이 추가된 인물만 )	
		

	    // Then the local friends missing from the server are uploaded, stage field counts are
	    // requested, and the dummy hook runs.
	    CheckFriendUpload(friendList);					  
 	    	
		serverRequest_stageFieldCnt();		
				
		dumyUpload_InitData();	//더미 테스트데이터
	}
	
	
	//서버 목록에 없는 친구 아이디를 업로드한다.
	public void CheckFriendUpload(ArrayList<SocialFriendContent> friendList)
	{
	   ArrayList<String> missingFids = new ArrayList<String>();
 	   // Starts at 1 to skip the player. Example: local friends A, B, C with the server list
 	   // holding only B give fidList "A" + SPLIT_WORD + "C".
 	   for(int nT = 1 ; nT < socialList.size() ; nT++)
 	   {
 		   String fid = socialList.get(nT).getData().getId();
 		   if(GetFriendIndex_byID(fid, friendList) == -1)
 			   missingFids.add(fid);
 	   }
			
		if(missingFids.size() > 0)
		{
			String fidList = "";
			
			for(int nT = 0 ; nT < missingFids.size() ; nT++)
			{
				// The separator goes only between ids, never after the last one.
				fidList = fidList + missingFids.get(nT);
				if(nT < missingFids.size() - 1)
					fidList = fidList + NetRwData.SPLIT_WORD;			
			}
				
 	        Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_FRIEND_LIST_UPDATE, 0, 0, 0, 0, 0, fidList);
     	 	Applet.netManager.netData.NetWorkStart();
		}
	}
	
	//유저 스테이지 필드별 카운트 갯수 조사
	public int trycnt_stageField;
	
	public void serverRequest_stageFieldCnt()
	{ 
     	trycnt_stageField = 0;
     	
     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_FIELD_CNT_REQ, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_stageFieldCnt(LinkedTreeMap map)
	{
		// A null or empty map is retried once. Otherwise the map is keyed by Facebook id, and
		// every socialList entry, including the player, has its stage overwritten with the
		// converted value for its id.
		if(map == null || map.size() < 1)
		{
			trycnt_stageField++;
			if(trycnt_stageField < 2)
			{
		     	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_FIELD_CNT_REQ, 0, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			} 
			return;
		} 
		 
		String fid = "";
		int stage;
		
		for(int nT = 0 ; nT < socialList.size() ; nT++)
		{ 
			fid = socialList.get(nT).getData().getId();
			
			stage = NetRwData.ConvertIntFromObject(map.get(fid));

			socialList.get(nT).SetCurStage(stage);
		}
	}
	
	public int trycnt_stageRankReq;
	public void serverRequest_StageRank(int nRound)
	{
		// Remembers the round so a failed response can resend the same request.
		storeStage = nRound;
    	trycnt_stageRankReq = 0;
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_PART_REQ, storeStage, 0, 0, 0, 0);   
        Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_StageRank(int nRound, int myRank, int scoreMax, ArrayList<Struct2_StringInt> list)
	{
		// A null or empty list is retried once. Otherwise ranks are stored, the player's rank is
		// set (flag true for this request path, false for the upload paths), then sorted and saved
		// per round.
		if(list == null || list.size() < 1)
		{
			trycnt_stageRankReq++;
			if(trycnt_stageRankReq < 2)
			{
		    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_PART_REQ, storeStage, 0, 0, 0, 0);   
		        Applet.netManager.netData.NetWorkStart();
			}
			return;
		}
		
		Applet.netManager.faceBook.SetStageRank(nRound, list);
		Applet.netManager.faceBook.SetMyStageRank(nRound, myRank, true);
		Applet.netManager.faceBook.SortStageRankOrder(nRound);
		Applet.netManager.faceBook.SaveStageRankFile(nRound);
		
	}
	
	public int trycnt_stageScoreUpload;
	public void serverUpload_StageScore(int nRound, int nScore, int nStars)
	{
		// Round and score are remembered for the resend in serverUpResponse_StageScore.
		storeStage = nRound;
		storeScore = nScore;
		
    	trycnt_stageScoreUpload = 0;
    	
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_PART_UPDATE, nRound, nScore, nStars, 0, 0);   
        Applet.netManager.netData.NetWorkStart();	
	}
	
	public void serverUpResponse_StageScore(int nRound, int myRank, int scoreMax, ArrayList<Struct2_StringInt> list)
	{
		if(list == null || list.size() < 1)
		{
			trycnt_stageScoreUpload++;
			if(trycnt_stageScoreUpload < 2)
			{
		    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_PART_UPDATE, storeStage, storeScore, 0, 0, 0);   
		        Applet.netManager.netData.NetWorkStart();	
			}
			return;
		}
		
		Applet.netManager.faceBook.SetStageRank(nRound, list);
		Applet.netManager.faceBook.SetMyStageRank(nRound, myRank, false);
		Applet.netManager.faceBook.SortStageRankOrder(nRound);
		Applet.netManager.faceBook.SaveStageRankFile(nRound);
		
 
		// AddProcMain adds one to the stage's proc count; the file is saved only when the result
		// is 1, that is, on the first completion of that stage.
		sdata.AddProcMain(nRound, (byte)1);
		if(sdata.GetProcMain(nRound) == 1)
			Applet.SaveFile(11, 0,0);
	}
	
	public int trycnt_stageNewJcRankReq;
	public void serverRequest_NewJcStageRank(int nRound, int pid)
	{
		// The pid is stored with the round so both survive into a resend.
		storeStage = nRound;
		storeParam = pid;
    	trycnt_stageNewJcRankReq = 0;
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_STAGE_PART_REQ, storeStage, storeParam, 0, 0, 0);   
        Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_NewJcStageRank(int nRound, int pid, int myRank, int scoreMax, ArrayList<Struct2_StringInt> list)
	{
		if(list == null || list.size() < 1)
		{
			// The failure resend repeats the stored round and pid; success stores, marks, sorts
			// and saves the ranking for that round and pid pair.
			trycnt_stageNewJcRankReq++;
			if(trycnt_stageNewJcRankReq < 2)
			{
		    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_STAGE_PART_REQ, storeStage, storeParam, 0, 0, 0);   
		        Applet.netManager.netData.NetWorkStart();	
			}
			return;
		}
		
		
		
		Applet.netManager.faceBook.SetNewJcStageRank(nRound, pid, list);
		Applet.netManager.faceBook.SetMyNewJcStageRank(nRound, pid, myRank, true);
		Applet.netManager.faceBook.SortNewJcStageRankOrder(nRound, pid);
		Applet.netManager.faceBook.SaveNewJcStageRankFile(nRound, pid); 
	}
	
	public int trycnt_stageNewJcScoreUpload;
	public void serverUpload_NewJcStageScore(int nRound, int pid, int nScore)
	{
		storeStage = nRound;
		storeScore = nScore;
		storeParam = pid;
		
    	trycnt_stageNewJcScoreUpload = 0;
    	
    	// For NewJc uploads the score goes in the sixth argument slot, unlike the main-stage
    	// upload.
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_STAGE_PART_UPDATE, nRound, pid, 0, 0, nScore);   
        Applet.netManager.netData.NetWorkStart();	
	}
	
	
	public void serverUpResponse_NewJcStageScore(int nRound, int pid, int myRank, int scoreMax, ArrayList<Struct2_StringInt> list)
	{
		if(list == null || list.size() < 1)
		{
			// One retry, resending the stored round, pid and score.
			trycnt_stageNewJcScoreUpload++;
			if(trycnt_stageNewJcScoreUpload < 2)
			{
		    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_STAGE_PART_UPDATE, storeStage, storeParam, 0, 0, storeScore);   
		        Applet.netManager.netData.NetWorkStart();	
			}
			return;
		}
		
		
		Applet.netManager.faceBook.SetNewJcStageRank(nRound, pid, list);
		Applet.netManager.faceBook.SetMyNewJcStageRank(nRound, pid, myRank, false);
		Applet.netManager.faceBook.SortNewJcStageRankOrder(nRound, pid);
		Applet.netManager.faceBook.SaveNewJcStageRankFile(nRound, pid); 
	}
	

	//새로운 사건대응 리스트 서버로부터 로딩해 그 정보를 한꺼번에 수신한다.
	public void serverRequest_NewJcLatestIndex()
	{   
    	trycnt_newJcLatestReq = 0;
    	
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_LATEST_INDEX_REQ, 0, 0, 0, 0, 0);   
        Applet.netManager.netData.NetWorkStart();	
	}
	
	public int trycnt_newJcLatestReq;
	
	public void serverReqResponse_NewJcLatestIndex(int latestIndex, String modificationsCSV)
	{
		// Only latest indices from 1 to 299 are handled; anything else ends the sync silently.
		if(latestIndex <= 0 || latestIndex >= 300)
			return;
		
		//신규등록은 반드시 인덱스로 한다.
		int maxUniqId = def.newData.GetLastSaveUniqId();
		
		// Effectively maxUniqId >= 300 or maxUniqId < latestIndex. Example: local max 40 and
		// latest 45 fetch 41..45, then apply the modifications. With a local max of 300 or more,
		// the fetch range is empty and control passes straight to the modification step.
		if(maxUniqId >= 300 || (maxUniqId < 300 && maxUniqId < latestIndex))
		{
			newJcModiryStr = modificationsCSV;  
  
	    	StartRequestNewJcIndexData(maxUniqId+1, latestIndex);
		}	
		else
			StartRequestNewJcModifiyUpdate(modificationsCSV);
	}
	
	public void StartRequestNewJcIndexData(int from, int to)
	{
		// Both bounds are inclusive; the add count restarts at zero.
		newJcIndexAddCnt = 0;
		newJcIndexMax = to;
		requestNewJcIndex = from;
		
		RequestNewJcIndexData();
	}
	
	public void RequestNewJcIndexData()
	{
		  // Ids already held are skipped. For the first missing id one request is sent and the
		  // cursor moves past it before returning, so the response re-enters here at the next id.
		  // Once the range is exhausted, the list is sorted if anything was added, then the
		  // modification pass starts.
		  for(; requestNewJcIndex <= newJcIndexMax ; requestNewJcIndex++)
		  {
			  if(def.newData.CheckIndexByUniqId(requestNewJcIndex) < 0) //보유하고 있는 것은 요청하지 않는다.
			  {
		    	  serverRequest_NewJcIndexData(requestNewJcIndex);
		    	  
		    	  requestNewJcIndex++;
		    	  return;
			  }
		  }
		  
		  if(newJcIndexAddCnt > 0)
			  def.newData.SortById();
		  
		  StartRequestNewJcModifiyUpdate(newJcModiryStr);
	}
	
	public int storeNewJcIndex;
	
	public void serverRequest_NewJcIndexData(int index)
	{
		// Remembers which id was requested, since the response only carries the entry itself.
		storeNewJcIndex = index;
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_INDEX_DATA_REQ, index, 0, 0, 0, 0);   
        Applet.netManager.netData.NetWorkStart();	
	}
	
	public void serverReqResponse_NewJcIndexData(NewListCat newCat)
	{
		// A null entry is skipped and the loop moves on to the next id.
		if(newCat == null)
		{
			RequestNewJcIndexData();
			return;
		}
		
		// If the id is already held, this path returns without continuing the fetch loop.
		if(def.newData.CheckIndexByUniqId(storeNewJcIndex) >= 0) //보유하고 있는 것은 저장하지 않는다.
			return;
		
		//이전의 항목들과 합친다.(새롭게 캐릭터가 추가될 수 있다.)
		int nIdx = def.newData.GetInsertIndexById(storeNewJcIndex); //대입위치를 얻는다.
    	// An insertion index inside the list keeps the list ordered by id; any other value
    	// appends.
    	if(nIdx >= 0 && nIdx < def.newData.newList.size()) //중간삽입
			def.newData.newList.add(nIdx, newCat);
		else                                              //마지막 추가라면.
			def.newData.newList.add(newCat);
		
		// Each stored entry is saved and counted, then the loop continues.
		def.newData.SaveData(newCat);
		newJcIndexAddCnt++;
		RequestNewJcIndexData();
	}
	
	//유니크 리스트의 modify 정보를 파싱해 newJcModify_key / newJcModify_value 에 등록하고 변경된 항목만 요청한다.
	public void StartRequestNewJcModifiyUpdate(String modiryCSV)
	{
		// A null or empty CSV means nothing to apply.
		if(modiryCSV == null || modiryCSV.length() < 1)
			return;
		 
		String[] data = modiryCSV.split(NetRwData.SPLIT_WORD);
		  
		if(data.length > 0)
		{
			String csvStr;
			int nCnt = 0;
	
			for(int nT = 0 ; nT < data.length ; nT++)
			{
			  try{
				  csvStr = data[nT];
				  
	    	      // Each item is key=value, parsed as float and truncated: "12=3" gives key 12
	    	      // value 3, "7.9=2" gives key 7. Items without '=' are skipped. Past 300 pairs
	    	      // the array store throws inside the try, so the extra pair is dropped.
	    	      String[] data2 = csvStr.split("=");
	    	      if(data2 ==null || data2.length < 2)
	    	    	  continue;
	    	      
	    	      newJcModify_key[nCnt] = (int)Float.parseFloat(data2[0]);
	    	      newJcModify_value[nCnt] = (int)Float.parseFloat(data2[1]);
	    	      nCnt++;
	    	      
			  }catch(Exception e){}	
			}
			
			StartRequestNewJcModifyData(nCnt);			
		}
	}
	
	public void StartRequestNewJcModifyData(int cnt)
	{
		// Reuses the shared cursor fields; the bound here is exclusive and counts parsed pairs.
		newJcIndexAddCnt = 0;
		newJcIndexMax = cnt;
		requestNewJcIndex = 0;
		
		RequestNewJcModifyData();
	}
	
	public void RequestNewJcModifyData()
	{   
		  for(;requestNewJcIndex < newJcIndexMax ; requestNewJcIndex++)
		  {
			  int checkIndex = def.newData.CheckIndexByUniqId(newJcModify_key[requestNewJcIndex]);
			  
			  // Only entries already held whose server modify number exceeds the local one are
			  // requested, one at a time, resuming from the response.
			  if(checkIndex >= 0 && newJcModify_value[requestNewJcIndex] > def.newData.newList.get(checkIndex).GetModifyNum()) //보유본보다 수정번호가 높은 것만 요청한다.
	 		  {
		    	  serverRequest_NewJcModifyData(newJcModify_key[requestNewJcIndex]);
		    	  
		    	  requestNewJcIndex++;
		    	  return;
			  }
		  } 
	}
	
	public void serverRequest_NewJcModifyData(int index)
	{
		storeNewJcIndex = index;
    	// Same work code as the new-entry fetch; the third argument 1 marks it as a modification
    	// request.
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_INDEX_DATA_REQ, index, 1, 0, 0, 0);   
        Applet.netManager.netData.NetWorkStart();	
	}
	
	public void serverReqResponse_NewJcModifyData(NewListCat newCat)
	{
		// A null entry is skipped and the loop continues with the next pair.
		if(newCat == null)
		{
			RequestNewJcModifyData();
			return;
		}
		
		int checkIndex = def.newData.CheckIndexByUniqId(storeNewJcIndex);
		
		if(checkIndex >= 0) 
		{
			NewListCat base = def.newData.newList.get(checkIndex);
			
			if(base != null)
			{
				// Overwrites the held entry's fields in place and saves it; an id no longer held
				// is only skipped.
				base.Replace(newCat.GetUniqueNum(), newCat.GetModifyNum(), newCat.regDate, newCat.endDate, newCat.weekCnt, newCat.incidents);
				def.newData.SaveData(base);
			}
	    
			newJcIndexAddCnt++;
		}
		RequestNewJcModifyData();
	}
	
	
 
	
	//진행되지 않은 스테이지의 주요 데이터 1회 자동 업로드
	//1회성 서버동기화 
	public int uploadStageIndex;
 	public void StartUploadStageScore_notApply()
	{
		// One-time sync that walks the stages below the main progress from the beginning.
		uploadStageIndex = 0;
		UploadStageScore_notApply();
	}
	
	public void UploadStageScore_notApply()
	{
		int nTotalStageCnt = sdata.GetMainProc();
		
		for(; uploadStageIndex < nTotalStageCnt ; uploadStageIndex++)
		{  
 			// Only stages with proc 0 and a round score below 10000 are uploaded, with stars 0.
 			if(sdata.GetProcMain(uploadStageIndex) == 0 && sdata.GetRoundMain(uploadStageIndex) < 10000) //무효처리조건이 걸리면 스테이지 점수 업데이트
 			{
 				serverUpload_StageScoreAuto(uploadStageIndex, sdata.GetRoundMain(uploadStageIndex), 0);
 				
 				// The cursor advances before the break, so the response resumes at the next stage.
 				uploadStageIndex++;
 				break;
 			}
 		}	
	}
	
	
	public void serverUpload_StageScoreAuto(int nRound, int nScore, int nStars)
	{    	
    	Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_STAGE_PART_AUTO_UPLOAD, nRound, nScore, nStars, 0, 0);   
        Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverUpResponse_StageScoreAuto(int nRound, int myRank, int scoreMax, ArrayList<Struct2_StringInt> list)
	{
		// An empty result returns without calling UploadStageScore_notApply, so the remaining
		// stages are not uploaded in this pass.
		if(list == null || list.size() < 1)
			return;
		
		Applet.netManager.faceBook.SetStageRank(nRound, list);
		Applet.netManager.faceBook.SetMyStageRank(nRound, myRank, false);
		Applet.netManager.faceBook.SortStageRankOrder(nRound);
		Applet.netManager.faceBook.SaveStageRankFile(nRound);
		 
		sdata.AddProcMain(nRound, (byte)1);
		if(sdata.GetProcMain(nRound) == 1)
			Applet.SaveFile(11, 0,0); 
		
		
		// Continues the one-at-a-time walk begun by StartUploadStageScore_notApply.
		UploadStageScore_notApply();
	}
	
	
	
	//푸시 메세지 발송 요청
	public void serverSend_SendFriendPush(int userIndex, String titleMsg, String bodyMsg)
	{
		// The index must point into socialList; it is sent as the target, not a Facebook id.
		if(userIndex < 0 || userIndex >= socialList.size())
			return;
		
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_FRIEND_PUSH_SEND, userIndex, 0, 0, 0, 0, "", titleMsg, bodyMsg);
		Applet.netManager.netData.NetWorkStart();	
	}
	public void serverSendResponse_SendFriendPush(boolean success){}
	
	public void serverSend_SendFriendsPush(List<String> friendsIdList, String titleMsg, String bodyMsg)
	{
		if(friendsIdList == null || friendsIdList.size() == 0) //0명이면 보내지 않음
			return;
		
		String fidList = "";
		
		// Joins the ids with SPLIT_WORD between entries only.
		for(int nT = 0 ; nT < friendsIdList.size() ; nT++)
		{ 
			fidList = fidList +  friendsIdList.get(nT);
			if(nT < (friendsIdList.size() - 1))
				fidList = fidList + NetRwData.SPLIT_WORD;  
		}
		
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_FRIENDS_EX_PUSH_SEND, 0, 0, 0, 0, 0, fidList, titleMsg, bodyMsg);
		Applet.netManager.netData.NetWorkStart();	
	}
	public void serverSendResponse_SendFriendsPush(boolean success){}
	
		
	
	//서버 저장소로 전송 요청
	public void serverSend_SendFriendGift(int userIndex, int gold, int item, int spell)
	{
		if(userIndex < 0 || userIndex >= socialList.size())
			return;
		
		// Nothing is sent when M_Compensation rejects the gold, item and spell combination.
		if(M_Compensation.CheckAvailable(gold, item, spell) == false)
			return;
		
		String name = Applet.netManager.facebookCon.socialList.get(0).getData().getName();
		String destName = Applet.netManager.facebookCon.socialList.get(userIndex).getData().getName();
		
		
		String msg = M_Compensation.ToString(gold, item, spell, 0);
		
		// The message is built from the sender's name (slot 0) and the reward text.
		msg = String.format(LanguageGlobal.STR_SRC_ETC_2[60], name, msg);  
		
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_FRIEND_GIFT_SEND, userIndex, gold, item ,spell, 0, msg);
		Applet.netManager.netData.NetWorkStart();		
	}	
	public void serverSendResponse_SendFriendGift(boolean success){}
	 

	public void serverSend_SendFriendsGift(List<String> friendsIdList, int gold, int item, int spell)
	{
		if(friendsIdList == null || friendsIdList.size() == 0) //0명이면 보내지 않음
			return;
		
		if(M_Compensation.CheckAvailable(gold, item, spell) == false)
			return;
		
		String name = Applet.netManager.facebookCon.socialList.get(0).getData().getName();
		
		String msg = M_Compensation.ToString(gold, item, spell, 0);
		msg = String.format(LanguageGlobal.STR_SRC_ETC_2[60], name, msg);  
		
		String fidList = "";
		
		for(int nT = 0 ; nT < friendsIdList.size() ; nT++)
		{ 
			fidList = fidList +  friendsIdList.get(nT);
			if(nT < (friendsIdList.size() - 1))
				fidList = fidList + NetRwData.SPLIT_WORD;  
		}
	
		// The list variant sends the message first and the joined id string after it.
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_FRIEND_EX_GIFT_SEND, 0, gold, item, spell, 0, msg, fidList);
		Applet.netManager.netData.NetWorkStart();		
	}
	public void serverSendResponse_SendFriendsGift(boolean success){}
	

	public void serverRequest_FriendGift()
	{
		// Asks the server for pending friend gifts; it is sent once the friend list arrives.
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_FRIEND_GIFT_REQ, 0, 0, 0, 0, 0);
		Applet.netManager.netData.NetWorkStart();
	}
	

	/**
	 *  개별유저의 소셜랭킹 모두 조사
	 */	
	public void serverRequest_SocialRank(int nKind)
	{
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_RANK_REQ, nKind, 0, 0, 0, 0); 	    			
        Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_SocialRank(int nKind, ArrayList<Struct2_StringInt> list)
	{
		// Rank responses are passed on to faceBook without checks on the list.
		Applet.netManager.faceBook.SetSocialRank(nKind, list);
	}
	
	/**
	 *  개별유저의 점수갱신 
	 */	
	public void serverUpload_SocialScoreInc(int nKind, long nScore)
	{
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_SOCIAL_RANK_UPDATE, nKind, nScore, 0, 0, 0); 	    			
        Applet.netManager.netData.NetWorkStart();
	}
	public void serverUpResponse_SocialScoreInc(int nKind, ArrayList<Struct2_StringInt> list)
	{
		Applet.netManager.faceBook.SetSocialRank(nKind, list);		
	}
	 
	/**
	 *  글로벌랭킹 모두 조사 
	 */	
	public void serverRequest_GlobalRank(int nKind)
	{
	   	Applet.netManager.netData.SetNetWork(NetRwData.WORK_GLOBAL_RANK_REQ, nKind, 0, 0, 0, 0); 	    			
        Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverReqResponse_GlobalRank(int nKind, ArrayList<Struct2_StringInt> list)
	{
		Applet.netManager.faceBook.SetGlobalRank(nKind, list);		
	}
	 
	

	/**
	 *  글로벌 점수갱신 
	 */	
	public void serverUpload_GlobalScoreInc(int nKind, long nScore)
	{
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_GLOBAL_RANK_UPDATE, nKind, nScore, 0, 0, 0); 	    			
        Applet.netManager.netData.NetWorkStart();
	}
	
	public void serverUpResponse_GlobalScoreInc(int nKind, ArrayList<Struct2_StringInt> list)
	{
		Applet.netManager.faceBook.SetGlobalRank(nKind, list);			
	}
	 
	/**
	 * 초기화
	 */
	public void dumyUpload_InitData(){}
	
 



	public FacebookCon(){}
	
	 
	/**
	 * 페이스북 로그인타입
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent Data)
	{
		// Only Facebook request codes are forwarded; this assumes Initialize has already set the
		// callback manager.
		if(FacebookSdk.isFacebookRequestCode(requestCode))
		{	
        	GetCallbackManager().onActivityResult(requestCode, resultCode, Data);  		 
        }	
	}
	 
	public void Login()
	{
		if(GetCallbackManager() == null)
			return;
		
		// The login callback is registered again on each call, then login asks for the profile and
		// friends read permissions.
		LoginManager.getInstance().registerCallback(mCallbackManager, loginCallback);
		LoginManager.getInstance().logInWithReadPermissions(Applet.mainApp, Arrays.asList(new String[] {
											 "public_profile", "user_friends"  }));
	}	 
	
	public void Logout()
	{
		// With no token it does nothing; after logout GetToken refreshes mToken from the SDK.
		if(mToken == null)
			return;
			
		LoginManager.getInstance().logOut();
		GetToken();
	}
	
	public void RequestMeFriend() 
	{		
		cons.DebugLog("RequestMeFriend() start");  
		// Marks the batch as sent; the callbacks move the step on to 2 and 3.
		facebookLoginStep = 1;

		GraphRequest meRequest  = GraphRequest.newMeRequest(  mToken, meRequestCallback);
		GraphRequest friendRequest = GraphRequest.newMyFriendsRequest(mToken,  friendRequestCallback);
		
		GraphRequestBatch batch = new GraphRequestBatch(meRequest, friendRequest);

		Bundle params = new Bundle();
		// Both requests ask for id, name and picture; the friends request is limited to
		// SOCIAL_FRIEND_MAXNUM entries.
		params.putString("fields", "id, name, picture");
		meRequest.setParameters(params);
		 
		 
		 Bundle params2 = new Bundle();
		 params2.putString("fields", "id, name, picture");
		 params2.putInt("limit", SOCIAL_FRIEND_MAXNUM);
		 friendRequest.setParameters(params2);
		 
		 // Runs asynchronously; meRequestCallback and friendRequestCallback fire when the batch
		 // returns.
		 batch.executeAsync();
	}
	
	public class ProfileImageDownLoadFast extends Thread
	{
		public void run()
		{ 
			// Marks the thread as running and clears the finished flag checked by
			// CheckInitLoadAll.
			facebookLoginStep = 4;
	    	bFinishProfilePicture = false;
			Bitmap loadBmp = null;
		 	 	
			try
			{
				cons.DebugLog("ProfileImageDownLoadFast Start");
				for(int nT = 0 ; nT < socialList.size() ; nT++) 
				{
					try
			  		 {				 
						if(socialList.get(nT).getPicture() == null)		 	 	    
				    	{  
					    	 // Entries that already have a picture are skipped. For the rest the
					    	 // file cached under the Facebook id is tried first, and the URL only
					    	 // when there is no file.
					    	 loadBmp = FileManager.BitmapFileLoad(socialList.get(nT).getData().getId()); //이미지 파일로 부터 로드 
					    	  
					    	if(loadBmp == null) //없다면 네트워크에서 다운로드함.
					    	{
					    		InputStream is = new URL(socialList.get(nT).getData().getPicture().getData().getUrl()).openStream(); 
					    		loadBmp = BitmapFactory.decodeStream(is);//http 네트워크 통신으로 이미지 다운로드
					    		is.close();
					    	}
					    	
					    	if(loadBmp != null)
					    		socialList.get(nT).setPicture(loadBmp);		    					
				    	} 
			  		 }
			  		 catch (Exception e)
			  		 {    
				    	 e.printStackTrace();
			  		 }
				}
		  	    Thread.sleep(100); //0.1초를 준다.
			}
			catch(Exception e)
			{
			}			   
			finally
			{ 
				// In finally, so CheckInitLoadAll reports completion even when the loop throws.
				bFinishProfilePicture = true; 
			}	
			
			{				
			// Starts the large-picture download for the player in slot 0.
			MakeFacebookLargyPicture_bySocialList(0); //첫 번째 항목의 대형사진을 만든다.
					
			// The whole list is saved as an object file and every picture as a default bitmap
			// before the server chain continues.
			FileManager.ObjectFileSave(socialList, NetworkManager.SOCIAL_FRIEND_OBJ_FILE); //소셜데이터 파일 저장	
			SaveFileAllProfileBitmap(true);
			 
			// Friend data, the automatic stage upload and, when missing, NewJc rank data follow in
			// this order.
			serverRequest_FriendData(); //서버로부터 유저정보 갱신을 요청한다.
			
			StartUploadStageScore_notApply();
			
			if(Applet.netManager.faceBook.newJcRank == null)
				Applet.netManager.faceBook.StructNewJcData(0);					
			
			// The second pass downloads every picture again from its URL.
			LoadProfilePictureProperly();//프로파일사진 정상 로딩 쓰레드
			
			cons.DebugLog("ProfileImageDownLoadFast End");
			// Step 5 is reached whether or not every picture loaded.
			facebookLoginStep = 5;
			}
			
		}
	};
	
	
	/**
	 * Unlike the fast thread, this downloads every entry regardless of its current picture,
	 * replaces it on success, and saves all of them as non-default bitmaps.
	 */
	public class ProfileImageDownLoadProperly extends Thread
	{
		public void run()
		{ 
			Bitmap loadBmp = null;
		
			try
			{
				for(int nT = 0 ; nT < socialList.size() ; nT++)
				{  
					try
			  		 {  
				    		InputStream is = new URL(socialList.get(nT).getData().getPicture().getData().getUrl()).openStream(); 
				    		loadBmp = BitmapFactory.decodeStream(is);//http 네트워크 통신으로 이미지 다운로드
				    		is.close();
				    		
				    		if(loadBmp != null)
				    			socialList.get(nT).setPicture(loadBmp);	
			  		 }
				  	catch (Exception e)
				  	{    
				    	 e.printStackTrace();  
				  	}
				}
				
		  	    Thread.sleep(100); //0.1초를 준다.
			}
			catch(Exception e)
			{
			}
			 
			SaveFileAllProfileBitmap(false); //프로파일 사진 저장 
		}
	};

	public void LoadProfilePictureFast()
	{
		ProfileImageDownLoadFast thread = new ProfileImageDownLoadFast();
		thread.start();		
	}
	public void LoadProfilePictureProperly()
	{
		ProfileImageDownLoadProperly thread = new ProfileImageDownLoadProperly();
		thread.start();		
	}
	
	/**
	 * Synchronous small-picture fetch that returns null on any failure. On Android's main thread
	 * network access throws, which is caught here, so the result there is null.
	 */
	public Bitmap GetFacebookProfilePicture(String id)
	{   
		Bitmap ret = null;
	     
		try
 		{
			URL imgUrl = new URL("https://graph.facebook.com/"+id+"/picture?type=small");
	        URLConnection conn = imgUrl.openConnection();         
	        ret = BitmapFactory.decodeStream(conn.getInputStream());
 		} catch (Exception e) {}

		return ret;		
	}
	
	public void SaveFileAllProfileBitmap(boolean isDefault)
	{
		// Entries without a picture are skipped; each file is named by the Facebook id.
		if(socialList == null || socialList.size() < 1)
			return;
			
		int index = 0;
		
		for(index = 0 ; index < socialList.size() ; index++) 
		{
			if(socialList.get(index).getPicture() != null)
	   			FileManager.BitmapFileSave(socialList.get(index).getPicture(), socialList.get(index).getData().getId(), isDefault);    		
		} 
	}

	public int MakeFacebookLargyPicture_bySocialList(int nIdx)
	{
		// Returns -1 for an index out of range, 0 when a large picture already exists, and 1 when
		// a download thread was started.
		if(nIdx < 0 || nIdx >= socialList.size())
			return -1; 
		
		if(socialList.get(nIdx).getLargyPicture() != null)
			return 0; 
		
		largyProfileDownloadIndex = nIdx;	
		
		ProfileLargyImageDown thread2 = new ProfileLargyImageDown();
		thread2.start();
		
		return 1;
		
	}
	
	 public class ProfileLargyImageDown extends Thread
	 {
			public void run()
			{  
				// Takes the index from the shared field when the thread starts, then fetches a
				// 130x130 picture for that id.
				int nIdx = largyProfileDownloadIndex;
				 
				String id = socialList.get(nIdx).getData().getId();
				Bitmap bmp = null;
				
				try 
				{ 
					URL imgUrl = new URL("https://graph.facebook.com/"+id+"/picture?width=130&height=130");
		            URLConnection conn = imgUrl.openConnection();         
		            bmp = BitmapFactory.decodeStream(conn.getInputStream()); 
		               
		  	    	Thread.sleep(100); //0.1초를 준다.  
				} catch (Exception e) {e.printStackTrace();}
				 
				// Only a decoded bitmap is stored; on failure the entry keeps no large picture.
				if(bmp != null)
					socialList.get(largyProfileDownloadIndex).setLargyPicture(bmp);	
			}
	 };
	 
	  
	/*------------------------------------------------------------
	 * 			                           facebook share message
	 * -----------------------------------------------------------	
	 */
	 
	 private void InitDialog()
	 { 	  
	        // The dialog is bound to the main activity, and its callback uses the current callback
	        // manager.
	        requestDialog = new GameRequestDialog(Applet.mainApp);  
	        requestDialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {

				@Override
				public void onCancel() { 
			
				}

				@Override
				public void onError(FacebookException error) { 
					// Errors show the SDK message; a cancel does nothing.
					if(error != null)
						Toast.makeText(Applet.context, error.getMessage(), Toast.LENGTH_LONG).show(); 
				}

				@Override
				public void onSuccess(GameRequestDialog.Result result) { 
		              if(result != null)
		              {
		            	  // A non-null result resets key input and reports the send according to
		            	  // dialogKind.
		            	  Applet.KeyPressReset();
		            	  PushFacebookMessageResult(result); 
		              }
				}
	        	
	        });
	 }
	 
 	 private void PushFacebookMessageResult(GameRequestDialog.Result result)
	 {
 		List<String> friendList = null;
 		int nSize = 0;
 		String msg = "";
	     // dialogKind is the kind set by myHandler when the dialog was opened.
	     switch(dialogKind)
	     { 
			 case F_DIALOG_REQUEST:
				 friendList = result.getRequestRecipients();
				 if(friendList != null && ((nSize = friendList.size()) > 0))
				 {
					 msg = "선택한 "+nSize+"명에게 게임초대 메세지를 보냈습니다.";
					 Applet.AddNoticeString(msg);
				 }
				 break;
			 case F_DIALOG_GIFT:
				 // Gift results are applied with gold, item and spell from dialogValues[2..4].
				 Applet.socialFriend.gift.ApplyGiftAfter(result.getRequestRecipients(), 
						 								 dialogValues[2], dialogValues[3], dialogValues[4]);
				 
				 friendList = result.getRequestRecipients();
				 if(friendList != null && ((nSize = friendList.size()) > 0))
				 {
					 msg = "선택한 "+nSize+"명에게 게임아이템을 보냈습니다.";
					 Applet.AddNoticeString(msg);
				 }
				 
				 break;
			 case F_DIALOG_BOAST_MAIN:
			 case F_DIALOG_BOAST_NEWJC:
				 // Both boast kinds share this branch. The notice lists the names of recipients
				 // found in socialList, and ids not found are left out.
				 Applet.rankUp.ApplyGiftAfter(result.getRequestRecipients(), 
														 dialogValues[2], dialogValues[3], dialogValues[4]);
				 friendList = result.getRequestRecipients(); 
				 if(friendList != null && ((nSize = friendList.size()) > 0))
				 {
					 msg = "";
					 
					 for(int nT = 0 ; nT < friendList.size() ; nT ++)  
					 {
						int friendIndex = GetFriendIndex_byID(friendList.get(nT));
						if(friendIndex >= 0)					 
							msg += socialList.get(friendIndex).getData().getName() + " ";					 
					 }
					 
					 Applet.AddNoticeString(msg+"님에게 랭킹업 자랑을 했습니다.");
				 }
				 
				 break;
	     } 
	   
	 } 
	   
	 
	 //앱요청 다이얼로그
	 private void DialogAppRequestMessage(ArrayList<String> friendList)
	 {  
		 if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
			
		 // With no friends given, the dialog offers the invite to friends who do not use the app;
		 // otherwise the given ids are set as recipients with the same filter.
		 if(friendList == null || friendList.size() < 1)
		 {  
			 if(requestDialog != null)
			 {		  
				String msg = LanguageGlobal.STR_SRC_ETC_2[56];
				
				GameRequestContent content = new GameRequestContent.Builder()
		            .setTitle(LanguageGlobal.STR_SRC_ETC_2[1])
		            .setMessage(msg)
		            .setFilters(GameRequestContent.Filters.APP_NON_USERS)
		            .build();
				
		       	 requestDialog.show(content); 			
			 }			
		 }
		 else
		 {  
			 if(requestDialog != null)
			 {	    
				 // Copies the ids into a new list for the builder.
				 List<String> fidList = new ArrayList<String>(); 
		         // The selected friends become the recipients.
		         for(int nT = 0 ; nT < friendList.size() ; nT++)
		         {
		        	 fidList.add(friendList.get(nT));
		             
		         } 
		         
				 String msg = LanguageGlobal.STR_SRC_ETC_2[56];
				 
		    	 GameRequestContent content = new GameRequestContent.Builder()
		 	            .setTitle(LanguageGlobal.STR_SRC_ETC_2[1])
		 	            .setMessage(msg)
		 	            .setFilters(GameRequestContent.Filters.APP_NON_USERS)
		 	            .setRecipients(fidList)
		 	            .build();
		    	 
		        requestDialog.show(content); 			
			 }			
		 }
	
	 }
	 
	//앱선물 다이얼로그
	private void DialogAppGiftMessage(ArrayList<String> friendList, int gold, int item, int spell)
	{ 
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
			
		 // With no recipients the gift dialog is not shown at all.
		 if(friendList == null || friendList.size() < 1)
		 {				 
		 }
		 else
		 {			 			
			String msg = M_Compensation.ToString(gold, item, spell, 0); 
			
			// Language 1 puts the label before the reward text, and other languages put it after.
			if(Applet.language == 1)
				msg = LanguageGlobal.STR_SRC_ETC_2[46] + " " + msg;
			else
				msg += " " + LanguageGlobal.STR_SRC_ETC_2[46];
			
	    	 GameRequestContent content = new GameRequestContent.Builder()
		            .setTitle(LanguageGlobal.STR_SRC_ETC_2[55])
		            .setMessage(msg)
		            .setRecipients(friendList)
		            .build();
	    	 
	        requestDialog.show(content); 			
			 			
		 }
	} 
	
	//메인 자랑하기
	private void DialogBoastMessage_Main(ArrayList<String> friendList, int procTo, int procFrom, int gold, int item, int spell)
	{
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
			
		 if(friendList == null || friendList.size() < 1)
		 {				 
		 }
		 else
		 {			 			
			String msg = "";
				
			// Levels are shown one-based and their order depends on language. Example: procFrom 4,
			// procTo 6 give 7, 5 for language 1 and 5, 7 otherwise.
			if(Applet.language == 1)
		   	  msg = String.format(LanguageGlobal.STR_SRC_ETC_2[58], socialList.get(0).getData().getName(),procTo+1, procFrom+1);
	   	     else
	   	  msg = String.format(LanguageGlobal.STR_SRC_ETC_2[58], socialList.get(0).getData().getName(), procFrom+1, procTo+1); 			  		
			
	    	 GameRequestContent content = new GameRequestContent.Builder()
		            .setTitle(LanguageGlobal.STR_SRC_ETC_2[57])
		            .setMessage(msg)
		            .setRecipients(friendList)
		            .build();
	    	 
	        requestDialog.show(content); 			
			 			
		 }
	}
	
	//새로운 대응장 자랑하기
	private void DialogBoastMessage_NewJc(ArrayList<String> friendList, int score, int index, int eventIncident, int gold, int item, int spell)
	{		
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
			
		if(friendList == null || friendList.size() < 1)
		{				 
		}
		else
		{			 			
			String msg = "";
			
			// Finds the event entry by uniq id, then reads the character name of the chosen
			// incident.
			int arrPos = def.newData.GetIndexByUniqId(index);

			NewListCat newListCat = def.newData.newList.get(arrPos);
			
			String myText = newListCat.incidents.get(eventIncident).charName; //그 캐릭터 이름 로드
			
			// The score is shown plus one, and argument order again depends on language.
			if(Applet.language == 1)
			   	  msg = String.format(LanguageGlobal.STR_SRC_ETC_2[59], socialList.get(0).getData().getName(), score+1, myText);
				 else
				  msg = String.format(LanguageGlobal.STR_SRC_ETC_2[59], socialList.get(0).getData().getName(), myText, score+1); 			  		

			
	    	 GameRequestContent content = new GameRequestContent.Builder()
		            .setTitle(LanguageGlobal.STR_SRC_ETC_2[57])
		            .setMessage(msg)
		            .setRecipients(friendList)
		            .build();
	    	 
	        requestDialog.show(content); 			
			 			
		}
	}
	
 

	 public void AppRequestMessage(ArrayList<String> friendList)
	 {
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
		
			// Public entry: checks login, keeps the list by reference for the handler, and posts
			// the request kind.
			dialogList = friendList;
			
 	        Message msg = myHandler.obtainMessage();
		    msg.arg1 = F_DIALOG_REQUEST;
			myHandler.sendMessage(msg);
	 }
	 
	 
	 public void AppGiftMessage(ArrayList<String> friendList, int gold, int item, int spell)
	 {
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
		
			dialogList = friendList;
			
			// Gift values go to slots 2-4, which the handler and the gift result read.
			dialogValues[2] = gold;
			dialogValues[3] = item;
			dialogValues[4] = spell;
			
 	        Message msg = myHandler.obtainMessage();
		    msg.arg1 = F_DIALOG_GIFT;
			myHandler.sendMessage(msg);
	 }
	 
	 
	 public void AppBoastMessage_Main(ArrayList<String> friendList, int procTo, int procFrom, int gold, int item, int spell)
	 {
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
		
			dialogList = friendList;
			
			// Slots 0 and 1 carry the progress pair, and 2-4 the reward.
			dialogValues[0] = procTo;
			dialogValues[1] = procFrom;
			dialogValues[2] = gold;
			dialogValues[3] = item;
			dialogValues[4] = spell;			
			 
 	        Message msg = myHandler.obtainMessage();
		    msg.arg1 = F_DIALOG_BOAST_MAIN;
			myHandler.sendMessage(msg);
	 }
	 
	 
	 public void AppBoastMessage_NewJc(ArrayList<String> friendList, int score, int index, int eventIncident, int gold, int item, int spell)
	 {
		if(!CheckLogin()) //로그인 하지 않으면 나가기
			return;
		 
		dialogList = friendList;
		
		// Slot 5 is used only by the NewJc boast for the incident index.
		dialogValues[0] = score;
		dialogValues[1] = index;
		dialogValues[2] = gold;
		dialogValues[3] = item;
		dialogValues[4] = spell;	
		dialogValues[5] = eventIncident;	
		 
	    Message msg = myHandler.obtainMessage();
	    msg.arg1 = F_DIALOG_BOAST_NEWJC;
		myHandler.sendMessage(msg);
	 }
	 
	
	 
	 
		public void TrackingPurchaseStart(Object obj, String contentType, String contentId, String state)
		{
		}
		
		public void TrackingPurchaseFinish(Object price, String contentType, String contentId, String currency)
		{
			// The price must be a Number; it is logged as a purchase together with the currency,
			// type and id.
			if(price == null)
				return;
			
			Bundle params = new Bundle();
			params.putString("fb_currency", currency);
			params.putString("fb_content_type", contentType);
			params.putString("fb_content_id", contentId); 
 
			/**
			 * 과금동작
			 */
			AppEventsLogger.newLogger(Applet.mainApp).logEvent("fb_mobile_purchase",((Number)price).doubleValue(),params); 
		}
		
		public void TrackingLevel(int level, int param)
		{
			Bundle params = new Bundle();
			// The level is sent as a string parameter.
			params.putString("fb_level", ""+level); 
			
			AppEventsLogger.newLogger(Applet.mainApp).logEvent("fb_mobile_level_achieved", params);
		}
		public void TrackingRewardFinish() 
		{
			Bundle params = new Bundle();
			params.putString("ad_type", "reward");  
			
			// A finished reward ad is logged as an AdClick event with ad_type "reward".
			AppEventsLogger.newLogger(Applet.mainApp).logEvent("AdClick", params);
		}
	     
	   
	 
}
