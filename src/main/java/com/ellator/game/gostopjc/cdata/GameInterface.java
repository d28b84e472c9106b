package com.ellator.game.gostopjc.cdata;

/**
 * The game that GameMain runs on the play screen: touch and key input, saving, resources, the
 * per-frame update and the drawing.
 */
public interface GameInterface
{
	void TouchSetting(int errorX, int errorY);
	int CheckButton(int index, int ret);

	/**
	 * Saving, loading and deleting share the (kind, index, step) arguments and report success.
	 */
	boolean SaveFile(int kind, int index, int step);
	boolean LoadFile(int kind, int index, int step);
	boolean DeleteFile(int kind, int index, int step);

	void InitSetting(int kind);
	boolean LoadResource(int index);
	boolean FreeResource(int index);

	boolean InputProcess(int key);
	boolean TouchDrag(int x, int y);
	boolean TouchClick(int x, int y);
	boolean TouchRelease(int x, int y);

	void Update();
	void Paint();
	void DrawEffect();

	/**
	 * Chip amounts are long, like the stage money in def.
	 */
	void AddCurChip_Game(long num);
	void AddChipCount_Game(long num);
}
