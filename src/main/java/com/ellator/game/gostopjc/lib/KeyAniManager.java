/*
 * Evaluates key-frame animation data for every key object kind and paints each frame from it.
 * Attribute reads go through getValue_KeyValueAttr: getAniList_KeyValueAttr finds the key list
 * behind an attribute number and leaves the attribute's resting value and the object's start key
 * in static fields, and getValue_AniList then reads those fields for ticks before the first key.
 * The painters walk from a container into its wrap and from the wrap into its parts. At each step
 * they resolve position, scale, rotation, flip and pixel operation, add link values from
 * AniLinkApply, and project through the current camera. Results pass between methods through
 * shared static fields, so call order matters and only one painting pass may run at a time.
 */
package com.ellator.game.gostopjc.lib;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;

/**
 * Every member is static, and the static fields serve as scratch space and as out-parameters
 * between the methods. Two painting passes must never overlap, because each would overwrite the
 * other's link data, pixel operations and vertex buffers.
 */
public class KeyAniManager {
	/**
	 * Scratch values for the colour interpolator and the camera update. They are overwritten on
	 * each use and carry nothing from one call to the next.
	 */
	static int b,r,g,temp;
	/**
	 * r_gap, g_gap and b_gap hold the channels of the last interpolated colour. link_data_count is
	 * how many entries AniLinkApply last wrote into the two link lists, and every AniLinkApply
	 * call resets it to 0 before filling them.
	 */
	static int b_gap,r_gap,g_gap,link_data_count;
	/**
	 * gap holds the fixed-point per-tick slope of the latest interpolation. storeAttrValue and
	 * storeKeyStart are written by getAniList_KeyValueAttr and read by the interpolators for ticks
	 * before the first key, so they must be set for the same object just before getValue_AniList
	 * runs.
	 */
	static int gap,storeAttrValue,storeKeyStart;

	/**
	 * Shared pixel operations that each painter fills just before its draw call; the second one
	 * carries outline or gradient-end settings. A field a painter does not set keeps the value
	 * left by the previous object.
	 */
	static PixelOp staticPixelOp = new PixelOp();
	static PixelOp staticPixelOp_2 = new PixelOp();
	/**
	 * Shared shear, perspective and rotation parameters for deformed drawing. Its init() is called
	 * before every use, so values from the last object do not carry over.
	 */
	static Deform_RSP staticDeform = new Deform_RSP();

	/**
	 * Four-entry scratch buffers for 3D corners, screen vertices and texture coordinates. Their
	 * elements stay null until initialize() runs, so initialize() must come before any painter
	 * that rotates, deforms or draws polygons and lines. Four entries limit polygons to four
	 * vertices.
	 */
	static stVector3[] screenVec3 = new stVector3[4];
	static stVector3[] calcVec3 = new stVector3[4];
	static stScreenVertex[] screenVert = new stScreenVertex[4];
	static stCoordinate[] coord4 = new stCoordinate[4];
	/**
	 * Output of AniLinkApply: entry i pairs a link attribute code with its value. The capacity is
	 * 30 entries; a 31st write throws ArrayIndexOutOfBoundsException.
	 */
	static byte[] link_data_attr_list = new byte[30];
	static int[] link_data_value_list  = new int[30];

    /**
     * Allocates the elements of the four scratch arrays. Calling it again replaces them with fresh
     * objects, dropping any vertex data a painter left behind.
     */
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
	 * Returns the x of a position key list at _tick. Keys must be sorted by ascending tick. The
	 * loop starts at the last key and walks backwards, so the first key it meets at or before
	 * _tick is the nearest one. An exact tick returns that key's value, a tick past the final key
	 * holds the final value, and any other tick is interpolated linearly towards the next key.
	 * Before the first key the value runs from storeAttrValue at storeKeyStart. -100 means no
	 * value was found.
	 */
	public static int interpolate_pos_x_tick(AniBase_Pos[] list, int total, int _tick) {

		for( int i=total-1; i>=0; --i )
		{
			if( list[i].tick==_tick )
			{
				// An exact hit returns the stored value unchanged, with no fixed-point rounding.
				return list[i].x;
			}
			else if( list[i].tick<_tick )
			{
				// Past the final key the value holds. Looping and reversing are handled earlier,
				// by getValue_AniList remapping the tick.
				if( i==total-1){ return list[i].x; }
				else
				{
					// The slope is kept in cons fixed point so that fractional per-tick steps
					// survive the integer division. Example: keys (tick 10, x 0) and (tick 20, x
					// 50) at tick 14 give a step of FIX(50)/10, and the result is 0 plus UNFIX(4
					// times that), which is 20 up to fixed-point rounding.
					int step = cons.FIX(list[i+1].x-list[i].x)/(list[i+1].tick-list[i].tick);
					return list[i].x+cons.UNFIX((_tick-list[i].tick)*step);

				}
			}
			else if( i==0 )
			{
				// Reached only when even the first key lies after _tick. If the first key sits
				// exactly on storeKeyStart, the divisor would be zero, so that case skips to the
				// -100 return. Example: storeAttrValue 100 at storeKeyStart 0, a first key of x 0
				// at tick 10, and _tick 5 give 50.
				if( list[i].tick!=KeyAniManager.storeKeyStart )
				{
					return KeyAniManager.storeAttrValue+cons.UNFIX((cons.FIX(list[i].x-storeAttrValue)/(list[i].tick-KeyAniManager.storeKeyStart)*(_tick-KeyAniManager.storeKeyStart)));
				}
			}
		}
		// Sentinel for "no value": an empty list, or a first key on storeKeyStart. Callers pass it
		// on unchanged, so a real x of -100 cannot be told apart from it.
		return -100;
	}

	/**
	 * Same backward search, hold-after-last rule and storeAttrValue lead-in as the x variant, but
	 * reading y. The raw difference is left in temp and the fixed-point step in gap.
	 */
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
					// temp keeps the raw y difference and gap the per-tick step. Both are
					// overwritten by the next interpolation, so nothing should read them later.
					KeyAniManager.gap = cons.FIX(KeyAniManager.temp=list[i+1].y-list[i].y)/(list[i+1].tick-list[i].tick);
					return list[i].y+cons.UNFIX((_tick-list[i].tick)*KeyAniManager.gap);
					
				}
			}
			else if( i==0 )
			{
				if( list[i].tick!=KeyAniManager.storeKeyStart )
				{
					KeyAniManager.gap = cons.FIX(KeyAniManager.temp=list[i].y-storeAttrValue)/(list[i].tick-KeyAniManager.storeKeyStart);
					// Lead-in example: storeAttrValue 0 at storeKeyStart 0, a first key of y 40 at
					// tick 8, and _tick 4 give 20.
					return storeAttrValue+cons.UNFIX((_tick-KeyAniManager.storeKeyStart)*KeyAniManager.gap);
				}
			}
		}

		// -100 for an empty list, or when the first key shares its tick with storeKeyStart and
		// _tick lies before it.
		return -100;

	}

	/**
	 * Scalar counterpart of the position interpolators, used for blended values such as depth and
	 * pixel-op strength. It uses the same backward search, the same hold after the last key and
	 * the same storeAttrValue lead-in, and returns -100 for no value.
	 */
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
					// Example: keys (tick 0, value 10) and (tick 4, value 30) at tick 1 give 10
					// plus one quarter of 20, which is 15 up to rounding.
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
	 * Interpolates a 0xRRGGBB colour channel by channel, not as one integer, so one channel cannot
	 * carry into the next. Bits above the low 24 of each key are dropped, and the result has zero
	 * alpha; painters OR in full alpha before drawing. Returns 0 when no key applies.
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
					// temp is the fixed-point fraction of the way from key i to key i+1. Example:
					// keys 0x000000 at tick 0 and 0x0000FF at tick 10 at tick 5 give b = 255, and
					// b_gap is about 127, so the result is about 0x00007F.
					KeyAniManager.temp = cons.FIXDIV( _tick-list[i].tick, list[i+1].tick-list[i].tick );
					r = (((list[i+1].value>>16)&0xff)-((list[i].value>>16)&0xff));
					KeyAniManager.r_gap = (((list[i].value>>16)&0xff)+cons.UNFIX(r*KeyAniManager.temp));
					g = (((list[i+1].value>>8)&0xff)-((list[i].value>>8)&0xff));
					KeyAniManager.g_gap = (((list[i].value>>8)&0xff)+cons.UNFIX(g*KeyAniManager.temp));
					b = ((list[i+1].value&0xff)-(list[i].value&0xff));
					KeyAniManager.b_gap = ((list[i].value&0xff)+cons.UNFIX(b*KeyAniManager.temp));

					// The three channels are repacked as 0xRRGGBB with the alpha byte at 0.
					return (KeyAniManager.r_gap<<16)|(KeyAniManager.g_gap<<8)|(KeyAniManager.b_gap);
				}
			}
			else if( i==0 )
			{
				// Lead-in before the first key. The fraction is _tick over the first key's tick,
				// counted from tick 0 rather than from storeKeyStart, and the blend starts from
				// storeAttrValue's channels. Example: storeAttrValue 0x000000, a first key
				// 0xFF0000 at tick 10, and _tick 5 give roughly 0x7F0000.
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
		// No key found, which happens only for an empty list: the result is black with zero alpha.
		return 0x00000000;
	}



	/**
	 * Step lookup for attributes that must not blend, such as flip, visibility and indices. It
	 * returns the value of the latest key at or before _tick, storeAttrValue before the first key,
	 * and -100 only for an empty list. Example: keys (0, 3) and (10, 7) give 3 for ticks 0 to 9
	 * and 7 from tick 10 on.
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
				// Before the first key, the object's resting value from getAniList_KeyValueAttr
				// stands in.
				return KeyAniManager.storeAttrValue;
			}
		}

		return -100;
	}

	/**
	 * Returns a value only for a key placed exactly on _tick, otherwise -100. The
	 * standing-character painters use this to change settings only on ticks where a key sits,
	 * leaving them alone in between.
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

	/**
	 * Exact-tick lookup of x: a key must sit on _tick, and there is no interpolation or hold. -100
	 * otherwise.
	 */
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
	
	/**
	 * Exact-tick lookup of y with the same rules as the x variant; -100 when no key sits on _tick.
	 */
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
	
	/**
	 * Returns x of the key that sits exactly on _tick, or -100. Paint_OP_Wrap_Ani calls it with
	 * the wrap's sound list on every painted frame.
	 */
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
	 * Finds the script id for _tick in a script key list, where x is the id and y the mode.
	 * Walking backwards, the first key at or before _tick decides. Mode 0 keeps its id on every
	 * later tick. Mode 1 gives the id only on its own tick and -1 afterwards. Keys with any other
	 * y are passed over and the search continues to earlier keys. Example: key (tick 5, id 3, y 0)
	 * at _tick 9 gives 3; with y 1 it gives -1.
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

		// -1 means no script, and callers test for a negative value.
		return -1;
	}

////////////////////////////////////////////////////////////////////////////////
//// 값추출 함수

	public static int getValue_AniList(AniList _aniList, int _getTick, int _toCheckAttr) {

		// Reads one attribute of a key list at a tick. Ticks past the last key are first remapped
		// through the list's endState. A null list gives -100; a non-null list needs listCount of
		// at least 1, because the last key is read at index listCount-1. The attribute number
		// chooses the lookup: coordinate-like numbers interpolate x or y of position keys, some
		// scalars interpolate, index-like numbers step, and colours blend per channel. Unlisted
		// numbers give -100.
		if( _aniList.list==null) { return -100; }

		int calcTick = _getTick;
		// The last key marks the end of the list's own timeline; later ticks are remapped.
		int endTick = _aniList.list[_aniList.listCount-1].tick;

		if(_getTick>endTick)
		{
			// startTick is where the looping and resetting modes restart. Adding endDelayTime
			// moves that restart point later along the key timeline.
			int startTick = _aniList.list[0].tick + _aniList.endDelayTime;	// 딜레이 추가 

			// 1: 시작 tick 고정, 2: 역재생, 3: 반복, 4: 왕복 반복 (그 외에는 tick 그대로)
			switch(_aniList.endState)
			{
				// Mode 1: every tick after the end shows the value at startTick.
				case 1	:	calcTick = startTick; break;

				// Mode 2 plays backwards from the end and then stays at startTick. Example with
				// startTick 0 and endTick 10: tick 13 maps to 8, and tick 21 reaches 0. From tick
				// 22 on, tick minus startTick minus 1 exceeds twice the span, so the tick is
				// startTick.
				case 2	:	if( _getTick-startTick-1<=(endTick-startTick)*2)
				{
					calcTick = endTick-(_getTick-endTick-1);
				}
				else
				{
					calcTick = startTick;
				}break;

				// Mode 3 loops. Example with startTick 0 and endTick 10: tick 13 maps to 12 % 10 =
				// 2. endTick must differ from startTick, because % by zero throws
				// ArithmeticException.
				case 3	:	calcTick = startTick + ((_getTick-startTick-1)%(endTick-startTick));break;

				// Mode 4 ping-pongs: even passes run forward from startTick and odd passes run
				// backward from endTick. With span 10, tick 15 gives elapsed 14 and pass 1, so 10
				// minus 4 = 6. Tick 25 gives pass 2, so 0 plus 4 = 4. The span must be non-zero,
				// as in mode 3.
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

		// The cast to AniBase_Pos[] or AniBase_Scalar[] assumes the list holds the key type that
		// matches the attribute; a mismatch throws ClassCastException. Any endState other than 1
		// to 4 leaves the tick as it is, so the lookups hold the last value.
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
				// X-type attributes read the x field of position keys. This lets one list animate
				// a pair, such as clip_x with clip_y or a vertex's x with its y.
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
				// Y-type attributes read the y field of the same position keys as their x
				// partners.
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
				// Smoothly blended scalars.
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
				// Attributes that change in steps and hold between keys, such as indices, flip and
				// visibility.
				return int_scalar_tick((AniBase_Scalar[])_aniList.list, _aniList.listCount, calcTick);

			case 10	:	// pixelop_color
			case 29	:
				// Colours blend per channel.
				return interpolate_scalar_color_tick((AniBase_Scalar[])_aniList.list, _aniList.listCount, calcTick);
		}
		return -100;
	}


	public static int getValue_precision(AniList _aniList, int _getTick, int _toCheckAttr) {

		// Returns the value of a key that sits exactly on _getTick, or -100. The list is read as
		// scalar keys whatever _toCheckAttr says.
		return int_scalar_precision_tick((AniBase_Scalar[]) _aniList.list, _aniList.listCount, _getTick);

	}

	public static ScriptCode_Base getValue_ScriptCode(AniList _aniList, int _getTick ) {

		// Turns the script key active at _getTick into its code object through
		// ScriptObjListManage. Returns null when int_script_tick reports no script.
		int rvalue = int_script_tick((AniBase_Pos[]) _aniList.list, _aniList.listCount, _getTick);
		if( rvalue<0 ) { return null; }
	
		return ScriptObjListManage.getScriptCodeById(rvalue);

	}

	//========================================================================================================
	// 뒤집기에 따라 이동값을 반전해 적용...
	//========================================================================================================
	public static void FlipMoveApply(int pos_x, int pos_y, int move_x, int move_y, int flip) {
		// Adds a child offset to a parent point after mirroring the offset for the flip: 1 negates
		// x, 2 negates y, 6 negates both, and any other value adds the offset unchanged. The
		// parameters are copies, so the result comes back only through cons.wrapInt_x and
		// cons.wrapInt_y, which callers must read at once. Example: point (100, 50), offset (10,
		// 5) and flip 1 give (90, 55).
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

		// Kinds below 9 return 1 without any frame check. Example for the other kinds: key_start
		// 10 and key_end 20 give 1 for frame 19 and 0 for frame 20, because the end is exclusive.
		if( _baseObject.obj_kind<9 ) { return 1; }

		// The cast assumes that objects of kind 9 and above are AniKeyObj_Simp instances.
		AniKeyObj_Simp simpObject = (AniKeyObj_Simp)_baseObject;

		if( simpObject.key_start==simpObject.key_end ) { return 1; }

		if( _frame>=simpObject.key_start && _frame<simpObject.key_end ) { return 1; }

		return 0;
	}

	static public int getValue_BaseObject( AniKeyObj_Base _baseObject, int _toCheckAttr ) {

		// Reads the fixed value of an attribute from a base key object (kinds 0 to 8), which has
		// no key lists. Position and anchor are common to all kinds and are answered first. The
		// rest depend on obj_kind, and each case casts to that kind's class. Attributes the kind
		// lacks, and kinds outside 0 to 8, return 0, which a caller cannot tell from a real 0.
		switch(_toCheckAttr)
		{
			case 0		: return _baseObject.pos_x;
			case 1		: return _baseObject.pos_y;
			case 11		: return _baseObject.anchor_x;
			case 12		: return _baseObject.anchor_y;
		}


		switch(_baseObject.obj_kind)
		{
			case 0	:	// wrap
			{

				// Beyond the common four, a wrap exposes only its flip.
				AniKeyObj_Wrap_Base	wrapObject = (AniKeyObj_Wrap_Base)_baseObject;

				switch(_toCheckAttr)
				{
					case 5	: 
					{
						return wrapObject.flip;
					}
				}
			}
			// An unmatched attribute breaks out of the switch and reaches the final return of 0.
			break;

			case 1	:	// viewres
			{

				AniKeyObj_ViewRes_Base viewresObject = (AniKeyObj_ViewRes_Base)_baseObject;

				switch( _toCheckAttr )
				{
					// The view-resource base kinds expose depth, flip and their indices. Kind 2
					// adds the four clip fields.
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
					// Rectangle scale_x and scale_y hold the rectangle's width and height, which
					// Paint_OP_Rect_Base draws at the parent scale.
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
						// The index maps 34 to vertex[0] (vertex 0 x), 36 to vertex[2] (vertex 1
						// x) and 41 to vertex[7] (vertex 3 y).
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
					// Line endpoints are relative to the object's position.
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
					// Base cameras can be hidden through their fixed visible field.
					case 7		: return cameraObject.visible;
				}

			}
			break;
		}

	

		// 0 covers both an unknown kind and an attribute the kind lacks.
		return 0;
	}



	/**
	 * Main attribute reader used by every painter. Base kinds below 9 read fixed fields through
	 * getValue_BaseObject. Other kinds first ask getAniList_KeyValueAttr for a key list and
	 * evaluate it at tick. That call also sets storeAttrValue and storeKeyStart for
	 * getValue_AniList, so the two calls must stay together and in this order. Only when there is
	 * no list is the fixed field returned. Kinds 9 to 21 are simple objects; 22 and above are full
	 * AniKeyObj objects.
	 */
	public static int getValue_KeyValueAttr(AniKeyObj_Base obj, int tick, int attr){

		// KeyValue 형식의 gen type들 기본 속성 값 얻기
		if( obj.obj_kind < 9 ) return getValue_BaseObject(obj, attr);

		// KeyValue AniList 리턴
		AniList aniList = getAniList_KeyValueAttr(obj, attr);	if( aniList != null ) return getValue_AniList(aniList, tick, attr);

		// Reached only when no key list exists for the attribute, so the object's fixed field
		// answers.
		if( obj.obj_kind < 22 ){

			// simple kinds: position and anchor are shared by all of them
			if( attr == 0 ) return obj.pos_x;
			else if( attr == 1 ) return obj.pos_y;
			else if( attr == 11 ) return obj.anchor_x;
			else if( attr == 12 ) return obj.anchor_y;

			// KeyValue type별 attr 값 얻기
			switch( obj.obj_kind ){

				// Each simple kind is cast to its own class, so obj_kind must match the object's
				// real class or the cast throws ClassCastException.
				case 9:
					if( attr == 5 ) return ((AniKeyObj_Wrap_Simp)obj).flip;
					break;
				case 10:
					if( attr == 5 ) return ((AniKeyObj_Wrap_Simp_Ex)obj).flip;
					break;

				case 11:

					// gen type별 attr 값 얻기
					AniKeyObj_ViewRes_Simp vr = (AniKeyObj_ViewRes_Simp)obj;
					// Simple view-resource kinds 11 to 14 also expose alpha and a pixel op, held
					// in fields named pixel_kind, pixel_value and pixel_color.
					if( attr == 2 ) return vr.pos_z;
					else if( attr == 42 ) return vr.action_index;
					else if( attr == 17 ) return vr.img_index;
					else if( attr == 18 ) return vr.partImg_index;
					else if( attr == 19 ) return vr.pal_index;
					else if( attr == 20 ) return vr.alpha_index;
					else if( attr == 5 ) return vr.flip;
					else if( attr == 8 ) return vr.pixel_kind;
					else if( attr == 9 ) return vr.pixel_value;
					else if( attr == 10 ) return vr.pixel_color;
					break;

				// Kind 12 adds the four clip fields to the kind 11 set.
				case 12:
					AniKeyObj_ViewRes_Simp_Clip vrc = (AniKeyObj_ViewRes_Simp_Clip)obj;
					if( attr == 2 ) return vrc.pos_z;
					else if( attr == 42 ) return vrc.action_index;
					else if( attr == 17 ) return vrc.img_index;
					else if( attr == 18 ) return vrc.partImg_index;
					else if( attr == 19 ) return vrc.pal_index;
					else if( attr == 20 ) return vrc.alpha_index;
					else if( attr == 5 ) return vrc.flip;
					else if( attr == 8 ) return vrc.pixel_kind;
					else if( attr == 9 ) return vrc.pixel_value;
					else if( attr == 10 ) return vrc.pixel_color;
					else if( attr == 21 ) return vrc.clip_x;
					else if( attr == 22 ) return vrc.clip_y;
					else if( attr == 23 ) return vrc.clip_width;
					else if( attr == 24 ) return vrc.clip_height;
					break;

				case 13:
					AniKeyObj_ViewRes_Simp_Ex vrex = (AniKeyObj_ViewRes_Simp_Ex)obj;
					if( attr == 2 ) return vrex.pos_z;
					else if( attr == 42 ) return vrex.action_index;
					else if( attr == 17 ) return vrex.img_index;
					else if( attr == 18 ) return vrex.partImg_index;
					else if( attr == 19 ) return vrex.pal_index;
					else if( attr == 20 ) return vrex.alpha_index;
					else if( attr == 5 ) return vrex.flip;
					else if( attr == 8 ) return vrex.pixel_kind;
					else if( attr == 9 ) return vrex.pixel_value;
					else if( attr == 10 ) return vrex.pixel_color;
					break;

				// Kind 14 combines the extended fields with the clip fields.
				case 14:
					AniKeyObj_ViewRes_Simp_Ex_Clip vrexc = (AniKeyObj_ViewRes_Simp_Ex_Clip)obj;
					if( attr == 2 ) return vrexc.pos_z;
					else if( attr == 42 ) return vrexc.action_index;
					else if( attr == 17 ) return vrexc.img_index;
					else if( attr == 18 ) return vrexc.partImg_index;
					else if( attr == 19 ) return vrexc.pal_index;
					else if( attr == 20 ) return vrexc.alpha_index;
					else if( attr == 5 ) return vrexc.flip;
					else if( attr == 8 ) return vrexc.pixel_kind;
					else if( attr == 9 ) return vrexc.pixel_value;
					else if( attr == 10 ) return vrexc.pixel_color;
					else if( attr == 21 ) return vrexc.clip_x;
					else if( attr == 22 ) return vrexc.clip_y;
					else if( attr == 23 ) return vrexc.clip_width;
					else if( attr == 24 ) return vrexc.clip_height;
					break;

				// Simple rectangle size lives in scale_x and scale_y, as in the base rectangle.
				case 15:
					AniKeyObj_Rect_Simp rect = (AniKeyObj_Rect_Simp)obj;
					if( attr == 2 ) return rect.pos_z;
					else if( attr == 3 ) return rect.scale_x;
					else if( attr == 4 ) return rect.scale_y;
					else if( attr == 8 ) return rect.pixelop_kind;
					else if( attr == 9 ) return rect.pixelop_value;
					else if( attr == 10 ) return rect.pixelop_color;
					break;
				case 17:
					AniKeyObj_Line_Simp line = (AniKeyObj_Line_Simp)obj;
					if( attr == 2 ) return line.pos_z;
					else if( attr == 30 ) return line.sx;
					else if( attr == 31 ) return line.sy;
					else if( attr == 32 ) return line.ex;
					else if( attr == 33 ) return line.ey;
					else if( attr == 8 ) return line.pixelop_kind;
					else if( attr == 9 ) return line.pixelop_value;
					else if( attr == 10 ) return line.pixelop_color;
					break;
				case 16:
					// Attributes 34 to 41 map to vertex[attr - 34], in x, y order.
					AniKeyObj_Poly_Simp poly = (AniKeyObj_Poly_Simp)obj;
					if( attr == 2 ) return poly.pos_z;
					else if( attr >= 34 && attr <= 41 ) return poly.vertex[ attr - 34 ];
					else if( attr == 8 ) return poly.pixelop_kind;
					else if( attr == 9 ) return poly.pixelop_value;
					else if( attr == 10 ) return poly.pixelop_color;
					break;
				case 18:
					AniKeyObj_Text_Simp text = (AniKeyObj_Text_Simp)obj;
					// For text, attribute 42 reads the string index textIndex, not an action
					// index.
					if( attr == 2 ) return text.pos_z;
					else if( attr == 42 ) return text.textIndex;
					else if( attr == 8 ) return text.pixelop_kind;
					else if( attr == 9 ) return text.pixelop_value;
					else if( attr == 10 ) return text.pixelop_color;
					break;

				case 19:
					AniKeyObj_Container_Simp cont = (AniKeyObj_Container_Simp)obj;
					if( attr == 42 ) return cont.action_index;
					break;
				// Kind 20 adds a camera index, read by Paint_OP_Container_Ani as attribute 26.
				case 20:
					AniKeyObj_Container_Simp_Ex contex = (AniKeyObj_Container_Simp_Ex)obj;
					if( attr == 42 ) return contex.action_index;
					else if( attr == 26 ) return contex.camera_index;
					break;

				// Simple cameras keep their screen size in clip_width and clip_height.
				case 21:
					AniKeyObj_Camera_Simp cam = (AniKeyObj_Camera_Simp)obj;
					if( attr == 2 ) return cam.pos_z;
					else if( attr == 7 ) return cam.visible;
					else if( attr == 23 ) return cam.clip_width;
					else if( attr == 24 ) return cam.clip_height;
					break;
			}
		}
		else{

			// full kinds: attributes shared through AniKeyObj
			AniKeyObj full = (AniKeyObj)obj;
			// Shared attributes are answered before the per-kind switch, so no kind-specific field
			// can shadow these numbers.
			if( attr == 0 ) return full.pos_x;
			else if( attr == 1 ) return full.pos_y;
			else if( attr == 3 ) return full.scale_x;
			else if( attr == 4 ) return full.scale_y;
			else if( attr == 6 ) return full.rotate;
			else if( attr == 7 ) return full.visible;
			else if( attr == 8 ) return full.pixelop_kind;
			else if( attr == 9 ) return full.pixelop_value;
			else if( attr == 10 ) return full.pixelop_color;
			else if( attr == 11 ) return full.anchor_x;
			else if( attr == 12 ) return full.anchor_y;

			switch( obj.obj_kind ){

				// Full wraps expose only flip beyond the shared set.
				case 22:
					if( attr == 5 ) return ((AniKeyObj_Wrap)obj).flip;
					break;
				case 23:
					if( attr == 5 ) return ((AniKeyObj_Wrap_Ex)obj).flip;
					break;

				case 24:
					AniKeyObj_ViewRes vr = (AniKeyObj_ViewRes)obj;
					if( attr == 2 ) return vr.pos_z;
					else if( attr == 5 ) return vr.flip;
					else if( attr == 42 ) return vr.action_index;
					else if( attr == 17 ) return vr.img_index;
					else if( attr == 18 ) return vr.partImg_index;
					else if( attr == 19 ) return vr.pal_index;
					else if( attr == 20 ) return vr.alpha_index;
					break;

				case 25:
					AniKeyObj_ViewRes_Clip vrc = (AniKeyObj_ViewRes_Clip)obj;
					if( attr == 2 ) return vrc.pos_z;
					else if( attr == 5 ) return vrc.flip;
					else if( attr == 42 ) return vrc.action_index;
					else if( attr == 17 ) return vrc.img_index;
					else if( attr == 18 ) return vrc.partImg_index;
					else if( attr == 19 ) return vrc.pal_index;
					else if( attr == 20 ) return vrc.alpha_index;
					else if( attr == 21 ) return vrc.clip_x;
					else if( attr == 22 ) return vrc.clip_y;
					else if( attr == 23 ) return vrc.clip_width;
					else if( attr == 24 ) return vrc.clip_height;
					break;

				case 26:
					AniKeyObj_ViewRes_Ex vrex = (AniKeyObj_ViewRes_Ex)obj;
					if( attr == 2 ) return vrex.pos_z;
					else if( attr == 5 ) return vrex.flip;
					else if( attr == 42 ) return vrex.action_index;
					else if( attr == 13 ) return vrex.shear_x;
					else if( attr == 14 ) return vrex.shear_y;
					else if( attr == 15 ) return vrex.perspect_h;
					else if( attr == 16 ) return vrex.perspect_v;
					else if( attr == 17 ) return vrex.img_index;
					else if( attr == 18 ) return vrex.partImg_index;
					else if( attr == 19 ) return vrex.pal_index;
					else if( attr == 20 ) return vrex.alpha_index;
					break;

				case 27:
					AniKeyObj_ViewRes_Ex_Clip vrexc = (AniKeyObj_ViewRes_Ex_Clip)obj;
					if( attr == 2 ) return vrexc.pos_z;
					else if( attr == 5 ) return vrexc.flip;
					else if( attr == 42 ) return vrexc.action_index;
					else if( attr == 13 ) return vrexc.shear_x;
					else if( attr == 14 ) return vrexc.shear_y;
					else if( attr == 15 ) return vrexc.perspect_h;
					else if( attr == 16 ) return vrexc.perspect_v;
					else if( attr == 17 ) return vrexc.img_index;
					else if( attr == 18 ) return vrexc.partImg_index;
					else if( attr == 19 ) return vrexc.pal_index;
					else if( attr == 20 ) return vrexc.alpha_index;
					else if( attr == 21 ) return vrexc.clip_x;
					else if( attr == 22 ) return vrexc.clip_y;
					else if( attr == 23 ) return vrexc.clip_width;
					else if( attr == 24 ) return vrexc.clip_height;
					break;

				// Kinds 28 and 29 expose depth and cornerRound, which Paint_OP_Rect uses as line
				// width and corner radius, plus the second pixel op on attributes 27 to 29.
				case 28:
					AniKeyObj_Rect rect = (AniKeyObj_Rect)obj;
					if( attr == 2 ) return rect.pos_z;
					else if( attr == 25 ) return rect.depth;
					else if( attr == 26 ) return rect.cornerRound;
					else if( attr == 27 ) return rect.pixel2_kind;
					else if( attr == 28 ) return rect.pixel2_value;
					else if( attr == 29 ) return rect.pixel2_color;
					break;
				case 29:
					AniKeyObj_Rect_Ex rectex = (AniKeyObj_Rect_Ex)obj;
					if( attr == 2 ) return rectex.pos_z;
					else if( attr == 5 ) return rectex.flip;
					else if( attr == 13 ) return rectex.shear_x;
					else if( attr == 14 ) return rectex.shear_y;
					else if( attr == 15 ) return rectex.perspect_h;
					else if( attr == 16 ) return rectex.perspect_v;
					else if( attr == 25 ) return rectex.depth;
					else if( attr == 26 ) return rectex.cornerRound;
					else if( attr == 27 ) return rectex.pixel2_kind;
					else if( attr == 28 ) return rectex.pixel2_value;
					else if( attr == 29 ) return rectex.pixel2_color;
					break;
				case 30:
					AniKeyObj_Poly poly = (AniKeyObj_Poly)obj;
					if( attr == 2 ) return poly.pos_z;
					else if( attr == 27 ) return poly.pixel2_kind;
					else if( attr == 28 ) return poly.pixel2_value;
					else if( attr == 29 ) return poly.pixel2_color;
					else if( attr >= 34 && attr <= 41 ) return poly.vertex[ attr - 34 ];
					break;
				case 31:
					AniKeyObj_Poly_Ex polyex = (AniKeyObj_Poly_Ex)obj;
					if( attr == 2 ) return polyex.pos_z;
					else if( attr == 5 ) return polyex.flip;
					else if( attr == 13 ) return polyex.shear_x;
					else if( attr == 14 ) return polyex.shear_y;
					else if( attr == 15 ) return polyex.perspect_h;
					else if( attr == 16 ) return polyex.perspect_v;
					else if( attr == 27 ) return polyex.pixel2_kind;
					else if( attr == 28 ) return polyex.pixel2_value;
					else if( attr == 29 ) return polyex.pixel2_color;
					else if( attr >= 34 && attr <= 41 ) return polyex.vertex[ attr - 34 ];
					break;
				case 32:
					AniKeyObj_Line line = (AniKeyObj_Line)obj;
					if( attr == 2 ) return line.pos_z;
					else if( attr == 25 ) return line.depth;
					else if( attr == 30 ) return line.sx;
					else if( attr == 31 ) return line.sy;
					else if( attr == 32 ) return line.ex;
					else if( attr == 33 ) return line.ey;
					break;
				case 33:
					// Text kinds reuse attribute numbers. Here 19 and 20 mean font height and
					// style, and for kind 34 the numbers 30 and 31 mean word start and length.
					AniKeyObj_Text text = (AniKeyObj_Text)obj;
					if( attr == 2 ) return text.pos_z;
					else if( attr == 42 ) return text.textIndex;
					else if( attr == 19 ) return text.fontHeight;
					else if( attr == 20 ) return text.fontStyle;
					break;
				case 34:
					AniKeyObj_Text_Ex textex = (AniKeyObj_Text_Ex)obj;
					if( attr == 2 ) return textex.pos_z;
					else if( attr == 42 ) return textex.textIndex;
					else if( attr == 19 ) return textex.fontHeight;
					else if( attr == 20 ) return textex.fontStyle;
					else if( attr == 30 ) return textex.wordStart;
					else if( attr == 31 ) return textex.wordLen;
					break;

				case 35:
					AniKeyObj_Container cont = (AniKeyObj_Container)obj;
					if( attr == 42 ) return cont.action_index;
					break;
				case 36:
					AniKeyObj_Container_Ex contex = (AniKeyObj_Container_Ex)obj;
					if( attr == 26 ) return contex.camera_index;
					else if( attr == 42 ) return contex.action_index;
					break;

				// Full cameras expose depth and screen size; a size of 0 or less means the full
				// LCD in Update_OP_Camera_Ani.
				case 37:
					AniKeyObj_Camera cam = (AniKeyObj_Camera)obj;
					if( attr == 2 ) return cam.pos_z;
					else if( attr == 23 ) return cam.clip_width;
					else if( attr == 24 ) return cam.clip_height;
					break;
			}
		}

		// No match for either the kind or the attribute: 0.
		return 0;
	}

/**
 * Static helper that maps an attribute index of a key object to the key list animating it. Results
 * come back partly through the static fields below, so callers must read them right after each
 * call and concurrent use from several threads is not supported.
 */
// Looks up the key list that holds the given attribute of a key object.
// The current value of the attribute goes to storeAttrValue (-1 for sound, speech and script lists);
// returns null when the object kind has no such attribute.
// Object kinds below 22 are the simple objects; for them storeKeyStart is set as well.
public static AniList getAniList_KeyValueAttr(AniKeyObj_Base obj_ptr, int attrIndex){
	// An attribute pair can share one list: x-type numbers read the key's x and y-type numbers its
	// y when getValue_AniList evaluates it. storeAttrValue then holds the resting value of the
	// exact attribute asked for, so the lead-in before the first key starts from the right axis.
	if( obj_ptr.obj_kind<22 ){
		AniKeyObj_Simp simp = (AniKeyObj_Simp)obj_ptr;

		// Only simple objects record a start key here; for full objects storeKeyStart keeps the
		// value from the last simple object looked up.
		storeKeyStart = simp.key_start;
		switch( attrIndex ){
			case 0:
					// Position x and y both return list_pos; getValue_AniList separates them by
					// attribute number.
					storeAttrValue = simp.pos_x; return simp.list_pos;
			case 1:
					storeAttrValue = simp.pos_y; return simp.list_pos;

			default:
				switch( obj_ptr.obj_kind )
				{
				case 9:
					{
					AniKeyObj_Wrap_Simp tmp = (AniKeyObj_Wrap_Simp)obj_ptr;
					switch( attrIndex )
					{case 47: case 48:
						storeAttrValue = -1;
						// Sound lists have no resting value to blend from.
						return tmp.list_sound;
					}}
					break;
				case 10:
					{
					AniKeyObj_Wrap_Simp_Ex tmp = (AniKeyObj_Wrap_Simp_Ex)obj_ptr;
					switch( attrIndex )
					{case 45: case 46:
						storeAttrValue = -1;
						return tmp.list_script;
					case 47: case 48:
						storeAttrValue = -1;
						return tmp.list_sound;
					case 30: case 31:
						storeAttrValue = -1;
						return tmp.list_speech;
					}}
					break;
				case 11:
					{
					AniKeyObj_ViewRes_Simp tmp = (AniKeyObj_ViewRes_Simp)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						// Simple view-resource kinds 11 and 12 key only the pixel op. Their other
						// attributes fall back to fixed fields in getValue_KeyValueAttr.
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					}}
					break;
				case 12:
					{
					AniKeyObj_ViewRes_Simp_Clip tmp = (AniKeyObj_ViewRes_Simp_Clip)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					}}
					break;
				case 13:
					{
					AniKeyObj_ViewRes_Simp_Ex tmp = (AniKeyObj_ViewRes_Simp_Ex)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					case 17:
						storeAttrValue = tmp.img_index;
						// Kind 13 keys its indices, flip and action separately, each with its own
						// list.
						return tmp.list_imgIndex;
					case 18:
						storeAttrValue = tmp.partImg_index;
						return tmp.list_imgPartIndex;
					case 19:
						storeAttrValue = tmp.pal_index;
						return tmp.list_paletteIndex;
					case 20:
						storeAttrValue = tmp.alpha_index;
						return tmp.list_alphaIndex;
					case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_actionIndex;
					case 5:
						storeAttrValue = tmp.flip;
						return tmp.list_flip;
					}}
					break;
				case 14:
					{
					AniKeyObj_ViewRes_Simp_Ex_Clip tmp = (AniKeyObj_ViewRes_Simp_Ex_Clip)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					case 17:
						storeAttrValue = tmp.img_index;
						return tmp.list_imgIndex;
					case 18:
						storeAttrValue = tmp.partImg_index;
						return tmp.list_imgPartIndex;
					case 19:
						storeAttrValue = tmp.pal_index;
						return tmp.list_paletteIndex;
					case 20:
						storeAttrValue = tmp.alpha_index;
						return tmp.list_alphaIndex;
					case 21:
						storeAttrValue = tmp.clip_x;
						// Clip x and y share list_clip_xy, and width and height share
						// list_clip_wh.
						return tmp.list_clip_xy;
					case 22:
						storeAttrValue = tmp.clip_y;
						return tmp.list_clip_xy;
					case 23:
						storeAttrValue = tmp.clip_width;
						return tmp.list_clip_wh;
					case 24:
						storeAttrValue = tmp.clip_height;
						return tmp.list_clip_wh;
					case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_actionIndex;
					case 5:
						storeAttrValue = tmp.flip;
						return tmp.list_flip;
					}}
					break;
				case 15:
					{
					AniKeyObj_Rect_Simp tmp = (AniKeyObj_Rect_Simp)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixelop_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixelop_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixelop_color;
						return tmp.list_pixelOp_color;
					case 3:
						storeAttrValue = tmp.scale_x;
						// Rectangle width and height share list_scale.
						return tmp.list_scale;
					case 4:
						storeAttrValue = tmp.scale_y;
						return tmp.list_scale;
					}}
					break;
				case 16:
					{
					AniKeyObj_Poly_Simp tmp = (AniKeyObj_Poly_Simp)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixelop_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixelop_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixelop_color;
						return tmp.list_pixelOp_color;
					case 34: case 35: case 36: case 37:
					case 38: case 39: case 40: case 41:
						// two vertex coordinates share one key list
						int idx = attrIndex - 34;
						// Example: attribute 39 gives idx 5, so the resting value is vertex[5]
						// (vertex 2 y) and the list is list_vertex[2].
						storeAttrValue = tmp.vertex[idx];
						return tmp.list_vertex[idx>>1];
					}}
					break;
				case 17:
					{
					AniKeyObj_Line_Simp tmp = (AniKeyObj_Line_Simp)obj_ptr;
					switch( attrIndex )
					{case 30:
						storeAttrValue = tmp.sx;
						// Start point sx, sy lives in list_point_1 and end point ex, ey in
						// list_point_2.
						return tmp.list_point_1;
					case 31:
						storeAttrValue = tmp.sy;
						return tmp.list_point_1;
					case 32:
						storeAttrValue = tmp.ex;
						return tmp.list_point_2;
					case 33:
						storeAttrValue = tmp.ey;
						return tmp.list_point_2;
					}}
					break;
				case 18:
					{
					AniKeyObj_Text_Simp tmp = (AniKeyObj_Text_Simp)obj_ptr;
					switch( attrIndex )
					{case 42:
						storeAttrValue = tmp.textIndex;
						return tmp.list_textIndex;
					}}
					break;
				case 19:
					{
					AniKeyObj_Container_Simp tmp = (AniKeyObj_Container_Simp)obj_ptr;
					switch( attrIndex )
					{case 42:
						storeAttrValue = tmp.action_index;
						// Container action lists are named list_action, unlike the
						// list_actionIndex of view resources.
						return tmp.list_action;
					}}
					break;
				case 20:
					{
					AniKeyObj_Container_Simp_Ex tmp = (AniKeyObj_Container_Simp_Ex)obj_ptr;
					switch( attrIndex )
					{case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_action;
					case 26:
						storeAttrValue = tmp.camera_index;
						// The camera list drives the camera index that Paint_OP_Container_Ani
						// reads as attribute 26.
						return tmp.list_camera;
					case 45:
						storeAttrValue = -1;
						return tmp.list_script;
					}}
					break;
				case 21:
					{
					AniKeyObj_Camera_Simp tmp = (AniKeyObj_Camera_Simp)obj_ptr;
					switch( attrIndex )
					{case 2:
						storeAttrValue = tmp.pos_z;
						// Simple cameras key only depth here; their position uses list_pos through
						// the shared cases.
						return tmp.list_zPos;
					}}
					break;
				}}
	}else{
		// Full objects check the shared attributes before the per-kind switch, so these numbers
		// always map to the common lists.
		AniKeyObj full = (AniKeyObj)obj_ptr;
		
		switch( attrIndex ){
		case 0:
				{	storeAttrValue = full.pos_x;		return full.list_pos;}
		case 1:
				{	storeAttrValue = full.pos_y; 		return full.list_pos;}
		case 3:
				{	storeAttrValue = full.scale_x;		return full.list_scale;}
		case 4:
				{	storeAttrValue = full.scale_y;		return full.list_scale;}
		case 6:
			storeAttrValue = full.rotate;
			return full.list_rotate;
		case 7:
			storeAttrValue = full.visible;
			return full.list_visible;
		case 8:
			storeAttrValue = full.pixelop_kind;
			return full.list_pixelOp_kind;
		case 9:
			storeAttrValue = full.pixelop_value;
			return full.list_pixelOp_value;
		case 10:
			storeAttrValue = full.pixelop_color;
			return full.list_pixelOp_color;
		case 11:
			storeAttrValue = full.anchor_x;
			return full.list_anchor_x;
		case 12:
			storeAttrValue = full.anchor_y;
			return full.list_anchor_y;
			
		}
		
		
		switch( obj_ptr.obj_kind )
		{
		case 22:
			{
			AniKeyObj_Wrap tmp = (AniKeyObj_Wrap)obj_ptr;
			switch( attrIndex )
			{
			case 5:
				storeAttrValue = tmp.flip;
				// Full wraps key their flip. Paint_OP_Wrap_Ani reads it only when aniCalcBit bit 8
				// is set.
				return tmp.list_flip;

			case 47: case 48:
				storeAttrValue = -1;
				return tmp.list_sound;
			}}
			break;
		case 23:
			{
			AniKeyObj_Wrap_Ex tmp = (AniKeyObj_Wrap_Ex)obj_ptr;
			switch( attrIndex )
			{case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;

			case 45: case 46:
				storeAttrValue = -1;
				return tmp.list_script;
			case 47: case 48:
				storeAttrValue = -1;
				return tmp.list_sound;
			case 30: case 31:
				storeAttrValue = -1;
				return tmp.list_speech;
			}}
			break;
		case 24:
			{
			AniKeyObj_ViewRes tmp = (AniKeyObj_ViewRes)obj_ptr;
			switch( attrIndex )
			{case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 25:
			{
			AniKeyObj_ViewRes_Clip tmp = (AniKeyObj_ViewRes_Clip)obj_ptr;
			switch( attrIndex )
			{case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 26:
			{
			AniKeyObj_ViewRes_Ex tmp = (AniKeyObj_ViewRes_Ex)obj_ptr;
			switch( attrIndex ){
			case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;
			case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 13:
				storeAttrValue = tmp.shear_x;
				return tmp.list_shear_x;
			case 14:
				storeAttrValue = tmp.shear_y;
				return tmp.list_shear_y;
			case 15:
				storeAttrValue = tmp.perspect_h;
				return tmp.list_perspect_h;
			case 16:
				storeAttrValue = tmp.perspect_v;
				return tmp.list_perspect_v;
			case 17:
				storeAttrValue = tmp.img_index;
				return tmp.list_imgIndex;
			case 18:
				storeAttrValue = tmp.partImg_index;
				return tmp.list_imgPartIndex;
			case 19:
				storeAttrValue = tmp.pal_index;
				return tmp.list_paletteIndex;
			case 20:
				storeAttrValue = tmp.alpha_index;
				return tmp.list_alphaIndex;
			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 27:
			{
			AniKeyObj_ViewRes_Ex_Clip tmp = (AniKeyObj_ViewRes_Ex_Clip)obj_ptr;
			switch( attrIndex )
			{
			case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;
			case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 13:
				storeAttrValue = tmp.shear_x;
				return tmp.list_shear_x;
			case 14:
				storeAttrValue = tmp.shear_y;
				return tmp.list_shear_y;
			case 15:
				storeAttrValue = tmp.perspect_h;
				return tmp.list_perspect_h;
			case 16:
				storeAttrValue = tmp.perspect_v;
				return tmp.list_perspect_v;
			case 17:
				storeAttrValue = tmp.img_index;
				return tmp.list_imgIndex;
			case 18:
				storeAttrValue = tmp.partImg_index;
				return tmp.list_imgPartIndex;
			case 19:
				storeAttrValue = tmp.pal_index;
				return tmp.list_paletteIndex;
			case 20:
				storeAttrValue = tmp.alpha_index;
				return tmp.list_alphaIndex;

			case 21:
				storeAttrValue = tmp.clip_x;
				return tmp.list_clip_xy;
			case 22:
				storeAttrValue = tmp.clip_y;
				return tmp.list_clip_xy;
			case 23:
				storeAttrValue = tmp.clip_width;
				return tmp.list_clip_wh;
			case 24:
				storeAttrValue = tmp.clip_height;
				return tmp.list_clip_wh;
			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 28:
			{
			AniKeyObj_Rect tmp = (AniKeyObj_Rect)obj_ptr;
			switch( attrIndex )
			{
			case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;
				
			case 25:
				storeAttrValue = tmp.depth;
				// depth and cornerRound are the line width and corner radius read by Paint_OP_Rect
				// under aniCalcBit 0x1000 and 0x2000.
				return tmp.list_depth;
			case 26:
				storeAttrValue = tmp.cornerRound;
				return tmp.list_cRound;
			}}
				break;
			case 29:
				{
				AniKeyObj_Rect_Ex tmp = (AniKeyObj_Rect_Ex)obj_ptr;
				switch( attrIndex )
				{case 5:
					storeAttrValue = tmp.flip;
					return tmp.list_flip;
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 13:
					storeAttrValue = tmp.shear_x;
					return tmp.list_shear_x;
				case 14:
					storeAttrValue = tmp.shear_y;
					return tmp.list_shear_y;
				case 15:
					storeAttrValue = tmp.perspect_h;
					return tmp.list_perspect_h;
				case 16:
					storeAttrValue = tmp.perspect_v;
					return tmp.list_perspect_v;
				case 25:
					storeAttrValue = tmp.depth;
					return tmp.list_depth;
				case 26:
					storeAttrValue = tmp.cornerRound;
					return tmp.list_cRound;

				case 27:
					storeAttrValue = tmp.pixel2_kind;
					return tmp.list_pixel2_kind;
				case 28:
					storeAttrValue = tmp.pixel2_value;
					return tmp.list_pixel2_value;
				case 29:
					storeAttrValue = tmp.pixel2_color;
					return tmp.list_pixel2_color;
				}}
					break;
			case 30:
				{
				AniKeyObj_Poly tmp = (AniKeyObj_Poly)obj_ptr;
				switch( attrIndex )
				{
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 34: case 35: case 36: case 37:
				case 38: case 39: case 40: case 41:
					int idx = attrIndex - 34;
					storeAttrValue = tmp.vertex[idx];
					// Same vertex mapping as the simple polygon: attribute 34 + n uses
					// list_vertex[n >> 1].
					return tmp.list_vertex[idx>>1];
				}}
					break;
			case 31:
				{
				AniKeyObj_Poly_Ex tmp = (AniKeyObj_Poly_Ex)obj_ptr;
				switch( attrIndex )
				{case 5:
					storeAttrValue = tmp.flip;
					return tmp.list_flip;
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 13:
					storeAttrValue = tmp.shear_x;
					return tmp.list_shear_x;
				case 14:
					storeAttrValue = tmp.shear_y;
					return tmp.list_shear_y;
				case 15:
					storeAttrValue = tmp.perspect_h;
					return tmp.list_perspect_h;
				case 16:
					storeAttrValue = tmp.perspect_v;
					return tmp.list_perspect_v;
				case 27:
					storeAttrValue = tmp.pixel2_kind;
					return tmp.list_pixel2_kind;
				case 28:
					storeAttrValue = tmp.pixel2_value;
					return tmp.list_pixel2_value;
				case 29:
					storeAttrValue = tmp.pixel2_color;
					return tmp.list_pixel2_color;

				case 34: case 35: case 36: case 37:
				case 38: case 39: case 40: case 41:
						int idx = attrIndex - 34;
						storeAttrValue = tmp.vertex[idx];
						return tmp.list_vertex[idx>>1];
					}}
					break;
			case 32:
				{
				AniKeyObj_Line tmp = (AniKeyObj_Line)obj_ptr;
				switch( attrIndex )
				{case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 25:
					// Full lines also key a depth value.
					storeAttrValue = tmp.depth;
					return tmp.list_depth;
					
				case 30:
					storeAttrValue = tmp.sx;
					return tmp.list_point_1;
				case 31:
					storeAttrValue = tmp.sy;
					return tmp.list_point_1;
				case 32:
					storeAttrValue = tmp.ex;
					return tmp.list_point_2;
				case 33:
					storeAttrValue = tmp.ey;
					return tmp.list_point_2;
				}}
				break;
			case 33:
				{
				AniKeyObj_Text tmp = (AniKeyObj_Text)obj_ptr;
				switch( attrIndex )
				{case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;
				case 42:
					storeAttrValue = tmp.textIndex;
					return tmp.list_textIndex;
				}}
					break;
			case 34:
				{
				AniKeyObj_Text_Ex tmp = (AniKeyObj_Text_Ex)obj_ptr;
				switch( attrIndex )
				{case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;
				case 42:
					storeAttrValue = tmp.textIndex;
					return tmp.list_textIndex;
				case 19:
					storeAttrValue = tmp.fontHeight;
					return tmp.list_fontHeight;
				case 20:
					storeAttrValue = tmp.fontStyle;
					return tmp.list_fontStyle;
				case 30:
					storeAttrValue = tmp.wordStart;
					// wordStart and wordLen share list_wordRange as its x and y.
					return tmp.list_wordRange;
				case 31:
					storeAttrValue = tmp.wordLen;
					return tmp.list_wordRange;
				}}
					break;
			case 35:
				{
				AniKeyObj_Container tmp = (AniKeyObj_Container)obj_ptr;
				switch( attrIndex )
				{case 42:
					storeAttrValue = tmp.action_index;
					return tmp.list_action;
				}}
					break;
			case 36:
				{
				AniKeyObj_Container_Ex tmp = (AniKeyObj_Container_Ex)obj_ptr;
				switch( attrIndex )
				{case 42:
					storeAttrValue = tmp.action_index;
					return tmp.list_action;
				case 26:
					storeAttrValue = tmp.camera_index;
					// Full extended containers key their camera index.
					return tmp.list_camera;
				case 45:
					storeAttrValue = -1;
					return tmp.list_script;
				}}
					break;
			case 37:
				{
				AniKeyObj_Camera tmp = (AniKeyObj_Camera)obj_ptr;
				switch( attrIndex )
				{
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;
				case 23:
					storeAttrValue = tmp.clip_width;
					// Full cameras share list_clip_wh between screen width and height.
					return tmp.list_clip_wh;
				case 24:
					storeAttrValue = tmp.clip_height;
					return tmp.list_clip_wh;

				}}
					break;
		}
	}
	// null tells getValue_KeyValueAttr to use the fixed field. storeAttrValue keeps whatever it
	// held before.
	return null;
}

	/**
	 * Writes the fixed field for an attribute number, using the same numbering as
	 * getValue_KeyValueAttr. Values are narrowed to the field's type: byte fields keep the low 8
	 * bits as signed, so 200 becomes -56, and short fields keep the low 16 bits. Unknown attribute
	 * or kind numbers return without writing. Key lists are untouched, so an attribute that has a
	 * list keeps animating from it.
	 */
	public static void setValue_KeyValueAttr(AniKeyObj_Base src, int keyAttr_kind, int value) {
		// object kinds below 22 are the base and simple key objects, the rest are full AniKeyObj types
		if (src.obj_kind<22) {
			// Position and anchor are handled first; base kinds 0 to 8 and simple kinds 9 to 21
			// share this branch.
			switch (keyAttr_kind) {
			case 0 : src.pos_x=value; return;
			case 1 : src.pos_y=value; return;
			case 11 : src.anchor_x=(short)value; return;
			case 12 : src.anchor_y=(short)value; return;
			}

			switch (src.obj_kind) {
			case 0 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Base)src).flip=(byte)value; return;
				} 
				break;
			case 1 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Base)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Base)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Base)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes_Base)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Base)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Base)src).pal_index=(byte)value; return;
				} 
				break;
			case 2 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Base_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Base_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Base_Clip)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes_Base_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Base_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Base_Clip)src).pal_index=(byte)value; return;
				case 21 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_height=(short)value; return;
				} 
				break;
			case 3 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect_Base)src).pos_z=(value); return;
				case 3 : ((AniKeyObj_Rect_Base)src).scale_x=(short)value; return;
				case 4 : ((AniKeyObj_Rect_Base)src).scale_y=(short)value; return;
				case 8 : ((AniKeyObj_Rect_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Rect_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Rect_Base)src).pixelop_color=value; return;
				} 
				break;
			case 4 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly_Base)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Poly_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Poly_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Poly_Base)src).pixelop_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				// keyAttr_kind - 34 indexes the vertex array in x, y order: 34 writes vertex[0]
				// and 41 writes vertex[7].
				case 41 : ((AniKeyObj_Poly_Base)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 5 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Line_Base)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Line_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Line_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Line_Base)src).pixelop_color=value; return;
				case 30 : ((AniKeyObj_Line_Base)src).sx=(short)value; return;
				case 31 : ((AniKeyObj_Line_Base)src).sy=(short)value; return;
				case 32 : ((AniKeyObj_Line_Base)src).ex=(short)value; return;
				case 33 : ((AniKeyObj_Line_Base)src).ey=(short)value; return;
				} 
				break;
			case 6 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text_Base)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Text_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Text_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Text_Base)src).pixelop_color=value; return;
				} 
				break;
			case 7 : 
				switch (keyAttr_kind) {
				case 42 : ((AniKeyObj_Container_Base)src).action_index=(byte)value; return;
				} 
				break;
			case 8 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Camera_Base)src).pos_z=(value); return;
				case 7 : ((AniKeyObj_Camera_Base)src).visible=(byte)value; return;
				} 
				break;
			case 9 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Simp)src).flip=(byte)value; return;
				} 
				break;
			case 10 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Simp_Ex)src).flip=(byte)value; return;
				} 
				break;
			case 11 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp)src).pixel_value=(byte)value; return;	
				// Colour fields are int, so they are stored without narrowing.
				case 10 : ((AniKeyObj_ViewRes_Simp)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp)src).alpha_index=(byte)value; return;								
				} 
				break;
			case 12 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp_Clip)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp_Clip)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp_Clip)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp_Clip)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp_Clip)src).alpha_index=(byte)value; return;								
				case 21 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_height=(short)value; return;							
				} 
				break;
			case 13 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp_Ex)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp_Ex)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp_Ex)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp_Ex)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp_Ex)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp_Ex)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp_Ex)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp_Ex)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp_Ex)src).alpha_index=(byte)value; return;							
				} 
				break;
			case 14 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).alpha_index=(byte)value; return;								
				case 21 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_height=(short)value; return;					
				} 			
				break;
			case 15 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect_Simp)src).pos_z=(value); return;
				case 3 : ((AniKeyObj_Rect_Simp)src).scale_x=(short)value; return;
				case 4 : ((AniKeyObj_Rect_Simp)src).scale_y=(short)value; return;
				case 8 : ((AniKeyObj_Rect_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Rect_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Rect_Simp)src).pixelop_color=value; return;
				} 
				break;
			case 16 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly_Simp)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Poly_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Poly_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Poly_Simp)src).pixelop_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				case 41 : ((AniKeyObj_Poly_Simp)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 17 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Line_Simp)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Line_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Line_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Line_Simp)src).pixelop_color=value; return;
				case 30 : ((AniKeyObj_Line_Simp)src).sx=(short)value; return;
				case 31 : ((AniKeyObj_Line_Simp)src).sy=(short)value; return;
				case 32 : ((AniKeyObj_Line_Simp)src).ex=(short)value; return;
				case 33 : ((AniKeyObj_Line_Simp)src).ey=(short)value; return;
				} 
				break;
			case 18 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text_Simp)src).pos_z=(value); return;
				case 42 : ((AniKeyObj_Text_Simp)src).textIndex=(byte)value; return;
				case 8 : ((AniKeyObj_Text_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Text_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Text_Simp)src).pixelop_color=value; return;
				} 
				break;
			case 19 : 
				switch (keyAttr_kind) {
				case 42 : ((AniKeyObj_Container_Simp)src).action_index=(byte)value; return;
				} 
				break;
			case 20 : 
				switch (keyAttr_kind) {
				case 26 : ((AniKeyObj_Container_Simp_Ex)src).camera_index=(byte)value; return;
				case 42 : ((AniKeyObj_Container_Simp_Ex)src).action_index=(byte)value; return;
				} 
				break;
			case 21 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Camera_Simp)src).pos_z=(value); return;
				case 7 : ((AniKeyObj_Camera_Simp)src).visible=(byte)value; return;
				case 23 : ((AniKeyObj_Camera_Simp)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_Camera_Simp)src).clip_height=(short)value; return;
				} 
				break;
			}
		}
		else {
			// Full kinds: fields shared through AniKeyObj are written first.
			AniKeyObj obj = (AniKeyObj)src;
			switch (keyAttr_kind) {
			case 0 : obj.pos_x=value; return;
			case 1 : obj.pos_y=value; return;
			case 3 : obj.scale_x=(short)value; return;
			case 4 : obj.scale_y=(short)value; return;
			case 6 : obj.rotate=(short)value; return;
			case 7 : obj.visible=(byte)value; return;
			case 8 : obj.pixelop_kind=(byte)value; return;
			case 9 : obj.pixelop_value=(byte)value; return;
			case 10 : obj.pixelop_color=value; return;
			case 11 : obj.anchor_x=(short)value; return;
			case 12 : obj.anchor_y=(short)value; return;
			}

			switch (src.obj_kind) {
			case 21 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Camera)src).pos_z=(value); return;
				case 23 : ((AniKeyObj_Camera)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_Camera)src).clip_height=(short)value; return;
				} 
				break;
			case 22 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap)src).flip=(byte)value; return;
				} 
				break;
			case 23 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Ex)src).flip=(byte)value; return;
				} 
				break;
			case 24 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes)src).alpha_index=(byte)value; return;
				} 
				break;
			case 25 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Clip)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Clip)src).alpha_index=(byte)value; return;
				case 21 : ((AniKeyObj_ViewRes_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Clip)src).clip_height=(short)value; return;
				} 
				break;
			case 26 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Ex)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Ex)src).action_index=(byte)value; return;
				case 13 : ((AniKeyObj_ViewRes_Ex)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_ViewRes_Ex)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_ViewRes_Ex)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_ViewRes_Ex)src).perspect_v=(short)value; return;
				case 17 : ((AniKeyObj_ViewRes_Ex)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Ex)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Ex)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Ex)src).alpha_index=(byte)value; return;
				} 
				break;
			case 27 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Ex_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Ex_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Ex_Clip)src).action_index=(byte)value; return;
				case 13 : ((AniKeyObj_ViewRes_Ex_Clip)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_ViewRes_Ex_Clip)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_ViewRes_Ex_Clip)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_ViewRes_Ex_Clip)src).perspect_v=(short)value; return;
				case 17 : ((AniKeyObj_ViewRes_Ex_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Ex_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Ex_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Ex_Clip)src).alpha_index=(byte)value; return;
				case 21 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_height=(short)value; return;
				} 
				break;
			case 28 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect)src).pos_z=(value); return;
				// depth and cornerRound are stored as bytes, so widths above 127 come back
				// negative.
				case 25 : ((AniKeyObj_Rect)src).depth=(byte)value; return;
				case 26 : ((AniKeyObj_Rect)src).cornerRound=(byte)value; return;
				case 27 : ((AniKeyObj_Rect)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Rect)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Rect)src).pixel2_color=value; return;
				} 
				break;
			case 29 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_Rect_Ex)src).flip=(byte)value; return;
				case 13 : ((AniKeyObj_Rect_Ex)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_Rect_Ex)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_Rect_Ex)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_Rect_Ex)src).perspect_v=(short)value; return;
				case 25 : ((AniKeyObj_Rect_Ex)src).depth=(byte)value; return;
				case 26 : ((AniKeyObj_Rect_Ex)src).cornerRound=(byte)value; return;
				case 27 : ((AniKeyObj_Rect_Ex)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Rect_Ex)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Rect_Ex)src).pixel2_color=value; return;
				} 
				break;
			case 30 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly)src).pos_z=(value); return;
				case 27 : ((AniKeyObj_Poly)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Poly)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Poly)src).pixel2_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				case 41 : ((AniKeyObj_Poly)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 31 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_Poly_Ex)src).flip=(byte)value; return;
				case 13 : ((AniKeyObj_Poly_Ex)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_Poly_Ex)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_Poly_Ex)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_Poly_Ex)src).perspect_v=(short)value; return;
				case 27 : ((AniKeyObj_Poly_Ex)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Poly_Ex)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Poly_Ex)src).pixel2_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				case 41 : ((AniKeyObj_Poly_Ex)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 32 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Line)src).pos_z=(value); return;
				case 25 : ((AniKeyObj_Line)src).depth=(byte)value; return;
				case 30 : ((AniKeyObj_Line)src).sx=(short)value; return;
				case 31 : ((AniKeyObj_Line)src).sy=(short)value; return;
				case 32 : ((AniKeyObj_Line)src).ex=(short)value; return;
				case 33 : ((AniKeyObj_Line)src).ey=(short)value; return;
				} 
				break;
			case 33 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text)src).pos_z=(value); return;
				case 42 : ((AniKeyObj_Text)src).textIndex=(byte)value; return;
				case 19 : ((AniKeyObj_Text)src).fontHeight=(byte)value; return;
				case 20 : ((AniKeyObj_Text)src).fontStyle=(byte)value; return;
				} 
				break;
			case 34 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text_Ex)src).pos_z=(value); return;
				case 42 : ((AniKeyObj_Text_Ex)src).textIndex=(byte)value; return;
				case 19 : ((AniKeyObj_Text_Ex)src).fontHeight=(byte)value; return;
				case 20 : ((AniKeyObj_Text_Ex)src).fontStyle=(byte)value; return;
				// Word start and length are shorts.
				case 30 : ((AniKeyObj_Text_Ex)src).wordStart=(short)value; return;
				case 31 : ((AniKeyObj_Text_Ex)src).wordLen=(short)value; return;
				} 
				break;
			case 35 : 
				switch (keyAttr_kind) {
				case 42 : ((AniKeyObj_Container)src).action_index=(byte)value; return;
				} 
				break;
			case 36 : 
				switch (keyAttr_kind) {
				case 26 : ((AniKeyObj_Container_Ex)src).camera_index=(byte)value; return;
				case 42 : ((AniKeyObj_Container_Ex)src).action_index=(byte)value; return;
				} 
				break;
			}					
		}
	}

	public static void FreeViewResAll(myViewRes List[], int count)
	{
	    // Releases the first count resources through cons.SAFE_DELETE_VIEWRES. Each slot is
	    // cleared so the painters treat it as not loaded and recreate it on next use. Null slots
	    // are skipped; count must not exceed the array length.
	    for(int i = 0; i < count; i++)
	    { 	 
	        if( List[i] !=null) 
	        {
	            cons.SAFE_DELETE_VIEWRES(List[i]);
	            List[i] = null;
	        }
	    }
	}
	
	public static void ResetTickViewResInnerAniContainer(myViewRes res_mid[], int resCount) {
		// Marks every loaded container (res_kind 1) among the first resCount slots with tick -1.
		for(int i = 0; i < resCount; i++)
		    if( res_mid[i] !=null && res_mid[i].res_kind==1 )
		    	((AniContainer)res_mid[i]).tick = -1;
	}
	
	/**
	 * Collects the parts of a wrap of kind 0, 9, 10, 22 or 23 and resets the container that each
	 * view-resource part points at. Any other kind yields no parts, so nothing happens.
	 */
	public static void ResetTickWrapInnerAniContainer(AniKeyObj_Base wrapObj, myViewRes res_mid[]) {
		AniKeyObj_Base data_list[];
		int data_count = 0;
		
		switch( wrapObj.obj_kind ) {
		case 0:
		    data_count = ((AniKeyObj_Wrap_Base)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Base)wrapObj).partList;
		    break;
		    
		case 9:
		    data_count = ((AniKeyObj_Wrap_Simp)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Simp)wrapObj).partList;
		    break;
		    
		case 10:
		    data_count = ((AniKeyObj_Wrap_Simp_Ex)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Simp_Ex)wrapObj).partList;
		    break;
		    
		case 22:
		    data_count = ((AniKeyObj_Wrap)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap)wrapObj).partList;
		    break;
		    
		case 23:
		    data_count = ((AniKeyObj_Wrap_Ex)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Ex)wrapObj).partList;
		    break;
		    
		default:
			// data_count stays 0, so the loop never reads the null list.
			data_list = null;
			break;
		}	 			
		    		
		 for(int i=0; i<data_count; i++)
		 	switch(data_list[i].obj_kind) {			    	
		 	// These are the view-resource kinds (base 1 and 2, simple 11 to 14, full 24 to 27);
		 	// the per-object overload resolves their slots.
		 	case 1:
		 	case 2:
		 	case 11:
		 	case 12:
		 	case 13:
		 	case 14:
		 	case 24:
		 	case 25:
		 	case 26:
		 	case 27:
		 		ResetTickViewResInnerAniContainer(data_list[i], res_mid);
		 		break;
		 	}	
	}
	
	/**
	 * Resolves which resource slot a view-resource key object uses, then sets that slot's
	 * container tick to -1 if a container is loaded there. Simple and full kinds read attribute 17
	 * at tick 0, so a keyed image index gives its tick-0 value. Base kinds read the fixed
	 * img_index. Other kinds return at once.
	 */
	public static void ResetTickViewResInnerAniContainer(AniKeyObj_Base ani_obj, myViewRes res_mid[]) {
		int res_idx = 0;
	
		 switch(ani_obj.obj_kind) {
		 case 11:
		 case 12:
		 case 13:
		 case 14:
		 	res_idx =getValue_KeyValueAttr( (AniKeyObj_Simp)ani_obj, 0, 17);
		 	break;
		    
		 case 24:
		 case 25:
		 case 26:
		 case 27:
		 	res_idx = getValue_KeyValueAttr( (AniKeyObj)ani_obj, 0, 17);
		 	break;
		    		    
		 case 1:
		 	res_idx = ((AniKeyObj_ViewRes_Base)ani_obj).img_index;
		 	break;
		    
		 case 2:
		 	res_idx = ((AniKeyObj_ViewRes_Base_Clip)ani_obj).img_index;
		 	break;
		 default:
			 return;
		 }		
	    
		 // res_idx must be a valid index into res_mid.
		 if( res_mid[res_idx] !=null && res_mid[res_idx].res_kind==1 )
			 ((AniContainer)res_mid[res_idx]).tick = -1;
	}
	public static void paint_StandingChara(StandingChara sC,int key_tick,int posX, int posY,
			int posZ,int scaleX,int scaleY,int rotate, int flip,
			int pixel_kind,int pixel_value,long pixel_color)
	{
		// A null character draws nothing; otherwise the call forwards to the character's own
		// painter with every argument unchanged.
		if(sC==null)
	    	return;
		sC.Paint_StandCharacter(key_tick, posX, posY,posZ,
				scaleX, scaleY, rotate, flip, pixel_kind, pixel_value, pixel_color);
	}
	public static int Paint_OP_Container_Ani(AniContainer ani_con, int key_tick, int posX,
			int posY, int posZ, int scaleX, int scaleY,
			int rotate, int flip,PixelOp pixel_op) {
		// Unpacks a PixelOp into kind, value and colour. Without one, painting runs with kind 0,
		// which lets each object use its own pixel op, and colour 0.
		if(pixel_op!=null)
		return Paint_OP_Container_Ani(ani_con, key_tick, posX, posY, 
				posZ, scaleX, scaleY, rotate, flip, 
				pixel_op.kind, pixel_op.value,pixel_op.color);
		else
		return Paint_OP_Container_Ani(ani_con, key_tick, posX, posY, 
				posZ, scaleX, scaleY, rotate, flip, 
				0, 0, 0);
		}
	/**
	 * Paints one frame of an animation container. It chooses the wrap index, offset, scale,
	 * rotation and pixel op from the container's key object, adds link data, updates the camera
	 * and hands the chosen wrap to Paint_OP_Wrap_Ani. Returns 0 before key_start, 1 at or after a
	 * positive key_end, and otherwise the wrap painter's result. Kinds 20 and 36 then run their
	 * script.
	 */
	public static int Paint_OP_Container_Ani(AniContainer ani_con, int key_tick, int posX, int posY,
	        int posZ, int scaleX, int scaleY, int rotate, int flip,int pixel_kind,
	        int pixel_value,long pixel_color)
	{
	    AniKeyObj_Base ani_obj = ani_con.aniObj;
	    // Starts from the container's current wrap index. Kind 7 adds its action index to it; the
	    // other kinds replace it.
	    int wrap_idx_local = ani_con.curWrapIndex;
	    int paint_rtn          = 0;

	    ScriptInstance inst         = null;
	    ScriptInstance next_inst    = null;
	    AniList_Pos    container_dlg_pos = null;
	    // Published so that script code run later in this call can find the container being
	    // painted.
	    Applet.script.curEditAniContainer = ani_con;
	    int pos_x = 0;
	    int pos_y = 0;
	    switch(ani_obj.obj_kind) {
	    case 19: 
	        // Simple containers take their wrap index and position from keys through
	        // getValue_KeyValueAttr; scale, rotation and pixel op pass through unchanged.
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        wrap_idx_local = getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	        pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        container_dlg_pos = null;
	        break;

	    case 20: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        wrap_idx_local = getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	        pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        inst       = ((AniKeyObj_Container_Simp_Ex)ani_obj).scriptInst;
	        // Kind 20 also has a script list and instance, used after painting.
	        container_dlg_pos = ((AniKeyObj_Container_Simp_Ex)ani_obj).list_script;
	        break;

	    case 7: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        // Base containers offset the current wrap index by a fixed amount. Example:
	        // curWrapIndex 2 and action_index 1 paint wrap 3.
	        wrap_idx_local += ((AniKeyObj_Container_Base)ani_obj).action_index;
	        pos_x = ani_obj.pos_x;
	        pos_y = ani_obj.pos_y;
	        container_dlg_pos = null;
	        break;
	        
	    case 35: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        // A full container hidden at this tick draws nothing and returns 0, not 1.
	        if( getValue_KeyValueAttr(ani_obj, key_tick, 7)==0) return paint_rtn;

	        // Bit 0x80 of aniCalcBit selects a keyed action index; when it is clear, the fixed
	        // field is used.
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&0x80)==0 )
	        {
	            wrap_idx_local  = ((AniKeyObj_Container)ani_obj).action_index;
	        }
	        else
	        {
	            wrap_idx_local = getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        }
	        // Bit 1 selects keyed position, bit 4 keyed scale, bit 2 keyed rotation and bit 0x20
	        // keyed pixel op. A set bit reads keys at key_tick; a clear bit reads the fixed field.
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&1)==0 )
	        {
	            pos_x = ani_obj.pos_x;
	            pos_y = ani_obj.pos_y;
	        }
	        else
	        {
	            pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	            pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&4)==0 )
	        {
	            // Scale is a percentage multiplied down the tree. Example: a caller scale of 200
	            // and a container scale_x of 50 give 100.
	            scaleX  = scaleX * ((AniKeyObj_Container)ani_obj).scale_x / 100;
	            scaleY  = scaleY * ((AniKeyObj_Container)ani_obj).scale_y / 100;
	        }
	        else
	        {
	            scaleX  = scaleX * getValue_KeyValueAttr(ani_obj, key_tick, 3) / 100;
	            scaleY  = scaleY * getValue_KeyValueAttr(ani_obj, key_tick, 4) / 100;
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&2)==0 )
	        {
	            // Rotation adds up: the container's angle is added to the inherited one.
	            rotate += ((AniKeyObj_Container)ani_obj).rotate;
	        }
	        else
	        {
	            rotate += getValue_KeyValueAttr(ani_obj, key_tick, 6);
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&0x20)==0 )
	        {
	            // An inherited pixel kind other than 0 wins over the container's kind and value,
	            // but the colour is always replaced by the container's.
	            if( pixel_kind ==0 ) {
	            	pixel_kind = ((AniKeyObj_Container)ani_obj).pixelop_kind;
	            	pixel_value = ((AniKeyObj_Container)ani_obj).pixelop_value;
	            }
	            	pixel_color = ((AniKeyObj_Container)ani_obj).pixelop_color;
	        }
	        else
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = getValue_KeyValueAttr(ani_obj, key_tick, 8);
	            	pixel_value = getValue_KeyValueAttr(ani_obj, key_tick, 9);
	            }
	            	pixel_color = getValue_KeyValueAttr(ani_obj, key_tick, 10);
	        }
	        container_dlg_pos = null;
	        break;

	    case 36: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        if( getValue_KeyValueAttr(ani_obj, key_tick, 7)==0) return paint_rtn;

	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&0x80)==0 )
	        {
	            wrap_idx_local  = ((AniKeyObj_Container_Ex)ani_obj).action_index;
	        }
	        else
	        {
	            // The keyed action index is narrowed to a byte before use as a wrap index.
	            wrap_idx_local = (byte)getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&1)==0 )
	        {
	            pos_x = ani_obj.pos_x;
	            pos_y = ani_obj.pos_y;
	        }
	        else
	        {
	            pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	            pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&4)==0 )
	        {
	            scaleX  = scaleX * ((AniKeyObj_Container_Ex)ani_obj).scale_x / 100;
	            scaleY  = scaleY * ((AniKeyObj_Container_Ex)ani_obj).scale_y / 100;
	        }
	        else
	        {
	            scaleX  = scaleX * getValue_KeyValueAttr(ani_obj, key_tick, 3) / 100;
	            scaleY  = scaleY * getValue_KeyValueAttr(ani_obj, key_tick, 4) / 100;
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&2)==0 )
	        {
	            rotate += ((AniKeyObj_Container_Ex)ani_obj).rotate;
	        }
	        else
	        {
	            rotate += getValue_KeyValueAttr(ani_obj, key_tick, 6);
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&0x20)==0 )
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = ((AniKeyObj_Container_Ex)ani_obj).pixelop_kind;
	            	pixel_value = ((AniKeyObj_Container_Ex)ani_obj).pixelop_value;
	            }
	            	pixel_color = ((AniKeyObj_Container_Ex)ani_obj).pixelop_color;
	        }
	        else
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = getValue_KeyValueAttr(ani_obj, key_tick, 8);
	            	pixel_value = getValue_KeyValueAttr(ani_obj, key_tick, 9);
	            }
	            	pixel_color = getValue_KeyValueAttr(ani_obj, key_tick, 10);
	        }
	        // Kind 36 carries a script list and instance like kind 20.
	        container_dlg_pos = ((AniKeyObj_Container_Ex)ani_obj).list_script;
	        inst       = ((AniKeyObj_Container_Ex)ani_obj).scriptInst;
	        break;
	    default:
	        // Other kinds paint with no offset and keep the incoming wrap index.
	        pos_x = 0;
	        pos_y = 0;
	        container_dlg_pos = null;
	        break;
	    }

	    // Attribute 26 gives the camera index for this tick. The byte cast keeps negative values,
	    // and a negative index skips the camera update.
	    if( ani_con.cameraList !=null )
	        ani_con.curCameraIndex = (byte)getValue_KeyValueAttr(ani_obj, key_tick, 26);

	    // Packed link values keep x (or scale x) in the low byte and y (or scale y) in bits 16-23.
	    if( ani_obj.aniLinkCount > 0 && AniLinkApply(ani_obj, key_tick) == 1 )
	        for(int i=0; i<link_data_count; i++)
	            switch( link_data_attr_list[i] )
	            {
	            case 0:
	                // Example: a link value of 0x0003000C adds 12 to pos_x and 3 to pos_y. Each
	                // half is masked to 0 to 255, so a link can never subtract.
	                pos_x += (link_data_value_list[i] & 0xff);
	                pos_y += ((link_data_value_list[i] >> 16)&0xff);
	                break;
	            case 2:
	                rotate += link_data_value_list[i];
	                break;
	            case 1:    
	                // Example: a link value of 0x00320064 with scaleX and scaleY at 100 leaves
	                // scaleX at 100 and sets scaleY to 50.
	                scaleX = scaleX * ( link_data_value_list[i] & 0xff ) / 100;
	                scaleY = scaleY * ( (link_data_value_list[i] >> 16)& 0xff ) / 100;
	                break;
	            case 4:  
	            	// A linked pixel kind applies only when nothing was inherited.
	            	if( pixel_kind==0 ) pixel_kind = link_data_value_list[i];
	                break;
	            case 5:
	            	pixel_value = link_data_value_list[i];
	                break;
	            case 6:
	            	pixel_color = link_data_value_list[i];
	                break;
	            case 9:
	            	// A linked flip is composed with the current one through FlipToFlipChange.
	            	flip = FlipToFlipChange(flip, link_data_value_list[i]);
	                break;
	            case 32:
	                // Attribute 32 shifts the wrap index by a signed byte, so values above 127
	                // move it backwards.
	                wrap_idx_local += (byte)link_data_value_list[i];
	                break;
	            case 22:
	                // Attribute 22 picks the camera directly and overrides the keyed attribute 26.
	                if( ani_con.cameraList !=null )
	                    ani_con.curCameraIndex = (byte)link_data_value_list[i];
	                break;
	            }

	    // The offset is scaled by the final scale, including link scale. Example: pos_x 40 at
	    // scaleX 150 becomes 60. The zero test only skips a product that would be 0 anyway.
	    if( pos_x != 0 )
	        pos_x = pos_x * scaleX / 100;
	    if( pos_y != 0 )
	        pos_y = pos_y * scaleY / 100;

	    // Without flip the offset is simply added. With flip, FlipMoveApply mirrors the offset and
	    // returns the point through cons.wrapInt_x and cons.wrapInt_y.
	    if( flip==0 )
	    {
	        pos_x = posX + pos_x;
	        pos_y = posY + pos_y;
	    }
	    else
	    {
	        FlipMoveApply(posX, posY, pos_x, pos_y, flip);
	        pos_x = cons.wrapInt_x;
	        pos_y = cons.wrapInt_y;
	    }

	    // Updates the shared camera from the selected camera object before the wrap paints, so
	    // every part of this wrap projects through that camera.
	    if( ani_con.curCameraIndex >= 0 )
	        Update_OP_Camera_Ani(Applet.curCameraView, ani_con.cameraList[ani_con.curCameraIndex], key_tick);
	    
	    // wrap_idx_local must index wrapList_mid2. ORing with the int 0xff000000 sign-extends to a
	    // long mask that sets alpha and every higher bit.
	    paint_rtn = Paint_OP_Wrap_Ani(ani_con.wrapList_mid2[wrap_idx_local], ani_con.resList_mid, ani_con.res_id_List, ani_con.res_use_idx, key_tick,
	                                     pos_x, pos_y, posZ, scaleX, scaleY, rotate, flip,
	                                     pixel_kind,pixel_value,pixel_color | 0xff000000);

	    // Only kinds 20 and 36 set container_dlg_pos, so only they run scripts.
	    if( container_dlg_pos !=null )
	    {
	        int key_idx = int_script_tick((AniBase_Pos[])container_dlg_pos.list,
	                                 container_dlg_pos.listCount, key_tick);
	        if( key_idx >= 0 )
	        {
	            // A changed script gets a new instance on the object; it runs from the next call on.
	            if( inst == null || inst.scriptCode.id !=key_idx ) {
	            	// next_inst stays null on both paths, so the local inst is cleared whenever
	            	// the script changes. This call then skips ScriptObjectProc and
	            	// ScriptObjectPaint.
	            	if( inst == null )
	            		next_inst = inst;
	                ScriptCode_Base script = ScriptObjListManage.getScriptCodeById( key_idx );
	                if( ani_obj.obj_kind == 20 )
	                    ((AniKeyObj_Container_Simp_Ex)ani_obj).scriptInst = new ScriptInstance( script );
	                else if( ani_obj.obj_kind == 36 )
	                	((AniKeyObj_Container_Ex)ani_obj).scriptInst = new ScriptInstance( script );
	                inst = next_inst;
	            }
	            // With a matching instance, the script is processed and then painted, in that
	            // order.
	            if( inst !=null )
	            {
	            	Applet.script.ScriptObjectProc( inst );
	            	Applet.script.ScriptObjectPaint( inst );
	            }
	        }
	    }

	    return paint_rtn;
	}
	
	/**
	 * Fills the shared CameraView from a camera key object at key_tick. It sets visibility,
	 * position, depth and screen size, and for full cameras also scale, rotation and pixel op,
	 * each fixed or keyed by aniCalcBit; link data is added last. Outside the key range it returns
	 * without touching cameraInfo, so the previous frame's settings stay in place.
	 */
	public static void Update_OP_Camera_Ani(CameraView cameraInfo, AniKeyObj_Base aniKeyObj, int key_tick) {
		if( aniKeyObj ==null || cameraInfo ==null )
		    { cameraInfo.visible = 0; return; }

		    int key_idx = key_tick;
		    if( key_idx < aniKeyObj.key_start ) return;
		    if( key_idx >= aniKeyObj.key_end && aniKeyObj.key_end > 0 ) return;

		    // Attribute 7 decides visibility. A hidden camera returns early and keeps its other
		    // fields from earlier frames.
		    cameraInfo.visible = (byte)getValue_KeyValueAttr(aniKeyObj, key_idx, 7);
		    if( cameraInfo.visible==0 ) return;

		    if( aniKeyObj.obj_kind == 8 )
		    {
		        // Base cameras use fixed position and depth and the full LCD size.
		        cameraInfo.x     = aniKeyObj.pos_x;
		        cameraInfo.y     = aniKeyObj.pos_y;
		        cameraInfo.z     = ((AniKeyObj_Camera_Base)aniKeyObj).pos_z;
		        cameraInfo.screen_width   = Graph.lcd_w;
		        cameraInfo.screen_height  = Graph.lcd_h;
		    }
		    else if( aniKeyObj.obj_kind == 21 )
		    {
		        // Simple cameras key position and depth; their screen size comes from the fixed
		        // clip fields.
		        cameraInfo.x     = getValue_KeyValueAttr(aniKeyObj, key_idx, 0);
		        cameraInfo.y     = getValue_KeyValueAttr(aniKeyObj, key_idx, 1);
		        cameraInfo.z     = getValue_KeyValueAttr(aniKeyObj, key_idx, 2);
		        cameraInfo.screen_width   = ((AniKeyObj_Camera_Simp)aniKeyObj).clip_width;
		        cameraInfo.screen_height  = ((AniKeyObj_Camera_Simp)aniKeyObj).clip_height;
		    }
		    else
		    {
		        // Other kinds are treated as full AniKeyObj_Camera objects. Bit 0x400 adds a keyed
		        // depth to the usual position, scale, rotation and pixel-op bits.
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&1)==0 )
		        {
		            cameraInfo.x    = aniKeyObj.pos_x;
		            cameraInfo.y    = aniKeyObj.pos_y;
		        }
		        else
		        {
		            cameraInfo.x     = getValue_KeyValueAttr(aniKeyObj, key_idx, 0);
		            cameraInfo.y     = getValue_KeyValueAttr(aniKeyObj, key_idx, 1);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&4)==0 )
		        {
		            cameraInfo.scale_x = ((AniKeyObj_Camera)aniKeyObj).scale_x;
		            cameraInfo.scale_y = ((AniKeyObj_Camera)aniKeyObj).scale_y;
		        }
		        else
		        {
		            cameraInfo.scale_x = getValue_KeyValueAttr(aniKeyObj, key_idx, 3);
		            cameraInfo.scale_y = getValue_KeyValueAttr(aniKeyObj, key_idx, 4);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&2)==0 )
		        {
		            // Rotation is added to the value cameraInfo already holds, not assigned.
		            cameraInfo.rotate += ((AniKeyObj_Camera)aniKeyObj).rotate;
		        }
		        else
		        {
		            cameraInfo.rotate += getValue_KeyValueAttr(aniKeyObj, key_idx, 6);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&0x20)==0 )
		        {
		            cameraInfo.pixel_kind = ((AniKeyObj_Camera)aniKeyObj).pixelop_kind;
		            cameraInfo.pixel_value = ((AniKeyObj_Camera)aniKeyObj).pixelop_value;
		            cameraInfo.pixel_color = ((AniKeyObj_Camera)aniKeyObj).pixelop_color;
		        }
		        else
		        {
		            cameraInfo.pixel_kind  = (byte)getValue_KeyValueAttr(aniKeyObj, key_idx, 8);
		            cameraInfo.pixel_value = getValue_KeyValueAttr(aniKeyObj, key_idx, 9);
		            	 cameraInfo.pixel_color = getValue_KeyValueAttr(aniKeyObj, key_idx, 10);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&0x400)==0 )
		        {
		            cameraInfo.z     = ((AniKeyObj_Camera)aniKeyObj).pos_z;
		        }
		        else
		        {
		            cameraInfo.z     = getValue_KeyValueAttr(aniKeyObj, key_idx, 2);
		        }
		        // A width of 0 or less from attribute 23 means the full LCD size; otherwise
		        // attribute 24 gives the height. temp is only scratch here.
		        if( (temp=getValue_KeyValueAttr(aniKeyObj, key_idx, 23)) <=0 )
		        {
		            cameraInfo.screen_width   = Graph.lcd_w;
		            cameraInfo.screen_height  = Graph.lcd_h;
		        }
		        else
		        {
		            cameraInfo.screen_width   = temp;
		            cameraInfo.screen_height  = getValue_KeyValueAttr(aniKeyObj, key_idx, 24);
		        }
		    }

		    if( aniKeyObj.aniLinkCount > 0 && AniLinkApply(aniKeyObj, key_tick) == 1 )

		        for(int i=0; i<link_data_count; i++)
		            switch( link_data_attr_list[i] )
		            {
		            case 0:
		                // Link offsets add to the camera position, with each half limited to 0 to
		                // 255.
		                cameraInfo.x += (link_data_value_list[i] & 0xff);
		                cameraInfo.y += ((link_data_value_list[i] >> 16)&0xff);
		                break;
		            case 2:
		                cameraInfo.rotate += link_data_value_list[i];
		                break;
		            case 1:
		                cameraInfo.scale_x = cameraInfo.scale_x*(link_data_value_list[i] & 0xff) / 100;
		                cameraInfo.scale_y = cameraInfo.scale_y*((link_data_value_list[i] >> 16)& 0xff) / 100;
		                break;
		            case 4:  
		            {
		                if( cameraInfo.pixel_kind ==0 )
		                    cameraInfo.pixel_kind = (byte)link_data_value_list[i];
		            }
		            break;
		            case 5:
		                cameraInfo.pixel_value = link_data_value_list[i];
		                break;
		            case 6:
		            	cameraInfo.pixel_color = link_data_value_list[i];
		                break;
		            case 20:
		                // Link attribute 20 sets the screen size outright, each half limited to 0
		                // to 255 by the byte masks.
		                cameraInfo.screen_width = link_data_value_list[i] & 0xff;
		                cameraInfo.screen_height = (link_data_value_list[i] >> 16)& 0xff;
		                break;
		            case 10:    
		                // Link attribute 10 adds to the camera depth.
		                cameraInfo.z += link_data_value_list[i];
		                break;
		            }

	}

// Wrapper animation painter, which applies a key object's position, scale, rotation, flip and
// pixel operation to its child parts and then paints each part by type, and a rectangle painter
// for base rectangle key objects.
    public static int Paint_OP_Wrap_Ani(AniKeyObj_Base KeyObj, myViewRes[] resList, short[] res_id_List, short[] res_use_idx, int keyFrame, int base_x, int base_y, int base_z, int scale_x, int scale_y, int baseRotate, int baseFlip, int pixelop_kind, int pixelop_value, long pixelop_color) {
        // Returns 0 before key_start, 1 at or after a positive key_end, and otherwise 0, including
        // after painting every part. Kinds other than 0, 9, 10, 22 and 23 set up no parts and
        // paint nothing.
        int pos_x;
        int pos_y;
        AniKeyObj_Base[] partList;
        byte partListCount;
        AniList_Pos list_sound;
        byte obj_kind = KeyObj.obj_kind;
        // The nested tests pick the wrap class: 0 base, 9 simple, 10 simple extended, 22 full and
        // 23 full extended.
        if (obj_kind != 0) {
            if (obj_kind != 9) {
                if (obj_kind != 10) {
                    if (obj_kind != 22) {
                        if (obj_kind != 23) {
                            // No parts and no sound list, so only the offset and link work runs.
                            pos_x = 0;
                            pos_y = 0;
                            list_sound = null;
                            partListCount = 0;
                            partList = null;
                        } else {
                            AniKeyObj_Wrap_Ex wrapEx = (AniKeyObj_Wrap_Ex) KeyObj;
                            if (keyFrame < wrapEx.key_start) {
                                return 0;
                            }
                            if (keyFrame >= wrapEx.key_end && wrapEx.key_end > 0) {
                                return 1;
                            }
                            // Full wraps can be hidden per tick; a hidden wrap returns 0.
                            if (getValue_KeyValueAttr(KeyObj, keyFrame, 7) == 0) {
                                return 0;
                            }
                            if ((wrapEx.aniCalcBit & 1) == 0) {
                                pos_x = wrapEx.pos_x;
                                pos_y = wrapEx.pos_y;
                            } else {
                                pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                                pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                            }
                            if ((wrapEx.aniCalcBit & 4) == 0) {
                                scale_x = (scale_x * wrapEx.scale_x) / 100;
                                scale_y = (scale_y * wrapEx.scale_y) / 100;
                            } else {
                                scale_x = (scale_x * getValue_KeyValueAttr(KeyObj, keyFrame, 3)) / 100;
                                scale_y = (scale_y * getValue_KeyValueAttr(KeyObj, keyFrame, 4)) / 100;
                            }
                            // Bit 2 chooses keyed or fixed rotation. Either way, the value adds to
                            // the inherited angle.
                            baseRotate += (wrapEx.aniCalcBit & 2) == 0 ? wrapEx.rotate : getValue_KeyValueAttr(KeyObj, keyFrame, 6);
                            if ((wrapEx.aniCalcBit & 32) == 0) {
                                if (pixelop_kind == 0) {
                                    pixelop_kind = wrapEx.pixelop_kind;
                                    pixelop_value = wrapEx.pixelop_value;
                                }
                                pixelop_color = wrapEx.pixelop_color;
                            } else {
                                if (pixelop_kind == 0) {
                                    pixelop_kind = getValue_KeyValueAttr(KeyObj, keyFrame, 8);
                                    pixelop_value = getValue_KeyValueAttr(KeyObj, keyFrame, 9);
                                }
                                pixelop_color = getValue_KeyValueAttr(KeyObj, keyFrame, 10);
                            }
                            // Bit 8 chooses a keyed flip (attribute 5). The wrap's flip is
                            // composed with the inherited one.
                            if ((wrapEx.aniCalcBit & 8) == 0) {
                                baseFlip = FlipToFlipChange(baseFlip, wrapEx.flip);
                            } else {
                                baseFlip = FlipToFlipChange(baseFlip, getValue_KeyValueAttr(KeyObj, keyFrame, 5));
                            }
                            partListCount = wrapEx.partListCount;
                            partList = wrapEx.partList;
                            // The extended wrap's parts and sound list are collected for the paint
                            // loop.
                            list_sound = wrapEx.list_sound;
                        }
                    } else {
                        AniKeyObj_Wrap wrap = (AniKeyObj_Wrap) KeyObj;
                        if (keyFrame < wrap.key_start) {
                            return 0;
                        }
                        if (keyFrame >= wrap.key_end && wrap.key_end > 0) {
                            return 1;
                        }
                        if (getValue_KeyValueAttr(KeyObj, keyFrame, 7) == 0) {
                            return 0;
                        }
                        if ((wrap.aniCalcBit & 1) == 0) {
                            pos_x = wrap.pos_x;
                            pos_y = wrap.pos_y;
                        } else {
                            pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                            pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                        }
                        if ((wrap.aniCalcBit & 4) == 0) {
                            scale_x = (scale_x * wrap.scale_x) / 100;
                            scale_y = (scale_y * wrap.scale_y) / 100;
                        } else {
                            scale_x = (scale_x * getValue_KeyValueAttr(KeyObj, keyFrame, 3)) / 100;
                            scale_y = (scale_y * getValue_KeyValueAttr(KeyObj, keyFrame, 4)) / 100;
                        }
                        if ((wrap.aniCalcBit & 2) == 0) {
                            baseRotate += wrap.rotate;
                        } else {
                            baseRotate += getValue_KeyValueAttr(KeyObj, keyFrame, 6);
                        }
                        if ((wrap.aniCalcBit & 32) == 0) {
                            if (pixelop_kind == 0) {
                                pixelop_kind = wrap.pixelop_kind;
                                pixelop_value = wrap.pixelop_value;
                            }
                            pixelop_color = wrap.pixelop_color;
                        } else {
                            if (pixelop_kind == 0) {
                                pixelop_kind = getValue_KeyValueAttr(KeyObj, keyFrame, 8);
                                pixelop_value = getValue_KeyValueAttr(KeyObj, keyFrame, 9);
                            }
                            pixelop_color = getValue_KeyValueAttr(KeyObj, keyFrame, 10);
                        }
                        if ((wrap.aniCalcBit & 8) == 0) {
                            baseFlip = FlipToFlipChange(baseFlip, wrap.flip);
                        } else {
                            baseFlip = FlipToFlipChange(baseFlip, getValue_KeyValueAttr(KeyObj, keyFrame, 5));
                        }
                        partListCount = wrap.partListCount;
                        partList = wrap.partList;
                        list_sound = wrap.list_sound;
                    }
                } else {
                    AniKeyObj_Wrap_Simp_Ex wrapSimpEx = (AniKeyObj_Wrap_Simp_Ex) KeyObj;
                    if (keyFrame < wrapSimpEx.key_start) {
                        return 0;
                    }
                    if (keyFrame >= wrapSimpEx.key_end && wrapSimpEx.key_end > 0) {
                        return 1;
                    }
                    // Simple wraps key only their position. Flip is the fixed field, and scale,
                    // rotation and pixel op pass through unchanged.
                    pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                    pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                    baseFlip = FlipToFlipChange(baseFlip, wrapSimpEx.flip);
                    partListCount = wrapSimpEx.partListCount;
                    partList = wrapSimpEx.partList;
                    list_sound = wrapSimpEx.list_sound;
                }
            } else {
                AniKeyObj_Wrap_Simp wrapSimp = (AniKeyObj_Wrap_Simp) KeyObj;
                if (keyFrame < wrapSimp.key_start) {
                    return 0;
                }
                if (keyFrame >= wrapSimp.key_end && wrapSimp.key_end > 0) {
                    return 1;
                }
                pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                baseFlip = FlipToFlipChange(baseFlip, wrapSimp.flip);
                partListCount = wrapSimp.partListCount;
                partList = wrapSimp.partList;
                list_sound = wrapSimp.list_sound;
            }
        } else {
            AniKeyObj_Wrap_Base wrapBase = (AniKeyObj_Wrap_Base) KeyObj;
            if (keyFrame < wrapBase.key_start) {
                return 0;
            }
            if (keyFrame >= wrapBase.key_end && wrapBase.key_end > 0) {
                return 1;
            }
            // Base wraps are fully fixed and have no sound list.
            pos_x = wrapBase.pos_x;
            pos_y = wrapBase.pos_y;
            baseFlip = FlipToFlipChange(baseFlip, wrapBase.flip);
            partListCount = wrapBase.partListCount;
            partList = wrapBase.partList;
            list_sound = null;
        }
        // Link data applies after the wrap's own values, so link offsets are scaled along with
        // them.
        if (KeyObj.aniLinkCount > 0 && AniLinkApply(KeyObj, keyFrame) == 1) {
            for (int i = 0; i < link_data_count; i++) {
                switch (link_data_attr_list[i]) {
                    case 0:
                        // x in the low byte, y in bits 16..23
                        pos_x += link_data_value_list[i] & 255;
                        pos_y += (link_data_value_list[i] >> 16) & 255;
                        break;
                    case 1:
                        scale_x = (scale_x * (link_data_value_list[i] & 255)) / 100;
                        scale_y = (scale_y * ((link_data_value_list[i] >> 16) & 255)) / 100;
                        break;
                    case 2:
                        baseRotate += link_data_value_list[i];
                        break;
                    case 4:
                        // Both branches break; a linked kind is taken only when nothing was
                        // inherited.
                        if (pixelop_kind == 0) {
                            pixelop_kind = link_data_value_list[i];
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        pixelop_value = link_data_value_list[i];
                        break;
                    case 6:
                        pixelop_color = link_data_value_list[i];
                        break;
                    case 9:
                        baseFlip = FlipToFlipChange(baseFlip, link_data_value_list[i]);
                        break;
                }
            }
        }
        // Example: pos_x 20 at scale_x 50 becomes 10.
        if (pos_x != 0) {
            pos_x = (pos_x * scale_x) / 100;
        }
        if (pos_y != 0) {
            pos_y = (pos_y * scale_y) / 100;
        }
        // A flipped wrap mirrors its offset through FlipMoveApply; otherwise the offset is added
        // to the base point.
        if (baseFlip != 0) {
            FlipMoveApply(base_x, base_y, pos_x, pos_y, baseFlip);
            base_x = cons.wrapInt_x;
            base_y = cons.wrapInt_y;
        } else {
            base_x += pos_x;
            base_y += pos_y;
        }
        // -1 << 24 is the int 0xFF000000. Widened to long it sets alpha and all higher bits, so
        // every part receives an opaque colour.
        long pixelop_color2 = pixelop_color | (-1 << 24);
        // Parts paint in list order, so later parts draw over earlier ones. Each part gets the
        // wrap's final point as its parent position, together with the combined scale, rotation,
        // flip and pixel op.
        for (int i2 = 0; i2 < partListCount; i2++) {
            AniKeyObj_Base aniKeyObj_Base = partList[i2];
            switch (aniKeyObj_Base.obj_kind) {
                case 1:
                    Paint_OP_ViewRes_Base((AniKeyObj_ViewRes_Base) aniKeyObj_Base, resList, res_id_List, res_use_idx, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 2:
                    Paint_OP_ViewRes_Base_Clip((AniKeyObj_ViewRes_Base_Clip) aniKeyObj_Base, resList, res_id_List, res_use_idx, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 3:
                    Paint_OP_Rect_Base((AniKeyObj_Rect_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 4:
                    Paint_OP_Poly_Base((AniKeyObj_Poly_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 5:
                    Paint_OP_Line_Base((AniKeyObj_Line_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 6:
                    Paint_OP_Text_Base((AniKeyObj_Text_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                // The nested switches route base kinds 1 to 6, simple kinds 11 to 18 and full
                // kinds 24 to 34. Any other kind, such as a nested wrap or container, is skipped.
                default:
                    switch (aniKeyObj_Base.obj_kind) {
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            Paint_OP_ViewRes_Simple((AniKeyObj_Simp) aniKeyObj_Base, resList, res_id_List, res_use_idx, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 15:
                            Paint_OP_Rect_Simple((AniKeyObj_Rect_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 16:
                            Paint_OP_Poly_Simple((AniKeyObj_Poly_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 17:
                            Paint_OP_Line_Simple((AniKeyObj_Line_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 18:
                            Paint_OP_Text_Simple((AniKeyObj_Text_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        default:
                            switch (aniKeyObj_Base.obj_kind) {
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                    Paint_OP_ViewRes((AniKeyObj) aniKeyObj_Base, resList, res_id_List, res_use_idx, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 28:
                                case 29:
                                    Paint_OP_Rect((AniKeyObj) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 30:
                                case 31:
                                    Paint_OP_Poly((AniKeyObj) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 32:
                                    Paint_OP_Line((AniKeyObj_Line) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 33:
                                case 34:
                                    Paint_OP_Text((AniKeyObj) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                default:
                            }
                    }
            }
        }
        if (list_sound != null) {
            int_sound_tick((AniBase_Pos[]) list_sound.list, list_sound.listCount, keyFrame);
        }
        return 0;
    }

    /**
     * Draws a base rectangle whose fixed scale_x and scale_y are its width and height in pixels.
     * rect_kind 0 fills, 1 outlines, and 3 and 5 draw an ellipse without the pixel op. Ellipses,
     * and kinds outside these, draw nothing when the total rotation is not a multiple of 360.
     */
    public static void Paint_OP_Rect_Base(AniKeyObj_Rect_Base aniKeyObj_Rect_Base, int keyFrame, int base_x, int base_y, int base_z, int scale_x, int scale_y, int baseRotate, int baseFlip, int pixelop_kind, int pixelop_value, long pixelop_color2) {
        int od_x;
        int od_y;
        if (keyFrame < aniKeyObj_Rect_Base.key_start) {
            return;
        }
        if (keyFrame >= aniKeyObj_Rect_Base.key_end && aniKeyObj_Rect_Base.key_end > 0) {
            return;
        }
        short anchor_x = aniKeyObj_Rect_Base.anchor_x;
        short anchor_y = aniKeyObj_Rect_Base.anchor_y;
        short width = aniKeyObj_Rect_Base.scale_x;
        short height = aniKeyObj_Rect_Base.scale_y;
        int oo_x = aniKeyObj_Rect_Base.pos_x;
        int oo_y = aniKeyObj_Rect_Base.pos_y;
        // Colour always comes from the object; an inherited pixel kind replaces only the kind and
        // value.
        if (pixelop_kind == 0) {
            staticPixelOp.kind = aniKeyObj_Rect_Base.pixelop_kind;
            staticPixelOp.value = aniKeyObj_Rect_Base.pixelop_value;
            staticPixelOp.color = aniKeyObj_Rect_Base.pixelop_color;
        } else {
            staticPixelOp.kind = pixelop_kind;
            staticPixelOp.value = pixelop_value;
            staticPixelOp.color = aniKeyObj_Rect_Base.pixelop_color;
        }
        if (aniKeyObj_Rect_Base.aniLinkCount > 0 && AniLinkApply(aniKeyObj_Rect_Base, keyFrame) == 1) {
            for (int i = 0; i < link_data_count; i++) {
                switch (link_data_attr_list[i]) {
                    case 0:
                        // x in the low byte, y in bits 16..23
                        oo_x += link_data_value_list[i] & 255;
                        oo_y += (link_data_value_list[i] >> 16) & 255;
                        break;
                    case 1:
                        scale_x = (scale_x * (link_data_value_list[i] & 255)) / 100;
                        scale_y = (scale_y * ((link_data_value_list[i] >> 16) & 255)) / 100;
                        break;
                    case 2:
                        baseRotate += link_data_value_list[i];
                        break;
                    case 4:
                        if (pixelop_kind == 0) {
                            staticPixelOp.kind = link_data_value_list[i];
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        staticPixelOp.value = link_data_value_list[i];
                        break;
                    case 6:
                        staticPixelOp.color = link_data_value_list[i];
                        break;
                    case 9:
                        baseFlip = FlipToFlipChange(baseFlip, link_data_value_list[i]);
                        break;
                    case 10:
                        // Link attribute 10 adds depth for the camera projection.
                        base_z += link_data_value_list[i];
                        break;
                }
            }
        }
        // od_x and od_y hold the object offset scaled by the parent percentage.
        if (oo_x != 0) {
            od_x = (oo_x * scale_x) / 100;
        } else {
            od_x = 0;
        }
        if (oo_y != 0) {
            od_y = (oo_y * scale_y) / 100;
        } else {
            od_y = 0;
        }
        // Flip mirrors only the offset; the rectangle's shape is not mirrored.
        if (baseFlip != 0) {
            FlipMoveApply(base_x, base_y, od_x, od_y, baseFlip);
            od_x = cons.wrapInt_x;
            od_y = cons.wrapInt_y;
        } else {
            od_x += base_x;
            od_y += base_y;
        }
        // With a visible camera, CameraFrustum projects the point at depth base_z plus pos_z, and
        // the projected point replaces it.
        if (Applet.curCameraView.visible > 0) {
            Applet.curCameraView.CameraFrustum(od_x, od_y, scale_x, scale_y, base_z + aniKeyObj_Rect_Base.pos_z);
            od_x = Applet.curCameraView.last_frustum_x;
            od_y = Applet.curCameraView.last_frustum_y;
        }
        // Alpha is forced opaque on both shared pixel ops.
        staticPixelOp.color |= -1 << 24;
        staticPixelOp_2.color |= -1 << 24;
        // Multiples of 360 (0, 360, -720) draw axis-aligned; any other angle goes through rotated
        // vertices.
        if (baseRotate % 360 == 0) {
            // Example: width 40 at scale_x 150 draws 60 wide.
            int calcWidth = (width * scale_x) / 100;
            int calcHeight = (height * scale_y) / 100;
            switch (aniKeyObj_Rect_Base.rect_kind) {
                case 0:
                    Graph.FillRect_Ex(od_x, od_y, calcWidth, calcHeight, anchor_x, anchor_y, 0, staticPixelOp);
                    break;
                case 1:
                    Graph.DrawRect_Ex(od_x, od_y, calcWidth, calcHeight, anchor_x, anchor_y, 0, 0, staticPixelOp);
                    break;
                case 3:
                case 5:
                    Graph.DrawEllipse_Ex(od_x, od_y, calcWidth, calcHeight, anchor_x, anchor_y);
                    break;
            }
        } else {
            // RotateVertexRect writes the four rotated corners into the shared screenVert,
            // applying scale and anchor.
            ClbMath.RotateVertexRect(screenVert, width, height, scale_x, scale_y, anchor_x, anchor_y, baseRotate);
            if (aniKeyObj_Rect_Base.rect_kind == 0) {
                Graph.FillRect_Rotate_Ex(od_x, od_y, screenVert, staticPixelOp);
            } else if (aniKeyObj_Rect_Base.rect_kind == 1) {
                Graph.DrawRect_Rotate_Ex(od_x, od_y, screenVert, staticPixelOp);
            }
        }
    }

/**
 * Simple rectangle. Size, position and pixel op come from keys (attributes 3, 4, 0, 1 and 8 to
 * 10); anchor and depth are fixed fields. Link attributes 21 and 22 supply line width and corner
 * radius, which otherwise stay 0.
 */
public static void Paint_OP_Rect_Simple(AniKeyObj_Rect_Simp obj, int key, int parent_x, int parent_y, int parent_z, int parent_scale_x, int parent_scale_y, int parent_rot, int flip, int top_pixop_kind, int top_pixop_value, long top_pixel_color) {
	if (key < obj.key_start) return;
	if (key >= obj.key_end)
		if (obj.key_end > 0)
			return;
	
	int pos_x, pos_y;
	
	int anchor_x = obj.anchor_x;
	int anchor_y = obj.anchor_y;
	// width and height are pixel sizes read as attributes 3 and 4, then scaled by the parent
	// percentage.
	int width = getValue_KeyValueAttr(obj, key, 3);
	int height = getValue_KeyValueAttr(obj, key, 4);
	int line_width = 0;
	int corner_round = 0;
	
	pos_x = getValue_KeyValueAttr(obj, key, 0);
	pos_y = getValue_KeyValueAttr(obj, key, 1); 

	// Colour is always keyed; an inherited kind replaces only the kind and value.
	if (top_pixop_kind == 0) {
		staticPixelOp.kind  = getValue_KeyValueAttr(obj, key, 8);
		staticPixelOp.value = getValue_KeyValueAttr(obj, key, 9);
		staticPixelOp.color = getValue_KeyValueAttr(obj, key, 10);
	} else {
		staticPixelOp.kind  = top_pixop_kind;
		staticPixelOp.value = top_pixop_value;
		staticPixelOp.color = getValue_KeyValueAttr(obj, key, 10);
	}
	
	if ( obj.aniLinkCount > 0 ) {
	if ( AniLinkApply(obj, key) == 1 )
		for (int i = 0; i < link_data_count; i++) {
			switch (link_data_attr_list[i]) {
			case 0:		// position offset: x in the low byte, y in bits 16..23
				pos_x +=     (link_data_value_list[i] 		& 0xFF); 
				pos_y += ((link_data_value_list[i] >> 16)  & 0xFF);
				break;

			case 1:		// scale percent: x in the low byte, y in bits 16..23
				parent_scale_x = parent_scale_x * (link_data_value_list[i] 			& 0xFF) / 100;
				parent_scale_y = parent_scale_y * ((link_data_value_list[i] >> 16 )  	& 0xFF) / 100;
				break;

			case 2:
				parent_rot += link_data_value_list[i];
				break;

			case 4:
				if (top_pixop_kind == 0) {     
					staticPixelOp.kind = link_data_value_list[i];
				}         
				break;	
				
			case 5:
				staticPixelOp.value = link_data_value_list[i];
				break;

			case 6:
				staticPixelOp.color = link_data_value_list[i];
				break;

			case 9:
				flip = FlipToFlipChange(flip, link_data_value_list[i]);	
				break;

			case 10:
				// Link depth adds to the parent depth used in projection.
				parent_z += link_data_value_list[i];
				break;

			case 21:
				line_width = link_data_value_list[i];
				break;
				
			case 22:
				corner_round = link_data_value_list[i];
				break;
			}
		}
	}
	
	if (pos_x != 0)
		pos_x = pos_x * parent_scale_x / 100;
	
	if (pos_y != 0)
		pos_y = pos_y * parent_scale_y / 100;
	
	// Without flip the scaled offset adds to the parent point; with flip, FlipMoveApply supplies
	// the point.
	if (flip == 0) {
		pos_x += parent_x;
		pos_y += parent_y;
	} else {
		FlipMoveApply(parent_x, parent_y, pos_x, pos_y, flip);
		pos_x = cons.wrapInt_x;
		pos_y = cons.wrapInt_y;
	}

	// Depth is the parent's plus the fixed pos_z.
	if (Applet.curCameraView.visible > 0) {
		int thisZ = parent_z + obj.pos_z;
		Applet.curCameraView.CameraFrustum(pos_x, pos_y, parent_scale_x, parent_scale_y, thisZ); 
		pos_x = Applet.curCameraView.last_frustum_x;
		pos_y = Applet.curCameraView.last_frustum_y;
	}

	// Forces alpha on. The outer assignment stores the same value that |= already wrote.
	staticPixelOp.color = staticPixelOp.color |= 0xffffffffff000000L;
	staticPixelOp_2.color = staticPixelOp_2.color |= 0xffffffffff000000L;
	
	// The axis-aligned path scales the keyed size by the parent percentage.
	if (parent_rot % 360 == 0) {
		int calcWidth = width * parent_scale_x / 100;
		int calcHeight = height * parent_scale_y / 100;
		switch (obj.rect_kind) {
		case 0:		// filled rectangle
			Graph.FillRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_round, staticPixelOp);	
			break;
		case 1:		// rectangle outline
			Graph.DrawRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_round, line_width, staticPixelOp);     	
			break;
		case 3:
		case 5:
			Graph.DrawEllipse_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y);    	
			break;	
		} 
	} else {
		// Rotated rectangles pass no corner radius or line width, and only kinds 0 and 1 are
		// drawn.
		ClbMath.RotateVertexRect(screenVert, width, height, parent_scale_x, parent_scale_y, anchor_x, anchor_y, parent_rot);
		if (obj.rect_kind == 0)   
			Graph.FillRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp);      
		else if (obj.rect_kind == 1)      
			Graph.DrawRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp); 
	}
}

/**
 * Full rectangle (kinds 28 and 29). aniCalcBit picks fixed or keyed position, rotation, size,
 * anchor, pixel op, line width (0x1000), corner radius (0x2000), shear (0x100) and perspective
 * (0x200). res_kind selects fill, outline, fill plus outline, ellipse and gradients. Any non-zero
 * shear or perspective sends drawing down the deform path, where only kinds 0 to 2 draw.
 */
public static void Paint_OP_Rect(AniKeyObj obj, int key, int parent_x, int parent_y, int parent_z, int parent_scale_x, int parent_scale_y, int parent_rot, int flip, int top_pixop_kind, int top_pixop_value, long top_pixel_color) {
	// The end test comes first here and then the start, with the usual rule that key_end 0 means
	// no end.
	if (key >= obj.key_end)  if (obj.key_end > 0)  return;
	if (key < obj.key_start)    return;
	
	int thisRotate;
	int lineWidth;
	int pos_x, pos_y;
	int anchor_x;
	int anchor_y;
	int width;
	int height;
	int shear_x, shear_y;
	int perspect_h, perspect_v;
	int corner_width;
	byte res_kind;
	
	// not visible at this key
	if (getValue_KeyValueAttr(obj, key, 7) == 0)
		return;
	
	if ((obj.aniCalcBit & 0x01) == 0) {
		pos_x = obj.pos_x; 
		pos_y = obj.pos_y; 
	} else {
		pos_x = getValue_KeyValueAttr(obj, key, 0);
        pos_y = getValue_KeyValueAttr(obj, key, 1);
	}
	
	// The object's rotation adds to the parent's.
	thisRotate  = parent_rot;
	if ((obj.aniCalcBit & 0x02) == 0)
		thisRotate += obj.rotate;
	else 
		thisRotate += getValue_KeyValueAttr(obj, key, 6);
	
	// the object's scale values give the rectangle's size
	if ((obj.aniCalcBit & 0x04) == 0) {
		width = obj.scale_x;
		height = obj.scale_y;
	} else {
		width = getValue_KeyValueAttr(obj, key, 3);
		height = getValue_KeyValueAttr(obj, key, 4);
	}
	
	// Bit 0x40 chooses a keyed anchor (attributes 11 and 12).
	if ((obj.aniCalcBit & 0x40) == 0) {
		anchor_x = obj.anchor_x;
		anchor_y = obj.anchor_y;
	}else {
		anchor_x = getValue_KeyValueAttr(obj, key, 11);	
		anchor_y = getValue_KeyValueAttr(obj, key, 12);
	}
	
	// An inherited pixel kind overrides the kind and value; the colour is always this object's.
	if ((obj.aniCalcBit & 0x20) == 0) {
		if (top_pixop_kind == 0) {
			staticPixelOp.kind = obj.pixelop_kind;
			staticPixelOp.value = obj.pixelop_value;
		} else {
			staticPixelOp.kind = top_pixop_kind;
			staticPixelOp.value = top_pixop_value;
		}	
		staticPixelOp.color = obj.pixelop_color;
	} else {
		if (top_pixop_kind == 0) {
			staticPixelOp.kind  = getValue_KeyValueAttr(obj, key, 8);
			staticPixelOp.value = getValue_KeyValueAttr(obj, key, 9);	
		} else {
			staticPixelOp.kind = top_pixop_kind;
			staticPixelOp.value = top_pixop_value;
		}
		staticPixelOp.color = getValue_KeyValueAttr(obj, key, 10);	
	}
	
		// Only kinds 28 and 29 carry the extra fields. Kind 28 has no shear or perspective, so its
		// deform inputs stay 0.
		if (obj.obj_kind == 28) {
			AniKeyObj_Rect rect = (AniKeyObj_Rect) obj;
			res_kind = rect.res_kind;
			lineWidth = (int) rect.depth;
			corner_width = (int) rect.cornerRound;
		
			// Line width and corner radius come from depth and cornerRound unless bits 0x1000 and
			// 0x2000 ask for keys 25 and 26.
			if ((obj.aniCalcBit & 0x1000) != 0)
				lineWidth = getValue_KeyValueAttr(obj, key, 25);
			
			if ((obj.aniCalcBit & 0x2000) != 0)
				corner_width = getValue_KeyValueAttr(obj, key, 26);
			
			shear_x 	  = 0;
			shear_y 	  = 0;
			perspect_h   = 0;
			perspect_v   = 0;
		} else if (obj.obj_kind == 29) {
			AniKeyObj_Rect_Ex rectEx = (AniKeyObj_Rect_Ex) obj;
			res_kind = rectEx.res_kind;
			lineWidth = (int) rectEx.depth;
			corner_width = (int) rectEx.cornerRound;
			shear_x 	  = (int) rectEx.shear_x;
			shear_y 	  = (int) rectEx.shear_y;
			perspect_h   = (int) rectEx.perspect_h;
			perspect_v   = (int) rectEx.perspect_v;

			if ((obj.aniCalcBit & 0x1000) != 0)
				lineWidth = getValue_KeyValueAttr(obj, key, 25);
			
			if ((obj.aniCalcBit & 0x2000) != 0)
				corner_width = getValue_KeyValueAttr(obj, key, 26);
			
			// Shear and perspective follow bits 0x100 and 0x200.
			if ((obj.aniCalcBit & 0x100) != 0) {
				shear_x = getValue_KeyValueAttr(obj, key, 13);
				shear_y = getValue_KeyValueAttr(obj, key, 14);
			}	
		
			if ((obj.aniCalcBit & 0x200) != 0) {
				perspect_h = getValue_KeyValueAttr(obj, key, 15);
				perspect_v = getValue_KeyValueAttr(obj, key, 16);	
			}
		} else {
			// Other kinds draw with res_kind 0 and no extras.
			res_kind = 0;
			lineWidth = 0;
			corner_width = 0;
			shear_x 	  = 0;
			shear_y 	  = 0;
			perspect_h   = 0;
			perspect_v   = 0;
		}

	// kinds that use a second pixel op (outline or gradient end)
	if (res_kind == 2 || (res_kind >= 5 && res_kind <= 7))
	{
		// The second pixel op follows the same inheritance rule and always takes its colour from
		// attribute 29.
		if (top_pixop_kind == 0) {
			staticPixelOp_2.kind =  	getValue_KeyValueAttr(obj, key, 27);
			staticPixelOp_2.value =	 	getValue_KeyValueAttr(obj, key, 28);
		} else {
			staticPixelOp_2.kind = top_pixop_kind;
			staticPixelOp_2.value = top_pixop_value;
		}
		staticPixelOp_2.color = 	getValue_KeyValueAttr(obj, key, 29);	
	} 

	if ( obj.aniLinkCount > 0 )
	if ( AniLinkApply(obj, key) == 1 )
		for (int i = 0; i < link_data_count; i++) {
			switch (link_data_attr_list[i]) {
			case 0:		// position offset: x in the low byte, y in bits 16..23
				pos_x +=     (link_data_value_list[i] 		& 0xFF); 
				pos_y += ((link_data_value_list[i] >> 16)  & 0xFF);
				break;

			case 1:		// scale percent: x in the low byte, y in bits 16..23
				parent_scale_x = parent_scale_x * (link_data_value_list[i] 			& 0xFF) / 100;            	
				parent_scale_y = parent_scale_y * ((link_data_value_list[i] >> 16 )	& 0xFF) / 100;        
				break;		
				
			case 2:
				thisRotate += link_data_value_list[i]; 
				break;		

			case 4:
				if (top_pixop_kind == 0) {  
					staticPixelOp.kind = link_data_value_list[i];
				}
				break;
			
			case 5:
				staticPixelOp.value = link_data_value_list[i];
				break;

			case 6:
				staticPixelOp.color = link_data_value_list[i];
				break;
	
			case 9:
				flip = FlipToFlipChange(flip, link_data_value_list[i]);
				break;

			// Link depth adds to the parent depth before the keyed depth is added at projection.
			case 10:
				parent_z += link_data_value_list[i];
				break;

			// Link attributes 21 and 22 replace line width and corner radius outright.
			case 21:
				lineWidth = link_data_value_list[i];
				break;

			case 22:
				corner_width = link_data_value_list[i];
				break;

			case 23:
				// Link attributes 23 to 25 set the second pixel op whatever was inherited.
				staticPixelOp_2.kind = link_data_value_list[i];
				break;

			case 24:
				staticPixelOp_2.value = link_data_value_list[i];
				break;

			case 25:
				staticPixelOp_2.color = link_data_value_list[i];
				break;
			}
		}

	if (pos_x != 0)
		pos_x = pos_x * parent_scale_x / 100;
	
	if (pos_y != 0)
		pos_y = pos_y * parent_scale_y / 100;
	
	// Without flip the offset adds to the parent point; with flip it is mirrored through
	// FlipMoveApply.
	if (flip == 0) {
		pos_x += parent_x;
		pos_y += parent_y;
	} else {
		FlipMoveApply(parent_x, parent_y, pos_x, pos_y, flip);
		pos_x = cons.wrapInt_x;
		pos_y = cons.wrapInt_y;
	}
	
	if (Applet.curCameraView.visible > 0) {
		// Unlike the simple variant, depth here comes from animated key attribute 2, plus the
		// parent depth.
		int thisZ = getValue_KeyValueAttr(obj, key, 2) + parent_z;
		Applet.curCameraView.CameraFrustum(pos_x, pos_y, parent_scale_x, parent_scale_y, thisZ); 
		pos_x = Applet.curCameraView.last_frustum_x;
		pos_y = Applet.curCameraView.last_frustum_y;
	}

	// Alpha is forced opaque on both pixel ops before drawing.
	staticPixelOp.color |= 0xffffffffff000000L;
	staticPixelOp_2.color |= 0xffffffffff000000L;
	
	// The deform path is taken only when shear or perspective is non-zero; otherwise the rotation
	// picks axis-aligned or rotated drawing.
	if ((shear_x == 0) && (shear_y == 0) && (perspect_h == 0) && (perspect_v == 0)) {
	if (thisRotate % 360 == 0) {
		// Example: width 80 at parent scale 50 draws 40 wide.
		int calcWidth = width * parent_scale_x / 100;
		int calcHeight = height * parent_scale_y / 100;
		
		switch (res_kind) {
		case 0:		// filled rectangle
			Graph.FillRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, staticPixelOp);
			break;
		case 1:		// rectangle outline
			Graph.DrawRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, lineWidth, staticPixelOp);     	
			break;
		case 2:		// filled rectangle with outline
			Graph.FillRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, staticPixelOp);
			Graph.DrawRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, lineWidth, staticPixelOp_2);
			break;
		// Kinds 4 and 5 draw an ellipse. Kinds 6 and 7 draw horizontal and vertical gradients
		// between the two pixel ops.
		case 4:
		case 5:
			Graph.DrawEllipse_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y);    	
			break;
		case 6:
			Graph.DrawGradient_Horz_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, staticPixelOp, staticPixelOp_2);
			break;
		case 7:
			Graph.DrawGradient_Virt_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, staticPixelOp, staticPixelOp_2);
			break;
		} 
	} else {
		ClbMath.RotateVertexRect(screenVert, width, height, parent_scale_x, parent_scale_y, anchor_x, anchor_y, thisRotate);
		
		// Flip mirrors the rotated corners; the axis-aligned path does not mirror the shape.
		if ( flip != 0 )
			ClbMath.FlipVertex(screenVert, 4, flip);

		if (res_kind == 0)   
			Graph.FillRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp);      
		else if (res_kind == 1)   
			Graph.DrawRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp); 
		else if (res_kind == 2) {
			Graph.FillRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp); 
			Graph.DrawRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp_2);
		}
	}} else {  
		// init() clears the shared deform before the new values are set.
		staticDeform.init();
		staticDeform.shear_x = shear_x;
        staticDeform.shear_y = shear_y;
		staticDeform.perspect_h = perspect_h;
		staticDeform.perspect_v = perspect_v;		
		staticDeform.rotate = thisRotate;
		staticDeform.scale_x = parent_scale_x;
		staticDeform.scale_y = parent_scale_y;
		staticDeform.anchor_x = (short)anchor_x;
		staticDeform.anchor_y = (short)anchor_y;
		staticDeform.deform = 1;
		
		// VertexDeform_Rspc builds four 3D corners from width, height and the deform settings.
		// Each corner is then transformed by the global camera matrix into calcVec3.
		ClbMath.VertexDeform_Rspc(screenVec3, width, height, staticDeform);
		
		for (int j = 0; j < 4; j++)
				ClbMath.MultVector3_Matrix44(calcVec3[j], screenVec3[j], ClbMath.gCamera.matrix.mat);
		
		if ( flip != 0 )
			ClbMath.FlipVertex_vector3(calcVec3, 4, flip);

		// Only kinds 0 to 2 are drawn deformed; kind 2 outlines with the second pixel op.
		if (res_kind == 0)   
			Graph.FillRect_Deform_Ex (pos_x, pos_y, calcVec3, staticPixelOp);      
			else if (res_kind == 1)      
			Graph.DrawRect_Deform_Ex(pos_x, pos_y, calcVec3, staticPixelOp ); 
			else if (res_kind == 2) {
			Graph.FillRect_Deform_Ex(pos_x, pos_y, calcVec3, staticPixelOp );
			Graph.DrawRect_Deform_Ex(pos_x, pos_y, calcVec3, staticPixelOp_2 ); 
		}				
	}
	
}

    /**
     * Draws one polygon key object for frame keyFrame. Each aniCalcBit flag picks whether
     * position (1), rotation (2), scale (4) or pixel op (0x20) comes from the fixed object fields
     * or from the per-frame key value. Link data is then layered on, followed by flip, camera
     * projection, scale/rotate and offset, in that order. Nothing is drawn outside
     * key_start..key_end, where key_end 0 means no end.
     */
    public static void Paint_OP_Poly(AniKeyObj od,int keyFrame,int move_x,int move_y,int move_z,int move_scale_x,int move_scale_y,int move_rotate,int flip,int change_poly_pixelop_kind,int change_poly_pixelop_value,long change_poly_pixelop_color)
    {
        // Polygons have at most four vertices, the size of screenVert. res_kind 0 fills, 1
        // outlines, and 2 fills and then outlines with the second pixel op. Any other obj_kind has
        // no vertices.
        int finish_x, finish_y, finish_rotate, finish_vertex_num;
        int scale_x, scale_y;

        AniKeyObj_Poly_Ex od_poly_ex;
        AniKeyObj_Poly od_poly;

        byte res_kind   =0;

        if(keyFrame<od.key_start)
            return;
        if(keyFrame >= od.key_end && od.key_end > 0)
            return;



        // Hidden at this tick, so nothing is drawn.
        if (getValue_KeyValueAttr(od, keyFrame, 7) == 0)
        return;



        if ((od.aniCalcBit & 1) == 0) {
            finish_x = od.pos_x;
            finish_y = od.pos_y;
        } else {
            finish_x = getValue_KeyValueAttr(od, keyFrame, 0);
            finish_y = getValue_KeyValueAttr(od, keyFrame, 1);
        }

        if ((od.aniCalcBit & 2) == 0) {
            finish_rotate = (int) od.rotate;
        } else {
            finish_rotate = getValue_KeyValueAttr(od, keyFrame, 6);
        }
        // Rotation is the parent's plus the object's.
        finish_rotate = move_rotate + finish_rotate;


        if ((od.aniCalcBit & 4) == 0) {
            // The object scale times the parent scale, both as percentages.
            scale_x = od.scale_x * move_scale_x / 100;
            scale_y = od.scale_y * move_scale_y / 100;
        } else {
            scale_x = getValue_KeyValueAttr(od, keyFrame, 3)
                    * move_scale_x / 100;
            scale_y = getValue_KeyValueAttr(od, keyFrame, 4)
                    * move_scale_y / 100;
        }

        if ((od.aniCalcBit & 0x20) == 0) {
            if (change_poly_pixelop_kind == 0) {
                staticPixelOp.kind = od.pixelop_kind;
                staticPixelOp.value = od.pixelop_value;
            } else {
                staticPixelOp.kind = change_poly_pixelop_kind;
                staticPixelOp.value = change_poly_pixelop_value;
            }
            staticPixelOp.color = od.pixelop_color;
        } else {
            if (change_poly_pixelop_kind == 0) {
                staticPixelOp.kind = getValue_KeyValueAttr(od, keyFrame, 8);
                staticPixelOp.value = getValue_KeyValueAttr(od, keyFrame, 9);
            } else {
                staticPixelOp.kind = change_poly_pixelop_kind;
                staticPixelOp.value = change_poly_pixelop_value;
            }

            staticPixelOp.color = getValue_KeyValueAttr(od, keyFrame, 10);
        }


        // 외곽선 픽셀옵 설정
        if (od.res_kind == 2) {

            // The outline pixel op inherits the same way, and its colour always comes from
            // attribute 29.
            if (change_poly_pixelop_kind == 0) {
                staticPixelOp_2.kind = getValue_KeyValueAttr(od, keyFrame, 27);
                staticPixelOp_2.value = getValue_KeyValueAttr(od, keyFrame, 28);

            } else {

                staticPixelOp_2.kind = change_poly_pixelop_kind;
                staticPixelOp_2.value = change_poly_pixelop_value;

            }
            staticPixelOp_2.color = getValue_KeyValueAttr(od, keyFrame, 29);
        }


        // Only kinds 30 and 31 have vertices. Kind 31 also composes a keyed flip with the
        // inherited one.
        if (od.obj_kind == 30) {
            od_poly = (AniKeyObj_Poly) od;

            finish_vertex_num = od_poly.vertex_num;
            res_kind = od_poly.res_kind;

        } else if (od.obj_kind == 31) {
            od_poly_ex = (AniKeyObj_Poly_Ex) od;

            finish_vertex_num = od_poly_ex.vertex_num;
            res_kind = od_poly_ex.res_kind;
            flip = FlipToFlipChange(flip, getValue_KeyValueAttr(od, keyFrame, 5));


        } else {
            //폴리곤 오브젝트가 아니면 버텍스 없이 진행;
            finish_vertex_num = 0;
        }


        //폴리곤 버텍스 좌표를 받아온다;

        for (int vt_j = 0; vt_j < finish_vertex_num; vt_j++) {
            // Vertex j reads attribute 34 + 2j for x and 35 + 2j for y; for example, vertex 2
            // reads 38 and 39. The values are object-local and are scaled and moved later.
            screenVert[vt_j].x = getValue_KeyValueAttr(od, keyFrame, (vt_j << 1) + 34);
            screenVert[vt_j].y = getValue_KeyValueAttr(od, keyFrame, ((vt_j << 1) + 1) + 34);
        }
        // Link data applies after the keyed values, so linked offsets and scale are transformed
        // together with them.
        if (od.aniLinkCount > 0) {

            if (AniLinkApply(od, keyFrame) == 1) {
                for (int i = 0; i < link_data_count; i++) {
                    switch (link_data_attr_list[i]) {
                        case 0: // 위치
                            finish_x += link_data_value_list[i] & 0xff;
                            finish_y += (link_data_value_list[i] >> 16) & 0xff;
                            break;
                        case 2: // 각도
                            finish_rotate += link_data_value_list[i];
                            break;
                        case 10: // Z
                            move_z += link_data_value_list[i];
                            break;
                        case 1: // 스케일
                            scale_x = scale_x * (link_data_value_list[i] & 0xff) / 100;
                            scale_y = scale_y * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                            break;
                        case 9: // 플립
                            flip = FlipToFlipChange(flip, link_data_value_list[i]);
                            break;
                        case 4: // 픽셀옵
                            if (change_poly_pixelop_kind == 0) {
                                staticPixelOp.kind = link_data_value_list[i];
                            }
                            break;
                        case 5: // 픽셀옵값
                            staticPixelOp.value = link_data_value_list[i];
                            break;
                        case 6: // 색상
                            staticPixelOp.color = link_data_value_list[i];
                            break;
                        case 23: // 외곽선 픽셀옵
                            staticPixelOp_2.kind = link_data_value_list[i];
                            break;
                        case 24: // 외곽선 픽셀옵값
                            staticPixelOp_2.value = link_data_value_list[i];
                            break;
                        case 25: // 외곽선 색상
                            staticPixelOp_2.color = link_data_value_list[i];
                            break;
                        case 28: // 버텍스 1~4
                        case 29:
                        case 30:
                        case 31:
                            // Link attributes 28 to 31 nudge vertices 0 to 3 by the packed
                            // offsets, each half limited to 0 to 255.
                            screenVert[link_data_attr_list[i] - 28].x += link_data_value_list[i] & 0xff;
                            screenVert[link_data_attr_list[i] - 28].y += (link_data_value_list[i] >> 16) & 0xff;
                            break;
                    }

                }

            }
        }


        // The position offset uses the combined object and parent scale.
        if (finish_x != 0)
            finish_x = finish_x * scale_x / 100;

        if (finish_y != 0)
            finish_y = finish_y * scale_y / 100;

        int mx, my;
        if (flip == 0) {
            mx = move_x + finish_x;
            my = move_y + finish_y;
        } else {
            FlipMoveApply(move_x, move_y, finish_x, finish_y, flip);

            mx = cons.wrapInt_x;
            my = cons.wrapInt_y;

            // Flip mirrors the vertices as well as the offset.
            ClbMath.FlipVertex(screenVert, finish_vertex_num, flip);
        }

        if(Applet.curCameraView.visible>0) {
            // Depth adds keyed attribute 2 to the parent depth and the link depth.
            move_z= move_z+getValue_KeyValueAttr(od, keyFrame, 2);
            Applet.curCameraView.CameraFrustum(mx, my, scale_x, scale_y,move_z);
            mx= Applet.curCameraView.last_frustum_x;
            my=Applet.curCameraView.last_frustum_y;

        }


        // Alpha is forced opaque on both pixel ops.
        staticPixelOp.color=staticPixelOp.color|0xffffffffff000000L;
        staticPixelOp_2.color=staticPixelOp_2.color|0xffffffffff000000L;


        // Unrotated vertices are scaled by the percentage and then moved. Otherwise RotateVertex
        // applies scale and rotation together before the move. Example: vertex x 20 at scale 50
        // with mx 100 lands at 110.
        if (finish_rotate % 360 == 0) {

            for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
                screenVert[i_vert].x = screenVert[i_vert].x * scale_x / 100;
                screenVert[i_vert].y = screenVert[i_vert].y * scale_y / 100;
                screenVert[i_vert].x += mx;
                screenVert[i_vert].y += my;
            }
        } else {
            ClbMath.RotateVertex(screenVert, finish_vertex_num, scale_x, scale_y, finish_rotate);

            for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
                screenVert[i_vert].x += mx;
                screenVert[i_vert].y += my;
            }
        }


        // res_kind 2 fills and then outlines in the second pixel op; other values draw nothing.
        switch (res_kind){
            case 1:
                Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp);
                break;
            case 0:
                Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
                break;
            case 2:
                Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
                Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp_2);
                break;
        }



    }

    /**
     * Simple polygon. Position, pixel op and vertices are keyed; rotation and scale come only from
     * the parent and links, and depth uses the fixed pos_z. poly_kind 0 fills and 1 outlines.
     */
    public static void Paint_OP_Poly_Simple(AniKeyObj_Poly_Simp od, int keyFrame, int move_x, int move_y, int move_z, int move_scale_x, int move_scale_y, int move_rotate, int flip, int change_poly_pixelop_kind, int change_poly_pixelop_value, long change_poly_pixelop_color) {
		int finish_x, finish_y, finish_rotate, finish_vertex_num;
		int scale_x,scale_y;


		if(keyFrame<od.key_start)
			return;
		if(keyFrame >= od.key_end && od.key_end > 0)
			return;
		// vertex_num must not exceed four, the size of screenVert.
		finish_vertex_num= od.vertex_num;



		finish_x= getValue_KeyValueAttr(od, keyFrame, 0);
		finish_y=getValue_KeyValueAttr(od,keyFrame,1);


		// Simple polygons have no rotation of their own, only the inherited one.
		finish_rotate=0;
		finish_rotate=move_rotate+finish_rotate;

		scale_x=move_scale_x;
		scale_y=move_scale_y;

		// Colour is always keyed; an inherited kind replaces only the kind and value.
		if(change_poly_pixelop_kind==0) {
			staticPixelOp.kind= getValue_KeyValueAttr(od,keyFrame,8);
			staticPixelOp.value= getValue_KeyValueAttr(od,keyFrame,9);
		} else {
			staticPixelOp.kind=change_poly_pixelop_kind;
			staticPixelOp.value=change_poly_pixelop_value;
		}
		staticPixelOp.color= getValue_KeyValueAttr(od,keyFrame,10);



		//폴리곤 버텍스 좌표를 받아온다;
		for(int vt_j=0;vt_j<finish_vertex_num;vt_j++){

			// Same attribute mapping as the full polygon: vertex j uses 34 + 2j and 35 + 2j.
			screenVert[vt_j].x = getValue_KeyValueAttr(od,keyFrame,(vt_j<<1)+34);
			screenVert[vt_j].y=getValue_KeyValueAttr(od,keyFrame,((vt_j<<1)+1)+34);
		}


		if (od.aniLinkCount>0) {

			if(AniLinkApply(od,keyFrame)==1) {
				for(int i=0;i<link_data_count;i++){
					switch(link_data_attr_list[i]) {
						case 0: // 위치
							finish_x+=link_data_value_list[i]&0xff;
							finish_y+=(link_data_value_list[i]>>16)&0xff;
							break;
						case 2: // 각도
							finish_rotate+=link_data_value_list[i];
							break;
						case 10: // Z
							move_z+=link_data_value_list[i];
							break;
						case 1: // 스케일
							scale_x=scale_x*(link_data_value_list[i]&0xff)/100;
							scale_y=scale_y*((link_data_value_list[i]>>16)&0xff)/100;
							break;
						case 9: // 플립
							flip=FlipToFlipChange(flip,link_data_value_list[i]);
							break;
						case 4: // 픽셀옵
							if(change_poly_pixelop_kind==0) {
								staticPixelOp.kind = link_data_value_list[i];
							}
							break;
						case 5: // 픽셀옵값
							staticPixelOp.value=link_data_value_list[i];
							break;
						case 6: // 색상
							staticPixelOp.color=link_data_value_list[i];
							break;
						case 28: // 버텍스 1~4
						case 29:
						case 30:
						case 31:
							// Linked vertex offsets apply before scaling, so they scale along with
							// the vertex.
							screenVert[link_data_attr_list[i]-28].x += link_data_value_list[i] & 0xff;
        					screenVert[link_data_attr_list[i]-28].y += (link_data_value_list[i] >> 16) & 0xff;
					    	break;
					}

				}

			}
		}



		if (finish_x!=0)
			finish_x= finish_x * scale_x / 100;

		if (finish_y!=0)
			finish_y= finish_y * scale_y / 100;

		int mx,my;
		if(flip==0) {
			mx=move_x+finish_x;
			my=move_y+finish_y;
		} else {
			FlipMoveApply(move_x,move_y,finish_x,finish_y,flip);

			mx=cons.wrapInt_x;
			my=cons.wrapInt_y;

			ClbMath.FlipVertex(screenVert,finish_vertex_num,flip);
			
		}

		if(Applet.curCameraView.visible>0) {
			// Depth adds the fixed pos_z, not a keyed value.
			move_z= move_z+od.pos_z;
			Applet.curCameraView.CameraFrustum(mx, my, scale_x, scale_y,move_z);
			mx= Applet.curCameraView.last_frustum_x;
			my=Applet.curCameraView.last_frustum_y;
			
		}



		// Multiples of 360 skip rotation and apply only the scale before moving.
		if (finish_rotate % 360 == 0) {

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x = screenVert[i_vert].x * scale_x / 100;
				screenVert[i_vert].y = screenVert[i_vert].y * scale_y / 100;
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		} else {
			ClbMath.RotateVertex(screenVert, finish_vertex_num, scale_x, scale_y, finish_rotate);

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		}

		// Alpha is forced opaque once the vertices are placed.
		staticPixelOp.color=staticPixelOp.color|0xffffffffff000000L;

		switch (od.poly_kind){
			case 1:
				Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
			case 0:
				Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
		}

	}
	/**
	 * Variant with no per-frame keys: position, pixel op and vertices come from the object's fixed
	 * fields; keyFrame is only used for the key range and link lookup.
	 */
	public static void Paint_OP_Poly_Base(AniKeyObj_Poly_Base od, int keyFrame, int move_x, int move_y, int move_z, int move_scale_x, int move_scale_y, int move_rotate, int flip, int change_poly_pixelop_kind, int change_poly_pixelop_value, long change_poly_pixelop_color) {

		// Vertex j is read from vertex[2j] and vertex[2j + 1]. Rotation and scale come from the
		// parent and links only, and poly_kind 0 fills while 1 outlines.
		int finish_x, finish_y, finish_rotate, finish_vertex_num;
		int scale_x,scale_y;


		if(keyFrame<od.key_start)
			return;
		if(keyFrame >= od.key_end && od.key_end > 0)
			return;
		finish_vertex_num= od.vertex_num;

		// Position is the fixed field, scaled by the parent percentage later.
		finish_x= od.pos_x;
		finish_y=od.pos_y;

		finish_rotate=0;
		finish_rotate=move_rotate+finish_rotate;

		scale_x=move_scale_x;
		scale_y=move_scale_y;

		if(change_poly_pixelop_kind==0) {
			staticPixelOp.kind= od.pixelop_kind;
			staticPixelOp.value= od.pixelop_value;
		} else {
			staticPixelOp.kind=change_poly_pixelop_kind;
			staticPixelOp.value=change_poly_pixelop_value;
		}
		// Colour is always the object's; an inherited kind replaces only the kind and value.
		staticPixelOp.color=od.pixelop_color;

		//폴리곤 버텍스 좌표를 받아온다;
		for(int vt_j=0;vt_j<finish_vertex_num;vt_j++){

			// Example: vertex 1 reads vertex[2] and vertex[3].
			screenVert[vt_j].x = od.vertex[vt_j<<1];
			screenVert[vt_j].y= od.vertex[(vt_j<<1)+1];
		}


		if (od.aniLinkCount>0) {

			if(AniLinkApply(od,keyFrame)==1) {
				for(int i=0;i<link_data_count;i++){
					switch(link_data_attr_list[i]) {
						case 0: // 위치
							finish_x+=link_data_value_list[i]&0xff;
							finish_y+=(link_data_value_list[i]>>16)&0xff;
							break;
						case 2: // 각도
							finish_rotate+=link_data_value_list[i];
							break;
						case 10: // Z
							move_z+=link_data_value_list[i];
							break;
						case 1: // 스케일
							scale_x=scale_x*(link_data_value_list[i]&0xff)/100;
							scale_y=scale_y*((link_data_value_list[i]>>16)&0xff)/100;
							break;
						case 9: // 플립
							flip=FlipToFlipChange(flip,link_data_value_list[i]);
							break;
						case 4: // 픽셀옵
							if(change_poly_pixelop_kind==0) {
								staticPixelOp.kind = link_data_value_list[i];
							}
							break;
						case 5: // 픽셀옵값
							staticPixelOp.value=link_data_value_list[i];
							break;
						case 6: // 색상
							staticPixelOp.color=link_data_value_list[i];
							break;
						case 28: // 버텍스 1~4
						case 29:
						case 30:
						case 31:
							// Linked vertex offsets add before scaling.
							screenVert[link_data_attr_list[i]-28].x += link_data_value_list[i] & 0xff;
							screenVert[link_data_attr_list[i]-28].y += (link_data_value_list[i] >> 16) & 0xff;
							break;
					}

				}

			}
		}



		if (finish_x!=0)
			finish_x= finish_x * scale_x / 100;

		if (finish_y!=0)
			finish_y= finish_y * scale_y / 100;

		int mx,my;
		// Without flip the offset adds; with flip both the offset and the vertices are mirrored.
		if(flip==0) {
			mx=move_x+finish_x;
			my=move_y+finish_y;
		} else {
			FlipMoveApply(move_x,move_y,finish_x,finish_y,flip);

			mx=cons.wrapInt_x;
			my=cons.wrapInt_y;

			ClbMath.FlipVertex(screenVert,finish_vertex_num,flip);

		}

		if(Applet.curCameraView.visible>0) {
			// Depth adds the fixed pos_z to the parent and link depth.
			move_z= move_z+od.pos_z;
			Applet.curCameraView.CameraFrustum(mx, my, scale_x, scale_y,move_z);
			mx= Applet.curCameraView.last_frustum_x;
			my=Applet.curCameraView.last_frustum_y;

		}


		// Axis-aligned scaling or RotateVertex, then a move to the final point.
		if (finish_rotate % 360 == 0) {

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x = screenVert[i_vert].x * scale_x / 100;
				screenVert[i_vert].y = screenVert[i_vert].y * scale_y / 100;
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		} else {
			ClbMath.RotateVertex(screenVert, finish_vertex_num, scale_x, scale_y, finish_rotate);

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		}

		// Alpha is forced opaque before drawing.
		staticPixelOp.color=staticPixelOp.color|0xffffffffff000000L;
		staticPixelOp_2.color=staticPixelOp_2.color|0xffffffffff000000L;

		switch (od.poly_kind){
			case 0:
				Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
			case 1:
				Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
		}


	}

	/**
	 * Draws a base line whose endpoints (sx, sy) and (ex, ey) are fixed and relative to the
	 * object's position. Scale applies to both the endpoints and the position offset, and rotation
	 * turns the endpoints around the object point. SetGeometryPixel before the draw and
	 * UnsetImagePixel after it confine the pixel op to this line.
	 */
	public static void Paint_OP_Line_Base(final AniKeyObj_Line_Base actor, int iFrame, final int x, int y, int animatedZ, int inx, int iny, int animatedZrotation , int flipMode , int iPixelOpKind , int iPixelOpValue , long colorPixelOpValue)
	{
		int n, attr;
		int posX, posY;

		if(iFrame < actor.key_start)
			return;
		if(iFrame >= actor.key_end && actor.key_end > 0)
			return;

		posX = actor.pos_x;
		posY = actor.pos_y;

		// Colour always comes from the object; an inherited kind replaces only the kind and value.
		if(iPixelOpKind == 0)
		{
			staticPixelOp.kind = actor.pixelop_kind;
			staticPixelOp.value = actor.pixelop_value;
			staticPixelOp.color = actor.pixelop_color;
		}
		else
		{
			staticPixelOp.kind = iPixelOpKind;
			staticPixelOp.value = iPixelOpValue;
			staticPixelOp.color = actor.pixelop_color;
		} 

		// The endpoints go into slots 0 and 1 of the shared screenVert.
		screenVert[0].x = actor.sx;
		screenVert[0].y = actor.sy;
		screenVert[1].x = actor.ex;
		screenVert[1].y = actor.ey;

		if(actor.aniLinkCount > 0 && AniLinkApply(actor, iFrame) == 1)
		{
			for(n = 0 ; n < link_data_count ; n++)
			{
				attr = link_data_attr_list[n]; 
				// link values pack x in the low byte and y in bits 16..23
				switch(attr)
				{
				case 0: posX += (link_data_value_list[n] & 0xff); posY += ((link_data_value_list[n] >> 16) & 0xff); break; // move x/y
				case 1: inx = inx * (link_data_value_list[n] & 0xff) / 100; iny = iny * ((link_data_value_list[n] >> 16) & 0xff)  / 100; break; // scale x/y
				case 2: animatedZrotation += link_data_value_list[n];break; // rotate z
				case 4: if(iPixelOpKind == 0) {staticPixelOp.kind = link_data_value_list[n];} break; // pixel op kind
				case 5: staticPixelOp.value = link_data_value_list[n];break; // pixel op value
				case 6: staticPixelOp.color = link_data_value_list[n]; break; // pixel op color
				case 10: animatedZ  += link_data_value_list[n]; break; // position z
				case 26 : 
				case 27 :   // start / end vertex offset
						// Attribute 26 nudges the start point and 27 the end point.
						screenVert[attr - 26].x += (link_data_value_list[n] & 0xff); 
						screenVert[attr - 26].y += ((link_data_value_list[n] >> 16) & 0xff);
						break; 

				}

			}
		}


		// Example: posX 30 at inx 200 becomes 60.
		if(posX != 0) posX = (posX * inx) / 100;
		if(posY != 0) posY = (posY * iny) / 100;

		int ox, oy;
		if(flipMode == 0)
		{
			ox = x + posX;
			oy = y + posY;
		}
		else
		{
			KeyAniManager.FlipMoveApply(x, y, posX, posY, flipMode);
			ox = cons.wrapInt_x;
			oy = cons.wrapInt_y;

			// Flip mirrors the two endpoints as well as the offset.
			ClbMath.FlipVertex(screenVert, 2, flipMode);
		}

		if(Applet.curCameraView.visible>0)
		{
			// Depth is the fixed pos_z plus the parent and link depth.
			int iPosZ = actor.pos_z + animatedZ;
			Applet.curCameraView.CameraFrustum(ox, oy, inx, iny, iPosZ);
			ox = Applet.curCameraView.last_frustum_x; 
			oy = Applet.curCameraView.last_frustum_y;
		}


		if((animatedZrotation % 360)==0)
		{
			// Without rotation the endpoints are scaled only when the percentage differs from 100.
			if(inx != 100)
			{
				screenVert[0].x = screenVert[0].x * inx / 100;
				screenVert[1].x = screenVert[1].x * inx / 100;
			}	
			if(iny != 100)
			{
				screenVert[0].y = screenVert[0].y * iny / 100;
				screenVert[1].y = screenVert[1].y * iny / 100;
			}	
		}
		else
			ClbMath.RotateVertex(screenVert, 2, inx, iny, animatedZrotation); 

		// force full alpha
		staticPixelOp.color |= 0xff000000;	
		Graph.SetGeometryPixel(staticPixelOp);	
		// The endpoints are relative, so adding ox and oy places them on screen.
		Graph.DrawLine(screenVert[0].x + ox, screenVert[0].y + oy, screenVert[1].x + ox, screenVert[1].y + oy);
		Graph.UnsetImagePixel();
	}


	/**
	 * Simple line. Position, pixel op and endpoints (attributes 30 to 33) are keyed; rotation and
	 * scale come from the parent and links only; depth uses the fixed pos_z.
	 */
	public static void Paint_OP_Line_Simple(final AniKeyObj_Line_Simp actor, int iFrame, final int x, int y, int animatedZ, int inx, int iny, int animatedZrotation , int flipMode , int iPixelOpKind , int iPixelOpValue , long colorPixelOpValue)
	{
		int n, attr;
		int posX, posY;

		if(iFrame < actor.key_start)
			return;
		if(iFrame >= actor.key_end && actor.key_end > 0)
			return;


		posX = getValue_KeyValueAttr(actor, iFrame, 0);
		posY = getValue_KeyValueAttr(actor, iFrame, 1);

		// Colour is always keyed; an inherited kind replaces only the kind and value.
		if(iPixelOpKind == 0)
		{
			staticPixelOp.kind = getValue_KeyValueAttr(actor, iFrame, 8);
			staticPixelOp.value = getValue_KeyValueAttr(actor, iFrame, 9);
			staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
		}
		else
		{
			staticPixelOp.kind = iPixelOpKind;
			staticPixelOp.value = iPixelOpValue;
			staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
		}


		// Keyed endpoints: 30 and 31 give the start point, 32 and 33 the end point.
		screenVert[0].x = getValue_KeyValueAttr(actor, iFrame, 30);
		screenVert[0].y = getValue_KeyValueAttr(actor, iFrame, 31);
		screenVert[1].x = getValue_KeyValueAttr(actor, iFrame, 32);
		screenVert[1].y = getValue_KeyValueAttr(actor, iFrame, 33);

		if(actor.aniLinkCount > 0 && AniLinkApply(actor, iFrame) == 1)
		{
			for(n = 0 ; n < link_data_count ; n++)
			{
				attr = link_data_attr_list[n]; 
				switch(attr)
				{
				case 0: posX += (link_data_value_list[n] & 0xff); posY += ((link_data_value_list[n] >> 16) & 0xff); break; // move x/y
				case 1: inx = inx * (link_data_value_list[n] & 0xff) / 100; iny = iny * ((link_data_value_list[n] >> 16) & 0xff)  / 100; break; // scale x/y
				case 2: animatedZrotation += link_data_value_list[n];break; // rotate z
				case 4: if(iPixelOpKind == 0) {staticPixelOp.kind = link_data_value_list[n];} break; // pixel op kind
				case 5: staticPixelOp.value = link_data_value_list[n];break; // pixel op value
				case 6: staticPixelOp.color = link_data_value_list[n]; break; // pixel op color
				case 10 : animatedZ += link_data_value_list[n]; break; // position z
				case 26 : 
				case 27 :   // start / end vertex offset
						screenVert[attr - 26].x += (link_data_value_list[n] & 0xff); 
						screenVert[attr - 26].y += ((link_data_value_list[n] >> 16) & 0xff);
						break; 
				}

			}
		}


		// The offset scales by the parent percentage.
		if(posX != 0) posX = (posX * inx) / 100;
		if(posY != 0) posY = (posY * iny) / 100;

		int ox, oy;
		if(flipMode == 0)
		{
			ox = x + posX;
			oy = y + posY;
		}
		else
		{
			KeyAniManager.FlipMoveApply(x, y, posX, posY, flipMode);
			ox = cons.wrapInt_x;
			oy = cons.wrapInt_y;

			// Flip mirrors the endpoints as well as the offset.
			ClbMath.FlipVertex(screenVert, 2, flipMode);

		}

		if(Applet.curCameraView.visible>0)
		{
			// Depth adds the fixed pos_z.
			int iPosZ = actor.pos_z + animatedZ;
			Applet.curCameraView.CameraFrustum(ox, oy, inx, iny, iPosZ);
			ox = Applet.curCameraView.last_frustum_x; 
			oy = Applet.curCameraView.last_frustum_y;
		}

		// Multiples of 360 only scale; other angles rotate and scale through RotateVertex.
		if((animatedZrotation % 360)==0)
		{
			if(inx != 100)
			{
				screenVert[0].x = screenVert[0].x * inx / 100;
				screenVert[1].x = screenVert[1].x * inx / 100;
			}	
			if(iny != 100)
			{
				screenVert[0].y = screenVert[0].y * iny / 100;
				screenVert[1].y = screenVert[1].y * iny / 100;
			}	
		}
		else
			ClbMath.RotateVertex(screenVert, 2, inx, iny, animatedZrotation); 

		// force full alpha
		staticPixelOp.color |= 0xff000000;
		// The pixel op is set for this line only and unset after drawing.
		Graph.SetGeometryPixel(staticPixelOp);	
		Graph.DrawLine(screenVert[0].x + ox, screenVert[0].y + oy, screenVert[1].x + ox, screenVert[1].y + oy);
		Graph.UnsetImagePixel();

	}



	/**
	 * Full line (kind 32). After the visibility check, position, pixel op, rotation and scale are
	 * fixed or keyed by aniCalcBit bits 1, 0x20, 2 and 4, and the endpoints are always keyed. The
	 * object's scale times the parent's gives scnx and scny, which also size the camera
	 * projection.
	 */
	public static void Paint_OP_Line(final AniKeyObj_Line actor, int iFrame, final int x, int y, int animatedZ, int inx, int iny, int animatedZrotation , int flipMode , int iPixelOpKind , int iPixelOpValue , long colorPixelOpValue)
	{
		int n, attr;
		int scnx, scny;
		int posX, posY;

		if(iFrame < actor.key_start)
			return;
		if(iFrame >= actor.key_end && actor.key_end > 0)
			return;

		// A line hidden at this tick draws nothing.
		if(getValue_KeyValueAttr(actor, iFrame, 7) == 0)
		{
			// check visible attr 
			return;
		}
		// aniCalcBit selects which attributes are animated per frame
		if((actor.aniCalcBit & 1) == 0)
		{
			posX = actor.pos_x;
			posY = actor.pos_y;
		}
		else
		{
			posX = getValue_KeyValueAttr(actor, iFrame, 0);
			posY = getValue_KeyValueAttr(actor, iFrame, 1);
		}


		// An inherited kind replaces only the kind and value; the colour follows bit 0x20.
		if((actor.aniCalcBit & 0x20) == 0)
		{
			if(iPixelOpKind == 0)
			{
				staticPixelOp.kind = actor.pixelop_kind;
				staticPixelOp.value = actor.pixelop_value;
				staticPixelOp.color = actor.pixelop_color;
			}
			else
			{
				staticPixelOp.kind = iPixelOpKind;
				staticPixelOp.value = iPixelOpValue;
				staticPixelOp.color = actor.pixelop_color;
			}
		}
		else
		{
			if(iPixelOpKind == 0)
			{
				staticPixelOp.kind = getValue_KeyValueAttr(actor, iFrame, 8);
				staticPixelOp.value = getValue_KeyValueAttr(actor, iFrame, 9);
				staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
			}
			else
			{
				staticPixelOp.kind = iPixelOpKind;
				staticPixelOp.value = iPixelOpValue;
				staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
			}
		}  

		// The object's rotation adds to the parent's.
		int obj_rotate_z = animatedZrotation;
		if((actor.aniCalcBit & 2) == 0)
		{
			obj_rotate_z += (int) actor.rotate;
		}
		else
		{
			obj_rotate_z += getValue_KeyValueAttr(actor, iFrame, 6);
		}

		if((actor.aniCalcBit & 4) == 0)
		{
			// Example: inx 200 and a scale_x of 50 give scnx 100.
			scnx = inx * actor.scale_x / 100; 
			scny = iny * actor.scale_y / 100; 
		}
		else
		{
			scnx = inx * getValue_KeyValueAttr(actor, iFrame, 3) / 100; 
			scny = iny * getValue_KeyValueAttr(actor, iFrame, 4) / 100; 
		}

		screenVert[0].x = getValue_KeyValueAttr(actor, iFrame, 30);
		screenVert[0].y = getValue_KeyValueAttr(actor, iFrame, 31);
		screenVert[1].x = getValue_KeyValueAttr(actor, iFrame, 32);
		screenVert[1].y = getValue_KeyValueAttr(actor, iFrame, 33);

		if(actor.aniLinkCount > 0 && AniLinkApply(actor, iFrame) == 1)
		{
			for(n = 0 ; n < link_data_count ; n++)
			{
				attr = link_data_attr_list[n]; 
				switch(attr)
				{
				case 0: posX += (link_data_value_list[n] & 0xff); posY += ((link_data_value_list[n] >> 16) & 0xff); break; // move x/y
				// Link scale multiplies the combined scale.
				case 1: scnx  = scnx * (link_data_value_list[n] & 0xff) / 100; // scale x/y
				scny  = scny * ((link_data_value_list[n] >> 16) & 0xff)  / 100;                                 
				break;
				case 2: obj_rotate_z += link_data_value_list[n]; break; // rotate z
				case 6:    staticPixelOp.color = link_data_value_list[n]; break; // pixel op color
				case 5: staticPixelOp.value = link_data_value_list[n];break; // pixel op value
				case 4:  if(iPixelOpKind == 0) {staticPixelOp.kind = link_data_value_list[n];} break; // pixel op kind
				case 10:       animatedZ  += link_data_value_list[n]; break; // position z
				case 26 : 
				case 27 :   // start / end vertex offset
							screenVert[attr - 26].x += (link_data_value_list[n] & 0xff); 
							screenVert[attr - 26].y += ((link_data_value_list[n] >> 16) & 0xff);
				break; 
				}

			}
		}

		// The offset uses the combined scale.
		if(posX != 0) posX = (posX * scnx) / 100;
		if(posY != 0) posY = (posY * scny) / 100;

		int ox, oy;
		if(flipMode == 0)
		{
			ox = x + posX;
			oy = y + posY;
		}
		else
		{
			KeyAniManager.FlipMoveApply(x, y, posX, posY, flipMode);
			ox = cons.wrapInt_x;
			oy = cons.wrapInt_y;
			ClbMath.FlipVertex(screenVert, 2, flipMode);
		}

		if(Applet.curCameraView.visible>0)
		{
			// Depth adds keyed attribute 2 to the parent and link depth.
			int iPosZ = getValue_KeyValueAttr(actor, iFrame, 2) + animatedZ;
			Applet.curCameraView.CameraFrustum(ox, oy, scnx, scny, iPosZ);
			ox = Applet.curCameraView.last_frustum_x; 
			oy = Applet.curCameraView.last_frustum_y;
		}

		// Multiples of 360 only scale, and only when the combined scale differs from 100.
		if((obj_rotate_z % 360)==0)
		{
			if(scnx != 100)
			{
				screenVert[0].x = screenVert[0].x * scnx / 100;
				screenVert[1].x = screenVert[1].x * scnx / 100;
			}	
			if(scny != 100)
			{
				screenVert[0].y = screenVert[0].y * scny / 100;
				screenVert[1].y = screenVert[1].y * scny / 100;
			}	
		}
		else
			ClbMath.RotateVertex(screenVert, 2, scnx, scny, obj_rotate_z); 

		// force full alpha
		staticPixelOp.color |= 0xff000000;		
		// The pixel op is set around this single DrawLine and unset after it.
		Graph.SetGeometryPixel(staticPixelOp);	
		Graph.DrawLine(screenVert[0].x + ox, screenVert[0].y + oy, screenVert[1].x + ox, screenVert[1].y + oy);
		Graph.UnsetImagePixel();

	}

    /**
     * Paints a base view-resource object. Its resource slot img_index is loaded on first use from
     * res_code_list through ClbLoader and kept in ress. Resource kind 0 draws an image, 1 recurses
     * into an animation container and 2 paints a standing character; each applies links, position
     * scaling, flip and camera. width and height act as scale percentages. Returns 0 before
     * key_start, 1 at or after a positive key_end, and otherwise 0.
     */
    public static int Paint_OP_ViewRes_Base(
            AniKeyObj_ViewRes_Base base,
            myViewRes ress[],
            short res_code_list[],
            short size_code_list[],
            int cont_tick,
            int x, int y, int pos_z,
            int width,
            int height,
            int angle,
            int flip,
            int kind,
            int value,
            long color) {
        int key_start = base.key_start;
        int key_end = base.key_end;
        if (cont_tick < key_start)
            return 0;
        if (cont_tick >= key_end && key_end > 0)
            return 1;

        int pos_x = base.pos_x;
        int pos_y = base.pos_y;

        byte img_index = base.img_index;
        // The created resource stays in ress for later frames and for any other object that uses
        // the same slot.
        if (ress[img_index] == null) {
            ress[img_index] = ClbLoader.CreateMyViewResource(
                    res_code_list[img_index],
                    ResourceManager.imgResHashTable,
                    -1,
                    0);
        }

        // res_kind chooses how the slot is painted; other values draw nothing.
        int res_kind = ress[img_index].res_kind;

        if (res_kind == 0) {
            // plain image
            staticPixelOp.kind = kind;
            // The image path starts from the caller's kind, value and colour as given.
            staticPixelOp.value = value;
            staticPixelOp.color = color;

            // The object's fixed flip is composed with the inherited flip.
            int flip_n = FlipToFlipChange(flip, base.flip);

            if (base.aniLinkCount > 0) {
                if (AniLinkApply(base, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0: // position offset: x in the low byte, y in the third byte
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 1: // size in percent: width in the low byte, height in the third byte
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                // In this image path a linked pixel kind replaces the kind even
                                // when one was inherited.
                                staticPixelOp.kind = link_data_value_list[i];
                                break;
                            case 5:
                                staticPixelOp.value = link_data_value_list[i];
                                break;
                            case 6:
                                staticPixelOp.color = link_data_value_list[i];
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            // the offset grows with the current size
            if (pos_x != 0)
                pos_x = pos_x * width / 100;
            // Example: pos_y 10 at height 300 becomes 30.
            if (pos_y != 0)
                pos_y = pos_y * height / 100;

            int addX;
            int addY;
            // Without flip the offset adds; with flip it is mirrored through FlipMoveApply.
            if (flip_n == 0) {
                addX = x + pos_x;
                addY = y + pos_y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                // Depth for projection is the parent and link depth plus the object's pos_z.
                int frustum_z = pos_z + base.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, frustum_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // Alpha is forced opaque before drawing.
            staticPixelOp.color = staticPixelOp.color | 0xffffffffff000000L;
            // One of four draw calls is chosen by whether the angle is a multiple of 360 and
            // whether both scales are 100: rotate and zoom, rotate only, zoom only, or plain.
            if ((angle % 360) != 0) {
                if (width != 100 || height != 100)
                    Graph.DrawImageRotateZoom((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0,
                            width, height,
                            base.anchor_x, base.anchor_y, angle, flip_n, 0, staticPixelOp);
                else
                    Graph.DrawImageRotate((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0, base.anchor_x, base.anchor_y, angle, flip_n, 0, staticPixelOp);
            } else {
                if (width != 100 || height != 100) {
                    Graph.DrawImageScale((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0, width, height,
                            base.anchor_x, base.anchor_y, flip_n, 0, staticPixelOp);
                } else {
                    Graph.DrawImage((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0, base.anchor_x, base.anchor_y, flip_n,
                            staticPixelOp);
                }
            }

        } else if (res_kind == 1) {
            // animation container
            AniContainer container = (AniContainer) ress[img_index];
            // AniContainer.Update advances the container before its frame is painted.
            AniContainer.Update(container);

            int flip_n = FlipToFlipChange(flip, base.flip);

            // The object's action index chooses the container's wrap; link attribute 32 can
            // replace it.
            container.curWrapIndex = base.action_index;
            if (base.aniLinkCount > 0) {
                if (AniLinkApply(base, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                // Linked pixel values replace the inherited ones passed on to the
                                // container.
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                            case 32: // container action index
                                container.curWrapIndex = (byte) link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                // Here pos_z itself takes on the object depth, so the container receives the
                // summed depth.
                pos_z += base.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // Alpha is forced opaque on the colour handed down.
            color = color | 0xffffffffff000000L;

            // The container paints at its own tick plus this object's tick, so it follows the
            // parent timeline offset by container.tick.
            Paint_OP_Container_Ani(
                    container,
                    container.tick + cont_tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);
        } else if (res_kind == 2) {
            // standing character
            StandingChara chara = (StandingChara) ress[img_index];

            int flip_n = FlipToFlipChange(flip, base.flip);

            if (base.aniLinkCount > 0) {
                if (AniLinkApply(base, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                pos_z += base.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // the motion is switched only on the key's first tick
            if (cont_tick == base.key_start) {
                // A negative action index leaves the current motion unchanged.
                byte action_index = base.action_index;
                if (action_index >= 0) {
                    chara.curMotion = action_index;
                }
            }

            color = color | 0xffffffffff000000L;

            // The character paints at its own tick, not the key tick.
            chara.Paint_StandCharacter(
                    chara.tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);

        }
        return 0;
    }

    // 특정 부분만 그려내는 그림 클리핑 건.
    public static int Paint_OP_ViewRes_Base_Clip(
            AniKeyObj_ViewRes_Base_Clip clip,
            myViewRes ress[],
            short res_code_list[],
            short size_code_list[],
            int cont_tick,
            int x, int y, int pos_z,
            int width,
            int height,
            int angle,
            int flip,
            int kind,
            int value,
            long color) {
        // Clipped counterpart of Paint_OP_ViewRes_Base. The image path draws only the clip
        // rectangle at clip_x, clip_y, sized clip_width by clip_height, and link attributes 19 and
        // 20 move and grow that rectangle. A resource that fails to load makes the method return 0
        // without drawing.
        int key_start = clip.key_start;
        int key_end = clip.key_end;
        if (cont_tick < key_start)
            return 0;
        if (cont_tick >= key_end && key_end > 0)
            return 1;

        int pos_x = clip.pos_x;
        int pos_y = clip.pos_y;

        byte img_index = clip.img_index;
        // Lazy load into ress, as in the unclipped variant.
        if (ress[img_index] == null) {

            ress[img_index] = ClbLoader.CreateMyViewResource(
                    res_code_list[img_index],
                    ResourceManager.imgResHashTable,
                    -1,
                    0);

            if (ress[img_index] == null) {
                // 이 부분 로딩이 제대로 되지 않았다.
                return 0;
            }
        }

        // res_kind chooses image, container or character painting.
        int res_kind = ress[img_index].res_kind;
        if (res_kind == 0) {
            short clip_x = clip.clip_x;
            short clip_y = clip.clip_y;
            int clip_width = clip.clip_width;
            int clip_height = clip.clip_height;

            // The image path starts from the caller's kind, value and colour.
            staticPixelOp.kind = kind;
            staticPixelOp.value = value;
            staticPixelOp.color = color;

            // The object's fixed flip is composed with the inherited flip.
            int flip_n = FlipToFlipChange(flip, clip.flip);

            // Clip 사용 오브젝트에만 해당되는 내용으로, 이 부분을 설정만 해 주면 Link 를 이용해
            // 그림 부분을 바꾸어 주는 것이 가능하다.
            int clip_x_n = clip_x;
            int clip_y_n = clip_y;

            if (clip.aniLinkCount > 0) {
                if (AniLinkApply(clip, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 19: // clip origin offset
                                clip_x_n += link_data_value_list[i] & 0xff;
                                clip_y_n += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 20: // clip size offset
                                // Clip size offsets add only, each half limited to 0 to 255.
                                clip_width += link_data_value_list[i] & 0xff;
                                clip_height += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                staticPixelOp.kind = link_data_value_list[i];
                                break;
                            case 5:
                                staticPixelOp.value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                staticPixelOp.color = link_data_value_list[i];
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                        }
                    }
                }
            }

            // The offset scales by the width and height percentages.
            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;

            if (flip_n == 0) {
                addX = x + pos_x;
                addY = y + pos_y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                // Projection depth is the parent and link depth plus the object's pos_z.
                int frustum_z = pos_z + clip.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, frustum_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // Alpha is forced opaque before drawing.
            staticPixelOp.color = staticPixelOp.color | 0xffffffffff000000L;
            // The same four-way choice as the unclipped painter, using the Part draw calls with
            // the clip rectangle.
            if ((angle % 360) != 0) {
                if (width != 100 || height != 100)
                    Graph.DrawImageRotateZoomPart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height, clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0,
                            width, height,
                            clip.anchor_x, clip.anchor_y, angle, flip_n, 0, staticPixelOp);
                else
                    Graph.DrawImageRotatePart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height, clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0, clip.anchor_x, clip.anchor_y, angle, flip_n, 0, staticPixelOp);
            } else {
                if (width != 100 || height != 100) {
                    Graph.DrawImageScalePart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height,
                            clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0,
                            width, height,
                            clip.anchor_x, clip.anchor_y,
                            flip_n, 0, staticPixelOp);
                } else {
                    Graph.DrawImagePart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height, clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0, clip.anchor_x, clip.anchor_y, flip_n,
                            staticPixelOp);
                }

            }

        } else if (res_kind == 1) {
            AniContainer container = (AniContainer) ress[img_index];
            // The container is advanced before its frame is painted.
            AniContainer.Update(container);

            int flip_n = FlipToFlipChange(flip, clip.flip);

            // The object's action index chooses the wrap; link 32 can replace it.
            container.curWrapIndex = clip.action_index;
            if (clip.aniLinkCount > 0) {
                if (AniLinkApply(clip, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                            case 32:
                                container.curWrapIndex = (byte) link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;

            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                // pos_z itself takes on the object depth before the container is painted.
                pos_z += clip.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            color = color | 0xffffffffff000000L;

            // The container paints at its own tick plus cont_tick.
            Paint_OP_Container_Ani(
                    container,
                    container.tick + cont_tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);

        } else if (res_kind == 2) {
            StandingChara chara = (StandingChara) ress[img_index];

            // The character path applies links, flip and camera like the other paths.
            int flip_n = FlipToFlipChange(flip, clip.flip);

            if (clip.aniLinkCount > 0) {
                if (AniLinkApply(clip, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                pos_z += clip.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // Motion changes only on the object's first tick; a negative action index leaves it
            // unchanged.
            if (cont_tick == clip.key_start) {
                byte action_index = clip.action_index;
                if (action_index >= 0) {
                    chara.curMotion = action_index;
                }
            }

            color = color | 0xffffffffff000000L;

            // The character paints at its own tick.
            chara.Paint_StandCharacter(
                    chara.tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);

        }
        return 0;
    }

	/**
	 * Paints a simple view-resource object (kinds 11 to 14). Offset, pixel op and the resource
	 * slot (attribute 17) are keyed. Kinds 11 and 12 read part, palette, alpha and flip from fixed
	 * fields, while 13 and 14 read them from keys; 12 and 14 also carry a clip rectangle. Returns
	 * 0 before the range or when the resource fails to load, 1 after a positive key_end, and
	 * otherwise 0.
	 */
	public static int Paint_OP_ViewRes_Simple(AniKeyObj_Simp key, myViewRes res[], short res_idx_list[], short res_frame_list[], int tick, int x, int y, int depth, int scale_x, int scale_y, int angle, int flip, int pixelOp_kind, int pixelOp_value, long pixelOp_color) {
		int img_index;
		int pal_index;
		int alpha_index;

		int clip_x = 0;
		int clip_y = 0;
		int clip_w = 0;
		int clip_h = 0;

		if (tick < key.key_start) {
			return 0; // Animation not started yet
		}
		if (tick >= key.key_end && key.key_end > 0) {
			return 1; // Animation already finished
		}

		// Key attributes: 0/1 offset, 8/9/10 pixel op kind/value/color, 17 resource index
		int off_x = getValue_KeyValueAttr(key, tick, 0);
		int off_y = getValue_KeyValueAttr(key, tick, 1);
		if (pixelOp_kind == 0) {
			staticPixelOp.kind = getValue_KeyValueAttr(key, tick, 8);
			staticPixelOp.value = getValue_KeyValueAttr(key, tick, 9);
		} else {
			staticPixelOp.kind = pixelOp_kind;
			staticPixelOp.value = pixelOp_value;
		}
		// Colour is always keyed, even when a kind was inherited.
		staticPixelOp.color = getValue_KeyValueAttr(key, tick, 10);

		// Load the resource on first use.
		int res_index = getValue_KeyValueAttr(key, tick, 17);
		// res_index must lie within both res and res_idx_list.
		if (res[res_index] == null) {
			res[res_index] = ClbLoader.CreateMyViewResource(res_idx_list[res_index], ResourceManager.imgResHashTable, -1, 0);
			if (res[res_index] == null) {
				return 0; // Resource could not be loaded
			}
		}

		if (res[res_index].res_kind == 0) { // Image object
			// Kinds 11 and 12 use fixed part, palette, alpha and flip fields.
			if (key.obj_kind == 11) {
				img_index = ((AniKeyObj_ViewRes_Simp)key).partImg_index;
				pal_index = (((AniKeyObj_ViewRes_Simp)key).pal_index);
				alpha_index = (((AniKeyObj_ViewRes_Simp)key).alpha_index);
				flip = FlipToFlipChange(flip, ((AniKeyObj_ViewRes_Simp)key).flip);
			} else if (key.obj_kind == 12) {
				img_index = ((AniKeyObj_ViewRes_Simp_Clip)key).partImg_index;
				pal_index = (((AniKeyObj_ViewRes_Simp_Clip)key).pal_index);
				alpha_index = (((AniKeyObj_ViewRes_Simp_Clip)key).alpha_index);
				flip = FlipToFlipChange(flip, ((AniKeyObj_ViewRes_Simp_Clip)key).flip);

				clip_x = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_x;
				clip_y = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_y;
				clip_w = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_width;
				clip_h = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_height;
			} else {
				// Kinds 13 and 14 key part (18), palette (19), alpha (20) and flip (5).
				img_index = getValue_KeyValueAttr(key, tick, 18);
				pal_index = getValue_KeyValueAttr(key, tick, 19);
				alpha_index = getValue_KeyValueAttr(key, tick, 20);
				flip = FlipToFlipChange(flip, getValue_KeyValueAttr(key, tick, 5));

				// Only kind 14 keys its clip rectangle; kind 13 keeps the zero clip.
				if (key.obj_kind == 14) {
					clip_x = getValue_KeyValueAttr(key, tick, 21);
					clip_y = getValue_KeyValueAttr(key, tick, 22);
					clip_w = getValue_KeyValueAttr(key, tick, 23);
					clip_h = getValue_KeyValueAttr(key, tick, 24);
				}
			}
			if (key.aniLinkCount > 0) { // Linked object exists? Use linked value instead of current key
				if (AniLinkApply(key, tick) == 1) {
					int u = 0;
					while (u < link_data_count) {
						switch(link_data_attr_list[u]) {
							case 16: // image index
								// Link attributes 16 to 18 replace the part, palette and alpha
								// indices outright.
								img_index = link_data_value_list[u];
								break;
							case 17: // palette index
								pal_index = link_data_value_list[u];
								break;
							case 18: // alpha index
								alpha_index = link_data_value_list[u];
								break;

							case 0: // move
								off_x += link_data_value_list[u] & 0xFF;
								off_y += (link_data_value_list[u] >> 16) & 0xFF;
								break;
							case 1: // scale
								scale_x = scale_x * (link_data_value_list[u] & 0xFF) / 100;
								scale_y = scale_y * ((link_data_value_list[u] >> 16) & 0xFF) / 100;
								break;
							case 2: // rotate
								angle += link_data_value_list[u];
								break;
							case 4: // pixel op kind
								staticPixelOp.kind = link_data_value_list[u];
								break;
							case 5: // pixel op value
								staticPixelOp.value = link_data_value_list[u];
								break;
							case 6: // color
								staticPixelOp.color = link_data_value_list[u];
								break;
							case 10: // depth
								depth = depth + link_data_value_list[u];
								break;
							case 19: // clip point
								// Clip origin and size offsets add only, each half limited to 0 to
								// 255.
								clip_x = clip_x + (link_data_value_list[u] & 0xFF);
								clip_y = clip_y + ((link_data_value_list[u] >> 16) & 0xFF);
								break;
							case 20: // clip size
								clip_w = clip_w + (link_data_value_list[u] & 0xFF);
								clip_h = clip_h + ((link_data_value_list[u] >> 16) & 0xFF);
								break;
							case 9: // flip
								flip = FlipToFlipChange(flip, link_data_value_list[u]);
								break;
						}
						u ++;
					}
				}
			}

			// The offset scales by the final scale, including link scale.
			if (off_x != 0) {
				off_x = (off_x) * scale_x / 100;
			}
			if (off_y != 0) {
				off_y = (off_y) * scale_y / 100;
			}
			int wrap_x, wrap_y;
			if (flip == 0) {
				wrap_x = (x + off_x);
				wrap_y = (y + off_y);
			} else {
				FlipMoveApply(x, y, off_x, off_y, flip);
				wrap_x = cons.wrapInt_x;
				wrap_y = cons.wrapInt_y;
			}

			if (Applet.curCameraView.visible > 0) {
				// Depth is the parent and link depth plus keyed attribute 2.
				depth = depth + getValue_KeyValueAttr(key, tick, 2);
				Applet.curCameraView.CameraFrustum(wrap_x, wrap_y, scale_x, scale_y, depth);
				wrap_x = Applet.curCameraView.last_frustum_x;
				wrap_y = Applet.curCameraView.last_frustum_y;
			}

			// Java masks an int shift count to five bits, so 0xFF000000 << 32 stays 0xFF000000.
			// Widened to long for |=, it sets alpha and every higher bit.
			staticPixelOp.color |= 0xFF000000 << 32;

			// Kinds 11 and 13 draw the whole part image; kinds 12 and 14 draw the clip rectangle.
			if (key.obj_kind == 11 || key.obj_kind == 13) {

				if (angle % 360 != 0) {
					if (scale_x != 100 || scale_y != 100) {
						// Scale and Rotate
						Graph.DrawImageRotateZoom((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					} else {
						// Rotate
						Graph.DrawImageRotate((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					}
				} else {
					if (scale_x != 100 || scale_y != 100) {
						// Scale only
						Graph.DrawImageScale((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, flip, 0, staticPixelOp);
					} else {
						Graph.DrawImage((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, flip, staticPixelOp);
					}
				}
			} else { // ClipMode
				if (angle % 360 != 0) {
					if (scale_x != 100 || scale_y != 100) {
						// Scale and Rotate
						Graph.DrawImageRotateZoomPart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					} else {
						// Rotate
						Graph.DrawImageRotatePart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					}
				} else {
					if (scale_x != 100 || scale_y != 100) {
						// Scale only
						Graph.DrawImageScalePart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, flip, 0, staticPixelOp);
					} else {
						Graph.DrawImagePart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, flip, staticPixelOp);
					}
				}
			}

		} else if (res[res_index].res_kind == 1) { // Container object
			AniContainer con;
			con = (AniContainer)res[res_index];
			// Update is static and is called here through the instance.
			con.Update(con);

			// The container's flip and wrap index come from keys (attributes 5 and 42).
			flip = FlipToFlipChange(flip, getValue_KeyValueAttr(key, tick, 5));
			con.curWrapIndex = (byte)getValue_KeyValueAttr(key, tick, 42);

			if (key.aniLinkCount > 0) { // Linked object found? Replace using linked value.
				if (AniLinkApply(key, tick) == 1) {
					int u = 0;
					while (u < link_data_count) {
						switch(link_data_attr_list[u]) {

							case 0: // move
								off_x += link_data_value_list[u] & 0xFF;
								off_y += (link_data_value_list[u] >> 16) & 0xFF;
								break;
							case 1: // scale
								scale_x = scale_x * (link_data_value_list[u] & 0xFF) / 100;
								scale_y = scale_y * ((link_data_value_list[u] >> 16) & 0xFF) / 100;
								break;
							case 2: // rotate
								angle += link_data_value_list[u];
								break;
							case 4: // pixel op kind
								// Linked pixel values replace those passed on to the container.
								pixelOp_kind = link_data_value_list[u];
								break;
							case 5: // pixel op value
								pixelOp_value = link_data_value_list[u];
								break;
							case 6: // color
								pixelOp_color = link_data_value_list[u];
								break;
							case 32: // container wrap index
								con.curWrapIndex = (byte)link_data_value_list[u];
								break;
							case 10: // depth
								depth = depth + link_data_value_list[u];
								break;
							case 9: // flip
								flip = FlipToFlipChange(flip, link_data_value_list[u]);
								break;
						}
						u ++;
					}
				}
			}

			// Apply scale to key movement
			if (off_x != 0) {
				off_x = (off_x) * scale_x / 100;
			}
			if (off_y != 0) {
				off_y = (off_y) * scale_y / 100;
			}
			int wrap_x, wrap_y;
			if (flip == 0) {
				wrap_x = (x + off_x);
				wrap_y = (y + off_y);
			} else {
				// Input : Screen pos, Object pos, Flip
				FlipMoveApply(x, y, off_x, off_y, flip);
				wrap_x = cons.wrapInt_x;
				wrap_y = cons.wrapInt_y;
			}

			if (Applet.curCameraView.visible > 0) {
				// Depth adds keyed attribute 2 before projection.
				depth = depth + getValue_KeyValueAttr(key, tick, 2);
				Applet.curCameraView.CameraFrustum(wrap_x, wrap_y, scale_x, scale_y, depth);
				wrap_x = Applet.curCameraView.last_frustum_x;
				wrap_y = Applet.curCameraView.last_frustum_y;
			}

			pixelOp_color |= 0xFF000000 << 32; // Solidify alpha
			// The container paints at its own tick plus this object's tick.
			Paint_OP_Container_Ani(con, con.tick + tick, wrap_x, wrap_y, depth, scale_x, scale_y, angle, flip, pixelOp_kind, pixelOp_value, pixelOp_color);
		} else if (res[res_index].res_kind == 2) { // Standing chara object
			StandingChara chara;
			chara = (StandingChara)res[res_index];
			// The character's flip is composed from keyed attribute 5.
			flip = FlipToFlipChange(flip, getValue_KeyValueAttr(key, tick, 5));

			if (key.aniLinkCount > 0) { // Linked object found? Replace using linked value.
				if (AniLinkApply(key, tick) == 1) {
					int u = 0;
					while (u < link_data_count) {
						switch(link_data_attr_list[u]) {
							case 0: // move
								off_x += link_data_value_list[u] & 0xFF;
								off_y += (link_data_value_list[u] >> 16) & 0xFF;
								break;
							case 1: // scale
								scale_x = scale_x * (link_data_value_list[u] & 0xFF) / 100;
								scale_y = scale_y * ((link_data_value_list[u] >> 16) & 0xFF) / 100;
								break;
							case 2: // rotate
								angle += link_data_value_list[u];
								break;
							case 4: // pixel op kind
								pixelOp_kind = link_data_value_list[u];
								break;
							case 5: // pixel op value
								pixelOp_value = link_data_value_list[u];
								break;
							case 6: // color
								pixelOp_color = link_data_value_list[u];
								break;
							case 10: // depth
								depth = depth + link_data_value_list[u];
								break;
							case 9: // flip
								flip = FlipToFlipChange(flip, link_data_value_list[u]);
								break;
						}
						u ++;
					}
				}
			}

			// Apply scale to key movement
			if (off_x != 0) {
				off_x = (off_x) * scale_x / 100;
			}
			if (off_y != 0) {
				off_y = (off_y) * scale_y / 100;
			}
			int wrap_x, wrap_y;
			if (flip == 0) {
				wrap_x = (x + off_x);
				wrap_y = (y + off_y);
			} else {
				// Input : Screen pos, Object pos, Flip
				FlipMoveApply(x, y, off_x, off_y, flip);
				wrap_x = cons.wrapInt_x;
				wrap_y = cons.wrapInt_y;
			}

			if (Applet.curCameraView.visible > 0) {
				depth = depth + getValue_KeyValueAttr(key, tick, 2);
				Applet.curCameraView.CameraFrustum(wrap_x, wrap_y, scale_x, scale_y, depth);
				wrap_x = Applet.curCameraView.last_frustum_x;
				wrap_y = Applet.curCameraView.last_frustum_y;
			}

			// If first key, set initial status.
			if (tick == key.key_start) {
				// Kinds 12 and 14 keep these at -1, which becomes 0 just after.
				int standing_action_father = -1;
				int standing_palette_father = -1;
				int standing_alpha_father = -1;

				if (key.obj_kind == 11) {
					standing_action_father = ((AniKeyObj_ViewRes_Simp)key).action_index;
					standing_palette_father = ((AniKeyObj_ViewRes_Simp)key).pal_index;
					standing_alpha_father = ((AniKeyObj_ViewRes_Simp)key).alpha_index;
				} else if (key.obj_kind == 13) {
					standing_action_father = ((AniKeyObj_ViewRes_Simp_Ex)key).action_index;
					standing_palette_father = ((AniKeyObj_ViewRes_Simp_Ex)key).pal_index;
					standing_alpha_father = ((AniKeyObj_ViewRes_Simp_Ex)key).alpha_index;
				}

				// Values 255 and -1 become 0, so kinds 12 and 14 reset motion, face and cloth to 0
				// on their first tick.
				if (standing_action_father == 255 || standing_action_father == -1) { // Fall back to default value
					standing_action_father = 0;
				}
				if (standing_palette_father == 255 || standing_palette_father == -1) { // Fall back to default value
					standing_palette_father = 0;
				}
				if (standing_alpha_father == 255 || standing_alpha_father == -1) { // Fall back to default value
					standing_alpha_father = 0;
				}

				if (standing_action_father >= 0) {
					chara.curMotion = (byte)standing_action_father;
				}
				if (standing_palette_father >= 0) {
					chara.curFace = (byte)standing_palette_father;
				}
				if (standing_alpha_father >= 0) {
					chara.curCloth = (byte)standing_alpha_father;
				}
			} else { // Later frames, retrieve animation sequences from key
				// After the first tick only kind 13 updates the character, and only on ticks where
				// an action or palette key sits exactly. The -100 that getValue_precision returns
				// otherwise fails the >= 0 test.
				if (key.obj_kind == 13) {
					AniKeyObj_ViewRes_Simp_Ex key_ex = (AniKeyObj_ViewRes_Simp_Ex)key;

					if (key_ex.list_actionIndex != null) {
						int value = getValue_precision(key_ex.list_actionIndex, tick, 42);
						if (value >= 0) {
							chara.curMotion = (byte)value;
						}
					}
					if (key_ex.list_paletteIndex != null) {
						int value = getValue_precision(key_ex.list_paletteIndex, tick, 19);
						if (value >= 0) {
							chara.curFace = (byte)value;
						}
					}
				}
			}

			// Alpha is forced opaque, as on the image path.
			pixelOp_color |= 0xFF000000 << 32; // Solidify alpha
			chara.Paint_StandCharacter(chara.tick, wrap_x, wrap_y, depth, scale_x, scale_y, angle, flip, pixelOp_kind, pixelOp_value, pixelOp_color);
		}

		return 0;
	}

	/*
	 * Draws one key frame of a view resource (image, animated container or standing character),
	 * applying the per-key attributes and any linked values.
	 */
	public static int Paint_OP_ViewRes(AniKeyObj krsc, myViewRes[] vres, short[] resid, short[] altresid, int tick, int scx, int scy, int pos_z, int bscale_x, int bscale_y, int base_angle, int base_flip, int pixOp, int pixValue, long col)
	{
		// Handles full kinds 24 to 27. It uses the same visibility check and aniCalcBit choices as
		// the other full painters, with 0x40 for anchor, 0x100 for shear, 0x200 for perspective
		// and 0x8000 for the clip rectangle of kind 27. Returns 0 when hidden or when the resource
		// cannot be loaded, 1 after a positive key_end, and otherwise 0.
		int xpos;
		int ypos;
		int perspect_h;
		int perspect_v;
		int xs;
		int ys;
		int angle;
		int i;
		int linkValue;
		int pal_index;
		int flip;
		int xclip;
		int yclip;
		int wclip;
		int hclip;
		int alpha_index;
		int pix_ind;
		int shx;
		int shy;
		int rid;
		int anchor_x;
		int anchor_y;

		// Key Time Check...
		if(tick < krsc.key_start)
		{
			return 0;
		}
		if(tick >= krsc.key_end && krsc.key_end > 0)
		{
			return 1;
		}
		// A hidden object draws nothing and returns 0.
		if(getValue_KeyValueAttr(krsc, tick, 7) == 0)
		{
			return 0;
		}

		if((krsc.aniCalcBit & 0x0001) == 0)
		{
			xpos = krsc.pos_x;
			ypos = krsc.pos_y;
		}
		else
		{
			xpos = getValue_KeyValueAttr(krsc, tick, 0);
			ypos = getValue_KeyValueAttr(krsc, tick, 1);
		}

		if((krsc.aniCalcBit & 0x0004) == 0)
		{
			xs = krsc.scale_x;
			ys = krsc.scale_y;
		}
		else
		{
			xs = getValue_KeyValueAttr(krsc, tick, 3);
			ys = getValue_KeyValueAttr(krsc, tick, 4);
		}
		// The object scale times the parent scale. Example: bscale_x 200 and scale_x 50 give xs
		// 100.
		xs = bscale_x * xs / 100;
		ys = bscale_y * ys / 100;

		if((krsc.aniCalcBit & 0x0002) == 0)
		{
			angle = (int)krsc.rotate;
		}
		else
		{
			angle = getValue_KeyValueAttr(krsc, tick, 6);
		}
		// The inherited angle adds to the object's own.
		angle += base_angle;

		// An inherited kind replaces only the kind and value; the colour follows bit 0x20.
		if((krsc.aniCalcBit & 0x0020) == 0)
		{
			if(pixOp == 0)
			{
				staticPixelOp.kind = krsc.pixelop_kind;
				staticPixelOp.value = krsc.pixelop_value;
			}
			else
			{
				staticPixelOp.kind = pixOp;
				staticPixelOp.value = pixValue;
			}
			staticPixelOp.color = krsc.pixelop_color;
		}
		else
		{
			if(pixOp == 0)
			{
				staticPixelOp.kind = getValue_KeyValueAttr(krsc, tick, 8);
				staticPixelOp.value = getValue_KeyValueAttr(krsc, tick, 9);
			}
			else
			{
				staticPixelOp.kind = pixOp;
				staticPixelOp.value = pixValue;
			}
			staticPixelOp.color = getValue_KeyValueAttr(krsc, tick, 10);
		}

		// Keyed resource slot, loaded on first use like the other view-resource painters.
		rid = getValue_KeyValueAttr(krsc, tick, 17);
		if(vres[rid] == null)
		{
			if((vres[rid] = ClbLoader.CreateMyViewResource(resid[rid], ResourceManager.imgResHashTable, -1, 0)) == null)
			{
				return 0;
			}
		}

		if(vres[rid].res_kind == 0)
		{
			// Kinds 24 and 25 read indices from fixed fields and never deform; kind 25 adds a
			// fixed clip.
			if(krsc.obj_kind == 24)
			{
				AniKeyObj_ViewRes resObj = (AniKeyObj_ViewRes)krsc;

				pal_index = resObj.pal_index;
				alpha_index = resObj.alpha_index;
				pix_ind = resObj.partImg_index;
				flip = FlipToFlipChange(base_flip, resObj.flip);

				// Default Value...
				shx = 0;
				shy = 0;
				perspect_h = 0;
				perspect_v = 0;
				xclip = 0;
				yclip = 0;
				wclip = 0;
				hclip = 0;
			}
			else if(krsc.obj_kind == 25)
			{
				AniKeyObj_ViewRes_Clip resObj = (AniKeyObj_ViewRes_Clip)krsc;

				pal_index = resObj.pal_index;
				alpha_index = resObj.alpha_index;
				pix_ind = resObj.partImg_index;
				flip = FlipToFlipChange(base_flip, resObj.flip);

				// Value...
				xclip = resObj.clip_x;
				yclip = resObj.clip_y;
				wclip = resObj.clip_width;
				hclip = resObj.clip_height;

				// Default Value...
				shx = 0;
				shy = 0;
				perspect_h = 0;
				perspect_v = 0;
			}
			else
			{
				// Kinds 26 and 27 key part, palette, alpha and flip.
				pix_ind = getValue_KeyValueAttr(krsc, tick, 18);
				pal_index = getValue_KeyValueAttr(krsc, tick, 19);
				alpha_index = getValue_KeyValueAttr(krsc, tick, 20);

				flip = FlipToFlipChange(base_flip, getValue_KeyValueAttr(krsc, tick, 5));

				if(krsc.obj_kind == 26)
				{
					AniKeyObj_ViewRes_Ex resEx = (AniKeyObj_ViewRes_Ex)krsc;

					if((resEx.aniCalcBit & 0x0200) == 0)
					{
						perspect_h = resEx.perspect_h;
						perspect_v = resEx.perspect_v;
					}
					else
					{
						perspect_h = getValue_KeyValueAttr(krsc, tick, 15);
						perspect_v = getValue_KeyValueAttr(krsc, tick, 16);
					}

					if ((resEx.aniCalcBit & 0x0100) == 0)
					{
						shx = resEx.shear_x;
						shy = resEx.shear_y;
					}
					else
					{
						shx = getValue_KeyValueAttr(krsc, tick, 13);
						shy = getValue_KeyValueAttr(krsc, tick, 14);
					}

					xclip = 0;
					yclip = 0;
					wclip = 0;
					hclip = 0;
				}
				else
				{
					// Any kind other than 24, 25 or 26 is cast to the extended clipped class here.
					AniKeyObj_ViewRes_Ex_Clip resExClip = (AniKeyObj_ViewRes_Ex_Clip)krsc;

					if ((resExClip.aniCalcBit & 0x0200) == 0)
					{
						perspect_h = resExClip.perspect_h;
						perspect_v = resExClip.perspect_v;
					}
					else
					{
						perspect_h = getValue_KeyValueAttr(krsc, tick, 15);
						perspect_v = getValue_KeyValueAttr(krsc, tick, 16);
					}

					if ((resExClip.aniCalcBit & 0x0100) == 0)
					{
						shx = resExClip.shear_x;
						shy = resExClip.shear_y;
					}
					else
					{
						shx = getValue_KeyValueAttr(krsc, tick, 13);
						shy = getValue_KeyValueAttr(krsc, tick, 14);
					}

					// Bit 0x8000 chooses keyed clip values (attributes 21 to 24).
					if ((krsc.aniCalcBit & 0x8000) == 0)
					{
						xclip = resExClip.clip_x;
						yclip = resExClip.clip_y;
						wclip = resExClip.clip_width;
						hclip = resExClip.clip_height;
					}
					else
					{
						xclip = getValue_KeyValueAttr(krsc, tick, 21);
						yclip = getValue_KeyValueAttr(krsc, tick, 22);
						wclip = getValue_KeyValueAttr(krsc, tick, 23);
						hclip = getValue_KeyValueAttr(krsc, tick, 24);
					}
				}
			}

			// Bit 0x40 chooses a keyed anchor.
			if((krsc.aniCalcBit & 0x0040) == 0)
			{
				anchor_x = krsc.anchor_x;
				anchor_y = krsc.anchor_y;
			}
			else
			{
				anchor_x = getValue_KeyValueAttr(krsc, tick, 11);
				anchor_y = getValue_KeyValueAttr(krsc, tick, 12);
			}

			if (krsc.aniLinkCount > 0)
			{
				if (AniLinkApply(krsc, tick) == 1)
				{
					for (i = 0; i < link_data_count; i++)
					{
						switch (link_data_attr_list[i])
						{
							case 0: // Position...
								linkValue = link_data_value_list[i];
								xpos += (linkValue & 0x000000FF);
								ypos += ((linkValue & 0x00FF0000) >> 16);
								break;

							case 1: // Scale...
								linkValue = link_data_value_list[i];
								xs = (xs * (linkValue & 0x000000FF)) / 100;
								ys = (ys * ((linkValue & 0x00FF0000) >> 16)) / 100;
								break;

							case 2: // Rotate...
								angle += link_data_value_list[i];
								break;

							case 4:
							case 5:
							case 6:
								// Pixel operator links are not applied to images...
								break;

							case 7: // Anchor X...
								// Link attributes 7 and 8 replace the anchor outright.
								anchor_x = link_data_value_list[i];
								break;

							case 8: // Anchor Y...
								anchor_y = link_data_value_list[i];
								break;

							case 9: // Flip...
								flip = FlipToFlipChange(flip, link_data_value_list[i]);
								break;

							case 10: // Depth...
								pos_z += link_data_value_list[i];
								break;

							case 11: // Shear X...
								shx += link_data_value_list[i];
								break;

							case 12: // Shear Y...
								shy += link_data_value_list[i];
								break;

							case 13: // Perspective H...
								perspect_h += link_data_value_list[i];
								break;

							case 14: // Perspective V...
								perspect_v += link_data_value_list[i];
								break;

							case 16: // Part Index...
								pix_ind = link_data_value_list[i];
								break;

							case 17: // Palette Index...
								pal_index = link_data_value_list[i];
								break;

							case 18: // Alpha Index...
								alpha_index = link_data_value_list[i];
								break;

							case 19: // Clip Start...
								linkValue = link_data_value_list[i];
								xclip += (linkValue & 0x000000FF);
								yclip += ((linkValue & 0x00FF0000) >> 16);
								break;

							case 20: // Clip Size...
								linkValue = link_data_value_list[i];
								wclip += (linkValue & 0x000000FF);
								hclip += ((linkValue & 0x00FF0000) >> 16);
								break;

							default:
								break;
						}
					}
				}
			}

			if(xpos != 0)
			{
				// The offset is scaled only when the anchor lies outside 0 to 2; anchors 0, 1 and
				// 2 keep the raw offset. Example: xpos 40 and xs 150 give 60 with anchor_x 3 and
				// 40 with anchor_x 1.
				if(anchor_x < 0 || anchor_x > 2)
				{
					xpos = (xpos * xs) / 100;
				}
			}

			if(ypos != 0)
			{
				if(anchor_y < 0 || anchor_y > 2)
				{
					ypos = (ypos * ys) / 100;
				}
			}

			int xpos2; // Any Possible Camera X...
			int ypos2; // Any Possible Camera Y...
			int camera_xpos;
			int camera_ypos;

			if(flip == 0)
			{
				xpos2 = scx + xpos;
				ypos2 = scy + ypos;
			}
			else
			{
				FlipMoveApply(scx, scy, xpos, ypos, flip);
				xpos2 = cons.wrapInt_x;
				ypos2 = cons.wrapInt_y;
			}

			camera_xpos = xpos2;
			camera_ypos = ypos2;

			if(Applet.curCameraView.visible > 0)
			{
				// Depth adds keyed attribute 2 before projection.
				pos_z += getValue_KeyValueAttr(krsc, tick, 2);

				Applet.curCameraView.CameraFrustum(camera_xpos, camera_ypos, xs, ys, pos_z);
				camera_xpos = Applet.curCameraView.last_frustum_x;
				camera_ypos = Applet.curCameraView.last_frustum_y;
			}

			// Alpha is forced opaque before drawing.
			staticPixelOp.color |= 0xffffffffff000000L;

			// Kinds 25 and 27 draw the clip rectangle and do not use shear or perspective.
			if(krsc.obj_kind != 24 && krsc.obj_kind != 26)
			{
				// Clipped image...
				if(angle % 360 != 0)
				{
					if(xs != 100 || ys != 100)
					{
						// Rotate Zoom...
						Graph.DrawImageRotateZoomPart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, pal_index, alpha_index, xs, ys, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
					else
					{
						// Rotate...
						Graph.DrawImageRotatePart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, pal_index, alpha_index, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
				}
				else
				{
					if(xs != 100 || ys != 100)
					{
						// Zoom...
						Graph.DrawImageScalePart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, pal_index, alpha_index, xs, ys, anchor_x, anchor_y, flip, 0, staticPixelOp);
					}
					else
					{
						// Normal...
						Graph.DrawImagePart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, pal_index, alpha_index, anchor_x, anchor_y, flip, staticPixelOp);
					}
				}
			}
			else if(shx == 0 && shy == 0 && perspect_h == 0 && perspect_v == 0)
			{
				// No deform...
				if(angle % 360 != 0)
				{
					if(xs != 100 || ys != 100)
					{
						// Rotate Zoom...
						Graph.DrawImageRotateZoom((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, pal_index, alpha_index, xs, ys, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
					else
					{
						// Rotate...
						Graph.DrawImageRotate((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, pal_index, alpha_index, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
				}
				else
				{
					if(xs != 100 || ys != 100)
					{
						// Zoom...
						Graph.DrawImageScale((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, pal_index, alpha_index, xs, ys, anchor_x, anchor_y, flip, 0, staticPixelOp);
					}
					else
					{
						// Normal...
						Graph.DrawImage((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, pal_index, alpha_index, anchor_x, anchor_y, flip, staticPixelOp);
					}
				}
			}
			else
			{
				// Deform path. Only kind 26 reaches it, because kind 24 fixes shear and
				// perspective at 0.
				staticDeform.init();

				staticDeform.shear_x = shx;
				staticDeform.shear_y = shy;
				staticDeform.perspect_h = perspect_h;
				staticDeform.perspect_v = perspect_v;
				staticDeform.rotate = angle;
				staticDeform.scale_x = xs;
				staticDeform.scale_y = ys;
				staticDeform.flip = (byte)flip;
				staticDeform.anchor_x = (short)anchor_x;
				staticDeform.anchor_y = (short)anchor_y;
				staticDeform.deform = 1;

				// coord4 gets default texture coordinates, and the corners are built from the part
				// image's own width and height.
				ClbMath.set_DefaultCoordinate(coord4);
				int w = myImage.getWidth_Image((myImage)vres[rid], pix_ind);
				int h = myImage.getHeight_Image((myImage)vres[rid], pix_ind);

				ClbMath.VertexDeform_Rspc(screenVec3, w, h, staticDeform);

				for(i = 0; i < 4; i++)
				{
					// Each deformed corner is transformed by the global camera matrix.
					ClbMath.MultVector3_Matrix44(calcVec3[i], screenVec3[i], ClbMath.gCamera.matrix.mat);
				}

				if(flip != 0)
				{
					// Flip mirrors the transformed corners before drawing.
					ClbMath.FlipVertex_vector3(calcVec3, 4, flip);
				}

				Graph.DrawImage_Deform((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, pal_index, alpha_index, calcVec3, coord4, staticPixelOp);
			}
		}
		else if(vres[rid].res_kind == 1)
		{
			AniContainer pCon = (AniContainer)vres[rid];

			AniContainer.Update(pCon);
			// Container: the wrap comes from keyed attribute 42. The flip is the inherited one
			// plus links, without the object's own flip.
			pCon.curWrapIndex = (byte)getValue_KeyValueAttr(krsc, tick, 42);

			if (krsc.aniLinkCount > 0)
			{
				if (AniLinkApply(krsc, tick) == 1)
				{
					for (i = 0; i < link_data_count; i++)
					{
						switch (link_data_attr_list[i])
						{
							case 0: // Position...
								// A zero link value adds nothing, so the test only skips the work.
								if (link_data_value_list[i] != 0)
								{
									xpos += (link_data_value_list[i] & 0xff);
									ypos += ((link_data_value_list[i] & 0xff0000) >> 16);
								}
								break;

							case 1: // Scale...
								linkValue = link_data_value_list[i];
								xs = (xs * (linkValue & 0x000000FF)) / 100;
								ys = (ys * ((linkValue & 0x00FF0000) >> 16)) / 100;
								break;

							case 2: // Rotate...
								angle += link_data_value_list[i];
								break;

							case 4: // Link Pixel Operator's Kind...
								pixOp = link_data_value_list[i];
								break;

							case 5: // Link Pixel Operator's Value...
								pixValue = link_data_value_list[i];
								break;

							case 6: // Link Pixel Operator's Color...
								col = link_data_value_list[i];
								break;

							case 9: // Flip...
								base_flip = FlipToFlipChange(base_flip, link_data_value_list[i]);
								break;

							case 10: // Depth...
								pos_z += link_data_value_list[i];
								break;

							case 32: // Wrap Index...
								pCon.curWrapIndex = (byte)(link_data_value_list[i]);
								break;
						}
					}
				}
			}

			//calc camera data...
			if(xpos != 0)
			{
				xpos = (xpos * xs) / 100;
			}

			if(ypos != 0)
			{
				ypos = (ypos * ys) / 100;
			}

			int xpos2; // Any Possible Camera X...
			int ypos2; // Any Possible Camera Y...
			int camera_xpos;
			int camera_ypos;

			if(base_flip == 0)
			{
				xpos2 = scx + xpos;
				ypos2 = scy + ypos;
			}
			else
			{
				FlipMoveApply(scx, scy, xpos, ypos, base_flip);
				xpos2 = cons.wrapInt_x;
				ypos2 = cons.wrapInt_y;
			}

			camera_xpos = xpos2;
			camera_ypos = ypos2;

			if(Applet.curCameraView.visible > 0)
			{
				pos_z += getValue_KeyValueAttr(krsc, tick, 2);

				Applet.curCameraView.CameraFrustum(camera_xpos, camera_ypos, xs, ys, pos_z);
				camera_xpos = Applet.curCameraView.last_frustum_x;
				camera_ypos = Applet.curCameraView.last_frustum_y;
			}

			// Alpha is forced opaque on the colour handed to the container.
			col |= 0xffffffffff000000L;

			// The container paints at its own tick plus this object's tick.
			Paint_OP_Container_Ani(pCon, pCon.tick + tick, camera_xpos, camera_ypos, pos_z, xs, ys, angle, base_flip, pixOp, pixValue, col);
		}
		else if(vres[rid].res_kind == 2)
		{
			StandingChara pStanding = (StandingChara)vres[rid];

			// The character path reads links the same way as the container path, without the wrap
			// index.
			if (krsc.aniLinkCount > 0)
			{
				if (AniLinkApply(krsc, tick) == 1)
				{
					for (i = 0; i < link_data_count; i++)
					{
						switch (link_data_attr_list[i])
						{
							case 0: // Position...
								if (link_data_value_list[i] != 0)
								{
									xpos += (link_data_value_list[i] & 0xff);
									ypos += ((link_data_value_list[i] & 0xff0000) >> 16);
								}
								break;

							case 1: // Scale...
								linkValue = link_data_value_list[i];
								xs = (xs * (linkValue & 0x000000FF)) / 100;
								ys = (ys * ((linkValue & 0x00FF0000) >> 16)) / 100;
								break;

							case 2: // Rotate...
								angle += link_data_value_list[i];
								break;

							case 4: // Link Pixel Operator's Kind...
								pixOp = link_data_value_list[i];
								break;

							case 5: // Link Pixel Operator's Value...
								pixValue = link_data_value_list[i];
								break;

							case 6: // Link Pixel Operator's Color...
								col = link_data_value_list[i];
								break;

							case 9: // Flip...
								base_flip = FlipToFlipChange(base_flip, link_data_value_list[i]);
								break;

							case 10: // Depth...
								pos_z += link_data_value_list[i];
								break;
						}
					}
				}
			}
			if (xpos != 0)
			{
				xpos = (xpos * xs) / 100;
			}
			if (ypos != 0)
			{
				ypos = (ypos * ys) / 100;
			}

			int xpos2; // Any Possible Camera X...
			int ypos2; // Any Possible Camera Y...
			int camera_xpos;
			int camera_ypos;

			if(base_flip == 0)
			{
				xpos2 = scx + xpos;
				ypos2 = scy + ypos;
			}
			else
			{
				FlipMoveApply(scx, scy, xpos, ypos, base_flip);
				xpos2 = cons.wrapInt_x;
				ypos2 = cons.wrapInt_y;
			}

			camera_xpos = xpos2;
			camera_ypos = ypos2;

			if(Applet.curCameraView.visible > 0)
			{
				pos_z += getValue_KeyValueAttr(krsc, tick, 2);

				Applet.curCameraView.CameraFrustum(camera_xpos, camera_ypos, xs, ys, pos_z);
				camera_xpos = Applet.curCameraView.last_frustum_x;
				camera_ypos = Applet.curCameraView.last_frustum_y;
			}
			// KeyFrame Change....
			if(tick == krsc.key_start)
			{
				// On the first tick, kind 26 also maps shear_x to accessory and shear_y to effect.
				// For kind 24 these stay -1, so accessory and effect are left unchanged.
				byte cur_aniIndex = -1;
				byte cur_faceIndex = -1;
				byte cur_clothIndex = -1;
				short cur_accesoryIndex = -1;
				short cur_effectIndex = -1;

				if(krsc.obj_kind == 24)
				{
					AniKeyObj_ViewRes resObj = (AniKeyObj_ViewRes)krsc;

					cur_aniIndex = resObj.action_index;
					cur_faceIndex = resObj.pal_index;
					cur_clothIndex = resObj.alpha_index;
				}
				else if(krsc.obj_kind == 26)
				{
					AniKeyObj_ViewRes_Ex resEx = (AniKeyObj_ViewRes_Ex)krsc;

					cur_aniIndex = resEx.action_index;
					cur_faceIndex = resEx.pal_index;
					cur_clothIndex = resEx.alpha_index;
					cur_accesoryIndex = resEx.shear_x;
					cur_effectIndex = resEx.shear_y;
				}

				// Default setting...
				if(cur_aniIndex == 0xFF || cur_aniIndex == -1)
				{
					// 255 and -1 fall back to 0 for motion, face and cloth.
					cur_aniIndex = 0;
				}
				if(cur_faceIndex == 0xFF || cur_faceIndex == -1)
				{
					cur_faceIndex = 0;
				}
				if(cur_clothIndex == 0xFF || cur_clothIndex == -1)
				{
					cur_clothIndex = 0;
				}

				if(cur_aniIndex >= 0)
				{
					pStanding.curMotion = cur_aniIndex;
				}
				if(cur_faceIndex >= 0)
				{
					pStanding.curFace = cur_faceIndex;
				}
				if(cur_clothIndex >= 0)
				{
					pStanding.curCloth = cur_clothIndex;
				}
				if(cur_accesoryIndex >= 0)
				{
					pStanding.curAccesory = cur_accesoryIndex;
				}
				if(cur_effectIndex >= 0)
				{
					pStanding.curEffect = (byte)cur_effectIndex;
				}
			}
			else
			{
				// Later ticks change settings only where a key sits exactly on this tick; -100
				// from getValue_precision means no key.
				int tempValue;

				if(krsc.obj_kind == 24)
				{
					tempValue = getValue_precision(((AniKeyObj_ViewRes)krsc).list_actionIndex, tick, 42);
					if(tempValue >= 0)
					{
						pStanding.curMotion = (byte)tempValue;
					}
				}
				else if(krsc.obj_kind == 26)
				{
					AniKeyObj_ViewRes_Ex resEx = (AniKeyObj_ViewRes_Ex)krsc;
					int actionIndex;
					int palIndex;
					int alphaIndex;
					int shear_x;
					int shear_y;

					// For kind 26, shear lists double as accessory and effect keys.
					actionIndex = getValue_precision(resEx.list_actionIndex, tick, 42);
					palIndex = getValue_precision(resEx.list_paletteIndex, tick, 19);
					alphaIndex = getValue_precision(resEx.list_alphaIndex, tick, 20);
					shear_x = getValue_precision(resEx.list_shear_x, tick, 13);
					shear_y = getValue_precision(resEx.list_shear_y, tick, 14);

					if(actionIndex >= 0)
					{
						pStanding.curMotion = (byte)actionIndex;
					}

					if(palIndex >= 0)
					{
						pStanding.curFace = (byte)palIndex;
					}

					if(alphaIndex >= 0)
					{
						pStanding.curCloth = (byte)alphaIndex;
					}

					if(shear_x >= 0)
					{
						pStanding.curAccesory = shear_x;
					}

					if(shear_y >= 0)
					{
						pStanding.curEffect = (byte)shear_y;
					}
				}
			}

			col |= 0xffffffffff000000L;

			// The character paints at its own tick.
			pStanding.Paint_StandCharacter(pStanding.tick, camera_xpos, camera_ypos, pos_z, xs, ys, angle, base_flip, pixOp, pixValue, col);
		}
		return 0x00000000;
	}

    /**
     * Draws obj.strList[fontIndex] at the object's fixed offset. Only link attributes 0, 1, 10, 6
     * and 32 are read; fontIndex starts at 0 and link attribute 32 changes it. Nothing is drawn
     * when strList is null or the index is out of range.
     */
    public static void Paint_OP_Text_Base(AniKeyObj_Text_Base obj, int cur_frame, int draw_x, int draw_y, int base_z, int size_x, int size_y, int baseRotate, int flip, int pixelop_kind, int pixelop_value, long pixelop_color)
    {
    	int i;

    	if(cur_frame < obj.key_start)			return;
    	if(cur_frame >= obj.key_end && obj.key_end > 0)	return;

    	int offset_x = obj.pos_x;
    	int offset_y = obj.pos_y;
    	int temp0,temp1,depth=base_z;
    	// The colour defaults to the object's fixed pixelop_color; link attribute 6 replaces it.
    	long color = obj.pixelop_color;

    	int fontIndex = 0;

		

    	if( obj.aniLinkCount > 0 )
    	{
    		// true : 이 레이어 연결되어 있다.
    		if ( AniLinkApply(obj, cur_frame) == 1 )
    		{
    			// 이 츨력물이 가질수 있는 모든 속성 카피해서 입힘
    			for(i=0 ; i< link_data_count ; i++)
    			{
    				switch(link_data_attr_list[i])
    				{
    				case 0:
    					// position move: x in the low byte, y in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					offset_x += temp1;
    					temp1 = temp0 >> 16 & 0xff;
    					offset_y += temp1;
    					break;

    				case 1:
    					// scale in percent: width in the low byte, height in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					size_x = size_x * temp1 / 100;
    					temp1 = temp0 >> 16 & 0xff;
    					size_y = size_y * temp1 / 100;
    					break;

    				case 10:
    					depth += obj.pos_z;
    					break;

    				case 6:
    					color = link_data_value_list[i];
    					break;

    				case 32:
    					fontIndex = link_data_value_list[i];
    					break;

    				default:
    					// default 처리할 필요 업다.
    					break;
    				}
    			}
    		}
    	}

    	int eff_x, eff_y;

    	// Example: offset_x 50 at size_x 40 gives 20.
    	if (offset_x!=0)  eff_x = offset_x * size_x / 100; else eff_x = offset_x;
    	if (offset_y!=0)  eff_y = offset_y * size_y / 100; else eff_y = offset_y;

    	// Without flip the offset adds; with flip FlipMoveApply gives the point.
    	if (flip==0)
    	{
    		draw_x += eff_x;
    		draw_y += eff_y;	
    	}
    	else
    	{
    		FlipMoveApply(draw_x, draw_y, eff_x, eff_y, flip);
    		draw_x = cons.wrapInt_x;
    		draw_y = cons.wrapInt_y;
    	}

    	// 캠에 의존한 수식 적용
    	if(Applet.curCameraView.visible > 0)
    	{
    		// Only with a visible camera does CameraFrustum project the point using depth +
    		// pos_z, and the result replaces draw_x/draw_y.
    		Applet.curCameraView.CameraFrustum(draw_x, draw_y, size_x, size_y, depth + obj.pos_z);
    		draw_x = Applet.curCameraView.last_frustum_x;
    		draw_y = Applet.curCameraView.last_frustum_y;
    	}

    	
    	
    	if(obj.strList == null)			return;
    	// Guards the array access below.
    	if(fontIndex < 0 || fontIndex >= obj.strList.length)	return;

    	// Alpha is forced fully opaque, so only the low 24 bits of color choose the colour.
    	Graph.SetColor(0xFF000000 | color);

    	ClbTextData.DrawString(obj.strList[fontIndex], draw_x, draw_y, obj.anchor_x, obj.anchor_y, 0, -1, -1);
    }


    /**
     * Simple text. The string index (attribute 42) and offset are keyed, and alignment comes from
     * anchor_x and anchor_y. Links can change font index, size, style, colour, alignment and line
     * layout. fontIndex must index strList, which is not checked here.
     */
    public static void Paint_OP_Text_Simple(AniKeyObj_Text_Simp obj, int cur_frame, int draw_x, int draw_y, int base_z, int size_x, int size_y, int baseRotate, int flip, int pixelop_kind, int pixelop_value, long pixelop_color)
    {
    	int i;

    	if(cur_frame < obj.key_start)			return;
    	if(cur_frame >= obj.key_end && obj.key_end > 0)	return;

    	int text_align = obj.anchor_x;
    	int text_valign = obj.anchor_y;

    	int fontIndex = getValue_KeyValueAttr(obj, cur_frame, 42);

    	int offset_x = getValue_KeyValueAttr(obj, cur_frame, 0);
    	int offset_y = getValue_KeyValueAttr(obj, cur_frame, 1);

    	int temp0,temp1,depth=base_z;
    	// The colour is the fixed field unless link attribute 6 replaces it.
    	long color = obj.pixelop_color;

    	// -1 line count and 0 spacing are the defaults handed to DrawString.
    	int line_count = -1;
    	int line_space = 0;

    	int fontSize = 0;
    	int fontStyle = 0;

    	

    	if( obj.aniLinkCount > 0 )
    	{
    		// true : 이 레이어 연결되어 있다.
    		if ( AniLinkApply(obj, cur_frame) == 1 )
    		{
    			// 이 츨력물이 가질수 있는 모든 속성 카피해서 입힘
    			for(i=0 ; i< link_data_count ; i++)
    			{
    				switch(link_data_attr_list[i])
    				{
    				
    				case 0:
    					// position move: x in the low byte, y in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					offset_x += temp1;
    					temp1 = temp0 >> 16 & 0xff;
    					offset_y += temp1;
    					break;

    				case 1:
    					// scale in percent: width in the low byte, height in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					size_x = size_x * temp1 / 100;
    					temp1 = temp0 >> 16 & 0xff;
    					size_y = size_y * temp1 / 100;
    					break;

    				case 10:
    					depth += obj.pos_z;
    					break;

    				case 32:
    					fontIndex = link_data_value_list[i];
    					break;

    				case 17:
    					fontSize = link_data_value_list[i];
    					break;

    				case 18:
    					fontStyle = link_data_value_list[i];
    					break;

    				case 6:
    					color = link_data_value_list[i];
    					break;

    				case 7:
    					text_align = link_data_value_list[i];
    					break;
    					
    				case 8:
    					text_valign = link_data_value_list[i];
    					break;
    					
    				case 26:
    					// line area: line count in bits 16..23, line space in the low byte
    					line_count = link_data_value_list[i] >> 16 & 0xff;
    					line_space = link_data_value_list[i] & 0xff;
    					break;

    				default:
    					// default 처리할 필요 업다.
    					break;
    				}
    			}
    		}
    	}

    	int eff_x, eff_y;

    	// The offset scales by the size percentages.
    	if (offset_x!=0)  eff_x = offset_x * size_x / 100; else eff_x = offset_x;
    	if (offset_y!=0)  eff_y = offset_y * size_y / 100; else eff_y = offset_y;

    	if (flip==0)
    	{
    		draw_x += eff_x;
    		draw_y += eff_y;	
    	}
    	else
    	{
    		FlipMoveApply(draw_x, draw_y, eff_x, eff_y, flip);
    		draw_x = cons.wrapInt_x;
    		draw_y = cons.wrapInt_y;
    	}

    	// 캠에 의존한 수식 적용
    	if(Applet.curCameraView.visible > 0)
    	{
    		// Projection depth is base depth plus the fixed pos_z.
    		Applet.curCameraView.CameraFrustum(draw_x, draw_y, size_x, size_y, depth + obj.pos_z);
    		draw_x = Applet.curCameraView.last_frustum_x;
    		draw_y = Applet.curCameraView.last_frustum_y;
    	}

    	
    	// Font settings are global to ClbTextData, so they are set right before drawing.
    	ClbTextData.SetFont(fontIndex);
    	ClbTextData.SetFontStyle(fontStyle);
    	ClbTextData.SetFontSize(fontSize);
    	Graph.SetColor(0xFF000000 | color);
    	
    	// fontIndex also selects the string from strList.
    	ClbTextData.DrawString(obj.strList[fontIndex], draw_x, draw_y, text_align, text_valign, line_space, line_count, -1);
    }


    /**
     * Full text (kinds 33 and 34). After the visibility check, position and alignment are fixed or
     * keyed by bits 1 and 0x40, and the colour is always keyed (attribute 10).
     */
    public static void Paint_OP_Text(AniKeyObj obj, int cur_frame, int draw_x, int draw_y, int base_z, int size_x, int size_y, int baseRotate, int flip, int pixelop_kind, int pixelop_value, long pixelop_color)
    {

    	if(cur_frame < obj.key_start)			return;
    	if(cur_frame >= obj.key_end && obj.key_end > 0)	return;


    	int offset_x;
    	int offset_y;
    	int temp0,temp1,depth=base_z;
    	long color;

    	int text_align;
    	int text_valign;
    	int line_count;
    	int line_space;
    	int fontIndex;
    	int fontSize;
    	int fontStyle;

    	String str=null;



    	// 현재 화면에 보여지는(출력되는) 애니인가?
    	if ( getValue_KeyValueAttr(obj, cur_frame, 7) == 0 )
    		return;

    	// 현재 프레임넘버로 모든 값을 셋팅한다.
    	if((obj.aniCalcBit & 0x01) == 0) 
    	{  offset_x = obj.pos_x; offset_y = obj.pos_y; }
    	else
    	{  offset_x = getValue_KeyValueAttr(obj, cur_frame, 0);
    	offset_y = getValue_KeyValueAttr(obj, cur_frame, 1);	
    	}

    	// Bit 0x40 chooses keyed alignment from attributes 11 and 12.
    	if((obj.aniCalcBit & 0x40) == 0)
    	{	text_align = obj.anchor_x; text_valign = obj.anchor_y; }
    	else
    	{  text_align = getValue_KeyValueAttr(obj, cur_frame, 11);
    	text_valign = getValue_KeyValueAttr(obj, cur_frame, 12);	
    	}

    	color = getValue_KeyValueAttr(obj, cur_frame, 10);



    	// Kind 33 uses fixed font height and style with no line layout. Kind 34 keys font size and
    	// style (attributes 19 and 20) and takes line space and count from attributes 30 and 31.
    	if (obj.obj_kind == 33)
    	{	
    		AniKeyObj_Text obj_text = (AniKeyObj_Text)obj;

    		line_count = 0;
    		line_space = 0;

    		fontSize = obj_text.fontHeight;
    		fontStyle = obj_text.fontStyle;
    		fontIndex = getValue_KeyValueAttr(obj, cur_frame, 42);
    		// fontIndex must index strList.
    		str =  obj_text.strList[fontIndex];

    	}
    	else if (obj.obj_kind == 34)
    	{
    		AniKeyObj_Text_Ex obj_text_ex = (AniKeyObj_Text_Ex)obj;

    		fontSize = getValue_KeyValueAttr(obj, cur_frame, 0x13);
    		fontStyle = getValue_KeyValueAttr(obj, cur_frame, 0x14);
    		fontIndex = getValue_KeyValueAttr(obj, cur_frame, 42);
    		str = obj_text_ex.strList[fontIndex];
    		line_space = getValue_KeyValueAttr(obj, cur_frame, 0x1e);
    		line_count = getValue_KeyValueAttr(obj, cur_frame, 0x1f);
    	}
    	else
    	{
    		// Other kinds leave str null.
    		fontIndex = 0;
    		fontSize = 0;
    		fontStyle = 0;
    		line_count = 0;
    		line_space = 0;
    	}

    	// 현재 출력물에 연결(링크)된 애니메이션이 있으면 값을 불러와서 현재의 수치를 적용한다.
    	if( obj.aniLinkCount > 0 )
    	{
    		// true : 이 레이어에 연결되어 있다.
    		if ( AniLinkApply(obj, cur_frame) == 1 )
    		{
    			// 이 츨력물이 가질수 있는 모든 속성 카피해서 입힘
    			for(int i=0 ; i< link_data_count ; i++)
    			{
    				switch(link_data_attr_list[i])
    				{
    				case 0:
    					// position move: x in the low byte, y in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					offset_x += temp1;
    					temp1 = temp0 >> 16 & 0xff;
    					offset_y += temp1;
    					break;

    				case 1:
    					// scale in percent: width in the low byte, height in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					size_x = size_x * temp1 / 100;
    					temp1 = temp0 >> 16 & 0xff;
    					size_y = size_y * temp1 / 100;
    					break;

    				case 10:
    					// Link depth adds to the base depth before keyed attribute 2 is added.
    					depth += link_data_value_list[i];
    					break;

    				case 6:
    					color = link_data_value_list[i];
    					break;

    				case 32:
    					fontIndex = link_data_value_list[i];
    					break;

    				case 7:
    					text_align = link_data_value_list[i];
    					break;
    					
    				case 8:
    					text_valign = link_data_value_list[i];
    					break;

    				case 17:
    					fontSize = link_data_value_list[i];
    					break;

    				case 18:
    					fontStyle = link_data_value_list[i];
    					break;

    				case 26:
    					// line area: line space in the low byte, line count in bits 16..23
    					temp0 = link_data_value_list[i];
    					line_space = temp0 & 0xff;
    					line_count = temp0 >> 16 & 0xff;
    					break;

    				default:
    					// default 처리할 필요 업다.
    					break;
    				}
    			}
    		}
    	}


    	int eff_x, eff_y;

    	// The offset scales by the size percentages.
    	if (offset_x!=0)  eff_x = offset_x * size_x / 100; else eff_x = offset_x;
    	if (offset_y!=0)  eff_y = offset_y * size_y / 100; else eff_y = offset_y;

    	if (flip==0)
    	{
    		draw_x += eff_x;
    		draw_y += eff_y;	
    	}
    	else
    	{
    		FlipMoveApply(draw_x, draw_y, eff_x, eff_y, flip);
    		draw_x = cons.wrapInt_x;
    		draw_y = cons.wrapInt_y;
    	}

    	// 캠에 의존한 수식 적용
    	if(Applet.curCameraView.visible > 0)
    	{
    		// Depth is keyed attribute 2 plus the base and link depth.
    		Applet.curCameraView.CameraFrustum(draw_x, draw_y, size_x, size_y, 
    				getValue_KeyValueAttr(obj, cur_frame, 2) + depth );
    		draw_x = Applet.curCameraView.last_frustum_x;
    		draw_y = Applet.curCameraView.last_frustum_y;
    	}


    	// 위에서 초기 셋팅한 or 애니메이션에 의해 변조된 값으로 오브젝트가 최종 출력된다.
  	
    	ClbTextData.SetFont(fontIndex);
    	ClbTextData.SetFontStyle(fontStyle);
    	ClbTextData.SetFontSize(fontSize);

    	
    	// color index
    	Graph.SetColor(0xFF000000 | color);
    	
    	// The final alignment, line layout and font settings all apply to this one call.
    	ClbTextData.DrawString(str, draw_x, draw_y, text_align, text_valign, line_space, line_count, -1);
    }


    /**
     * key성 애니메이션과 함께 연결되어 주어진 frame_count에 대한 연결 값을 상황에 맞게 구해서 결과를
     * link_data_attr_list, link_data_value_list에 쓴다.
     */
    public static int AniLinkApply(AniKeyObj_Base obj, int frame_count)
    {
    	// Fills link_data_attr_list and link_data_value_list with the values of every link active
    	// at frame_count, starting from an empty list. A link is active from time_start through
    	// time_start plus time_len inclusive, and links not yet started are skipped. Returns 1
    	// when the lists are ready, possibly empty, and 0 when painters must ignore links.
    	// Example: time_start 10 and time_len 20 cover frames 10 to 30, and frame 31 returns 0.
    	AniLinkBase link_base;
    	link_data_count = 0;

    	for (int i=0 ; i<obj.aniLinkCount ; i++)
    	{
	        link_base = obj.aniLinkList[i];

	        // 만약, 현재 view프레임이 연결된 레이어의 범위에 아직 도달하지 못했으면, 무시.
	        if (link_base.time_start <= frame_count)
	        {
	        	// An ended link makes the whole call return 0 at once, dropping any entries
	        	// gathered from earlier links.
	        	if(link_base.time_start + link_base.time_len < frame_count)
	        	{
	        		return 0;
	        	}
	        	else
	        	{
	        		AniListPack alp=null;

	        		// 현재 frame에 대한 값 뽑는다.
	        		int relative_frame = frame_count - link_base.time_start;

	        		// Frames inside the link are counted from time_start.
	        		switch (link_base.link_kind)
	        		{
	        		case 0:
	        			// Kind 0: every list in the pack adds an entry under its own aniKind.
	        			alp = ((AniPackLink)link_base).aniListPack;
	        			for (int ix=0; ix<alp.listCount; ix++)
	        			{
	        				// A visibility list reporting 0 stops the whole call with 0.
	        				if (AddLinkDataList(alp.aniList[ix], relative_frame, alp.aniList[ix].aniKind) == 0)
	        					return 0;
	        			}

	        			break;

	        		case 1:
	        			// link_data_value_..._list[]에 해당 애니메이션의 데이터를 넣어준다.
	        			AniLinkFreedom linkFreedom = (AniLinkFreedom)link_base;

	        			// Kind 1: one list adds an entry under the link's chosen attribute.
	        			if (AddLinkDataList(linkFreedom.aniSrc, relative_frame, linkFreedom.attr) == 0)
	        				return 0;

	        			break;

	        		case 2:
	        			AniFramePack lfp = (AniFramePack)link_base;

	        			alp = lfp.listPack;

	        			for (int ix=0; ix<alp.listCount; ix++)
	        			{
	        				// Kind 2: each list starts at its own frame offset within the link and
	        				// adds an entry only once that offset is reached. Example: offset 5 at
	        				// relative frame 8 reads the list at frame 3.
	        				if ( relative_frame >= lfp.list_frame_offset_arr[ix])
	        				{

	        					if (AddLinkDataList(alp.aniList[ix], 
	        							relative_frame - lfp.list_frame_offset_arr[ix], 
	        							alp.aniList[ix].aniKind ) == 0)
	        						return 0;
	        				}
	        			}

	        			break;

	        		default:break;
	        		}
	        	}
	        }

    	}

    	// 1 is returned even when no link was active, so painters loop over zero entries.
    	return 1;
    }

    public static int AddLinkDataList(AniList alp, int relative_frame, int attr)
    {
		// Appends one entry: evaluates alp at relative_frame for the value its aniKind describes
		// and records attr beside it. getValue_AniList uses the storeAttrValue and storeKeyStart
		// left by the last getAniList_KeyValueAttr call for frames before the list's first key.
		switch(alp.aniKind)
		{
		    case 0:
			// Kinds 0 and 1 pack two values, the first in the low bits and the second shifted left
			// 16. Example: x 12 and y 3 give 0x0003000C. Readers keep one byte of each half, and a
			// negative first value would fill the high bits.
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 0) << 0 
			    | getValue_AniList(alp, relative_frame, 1) << 16;
			break;
		    case 1:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 3) << 0 
			    | getValue_AniList(alp, relative_frame, 4) << 16;
			break;
		    case 2:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 6);
			break;
		    case 3:
			// Kind 3 is visibility: a 0 value returns 0 and adds no entry.
			if (getValue_AniList(alp, relative_frame, 7) == 0)
			    return 0;
			break;
		    case 4:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 8);
			break;
		    case 5:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 9);
			break;
		    case 6:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 10);
			break;
		    case 7:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 11);
			break;
		    case 8:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 12);
			break;
		    // Other kinds record attr without writing a value, so that slot keeps its previous
		    // content.
		    default:
			break;
		}

		// The count grows only after both slots are written; a 31st entry throws.
		link_data_attr_list[link_data_count++] = (byte)attr;
	
		return 1;
    }


    public static int FlipToFlipChange(int off, int to)
    {
		// Composes an inherited flip with an object flip, and 0 on either side is the identity.
		// Table: 1 with 2 gives 6, 1 with 4 gives 2, 2 with 1 gives 6, 2 with 4 gives 1, 3 with 3
		// gives 4, 3 with 4 gives 5, 4 with 1 gives 2, 4 with 2 gives 1, 4 with 3 gives 5, 4 with
		// 5 gives 3, 5 with 4 gives 3, and 5 with 5 gives 4.
		if (to == 0)
		    return off;
	
		if (off == 0)
		    return to;
	
		switch(off)
		{
		    case 1:
			if (to == 2)
			    return 6;
			else if (to == 4)
			    return 2;
			break;
		    case 2:
			if (to == 1)
			    return 6;
			else if (to == 4)
			    return 1;
			break;
		    case 3:
			if (to == 3)
			    return 4;
			else if (to == 4)
			    return 5;
			break;
		    case 4:
			if (to == 1)
			    return 2;
			else if (to == 2)
			    return 1;
			else if (to == 3)
			    return 5;
			else if (to == 5)
			    return 3;
			break;
		    case 5:
			if (to == 4)
			    return 3;
			else if (to == 5)
			    return 4;
			break;
		}
	
		// Any pair outside the table gives 0. That includes 1 with 1, 2 with 2, and every pair
		// with 6 as the inherited flip.
		return 0;
    }

    public static int getAniListKind(int kind)
    {
		// Returns 1 for the twelve kind numbers listed (0, 1, 19, 20, 26 to 31, 34 and 35) and 0
		// for every other value, negatives included.
		switch(kind)
		{
		    case 0:
		    case 1:
		    case 19:
		    case 20:
		    case 26:
		    case 27:
		    case 28:
		    case 29:
		    case 30:
		    case 31:
		    case 34:
		    case 35:
			return 1;
		}
		return 0;
    }
}
