package RenveBex;

import android.graphics.Rect;

/**
 * Map screen. DrawBuyItem draws the buy-item panel: the item's name, image
 * and stats for the selected tab, and the purchase prompt with its price, or
 * the message shown when gold is insufficient.
 */
public class PlayMap {
	CommonUtil util;
	GameMain gMain;
	FontManager fm;
	ImgStack MapBackImg, ItemImg;
	ImageProcess im;

	int WIDTH;
	
	int BuyItemTab;
	int BuyNameNum;
	int BuyImgNum;
	int BuyCashNum;
	int BuyMoney;
	int BuyNum;

	Rect EquipTouch[] = new Rect[6];
	
	String GunExplan[][];
	String[][] GunOption;
	String CashPrice[], ItemName[];
	float GoogleCashPrice[];
	
	
	/**
	 * Draws the buy panel for one item. BuyNum is the row index into the stat table chosen by
	 * BuyItemTab: 0 HeadStat, 1 BodyStat, 2 GunData, 3 CarStat. Any other tab draws no stat lines.
	 */
	public void DrawBuyItem() {
		int HeadStat;

		float HeadStatstr, GunDatastr;
		float x = 0, w = 0;
		String str;
		
		im.DrawImgSScale(MapBackImg, 69, 201, 32, 1.4f);
		// The mirrored half starts one pixel before the scaled edge of the first half, so the two
		// halves overlap instead of leaving a gap.
		im.DrawImgSDirScale(MapBackImg, 69, 201+MapBackImg.si[69].wid*1.4f-1, 32, 1.4f);
		im.DrawImgS(MapBackImg, 81, 287, 113);
		im.DrawImgS(MapBackImg, 88, 445, 88);
		fm.SetFontSize(24);
		fm.SetFontColor(174, 255, 0);
		
		fm.DrawStr(ItemName[BuyNameNum], 490, 159, 0);
		fm.SetFontColor(255,195,113);

		im.DrawImgS(ItemImg, BuyImgNum, 339, 172);

		switch(BuyItemTab) {
		case 0:
			fm.DrawStr("CRI", 489, 190, 0);
			fm.DrawStr("MOV", 489, 220, 0);
			fm.DrawStr("CURE", 489, 250, 0);

			fm.SetFontColor(255,255,255);

			// CRI shows the stored value plus 3, truncated to an int. For example, 2.5 shows as
			// "5%".
			str = (int)(PlayGame.HeadStat[BuyNum][0]+3)+"%";
			fm.DrawStr(str, 568, 190, 0);

			// Red marks a negative stored value, even when the displayed value (plus 0.8) is
			// positive. Otherwise the white set above stays.
			if(PlayGame.HeadStat[BuyNum][1] < 0)
				fm.SetFontColor(211,0,0);
			// Truncates the value to two decimals. For example, -0.05 becomes 0.75 and is shown as
			// "0.75".
			HeadStat = (int)((PlayGame.HeadStat[BuyNum][1]+0.8f)*100);
			HeadStatstr = (float)HeadStat/100;
			str = String.valueOf(HeadStatstr);
			fm.DrawStr(str, 568, 220, 0);

			fm.SetFontColor(107,167,228);
			str = "+"+BuyNum;
			fm.DrawStr(str, 568, 250, 0);

			fm.SetFontColor(255,186,0);
			// Option[5] selects the language: 0 Korean, 1 English, 2 Simplified Chinese, 3 Traditional Chinese, 4 Japanese
			switch(gMain.Option[5]) {
			case 0:
				str = "[구급약 획득시 HP회복 추가 +"+BuyNum+"]";
				break;
			case 1:
				str = "[First Aid Kit Effectivenes +"+BuyNum+"]";
				break;
			case 2:
				str = "[急救箱效果 +"+BuyNum+"]";
				break;
			case 3:
				str = "[急救箱效果 +"+BuyNum+"]";
				break;
			case 4:
				str = "[応急手当箱獲得時、HP回復 +"+BuyNum+"]";
				break;
				default:
					break;
			}
			fm.DrawStr(str, WIDTH/2, 343, 20);
			break;
		case 1:
			fm.SetFontColor(255,186,0);
			fm.DrawStr("HP", 489, 190, 0);
			fm.DrawStr("GOLD", 489, 220, 0);
			fm.SetFontColor(255,255,255);
			// Shown HP is the stored value plus 70.
			str = String.valueOf(PlayGame.BodyStat[BuyNum][0]+70);
			fm.DrawStr(str, 568, 190, 0);

			fm.SetFontColor(107,167,228);
			// Each level adds 5% gold. For example, BuyNum 3 shows "+15%".
			str = "+"+BuyNum*5+"%";
			fm.DrawStr(str, 568, 220, 0);
			
			fm.SetFontColor(255,186,0);
			switch(gMain.Option[5]) {
			case 0:
				str = "[좀비를 죽여서 얻는 골드 +"+BuyNum*5+"%]";
				break;
			case 1:
				str = "[Gold Reward +"+BuyNum*5+"%]";
				break;
			case 2:
				str = "[金币奖励 +"+BuyNum*5+"%]";
				break;
			case 3:
				str = "[金幣獎勵 +"+BuyNum*5+"%]";
				break;
			case 4:
				str = "[獲得ゴールド +"+BuyNum*5+"%]";
				break;
				default:
					break;
			}
			fm.DrawStr(str, WIDTH/2, 343, 20);

			break;
		case 2:
			fm.DrawStr("DMG", 489, 190, 0);
			fm.DrawStr("MOV", 489, 220, 0);
			fm.SetFontColor(255,255,255);
			str = String.valueOf((int)(PlayGame.GunData[BuyNum][0]));
			fm.DrawStr(str, 568, 190, 0);

			if(PlayGame.GunData[BuyNum][4] < 0)
				fm.SetFontColor(211,0,0);
			// Uses the same two-decimal truncation as the MOV value on the head tab.
			HeadStat = (int)(PlayGame.GunData[BuyNum][4]*100);
			GunDatastr = (float)HeadStat/100;
			str = String.valueOf(GunDatastr);
			fm.DrawStr(str, 568, 220, 0);

			fm.SetFontColor(107,167,228);
			// GunData column 7 holds an index into the current language's row of GunOption.
			fm.DrawStr(GunOption[gMain.Option[5]][(int) PlayGame.GunData[BuyNum][7]], 489, 250, 0);

			fm.SetFontColor(255,186,0);
			fm.DrawStrWid(GunExplan[gMain.Option[5]][BuyNum], WIDTH/2, 343, 500, 20);
			break;
		case 3:
			fm.SetFontColor(255,186,0);
			fm.DrawStr("LEN", 489, 190, 0);
			fm.DrawStr("DMG", 489, 220, 0);
			fm.SetFontColor(255,255,255);
			str = String.valueOf(PlayGame.CarStat[BuyNum][0]);
			fm.DrawStr(str, 568, 190, 0);
			str = String.valueOf(PlayGame.CarStat[BuyNum][1]);
			fm.DrawStr(str, 568, 220, 0);
			
			fm.SetFontColor(255,186,0);
			switch(gMain.Option[5]) {
			case 0:
				fm.DrawStr("[자동차로 죽이면 골드 + 100%]", WIDTH/2, 343, 20);
				break;
			case 1:
				fm.DrawStr("[Gold +100% for car kills]", WIDTH/2, 343, 20);
				break;
			case 2:
				fm.DrawStr("[用汽车杀敌可使金币增加 100%]", WIDTH/2, 343, 20);
				break;	
			case 3:
				fm.DrawStr("[用汽車殺敵可使金幣增加 100%]", WIDTH/2, 343, 20);
				break;
			case 4:
				fm.DrawStr("[車で仕留めるとゴールド+100%]", WIDTH/2, 343, 20);
				break;
			}
				
			
			break;
		}

		// The low-gold prompt applies only to gold-priced items (BuyCashNum < 0). Cash items
		// always take the purchase branch.
		if(BuyMoney > gMain.pGame.ch.gold && BuyCashNum < 0) {
			fm.SetFontColor(255,255,255);
			switch(gMain.Option[5]) {
			case 0:
				fm.DrawStr("캐시상점으로 이동하시겠습니까?", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("비용")+20;
				w+= fm.GetStrWidth(str);
				// Centres the label, a 20-pixel gap and the price as one group. For example, with
				// WIDTH 800, a label of 40 and a price of 60, w is 120 and x is 340.
				x = (WIDTH-w)/2;
				fm.DrawStr("비용", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("골드가 부족합니다.", WIDTH/2, 395, 20);
				break;
			case 1:
				fm.DrawStr("Do you want to go to the Cash Shop?", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("Cost")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("Cost", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("Insufficient gold.", WIDTH/2, 395, 20);
				break;
			case 2:
				fm.DrawStr("是否要进入现金商店？", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("价格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("价格", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("金币不足。", WIDTH/2, 395, 20);
				break;
			case 3:
				fm.DrawStr("是否要進入現金商店？", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("價格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("價格", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("金幣不足。", WIDTH/2, 395, 20);
				break;
				
			case 4:
				fm.DrawStr("キャッシュショップに移動しますか？", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("価格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("価格", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("ゴールドが足りません。", WIDTH/2, 395, 20);
				break;
			}
		} else {
			fm.SetFontColor(255,255,255);
			if(BuyCashNum >= 0) {
				// A cash item's price is shown from CashPrice in won, unless IapTarget is 1, in
				// which case GoogleCashPrice is shown in dollars.
				if(gMain.IapTarget != 1)
					str = CashPrice[BuyCashNum] + " 원";
				else 
					str = "$"+GoogleCashPrice[BuyCashNum];

			} else
				str = BuyMoney+" G";
			switch(gMain.Option[5]) {
			case 0:
				fm.DrawStr("구매 하시겠습니까?", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("비용")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("비용", x, 300, 0);
				break;
			case 1:
				fm.DrawStr("Do you want to buy this item?", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("Cost")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("Cost", x, 300, 0);
				break;
			case 2:
				fm.DrawStr("是否要购买此道具？", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("价格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("价格", x, 300, 0);
				break;	
			case 3:
				fm.DrawStr("是否要購買此道具？", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("價格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("價格", x, 300, 0);
				break;
				
			case 4:
				fm.DrawStr("このアイテムを購入しますか？", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("価格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("価格", x, 300, 0);
				break;
			}
			
			
			fm.SetFontColor(255,193,22);
			// The price is drawn after the switch because x and w come from the label chosen by
			// the language.
			fm.DrawStr(str, x+w, 300, 10);
		}
		im.DrawImgS(MapBackImg, 67, 302, 469);
		// The touch rectangles are recomputed on every draw from the drawn images' sizes, so the
		// hit areas match the buttons.
		util.InsertRect(302,469, MapBackImg.si[67].wid, MapBackImg.si[67].hei, EquipTouch[0]);
		im.DrawImgS(MapBackImg, 68, 528, 469);
		util.InsertRect(528,469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[1]);
	}
}
