/*
 * Carries one screen effect's kind, parameters, timer and attached data; Copy overwrites every
 * field and shares the data reference rather than cloning it.
 */
package com.ellator.game.gostopjc;

public class ScreenEffect {

    public int kind;
    public int param_1;
    public long param_2;
    public long param_3;
    public int timer;
    public Object data;

    public void Copy(ScreenEffect obj) {
        kind = obj.kind;
        param_1 = obj.param_1;
        param_2 = obj.param_2;
        param_3 = obj.param_3;
        timer = obj.timer;
        data = obj.data;
    }
}
