package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager {

/**
 *
 * LIST OF STATIC VARIABLES
 */

    static int b;
    
    static int link_data_count;
    static byte link_data_attr_list[] = new byte[30];
    static int link_data_value_list[] = new int[30];


    /**
     * Draws one text string from strList, chosen by a link-supplied index, at the object's fixed
     * pos_x/pos_y plus any linked offset. Nothing is drawn outside [key_start, key_end); a key_end
     * of 0 or less means the object never ends.
     */
    public static void Paint_OP_Text_Base(AniKeyObj_Text_Base obj, int cur_frame, int draw_x, int draw_y, int base_z, int size_x, int size_y, int align_flag, int flip, int rotate, int opacity, long pixelop_color)
    {
    	int i;

    	if(cur_frame < obj.key_start)			return;
    	if(cur_frame >= obj.key_end && obj.key_end > 0)	return;

    	int offset_x = obj.pos_x;
    	int offset_y = obj.pos_y;
    	int temp0,temp1,temp2=base_z;
    	long roll_value = obj.pixelop_color;

    	int fontIndex = 0;

    	int cur_frame_idx = cur_frame;
		

    	if( obj.aniLinkCount > 0 )
    	{
    		// true : 이 레이어 연결되어 있다.
    		if ( AniLinkApply(obj, cur_frame_idx) == 1 )
    		{
    			// 이 츨력물이 가질수 있는 모든 속성 카피해서 입힘
    			for(i=0 ; i< link_data_count ; i++)
    			{
    				switch(link_data_attr_list[i])
    				{
    				case 0:
    					// position move: x in the low byte, y in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					offset_x += temp1;
    					temp1 = temp0 >> 16 & 0xff;
    					offset_y += temp1;
    					break;

    				case 1:
    					// scale in percent: width in the low byte, height in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					size_x = size_x * temp1 / 100;
    					temp1 = temp0 >> 16 & 0xff;
    					size_y = size_y * temp1 / 100;
    					break;

    				case 10:
    					// Attribute 10 adds the object's own pos_z rather than the linked value,
    					// and the camera call below adds pos_z again.
    					temp2 += obj.pos_z;
    					break;

    				case 6:
    					roll_value = link_data_value_list[i];
    					break;

    				case 32:
    					fontIndex = link_data_value_list[i];
    					break;

    				default:
    					// default 처리할 필요 업다.
    					break;
    				}
    			}
    		}
    	}

    	int eff_x, eff_y;

    	// Offsets are percentages of the size after scaling. For example, offset 50 with size 200
    	// moves the text 100 px. Zero is passed through unchanged.
    	if (offset_x!=0)  eff_x = offset_x * size_x / 100; else eff_x = offset_x;
    	if (offset_y!=0)  eff_y = offset_y * size_y / 100; else eff_y = offset_y;

    	if (flip==0)
    	{
    		draw_x += eff_x;
    		draw_y += eff_y;	
    	}
    	else
    	{
    		// FlipMoveApply returns its result through cons.wrapInt_x/wrapInt_y, so those two must
    		// be read immediately after the call.
    		FlipMoveApply(draw_x, draw_y, eff_x, eff_y, flip);
    		draw_x = cons.wrapInt_x;
    		draw_y = cons.wrapInt_y;
    	}

    	// 캠에 의존한 수식 적용
    	if(Applet.curCameraView.visible > 0)
    	{
    		// Only with a visible camera does CameraFrustum project the point using depth temp2 +
    		// pos_z, and the result replaces draw_x/draw_y.
    		Applet.curCameraView.CameraFrustum(draw_x, draw_y, size_x, size_y, temp2 + obj.pos_z);
    		draw_x = Applet.curCameraView.last_frustum_x;
    		draw_y = Applet.curCameraView.last_frustum_y;
    	}

    	
    	
    	if(obj.strList == null)			return;
    	// Index 32 from a link may point outside strList, so it is range-checked before the
    	// lookup.
    	if(fontIndex < 0 || fontIndex >= obj.strList.length)	return;

    	// Alpha is forced fully opaque, so only the low 24 bits of roll_value choose the colour.
    	Graph.SetColor(0xFF000000 | roll_value);

    	ClbTextData.DrawString(obj.strList[fontIndex], draw_x, draw_y, obj.anchor_x, obj.anchor_y, 0, -1, -1);
    }


    /**
     * Like Paint_OP_Text_Base, but the font index and offsets come from key attributes at this
     * frame, and links may also set font size, style, alignment and line layout.
     */
    public static void Paint_OP_Text_Simple(AniKeyObj_Text_Simp obj, int cur_frame, int draw_x, int draw_y, int base_z, int size_x, int size_y, int align_flag, int flip, int rotate, int opacity, long pixelop_color)
    {
    	int i;

    	if(cur_frame < obj.key_start)			return;
    	if(cur_frame >= obj.key_end && obj.key_end > 0)	return;

    	int text_align = obj.anchor_x;
    	int text_valign = obj.anchor_y;
    	int cur_frame_idx = cur_frame;

    	int fontIndex = getValue_KeyValueAttr(obj, cur_frame_idx, 42);

    	int offset_x = getValue_KeyValueAttr(obj, cur_frame_idx, 0);
    	int offset_y = getValue_KeyValueAttr(obj, cur_frame_idx, 1);

    	int temp0,temp1,temp2=base_z;
    	long roll_value = obj.pixelop_color;

    	// line_count -1 is passed through to DrawString unless a link of attribute 26 supplies a
    	// count.
    	int line_count = -1;
    	int line_space = 0;

    	int fontSize = 0;
    	int fontStyle = 0;

    	

    	if( obj.aniLinkCount > 0 )
    	{
    		// true : 이 레이어 연결되어 있다.
    		if ( AniLinkApply(obj, cur_frame_idx) == 1 )
    		{
    			// 이 츨력물이 가질수 있는 모든 속성 카피해서 입힘
    			for(i=0 ; i< link_data_count ; i++)
    			{
    				switch(link_data_attr_list[i])
    				{
    				
    				case 0:
    					// position move: x in the low byte, y in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					offset_x += temp1;
    					temp1 = temp0 >> 16 & 0xff;
    					offset_y += temp1;
    					break;

    				case 1:
    					// scale in percent: width in the low byte, height in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					size_x = size_x * temp1 / 100;
    					temp1 = temp0 >> 16 & 0xff;
    					size_y = size_y * temp1 / 100;
    					break;

    				case 10:
    					temp2 += obj.pos_z;
    					break;

    				case 32:
    					fontIndex = link_data_value_list[i];
    					break;

    				case 17:
    					fontSize = link_data_value_list[i];
    					break;

    				case 18:
    					fontStyle = link_data_value_list[i];
    					break;

    				case 6:
    					roll_value = link_data_value_list[i];
    					break;

    				case 7:
    					text_align = link_data_value_list[i];
    					break;
    					
    				case 8:
    					text_valign = link_data_value_list[i];
    					break;
    					
    				case 26:
    					// line area: line count in bits 16..23, line space in the low byte
    					line_count = link_data_value_list[i] >> 16 & 0xff;
    					line_space = link_data_value_list[i] & 0xff;
    					break;

    				default:
    					// default 처리할 필요 업다.
    					break;
    				}
    			}
    		}
    	}

    	int eff_x, eff_y;

    	if (offset_x!=0)  eff_x = offset_x * size_x / 100; else eff_x = offset_x;
    	if (offset_y!=0)  eff_y = offset_y * size_y / 100; else eff_y = offset_y;

    	if (flip==0)
    	{
    		draw_x += eff_x;
    		draw_y += eff_y;	
    	}
    	else
    	{
    		FlipMoveApply(draw_x, draw_y, eff_x, eff_y, flip);
    		draw_x = cons.wrapInt_x;
    		draw_y = cons.wrapInt_y;
    	}

    	// 캠에 의존한 수식 적용
    	if(Applet.curCameraView.visible > 0)
    	{
    		Applet.curCameraView.CameraFrustum(draw_x, draw_y, size_x, size_y, temp2 + obj.pos_z);
    		draw_x = Applet.curCameraView.last_frustum_x;
    		draw_y = Applet.curCameraView.last_frustum_y;
    	}

    	
    	ClbTextData.SetFont(fontIndex);
    	ClbTextData.SetFontStyle(fontStyle);
    	ClbTextData.SetFontSize(fontSize);
    	Graph.SetColor(0xFF000000 | roll_value);
    	
    	// Unlike Paint_OP_Text_Base, strList and fontIndex are not checked here.
    	ClbTextData.DrawString(obj.strList[fontIndex], draw_x, draw_y, text_align, text_valign, line_space, line_count, -1);
    }


    /**
     * General text painter. Key attribute 7 hides the object when it is 0. aniCalcBit bit 0x01
     * selects animated position over pos_x/pos_y, and bit 0x40 selects animated alignment over the
     * anchors.
     */
    public static void Paint_OP_Text(AniKeyObj obj, int cur_frame, int draw_x, int draw_y, int base_z, int size_x, int size_y, int align_flag, int flip, int rotate, int opacity, long pixelop_color)
    {

    	if(cur_frame < obj.key_start)			return;
    	if(cur_frame >= obj.key_end && obj.key_end > 0)	return;


    	int offset_x;
    	int offset_y;
    	int temp0,temp1,temp2=base_z;
    	long roll_value;

    	int text_align;
    	int text_valign;
    	int line_count;
    	int line_space;
    	int fontIndex;
    	int fontSize;
    	int fontStyle;

    	String str=null;



    	// 현재 화면에 보여지는(출력되는) 애니인가?
    	if ( getValue_KeyValueAttr(obj, cur_frame, 7) == 0 )
    		return;

    	// 현재 프레임넘버로 모든 값을 셋팅한다.
    	if((obj.aniCalcBit & 0x01) == 0) 
    	{  offset_x = obj.pos_x; offset_y = obj.pos_y; }
    	else
    	{  offset_x = getValue_KeyValueAttr(obj, cur_frame, 0);
    	offset_y = getValue_KeyValueAttr(obj, cur_frame, 1);	
    	}

    	if((obj.aniCalcBit & 0x40) == 0)
    	{	text_align = obj.anchor_x; text_valign = obj.anchor_y; }
    	else
    	{  text_align = getValue_KeyValueAttr(obj, cur_frame, 11);
    	text_valign = getValue_KeyValueAttr(obj, cur_frame, 12);	
    	}

    	roll_value = getValue_KeyValueAttr(obj, cur_frame, 10);

    	int cur_frame_idx = cur_frame;


    	// Kind 33 takes size and style from the object's own fields. Kind 34 animates them along
    	// with line space and line count. Any other kind leaves str null.
    	if (obj.obj_kind == 33)
    	{	
    		AniKeyObj_Text obj_text = (AniKeyObj_Text)obj;

    		line_count = 0;
    		line_space = 0;

    		fontSize = obj_text.fontHeight;
    		fontStyle = obj_text.fontStyle;
    		fontIndex = getValue_KeyValueAttr(obj, cur_frame_idx, 42);
    		str =  obj_text.strList[fontIndex];

    	}
    	else if (obj.obj_kind == 34)
    	{
    		AniKeyObj_Text_Ex obj_text_ex = (AniKeyObj_Text_Ex)obj;

    		fontSize = getValue_KeyValueAttr(obj, cur_frame, 0x13);
    		fontStyle = getValue_KeyValueAttr(obj, cur_frame, 0x14);
    		fontIndex = getValue_KeyValueAttr(obj, cur_frame_idx, 42);
    		str = obj_text_ex.strList[fontIndex];
    		line_space = getValue_KeyValueAttr(obj, cur_frame, 0x1e);
    		line_count = getValue_KeyValueAttr(obj, cur_frame, 0x1f);
    	}
    	else
    	{
    		fontIndex = 0;
    		fontSize = 0;
    		fontStyle = 0;
    		line_count = 0;
    		line_space = 0;
    	}

    	// 현재 출력물에 연결(링크)된 애니메이션이 있으면 값을 불러와서 현재의 수치를 적용한다.
    	if( obj.aniLinkCount > 0 )
    	{
    		// true : 이 레이어에 연결되어 있다.
    		if ( AniLinkApply(obj, cur_frame_idx) == 1 )
    		{
    			// 이 츨력물이 가질수 있는 모든 속성 카피해서 입힘
    			for(int i=0 ; i< link_data_count ; i++)
    			{
    				switch(link_data_attr_list[i])
    				{
    				case 0:
    					// position move: x in the low byte, y in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					offset_x += temp1;
    					temp1 = temp0 >> 16 & 0xff;
    					offset_y += temp1;
    					break;

    				case 1:
    					// scale in percent: width in the low byte, height in bits 16..23
    					temp0 = link_data_value_list[i];
    					temp1 = temp0 & 0xff;
    					size_x = size_x * temp1 / 100;
    					temp1 = temp0 >> 16 & 0xff;
    					size_y = size_y * temp1 / 100;
    					break;

    				case 10:
    					// Unlike the two painters above, attribute 10 here adds the linked value
    					// itself to the depth.
    					temp2 += link_data_value_list[i];
    					break;

    				case 6:
    					roll_value = link_data_value_list[i];
    					break;

    				case 32:
    					fontIndex = link_data_value_list[i];
    					break;

    				case 7:
    					text_align = link_data_value_list[i];
    					break;
    					
    				case 8:
    					text_valign = link_data_value_list[i];
    					break;

    				case 17:
    					fontSize = link_data_value_list[i];
    					break;

    				case 18:
    					fontStyle = link_data_value_list[i];
    					break;

    				case 26:
    					// line area: line space in the low byte, line count in bits 16..23
    					temp0 = link_data_value_list[i];
    					line_space = temp0 & 0xff;
    					line_count = temp0 >> 16 & 0xff;
    					break;

    				default:
    					// default 처리할 필요 업다.
    					break;
    				}
    			}
    		}
    	}


    	int eff_x, eff_y;

    	if (offset_x!=0)  eff_x = offset_x * size_x / 100; else eff_x = offset_x;
    	if (offset_y!=0)  eff_y = offset_y * size_y / 100; else eff_y = offset_y;

    	if (flip==0)
    	{
    		draw_x += eff_x;
    		draw_y += eff_y;	
    	}
    	else
    	{
    		FlipMoveApply(draw_x, draw_y, eff_x, eff_y, flip);
    		draw_x = cons.wrapInt_x;
    		draw_y = cons.wrapInt_y;
    	}

    	// 캠에 의존한 수식 적용
    	if(Applet.curCameraView.visible > 0)
    	{
    		// Depth is the animated attribute 2 at this frame plus base_z and any linked depth.
    		Applet.curCameraView.CameraFrustum(draw_x, draw_y, size_x, size_y, 
    				getValue_KeyValueAttr(obj, cur_frame_idx, 2) + temp2 );
    		draw_x = Applet.curCameraView.last_frustum_x;
    		draw_y = Applet.curCameraView.last_frustum_y;
    	}


    	// 위에서 초기 셋팅한 or 애니메이션에 의해 변조된 값으로 오브젝트가 최종 출력된다.
  	
    	ClbTextData.SetFont(fontIndex);
    	ClbTextData.SetFontStyle(fontStyle);
    	ClbTextData.SetFontSize(fontSize);

    	
    	// color index
    	Graph.SetColor(0xFF000000 | roll_value);
    	
    	ClbTextData.DrawString(str, draw_x, draw_y, text_align, text_valign, line_space, line_count, -1);
    }


    /**
     * key성 애니메이션과 함께 연결되어 주어진 frame_count에 대한 연결 값을 상황에 맞게 구해서 결과를
     * link_data_attr_list, link_data_value_list에 쓴다.
     */
    public static int AniLinkApply(AniKeyObj_Base obj, int frame_count)
    {
    	AniLinkBase link_base;
    	link_data_count = 0;

    	for (int i=0 ; i<obj.aniLinkCount ; i++)
    	{
	        link_base = obj.aniLinkList[i];

	        // 만약, 현재 view프레임이 연결된 레이어의 범위에 아직 도달하지 못했으면, 무시.
	        if (link_base.time_start <= frame_count)
	        {
	        	// The end is inclusive. A link with start 10 and len 5 still applies at frame 15
	        	// and expires at 16.
	        	if(link_base.time_start + link_base.time_len < frame_count)
	        	{
	        		return 0;
	        	}
	        	else
	        	{
	        		AniListPack alp=null;

	        		// 현재 frame에 대한 값 뽑는다.
	        		int relative_frame = frame_count - link_base.time_start;

	        		switch (link_base.link_kind)
	        		{
	        		case 0:
	        			alp = ((AniPackLink)link_base).aniListPack;
	        			for (int ix=0; ix<alp.listCount; ix++)
	        			{
	        				if (AddLinkDataList(alp.aniList[ix], relative_frame, alp.aniList[ix].aniKind) == 0)
	        					return 0;
	        			}

	        			break;

	        		case 1:
	        			// link_data_value_..._list[]에 해당 애니메이션의 데이터를 넣어준다.
	        			AniLinkFreedom linkFreedom = (AniLinkFreedom)link_base;

	        			if (AddLinkDataList(linkFreedom.aniSrc, relative_frame, linkFreedom.attr) == 0)
	        				return 0;

	        			break;

	        		case 2:
	        			AniFramePack lfp = (AniFramePack)link_base;

	        			alp = lfp.listPack;

	        			for (int ix=0; ix<alp.listCount; ix++)
	        			{
	        				// The offset array is indexed by the outer link index i, not ix, so
	        				// every list in the pack shares one offset.
	        				if ( relative_frame >= lfp.list_frame_offset_arr[i])
	        				{

	        					if (AddLinkDataList(alp.aniList[ix], 
	        							relative_frame - lfp.list_frame_offset_arr[i], 
	        							alp.aniList[ix].aniKind ) == 0)
	        						return 0;
	        				}
	        			}

	        			break;

	        		default:break;
	        		}
	        	}
	        }

    	}

    	return 1;
    }

    /**
     * Encodes one track's value at relative_frame into the next slot of the shared arrays, tagged
     * with attr. Pairs are packed with the first value in the low 16 bits and the second shifted
     * into bits 16 and up. The painters read back only 8 bits of each half. Kind 3 only gates: if
     * its value is 0 it returns 0 without adding an entry. Other unknown kinds add an entry whose
     * value is left over from an earlier use of that slot.
     */
    public static int AddLinkDataList(AniList alp, int relative_frame, int attr)
    {
		switch(alp.aniKind)
		{
		    case 0:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 0) << 0 
			    | getValue_AniList(alp, relative_frame, 1) << 16;
			break;
		    case 1:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 3) << 0 
			    | getValue_AniList(alp, relative_frame, 4) << 16;
			break;
		    case 2:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 6);
			break;
		    case 3:
			if (getValue_AniList(alp, relative_frame, 7) == 0)
			    return 0;
			break;
		    case 4:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 8);
			break;
		    case 5:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 9);
			break;
		    case 6:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 10);
			break;
		    case 7:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 11);
			break;
		    case 8:
			link_data_value_list[link_data_count] = getValue_AniList(alp, relative_frame, 12);
			break;
		    default:
			break;
		}

		link_data_attr_list[link_data_count++] = (byte)attr;
	
		return 1;
    }


    /**
     * Combines an existing flip code with a further flip. A zero on either side yields the other
     * code. Any pair not listed yields 0.
     */
    public static int FlipToFlipChange(int off, int to)
    {
		if (to == 0)
		    return off;
	
		if (off == 0)
		    return to;
	
		switch(off)
		{
		    case 1:
			if (to == 2)
			    return 6;
			else if (to == 4)
			    return 2;
			break;
		    case 2:
			if (to == 1)
			    return 6;
			else if (to == 4)
			    return 1;
			break;
		    case 3:
			if (to == 3)
			    return 4;
			else if (to == 4)
			    return 5;
			break;
		    case 4:
			if (to == 1)
			    return 2;
			else if (to == 2)
			    return 1;
			else if (to == 3)
			    return 5;
			else if (to == 5)
			    return 3;
			break;
		    case 5:
			if (to == 4)
			    return 3;
			else if (to == 5)
			    return 4;
			break;
		}
	
		return 0;
    }

    /**
     * Returns 1 for the listed kind codes and 0 for all others.
     */
    public static int getAniListKind(int kind)
    {
		switch(kind)
		{
		    case 0:
		    case 1:
		    case 19:
		    case 20:
		    case 26:
		    case 27:
		    case 28:
		    case 29:
		    case 30:
		    case 31:
		    case 34:
		    case 35:
			return 1;
		}
		return 0;
    }



}
