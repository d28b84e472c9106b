/*
 * Runs a fixed pool of up to 30 short screen effects, each of which travels from a start point
 * toward a target and then applies a result. AddMoveApplyEffect fills the next free slot.
 * UpdateMoveApplyEffect is called once per frame and moves each active effect through the READY,
 * MOVE and APPLY states using its per-state tick counter. DrawMoveApplyEffect paints each effect
 * according to its kind and state. Active effects always occupy indices 0 to listCnt-1, and a
 * finished one is removed by copying the last active entry over it. Positions are held in cons.FIX
 * form and converted back with cons.UNFIX for drawing and distance checks.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.stVector2;

public class MoveApplyEffectManager
{
	/**
	 * Capacity of the pool; AddMoveApplyEffect ignores requests once listCnt reaches this value.
	 */
	public static final byte EFFECT_LIST_MAX		= 30;

	public static final byte EFFECT_COMPENSATION_MOVE		= 1;
	public static final byte EFFECT_COMPENSATION_STATIC		= 2;
	public static final byte EFFECT_COMPENSATION_CARD_THROW	= 3;
	
	public static final byte STATE_READY	= 0;
	public static final byte STATE_MOVE		= 1;
	public static final byte STATE_APPLY	= 2;
	
	/**
	 * Number of live entries at the front of moveEffect; update and draw never read slots at or
	 * past this index, which may still hold stale data.
	 */
	public int				listCnt;
	
	/**
	 * Scratch vector reused by every default MOVE step in UpdateMoveApplyEffect, so its value only
	 * matters within a single step.
	 */
	stVector2	calcVec = new stVector2();
	/**
	 * The constructor creates every slot up front and they are reused; adding and removing only
	 * copy data into existing slots.
	 */
	public MoveApplyEffect[] moveEffect = new MoveApplyEffect[EFFECT_LIST_MAX];
	
	public MoveApplyEffectManager()
	{
		for(int i=0; i<EFFECT_LIST_MAX; i++) 
		{
			moveEffect[i] = new MoveApplyEffect();
		}
		
		init();
	}

	public void init()
	{
		listCnt = 0;
	}
	
	/**
	 * Counts live effects of one kind; with onlyMoving set, effects already in STATE_APPLY are
	 * skipped, so only READY and MOVE ones are counted.
	 */
	public int GetEffectCnt_byKind(int _kind, boolean onlyMoving)
	{
		int cnt = 0;
		if(onlyMoving)
		{
			for(int i=0; i<listCnt; i++)
			{
				if(moveEffect[i].GetKind() == _kind && moveEffect[i].state != STATE_APPLY) cnt++;
			}
		}
		else
		{
			for(int i=0; i<listCnt; i++)
			{
				if(moveEffect[i].GetKind() == _kind) cnt++;
			}
		}
		
		return cnt;
	}

	/**
	 * Same count as the other overload, but an effect must also hold _value in value slot 0.
	 */
	public int GetEffectCnt_byKind(int _kind, int _value, boolean onlyMoving)
	{
		int cnt = 0;
		if(onlyMoving)
		{
			for(int i=0; i<listCnt; i++)
			{
				if(moveEffect[i].GetKind() == _kind && 
				   moveEffect[i].GetValue(0) == _value && 
				   moveEffect[i].state != STATE_APPLY) cnt++;
			}
		}
		else
		{
			for(int i=0; i<listCnt; i++)
			{
				if(moveEffect[i].GetKind() == _kind && 
				   moveEffect[i].GetValue(0) == _value) cnt++;
			}
		}
		
		return cnt;
	}
	
	/**
	 * data0-data1 are the start point, data2-data3 the target, data4 the kind, and data5-data9
	 * fill value slots 0-4; when the pool is full the request is dropped silently.
	 */
	public void AddMoveApplyEffect(int data0 , int data1 
								 , int data2 , int data3 
								 , int data4 , int data5 , int data6 , int data7 , int data8 , int data9)
	{
		if(listCnt >= EFFECT_LIST_MAX) return;
		
		MoveApplyEffect addEffect = moveEffect[listCnt];
		addEffect.SetKind((byte)data4);
		addEffect.SetValue(0, data5);
		addEffect.SetValue(1, data6);
		addEffect.SetValue(2, data7);
		addEffect.SetValue(3, data8);
		addEffect.SetValue(4, data9);
		addEffect.curvec.x = cons.FIX(data0);
		addEffect.curvec.y = cons.FIX(data1);
		addEffect.targetpos.x = cons.FIX(data2);
		addEffect.targetpos.y = cons.FIX(data3);
		addEffect.param = 0;
		// Step multiplier for the default MOVE path; the compensation-move kind uses the slower
		// 30.
		addEffect.force = 40;
		
		if(data4 == EFFECT_COMPENSATION_MOVE)
		{
			addEffect.force = 30;
		}

		if(data4 == EFFECT_COMPENSATION_CARD_THROW)
		{
			// For a card throw, moveVec keeps the start point, and the draw code later
			// interpolates the hit-hand sprite from it toward targetpos.
			addEffect.moveVec.copy(addEffect.curvec);
		}
		
		addEffect.ChangeState(STATE_READY);
		
		listCnt ++;
	}
	
	public void UpdateMoveApplyEffect()
	{
		for(int i=0; i<listCnt; i++)
		{
			MoveApplyEffect targetEff = moveEffect[i];
			targetEff.state_tick ++;
			
			// READY is a short pause before motion: more than 3 ticks for unknown kinds, more than
			// 5 for compensation kinds and more than 20 for card throws, with each kind's sound
			// cue timed inside that pause.
			if(targetEff.state == STATE_READY)
			{
				switch(targetEff.GetKind())
				{
				case EFFECT_COMPENSATION_MOVE:
					{
						if(targetEff.state_tick > 5) 
						{
							Sound.SetEf(48);
							targetEff.ChangeState(STATE_MOVE);
						}
					}
					break;
				case EFFECT_COMPENSATION_STATIC:
					{
						if(targetEff.state_tick == 2) Sound.SetEf(48);
						
						if(targetEff.state_tick > 5) 
						{
							targetEff.ChangeState(STATE_MOVE);
						}
					}
					break;
				case EFFECT_COMPENSATION_CARD_THROW:
					{
						if(targetEff.state_tick == 20) Sound.SetEf(7);
						
						if(targetEff.state_tick > 20) 
						{
							targetEff.ChangeState(STATE_MOVE);
							
							// The card jumps to its target when motion begins, and value slot 4
							// becomes a random angle near 0; for example, Rand returning 20 gives
							// (345 + 20) % 360 = 5.
							targetEff.curvec.copy(targetEff.targetpos);
							
							targetEff.SetValue(4, (345 + ClbUtil.Rand(30)) % 360);			
						}
					}
					break;
				default:
					{
						if(targetEff.state_tick > 3) 
						{
							targetEff.ChangeState(STATE_MOVE);
						}
					}
				}
			}
			else if(targetEff.state == STATE_MOVE)
			{
				switch(targetEff.GetKind())
				{
				case EFFECT_COMPENSATION_STATIC:
					{
						if(targetEff.state_tick > 60) 
						{
							targetEff.ChangeState(STATE_APPLY);
						}
					}
					break;
					
				case EFFECT_COMPENSATION_CARD_THROW:
					{
						// Value slot 1 is the number of MOVE ticks before the card applies; on the
						// first MOVE tick an extra effect is queued through Applet.AddEffectList
						// near the card, but only if value slot 2 is not negative.
						if(targetEff.state_tick == 1 && targetEff.GetValue(2) >= 0)
						{
							Applet.AddEffectList(11, 
									cons.UNFIX(targetEff.curvec.x) + ClbUtil.Rand(30), 
									cons.UNFIX(targetEff.curvec.y) - 60 + ClbUtil.Rand(40), 
									targetEff.GetValue(2), 0, 0);
						}							
						
						if(targetEff.state_tick > targetEff.GetValue(1)) 
						{
							targetEff.ChangeState(STATE_APPLY);
						}
						else if(targetEff.state_tick < 10)
						{
							// For the first 9 ticks the card drifts along the angle in value slot
							// 4, with a shrinking step of (10 - tick) times the Sin/Cos table
							// entries: 9 at tick 1, down to 1 at tick 9.
							int angle = targetEff.GetValue(4) % 360;
							targetEff.curvec.x += ClbMath.Sin[angle] * (10 - targetEff.state_tick);
							targetEff.curvec.y += -ClbMath.Cos[angle] * (10 - targetEff.state_tick);
						}
					}
					break;
				default:
					{
						// The default MOVE path covers the compensation-move kind and any unknown
						// kind, stepping toward the target until it is within 20 units.
						if(ClbMath.Distance2D(cons.UNFIX(targetEff.curvec.x), cons.UNFIX(targetEff.curvec.y), 
												cons.UNFIX(targetEff.targetpos.x), cons.UNFIX(targetEff.targetpos.y)) < 20)
						{
							if(targetEff.GetKind() == EFFECT_COMPENSATION_MOVE)
							{
								targetEff.ChangeState(STATE_APPLY);
							}
							else
							{
								// Other kinds first snap exactly onto the target, so the positions
								// match on the following tick, and only then do they enter
								// STATE_APPLY.
								if(targetEff.curvec.x == targetEff.targetpos.x && targetEff.curvec.y == targetEff.targetpos.y)
								{
									targetEff.curvec.copy(targetEff.targetpos);
									targetEff.ChangeState(STATE_APPLY);
								}
								else
								{
									targetEff.curvec.x = targetEff.targetpos.x;
									targetEff.curvec.y = targetEff.targetpos.y;
								}
							}
						}
						else
						{
							// beforeVec keeps the previous position and moveVec the unit direction
							// of this step; the step is that normalized direction times force.
							targetEff.beforeVec.copy(targetEff.curvec);

							calcVec.x = targetEff.targetpos.x - targetEff.curvec.x;
							calcVec.y = targetEff.targetpos.y - targetEff.curvec.y;
							ClbMath.NormalVector2D_fast(calcVec);
							
							targetEff.moveVec.copy(calcVec);

							targetEff.curvec.x += (calcVec.x * targetEff.force);
							targetEff.curvec.y += (calcVec.y * targetEff.force);
						}
						
						// These time limits (200 ticks for compensation moves, 90 for others)
						// force APPLY even when the distance test never passes.
						if(targetEff.GetKind() == EFFECT_COMPENSATION_MOVE)
						{
							if(targetEff.state_tick > 200) targetEff.ChangeState(STATE_APPLY);
						}
						else
						{
							if(targetEff.state_tick > 90) targetEff.ChangeState(STATE_APPLY);
						}
					}
				}
			}
			else if(targetEff.state == STATE_APPLY)
			{
				// Compensation kinds play sound 51 on the first APPLY tick, apply value slots 0-2
				// to Applet.tempCompensation on the second, and are removed after tick 5; card
				// throws stay 10 ticks while their fade runs, and any other kind is removed
				// immediately.
				if(targetEff.GetKind() == EFFECT_COMPENSATION_MOVE || targetEff.GetKind() == EFFECT_COMPENSATION_STATIC)
				{
					if(targetEff.state_tick == 1)
					{
						Sound.SetEf(51);
					}
					else if(targetEff.state_tick == 2)
					{
						Applet.tempCompensation.Set(targetEff.GetValue(0), targetEff.GetValue(1), targetEff.GetValue(2));
						Applet.tempCompensation.Apply();
					}
					else if(targetEff.state_tick > 5)
					{
						// Removal copies the last live entry into slot i and steps i back, so the
						// moved entry is still updated in this same frame; list order is not
						// preserved.
						listCnt--;
						moveEffect[i].Copy(moveEffect[listCnt]);						
						i--;
					}
				}
				else if(targetEff.GetKind() == EFFECT_COMPENSATION_CARD_THROW) 
				{
					if(targetEff.state_tick > 10)
					{
						listCnt--;
						moveEffect[i].Copy(moveEffect[listCnt]);						
						i--;
					}
				}
				else
				{
					listCnt--;
					moveEffect[i].Copy(moveEffect[listCnt]);						
					i--;
				}
			}
		}
	}
	
	public void DrawMoveApplyEffect()
	{
		for(int i=0; i<listCnt; i++)
		{
			// Baseline scale of 100, which the kind branches below enlarge or shrink.
			int scale = 100;
			MoveApplyEffect targetEff = moveEffect[i];
			
			// The shared Applet.gPixelOp is reset for each effect so the previous effect's
			// settings do not carry over; READY uses (5 - tick) * 50, giving 200 at tick 1 and 0
			// at tick 5, and APPLY uses (6 - tick) * 40.
			Applet.gPixelOp.kind = 0;
			if(targetEff.state == STATE_READY)
			{
				PixelOp.set(Applet.gPixelOp, 4, (5 - targetEff.state_tick) * 50, -1);
			}
			else if(targetEff.state == STATE_APPLY)
			{
				PixelOp.set(Applet.gPixelOp, 1, (6 - targetEff.state_tick) * 40, 0xFF000000);
			}
			
			switch(targetEff.GetKind())
			{
			case EFFECT_COMPENSATION_CARD_THROW:
				{
					if(targetEff.state == STATE_READY)
					{
						// While waiting to be thrown, the card grows by 5 per tick from 100,
						// reaching 145 at tick 9, then holds at 150.
						int scale_1 = 150; 
						if(targetEff.state_tick < 10) scale_1 = 100 + targetEff.state_tick * 5;

						Applet.gPixelOp_2.kind = 0;
						if(targetEff.state_tick < 5)
						{
							PixelOp.set(Applet.gPixelOp_2, 1, (1 + targetEff.state_tick) * 50, 0xFF000000);
						}
						else if(targetEff.state_tick > 15)
						{
							PixelOp.set(Applet.gPixelOp_2, 4, (targetEff.state_tick - 15) * 30, -1);
						}
						
						// Cards are cut from a sheet of 116x174 cells, 8 per row; for example,
						// index 10 reads column 2, row 1, at source (232, 174).
						int cardIndex = targetEff.GetValue(0);
						Graph.DrawImageScalePart(Applet.imgMyCard, cons.UNFIX(targetEff.curvec.x), cons.UNFIX(targetEff.curvec.y), 
						   						 116, 174, 116 * (cardIndex % 8), 174 * (cardIndex / 8), 
						   						 0, 0, 0, scale_1, scale_1, 
						   						 1, 1, 0, 0, Applet.gPixelOp_2);
						
						//손 그림자.
						Graph.DrawImageScale(Applet.imgHand_hang, cons.UNFIX(targetEff.curvec.x) + 15 - scale_1 * 32 / 200, cons.UNFIX(targetEff.curvec.y) + 30  - scale_1 * 64 / 200, 
								 	 	0, 0, 0, scale_1, scale_1, 0, 
								 	 	0, 0, 0, Applet.gPixelOp_2);
					}
					else 
					{
						// During the first 4 MOVE ticks a hit hand is drawn a third of the way
						// from the start (moveVec) to the target, advancing one thirtieth of that
						// span per tick; at tick 4 it sits 14/30 of the way along.
						if(targetEff.state == STATE_MOVE && targetEff.state_tick < 5)
						{
							PixelOp.set(Applet.gPixelOp_2, 2, (5 - targetEff.state_tick) * 50, -1);
							
							int addX = targetEff.moveVec.x + (targetEff.targetpos.x - targetEff.moveVec.x) / 3;
							addX += (targetEff.targetpos.x - targetEff.moveVec.x) * targetEff.state_tick / 30;
							int addY = targetEff.moveVec.y + (targetEff.targetpos.y - targetEff.moveVec.y) / 3;
							addY += (targetEff.targetpos.y - targetEff.moveVec.y) * targetEff.state_tick / 30;
							
							Graph.DrawImage(Applet.imgHand_hit, cons.UNFIX(addX) - 24, cons.UNFIX(addY) - 11, 
									 	 	0, 0, 0, 
									 	 	0, 0, 0, Applet.gPixelOp_2);
						}
						
						Applet.gPixelOp_3.kind = 0;
						if(targetEff.state == STATE_APPLY)
						{
							// Thrown cards fade during APPLY: (10 - tick) * 25 gives 225 at tick 1
							// and 0 at tick 10, the tick after which UpdateMoveApplyEffect removes
							// them.
							PixelOp.set(Applet.gPixelOp_3, 1, (10 - targetEff.state_tick) * 25, 0xFF000000);
						}
						else if(targetEff.state == STATE_MOVE && targetEff.state_tick < 5)
						{
							PixelOp.set(Applet.gPixelOp_3, 4, (5 - targetEff.state_tick) * 50, -1);
						}
							
						int cardIndex = targetEff.GetValue(0);
						// Once thrown, the card is drawn at zoom 60 and rotated by the angle in
						// value slot 4.
						Graph.DrawImageRotateZoomPart(Applet.imgMyCard, cons.UNFIX(targetEff.curvec.x), cons.UNFIX(targetEff.curvec.y), 116, 174, 
							   				  		  116 * (cardIndex % 8), 174 * (cardIndex / 8), 
							   				  		  0, 0, 0, 60, 60, 1, 1, 
							   				  		  targetEff.GetValue(4), 0, 0, Applet.gPixelOp_3);
					}
				}
				break;
			case EFFECT_COMPENSATION_MOVE:
				{
					if(targetEff.state == STATE_READY)
					{
						// The compensation icon pops in from scale 60 at tick 1 and reaches 100 at
						// tick 5, just before it starts moving.
						scale = 50 + (10 * targetEff.state_tick);
						PixelOp.set(Applet.gPixelOp, 1, (targetEff.state_tick) * 50, 0xFF000000);
					}
					
					Applet.DrawCompensationIconScale(cons.UNFIX(targetEff.curvec.x) - 3, cons.UNFIX(targetEff.curvec.y) - 2, 
							targetEff.GetValue(0), targetEff.GetValue(1), targetEff.GetValue(2), 10, 15, 1, 1, -2, scale, Applet.imgNumber_chip_middle, Applet.gPixelOp);
				}
				break;
			case EFFECT_COMPENSATION_STATIC:
				{
					if(targetEff.state == STATE_READY && targetEff.state_tick < 10)
					{
						// The static icon starts large and shrinks by 10 per tick toward 100, for
						// example 190 at tick 1 and 150 at tick 5.
						scale += ((10 - targetEff.state_tick) * 10);
						PixelOp.set(Applet.gPixelOp, 4, (10 - targetEff.state_tick) * 20, -1);
					}
					
					if(targetEff.state == STATE_READY) 
					{
						// The win-light animation is painted only while the effect is READY,
						// before the icon is drawn.
						int aniDelay = 70;
						KeyAniManager.Paint_OP_Container_Ani(Applet.aniWinLight, targetEff.state_tick, 
															 cons.UNFIX(targetEff.curvec.x), cons.UNFIX(targetEff.curvec.y), 
															 0, aniDelay, aniDelay, 0, 0, 0, 0, 0);
					}
					
					Applet.DrawCompensationIconScale(cons.UNFIX(targetEff.curvec.x) - 3, cons.UNFIX(targetEff.curvec.y) - 2, 
							targetEff.GetValue(0), targetEff.GetValue(1), targetEff.GetValue(2), 10, 15, 1, 1, -2, scale, Applet.imgNumber_chip_middle, Applet.gPixelOp);
				}
				break;
			default:
				{
					// Unknown kinds draw a spot image that turns 5 units per tick, with its pixel
					// op growing by 70 per READY tick and its scale growing by 10 per APPLY tick.
					if(targetEff.state == STATE_READY)
					{
						PixelOp.set(Applet.gPixelOp, 1, (targetEff.state_tick) * 70, 0xFF000000);
					}
					else if(targetEff.state == STATE_APPLY)
					{
						scale += (targetEff.state_tick * 10);
						PixelOp.set(Applet.gPixelOp, 1, (6 - targetEff.state_tick) * 40, 0xFF000000);
					}
					Graph.DrawImageRotateZoom(Applet.imgEffSpot, cons.UNFIX(targetEff.curvec.x), cons.UNFIX(targetEff.curvec.y), 
							  				  0, 0, 0, scale, scale, 1, 1, targetEff.state_tick * 5, 0, 0, Applet.gPixelOp);
				}
			}
		}		
	}
}
