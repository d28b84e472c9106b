/*
 * Manages the player's play items during a Go-Stop match: owned counts per item and booster kind,
 * a replay count, per-stage usage bits and a slide-in popup for choosing items. SetCanvas opens
 * the popup. update() advances the tick-driven states, inputProcess() and CheckButton() react to
 * keys and touch buttons laid out by TouchSetting(), and a chosen item goes through ClickBtnItem()
 * to ApplySkill(). ApplySkill() either raises an error popup or hands the take rules to the
 * current Game_Gostop and spends one item. Counts are stored packed with Applet.cipherKey, so
 * every access must go through the Get/Set/Add helpers, and SaveData/LoadData must keep the same
 * field order.
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.GameNetConnect;
import com.ellator.game.gostopjc.game.SkillBox;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class ItemBox
{
	/**
	 * Indexed by the JOCBO_SKILL_* constants (six entries, matching JOCBO_SKILL_MAXNUM): 1 for
	 * JOCBO_SKILL_NONE and 3 for each of the others.
	 */
	public static int[]    JOCBO_SKILL_MULTY = 
	{
			1,
			3,
			3,
			3,
			3,
			3
	};
	
	/**
	 * Start value of tick_clickCat, in update() ticks. update() lowers it by one per tick, so the
	 * explanation strip shows for 100 ticks and fades out during its last four.
	 */
	public static final int TIME_EXPLAIN_POPUP		= 100;
	public static final int VIP_TOTAL_CNT			= 150;
	public static final int SET_BOOST_CNT			= 50;
	public static final int BOOSTER_MULTY_CNT		= 3;
	public static final int BOOSTER_SCORE_PLUS_SCORE= 3;

	/**
	 * Item kinds are used as indexes into itemContents, itemUseCounts, ITEM_NAME_STR and
	 * ITEM_EXPLAIN_STR, as bit positions in useSkillCheck and powerItemUseArr, and as the button
	 * params 0 to 9 set in TouchSetting.
	 */
	public static final int ITEM_KIND_STEAL_GWANG		= 0;
	public static final int ITEM_KIND_STEAL_GODORY	= 1;
	public static final int ITEM_KIND_STEAL_CHUNG	= 2;
	public static final int ITEM_KIND_STEAL_HONG		= 3;
	public static final int ITEM_KIND_STEAL_CHO	= 4;
	public static final int ITEM_KIND_STEAL_3_PEE	= 5;
	public static final int ITEM_KIND_STEAL_CARD_ALL	= 6;
	public static final int ITEM_KIND_STEAL_EAT_BEFORE	= 7;
	public static final int ITEM_KIND_EAT_BBAK		= 8;
	public static final int ITEM_KIND_VIEW_SECRET	= 9;	
	public static final int ITEM_KIND_MAXNUM			= 10;

	/**
	 * Values of runState. changeRunState() does setup only for STATE_START and STATE_SKILL; error
	 * and message popups build their own buttons.
	 */
	public static final int STATE_START		= 0;
	public static final int STATE_SKILL		= 1;
	public static final int STATE_ERROR		= 2;
	public static final int STATE_MESSAGE		= 3;
	public static final int STATE_DISAPPEAR	= 4;
	public static final int STATE_END			= 5;
	
	/**
	 * Indexed by SET_ITEM_KIND_*. It must stay declared above SET_ITEM_EXPLAIN_STR, because static
	 * initializers run in text order and those strings read these counts.
	 */
	public static int[]  SET_ITEM_CNT = 
	{
			SET_BOOST_CNT,
			100,
			SET_BOOST_CNT,
			20
	};	
	public static final int SET_ITEM_KIND_TOTAL			= 0;
	public static final int SET_ITEM_KIND_LARGY			= 1;
	public static final int SET_ITEM_KIND_MIDDLE		= 2;
	public static final int SET_ITEM_KIND_SMALL			= 3;
	public static final int SET_ITEM_KIND_MAXNUM	= 4;

	public static final int BOOSTER_KIND_JOCBO_SEL  		= 0;
	public static final int BOOSTER_KIND_SCORE_PLUS 		= 1;
	public static final int BOOSTER_KIND_MULTY  			= 2;
	public static final int BOOSTER_KIND_MAXNUM 		= 3;

	public static final int CAT_KIND_ITEM			= 0;
	public static final int CAT_KIND_BOOSTER		= 1;
	public static final int CAT_KIND_REPLAY		= 2;
	public static final int CAT_KIND_SET_ITEM		= 3;
	public static final int CAT_KIND_SET_BOOST		= 4;
	public static final int CAT_KIND_PACKANGE		= 5;
	public static final int CAT_KIND_ERROR			= 6;
	public static final int CAT_KIND_MAXNUM		= 7;

	public static final int HERO_SKILL_PACK_KIND_VIP			= 0;
	public static final int HERO_SKILL_PACK_KIND_CHAR		= 1;
	public static final int HERO_SKILL_PACK_KIND_MAXNUM	= 2;

	public static final int JOCBO_SKILL_NONE 					= 0;
	public static final int JOCBO_SKILL_CHUNG 				= 1;
	public static final int JOCBO_SKILL_HONG 					= 2;
	public static final int JOCBO_SKILL_CHO						= 3;
	public static final int JOCBO_SKILL_GODORY  				= 4;
	public static final int JOCBO_SKILL_GWANG 				= 5;
	public static final int JOCBO_SKILL_MAXNUM 				= 6;
	
    /**
     * Each ERROR_* value indexes SKILL_ERROR_STR, so the two lists must keep the same order;
     * ERROR_MAXNUM equals the 12 strings.
     */
    public static final int ERROR_NO_USE_GWANG =0;           //뺏어올 광이 없습니다
    public static final int ERROR_NO_USE_GODORY =1;        //뺏어올 고도리 카드가 없습니다.
    public static final int ERROR_NO_USE_CHUNG =2;           //뺏어올 청단 카드가 없습니다.
    public static final int ERROR_NO_USE_HONG =3;             //뺏어올 홍단 카드가 없습니다.
    public static final int ERROR_NO_USE_CHO =4;                     //뺏어올 초단 카드가 없습니다.
    public static final int ERROR_NO_USE_3_PEE =5;   			//뺏어올 피가 없습니다.
    public static final int ERROR_NO_USE_ALLCARD =6;           			//가져올 상대방 카드가 없습니다.
    public static final int ERROR_NO_USE_EAT_BEFORE =7;        //이전턴에 상대방이 먹은 카드가 없습니다.
    public static final int ERROR_NO_USE_BBAK_TAKE			=8;      	     //바닥에 3장 이상 쌓인 카드가 없습니다.
    public static final int ERROR_ALREADY_USE					=9;           //이미 아이템을 사용한상태입니다.
    public static final int ERROR_NOT_CONTINUE_GAMEREPLAY	=10;                  //다시치기는 연속으로 사용할 수 없습니다.
    public static final int ERROR_LIMIT_PUSH_MAX		=11;            //밀기 최대 횟수 초과
    public static final int ERROR_MAXNUM 				=12;

    /**
     * Number of items spent in the current stage; StageInit() resets it.
     */
    public    byte     stageUseCount;
    /**
     * Bit per item kind already used this stage. ClickBtnItem rejects a set bit with
     * ERROR_ALREADY_USE, and paint() masks that icon.
     */
    public    int    useSkillCheck;
    /**
     * Stored packed: read only through GetItemContents/SetItemContents, because raw elements are
     * not the counts.
     */
    private short[]    itemContents = new short[ ITEM_KIND_MAXNUM ];
    private short[]    boostContents = new short[ BOOSTER_KIND_MAXNUM ];
    private byte[]    boosterCheck = new byte[ BOOSTER_KIND_MAXNUM ];
    private int    gameItemUseCnt;
    private int    boosterUseCnt;
    private int    resItemUseCnt;
    private short replayCnt;
    /**
     * Plain, unpacked totals per item kind. ApplySkill increments them, and nothing in this class
     * resets them.
     */
    public short[]    itemUseCounts = new short[ ITEM_KIND_MAXNUM ];
    private byte    checkItemReplay;
    /**
     * Packed counter: init() sets it to 0 and each StageInit() subtracts 1. DrawNoticeItemExplain
     * picks the replay text from whether it is at most 0.
     */
    private int    cntBeforeReplay;
    public    boolean    bFocus;

    public    int    window_x, window_y;
	public    int    list_start_y;
	public    int    list_contents_height = 90;
	public    int    list_maxnum;
	/**
	 * Frame counter for the current runState; changeRunState() and Free() reset it to 0.
	 */
	int    tick;			//작업용 tick 
	public    int    runState;
	public	   int    itemChangeTime;
	public	   int    endAfterState;
    public    int canvasType;
    
	public    byte    cashItemKind;
	public	   int    mError;
    /**
     * Bits are set only for item kinds 6 to 9. For example, ITEM_KIND_VIEW_SECRET (9) sets 1 << 9
     * = 512.
     */
    public    int    powerItemUseArr;                //사용한 파워아이템 비트
    
	public    myImage imgBoard, imgItemSet;
	public    myImage    imgPackage;
    public    int    popup_kind;
    
	String    messageStr;
	public	   int    mSelect;
    //작업용 
	public    int    restore_value;
	public    int    restore_value_2;
	public    int    restore_value_3;
	
	//이하 itemUse시에 사용하는 값들
	public    int     enemyCardView;
	public    int     stackCardTurnView;            
	public    int    specialChance , specialChanceParam;
    
    /**
     * curSelectCat holds a CAT_KIND_* value or -1 for no selection; curSelectCatIndex indexes that
     * category's string table, and tick_clickCat is the countdown for its explanation strip.
     */
    public    int    tick_clickCat, curSelectCat,curSelectCatIndex;
	public    int    touchParam;
    
    public    void    init()
    {
    	// Starts at 0, but StageInit() below at once subtracts 1, so after init() the counter
    	// reads -1.
    	SetCntBeforeReplay( 0 );
    	
    	StageInit();
    }
    
    public    void    StageInit()
    {
    	// Clears every per-stage flag and selection before a new hand; item counts are kept.
    	bFocus = false;
    	mError = 0;
    	
    	 stackCardTurnView = 0;
    	 enemyCardView = 0;
    	 stageUseCount = 0;
    	 useSkillCheck = 0;
    	 powerItemUseArr = 0;
    	 curSelectCat = -1;
    	 tick_clickCat = 0;
    	
    	 // Booster flags are packed, so they are cleared with the packed memset; a plain fill
    	 // would not read back as 0 through GetBoosterCheck.
    	 ClbUtil.PackCipherArrayMemset( Applet.cipherKey, boosterCheck, 0, 0, boosterCheck.length );
    	 
    	 AddCntBeforeReplay( -1 );
    }
    
    public    void    StageEnd()
    {
    	// 다시치기 부활용 변수는 초기화 한다.
    	SetCheckItemReplay( (byte)0 );
    }
	//버튼 선택시 처리 함수    
	public int CheckButton(int index, int param) {
		
		// In the item grid, a confirm press (param 16) on a button whose param_2 is in 50..99 is
		// forwarded as a key code through TouchScreen.keyStore.
		if( runState == STATE_SKILL && param == 16 ) {
			if( TouchScreen.mButton[index].param_2 >= 50 &&
				TouchScreen.mButton[index].param_2 < 100 ) {
				
				TouchScreen.keyStore = TouchScreen.mButton[index].param_2;
			}
		}
		// In the two-button message popup, the pressed button's param_2 becomes the current
		// choice.
		if( runState == STATE_MESSAGE && param == 16 ){
			
			mSelect = TouchScreen.mButton[index].param_2;
			Sound.SetEf(1, 0 );
		}
		// The incoming param is always returned unchanged.
		return param;    
	}

	public void TouchSetting( int value, int param ) 
	{
		
		// Rebuilds every touch target for the current runState from scratch.
		TouchScreen.initTouch();
		if( runState == STATE_SKILL ) {
			
			int x = Graph.lcd_cw;
			int y = Graph.lcd_ch;
       	   
			// Ten item buttons in two rows of five, 120 px apart horizontally and 130 px apart
			// vertically. For j = 7: column 2, row 1, so x = cw + 240 - 240 = cw and y = ch + 130
			// - 35 = ch + 95. paint() uses the same grid.
			for( int j = 0; j < 10; j++){
				
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 1, 
						x + ( j % 5 * 120 )- 240, y + ( j / 5 * 130) - 35, 100, 100, 1, 1, 0, j );
			}
			
			// Close button (param 17) at the top-right corner of the board.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 
					x + 325 , 	
					y - 345, 50, 50, 1, 1, 0, 0 ); 
       	   
			// Drag area 1 covers the scrolling set-item strip, with the same rectangle that
			// paint() clips to.
			TouchScreen.mTouchArea[1].SetTouchDragArea( 1, x + 1, y - 200, 616, 175, 1, 1, 0, 0 );
			
			TouchScreen.touchArea_count = 2;
			
			// Horizontal drag is limited to -1250..0 pixels, enough to bring the later entries of
			// the 450-px-spaced strip into view.
			TouchScreen.mTouchArea[1].minmax_width.x = -1250;
			TouchScreen.mTouchArea[1].minmax_width.y = 0;
		}
		else if( runState == STATE_ERROR) {
			
			// The error popup gets one wide close button.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 
					Graph.lcd_cw,	Graph.lcd_ch, 40, Graph.lcd_ch, 1, 1, value, 0 );
			
		}else if( runState == STATE_MESSAGE) {
			
			// The message popup gets a confirm (16) and a cancel (17) button, 40 px either side of
			// centre.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, 
					Graph.lcd_cw - 40,	Graph.lcd_ch, 40, Graph.lcd_ch, 1, 1, value, 0 );
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 
					Graph.lcd_cw + 40,	Graph.lcd_ch, 40, Graph.lcd_ch, 1, 1, value, 0 );
		}
		
	}
	
    public boolean ApplySkill(int value){
    	// Each path returns true. Failed checks open the error popup and spend nothing; an unknown
    	// value closes the popup, also without spending.
    	Game_Gostop curGame = (Game_Gostop)GameMain.curGame;
    	switch( value ){
    	
    	case ITEM_KIND_STEAL_GWANG:
    	case ITEM_KIND_STEAL_GODORY:
    	case ITEM_KIND_STEAL_CHUNG:
    	case ITEM_KIND_STEAL_HONG:
    	case ITEM_KIND_STEAL_CHO:
    		// 아이템 종류별로 상대방이 먹은 패 중 가져올 카드 종류를 정한다
    		switch( value ){
    		
    		case ITEM_KIND_STEAL_GWANG:
    			// Each steal item needs at least one card of its matching kind held by
    			// m_Player[1]: gwang checks kind 5, godory 0, chung 1, hong 2 and cho 3. The same
    			// number is copied into m_TakeCardKind.
    			if( curGame.m_Player[1].GetCardCount( 5 ) < 1 ){
    				SetError( ERROR_NO_USE_GWANG );
    				return true;
    			}
    			curGame.m_TakeCardKind = 5;
    			break;
    			
    		case ITEM_KIND_STEAL_GODORY:
    			if( curGame.m_Player[1].GetCardCount( 0 ) < 1 ){
    				SetError( ERROR_NO_USE_GODORY );
    				return true;
    			}
    			curGame.m_TakeCardKind = 0;
    			break;
    			
    		case ITEM_KIND_STEAL_CHUNG:
    			if( curGame.m_Player[1].GetCardCount( 1 ) < 1 ){
    				SetError( ERROR_NO_USE_CHUNG );
    				return true;
    			}
    			curGame.m_TakeCardKind = 1;
    			break;
    			
    		case ITEM_KIND_STEAL_HONG:
    			if( curGame.m_Player[1].GetCardCount( 2 ) < 1 ){
    				SetError( ERROR_NO_USE_HONG );
    				return true;
    			}
    			curGame.m_TakeCardKind = 2;
    			break;
    			
    		case ITEM_KIND_STEAL_CHO:
    			if( curGame.m_Player[1].GetCardCount( 3 ) < 1 ){
    				SetError( ERROR_NO_USE_CHO );
    				return true;
    			}
    			curGame.m_TakeCardKind = 3;
    			break;
    		}
    		// Take one card from root 1, return to PS_USER afterwards, then switch the game into
    		// PS_TAKE to run the transfer.
    		curGame.m_TakeCardRoot = 1;
    		curGame.m_TakeCardCount = 1;
    		curGame.m_NextState = Game_Gostop.PS_USER;
    		curGame.m_StoreState = Game_Gostop.PS_USER;
    		curGame.ChangePlayState( Game_Gostop.PS_TAKE );
    		break;
    		
        //상대 피 3장을 가져오는데 적용하는 루틴 
    	case ITEM_KIND_STEAL_3_PEE:
    		// Availability is checked against kind 8, but the take uses kind 4 with count 3, so
    		// only one card of kind 8 is required.
    		if( curGame.m_Player[1].GetCardCount( 8 ) < 1 ){
    			SetError( ERROR_NO_USE_3_PEE );
    			return true;
    		}
    		curGame.m_TakeCardRoot = 1;
    		curGame.m_TakeCardKind = 4;
    		curGame.m_TakeCardCount = 3;
    		curGame.m_NextState = Game_Gostop.PS_USER;
    		curGame.m_StoreState = Game_Gostop.PS_USER;
    		curGame.ChangePlayState( Game_Gostop.PS_TAKE );
    		break;
    		
    	case ITEM_KIND_STEAL_CARD_ALL:
    	case ITEM_KIND_STEAL_EAT_BEFORE:
    	case ITEM_KIND_EAT_BBAK:
    	case ITEM_KIND_VIEW_SECRET:
    		switch( value ){
    		
    		case ITEM_KIND_STEAL_CARD_ALL:
    			// Unlike the other steal checks, this one compares with == 0.
    			if( curGame.m_Player[1].GetCardCount( 9 ) == 0 ){
    				SetError( ERROR_NO_USE_ALLCARD );
    				return true;
    			}
    			break;
    			
    		case ITEM_KIND_STEAL_EAT_BEFORE:
    			if( curGame.m_Player[1].m_BeforePicCardCount <= 0 ){
    				SetError( ERROR_NO_USE_EAT_BEFORE );
    				return true;
    			}
    			break;
    			
    		case ITEM_KIND_EAT_BBAK:
    			// Needs GetMyCardCount(1) > 0 for m_Player[0], then scans the board stacks for one
    			// whose third slot is not 100. For that stack, group 3 is tried before group 0
    			// against its first card.
    			if( curGame.m_Player[0].GetMyCardCount( 1 ) > 0 ){
    				// 3장 이상 쌓인 바닥패 중 손패와 짝이 맞는 것을 찾는다
    				int i;
    				for( i = 0; i < Game_Gostop.BACKCARD_MAX; i++ ){
    					if( curGame.m_BCard[i].backCard[2].card != 100 ){
    						restore_value = curGame.m_BCard[i].backCard[0].card;
    						if( curGame.CardFamilyCount_HasGroup( 3, restore_value ) != 0 ){
    							restore_value_2 = 0;
    							break;
    						}
    						if( curGame.CardFamilyCount_HasGroup( 0, restore_value ) != 0 ){
    							restore_value_2 = 1;
    							break;
    						}
    					}
    				}
    				// The index reaches BACKCARD_MAX only if no stack matched and the loop never
    				// broke.
    				if( i == Game_Gostop.BACKCARD_MAX ){
    					SetError( ERROR_NO_USE_BBAK_TAKE );
    					return true;
    				}
    				break;
    			}
    			// Reached only when GetMyCardCount(1) returned 0.
    			SetError( ERROR_NO_USE_BBAK_TAKE );
    			return true;
    			
    		case ITEM_KIND_VIEW_SECRET:
    			// Turns on both view flags and restarts curGame.tick so the game can time the view
    			// from zero.
    			stackCardTurnView = 1;
    			enemyCardView = 1;
    			curGame.tick = 0;
    			break;
    		}
    		// Only kinds 6 to 9 set a bit here; the steal-by-kind items above do not.
    		powerItemUseArr |= 1 << value;
    		break;
    		
    	default:
    		changeRunState( STATE_END );
    		return true;
    	}
    	// The commit order is: spend one item, mark the kind used this stage, reset the game's
    	// item-use step and tick, count the use, save file 17, close the popup and play the use
    	// sound.
    	AddItemContents( value, (short)-1 );
    	stageUseCount++;
    	useSkillCheck |= 1 << value;
    	curGame.itemUse_Step = 0;
    	curGame.itemUse_tick = 0;
    	itemUseCounts[ value ]++;
    	AddGameItemUseCnt( 1 );
    	Applet.SaveFile( 17, 0, 0 );
    	changeRunState( STATE_END );
    	Sound.SetEf( 26, 0 );
    	return true;
    }       
 
	public boolean TouchClick(int x, int y) {
		
		// Handles taps only on the set-item drag strip (touch area 1).
		if(TouchScreen.touchArea_value == 1 ) 
		{
			// The column is found from the offset within the dragged strip. With cw = 640, a drag
			// of 0 and x = 700: (700 - 355) / 450 = 0. Integer division truncates toward zero, so
			// offsets down to -449 also give 0, and the punch_x test decides the hit.
			int index =  (x - (Graph.lcd_cw-285+ TouchScreen.mTouchArea[1].curDrag.x)) / 450;
			if(index >= 0 && index < 4 ){
				
				// Distance from that column's card centre. In the example, 700 - 0 - 580 = 120,
				// which is inside ±225.
				int punch_x =  (x -index * 450) - (Graph.lcd_cw - 60 + TouchScreen.mTouchArea[1].curDrag.x);
				if( punch_x > -225 && punch_x < 225 &&
						y > Graph.lcd_ch - 270 && y < Graph.lcd_ch - 120 ){
					
					// Starts the press bounce animation (value 3, param index) that paint() shows
					// on the set card.
					Applet.ChangeMoveTick(-5, 3, index, false );
					ClickBtnItemSet( index );        	
			    	Applet.KeyPressReset(); 
			    	return true;
				}
					
				// A tap between cards clears the selection and plays sound 2.
				curSelectCat = -1;
				curSelectCatIndex = -1;
				tick_clickCat = 0;
				Sound.SetEf(2);
			}    		    		
		}
		// Always reports the touch as handled.
		return true;
	}
    public boolean inputProcess(int value) 
    {
        // A zero value means no input, and only then does the method return false.
        if(value == 0) return false;
        switch(runState) {
        
	        case STATE_START: 
	         	
	         	// Any input during the slide-in skips straight to the item grid.
	         	changeRunState(STATE_SKILL);
	        	break;
        	
	        case STATE_SKILL: 
	        	
	        	if(Applet.KeyPressCheck(17)){
	        		
	        		Applet.ChangeMoveTick(-5, 17);
	         		changeRunState(STATE_DISAPPEAR);
	        		return true;		   
	            }
	            // The touched param is captured before ChangeMoveTick runs, then used as the item
	            // index.
	            touchParam = TouchScreen.paramStore;
	            if(Applet.CheckTouchMenuPay() == false && Applet.KeyPressCheck(1)) 
	            {
	            	// The item is used only when the pay-menu touch check returns false and key 1
	            	// was pressed.
	            	Applet.ChangeMoveTick(-5, 1,TouchScreen.paramStore,false);
	            	ClickBtnItem( touchParam );
	            }            
	        	break;
	        	
	        case STATE_ERROR: 
	        	
	        	if(Applet.KeyPressCheck_Ctrl(16) || Applet.KeyPressCheck(17)){

					Sound.SetEf(1);	    	            	
	        		changeRunState( STATE_SKILL );
	            }
	        	break;
	        	
	        case STATE_MESSAGE: 
	        	
	        	if(Applet.KeyPressCheck_Ctrl(14)||Applet.KeyPressCheck_Ctrl(15)){
	        		
	        		// Either arrow key flips the choice: 1 becomes 0 and 0 becomes 1.
	        		mSelect++;
	        		mSelect %= 2;	        		
	        	}else
	            if(Applet.KeyPressCheck_Ctrl(16)){
	            	
	            	Sound.SetEf(1);
	            	changeRunState( STATE_SKILL );
	            }else 
	            if(Applet.KeyPressCheck(17)){	            	
	            	Sound.SetEf(1);	            
	            	changeRunState( STATE_SKILL );
	            }
	            
	        	break;
	        	
        }
        return true;
        
    }
	
    public boolean update() 
    {
        // Returns true once the popup has finished closing, so the caller can drop it; otherwise
        // returns false.
        tick++;
        // Counts the explanation strip down to 0; it never goes negative.
        if( tick_clickCat > 0 ) tick_clickCat--;
        switch(runState) {
        
        case STATE_START: 
        	
        	 // The slide-in lasts 15 ticks, matching the 15-tick PopupMoveTick curve in paint().
        	 if(tick > 15) {
     			
        		changeRunState(STATE_SKILL);
             }
        	 break;
        	 
        case STATE_SKILL: 
        	if(tick > 2) {
				// If the buttons were cleared elsewhere (fewer than two remain), they are rebuilt
				// from tick 3 on.
				if(TouchScreen.button_count < 2) TouchSetting( 0, 0);
    		}
        	break;
            
        case STATE_DISAPPEAR:
        	
        	if(tick > 15){ 
        		
        		// The slide-out takes 15 ticks; then images and state are freed.
        		Free();
            	bFocus = false;

             	return true;
             }

        	break;
        	
        case STATE_END:
        	
        	if(tick > 5){ 
        		
        		bFocus = false;
            	Free();

            	// After an item is applied, the game's own touch layout is restored while a match
            	// is still running.
            	if( Applet.bPlaying && GameMain.curGame != null ){
            		
            		((Game_Gostop)GameMain.curGame).TouchSetting( 1, 0 );
            	}
            	return true;
        	}
        	break;
        }
        return false;
    }
	
	public void paint(int x, int y) 
	{
		int after_move_tick = 0;
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch;
		
		switch( runState )
		{
			case STATE_START:
				// Horizontal slide offset for entering (mode 1) and leaving (mode 2); other states
				// draw at the centre.
				cx += Applet.PopupMoveTick( 75, 15, tick, 1 );
				break;
				
			case STATE_DISAPPEAR:
				cx += Applet.PopupMoveTick( 75, 15, tick, 2 );
				break;
		}

		int      window_y = cy-75;
		Graph.DrawImage( imgBoard, cx, window_y, 0, 0, 0, 1, 1, 0, null );

		// Two pixel-op presets are prepared: gPixelOp draws used items masked.
		PixelOp.set( Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
		PixelOp.set( Applet.gPixelOp_2, 4, 80, 0xff00ffff );
		for(int i = 0 ; i < 10; i++){

			// The pressed item sinks by twice the negative move_tick while its press animation
			// (value 1) runs.
			if( Applet.move_tick < 0 && Applet.moveValue == 1 && Applet.moveParam == i )
				after_move_tick = 2*Applet.move_tick;
			else
				after_move_tick = 0;
			
			// This must match the button grid in TouchSetting so that the icons line up with their
			// hit boxes.
			int    rect_x = cx-240+ (i%5)*120;
			int    rect_y = cy - 35 + ((i/5)*130) + after_move_tick;
			
			//이번 판에 이미 사용한 아이템은 마스크를 씌워 그린다
			if(cons.BIT_CHECK(useSkillCheck, i)!=0)
			{
				Graph.DrawImage( Applet.imgItemSelect, rect_x, rect_y, 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
				Graph.DrawImage( Applet.imgItemSkill, rect_x , rect_y , 0, i, 0, 1, 1, 0, Applet.gPixelOp );
			}else{
				Graph.DrawImage( Applet.imgItemSelect, rect_x, rect_y, 0, 0, 0, 1, 1, 0, null );
				Graph.DrawImage( Applet.imgItemSkill, rect_x , rect_y , 0, i, 0, 1, 1, 0, null);
			}
			Applet.DrawOutlineString( rect_x, rect_y+30, 1, 1, -1L, 
					0xff000000, ITEM_NAME_STR[i], 2, 1 );

			    // The owned-count badge sits 40 px right of and 35 px above the icon centre.
			    rect_x += 40;
			    rect_y -= 35;
			    Applet.DrawItemCheckNum( rect_x, rect_y, GetItemContents(i) );	
		}//end of for
	      
		
		// Drawing is clipped to the drag area's rectangle so scrolled set cards do not spill
		// outside the strip.
		Graph.SetClip( cx + 1, cy - 200, 616, 175, 1,1 );	
		for(int i = 0 ; i < 4; i++ ){
			if( Applet.move_tick < 0 && Applet.moveValue == 3 && Applet.moveParam == i )
				after_move_tick = 2*Applet.move_tick;
			else
				after_move_tick = 0;
			
			// Set cards are drawn 450 px apart and shifted by the live drag offset.
			int rect_x = cx - 60 + i*450 + TouchScreen.mTouchArea[1].touchDragMove.x;
			int rect_y = cy - 195 + after_move_tick;
			
			Graph.DrawImage( imgItemSet, rect_x,	rect_y, 
					i, 0, 0, 1, 1, 0, null );
			
			// The set card selected by a first tap gets a check badge; a second tap on it starts
			// the purchase.
			if( curSelectCat == 3 && curSelectCatIndex == i )
			{
				Graph.DrawImage( Applet.imgItemCheckCircle, rect_x + 203, rect_y - 66, 
						0, 0, 0, 1, 1, 0, null );
				
				Graph.DrawImage( Applet.imgNumber_itemCheck, rect_x + 202, rect_y - 65, 
						11, 0, 0, 1, 1, 0, null );
			}
		}
		Graph.ResetClip();
		Applet.DrawImageScaleByMoveTick( Applet.imgBtnClr_small, cx + 325, cy - 345,
				0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0 );
        
		DrawNoticeItemExplain();
		
		//팝업 관련 
		if( runState == STATE_ERROR || runState == STATE_MESSAGE )
		{
			DrawPopupMessage();
		}
	}//end of ItemBox.paint
	
	public void DrawNoticeItemExplain() 
	{
		// Drawn only while a category is selected and its countdown is running.
		if( curSelectCat >= 0 &&tick_clickCat > 0 )
		{
			int ctrl_height = Graph.lcd_ch - 390;
			// In game proc state 41 the strip moves to a fixed y of 110.
			if (GameMain.gameGostop.GetProcState() == 41){
				
				ctrl_height = 110;
			}
			// During the last four ticks the line fades and shrinks; at tick_clickCat = 3, alpha
			// is 150 and the height scale is 60.
			if( tick_clickCat < 5 )
			{
				PixelOp.set( Applet.gPixelOp, 1, tick_clickCat * 50, 0xff000000 );
				Graph.DrawImageScale( Applet.img_display_line, Graph.lcd_cw, ctrl_height, 
						0, 0, 0, 
							100, tick_clickCat * 20, 1, 1, 0, 0, Applet.gPixelOp );
			}else{
				Graph.DrawImage( Applet.img_display_line, Graph.lcd_cw, ctrl_height, 
						0, 0, 0, 1, 1, 0, null );
			}
			
			// Text shows only from 4 upward, so it disappears before the line finishes fading.
			if( tick_clickCat > 3 ){

				switch( curSelectCat )
				{
					case CAT_KIND_ITEM:
						Applet.tempString = ITEM_EXPLAIN_STR[curSelectCatIndex];
						break;
					case CAT_KIND_BOOSTER:
						Applet.tempString = BOOSTER_EXPLAIN_STR[curSelectCatIndex];
						// Outside proc state 41, a suffix is added when this booster is not
						// switched on.
						if( GameMain.gameGostop.GetProcState() != 41 &&
							GetBoosterCheck( curSelectCatIndex ) == 0 )
						{
							Applet.tempString +=	" (\ubbf8\uc801\uc6a9)";
						}
						break;
					case CAT_KIND_REPLAY:
						if( GetCntBeforeReplay() <= 0 )
						{
							Applet.tempString = REPLAY_EXPLAIN;
						}else{
							Applet.tempString = "\uc774\uc804\ud310\uc5d0\uc11c \uc0ac\uc6a9\ud55c <\ub2e4\uc2dc\uce58\uae30>\uc544\uc774\ud15c\uc744 \uc5f0\uc18d\uc73c\ub85c \uc0ac\uc6a9\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";
						}
						break;
					// The price comes from SkillBox.CASH_ITEM_PACK_MONEY at the same index as the
					// set name.
					case CAT_KIND_SET_ITEM:
						Applet.tempString = SET_ITEM_EXPLAIN_STR[curSelectCatIndex];
						Applet.tempString += " ( " + SkillBox.CASH_ITEM_PACK_MONEY[curSelectCatIndex] +
								"\uc6d0 )";
						break;
					case CAT_KIND_SET_BOOST:
						Applet.tempString = SET_BOOSTER_EXPLAIN;
						Applet.tempString +=	" (" + SkillBox.CASH_BOOSTER_PACK_MONEY + 
								"\uc6d0 )";
						break;
					case CAT_KIND_ERROR:
						Applet.tempString = SKILL_ERROR_STR[curSelectCatIndex];
						break;
				}
				Applet.DrawShadowString( Graph.lcd_cw, ctrl_height, 1, 1, 
						-1L, 0L, Applet.tempString );	
			}				
		}
	}//end of ItemBox.DrawNoticeItemExplain	
	
	public void DrawPopupMessage(){
		
		// The popup appears five ticks after the state change.
		if( tick < 5 ) return;
		int ctrl_height = 0;
		// Text slot 1 holds the message wrapped by SetError or SetMessageString; slot 0 is
		// restored at the end.
		ClbTextData.SetTextIndex( 1 );
		ctrl_height = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		int temp = tick - 5;
		// The divisor drops from 5 to 1 as the popup opens. At tick 6, temp = 1 and pm_v = 4, so
		// the box is a quarter of its height; from tick 10 on, pm_v is clamped to 1, the box is at
		// full size and the text is drawn.
		int pm_v = 5 - (temp>5 ? 5 : temp); 
		if(pm_v <= 0) pm_v = 1;
		
		PixelOp.set( Applet.gPixelOp, 1, 60, 0xff000000 );
		Graph.FillRect_Ex(0,0,Graph.lcd_w,Graph.lcd_h,0,0,0, Applet.gPixelOp );

		// Popup style 0 is used for errors and 10 for messages.
		Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch, 600, ( ctrl_height + 30 ) / pm_v, 1, 1, ( runState == STATE_ERROR ? 0 : 10 ), 8, 220, null );

		if( pm_v <= 1 ){
			
			Graph.SetColor( 0xff000000 );
			ClbTextData.DrawCurPageText( Graph.lcd_cw, Graph.lcd_ch - ( ctrl_height >> 1 ) + 25, 
					1, 1, cons.TEXT_GAP_NORMAL, -1 );
		}			
		ClbTextData.SetTextIndex( 0 );
	}
	
    public void Load()
    {
    	// Images load only once; Free() nulls both so the next Load reloads them.
    	if( imgBoard == null ){
    		
	    	imgBoard = ClbLoader.CreateImage(4810);
	    	imgItemSet = ClbLoader.CreateImage(4816);
    	}
    }
    
	public    void Free() {
		
		mError = 0;
		tick = 0;
		// Also clears the explanation selection, so a reopened popup starts with none.
		DisappearClickItem();
    	cons.SAFE_DELETE_IMAGE( imgBoard );
    	imgBoard = null;
    	cons.SAFE_DELETE_IMAGE( imgItemSet );
    	imgItemSet = null;
	}
	
	public void SetError( int error ){
		
		Sound.SetEf(3,0);
		// The state changes first, which resets tick so the popup open animation starts from zero.
		changeRunState(STATE_ERROR);
		mError = error;
		
		messageStr = SKILL_ERROR_STR[error];

		Sound.SetEf(3,0);
        ClbTextData.SetTextIndex( 1 );
        // The message is wrapped to 400 px in slot 1, which DrawPopupMessage reads.
        ClbTextData.WordWrapingPage( messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 1 );
       
        // Half the text block height below centre. With 2 lines and a gap of 30: (60 + 40) >> 1 =
        // 50, so the button sits at ch + 110.
        int btn_y = ( ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL + 40 ) >> 1;
        btn_y += Graph.lcd_ch;
        // Clears the grid buttons, so only the close button is live while the error shows.
        TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 
				Graph.lcd_cw,	btn_y + 60, 280, 80, 1, 1, 0, 0 );                
        ClbTextData.SetTextIndex( 0 );
	}
	
	public void SetMessage( int error ){
		
		Sound.SetEf(4, 0);
		changeRunState(STATE_MESSAGE);
		mError = error;
		// The choice starts at 1, and the arrow keys in inputProcess toggle it.
		mSelect = 1;
		SetMessageString( error, 1, true );
		int btn_y = ( ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL + 40 ) >> 1;
		btn_y += Graph.lcd_ch;
		
		// Button offset and size follow the screen ratio. At a ratio of 1.5, the buttons sit 120
		// px either side of centre and are 180 px square.
		Applet.lcd_value = (int)(Applet.ratio_lcd*80.f);
		Applet.lcd_value2= (int)(Applet.ratio_lcd*120.f);		
		
		TouchScreen.initTouch();
		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, 
				Graph.lcd_cw - Applet.lcd_value,	btn_y, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0 );
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 
				Graph.lcd_cw + Applet.lcd_value,	btn_y, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0 );
		
        ClbTextData.SetTextIndex( 0 );
	}
	
	public void SetMessageString( int error, int index, boolean page ){
		
		messageStr = SKILL_ERROR_STR[error];
		ClbTextData.SetTextIndex( index );
		// The same index picks the text slot and is passed as the wrap call's last argument.
		ClbTextData.WordWrapingPage( messageStr, 400, 200, cons.TEXT_GAP_NORMAL, index );
	}
	
	public void changeRunState( int mode  )
	{
		// Every state change restarts the tick, which the timed transitions in update() and
		// paint() depend on.
		tick = 0;
		runState = mode;
		switch( runState )
		{
		  case STATE_START:
			  
			  endAfterState = -1;
		      tick = 0;
		      Load();
			  break;
			  
		  case STATE_SKILL:
			  
			  TouchSetting(0, 0);
			  break;		  
		}
    }        
    
	public    void     changeMenuItem( int idx ) 
	{
	    // Resets itemChangeTime and plays the menu sound.
	    itemChangeTime = 0;
	    Sound.SetEf(0, 0);	    
	}
	
	public    void     SetCanvas(int n)
	{
		// Entry point for the popup: marks it focused, clears any selection and starts the
		// slide-in, which loads the images.
		canvasType = n;
		bFocus = true;
		popup_kind = 0;
		DisappearClickItem();
		changeRunState( STATE_START );
	}
	//아이템 카운트 초기화 
	public    void    ItemInitialize()
	{
		// Zeroes every packed count and use counter, for example for a fresh profile.
		ClbUtil.PackCipherShortArrayMemset( Applet.cipherKey, itemContents, 0, 0, itemContents.length );
		ClbUtil.PackCipherShortArrayMemset( Applet.cipherKey, boostContents, 0, 0, boostContents.length );
	    SetReplayCnt( (short)0 );
	    
	    SetGameItemUseCnt( 0 );
	    SetBoosterUseCnt( 0 );
	    SetResItemUseCnt( 0 );
	}
	
	public void    ItemInitReward() 
	{

		//아이템 보상 
		ClbUtil.PackCipherShortArrayMemset( Applet.cipherKey, itemContents, 1, 0, itemContents.length );
		
		//부스터 보상 
		ClbUtil.PackCipherShortArrayMemset( Applet.cipherKey, boostContents, 1, 0, boostContents.length );

	    SetReplayCnt( (short)2 );
	}
	
	//각 항목 별 카운트 저장
	public boolean  SaveData()
	{
		 // Values are written in their packed form. LoadData reads the same fields in the same
		 // order, so the two lists must change together.
		 ClbRms.writeShortArray( itemContents, 0, itemContents.length );
		 ClbRms.writeShortArray( boostContents, 0, boostContents.length );
		 ClbRms.writeShort( replayCnt );
		 ClbRms.writeInt( gameItemUseCnt );
		 ClbRms.writeInt( boosterUseCnt );
		 ClbRms.writeInt( resItemUseCnt );
		 return true;
	}
	
	//각 항목 별 카운트 로드
	public boolean  LoadData(){
		
		 // Raw values go straight into the fields; the getters unpack them with Applet.cipherKey.
		 ClbRms.readShortArray( itemContents, 0, itemContents.length );
		 ClbRms.readShortArray( boostContents, 0, boostContents.length );
		 replayCnt = ClbRms.readShort();
		 gameItemUseCnt = ClbRms.readInt();
		 boosterUseCnt = ClbRms.readInt();
		 resItemUseCnt = ClbRms.readInt();
		 return true;
	}
	//총 아이템 갯수 얻기 
	public int GetHasPlayItemAllCnt(){
		
		// Totals are summed through the getter, because the stored elements are packed.
		int cnt = 0;
		for( int i = 0; i < ITEM_KIND_MAXNUM; i++ ){
			
			cnt += GetItemContents(i);
		}
		return cnt;
	}
	//총 부스터 갯수 얻기 
	public int GetHasBoosterAllCnt(){
		
		int cnt = 0;
		for( int i = 0; i < BOOSTER_KIND_MAXNUM; i++ ){
			
			cnt += GetBoostContents(i);
		}
		return cnt;
	}
	//게임 내 보유하 아이템 카운트 
	public int    GetHasAllItemCnt()
	{
		// Owned play items, plus boosters, plus replays.
		return GetHasPlayItemAllCnt() + GetHasBoosterAllCnt() + GetReplayCnt();
	}
	/**
	 * 아이템의 보유개수를 Return
	 * @param index 아이템 인덱스
	 * @return 보유하고 있는 아이템 개수 ( 범위 밖이면 0 )
	 */
	
    public    int    GetItemContents(int index)
    {
    	// An out-of-range index yields 0 instead of throwing.
    	if(index >= 0 && index < ITEM_KIND_MAXNUM ){
    		
    		return ClbUtil.GetUnpackCipherByShortArrayIndex( Applet.cipherKey, itemContents, index );
    	}
		return 0;
    }
    
    public    void    SetItemContents(int index, short count)
    {
        // Out-of-range indexes are ignored silently.
        if(index >= 0 && index < ITEM_KIND_MAXNUM )
        {
        	ClbUtil.SetPackCipherByShortArrayIndex( Applet.cipherKey, itemContents, index, count);
        }
    }
    
    public void    AddItemContents(int index,short count)
    {
       
        // The sum is cast to short, so a total above 32767 wraps to a negative value; an
        // out-of-range index changes nothing.
        SetItemContents(index,(short)(GetItemContents(index)+count));
        
    }
    
    /**
	 * 부스터의 보유개수를 Return
	 * @param index 부스터 인덱스
	 * @return 보유하고 있는 부스터 개수 ( 범위 밖이면 0 )
	 */
	 public    int    GetBoostContents(int index)
	 {
	     if(index >= 0 && index < BOOSTER_KIND_MAXNUM ){
	     	
	    	 return ClbUtil.GetUnpackCipherByShortArrayIndex( Applet.cipherKey, boostContents, index );
	     }
		 return 0;
	 }
	 
	 public    void    SetBoostContents(int index, short count)
	 {
	    if(index >= 0 && index < BOOSTER_KIND_MAXNUM )
        {
	       	
	       	ClbUtil.SetPackCipherByShortArrayIndex(Applet.cipherKey, boostContents, index, count );
        }
	 }
	 
	public void    AddBoostContents(int index,short count)
	{
	   // Same short-cast read-modify-write as AddItemContents.
	   SetBoostContents(index,(short)(GetBoostContents(index)+count));
	}
	    
	public boolean  CheckItemIndex( int index, int len ){
		
		// Ignores its arguments and always returns true.
		return true;
	}
	 
	 /**
	 * 다시치기의 보유개수를 Return
	 */
	
	public short    GetReplayCnt(){
		
		// replayCnt is stored packed, so it is always read and written through these helpers.
		return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, replayCnt );
	}
	    
	public void    SetReplayCnt(short count){
	    
		replayCnt = ClbUtil.PackValueCipher( Applet.cipherKey, count );
	}
	    
	public void    AddReplayCnt(short count){
	       
	    SetReplayCnt( (short)( GetReplayCnt()+count ) );
	}
	    
	 /**
		 * 해당 부스터의 적용 체크여부를 Return
		 * @param index 부스터 인덱스
		 */
	 
    public    int    GetBoosterCheck(int index)
    {
        // Boosters outside 0..2 read as 0, meaning not switched on.
        if(index >= 0 && index < BOOSTER_KIND_MAXNUM ){
        	
        	return ClbUtil.GetUnpackCipherByArrayIndex( Applet.cipherKey, boosterCheck, index );
        }
        return 0;
    }
    
    public    void    SetBoosterCheck(int index, byte value)
    {
    	if(index >= 0 && index < BOOSTER_KIND_MAXNUM ){
    		
    		ClbUtil.SetPackCipherByArrayIndex( Applet.cipherKey, boosterCheck, index, value );
    	}
    }
    
    //게임 아이템 사용 총 갯수    
    public    int    GetGameItemUseCnt(){
    	
    	// This and the two counters below are packed ints persisted by SaveData.
    	return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, gameItemUseCnt );
    }
    
    public    void    SetGameItemUseCnt(int count){
    	
    	gameItemUseCnt = ClbUtil.PackValueCipher( Applet.cipherKey, count );
    }
    
    public    void    AddGameItemUseCnt(int count){
    	
    	SetGameItemUseCnt( GetGameItemUseCnt() + count );
    	// Each change notifies Applet.works with result id 4.
    	Applet.works.UpdateResult( 4 );
    }
    
    public    int     GetBoosterUseCnt(){
    	
    	return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, boosterUseCnt );
    }
    
    public    void    SetBoosterUseCnt(int count){
    	
    	boosterUseCnt = ClbUtil.PackValueCipher( Applet.cipherKey, count );
    }
    
    public    void    AddBoosterUseCnt(int count){
    	
    	SetBoosterUseCnt( GetBoosterUseCnt() + count );
    	Applet.works.UpdateResult( 4 );
    }
    
    public    int   GetResItemUseCnt(){
    	
    	return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, resItemUseCnt );
    }
    
    public    void    SetResItemUseCnt(int count){
    	
    	resItemUseCnt = ClbUtil.PackValueCipher( Applet.cipherKey, count );
    }
    
    public    void    AddResItemUseCnt(int count){
    	
    	SetResItemUseCnt( GetResItemUseCnt() +count );
    	Applet.works.UpdateResult( 4 );
    }
    
    public byte GetCheckItemReplay() {
    	
    	return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, checkItemReplay );
    }
    
    public void SetCheckItemReplay( byte value ) {
    	
    	checkItemReplay = ClbUtil.PackValueCipher( Applet.cipherKey, value );
    }
    
    public int GetCntBeforeReplay() {
    	
    	return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, cntBeforeReplay );
    }
    
    public void SetCntBeforeReplay( int value ) {
    	
    	cntBeforeReplay = ClbUtil.PackValueCipher( Applet.cipherKey, value );
    }
    
    public void AddCntBeforeReplay( int value ) {
    	
    	// StageInit calls this with -1 once per stage.
    	SetCntBeforeReplay( GetCntBeforeReplay() + value );
    }
    
    public int CntBoosterCheckAll()
    {
    	int cnt = 0;
    	for( int i = 0; i < BOOSTER_KIND_MAXNUM; i++ ){
    		
    		// Counts boosters whose flag is above 0.
    		if( GetBoosterCheck( i ) > 0 ) cnt++;
    	}
    	return cnt;
    }
    
	public    int    GetItemUseCntAll()
	{
		int tot = 0;
		
		for( int i = 0; i < ITEM_KIND_MAXNUM; i++ )
		{
			// Plain sum over all ten kinds of itemUseCounts.
			tot += itemUseCounts[i];
		}
		return tot;
	}
	
	public    int    GetItemUseCnt( int index )
	{
		// No bounds check: an index outside 0..9 throws ArrayIndexOutOfBoundsException.
		return itemUseCounts[ index ];
	}
	
	public    void    DisappearClickItem()
	{
		// Only the category and countdown are cleared; curSelectCatIndex keeps its old value.
		curSelectCat = -1;
		tick_clickCat = 0;
	}
	
	//메뉴 아이템 클릭시
	public    boolean  ClickBtnItem( int index )
	{
		// Indexes 10 and up are not item buttons.
		if( index >= 10 ) return false;
		// Selecting a new item shows its explanation; repeated taps on the same item do not
		// restart the countdown.
		if( curSelectCat != 0 || curSelectCatIndex != index )
		{
			curSelectCat = 0;
			curSelectCatIndex = index;
			tick_clickCat = TIME_EXPLAIN_POPUP;
			Sound.SetEf(0, 0);
		}
		// Each item kind can be used once per stage.
		if( cons.BIT_CHECK( useSkillCheck, index ) != 0 ){
			
			SetError( ERROR_ALREADY_USE );	
			return true;			
		}
		
		// With none owned, the index is handed to Applet.SetChiper and screen 6 opens instead of
		// using the item.
		if( GetItemContents( index ) == 0 )
		{
			//아직 해당 아이템을 소지 하지 않고 있다. 
			Applet.SetChiper( 5, index );
			Applet.changeNextScreenDirect(6,1,0,0);
			return true;
		}
		
		return ApplySkill( index );	  
	}
	
	public    boolean  ClickBtnBooster(int index)
	{
		// Boosters are only selected to show their explanation; nothing is applied.
		curSelectCat = 1;
		curSelectCatIndex = index;
		tick_clickCat = TIME_EXPLAIN_POPUP;
		Sound.SetEf(0, 0);
		return false;
	}

	public    boolean  ClickBtnItemSet(int index)
	{
		if( index >= 4) return false;
		// A second tap on the selected set starts the purchase. A negative CheckPurchase result
		// for the pack price opens screen 41; otherwise payCount is reset and BuyLink runs.
		if(curSelectCat == 3 && curSelectCatIndex == index ){
			
			if( Applet.purchaseData.CheckPurchase( (int)Applet.gameNet.CheckPurchaseMoney( GameNetConnect.BUY_KIND_ITEM_PACK, curSelectCatIndex, 0 ) ) < 0 ){
			
				Applet.changeNextScreenDirect(41,1,0,16);
				return true;
			}
			Applet.gameNet.payCount = 0;
			Applet.gameNet.BuyLink( GameNetConnect.BUY_KIND_ITEM_PACK, curSelectCatIndex, 0 );
			return true;
		}
		// A first tap only selects the set and shows its name and price.
		curSelectCat = 3;
		curSelectCatIndex = index;
		tick_clickCat = TIME_EXPLAIN_POPUP;
		Sound.SetEf(0, 0);
		return false;
	}
	
	public void SetErrorNotice( int errorIndex ){
		
		// Shows an error text in the explanation strip rather than as a blocking popup.
		curSelectCat = CAT_KIND_ERROR;
		curSelectCatIndex = errorIndex;
		tick_clickCat = TIME_EXPLAIN_POPUP;
		Sound.SetEf(0, 0);
	}
	
	/**
	 * Indexed by the ERROR_* constants, with 12 entries.
	 */
	public    static    String[] SKILL_ERROR_STR = 
	{
		"\ube8f\uc5b4\uc62c \uad11\ud328\uc774 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \uace0\ub3cc\uc774\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \uccad\ub2e8\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \ud64d\ub2e8\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \ucd08\ub2e8\ud328\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ube8f\uc5b4\uc62c \ud53c\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\uac00\uc838\uc62c \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\uc774\uc804\ud134\uc5d0 \uba39\uc740 \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ubc14\ub2e5\uc5d0 3\uc7a5\uc774\uc0c1 \uc313\uc5ec\uc788\ub294 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\uc0ac\uc6a9\ud55c \uc544\uc774\ud15c\uc740 \uac19\uc740 \ud310\uc5d0\uc11c \ub2e4\uc2dc \uc0ac\uc6a9\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4",
		"\ub2e4\uc2dc\uce58\uae30 \uc544\uc774\ud15c\uc740 \uc5f0\uc18d\ud574\uc11c \uc0ac\uc6a9\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",
		"\ubc00\uae30\ub294 \ucd5c\ub3003\ubc88(X8\ubc30)\uae4c\uc9c0 \ud560\uc218 \uc788\uc2b5\ub2c8\ub2e4"
	};
    
    public    static    String ITEM_TITLE_NAME = "\ud50c\ub808\uc774 \uc544\uc774\ud15c";
    
    /**
     * Indexed by item kind and drawn under each grid icon.
     */
    public    static    String[] ITEM_NAME_STR = 
    {
    	"\uad11\ube8f\uae30",	             "\uace0\ub3cc\ube8f\uae30",
    	"\uccad\ub2e8\ube8f\uae30",              "\ud64d\ub2e8\ube8f\uae30",  
		"\ucd08\ub2e8\ube8f\uae30",                "3\ud53c\ube8f\uae30",
    	"\ubabd\ub545\ube8f\uae30",           "\ud55c\ud134\ube8f\uae30",  
		"\ubed1\uba39\uae30",           "\ub4b7\ud328\ubcf4\uae30",
    };
    
    /**
     * Indexed by item kind and shown in the explanation strip.
     */
    public    static    String[] ITEM_EXPLAIN_STR = 
    {
    	"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \uad11\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \uace0\ub3c4\ub9ac\ub97c \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \uccad\ub2e8\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \ud64d\ub2e8\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\uc0c1\ud328\ubc29 \uba39\uc740\ud328\uc911 \ucd08\ub2e8\uc744 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\uc0c1\ub300\uc758 \ud53c3\uc7a5\uc744 \ube7c\uc557\uc544 \uc635\ub2c8\ub2e4",
    	"\uc0c1\ub300\ubc29 \uba39\uc740\ud328\uc911 \uad11,10\ub057,\ub760,\ud53c \ubaa8\ub450 \ud55c\uc7a5\uc529 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\ubc14\ub85c\uc804 \uc0c1\ub300\ud134\uc5d0\uc11c \uac00\uc838\uac04\ud328 \ubaa8\ub450\ub97c \ube8f\uc5b4\uc635\ub2c8\ub2e4",
    	"\uc120\ud0dd\ud55c \ud328\ub97c \ubed1\uc744 \uba39\uc744\uc218 \uc788\ub294 \ud328\uc640 \uad50\uccb4(\ud3ed\ud0c4\ud328\ub294 \uc81c\uc678)",
    	"\ub4b7\uc7a5\ud328\ub97c 5\ucd08\uac04 \ubcfc\uc218 \uc788\uc2b5\ub2c8\ub2e4",
    };
    
    /**
     * Indexed by BOOSTER_KIND_*.
     */
    public    static    String[] BOOSTER_NAME_STR = 
    {
    	"\uc871\ubcf4\uc2a4\ud0ac",             "3\uc810\ucd94\uac00",
    	"3\ubc30\ubcf4\uc0c1",
    };
    
    /**
     * Indexed by BOOSTER_KIND_*; a suffix is appended when the booster is not switched on.
     */
    public    static    String[] BOOSTER_EXPLAIN_STR = 
    {
    	"\uc120\ud0dd\ud55c \uc871\ubcf4\uc131\uacf5\uc2dc X3\ubc30 \ubcf4\ub108\uc2a4 \uc801\uc6a9",
    	"\uc2dc\uc791\ud560\ub54c 3\uc810\uc744 \uac00\uc9c0\uace0 \uc2dc\uc791\ud55c\ub2e4",
    	"\uc2b9\ub9ac\uc2dc x3\ubc30 \ubc30\uc728\uc744 \uc801\uc6a9\ud55c\ub2e4",  
    };    
    
    /**
     * Indexed by JOCBO_SKILL_*.
     */
    public    static    String[] JOCBO_SKILL_NAME = 
    {
    	"\uc871\ubcf4X3",      "\uccad\ub2e8X3",
    	"\ud64d\ub2e8X3",	   "\ucd08\ub2e8X3",
		"\uace0\ub3ccX3",    "5\uad11X3",
    };

    
    /**
     * Indexed by SET_ITEM_KIND_*.
     */
    public    static    String[] SET_ITEM_NAME_STR = 
    {
    	"\ud1a0\ud0c8\uc544\uc774\ud15c\uc14b\ud2b8",     "\ub300\ubc15\uc544\uc774\ud15c\uc14b\ud2b8",
    	"\uc2e4\uc18d\uc544\uc774\ud15c\uc14b\ud2b8",    "\uc54c\ub730\uc544\uc774\ud15c\uc14b\ud2b8",  
    };
    
    /**
     * Built once at class load from SET_ITEM_CNT. Entry 0 multiplies its count by 14 (50 gives
     * 700); the others multiply by 10 (100 gives 1000).
     */
    public    static    String[] SET_ITEM_EXPLAIN_STR = 
    {
    	"\ubaa8\ub4e0 \uc2dc\uc791\uc544\uc774\ud15c, \uac8c\uc784\uc544\uc774\ud15c, \ub2e4\uc2dc\uce58\uae30 " +SET_ITEM_CNT[0]+"\uac1c\uc529 \ucd1d "+SET_ITEM_CNT[0]*14+"\uac1c \uc544\uc774\ud15c\uad6c\uc785",
    	"\ubaa8\ub4e0 \uc544\uc774\ud15c\ub9c8\ub2e4 " +SET_ITEM_CNT[1]+"\uac1c\uc529 \ucd1d "+SET_ITEM_CNT[1]*10+"\uac1c \uc544\uc774\ud15c\uad6c\uc785",
    	"\ubaa8\ub4e0 \uc544\uc774\ud15c\ub9c8\ub2e4 " +SET_ITEM_CNT[2]+"\uac1c\uc529 \ucd1d "+SET_ITEM_CNT[2]*10+"\uac1c \uc544\uc774\ud15c\uad6c\uc785",
    	"\ubaa8\ub4e0 \uc544\uc774\ud15c\ub9c8\ub2e4 " +SET_ITEM_CNT[3]+"\uac1c\uc529 \ucd1d "+SET_ITEM_CNT[3]*10+"\uac1c \uc544\uc774\ud15c\uad6c\uc785",	
    };    
    
    /**
     * Indexed by HERO_SKILL_PACK_KIND_*.
     */
    public    static    String[] HERO_SKILL_PACK_NAME = 
    {
    	"\uc62c\uc778\uc6d0VIP\uc14b\ud2b8",      "\uc804\uccb4\uce90\ub9ad\ud130\uc14b\ud2b8",
    };
    
    public    static    String[] HERO_SKILL_PACK_EXPLAIN = 
    {
    	"\uc804\uccb4 \uce90\ub9ad\ud130\uc2a4\ud0ac \ubc0f \ubaa8\ub4e0 \uc2dc\uc791\uc544\uc774\ud15c, \uac8c\uc784\uc544\uc774\ud15c, \ub2e4\uc2dc\uce58\uae30\uc544\uc774\ud15c \ub9c8\ub2e4 150\uac1c\uc529 \ucd1d 2100\uac1c \uc544\uc774\ud15c\uad6c\uc785",    
    	"\uc804\uccb4 \uce90\ub9ad\ud130\uc2a4\ud0ac \ud560\uc778\uad6c\uc785",
    };
    
    public    static    String    SET_BOOSTER_NAME = "\uc2dc\uc791\uc544\uc774\ud15c \ud480\ud328\ud0a4\uc9c0";
    /**
     * Shown for CAT_KIND_SET_BOOST, followed by SkillBox.CASH_BOOSTER_PACK_MONEY.
     */
    public    static    String    SET_BOOSTER_EXPLAIN = 
    		"\ubaa8\ub4e0 \uc2dc\uc791 \uc544\uc774\ud15c\uc744 50\uac1c\uc529 \ucd1d 150\uac1c\uc758 \uc2dc\uc791\uc544\uc774\ud15c \uad6c\uc785";    
	
    public    static    String    REPLAY_NAME = "\ub2e4\uc2dc\uce58\uae30";
    /**
     * Shown for CAT_KIND_REPLAY while GetCntBeforeReplay() is at most 0.
     */
    public    static    String    REPLAY_EXPLAIN = "\uc774\uc804\uc758 \ud328\uc640 \uac19\uc740 \ud328\ub97c \uac00\uc9c0\uace0 \uc120\uc73c\ub85c \uc2dc\uc791\ud569\ub2c8\ub2e4";
}
