package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager {

	static int b;

	// Linked value cache.
	static int link_data_count;
	/**
	 * One shared instance is overwritten on every call, so its fields are only valid until the
	 * next draw.
	 */
	static PixelOp staticPixelOp = new PixelOp();
	/**
	 * Filled by AniLinkApply. Only the first link_data_count entries are meaningful, and at most
	 * 30 fit.
	 */
	static byte link_data_attr_list[] = new byte[30];
	static int link_data_value_list[] = new int[30];

	/**
	 * Draws one animation key at the given tick. It returns 1 only once tick has reached key_end,
	 * and a key_end of 0 or less means the key never ends. Every other path returns 0: not started
	 * yet, resource failed to load, or drawn. Shared static state is used throughout, so calls
	 * must not overlap.
	 */
	public static int Paint_OP_ViewRes_Simple(AniKeyObj_Simp key, myViewRes res[], short res_idx_list[], short res_frame_list[], int tick, int x, int y, int depth, int scale_x, int scale_y, int angle, int flip, int pixelOp_kind, int pixelOp_value, long pixelOp_color) {
		int img_index;
		int pal_index;
		int alpha_index;

		int clip_x = 0;
		int clip_y = 0;
		int clip_w = 0;
		int clip_h = 0;

		if (tick < key.key_start) {
			return 0; // Animation not started yet
		}
		if (tick >= key.key_end && key.key_end > 0) {
			return 1; // Animation already finished
		}

		// Key attributes: 0/1 offset, 8/9/10 pixel op kind/value/color, 17 resource index
		int off_x = getValue_KeyValueAttr(key, tick, 0);
		int off_y = getValue_KeyValueAttr(key, tick, 1);
		// A pixelOp_kind of 0 means the caller gives no pixel op, so the key's own animated kind
		// and value apply. The color always comes from the key.
		if (pixelOp_kind == 0) {
			staticPixelOp.kind = getValue_KeyValueAttr(key, tick, 8);
			staticPixelOp.value = getValue_KeyValueAttr(key, tick, 9);
		} else {
			staticPixelOp.kind = pixelOp_kind;
			staticPixelOp.value = pixelOp_value;
		}
		staticPixelOp.color = getValue_KeyValueAttr(key, tick, 10);

		// Load the resource on first use.
		int res_index = getValue_KeyValueAttr(key, tick, 17);
		// The loaded resource is stored back into the caller's array so later calls reuse it. If
		// loading fails, the slot stays null and loading is tried again on the next call.
		if (res[res_index] == null) {
			res[res_index] = ClbLoader.CreateMyViewResource(res_idx_list[res_index], ResourceManager.imgResHashTable, -1, 0);
			if (res[res_index] == null) {
				return 0; // Resource could not be loaded
			}
		}

		if (res[res_index].res_kind == 0) { // Image object
			// Kinds 11 and 12 hold fixed image fields. Other kinds read them per tick, and kind 14
			// also animates the clip rectangle.
			if (key.obj_kind == 11) {
				img_index = ((AniKeyObj_ViewRes_Simp)key).partImg_index;
				pal_index = (((AniKeyObj_ViewRes_Simp)key).pal_index);
				alpha_index = (((AniKeyObj_ViewRes_Simp)key).alpha_index);
				// The caller's flip is combined with the key's flip rather than replaced by it.
				flip = FlipToFlipChange(flip, ((AniKeyObj_ViewRes_Simp)key).flip);
			} else if (key.obj_kind == 12) {
				img_index = ((AniKeyObj_ViewRes_Simp_Clip)key).partImg_index;
				pal_index = (((AniKeyObj_ViewRes_Simp_Clip)key).pal_index);
				alpha_index = (((AniKeyObj_ViewRes_Simp_Clip)key).alpha_index);
				flip = FlipToFlipChange(flip, ((AniKeyObj_ViewRes_Simp_Clip)key).flip);

				clip_x = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_x;
				clip_y = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_y;
				clip_w = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_width;
				clip_h = ((AniKeyObj_ViewRes_Simp_Clip)key).clip_height;
			} else {
				img_index = getValue_KeyValueAttr(key, tick, 18);
				pal_index = getValue_KeyValueAttr(key, tick, 19);
				alpha_index = getValue_KeyValueAttr(key, tick, 20);
				flip = FlipToFlipChange(flip, getValue_KeyValueAttr(key, tick, 5));

				if (key.obj_kind == 14) {
					clip_x = getValue_KeyValueAttr(key, tick, 21);
					clip_y = getValue_KeyValueAttr(key, tick, 22);
					clip_w = getValue_KeyValueAttr(key, tick, 23);
					clip_h = getValue_KeyValueAttr(key, tick, 24);
				}
			}
			if (key.aniLinkCount > 0) { // Linked object exists? Use linked value instead of current key
				if (AniLinkApply(key, tick) == 1) {
					int u = 0;
					while (u < link_data_count) {
						switch(link_data_attr_list[u]) {
							case 16: // image index
								img_index = link_data_value_list[u];
								break;
							case 17: // palette index
								pal_index = link_data_value_list[u];
								break;
							case 18: // alpha index
								alpha_index = link_data_value_list[u];
								break;

							case 0: // move
								// Packed pair: the low byte is x and bits 16 to 23 are y, each 0
								// to 255. For example, 0x00050003 adds 3 to x and 5 to y.
								off_x += link_data_value_list[u] & 0xFF;
								off_y += (link_data_value_list[u] >> 16) & 0xFF;
								break;
							case 1: // scale
								// Percent of a percent. A scale_x of 200 with a linked 50 gives
								// 200 * 50 / 100 = 100.
								scale_x = scale_x * (link_data_value_list[u] & 0xFF) / 100;
								scale_y = scale_y * ((link_data_value_list[u] >> 16) & 0xFF) / 100;
								break;
							case 2: // rotate
								angle += link_data_value_list[u];
								break;
							case 4: // pixel op kind
								staticPixelOp.kind = link_data_value_list[u];
								break;
							case 5: // pixel op value
								staticPixelOp.value = link_data_value_list[u];
								break;
							case 6: // color
								staticPixelOp.color = link_data_value_list[u];
								break;
							case 10: // depth
								depth = depth + link_data_value_list[u];
								break;
							case 19: // clip point
								clip_x = clip_x + (link_data_value_list[u] & 0xFF);
								clip_y = clip_y + ((link_data_value_list[u] >> 16) & 0xFF);
								break;
							case 20: // clip size
								clip_w = clip_w + (link_data_value_list[u] & 0xFF);
								clip_h = clip_h + ((link_data_value_list[u] >> 16) & 0xFF);
								break;
							case 9: // flip
								flip = FlipToFlipChange(flip, link_data_value_list[u]);
								break;
						}
						u ++;
					}
				}
			}

			if (off_x != 0) {
				// Offsets scale with the object, and integer division truncates. For example, 10
				// at 150% gives 15, and 3 at 50% gives 1.
				off_x = (off_x) * scale_x / 100;
			}
			if (off_y != 0) {
				off_y = (off_y) * scale_y / 100;
			}
			int wrap_x, wrap_y;
			if (flip == 0) {
				wrap_x = (x + off_x);
				wrap_y = (y + off_y);
			} else {
				// The result comes back through cons.wrapInt_x and cons.wrapInt_y, which are
				// shared. They must be read before any other call can overwrite them.
				FlipMoveApply(x, y, off_x, off_y, flip);
				wrap_x = cons.wrapInt_x;
				wrap_y = cons.wrapInt_y;
			}

			// The key's depth attribute is added only when the camera is active. Otherwise depth
			// passes through unchanged.
			if (Applet.curCameraView.visible > 0) {
				depth = depth + getValue_KeyValueAttr(key, tick, 2);
				Applet.curCameraView.CameraFrustum(wrap_x, wrap_y, scale_x, scale_y, depth);
				wrap_x = Applet.curCameraView.last_frustum_x;
				wrap_y = Applet.curCameraView.last_frustum_y;
			}

			staticPixelOp.color |= 0xFF000000 << 32;

			// Kinds 11 and 13 draw the whole image. All other kinds draw the clipped part.
			if (key.obj_kind == 11 || key.obj_kind == 13) {

				// Rotation is applied only when the angle is not a whole turn, so 360 and -720
				// draw unrotated.
				if (angle % 360 != 0) {
					if (scale_x != 100 && scale_y != 100) {
						// Scale and Rotate
						Graph.DrawImageRotateZoom((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					} else {
						// Rotate
						Graph.DrawImageRotate((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					}
				} else {
					if (scale_x != 100 && scale_y != 100) {
						// Scale only
						Graph.DrawImageScale((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, flip, 0, staticPixelOp);
					} else {
						Graph.DrawImage((myImage)res[res_index], wrap_x, wrap_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, flip, staticPixelOp);
					}
				}
			} else { // ClipMode
				if (angle % 360 != 0) {
					if (scale_x != 100 && scale_y != 100) {
						// Scale and Rotate
						Graph.DrawImageRotateZoomPart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					} else {
						// Rotate
						Graph.DrawImageRotatePart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, angle, flip, 0, staticPixelOp);
					}
				} else {
					if (scale_x != 100 && scale_y != 100) {
						// Scale only
						Graph.DrawImageScalePart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, scale_x, scale_y, key.anchor_x, key.anchor_y, flip, 0, staticPixelOp);
					} else {
						Graph.DrawImagePart((myImage)res[res_index], wrap_x, wrap_y, clip_w, clip_h, clip_x, clip_y, img_index, pal_index, alpha_index, key.anchor_x, key.anchor_y, flip, staticPixelOp);
					}
				}
			}

		} else if (res[res_index].res_kind == 1) { // Container object
			AniContainer con;
			con = (AniContainer)res[res_index];
			// The container is updated before its tick is read, and its own tick is offset by this
			// key's tick when it is painted.
			con.Update(con);

			flip = FlipToFlipChange(flip, getValue_KeyValueAttr(key, tick, 5));
			// Sets the container's frame to the key's value. A linked value for attribute 32 can
			// override it below.
			con.curWrapIndex = (byte)getValue_KeyValueAttr(key, tick, 42);

			if (key.aniLinkCount > 0) { // Linked object found? Replace using linked value.
				if (AniLinkApply(key, tick) == 1) {
					int u = 0;
					while (u < link_data_count) {
						// Unlike the image branch, pixel op changes here go into the local
						// parameters passed to the container, not into staticPixelOp.
						switch(link_data_attr_list[u]) {

							case 0: // move
								off_x += link_data_value_list[u] & 0xFF;
								off_y += (link_data_value_list[u] >> 16) & 0xFF;
								break;
							case 1: // scale
								scale_x = scale_x * (link_data_value_list[u] & 0xFF) / 100;
								scale_y = scale_y * ((link_data_value_list[u] >> 16) & 0xFF) / 100;
								break;
							case 2: // rotate
								angle += link_data_value_list[u];
								break;
							case 4: // pixel op kind
								pixelOp_kind = link_data_value_list[u];
								break;
							case 5: // pixel op value
								pixelOp_value = link_data_value_list[u];
								break;
							case 6: // color
								pixelOp_color = link_data_value_list[u];
								break;
							case 32: // container wrap index
								con.curWrapIndex = (byte)link_data_value_list[u];
								break;
							case 10: // depth
								depth = depth + link_data_value_list[u];
								break;
							case 9: // flip
								flip = FlipToFlipChange(flip, link_data_value_list[u]);
								break;
						}
						u ++;
					}
				}
			}

			// Apply scale to key movement
			if (off_x != 0) {
				off_x = (off_x) * scale_x / 100;
			}
			if (off_y != 0) {
				off_y = (off_y) * scale_y / 100;
			}
			int wrap_x, wrap_y;
			if (flip == 0) {
				wrap_x = (x + off_x);
				wrap_y = (y + off_y);
			} else {
				// Input : Screen pos, Object pos, Flip
				FlipMoveApply(x, y, off_x, off_y, flip);
				wrap_x = cons.wrapInt_x;
				wrap_y = cons.wrapInt_y;
			}

			if (Applet.curCameraView.visible > 0) {
				depth = depth + getValue_KeyValueAttr(key, tick, 2);
				Applet.curCameraView.CameraFrustum(wrap_x, wrap_y, scale_x, scale_y, depth);
				wrap_x = Applet.curCameraView.last_frustum_x;
				wrap_y = Applet.curCameraView.last_frustum_y;
			}

			pixelOp_color |= 0xFF000000 << 32; // Solidify alpha
			Paint_OP_Container_Ani(con, con.tick + tick, wrap_x, wrap_y, depth, scale_x, scale_y, angle, flip, pixelOp_kind, pixelOp_value, pixelOp_color);
		} else if (res[res_index].res_kind == 2) { // Standing chara object
			StandingChara chara;
			chara = (StandingChara)res[res_index];
			flip = FlipToFlipChange(flip, getValue_KeyValueAttr(key, tick, 5));

			if (key.aniLinkCount > 0) { // Linked object found? Replace using linked value.
				if (AniLinkApply(key, tick) == 1) {
					int u = 0;
					while (u < link_data_count) {
						switch(link_data_attr_list[u]) {
							case 0: // move
								off_x += link_data_value_list[u] & 0xFF;
								off_y += (link_data_value_list[u] >> 16) & 0xFF;
								break;
							case 1: // scale
								scale_x = scale_x * (link_data_value_list[u] & 0xFF) / 100;
								scale_y = scale_y * ((link_data_value_list[u] >> 16) & 0xFF) / 100;
								break;
							case 2: // rotate
								angle += link_data_value_list[u];
								break;
							case 4: // pixel op kind
								pixelOp_kind = link_data_value_list[u];
								break;
							case 5: // pixel op value
								pixelOp_value = link_data_value_list[u];
								break;
							case 6: // color
								pixelOp_color = link_data_value_list[u];
								break;
							case 10: // depth
								depth = depth + link_data_value_list[u];
								break;
							case 9: // flip
								flip = FlipToFlipChange(flip, link_data_value_list[u]);
								break;
						}
						u ++;
					}
				}
			}

			// Apply scale to key movement
			if (off_x != 0) {
				off_x = (off_x) * scale_x / 100;
			}
			if (off_y != 0) {
				off_y = (off_y) * scale_y / 100;
			}
			int wrap_x, wrap_y;
			if (flip == 0) {
				wrap_x = (x + off_x);
				wrap_y = (y + off_y);
			} else {
				// Input : Screen pos, Object pos, Flip
				FlipMoveApply(x, y, off_x, off_y, flip);
				wrap_x = cons.wrapInt_x;
				wrap_y = cons.wrapInt_y;
			}

			if (Applet.curCameraView.visible > 0) {
				depth = depth + getValue_KeyValueAttr(key, tick, 2);
				Applet.curCameraView.CameraFrustum(wrap_x, wrap_y, scale_x, scale_y, depth);
				wrap_x = Applet.curCameraView.last_frustum_x;
				wrap_y = Applet.curCameraView.last_frustum_y;
			}

			// If first key, set initial status.
			if (tick == key.key_start) {
				int standing_action_father = -1;
				int standing_palette_father = -1;
				int standing_alpha_father = -1;

				if (key.obj_kind == 11) {
					standing_action_father = ((AniKeyObj_ViewRes_Simp)key).action_index;
					standing_palette_father = ((AniKeyObj_ViewRes_Simp)key).pal_index;
					standing_alpha_father = ((AniKeyObj_ViewRes_Simp)key).alpha_index;
				} else if (key.obj_kind == 13) {
					standing_action_father = ((AniKeyObj_ViewRes_Simp_Ex)key).action_index;
					standing_palette_father = ((AniKeyObj_ViewRes_Simp_Ex)key).pal_index;
					standing_alpha_father = ((AniKeyObj_ViewRes_Simp_Ex)key).alpha_index;
				}

				// Both 255 and -1 mark an unset index and fall back to 0.
				if (standing_action_father == 255 || standing_action_father == -1) { // Fall back to default value
					standing_action_father = 0;
				}
				if (standing_palette_father == 255 || standing_palette_father == -1) { // Fall back to default value
					standing_palette_father = 0;
				}
				if (standing_alpha_father == 255 || standing_alpha_father == -1) { // Fall back to default value
					standing_alpha_father = 0;
				}

				if (standing_action_father >= 0) {
					chara.curMotion = (byte)standing_action_father;
				}
				if (standing_palette_father >= 0) {
					chara.curFace = (byte)standing_palette_father;
				}
				if (standing_alpha_father >= 0) {
					chara.curCloth = (byte)standing_alpha_father;
				}
			} else { // Later frames, retrieve animation sequences from key
				// Only kind 13 keys carry animated action and palette sequences. A negative value
				// leaves the current state unchanged.
				if (key.obj_kind == 13) {
					AniKeyObj_ViewRes_Simp_Ex key_ex = (AniKeyObj_ViewRes_Simp_Ex)key;

					if (key_ex.list_actionIndex != null) {
						// The value is looked up in the key's action sequence for the current
						// tick.
						int value = getValue_precision(key_ex.list_actionIndex, tick, 42);
						if (value >= 0) {
							chara.curMotion = (byte)value;
						}
					}
					if (key_ex.list_paletteIndex != null) {
						int value = getValue_precision(key_ex.list_paletteIndex, tick, 19);
						if (value >= 0) {
							chara.curFace = (byte)value;
						}
					}
				}
			}

			pixelOp_color |= 0xFF000000 << 32; // Solidify alpha
			// The standing character is painted with its own tick, not the key's tick.
			chara.Paint_StandCharacter(chara.tick, wrap_x, wrap_y, depth, scale_x, scale_y, angle, flip, pixelOp_kind, pixelOp_value, pixelOp_color);
		}

		return 0;
	}
}
