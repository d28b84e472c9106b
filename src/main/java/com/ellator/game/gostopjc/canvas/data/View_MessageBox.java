/*
 * Runs a two-tab popup that lists pending gifts: friend gifts in one tab, and in the other one
 * list made of locally stored gifts followed by server-side gifts. Entry classes keep their
 * numeric fields packed with ClbUtil.PackValueCipher under Applet.cipherKey. The list classes hold
 * fixed arrays of 100 preallocated entries plus a packed count, and shift entries down on delete.
 * The outer class runs a small state machine: ChangeState(STATE_START) loads the inner image,
 * Update moves to STATE_RUN after 15 ticks, and once STATE_END has run 15 ticks it frees the image
 * and returns 1. TouchSetting, TouchClick and Paint all work on the shared TouchScreen area 1 for
 * the active tab, using the same 125-pixel row pitch. Claiming a gift either applies it at once
 * through Applet.tempCompensation or starts a network request keyed by the entry's seq.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.fbrconfig;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.myImage;

public class View_MessageBox
{
	/**
	 * Tab ids stored in tab; Paint, TouchSetting and TouchClick test only for TAB_FRIEND_GIFT, so
	 * any other value takes the gift-tab branch.
	 */
	public static final int TAB_FRIEND_GIFT = 0;
	public static final int TAB_GIFT = 1;	
	public static final int TAB_MAXNUM = 2;
	/**
	 * Labels indexed by a gift's comp kind in the gift tab, and by GIFT_FROM_FRIEND_GIFT for
	 * friend gifts without a message; in the gift tab, a row whose comp kind is not below this
	 * array's length gets no label, text or button.
	 */
	public static String giftFromString[];
	
	/**
	 * Values for comp_kind, used as indexes into giftFromString; GIFT_FROM_MAXNUM is their count.
	 */
	public static final int GIFT_FROM_SHOP				= 0;	
	public static final int GIFT_FROM_OPERATOR			= 1;
	public static final int GIFT_FROM_PLAY_RESULT		= 2;
	public static final int GIFT_FROM_EVENT_RESULT		= 3;
	public static final int GIFT_FROM_ENTER_ROOM		= 4;
	public static final int GIFT_FROM_WORK_RESULT		= 5;
	public static final int GIFT_FROM_WEEK_RESULT		= 6;		
	public static final int GIFT_FROM_FRIEND_GIFT		= 7;
	public static final int GIFT_FROM_MAXNUM			= 8;		
	
	/**
	 * STATE_START and STATE_END each last until Update has pushed tick past 15, and they drive the
	 * slide offset in Paint; STATE_RUN is the only state in which InputKey acts.
	 */
	public static final int STATE_START			= 0;
	public static final int STATE_RUN			= 1;	
	public static final int STATE_END			= 7;
	
	/**
	 * tick is reset to 0 by ChangeState and incremented once per Update, so it counts frames spent
	 * in the current state; tab holds TAB_FRIEND_GIFT or TAB_GIFT.
	 */
	public int state, tick, runState, tab;
	/**
	 * Created by Load only while null and released by Free; Paint draws from it every frame, so
	 * Load must have run before the first Paint.
	 */
	public myImage imgInner;
	public MessageBox_FriendGift friendGift = new MessageBox_FriendGift();
	public MessageBox_Gift gift = new MessageBox_Gift();
	
	/**
	 * One friend-gift entry. Numeric fields stay packed with ClbUtil.PackValueCipher under
	 * Applet.cipherKey and are read only through the getters. Assigning a plain value directly to
	 * a field would give a wrong result when it is read back.
	 */
	public class FriendGift
	{
		/**
		 * Index into facebookCon.socialList, resolved from fid when the entry is added; Paint
		 * draws the friend picture or name only when it lies within that list's bounds.
		 */
		private short friend_idx;
		private byte giftKind;
		private int giftParam;
		private int giftCnt;
		private byte comp_kind;
		/**
		 * Identifies the entry to the server: RecieveGift sends it with request 53, and
		 * ApplyGiftBySeq finds entries by it.
		 */
		private int seq;
		private long time;
		public String fid, message;
		
		public short GetFriendIdx() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, friend_idx);  }
		public void SetFriendIdx(short n) {	 friend_idx = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public byte GetGiftKind() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftKind);  }
		public void SetGiftKind(byte n) {	 giftKind = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public int GetGiftParam() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftParam);  }
		public void SetGiftParam(int n) {	 giftParam = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public int GetGiftCnt() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftCnt);  }
		public void SetGiftCnt(int n) {	 giftCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public byte GetCompKind() {			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, comp_kind); }
		public void SetCompKind(byte n) {	 comp_kind = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		public int GetSeq() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, seq); }
		public void SetSeq(int n) {	 seq = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		public long GetTime() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, time); }
		public void SetTime(long n) {	 time = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public FriendGift()
		{
		}
		
		/**
		 * Narrows idx to short and kind and compKind to byte before packing, so values outside
		 * those ranges wrap; for example, a kind of 300 is stored as 44.
		 */
		public void Set(int idx, int kind, int param, int cnt, int compKind, int n, long time, String fid, String message)
		{
			SetFriendIdx((short)idx);	
			SetGiftKind((byte)kind);
			SetGiftParam(param);
			SetGiftCnt(cnt);
			SetCompKind((byte)compKind);
			SetSeq(n);
			SetTime(time);			
			this.fid = fid;
			this.message = message;
		}
		
		/**
		 * Writes the fields in their packed form, not the unpacked values. The record must be read
		 * back under the same Applet.cipherKey, and the write order must match LoadData exactly.
		 */
		public void SaveData()
		{
			ClbRms.writeShort(friend_idx);
			ClbRms.writeByte(giftKind);
			ClbRms.writeInt(giftParam);
			ClbRms.writeInt(giftCnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeInt(seq);
			ClbRms.writeLong(time);
			int size;
			byte[] temp = fid.getBytes();
			size = temp.length;
			ClbRms.writeByte((byte)size);
			ClbRms.writeByteArray(temp, 0, size);
			temp = message.getBytes();
			// Message bytes are capped at 255 so the length fits in one unsigned byte; a 300-byte
			// message is cut to its first 255 bytes, and LoadData masks with 0xFF so it reads 255
			// back instead of -1.
			size = Math.min(temp.length, 255);
			ClbRms.writeByte((byte)size);
			ClbRms.writeByteArray(temp, 0, size);
			
		}
		
		/**
		 * Reads fields in exactly the order SaveData writes them and assigns them straight to the
		 * fields, so the values stay packed and are valid only under the cipherKey they were
		 * written with.
		 */
		public void LoadData()
		{
			this.friend_idx = ClbRms.readShort();
			this.giftKind = ClbRms.readByte();
			this.giftParam = ClbRms.readInt();
			this.giftCnt = ClbRms.readInt();
			comp_kind = ClbRms.readByte();
			seq = ClbRms.readInt();
			time = ClbRms.readLong();
			int size, temp;
			
			byte[] temp2;
			temp = ClbRms.readByte();
			size = temp;
			temp2 = new byte[size];
			ClbRms.readByteArray(temp2, 0, size);
			fid = new String(temp2);
						
			temp = ClbRms.readByte() & 0xFF;
			size = temp;
			temp2 = new byte[size];
			ClbRms.readByteArray(temp2, 0, size);
			message = new String(temp2);
		}
		
		/**
		 * Copies packed field values directly, which works because both entries share
		 * Applet.cipherKey; the string references are shared, not duplicated. DeleteGift relies on
		 * this to shift entries without allocating.
		 */
		public void Copy(FriendGift gift)
		{
			this.friend_idx = gift.friend_idx;
			this.giftKind = gift.giftKind;
			this.giftParam = gift.giftParam;
			this.giftCnt = gift.giftCnt;
			this.comp_kind = gift.comp_kind;
			this.seq = gift.seq;
			this.time = gift.time;
			this.fid = gift.fid;
			this.message = gift.message;
		}
	}
	
	/**
	 * Friend-tab model: slots 0 to listCnt-1 of gifts are live, and every slot is preallocated so
	 * AddGift can fill it in place with Set.
	 */
	public class MessageBox_FriendGift
	{
		public static final int LIST_MAXNUM = 100;
		/**
		 * Packed like the entry fields, so it must always be read and written through GetListCnt
		 * and SetListCnt.
		 */
		private short listCnt;
		public FriendGift[] gifts = new FriendGift[LIST_MAXNUM]; 
		public int curSelect;
		
		public short GetListCnt() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, listCnt);  }
		public void SetListCnt(short n) {	 listCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public MessageBox_FriendGift()
		{
			for(int i=0; i<LIST_MAXNUM; i++)
			{
				gifts[i] = new FriendGift();
			}
		}
		
		/**
		 * Empties the list by resetting the count only; the entry objects stay allocated for
		 * reuse.
		 */
		public void Initialize()
		{
			SetListCnt((short)0);
		}
		
		public int	list_contents_height;
		public int list_start_y;
		/**
		 * Sets the same row pitch and first-row y that TouchSetting sets; Paint and TouchClick
		 * both read these values, so they must agree.
		 */
		public void Init()
		{
			list_contents_height = 125;
			list_start_y = Graph.lcd_ch - 360;		
		}
		
		/**
		 * Writes the count and then that many entry records; always returns 1.
		 */
		public int SaveData()
		{
			short cnt = GetListCnt();
			ClbRms.writeShort(cnt);
			for(int i=0; i<cnt; i++)
			{
				gifts[i].SaveData();
			}
			return 1;
		}
		
		/**
		 * The count comes first and decides how many entry records follow, mirroring SaveData;
		 * slots at or past the count keep whatever they held before.
		 */
		public int LoadData()
		{
			short cnt = ClbRms.readShort();
			SetListCnt(cnt);
			for(int i=0; i<cnt; i++)
			{
				gifts[i].LoadData();
			}
			return 1;
		}
		
		/**
		 * Copies the unpacked kind, param and count into the shared Applet.tempCompensation,
		 * applies it, sends a resource update to the server, then removes the entry. Returns 0 for
		 * an out-of-range index and 1 otherwise; after it returns, every later entry has moved
		 * down one slot.
		 */
		public int ApplyGift(int index)
		{
			if(index < 0 || index >= GetListCnt()) 
				return 0;
			
			byte g_kind = gifts[index].GetGiftKind();
			int g_param = gifts[index].GetGiftParam();
			int g_cnt = gifts[index].GetGiftCnt();

			
			Applet.tempCompensation.Set(g_kind, g_param, g_cnt);
			Applet.tempCompensation.Apply(true, true);
			Applet.netManager.facebookCon.serverUpdate_Resource();
			
			// Deletion comes last because it shifts entries, and this slot's values had to be read
			// before that.
			DeleteGift(index);
			
			return 1;
		}
		
		/**
		 * Applies every entry with Apply's second flag set to false, then sends one resource
		 * update for the whole batch instead of one per gift, and empties the list. Returns 0 when
		 * the list is empty.
		 */
		public int ApplyGiftAll()
		{
			short cnt = GetListCnt();
			if(cnt <= 0) return 0;
			byte g_kind; 
			int g_param, g_cnt;
			for(int i=0; i<cnt; i++)
			{
				g_kind = gifts[i].GetGiftKind();
				g_param = gifts[i].GetGiftParam();
				g_cnt = gifts[i].GetGiftCnt();

				Applet.tempCompensation.Set(g_kind, g_param, g_cnt);
				Applet.tempCompensation.Apply(true, false);
			}
			Applet.netManager.facebookCon.serverUpdate_Resource();
			SetListCnt((short)0);
			
			return 1;
		}
		
		/**
		 * Applies the first entry whose unpacked seq equals n; returns 0 when none matches, for
		 * example when that entry was already applied and deleted.
		 */
		public int ApplyGiftBySeq(int n)
		{
			short cnt = GetListCnt();
			for(int i=0; i<cnt; i++)
			{
				if(gifts[i].GetSeq() == n)
				{
					return ApplyGift(i);
				}
			}
			return 0;
		}
		
		/**
		 * Only starts network request 53 with the entry's seq, and only when CheckNetWork allows
		 * it; the entry is neither applied nor removed here. Returns 1 for any in-range index,
		 * even when no request was started.
		 */
		public int RecieveGift(int index)
		{
			if(index < 0 || index >= GetListCnt()) 
				return 0;
			
			int cid = gifts[index].GetSeq();
			
			if(Applet.netManager.netData.CheckNetWork(53, 0, 0))
			{
				Applet.netManager.netData.SetNetWork(53, cid, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			}
			
			return 1;
		}
		
		/**
		 * Sends request 54 with no gift data, covering the whole list in one request; returns 0
		 * when the list is empty.
		 */
		public int RecieveGiftAll()
		{
			short cnt = GetListCnt();
			if(cnt <= 0) return 0;

			if(Applet.netManager.netData.CheckNetWork(54, 0, 0))
			{
				Applet.netManager.netData.SetNetWork(54, 0, 0, 0, 0, 0);
				Applet.netManager.netData.NetWorkStart();
			}
			
			return 1;
		}
		
		/**
		 * Packs the non-null elements of _gifts into the front of the list, storing the passed
		 * objects themselves, so later Set calls on those slots also change the caller's objects.
		 * Slots past the new count keep their previous objects.
		 */
		public boolean SetGifts(FriendGift[] _gifts)
		{
			if(_gifts == null) return false;
			short cnt = 0;
			for(int i=0; i<_gifts.length; i++)
			{
				if(_gifts[i] != null)
				{
					gifts[cnt++] = _gifts[i];
				}
			}
			
			SetListCnt(cnt);
			
			return true;
		}
		
		/**
		 * Stores the given object itself in the slot after the last live entry, replacing the
		 * preallocated object there.
		 */
		public boolean AddGift(FriendGift gift)
		{
			if(gift == null) return false;
			
			short cnt = GetListCnt();
			gifts[cnt] = gift;
			SetListCnt((short)(cnt+1));
			
			return true;
		}
		
		/**
		 * Stamps the entry with ClbUtil.CurrentTimeMs() as its time.
		 */
		public boolean AddGift(int kind, int param, int cnt, int compKind, int n, String fid, String message)
		{
			return AddGift(kind, param, cnt, compKind, n, ClbUtil.CurrentTimeMs(), fid, message);
		}

		/**
		 * Fills the next preallocated slot in place and returns false once 100 entries are live.
		 * The friend index is looked up from fid at this moment, so it reflects socialList as it
		 * stands now.
		 */
		public boolean AddGift(int kind, int param, int cnt, int compKind, int n, long time, String fid, String message)
		{
			short index = GetListCnt();
			if(index >= LIST_MAXNUM) return false;
			
			int t = Applet.netManager.facebookCon.GetFriendIndex_byID(fid);			
			
			gifts[index].Set(t, kind, param, cnt, compKind, n, time, fid, message);
			SetListCnt((short)(index+1));
			
			return true;
		}
		
		/**
		 * Removes one entry by copying each later entry one slot down, then lowering the count.
		 * With 4 entries and index 1, slots 2 and 3 move to 1 and 2 and the count becomes 3; the
		 * old last slot keeps a duplicate that now lies past the count.
		 */
		public boolean DeleteGift(int index)
		{
			short cnt = GetListCnt();
			if(index < 0 || cnt <= index) return false;
			
			for(int i=index; i<cnt-1; i++)
			{
				gifts[i].Copy(gifts[i+1]);
			}
			
			SetListCnt((short)(cnt-1));
			
			return true;
		}
		
		/**
		 * Scroll position to restore. A nonzero value is applied once by TouchSetting and then
		 * cleared, and while it is set Paint uses it instead of the live drag, so an offset of
		 * exactly 0 cannot be stored.
		 */
		public int store_list_pos_y;
		
		/**
		 * Sets up drag area 1 for the list and its scroll limits. Six rows fit without scrolling,
		 * so the lower limit is -125 times the number of rows beyond six: 10 gifts give -500, and
		 * 6 or fewer give 0, which leaves nothing to scroll.
		 */
		public void TouchSetting()
		{
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, 
					Graph.lcd_cw, Graph.lcd_ch-380, 630, 848, 
					1, 0, 0, 0);
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			int i_max = GetListCnt() - 6;
			i_max = i_max < 0 ? 0 : i_max;
			list_contents_height = 125;
			list_start_y = Graph.lcd_ch - 360;		
			
			TouchScreen.mTouchArea[1].minmax_height.x = -(list_contents_height * i_max);
			TouchScreen.mTouchArea[1].minmax_height.y = 0;
			if(store_list_pos_y != 0)
			{
				TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y; 
				store_list_pos_y = 0;
			}
		}

		/**
		 * Maps a tap to a row and acts only when the tap lands on that row's receive button. Rows
		 * are 125 pixels tall and centred on list_start_y + drag + 125*index, so the index comes
		 * from the offset measured from half a row above the first centre. With drag 0 and py =
		 * list_start_y + 130, index is (130 + 62) / 125 = 1 and t is 130 - 125 = 5, inside the ±40
		 * band.
		 */
		public boolean TouchClick(int px, int py)
		{
			if(TouchScreen.touchArea_value == 1)
			{
				// Integer division truncates toward zero, so a tap up to one row above the list
				// also gives index 0; the t check below rejects such a tap, because t is then
				// below -40.
				int index = (py - (list_start_y - (list_contents_height>>1) + TouchScreen.mTouchArea[1].curDrag.y)) / list_contents_height;
				if(index >= 0 && index < GetListCnt())
				{
					//받기버튼 눌럿는가
					if(px > Graph.lcd_cw+115 && px < Graph.lcd_cw+285)
					{
						int t = py - list_contents_height*index - (list_start_y + TouchScreen.mTouchArea[1].curDrag.y);
						if(t > -40 && t < 40)
						{
							// The row index passed here is the same i that Paint passes to
							// DrawImageScaleByMoveTick for that row's button.
							Applet.ChangeMoveTick(-5, 2, index);
							RecieveGift(index);
							Applet.KeyPressReset();
							
							return true;
						}
					}
				}				
			}			
			
			return false;
		}		
	}
	
	/**
	 * Local gift entry for the gift tab, packed the same way as FriendGift but with an order field
	 * and no seq; ApplyMessageGift claims it directly, with no server request.
	 */
	public class Gift
	{
		/**
		 * Position in the list; RefreshOrder rewrites it to the slot index after every delete.
		 */
		private short order;
		private byte giftKind;
		private int giftParam;
		private int giftCnt;
		private byte comp_kind;
		private long time;
		public String nickName;
		
		public short GetOrder() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, order);  }
		public void SetOrder(short n) {	 order = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public byte GetGiftKind() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftKind);  }
		public void SetGiftKind(byte n) {	 giftKind = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public int GetGiftParam() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftParam);  }
		public void SetGiftParam(int n) {	 giftParam = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public int GetGiftCnt() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftCnt);  }
		public void SetGiftCnt(int n) {	 giftCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public byte GetCompKind() {			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, comp_kind); }
		public void SetCompKind(byte n) {	 comp_kind = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		public long GetTime() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, time); }
		public void SetTime(long n) {	 time = ClbUtil.PackValueCipher(Applet.cipherKey, n); }

		public Gift()
		{
		}
		
		public void Set(int or, int kind, int param, int cnt, int compKind, long time, String nickName)
		{
			SetOrder((short)or);	
			SetGiftKind((byte)kind);
			SetGiftParam(param);
			SetGiftCnt(cnt);
			SetCompKind((byte)compKind);
			SetTime(time);			
			this.nickName = nickName;
		}
		
		/**
		 * Record layout: order, kind, param, count, comp kind and time, all still packed, then a
		 * one-byte length and the nickname bytes; LoadData reads them in the same order.
		 */
		public void SaveData()
		{
			ClbRms.writeShort(order);
			ClbRms.writeByte(giftKind);
			ClbRms.writeInt(giftParam);
			ClbRms.writeInt(giftCnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeLong(time);		
			byte[] temp = nickName.getBytes();
			int size = temp.length;
			ClbRms.writeByte((byte)size);
			ClbRms.writeByteArray(temp, 0, size);
		}
		
		public void LoadData()
		{
			this.order = ClbRms.readShort();
			this.giftKind = ClbRms.readByte();
			this.giftParam = ClbRms.readInt();
			this.giftCnt = ClbRms.readInt();
			this.comp_kind = ClbRms.readByte();
			this.time = ClbRms.readLong();
			int size, temp;
			
			byte[] temp2;
			temp = ClbRms.readByte();
			size = temp;
			temp2 = new byte[size];
			ClbRms.readByteArray(temp2, 0, size);
			nickName = new String(temp2);
		}
		
		public void Copy(Gift gift)
		{
			this.order = gift.order;
			this.giftKind = gift.giftKind;
			this.giftParam = gift.giftParam;
			this.giftCnt = gift.giftCnt;
			this.comp_kind = gift.comp_kind;
			this.time = gift.time;
			this.nickName = gift.nickName;
		}
	}
	
	/**
	 * Server-side gift entry. It adds seq, which is sent with claim requests, and cat, which
	 * decides both how a tap claims the gift and which request RecieveServerGift starts.
	 */
	public class GiftServer
	{
		private short order;
		private byte giftKind;
		private int giftParam;
		private int giftCnt;
		private byte comp_kind;
		private int seq;
		private byte cat;
		private long time;
		public String nickName;
		
		public short GetOrder() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, order);  }
		public void SetOrder(short n) {	 order = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public byte GetGiftKind() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftKind);  }
		public void SetGiftKind(byte n) {	 giftKind = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public int GetGiftParam() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftParam);  }
		public void SetGiftParam(int n) {	 giftParam = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public int GetGiftCnt() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, giftCnt);  }
		public void SetGiftCnt(int n) {	 giftCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public byte GetCompKind() {			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, comp_kind); }
		public void SetCompKind(byte n) {	 comp_kind = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		public int GetSeq() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, seq); }
		public void SetSeq(int n) {	 seq = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		public byte GetCat() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, cat); }
		public void SetCat(byte n) {	 cat = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		public long GetTime() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, time); }
		public void SetTime(long n) {	 time = ClbUtil.PackValueCipher(Applet.cipherKey, n); }

		public GiftServer()
		{
		}
		
		public void Set(int or, int kind, int param, int cnt, int compKind, int n, int cat, long time, String nickName)
		{
			SetOrder((short)or);	
			SetGiftKind((byte)kind);
			SetGiftParam(param);
			SetGiftCnt(cnt);
			SetCompKind((byte)compKind);
			SetSeq(n);
			SetCat((byte)cat);			
			SetTime(time);			
			this.nickName = nickName;
		}
		
		/**
		 * Same layout as Gift's record, with seq after comp kind and cat before time; LoadData
		 * must keep this order.
		 */
		public void SaveData()
		{
			ClbRms.writeShort(order);
			ClbRms.writeByte(giftKind);
			ClbRms.writeInt(giftParam);
			ClbRms.writeInt(giftCnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeInt(seq);
			ClbRms.writeByte(cat);
			ClbRms.writeLong(time);		
			byte[] temp = nickName.getBytes();
			int size = temp.length;
			ClbRms.writeByte((byte)size);
			ClbRms.writeByteArray(temp, 0, size);
		}
		
		public void LoadData()
		{
			this.order = ClbRms.readShort();
			this.giftKind = ClbRms.readByte();
			this.giftParam = ClbRms.readInt();
			this.giftCnt = ClbRms.readInt();
			this.comp_kind = ClbRms.readByte();
			this.seq = ClbRms.readInt();
			this.cat = ClbRms.readByte();
			this.time = ClbRms.readLong();
			int size, temp;
			
			byte[] temp2;
			temp = ClbRms.readByte();
			size = temp;
			temp2 = new byte[size];
			ClbRms.readByteArray(temp2, 0, size);
			nickName = new String(temp2);
		}

		
		public void Copy(GiftServer gift)
		{
			this.order = gift.order;
			this.giftKind = gift.giftKind;
			this.giftParam = gift.giftParam;
			this.giftCnt = gift.giftCnt;
			this.comp_kind = gift.comp_kind;
			this.seq = gift.seq;
			this.cat = gift.cat;
			this.time = gift.time;
			this.nickName = gift.nickName;
		}
	}
	
	
	/**
	 * Gift-tab model holding two fixed lists, gifts for local gifts and giftServer for server
	 * gifts, each with its own packed count. The tab shows them as one list with local gifts
	 * first, so display index i maps to gifts[i] when i is below GetListCnt() and to giftServer[i
	 * - GetListCnt()] otherwise: with 3 local and 2 server gifts, row 4 is giftServer[1].
	 */
	public class MessageBox_Gift
	{
		public static final int LIST_MAXNUM = 100;
		private short listCnt;
		private short listServerCnt;		
		public Gift[] gifts = new Gift[LIST_MAXNUM]; 
		public GiftServer[] giftServer = new GiftServer[LIST_MAXNUM]; 
		public int curSelect;
		
		public short GetListCnt() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, listCnt);  }
		public void SetListCnt(short n) {	 listCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		public short GetListServerCnt() {		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, listServerCnt);  }
		public void SetListServerCnt(short n) {	 listServerCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }
		
		/**
		 * Length of the combined list, used for scrolling, hit-testing and painting.
		 */
		public int GetTotalGiftCnt() {return GetListCnt() + GetListServerCnt(); }
		
		public MessageBox_Gift()
		{
			for(int i=0; i<LIST_MAXNUM; i++)
			{
				gifts[i] = new Gift();
				giftServer[i] = new GiftServer();
			}
		}
		
		/**
		 * Clears both counts; the entries stay allocated.
		 */
		public void Initialize()
		{
			SetListCnt((short)0);
			SetListServerCnt((short)0);
		}

		public int	list_contents_height;
		public int list_start_y;
		public void Init()
		{
			list_contents_height = 125;
			list_start_y = Graph.lcd_ch - 360;		
		}
		
		/**
		 * Persists only the local list; the server list is not written here, and LoadData leaves
		 * its count unchanged.
		 */
		public int SaveData()
		{
			short cnt = GetListCnt();
			ClbRms.writeShort(cnt);
			for(int i=0; i<cnt; i++)
			{
				gifts[i].SaveData();
			}
			return 1;
		}
		
		public int LoadData()
		{
			short cnt = ClbRms.readShort();
			SetListCnt(cnt);
			for(int i=0; i<cnt; i++)
			{
				gifts[i].LoadData();
			}
			return 1;
		}
		
		/**
		 * Applies a local gift with no server round trip, removes it, then calls
		 * Applet.SaveFile(9, 0, 0) so the saved list no longer holds it. Returns 0 for an
		 * out-of-range index.
		 */
		public int ApplyMessageGift(int index)
		{
			if(index < 0 || index >= GetListCnt()) 
				return 0;
			
			byte g_kind = gifts[index].GetGiftKind();
			int g_param = gifts[index].GetGiftParam();
			int g_cnt = gifts[index].GetGiftCnt();

			
			Applet.tempCompensation.Set(g_kind, g_param, g_cnt);
			Applet.tempCompensation.Apply(true, true);
			
			DeleteGift(index);

			Applet.SaveFile(9, 0, 0);
			
			return 1;
		}
		
		/**
		 * Applies a server gift through Applet.tempCompensation and removes it from the server
		 * list. When fbrconfig.getGIFT_ACCEPT_ADS() ends in the digit 1, for example 1 or 21,
		 * adControl shows a full-screen ad after the gift is applied.
		 */
		public int ApplyMessageServerGift(int index)
		{
			if(index < 0 || index >= GetListServerCnt()) 
				return 0;
			
			byte g_kind = giftServer[index].GetGiftKind();
			int g_param = giftServer[index].GetGiftParam();
			int g_cnt = giftServer[index].GetGiftCnt();

			Applet.tempCompensation.Set(g_kind, g_param, g_cnt);
			Applet.tempCompensation.Apply(true, true);
			
			if(fbrconfig.getGIFT_ACCEPT_ADS() % 10 == 1)
			{
				Applet.netManager.adControl.ShowFullAd(1, 0, 1);
			}
			
			DeleteGiftServer(index);
			
			return 1;
		}
		
		/**
		 * Claims the first server gift whose seq equals n; when none matches, it ends the pending
		 * server receive and returns 0.
		 */
		public int ApplyServerGiftBySeq(int n)
		{
			short cnt = GetListServerCnt();
			for(int i=0; i<cnt; i++)
			{
				if(giftServer[i].GetSeq() == n)
				{
					return ApplyMessageServerGift(i);
				}
			}
			
			Applet.netManager.EndServerGiftRecieve();
			
			return 0;
		}
		/**
		 * Ignores n and only ends the pending server receive, so server gifts can be tapped again.
		 */
		public int FailServerGiftBySeq(int n)
		{			
			Applet.netManager.EndServerGiftRecieve();
			
			return 0;
		}

		
		/**
		 * Starts the claim of a server gift. While CheckServerGiftRecieve() is false another claim
		 * is in progress, so it plays a sound, adds a notice only when none is already queued, and
		 * returns 0. Otherwise cat 0 uses request 16 and any other cat uses request 14, each with
		 * the list index, kind, param, count and seq, and then a receive is marked in progress.
		 */
		public int RecieveServerGift(int index)
		{
			if(Applet.netManager.CheckServerGiftRecieve() == false)
			{
				if(Applet.noticeStringCount == 0)
				{
					Sound.SetEf(3);
					Applet.AddNoticeString("선물받기가 진행중입니다. 잠시후 클릭해주세요");	
				}				
				return 0;
			}			
			
			if(index < 0 || index >= GetListServerCnt()) 
				return 0;
			
			byte g_kind = giftServer[index].GetGiftKind();
			int g_param = giftServer[index].GetGiftParam();
			int g_cnt = giftServer[index].GetGiftCnt();
			int cid = giftServer[index].GetSeq();
			
			if(giftServer[index].GetCat() == 0)
			{
				if(Applet.netManager.netData.CheckNetWork(16, index, g_kind))
				{
					Applet.netManager.netData.SetNetWork(16, index, g_kind,
							g_param, g_cnt, cid);
					Applet.netManager.netData.NetWorkStart();
				}
			}
			else
			{
				if(Applet.netManager.netData.CheckNetWork(14, index, g_kind))
				{
					Applet.netManager.netData.SetNetWork(14, index, g_kind,
							g_param, g_cnt, cid);
					Applet.netManager.netData.NetWorkStart();
				}
			}

			Applet.netManager.StartServerGiftRecieve();
			
			return 1;
		}

		/**
		 * Claims a server gift with no network request: fbrconfig.CheckDayGiftAccept decides
		 * whether it may be taken, and if so ApplyServerGiftBySeq applies it by its seq. Returns 0
		 * for an out-of-range index and 1 otherwise, whether or not the gift was accepted.
		 */
		public int SendGoogleConfigGift(int index)
		{			
				if(index < 0 || index >= GetListServerCnt()) 
						return 0;
				
				byte g_kind = giftServer[index].GetGiftKind();
				int g_param = giftServer[index].GetGiftParam();
				int g_cnt = giftServer[index].GetGiftCnt();
				int cid = giftServer[index].GetSeq();
				

				if(fbrconfig.CheckDayGiftAccept(g_kind, g_param, g_cnt, cid) == false)
				{
					return 1;
				}
				
				ApplyServerGiftBySeq(cid);
				
				return 1;
		}		

		/**
		 * Renumbers order to match the slot index, keeping it in step with list position after
		 * DeleteGift shifts entries.
		 */
		public void RefreshOrder()
		{
			short cnt = GetListCnt();
			for(int i=0; i<cnt; i++)
			{
				gifts[i].SetOrder((short)i);
			}		
		}
		public void RefreshOrderServer()
		{
			short cnt = GetListServerCnt();
			for(int i=0; i<cnt; i++)
			{
				giftServer[i].SetOrder((short)i);
			}		
		}
		/**
		 * Stores the passed objects themselves and packs out nulls, the same as the friend-gift
		 * version.
		 */
		public boolean SetGifts(Gift[] _gifts)
		{
			if(_gifts == null) return false;
			short cnt = 0;
			for(int i=0; i<_gifts.length; i++)
			{
				if(_gifts[i] != null)
				{
					gifts[cnt++] = _gifts[i];
				}
			}
			
			SetListCnt(cnt);
			
			return true;
		}
		
		public boolean AddGift(Gift gift)
		{
			if(gift == null) return false;
			
			short cnt = GetListCnt();
			gifts[cnt] = gift;
			SetListCnt((short)(cnt+1));
			
			return true;
		}
		
		public boolean AddGift(int or, int kind, int param, int cnt, int compKind, String nickName)
		{
			return AddGift(or, kind, param, cnt, compKind, ClbUtil.CurrentTimeMs(), nickName);
		}

		/**
		 * Fills the next preallocated slot in place; returns false once 100 local gifts are live.
		 */
		public boolean AddGift(int or, int kind, int param, int cnt, int compKind, long time, String nickName)
		{
			short index = GetListCnt();
			if(index >= LIST_MAXNUM) return false;
			
			gifts[index].Set(or, kind, param, cnt, compKind, time, nickName);
			SetListCnt((short)(index+1));
			
			return true;
		}
		
		/**
		 * Shifts later entries down by copying their packed fields, lowers the count and renumbers
		 * order; returns false for an index outside 0 to count-1.
		 */
		public boolean DeleteGift(int index)
		{
			short cnt = GetListCnt();
			if(index < 0 || cnt <= index) return false;
			
			for(int i=index; i<cnt-1; i++)
			{
				gifts[i].Copy(gifts[i+1]);
			}
			
			SetListCnt((short)(cnt-1));
			
			RefreshOrder();
			
			return true;
		}
		
		public boolean SetGiftServer(GiftServer[] _gifts)
		{
			if(_gifts == null) return false;
			short cnt = 0;
			for(int i=0; i<_gifts.length; i++)
			{
				if(_gifts[i] != null)
				{
					giftServer[cnt++] = _gifts[i];
				}
			}
			
			SetListServerCnt(cnt);
			
			return true;
		}
		
		public boolean AddGiftServer(GiftServer gift)
		{
			if(gift == null) return false;
			
			short cnt = GetListServerCnt();
			giftServer[cnt] = gift;
			SetListServerCnt((short)(cnt+1));
			
			return true;
		}
		
		public boolean AddGiftServer(int or, int kind, int param, int cnt, int compKind, 
				int n, int cat, String nickName)
		{
			return AddGiftServer(or, kind, param, cnt, compKind, n, cat, ClbUtil.CurrentTimeMs(), nickName);
		}

		/**
		 * Same as AddGift, but for the server list, which has its own limit of 100 entries.
		 */
		public boolean AddGiftServer(int or, int kind, int param, int cnt, int compKind, int n, int cat, long time, String nickName)
		{
			short index = GetListServerCnt();
			if(index >= LIST_MAXNUM) return false;
			
			giftServer[index].Set(or, kind, param, cnt, compKind, n, cat, time, nickName);
			SetListServerCnt((short)(index+1));
			
			return true;
		}
		
		/**
		 * Same shift as DeleteGift, applied to the server list and followed by RefreshOrderServer.
		 */
		public boolean DeleteGiftServer(int index)
		{
			short cnt = GetListServerCnt();
			if(index < 0 || cnt <= index) return false;
			
			for(int i=index; i<cnt-1; i++)
			{
				giftServer[i].Copy(giftServer[i+1]);
			}
			
			SetListServerCnt((short)(cnt-1));
			
			RefreshOrderServer();
			
			return true;
		}
		
		
		public int store_list_pos_y;
		
		/**
		 * Same scroll setup as the friend tab, but over the combined local and server total; 4
		 * local and 5 server gifts give 9 rows and a limit of -375.
		 */
		public void TouchSetting()
		{
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, 
					Graph.lcd_cw, Graph.lcd_ch-380, 630, 848, 
					1, 0, 0, 0);
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			int i_max = GetTotalGiftCnt() - 6;
			i_max = i_max < 0 ? 0 : i_max;
			list_contents_height = 125;
			list_start_y = Graph.lcd_ch - 360;		
			
			TouchScreen.mTouchArea[1].minmax_height.x = -(list_contents_height * i_max);
			TouchScreen.mTouchArea[1].minmax_height.y = 0;
			
			if(store_list_pos_y != 0)
			{
				TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y; 
				store_list_pos_y = 0;
			}
		}
		
		/**
		 * Uses the same row arithmetic as the friend tab, over the combined list; the branch below
		 * chooses how the tapped gift is claimed.
		 */
		public boolean TouchClick(int px, int py)
		{
			if(TouchScreen.touchArea_value == 1)
			{
				int index = (py - (list_start_y - (list_contents_height>>1) + TouchScreen.mTouchArea[1].curDrag.y)) / list_contents_height;
				if(index >= 0 && index < GetTotalGiftCnt())
				{
					//받기버튼 눌럿는가
					if(px > Graph.lcd_cw+115 && px < Graph.lcd_cw+285)
					{
						int t = py - list_contents_height*index - (list_start_y + TouchScreen.mTouchArea[1].curDrag.y);
						if(t > -40 && t < 40)
						{
							Applet.ChangeMoveTick(-5, 2, index);
							
							// Indices below GetListCnt() are local gifts and are applied at once.
							// The rest are the server pool: the game server's list (cat 1) is asked
							// for through the server, the config day gifts (cat 0) go through the
							// config check.
							if(index < GetListCnt())
							{
								ApplyMessageGift(index);
							}
							else if(giftServer[index - GetListCnt()].GetCat() != 0)
							{
								RecieveServerGift(index - GetListCnt());
							}
							else
							{
								SendGoogleConfigGift(index - GetListCnt());
							}								
							Applet.KeyPressReset();
							
							return true;
						}
					}
				}				
			}
			
			return false;
		}
	}

	
	/**
	 * Empties both lists; unlike init, it changes neither the tab nor the state.
	 */
	public void Initialize()
	{		
		friendGift.Initialize();
		gift.Initialize();		
	}
	
	/**
	 * Stores the tab first, then enters STATE_START, which resets tick and loads imgInner, and
	 * last resets the row geometry of both lists.
	 */
	public void init(int tab)
	{
		ChangeTab(tab);
		ChangeState(STATE_START);

		friendGift.Init();
		gift.Init();		
	}
	
	/**
	 * Loads the inner image only once; later entries into STATE_START reuse it until Free clears
	 * it.
	 */
	public void Load()
	{
		if(imgInner == null)
		{
			imgInner = ClbLoader.CreateImage(4427, 0, 0);
			ClbUtil.SystemGC();
		}
	}
	
	/**
	 * Releases the image and sets the field to null so that a later Load creates it again.
	 */
	public void Free()
	{			
		cons.SAFE_DELETE_IMAGE(imgInner);
		imgInner = null;
		ClbUtil.SystemGC();
	}
	
	/**
	 * Applet.TouchSetting(0, 0) is called after the tab is stored, so anything it reads sees the
	 * new tab.
	 */
	public void ChangeTab(int tab)
	{
		this.tab = tab;
		Applet.TouchSetting(0, 0);
	}

	
	/**
	 * Rebuilds the touch layout after TouchScreen.initTouch: two 270-wide buttons at x lcd_cw-135
	 * and lcd_cw+135, whose last argument is 0 and 1, the same values as the tab ids, then the Clr
	 * button, and last the active tab's list drag area.
	 */
	public void TouchSetting(int px, int py)
	{
		TouchScreen.initTouch();			
		for(int i = 0;i < 2;i++)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					1, Graph.lcd_cw-135+270*i, Graph.lcd_ch-440,  270, 85, 1, 2, 0, i);
		}
		TouchScreen.SetButton_Clr(Graph.lcd_cw+260, Graph.lcd_ch+450);

		if(tab == TAB_FRIEND_GIFT)
		{
			friendGift.TouchSetting();
		}
		else
		{
			gift.TouchSetting();
		}
	}
	
	/**
	 * Passes the tap to the active tab's list; any tab other than TAB_FRIEND_GIFT goes to the gift
	 * list.
	 */
	public boolean TouchClick(int px, int py)
	{
		if(tab == TAB_FRIEND_GIFT)
		{
			return friendGift.TouchClick(px, py); 
		}
		else
		{
			return gift.TouchClick(px, py);
		}
	}
	
	/**
	 * Ignores type 0 and the first 5 ticks of a state, and acts only in STATE_RUN while
	 * Applet.CheckTouchMenuPay() is false. Key 17 removes the Clr button and starts STATE_END; key
	 * 1 switches to the tab held in TouchScreen.paramStore. Key state is reset on every path past
	 * the first two checks, so each press is handled once.
	 */
	public void InputKey(int type)
	{
		if(type == 0) return;
		if(tick < 5) return;
		if(Applet.CheckTouchMenuPay() == false && state == STATE_RUN)
		{
			//이전 창으로
			if(Applet.KeyPressCheck(17))
			{
				TouchScreen.DeleteClrBtn();
				ChangeState(STATE_END);
				Sound.SetEf(0, 0);
			}
			else if(Applet.KeyPressCheck(1))
			{
				Applet.ChangeMoveTick(-5, 1, TouchScreen.paramStore, true);
				ChangeTab(TouchScreen.paramStore);			
			}
		}
		
		Applet.KeyPressReset();		
	}
	
	/**
	 * Advances one frame. It returns 1 only on the frame that STATE_END completes, after calling
	 * Free; every other frame returns 0. STATE_START switches to STATE_RUN once tick reaches 16.
	 */
	public int Update()
	{		
		tick++;
		switch(state)
		{
		case STATE_START:
			if(tick > 15) ChangeState(STATE_RUN);
			break;
		case STATE_RUN:
			break;
		case STATE_END:
			if(tick > 15) 
			{
				Free();
				return 1;
			}
			break;
		}
		
		return 0;
	}
	
	/**
	 * Resets tick so each state's timing starts from zero; entering STATE_RUN rebuilds touch
	 * through Applet.TouchSetting, and STATE_END has no entry action here.
	 */
	public void ChangeState(int st)
	{
		state = st;
		tick = 0;
		switch(state)
		{
		case STATE_START:
			Load();			
			break;
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		}
	}
	
	/**
	 * Draws the popup at an x offset from Applet.PopupMoveTick while it slides in or out, then the
	 * tab header, then the clipped list. Row y starts at list_start_y plus either the stored
	 * scroll position or the live drag, and steps by list_contents_height; TouchClick uses the
	 * same values, so drawn rows line up with tap rows.
	 */
	public void Paint()
	{		
		int px = Graph.lcd_cw, py = Graph.lcd_ch-540;

		if(state == STATE_START)
		{
			px += Applet.PopupMoveTick(75, 15, tick, 1);
		}
		else if(state == STATE_END)
		{
			px += Applet.PopupMoveTick(75, 15, tick, 2);
		}
		Applet.DrawWoodCommonPopup(px, py, 1050, 1, 0, 1);
		
		// The two branches swap images and colours so that the header marks whichever tab is
		// active.
		if(tab == TAB_FRIEND_GIFT)
		{
			Graph.DrawImage(imgInner, px-135, py+106, 0, 0, 0, 1, 2, 0, null);
			Graph.DrawImage(imgInner, px+135, py+100, 1, 0, 0, 1, 2, 0, null);
			Graph.DrawImage(imgInner, px-180, py+73, 2, 0, 0, 1, 1, 0, null);
			Graph.DrawImage(imgInner, px+100, py+70, 5, 0, 0, 1, 1, 0, null);			
			Applet.DrawOutlineString(px-150, py+73, 0, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, 
					LanguageGlobal.STR_SRC_ETC_2[21], 2, 4);
			Applet.DrawOutlineString(px+130, py+70, 0, 1, 0xff3d0023, 0xfffffac2, LanguageGlobal.STR_SRC_ETC_2[23], 1, 4);
		}
		else
		{
			Graph.DrawImage(imgInner, px-135, py+100, 1, 0, 0, 1, 2, 0, null);
			Graph.DrawImage(imgInner, px+135, py+106, 0, 0, 0, 1, 2, 0, null);
			Graph.DrawImage(imgInner, px-180, py+70, 3, 0, 0, 1, 1, 0, null);
			Graph.DrawImage(imgInner, px+100, py+73, 4, 0, 0, 1, 1, 0, null);			
			Applet.DrawOutlineString(px-150, py+70, 0, 1, 0xff3d0023, 0xfffffac2, 
					LanguageGlobal.STR_SRC_ETC_2[21], 2, 4);
			Applet.DrawOutlineString(px+130, py+78, 0, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, 
					LanguageGlobal.STR_SRC_ETC_2[23], 1, 4);
		}
		
		
		// Clips the list rows to the panel; the clip is reset before the scroll bar is drawn.
		Graph.SetClip(px, py+110, 630, 814, 1, 0);

		if(tab == TAB_FRIEND_GIFT)
		{
			int i_max = friendGift.GetListCnt();
			if(i_max == 0)
			{
				Applet.DrawOutlineString(px, py+600, 1, 1, 0xffffffff, 0xff000000, 
						LanguageGlobal.STR_SRC_ETC[6], 4, 4);
			}
			else
			{
				int check;
				if(friendGift.store_list_pos_y == 0)
				{
					check = friendGift.list_start_y + TouchScreen.mTouchArea[1].touchDragMove.y;
				}
				else
				{
					check = friendGift.list_start_y + friendGift.store_list_pos_y;
				}
				
				for(int i=0; i<i_max; i++,check += friendGift.list_contents_height)
				{
					Applet.DrawWoodCommonListBar(px-1, check, 120, 1, 1, Applet.imgWoodCommonListBar);

					int friendIdx = friendGift.gifts[i].GetFriendIdx();
					int kind = friendGift.gifts[i].GetGiftKind();
					int param = friendGift.gifts[i].GetGiftParam();
					int cnt = friendGift.gifts[i].GetGiftCnt();

					// A null message, or one shorter than 2 characters, falls back to the generic
					// friend-gift label.
					if(friendGift.gifts[i].message == null || friendGift.gifts[i].message.length() < 2)
					{
						Applet.DrawShadowString(px-205, check-10, 0, 1, 0xffffff00, 0, giftFromString[GIFT_FROM_FRIEND_GIFT]);
					}
					else
					{
						Graph.SetColor(0xffffff00);
						ClbTextData.DrawMultiLineString(friendGift.gifts[i].message, px-205, check-15, px+70, 3,
							0, 0xffffffff, cons.TEXT_GAP_NORMAL, -1);					
					}
					
					// friendIdx was set from GetFriendIndex_byID when the gift was added; an index
					// outside socialList skips both the picture and the name.
					if(friendIdx >= 0 && friendIdx < Applet.netManager.facebookCon.socialList.size())
					{
						if(Applet.netManager.facebookCon.socialList.get(friendIdx).getPicture() != null) 
						{
							Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(friendIdx).getPicture(), px-250, check, 1, 1);
						}
						else
						{
							Graph.DrawImageScale(Applet.imgItemRectFrame, px-250, check, 0, 0, 0, 60, 60, 1, 1, 0, 0, null);
							
							if(friendIdx == 0)	//친구아이디가 0일경우 "나"로 표시
							{
								Applet.DrawOutlineString(px-250, check, 1, 1, 0xffffffff, 0xff000000, "나", 2, 4);
							}
							else
							{
								if(Applet.netManager.facebookCon.socialList.get(friendIdx).getData().getName() != null && 
										Applet.netManager.facebookCon.socialList.get(friendIdx).getData().getName().length() < 6)
								{
									Applet.tempString = Applet.netManager.facebookCon.socialList.get(friendIdx).getData().getName();
									
									// Splits a name shorter than 6 characters over two lines at
									// its midpoint: a 5-character name puts 2 characters on top
									// and 3 below.
									int g = Applet.tempString.length() / 2;
									Applet.DrawOutlineString(px-250, check-11, 1, 1, 0xffffffff, 0xff000000,
											Applet.tempString.substring(0, g), 2, 2);
									Applet.DrawOutlineString(px-250, check+11, 1, 1, 0xffffffff, 0xff000000,
											Applet.tempString.substring(g, Applet.tempString.length()), 2, 2);
								}
							}
						}
					}
					
					// The row index i ties this button's animation to ChangeMoveTick in
					// TouchClick, which passes the same index.
					Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, px+200, check, 0, 1, 0, 1, 1, 0, null, 2, i, Applet.moveParam,0);
					Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, px+200, check, 3, 0, 0, 1, 1, 0, null, 2, i, Applet.moveParam,0);
				}
			}
		}
		else
		{
			int i_max = gift.GetTotalGiftCnt();
			if(i_max == 0)
			{
				Applet.DrawOutlineString(px, py+600, 1, 1, 0xffffffff, 0xff000000, 
						LanguageGlobal.STR_SRC_ETC[5], 4, 4);
			}
			else
			{
				int check;
				if(gift.store_list_pos_y == 0)
				{
					check = gift.list_start_y + TouchScreen.mTouchArea[1].touchDragMove.y;
				}
				else
				{
					check = gift.list_start_y + gift.store_list_pos_y;
				}
				
				for(int i=0; i<i_max; i++)
				{
					Applet.DrawWoodCommonListBar(px-1, check, 120, 1, 1, Applet.imgWoodCommonListBar);

					byte compKind, kind;
					int param, cnt;
					// Display rows below GetListCnt() come from local gifts; the rest come from
					// giftServer, offset by the local count.
					if( i < gift.GetListCnt() )
					{
						compKind = gift.gifts[i].GetCompKind();
						kind = gift.gifts[i].GetGiftKind();
						param = gift.gifts[i].GetGiftParam();
						cnt = gift.gifts[i].GetGiftCnt();						
					}
					else
					{
						compKind = gift.giftServer[i - gift.GetListCnt()].GetCompKind();
						kind = gift.giftServer[i - gift.GetListCnt()].GetGiftKind();
						param = gift.giftServer[i - gift.GetListCnt()].GetGiftParam();
						cnt = gift.giftServer[i - gift.GetListCnt()].GetGiftCnt();
					}
					
					//선물 종류
					if(compKind >= giftFromString.length) continue;
					Applet.DrawLargyShadowString(px-270, check-20, 0, 1, 0xffffff00, 0, giftFromString[compKind]);
					
					Applet.tempString = M_Compensation.ToString(kind, param, cnt, 1);
					Applet.DrawShadowString(px-270, check+25, 0, 1, Applet.color_titleBand_txt, 0, Applet.tempString);
					
					// server gifts are greyed out while another receive is in progress
					if( i >= gift.GetListCnt() && !Applet.netManager.CheckServerGiftRecieve() )
					{
						Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, px+200, check, 0, 1, 0, 1, 1, 0, Applet.gPixelOp_2, 2, i, Applet.moveParam,0);
					}
					else
					{
						Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, px+200, check, 0, 1, 0, 1, 1, 0, null, 2, i, Applet.moveParam,0);
					}
					
					Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, px+200, check, 3, 0, 0, 1, 1, 0, null, 2, i, Applet.moveParam,0);
					check += gift.list_contents_height;
				}
			}
		}

		Graph.ResetClip();		
		TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1, true, true);
	}
	
	
}
