/*
 * Provides 16.16 fixed-point trigonometry, vector, matrix and 2D geometry helpers for placing and
 * deforming sprite quads and for projecting 3D points. initialize must run first: it fills the
 * Sin, Cos and Tan tables and the default texture coordinates that the rotation, matrix and
 * coordinate helpers read. Init3D must run before PROJECT_HORZ or PROJECT_VIRT read gViewport. A
 * quad deformation runs from VertexDeform_Rspc through VertexFlip, which lays out the corners,
 * then Deform_Apply, which builds outMatrix43, then MultVector3_Matrix43, which applies it.
 * Results pass through shared static scratch objects, so calls must not run concurrently.
 */
package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.cons;

import static com.ellator.game.gostopjc.cons.*;

public class ClbMath {
	// fixed point
	static int FP_SHIFT = 16;
	/**
	 * FP_SCALE is one in fixed point, 65536, and a value v is stored as v * 65536, so 0.5 is 32768
	 * and 2.0 is 131072.
	 */
	static int FP_SCALE = (1 << FP_SHIFT);

	/**
	 * Indexed by whole degrees 0 to 360 inclusive, so index 360 is valid and can close the last
	 * interpolation segment. All three tables read zero until initialize runs InitSinCos.
	 */
	public static int Sin[] = new int[360 + 1];
	public static int Cos[] = new int[360 + 1];
	public static int Tan[] = new int[360 + 1];

	public static PixelOp gPixelOp = new PixelOp();
	public static Deform_RSP gDeform_rsp = new Deform_RSP();

	public static Camera gCamera = new Camera();
	public static Viewport gViewport = new Viewport();

	static stVector3 tempVector3 = new stVector3();
	static stMatrix43 tempMatrix43 = new stMatrix43();
	static stMatrix44 tempMatrix44 = new stMatrix44();
	/**
	 * Shared scratch: outMatrix43 holds the matrix last built by Deform_Apply until the next call
	 * overwrites it, and tempMatrix43 is reused for each step of that build.
	 */
	static stMatrix43 outMatrix43 = new stMatrix43();

	/**
	 * Vector and 4x3 matrix operations build their result here and only then copy it into the
	 * destination, so the destination may be one of the inputs; Deform_Apply relies on this by
	 * passing outMatrix43 as both.
	 */
	static stMatrix43 retMat43 = new stMatrix43();
	static stVector3 retVec3 = new stVector3();

	//---------------------------------------------------------------
	// identity_matrix
	//---------------------------------------------------------------
	public static int identity_matrix_43[][];
	public static int identity_matrix_44[][];
	static {
		// Four rows of three: the 3x3 part followed by a zero translation row. IdentifyMatrix43
		// flattens it row by row into mat[i * 3 + j].
		identity_matrix_43 = new int[][]{ 
			{FP_SCALE,	0,			0},
			{0,			FP_SCALE,	0},
			{0,			0,			FP_SCALE},
			{0,			0,			0},
		};
	}
	static {
		// Sixteen entries with FP_SCALE on the diagonal, copied row by row by IdentifyMatrix44.
		identity_matrix_44 = new int[][]{ 
			{FP_SCALE,	0,			0,			0},
			{0,			FP_SCALE,	0,			0},
			{0,			0,			FP_SCALE,	0},
			{0,			0,			0,			FP_SCALE},
		};
	};
	//---------------------------------------------------------------
	// default 2D Coordinate
	//---------------------------------------------------------------
	public static stCoordinate[] defaultCoord = new stCoordinate[4];

	//--------------------------------------------------------------
	// define global variable
	//--------------------------------------------------------------

	// Camera

	public static int CAMERA_EYE_HEIGHT = 440 ;
	public static int FIELD_OF_VIEW = 60;

	public static void initialize() {
		// Fills Sin, Cos and Tan; until this runs, every table lookup in the class returns zero.
		InitSinCos();

		//----------------------------------------
		// default vlues
		//----------------------------------------
		int i;
		// Creates the four shared coordinates. set_DefaultCoordinate dereferences them, so calling
		// it before initialize throws NullPointerException.
		for (i = 0; i < 4; i++) {
			defaultCoord[i] = new stCoordinate();
		}
		// Only the components that should equal one (FP_SCALE) are written: v of corner 0, u of
		// corner 2, and both u and v of corner 3. Every other component keeps the value the
		// stCoordinate constructor gave it.
		defaultCoord[0].v = FP_SCALE;
		defaultCoord[2].u = FP_SCALE;
		defaultCoord[3].u = FP_SCALE;
		defaultCoord[3].v = FP_SCALE;
	}

	//=============================================================
	// 3D
	//=============================================================
	public static void Init3D(int view_width, int view_height){
		// The viewport is set up before the camera. PROJECT_HORZ and PROJECT_VIRT read
		// gViewport.view_hdf and view_vdf, so projection only gives meaningful results after this
		// call.
		gViewport.init(view_width, view_height);
		gCamera.init();
	};

	public static int PROJECT_HORZ(int x, int z){
		// Scales x by the viewport's horizontal factor, then divides by depth z, so a point twice
		// as far away lands half as far from the centre; z must not be zero.
		return UNFIX(FIXDIV(FIXMULT(x, gViewport.view_hdf),z));
	}

	public static int PROJECT_VIRT(int y, int z){
		// Works like PROJECT_HORZ but divides by -z, which flips the sign of the result for a
		// given depth, so screen y runs opposite to view y.
		return UNFIX(FIXDIV(FIXMULT(y, gViewport.view_vdf),-z));
	}


	//=============================================================
	//
	//=============================================================
	public static void set_DefaultCoordinate(stCoordinate [] coord){
		int i;
		// Copies u and v into entries the caller owns instead of sharing the defaultCoord objects,
		// so later edits to coord leave the defaults intact. coord needs at least four non-null
		// elements.
		for(i=0; i<4; i++){
			coord[i].u = defaultCoord[i].u;
			coord[i].v = defaultCoord[i].v;
		}
	}
	//=============================================================
	//	Sqrt
	//=============================================================
	public static int Sqrt(int n) {
		// Integer Newton iteration for the square root of a plain, non fixed-point n, starting
		// from a guess of 500. It stops once successive estimates differ by less than 2, so the
		// result is approximate. Example n = 10000: 500, 260, 149, 108, 100, 100, and 100 is
		// returned. For n = 0 the guess halves each round down to 0, which is returned.
		int Result = 50 * 10;
		int Last = Result;

		while (true) {
			Result = (Result + (n / Result)) / 2;
			if (ABS(Last - Result) < 2) {
				return Result;
			}
			Last = Result;
		}

	}
	static void step(long[] sq_rt, long[] rem, int s) {
		// One step of the digit-by-digit square root. The trial bit is 0x40000000 >> s, and
		// callers raise s by 2 per call, so the bit moves down two places each time. When root
		// plus bit fits in the remainder, it is subtracted and the bit is set in the halved root;
		// otherwise the root is only halved. The one-element arrays act as in-out parameters.
		long xr = sq_rt[0] + (0x40000000 >> s);
		if (xr <= rem[0]) {
			rem[0] = rem[0] - xr;
			sq_rt[0] = (sq_rt[0] >> 1) | (0x40000000 >> s);
		} else {
			sq_rt[0] = sq_rt[0] >> 1;
		}
	}

	public static long Sqrt_Fix(Long n) {
		// Returns the 16.16 square root of a 16.16 value. Sixteen steps over bits 30, 28 down to 0
		// leave floor(sqrt(n)) in xsqrt[0]. That root carries only 8 fractional bits, so the final
		// shift by FP_SHIFT / 2 restores 16. Example: n = 4.0 = 262144 gives root 512, which
		// shifts to 131072 = 2.0. n is unboxed here, so a null argument throws
		// NullPointerException.
		long xsqrt[] = new long[1];
		long xrem[] = new long[1];
		xrem[0] = n;
		step(xsqrt, xrem, 0);
		step(xsqrt, xrem, 2);
		step(xsqrt, xrem, 4);
		step(xsqrt, xrem, 6);
		step(xsqrt, xrem, 8);
		step(xsqrt, xrem, 10);
		step(xsqrt, xrem, 12);
		step(xsqrt, xrem, 14);
		step(xsqrt, xrem, 16);
		step(xsqrt, xrem, 18);
		step(xsqrt, xrem, 20);
		step(xsqrt, xrem, 22);
		step(xsqrt, xrem, 24);
		step(xsqrt, xrem, 26);
		step(xsqrt, xrem, 28);
		step(xsqrt, xrem, 30);

		// Rounds to nearest: a remainder larger than the root means n lies past the midpoint
		// between root squared and (root + 1) squared.
		if (xsqrt[0] < xrem[0]) {
			xsqrt[0] += 1;
		}

		xsqrt[0] <<= (FP_SHIFT / 2);
		return xsqrt[0];
	}
	//=============================================================
	//
	//=============================================================
	public static int GetSin(int angle){
		// % 360 maps 360 to 0 and 725 to 5. Java keeps the sign of the dividend, though, so a
		// negative angle gives a negative index and throws ArrayIndexOutOfBoundsException;
		// normalise it first, as RotateVertex does.
		return Sin[angle % 360];
	};

	public static int GetCos(int angle){
		return Cos[angle % 360];
	};


	// 전후의 z축은 고려하지 않았다.
	//=============================================================
	//	RotateVertex
	//=============================================================
	public static boolean RotateVertexRect(
			stScreenVertex [] ScreenVertex, 
			int src_w, int src_h,
			int ratio_horz, int ratio_virt,
			int anchor_x, int  anchor_y,
			int angle) 
	{

		int view_x, view_y;
		int view_w, view_h;
		int origin_x, origin_y;
		int SinDeg, CosDeg;

		// A zero ratio would collapse the quad, so the method reports false and leaves
		// ScreenVertex untouched.
		if (ratio_horz == 0 || ratio_virt == 0) {
			return false;
		}

		// Adding 3600 before % 360 folds angles from -3600 upward into 0..359, so -90 becomes 270;
		// anything below -3600 stays negative and would index out of range.
		angle = (angle + 3600) % 360;
		SinDeg = ClbMath.Sin[angle];
		CosDeg = ClbMath.Cos[angle];


		// Ratios are percentages: src_w 80 at ratio_horz 150 gives view_w 120, and integer
		// division truncates any fraction.
		view_w = (src_w * ratio_horz) / 100;
		view_h = (src_h * ratio_virt) / 100;

		// The anchor result is read from the shared cons.wrapInt_x and wrapInt_y right after this
		// call, so nothing that writes those fields may run in between.
		Graph.MoveAnchor(0, 0, view_w, view_h, anchor_x, anchor_y);

		origin_x = cons.wrapInt_x;
		origin_y = cons.wrapInt_y;
		view_x = origin_x + view_w;
		view_y = origin_y + view_h;
		// Each corner is rotated about (0, 0) with x' = x cos + y sin and y' = y cos - x sin, and
		// UNFIX brings the fixed-point products back to pixels. Vertex 0 is (origin_x, origin_y),
		// 3 is (view_x, origin_y), 1 is (origin_x, view_y) and 2 is (view_x, view_y). The products
		// are int and Cos reaches 65536, so coordinates must stay well under 32768 in magnitude.
		ScreenVertex[0].x = UNFIX((origin_x * CosDeg) + (origin_y * SinDeg));
		ScreenVertex[0].y = UNFIX((origin_y * CosDeg) - (origin_x * SinDeg));
		ScreenVertex[3].x = UNFIX((view_x * CosDeg) + (origin_y * SinDeg));
		ScreenVertex[3].y = UNFIX((origin_y * CosDeg) - (view_x * SinDeg));
		ScreenVertex[1].x = UNFIX((origin_x * CosDeg) + (view_y * SinDeg));
		ScreenVertex[1].y = UNFIX((view_y * CosDeg) - (origin_x * SinDeg));
		ScreenVertex[2].x = UNFIX((view_x * CosDeg) + (view_y * SinDeg));
		ScreenVertex[2].y = UNFIX((view_y * CosDeg) - (view_x * SinDeg));


		return true;
	};

	/**
	 * 
	 * @param ratio_horz 확대/축소 비율 (100이면 원본 그대로)
	 * @param ratio_virt 
	 */
	public static boolean RotateVertex(
			stScreenVertex[] ScreenVertex, 
			int n_vertex, 
			int ratio_horz, 
			int ratio_virt,
			int degree) 
	{
		int origin_x, origin_y;
		int SinDeg, CosDeg;
		int i;

		if (ratio_horz == 0 || ratio_virt == 0) {
			return false;
		}

		// Uses the same angle folding as RotateVertexRect. Each vertex is scaled, then rotated
		// about (0, 0), not about the centre of the shape.
		degree = (degree + 3600) % 360;
		SinDeg = Sin[degree];
		CosDeg = Cos[degree];


		for (i = 0; i < n_vertex; i++) {
			// Overwrites ScreenVertex in place; only the first n_vertex entries are touched, and
			// the array must hold at least that many.
			origin_x = (ScreenVertex[i].x * ratio_horz) / 100;
			origin_y = (ScreenVertex[i].y * ratio_virt) / 100;

			ScreenVertex[i].x = UNFIX((origin_x * CosDeg) + (origin_y * SinDeg));
			ScreenVertex[i].y = UNFIX((origin_y * CosDeg) - (origin_x * SinDeg));
		}

		return true;
	};

	public static void FlipVertex(
			stScreenVertex[] ScreenVertex, 
			int n_vertex,
			int flip) 
	{
		int i;
		// Negation mirrors about an axis through (0, 0), so vertices should already be relative to
		// their pivot. flip values other than 1, 2 and 6 leave the array unchanged.
		if (flip == 1) {// 좌우반전.
			for (i = 0; i < n_vertex; i++) {
				ScreenVertex[i].x = -ScreenVertex[i].x;
			}
		} else if (flip == 2) {// 상하반전
			for (i = 0; i < n_vertex; i++) {
				ScreenVertex[i].y = -ScreenVertex[i].y;
			}
		} else if (flip == 6) {// 대칭
			for (i = 0; i < n_vertex; i++) {
				ScreenVertex[i].x = -ScreenVertex[i].x;
				ScreenVertex[i].y = -ScreenVertex[i].y;
			}
		}
	};

	public static void FlipVertex_vector3(stVector3[] ScreenVertex, int n_vertex, int flip) {
		int i;
		// Follows the same flip rule as FlipVertex, for stVector3; z is never changed.
		if (flip == 1) {// 좌우반전.
			for (i = 0; i < n_vertex; i++)
				ScreenVertex[i].x = -ScreenVertex[i].x;
		} else if (flip == 2) {// 상하반전
			for (i = 0; i < n_vertex; i++)
				ScreenVertex[i].y = -ScreenVertex[i].y;
		} else if (flip == 6) {// 대칭
			for (i = 0; i < n_vertex; i++) {
				ScreenVertex[i].x = -ScreenVertex[i].x;
				ScreenVertex[i].y = -ScreenVertex[i].y;
			}
		}

	};

	//=============================================================
	//
	//=============================================================
	public static int Magnitude_Vector2D(stVector2 v1) //|v|
	{
		// The sum of squares passes through the shared cons.wrapLong before Sqrt_Fix, so
		// concurrent callers would overwrite each other's value.
		wrapLong = FIXMULT(v1.x, v1.x) + FIXMULT(v1.y, v1.y);
		return (int) Sqrt_Fix(wrapLong);
	};

	public static void NormalVector2D_fast(stVector2 Dest,
			int x0, int y0, int x1, int y1) {
		// Builds the direction from (x0, y0) to (x1, y1) and normalises it with the fast,
		// approximate length.
		Dest.x = x1 - x0;
		Dest.y = y1 - y0;
		NormalVector2D_fast(Dest);

	};

	public static void NormalVector2D_fast(stVector2 Dest) {
		int d;
		// Distance2D returns roughly max + 3/8 min, which for large values is at most about 7
		// percent over the true length. Small values lose more to truncation: (3, 4) gives 6, not
		// 5. The result is therefore only close to unit length.
		d = Distance2D(0, 0, Dest.x, Dest.y);
		// A zero vector is reset through stVector2.init instead of being divided by zero.
		if (d==0) {
			stVector2.init(Dest);
			return;
		}

		Dest.x = FIXDIV(Dest.x, d);
		Dest.y = FIXDIV(Dest.y, d);

	};

	public static void NormalVector2D(stVector2 vo) {
		// Unlike the fast variant, the length comes from Sqrt_Fix rather than Distance2D. This
		// call also writes the shared cons.wrapLong.
		wrapLong = FIXMULT(vo.x, vo.x) + FIXMULT(vo.y, vo.y);
		int length = (int) Sqrt_Fix(wrapLong);
		if (length == 0) {
			stVector2.init(vo);
			return;
		}
		vo.x = FIXDIV(vo.x, length);
		vo.y = FIXDIV(vo.y, length);
	};

	//=============================================================
	//
	//=============================================================
	// y 성분의 arcsin 급수 근사로 각도를 구한다
	public static int VectorToDegree(stVector2 vo) {
		// Expects a unit-length vector, since yy is treated as the sine of the angle. The series
		// yy + yy^3/6 + 3 yy^5/40 gives radians, and * 5729 / 100 turns them into degrees at about
		// 57.29 per radian. The truncated series is closest to the true angle near the x axis and
		// drifts as |yy| approaches one.
		int xx = vo.x;
		int yy = vo.y;
		int temp;

		// A horizontal vector is resolved directly: negative x gives 180, and anything else,
		// including the zero vector, gives 0.
		if (yy == 0) {
			if (xx < 0){
				return 180;
			}else{
				return 0;
			}
		} else {
			temp = ((FIXMULT(FIXMULT(yy, yy), yy) / 6 + yy
					+ FIXMULT(FIXMULT(FIXMULT(FIXMULT(yy, yy), yy), yy), yy) * 3 / 40) * 5729 / 100);
		}

		// temp is the unsigned angle from the x axis, and the branches below place it by quadrant.
		// For example, temp 30 returns 330 when y > 0 and x > 0, and 150 when y < 0 and x < 0.
		temp = ABS(UNFIX(temp));
		if (yy < 0) {
			if (xx >= 0) {
				return temp;
			}else{
				return 180 - temp;
			}
		} else {
			if (xx <= 0) {
				return 180 + temp;
			} else {
				return 360 - temp;
			}
		}
	};
	//=============================================================
	//
	//=============================================================
	public static void AddVector3(stVector3 r, stVector3 v1, stVector3 v2) {
		// The result is staged in retVec3 and then copied, so r may be v1 or v2.
		retVec3.x = v1.x + v2.x;
		retVec3.y = v1.y + v2.y;
		retVec3.z = v1.z + v2.z;
		stVector3.copy(r, retVec3);
	};
	public static void SubVector3(stVector3 r, stVector3 v1, stVector3 v2) {
		retVec3.x = v1.x - v2.x;
		retVec3.y = v1.y - v2.y;
		retVec3.z = v1.z - v2.z;
		stVector3.copy(r, retVec3);
	};

	/**
	 * Each component is a 16.16 product. It is widened to long so the 32 fractional bits fit
	 * before the shift drops 16 of them; 1.5 (98304) times 2.0 (131072) gives 196608, which is
	 * 3.0.
	 */
	public static void MultVecVec3(stVector3 r, stVector3 v1, stVector3 v2) {

		retVec3.x = (int) ((long) v1.x * v2.x >> FP_SHIFT);
		retVec3.y = (int) ((long) v1.y * v2.y >> FP_SHIFT);
		retVec3.z = (int) ((long) v1.z * v2.z >> FP_SHIFT);
		stVector3.copy(r, retVec3);
	};
	/**
	 * Each component is a 16.16 quotient. The dividend is shifted up 16 bits in a long first so
	 * the fraction survives; a zero component in v2 throws ArithmeticException.
	 */
	public static void DivVecVec3(stVector3 r, stVector3 v1,
			stVector3 v2) {
		retVec3.x = (int) (((long)v1.x << FP_SHIFT) / v2.x);
		retVec3.y = (int) (((long)v1.y << FP_SHIFT) / v2.y);
		retVec3.z = (int) (((long)v1.z << FP_SHIFT) / v2.z);
		stVector3.copy(r, retVec3);
	};
	/**
	 * k is a 16.16 factor: FP_SCALE leaves v1 unchanged, and FP_SCALE / 2 halves it.
	 */
	public static void MultVector3(stVector3 r, stVector3 v1,int k) {
		retVec3.x = (int) ((long)v1.x * k >> FP_SHIFT);
		retVec3.y = (int) ((long)v1.y * k >> FP_SHIFT);
		retVec3.z = (int) ((long)v1.z * k >> FP_SHIFT);
		stVector3.copy(r, retVec3);
	};
	/**
	 * div is a 16.16 value, because the numerator is shifted by FP_SHIFT: dividing by 131072 (2.0)
	 * halves each component. Zero throws ArithmeticException.
	 */
	public static void DivVector3(stVector3 r, stVector3 v1,int div) {
		retVec3.x = (int)(((long)v1.x << FP_SHIFT) / div);
		retVec3.y = (int)(((long)v1.y << FP_SHIFT) / div);
		retVec3.z = (int)(((long)v1.z << FP_SHIFT) / div);
		stVector3.copy(r, retVec3);
	};
	/**
	 * Sums the three fixed-point products. A positive result means the vectors point within 90
	 * degrees of each other.
	 */
	public static int DotProduct3(stVector3 v1, stVector3 v2) {

		return FIXMULT(v1.x, v2.x) + FIXMULT(v1.y, v2.y) + FIXMULT(v1.z, v2.z);
	};

	public static void CrossProduct3(stVector3 r, stVector3 v1,
			stVector3 v2) {
		// Every output component reads inputs that r may alias, so staging in retVec3 is required
		// here.
		retVec3.x = FIXMULT(v1.y, v2.z) - FIXMULT(v1.z, v2.y);
		retVec3.y = FIXMULT(v1.z, v2.x) - FIXMULT(v1.x, v2.z);
		retVec3.z = FIXMULT(v1.x, v2.y) - FIXMULT(v1.y, v2.x);
		stVector3.copy(r, retVec3);
	};

	public static int Magnitude_Vector3D(stVector3 v1) {
		// The squares are summed in long, where they carry 32 fractional bits; shifting by
		// FP_SHIFT brings the sum back to 16.16 for Sqrt_Fix. Example (3, 4, 0) in 16.16: the sum
		// is 25 * 2^32, which shifts to 1638400, and its root comes back as 327680, which is 5.0.
		long mag = (long) v1.x * v1.x + (long) v1.y * v1.y + (long) v1.z * v1.z;
		mag = Sqrt_Fix(mag >> FP_SHIFT);
		return (int) mag;
	};

	public static void NormalVector3(stVector3 v_out) {
		long mag = (long) v_out.x * v_out.x + (long) v_out.y * v_out.y + (long) v_out.z * v_out.z;
		// Computes the length the same way as Magnitude_Vector3D, including the long sum and the
		// shift.
		mag = Sqrt_Fix(mag >> FP_SHIFT);
		if (mag==0) {// zero요 zero!
			stVector3.init(v_out);
			return;
		}

		// Takes the reciprocal once and then multiplies, so three divisions become one. A zero
		// length was already reset above.
		mag = FIXDIV(FP_SCALE, (int) mag);

		v_out.x = FIXMULT(v_out.x,(int)mag);
		v_out.y = FIXMULT(v_out.y,(int)mag);
		v_out.z = FIXMULT(v_out.z,(int)mag); 
	};

	//============= matrix 4*3 =============
	public static void Matrix43_SetTranslation(int[] m1, stVector3 v1) {
		// A 4x3 matrix is twelve ints stored row by row: indices 0 to 8 are the 3x3 part, and 9,
		// 10 and 11 are the translation row, matching identity_matrix_43 and MultVector3_Matrix43.
		m1[9] = v1.x;
		m1[10] = v1.y;
		m1[11] = v1.z;
	};
	public static void Matrix43_SetTranslation_3(int[] m1,
			int tx, int ty, int tz) {
		m1[9] = tx;
		m1[10] = ty;
		m1[11] = tz;
	};

	public static void Matrix43_GetTranslation(int[] m1, stVector3 vPos) {
		vPos.x = m1[9];
		vPos.y = m1[10];
		vPos.z = m1[11];
	};

	/**
	 * The right, up and front axes are the columns of the 3x3 part (indices 0/3/6, 1/4/7 and
	 * 2/5/8), because MultVector3_Matrix43 builds output x from column 0, y from column 1 and z
	 * from column 2.
	 */
	public static void Matrix43_GetVecRight(int[] m1, stVector3 vec) {
		vec.x = m1[0];
		vec.y = m1[3];
		vec.z = m1[6];
	};

	public static void Matrix43_GetVecUp(int[] m1, stVector3 vec) {
		vec.x = m1[1];
		vec.y = m1[4];
		vec.z = m1[7];
	};

	public static void Matrix43_GetVecFront(int[] m1, stVector3 vec) {
		vec.x = m1[2];
		vec.y = m1[5];
		vec.z = m1[8];
	};

	public static void Matrix43_SetVecRight(int[] m1, stVector3 vec) {
		m1[0] = vec.x;
		m1[3] = vec.y;
		m1[6] = vec.z;
	};
	public static void Matrix43_SetVecUp(int[] m1, stVector3 vec) {
		m1[1] = vec.x;
		m1[4] = vec.y;
		m1[7] = vec.z;
	};
	public static void Matrix43_SetVecFront(int[] m1, stVector3 vec) {
		m1[2] = vec.x;
		m1[5] = vec.y;
		m1[8] = vec.z;
	};

	public static void Matrix43_MakeRotate_X(int[] m1, int Deg) {
		// Writes only the four rotation entries, so the rest must already hold identity values;
		// this is why Deform_Apply calls IdentifyMatrix43 first. Deg indexes the tables directly
		// and must lie in 0..360.
		m1[4] = Cos[Deg];
		m1[8] = Cos[Deg];
		m1[7] = -Sin[Deg];
		m1[5] = Sin[Deg];
	};

	public static void Matrix43_MakeRotate_Y(int[] m1, int Deg) {
		// Rotates within the x-z plane, which is the plane VertexFlip lays quads out in.
		m1[0] = Cos[Deg];
		m1[2] = -Sin[Deg];
		m1[6] = Sin[Deg];
		m1[8] = Cos[Deg];
	};

	public static void Matrix43_MakeRotate_Z(int[] m1, int Deg) {
		m1[0] = Cos[Deg];
		m1[4] = Cos[Deg];
		m1[1] = Sin[Deg];
		m1[3] = -Sin[Deg];
	};

	public static void Matrix43_MakeTrans_X(int[] m1, int x) {
		// Overwrites the whole translation row, so any earlier translation on the other axes is
		// cleared.
		m1[9] = x;
		m1[10] = 0;
		m1[11] = 0;
	};
	public static void Matrix43_MakeTrans_Y(int[] m1, int y) {
		m1[9] = 0;
		m1[10] = y;
		m1[11] = 0;
	};

	public static void Matrix43_MakeTrans_Z(int[] m1, int z) {
		m1[9] = 0;
		m1[10] = 0;
		m1[11] = z;
	};


	public static void Matrix43_MakeShear_X(int[] m1, int Deg) {
		// Only index 3, the y row of column 0, is set, so output x gains y * tan(Deg). Deg must
		// lie in 0..360, and Tan entries 181 to 360 repeat 1 to 180.
		m1[3] = Tan[Deg];
	};
	public static void Matrix43_MakeShear_Y(int[] m1, int Deg) {
		// Index 1 adds x * tan(Deg) to output y.
		m1[1] = Tan[Deg];
	};

	public static void Matrix43_MakeScale_X(int[] m1, int percent) {
		// percent is a percentage; it is converted with FIX before dividing by 100, so the
		// fraction is kept.
		m1[0] = FIX(percent)/100;
	};

	public static void Matrix43_MakeScale_Z(int[] m1, int percent) {
		// Index 4 is the second diagonal entry, which scales y. MakeScale_Y below writes index 8,
		// the z diagonal, and Deform_Apply uses it for scale_y because VertexFlip lays quads in
		// x-z.
		m1[4] = FIX(percent)/100;
	};

	public static void Matrix43_MakeScale_Y(int[] m1, int percent) {
		m1[8] = FIX(percent)/100;
	};

	public static void IdentifyMatrix43(stMatrix43 m) {
		int i, j;
		// Writes all twelve entries, so m is fully reset whatever it held before.
		for (i = 0; i < 4; i++) {
			for (j = 0; j < 3; j++) {
				m.mat[i * 3 + j] = identity_matrix_43[i][j];
			}
		}
	}

	public static void MultVector3_Matrix43(stVector3 r, stVector3 vec, int[] m) {
		// Treats vec as the row vector [x y z 1] multiplied by the 4x3 matrix, so the translation
		// row is added unscaled.
		retVec3.x = FIXMULT(m[0], vec.x) + FIXMULT(m[3], vec.y) + FIXMULT(m[6], vec.z) + m[9];
		retVec3.y = FIXMULT(m[1], vec.x) + FIXMULT(m[4], vec.y) + FIXMULT(m[7], vec.z) + m[10];
		retVec3.z = FIXMULT(m[2], vec.x) + FIXMULT(m[5], vec.y) + FIXMULT(m[8], vec.z) + m[11];
		stVector3.copy(r, retVec3);
	};

	public static void MultMatrix43_Matrix43(stMatrix43 r, stMatrix43 m1, stMatrix43 m2) {
		// Composes m1 followed by m2 for row vectors. The 3x3 parts multiply as m1 times m2, and
		// m1's translation row is transformed by m2's 3x3 part before m2's translation is added.
		// Writing into retMat43 first lets r be m1 or m2.
		retMat43.mat[0] = FIXMULT(m1.mat[0], m2.mat[0]) + FIXMULT(m1.mat[1], m2.mat[3]) + FIXMULT(m1.mat[2], m2.mat[6]);
		retMat43.mat[1] = FIXMULT(m1.mat[0], m2.mat[1]) + FIXMULT(m1.mat[1], m2.mat[4]) + FIXMULT(m1.mat[2], m2.mat[7]);
		retMat43.mat[2] = FIXMULT(m1.mat[0], m2.mat[2]) + FIXMULT(m1.mat[1], m2.mat[5]) + FIXMULT(m1.mat[2], m2.mat[8]);
		retMat43.mat[3] = FIXMULT(m1.mat[3], m2.mat[0]) + FIXMULT(m1.mat[4], m2.mat[3]) + FIXMULT(m1.mat[5], m2.mat[6]);
		retMat43.mat[4] = FIXMULT(m1.mat[3], m2.mat[1]) + FIXMULT(m1.mat[4], m2.mat[4]) + FIXMULT(m1.mat[5], m2.mat[7]);
		retMat43.mat[5] = FIXMULT(m1.mat[3], m2.mat[2]) + FIXMULT(m1.mat[4], m2.mat[5]) + FIXMULT(m1.mat[5], m2.mat[8]);
		retMat43.mat[6] = FIXMULT(m1.mat[6], m2.mat[0]) + FIXMULT(m1.mat[7], m2.mat[3]) + FIXMULT(m1.mat[8], m2.mat[6]);
		retMat43.mat[7] = FIXMULT(m1.mat[6], m2.mat[1]) + FIXMULT(m1.mat[7], m2.mat[4]) + FIXMULT(m1.mat[8], m2.mat[7]);
		retMat43.mat[8] = FIXMULT(m1.mat[6], m2.mat[2]) + FIXMULT(m1.mat[7], m2.mat[5]) + FIXMULT(m1.mat[8], m2.mat[8]);

		retMat43.mat[9] = FIXMULT(m1.mat[9], m2.mat[0]) + FIXMULT(m1.mat[10], m2.mat[3]) + FIXMULT(m1.mat[11], m2.mat[6]) + m2.mat[9];
		retMat43.mat[10] = FIXMULT(m1.mat[9], m2.mat[1]) + FIXMULT(m1.mat[10], m2.mat[4]) + FIXMULT(m1.mat[11], m2.mat[7]) + m2.mat[10];
		retMat43.mat[11] = FIXMULT(m1.mat[9], m2.mat[2]) + FIXMULT(m1.mat[10], m2.mat[5]) + FIXMULT(m1.mat[11], m2.mat[8]) + m2.mat[11];
		stMatrix43.copy(r, retMat43);
	};

	//============= matrix 4*4 =============
	public static void IdentifyMatrix44(stMatrix44 m3) {
		int i, j;
		for (i = 0; i < 4; i++) {
			for (j = 0; j < 4; j++) {
				m3.mat[i * 4 + j] = identity_matrix_44[i][j];
			}
		}
	}

	public static void MultVector3_Matrix44(stVector3 r, stVector3 vec, int[] m1) {
		// Uses indices 12, 13 and 14 as translation, so the matrix is read column by column, as
		// OpenGL stores it. The w entries 3, 7, 11 and 15 are not read, so no perspective divide
		// happens here.
		retVec3.x = FIXMULT(vec.x, m1[0]) + FIXMULT(vec.y, m1[4]) + FIXMULT(vec.z, m1[8]) + m1[12];
		retVec3.y = FIXMULT(vec.x, m1[1]) + FIXMULT(vec.y, m1[5]) + FIXMULT(vec.z, m1[9]) + m1[13];
		retVec3.z = FIXMULT(vec.x, m1[2]) + FIXMULT(vec.y, m1[6]) + FIXMULT(vec.z, m1[10]) + m1[14];
		stVector3.copy(r, retVec3);
	};

	public static void MultMatrix44_Matrix44(stMatrix44 Dest, stMatrix44 m1, stMatrix44 m2) {
		// Staged in tempMatrix44 so Dest may alias m1 or m2. Entry [r * 4 + c] is the dot product
		// of row r of m1 with column c of m2.
		tempMatrix44.mat[0] = FIXMULT(m1.mat[0], m2.mat[0]) + FIXMULT(m1.mat[1], m2.mat[4])+ FIXMULT(m1.mat[2], m2.mat[8])+ FIXMULT(m1.mat[3], m2.mat[12]);
		tempMatrix44.mat[1] = FIXMULT(m1.mat[0], m2.mat[1]) + FIXMULT(m1.mat[1], m2.mat[5])+ FIXMULT(m1.mat[2], m2.mat[9])+ FIXMULT(m1.mat[3], m2.mat[13]);
		tempMatrix44.mat[2] = FIXMULT(m1.mat[0], m2.mat[2]) + FIXMULT(m1.mat[1], m2.mat[6])+ FIXMULT(m1.mat[2], m2.mat[10])+ FIXMULT(m1.mat[3], m2.mat[14]);
		tempMatrix44.mat[3] = FIXMULT(m1.mat[0], m2.mat[3]) + FIXMULT(m1.mat[1], m2.mat[7])+ FIXMULT(m1.mat[2], m2.mat[11])+ FIXMULT(m1.mat[3], m2.mat[15]);

		tempMatrix44.mat[4] = FIXMULT(m1.mat[4], m2.mat[0]) + FIXMULT(m1.mat[5], m2.mat[4])+ FIXMULT(m1.mat[6], m2.mat[8])+ FIXMULT(m1.mat[7], m2.mat[12]);
		tempMatrix44.mat[5] = FIXMULT(m1.mat[4], m2.mat[1]) + FIXMULT(m1.mat[5], m2.mat[5])+ FIXMULT(m1.mat[6], m2.mat[9])+ FIXMULT(m1.mat[7], m2.mat[13]);
		tempMatrix44.mat[6] = FIXMULT(m1.mat[4], m2.mat[2]) + FIXMULT(m1.mat[5], m2.mat[6])+ FIXMULT(m1.mat[6], m2.mat[10])+ FIXMULT(m1.mat[7], m2.mat[14]);
		tempMatrix44.mat[7] = FIXMULT(m1.mat[4], m2.mat[3]) + FIXMULT(m1.mat[5], m2.mat[7])+ FIXMULT(m1.mat[6], m2.mat[11])+ FIXMULT(m1.mat[7], m2.mat[15]);

		tempMatrix44.mat[8] = FIXMULT(m1.mat[8], m2.mat[0]) + FIXMULT(m1.mat[9], m2.mat[4])+ FIXMULT(m1.mat[10], m2.mat[8])+ FIXMULT(m1.mat[11], m2.mat[12]);
		tempMatrix44.mat[9] = FIXMULT(m1.mat[8], m2.mat[1]) + FIXMULT(m1.mat[9], m2.mat[5])+ FIXMULT(m1.mat[10], m2.mat[9])+ FIXMULT(m1.mat[11], m2.mat[13]);
		tempMatrix44.mat[10] = FIXMULT(m1.mat[8], m2.mat[2]) + FIXMULT(m1.mat[9], m2.mat[6])+ FIXMULT(m1.mat[10], m2.mat[10])+ FIXMULT(m1.mat[11], m2.mat[14]);
		tempMatrix44.mat[11] = FIXMULT(m1.mat[8], m2.mat[3]) + FIXMULT(m1.mat[9], m2.mat[7])+ FIXMULT(m1.mat[10], m2.mat[11])+ FIXMULT(m1.mat[11], m2.mat[15]);

		tempMatrix44.mat[12] = FIXMULT(m1.mat[12], m2.mat[0]) + FIXMULT(m1.mat[13], m2.mat[4])+ FIXMULT(m1.mat[14], m2.mat[8])+ FIXMULT(m1.mat[15], m2.mat[12]);
		tempMatrix44.mat[13] = FIXMULT(m1.mat[12], m2.mat[1]) + FIXMULT(m1.mat[13], m2.mat[5])+ FIXMULT(m1.mat[14], m2.mat[9])+ FIXMULT(m1.mat[15], m2.mat[13]);
		tempMatrix44.mat[14] = FIXMULT(m1.mat[12], m2.mat[2]) + FIXMULT(m1.mat[13], m2.mat[6])+ FIXMULT(m1.mat[14], m2.mat[10])+ FIXMULT(m1.mat[15], m2.mat[14]);
		tempMatrix44.mat[15] = FIXMULT(m1.mat[12], m2.mat[3]) + FIXMULT(m1.mat[13], m2.mat[7])+ FIXMULT(m1.mat[14], m2.mat[11])+ FIXMULT(m1.mat[15], m2.mat[15]);

		stMatrix44.copy(Dest, tempMatrix44);
	};

	public static boolean CheckPlaneEquation(
			stVector3 nn, stVector3 np, int plane_d) {
		// True when np lies on the negative side of the plane with normal nn and offset plane_d; a
		// point exactly on the plane gives false.
		if (DotProduct3(nn, np) + plane_d < 0) {
			return true;
		} else {
			return false;
		}
	};

	public static void FrustumMatrix44(stMatrix44 pOut, 
			int left, int right, int bottom, int top, int zNear,	int zFar) {
		int Width = right - left;
		int Height = top - bottom;
		int Depth = zFar - zNear;
		int[] out = pOut.mat;

		// Entries not written below keep whatever stMatrix44.init leaves in them.
		stMatrix44.init(pOut);

		// Fills the OpenGL-style frustum matrix by column-major index: 8 and 9 hold the off-centre
		// terms, 11 the -1 that copies -z into w, and 14 the depth translation. Equal left and
		// right, bottom and top, or near and far values make a denominator zero.
		out[0] = FIXDIV(zNear * 2, Width);
		out[5] = FIXDIV(zNear * 2, Height);
		out[8] = FIXDIV(right + left, Width);
		out[9] = FIXDIV(top + bottom, Height);
		out[10] = FIXDIV(-(zFar + zNear), Depth);
		out[11] = -FP_SCALE;
		out[14] = FIXDIV(-FIXMULT(zFar * 2, zNear), Depth);

	};

	public static void PerspectiveMatrix44(stMatrix44 pOut, int fovy,
			int aspect, int zNear, int zFar) {

		int f;
		int[] out = pOut.mat;
		// f is cos over sin of half the field of view. fovy is halved before UNFIX, so it is given
		// in fixed point, and the half angle must land in 0..360. out[0] divides f by aspect
		// without fixed-point scaling, so aspect is a plain integer factor: aspect 2 halves f.
		f = FIXDIV(Cos[UNFIX(fovy / 2)], Sin[UNFIX(fovy / 2)]);	// 각 값에 대한 cos, sin을 구해 나눗셈
		stMatrix44.init(pOut);

		// matrix44 rule by openGl
		out[0] = f / aspect;
		out[5] = f;
		out[10] = FIXDIV(-(zFar + zNear), zFar - zNear);
		out[11] = -FP_SCALE;
		out[14] = FIXDIV(-FIXMULT(zFar * 2, zNear), zFar - zNear);

	};

	public static void VertexFlip(stVector3 vVertex[], 
			int src_w, int src_h, 
			int ratio_horz, int ratio_virt, 
			int anchor_x, int anchor_y, 
			int flip) 
	{
		int origin_x, origin_y;
		int view_w, view_h;

		// The sizes are taken to fixed point before the percentage is applied, so the fraction
		// survives.
		view_w = (FIX(src_w) * ratio_horz) / 100;
		view_h = (FIX(src_h) * ratio_virt) / 100;

		// Anchor 1 centres the quad on the origin, so x spans minus half to plus half of view_w.
		// Anchor 2 puts the far edge on the origin. Any other value is a pixel offset, negated so
		// that point of the quad lands on the origin.
		if (anchor_x == 1) {// 중심
			origin_x = -(view_w >> 1);
		} else if (anchor_x == 2) {
			origin_x = -view_w;
		} else {// 지정한 값
			origin_x = -FIX(anchor_x);
		}

		if (anchor_y == 1) {// 중심
			origin_y = -(view_h >> 1);
		} else if (anchor_y == 2) {
			origin_y = -view_h;
		} else {// 지정한 값
			origin_y = -FIX(anchor_y);
		}

		// Quads lie in the x-z plane, and y is never written. Case 0 puts vertex 0 at (left, high
		// z), 1 at (left, low z), 2 at (right, low z) and 3 at (right, high z), where low z is
		// origin_y and high z is origin_y + view_h. Cases 1 and 2 swap the x or the z values of
		// case 0. Cases 3 to 5 hand the four corners out in other orders. Any other flip leaves
		// the vertices as they were.
		switch (flip) {
		case 0:
			vVertex[0].x = vVertex[1].x = origin_x;
			vVertex[3].x = vVertex[2].x = origin_x + view_w;
			vVertex[0].z = vVertex[3].z = origin_y + view_h;
			vVertex[1].z = vVertex[2].z = origin_y;
			break;
		case 1:
			vVertex[0].x = vVertex[1].x = (origin_x+view_w);
			vVertex[3].x = vVertex[2].x = (origin_x);
			vVertex[0].z = vVertex[3].z = (origin_y+view_h);
			vVertex[1].z = vVertex[2].z = (origin_y);
			break;
		case 2:
			vVertex[0].x = vVertex[1].x = (origin_x);
			vVertex[3].x = vVertex[2].x = (origin_x+view_w);
			vVertex[0].z = vVertex[3].z = (origin_y);
			vVertex[1].z = vVertex[2].z = (origin_y+view_h);
			break;
		case 3:
			vVertex[0].x = (origin_x+view_w);
			vVertex[0].z = (origin_y);
			vVertex[1].x = (origin_x);
			vVertex[1].z = (origin_y);
			vVertex[2].x = (origin_x);
			vVertex[2].z = (origin_y + view_h);
			vVertex[3].x = (origin_x + view_w);
			vVertex[3].z = (origin_y + view_h);
			break;
		case 4:
			vVertex[0].x = (origin_x + view_w);
			vVertex[0].z = (origin_y + view_h);
			vVertex[1].x = (origin_x + view_w);
			vVertex[1].z = (origin_y);
			vVertex[2].x = (origin_x);
			vVertex[2].z = (origin_y);
			vVertex[3].x = (origin_x);
			vVertex[3].z = (origin_y + view_h);
			break;
		case 5:
			vVertex[0].x = (origin_x);
			vVertex[0].z = (origin_y+view_h);
			vVertex[1].x = (origin_x+view_w);
			vVertex[1].z = (origin_y+view_h);
			vVertex[2].x = (origin_x+view_w);
			vVertex[2].z = (origin_y);
			vVertex[3].x = (origin_x);
			vVertex[3].z = (origin_y);
			break;
		default:
		}

	};

	//***************************************************
	// --------------- perspective -----------------------
	//***************************************************


	public static void Deform_Apply(Deform_RSP rsp) {
		// Starts from identity and composes each non-neutral step on the right, so with row
		// vectors the steps act on a vertex in this order: scale x, scale y, shear x, shear y,
		// rotate, perspect_v, perspect_h. A neutral value (scale 100, otherwise 0) skips its step.
		IdentifyMatrix43(outMatrix43);

		if (rsp.scale_x != 100) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeScale_X(tempMatrix43.mat, rsp.scale_x);
			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}
		if (rsp.scale_y != 100) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeScale_Y(tempMatrix43.mat, rsp.scale_y);
			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}

		if (rsp.shear_x != 0) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeShear_X(tempMatrix43.mat, rsp.shear_x);
			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}
		if (rsp.shear_y != 0) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeShear_Y(tempMatrix43.mat, rsp.shear_y);
			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}
		if (rsp.rotate != 0) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeRotate_Y(tempMatrix43.mat, rsp.rotate);
			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}
		if (rsp.perspect_v != 0) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeRotate_Z(tempMatrix43.mat, rsp.perspect_v);
			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}
		//---------------------------------------------------------
		// -perspective
		//---------------------------------------------------------
		if (rsp.perspect_h != 0) {
			IdentifyMatrix43(tempMatrix43);
			Matrix43_MakeRotate_X(tempMatrix43.mat, rsp.perspect_h);

			MultMatrix43_Matrix43(outMatrix43, outMatrix43, tempMatrix43);
		}

		// Clearing deform marks the settings as applied. Both vertex methods return immediately
		// while it is 0, so another deformation needs deform set to a nonzero value first.
		rsp.deform = 0;
	}

	public static void VertexDeform_Vector_Rspc(stVector3[] ScreenVertex,
			int n_vertex, Deform_RSP rsp) 
	{
		// deform 0 means there is nothing to apply, and ScreenVertex is left unchanged.
		if(rsp.deform == 0){
			return ;
		}

		Deform_Apply(rsp);

		int i;
		for (i = 0; i < n_vertex; i++) {
			// z is forced to 0 first, so the matrix acts only on x and y, and the z row of the 3x3
			// part has no effect.
			ScreenVertex[i].z = 0;
		}

		for (i = 0; i < n_vertex; i++) {
			stVector3 v = ScreenVertex[i];
			MultVector3_Matrix43(v, v, outMatrix43.mat); // z = 0 임을 가정!!
		}

	};

	public static void VertexDeform_Rspc(stVector3[] ScreenVertex,
			int _src_w, int _src_h,	
			Deform_RSP rsp) 
	{
		int i;
		if(rsp.deform == 0){
			return;
		}

		// Starts from freshly initialised vertices and lays out the quad at 100 percent with the
		// rsp's anchor and flip, then multiplies each corner by the matrix. Exactly four vertices
		// are used.
		for (i = 0; i < 4; i++) {
			stVector3.init( ScreenVertex[i]);
		}

		VertexFlip(ScreenVertex, _src_w, _src_h, 100, 100, rsp.anchor_x,
				rsp.anchor_y, rsp.flip);

		Deform_Apply(rsp);

		for (i = 0; i < 4; i++) {
			stVector3 v = ScreenVertex[i];
			MultVector3_Matrix43(v, v, outMatrix43.mat);
		}

		rsp.deform = 0; 
	}
	//****************************************************************
	//
	//****************************************************************
	static void InitSinCos() {

		// cos
		{
			// Exact values are written at only sixteen anchor degrees, spaced 22 or 23 apart.
			// GenerateSinCos then fills the degrees between them by straight-line interpolation,
			// so every anchor must be set before it runs.
			Cos[0] = FP_SCALE;
			Cos[22] = (int) (0.92718385 * FP_SCALE);
			Cos[45] = (int) (0.70710678 * FP_SCALE);
			Cos[68] = (int) (0.37460659 * FP_SCALE);
			Cos[90] = (int) (0 * FP_SCALE);
			Cos[112] = (int) (-0.37460659 * FP_SCALE);
			Cos[135] = (int) (-0.70710678 * FP_SCALE);
			Cos[158] = (int) (-0.92718385 * FP_SCALE);
			Cos[180] = (int) (-1 * FP_SCALE);
			Cos[202] = (int) (-0.92718385 * FP_SCALE);
			Cos[225] = (int) (-0.70710678 * FP_SCALE);
			Cos[248] = (int) (-0.37460659 * FP_SCALE);
			Cos[270] = (int) (0 * FP_SCALE);
			Cos[292] = (int) (0.37460659 * FP_SCALE);
			Cos[315] = (int) (0.70710678 * FP_SCALE);
			Cos[338] = (int) (0.92718385 * FP_SCALE);
			Cos[360] = FP_SCALE;
		}

		// sin
		{
			Sin[0] = 0;
			Sin[22] = (int) (0.37460659 * FP_SCALE);
			Sin[45] = (int) (0.70710678 * FP_SCALE);
			Sin[68] = (int) (0.92718385 * FP_SCALE);
			Sin[90] = (int) (FP_SCALE);
			Sin[112] = (int) (0.92718385 * FP_SCALE);
			Sin[135] = (int) (0.70710678 * FP_SCALE);
			Sin[158] = (int) (0.37460659 * FP_SCALE);
			Sin[180] = (int) (0);
			Sin[202] = (int) (-0.37460659 * FP_SCALE);
			Sin[225] = (int) (-0.70710678 * FP_SCALE);
			Sin[248] = (int) (-0.92718385 * FP_SCALE);
			Sin[270] = (int) (-FP_SCALE);
			Sin[292] = (int) (-0.92718385 * FP_SCALE);
			Sin[315] = (int) (-0.70710678 * FP_SCALE);
			Sin[338] = (int) (-0.37460659 * FP_SCALE);
			Sin[360] = 0;
		}

		// Each call covers one segment and writes only its interior degrees, leaving the anchors
		// untouched. Example: Cos[11] lies between Cos[0] = 65536 and Cos[22] = 60763, and (60763
		// - 65536) * 11 / 22 truncates to -2386, giving 63150.
		GenerateSinCos(0, 22);
		GenerateSinCos(22, 45);
		GenerateSinCos(45, 68);
		GenerateSinCos(68, 90);
		GenerateSinCos(90, 112);
		GenerateSinCos(112, 135);
		GenerateSinCos(135, 158);
		GenerateSinCos(158, 180);
		GenerateSinCos(180, 202);
		GenerateSinCos(202, 225);
		GenerateSinCos(225, 248);
		GenerateSinCos(248, 270);
		GenerateSinCos(270, 292);
		GenerateSinCos(292, 315);
		GenerateSinCos(315, 338);
		GenerateSinCos(338, 360);


		// tan (181~360 은 1~180 과 같은 값)
		{
			// Entries 181 to 360 repeat 1 to 180, because the shear helpers index the table with
			// the raw degree.
			Tan[0] = (int) (0.005 * FP_SCALE);
			Tan[181] = Tan[1] = (int) (0.01745506 * FP_SCALE);
			Tan[182] = Tan[2] = (int) (0.03492076 * FP_SCALE);
			Tan[183] = Tan[3] = (int) (0.05240777 * FP_SCALE);
			Tan[184] = Tan[4] = (int) (0.06992681 * FP_SCALE);
			Tan[185] = Tan[5] = (int) (0.08748866 * FP_SCALE);
			Tan[186] = Tan[6] = (int) (0.10510423 * FP_SCALE);
			Tan[187] = Tan[7] = (int) (0.12278456 * FP_SCALE);
			Tan[188] = Tan[8] = (int) (0.14054083 * FP_SCALE);
			Tan[189] = Tan[9] = (int) (0.15838444 * FP_SCALE);
			Tan[190] = Tan[10] = (int) (0.17632698 * FP_SCALE);
			Tan[191] = Tan[11] = (int) (0.19438030 * FP_SCALE);
			Tan[192] = Tan[12] = (int) (0.21255656 * FP_SCALE);
			Tan[193] = Tan[13] = (int) (0.23086819 * FP_SCALE);
			Tan[194] = Tan[14] = (int) (0.24932800 * FP_SCALE);
			Tan[195] = Tan[15] = (int) (0.26794919 * FP_SCALE);
			Tan[196] = Tan[16] = (int) (0.28674538 * FP_SCALE);
			Tan[197] = Tan[17] = (int) (0.30573068 * FP_SCALE);
			Tan[198] = Tan[18] = (int) (0.32491969 * FP_SCALE);
			Tan[199] = Tan[19] = (int) (0.34432761 * FP_SCALE);
			Tan[200] = Tan[20] = (int) (0.36397023 * FP_SCALE);
			Tan[201] = Tan[21] = (int) (0.38386403 * FP_SCALE);
			Tan[202] = Tan[22] = (int) (0.40402622 * FP_SCALE);
			Tan[203] = Tan[23] = (int) (0.42447481 * FP_SCALE);
			Tan[204] = Tan[24] = (int) (0.44522868 * FP_SCALE);
			Tan[205] = Tan[25] = (int) (0.46630765 * FP_SCALE);
			Tan[206] = Tan[26] = (int) (0.48773258 * FP_SCALE);
			Tan[207] = Tan[27] = (int) (0.50952544 * FP_SCALE);
			Tan[208] = Tan[28] = (int) (0.53170943 * FP_SCALE);
			Tan[209] = Tan[29] = (int) (0.55430905 * FP_SCALE);
			Tan[210] = Tan[30] = (int) (0.57735026 * FP_SCALE);
			Tan[211] = Tan[31] = (int) (0.60086061 * FP_SCALE);
			Tan[212] = Tan[32] = (int) (0.62486935 * FP_SCALE);
			Tan[213] = Tan[33] = (int) (0.64940759 * FP_SCALE);
			Tan[214] = Tan[34] = (int) (0.67450851 * FP_SCALE);
			Tan[215] = Tan[35] = (int) (0.70020753 * FP_SCALE);
			Tan[216] = Tan[36] = (int) (0.72654252 * FP_SCALE);
			Tan[217] = Tan[37] = (int) (0.75355405 * FP_SCALE);
			Tan[218] = Tan[38] = (int) (0.78128562 * FP_SCALE);
			Tan[219] = Tan[39] = (int) (0.80978403 * FP_SCALE);
			Tan[220] = Tan[40] = (int) (0.83909963 * FP_SCALE);
			Tan[221] = Tan[41] = (int) (0.86928673 * FP_SCALE);
			Tan[222] = Tan[42] = (int) (0.90040404 * FP_SCALE);
			Tan[223] = Tan[43] = (int) (0.93251508 * FP_SCALE);
			Tan[224] = Tan[44] = (int) (0.96568877 * FP_SCALE);
			Tan[225] = Tan[45] = (int) (0.99999999 * FP_SCALE);
			Tan[226] = Tan[46] = (int) (1.03553031 * FP_SCALE);
			Tan[227] = Tan[47] = (int) (1.07236870 * FP_SCALE);
			Tan[228] = Tan[48] = (int) (1.11061251 * FP_SCALE);
			Tan[229] = Tan[49] = (int) (1.15036840 * FP_SCALE);
			Tan[230] = Tan[50] = (int) (1.19175359 * FP_SCALE);
			Tan[231] = Tan[51] = (int) (1.23489715 * FP_SCALE);
			Tan[232] = Tan[52] = (int) (1.27994163 * FP_SCALE);
			Tan[233] = Tan[53] = (int) (1.32704482 * FP_SCALE);
			Tan[234] = Tan[54] = (int) (1.37638192 * FP_SCALE);
			Tan[235] = Tan[55] = (int) (1.42814800 * FP_SCALE);
			Tan[236] = Tan[56] = (int) (1.48256096 * FP_SCALE);
			Tan[237] = Tan[57] = (int) (1.53986496 * FP_SCALE);
			Tan[238] = Tan[58] = (int) (1.60033452 * FP_SCALE);
			Tan[239] = Tan[59] = (int) (1.66427948 * FP_SCALE);
			Tan[240] = Tan[60] = (int) (1.73205080 * FP_SCALE);
			Tan[241] = Tan[61] = (int) (1.80404775 * FP_SCALE);
			Tan[242] = Tan[62] = (int) (1.88072646 * FP_SCALE);
			Tan[243] = Tan[63] = (int) (1.96261050 * FP_SCALE);
			Tan[244] = Tan[64] = (int) (2.05030384 * FP_SCALE);
			Tan[245] = Tan[65] = (int) (2.14450692 * FP_SCALE);
			Tan[246] = Tan[66] = (int) (2.24603677 * FP_SCALE);
			Tan[247] = Tan[67] = (int) (2.35585236 * FP_SCALE);
			Tan[248] = Tan[68] = (int) (2.47508685 * FP_SCALE);
			Tan[249] = Tan[69] = (int) (2.60508906 * FP_SCALE);
			Tan[250] = Tan[70] = (int) (2.74747741 * FP_SCALE);
			Tan[251] = Tan[71] = (int) (2.90421087 * FP_SCALE);
			Tan[252] = Tan[72] = (int) (3.07768353 * FP_SCALE);
			Tan[253] = Tan[73] = (int) (3.27085261 * FP_SCALE);
			Tan[254] = Tan[74] = (int) (3.48741444 * FP_SCALE);
			Tan[255] = Tan[75] = (int) (3.73205080 * FP_SCALE);
			Tan[256] = Tan[76] = (int) (4.01078093 * FP_SCALE);
			Tan[257] = Tan[77] = (int) (4.33147587 * FP_SCALE);
			Tan[258] = Tan[78] = (int) (4.70463010 * FP_SCALE);
			Tan[259] = Tan[79] = (int) (5.14455401 * FP_SCALE);
			Tan[260] = Tan[80] = (int) (5.67128181 * FP_SCALE);
			Tan[261] = Tan[81] = (int) (6.31375151 * FP_SCALE);
			Tan[262] = Tan[82] = (int) (7.11536972 * FP_SCALE);
			Tan[263] = Tan[83] = (int) (8.14434642 * FP_SCALE);
			Tan[264] = Tan[84] = (int) (9.51436445 * FP_SCALE); 
			Tan[265] = Tan[85] = (int) (11.43005229 * FP_SCALE);
			Tan[266] = Tan[86] = (int) (14.30066624 * FP_SCALE);
			Tan[267] = Tan[87] = (int) (19.08113667 * FP_SCALE);
			Tan[268] = Tan[88] = (int) (28.63625324 * FP_SCALE);
			Tan[269] = Tan[89] = (int) (57.28996148 * FP_SCALE);
			Tan[270] = Tan[90] = (int) (FP_SCALE * 90);

			Tan[271] = Tan[91] = (int) -(57.28996177 * FP_SCALE);
			Tan[272] = Tan[92] = (int) -(28.63625332 * FP_SCALE);
			Tan[273] = Tan[93] = (int) -(19.08113670 * FP_SCALE);
			Tan[274] = Tan[94] = (int) -(14.30066626 * FP_SCALE);
			Tan[275] = Tan[95] = (int) -(11.43005230 * FP_SCALE);
			Tan[276] = Tan[96] = (int) -(9.51436445 * FP_SCALE);
			Tan[277] = Tan[97] = (int) -(8.14434643 * FP_SCALE);
			Tan[278] = Tan[98] = (int) -(7.11536972 * FP_SCALE);
			Tan[279] = Tan[99] = (int) -(6.31375151 * FP_SCALE);
			Tan[280] = Tan[100] = (int) -(5.67128182 * FP_SCALE);
			Tan[281] = Tan[101] = (int) -(5.14455401 * FP_SCALE);
			Tan[282] = Tan[102] = (int) -(4.70463011 * FP_SCALE);
			Tan[283] = Tan[103] = (int) -(4.33147587 * FP_SCALE);
			Tan[284] = Tan[104] = (int) -(4.01078093 * FP_SCALE);
			Tan[285] = Tan[105] = (int) -(3.73205080 * FP_SCALE);
			Tan[286] = Tan[106] = (int) -(3.48741444 * FP_SCALE);
			Tan[287] = Tan[107] = (int) -(3.27085261 * FP_SCALE);
			Tan[288] = Tan[108] = (int) -(3.07768353 * FP_SCALE);
			Tan[289] = Tan[109] = (int) -(2.90421087 * FP_SCALE);
			Tan[290] = Tan[110] = (int) -(2.74747741 * FP_SCALE);
			Tan[291] = Tan[111] = (int) -(2.60508906 * FP_SCALE);
			Tan[292] = Tan[112] = (int) -(2.47508685 * FP_SCALE);
			Tan[293] = Tan[113] = (int) -(2.35585236 * FP_SCALE);
			Tan[294] = Tan[114] = (int) -(2.24603677 * FP_SCALE);
			Tan[295] = Tan[115] = (int) -(2.14450692 * FP_SCALE);
			Tan[296] = Tan[116] = (int) -(2.05030384 * FP_SCALE);
			Tan[297] = Tan[117] = (int) -(1.96261050 * FP_SCALE);
			Tan[298] = Tan[118] = (int) -(1.88072646 * FP_SCALE);
			Tan[299] = Tan[119] = (int) -(1.80404775 * FP_SCALE);
			Tan[300] = Tan[120] = (int) -(1.73205080 * FP_SCALE);
			Tan[301] = Tan[121] = (int) -(1.66427948 * FP_SCALE);
			Tan[302] = Tan[122] = (int) -(1.60033452 * FP_SCALE);
			Tan[303] = Tan[123] = (int) -(1.53986496 * FP_SCALE);
			Tan[304] = Tan[124] = (int) -(1.48256096 * FP_SCALE);
			Tan[305] = Tan[125] = (int) -(1.42814800 * FP_SCALE);
			Tan[306] = Tan[126] = (int) -(1.37638192 * FP_SCALE);
			Tan[307] = Tan[127] = (int) -(1.32704482 * FP_SCALE);
			Tan[308] = Tan[128] = (int) -(1.27994163 * FP_SCALE);
			Tan[309] = Tan[129] = (int) -(1.23489715 * FP_SCALE);
			Tan[310] = Tan[130] = (int) -(1.19175359 * FP_SCALE);
			Tan[311] = Tan[131] = (int) -(1.15036840 * FP_SCALE);
			Tan[312] = Tan[132] = (int) -(1.11061251 * FP_SCALE);
			Tan[313] = Tan[133] = (int) -(1.07236871 * FP_SCALE);
			Tan[314] = Tan[134] = (int) -(1.03553031 * FP_SCALE);
			Tan[315] = Tan[135] = (int) -(1.00000000 * FP_SCALE);
			Tan[316] = Tan[136] = (int) -(0.96568877 * FP_SCALE);
			Tan[317] = Tan[137] = (int) -(0.93251508 * FP_SCALE);
			Tan[318] = Tan[138] = (int) -(0.90040404 * FP_SCALE);
			Tan[319] = Tan[139] = (int) -(0.86928673 * FP_SCALE);
			Tan[320] = Tan[140] = (int) -(0.83909963 * FP_SCALE);
			Tan[321] = Tan[141] = (int) -(0.80978403 * FP_SCALE);
			Tan[322] = Tan[142] = (int) -(0.78128562 * FP_SCALE);
			Tan[323] = Tan[143] = (int) -(0.75355405 * FP_SCALE);
			Tan[324] = Tan[144] = (int) -(0.72654252 * FP_SCALE);
			Tan[325] = Tan[145] = (int) -(0.70020753 * FP_SCALE);
			Tan[326] = Tan[146] = (int) -(0.67450851 * FP_SCALE);
			Tan[327] = Tan[147] = (int) -(0.64940759 * FP_SCALE);
			Tan[328] = Tan[148] = (int) -(0.62486935 * FP_SCALE);
			Tan[329] = Tan[149] = (int) -(0.60086061 * FP_SCALE);
			Tan[330] = Tan[150] = (int) -(0.57735026 * FP_SCALE);
			Tan[331] = Tan[151] = (int) -(0.55430905 * FP_SCALE);
			Tan[332] = Tan[152] = (int) -(0.53170943 * FP_SCALE);
			Tan[333] = Tan[153] = (int) -(0.50952544 * FP_SCALE);
			Tan[334] = Tan[154] = (int) -(0.48773258 * FP_SCALE);
			Tan[335] = Tan[155] = (int) -(0.46630765 * FP_SCALE);
			Tan[336] = Tan[156] = (int) -(0.44522868 * FP_SCALE);
			Tan[337] = Tan[157] = (int) -(0.42447481 * FP_SCALE);
			Tan[338] = Tan[158] = (int) -(0.40402622 * FP_SCALE);
			Tan[339] = Tan[159] = (int) -(0.38386403 * FP_SCALE);
			Tan[340] = Tan[160] = (int) -(0.36397023 * FP_SCALE);
			Tan[341] = Tan[161] = (int) -(0.34432761 * FP_SCALE);
			Tan[342] = Tan[162] = (int) -(0.32491969 * FP_SCALE);
			Tan[343] = Tan[163] = (int) -(0.30573068 * FP_SCALE);
			Tan[344] = Tan[164] = (int) -(0.28674538 * FP_SCALE);
			Tan[345] = Tan[165] = (int) -(0.26794919 * FP_SCALE);
			Tan[346] = Tan[166] = (int) -(0.24932800 * FP_SCALE);
			Tan[347] = Tan[167] = (int) -(0.23086819 * FP_SCALE);
			Tan[348] = Tan[168] = (int) -(0.21255656 * FP_SCALE);
			Tan[349] = Tan[169] = (int) -(0.19438030 * FP_SCALE);
			Tan[350] = Tan[170] = (int) -(0.17632698 * FP_SCALE);
			Tan[351] = Tan[171] = (int) -(0.15838444 * FP_SCALE);
			Tan[352] = Tan[172] = (int) -(0.14054083 * FP_SCALE);
			Tan[353] = Tan[173] = (int) -(0.12278456 * FP_SCALE);
			Tan[354] = Tan[174] = (int) -(0.10510423 * FP_SCALE);
			Tan[355] = Tan[175] = (int) -(0.08748866 * FP_SCALE);
			Tan[356] = Tan[176] = (int) -(0.06992681 * FP_SCALE);
			Tan[357] = Tan[177] = (int) -(0.05240777 * FP_SCALE);
			Tan[358] = Tan[178] = (int) -(0.03492076 * FP_SCALE);
			Tan[359] = Tan[179] = (int) -(0.01745506 * FP_SCALE);
			Tan[360] = Tan[180] = (int) -(0.005 * FP_SCALE);			
		}
	}

	static void GenerateSinCos(int nStart, int nEnd) {

		int duration = nEnd - nStart;
		int c0 = Cos[nStart];
		int c1 = Cos[nEnd];
		int s0 = Sin[nStart];
		int s1 = Sin[nEnd];

		// The products stay far below the int limit, because differences between anchors are under
		// 65536 and segments are at most 23 degrees wide. Division truncates toward zero.
		for (int i = nStart + 1; i < nEnd; i++) {
			Cos[i] = (c1 - c0) * (i - nStart) / duration + c0;
			Sin[i] = (s1 - s0) * (i - nStart) / duration + s0;
		}

	}


	public static boolean Collision_rect2point(
			int _tl_x, int _tl_y, 
			int _br_x, int _br_y, 
			int _x, int _y) 
	{
		// Edges are inclusive, so the rectangle (0, 0)-(10, 10) contains the point (10, 5).
		// Nothing is hit if tl exceeds br on either axis.
		if (_x < _tl_x) {
			return false;
		}
		if (_x > _br_x) {
			return false;
		}
		if (_y < _tl_y) {
			return false;
		}
		if (_y > _br_y) {
			return false;
		}

		return true;
	};

	public static boolean Collision_rect2rect(
			int left1, int top1, int right1, int bottom1, 
			int left2, int top2, int right2, int bottom2) 
	{
		// Tests for a separating gap on each axis. Rectangles that only share an edge, such as
		// right1 = 10 with left2 = 10, count as colliding.
		if (right2 < left1) {
			return false;
		}
		if (right1 < left2) {
			return false;
		}
		if (bottom2 < top1) {
			return false;
		}
		if (bottom1 < top2) {
			return false;
		}

		return true;
	};

	public static int Distance2D(int x1, int y1, int x2, int y2) {
		int diff;
		int hor, ver;


		hor = x2 - x1;
		ver = y2 - y1;


		if (hor < 0) {
			hor *= -1;
		}
		;
		if (ver < 0) {
			ver *= -1;
		}
		;

		// Octagonal estimate computed with shifts: max + min * (1 - 1/2 - 1/4 + 1/8), roughly max
		// + 3/8 min. Example (0, 0)-(300, 400): 700 - 150 - 75 + 37 = 512, against a true distance
		// of 500.
		if (hor < ver) {
			diff = hor;
		} else {
			diff = ver;
		}

		return hor + ver - (diff >> 1) - (diff >> 2) + (diff >> 3);
	};
}
