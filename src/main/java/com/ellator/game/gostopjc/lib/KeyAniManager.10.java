package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;
import com.ellator.game.gostopjc.cons;

/**
 * Draws one animation key of a view resource for the current tick. Shared static buffers make
 * these methods single-threaded and non-reentrant.
 */
public class KeyAniManager {

    static int b;
    static int link_data_count;
    /**
     * A single PixelOp is reused by every plain-image draw. Each call resets kind, value and color
     * before use, so nothing carries over between calls.
     */
    static PixelOp staticPixelOp;
    /**
     * AniLinkApply fills these buffers, and the draw methods read them right after. Up to 30 link
     * entries fit, and link_data_count says how many are valid.
     */
    static byte link_data_attr_list[];
    static int link_data_value_list[];

    static {
        staticPixelOp = new PixelOp();
        link_data_attr_list = new byte[30];
        link_data_value_list = new int[30];
    }

    /**
     * Returns 1 once the key has ended and 0 otherwise, including when nothing is drawn yet. width
     * and height are percentages where 100 means unscaled.
     */
    public static int Paint_OP_ViewRes_Base(
            AniKeyObj_ViewRes_Base base,
            myViewRes ress[],
            short res_code_list[],
            short size_code_list[],
            int cont_tick,
            int x, int y, int pos_z,
            int width,
            int height,
            int angle,
            int flip,
            int kind,
            int value,
            long color) {
        int key_start = base.key_start;
        int key_end = base.key_end;
        if (cont_tick < key_start)
            return 0;
        // A key_end of 0 or less means the key never ends, so only a positive end can return 1.
        if (cont_tick >= key_end && key_end > 0)
            return 1;

        int pos_x = base.pos_x;
        int pos_y = base.pos_y;

        byte img_index = base.img_index;
        // The resource is created on first use and cached in ress, so later calls reuse the same
        // object.
        if (ress[img_index] == null) {
            ress[img_index] = ClbLoader.CreateMyViewResource(
                    res_code_list[img_index],
                    ResourceManager.imgResHashTable,
                    -1,
                    0);
        }

        int res_kind = ress[img_index].res_kind;

        if (res_kind == 0) {
            // plain image
            staticPixelOp.kind = kind;
            staticPixelOp.value = value;
            staticPixelOp.color = color;

            // The caller's flip is combined with the key's own flip. Link entries of attribute 9
            // compose further on top of this.
            int flip_n = FlipToFlipChange(flip, base.flip);

            if (base.aniLinkCount > 0) {
                // Link values apply only when AniLinkApply returns 1. Otherwise the key's base
                // values are drawn unchanged.
                if (AniLinkApply(base, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0: // position offset: x in the low byte, y in the third byte
                                // Both packed offsets are masked to 0..255, so a link can only
                                // move right or down. For example, 0x00140005 adds 5 to pos_x and
                                // 20 to pos_y.
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 1: // size in percent: width in the low byte, height in the third byte
                                // For example, width 100 with value 0x00320096 gives width 150 and
                                // height 50. Repeated size entries multiply, and each step
                                // truncates.
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                staticPixelOp.kind = link_data_value_list[i];
                                break;
                            case 5:
                                staticPixelOp.value = link_data_value_list[i];
                                break;
                            case 6:
                                // The int is widened to long with sign extension. The alpha OR
                                // applied below overwrites the top byte of the 32-bit color
                                // anyway.
                                staticPixelOp.color = link_data_value_list[i];
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            // the offset grows with the current size
            if (pos_x != 0)
                pos_x = pos_x * width / 100;
            if (pos_y != 0)
                pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = x + pos_x;
                addY = y + pos_y;
            } else {
                // FlipMoveApply hands its result back through cons.wrapInt_x and cons.wrapInt_y,
                // so read them immediately, before any other call can overwrite them.
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                // This path keeps pos_z unchanged and passes the sum only to the frustum. The
                // container and character paths add base.pos_z into pos_z itself.
                int frustum_z = pos_z + base.pos_z;
                // The camera projects the position, and the result is read back from
                // last_frustum_x and last_frustum_y.
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, frustum_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // This sets every bit above the low 24 color bits, forcing the alpha byte to 0xff.
            staticPixelOp.color = staticPixelOp.color | 0xffffffffff000000L;
            // A multiple of 360, including 0 and negatives such as -360, takes the unrotated path.
            if ((angle % 360) != 0) {
                if (width != 100 && height != 100)
                    Graph.DrawImageRotateZoom((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0,
                            width, height,
                            base.anchor_x, base.anchor_y, angle, flip_n, 0, staticPixelOp);
                else
                    Graph.DrawImageRotate((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0, base.anchor_x, base.anchor_y, angle, flip_n, 0, staticPixelOp);
            } else {
                if (width != 100 && height != 100) {
                    Graph.DrawImageScale((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0, width, height,
                            base.anchor_x, base.anchor_y, flip_n, 0, staticPixelOp);
                } else {
                    Graph.DrawImage((myImage) ress[img_index],
                            addX, addY, base.partImg_index, base.pal_index, 0, base.anchor_x, base.anchor_y, flip_n,
                            staticPixelOp);
                }
            }

        } else if (res_kind == 1) {
            // animation container
            AniContainer container = (AniContainer) ress[img_index];
            // The container advances its own state on each draw of this key.
            AniContainer.Update(container);

            int flip_n = FlipToFlipChange(flip, base.flip);

            // The action index is reset from the key on every call, before any link runs. A link
            // of attribute 32 therefore overrides it only while that link is active.
            container.curWrapIndex = base.action_index;
            if (base.aniLinkCount > 0) {
                if (AniLinkApply(base, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                            case 32: // container action index
                                // The value is narrowed to a byte, so only its low 8 bits are
                                // kept.
                                container.curWrapIndex = (byte) link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                // Here pos_z keeps base.pos_z, and that summed depth is also what
                // Paint_OP_Container_Ani receives.
                pos_z += base.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            color = color | 0xffffffffff000000L;

            Paint_OP_Container_Ani(
                    container,
                    container.tick + cont_tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);
        } else if (res_kind == 2) {
            // standing character
            StandingChara chara = (StandingChara) ress[img_index];

            int flip_n = FlipToFlipChange(flip, base.flip);

            if (base.aniLinkCount > 0) {
                if (AniLinkApply(base, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                pos_z += base.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // the motion is switched only on the key's first tick
            if (cont_tick == base.key_start) {
                byte action_index = base.action_index;
                if (action_index >= 0) {
                    chara.curMotion = (byte) action_index;
                }
            }

            color = color | 0xffffffffff000000L;

            // The character is driven by its own tick, not cont_tick.
            chara.Paint_StandCharacter(
                    chara.tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);

        }
        return 0;
    }

    // 특정 부분만 그려내는 그림 클리핑 건.
    public static int Paint_OP_ViewRes_Base_Clip(
            AniKeyObj_ViewRes_Base_Clip clip,
            myViewRes ress[],
            short res_code_list[],
            short size_code_list[],
            int cont_tick,
            int x, int y, int pos_z,
            int width,
            int height,
            int angle,
            int flip,
            int kind,
            int value,
            long color) {
        int key_start = clip.key_start;
        int key_end = clip.key_end;
        if (cont_tick < key_start)
            return 0;
        if (cont_tick >= key_end && key_end > 0)
            return 1;

        int pos_x = clip.pos_x;
        int pos_y = clip.pos_y;

        byte img_index = clip.img_index;
        if (ress[img_index] == null) {

            ress[img_index] = ClbLoader.CreateMyViewResource(
                    res_code_list[img_index],
                    ResourceManager.imgResHashTable,
                    -1,
                    0);

            // If the resource failed to load, 0 is returned, so the key counts as not yet finished
            // and the load is retried on the next call.
            if (ress[img_index] == null) {
                // 이 부분 로딩이 제대로 되지 않았다.
                return 0;
            }
        }

        int res_kind = ress[img_index].res_kind;
        if (res_kind == 0) {
            // The clip rectangle is taken per call from the key, so link offsets never change the
            // stored key.
            short clip_x = clip.clip_x;
            short clip_y = clip.clip_y;
            int clip_width = clip.clip_width;
            int clip_height = clip.clip_height;

            staticPixelOp.kind = kind;
            staticPixelOp.value = value;
            staticPixelOp.color = color;

            int flip_n = FlipToFlipChange(flip, clip.flip);

            // Clip 사용 오브젝트에만 해당되는 내용으로, 이 부분을 설정만 해 주면 Link 를 이용해
            // 그림 부분을 바꾸어 주는 것이 가능하다.
            int clip_x_n = clip_x;
            int clip_y_n = clip_y;

            if (clip.aniLinkCount > 0) {
                if (AniLinkApply(clip, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 19: // clip origin offset
                                // This offset, like the size offset below, is masked to 0..255, so
                                // the clip can only move right or down and only grow. For example,
                                // 0x00080010 moves the origin by 16 in x and 8 in y.
                                clip_x_n += link_data_value_list[i] & 0xff;
                                clip_y_n += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 20: // clip size offset
                                clip_width += link_data_value_list[i] & 0xff;
                                clip_height += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                staticPixelOp.kind = link_data_value_list[i];
                                break;
                            case 5:
                                staticPixelOp.value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                staticPixelOp.color = link_data_value_list[i];
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                        }
                    }
                }
            }

            // The scaling happens after all links are applied, the same as in the unclipped
            // drawing.
            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;

            if (flip_n == 0) {
                addX = x + pos_x;
                addY = y + pos_y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                int frustum_z = pos_z + clip.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, frustum_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // This forces the alpha byte to 0xff, overriding any alpha given by the caller or a
            // link.
            staticPixelOp.color = staticPixelOp.color | 0xffffffffff000000L;
            if ((angle % 360) != 0) {
                if (width != 100 && height != 100)
                    Graph.DrawImageRotateZoomPart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height, clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0,
                            width, height,
                            clip.anchor_x, clip.anchor_y, angle, flip_n, 0, staticPixelOp);
                else
                    Graph.DrawImageRotatePart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height, clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0, clip.anchor_x, clip.anchor_y, angle, flip_n, 0, staticPixelOp);
            } else {
                if (width != 100 && height != 100) {
                    Graph.DrawImageScalePart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height,
                            clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0,
                            width, height,
                            clip.anchor_x, clip.anchor_y,
                            flip_n, 0, staticPixelOp);
                } else {
                    Graph.DrawImagePart((myImage) ress[img_index],
                            addX, addY,
                            clip_width, clip_height, clip_x_n, clip_y_n,
                            clip.partImg_index, clip.pal_index, 0, clip.anchor_x, clip.anchor_y, flip_n,
                            staticPixelOp);
                }

            }

        } else if (res_kind == 1) {
            AniContainer container = (AniContainer) ress[img_index];
            AniContainer.Update(container);

            int flip_n = FlipToFlipChange(flip, clip.flip);

            // The action index is reset from the key every call, so a link of attribute 32
            // overrides it only while the link is active.
            container.curWrapIndex = clip.action_index;
            if (clip.aniLinkCount > 0) {
                if (AniLinkApply(clip, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                            case 32:
                                container.curWrapIndex = (byte) link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;

            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                pos_z += clip.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            color = color | 0xffffffffff000000L;

            // The container's tick is offset by the key-local tick, and pos_z already includes
            // clip.pos_z when the camera is visible.
            Paint_OP_Container_Ani(
                    container,
                    container.tick + cont_tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);

        } else if (res_kind == 2) {
            StandingChara chara = (StandingChara) ress[img_index];

            int flip_n = FlipToFlipChange(flip, clip.flip);

            if (clip.aniLinkCount > 0) {
                if (AniLinkApply(clip, cont_tick) == 1) {
                    int i;
                    for (i = 0; i < link_data_count; i++) {
                        switch (link_data_attr_list[i]) {
                            case 0:
                                pos_x += link_data_value_list[i] & 0xff;
                                pos_y += (link_data_value_list[i] >> 16) & 0xff;
                                break;
                            case 9:
                                flip_n = FlipToFlipChange(flip_n, link_data_value_list[i]);
                                break;
                            case 1:
                                width = width * (link_data_value_list[i] & 0xff) / 100;
                                height = height * ((link_data_value_list[i] >> 16) & 0xff) / 100;
                                break;
                            case 2:
                                angle += link_data_value_list[i];
                                break;
                            case 4:
                                kind = link_data_value_list[i];
                                break;
                            case 5:
                                value = link_data_value_list[i];
                                break;
                            case 10:
                                pos_z += link_data_value_list[i];
                                break;
                            case 6:
                                color = link_data_value_list[i];
                                break;
                        }
                    }
                }
            }

            if (pos_x != 0) pos_x = pos_x * width / 100;
            if (pos_y != 0) pos_y = pos_y * height / 100;

            int addX;
            int addY;
            if (flip_n == 0) {
                addX = pos_x + x;
                addY = pos_y + y;
            } else {
                FlipMoveApply(x, y, pos_x, pos_y, flip_n);
                addX = cons.wrapInt_x;
                addY = cons.wrapInt_y;
            }

            if (Applet.curCameraView.visible > 0) {
                pos_z += clip.pos_z;
                Applet.curCameraView.CameraFrustum(addX, addY, width, height, pos_z);
                addX = Applet.curCameraView.last_frustum_x;
                addY = Applet.curCameraView.last_frustum_y;
            }

            // The motion is switched only when the tick equals key_start exactly. A negative
            // action_index keeps the current motion.
            if (cont_tick == clip.key_start) {
                byte action_index = clip.action_index;
                if (action_index >= 0) {
                    chara.curMotion = (byte) action_index;
                }
            }

            color = color | 0xffffffffff000000L;

            // The character is drawn with its own tick, independent of cont_tick.
            chara.Paint_StandCharacter(
                    chara.tick,
                    addX,
                    addY,
                    pos_z,
                    width,
                    height,
                    angle,
                    flip_n,
                    kind,
                    value,
                    color);

        }
        return 0;
    }
}
