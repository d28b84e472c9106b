/*
 * Runs a stage-select screen with two side-by-side scrolling lists: a main list of floors, each
 * holding several stages, and a second list of entries, each holding several incidents. The
 * constructor builds both lists, and init then picks the starting mode and scroll positions and
 * loads the images. TouchSetting registers buttons and the drag area in TouchScreen; TouchClick
 * and InputKey turn presses into screen changes; Update advances the timers, the slide between
 * modes and character resource loading; Paint draws both lists offset by modeMovePos. Both lists
 * share TouchScreen.mTouchArea[0] as their scroll source, and each keeps its own stored offset so
 * it can be restored after a mode switch or a return to this screen.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.GameCharInfo_Hero;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

import java.util.ArrayList;

public class View_MainMenuManager {
	/**
	 * Mode indices select the active list in listComm and decide which list TouchSetting,
	 * TouchClick and ControlEnemyResource work on; MODE_MAX sizes listComm.
	 */
	public static final int MODE_MAIN = 0;		
	public static final int MODE_NEW  = 1;		
	public static final int MODE_MAX  = 2;		

	/**
	 * Bottom-bar button ids arrive as TouchScreen.paramStore; the loops in TouchSetting and Paint
	 * run i from 0 to BTN_BOTTOM_MAXNUM-1, so only ids 0 to 5 are registered and drawn.
	 */
	public static final int BTN_BOTTOM_HERO     = 0;		
	public static final int BTN_BOTTOM_MESSAGE  = 1;		
	public static final int BTN_BOTTOM_OPTION   = 2;		
	public static final int BTN_BOTTOM_SOCIAL   = 3;		
	public static final int BTN_BOTTOM_QUEST    = 4;		
	public static final int BTN_BOTTOM_DAY_MISSION = 5;		
	public static final int BTN_BOTTOM_FRIEND   = 6;	
	public static final int BTN_BOTTOM_MAXNUM   = 6;	
	
	/**
	 * Horizontal offsets from Graph.lcd_cw for the six bottom buttons; TouchSetting and Paint both
	 * read this table, so the hit boxes and icons stay aligned when a value changes.
	 */
	static int bottomBtnPos[] = {-293,-174,-59,57,172,287};

	/**
	 * Only action types strictly between 0 and ACT_TYPE_MAXNUM block input, which with these
	 * values means only ACT_TYPE_NEW_OPEN.
	 */
	public static final int ACT_TYPE_NEW_OPEN  = 1;
	public static final int ACT_TYPE_MAXNUM    = 2;
	
	/**
	 * Action state for the stage-opening animation: actionStep is the phase, actionTick restarts
	 * at 0 in each phase, and actionStackTick keeps counting across phases and gates input until
	 * it reaches 60.
	 */
	public int actionType;
	public int actionStep;
	public int actionTick;
	public int actionStackTick;
	
	//List
	public abstract class  ListComm{
		/**
		 * Pixel height of one row in each list; the code uses it to turn a scroll offset or touch
		 * y into a row index and to step pen_yy from row to row.
		 */
		public static final int LIST_HEIGHT_MAIN = 350;
		public static final int LIST_HEIGHT_NEW = 360;
		
		/**
		 * A nonzero value overrides the live drag offset as the scroll position when painting and
		 * loading characters; zero means follow TouchScreen.mTouchArea[0].touchDragMove.y.
		 */
		public int store_list_pos_y;		//이전 스크롤 위치
		public int list_start_y;			//아래 여백을 뺀 화면 시작 위치
		public int lastClickedBtnIndex;
		
		public abstract void Init(boolean bReturn);
	}
	public class ListMain extends ListComm{
		@Override
		public void Init(boolean bReturn) {
			// A fresh position is computed only when none is stored, so a saved scroll survives
			// re-entry; e.g. floorIndex 5 gives (5-2)*350+35 = 1085, while floors 0 to 2 leave the
			// list at 0.
			if(store_list_pos_y == 0){
		    	int curTopStage = sdata.GetMainProc()+1;
		    	
				//줄별 몇개씩인지 체크.
				int floorIndex = def.GetFloorIndexByStage(curTopStage);
				if(floorIndex > 2){
					store_list_pos_y = (floorIndex-2)*LIST_HEIGHT_MAIN+35;
				}				
			}
			list_start_y = Graph.lcd_h-290;
		}
	};
	public ListMain listMain;
	public class ListNew extends ListComm{

		@Override
		public void Init(boolean bReturn) {
			if(store_list_pos_y == 0){
				// The starting row is the list index of the hero's current entry; index 4 gives
				// (4-2)*360+35 = 755.
				int curUniqNew = GameCharInfo_Hero.GetCurUniqNew();
				int curUniqIndex = def.newData.GetIndexByUniqId(curUniqNew);

				if(curUniqIndex > 2){
					store_list_pos_y = (curUniqIndex-2)*LIST_HEIGHT_NEW+35;
				}				
			}
			list_start_y = Graph.lcd_h-300;
		}		
	};
	public ListNew listNew;	
	/**
	 * Indexed by curMode so InputKey can save the scroll of whichever list is active without
	 * branching.
	 */
	public ListComm listComm[];
	public int curMode;
	/**
	 * modeMovePos is 0 when the second list fills the screen and Graph.lcd_w when the main list
	 * does; modeMoveDir is 1 while sliding toward the second list, 3 while sliding back, and -1
	 * when idle.
	 */
	public int modeMovePos;
	public int modeMoveDir;
	/**
	 * Update slides at 20 px per frame while this count is at most 1 and at 60 px per frame after
	 * that.
	 */
	public int modeMoveCnt 	= 0;	//new모드 이동횟수 체크.
	public int initEnterCnt  	= 0;	//입장 횟수.
	/**
	 * Count of new incidents, shown as a badge beside the mode button in Paint and refreshed in
	 * init and every 50 ticks in Update.
	 */
	public int newIncidentCnt;
	
	public int tick;
	
    /**
     * 1 while entering, 0 while interactive (TouchClick only acts then), 2 while leaving; in state
     * 2 Update frees the images and returns 1 once tick passes 5.
     */
    public int runState;

    //Imgs
    public myImage imgStageMainList;
    public myImage imgStageNewList;
    public myImage imgBottomBar;
    public myImage imgBtnMainNew;    
    
    //Stage
    public int[][] socialStage = new int[def.MAINJC_MAXNUM][];
    
	public View_MainMenuManager(){
		listMain = new ListMain();
		listNew = new ListNew();
		listComm = new ListComm[MODE_MAX];
		
		// 설정
		listComm[MODE_MAIN] = listMain;
		listComm[MODE_NEW] = listNew;
		
		// Starts with no action running and all action counters at zero.
		ChangeActionType(0);
	}
	
	/**
	 * Both lists recompute their base y on every call, but the mode choice, the incident marking
	 * and the first-entry switch run only when bReturn is true.
	 */
	public void init(boolean bReturn){
		listMain.Init(bReturn);
		listNew.Init(bReturn);			
		
		if(bReturn){
			//mode 변경 처리.
			//처음 진입시 playMode 결정.
			if(initEnterCnt == 0){
				// On the first entry with gameData[1] at 3 or more, the saved mode in gameData[30]
				// decides: 0 gives playMode 0 (main list), any other value gives playMode 2; below
				// 3 the second list is always chosen first.
				if (Applet.gameData[1] >= 3) {
					Applet.playMode = (Applet.gameData[30] == 0) ? 2 : 0;						
				}
				else {
					Applet.playMode = 2;
				}
			}
						
			//mode별 초기화.
			if(Applet.playMode == 2){
				curMode = MODE_NEW;
				modeMovePos = 0;
				modeMoveDir = -1;	
				
				// Each incident with a negative process and a round count under 10000 is set to
				// process 0 and its entry is saved right away, so an entry with several such
				// incidents is saved once per incident.
				int newCnt = def.newData.newList.size();
				for(int i = 0 ; i < newCnt ; i++){
					int incidentCnt = def.newData.newList.get(i).incidents.size();
					for(int j = 0 ; j < incidentCnt ; j++){
						if( def.newData.newList.get(i).incidents.get(j).GetProcess() < 0 &&
								def.newData.newList.get(i).incidents.get(j).GetRoundCnt() < 10000){
							def.newData.newList.get(i).incidents.get(j).SetProcess(0);
							def.newData.SaveData(i);
						}
					}
				}
				
			}
			else{
				curMode = MODE_MAIN;
				modeMovePos = Graph.lcd_w;
				modeMoveDir = -1;	
				
				// During the opening animation the main list is scrolled to put the newly opened
				// floor in view; unlike ListMain.Init no 35 px margin is added, so floor 4 gives
				// 700.
				if (actionType == ACT_TYPE_NEW_OPEN){
					//jc mode일때. 신규스테이지 진입 처리.
					int curTopStage = sdata.GetMainProc()+1;
		    	
					//줄별 몇개씩인지 체크.
					int floorIndex = def.GetFloorIndexByStage(curTopStage);
					if(floorIndex > 2){
						listMain.store_list_pos_y = (floorIndex-2)*ListComm.LIST_HEIGHT_MAIN;
					}				
				}
				else{
					//기본 기다림 모션 부여.
					int mainJcStage = sdata.GetMainProc();
					// Without the opening animation, the character of the current top stage gets
					// its idle line.
					int charIndex = def.CharacterIndexByResourceId( def.mainjcCharacterType[mainJcStage] );
					def.character[charIndex].charControl.SetMent(0, 0, 0,0,0);
				}
				
				// Social stage markers are built only on the main-list path, since only Paint_Main
				// draws them.
				InitSocialStages();
			}
			
			// On the first entry a player with gameData[1] below 3 who starts on a non-empty
			// second list is moved to the main list; otherwise the screen toggles when the saved
			// mode differs from playMode. ChangeMode writes the new mode back to gameData[30].
			if(initEnterCnt == 0){		//처음 진입시만 변경 처리.
				if (Applet.playMode == 2 &&
					Applet.gameData[1] < 3 &&
					def.newData.newList.size() > 0){
					ControlEnemyResource();
					Applet.ChangeMoveTick(-10, 15);
					ChangeMode(MODE_MAIN);
				}
				else if(Applet.gameData[30] != Applet.playMode){
					//저장된 모드 설정과 다르면 전환.
					ControlEnemyResource();
					Applet.ChangeMoveTick(-10, 15);
					
					int toMode = (curMode == 0) ? 1 : 0;				
					ChangeMode(toMode);
				}
			}
			// Counting entries makes the first-entry logic above run only once per object.
			initEnterCnt++;			
		}
		
		newIncidentCnt = def.newData.GetNewIncidentTotal();
		
		// Restarts the entry timer; Update moves runState from 1 to 0 after tick passes 5, and
		// TouchClick ignores taps until then.
		tick = 0;
		runState  =  1;		
		
		// Load is called on every init but only creates images when none are held.
		Load();
	}
	
	/**
	 * Asks the social connection, once per main stage index, for the indexes of people at that
	 * stage.
	 */
	public void InitSocialStages(){
		for(int i=0;i<def.MAINJC_MAXNUM;i++){
			socialStage[i] =  Applet.netManager.facebookCon.GetSameIndexs_byCurStage(i);
		}
	}
		
	/**
	 * The four images are always created and freed together, so checking only imgStageMainList is
	 * enough to avoid reloading on re-entry.
	 */
	public void Load(){
		if(imgStageMainList == null) { 
			imgStageMainList = ClbLoader.CreateImage(616);
			imgStageNewList = ClbLoader.CreateImage(617);
		    imgBottomBar = ClbLoader.CreateImage(4424);
		    imgBtnMainNew = ClbLoader.CreateImage(620, 15, 0 );
		}
		ClbUtil.SystemGC();
	}
	/**
	 * Releases the four images and nulls the fields, so the next Load creates them again.
	 */
	public void Free(){
		cons.SAFE_DELETE_IMAGE(imgStageMainList);		imgStageMainList = null;
		cons.SAFE_DELETE_IMAGE(imgStageNewList);		imgStageNewList = null;
	    cons.SAFE_DELETE_IMAGE(imgBottomBar);			imgBottomBar = null;
	    cons.SAFE_DELETE_IMAGE(imgBtnMainNew);		    imgBtnMainNew = null;	    
		ClbUtil.SystemGC();
	}
	
	/**
	 * Rebuilds the whole touch table from empty: bottom buttons, the mode button, drag area 0 for
	 * the active list, and up/down buttons when the list is long enough.
	 */
	public void TouchSetting(int params0, int params1){
		int i;
		TouchScreen.initTouch();				
		Applet.SetTouchMenuPay(0);
		
		//bottom button
		for(i = 0; i < BTN_BOTTOM_MAXNUM ; i++){
			// Bottom buttons use type 13 and carry their index as the parameter; InputKey checks
			// KeyPressCheck(13) and switches on TouchScreen.paramStore.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw+bottomBtnPos[i], Graph.lcd_h-60, 110, 120, 1, 1, 0, i);			
		}

		//top button
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw+260, 35, 160, 70 , 1, 1, 0, 0);

		if(curMode == MODE_MAIN){
			// Drag area 0 covers the list region; its range is fixed at 0 to 15750 for the main
			// list, and both drag fields are seeded from the stored position so the list reopens
			// where it was left.
			TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw,  90, Graph.lcd_w, Graph.lcd_h-220, 1, 0, 0, 0);
			TouchScreen.mTouchArea[0].minmax_height.x = 0;
			TouchScreen.mTouchArea[0].minmax_height.y = 15750;			//화면에 나오는 스테이지 편차 배정.
			TouchScreen.mTouchArea[0].curDrag.y = listMain.store_list_pos_y;
			TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y;
						
			// Type 1 buttons with parameter 0 (up) and 1 (down) are the scroll arrows that
			// InputKey handles.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, 690, Graph.lcd_ch-50, 60, 60, 1, 1, 0, 0);				//up
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, 690, Graph.lcd_ch+50, 60, 60, 1, 1, 0, 1);				//down
		}
		else if(curMode == MODE_NEW){
			//주시사건갯수.
			int newListCnt = def.newData.newList.size();
			TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw,  90, Graph.lcd_w, Graph.lcd_h-220, 1, 0, 0, 0);
			TouchScreen.mTouchArea[0].minmax_height.x = 0;
      	    //화면에 나오는 스테이지 편차 배정.
			TouchScreen.mTouchArea[0].minmax_height.y = (newListCnt < 3) ? 0 : (newListCnt-3)*ListComm.LIST_HEIGHT_NEW; 
			TouchScreen.mTouchArea[0].curDrag.y = listNew.store_list_pos_y;
			TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y;
						
			// Arrows are registered only past 1000 px of range, which needs at least 6 entries
			// ((6-3)*360 = 1080); Paint_New applies the same test.
			if(TouchScreen.mTouchArea[0].minmax_height.y > 1000){
				
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, 690, Graph.lcd_ch-50, 60, 60, 1, 1, 0, 0);		//up
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, 690, Graph.lcd_ch+50, 60, 60, 1, 1, 0, 1);		//down
			}
		}
	}
	
	/**
	 * Returns false only while the screen is not interactive or the opening animation is within
	 * its first 60 ticks; every other path reports the touch as handled.
	 */
	public boolean TouchClick(int x, int y) {
		if(runState != 0)	return false;
		if(actionType > 0 && actionType < ACT_TYPE_MAXNUM && actionStackTick < 60)	return false;

		if(TouchScreen.touchArea_value == 0){
			if(curMode == MODE_MAIN){
		    	int curTopStage = sdata.GetMainProc();
		    	def.GetFloorIndexByStage(curTopStage);		    	
				int clickedFloor;
				int clickedStage;
				int baseStage;
				int floorStageCnt;
				int pen_xx,pen_yy;				//좌표를 보정하기 위함.
				
				// Rows are stacked upward from list_start_y, so this division turns the touch y
				// plus the scroll into a floor number counted from the bottom; e.g. a sum of 800
				// gives floor 2 at 350 px per floor.
				clickedFloor = (listMain.list_start_y+175+TouchScreen.mTouchArea[0].curDrag.y-y)/(ListComm.LIST_HEIGHT_MAIN);
				if(clickedFloor < 0 || clickedFloor >= def.FLOOR_MAXNUM)	return true;
				
				floorStageCnt  = def.GetMainJcCntByFloor(clickedFloor);
				//층에서 제일 첫번째 스테이지 번호.
				baseStage = def.GetMainJcStartPosByFloor(clickedFloor);
				
				// Centres the floor's stages on screen: with 3 or more they are 240 apart (4
				// stages start at lcd_cw-360), with fewer they are 280 apart (2 stages start at
				// lcd_cw-140). Paint_Main uses the same formula, so hit boxes match the drawing.
				pen_xx = Graph.lcd_cw-((floorStageCnt-1)/2)*240-(120*((floorStageCnt-1)%2));
				if(floorStageCnt < 3)	pen_xx = Graph.lcd_cw-((floorStageCnt-1)/2)*280-(140*((floorStageCnt-1)%2));		//3미만일때 특수
				// Equals the touch y minus the y at which Paint_Main draws this floor, so the
				// checks below are relative to the drawn door.
				pen_yy = clickedFloor*ListComm.LIST_HEIGHT_MAIN-(listMain.list_start_y+TouchScreen.mTouchArea[0].curDrag.y-y);  
				
				for(int i = 0 ; i < floorStageCnt ; i++)
				{	
					clickedStage = baseStage+i;
					//열림.
					if( clickedStage <= curTopStage && x > pen_xx+60 && x < pen_xx+120 &&
						pen_yy > 15 && pen_yy < 85){
						// The small box right of the door matches the button Paint_Main draws at
						// pen_xx+90; it is checked first and returns at once, so a press there
						// never also falls into the larger door box below.
						Applet.ChangeMoveTick(-5, 10, clickedStage);
						Applet.changeNextScreenDirect(24 , 1 , 0, clickedStage, false);
						listMain.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
						return true;
					}
										
					//혹시모를 적중하락 범위.				
					if(x > pen_xx-100 && x < pen_xx+100 && pen_yy > -120 && pen_yy < 120){
						if(clickedStage == curTopStage){
							Applet.playMode = 0;
							Applet.ChangeMoveTick(-5, 16, clickedStage, false);
							Sound.SetEf(35);
							sdata.SetCurStageMain(clickedStage);
							def.defaultHeroData.SetCurStageMain(clickedStage);
							//상대 데이터 세팅.
							int charIndex = def.CharacterIndexByResourceId(def.mainjcCharacterType[clickedStage]);
							def.SetEnemy(charIndex, def.mainData.npcData[clickedStage], clickedStage);		
							Applet.changeNextScreenDirect(20 , 1 , 0, 0, false);
							Applet.AddEffectList(10, x, y, 1,0,0);		
							def.character[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 4, 5,false,false);
							listMain.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
							
							Applet.netManager.faceBook.PrepareStageRank(clickedStage);
						}
						else if(clickedStage < curTopStage){
							Applet.playMode = 0;							
							Applet.ChangeMoveTick(-5, 16, clickedStage, false);
							Sound.SetEf(35);
							sdata.SetCurStageMain(clickedStage);
							def.defaultHeroData.SetCurStageMain(clickedStage);
							//상대 데이터 세팅.
							int charIndex = def.CharacterIndexByResourceId(def.mainjcCharacterType[clickedStage]);
							def.SetEnemy(charIndex, def.mainData.npcData[clickedStage], clickedStage);			
							Applet.changeNextScreenDirect(20 , 1 , 0, 0, false);
							Applet.AddEffectList(10, x, y, 1,0,0);		
							def.character[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 4, 5,false,false);
							listMain.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
							
							Applet.netManager.faceBook.PrepareStageRank(clickedStage);
						}
						else
						{
							Applet.ChangeMoveTick(-5, 16, clickedStage, false);
							Sound.SetEf(3);						
						}
					}
					
					// Advances to the next stage centre with the same spacing used to compute the
					// first one.
					if(floorStageCnt >= 3){
						pen_xx += 240;	
					}						
					else{
						pen_xx += 280;
					}
				}
			}
			else if(curMode == MODE_NEW){
				int stageCnt , clickedStage;
				int pen_xx,pen_yy;				//좌표를 보정하기 위함.
				int clickDoor;
				
				stageCnt = def.newData.newList.size();
				// Same row lookup as the main list, using the second list's 360 px height and a
				// 180 px offset; taps outside the existing entries are consumed without action.
				clickedStage = (listNew.list_start_y+180+TouchScreen.mTouchArea[0].curDrag.y-y)/(ListComm.LIST_HEIGHT_NEW);				
				if(clickedStage < 0 || clickedStage >= stageCnt)		return true;
				
				int stageDoorCnt  = def.newData.newList.get(clickedStage).incidents.size();
				// Incident doors in the row are centred with the same spacing rules as the floors
				// in the main list.
				pen_xx = Graph.lcd_cw-((stageDoorCnt-1)/2)*240-(120*((stageDoorCnt-1)%2));
				pen_yy = clickedStage*ListComm.LIST_HEIGHT_NEW-(listNew.list_start_y+TouchScreen.mTouchArea[0].curDrag.y-y);
				if(stageDoorCnt < 3)	pen_xx = Graph.lcd_cw-((stageDoorCnt -1)/2)*280-(140*((stageDoorCnt-1)%2));		//3미만일때 특수
								
				for(clickDoor = 0 ; clickDoor < stageDoorCnt ; clickDoor++)
				{	
					//별달기 상태.
					if( x > pen_xx+60 && x < pen_xx+120 &&
						pen_yy > 35 && pen_yy < 105){
						// Entry and door are packed as entry*10+door (entry 2, door 1 gives 21),
						// and 10000 is added for the next screen so it can tell these apart from
						// main stage numbers; the packing stays unique only while each entry has
						// at most 10 doors.
						Applet.ChangeMoveTick(-5, 10, clickedStage*10+clickDoor);
						Applet.changeNextScreenDirect(24 , 1 , 0, clickedStage*10+clickDoor+10000, false);
						listNew.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
						return true;
					}
										
					//혹시모를 적중하락 범위.				
					if(x > pen_xx-100 && x < pen_xx+100 && pen_yy > -100 && pen_yy < 140){
						// Stores the chosen entry and door in both sdata and GameCharInfo_Hero
						// before setting the enemy and changing screen.
						Applet.playMode = 2;
						int uniqueNum = def.newData.newList.get(clickedStage).GetUniqueNum();
						Applet.ChangeMoveTick(-5, 16, clickedStage*10+clickDoor, false);
						sdata.SetCurUniqNew(uniqueNum);
						sdata.SetCurDoorNew((byte)clickDoor);
						GameCharInfo_Hero.SetCurUniqNew(uniqueNum);
						GameCharInfo_Hero.SetCurDoorNew((byte)clickDoor);
						//상대 데이터 세팅.
						def.SetEnemy(def.newData.newList.get(clickedStage).incidents.get(clickDoor).GetCharType(), def.newData.newList.get(clickedStage).incidents.get(clickDoor).info, def.newData.newList.get(clickedStage).GetUniqueNum());		
						Applet.changeNextScreenDirect(20 , 1 , 0, 0);
						
						// Opening an incident with a negative process marks it as started, using
						// the same test as in init.
						if(def.newData.newList.get(clickedStage).incidents.get(clickDoor).GetProcess() < 0 &&
								def.newData.newList.get(clickedStage).incidents.get(clickDoor).GetRoundCnt() < 10000){
							def.newData.newList.get(clickedStage).incidents.get(clickDoor).SetProcess(0);
							def.newData.SaveData(clickedStage);
						}							
						listNew.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;							
						Applet.netManager.faceBook.PrepareNewJcStageRank(uniqueNum, clickDoor);
					}
					
					if(stageDoorCnt >= 3){
						pen_xx += 240;	
					}						
					else{
						pen_xx += 280;
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Dragging and releasing need no handling here; TouchScreen moves the drag area itself.
	 */
	public boolean TouchDrag(int x, int y) {
		return true;
	}
	
	public boolean TouchRelease(int x, int y) {
		return true;
	}

	/**
	 * Always returns 0; presses are ignored when keyStatus is 0, during the first 5 ticks and
	 * during the first 60 ticks of the opening animation.
	 */
	public int InputKey(int keyStatus) {
		if(keyStatus == 0)		return 0;
		if(tick < 5){
			return 0;
		}
		if(actionType > 0 && actionType < ACT_TYPE_MAXNUM && actionStackTick < 60)	return 0;
		// Bottom buttons and scroll arrows respond only while CheckTouchMenuPay is false; the mode
		// toggle below does not depend on it.
		if(!Applet.CheckTouchMenuPay()){
			if(Applet.KeyPressCheck(13)){
				Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
				// The scroll is saved before the screen changes so the list reopens at the same
				// place.
				listComm[curMode].store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
				// Each bottom button opens its own screen; the social button opens its screen only
				// when logged in and otherwise starts the login.
				switch(TouchScreen.paramStore){					
					case BTN_BOTTOM_HERO :		Applet.changeNextScreenDirect(23, 1, 0, 0, false);				break;
					
					case BTN_BOTTOM_QUEST :		Applet.changeNextScreenDirect(10, 1, 0, 0, false);				break;
					case BTN_BOTTOM_OPTION	:	Applet.changeNextScreenDirect(7, 1, 0, 0, false);				break;
					case BTN_BOTTOM_MESSAGE  :	Applet.changeNextScreenDirect(18, 1, 0, 0, false);	  			break;
					case BTN_BOTTOM_DAY_MISSION:Applet.changeNextScreenDirect(22, 1, 0, 0, false);		  			break;
					case BTN_BOTTOM_SOCIAL	:
						if(Applet.netManager.facebookCon.CheckLogin())					//페이스북 로긴 상태.
						{
							Applet.changeNextScreenDirect(29, 1, 0, 1, false);				
						}
						else{
							Applet.netManager.facebookCon.Login();
						}
						break;							

				}
			}			
			else{			
				//방향키 입력.
				if(Applet.KeyPressCheck(1)){
					// The up button moves two rows (700 px in the main list, 720 in the second)
					// only when more than 100 px remain, then clamps to the range; e.g. 15200 plus
					// 700 in the main list becomes 15750.
					if(TouchScreen.paramStore == 0){
						if(TouchScreen.mTouchArea[0].touchDragMove.y < TouchScreen.mTouchArea[0].minmax_height.y-100){
							Applet.ChangeMoveTick(-5, 1, TouchScreen.paramStore);
							TouchScreen.mTouchArea[0].touchDragMove.y  += ((curMode != MODE_MAIN) ? ListComm.LIST_HEIGHT_NEW : ListComm.LIST_HEIGHT_MAIN)*2;
							if(TouchScreen.mTouchArea[0].touchDragMove.y > TouchScreen.mTouchArea[0].minmax_height.y)
								TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].minmax_height.y;		
						}
					}
					else{
						if(TouchScreen.paramStore == 1){
							// The down button likewise moves two rows only when the offset is
							// above 100 and clamps at 0.
							if(TouchScreen.mTouchArea[0].touchDragMove.y > 100){
								Applet.ChangeMoveTick(-5, 1, TouchScreen.paramStore);										
								TouchScreen.mTouchArea[0].touchDragMove.y -= ((curMode != MODE_MAIN) ? ListComm.LIST_HEIGHT_NEW : ListComm.LIST_HEIGHT_MAIN)*2;
								if(TouchScreen.mTouchArea[0].touchDragMove.y < 0)
									TouchScreen.mTouchArea[0].touchDragMove.y = 0;		
							}
						}
					}
				}
			}
		}
			
		
		// The mode button is accepted only after the previous slide has finished, so two slides
		// never overlap.
		if(modeMoveDir < 0 && Applet.KeyPressCheck(15)){
			Applet.ChangeMoveTick(-10, 15);
			listComm[curMode].store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
			if(curMode == MODE_MAIN)		ChangeMode(1);
			else							ChangeMode(0);			
		}
		// Clears the press so it is not handled again on the next frame.
		Applet.KeyPressReset();		
		return 0;
	}

	/**
	 * Ignores a switch to the current mode; otherwise saves the scroll of the list being left,
	 * starts the slide and rebuilds the touch table for the new list.
	 */
	public void ChangeMode(int to){
		if(curMode == to)		return;
		if(to == MODE_NEW){
			modeMoveDir = 1;	
			listMain.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
		}
		else if(to == MODE_MAIN){
			modeMoveDir = 3;
			listNew.store_list_pos_y = TouchScreen.mTouchArea[0].touchDragMove.y;
			// A stored 0 means "follow the live drag" and would also let ListNew.Init pick a new
			// row, so 1 is stored instead to keep this position.
			if(listNew.store_list_pos_y == 0)	listNew.store_list_pos_y = 1;
		} 
		// Saves the mode in the same 0/2 encoding that init reads back on the first entry.
		Applet.gameData[30] = (byte)(to == MODE_MAIN ? 0 : 2);
		curMode = to;
		modeMoveCnt++;
		// Rebuilding the touch table reseeds drag area 0 from the target list's stored position
		// and range.
		TouchSetting(0,0);
	}
		
	/**
	 * Returns 1 only when leaving has finished and the images are freed, otherwise 0.
	 */
	public int Update(){
		tick++;		
		if(actionType > 0){
			ActionTypeControl();
		}
		
		//상태처리부.
		if(runState == 2){
			if(tick > 5){
				Free();
				return 1;
			}					
		} 
		else if (runState == 1){
			if(tick > 5){
				runState  =  0;
			}					
		}
		
		//터치스크린의 이 터치에어리어에 해당하는 좌표에 해당하는 리스트기준.
		if(curMode == MODE_MAIN){
			// Once the live drag has moved away from the stored position to a nonzero value, the
			// stored value is dropped and the list follows the drag; e.g. stored 1085 and drag
			// 1100 clears it.
			if(listMain.store_list_pos_y != 0 && listMain.store_list_pos_y != TouchScreen.mTouchArea[0].touchDragMove.y && TouchScreen.mTouchArea[0].touchDragMove.y != 0){
				listMain.store_list_pos_y = 0;
			}
		}
		else if(curMode == MODE_NEW){
			if(listNew.store_list_pos_y != 0 && listNew.store_list_pos_y != TouchScreen.mTouchArea[0].touchDragMove.y&& TouchScreen.mTouchArea[0].touchDragMove.y != 0){
				listNew.store_list_pos_y = 0;
			}
		}
				
		// Slides by 20 px per frame on the first switch and 60 px after that, clamping at 0 or
		// Graph.lcd_w and then marking the slide as idle.
		int plusCnt = 20;
		if(modeMoveDir == 3){				//NEW -> MAIN		
			modeMovePos += (modeMoveCnt <= 1) ? plusCnt :plusCnt*3;
			if(modeMovePos > Graph.lcd_w){
				modeMovePos = Graph.lcd_w;
				modeMoveDir = -1;    
			}
		}
		else if(modeMoveDir == 1){		//MAIN -> NEW
			modeMovePos -= (modeMoveCnt <= 1) ? plusCnt : plusCnt*3;
			if(modeMovePos < 0){
				modeMovePos = 0;
				modeMoveDir = -1;  		
			}
		}
		
		// A tick with remainder 2 mod 50 also has remainder 2 mod 5, so the 5-tick resource pass
		// never hides the 50-tick line and badge update.
		if(Applet.tick %5 == 1){
			ControlEnemyResource();			
		}
		else if(Applet.tick %50 == 2){
			// A new random line is started only when fewer than two on-screen characters are
			// already speaking.
			if(GetEnemyCntInScreen(1) < 2){
				ControlEnemyMent(5);
			}			
			
			newIncidentCnt = def.newData.GetNewIncidentTotal();			//뉴별 카운트 체크.
		}		
		return 0;    	
	}
	
	/**
	 * Keeps loaded only the characters of rows near the screen: rows whose y lies from -100 to
	 * Graph.lcd_h+300 are loaded and updated, and other rows are freed. In the main list the walk
	 * stops at the first stage past the top unlocked one.
	 */
	public void ControlEnemyResource(){
    	int curTopStage = sdata.GetMainProc();
    	
    	if(curMode == MODE_MAIN){
			int clickedFloor;
			int stage;
			int baseStage;
			int floorStageCnt;
			int pen_yy;
			
			// Uses the same scroll choice as Paint_Main, so loading follows what is drawn.
			pen_yy = listMain.list_start_y+(listMain.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listMain.store_list_pos_y);

			//진행 스테이지를 넘어서면 종료.
			boolean bOutTrigger = false;			
			for(clickedFloor = 0 ; clickedFloor < def.FLOOR_MAXNUM ; clickedFloor++)
			{	
				floorStageCnt  = def.GetMainJcCntByFloor(clickedFloor);
				//층에서 제일 첫번째 스테이지 번호.
				baseStage = def.GetMainJcStartPosByFloor(clickedFloor);				
				
				// The window reaches 300 px below the screen and 100 px above, so characters are
				// loaded slightly before they scroll into view.
				boolean bOutView = (pen_yy > Graph.lcd_h+300 || pen_yy < -100);
				
				for(int i = 0 ; i < floorStageCnt ; i++)
				{			
					stage = baseStage+i;
					if(stage <= curTopStage){
						int charIndex = def.CharacterIndexByResourceId(def.mainjcCharacterType[stage]);
						if(!bOutView){
							//적이 뷰 안에 들어왔을때 리소스 로딩.
							if(def.character[charIndex].charData == null){
								def.LoadEnemyResource(charIndex, 0);	
								// A freshly loaded character gets the motion, clothes and face for
								// 3 stars, or the clothes (index 8 and above only) and face for 2
								// stars; fewer stars keep the defaults.
								if(sdata.GetStarMain(stage) >= 3){
									def.ChangeMotion(charIndex, 1,0,0);
									def.ChangeCloth(charIndex, 1, 0);
									def.ChangeBaseFace(charIndex, 3, 0);
									
									def.ChangeFace(charIndex, 3, 0);
								}
								else if(sdata.GetStarMain(stage) == 2){
									if(charIndex >= 8) def.ChangeCloth(charIndex, 1, 0);
									def.ChangeBaseFace(charIndex, 2, 0);			
									def.ChangeFace(charIndex, 2, 0);
								}
							}
							def.character[charIndex].charControl.CharControl(charIndex);
						}
						else{
							//적이 화면에서 벗어나면 리소스 해제.
							if(charIndex >= 8){
								if (def.character[charIndex].charData != null ){
									def.FreeCharData(charIndex, 0);							
								}
							}
						}						
					}
					else{
						bOutTrigger = true;
						break;
					}
				}
				
				pen_yy -= ListComm.LIST_HEIGHT_MAIN;
				
				if(bOutTrigger)	break;
			}
    	}
    	else if(curMode == MODE_NEW){
			int stageCnt;
			int clickedStage;
			
			int pen_yy;
			pen_yy = listMain.list_start_y+(listNew.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listNew.store_list_pos_y);
    		stageCnt = def.newData.newList.size();
    		
			int charIndex;
			int incidentCnt;
			
			//화면 밖 줄에 있는 사건캐릭 리소스 해제.
			int out_yy = pen_yy;
    		for(clickedStage = 0 ; clickedStage < stageCnt ; clickedStage++)
    		{    			
				if(out_yy > Graph.lcd_h+300 || out_yy < -100){
					incidentCnt = def.newData.newList.get(clickedStage).incidents.size();
					for(int j = 0 ; j < incidentCnt ; j++){
						charIndex = def.newData.newList.get(clickedStage).incidents.get(j).GetCharType();  					
						if (def.character[charIndex].charData != null ){
							def.FreeCharData(charIndex, 0);		
						}
					}					
				}
				out_yy -= ListComm.LIST_HEIGHT_NEW;
    		}
    			
			//화면 안 줄에 있는 사건캐릭 리소스 로딩.
    		for(clickedStage = 0 ; clickedStage < stageCnt ; clickedStage++)
    		{    			
				if(pen_yy <= Graph.lcd_h+300 && pen_yy >= -100){
					incidentCnt = def.newData.newList.get(clickedStage).incidents.size();
					for(int j = 0 ; j < incidentCnt ; j++){
						charIndex = def.newData.newList.get(clickedStage).incidents.get(j).GetCharType();   						

						if(def.character[charIndex].charData == null){
							def.LoadEnemyResource(charIndex, 0);
							
							if(def.newData.newList.get(clickedStage).incidents.get(j).GetStarCnt() >= 3){
								def.ChangeMotion(charIndex, 1,0,0);
								def.ChangeCloth(charIndex, 1,0);
								def.ChangeBaseFace(charIndex, 3,0);
								
								def.ChangeFace(charIndex, 3,0);	
							}
							else if(def.newData.newList.get(clickedStage).incidents.get(j).GetStarCnt() == 2){
								if(charIndex >= 8) def.ChangeCloth(charIndex, 1,0);
								def.ChangeBaseFace(charIndex, 2,0);			
								def.ChangeFace(charIndex, 2,0);								
							}	
						}
						def.character[charIndex].charControl.CharControl(charIndex);
					}
				}
				
				pen_yy -= ListComm.LIST_HEIGHT_NEW;
    		}
    	}
    	
	}
	/**
	 * Gives at most one loaded character in a row well inside the screen (50 px margin) a random
	 * line, then returns; each stage in those rows is tried with a Rand(100) <= prob roll.
	 */
	public void ControlEnemyMent(int prob){
    	int curTopStage = sdata.GetMainProc();
    	if(curMode == MODE_MAIN){
			int clickedFloor;
			int stage;
			int baseStage;
			int floorStageCnt;
			int pen_yy;
			pen_yy = listMain.list_start_y+(listMain.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listMain.store_list_pos_y);

			boolean bOutTrigger = false;			
			for(clickedFloor = 0 ; clickedFloor < def.FLOOR_MAXNUM ; clickedFloor++)
			{	
				if(pen_yy > Graph.lcd_h - 50 ||
						pen_yy < 50) {
					pen_yy -= ListComm.LIST_HEIGHT_MAIN;
					continue;
				}else bOutTrigger = false;
				
				floorStageCnt  = def.GetMainJcCntByFloor(clickedFloor);
				//층에서 제일 첫번째 스테이지 번호.
				baseStage = def.GetMainJcStartPosByFloor(clickedFloor);				
				for(int i = 0 ; i < floorStageCnt ; i++)
				{	
					if(ClbUtil.Rand(100) <= prob){
						stage = baseStage+i;
						if(stage <= curTopStage){
							int charIndex = def.CharacterIndexByResourceId(def.mainjcCharacterType[stage]);
							if(!bOutTrigger){
								if(def.character[charIndex].charData != null){
								//char random 멘트.
									def.character[charIndex].charControl.SetMent(1, 0, 0, sdata.GetStarMain(stage),0);
									return;
								}
							}					
						}
						else{
							bOutTrigger = true;
							break;
						}
					}
				}								
				pen_yy -= ListComm.LIST_HEIGHT_MAIN;
				
				if(bOutTrigger)	break;
			}
    	}
	}
	/**
	 * Counts characters in rows at least 50 px inside the screen: condition 0 counts loaded ones,
	 * 1 counts those where CheckDoMent is true, and any other value gives 0.
	 */
	public int GetEnemyCntInScreen(int condition){
    	int curTopStage = sdata.GetMainProc();
		int cnt = 0;
		int clickedFloor;
		int stage;
		int baseStage;
		int floorStageCnt;
		int pen_yy;
		pen_yy = listMain.list_start_y+(listMain.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listMain.store_list_pos_y);

		boolean bOutTrigger = false;			
		for(clickedFloor = 0 ; clickedFloor < def.FLOOR_MAXNUM ; clickedFloor++)
		{	
			if(pen_yy > Graph.lcd_h - 50 ||
					pen_yy < 50) {
				pen_yy -= ListComm.LIST_HEIGHT_MAIN;
				continue;
			}
			
			floorStageCnt  = def.GetMainJcCntByFloor(clickedFloor);
			//층에서 제일 첫번째 스테이지 번호.
			baseStage = def.GetMainJcStartPosByFloor(clickedFloor);				

			for(int i = 0 ; i < floorStageCnt ; i++)
			{	
				stage = baseStage+i;
				if(stage <= curTopStage){
					int charIndex = def.CharacterIndexByResourceId(def.mainjcCharacterType[stage]);
					//조건에 맞는 캐릭터 수 체크.
					if(def.character[charIndex].charData != null){
						if(condition == 0){	cnt++;}
						else if(condition == 1){
							if(def.character[charIndex].charControl.CheckDoMent()){
								cnt++;
							}
						}
					}							
				}
				else{
					bOutTrigger = true;
					break;
				}
			}								
			pen_yy -= ListComm.LIST_HEIGHT_MAIN;
			
			if(bOutTrigger)	break;
		}
		return cnt;
	}
		
	/**
	 * Drives the opening animation: step 0 plays sounds at ticks 2 and 20 and advances at 30;
	 * steps 1 and 2 advance after tick 30; step 3 ends the action after tick 10. actionStackTick
	 * reaches 60 during step 1, which is when input unblocks.
	 */
	public void ActionTypeControl(){
		actionTick++;
		actionStackTick++;
		if(actionType == 1){
			if(actionStep == 0){
				if(actionTick == 2){
					Sound.SetEf(52);
				}else if(actionTick == 20){
					Sound.SetEf(46);
				}
				else if(actionTick == 30){
					actionStep++;
					actionTick = 0;
					Sound.SetEf(15);
				}
			}
			else if(actionStep == 1){
				if(actionTick == 1){
					Sound.SetEf(7);
				}
				else if(actionTick > 30){
					actionStep++;
					actionTick = 0;
				}
			}
			else if(actionStep == 2){
				if(actionTick == 10){
					Sound.SetEf(20);
				}
				else if(actionTick > 30){
					// Entering step 3 changes the face, shakes and, for index 8 and above, swaps
					// clothes of the current top stage's character; a voice plays only for m_style
					// 3 and above.
					actionStep++;
					actionTick = 0;
					Sound.SetEf(13);
					int mainJcStage = sdata.GetMainProc();
					int charIndex = def.CharacterIndexByResourceId( def.mainjcCharacterType[mainJcStage] );
					
					def.character[charIndex].charControl.ChangeCharFace(charIndex, 6, 15, false, false);
					def.character[charIndex].charControl.SetScaleShake(110, 110, 10);
					if(charIndex >= 8) def.character[charIndex].charControl.ChangeCharClothInstant(charIndex, 1, 15);
					if(def.character[charIndex].m_style >= 1){
						if(def.character[charIndex].m_style >= 3){
							GameMain.SetVoiceSound(def.character[charIndex].m_style, 24,0,0L,0);
						}
					}					
				}
			}
			else if(actionStep == 3){
				if(actionTick > 10){
					int mainJcStage = sdata.GetMainProc();
					ChangeActionType(0);
					Sound.SetEf(41);
					int charIndex = def.CharacterIndexByResourceId( def.mainjcCharacterType[mainJcStage] );
					def.character[charIndex].charControl.SetMent(0, 0, 1,0,0);
				}
			}
		}
		else{
			// Any type other than 1 is reset right away, so no other action type lasts past one
			// frame.
			ChangeActionType(0);
		}
	}
	
	/**
	 * Resets every action counter together so a new action always starts from step 0.
	 */
	public void ChangeActionType(int type){
		actionType = type;
		actionStep = 0;
		actionTick = 0;
		actionStackTick = 0;
	}
	
	/**
	 * Builds charCnt sample incidents whose fields vary with i and charCnt (charCnt 3 gives 3500
	 * for the second argument), stores them as entry listIdx and reloads all entries.
	 */
	public void TestAddNewListIncident(int listIdx, int charCnt, String regDate, String label, int weekCnt){
		ArrayList<NewListIncident> tempList = new ArrayList<NewListIncident>();
		
		for(int i = 0 ; i < charCnt ; i++){
			NewListIncident tempNewIncident = new NewListIncident();		
			tempNewIncident.Set((10+i), ((50-(charCnt*5))*100), (10-(4*i)),(100-(20*i)), 2,4,6,1,8, (5-i), 4, 0, 5, ("홍길동_"+(i+1)), "무기부로커", "21조원 횡령배임", "21조원대의 분식회계와 9조9800억원대 사기대출 사건으로 2006년 징역 15년에 추징금 23조여원을 구형받아 1심에선 징역 10년, 추징금 21조4484억원을 선고받았다. 항소심에서 징역 8년6개월, 추징금 17조9253억원에 벌금 1000만원으로 감형됐으며 대법원에서 확정됐다.", "");
			tempList.add(tempNewIncident);
		}
		
		def.newData.Set(listIdx, 0, regDate, label, weekCnt, tempList);		
		def.newData.LoadDataAll();
	}

	/**
	 * The main list is drawn one screen width left of the second list: at modeMovePos = lcd_w the
	 * main list sits at 0, and at 0 the second list does, with each paint method skipping itself
	 * when fully off screen.
	 */
	public void Paint(int _y){
		Paint_Main(modeMovePos-Graph.lcd_w, listMain.list_start_y);
		Paint_New(modeMovePos, listNew.list_start_y);
		
		// _y shifts the top buttons up by 7 px and the bottom bar down by 9 px per unit.
		int PlusY = -(_y*7);	
		Applet.DrawButtonPlus(0, PlusY);
		
		int actionBtnY = 0;
		// Bounces the mode button between 0 and 10 px over a 40-tick cycle.
		int actionYBounce = cons.ABS((tick%40)-20)/2;
		actionBtnY += actionYBounce;
		if(Applet.CheckChangeMove(15, 0, 4))				actionBtnY -= Applet.move_tick;
		Graph.DrawImage(imgBtnMainNew, Graph.lcd_cw+260, PlusY+25+actionBtnY, 0, (curMode == MODE_MAIN ? 1 : 0), 0, 1, 1, 0, null);
		
		//노티 처리.
		if(newIncidentCnt > 0){
			// Pulses the badge scale between 95 and 105 percent over 20 ticks.
			int imgScale = cons.ABS(10-(Applet.tick%20))+95;			
			Graph.DrawImageScale(Applet.imgIconNew , 
					Graph.lcd_cw+335, 
					cons.ABS((tick%20)-10)+25+PlusY, 
					0,0,0, 
					(imgScale),(imgScale), 1, 1, 0,0,null);			

		}
		
		int Bar_y = Graph.lcd_h+_y*9;
		//bar img.
	    Graph.DrawImage(imgBottomBar, Graph.lcd_cw, PlusY+Bar_y+1, 0,0, 0, 1, 2, 0, null);
		for(int i = 0 ; i < BTN_BOTTOM_MAXNUM ; i++){
			int icon_y = 0;
	    	int icon_frame = i;
			// The social button shows frame 6 instead of its own index while logged in.
			if(i == BTN_BOTTOM_SOCIAL && Applet.netManager.facebookCon.CheckLogin()){
				icon_frame = 6;
			}

			
			if(Applet.CheckChangeMove(13, i, 4))				icon_y -= Applet.move_tick;
			Graph.DrawImage(Applet.imgIconBtnBottom , 
					Graph.lcd_cw+bottomBtnPos[i], 
					Bar_y + icon_y , 
					0,icon_frame,0, 
					1, 2, 0, null);			

			//우편노티표시.
			int noticeNum = 0;
			// The message badge counts local gifts, server gifts and friend gifts together.
			if(i == BTN_BOTTOM_MESSAGE)		noticeNum = Applet.messageBox.gift.GetListCnt()+Applet.messageBox.gift.GetListServerCnt()+Applet.messageBox.friendGift.GetListCnt();

			if(noticeNum > 0){
				Graph.DrawImage(Applet.imgIconRedBall, Graph.lcd_cw+bottomBtnPos[i]+38, Bar_y - 110,0,0,0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_Micro, Graph.lcd_cw + bottomBtnPos[i] + 38, Bar_y - 114, 0, noticeNum, 1, 1, -1, false);
			}


		}		
	}
	/**
	 * Draws floors from the bottom up, skipping rows more than 300 px below the screen and
	 * stopping at the first row above -100; locked stages show a closed numbered door, unlocked
	 * ones a named door with the character.
	 */
	public void Paint_Main(int viewx, int viewy){
    	int curTopStage = sdata.GetMainProc();    	
    	int curStage = sdata.GetCurStageMain();		//스테이지 선택한 상태에서 cur.

		int clickedFloor;
		int stage;
		int baseStage;
		int floorStageCnt;
		int pen_xx;
		int pen_yy;
		
		if(viewx <= -Graph.lcd_w)				return;
					
		// The stored position wins over the live drag when nonzero, the same rule used by
		// ControlEnemyResource and TouchClick's saves.
		pen_yy = viewy+(listMain.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listMain.store_list_pos_y);

		for(clickedFloor = 0 ; clickedFloor < def.FLOOR_MAXNUM ; clickedFloor++)
		{			
			if(pen_yy > Graph.lcd_h+300) {
				pen_yy -= ListComm.LIST_HEIGHT_MAIN;
				continue;
			}
			else if(pen_yy < -100) break;
			
			Graph.DrawImage(imgStageMainList, Graph.lcd_cw+viewx, pen_yy , (clickedFloor%2), 0, 0, 1, 1, 0, null);
			// Floor labels are 1-based.
			Applet.DrawOutlineString(viewx+3, pen_yy+35-174, 0, 1, -4457985L, -16365458L, (clickedFloor+1)+"F", 2, 4);
			
			floorStageCnt  = def.GetMainJcCntByFloor(clickedFloor);
			//층에서 제일 첫번째 스테이지 번호.
			baseStage = def.GetMainJcStartPosByFloor(clickedFloor);
			
			// Same spacing rules as TouchClick, offset by viewx during the slide.
			if(floorStageCnt >= 3){
				pen_xx = viewx+Graph.lcd_cw-((floorStageCnt-1)/2)*240-(120*((floorStageCnt-1)%2));	
			}						
			else{
				pen_xx = viewx+Graph.lcd_cw-((floorStageCnt-1)/2)*280-(140*((floorStageCnt-1)%2));
			}
			
			for(int i = 0 ; i < floorStageCnt ; i++)
			{	
				stage = baseStage+i;				
								
				int enterY = 0;
				// Doors pressed via a type 16 move sink by twice the move tick.
				if(Applet.CheckChangeMove(16, stage, 4))				enterY = Applet.move_tick*2;
				int yy = pen_yy-10;

				// Stages above the top unlocked one are drawn closed with their 1-based number.
				if(stage > curTopStage){
					Graph.DrawImage(Applet.imgDoorObj, pen_xx, yy , 0, 0, 0, 1, 1, 0, null);					
					Graph.DrawImage(Applet.imgDoorObj, pen_xx+1, yy , 3, 0, 0, 2, 1, 0, null);					
					Graph.DrawImage(Applet.imgDoorObj, pen_xx-1, yy , 4, 0, 0, 0, 1, 0, null);
					Graph.DrawImage(Applet.imgDoorObj, pen_xx, pen_yy-60+enterY , 5, 0, 0, 1, 0, 0, null);
				
					Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pen_xx+10, pen_yy-5+enterY , 16, 0, 0, 2, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_Lv_Yellow, pen_xx+11, pen_yy-5+enterY, 0, stage+1, 0, 1, -2, false);
				}
				else{
					//표면.
					Applet.DrawRoundTextRectHorz(pen_xx, pen_yy-160, 160, 1, 0, null);
					// Stage names are shown with a 1-based number before the name.
					Applet.tempString = stage+1+"."+def.MAINJC_NAME[stage];
					Applet.DrawOutlineString(pen_xx-2, pen_yy-160+14, 1, 1, -1L, 0L, Applet.tempString, 2, 2);
					
					Graph.DrawImage(Applet.imgDoorObj, pen_xx, yy+enterY, 0, 0, 0, 1, 1, 0, null);
					
					//chararacter.
					int character_index = def.CharacterIndexByResourceId(def.mainjcCharacterType[stage]);
					def.Draw_direct_scale(
						character_index,
						0, 
						pen_xx, 
						pen_yy+95+enterY,
						def.character[character_index].charControl.scale_shake_x,
						def.character[character_index].charControl.scale_shake_y					
					); 

					//별 개수에 따른 표시.
					if(stage < curTopStage){
						// Cleared stages show extra marks for 3 stars (plus a pair only when
						// CHAR_SEX is 1) or a single mark for 2.
						if(sdata.GetStarMain(stage) >= 3){
							Graph.DrawImage(Applet.imgDoorObj, pen_xx, pen_yy+15+enterY, 2, 0, 0, 1, 1, 0, null);
							
							if(def.CHAR_SEX[character_index] == 1){
								Graph.DrawImage(Applet.imgDoorObj, pen_xx-33, pen_yy-20+enterY, 9, 0, 0, 1, 1, 0, null);
								Graph.DrawImage(Applet.imgDoorObj, pen_xx+33, pen_yy-22+enterY, 9, 0, 0, 1, 1, 1, null);
							}						
						}
						else if(sdata.GetStarMain(stage) == 2){
							Graph.DrawImage(Applet.imgDoorObj, pen_xx, pen_yy+65+enterY, 7, 0, 0, 1, 1, 0, null);
						}						
					}
					
					// Draws the character's current line, if any, above the door.
					def.character[character_index].charControl.DrawMentDirectFitFrame(pen_xx+40, pen_yy-60, 90, 2, -30, 1, 0, 1, 1);
				}
				
				if(stage <= curTopStage){
					//신규 스테이지 개방 연출.
					if(stage == curTopStage && actionType == 1){
						// The effect is added at step 0 tick 19, one tick before the step-0 sound
						// at tick 20.
						if(actionStep == 0 && actionTick == 19){
							Applet.AddEffectList(14, pen_xx, pen_yy+105+enterY, 0, 0, 0);
						}
						if(actionStep < 2){
							Graph.DrawImage(Applet.imgDoorObj, pen_xx-92, yy+enterY, 3, 0, 0, 0, 1, 0, null);
							Graph.DrawImage(Applet.imgDoorObj, pen_xx+92, yy+enterY, 4, 0, 0, 2, 1, 0, null);
						}
						else if(actionStep == 2){
							Applet.gPixelOp.kind = 0;
							int doorScale;
							if(actionTick > 10 && actionTick <= 20){
								// Over ticks 11 to 20 of step 2 the value rises 40, 80, ... to 200
								// at tick 15 and falls back to 0 at tick 20.
								PixelOp.set(Applet.gPixelOp, 4, (5 - cons.ABS(5 - (actionTick - 10))) * 40, -65536L);
								doorScale = 100;
							}
							else if(actionTick > 20){
								// After tick 20 the door halves shrink by 10 percent per tick,
								// reaching the 20 percent floor at tick 28, while a fade runs from
								// tick 26 (200, 150, 100, 50).
								doorScale = 100 - (actionTick - 20) * 10;
								if(doorScale < 20)	doorScale = 20;
								if(actionTick > 25){
									PixelOp.set(Applet.gPixelOp, 1, (30 - actionTick) * 50, -16777216L);
								}
							}
							else{
								doorScale = 100;
							}
							Graph.DrawImageScale(Applet.imgDoorObj, pen_xx-92, yy+enterY, 3, 0, 0, doorScale, 100, 0, 1, 0, 0, Applet.gPixelOp);
							Graph.DrawImageScale(Applet.imgDoorObj, pen_xx+92, yy+enterY, 4, 0, 0, doorScale, 100, 2, 1, 0, 0, Applet.gPixelOp);
						}
						if(actionStep < 2){
							Applet.gPixelOp.kind = 0;
							int liftY;
							if(actionStep == 1){
								// In step 1 the number plate rises 4 px per tick to -56 at tick
								// 14, jumps to -60 at 15 and then drops 4 px per tick, fading from
								// tick 21 until alpha hits 0.
								if(actionTick < 15)	liftY = -(actionTick*4);
								else				liftY = (actionTick-15)*4-60;
								if(actionTick > 20){
									int alpha = Graph.ALPHA_MAX - (actionTick - 20) * 25;
									if(alpha < 0)	alpha = 0;
									PixelOp.set(Applet.gPixelOp, 1, alpha, -16777216L);
								}
							}
							else{
								liftY = 0;
							}
							Graph.DrawImage(Applet.imgDoorObj, pen_xx, pen_yy-60+enterY+liftY, 5, 0, 0, 1, 0, 0, Applet.gPixelOp);
							int numY = pen_yy-5+enterY+liftY;
							Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pen_xx+10, numY, 16, 0, 0, 2, 1, 0, Applet.gPixelOp);
							Graph.DrawNum_Ex(Applet.imgNumber_Lv_Yellow, pen_xx+11, numY, 0, stage+1, 0, 1, 100, 100, -2, false, 0, Applet.gPixelOp);
						}
						// The stars text shows for the first 30 ticks of the action, fading in
						// over ticks 0 to 3 and out over 26 to 29, growing from 80 to 138 percent.
						if(actionStackTick < 30){
							Applet.gPixelOp.kind = 0;
							if(actionStackTick < 4){
								PixelOp.set(Applet.gPixelOp, 1, actionStackTick * 70, -16777216L);
							}
							else if(actionStackTick > 25){
								PixelOp.set(Applet.gPixelOp, 1, (30 - actionStackTick) * 50, -16777216L);
							}
							Graph.DrawImageScale(Applet.imgTxtStars, pen_xx+10, pen_yy-50-actionStackTick, 0, 0, 0, (actionStackTick-10)*2+100, (actionStackTick-10)*2+100, 1, 1, 0, 0, Applet.gPixelOp);
						}
					}
				
					//별 달아놓자.
					if(stage < curTopStage){
						// Cleared stages get an info board with their stars, a crime string chosen
						// from stage, rounds and stars, and the round count.
						int infoBoardYY = pen_yy+105+enterY;
						byte tempChrHeroStar = sdata.GetStarMain(stage);
						short tempChrHeroRoundCnt = sdata.GetRoundMain(stage);
						Graph.DrawImage(Applet.imgDoorObj, pen_xx, infoBoardYY, 8, 0, 0, 1, 1, 0, null);
						Applet.DrawIcon2TypeStarsReverse(pen_xx-100, infoBoardYY, 0, 1, (100), -18, 3, tempChrHeroStar, 1, 0,Applet.imgStarIcon);
						Applet.tempString = def.GetMainCrimeStringByRound( stage, tempChrHeroRoundCnt, tempChrHeroStar );
						Applet.tempString += " (" + tempChrHeroRoundCnt+"판)";
						Applet.DrawOutlineString(pen_xx+30, infoBoardYY, 1, 1, -1819L, -14280443L, Applet.tempString, 2, 2);
		    		    
		    		    //진행중 판수 표시.
						if (def.mainData.npcData[stage].GetRound() > 0){
							// A badge with the round count marks a stage whose opponent has a
							// round in progress.
							Graph.DrawImage(Applet.imgIconRedBall, pen_xx+80, pen_yy - 115,0,0,0, 1, 1, 0, null);
							String roundString = def.mainData.npcData[stage].GetRound()+"판";
							Applet.DrawOutlineString(pen_xx+80-1, pen_yy - 125, 1, 1, -1L, -16777216L, roundString, 1, 0);
							Applet.DrawOutlineString(pen_xx+80-1, pen_yy - 125+13, 1, 1, -1L, -16777216L, "진행", 1, 0);										
		    		    }					    		    
					}

					int actionBtnY = 0;
					if(Applet.CheckChangeMove(10, stage, 4))	actionBtnY += Applet.move_tick*2;

					Graph.DrawImage(Applet.imgDoorObj2, pen_xx+90, pen_yy+50+actionBtnY+enterY, 0, 0, 0, 1, 1, 0, null);

					//화살표 있을 자리.
					if(stage == curStage){	
						// The arrow marks the stage last chosen, which can differ from the top
						// unlocked one.
						Applet.DrawMoveArrow(3, pen_xx-100, pen_yy+20, 1);
					}
				}
				
				if(floorStageCnt >= 3){
					pen_xx += 240;	
				}						
				else{
					pen_xx += 280;
				}
			}
			
			// A separator is drawn above every floor but the first, and a cap above the final
			// floor.
			if(clickedFloor > 0){
				Graph.DrawImage(imgStageMainList, Graph.lcd_cw+viewx, pen_yy+175 , 2, 0, 0, 1, 1, 0, null);		
			}
			if(clickedFloor == def.FLOOR_MAXNUM - 1){					//최종층.
				Graph.DrawImage(imgStageMainList, Graph.lcd_cw+viewx, pen_yy-174, 2, 0, 0, 1, 1, 0, null);		
			}				
			
			pen_yy -= ListComm.LIST_HEIGHT_MAIN;
		}
		// The up arrow shows while more than 100 px of scroll remain, bouncing 0 to 5 px and
		// pushed by the move tick when button 0 is pressed.
		if(TouchScreen.mTouchArea[0].touchDragMove.y < TouchScreen.mTouchArea[0].minmax_height.y - 100){
			int yy;
			int frame = 0;
			int uuAdd = cons.ABS((tick%20)-10)/2;
			yy = uuAdd;
			if(Applet.move_tick < 0 && Applet.moveValue == 1 && Applet.moveParam == 0)				
			{
				yy += Applet.move_tick*4;
			}
			
			Graph.DrawImage(Applet.imgBtnPageUpDown , viewx+690, Graph.lcd_ch-50+yy, 0,frame, 0, 1, 1, 0, null);
		}
		// The down arrow shows while the offset is above 100 and bounces the opposite way.
		if(TouchScreen.mTouchArea[0].touchDragMove.y > 100){
			int yy;
			int frame = 1;
			int uuAdd = -(cons.ABS((tick%20)-10)/2);
			yy = uuAdd;
			if(Applet.move_tick < 0 && Applet.moveValue == 1 && Applet.moveParam == 1)				
			{
				yy -= Applet.move_tick*4;
			}
			Graph.DrawImage(Applet.imgBtnPageUpDown , viewx+690, Graph.lcd_ch+50+yy, 0,frame, 0, 1, 1, 0, null);
		}

		//페북 관련.
		if(Applet.netManager.facebookCon.CheckLogin())					//페이스북 로긴 상태.
		{
			// Repeats the row walk to draw social markers after all doors, so they are painted on
			// top; rows are culled the same way as above.
			int yy = listMain.list_start_y+(listMain.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listMain.store_list_pos_y);
			
			for(clickedFloor = 0 ; clickedFloor < def.FLOOR_MAXNUM ; clickedFloor++)
			{			
				if(yy > Graph.lcd_h+300) {
					yy -= ListComm.LIST_HEIGHT_MAIN;
					continue;
				}
				else if(yy < -100) return;
				
				//층에서 제일 첫번째 스테이지 번호.
				baseStage = def.GetMainJcStartPosByFloor(clickedFloor);
				floorStageCnt  = def.GetMainJcCntByFloor(clickedFloor);

				if(floorStageCnt >= 3){
					pen_xx = viewx+Graph.lcd_cw-((floorStageCnt-1)/2)*240-(120*((floorStageCnt-1)%2));	
				}						
				else{
					pen_xx = viewx+Graph.lcd_cw-((floorStageCnt-1)/2)*280-(140*((floorStageCnt-1)%2));
				}

		
				for(int socialCount = 0 ; socialCount < floorStageCnt ; socialCount++){
					stage = baseStage+socialCount;				
							
					// Stage numbers index socialStage directly, so the array must have an entry
					// for every stage on the visible floors.
					int[] myArr = socialStage[stage];
			
					if(myArr != null){
						int yd = yy-90;
						if(stage > curTopStage)	yd = yy-25;		//off일때는 낮게.
						//일시 처리는 역으로.
						int i = myArr.length-1;
						// Walks the indexes from last to first, each 20 px further left, so index
						// 0 is drawn last and lands on top.
						while ( i >= 0 )
						{
							// Indexes past the end of the social list are skipped.
							if(myArr[i] < Applet.netManager.facebookCon.socialList.size()){
								Graph.DrawImage(Applet.imgProfileRectSmall, pen_xx+20-(i*20) , yd - 102, 0,0, 0, 1, 1, 0, null);
												
								if(Applet.netManager.facebookCon.socialList.get(myArr[i]).getPicture() != null){
									Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(myArr[i]).getPicture(), pen_xx+20-(i*20), yd - 110, 1, 1);
								}
								//자신의 경우 나로 처리.
								else if(myArr[i] == 0){
									// Index 0 without a picture gets a fixed self label instead of
									// a name.
									Applet.DrawOutlineString(pen_xx+20-(i*20), yd - 110, 1, 1, -1L, -16777216L, "나", 2, 4);
								}
								else if(Applet.netManager.facebookCon.socialList.get(myArr[i]).getData().getName() != null && Applet.netManager.facebookCon.socialList.get(myArr[i]).getData().getName().length() < 6){
									Applet.tempString = Applet.netManager.facebookCon.socialList.get(myArr[i]).getData().getName();
									// Names shorter than 6 characters are split in half over two
									// lines; a 5-character name shows 2 then 3 characters.
									Applet.DrawOutlineString(pen_xx+20-(i*20), yd - 121, 1, 1, -1L, -16777216L, Applet.tempString.substring(0, Applet.tempString.length()/2), 2,2);
									Applet.DrawOutlineString(pen_xx+20-(i*20), yd - 99, 1, 1, -1L, -16777216L, Applet.tempString.substring(Applet.tempString.length()/2, Applet.tempString.length()), 2,2);
								}
							}
					        i--;
						}
					}
					
					if(floorStageCnt >= 3){
						pen_xx += 240;	
					}						
									
					else{
						pen_xx += 280;
					}
				}
				yy -= ListComm.LIST_HEIGHT_MAIN;
			}		
		}		
	}
	

	public void Paint_New(int viewx, int viewy){
		
		
    	// Here curTopStage is the list index of the hero's current entry and is used only to place
    	// the arrow.
    	int curTopStage = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew()); 
		int clickedStage;
		int clickDoor;
		int stageDoorCnt;
		int stageCnt;
		int pen_xx;
		int pen_yy;
		
		// Skips drawing when the list is fully off the right edge during a slide.
		if(viewx >= Graph.lcd_w)		return;
					
		pen_yy = viewy;
		pen_yy = pen_yy+(listNew.store_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : listNew.store_list_pos_y);

		stageCnt = def.newData.newList.size();		
		for(clickedStage = 0 ; clickedStage < stageCnt ; clickedStage++)
		{			
			if(pen_yy > Graph.lcd_h+300) {
				pen_yy -= ListComm.LIST_HEIGHT_NEW;					
				continue;
			}
			else if(pen_yy < -100){
				break;
			}
			
			Graph.DrawImage(imgStageNewList, Graph.lcd_cw+viewx, pen_yy , (clickedStage%2), 0, 0, 1, 1, 0, null);
			
			Applet.tempString = def.newData.newList.get(clickedStage).regDate;
			// The date must hold at least a year and a month separated by "-", as the title reads
			// parts 0 and 1.
			String[] dateParts = Applet.tempString.split("-");
			Applet.tempString = (clickedStage+1)+". "+dateParts[0]+"년 "+dateParts[1]+"월 "+def.newData.newList.get(clickedStage).weekCnt+"째주 적패";
			Applet.DrawOutlineString(viewx+50, pen_yy-150, 0, 1, -4457985L, -16365458L, Applet.tempString, 2, 3);
			
			stageDoorCnt  = def.newData.newList.get(clickedStage).incidents.size();
			
			if(stageDoorCnt >= 3){
				pen_xx = viewx+Graph.lcd_cw-((stageDoorCnt-1)/2)*240-(120*((stageDoorCnt-1)%2));	
			}						
			else{
				// Same spacing rules as TouchClick's second-list branch, offset by viewx.
				pen_xx = viewx+Graph.lcd_cw-((stageDoorCnt-1)/2)*280-(140*((stageDoorCnt-1)%2));		//3미만일때 특수
			}

			for(clickDoor = 0 ; clickDoor < stageDoorCnt ; clickDoor++)
			{	
				NewListIncident tempNewIncident = def.newData.newList.get(clickedStage).incidents.get(clickDoor);
				
				
				byte tempChrHeroStar = tempNewIncident.GetStarCnt();
								
				{
					int enterY = 0;
					// Press animations use the same entry*10+door key that TouchClick passes to
					// ChangeMoveTick.
					if(Applet.CheckChangeMove(16, clickedStage*10+clickDoor, 4))			enterY = Applet.move_tick*2;
					
					
					//이름 표시.
					Applet.DrawRoundTextRectHorz(pen_xx, pen_yy-128, 130, 1, 0, null);
					Applet.tempString = tempNewIncident.charName;
					Applet.DrawOutlineString(pen_xx-2, pen_yy-112, 1, 1, -1L, 0L, Applet.tempString, 2, 2);
					
					//door.
					Graph.DrawImage(Applet.imgDoorObj, pen_xx, pen_yy+20+enterY, 0, 0, 0, 1, 1, 0, null);
					
					//chararacter.			
					def.Draw_direct(							
							tempNewIncident.GetCharType(),
							0, 
							pen_xx, 
							pen_yy+125+enterY
					);
			
					
					// Incidents with stars show marks, an info board and a retry badge; those
					// without stars show the new icon instead.
					if(tempChrHeroStar > 0){
						if(tempChrHeroStar >= 3){
							Graph.DrawImage(Applet.imgDoorObj, pen_xx+0, pen_yy+45+enterY, 2, 0, 0, 1, 1, 0, null);
							Graph.DrawImage(Applet.imgDoorObj, pen_xx-33, pen_yy+10+enterY, 9, 0, 0, 1, 1, 0, null);
							Graph.DrawImage(Applet.imgDoorObj, pen_xx+33, pen_yy+8+enterY, 9, 0, 0, 1, 1, 1, null);
						}
						else if(tempChrHeroStar == 2){
							Graph.DrawImage(Applet.imgDoorObj, pen_xx, pen_yy+95+enterY, 7, 0, 0, 1, 1, 0, null);
						}	

						//별 달아놓자.

						int infoBoardYY = pen_yy+130+enterY;
						
		    		    //상태 정보.
						Graph.DrawImage(Applet.imgDoorObj, pen_xx, infoBoardYY, 8, 0, 0, 1, 1, 0, null);						
						Applet.DrawIcon2TypeStarsReverse(pen_xx-100, infoBoardYY, 0, 1, (100), -18, 3, tempChrHeroStar, 1, 0,Applet.imgStarIcon);
						// Unlike the main list, the crime string here also depends on the
						// incident's 3-star and 2-star counts.
						Applet.tempString = def.GetCrimeString(tempNewIncident.GetRoundCnt(), tempChrHeroStar, tempNewIncident.GetStar3AllinCnt(), tempNewIncident.GetStar2AllinCnt());
						Applet.tempString += " (" + tempNewIncident.GetRoundCnt()+"판)";
						Applet.DrawOutlineString(pen_xx+30, infoBoardYY, 1, 1, -1819L, -14280443L, Applet.tempString, 2, 2);

		    		    
		    		    //재도전 표시.
		    		    if(tempNewIncident.info.GetRound() > 0){
							// The retry badge shows while the incident's info has a round above 0.
							Graph.DrawImage(Applet.imgIconRedBall, pen_xx+80, pen_yy-115,0,0,0, 1, 1, 0, null);
							Applet.DrawOutlineString(pen_xx+80-1, pen_yy - 125, 1, 1, -1L, -16777216L, "재", 1, 0);
							Applet.DrawOutlineString(pen_xx+80-1, pen_yy - 125+13, 1, 1, -1L, -16777216L, "도전", 1, 0);										
		    		    }					    		    

		    		    //화살표 있을 자리.
					    if(clickedStage == curTopStage && clickDoor == sdata.GetCurDoorNew()){
					    	// The arrow needs both the current entry index and the stored door to
					    	// match.
					    	Applet.DrawMoveArrow(3, pen_xx-100, pen_yy+20, 1);
					    }
				    }
					else{
						//불타는 new.
						byte s = (byte)tempNewIncident.GetProcess();						
						// The new icon uses frame 0 for a negative process and frame 1 otherwise,
						// so it changes once TouchClick or init marks the incident as started.
						Graph.DrawImage(Applet.imgIconNew , pen_xx+90, pen_yy-70, 0, ((s <0) ? 0 : 1), 0, 1, 1, 0, null);						
					}
							
					int actionBtnY = 0;
					if(Applet.CheckChangeMove(10, clickedStage*10+clickDoor, 4))	actionBtnY += Applet.move_tick*2;

					Graph.DrawImage(Applet.imgDoorObj2, pen_xx+90, pen_yy+75+actionBtnY+enterY, 0, 0, 0, 1, 1, 0, null);
					if(stageDoorCnt >= 3){
						pen_xx += 240;	
					}						
					else{
						pen_xx += 280;
					}
				}
			}
			
			// Separators reuse frame 2 of the main list image.
			if(clickedStage > 0){
				Graph.DrawImage(imgStageMainList, Graph.lcd_cw+viewx, pen_yy+180 , 2, 0, 0, 1, 1, 0, null);						
			}			
			
			pen_yy -= ListComm.LIST_HEIGHT_NEW;
		}
		
		// Lists shorter than 4 entries are padded with empty row backgrounds continuing from the
		// last pen_yy, so the screen never shows a gap.
		if(stageCnt < 4){
			for( ; stageCnt < 4 ; stageCnt++){	
				Graph.DrawImage(imgStageNewList, Graph.lcd_cw+viewx, pen_yy , (stageCnt%2), 0, 0, 1, 1, 0, null);				
				Graph.DrawImage(imgStageMainList, Graph.lcd_cw+viewx, pen_yy+180 , 2, 0, 0, 1, 1, 0, null);						
				pen_yy -= ListComm.LIST_HEIGHT_NEW;
			}
		}		
		
		// The arrows show only when the list can scroll more than 1000 px, matching the rule in TouchSetting.
		if(TouchScreen.mTouchArea[0].minmax_height.y > 1000){
			// Inside that range, each arrow follows the same 100 px and bounce rules as in
			// Paint_Main.
			if(TouchScreen.mTouchArea[0].touchDragMove.y < TouchScreen.mTouchArea[0].minmax_height.y - 100){
				int yy;
				int frame = 0;
				int uuAdd = cons.ABS((tick%20)-10)/2;
				yy = uuAdd;
				if(Applet.move_tick < 0 && Applet.moveValue == 1 && Applet.moveParam == 0)				
				{
					yy += Applet.move_tick*4;
				}
				Graph.DrawImage(Applet.imgBtnPageUpDown , viewx+690, Graph.lcd_ch-50+yy, 0,frame, 0, 1, 1, 0, null);
			}
			if(TouchScreen.mTouchArea[0].touchDragMove.y > 100){
				int yy;
				int frame = 1;
				int uuAdd = -(cons.ABS((tick%20)-10)/2);
				yy = uuAdd;
				if(Applet.move_tick < 0 && Applet.moveValue == 1 && Applet.moveParam == 1)				
				{
					yy -= Applet.move_tick*4;
				}
				Graph.DrawImage(Applet.imgBtnPageUpDown , viewx+690, Graph.lcd_ch+50+yy, 0,frame, 0, 1, 1, 0, null);
			}
		}

	}
	
	
	
}
