/*
 * Draws a key animation through KeyAniManager with the wrap wrapIndex; Update advances it and
 * FreeData releases it.
 */
package com.ellator.game.gostopjc.lib;

/**
 * A key animation, drawn with its wrap wrapIndex.
 */
public class DrawObj_Obj extends DrawObj
{
	public AniContainer	aniContainer;
	public byte	flip;
	public byte	wrapIndex;

	public DrawObj_Obj(AniContainer ac)
	{
		objKind	=	0;
		aniContainer	=	ac;
	}

	public void paint_xy(int px, int py, PixelOp op)
	{
		if (aniContainer == null || aniContainer.wrapList_mid2 == null)
			return;

		// This is set on the container on every paint, so the container keeps wrapIndex
		// afterwards.
		aniContainer.curWrapIndex	=	wrapIndex;
		KeyAniManager.Paint_OP_Container_Ani(aniContainer, aniContainer.tick, px, py, z, scale_x, scale_y, 0, flip, getPixelOp(op));
	}

	public void Update()
	{
		AniContainer.Update(aniContainer);
	}

	public void FreeData(ClbHash hashList)
	{
		if (aniContainer != null)
			ClbLoader.DeleteAniContainer(aniContainer, hashList);
		aniContainer	=	null;
	}
}
