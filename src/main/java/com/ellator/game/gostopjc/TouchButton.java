/*
 * A rectangular touch target: SetButton stores its rectangle, anchors and return code and
 * activates it; CheckButton returns that code for a point inside it, or -1; Draw outlines it in
 * red.
 */
package com.ellator.game.gostopjc;

import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.Graph;

public class TouchButton {

    public int mRet;
    public byte mActive;
    public byte mCheck;
    public int x, y, width, height;
    public int anc_x, anc_y;
    public int param_1, param_2;

    public TouchButton() {
        init();
    }

    /**
     * param_1 and param_2 are not cleared here, so they keep whatever SetButton or copy last
     * wrote.
     */
    public void init() {
        mActive = 0;
        mRet = 0;
        mCheck = 0;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        anc_x = 0;
        anc_y = 0;

    }

    public void copy(TouchButton o) {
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
    }

    /**
     * Only mActive is cleared, so CheckButton and Draw ignore the button while its geometry stays
     * until SetButton runs again.
     */
    public void reset() {
        mActive = 0;
    }

    public void SetButton(int ret, int x, int y, int width, int height, int anchor_x, int anchor_y, int param1, int param2) {

        mRet = ret;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        param_1 = param1;
        param_2 = param2;
        anc_x = anchor_x;
        anc_y = anchor_y;

        mActive = 1;
        mCheck = 0;
    }

    public int CheckButton(int u, int v) {

        if (mActive == 0)
            return -1;

        // The hit test reads the anchored corner from cons.wrapInt_x and wrapInt_y, so MoveAnchor
        // has to run first for this button's rectangle.
        Graph.MoveAnchor(x, y, width, height, anc_x, anc_y);

        if (ClbMath.Collision_rect2point(cons.wrapInt_x, cons.wrapInt_y, cons.wrapInt_x + width, cons.wrapInt_y + height, u, v))
            return mRet;

        return -1;
    }

    public void Draw() {

        if (mActive == 0)
            return;

        Graph.SetColor(0xFF0000);
        Graph.DrawRect(x, y, width, height, anc_x, anc_y);
    }

}
