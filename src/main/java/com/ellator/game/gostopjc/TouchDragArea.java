/*
 * A draggable, anchored rectangle that turns touch drag state into a clamped scroll offset.
 * SetTouchDragArea places and activates it, and CheckDragArea hit-tests a point as TouchButton
 * does. Each frame Update decays the fling velocity touchDragVec, clamps touchDragMove into the
 * minmax ranges and stores the result in curDrag. DrawScrollBar places its thumbs from curDrag,
 * and ReturnPosInit can instead ease curDrag back to zero.
 */
package com.ellator.game.gostopjc;

import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.stVector2;

public class TouchDragArea {

	public int mRet;
	public byte mActive;
	public byte mCheck;
	public int x, y, width, height;
	public int anc_x, anc_y;
	public int param_1, param_2;

	
    public stVector2 touchClick = new stVector2();
	public stVector2 touchDragBefore = new stVector2();
	public stVector2 touchDragMove = new stVector2();
	public stVector2 touchDragVec = new stVector2();
	
	/**
	 * Each holds a range, x the lower bound and y the upper, for one axis of touchDragMove;
	 * DrawScrollBar also divides by the lower bound, so a zero lower bound hides that bar.
	 */
	public stVector2 minmax_width = new stVector2();
	public stVector2 minmax_height = new stVector2();
	
	public stVector2 curDrag = new stVector2();	
	public stVector2 curDragMove = new stVector2();
	
	public stVector2 storeDragPos = new stVector2();	
		
	public TouchDragArea() {
		init();		
	}

	/**
	 * Resets geometry and the touch vectors but leaves anchors, params, the minmax ranges, curDrag
	 * and storeDragPos unchanged.
	 */
	public void init() {
		mActive = 0;
		mRet = 0;
		mCheck = 0;
		x = 0;
		y = 0;
		width = 0;
		height = 0;

		touchClick.init();
		touchDragBefore.init();
		touchDragMove.init();
		touchDragVec.init();
		curDragMove.init();
	}

	public void initVector() {
		touchClick.init();
		touchDragBefore.init();
		touchDragMove.init();
		touchDragVec.init();
		curDragMove.init();
	}

	public void copy(TouchDragArea o) {
		mRet = o.mRet;
		mActive = o.mActive;
		mCheck = o.mCheck;
		x = o.x;
		y = o.y;
		width = o.width;
		height = o.height;
		anc_x = o.anc_x;
		anc_y = o.anc_y;
		param_1 = o.param_1;
		param_2 = o.param_2;

		touchClick.copy(o.touchClick);
		touchDragBefore.copy(o.touchDragBefore);
		touchDragMove.copy(o.touchDragMove);
		touchDragVec.copy(o.touchDragVec);

		minmax_width.copy(o.minmax_width);
		minmax_height.copy(o.minmax_height);

        curDrag.copy(o.curDrag);
		curDragMove.copy(o.curDragMove);

        storeDragPos.copy(o.storeDragPos);
	}

	/**
	 * Copies only the drag vectors and ranges, keeping this area's own rectangle, return code and
	 * active flag.
	 */
	public void copyStruct(TouchDragArea o) {
		touchClick.copy(o.touchClick);
		touchDragBefore.copy(o.touchDragBefore);
		touchDragMove.copy(o.touchDragMove);
		touchDragVec.copy(o.touchDragVec);

		minmax_width.copy(o.minmax_width);
		minmax_height.copy(o.minmax_height);

        curDrag.copy(o.curDrag);
		curDragMove.copy(o.curDragMove);

        storeDragPos.copy(o.storeDragPos);
	}

	public void reset() {
		mActive = 0;
	}



	public void SetTouchDragArea(int ret, int x, int y, int width, int height, int anchor_x, int anchor_y, int param1, int param2) {

		mRet = ret;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		anc_x = anchor_x;
		anc_y = anchor_y;
		param_1 = param1;
		param_2 = param2;

		
		mActive = 1;
		mCheck = 0;
	}



	public int CheckDragArea(int u, int v) {
	
		if (mActive == 0)
			return -1;
		
		Graph.MoveAnchor(x, y, width, height, anc_x, anc_y);

		if (ClbMath.Collision_rect2point(cons.wrapInt_x, cons.wrapInt_y, cons.wrapInt_x + width, cons.wrapInt_y + height, u, v))
			return mRet;

		return -1;
	}



	public void Update() {
		
		//touchDragVec slide
		if (touchDragVec.x != 0) {
		
			// Velocity halves each update, takes a further divide by 32 once the halved size is
			// under 655360, and snaps to zero under 65536; e.g. 1000000 becomes 500000, then
			// 15625, then 7812, then 0.
			touchDragVec.x >>= 1;
			if (cons.ABS(touchDragVec.x) < 65536) {
				touchDragVec.x = 0;
			}
			else if (cons.ABS(touchDragVec.x) < 655360) {
				touchDragVec.x >>= 5;
			}		
		}

		if (touchDragVec.y != 0) {
		
			touchDragVec.y >>= 1;
			if (cons.ABS(touchDragVec.y) < 65536) {
				touchDragVec.y = 0;
			}
			else if (cons.ABS(touchDragVec.y) < 655360) {
				touchDragVec.y >>= 5;
			}		
		}
		

        //touchDragMove
        if (touchDragMove.x > minmax_width.y) {
			// Past either bound both curDrag and touchDragMove are pinned to it, so an overshoot
			// does not build up; with range -800..0, a move of 30 leaves both at 0.
			curDrag.x = minmax_width.y;
			touchDragMove.x = minmax_width.y;
        }
        else if (touchDragMove.x < minmax_width.x) {
			curDrag.x = minmax_width.x;
			touchDragMove.x = minmax_width.x;
        }
        else {
			curDrag.x = touchDragMove.x;
        }		
		
		if (touchDragMove.y > minmax_height.y) {        	
			curDrag.y = minmax_height.y;
			touchDragMove.y = minmax_height.y;
		}
		else if (touchDragMove.y < minmax_height.x) {
        	curDrag.y = minmax_height.x;
        	touchDragMove.y = minmax_height.x;
        }
        else {
			curDrag.y = touchDragMove.y;
        }	
		
		// Momentum is added after the clamp, so touchDragMove can sit outside its range until the
		// next Update, while curDrag always holds a clamped value.
		if (TouchScreen.bTouch == false) {        	
			touchDragMove.x += cons.UNFIX(touchDragVec.x);
			touchDragMove.y += cons.UNFIX(touchDragVec.y);
		}
	
	}



	// Eases the drag offset back toward zero; true once both axes are at rest.
	public boolean ReturnPosInit() {
		
		boolean ret = true;
		if (curDrag.x != 0) {

            // Each step keeps two thirds, truncating toward zero, so 9 goes 6, 4, 2, 1, 0 and
            // negative offsets also reach zero.
            curDrag.x = (curDrag.x << 1) / 3;

            ret = false;
		}
				
		if (curDrag.y != 0) {

			curDrag.y = (curDrag.y << 1) / 3;
			ret = false;
		}

		return ret;
		
	}



	public void DrawScrollBar(int scroll_x, int scroll_y, int underthumb, boolean force_draw, boolean fade_out) {

		PixelOp.set(Applet.gPixelOp, 1, 120, 0xFF000000L);

		boolean b_draw = false;
		
		if (fade_out) {
			
			// A non-positive dragTime hides the bar entirely while fading.
			if ( TouchScreen.dragTime <= 0 )
				return;			
			
			// dragTime 1 to 9 fades out in proportion; 10 to 40 draws the thumb with a null
			// PixelOp, fully opaque; above 40 draws at full alpha.
			if ( TouchScreen.dragTime < 10 ) {				
				PixelOp.set(Applet.gPixelOp, 1, TouchScreen.dragTime*12, 0xFF000000L);
				PixelOp.set(Applet.gPixelOp_2, 1, TouchScreen.dragTime*26, 0xFF000000L);				
				b_draw = true;
			}
			else if (TouchScreen.dragTime <= 40) {
			}
			else {				
				PixelOp.set(Applet.gPixelOp, 1, 120, 0xFF000000L);
				PixelOp.set(Applet.gPixelOp_2, 1, Graph.ALPHA_MAX, 0xFF000000L);				
				b_draw = true;
			}			
		}
		
		Graph.MoveAnchor(x, y, width, height, anc_x, anc_y);	
		
		
		// underthumb 0 draws only the bar below the area, 1 only the bar to its right, and 2 both.
		if ( underthumb == 0 || underthumb == 2 ) {
			
			if (minmax_width.x != 0) {
				
				if ( force_draw )
					Graph.FillRect_Ex(cons.wrapInt_x, cons.wrapInt_y + height + scroll_y, width, 16, 0, 2, 0, Applet.gPixelOp);
					
				
				// The thumb moves over width minus 80 pixels in proportion to curDrag.x over the
				// lower bound; width 400, bound -800 and curDrag.x -400 give 320 * -400 / -800 =
				// 160.
				int pos = (width-(16*5)) * curDrag.x/minmax_width.x;
				Graph.DrawImageRotate(Applet.imgScrollBar_virt, cons.wrapInt_x + (16*5/2) + pos , cons.wrapInt_y + height + scroll_y - 8, 0, 0, 0, 1, 1, 90, 0, 0, b_draw ? Applet.gPixelOp_2 : null );
			}
		}
		if ( underthumb == 1 || underthumb == 2 ) {

			if (minmax_height.x != 0) {
				
				if ( force_draw )
					Graph.FillRect_Ex(cons.wrapInt_x + width + scroll_x, cons.wrapInt_y, 16, height, 2, 0, 0, Applet.gPixelOp);				
			
				int pos = (height-(16*5)) * curDrag.y/minmax_height.x; 
				Graph.DrawImage(Applet.imgScrollBar_virt, cons.wrapInt_x + width + scroll_x - 8, cons.wrapInt_y + (16*5/2) + pos, 0, 0, 0, 1, 1, 0, b_draw ? Applet.gPixelOp_2 : null );					
			}
		}
	}

	
	public void Draw() {
		
		if (mActive == 0)
			return;

		Graph.SetColor(0xFF00FF00);
		Graph.DrawRect(x, y, width, height, anc_x, anc_y);			
	}
}
