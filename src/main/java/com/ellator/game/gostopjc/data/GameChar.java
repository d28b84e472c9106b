/*
 * Models one on-screen character: its category, its loaded standing-character resource, its screen
 * position, a pixel-effect state handed to the painter, an emoticon timer and a small queue of
 * timed script commands. SetScriptCommand applies instant commands at once and queues timed ones,
 * which Run then advances one frame per call through UpdateScriptCommand. CommandApply works
 * instead on a byte record whose frame counter it bumps itself, so its caller must call it again
 * while it returns 1. The Draw variants paint only when draw_state is non-negative and a resource
 * is loaded. Load_StandChara reuses a matching resource and otherwise calls Free, which also
 * resets position, effects and the queue.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.StandingChara;

import java.lang.reflect.Array;

public class GameChar {
    public short cha_kind;
    public short cha_kind_same;
    /**
     * Category picked by SetCharacterKind from ranges of cha_kind (0, 1–7, 8–137, 138 and up).
     */
    public short gameCha_kind;
    public int bigState;
    /**
     * Loaded standing-character resource; null until Load_StandChara succeeds, and nulled again by
     * Free_StandChara. Every Change and Get method checks it for null first.
     */
    public StandingChara charData;
    public short char_res_id;
    /**
     * Frame counter for this object, advanced by Run; the animation frame passed to the painter is
     * charData.tick instead.
     */
    public int tick;
    public int draw_x;
    public int draw_y;
    /**
     * Negative draw_state hides the character: every Draw method returns early, and init sets -1,
     * so a new character stays hidden until a show command sets 0.
     */
    public byte draw_dir;
    public byte draw_state;
    /**
     * pixel_kind, pixel_value and pixel_color are passed straight to Paint_StandCharacter; the
     * fade and flash commands animate pixel_value and then put pixel_kind back to 0.
     */
    public byte pixel_kind;
    public int pixel_value;
    public long pixel_color;
    /**
     * Remaining steps of a pixel_value ramp set by CommandApply 24; -1 means no ramp is running.
     */
    public byte pixelIncCnt;
    public int pixelIncVal;
    /**
     * Emoticon countdown: Run lowers a positive value by one per frame, and InitSpeechLine moves a
     * negative one toward zero.
     */
    public short imot_time;
    public byte imot_kind;
    public byte imot_motion;
    public short cloth_strip;
    public short cloth_strip_param;
    public byte m_style;
    public byte m_skin;
    /**
     * Two queue slots of {command, param 1, param 2, frame count}; only the first scriptCmdCnt
     * slots are live.
     */
    public int[][] scriptCmd;
    public int scriptCmdCnt;
    public CharacterControl charControl;

    public GameChar() {
        // Allocates the two-slot, four-int command queue that AddScriptCmd fills.
        this.scriptCmd = (int[][]) Array.newInstance(Integer.TYPE, new int[]{2, 4});
        this.charControl = new CharacterControl();
    }

    /**
     * Order matters here: SetCharacterKind must run before Initialize because it sets m_style, and
     * init runs after SetCharacterKind, so init's draw_state of -1 wins over the 0 set there.
     */
    public GameChar(int cha_kind2, int bigState2) {
        this.scriptCmd = (int[][]) Array.newInstance(Integer.TYPE, new int[]{2, 4});
        this.charControl = new CharacterControl();
        SetCharacterKind(cha_kind2);
        init();
        this.bigState = bigState2;
        this.charControl.Initialize(cha_kind2, this.m_style, bigState2);
    }

    /**
     * Resets position, effects, emoticon and queue to their idle values and releases any loaded
     * resource. cha_kind, bigState and charControl are left untouched.
     */
    public void init() {
        this.tick = 0;
        this.draw_x = 0;
        this.draw_y = 0;
        this.draw_dir = -1;
        this.draw_state = -1;
        this.pixel_kind = 0;
        this.pixel_value = 0;
        this.pixel_color = -16777216L;
        this.pixelIncCnt = -1;
        this.pixelIncVal = 0;
        this.imot_time = 0;
        this.imot_kind = -1;
        this.imot_motion = -1;
        this.cloth_strip = 0;
        this.cloth_strip_param = 0;
        if (this.charData != null) {
            Free_StandChara();
        }
        this.scriptCmdCnt = 0;
    }

    /**
     * Resets the same fields to the same values as init. Load_StandChara calls this, so loading a
     * different resource also moves the character to 0,0, hides it and empties its queue.
     */
    public void Free() {
        this.tick = 0;
        this.draw_y = 0;
        this.draw_x = 0;
        this.draw_dir = -1;
        this.draw_state = -1;
        this.pixel_kind = 0;
        this.pixel_value = 0;
        this.pixel_color = -16777216L;
        this.pixelIncCnt = -1;
        this.pixelIncVal = 0;
        this.imot_time = 0;
        this.imot_kind = -1;
        this.imot_motion = -1;
        this.cloth_strip = 0;
        this.cloth_strip_param = 0;
        if (this.charData != null) {
            Free_StandChara();
        }
        this.scriptCmdCnt = 0;
    }

    /**
     * Returns false when nothing was loaded, true once the resource is released and char_res_id is
     * cleared to 0.
     */
    public boolean Free_StandChara() {
        StandingChara standingChara = this.charData;
        if (standingChara == null) {
            return false;
        }
        cons.SAFE_DELETE_STANDINGCHARA(standingChara);
        this.charData = null;
        this.char_res_id = 0;
        return true;
    }

    public void DrawImoticon(int adjust_x, int adjust_y, int param_x, int param_y) {
    }

    /**
     * Example: 0 gives category 0, any value below 8 (negatives included) gives 1, 100 gives 2 and
     * 200 gives 3. cha_kind_same always ends up equal to the argument. draw_state is set to 0, so
     * a character whose kind is set later becomes visible.
     */
    public void SetCharacterKind(int cha_kind2) {
        this.cha_kind = (short) cha_kind2;
        if (cha_kind2 == 0) {
            this.gameCha_kind = 0;
            this.cha_kind_same = (short) cha_kind2;
        } else if (cha_kind2 < 8) {
            this.gameCha_kind = 1;
            this.cha_kind_same = (short) cha_kind2;
        } else if (cha_kind2 < 138) {
            this.gameCha_kind = 2;
            this.cha_kind_same = (short) cha_kind2;
        } else {
            this.gameCha_kind = 3;
            this.cha_kind_same = (short) cha_kind2;
        }
        this.draw_state = 0;
        // The voice style is looked up from the truncated short cha_kind, not from the int
        // argument.
        this.m_style = (byte) def.GetVoiceStyle(this.cha_kind);
    }

    /**
     * Returns 0 when the same id is already loaded with a non-null wrapList, 1 after a fresh load,
     * and -1 if creation fails. On failure charData stays null, because Free already ran.
     */
    public int Load_StandChara(int cloth) {
        StandingChara standingChara = this.charData;
        if (standingChara != null) {
            if (standingChara.id == cloth && standingChara.wrapList != null) {
                return 0;
            }
            Free();
        }
        StandingChara standingChara2 = ClbLoader.CreateStandingCharacter(cloth);
        if (standingChara2 == null) {
            return -1;
        }
        this.charData = standingChara2;
        this.char_res_id = (short) cloth;
        return 1;
    }

    /**
     * Works like the one-argument overload but passes cha_index to the loader. ChangeMotion uses
     * it with ids such as res + 20000. char_res_id keeps only the short, so ids above 32767 wrap.
     */
    public int Load_StandChara(int resId, int cha_index) {
        StandingChara standingChara = this.charData;
        if (standingChara != null) {
            if (standingChara.id == resId && standingChara.wrapList != null) {
                return 0;
            }
            Free();
        }
        StandingChara standingChara2 = ClbLoader.CreateStandingCharacter(resId, cha_index);
        if (standingChara2 == null) {
            return -1;
        }
        this.charData = standingChara2;
        this.char_res_id = (short) resId;
        return 1;
    }

    public void InitSpeechLine() {
        short s = this.imot_time;
        if (s > 0) {
            this.imot_time = 0;
        } else if (s < 0) {
            this.imot_time = (short) (s + 1);
        }
    }

    /**
     * Per-frame update, in this order: tick, then queued script commands, then one step of the
     * pixel ramp, then the emoticon countdown.
     */
    public void Run() {
        this.tick++;
        if (this.scriptCmdCnt > 0) {
            UpdateScriptCommand();
        }
        byte b = this.pixelIncCnt;
        // The ramp adds pixelIncVal once more than the count it started with: from 3 it steps 3,
        // 2, 1, 0 and stops at -1, so 4 additions.
        if (b >= 0) {
            this.pixelIncCnt = (byte) (b - 1);
            this.pixel_value += this.pixelIncVal;
        }
        short s = this.imot_time;
        if (s > 0) {
            this.imot_time = (short) (s - 1);
        }
    }

    /**
     * Advances the animation frame used by the Draw methods. charData must already be loaded,
     * because there is no null check here.
     */
    public void UpdateStandCharacter() {
        this.charData.tick++;
    }

    /**
     * Paints at draw_x, draw_y with both scale arguments at 100, the value the _scale variants let
     * callers change. The emoticon anchor adds the resource's move and shake offsets on top.
     */
    public void Draw() {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, this.draw_x, this.draw_y, 0, 100, 100, 0, 0, this.pixel_kind, this.pixel_value, this.pixel_color);
        DrawImoticon(this.draw_x + this.charData.move_x + this.charData.offset_x, this.draw_y + this.charData.move_y + this.charData.offset_y, 100, 100);
    }

    /**
     * Same as Draw, but move_x and move_y are added to the stored draw position for this call
     * only.
     */
    public void Draw_xy(int move_x, int move_y) {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, this.draw_x + move_x, this.draw_y + move_y, 0, 100, 100, 0, 0, this.pixel_kind, this.pixel_value, this.pixel_color);
        DrawImoticon(this.draw_x + move_x + this.charData.move_x + this.charData.offset_x, this.draw_y + move_y + this.charData.move_y + this.charData.offset_y, 100, 100);
    }

    public void Draw_xy(int move_x, int move_y, int pixel_kind2, int pixel_value2, long pixel_color2) {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, this.draw_x + move_x, this.draw_y + move_y, 0, 100, 100, 0, 0, pixel_kind2, pixel_value2, pixel_color2);
        DrawImoticon(this.draw_x + move_x + this.charData.move_x + this.charData.offset_x, this.draw_y + move_y + this.charData.move_y + this.charData.offset_y, 100, 100);
    }

    /**
     * Paints at the given coordinates and ignores draw_x and draw_y.
     */
    public void Draw_direct(int move_x, int move_y) {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, move_x, move_y, 0, 100, 100, 0, 0, this.pixel_kind, this.pixel_value, this.pixel_color);
        DrawImoticon(move_x + this.charData.move_x + this.charData.offset_x, move_y + this.charData.move_y + this.charData.offset_y, 100, 100);
    }

    public void Draw_direct_scale(int move_x, int move_y, int param_x, int param_y) {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, move_x, move_y, 0, param_x, param_y, 0, 0, this.pixel_kind, this.pixel_value, this.pixel_color);
        DrawImoticon(move_x + this.charData.move_x + this.charData.offset_x, move_y + this.charData.move_y + this.charData.offset_y, param_x, param_y);
    }

    public void Draw_direct(int move_x, int move_y, int pixel_kind2, int pixel_value2, long pixel_color2) {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, move_x, move_y, 0, 100, 100, 0, 0, pixel_kind2, pixel_value2, pixel_color2);
        DrawImoticon(move_x + this.charData.move_x + this.charData.offset_x, move_y + this.charData.move_y + this.charData.offset_y, 100, 100);
    }

    public void Draw_direct_scale(int move_x, int move_y, int param_x, int param_y, int pixel_kind2, int pixel_value2, long pixel_color2) {
        if (this.draw_state < 0) {
            return;
        }
        if (this.charData == null) {
            return;
        }
        this.charData.Paint_StandCharacter(this.charData.tick, move_x, move_y, 0, param_x, param_y, 0, 0, pixel_kind2, pixel_value2, pixel_color2);
        DrawImoticon(move_x + this.charData.move_x + this.charData.offset_x, move_y + this.charData.move_y + this.charData.offset_y, param_x, param_y);
    }

    /**
     * data is a command record: byte 0 is the opcode, parameters start at byte 3, and byte 14
     * counts how many times this record has been applied (1 on the first call). Returns 1 while
     * more frames are needed and 0 when done or when the command is instant.
     */
    public int CommandApply(byte[] data) {
        // byte 14 counts the frames this command has run
        data[14] = (byte) (data[14] + 1);
        byte b = data[0];
        switch (b) {
            // Show centred: the direction and the centred x are set only on frame 1. Frames 1–4
            // return 1 and frame 5 returns 0.
            case 3:
                this.draw_state = 0;
                if (data[14] <= 1) {
                    this.draw_dir = data[3];
                    this.draw_x = (short) Graph.lcd_cw;
                }
                if (data[14] >= 5) {
                    return 0;
                }
                return 1;
            // Waits until frame 4 and then hides the character.
            case 4:
                if (data[14] < 4) {
                    return 1;
                }
                this.draw_state = -1;
                return 0;
            // Fade in: pixel_value restarts at 0 on frame 1 and gains 32 per call, so it reads 32
            // after frame 1 and 256 after frame 8, when the effect is switched off.
            case 5:
                this.draw_state = 0;
                if (data[14] <= 1) {
                    this.draw_dir = data[3];
                    this.draw_x = (short) Graph.lcd_cw;
                    this.pixel_kind = 1;
                    this.pixel_value = 0;
                    this.pixel_color = -16777216L;
                }
                this.pixel_value += 32;
                if (data[14] < 8) {
                    return 1;
                }
                this.pixel_kind = 0;
                return 0;
            // Fade out from Graph.ALPHA_MAX, losing 32 per call. On frame 8 it hides the
            // character, clears the effect and parks it at lcd_w + 200.
            case 6:
                if (data[14] <= 1) {
                    this.pixel_kind = 1;
                    this.pixel_value = Graph.ALPHA_MAX;
                    this.pixel_color = -16777216L;
                }
                this.pixel_value -= 32;
                if (data[14] < 8) {
                    return 1;
                }
                this.draw_state = -1;
                this.pixel_kind = 0;
                // Both the 0 written here and the -16777216 below match the idle values that init
                // sets.
                this.pixel_value = 0;
                this.pixel_color = -16777216L;
                this.draw_x = (short) (Graph.lcd_w + 200);
                return 0;
            case 7:
                this.draw_state = 0;
                this.draw_dir = data[3];
                this.draw_x = (short) Graph.lcd_cw;
                return 0;
            case 8:
                this.draw_state = -1;
                this.draw_x = -200;
                return 0;
            // Instant commands from here to 18 return at once; several return 0 without effect
            // when nothing is loaded.
            case 9:
                Free();
                return 0;
            case 10:
                return ChangeMotion(data[3], this.cha_kind);
            case 11:
                return ChangeFace(data[3]);
            case 12:
                return ChangeCloth(data[3]);
            case 13:
                return ChangeEffect(data[3]);
            case 14:
                if (this.charData == null) {
                    return 0;
                }
                this.charData.flip = data[3];
                return 0;
            case 15:
                // Reads a signed int starting at byte 3. The layer commands below read a signed
                // short at the same offset.
                return ChangeAccesory(ClbUtil.readInt_Sign(data, 3));
            case 16:
                return ChangeLayerBase(ClbUtil.readShort_Sign(data, 3));
            case 17:
                return ChangeLayerBetween(ClbUtil.readShort_Sign(data, 3));
            case 18:
                return ChangeLayerAfterFace(ClbUtil.readShort_Sign(data, 3));
            // Horizontal shake: with data[3]=3 and data[4]=5, offset_x is -6, 6, -6, 6 on frames
            // 1–4. On frame 5 it returns to 0 and the command ends. The amplitude is doubled by
            // the shift.
            case 19:
                if (this.charData == null) {
                    return 0;
                }
                if (data[14] < data[4]) {
                    this.charData.offset_x = (data[14] % 2 == 0 ? (int) data[3] : -data[3]) << 1;
                    return 1;
                }
                this.charData.offset_x = 0;
                return 0;
            case 20:
                if (this.charData == null) {
                    return 0;
                }
                if (data[14] < data[4]) {
                    this.charData.offset_y = (data[14] % 2 == 0 ? (int) data[3] : -data[3]) << 1;
                    return 1;
                }
                this.charData.offset_y = 0;
                return 0;
            // Adds data[3] to move_x on frames 1 through data[4], and ends on the next frame. With
            // data[4]=3 the total shift is 3*data[3].
            case 21:
                if (this.charData == null) {
                    return 0;
                }
                if (data[14] > data[4]) {
                    return 0;
                }
                this.charData.move_x += data[3];
                return 1;
            case 22:
                if (this.charData == null) {
                    return 0;
                }
                if (data[14] > data[4]) {
                    return 0;
                }
                this.charData.move_y += data[3];
                return 1;
            // Flash: on frame 1 the effect kind and the color are taken from the record. For
            // frames 1–7, pixel_value follows (4 - |n-4|)*40, giving 40, 80, 120, 160, 120, 80,
            // 40; frame 8 resets everything.
            case 23:
                if (data[14] <= 1) {
                    this.pixel_kind = data[3];
                    this.pixel_value = 0;
                    // The int -16777216 sign-extends when widened, so the OR sets the top byte of
                    // the low 32 bits and every higher bit. That is the same pattern as the idle
                    // value -16777216L.
                    this.pixel_color = ((long) ClbUtil.readInt_Sign(data, 4)) | -16777216;
                }
                if (data[14] < 8) {
                    this.pixel_value = (4 - cons.ABS(data[14] - 4)) * 40;
                    return 1;
                }
                this.pixel_kind = 0;
                this.pixel_value = 0;
                this.pixel_color = -16777216L;
                return 0;
            case 24:
                // Record layout: byte 3 is the kind, a short at byte 4 and an int color at byte 7.
                // A zero step count at byte 6 sets pixel_value at once. A non-zero count starts a
                // ramp that Run applies from the current pixel_value, whose value is not reset
                // here.
                if (data[6] == 0) {
                    this.pixel_kind = data[3];
                    this.pixel_value = ClbUtil.readShort_Sign(data, 4);
                    this.pixel_color = ((long) ClbUtil.readInt_Sign(data, 7)) | -16777216;
                    return 0;
                }
                this.pixel_kind = data[3];
                this.pixelIncVal = ClbUtil.readShort_Sign(data, 4);
                this.pixelIncCnt = data[6];
                this.pixel_color = ((long) ClbUtil.readInt_Sign(data, 7)) | -16777216;
                return 0;
            // Emoticon: byte 3 is the kind, a short at byte 4 the duration and byte 6 the motion.
            // A duration of 0 is replaced by 300 frames.
            case 25:
                this.imot_kind = data[3];
                this.imot_time = ClbUtil.readShort_Sign(data, 4);
                this.imot_motion = data[6];
                if (this.imot_time == 0) {
                    this.imot_time = 300;
                    return 0;
                }
                return 0;
            case 26:
                ChangeClothStrip(ClbUtil.readShort_Sign(data, 3), ClbUtil.readShort_Sign(data, 5));
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Each pass first increments a slot's frame count. When a slot finishes, DeleteScriptCmd moves
     * the last slot into its place, and i-- makes the loop visit that index again. The moved
     * command is therefore still processed exactly once this frame.
     */
    public void UpdateScriptCommand() {
        for (int i = 0; i < this.scriptCmdCnt; i++) {
            int[] iArr = this.scriptCmd[i];
            int i2 = iArr[3] + 1;
            iArr[3] = i2;
            int i3 = iArr[0];
            // Slide in: from SetScriptCommand's start of -200 with direction 0, x goes -110, -20,
            // 70, 160 and then clamps at 180 on frame 5, when the slot is removed. Direction 2
            // mirrors this toward lcd_w - 180. Direction 1 does not move.
            if (i3 == 3) {
                byte b = this.draw_dir;
                if (b == 0) {
                    this.draw_x += 90;
                    if (this.draw_x > 180) {
                        this.draw_x = 180;
                    }
                } else if (b == 2) {
                    this.draw_x -= 90;
                    if (this.draw_x < Graph.lcd_w - 180) {
                        this.draw_x = (short) (Graph.lcd_w - 180);
                    }
                }
                if (i2 >= 5) {
                    DeleteScriptCmd(i);
                    i--;
                }
            } else if (i3 == 4) {
                byte b2 = this.draw_dir;
                if (b2 == 0) {
                    this.draw_x -= 90;
                    if (this.draw_x < -200) {
                        this.draw_x = -200;
                    }
                } else if (b2 == 2) {
                    this.draw_x += 90;
                    if (this.draw_x > Graph.lcd_w + 200) {
                        this.draw_x = (short) (Graph.lcd_w + 200);
                    }
                }
                if (iArr[3] >= 4) {
                    this.draw_state = -1;
                    DeleteScriptCmd(i);
                    i--;
                }
            } else if (i3 == 5) {
                this.pixel_value += 64;
                if (i2 >= 4) {
                    this.pixel_kind = 0;
                    DeleteScriptCmd(i);
                    i--;
                }
            } else if (i3 != 6) {
                switch (i3) {
                    // Shake without doubling: odd frames use -param 1 and even frames +param 1,
                    // until the frame count reaches param 2. These cases dereference charData, and
                    // SetScriptCommand only queues 19–22 while it is loaded.
                    case 19:
                        if (i2 < iArr[2]) {
                            this.charData.offset_x = i2 % 2 != 0 ? -iArr[1] : iArr[1];
                        } else {
                            this.charData.offset_x = 0;
                            DeleteScriptCmd(i);
                            i--;
                        }
                        break;
                    case 20:
                        if (i2 < iArr[2]) {
                            this.charData.offset_y = i2 % 2 != 0 ? -iArr[1] : iArr[1];
                        } else {
                            this.charData.offset_y = 0;
                            DeleteScriptCmd(i);
                            i--;
                        }
                        break;
                    case 21:
                        if (i2 > iArr[2]) {
                            DeleteScriptCmd(i);
                            i--;
                        } else {
                            StandingChara standingChara = this.charData;
                            standingChara.move_x += iArr[1];
                        }
                        break;
                    case 22:
                        if (i2 > iArr[2]) {
                            DeleteScriptCmd(i);
                            i--;
                        } else {
                            StandingChara standingChara2 = this.charData;
                            standingChara2.move_y += iArr[1];
                        }
                        break;
                    // Short flash: (2 - |n-2|)*80 gives 80, 160, 80 on frames 1–3, and frame 4
                    // restores the idle effect.
                    case 23:
                        if (i2 < 4) {
                            this.pixel_value = (2 - cons.ABS(i2 - 2)) * 80;
                        } else {
                            this.pixel_kind = 0;
                            this.pixel_value = 0;
                            this.pixel_color = -16777216L;
                            DeleteScriptCmd(i);
                            i--;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Fade out by 64 per frame starting from the current pixel_value, because queuing
                // command 6 does not set it. On frame 4 the character is hidden and parked off the
                // side it faces.
                this.pixel_value -= 64;
                if (i2 >= 4) {
                    this.draw_state = -1;
                    this.pixel_kind = 0;
                    this.pixel_value = 0;
                    this.pixel_color = -16777216L;
                    if (this.draw_dir == 0) {
                        this.draw_x = -200;
                    } else {
                        this.draw_x = (short) (Graph.lcd_w + 200);
                    }
                    DeleteScriptCmd(i);
                    i--;
                }
            }
        }
    }

    /**
     * Instant commands act at once and return 0. Timed ones (3–6, 19–23) set their starting state,
     * queue a slot for Run, and return 1 even if the two-slot queue was full or, for 19–22,
     * nothing was queued.
     */
    public int SetScriptCommand(int cmd, int param_1, int param_2, int param_3) {
        switch (cmd) {
            case 3:
                this.draw_state = 0;
                this.draw_dir = (byte) param_1;
                // Start position for the slide in: direction 0 begins at -200 off the left,
                // direction 2 at lcd_w + 200, and direction 1 at the centre. Any other direction
                // keeps the current x.
                if (this.draw_dir == 0) {
                    this.draw_x = -200;
                } else if (this.draw_dir == 2) {
                    this.draw_x = (short) (Graph.lcd_w + 200);
                } else if (this.draw_dir == 1) {
                    this.draw_x = (short) Graph.lcd_cw;
                }
                AddScriptCmd(cmd, param_1, 0);
                return 1;
            case 4:
                AddScriptCmd(cmd, param_1, 0);
                return 1;
            case 5:
                this.draw_state = 0;
                this.draw_dir = (byte) param_1;
                if (this.draw_dir == 0) {
                    this.draw_x = 180;
                } else if (this.draw_dir == 2) {
                    this.draw_x = (short) (Graph.lcd_w - 180);
                } else if (this.draw_dir == 1) {
                    this.draw_x = (short) Graph.lcd_cw;
                }
                this.pixel_kind = 1;
                this.pixel_value = 0;
                this.pixel_color = -16777216L;
                AddScriptCmd(cmd, param_1, 0);
                return 1;
            case 6:
                AddScriptCmd(cmd, param_1, 0);
                return 1;
            // Places the character directly at its resting x for the direction: 180, lcd_w - 180
            // or centre.
            case 7:
                this.draw_state = 0;
                this.draw_dir = (byte) param_1;
                if (this.draw_dir == 0) {
                    this.draw_x = 180;
                    return 0;
                } else if (this.draw_dir == 2) {
                    this.draw_x = (short) (Graph.lcd_w - 180);
                    return 0;
                } else if (this.draw_dir != 1) {
                    return 0;
                } else {
                    this.draw_x = (short) Graph.lcd_cw;
                    return 0;
                }
            // Hides the character and parks it off screen: directions 0 and 1 go to -200, and 2
            // goes to lcd_w + 200.
            case 8:
                this.draw_state = -1;
                byte b3 = this.draw_dir;
                if (b3 == 0) {
                    this.draw_x = -200;
                    return 0;
                } else if (b3 == 2) {
                    this.draw_x = (short) (Graph.lcd_w + 200);
                    return 0;
                } else if (b3 != 1) {
                    return 0;
                } else {
                    this.draw_x = -200;
                    return 0;
                }
            case 9:
                Free();
                return 0;
            case 10:
                return ChangeMotion(param_1, this.cha_kind);
            case 11:
                return ChangeFace(param_1);
            case 12:
                return ChangeCloth(param_1);
            case 13:
                return ChangeEffect(param_1);
            case 14:
                if (this.charData == null) {
                    return 0;
                }
                this.charData.flip = (byte) param_1;
                return 0;
            case 15:
                return ChangeAccesory(param_1);
            case 16:
                return ChangeLayerBase(param_1);
            case 17:
                return ChangeLayerBetween(param_1);
            case 18:
                return ChangeLayerAfterFace(param_1);
            case 19:
            case 20:
            case 21:
            case 22:
                if (this.charData != null) {
                    AddScriptCmd(cmd, param_1, param_2);
                }
                return 1;
            // The color is taken from param 2, but param 2 is also queued as the slot's second
            // parameter. Command 23 in UpdateScriptCommand does not read that parameter.
            case 23:
                this.pixel_kind = (byte) param_1;
                this.pixel_value = 0;
                this.pixel_color = (long) (param_2 | -16777216);
                AddScriptCmd(cmd, param_1, param_2);
                return 1;
            case 24:
                this.pixel_kind = (byte) param_1;
                this.pixel_value = param_2;
                this.pixel_color = -16777216 | ((long) param_3);
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Appends only while fewer than two slots are used; a third command is dropped without notice.
     * The frame count starts at 0, so the first Run makes it 1.
     */
    public void AddScriptCmd(int cmd, int param_1, int param_2) {
        int i = this.scriptCmdCnt;
        if (i < 2) {
            int[] iArr = this.scriptCmd[i];
            iArr[0] = cmd;
            iArr[1] = param_1;
            iArr[2] = param_2;
            iArr[3] = 0;
            this.scriptCmdCnt = i + 1;
        }
    }

    /**
     * Removes a slot in O(1) by overwriting it with the last live slot, so slot order is not kept.
     * An index at or beyond the count changes nothing.
     */
    public void DeleteScriptCmd(int index) {
        int i = this.scriptCmdCnt;
        if (index == i - 1) {
            this.scriptCmdCnt = i - 1;
        } else if (index < i - 1) {
            // move the last command into the freed slot
            int[] iArr = this.scriptCmd[index];
            int[][] iArr2 = this.scriptCmd;
            iArr[0] = iArr2[i - 1][0];
            iArr[1] = iArr2[i - 1][1];
            iArr[2] = iArr2[i - 1][2];
            iArr[3] = iArr2[i - 1][3];
            this.scriptCmdCnt = i - 1;
        }
    }

    /**
     * Records the strip prefix and time only while a resource is loaded. Nothing in this class
     * reads them back except init and Free, which reset them.
     */
    public int ChangeClothStrip(int prefix, int time) {
        if (this.charData == null) {
            return 0;
        }
        this.cloth_strip = (short) prefix;
        this.cloth_strip_param = (short) time;
        return 0;
    }

    /**
     * If the motion needs a different resource, loads resource res + 20000 (res 3 gives 20003).
     * The load is a no-op when that id is already loaded. The motion is then converted to the
     * resource's local index and the animation tick restarts at 0.
     */
    public int ChangeMotion(int motion, int cha_index) {
        int res = def.CheckMotionChangeResource(motion, cha_index, this.bigState);
        if (res >= 0) {
            Load_StandChara(res + 20000, cha_index);
        }
        // Checked after the load attempt, since a failed load leaves charData null.
        if (this.charData == null) {
            return 0;
        }
        this.charData.curMotion = (byte) def.Motion_WorldToLocal(cha_index, motion);
        this.charData.tick = 0;
        return 0;
    }

    public int ChangeFace(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curFace = (byte) num;
        return 0;
    }

    public int ChangeCloth(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curCloth = (byte) num;
        return 0;
    }

    public int ChangeAccesory(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curAccesory = (byte) num;
        return 0;
    }

    public int ChangeEffect(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curEffect = (byte) num;
        return 0;
    }

    public int ChangeLayerBase(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curBase = (short) num;
        return 0;
    }

    public int ChangeLayerBetween(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curBetween = (short) num;
        return 0;
    }

    public int ChangeLayerAfterFace(int num) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.curAfterFace = (short) num;
        return 0;
    }

    public int ChangeFlip(int flip) {
        if (this.charData == null) {
            return 0;
        }
        this.charData.flip = (byte) flip;
        return 0;
    }

    /**
     * Every getter returns 0 when nothing is loaded, which looks the same as a real value of 0.
     */
    public int GetCurMotion() {
        if (this.charData == null) {
            return 0;
        }
        return this.charData.curMotion;
    }

    public int GetCurFace() {
        if (this.charData == null) {
            return 0;
        }
        return this.charData.curFace;
    }

    public int GetCurCloth() {
        if (this.charData == null) {
            return 0;
        }
        return this.charData.curCloth;
    }

    public int GetCurAccesory() {
        if (this.charData == null) {
            return 0;
        }
        return this.charData.curAccesory;
    }

    public int GetCurEffect() {
        if (this.charData == null) {
            return 0;
        }
        return this.charData.curEffect;
    }

    public int GetCurFlip() {
        if (this.charData == null) {
            return 0;
        }
        return this.charData.flip;
    }
}
