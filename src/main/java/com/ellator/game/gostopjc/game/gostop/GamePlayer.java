/*
 * Holds one seat's state in a go-stop round and offers the lookups, scoring and computer-play
 * choices that work on it. The state is a ten-slot hand, four tables of eaten cards (gwang, ten,
 * tti, pee), a pickup buffer of cards moving to this seat this turn, and counters for go, shake,
 * bbak and bomb. Card numbers 0 to 47 are the deck, 48 to 51 are bonus cards, 52 is the card
 * BombCardDelete adds, and 100 marks an empty slot in every table; the CardValue table given to
 * init decides which eaten table a card belongs to. Two instances point at each other through
 * OtherPlayer, so taking cards removes them from the opponent's tables and queues them in this
 * seat's pickup buffer, and the special-set checks write into both seats' m_MkCk and m_MkCkFlg.
 * StageInit resets per-round state and MyOrderInit per-turn state. The computer move in
 * GetComPlayCard reads NumCard, which MyCardStateSet fills, and the set caches, which
 * CheckSpecialCardCount fills.
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.GameChar;
import com.ellator.game.gostopjc.data.GameCharInfo;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class GamePlayer
{
    /**
     * Indices into eatCardNum_kind and uiNumberChange, one per on-screen counter; NUM_CH_MAXNUM is
     * the length of both arrays, so a new counter needs an index below a larger NUM_CH_MAXNUM.
     * Only the SCORE, BBAK, SHAKE and EATCARD_PEE slots are written in this class.
     */
    public final static int NUM_CH_SCORE = 0;
	public final static int NUM_CH_BBAK = 1;
    public final static int NUM_CH_SHAKE = 2;
	public final static int NUM_CH_EATCARD_GWANG = 3;
	public final static int NUM_CH_EATCARD_10 = 4;
	public final static int NUM_CH_EATCARD_TTI = 5;
	public final static int NUM_CH_EATCARD_PEE = 6;
	public final static int NUM_CH_MAXNUM = 7;

	/**
	 * Per-card value table, indexed by card numbers below 52 and shared by reference from init.
	 * Its value decides the group: from 100 up is gwang, 10 to 99 is a ten card, 5 to 9 is tti,
	 * below 5 is pee; GetScore sums value % 100 for gwang and uses the raw value as the pee
	 * weight. Most loops here test for 100 or for numbers of 52 and up before indexing it.
	 */
	public byte[] CardValue;

	/**
	 * The opposing seat. It must be set before any method that reads the opponent, such as
	 * MyCardStateSet, SetTakeCardsAtEated, TakeCard, CheckGodolee, CheckDan, SetStrategy, SetScore
	 * and the AI scorers, and several of these write into its tables and m_MkCk arrays as well as
	 * into this seat's.
	 */
	public GamePlayer OtherPlayer;

	/**
	 * The running game, stored by init; it supplies the mission array m_Mission, the
	 * chance-mission state and floor lookups such as CheckCardBackCard and
	 * SpecialCardCount_HasGroup that the AI uses.
	 */
	Game_Gostop game;

	public GameChar gameCha;

	/**
	 * Must be set through Set_GameData before init on a computer seat, because init reads its
	 * level; the AI reads the level again on every move.
	 */
	public GameCharInfo gameData; // character data
	/**
	 * Threshold for a random misplay. GetComPlayCard adds a Rand_2(10, 20) draw to aiFoolTotal on
	 * each scored move, and once the total passes foolDegree it plays a random scored card and
	 * resets aiFoolTotal. Zero turns the check off, which is the value init leaves on a human
	 * seat.
	 */
	public int foolDegree; // 바보짓
	/**
	 * Starts at 0, or for a computer seat below level 50 at a Rand_2 draw bounded by level / 2 +
	 * 1, so the first misplay can come earlier.
	 */
	public int aiFoolTotal; // 바보짓
	/**
	 * In this class aiFoolCnt and trend_fool are only zeroed by init.
	 */
	public int aiFoolCnt; // 바보짓
	public int trend_fool;

	public int itemMulty_cloth, itemMulty_go, itemMulty_gwang, itemMulty_Special, itemMulty_etc, itemMulty_act;

	/**
	 * 0 for the user seat and above 0 for a computer seat: init tunes AI fields only above 0,
	 * CheckBestCard and CheckCardValue_BringMe branch on != 0, and CheckMissionSuccess writes this
	 * number into gMission[7] to record which seat completed the mission.
	 */
	public int m_PlayerNum; // 나가 사용자면 0, 컴퓨터면 1이다.

	/**
	 * Per-turn flags, cleared by MyOrderInit at each turn and through it by StageInit.
	 */
	public int m_BombFlag;
	/**
	 * CheckMyPeeCard increments this once per hit, so it counts hits within the turn, while
	 * m_SelfThreeFlag only records that a hit happened.
	 */
	public int m_ThreeFlag; // 자기 따먹은 카드가 있다.
	public int m_SelfThreeFlag;
	public int m_KissFlag;
	public int m_EqualFlag; // 턴 카드와 초이스 카드가 같다.
	public int m_AllFlag; // 턴 카드와 초이스 카드의 획득패가 남았다.

	public int m_Bbak_LastTurn; // 마지막 뻑이 났던 턴의 인덱스이다.
	/**
	 * Set to 1 by SetScore outside test mode when seven or more ten cards are eaten; StageInit
	 * clears it.
	 */
	public int m_MungFlag;


	public int m_BonusFlag;
	public int m_SpecialPeeTakeFlag;

    /**
     * Tuning offsets for a computer seat, zeroed by init. CheckBestCard adds trend_quick;
     * CheckCardValue_BringMe adds trend_eat_pee, trend_eat_gwang and trend_eat_special when the
     * card is being eaten, and trend_mission in full when eaten and at half when played.
     * trend_danger is not read in this class.
     */
    public int trend_danger;
    public int trend_eat_pee;
    public int trend_eat_gwang;
    public int trend_eat_special;
    public int trend_quick;
    public int trend_mission;

	/**
	 * SetScore applies one doubling per unit, so IncreaseShakeCnt(2) counts as two shakes, a
	 * factor of 4.
	 */
	public int m_ShakeCnt; // 흔들기의 개수이다. 흔들기를 하면 점수가 2배 된다. 계속해서 흔들기를 하면 계속해서 점수가 2배 된다.

	/**
	 * Number of used entries in m_BeforePicCard; SetGetCard appends and stops counting at the
	 * array's 16 slots.
	 */
	public int m_BeforePicCardCount;

	/**
	 * Bit set written by SetScore outside test mode: 0x01 when this seat's pee score is 10 or more
	 * and the opponent's is 1 to 7, 0x10 when this seat has three or more gwang and the opponent
	 * none, 0x100 when the opponent has called go. CheckMissionChance group 1 needs both 0x01 and
	 * 0x10.
	 */
	public int m_PEndFlag1; // pen flag
	public int m_EatNineCard;

	/**
	 * Multiplier and base score from the last non-test SetScore, with m_TotalScore as their
	 * product; MyOrderInit puts m_Mul back to 1 each turn.
	 */
	public int m_Mul; // 점수 배수
	public int m_Score;
	public int m_ScoreOld;

	public long m_TotalScore;
	/**
	 * Last score passed to RecordScore, which GetScore(255) calls; the AI reads the opponent's
	 * m_VScore as its current score when weighing risk.
	 */
	public int m_VScore; // volatile like score

	/**
	 * Results of the latest SetScore, written on every call including test calls, so they follow
	 * the last evaluation rather than the last committed score.
	 */
	public int storeScore, storeMul;
	public long storeTotal;

	public int m_Face;
	public int m_PickupCheckTick;
	public int m_Temp;

    /**
     * Hand of up to ten card numbers with 100 in empty slots. MyCardSort keeps it ascending, which
     * puts deck cards first, then bonus cards 48 to 51, then 52 cards, then the empty slots;
     * CheckCardMyCard, CheckEatState_MyCard, CheckHasBomb and the m_CardCount loops rely on that
     * order.
     */
    public byte[] m_MyCard = new byte[10];	// 소유한 카드이다.
    /**
     * Parallel to m_MyCard: 1 marks a slot chosen to be thrown. MyCardSort clears every mark,
     * because a mark would point at a different card once slots move.
     */
    public byte[] m_TFCard = new byte[10];	// Throw Flag.

    /**
     * Three card slots plus a hit flag. StageInit sets slots 0 to 2 to 100 and the flag in slot 3
     * to 0, and CheckMyPeeCard empties the first slot whose month matches and sets the flag to 1;
     * in this class slots are only ever cleared.
     */
    public int[] m_PeeBuf = new int[4];

    /**
     * Five counters; Update advances any nonzero one by one per call, so a counter set to 1 then
     * records the ticks since it was set. StageInit zeroes them.
     */
    public int[] m_Emergency = new int[5];

    public int m_TurCard;
    public int m_PlayState_Turnup;
    public int m_PlayState_Choice;

    public int m_SelCard;	// choice한 손에 든 카드

    public int m_SelBackIndex;	// 사용자 선택 백카드 index

    /**
     * Hand slot picked for play. 10, one past the last slot, means nothing is selected and is
     * restored after every hand change.
     */
    public int m_SelC;

    public int m_NotChoBack1;  // 두 개 진 한 개 선택 했을 경우 선택 되지 않은 애
    public int m_NotChoBack2;

    /**
     * Eight card slots, 100 when unused; Check4Card writes the four numbers of a complete month
     * into slots 0 to 3.
     */
    public int[] m_ChoCard = new int[8];

    public int m_ComOrPeople;
    public int m_MyOrder;
    /**
     * Number of non-empty hand slots, 10 at the start of a round and recounted after every
     * deletion. AutoSelectCur, CheckEatCardAtBackcard and the AI sort use it as a loop bound,
     * which assumes the cards sit in the first m_CardCount slots.
     */
    public int m_CardCount;

    /**
     * eatCardNum_kind keeps the last value shown for each NUM_CH counter; uiNumberChange keeps how
     * many more Update ticks that counter stays highlighted, set to 4 or 5 when it changes.
     */
    public byte eatCardNum_kind[] = new byte[NUM_CH_MAXNUM];
    public byte uiNumberChange[] = new byte[NUM_CH_MAXNUM];

    /**
     * Pickup buffer of cards moving to this seat this turn, filled from slot 0 with 100 ending the
     * used part. The arrays are parallel: back_index is the source floor pile's back_index, or -1
     * for a card taken from the opponent; back_stack is the source slot or rank; offsets, angle
     * and count are placement data. SortPickupCard swaps the card, indices, offsets and angle
     * together.
     */
    public int[] m_PicCard = new int[16];
    public int[] m_PicCard_back_index = new int[16];
    public int[] m_PicCard_back_stack = new int[16];
    public int[] m_PicCard_Count = new int[16];
    public int[] m_PicCard_Angle = new int[16];
    public int[] m_PicCard_Offset_x = new int[16];
    public int[] m_PicCard_Offset_y = new int[16];

    /**
     * Cards filed by SetGetCard this turn, in filing order; MyOrderInit resets it through
     * InitBeforePicCards.
     */
    public int[] m_BeforePicCard = new int[16];

    /**
     * Eaten cards by group, 100 in empty slots, filled front to back; every removal is followed by
     * MyCardTableSort so the used slots stay contiguous at the front. The sizes 5, 9, 10 and 28
     * bound how many cards each group can hold.
     */
    public byte[] m_GetCard_gwang = new byte[5];
    public byte[] m_GetCard_10 = new byte[9];
    public byte[] m_GetCard_tti = new byte[10];
    public byte[] m_GetCard_pee = new byte[28];

    /**
     * Scratch copies of the four eaten tables for what-if scoring: Copy_TestEatCard takes a
     * snapshot, SetGetCard_TestEatCard adds to it and GetScore_TestEatCard scores it, leaving the
     * real tables untouched.
     */
    public byte[] m_GetCard_gwang_test = new byte[5];
    public byte[] m_GetCard_10_test = new byte[9];
    public byte[] m_GetCard_tti_test = new byte[10];
    public byte[] m_GetCard_pee_test = new byte[28];

    /**
     * Display orderings of the ten and tti tables, rebuilt by SortSpecailCard after changes;
     * scoring reads the unsorted tables.
     */
    public byte[] m_Sort_GetCard_10 = new byte[9];
    public byte[] m_Sort_GetCard_tti = new byte[10];

    public int m_GoPoint;
    public int m_GoCnt;
    public int m_BombCnt;
    public int m_BbakCnt;

    public boolean bAsk_10_pee;

    public int clearAllCnt;
    public int kissCnt;
    public int equalCnt;

    /**
     * Special-set counts by slot: 0 gwang (CheckGwang), 1 mission cards eaten
     * (CheckMissionSuccess), 2 value-11 ten cards (CheckGodolee), 3, 4 and 5 tti of value 6, 7 and
     * 8 (CheckDan). Each check acts only when its fresh count differs from the cached one.
     */
    public int[] m_MkCk = new int[7];

    /**
     * Contest flags for the same slots. CheckGodolee and CheckDan store this seat's count when the
     * opponent holds none of the set, and a negative value when both hold some: -1 on the checking
     * seat, and minus the opponent's count, or -5, on the opponent. The AI adds set bonuses only
     * while this seat's flag is 0 or more.
     */
    public int[] m_MkCkFlg = new int[7];
    /**
     * Bonus weights filled by SetStrategy and read by this instance's scorers: strategyCardKind is
     * indexed like GetCardCount (0 value-11 tens, 1 to 3 tti by value, 5 gwang, 8 pee), and
     * strategyMission is the mission-card bonus.
     */
    public int strategyMission;
    public int[] strategyCardKind = new int[9];
    /**
     * Shared scratch. The AI writes one score per hand slot into the first ten entries, and
     * Check4Card reuses the first twelve as month counters, so a Check4Card call between scoring
     * and sorting would overwrite the scores.
     */
    public int[] temp = new int[20];

    public int m_itemScore; // 아이템에서 획득한 점수를 기록한다.
    public int m_itemMulty;

    /**
     * Scratch for MyCardStateSet, one entry per deck card 0 to 47.
     */
    public byte[] CheckCard = new byte[48];//카드점검
    /**
     * Per hand slot, the month count MyCardStateSet leaves when it is 4 or 1, else 0;
     * AutoSelectCur, CheckEatState_MyCard and the AI read the value 4.
     */
    public byte[] NumCard = new byte[10];
    public short[] PriorityNumCard = new short[10];

    /**
     * Binds this seat to its game, value table and character and resets the misplay state. For a
     * computer seat foolDegree comes from ClbUtil.Rand_2(level, 2 * level + 1), so level 20 draws
     * with Rand_2(20, 41), and below level 50 aiFoolTotal starts from Rand_2(0, level / 2 + 1).
     */
    public void init(Game_Gostop game, byte[] CardValue, GameChar gameCh, int playerNum)
    {
        this.game = game;

        this.CardValue = CardValue;
        this.gameCha = gameCh;
        m_PlayerNum = playerNum;
        aiFoolCnt = 0;
        aiFoolTotal = 0;
        foolDegree = 0;
        trend_fool = 0;

        // Only computer seats are tuned; a human seat keeps foolDegree 0, which turns off the
        // misplay check in GetComPlayCard.
        if (m_PlayerNum > 0) {

            trend_danger = 0;
            trend_eat_pee = 0;
            trend_eat_gwang = 0;
            trend_eat_special = 0;
            trend_quick = 0;
            trend_mission = 0;

            foolDegree = ClbUtil.Rand_2(gameData.GetLevel(), gameData.GetLevel() * 2 + 1);
            if (gameData.GetLevel() < 50)
                aiFoolTotal = ClbUtil.Rand_2(0, gameData.GetLevel() / 2 + 1);
        }
    }

    /**
     * Per-tick update: advances the started emergency counters and counts each highlight in
     * uiNumberChange down to 0.
     */
    public void Update()
    {
        int i;

        // Zero means not started, so untouched counters stay at 0.
        for(i = 0 ; i < 5 ; i++)
            if(m_Emergency[i] != 0)
                m_Emergency[i]++;

        for(i = 0 ; i < NUM_CH_MAXNUM ; i++)
        {
            if(uiNumberChange[i] > 0)
                uiNumberChange[i]--;
        }
    }

    /**
     * Adds count to m_BbakCnt and remembers the turn of the last bbak. SetScore drops all
     * multipliers once m_BbakCnt reaches 3.
     */
    public void IncreaseBBakCnt(int count, int turn)
    {
        m_BbakCnt += count;
        m_Bbak_LastTurn = turn;//어떤 턴에서 뻑이 났는지 기록

        // Highlights the bbak counter for five Update ticks.
        uiNumberChange[NUM_CH_BBAK] = 5;
    }

    /**
     * Adds shakeMulty doublings for SetScore and highlights the shake counter for five Update
     * ticks.
     */
    public void IncreaseShakeCnt(int shakeMulty)
    {
        m_ShakeCnt += shakeMulty;
        uiNumberChange[NUM_CH_SHAKE] = 5;
    }

    /**
     * Stores the score and starts a five-tick highlight only when the score changed, so calling it
     * every frame with an unchanged score does not keep the highlight on.
     */
    public void RecordScore(int curScore)
    {
        if(curScore == m_VScore)
            return;
        uiNumberChange[NUM_CH_SCORE] = 5;
        m_VScore = curScore;
    }

    /**
     * Refreshes the on-screen pee figure. GetCardCount(8) is the pee score, not the number of
     * cards, so a value-2 card moves it by 2. The four-tick highlight starts only when the figure
     * changed.
     */
    public void RecordEatCard()
    {
        int peeNum = GetCardCount(8);

        if(peeNum != eatCardNum_kind[NUM_CH_EATCARD_PEE])
        {
            eatCardNum_kind[NUM_CH_EATCARD_PEE] = (byte) peeNum;
            uiNumberChange[NUM_CH_EATCARD_PEE] = 4;
        }
    }

    /**
     * Resets the per-round fields: hand, throw marks, pickup lists, eaten tables and their display
     * copies, set caches and flags, counters, scores, and the item multipliers, which start at 1
     * so they leave products unchanged. It calls MyOrderInit for the per-turn fields and returns
     * gBonusFlag unchanged.
     */
    public int StageInit(int level, byte[] CardValue, int gBonusFlag)
    {
        m_ComOrPeople = 0;
        m_MyOrder = 0;
        m_CardCount = 10;//카드수
        m_ShakeCnt = 0;
        m_BbakCnt = 0;
        m_BombFlag = 0;
        // -100 so no real turn index equals it before the first bbak.
        m_Bbak_LastTurn = -100;

        // Slots 0 to 2 start empty and the hit flag in slot 3 at 0; CheckMyPeeCard reads and
        // clears them.
        m_PeeBuf[0] = 100;
        m_PeeBuf[1] = 100;
        m_PeeBuf[2] = 100;
        m_PeeBuf[3] = 0;
        m_GoPoint = 0;//고 점수
        m_GoCnt = 0;//고 횟수
        m_MungFlag = 0;
        clearAllCnt = 0;
        kissCnt = 0;
        equalCnt = 0;
        // Per-turn reset, which also sets m_Mul to 1 and empties both pickup lists before the
        // per-round tables below are cleared.
        MyOrderInit();
        int i;
        for(i = 0 ; i < 10 ; i++)
        {
            m_MyCard[i] = 100;
        }
        for(i = 0 ; i < 10 ; i++)
        {
            m_TFCard[i] = 0;
        }
        m_BeforePicCardCount = 0;
        for(i = 0 ; i < 16 ; i++)//가져가려는 것들 저장
        {
            m_BeforePicCard[i] = 100;
        }
        for(i = 0 ;  i < 5 ; i++)// 획득패
        {
            m_GetCard_gwang[i]= 100;
        }
        for(i = 0 ; i < 9 ; i++)// 획득패
        {
            m_GetCard_10[i]= 100;//열끗
        }
        for(i = 0 ; i < 10 ; i++)// 획득패
        {
            m_GetCard_tti[i]= 100;
        }
        for(i = 0 ; i < 28 ; i++)// 획득패
        {
            m_GetCard_pee[i]= 100;
        }
        for(i = 0 ; i < 9 ; i++)// 획득패
        {
            m_Sort_GetCard_10[i]= 100;//열끗
        }
        for(i = 0 ; i < 10 ; i++)// 획득패
        {
            m_Sort_GetCard_tti[i]= 100;
        }

        for(i = 0 ; i < 7 ; i++){
            m_MkCk[i] = 0;
            m_MkCkFlg[i] = 0;
        }


        for(i = 0; i < NUM_CH_MAXNUM ; i++){
            uiNumberChange[i] = 0;
            eatCardNum_kind[i] = 0;
        }


        ClbUtil.memset(m_Emergency, 0, 0 , 5);
        ClbUtil.memset(strategyCardKind, 0, 0 , 9);
        strategyMission = 0;

        m_Score = 0;
        m_TotalScore = 0;
        m_VScore = 0;
        m_itemScore = 0;
        m_itemMulty = 1;

        itemMulty_cloth = 1;
        itemMulty_go = 1;
        itemMulty_gwang = 1;
        itemMulty_Special = 1;
        itemMulty_etc = 1;
        itemMulty_act = 1;
        m_PEndFlag1 = 0;
        m_EatNineCard = 0;
        // -1 means no floor card has been chosen.
        m_SelBackIndex = -1;
        bAsk_10_pee = false;
        return gBonusFlag;

    }
    /**
     * Clears the per-turn state: the selected, turned, chosen and not-chosen cards go back to 100,
     * m_SelC to 10, the turn flags to 0 and the multiplier to 1, and both pickup lists are
     * emptied.
     */
    public void MyOrderInit()
    {
        m_SelC = 10;
        m_BombFlag = 0;
        m_ThreeFlag = 0;
        m_SelfThreeFlag = 0;
        m_KissFlag = 0;
        m_EqualFlag = 0;
        m_AllFlag = 0;
        m_BonusFlag = 0;

        m_SpecialPeeTakeFlag = 0;

        m_Mul = 1;
        m_SelCard = 100;
        m_TurCard = 100;
        m_NotChoBack1 = 100;
        m_NotChoBack2 = 100;
        for(int i = 0 ; i < 8 ; i++)
        {
            m_ChoCard[i] = 100;
        }
        //게임 정보 초기화
        InitPicCards();
        InitBeforePicCards();
    }

    /**
     * Exchange sort into ascending card number. The empty marker 100 is larger than any card (52
     * at most), so empties end up at the back. Every throw mark is wiped, so callers must mark
     * throws after sorting. Example: [30, 100, 5, 52] becomes [5, 30, 52, 100].
     */
    public void MyCardSort()	//카드 정렬.
    {
        int i;
        for(i = 0 ; i < 10 ; i++)
        {
            for(int j = i+1 ; j < 10 ; j++)
            {
                if(m_MyCard[i] > m_MyCard[j])
                {
                    byte m = m_MyCard[i];
                    m_MyCard[i] = m_MyCard[j];
                    m_MyCard[j] = m;
                }
            }
            m_TFCard[i] = 0;
        }

    }

    /**
     * Moves each used entry into the first empty slot before it, keeping the relative order of
     * used entries. Example with n 4: [100, 7, 100, 3] becomes [7, 100, 100, 3] at i = 1 and [7,
     * 3, 100, 100] at i = 3. Entries at index n and beyond are not touched.
     */
    public void MyCardTableSort(byte[] CardTable, int n)//빈 자리(100)를 뒤로 모은다
    {
        for(int i = 1 ; i < n ; i++)
        {
            if(CardTable[i] != 100)
                for(int j = 0 ; j < i ; j++)
                    if(CardTable[j] == 100)
                    {
                        CardTable[j] = CardTable[i];
                        CardTable[i] = 100;
                        break;
                    }
        }
    }

    /**
     * Counts, per month, the cards not seen in table[start..n-1] or in the opponent's hand, and
     * keeps a coarse result per hand slot in NumCard. Each deck card starts at 1, seen cards drop
     * to 0, each month's four entries become their sum, then each held card lowers its month's
     * count by one while the count is below 4. Example: one floor card, two held, one unseen gives
     * 3, then 2, then 1, so both held slots get NumCard 1; a month with none of its cards seen
     * keeps 4. Table entries of 48 and up are ignored.
     */
    public void MyCardStateSet(byte[] table, int n, int start)
    {
        int i, j;

        for(i = 0 ; i < 48 ; i++)
        {
            CheckCard[i] = 0x01;
        }

        // 보이는 카드를 제외한다.
        for(i = start ; i < n ; i++)
        {
            if(table[i] < 48)
                CheckCard[table[i]] = 0x00;
        }

        // Other Player state
        for(j = 0 ; j < 10 ; j++)
        {
            if(OtherPlayer.m_MyCard[j] < 48)
            {
                CheckCard[OtherPlayer.m_MyCard[j]] = 0x00;
            }
        }

        for(i = 0 ; i < 48 ; i+=4)
        {
            // Every entry of the month gets the month total, so any card of the month reads the
            // same count.
            CheckCard[i] = CheckCard[i+1] = CheckCard[i+2] = CheckCard[i+3] = (byte)(CheckCard[i] + CheckCard[i+1] + CheckCard[i+2] + CheckCard[i+3]);
        }

        for(i = 0 ; i < 10 ; i++)
        {
            if(m_MyCard[i] < 48)
            {
                // A month still at 4 is left alone, which is the only way NumCard can end at 4.
                if(CheckCard[m_MyCard[i]] < 4)
                {
                    int k = (m_MyCard[i] / 4) * 4;

                    CheckCard[k++] --;
                    CheckCard[k++] --;
                    CheckCard[k++] --;
                    CheckCard[k++] --;
                }
            }
        }

        for(i = 0 ; i < 10 ; i++)
        {
            NumCard[i] = 0;

            if(m_MyCard[i] < 48)
            {
                // Only 4 and 1 are kept; any other count leaves NumCard at 0.
                if(CheckCard[m_MyCard[i]] == 4 || CheckCard[m_MyCard[i]] == 1)
                    NumCard[i] = CheckCard[m_MyCard[i]];
            }
        }
    }

    /**
     * Moves the listed cards from the opponent's eaten tables into this seat's pickup buffer. For
     * each one, CheckGroupKindEatedCard finds the table (8 pee, 7 tti, 6 ten, 5 gwang) and
     * CheckCardEatedCard the slot; the card is queued with that slot and the opponent's slot
     * emptied. Cards the opponent has not eaten are skipped. Returns -1 when takeCnt is 0 or less,
     * otherwise 1, even if nothing moved.
     */
    public int	SetTakeCardsAtEated(int[] TakeCardIndex, int takeCnt)
    {
        GamePlayer otherPlayer = OtherPlayer;
        int k, l;
        if(takeCnt <= 0)
            return -1;
        for(k = 0 ; k < takeCnt ; k++)
        {
            if((l = otherPlayer.CheckGroupKindEatedCard(TakeCardIndex[k])) >= 0)
            {
                // The slot is read while the opponent's table is still uncompacted, so the queued
                // position is the card's slot at the time it was taken.
                int cIndex = otherPlayer.CheckCardEatedCard(TakeCardIndex[k]);
                switch(l)
                {
                    case 8:	// 피
                        SetTakeCard((byte)TakeCardIndex[k], cIndex);
                        otherPlayer.m_GetCard_pee[cIndex] = 100;
                        break;
                    case 7:	// 띠
                        SetTakeCard((byte)TakeCardIndex[k], cIndex);
                        otherPlayer.m_GetCard_tti[cIndex] = 100;
                        break;
                    case 6:	// 열끗
                        SetTakeCard((byte)TakeCardIndex[k], cIndex);
                        otherPlayer.m_GetCard_10[cIndex] = 100;
                        break;
                    case 5:	// 광
                        SetTakeCard((byte)TakeCardIndex[k], cIndex);
                        otherPlayer.m_GetCard_gwang[cIndex] = 100;
                        break;
                }
            }
        }
        // Compaction runs once, after every listed card is removed, followed by re-sorting both
        // seats' ten and tti display copies.
        MyCardTableSort(otherPlayer.m_GetCard_gwang, otherPlayer.m_GetCard_gwang.length);
        MyCardTableSort(otherPlayer.m_GetCard_10, otherPlayer.m_GetCard_10.length);
        MyCardTableSort(otherPlayer.m_GetCard_tti, otherPlayer.m_GetCard_tti.length);
        MyCardTableSort(otherPlayer.m_GetCard_pee, otherPlayer.m_GetCard_pee.length);

        SortSpecailCard(6);
        otherPlayer.SortSpecailCard(6);
        SortSpecailCard(7);
        otherPlayer.SortSpecailCard(7);
        return 1;
    }

    /**
     * Queues a card taken from the opponent: back index -1 sets it apart from floor pickups, which
     * store the pile's back_index, and index lands in m_PicCard_back_stack.
     */
    public void SetTakeCard(byte cardIndex, int index)
    {
        SetPickupCard(cardIndex, -1, index, 0, 0, 0);
    }

    /**
     * Takes one card of the requested kind from the opponent's eaten tables and queues it here.
     * Kinds 1, 2 and 3 look for one of three listed tti numbers, 0 for one of three listed ten
     * numbers, 4 for the listed pee numbers 32, 41 and 47 to 51, 5 for a gwang valued above 100, 8
     * for a value-1 pee, 7 for any tti and 6 for any ten. Each scan runs from the last slot down,
     * so the most recently filed match goes first. Returns 1 after one card moves, 0 when nothing
     * matches or the kind is unknown.
     */
    public int TakeCard(int groupKind)
    {
        int k;
        byte card;
        GamePlayer otherPlayer = OtherPlayer;
        if(groupKind == 1)
        {
            for(k = 9 ; k>= 0 ; k--)
            {
                card = otherPlayer.m_GetCard_tti[k];
                if((card == 21) || (card == 33) || (card == 37))
                {
                    // The queued position is the card's rank from the opponent's
                    // GetCardRelativeIndex, read before the slot is emptied; the table is
                    // compacted at once because the method returns after this single card.
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(1, card));
                    otherPlayer.m_GetCard_tti[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_tti, otherPlayer.m_GetCard_tti.length);
                    SortSpecailCard(7);
                    otherPlayer.SortSpecailCard(7);
                    return 1;
                }
            }
        }
        else if(groupKind == 2)
        {
            for(k = 9; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_tti[k];
                if((card == 1) || (card == 5) || (card == 9))
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(2, card));
                    otherPlayer.m_GetCard_tti[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_tti, otherPlayer.m_GetCard_tti.length);
                    SortSpecailCard(7);
                    otherPlayer.SortSpecailCard(7);
                    return 1;
                }
            }
        }
        else if(groupKind == 3)
        {
            for(k = 9; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_tti[k];
                if((card == 13) || (card == 17) || (card == 25))
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(3, card));
                    otherPlayer.m_GetCard_tti[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_tti, otherPlayer.m_GetCard_tti.length);
                    SortSpecailCard(7);
                    otherPlayer.SortSpecailCard(7);
                    return 1;
                }
            }
        }
        else if(groupKind == 4)
        {
            for(k = 27; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_pee[k];
                if((card == 32) || (card == 41) || ((card >= 47) && (card < 52)))
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(8, card));
                    otherPlayer.m_GetCard_pee[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_pee, otherPlayer.m_GetCard_pee.length);
                    return 1;
                }
            }
        }
        else if(groupKind == 0)
        {
            for(k = 8; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_10[k];
                if((card == 4) || (card == 12) || (card == 29))
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(0, card));
                    otherPlayer.m_GetCard_10[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_10, otherPlayer.m_GetCard_10.length);
                    SortSpecailCard(6);
                    otherPlayer.SortSpecailCard(6);
                    return 1;
                }
            }
        }
        else if(groupKind == 5)
        {
            for(k = 4; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_gwang[k];
                // card != 100 is checked first so the empty marker is never used to index
                // CardValue.
                if((card != 100) && (CardValue[card] > 100))
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(5, card));
                    otherPlayer.m_GetCard_gwang[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_gwang, otherPlayer.m_GetCard_gwang.length);
                    return 1;
                }
            }
        }
        else if(groupKind == 8)
        {
            for(k = 27; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_pee[k];
                if((card != 100) && (CardValue[card] == 1))
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(8, card));
                    otherPlayer.m_GetCard_pee[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_pee, otherPlayer.m_GetCard_pee.length);
                    return 1;
                }
            }
        }
        else if(groupKind == 7)
        {
            for(k = 9; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_tti[k];
                if(card != 100)
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(7, card));
                    otherPlayer.m_GetCard_tti[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_tti, otherPlayer.m_GetCard_tti.length);
                    SortSpecailCard(7);
                    otherPlayer.SortSpecailCard(7);
                    return 1;
                }
            }
        }
        else if(groupKind == 6)
        {
            for(k = 8; k >= 0; k--)
            {
                card = otherPlayer.m_GetCard_10[k];
                if(card != 100)
                {
                    SetTakeCard(card, otherPlayer.GetCardRelativeIndex(6, card));
                    otherPlayer.m_GetCard_10[k] = 100;
                    MyCardTableSort(otherPlayer.m_GetCard_10, otherPlayer.m_GetCard_10.length);
                    SortSpecailCard(6);
                    otherPlayer.SortSpecailCard(6);
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Returns a position for Card inside this seat's eaten tables. Kinds 0 to 4 count only that
     * kind's listed numbers, in table order, so with a tti table holding 1, X, 9 (X any other
     * card) kind 2 for card 9 returns 1. Kinds 5 and 8 give the plain slot. Kind 6 ranks ten cards
     * while skipping empties and value-11 cards, so a value-11 card gives -1. A miss gives -1.
     */
    public int GetCardRelativeIndex(int gGroupKind, int Card)
    {
        int k, l;
        byte card;

        switch(gGroupKind)
        {
            case 0:
                l = -1;
                for(k = 0; k < 9 ; k++)
                {
                    card = m_GetCard_10[k];
                    if((card == 4) || (card == 12) || (card == 29))
                    {
                        l++;
                        if(card == Card)
                            return l;
                    }
                }
                break;
            case 1:
                l = -1;
                for(k = 0; k < 10; k++)
                {
                    card = m_GetCard_tti[k];
                    if((card == 21) || (card == 33) || (card == 37))
                    {
                        l++;
                        if(card == Card)
                            return l;
                    }
                }
                break;
            case 2:
                l = -1;
                for(k = 0 ; k < 10; k++)
                {
                    card = m_GetCard_tti[k];
                    if((card == 1) || (card == 5) || (card == 9))
                    {
                        l++;
                        if(card == Card)
                            return l;
                    }
                }
                break;
            case 3:
                l = -1;
                for(k = 0 ; k < 10; k++)
                {
                    card = m_GetCard_tti[k];
                    if((card == 13) || (card == 17) || (card == 25))
                    {
                        l++;
                        if(card == Card)
                            return l;
                    }
                }
                break;
            case 4:
                l = -1;
                for(k = 0 ; k < 28 ; k++)
                {
                    card = m_GetCard_pee[k];
                    if((card == 32) || (card == 41) || ((card >= 47) && (card <= 49)))
                    {
                        l++;
                        if(card == Card)
                            return l;
                    }
                }
                break;
            case 5:
                l = -1;
                for(k = 0; k < 5; k++)
                {
                    l++;
                    if(m_GetCard_gwang[k] == Card)
                        return l;
                }
                break;
            case 6:
                l = -1;
                for(k = 0; k < 9; k++)
                {
                    if(m_GetCard_10[k] == 100)
                        continue;
                    if(CardValue[m_GetCard_10[k]] == 11)
                        continue;
                    l++;
                    if(m_GetCard_10[k] == Card)
                        return l;
                }
                break;
            case 7:
                for(k = 0 ; k < 10 ; k++)
                {
                    if(m_GetCard_tti[k] == 5)
                        return 0;
                }
                break;
            case 8:
                l = -1;
                for(k = 0 ; k < 28 ; k++)
                {
                    l++;
                    if(m_GetCard_pee[k] == Card)
                        return l;
                }
                break;
        }
        return -1;
    }

    /**
     * Rebuilds a display copy. Kind 7 copies the tti table and gathers value-8 cards first, then
     * value 7, then value 6, each pass swapping a later match with the first non-matching slot of
     * the part not yet placed. Kind 6 copies the ten table and pushes value-11 cards to the end.
     * Other kinds do nothing. Example tti values [6, 8, 7, 8]: the value-8 pass gives [8, 6, 7, 8]
     * and then [8, 8, 7, 6], st becomes 2, and the 7 in slot 2 is already in place.
     */
    public void SortSpecailCard(int groupKind)
    {
        int i, j, m, st, k;
        byte tempCard;

        switch(groupKind)
        {
            case 7:	// 띠를 값 8, 7, 6 순서로 앞쪽에 모은다.
                System.arraycopy(m_GetCard_tti, 0, m_Sort_GetCard_tti, 0, 10);
                for(i = 1 ; i < 10 ; i++)
                {
                    if(m_Sort_GetCard_tti[i] == 100)
                        break;
                    if(CardValue[m_Sort_GetCard_tti[i]] == 8)
                    {
                        for(j = 0 ; j < i ; j++)
                            if(CardValue[m_Sort_GetCard_tti[j]] != 8)
                            {
                                tempCard = m_Sort_GetCard_tti[j];
                                m_Sort_GetCard_tti[j] = m_Sort_GetCard_tti[i];
                                m_Sort_GetCard_tti[i] = tempCard;
                                break;
                            }
                    }
                }
                // st counts the leading value-8 cards, so the value-7 pass starts after them.
                st = 0;
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_Sort_GetCard_tti[i] == 100 || CardValue[m_Sort_GetCard_tti[i]] != 8)
                        break;
                    st++;
                }
                for(i = st + 1 ; i < 10 ; i++)
                {
                    if(m_Sort_GetCard_tti[i] == 100)
                        break;
                    if(CardValue[m_Sort_GetCard_tti[i]] == 7)
                    {
                        for(j = st ; j < i ; j++)
                            if(CardValue[m_Sort_GetCard_tti[j]] != 7)
                            {
                                tempCard = m_Sort_GetCard_tti[j];
                                m_Sort_GetCard_tti[j] = m_Sort_GetCard_tti[i];
                                m_Sort_GetCard_tti[i] = tempCard;
                                break;
                            }
                    }
                }
                // Moves st past the value-7 cards just placed, so the value-6 pass starts after
                // them.
                k = st;
                for(i = st ; i < 10 ; i++)
                {
                    if(m_Sort_GetCard_tti[i] == 100 || CardValue[m_Sort_GetCard_tti[i]] != 7)
                        break;
                    k++;
                }
                st = k;
                for(i = st + 1 ; i < 10 ; i++)
                {
                    if(m_Sort_GetCard_tti[i] == 100)
                        break;
                    if(CardValue[m_Sort_GetCard_tti[i]] == 6)
                    {
                        for(j = st ; j < i ; j++)
                            if(CardValue[m_Sort_GetCard_tti[j]] != 6)
                            {
                                tempCard = m_Sort_GetCard_tti[j];
                                m_Sort_GetCard_tti[j] = m_Sort_GetCard_tti[i];
                                m_Sort_GetCard_tti[i] = tempCard;
                                break;
                            }
                    }
                }
                break;
            case 6:	// 값 11인 열끗을 뒤쪽으로 보낸다.
                System.arraycopy(m_GetCard_10, 0, m_Sort_GetCard_10, 0, 9);
                // m ends at the last used slot, or at 0 when the table is empty.
                for(m = 8 ; m > 0 && m_Sort_GetCard_10[m] == 100 ; m--)
                    ;

                // Walking backward, each value-11 card is swapped with the last non-11 card after
                // it. Example values [11, 10, 11, 10]: i = 2 swaps with slot 3 giving [11, 10, 10,
                // 11], then i = 0 swaps with slot 2 giving [10, 10, 11, 11].
                for(i = m - 1 ; i >= 0 ; i--)
                {
                    if(CardValue[m_Sort_GetCard_10[i]] == 11)
                    {
                        for(j = m ; j > i ; j--)
                            if(CardValue[m_Sort_GetCard_10[j]] != 11)
                            {
                                tempCard = m_Sort_GetCard_10[j];
                                m_Sort_GetCard_10[j] = m_Sort_GetCard_10[i];
                                m_Sort_GetCard_10[i] = tempCard;
                                break;
                            }
                    }
                }
                break;
        }
    }

    /**
     * Files an eaten card. Card 32 is passed with option 1, which SetGetCard reads as value 1, so
     * it lands in the pee table rather than in the table its own value selects.
     */
    public void TakeCard_Send_MyEatCard(int TakeCardIndex)
    {
        int gCardIndex;

        if(TakeCardIndex == 32)	gCardIndex = 1;	// 쌍 피
        else	gCardIndex = 0;

        SetGetCard(TakeCardIndex, gCardIndex);
    }

    /**
     * Files a card into the first empty slot of the table its value selects (100 and up gwang, 10
     * and up ten, 5 and up tti, else pee), re-sorts the ten or tti display copy, and appends the
     * card to m_BeforePicCard. A table with no empty slot does not receive the card, but the card
     * is still appended to the turn list.
     */
    public void SetGetCard(int CardIndex, int Option)
    {
        int value = CardValue[CardIndex];

        if(Option == 1 && CardIndex == 32)	value = 1;

        if(value >= 100)	// 광
        {
            for(int i = 0 ; i < 5 ; i++)
            {
                if(m_GetCard_gwang[i] == 100)
                {
                    m_GetCard_gwang[i] = (byte)CardIndex;
                    break;
                }

            }
        }
        else if(value >= 10)	// 열끗
        {
            for(int i = 0 ; i < 9 ; i++)
            {
                if(m_GetCard_10[i] == 100)
                {
                    m_GetCard_10[i] = (byte)CardIndex;
                    break;
                }
            }
            SortSpecailCard(6);
        }
        else if(value >= 5)	// 띠
        {
            for(int i = 0 ; i < 10 ; i++)
            {
                if(m_GetCard_tti[i] == 100)
                {
                    m_GetCard_tti[i] = (byte)CardIndex;
                    break;
                }
            }
            SortSpecailCard(7);
        }
        else	// 피
        {
            for(int i = 0 ; i < 28 ; i++)
            {
                if(m_GetCard_pee[i] == 100)
                {
                    m_GetCard_pee[i] = (byte)CardIndex;
                    break;
                }
            }
        }

        // The turn list is capped at its 16 slots; later cards are still filed but no longer
        // listed.
        if(m_BeforePicCardCount < m_BeforePicCard.length)
        {
            m_BeforePicCardCount++;
            m_BeforePicCard[m_BeforePicCardCount - 1] = CardIndex;
        }
    }


    //--------------------------------------------------------
    // 소유한 카드를 던진다.
    // 해당 카드를 던진 것으로 처리한다.
    //--------------------------------------------------------
    public void SetThrowCard(int card)
    {
        // Numbers from 52 up, which covers the 52 card and the empty marker 100, are ignored;
        // bonus cards 48 to 51 can be marked. A number found in several slots marks each of them.
        if(card >= 52)	return;
        for(int k = 0; k < 10 ; k++)
        {
            if(m_MyCard[k] == card)
                m_TFCard[k] = 1;
        }

    }

    //--------------------------------------------------------
    // 던짐 플래그 테이블에서 해당 값의 위치를 되돌린다.
    // 없을 경우 -1를 되돌린다.
    //--------------------------------------------------------
    public int CheckInThrowCard(int card)
    {
        if(card >= 52)	return -1;
        for(int k = 0; k < 10 ; k++)
        {
            if(m_TFCard[k] == card)
                return k;
        }
        return -1;
    }

    /**
     * Called from MyOrderInit each turn as well as by StageInit's own loop.
     */
    public void InitBeforePicCards()
    {
        m_BeforePicCardCount = 0;
        for(int i = 0 ; i < 16 ; i++)//가져가려는 것들 저장
        {
            m_BeforePicCard[i] = 100;
        }
    }

    /**
     * Only m_PicCard is reset; the parallel arrays keep old values until a slot is filled again.
     * SetPickupCard overwrites all of them, PickupBackCard only the card, the two indices and the
     * count.
     */
    public void InitPicCards()
    {
        for(int i = 0; i < 16 ; i++)
        {
            m_PicCard[i] = 100;
        }
    }

    /**
     * Stores the card in the first empty pickup slot; with all 16 slots used the call does
     * nothing.
     */
    public void SetPickupCard(int cardIndex, int gMy_Order_Bak_Index, int gPostIndex, int x, int y, int Change)
    {
        int i;
        for(i = 0 ; i < 16 ; i++)
        {
            if(m_PicCard[i] == 100)
            {
                m_PicCard[i] = cardIndex;
                m_PicCard_back_index[i] = gMy_Order_Bak_Index;
                m_PicCard_back_stack[i] = gPostIndex;
                m_PicCard_Offset_x[i] = x;
                m_PicCard_Offset_y[i] = y;
                m_PicCard_Angle[i] = Change;
                m_PicCard_Count[i] = 0;
                break;
            }
        }
    }

    // 집은 카드의 수 - 1 을 되돌린다.
    public int GetPickupCardCount()
    {
        // Counts used slots over all 16 instead of stopping at the first empty one, so an empty
        // buffer gives -1. It also resets m_PickupCheckTick to 0 on every call.
        int i;
        int j = 0;

        m_PickupCheckTick = 0;
        for(i = 0 ; i < 16 ; i++)
        {
            if(m_PicCard[i] != 100)
                j++;
        }
        return j-1;
    }


    /**
     * Stops at the first empty slot, relying on the buffer being filled from slot 0 without gaps.
     */
    public boolean CheckPickupCard(int gCheckCard)
    {
        int i;
        for(i = 0 ; i < 16 ; i++)
        {
            if(m_PicCard[i] == gCheckCard)
                return true;
            else if(m_PicCard[i] == 100)
                break;
        }
        return false;
    }

    /**
     * Puts the pickup buffer into sortTbl's order, then reverses its used part. For each of the
     * first slot entries of sortTbl the matching buffer entry is swapped into position i with its
     * indices, offsets and angle. Example: buffer [A, B, C], sortTbl [C, A], slot 2: i = 0 gives
     * [C, B, A], i = 1 gives [C, A, B], and reversing n = 3 entries gives [B, A, C]. sortTbl cards
     * not in the buffer are skipped.
     */
    public void SortPickupCard(byte[] sortTbl, int slot)
    {
        int i, j, m, n;

        for(i = 0 ; i < slot ; i++)
        {
            for(j = 0 ; j < 16 ; j++)
            {
                if(m_PicCard[j] == 100)
                    break;
                if(sortTbl[i] == m_PicCard[j] && i != j)
                {
                    m = m_PicCard[i];
                    int b_i = m_PicCard_back_index[i];
                    int s_i = m_PicCard_back_stack[i];
                    int x = m_PicCard_Offset_x[i];
                    int y = m_PicCard_Offset_y[i];
                    n = m_PicCard_Angle[i];
                    m_PicCard[i] = m_PicCard[j];
                    m_PicCard_back_index[i] = m_PicCard_back_index[j];
                    m_PicCard_back_stack[i] = m_PicCard_back_stack[j];
                    m_PicCard_Offset_x[i] = m_PicCard_Offset_x[j];
                    m_PicCard_Offset_y[i] = m_PicCard_Offset_y[j];
                    m_PicCard_Angle[i] = m_PicCard_Angle[j];
                    m_PicCard[j] = m;
                    m_PicCard_back_index[j] = b_i;
                    m_PicCard_back_stack[j] = s_i;
                    m_PicCard_Offset_x[j] = x;
                    m_PicCard_Offset_y[j] = y;
                    m_PicCard_Angle[j] = n;
                    break;
                }
            }
        }

        // n is the number of used slots, since GetPickupCardCount returns one less.
        n = GetPickupCardCount() + 1;

        for(i = 0 ; i < (n >> 1) ; i++)// 순서를 뒤집는다
        {
            m = n - i - 1;
            int t = m_PicCard[i];
            int b_i = m_PicCard_back_index[i];
            int s_i = m_PicCard_back_stack[i];
            int x = m_PicCard_Offset_x[i];
            int y = m_PicCard_Offset_y[i];
            int a = m_PicCard_Angle[i];
            m_PicCard[i] = m_PicCard[m];
            m_PicCard_back_index[i] = m_PicCard_back_index[m];
            m_PicCard_back_stack[i] = m_PicCard_back_stack[m];
            m_PicCard_Offset_x[i] = m_PicCard_Offset_x[m];
            m_PicCard_Offset_y[i] = m_PicCard_Offset_y[m];
            m_PicCard_Angle[i] = m_PicCard_Angle[m];
            m_PicCard[m] = t;
            m_PicCard_back_index[m] = b_i;
            m_PicCard_back_stack[m] = s_i;
            m_PicCard_Offset_x[m] = x;
            m_PicCard_Offset_y[m] = y;
            m_PicCard_Angle[m] = a;
        }
    }


    /**
     * Returns the hand slot of gCard; 0 comes back both for slot 0 and for a card not in the hand.
     */
    public int GetCardOrder( int gCard)
    {
        int clo = 0;
        for(int i = 0 ; i < 10 ; i++)
        {
            if(m_MyCard[i] == gCard)
                return i;
        }
        return clo;
    }

    /**
     * Moves a floor pile's cards into the pickup buffer, starting at its first free slot, skipping
     * empty slots and the card selC. Each moved card keeps the pile's back_index and its slot in
     * the pile, and that pile slot is emptied. The second loop shifts what remains toward slot 0,
     * so a card held back as selC becomes the pile's slot 0, the slot ChoiceSendBack and the match
     * checks compare against.
     */
    public void PickupBackCard(BACKCARD gCards, int selC)
    {
        int i, j, k;

        for(i = 0 ; i < 16 ; i++)
        {
            if(m_PicCard[i] == 100)
                break;
        }

        for(j = 0 ; j < 8 ; j++)
        {
            if(gCards.backCard[j].card == 100)	continue;
            if(gCards.backCard[j].card == selC)	continue;

            m_PicCard[i] = gCards.backCard[j].card;
            m_PicCard_back_index[i] = gCards.back_index;
            m_PicCard_back_stack[i] = j;
            m_PicCard_Count[i] = 0;

            gCards.backCard[j].card = 100;
            i++;
        }

        // A card left in slot 2 moves to slot 1 when k is 2 and to slot 0 when k is 1; the later j
        // steps then copy the now empty slot k onto empty slots, which changes nothing.
        for(k = 7 ; k >= 1 ; k--)
        {
            if(gCards.backCard[k].card == 100)
                continue;
            for(j = k-1 ; j >= 0 ; j--)
            {
                if(gCards.backCard[j].card != 100)
                    continue;
                gCards.backCard[j].card = gCards.backCard[k].card;
                gCards.backCard[k].card = 100;
            }
        }
    }

    //--------------------------------------------------------
    // 선택한 카드와 같은 월의 카드를 던진 것으로 표시한다.
    //--------------------------------------------------------
    public void BombCardCheck()
    {
        for(int i = 0 ; i < 10 ; i++)
        {
            // Month is card / 4, so cards 8 to 11 share month 2; for a deck m_SelCard, empty slots
            // (100 / 4 = 25) and 52 cards (13) never match.
            if(m_MyCard[i] / 4 == m_SelCard / 4)
                m_TFCard[i] = 1;
        }
    }

    /**
     * Removes every hand card in the month of m_SelCard, clears all throw marks and closes the
     * gaps, then writes 52 cards into the first empty slots: two for mode 3, one for mode 2, none
     * otherwise. It recounts m_CardCount, resets m_SelC and sorts, which places the 52 cards after
     * the deck and bonus cards. Example: ten cards minus three of one month leave seven, and mode
     * 2 makes eight.
     */
    public void BombCardDelete(int mode)
    {
        int k, l;

        for(int i = 0 ; i < 10 ; i++)
        {
            if(m_MyCard[i] / 4 == m_SelCard / 4)
                m_MyCard[i] = 100;
            m_TFCard[i] = 0;
        }

        // Same gap closing as MyCardTableSort, so the first empty slot found below comes straight
        // after the remaining cards.
        for(int i = 1 ; i < 10 ; i++)
        {
            if(m_MyCard[i] != 100)
            {
                for(int j = 0 ; j < i ; j++)
                {
                    if(m_MyCard[j] == 100)
                    {
                        m_MyCard[j] = m_MyCard[i];
                        m_MyCard[i] = 100;
                        break;
                    }
                }
            }
        }

        // Mode 3 writes slot k and slot k + 1, the first two empty slots after compaction.
        if(mode == 3)
        {
            for(k = 0 ; k < 10 ; k++)
                if(m_MyCard[k] == 100)
                {
                    m_MyCard[k+1] = 52;	// 폭탄카드가 추가되는 코드
                    m_MyCard[k] = 52;	// 폭탄카드가 추가되는 코드
                    break;
                }
        }
        else if(mode == 2)
        {
            for(k = 0 ; k < 10 ; k++)
                if(m_MyCard[k] == 100)
                {
                    m_MyCard[k] = 52;	// 폭탄카드가 추가되는 코드
                    break;
                }
        }

        m_CardCount = 0;
        for(l = 0 ; l < 10 ; l++)
            if(m_MyCard[l] != 100)
                m_CardCount++;
        m_SelC = 10;
        MyCardSort();
    }



    //--------------------------------------------------------
    // backcards
    // int Cnt 바닥의 패 카드의 개수.
    // 바닥의 카드 더미 중 SelectCard로 시작하는 더미를 찾는다.
    // SelectCard가 100(빈 더미)이면 0번에 놓고 1을,
    // 그 외에는 1~3번 중 빈 자리에 놓고 2를 되돌린다.
    // 해당 더미가 없으면 0을 되돌린다.
    //--------------------------------------------------------
    public int ChoiceSendBack(int SelectCard, int MyCard, BACKCARD[] backcards, int Cnt)
    {
        // Only the first pile whose slot 0 equals SelectCard is used. When slots 1 to 3 of that
        // pile are all taken, it still returns 2 without placing MyCard.
        int k, l = 0;
        for(k = 0 ; k < Cnt ; k++)
        {
            if(backcards[k].backCard[0].card == SelectCard)
            {
                if(SelectCard == 100)
                {
                    backcards[k].backCard[0].card = MyCard;
                    l = 1;
                }
                else
                {
                    l = 2;
                    if(backcards[k].backCard[1].card == 100)
                        backcards[k].backCard[1].card = MyCard;
                    else if(backcards[k].backCard[2].card == 100)
                        backcards[k].backCard[2].card = MyCard;
                    else if(backcards[k].backCard[3].card == 100)
                        backcards[k].backCard[3].card = MyCard;
                }
                break;
            }
        }
        return l;
    }


    /**
     * Empties the first hand slot holding m_SelCard together with its throw mark; the recount, the
     * m_SelC reset and the sort run even when the card is not held.
     */
    public void ChoiceCardDelete()
    {
        int k, l;
        for(k = 0 ; k < 10 ; k++)
            if(m_MyCard[k] == m_SelCard)
            {
                m_MyCard[k] = 100;
                m_TFCard[k] = 0;
                break;
            }

        m_CardCount = 0;
        for(l = 0 ; l < 10 ; l++)
            if(m_MyCard[l] != 100)
                m_CardCount++;
        m_SelC = 10;
        MyCardSort();
    }


    /**
     * index must be 0 to 9. The slot is emptied whatever it holds, then the hand is recounted and
     * sorted so the gap moves to the back.
     */
    public void CardDelete_Index(int index)
    {
        m_MyCard[index] = 100;
        m_TFCard[index] = 0;
        m_CardCount = 0;
        int l;
        for(l = 0 ; l < 10 ; l++)
            if(m_MyCard[l] != 100)
                m_CardCount++;

        m_SelC = 10;
        MyCardSort();
    }

    /**
     * Removes one eaten card given a kind in GetCardCount numbering: 0 and 6 search the ten table,
     * 5 gwang, 1 to 3 and 7 tti, 4 and 8 pee. The first equal slot is emptied, the table compacted
     * and its display copy re-sorted where one exists. Returns false for an unknown kind or a card
     * not in that table.
     */
    public boolean CardDelete_Kind(int groupKind, int card)
    {
        if(groupKind == 0 || groupKind == 6)
        {
            for(int i = 0 ; i < 9 ; i++)
            {
                if(m_GetCard_10[i] == card)
                {
                    m_GetCard_10[i] = 100;
                    MyCardTableSort(m_GetCard_10, m_GetCard_10.length);
                    SortSpecailCard(6);
                    return true;
                }
            }
        }
        else if(groupKind == 5)
        {
            for(int i = 0 ; i < 5 ; i++)
            {
                if(m_GetCard_gwang[i] == card)
                {
                    m_GetCard_gwang[i] = 100;
                    MyCardTableSort(m_GetCard_gwang, m_GetCard_gwang.length);
                    return true;
                }
            }
        }
        else if(groupKind == 1 || groupKind == 2 || groupKind == 3 || groupKind == 7)
        {
            for(int i = 0 ; i < 10 ; i++)
            {
                if(m_GetCard_tti[i] == card)
                {
                    m_GetCard_tti[i] = 100;
                    MyCardTableSort(m_GetCard_tti, m_GetCard_tti.length);
                    SortSpecailCard(7);
                    return true;
                }
            }
        }
        else if(groupKind == 4 || groupKind == 8)
        {
            for(int i = 0 ; i < 28 ; i++)
            {
                if(m_GetCard_pee[i] == card)
                {
                    m_GetCard_pee[i] = 100;
                    MyCardTableSort(m_GetCard_pee, m_GetCard_pee.length);
                    return true;
                }
            }
        }
        return false;
    }
    //--------------------------------------------------------
    // 쓰리를 따먹었는지의 여부를 판단한다.
    //--------------------------------------------------------
    public int CheckMyPeeCard(int allCardIndex)
    {
        // Compares months (card / 4) with slots 0 to 2 of m_PeeBuf. The first hit empties its
        // slot, sets the flag in slot 3 to 1, raises m_ThreeFlag and returns 1; slots after a hit
        // are not checked. No hit returns 0.
        int k;

        for(k = 0; k < 3 ; k ++)
        {
            if(m_PeeBuf[k] / 4 == allCardIndex / 4)	// 뺏을 카드가 이 자리에 있다.
            {
                m_PeeBuf[k] = 100;
                m_PeeBuf[3] = 1;
                m_ThreeFlag ++;
                m_SelfThreeFlag = 1;	// 먹은 카드가 있다는 것을 체크하는 변수이다.
                return 1;
            }
        }
        return 0;
    }

    //--------------------------------------------------------
    // 해당 번호의 카드를 가지고 네장이 모두 되는지의 여부를
    // 검사한다.
    //
    // allCardIndex : 0~47까지의 카드.
    //--------------------------------------------------------
    public int CheckEatState_MyCard(int allCardIndex)
    {
        // Needs a sorted hand and NumCard from a recent MyCardStateSet. The first held card of the
        // same month decides: 1 when its NumCard is 4, else 0; -1 when the month is not held, and
        // the scan ends at the first empty slot.
        int k;

        for(k= 0; k < 10 ; k ++)
        {
            if(m_MyCard[k] == 100)
                break;

            if((m_MyCard[k]>>2) == (allCardIndex>>2))
            {
                if(NumCard[k] == 4)	return 1;
                else				return 0;
            }
        }
        return -1;
    }

    //--------------------------------------------------------
    // 미션을 달성했는지를 검사한다.
    // 이미 달성한 상태라면 2를 되돌린다.
    // 달성한 경우에는 1을 되돌린다.
    // 그 외의 경우에는 0을 되돌린다.
    //--------------------------------------------------------
    public int CheckMissionSuccess(int[] gMission)
    {
        // Reads the mission array as: slots 0 to 3 card numbers or 100, slot 4 the multiplier
        // SetScore applies, slot 7 the seat that completed it or -1, slot 8 the number of cards
        // required. While slot 7 is -1, it counts the listed cards this seat has eaten into
        // m_MkCk[1], looking in the table the card's value selects, and for card 32 in both the
        // ten and pee tables. Reaching slot 8's count claims the mission and sets the game's
        // missionSuccessTick to 10 (180 / 18). Another seat's claim makes it return 0.
        byte i, j, k;

        if(gMission[7] == m_PlayerNum)	return 2;

        if(gMission[7] == -1)//아직 미션이 성공하지 못한 경우
        {
            m_MkCk[1] = 0;
            for(k = 0 ; k < 4 ; k++)
            {
                if(gMission[k] == 100) continue;
                j = CardValue[gMission[k]];

                if(gMission[k] == 32)	// 쌍 피는 열끗과 피 양쪽을 확인한다.
                {
                    for(i = 0 ; i < 9 ; i++)//열끗
                    {
                        if(m_GetCard_10[i] == gMission[k])
                        {
                            m_MkCk[1]++;
                            break;
                        }
                    }
                    // i reaches 9 only when the ten-table loop found nothing, so the pee table is
                    // searched only then.
                    if(i == 9)
                    {
                        for(i = 0 ; i < 28 ; i++)//피
                        {
                            if(m_GetCard_pee[i] == gMission[k])
                            {
                                m_MkCk[1]++;
                                break;
                            }
                        }
                    }
                }
                else
                {
                    if(j < 5)//피
                    {
                        for(i = 0 ; i < 28 ; i++)
                        {
                            if(m_GetCard_pee[i] == gMission[k])	{m_MkCk[1]++;	break;}
                        }
                    }
                    else if(j < 10)//띠
                    {
                        for(i = 0 ; i < 10 ; i++)
                        {
                            if(m_GetCard_tti[i] == gMission[k])	{m_MkCk[1]++;	break;}
                        }
                    }
                    else if(j < 100)//열끗
                    {
                        for(i = 0 ; i < 9 ; i++)
                        {
                            if(m_GetCard_10[i] == gMission[k])	{m_MkCk[1]++;	break;}
                        }
                    }
                    else//광
                    {
                        for(i = 0 ; i < 5 ; i++)
                        {
                            if(m_GetCard_gwang[i] == gMission[k])	{m_MkCk[1]++;	break;}
                        }
                    }
                }
            }

            if(m_MkCk[1] == gMission[8])
            {
                //미션 성공
                gMission[7] = m_PlayerNum;
                // The claim is written into the shared array, so the other seat's later calls
                // return 0.
                GameMain.gameGostop.missionSuccessTick = 180/18;
            }
        }

        if(gMission[7] == m_PlayerNum)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns 1 when the condition for cardGroup holds: 0 six or more go calls, 1 both the 0x01
     * and 0x10 bits SetScore sets in m_PEndFlag1, 2 a pee score of 25 or more, 3 eight ten cards,
     * 4 nine tti, 5 five gwang plus three value-11 ten cards, 6 three tti each of values 8, 7 and
     * 6. Unknown groups return 0.
     */
    public int CheckMissionChance(int cardGroup, int result)
    {
        if(game.bChanceSuccess >= 0)	// 성공했음. 중복으로 발동되지 않게 막는다.
            return 0;
        switch(cardGroup)
        {
            case 0:
                if(m_GoCnt >= 6)	return 1;
                break;
            case 1:
                if((m_PEndFlag1&0x01) != 0 && (m_PEndFlag1&0x10) != 0) return 1;
                break;
            case 2:
                if(GetCardCount(8) >= 25)		return 1;
                break;
            case 3:
                if(GetCardCount(6) >= 8)			return 1;
                break;
            case 4:
                if(GetCardCount(7) >= 9)			return 1;
                break;
            case 5:
                if(GetCardCount(5) >= 5 && GetCardCount(0) >= 3)				return 1;
                break;
            case 6:
                if(GetCardCount(1) >= 3 && GetCardCount(2) >= 3 && GetCardCount(3) >= 3)		return 1;
                break;
        }
        return 0;
    }

    // 내가 해당 카드를 먹었는지 아닌지를 판단해 준다.
    // 먹은 카드라면 해당 카드가 소속되어 있는 테이블을 되돌린다.
    // 그 외의 경우에는 -1을 되돌린다.
    // CheckCardEatedCard와 거의 동일하나 되돌리는 값이 다를 뿐이다.
    public int CheckGroupKindEatedCard(int cardIndex)
    {
        // Returns the group code TakeCard and GetCardCount use: 5 gwang, 6 ten, 7 tti, 8 pee, or
        // -1 when this seat has not eaten the card or it is 52 or higher. Only the table matching
        // the card's value is searched, except for card 32, which is looked for in the ten table
        // and then the pee table.
        int l;
        if(cardIndex >= 52)	return -1;
        byte j = CardValue[cardIndex];

        if(cardIndex == 32)	// 쌍 피는 열끗과 피 양쪽을 확인한다.
        {
            for(l = 0 ; l < m_GetCard_10.length ; l++)//열끗
            {
                if(m_GetCard_10[l] == cardIndex)	return 6;
            }
            for(l = 0 ; l < 28 ; l++)//피
            {
                if(m_GetCard_pee[l] == cardIndex)	return 8;
            }
        }
        else
        {
            if(j < 5)
            {
                for(l = 0 ; l < 28 ; l++)
                {
                    if(m_GetCard_pee[l] == cardIndex)	return 8;
                }
            }
            else if(j < 10)
            {
                for(l = 0 ; l < 10 ; l++)
                {
                    if(m_GetCard_tti[l] == cardIndex)	return 7;
                }
            }
            else if(j < 100)
            {
                for(l = 0 ; l < m_GetCard_10.length ; l++)
                {
                    if(m_GetCard_10[l] == cardIndex)	return 6;
                }
            }
            else
            {
                for(l = 0 ; l < 5 ; l++)
                {
                    if(m_GetCard_gwang[l] == cardIndex)	return 5;
                }
            }
        }

        return -1;
    }

    /**
     * Same search as CheckGroupKindEatedCard but returns the slot; SetTakeCardsAtEated pairs the
     * two calls to know which table the slot belongs to.
     */
    public int CheckCardEatedCard(int cardIndex)
    {
        int l;
        if(cardIndex >= 52)	return -1;
        byte j = CardValue[cardIndex];

        if(cardIndex == 32)	// 쌍 피는 열끗과 피 양쪽을 확인한다.
        {
            for(l = 0 ; l < m_GetCard_10.length ; l++)
            {
                if(m_GetCard_10[l] == cardIndex)	return l;
            }
            for(l = 0 ; l < 28 ; l++)
            {
                if(m_GetCard_pee[l] == cardIndex)	return l;
            }
        }
        else
        {
            if(j < 5)
            {
                for(l = 0 ; l < 28 ; l++)
                {
                    if(m_GetCard_pee[l] == cardIndex)	return l;
                }
            }
            else if(j < 10)
            {
                for(l = 0 ; l < 10 ; l++)
                {
                    if(m_GetCard_tti[l] == cardIndex)	return l;
                }
            }
            else if(j < 100)
            {
                for(l = 0 ; l < m_GetCard_10.length ; l++)
                {
                    if(m_GetCard_10[l] == cardIndex)	return l;
                }
            }
            else
            {
                for(l = 0 ; l < 5 ; l++)
                {
                    if(m_GetCard_gwang[l] == cardIndex)	return l;
                }
            }
        }

        return -1;
    }


    //--------------------------------------------------------
    // 소유한 카드 중 해당 카드의 위치를 되돌린다.
    // 내가 가지고 있지 않은 카드라면 -1을 되돌린다.
    //--------------------------------------------------------
    public int CheckCardMyCard(int cardIndex)
    {
        // The scan ends at the first empty slot, which relies on the sorted hand keeping empties
        // at the back.
        int k;

        if(cardIndex >= 52)	return -1;

        for(k = 0 ; k < 10 ; k++)
        {
            if(m_MyCard[k] == 100)
                return -1;
            if(m_MyCard[k] == cardIndex)
                return k;
        }
        return -1;
    }

    //--------------------------------------------------------
    // 먹은 카드 중 해당 카드와 같은 월의 카드가
    // 몇 장인지를 되돌린다.
    //--------------------------------------------------------
    public int CountFamilyCardEatedCard(int card)
    {
        // Counts eaten cards whose card >> 2 equals that of card across all four tables; for card
        // >> 2 equal to 3 it counts every eaten card numbered 12 to 15. Numbers of 52 and up give
        // 0.
        int i, j;
        if(card >= 52)	return 0;
        i = card >> 2;
        j = 0;

        for(byte k = 0; k < 28; k++)
        {
            if(m_GetCard_pee[k] == 100)	continue;
            if((m_GetCard_pee[k]>>2) != i)	continue;
            j++;
        }
        for(byte k = 0; k < 10; k++)
        {
            if(m_GetCard_tti[k] == 100)	continue;
            if((m_GetCard_tti[k]>>2) != i)	continue;
            j++;
        }
        for(byte k = 0; k < m_GetCard_10.length; k++)
        {
            if(m_GetCard_10[k] == 100)	continue;
            if((m_GetCard_10[k]>>2) != i)	continue;
            j++;
        }
        for(byte k = 0; k < 5; k++)
        {
            if(m_GetCard_gwang[k] == 100)	continue;
            if((m_GetCard_gwang[k]>>2) != i)	continue;
            j++;
        }

        return j;
    }

    //--------------------------------------------------------
    // 소유한 카드들 사이에서 해당 카드와 같은 월의 카드가
    // 몇 장이 있는지를 판단한다.
    //--------------------------------------------------------
    public int CountFamilyCardMyCard(int card)
    {
        // The card itself counts if held; the scan stops at the first empty slot.
        int j, k;

        if(card >= 52)	return 0;

        byte i = (byte) (card >> 2);
        j = 0;

        for(k = 0; k < 10; k++)
        {
            if(m_MyCard[k] == 100)	break;
            if((m_MyCard[k]>>2) == i)	j++;
        }

        return j;
    }

    /**
     * Returns the hand slot of the paramOrderIndex-th card (0 based) sharing card >> 2, or -1.
     * Empty slots give 100 >> 2 = 25, outside the deck months, so they never match a deck card.
     */
    public int IndexFamilyCardMyCard(int card, int paramOrderIndex)
    {
        int i, j, k;
        i = card >> 2;
        k = 0;
        for(j = 0 ; j < 10 ; j++)
        {
            if((m_MyCard[j]>>2) == i)
            {
                if(k == paramOrderIndex) return j;
                k++;
            }
        }
        return -1;
    }


    //----------------------------------------------------------------------
    // 소유한 카드 중 해당 그룹의 gFamilyMember번째 카드를 찾는다.
    // gOption ... 0 : 카드 위치
    // gOption ... 0 이외 : 카드 번호
    //----------------------------------------------------------------------
    public int IndexSpecialCardMyCard(int gGroupKind, int gFamilyMember, int gOption)
    {
        // Finds the gFamilyMember-th (0 based) hand card of a group and returns its slot, or its
        // card number when gOption is nonzero; -1 when there are fewer. Groups follow
        // GetCardCount_MyCard: 0 value-11 ten, 1 to 3 tti of value 8, 7 and 6, 4 the listed pee
        // numbers, 5 gwang, 6 ten, 7 tti, 8 pee, 9 any non-empty slot including 52. Example:
        // gFamilyMember 1 with two gwang held returns the second one.
        int i, k, l;

        k = 0;
        l = gFamilyMember;
        switch(gGroupKind)
        {
            case 0:	// 고도리.
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] == 11)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 1:	// 띠 (값 8)
                for(i = 0 ; i < 10; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] == 8)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 2:	// 띠 (값 7)
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] == 7)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 3:	// 띠 (값 6)
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] == 6)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 4:	// 쌍피
                for(i = 0 ; i < 10 ; i++)
                {
                    if((m_MyCard[i] == 32) || (m_MyCard[i] == 41) || (m_MyCard[i] >= 47 && m_MyCard[i] <= 49))
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 5:	// 광
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] > 100)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 6:	// 열끗
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] >= 10 && CardValue[m_MyCard[i]] < 100)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 7:	// 띠
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] >= 5 && CardValue[m_MyCard[i]] < 10)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 8:	// 피
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] >= 52)	continue;
                    if(CardValue[m_MyCard[i]] < 5)
                    {
                        if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                        k++;
                    }
                }
                break;
            case 9:	// 아무 패
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_MyCard[i] == 100)	continue;
                    if(k == l)	return gOption != 0 ? (int)m_MyCard[i] : i;
                    k++;
                }
                break;
        }
        return -1;
    }

    /**
     * Same lookup over the eaten tables; a returned slot is within the table of that group (ten
     * for 0 and 6, tti for 1 to 3 and 7, pee for 4 and 8, gwang for 5). Group 9 is not handled and
     * returns -1.
     */
    public int IndexSpecialCardByEated(int gGroupKind, int gFamilyMember, int gOption)
    {
        int i, j, k, l;

        k = 0;
        l = gFamilyMember;
        switch(gGroupKind)
        {
            case 0:	// 고도리.
                for(i = 0 ; i < 9 ; i++)
                {
                    if(m_GetCard_10[i] == 100)	continue;
                    if(CardValue[m_GetCard_10[i]] == 11)
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_10[i] : i;
                        k++;
                    }
                }
                break;
            case 1:	// 띠 (값 8)
            case 2:	// 띠 (값 7)
            case 3:	// 띠 (값 6)
                // Maps groups 1, 2 and 3 to tti values 8, 7 and 6.
                j = (gGroupKind == 1? 8 :
                        gGroupKind == 2? 7 :
                                gGroupKind == 3? 6 : 0);
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_GetCard_tti[i] == 100)	continue;
                    if(CardValue[m_GetCard_tti[i]] == j)
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_tti[i] : i;
                        k++;
                    }
                }
                break;
            case 4:	// 쌍피
                for(i = 0 ; i < 28 ; i++)
                {
                    if(m_GetCard_pee[i] == 100)	continue;
                    if((m_GetCard_pee[i] == 32) || (m_GetCard_pee[i] == 41) || (m_GetCard_pee[i] >= 47 && m_GetCard_pee[i] <= 49))
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_pee[i] : i;
                        k++;
                    }
                }
                break;
            case 5:	// 광
                for(i = 0 ; i < 5 ; i++)
                {
                    if(m_GetCard_gwang[i] == 100)	continue;
                    if(CardValue[m_GetCard_gwang[i]] > 100)
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_gwang[i] : i;
                        k++;
                    }
                }
                break;
            case 6:	// 열끗
                for(i = 0 ; i < 9 ; i++)
                {
                    if(m_GetCard_10[i] == 100)	continue;
                    if(CardValue[m_GetCard_10[i]] >= 10 && CardValue[m_GetCard_10[i]] < 100)
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_10[i] : i;
                        k++;
                    }
                }
                break;
            case 7:	// 띠
                for(i = 0 ; i < 10 ; i++)
                {
                    if(m_GetCard_tti[i] == 100)	continue;
                    if(CardValue[m_GetCard_tti[i]] >= 5 && CardValue[m_GetCard_tti[i]] < 10)
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_tti[i] : i;
                        k++;
                    }
                }
                break;
            case 8:	// 피
                for(i = 0 ; i < 28 ; i++)
                {
                    if(m_GetCard_pee[i] == 100)	continue;
                    if(CardValue[m_GetCard_pee[i]] < 5)
                    {
                        if(l == k)	return gOption != 0 ? (int)m_GetCard_pee[i] : i;
                        k++;
                    }
                }
                break;
        }
        return -1;
    }

    //--------------------------------------------------------
    // numBackCard 바닥의 패 카드 더미의 개수.
    // 1 이번 턴에 수거할 수 있는 카드가 있다.
    // 0 수거할 카드는 없으나 보너스/폭탄 카드가 있다.
    // -1 이번 턴에 수거할 수 있는 카드가 없다.
    //--------------------------------------------------------
    public int CheckEatCardAtBackcard(BACKCARD[] b, int numBackCard)
    {
        // Reads only the first m_CardCount hand slots and only slot 0 of each pile, comparing card
        // >> 2. A month match returns 1 at once; failing that, a hand card from 48 to 52 returns
        // 0.
        byte j;
        int l;

        for(l = 0 ; l < m_CardCount ; l++)
        {
            j = (byte) ((m_MyCard[l])>>2);
            for(byte a = 0 ; a < numBackCard ; a++)
            {
                if((b[a].backCard[0].card>>2) == j)	return 1;
            }
        }


        for(l = 0 ; l < m_CardCount ; l++)
        {
            int c = m_MyCard[l];
            if(c >=48 && c <=52)	return 0;
        }


        return -1;
    }

    //--------------------------------------------------------
    // 같은 월의 카드 4장이 모인 것이 있는지를 점검한다.
    // inHand가 0이면 바닥 카드를, 그 외에는 소유한 카드를 검사한다.
    // 4장이 모여 있다면 m_ChoCard에 넣고 true를
    // 그렇지 않다면 false를 되돌린다.
    //--------------------------------------------------------
    public boolean Check4Card(BACKCARD[] b, int numBackCard, int inHand)
    {
        // temp[0..11] count cards per month from slots 0 to 3 of each pile or from the hand;
        // numbers of 48 and up are skipped.
        int j, k, l;

        for(l = 0 ; l < 12 ; l++) temp[l] = 0;	// 패 테이블을 클리어한다.

        if(inHand == 0)
        {
            for(k = 0 ; k < numBackCard ; k++)
            {
                for(l = 0 ; l < 4 ; l++)
                {
                    if(b[k].backCard[l].card >= 48)
                        continue;
                    j = b[k].backCard[l].card / 4;
                    temp[j] ++;
                }
            }
        }
        else
        {
            for(k = 0 ; k < 10 ; k++)
            {
                if(m_MyCard[k] >= 48) continue;
                j = m_MyCard[k]/4;
                temp[j] ++;
            }
        }


        // The lowest month with four cards wins: month 5 gives m_ChoCard 20, 21, 22 and 23. On
        // false m_ChoCard keeps its previous contents.
        for(l = 0 ; l < 12 ; l++)
            if(temp[l] == 4)
            {
                m_ChoCard[0] = l*4;
                m_ChoCard[1] = l*4+1;
                m_ChoCard[2] = l*4+2;
                m_ChoCard[3] = l*4+3;
                return true;
            }

        return false;
    }



    //--------------------------------------------------------
    // 현재 모은 광패들을 점검한다.
    // 개수가 바뀌었다면 그 개수를, 아니면 0을 되돌린다.
    //--------------------------------------------------------
    public int CheckGwang()
    {
        // After CheckSpecialCardCount zeroes m_MkCk[0], this returns the full gwang count, or 0
        // when there is none.
        byte k;
        byte l = 0;

        for(k = 0 ; k < 5 ; k++)
        {
            if(m_GetCard_gwang[k] != 100)
                l++;
        }
        if(l != m_MkCk[0])
        {
            m_MkCk[0] = l;
            return l;
        }
        return 0;
    }

    //--------------------------------------------------------
    // 현재 모은 고도리들을 점검한다.
    //--------------------------------------------------------
    public int CheckGodolee()
    {
        // Counts this seat's value-11 ten cards and acts only when the count differs from
        // m_MkCk[2]. If the opponent holds none, this seat's flag takes the count, the opponent's
        // cache is zeroed and the count is returned. Otherwise both seats are marked contested:
        // this seat's flag -1, the opponent's cache set to its own count and its flag to minus
        // that count, or -5 when the opponent has 2 and this seat 1. Example: this seat 2,
        // opponent 1 gives -1 on both. Every other path returns 0.
        GamePlayer otherPlayer = OtherPlayer;
        byte card, otherCount;
        int l = 0;
        for(int a = 0 ; a < m_GetCard_10.length ; a++)
        {
            card = m_GetCard_10[a];
            if(card == 100)	continue;
            if(CardValue[card] == 11)		l++;
        }
        if(l != m_MkCk[2])
        {

            m_MkCk[2] = l;
            otherCount = (byte) otherPlayer.GetCardCount(0);
            if(otherCount == 0)
            {
                otherPlayer.m_MkCk[2] = 0;
                m_MkCkFlg[2] = l;
                return m_MkCk[2];
            }
            if(otherCount == 2 && l == 1)
            {
                otherPlayer.m_MkCk[2] = otherCount;
                otherPlayer.m_MkCkFlg[2] = -5;
                m_MkCkFlg[2] = -1;
            }
            else
            {
                otherPlayer.m_MkCk[2] = otherCount;
                otherPlayer.m_MkCkFlg[2] = -otherCount;
                m_MkCkFlg[2] = -1;
            }
        }
        return 0;
    }

    //--------------------------------------------------------
    // gGroup에 해당되는 모은 띠를 점검한다.
    // 그 외의 그룹은 일단 점검하지 않는다.
    //--------------------------------------------------------
    public int CheckDan(int gGroup)
    {
        // Same logic as CheckGodolee for one tti set: gGroup 3, 4 and 5 pick m_MkCk slot 3, 4 and
        // 5, tti value 6, 7 and 8, and the opponent's GetCardCount kind 3, 2 and 1. Other groups
        // return 0 without changing anything.
        GamePlayer otherPlayer = OtherPlayer;
        byte card, otherCount;
        int l, k, group_kind, groupvalue;
        switch(gGroup)
        {
            case	3:	k = 3; group_kind = 3; groupvalue = 6; break;
            case	4:	k = 4; group_kind = 2; groupvalue = 7; break;
            case	5:	k = 5; group_kind = 1; groupvalue = 8; break;
            default:		return 0;
        }
        l = 0;

        for(int a = 0 ; a < m_GetCard_tti.length ; a++)
        {
            card = m_GetCard_tti[a];
            if(card == 100)	continue;
            if(CardValue[card] == groupvalue)		l++;
        }

        if(l != m_MkCk[k])
        {
            m_MkCk[k] = l;
            otherCount = (byte) otherPlayer.GetCardCount(group_kind);

            if(otherCount == 0)
            {
                otherPlayer.m_MkCk[k] = 0;
                m_MkCkFlg[k] = l;
                return m_MkCk[k];
            }

            if(otherCount == 2 && l == 1)
            {
                otherPlayer.m_MkCk[k] = otherCount;
                otherPlayer.m_MkCkFlg[k] = -5;
                m_MkCkFlg[k] = -1;
            }
            else
            {
                otherPlayer.m_MkCk[k] = otherCount;
                otherPlayer.m_MkCkFlg[k] = -otherCount;
                m_MkCkFlg[k] = -1;
            }
        }
        return 0;
    }

    //--------------------------------------------------------
    // 같은 월의 카드 3장(폭탄)을 찾아 gOrder번째 위치를 되돌린다.
    // 없다면 -1을 되돌린다.
    //--------------------------------------------------------
    public int CheckHasBomb(int gOrder)
    {
        // Needs the sorted hand: three consecutive slots with equal card >> 2 starting at i count
        // as a bomb, and four of a month give two starts, i and i + 1. gOrder picks the 0-based
        // start among them; months [2, 2, 2, 2, 5, ...] give 0 for gOrder 0 and 1 for gOrder 1.
        // The scan ends at the first card of 48 or higher.
        int i, j, k, l;

        k = gOrder;
        l = 0;
        for(i = 0 ; i < 10 ; i++)	// 폭탄이 되는 것을 찾는다.
        {
            // i stops at 7 so that i+2 stays inside the 10 hand slots.
            if(i > 7)	break;
            if(m_MyCard[i] >= 48)	break;
            j = m_MyCard[i]>>2;
            for(l = 0 ; l < 3 ; l++)
            {
                if(j != m_MyCard[i+l]>>2)
                    break;
            }

            if(l == 3)	// 폭탄 발동
            {
                if(k == 0)	return i;	// 해당 녀석이 되돌아간다.
                k--;
            }
        }
        return -1;
    }

    //--------------------------------------------------------
    // 폭탄을 사용했을 경우에 획득할 수 있는 점수를 뽑아본다.
    //--------------------------------------------------------
    public int CheckMeritHasBomb(int gOrder)
    {
        // Sum of the three run cards' play ratings for this seat (CheckCardValue_BringMe with bEat
        // 0); -1 when there is no gOrder-th run.
        int i;
        if((i = CheckHasBomb(gOrder)) < 0)	return -1;
        return CheckCardValue_BringMe(this, OtherPlayer, this.m_MyCard[i], 0) + CheckCardValue_BringMe(this, OtherPlayer, this.m_MyCard[i+1], 0) + CheckCardValue_BringMe(this, OtherPlayer, this.m_MyCard[i + 2], 0);
    }


    //--------------------------------------------------------
    // 게임 중에 특수패가 어떤 것들이 이루어지고
    // 이루어지려고 하는 지를 체크한다.
    //--------------------------------------------------------
    public void CheckSpecialCardCount(int[] gameMission)
    {
        // Zeroes the caches and flags first, so each check sees a change whenever this seat holds
        // at least one card of a set and rebuilds the flags from scratch; a set with no cards
        // leaves its flag at 0. CheckGodolee and CheckDan also write the opponent's slots, so when
        // both seats are refreshed the later call can overwrite what the earlier one set on it.
        int i;

        for( i = 0 ; i < 7 ; i++)
        {
            m_MkCk[i] = 0;
            m_MkCkFlg[i] = 0;
        }
        // 미션이 되는가?
        CheckMissionSuccess(gameMission);

        //광 모았는가?
        CheckGwang();

        //고도리가 되었나?
        CheckGodolee();

        CheckDan(5);

        CheckDan(4);

        CheckDan(3);
    }

    //--------------------------------------------------------
    // 간단하게 특수카드의 그룹의 개수를 알아볼 수 있다.
    // 입력 값 : 0은 광, 1은 미션, 2는 고도리, 3~5는 띠.
    //--------------------------------------------------------
    public int GetSpecialCardCount(int fmNumber)
    {
        // Reads the cache CheckSpecialCardCount fills; slot 6 exists but returns 0 here like any
        // value outside 0 to 5.
        if(fmNumber < 0 || fmNumber > 5)
            return 0;

        return m_MkCk[fmNumber];
    }

    //--------------------------------------------------------
    // 카드의 그룹에 대한 카드의 개수를 알아볼 수 있다.
    // 입력값 0 : 광, 1 : 열, 2 : 띠, 3 : 피 이외의 것은 0을 되돌린다.
    //--------------------------------------------------------
    public int GetGroupCardCount(int fmNumber)
    {
        // Counts used slots, so each pee card counts once whatever its value, unlike
        // GetCardCount(8).
        int k, l;

        l = 0;
        if(fmNumber < 0 || fmNumber >= 4)
            return l;

        switch(fmNumber)
        {
            case 0:	// 광.
                for(k = 0 ; k < 5 ; k++)
                    if(m_GetCard_gwang[k] != 100)
                        l++;
                break;
            case 1:	// 열.
                for(k = 0; k < 9 ; k++)
                    if(m_GetCard_10[k] != 100)
                        l++;
                break;
            case 2:	// 띠.
                for(k = 0; k < 10 ; k++)
                    if(m_GetCard_tti[k] != 100)
                        l++;
                break;
            case 3:	// 피.
                for(k = 0; k < 28 ; k ++)
                    if(m_GetCard_pee[k] != 100)
                        l++;
                break;
        }
        return l;
    }

    //--------------------------------------------------------
    // 먹은 패를 중심으로 그룹의 개수를 알아볼 수 있다.
    // 입력 값 : 0은 고도리, 1~3은 띠 종류(값 8, 7, 6), 4는 쌍피,
    // 5는 광, 6은 열끗, 7은 띠, 8은 피의 점수,
    // 9는 광, 열끗, 띠의 개수와 피의 점수의 합을 되돌린다.
    //--------------------------------------------------------
    public int GetCardCount(int fmNumber)
    {
        // For fmNumber 9 every block runs, giving gwang count + ten count + tti count + pee score.
        // The pee score adds CardValue per card and 2 for card 32. Example: a pee table with two
        // value-1 cards and card 32 gives GetCardCount(8) = 4 while GetGroupCardCount(3) = 3.
        int l;
        byte k;

        l = 0;
        if(fmNumber < 0 || fmNumber > 9)
            return 0;

        if(fmNumber == 5 || fmNumber == 9)//광일때
            for(k = 0; k < 5 ; k++)
                if(m_GetCard_gwang[k] != 100)
                    l++;
        if(fmNumber == 0 || fmNumber == 6 || fmNumber == 9)//열끗일때
        {
            if(fmNumber == 0)
            {
                for(k = 0; k < 9 ; k++)
                    if(m_GetCard_10[k] != 100)
                    {
                        if(CardValue[m_GetCard_10[k]] == 11)	l++;
                    }
            }
            else
                for(k = 0; k < 9 ; k++)
                    if(m_GetCard_10[k] != 100)
                        l++;
        }
        if(fmNumber == 1 || fmNumber == 2 || fmNumber == 3 || fmNumber == 7 || fmNumber == 9)//띠일때
        {
            if(fmNumber == 1)
            {
                for(k = 0; k < 10 ; k++)
                    if(m_GetCard_tti[k] != 100)
                    {
                        if(CardValue[m_GetCard_tti[k]] == 8)	l++;
                    }
            }
            else if(fmNumber == 2)
            {
                for(k = 0; k < 10 ; k++)
                    if(m_GetCard_tti[k] != 100)
                    {
                        if(CardValue[m_GetCard_tti[k]] == 7)	l++;
                    }
            }
            else if(fmNumber == 3)
            {
                for(k = 0; k < 10 ; k++)
                    if(m_GetCard_tti[k] != 100)
                    {
                        if(CardValue[m_GetCard_tti[k]] == 6)	l++;
                    }
            }
            else
                for(k = 0; k < 10 ; k++)
                    if(m_GetCard_tti[k] != 100)
                    {
                        l++;
                    }
        }
        if(fmNumber == 4 || fmNumber == 8 || fmNumber == 9)//피일때
        {
            if(fmNumber == 4)
                for(k = 0; k < 28 ; k ++)
                {
                    if((m_GetCard_pee[k] == 32) || (m_GetCard_pee[k] == 41) || ((m_GetCard_pee[k] >= 47) && (m_GetCard_pee[k] < 52)))
                        l++;
                }
            else
                for(k = 0; k < 28 ; k ++)
                {
                    if(m_GetCard_pee[k] != 100)
                    {
                        if(m_GetCard_pee[k] == 32)
                            l+=2;
                        else
                            l+=CardValue[m_GetCard_pee[k]];
                    }
                }
        }
        return l;
    }

    //--------------------------------------------------------
    // 소유한 패를 기준으로 그룹의 개수를 알아볼 수 있다.
    // 입력 값 : 0은 고도리, 1~3은 띠 종류(값 8, 7, 6), 4는 쌍피,
    // 5는 광, 6은 열끗, 7은 띠, 8은 피, 9는 전체 카드의 개수.
    //--------------------------------------------------------
    public int GetCardCount_MyCard(int fmNumber)
    {
        // Numbering matches GetCardCount, except that 8 counts pee cards rather than their score
        // and 9 counts every non-empty slot, 52 cards included; the value tests skip numbers of 52
        // and up.
        int k, l;
        byte card;

        l = 0;
        switch(fmNumber)
        {
            case 0:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] == 11)	l++;
                }
                break;
            case 1:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] == 8)	l++;
                }
                break;
            case 2:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] == 7)	l++;
                }
                break;
            case 3:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] == 6)	l++;
                }
                break;
            case 4:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && (card == 32 || card == 41 || (card >= 47 && card < 52)))	l++;
                }
                break;
            case 5:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] > 100)	l++;
                }
                break;
            case 6:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] >= 10 && CardValue[card] < 100)	l++;
                }
                break;
            case 7:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] >= 5 && CardValue[card] < 10)	l++;
                }
                break;
            case 8:
                for(k = 0 ; k < 10 ; k++)
                {
                    card = m_MyCard[k];
                    if(card < 52 && CardValue[card] < 5)	l++;
                }
                break;
            case 9:
                for(k = 0 ; k < 10 ; k++)
                {
                    if(m_MyCard[k] != 100)	l++;
                }
                break;
            default:
                return 0;
        }
        return l;
    }

    // 소유한 카드 중 미션 카드의 개수를 되돌린다.
    public int GetMissionCardCount_MyCard(int kind)
    {
        // Counts held cards listed among the first m_Mission[8] entries of game.m_Mission; any
        // kind other than 0 returns 0.
        int l = 0;

        if(kind == 0)
        {
            for(int k = 0 ; k < 10 ; k++)
            {
                if(m_MyCard[k] >= 52)	continue;
                for(int m = 0 ; m < game.m_Mission[8] ; m++)
                {
                    if(m_MyCard[k] == game.m_Mission[m])
                    {
                        l++;
                        break;
                    }
                }
            }
        }
        return l;
    }

    // 먹은 피 중 보너스 카드의 개수(gOption 0) 혹은 점수를 되돌린다.
    public int GetServiceCardCount(int gOption)
    {
        // Only eaten pee numbered 48 to 51 count.
        int l = 0;
        byte card;

        for(int k = 0 ; k < 28 ; k++)
        {
            card = m_GetCard_pee[k];
            if(card >= 48 && card < 52)
            {
                if(gOption == 0)	l++;
                else				l += CardValue[card];
            }
        }
        return l;
    }

    // 소유한 카드 중 보너스 카드의 개수(gOption 0) 혹은 점수를 되돌린다.
    public int GetServiceCardCount_MyCard(int gOption)
    {
        int l = 0;
        byte card;

        for(int k = 0 ; k < 10 ; k++)
        {
            card = m_MyCard[k];
            if(card < 52 && card >= 48 && card < 52)
            {
                if(gOption == 0)	l++;
                else				l += CardValue[card];
            }
        }
        return l;
    }

    /**
     * gOption 0 counts every non-empty slot; any other value counts only numbers below 52, leaving
     * out 52 cards.
     */
    public int GetMyCardCount(int gOption)
    {
        int k, l;

        l = 0;
        if(gOption == 0)
        {
            for(k = 0 ; k < 10 ; k++)
                if(m_MyCard[k] != 100)
                    l++;
        }
        else
        {
            for(k = 0 ; k < 10 ; k++)
                if(m_MyCard[k] < 52)
                    l++;
        }
        return l;
    }

    public int GetPeeCardCount()
    {
        int l = 0;
        for(int k = 0 ; k < 28 ; k++)
        {
            if(m_GetCard_pee[k] != 100)
                l++;
        }
        return l;
    }

    /**
     * 8 counts value-1 pee cards, 4 the listed pee numbers (32, 41, 47 to 51), 9 all pee cards;
     * any other value returns 0.
     */
    public int GetPeeCardCount(int fmNumber)
    {
        int k, l;
        byte card;

        if(fmNumber == 8)
        {
            l = 0;
            for(k = 0 ; k < 28 ; k++)
            {
                card = m_GetCard_pee[k];
                if(card != 100 && CardValue[card] == 1)
                    l++;
            }
            return l;
        }
        if(fmNumber == 4)
        {
            l = 0;
            for(k = 0 ; k < 28 ; k++)
            {
                card = m_GetCard_pee[k];
                if(card == 32 || card == 41 || (card >= 47 && card < 52))
                    l++;
            }
            return l;
        }
        if(fmNumber == 9)
            return GetPeeCardCount();
        return 0;
    }

    public int GetThrowCardCount()
    {
        int l = 0;
        for(int k = 0 ; k < 10 ; k++)
        {
            if(m_TFCard[k] == 1)
                l++;
        }
        return l;
    }

    //--------------------------------------------------------
    // 바닥과 맞는 카드, 보너스 카드, 폭탄 카드, 4장 모인 카드 순으로
    // 선택 위치를 정한다.
    //--------------------------------------------------------
    public void AutoSelectCur(BACKCARD[] backcards, int numBackCard)
    {
        // Piles whose slot 0 is empty give 100 / 4 = 25 and never match a hand month. When nothing
        // qualifies, slot 0 is selected.
        int k, l;

        for(k = 0 ; k < m_CardCount ; k++)
        {
            int month = m_MyCard[k] / 4;
            for(l = 0 ; l < numBackCard ; l++)
            {
                if(backcards[l].backCard[0].card / 4 == month)
                {
                    m_SelC = k;
                    return;
                }
            }
        }
        for(k = 0 ; k < m_CardCount ; k++)
        {
            if(m_MyCard[k] >= 48 && m_MyCard[k] < 52)
            {
                m_SelC = k;
                return;
            }
        }
        for(k = 0 ; k < m_CardCount ; k++)
        {
            if(m_MyCard[k] == 52)
            {
                m_SelC = k;
                return;
            }
        }
        for(k = 0 ; k < m_CardCount ; k++)
        {
            if(NumCard[k] == 4)
            {
                m_SelC = k;
                return;
            }
        }
        m_SelC = 0;
    }

    //--------------------------------------------------------
    // 낮은 레벨의 컴퓨터가 낼 카드의 점수를 temp에 기록한다.
    // 바닥과 맞는 카드의 개수를 되돌린다.
    //--------------------------------------------------------
    public int GetComPlayCard_Simple(GamePlayer player, GamePlayer otherPlayer, BACKCARD[] backcards, int numBackCard)
    {
        // Scores each hand slot into this seat's temp with random ranges and returns how many
        // slots scored: a 52 card scores 1, a bonus card 2 plus Rand(21), and a deck card a rating
        // for each floor pile of its month, depending on how many cards the pile holds. The scan
        // ends at the first empty slot.
        int k, l, m;
        byte card, value;

        for(k = 0 ; k < 10 ; k++)
            temp[k] = 0;

        int otherPee = otherPlayer.GetCardCount(8);
        int count = 0;
        for(k = 0 ; k < 10 ; k++)
        {
            card = m_MyCard[k];
            if(card == 100)
                break;
            if(card == 52)
            {
                count++;
                temp[k] = 1;
            }
            else if(card >= 48 && card < 52)
            {
                count++;
                temp[k] = 2 + ClbUtil.Rand(21);
                // When the opponent has pee and Rand(100) is under 20, the bonus card gains
                // Rand_2(5, 15) more.
                if(otherPee > 0 && ClbUtil.Rand(100) < 20)
                    temp[k] += ClbUtil.Rand_2(5, 15);
            }
            else
            {
                for(l = 0 ; l < numBackCard ; l++)
                {
                    if((backcards[l].backCard[0].card >> 2) != (m_MyCard[k] >> 2))
                        continue;
                    count++;
                    // A third card in the pile means the whole pile would be taken: Rand_2(10, 16)
                    // when the opponent has pee score, else Rand_2(2, 4).
                    if(backcards[l].backCard[2].card != 100)
                    {
                        if(otherPee != 0)
                            temp[k] += ClbUtil.Rand_2(10, 16);
                        else
                            temp[k] += ClbUtil.Rand_2(2, 4);
                    }
                    else if(backcards[l].backCard[1].card != 100)
                    {
                        // Two cards in the pile: each is rated by its value tier and the better
                        // rating becomes the slot's score.
                        int[] pick = new int[2];
                        for(m = 0 ; m < 2 ; m++)
                        {
                            value = CardValue[backcards[l].backCard[m].card];
                            if(value >= 100)
                                pick[m] += 10;
                            else if(value > 10)
                                pick[m] += ClbUtil.Rand_2(6, 8);
                            else if(value == 10)
                                pick[m] += ClbUtil.Rand_2(3, 6);
                            else if(value > 5)
                                pick[m] += ClbUtil.Rand_2(6, 8);
                            else if(value == 5)
                                pick[m] += ClbUtil.Rand_2(3, 6);
                            else
                                pick[m] += value == 1 ? ClbUtil.Rand_2(2, 4) : ClbUtil.Rand_2(4, 9);
                        }
                        temp[k] = pick[0] > pick[1] ? pick[0] : pick[1];
                    }
                    else
                    {
                        // One card in the pile: rated by the same tiers, with a gwang worth a flat
                        // 10.
                        value = CardValue[backcards[l].backCard[0].card];
                        if(value > 100)
                            temp[k] += 10;
                        else if(value > 10)
                            temp[k] += ClbUtil.Rand_2(6, 8);
                        else if(value == 10)
                            temp[k] += ClbUtil.Rand_2(3, 6);
                        else if(value > 5)
                            temp[k] += ClbUtil.Rand_2(6, 8);
                        else if(value == 5)
                            temp[k] += ClbUtil.Rand_2(3, 6);
                        else
                            temp[k] += value == 1 ? ClbUtil.Rand_2(2, 4) : ClbUtil.Rand_2(4, 9);
                    }
                }
            }
        }
        return count;
    }

    //--------------------------------------------------------
    // 낼 카드마다 점수를 player.temp에 기록한다.
    // 바닥과 맞는 카드의 개수를 되돌린다.
    //--------------------------------------------------------
    public int CheckBestCard(GamePlayer player, GamePlayer otherPlayer, BACKCARD[] backcards, int numBackCard)
    {
        // Scores each hand slot of player into player.temp and returns how many scored. A 52 card
        // scores 1. A deck card is rated against the first floor pile of its month by case: three
        // cards there, two (player's better pick plus the played card plus the opponent's better
        // pick), a NumCard-4 month, or one card. A bonus card scores its value plus pee weight and
        // level-based extras. GetComPlayCard passes this as player, so the mixed player and this
        // fields refer to one seat there.
        int k, l;
        byte card;

        for(k = 0 ; k < 10 ; k++)
            player.temp[k] = 0;

        int count = 0;
        for(k = 0 ; k < 10 ; k++)
        {
            card = player.m_MyCard[k];
            if(card == 100)
                continue;
            if(card == 52)
            {
                player.temp[k]++;
                count++;
                continue;
            }
            // After the empty and 52 checks, this branch takes deck cards below 48; bonus cards 48
            // to 51 fall through to the bonus scoring below.
            if(card < 48 || card >= 52)
            {
                for(l = 0 ; l < numBackCard ; l++)
                {
                    if((backcards[l].backCard[0].card >> 2) != (player.m_MyCard[k] >> 2))
                        continue;
                    if(backcards[l].backCard[2].card != 100)
                    {
                        player.temp[k] += ClbUtil.Rand(3) + 2;
                        if(otherPlayer.GetCardCount(8) > 0)
                        {
                            player.temp[k] += ClbUtil.Rand(3) + 1;
                            player.temp[k] += player.trend_quick;
                        }
                        // An opponent score above 1 adds 60 plus Rand(11) when the opponent leads,
                        // otherwise 50 plus Rand(otherScore * 4); opponent 3 against this seat 5
                        // adds 50 plus Rand(12).
                        int otherScore = otherPlayer.m_VScore;
                        if(otherScore > 1)
                        {
                            if(otherScore > player.m_VScore)
                                player.temp[k] += ClbUtil.Rand(11) + 60;
                            else
                                player.temp[k] += ClbUtil.Rand(otherScore * 4) + 50;
                        }
                        int otherPee = otherPlayer.GetCardCount(8);
                        int otherDoublePee = otherPlayer.GetCardCount(4);
                        // otherPee is the opponent's pee score and otherDoublePee its count of
                        // listed pee numbers. A computer seat at level 50 or lower adds Rand_2(20,
                        // 31) whenever the two are equal, even both 0; other seats need the score
                        // above 0.
                        if(m_PlayerNum != 0 && gameData.GetLevel() <= 50)
                        {
                            if(otherPee == otherDoublePee)
                                player.temp[k] += ClbUtil.Rand_2(20, 31);
                        }
                        else if(otherPee > 0 && otherPee == otherDoublePee)
                            player.temp[k] += ClbUtil.Rand_2(20, 31);
                        // A computer seat below level 100 adds Rand_2(10, 21) more when Rand(100)
                        // exceeds its level and the opponent's pee score is above 1, so higher
                        // levels get this less often.
                        if(m_PlayerNum != 0 && player.gameData.GetLevel() < 100
                                && ClbUtil.Rand(100) > player.gameData.GetLevel() && otherPee > 1)
                            player.temp[k] += ClbUtil.Rand_2(10, 21);
                    }
                    else if(backcards[l].backCard[1].card != 100)
                    {
                        // Only one of the two pile cards can be taken, so each seat's better
                        // option is counted.
                        int first = CheckCardValue_BringMe(player, otherPlayer, backcards[l].backCard[0].card, 1);
                        int second = CheckCardValue_BringMe(player, otherPlayer, backcards[l].backCard[1].card, 1);
                        player.temp[k] += first < second ? second : first;
                        player.temp[k] += CheckCardValue_BringMe(player, otherPlayer, player.m_MyCard[k], 0);
                        int otherFirst = CheckCardValue_BringMe(otherPlayer, player, backcards[l].backCard[0].card, 1);
                        int otherSecond = CheckCardValue_BringMe(otherPlayer, player, backcards[l].backCard[1].card, 1);
                        player.temp[k] += otherFirst < otherSecond ? otherSecond : otherFirst;
                    }
                    else if(player.NumCard[k] == 4)
                    {
                        // For a NumCard-4 month the pile and played-card ratings are added only
                        // when the opponent scores above 2.
                        player.temp[k] += ClbUtil.Rand(4) + 2;
                        if(otherPlayer.m_VScore > 2)
                        {
                            player.temp[k] += CheckCardValue_BringMe(player, otherPlayer, backcards[l].backCard[0].card, 1);
                            player.temp[k] += CheckCardValue_BringMe(player, otherPlayer, player.m_MyCard[k], 0);
                        }
                    }
                    else
                    {
                        player.temp[k] += CheckCardValue_BringMe(player, otherPlayer, backcards[l].backCard[0].card, 1);
                        player.temp[k] += CheckCardValue_BringMe(player, otherPlayer, player.m_MyCard[k], 0);
                        player.temp[k] += CheckCardValue_BringMe(otherPlayer, player, backcards[l].backCard[0].card, 1);
                    }
                    // Only the first matching pile is rated; the loop then moves to the next hand
                    // slot.
                    count++;
                    break;
                }
                continue;
            }
            // 보너스 카드
            player.temp[k] += CardValue[card] + ClbUtil.Rand(2);
            // The pee weight comes from this instance's strategyCardKind, not from player.
            player.temp[k] += strategyCardKind[8];
            player.temp[k] += player.trend_quick;
            count++;
            if(player.gameData.GetLevel() > 0)
            {
                int otherPee = otherPlayer.GetCardCount(8);
                int otherDoublePee = otherPlayer.GetCardCount(4);
                if(m_PlayerNum != 0 && gameData.GetLevel() <= 50)
                {
                    if(otherPee == otherDoublePee)
                        player.temp[k] += ClbUtil.Rand_2(player.gameData.GetLevel() >> 1, player.gameData.GetLevel() + 1);
                }
                else if(otherPee > 0 && otherPee == otherDoublePee)
                    player.temp[k] += ClbUtil.Rand_2(player.gameData.GetLevel() >> 1, player.gameData.GetLevel() + 1);
                // Inside the level-above-0 block: a computer seat below level 100 adds Rand(50 -
                // level / 2) when Rand(100) < 50, the opponent's pee score is above 1 and Rand(8)
                // is below it; the user seat adds value * 15 plus Rand(otherScore * 10) when
                // Rand(100) is under otherScore * 20.
                if(m_PlayerNum != 0)
                {
                    if(player.gameData.GetLevel() < 100 && ClbUtil.Rand(100) < 50 && otherPee > 1
                            && ClbUtil.Rand(8) < otherPee)
                        player.temp[k] += ClbUtil.Rand(50 - (player.gameData.GetLevel() >> 1));
                }
                else if(otherPlayer.m_VScore > 0)
                {
                    int chance = ClbUtil.Rand(100);
                    int otherScore = otherPlayer.m_VScore;
                    if(chance < otherScore * 20)
                        player.temp[k] += CardValue[player.m_MyCard[k]] * 15 + ClbUtil.Rand(otherScore * 10);
                }
            }
        }
        // With a bomb run whose first card scored: if all of the opponent's pee are listed
        // numbers, that card gains Rand_2(15, 31); otherwise, when the opponent's score is below a
        // Rand_2(1, 5) draw and more than three slots scored, every card of the bomb month loses
        // Rand_2(30, 50), floored at 2 so it keeps a nonzero score.
        if(count > 0)
        {
            int bomb = CheckHasBomb(0);
            if(bomb >= 0 && player.temp[bomb] > 0)
            {
                int otherPeeNum = OtherPlayer.GetGroupCardCount(3);
                int otherDoublePee = OtherPlayer.GetCardCount(4);
                if(otherPeeNum > 0 && otherPeeNum == otherDoublePee)
                    player.temp[bomb] += ClbUtil.Rand_2(15, 31);
                else if(otherPlayer.m_VScore < ClbUtil.Rand_2(1, 5) && count > 3)
                {
                    byte bombCard = player.m_MyCard[bomb];
                    for(k = 0 ; k < 10 ; k++)
                    {
                        card = player.m_MyCard[k];
                        if(card != 100 && (card >> 2) == (bombCard >> 2))
                        {
                            player.temp[k] -= ClbUtil.Rand_2(30, 50);
                            if(player.temp[k] < 2)
                                player.temp[k] = 2;
                        }
                    }
                }
            }
        }
        return count;
    }

    //--------------------------------------------------------
    // 컴퓨터가 낼 카드의 위치를 되돌린다.
    //--------------------------------------------------------
    public int GetComPlayCard(GamePlayer otherPlayer, BACKCARD[] backcards, int numBackCard)
    {
        // Chooses the hand slot to play. Computer seats below level 15 score with
        // GetComPlayCard_Simple; all others first refresh weights with SetStrategy and score with
        // CheckBestCard. With scored slots, temp and a slot list are sorted together over the
        // first m_CardCount entries by ClbUtil.SimpleSortFBAndIndex and the first slot is taken,
        // unless the misplay check fires. With none, it falls back to NumCard-4 cards, then a bomb
        // card, then a throw rating per card.
        int k, count, select;

        if(m_PlayerNum != 0 && gameData.GetLevel() < 15)
            count = GetComPlayCard_Simple(this, otherPlayer, backcards, numBackCard);
        else
        {
            SetStrategy();
            count = CheckBestCard(this, otherPlayer, backcards, numBackCard);
        }
        if(count > 0)
        {
            int[] order = new int[10];
            for(k = 0 ; k < 10 ; k++)
                order[k] = k;
            ClbUtil.SimpleSortFBAndIndex(temp, order, 0, m_CardCount);
            int valid = 0;
            // valid counts the leading nonzero scores after sorting and is the pool for a random
            // misplay; the floor of 2 in CheckBestCard keeps lowered bomb cards in it.
            for(k = 0 ; k < 10 && temp[k] != 0 ; k++)
                valid++;
            select = order[0];
            // 바보짓 : 가끔 점수가 있는 카드 중 아무거나 낸다.
            if(foolDegree > 0 && (aiFoolTotal += ClbUtil.Rand_2(10, 20)) > foolDegree)
            {
                // Example: foolDegree 30 with draws 15 then 18 reaches 33 on the second scored
                // move, which plays order[Rand(valid)] and resets the total. A foolDegree of 0
                // fails the first test, so aiFoolTotal is never advanced.
                select = order[ClbUtil.Rand(valid)];
                aiFoolTotal = 0;
            }
        }
        else
        {
            int[] value = new int[10];
            int[] order = new int[10];
            int fourCount = 0;
            // Each NumCard-4 slot gets its eat rating for this seat; every other slot gets 200.
            for(k = 0 ; k < 10 ; k++)
            {
                value[k] = 200;
                if(NumCard[k] == 4)
                {
                    value[k] = CheckCardValue_BringMe(this, otherPlayer, m_MyCard[k], 1);
                    fourCount++;
                }
            }
            // With two or more such slots, value and the slot list are sorted together by
            // SimpleSortFSAndIndex and the first slot is returned.
            if(fourCount > 1)
            {
                for(k = 0 ; k < 10 ; k++)
                    order[k] = k;
                ClbUtil.SimpleSortFSAndIndex(value, order, 0, 10);
                return order[0];
            }
            // With a bomb run, the run card rated lowest for the opponent to eat is played; ties
            // keep the earlier slot, so ratings 12, 8, 8 give bomb + 1.
            int bomb = CheckHasBomb(0);
            if(bomb >= 0)
            {
                int min = 1000;
                int pos = bomb;
                for(k = 0 ; k < 3 ; k++)
                {
                    int index = bomb + k;
                    int v = CheckCardValue_BringMe(otherPlayer, this, m_MyCard[index], 1);
                    if(v < min)
                    {
                        min = v;
                        pos = index;
                    }
                }
                return pos;
            }
            ClbUtil.memset(value, 0, 0, 10);
            // Throw rating per slot: the opponent's eat rating plus CheckThrowCardMerit, -100 for
            // NumCard 4, and minus Rand_2(10, 16) when another card of the month is held; empty
            // slots get 200. Only the first myCount (non-empty) entries are sorted.
            for(k = 0 ; k < 10 ; k++)
            {
                byte card = m_MyCard[k];
                if(card == 100)
                    value[k] = 200;
                else
                {
                    value[k] = 0;
                    if(NumCard[k] == 4)
                        value[k] = -100;
                    value[k] += CheckCardValue_BringMe(otherPlayer, this, card, 1);
                    value[k] += CheckThrowCardMerit(this, otherPlayer, m_MyCard[k], k);
                    if(CountFamilyCardMyCard(m_MyCard[k]) > 1)
                        value[k] -= ClbUtil.Rand_2(10, 16);
                }
            }
            int myCount = GetCardCount_MyCard(9);
            for(k = 0 ; k < 10 ; k++)
                order[k] = k;
            ClbUtil.SimpleSortFSAndIndex(value, order, 0, myCount);
            select = order[0];
        }
        return select;
    }

    //--------------------------------------------------------
    // player가 해당 카드를 가져올 때의 가치를 계산한다.
    // bEat 1 : 먹을 카드, 0 : 낼 카드
    //--------------------------------------------------------
    public int CheckCardValue_BringMe(GamePlayer player, GamePlayer otherPlayer, int card, int bEat)
    {
        // Rates card for player against otherPlayer, bEat 1 for a card being eaten and 0 for one
        // being played; numbers of 52 and up rate 0. The value tier picks the formula, each a
        // random base plus set-progress bonuses from the m_MkCk counts and flags, and while the
        // mission is open listed mission cards add more. strategyCardKind and strategyMission
        // always come from this instance, even when the seats are swapped to rate a card for the
        // opponent.
        if(card >= 52)
            return 0;

        byte value = CardValue[card];
        int score;
        if(value > 100)	// 광
        {
            int myGwang = player.GetCardCount(5);
            int otherGwang = otherPlayer.GetCardCount(5);
            int gwangScore;
            // Eating a gwang: Rand_2(20, 31), plus 40 at four held, plus 20 or 5 at two or three
            // depending on whether the opponent has none, or plus (otherGwang - 1) * 10 + 10 when
            // player has none and the opponent two or more; opponent 3 adds 30.
            if(bEat == 1)
            {
                gwangScore = ClbUtil.Rand_2(20, 31);
                if(myGwang == 4)
                    gwangScore += 40;
                else if(myGwang == 3 || myGwang == 2)
                {
                    if(otherGwang == 0)
                        gwangScore += 20;
                    else
                        gwangScore += 5;
                }
                else if(myGwang == 0 && otherGwang > 1)
                    gwangScore += (otherGwang - 1) * 10 + 10;
                gwangScore += player.trend_eat_gwang;
            }
            else
            {
                // Playing a gwang: Rand(6) plus 35 at four eaten; the other branches start from
                // that draw plus 5 and add a smaller extra.
                gwangScore = ClbUtil.Rand(6);
                int base = gwangScore + 5;
                if(myGwang == 4)
                    gwangScore += 35;
                else if(myGwang == 3 || myGwang == 2)
                    gwangScore = base + (otherGwang == 0 ? ClbUtil.Rand_2(5, 11) : ClbUtil.Rand(6));
                else if(myGwang == 0 && otherGwang > 2)
                    gwangScore = base + ((otherGwang - 2) * 10 + 20);
                else
                    gwangScore = base;
            }
            // Every gwang rating then gets the gwang weight and 20.
            score = gwangScore + strategyCardKind[5] + 20;
        }
        else if(value >= 10)	// 열끗
        {
            int random = ClbUtil.Rand(5);
            score = random + 2;
            // Card 32 gets its own bonus: Rand_2(15, 21) plus trend_eat_pee when eaten, and when
            // the opponent leads with more than 4 while player's pee score is 1 to 7, (8 - pee) *
            // 2 + 10, so pee 3 adds 20.
            if(card == 32)
            {
                score += ClbUtil.Rand(5);
                if(bEat == 1)
                    score = score + ClbUtil.Rand_2(15, 21) + player.trend_eat_pee;
                int otherScore = otherPlayer.m_VScore;
                if(otherScore > 4 && otherScore > player.m_VScore && player.GetCardCount(8) > 0
                        && player.GetCardCount(8) < 8)
                    score += (8 - player.GetCardCount(8)) * 2 + 10;
            }
            else if(value > 10 && player.m_MkCkFlg[2] >= 0)	// 고도리
            {
                // This block covers value-11 ten cards and runs only while player's flag for slot
                // 2 is not negative.
                int mine = player.m_MkCk[2];
                int theirs = otherPlayer.m_MkCk[2];
                if(bEat == 1)
                {
                    int eatScore = random + 7;
                    // Eating: when neither seat has 2 of the set, 10 to 15 more if either has 1;
                    // when either has 2 the rating becomes random + 57.
                    if(mine != 2 && theirs != 2)
                    {
                        if(mine == 1 || theirs == 1)
                            eatScore += ClbUtil.Rand(6) + 10;
                    }
                    else
                        eatScore = random + 57;
                    score = eatScore + player.trend_eat_special;
                }
                else
                {
                    if(mine != 2 && theirs != 2)
                    {
                        if(mine == 1 || theirs == 1)
                            score += ClbUtil.Rand(6) + 5;
                    }
                    else
                    {
                        score += ClbUtil.Rand(6) + 15;
                        int otherScore = otherPlayer.m_VScore;
                        if(otherScore > 1)
                        {
                            if(otherScore > player.m_VScore)
                                score += 20;
                            else
                                score += 10;
                        }
                    }
                }
                score += strategyCardKind[0];
            }
            // More than seven tens eaten by one seat while the other has none adds (count - 7) *
            // 15 when eating and * 5 when playing; 8 against 0 adds 15 or 5.
            int myTen = player.GetCardCount(6);
            int otherTen = otherPlayer.GetCardCount(6);
            if(myTen > 7 && otherTen == 0)
                score += bEat == 1 ? (myTen - 7) * 15 : (myTen - 7) * 5;
            else if(otherTen > 7 && myTen == 0)
                score += bEat == 1 ? (otherTen - 7) * 15 : (otherTen - 7) * 5;
        }
        else if(value >= 5)	// 띠
        {
            int random = ClbUtil.Rand(5);
            score = random + 2;
            // Value-5 tti keep the base of 2 plus Rand(5); values 6 to 8 map to m_MkCk slots 3 to
            // 5 through value - 3.
            if(value > 5)
            {
                int group = value - 3;
                if(player.m_MkCkFlg[group] >= 0)
                {
                    int mine = player.m_MkCk[group];
                    int theirs = otherPlayer.m_MkCk[group];
                    if(bEat != 1)
                    {
                        if(mine != 2 && theirs != 2)
                        {
                            if(mine == 1 || theirs == 1)
                                score += ClbUtil.Rand(6) + 5;
                        }
                        else
                        {
                            score += ClbUtil.Rand(6) + 10;
                            int otherScore = otherPlayer.m_VScore;
                            if(otherScore > 1)
                            {
                                if(otherScore > player.m_VScore)
                                    score += 20;
                                else
                                    score += 10;
                            }
                        }
                    }
                    else
                    {
                        // Eating restarts from random + 7, or becomes random + 52 when either seat
                        // already holds 2 of the set.
                        score = random + 7;
                        if(mine != 2 && theirs != 2)
                        {
                            if(mine == 1 || theirs == 1)
                                score += ClbUtil.Rand(6) + 5;
                        }
                        else
                            score = random + 52;
                        score += player.trend_eat_special;
                    }
                    // 9-value maps 8, 7, 6 to strategy slots 1, 2, 3, the same slots SetStrategy
                    // fills for those tti.
                    score += strategyCardKind[9 - value];
                }
            }
        }
        else	// 피
        {
            int peeScore = ClbUtil.Rand(4) + 2;
            // Pee valued above 1 gains Rand_2(20, 31) when eaten and the pee weight either way.
            if(value > 1)
            {
                if(bEat == 1)
                    peeScore += ClbUtil.Rand_2(20, 31);
                peeScore += strategyCardKind[8];
            }
            // An opponent leading with more than 4 raises pee for a player whose pee score is 1 to
            // 7 by (8 - pee) * 2 + 10.
            int otherScore = otherPlayer.m_VScore;
            score = otherScore > 4 && otherScore > player.m_VScore && player.GetCardCount(8) > 0
                    && player.GetCardCount(8) < 8 ? peeScore + ((8 - player.GetCardCount(8)) * 2 + 10) : peeScore;
            if(bEat == 1)
                score += player.trend_eat_pee;
        }
        // While the mission is open, each listed mission card adds Rand_2(10, 21) plus both
        // mission bonuses when eaten, or Rand_2(2, 6) plus half of each bonus when played.
        if(game.m_Mission[7] == -1)
        {
            for(int k = 0 ; k < game.m_Mission[8] ; k++)
            {
                if(game.m_Mission[k] == card)
                {
                    if(bEat == 1)
                        score = score + ClbUtil.Rand_2(10, 21) + strategyMission + player.trend_mission;
                    else
                        score = score + ClbUtil.Rand_2(2, 6) + (strategyMission >> 1) + (player.trend_mission >> 1);
                }
            }
        }
        return score;
    }

    //--------------------------------------------------------
    // 해당 카드를 버릴 때의 손해 정도를 계산한다.
    //--------------------------------------------------------
    public int CheckThrowCardMerit(GamePlayer player, GamePlayer otherPlayer, int card, int index)
    {
        // Rates what is lost by throwing card from hand slot index; GetComPlayCard adds it to the
        // opponent's eat rating. The base is 20 for gwang, 1 for values above 5 or at most 1, else
        // 5. For each open special set and each gwang of the card's month it then adds more as the
        // set nears completion, subtracts when the needed card is on the floor or the month is a
        // NumCard-4 month, and adds a small draw when the mission is within reach.
        int month = card >> 2;
        byte value = CardValue[card];
        int merit;
        if(value > 100)
            merit = 20;
        else if(value > 5 || value <= 1)
            merit = 1;
        else
            merit = 5;

        for(int g = 0 ; g < 4 ; g++)
        {
            // g 0 to 3 pairs GetCardCount groups 0 to 3 with m_MkCk slots 2, 5, 4 and 3 (value-11
            // ten, tti of value 8, 7 and 6); blocked or complete sets are skipped.
            int kind = g == 0 ? 2 : 6 - g;
            if(player.m_MkCkFlg[kind] < 0 || player.m_MkCk[kind] == 3 || otherPlayer.m_MkCk[kind] == 3)
                continue;
            for(int j = 0 ; j < 3 ; j++)
            {
                // For each set card of this month neither seat has eaten, n starts as the set
                // cards held plus those eaten by both. Throwing the set card itself adds n * 10 +
                // 5 (n 2 gives 25); another held set card adds n + 1, or -5 in a NumCard-4 month;
                // a set card on the floor gives -5; an unseen one n * 5 + 2.
                int special = Game_Gostop.SpecialCardIndex[g][j];
                if((special >> 2) != month || player.CheckCardEatedCard(special) >= 0
                        || otherPlayer.CheckCardEatedCard(special) >= 0)
                    continue;
                int n = player.GetCardCount_MyCard(g) + player.GetCardCount(g) + otherPlayer.GetCardCount(g);
                if(card != special)
                {
                    if(player.CheckCardMyCard(special) >= 0)
                    {
                        if(player.NumCard[index] == 4)
                        {
                            merit -= 5;
                            continue;
                        }
                        n++;
                    }
                    else
                    {
                        if(game.CheckCardBackCard(special) >= 0)
                        {
                            merit -= 5;
                            continue;
                        }
                        n = n * 5 + 2;
                    }
                }
                else
                    n = n * 10 + 5;
                merit += n;
            }
        }

        int myGwang = player.GetCardCount(5);
        int otherGwang = otherPlayer.GetCardCount(5);
        player.GetCardCount_MyCard(5);
        // Gwang count only while fewer than five are eaten in total. For each uneaten gwang of
        // this month the bonus applies only when one seat has three or more and the other none:
        // throwing that gwang adds |mine - other| * 10 (3 against 0 gives 30), a held one |diff| *
        // 2 or -10 in a NumCard-4 month, a floor one -5, and an unseen one |diff| * 5, or
        // Rand_2(5, 11) when the counts are not lopsided.
        if(myGwang + otherGwang < 5)
        {
            for(int g = 0 ; g < 5 ; g++)
            {
                int gwang = Game_Gostop.GwangCardIndex[g];
                if((gwang >> 2) != month || player.CheckCardEatedCard(gwang) >= 0
                        || otherPlayer.CheckCardEatedCard(gwang) >= 0)
                    continue;
                int add;
                if(card == gwang)
                {
                    // Skips unless one seat has more than two gwang while the other has none.
                    if((myGwang <= 2 || otherGwang != 0) && (otherGwang <= 2 || myGwang != 0))
                        continue;
                    add = cons.ABS(myGwang - otherGwang) * 10;
                }
                else if(player.CheckCardMyCard(gwang) >= 0)
                {
                    if(player.NumCard[index] == 4)
                    {
                        merit -= 10;
                        continue;
                    }
                    if((myGwang <= 2 || otherGwang != 0) && (otherGwang <= 2 || myGwang != 0))
                        continue;
                    add = cons.ABS(myGwang - otherGwang) * 2;
                }
                else
                {
                    if(game.CheckCardBackCard(gwang) >= 0)
                    {
                        merit -= 5;
                        continue;
                    }
                    add = myGwang > 2 && otherGwang == 0 || otherGwang > 2 && myGwang == 0
                            ? cons.ABS(myGwang - otherGwang) * 5 : ClbUtil.Rand_2(5, 11);
                }
                merit += add;
            }
        }

        // Mission within reach: this seat's eaten, held and floor mission cards above 2, or the
        // opponent's eaten plus floor cards above 2.
        if(game.m_Mission[7] == -1)
        {
            int myMission = GetMissionCardCount_MyCard(0);
            int groundMission = game.MissionCardCount_HasGroup(1, 0);
            if(m_MkCk[1] + myMission + groundMission > 2 || otherPlayer.m_MkCk[1] + groundMission > 2)
                merit += ClbUtil.Rand_2(2, 5);
        }
        return merit;
    }

    //--------------------------------------------------------
    // 특수패와 미션 상황에 따라 카드 종류별 가중치를 정한다.
    //--------------------------------------------------------
    public void SetStrategy()
    {
        // Rebuilds the weights the scorers read. A special set that is neither blocked nor
        // complete and has cards on the floor gets weight 10 when eaten plus held plus floor cards
        // exceed 2, or when none is held and floor plus opponent's eaten cards exceed 2; 1 eaten,
        // 1 held and 1 on the floor gives 10.
        ClbUtil.memset(strategyCardKind, 0, 0, 9);
        strategyMission = 0;

        for(int g = 0 ; g < 4 ; g++)
        {
            int kind = g == 0 ? 2 : 6 - g;
            if(m_MkCkFlg[kind] >= 0 && m_MkCk[kind] != 3 && OtherPlayer.m_MkCk[kind] != 3)
            {
                int ground = game.SpecialCardCount_HasGroup(1, g);
                int inHand = GetCardCount_MyCard(g);
                int eaten = GetCardCount(g);
                int otherEaten = OtherPlayer.GetCardCount(g);
                if(ground > 0)
                {
                    int mine = eaten + inHand;
                    if(mine + ground <= 2 && (inHand != 0 || ground + otherEaten <= 2))
                    {
                        if(mine == 2 && otherEaten == 0 || otherEaten == 2 && inHand == 0)
                            strategyCardKind[g] = 5;
                    }
                    else
                        strategyCardKind[g] = 10;
                }
            }
        }

        // Gwang weight while fewer than five are eaten and some lie on the floor: 25 when this
        // seat could reach all five with the opponent at none, or the opponent could pass 3 while
        // this seat has none; 15 when this seat could reach 4 with the opponent at none, or the
        // opponent could pass 2 while this seat has none.
        int groundGwang = game.SpecialCardCount_HasGroup(1, 5);
        int handGwang = GetCardCount_MyCard(5);
        int eatenGwang = GetCardCount(5);
        int otherGwang = OtherPlayer.GetCardCount(5);
        if(eatenGwang + otherGwang < 5 && groundGwang > 0)
        {
            int mine = eatenGwang + handGwang;
            int possible = mine + groundGwang;
            if(possible != 5 || otherGwang != 0)
            {
                int otherPossible = groundGwang + otherGwang;
                if(otherPossible <= 3 || mine != 0)
                {
                    if(possible == 4 && otherGwang == 0 || otherPossible > 2 && mine == 0)
                        strategyCardKind[5] = 15;
                }
                else
                    strategyCardKind[5] = 25;
            }
            else
                strategyCardKind[5] = 25;
        }

        GetCardCount_MyCard(8);
        GetCardCount_MyCard(4);
        game.SpecialCardCount_HasGroup(1, 4);
        int myPee = GetCardCount(8);
        int otherPee = OtherPlayer.GetCardCount(8);
        // Late in the hand the pee weight grows: with fewer than four cards left and either pee
        // score under 7, it adds (4 - m_CardCount) * 2, so one card left adds 6.
        if(m_CardCount < 4 && (myPee < 7 || otherPee < 7))
            strategyCardKind[8] += (4 - m_CardCount) << 1;

        // An open mission within reach gets a Rand_2(2, 6) bonus.
        if(game.m_Mission[7] == -1)
        {
            int myMission = GetMissionCardCount_MyCard(0);
            int groundMission = game.MissionCardCount_HasGroup(1, 0);
            if(m_MkCk[1] + myMission + groundMission > 2 || OtherPlayer.m_MkCk[1] + groundMission > 2)
                strategyMission = ClbUtil.Rand_2(2, 6);
        }
    }

    /**
     * Returns the card this seat rates higher to eat; a tie returns card1.
     */
    public int ComSelectCardByTwo(GamePlayer otherPlayer, int card1, int card2)
    {
        return CheckCardValue_BringMe(this, otherPlayer, card1, 1) < CheckCardValue_BringMe(this, otherPlayer, card2, 1) ? card2 : card1;
    }

    //--------------------------------------------------------
    // 먹은 피 중 needCount 만큼을 taker에게 넘겨준다.
    //--------------------------------------------------------
    public void GetBloodCard(int needCount, GamePlayer taker)
    {
        // Gives taker pee worth needCount, counting value-1 pee as 1, value-2 pee and card 32 as
        // 2, and other pee as 3. With enough value-1 cards it takes needCount of them from the
        // back of the table. Otherwise it scans from the back, taking singles and multi-value
        // cards that do not overshoot, and keeps the first overshooting worth-2 and worth-3 cards
        // as spares. The chosen cards are queued to taker with their slots, removed here, and the
        // table compacted.
        int[] pos = new int[4];
        int[] worth = new int[4];
        int[] spare = new int[2];
        int k, j, cnt, sum;
        byte card, value;

        for(k = 0 ; k < 4 ; k++)
        {
            pos[k] = 100;
            worth[k] = 0;
        }
        spare[0] = 100;
        spare[1] = 100;

        int singleCount = GetPeeCardCount(8);
        cnt = 0;
        sum = 0;
        if(singleCount >= needCount)
        {
            for(k = 27 ; k >= 0 ; k--)
            {
                card = m_GetCard_pee[k];
                if(card != 100 && CardValue[card] == 1)
                {
                    pos[cnt] = k;
                    worth[cnt] = 1;
                    cnt++;
                    // Stops as soon as the required worth is reached.
                    if(++sum >= needCount)
                        break;
                }
            }
        }
        else
        {
            for(k = 27 ; k >= 0 ; k--)
            {
                card = m_GetCard_pee[k];
                if(card == 100)
                    continue;
                value = CardValue[card];
                if(value == 1)
                {
                    pos[cnt] = k;
                    worth[cnt] = 1;
                    cnt++;
                    if(++sum >= needCount)
                        break;
                }
                else
                {
                    int next;
                    if(value != 2 && card != 32)
                    {
                        // A card that would overshoot is remembered as a spare instead of taken.
                        next = sum + 3;
                        if(next > needCount)
                        {
                            if(spare[1] == 100)
                                spare[1] = k;
                            continue;
                        }
                        pos[cnt] = k;
                        worth[cnt] = 3;
                        cnt++;
                        if(next >= needCount)
                        {
                            sum = next;
                            break;
                        }
                    }
                    else
                    {
                        next = sum + 2;
                        if(next > needCount)
                        {
                            if(spare[0] == 100)
                                spare[0] = k;
                            continue;
                        }
                        pos[cnt] = k;
                        worth[cnt] = 2;
                        cnt++;
                        if(next >= needCount)
                        {
                            sum = next;
                            break;
                        }
                    }
                    sum = next;
                }
            }
        }

        // 모자라면 남겨둔 쌍피/쓰리피로 채우고 넘치는 만큼 앞서 고른 피를 뺀다.
        if(sum < needCount)
        {
            // Only the first available spare is used, worth 2 before worth 3. over is the excess
            // it would cause: an excess of 2 drops one chosen worth-2 card, and any excess left
            // drops chosen singles from the end. Example: need 2 with one single and one worth-3
            // card: the worth-3 becomes a spare, the single is taken (sum 1), over is 1 + 3 - 2 =
            // 2, no worth-2 card exists, so the single is dropped and only the worth-3 card goes.
            for(int s = 0 ; s < 2 ; s++)
            {
                if(spare[s] >= 100)
                    continue;
                int spareWorth = s + 2;
                int over = sum + spareWorth - needCount;
                if(over == 2)
                {
                    int last = cnt - 1;
                    for(j = last ; j >= 0 ; j--)
                    {
                        if(worth[j] == 2)
                        {
                            if(j < last)
                            {
                                int len = cnt - j;
                                System.arraycopy(worth, j + 1, worth, j, len);
                                System.arraycopy(pos, j + 1, pos, j, len);
                            }
                            cnt--;
                            over -= 2;
                            break;
                        }
                    }
                }
                if(over > 0)
                {
                    for(j = cnt - 1 ; j >= 0 ; j--)
                    {
                        if(worth[j] == 1)
                        {
                            if(j < cnt - 1)
                            {
                                int from = j + 1;
                                int len = cnt - j;
                                System.arraycopy(worth, from, worth, j, len);
                                System.arraycopy(pos, from, pos, j, len);
                            }
                            cnt--;
                            if(--over == 0)
                                break;
                        }
                    }
                }
                pos[cnt] = spare[s];
                worth[cnt] = spareWorth;
                cnt++;
                break;
            }
        }

        // The slot passed to SetTakeCard is the position before the compaction below.
        for(k = 0 ; k < cnt ; k++)
        {
            taker.SetTakeCard(m_GetCard_pee[pos[k]], pos[k]);
            m_GetCard_pee[pos[k]] = 100;
        }

        // Same gap closing as MyCardTableSort on the pee table.
        for(k = 1 ; k < 28 ; k++)
        {
            if(m_GetCard_pee[k] != 100)
            {
                for(j = 0 ; j < k ; j++)
                {
                    if(m_GetCard_pee[j] == 100)
                    {
                        m_GetCard_pee[j] = m_GetCard_pee[k];
                        m_GetCard_pee[k] = 100;
                        break;
                    }
                }
            }
        }
    }

    //--------------------------------------------------------
    // 먹은 패의 점수를 계산한다.
    // flag 1 : 광, 2 : 열끗, 4 : 띠, 8 : 피, 255면 아이템 점수를 더해 기록한다.
    //--------------------------------------------------------
    public int GetScore(int flag)
    {
        // Scores the eaten tables, with the flag bits choosing groups; 255 also adds m_itemScore
        // and records the result through RecordScore, which starts the score highlight when it
        // changed.
        int k, score, sum;
        byte card;

        if((flag & 1) != 0)
        {
            sum = 0;
            for(k = 0 ; k < 5 ; k++)
            {
                card = m_GetCard_gwang[k];
                if(card != 100)
                    sum += CardValue[card] % 100;
            }
            // Gwang are scored from the sum of CardValue % 100 over eaten gwang: 45 gives 15, 35
            // or 40 give 4, 30 gives 3, 25 gives 2, any other sum 0.
            if(sum == 45)
                score = 15;
            else if(sum == 35 || sum == 40)
                score = 4;
            else if(sum == 30)
                score = 3;
            else if(sum == 25)
                score = 2;
            else
                score = 0;
        }
        else
            score = 0;

        if((flag & 2) != 0)
        {
            sum = 0;
            for(k = 0 ; k < 9 ; k++)
            {
                card = m_GetCard_10[k];
                if(card != 100)
                    sum += CardValue[card] % 100;
            }
            // Ten cards: a sum ending in 3 adds 5, and a sum of 50 or more adds sum / 10 - 4; 53
            // adds 5 + 1 = 6 and 50 adds 1.
            if(sum % 10 == 3)
                score += 5;
            if(sum >= 50)
                score += sum / 10 - 4;
        }

        if((flag & 4) != 0)
        {
            int count = 0, count8 = 0, count7 = 0, count6 = 0;
            for(k = 0 ; k < 10 ; k++)
            {
                card = m_GetCard_tti[k];
                if(card != 100)
                {
                    byte value = CardValue[card];
                    if(value == 8)
                        count8++;
                    else if(value == 7)
                        count7++;
                    else if(value == 6)
                        count6++;
                    count++;
                }
            }
            // Tti: one point per card from the fifth on, plus 3 for each complete triple of value
            // 8, 7 or 6; six tti including three of value 8 give 2 + 3 = 5.
            if(count >= 5)
                count -= 4;
            else
                count = 0;
            if(count8 == 3)
                count += 3;
            if(count7 == 3)
                count += 3;
            score += count6 == 3 ? count + 3 : count;
        }

        if((flag & 8) != 0)
        {
            sum = 0;
            for(k = 0 ; k < 28 ; k++)
            {
                card = m_GetCard_pee[k];
                if(card != 100)
                {
                    if(card == 32)
                        sum += 2;
                    else
                        sum += CardValue[card];
                }
            }
            // Pee sums above 9 score: a sum of 12 gives 3, with card 32 in this table counting 2.
            score += sum >= 10 ? sum - 9 : 0;
        }

        if(flag == 255)
        {
            score += m_itemScore;
            RecordScore(score);
        }
        return score;
    }

    //--------------------------------------------------------
    // 배수를 계산하여 최종 점수를 되돌린다.
    // bTest가 0일 때만 플래그와 결과를 기록한다.
    //--------------------------------------------------------
    public long SetScore(int[] gMission, long multiple, int storeScore, int bTest)
    {
        // Turns a base score into a total. Unless m_BbakCnt is 3 or more, it adds m_GoCnt to the
        // base and doubles once per go from the third, per shake, for seven or more tens, for a
        // pee score of 10 or more against an opponent at 1 to 7, for three or more gwang against
        // none, and for an opponent's go; it then applies multiple when the base exceeds 1,
        // gMission[4] when CheckMissionSuccess reports success, and the chance multiplier on the
        // user seat. Example: base 7, three go, one shake, opponent went go, multiple 1: base 10,
        // multiplier 8, total 80.
        GamePlayer otherPlayer = OtherPlayer;
        int k;
        int mul = 1;

        if(m_BbakCnt < 3)
        {
            // m_GoCnt 3 gives 2, 4 gives 4, 5 gives 8.
            if(m_GoCnt >= 3)
            {
                mul = 1;
                for(k = 3 ; k <= m_GoCnt ; k++)
                    mul *= 2;
            }
            else
                mul = 1;
            if(m_GoCnt > 0)
                storeScore += m_GoCnt;

            for(k = 0 ; k < m_ShakeCnt ; k++)
                mul *= 2;

            int tenCount = 0;
            for(k = 0 ; k < 9 ; k++)
            {
                if(m_GetCard_10[k] != 100)
                    tenCount++;
            }
            if(tenCount >= 7)
            {
                if(bTest == 0)
                    m_MungFlag = 1;
                mul *= 2;
            }
            if(GetCardCount(8) >= 10)
            {
                int otherPee = otherPlayer.GetCardCount(8);
                if(otherPee > 0 && otherPee < 8)
                {
                    if(bTest == 0)
                        m_PEndFlag1 |= 0x01;
                    mul *= 2;
                }
            }
            if(GetCardCount(5) >= 3 && otherPlayer.GetCardCount(5) == 0)
            {
                if(bTest == 0)
                    m_PEndFlag1 |= 0x10;
                mul *= 2;
            }
            if(otherPlayer.m_GoCnt != 0)
            {
                if(bTest == 0)
                    m_PEndFlag1 |= 0x100;
                mul *= 2;
            }
            // multiple is a long, and the product is cast back to int.
            if(storeScore > 1)
                mul = (int)(mul * multiple);
            // CheckMissionSuccess runs even when bTest is nonzero, so a test call can claim the
            // mission in gMission.
            if(CheckMissionSuccess(gMission) != 0)
                mul *= gMission[4];
            if(m_PlayerNum == 0 && game.bChanceSuccess >= 0 && game.chanceMissionMulty > 1)
                mul *= game.chanceMissionMulty;
        }

        // The parameter shadows the field, hence this.storeScore; the store fields are written on
        // test calls too.
        this.storeScore = storeScore;
        storeMul = mul;
        long total = storeTotal = storeScore * mul;
        if(bTest == 0)
        {
            m_Mul = mul;
            m_Score = storeScore;
            m_TotalScore = storeScore * mul;
        }
        return total;
    }

    /**
     * Snapshot of the four eaten tables for a what-if evaluation; call it before
     * SetGetCard_TestEatCard.
     */
    public void Copy_TestEatCard()
    {
        System.arraycopy(m_GetCard_gwang, 0, m_GetCard_gwang_test, 0, m_GetCard_gwang.length);
        System.arraycopy(m_GetCard_10, 0, m_GetCard_10_test, 0, m_GetCard_10.length);
        System.arraycopy(m_GetCard_tti, 0, m_GetCard_tti_test, 0, m_GetCard_tti.length);
        System.arraycopy(m_GetCard_pee, 0, m_GetCard_pee_test, 0, m_GetCard_pee.length);
    }

    /**
     * Same filing rule as SetGetCard, into the test tables only: no display sort, no turn list,
     * and a full table leaves the card out.
     */
    public void SetGetCard_TestEatCard(int CardIndex, int Option)
    {
        int value = CardValue[CardIndex];

        if(Option == 1 && CardIndex == 32)	value = 1;

        if(value >= 100)	// 광
        {
            for(int i = 0 ; i < 5 ; i++)
            {
                if(m_GetCard_gwang_test[i] == 100)
                {
                    m_GetCard_gwang_test[i] = (byte)CardIndex;
                    return;
                }
            }
        }
        else if(value >= 10)	// 열끗
        {
            for(int i = 0 ; i < 9 ; i++)
            {
                if(m_GetCard_10_test[i] == 100)
                {
                    m_GetCard_10_test[i] = (byte)CardIndex;
                    return;
                }
            }
        }
        else if(value >= 5)	// 띠
        {
            for(int i = 0 ; i < 10 ; i++)
            {
                if(m_GetCard_tti_test[i] == 100)
                {
                    m_GetCard_tti_test[i] = (byte)CardIndex;
                    return;
                }
            }
        }
        else	// 피
        {
            for(int i = 0 ; i < 28 ; i++)
            {
                if(m_GetCard_pee_test[i] == 100)
                {
                    m_GetCard_pee_test[i] = (byte)CardIndex;
                    break;
                }
            }
        }
    }

    /**
     * GetScore's rules applied to the test tables; m_itemScore is always added and nothing is
     * recorded, so the shown score does not change.
     */
    public int GetScore_TestEatCard(int flag)
    {
        int k, score, sum;
        byte card;

        if((flag & 1) != 0)
        {
            sum = 0;
            for(k = 0 ; k < 5 ; k++)
            {
                card = m_GetCard_gwang_test[k];
                if(card != 100)
                    sum += CardValue[card] % 100;
            }
            if(sum == 45)
                score = 15;
            else if(sum == 35 || sum == 40)
                score = 4;
            else if(sum == 30)
                score = 3;
            else if(sum == 25)
                score = 2;
            else
                score = 0;
        }
        else
            score = 0;

        if((flag & 2) != 0)
        {
            sum = 0;
            for(k = 0 ; k < 9 ; k++)
            {
                card = m_GetCard_10_test[k];
                if(card != 100)
                    sum += CardValue[card] % 100;
            }
            if(sum % 10 == 3)
                score += 5;
            if(sum >= 50)
                score += sum / 10 - 4;
        }

        if((flag & 4) != 0)
        {
            int count = 0, count8 = 0, count7 = 0, count6 = 0;
            for(k = 0 ; k < 10 ; k++)
            {
                card = m_GetCard_tti_test[k];
                if(card != 100)
                {
                    byte value = CardValue[card];
                    if(value == 8)
                        count8++;
                    else if(value == 7)
                        count7++;
                    else if(value == 6)
                        count6++;
                    count++;
                }
            }
            if(count >= 5)
                count -= 4;
            else
                count = 0;
            if(count8 == 3)
                count += 3;
            if(count7 == 3)
                count += 3;
            score += count6 == 3 ? count + 3 : count;
        }

        if((flag & 8) != 0)
        {
            sum = 0;
            for(k = 0 ; k < 28 ; k++)
            {
                card = m_GetCard_pee_test[k];
                if(card != 100)
                {
                    if(card == 32)
                        sum += 2;
                    else
                        sum += CardValue[card];
                }
            }
            score += sum >= 10 ? sum - 9 : 0;
        }
        return score + m_itemScore;
    }

    public void Set_GameCharacter(GameChar gameCha)
    {
        this.gameCha = gameCha;
    }

    public GameChar Get_GameCharacter()
    {
        return gameCha;
    }

    /**
     * Call before init on a computer seat, since init reads the level.
     */
    public void Set_GameData(GameCharInfo gameData)
    {
        this.gameData = gameData;
    }

    public GameCharInfo Get_GameData()
    {
        return gameData;
    }
}
