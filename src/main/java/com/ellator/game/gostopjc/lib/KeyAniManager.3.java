package com.ellator.game.gostopjc.lib;

/**
 * Static helper that maps an attribute index of a key object to the key list animating it. Results
 * come back partly through the static fields below, so callers must read them right after each
 * call and concurrent use from several threads is not supported.
 */
public class KeyAniManager {
	/**
	 * Value of the attribute at the time of the last successful lookup; -1 for sound, speech and
	 * script lists, which carry no single current value. On a null result it keeps whatever an
	 * earlier step of the same call or a previous call left in it.
	 */
	static int storeAttrValue = 0;
	/**
	 * key_start of the last simple object looked up. Objects of kind 22 and above never update it,
	 * so after such a lookup it still holds the value of an earlier simple object.
	 */
	static int storeKeyStart	 = 0;

// Looks up the key list that holds the given attribute of a key object.
// The current value of the attribute goes to storeAttrValue (-1 for sound, speech and script lists);
// returns null when the object kind has no such attribute.
// Object kinds below 22 are the simple objects; for them storeKeyStart is set as well.
public static AniList getAniList_KeyValueAttr(AniKeyObj_Base obj_ptr, int attrIndex){
	// Kinds below 22 must be AniKeyObj_Simp subclasses and all others AniKeyObj subclasses; a kind
	// outside its matching class makes the cast throw ClassCastException.
	if( obj_ptr.obj_kind<22 ){
		AniKeyObj_Simp tmp1 = (AniKeyObj_Simp)obj_ptr;

		// Set before the attribute is checked, so it changes even when the method ends up
		// returning null.
		storeKeyStart = tmp1.key_start;
		switch( attrIndex ){
			case 0:
					// Position x and y share one key list; the caller tells the axis apart only by
					// attrIndex.
					storeAttrValue = tmp1.pos_x; return tmp1.list_pos;
			case 1:
					storeAttrValue = tmp1.pos_y; return tmp1.list_pos;

			default:
				// Attributes beyond position depend on the concrete kind; an index a kind does not
				// handle falls through to the final return null.
				switch( obj_ptr.obj_kind )
				{
				case 9:
					{
					AniKeyObj_Wrap_Simp tmp = (AniKeyObj_Wrap_Simp)obj_ptr;
					switch( attrIndex )
					{case 47: case 48:
						storeAttrValue = -1;
						return tmp.list_sound;
					}}
					break;
				case 10:
					{
					AniKeyObj_Wrap_Simp_Ex tmp = (AniKeyObj_Wrap_Simp_Ex)obj_ptr;
					switch( attrIndex )
					{case 45: case 46:
						storeAttrValue = -1;
						return tmp.list_script;
					case 47: case 48:
						storeAttrValue = -1;
						return tmp.list_sound;
					case 30: case 31:
						storeAttrValue = -1;
						return tmp.list_speech;
					}}
					break;
				case 11:
					{
					AniKeyObj_ViewRes_Simp tmp = (AniKeyObj_ViewRes_Simp)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					}}
					break;
				case 12:
					{
					AniKeyObj_ViewRes_Simp_Clip tmp = (AniKeyObj_ViewRes_Simp_Clip)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					}}
					break;
				case 13:
					{
					AniKeyObj_ViewRes_Simp_Ex tmp = (AniKeyObj_ViewRes_Simp_Ex)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					case 17:
						storeAttrValue = tmp.img_index;
						return tmp.list_imgIndex;
					case 18:
						storeAttrValue = tmp.partImg_index;
						return tmp.list_imgPartIndex;
					case 19:
						storeAttrValue = tmp.pal_index;
						return tmp.list_paletteIndex;
					case 20:
						storeAttrValue = tmp.alpha_index;
						return tmp.list_alphaIndex;
					case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_actionIndex;
					case 5:
						storeAttrValue = tmp.flip;
						return tmp.list_flip;
					}}
					break;
				case 14:
					{
					AniKeyObj_ViewRes_Simp_Ex_Clip tmp = (AniKeyObj_ViewRes_Simp_Ex_Clip)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixel_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixel_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixel_color;
						return tmp.list_pixelOp_color;
					case 17:
						storeAttrValue = tmp.img_index;
						return tmp.list_imgIndex;
					case 18:
						storeAttrValue = tmp.partImg_index;
						return tmp.list_imgPartIndex;
					case 19:
						storeAttrValue = tmp.pal_index;
						return tmp.list_paletteIndex;
					case 20:
						storeAttrValue = tmp.alpha_index;
						return tmp.list_alphaIndex;
					case 21:
						storeAttrValue = tmp.clip_x;
						return tmp.list_clip_xy;
					case 22:
						storeAttrValue = tmp.clip_y;
						return tmp.list_clip_xy;
					case 23:
						storeAttrValue = tmp.clip_width;
						return tmp.list_clip_wh;
					case 24:
						storeAttrValue = tmp.clip_height;
						return tmp.list_clip_wh;
					case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_actionIndex;
					case 5:
						storeAttrValue = tmp.flip;
						return tmp.list_flip;
					}}
					break;
				case 15:
					{
					AniKeyObj_Rect_Simp tmp = (AniKeyObj_Rect_Simp)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixelop_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixelop_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixelop_color;
						return tmp.list_pixelOp_color;
					case 3:
						storeAttrValue = tmp.scale_x;
						return tmp.list_scale;
					case 4:
						storeAttrValue = tmp.scale_y;
						return tmp.list_scale;
					}}
					break;
				case 16:
					{
					AniKeyObj_Poly_Simp tmp = (AniKeyObj_Poly_Simp)obj_ptr;
					switch( attrIndex )
					{case 8:
						storeAttrValue = tmp.pixelop_kind;
						return tmp.list_pixelOp_kind;
					case 9:
						storeAttrValue = tmp.pixelop_value;
						return tmp.list_pixelOp_value;
					case 10:
						storeAttrValue = tmp.pixelop_color;
						return tmp.list_pixelOp_color;
					// Eight indices, 34 to 41, cover four vertices as x,y pairs. Example:
					// attrIndex 37 gives idx 3, value vertex[3] (the y of the second vertex) and
					// list_vertex[1].
					case 34: case 35: case 36: case 37:
					case 38: case 39: case 40: case 41:
						// two vertex coordinates share one key list
						int idx = attrIndex - 34;
						storeAttrValue = tmp.vertex[idx];
						return tmp.list_vertex[idx>>1];
					}}
					break;
				case 17:
					{
					AniKeyObj_Line_Simp tmp = (AniKeyObj_Line_Simp)obj_ptr;
					switch( attrIndex )
					{case 30:
						storeAttrValue = tmp.sx;
						return tmp.list_point_1;
					case 31:
						storeAttrValue = tmp.sy;
						return tmp.list_point_1;
					case 32:
						storeAttrValue = tmp.ex;
						return tmp.list_point_2;
					case 33:
						storeAttrValue = tmp.ey;
						return tmp.list_point_2;
					}}
					break;
				case 18:
					{
					AniKeyObj_Text_Simp tmp = (AniKeyObj_Text_Simp)obj_ptr;
					switch( attrIndex )
					{case 42:
						storeAttrValue = tmp.textIndex;
						return tmp.list_textIndex;
					}}
					break;
				case 19:
					{
					AniKeyObj_Container_Simp tmp = (AniKeyObj_Container_Simp)obj_ptr;
					switch( attrIndex )
					{case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_action;
					}}
					break;
				case 20:
					{
					AniKeyObj_Container_Simp_Ex tmp = (AniKeyObj_Container_Simp_Ex)obj_ptr;
					switch( attrIndex )
					{case 42:
						storeAttrValue = tmp.action_index;
						return tmp.list_action;
					case 26:
						storeAttrValue = tmp.camera_index;
						return tmp.list_camera;
					case 45:
						storeAttrValue = -1;
						return tmp.list_script;
					}}
					break;
				case 21:
					{
					AniKeyObj_Camera_Simp tmp = (AniKeyObj_Camera_Simp)obj_ptr;
					switch( attrIndex )
					{case 2:
						storeAttrValue = tmp.pos_z;
						return tmp.list_zPos;
					}}
					break;
				}}
	}else{
		AniKeyObj obj2 = (AniKeyObj)obj_ptr;
		
		// Attributes common to every full object are handled here first, so the kind-specific
		// switch below never sees indices 0, 1, 3, 4 or 6 to 12. This is why kind 34 can reuse 19
		// and 20 for font height and style, and why 26 means corner rounding for rectangles but
		// camera for containers: index meaning depends on kind.
		switch( attrIndex ){
		case 0:
				{	storeAttrValue = obj2.pos_x;		return obj2.list_pos;}
		case 1:
				{	storeAttrValue = obj2.pos_y; 		return obj2.list_pos;}
		// Scale x and y share one key list, like position.
		case 3:
				{	storeAttrValue = obj2.scale_x;		return obj2.list_scale;}
		case 4:
				{	storeAttrValue = obj2.scale_y;		return obj2.list_scale;}
		case 6:
			storeAttrValue = obj2.rotate;
			return obj2.list_rotate;
		case 7:
			storeAttrValue = obj2.visible;
			return obj2.list_visible;
		case 8:
			storeAttrValue = obj2.pixelop_kind;
			return obj2.list_pixelOp_kind;
		case 9:
			storeAttrValue = obj2.pixelop_value;
			return obj2.list_pixelOp_value;
		case 10:
			storeAttrValue = obj2.pixelop_color;
			return obj2.list_pixelOp_color;
		case 11:
			storeAttrValue = obj2.anchor_x;
			return obj2.list_anchor_x;
		case 12:
			storeAttrValue = obj2.anchor_y;
			return obj2.list_anchor_y;
			
		}
		
		
		// Only reached when the common switch did not return.
		switch( obj_ptr.obj_kind )
		{
		case 22:
			{
			AniKeyObj_Wrap tmp = (AniKeyObj_Wrap)obj_ptr;
			switch( attrIndex )
			{
			// Flip is per-kind here because not every full kind has it; kinds 24, 25, 28, 30 and
			// others return null for 5.
			case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;

			// Indices 47 and 48 both select the sound list, as do 45 and 46 for scripts and 30 and
			// 31 for speech; the pair members are not told apart by this method.
			case 47: case 48:
				storeAttrValue = -1;
				return tmp.list_sound;
			}}
			break;
		case 23:
			{
			AniKeyObj_Wrap_Ex tmp = (AniKeyObj_Wrap_Ex)obj_ptr;
			switch( attrIndex )
			{case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;

			// storeAttrValue is -1 for these lists since an event list has no scalar current
			// value.
			case 45: case 46:
				storeAttrValue = -1;
				return tmp.list_script;
			case 47: case 48:
				storeAttrValue = -1;
				return tmp.list_sound;
			case 30: case 31:
				storeAttrValue = -1;
				return tmp.list_speech;
			}}
			break;
		case 24:
			{
			AniKeyObj_ViewRes tmp = (AniKeyObj_ViewRes)obj_ptr;
			switch( attrIndex )
			{case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 25:
			{
			AniKeyObj_ViewRes_Clip tmp = (AniKeyObj_ViewRes_Clip)obj_ptr;
			switch( attrIndex )
			{case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 26:
			{
			AniKeyObj_ViewRes_Ex tmp = (AniKeyObj_ViewRes_Ex)obj_ptr;
			switch( attrIndex ){
			case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;
			case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 13:
				storeAttrValue = tmp.shear_x;
				return tmp.list_shear_x;
			case 14:
				storeAttrValue = tmp.shear_y;
				return tmp.list_shear_y;
			case 15:
				storeAttrValue = tmp.perspect_h;
				return tmp.list_perspect_h;
			case 16:
				storeAttrValue = tmp.perspect_v;
				return tmp.list_perspect_v;
			case 17:
				storeAttrValue = tmp.img_index;
				return tmp.list_imgIndex;
			case 18:
				storeAttrValue = tmp.partImg_index;
				return tmp.list_imgPartIndex;
			case 19:
				storeAttrValue = tmp.pal_index;
				return tmp.list_paletteIndex;
			case 20:
				storeAttrValue = tmp.alpha_index;
				return tmp.list_alphaIndex;
			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 27:
			{
			AniKeyObj_ViewRes_Ex_Clip tmp = (AniKeyObj_ViewRes_Ex_Clip)obj_ptr;
			switch( attrIndex )
			{
			case 5:
				storeAttrValue = tmp.flip;
				return tmp.list_flip;
			case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;

			case 13:
				storeAttrValue = tmp.shear_x;
				return tmp.list_shear_x;
			case 14:
				storeAttrValue = tmp.shear_y;
				return tmp.list_shear_y;
			case 15:
				storeAttrValue = tmp.perspect_h;
				return tmp.list_perspect_h;
			case 16:
				storeAttrValue = tmp.perspect_v;
				return tmp.list_perspect_v;
			case 17:
				storeAttrValue = tmp.img_index;
				return tmp.list_imgIndex;
			case 18:
				storeAttrValue = tmp.partImg_index;
				return tmp.list_imgPartIndex;
			case 19:
				storeAttrValue = tmp.pal_index;
				return tmp.list_paletteIndex;
			case 20:
				storeAttrValue = tmp.alpha_index;
				return tmp.list_alphaIndex;

			// Clip x and y share list_clip_xy, width and height share list_clip_wh; the caller
			// picks the component by attrIndex.
			case 21:
				storeAttrValue = tmp.clip_x;
				return tmp.list_clip_xy;
			case 22:
				storeAttrValue = tmp.clip_y;
				return tmp.list_clip_xy;
			case 23:
				storeAttrValue = tmp.clip_width;
				return tmp.list_clip_wh;
			case 24:
				storeAttrValue = tmp.clip_height;
				return tmp.list_clip_wh;
			case 42:
				storeAttrValue = tmp.action_index;
				return tmp.list_actionIndex;
			}}
			break;
		case 28:
			{
			AniKeyObj_Rect tmp = (AniKeyObj_Rect)obj_ptr;
			switch( attrIndex )
			{
			case 2:
				storeAttrValue = tmp.pos_z;
				return tmp.list_zPos;
				
			case 25:
				storeAttrValue = tmp.depth;
				return tmp.list_depth;
			case 26:
				storeAttrValue = tmp.cornerRound;
				return tmp.list_cRound;
			}}
				break;
			case 29:
				{
				AniKeyObj_Rect_Ex tmp = (AniKeyObj_Rect_Ex)obj_ptr;
				switch( attrIndex )
				{case 5:
					storeAttrValue = tmp.flip;
					return tmp.list_flip;
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 13:
					storeAttrValue = tmp.shear_x;
					return tmp.list_shear_x;
				case 14:
					storeAttrValue = tmp.shear_y;
					return tmp.list_shear_y;
				case 15:
					storeAttrValue = tmp.perspect_h;
					return tmp.list_perspect_h;
				case 16:
					storeAttrValue = tmp.perspect_v;
					return tmp.list_perspect_v;
				case 25:
					storeAttrValue = tmp.depth;
					return tmp.list_depth;
				case 26:
					storeAttrValue = tmp.cornerRound;
					return tmp.list_cRound;

				case 27:
					storeAttrValue = tmp.pixel2_kind;
					return tmp.list_pixel2_kind;
				case 28:
					storeAttrValue = tmp.pixel2_value;
					return tmp.list_pixel2_value;
				case 29:
					storeAttrValue = tmp.pixel2_color;
					return tmp.list_pixel2_color;
				}}
					break;
			case 30:
				{
				AniKeyObj_Poly tmp = (AniKeyObj_Poly)obj_ptr;
				switch( attrIndex )
				{
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				// Same vertex mapping as the simple polygon: idx is 0..7, the list index idx>>1 is
				// 0..3, so vertex needs at least 8 entries and list_vertex at least 4.
				case 34: case 35: case 36: case 37:
				case 38: case 39: case 40: case 41:
					int idx = attrIndex - 34;
					storeAttrValue = tmp.vertex[idx];
					return tmp.list_vertex[idx>>1];
				}}
					break;
			case 31:
				{
				AniKeyObj_Poly_Ex tmp = (AniKeyObj_Poly_Ex)obj_ptr;
				switch( attrIndex )
				{case 5:
					storeAttrValue = tmp.flip;
					return tmp.list_flip;
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 13:
					storeAttrValue = tmp.shear_x;
					return tmp.list_shear_x;
				case 14:
					storeAttrValue = tmp.shear_y;
					return tmp.list_shear_y;
				case 15:
					storeAttrValue = tmp.perspect_h;
					return tmp.list_perspect_h;
				case 16:
					storeAttrValue = tmp.perspect_v;
					return tmp.list_perspect_v;
				case 27:
					storeAttrValue = tmp.pixel2_kind;
					return tmp.list_pixel2_kind;
				case 28:
					storeAttrValue = tmp.pixel2_value;
					return tmp.list_pixel2_value;
				case 29:
					storeAttrValue = tmp.pixel2_color;
					return tmp.list_pixel2_color;

				case 34: case 35: case 36: case 37:
				case 38: case 39: case 40: case 41:
						int idx = attrIndex - 34;
						storeAttrValue = tmp.vertex[idx];
						return tmp.list_vertex[idx>>1];
					}}
					break;
			case 32:
				{
				AniKeyObj_Line tmp = (AniKeyObj_Line)obj_ptr;
				switch( attrIndex )
				{case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;

				case 25:
					storeAttrValue = tmp.depth;
					return tmp.list_depth;
					
				case 30:
					storeAttrValue = tmp.sx;
					return tmp.list_point_1;
				case 31:
					storeAttrValue = tmp.sy;
					return tmp.list_point_1;
				case 32:
					storeAttrValue = tmp.ex;
					return tmp.list_point_2;
				case 33:
					storeAttrValue = tmp.ey;
					return tmp.list_point_2;
				}}
				break;
			case 33:
				{
				AniKeyObj_Text tmp = (AniKeyObj_Text)obj_ptr;
				switch( attrIndex )
				{case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;
				case 42:
					storeAttrValue = tmp.textIndex;
					return tmp.list_textIndex;
				}}
					break;
			case 34:
				{
				AniKeyObj_Text_Ex tmp = (AniKeyObj_Text_Ex)obj_ptr;
				switch( attrIndex )
				{case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;
				case 42:
					storeAttrValue = tmp.textIndex;
					return tmp.list_textIndex;
				case 19:
					storeAttrValue = tmp.fontHeight;
					return tmp.list_fontHeight;
				case 20:
					storeAttrValue = tmp.fontStyle;
					return tmp.list_fontStyle;
				// Word start and length share one key list, distinguished only by attrIndex 30 or
				// 31.
				case 30:
					storeAttrValue = tmp.wordStart;
					return tmp.list_wordRange;
				case 31:
					storeAttrValue = tmp.wordLen;
					return tmp.list_wordRange;
				}}
					break;
			case 35:
				{
				AniKeyObj_Container tmp = (AniKeyObj_Container)obj_ptr;
				switch( attrIndex )
				{case 42:
					storeAttrValue = tmp.action_index;
					return tmp.list_action;
				}}
					break;
			case 36:
				{
				AniKeyObj_Container_Ex tmp = (AniKeyObj_Container_Ex)obj_ptr;
				switch( attrIndex )
				{case 42:
					storeAttrValue = tmp.action_index;
					return tmp.list_action;
				case 26:
					storeAttrValue = tmp.camera_index;
					return tmp.list_camera;
				case 45:
					storeAttrValue = -1;
					return tmp.list_script;
				}}
					break;
			case 37:
				{
				AniKeyObj_Camera tmp = (AniKeyObj_Camera)obj_ptr;
				switch( attrIndex )
				{
				case 2:
					storeAttrValue = tmp.pos_z;
					return tmp.list_zPos;
				// The camera reuses the clip width and height indices for its own size, sharing
				// list_clip_wh.
				case 23:
					storeAttrValue = tmp.clip_width;
					return tmp.list_clip_wh;
				case 24:
					storeAttrValue = tmp.clip_height;
					return tmp.list_clip_wh;

				}}
					break;
		}
	}
	// Returned for any index the object's kind does not animate and for kinds with no case here;
	// callers must check for null.
	return null;
}
}
