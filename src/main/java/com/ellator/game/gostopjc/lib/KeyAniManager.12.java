package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;
import com.ellator.game.gostopjc.cons;

public class KeyAniManager
{
	static int b;
	static int link_data_count;
	static byte[] link_data_attr_list = new byte[30];
	static int[] link_data_value_list = new int[30];

	static PixelOp staticPixelOp = new PixelOp();
	static Deform_RSP staticDeform = new Deform_RSP();
	static stVector3[] screenVec3 = new stVector3[4];
	static stVector3[] calcVec3 = new stVector3[4];
	static stCoordinate[] coord4 = new stCoordinate[4];

	/*
	 * Draws one key frame of a view resource (image, animated container or standing character),
	 * applying the per-key attributes and any linked values.
	 */
	public static int Paint_OP_ViewRes(AniKeyObj krsc, myViewRes[] vres, short[] resid, short[] altresid, int tick, int scx, int scy, int pos_z, int bscale_x, int bscale_y, int base_angle, int base_flip, int pixOp, int pixValue, long col)
	{
		// Returns 0 while the key is waiting, hidden, drawn or unloadable, and 1 only once tick
		// has reached a positive key_end, so the caller can tell a finished key from one still
		// running.
		int xpos;
		int ypos;
		int r;
		int perspect_v;
		int xs;
		int ys;
		int angle;
		int i;
		int linkValue;
		int plt;
		int flip;
		int xclip;
		int yclip;
		int wclip;
		int hclip;
		int pcheck;
		int pix_ind;
		int shx;
		int shy;
		int rid;
		int anchor_x;
		int anchor_y;

		// Key Time Check...
		if(tick < krsc.key_start)
		{
			return 0;
		}
		// A key_end of 0 or less means the key never ends.
		if(tick >= krsc.key_end && krsc.key_end > 0)
		{
			return 1;
		}
		// Attribute 7 works as a visibility value: when it reads 0 at this tick nothing is drawn
		// and the key still counts as running.
		if(getValue_KeyValueAttr(krsc, tick, 7) == 0)
		{
			return 0;
		}

		// Each aniCalcBit flag picks between the key's fixed field and the animated value at this
		// tick; the flag and the attribute number must stay paired as below.
		if((krsc.aniCalcBit & 0x0001) == 0)
		{
			xpos = krsc.pos_x;
			ypos = krsc.pos_y;
		}
		else
		{
			xpos = getValue_KeyValueAttr(krsc, tick, 0);
			ypos = getValue_KeyValueAttr(krsc, tick, 1);
		}

		if((krsc.aniCalcBit & 0x0004) == 0)
		{
			xs = krsc.scale_x;
			ys = krsc.scale_y;
		}
		else
		{
			xs = getValue_KeyValueAttr(krsc, tick, 3);
			ys = getValue_KeyValueAttr(krsc, tick, 4);
		}
		// Scales are percentages, so the caller's base scale multiplies the key's own: a base of
		// 50 and a key scale of 200 give 50 * 200 / 100 = 100.
		xs = bscale_x * xs / 100;
		ys = bscale_y * ys / 100;

		if((krsc.aniCalcBit & 0x0002) == 0)
		{
			angle = (int)krsc.rotate;
		}
		else
		{
			angle = getValue_KeyValueAttr(krsc, tick, 6);
		}
		angle += base_angle;

		if((krsc.aniCalcBit & 0x0020) == 0)
		{
			// A nonzero pixOp from the caller replaces the key's kind and value, but the colour
			// still comes from the key.
			if(pixOp == 0)
			{
				staticPixelOp.kind = krsc.pixelop_kind;
				staticPixelOp.value = krsc.pixelop_value;
			}
			else
			{
				staticPixelOp.kind = pixOp;
				staticPixelOp.value = pixValue;
			}
			staticPixelOp.color = krsc.pixelop_color;
		}
		else
		{
			if(pixOp == 0)
			{
				staticPixelOp.kind = getValue_KeyValueAttr(krsc, tick, 8);
				staticPixelOp.value = getValue_KeyValueAttr(krsc, tick, 9);
			}
			else
			{
				staticPixelOp.kind = pixOp;
				staticPixelOp.value = pixValue;
			}
			staticPixelOp.color = getValue_KeyValueAttr(krsc, tick, 10);
		}

		// Attribute 17 chooses the resource slot; vres works as a lazy cache indexed the same way
		// as resid.
		rid = getValue_KeyValueAttr(krsc, tick, 17);
		if(vres[rid] == null)
		{
			// The loaded resource is kept in vres, so later frames reuse it; when loading fails
			// the key draws nothing this frame and loading is tried again on the next call.
			if((vres[rid] = ClbLoader.CreateMyViewResource(resid[rid], ResourceManager.imgResHashTable, -1, 0)) == null)
			{
				return 0;
			}
		}

		// res_kind picks the drawing path: 0 image, 1 animated container, 2 standing character;
		// any other kind draws nothing.
		if(vres[rid].res_kind == 0)
		{
			// obj_kind fixes the concrete key class used in the casts below: 24 plain, 25 clipped,
			// 26 extended, and anything else is treated as extended with clipping.
			if(krsc.obj_kind == 24)
			{
				AniKeyObj_ViewRes resObj = (AniKeyObj_ViewRes)krsc;

				plt = resObj.pal_index;
				pcheck = resObj.alpha_index;
				pix_ind = resObj.partImg_index;
				flip = FlipToFlipChange(base_flip, resObj.flip);

				// Default Value...
				shx = 0;
				shy = 0;
				r = 0;
				perspect_v = 0;
				xclip = 0;
				yclip = 0;
				wclip = 0;
				hclip = 0;
			}
			else if(krsc.obj_kind == 25)
			{
				AniKeyObj_ViewRes_Clip resObj = (AniKeyObj_ViewRes_Clip)krsc;

				plt = resObj.pal_index;
				pcheck = resObj.alpha_index;
				pix_ind = resObj.partImg_index;
				flip = FlipToFlipChange(base_flip, resObj.flip);

				// Value...
				xclip = resObj.clip_x;
				yclip = resObj.clip_y;
				wclip = resObj.clip_width;
				hclip = resObj.clip_height;

				// Default Value...
				shx = 0;
				shy = 0;
				r = 0;
				perspect_v = 0;
			}
			else
			{
				pix_ind = getValue_KeyValueAttr(krsc, tick, 18);
				plt = getValue_KeyValueAttr(krsc, tick, 19);
				pcheck = getValue_KeyValueAttr(krsc, tick, 20);

				flip = FlipToFlipChange(base_flip, getValue_KeyValueAttr(krsc, tick, 5));

				if(krsc.obj_kind == 26)
				{
					AniKeyObj_ViewRes_Ex resEx = (AniKeyObj_ViewRes_Ex)krsc;

					if((resEx.aniCalcBit & 0x0200) == 0)
					{
						r = resEx.perspect_h;
						perspect_v = resEx.perspect_v;
					}
					else
					{
						r = getValue_KeyValueAttr(krsc, tick, 15);
						perspect_v = getValue_KeyValueAttr(krsc, tick, 16);
					}

					if ((resEx.aniCalcBit & 0x0100) == 0)
					{
						shx = resEx.shear_x;
						shy = resEx.shear_y;
					}
					else
					{
						shx = getValue_KeyValueAttr(krsc, tick, 13);
						shy = getValue_KeyValueAttr(krsc, tick, 14);
					}

					xclip = 0;
					yclip = 0;
					wclip = 0;
					hclip = 0;
				}
				else
				{
					AniKeyObj_ViewRes_Ex_Clip resExClip = (AniKeyObj_ViewRes_Ex_Clip)krsc;

					if ((resExClip.aniCalcBit & 0x0200) == 0)
					{
						r = resExClip.perspect_h;
						perspect_v = resExClip.perspect_v;
					}
					else
					{
						r = getValue_KeyValueAttr(krsc, tick, 15);
						perspect_v = getValue_KeyValueAttr(krsc, tick, 16);
					}

					if ((resExClip.aniCalcBit & 0x0100) == 0)
					{
						shx = resExClip.shear_x;
						shy = resExClip.shear_y;
					}
					else
					{
						shx = getValue_KeyValueAttr(krsc, tick, 13);
						shy = getValue_KeyValueAttr(krsc, tick, 14);
					}

					if ((krsc.aniCalcBit & 0x8000) == 0)
					{
						xclip = resExClip.clip_x;
						yclip = resExClip.clip_y;
						wclip = resExClip.clip_width;
						hclip = resExClip.clip_height;
					}
					else
					{
						xclip = getValue_KeyValueAttr(krsc, tick, 21);
						yclip = getValue_KeyValueAttr(krsc, tick, 22);
						wclip = getValue_KeyValueAttr(krsc, tick, 23);
						hclip = getValue_KeyValueAttr(krsc, tick, 24);
					}
				}
			}

			if((krsc.aniCalcBit & 0x0040) == 0)
			{
				anchor_x = krsc.anchor_x;
				anchor_y = krsc.anchor_y;
			}
			else
			{
				anchor_x = getValue_KeyValueAttr(krsc, tick, 11);
				anchor_y = getValue_KeyValueAttr(krsc, tick, 12);
			}

			// link_data_count and the two link lists are static buffers filled by AniLinkApply;
			// they are read only when it returns 1 and are overwritten by the next key that
			// applies links.
			if (krsc.aniLinkCount > 0)
			{
				if (AniLinkApply(krsc, tick) == 1)
				{
					for (i = 0; i < link_data_count; i++)
					{
						switch (link_data_attr_list[i])
						{
							case 0: // Position...
								linkValue = link_data_value_list[i];
								// Two offsets are packed in one int: bits 0-7 for x and bits 16-23
								// for y, both read unsigned, so a link can only add 0..255. For
								// example 0x00050003 adds 3 to x and 5 to y.
								xpos += (linkValue & 0x000000FF);
								ypos += ((linkValue & 0x00FF0000) >> 16);
								break;

							case 1: // Scale...
								linkValue = link_data_value_list[i];
								// Packed the same way as position but as percentages: 0x00320064
								// keeps x at 100% and halves y (50%).
								xs = (xs * (linkValue & 0x000000FF)) / 100;
								ys = (ys * ((linkValue & 0x00FF0000) >> 16)) / 100;
								break;

							case 2: // Rotate...
								angle += link_data_value_list[i];
								break;

							case 4:
							case 5:
							case 6:
								// Pixel operator links are not applied to images...
								break;

							case 7: // Anchor X...
								anchor_x = link_data_value_list[i];
								break;

							case 8: // Anchor Y...
								anchor_y = link_data_value_list[i];
								break;

							// Flip links combine with the current flip through FlipToFlipChange
							// rather than replacing it.
							case 9: // Flip...
								flip = FlipToFlipChange(flip, link_data_value_list[i]);
								break;

							case 10: // Depth...
								pos_z += link_data_value_list[i];
								break;

							case 11: // Shear X...
								shx += link_data_value_list[i];
								break;

							case 12: // Shear Y...
								shy += link_data_value_list[i];
								break;

							case 13: // Perspective H...
								r += link_data_value_list[i];
								break;

							case 14: // Perspective V...
								perspect_v += link_data_value_list[i];
								break;

							case 16: // Part Index...
								pix_ind = link_data_value_list[i];
								break;

							case 17: // Palette Index...
								plt = link_data_value_list[i];
								break;

							case 18: // Alpha Index...
								pcheck = link_data_value_list[i];
								break;

							case 19: // Clip Start...
								linkValue = link_data_value_list[i];
								xclip += (linkValue & 0x000000FF);
								yclip += ((linkValue & 0x00FF0000) >> 16);
								break;

							case 20: // Clip Size...
								linkValue = link_data_value_list[i];
								wclip += (linkValue & 0x000000FF);
								hclip += ((linkValue & 0x00FF0000) >> 16);
								break;

							default:
								break;
						}
					}
				}
			}

			// An offset is scaled with the image only when the anchor lies outside 0..2; with xs
			// 150 an offset of 10 becomes 15. A zero offset is left as it is.
			if(xpos != 0)
			{
				if(anchor_x < 0 || anchor_x > 2)
				{
					xpos = (xpos * xs) / 100;
				}
			}

			if(ypos != 0)
			{
				if(anchor_y < 0 || anchor_y > 2)
				{
					ypos = (ypos * ys) / 100;
				}
			}

			int xpos2; // Any Possible Camera X...
			int ypos2; // Any Possible Camera Y...
			int camera_xpos;
			int camera_ypos;

			if(flip == 0)
			{
				xpos2 = scx + xpos;
				ypos2 = scy + ypos;
			}
			else
			{
				// FlipMoveApply hands its result back through the shared cons.wrapInt_x and
				// cons.wrapInt_y, so they must be read right after the call.
				FlipMoveApply(scx, scy, xpos, ypos, flip);
				xpos2 = cons.wrapInt_x;
				ypos2 = cons.wrapInt_y;
			}

			camera_xpos = xpos2;
			camera_ypos = ypos2;

			if(Applet.curCameraView.visible > 0)
			{
				// Attribute 2 is an animated depth added to pos_z before the frustum projection;
				// the projected point replaces the screen position.
				int ftc = getValue_KeyValueAttr(krsc, tick, 2);

				pos_z += ftc;

				Applet.curCameraView.CameraFrustum(camera_xpos, camera_ypos, xs, ys, pos_z);
				camera_xpos = Applet.curCameraView.last_frustum_x;
				camera_ypos = Applet.curCameraView.last_frustum_y;
			}

			// This sets every bit from bit 24 upward, so the colour's top byte is always 0xFF
			// whatever the key held.
			staticPixelOp.color |= 0xffffffffff000000L;

			if(krsc.obj_kind != 24 && krsc.obj_kind != 26)
			{
				// Clipped image...
				if(angle % 360 != 0)
				{
					// Rotation is used only when the angle is not a whole turn; 360 and 720 take
					// the unrotated draw.
					if(xs != 100 && ys != 100)
					{
						// Rotate Zoom...
						Graph.DrawImageRotateZoomPart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, plt, pcheck, xs, ys, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
					else
					{
						// Rotate...
						Graph.DrawImageRotatePart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, plt, pcheck, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
				}
				else
				{
					if(xs != 100 && ys != 100)
					{
						// Zoom...
						Graph.DrawImageScalePart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, plt, pcheck, xs, ys, anchor_x, anchor_y, flip, 0, staticPixelOp);
					}
					else
					{
						// Normal...
						Graph.DrawImagePart((myImage)vres[rid], camera_xpos, camera_ypos, wclip, hclip, xclip, yclip, pix_ind, plt, pcheck, anchor_x, anchor_y, flip, staticPixelOp);
					}
				}
			}
			else if(shx == 0 && shy == 0 && r == 0 && perspect_v == 0)
			{
				// No deform...
				if(angle % 360 != 0)
				{
					if(xs != 100 && ys != 100)
					{
						// Rotate Zoom...
						Graph.DrawImageRotateZoom((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, plt, pcheck, xs, ys, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
					else
					{
						// Rotate...
						Graph.DrawImageRotate((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, plt, pcheck, anchor_x, anchor_y, angle, flip, 0, staticPixelOp);
					}
				}
				else
				{
					if(xs != 100 && ys != 100)
					{
						// Zoom...
						Graph.DrawImageScale((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, plt, pcheck, xs, ys, anchor_x, anchor_y, flip, 0, staticPixelOp);
					}
					else
					{
						// Normal...
						Graph.DrawImage((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, plt, pcheck, anchor_x, anchor_y, flip, staticPixelOp);
					}
				}
			}
			else
			{
				// staticDeform, screenVec3, calcVec3 and coord4 are shared static buffers; every
				// deformed draw overwrites them, so a call made while another is still using them
				// would change its data.
				staticDeform.init();

				staticDeform.shear_x = shx;
				staticDeform.shear_y = shy;
				staticDeform.perspect_h = r;
				staticDeform.perspect_v = perspect_v;
				staticDeform.rotate = angle;
				staticDeform.scale_x = xs;
				staticDeform.scale_y = ys;
				staticDeform.flip = (byte)flip;
				staticDeform.anchor_x = (short)anchor_x;
				staticDeform.anchor_y = (short)anchor_y;
				staticDeform.deform = 1;

				ClbMath.set_DefaultCoordinate(coord4);
				int w = myImage.getWidth_Image((myImage)vres[rid], pix_ind);
				int h = myImage.getHeight_Image((myImage)vres[rid], pix_ind);

				ClbMath.VertexDeform_Rspc(screenVec3, w, h, staticDeform);

				for(i = 0; i < 4; i++)
				{
					// The four corners go through the global camera matrix before any flip is
					// applied to them.
					ClbMath.MultVector3_Matrix44(calcVec3[i], screenVec3[i], ClbMath.gCamera.matrix.mat);
				}

				if(flip != 0)
				{
					ClbMath.FlipVertex_vector3(calcVec3, 4, flip);
				}

				Graph.DrawImage_Deform((myImage)vres[rid], camera_xpos, camera_ypos, pix_ind, plt, pcheck, calcVec3, coord4, staticPixelOp);
			}
		}
		else if(vres[rid].res_kind == 1)
		{
			AniContainer pCon = (AniContainer)vres[rid];

			// The container is advanced before its wrap index is set, so the value from attribute
			// 42, or from link 32 afterwards, wins for this frame.
			AniContainer.Update(pCon);
			pCon.curWrapIndex = (byte)getValue_KeyValueAttr(krsc, tick, 42);

			if (krsc.aniLinkCount > 0)
			{
				if (AniLinkApply(krsc, tick) == 1)
				{
					for (i = 0; i < link_data_count; i++)
					{
						switch (link_data_attr_list[i])
						{
							case 0: // Position...
								// A zero packed position link is skipped because it would add
								// nothing.
								if (link_data_value_list[i] != 0)
								{
									xpos += (link_data_value_list[i] & 0xff);
									ypos += ((link_data_value_list[i] & 0xff0000) >> 16);
								}
								break;

							case 1: // Scale...
								linkValue = link_data_value_list[i];
								xs = (xs * (linkValue & 0x000000FF)) / 100;
								ys = (ys * ((linkValue & 0x00FF0000) >> 16)) / 100;
								break;

							case 2: // Rotate...
								angle += link_data_value_list[i];
								break;

							// In the container and character paths the pixel operator links
							// replace the caller's values and are passed down, unlike the image
							// path, which ignores them.
							case 4: // Link Pixel Operator's Kind...
								pixOp = link_data_value_list[i];
								break;

							case 5: // Link Pixel Operator's Value...
								pixValue = link_data_value_list[i];
								break;

							case 6: // Link Pixel Operator's Color...
								col = link_data_value_list[i];
								break;

							case 9: // Flip...
								base_flip = FlipToFlipChange(base_flip, link_data_value_list[i]);
								break;

							case 10: // Depth...
								pos_z += link_data_value_list[i];
								break;

							case 32: // Wrap Index...
								pCon.curWrapIndex = (byte)(link_data_value_list[i]);
								break;
						}
					}
				}
			}

			//calc camera data...
			if(xpos != 0)
			{
				// Container offsets are always scaled with the current scale, whatever the anchor.
				xpos = (xpos * xs) / 100;
			}

			if(ypos != 0)
			{
				ypos = (ypos * ys) / 100;
			}

			int xpos2; // Any Possible Camera X...
			int ypos2; // Any Possible Camera Y...
			int camera_xpos;
			int camera_ypos;

			if(base_flip == 0)
			{
				xpos2 = scx + xpos;
				ypos2 = scy + ypos;
			}
			else
			{
				FlipMoveApply(scx, scy, xpos, ypos, base_flip);
				xpos2 = cons.wrapInt_x;
				ypos2 = cons.wrapInt_y;
			}

			camera_xpos = xpos2;
			camera_ypos = ypos2;

			if(Applet.curCameraView.visible > 0)
			{
				int ftc = getValue_KeyValueAttr(krsc, tick, 2);
				pos_z += ftc;

				Applet.curCameraView.CameraFrustum(camera_xpos, camera_ypos, xs, ys, pos_z);
				camera_xpos = Applet.curCameraView.last_frustum_x;
				camera_ypos = Applet.curCameraView.last_frustum_y;
			}

			col |= 0xffffffffff000000L;

			// The container plays at its own tick plus the key tick, and the combined scale,
			// angle, flip and depth are passed on to its children.
			Paint_OP_Container_Ani(pCon, pCon.tick + tick, camera_xpos, camera_ypos, pos_z, xs, ys, angle, base_flip, pixOp, pixValue, col);
		}
		else if(vres[rid].res_kind == 2)
		{
			StandingChara pStanding = (StandingChara)vres[rid];

			if (krsc.aniLinkCount > 0)
			{
				if (AniLinkApply(krsc, tick) == 1)
				{
					for (i = 0; i < link_data_count; i++)
					{
						switch (link_data_attr_list[i])
						{
							case 0: // Position...
								if (link_data_value_list[i] != 0)
								{
									xpos += (link_data_value_list[i] & 0xff);
									ypos += ((link_data_value_list[i] & 0xff0000) >> 16);
								}
								break;

							case 1: // Scale...
								linkValue = link_data_value_list[i];
								xs = (xs * (linkValue & 0x000000FF)) / 100;
								ys = (ys * ((linkValue & 0x00FF0000) >> 16)) / 100;
								break;

							case 2: // Rotate...
								angle += link_data_value_list[i];
								break;

							case 4: // Link Pixel Operator's Kind...
								pixOp = link_data_value_list[i];
								break;

							case 5: // Link Pixel Operator's Value...
								pixValue = link_data_value_list[i];
								break;

							case 6: // Link Pixel Operator's Color...
								col = link_data_value_list[i];
								break;

							case 9: // Flip...
								base_flip = FlipToFlipChange(base_flip, link_data_value_list[i]);
								break;

							case 10: // Depth...
								pos_z += link_data_value_list[i];
								break;
						}
					}
				}
			}
			if (xpos != 0)
			{
				xpos = (xpos * xs) / 100;
			}
			if (ypos != 0)
			{
				ypos = (ypos * ys) / 100;
			}

			int xpos2; // Any Possible Camera X...
			int ypos2; // Any Possible Camera Y...
			int camera_xpos;
			int camera_ypos;

			if(base_flip == 0)
			{
				xpos2 = scx + xpos;
				ypos2 = scy + ypos;
			}
			else
			{
				FlipMoveApply(scx, scy, xpos, ypos, base_flip);
				xpos2 = cons.wrapInt_x;
				ypos2 = cons.wrapInt_y;
			}

			camera_xpos = xpos2;
			camera_ypos = ypos2;

			if(Applet.curCameraView.visible > 0)
			{
				int ftc = getValue_KeyValueAttr(krsc, tick, 2);

				pos_z += ftc;

				Applet.curCameraView.CameraFrustum(camera_xpos, camera_ypos, xs, ys, pos_z);
				camera_xpos = Applet.curCameraView.last_frustum_x;
				camera_ypos = Applet.curCameraView.last_frustum_y;
			}
			// KeyFrame Change....
			if(tick == krsc.key_start)
			{
				byte cur_aniIndex = -1;
				byte cur_faceIndex = -1;
				byte cur_accesoryIndex = -1;
				short cur_aniLandIndex = -1;
				short cur_outlineIndex = -1;

				if(krsc.obj_kind == 24)
				{
					AniKeyObj_ViewRes resObj = (AniKeyObj_ViewRes)krsc;

					cur_aniIndex = (byte)resObj.action_index;
					cur_faceIndex = resObj.pal_index;
					cur_accesoryIndex = resObj.alpha_index;
				}
				else if(krsc.obj_kind == 26)
				{
					AniKeyObj_ViewRes_Ex resEx = (AniKeyObj_ViewRes_Ex)krsc;

					cur_aniIndex = (byte)resEx.action_index;
					cur_faceIndex = (byte)resEx.pal_index;
					cur_accesoryIndex = (byte)resEx.alpha_index;
					cur_aniLandIndex = resEx.shear_x;
					cur_outlineIndex = resEx.shear_y;
				}

				// Default setting...
				if(cur_aniIndex == 0xFF || cur_aniIndex == -1)
				{
					cur_aniIndex = 0;
				}
				if(cur_faceIndex == 0xFF || cur_faceIndex == -1)
				{
					cur_faceIndex = 0;
				}
				if(cur_accesoryIndex == 0xFF || cur_accesoryIndex == -1)
				{
					cur_accesoryIndex = 0;
				}

				// A negative index leaves that part of the character unchanged.
				if(cur_aniIndex >= 0)
				{
					pStanding.curMotion = cur_aniIndex;
				}
				if(cur_faceIndex >= 0)
				{
					pStanding.curFace = cur_faceIndex;
				}
				if(cur_accesoryIndex >= 0)
				{
					pStanding.curCloth = cur_accesoryIndex;
				}
				if(cur_aniLandIndex >= 0)
				{
					pStanding.curAccesory = cur_aniLandIndex;
				}
				if(cur_outlineIndex >= 0)
				{
					pStanding.curEffect = (byte)cur_outlineIndex;
				}
			}
			else
			{
				int tempValue;

				if(krsc.obj_kind == 24)
				{
					// getValue_precision returns a negative value when nothing should change,
					// which the checks below rely on.
					tempValue = getValue_precision(((AniKeyObj_ViewRes)krsc).list_actionIndex, tick, 42);
					if(tempValue >= 0)
					{
						pStanding.curMotion = (byte)tempValue;
					}
				}
				else if(krsc.obj_kind == 26)
				{
					AniKeyObj_ViewRes_Ex resEx = (AniKeyObj_ViewRes_Ex)krsc;
					int actionIndex;
					int palIndex;
					int alphaIndex;
					int shear_x;
					int shear_y;

					actionIndex = getValue_precision(resEx.list_actionIndex, tick, 42);
					palIndex = getValue_precision(resEx.list_paletteIndex, tick, 19);
					alphaIndex = getValue_precision(resEx.list_alphaIndex, tick, 20);
					shear_x = getValue_precision(resEx.list_shear_x, tick, 13);
					shear_y = getValue_precision(resEx.list_shear_y, tick, 14);

					if(actionIndex >= 0)
					{
						pStanding.curMotion = (byte)actionIndex;
					}

					if(palIndex >= 0)
					{
						pStanding.curFace = (byte)palIndex;
					}

					if(alphaIndex >= 0)
					{
						pStanding.curCloth = (byte)alphaIndex;
					}

					if(shear_x >= 0)
					{
						pStanding.curAccesory = shear_x;
					}

					if(shear_y >= 0)
					{
						pStanding.curEffect = (byte)shear_y;
					}
				}
			}

			col |= 0xffffffffff000000L;

			// The character paints with its own tick, not the key tick.
			pStanding.Paint_StandCharacter(pStanding.tick, camera_xpos, camera_ypos, pos_z, xs, ys, angle, base_flip, pixOp, pixValue, col);
		}
		return 0x00000000;
	}
}
