package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager {
	static int b;

	/**
	 * Shared scratch objects reused by every paint call instead of allocating per frame; this
	 * makes the paint methods non-reentrant, and a nested call overwrites the state of the caller.
	 */
	static PixelOp 				staticPixelOp			= new PixelOp();
	static PixelOp 				staticPixelOp_2			= new PixelOp();
	static stScreenVertex[]  	screenVert 				= new stScreenVertex[4];
	static Deform_RSP 			staticDeform			= new Deform_RSP();
	static stVector3[]			screenVec3				= new stVector3[4];
	static stVector3[]			calcVec3				= new stVector3[4];

	//link data
	static int[] link_data_value_list = new int[30];
	static byte[] link_data_attr_list = new byte[30];
	static int link_data_count;


public static void Paint_OP_Rect_Simple(AniKeyObj_Rect_Simp obj, int key, int parent_x, int parent_y, int parent_z, int parent_scale_x, int parent_scale_y, int parent_rot, int flip, int top_pixop_kind, int top_pixop_value, long top_pixel_color) {
	if (key < obj.key_start) return;
	if (key >= obj.key_end)
		if (obj.key_end > 0)
			return;
	
	int pos_x, pos_y;
	
	int anchor_x = obj.anchor_x;
	int anchor_y = obj.anchor_y;
	int width = getValue_KeyValueAttr(obj, key, 3);
	int height = getValue_KeyValueAttr(obj, key, 4);
	int line_width = 0;
	int corner_round = 0;
	
	pos_x = getValue_KeyValueAttr(obj, key, 0);
	pos_y = getValue_KeyValueAttr(obj, key, 1); 

	if (top_pixop_kind == 0) {
		staticPixelOp.kind  = getValue_KeyValueAttr(obj, key, 8);
		staticPixelOp.value = getValue_KeyValueAttr(obj, key, 9);
		staticPixelOp.color = getValue_KeyValueAttr(obj, key, 10);
	} else {
		staticPixelOp.kind  = top_pixop_kind;
		staticPixelOp.value = top_pixop_value;
		staticPixelOp.color = getValue_KeyValueAttr(obj, key, 10);
	}
	
	if ( obj.aniLinkCount > 0 ) {
	// Link values are applied only when AniLinkApply returns 1; they then sit in
	// link_data_attr_list and link_data_value_list, indexed 0..link_data_count-1, with room for 30
	// entries.
	if ( AniLinkApply(obj, key) == 1 )
		for (int i = 0; i < link_data_count; i++) {
			switch (link_data_attr_list[i]) {
			case 0:		// position offset: x in the low byte, y in bits 16..23
				// Each component is masked to 0..255, so a link can only move the position
				// forward; for a value of 0x00050003, x grows by 3 and y by 5.
				pos_x +=     (link_data_value_list[i] 		& 0xFF); 
				pos_y += ((link_data_value_list[i] >> 16)  & 0xFF);
				break;

			case 1:		// scale percent: x in the low byte, y in bits 16..23
				// Link scale is a percentage applied to the incoming scale, integer division
				// truncating; parent scale 150 with a low byte of 50 gives 75.
				parent_scale_x = parent_scale_x * (link_data_value_list[i] 			& 0xFF) / 100;
				parent_scale_y = parent_scale_y * ((link_data_value_list[i] >> 16 )  	& 0xFF) / 100;
				break;

			case 2:
				parent_rot += link_data_value_list[i];
				break;

			case 4:
				// A nonzero top_pixop_kind from the caller wins over the link kind, but value and
				// color from a link still override.
				if (top_pixop_kind == 0) {     
					staticPixelOp.kind = link_data_value_list[i];
				}         
				break;	
				
			case 5:
				staticPixelOp.value = link_data_value_list[i];
				break;

			case 6:
				staticPixelOp.color = link_data_value_list[i];
				break;

			case 9:
				flip = FlipToFlipChange(flip, link_data_value_list[i]);	
				break;

			case 10:
				parent_z += link_data_value_list[i];
				break;

			case 21:
				line_width = link_data_value_list[i];
				break;
				
			case 22:
				corner_round = link_data_value_list[i];
				break;
			}
		}
	}
	
	// Position is scaled by the percentage scale before the parent offset is added, so the offset
	// is relative to the parent origin; 40 at scale 50 becomes 20.
	if (pos_x != 0)
		pos_x = pos_x * parent_scale_x / 100;
	
	if (pos_y != 0)
		pos_y = pos_y * parent_scale_y / 100;
	
	if (flip == 0) {
		pos_x += parent_x;
		pos_y += parent_y;
	} else {
		// Flipped placement returns its result through cons.wrapInt_x and cons.wrapInt_y, which
		// must be read straight after the call.
		FlipMoveApply(parent_x, parent_y, pos_x, pos_y, flip);
		pos_x = cons.wrapInt_x;
		pos_y = cons.wrapInt_y;
	}

	// With a visible camera the 2D position is replaced by the camera's projected position for the
	// combined depth.
	if (Applet.curCameraView.visible > 0) {
		int thisZ = parent_z + obj.pos_z;
		Applet.curCameraView.CameraFrustum(pos_x, pos_y, parent_scale_x, parent_scale_y, thisZ); 
		pos_x = Applet.curCameraView.last_frustum_x;
		pos_y = Applet.curCameraView.last_frustum_y;
	}

	// Forces the top byte of the 64-bit colour to all ones, so a colour read from a key value or a
	// link always reaches the drawing calls fully opaque, whatever alpha it carried.
	staticPixelOp.color = staticPixelOp.color |= 0xffffffffff000000L;
	staticPixelOp_2.color = staticPixelOp_2.color |= 0xffffffffff000000L;
	
	// A rotation that is a whole multiple of 360, negative ones included, takes the axis-aligned
	// path; any other angle goes through rotated vertices.
	if (parent_rot % 360 == 0) {
		int calcWidth = width * parent_scale_x / 100;
		int calcHeight = height * parent_scale_y / 100;
		switch (obj.rect_kind) {
		case 0:		// filled rectangle
			Graph.FillRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_round, staticPixelOp);	
			break;
		case 1:		// rectangle outline
			Graph.DrawRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_round, line_width, staticPixelOp);     	
			break;
		// Kinds 3 and 5 draw an ellipse without the pixel op, so the colour and blend read above
		// have no effect on them.
		case 3:
		case 5:
			Graph.DrawEllipse_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y);    	
			break;	
		} 
	} else {
		// The rotated path ignores corner rounding and line width, and only kinds 0 and 1 draw;
		// other kinds draw nothing when rotated.
		ClbMath.RotateVertexRect(screenVert, width, height, parent_scale_x, parent_scale_y, anchor_x, anchor_y, parent_rot);
		if (obj.rect_kind == 0)   
			Graph.FillRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp);      
		else if (obj.rect_kind == 1)      
			Graph.DrawRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp); 
	}
}

public static void Paint_OP_Rect(AniKeyObj obj, int key, int parent_x, int parent_y, int parent_z, int parent_scale_x, int parent_scale_y, int parent_rot, int flip, int top_pixop_kind, int top_pixop_value, long top_pixel_color) {
	// A key_end of 0 or less means the object has no end key and stays alive from key_start on.
	if (key >= obj.key_end)  if (obj.key_end > 0)  return;
	if (key < obj.key_start)    return;
	
	int thisRotate;
	int thisDepth;
	int pos_x, pos_y;
	int anchor_x;
	int anchor_y;
	int width;
	int height;
	int shear_x, shear_y;
	int perspect_h, perspect_v;
	int corner_width;
	byte res_kind;
	
	// not visible at this key
	if (getValue_KeyValueAttr(obj, key, 7) == 0)
		return;
	
	// Each aniCalcBit flag picks between the object's fixed value and the value interpolated at
	// this key: 0x01 position, 0x02 rotation, 0x04 size, 0x20 pixel op, 0x40 anchor, 0x100 shear,
	// 0x200 perspective, 0x1000 depth, 0x2000 corner.
	if ((obj.aniCalcBit & 0x01) == 0) {
		pos_x = obj.pos_x; 
		pos_y = obj.pos_y; 
	} else {
		pos_x = getValue_KeyValueAttr(obj, key, 0);
        pos_y = getValue_KeyValueAttr(obj, key, 1);
	}
	
	thisRotate  = parent_rot;
	if ((obj.aniCalcBit & 0x02) == 0)
		thisRotate += obj.rotate;
	else 
		thisRotate += getValue_KeyValueAttr(obj, key, 6);
	
	// the object's scale values give the rectangle's size
	if ((obj.aniCalcBit & 0x04) == 0) {
		width = obj.scale_x;
		height = obj.scale_y;
	} else {
		width = getValue_KeyValueAttr(obj, key, 3);
		height = getValue_KeyValueAttr(obj, key, 4);
	}
	
	if ((obj.aniCalcBit & 0x40) == 0) {
		anchor_x = obj.anchor_x;
		anchor_y = obj.anchor_y;
	}else {
		anchor_x = getValue_KeyValueAttr(obj, key, 11);	
		anchor_y = getValue_KeyValueAttr(obj, key, 12);
	}
	
	if ((obj.aniCalcBit & 0x20) == 0) {
		if (top_pixop_kind == 0) {
			staticPixelOp.kind = obj.pixelop_kind;
			staticPixelOp.value = obj.pixelop_value;
		} else {
			staticPixelOp.kind = top_pixop_kind;
			staticPixelOp.value = top_pixop_value;
		}	
		staticPixelOp.color = obj.pixelop_color;
	} else {
		if (top_pixop_kind == 0) {
			staticPixelOp.kind  = getValue_KeyValueAttr(obj, key, 8);
			staticPixelOp.value = getValue_KeyValueAttr(obj, key, 9);	
		} else {
			staticPixelOp.kind = top_pixop_kind;
			staticPixelOp.value = top_pixop_value;
		}
		staticPixelOp.color = getValue_KeyValueAttr(obj, key, 10);	
	}
	
		// Kind 28 is a plain rectangle with no shear or perspective, kind 29 adds them, and any
		// other kind falls back to a filled rectangle with every extra at zero.
		if (obj.obj_kind == 28) {
			AniKeyObj_Rect rect = (AniKeyObj_Rect) obj;
			res_kind = rect.res_kind;
			thisDepth = (int) rect.depth;
			corner_width = (int) rect.cornerRound;
		
			if ((obj.aniCalcBit & 0x1000) != 0)
				thisDepth = getValue_KeyValueAttr(obj, key, 25);
			
			if ((obj.aniCalcBit & 0x2000) != 0)
				corner_width = getValue_KeyValueAttr(obj, key, 26);
			
			shear_x 	  = 0;
			shear_y 	  = 0;
			perspect_h   = 0;
			perspect_v   = 0;
		} else if (obj.obj_kind == 29) {
			AniKeyObj_Rect_Ex rectEx = (AniKeyObj_Rect_Ex) obj;
			res_kind = rectEx.res_kind;
			thisDepth = (int) rectEx.depth;
			corner_width = (int) rectEx.cornerRound;
			shear_x 	  = (int) rectEx.shear_x;
			shear_y 	  = (int) rectEx.shear_y;
			perspect_h   = (int) rectEx.perspect_h;
			perspect_v   = (int) rectEx.perspect_v;

			if ((obj.aniCalcBit & 0x1000) != 0)
				thisDepth = getValue_KeyValueAttr(obj, key, 25);
			
			if ((obj.aniCalcBit & 0x2000) != 0)
				corner_width = getValue_KeyValueAttr(obj, key, 26);
			
			if ((obj.aniCalcBit & 0x100) != 0) {
				shear_x = getValue_KeyValueAttr(obj, key, 13);
				shear_y = getValue_KeyValueAttr(obj, key, 14);
			}	
		
			if ((obj.aniCalcBit & 0x200) != 0) {
				perspect_h = getValue_KeyValueAttr(obj, key, 15);
				perspect_v = getValue_KeyValueAttr(obj, key, 16);	
			}
		} else {
			res_kind = 0;
			thisDepth = 0;
			corner_width = 0;
			shear_x 	  = 0;
			shear_y 	  = 0;
			perspect_h   = 0;
			perspect_v   = 0;
		}

	// kinds that use a second pixel op (outline or gradient end)
	if (res_kind == 2 || (res_kind >= 5 && res_kind <= 7))
	{
		if (top_pixop_kind == 0) {
			staticPixelOp_2.kind =  	getValue_KeyValueAttr(obj, key, 27);
			staticPixelOp_2.value =	 	getValue_KeyValueAttr(obj, key, 28);
		} else {
			staticPixelOp_2.kind = top_pixop_kind;
			staticPixelOp_2.value = top_pixop_value;
		}
		staticPixelOp_2.color = 	getValue_KeyValueAttr(obj, key, 29);	
	} 

	if ( obj.aniLinkCount > 0 )
	if ( AniLinkApply(obj, key) == 1 )
		for (int i = 0; i < link_data_count; i++) {
			switch (link_data_attr_list[i]) {
			case 0:		// position offset: x in the low byte, y in bits 16..23
				pos_x +=     (link_data_value_list[i] 		& 0xFF); 
				pos_y += ((link_data_value_list[i] >> 16)  & 0xFF);
				break;

			case 1:		// scale percent: x in the low byte, y in bits 16..23
				parent_scale_x = parent_scale_x * (link_data_value_list[i] 			& 0xFF) / 100;            	
				parent_scale_y = parent_scale_y * ((link_data_value_list[i] >> 16 )	& 0xFF) / 100;        
				break;		
				
			case 2:
				thisRotate += link_data_value_list[i]; 
				break;		

			case 4:
				if (top_pixop_kind == 0) {  
					staticPixelOp.kind = link_data_value_list[i];
				}
				break;
			
			case 5:
				staticPixelOp.value = link_data_value_list[i];
				break;

			case 6:
				staticPixelOp.color = link_data_value_list[i];
				break;
	
			case 9:
				flip = FlipToFlipChange(flip, link_data_value_list[i]);
				break;

			case 10:
				parent_z += link_data_value_list[i];
				break;

			case 21:
				thisDepth = link_data_value_list[i];
				break;

			case 22:
				corner_width = link_data_value_list[i];
				break;

			case 23:
				staticPixelOp_2.kind = link_data_value_list[i];
				break;

			case 24:
				staticPixelOp_2.value = link_data_value_list[i];
				break;

			case 25:
				staticPixelOp_2.color = link_data_value_list[i];
				break;
			}
		}

	if (pos_x != 0)
		pos_x = pos_x * parent_scale_x / 100;
	
	if (pos_y != 0)
		pos_y = pos_y * parent_scale_y / 100;
	
	if (flip == 0) {
		pos_x += parent_x;
		pos_y += parent_y;
	} else {
		FlipMoveApply(parent_x, parent_y, pos_x, pos_y, flip);
		pos_x = cons.wrapInt_x;
		pos_y = cons.wrapInt_y;
	}
	
	if (Applet.curCameraView.visible > 0) {
		// Unlike the simple variant, depth here comes from key attribute 10, the same index used
		// for the pixel-op colour, plus the parent depth.
		int thisZ = getValue_KeyValueAttr(obj, key, 10) + parent_z;
		Applet.curCameraView.CameraFrustum(pos_x, pos_y, parent_scale_x, parent_scale_y, thisZ); 
		pos_x = Applet.curCameraView.last_frustum_x;
		pos_y = Applet.curCameraView.last_frustum_y;
	}

	// The same forcing for the rectangle path; staticPixelOp_2 is forced too even when res_kind
	// will not use it, since it is shared static state.
	staticPixelOp.color |= 0xffffffffff000000L;
	staticPixelOp_2.color |= 0xffffffffff000000L;
	
	// Any nonzero shear or perspective sends the rectangle through the deform path, where the
	// rotation, scale and anchor are all folded into the vertex transform.
	if ((shear_x == 0) && (shear_y == 0) && (perspect_h == 0) && (perspect_v == 0)) {
	if (thisRotate % 360 == 0) {
		int calcWidth = width * parent_scale_x / 100;
		int calcHeight = height * parent_scale_y / 100;
		
		switch (res_kind) {
		case 0:		// filled rectangle
			Graph.FillRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, staticPixelOp);
			break;
		case 1:		// rectangle outline
			Graph.DrawRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, thisDepth, staticPixelOp);     	
			break;
		case 2:		// filled rectangle with outline
			Graph.FillRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, staticPixelOp);
			// Fill first, then the outline on top with the second pixel op, so the outline is
			// never covered by the fill.
			Graph.DrawRect_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, corner_width, thisDepth, staticPixelOp_2);
			break;
		case 4:
		case 5:
			Graph.DrawEllipse_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y);    	
			break;
		case 6:
			Graph.DrawGradient_Horz_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, staticPixelOp, staticPixelOp_2);
			break;
		case 7:
			Graph.DrawGradient_Virt_Ex(pos_x, pos_y, calcWidth, calcHeight, anchor_x, anchor_y, staticPixelOp, staticPixelOp_2);
			break;
		} 
	} else {
		ClbMath.RotateVertexRect(screenVert, width, height, parent_scale_x, parent_scale_y, anchor_x, anchor_y, thisRotate);
		
		// Flip has already moved the anchor point; this flips the vertex shape around it as well.
		if ( flip != 0 )
			ClbMath.FlipVertex(screenVert, 4, flip);

		if (res_kind == 0)   
			Graph.FillRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp);      
		else if (res_kind == 1)   
			Graph.DrawRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp); 
		else if (res_kind == 2) {
			Graph.FillRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp); 
			Graph.DrawRect_Rotate_Ex(pos_x, pos_y, screenVert, staticPixelOp_2);
		}
	}} else {  
		staticDeform.init();
		staticDeform.shear_x = shear_x;
        staticDeform.shear_y = shear_y;
		staticDeform.perspect_h = perspect_h;
		staticDeform.perspect_v = perspect_v;		
		staticDeform.rotate = thisRotate;
		staticDeform.scale_x = parent_scale_x;
		staticDeform.scale_y = parent_scale_y;
		staticDeform.anchor_x = (short)anchor_x;
		staticDeform.anchor_y = (short)anchor_y;
		staticDeform.deform = 1;
		
		ClbMath.VertexDeform_Rspc(screenVec3, width, height, staticDeform);
		
		// Deformed vertices are taken through the global camera matrix before drawing; kinds other
		// than 0, 1 and 2 draw nothing on this path.
		for (int j = 0; j < 4; j++)
				ClbMath.MultVector3_Matrix44(calcVec3[j], screenVec3[j], ClbMath.gCamera.matrix.mat);
		
		if ( flip != 0 )
			ClbMath.FlipVertex_vector3(calcVec3, 4, flip);

		if (res_kind == 0)   
			Graph.FillRect_Deform_Ex (pos_x, pos_y, calcVec3, staticPixelOp);      
			else if (res_kind == 1)      
			Graph.DrawRect_Deform_Ex(pos_x, pos_y, calcVec3, staticPixelOp ); 
			else if (res_kind == 2) {
			Graph.FillRect_Deform_Ex(pos_x, pos_y, calcVec3, staticPixelOp );
			Graph.DrawRect_Deform_Ex(pos_x, pos_y, calcVec3, staticPixelOp_2 ); 
		}				
	}
	
}
}
