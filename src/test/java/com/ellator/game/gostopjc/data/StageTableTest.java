package com.ellator.game.gostopjc.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.game.LanguageGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main-stage tables as the prepare screen (opponent record, star targets) and the result
 * screen (stars, sentence, 3-star reward) use them.
 */
@RunWith(RobolectricTestRunner.class)
public class StageTableTest {

	@Before
	public void setUp() {
		Applet.context = RuntimeEnvironment.getApplication();
		Applet.cipherKey = "com.ellator.game.gostopjc".getBytes();
		// sdata keeps its state in statics, so it is reset before each test.
		sdata.Initialize();
	}

	/**
	 * Every stage's opponent, built by the prepare screen from the tables, loses all its money in
	 * no more rounds than the 3-star limit when the hero stops at 7 points each round; the stakes
	 * rise with the stage and the opponent is a character the assets hold.
	 */
	@Test
	public void everyStageCanBeClearedWithThreeStars() {
		for (int s = 0; s < def.MAINJC_MAXNUM; s++) {
			def.mainData.Prepare(s);
			GameCharInfo_Npc npc = def.mainData.npcData[s];
			// Prepare builds the opponent from the stage tables: its money and its stake per
			// point.
			assertEquals(def.mainjcChargingMoney[s], npc.GetMoney());
			assertEquals(def.mainjcScoreMoney[s], npc.GetScoreMoney());
			if (s > 0) {
				assertTrue(def.mainjcChargingMoney[s] > def.mainjcChargingMoney[s - 1]);
				assertTrue(def.mainjcCharacterLevel[s] >= def.mainjcCharacterLevel[s - 1]);
			}

			boolean left;
			// Each round the hero stops at 7 points and takes 7 times the stake; AddMoney returns
			// false once the opponent has nothing left.
			do {
				npc.Set(0, 7, 1, 7L * npc.GetScoreMoney());
				left = npc.AddMoney(-7L * npc.GetScoreMoney());
			} while (left);
			// mainjcStarLimit holds two limits per stage: index s*2 is the 2-star round limit,
			// s*2+1 the 3-star one.
			assertTrue("stage " + s, npc.GetRound() <= def.mainjcStarLimit[s * 2 + 1]);
			assertEquals(3, def.GetMainStarCntByRound(s, npc.GetRound()));

			int index = def.CharacterIndexByResourceId(def.mainjcCharacterType[s]);
			// Index 0 and CHAR_FRIEND onward are excluded as stage opponents.
			assertTrue(index > 0 && index < def.CHAR_FRIEND);
			// Kind 1 of a character's resource id is its type plus 1000.
			assertEquals(def.mainjcCharacterType[s] + 1000, def.GetResourceIdByIndex(index, 1));
			// mainjcComp_3star holds three values per stage, checked together as one compensation.
			assertTrue(M_Compensation.CheckAvailable(def.mainjcComp_3star[s * 3],
					def.mainjcComp_3star[s * 3 + 1], def.mainjcComp_3star[s * 3 + 2]));
		}
	}

	/**
	 * The result screen turns the rounds played into stars and a sentence; only 3-star clears add
	 * prison years to the total the achievements read.
	 */
	@Test
	public void roundsGiveStarsAndSentence() {
		LanguageGlobal.InitSetting();
		int s = 40;
		int limit3 = def.mainjcStarLimit[s * 2 + 1];
		int limit2 = def.mainjcStarLimit[s * 2];
		String[] etc = LanguageGlobal.STR_SRC_ETC_2;

		assertEquals(3, def.GetMainStarCntByRound(s, limit3));
		assertEquals(2, def.GetMainStarCntByRound(s, limit3 + 1));
		assertEquals(2, def.GetMainStarCntByRound(s, limit2));
		assertEquals(1, def.GetMainStarCntByRound(s, limit2 + 1));
		assertEquals(etc[LanguageGlobal.STR_CRIME_REPRIEVE], def.GetMainCrimeStringByRound(s, limit2));
		assertEquals(etc[LanguageGlobal.STR_CRIME_SOCIAL_WORK], def.GetMainCrimeStringByRound(s, limit2 + 1));
		// Two rounds under the 3-star limit give a restriction of 3 years.
		assertEquals(etc[LanguageGlobal.STR_CRIME_RESTRICTION] + " 3" + etc[LanguageGlobal.STR_CRIME_YEAR],
				def.GetMainCrimeStringByRound(s, limit3 - 2));

		// Stage 40 is a 3-star clear of 3 years and stage 41 only a 2-star clear, so the total is
		// 3.
		sdata.SetStarMain(s, (byte) def.GetMainStarCntByRound(s, limit3 - 2));
		sdata.SetRoundMain(s, (short) (limit3 - 2));
		sdata.SetStarMain(s + 1, (byte) def.GetMainStarCntByRound(s + 1, def.mainjcStarLimit[(s + 1) * 2]));
		sdata.SetRoundMain(s + 1, (short) def.mainjcStarLimit[(s + 1) * 2]);
		assertEquals(3, def.GetMainTotalCrimeRestriction());
	}
}
