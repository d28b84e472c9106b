package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.EvtActionPart;
import com.ellator.game.gostopjc.cdata.GameEvtAction;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.gostop.GamePlayer;
import com.ellator.game.gostopjc.game.gostop.Game_Gostop;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.stVector2;

/**
 * Queues up to three timed on-screen events (slots in instance.eventPart) and runs their input,
 * ticking and drawing. Kinds below EVEACT_HEADING have no current-player context, and kinds from
 * EVEACT_HEADING up use the current player of GameMain.gameGostop.
 */
public class EvtAction {
	public static final int GAME_EVENT_MAXNUM = 10;

	public static final int EVEACT_NONE = 0;
	public static final int EVEACT_MISSION_GAIN = 1;
	public static final int EVEACT_MISSION_SUCCESS = 3;

	public static final int EVEACT_HEADING = 50;
	public static final int EVEACT_FIRST_GO = 51;
	public static final int EVEACT_GO = 52;
	public static final int EVEACT_STOP = 53;
	public static final int EVEACT_SHAKE = 54;
	public static final int EVEACT_CARD_4 = 55;
	public static final int EVEACT_NINECARD_COM = 56;
	public static final int EVEACT_WARN_GODORY = 57;
	public static final int EVEACT_WARNING_CHUNG = 58;
	public static final int EVEACT_WARNING_HONG = 59;
	public static final int EVEACT_WARNING_CHO = 60;
	public static final int EVEACT_WARNING_GWANG = 61;
	public static final int EVEACT_TAKE_PEE = 62;
	public static final int EVEACT_TAKE_PEE_NOT = 63;
	public static final int EVEACT_TAKE_PEE_LACK = 64;
	public static final int EVEACT_TAKE_CARD = 65;
	public static final int EVEACT_TAKE_CARD_NOT = 66;
	public static final int EVEACT_FORCE_GOPAK = 67;
	public static final int EVEACT_GWANG_3 = 68;
	public static final int EVEACT_GWANG_4 = 69;
	public static final int EVEACT_GWANG_5 = 70;
	public static final int EVEACT_GODORY = 71;
	public static final int EVEACT_CHUNGDAN = 72;
	public static final int EVEACT_HONGDAN = 73;
	public static final int EVEACT_CHODAN = 74;
	public static final int EVEACT_EQUALHIT = 75;
	public static final int EVEACT_KISS = 76;
	public static final int EVEACT_BBAK = 77;
	public static final int EVEACT_BBAK_FIRST = 78;
	public static final int EVEACT_BBAK_STRITE = 79;
	public static final int EVEACT_BBAK_3 = 80;
	public static final int EVEACT_ALL_THREE = 81;
	public static final int EVEACT_BOMB = 82;
	public static final int EVEACT_EAT_BBAK = 83;
	public static final int EVEACT_MISSION_CLEAR = 84;
	public static final int EVEACT_NAGARY = 86;
	
	public static final int EVEACT_MAXNUM = 89;
	

//-------------------------------------------------------------------------------------------------------------------------------------------------------------


	public boolean InputKey(GameEvtAction instance, int key) {
		
		if ( key == 0 ) return false;
		
		for (int i=0;i<instance.eventCnt;i++)
		{
			// 진행 상태가 1, 2, 3 인 이벤트는 건너뛴다.
			if(instance.eventPart[i].runState==2
			|| instance.eventPart[i].runState==3
			|| instance.eventPart[i].runState==1 )
				continue;
			
			// An event in state 0 that reaches its tick threshold is closed by this switch. Banner
			// kinds go to state 3 and are freed on the next Run. The default kinds go to state 2,
			// which Run frees only after more than 3 further ticks.
			switch ( instance.eventPart[i].mEventKind )
			{
			
				// A mission success ignores the key completely and ends only when its own maxTick
				// runs out in Run.
				case EVEACT_MISSION_SUCCESS: 
					return true;

				case EVEACT_TAKE_PEE: case EVEACT_TAKE_PEE_LACK: case EVEACT_TAKE_PEE_NOT:
				case EVEACT_TAKE_CARD_NOT: case EVEACT_TAKE_CARD:
					return true;

				case EVEACT_STOP: case EVEACT_GO: case EVEACT_MISSION_CLEAR:
				case EVEACT_NAGARY: case EVEACT_GWANG_3: case EVEACT_GWANG_4: case EVEACT_GWANG_5:
				case EVEACT_CHUNGDAN: case EVEACT_HONGDAN: case EVEACT_CHODAN:
				case EVEACT_BOMB: case EVEACT_EQUALHIT: case EVEACT_GODORY: case EVEACT_KISS: 
				case EVEACT_BBAK: case EVEACT_BBAK_FIRST: case EVEACT_BBAK_STRITE: case EVEACT_BBAK_3: case EVEACT_ALL_THREE:
					
					if ( instance.eventPart[i].mTick>instance.eventPart[i].skipOutTick )
						instance.ChangeRunState( i, 3);
					return true;

				default:
					if ( instance.eventPart[i].mTick>instance.eventPart[i].skipOutTick )
						instance.ChangeRunState( i, 2);
					return true;

			}

		}
		return false;
	}

	
	//	미션 성공 이벤트가 있으면 자동 진행하지 않는다.
	public boolean CheckAutoProcess(GameEvtAction instance)
	{
		boolean isAuto = true;
		for (int i=0;i<instance.eventCnt;i++)
		{
			if ( instance.eventPart[i].mEventKind == EVEACT_MISSION_SUCCESS ) isAuto = false;
			
		}
		
		return isAuto;
	}

	
	
	//-addAction-----------------------------------------------------------------------------------------
	public void Set(GameEvtAction instance, int player, int kind, int param, int x1, int y1, int x2, int y2, int param2, int param3)
	{
		final GamePlayer user;
		final Game_Gostop mMgr;
		
		if ( kind>=EVEACT_HEADING )
		{
			mMgr = GameMain.gameGostop;
			user = mMgr.m_Player[mMgr.m_CurPlayer];
			
			
			switch ( kind )
			{
				case EVEACT_HEADING:
					Sound.SetEf( 27, 0);
					return;

				case EVEACT_TAKE_CARD:
					// The voice plays only when the other player holds at least one card of the
					// given kind, so nothing is said when the take finds nothing.
					if ( user.OtherPlayer.GetCardCount( param ) > 0 ) 
					{
						GameMain.SetVoiceSound( user.gameCha.m_style, 55, 1, param, 0);
					}
					
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ (player+1)%2 ].gameCha.cha_kind, 4, 30, false, true, 0 );
					return;

				case EVEACT_TAKE_PEE:
					if ( user.OtherPlayer.GetCardCount( 8 ) > 0 ) {
						GameMain.SetVoiceSound( user.gameCha.m_style, 54, param, 0, 0);
					}
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ (player+1)%2 ].gameCha.cha_kind, 4, 30, false, true, 0 );
					return;

				case EVEACT_TAKE_PEE_NOT:
				case EVEACT_TAKE_PEE_LACK:
				case EVEACT_TAKE_CARD_NOT:
					return;
			}

		}
		else
		{
			// Below EVEACT_HEADING, user and mMgr are null. The only low kinds with their own
			// branch in the switch (mission gain and mission success) never read them.
			mMgr = null;
			user = null;
		}
		

		// 1. Check set 가능한지
		if ( instance.eventCnt >= 3 )	return;

		// 2. set data
		instance.ImgRelease( instance.eventCnt );
		

		instance.eventPart[ instance.eventCnt ].mEventKind = kind;
		instance.eventPart[ instance.eventCnt ].mEventUser = player;

		instance.eventPart[ instance.eventCnt ].mEventParam = param;
		instance.eventPart[ instance.eventCnt ].mEventParam_2 = x1;
		instance.eventPart[ instance.eventCnt ].mEventParam_3 = y1;
		instance.eventPart[ instance.eventCnt ].mEventParam_4 = x2;
		instance.eventPart[ instance.eventCnt ].mEventParam_5 = y2;
		
		
		instance.eventPart[ instance.eventCnt ].mEventParam_6 = param2;
		instance.eventPart[ instance.eventCnt ].mEventParam_7 = param3;
		
		// Ticks restart at 0 so that maxTick and skipOutTick count from this moment.
		instance.eventPart[ instance.eventCnt ].mTick = 0;
		instance.eventPart[ instance.eventCnt ].mStackTick = 0;
		// 3. init
		instance.ChangeRunState( instance.eventCnt, 1);
		
		
		instance.bAction = true;

		// Every queued event except a heading pauses the game until the event is freed.
		if ( kind != EVEACT_HEADING )
		{
			instance.bGamePause = true;
			instance.eventPart[instance.eventCnt].bGamePause = true;
		}
		else
		{
			instance.eventPart[instance.eventCnt].bGamePause = false;
		}

		
		// maxTick defaults to 60 ticks. A kind that does not set skipOutTick keeps whatever value
		// the reused slot held before.
		instance.eventPart[instance.eventCnt].maxTick = 60;
		
		switch ( kind )
		{

			case EVEACT_GO:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 15;
				instance.eventPart[instance.eventCnt].maxTick = 50;
				
				GameMain.SetVoiceSound(
						user.gameCha.m_style, 
						51,  
						user.m_GoCnt, 
						(int)mMgr.m_TurnScore, 
						mMgr.m_Player[ (mMgr.m_CurPlayer+1)%2 ].m_VScore);

				if ( instance.eventPart[instance.eventCnt].mEventUser == 0 )
					def.ChangeCharFaceControl(
							mMgr.m_Player[ 0 ].gameCha.cha_kind, 1, 50, false, true, 0 );
				else
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ 1 ].gameCha.cha_kind, 1, 50, false, true, 0 );
				// Player 0 and player 1 use neighbouring animation ids. Each extra go moves the
				// resource one frame set further: with m_GoCnt 3, the base id gets +2.
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer(
						instance.eventPart[instance.eventCnt].mEventUser == 0 ? 11002 : 11003);
				if ( user.m_GoCnt > 1 )
				{
					instance.eventPart[instance.eventCnt].aniContainer[0].res_id_List[0] += (user.m_GoCnt-1);
				}
				break;

			case EVEACT_STOP:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 15;
				instance.eventPart[instance.eventCnt].maxTick = 50;
				
				GameMain.SetVoiceSound( user.gameCha.m_style, 50, user.m_GoCnt, mMgr.m_TurnMoney, 0);
				if ( instance.eventPart[instance.eventCnt].mEventUser == 0 )
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ 0 ].gameCha.cha_kind, 6, 50, false, true, 0 );
				else
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ 1 ].gameCha.cha_kind, 6, 50, false, true, 0 );

				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer(
						instance.eventPart[instance.eventCnt].mEventUser == 0 ? 11000 : 11001);
			
				break;

			case EVEACT_SHAKE:
				
				instance.eventPart[instance.eventCnt].maxTick = 40;
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				
				instance.eventPart[instance.eventCnt].ppImg[1] = ClbLoader.CreateImage(4802, 0, 0);
				
				Sound.SetEf(14, 0);
				GameMain.SetVoiceSound( user.gameCha.m_style, 63,  0, 0, 0 );
				
				break;
				
			case EVEACT_FIRST_GO:
				
				instance.eventPart[instance.eventCnt].maxTick = 10;
				
				Sound.SetEf(20,0);
				
				break;

			case EVEACT_CARD_4:

				instance.eventPart[instance.eventCnt].maxTick = 60;
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				
				GameMain.SetVoiceSound( user.gameCha.m_style, 62,  0, 0, 0);
				break;

				
				
			case EVEACT_WARN_GODORY:
			case EVEACT_WARNING_CHUNG:
			case EVEACT_WARNING_HONG:
			case EVEACT_WARNING_CHO:
			case EVEACT_WARNING_GWANG:
				instance.eventPart[instance.eventCnt].maxTick = 11;
				instance.eventPart[instance.eventCnt].skipOutTick = 5;
				
				instance.eventPart[instance.eventCnt].ppImg[0] = ClbLoader.CreateImage(807, 255, 0);
				
				Sound.SetEf(21, 0);
				
			break;

			case EVEACT_FORCE_GOPAK:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 20;
				instance.eventPart[instance.eventCnt].maxTick = 20;
				
				GameMain.SetVoiceSound( user.gameCha.m_style, 
										66,  
										mMgr.m_Player[ (mMgr.m_CurPlayer+1)%2 ].gameCha.m_style, 
										0, 
										mMgr.m_Player[ (mMgr.m_CurPlayer+1)%2 ].m_VScore);
				break;

			case EVEACT_GWANG_5:
			case EVEACT_GWANG_4:
			case EVEACT_GWANG_3:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].maxTick = 50;
				// The animation id is the kind plus 10738. For example, EVEACT_GWANG_3 (68) gives
				// 10806 and EVEACT_GWANG_5 (70) gives 10808. The voice parameter kind - 65 gives
				// 3, 4 or 5, the same count as in the kind's name.
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer(kind + 10738 );

				GameMain.SetVoiceSound( user.gameCha.m_style, 
										60,  
										kind - 65, 
										user.m_VScore, 
										mMgr.m_Player[ (mMgr.m_CurPlayer+1)%2 ].m_VScore);
				break;
			
			case EVEACT_GODORY:
			case EVEACT_CHUNGDAN:
			case EVEACT_HONGDAN:
			case EVEACT_CHODAN:

				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].maxTick = 50;
				// The animation id is the kind plus 10730, so EVEACT_GODORY (71) through
				// EVEACT_CHODAN (74) give 10801 through 10804. The voice id kind - 15 gives 56
				// through 59.
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer(kind + 10730 );
				GameMain.SetVoiceSound( user.gameCha.m_style, kind - 15,  
						0, 0, 0);
				break;
			
			case EVEACT_EQUALHIT:
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 10810 );
				
				Sound.SetEf( 17,10 );

				GameMain.SetVoiceSound( user.gameCha.m_style, 2, 2, 0, 0);
				break;
			
			case EVEACT_KISS:
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 10813 );
				
				Sound.SetEf( 16, 10 );
				
				GameMain.SetVoiceSound( user.gameCha.m_style, 2, 2, 0, 0);
				break;
			case EVEACT_BBAK:
			case EVEACT_BBAK_FIRST:
			case EVEACT_BBAK_STRITE:
			case EVEACT_BBAK_3:

				
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 10800 );

				// The variants step past the base animation by their distance from EVEACT_BBAK.
				// EVEACT_BBAK_FIRST adds 1, EVEACT_BBAK_STRITE adds 2 and EVEACT_BBAK_3 adds 3.
				if ( kind > EVEACT_BBAK )
					instance.eventPart[instance.eventCnt].aniContainer[0].res_id_List[0] += (short)(kind - EVEACT_BBAK);
				
				GameMain.SetVoiceSound( user.gameCha.m_style, 52,  
						kind, user.m_BbakCnt, user.m_VScore);
	
				if ( kind == EVEACT_BBAK_3 )
				{
					if ( instance.eventPart[instance.eventCnt].mEventUser == 0 )
	    					def.ChangeCharFaceControl( 
	    							mMgr.m_Player[ 0 ].gameCha.cha_kind, 
	    							5, 50, false, true, 0 );
	    			else
	    				def.ChangeCharFaceControl( 
	    						mMgr.m_Player[ 1 ].gameCha.cha_kind, 
	    						5, 50, false, true, 0 );
				}
				else
				{
					if ( instance.eventPart[instance.eventCnt].mEventUser == 0 )
    					def.ChangeCharFaceControl( 
    							mMgr.m_Player[ 0 ].gameCha.cha_kind, 
    							4, 30, false, true, 0 );
    			else
    				def.ChangeCharFaceControl( 
    						mMgr.m_Player[ 1 ].gameCha.cha_kind, 
    						4, 30, false, true, 0 );
					
				}

				break;
				
			case EVEACT_ALL_THREE:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 10809 );
				
				Sound.SetEf(13, 10 );
				
				GameMain.SetVoiceSound( user.gameCha.m_style, 2, 2, 0, 0);

				break;
			case EVEACT_BOMB:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 11402 );
				Sound.SetEf(15, 0);

				if ( instance.eventPart[instance.eventCnt].mEventUser == 0 )
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ 0 ].gameCha.cha_kind, 
							1, 50, false, true, 0 );
				else
					def.ChangeCharFaceControl( 
							mMgr.m_Player[ 1 ].gameCha.cha_kind, 
							1, 50, false, true, 0 );

					
				break;

			case EVEACT_EAT_BBAK:

				
				// The first voice parameter is 1 only when m_ThreeFlag is above 1, and 0
				// otherwise.
				GameMain.SetVoiceSound( user.gameCha.m_style, 53,  
						user.m_ThreeFlag>1?1:0, user.m_BbakCnt, user.m_VScore);
				break;
				
			case EVEACT_MISSION_CLEAR:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 10812  );
				Sound.SetEf(19, 0);
				GameMain.SetVoiceSound( user.gameCha.m_style, 2, 2, 0, 0);
				
				break;

				
			case EVEACT_MISSION_GAIN:
				instance.eventPart[instance.eventCnt].skipOutTick = 40;
				instance.eventPart[instance.eventCnt].maxTick = 60;
				
				break;
				
			case EVEACT_MISSION_SUCCESS:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 70;
				instance.eventPart[instance.eventCnt].maxTick = 70;
				
				Sound.SetEf(19, 1);
				break;
			
			case EVEACT_NAGARY:
				
				instance.eventPart[instance.eventCnt].skipOutTick = 10;
				instance.eventPart[instance.eventCnt].maxTick = 60;
				
				instance.eventPart[instance.eventCnt].aniContainer[0] = ClbLoader.CreateAniContainer( 10805 );
				
				GameMain.SetVoiceSound(user.gameCha.m_style, 61,  
							0, user.m_VScore, mMgr.m_Player[ (mMgr.m_CurPlayer+1)%2 ].m_VScore);

				break;
				
			default:
				break;
		}

		
		// 6. increase Count
		instance.eventCnt++;
	}

	//-ImgRelease----------------------------------------------------------------------------------------

	public void _ImgRelease( EvtActionPart part )
	{
	}

	//-ChangeRunState------------------------------------------------------------------------------------
	public void _ChangeRunState( GameEvtAction instance, int cnt, int state)
	{


		// Leaving a mission success, shake or four-card event, through either exit state, plays
		// the same closing sound effect.
		if(state == 2 || state == 3 )
		{
			if ( instance.eventPart[cnt].mEventKind == EVEACT_MISSION_SUCCESS )
			{
				
				Sound.SetEf( 2, 0 );
				
			}
			else if ( instance.eventPart[cnt].mEventKind == EVEACT_SHAKE || instance.eventPart[cnt].mEventKind == EVEACT_CARD_4 )
			{
				Sound.SetEf( 2, 0 );
			}
		}

	}

	//-ForceExit-----------------------------------------------------------------------------------------
	public void _ForceExit( GameEvtAction instance)
	{
		// Every event not already in state 2 is forced to state 3, so the next Run frees it at
		// once.
		for (int i=0;i<instance.eventCnt;i++)
		{
			if(instance.eventPart[i].runState == 2) continue;

			switch ( instance.eventPart[i].mEventKind )
			{
				case EVEACT_MISSION_GAIN:
					instance.ChangeRunState( i, 3);
					break;
					
				case EVEACT_STOP: case EVEACT_GO: case EVEACT_MISSION_CLEAR:
				case EVEACT_GWANG_3: case EVEACT_GWANG_4: case EVEACT_GWANG_5:
					
				case EVEACT_GODORY: case EVEACT_CHUNGDAN: case EVEACT_HONGDAN: case EVEACT_CHODAN:
					
				case EVEACT_EQUALHIT: case EVEACT_KISS: case EVEACT_BBAK: 
				case EVEACT_BBAK_FIRST: case EVEACT_BBAK_STRITE: case EVEACT_BBAK_3: case EVEACT_ALL_THREE: 
				
				case EVEACT_BOMB: case EVEACT_EAT_BBAK: case EVEACT_NAGARY:
					instance.ChangeRunState( i, 3);
					break;

				default:
					instance.ChangeRunState( i, 3);
					break;
			}
		}

		
	}



	//-Run-----------------------------------------------------------------------------------------------
	public boolean Run( GameEvtAction instance ) 
	{
		// Returns true if any slot was freed during this tick.
		boolean hasFree = false;
		
		for ( int i=0; i<instance.eventCnt; i++ )
		{

			final EvtActionPart part = instance.eventPart[i];

			// mTick advances once per Run for every queued event before its kind is checked.
			++part.mTick;
		
			
			switch ( part.mEventKind )
			{
			
				case EVEACT_MISSION_CLEAR:
				case EVEACT_GODORY:
				case EVEACT_CHODAN: case EVEACT_HONGDAN: case EVEACT_CHUNGDAN:
				case EVEACT_FIRST_GO: case EVEACT_GO: case EVEACT_STOP:
				case EVEACT_FORCE_GOPAK:
				case EVEACT_GWANG_3: case EVEACT_GWANG_4: case EVEACT_GWANG_5:
				case EVEACT_EQUALHIT: case EVEACT_KISS: case EVEACT_BBAK: 
				case EVEACT_BBAK_FIRST: case EVEACT_BBAK_STRITE: case EVEACT_BBAK_3: case EVEACT_ALL_THREE: 
				case EVEACT_BOMB: case EVEACT_EAT_BBAK: case EVEACT_NAGARY:
					if ( part.mTick > part.maxTick )
						instance.ChangeRunState(i, 3);
					break;

				case EVEACT_SHAKE: case EVEACT_CARD_4:
				case EVEACT_WARN_GODORY: case EVEACT_WARNING_CHUNG: case EVEACT_WARNING_HONG: case EVEACT_WARNING_CHO:
				case EVEACT_WARNING_GWANG:
					if ( part.mTick > part.maxTick )
						instance.ChangeRunState(i, 2);
					break;
					
				case EVEACT_MISSION_GAIN:
					
					if ( part.mTick > part.maxTick ) 
					{
						instance.ChangeRunState(i, 3);
					}
					else if ( part.runState != 2 && part.runState != 3 )
					{
						// 목표 지점에 가까우면 도착 처리, 아니면 목표 방향으로 이동
						if ( ClbMath.Distance2D( part.mEventParam_2, part.mEventParam_3, part.mEventParam_4, part.mEventParam_5 ) < 30 )
						{
							part.mEventParam_2 = part.mEventParam_4;
							part.mEventParam_3 = part.mEventParam_5;
							instance.ChangeRunState(i, 3);
						}
						else
						{
							stVector2 vector = new stVector2();
							vector.x = part.mEventParam_4 - part.mEventParam_2;
							vector.y = part.mEventParam_5 - part.mEventParam_3;
							ClbMath.NormalVector2D_fast( vector );
							part.mEventParam_2 += cons.UNFIX( vector.x * 30 );
							part.mEventParam_3 += cons.UNFIX( vector.y * 30 );
						}
					}
					
					break;
					
				case EVEACT_MISSION_SUCCESS:
					if ( part.mTick > part.maxTick ) 
					{
						instance.ChangeRunState(i, 3);
					}
					break;
			
				// Kinds with no branch of their own live only 3 ticks after being queued.
				default:
				
					if(part.mTick>3)
					{
						instance.Free(i);
						
						hasFree = true;
					}
					
					break;
			}
			

			//--------------------------------------------------------------------------------------------------------------------------

			if ( part.runState == 3 )
			{
				instance.Free(i);
				hasFree = true;
			}
			else if ( part.runState != 2 )
			{
				if(part.runState==1)
				{
					if ( part.mTick > 3 ) part.runState = 0;
					continue;
					
				}
				
				// On tick 5, the touch layout is replaced by a single full-screen button, so a tap
				// anywhere reaches the event.
				if(part.mTick==5)
				{
					TouchScreen.init();
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0 );
				}
				
				continue;
			}
			else if ( part.mTick > 3 )
			{
				instance.Free(i);
				if ( part.mEventKind == EVEACT_MISSION_CLEAR )
				{
					
					GameMain.curGame.TouchSetting(0, 0);
					
				}
				hasFree = true;
			}
		}
		
		return hasFree;
	}

	//-Draw----------------------------------------------------------------------------------------------
	public void Draw(GameEvtAction instance)
	{
		int eve_x1, eve_y1, pos_ratio = 100;
		
		eve_x1 = Graph.lcd_cw;
		eve_y1 = Graph.lcd_ch - 80;

		for ( int i= 0; i<instance.eventCnt; i++ )
		{

			final EvtActionPart part = instance.eventPart[i];

			switch ( part.mEventKind )
			{
				
			case EVEACT_MISSION_SUCCESS:
				
				Applet.gPixelOp.kind = 0;
				
				eve_x1 = part.mEventParam_2;
				
				// After tick 10, the banner drifts left 1 unit per tick.
				if ( part.mTick > 10 ) eve_x1 += (-(part.mTick-10));
					
				// The banner fades in over ticks 0 to 9 with an alpha of 25 times mTick, reaching
				// 225 at tick 9. It fades out over ticks 61 to 70 with an alpha of (70 - mTick)
				// times 25, falling to 0 at tick 70.
				if ( part.mTick < 10 )
				{
					PixelOp.set( Applet.gPixelOp, 1, part.mTick*25, -0x1000000L);
				}
				else if ( part.mTick > 60 )
				{
					PixelOp.set( Applet.gPixelOp, 1, (70-part.mTick)*25, -0x1000000L);
				}
				else if(part.mTick<30)
				{
					// The flash is a triangle over ticks 10 to 29 that peaks at tick 20. For
					// example, base 10 gives a level of 300, and base 5 at tick 15 or tick 25
					// gives 150.
					int base = 10-cons.ABS(20-part.mTick);
					PixelOp.set( Applet.gPixelOp, 4, base*30, -0x1L);
				}
				
				break;
				
				
			case EVEACT_STOP:
			case EVEACT_GO:
				
				if ( part.aniContainer[0] != null && part.aniContainer[0].wrapList_mid2 != null )
				{
					AniContainer.Update(part.aniContainer[0]);
					
					// A positive return from the animation paint means the animation has finished,
					// so the event closes without waiting for maxTick.
					if ( KeyAniManager.Paint_OP_Container_Ani(part.aniContainer[0], part.aniContainer[0].tick, eve_x1-15, eve_y1-100, 0, 100, 100, 0, 0, 0, 0, 0L) > 0 )
					{
						instance.ChangeRunState(i, 3);
					}
					
				}
				break;

			case EVEACT_GWANG_3: case EVEACT_GWANG_4: case EVEACT_GWANG_5:
			case EVEACT_GODORY: case EVEACT_CHUNGDAN: case EVEACT_HONGDAN: case EVEACT_CHODAN:
			case EVEACT_EQUALHIT:	//	같은 패 따닥
			case EVEACT_KISS:	 //	뽀뽀
			case EVEACT_BBAK:	 // 일반 박
			case EVEACT_BBAK_FIRST: // 첫 박
			case EVEACT_BBAK_STRITE:	// 연박
			case EVEACT_BBAK_3:			// 3박이상
			case EVEACT_ALL_THREE:  // 올 3
			case EVEACT_BOMB:		// 폭탄.
			case EVEACT_MISSION_CLEAR:
			case EVEACT_NAGARY:
			
				switch ( part.mEventKind  )
				{
					case EVEACT_BOMB:		// 폭탄
						eve_x1 = part.mEventParam;
						eve_y1 = part.mEventParam_2;
						pos_ratio = 200;
						break;

					case EVEACT_BBAK:
					case EVEACT_BBAK_FIRST:
					case EVEACT_BBAK_STRITE:
					case EVEACT_BBAK_3:
						eve_x1 = part.mEventParam;
						eve_y1 = part.mEventParam_2;
						break;

					case EVEACT_ALL_THREE:	//	올3
						eve_x1 = Graph.lcd_cw;
						eve_y1 = Graph.lcd_ch;
						break;

					case EVEACT_GODORY:
					case EVEACT_CHUNGDAN: case EVEACT_HONGDAN: case EVEACT_CHODAN:
					case EVEACT_GWANG_5: case EVEACT_GWANG_4: case EVEACT_GWANG_3:	//	광 객체
						eve_x1 = GameMain.gameGostop.dumy_x;
						eve_y1 = GameMain.gameGostop.dumy_y;
						// The three-light kinds draw 30 units higher than the other card-set
						// animations.
						if ( part.mEventKind == EVEACT_GWANG_5 || 
							 part.mEventKind == EVEACT_GWANG_4 || 
							 part.mEventKind == EVEACT_GWANG_3 ) eve_y1 -= 30; 

						break;

					case EVEACT_EQUALHIT:
					case EVEACT_KISS:	//	키스
						eve_x1 = part.mEventParam;
						eve_y1 = part.mEventParam_2;
						break;
				}

				// Plain EVEACT_BBAK falls outside this range and plays through the ordinary
				// animation branch below.
				if(part.mEventKind >= EVEACT_BBAK_FIRST && part.mEventKind <= EVEACT_BBAK_3 )
				{
					if ( part.aniContainer != null && part.aniContainer[0].wrapList_mid2 != null )
					{
						int tick = part.mTick;

						// The animation freezes on frame 35 while the money banner stays up.
						if ( tick > 35 ) tick = 35;
						
						KeyAniManager.Paint_OP_Container_Ani(	
							part.aniContainer[0], tick, eve_x1, eve_y1, 0, pos_ratio, pos_ratio, 0, 0, 0, 0, -0x1000000L);
					}

					if ( (part.runState == 1
					 ||   part.runState == 0 ) && part.mTick > 10 )
					{
						int mult = 1;
						
						switch ( part.mEventKind )
						{
						
							case EVEACT_BBAK_FIRST: 
								 
								Applet.tempString = "$y첫뻑 ";
								mult = 5;
								break;

							case EVEACT_BBAK_STRITE:

								Applet.tempString = "$y연뻑 ";
								mult = 10;
								break;

							case EVEACT_BBAK_3:
								Applet.tempString = "$y3뻑 ";
								mult = 20;
								break;
						}

						// The shown amount is the base stake times 5, 10 or 20 for the first,
						// consecutive and three-or-more variants.
						long score = (long)(GameMain.gameGostop.m_DefMoney*mult);
						
						int bg_h = 50;
						
						PixelOp.set( Applet.gPixelOp, 1, 160, -0x1000000L);
						// The background strip grows 8 units per tick up to its height of 50. At
						// tick 11 it is 18 high, and at tick 14 it is 42.
						if ( part.mTick < 15 ) bg_h -= (15-part.mTick)*8;
						Graph.FillRect_Ex(0, Graph.lcd_h+Game_Gostop.BLANKET_POS_Y[0], Graph.lcd_w, bg_h, 0, 0, 0, Applet.gPixelOp);

						// The text appears only once the strip is nearly full height.
						if ( part.mTick > 14 )
						{

								Applet.tempString = Applet.tempString + Applet.ConvertMoneyString( score, 1)+"$w을 상대방으로부터 가져갑니다";
								
								ClbTextData.SetFont(4);
								ClbTextData.DrawString( Applet.tempString, Graph.lcd_cw, Graph.lcd_h+Game_Gostop.BLANKET_POS_Y[0]+25, 1, 1, 0, -1, 0);
								ClbTextData.SetFont(3);

						}

					}
				}
				else if ( part.aniContainer != null )
				{
					if ( part.aniContainer[0].wrapList_mid2 != null )
					{
						AniContainer.Update(part.aniContainer[0]);

						if ( KeyAniManager.Paint_OP_Container_Ani( part.aniContainer[0], part.aniContainer[0].tick, 
													 eve_x1, eve_y1, 0, pos_ratio, pos_ratio, 0, 0, 0, 0, -0x1000000L) > 0 )
						{
							instance.ChangeRunState(i, 3);
						}
					}

				}
				break;
			
			case EVEACT_WARN_GODORY:
			case EVEACT_WARNING_CHUNG:
			case EVEACT_WARNING_HONG:
			case EVEACT_WARNING_CHO:
			case EVEACT_WARNING_GWANG:

				int s_i = 0;
				int y_i = 0;
				eve_x1 = Graph.lcd_w - 40;
				
				if(part.mEventUser==0)
					eve_y1 = GameMain.gameGostop.QY[2];	//	하단 위치
				else
					eve_y1 = GameMain.gameGostop.QY[1];	//	상단 위치
				
				if ( part.runState == 0 )
				{
					// The glow is a triangle wave with a period of 8 ticks. sqq rises 0, 1, 2, 3,
					// 4 and falls back, giving an alpha from 0 to 160 in steps of 40.
					s_i = part.mTick - 3;
						
					int c_n = 8;
				    
					int sq = s_i%c_n;
					int sqq = c_n/2 - cons.ABS(c_n/2-sq);
					
					PixelOp.set( Applet.gPixelOp, 4, 160*sqq/4, -0x1L);
				
					Graph.DrawImage( part.ppImg[0], eve_x1, eve_y1, 0, part.mEventKind - EVEACT_WARN_GODORY, 0, 1, 2, 0, Applet.gPixelOp);
				}
				else
				{
					// While entering (state 1), the visible slice grows 24 units per tick. On
					// exit, 3 - mTick shrinks it back to zero.
					if ( part.runState == 1 )
					{
						s_i = part.mTick;
					}
					else
					{
						s_i = (3-part.mTick);
					}
					
					int f_i = (int)(Applet.ratio_lcd * 74.0F);
					y_i = (int)(s_i*24 * Applet.ratio_lcd);
					
					PixelOp.set( Applet.gPixelOp, 0, 0, -0x1000000L);
					
					Graph.DrawImagePart( part.ppImg[0], eve_x1, eve_y1, f_i, y_i, 0, 0, 0, part.mEventKind - EVEACT_WARN_GODORY,
											0,  1, 2, 0,  Applet.gPixelOp);
					
				}
				
				
				break;

			case EVEACT_SHAKE:
				eve_x1 = GameMain.gameGostop.dumy_x;
	    		eve_y1 = GameMain.gameGostop.dumy_y+100;
	    		
	    		Applet.lcd_value2 = 450;
	    		
				if ( part.runState == 0 )
				{
					;
				}
				else 
				{
					// The popup slides in from 100 units per tick below while entering, and slides
					// down again by 100 units per tick while leaving.
					eve_y1 += ( part.runState == 1 ? 
							(4-part.mTick ) * 100: part.mTick * 100 );
				}
				
				Graph.SetClip(0, GameMain.gameGostop.QY[1], Graph.lcd_w, Game_Gostop.BLANKET_RANGE_Y[1] );
				
				GameMain.gameGostop.DrawCardPopup( 
						eve_x1, eve_y1, Applet.lcd_value2, 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[1], 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[2], 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[3],
						-1, 3, 1, part.mTick, part.ppImg[0], null, cons.titleNameStr[1] );
				
				int angle;
				// After tick 4, the stamp wobbles among -30, 0 and 30 degrees, repeating every 3
				// ticks.
				if ( part.mTick > 4 ) angle = ((part.mTick%3)-1)*30;
				else angle = 0;
				
				Graph.DrawImageRotate(part.ppImg[1], eve_x1-150, eve_y1-150, 0, 0, 0, 1, 0, angle, 0, 0, null );
				
				Graph.ResetClip();
				
				
				break;
	    	case EVEACT_CARD_4:
	    		
				eve_x1 = GameMain.gameGostop.dumy_x;
	    		eve_y1 = GameMain.gameGostop.dumy_y+100;
	    		
	    		
	    		Applet.lcd_value2 = 500;
	    		
				if ( part.runState == 0 )
				{
				}
				else 
				{
					eve_y1 += ( part.runState == 1 ? (4-part.mTick ) * 100: part.mTick * 100 );
				}

				Graph.SetClip(0, GameMain.gameGostop.QY[1], Graph.lcd_w, Game_Gostop.BLANKET_RANGE_Y[1] );
				GameMain.gameGostop.DrawCardPopup( 
						eve_x1, eve_y1, Applet.lcd_value2, 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[0], 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[1], 
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[2],
						GameMain.gameGostop.m_Player[part.mEventUser].m_ChoCard[3],
						4, 1, part.mTick, part.ppImg[0], null, cons.titleNameStr[0] );
				
				
				Graph.ResetClip();
				
				break;
				
			case EVEACT_EAT_BBAK:
				
				if ( Applet.aniHit[0] != null )
				{
					final AniContainer container = Applet.aniHit[0];
					
					// The shared hit animation is drawn at the stored position, and it ends the
					// event as soon as it reports that it has finished.
					if ( container.wrapList_mid2 != null
					  && KeyAniManager.Paint_OP_Container_Ani( container, part.mTick, part.mEventParam, part.mEventParam_2, 0, 100, 100, 0, 0, 0, 0, 0L) > 0 )
					{
						instance.ChangeRunState(i, 3);
					}
				}
				break;
				
			case EVEACT_MISSION_GAIN:
				
				Graph.DrawImageRotate( GameMain.imgEffSpot, part.mEventParam_2, part.mEventParam_3, 0, 2, 0, 1, 1, part.mTick*20%360, 0, 0, null);

				break;
			
			default:
				break;

			}				//	end switch
		}
	}
}
