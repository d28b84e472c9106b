package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

/**
 * Player-side record: the GameCharInfo base fields plus lifetime and per-day win/loss records and
 * hand-event counters, all persisted by SaveData/LoadData in one fixed order.
 */
public class GameCharInfo_Hero extends GameCharInfo
{
	public long m_MaxMoney, m_MaxMoneyLose_today;
	public int m_MaxMult, m_MaxMultLose_today;
	public int m_MaxScore, m_MaxScoreLose_today;
	/**
	 * On a win this holds the product of the two values passed to Set, e.g. mult 3 and score 7
	 * give 21; the int product is not checked for overflow.
	 */
	public int m_MaxMultScore, m_MaxMultScoreLose_today; //Score* Mult 로 집계됨
	public long m_AddMoney; // 마지막 게임의 증감 금액
	/**
	 * m_slose is kept as a negative number (a five-game losing streak is stored as -5), matching
	 * the sign of straightWinLose.
	 */
	public short m_swin, m_slose; // 연승.연패의 최고 횟수
	/**
	 * Signed streak counter: positive means consecutive wins, negative means consecutive losses,
	 * and 0 right after the direction changes.
	 */
	public short straightWinLose; //연승 연패 체크
	public int m_win_today, m_lose_today; // 오늘 승리.패배 횟수
	public short m_swin_today, m_slose_today; // 오늘 연승.연패의 최고 횟수
	public short straightWinLose_today; //오늘 연승 연패 체크
	public int m_MaxMult_today; //오늘 판승 최대 배수
	public int m_MaxScore_today; //오늘 판승 최고 점수
	public int m_MaxMultScore_today; //오늘 판승 최고 점수*배수
	public long m_MaxMoney_today; // 오늘 판승 최대 획득 금액
	
	public int count_Chungdan, count_Hongdan; //청단, 홍단
	public int count_chodan; //초단
	public int count_godory; //고도리
	public int count_gwang_5; // 오광
	public int count_eat_all; //싹쓸이 총횟수
	public int count_eat_bbak; //뻑 총횟수
	public int count_bomb; //폭탄
	public int count_eat_self; //자뻑 총횟수
	public int count_eat_two; //따닥 총횟수
	public int count_go; //고 총횟수
	public int count_shake; //흔들기
	public int count_mission_main; //임무물패
	public int count_mission_chance; //임무기회
	public int count_go_3_over; //3고 이상
	public int count_gwang_pak; //광박
	public int count_mung_pak; //멍박
	public int count_pee_pak; //피박
	public int count_go_pak; //고박
	public int count_push; //밀어붙이기
	public int count_score_10000_over; //만점 이상 스코어
	public short count_score_auk_over; //억점 이상 스코어
	public int count_bet_success; //베팅 성공
	public short count_turn_2; //2턴
	public short count_all_10; //10연승
	public short count_all_tti; //5개 띠
	public short count_all_pak; //광박
	public short count_go_7_over; //왕의 길
	public short count_5gwang_in_5turn; //5광 5턴
	
	// 암호화된 값으로 보관됨
	private static int curStageMain, curUniqNew;
	private static byte curDoorNew;
	
	/**
	 * Full reset of the record to a new player: level 1 and every counter, maximum and streak set
	 * to zero.
	 */
	public void Initialize()
	{
		// Goes through the setters so the stored value is the packed form; writing 0 to the field
		// directly would not unpack to 0.
		SetCurStageMain(0);
		SetCurUniqNew(0);
		SetCurDoorNew((byte)0);
		
		SetMoney(0);
		SetScoreMoney(0);
		SetLevel((short)1);
		SetAllinCnt((short)0);
		SetWinCnt(0);
		SetLoseCnt(0);
		m_AddMoney = 0;
		straightWinLose = 0;
		straightWinLose_today = 0;
		m_swin = 0;
		m_slose = 0;
		m_MaxMult = 0;
		m_MaxScore = 0;
		m_MaxMultScore = 0;
		m_MaxMoney = 0;
		m_win_today = 0;
		m_lose_today = 0;
		m_swin_today = 0;
		m_slose_today = 0;
		m_MaxMult_today = 0;
		m_MaxScore_today = 0;
		m_MaxMultScore_today = 0;
		m_MaxMoney_today = 0;
		m_MaxMultLose_today = 0;
		m_MaxScoreLose_today = 0;
		m_MaxMultScoreLose_today = 0;
		m_MaxMoneyLose_today = 0;
		
		count_Chungdan = count_Hongdan = count_chodan = count_godory = count_gwang_5 = count_eat_all
		= count_eat_bbak = count_bomb = count_eat_self = count_eat_two = count_go = count_shake
		= count_mission_main = count_mission_chance = count_go_3_over = count_gwang_pak
		= count_mung_pak = count_pee_pak = count_go_pak = count_push = count_score_10000_over
		= count_bet_success = count_turn_2 = count_all_10 = count_all_tti = count_all_pak
		= count_go_7_over = 0;
		// Kept out of the assignment chain above and assigned on its own.
		count_score_auk_over = 0;
	}
	
	/**
	 * Resets money, score and level; the win/loss history and its maximums are cleared only when
	 * bClearWinLose is true. The count_ fields are never touched here.
	 */
	public void Init(long money, int score, int level, boolean bClearWinLose){
		if(bClearWinLose)
		{
			SetWinCnt(0);
			SetLoseCnt(0);
			straightWinLose = 0;
			straightWinLose_today = 0;
			
			m_swin = 0;
			m_slose = 0;
			m_MaxScore = 0;
			m_MaxMoney = 0;
			m_MaxMultScore = 0;
			m_MaxMult = 0;
			
			m_win_today = 0;
			m_lose_today = 0;
			m_swin_today = 0;
			m_slose_today = 0;
			m_MaxScore_today = 0;
			m_MaxMoney_today = 0;
			m_MaxMultScore_today = 0;
			m_MaxMult_today = 0;
			
			m_MaxMultLose_today = 0;
			m_MaxScoreLose_today = 0;
			m_MaxMultScoreLose_today = 0;
			m_MaxMoneyLose_today = 0;
		}
		
		SetMoney(money); //게임 내 돈
		SetScoreMoney(score); //게임 내 점수
		SetLevel((short)level);
	}
	
	/**
	 * Records one finished game: result 1 is a win and any other value is a loss. _m_AddMoney is
	 * expected as a positive amount in both cases; a loss stores it negated in m_AddMoney.
	 */
	public void Set(int result, int _m_MaxScore, int _m_MaxMult, long _m_AddMoney)
	{
		if(result == 1)
		{
			AddWinCnt(1);
			
			m_AddMoney = _m_AddMoney;			
			if(m_MaxMult < _m_MaxMult)
				m_MaxMult = _m_MaxMult;
			if(m_MaxScore < _m_MaxScore)
				m_MaxScore = _m_MaxScore;
			// The product is computed in int before comparing, so very large scores can wrap and
			// be skipped.
			if(m_MaxMultScore < _m_MaxMult * _m_MaxScore)
				m_MaxMultScore = _m_MaxMult * _m_MaxScore;
			if(m_MaxMoney < _m_AddMoney)
				m_MaxMoney = _m_AddMoney;
			
			m_win_today++;
			if(m_MaxMult_today < _m_MaxMult)
				m_MaxMult_today = _m_MaxMult;
			if(m_MaxScore_today < _m_MaxScore)
				m_MaxScore_today = _m_MaxScore;
			if(m_MaxMultScore_today < _m_MaxMult * _m_MaxScore)
				m_MaxMultScore_today = _m_MaxMult * _m_MaxScore;
			if(m_MaxMoney_today < _m_AddMoney)
				m_MaxMoney_today = _m_AddMoney;
			
			if(straightWinLose >= 0)
			{
				straightWinLose++;
				if(straightWinLose > m_swin)
					m_swin = straightWinLose;
			} else {
				straightWinLose = 1;
			}
			
			if(straightWinLose_today >= 0)
			{
				straightWinLose_today++;
				if(straightWinLose_today > m_swin_today)
					m_swin_today = straightWinLose_today;
			} else {
				straightWinLose_today = 1;
			}
			
			// Only wins trigger UpdateResult; losses update local state only.
			Applet.works.UpdateResult(0);
		}else{
		
			AddLoseCnt(1);
			
			// Stored negated so m_AddMoney is signed: e.g. losing 500 stores -500.
			m_AddMoney = -_m_AddMoney;
			
			m_lose_today++;
			if(m_MaxMultLose_today < _m_MaxMult)
				m_MaxMultLose_today = _m_MaxMult;
			if(m_MaxScoreLose_today < _m_MaxScore)
				m_MaxScoreLose_today = _m_MaxScore;
			if(m_MaxMultScoreLose_today < _m_MaxMult * _m_MaxScore)
				m_MaxMultScoreLose_today = _m_MaxMult * _m_MaxScore;
			// Compares against the positive amount passed in, not the negated m_AddMoney, so this
			// tracks the largest loss amount.
			if(m_MaxMoneyLose_today < _m_AddMoney)
				m_MaxMoneyLose_today = _m_AddMoney;
			
			// Mirror of the win branch: streak goes more negative, and m_slose keeps the lowest
			// (longest losing) value.
			if(straightWinLose <= 0)
			{
				straightWinLose--;
				// Smaller means a longer losing streak because losses are counted downward.
				if(straightWinLose < m_slose)
					m_slose = straightWinLose;
			}else{
				straightWinLose = -1;
			}
			
			if(straightWinLose_today <= 0)
			{
				straightWinLose_today--;
				if(straightWinLose_today < m_slose_today)
					m_slose_today = straightWinLose_today;
			}else{
				straightWinLose_today = -1;
			}
		}
	}

	/**
	 * The write order and each field's width form the save format; LoadData must read the same
	 * types in the same sequence, and any added field has to go in both at the same position.
	 */
	public int SaveData()
	{
		ClbRms.writeLong(money); //게임 내 돈(0)
		ClbRms.writeInt(scoreMoney); //게임 점수(1)
		ClbRms.writeShort(level); //현재 레벨(2)
		ClbRms.writeShort(allinCnt); //최대 소유 갯수(3)
		ClbRms.writeInt(winCnt); //승리 횟수(4)
		ClbRms.writeInt(loseCnt); //패배 횟수(5)
		ClbRms.writeLong(m_AddMoney); //획득 자금(6)
		ClbRms.writeShort(straightWinLose); //연승(7)
		ClbRms.writeShort(straightWinLose_today); //연승(8)
		ClbRms.writeShort(m_swin); //최고 연승(9)
		ClbRms.writeShort(m_slose); //최고 연패(10)
		ClbRms.writeInt(m_MaxMult); //판승 최고배수(11)
		ClbRms.writeInt(m_MaxScore); //판승 최고점수 (12)
		ClbRms.writeInt(m_MaxMultScore); //판승 최고점수*배수(13)
		ClbRms.writeLong(m_MaxMoney); //버는 최대 팽(14)
		ClbRms.writeInt(m_win_today); //판승(15)
		ClbRms.writeInt(m_lose_today); //판패(16)
		ClbRms.writeShort(m_swin_today); //연승(17)
		ClbRms.writeShort(m_slose_today); //연패(18)
		ClbRms.writeInt(m_MaxMult_today); //배수 판승 최고점수(19)
		ClbRms.writeInt(m_MaxScore_today); //점수 판승 최고점수(20)
		ClbRms.writeInt(m_MaxMultScore_today); //를 버는 최고점수(21)
		ClbRms.writeLong(m_MaxMoney_today); //버는 최고점수를 위한 변수(22)
		ClbRms.writeInt(m_MaxMultLose_today); //수 판패 최고점수(23)
		ClbRms.writeInt(m_MaxScoreLose_today); //점수 판패 최고점수(24)
		ClbRms.writeInt(m_MaxMultScoreLose_today); //잃는 최고점수(25)
		ClbRms.writeLong(m_MaxMoneyLose_today); //잃는 최고팽(26)
		ClbRms.writeInt(count_Chungdan); //청단(27)
		ClbRms.writeInt(count_Hongdan); //홍단(28)
		ClbRms.writeInt(count_chodan); //초단(29)
		ClbRms.writeInt(count_godory); //고도리(30)
		ClbRms.writeInt(count_gwang_5); //오광(31)
		ClbRms.writeInt(count_eat_all); //쓰리(32)
		ClbRms.writeInt(count_eat_bbak); //뻑(33)
		ClbRms.writeInt(count_bomb); //폭탄(34)
		ClbRms.writeInt(count_eat_self); //자뻑(35)
		ClbRms.writeInt(count_eat_two); //따닥(36)
		ClbRms.writeInt(count_go); //고(37)
		ClbRms.writeInt(count_shake); //흔들기(38)
		ClbRms.writeInt(count_mission_main); //임무물패(39)
		ClbRms.writeInt(count_mission_chance); //임무기회(40)
		ClbRms.writeInt(count_go_3_over); //3고이상(41)
		ClbRms.writeInt(count_gwang_pak); //광박(42)
		ClbRms.writeInt(count_mung_pak); //멍박(43)
		ClbRms.writeInt(count_pee_pak); //피박(44)
		ClbRms.writeInt(count_go_pak); //고박(45)
		ClbRms.writeInt(count_push); //밀어붙이기(46)
		ClbRms.writeInt(count_score_10000_over); //10000점수(47)
		ClbRms.writeShort(count_score_auk_over); //억점수(48)
		ClbRms.writeInt(count_bet_success); //좋았어(49)
		ClbRms.writeShort(count_turn_2); //2턴(50)
		ClbRms.writeShort(count_all_10); //10연승(51)
		ClbRms.writeShort(count_all_tti); //5개틀(52)
		ClbRms.writeShort(count_all_pak); //광박(53)
		ClbRms.writeShort(count_go_7_over); //왕의길(54)
		ClbRms.writeShort(count_5gwang_in_5turn); //5광 5턴(55)
		
		// The static fields are written in their packed form, so a save only reloads correctly
		// under the same Applet.cipherKey.
		ClbRms.writeInt(curStageMain);
		ClbRms.writeInt(curUniqNew);
		ClbRms.writeByte(curDoorNew);
		
		return 1;
	}

	/**
	 * Reads the exact sequence SaveData writes. A short or long read where the other was written
	 * shifts every later field.
	 */
	public int LoadData()
	{		
		money = ClbRms.readLong(); //게임 내 돈(0)
		scoreMoney = ClbRms.readInt(); //게임 점수(1)
		level = ClbRms.readShort(); //현재 레벨(2)
		allinCnt = ClbRms.readShort(); //최대 소유 갯수(3)
		winCnt = ClbRms.readInt(); //승리 횟수(4)
		loseCnt = ClbRms.readInt(); //패배 횟수(5)
		m_AddMoney = ClbRms.readLong(); //획득 자금(6)
		
		straightWinLose = ClbRms.readShort(); //연승(7)
		straightWinLose_today = ClbRms.readShort(); //연승(8)
		m_swin = ClbRms.readShort(); //최고 연승(9)
		m_slose = ClbRms.readShort(); //최고 연패(10)
		m_MaxMult = ClbRms.readInt(); //판승 최고배수(11)
		m_MaxScore = ClbRms.readInt(); //판승 최고점수 (12)
		m_MaxMultScore = ClbRms.readInt(); //판승 최고점수*배수(13)
		m_MaxMoney = ClbRms.readLong(); //버는 최대 팽(14)
		m_win_today = ClbRms.readInt(); //판승(15)
		m_lose_today = ClbRms.readInt(); //판패(16)
		m_swin_today = ClbRms.readShort(); //연승(17)
		m_slose_today = ClbRms.readShort(); //연패(18)
		m_MaxMult_today = ClbRms.readInt(); //배수 판승 최고점수(19)
		m_MaxScore_today = ClbRms.readInt(); //점수 판승 최고점수(20)
		m_MaxMultScore_today = ClbRms.readInt(); //를 버는 최고점수(21)
		m_MaxMoney_today = ClbRms.readLong(); //버는 최고점수를 위한 변수(22)
		m_MaxMultLose_today = ClbRms.readInt(); //수 판패 최고점수(23)
		m_MaxScoreLose_today = ClbRms.readInt(); //점수 판패 최고점수(24)
		m_MaxMultScoreLose_today = ClbRms.readInt(); //잃는 최고점수(25)
		m_MaxMoneyLose_today = ClbRms.readLong(); //잃는 최고팽(26)
		
		count_Chungdan = ClbRms.readInt(); //청단(27)
		count_Hongdan = ClbRms.readInt(); //홍단(28)
		count_chodan = ClbRms.readInt(); //초단(29)
		count_godory = ClbRms.readInt(); //고도리(30)
		count_gwang_5 = ClbRms.readInt(); //오광(31)
		count_eat_all = ClbRms.readInt(); //쓰리(32)
		count_eat_bbak = ClbRms.readInt(); //뻑(33)
		count_bomb = ClbRms.readInt(); //폭탄(34)
		count_eat_self = ClbRms.readInt(); //자뻑(35)
		count_eat_two = ClbRms.readInt(); //따닥(36)
		count_go = ClbRms.readInt(); //고(37)
		count_shake = ClbRms.readInt(); //흔들기(38)
		count_mission_main = ClbRms.readInt(); //임무물패(39)
		count_mission_chance = ClbRms.readInt(); //임무기회(40)
		count_go_3_over = ClbRms.readInt(); //3고이상(41)
		count_gwang_pak = ClbRms.readInt(); //광박(42)
		count_mung_pak = ClbRms.readInt(); //멍박(43)
		count_pee_pak = ClbRms.readInt(); //피박(44)
		count_go_pak = ClbRms.readInt(); //고박(45)
		count_push = ClbRms.readInt(); //밀어붙이기(46)
		count_score_10000_over = ClbRms.readInt(); //10000점수(47)
		count_score_auk_over = ClbRms.readShort(); //억점수(48)
		count_bet_success = ClbRms.readInt(); //좋았어(49)
		count_turn_2 = ClbRms.readShort(); //2턴(50)
		count_all_10 = ClbRms.readShort(); //10연승(51)
		count_all_tti = ClbRms.readShort(); //5개틀(52)
		count_all_pak = ClbRms.readShort(); //광박(53)
		count_go_7_over = ClbRms.readShort(); //왕의길(54)
		count_5gwang_in_5turn = ClbRms.readShort(); //5광 5턴(55)
		
		curStageMain = ClbRms.readInt();
		curUniqNew = ClbRms.readInt();
		curDoorNew = ClbRms.readByte();
		
		// A negative stored balance is clamped to 0 on load.
		if(GetMoney() < 0)
			SetMoney(0);
		
		return 1;
	}

	/**
	 * Copies every per-instance field from another Hero; the argument must be a GameCharInfo_Hero
	 * or the cast throws ClassCastException.
	 */
	public void copy(GameCharInfo gameCharInfo)
	{
		GameCharInfo_Hero src = (GameCharInfo_Hero)gameCharInfo;
		money = src.money; //게임 내 돈
		scoreMoney = src.scoreMoney; //게임 점수
		level = src.level; //현재 레벨
		allinCnt = src.allinCnt; //최대 소유 갯수
		winCnt = src.winCnt; //승리 횟수
		loseCnt = src.loseCnt; //패배 횟수
		m_AddMoney = src.m_AddMoney; //획득 자금

		straightWinLose = src.straightWinLose; //연승
		straightWinLose_today = src.straightWinLose_today; //연승
		m_swin = src.m_swin; //최고 연승
		m_slose = src.m_slose; //최고 연패
		m_MaxMult = src.m_MaxMult; //판승 최고배수
		m_MaxScore = src.m_MaxScore; //판승 최고점수
		m_MaxMultScore = src.m_MaxMultScore; //판승 최고점수*배수
		m_MaxMoney = src.m_MaxMoney; //버는 최대 팽
		m_win_today = src.m_win_today; //판승
		m_lose_today = src.m_lose_today; //판패
		m_swin_today = src.m_swin_today; //연승
		m_slose_today = src.m_slose_today; //연패
		m_MaxMult_today = src.m_MaxMult_today; //배수 판승 최고점수
		m_MaxScore_today = src.m_MaxScore_today; //점수 판승 최고점수
		m_MaxMultScore_today = src.m_MaxMultScore_today; //를 버는 최고점수
		m_MaxMoney_today = src.m_MaxMoney_today; //버는 최고점수를 위한 변수
		m_MaxMultLose_today = src.m_MaxMultLose_today; //수 판패 최고점수
		m_MaxScoreLose_today = src.m_MaxScoreLose_today; //점수 판패 최고점수
		m_MaxMultScoreLose_today = src.m_MaxMultScoreLose_today; //잃는 최고점수
		m_MaxMoneyLose_today = src.m_MaxMoneyLose_today; //잃는 최고팽
		
		count_Chungdan = src.count_Chungdan; //청단
		count_Hongdan = src.count_Hongdan; //홍단
		count_chodan = src.count_chodan; //초단
		count_godory = src.count_godory; //고도리
		count_gwang_5 = src.count_gwang_5; //오광
		count_eat_all = src.count_eat_all; //쓰리
		count_eat_bbak = src.count_eat_bbak; //뻑
		count_bomb = src.count_bomb; //폭탄
		count_eat_self = src.count_eat_self; //자뻑
		count_eat_two = src.count_eat_two; //따닥
		count_go = src.count_go; //고
		count_shake = src.count_shake; //흔들기
		count_mission_main = src.count_mission_main; //임무물패
		count_mission_chance = src.count_mission_chance; //임무기회
		count_go_3_over = src.count_go_3_over; //3고이상
		count_gwang_pak = src.count_gwang_pak; //광박
		count_mung_pak = src.count_mung_pak; //멍박
		count_pee_pak = src.count_pee_pak; //피박
		count_go_pak = src.count_go_pak; //고박
		count_push = src.count_push; //밀어붙이기
		count_score_10000_over = src.count_score_10000_over; //10000점수
		count_score_auk_over = src.count_score_auk_over; //억점수
		count_bet_success = src.count_bet_success; //좋았어
		count_turn_2 = src.count_turn_2; //2턴
		count_all_10 = src.count_all_10; //10연승
		count_all_tti = src.count_all_tti; //5개틀
		count_all_pak = src.count_all_pak; //광박
		count_go_7_over = src.count_go_7_over; //왕의길
	}
	
	/**
	 * Clears only the _today figures so a new day starts fresh while lifetime totals and the
	 * overall streak stay.
	 */
	public void InitToday()
	{
		straightWinLose_today = 0;
		m_win_today = 0;
		m_lose_today = 0;
		m_swin_today = 0;
		m_slose_today = 0;
		m_MaxMult_today = 0;
		m_MaxScore_today = 0;
		m_MaxMultScore_today = 0;
		m_MaxMoney_today = 0;
		m_MaxMultLose_today = 0;
		m_MaxScoreLose_today = 0;
		m_MaxMultScoreLose_today = 0;
		m_MaxMoneyLose_today = 0;
	}
	
	public void Update()
	{
		
	}
	
	/**
	 * The field holds a packed value; callers must use these accessors, never the raw field.
	 */
	public static int GetCurStageMain()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curStageMain);
	}
	public static void SetCurStageMain(int value)
	{
		curStageMain = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}
	public static int GetCurUniqNew()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curUniqNew);
	}
	public static void SetCurUniqNew(int value)
	{
		curUniqNew = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}
	public static byte GetCurDoorNew()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curDoorNew);
	}
	public static void SetCurDoorNew(byte value)
	{
		curDoorNew = ClbUtil.PackValueCipher(Applet.cipherKey, value);
	}	
}
