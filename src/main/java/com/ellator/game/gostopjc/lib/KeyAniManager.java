package com.ellator.game.gostopjc.lib;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager {
	static int b,r,g,temp;
	static int b_gap,r_gap,g_gap,link_data_count;
	static int gap,storeAttrValue,storeKeyStart;

	static PixelOp staticPixelOp = new PixelOp();
	static PixelOp staticPixelOp_2 = new PixelOp();
	static Deform_RSP staticDeform = new Deform_RSP();

	static stVector3[] screenVec3 = new stVector3[4];
	static stVector3[] calcVec3 = new stVector3[4];
	static stScreenVertex[] screenVert = new stScreenVertex[4];
	static stCoordinate[] coord4 = new stCoordinate[4];
	static byte[] link_data_attr_list = new byte[30];
	static int[] link_data_value_list  = new int[30];

    public static void initialize() {
		for( int i=0; i<4; i++ )
		{
			screenVec3[i] = new stVector3();
			calcVec3[i] = new stVector3();
			screenVert[i] = new stScreenVertex();
			coord4[i] = new stCoordinate();
		}
	}

	/**
	 * Keys must be sorted by ascending tick, because the scan walks back from the last key and
	 * takes the first key at or before _tick. Past the last key the last value holds. Before the
	 * first key the value runs from storeAttrValue at storeKeyStart, so those two statics must be
	 * set before the call.
	 */
	public static int interpolate_pos_x_tick(AniBase_Pos[] list, int total, int _tick) {

		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].x;
			}
			else if( list[i].tick<_tick )
			{
				if( i==total-1){ return list[i].x; }
				else
				{
					int step = cons.FIX(list[i+1].x-list[i].x)/(list[i+1].tick-list[i].tick);
					return list[i].x+cons.UNFIX((_tick-list[i].tick)*step);

				}
			}
			else if( i==0 )
			{
				// When the first key sits on storeKeyStart, there is no lead-in span, and the loop
				// ends with -100.
				if( list[i].tick!=KeyAniManager.storeKeyStart )
				{
					return KeyAniManager.storeAttrValue+cons.UNFIX((cons.FIX(list[i].x-storeAttrValue)/(list[i].tick-KeyAniManager.storeKeyStart)*(_tick-KeyAniManager.storeKeyStart)));
				}
			}
		}
		// -100 is the "no value" result shared by the lookup functions in this class.
		return -100;
	}

	public static int interpolate_pos_y_tick(AniBase_Pos[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].y;
			}
			else if( list[i].tick<_tick )
			{
				if( i==total-1){ return list[i].y; }
				else
				{
					// gap and temp are shared statics, so these lookups overwrite each other's
					// scratch values and are meant for one caller at a time.
					KeyAniManager.gap = cons.FIX(KeyAniManager.temp=list[i+1].y-list[i].y)/(list[i+1].tick-list[i].tick);
					return list[i].y+cons.UNFIX((_tick-list[i].tick)*KeyAniManager.gap);
					
				}
			}
			else if( i==0 )
			{
				if( list[i].tick!=KeyAniManager.storeKeyStart )
				{
					KeyAniManager.gap = cons.FIX(KeyAniManager.temp=list[i].y-storeAttrValue)/(list[i].tick-KeyAniManager.storeKeyStart);
					return storeAttrValue+cons.UNFIX((_tick-KeyAniManager.storeKeyStart)*KeyAniManager.gap);
				}
			}
		}

		return -100;

	}

	public static int interpolate_scalar_tick(AniBase_Scalar[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].value;
			}
			else if( list[i].tick<_tick )
			{
				if( i==total-1) { return list[i].value; }
				else
				{
					KeyAniManager.gap = cons.FIX(KeyAniManager.temp=list[i+1].value-list[i].value)/(list[i+1].tick-list[i].tick);
					return list[i].value+cons.UNFIX((_tick-list[i].tick)*KeyAniManager.gap);
				}
			}	
			else if( i==0 )
			{
				if( list[i].tick!=KeyAniManager.storeKeyStart )
				{
					KeyAniManager.gap = cons.FIX(KeyAniManager.temp=list[i].value-storeAttrValue)/(list[i].tick-KeyAniManager.storeKeyStart);
					return storeAttrValue+cons.UNFIX((_tick-KeyAniManager.storeKeyStart)*KeyAniManager.gap);
				}
			}
		}
		return -100;
	}

	/**
	 * Colors are blended per channel (bits 16-23, 8-15 and 0-7). Bits above 23 are dropped from
	 * the result.
	 */
	public static int interpolate_scalar_color_tick(AniBase_Scalar[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].value;
			}
			else if( list[i].tick<_tick )
			{
				if( i==total-1 ) { return list[i].value; }
				else
				{
					// temp is the fraction of the way from key i to key i+1, so each channel moves
					// by its own difference times that fraction.
					KeyAniManager.temp = cons.FIXDIV( _tick-list[i].tick, list[i+1].tick-list[i].tick );
					r = (((list[i+1].value>>16)&0xff)-((list[i].value>>16)&0xff));
					KeyAniManager.r_gap = (((list[i].value>>16)&0xff)+cons.UNFIX(r*KeyAniManager.temp));
					g = (((list[i+1].value>>8)&0xff)-((list[i].value>>8)&0xff));
					KeyAniManager.g_gap = (((list[i].value>>8)&0xff)+cons.UNFIX(g*KeyAniManager.temp));
					b = ((list[i+1].value&0xff)-(list[i].value&0xff));
					KeyAniManager.b_gap = ((list[i].value&0xff)+cons.UNFIX(b*KeyAniManager.temp));

					return (KeyAniManager.r_gap<<16)|(KeyAniManager.g_gap<<8)|(KeyAniManager.b_gap);
				}
			}
			else if( i==0 )
			{
				// This lead-in measures from tick 0 against the first key's tick rather than from
				// storeKeyStart.
				KeyAniManager.temp = cons.FIXDIV( _tick, list[i].tick );
				r = (((list[i].value>>16)&0xff)-((KeyAniManager.storeAttrValue>>16)&0xff));
				KeyAniManager.r_gap = (((KeyAniManager.storeAttrValue>>16)&0xff)+cons.UNFIX(r*KeyAniManager.temp));
				g = (((list[i].value>>8)&0xff)-((KeyAniManager.storeAttrValue>>8)&0xff));
				KeyAniManager.g_gap = (((KeyAniManager.storeAttrValue>>8)&0xff)+cons.UNFIX(g*KeyAniManager.temp));
				b = ((list[i].value&0xff)-(KeyAniManager.storeAttrValue&0xff));
				KeyAniManager.b_gap = ((KeyAniManager.storeAttrValue&0xff)+cons.UNFIX(b*KeyAniManager.temp));

				return (KeyAniManager.r_gap<<16)|(KeyAniManager.g_gap<<8)|(KeyAniManager.b_gap);
			}
		}
		// With no keys the result is 0, not -100.
		return 0x00000000;
	}



	/**
	 * Step lookup: it holds the latest key at or before _tick, and before the first key it gives
	 * storeAttrValue.
	 */
	public static int int_scalar_tick(AniBase_Scalar[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick<=_tick )
			{
				return list[i].value;
			}
			else if( i==0 )
			{
				return KeyAniManager.storeAttrValue;
			}
		}

		return -100;
	}

	/**
	 * The precision lookups only match an exact tick; any other tick gives -100.
	 */
	public static int int_scalar_precision_tick(AniBase_Scalar[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].value;
			}
		}
	
		return -100;
	}

	public static int int_pos_precision_x_tick(AniBase_Pos[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].x;
			}

		}
		return -100;
	}
	
	public static int int_pos_precision_y_tick(AniBase_Pos[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].y;
			}

		}
		return -100;
	}
	
	public static int int_sound_tick(AniBase_Pos[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				return list[i].x;
			}
		}
		return -100;
	}
	
	/**
	 * y selects the trigger type. A key with y 0 stays active from its tick onward. A key with y 1
	 * fires only on its exact tick. A key with any other y is passed over for an older key.
	 */
	public static int int_script_tick(AniBase_Pos[] list, int total, int _tick) {
		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick<=_tick )
			{
				if( list[i].y==0 )
				{
					return list[i].x;
				}
				else if( list[i].y==1 )
				{
					if( list[i].tick==_tick )
					{
						return list[i].x;
					}
					else
					{
						return -1;
					}
				}
			}
		}

		return -1;
	}

////////////////////////////////////////////////////////////////////////////////
//// 값추출 함수

	public static int getValue_AniList(AniList _aniList, int _getTick, int _toCheckAttr) {

		if( _aniList.list==null) { return -100; }

		int calcTick = _getTick;
		// listCount must be at least 1 here, and the last key must hold the largest tick.
		int endTick = _aniList.list[_aniList.listCount-1].tick;

		if(_getTick>endTick)
		{
			// endDelayTime shifts the loop start, so it also shifts the span used by modes 2, 3
			// and 4.
			int startTick = _aniList.list[0].tick + _aniList.endDelayTime;	// 딜레이 추가 

			// 1: 시작 tick 고정, 2: 역재생, 3: 반복, 4: 왕복 반복 (그 외에는 tick 그대로)
			switch(_aniList.endState)
			{
				case 1	:	calcTick = startTick; break;

				// Reverse play mirrors the overrun back from endTick. With endTick 10, tick 13
				// gives 10-(13-10-1) = 8; once the overrun passes twice the span, the value holds
				// at startTick.
				case 2	:	if( _getTick-startTick-1<=(endTick-startTick)*2)
				{
					calcTick = endTick-(_getTick-endTick-1);
				}
				else
				{
					calcTick = startTick;
				}break;

				// Loops over the span between startTick and endTick. With startTick 0 and endTick
				// 10, tick 15 gives 0 + (14 % 10) = 4.
				case 3	:	calcTick = startTick + ((_getTick-startTick-1)%(endTick-startTick));break;

				// Ping-pong loop. With span 10, tick 15 gives elapsed 14, an odd pass, so 10-4 =
				// 6; tick 25 gives elapsed 24, an even pass, so 0+4 = 4.
				case 4	:
				{
					int elapsed = _getTick-startTick-1;
					int span = endTick-startTick;
					int offset = elapsed%span;
					if( (elapsed/span)%2==1)
					{
						calcTick = endTick-offset;
					}
					else
					{
						calcTick = startTick + offset;
					}
				}break;
			}
		}

		// The attribute code decides how the list's elements are cast and blended, so each code
		// must match the element type stored in the list.
		switch (_toCheckAttr)
		{
			// x 좌표 계열
			case 0	:	// pos_x
			case 3	:	// scale_x
			case 21	:	// clip_x
			case 23	:	// clip_width
			case 30	:	// sx
			case 32	:	// ex
			case 34	:	// vertex 0 x
			case 36	:	// vertex 1 x
			case 38	:	// vertex 2 x
			case 40	:	// vertex 3 x
				return interpolate_pos_x_tick((AniBase_Pos[])_aniList.list, _aniList.listCount, calcTick);

			// y 좌표 계열
			case 1	:	// pos_y
			case 4	:	// scale_y
			case 22	:	// clip_y
			case 24	:	// clip_height
			case 31	:	// sy
			case 33	:	// ey
			case 35	:	// vertex 0 y
			case 37	:	// vertex 1 y
			case 39	:	// vertex 2 y
			case 41	:	// vertex 3 y
				return interpolate_pos_y_tick((AniBase_Pos[])_aniList.list, _aniList.listCount, calcTick);

			case 2	:	// pos_z
			case 6	:
			case 9	:	// pixelop_value
			case 13	:
			case 14	:
			case 15	:
			case 16	:
			case 26	:
			case 28	:
				return interpolate_scalar_tick((AniBase_Scalar[]) _aniList.list, _aniList.listCount, calcTick);

			case 5	:	// flip
			case 7	:	// visible
			case 8	:	// pixelop_kind
			case 11	:	// anchor_x
			case 12	:	// anchor_y
			case 17	:	// img_index
			case 18	:	// partImg_index
			case 19	:	// pal_index
			case 20	:
			case 25	:
			case 27	:
			case 42	:	// action_index
				return int_scalar_tick((AniBase_Scalar[])_aniList.list, _aniList.listCount, calcTick);

			case 10	:	// pixelop_color
			case 29	:
				return interpolate_scalar_color_tick((AniBase_Scalar[])_aniList.list, _aniList.listCount, calcTick);
		}
		return -100;
	}


	public static int getValue_precision(AniList _aniList, int _getTick, int _toCheckAttr) {

		return int_scalar_precision_tick((AniBase_Scalar[]) _aniList.list, _aniList.listCount, _getTick);

	}

	public static ScriptCode_Base getValue_ScriptCode(AniList _aniList, int _getTick ) {

		int rvalue = int_script_tick((AniBase_Pos[]) _aniList.list, _aniList.listCount, _getTick);
		// A negative result means no script is active at this tick.
		if( rvalue<0 ) { return null; }
	
		return ScriptObjListManage.getScriptCodeById(rvalue);

	}

	//========================================================================================================
	// 뒤집기에 따라 이동값을 반전해 적용...
	//========================================================================================================
	public static void FlipMoveApply(int pos_x, int pos_y, int move_x, int move_y, int flip) {
		switch(flip)
		{
		case 1				: move_x = -move_x;				break;
		case 6				: move_x = -move_x;	move_y = -move_y;	break;
		case 2				: move_y = -move_y;				break;
		}

		cons.wrapInt_x = (pos_x+move_x);
		cons.wrapInt_y = (pos_y+move_y);
	}

	// 단순 오브젝트(obj_kind 9 이상)는 key_start~key_end 구간에서만 사용된다. (시작과 끝이 같으면 항상 사용)
	public static int getCheckUseFrame(AniKeyObj_Base _baseObject, int _frame) {

		// Kinds below 9 are always in use. The cast below relies on every kind from 9 up being an
		// AniKeyObj_Simp.
		if( _baseObject.obj_kind<9 ) { return 1; }

		AniKeyObj_Simp simpObject = (AniKeyObj_Simp)_baseObject;

		if( simpObject.key_start==simpObject.key_end ) { return 1; }

		// key_end is exclusive, so frame key_end itself is already unused.
		if( _frame>=simpObject.key_start && _frame<simpObject.key_end ) { return 1; }

		return 0;
	}

	static public int getValue_BaseObject( AniKeyObj_Base _baseObject, int _toCheckAttr ) {

		// Position and anchor are read before the kind switch, so they apply to every object kind.
		switch(_toCheckAttr)
		{
			case 0		: return _baseObject.pos_x;
			case 1		: return _baseObject.pos_y;
			case 11		: return _baseObject.anchor_x;
			case 12		: return _baseObject.anchor_y;
		}


		// Each kind casts to its own class, so obj_kind must agree with the object's actual type.
		switch(_baseObject.obj_kind)
		{
			case 0	:	// wrap
			{

				AniKeyObj_Wrap_Base	wrapObject = (AniKeyObj_Wrap_Base)_baseObject;

				switch(_toCheckAttr)
				{
					case 5	: 
					{
						return wrapObject.flip;
					}
				}
			}
			break;

			case 1	:	// viewres
			{

				AniKeyObj_ViewRes_Base viewresObject = (AniKeyObj_ViewRes_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 2		: return viewresObject.pos_z;
					case 5		: return viewresObject.flip;
					case 42		: return viewresObject.action_index;
					case 17		: return viewresObject.img_index;
					case 18		: return viewresObject.partImg_index;
					case 19		: return viewresObject.pal_index;
				}

			}
			break;

			case 2	:	// viewres clip
			{

				AniKeyObj_ViewRes_Base_Clip clipObject = (AniKeyObj_ViewRes_Base_Clip)_baseObject;

				switch( _toCheckAttr )
				{
					case 2		: return clipObject.pos_z;
					case 5		: return clipObject.flip;
					case 42		: return clipObject.action_index;
					case 17		: return clipObject.img_index;
					case 18		: return clipObject.partImg_index;
					case 19		: return clipObject.pal_index;
					case 21		: return clipObject.clip_x;
					case 22		: return clipObject.clip_y;
					case 23		: return clipObject.clip_width;
					case 24		: return clipObject.clip_height;
				}

			}
			break;

			case 7	:	// container
			{

				AniKeyObj_Container_Base	containerObject = (AniKeyObj_Container_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 42		: return containerObject.action_index;
				}

			}
			break;

			case 3	:	// rect
			{

				AniKeyObj_Rect_Base	rectObject = (AniKeyObj_Rect_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 3		: return rectObject.scale_x;
					case 4		: return rectObject.scale_y;
					case 2		: return rectObject.pos_z;
					case 8		: return rectObject.pixelop_kind;
					case 9		: return rectObject.pixelop_value;
					case 10		: return rectObject.pixelop_color;
				}

			}
			break;

			case 4	:	// poly
			{

				AniKeyObj_Poly_Base	polyObject = (AniKeyObj_Poly_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 2		: return polyObject.pos_z;
					case 8		: return polyObject.pixelop_kind;
					case 9		: return polyObject.pixelop_value;
					case 10		: return polyObject.pixelop_color;

					// 꼭지점 4개의 x,y
					case 34 : case 35 : case 36 : case 37 :
					case 38 : case 39 : case 40 : case 41 :
						// Vertex slots interleave x and y. Code 37, for example, reads vertex[3],
						// which is vertex 1 y.
						return polyObject.vertex[_toCheckAttr-34];
				}
			}
			break;

			case 5	:	// line
			{

				AniKeyObj_Line_Base	lineObject = (AniKeyObj_Line_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 2		: return lineObject.pos_z;
					case 8		: return lineObject.pixelop_kind;
					case 9		: return lineObject.pixelop_value;
					case 10		: return lineObject.pixelop_color;
					case 30		: return lineObject.sx;
					case 31		: return lineObject.sy;
					case 32		: return lineObject.ex;
					case 33		: return lineObject.ey;

				}

			}
			break;

			case 6	:	// text
			{

				AniKeyObj_Text_Base	textObject = (AniKeyObj_Text_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 2		: return textObject.pos_z;
					case 8		: return textObject.pixelop_kind;
					case 9		: return textObject.pixelop_value;
					case 10		: return textObject.pixelop_color;
				}

			}
			break;

			case 8	:	// camera
			{
				AniKeyObj_Camera_Base	cameraObject = (AniKeyObj_Camera_Base)_baseObject;

				switch( _toCheckAttr )
				{
					case 2		: return cameraObject.pos_z;
					case 7		: return cameraObject.visible;
				}

			}
			break;
		}

	

		// Any attribute that the kind does not carry reads as 0.
		return 0;
	}


}
