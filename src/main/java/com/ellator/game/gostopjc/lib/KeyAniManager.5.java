package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager {
	static byte link_data_attr_list[];
	static int link_data_value_list[];
	static int link_data_count;
	static int b;
	static int temp;
	
	static{
	   // Shared link buffers: AniLinkApply fills at most 30 attribute and value pairs. Because
	   // they are static, the calls are not reentrant.
	   link_data_attr_list = new byte[30];
	   link_data_value_list = new int[30];
	}
	/**
	 * This frees the first count entries and nulls each slot so it is not freed twice; null slots
	 * are skipped.
	 */
	public static void FreeViewResAll(myViewRes List[], int count)
	{
	    for(int i = 0; i < count; i++)
	    { 	 
	        if( List[i] !=null) 
	        {
	            cons.SAFE_DELETE_VIEWRES(List[i]);
	            List[i] = null;
	        }
	    }
	}
	
	public static void ResetTickViewResInnerAniContainer(myViewRes res_mid[], int resCount) {
		for(int i = 0; i < resCount; i++)
		    if( res_mid[i] !=null && res_mid[i].res_kind==1 )
		    	((AniContainer)res_mid[i]).tick = -1;
	}
	
	/**
	 * Only wrap kinds 0, 9, 10, 22 and 23 list parts. For any other kind the count stays 0 and the
	 * null list is never read.
	 */
	public static void ResetTickWrapInnerAniContainer(AniKeyObj_Base wrapObj, myViewRes res_mid[]) {
		AniKeyObj_Base data_list[];
		int data_count = 0;
		
		switch( wrapObj.obj_kind ) {
		case 0:
		    data_count = ((AniKeyObj_Wrap_Base)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Base)wrapObj).partList;
		    break;
		    
		case 9:
		    data_count = ((AniKeyObj_Wrap_Simp)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Simp)wrapObj).partList;
		    break;
		    
		case 10:
		    data_count = ((AniKeyObj_Wrap_Simp_Ex)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Simp_Ex)wrapObj).partList;
		    break;
		    
		case 22:
		    data_count = ((AniKeyObj_Wrap)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap)wrapObj).partList;
		    break;
		    
		case 23:
		    data_count = ((AniKeyObj_Wrap_Ex)wrapObj).partListCount;
		    data_list  = ((AniKeyObj_Wrap_Ex)wrapObj).partList;
		    break;
		    
		default:
			data_list = null;
			break;
		}	 			
		    		
		 for(int i=0; i<data_count; i++)
		 	switch(data_list[i].obj_kind) {			    	
		 	case 1:
		 	case 2:
		 	case 11:
		 	case 12:
		 	case 13:
		 	case 14:
		 	case 24:
		 	case 25:
		 	case 26:
		 	case 27:
		 		ResetTickViewResInnerAniContainer(data_list[i], res_mid);
		 		break;
		 	}	
	}
	
	/**
	 * This resets the tick of the AniContainer used by one part, so its animation restarts. The
	 * resource index comes from keyed attribute 17 at tick 0, or from img_index. It must be a
	 * valid index into res_mid.
	 */
	public static void ResetTickViewResInnerAniContainer(AniKeyObj_Base ani_obj, myViewRes res_mid[]) {
		int res_idx = 0;
	
		 switch(ani_obj.obj_kind) {
		 case 11:
		 case 12:
		 case 13:
		 case 14:
		 	res_idx =getValue_KeyValueAttr( (AniKeyObj_Simp)ani_obj, 0, 17);
		 	break;
		    
		 case 24:
		 case 25:
		 case 26:
		 case 27:
		 	res_idx = getValue_KeyValueAttr( (AniKeyObj)ani_obj, 0, 17);
		 	break;
		    		    
		 case 1:
		 	res_idx = ((AniKeyObj_ViewRes_Base)ani_obj).img_index;
		 	break;
		    
		 case 2:
		 	res_idx = ((AniKeyObj_ViewRes_Base_Clip)ani_obj).img_index;
		 	break;
		 default:
			 return;
		 }		
	    
		 // Only entries with res_kind 1 are AniContainers; other resources are left alone.
		 if( res_mid[res_idx] !=null && res_mid[res_idx].res_kind==1 )
			 ((AniContainer)res_mid[res_idx]).tick = -1;
	}
	public static void paint_StandingChara(StandingChara sC,int key_tick,int posX, int posY,
			int alpha_per,int scaleX,int scaleY,int rotate, int flip,
			int pixel_kind,int pixel_value,long pixel_color)
	{
		if(sC==null)
	    	return;
		sC.Paint_StandCharacter(key_tick, posX, posY,alpha_per,
				scaleX, scaleY, rotate, flip, pixel_kind, pixel_value, pixel_color);
	}
	/**
	 * A null pixel_op means no pixel operation; kind, value and color are all zero.
	 */
	public static int Paint_OP_Container_Ani(AniContainer ani_con, int key_tick, int posX,
			int posY, int alpha_per, int scaleX, int scaleY,
			int rotate, int flip,PixelOp pixel_op) {
		if(pixel_op!=null)
		return Paint_OP_Container_Ani(ani_con, key_tick, posX, posY, 
				alpha_per, scaleX, scaleY, rotate, flip, 
				pixel_op.kind, pixel_op.value,pixel_op.color);
		else
		return Paint_OP_Container_Ani(ani_con, key_tick, posX, posY, 
				alpha_per, scaleX, scaleY, rotate, flip, 
				0, 0, 0);
		}
	public static int Paint_OP_Container_Ani(AniContainer ani_con, int key_tick, int posX, int posY,
	        int alpha_per, int scaleX, int scaleY, int rotate, int flip,int pixel_kind,
	        int pixel_value,long pixel_color)
	{
	    // This sets the script system's current container before any painting, so scripts run
	    // below see this container.
	    AniKeyObj_Base ani_obj = ani_con.aniObj;
	    int wrap_idx_local = ani_con.curWrapIndex;
	    int paint_rtn          = 0;

	    ScriptInstance inst         = null;
	    ScriptInstance next_inst    = null;
	    AniList_Pos    container_dlg_pos = null;
	    Applet.script.curEditAniContainer = ani_con;
	    int pos_x = 0;
	    int pos_y = 0;
	    switch(ani_obj.obj_kind) {
	    case 19: 
	        // Before key_start nothing is drawn and 0 is returned. At or past a positive key_end,
	        // 1 is returned to mark the end. A key_end of 0 or less means no end.
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        wrap_idx_local = getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	        pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        container_dlg_pos = null;
	        break;

	    case 20: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        wrap_idx_local = getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	        pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        inst       = ((AniKeyObj_Container_Simp_Ex)ani_obj).scriptInst;
	        container_dlg_pos = ((AniKeyObj_Container_Simp_Ex)ani_obj).list_script;
	        break;

	    case 7: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        // For this kind, action_index adds to the container's current wrap index instead of
	        // replacing it.
	        wrap_idx_local += ((AniKeyObj_Container_Base)ani_obj).action_index;
	        pos_x = ani_obj.pos_x;
	        pos_y = ani_obj.pos_y;
	        container_dlg_pos = null;
	        break;
	        
	    case 35: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        // Attribute 7 acts as visibility; a zero value skips drawing but still returns 0, not
	        // the end marker.
	        if( getValue_KeyValueAttr(ani_obj, key_tick, 7)==0) return paint_rtn;

	        // aniCalcBit picks per-property between the fixed field and the keyed value. 0x80
	        // selects the action index, 1 the position, 4 the scale, 2 the rotation, and 0x20 the
	        // pixel op.
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&0x80)==0 )
	        {
	            wrap_idx_local  = ((AniKeyObj_Container)ani_obj).action_index;
	        }
	        else
	        {
	            wrap_idx_local = getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&1)==0 )
	        {
	            pos_x = ani_obj.pos_x;
	            pos_y = ani_obj.pos_y;
	        }
	        else
	        {
	            pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	            pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&4)==0 )
	        {
	            // Scales are percentages that multiply down the tree; integer division truncates.
	            // Example: 150*33/100 = 49.
	            scaleX  = scaleX * ((AniKeyObj_Container)ani_obj).scale_x / 100;
	            scaleY  = scaleY * ((AniKeyObj_Container)ani_obj).scale_y / 100;
	        }
	        else
	        {
	            scaleX  = scaleX * getValue_KeyValueAttr(ani_obj, key_tick, 3) / 100;
	            scaleY  = scaleY * getValue_KeyValueAttr(ani_obj, key_tick, 4) / 100;
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&2)==0 )
	        {
	            rotate += ((AniKeyObj_Container)ani_obj).rotate;
	        }
	        else
	        {
	            rotate += getValue_KeyValueAttr(ani_obj, key_tick, 6);
	        }
	        if( (((AniKeyObj_Container)ani_obj).aniCalcBit&0x20)==0 )
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = ((AniKeyObj_Container)ani_obj).pixelop_kind;
	            	pixel_value = ((AniKeyObj_Container)ani_obj).pixelop_value;
	            }
	            	pixel_color = ((AniKeyObj_Container)ani_obj).pixelop_color;
	        }
	        else
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = getValue_KeyValueAttr(ani_obj, key_tick, 8);
	            	pixel_value = getValue_KeyValueAttr(ani_obj, key_tick, 9);
	            }
	            	pixel_color = getValue_KeyValueAttr(ani_obj, key_tick, 10);
	        }
	        container_dlg_pos = null;
	        break;

	    case 36: 
	        if( key_tick < ani_obj.key_start ) return paint_rtn;
	        if( key_tick >= ani_obj.key_end && ani_obj.key_end > 0 ) return 1;
	        if( getValue_KeyValueAttr(ani_obj, key_tick, 7)==0) return paint_rtn;

	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&0x80)==0 )
	        {
	            wrap_idx_local  = ((AniKeyObj_Container_Ex)ani_obj).action_index;
	        }
	        else
	        {
	            // Here the keyed action index is narrowed to a byte, so values above 127 wrap
	            // negative.
	            wrap_idx_local = (byte)getValue_KeyValueAttr(ani_obj, key_tick, 42);
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&1)==0 )
	        {
	            pos_x = ani_obj.pos_x;
	            pos_y = ani_obj.pos_y;
	        }
	        else
	        {
	            pos_x = getValue_KeyValueAttr(ani_obj, key_tick, 0);
	            pos_y = getValue_KeyValueAttr(ani_obj, key_tick, 1);
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&4)==0 )
	        {
	            scaleX  = scaleX * ((AniKeyObj_Container_Ex)ani_obj).scale_x / 100;
	            scaleY  = scaleY * ((AniKeyObj_Container_Ex)ani_obj).scale_y / 100;
	        }
	        else
	        {
	            scaleX  = scaleX * getValue_KeyValueAttr(ani_obj, key_tick, 3) / 100;
	            scaleY  = scaleY * getValue_KeyValueAttr(ani_obj, key_tick, 4) / 100;
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&2)==0 )
	        {
	            rotate += ((AniKeyObj_Container_Ex)ani_obj).rotate;
	        }
	        else
	        {
	            rotate += getValue_KeyValueAttr(ani_obj, key_tick, 6);
	        }
	        if( (((AniKeyObj_Container_Ex)ani_obj).aniCalcBit&0x20)==0 )
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = ((AniKeyObj_Container_Ex)ani_obj).pixelop_kind;
	            	pixel_value = ((AniKeyObj_Container_Ex)ani_obj).pixelop_value;
	            }
	            	pixel_color = ((AniKeyObj_Container_Ex)ani_obj).pixelop_color;
	        }
	        else
	        {
	            if( pixel_kind ==0 ) {
	            	pixel_kind = getValue_KeyValueAttr(ani_obj, key_tick, 8);
	            	pixel_value = getValue_KeyValueAttr(ani_obj, key_tick, 9);
	            }
	            	pixel_color = getValue_KeyValueAttr(ani_obj, key_tick, 10);
	        }
	        container_dlg_pos = ((AniKeyObj_Container_Ex)ani_obj).list_script;
	        inst       = ((AniKeyObj_Container_Ex)ani_obj).scriptInst;
	        break;
	    default:
	        pos_x = 0;
	        pos_y = 0;
	        container_dlg_pos = null;
	        break;
	    }

	    // This is set before the link pass so that link attribute 22 can override the keyed camera
	    // index.
	    if( ani_con.cameraList !=null )
	        ani_con.curCameraIndex = (byte)getValue_KeyValueAttr(ani_obj, key_tick, 26);

	    // Packed link values keep x (or scale x) in the low byte and y (or scale y) in bits 16-23.
	    if( ani_obj.aniLinkCount > 0 && AniLinkApply(ani_obj, key_tick) == 1 )
	        for(int i=0; i<link_data_count; i++)
	            switch( link_data_attr_list[i] )
	            {
	            case 0:
	                pos_x += (link_data_value_list[i] & 0xff);
	                pos_y += ((link_data_value_list[i] >> 16)&0xff);
	                break;
	            case 2:
	                rotate += link_data_value_list[i];
	                break;
	            case 1:    
	                // Only the low byte counts as a percentage, so a link scale is capped at 255
	                // percent, and 0 collapses the axis to zero.
	                scaleX = scaleX * ( link_data_value_list[i] & 0xff ) / 100;
	                scaleY = scaleY * ( (link_data_value_list[i] >> 16)& 0xff ) / 100;
	                break;
	            case 4:  
	            	// An incoming pixel kind wins; a link only sets the kind when none is set yet.
	            	// Value and color are always overwritten.
	            	if( pixel_kind==0 ) pixel_kind = link_data_value_list[i];
	                break;
	            case 5:
	            	pixel_value = link_data_value_list[i];
	                break;
	            case 6:
	            	pixel_color = link_data_value_list[i];
	                break;
	            case 9:
	            	flip = FlipToFlipChange(flip, link_data_value_list[i]);
	                break;
	            case 32:
	                // The link value is cast to byte, so 0xFF steps the wrap index back by one
	                // rather than forward by 255.
	                wrap_idx_local += (byte)link_data_value_list[i];
	                break;
	            case 22:
	                if( ani_con.cameraList !=null )
	                    ani_con.curCameraIndex = (byte)link_data_value_list[i];
	                break;
	            }

	    // The object's offset is scaled by the combined scale, so child offsets shrink or grow
	    // with the container. Example: offset 40 at scale 50 gives 20. A zero offset skips the
	    // multiply.
	    if( pos_x != 0 )
	        pos_x = pos_x * scaleX / 100;
	    if( pos_y != 0 )
	        pos_y = pos_y * scaleY / 100;

	    if( flip==0 )
	    {
	        pos_x = posX + pos_x;
	        pos_y = posY + pos_y;
	    }
	    else
	    {
	        // With a flip the offset is mirrored around the parent origin. FlipMoveApply returns
	        // its result through cons.wrapInt_x and cons.wrapInt_y, so those are read at once.
	        FlipMoveApply(posX, posY, pos_x, pos_y, flip);
	        pos_x = cons.wrapInt_x;
	        pos_y = cons.wrapInt_y;
	    }

	    // A negative camera index means no camera. Otherwise cameraList is indexed directly, so it
	    // must be non-null with the index in range.
	    if( ani_con.curCameraIndex >= 0 )
	        Update_OP_Camera_Ani(Applet.curCameraView, ani_con.cameraList[ani_con.curCameraIndex], key_tick);
	    
	    // The wrap index must land inside wrapList_mid2; link attribute 32 can push it out of
	    // range. Example: action_index 2 plus a link byte of 0xFF (-1) gives 1.
	    paint_rtn = Paint_OP_Wrap_Ani(ani_con.wrapList_mid2[wrap_idx_local], ani_con.resList_mid, ani_con.res_id_List, ani_con.res_use_idx, key_tick,
	                                     pos_x, pos_y, alpha_per, scaleX, scaleY, rotate, flip,
	                                     pixel_kind,pixel_value,pixel_color | 0xff000000);

	    if( container_dlg_pos !=null )
	    {
	        int key_idx = int_script_tick((AniBase_Pos[])container_dlg_pos.list,
	                                 container_dlg_pos.listCount, key_tick);
	        if( key_idx >= 0 )
	        {
	            // A changed script gets a new instance on the object; it runs from the next call on.
	            if( inst == null || inst.scriptCode.id !=key_idx ) {
	            	if( inst == null )
	            		next_inst = inst;
	                ScriptCode_Base script = ScriptObjListManage.getScriptCodeById( key_idx );
	                if( ani_obj.obj_kind == 20 )
	                    ((AniKeyObj_Container_Simp_Ex)ani_obj).scriptInst = new ScriptInstance( script );
	                else if( ani_obj.obj_kind == 36 )
	                	((AniKeyObj_Container_Ex)ani_obj).scriptInst = new ScriptInstance( script );
	                inst = next_inst;
	            }
	            if( inst !=null )
	            {
	            	Applet.script.ScriptObjectProc( inst );
	            	Applet.script.ScriptObjectPaint( inst );
	            }
	        }
	    }

	    return paint_rtn;
	}
	
	public static void Update_OP_Camera_Ani(CameraView cameraInfo, AniKeyObj_Base aniKeyObj, int key_tick) {
		// A null camera object hides the camera. cameraInfo itself must be non-null, because it is
		// written even on this path.
		if( aniKeyObj ==null || cameraInfo ==null )
		    { cameraInfo.visible = 0; return; }

		    int key_idx = key_tick;
		    if( key_idx < aniKeyObj.key_start ) return;
		    if( key_idx >= aniKeyObj.key_end && aniKeyObj.key_end > 0 ) return;

		    cameraInfo.visible = (byte)getValue_KeyValueAttr(aniKeyObj, key_idx, 7);
		    if( cameraInfo.visible==0 ) return;

		    if( aniKeyObj.obj_kind == 8 )
		    {
		        cameraInfo.x     = aniKeyObj.pos_x;
		        cameraInfo.y     = aniKeyObj.pos_y;
		        cameraInfo.z     = ((AniKeyObj_Camera_Base)aniKeyObj).pos_z;
		        cameraInfo.screen_width   = Graph.lcd_w;
		        cameraInfo.screen_height  = Graph.lcd_h;
		    }
		    else if( aniKeyObj.obj_kind == 21 )
		    {
		        cameraInfo.x     = getValue_KeyValueAttr(aniKeyObj, key_idx, 0);
		        cameraInfo.y     = getValue_KeyValueAttr(aniKeyObj, key_idx, 1);
		        cameraInfo.z     = getValue_KeyValueAttr(aniKeyObj, key_idx, 2);
		        cameraInfo.screen_width   = ((AniKeyObj_Camera_Simp)aniKeyObj).clip_width;
		        cameraInfo.screen_height  = ((AniKeyObj_Camera_Simp)aniKeyObj).clip_height;
		    }
		    else
		    {
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&1)==0 )
		        {
		            cameraInfo.x    = aniKeyObj.pos_x;
		            cameraInfo.y    = aniKeyObj.pos_y;
		        }
		        else
		        {
		            cameraInfo.x     = getValue_KeyValueAttr(aniKeyObj, key_idx, 0);
		            cameraInfo.y     = getValue_KeyValueAttr(aniKeyObj, key_idx, 1);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&4)==0 )
		        {
		            cameraInfo.scale_x = ((AniKeyObj_Camera)aniKeyObj).scale_x;
		            cameraInfo.scale_y = ((AniKeyObj_Camera)aniKeyObj).scale_y;
		        }
		        else
		        {
		            cameraInfo.scale_x = getValue_KeyValueAttr(aniKeyObj, key_idx, 3);
		            cameraInfo.scale_y = getValue_KeyValueAttr(aniKeyObj, key_idx, 4);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&2)==0 )
		        {
		            // Rotation accumulates across calls instead of being reset, so the caller must
		            // clear it each frame.
		            cameraInfo.rotate += ((AniKeyObj_Camera)aniKeyObj).rotate;
		        }
		        else
		        {
		            cameraInfo.rotate += getValue_KeyValueAttr(aniKeyObj, key_idx, 6);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&0x20)==0 )
		        {
		            cameraInfo.pixel_kind = ((AniKeyObj_Camera)aniKeyObj).pixelop_kind;
		            cameraInfo.pixel_value = ((AniKeyObj_Camera)aniKeyObj).pixelop_value;
		            cameraInfo.pixel_color = ((AniKeyObj_Camera)aniKeyObj).pixelop_color;
		        }
		        else
		        {
		            cameraInfo.pixel_kind  = (byte)getValue_KeyValueAttr(aniKeyObj, key_idx, 8);
		            cameraInfo.pixel_value = getValue_KeyValueAttr(aniKeyObj, key_idx, 9);
		            	 cameraInfo.pixel_color = getValue_KeyValueAttr(aniKeyObj, key_idx, 10);
		        }
		        if( (((AniKeyObj_Camera)aniKeyObj).aniCalcBit&0x400)==0 )
		        {
		            cameraInfo.z     = ((AniKeyObj_Camera)aniKeyObj).pos_z;
		        }
		        else
		        {
		            cameraInfo.z     = getValue_KeyValueAttr(aniKeyObj, key_idx, 2);
		        }
		        // A width of 0 or less falls back to the full screen size. The height, attribute
		        // 24, is only read when a width is given.
		        if( (temp=getValue_KeyValueAttr(aniKeyObj, key_idx, 23)) <=0 )
		        {
		            cameraInfo.screen_width   = Graph.lcd_w;
		            cameraInfo.screen_height  = Graph.lcd_h;
		        }
		        else
		        {
		            cameraInfo.screen_width   = temp;
		            cameraInfo.screen_height  = getValue_KeyValueAttr(aniKeyObj, key_idx, 24);
		        }
		    }

		    if( aniKeyObj.aniLinkCount > 0 && AniLinkApply(aniKeyObj, key_tick) == 1 )

		        for(int i=0; i<link_data_count; i++)
		            switch( link_data_attr_list[i] )
		            {
		            case 0:
		                cameraInfo.x += (link_data_value_list[i] & 0xff);
		                cameraInfo.y += ((link_data_value_list[i] >> 16)&0xff);
		                break;
		            case 2:
		                cameraInfo.rotate += link_data_value_list[i];
		                break;
		            case 1:
		                cameraInfo.scale_x = cameraInfo.scale_x*(link_data_value_list[i] & 0xff) / 100;
		                cameraInfo.scale_y = cameraInfo.scale_y*((link_data_value_list[i] >> 16)& 0xff) / 100;
		                break;
		            case 4:  
		            {
		                if( cameraInfo.pixel_kind ==0 )
		                    cameraInfo.pixel_kind = (byte)link_data_value_list[i];
		            }
		            break;
		            case 5:
		                cameraInfo.pixel_value = link_data_value_list[i];
		                break;
		            case 6:
		            	cameraInfo.pixel_color = link_data_value_list[i];
		                break;
		            case 20:
		                // The clip size from a link uses single bytes, so each side is limited to
		                // 0 to 255.
		                cameraInfo.screen_width = link_data_value_list[i] & 0xff;
		                cameraInfo.screen_height = (link_data_value_list[i] >> 16)& 0xff;
		                break;
		            case 10:    
		                cameraInfo.z += link_data_value_list[i];
		                break;
		            }

	}

}
