package com.ellator.game.gostopjc.lib;

/**
 * The camera that key animations and scene scripts draw through. With visible 0 a point is
 * drawn where it is (plain 2D). Otherwise the world point (x, y) of the camera lands on the
 * centre of its screen, points are scaled by the camera scale and by their depth (z) against
 * the camera's z, and turned by the camera rotation. Results go to last_frustum_*.
 */
public class CameraView
{
	/** distance from the eye to the z = 0 plane, in pixels */
	static final int	FOCAL_LENGTH	=	1000;

	public byte	visible;
	public int	x;
	public int	y;
	public int	z;
	public int	scale_x;
	public int	scale_y;
	public int	rotate;
	public int	screen_width;
	public int	screen_height;

	public byte	pixel_kind;
	public int	pixel_value;
	public int	pixel_color;

	public int	move_x;
	public int	move_y;
	public int	move_z;
	public int	move_rotate;
	public int	move_pixelVal;

	public int	last_frustum_x;
	public int	last_frustum_y;
	public int	last_frustum_scale_x;
	public int	last_frustum_scale_y;

	public CameraView()
	{
		init();
	}

	public void init()
	{
		visible	=	0;
		x	=	0;
		y	=	0;
		z	=	0;
		scale_x	=	100;
		scale_y	=	100;
		rotate	=	0;
		screen_width	=	Graph.lcd_w;
		screen_height	=	Graph.lcd_h;
		pixel_kind	=	0;
		pixel_value	=	0;
		pixel_color	=	0;
		move_x	=	0;
		move_y	=	0;
		move_z	=	0;
		move_rotate	=	0;
		move_pixelVal	=	0;
	}

	/**
	 * Projects the point (px, py) at depth pz; sx and sy are the point's own scale in percent.
	 */
	public void CameraFrustum(int px, int py, int sx, int sy, int pz)
	{
		CameraFrustum_xyz(px, py, sx, sy, pz, pz);
	}

	/**
	 * Like CameraFrustum, with the position projected at depth pz and the scale at depth sz.
	 */
	public void CameraFrustum_xyz(int px, int py, int sx, int sy, int pz, int sz)
	{
		// With visible 0 the input comes back untouched; camera position, move, scale and rotation
		// are all ignored.
		if (visible == 0)
		{
			last_frustum_x	=	px;
			last_frustum_y	=	py;
			last_frustum_scale_x	=	sx;
			last_frustum_scale_y	=	sy;
			return;
		}

		// The move_* values add to the base values on every call and are not changed here.
		int	cam_z	=	z + move_z;
		int	pos_per	=	depthPercent(pz - cam_z);
		int	scale_per	=	depthPercent(sz - cam_z);

		// long keeps offset times two percents from overflowing int, and / 10000 removes both
		// percents. For example, offset 50, scale 100 and pos_per 50 give 25.
		long	dx	=	(long)(px - (x + move_x)) * scale_x * pos_per / 10000;
		long	dy	=	(long)(py - (y + move_y)) * scale_y * pos_per / 10000;

		int	angle	=	rotate + move_rotate;
		// Whole turns skip the trigonometry, so the offsets stay exact integers.
		if (angle % 360 != 0)
		{
			double	rad	=	Math.toRadians(angle);
			double	cos	=	Math.cos(rad);
			double	sin	=	Math.sin(rad);
			long	rx	=	Math.round(dx * cos - dy * sin);
			long	ry	=	Math.round(dx * sin + dy * cos);
			dx	=	rx;
			dy	=	ry;
		}

		// A screen size of 0 or less falls back to the display size.
		int	half_w	=	(screen_width > 0 ? screen_width : Graph.lcd_w) / 2;
		int	half_h	=	(screen_height > 0 ? screen_height : Graph.lcd_h) / 2;

		last_frustum_x	=	half_w + (int)dx;
		last_frustum_y	=	half_h + (int)dy;
		last_frustum_scale_x	=	(int)((long)sx * scale_x * scale_per / 10000);
		last_frustum_scale_y	=	(int)((long)sy * scale_y * scale_per / 10000);
	}

	/**
	 * Size in percent of a point dz in front of (negative) or behind (positive) the camera plane.
	 */
	static int depthPercent(int dz)
	{
		int	dist	=	FOCAL_LENGTH + dz;
		// Points at or beyond the eye (dz <= -1000) clamp to 1, giving 100000 percent instead of a
		// division by zero or a negative size.
		if (dist < 1)
			dist	=	1;
		// For example, dz 0 gives 100, dz 1000 gives 50 and dz -500 gives 200.
		return (int)((long)FOCAL_LENGTH * 100 / dist);
	}
}
