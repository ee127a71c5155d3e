package RenveBex;

import android.graphics.Rect;

public class PlayMap
{
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	
	MyItemData myitem = new MyItemData();
	Rect[] EquipTouch = new Rect[6];
	int EquipChoiceTab;
	int EquipState;
	
	float EquipScrollMovePower;
	boolean ScrollDontTouchPost;
	boolean UpgradeClass;
	boolean NoneUpgrade;

	int BuyItemTab;
	int BuyNum;
	int BuyMoney;
	
	int BuyImgNum;
	int BuyNameNum;
	int BuyCashNum;
	int BuyCashSuccessNum;
	
	int UpgradeFrame;
	
	int EquipSwapGunFrame;
	int EquipChoiceItemFrame;
	int EquipChoiceEquipSlot;
	int EquipChoiceItemNum;
	
	int MaxUpgradeLevel;
	
	int MissionBonus;
	int[] GunImageNumMap;
	
	/**
	 * Swaps the carried and equipped guns, then reloads the image in slot 0 for the gun now
	 * carried.
	 */
	public void SwapGun()
	{
		int ID = 0;
		int swapdat = gMain.pGame.ch.gunnum;
		gMain.pGame.ch.gunnum = gMain.pGame.ch.equipgunnum;
		gMain.pGame.ch.equipgunnum = swapdat;
		
		switch(GunImageNumMap[gMain.pGame.ch.gunnum])
		{
		case 0: ID = R.raw.gun00; break;
		// If GunImageNumMap holds a value outside 0 to 23, no case matches and ID stays 0.
		case 1: ID = R.raw.gun01; break;
		case 2: ID = R.raw.gun02; break;
		case 3: ID = R.raw.gun03; break;
		case 4: ID = R.raw.gun04; break;
		case 5: ID = R.raw.gun05; break;
		case 6: ID = R.raw.gun06; break;
		case 7: ID = R.raw.gun07; break;
		case 8: ID = R.raw.gun08; break;
		case 9: ID = R.raw.gun09; break;
		case 10: ID = R.raw.gun10; break;
		
		case 11: ID = R.raw.gun11; break;
		case 12: ID = R.raw.gun12; break;
		case 13: ID = R.raw.gun13; break;
		case 14: ID = R.raw.gun14; break;
		case 15: ID = R.raw.gun15; break;
		case 16: ID = R.raw.gun16; break;
		case 17: ID = R.raw.gun17; break;
		case 18: ID = R.raw.gun18; break;
		case 19: ID = R.raw.gun19; break;
		case 20: ID = R.raw.gun20; break;
		case 21: ID = R.raw.gun21; break;
		case 22: ID = R.raw.gun22; break;
		case 23: ID = R.raw.gun23; break;
		}
		im.DeleteImgStack(gMain.pGame.GunImage[0]);
		im.LoadImgStack(gMain.pGame.GunImage[0], ID);
		EquipSwapGunFrame = 5;
		gMain.pGame.StatSet(false);
	}	
	
	public void UpgradeClassSet()
	{
		NoneUpgrade = false;
		// The mission bonus is paid before the class goes up.
		gMain.CheckMoney(MissionBonus);
		gMain.pGame.ch.NowClass++;
		// The class is capped at 17. At the cap NoneUpgrade is set and CheckNew is skipped,
		// because no items unlock.
		if(gMain.pGame.ch.NowClass>17)
		{
			gMain.pGame.ch.NowClass = 17;
			NoneUpgrade = true;
		}else{
			CheckNew();
		}
		
		UpgradeClass = true;
		SetMission();
		gMain.DoAward(2);
		myitem.NewButton[0] = true;
	}
	
	
	/**
	 * Clears every new-item flag for 5 tabs of 25 slots. It then marks unowned heads, bodies and
	 * guns whose required class equals the current class exactly. Cars are not checked.
	 */
	public void CheckNew()
	{
		myitem.NewButton[1] = false;
		
		for(int i=0; i<5; i++)
		{
			myitem.NewTab[i] = false;
			for(int j=0; j<25; j++)
			{
				myitem.NewItem[i][j] = false;
			}
		}
		
		
		for(int i=0; i<3; i++)
		{
			switch(i)
			{
			case 0:
				for(int j=0; j<12; j++)
				{
					if(!myitem.GetItem[i][j])
					{
						if(PlayGame.HeadStat[j][2] == gMain.pGame.ch.NowClass)
						{
							myitem.NewItem[i][j] = true;
							myitem.NewTab[i] = true;
							myitem.NewButton[1] = true;
						}
					}
				}
				break;
			case 1:
				for(int j=0; j<12; j++)
				{
					if(!myitem.GetItem[i][j])
					{
						if(PlayGame.BodyStat[j][1] == gMain.pGame.ch.NowClass)
						{
							myitem.NewItem[i][j] = true;
							myitem.NewTab[i] = true;
							myitem.NewButton[1] = true;
						}
					}
				}
				break;
			case 2:
				for(int j=0; j<18; j++)
				{
					if(!myitem.GetItem[i][j])
					{
						if(PlayGame.GunData[j][5] == gMain.pGame.ch.NowClass)
						{
							myitem.NewItem[i][j] = true;
							myitem.NewTab[i] = true;
							myitem.NewButton[1] = true;
						}
					}
				}
				break;
			}
		}
	}
	
	

	public void BuyNumSet(int num, int mode) // mode : 1 업그레이드
	{
		BuyCashNum = -1;
		BuyNum = num;
		switch(BuyItemTab)
		{
			case 0:
				// Below the required class, the dialog switches to state 3 and BuyImgNum holds the
				// required class instead of an item image.
				if(gMain.pGame.ch.NowClass < PlayGame.HeadStat[BuyNum][2])
				{
					EquipState = 3;
					BuyImgNum = (int)PlayGame.HeadStat[BuyNum][2];
				}else{
					BuyImgNum = BuyNum;
					BuyNameNum = BuyNum;
					if(mode == 0)
					{
						BuyMoney = (int)PlayGame.HeadStat[BuyNum][3];		
					}else{
						// Upgrade price is base price times (level + 1) times 0.1. For example, a
						// base of 1000 at level 2 costs 1000 * 3 * 0.1 = 300.
						BuyMoney = (int)(PlayGame.HeadStat[BuyNum][3] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
			
			case 1:
				if(gMain.pGame.ch.NowClass < PlayGame.BodyStat[BuyNum][1])
				{
					EquipState = 3;
					BuyImgNum = PlayGame.BodyStat[BuyNum][1];
				}else{
					// Image and name indices are shared across tabs. Heads start at 0, bodies at
					// 12, guns at 24 and cars at 49.
					BuyImgNum = 12 + BuyNum;	
					BuyNameNum = 12 + BuyNum;
					if(mode == 0)
					{
						BuyMoney = PlayGame.BodyStat[BuyNum][2];		
					}else{
						BuyMoney = (int)((float)PlayGame.BodyStat[BuyNum][2] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
			
			case 2:
				if(gMain.pGame.ch.NowClass < PlayGame.GunData[BuyNum][5])
				{
					EquipState = 3;
					BuyImgNum = (int)PlayGame.GunData[BuyNum][5];
				}else{
					BuyImgNum = GunImageNumMap[BuyNum] + 24;
					BuyNameNum = 24 + BuyNum;
					// Guns 14 and up are cash items. BuyCashNum 0 to 3 matches BuyCashItemProcess
					// cases 0 to 3, which unlock GetItem[2][14 + num].
					if(BuyNum >= 14)
						BuyCashNum = BuyNum - 14;
					
					if(mode == 0)
					{
						BuyMoney = (int)PlayGame.GunData[BuyNum][6];		
					}else{
						BuyMoney = (int)(PlayGame.GunData[BuyNum][6] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
			
			case 3:
				if(gMain.pGame.ch.NowClass < PlayGame.CarStat[BuyNum][2])
				{
					EquipState = 3;
					BuyImgNum = PlayGame.CarStat[BuyNum][2];
				}else{
					BuyImgNum = 49 + BuyNum;
					BuyNameNum = 49 + BuyNum;
					if(BuyNum == 4) // 히드라는 진주로 구매
						BuyCashNum = 4;
					
					if(mode == 0)
					{
						BuyMoney = PlayGame.CarStat[BuyNum][3];		
					}else{
						BuyMoney = (int)((float)PlayGame.CarStat[BuyNum][3] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
		}
	}
	
	
	public void ChoiceItem(int num)
	{
		int ID = 0;
		gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
		BuyItemTab = EquipChoiceTab;
		// Bundle tab A maps entries 0 to 3 to guns 14 to 17 and entry 4 to car 4. Entries 5 to 10
		// are bought straight away as cash items 5 to 10.
		if(EquipChoiceTab == 4) // A 보따리
		{
			switch(num)
			{
			case 0:
			case 1:
			case 2:
			case 3:
				BuyItemTab = 2;
				num += 14; 
				break;
			case 4:
				BuyItemTab = 3;
				num = 4;
				break;
			
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				BuyCashNum = num;
				gMain.NoTouchByCash = true;
				gMain.BuyItem(BuyCashNum);
				EquipState = 1;
				ScrollDontTouchPost = true;
				return;
			}
		}else if(EquipChoiceTab == 5) // B 보따리
		{
			// Bundle tab B entries become cash items 11 and up, which are the money packs in
			// BuyCashItemProcess.
			BuyCashNum = num + 11;
			gMain.NoTouchByCash = true;
			gMain.BuyItem(BuyCashNum);
			EquipState = 1;
			ScrollDontTouchPost = true;
			return;
		}
		
		if(!myitem.GetItem[BuyItemTab][num])
		{
			// For cars other than car 4, a mycar value below -1 leads to state 4 instead of the
			// purchase dialog.
			if(BuyItemTab == 3 && gMain.pGame.ch.mycar < -1 && num != 4)
			{
				EquipState = 4;
				BuyNum = num;
			}else{
				EquipState = 2;
				BuyNumSet(num, 0);
			}
		}else{
			switch(BuyItemTab)
			{
				case 0:
					if(gMain.pGame.ch.headnum == num)
					{
						EquipState = 5;	
						MaxUpgradeLevel = 9;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.headnum = num;
					switch(gMain.pGame.ch.headnum)
					{
						case 0 : ID = R.raw.head00; break;
						case 1 : ID = R.raw.head01; break;
						case 2 : ID = R.raw.head02; break;
						case 3 : ID = R.raw.head03; break;
						case 4 : ID = R.raw.head04; break;
						case 5 : ID = R.raw.head05; break;
						case 6 : ID = R.raw.head06; break;
						case 7 : ID = R.raw.head07; break;
						case 8 : ID = R.raw.head08; break;
						case 9 : ID = R.raw.head09; break;
						case 10 : ID = R.raw.head10; break;
						case 11 : ID = R.raw.head11; break;
					}
					im.DeleteImgStack(gMain.pGame.HeadImage);
					im.LoadImgStack(gMain.pGame.HeadImage, ID);
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 0;
					EquipChoiceItemFrame = 7;
				break;				
				
				
				case 1: 
					if(gMain.pGame.ch.bodynum == num)
					{
						EquipState = 5;	
						MaxUpgradeLevel = 9;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.bodynum = num;
					switch(gMain.pGame.ch.bodynum)
					{
						case 0 : ID = R.raw.body00; break;
						case 1 : ID = R.raw.body01; break;
						case 2 : ID = R.raw.body02; break;
						case 3 : ID = R.raw.body03; break;
						case 4 : ID = R.raw.body04; break;
						case 5 : ID = R.raw.body05; break;
						case 6 : ID = R.raw.body06; break;
						case 7 : ID = R.raw.body07; break;
						case 8 : ID = R.raw.body08; break;
						case 9 : ID = R.raw.body09; break;
						
						case 10 : ID = R.raw.body10; break;
						case 11 : ID = R.raw.body11; break;
					}
					im.DeleteImgStack(gMain.pGame.BodyImage);
					im.LoadImgStack(gMain.pGame.BodyImage, ID);
					// The run animation frames point at BodyImage, so they are reset after the
					// image is reloaded.
					for(int i=0; i<5; i++)
						gMain.pGame.ActRun.SetFrameImage(i,gMain.pGame.BodyImage, i);
					
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 1;
					EquipChoiceItemFrame = 7;
				break;

				
				case 2:
					// Tapping either the carried or the equipped gun opens its upgrade. Choosing a
					// different gun replaces only gunnum.
					if(num == gMain.pGame.ch.equipgunnum +0 ||
							(num == gMain.pGame.ch.gunnum+0))
					{
						EquipState = 5;	
						// Guns 14 and up can be upgraded to level 39. Other guns stop at 19.
						if(num < 14)
							MaxUpgradeLevel = 19;
						else
							MaxUpgradeLevel = 39;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.gunnum = num;
					switch(GunImageNumMap[gMain.pGame.ch.gunnum])
					{
						case 0: ID = R.raw.gun00; break;
						case 1: ID = R.raw.gun01; break;
						case 2: ID = R.raw.gun02; break;
						case 3: ID = R.raw.gun03; break;
						case 4: ID = R.raw.gun04; break;
						case 5: ID = R.raw.gun05; break;
						case 6: ID = R.raw.gun06; break;
						case 7: ID = R.raw.gun07; break;
						case 8: ID = R.raw.gun08; break;
						case 9: ID = R.raw.gun09; break;
						case 10: ID = R.raw.gun10; break;
						
						case 11: ID = R.raw.gun11; break;
						case 12: ID = R.raw.gun12; break;
						case 13: ID = R.raw.gun13; break;
						case 14: ID = R.raw.gun14; break;
						case 15: ID = R.raw.gun15; break;
						case 16: ID = R.raw.gun16; break;
						case 17: ID = R.raw.gun17; break;
						case 18: ID = R.raw.gun18; break;
						case 19: ID = R.raw.gun19; break;
						case 20: ID = R.raw.gun20; break;
						case 21: ID = R.raw.gun21; break;
						case 22: ID = R.raw.gun22; break;
						case 23: ID = R.raw.gun23; break;
					}
					im.DeleteImgStack(gMain.pGame.GunImage[0]);
					im.LoadImgStack(gMain.pGame.GunImage[0], ID);
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 2;
					EquipChoiceItemFrame = 7;
				break;
				
				case 3:
					if(gMain.pGame.ch.mycar == num)
					{
						EquipState = 5;	
						MaxUpgradeLevel = 9;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.mycar = num;
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 3;
					EquipChoiceItemFrame = 7;
				break;
			}
			gMain.pGame.StatSet(false);
		}
	}
	
	public void BuyCashItemProcess(int num)
	{
		switch(num)
		{
			case 0: 	
			case 1: 	
			case 2: 	
			case 3:
				myitem.GetItem[2][14+num] = true;
				EquipState = 1;
				ScrollDontTouchPost = true;
				// The award is given only if the current buy tab is the gun tab.
				if(BuyItemTab == 2)
					gMain.DoAward(1); // 새 아이템 업적
				
				myitem.NewItem[2][14 + num] = false;
			break;			
						
			case 4: 	
				myitem.GetItem[3][4] = true;
				EquipState = 1;
				ScrollDontTouchPost = true;	
				gMain.DoAward(5); // 새 아이템 업적
				myitem.NewItem[3][4] = false;
			break;	
			
			case 5:
				gMain.pGame.ch.BoomCount+=10;
				gMain.CheckBoomAndRevival();
			break;
			case 6:
				gMain.pGame.ch.BoomCount+=30;
				gMain.CheckBoomAndRevival();
			break;
			
			case 7:
				gMain.pGame.ch.ContinueCount+=10;
				gMain.CheckBoomAndRevival();
			break;			
			case 8:
				gMain.pGame.ch.ContinueCount+=30;
				gMain.CheckBoomAndRevival();
			break;
			
			case 9:
				gMain.pGame.ch.PlusDmg+=50;
				gMain.pGame.StatSet(false);
			break;			
			case 10: 
				gMain.pGame.ch.PlusHp+=20;
				gMain.pGame.StatSet(false);
			break;
			
			case 11:
				gMain.CheckMoney(200000);
			break;			
			
			case 12:
				gMain.CheckMoney(550000);
			break;
			
			case 13:
				gMain.CheckMoney(1200000);
			break;
			
			case 14:
				gMain.CheckMoney(4000000);
			break;
			
			case 15:
				gMain.CheckMoney(7000000);
			break;
			
			case 16:
				gMain.CheckMoney(15000000);
			break;
			
			case 100: // 테스트 구매.
				gMain.pGame.ch.BoomCount+=2;
				gMain.CheckBoomAndRevival();
			break;
			
		}
		// Test purchase 100 gets no success record and no award, but it is still saved below.
		if(num < 100)
		{
			BuyCashSuccessNum = num;
			gMain.DoAward(11);
		}
		
		gMain.SaveGame();
	}
	
	
	
	public void BuyItemTouch(TouchData tdat)
	{
		// Only a touch-down is handled. Setting act to 2 keeps the same touch from being handled
		// twice.
		if(tdat.act == 0)
		{
			tdat.act = 2;
			if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[0])) // 나가기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = 1;
				ScrollDontTouchPost = true;
			}else if(tdat.x >= 847.0f && tdat.y >= 500.0f)
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = 1;
				ScrollDontTouchPost = true;
			}else if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[1])) // 구매하기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				// A cash item goes to the cash purchase instead of spending gold.
				if(BuyCashNum >= 0)
				{
					gMain.NoTouchByCash = true;
					gMain.BuyItem(BuyCashNum);
					EquipState = 1;
					ScrollDontTouchPost = true;
				}else if(BuyMoney > gMain.pGame.ch.gold)
				{
					EquipState = 1;
					EquipScrollMovePower = 0.0f;
					EquipChoiceTab = 5;
					EquipChoiceItemFrame = -1;
					EquipChoiceEquipSlot = -1;
					EquipChoiceItemNum = -1;
					ScrollDontTouchPost = true;
				}else{
					// Ownership is set before ChoiceItem, so ChoiceItem takes the equip branch.
					// Without it, ChoiceItem would open the purchase dialog again.
					myitem.GetItem[BuyItemTab][BuyNum] = true;	
					gMain.CheckMoney(-BuyMoney);
					ChoiceItem(BuyNum);
					gMain.SaveGame();
					EquipState = 1;
					ScrollDontTouchPost = true;
					if(BuyItemTab == 2)
						gMain.DoAward(1); // 새 아이템 업적
					else if(BuyItemTab == 3)
						gMain.DoAward(5); // 새 아이템 업적
					// Rebuilds the new-item flags so the item just bought loses its mark.
					if(myitem.NewItem[BuyItemTab][BuyNum])
					{
						CheckNew();
					}
				}
			}
		}
	}
	
	public void CantBuyByClassTouch(TouchData tdat)
	{
		if(tdat.act == 0)
		{
			tdat.act = 2;
			if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[0])) // 나가기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = 1;
				ScrollDontTouchPost = true;
			}else if(tdat.x >= 847.0f && tdat.y >= 500.0f)
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = 1;
				ScrollDontTouchPost = true;
			}
		}
	}

	public void UpgradeTouch(TouchData tdat)
	{
		// Touches are ignored while the upgrade animation runs.
		if(UpgradeFrame > 0)
			return;
		
		if(tdat.act == 0)
		{
			tdat.act = 2;
			if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[0])) // 나가기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = 1;
				ScrollDontTouchPost = true;	
			}else if(tdat.x >= 847.0f && tdat.y >= 500.0f)
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = 1;
				ScrollDontTouchPost = true;
			}else if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[1])) // 구매하기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				if(BuyMoney > gMain.pGame.ch.gold)
				{
					EquipState = 1;
					ScrollDontTouchPost = true;
					EquipScrollMovePower = 0.0f;
					EquipChoiceTab = 5;
					EquipChoiceItemFrame = -1;
					EquipChoiceEquipSlot = -1;
					EquipChoiceItemNum = -1;
				}else{
					// Setting the frame to 1 starts the animation and blocks further touches
					// through the check at the top.
					UpgradeFrame = 1;
					gMain.PlayEfSnd(7, 1.0f, 1.0f, false);
					if(EquipChoiceTab == 2)
						gMain.DoAward(12); // 총기 업그레이드 업적
					else if(EquipChoiceTab == 3)
						gMain.DoAward(13); // 자동차 업그레이드 업적
				}
			}
		}
	}	

}
