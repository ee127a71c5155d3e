package RenveBex;

import android.graphics.Rect;

public class PlayMap {
	
	ImgStack MapBackImg, ScoreImg, ItemImg, ItemImg1;
	String[] ItemName;	//item name
	/**
	 * Indexed by gMain.Option[5] first, then by GunData[j][7].
	 */
	String[][] GunOption;
	/**
	 * Dollar prices use the same index layout as CashPrice. They are shown instead of CashPrice
	 * only when gMain.IapTarget is 1.
	 */
	float[] GoogleCashPrice;
	/**
	 * Shared price layout, used by every tab: 0-3 are guns 14-17, 4 is vehicle 4, 5-10 are the
	 * cash tab's consumables and 11 onward are the gold packs. The array therefore needs at least
	 * 11 + EquipItemMaxCount[5] entries.
	 */
	String[] CashPrice;
	
	GameMain gMain;
	FontManager fm;
	ImageProcess im;
	
	/**
	 * Maps a gun index to its image offset. Gun images start at ItemImg index 24; heads start at
	 * 0, bodies at 12, vehicles at 49 and cash guns at 44.
	 */
	int[] GunImageNumMap;
	/**
	 * Draws the equipment shop and also advances its animations: the arm swing, the gun swap
	 * slide, the selection pulse and scroll easing or inertia. Calling it more than once per frame
	 * speeds all of them up.
	 */
	public void DrawEquipDetail(float pAlpha){
		float x, y, w = 0.0f, h = 0.0f;
		int j;
		// Below full opacity, every draw is tinted with pAlpha on all four channels; the tint is
		// reset to white at the end.
		if(pAlpha < 1f)
			im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
		x = 104f;
		im.DrawImgS(MapBackImg, 40, x, 132f);
		fm.SetFontColor(255, 195, 112);
		fm.SetFontSize(20);
		fm.DrawStr("HP", x + 24f, 132f + 20f, 0);
		fm.DrawStr("MOVE", x + 24f, 158f + 20f, 0);
		fm.DrawStr("CRITICAL", x + 24f, 184f + 20f, 0);
		fm.DrawStr("DAMAGE", x + 24f, 210f + 20f, 0);
		fm.SetFontColor(255, 255, 255);
		fm.SetFontSize(25);
		String str;
		str = String.valueOf(gMain.pGame.ch.hp[0]);
		fm.DrawStr(str, x + 198f, 132f + 17f, 10);
		// 이동 속도 
		int moveStat = (int)(gMain.pGame.ch.movespeed * 10000f / 7000f * 1000f);
		// The stat is truncated to an int before dividing by 100, so it shows at most two
		// decimals. A movespeed of 0.7 gives 0.7 * 10000 / 7000 * 1000 = 1000, shown as 10.0.
		float movestr = moveStat / 100f;
		str = String.valueOf(movestr);
		fm.DrawStr(str, x + 198f, 158f + 17f, 10);
		// 크리티컬 값
		str = String.valueOf(gMain.pGame.ch.cri) + "%";
		fm.DrawStr(str, x + 198f, 184f + 17f, 10);
		// 데미지 
		str = String.valueOf(gMain.pGame.ch.damage);
		fm.DrawStr(str, x + 198f, 210f + 17f, 10);
		im.DrawImgS(MapBackImg, 70, 276f, 56f);
		// mark the stats that the selected tab changes
		if(EquipChoiceTab == 1){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 56f);
		}
		if(EquipChoiceTab == 0 || EquipChoiceTab == 2){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 82f);
		}
		if(EquipChoiceTab == 0){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 108f);
		}
		if(EquipChoiceTab == 2){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 134f);
		}
		if(pAlpha < 1f)
			im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
		
		// swing the character's arm back and forth
		gMain.pGame.NowFireHeadAngle = EquipChAngle[1] + 90;
		gMain.pGame.SetHand(EquipChAngle[1] + 90, 0);
		gMain.pGame.SetHead(2);
		if(EquipChAngle[0] == 0){
			EquipChAngle[1]+=2;
			if(EquipChAngle[1] >= 10) EquipChAngle[0]=1;
		}
		else{
			EquipChAngle[1]-=2;
			if(EquipChAngle[1] <= -10) EquipChAngle[0]=0;
		}
					
		gMain.pGame.ActRun.DrawAction(380, 260, true, true);
		
		// Six slots in 3 columns by 2 rows: x = 507 + 114*column, y = 117 + 107*row. For example,
		// j = 4 is column 1, row 1, giving (621, 224).
		for(j = 0; j < 6; j++){
			x = j % 3 * 114 + 507;
			// right and bottom receive the slot's width and height, not its far edges, so touch
			// tests reading EquipTouch must add them to left and top.
			EquipTouch[j].left = (int)x;
			y = j / 3 * 107 + 117;
			EquipTouch[j].top = (int)y;
			w = MapBackImg.si[17].wid;
			EquipTouch[j].right = (int)w;
			h = MapBackImg.si[17].hei;
			EquipTouch[j].bottom = (int)h;
			
			if(j < 5 && j != 3){
				im.DrawImgS(MapBackImg, j + 34, x + 3f, y - 15f);
			}
			else if(j == 3){	//폭탄 장착
				im.DrawImgS(MapBackImg, 37, 508f, 205f);
			}
			// The secondary gun slot is drawn dimmed to 70 percent, and full tint is restored
			// after its icon.
			if(j == 5) im.glColor4f(0.7f * pAlpha, 0.7f * pAlpha, 0.7f * pAlpha, 0.7f * pAlpha);
			
			if(j != 3){
				// The selected slot grows by EquipChoiceItemFrame pixels on every side, so it
				// shrinks back to normal size as the counter runs down.
				if(EquipChoiceEquipSlot == j){
					x -= (float)EquipChoiceItemFrame;
					y -= (float)EquipChoiceItemFrame;
					w += (float)(EquipChoiceItemFrame * 2);
					h += (float)(EquipChoiceItemFrame * 2);
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
				}
				else{
					im.DrawImgS(MapBackImg, 17, x, y, w, h);
				}
			}

			switch(j){
			case 0:
				im.DrawImgS(ItemImg, gMain.pGame.ch.headnum, x, y, w, h);
				break;
			case 1:
				im.DrawImgS(ItemImg, gMain.pGame.ch.bodynum + 12, x, y, w, h);
				break;
			case 2:
				if(EquipSwapGunFrame==0){
					im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.gunnum] + 24, x, y, w, h);
				}
				break;
			// The bomb slot has no frame; it shows the bomb count and the continue count.
			case 3:
				im.glColor4f(1f, 191f/255f, 73f/255f, 1f);
				im.DrawNum(593f+8f, 235f, gMain.pGame.ch.BoomCount, MapBackImg, 47, 10, 0, 0);		//폭탄갯수
				im.glColor4f(1f, 191f/255f, 73f/255f, 1f);
				im.DrawNum(593f+8f, 283f, gMain.pGame.ch.ContinueCount, MapBackImg, 47, 10, 0, 0);
				break;
			case 4:
				if(gMain.pGame.ch.mycar >= 0){
					im.DrawImgS(ItemImg, gMain.pGame.ch.mycar + 49, x, y, w, h);
				}
				break;
			case 5:
				if(EquipSwapGunFrame==0)
					im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.equipgunnum] + 24, x, y, w, h);
				break;
			}
			
			if(j == 5) im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
		}
		
		// During a gun swap the two gun images slide past each other in column 2 (x 735), 20 px
		// per frame. The slot 2 and slot 5 icons are hidden until the counter reaches 0.
		if(EquipSwapGunFrame>0){
			x = 735f;
			y = EquipSwapGunFrame * 20 + 117;
			im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.equipgunnum] + 24, x, y);
			y = 224 - EquipSwapGunFrame * 20;
			im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.gunnum] + 24, x, y);
			EquipSwapGunFrame--;
		}
		
		im.DrawImgS(MapBackImg, 86, 750f, 175f);
		// Tabs 0-3 use MapBackImg art and tabs 4-5 use AwardImg art, spaced 125 px apart starting
		// at x 110.
		for(j = 0; j < 6; j++){
			if(j < 4){
				if(EquipChoiceTab == j){
					im.DrawImgS(MapBackImg, 20, (j * 125)+110, 326f);
					im.DrawImgS(MapBackImg, j + 29, (j * 125)+114, 342f);
				}
				else{
					im.DrawImgS(MapBackImg, 71, (j * 125)+110, 324f);
					im.DrawImgS(MapBackImg, j + 74, (j * 125)+114, 340f);
				}
			}
			else{
				if(EquipChoiceTab == j) im.DrawImgS(gMain.pTitle.AwardImg, (j - 4)*2 + 13, (j * 125)+110, 326f);
				else im.DrawImgS(gMain.pTitle.AwardImg, (j - 4)*2 + 14, (j * 125)+110, 324f);
			}
		}
		
		for(j = 0; j < 5; j++){
			if(myitem.NewTab[j]) DrawNewImage(j * 125 + 92, 240f+68f);
		}
		
		im.DrawImgS(MapBackImg, 24, 105f, 361f);
		im.DrawImgSDirScale(MapBackImg, 24, MapBackImg.si[24].wid + 105 - 0.5f, 361f, 1f);
		// Item cards are clipped to the list area; FreeClip after the tab switch ends the clip.
		im.SetClip(112f, 361f, 848f + 8f, 177+361f);
		fm.SetFontSize(19);
		
		switch(EquipChoiceTab){
		case 0:	//머리
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				
				if(gMain.pGame.ch.NowClass >= PlayGame.HeadStat[j][2]){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("CRI", x - 3f, y + 99f+5f, 0);
					fm.DrawStr("MOV", x - 3f, y + 119f+5f, 0);
					if(j > 0) fm.DrawStr("CURE", x - 3f, y + 136f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					// The critical value shown is the item stat plus 3.0.
					str = String.valueOf(gMain.pGame.GetItemStat(0, j, 0,0)+3.0f);
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					if(PlayGame.HeadStat[j][1] < 0f) fm.SetFontColor(211, 0, 0);	//이동속도에 따른 폰트 색변경
					// Shown as (stat + 0.8), cut to two decimals: a stat of 0.057 gives 85.7,
					// which becomes 85 and is shown as 0.85.
					moveStat = (int)((gMain.pGame.GetItemStat(0,j,1,0)+0.8f)*100f);
					movestr = moveStat / 100f;
					str = String.valueOf(movestr);
					fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
					if(j > 0){
						fm.SetFontColor(107, 167, 228);
						str = "+" + j;
						fm.DrawStr(str, x + 111f, y + 136f+5f, 10);
					}
				}
				
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, j, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					// The lock cover is drawn while the character's class is below the item's
					// required class. The extra marker appears only when the next class unlocks
					// the item.
					if(gMain.pGame.ch.NowClass < PlayGame.HeadStat[j][2]){	// Cover Item
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.HeadStat[j][2])
							im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					else{
						// Price style 2 is used when the item costs more than the gold held, and
						// style 0 when it is affordable.
						if(PlayGame.HeadStat[j][3] > gMain.pGame.ch.gold)	//아이템 가격 표시
							DrawGold((int)PlayGame.HeadStat[j][3], x + 52f, y + 84f, 2, 20, 0);
						else
							DrawGold((int)PlayGame.HeadStat[j][3], x + 52f, y + 84f, 0, 20, 0);
					}
					
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, j, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.headnum)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, j, x, y);
						if(j == gMain.pGame.ch.headnum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					// Levels are stored from 0. Level 9 or higher shows the maximum badge; lower
					// levels are drawn as level + 1.
					if(myitem.Level[EquipChoiceTab][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);
					
					if(j == gMain.pGame.ch.headnum){
						if(EquipChoiceItemNum == j){
							// The upgrade marker fades as the selection pulse grows: frame 0 gives
							// full alpha, frame 4 gives 0.4 times pAlpha.
							float alp = (1f - 0.15f * EquipChoiceItemFrame) * pAlpha;
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						// The upgrade marker appears only on the equipped item and only below the
						// level cap.
						if(myitem.Level[EquipChoiceTab][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 1:		//몸체
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				
				if(gMain.pGame.ch.NowClass >= PlayGame.BodyStat[j][1]){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("HP", x - 3f, y + 99f+5f, 0);
					if(j > 0) fm.DrawStr("GOLD", x - 3f, y + 119f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					
					str = String.valueOf((int)(gMain.pGame.GetItemStat(1, j, 0,0)+70.0f));
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					if(j > 0){
						fm.SetFontColor(107, 167, 228);
						str = String.valueOf(j * 5) + "%";
						fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
					}
				}
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, j + 12, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					if(gMain.pGame.ch.NowClass < PlayGame.BodyStat[j][1]){
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.BodyStat[j][1])	im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					else{
						if(PlayGame.BodyStat[j][2] > gMain.pGame.ch.gold)
							DrawGold(PlayGame.BodyStat[j][2], x + 52f, y + 84f, 2, 20, 0);
						else
							DrawGold(PlayGame.BodyStat[j][2], x + 52f, y + 84f, 0, 20, 0);
					}
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, j + 12, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.bodynum)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, j + 12, x, y);
						if(j == gMain.pGame.ch.bodynum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					if(myitem.Level[EquipChoiceTab][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);
					
					if(j == gMain.pGame.ch.bodynum){
						if(EquipChoiceItemNum == j){
							float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if(myitem.Level[EquipChoiceTab][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 2:		//무기
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				if(gMain.pGame.ch.NowClass >= PlayGame.GunData[j][5]){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("DMG", x - 3f, y + 99f+5f, 0);	//총은 DMG사용
					fm.DrawStr("MOV", x - 3f, y + 119f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(2, j, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					if(PlayGame.GunData[j][4] < 0f)fm.SetFontColor(211, 0, 0);
					str = String.valueOf(PlayGame.GunData[j][4]);
					fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
					fm.SetFontColor(107, 167, 228);
					fm.DrawStr(GunOption[gMain.Option[5]][(int)PlayGame.GunData[j][7]], x + 52f, y + 136f+5f, 20);
				}
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, GunImageNumMap[j] + 24, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					if(gMain.pGame.ch.NowClass < PlayGame.GunData[j][5]){	//Lock Item
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.GunData[j][5])	im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					else{
						// Guns 14 and up are sold for cash, not gold, and read CashPrice or
						// GoogleCashPrice at j - 14.
						if(j >= 14){
							if(gMain.IapTarget!=1)
								str = String.valueOf(CashPrice[j-14]) + " 원";
							else
								str = "$" + GoogleCashPrice[j-14];
							// Outlined text: the price is drawn in black at four 1 px offsets,
							// then in white on top.
							fm.SetFontColor(0,0,0);
							fm.DrawStr(str, x + 51f, y + 80f, 20);
							fm.DrawStr(str, x + 53f, y + 80f, 20);
							fm.DrawStr(str, x + 52f, y + 79f, 20);
							fm.DrawStr(str, x + 52f, y + 81f, 20);
							fm.SetFontColor(255, 255, 255);
							fm.DrawStr(str, x + 52f, y + 80f, 20);
						}
						else{		//gold cash
							if(PlayGame.GunData[j][6] > gMain.pGame.ch.gold)
								DrawGold((int)PlayGame.GunData[j][6], x + 52f, y + 84f, 2, 20, 0);	//아이템 가격 표시
							else
								DrawGold((int)PlayGame.GunData[j][6], x + 52f, y + 84f, 0, 20, 0);
						}
					}
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, GunImageNumMap[j] + 24, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.gunnum || j == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, GunImageNumMap[j] + 24, x, y);
						if(j == gMain.pGame.ch.gunnum || j == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					// Guns 0-13 cap at level 19 and cash guns 14 and up cap at 39.
					if((j < 14 && myitem.Level[EquipChoiceTab][j] >= 19)||(j >= 14 && myitem.Level[EquipChoiceTab][j] >= 39)) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);	
					
					if(j == gMain.pGame.ch.gunnum || j == gMain.pGame.ch.equipgunnum){
						if(EquipChoiceItemNum == j){
							float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if((j < 14 && myitem.Level[EquipChoiceTab][j] < 19)||(j >= 14 && myitem.Level[EquipChoiceTab][j] < 39)) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 3:	//탈 것
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				// Stats are shown whenever mycar is -1 or above, and always for slot 4.
				if(gMain.pGame.ch.mycar >= -1 || j == 4){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("LEN", x - 3f, y + 99f+5f, 0);
					fm.DrawStr("DMG", x - 3f, y + 119f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, j, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, j, 1,0));
					fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
				}
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, j + 49, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					// A gold vehicle can be bought once its class is reached and a vehicle is
					// already owned (mycar >= 0). Slot 4 and above are always shown as buyable for
					// cash.
					if((gMain.pGame.ch.NowClass >= PlayGame.CarStat[j][2] && gMain.pGame.ch.mycar >= 0 ) || j >= 4){
						if(j == 4){
							if(gMain.IapTarget!=1)
								str = String.valueOf(CashPrice[4]) + " 원";
							else
								str = "$" + GoogleCashPrice[4];
							fm.SetFontColor(0,0,0);
							fm.DrawStr(str, x + 51f, y + 80f, 20);
							fm.DrawStr(str, x + 53f, y + 80f, 20);
							fm.DrawStr(str, x + 52f, y + 79f, 20);
							fm.DrawStr(str, x + 52f, y + 81f, 20);
							fm.SetFontColor(255, 255, 255);
							fm.DrawStr(str, x + 52f, y + 80f, 20);
						}
						else{
							if(PlayGame.CarStat[j][3] > gMain.pGame.ch.gold)
								DrawGold(PlayGame.CarStat[j][3], x + 52f, y + 84f, 2, 20, 0);
							else
								DrawGold(PlayGame.CarStat[j][3], x + 52f, y + 84f, 0, 20, 0);
						}
					}
					else{	//Cover Item
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.CarStat[j][2])	im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, j + 49, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, j + 49, x, y);
						if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					if(myitem.Level[EquipChoiceTab][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);	
					
					if(j == gMain.pGame.ch.mycar){
						if(EquipChoiceItemNum == j){
							float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if(myitem.Level[EquipChoiceTab][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 4:		//캐쉬템
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				// price only for items not bought yet
				if((j >= 4 || !myitem.GetItem[2][j+14]) && (j != 4 || !myitem.GetItem[3][4])){
					fm.SetFontColor(255, 255, 255);
					if(gMain.IapTarget!=1)
						str = String.valueOf(CashPrice[j]) + " 원";
					else
						str = "$" + GoogleCashPrice[j];
					fm.SetFontColor(0,0,0);
					fm.DrawStr(str, x + 51f, y + 80f, 20);
					fm.DrawStr(str, x + 53f, y + 80f, 20);
					fm.DrawStr(str, x + 52f, y + 79f, 20);
					fm.DrawStr(str, x + 52f, y + 81f, 20);
					fm.SetFontColor(255, 255, 255);
					fm.DrawStr(str, x + 52f, y + 80f, 20);
				}
				// Cash tab entries 0-3 are guns 14-17 and entry 4 is vehicle 4, so their
				// ownership, level and equipped checks use the gun and vehicle tabs' indices.
				// Entries 5-10 are consumables with no ownership state.
				switch(j){
				case 0: case 1: case 2: case 3:
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("DMG", x - 3f, y + 99f, 0);	//총은 DMG사용
					fm.DrawStr("MOV", x - 3f, y + 119f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(2, j+14, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f, 10);
					if(PlayGame.GunData[j+14][4] < 0f)fm.SetFontColor(211, 0, 0);
					str = String.valueOf(PlayGame.GunData[j+14][4]);
					fm.DrawStr(str, x + 111f, y + 119f, 10);
					fm.SetFontColor(107, 167, 228);
					fm.DrawStr(GunOption[gMain.Option[5]][(int)PlayGame.GunData[j+14][7]], x + 52f, y + 136f, 20);
					if(!myitem.GetItem[2][j+14]){
						im.DrawImgS(MapBackImg, 17, x, y);
						im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
						im.DrawGrayTexture = 1.0f;
						im.DrawImgS(ItemImg, j + 44, x, y);
						im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						im.DrawGrayTexture = 0.0f;
					}
					else{
						if(EquipChoiceItemNum == j+14){	// Select Item
							x -= (float)EquipChoiceItemFrame;
							y -= (float)EquipChoiceItemFrame;
							w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
							h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
							im.DrawImgS(MapBackImg, 19, x, y, w, h);
							im.DrawImgS(ItemImg, j + 44, x, y, w, h);
							im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
						}
						else{
							if(j+14 == gMain.pGame.ch.gunnum || j+14 == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 19, x, y);
							else im.DrawImgS(MapBackImg, 18, x, y);
							im.DrawImgS(ItemImg, j + 44, x, y);
							if(j+14 == gMain.pGame.ch.gunnum || j+14 == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
						}
						im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
						if(myitem.Level[2][j+14] >= 39) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
						else im.DrawNum(x + 25f, y - 7f, myitem.Level[2][j+14]+1, MapBackImg, 115, 0, 0, 0);	
						
						if(j+14 == gMain.pGame.ch.gunnum || j+14 == gMain.pGame.ch.equipgunnum){
							if(EquipChoiceItemNum == j+14){
								float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
								im.glColor4f(alp, alp, alp, alp);
							}
							x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
							y = 446f;
							if(myitem.Level[2][j+14] < 39) im.DrawImgS(MapBackImg, 25, x, y);
							if(EquipChoiceItemNum == j+14)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						}
					}
					break;
				case 4:	//탈 것
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("LEN", x - 3f, y + 99f, 0);
					fm.DrawStr("DMG", x - 3f, y + 119f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, 4, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f, 10);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, 4, 1,0));
					fm.DrawStr(str, x + 111f, y + 119f, 10);
					if(!myitem.GetItem[3][4]){
						im.DrawImgS(MapBackImg, 17, x, y);
						im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
						im.DrawGrayTexture = 1.0f;
						im.DrawImgS(ItemImg, 53, x, y);
						im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						im.DrawGrayTexture = 0.0f;
					}
					else{
						if(EquipChoiceItemNum == j){	// Select Item
							x -= (float)EquipChoiceItemFrame;
							y -= (float)EquipChoiceItemFrame;
							w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
							h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
							im.DrawImgS(MapBackImg, 19, x, y, w, h);
							im.DrawImgS(ItemImg, j + 49, x, y, w, h);
							im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
						}
						else{
							if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 19, x, y);
							else im.DrawImgS(MapBackImg, 18, x, y);
							im.DrawImgS(ItemImg, j + 49, x, y);
							if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
						}
						im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
						if(myitem.Level[3][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
						else im.DrawNum(x + 25f, y - 7f, myitem.Level[3][j]+1, MapBackImg, 115, 0, 0, 0);	
						
						if(j == gMain.pGame.ch.mycar){
							if(EquipChoiceItemNum == j){
								float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
								im.glColor4f(alp, alp, alp, alp);
							}
							x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
							y = 446f;
							if(myitem.Level[3][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
							if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						}
					}
					break;
				case 5:		//아이템
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg, 48, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[48], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 10";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 6:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg, 48, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[48], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 30";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 7:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 0, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[54], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 10";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 8:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 0, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[54], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 30";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 9:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 4, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("DAMAGE UP", x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "+ 50";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 10:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 3, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("HP UP", x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "+ 20";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				}
			}
			break;
		// Gold packs read prices from index j + 11 of the shared price layout.
		case 5:
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				fm.SetFontColor(255, 255, 255);
				if(gMain.IapTarget!=1)
					str = String.valueOf(CashPrice[j+11]) + " 원";
				else
					str = "$" + GoogleCashPrice[j+11];
				fm.SetFontColor(0,0,0);
				fm.DrawStr(str, x + 51f, y + 80f, 20);
				fm.DrawStr(str, x + 53f, y + 80f, 20);
				fm.DrawStr(str, x + 52f, y + 79f, 20);
				fm.DrawStr(str, x + 52f, y + 81f, 20);
				fm.SetFontColor(255, 255, 255);
				fm.DrawStr(str, x + 52f, y + 80f, 20);
				fm.SetFontColor(255, 186, 0);
				im.DrawImgS(MapBackImg, 19, x, y, w, h);
				im.DrawImgS(ItemImg1, 2, x, y, w, h);
				fm.SetFontColor(255, 186, 0);
				fm.DrawStr("GOLD", x + 52f, y + 99f, 20);
				fm.SetFontColor(255, 255, 255);
				switch(j){
				case 0:
					str = "+ 200000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 1:
					str = "+ 550000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 2:
					str = "+ 1200000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 3:
					str = "+ 4000000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 4:
					str = "+ 7000000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 5:
					str = "+ 15000000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				}
			}
			break;
		}
			
		im.FreeClip();
		im.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
		im.DrawImgS(MapBackImg, 39, 105f + 5f, 361f);
		im.DrawImgSDirScale(MapBackImg, 39, 105f + 720f, 361f, 1f);
		im.glColor4f(1f, 1f, 1f, 1f);
		
		// The selection pulse counts down once per frame. The selected slot and item are cleared
		// when it drops below 0, and after that it stays at -1 until set again.
		if(EquipChoiceItemFrame >= 0){
			EquipChoiceItemFrame --;
			if(EquipChoiceItemFrame < 0){
				EquipChoiceEquipSlot = -1;
				EquipChoiceItemNum = -1;
			}
		}
		
		int MaxScroll;
		// Negative scroll limit of the list, 138 px per item. With 6 items: -(5*138 + 104 - 747 +
		// 24) = -71. With 5 or fewer the result is positive and is clamped to 0, so the list
		// cannot scroll.
		MaxScroll = -((EquipItemMaxCount[EquipChoiceTab] - 1)*(138) + 104 - 747 + 24);
		if(MaxScroll > 0) MaxScroll = 0;
		
		float MidMen;
		
		j = EquipChoiceTab;
		// Scroll physics run only while no finger is down. An overshoot past 0 or MaxScroll is
		// pulled back by a tenth per frame, or 2 px once within 10 px. Inside the range, the fling
		// speed moves the list by 2x power and decays by 0.5 per frame; a power of 3 moves
		// 6+5+4+3+2+1 = 21 px.
		if(gMain.touchcount <= 0){
			if(EquipScroll[j] > 0f){
				EquipScrollMovePower = 0f;
				if(EquipScroll[j] > 10f) EquipScroll[j] -= (float)(EquipScroll[j]/10f);
				else EquipScroll[j] -= (float)2f;	//10픽셀 보다 작을때
				if(EquipScroll[j] < 0f) EquipScroll[j] = 0F;
			}
			else if(EquipScroll[j] < (float)MaxScroll){
				EquipScrollMovePower = 0f;
				if(EquipScroll[j] < (float)(MaxScroll-10)) EquipScroll[j] -= (float)((float)(EquipScroll[j]- MaxScroll)/10f);
				else EquipScroll[j] += (float)2f;
				if(EquipScroll[j] > (float)MaxScroll) EquipScroll[j] = (float)MaxScroll;
			}
			else{
				if(EquipChoiceTab == j && EquipScrollMovePower != 0f){
					EquipScroll[j] += (float)(EquipScrollMovePower * 2);
					if(EquipScrollMovePower > 0f){
						EquipScrollMovePower -= 0.5f;
						if(EquipScrollMovePower < 0f) EquipScrollMovePower = 0f;
					}
					else if(EquipScrollMovePower < 0f){
						EquipScrollMovePower += 0.5f;
						if(EquipScrollMovePower > 0f) EquipScrollMovePower = 0f;
					}
				}
			}
		}
		
		im.DrawImgS(MapBackImg, 84, 122f, 539f);
		if(-MaxScroll > 0){
			// Thumb position is 122 + 579 * EquipScroll / MaxScroll, limited to 122..701. Halfway
			// through the list (EquipScroll = MaxScroll / 2) gives 411.5.
			MidMen = 122f-579f*EquipScroll[j]/-(float)MaxScroll;
			if(MidMen > 701f) MidMen = 701f;
			if(MidMen < 122f) MidMen = 122f;
			im.DrawImgS(MapBackImg, 85, MidMen, 539f);
		}
		
		//cash item purchase success
		if(BuyCashSuccessNum >= 0){
			DrawSuccessCashItem();
		}
		
		if(pAlpha < 1f)
			im.glColor4f(1f, 1f, 1f, 1f);
	}
	
	/**
	 * A negative value means no purchase popup is shown.
	 */
	int BuyCashSuccessNum;
	int EquipChoiceTab;					//탭 상태
	int EquipChoiceEquipSlot;			//장착 되고 있는 아이템 번호
	int EquipChoiceItemNum;				//아이템 선택 되는 번호
	int EquipChoiceItemFrame;			//선택시 애니메이션
	/**
	 * The number of list entries per tab. It also sets the scroll limit.
	 */
	int[] EquipItemMaxCount;		//장비상점에서의 장비아이템 배열 최대 값
	/**
	 * One offset per tab, at most 0. More negative values scroll the list further left.
	 */
	float[] EquipScroll;				//좌우 슬라이딩
	float EquipScrollMovePower; 
	int EquipSwapGunFrame;	//총 교체시 카운트
	/**
	 * [0] is the swing direction (0 means increasing) and [1] is the current angle offset.
	 */
	int[] EquipChAngle;		//기본 폼을 잡기위한 이미지 각도
	
	MyItemData myitem = new MyItemData();
	/**
	 * The array starts as six null slots, so each Rect must be created before DrawEquipDetail
	 * runs, because the draw loop writes into EquipTouch[j] without allocating it.
	 */
	Rect[] EquipTouch = new Rect[6];
}
