/*
 * Plays an AniContainer once: Update advances it, and paint_xy hides the object when the paint
 * call returns above 0.
 */
package com.ellator.game.gostopjc.lib;

/**
 * A one-shot effect animation: it hides itself once its animation has ended.
 */
public class DrawObj_Eff extends DrawObj
{
	public AniContainer	aniContainer;
	public byte	flip;

	public DrawObj_Eff(AniContainer ac)
	{
		objKind	=	4;
		aniContainer	=	ac;
	}

	public void paint_xy(int px, int py, PixelOp op)
	{
		if (aniContainer == null || aniContainer.wrapList_mid2 == null)
			return;

		// Once visible is 0, DrawObjManager stops painting the object, but its Update still
		// advances the container.
		if (KeyAniManager.Paint_OP_Container_Ani(aniContainer, aniContainer.tick, px, py, z, scale_x, scale_y, 0, flip, getPixelOp(op)) > 0)
			visible	=	0;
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
