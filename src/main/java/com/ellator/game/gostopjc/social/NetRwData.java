/*
 * Runs a small fixed-size queue of server requests for the game. Callers enqueue a job kind with
 * up to five numbers and three strings, and NetWorkStart launches a background Process thread that
 * works the queue from its head. For each head job, requestNetWork picks a URL from URLS and
 * builds form fields, SendReceiveNetwork posts them with Apache HttpClient, parse turns the JSON
 * reply into rows with Gson, and ApplyNetWork hands the rows to callbacks on
 * Applet.netManager.facebookCon, Applet.messageBox or netManager. Queue slots, counters and status
 * flags are instance state shared by callers and the worker thread; the scalar counters are stored
 * packed with Applet.cipherKey and must be read through their getters. Static helpers convert
 * loosely typed JSON values and eight-digit year-month-day integers, and Update drives a
 * tick-based state machine for the init job.
 */
package com.ellator.game.gostopjc.social;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.data.NewListCat;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.game.GameNetConnect;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.net.redevilParam;
import com.ellator.game.gostopjc.util.Struct2_StringInt;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class NetRwData
{		
	///////////////////////////////////////////////////////////////////////////////////////////////////////	
	public static final int WORK_SOCIAL_NEWJC_LATEST_INDEX_REQ	= 25;
	public static final int WORK_SOCIAL_NEWJC_INDEX_DATA_REQ		= 26;

	public static final int WORK_SOCIAL_INFO_REG_CHK				= 30;
	public static final int WORK_SOCIAL_INFO_REG_UPDATE			= 31;
	public static final int WORK_SOCIAL_USER_INFO_REQ				= 32;
	public static final int WORK_SOCIAL_USER_STAGES_REQ			= 33;
	public static final int WORK_SOCIAL_FRIEND_DATA_REQ			= 34;
	public static final int WORK_SOCIAL_FRIEND_LIST_UPDATE		= 35;
	public static final int WORK_SOCIAL_STAGE_PART_REQ			= 36;
	public static final int WORK_SOCIAL_STAGE_PART_UPDATE			= 37;
	public static final int WORK_SOCIAL_STAGE_PART_AUTO_UPLOAD	= 38;
	public static final int WORK_SOCIAL_STAGE_FIELD_CNT_REQ		= 39;
	public static final int WORK_SOCIAL_RANK_REQ					= 40;
	public static final int WORK_SOCIAL_RANK_UPDATE				= 41;
	public static final int WORK_SOCIAL_NEWJC_STAGE_PART_REQ		= 42;
	public static final int WORK_SOCIAL_NEWJC_STAGE_PART_UPDATE	= 43;
	

	public static final int WORK_FRIEND_PUSH_SEND					= 45;
	public static final int WORK_FRIENDS_EX_PUSH_SEND				= 46;

	public static final int WORK_FRIEND_GIFT_SEND					= 50;
	public static final int WORK_FRIEND_EX_GIFT_SEND				= 51;
	public static final int WORK_FRIEND_GIFT_REQ					= 52;
	public static final int WORK_FRIEND_GIFT_ACCEPT				= 53;
	public static final int WORK_FRIEND_GIFT_ALL_ACCEPT			= 54;	
	

	/**
	 * Kinds in the 300 range take the user id, social id and name from the job parameters and from
	 * facebookCon's dumy arrays, instead of from the current user.
	 */
	public static final int DUMY_INIT_DATA						= 300;
	public static final int DUMY_INFO_REG_CHK						= 301;
	public static final int DUMY_INFO_REG_UPDATE					= 302;
	public static final int DUMY_STAGE_PART_UPDATE				= 303;


	public static final int WORK_GLOBAL_RANK_REQ					= 80;
	public static final int WORK_GLOBAL_RANK_UPDATE				= 81;
	
	
	/**
	 * Endpoint table indexed by the URL_* constants below. The order of the entries must match
	 * those indices, so an entry inserted in the middle shifts the meaning of every later
	 * constant.
	 */
	private static final String[] URLS = {	"https://gameserver.example:443/service/pushUser/addpro.jsp?",
															"https://gameserver.example:443/service/user/getUserInfo.jsp",
															"https://gameserver.example:443/service/user/setUserInfo.jsp",
															"https://gameserver.example:443/service/emt/saveemt.jsp",															
															"https://gameserver.example:443/service/bbs/mView.jsp?",
															"https://gameserver.example:443/service/bbs/mView1.jsp?",															
															"https://gameserver.example:443/service/user/getUserInfo.jsp?",
															"https://gameserver.example:443/service/user/setUserInfo.jsp?",
															"https://gameserver.example:443/service/moongostop/getEventList.jsp"																													
														};
	/**
	 * Indices into URLS; for example, URL_SOCIAL_GET is 6, the seventh entry.
	 */
	public static final int URL_USER								= 0;
	public static final int URL_GIFT_REQUEST						= 1;
	public static final int URL_GIFT_ACCEPT						= 2;
	public static final int URL_PAY_LOG							= 3;
	public static final int URL_NOTICE_REQUEST					= 4;
	public static final int URL_NOTICE_RECEIVE					= 5;
	public static final int URL_SOCIAL_GET							= 6;
	public static final int URL_SOCIAL_SET						= 7;
	public static final int URL_NEWJC_GET						= 8;
	
	/**
	 * WORK_NONE is both the empty count and index 0, the head slot that requestNetWork and
	 * ApplyNetWork read.
	 */
	public static final int WORK_NONE							= 0;
	public static final int WORK_INIT_DATA						= 1;
	public static final int WORK_PUSH_UPDATE						= 2;
	
	public static final int WORK_GIFTLIST_REQUEST					= 13;
	public static final int WORK_GIFTLIST_ACCEPT					= 14;
	public static final int WORK_GIFTALL_REQUEST					= 15;
	public static final int WORK_GIFTALL_ACCEPT					= 16;	
	
	
	public static final int WORK_RESOURCE_REQ						= 20;
	public static final int WORK_RESOURCE_UPDATE					= 21;
	public static final int WORK_GAME_DATA_REQ					= 22;
	public static final int WORK_GAME_DATA_UPDATE					= 23;

	/**
	 * Values for workState: WorkComplete sets COMPLETE, WorkFail and NetworkFailMessage set FAIL,
	 * and Connect and init reset it to NONE.
	 */
	public static final int WORK_STATE_NONE						= 0;
	public static final int WORK_STATE_RUN						= 1;
	public static final int WORK_STATE_COMPLETE					= 2;
	public static final int WORK_STATE_FAIL						= -1;
	public static final int WORK_STATE_WAIT_RESPONSE				= 3;
	
	/**
	 * Values for process, which only Update consults, and only while the head job is
	 * WORK_INIT_DATA.
	 */
	public static final int WORK_INIT_PROC_DOWNLOAD				= 0;
	public static final int WORK_INIT_PROC_PLATFORM				= 1;
	public static final int WORK_INIT_PROC_DATA					= 2;
	
	/**
	 * Capacity of the job queue. SetNetWork refuses a job once this many are queued, and
	 * DeleteFrontWork clamps the count to one less before shifting.
	 */
	public static final int WORK_STACK_MAXNUM 					= 10;

	/////////////////////////////////////////////////////////////////////////////////////////////
	
	private int noticeRecieveCnt = 0;
	
	private Object tempObj;
	
	/**
	 * Parallel arrays that form the FIFO queue: slot i of each array belongs to the same job, slot
	 * 0 is the head, and workCount tells how many slots are filled.
	 */
	private int [] workKind = new int[WORK_STACK_MAXNUM];	
	private long [] workParam = new long[WORK_STACK_MAXNUM];
	private long [] workParam_2 = new long[WORK_STACK_MAXNUM];
	private long [] workParam_3 = new long[WORK_STACK_MAXNUM];
	private long [] workParam_4 = new long[WORK_STACK_MAXNUM];
	private long [] workParam_5 = new long[WORK_STACK_MAXNUM];
	/**
	 * String arguments of each job. init fills them with empty strings, so a job queued through a
	 * shorter SetNetWork overload finds "" rather than null in the unused ones.
	 */
	private String [] workString = new String[WORK_STACK_MAXNUM];
	private String [] workString_2 = new String[WORK_STACK_MAXNUM];
	private String [] workString_3 = new String[WORK_STACK_MAXNUM];
	

	/////////////////////////////////////////////////////////////
	private int tick;
	
	/**
	 * Held in packed form via ClbUtil.PackValueCipher, so these fields are read and written only
	 * through the Get/Set methods at the end of the class.
	 */
	private int process;
	private int step;
	private int workState;
	private int workCount;
	
	/**
	 * bSuccess is 1 after WorkComplete, -1 after WorkFail, and 0 after init or Connect. bNetRun is
	 * 1 while a worker is active and makes NetWorkStart refuse a second worker.
	 */
	private int bSuccess;
	private int bComplete;
	private int bError;
	private int bNetRun;
	
	private int platformLogin;
	/////////////////////////////////////////////////////////////
	
	
	///////////////////////////////////////////
	ArrayList<redevilParam> sendLists = new ArrayList<redevilParam>();
	/**
	 * The request being built: requestNetWork fills sendUrl and sendLists, and the no-argument
	 * SendReceiveNetwork posts them, so only one request can be built at a time.
	 */
	String sendUrl = "";	
	/**
	 * Time in ms at which CheckMsgRequestTime next queues a gift list request.
	 */
	private long lastMessageRequestTime;
	public static String SPLIT_WORD = ":";

	/**
	 * Value of the "result" field that ApplyNetWork counts as success.
	 */
	public static String SUCCESS_CHK_STR = "ok";
	public static String FAIL_CHK_STR = "no";		
	/**
	 * Sent as the social id when the user has no social list; see GetUserFacebookId.
	 */
	public static String GUEST_STRING = "GUEST";	
	
	/**
	 * Holds the latest URL-encoded value between each encode and the redevilParam added right
	 * after it.
	 */
	private String str;
	///////////////////////////////////////////

	public void initialize()
	{		
		// Clears the platform login flag, empties the queue, then schedules the first gift list
		// poll 30 minutes ahead.
		SetPlatformLogin(0);	
		init();
		SetAfterMsgRequestTime();
	}
	
	/**
	 * Resets the whole queue and every status flag. It is synchronized like SetNetWork and
	 * DeleteFrontWork, so a reset never interleaves with an enqueue or a shift.
	 */
	public synchronized void init()
	{				
		ChangeProcess(WORK_INIT_PROC_DOWNLOAD);
		SetWorkState(WORK_STATE_NONE);
		SetWorkCount(WORK_NONE);
	
		// Numeric slots are zeroed through ClbUtil with the cipher key, the same helper family
		// that packs the scalar counters.
		ClbUtil.PackCipherIntArrayMemset(Applet.cipherKey, workKind, 0, 0, workKind.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.cipherKey, workParam, 0, 0, workParam.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.cipherKey, workParam_2, 0, 0, workParam_2.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.cipherKey, workParam_3, 0, 0, workParam_3.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.cipherKey, workParam_4, 0, 0, workParam_4.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.cipherKey, workParam_5, 0, 0, workParam_5.length);
		for(int i = 0; i < WORK_STACK_MAXNUM; i ++) {
			workString[i] = "";
			workString_2[i] = "";
			workString_3[i] = "";
		}
		
		SetComplete(0);
		SetSuccess(0);
		SetError(0);
		SetNetRun(0);
	
	}
	

	public void SetNetWorkZero(int kind, long p1, long p2, long p3, long p4, long p5)
	{
		// Discards every pending job and queues this one alone, with an empty first string.
		SetNetWorkZero(kind, p1, p2, p3, p4, p5, "");
	}
	
	public void SetNetWorkZero(int kind, long p1, long p2, long p3, long p4, long p5, String str)
	{
		// init clears the count and the run flag, so SetNetWork below writes slot 0. If
		// CheckNetWork rejects the job, the queue stays empty.
		init();
		SetNetWork(kind, p1, p2, p3, p4, p5, str);
	}
	
	/**
	 * Gatekeeper used by SetNetWork and NetWorkStart. Kinds of 30 or more require
	 * facebookCon.CheckLogin(). Among lower kinds, the resource and game-data kinds require a
	 * unique number of at least 1000, and ApplyNetWork stores a unique number only from an init
	 * reply above 1000.
	 */
	public boolean CheckNetWork(int kind, long p1, long p2)
	{
		if(kind >= WORK_SOCIAL_INFO_REG_CHK) {
			if(!Applet.netManager.facebookCon.CheckLogin()) return false;
		} else {		
			if(kind == WORK_RESOURCE_REQ || kind == WORK_RESOURCE_UPDATE ||
				kind == WORK_GAME_DATA_REQ || kind == WORK_GAME_DATA_UPDATE ||
				kind == WORK_GLOBAL_RANK_REQ || kind == WORK_GLOBAL_RANK_UPDATE) {
				if(Applet.userData.GetUniqueNum() < 1000) return false;
			}
		}
		
		return true;
	}
	
	/**
	 * The overloads fill the missing strings with empty strings, and all of them end in the
	 * nine-argument SetNetWork.
	 */
	public void SetNetWork(int kind, long p1, long p2, long p3, long p4, long p5)
	{
		SetNetWork(kind, p1, p2, p3, p4, p5, "", "");
	}
	public void SetNetWork(int kind, long p1, long p2, long p3, long p4, long p5, String str)
	{
		SetNetWork(kind, p1, p2, p3, p4, p5, str, "");
	}
	public void SetNetWork(int kind, long p1, long p2, long p3, long p4, long p5, String str, String str2)
	{
		SetNetWork(kind, p1, p2, p3, p4, p5, str, str2, "");
	}	
	/**
	 * Appends a job at the tail. It is dropped silently if CheckNetWork rejects it or the queue
	 * already holds WORK_STACK_MAXNUM jobs. An empty queue with no worker running is re-initialised
	 * first, which also resets process, state and the complete, success, error and run flags; a
	 * running worker takes the job itself.
	 */
	public synchronized void SetNetWork(int kind, long p1, long p2, long p3, long p4, long p5, String str, String str2, String str3)
	{
		if(!CheckNetWork(kind, p1, p2)) return;
		
		int index = GetWorkCount();
		
		// Example: with count 0 and no worker, state is reset and the job lands in slot 0. With
		// count 3 and a worker running, the job lands in slot 3 and is sent after the three ahead
		// of it.
		if(index == WORK_NONE && GetNetRun() == 0) init();
		else if(index >= WORK_STACK_MAXNUM) return;
				
		workKind[index] = kind;
		workParam[index] = p1;
		workParam_2[index] = p2;
		workParam_3[index] = p3;
		workParam_4[index] = p4;
		workParam_5[index] = p5;
		workString[index] = str;
		workString_2[index] = str2;
		workString_3[index] = str3;
					
		AddWorkCount(1);
	}	
	
	/**
	 * Removes the head job after the worker has run it, shifting every later slot down by one.
	 * Returns whether any jobs remain.
	 */
	public synchronized boolean DeleteFrontWork()
	{
		// With 10 jobs, the copies below would read index 10, past the end of each array. The
		// count is therefore cut to 9 first, which drops the last job.
		if(GetWorkCount() >= WORK_STACK_MAXNUM) {
			SetWorkCount(WORK_STACK_MAXNUM - 1); //safety
		}

		if(GetWorkCount() > WORK_NONE) {
			// Copying count elements from index 1 moves slots 1..count into 0..count-1. For
			// example, count 3 moves slots 1 to 3 down, slot 3 holding a leftover from an earlier
			// job, and the count then drops to 2.
			System.arraycopy(workKind, 1, workKind, 0, GetWorkCount());
			System.arraycopy(workParam, 1, workParam, 0, GetWorkCount());
			System.arraycopy(workParam_2, 1, workParam_2, 0, GetWorkCount());
			System.arraycopy(workParam_3, 1, workParam_3, 0, GetWorkCount());
			System.arraycopy(workParam_4, 1, workParam_4, 0, GetWorkCount());
			System.arraycopy(workParam_5, 1, workParam_5, 0, GetWorkCount());
			System.arraycopy(workString, 1, workString, 0, GetWorkCount());
			System.arraycopy(workString_2, 1, workString_2, 0, GetWorkCount());
			System.arraycopy(workString_3, 1, workString_3, 0, GetWorkCount());
			AddWorkCount(-1); //refresh	
		} 
				
		if(GetWorkCount() < 0) { //safety
			SetWorkCount(WORK_NONE);
		}
		
		return GetWorkCount() != 0;
	}
	
	/**
	 * Starts a worker for the queued jobs unless one is already running or the head job fails
	 * CheckNetWork. Connect raises the run flag before the thread starts, so a second call made
	 * meanwhile returns at the GetNetRun check.
	 */
	public synchronized void NetWorkStart()
	{
		if(GetWorkCount() > 0 && GetWorkCount() < WORK_STACK_MAXNUM) { //safety
			if(!CheckNetWork(workKind[WORK_NONE], workParam[WORK_NONE], workParam_2[WORK_NONE])) return;
			if(GetNetRun() == 1) return;
			
			Connect();			
			// The thread works the queue on its own. Callers learn results from the callbacks that
			// ApplyNetWork invokes, and from GetComplete once the queue has emptied.
			new Process().start();
		}
	}	
	
	
	/**
	 * Worker thread: after a 200 ms pause, it repeatedly sends the head job and then removes it,
	 * with 100 ms between jobs, until the count reaches zero.
	 */
	public class Process extends Thread
	{		
		@Override
		public void run()
		{
			try{
				Thread.sleep(200);
			}catch(Exception e) { e.printStackTrace(); }
			
			try{
				while(GetWorkCount() > 0) 
				{
					// The boolean result is not used. A job is removed whether it succeeded or
					// not, so failed requests are not retried.
					requestNetWork();	
					DeleteFrontWork();
					Thread.sleep(100);
				}				
			} catch(Exception e) {
				// An exception from the loop, such as an interrupted sleep, records error -2 and
				// drops every pending job.
				NetworkFailMessage(-2);
				synchronized(NetRwData.this) { SetWorkCount(WORK_NONE); }
			} finally {
				Close();
			}
			
			// init clears the queue and the run flag, so NetWorkStart works again. SetComplete(1)
			// must come after it, because init resets complete to 0. A job queued after the loop's
			// last check is handed to a new worker instead.
			synchronized(NetRwData.this) {
				if(GetWorkCount() > 0) {
					new Process().start();
					return;
				}
				init();
				SetComplete(1);
			}
			Close();
		}
	}


	/**
	 * Reads the slot at index GetWorkCount(), the first slot after the queued jobs. Since
	 * CheckResoueceDownLoad returns true, process is left unchanged.
	 */
	public void PrepareWork()
	{
		int index = GetWorkCount();
		if(workKind[index] == WORK_INIT_DATA) {			
			if(!CheckResoueceDownLoad()) {
				SetProcess(WORK_INIT_PROC_PLATFORM);
			}
		}
	}

	/**
	 * Switching process also restarts the step at 0 and the tick count, so each phase of Update
	 * times itself from zero.
	 */
	public void ChangeProcess(int proc)
	{
		SetProcess(proc);
		ChangeStep(0);
	}		

	public void ChangeStep(int st)
	{
		SetStep(st);
		tick = 0;
	}
	
	/**
	 * Marks a finished, successful job: complete 1, success 1, run flag off and state COMPLETE.
	 * Update calls it at the end of the init phases.
	 */
	public void WorkComplete()
	{
		SetComplete(1);
		SetSuccess(1);
		SetNetRun(0);
		SetWorkState(WORK_STATE_COMPLETE);
		Close();
	}
	
	/**
	 * Failure counterpart of WorkComplete: success -1, state FAIL and the given error code.
	 */
	public void WorkFail(int error)
	{
		SetComplete(1);
		SetSuccess(-1);
		SetNetRun(0);
		SetWorkState(WORK_STATE_FAIL);
		SetError(error);
		Close();
	}
	
	public void SetAfterMsgRequestTime()
	{
		// 30 * 60 * 1000 = 1,800,000 ms, so the next gift list poll is due 30 minutes from now.
		lastMessageRequestTime = ClbUtil.CurrentTimeMs() + 30 * 60 * 1000;
	}	
	
	/**
	 * Meant to be polled. Once the poll is due, it reschedules first, so the poll fires at most
	 * once per 30 minutes. It then queues and starts a gift list request on
	 * Applet.netManager.netData and returns true.
	 */
	public boolean CheckMsgRequestTime()
	{
		long curTime = ClbUtil.CurrentTimeMs();
		if(curTime >= lastMessageRequestTime) {
			SetAfterMsgRequestTime();
			Applet.netManager.netData.SetNetWork(WORK_GIFTLIST_REQUEST, 0, 0, 0, 0, 0);
			Applet.netManager.netData.NetWorkStart();			
			return true;
		}
		return false;
	}
	
	/**
	 * Records a failure without touching the complete or run flags; the worker passes -2 and
	 * ApplyNetWork passes -3.
	 */
	void NetworkFailMessage(int err)
	{
		SetWorkState(WORK_STATE_FAIL);
		SetError(err);
	}
	/////////////////////////////////////////////////////////////////////////////////////////
	
	
	///////////////////////////////////////////////////////////////////////////////////////
	public void Connect()
	{
		// Clears the result flags and raises the run flag before a worker starts, which is what
		// makes NetWorkStart refuse a second start.
		SetComplete(0);
		SetSuccess(0);
		SetError(0);
		SetNetRun(1);
		SetWorkState(WORK_STATE_NONE);
	}
	
	
	/**
	 * Builds the request for the head job (slot 0) into sendUrl and sendLists, sends it, parses
	 * the JSON reply and passes the rows to ApplyNetWork. Jobs whose preconditions fail, and
	 * unknown kinds, return false without contacting the server. Any exception is swallowed and
	 * also yields false.
	 */
	public boolean requestNetWork() {		
		// sendLists is shared with SendReceiveNetwork and must start empty for each job; otherwise
		// fields from the previous job would be posted again.
		sendLists.clear();
		
		try {
			//execute
			switch(workKind[WORK_NONE]) {
			case WORK_INIT_DATA:
				{	
					sendUrl = URLS[URL_USER];				
					
					String pushId = Applet.mainApp.GetGmailAccount(0); //id
					String psd = Applet.mainApp.GetUniquePhoneId();
					String language = Applet.mainApp.GetLocationLanguage(); //location language
					// The locale code "kr" is replaced with "ko" before being stored and sent.
					if("kr".equals(language)) language = "ko";
					
					// Values of two characters or fewer count as unset, so the stored push id and
					// id from earlier runs are kept.
					if(mainActivity.gcmId.length() > 2)
						Applet.userData.pushId = mainActivity.gcmId;
					
					if(pushId.length() > 2)
						Applet.userData.id = pushId;
					if(language != null && language.length() > 1) {
						Applet.userData.lang = language;
					}
					
					// No request is sent when both the account and the phone id are shorter than
					// three characters. An empty account with a long phone id still proceeds.
					if(pushId.length() < 3 && psd.length() < 3) return false;					
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", "init"));
					sendLists.add(new redevilParam("emailaddr", Applet.userData.id));
					sendLists.add(new redevilParam("phoneid", psd));
					sendLists.add(new redevilParam("pushid", Applet.userData.pushId));
					sendLists.add(new redevilParam("language", Applet.userData.lang));
					sendLists.add(new redevilParam("pushyn", "Y"));
				}
				break;
				
			case WORK_PUSH_UPDATE:
				{
					sendUrl = URLS[URL_USER];
					
					// The push id comes from the job's first string, not from stored user data.
					String pushId = workString[WORK_NONE]; //push_id
					String psd = Applet.mainApp.GetUniquePhoneId();
					if(pushId == null) return false;
					if(pushId.length() < 3) return false;
					// Proceeds if either the stored id or the phone id has at least three
					// characters.
					if(Applet.userData.id.length() < 3 && psd.length() < 3) return false; //id or psd		
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", "pushupdate"));
					sendLists.add(new redevilParam("pushid", pushId));
					sendLists.add(new redevilParam("emailaddr", Applet.userData.id));
					sendLists.add(new redevilParam("phoneid", psd));
					sendLists.add(new redevilParam("language", Applet.userData.lang));
					sendLists.add(new redevilParam("pushyn", "Y"));
				}
				break;
				
			case WORK_GIFTLIST_REQUEST:
			case WORK_GIFTALL_REQUEST:
				{
					sendUrl = URLS[URL_GIFT_REQUEST];				
					// One case serves both kinds and only the type field differs. ApplyNetWork
					// uses the same kind to pick the count value it stores with each gift.
					String type = workKind[WORK_NONE] == WORK_GIFTALL_REQUEST ? "giftbox_all" : "giftbox";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					// The unique number is truncated to int for the form.
					String userid = Integer.toString((int)Applet.userData.GetUniqueNum());  //get uniquenum
					sendLists.add(new redevilParam("userid", userid));
				}				
				break;

			case WORK_GIFTLIST_ACCEPT:
			case WORK_GIFTALL_ACCEPT:
				{
					sendUrl = URLS[URL_GIFT_ACCEPT];
					String type = workKind[WORK_NONE] == WORK_GIFTALL_ACCEPT ? "giftbox_all" : "giftbox";
					// The gift sequence travels in workParam_5, and ApplyNetWork reads the same
					// slot to apply the accepted gift.
					String seq = Integer.toString((int)workParam_5[WORK_NONE]); //seq
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type)); 
					String userid = Integer.toString((int)Applet.userData.GetUniqueNum());  //get uniquenum
					sendLists.add(new redevilParam("userid", userid));
					sendLists.add(new redevilParam("seq", seq));					
				}								
				break;
				
			// These kinds add no fields here, and ApplyNetWork does nothing for them.
			case WORK_RESOURCE_REQ:
			case WORK_RESOURCE_UPDATE:
				{
				}
				break;
				
			case WORK_GAME_DATA_REQ:
				{
					// This case and the social cases below start the form with appid, type, userid
					// and userfbid. The type value differs per kind, and any further fields come
					// from the job slots.
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "12";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));										
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				}
				break;		
			
			case WORK_GAME_DATA_UPDATE:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "13";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					sendLists.add(new redevilParam("etcinfo", workString[WORK_NONE]));
					// etcinfo is the job's first string, and rankcnt is workParam_5 cast to int.
					sendLists.add(new redevilParam("rankcnt", Integer.toString((int)workParam_5[WORK_NONE])));
				}
				break;
			case WORK_SOCIAL_NEWJC_LATEST_INDEX_REQ:
				{
					sendUrl = URLS[URL_NEWJC_GET];
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", "55"));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				}
				break;
			case WORK_SOCIAL_NEWJC_INDEX_DATA_REQ:
				{
					sendUrl = URLS[URL_NEWJC_GET];
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));			
					sendLists.add(new redevilParam("type", "56"));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					// idx is workParam. workParam_2 is not sent, but it tells ApplyNetWork which
					// callback receives the reply.
					sendLists.add(new redevilParam("idx", Integer.toString((int)workParam[WORK_NONE])));
				}
				break;
				
			//facebook only
			case WORK_SOCIAL_INFO_REG_CHK:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "20";
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));		
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				}
				break;
			case WORK_SOCIAL_INFO_REG_UPDATE:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "21";
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));				
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));	
					// Entry 0 of socialList is taken as the current user, as in GetUserFacebookId.
					// An empty list throws here, and the outer catch returns false without
					// sending.
					sendLists.add(new redevilParam("userfbimgurl", Applet.netManager.facebookCon.socialList.get(0).getData().getPicture().getData().getUrl()));
					try
					{
						String name = Applet.netManager.facebookCon.socialList.get(0).getData().getName();
						// The name is percent-encoded here and again by UrlEncodedFormEntity when
						// posted, so after the server decodes the form it still holds the
						// once-encoded text.
						str = URLEncoder.encode(name, "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("userfbnn", str));
				}
				break;			
			case WORK_SOCIAL_USER_INFO_REQ: 
			case WORK_SOCIAL_USER_STAGES_REQ:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = (workKind[WORK_NONE] == WORK_SOCIAL_USER_INFO_REQ) ? "22" : "23";					
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				}
				break;				
			case WORK_SOCIAL_FRIEND_DATA_REQ:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "30";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));						
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				} 
				break;
			case WORK_SOCIAL_FRIEND_LIST_UPDATE:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "32";

					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					sendLists.add(new redevilParam("friends", workString[WORK_NONE]));
				}
				break;				
			case WORK_SOCIAL_STAGE_PART_REQ:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "33";						
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					// stgpos is workParam truncated to int.
					sendLists.add(new redevilParam("stgpos", Integer.toString((int)workParam[WORK_NONE])));		
				}
				break;
			case WORK_SOCIAL_STAGE_PART_UPDATE: //stagePart
			case WORK_SOCIAL_STAGE_PART_AUTO_UPLOAD:
				{				
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "34";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));					
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					sendLists.add(new redevilParam("stgpos", Integer.toString((int)workParam[WORK_NONE])));
					sendLists.add(new redevilParam("stgvalue", Integer.toString((int)workParam_2[WORK_NONE])));
					// Only the manual update lets workParam_3 choose the flag: 0 sends "Y" and any
					// other value sends "N". The auto upload always sends "N".
					if(workKind[WORK_NONE] == WORK_SOCIAL_STAGE_PART_UPDATE)
						sendLists.add(new redevilParam("fcstgyn", workParam_3[WORK_NONE] == 0 ? "Y" : "N"));
					else sendLists.add(new redevilParam("fcstgyn", "N"));
				}
				break;
			case WORK_SOCIAL_STAGE_FIELD_CNT_REQ:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "35";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				}
				break;
			case WORK_SOCIAL_RANK_REQ:
			case WORK_SOCIAL_RANK_UPDATE:
				{
				}
				break;
				
			case WORK_SOCIAL_NEWJC_STAGE_PART_REQ:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "51";						
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					// The stage key joins two parameters with an underscore; for example, 3 and 7
					// give "3_7". ApplyNetWork splits the reply's STGPOS back into current and max
					// at the same character.
					String stgid = workParam[WORK_NONE] + "_" + workParam_2[WORK_NONE];
					sendLists.add(new redevilParam("stgpos", stgid));		
				}
				break;
				
				
			case WORK_SOCIAL_NEWJC_STAGE_PART_UPDATE:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "50";						
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					String stgid = workParam[WORK_NONE] + "_" + workParam_2[WORK_NONE];
					sendLists.add(new redevilParam("stgpos", stgid));
					// The score for this kind travels in workParam_5, not in workParam_2 as it
					// does for WORK_SOCIAL_STAGE_PART_UPDATE.
					sendLists.add(new redevilParam("stgvalue", Integer.toString((int)workParam_5[WORK_NONE])));			
				}
				break;
				
			case DUMY_INFO_REG_CHK:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "20";
				
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));				
					sendLists.add(new redevilParam("type", type));
					// The 300-range kinds take the user id from workParam_2 and the social id from
					// the job's first string, instead of from the current user.
					sendLists.add(new redevilParam("userid", Integer.toString((int)workParam_2[WORK_NONE])));
					sendLists.add(new redevilParam("userfbid", workString[WORK_NONE]));
				}
				break;
			case DUMY_INFO_REG_UPDATE:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "21";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)workParam_2[WORK_NONE])));
					sendLists.add(new redevilParam("userfbid", workString[WORK_NONE]));			
					sendLists.add(new redevilParam("userfbimgurl", Applet.netManager.facebookCon.dumy_url));	
					try
					{
						// workParam selects the name from facebookCon.dumy_name.
						String name = Applet.netManager.facebookCon.dumy_name[(int)workParam[WORK_NONE]];
						str = URLEncoder.encode(name, "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("userfbnn", str));					
				}
				break;
			case WORK_FRIEND_PUSH_SEND:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "70";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					
					// workParam is an index into facebookCon.socialList that names the recipient.
					// A bad index throws, and the outer catch returns false without sending.
					int index = (int)workParam[WORK_NONE];
					sendLists.add(new redevilParam("tofbid", Applet.netManager.facebookCon.socialList.get(index).getData().getId()));
										
					try
					{						
						str = URLEncoder.encode(workString_2[WORK_NONE], "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("title", str));
					try
					{						
						str = URLEncoder.encode(workString_3[WORK_NONE], "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("body", str));					
				}
				break;	
				
				
			case WORK_FRIENDS_EX_PUSH_SEND:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "71";
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					
					// The recipients arrive already joined in the first string and are sent
					// without percent-encoding, unlike title and body.
					sendLists.add(new redevilParam("tofbids", workString[WORK_NONE]));
										
					try
					{						
						str = URLEncoder.encode(workString_2[WORK_NONE], "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("title", str));
					try
					{						
						str = URLEncoder.encode(workString_3[WORK_NONE], "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("body", str));					
				}
				break;
				
				
			case WORK_FRIEND_GIFT_SEND: 
				{					
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "60";
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					
					// Same recipient lookup as the push case. The gift fields come from
					// workParam_2 to workParam_4, and the extra text is the first string.
					int index = (int)workParam[WORK_NONE];
					sendLists.add(new redevilParam("tofbid", Applet.netManager.facebookCon.socialList.get(index).getData().getId()));
					sendLists.add(new redevilParam("giftkind", Integer.toString((int)workParam_2[WORK_NONE])));
					sendLists.add(new redevilParam("giftparam", Integer.toString((int)workParam_3[WORK_NONE])));
					sendLists.add(new redevilParam("giftcnt", Integer.toString((int)workParam_4[WORK_NONE])));
					try
					{
						str = URLEncoder.encode(workString[WORK_NONE], "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("giftetc", str));					
				}
				break;			
				
			case WORK_FRIEND_EX_GIFT_SEND:
				{					
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "61";
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					
					// Several recipients are passed in workString_2, while workString still
					// carries the extra text.
					sendLists.add(new redevilParam("tofbids", workString_2[WORK_NONE]));
					sendLists.add(new redevilParam("giftkind", Integer.toString((int)workParam_2[WORK_NONE])));
					sendLists.add(new redevilParam("giftparam", Integer.toString((int)workParam_3[WORK_NONE])));
					sendLists.add(new redevilParam("giftcnt", Integer.toString((int)workParam_4[WORK_NONE])));
					try
					{
						str = URLEncoder.encode(workString[WORK_NONE], "UTF-8");
					} catch (Exception exe) { exe.toString(); }
					sendLists.add(new redevilParam("giftetc", str));					
				}
				break;
				
			case WORK_FRIEND_GIFT_REQ:
				{
					sendUrl = URLS[URL_SOCIAL_GET];
					String type = "65";						
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
				}
				break;
				
			case WORK_FRIEND_GIFT_ACCEPT:
				{
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "66";					
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));
					// For a friend gift accept, the seq is in workParam, unlike the gift-box
					// accept, which uses workParam_5.
					sendLists.add(new redevilParam("seq", Integer.toString((int)workParam[WORK_NONE])));					
				}				
				break;
				
			case WORK_FRIEND_GIFT_ALL_ACCEPT:
				{					
					sendUrl = URLS[URL_SOCIAL_SET];
					String type = "67";
										
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("type", type));					
					sendLists.add(new redevilParam("userid", Integer.toString((int)Applet.userData.GetUniqueNum())));
					sendLists.add(new redevilParam("userfbid", GetUserFacebookId()));					
				}
				break;	
			case DUMY_STAGE_PART_UPDATE:
			{
				sendUrl = URLS[URL_SOCIAL_SET];
				String type = "34";
					
				sendLists.add(new redevilParam("appid", GameNetConnect.AppID));					
				sendLists.add(new redevilParam("type", type));
				// The user id, social id, stage and score all come from the job slots, and the
				// flag is fixed at "Y".
				sendLists.add(new redevilParam("userid", Integer.toString((int)workParam_2[WORK_NONE])));
				sendLists.add(new redevilParam("userfbid", workString[WORK_NONE]));
				sendLists.add(new redevilParam("stgpos", Integer.toString((int)workParam_3[WORK_NONE])));
				sendLists.add(new redevilParam("stgvalue", Integer.toString((int)workParam_4[WORK_NONE])));
				sendLists.add(new redevilParam("fcstgyn", "Y"));
			}
			break;
			case DUMY_INIT_DATA:
				{	
					sendUrl = URLS[URL_USER];				
										
					// Builds a numbered id from workParam plus one and the account; for example,
					// workParam 0 gives "1_" followed by the account. It is sent as both pushid
					// and emailaddr.
					String pushId = ""+(workParam[WORK_NONE]+1) + "_" + Applet.mainApp.GetGmailAccount(0);
					
					sendLists.add(new redevilParam("appid", GameNetConnect.AppID));
					sendLists.add(new redevilParam("pushid", pushId));
					sendLists.add(new redevilParam("pushyn", "Y"));
					sendLists.add(new redevilParam("emailaddr", pushId));
					sendLists.add(new redevilParam("language", "ko"));
				}
				break;					
				
			case WORK_GLOBAL_RANK_REQ:
			case WORK_GLOBAL_RANK_UPDATE:
				{
					
				}
				break;

			// Unknown kinds return before anything is sent.
			default:
				return false;
			}
			
		
			// SendReceiveNetwork returns an empty string on any transport error. Gson yields null
			// for it, so such a job ends here with false and no callback.
			String reslutStr = SendReceiveNetwork();
			ArrayList arrayList = null;
			try {
				arrayList = parse(reslutStr);		
			} catch (Exception e) {		
				e.printStackTrace();
				arrayList = null;
			}			
					
			if (arrayList != null) return ApplyNetWork(arrayList);
					
		} catch(Exception e2) {e2.toString(); }		

		return false;
	}

	
	/**
	 * Parses through float so that numbers Gson delivered as doubles, whose text looks like "3.0",
	 * still convert. The cast truncates toward zero: "3.9" gives 3 and "-2.5" gives -2. Null,
	 * empty or unparseable input gives 0.
	 */
	public static int ConvertIntFromFloatObject(Object objValue)
	{
		if(objValue == null) return 0;
		String temp = objValue.toString();
		if(temp == null) return 0;
		if(temp.length() > 0) {
			try
			{
				float tmpf = Float.parseFloat(temp);
				return (int)tmpf;		
			} catch (Exception e) {}
		}
		return 0;
	}
	
	/**
	 * Long counterpart of ConvertIntFromFloatObject, with the same float parsing, truncation and 0
	 * for null, empty or unparseable input.
	 */
	public static long ConvertLongFromFloatObject(Object objValue)
	{
		if(objValue == null) return 0;
		String temp = objValue.toString();
		if(temp == null) return 0;
		if(temp.length() > 0) {
			try
			{
				float tmpf = Float.parseFloat(temp);
				return (long)tmpf;		
			} catch (Exception e) {}
		}
		return 0;
	}	
	
	/**
	 * Strict integer parse: "12" gives 12, but "3.0" or "" give 0, so numeric JSON values need the
	 * float variant.
	 */
	public static int ConvertIntFromObject(Object objValue)
	{
		if(objValue == null) return 0;
		String temp = objValue.toString();
		if(temp == null) return 0;
		if(temp.length() > 0) {
			try
			{				
				return Integer.parseInt(temp);		
			} catch (Exception e) {}
		}
		return 0;
	}	
	
	/**
	 * Turns text that starts with a yyyy-MM-dd date into an eight-digit int by keeping the first
	 * 10 characters and removing the dashes; for example, "1111-22-33 44" gives 11112233. Fewer
	 * than 10 characters, null, or non-digit text give 0.
	 */
	public static int ReturnYMSFromDateString(String dateString)
	{
		if(dateString == null) return 0;
		if(dateString.length() < 10) return 0;
		
		try
		{
			String reslutString = dateString.substring(0, 10);
			reslutString = reslutString.replace("-", "");
			return ConvertIntFromObject(reslutString);
		} catch (Exception e) { }
		
		
		return 0;
	}
		
	/**
	 * Inverse of ReturnYMSFromDateString for eight-digit values, without zero padding: 12345678
	 * gives "1234-56-78" and 12340506 gives "1234-5-6". Anything outside 10000000..99999999 gives
	 * an empty string.
	 */
	public static String GetDateStringFromYMS(int yms)
	{
		if(yms < 10000000 || yms >= 100000000) return "";
		try
		{
			int y = yms / 100 / 100;
			int m = yms / 100 % 100;
			int s = yms % 100;
			
			return "" + y + "-" + m + "-" + s;
			
		} catch (Exception e) { }
		
		return "";
	}
	
	/**
	 * Moves today by dateCnt days with the calendar, which handles month and year roll-over, then
	 * reduces the formatted time to an eight-digit value. A negative dateCnt moves back.
	 */
	public static int AddYMSFromCurrentDate(int dateCnt)
	{
		GregorianCalendar pDateTemp = new GregorianCalendar(Locale.KOREA);
		pDateTemp.setTime(new Date());		
		pDateTemp.add(Calendar.DAY_OF_YEAR, dateCnt);
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String tmp = fm.format(pDateTemp.getTime());
		
		return ReturnYMSFromDateString(tmp);
	}
	
	/**
	 * Today as an eight-digit value, produced by the same formatting and reduction path.
	 */
	public static int GetCurrentYMS()
	{
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		String tmp = fm.format(new Date());
		
		return ReturnYMSFromDateString(tmp);
	}
	
	/**
	 * Whole days between two eight-digit values. Both are turned back into text and parsed with
	 * SimpleDateFormat; the millisecond difference is divided by 86,400,000, truncating, and then
	 * passed through cons.ABS. Either value out of range, or a parse failure, gives 0.
	 */
	public static int GetDaysFrom2YMS(int st, int ed)
	{
		if(st < 10000000 || st >= 100000000) return 0;
		if(ed < 10000000 || ed >= 100000000) return 0;
		long t = 0;
		
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	
			Date beginDate = formatter
			        .parse(GetDateStringFromYMS(st));
	
			Date endDate = formatter
			        .parse(GetDateStringFromYMS(ed));
	
			t = (endDate.getTime() - beginDate.getTime())
			        / (24L * 3600L * 1000L);
		
		} catch(ParseException e) { }
		
		return (int)cons.ABS(t);
	}
	
	/**
	 * Days between today and ed, computed by GetDaysFrom2YMS.
	 */
	public static int GetDaysFromCurrentAndYMS(int ed)
	{
		int st = GetCurrentYMS();
		
		return GetDaysFrom2YMS(st, ed);
		
	}
	
	/**
	 * Returns the id of socialList entry 0, which this class treats as the user throughout, or
	 * GUEST_STRING when the list is null or empty.
	 */
	public String GetUserFacebookId()
	{
		if(Applet.netManager.facebookCon.socialList == null ||
			Applet.netManager.facebookCon.socialList.size() == 0) {
			return GUEST_STRING;
		}
		
		return Applet.netManager.facebookCon.socialList.get(0).getData().getId();
	}
	
	
	/**
	 * Reads one Calendar field of the current time, such as Calendar.MONTH, and returns -1 if the
	 * field index is rejected.
	 */
	public static int GetCurDate(int index)
	{
		try {
			Calendar pCur = Calendar.getInstance();
			return pCur.get(index);
		} catch (Exception ex) { return -1; }		
	}
	
	/**
	 * Applies a parsed reply for the head job kind by forwarding values to facebookCon, messageBox
	 * or netManager callbacks. Rows are Gson maps whose keys are lower- or upper-case depending on
	 * the endpoint. Any exception, such as a missing key being dereferenced or a wrong cast, is
	 * reported as error -3. Every path returns false, and requestNetWork passes that value on.
	 */
	public boolean ApplyNetWork(ArrayList arrayList)
	{
		try {
		switch(workKind[WORK_NONE]) {
		case WORK_INIT_DATA:
			{	
				String pushId;
				long uniqueNum;
				int tmpInt;

				Object obj = arrayList.get(0);
				LinkedTreeMap<String, String> newMap = (LinkedTreeMap)obj;
				if(newMap.containsKey("user_id")) {
					pushId = newMap.get("push_id");
					tmpInt = Integer.parseInt(newMap.get("user_id"));
					uniqueNum = tmpInt;
					
					// A user_id above 1000 counts as success. It is stored and saved only when it
					// changes, and CheckNetWork later requires it to be at least 1000 for the
					// game-data kinds.
					if(uniqueNum > 1000) { //success
						if(uniqueNum != Applet.userData.GetUniqueNum())
						{							
							Applet.userData.SetUniqueNum(uniqueNum);
							Applet.SaveFile(10, 0, 0);
						}		
												
						// The push_id echoed by the server goes to the registration-finish
						// callback on netManager.
						Applet.netManager.GcmRegistFinish(pushId);		
						return false;
					}
				}
			}
			break;
		case WORK_PUSH_UPDATE:
			{	
				String pushId;

				Object obj = arrayList.get(0);
				LinkedTreeMap<String, String> newMap = (LinkedTreeMap)obj;
				if(newMap.containsKey("user_id")) {
					pushId = newMap.get("push_id");
					
					Applet.netManager.GcmResponse_PushUpdate(pushId);	
					return false;					
				}
			}
			break;
		case WORK_GIFTLIST_REQUEST:
		case WORK_GIFTALL_REQUEST:
			{
				// Count value stored with each gift: 0 for the all-gifts request and 1 for the
				// plain list.
				int cnt = (workKind[WORK_NONE] == WORK_GIFTALL_REQUEST ? 0 : 1);
				
				int uCnt;
				int seq;
				
				int event_type;
				int gift_type;
				int gift_value2;
				int gift_value;
				String send_id;
				String str;
				
				uCnt = arrayList.size();
				// Replies with no rows, or with 1000 or more rows, are ignored entirely, and no
				// refresh follows.
				if(uCnt <= 0 || uCnt >= 1000) return false; //safety
				
				for(int i = 0; i < uCnt; i ++) {
					Object obj = arrayList.get(i);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap)obj;	
					
					//get seq
					str = newMap.get("seq");
					// A missing, empty or non-numeric seq becomes -1, and the row is skipped
					// below.
					if(str == null) seq = -1;
					else if(str.length() <= 0) seq = -1;
					else	 {
						try
						{
							seq = Integer.parseInt(str);
						}catch(Exception e2) { seq = -1; }
					}
					
					//get event type
					str = newMap.get("event_type");
					// A missing event_type gives -1, and empty or bad text gives 1, but the range
					// check below turns -1 into 1 as well. Any value outside 0..7, such as 9, also
					// becomes 1.
					if(str == null) event_type = -1;
					else if(str.length() <= 0) event_type = 1;
					else	 {
						try
						{
							event_type = Integer.parseInt(str);
						}catch(Exception e2) { event_type = 1; }	
					}
					if(event_type < 0 || event_type >= 8) event_type = 1; //default
									
					//get gift type
					str = newMap.get("gift_type");
					// The three gift fields default to -1 when missing, empty or non-numeric, and
					// M_Compensation.CheckAvailable decides whether the combination is added.
					if(str == null) gift_type = -1;
					else if(str.length() <= 0) gift_type = -1;
					else	 {
						try
						{
							gift_type = Integer.parseInt(str);
						}catch(Exception e2) { gift_type = -1; }
					}			
					
					//get gift type2
					str = newMap.get("giftSubItem");
					if(str == null) gift_value2 = -1;
					else if(str.length() <= 0) gift_value2 = -1;
					else	 {
						try
						{
							gift_value2 = Integer.parseInt(str);
						}catch(Exception e2) { gift_value2 = -1; }
					}						
					
					//get gift value (count)
					str = newMap.get("gift_value");
					if(str == null) gift_value = -1;
					else if(str.length() <= 0) gift_value = -1;
					else	 {
						try
						{
							gift_value = Integer.parseInt(str);
						}catch(Exception e2) { gift_value = -1; }
					}						
					
					//get sendid
					send_id = newMap.get("send_id");
					
					//set gift
					if(!(seq < 0)) {
						if(M_Compensation.CheckAvailable(gift_type, gift_value2, gift_value)) {
							// Each accepted row is appended at the current server-list count, so
							// rows keep their reply order.
							Applet.messageBox.gift.AddGiftServer(Applet.messageBox.gift.GetListServerCnt(), gift_type, gift_value2, gift_value, event_type, seq, cnt, send_id);	
						}
					}
				}
				
				// Runs after the loop even when no row was added.
				Applet.messageBox.gift.RefreshOrderServer();
			}
			break;
		case WORK_GIFTLIST_ACCEPT:
		case WORK_GIFTALL_ACCEPT:
			{
				String resultStr = null;
				int resultStrLen = 0;
				
				if(arrayList.size() > 0) {						
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					
					resultStr = tmpMap.get("result");
					// A reply without a result field is dropped. Only the exact string "ok"
					// applies the gift whose seq was sent in workParam_5.
					if(resultStr == null) return false;
					resultStrLen = resultStr.length();							
				} else return false;				
				
				
				try
				{
					if(resultStrLen > 0 && resultStr.equals(SUCCESS_CHK_STR))
					{
						Applet.messageBox.gift.ApplyServerGiftBySeq((int)workParam_5[WORK_NONE]);
					}
				} catch (Exception e2) {}
				
			}
			break;
		case WORK_RESOURCE_REQ:
		case WORK_RESOURCE_UPDATE:
			{
			}
			break;		
		case WORK_GAME_DATA_REQ:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					// The stage position and the extra text are forwarded; an empty reply reports
					// -1 and null instead.
					int cursPos = ConvertIntFromFloatObject(tmpMap.get("STGPOS"));
					String etc = tmpMap.get("ETEMP");
					Applet.netManager.facebookCon.serverReqResponse_GameInfo(cursPos, etc);
				} else Applet.netManager.facebookCon.serverReqResponse_GameInfo(-1, null);
			}
			break;		
		case WORK_GAME_DATA_UPDATE:
			{ 
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					// A reply row without "result" throws here and ends as error -3 with no
					// callback.
					Applet.netManager.facebookCon.serverUpResponse_GameInfo((resultStr.equals(SUCCESS_CHK_STR)));
				} else Applet.netManager.facebookCon.serverUpResponse_GameInfo(false);
			}
			break;
			
		case WORK_SOCIAL_NEWJC_LATEST_INDEX_REQ:
			{
				if(arrayList.size() > 0) {
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)arrayList.get(0);
					// IDX comes from the first row, and CTL_CNT, read as a string, from the
					// second; with a single row, CTL_CNT is empty. An empty reply triggers no
					// callback.
					int idx = ConvertIntFromFloatObject(newMap.get("IDX"));
					String ctl_cnt = "";
					if(arrayList.size() > 1) {
						ctl_cnt = (String)(((LinkedTreeMap)arrayList.get(1)).get("CTL_CNT"));						
					}
					Applet.netManager.facebookCon.serverReqResponse_NewJcLatestIndex(idx, ctl_cnt);
				}
			}
			break;
		
			
		case WORK_SOCIAL_NEWJC_INDEX_DATA_REQ:
			{
				if(arrayList.size() > 0) {
					
					int ei_count = 0;
					int balance = 0;
					int icons_num = 0;
					ArrayList<NewListIncident> eventIncidents = new ArrayList<NewListIncident>();
					NewListIncident listIncident = null;
					NewListCat tempCat = null;
					
					LinkedTreeMap<String,String> eventList = null;
					eventList = (LinkedTreeMap<String, String>) arrayList.get(0);
						boolean isValid = false;
						
						int idx, cnc_id, point_money, lv, event_limit, month_limit, total_limit, 
						nomal_reward, nomal_reward_content, nomal_reward_value, sp_reward, sp_reward_content, sp_reward_value;
						long event_cost;
						String name, job, event, event_content, url, start_date, end_date;
						
						// Only a first row with more than one entry and a SEQCNT from 1 to 3
						// yields a category; otherwise the callback receives null.
						if(eventList != null && eventList.size() > 1) {
							
							// a missing ATV entry fails the whole response
							eventList.get("ATV").equals("Y");
							idx = ConvertIntFromFloatObject(eventList.get("IDX"));
							ei_count = ConvertIntFromFloatObject(eventList.get("CTL_CNT"));
							icons_num = ConvertIntFromFloatObject(eventList.get("SEQCNT"));
							balance = ConvertIntFromFloatObject(eventList.get("WEKEND"));
							start_date = eventList.get("START_DATE");
							end_date = eventList.get("END_DATE");
							if(icons_num >= 1 && icons_num <= 3)
							{
								tempCat = new NewListCat();
								// Each item's fields use keys suffixed with its number; for
								// example, with SEQCNT 2 the loop reads CT_ID1 and then CT_ID2.
								for(int i = 1; i<= icons_num; i++)
								{
									cnc_id = ConvertIntFromFloatObject(eventList.get("CT_ID"+i));
									event_cost = ConvertLongFromFloatObject(eventList.get("EVENT_MONEY"+i));
									point_money = ConvertIntFromFloatObject(eventList.get("POINT_MONEY"+i));
									lv = ConvertIntFromFloatObject(eventList.get("LV"+i));
									event_limit = ConvertIntFromFloatObject(eventList.get("LIMIT1_CONTENT"+i));
									month_limit = ConvertIntFromFloatObject(eventList.get("LIMIT2_CONTENT"+i));
									total_limit = ConvertIntFromFloatObject(eventList.get("LIMIT3_CONTENT"+i));							
									nomal_reward = ConvertIntFromFloatObject(eventList.get("NOMAL_REWARD"+i));
									nomal_reward_content = ConvertIntFromFloatObject(eventList.get("NOMAL_REWARD_CONTENT"+i));
									nomal_reward_value = ConvertIntFromFloatObject(eventList.get("NOMAL_REWARD_VALUE"+i));
									sp_reward = ConvertIntFromFloatObject(eventList.get("SP_REWARD"+i));
									sp_reward_content = ConvertIntFromFloatObject(eventList.get("SP_REWARD_CONTENT"+i));
									sp_reward_value = ConvertIntFromFloatObject(eventList.get("SP_REWARD_VALUE"+i));
									name = eventList.get("NAME"+i);
									job = eventList.get("JOB"+i);
									event = eventList.get("EVENT"+i);
									event_content = eventList.get("EVENT_CONTENT"+i);
									url = eventList.get("URL"+i);	
									
									// Line breaks in the event text arrive as <br/> markup and are
									// turned into newline characters.
									if(event_content != null && event_content.contains("<br/>"))
										event_content = event_content.replaceAll("<br/>", "\n");
									
									listIncident = new NewListIncident();
									listIncident.Set(cnc_id, event_cost, point_money, lv, event_limit, month_limit, total_limit, 
									nomal_reward, nomal_reward_content, nomal_reward_value, sp_reward, sp_reward_content, sp_reward_value,
									name, job, event, event_content, url);							
									
									eventIncidents.add(listIncident);
								}
								tempCat.Set(idx, ei_count, start_date, end_date, balance, eventIncidents);
								isValid = true;
							}
						}
						
						if(isValid)
						{
							// workParam_2 of the request picks the receiver: 0 goes to the
							// index-data callback and 1 to the modify-data callback. Any other
							// value gets no callback, valid or not.
							long replyKind = workParam_2[WORK_NONE];
							
							if(replyKind == 0) Applet.netManager.facebookCon.serverReqResponse_NewJcIndexData(tempCat);
							else if(replyKind == 1) Applet.netManager.facebookCon.serverReqResponse_NewJcModifyData(tempCat);
						} else {
							
							long replyKind = workParam_2[WORK_NONE];
							
							if(replyKind == 0) Applet.netManager.facebookCon.serverReqResponse_NewJcIndexData(null);
							else if(replyKind == 1) Applet.netManager.facebookCon.serverReqResponse_NewJcModifyData(null);
						}
						
				} else {
					long replyKind = workParam_2[WORK_NONE];
					
					if(replyKind == 0) Applet.netManager.facebookCon.serverReqResponse_NewJcIndexData(null);
					else if(replyKind == 1) Applet.netManager.facebookCon.serverReqResponse_NewJcModifyData(null);
				}		
			}
			break;
		case WORK_SOCIAL_INFO_REG_CHK:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
		
					// Unlike the update case below, an empty reply here produces no callback.
					Applet.netManager.facebookCon.serverReqResponse_SocialReg((resultStr.equals(SUCCESS_CHK_STR)));
				}
			}
			break;
		case WORK_SOCIAL_INFO_REG_UPDATE:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.serverUpResponse_SocialRegist((resultStr.equals(SUCCESS_CHK_STR)));
				} else Applet.netManager.facebookCon.serverUpResponse_SocialRegist(false);
			}
			break;					
		case WORK_SOCIAL_USER_INFO_REQ:
			{				
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
					String fbid = newMap.get("FID");
					String fbname = newMap.get("FNAME");
					String fburl = newMap.get("FPURL");
					SocialFriendData socialFrData = new SocialFriendData(fbid, fbname, fburl);
					
					SocialFriendContent content = new SocialFriendContent(socialFrData);
					
					Applet.netManager.facebookCon.serverReqResponse_SocialInfo(content);
				} else Applet.netManager.facebookCon.serverReqResponse_SocialInfo(null);
			}
			break;
		case WORK_SOCIAL_USER_STAGES_REQ:
			{
				if(arrayList.size() > 0) {
					// The array has one slot per row, and each row's STGPOS is its index. For
					// example, three rows with positions 0, 1 and 5 fill slots 0 and 1, drop the
					// third row, and leave slot 2 at 0.
					int[] stages = new int[arrayList.size()];
					for(int i = 0; i < arrayList.size(); i ++) {
						Object obj = arrayList.get(i);
						LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
						int pos = ConvertIntFromFloatObject(newMap.get("STGPOS"));
						int value = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						
						if(pos < 0 || pos >= stages.length) {
							continue;
						}
						
						stages[pos] = value;
					}	
					Applet.netManager.facebookCon.serverReqResponse_UserStages(stages);
				} else Applet.netManager.facebookCon.serverReqResponse_UserStages(null);
			}
			break;
		case WORK_SOCIAL_FRIEND_DATA_REQ:
			{
				if(arrayList.size() > 0) {
					// The shared tempSociallist is cleared and refilled, and that same list object
					// is passed to the callback.
					Applet.netManager.facebookCon.tempSociallist.clear();					
					for(int i = 0; i < arrayList.size(); i ++) {
						Object obj = arrayList.get(i);
						LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
						String fbid = newMap.get("FID");
						String fbname = newMap.get("FNAME");
						String fburl = newMap.get("FPURL");
						int stPos = ConvertIntFromFloatObject(newMap.get("STGPOS"));			
						// FGTIME is reduced to an eight-digit date value, or to 0 when it is
						// missing or shorter than 10 characters.
						int gftTime = ReturnYMSFromDateString(newMap.get("FGTIME")); 
						SocialFriendData socialFrData = new SocialFriendData(fbid, fbname, fburl);
						
						SocialFriendContent content = new SocialFriendContent(socialFrData);
						content.SetCurStage(stPos);
						content.SetFriendGiftNextTime(gftTime);
						
						Applet.netManager.facebookCon.tempSociallist.add(content);
					}					
					Applet.netManager.facebookCon.serverReqResponse_FriendData(Applet.netManager.facebookCon.tempSociallist);	
				} else Applet.netManager.facebookCon.serverReqResponse_FriendData(null);
			}
			break;
		case WORK_SOCIAL_FRIEND_LIST_UPDATE:
			{	
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.serverResponse_FriendsListUpload((resultStr.equals(SUCCESS_CHK_STR)));
				}
			}
			break;		
		case WORK_SOCIAL_STAGE_PART_REQ:
			{
				if(arrayList.size() > 0) {
					//friends size
					int uCnt = arrayList.size();
					int listCnt = uCnt; //safty
					// At most 11 rows are read, whatever the reply holds.
					if(listCnt > 11) {
						listCnt = 11; //safty
					}
					
					//first entry may be mine
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
					int ranking = 0;
					int scoremax = 0;
					String fbid = newMap.get("FID");
					int k = 0;

					// Row 0 is the user's own entry when its FID is absent or equals
					// GetUserFacebookId(). In that case its RANK minus 1 becomes a zero-based
					// ranking, its score becomes scoremax, and it is left out of the list.
					// Otherwise, ranking 9 and scoremax 10000 are used and row 0 is listed.
					// Example: 15 rows with the first one the user's own give 10 listed friends;
					// if the first is not the user's, 11.
					if(fbid == null || fbid.equals(GetUserFacebookId())) {
						ranking = ConvertIntFromFloatObject(newMap.get("RANK")) - 1;
						scoremax = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						k = 1;
					} else {
						ranking = 9;
						scoremax = 10000;
					}
					
					// cur always comes from row 0, whichever case applied.
					int cur = ConvertIntFromFloatObject(newMap.get("STGPOS"));
					
					ArrayList<Struct2_StringInt> datas = new ArrayList<Struct2_StringInt>();
					for(; k < listCnt; k ++) {
						obj = arrayList.get(k);
						newMap = (LinkedTreeMap<String, String>)obj;
						int score = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						int rank = ConvertIntFromFloatObject(newMap.get("RANK"));
						fbid = newMap.get("FID");
						
						datas.add(new Struct2_StringInt(fbid, score));
					}
					Applet.netManager.facebookCon.serverReqResponse_StageRank(cur, ranking, scoremax, datas);	
				} else Applet.netManager.facebookCon.serverReqResponse_StageRank(0, 0, 0, null);
			}
			break;
		
		case WORK_SOCIAL_NEWJC_STAGE_PART_REQ:
			{
				if(arrayList.size() > 0) {
					//friends size
					int uCnt = arrayList.size();
					int listCnt = uCnt; //safty
					if(listCnt > 11) {
						listCnt = 11; //safty
					}
					
					//first entry may be mine
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
					int ranking = 0;
					int scoremax = 0;
					String fbid = newMap.get("FID");
					int k = 0;

					if(fbid == null || fbid.equals(GetUserFacebookId())) {
						ranking = ConvertIntFromFloatObject(newMap.get("RANK")) - 1;
						scoremax = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						k = 1;
					} else {
						ranking = 9;
						scoremax = 10000;
					}
				

					Object tmpObj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)tmpObj;
									
					int cur = 0;
					int max = 0;
					String sttk;
					sttk = tmpMap.get("STGPOS");
					// STGPOS holds "current_max"; for example, "3_7" gives cur 3 and max 7. A
					// value without an underscore returns false with no callback.
					if(sttk != null && sttk.contains("_")) {
						String stTemp[] = sttk.split("_");
						if(stTemp.length < 2) return false;	
						cur = (int)Float.parseFloat(stTemp[0]);
						max = (int)Float.parseFloat(stTemp[1]);
					} else return false;
					
					
					ArrayList<Struct2_StringInt> datas = new ArrayList<Struct2_StringInt>();
					for(; k < listCnt; k ++) {
						obj = arrayList.get(k);
						newMap = (LinkedTreeMap<String, String>)obj;
						int score = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						int rank = ConvertIntFromFloatObject(newMap.get("RANK"));
						fbid = newMap.get("FID");
						
						datas.add(new Struct2_StringInt(fbid, score));
					}
					Applet.netManager.facebookCon.serverReqResponse_NewJcStageRank(cur, max, ranking, scoremax, datas);	
				} else Applet.netManager.facebookCon.serverReqResponse_NewJcStageRank(0, 0, 0, 0, null);
			}
			break;
		
		case WORK_SOCIAL_NEWJC_STAGE_PART_UPDATE:
			{
				// Needs at least two rows: row 0 is always the user's own result, and rows 1 to 10
				// are listed. A shorter reply reports zeros and null.
				if(arrayList.size() > 1) {
					//friends size
					int uCnt = arrayList.size();
					int listCnt = uCnt; //safty
					if(listCnt > 11) {
						listCnt = 11; //safty
					}
					
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
					int ranking = 0;
					int scoremax = 0;
					String fbid;
					int k = 0;
		
					String sttk;
					sttk = newMap.get("STGPOS");
					// Without an underscore in STGPOS, the method returns without any callback.
					if(sttk == null || !sttk.contains("_")) return false;
					
					ranking = ConvertIntFromFloatObject(newMap.get("RANK")) - 1;
					scoremax = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
		
					Object tmpObj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)tmpObj;
									
					int cur = 0;
					int max = 0;					
					sttk = tmpMap.get("STGPOS");
					String stTemp[] = sttk.split("_");
					if(stTemp.length < 2) return false;	
					cur = (int)Float.parseFloat(stTemp[0]);
					max = (int)Float.parseFloat(stTemp[1]);

					
					ArrayList<Struct2_StringInt> datas = new ArrayList<Struct2_StringInt>();
					for(k = 1; k < listCnt; k ++) {
						obj = arrayList.get(k);
						newMap = (LinkedTreeMap<String, String>)obj;
						int rank = ConvertIntFromFloatObject(newMap.get("RANK"));
						int score = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						fbid = newMap.get("FID");
						
						datas.add(new Struct2_StringInt(fbid, score));
					}
					
					Applet.netManager.facebookCon.serverUpResponse_NewJcStageScore(cur, max, ranking, scoremax, datas);
				} else Applet.netManager.facebookCon.serverUpResponse_NewJcStageScore(0, 0, 0, 0, null);
			}
			break;
			
		case WORK_SOCIAL_STAGE_PART_UPDATE:
		case WORK_SOCIAL_STAGE_PART_AUTO_UPLOAD:
			{
				// Same layout as the new-stage update: row 0 is the user's own, and at most 10
				// more rows are listed.
				if(arrayList.size() > 1) {
					//friends size
					int uCnt = arrayList.size();
					int listCnt = uCnt; //safty
					if(listCnt > 11) {
						listCnt = 11; //safty
					}
					
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
					String fbid;
					int k = 0;
					int cur = ConvertIntFromFloatObject(newMap.get("STGPOS")); 
					int ranking =  ConvertIntFromFloatObject(newMap.get("RANK")) - 1;
					int scoremax = ConvertIntFromFloatObject(newMap.get("STGVALUE"));	
					
					ArrayList<Struct2_StringInt> datas = new ArrayList<Struct2_StringInt>();
					for(k = 1; k < listCnt; k ++) {
						obj = arrayList.get(k);
						newMap = (LinkedTreeMap<String, String>)obj;
						int score = ConvertIntFromFloatObject(newMap.get("STGVALUE"));
						int rank = ConvertIntFromFloatObject(newMap.get("RANK"));
						fbid = newMap.get("FID");
						
						datas.add(new Struct2_StringInt(fbid, score));
					}
					// The job kind chooses between the manual and automatic upload callbacks, both
					// for a full reply and for an empty one.
					if(workKind[WORK_NONE] == WORK_SOCIAL_STAGE_PART_UPDATE) {
						Applet.netManager.facebookCon.serverUpResponse_StageScore(cur, ranking, scoremax, datas);
					}
					else {
						Applet.netManager.facebookCon.serverUpResponse_StageScoreAuto(cur, ranking, scoremax, datas);
					}
					
				} else {					
					if(workKind[WORK_NONE] == WORK_SOCIAL_STAGE_PART_UPDATE){
						Applet.netManager.facebookCon.serverUpResponse_StageScore(0,0,0,null);
					}
					else {
						Applet.netManager.facebookCon.serverUpResponse_StageScoreAuto(0,0,0,null);
					}
					
				}
			}
			break;
		
		case WORK_SOCIAL_STAGE_FIELD_CNT_REQ:
			{
				// Builds a map from each row's FID to its STGPOS, where a repeated FID keeps the
				// value of its last row. A reply of one row or none reports null.
				if(arrayList.size() > 1) {
					LinkedTreeMap<String, Integer> hashmap = new LinkedTreeMap<String, Integer>();
					for(int i = 0; i < arrayList.size(); i ++) {
						Object obj = arrayList.get(i);
						LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
						String key = newMap.get("FID");
						int value = ConvertIntFromFloatObject(newMap.get("STGPOS"));
						hashmap.put(key, value);								
					}		
					Applet.netManager.facebookCon.serverReqResponse_stageFieldCnt(hashmap);
				}else Applet.netManager.facebookCon.serverReqResponse_stageFieldCnt(null);
			}
			break;
		case WORK_SOCIAL_RANK_REQ:
			{
				//not use
			}
			break;
		case WORK_FRIEND_PUSH_SEND:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.serverSendResponse_SendFriendPush((resultStr.equals(SUCCESS_CHK_STR)));
				}
			}
			break;			
			
		case WORK_FRIENDS_EX_PUSH_SEND:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.serverSendResponse_SendFriendsPush((resultStr.equals(SUCCESS_CHK_STR)));
				}
			}
			break;	
			
			
			
		case WORK_FRIEND_GIFT_SEND:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.serverSendResponse_SendFriendGift((resultStr.equals(SUCCESS_CHK_STR)));
				}
			}
			break;		
			
		case WORK_FRIEND_EX_GIFT_SEND:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.serverSendResponse_SendFriendsGift((resultStr.equals(SUCCESS_CHK_STR)));
				}
			}
			break;
			
		case WORK_FRIEND_GIFT_REQ:			
			{
				// Only 1 to 999 rows are processed. Rows with a negative SEQ are skipped, and the
				// rest pass through M_Compensation.CheckAvailable as in the gift-box list, with
				// numeric fields read through ConvertIntFromFloatObject.
				if(!(arrayList.size() > 0 && arrayList.size() < 1000)) return false;
				
				for(int i = 0; i < arrayList.size(); i ++) {
					Object obj = arrayList.get(i);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					
					int seq = ConvertIntFromFloatObject(tmpMap.get("SEQ"));
					int gift_kind = ConvertIntFromFloatObject(tmpMap.get("GIFTKIND"));
					int gift_param = ConvertIntFromFloatObject(tmpMap.get("GIFTPARAM"));
					int gift_cnt = ConvertIntFromFloatObject(tmpMap.get("GIFTCNT"));
					String usr_fbid = tmpMap.get("USERFBID");
					String gift_etc = tmpMap.get("GIFTETC");					
		
					//add gift
					if(seq < 0) continue; 
					else if(M_Compensation.CheckAvailable(gift_kind, gift_param, gift_cnt)) {
						Applet.messageBox.friendGift.AddGift(gift_kind, gift_param, gift_cnt, 7, seq, usr_fbid, gift_etc);
					}
				}				
			}
			break;
		case WORK_FRIEND_GIFT_ACCEPT: //gift
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					if(resultStr != null && resultStr.length() > 0 && resultStr.equals(SUCCESS_CHK_STR)) {
						// Applies the gift whose seq was sent in workParam. A missing result, or
						// any result other than "ok", leaves the gift untouched.
						Applet.messageBox.friendGift.ApplyGiftBySeq((int)workParam[WORK_NONE]);
					}
				}
			}
			break;
		case WORK_FRIEND_GIFT_ALL_ACCEPT:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					if(resultStr != null && resultStr.length() > 0 && resultStr.equals(SUCCESS_CHK_STR))
					{
						Applet.messageBox.friendGift.ApplyGiftAll();
					}
				}
			}
			break;
		
		case DUMY_INIT_DATA:
			{	
				{
					// There is no size check here, so an empty reply throws and ends as error -3.
					// A user_id above 1000 is stored at dumy_userid[workParam], the same number
					// that built the request id. A reply without a user_id key produces no
					// callback.
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> newMap = (LinkedTreeMap<String, String>)obj;
					if(newMap.containsKey("user_id")) {
						String uidStr = newMap.get("user_id");
						int tmpUid = Integer.parseInt(uidStr);
						if(tmpUid > 1000) {
							Applet.netManager.facebookCon.dumy_userid[(int)workParam[WORK_NONE]] = Integer.parseInt(uidStr);
							Applet.netManager.facebookCon.dumyResponse_InitData(true);
						}
						else Applet.netManager.facebookCon.dumyResponse_InitData(false);
					}					
				}
			}
			break;
		case DUMY_INFO_REG_CHK:
			{
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
		
					Applet.netManager.facebookCon.dumyResponse_InfoReg((resultStr.equals(SUCCESS_CHK_STR)));
				}				
			}
			break;
		case DUMY_INFO_REG_UPDATE:
			{	
				if(arrayList.size() > 0) {
					Object obj = arrayList.get(0);
					LinkedTreeMap<String, String> tmpMap = (LinkedTreeMap<String, String>)obj;
					String resultStr = tmpMap.get("result");
					
					Applet.netManager.facebookCon.dumyResponse_InfoRegist((resultStr.equals(SUCCESS_CHK_STR)));
				} else Applet.netManager.facebookCon.dumyResponse_InfoRegist(false);
			}
			break;
		case WORK_GLOBAL_RANK_REQ:
		case WORK_GLOBAL_RANK_UPDATE:
			{
			}
			break;

		case DUMY_STAGE_PART_UPDATE:
		{
			if(arrayList.size() > 1) {
				// Success is judged only by the reply having at least two rows; the row contents
				// are not read.
				Applet.netManager.facebookCon.dumyResponse_ScoreUpload(true);
			} else Applet.netManager.facebookCon.dumyResponse_ScoreUpload(false);
		}
		break;
		default:
			return false;
		}
		} catch (Exception e) {
			NetworkFailMessage(-3);
			return false;
		}
		
		return false;
		/////////////////////////////////////////////////////////////////////
	}
	
		
	/**
	 * Posts the request that requestNetWork built into the shared fields.
	 */
	public String SendReceiveNetwork()	
	{
		return SendReceiveNetwork(sendUrl, sendLists);
	}
	
	
	/**
	 * Posts lists as a form body to url, after ServerUrl applies any host override, and returns
	 * the response body as a string. On any failure it prints the trace, shuts down the first
	 * client's connection manager and returns an empty string.
	 */
	public String SendReceiveNetwork(String url, ArrayList<redevilParam> lists)
	{

		  DefaultHttpClient httpClient = new DefaultHttpClient();
		  
		  try {
			  // https is registered on port 443 with the browser-compatible hostname verifier, and
			  // http on port 80. A SingleClientConnManager over this registry backs sslClient,
			  // which is the client that executes the post.
			  X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
			  final SchemeRegistry schemeRegistry = new SchemeRegistry();
		      SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		      sslSocketFactory.setHostnameVerifier(hostnameVerifier);
		      Scheme socketScheme = new Scheme("https", sslSocketFactory, 443);
		      schemeRegistry.register(socketScheme);
		      schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    
		      SingleClientConnManager mgr = new SingleClientConnManager(httpClient.getParams(), schemeRegistry);		    		    		   
    		    
		      DefaultHttpClient sslClient = new DefaultHttpClient(mgr, httpClient.getParams());
		      
		      // The default verifier on HttpsURLConnection is static, so setting it here affects
		      // every later HttpsURLConnection in the process.
		      HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);		
				
			  // The property name lets a run point every endpoint at another server without
			  // editing URLS.
			  final HttpPost postRequest = new HttpPost(ServerUrl(url, "gostopjc.gameserver"));
			  ///////////////////////////////////////////////////////
			  
			  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			  
			  if(lists != null && lists.size() > 0) {
				  int kk;
				  for(kk = 0; kk < lists.size(); kk ++) {
					  // Each redevilParam becomes one name-value pair, in insertion order, and
					  // UrlEncodedFormEntity then form-encodes every value.
					  nameValuePairs.add(new BasicNameValuePair(lists.get(kk).getKey(), lists.get(kk).getValue()));
				  }				  
			  }
			  
			  postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			  
	    	 															           
			  HttpParams params = httpClient.getParams();
			  // Connect and read timeouts of 5000 ms each are written into the params object
			  // obtained from httpClient.
			  HttpConnectionParams.setConnectionTimeout(params, 5000);
			  HttpConnectionParams.setSoTimeout(params, 5000);//타임아웃
			  
			  HttpResponse resSign = sslClient.execute(postRequest);
			  
			  return EntityUtils.toString(resSign.getEntity());			  		  
		  } catch(Exception e) {
			  e.printStackTrace();
			  httpClient.getConnectionManager().shutdown();
		  }
		  return "";

	}

	/**
	 * The setting named by property (a Java system property such as "http://localhost:8080")
	 * replaces the scheme, host and port of url; without it url is used as written.
	 */
	public static String ServerUrl(String url, String property)
	{
		String base = System.getProperty(property);
		if(base == null || base.length() == 0) return url;
		return base + url.substring(url.indexOf('/', url.indexOf("://") + 3));
	}

    /**
     * Gson reads the reply into plain Java values: a top-level JSON array becomes an ArrayList
     * whose objects are LinkedTreeMap rows with numbers as Double. A top-level object fails the
     * cast, and an empty string gives null; requestNetWork treats both as no reply.
     */
    public ArrayList parse(String response)   
    {   
    	Gson gson = new Gson();
           
        return (ArrayList)gson.fromJson(response, Object.class);   
    } 	
///////////////////////////////////////////////////////////////////////////////////
	
	public boolean CheckResoueceDownLoad()
	{
		return true;
	}	
	
	/**
	 * Advances one tick per call. While the head job is WORK_INIT_DATA, it steps through DOWNLOAD,
	 * PLATFORM and DATA: DOWNLOAD ends on its 61st call, PLATFORM takes one call and sets the
	 * platform login flag, and DATA calls WorkComplete after 61 more calls. Returns 1 once more
	 * than 30 ticks have passed since the last phase change, otherwise 0.
	 */
	public int Update()
	{
		tick ++;
			
		if(workKind[WORK_NONE] == WORK_INIT_DATA) {
			switch(GetProcess()) {
			case WORK_INIT_PROC_DOWNLOAD:
				{		
					// ChangeProcess resets tick to 0, so each phase counts its own ticks from
					// zero.
					if(UpdateReourceDownLoad() > 0) {				
						ChangeProcess(WORK_INIT_PROC_PLATFORM);
					} 										
				
				}
				break;
			case WORK_INIT_PROC_PLATFORM:
				{
					SetPlatformLogin(1);
					ChangeProcess(WORK_INIT_PROC_DATA);
				}
				break;
			case WORK_INIT_PROC_DATA:
				{
					if(tick > 60) {
						WorkComplete();
					}
				}
				break;
			}
		}
			
		if(tick > 30) return 1;
		
		return 0;
	}
	
	/**
	 * Reports the download as finished once more than 60 ticks have passed.
	 */
	public int UpdateReourceDownLoad()
	{
		if(tick > 60) return 1;		
		return 0;
	}
	
	public void Close()
	{
	}	
	
	public void Draw()
	{
	}
		
	public void DrawLoadingBar(int stx, int sty, int magic, int divcnt, String msg)
	{
	}
	
	/**
	 * Reports any nonzero key as handled.
	 */
	public boolean Input(int ky)
	{		
		return ky != 0;
	}
	
	////////////////////////////////////////////////////////
	public int GetPlatformLogin() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, platformLogin); }
	/**
	 * Each pair below stores its value packed with ClbUtil.PackValueCipher under Applet.cipherKey
	 * and unpacks it on read. The Add methods are plain read, add and store steps built on those
	 * two calls.
	 */
	public void SetPlatformLogin(int _platformLogin) { platformLogin = ClbUtil.PackValueCipher(Applet.cipherKey, _platformLogin); }
	public void AddPlatformLogin(int _platformLogin) { SetPlatformLogin(GetPlatformLogin() + _platformLogin); }
	
	public int GetProcess() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, process); }
	public void SetProcess(int _process) { process = ClbUtil.PackValueCipher(Applet.cipherKey, _process); }
	public void AddProcess(int _process) { SetProcess(GetProcess() + _process); }

	public int GetStep() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, step); }
	public void SetStep(int _step) { step = ClbUtil.PackValueCipher(Applet.cipherKey, _step); }
	public void AddStep(int _step) { SetStep(GetStep() + _step); }
	
	public int GetWorkState() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, workState); }
	public void SetWorkState(int _workState) { workState = ClbUtil.PackValueCipher(Applet.cipherKey, _workState); }
	
	public int GetWorkCount() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, workCount); }
	public void SetWorkCount(int _workCount) { workCount = ClbUtil.PackValueCipher(Applet.cipherKey, _workCount); }
	public void AddWorkCount(int _workCount) { SetWorkCount(GetWorkCount() + _workCount); }	
	
	public int GetSuccess() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, bSuccess); }
	public void SetSuccess(int _bSuccess) { bSuccess = ClbUtil.PackValueCipher(Applet.cipherKey, _bSuccess); }
	
	public int GetComplete() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, bComplete); }
	public void SetComplete(int _bComplete) { bComplete = ClbUtil.PackValueCipher(Applet.cipherKey, _bComplete); }
	
	public int GetError() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, bError); }
	public void SetError(int _bError) { bError = ClbUtil.PackValueCipher(Applet.cipherKey, _bError); }
	
	public int GetNetRun() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, bNetRun); }
	public void SetNetRun(int _bNetRun) { bNetRun = ClbUtil.PackValueCipher(Applet.cipherKey, _bNetRun); }
}
