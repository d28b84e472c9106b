/*
 * Link of kind 0 that applies one whole AniListPack.
 */
package com.ellator.game.gostopjc.lib;

public class AniPackLink extends AniLinkBase
{
	AniListPack	aniListPack;

	public AniPackLink()
	{
		link_kind	=	0;
	}
}
