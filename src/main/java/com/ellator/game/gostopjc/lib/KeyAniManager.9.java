package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

/**
 * Paints line-type animation keys with one shared set of static scratch state, so calls must not
 * overlap or nest.
 */
public class KeyAniManager
{

	/**
	 * Reused on every paint and handed to Graph between SetGeometryPixel and UnsetImagePixel, so
	 * its fields hold only the latest call's values.
	 */
	static PixelOp staticPixelOp = new PixelOp();
	/**
	 * Only entries 0 and 1 are used here, as the start and end of a line.
	 */
	static stScreenVertex   screenVert[] = new stScreenVertex[4]; 
	static int link_data_count;
	static byte link_data_attr_list[] = new byte[30];
	static int link_data_value_list[] = new int[30];



	/**
	 * Draws a line whose pose is fixed on the actor. Caller scales inx and iny are percentages
	 * where 100 means unscaled. colorPixelOpValue is not read.
	 */
	public static void Paint_OP_Line_Base(final AniKeyObj_Line_Base actor, int iFrame, final int x, int y, int animatedZ, int inx, int iny, int animatedZrotation , int flipMode , int iPixelOpKind , int iPixelOpValue , long colorPixelOpValue)
	{
		int n, attr;
		int posX, posY;

		// The key is live from key_start inclusive to key_end exclusive. A key_end of 0 or less
		// means the key never ends.
		if(iFrame < actor.key_start)
			return;
		if(iFrame >= actor.key_end && actor.key_end > 0)
			return;

		posX = actor.pos_x;
		posY = actor.pos_y;

		// A nonzero caller kind replaces both kind and value. Colour always comes from the actor.
		if(iPixelOpKind == 0)
		{
			staticPixelOp.kind = actor.pixelop_kind;
			staticPixelOp.value = actor.pixelop_value;
			staticPixelOp.color = actor.pixelop_color;
		}
		else
		{
			staticPixelOp.kind = iPixelOpKind;
			staticPixelOp.value = iPixelOpValue;
			staticPixelOp.color = actor.pixelop_color;
		} 

		screenVert[0].x = actor.sx;
		screenVert[0].y = actor.sy;
		screenVert[1].x = actor.ex;
		screenVert[1].y = actor.ey;

		// Link entries adjust the pose only after the base values are loaded. Each case adds to or
		// multiplies what is already there.
		if(actor.aniLinkCount > 0 && AniLinkApply(actor, iFrame) == 1)
		{
			for(n = 0 ; n < link_data_count ; n++)
			{
				attr = link_data_attr_list[n]; 
				// link values pack x in the low byte and y in bits 16..23
				switch(attr)
				{
				case 0: posX += (link_data_value_list[n] & 0xff); posY += ((link_data_value_list[n] >> 16) & 0xff); break; // move x/y
				// With inx 80 and a low byte of 50, the new inx is 80 * 50 / 100 = 40. Integer
				// division truncates.
				case 1: inx = inx * (link_data_value_list[n] & 0xff) / 100; iny = iny * ((link_data_value_list[n] >> 16) & 0xff)  / 100; break; // scale x/y
				case 2: animatedZrotation += link_data_value_list[n];break; // rotate z
				// A caller override of the kind wins over the link, but links for value and colour
				// still apply.
				case 4: if(iPixelOpKind == 0) {staticPixelOp.kind = link_data_value_list[n];} break; // pixel op kind
				case 5: staticPixelOp.value = link_data_value_list[n];break; // pixel op value
				case 6: staticPixelOp.color = link_data_value_list[n]; break; // pixel op color
				case 10: animatedZ  += link_data_value_list[n]; break; // position z
				case 26 : 
				case 27 :   // start / end vertex offset
						screenVert[attr - 26].x += (link_data_value_list[attr - 26] & 0xff); 
						screenVert[attr - 26].y += ((link_data_value_list[attr - 26] >> 16) & 0xff);
						break; 

				}

			}
		}


		// Position offsets follow the caller scale. With posX 30 and inx 50 the offset becomes 15.
		// A zero offset skips the multiply.
		if(posX != 0) posX = (posX * inx) / 100;
		if(posY != 0) posY = (posY * iny) / 100;

		int ox, oy;
		if(flipMode == 0)
		{
			ox = x + posX;
			oy = y + posY;
		}
		else
		{
			// The flipped origin is returned through cons.wrapInt_x and cons.wrapInt_y rather than
			// as a return value.
			KeyAniManager.FlipMoveApply(x, y, posX, posY, flipMode);
			ox = cons.wrapInt_x;
			oy = cons.wrapInt_y;

			// Line endpoints are flipped about the local origin before any scaling or rotation.
			ClbMath.FlipVertex(screenVert, 2, flipMode);
		}

		// Camera projection replaces the origin only. The endpoints stay relative and are added
		// back at draw time.
		if(Applet.curCameraView.visible>0)
		{
			int iPosZ = actor.pos_z + animatedZ;
			Applet.curCameraView.CameraFrustum(ox, oy, inx, iny, iPosZ);
			ox = Applet.curCameraView.last_frustum_x; 
			oy = Applet.curCameraView.last_frustum_y;
		}


		// Any whole multiple of 360, including 0, -360 and 720, takes the axis-scale path.
		// RotateVertex is skipped there and it also applies the scale.
		if((animatedZrotation % 360)==0)
		{
			if(inx != 100)
			{
				screenVert[0].x = screenVert[0].x * inx / 100;
				screenVert[1].x = screenVert[1].x * inx / 100;
			}	
			if(iny != 100)
			{
				screenVert[0].y = screenVert[0].y * iny / 100;
				screenVert[1].y = screenVert[1].y * iny / 100;
			}	
		}
		else
			ClbMath.RotateVertex(screenVert, 2, inx, iny, animatedZrotation); 

		// force full alpha
		staticPixelOp.color |= 0xff000000;	
		// The pixel op must be set before DrawLine and unset right after, so later draws do not
		// inherit it.
		Graph.SetGeometryPixel(staticPixelOp);	
		Graph.DrawLine(screenVert[0].x + ox, screenVert[0].y + oy, screenVert[1].x + ox, screenVert[1].y + oy);
		Graph.UnsetImagePixel();
	}


	/**
	 * Like Paint_OP_Line_Base, but position (attributes 0 and 1), pixel op (8 to 10) and endpoints
	 * (30 to 33) are all sampled for iFrame.
	 */
	public static void Paint_OP_Line_Simple(final AniKeyObj_Line_Simp actor, int iFrame, final int x, int y, int animatedZ, int inx, int iny, int animatedZrotation , int flipMode , int iPixelOpKind , int iPixelOpValue , long colorPixelOpValue)
	{
		int n, attr;
		int posX, posY;

		if(iFrame < actor.key_start)
			return;
		if(iFrame >= actor.key_end && actor.key_end > 0)
			return;


		// Position here is always taken from the animated key values, never from fixed actor
		// fields.
		posX = getValue_KeyValueAttr(actor, iFrame, 0);
		posY = getValue_KeyValueAttr(actor, iFrame, 1);

		if(iPixelOpKind == 0)
		{
			staticPixelOp.kind = getValue_KeyValueAttr(actor, iFrame, 8);
			staticPixelOp.value = getValue_KeyValueAttr(actor, iFrame, 9);
			staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
		}
		else
		{
			staticPixelOp.kind = iPixelOpKind;
			staticPixelOp.value = iPixelOpValue;
			staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
		}


		screenVert[0].x = getValue_KeyValueAttr(actor, iFrame, 30);
		screenVert[0].y = getValue_KeyValueAttr(actor, iFrame, 31);
		screenVert[1].x = getValue_KeyValueAttr(actor, iFrame, 32);
		screenVert[1].y = getValue_KeyValueAttr(actor, iFrame, 33);

		if(actor.aniLinkCount > 0 && AniLinkApply(actor, iFrame) == 1)
		{
			for(n = 0 ; n < link_data_count ; n++)
			{
				attr = link_data_attr_list[n]; 
				switch(attr)
				{
				case 0: posX += (link_data_value_list[n] & 0xff); posY += ((link_data_value_list[n] >> 16) & 0xff); break; // move x/y
				case 1: inx = inx * (link_data_value_list[n] & 0xff) / 100; iny = iny * ((link_data_value_list[n] >> 16) & 0xff)  / 100; break; // scale x/y
				case 2: animatedZrotation += link_data_value_list[n];break; // rotate z
				case 4: if(iPixelOpKind == 0) {staticPixelOp.kind = link_data_value_list[n];} break; // pixel op kind
				case 5: staticPixelOp.value = link_data_value_list[n];break; // pixel op value
				case 6: staticPixelOp.color = link_data_value_list[n]; break; // pixel op color
				case 10 : animatedZ += link_data_value_list[n]; break; // position z
				case 26 : 
				case 27 :   // start / end vertex offset
						screenVert[attr - 26].x += (link_data_value_list[attr - 26] & 0xff); 
						screenVert[attr - 26].y += ((link_data_value_list[attr - 26] >> 16) & 0xff);
						break; 
				}

			}
		}


		// The result is relative to x and y until flip and camera are applied.
		if(posX != 0) posX = (posX * inx) / 100;
		if(posY != 0) posY = (posY * iny) / 100;

		int ox, oy;
		if(flipMode == 0)
		{
			ox = x + posX;
			oy = y + posY;
		}
		else
		{
			KeyAniManager.FlipMoveApply(x, y, posX, posY, flipMode);
			ox = cons.wrapInt_x;
			oy = cons.wrapInt_y;

			ClbMath.FlipVertex(screenVert, 2, flipMode);

		}

		if(Applet.curCameraView.visible>0)
		{
			// Depth comes from the fixed pos_z plus the caller and link z offsets.
			int iPosZ = actor.pos_z + animatedZ;
			Applet.curCameraView.CameraFrustum(ox, oy, inx, iny, iPosZ);
			ox = Applet.curCameraView.last_frustum_x; 
			oy = Applet.curCameraView.last_frustum_y;
		}

		if((animatedZrotation % 360)==0)
		{
			if(inx != 100)
			{
				screenVert[0].x = screenVert[0].x * inx / 100;
				screenVert[1].x = screenVert[1].x * inx / 100;
			}	
			if(iny != 100)
			{
				screenVert[0].y = screenVert[0].y * iny / 100;
				screenVert[1].y = screenVert[1].y * iny / 100;
			}	
		}
		else
			ClbMath.RotateVertex(screenVert, 2, inx, iny, animatedZrotation); 

		// force full alpha
		staticPixelOp.color |= 0xff000000;
		Graph.SetGeometryPixel(staticPixelOp);	
		Graph.DrawLine(screenVert[0].x + ox, screenVert[0].y + oy, screenVert[1].x + ox, screenVert[1].y + oy);
		Graph.UnsetImagePixel();

	}



	/**
	 * The full line key: aniCalcBit picks, per attribute, between fixed actor fields and per-frame
	 * key values.
	 */
	public static void Paint_OP_Line(final AniKeyObj_Line actor, int iFrame, final int x, int y, int animatedZ, int inx, int iny, int animatedZrotation , int flipMode , int iPixelOpKind , int iPixelOpValue , long colorPixelOpValue)
	{
		int n, attr;
		int scnx, scny;
		int posX, posY;

		if(iFrame < actor.key_start)
			return;
		if(iFrame >= actor.key_end && actor.key_end > 0)
			return;

		// Attribute 7 acts as visibility. A value of 0 at this frame draws nothing and leaves the
		// shared state untouched.
		if(getValue_KeyValueAttr(actor, iFrame, 7) == 0)
		{
			// check visible attr 
			return;
		}
		// aniCalcBit selects which attributes are animated per frame
		if((actor.aniCalcBit & 1) == 0)
		{
			posX = actor.pos_x;
			posY = actor.pos_y;
		}
		else
		{
			posX = getValue_KeyValueAttr(actor, iFrame, 0);
			posY = getValue_KeyValueAttr(actor, iFrame, 1);
		}


		// Bit 0x20 selects animated pixel op attributes 8, 9 and 10. The caller override rule is
		// the same as in the other painters.
		if((actor.aniCalcBit & 0x20) == 0)
		{
			if(iPixelOpKind == 0)
			{
				staticPixelOp.kind = actor.pixelop_kind;
				staticPixelOp.value = actor.pixelop_value;
				staticPixelOp.color = actor.pixelop_color;
			}
			else
			{
				staticPixelOp.kind = iPixelOpKind;
				staticPixelOp.value = iPixelOpValue;
				staticPixelOp.color = actor.pixelop_color;
			}
		}
		else
		{
			if(iPixelOpKind == 0)
			{
				staticPixelOp.kind = getValue_KeyValueAttr(actor, iFrame, 8);
				staticPixelOp.value = getValue_KeyValueAttr(actor, iFrame, 9);
				staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
			}
			else
			{
				staticPixelOp.kind = iPixelOpKind;
				staticPixelOp.value = iPixelOpValue;
				staticPixelOp.color = getValue_KeyValueAttr(actor, iFrame, 10);
			}
		}  

		// The actor's own rotation is added on top of the caller's rotation, not used in place of
		// it.
		int obj_rotate_z = animatedZrotation;
		if((actor.aniCalcBit & 2) == 0)
		{
			obj_rotate_z += (int) actor.rotate;
		}
		else
		{
			obj_rotate_z += getValue_KeyValueAttr(actor, iFrame, 6);
		}

		if((actor.aniCalcBit & 4) == 0)
		{
			// The caller and actor scales multiply together. inx 200 with scale_x 50 gives 100, so
			// the endpoints are left unscaled below.
			scnx = inx * actor.scale_x / 100; 
			scny = iny * actor.scale_y / 100; 
		}
		else
		{
			scnx = inx * getValue_KeyValueAttr(actor, iFrame, 3) / 100; 
			scny = iny * getValue_KeyValueAttr(actor, iFrame, 4) / 100; 
		}

		screenVert[0].x = getValue_KeyValueAttr(actor, iFrame, 30);
		screenVert[0].y = getValue_KeyValueAttr(actor, iFrame, 31);
		screenVert[1].x = getValue_KeyValueAttr(actor, iFrame, 32);
		screenVert[1].y = getValue_KeyValueAttr(actor, iFrame, 33);

		if(actor.aniLinkCount > 0 && AniLinkApply(actor, iFrame) == 1)
		{
			for(n = 0 ; n < link_data_count ; n++)
			{
				attr = link_data_attr_list[n]; 
				switch(attr)
				{
				case 0: posX += (link_data_value_list[n] & 0xff); posY += ((link_data_value_list[n] >> 16) & 0xff); break; // move x/y
				// Here the link scales the combined scnx and scny instead of inx and iny, so it
				// also affects the position scaling below.
				case 1: scnx  = scnx * (link_data_value_list[n] & 0xff) / 100; // scale x/y
				scny  = scny * ((link_data_value_list[n] >> 16) & 0xff)  / 100;                                 
				break;
				case 2: obj_rotate_z += link_data_value_list[n]; break; // rotate z
				case 6:    staticPixelOp.color = link_data_value_list[n]; break; // pixel op color
				case 5: staticPixelOp.value = link_data_value_list[n];break; // pixel op value
				case 4:  if(iPixelOpKind == 0) {staticPixelOp.kind = link_data_value_list[n];} break; // pixel op kind
				case 10:       animatedZ  += link_data_value_list[n]; break; // position z
				case 26 : 
				case 27 :   // start / end vertex offset
							screenVert[attr - 26].x += (link_data_value_list[attr - 26] & 0xff); 
							screenVert[attr - 26].y += ((link_data_value_list[attr - 26] >> 16) & 0xff);
				break; 
				}

			}
		}

		if(posX != 0) posX = (posX * scnx) / 100;
		if(posY != 0) posY = (posY * scny) / 100;

		int ox, oy;
		if(flipMode == 0)
		{
			ox = x + posX;
			oy = y + posY;
		}
		else
		{
			KeyAniManager.FlipMoveApply(x, y, posX, posY, flipMode);
			ox = cons.wrapInt_x;
			oy = cons.wrapInt_y;
			ClbMath.FlipVertex(screenVert, 2, flipMode);
		}

		if(Applet.curCameraView.visible>0)
		{
			// Depth here always comes from animated attribute 2, whatever aniCalcBit says.
			int iPosZ = getValue_KeyValueAttr(actor, iFrame, 2) + animatedZ;
			Applet.curCameraView.CameraFrustum(ox, oy, scnx, scny, iPosZ);
			ox = Applet.curCameraView.last_frustum_x; 
			oy = Applet.curCameraView.last_frustum_y;
		}

		if((obj_rotate_z % 360)==0)
		{
			if(scnx != 100)
			{
				screenVert[0].x = screenVert[0].x * scnx / 100;
				screenVert[1].x = screenVert[1].x * scnx / 100;
			}	
			if(scny != 100)
			{
				screenVert[0].y = screenVert[0].y * scny / 100;
				screenVert[1].y = screenVert[1].y * scny / 100;
			}	
		}
		else
			ClbMath.RotateVertex(screenVert, 2, scnx, scny, obj_rotate_z); 

		// force full alpha
		staticPixelOp.color |= 0xff000000;		
		Graph.SetGeometryPixel(staticPixelOp);	
		Graph.DrawLine(screenVert[0].x + ox, screenVert[0].y + oy, screenVert[1].x + ox, screenVert[1].y + oy);
		Graph.UnsetImagePixel();

	}

}
