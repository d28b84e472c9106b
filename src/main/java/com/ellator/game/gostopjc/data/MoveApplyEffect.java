/*
 * Holds one moving effect: a state code with a tick counter, a kind, five value slots, and
 * current, target, move and previous vectors. Copy duplicates another effect field by field. The
 * value accessors unpack and repack a single slot on each call.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.stVector2;

/**
 * Moving effect state; kind and the five value slots are packed with Applet.cipherKey, while the
 * other fields are plain.
 */
public class MoveApplyEffect {
	public byte state;
	public int state_tick;
	private int[] value = new int[5];
	private byte kind;
	public int param;
	public int force;
	public stVector2 curvec = new stVector2();
	public stVector2 targetpos = new stVector2();
	public stVector2 moveVec = new stVector2(); 
	public stVector2 beforeVec = new stVector2();

	
    /**
     * Zeroes the five value slots in packed form and returns to state 0; kind, param, force and
     * the vectors are left as they were.
     */
    public void init()
	{
        ClbUtil.PackCipherIntArrayMemset(Applet.cipherKey, value, 0, 0, value.length);
	    
		ChangeState(0);
	}
	
    /**
     * Every state change restarts state_tick at 0.
     */
    public void ChangeState(int state_)
	{
	    state = (byte)state_;
	    state_tick = 0;
	}
    
    /**
     * Copies value as raw packed ints, which is valid because both objects pack with the same
     * Applet.cipherKey.
     */
    public void Copy(MoveApplyEffect eft)
    {
    	kind = eft.kind;
    	System.arraycopy(eft.value, 0, value, 0, value.length);

    	state = eft.state;
    	state_tick = eft.state_tick;
    	param = eft.param;
    	force = eft.force;
    	curvec.copy(eft.curvec);
    	targetpos.copy(eft.targetpos);
    	moveVec.copy(eft.moveVec);
    	beforeVec.copy(eft.beforeVec);
    }

    public byte GetKind() 
    {
        return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, kind);
    }
    public void SetKind(byte kind) 
    {
        this.kind = ClbUtil.PackValueCipher(Applet.cipherKey, kind);
    }
    
    public int GetValue(int i) 
    {
        return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.cipherKey, value, i);
    }
    public void SetValue(int i, int value) 
    {
        ClbUtil.SetPackCipherByIntArrayIndex(Applet.cipherKey, this.value, i, value);
    }
    /**
     * Unpacks slot i, adds value and stores the sum packed again; the slots run 0..4.
     */
    public void AddValue(int i, int value) 
    {
        this.SetValue(i, this.GetValue(i) + value);
    }
	

};
