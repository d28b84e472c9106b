/*
 * Sells in-app products by turning a purchase mode and two indices into a product ID, name and
 * price on a GameNet object, then grants the bought goods once the store reports a purchase.
 * BuySet fills the GameNet fields and stores the indices; BuyLink calls it and opens the purchase
 * dialog; CashBuyApply later reads the stored indices back to add items, unlock heroes and save.
 * BuyApplyByProductid goes the other way, from a product ID string to indices, and runs BuySet
 * then CashBuyApply. GetAllInappName lists every product ID in the same order that lookup searches
 * them.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cdata.GameNet;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.gostop.ItemBox;

import java.util.ArrayList;

public class GameNetConnect {	
	public static String ACTUAL_BUY_MENT="";
	
	public static String AppID="com.ellator.game.gostopjc";

	/**
	 * Values for the mode argument of BuySet, CashBuyApply and CheckPurchaseMoney; the separate
	 * kind argument is only copied into storeKind.
	 */
	public static final short BUY_KIND_HERO_SKILL = 0;
	public static final short BUY_KIND_BOOSTER = 1;
	public static final short BUY_KIND_GAMEITEM = 2;
	public static final short BUY_KIND_REPLAY = 3;
	public static final short BUY_KIND_ITEM_PACK = 4;
	public static final short BUY_KIND_BOOSTER_PACK = 5;
	public static final short BUY_KIND_HERO_SKILL_PACK = 6;
	public static final short BUY_KIND_SPECIAL = 7;
	
	public static int bander_kind=1;
	
	public static final String PAYMENT_ID_HERO_SKILL[] = { "001", "002", "003", "004", "005" };
	/**
	 * Two-level tables are indexed [category][tier], where the category comes from Sub2/par2 and
	 * the tier from sub/par1; for example "112" is row 1, column 1.
	 */
	public static final String PAYMENT_ID_ITEM[][] = { {"101","102"},{"111","112"},{"121","122"},{"131","132"},{"141","142"},{"151","152"},{"161","162"},{"171","172"},{"181","182"},{"191","192"}};
	public static final String PAYMENT_ID_BOOST[][] = { {"601","602"},{"611","612"},{"621","622"}};
	public static final String PAYMENT_ID_REPLAY[] = {"301","302"};
	public static final String PAYMENT_ID_ITEM_PACK[] = { "401", "402", "403", "404" };
	public static final String PAYMENT_ID_HERO_PACK[] = { "501", "502" };
	public static final String PAYMENT_ID_BOOST_PACK = "701";
	
	public static final String PAYMENT_ID_ITEM_SPECIAL[] = { "201", "202", "203", "204" };
	
	public static String ONE_KEY="";
	
	/**
	 * Fills gameNet with the product ID, display name and price for one product, then stores kind,
	 * mode, sub and Sub2 so that CashBuyApply(gameNet) can grant the same product later. There is
	 * no range check here, so a sub or Sub2 outside its table throws
	 * ArrayIndexOutOfBoundsException, whereas CheckPurchaseMoney returns 0 in that case.
	 */
	public boolean BuySet(GameNet gameNet, int kind, int mode, int sub, int Sub2) {
		// This resets payCount on the shared Applet.gameNet, not on the gameNet argument.
		Applet.gameNet.payCount=0;
		
		switch (mode) {
		case BUY_KIND_HERO_SKILL:
			gameNet.payCodeId = PAYMENT_ID_HERO_SKILL[sub];
			gameNet.bp_pay_name="HERO SKILL "+sub;
			gameNet.pay_money=SkillBox.CASH_HERO_SKILL_MONEY[sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		case BUY_KIND_BOOSTER:
			gameNet.payCodeId = PAYMENT_ID_BOOST[Sub2][sub];
			gameNet.bp_pay_name="GAME BOOST "+sub;
			gameNet.pay_money=SkillBox.CASH_BOOSTER_MONEY[Sub2][sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		case BUY_KIND_GAMEITEM:
			gameNet.payCodeId = PAYMENT_ID_ITEM[Sub2][sub];
			gameNet.bp_pay_name="GAME ITEM "+sub;
			gameNet.pay_money=SkillBox.CASH_GAMEITEM_MONEY[Sub2][sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		case BUY_KIND_REPLAY:
			gameNet.payCodeId = PAYMENT_ID_REPLAY[sub];
			gameNet.bp_pay_name="REPLAY "+sub;
			gameNet.pay_money=SkillBox.CASH_REPLAY_ITEM_MONEY[sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		case BUY_KIND_ITEM_PACK:
			gameNet.payCodeId = PAYMENT_ID_ITEM_PACK[sub];
			gameNet.bp_pay_name="ITEM PACK "+sub;
			gameNet.pay_money=SkillBox.CASH_ITEM_PACK_MONEY[sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		case BUY_KIND_HERO_SKILL_PACK:
			gameNet.payCodeId = PAYMENT_ID_HERO_PACK[sub];
			gameNet.bp_pay_name="ITEM PACK "+sub;
			gameNet.pay_money=SkillBox.CASH_HERO_PACK_MONEY[sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
			
		case BUY_KIND_BOOSTER_PACK:
			gameNet.payCodeId = PAYMENT_ID_BOOST_PACK;
			gameNet.bp_pay_name="BOOSTER PACK ";
			gameNet.pay_money=SkillBox.CASH_BOOSTER_PACK_MONEY;
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		case BUY_KIND_SPECIAL:
			gameNet.payCodeId = PAYMENT_ID_ITEM_SPECIAL[sub];
			gameNet.bp_pay_name="ITEM SPECIAL "+sub;
			gameNet.pay_money=SkillBox.CASH_ITEM_SPECIAL_MONEY[sub];
			gameNet.bp_pay_money=gameNet.pay_money+"";
			break;	
			
		// An unknown mode shows a message and returns before the store fields are written, so they
		// keep the previous purchase's values.
		default:
			gameNet.SetMessage(10, 0);
			return false;
		}

		gameNet.storeKind = kind;		
		gameNet.storeSub = mode;
		gameNet.storeParam = sub;
		gameNet.storeParam2 = Sub2;
		return true;
	}

	/**
	 * BuySet must succeed first, because the dialog and purchase tracking read the payCodeId, name
	 * and price that it writes.
	 */
	public boolean BuyLink(GameNet gameNet, int kind, int mode, int sub, int Sub2) {
		
		if (!BuySet(gameNet, kind, mode, sub, Sub2)) {
			return false;
		}

		gameNet.buyResult = 0;
		
		Applet.mainApp.IAP_popPurchaseDlg(gameNet.payCodeId, gameNet.bp_pay_name, mode, sub, gameNet.pay_money);
		Applet.netManager.adControl.TrackingPurchaseStart(gameNet.pay_money, gameNet.bp_pay_name, gameNet.payCodeId);
		
		
		return true;
	}

	public boolean CashBuyApply(GameNet gameNet) {
		return CashBuyApply(gameNet, gameNet.storeSub, gameNet.storeParam, gameNet.storeParam2);
	}

	/**
	 * par1 is the tier (sub) and par2 the category (Sub2), each checked against the same bounds as
	 * CheckPurchaseMoney. Every path returns false, so the result does not report whether goods
	 * were granted.
	 */
	public boolean CashBuyApply(GameNet gameNet, int mode, int par1, int par2) {

		int i;
		
		switch (mode) {
		case BUY_KIND_HERO_SKILL:
			if(par1<0 || par1>=5) return false;
			sdata.SetHeroOpenCheck(par1, (byte) 1);
			// Once five heroes are open, flag 5 is also set, so buying the last single skill gives
			// the same flags as the hero pack.
			if(sdata.GetHeroSkillOpenCntAll()>=5) sdata.SetHeroOpenCheck(5, (byte) 1);
			Applet.SaveFile(11, 0, 0);
			
			// Hero 0 refreshes the dog pet resources, hero 3 the cat, and any other hero the hero
			// resources.
			if(par1==0){
				def.ChangePetResource(def.CHAR_PET_DOG, 1);	
			}else if(par1==3){
				def.ChangePetResource(def.CHAR_PET_CAT, 1);		
			}else{
				def.ChangeHeroResource();	
			}
						
			break;

		case BUY_KIND_BOOSTER:
			if(par2<0 || par2>=3 || par1<0 || par1>1) return false;
			Applet.itemBox.AddBoostContents(par2,(short)SkillBox.CASH_GAMITEM_CNT[par1]);
			Applet.SaveFile(17, 0, 0);
			break;
			
		case BUY_KIND_GAMEITEM:
			if(par2<0 || par2>=10 || par1<0 || par1>1) return false;
			Applet.itemBox.AddItemContents(par2,(short)SkillBox.CASH_GAMITEM_CNT[par1]);
			Applet.SaveFile(17, 0, 0);
			break;
			
		case BUY_KIND_REPLAY:
			if(par1<0 || par1>1) return false;
			Applet.itemBox.AddReplayCnt((short)SkillBox.CASH_GAMITEM_CNT[par1]);
			Applet.SaveFile(17, 0, 0);
			break;
			
		case BUY_KIND_ITEM_PACK:
			if(par1<0 || par1>3) return false;
			
			// Every tier adds SET_ITEM_CNT[par1] to each of the 10 items, but only tier 0 also
			// adds that count to the 3 boosts and the replay count.
			for (i = 0; i < 10; i++) Applet.itemBox.AddItemContents(i,(short)ItemBox.SET_ITEM_CNT[par1]);
			
			if(par1==0){
				for (i = 0; i < 3; i++) Applet.itemBox.AddBoostContents(i,(short)ItemBox.SET_ITEM_CNT[par1]);
				Applet.itemBox.AddReplayCnt((short)ItemBox.SET_ITEM_CNT[par1]);
			}
			Applet.SaveFile(17, 0, 0);
			
			break;
			
		// This mode has no index check, and it adds 50 of each boost whatever par1 is.
		case BUY_KIND_BOOSTER_PACK:					
			for (i = 0; i < 3; i++) Applet.itemBox.AddBoostContents(i, (short)50);
			Applet.SaveFile(17, 0, 0);
			break;
			
		case BUY_KIND_HERO_SKILL_PACK:
			if(par1<0 || par1>=2) return false;
			// Tier 1 only unlocks hero flags 0 to 5, while tier 0 also adds 150 of every item,
			// boost and replay, so it saves both files.
			if (par1 == 1) {
				for(i=0;i<=5;i++) sdata.SetHeroOpenCheck(i, (byte) 1);
				Applet.SaveFile(11, 0, 0);
				
				def.ChangeHeroResource();	
				def.ChangePetResource(def.CHAR_PET_DOG, 1);	
				def.ChangePetResource(def.CHAR_PET_CAT, 1);		
				
			} else if(par1==0){
				for(i=0;i<=5;i++) sdata.SetHeroOpenCheck(i, (byte) 1);
				for(i=0;i<10;i++) Applet.itemBox.AddItemContents(i, (short)150);	
				for(i=0;i<3;i++) Applet.itemBox.AddBoostContents(i, (short)150);		
				Applet.itemBox.AddReplayCnt((short)150);
				
				Applet.SaveFile(11, 0, 0);
				Applet.SaveFile(17, 0, 0);
				
				def.ChangeHeroResource();	
				def.ChangePetResource(def.CHAR_PET_DOG, 1);	
				def.ChangePetResource(def.CHAR_PET_CAT, 1);			
			}
			break;
			

			
		// Each tier adds a fixed set of item indices; for example tier 3 adds 100 each to items 8,
		// 7 and 6.
		case BUY_KIND_SPECIAL:
			if(par1<0 || par1>=4) return false;
			if(par1==0){
				Applet.itemBox.AddItemContents(8,(short)10);	
				Applet.itemBox.AddItemContents(7,(short)10);	
				Applet.itemBox.AddItemContents(6,(short)10);			
			}else if(par1==1){
				Applet.itemBox.AddItemContents(0,(short)10);	
				Applet.itemBox.AddItemContents(1,(short)10);	
				Applet.itemBox.AddItemContents(2,(short)10);	
				Applet.itemBox.AddItemContents(3,(short)10);					
				Applet.itemBox.AddItemContents(4,(short)10);				
			}else if(par1==2){
				Applet.itemBox.AddItemContents(5,(short)10);		
				Applet.itemBox.AddItemContents(6,(short)10);		
				Applet.itemBox.AddItemContents(7,(short)10);		
				Applet.itemBox.AddItemContents(8,(short)10);		
			}else if(par1==3){
				Applet.itemBox.AddItemContents(8,(short)100);		
				Applet.itemBox.AddItemContents(7,(short)100);	
				Applet.itemBox.AddItemContents(6,(short)100);	
			}
	
			// After a special purchase, specialBuy is cleared to -1 and specialBuyParam is halved
			// (6 becomes 3, and integer division turns 1 into 0), and touch, sound and the
			// m_pro_tick counter are reset.
			Applet.skillBox.specialBuy=-1;
			Applet.skillBox.specialBuyParam/=2;			
			Applet.TouchSetting(0, 0);
			
			Sound.SetEf(2, 0);
			GameMain.gameGostop.m_pro_tick=0;
			Applet.SaveFile(17, 0, 0);
			
			break;
		default:
			break;
		}

		
		// The voice line plays after every purchase that passes the range checks, and also for an
		// unknown mode, which grants nothing.
		GameMain.SetVoiceSound(def.pChar_hero.m_style, 11, 0, 0L, 0);	
		return false;
	}
	
	/**
	 * Gives the price for the same mode and index arguments that CashBuyApply accepts, and returns
	 * 0 when an index is out of range or the mode is unknown; for example mode 1 with par2=3
	 * returns 0.
	 */
	public float CheckPurchaseMoney(int mode, int par1, int par2){
		float money=0;
		switch (mode) {
		case BUY_KIND_HERO_SKILL:
			if(par1<0 || par1>=5) return 0;
			money=SkillBox.CASH_HERO_SKILL_MONEY[par1];
			break;
			
		case BUY_KIND_BOOSTER:
			if(par2<0 || par2>=3 || par1<0 || par1>1) return 0;
			money=SkillBox.CASH_BOOSTER_MONEY[par2][par1];
			break;
			
		case BUY_KIND_GAMEITEM:
			if(par2<0 || par2>=10 || par1<0 || par1>1) return 0;
			money=SkillBox.CASH_GAMEITEM_MONEY[par2][par1];
			break;
			
		case BUY_KIND_REPLAY:
			if(par1<0 || par1>1) return 0;
			money=SkillBox.CASH_REPLAY_ITEM_MONEY[par1];
			break;
			
		case BUY_KIND_ITEM_PACK:
			if(par1<0 || par1>3) return 0;
			money=SkillBox.CASH_ITEM_PACK_MONEY[par1];
			break;
			
		case BUY_KIND_BOOSTER_PACK:					
			money=SkillBox.CASH_BOOSTER_PACK_MONEY;
			break;
			
		case BUY_KIND_HERO_SKILL_PACK:
			if(par1<0 || par1>=2) return 0;
			money=SkillBox.CASH_HERO_PACK_MONEY[par1];
			break;
			
		case BUY_KIND_SPECIAL:
			if(par1<0 || par1>=4) return 0;
			money=SkillBox.CASH_ITEM_SPECIAL_MONEY[par1];
			break;
			
		default:
			return 0;
		}

		return money;
	}
	/**
	 * Searches the tables in a fixed order and uses the first match, converting the table position
	 * back to indices; for example "621" is PAYMENT_ID_BOOST[2][0], which gives sub=0 and Sub2=2.
	 * The kind is always 1. A null ProductId throws NullPointerException at the first equals call.
	 */
	public boolean BuyApplyByProductid(String ProductId) {		
		int i, j;
		Applet.gameNet.payCount=0;
		
		for (i = 0; i < PAYMENT_ID_HERO_SKILL.length; i++) {
			if (ProductId.equals(PAYMENT_ID_HERO_SKILL[i]) ){
				GameNetConnect.this.BuySet(Applet.gameNet, 1,BUY_KIND_HERO_SKILL, i, 0);
				GameNetConnect.this.CashBuyApply(Applet.gameNet);
				return true;
			}
		}
		
		for (i = 0; i < PAYMENT_ID_ITEM.length ; i++) {
			for (j = 0; j < PAYMENT_ID_ITEM[i].length; j++) {
				if (ProductId.equals(PAYMENT_ID_ITEM[i][j])){
					GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_GAMEITEM, j,i);
					GameNetConnect.this.CashBuyApply(Applet.gameNet);
					return true;
				}
			}			
		}
		
		for (i = 0; i < PAYMENT_ID_BOOST.length; i++) {
			for (j = 0; j < PAYMENT_ID_BOOST[i].length; j++) {
				if (ProductId.equals(PAYMENT_ID_BOOST[i][j])){
					GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_BOOSTER, j,i);
					GameNetConnect.this.CashBuyApply(Applet.gameNet);
					return true;
				}
			}				
		}

		
		for (i = 0; i < PAYMENT_ID_REPLAY.length; i++) {
			if (ProductId.equals(PAYMENT_ID_REPLAY[i])) {
				GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_REPLAY, i, 0);
				GameNetConnect.this.CashBuyApply(Applet.gameNet);
				return true;
			}
		}
		
		
		for (i = 0; i < PAYMENT_ID_ITEM_PACK.length; i++) {
			if (ProductId.equals(PAYMENT_ID_ITEM_PACK[i]) ){
				GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_ITEM_PACK, i, 0);
				GameNetConnect.this.CashBuyApply(Applet.gameNet);
				return true;
			}
		}
		
		
		
		for (i = 0; i < PAYMENT_ID_HERO_PACK.length; i++) {
			if (ProductId.equals(PAYMENT_ID_HERO_PACK[i])){
				GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_HERO_SKILL_PACK, i, 0);
				GameNetConnect.this.CashBuyApply(Applet.gameNet);
				return true;
			}
		}		
		
		
		if (ProductId.equals(PAYMENT_ID_BOOST_PACK)){
			GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_BOOSTER_PACK, 0, 0);
			GameNetConnect.this.CashBuyApply(Applet.gameNet);
			return true;
		}
		
		
		
		for (i = 0; i < PAYMENT_ID_ITEM_SPECIAL.length; i++) {
			if (ProductId.equals(PAYMENT_ID_ITEM_SPECIAL[i])) {
				GameNetConnect.this.BuySet(Applet.gameNet, 1, BUY_KIND_SPECIAL, i, 0);
				GameNetConnect.this.CashBuyApply(Applet.gameNet);
				return true;
			}
		}
				
		// This is reached only when ProductId matched none of the tables, and the method then
		// returns false.
		Applet.netManager.adControl.TrackingPurchaseFinish(Applet.gameNet.pay_money, Applet.gameNet.bp_pay_name, Applet.gameNet.payCodeId);			
		
		return false;		
	}

	/**
	 * Builds a new list on each call with 44 IDs: 5 hero, 20 item, 6 boost, 2 replay, 4 item pack,
	 * 2 hero pack, 1 boost pack and 4 special, in the same order as BuyApplyByProductid searches.
	 */
	public static ArrayList<String> GetAllInappName(){
		int i, j;
		
		ArrayList<String> arrayList=new ArrayList<String>();
				
		for (i = 0; i < PAYMENT_ID_HERO_SKILL.length; i++) {
			arrayList.add(PAYMENT_ID_HERO_SKILL[i]);
		}
		
		for (i = 0; i < PAYMENT_ID_ITEM.length ; i++) {
			for (j = 0; j < PAYMENT_ID_ITEM[i].length; j++) {
				arrayList.add(PAYMENT_ID_ITEM[i][j]);
			}			
		}
		
		for (i = 0; i < PAYMENT_ID_BOOST.length; i++) {
			for (j = 0; j < PAYMENT_ID_BOOST[i].length; j++) {
				arrayList.add(PAYMENT_ID_BOOST[i][j]);
			}				
		}

		
		for (i = 0; i < PAYMENT_ID_REPLAY.length; i++) {
			arrayList.add(PAYMENT_ID_REPLAY[i]);
		}
		
		
		for (i = 0; i < PAYMENT_ID_ITEM_PACK.length; i++) {
			arrayList.add(PAYMENT_ID_ITEM_PACK[i]);
		}
		
		
		
		for (i = 0; i < PAYMENT_ID_HERO_PACK.length; i++) {
			arrayList.add(PAYMENT_ID_HERO_PACK[i]);
		}
		
		arrayList.add(PAYMENT_ID_BOOST_PACK);
		
		
		for (i = 0; i < PAYMENT_ID_ITEM_SPECIAL.length; i++) {
			arrayList.add(PAYMENT_ID_ITEM_SPECIAL[i]);
		}
				
		return arrayList;		
	}
}
