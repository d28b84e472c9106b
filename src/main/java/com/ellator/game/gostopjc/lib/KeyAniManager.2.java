package com.ellator.game.gostopjc.lib;

public class KeyAniManager {

	/**
	 * Returns one attribute of a key object: a base value for kinds below 9, otherwise the AniList
	 * value for the clip if one exists, otherwise the object's own field. Any attr the kind does
	 * not carry falls through to 0.
	 */
	public static int getValue_KeyValueAttr(AniKeyObj_Base obj, int clip_index, int attr){

		// KeyValue 형식의 gen type들 기본 속성 값 얻기
		if( obj.obj_kind < 9 ) return getValue_BaseObject(obj, attr);

		// KeyValue AniList 리턴
		AniList aniList = getAniList_KeyValueAttr(obj, attr);	if( aniList != null ) return getValue_AniList(aniList, clip_index, attr);

		// Kinds 9 to 21 are the simple variants, read through their own classes; kinds 22 and up
		// are cast to AniKeyObj, so every kind from 22 on must extend AniKeyObj or the cast throws
		// ClassCastException.
		if( obj.obj_kind < 22 ){

			// simple kinds: position and anchor are shared by all of them
			if( attr == 0 ) return obj.pos_x;
			else if( attr == 1 ) return obj.pos_y;
			else if( attr == 11 ) return obj.anchor_x;
			else if( attr == 12 ) return obj.anchor_y;

			// KeyValue type별 attr 값 얻기
			switch( obj.obj_kind ){

				// Wrap kinds add only flip on top of the shared position and anchor.
				case 9:
					if( attr == 5 ) return ((AniKeyObj_Wrap_Simp)obj).flip;
					break;
				case 10:
					if( attr == 5 ) return ((AniKeyObj_Wrap_Simp_Ex)obj).flip;
					break;

				case 11:

					// gen type별 attr 값 얻기
					AniKeyObj_ViewRes_Simp vr = (AniKeyObj_ViewRes_Simp)obj;
					// Attr 42 is the index shared by action, text and container kinds; each kind
					// reads it from its own field.
					if( attr == 2 ) return vr.pos_z;
					else if( attr == 42 ) return vr.action_index;
					else if( attr == 17 ) return vr.img_index;
					else if( attr == 18 ) return vr.partImg_index;
					else if( attr == 19 ) return vr.pal_index;
					else if( attr == 20 ) return vr.alpha_index;
					else if( attr == 5 ) return vr.flip;
					else if( attr == 8 ) return vr.pixel_kind;
					else if( attr == 9 ) return vr.pixel_value;
					else if( attr == 10 ) return vr.pixel_color;
					break;

				case 12:
					AniKeyObj_ViewRes_Simp_Clip vrc = (AniKeyObj_ViewRes_Simp_Clip)obj;
					if( attr == 2 ) return vrc.pos_z;
					else if( attr == 42 ) return vrc.action_index;
					else if( attr == 17 ) return vrc.img_index;
					else if( attr == 18 ) return vrc.partImg_index;
					else if( attr == 19 ) return vrc.pal_index;
					else if( attr == 20 ) return vrc.alpha_index;
					else if( attr == 5 ) return vrc.flip;
					else if( attr == 8 ) return vrc.pixel_kind;
					else if( attr == 9 ) return vrc.pixel_value;
					else if( attr == 10 ) return vrc.pixel_color;
					else if( attr == 21 ) return vrc.clip_x;
					else if( attr == 22 ) return vrc.clip_y;
					else if( attr == 23 ) return vrc.clip_width;
					else if( attr == 24 ) return vrc.clip_height;
					break;

				case 13:
					AniKeyObj_ViewRes_Simp_Ex vrex = (AniKeyObj_ViewRes_Simp_Ex)obj;
					if( attr == 2 ) return vrex.pos_z;
					else if( attr == 42 ) return vrex.action_index;
					else if( attr == 17 ) return vrex.img_index;
					else if( attr == 18 ) return vrex.partImg_index;
					else if( attr == 19 ) return vrex.pal_index;
					else if( attr == 20 ) return vrex.alpha_index;
					else if( attr == 5 ) return vrex.flip;
					else if( attr == 8 ) return vrex.pixel_kind;
					else if( attr == 9 ) return vrex.pixel_value;
					else if( attr == 10 ) return vrex.pixel_color;
					break;

				case 14:
					AniKeyObj_ViewRes_Simp_Ex_Clip vrexc = (AniKeyObj_ViewRes_Simp_Ex_Clip)obj;
					if( attr == 2 ) return vrexc.pos_z;
					else if( attr == 42 ) return vrexc.action_index;
					else if( attr == 17 ) return vrexc.img_index;
					else if( attr == 18 ) return vrexc.partImg_index;
					else if( attr == 19 ) return vrexc.pal_index;
					else if( attr == 20 ) return vrexc.alpha_index;
					else if( attr == 5 ) return vrexc.flip;
					else if( attr == 8 ) return vrexc.pixel_kind;
					else if( attr == 9 ) return vrexc.pixel_value;
					else if( attr == 10 ) return vrexc.pixel_color;
					else if( attr == 21 ) return vrexc.clip_x;
					else if( attr == 22 ) return vrexc.clip_y;
					else if( attr == 23 ) return vrexc.clip_width;
					else if( attr == 24 ) return vrexc.clip_height;
					break;

				case 15:
					AniKeyObj_Rect_Simp rect = (AniKeyObj_Rect_Simp)obj;
					if( attr == 2 ) return rect.pos_z;
					else if( attr == 3 ) return rect.scale_x;
					else if( attr == 4 ) return rect.scale_y;
					else if( attr == 8 ) return rect.pixelop_kind;
					else if( attr == 9 ) return rect.pixelop_value;
					else if( attr == 10 ) return rect.pixelop_color;
					break;
				// Case 17 precedes case 16 in source only; switch order has no effect on which
				// case runs.
				case 17:
					AniKeyObj_Line_Simp line = (AniKeyObj_Line_Simp)obj;
					if( attr == 2 ) return line.pos_z;
					else if( attr == 30 ) return line.sx;
					else if( attr == 31 ) return line.sy;
					else if( attr == 32 ) return line.ex;
					else if( attr == 33 ) return line.ey;
					else if( attr == 8 ) return line.pixelop_kind;
					else if( attr == 9 ) return line.pixelop_value;
					else if( attr == 10 ) return line.pixelop_color;
					break;
				case 16:
					AniKeyObj_Poly_Simp poly = (AniKeyObj_Poly_Simp)obj;
					if( attr == 2 ) return poly.pos_z;
					else if( attr >= 34 && attr <= 41 ) return poly.vertex[ attr - 34 ];
					else if( attr == 8 ) return poly.pixelop_kind;
					else if( attr == 9 ) return poly.pixelop_value;
					else if( attr == 10 ) return poly.pixelop_color;
					break;
				case 18:
					AniKeyObj_Text_Simp text = (AniKeyObj_Text_Simp)obj;
					if( attr == 2 ) return text.pos_z;
					else if( attr == 42 ) return text.textIndex;
					else if( attr == 8 ) return text.pixelop_kind;
					else if( attr == 9 ) return text.pixelop_value;
					else if( attr == 10 ) return text.pixelop_color;
					break;

				case 19:
					AniKeyObj_Container_Simp cont = (AniKeyObj_Container_Simp)obj;
					// Simple containers expose only action_index; position and anchor were already
					// returned above.
					if( attr == 42 ) return cont.action_index;
					break;
				case 20:
					AniKeyObj_Container_Simp_Ex contex = (AniKeyObj_Container_Simp_Ex)obj;
					if( attr == 42 ) return contex.action_index;
					else if( attr == 26 ) return contex.camera_index;
					break;

				case 21:
					AniKeyObj_Camera_Simp cam = (AniKeyObj_Camera_Simp)obj;
					if( attr == 2 ) return cam.pos_z;
					else if( attr == 7 ) return cam.visible;
					else if( attr == 23 ) return cam.clip_width;
					else if( attr == 24 ) return cam.clip_height;
					break;
			}
		}
		else{

			// full kinds: attributes shared through AniKeyObj
			AniKeyObj full = (AniKeyObj)obj;
			// These shared attributes are tested before the kind switch, so a kind case below can
			// never override attr 0, 1, 3, 4, 6 to 12 for full kinds.
			if( attr == 0 ) return full.pos_x;
			else if( attr == 1 ) return full.pos_y;
			else if( attr == 3 ) return full.scale_x;
			else if( attr == 4 ) return full.scale_y;
			else if( attr == 6 ) return full.rotate;
			else if( attr == 7 ) return full.visible;
			else if( attr == 8 ) return full.pixelop_kind;
			else if( attr == 9 ) return full.pixelop_value;
			else if( attr == 10 ) return full.pixelop_color;
			else if( attr == 11 ) return full.anchor_x;
			else if( attr == 12 ) return full.anchor_y;

			switch( obj.obj_kind ){

				case 22:
					if( attr == 5 ) return ((AniKeyObj_Wrap)obj).flip;
					break;
				case 23:
					if( attr == 5 ) return ((AniKeyObj_Wrap_Ex)obj).flip;
					break;

				case 24:
					AniKeyObj_ViewRes vr = (AniKeyObj_ViewRes)obj;
					if( attr == 2 ) return vr.pos_z;
					else if( attr == 5 ) return vr.flip;
					else if( attr == 42 ) return vr.action_index;
					else if( attr == 17 ) return vr.img_index;
					else if( attr == 18 ) return vr.partImg_index;
					else if( attr == 19 ) return vr.pal_index;
					else if( attr == 20 ) return vr.alpha_index;
					break;

				case 25:
					AniKeyObj_ViewRes_Clip vrc = (AniKeyObj_ViewRes_Clip)obj;
					if( attr == 2 ) return vrc.pos_z;
					else if( attr == 5 ) return vrc.flip;
					else if( attr == 42 ) return vrc.action_index;
					else if( attr == 17 ) return vrc.img_index;
					else if( attr == 18 ) return vrc.partImg_index;
					else if( attr == 19 ) return vrc.pal_index;
					else if( attr == 20 ) return vrc.alpha_index;
					else if( attr == 21 ) return vrc.clip_x;
					else if( attr == 22 ) return vrc.clip_y;
					else if( attr == 23 ) return vrc.clip_width;
					else if( attr == 24 ) return vrc.clip_height;
					break;

				case 26:
					AniKeyObj_ViewRes_Ex vrex = (AniKeyObj_ViewRes_Ex)obj;
					if( attr == 2 ) return vrex.pos_z;
					else if( attr == 5 ) return vrex.flip;
					else if( attr == 42 ) return vrex.action_index;
					else if( attr == 13 ) return vrex.shear_x;
					else if( attr == 14 ) return vrex.shear_y;
					else if( attr == 15 ) return vrex.perspect_h;
					else if( attr == 16 ) return vrex.perspect_v;
					else if( attr == 17 ) return vrex.img_index;
					else if( attr == 18 ) return vrex.partImg_index;
					else if( attr == 19 ) return vrex.pal_index;
					else if( attr == 20 ) return vrex.alpha_index;
					break;

				case 27:
					AniKeyObj_ViewRes_Ex_Clip vrexc = (AniKeyObj_ViewRes_Ex_Clip)obj;
					if( attr == 2 ) return vrexc.pos_z;
					else if( attr == 5 ) return vrexc.flip;
					else if( attr == 42 ) return vrexc.action_index;
					else if( attr == 13 ) return vrexc.shear_x;
					else if( attr == 14 ) return vrexc.shear_y;
					else if( attr == 15 ) return vrexc.perspect_h;
					else if( attr == 16 ) return vrexc.perspect_v;
					else if( attr == 17 ) return vrexc.img_index;
					else if( attr == 18 ) return vrexc.partImg_index;
					else if( attr == 19 ) return vrexc.pal_index;
					else if( attr == 20 ) return vrexc.alpha_index;
					else if( attr == 21 ) return vrexc.clip_x;
					else if( attr == 22 ) return vrexc.clip_y;
					else if( attr == 23 ) return vrexc.clip_width;
					else if( attr == 24 ) return vrexc.clip_height;
					break;

				case 28:
					AniKeyObj_Rect rect = (AniKeyObj_Rect)obj;
					if( attr == 2 ) return rect.pos_z;
					else if( attr == 25 ) return rect.depth;
					else if( attr == 26 ) return rect.cornerRound;
					else if( attr == 27 ) return rect.pixel2_kind;
					else if( attr == 28 ) return rect.pixel2_value;
					else if( attr == 29 ) return rect.pixel2_color;
					break;
				case 29:
					AniKeyObj_Rect_Ex rectex = (AniKeyObj_Rect_Ex)obj;
					if( attr == 2 ) return rectex.pos_z;
					else if( attr == 5 ) return rectex.flip;
					else if( attr == 13 ) return rectex.shear_x;
					else if( attr == 14 ) return rectex.shear_y;
					else if( attr == 15 ) return rectex.perspect_h;
					else if( attr == 16 ) return rectex.perspect_v;
					else if( attr == 25 ) return rectex.depth;
					else if( attr == 26 ) return rectex.cornerRound;
					else if( attr == 27 ) return rectex.pixel2_kind;
					else if( attr == 28 ) return rectex.pixel2_value;
					else if( attr == 29 ) return rectex.pixel2_color;
					break;
				case 30:
					AniKeyObj_Poly poly = (AniKeyObj_Poly)obj;
					if( attr == 2 ) return poly.pos_z;
					else if( attr == 27 ) return poly.pixel2_kind;
					else if( attr == 28 ) return poly.pixel2_value;
					else if( attr == 29 ) return poly.pixel2_color;
					else if( attr >= 34 && attr <= 41 ) return poly.vertex[ attr - 34 ];
					break;
				case 31:
					AniKeyObj_Poly_Ex polyex = (AniKeyObj_Poly_Ex)obj;
					if( attr == 2 ) return polyex.pos_z;
					else if( attr == 5 ) return polyex.flip;
					else if( attr == 13 ) return polyex.shear_x;
					else if( attr == 14 ) return polyex.shear_y;
					else if( attr == 15 ) return polyex.perspect_h;
					else if( attr == 16 ) return polyex.perspect_v;
					else if( attr == 27 ) return polyex.pixel2_kind;
					else if( attr == 28 ) return polyex.pixel2_value;
					else if( attr == 29 ) return polyex.pixel2_color;
					else if( attr >= 34 && attr <= 41 ) return polyex.vertex[ attr - 34 ];
					break;
				case 32:
					AniKeyObj_Line line = (AniKeyObj_Line)obj;
					if( attr == 2 ) return line.pos_z;
					else if( attr == 25 ) return line.depth;
					else if( attr == 30 ) return line.sx;
					else if( attr == 31 ) return line.sy;
					else if( attr == 32 ) return line.ex;
					else if( attr == 33 ) return line.ey;
					break;
				case 33:
					AniKeyObj_Text text = (AniKeyObj_Text)obj;
					if( attr == 2 ) return text.pos_z;
					else if( attr == 42 ) return text.textIndex;
					else if( attr == 19 ) return text.fontHeight;
					else if( attr == 20 ) return text.fontStyle;
					break;
				case 34:
					AniKeyObj_Text_Ex textex = (AniKeyObj_Text_Ex)obj;
					if( attr == 2 ) return textex.pos_z;
					else if( attr == 42 ) return textex.textIndex;
					else if( attr == 19 ) return textex.fontHeight;
					else if( attr == 20 ) return textex.fontStyle;
					else if( attr == 30 ) return textex.wordStart;
					else if( attr == 31 ) return textex.wordLen;
					break;

				case 35:
					AniKeyObj_Container cont = (AniKeyObj_Container)obj;
					if( attr == 42 ) return cont.action_index;
					break;
				case 36:
					AniKeyObj_Container_Ex contex = (AniKeyObj_Container_Ex)obj;
					if( attr == 26 ) return contex.camera_index;
					else if( attr == 42 ) return contex.action_index;
					break;

				case 37:
					AniKeyObj_Camera cam = (AniKeyObj_Camera)obj;
					if( attr == 2 ) return cam.pos_z;
					else if( attr == 23 ) return cam.clip_width;
					else if( attr == 24 ) return cam.clip_height;
					break;
			}
		}

		// Default for an unknown kind or an attr the kind does not carry; callers cannot tell this
		// from a real stored 0.
		return 0;
	}

}
