/*
 * Tracks rewarded-video state for the game: a lifetime count and a daily count of watched videos,
 * which compensation a reward button grants, and how many stages have started since the last
 * full-ad check. CheckAvailRvBtn sets curScreen and curCompKind, SetRvCompScreen copies them into
 * the apply fields, SetVideoCompData() turns the apply fields into the compensation, and
 * ResetRvCompScreen clears them again. Both video counters are kept packed with Applet.cipherKey
 * and pass through the Get/Set/Add accessors. SaveData and LoadData persist them in that packed
 * form, in a fixed order.
 */
package com.ellator.game.gostopjc.ads;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.canvas.data.View_RewardBox;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.fbrconfig;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;

public class AdGame {
    /**
     * Cap on the daily reward-box count: ResetRvCompScreen zeroes the daily count once it reaches
     * this. It is also the modulus that cycles the position in the reward-box table.
     */
    public static final int VIDEO_DAY_BONUS_CNT = 20;

    public static final int RV_SCREEN_NONE = 0;
    public static final int RV_SCREEN_REWARD_BOX = 1;
    public static final int RV_SCREEN_ITEM_RAND = 2;
    public static final int RV_SCREEN_MAX = 3;

    public static final int COMP_TYPE_REWARD_BOX = 0;
    public static final int COMP_TYPE_ITEM_RAND = 1;
    public static final int COMP_TYPE_MAX = 2;

    /**
     * Quantity granted per compensation kind, indexed by the COMP_TYPE_* values; both kinds grant
     * one.
     */
    public static final short[] compCnt = new short[] {1, 1};

    /**
     * Set by the last CheckAvailRvBtn call; both are -1 after Init or after a screen without a
     * reward button.
     */
    public int curScreen;
    public int curCompKind;
    public M_Compensation compensation;
    /**
     * Held packed, not as plain counts, and SaveData writes these raw packed ints.
     */
    private int videoRewardTotalCnt;
    private int videoDayRewardCnt;
    /**
     * Stages started since CheckPlay_StagePlay last returned true.
     */
    public int limit_stagePlayCnt;

    /**
     * Snapshot of curScreen and curCompKind taken by SetRvCompScreen, so a reward that arrives
     * later still uses the screen from the request even if CheckAvailRvBtn has run again. Both are
     * -1 after ResetRvCompScreen.
     */
    public int applyScreen;
    public int applyCompKind;

    public AdGame() {
        this.compensation = new M_Compensation();
    }

    /**
     * Resets only the saved video counters; Init resets the per-session screen state and stage
     * count.
     */
    public void Initialize() {
        SetVideoRewardTotalCnt(0);
        SetVideoDayRewardCnt(0);
    }

    public void Init() {
        this.curScreen = -1;
        this.curCompKind = -1;
        this.limit_stagePlayCnt = 0;
    }

    public void Update() {
    }

    public void StageStart() {
        this.limit_stagePlayCnt++;
    }

    public void StageClear() {
    }

    public void ResetDay() {
    }

    /**
     * Adds to the lifetime total always, but to the daily count only when the current kind is the
     * reward box, so random-item videos never advance the daily cap.
     */
    public void IncreaseVideoRewardCnt(int add_value) {
        AddVideoRewardTotalCnt(add_value);
        if (this.curCompKind == COMP_TYPE_REWARD_BOX) {
            AddVideoDayRewardCnt(add_value);
        }

        // Saving runs after both counters change so the file holds the new values.
        Applet.SaveFile(18, 0, 0);
        Applet.works.UpdateResult(6);
    }

    public void SaveData() {
        // The write order, total then daily, must match the read order in LoadData.
        ClbRms.writeInt(this.videoRewardTotalCnt);
        ClbRms.writeInt(this.videoDayRewardCnt);
    }

    public void LoadData() {
        this.videoRewardTotalCnt = ClbRms.readInt();
        this.videoDayRewardCnt = ClbRms.readInt();
    }

    public boolean SetVideoCompData() {
        // Both apply fields must be in range, so after ResetRvCompScreen sets them to -1 this
        // returns false and leaves the compensation unchanged. Short-circuit evaluation runs the
        // overload only when both checks pass.
        return this.applyCompKind >= 0 && this.applyCompKind < COMP_TYPE_MAX
                && this.applyScreen >= 0 && this.applyScreen < RV_SCREEN_MAX
                && SetVideoCompData(this.applyCompKind)
                ;
    }

    public boolean SetVideoCompData(int compKind) {
        if (compKind >= 0 && compKind < COMP_TYPE_MAX) {
            switch (compKind) {
            case COMP_TYPE_REWARD_BOX:
                // The lifetime total should be at least one here, since Java's % keeps the sign
                // and a total of 0 would give -1. For example, a total of 23 gives (22 % 20) = 2,
                // rank 0, and reads entries 6, 7 and 8 of row 0.
                int videoCompPos = (GetVideoRewardTotalCnt() - 1) % VIDEO_DAY_BONUS_CNT;
                int rank = videoCompPos / 200;

                // Clamps the row to 0..2 of compensationVideo.
                if (rank >= 3) {
                    rank = 2;
                }

                this.compensation.Set(
                        View_RewardBox.compensationVideo[rank][videoCompPos * 3],
                        View_RewardBox.compensationVideo[rank][(videoCompPos * 3) + 1],
                        View_RewardBox.compensationVideo[rank][(videoCompPos * 3) + 2]);
                break;
            case COMP_TYPE_ITEM_RAND:
                this.compensation.Set(M_Compensation.COMPENSATION_RAND_ITEM, 0, compCnt[compKind]);
                break;
            default:
                break;
            }
            // Returns true for any kind in range, whichever branch ran.
            return true;
        }
        return false;
    }

    public void SetRvCompScreen() {
        this.applyCompKind = this.curCompKind;
        this.applyScreen = this.curScreen;
    }

    public void ResetRvCompScreen() {
        // The daily count is cleared only once it reaches the cap; below it, it carries over to
        // the next video.
        if (GetVideoDayRewardCnt() >= VIDEO_DAY_BONUS_CNT) {
            SetVideoDayRewardCnt(0);
        }
        this.applyScreen = -1;
        this.applyCompKind = -1;
    }

    public boolean CheckPlay_StagePlay() {
        // Returns true at most once per FULL_ADS_RATE_CNT (remote config, 5..10) stage plays,
        // counted by StageStart, and restarts the count when it does.
        if (this.limit_stagePlayCnt < fbrconfig.getFULL_ADS_RATE_CNT()) {
            return false;
        }
        // The counter restarts only when true is returned, so the next true needs another full run
        // of stage starts.
        this.limit_stagePlayCnt = 0;
        return true;
    }

    // Picks the compensation kind for the screen; false if the screen has no reward button
    public boolean CheckAvailRvBtn(int curScreen, int posX, int posY) {
        this.curCompKind = -1;
        this.curScreen = curScreen;
        switch (curScreen) {
        case RV_SCREEN_REWARD_BOX:
            this.curCompKind = COMP_TYPE_REWARD_BOX;
            return true;
        case RV_SCREEN_ITEM_RAND:
            this.curCompKind = COMP_TYPE_ITEM_RAND;
            return true;
        default:
            return false;
        }
    }

    public void DrawRvBtn(int x, int y, int key, int touchStatus, int touchStatus2, PixelOp pixelOp) {
        DrawRvBtn(x, y, key, touchStatus, touchStatus2, this.curCompKind, pixelOp);
    }

    public void DrawRvBtn(int x, int y, int key, int touchStatus, int touchStatus2, int compKind, PixelOp pixelOp) {
        // The button is offset only while Applet.move_tick is negative, the key matches
        // Applet.moveValue and the two touch states match. For example, move_tick -3 gives -6,
        // drawing the button 6 pixels higher.
        int move_value = (Applet.move_tick < 0 && Applet.moveValue == key && touchStatus == touchStatus2) ? (Applet.move_tick << 1) : 0;
        switch (compKind) {
        case COMP_TYPE_REWARD_BOX:
            Graph.DrawImage(Applet.imgBtnReward, x, y + move_value, 0, 1, 0, 1, 1, 0, pixelOp);
            break;
        case COMP_TYPE_ITEM_RAND:
            Graph.DrawImage(Applet.imgBtnReward, x, y + move_value, 0, 0, 0, 1, 1, 0, pixelOp);
            // The random-item icon is drawn 30 pixels to the right of the button, using the same
            // press offset.
            Applet.DrawCompensationIcon(x + 30, y + move_value, M_Compensation.COMPENSATION_RAND_ITEM, 0, compCnt[compKind]);
            break;
        }
    }

    public int GetVideoRewardTotalCnt() {
        // The counters are held packed with Applet.cipherKey, so always read and write them
        // through these accessors, never through the fields directly.
        return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, this.videoRewardTotalCnt);
    }

    public void SetVideoRewardTotalCnt(int value) {
        this.videoRewardTotalCnt = ClbUtil.PackValueCipher(Applet.cipherKey, value);
    }

    public void AddVideoRewardTotalCnt(int add_value) {
        SetVideoRewardTotalCnt(GetVideoRewardTotalCnt() + add_value);
    }

    public int GetVideoDayRewardCnt() {
        return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, this.videoDayRewardCnt);
    }

    public void SetVideoDayRewardCnt(int value) {
        this.videoDayRewardCnt = ClbUtil.PackValueCipher(Applet.cipherKey, value);
    }

    public void AddVideoDayRewardCnt(int add_value) {
        SetVideoDayRewardCnt(GetVideoDayRewardCnt() + add_value);
    }
}
