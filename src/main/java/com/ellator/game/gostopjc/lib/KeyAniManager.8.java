package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager {
    /**
     * Shared scratch buffer reused by every Paint_OP_Poly* call; the drawing methods are not
     * reentrant and the contents are only valid until the next call.
     */
    static stScreenVertex[] screenVert = new stScreenVertex[4];

    /**
     * Filled by AniLinkApply; only the first link_data_count entries of both lists are meaningful,
     * and attr and value at the same index belong together.
     */
    static byte[] link_data_attr_list = new byte[30];//링크 속성 목록 (총30개)
    static int[] link_data_value_list = new int[30];
    static int link_data_count;

    /**
     * Reused for every draw instead of allocating per call; the second one holds the outline
     * settings used when res_kind is 2.
     */
    static PixelOp staticPixelOp = new PixelOp();
    static PixelOp staticPixelOp_2 = new PixelOp();

    /**
     * Draws one polygon key object for frame chunk_num. Each aniCalcBit flag picks whether
     * position (1), rotation (2), scale (4) or pixel op (0x20) comes from the fixed object fields
     * or from the per-frame key value. Link data is then layered on, followed by flip, camera
     * projection, scale/rotate and offset, in that order. Nothing is drawn outside
     * key_start..key_end, where key_end 0 means no end.
     */
    public static void Paint_OP_Poly(AniKeyObj od,int chunk_num,int move_x,int move_y,int move_z,int move_scale_x,int move_scale_y,int move_rotate,int flip,int change_poly_pixelop_kind,int change_poly_pixelop_value,long change_poly_pixelop_color)
    {
        int finish_x, finish_y, finish_rotate, finish_vertex_num;
        int scale_x, scale_y;

        AniKeyObj_Poly_Ex od_poly_ex;
        AniKeyObj_Poly od_poly;

        byte res_kind   =0;
        int vertex_x;

        if(chunk_num<od.key_start)
            return;
        // key_end of 0 or less is treated as open ended, so only the start bound applies.
        if(chunk_num >= od.key_end && od.key_end > 0)
            return;



        // Attribute 7 acts as a per-frame visibility switch; a value of 0 skips drawing entirely.
        if (getValue_KeyValueAttr(od, chunk_num, 7) == 0)
        return;

        int td_num = chunk_num;


        if ((od.aniCalcBit & 1) == 0) {
            finish_x = od.pos_x;
            finish_y = od.pos_y;
        } else {
            finish_x = getValue_KeyValueAttr(od, td_num, 0);
            finish_y = getValue_KeyValueAttr(od, td_num, 1);
        }

        if ((od.aniCalcBit & 2) == 0) {
            finish_rotate = (int) od.rotate;
        } else {
            finish_rotate = getValue_KeyValueAttr(od, td_num, 6);
        }
        finish_rotate = move_rotate + finish_rotate;


        if ((od.aniCalcBit & 4) == 0) {
            // Scales are percentages, so 100 keeps size; e.g. object scale 200 with move scale 50
            // gives 100.
            scale_x = od.scale_x * move_scale_x / 100;
            scale_y = od.scale_y * move_scale_y / 100;
        } else {
            scale_x = getValue_KeyValueAttr(od, td_num, 3)
                    * move_scale_x / 100;
            scale_y = getValue_KeyValueAttr(od, td_num, 4)
                    * move_scale_y / 100;
        }

        if ((od.aniCalcBit & 0x20) == 0) {
            // A nonzero change_poly_pixelop_kind from the caller overrides both kind and value,
            // but the color still comes from the object or key.
            if (change_poly_pixelop_kind == 0) {
                staticPixelOp.kind = od.pixelop_kind;
                staticPixelOp.value = od.pixelop_value;
            } else {
                staticPixelOp.kind = change_poly_pixelop_kind;
                staticPixelOp.value = change_poly_pixelop_value;
            }
            staticPixelOp.color = od.pixelop_color;
        } else {
            if (change_poly_pixelop_kind == 0) {
                staticPixelOp.kind = getValue_KeyValueAttr(od, td_num, 8);
                staticPixelOp.value = getValue_KeyValueAttr(od, td_num, 9);
            } else {
                staticPixelOp.kind = change_poly_pixelop_kind;
                staticPixelOp.value = change_poly_pixelop_value;
            }

            staticPixelOp.color = getValue_KeyValueAttr(od, td_num, 10);
        }


        // 외곽선 픽셀옵 설정
        if (od.res_kind == 2) {

            if (change_poly_pixelop_kind == 0) {
                staticPixelOp_2.kind = getValue_KeyValueAttr(od, td_num, 27);
                staticPixelOp_2.value = getValue_KeyValueAttr(od, td_num, 28);

            } else {

                staticPixelOp_2.kind = change_poly_pixelop_kind;
                staticPixelOp_2.value = change_poly_pixelop_value;

            }
            staticPixelOp_2.color = getValue_KeyValueAttr(od, td_num, 29);
        }


        if (od.obj_kind == 30) {
            od_poly = (AniKeyObj_Poly) od;

            finish_vertex_num = od_poly.vertex_num;
            res_kind = od_poly.res_kind;

        } else if (od.obj_kind == 31) {
            od_poly_ex = (AniKeyObj_Poly_Ex) od;

            finish_vertex_num = od_poly_ex.vertex_num;
            res_kind = od_poly_ex.res_kind;
            // Only the extended polygon type combines a per-frame flip from attribute 5 with the
            // caller's flip.
            flip = FlipToFlipChange(flip, getValue_KeyValueAttr(od, td_num, 5));


        } else {
            //폴리곤 오브젝트가 아니면 버텍스 없이 진행;
            finish_vertex_num = 0;
        }


        //폴리곤 버텍스 좌표를 받아온다;

        for (int vt_j = 0; vt_j < finish_vertex_num; vt_j++) {
            // Vertex coordinates sit in attributes from 34 on as x,y pairs: vertex n uses 34+2n
            // for x and 35+2n for y, so vertex 2 reads 38 and 39. screenVert holds only four
            // slots, so vertex_num must not exceed 4.
            vertex_x = getValue_KeyValueAttr(od, chunk_num, (vt_j << 1) + 34);

            screenVert[vt_j].x = vertex_x;
            screenVert[vt_j].y = getValue_KeyValueAttr(od, chunk_num, ((vt_j << 1) + 1) + 34);
        }
        if (od.aniLinkCount > 0) {

            if (AniLinkApply(od, chunk_num) == 1) {
                for (int tidx_3333 = 0; tidx_3333 < link_data_count; tidx_3333++) {
                    switch (link_data_attr_list[tidx_3333]) {
                        case 0: // 위치
                            // The link value packs two offsets: the low byte is x and bits 16 to
                            // 23 are y, each read as 0 to 255, so a link can only push the
                            // position right and down; e.g. 0x00050003 adds 3 to x and 5 y.
                            finish_x += link_data_value_list[tidx_3333] & 0xff;
                            finish_y += (link_data_value_list[tidx_3333] >> 16) & 0xff;
                            break;
                        case 2: // 각도
                            finish_rotate += link_data_value_list[tidx_3333];
                            break;
                        case 10: // Z
                            move_z += link_data_value_list[tidx_3333];
                            break;
                        case 1: // 스케일
                            // Same packing as position: low byte is the x percentage and bits 16
                            // to 23 the y percentage, applied on top of the current scale; e.g.
                            // scale 100 with 0x00320064 gives x 100 and y 50.
                            scale_x = scale_x * (link_data_value_list[tidx_3333] & 0xff) / 100;
                            scale_y = scale_y * ((link_data_value_list[tidx_3333] >> 16) & 0xff) / 100;
                            break;
                        case 9: // 플립
                            flip = FlipToFlipChange(flip, link_data_value_list[tidx_3333]);
                            break;
                        case 4: // 픽셀옵
                            // An explicit caller override of the pixel op kind wins over linked
                            // kind, but linked value and color still replace the current ones.
                            if (change_poly_pixelop_kind == 0) {
                                staticPixelOp.kind = link_data_value_list[tidx_3333];
                            }
                            break;
                        case 5: // 픽셀옵값
                            staticPixelOp.value = link_data_value_list[tidx_3333];
                            break;
                        case 6: // 색상
                            staticPixelOp.color = link_data_value_list[tidx_3333];
                            break;
                        case 23: // 외곽선 픽셀옵
                            staticPixelOp_2.kind = link_data_value_list[tidx_3333];
                            break;
                        case 24: // 외곽선 픽셀옵값
                            staticPixelOp_2.value = link_data_value_list[tidx_3333];
                            break;
                        case 25: // 외곽선 색상
                            staticPixelOp_2.color = link_data_value_list[tidx_3333];
                            break;
                        case 28: // 버텍스 1~4
                        case 29:
                        case 30:
                        case 31:
                            // Attributes 28 to 31 map to vertex slots 0 to 3, the whole size of
                            // screenVert; the packed offsets are added to the raw vertex before
                            // flip, scale and rotation.
                            screenVert[link_data_attr_list[tidx_3333] - 28].x += link_data_value_list[tidx_3333] & 0xff;
                            screenVert[link_data_attr_list[tidx_3333] - 28].y += (link_data_value_list[tidx_3333] >> 16) & 0xff;
                            break;
                    }

                }

            }
        }


        // The offset is scaled after link changes so linked position moves scale with the object;
        // e.g. x 40 at scale 50 becomes 20.
        if (finish_x != 0)
            finish_x = finish_x * scale_x / 100;

        if (finish_y != 0)
            finish_y = finish_y * scale_y / 100;

        int mx, my;
        if (flip == 0) {
            mx = move_x + finish_x;
            my = move_y + finish_y;
        } else {
            // FlipMoveApply returns its result through cons.wrapInt_x and wrapInt_y, so those must
            // be read right after the call.
            FlipMoveApply(move_x, move_y, finish_x, finish_y, flip);

            mx = cons.wrapInt_x;
            my = cons.wrapInt_y;

            // Vertices are flipped before scaling and rotation so the mirror happens around the
            // object's own origin.
            ClbMath.FlipVertex(screenVert, finish_vertex_num, flip);
        }

        if(Applet.curCameraView.visible>0) {
            // The per-frame depth from attribute 2 is added only when the camera is active, since
            // z is used just for the frustum projection.
            move_z= move_z+getValue_KeyValueAttr(od, chunk_num, 2);
            Applet.curCameraView.CameraFrustum(mx, my, scale_x, scale_y,move_z);
            mx= Applet.curCameraView.last_frustum_x;
            my=Applet.curCameraView.last_frustum_y;

        }


        // Forces the top byte of the low 32 bits and every higher bit to one, so the color is
        // drawn fully opaque whatever alpha the key, link or object supplied; e.g. 0x00336699
        // becomes 0xffffffffff336699.
        staticPixelOp.color=staticPixelOp.color|0xffffffffff000000L;
        staticPixelOp_2.color=staticPixelOp_2.color|0xffffffffff000000L;


        // Whole turns skip the rotation math and scale directly; e.g. 360 or 0 take this path. The
        // rotating path scales inside RotateVertex instead.
        if (finish_rotate % 360 == 0) {

            for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
                screenVert[i_vert].x = screenVert[i_vert].x * scale_x / 100;
                screenVert[i_vert].y = screenVert[i_vert].y * scale_y / 100;
                screenVert[i_vert].x += mx;
                screenVert[i_vert].y += my;
            }
        } else {
            ClbMath.RotateVertex(screenVert, finish_vertex_num, scale_x, scale_y, finish_rotate);

            for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
                screenVert[i_vert].x += mx;
                screenVert[i_vert].y += my;
            }
        }


        // 1 draws outline only, 0 fills, 2 fills and then outlines with the separate outline pixel
        // op; other values draw nothing.
        switch (res_kind){
            case 1:
                Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp);
                break;
            case 0:
                Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
                break;
            case 2:
                Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
                Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp_2);
                break;
        }



    }

    /**
     * Simplified variant: position and pixel op always come from per-frame keys, rotation comes
     * only from the caller and links, scale only from the caller, and depth from the fixed pos_z.
     */
    public static void Paint_OP_Poly_Simple(AniKeyObj_Poly_Simp od, int chunk_num, int move_x, int move_y, int move_z, int move_scale_x, int move_scale_y, int move_rotate, int flip, int change_poly_pixelop_kind, int change_poly_pixelop_value, long change_poly_pixelop_color) {
		int finish_x, finish_y, finish_rotate, finish_vertex_num;
		int scale_x,scale_y;

		int vertex_x;

		if(chunk_num<od.key_start)
			return;
		if(chunk_num >= od.key_end && od.key_end > 0)
			return;
		finish_vertex_num= od.vertex_num;



		finish_x= getValue_KeyValueAttr(od, chunk_num, 0);
		finish_y=getValue_KeyValueAttr(od,chunk_num,1);


		finish_rotate=0;
		finish_rotate=move_rotate+finish_rotate;

		scale_x=move_scale_x;
		scale_y=move_scale_y;

		if(change_poly_pixelop_kind==0) {
			staticPixelOp.kind= getValue_KeyValueAttr(od,chunk_num,8);
			staticPixelOp.value= getValue_KeyValueAttr(od,chunk_num,9);
		} else {
			staticPixelOp.kind=change_poly_pixelop_kind;
			staticPixelOp.value=change_poly_pixelop_value;
		}
		staticPixelOp.color= getValue_KeyValueAttr(od,chunk_num,10);



		//폴리곤 버텍스 좌표를 받아온다;
		for(int vt_j=0;vt_j<finish_vertex_num;vt_j++){

			vertex_x= getValue_KeyValueAttr(od,chunk_num,(vt_j<<1)+34);

			screenVert[vt_j].x = vertex_x;
			screenVert[vt_j].y=getValue_KeyValueAttr(od,chunk_num,((vt_j<<1)+1)+34);
		}


		if (od.aniLinkCount>0) {

			if(AniLinkApply(od,chunk_num)==1) {
				for(int tidx_3333=0;tidx_3333<link_data_count;tidx_3333++){
					switch(link_data_attr_list[tidx_3333]) {
						case 0: // 위치
							finish_x+=link_data_value_list[tidx_3333]&0xff;
							finish_y+=(link_data_value_list[tidx_3333]>>16)&0xff;
							break;
						case 2: // 각도
							finish_rotate+=link_data_value_list[tidx_3333];
							break;
						case 10: // Z
							move_z+=link_data_value_list[tidx_3333];
							break;
						case 1: // 스케일
							scale_x=scale_x*(link_data_value_list[tidx_3333]&0xff)/100;
							scale_y=scale_y*((link_data_value_list[tidx_3333]>>16)&0xff)/100;
							break;
						case 9: // 플립
							flip=FlipToFlipChange(flip,link_data_value_list[tidx_3333]);
							break;
						case 4: // 픽셀옵
							if(change_poly_pixelop_kind==0) {
								staticPixelOp.kind = link_data_value_list[tidx_3333];
							}
							break;
						case 5: // 픽셀옵값
							staticPixelOp.value=link_data_value_list[tidx_3333];
							break;
						case 6: // 색상
							staticPixelOp.color=link_data_value_list[tidx_3333];
							break;
						case 28: // 버텍스 1~4
						case 29:
						case 30:
						case 31:
							screenVert[link_data_attr_list[tidx_3333]-28].x += link_data_value_list[tidx_3333] & 0xff;
        					screenVert[link_data_attr_list[tidx_3333]-28].y += (link_data_value_list[tidx_3333] >> 16) & 0xff;
					    	break;
					}

				}

			}
		}



		if (finish_x!=0)
			finish_x= finish_x * scale_x / 100;

		if (finish_y!=0)
			finish_y= finish_y * scale_y / 100;

		int mx,my;
		if(flip==0) {
			mx=move_x+finish_x;
			my=move_y+finish_y;
		} else {
			FlipMoveApply(move_x,move_y,finish_x,finish_y,flip);

			mx=cons.wrapInt_x;
			my=cons.wrapInt_y;

			ClbMath.FlipVertex(screenVert,finish_vertex_num,flip);
			
		}

		if(Applet.curCameraView.visible>0) {
			move_z= move_z+od.pos_z;
			Applet.curCameraView.CameraFrustum(mx, my, scale_x, scale_y,move_z);
			mx= Applet.curCameraView.last_frustum_x;
			my=Applet.curCameraView.last_frustum_y;
			
		}



		if (finish_rotate % 360 == 0) {

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x = screenVert[i_vert].x * scale_x / 100;
				screenVert[i_vert].y = screenVert[i_vert].y * scale_y / 100;
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		} else {
			ClbMath.RotateVertex(screenVert, finish_vertex_num, scale_x, scale_y, finish_rotate);

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		}

		staticPixelOp.color=staticPixelOp.color|0xffffffffff000000L;

		// Only fill (0) and outline (1) are supported here; no outline pixel op exists for this
		// type.
		switch (od.poly_kind){
			case 1:
				Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
			case 0:
				Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
		}

	}
	/**
	 * Variant with no per-frame keys: position, pixel op and vertices come from the object's fixed
	 * fields; chunk_num is only used for the key range and link lookup.
	 */
	public static void Paint_OP_Poly_Base(AniKeyObj_Poly_Base od, int chunk_num, int move_x, int move_y, int move_z, int move_scale_x, int move_scale_y, int move_rotate, int flip, int change_poly_pixelop_kind, int change_poly_pixelop_value, long change_poly_pixelop_color) {

		int finish_x, finish_y, finish_rotate, finish_vertex_num;
		int scale_x,scale_y;

		int vertex_x;

		if(chunk_num<od.key_start)
			return;
		if(chunk_num >= od.key_end && od.key_end > 0)
			return;
		finish_vertex_num= od.vertex_num;

		finish_x= od.pos_x;
		finish_y=od.pos_y;

		finish_rotate=0;
		finish_rotate=move_rotate+finish_rotate;

		scale_x=move_scale_x;
		scale_y=move_scale_y;

		if(change_poly_pixelop_kind==0) {
			staticPixelOp.kind= od.pixelop_kind;
			staticPixelOp.value= od.pixelop_value;
		} else {
			staticPixelOp.kind=change_poly_pixelop_kind;
			staticPixelOp.value=change_poly_pixelop_value;
		}
		staticPixelOp.color=od.pixelop_color;

		//폴리곤 버텍스 좌표를 받아온다;
		for(int vt_j=0;vt_j<finish_vertex_num;vt_j++){

			// vertex holds x,y pairs, so vertex n is at 2n and 2n+1.
			vertex_x= od.vertex[vt_j<<1];

			screenVert[vt_j].x = vertex_x;
			screenVert[vt_j].y= od.vertex[(vt_j<<1)+1];
		}


		if (od.aniLinkCount>0) {

			if(AniLinkApply(od,chunk_num)==1) {
				for(int tidx_3333=0;tidx_3333<link_data_count;tidx_3333++){
					switch(link_data_attr_list[tidx_3333]) {
						case 0: // 위치
							finish_x+=link_data_value_list[tidx_3333]&0xff;
							finish_y+=(link_data_value_list[tidx_3333]>>16)&0xff;
							break;
						case 2: // 각도
							finish_rotate+=link_data_value_list[tidx_3333];
							break;
						case 10: // Z
							move_z+=link_data_value_list[tidx_3333];
							break;
						case 1: // 스케일
							scale_x=scale_x*(link_data_value_list[tidx_3333]&0xff)/100;
							scale_y=scale_y*((link_data_value_list[tidx_3333]>>16)&0xff)/100;
							break;
						case 9: // 플립
							flip=FlipToFlipChange(flip,link_data_value_list[tidx_3333]);
							break;
						case 4: // 픽셀옵
							if(change_poly_pixelop_kind==0) {
								staticPixelOp.kind = link_data_value_list[tidx_3333];
							}
							break;
						case 5: // 픽셀옵값
							staticPixelOp.value=link_data_value_list[tidx_3333];
							break;
						case 6: // 색상
							staticPixelOp.color=link_data_value_list[tidx_3333];
							break;
						case 28: // 버텍스 1~4
						case 29:
						case 30:
						case 31:
							screenVert[link_data_attr_list[tidx_3333]-28].x += link_data_value_list[tidx_3333] & 0xff;
							screenVert[link_data_attr_list[tidx_3333]-28].y += (link_data_value_list[tidx_3333] >> 16) & 0xff;
							break;
					}

				}

			}
		}



		if (finish_x!=0)
			finish_x= finish_x * scale_x / 100;

		if (finish_y!=0)
			finish_y= finish_y * scale_y / 100;

		int mx,my;
		if(flip==0) {
			mx=move_x+finish_x;
			my=move_y+finish_y;
		} else {
			FlipMoveApply(move_x,move_y,finish_x,finish_y,flip);

			mx=cons.wrapInt_x;
			my=cons.wrapInt_y;

			ClbMath.FlipVertex(screenVert,finish_vertex_num,flip);

		}

		if(Applet.curCameraView.visible>0) {
			move_z= move_z+od.pos_z;
			Applet.curCameraView.CameraFrustum(mx, my, scale_x, scale_y,move_z);
			mx= Applet.curCameraView.last_frustum_x;
			my=Applet.curCameraView.last_frustum_y;

		}


		if (finish_rotate % 360 == 0) {

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x = screenVert[i_vert].x * scale_x / 100;
				screenVert[i_vert].y = screenVert[i_vert].y * scale_y / 100;
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		} else {
			ClbMath.RotateVertex(screenVert, finish_vertex_num, scale_x, scale_y, finish_rotate);

			for (int i_vert = 0; i_vert < finish_vertex_num; i_vert++) {
				screenVert[i_vert].x += mx;
				screenVert[i_vert].y += my;
			}
		}

		staticPixelOp.color=staticPixelOp.color|0xffffffffff000000L;
		staticPixelOp_2.color=staticPixelOp_2.color|0xffffffffff000000L;

		switch (od.poly_kind){
			case 0:
				Graph.FillPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
			case 1:
				Graph.DrawPoly(screenVert, finish_vertex_num, staticPixelOp);
				break;
		}


	}


}
