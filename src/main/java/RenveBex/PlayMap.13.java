package RenveBex;

import android.graphics.Rect;

public class PlayMap
{
	MyItemData myitem = new MyItemData();
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;

	ImgStack MapBackImg;
	ImgStack ItemImg;
		
	Rect[] EquipTouch = new Rect[6];
	int WIDTH;

	public void DrawUpgrade()
	{
		im.DrawImgSScale(MapBackImg, 69, 201, 32, 1.4f);
		im.DrawImgSDirScale(MapBackImg, 69, 201 + MapBackImg.si[69].wid * 1.4f -1, 32, 1.4f);
		im.DrawImgS(MapBackImg, 81, 373, 89);
		im.DrawImgS(MapBackImg, 87, 401, 88);

		im.DrawImgS(ItemImg, BuyImgNum, 425, 145);
		
		im.DrawImgS(MapBackImg, 27, 439, 230);
		// At or above MaxUpgradeLevel, an image replaces the next-level number.
		if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
		{
			im.DrawImgS(MapBackImg, 125, 474, 230);
		}
		else
		{
			// This shows the level the item will reach after the upgrade, not its current level.
			im.DrawNum(474, 230, myitem.Level[BuyItemTab][BuyNum]+1, MapBackImg, 115, 0, 0, 0);
		}
		
		fm.SetFontColor(255, 196, 115);
		fm.SetFontSize(24);

		float x = 565;

		// During the animation, the next-level column slides left 4.5 px per frame. At frame 1 x
		// is 560.5; at frame 15 it is 565 - 67.5 = 497.5.
		if(UpgradeFrame > 0)
			x -= UpgradeFrame * 4.5;
		
		String str = null;
		
		// gMain.Option[5] selects the display language
		switch(BuyItemTab)
		{
		case 0:
			fm.DrawStr("CRI", 348, 263, 0);
			fm.DrawStr("MOV", 348, 263 + 30, 0);

			// The bonus grows with BuyNum. For example, BuyNum 3 gives +3, or +15% on the gold
			// tab.
			if(BuyNum > 0)
			{
				fm.SetFontColor(255, 186, 0);
				switch(gMain.Option[5]){
				case 0: str = "[구급약 획득시 HP회복 추가 +" + BuyNum + "]"; break;
				case 1: str = "[First Aid Kit Effectivenes +" + BuyNum + "]"; break;
				case 2: str = "[急救箱效果 +" + BuyNum + "]"; break;
				case 3: str = "[急救箱效果 +" + BuyNum + "]"; break;
				case 4: str = "[応急手当箱獲得時、HP回復 +" + BuyNum + "]"; break;
				}
				fm.DrawStr(str, WIDTH / 2, 323, 20);
			}

			// The current values and the arrow image are drawn only while no upgrade animation is
			// running.
			if(UpgradeFrame == 0)
			{
				if(myitem.Level[BuyItemTab][BuyNum] < MaxUpgradeLevel)
					im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
				
				fm.SetFontColor(255, 255, 255);
				// The shown value is the stat + 3. For example, a stat of 2 is shown as "5%".
				str = (gMain.pGame.GetItemStat(0, BuyNum, 0, 0) + 3) + "%";
				fm.DrawStr(str, 527, 263 , 10);
			}
			
			if(PlayGame.HeadStat[BuyNum][1] < 0)
				fm.SetFontColor(211, 0, 0);
			else
				fm.SetFontColor(255, 255, 255);				
			// This truncates the stat to two decimals. For example, 0.456 + 0.8 = 1.256 becomes
			// 125, which prints as 1.25. The int cast truncates toward zero, so negative sums
			// round up.
			int statHundredths = (int) ((gMain.pGame.GetItemStat(0, BuyNum, 1, 0) + 0.8f) * 100);
			float statValue = statHundredths / 100f;
			str = "" + statValue;
			fm.DrawStr(str, 527, 293 , 10);
			
			fm.SetFontColor(126, 255, 12);
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = (gMain.pGame.GetItemStat(0, BuyNum, 0, 1) + 3) + "%";
			fm.DrawStr(str, x, 263 , 0);
			break;
		case 1:
			fm.DrawStr("HP", 348, 263, 0);

			if(BuyNum > 0)
			{
				fm.SetFontColor(255, 186, 0);
				switch(gMain.Option[5]){
				case 0: str = "[좀비를 죽여서 얻는 골드 +" + (BuyNum * 5) + "%]"; break;
				case 1: str = "[Gold Reward +" + (BuyNum * 5) + "%]"; break;
				case 2: str = "[金币奖励 +" + (BuyNum * 5) + "%]"; break;
				case 3: str = "[金幣獎勵 +" + (BuyNum * 5) + "%]"; break;
				case 4: str = "[獲得ゴールド +" + (BuyNum * 5) + "%]"; break;					
				}
				fm.DrawStr(str, WIDTH / 2, 323, 20);			}
			
			if(UpgradeFrame == 0)
			{	
				im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
			
				fm.SetFontColor(255, 255, 255);
				// The shown value is the stat + 70, cast to int.
				str = "" + (int)(gMain.pGame.GetItemStat(1, BuyNum, 0, 0) + 70);
				fm.DrawStr(str, 527, 263 , 10);
			}
			fm.SetFontColor(126, 255, 12);
			
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(1, BuyNum, 0, 1) + 70);
			fm.DrawStr(str, x, 263 , 0);
			break;
		case 2:
			fm.DrawStr("DMG", 348, 263, 0);
			fm.DrawStr("MOV", 348, 293, 0);
			
			if(UpgradeFrame == 0)
			{			
				im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
				
				fm.SetFontColor(255, 255, 255);
				str = "" + (int)(gMain.pGame.GetItemStat(2, BuyNum, 0, 0));
				fm.DrawStr(str, 527, 263 , 10);				
			}
				
			fm.SetFontColor(255, 186, 0);				
			
			// GunExplan is indexed by language first, then by item.
			fm.DrawStrWid(GunExplan[gMain.Option[5]][BuyNum], WIDTH / 2, 323, 500, 20);

			if(PlayGame.GunData[BuyNum][4] < 0)
				fm.SetFontColor(211, 0, 0);
			else
				fm.SetFontColor(255, 255, 255);

			str = PlayGame.GunData[BuyNum][4] + "";
			fm.DrawStr(str, 527, 293 , 10);				
			
			fm.SetFontColor(126, 255, 12);
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(2, BuyNum, 0, 1));
			fm.DrawStr(str, x, 263 , 0);				
			break;
		case 3:
			fm.DrawStr("LEN", 348, 263, 0);
			fm.DrawStr("DMG", 348, 293, 0);
			
			fm.SetFontColor(255, 255, 255);
			if(UpgradeFrame == 0)
			{
				im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
				im.DrawImgS(MapBackImg, 42, 271 + 271, 301);
				
				str = "" + (int)gMain.pGame.GetItemStat(3, BuyNum, 0, 0);
				fm.DrawStr(str, 527, 263 , 10);				
				str = "" + (int)gMain.pGame.GetItemStat(3, BuyNum, 1, 0);
				fm.DrawStr(str, 527, 263 + 30 , 10);				
			}
			
			fm.SetFontColor(255, 186, 0);
			switch(gMain.Option[5]){
			case 0: fm.DrawStr("[자동차로 죽이면 골드 + 100%]", WIDTH / 2, 323, 20); break;
			case 1: fm.DrawStr("[Gold +100% for car kills]", WIDTH / 2, 323, 20); break;
			case 2: fm.DrawStr("[用汽车杀敌可使金币增加 100%]", WIDTH / 2, 323, 20); break;
			case 3: fm.DrawStr("[用汽車殺敵可使金幣增加 100%]", WIDTH / 2, 323, 20); break;
			case 4: fm.DrawStr("[車で仕留めるとゴールド+100%]", WIDTH / 2, 323, 20); break;				
			}				
			
			fm.SetFontColor(126, 255, 12);
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(3, BuyNum, 0, 1));
			fm.DrawStr(str, x , 263, 0);				

			// Tab 3 has a second stat row, and it also shows MAX once the level cap is reached.
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(3, BuyNum, 1, 1));
			fm.DrawStr(str, x , 263 + 30, 0);				
			break;
		}
		
		fm.SetFontColor(175, 255, 4);
		fm.DrawStr(ItemName[BuyNameNum], WIDTH / 2, 108, 20);
		float wid = 0;
		
		if(UpgradeFrame == 0)
		{			
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
			{		
				fm.SetFontColor(255, 255, 255);
				switch(gMain.Option[5]){
				case 0: fm.DrawStr("더이상 업그레이드가 불가능합니다.", WIDTH / 2, 388, 20); break;
				case 1: fm.DrawStr("Cannot be upgraded any further.", WIDTH / 2, 388, 20); break;
				case 2: fm.DrawStr("无法再升级。", WIDTH / 2, 388, 20); break;
				case 3: fm.DrawStr("無法再升級。", WIDTH / 2, 388, 20); break;
				case 4: fm.DrawStr("これ以上アップグレードできません。", WIDTH / 2, 388, 20); break;					
				}
				// At max level only one centered button is shown. EquipTouch[1] is parked off
				// screen with zero size, so the rectangle from the two-button layout can no longer
				// be hit.
				x = (WIDTH - MapBackImg.si[68].wid) / 2;
				
				im.DrawImgS(MapBackImg, 68, x, 469);
				util.InsertRect(x, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);
				util.InsertRect(-100, -100, 0, 0, EquipTouch[1]);				
			}
			else
			{		
				fm.SetFontColor(255, 255, 255);

				float y1 = 380;
				
				// A price exactly equal to the gold held counts as affordable.
				if(BuyMoney <= gMain.pGame.ch.gold)
				{
					switch(gMain.Option[5]){
					case 0:
						fm.DrawStr("업그레이드 하시겠습니까?", WIDTH/2, 413, 20);

						str = BuyMoney + " G";

						// The width is label + 20 px gap + price. Centering that width keeps the
						// label and price together as one centered block, and the price is then
						// drawn at x + wid.
						wid = fm.GetStrWidth("비용") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("비용", x, y1, 0);
						break;
					case 1:
						fm.DrawStr("Do you want to upgrade?", WIDTH/2, 413, 20);
						
						str = BuyMoney + " G";
						wid = fm.GetStrWidth("Cost") + 20 + fm.GetStrWidth(str);
						x = (WIDTH - wid) / 2;

						fm.DrawStr("Cost", x, y1, 0);
						break;
					case 2:
						fm.DrawStr("是否要升级？", WIDTH/2, 413, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("价格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("价格", x, y1, 0);
						break;
					case 3:
						fm.DrawStr("是否要升級？", WIDTH/2, 413, 20);

						str = BuyMoney + " G";						
						wid = fm.GetStrWidth("價格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("價格", x, y1, 0);
						break;
					case 4:
						fm.DrawStr("アップグレードしますか？", WIDTH/2, 413, 20);

						str = BuyMoney + " G";
						
						wid = fm.GetStrWidth("価格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("価格", x, y1, 0);
						break;
					}
					fm.SetFontColor(255, 193, 22);
					fm.DrawStr(str, x + wid, y1, 10);
				}
				else
				{
					switch(gMain.Option[5]){
					case 0:
						fm.DrawStr("캐시상점으로 이동하시겠습니까?", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("비용") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("비용", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("골드가 부족합니다.", WIDTH/2, 395, 20);
						break;
					case 1:
						fm.DrawStr("Do you want to go to the Cash Shop?", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("Cost") + 20 + fm.GetStrWidth(str);
						x = (WIDTH - wid) / 2;

						fm.DrawStr("Cost", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("Insufficient gold.", WIDTH/2, 395, 20);
						break;
					case 2:
						fm.DrawStr("是否要进入现金商店？", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("价格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("价格", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("金币不足。", WIDTH/2, 395, 20);
						break;
					case 3:
						fm.DrawStr("是否要進入現金商店？", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("價格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("價格", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("金幣不足。", WIDTH/2, 395, 20);
						break;
					case 4:
						fm.DrawStr("キャッシュショップに移動しますか？", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("価格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("価格", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("ゴールドが足りません。", WIDTH/2, 395, 20);
						break;						
					}
					
				}
				
				im.DrawImgS(MapBackImg, 67, 271 + 31, 469);
				util.InsertRect(271 + 31, 469, MapBackImg.si[67].wid, MapBackImg.si[67].hei, EquipTouch[0]);
									
				im.DrawImgS(MapBackImg, 68, 271 + 257, 469);
				util.InsertRect(271 + 257, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[1]);
			}
		}
		else
		{
			// These buttons are drawn dimmed and InsertRect is not called, so EquipTouch keeps its
			// last rectangles while the animation plays.
			im.glColor4f(0.3f, 0.3f, 0.3f, 0.3f);
			im.DrawImgS(MapBackImg, 67, 271 + 58, 427);
			im.DrawImgS(MapBackImg, 68, 271 + 232, 427);
			// The full-white color is restored so that later draws are not tinted.
			im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			// A nonzero UpgradeFrame means the upgrade animation is running. It is raised once per
			// draw, and when it passes 15 the upgrade is applied and the frame returns to 0.
			UpgradeFrame++;
			
			if(UpgradeFrame > 15)
			{
				UpgradeFrame = 0;
				// The level is raised before SaveGame, so the saved state already holds the new
				// level. The cost is passed to CheckMoney as a negative amount.
				myitem.Level[BuyItemTab][BuyNum]++;
								
				gMain.CheckMoney(-BuyMoney);
				gMain.SaveGame();
				gMain.pGame.StatSet(false);
				BuyNumSet(BuyNum, 1);
			}
		}
	}	
	
	String[] ItemName;
	int BuyNum;
	int BuyNameNum;
	int BuyImgNum;
	int BuyMoney;
	int BuyItemTab;
	
	/**
	 * 0 means idle. Values 1 to 15 are frames of the upgrade animation.
	 */
	int UpgradeFrame;
	int MaxUpgradeLevel;
	String[][] GunExplan;
}
