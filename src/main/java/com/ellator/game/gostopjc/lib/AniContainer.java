package com.ellator.game.gostopjc.lib;

/**
 * A loaded key animation: the root object, the wraps it chooses between, its cameras and the
 * view resources its parts draw. tick is the current frame; -1 means "not started", so the
 * first Update shows frame 0.
 */
public class AniContainer extends myViewRes
{
	public AniKeyObj_Base	aniObj;

	public AniKeyObj_Base[]	wrapList_mid2;
	public byte	wrapCount;
	public byte	curWrapIndex;

	public AniKeyObj_Base[]	cameraList;
	public byte	cameraListCount;
	/**
	 * Starts at -1, below any valid index into cameraList.
	 */
	public byte	curCameraIndex	=	-1;

	public byte	resCount;
	public myViewRes[]	resList_mid;
	public short[]	res_id_List;
	public short[]	res_end_frame;
	public short[]	res_use_idx;

	public int	tick	=	-1;
	/** 1 plays, 0 holds the current frame (script opcodes 2 and 3) */
	public byte	run_state	=	1;

	/**
	 * Advances the container one frame while it runs. Returns 0 when the container can be
	 * painted, -1 when there is nothing to paint.
	 */
	public static int Update(AniContainer ac)
	{
		if (ac == null || ac.aniObj == null || ac.wrapList_mid2 == null)
			return -1;

		// While held, tick stays put, but every part is still given the current frame below.
		if (ac.run_state != 0)
			ac.tick++;

		ac.aniObj.obj_tick	=	ac.tick;
		// Only the first wrapCount entries are read, so wrapCount must not exceed the array
		// length.
		for (int k = 0; k < ac.wrapCount; k++)
			setObjTick(ac.wrapList_mid2[k], ac.tick);

		return 0;
	}

	/**
	 * Records tick as the current frame of a wrap and its parts, which scripts read back as
	 * obj_tick.
	 */
	static void setObjTick(AniKeyObj_Base wrap, int tick)
	{
		if (wrap == null)
			return;

		wrap.obj_tick	=	tick;
		// No part count is kept, so the walk stops at the first index getWrapPart answers with
		// null.
		for (int k = 0; ; k++)
		{
			AniKeyObj_Base	part	=	StandingChara.getWrapPart(wrap, k);
			if (part == null)
				return;
			part.obj_tick	=	tick;
		}
	}

	/**
	 * Returns part part_index of wrap wrap_index, or null when there is no such part.
	 */
	public static AniKeyObj_Base getPartObj_byIndex(AniContainer ac, int wrap_index, int part_index)
	{
		// Indexes at or past wrapCount are rejected even when the array is longer.
		if (ac == null || ac.wrapList_mid2 == null || wrap_index < 0 || wrap_index >= ac.wrapCount)
			return null;

		return StandingChara.getWrapPart(ac.wrapList_mid2[wrap_index], part_index);
	}
}
