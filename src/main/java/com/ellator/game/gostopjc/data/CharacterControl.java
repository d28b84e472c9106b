/*
 * Drives one on-screen game character frame by frame and draws its speech bubble. Init sets
 * defaults and base face, cloth and motion; the set and change methods arm timers and targets;
 * CharControl, called once per tick with the same type, advances movement, shakes, scale pulses
 * and state, and restores base looks when timed changes expire. Cloth, motion and face changes and
 * the animation tick go to def's character or characterBig entry for the type, chosen by bigState.
 * SetMent picks a line from def's tables and starts mentTick, which CharControl counts down and
 * the two draw methods use for fading.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.stVector2;

public class CharacterControl
{

	
	public static final byte MENT_TYPE_ENEMY_ENTER							= 0;
	public static final byte MENT_TYPE_FIELD									= 1;
	public static final byte MENT_TYPE_VS									= 2;
	public static final byte MENT_TYPE_PLAY									= 3;
	public static final byte MENT_TYPE_MAX									= 4;	
	
	/**
	 * Each style's block of field lines: MENT_TYPE_CNT_FIELD_CUR (2) plus three groups of
	 * MENT_TYPE_CNT_FIELD_STAR (3), so 2 + 3*3 = 11.
	 */
	public static final byte MENT_TYPE_CNT_FIELD_TOTAL = 11;
	
	public static final byte	MENT_TYPE_CNT_FIELD_CUR = 2;
	public static final byte	MENT_TYPE_CNT_FIELD_STAR = 3;
	public static final byte	MENT_TYPE_CNT_VS = 5;

	public static final byte	MENT_TYPE_CNT_STOP_COM_TOTAL = 4;
	public static final byte	MENT_TYPE_CNT_STOP_USER_TOTAL = 15;

	public static final byte	PLAY_MENT_STOP_USER = 0;
	public static final byte	PLAY_MENT_STOP_COM = 1;
	public static final byte	PLAY_MENT_MAX = 2;

public static final byte		CHAR_STATE_NORMAL = 0;
public static final byte		CHAR_STATE_SHAKE_VIRT = 1;
public static final byte		CHAR_STATE_SHAKE_HORZ = 2;
public static final byte		CHAR_STATE_BREAST_ANI = 3;
public static final byte		CHAR_STATE_MAXNUM = 4;

public static final byte		MOVE_PATTERN_NONE = 0;
public static final byte		MOVE_PATTERN_RETURN_BASE = 1;
public static final byte		MOVE_PATTERN_TARGET = 2;
public static final byte		MOVE_PATTERN_BETWEEN = 3;
public static final byte		MOVE_PATTERN_MAXNUM = 4;

/**
 * Move parameters from SetMovePattern: moveParam is the state entered on arrival (only if above
 * 0), moveParam2 that state's tick count, moveParam3/4 the target point, moveParam5 the hold ticks
 * at the target in MOVE_PATTERN_BETWEEN.
 */
public int	 moveParam,moveParam2,moveParam3,moveParam4,moveParam5;
public int charType;
	
	public int face;
	public int magnify;
	public int moveTick;
	public int faceTick;
	public int motionInstantTick;
	public int clothInstantTick;
	public int motionInstant;
	public int clothInstant;
	public int baseCloth;
	public int baseFace;
	public int baseMotion;
	public int shake_cur_gap;
	public int shake_gap;
	public int bigState;

	public int state;
	public int stateParam;
	public int stateParam2;
	public int stateParam3;
	public int stateParam4;
	public int stateTick;
	public int offsetX;
	public int offsetY;
	public int charBaseX;
	public int charBaseY;
	public int charX;
	public int charY;
	public int charStyle;

	public int shake_y;
	public int shake_x;
	public int shake_time;
	public int shake_inc_x;
	public int scale_shake_x;
	public int scale_shake_y;
	public int scale_shake_delay;
	public int shake_inc_y;

	public byte mentType;
	public byte mentTypeSub;

	public String mentStr="";
	public int mentTick;
	public int mentTickMax;
	public int movePattern;
	public int moveStep;   

	public int damageCnt;

	public PixelOp char_pixel = new PixelOp();

	 
	/**
	 * The big argument is stored as bigState before Init runs, so Init's face, cloth and tick
	 * calls use the matching character table.
	 */
	public void Initialize(int type, int style, int big) {
		bigState = big;
		charType = type;
		charStyle = style;
		Init(type, big);
	}
	public void Init(int type) {
		Init(type, 0);
	}
	public void Init(int type, int baseface) {
		Init(type, baseface, 0, 0);
	}

	/**
	 * Base face and cloth are stored before ChangeCharClothInstant, so later timed changes revert
	 * to these values. ChangeMentState(3) clears any speech line, and the animation tick of the
	 * chosen character entry is reset to 0.
	 */
	public void Init(int type, int baseface, int basecloth, int basemotion) {

		magnify = 100;
		offsetY = offsetX = shake_y = shake_x = charBaseY = charBaseX = clothInstantTick = motionInstantTick = shake_time = 0;

		scale_shake_x = scale_shake_y = 100;
		scale_shake_delay = 0;
		damageCnt = 0;

		ChangeCharXY(0, 0);

		ChangeCharState(0, 0, 0, 0, 0, 0);

		SetMovePattern(0, 0, 0, 0, 0, 0);

		ChangeBaseFace(baseface);
		ChangeBaseCloth(basecloth);

		ChangeBaseMotion(basemotion);

		ChangeCharClothInstant(type, basecloth, 0);

		def.ChangeFace(type, baseface, bigState);

		ChangeMentState(3);

		if (bigState == 0) {
			if (def.character[type] != null && def.character[type].charData != null) {
				def.character[type].charData.tick = 0;

			}
		} else {
			if (def.characterBig[type] != null && def.characterBig[type].charData != null) {
				def.characterBig[type].charData.tick = 0;
			}
		}

	}

	/**
	 * Call once per frame; every timer below counts these calls.
	 */
	public void CharControl(int type)
	{
		if(movePattern != MOVE_PATTERN_NONE)
		{
			moveTick++;
			int dstX = 0, dstY = 0;
			switch(movePattern)
			{
			case MOVE_PATTERN_MAXNUM:
				break;
			case MOVE_PATTERN_NONE:
				break;
			case MOVE_PATTERN_RETURN_BASE:
				dstX = charBaseX;
				dstY = charBaseY;
				break;	
			case MOVE_PATTERN_TARGET:
				dstX = moveParam3;
				dstY = moveParam4;
				break;
			case MOVE_PATTERN_BETWEEN:
				// BETWEEN runs in three steps: 0 goes to the target, 1 holds in place (destination
				// is the current point, so the distance is 0), 2 returns to the base point.
				if(moveStep == 0)
				{
					dstX = moveParam3;
					dstY = moveParam4;
				}
				else if(moveStep == 1)
				{
					dstX = charX;
					dstY = charY;
				}
				else if(moveStep == 2)
				{
					dstX = charBaseX;
					dstY = charBaseY;
				}
				else dstX = dstY = 0;
				break;
			}
			int dist = ClbMath.Distance2D( charX, charY, dstX, dstY );
			// The snap threshold equals the per-tick step of 10, so the final partial step lands
			// exactly on the destination instead of overshooting.
			if(dist < 10)
			{
				charX = dstX;
				charY = dstY;
				switch(movePattern)
				{
				case MOVE_PATTERN_MAXNUM:
					break;
				case MOVE_PATTERN_NONE:
					break;
				case MOVE_PATTERN_RETURN_BASE:
				case MOVE_PATTERN_TARGET:
					ChangeMovePattern(MOVE_PATTERN_NONE, 0, 0);
					// Arrival hands over to the state stored in moveParam, with moveParam2 as its
					// duration; a moveParam of 0 means no state change.
					if(moveParam > 0)	ChangeCharState(moveParam, moveParam2, 0, 0, 0, 0);
					break;
				case MOVE_PATTERN_BETWEEN:
					if(moveStep == 0)
					{
						// Restarting with tick 0 makes moveTick count the hold from arrival. With
						// moveParam5 = 1, the return begins once moveTick reaches 2.
						ChangeMovePattern(MOVE_PATTERN_BETWEEN, 1, 0);
					}
					else if(moveStep == 1)
					{
						if(moveTick > moveParam5)
							ChangeMovePattern(MOVE_PATTERN_BETWEEN, 2, 0);
					}
					else if(moveStep == 2)
					{
						ChangeMovePattern(MOVE_PATTERN_NONE, 0, 0);
						if(moveParam > 0)	ChangeCharState(moveParam, moveParam2, 0, 0, 0, 0);
					}
					break;
				}
			}
			else
			{
				stVector2 nrmvec = new stVector2();
				nrmvec.x = dstX - charX;
				nrmvec.y = dstY - charY;
				ClbMath.NormalVector2D_fast( nrmvec );
				charX += cons.UNFIX(nrmvec.x * 10);
				charY += cons.UNFIX(nrmvec.y * 10);
			}
		}


		// SetShake needs a nonzero gap whenever time is positive, because the gap is used as a
		// modulo divisor here. Example, gap 3: period is 12; shake_time 12 gives 6-0=6, minus 3 is
		// +3; 10 gives |6-10| = 4, minus 3 is +1; 6 gives 0-3 = -3.
		if(shake_time > 0)
		{
			// triangle wave between -shake_gap and +shake_gap
			int gap = (shake_gap << 1);
			shake_cur_gap = gap - (shake_time% (shake_gap << 2));
			shake_cur_gap = cons.ABS(shake_cur_gap);
			shake_cur_gap -= shake_gap;

			shake_x = shake_inc_x * shake_cur_gap;
			shake_y = shake_inc_y * shake_cur_gap;

			shake_time--;
			if(shake_time == 0)
			{
				shake_y = shake_x = 0;
			}
			else if(shake_time < 5)
			{
				// damp the last few frames
				shake_x /= (5 - shake_time);
				shake_y /= (5 - shake_time);
			}
		}

		if(scale_shake_delay > 0) scale_shake_delay--;
		// The delay is checked after its decrement, so a delay of 0 starts easing on the same
		// call. Each axis moves 5 per frame toward 100 and is clamped there; e.g. 120 returns in 4
		// frames.
		if(scale_shake_delay == 0)
		{
			if(scale_shake_x != 100)
			{
				if(scale_shake_x < 100)
				{
					scale_shake_x += 5;
					if(scale_shake_x > 100) scale_shake_x=100;
				}
				else
				{
					scale_shake_x -= 5;
					if(scale_shake_x < 100) scale_shake_x=100;
				}
			}
			if(scale_shake_y != 100)
			{
				if(scale_shake_y < 100)
				{
					scale_shake_y += 5;
					if(scale_shake_y > 100) scale_shake_y=100;
				}
				else
				{
					scale_shake_y -= 5;
					if(scale_shake_y < 100) scale_shake_y=100;
				}
			}
		}

		if(clothInstantTick>0)
		{
			clothInstantTick--;
			if(clothInstantTick == 0)
			{
				// A time of 0 in ChangeCharClothInstant leaves clothInstantTick at 0, so nothing
				// reverts; only positive times come back to baseCloth here.
				ChangeCharClothInstant(type, baseCloth, 0);
			}
		}

		if(motionInstantTick>0)
		{
			motionInstantTick--;
			if(motionInstantTick == 0)
			{
				ChangeCharMotionInstant(type, baseMotion, 0);
			}
		}

		if(stateTick>0)
		{
			stateTick--;
			if(stateTick == 0)
			{
				// State 0 is CHAR_STATE_NORMAL with all parameters cleared; the offsets set below
				// are not reset by it.
				ChangeCharState(0, 0, 0, 0, 0, 0);
			}
		}

		if(state == CHAR_STATE_SHAKE_HORZ)
		{
			if(stateParam!=0)
			{
				offsetX = stateParam;
				// Each frame the offset takes the param, then the param halves and flips sign: 16,
				// -8, 4, -2, 1, then -(1/2) is 0 and updates stop. offsetX keeps the last value
				// written.
				stateParam = -(stateParam / 2);
			}
		}
		else if(state == CHAR_STATE_SHAKE_VIRT)
		{
			if(stateParam!=0)
			{
				offsetY = stateParam;
				stateParam = -(stateParam / 2);
			}
		}

		// faceTick may be negative and then counts up to 0; either way the face returns to
		// baseFace when it reaches 0.
		if(faceTick != 0)
		{
			if(faceTick > 0)	faceTick--;
			else				faceTick++;
			if(faceTick == 0)
			{
				ChangeCharFace(type, baseFace, 0, false, false);
			}

		}

		if(mentTick > 0)
		{
			mentTick--;
			if(mentTick == 0)
			{
				// Clearing the text also makes CheckDoMent and both draw methods stop.
				mentStr="";
			}
		}

		if(bigState == 0) {

			if (def.character[type] != null && def.character[type].charData != null) {
				def.character[type].charData.tick++;
			}

		} else {

			if (def.characterBig[type] != null && def.characterBig[type].charData != null) {
				def.characterBig[type].charData.tick++;
			}

		}

	}

	/**
	 * Resets moveTick and moveStep, so a new pattern always starts at step 0; ChangeMovePattern is
	 * the variant that keeps the parameters.
	 */
	public void SetMovePattern(int pattern, int state, int tick, int p3, int p4, int p5)
	{
		movePattern = pattern;
		moveParam = state;
		moveParam2 = tick;
		moveParam3 = p3;
		moveParam4 = p4;
		moveParam5 = p5;

		moveTick = 0;
		moveStep = 0;
	}

	public void ChangeMovePattern(int pattern, int step, int tick)
	{
		movePattern = pattern;
		moveStep = step;
		moveTick = tick;
	}

	public void SetShake(int inc_x, int inc_y, int gap, int time)
	{
		shake_inc_x = inc_x;
		shake_inc_y = inc_y;
		shake_time = time;
		// The absolute value keeps the triangle wave in CharControl running from -gap to +gap
		// whatever sign is passed.
		shake_gap = cons.ABS(gap);
		shake_cur_gap = 0;

		shake_y = shake_x = 0;
	}

	public void SetScaleShake(int scale_sx, int scale_sy) {
		SetScaleShake(scale_sx, scale_sy, 0);
	}

	public void SetScaleShake(int scale_sx, int scale_sy, int delay) {
		scale_shake_x = scale_sx;
		scale_shake_y = scale_sy;
		scale_shake_delay = delay;

	}

	/**
	 * The bet argument is not used; the reaction is always face 1 for 20 ticks, with the bounce
	 * from ChangeCharFace.
	 */
	public void SetActionByScore(int type, int bet)
	{

		ChangeCharFace(type, 1, 20, true, true);
	}

	public void ChangeCharState(int p1, int p2, int p3, int p4, int p5, int p6)
	{
		// Out-of-range states are ignored entirely, leaving the current state and its timer
		// untouched.
		if(p1 < 0 || p1 >= CHAR_STATE_MAXNUM)	return;

		state = p1;
		stateTick = p2;
		stateParam = p3;
		stateParam2 = p4;
		stateParam3 = p5;
		stateParam4 = p6;

	}

	public void ChangeCharFace(int type, int face, int faceTime, boolean isAction, boolean isState)
	{
		this.face = face;
		faceTick = faceTime;


		def.ChangeFace(type, face, bigState);

		// For any face but 0, starts a BETWEEN move 20 units down from the current point with a
		// one-tick hold and return to base. moveParam is 0 there, so no state follows; the 40 in
		// moveParam2 is then unused.
		if(isState) {
			if(this.face != 0){
				SetMovePattern(
						CharacterControl.MOVE_PATTERN_BETWEEN,
						0, 40, charX,charY+20, 1);
			}
		}

	}

	public void ChangeBaseFace(int face)
	{
		baseFace = face;
	}

	public void ChangeBaseCloth(int cloth)
	{
		baseCloth = cloth;
	}

	public void ChangeBaseMotion(int motion)
	{
		baseMotion = motion; 
	}

	public void ChangeCharClothInstant(int type, int cloth, int time)
	{
		if(bigState == 0)
		{
			// A missing entry returns before clothInstantTick is written, so no revert timer
			// starts.
			if(def.character[type] == null || def.character[type].charData == null) return;
	
			// The cloth is only reapplied when it differs, but the timer is set either way.
			if(def.character[type].charData.curCloth != cloth)
			{
				def.character[type].ChangeCloth(cloth);
				clothInstant = cloth;
			}
		}
		else
		{
			if(def.characterBig[type] == null || def.characterBig[type].charData == null) return;

			if(def.characterBig[type].charData.curCloth != cloth)
			{
				def.characterBig[type].ChangeCloth(cloth);
				clothInstant = cloth;
			}
		}

		clothInstantTick = time;
	}


	public void ChangeCharMotionInstant(int type, int motion, int time)
	{

		if(bigState == 0)
		{
			if(def.character[type] == null || def.character[type].charData == null) return;

			// Same pattern as cloth: reapplied only on change; motionInstantTick is set only when
			// the entry exists.
			if(def.character[type].charData.curMotion != motion)
			{
				def.character[type].ChangeMotion(motion, type);
				motionInstant = motion;
			}
		}
		else
		{
			if(def.characterBig[type] == null || def.characterBig[type].charData == null) return;

			if(def.characterBig[type].charData.curMotion != motion)
			{
				def.characterBig[type].ChangeMotion(motion, type);
				motionInstant = motion;
			}
		}

		motionInstantTick = time;
	}

	public void ChangeCharXY(int x, int y)
	{
		charX = x;
		charY = y;
	}

	public void AddCharXY(int x, int y)
	{
		charX += x;
		charY += y;
	}

	public void AddDamage()
	{
		damageCnt++;

		// Voice 20 here and 21 in AddScreamDamage are the only difference between the two hits;
		// both raise damageCnt.
		GameMain.SetVoiceSound(charStyle, 20, 0, 0, 0);
	}
	public void AddScreamDamage()
	{
		damageCnt++;

		GameMain.SetVoiceSound(charStyle, 21, 0, 0, 0);
	}	

	/**
	 * Any early return leaves the current line and its timer running unchanged. A negative type
	 * passes the first check and reaches default, which keeps mentStr but restarts the timer at 90
	 * ticks.
	 */
	public void SetMent(int type, int subType, int paramScore, int paramAch, int paramState)
	{
		if(type>=MENT_TYPE_MAX) return;

		int cnt = 0;
		int index = 0;

		int mentTickMax_temp = 0;

		int i = charType;
		int j = charStyle;

		switch(type)
		{
		case 0:
			if((i < 1) || (i >= 110)) return; 

			mentStr = def.MENT_ENEMY_ENTER[i-1];
			if(paramScore == 1){
				mentTickMax_temp = 120;
			}else{
				mentTickMax_temp = 90;
			}

			break;
		case 1:
			if((j < 1) || (j >= 7)) return;

			if(paramScore==0)
			{
				if(paramAch==0) return;

				if(paramAch > 3)	cnt = 3;
				else				cnt = paramAch;

				// Example: style 2 with paramAch 5 (capped to 3) gives 11 + 2 + 6 = 19 plus
				// Rand(3), the last star group of that style's block.
				index = (j-1) *MENT_TYPE_CNT_FIELD_TOTAL + 
				MENT_TYPE_CNT_FIELD_CUR + (cnt-1) * MENT_TYPE_CNT_FIELD_STAR + ClbUtil.Rand(MENT_TYPE_CNT_FIELD_STAR);
			}	
			else if(paramScore == 1)
			{
				index = (j-1)*MENT_TYPE_CNT_FIELD_TOTAL + ClbUtil.Rand(MENT_TYPE_CNT_FIELD_CUR);
			}

			if(index >= def.MENT_FILED.length)
			{
				return;
			}

			mentStr = def.MENT_FILED[index];
			// Field lines last a random span bounded by 60 and 100 ticks.
			mentTickMax_temp = ClbUtil.Rand_2(30+30, 60+40);

			break;
		case 2:
			if(j < 0 || j >= 7)	return;

			// Unlike the other types, VS lines are indexed from style 0, five per style.
			index = j * MENT_TYPE_CNT_VS + ClbUtil.Rand(MENT_TYPE_CNT_VS);

			if(index >= def.MENT_VS.length) return;

			mentStr = def.MENT_VS[index];			
			mentTickMax_temp = 300;
			
			break;

		case 3:
			if(j < 1 || j >= 7)	return;

			if(subType == PLAY_MENT_STOP_USER)
			{
				// Offsets within a style's 15 lines fall into bands starting at 13 (2 lines), 10
				// (3), 5 (5) and 0 (5); 2+3+5+5 fills MENT_TYPE_CNT_STOP_USER_TOTAL.
				if(paramAch == 1)	cnt = 13 + ClbUtil.Rand(2);
				else
				{
					if(paramScore > 200) 		cnt = 10 + ClbUtil.Rand(3);
					else if(paramScore > 50) 	cnt = 5 + ClbUtil.Rand(5);
					else 						cnt = ClbUtil.Rand(5);
				}

				// The range check starts at style 1, since the table is read at j - 1. The shown
				// length check guards only the upper end.
				index = cnt + ((j-1) * MENT_TYPE_CNT_STOP_USER_TOTAL);

				if(index>=def.MENT_PLAYSTOP_USER.length) return;

				mentStr = def.MENT_PLAYSTOP_USER[index];
			}
			else
			{
				// Computer lines use four per style: two at offset 2 when paramAch is 1, otherwise
				// two at offset 0.
				if(paramAch == 1)	cnt = 2 + ClbUtil.Rand(2);
				else				cnt = ClbUtil.Rand(2);

				index = cnt + ((j-1) * MENT_TYPE_CNT_STOP_COM_TOTAL);

				if(index>=def.MENT_PLAYSTOP_COM.length) return;

				mentStr = def.MENT_PLAYSTOP_COM[index];
			}

			mentTickMax_temp = 180;
			break;
		default:
			mentTickMax_temp = 90;
			break;
		}



		 // mentTickMax is kept so the draw methods can tell the first frames after SetMent from
		 // the last ones.
		 mentTickMax = mentTickMax_temp;
		 mentTick = mentTickMax_temp;


		 mentType = (byte) type;
		 mentTypeSub = (byte) subType;
	}

	/**
	 * Only 3 and 2 act: 3 clears the line at once, 2 shortens what is left to 5 ticks so the
	 * fade-out still plays; other values do nothing.
	 */
	public void ChangeMentState(int menttick)
	{
		if(menttick == 3){
			mentTick = mentTickMax = 0;
			mentStr = "";
		} else if(menttick == 2) {
			if(mentTick > 5) {
				mentTick = 5;
			}

		}

	}

	public boolean CheckDoMent()
	{
		if(mentTick > 0 && mentStr.length() > 0) return true;
		else return false;
	}

	public void DrawMentDirect( int x, int y, int w, int kind, int ganghorz, int gangvirt, int horz, int virt, int level)
	{

		if(mentTick <= 0 || mentStr.length() < 1) return;
		if(w < 30) return;
		if(level < 0 || level >= 7) return;

		ClbTextData.SetFont(level);
		Applet.gPixelOp.kind = 0;

		// Line count is an estimate from total width over usable width. Example: width 250, w 110
		// becomes 100, so 3 lines; with a 20-pixel font, h is 70 and the frame 110 by 80.
		int strwid = ClbTextData.GetStringWidth(mentStr);
		w -= 10;
		int lnCnt = (strwid / w) + 1;



		int hstemp = lnCnt * cons.SYSFONT_SIZE_HEIGHT[level];

		int h = (20 + hstemp)-10;

		// MoveAnchor leaves its result in cons.wrapInt_x/y; adding half the frame size gives the
		// point passed to the frame and text draws with anchors 1,1.
		Graph.MoveAnchor(x, y, w+10, h+10, horz, virt);
		x = cons.wrapInt_x;
		y = cons.wrapInt_y;

		x += (w+10)/2;
		y += (h+10)/2;

		// fade in/out, sliding in from the tail side while appearing
		int ofsX=0;
		int ofsY=0;
		// The last 4 ticks fade out in steps of 50; the first 4 after SetMent fade in the same way
		// while the bubble slides in, its offset shrinking from 10 by 2 per tick.
		if(mentTick < 5){
			PixelOp.set(Applet.gPixelOp, 1,mentTick*50,0xFF000000);
		}else if(mentTick > mentTickMax - 5){
			int tempRgb = (mentTickMax-mentTick)*50;
			PixelOp.set(Applet.gPixelOp, 1,tempRgb,0xFF000000);
			switch(kind){
			case 0:
				ofsY = -(10 - (mentTickMax-mentTick)*2);
				break;
			case 2:
				ofsY = (10 - (mentTickMax-mentTick)*2);
				break;
			case 3:
				ofsX = (10 - (mentTickMax-mentTick)*2);
				break;
			case 1:
				ofsX = -(10 - (mentTickMax-mentTick)*2);
				break;
			}
		}

		Applet.DrawMentFrame(x+ofsX,y+ofsY,w+10,h+10,1,1,kind,ganghorz,gangvirt,Applet.gPixelOp);
		// Text is skipped on the two outermost frames at each end, so only the frame shows while
		// nearly transparent.
		if(mentTick > 2 && mentTick < mentTickMax - 2)
			ClbTextData.DrawDirectWraping( mentStr, x-2 + ofsX, y-2 + ofsY, w, h+10, cons.SYSFONT_SIZE_HEIGHT[level], 1, 1, 0xFF000000, level, 4 );


		// Font 3 is restored after drawing; the early returns above exit before the font is
		// changed.
		ClbTextData.SetFont(3);
	}

	/**
	 * Same fade as DrawMentDirect without the slide. The frame fits the text: one line sized to
	 * the text when it is narrower than w-10, otherwise full width w wrapped to the counted lines.
	 */
	public void DrawMentDirectFitFrame( int x, int y, int w, int kind, int ganghorz, int gangvirt, int horz, int virt, int level)
	{

		if(mentTick <= 0 || mentStr.length() < 1) return;
		if(w < 30) return;
		if(level < 0 || level >= 7) return;

		ClbTextData.SetFont(level);
		Applet.gPixelOp.kind = 0;

		if(mentTick < 5){
			PixelOp.set(Applet.gPixelOp, 1,mentTick*50,0xFF000000);
		}else if(mentTick > mentTickMax - 5){
			int tempRgb = (mentTickMax-mentTick)*50;
			PixelOp.set(Applet.gPixelOp, 1,tempRgb,0xFF000000);
		}

		int strwid = ClbTextData.GetStringWidth(mentStr);

		// Single-line case: 10 pixels of padding on each side and above and below.
		if(strwid < w-10){

			Graph.MoveAnchor(x, y, strwid + 20, cons.SYSFONT_SIZE_HEIGHT[level]+20, horz, virt);
			x = cons.wrapInt_x;
			y = cons.wrapInt_y;

			x += (strwid + 20)/2;
			y += (cons.SYSFONT_SIZE_HEIGHT[level]+20)/2;


			Applet.DrawMentFrame(x,y,strwid + 20,cons.SYSFONT_SIZE_HEIGHT[level]+20,1,1,kind,ganghorz,gangvirt,Applet.gPixelOp);

			Graph.SetColor(0xFF000000);


			Graph.DRAWSTRING(x-2, y-2, 1, 1, mentStr);

		}else{


			// Uses the wrapping routine's own line count, not the width estimate in
			// DrawMentDirect, so the frame height matches the wrapped text.
			int lnCnt = ClbTextData.GetStringLineCnt(mentStr, w-10);
			int hstemp = lnCnt * cons.SYSFONT_SIZE_HEIGHT[level];
			int h = (8 + hstemp);


			Graph.MoveAnchor(x, y, w, h+8, horz, virt);
			x = cons.wrapInt_x;
			y = cons.wrapInt_y;

			x += w/2;
			y += (h+8)/2;

			Applet.DrawMentFrame(x,y,w,h+8,1,1,kind,ganghorz,gangvirt,Applet.gPixelOp);

			ClbTextData.DrawDirectWraping( mentStr, x-2, y-2, w-10, h+8, cons.SYSFONT_SIZE_HEIGHT[level], 1, 1, 0xFF000000, level, 4 );

		}
		// Level 3 is already the font restored here, so resetting is skipped for it.
		if(level!=3)
		{
			ClbTextData.SetFont(3);
		}
	}



}
