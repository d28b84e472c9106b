/*
 * Declares the lifecycle and point-query calls an implementation must provide. owPoint is an
 * implicit public static final constant 0.
 */
package com.ellator.game.gostopjc.ads;

import android.app.Activity;

public interface OwInterface {
    public abstract void OwInitialize( Activity mainActivity );
    public abstract void OwResume();
    public abstract void OwDestroy();

    public void OwInit();
    public boolean OwCheckAvailable();
    public void OwQueryPoint();

    int owPoint = 0;
}
