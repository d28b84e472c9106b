/*
 * Tests the round rules on hand-built boards with no shuffling. setUp makes a fresh Game_Gostop,
 * sets it as GameMain's game and seats two players with 1000000 each and a stake of 100. board
 * then lays out hands, floor and stock, and play runs a turn in the game's own order: PlayCard,
 * FlipCard, ResolveCaptures. SettleTurn is called after that to move captured cards and payments.
 * deal and load instead feed a full deck to DealCard for tests of the opening deal.
 */
package com.ellator.game.gostopjc.game.gostop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.data.GameChar;
import com.ellator.game.gostopjc.data.GameCharInfo_Npc;
import com.ellator.game.gostopjc.game.GameMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The match rules of Game_Gostop and GamePlayer on stacked boards: card n is month n/4, 0/8/28/40
 * gwang, 44 the rain gwang, 4/12/29 the godori birds, 1/5/9 hongdan, 2, 3, 6, 7, 34 single pee,
 * 41/47 double pee.
 */
@RunWith(RobolectricTestRunner.class)
public class Game_GostopTest
{
	Game_Gostop g;
	GamePlayer me, com;
	GameCharInfo_Npc heroInfo, npcInfo;

	@Before
	public void setUp()
	{
		// The game is also stored in GameMain.gameGostop, so any code that reaches it from there
		// sees this test's instance.
		g = GameMain.gameGostop = new Game_Gostop();
		heroInfo = new GameCharInfo_Npc();
		npcInfo = new GameCharInfo_Npc();
		heroInfo.Init(1000000, 100, 10, true);
		npcInfo.Init(1000000, 100, 20, true);
		g.SetPlayers(heroInfo, new GameChar(), npcInfo, new GameChar());
		g.InitRound();
		me = g.m_Player[0];
		com = g.m_Player[1];
	}

	/** Hands, floor and stock as given; no mission, user's turn. */
	void board(int[] mine, int[] his, int[] floor, int... stock)
	{
		// InitRound runs before anything is laid out, so nothing from an earlier board in the same
		// test is left over.
		g.InitRound();
		for (int i = 0; i < 4; i++) g.m_Mission[i] = 100;
		g.m_Mission[8] = 4;
		g.m_ChanceKind = 0;
		g.m_CurPlayer = 0;
		hand(me, mine);
		hand(com, his);
		for (int c : floor) g.PutFloor(c);
		// The stock is written to the start of m_Deck and read from position 0, so the first card
		// listed is the first one flipped.
		for (int i = 0; i < stock.length; i++) g.m_Deck[i] = (byte)stock[i];
		g.m_StockPos = 0;
		g.m_DeckCnt = stock.length;
	}

	static void hand(GamePlayer pl, int[] cards)
	{
		// Slots past the given cards are filled with 100, the empty value that playerMove also
		// skips.
		for (int i = 0; i < 10; i++)
			pl.m_MyCard[i] = (byte)(i < cards.length ? cards[i] : 100);
		pl.m_CardCount = cards.length;
		pl.MyCardSort();
	}

	/** Plays the card of the current player and flips; returns ResolveCaptures' answer. */
	int play(int card)
	{
		GamePlayer pl = g.m_Player[g.m_CurPlayer];
		pl.MyOrderInit();
		int slot = -1;
		for (int i = 0; i < 10; i++)
			if (pl.m_MyCard[i] == card) slot = i;
		assertEquals(1, g.PlayCard(slot));
		g.FlipCard();
		return g.ResolveCaptures();
	}

	static boolean has(byte[] table, int card)
	{
		for (byte b : table)
			if (b == card) return true;
		return false;
	}

	static int[] deal(int... first)
	{
		int[] d = new int[Game_Gostop.DECK_MAXNUM];
		boolean[] used = new boolean[Game_Gostop.DECK_MAXNUM];
		int n = 0;
		// The listed cards come first, in order, and every other card follows in ascending order.
		// For example, deal(12, 13) begins 12, 13, 0, 1, 2 and so on, which gives a complete deck.
		for (int c : first) { d[n++] = c; used[c] = true; }
		for (int c = 0; c < Game_Gostop.DECK_MAXNUM; c++)
			if (!used[c]) d[n++] = c;
		return d;
	}

	void load(int[] deck)
	{
		for (int i = 0; i < deck.length; i++) g.m_Deck[i] = (byte)deck[i];
		g.DealCard();
	}

	@Test
	public void dealGivesTenTenEightAndChecksFourOfAMonth()
	{
		int[] userOnePerMonth = { 0, 4, 8, 12, 16, 20, 24, 28, 32, 36 };
		int[] comOnePerMonth = { 1, 5, 9, 13, 17, 21, 25, 29, 33, 37 };
		// floor: all of November, and a bonus card that goes to the leader
		load(deal(concat(userOnePerMonth, comOnePerMonth, new int[] { 40, 41, 42, 43, 48, 2, 6, 10 })));
		assertEquals(10, me.GetMyCardCount(0));
		assertEquals(10, com.GetMyCardCount(0));
		assertTrue(has(me.m_GetCard_pee, 48));
		// 29 cards leave the stock: 10 for each hand and 8 for the floor, plus one more. The one
		// extra matches the bonus 48 moving off the floor into the hero's pee.
		assertEquals(Game_Gostop.DECK_MAXNUM - 29, g.StockCount());
		// All four of November, 40 to 43, land in one floor pile, and CheckDeal reports this case
		// as 1.
		assertEquals(4, g.PileCount(g.FindPile(10)));
		assertEquals(1, g.CheckDeal());

		g.InitRound();
		// In this deal the first ten cards include all four of month 3 (12 to 15), and CheckDeal
		// answers 2.
		load(deal(12, 13, 14, 15, 0, 4, 8, 16, 20, 24, 1, 5, 9, 17, 21, 25, 29, 33, 37, 41));
		assertEquals(2, g.CheckDeal());
	}

	static int[] concat(int[]... parts)
	{
		int n = 0;
		for (int[] p : parts) n += p.length;
		int[] r = new int[n];
		n = 0;
		for (int[] p : parts) for (int c : p) r[n++] = c;
		return r;
	}

	@Test
	public void matchingCardTakesThePair()
	{
		// Card 2 (month 0) takes the floor's 0. The flipped 24 (month 6) matches nothing and
		// starts its own pile beside the 20 of month 5.
		board(new int[] { 2, 10 }, new int[] { 14, 15 }, new int[] { 0, 20 }, 24);
		assertEquals(0, play(2));
		g.SettleTurn();
		assertTrue(has(me.m_GetCard_gwang, 0));
		assertTrue(has(me.m_GetCard_pee, 2));
		assertEquals(-1, g.FindPile(0));
		assertEquals(1, g.PileCount(g.FindPile(5)));
		assertEquals(1, g.PileCount(g.FindPile(6)));
	}

	@Test
	public void ppeokStaysAndIsEatenWithAPee()
	{
		board(new int[] { 2, 10 }, new int[] { 1, 14 }, new int[] { 0, 20 }, 3, 24);
		// The flipped 3 is also month 0 and lands on the pair just made, so three cards stay on
		// the floor as a ppeok instead of being taken.
		assertEquals(0, play(2));
		g.SettleTurn();
		assertEquals(3, g.PileCount(g.FindPile(0)));
		assertEquals(1, me.m_BbakCnt);
		// the first bbak of the round is paid 5 times the stake by the other player
		assertEquals(1000000 + 500, heroInfo.GetMoney());

		me.SetGetCard(7, 0);
		// The opponent plays the fourth card of the month, 1. He eats the three-card pile and also
		// takes the pee 7 that was given to the hero just before.
		g.m_CurPlayer = 1;
		assertEquals(0, play(1));
		g.SettleTurn();
		assertTrue(has(com.m_GetCard_gwang, 0));
		assertTrue(has(com.m_GetCard_pee, 3));
		assertTrue(has(com.m_GetCard_pee, 7));
		assertFalse(has(me.m_GetCard_pee, 7));
	}

	@Test
	public void kissTakesBothAndAPee()
	{
		board(new int[] { 6, 10 }, new int[] { 14, 15 }, new int[] { 0, 20 }, 7, 24);
		com.SetGetCard(34, 0);
		// Card 6 finds no month-1 card on the floor and the flipped 7 matches it straight away.
		// That is a kiss: both cards are taken, plus the opponent's pee 34.
		assertEquals(0, play(6));
		g.SettleTurn();
		assertEquals(1, me.m_KissFlag);
		assertTrue(has(me.m_GetCard_pee, 6) && has(me.m_GetCard_pee, 7) && has(me.m_GetCard_pee, 34));
	}

	@Test
	public void sweepTakesAPee()
	{
		board(new int[] { 2, 10 }, new int[] { 14, 15 }, new int[] { 0, 20 }, 22, 30);
		com.SetGetCard(34, 0);
		// Card 2 takes 0 and the flipped 22 takes 20, which empties the floor. That sweep adds to
		// clearAllCnt and takes the opponent's 34.
		assertEquals(0, play(2));
		g.SettleTurn();
		assertEquals(1, me.clearAllCnt);
		assertTrue(has(me.m_GetCard_pee, 34));
	}

	@Test
	public void ttadakTakesFourAndAPee()
	{
		// The floor holds 0 and 1; the hand's 2 and the flipped 3 are the other two cards of month
		// 0. All four are taken together and the opponent pays a pee.
		board(new int[] { 2, 10 }, new int[] { 14, 15 }, new int[] { 0, 1, 20 }, 3, 24);
		com.SetGetCard(34, 0);
		assertEquals(0, play(2));
		g.SettleTurn();
		assertEquals(1, me.m_EqualFlag);
		assertTrue(has(me.m_GetCard_gwang, 0) && has(me.m_GetCard_tti, 1) && has(me.m_GetCard_pee, 3));
		assertTrue(has(me.m_GetCard_pee, 34));
	}

	@Test
	public void twoOnTheFloorAskForAChoice()
	{
		board(new int[] { 2, 10 }, new int[] { 14, 15 }, new int[] { 0, 1, 20 }, 24);
		// Two cards of the played month lie on the floor, so ResolveCaptures answers 1 and
		// m_ChoicePile points at that pile. The turn only finishes after Choose and a second
		// ResolveCaptures.
		assertEquals(1, play(2));
		assertEquals(g.FindPile(0), g.m_ChoicePile);
		g.Choose(1);
		assertEquals(0, g.ResolveCaptures());
		g.SettleTurn();
		assertTrue(has(me.m_GetCard_tti, 1) && has(me.m_GetCard_pee, 2));
		// Choosing 1 takes the tti, so card 0 is left alone at the bottom of the pile.
		assertEquals(0, g.m_BCard[g.FindPile(0)].backCard[0].card);
		assertEquals(1, g.PileCount(g.FindPile(0)));
	}

	@Test
	public void bombTakesFourLeavesPlaceholdersAndShakes()
	{
		board(new int[] { 4, 5, 6, 10 }, new int[] { 14, 15 }, new int[] { 7, 20 }, 24, 30);
		com.SetGetCard(34, 0);
		// Playing 4 while holding 5 and 6, with 7 on the floor, takes all four cards of month 1
		// together. It also adds a shake and takes the opponent's 34.
		assertEquals(0, play(4));
		g.SettleTurn();
		assertEquals(1, me.m_ShakeCnt);
		assertEquals(3, me.GetMyCardCount(0));
		assertEquals(1, me.GetMyCardCount(1));
		assertTrue(has(me.m_GetCard_10, 4) && has(me.m_GetCard_tti, 5) && has(me.m_GetCard_pee, 7));
		assertTrue(has(me.m_GetCard_pee, 34));
	}

	@Test
	public void bombInTheLastThreeSlotsIsFound()
	{
		hand(me, new int[] { 0, 4, 8, 12, 16, 20, 24, 44, 45, 46 });
		// The hand is already in order, and 44, 45 and 46 sit in slots 7 to 9. CheckHasBomb
		// answers 7, the first of those slots, which shows the search reaches the end of the hand.
		assertEquals(7, me.CheckHasBomb(0));
	}

	@Test
	public void threeOfAMonthWithNoneOnTheFloorShakes()
	{
		board(new int[] { 4, 5, 6, 10 }, new int[] { 14, 15 }, new int[] { 0, 20 }, 24);
		// With no month-1 card on the floor, playing one of three held cards counts a shake and
		// leaves card 4 alone in a new pile.
		assertEquals(0, play(4));
		assertEquals(1, me.m_ShakeCnt);
		assertEquals(1, g.PileCount(g.FindPile(1)));
	}

	@Test
	public void goStopThresholdAndNagari()
	{
		board(new int[] { 10 }, new int[] { 14 }, new int[] { 20 });
		// Three gwang and the three hongdan score 6, and at 6 CheckTurnEnd answers 0. After the
		// gwang 40 it answers 1. After DoGo it answers 0 again until the rain gwang raises the
		// score.
		for (int c : new int[] { 0, 8, 28, 1, 5, 9 }) me.SetGetCard(c, 0);
		g.UpdateScore(0);
		assertEquals(6, me.m_VScore);
		assertEquals(0, g.CheckTurnEnd());
		me.SetGetCard(40, 0);
		g.UpdateScore(0);
		assertEquals(1, g.CheckTurnEnd());
		g.DoGo();
		assertEquals(0, g.CheckTurnEnd());
		me.SetGetCard(44, 0);
		g.UpdateScore(0);
		assertEquals(1, g.CheckTurnEnd());

		// no cards left: a score stops by itself, none is a nagari that doubles the next stake
		hand(me, new int[0]);
		hand(com, new int[0]);
		// With both hands empty, the hero still holding a score gives 2. A fresh board with no
		// score gives 4, which Nagari records as a drawn round with no winner.
		assertEquals(2, g.CheckTurnEnd());
		board(new int[0], new int[0], new int[] { 20 });
		assertEquals(4, g.CheckTurnEnd());
		g.Nagari();
		assertEquals(1, g.m_NogameCnt);
		assertEquals(-1, g.m_Winner);
	}

	@Test
	public void stopPaysScoreTimesMultipliersTimesStake()
	{
		board(new int[] { 10 }, new int[] { 14 }, new int[] { 20 });
		for (int c : new int[] { 0, 8, 28 }) me.SetGetCard(c, 0);
		g.UpdateScore(0);
		me.m_GoCnt = 3;
		me.m_ShakeCnt = 1;
		com.m_GoCnt = 1;
		g.m_NogameCnt = 1;
		// (3 points + 3 goes) x 2 (3 go) x 2 (shake) x 2 (gwang-bak) x 2 (go-bak), stake 100,
		// doubled after a nagari
		long money = g.SettleRound(0, me.m_VScore, 1, 1);
		assertEquals(96, g.m_TurnScore);
		assertEquals(96 * 100 * 2, money);
		assertEquals(1000000 + money, heroInfo.GetMoney());
		assertEquals(1000000 - money, npcInfo.GetMoney());
		assertEquals(0x110, me.m_PEndFlag1 & 0x110);
		assertEquals(0, g.m_Winner);
		// Settling the round also clears m_NogameCnt, so the nagari doubling is applied to one
		// payout only.
		assertEquals(0, g.m_NogameCnt);

		// three bbaks win without any multiplier
		me.m_BbakCnt = 3;
		// Three bbaks end the round as case 3. SettleRound is then given GO_POINT as the score,
		// and the payout is 700 even though the hero's go and shake counts are still set.
		assertEquals(3, g.CheckTurnEnd());
		assertEquals(700, g.SettleRound(0, Game_Gostop.GO_POINT, 1, 1));
	}

	@Test
	public void peePaymentOfFourUsesTheDoubles()
	{
		for (int c : new int[] { 41, 47, 2 }) com.SetGetCard(c, 0);
		me.InitPicCards();
		// The opponent holds the doubles 41 and 47 and the single 2. Paying four is covered by the
		// two doubles, so the single 2 is kept and leaves a count of 1.
		com.GetBloodCard(4, me);
		g.FilePickup(me);
		assertEquals(4, me.GetCardCount(8));
		assertEquals(1, com.GetCardCount(8));
	}

	@Test
	public void computerGoesOnlyWhenSafe()
	{
		board(new int[] { 10 }, new int[] { 14, 15, 18, 19, 22 }, new int[] { 20 });
		// With a five-card hand, and the hero at no score and no go, the computer chooses go. Each
		// later case changes one risk and the answer becomes no: the hero at 5 points, the hero
		// holding two godori birds (4 and 12), the hero having gone once, or the computer down to
		// one card.
		assertTrue(g.ComDecideGo(com));
		me.m_VScore = 5;
		assertFalse(g.ComDecideGo(com));
		me.m_VScore = 2;
		me.SetGetCard(4, 0);
		me.SetGetCard(12, 0);
		assertFalse(g.ComDecideGo(com));

		board(new int[] { 10 }, new int[] { 14, 15, 18, 19, 22 }, new int[] { 20 });
		me.m_GoCnt = 1;
		assertFalse(g.ComDecideGo(com));
		board(new int[] { 10 }, new int[] { 14 }, new int[] { 20 });
		assertFalse(g.ComDecideGo(com));
	}
}
