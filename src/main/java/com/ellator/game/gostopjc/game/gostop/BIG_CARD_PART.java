/*
 * Holds the state of one enlarged card: tick counts, view, start, destination and current
 * positions, indices, flags and scale, plus a quad object used to draw it.
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.lib.Object3d_Quad;

public class BIG_CARD_PART
{
	public int mCount;
	public int mMaxTick;
	public int mView_x;
	public int mView_y;
	public int mStart_x;
	public int mStart_y;
	public int mDest_x;
	public int mDest_y;
	public int mCur_x;
	public int mCur_y;
	public int mCard_index;
	public int mBackLay_index;
	public int mEffect;
	public int mDelete;
	public int mCnt_index;
	public int mUser;
	public int mStartFlg;
	public int mScaleTick;
	public int mTemp;
	public int mCurScale;
	public int mIndex;

	public Object3d_Quad quadObj;

	public BIG_CARD_PART()
	{
		quadObj = new Object3d_Quad();
	}

	/**
	 * Copies every int field by value, but quadObj by reference. After copy, both parts share one
	 * Object3d_Quad, so a change made through either part shows in both. This part no longer
	 * refers to the quad its own constructor created.
	 */
	public void copy( BIG_CARD_PART src )
	{
		mCount			= src.mCount;
		mMaxTick		= src.mMaxTick;
		mView_x			= src.mView_x;
		mView_y			= src.mView_y;
		mStart_x		= src.mStart_x;
		mStart_y		= src.mStart_y;
		mDest_x			= src.mDest_x;
		mDest_y			= src.mDest_y;
		mCur_x			= src.mCur_x;
		mCur_y			= src.mCur_y;
		mCard_index		= src.mCard_index;
		mBackLay_index	= src.mBackLay_index;
		mEffect			= src.mEffect;
		mDelete			= src.mDelete;
		mCnt_index		= src.mCnt_index;
		mUser			= src.mUser;
		mStartFlg		= src.mStartFlg;
		mScaleTick		= src.mScaleTick;
		mTemp			= src.mTemp;
		mCurScale		= src.mCurScale;
		mIndex			= src.mIndex;
		quadObj			= src.quadObj;
	}
}
