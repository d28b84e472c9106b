package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

// Wrapper animation painter, which applies a key object's position, scale, rotation, flip and
// pixel operation to its child parts and then paints each part by type, and a rectangle painter
// for base rectangle key objects.
public class KeyAniManager {
    static int b;
    static int link_data_count;
    static PixelOp staticPixelOp;
    static PixelOp staticPixelOp_2;
    static stScreenVertex[] screenVert;
    static byte[] link_data_attr_list;
    static int[] link_data_value_list;

    static {
        staticPixelOp = new PixelOp();
        staticPixelOp_2 = new PixelOp();
        screenVert = new stScreenVertex[4];
        link_data_attr_list = new byte[30];
        link_data_value_list = new int[30];
    }

    /**
     * Paints one wrapper key object at keyFrame and then its child parts, which inherit the
     * combined offset, scale, rotation, flip and pixel operation. It returns 1 only when keyFrame
     * is at or past a positive key_end. Every other case returns 0, including frames before
     * key_start, hidden frames and a completed paint.
     */
    public static int Paint_OP_Wrap_Ani(AniKeyObj_Base KeyObj, myViewRes[] backImage, short[] backImile_xoffs, short[] backImile_yoffs, int keyFrame, int base_x, int base_y, int base_z, int scale_x, int scale_y, int baseRotate, int baseFlip, int pixelop_kind, int pixelop_value, long pixelop_color) {
        int pos_x;
        int pos_y;
        AniKeyObj_Base[] partList;
        byte partListCount;
        AniList_Pos list_sound;
        byte obj_kind = KeyObj.obj_kind;
        // Kinds 0, 9, 10, 22 and 23 are wrappers. Any other kind falls through with no parts and
        // no sound, so it paints nothing and returns 0.
        if (obj_kind != 0) {
            if (obj_kind != 9) {
                if (obj_kind != 10) {
                    if (obj_kind != 22) {
                        if (obj_kind != 23) {
                            pos_x = 0;
                            pos_y = 0;
                            list_sound = null;
                            partListCount = 0;
                            partList = null;
                        } else {
                            AniKeyObj_Wrap_Ex m = (AniKeyObj_Wrap_Ex) KeyObj;
                            if (keyFrame < m.key_start) {
                                return 0;
                            }
                            // A key_end of 0 or less means the object never ends. Only a positive
                            // key_end can stop it and make the method return 1.
                            if (keyFrame >= m.key_end && m.key_end > 0) {
                                return 1;
                            }
                            // Attribute 7 works as a visibility value at this frame. When it is 0,
                            // the parts are not painted and no sound is ticked for this frame.
                            if (getValue_KeyValueAttr(KeyObj, keyFrame, 7) == 0) {
                                return 0;
                            }
                            int od_x = m.pos_x;
                            int od_y = m.pos_y;
                            // Each aniCalcBit flag chooses between the fixed field and the
                            // per-frame animated value: 1 for position, 2 for rotation, 4 for
                            // scale, 8 for flip and 32 for the pixel operation.
                            if ((m.aniCalcBit & 1) == 0) {
                                pos_x = od_x;
                                pos_y = od_y;
                            } else {
                                pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                                pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                            }
                            if ((m.aniCalcBit & 4) == 0) {
                                // Scales are percentages, so 100 leaves the size unchanged. They
                                // multiply down the hierarchy: an inherited 150 with an own 50
                                // gives 150*50/100 = 75. Integer division truncates at each level.
                                scale_x = (scale_x * m.scale_x) / 100;
                                scale_y = (scale_y * m.scale_y) / 100;
                            } else {
                                scale_x = (scale_x * getValue_KeyValueAttr(KeyObj, keyFrame, 3)) / 100;
                                scale_y = (scale_y * getValue_KeyValueAttr(KeyObj, keyFrame, 4)) / 100;
                            }
                            baseRotate += (m.aniCalcBit & 2) == 0 ? m.rotate : getValue_KeyValueAttr(KeyObj, keyFrame, 6);
                            if ((m.aniCalcBit & 32) == 0) {
                                // A nonzero pixelop_kind from the caller wins, so the outermost
                                // wrapper that sets a kind decides it for every descendant. Kind
                                // and value are taken together only when nothing is inherited yet,
                                // while the color is always replaced by this object's own color.
                                if (pixelop_kind == 0) {
                                    pixelop_kind = m.pixelop_kind;
                                    pixelop_value = m.pixelop_value;
                                }
                                pixelop_color = m.pixelop_color;
                            } else {
                                if (pixelop_kind == 0) {
                                    pixelop_kind = getValue_KeyValueAttr(KeyObj, keyFrame, 8);
                                    pixelop_value = getValue_KeyValueAttr(KeyObj, keyFrame, 9);
                                }
                                pixelop_color = getValue_KeyValueAttr(KeyObj, keyFrame, 10);
                            }
                            if ((m.aniCalcBit & 8) == 0) {
                                baseFlip = FlipToFlipChange(baseFlip, m.flip);
                            } else {
                                baseFlip = FlipToFlipChange(baseFlip, getValue_KeyValueAttr(KeyObj, keyFrame, 5));
                            }
                            partListCount = m.partListCount;
                            partList = m.partList;
                            list_sound = m.list_sound;
                            AniList_Pos aniList_Pos = m.list_script;
                            AniList_Pos aniList_Pos2 = m.list_speech;
                            ScriptInstance scriptInstance = m.scriptInst;
                        }
                    } else {
                        AniKeyObj_Wrap m2 = (AniKeyObj_Wrap) KeyObj;
                        if (keyFrame < m2.key_start) {
                            return 0;
                        }
                        if (keyFrame >= m2.key_end && m2.key_end > 0) {
                            return 1;
                        }
                        if (getValue_KeyValueAttr(KeyObj, keyFrame, 7) == 0) {
                            return 0;
                        }
                        int od_x2 = m2.pos_x;
                        int od_y2 = m2.pos_y;
                        if ((m2.aniCalcBit & 1) == 0) {
                            pos_x = od_x2;
                            pos_y = od_y2;
                        } else {
                            pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                            pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                        }
                        if ((m2.aniCalcBit & 4) == 0) {
                            scale_x = (scale_x * m2.scale_x) / 100;
                            scale_y = (scale_y * m2.scale_y) / 100;
                        } else {
                            scale_x = (scale_x * getValue_KeyValueAttr(KeyObj, keyFrame, 3)) / 100;
                            scale_y = (scale_y * getValue_KeyValueAttr(KeyObj, keyFrame, 4)) / 100;
                        }
                        if ((m2.aniCalcBit & 2) == 0) {
                            baseRotate += m2.rotate;
                        } else {
                            baseRotate += getValue_KeyValueAttr(KeyObj, keyFrame, 6);
                        }
                        if ((m2.aniCalcBit & 32) == 0) {
                            if (pixelop_kind == 0) {
                                pixelop_kind = m2.pixelop_kind;
                                pixelop_value = m2.pixelop_value;
                            }
                            pixelop_color = m2.pixelop_color;
                        } else {
                            if (pixelop_kind == 0) {
                                pixelop_kind = getValue_KeyValueAttr(KeyObj, keyFrame, 8);
                                pixelop_value = getValue_KeyValueAttr(KeyObj, keyFrame, 9);
                            }
                            pixelop_color = getValue_KeyValueAttr(KeyObj, keyFrame, 10);
                        }
                        if ((m2.aniCalcBit & 8) == 0) {
                            baseFlip = FlipToFlipChange(baseFlip, m2.flip);
                        } else {
                            baseFlip = FlipToFlipChange(baseFlip, getValue_KeyValueAttr(KeyObj, keyFrame, 5));
                        }
                        partListCount = m2.partListCount;
                        partList = m2.partList;
                        list_sound = m2.list_sound;
                    }
                } else {
                    AniKeyObj_Wrap_Simp_Ex m5 = (AniKeyObj_Wrap_Simp_Ex) KeyObj;
                    if (keyFrame < m5.key_start) {
                        return 0;
                    }
                    if (keyFrame >= m5.key_end && m5.key_end > 0) {
                        return 1;
                    }
                    // Simple wrappers always read their position from key values and keep the
                    // inherited scale, rotation and pixel operation unchanged. Only their flip is
                    // combined.
                    pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                    pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                    baseFlip = FlipToFlipChange(baseFlip, m5.flip);
                    partListCount = m5.partListCount;
                    partList = m5.partList;
                    list_sound = m5.list_sound;
                    AniList_Pos aniList_Pos3 = m5.list_script;
                    AniList_Pos aniList_Pos4 = m5.list_speech;
                    ScriptInstance scriptInstance2 = m5.scriptInst;
                }
            } else {
                AniKeyObj_Wrap_Simp m3 = (AniKeyObj_Wrap_Simp) KeyObj;
                if (keyFrame < m3.key_start) {
                    return 0;
                }
                if (keyFrame >= m3.key_end && m3.key_end > 0) {
                    return 1;
                }
                pos_x = getValue_KeyValueAttr(KeyObj, keyFrame, 0);
                pos_y = getValue_KeyValueAttr(KeyObj, keyFrame, 1);
                baseFlip = FlipToFlipChange(baseFlip, m3.flip);
                partListCount = m3.partListCount;
                partList = m3.partList;
                list_sound = m3.list_sound;
            }
        } else {
            AniKeyObj_Wrap_Base m4 = (AniKeyObj_Wrap_Base) KeyObj;
            if (keyFrame < m4.key_start) {
                return 0;
            }
            if (keyFrame >= m4.key_end && m4.key_end > 0) {
                return 1;
            }
            // Base wrappers use a fixed position and apply no per-frame key values.
            pos_x = m4.pos_x;
            pos_y = m4.pos_y;
            baseFlip = FlipToFlipChange(baseFlip, m4.flip);
            partListCount = m4.partListCount;
            partList = m4.partList;
            list_sound = null;
        }
        // Link data is applied on top of the values resolved above, so it adjusts this frame's
        // values rather than replacing the object's fields. AniLinkApply fills link_data_count and
        // the two shared lists, which the next call overwrites.
        if (KeyObj.aniLinkCount > 0 && AniLinkApply(KeyObj, keyFrame) == 1) {
            for (int i = 0; i < link_data_count; i++) {
                switch (link_data_attr_list[i]) {
                    case 0:
                        // x in the low byte, y in bits 16..23
                        pos_x += link_data_value_list[i] & 255;
                        // Both halves are masked to 0..255, so a link offset can only move right
                        // or down. For example, the value 0x00050003 adds 3 to x and 5 to y.
                        pos_y += (link_data_value_list[i] >> 16) & 255;
                        break;
                    case 1:
                        // Same packing, read as percentages. For example, 0x00320064 keeps x at
                        // 100% and halves y with 50%.
                        scale_x = (scale_x * (link_data_value_list[i] & 255)) / 100;
                        scale_y = (scale_y * ((link_data_value_list[i] >> 16) & 255)) / 100;
                        break;
                    case 2:
                        baseRotate += link_data_value_list[i];
                        break;
                    case 4:
                        // As above, an inherited pixel operation kind is never overridden by a
                        // link.
                        if (pixelop_kind == 0) {
                            pixelop_kind = link_data_value_list[i];
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        pixelop_value = link_data_value_list[i];
                        break;
                    case 6:
                        pixelop_color = link_data_value_list[i];
                        break;
                    case 9:
                        baseFlip = FlipToFlipChange(baseFlip, link_data_value_list[i]);
                        break;
                }
            }
        }
        // The offset is scaled after the link offsets are added, so link offsets grow and shrink
        // with the object. For example, pos_x 20 plus a link offset of 4 at scale 50 gives 12.
        if (pos_x != 0) {
            pos_x = (pos_x * scale_x) / 100;
        }
        if (pos_y != 0) {
            pos_y = (pos_y * scale_y) / 100;
        }
        // With a flip, FlipMoveApply mirrors the offset around the base point and returns the
        // result through cons.wrapInt_x and cons.wrapInt_y. Those values must be read right after
        // the call, before anything else writes them.
        if (baseFlip != 0) {
            FlipMoveApply(base_x, base_y, pos_x, pos_y, baseFlip);
            base_x = cons.wrapInt_x;
            base_y = cons.wrapInt_y;
        } else {
            base_x += pos_x;
            base_y += pos_y;
        }
        // -1 << 24 is a negative int. Widened to long, it sets bit 24 and every bit above it. So
        // alpha is forced fully opaque for all parts, whatever alpha the color carried.
        long pixelop_color2 = pixelop_color | (-1 << 24);
        for (int i2 = 0; i2 < partListCount; i2++) {
            AniKeyObj_Base aniKeyObj_Base = partList[i2];
            // Parts are dispatched by obj_kind. Kinds that match no case, including nested
            // wrappers, are silently skipped, so a wrapper cannot contain another wrapper here.
            switch (aniKeyObj_Base.obj_kind) {
                case 1:
                    Paint_OP_ViewRes_Base((AniKeyObj_ViewRes_Base) aniKeyObj_Base, backImage, backImile_xoffs, backImile_yoffs, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 2:
                    Paint_OP_ViewRes_Base_Clip((AniKeyObj_ViewRes_Base_Clip) aniKeyObj_Base, backImage, backImile_xoffs, backImile_yoffs, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 3:
                    Paint_OP_Rect_Base((AniKeyObj_Rect_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 4:
                    Paint_OP_Poly_Base((AniKeyObj_Poly_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 5:
                    Paint_OP_Line_Base((AniKeyObj_Line_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                case 6:
                    Paint_OP_Text_Base((AniKeyObj_Text_Base) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                    break;
                default:
                    switch (aniKeyObj_Base.obj_kind) {
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            Paint_OP_ViewRes_Simple((AniKeyObj_Simp) aniKeyObj_Base, backImage, backImile_xoffs, backImile_yoffs, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 15:
                            Paint_OP_Rect_Simple((AniKeyObj_Rect_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 16:
                            Paint_OP_Poly_Simple((AniKeyObj_Poly_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 17:
                            Paint_OP_Line_Simple((AniKeyObj_Line_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        case 18:
                            Paint_OP_Text_Simple((AniKeyObj_Text_Simp) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                            break;
                        default:
                            switch (aniKeyObj_Base.obj_kind) {
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                    Paint_OP_ViewRes((AniKeyObj) aniKeyObj_Base, backImage, backImile_xoffs, backImile_yoffs, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 28:
                                case 29:
                                    Paint_OP_Rect((AniKeyObj) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 30:
                                case 31:
                                    Paint_OP_Poly((AniKeyObj) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 32:
                                    Paint_OP_Line((AniKeyObj_Line) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                case 33:
                                case 34:
                                    Paint_OP_Text((AniKeyObj) aniKeyObj_Base, keyFrame, base_x, base_y, base_z, scale_x, scale_y, baseRotate, baseFlip, pixelop_kind, pixelop_value, pixelop_color2);
                                    break;
                                default:
                            }
                    }
            }
        }
        // The sound list is ticked after the parts are painted, and only on frames that reach this
        // point. Out-of-range or invisible frames return early and tick nothing.
        if (list_sound != null) {
            int_sound_tick((AniBase_Pos[]) list_sound.list, keyFrame, 47);
        }
        return 0;
    }

    /**
     * Paints one base rectangle part with the transform inherited from its wrapper. Frames outside
     * key_start and a positive key_end draw nothing. Uses the shared staticPixelOp and screenVert,
     * so calls must not overlap.
     */
    public static void Paint_OP_Rect_Base(AniKeyObj_Rect_Base aniKeyObj_Rect_Base, int keyFrame, int base_x, int base_y, int base_z, int scale_x, int scale_y, int baseRotate, int baseFlip, int pixelop_kind, int pixelop_value, long pixelop_color2) {
        int od_x;
        int od_y;
        if (keyFrame < aniKeyObj_Rect_Base.key_start) {
            return;
        }
        if (keyFrame >= aniKeyObj_Rect_Base.key_end && aniKeyObj_Rect_Base.key_end > 0) {
            return;
        }
        short anchor_x = aniKeyObj_Rect_Base.anchor_x;
        short anchor_y = aniKeyObj_Rect_Base.anchor_y;
        short ooscale_x = aniKeyObj_Rect_Base.scale_x;
        short ooscale_y = aniKeyObj_Rect_Base.scale_y;
        int oo_x = aniKeyObj_Rect_Base.pos_x;
        int oo_y = aniKeyObj_Rect_Base.pos_y;
        // staticPixelOp is overwritten on every call, so no state leaks from the previous part.
        // The color always comes from this rectangle, even when the kind and value are inherited.
        if (pixelop_kind == 0) {
            staticPixelOp.kind = aniKeyObj_Rect_Base.pixelop_kind;
            staticPixelOp.value = aniKeyObj_Rect_Base.pixelop_value;
            staticPixelOp.color = aniKeyObj_Rect_Base.pixelop_color;
        } else {
            staticPixelOp.kind = pixelop_kind;
            staticPixelOp.value = pixelop_value;
            staticPixelOp.color = aniKeyObj_Rect_Base.pixelop_color;
        }
        if (aniKeyObj_Rect_Base.aniLinkCount > 0 && AniLinkApply(aniKeyObj_Rect_Base, keyFrame) == 1) {
            for (int i = 0; i < link_data_count; i++) {
                switch (link_data_attr_list[i]) {
                    case 0:
                        // x in the low byte, y in bits 16..23
                        oo_x += link_data_value_list[i] & 255;
                        oo_y += (link_data_value_list[i] >> 16) & 255;
                        break;
                    case 1:
                        scale_x = (scale_x * (link_data_value_list[i] & 255)) / 100;
                        scale_y = (scale_y * ((link_data_value_list[i] >> 16) & 255)) / 100;
                        break;
                    case 2:
                        baseRotate += link_data_value_list[i];
                        break;
                    // An inherited kind blocks the link kind here too. Value and color links,
                    // however, always overwrite the pixel operation.
                    case 4:
                        if (pixelop_kind == 0) {
                            staticPixelOp.kind = link_data_value_list[i];
                            break;
                        } else {
                            break;
                        }
                    case 5:
                        staticPixelOp.value = link_data_value_list[i];
                        break;
                    case 6:
                        staticPixelOp.color = link_data_value_list[i];
                        break;
                    case 9:
                        baseFlip = FlipToFlipChange(baseFlip, link_data_value_list[i]);
                        break;
                    // Unlike wrappers, rectangles accept a depth link, which is added to base_z
                    // before the camera projection.
                    case 10:
                        base_z += link_data_value_list[i];
                        break;
                }
            }
        }
        if (oo_x != 0) {
            od_x = (oo_x * scale_x) / 100;
        } else {
            od_x = 0;
        }
        if (oo_y != 0) {
            od_y = (oo_y * scale_y) / 100;
        } else {
            od_y = 0;
        }
        // The rectangle's own offset is combined with the wrapper's base point. FlipMoveApply
        // returns the absolute point through the cons fields.
        if (baseFlip != 0) {
            FlipMoveApply(base_x, base_y, od_x, od_y, baseFlip);
            od_x = cons.wrapInt_x;
            od_y = cons.wrapInt_y;
        } else {
            od_x += base_x;
            od_y += base_y;
        }
        // Only while the current camera is visible, the point is projected using depth base_z +
        // pos_z. Otherwise the flat screen position is used as is.
        if (Applet.curCameraView.visible > 0) {
            int ab_z = base_z + aniKeyObj_Rect_Base.pos_z;
            Applet.curCameraView.CameraFrustum(od_x, od_y, scale_x, scale_y, ab_z);
            od_x = Applet.curCameraView.last_frustum_x;
            od_y = Applet.curCameraView.last_frustum_y;
        }
        // Alpha is forced fully opaque as in the wrapper, overwriting the alpha from the object or
        // from a link color. staticPixelOp_2 is forced too, even though it is not passed to any
        // draw call here.
        staticPixelOp.color |= -1 << 24;
        staticPixelOp_2.color |= -1 << 24;
        // Any multiple of 360, including negatives and 0, takes the axis-aligned path. Any other
        // angle goes through rotated vertices.
        if (baseRotate % 360 == 0) {
            // The rectangle's size is its own scale_x and scale_y taken as a percentage of the
            // inherited scale. For example, 40 at scale 150 gives a width of 60.
            int ao_x2 = (ooscale_x * scale_x) / 100;
            int ao_y2 = (ooscale_y * scale_y) / 100;
            switch (aniKeyObj_Rect_Base.rect_kind) {
                case 0:
                    Graph.FillRect_Ex(od_x, od_y, ao_x2, ao_y2, anchor_x, anchor_y, 0, staticPixelOp);
                    break;
                case 1:
                    Graph.DrawRect_Ex(od_x, od_y, ao_x2, ao_y2, anchor_x, anchor_y, 0, 0, staticPixelOp);
                    break;
                // Ellipse kinds ignore the pixel operation and are drawn only when unrotated.
                // Kinds other than 0, 1, 3 and 5 draw nothing.
                case 3:
                case 5:
                    Graph.DrawEllipse_Ex(od_x, od_y, ao_x2, ao_y2, anchor_x, anchor_y);
                    break;
            }
        } else {
            // screenVert is a shared four-element array filled with the rotated corners relative
            // to the anchor. Only fill (kind 0) and outline (kind 1) have rotated forms, so other
            // kinds draw nothing at a non-zero angle.
            ClbMath.RotateVertexRect(screenVert, ooscale_x, ooscale_y, scale_x, scale_y, anchor_x, anchor_y, baseRotate);
            if (aniKeyObj_Rect_Base.rect_kind == 0) {
                Graph.FillRect_Rotate_Ex(od_x, od_y, screenVert, staticPixelOp);
            } else if (aniKeyObj_Rect_Base.rect_kind == 1) {
                Graph.DrawRect_Rotate_Ex(od_x, od_y, screenVert, staticPixelOp);
            }
        }
    }
}
