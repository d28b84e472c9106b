/*
 * Holds the player's friend rankings for main stages and new-world stages, with the images and
 * scroll position of the ranking strip drawn under a stage. A Prepare call loads the cached rank
 * file, which is sorted into display order against the friend list. It then records the current
 * rank as the before-rank and asks the server for fresh data, throttled to once per ten minutes
 * per stage. TouchSetting, StoreListPosition and Paint_Stage share the drag area at touch index 1
 * and the saved list position to scroll the strip. Init must run first, since it sets the entry
 * width and loads the images Paint_Stage draws.
 */
package com.ellator.game.gostopjc.social;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.myImage;
import com.ellator.game.gostopjc.util.FileManager;
import com.ellator.game.gostopjc.util.NetworkManager;
import com.ellator.game.gostopjc.util.Struct2_IntInt;
import com.ellator.game.gostopjc.util.Struct2_StringInt;

import java.util.ArrayList;

//
// FB 관련 Data
//

// FB 서버로부터 Load한 정보 저장해놓는 공간
public class FaceBookData {
	
	// Stage 
	public static final int	STAGE_RANK_MAXNUM = 10;
	/**
	 * 0 when the strip scrolls horizontally; StoreListPosition then saves the x drag offset, and
	 * any other value saves y.
	 */
	public int		workKind;		
	/**
	 * Per main stage, the time in ms before which PrepareStageRank will not fetch again; zeroed in
	 * the constructor so the first call for each stage always proceeds.
	 */
	public long		prepareRankTime[] = new long[def.MAINJC_MAXNUM];
	/**
	 * Shared by main and new-world stages: the Prepare methods write it before the server request,
	 * and the CheckRankUp methods compare the refreshed rank against it.
	 */
	private int		stageBeforeRank;
	public FaceBookStageData stageRank[];
	public FaceBookStageData newJcRank[][];		// 신세계 Stage 정보
	/**
	 * Same shape as newJcRank, rebuilt with it in StructNewJcData.
	 */
	public long		prepareNewJcRankTime[][];
	
	public static final int	GLOBAL_RANK_MAX = 0;
	public static final int GLOBAL_RANK_LIST_MAX = 100;
	public static final int SOCIAL_RANK_MAX = 0;
	/**
	 * 10*60*1000 = 600000 ms between server refreshes of one stage.
	 */
	public static final int PREPARE_RANK_NEXT_TIME = 10*60*1000;		// 10분
	
	/**
	 * Like the other three social and global arrays, created with length 0 in the constructor.
	 */
	public ArrayList<Struct2_IntInt> socialRankOrder[]; 				// 소셜 랭크 정보... Stage or Global
	public Struct2_IntInt socialMyRank[];
	public ArrayList<Struct2_StringInt> globalRankOrder[]; 			// 글로벌 랭크 정보... Stage or Global
	public Struct2_IntInt globalMyRank[];
	
	
	// Resource
	public int list_contents_width;
	public int list_contents_height;
	public int store_list_pos_x;
	public int store_list_pos_y;
	public myImage imgInfoRect;
	public myImage imgBtnLogin;
	public myImage imgFrame;

	
	// 생성자
	public FaceBookData(){
		
		// Stage 정보는 미리 만들어 놓자..
		stageRank = new FaceBookStageData[def.MAINJC_MAXNUM];
		// One object per main stage exists from the start, so the stage methods can index
		// stageRank after only a range check; a file load later replaces the slot with the loaded
		// object.
		for(int i=0; i < def.MAINJC_MAXNUM; i++) {
			stageRank[i] = new FaceBookStageData();
		}		
		socialRankOrder = new ArrayList[0];
		socialMyRank = new Struct2_IntInt[0];
		globalRankOrder = new ArrayList[0];
		globalMyRank = new Struct2_IntInt[0];
		
		// 시간 정보 초기화
		ClbUtil.memset(prepareRankTime, 0L, 0, prepareRankTime.length);
	}
	
	/**
	 * With valid 0 the call quietly returns when def.newData is missing; any other value skips
	 * that check and needs def.newData present.
	 */
	public void StructNewJcData(int valid) {
		if(valid==0) {
			if(def.newData==null) return;
		}
		
		// Cleared before counting, so an empty new-world list leaves newJcRank null, which every
		// new-world method checks first; prepareNewJcRankTime keeps its earlier value in that
		// case.
		newJcRank=null;
		int count = def.newData.newList.size();
		if(count==0) return;
		
		// Jagged: row i has one entry per incident of newList item i, so a list with 2 and 5
		// incidents gives rows of 2 and 5.
		newJcRank = new FaceBookStageData[count][];
		for(int i=0;i<count;i++) {
			int count2 = def.newData.newList.get(i).incidents.size();
			newJcRank[i] = new FaceBookStageData[count2];
			for(int j=0;j<count2;j++) {
				newJcRank[i][j] = new FaceBookStageData();
			}
		}
		
		// 시간 정보 초기화
		prepareNewJcRankTime = new long[count][];
		for(int i=0;i<count;i++) {
			int count2 = def.newData.newList.get(i).incidents.size();
			prepareNewJcRankTime[i] = new long[count2];
		}
	}
	
	/**
	 * stageBeforeRank is stored packed with Applet.cipherKey, so it must only be read and written
	 * through these two accessors.
	 */
	public int GetStageBeforeRank() { return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, stageBeforeRank); }
	public void SetStageBeforeRank(int rank) { stageBeforeRank = ClbUtil.PackValueCipher(Applet.cipherKey, rank); }
	
	/**
	 * Must run before TouchSetting and Paint_Stage, which use the entry width and images set here.
	 */
	public void Init() {	// 데이터 clear
		list_contents_width = 225;
		
		// Stage Rank 
		for(int i=0; i < def.MAINJC_MAXNUM; i++) {
			// Every main stage starts with rank 9 until a sort or server reply sets the real one.
			stageRank[i].SetMyRank(9);
		}
		// Built lazily, only the first time; a later change to def.newData needs an explicit
		// StructNewJcData call.
		if(newJcRank==null) StructNewJcData(0);
		
		LoadResource();
	}
	
	
	public boolean LoadResource() {
		// imgInfoRect is the only guard, so the three images are loaded together and freed
		// together in FreeResource.
		if(imgInfoRect==null) {
			imgInfoRect = ClbLoader.CreateImage(624);
			imgBtnLogin = ClbLoader.CreateImage(625, 0xff, 0);
			imgFrame = ClbLoader.CreateImage(627);
		}
		return true;
	}
	
	public boolean FreeResource() {
		cons.SAFE_DELETE_IMAGE(imgInfoRect);
		imgInfoRect = null;
		cons.SAFE_DELETE_IMAGE(imgBtnLogin);
		imgBtnLogin = null;
		cons.SAFE_DELETE_IMAGE(imgFrame);
		imgFrame = null;
		return true;
	}
	
	/**
	 * Logged in, the code sets up a horizontal drag strip for the current stage's ranking; logged
	 * out, it registers only the login button.
	 */
	public void TouchSetting(int mX, int mY, boolean touchinit) {
		if(touchinit) {	TouchScreen.initTouch();	}
		
		// Check Stage FB Data
		if(Applet.netManager.facebookCon.CheckLogin() ) {
			
			// StageRank List 개수
			int m = 0;
			// playMode 0 reads a main stage and playMode 2 a new-world stage; any other mode
			// leaves the count at 0.
			if (Applet.playMode == 0) {
				int i = sdata.GetCurStageMain();
				m =stageRank[i].rankOrder.size();
			}
			else if(Applet.playMode == 2){
				int i = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
				int j = sdata.GetCurDoorNew();
				// Bounds are checked against the built newJcRank rows, so a missing or stale table
				// gives an empty strip.
				if(newJcRank==null||i<0||i>=newJcRank.length||j<0||j>=newJcRank[i].length) m=0;
				else { m =newJcRank[i][j].rankOrder.size(); }
			}
			
			// 방어 코드
			if(m<1) {
				m=0;
			}else if (m>STAGE_RANK_MAXNUM){
				m=STAGE_RANK_MAXNUM;
			}
			
			// Rank List 세팅
			workKind = 0;
			// Drag area 674 by 118, the same rectangle Paint_Stage clips to.
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw-338, Graph.lcd_ch+590, 674, 118, 0, 1, 0, 0);	
			// Area 1 is the drag strip, so the count must cover indices 0 and 1.
			TouchScreen.touchArea_count=2;
			// Left scroll limit: with 10 entries of width 225 it is -(10-2)*225 = -1800; with 0 to
			// 2 entries it is 0, so no scrolling.
			TouchScreen.mTouchArea[1].minmax_width.x= -((m<3 ? 0 : m-2) * list_contents_width);	// 방어코드
			TouchScreen.mTouchArea[1].minmax_width.y= 0;
			
			// Restores the offset saved by StoreListPosition once, then clears it so later frames
			// follow the live drag.
			if(store_list_pos_x!=0) {
				TouchScreen.mTouchArea[1].curDrag.x = TouchScreen.mTouchArea[1].touchDragMove.x = store_list_pos_x;
				store_list_pos_x=0;				
			}
		}else {
			
			// Login Button
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_w-160, Graph.lcd_ch+590, 140, 70, 1, 1, 0, 0);
		}
	}
	
	public void InputKey(int inputCode) {
		if( inputCode==0 )		return;
		
		// Key code 1, the code the login button is registered with; the press state is reset
		// whether or not a login starts.
		if(Applet.KeyPressCheck(1)) {
			if(!Applet.netManager.facebookCon.CheckLogin() ) {
				Applet.ChangeMoveTick(-5, 1);	// 5틱 입력막음.. 누르고 뗐을경우
				Applet.netManager.facebookCon.Login();
			}
			Applet.KeyPressReset();
		}
	}
	
	/**
	 * Writes into the instance held by Applet.netManager.faceBook; TouchSetting reads it back on
	 * the next setup.
	 */
	public void StoreListPosition() {
		if(workKind==0){
			Applet.netManager.faceBook.store_list_pos_x = TouchScreen.mTouchArea[1].touchDragMove.x; 
		}else{
			Applet.netManager.faceBook.store_list_pos_y = TouchScreen.mTouchArea[1].touchDragMove.y;
		}
	}

	/**
	 * Draws the stage title, then either the login button or a clipped row of up to
	 * STAGE_RANK_MAXNUM friend entries spaced list_contents_width apart, starting at x plus the
	 * drag offset.
	 */
	public void Paint_Stage(int x, int y, int parent, int stage) {
		Graph.DrawImage(imgFrame, Graph.lcd_cw, y - 30, 0, 0, 0, 1, 1, 0, null);
		NewListIncident ni = null;
		// A negative parent marks a main stage, titled by level stage+1; otherwise parent and
		// stage index the new-world list and the incident's character name is used.
		if( parent<0 ) {
			Applet.tempString=""+"Lv."+(stage+1)+" "+LanguageGlobal.STR_SRC_ETC_2[61];
		}else { 
			if(parent>=def.newData.newList.size()||stage>=def.newData.newList.get(parent).incidents.size()) {
				// do nothing
			}else {
				ni = def.newData.newList.get(parent).incidents.get(stage);
				Applet.tempString=""+ni.charName+" "+LanguageGlobal.STR_SRC_ETC_2[61];
			}
		}
		
		Applet.DrawOutlineString(Graph.lcd_cw-170, y - 98, 1, 1, 0xffffffff, 0xff000000, Applet.tempString, 1, 3);
		// Logged out, only the login button is drawn, 400 px right of x.
		if(!Applet.netManager.facebookCon.CheckLogin() ) {
			Applet.DrawImageScaleByMoveTick(Applet.netManager.faceBook.imgBtnLogin, x+400, y, 0, 0, 0, 1, 1, 0, null, 1, 0, 0, 0);			
			return;
		}else {
			
			// Clip 설정
			try {
				// Clip starts 118 px left of x because each entry draws parts left of its anchor,
				// picture at x-63 and rank icon at x-95.
				Graph.SetClip(x - 118, y, 674, 118, 0, 1);
				
				// List 그리기
				int dx=store_list_pos_x==0 ? TouchScreen.mTouchArea[1].touchDragMove.x : store_list_pos_x;
				x += dx;
				int i, rankcount=0, friendIdx, personal_crime;
				ArrayList<SocialFriendContent> list_social = null;
				if (Applet.playMode == 0) {
					list_social = Applet.netManager.facebookCon.socialList;
					rankcount=stageRank[stage].rankOrder.size();
				
					if(rankcount<1) {
						rankcount=0;
					}else if (rankcount>STAGE_RANK_MAXNUM){
						rankcount=STAGE_RANK_MAXNUM;
					}
					
					for(i=0; i<rankcount; i++)
					{
						Graph.DrawImage(imgInfoRect, x, y, 0, 0, 0, 1, 1, 0, null);
						
						SocialFriendContent myFriend ;
						// Cnt1 is an index into the friend list, set by SortStageRankOrder; Cnt2
						// is the value shown beside the name.
						friendIdx = (int)stageRank[stage].rankOrder.get(i).GetCnt1();
						personal_crime = (int)stageRank[stage].rankOrder.get(i).GetCnt2();
						// 친구 정보가 없는 경우.. - 일단 소셜서버에 있던 친구였음에는 틀림 없음..
						if(friendIdx >= list_social.size()) { 
							// 친구 정보 Display 할 필요가 없음
							// 그러나... Rank표시
						} 
						else{	
							myFriend = list_social.get(friendIdx);
													
							// 사용자 Image
							Graph.DRAWIMAGE(myFriend.getPicture(), x-63, y,  1, 1);

							// 공백 전까지만 자르자.
							Applet.tempString = myFriend.getData().getName();
							// Keeps the text before the first space, so a two-word name shows only
							// its first word.
							Applet.tempString = Applet.tempString.split(" ")[0];
							
						    // Display name
							Applet.DrawOutlineString(x-20, y-12,  0, 1, 0xff2D241D, 0xffffffff, Applet.tempString, 1, 3);

							// Display Chip, Crime
							Applet.tempString = def.GetMainCrimeStringByRound(stage, personal_crime);
							Applet.DrawOutlineString(x-20, y+15,  0, 1, 0xff2D241D, 0xffffffff, Applet.tempString, 1, 3);
						}
						// 순위 표시
						if(i<3) Graph.DrawImage(Applet.imgIconRankTop, x - 95, y - 50 + 20, 0, i, 0, 1, 1, 0, null);
						else {
							Graph.DrawImage(Applet.imgIconRankTop, x - 95, y - 50 + 20, 0, 3, 0, 1, 1, 0, null);
							Graph.DrawNum(Applet.imgNumber_chip_middle, x - 93, y - 50 + 19, 0, i+1, 1, 1, -3, false);
						}
						
						x+=list_contents_width;
					}
				}else {
					list_social = Applet.netManager.facebookCon.socialList;
					// Bounds are checked against newJcRank itself here, and an out-of-range pair
					// draws nothing after the title.
					if(newJcRank==null||parent>=newJcRank.length||stage>=newJcRank[parent].length) rankcount=0;
					else {
						rankcount=newJcRank[parent][stage].rankOrder.size();
					
						if(rankcount<1) {
							rankcount=0;
						}else if (rankcount>STAGE_RANK_MAXNUM){
							rankcount=STAGE_RANK_MAXNUM;
						}
						
						for(i=0; i<rankcount; i++)
						{
							Graph.DrawImage(imgInfoRect, x, y, 0, 0, 0, 1, 1, 0, null);
							
							SocialFriendContent myFriend ;
							friendIdx = (int)newJcRank[parent][stage].rankOrder.get(i).GetCnt1();
							personal_crime = (int)newJcRank[parent][stage].rankOrder.get(i).GetCnt2();
							// 친구 정보가 없는 경우.. - 일단 소셜서버에 있던 친구였음에는 틀림 없음..
							if(friendIdx >= list_social.size()) { 
								// 친구 정보 Display 할 필요가 없음
								// 그러나... Rank표시
							} 
							else{	
								myFriend = list_social.get(friendIdx);
														
								// 사용자 Image
								Graph.DRAWIMAGE(myFriend.getPicture(), x-63, y,  1, 1);
								
								// Display name
								Applet.DrawOutlineString(x-20, y-12,  0, 1, 0xff2D241D, 0xffffffff, myFriend.getData().getName(), 1, 3);
								
	
								// Display Chip, Crime
								Applet.DrawOutlineString(x-20, y+15,  0, 1, 0xff2D241D, 0xffffffff,
										def.GetCrimeString(personal_crime, ni.GetStar3AllinCnt(), ni.GetStar2AllinCnt()), 1, 3);	
							}
							// 순위 표시
							if(i<3) Graph.DrawImage(Applet.imgIconRankTop, x - 95, y - 50 + 20, 0, i, 0, 1, 1, 0, null);
							else {
								Graph.DrawImage(Applet.imgIconRankTop, x - 95, y - 50 + 20, 0, 3, 0, 1, 1, 0, null);
								Graph.DrawNum(Applet.imgNumber_chip_middle, x - 93, y - 50 + 19, 0, i+1, 1, 1, -3, false);
							}
							
							x+=list_contents_width;
						}
					}
				}
				
				Graph.ResetClip();
			}catch(Exception e) {
				e.toString();
			}
		}
	}
	
	
	// Stage
	public void StageInit(int stageidx) {}
	
	/**
	 * With mysetting true the same rank also becomes the before-rank used by CheckStageRankUp.
	 */
	public void SetMyStageRank(int stageidx, int rank, boolean mysetting)
	{
		if( stageidx>=0 && stageidx<def.MAINJC_MAXNUM	)
		{
			stageRank[stageidx].SetMyRank(rank);
			
			if(mysetting) SetStageBeforeRank(rank);
		}
	}
	
	/**
	 * Returns the position in display order of the first entry whose friend index is 0, or -1 when
	 * none matches or stageidx is out of range.
	 */
	public int GetMyStageRank_atRankOrder(int stageidx)
	{
		if( stageidx<0 || stageidx>=def.MAINJC_MAXNUM	)	return -1;
		
		for( int i=0; i<stageRank[stageidx].rankOrder.size(); i++ )
		{
			if( stageRank[stageidx].rankOrder.get(i).GetCnt1()==0 )	return i;
		}
		
		return -1;
	}
	
	/**
	 * Rebuilds rankOrder from the raw server list: each entry's id is mapped to a friend index,
	 * and ids not in the friend list are removed from the raw list for good.
	 */
	public void SortStageRankOrder(int stageidx)
	{
		if( stageidx<0 || stageidx>=def.MAINJC_MAXNUM	)	return;
		
		stageRank[stageidx].rankOrder.clear();
		int size = stageRank[stageidx].stageRank.size();
		int friendidx;
		for(int i=0; i<size; i++)
		{
			String str = stageRank[stageidx].stageRank.get(i).getString(); 
			friendidx = Applet.netManager.facebookCon.GetFriendIndex_byID( str );
			if( friendidx<0 ) {		// 나의 친구 리스트에 없음.. 안 넣음..
				// After removal the next element shifts into index i, so i and size both drop by
				// one to avoid skipping it.
				stageRank[stageidx].stageRank.remove(i);
				--size;
				--i;
			}else		{
				long chip = stageRank[stageidx].stageRank.get(i).GetCnt();
				stageRank[stageidx].rankOrder.add( new Struct2_IntInt(friendidx, chip) );		
			}
		}
		
		// My Rank
		int rank = GetMyStageRank_atRankOrder(stageidx);
		stageRank[stageidx].SetMyRank(rank);
	}
	
	public void SetStageRank(int stageidx, ArrayList<Struct2_StringInt> stageRank)
	{
		if(stageRank == null ) return;
		if( stageidx<0 || stageidx>=def.MAINJC_MAXNUM	)		return;
		
		// Only the raw list is stored; rankOrder stays as it was until SortStageRankOrder runs.
		this.stageRank[stageidx].SetStageRank(stageRank);
	}
	
	public void EraseStageRank(int stageidx)
	{
		if( stageidx<0 || stageidx>=def.MAINJC_MAXNUM	)	return;
		
		this.stageRank[stageidx].EraseStageRank();		
	}
	
	/**
	 * No range check here: stage must be a valid main-stage index. The file name is the stage
	 * number plus a fixed suffix, so stage 3 reads "3" followed by SOCIAL_STAGE_RANK_OBJ_FILE.
	 */
	public boolean LoadStageRankFile(int stage)
	{
		FaceBookStageData data = null;
		String filename = stage +NetworkManager.SOCIAL_STAGE_RANK_OBJ_FILE; 
		
		
		if((data = (FaceBookStageData)FileManager.ObjectFileLoad(filename)) == null) return false;
		
		// The loaded object replaces the slot whole, then is sorted against the current friend
		// list.
		stageRank[stage] = data;
		
		SortStageRankOrder(stage);
		
		return true;
	}
	
	public boolean SaveStageRankFile(int stage)
	{
		// Returns false without writing when there is no raw data, so an empty ranking never
		// overwrites a saved file.
		if(stageRank[stage] ==null || stageRank[stage].stageRank ==null ||stageRank[stage].stageRank.size() < 1 ) return false;
		
		String filename = stage +NetworkManager.SOCIAL_STAGE_RANK_OBJ_FILE; 
		return FileManager.ObjectFileSave(stageRank[stage], filename);
	}
	
	// Stage(Main, New) Rank 준비...
	public void PrepareStageRank(int stage) {
		
		if( stage<0 || stage>=def.MAINJC_MAXNUM	)	return;
		
		// Within the ten-minute window a stage that already has data is left alone; an empty stage
		// is fetched again at once.
		if( ClbUtil.CurrentTimeMs()<prepareRankTime[stage] )
		{
			
			if(stageRank[stage] !=null && stageRank[stage].stageRank !=null && stageRank[stage].stageRank.size() >0 ) return;    
		}
		
		// A failed load leaves the existing data in place, and the steps below run either way.
		LoadStageRankFile(stage);
		
		// Taken before the server request, so after the reply CheckStageRankUp can tell whether
		// the rank improved.
		SetStageBeforeRank(stageRank[stage].GetMyRank());
		Applet.netManager.facebookCon.serverRequest_StageRank(stage);
		
		// Restarts the window even before the server answers, so repeated calls within ten minutes
		// do not send more requests while data exists.
		prepareRankTime[stage] = ClbUtil.CurrentTimeMs() + PREPARE_RANK_NEXT_TIME;
	}
	
	// 서버로 결과값을 날리자.
	public void ResultStageRankScore(int stageidx, int chip, int maxchip)
	{
		if( stageidx<0 || stageidx>=def.MAINJC_MAXNUM	)	return;
		if(chip<0) return;

		// 이전 기록보다 더 우월해지면 기록한다..
		if(sdata.GetRoundMain(stageidx)>chip || Applet.netManager.faceBook.stageRank[stageidx].GetMyRank()<0) {
			Applet.netManager.facebookCon.serverUpload_StageScore(stageidx,chip,maxchip);
		}
	}
	
	/**
	 * Returns 1 only when logged in, the rank is not the last in display order, and it is smaller
	 * than the before-rank; with 5 entries, rank 1 and before-rank 3 give 1, while rank 4 gives 0.
	 */
	public int CheckStageRankUp(int stage) {
		if( stage<0 || stage>=def.MAINJC_MAXNUM	)	return 0;
		// Login 안되있으면 그냥 리턴
		if(!Applet.netManager.facebookCon.CheckLogin()) return 0;

		// 내가 마지막 순위이면 리턴
		if( stageRank[stage].GetMyRank() >= stageRank[stage].rankOrder.size()-1 ) return 0;
		
		// 나의 이전 랭킹보다 높은 랭킹이면 보여주자.
		if( stageRank[stage].GetMyRank() >= GetStageBeforeRank() ) return 0;
		
		return 1;
	}
	

	// NEW  신세계 rank처리
	
	public void SetMyNewJcStageRank(int uid, int stage, int rank, boolean mysetting)
	{
		// uid is turned into a list index; the checks below use def.newData sizes, so newJcRank
		// must have been built from the same list.
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return;
		if( parent<0 || parent>=def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return;
		
		newJcRank[parent][stage].SetMyRank(rank);
		
		if(mysetting) SetStageBeforeRank(rank);
	}
	
	public int GetMyNewJcStageRank_atRankOrder(int uid, int stage)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return -1;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return -1;
		
		int count=newJcRank[parent][stage].rankOrder.size();
		for(int i=0; i<count; i++ )
		{
			// Same rule as the main-stage version: the position of friend index 0 in display
			// order.
			if( newJcRank[parent][stage].rankOrder.get(i).GetCnt1()==0 ) return i;
		}
		
		return -1;
	}
	
	public void SortNewJcStageRankOrder(int uid, int stage)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return;

		newJcRank[parent][stage].rankOrder.clear();
		int size = newJcRank[parent][stage].stageRank.size();
		int friendidx;
		for(int i=0; i<size; i++)
		{
			String str = newJcRank[parent][stage].stageRank.get(i).getString();
			friendidx = Applet.netManager.facebookCon.GetFriendIndex_byID(str);
			if( friendidx<0 ) {		// 나의 친구 리스트에 없음.. 안 넣음..
				// Same removal step as the main-stage sort: back up i and size so the shifted
				// element is not skipped.
				newJcRank[parent][stage].stageRank.remove(i);
				--size;
				--i;
			}else		{
				long chip = newJcRank[parent][stage].stageRank.get(i).GetCnt();
				newJcRank[parent][stage].rankOrder.add( new Struct2_IntInt(friendidx, chip) );		
			}
		}
		
		// My Rank
		int rank = GetMyNewJcStageRank_atRankOrder(uid,stage);
		newJcRank[parent][stage].SetMyRank(rank);
	}
	
	public void SetNewJcStageRank(int uid, int stage, ArrayList<Struct2_StringInt> stageRank)
	{	
		int parent = def.newData.GetIndexByUniqId(uid);
		
		if(stageRank == null ) return;
		if(newJcRank == null ) return;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return;
		
		newJcRank[parent][stage].SetStageRank(stageRank);
	}
	
	public void EraseNewJcStageRank(int uid, int stage)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return;
		
		newJcRank[parent][stage].EraseStageRank();		
	}
	
	public boolean LoadNewJcStageRankFile(int uid, int stage)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return false;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return false;
		
		FaceBookStageData data = null;
		
		// Named by list index, not uid: parent 2 and stage 5 give "2_5" plus the suffix, so a
		// reordered list maps to other files.
		String filename = parent+"_" + stage +NetworkManager.SOCIAL_NEWJC_STAGE_RANK_OBJ_FILE; 
		if((data = (FaceBookStageData)FileManager.ObjectFileLoad(filename)) == null) return false;
		
		newJcRank[parent][stage] = data;
		
		SortNewJcStageRankOrder(uid, stage);
		
		return true;
	}
	
	public boolean SaveNewJcStageRankFile(int uid, int stage)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return false;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return false;
		// Nothing is written when the raw list is empty.
		if(newJcRank[parent][stage] ==null || newJcRank[parent][stage].stageRank ==null ||newJcRank[parent][stage].stageRank.size() < 1 ) return false;
		
		String filename = parent+"_" + stage +NetworkManager.SOCIAL_NEWJC_STAGE_RANK_OBJ_FILE; 
		return FileManager.ObjectFileSave(newJcRank[parent][stage], filename);
	}
	
	// 준비를 하자
	public void PrepareNewJcStageRank(int uid, int stage)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if(newJcRank == null ) return;
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return;
		
	 	// Same ten-minute throttle as PrepareStageRank, kept per parent and incident.
	 	if( ClbUtil.CurrentTimeMs()<prepareNewJcRankTime[parent][stage] )
		{
			if(newJcRank[parent][stage] !=null && newJcRank[parent][stage].stageRank !=null && newJcRank[parent][stage].stageRank.size() >0 ) return;    
		}
		LoadNewJcStageRankFile(uid,stage);				// 기존의 것을 load하고
		
		// The shared before-rank is overwritten here, so it holds whichever stage was prepared
		// last, main or new-world.
		SetStageBeforeRank(newJcRank[parent][stage].GetMyRank());
		
		Applet.netManager.facebookCon.serverRequest_NewJcStageRank(uid,stage);
		
		prepareNewJcRankTime[parent][stage] = ClbUtil.CurrentTimeMs() + PREPARE_RANK_NEXT_TIME;
	}
	
	// 서버로 결과값을 날리자.
	public void ResultNewJcStageRankScore(int uid, int stage, int round)
	{
		int parent = def.newData.GetIndexByUniqId(uid);
		if( parent<0 || parent>= def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return;
		
		// Negative values are not uploaded; otherwise the round is uploaded only when smaller than
		// the incident's round count, with no check on the current rank.
		if(round<0) return;
		
		if(def.newData.newList.get(parent).incidents.get(stage).GetRoundCnt()>round )  {
		
			Applet.netManager.facebookCon.serverUpload_NewJcStageScore(uid,stage,round);
		}
	}
	
	/**
	 * Same rule as CheckStageRankUp; the login check comes before the table and range checks.
	 */
	public int CheckNewJcStageRankUp(int uid, int stage) {
		
		int parent = def.newData.GetIndexByUniqId(uid);
		
		// Login 안되있으면 그냥 리턴
		if(!Applet.netManager.facebookCon.CheckLogin()) return 0;
		
		if(newJcRank == null ) return 0;
		if( parent<0 || parent>=def.newData.newList.size() || stage<0 || stage>=def.newData.newList.get(parent).incidents.size() ) return 0;
		
		// 내가 마지막 순위이면 리턴
		if( newJcRank[parent][stage].GetMyRank() >= newJcRank[parent][stage].rankOrder.size()-1 ) return 0;
		
		// 나의 이전 랭킹보다 높은 랭킹이면 보여주자.
		if( newJcRank[parent][stage].GetMyRank() >= GetStageBeforeRank() ) return 0;
		
		return 1;
	}
	
	
	// Social
	public void SetMySocialRank(int rankidx, int rank, long chip) {
		// Index must be below SOCIAL_RANK_MAX, and the array is indexed directly, so it must have
		// a slot for that index.
		if(  0<=rankidx && rankidx<SOCIAL_RANK_MAX) {
			socialMyRank[rankidx].Set(rank, chip);
		}
	}
	
	public void SetSocialRank( int rankidx, ArrayList<Struct2_StringInt> socialRank) {
		if(  0<=rankidx && rankidx<SOCIAL_RANK_MAX) {
			
			socialRankOrder[rankidx].clear();
			int friendindex;
			// The incoming order is kept, and ids missing from the friend list are skipped, so
			// positions close up.
			for(int i=0; i<socialRank.size(); i++) {
				String str_rank = socialRank.get(i).getString();
				friendindex = Applet.netManager.facebookCon.GetFriendIndex_byID( str_rank );
				if( friendindex<0 ) {		// 나의 친구 리스트에 없음.. 안 넣음..
					continue;
				}else {
					long cnt = socialRank.get(i).GetCnt();
					socialRankOrder[rankidx].add(new Struct2_IntInt(friendindex, cnt));	// 순위로 저장.	-- 순서대로 들어감
				}
			}
		}
	}
	
	public void EraseSocialRankOrder(int rankidx) {
		if(  0<=rankidx && rankidx<SOCIAL_RANK_MAX) {
			socialRankOrder[rankidx].clear();
		}
	}
	
	// Global
	public void SetMyGlobalRank(int rankidx, int rank, long chip) {
		// Index is bounded by GLOBAL_RANK_MAX, like the social methods.
		if(  0<=rankidx && rankidx<GLOBAL_RANK_MAX) {
			globalMyRank[rankidx].Set(rank, chip);
		}
	}
	
	public void SetGlobalRank( int rankidx, ArrayList<Struct2_StringInt> globalRank) {
		if(  0<=rankidx && rankidx<GLOBAL_RANK_MAX) {
			globalRankOrder[rankidx].clear();
			// The slot then holds the caller's list itself, so later changes to that list show
			// here and EraseGlobalRankOrder clears the caller's list.
			globalRankOrder[rankidx]= globalRank;	// 순위로 저장		-- 순서대로 들어감
		}
	}
	public void EraseGlobalRankOrder(int rankidx) {
		if(  0<=rankidx && rankidx<GLOBAL_RANK_MAX) {
			globalRankOrder[rankidx].clear();
		}
	}
	
}
