/*
 * Describes one reward and grants it. Set or LoadData fills kind, param and value. Apply checks
 * the triple with CheckAvailable, then adds money to the default hero or contents to
 * Applet.itemBox, and ToString and Draw turn the same triple into display text. After a grant
 * Applet.SaveFile runs unless the caller skips it, a sound effect plays and a notice may be
 * posted.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.game.gostop.ItemBox;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;

/**
 * A single reward: kind, param and value, each kept packed with Applet.cipherKey; see the constant
 * comments for what param and value mean for each kind.
 */
public class M_Compensation {
	public static final byte	COMPENSATION_CHIP		= 0;		// param : X, value : 머니양
	public static final byte	COMPENSATION_ITEM		= 1;		// param : 종류, value : 갯수
	public static final byte	COMPENSATION_BOOST		= 2;		// param : 종류, value : 갯수
	public static final byte	COMPENSATION_REPLAY		= 3;		// param : ? , value : 갯수
	public static final byte	COMPENSATION_RAND_ITEM	= 4;		// param : ? , value : 갯수
	public static final byte	COMPENSATION_RAND_BOOST	= 5;		// param : ? , value : 갯수
	public static final byte	COMPENSATION_PACK_ITEM	= 6;		// param : 종류, value : 갯수
	public static final byte COMPENSATION_MAXNUMBER	= 7;

	public static final byte	COMP_PACK_BOOST			= 0;		// param : 없음, value : 갯수X3
	public static final byte	COMP_PACK_ITEM			= 1;		// param : 없음, value : 갯수X10
	public static final byte	COMP_PACK_ITEM_JOCBO	= 2;		// param : 없음, value : 갯수X5
	public static final byte	COMP_PACK_ITEM_ADVANCED	= 3;		// param : 없음, value : 갯수X5
	/**
	 * One past the last pack type; CheckAvailable accepts pack params below it.
	 */
	public static final byte	COMP_PACK_MAXNUM		= 4;

	private byte 	compKind;
	private int 	compParam;
	private int 	compValue;

	
	
	public byte GetKind() 
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, compKind);
	}
	public void SetKind(byte compKind) 
	{
		this.compKind = ClbUtil.PackValueCipher(Applet.cipherKey, compKind);
	}
	public int GetParam() 
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, compParam);
	}
	public void SetParam(int compParam)
	{
		this.compParam = ClbUtil.PackValueCipher(Applet.cipherKey, compParam);
	}
	public int GetValue()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, compValue);
	}
	public void SetValue(int compValue) 
	{
		this.compValue = ClbUtil.PackValueCipher(Applet.cipherKey, compValue);
	}

	public void Init ()
	{
		SetKind((byte)0);
		SetParam(0);
		SetValue(0);
	}

	public void Set(int kind, int param, int value)
	{
		SetKind((byte)kind);
		SetParam(param);
		SetValue(value);
	}

	/**
	 * Copies the packed values directly; both objects share the same Applet.cipherKey.
	 */
	public void Copy (M_Compensation comp)
	{
		compKind		= comp.compKind;
		compParam		= comp.compParam;
		compValue		= comp.compValue;
	}
	
	/**
	 * Writes byte, int, int in that order; LoadData reads the same order, and the values stay
	 * packed.
	 */
	public void SaveData() 
	{
		ClbRms.writeByte(compKind);
		ClbRms.writeInt(compParam);
		ClbRms.writeInt(compValue);
	}
	
	public void LoadData() 
	{
		compKind = ClbRms.readByte();
		compParam = ClbRms.readInt();
		compValue = ClbRms.readInt();
	}
		
	public void Apply ()
	{
		this.Apply(true, true);
	}

	public void Apply (boolean bFirst)
	{
		this.Apply(bFirst, true);
	}

	
	/**
	 * bFirst decides whether a notice is posted and bSaveFile whether Applet.SaveFile runs; the
	 * sound plays whenever the reward passes CheckAvailable.
	 */
	public void Apply (boolean bFirst, boolean bSaveFile)
	{
		int kind  = this.GetKind();
		int param = this.GetParam();
		int value = this.GetValue();
		int boostKind;
		int itemKind;

		// An invalid triple returns before any grant, sound or notice. The check also caps counts
		// at 100, or 10 for packs, so the short casts below cannot wrap.
		if(!CheckAvailable(kind, param, value)) return;
			
		switch(kind)
		{
		case COMPENSATION_CHIP:
			// Money goes to def.defaultHeroData and is saved under def.defaultHeroIndex; every
			// other kind saves with the same item box arguments.
			def.defaultHeroData.AddMoney(value);
			if(bSaveFile == true)
				Applet.SaveFile(3, def.defaultHeroIndex, 0);
			break;
			
		case COMPENSATION_ITEM:
		    Applet.itemBox.AddItemContents(param, (short)value);
		    if(bSaveFile == true)
		    	Applet.SaveFile(17, 0, 0);
			break;
			
		case COMPENSATION_BOOST:
		    Applet.itemBox.AddBoostContents(param, (short)value);
		    if(bSaveFile == true)
		    	Applet.SaveFile(17, 0, 0);
			break;

		case COMPENSATION_REPLAY:
		    Applet.itemBox.AddReplayCnt((short)value);
		    if(bSaveFile == true)
		    	Applet.SaveFile(17, 0, 0);
			break;

		case COMPENSATION_RAND_ITEM:
			// Each unit is rolled separately, so value 3 may give three different kinds or the
			// same one three times.
			for(int i=0; i<value; i++)
			{
				itemKind = ClbUtil.Rand(10);
				Applet.itemBox.AddItemContents(itemKind, (short)1);
			}
			if(bSaveFile == true)
				Applet.SaveFile(17, 0, 0);
			break;

		case COMPENSATION_RAND_BOOST:
			for(int i=0; i<value; i++)
			{
				boostKind = ClbUtil.Rand(3);
				Applet.itemBox.AddBoostContents(boostKind, (short)1);
			}
			if(bSaveFile == true)
				Applet.SaveFile(17, 0, 0);
			break;

		case COMPENSATION_PACK_ITEM:
			switch(param)
			{
				// Each pack adds value to every one of its member kinds, so the total handed out
				// is value times the member count, the same total ToString shows.
				case COMP_PACK_BOOST:
					for(int i=0; i<3; i++)
						Applet.itemBox.AddBoostContents(i, (short)value); 
					break;

				case COMP_PACK_ITEM:
					for(int i=0; i<10; i++)
						Applet.itemBox.AddItemContents(i, (short)value); 
					break;

				case COMP_PACK_ITEM_JOCBO:
					Applet.itemBox.AddItemContents(2, (short)value); 
					Applet.itemBox.AddItemContents(3, (short)value); 
					Applet.itemBox.AddItemContents(4, (short)value); 
					Applet.itemBox.AddItemContents(0, (short)value); 
					Applet.itemBox.AddItemContents(1, (short)value); 
					break;

				case COMP_PACK_ITEM_ADVANCED:
					Applet.itemBox.AddItemContents( 5, (short)value); 
					Applet.itemBox.AddItemContents( 6, (short)value); 
					Applet.itemBox.AddItemContents( 7, (short)value); 
					Applet.itemBox.AddItemContents( 8, (short)value); 
					Applet.itemBox.AddItemContents( 9, (short)value); 
					break;
			}
			if(bSaveFile == true)
				Applet.SaveFile(17, 0, 0);
			break;
		}
		
		Sound.SetEf(39);
		// The notice uses ToString(1), the text with the extra word appended.
		if(bFirst)
			Applet.AddNoticeString(ToString(1), 4);
		
	}

	public String ToString(int type)
	{
		return ToString(this.GetKind(), this.GetParam(), this.GetValue(), type); 
	}
	
	/**
	 * Builds the display text. param is used as an index into the item and boost name arrays
	 * without a check, so it must already satisfy CheckAvailable. Type 1 appends one more word,
	 * and an unknown kind gives a fixed word instead.
	 */
	public static String ToString(int kind, int param, int value, int type)
	{
		String string = "";
		if     (kind == COMPENSATION_CHIP)	
		{
			string = Applet.ConvertNumberDotString(value)+ " " + LanguageGlobal.STR_SRC_WORD[3];
		}
		else if(kind == COMPENSATION_ITEM)	
		{
			string = ItemBox.ITEM_NAME_STR[param] + " " + value + "개"; 
		}
		else if(kind == COMPENSATION_BOOST)	
		{
			string = ItemBox.BOOSTER_NAME_STR[param] + " " + value + "개"; 
		}
		else if(kind == COMPENSATION_REPLAY)	
		{
			string = ItemBox.REPLAY_NAME + " " + value + "개"; 
		}
		else if(kind == COMPENSATION_RAND_ITEM)	
		{
			string = " 스킬아이템 " + "랜덤하게 " + value + "개"; 
		}
		else if(kind == COMPENSATION_RAND_BOOST)	
		{
			string = " 부스터아이템 " + "랜덤하게 " + value + "개"; 
		}
		else if(kind == COMPENSATION_PACK_ITEM)	
		{
			String sKind = "";
			switch(param)
			{
				case COMP_PACK_BOOST:
					// Joins the three booster names with commas and a trailing space; with value 2
					// the text ends in 2개씩 총6개.
					for(int i=0; i<3; i++)
						sKind += ItemBox.BOOSTER_NAME_STR[i] + (i<2?",":" "); 
					string = sKind + value + "개씩 총" + (value*3) + "개"; 
					break;

				case COMP_PACK_ITEM:
					sKind = ItemBox.ITEM_TITLE_NAME;
					string = sKind + " "+value+"개씩 총" + (value*10) + "개"; 
					break;

				case COMP_PACK_ITEM_JOCBO:
					sKind = ItemBox.ITEM_NAME_STR[2] + "," + ItemBox.ITEM_NAME_STR[3] 
					         + "," + ItemBox.ITEM_NAME_STR[4]+ "," 
					        + ItemBox.ITEM_NAME_STR[0] + "," + ItemBox.ITEM_NAME_STR[1];
					string = sKind + " "+value+"개씩 총" + (value*5) + "개"; 
					break;

				case COMP_PACK_ITEM_ADVANCED:
					sKind = ItemBox.ITEM_NAME_STR[5]
					  +"," +  ItemBox.ITEM_NAME_STR[6]
					  +"," +  ItemBox.ITEM_NAME_STR[7]
					  +"," +  ItemBox.ITEM_NAME_STR[8]
					  +"," +  ItemBox.ITEM_NAME_STR[9];
					string = sKind + " "+value+"개씩 총" + (value*5) + "개"; 
					break;
			}
		}
		else
		{
			string = LanguageGlobal.STR_SRC_WORD[6]; 
		}
		
		if(type == 1)
			string += " " + LanguageGlobal.STR_SRC_WORD[7];
		
		return string;
	}
	
	/**
	 * Draws the text without the type-1 suffix, in the given color, at x, y with height h and the
	 * given alignment.
	 */
	public void  Draw(int x, int y, int h, int align_typ, long color)
	{
		String str = this.ToString(0);
		Graph.SetColor(color);
		ClbTextData.DrawString_Simple(str, x, y, h, align_typ);
	}
	
	/**
	 * Accepted ranges: chips 1..100000000; item and boost counts 1..100 with param 0..9 and 0..2;
	 * replay and random counts 1..100 with param ignored; packs param 0..3 and count 1..10; any
	 * other kind is rejected.
	 */
	public static boolean CheckAvailable(int kind, int param, int value)
	{
		if     (kind == COMPENSATION_CHIP	)	
		{
			if(value <= 0 || value > 100000000) return false;
		}
		else if(kind == COMPENSATION_ITEM	)	
		{
			if(value <= 0 || value > 100) return false;
			if(param < 0 || param >= 10) return false;
		}
		else if(kind == COMPENSATION_BOOST	)	
		{
			if(value <= 0 || value > 100) return false;
			if(param < 0 || param >= 3) return false;
		}
		else if(kind == COMPENSATION_REPLAY	)	
		{
			if(value <= 0 || value > 100) return false;
		}
		else if(kind == COMPENSATION_RAND_ITEM	)	
		{
			if(value < 1 || value > 100) return false;
		}
		else if(kind == COMPENSATION_RAND_BOOST	)	
		{
			if(value < 1 || value > 100) return false;
		}
		else if(kind == COMPENSATION_PACK_ITEM	)	
		{
			if(param < 0 || param >= COMP_PACK_MAXNUM) return false;
			if(value <= 0 || value > 10) return false;
		}
		else
		{
			return false;
		}
	    
        return true;
	}



}
