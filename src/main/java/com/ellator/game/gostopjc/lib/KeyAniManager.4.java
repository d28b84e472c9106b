package com.ellator.game.gostopjc.lib;

public class KeyAniManager {

	/**
	 * Writes one animated attribute, chosen by keyAttr_kind, into the key object src. The field it
	 * lands in depends on both src.obj_kind and keyAttr_kind. Any pair that no branch matches
	 * returns without changing anything and without an error, so an attribute that a kind does not
	 * support is silently dropped.
	 */
	public static void setValue_KeyValueAttr(AniKeyObj_Base src, int keyAttr_kind, int value) {
		// object kinds below 22 are the base and simple key objects, the rest are full AniKeyObj types
		if (src.obj_kind<22) {
			// The position and anchor keys are handled here for every base and simple kind before
			// the per-kind switch. Each case returns, so no kind-specific branch below ever sees
			// keys 0, 1, 11 or 12.
			switch (keyAttr_kind) {
			// pos_x and pos_y keep the full int. Most other targets are narrowed: byte fields keep
			// only the low 8 bits, so 200 becomes -56, and short fields keep the low 16 bits, so
			// 40000 becomes -25536.
			case 0 : src.pos_x=value; return;
			case 1 : src.pos_y=value; return;
			case 11 : src.anchor_x=(short)value; return;
			case 12 : src.anchor_y=(short)value; return;
			}

			// Each case casts src to the class tied to that obj_kind. If obj_kind does not match
			// the object's real class, the cast throws ClassCastException, so obj_kind and the
			// concrete type must always agree.
			switch (src.obj_kind) {
			case 0 : 
				switch (keyAttr_kind) {
				// The base wrap, kind 0, accepts only flip beyond the shared position and anchor
				// keys.
				case 5 : ((AniKeyObj_Wrap_Base)src).flip=(byte)value; return;
				} 
				break;
			case 1 : 
				switch (keyAttr_kind) {
				// pos_z and the *_color fields keep the full int. Only the byte and short fields
				// listed with casts lose range.
				case 2 : ((AniKeyObj_ViewRes_Base)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Base)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Base)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes_Base)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Base)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Base)src).pal_index=(byte)value; return;
				} 
				break;
			case 2 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Base_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Base_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Base_Clip)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes_Base_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Base_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Base_Clip)src).pal_index=(byte)value; return;
				case 21 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Base_Clip)src).clip_height=(short)value; return;
				} 
				break;
			case 3 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect_Base)src).pos_z=(value); return;
				case 3 : ((AniKeyObj_Rect_Base)src).scale_x=(short)value; return;
				case 4 : ((AniKeyObj_Rect_Base)src).scale_y=(short)value; return;
				case 8 : ((AniKeyObj_Rect_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Rect_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Rect_Base)src).pixelop_color=value; return;
				} 
				break;
			case 4 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly_Base)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Poly_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Poly_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Poly_Base)src).pixelop_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				// Kinds 34 to 41 map onto vertex slots 0 to 7, so kind 37 writes vertex[3]. The
				// vertex array must hold at least eight entries, or the higher kinds throw
				// ArrayIndexOutOfBoundsException.
				case 41 : ((AniKeyObj_Poly_Base)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 5 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Line_Base)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Line_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Line_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Line_Base)src).pixelop_color=value; return;
				case 30 : ((AniKeyObj_Line_Base)src).sx=(short)value; return;
				case 31 : ((AniKeyObj_Line_Base)src).sy=(short)value; return;
				case 32 : ((AniKeyObj_Line_Base)src).ex=(short)value; return;
				case 33 : ((AniKeyObj_Line_Base)src).ey=(short)value; return;
				} 
				break;
			case 6 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text_Base)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Text_Base)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Text_Base)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Text_Base)src).pixelop_color=value; return;
				} 
				break;
			case 7 : 
				switch (keyAttr_kind) {
				// Container kinds accept only action_index here. Their position comes from the
				// shared keys.
				case 42 : ((AniKeyObj_Container_Base)src).action_index=(byte)value; return;
				} 
				break;
			case 8 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Camera_Base)src).pos_z=(value); return;
				// Key 7 sets visibility. Among the base and simple kinds, only the camera kinds
				// accept it.
				case 7 : ((AniKeyObj_Camera_Base)src).visible=(byte)value; return;
				} 
				break;
			case 9 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Simp)src).flip=(byte)value; return;
				} 
				break;
			case 10 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Simp_Ex)src).flip=(byte)value; return;
				} 
				break;
			case 11 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp)src).action_index=(byte)value; return;
				// The simple view-resource kinds name their pixel fields pixel_kind, pixel_value
				// and pixel_color, but they are driven by the same keys 8 to 10 that set pixelop_*
				// on other kinds.
				case 8 : ((AniKeyObj_ViewRes_Simp)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp)src).alpha_index=(byte)value; return;								
				} 
				break;
			case 12 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp_Clip)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp_Clip)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp_Clip)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp_Clip)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp_Clip)src).alpha_index=(byte)value; return;								
				case 21 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Simp_Clip)src).clip_height=(short)value; return;							
				} 
				break;
			case 13 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp_Ex)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp_Ex)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp_Ex)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp_Ex)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp_Ex)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp_Ex)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp_Ex)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp_Ex)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp_Ex)src).alpha_index=(byte)value; return;							
				} 
				break;
			case 14 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).action_index=(byte)value; return;
				case 8 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pixel_kind=(byte)value; return;
				case 9 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pixel_value=(byte)value; return;	
				case 10 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pixel_color=(value); return;	
				case 17 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).alpha_index=(byte)value; return;								
				case 21 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Simp_Ex_Clip)src).clip_height=(short)value; return;					
				} 			
				break;
			case 15 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect_Simp)src).pos_z=(value); return;
				case 3 : ((AniKeyObj_Rect_Simp)src).scale_x=(short)value; return;
				case 4 : ((AniKeyObj_Rect_Simp)src).scale_y=(short)value; return;
				case 8 : ((AniKeyObj_Rect_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Rect_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Rect_Simp)src).pixelop_color=value; return;
				} 
				break;
			case 16 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly_Simp)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Poly_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Poly_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Poly_Simp)src).pixelop_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				case 41 : ((AniKeyObj_Poly_Simp)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 17 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Line_Simp)src).pos_z=(value); return;
				case 8 : ((AniKeyObj_Line_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Line_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Line_Simp)src).pixelop_color=value; return;
				case 30 : ((AniKeyObj_Line_Simp)src).sx=(short)value; return;
				case 31 : ((AniKeyObj_Line_Simp)src).sy=(short)value; return;
				case 32 : ((AniKeyObj_Line_Simp)src).ex=(short)value; return;
				case 33 : ((AniKeyObj_Line_Simp)src).ey=(short)value; return;
				} 
				break;
			case 18 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text_Simp)src).pos_z=(value); return;
				// Key 42 sets textIndex on text kinds but action_index on view-resource and
				// container kinds.
				case 42 : ((AniKeyObj_Text_Simp)src).textIndex=(byte)value; return;
				case 8 : ((AniKeyObj_Text_Simp)src).pixelop_kind=(byte)value; return;
				case 9 : ((AniKeyObj_Text_Simp)src).pixelop_value=(byte)value; return;
				case 10 : ((AniKeyObj_Text_Simp)src).pixelop_color=value; return;
				} 
				break;
			case 19 : 
				switch (keyAttr_kind) {
				case 42 : ((AniKeyObj_Container_Simp)src).action_index=(byte)value; return;
				} 
				break;
			case 20 : 
				switch (keyAttr_kind) {
				// On container kinds, key 26 means camera_index. On rect kinds it means
				// cornerRound.
				case 26 : ((AniKeyObj_Container_Simp_Ex)src).camera_index=(byte)value; return;
				case 42 : ((AniKeyObj_Container_Simp_Ex)src).action_index=(byte)value; return;
				} 
				break;
			case 21 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Camera_Simp)src).pos_z=(value); return;
				case 7 : ((AniKeyObj_Camera_Simp)src).visible=(byte)value; return;
				// The simple camera reuses the clip size keys 23 and 24 for its own clip_width and
				// clip_height. It takes no clip_x or clip_y.
				case 23 : ((AniKeyObj_Camera_Simp)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_Camera_Simp)src).clip_height=(short)value; return;
				} 
				break;
			}
		}
		else {
			// From kind 22 on, src is cast to AniKeyObj. Any object whose obj_kind is 22 or more
			// but is not an AniKeyObj throws ClassCastException here, before any field is written.
			AniKeyObj obj = (AniKeyObj)src;
			// These attributes are shared by every full AniKeyObj, so they are handled before the
			// per-kind switch. Because each case returns, a kind-specific branch below can never
			// take over keys 0, 1, 3, 4, 6 to 12. So AniKeyObj_Rect_Ex and AniKeyObj_Poly_Ex only
			// ever receive flip, shear, perspective, pixel2 and the other keys listed there.
			switch (keyAttr_kind) {
			case 0 : obj.pos_x=value; return;
			case 1 : obj.pos_y=value; return;
			case 3 : obj.scale_x=(short)value; return;
			case 4 : obj.scale_y=(short)value; return;
			case 6 : obj.rotate=(short)value; return;
			case 7 : obj.visible=(byte)value; return;
			case 8 : obj.pixelop_kind=(byte)value; return;
			case 9 : obj.pixelop_value=(byte)value; return;
			case 10 : obj.pixelop_color=value; return;
			case 11 : obj.anchor_x=(short)value; return;
			case 12 : obj.anchor_y=(short)value; return;
			}

			switch (src.obj_kind) {
			// Kind 21 is also handled in the base and simple branch, as AniKeyObj_Camera_Simp, and
			// obj_kind 21 always goes there because it is below 22. So this case is never reached
			// from the shown dispatch.
			case 21 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Camera)src).pos_z=(value); return;
				case 23 : ((AniKeyObj_Camera)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_Camera)src).clip_height=(short)value; return;
				} 
				break;
			case 22 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap)src).flip=(byte)value; return;
				} 
				break;
			case 23 : 
				switch (keyAttr_kind) {
				case 5 : ((AniKeyObj_Wrap_Ex)src).flip=(byte)value; return;
				} 
				break;
			case 24 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes)src).alpha_index=(byte)value; return;
				} 
				break;
			case 25 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Clip)src).action_index=(byte)value; return;
				case 17 : ((AniKeyObj_ViewRes_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Clip)src).alpha_index=(byte)value; return;
				case 21 : ((AniKeyObj_ViewRes_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Clip)src).clip_height=(short)value; return;
				} 
				break;
			case 26 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Ex)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Ex)src).action_index=(byte)value; return;
				case 13 : ((AniKeyObj_ViewRes_Ex)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_ViewRes_Ex)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_ViewRes_Ex)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_ViewRes_Ex)src).perspect_v=(short)value; return;
				case 17 : ((AniKeyObj_ViewRes_Ex)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Ex)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Ex)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Ex)src).alpha_index=(byte)value; return;
				} 
				break;
			case 27 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_ViewRes_Ex_Clip)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_ViewRes_Ex_Clip)src).flip=(byte)value; return;
				case 42 : ((AniKeyObj_ViewRes_Ex_Clip)src).action_index=(byte)value; return;
				case 13 : ((AniKeyObj_ViewRes_Ex_Clip)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_ViewRes_Ex_Clip)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_ViewRes_Ex_Clip)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_ViewRes_Ex_Clip)src).perspect_v=(short)value; return;
				case 17 : ((AniKeyObj_ViewRes_Ex_Clip)src).img_index=(byte)value; return;
				case 18 : ((AniKeyObj_ViewRes_Ex_Clip)src).partImg_index=(short)value; return;
				case 19 : ((AniKeyObj_ViewRes_Ex_Clip)src).pal_index=(byte)value; return;
				case 20 : ((AniKeyObj_ViewRes_Ex_Clip)src).alpha_index=(byte)value; return;
				case 21 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_x=(short)value; return;
				case 22 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_y=(short)value; return;
				case 23 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_width=(short)value; return;
				case 24 : ((AniKeyObj_ViewRes_Ex_Clip)src).clip_height=(short)value; return;
				} 
				break;
			case 28 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect)src).pos_z=(value); return;
				case 25 : ((AniKeyObj_Rect)src).depth=(byte)value; return;
				case 26 : ((AniKeyObj_Rect)src).cornerRound=(byte)value; return;
				// Keys 27 to 29 drive a second pixel operation, pixel2_*, on the full rect and
				// poly kinds. The first pixel operation comes from the shared keys 8 to 10 above.
				case 27 : ((AniKeyObj_Rect)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Rect)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Rect)src).pixel2_color=value; return;
				} 
				break;
			case 29 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Rect_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_Rect_Ex)src).flip=(byte)value; return;
				case 13 : ((AniKeyObj_Rect_Ex)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_Rect_Ex)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_Rect_Ex)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_Rect_Ex)src).perspect_v=(short)value; return;
				case 25 : ((AniKeyObj_Rect_Ex)src).depth=(byte)value; return;
				case 26 : ((AniKeyObj_Rect_Ex)src).cornerRound=(byte)value; return;
				case 27 : ((AniKeyObj_Rect_Ex)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Rect_Ex)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Rect_Ex)src).pixel2_color=value; return;
				} 
				break;
			case 30 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly)src).pos_z=(value); return;
				case 27 : ((AniKeyObj_Poly)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Poly)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Poly)src).pixel2_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				case 41 : ((AniKeyObj_Poly)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 31 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Poly_Ex)src).pos_z=(value); return;
				case 5 : ((AniKeyObj_Poly_Ex)src).flip=(byte)value; return;
				case 13 : ((AniKeyObj_Poly_Ex)src).shear_x=(short)value; return;
				case 14 : ((AniKeyObj_Poly_Ex)src).shear_y=(short)value; return;
				case 15 : ((AniKeyObj_Poly_Ex)src).perspect_h=(short)value; return;
				case 16 : ((AniKeyObj_Poly_Ex)src).perspect_v=(short)value; return;
				case 27 : ((AniKeyObj_Poly_Ex)src).pixel2_kind=(byte)value; return;
				case 28 : ((AniKeyObj_Poly_Ex)src).pixel2_value=(byte)value; return;
				case 29 : ((AniKeyObj_Poly_Ex)src).pixel2_color=value; return;
				case 34 : 
				case 35 : 
				case 36 : 
				case 37 : 
				case 38 : 
				case 39 : 
				case 40 : 
				case 41 : ((AniKeyObj_Poly_Ex)src).vertex[keyAttr_kind-34]=(short)value; return;
				} 
				break;
			case 32 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Line)src).pos_z=(value); return;
				case 25 : ((AniKeyObj_Line)src).depth=(byte)value; return;
				case 30 : ((AniKeyObj_Line)src).sx=(short)value; return;
				case 31 : ((AniKeyObj_Line)src).sy=(short)value; return;
				case 32 : ((AniKeyObj_Line)src).ex=(short)value; return;
				case 33 : ((AniKeyObj_Line)src).ey=(short)value; return;
				} 
				break;
			case 33 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text)src).pos_z=(value); return;
				case 42 : ((AniKeyObj_Text)src).textIndex=(byte)value; return;
				// For text kinds, keys 19 and 20 mean fontHeight and fontStyle, while
				// view-resource kinds use the same keys for pal_index and alpha_index. What a key
				// means depends on the object kind.
				case 19 : ((AniKeyObj_Text)src).fontHeight=(byte)value; return;
				case 20 : ((AniKeyObj_Text)src).fontStyle=(byte)value; return;
				} 
				break;
			case 34 : 
				switch (keyAttr_kind) {
				case 2 : ((AniKeyObj_Text_Ex)src).pos_z=(value); return;
				case 42 : ((AniKeyObj_Text_Ex)src).textIndex=(byte)value; return;
				case 19 : ((AniKeyObj_Text_Ex)src).fontHeight=(byte)value; return;
				case 20 : ((AniKeyObj_Text_Ex)src).fontStyle=(byte)value; return;
				// Keys 30 and 31 mean line start coordinates on line kinds but word start and
				// length here. Both are narrowed to short, so values outside -32768 to 32767 wrap
				// around.
				case 30 : ((AniKeyObj_Text_Ex)src).wordStart=(short)value; return;
				case 31 : ((AniKeyObj_Text_Ex)src).wordLen=(short)value; return;
				} 
				break;
			case 35 : 
				switch (keyAttr_kind) {
				case 42 : ((AniKeyObj_Container)src).action_index=(byte)value; return;
				} 
				break;
			case 36 : 
				switch (keyAttr_kind) {
				case 26 : ((AniKeyObj_Container_Ex)src).camera_index=(byte)value; return;
				case 42 : ((AniKeyObj_Container_Ex)src).action_index=(byte)value; return;
				} 
				break;
			}					
		}
	}
}
