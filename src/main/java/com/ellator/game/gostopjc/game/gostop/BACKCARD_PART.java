/*
 * Holds the drawing state of one card: its id, angle, scale, offset, force and gravity values, and
 * four vertices with their transformed copies and texture coordinates. The constructor allocates
 * every vector and coordinate once. Reset and copy then pass those same objects to the stVector3
 * and stCoordinate helpers and never reassign the fields.
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.lib.stCoordinate;
import com.ellator.game.gostopjc.lib.stVector3;

public class BACKCARD_PART
{
	public int card;
	public int angle;
	public int scale;
	public int off_x;
	public int off_y;
	public int tick;
	public int forceAngle;
	public int gravity;
	public stVector3 forceVec;
	public stVector3 []vertex;
	public stVector3 []calcVertex;
	public stCoordinate []coord;

	public BACKCARD_PART()
	{
		forceVec = new stVector3();
		vertex = new stVector3[4];
		calcVertex = new stVector3[4];
		coord = new stCoordinate[4];
		for( int i=0; i<4; i++ )
		{
			vertex[i] = new stVector3();
			calcVertex[i] = new stVector3();
			coord[i] = new stCoordinate();
		}
	}
	
	/**
	 * Card 100 is the empty marker at which BACKCARD's averages stop. Unlike copy, this method
	 * leaves tick unchanged.
	 */
	public void Reset()
	{
		 card		= 100;
		 scale		= 100;
		 gravity	= 0;
		 forceAngle = 0;
		 off_y		= 0;
		 off_x		= 0;
		 angle		= 0;
		stVector3.init( forceVec );
		for( int i=0; i<4; i++ )
		{
			stVector3.init( vertex[i] );
			stVector3.init( calcVertex[i] );
			stCoordinate.init( coord[i] );
		}
	}
	/**
	 * Copies field by field, tick included. Both parts need four-element vertex, calcVertex and
	 * coord arrays, as the constructor makes them.
	 */
	public void copy( BACKCARD_PART backCard_part )
	{
		card		= backCard_part.card;
		angle		= backCard_part.angle;
		off_x		= backCard_part.off_x;
		off_y		= backCard_part.off_y;
		scale		= backCard_part.scale;
		forceAngle	= backCard_part.forceAngle;
		gravity		= backCard_part.gravity;
		tick		= backCard_part.tick;
		stVector3.copy( forceVec, backCard_part.forceVec );
		for( int i=0; i<4; i++ )
		{
			stVector3.copy( vertex[i], backCard_part.vertex[i] );
			stVector3.copy( calcVertex[i], backCard_part.calcVertex[i] );
			stCoordinate.copy( coord[i], backCard_part.coord[i] );
		}
	}
}
