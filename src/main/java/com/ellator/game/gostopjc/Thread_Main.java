/*
 * Runs the main refresh loop: each pass calls Applet.RefreshCB unless paused, times that call,
 * then sleeps out the rest of Applet.refreshTime.
 */
package com.ellator.game.gostopjc;

import com.ellator.game.gostopjc.lib.ClbThread;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class Thread_Main extends ClbThread {

    public Thread_Main(Object Del, int LoopTime, boolean Synch) {
        super(Del, LoopTime, Synch);
    }

    private long oldTime = 0, sleepTime = 0;
    public long gapTime = 0;

    @Override
    public void run() {

        try {

            while (!bExit) {

                oldTime = ClbUtil.CurrentTimeMs();
                if (!bPause) {
                    Applet.RefreshCB();
                }
                gapTime = ClbUtil.CurrentTimeMs() - oldTime;

                // The sleep never drops below 3 ms, so an overrun frame (refreshTime 33, gap 40,
                // giving -7) still yields instead of passing a negative value to sleep.
                if ((sleepTime = Applet.refreshTime - gapTime) < 3)
                    Thread.sleep(3);
                else
                    Thread.sleep(sleepTime);

            }
        } catch (Exception e) {
            cons.OutputMsg(e.toString());
        }
    }

}
