package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.GameInterface;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.GameChar;
import com.ellator.game.gostopjc.data.GameCharInfo;
import com.ellator.game.gostopjc.data.GameCharInfo_Hero;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.EvtAction;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.SkillBox;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

/**
 * The two-player Go-Stop match: deck, floor piles and stock, the turn machine for the user's
 * touches and the computer's choices, the special cases and pee steals, go/stop, settlement of
 * each round and the board drawing. Per-player rules, scoring and the computer's card choice are
 * in GamePlayer; m_Player[0] is the user, m_Player[1] the computer.
 */
public class Game_Gostop implements GameInterface
{
	public static final int GO_POINT			= 7;	// score needed to call go or stop
	public static final int CHONGTONG_POINT		= 10;	// four of a month dealt to a hand
	public static final int BACKCARD_MAX		= 12;
	public static final int DECK_MAXNUM			= 51;	// 48 cards and the bonus cards 48..50
	public static final int RESULT_TICK			= 60;

	// play states of a round
	public static final int PS_TURN		= 1;
	public static final int PS_COM		= 3;
	public static final int PS_FLIP		= 4;
	public static final int PS_CAPTURE	= 5;
	public static final int PS_CHOOSE	= 6;
	public static final int PS_SETTLE	= 7;
	public static final int PS_TAKE		= 8;	// take cards from the opponent (items 0..5)
	public static final int PS_GOSTOP	= 9;
	public static final int PS_NINE		= 12;	// file the September ten-point card as pee?
	public static final int PS_USER		= 13;

	// touch params (param_2 of the buttons)
	static final int TP_CHOOSE = 200, TP_GO = 300, TP_STOP = 301, TP_NINE_PEE = 400, TP_NINE_TEN = 401, TP_MENU = 900, TP_ITEM = 901,
			TP_BOOSTER = 500, TP_START = 600;

	/**
	 * Card values read by GamePlayer: >=100 gwang (105 the rain gwang), 11 the godori birds, 10
	 * other ten-point cards, 8/7/6 the cheongdan/hongdan/chodan ribbons, 5 the plain ribbon,
	 * 1..3 pee (bonus cards 2 or 3), 0 for the bomb placeholder 52.
	 */
	public static final byte[] CardValue =
	{
		110, 7, 1, 1,		11, 7, 1, 1,		110, 7, 1, 1,		11, 6, 1, 1,
		10, 6, 1, 1,		10, 8, 1, 1,		10, 6, 1, 1,		110, 11, 1, 1,
		10, 8, 1, 1,		10, 8, 1, 1,		110, 2, 1, 1,		105, 10, 5, 2,
		2, 2, 3, 3,			0
	};

	/** The three cards of godori, cheongdan, hongdan and chodan (GamePlayer.GetCardCount groups 0..3). */
	public static final int[][] SpecialCardIndex = { {4, 12, 29}, {21, 33, 37}, {1, 5, 9}, {13, 17, 25} };
	public static final int[] GwangCardIndex = { 0, 8, 28, 40, 44 };

	public static final int[] BLANKET_POS_Y = { -420, 0 };
	public static final int[] BLANKET_RANGE_Y = { 0, 940 };

	public GamePlayer[] m_Player = { new GamePlayer(), new GamePlayer() };
	public BACKCARD[] m_BCard = new BACKCARD[BACKCARD_MAX];
	public int[] m_BbakOwner = new int[BACKCARD_MAX];	// player whose bbak left the pile, -1 none
	public CLICKCARD[] m_ClickCard = new CLICKCARD[10];

	public byte[] m_Deck = new byte[DECK_MAXNUM];
	public int m_DeckCnt = DECK_MAXNUM, m_StockPos;

	public int m_CurrentPro, m_pro_tick;
	public int m_PlayState, m_play_tick;
	public int m_CurPlayer, m_Winner, m_BeforeWinner;
	public long m_TurnScore, m_TurnMoney;
	public int m_DefMoney = 1;
	public int m_GameForceStop, m_StraightWin, m_NogameCnt, m_PushCnt;
	public int m_TurnCnt;

	public int[] m_Mission = new int[9];
	public int bChanceSuccess = -1, chanceMissionMulty = 2, m_ChanceKind;
	public int missionSuccessTick;

	// the current turn
	public int m_PlayPile, m_PlayPileCnt, m_FlipPile, m_FlipCard, m_Steal, m_CapStep;
	public int m_ChoicePile, m_NineAsPee;
	public int[][] m_SetDone = new int[2][6];
	public int[] m_EatBbakCnt = new int[2], m_SelfBbakCnt = new int[2];

	// items (ItemBox)
	public int m_TakeCardRoot, m_TakeCardKind, m_TakeCardCount, m_NextState, m_StoreState;
	public int tick, itemUse_Step, itemUse_tick = 1000, m_ItemDone;

	// layout
	public int dumy_x, dumy_y;
	public int[] QY = new int[3];
	public int stock_x, stock_y;

	// effects waiting for a free GameEvtAction slot: player, kind, x, y
	public int[][] m_Evt = new int[16][4];
	public int m_EvtCnt;

	public GostopInfo gostopInfo;
	myImage[] imgCard = new myImage[53];
	myImage imgBoard;

	public Game_Gostop()
	{
		for (int i = 0; i < BACKCARD_MAX; i++)
		{
			m_BCard[i] = new BACKCARD();
			m_BCard[i].back_index = i;
		}
		for (int i = 0; i < 10; i++)
			m_ClickCard[i] = new CLICKCARD();
		initData();
		GOSTOP_SetBoardStyle();
	}

	//----------------------------------------------------------------------------------------------
	// setup

	/** Resets the board and the round data. */
	public void initData()
	{
		for (int i = 0; i < BACKCARD_MAX; i++)
		{
			m_BCard[i].init();
			m_BbakOwner[i] = -1;
		}
		// 100 marks an empty card slot. Slot 7 is the player who cleared the mission (-1 none),
		// slot 8 the number of mission cards, slot 4 the shown multiplier.
		for (int i = 0; i < 9; i++)
			m_Mission[i] = 100;
		m_Mission[7] = -1;
		m_Mission[8] = 0;
		m_Mission[4] = 1;
		m_StockPos = m_DeckCnt = DECK_MAXNUM;
		m_PlayState = 0;
		m_TurnCnt = 0;
		m_EvtCnt = 0;
		m_TurnScore = m_TurnMoney = 0;
		ClbUtil.memset(m_EatBbakCnt, 0, 0, 2);
		ClbUtil.memset(m_SelfBbakCnt, 0, 0, 2);
	}

	/** Places the 12 floor piles in three rows around the stock. */
	public void GOSTOP_SetBoardStyle()
	{
		int[] px = { -270, -90, 90, 270, -270, -150, 150, 270, -270, -90, 90, 270 };
		stock_x = Graph.lcd_cw;
		stock_y = Graph.lcd_ch;
		for (int i = 0; i < BACKCARD_MAX; i++)
		{
			m_BCard[i].x = stock_x + px[i];
			// Three rows of four piles 220 apart around the stock. The middle row is spread to
			// ±150 to leave room for the stock.
			m_BCard[i].y = stock_y + (i / 4 - 1) * 220;
		}
		QY[0] = Graph.lcd_ch;
		QY[1] = 170;
		QY[2] = Graph.lcd_h - 250;
		for (int i = 0; i < 10; i++)
		{
			// Slots sit 72 apart: slot 0 at lcd_cw-324, slot 9 at lcd_cw+324.
			m_ClickCard[i].x = Graph.lcd_cw - 324 + i * 72;
			m_ClickCard[i].y = Graph.lcd_h - 90;
		}
		dumy_x = stock_x;
		dumy_y = stock_y;
	}

	/** Binds both players in the order GamePlayer needs: data, init, then OtherPlayer both ways. */
	public void SetPlayers(GameCharInfo hero, GameChar heroCha, GameCharInfo npc, GameChar npcCha)
	{
		m_Player[1].Set_GameData(npc);
		m_Player[1].init(this, CardValue, npcCha, 1);
		m_Player[0].Set_GameData(hero);
		m_Player[0].init(this, CardValue, heroCha, 0);
		m_Player[0].OtherPlayer = m_Player[1];
		m_Player[1].OtherPlayer = m_Player[0];
		// At least 1, so the stake never drops to zero.
		m_DefMoney = Math.max(1, npc.GetScoreMoney());
	}

	public void ChangeProcessState(int state)
	{
		m_CurrentPro = state;
		m_pro_tick = 0;
		if (state == 1 || state == 2)
		{
			SetPlayers(def.defaultHeroData, def.character[def.defaultHeroIndex], def.npcData, def.character[def.curNpcKind]);
			// 2 is a fresh match, 1 resumes with the winner prefs.Load() restored
			if (state == 2) m_NogameCnt = 0;
			else if (m_Winner >= 0) m_BeforeWinner = m_Winner;
		}
	}

	public int GetProcState()
	{
		return m_CurrentPro;
	}

	public void ChangePlayState(int state)
	{
		m_PlayState = state;
		m_play_tick = 0;
		// Buttons are rebuilt only while this game runs and no effect is showing.
		if (GameMain.curGame == this && GameMain.gameState == GameMain.GAME_STATE_RUN && Applet.gameEvent.eventCnt == 0)
			TouchSetting(0, 0);
	}

	/** Resets both players and the round, chooses the mission; the leader is the last winner. */
	public void InitRound()
	{
		initData();
		GOSTOP_SetBoardStyle();
		for (int i = 0; i < 2; i++)
		{
			m_Player[i].StageInit(m_Player[i].gameData.GetLevel(), CardValue, 0);
			m_Player[i].m_BombCnt = 0;
			ClbUtil.memset(m_SetDone[i], 0, 0, 6);
		}
		// Only a computer win makes it lead. Nagari leaves m_BeforeWinner as it was, so the same
		// player leads again.
		m_CurPlayer = m_BeforeWinner == 1 ? 1 : 0;
		m_Winner = -1;

		int n = ClbUtil.Rand_2(2, 4);
		for (int i = 0; i < n; i++)
		{
			int c;
			// Redraws a card already chosen for slots 0..2. initData set those slots to 100 just
			// before, so last round's cards do not block a draw.
			do { c = ClbUtil.Rand(48); } while (c == m_Mission[0] || c == m_Mission[1] || c == m_Mission[2]);
			m_Mission[i] = c;
		}
		m_Mission[8] = n;
		m_Mission[4] = n;
		m_Mission[7] = -1;
		bChanceSuccess = -1;
		m_ChanceKind = ClbUtil.Rand(7);
		chanceMissionMulty = ClbUtil.Rand_2(2, 4);
	}

	public void ShuffleCard()
	{
		for (int i = 0; i < DECK_MAXNUM; i++)
			m_Deck[i] = (byte)i;
		// Fisher-Yates: position i swaps with a slot drawn by Rand(i + 1) from those not yet
		// fixed.
		for (int i = DECK_MAXNUM - 1; i > 0; i--)
		{
			int j = ClbUtil.Rand(i + 1);
			byte t = m_Deck[i]; m_Deck[i] = m_Deck[j]; m_Deck[j] = t;
		}
	}

	/**
	 * Deals m_Deck: 10 cards to the user, 10 to the computer, 8 to the floor (same months pile
	 * up), the rest is the stock. A bonus card dealt to the floor goes to the leader and the floor
	 * gets the next stock card.
	 */
	public void DealCard()
	{
		int k = 0;
		for (int p = 0; p < 2; p++)
		{
			for (int i = 0; i < 10; i++)
				m_Player[p].m_MyCard[i] = m_Deck[k++];
			m_Player[p].m_CardCount = 10;
			m_Player[p].MyCardSort();
		}
		// Hands take m_Deck[0..19] and the floor m_Deck[20..27], so the stock starts at 28 with 23
		// cards if no bonus card lands on the floor.
		m_StockPos = k + 8;
		for (int i = 0; i < 8; i++)
		{
			int c = m_Deck[k++];
			// Each bonus card dealt to the floor is replaced by the next stock card, which moves
			// m_StockPos past it.
			while (c >= 48 && m_StockPos < m_DeckCnt)
			{
				m_Player[m_CurPlayer].SetGetCard(c, 0);
				c = m_Deck[m_StockPos++];
			}
			if (c < 48) PutFloor(c);
		}
		m_Player[m_CurPlayer].InitBeforePicCards();
	}

	//----------------------------------------------------------------------------------------------
	// board queries

	public int FindPile(int month)
	{
		for (int i = 0; i < BACKCARD_MAX; i++)
			if (m_BCard[i].backCard[0].card != 100 && (m_BCard[i].backCard[0].card >> 2) == month) return i;
		return -1;
	}

	public int PileCount(int pile)
	{
		int n = 0;
		while (n < 8 && m_BCard[pile].backCard[n].card != 100) n++;
		return n;
	}

	/** Adds a card to its month's pile or to the first empty pile; returns the pile. */
	public int PutFloor(int card)
	{
		int pi = FindPile(card >> 2);
		if (pi < 0)
		{
			// First empty pile. A new pile starts without a bbak owner.
			for (pi = 0; m_BCard[pi].backCard[0].card != 100; pi++) ;
			m_BbakOwner[pi] = -1;
		}
		m_BCard[pi].backCard[PileCount(pi)].card = card;
		return pi;
	}

	public int StockCount()
	{
		return m_DeckCnt - m_StockPos;
	}

	/** Pile index holding the card, or -1. */
	public int CheckCardBackCard(int card)
	{
		for (int i = 0; i < BACKCARD_MAX; i++)
			for (int j = 0; j < 8; j++)
				if (m_BCard[i].backCard[j].card == card) return i;
		return -1;
	}

	/** where: 0 the stock, 1 the floor, 2 the computer's hand, 3 the user's hand. */
	boolean IsCardAt(int where, int card)
	{
		switch (where)
		{
		case 0:
			for (int i = m_StockPos; i < m_DeckCnt; i++)
				if (m_Deck[i] == card) return true;
			return false;
		case 1:
			return CheckCardBackCard(card) >= 0;
		default:
			GamePlayer pl = m_Player[where == 3 ? 0 : 1];
			for (int i = 0; i < 10; i++)
				if (pl.m_MyCard[i] == card) return true;
			return false;
		}
	}

	/** Cards of a group at a place: 0..3 the sets of SpecialCardIndex, 4 the double pee, 5 the gwang. */
	public int SpecialCardCount_HasGroup(int where, int group)
	{
		int n = 0;
		for (int c = 0; c < 48; c++)
		{
			boolean in;
			// Group 4 among cards 0..47 is 32, 41 and 47.
			if (group < 4)		in = c == SpecialCardIndex[group][0] || c == SpecialCardIndex[group][1] || c == SpecialCardIndex[group][2];
			else if (group == 4)	in = CardValue[c] == 2 || c == 32;
			else				in = CardValue[c] >= 100;
			if (in && IsCardAt(where, c)) n++;
		}
		return n;
	}

	public int MissionCardCount_HasGroup(int where, int kind)
	{
		int n = 0;
		for (int i = 0; i < m_Mission[8]; i++)
			if (IsCardAt(where, m_Mission[i])) n++;
		return n;
	}

	public int CardFamilyCount_HasGroup(int where, int card)
	{
		int n = 0;
		// The month's four cards: card 33 checks 32..35.
		for (int c = (card >> 2) * 4, e = c + 4; c < e && c < 48; c++)
			if (IsCardAt(where, c)) n++;
		return n;
	}

	//----------------------------------------------------------------------------------------------
	// the rules of a turn

	void Effect(int player, int kind, int x, int y)
	{
		// When 16 effects are already waiting, the new one is dropped.
		if (m_EvtCnt >= m_Evt.length) return;
		m_Evt[m_EvtCnt][0] = player;
		m_Evt[m_EvtCnt][1] = kind;
		m_Evt[m_EvtCnt][2] = x;
		m_Evt[m_EvtCnt][3] = y;
		m_EvtCnt++;
	}

	/** Checks a fresh deal: 4 of a month in a hand wins (chongtong), 4 on the floor deals again. */
	public int CheckDeal()
	{
		for (int i = 0; i < 2; i++)
		{
			// The leader is checked first, and the first chongtong found wins.
			int p = (m_CurPlayer + i) % 2;
			if (m_Player[p].Check4Card(m_BCard, BACKCARD_MAX, 1))
			{
				Effect(p, EvtAction.EVEACT_CARD_4, 0, 0);
				return 2 + p;
			}
		}
		return m_Player[0].Check4Card(m_BCard, BACKCARD_MAX, 0) ? 1 : 0;
	}

	/**
	 * Plays the hand slot of the current player. Returns 0 when a bonus card was played (the
	 * player drew a card and plays again), 1 when the stock card is to be flipped next.
	 */
	public int PlayCard(int slot)
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		int card = pl.m_MyCard[slot];
		m_PlayPile = m_FlipPile = -1;
		m_FlipCard = 100;
		m_CapStep = 0;
		m_NineAsPee = -1;
		pl.m_SelCard = card;
		pl.m_SelC = slot;

		// The bomb placeholder goes out of the hand without a card reaching the floor. The turn is
		// only the stock flip, with m_PlayPile still -1.
		if (card == 52)
		{
			pl.CardDelete_Index(slot);
			return 1;
		}
		// A bonus card goes to the pickups with pile -2 and the player draws from the stock into
		// slot 9. PS_USER or PS_COM follows again for the same player.
		if (card >= 48)
		{
			pl.CardDelete_Index(slot);
			pl.SetPickupCard(card, -2, 0, 0, 0, 0);
			if (StockCount() > 0)
			{
				pl.m_MyCard[9] = m_Deck[m_StockPos++];
				pl.m_CardCount++;
				pl.MyCardSort();
			}
			return 0;
		}

		int month = card >> 2;
		int pi = FindPile(month);
		int inHand = 0;
		for (int i = 0; i < 10; i++)
			if (pl.m_MyCard[i] < 48 && (pl.m_MyCard[i] >> 2) == month) pl.m_ChoCard[1 + inHand++ % 3] = pl.m_MyCard[i];

		// Bomb: one card of the month on the floor and three in the hand. All three go onto the
		// pile, giving four cards that ResolveCaptures takes whole, and one pee is stolen.
		if (pi >= 0 && inHand == 3 && PileCount(pi) == 1)
		{
			// bomb: the three cards go on the pile, two placeholders stay in the hand
			for (int i = 0; i < 10; i++)
				if (pl.m_MyCard[i] < 48 && (pl.m_MyCard[i] >> 2) == month)
					m_BCard[pi].backCard[PileCount(pi)].card = pl.m_MyCard[i];
			pl.BombCardDelete(3);
			// Bombs also raise the shake count. CountHero subtracts m_BombCnt to count plain
			// shakes.
			pl.IncreaseShakeCnt(1);
			pl.m_BombCnt++;
			pl.m_BombFlag = 1;
			m_Steal++;
			m_PlayPileCnt = 1;
			Effect(m_CurPlayer, EvtAction.EVEACT_BOMB, m_BCard[pi].x, m_BCard[pi].y);
		}
		else
		{
			// Shake: three of the month in hand with none on the floor. Only the played card goes
			// down, onto a new pile.
			if (pi < 0 && inHand == 3)
			{
				pl.IncreaseShakeCnt(1);
				Effect(m_CurPlayer, EvtAction.EVEACT_SHAKE, 0, 0);
			}
			// The pile size before the card is added. FlipCard reads it to tell a kiss, bbak or
			// ttadak.
			m_PlayPileCnt = pi < 0 ? 0 : PileCount(pi);
			pi = PutFloor(card);
			pl.ChoiceCardDelete();
		}
		m_PlayPile = pi;
		return 1;
	}

	/**
	 * Flips stock cards: bonus cards go to the player and the next is flipped. The flipped card
	 * makes a kiss, a bbak or a ttadak on the played pile, or goes to its own pile.
	 */
	public void FlipCard()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		while (StockCount() > 0)
		{
			int t = m_Deck[m_StockPos++];
			if (t >= 48)
			{
				pl.SetPickupCard(t, -2, 0, 0, 0, 0);
				continue;
			}
			m_FlipCard = t;
			break;
		}
		// The stock ran out, possibly after bonus cards only. Nothing is flipped and m_FlipPile
		// stays -1.
		if (m_FlipCard == 100) return;

		int fp = FindPile(m_FlipCard >> 2);
		// Only a flip onto the pile just played matters here, and not after a bomb. m_PlayPileCnt
		// is that pile's size before the play: 0+1+1 = 2 cards is a kiss, 1+1+1 = 3 is a bbak left
		// on the floor, 2+1+1 = 4 is a ttadak taken whole.
		if (fp >= 0 && fp == m_PlayPile && pl.m_BombFlag == 0)
		{
			PutFloor(m_FlipCard);
			int x = m_BCard[fp].x, y = m_BCard[fp].y;
			if (m_PlayPileCnt == 0)
			{
				pl.m_KissFlag = 1;
				pl.kissCnt++;
				m_Steal++;
				Effect(m_CurPlayer, EvtAction.EVEACT_KISS, x, y);
			}
			else if (m_PlayPileCnt == 1)
			{
				Bbak(fp);
				// The bbak pile is not captured this turn. m_FlipPile stays -1 in this branch, so
				// ResolveCaptures skips both piles.
				m_PlayPile = -1;
			}
			else
			{
				pl.m_EqualFlag = 1;
				pl.equalCnt++;
				m_Steal++;
				Effect(m_CurPlayer, EvtAction.EVEACT_EQUALHIT, x, y);
			}
		}
		else
			m_FlipPile = PutFloor(m_FlipCard);
	}

	/** The played card and the flipped card of the same month stay on the floor as a bbak pile. */
	void Bbak(int pile)
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		GamePlayer ot = pl.OtherPlayer;
		int kind = EvtAction.EVEACT_BBAK, mult = 0;
		// Both tests use the bbak count before this bbak. m_TurnCnt counts the turns of both
		// players, so < 2 is each player's first turn and m_TurnCnt - 2 is this player's previous
		// turn.
		if (pl.m_BbakCnt == 0 && m_TurnCnt < 2)						{ kind = EvtAction.EVEACT_BBAK_FIRST; mult = 5; }
		else if (pl.m_BbakCnt > 0 && pl.m_Bbak_LastTurn == m_TurnCnt - 2)	{ kind = EvtAction.EVEACT_BBAK_STRITE; mult = 10; }
		pl.IncreaseBBakCnt(1, m_TurnCnt);
		// Checked after the increment, so the third bbak always pays 20 times the stake and
		// overrides the first two cases. CheckTurnEnd then ends the round.
		if (pl.m_BbakCnt >= 3)										{ kind = EvtAction.EVEACT_BBAK_3; mult = 20; }
		for (int i = 0; i < 3; i++)
			if (pl.m_PeeBuf[i] == 100) { pl.m_PeeBuf[i] = m_BCard[pile].backCard[0].card; break; }
		// The owner mark lets a later four-card capture of this pile count as an eaten bbak.
		// PutFloor clears it when the pile slot is reused.
		m_BbakOwner[pile] = m_CurPlayer;
		if (mult > 0)
		{
			// The payment is capped at what the opponent has, so no balance goes negative. With
			// m_DefMoney 100, a first bbak moves min(500, opponent's money).
			long money = Math.min((long)m_DefMoney * mult, ot.gameData.GetMoney());
			ot.gameData.AddMoney(-money);
			pl.gameData.AddMoney(money);
		}
		Effect(m_CurPlayer, kind, m_BCard[pile].x, m_BCard[pile].y);
	}

	/**
	 * Takes the played pile, then the flipped pile. Returns 1 when a pile holds two cards of the
	 * month besides the added one, and the player must choose (m_ChoicePile); 0 when done.
	 */
	public int ResolveCaptures()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		// m_CapStep survives between calls. After PS_CHOOSE, Choose advances it and the loop
		// resumes with the flipped pile instead of taking the played pile again.
		for (; m_CapStep < 2; m_CapStep++)
		{
			int pi = m_CapStep == 0 ? m_PlayPile : m_FlipPile;
			if (pi < 0) continue;
			int n = PileCount(pi);
			// Three cards means two earlier cards plus the added one. If both earlier cards have
			// the same value, there is nothing to choose and the second one stays.
			if (n == 3)
			{
				int a = m_BCard[pi].backCard[0].card, b = m_BCard[pi].backCard[1].card;
				if (CardValue[a] != CardValue[b])
				{
					m_ChoicePile = pi;
					return 1;
				}
				// The second argument is the card that stays on the pile, 100 for none, as in
				// Choose.
				pl.PickupBackCard(m_BCard[pi], b);
			}
			else if (n == 2 || n == 4)
			{
				// A four-card pile with a bbak owner is an eaten bbak: one steal, plus what
				// CheckMyPeeCard returns for the bottom card, which also counts toward the
				// self-bbak tally.
				if (n == 4 && m_BbakOwner[pi] >= 0)
				{
					int self = pl.CheckMyPeeCard(m_BCard[pi].backCard[0].card);
					m_Steal += 1 + self;
					m_EatBbakCnt[m_CurPlayer]++;
					m_SelfBbakCnt[m_CurPlayer] += self;
					Effect(m_CurPlayer, EvtAction.EVEACT_EAT_BBAK, m_BCard[pi].x, m_BCard[pi].y);
				}
				pl.PickupBackCard(m_BCard[pi], 100);
				m_BbakOwner[pi] = -1;
			}
		}
		boolean empty = true;
		for (int i = 0; i < BACKCARD_MAX; i++)
			if (m_BCard[i].backCard[0].card != 100) empty = false;
		// Clearing the floor earns a steal only while the stock still has cards, so the last turn
		// of the round never counts.
		if (empty && pl.GetPickupCardCount() >= 0 && StockCount() > 0)
		{
			pl.clearAllCnt++;
			m_Steal++;
			Effect(m_CurPlayer, EvtAction.EVEACT_ALL_THREE, 0, 0);
		}
		return 0;
	}

	/** Of the pile waiting for a choice, takes the given card with the added one; the other stays. */
	public void Choose(int takeCard)
	{
		BACKCARD b = m_BCard[m_ChoicePile];
		int keep = b.backCard[0].card == takeCard ? b.backCard[1].card : b.backCard[0].card;
		m_Player[m_CurPlayer].PickupBackCard(b, keep);
		m_CapStep++;
	}

	/** True when the current player picked up the September ten-point card from the floor. */
	public boolean HasNineCard()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		for (int i = 0; i < 16; i++)
			if (pl.m_PicCard[i] == 32 && pl.m_PicCard_back_index[i] >= 0) return true;
		return false;
	}

	/** The computer files card 32 as pee unless it is close to scoring with ten-point cards. */
	public boolean ComNineAsPee(GamePlayer pl)
	{
		return pl.GetCardCount(6) < 4;
	}

	/** Files the pickups: stolen cards (no pile) as TakeCard_Send_MyEatCard does. */
	public void FilePickup(GamePlayer pl)
	{
		for (int i = 0; i < 16; i++)
		{
			int c = pl.m_PicCard[i];
			if (c == 100) continue;
			if (pl.m_PicCard_back_index[i] == -1)	pl.TakeCard_Send_MyEatCard(c);
			else								pl.SetGetCard(c, c == 32 && m_NineAsPee == 1 ? 1 : 0);
			if (c == 32 && pl.m_PicCard_back_index[i] >= 0) pl.m_EatNineCard = m_NineAsPee == 1 ? 1 : 0;
		}
		pl.InitPicCards();
	}

	/** Rescores both players and raises the set and mission effects of the player. */
	public void UpdateScore(int p)
	{
		// The value from before the rescoring. The clear effect is raised only on the update that
		// moves slot 7 from -1 to this player.
		int mission = m_Mission[7];
		// Both players are rescored, because a steal changes the opponent's cards too.
		for (int i = 0; i < 2; i++)
		{
			GamePlayer pl = m_Player[(p + i) % 2];
			pl.CheckSpecialCardCount(m_Mission);
			pl.GetScore(255);
			pl.RecordEatCard();
		}
		GamePlayer pl = m_Player[p];
		int[] kinds = { EvtAction.EVEACT_GODORY, EvtAction.EVEACT_CHUNGDAN, EvtAction.EVEACT_HONGDAN, EvtAction.EVEACT_CHODAN };
		for (int g = 0; g < 4; g++)
			if (m_SetDone[p][g] == 0 && pl.GetCardCount(g) == 3)
			{
				m_SetDone[p][g] = 1;
				Effect(p, kinds[g], 0, 0);
			}
		int gwang = pl.GetCardCount(5);
		// The gwang count itself is stored, so reaching 3, then 4, then 5 raises one effect each.
		// This relies on the effect kinds for 3, 4 and 5 gwang being consecutive.
		if (gwang >= 3 && gwang > m_SetDone[p][5] && pl.GetScore(1) > 0)
		{
			m_SetDone[p][5] = gwang;
			Effect(p, EvtAction.EVEACT_GWANG_3 + gwang - 3, 0, 0);
		}
		if (mission == -1 && m_Mission[7] == p)
			Effect(p, EvtAction.EVEACT_MISSION_CLEAR, 0, 0);
	}

	/** Pee steals of the turn, filing and scoring. */
	public void SettleTurn()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		if (m_Steal > 0)
		{
			Effect(m_CurPlayer, pl.OtherPlayer.GetCardCount(8) > 0 ? EvtAction.EVEACT_TAKE_PEE : EvtAction.EVEACT_TAKE_PEE_NOT, 0, 0);
			// Steals run before FilePickup, which files the stolen pickups (no pile) together with
			// the turn's captures.
			pl.OtherPlayer.GetBloodCard(m_Steal, pl);
		}
		m_Steal = 0;
		FilePickup(pl);
		UpdateScore(m_CurPlayer);
		m_TurnCnt++;
	}

	/**
	 * After a settled turn: 3 three bbaks win, 2 the player stops (no cards left), 1 the player
	 * may call go or stop, 4 nagari (both hands empty), 0 the other player's turn.
	 */
	public int CheckTurnEnd()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		// Three bbaks are checked before the score, so they end the round even at a scoring total.
		if (pl.m_BbakCnt >= 3) return 3;
		// A new go/stop choice needs 7 points and more than at the last go. After a go at 8 there
		// is no choice at 8, and there is one at 9.
		if (pl.m_VScore >= GO_POINT && pl.m_VScore > pl.m_GoPoint)
			return pl.GetMyCardCount(0) == 0 ? 2 : 1;
		// Nagari needs both hands empty. With cards left in either hand, the turn passes.
		if (pl.GetMyCardCount(0) == 0 && pl.OtherPlayer.GetMyCardCount(0) == 0) return 4;
		return 0;
	}

	/**
	 * The computer goes on only with cards left to play, while the opponent is far from scoring
	 * (a set two cards along counts 3 more), and after two goes only with more than 3 cards.
	 * Against an opponent who called go it stops: the go-bak doubles its win.
	 */
	public boolean ComDecideGo(GamePlayer pl)
	{
		GamePlayer ot = pl.OtherPlayer;
		int left = pl.GetMyCardCount(0);
		if (left <= 1 || ot.m_GoCnt > 0) return false;
		int threat = ot.m_VScore;
		for (int g = 0; g < 4; g++)
			if (ot.GetCardCount(g) == 2 && pl.GetCardCount(g) == 0) threat += 3;
		if (ot.GetCardCount(5) == 2) threat += 2;
		if (threat >= 5) return false;
		return pl.m_GoCnt < 2 || left > 3;
	}

	public void DoGo()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		pl.m_GoCnt++;
		pl.m_GoPoint = pl.m_VScore;
		m_TurnScore = pl.m_VScore;
		Effect(m_CurPlayer, EvtAction.EVEACT_GO, 0, 0);
	}

	/**
	 * Ends the round for the winner: score times multipliers (GamePlayer.SetScore) times the
	 * stake m_DefMoney, doubled per nagari before, times moneyMul; the loser pays at most what he
	 * has. Both records are updated with GameCharInfo.Set. Returns the money moved.
	 */
	public long SettleRound(int winner, int storeScore, long multiple, int moneyMul)
	{
		GamePlayer w = m_Player[winner], l = w.OtherPlayer;
		m_CurPlayer = winner;
		long total = w.SetScore(m_Mission, multiple, storeScore, 0);
		// The chance mission is tried only for a user win, once per round. After it is recorded,
		// the round is scored again.
		if (winner == 0 && bChanceSuccess < 0 && w.CheckMissionChance(m_ChanceKind, 0) == 1)
		{
			bChanceSuccess = m_ChanceKind;
			total = w.SetScore(m_Mission, multiple, storeScore, 0);
		}
		// The nagari factor is capped at 16. Example: total 10, stake 100, two nagari before
		// (times 4), moneyMul 1 gives 4000, then capped at the loser's money.
		long money = total * m_DefMoney * (1L << Math.min(m_NogameCnt, 4)) * moneyMul;
		money = Math.min(money, l.gameData.GetMoney());
		w.gameData.AddMoney(money);
		l.gameData.AddMoney(-money);
		// Both records receive the winner's score, multiplier and the money, with only the win
		// flag differing.
		m_Player[0].gameData.Set(winner == 0 ? 1 : 0, w.m_Score, w.m_Mul, money);
		m_Player[1].gameData.Set(winner == 1 ? 1 : 0, w.m_Score, w.m_Mul, money);

		m_TurnScore = total;
		m_TurnMoney = money;
		m_Winner = m_BeforeWinner = winner;
		// Counts the user's win streak. A computer win resets it.
		m_StraightWin = winner == 0 ? m_StraightWin + 1 : 0;
		// Reset only after the stake above has used it.
		m_NogameCnt = 0;
		if (l.m_GoCnt > 0) Effect(winner, EvtAction.EVEACT_FORCE_GOPAK, 0, 0);
		if (m_Player[0].gameData instanceof GameCharInfo_Hero) CountHero((GameCharInfo_Hero)m_Player[0].gameData, winner);
		return money;
	}

	void CountHero(GameCharInfo_Hero h, int winner)
	{
		GamePlayer me = m_Player[0];
		h.count_go += me.m_GoCnt;
		h.count_bomb += me.m_BombCnt;
		// Plain shakes only, since bombs were counted in m_ShakeCnt as well.
		h.count_shake += me.m_ShakeCnt - me.m_BombCnt;
		h.count_eat_all += me.clearAllCnt;
		h.count_eat_two += me.equalCnt;
		h.count_eat_bbak += m_EatBbakCnt[0];
		h.count_eat_self += m_SelfBbakCnt[0];
		if (winner != 0) return;
		if (me.m_GoCnt >= 3) h.count_go_3_over++;
		if (me.m_GoCnt >= 7) h.count_go_7_over++;
		if ((me.m_PEndFlag1 & 0x01) != 0) h.count_pee_pak++;
		if ((me.m_PEndFlag1 & 0x10) != 0) h.count_gwang_pak++;
		if ((me.m_PEndFlag1 & 0x100) != 0) h.count_go_pak++;
		if (me.m_MungFlag != 0) h.count_mung_pak++;
		if (me.GetCardCount(5) == 5) h.count_gwang_5++;
		if (me.GetCardCount(0) == 3) h.count_godory++;
		if (me.GetCardCount(1) == 3) h.count_Chungdan++;
		if (me.GetCardCount(2) == 3) h.count_Hongdan++;
		if (me.GetCardCount(3) == 3) h.count_chodan++;
		if (m_Mission[7] == 0) h.count_mission_main++;
		if (bChanceSuccess >= 0) h.count_mission_chance++;
		if (me.GetCardCount(7) >= 5) h.count_all_tti++;
	}

	/** Nobody scored: the next round's stake doubles. */
	public void Nagari()
	{
		m_NogameCnt++;
		m_Winner = -1;
		m_TurnScore = m_TurnMoney = 0;
		Effect(m_CurPlayer, EvtAction.EVEACT_NAGARY, 0, 0);
	}

	/** Takes cards from the opponent for the items 0..5 (set up by ItemBox). */
	public void TakeItemCards()
	{
		GamePlayer taker = m_Player[1 - m_TakeCardRoot];
		taker.InitPicCards();
		int got = 0;
		if (m_TakeCardKind == 4)
		{
			int before = taker.OtherPlayer.GetCardCount(8);
			taker.OtherPlayer.GetBloodCard(m_TakeCardCount, taker);
			// The result counts the pee the opponent lost.
			got = before - taker.OtherPlayer.GetCardCount(8);
		}
		else
			for (int i = 0; i < m_TakeCardCount; i++)
				got += taker.TakeCard(m_TakeCardKind);
		int p = m_CurPlayer;
		// The taker is the current player while the effect is queued and the pickups are scored.
		// The turn's player is restored after.
		m_CurPlayer = 1 - m_TakeCardRoot;
		Effect(m_CurPlayer, got > 0 ? (m_TakeCardKind == 4 ? EvtAction.EVEACT_TAKE_PEE : EvtAction.EVEACT_TAKE_CARD)
				: EvtAction.EVEACT_TAKE_CARD_NOT, 0, 0);
		FilePickup(taker);
		UpdateScore(m_CurPlayer);
		m_CurPlayer = p;
	}

	/** The effects of items 6..8 once ItemBox has flagged them (9 only changes the drawing). */
	public void ApplyPowerItems(int bits)
	{
		GamePlayer me = m_Player[0], ot = m_Player[1];
		me.InitPicCards();
		if ((bits & (1 << ItemBox.ITEM_KIND_STEAL_CARD_ALL)) != 0)
		{
			// Gwang first, then the four sets and the other groups. Stops after the first group
			// that gives a card.
			int[] order = { 5, 0, 1, 2, 3, 6, 7, 4, 8 };
			for (int g : order)
				if (me.TakeCard(g) == 1) break;
		}
		if ((bits & (1 << ItemBox.ITEM_KIND_STEAL_EAT_BEFORE)) != 0)
			me.SetTakeCardsAtEated(ot.m_BeforePicCard, ot.m_BeforePicCardCount);
		if ((bits & (1 << ItemBox.ITEM_KIND_EAT_BBAK)) != 0)
		{
			int pi = FindPile(Applet.itemBox.restore_value >> 2);
			if (pi >= 0 && PileCount(pi) >= 3)
			{
				me.PickupBackCard(m_BCard[pi], 100);
				m_BbakOwner[pi] = -1;
				ot.GetBloodCard(1, me);
				Effect(0, EvtAction.EVEACT_EAT_BBAK, m_BCard[pi].x, m_BCard[pi].y);
			}
		}
		int p = m_CurPlayer;
		m_CurPlayer = 0;
		FilePickup(me);
		UpdateScore(0);
		m_CurPlayer = p;
	}

	/** The computer's hand slot for this turn. */
	public int ComSelectSlot()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		byte[] tbl = new byte[48];
		int n = 0;
		for (int i = 0; i < BACKCARD_MAX; i++)
			for (int j = 0; j < 8 && m_BCard[i].backCard[j].card != 100; j++)
				tbl[n++] = (byte)m_BCard[i].backCard[j].card;
		pl.MyCardStateSet(tbl, n, 0);
		int s = pl.GetComPlayCard(pl.OtherPlayer, m_BCard, BACKCARD_MAX);
		// If the choice is out of range or an empty slot, AutoSelectCur picks, and slot 0 is the
		// last resort.
		if (s < 0 || s >= 10 || pl.m_MyCard[s] == 100)
		{
			pl.AutoSelectCur(m_BCard, BACKCARD_MAX);
			s = pl.m_SelC < 10 && pl.m_MyCard[pl.m_SelC] != 100 ? pl.m_SelC : 0;
		}
		return s;
	}

	//----------------------------------------------------------------------------------------------
	// the turn machine

	/**
	 * A tapped booster shows its explanation. One he owns none of goes to the shop's booster tab,
	 * as ItemBox.ClickBtnItem sends an item to screen 6; one he owns is applied or taken back,
	 * and the jocbo booster steps through the sets it can triple (JOCBO_SKILL_NAME).
	 */
	void ClickBooster(int i)
	{
		ItemBox ib = Applet.itemBox;
		ib.ClickBtnBooster(i);
		if (ib.GetBoostContents(i) == 0)
		{
			Applet.SetChiper(5, i);
			Applet.changeNextScreenDirect(6, 1, 0, SkillBox.CASH_TAP_BOOSTER);
			return;
		}
		int v = ib.GetBoosterCheck(i);
		// The jocbo booster cycles 0..JOCBO_SKILL_MAXNUM-1, 0 being off. The others toggle between
		// 0 and 1.
		ib.SetBoosterCheck(i, (byte)(i == ItemBox.BOOSTER_KIND_JOCBO_SEL ? (v + 1) % ItemBox.JOCBO_SKILL_MAXNUM : 1 - v));
	}

	/** The boosters applied to the round are used up, one each. */
	void ApplyBoosters()
	{
		ItemBox ib = Applet.itemBox;
		int n = ib.CntBoosterCheckAll();
		if (n == 0) return;
		// Each applied booster costs one, and the box is saved at once.
		for (int i = 0; i < ItemBox.BOOSTER_KIND_MAXNUM; i++)
			if (ib.GetBoosterCheck(i) > 0) ib.AddBoostContents(i, (short)-1);
		ib.AddBoosterUseCnt(n);
		Applet.SaveFile(17, 0, 0);
	}

	void StartRound()
	{
		int r;
		do
		{
			InitRound();
			ShuffleCard();
			DealCard();
		} while ((r = CheckDeal()) == 1);
		if (Applet.itemBox.GetBoosterCheck(ItemBox.BOOSTER_KIND_SCORE_PLUS) > 0)
			m_Player[0].m_itemScore += ItemBox.BOOSTER_SCORE_PLUS_SCORE;
		// Scores the deal, since bonus cards dealt to the floor already went to the leader.
		UpdateScore(m_CurPlayer);
		Applet.bGostopPlayStarted = true;
		// Set before EndRound, which moves it on to 4.
		m_CurrentPro = 3;
		m_pro_tick = 0;
		if (r >= 2)	EndRound(r - 2, CHONGTONG_POINT);
		else		ChangePlayState(PS_TURN);
	}

	void EndRound(int winner, int storeScore)
	{
		if (winner < 0) Nagari();
		else
		{
			long multiple = 1;
			int v = Applet.itemBox.GetBoosterCheck(ItemBox.BOOSTER_KIND_JOCBO_SEL);
			// The multiplier applies only to a user win with the chosen set completed: the gwang
			// set by a positive gwang score, the others by three cards of their group.
			if (winner == 0 && v > 0 && v < ItemBox.JOCBO_SKILL_MAXNUM
					&& (v == ItemBox.JOCBO_SKILL_GWANG ? m_Player[0].GetScore(1) > 0 : m_Player[0].GetCardCount(v == ItemBox.JOCBO_SKILL_GODORY ? 0 : v) == 3))
				multiple = ItemBox.JOCBO_SKILL_MULTY[v];
			int moneyMul = winner == 0 && Applet.itemBox.GetBoosterCheck(ItemBox.BOOSTER_KIND_MULTY) > 0 ? ItemBox.BOOSTER_MULTY_CNT : 1;
			// The stop effect shows only when the round is settled at the winner's own score, not
			// at a fixed chongtong or three-bbak score.
			if (storeScore == m_Player[winner].m_VScore)
				Effect(winner, EvtAction.EVEACT_STOP, 0, 0);
			long money = SettleRound(winner, storeScore, multiple, moneyMul);
			GameMain.AddChip(winner == 0 ? money : -money);
			Applet.dayQuest.UpdateResult();
			Applet.stepQuest.CheckQuestScore();
			// quests whose goal this round reached pay their rewards; a fully paid step opens the next
			Applet.dayQuest.ApplyQuestSuccess();
			Applet.stepQuest.ApplyQuestSuccess();
			Applet.stepQuest.UpgradeNextStep();
			Applet.eventRegist.UpdateResult();
			GameMain.SaveCharacterGameResult();
		}
		Applet.itemBox.StageEnd();
		m_CurrentPro = 4;
		m_pro_tick = 0;
		TouchSetting(0, 0);
	}

	/** After the result popup: the stage is won, the hero is broke, or the next round starts. */
	void EndRoundNext()
	{
		// The opponent's money is checked first, so when both are broke the stage counts as won.
		if (def.npcData.GetMoney() <= 0)
		{
			m_CurrentPro = -1;
			GameMain.StageSuccess();
			GameMain.StageClear();
		}
		else if (def.defaultHeroData.GetMoney() <= 0)
		{
			m_CurrentPro = -1;
			Applet.bGostopPlayStarted = false;
			GameMain.ChangeGameState(GameMain.GAME_STATE_ALLIN);
		}
		else
			m_CurrentPro = 1;
	}

	void PlaySlot(int slot)
	{
		if (PlayCard(slot) == 0)
			ChangePlayState(m_CurPlayer == 0 ? PS_USER : PS_COM);
		else
			ChangePlayState(PS_FLIP);
	}

	void NextTurn()
	{
		int r = CheckTurnEnd();
		GamePlayer pl = m_Player[m_CurPlayer];
		if (r == 3)			EndRound(m_CurPlayer, GO_POINT);
		else if (r == 2)	EndRound(m_CurPlayer, pl.m_VScore);
		else if (r == 1)	ChangePlayState(PS_GOSTOP);
		else if (r == 4)	EndRound(-1, 0);
		else
		{
			m_CurPlayer = 1 - m_CurPlayer;
			ChangePlayState(PS_TURN);
		}
	}

	void UpdatePlay()
	{
		GamePlayer pl = m_Player[m_CurPlayer];
		switch (m_PlayState)
		{
		case PS_TURN:
			pl.MyOrderInit();
			m_Steal = 0;
			ChangePlayState(m_CurPlayer == 0 ? PS_USER : PS_COM);
			break;
		case PS_USER:
			// Each power item flagged by ItemBox is applied once. m_ItemDone masks the bits
			// already handled.
			int bits = Applet.itemBox.powerItemUseArr & ~m_ItemDone;
			if (bits != 0)
			{
				m_ItemDone |= bits;
				ApplyPowerItems(bits);
			}
			break;
		case PS_COM:
			if (m_play_tick > 12) PlaySlot(ComSelectSlot());
			break;
		case PS_FLIP:
			if (m_play_tick > 6)
			{
				FlipCard();
				ChangePlayState(PS_CAPTURE);
			}
			break;
		case PS_CAPTURE:
			if (m_play_tick > 6)
			{
				if (ResolveCaptures() > 0)			ChangePlayState(PS_CHOOSE);
				else if (HasNineCard())				ChangePlayState(PS_NINE);
				else								ChangePlayState(PS_SETTLE);
			}
			break;
		case PS_CHOOSE:
			if (m_CurPlayer == 1 && m_play_tick > 6)
			{
				BACKCARD b = m_BCard[m_ChoicePile];
				Choose(pl.ComSelectCardByTwo(pl.OtherPlayer, b.backCard[0].card, b.backCard[1].card));
				ChangePlayState(PS_CAPTURE);
			}
			break;
		case PS_NINE:
			if (m_CurPlayer == 1)
			{
				m_NineAsPee = ComNineAsPee(pl) ? 1 : 0;
				if (m_NineAsPee == 1) Effect(1, EvtAction.EVEACT_NINECARD_COM, 0, 0);
				ChangePlayState(PS_SETTLE);
			}
			break;
		case PS_SETTLE:
			SettleTurn();
			NextTurn();
			break;
		case PS_TAKE:
			TakeItemCards();
			ChangePlayState(m_NextState);
			break;
		case PS_GOSTOP:
			if (m_CurPlayer == 1 && m_play_tick > 15)
			{
				// After the computer's go, the turn passes to the user directly.
				if (ComDecideGo(pl)) { DoGo(); m_CurPlayer = 0; ChangePlayState(PS_TURN); }
				else EndRound(1, pl.m_VScore);
			}
			break;
		}
	}

	/** Hands the queued effects to Applet.gameEvent while it has a free slot. */
	void FlushEvent()
	{
		// Applet.gameEvent takes at most three effects at a time. The rest stay queued here in
		// order and go out on later frames.
		while (m_EvtCnt > 0 && Applet.gameEvent.eventCnt < 3)
		{
			int[] e = m_Evt[0];
			int cur = m_CurPlayer;
			// m_CurPlayer is switched to the effect's player only for the Set call and is restored
			// right after, so the turn state is unchanged.
			m_CurPlayer = e[0];
			Applet.gameEvent.Set(e[0], e[1], e[2], e[3], 0, 0, 0, 0, 0);
			m_CurPlayer = cur;
			for (int i = 1; i < m_EvtCnt; i++)
				m_Evt[i - 1] = m_Evt[i];
			// The removed row goes back in as the new last free row. After the shift, the last two
			// rows would otherwise share one array, and the next Effect would overwrite a queued
			// effect.
			m_Evt[--m_EvtCnt] = e;
		}
	}

	public void Update()
	{
		tick++;
		m_play_tick++;
		itemUse_tick++;
		if (missionSuccessTick > 0) missionSuccessTick--;
		if (gostopInfo != null) gostopInfo.Update();
		for (int i = 0; i < 2; i++)
			if (m_Player[i].OtherPlayer != null) m_Player[i].Update();

		if (GameMain.gameState != GameMain.GAME_STATE_RUN) return;
		FlushEvent();
		// The round waits while effects are queued or a pausing event is shown. m_play_tick has
		// already advanced above, so a state's delay can run out during the pause.
		if (m_EvtCnt > 0 || (Applet.gameEvent.eventCnt > 0 && Applet.gameEvent.bGamePause)) return;
		m_pro_tick++;

		switch (m_CurrentPro)
		{
		case 1:
		case 2:
			Applet.itemBox.StageInit();
			m_ItemDone = 0;
			// a player who owns boosters first chooses those for the round (41), over an empty table
			if (Applet.itemBox.GetHasBoosterAllCnt() > 0)
			{
				// The board is reset first, so the booster table (41) shows over an empty table
				// until StartRound deals.
				InitRound();
				m_CurrentPro = 41;
				m_pro_tick = 0;
				TouchSetting(0, 0);
			}
			else StartRound();
			break;
		case 41:
			if (Applet.itemBox.tick_clickCat > 0) Applet.itemBox.tick_clickCat--;
			break;
		case 3:
			UpdatePlay();
			break;
		case 4:
			if (m_pro_tick > RESULT_TICK) EndRoundNext();
			break;
		}
	}

	//----------------------------------------------------------------------------------------------
	// input

	public void TouchSetting(int errorX, int errorY)
	{
		if (GameMain.gameState != GameMain.GAME_STATE_RUN)
		{
			GameMain.SetTouch(errorX, errorY);
			return;
		}
		TouchScreen.initTouch();
		if (m_CurrentPro == 4)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			return;
		}
		if (m_CurrentPro == 41)
		{
			for (int i = 0; i < ItemBox.BOOSTER_KIND_MAXNUM; i++)
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + (i - 1) * 180, Graph.lcd_ch - 40, 140, 140, 1, 1, 0, TP_BOOSTER + i);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, Graph.lcd_ch + 170, 240, 80, 1, 1, 0, TP_START);
			return;
		}
		if (m_CurrentPro != 3 || m_CurPlayer != 0) return;
		switch (m_PlayState)
		{
		case PS_USER:
			for (int i = 0; i < 10; i++)
				if (m_Player[0].m_MyCard[i] != 100)
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, m_ClickCard[i].x, m_ClickCard[i].y, 70, 110, 1, 1, 0, i);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_w - 60, 30, 100, 50, 1, 1, 0, TP_MENU);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_w - 170, 30, 100, 50, 1, 1, 0, TP_ITEM);
			break;
		case PS_CHOOSE:
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 100, Graph.lcd_ch, 150, 230, 1, 1, 0, TP_CHOOSE);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 100, Graph.lcd_ch, 150, 230, 1, 1, 0, TP_CHOOSE + 1);
			break;
		case PS_GOSTOP:
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 130, Graph.lcd_ch, 220, 140, 1, 1, 0, TP_GO);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 130, Graph.lcd_ch, 220, 140, 1, 1, 0, TP_STOP);
			break;
		case PS_NINE:
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 130, Graph.lcd_ch, 220, 140, 1, 1, 0, TP_NINE_PEE);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 130, Graph.lcd_ch, 220, 140, 1, 1, 0, TP_NINE_TEN);
			break;
		}
	}

	public int CheckButton(int index, int ret)
	{
		return ret;
	}

	/** A key is handled once: it is cleared here as the other screens do. */
	public boolean InputProcess(int key)
	{
		boolean ok = Applet.KeyPressCheck(16), back = Applet.KeyPressCheck(17);
		Applet.KeyPressReset();
		if (Applet.gameEvent.eventCnt > 0 && Applet.gameEvent.InputKey(key)) return true;
		if (m_CurrentPro == 4)
		{
			// Skips the result wait. At 60, the next Update counts to 61, which is above
			// RESULT_TICK, and EndRoundNext runs.
			if (ok && m_pro_tick > 10) m_pro_tick = RESULT_TICK;
			return true;
		}
		if (m_CurrentPro == 41)
		{
			if (!ok) return false;
			int param = TouchScreen.paramStore;
			if (param == TP_START)
			{
				ApplyBoosters();
				StartRound();
			}
			else if (param >= TP_BOOSTER && param < TP_BOOSTER + ItemBox.BOOSTER_KIND_MAXNUM) ClickBooster(param - TP_BOOSTER);
			return true;
		}
		if (m_CurrentPro != 3 || m_CurPlayer != 0) return false;
		if (back)
		{
			Applet.postScreenPush(5, 0, 1, 0);
			return true;
		}
		if (!ok) return false;
		int param = TouchScreen.paramStore;
		switch (m_PlayState)
		{
		case PS_USER:
			if (param == TP_MENU)		Applet.postScreenPush(5, 0, 1, 0);
			else if (param == TP_ITEM)	Applet.postScreenPush(26, 0, 1, 0);
			else if (param >= 0 && param < 10 && m_Player[0].m_MyCard[param] != 100) PlaySlot(param);
			break;
		case PS_CHOOSE:
			if (param == TP_CHOOSE || param == TP_CHOOSE + 1)
			{
				// param - TP_CHOOSE is 0 or 1, the bottom two cards of the pile.
				Choose(m_BCard[m_ChoicePile].backCard[param - TP_CHOOSE].card);
				ChangePlayState(PS_CAPTURE);
			}
			break;
		case PS_GOSTOP:
			if (param == TP_GO)
			{
				DoGo();
				m_CurPlayer = 1;
				ChangePlayState(PS_TURN);
			}
			else if (param == TP_STOP)	EndRound(0, m_Player[0].m_VScore);
			break;
		case PS_NINE:
			if (param == TP_NINE_PEE || param == TP_NINE_TEN)
			{
				m_NineAsPee = param == TP_NINE_PEE ? 1 : 0;
				m_Player[0].bAsk_10_pee = true;
				ChangePlayState(PS_SETTLE);
			}
			break;
		}
		return true;
	}

	public boolean TouchDrag(int x, int y)		{ return false; }
	public boolean TouchClick(int x, int y)		{ return false; }
	public boolean TouchRelease(int x, int y)	{ return false; }

	public boolean SaveFile(int kind, int index, int step)		{ return false; }
	public boolean LoadFile(int kind, int index, int step)		{ return false; }
	public boolean DeleteFile(int kind, int index, int step)	{ return false; }

	public void InitSetting(int kind)
	{
		initData();
	}

	public boolean LoadResource(int index)
	{
		// Index 52 is the back that DrawCard uses for face-down cards.
		for (int i = 0; i < imgCard.length; i++)
			if (imgCard[i] == null) imgCard[i] = ClbLoader.CreateImage(3605 + i);
		if (imgBoard == null) imgBoard = ClbLoader.CreateImage(803);
		gostopInfo = new GostopInfo();
		gostopInfo.init();
		GOSTOP_SetBoardStyle();
		return true;
	}

	public boolean FreeResource(int index)
	{
		for (int i = 0; i < imgCard.length; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgCard[i]);
			imgCard[i] = null;
		}
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
		return true;
	}

	/** The money display: the hero's change counts down in GameMain's chip animation. */
	public void AddCurChip_Game(long num)
	{
		GameMain.myChipGap += num;
		// The gap closes by about a twentieth per step, at least 1. A gap of 1000 moves by 50.
		GameMain.myChipInc = -GameMain.myChipGap / 20;
		if (GameMain.myChipInc == 0) GameMain.myChipInc = GameMain.myChipGap > 0 ? -1 : 1;
		GameMain.myChipChange_tick = 20;
	}

	public void AddChipCount_Game(long num)
	{
		GameMain.comChipGap -= num;
		GameMain.comChipInc = -GameMain.comChipGap / 20;
		if (GameMain.comChipInc == 0) GameMain.comChipInc = GameMain.comChipGap > 0 ? -1 : 1;
		GameMain.comChipChange_tick = 20;
		GameMain.chipAniCnt = 20;
	}

	//----------------------------------------------------------------------------------------------
	// drawing

	public void BC_DrawBack(int x, int y)
	{
		if (imgBoard != null)
			Graph.DrawImage(imgBoard, x, y, 0, 0, 0, 1, 1, 0, null);
		else
		{
			Graph.SetColor(0xff2e6b3a);
			Graph.FillRect(x, y, Graph.lcd_w, Graph.lcd_h, 1, 1);
		}
	}

	/** A card at its centre; scale in percent; 100 draws nothing, a face-down card shows the back. */
	public void DrawCard(int card, int x, int y, int scale, boolean face)
	{
		if (card == 100) return;
		int idx = face ? card : 52;
		if (imgCard[idx] != null)
		{
			Graph.DrawImageScale(imgCard[idx], x, y, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
			return;
		}
		int w = 66 * scale / 100, h = 100 * scale / 100;
		int v = idx < 52 ? CardValue[idx] : -1;
		// Without the image, a card is drawn as a box coloured by value: the back (52), gwang,
		// ten-point, ribbon, bonus or pee.
		Graph.SetColor(v < 0 ? 0xffa02828 : v >= 100 ? 0xffd84848 : v >= 10 ? 0xff4878d8 : v >= 5 ? 0xffe8b030 : idx >= 48 ? 0xffa048c8 : 0xfff0f0e8);
		Graph.FillRect(x, y, w, h, 1, 1);
		Graph.SetColor(0xff000000);
		Graph.DrawRect(x, y, w, h, 1, 1);
		if (v >= 0 && scale >= 60) Graph.DRAWSTRING(x, y, 1, 1, idx < 48 ? "" + ((idx >> 2) + 1) : "+" + v);
	}

	/** A panel with up to 4 cards and a title (shake, four of a month). */
	public void DrawCardPopup(int x, int y, int w, int c1, int c2, int c3, int c4, int n, int mode, int tick, myImage img, myImage img2, String title)
	{
		Graph.SetColor(0xe0202020);
		Graph.FillRect(x, y, w, 220, 1, 1);
		Graph.SetColor(0xffffffff);
		if (title != null) Graph.DRAWSTRING(x, y - 90, 1, 1, title);
		int[] c = { c1, c2, c3, c4 };
		// Cards are centred on x. With n = 4 the offsets are -135, -45, 45 and 135.
		for (int i = 0; i < n && i < 4; i++)
			if (c[i] >= 0) DrawCard(c[i], x + (i * 2 - n + 1) * 45, y + 20, 80, true);
	}

	void DrawCaptured(GamePlayer pl, int y)
	{
		byte[][] t = { pl.m_GetCard_gwang, pl.m_Sort_GetCard_10, pl.m_Sort_GetCard_tti, pl.m_GetCard_pee };
		int x = 30;
		for (int g = 0; g < 4; g++)
		{
			for (int i = 0; i < t[g].length; i++)
				if (t[g][i] != 100)
				{
					DrawCard(t[g][i], x, y, 50, true);
					// Pee overlap more tightly than the other groups.
					x += g == 3 ? 8 : 14;
				}
			x += 30;
		}
	}

	void DrawPlayerInfo(GamePlayer pl, int y, long gap)
	{
		Graph.SetColor(0xffffffff);
		Graph.DRAWSTRING(20, y, 0, 1, pl.m_VScore + "점  " + pl.m_GoCnt + "고  흔들" + pl.m_ShakeCnt + "  뻑" + pl.m_BbakCnt
				+ "  피" + pl.GetCardCount(8) + "  " + Applet.ConvertMoneyString(pl.gameData.GetMoney() - gap, 1));
	}

	public void Paint()
	{
		int oy = GameMain.board_draw_y;
		if (m_Player[0].OtherPlayer == null) return;
		if (gostopInfo != null) gostopInfo.Paint(20, QY[1] + 170 + oy);

		for (int i = 0; i < BACKCARD_MAX; i++)
			for (int j = 0; j < 8 && m_BCard[i].backCard[j].card != 100; j++)
				DrawCard(m_BCard[i].backCard[j].card, m_BCard[i].x + j * 16, m_BCard[i].y + j * 8 + oy, 100, true);

		if (StockCount() > 0)
		{
			DrawCard(52, stock_x, stock_y + oy, 100, false);
			Graph.SetColor(0xffffffff);
			Graph.DRAWSTRING(stock_x, stock_y + 70 + oy, 1, 1, "" + StockCount());
			// Shows the next stock card while the item is active, for the first 90 ticks.
			if (Applet.itemBox.stackCardTurnView > 0 && tick < 90)
				DrawCard(m_Deck[m_StockPos], stock_x + 50, stock_y - 20 + oy, 70, true);
		}

		boolean view = Applet.itemBox.enemyCardView > 0;
		for (int i = 0; i < 10; i++)
		{
			DrawCard(m_Player[1].m_MyCard[i], Graph.lcd_cw - 270 + i * 60, 100 + oy, 80, view);
			int c = m_Player[0].m_MyCard[i];
			// A hand card is raised 12 pixels when its month is on the floor during the user's
			// turn.
			boolean lift = c < 48 && FindPile(c >> 2) >= 0 && m_PlayState == PS_USER;
			DrawCard(c, m_ClickCard[i].x, m_ClickCard[i].y - (lift ? 12 : 0) + oy, 100, true);
		}
		DrawCaptured(m_Player[1], QY[1] + 80 + oy);
		DrawCaptured(m_Player[0], QY[2] + oy);
		DrawPlayerInfo(m_Player[1], QY[1] + 135 + oy, GameMain.comChipGap);
		DrawPlayerInfo(m_Player[0], QY[2] - 60 + oy, GameMain.myChipGap);

		// mission cards and multiplier
		for (int i = 0; i < m_Mission[8]; i++)
			DrawCard(m_Mission[i], 40, Graph.lcd_ch - 60 + i * 55 + oy, 50, true);
		Graph.SetColor(m_Mission[7] < 0 ? 0xffffff80 : 0xff80ff80);
		Graph.DRAWSTRING(20, Graph.lcd_ch - 110 + oy, 0, 1, "미션 x" + m_Mission[4]);

		if (m_CurrentPro == 3 && m_PlayState == PS_USER && m_CurPlayer == 0)
		{
			DrawButton(Graph.lcd_w - 60, 30 + oy, 100, 50, "메뉴");
			DrawButton(Graph.lcd_w - 170, 30 + oy, 100, 50, "아이템");
		}
	}

	void DrawButton(int x, int y, int w, int h, String s)
	{
		Graph.SetColor(0xff604020);
		Graph.FillRect(x, y, w, h, 1, 1);
		Graph.SetColor(0xffffffff);
		Graph.DRAWSTRING(x, y, 1, 1, s);
	}

	/**
	 * The boosters before a round's deal (41): icon, name (the chosen set for the jocbo booster)
	 * and owned count; one not applied is masked as ItemBox masks a used item. ItemBox draws the
	 * explanation of the tapped one at the top.
	 */
	void DrawBooster()
	{
		ItemBox ib = Applet.itemBox;
		int cx = Graph.lcd_cw, cy = Graph.lcd_ch;
		Graph.SetColor(0xe0202020);
		Graph.FillRect(cx, cy, 600, 480, 1, 1);
		Graph.SetColor(0xffffffff);
		Graph.DRAWSTRING(cx, cy - 190, 1, 1, "시작 아이템");
		PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
		for (int i = 0; i < ItemBox.BOOSTER_KIND_MAXNUM; i++)
		{
			int x = cx + (i - 1) * 180, y = cy - 40, v = ib.GetBoosterCheck(i);
			PixelOp op = v > 0 ? null : Applet.gPixelOp;
			Graph.DrawImage(Applet.imgItemSelect, x, y, 0, 0, 0, 1, 1, 0, op);
			Graph.DrawImage(Applet.imgItemStage, x, y, 0, i, 0, 1, 1, 0, op);
			Applet.DrawOutlineString(x, y + 90, 1, 1, -1L, 0xff000000, i == ItemBox.BOOSTER_KIND_JOCBO_SEL && v > 0 ? ItemBox.JOCBO_SKILL_NAME[v] : ItemBox.BOOSTER_NAME_STR[i], 2, 1);
			Applet.DrawItemCheckNum(x + 40, y - 35, ib.GetBoostContents(i));
		}
		DrawButton(cx, cy + 170, 240, 80, "시작");
		ib.DrawNoticeItemExplain();
	}

	public void DrawEffect()
	{
		GameMain.EVE_Draw();
		int cx = Graph.lcd_cw, cy = Graph.lcd_ch;
		if (m_CurrentPro == 41) DrawBooster();
		if (m_CurrentPro == 3 && m_CurPlayer == 0)
		{
			switch (m_PlayState)
			{
			case PS_CHOOSE:
				DrawButton(cx, cy - 160, 420, 60, "가져갈 패를 고르세요");
				DrawCard(m_BCard[m_ChoicePile].backCard[0].card, cx - 100, cy, 200, true);
				DrawCard(m_BCard[m_ChoicePile].backCard[1].card, cx + 100, cy, 200, true);
				break;
			case PS_GOSTOP:
				DrawButton(cx - 130, cy, 220, 140, "고");
				DrawButton(cx + 130, cy, 220, 140, "스톱");
				break;
			case PS_NINE:
				DrawButton(cx - 130, cy, 220, 140, "쌍피로");
				DrawButton(cx + 130, cy, 220, 140, "열끗으로");
				break;
			}
		}
		if (m_CurrentPro == 4)
		{
			Graph.SetColor(0xe0202020);
			Graph.FillRect(cx, cy, 560, 300, 1, 1);
			Graph.SetColor(0xffffffff);
			if (m_Winner < 0)
				Graph.DRAWSTRING(cx, cy, 1, 1, "나가리 (다음 판 " + (1 << Math.min(m_NogameCnt, 4)) + "배)");
			else
			{
				Graph.DRAWSTRING(cx, cy - 60, 1, 1, m_Winner == 0 ? "승리" : "패배");
				Graph.DRAWSTRING(cx, cy, 1, 1, m_Player[m_Winner].m_Score + "점 x" + m_Player[m_Winner].m_Mul + " = " + m_TurnScore + "점");
				Graph.DRAWSTRING(cx, cy + 60, 1, 1, Applet.ConvertMoneyString(m_TurnMoney, 1));
			}
		}
	}
}
