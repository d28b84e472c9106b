package com.ellator.game.gostopjc.lib;

/**
 * Links one key list to one attribute of the object.
 */
public class AniLinkFreedom extends AniLinkBase
{
	AniList	aniSrc;
	/**
	 * A byte naming one attribute; the whole list aniSrc is applied to it.
	 */
	byte	attr;

	public AniLinkFreedom()
	{
		link_kind	=	1;
	}
}
