/*
 * Static front end that forwards character lookups, resource ids, motion changes, data freeing and
 * drawing to def, picking character kind 0 for ids below 21000 and kind 1 from 21000 up. The
 * character array is only filled by init, so it stays null until init runs.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.lib.StandingChara;

public class CharacterManager {
	public static GameChar[] character;
	public final static int CHARACTER_KIND_MAXNUM = 1; // 캐릭터 종류 개수
	public final static int NOCHAR_KIND_MAXNUMBER = 3;
	
	public static String chaName_noFace[] = {"", "", "",};
	
	public static void init(){
		character = def.character;
	}
	
	public static GameChar GetGameCharByIndex( int place, int sIndex )
	{
		int charKind = 0;
		// Worked split: sIndex 20999 gives kind 0 and 21000 gives kind 1; the same 21000 threshold
		// is applied in SetSC and SetResourceId.
		if(sIndex < 21000) charKind = 0;
		else charKind = 1;
		return def.GetGameCharByIndex( place, charKind);
	}
	
	public static GameChar GetGameCharByIndex( int place)
	{
		// Without an id, this overload always asks def for kind 0.
		return def.GetGameCharByIndex( place, 0);
	}
	
	
	public static int CharacterIndexByResourceId(int SIndex){
		return def.CharacterIndexByResourceId(SIndex);
	}

	public static void SetSC(int index, StandingChara sc){
		if(sc.id < 21000)
			def.SetSC(index, sc, 0);
		else
			def.SetSC(index, sc, 1);
	}

	public static void SetResourceId(int position, int sIndex){
		int kind = 0;
		if(sIndex < 21000) kind = 0;
		else kind = 1;

		def.SetResourceId(position, sIndex, kind);
	}
	
	public static int GetBaseCharIndex(int i) {
		return def.GetBaseCharIndex(i);
	}
	
	public static int ChangeMotion( int index, int idAction, int value ) {
		return def.ChangeMotion( index, idAction, value );
	}
	
	public static void FreeData( int index ) {
		// 모든 캐릭터 데이터는 def 가 대신 관리한다.
		def.FreeCharData( index );
	}
	
	public static void Draw_xy(int num, int fX, int fY, int anc, int angle, long time){
		def.Draw_xy(num, fX, fY, anc, angle, time);
	}
}
