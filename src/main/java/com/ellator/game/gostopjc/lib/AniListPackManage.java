package com.ellator.game.gostopjc.lib;

/**
 * The shared list packs that key object links point to by index.
 */
public class AniListPackManage
{
	/**
	 * This is static: one array shared by the whole process, null until it is assigned.
	 */
	public static AniListPack[]	aniPackList;
}
