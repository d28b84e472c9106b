package com.ellator.game.gostopjc.lib;

/**
 * A loaded standing character. wrapList[motion][layer][item] holds one wrap per item of each
 * layer; layer_kind_array says which kind each layer is (0 Base, 1 cloth, 2 Between, 3 face,
 * 4 AfterFace, 5 accessory, 6 effect) and the cur* fields pick the item drawn for each kind.
 * The wraps' parts draw the view resources of group 0.
 */
public class StandingChara extends myViewRes
{
	public byte	cnt_motion;
	public byte	cnt_cloth;
	public byte	cnt_face;
	public byte	cnt_accesory;
	public byte	cnt_effect;
	public byte	cnt_Base;
	public byte	cnt_Between;
	public byte	cnt_AfterFace;

	public byte[]	layer_kind_array;
	public byte	layer_kind_count;
	public AniKeyObj_Base[][][]	wrapList;

	public short[]	resCount;
	public myViewRes[][]	resList;
	public short[][]	res_id_List;
	public short[][]	res_end_frame;
	public short[][]	res_use_idx;

	public int	cha_index;
	public int	tick;

	public byte	curMotion;
	public byte	curFace;
	public byte	curCloth;
	public byte	curEffect;
	public int	curAccesory;
	public short	curBase;
	public short	curBetween;
	public short	curAfterFace;

	public byte	flip;
	public int	offset_x;
	public int	offset_y;
	public int	move_x;
	public int	move_y;

	public StandingChara(int cha_index, int resId)
	{
		this.cha_index	=	cha_index;
		this.id	=	(short)resId;
		// res_kind 2 marks this view resource as a StandingChara.
		this.res_kind	=	2;

		// Seven slots, one per layer kind listed in the class comment.
		layer_kind_array	=	new byte[7];
		// Three resource groups; painting only ever uses group 0.
		resCount	=	new short[3];
		resList	=	new myViewRes[3][];
		res_id_List	=	new short[3][];
		res_end_frame	=	new short[3][];
		res_use_idx	=	new short[3][];
	}

	/**
	 * Paints the current motion at (x, y): each layer in order, with the item its cur* field
	 * picks, shifted by the character's move and shake offsets and flipped by its own flip.
	 */
	public void Paint_StandCharacter(int key_tick, int x, int y, int z, int scale_x, int scale_y, int rotate, int flip, int pixel_kind, int pixel_value, long pixel_color)
	{
		// A motion that is out of range or not loaded paints nothing instead of throwing.
		if (wrapList == null || curMotion < 0 || curMotion >= wrapList.length || wrapList[curMotion] == null)
			return;

		AniKeyObj_Base[][]	layers	=	wrapList[curMotion];
		int	draw_x	=	x + move_x + offset_x;
		int	draw_y	=	y + move_y + offset_y;
		// The caller's flip and the character's own flip are combined here, once for all layers.
		int	draw_flip	=	KeyAniManager.FlipToFlipChange(flip, this.flip);

		// Bounded by both the declared layer count and the loaded layers, so a shorter wrapList is
		// tolerated.
		for (int k = 0; k < layer_kind_count && k < layers.length; k++)
		{
			// Layer kinds outside 0..6 give -1, and that layer is skipped.
			int	item	=	getCurItem(layer_kind_array[k]);
			if (layers[k] == null || item < 0 || item >= layers[k].length || layers[k][item] == null)
				continue;

			// The tick is set first so the wrap paints the frame for key_tick.
			AniContainer.setObjTick(layers[k][item], key_tick);
			KeyAniManager.Paint_OP_Wrap_Ani(layers[k][item], resList[0], res_id_List[0], res_use_idx[0], key_tick,
					draw_x, draw_y, z, scale_x, scale_y, rotate, draw_flip, pixel_kind, pixel_value, pixel_color);
		}
	}

	/**
	 * Maps a layer kind to its cur* selection. curAccesory is an int and the other fields are byte
	 * or short; all widen to int here.
	 */
	int getCurItem(int layer_kind)
	{
		switch (layer_kind)
		{
		case 0:	return curBase;
		case 1:	return curCloth;
		case 2:	return curBetween;
		case 3:	return curFace;
		case 4:	return curAfterFace;
		case 5:	return curAccesory;
		case 6:	return curEffect;
		}
		return -1;
	}

	/**
	 * Returns part part_index of item item_index of layer layer_index in motion wrap_index, or
	 * null when there is no such part.
	 */
	public static AniKeyObj_Base getPartObj_byIndex(StandingChara sc, int wrap_index, int layer_index, int item_index, int part_index)
	{
		if (sc == null || sc.wrapList == null || wrap_index < 0 || wrap_index >= sc.wrapList.length)
			return null;

		AniKeyObj_Base[][]	layers	=	sc.wrapList[wrap_index];
		if (layers == null || layer_index < 0 || layer_index >= layers.length || layers[layer_index] == null || item_index < 0 || item_index >= layers[layer_index].length)
			return null;

		// The item may be null; getWrapPart then returns null.
		return getWrapPart(layers[layer_index][item_index], part_index);
	}

	/**
	 * Part part_index of a wrap object (kinds 0, 9, 10, 22, 23); null for other kinds.
	 */
	static AniKeyObj_Base getWrapPart(AniKeyObj_Base wrap, int part_index)
	{
		if (wrap == null || part_index < 0)
			return null;

		AniKeyObj_Base[]	partList;
		int	count;
		// Each wrap class holds its own partList, so obj_kind decides the cast. A kind that does
		// not match its class throws ClassCastException.
		switch (wrap.obj_kind)
		{
		case 0:		partList	=	((AniKeyObj_Wrap_Base)wrap).partList;	count	=	((AniKeyObj_Wrap_Base)wrap).partListCount;	break;
		case 9:		partList	=	((AniKeyObj_Wrap_Simp)wrap).partList;	count	=	((AniKeyObj_Wrap_Simp)wrap).partListCount;	break;
		case 10:	partList	=	((AniKeyObj_Wrap_Simp_Ex)wrap).partList;	count	=	((AniKeyObj_Wrap_Simp_Ex)wrap).partListCount;	break;
		case 22:	partList	=	((AniKeyObj_Wrap)wrap).partList;	count	=	((AniKeyObj_Wrap)wrap).partListCount;	break;
		case 23:	partList	=	((AniKeyObj_Wrap_Ex)wrap).partList;	count	=	((AniKeyObj_Wrap_Ex)wrap).partListCount;	break;
		default:	return null;
		}

		// The index is bounded by count, not partList.length, so slots past count are never
		// returned.
		if (partList == null || part_index >= count)
			return null;
		return partList[part_index];
	}
}
