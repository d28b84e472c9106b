/*
 * Runs a popup that lists social friends so the player can tick rows and send each a gift, or send
 * a request. The outer view drives a state machine: START loads images and slides the popup in,
 * RUN accepts input, and END slides it out, then frees the images. Friend_Gift holds the rows,
 * their selection flags and the scroll layout. GiftData maps each row to an index in
 * Applet.netManager.facebookCon.socialList. Paint, touch and key handling all read that list
 * directly, so it must stay stable while the popup is open.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;
import com.ellator.game.gostopjc.social.NetRwData;
import com.ellator.game.gostopjc.social.SocialFriendContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the popup images and the START/RUN/END timing; Update must be called once per frame,
 * because tick drives both the state changes and the slide animation in Paint.
 */
public class View_SocialFriendGift {
	public static final int STATE_START		= 0;
	public static final int STATE_RUN			= 1;
	public static final int STATE_END			= 7;
	
	/**
	 * Holds the row model; Initialize only zeroes the row count, while init(param) rebuilds the
	 * rows from the current friend list.
	 */
	public Friend_Gift			gift = new Friend_Gift();
	
	public int state, tick, runState;
	public static String[] giftFromString;
	
	public myImage	imgPopup;
	public myImage	imgInner; 
	
	
	public void Initialize() {
		gift.Initialize();
	}
	
	public void init(int param) {
		ChangeState(STATE_START);
		gift.Init();
	}
	
	public void Load() {
		// The null check means a second START while the images are still loaded reuses them; Free
		// nulls both, so the next Load recreates them.
		if(imgPopup == null){
			imgPopup	= ClbLoader.CreateImage(623, 0, 0);
			imgInner	= ClbLoader.CreateImage(614, 0, 0);
			
			ClbUtil.SystemGC();
		}
	}	
	public void Free() {
		cons.SAFE_DELETE_IMAGE(imgPopup); imgPopup = null;
		cons.SAFE_DELETE_IMAGE(imgInner); imgInner = null;
		ClbUtil.SystemGC();
	}

	public void TouchSetting(int _x, int _y) {
		TouchScreen.initTouch();

		// The close button uses id 17 and select-all uses id 1. The right id-16 button is
		// registered with last argument 0 and the left with 1; Friend_Gift.InputKey tells them
		// apart by TouchScreen.paramStore.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17	, Graph.lcd_cw + 310, Graph.lcd_ch - 500, 90	, 90, 1, 1, 0, 0); 
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16		, Graph.lcd_cw + 160, Graph.lcd_ch + 575, 300, 90, 1, 1, 0, 0); 
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16		, Graph.lcd_cw - 160, Graph.lcd_ch + 575, 300, 90, 1, 1, 0, 1);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(1	, Graph.lcd_cw -  65, Graph.lcd_ch - 230, 200, 60, 1, 1, 0, 0);
		
		// Registers the scrolling list area after the buttons, because TouchScreen.initTouch above
		// cleared everything.
		gift.TouchSetting();
	}	
	public boolean TouchClick(int _x, int _y) {		
		return gift.TouchClick(_x, _y);		
	}

	public void InputKey(int key){
		if(key == 0) return;
		// Ignores input for the first five ticks after any state change, since ChangeState resets
		// tick to 0.
		if(tick < 5) return;
		
		if(Applet.CheckTouchMenuPay() == false){
			if(state == STATE_RUN) {
				if(Applet.KeyPressCheck(17) == true) {
					TouchScreen.DeleteClrBtn();	
					ChangeState(STATE_END);
					Sound.SetEf(0, 0);
				}
				else gift.InputKey(key);
			}
		}
		// Runs on every non-zero key, even when the key was not handled, so a press is never read
		// twice.
		Applet.KeyPressReset();	
	}
	
	public int Update() {
		tick++;
		switch(state){
			case STATE_START:
				// After 15 ticks of slide-in the view starts accepting input; Paint uses the same
				// 15 as the PopupMoveTick duration.
				if(tick > 15){
					ChangeState(STATE_RUN);	
				}
			break;
						
			case STATE_END:
				if(tick > 15) {
					Free();
					// Returning 1 tells the caller the popup has finished closing; every other
					// frame returns 0.
					return 1;
				}
			break;
		}
		return 0;
	}
	
	public void ChangeState(int _state){
		state	= _state;
		// Resetting tick restarts the 15-tick timers in Update and Paint for the new state.
		tick	= 0;
		switch(state) {
			case STATE_START:	
				Load();
			break;
			case STATE_RUN:		Applet.TouchSetting(0, 0);
			break;
			case STATE_END:		
			break;
		}		
	}
	
	public void Paint() {
		int x	= Graph.lcd_cw;
		int y	= Graph.lcd_ch - 510;
		
		int temp = 0;
		// Only START and END offset x horizontally, so the whole popup, list and buttons slide
		// together.
		if(state == STATE_START) { temp = Applet.PopupMoveTick(75, 15, tick, 1); x += temp; }
		else if(state == STATE_END) { temp = Applet.PopupMoveTick(75, 15, tick, 2); x += temp; }

		Graph.DrawImage(imgPopup, x, y, 0, 0, 0, 1, 0, 0, null);
		y = Graph.lcd_ch - 500;
		Applet.DrawTitleBandString(x, y, 0, "렌덤아이템 "+LanguageGlobal.STR_SRC_ETC_2[46]);	
		
		y = Graph.lcd_ch - 340;
								   
		String str = LanguageGlobal.STR_SRC_ETC_2[53];		
		Applet.DrawOutlineString(x - 130, y, 0, 1, 0xFFEFFDFF, 0xFF072B53, str, 1);
		y += 35;

		str = LanguageGlobal.STR_SRC_ETC_2[54];		
		Applet.DrawOutlineString(x - 130, y, 0, 1, 0xFFEFFDFF, 0xFF072B53, str, 1);

		Applet.tempString = LanguageGlobal.STR_SRC_ETC_2[52] + ":"+gift.GetListCnt() + "명";		
		Applet.DrawOutlineString(x + 300, Graph.lcd_ch - 232, 2, 1, 0xFFEFFDFF, 0xFF072B53, Applet.tempString, 1);
		
		y = Graph.lcd_ch - 180;
		// Clips list rows to the 630x682 area that Friend_Gift.TouchSetting also uses as the drag
		// area, so rows scrolled past either edge are cut off.
		Graph.SetClip(x, y, 630, 682, 1, 0);
		{
			short cnt = gift.GetListCnt();
			if(cnt != 0) {
				int timeYMS = NetRwData.GetCurrentYMS();
				// A saved scroll position, when non-zero, takes priority over the live drag offset
				// until TouchSetting restores it into the drag area and clears it.
				int posy	= gift.list_start_y + ((gift.store_list_pos_y == 0) ? TouchScreen.mTouchArea[1].touchDragMove.y : gift.store_list_pos_y); 				
				for(int l=0; l<cnt; l++) {
					short slot = gift.gift[l].GetOrder();					
					// Rows whose friend index is 0 or beyond the current friend list are skipped
					// without advancing posy, so later rows move up to fill the gap.
					if(slot < 1 || slot >= Applet.netManager.facebookCon.socialList.size())	continue;
					
					int mov		= 0;
					
					// move_tick is negative during a press animation; for example -5 << 2 shifts
					// the pressed row 20 pixels left.
					if(Applet.move_tick < 0 && Applet.moveValue == 2 && Applet.moveParam == l) mov += (Applet.move_tick << 2);
										
					Graph.DrawImage(imgInner	, x + mov		, posy, 0, 0, 0, 1	, 1, 0	, null);
					SocialFriendContent friendContent	= Applet.netManager.facebookCon.socialList.get(slot);					
					Graph.DRAWIMAGE(friendContent.getPicture()	, x + mov - 180	, posy + 1 	, 1, 1	);					
					Applet.DrawOutlineString(x + mov - 130	, posy		, 0, 1, 0xFF2D241D, 0xffffffff, friendContent.getData().getName(), 2, 4);				
									
					// A friend whose next gift time is still in the future shows a lock image and
					// a day count instead of a check mark.
					if(timeYMS < (int)Applet.netManager.facebookCon.socialList.get(slot).GetFriendGiftNextTime()) {									
						Graph.DrawImage(imgInner		, x + mov + 150		, posy, 7, 0, 0, 1, 1, 0, null);						
						int days = NetRwData.GetDaysFrom2YMS(timeYMS, (int)Applet.netManager.facebookCon.socialList.get(slot).GetFriendGiftNextTime());
						Graph.SetColor(0xFFFFFFFF - 0x000000FF);
						Applet.tempString = days + "일후에 선물가능";
						Applet.DrawOutlineString(x + mov + 150, posy, 1, 1, 0xffffffff, 0xff000000, Applet.tempString, 1, 2);															
					}
					else{
						if(gift.gift[l].GetChk() == 1) Applet.DrawImageScaleByMoveTick(imgInner, x + mov - 255, posy + 15, 3, 0, 0, 1, 2, 0, null, 2, 0, l, 0 );
					}					
					posy += gift.list_contents_height;
				}
			}
		}
		Graph.ResetClip();
		
		y = Graph.lcd_ch - 500;
		int offset = 0;		
		Applet.DrawImageScaleByMoveTick(imgInner, x + 310   , y, 4, 0, 0, 1, 1, 0, null, 17, 0, 0, 0 );
		
		////// button select		
		y = Graph.lcd_ch - 230;
		offset = 0;
		// The select-all button dips by move_tick << 1, so -5 gives 10 pixels up.
		if(Applet.move_tick < 0 && Applet.moveValue == 1) offset += (Applet.move_tick << 1);
		Graph.DrawImage(imgInner, x - (100 - 20), y + offset, 2, 0, 0, 1, 1, 0, null);			
		str = LanguageGlobal.STR_SRC_ETC_2[51];		
		Applet.DrawOutlineString(x - 60, y-1 + offset, 1, 1, 0xFFEFFDFF, 0xFF072B53, str, 2, 3);
		// The check on select-all appears only when every row is either selected or on cooldown,
		// and at least one row is not on cooldown.
		if(gift.CheckAllSelect() == true){
			Graph.DrawImage(imgInner, x - 145, y + 10  + offset, 3, 0, 0, 1, 2, 0, null);			
		}

		/////	선물 보내기
		y = Graph.lcd_ch + 575;
		offset = 0;
		if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == 0) offset += (Applet.move_tick << 1);
		// kind is reset first so the send button's pixel operation depends only on this frame's
		// selection count.
		Applet.gPixelOp.kind = 0;
		if(gift.GetCntSelect() == 0) PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
		Graph.DrawImage(imgInner, x + 160, y + offset, 1, 0, 0, 1, 1, 0, Applet.gPixelOp);		
		str = LanguageGlobal.STR_SRC_ETC_2[46];		
		Applet.DrawOutlineString(x + 190, y + offset, 1, 1, 0xFFEFFDFF, 0xFF072B53, str, 2, 5);		
			
		
		//선물
		Applet.DrawCompensationIcon(x + 65, y-2 + offset, 4, 0, gift.GetCntSelect());
			
		// Sets the pixel operation for the request button drawn below.
		PixelOp.set(Applet.gPixelOp, 4, -1, 200);	
		
		
		x -= 160;
		offset = 0;
		if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == 1) offset += (Applet.move_tick << 1);
		Graph.DrawImage(imgInner, x, y + offset, 1, 0, 0, 1, 1, 0, Applet.gPixelOp);
		str = LanguageGlobal.STR_SRC_ETC_2[1];		
		Applet.DrawOutlineString(x, y + offset, 1, 1, 0xFFEFFDFF, 0xFF072B53, str, 2, 5);
	
	}
	
	/**
	 * Row model: a fixed pool of 100 GiftData, of which the first GetListCnt() entries are live.
	 * Rows are filled by InitListSetting, shrunk by DeleteGift, and scrolled through touch area 1.
	 */
	public class Friend_Gift{
		
		public static final int GIFT_NEXT_DAY			= 7;
				
		/**
		 * Pre-allocated in the constructor, so the list never holds more than 100 rows.
		 */
		public GiftData[] gift							= new GiftData[100];
		private short	  listCnt;
		public int 		  list_start_y;		
		public int 		  store_list_pos_y;
		public int 		  list_contents_height;
		
		public Friend_Gift(){
			for(int i=0; i<100; i++) {
				gift[i] = new GiftData();
			}
		}
		
		public short GetListCnt(){
			// listCnt is stored packed with Applet.cipherKey; always read and write it through
			// these accessors, never the raw field.
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, listCnt);			
		}	
		public void SetListCnt(short cnt){
			listCnt = ClbUtil.PackValueCipher(Applet.cipherKey, cnt);
		}	
		
		public void Initialize(){
			SetListCnt((short)0);			
		}
		
		public void Init() {			
			store_list_pos_y = 0;
			list_contents_height = 110;
			// Centre of the first row, 120 pixels above screen centre; TouchClick measures hits
			// from this value.
			list_start_y = Graph.lcd_ch - 110 - 10;			
			InitListSetting();
		}
		
		public void InitListSetting() {
			int cnt = 0;										
			ArrayList<SocialFriendContent> sfcon = Applet.netManager.facebookCon.socialList;
			
			// Friend-list index 0 is never listed, so rows start at index 1. With 50 friends this
			// gives 49 rows holding orders 1..49; with 150 friends it caps at 100.
			cnt = (sfcon.size() - 1 < 100) ? (sfcon.size() - 1) : 100;			
			for(int i =0; i < cnt; i++){
				gift[i].Set(i + 1);
			}												
			SetListCnt((short)cnt);			
		}

		
		/**
		 * Counts every live row with a non-zero flag, including rows that are on cooldown.
		 */
		public int GetCntSelect() {
			short list_cnt = GetListCnt();			
			
			int cnt = 0;	
			for (int i = 0; i < list_cnt; i++) {
				if (gift[i].GetChk() > 0) {
					cnt ++;
				}
			}
			
			return cnt;
		}

		/**
		 * Counts live rows whose friend cannot yet receive a gift.
		 */
		public int GetCntLimitTime() {						
			int 		timeYMS 	= NetRwData.GetCurrentYMS();
			short 		list_cnt 	= GetListCnt();			
			int 		cnt 		= 0;		
			short 		order;	
			
			for (int i = 0; i < list_cnt; i++) {
				order = gift[i].GetOrder();
				if (order < 0 || order >= Applet.netManager.facebookCon.socialList.size()) {
					continue;					
				}								
				if(timeYMS < Applet.netManager.facebookCon.socialList.get(order).GetFriendGiftNextTime()) cnt ++;
			}
			
			return cnt;
		}
		
		public boolean CheckAllSelect() {						
			// Example: 5 rows, 2 on cooldown and 3 selected gives 3+2 == 5 and 2 != 5, so true. If
			// all 5 rows are on cooldown the result is false, even though the sum matches.
			if(GetListCnt() <= 0 || (GetCntSelect() + GetCntLimitTime()) != GetListCnt() || GetCntLimitTime() == GetListCnt()) return false;        
			return true;      
		}

		/**
		 * Selects only rows whose friend is off cooldown and returns how many it set; rows on
		 * cooldown keep whatever flag they had.
		 */
		public int SelectAll() {			
			int 		timeYMS 	= NetRwData.GetCurrentYMS();
			short		list_cnt	= GetListCnt();    
			int 		cnt    		= 0;
			short 		order;
			
			for (int i = 0; i < list_cnt; i++) {		
				order = gift[i].GetOrder();
				if (order < 0 || order >= Applet.netManager.facebookCon.socialList.size()) {
					continue;					
				}												
				if(timeYMS >= Applet.netManager.facebookCon.socialList.get(order).GetFriendGiftNextTime()){
					gift[i].SetChk((byte) 1);
					cnt ++;
				}						
			}	
			
			return cnt;
		}

		public void UnSelectAll() {
			short	listcnt = GetListCnt();

			for (int i = 0; i < listcnt; i++) {
				gift[i].SetChk((byte)0);					
			}
		}

		/**
		 * Does no bounds check; TouchClick passes only a slot already checked against
		 * GetListCnt().
		 */
		public void ToggleSelect(int i) {
			if (gift[i].GetChk() == 0) {
				gift[i].SetChk((byte)1);
			}
			else {
				gift[i].SetChk((byte)0);
			}
		}

		/**
		 * Linear search returning the row index for a friend-list index, or -1 if none.
		 */
		public int GetListIndex_byOrder(int order) {
			short list_cnt = GetListCnt();
			for (int i = 0; i < list_cnt; i++) {
				if (gift[i].GetOrder() == order) {					
					return i;
				}
			}
			
			return -1;
		}

		public int GetListIndex_byId(String _id) {
			int order = Applet.netManager.facebookCon.GetFriendIndex_byID(_id);
			// Orders below 1 can never appear in the list (see InitListSetting), so they return -1
			// without searching.
			if(order < 1) return -1;
			return GetListIndex_byOrder(order);			
		}
		
		public boolean DeleteGift(int slot){
			short list_cnt		= GetListCnt();			
		
			// Rejects out-of-range slots before any shifting, leaving the list unchanged.
			if(slot < 0 || list_cnt <= slot){
				return false;
			}			
			// Shifts later rows left by one. Example: with 4 rows, deleting slot 1 copies 2 into 1
			// and 3 into 2, then sets the count to 3. Deleting the last slot only lowers the
			// count.
			for(int i = slot; i < list_cnt; i++){				
				if(i >= (list_cnt - 1)){
					SetListCnt((short)(list_cnt - 1));
					break;
				}
				gift[i].Copy(gift[i + 1]);				
			}						
			return true;
		}
		
		/**
		 * Applies a completed gift: sends it to the server and puts each recipient on a 7-day
		 * cooldown. Returns 1, or 0 when there are no ids or the compensation check fails.
		 */
		public int ApplyGiftAfter( List<String> store_list_id, int Kind, int ArgUid, int ArgCnt){
			if(store_list_id == null || store_list_id.size() <= 0) {
				return 0;
			}			
			if(M_Compensation.CheckAvailable(Kind, ArgUid, ArgCnt) == false){
				return 0;
			}
			
			int slot;
			// Computed once, so every recipient in this call gets the same next-gift date.
			int timeYMS = NetRwData.AddYMSFromCurrentDate(GIFT_NEXT_DAY);
			
			// A single recipient goes through the per-friend call by friend-list index. Several
			// recipients are gathered into one id list for the bulk call.
			if(store_list_id.size() == 1){
				slot = GetListIndex_byId(store_list_id.get(0));				
				if(slot >= 0){										
					slot = gift[slot].GetOrder();					
					if(slot >= 0 && slot < Applet.netManager.facebookCon.socialList.size()){
						Applet.netManager.facebookCon.serverSend_SendFriendGift(slot, Kind, ArgUid, ArgCnt );						
						Applet.netManager.facebookCon.socialList.get(slot).SetFriendGiftNextTime(timeYMS);
					}
				}
			}
			else{
				List<String>	initObjects;
				initObjects = new ArrayList<String>();						
				for(int i=0; i<store_list_id.size(); i++){
					slot = GetListIndex_byId(store_list_id.get(i));				
					if(slot >= 0){						
						slot = gift[slot].GetOrder();
						if(slot < 0 || slot >= Applet.netManager.facebookCon.socialList.size())	{
							continue;
						}																					
						initObjects.add(Applet.netManager.facebookCon.socialList.get(slot).getData().getId() );
						Applet.netManager.facebookCon.socialList.get(slot).SetFriendGiftNextTime(timeYMS);
					}				
				}			
				Applet.netManager.facebookCon.serverSend_SendFriendsGift(initObjects, Kind, ArgUid, ArgCnt );
			}						
			// Clearing the selections before closing means a reopened popup starts with nothing
			// ticked until InitListSetting rebuilds the rows.
			UnSelectAll();
			// STATE_END closes this popup after its exit animation.
			Applet.socialFriend.ChangeState(STATE_END);
		
			
			return 1;			
		}
		
		/**
		 * Collects the ids of ticked rows with a valid friend index and hands them to
		 * AppGiftMessage; it does not change cooldowns itself.
		 */
		public void SendGift(){
			ArrayList<String> store_list_id = new ArrayList<String>();
			short list_cnt	= GetListCnt();	
			short slot;		
			
			for (int i = 0; i < list_cnt; i++) {		
				if(gift[i].GetChk() > 0){
					slot = gift[i].GetOrder();
					if(slot < 0 || slot >= Applet.netManager.facebookCon.socialList.size()) continue;
					
					store_list_id.add(Applet.netManager.facebookCon.socialList.get(slot).getData().getId() );									
				}
			}
			///선물할 때는 랜덤으로!
			Applet.netManager.facebookCon.AppGiftMessage(store_list_id, 4, ClbUtil.Rand(10), 1 );			
		}

		
		public void SendRequest(){		
			Applet.netManager.facebookCon.AppRequestMessage(null);						
		}

		
		public void TouchSetting() {			
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, Graph.lcd_ch - 180 			, 630, 682				, 1, 0, 0, 0); 
			TouchScreen.touchArea_count = 2;						
			// Five rows fit in view, so only the rows beyond five scroll. With 12 rows the drag
			// range is -770..0; with five or fewer it is 0..0.
			int min_max_height = (GetListCnt() - 5);			
			if(min_max_height < 0) min_max_height = 0;			
			TouchScreen.mTouchArea[1].minmax_height.x = -(list_contents_height * min_max_height);
			TouchScreen.mTouchArea[1].minmax_height.y = 0;		
						
			// Restores a saved scroll position once, then clears it so Paint goes back to the live
			// drag value.
			if(store_list_pos_y != 0) {												
				TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
				store_list_pos_y = 0;
			} 								
		}

		
		public void InputKey(int key) {			
			if (Applet.KeyPressCheck(16) == true) {
				if(TouchScreen.paramStore == 0){
					// Sending with nothing ticked plays the rejected press animation and sound
					// instead of calling SendGift.
					if(GetCntSelect() > 0){	
						Applet.ChangeMoveTick(-5, 16, 0, true );
						SendGift();						
					}
					else{
						Applet.ChangeMoveTick(-5, 16, false);
						Sound.SetEf(3);
					}										
				}
				else if(TouchScreen.paramStore == 1){
					Applet.ChangeMoveTick(-5, 16, 1, true);
					SendRequest();
				}								
			}
			else if(Applet.KeyPressCheck(1)){
				// Select-all toggles: it selects when not everything is already covered, and
				// unselects when it is. If no row can be selected, the press is rejected.
				if(CheckAllSelect() == false){
					if(SelectAll() > 0) Applet.ChangeMoveTick(-5, 1);
					else{
						Applet.ChangeMoveTick(-5, 1, false);
						Sound.SetEf(3);
					}					
				}
				else {
					Applet.ChangeMoveTick(-5, 1);
					UnSelectAll();												
				}
			}	
		}
		
		public boolean TouchClick(int _x, int _y) {
			if (TouchScreen.touchArea_value == 1) {				
				// Offsets by half a row so each row's band starts 55 pixels above its centre.
				// Example: with no drag, _y = list_start_y + 120 gives 175 / 110 = slot 1.
				int slotPosY	= _y - (list_start_y - (list_contents_height >> 1) + TouchScreen.mTouchArea[1].curDrag.y);
				int slot = slotPosY / list_contents_height;
				int order;
				
				if(slot >= 0 && slot < GetListCnt() && _x > Graph.lcd_cw - 320 && _x < Graph.lcd_cw + 240){
					// Re-measures from the row centre because integer division truncates toward
					// zero. A point up to 109 pixels above row 0 still yields slot 0, and this ±50
					// test then rejects it.
					slotPosY = _y - list_contents_height * slot - (list_start_y + TouchScreen.mTouchArea[1].curDrag.y);
					if(slotPosY > -50 && slotPosY < 50){																		
						// Only rows whose friend is off cooldown toggle; others get the rejected
						// animation and sound, but the touch is still consumed.
						if((order = gift[slot].GetOrder()) >= 0 && order < Applet.netManager.facebookCon.socialList.size() && NetRwData.GetCurrentYMS() >= Applet.netManager.facebookCon.socialList.get(order).GetFriendGiftNextTime() ){
							Applet.ChangeMoveTick(-5, 2, slot);								
							ToggleSelect(slot);
						}
						else{
							Applet.ChangeMoveTick(-5, 2, slot, false);
							Sound.SetEf(3);
						}
						Applet.KeyPressReset();
						return true;
					}
				}
								
			}
			return false;
		}
	}	
	
	/**
	 * One list row. order is an index into the friend list and chk is the 0/1 selection flag; both
	 * are stored packed with Applet.cipherKey and read through the getters.
	 */
	public class GiftData {
		private short	order;
		private byte	chk;	
			
		public short GetOrder(){
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, order);
		}	
		public void SetOrder(short _value){
			order = ClbUtil.PackValueCipher(Applet.cipherKey, _value);
		}	
		
		public byte GetChk(){
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, chk);
		}	
		public void SetChk(byte _chk){
			chk = ClbUtil.PackValueCipher(Applet.cipherKey, _chk);
		}	
		
		public void Copy(GiftData data){
			// Copies the packed values directly, which stays valid because both objects pack with
			// the same Applet.cipherKey.
			order	= data.order;
			chk		= data.chk;
		}
		
		/**
		 * Resets the selection as it assigns the friend, so rebuilt rows always start unticked.
		 */
		public void Set(int _order){
			SetOrder((short)_order);
			SetChk((byte)0);
		}		
	}
}
