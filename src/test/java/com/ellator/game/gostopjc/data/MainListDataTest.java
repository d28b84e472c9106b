/*
 * An NPC's money, score money, level, all-in count and all-in date are written by SaveData for
 * stage 3 to the file "mld_3". A fresh MainListData reads them back through LoadData. Opening a
 * record that does not exist fails and leaves no file behind.
 */
package com.ellator.game.gostopjc.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbFile;
import com.ellator.game.gostopjc.lib.ClbRms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A stage NPC saved as a ClbRms record and loaded back by a new MainListData.
 */
@RunWith(RobolectricTestRunner.class)
public class MainListDataTest {

	@Before
	public void setUp() {
		// No activity is launched here, so the test sets these two statics by hand before any
		// record call.
		Applet.context = RuntimeEnvironment.getApplication();
		Applet.cipherKey = "com.ellator.game.gostopjc".getBytes();
	}

	@Test
	public void npcRecordSavedAndLoaded() {
		MainListData saved = new MainListData();
		GameCharInfo_Npc npc = saved.npcData[3];
		npc.Initialize();
		// 123456789012 is beyond int range, so this round trip checks that the money is kept as a
		// long.
		npc.Init(123456789012L, 4500, 7, true);
		npc.SetAllinCnt((short) 2);
		npc.allin_year = 2026;
		npc.allin_month = 12;
		npc.allin_day = 31;

		// The file is absent before saving, so the Exist check after SaveData shows that the save
		// created it.
		assertFalse(ClbFile.Exist("mld_3"));
		saved.SaveData(3);
		assertTrue(ClbFile.Exist("mld_3"));

		MainListData loaded = new MainListData();
		loaded.LoadData(3);
		GameCharInfo_Npc back = loaded.npcData[3];
		assertEquals(123456789012L, back.GetMoney());
		assertEquals(4500, back.GetScoreMoney());
		assertEquals(7, back.GetLevel());
		assertEquals(2, back.GetAllinCnt());
		assertEquals(2026, back.allin_year);
		assertEquals(31, back.allin_day);
	}

	@Test
	public void missingRecordDoesNotOpen() {
		// Opening with false fails for a missing record, and after close the file still does not
		// exist.
		assertFalse(ClbRms.open("mld_99", false, 50));
		ClbRms.close();
		assertFalse(ClbFile.Exist("mld_99"));
	}
}
