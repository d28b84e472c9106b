package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.GameGiftBox;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.myImage;

/**
 * Holds up to 100 gifts packed at the front of giftData, with giftListCnt counting how many are in
 * use. Start copies each gift's text into giftStr and sets the scroll range; TouchClick selects a
 * row on the first tap and on a second tap of the same row applies it through giftConnect, removes
 * it and rebuilds giftStr. Update and Paint slide the window in over five ticks and out after key
 * 17. SaveData writes the count and then each entry, and LoadData reads them back in that order.
 */
public class GiftBox {
	public static final byte	GIFT_LIST_MAXNUM = 100;
	public static final byte	GIFT_SEND_ITEM_MAXNUM		= 100;

	public GiftData [] giftData = new GiftData[GIFT_LIST_MAXNUM];
	public byte			giftListCnt;//0~
	public String[]		giftStr;
	
	public int	tick;
	public int	runState;
	public int	curSelect;
	
	public GameGiftBox	giftConnect = new GameGiftBox();
	//선물바구니.....
	public void init(){
		tick	= 0;
		runState= 1;
		curSelect	= -1;
	}
	/**
	 * Drops every entry reference, so LoadData or AddGiftData must fill slots again before they
	 * are used.
	 */
	public void initialize(){
		giftListCnt = 0;//0~
		for( int i = 0 ; i < GIFT_LIST_MAXNUM ; i ++){	giftData[i]	= null;}
	}
	public void Start(){
		init();
		// Rows after the sixth make the list scroll; with 10 gifts the drag minimum is -(80*4) =
		// -320.
		int minus_y = giftListCnt-6;
		if(minus_y < 0)minus_y = 0;
		list_contents_height	= 80;
		list_start_y			= Graph.lcd_ch - 236;
		TouchScreen.mTouchArea[0].minmax_height.x	= - (list_contents_height*minus_y);
		TouchScreen.mTouchArea[0].minmax_height.y	= 0;
		// giftStr is a copy of the texts at this moment; any change to the list must rebuild it,
		// as TouchClick does.
		giftStr = new String[giftListCnt];
		for( int i = 0 ; i < giftListCnt ; i ++){
			giftStr[i] = giftData[i].ToString();
		}
		
		//타이틀
		if(imgTitle == null)	imgTitle=ClbLoader.CreateImage(1401, 0, 0);
	}
	public void Free(){
		giftStr = null;
		cons.SAFE_DELETE_IMAGE(imgTitle);
		imgTitle = null;
	}

	public boolean SaveData()
	{
		ClbRms.writeByte(giftListCnt);
		for(int i=0; i<giftListCnt; i++)	giftData[i].SaveData();
		return true;
	}

	public boolean LoadData()
	{
		// The count comes from one byte; slots that already hold objects are reused and only null
		// slots get a new GiftData.
		giftListCnt		= ClbRms.readByte();
		for(int i=0; i<giftListCnt; i++)
		{
			if(giftData[i]==null)	giftData[i] = new GiftData();
			giftData[i].LoadData();
		}
		return true;
	}
	//터치셋팅및 클릭
	public int list_contents_height;
	public int list_start_y;
	public void TouchSetting(){
		TouchScreen.mTouchArea[TouchScreen.touchArea_count++]
				.SetTouchDragArea( 0, Graph.lcd_cw , Graph.lcd_ch+5	, 690, 570, 1, 1 ,0, 0 );
		TouchScreen.dragTime = 50;
		
		TouchScreen.mButton[TouchScreen.button_count++]
				.SetButton( 17, Graph.lcd_cw, Graph.lcd_ch+320, 200, 60, 1, 1, 0, 0 );
	}
	public boolean TouchClick(int x,int y)
	{
		if(TouchScreen.mTouchArea[0].CheckDragArea(x, y)<0)	{return false;}		
		// Turns the tap into a row index: with no drag, a tap 100 pixels below list_start_y gives
		// (100+40)/80 = 1, the second row.
		y-= list_start_y - list_contents_height/2 + TouchScreen.mTouchArea[0].curDrag.y;
		y/= list_contents_height;
		if(0 <= y && y < giftListCnt)
		{
			if(curSelect != y){
				curSelect = y;
				Sound.SetEf(1,0);	
			}else{
				giftConnect.ApplyGift( this , curSelect );
				DeleteGiftData(curSelect);
				giftStr = new String[giftListCnt];//갯수만큼 재배치된다.
				for( int i =  0 ; i < giftListCnt ; i ++){
					giftStr[i] = giftData[i].ToString();
				}
				Sound.SetEf(0,0);	
			}
		}
		// Returns true for any tap inside the drag area, even one that misses every row.
		return true;
	}
	
	public void InputKey(int key){
		if(key==0)					return;
		// Keys are ignored for the first five ticks after init.
		if(tick < 5)					return;
		if(Applet.KeyPressCheck(17))		{runState = 2;tick = 0;Sound.SetEf(2,0);}
		Applet.KeyPressReset();
	}

	/**
	 * Returns 1 once the closing state has run for more than five ticks; the opening state becomes
	 * 0 after the same delay.
	 */
	public int Update(){
		tick++;
		if( runState ==2 )
		{if(tick >5)return 1;}
		else if( runState ==1 )
		{if(tick >5)runState =0;}
		return 0;
	}
	
	public void Paint(){
		int cw = Graph.lcd_cw;
		int ch = Graph.lcd_ch;
		int x_plus = 0;
		// The window is moved 150 pixels per tick: when closing it moves left up to 750, and when
		// opening it starts 750 to the left and comes back, e.g. 450 at tick 2.
		if( runState == 2 ){
			x_plus = tick;
			if(x_plus > 5)x_plus = 5;
		}else{
			x_plus = 5-(tick > 5 ? 5 : tick);
		}
		x_plus = x_plus *150;
		cw -= x_plus;
		//배경
		Graph.SetColor(0xFF091113);			//RGB = {9,17,19}
		Graph.FillRect( cw, ch+30, 690, 630, 1,1 );
		
		//텍스트영역설정
		Graph.SetClip(cw,ch - 280,Graph.lcd_w,570 , 1,0);
		
		if(giftStr == null || giftListCnt <= 0 ){
			Applet.DrawLargyShadowString(cw,ch,  1,1, 0xffffffff,0,LanguageGlobal.STR_SRC_ETC[5]);
		}
		if(giftStr != null ){
			int py = list_start_y + TouchScreen.mTouchArea[0].touchDragMove.y;
			for( int i = 0 ; i < giftListCnt ; i ++){
				Graph.DrawImage(Applet.imgListBarNormal, cw, py, 0, curSelect == i?1:0, 0,  1,1, 0, null);
				Applet.tempString = (i+1)+". "+ giftStr[i];
				Applet.DrawShadowString(cw,py,  1,1, 0xffffffff,0, Applet.tempString);
				py += list_contents_height;
			}
		}
		Graph.ResetClip();//텍스트 영역 설정 끝
		TouchScreen.mTouchArea[0].DrawScrollBar(0,0,1, true, true);
		
		Applet.DrawTitleWindow(cw,ch, 700,700, 1,1,0,0, -1,imgTitle,null);
	}
	myImage imgTitle;
	/**
	 * Moves later entries down by copying their fields, so each slot keeps its own object; the
	 * slot just past the new count still holds the old last values until AddGiftData replaces it.
	 */
	public boolean DeleteGiftData( int sel ){
		if( sel < 0 || sel >= giftListCnt )							return false;
		giftListCnt --;//0~
		for( int i  = sel ; i < giftListCnt ; i ++){giftData[i].Copy(giftData[i+1]);}
		return true;
	}
	
	
	/**
	 * Gifts that giftConnect rejects are never stored; the new entry is added by the other
	 * overload, which fails when the list is full.
	 */
	public boolean AddGiftData( int kind , int idx , int cooper , int param ){
		if( giftConnect.CheckValidGift(kind , idx , cooper) == false)	return false;
		GiftData tempGift = new GiftData();
		tempGift.Set(kind, idx, cooper, param);
		return AddGiftData( tempGift );
	}
	
	public boolean AddGiftData( GiftData addData )
	{
		if( giftListCnt >= GIFT_LIST_MAXNUM )	return false;
		giftData[ giftListCnt ] = addData;
		giftListCnt ++;//0~
		return true;
	}
	
	public class GiftData
	{
		public byte kind;
		public byte index;
		public int cnt;
		public int param;
		public void Set(int _kind, int _index, int _cnt, int _param)
		{
			// Kind and index are narrowed to byte, so values above 127 wrap, and that is the form
			// that is saved.
			kind	= (byte)_kind;
			index	= (byte)_index;
			cnt		= _cnt;
			param	= _param;
		}
		/**
		 * Writes byte, byte, int, int; LoadData reads the same order, and the two must change
		 * together.
		 */
		public boolean SaveData()
		{
			ClbRms.writeByte(kind);
			ClbRms.writeByte(index);
			ClbRms.writeInt(cnt);
			ClbRms.writeInt(param);
			return true;
		}
		public boolean LoadData()
		{
			kind	= ClbRms.readByte();
			index	= ClbRms.readByte();
			cnt 	= ClbRms.readInt();
			param 	= ClbRms.readInt();
			return true;
		}
		public void Copy( GiftData org )
		{
			this.kind	= org.kind;
			this.index	= org.index;
			this.cnt	= org.cnt;
			this.param	= org.param;
		}
		
		public String ToString( )
		{
			return "";
		}
	}
	

}
