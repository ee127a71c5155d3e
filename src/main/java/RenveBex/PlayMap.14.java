package RenveBex;

public class PlayMap {
	float 			EquipX,EquipY;

	int				MapState;
	int				LightFrame;
	
	int				MissionBonus,EquipFrame,EquipState;
	
	ImgStack		MapBackImg,ClassImg;
	
	GameMain		gMain;
	ImageProcess 	im;
	FontManager 	fm;

	int				WIDTH;

	// EquipState 0 opens the panel, 6 closes it, 1-5 keep it open with an optional popup
	public void DrawEquip(){
		switch(EquipState){
		case 0:
		case 6:
			// Closing is expected to start at EquipFrame 24, so the sound plays once on the first
			// frame of either direction.
			if((EquipState==0 && EquipFrame==0) || (EquipState==6 && EquipFrame==24)){
				gMain.PlayEfSnd(1,1.0f, 1.0f, false);
			}
			LightFrame=10;
			// At frame 24 the left panel sits 600 px off screen.
			im.DrawImgS(MapBackImg, 0, 43-EquipFrame*25, 547);
			im.DrawImgS(MapBackImg, 1, 58-EquipFrame*25, 561);
			im.DrawImgS(MapBackImg, 3, 0-EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 4, 165-EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 5, 2-EquipFrame*25, 488);
			im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-EquipFrame*25-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx, 488-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
			im.DrawImgS(MapBackImg, 6, 85-EquipFrame*25, 486);
			
			// Frames 0-3 turn the knob 30 degrees each. Frames 4-7 drop it 15 px per frame. Frames
			// 8-11 raise the second piece back from 60 px to rest.
			if(EquipFrame<=3){
				im.DrawImgS(MapBackImg, 0, 841, 547);
				im.DrawImgSRotate(MapBackImg, 1, 856, 561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, EquipFrame*30);
			}else if(EquipFrame<=7){
				im.DrawImgS(MapBackImg, 0, 841, (EquipFrame-4)*15+547);
				im.DrawImgSRotate(MapBackImg, 1, 856, (EquipFrame-4)*15+561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, 90);
			}else{
				if(EquipFrame<18) {
					if(EquipState==0) {
						// Frames 8-17 take ten steps, so opening moves the panel by -689,-458.
						// Closing reverses the same ten steps to bring EquipX and EquipY back.
						EquipX-=68.9;
						EquipY-=45.8;
					}else {
						EquipX+=68.9;
						EquipY+=45.8;
					}
					// The right and bottom edges stay at 927 and 595 while the origin moves out.
					// After one step, x = 649.1 and width = 277.9.
					im.DrawImgS(MapBackImg, 11, 718+EquipX, 514+EquipY, 927-(718+EquipX), 595-(514+EquipY));							
				}else {
					im.DrawImgSScale(MapBackImg, 11, 718+EquipX, 514+EquipY, 2.0f);
					// Frame 18 gives alpha 0.5 and frame 23 gives 1.0. Closing starts at 24, which
					// gives 1.1, and anything at or above 1 draws untinted.
					DrawEquipDetail(0.5f+0.1f*(EquipFrame-18));
				}
				if(EquipFrame<=11){
					im.DrawImgS(MapBackImg, 0, 841, (12-EquipFrame)*15+547);
					im.DrawImgS(MapBackImg, 2, 855, (12-EquipFrame)*15+559);
				}else{
					im.DrawImgS(MapBackImg, 0, 841, 547);
					im.DrawImgS(MapBackImg, 2, 855, 559);
				}
			}
			
			im.DrawImgS(MapBackImg, 7, 735, 559);
			im.DrawImgS(MapBackImg, 8, 696+EquipX, 559);
			im.DrawImgS(MapBackImg, 9, 847, 488+EquipY);
			im.DrawImgS(MapBackImg, 10, 686+EquipX, 486+EquipY);
			
			// The last opening frame sets state 1, and closing ends one frame past 0, at -1, where
			// it leaves the map state.
			if(EquipState==0) {
				EquipFrame++;
				if(EquipFrame>=24) {
					EquipState=1;
				}
			}else {
				EquipFrame--;
				if(EquipFrame<0) {
					MapState=0;
				}
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			LightFrame=10;
			im.DrawImgSScale(MapBackImg, 11, 718+EquipX, EquipY+514, 2.0f);
			DrawEquipDetail(1.0f);
			im.DrawImgS(MapBackImg, 0, 841, 547);
			im.DrawImgS(MapBackImg, 2, 855, 559);
			im.DrawImgS(MapBackImg, 7, 735, 559);
			im.DrawImgS(MapBackImg, 8, 696+EquipX, 559);
			im.DrawImgS(MapBackImg, 9, 847, 488+EquipY);
			im.DrawImgS(MapBackImg, 10, 686+EquipX, 486+EquipY);
			
			// Popups are drawn after the panel so they sit on top of it.
			switch(EquipState){
			case 2: DrawBuyItem(); break;
			case 3: DrawCantButByClass(); break;
			case 4: DrawCantButByNone(); break;
			case 5: DrawUpgrade(); break;
			default: break;
			}
			break;
		default:
			break;
		}
	}

	public void DrawEquip1Detail(float Alpha){
		// The tint is set only below full alpha. The reset at the end uses the same test so the
		// two stay paired.
		if(Alpha<1.0f){
			im.glColor4f(Alpha,Alpha,Alpha,Alpha);
		}
		im.DrawImgS(MapBackImg, 12, 106, 109);		
		im.DrawImgS(MapBackImg, 13, 311, 194);
		
		fm.SetFontSize(30);
		for(int i=0;i<4;i++){
			// A negative kind marks an empty slot, which is skipped. The four rows are 64 px
			// apart.
			if(gMain.pGame.ch.mission[i].kind>=0){
				if(gMain.pGame.ch.mission[i].state==2){
					im.DrawImgS(MapBackImg, 15, 228, i*64+249);
					im.DrawImgS(MapBackImg, 16, 218, i*64+240);
				}else{
					im.DrawImgS(MapBackImg, 14, 228, i*64+249);
				}
				String str=gMain.pGame.ch.mission[i].ment+" "+gMain.pGame.ch.mission[i].nowcount+" / "+gMain.pGame.ch.mission[i].targetcount;
				if(gMain.pGame.ch.mission[i].state==0){
					fm.SetFontColor(141, 141, 141);
				}else{
					fm.SetFontColor(254, 202, 24);
				}
				fm.DrawStr(str, 291, i*64+250, 0);
			}
		}

		// 직업 그림
		im.DrawImgS(ClassImg, gMain.pGame.ch.NowClass, 284-ClassImg.si[gMain.pGame.ch.NowClass].cx, 49-ClassImg.si[gMain.pGame.ch.NowClass].cy);
		
		float Y=520;

		fm.SetFontColor(255, 186, 0);
		fm.SetFontSize(24);
		
		// 추가 보너스 추가 
		switch(gMain.Option[5]){
		case 0: fm.DrawStr("\uc9c4\uae09 \ubcf4\ub108\uc2a4", 									WIDTH/2, Y, 20); /* "진급 보너스" */ break;
		case 1: fm.DrawStr("Promotion Bonus", 										WIDTH/2, Y, 20); break;
		case 2: fm.DrawStr("\u664b\u5347\u5956\u52b1", 								WIDTH/2, Y, 20); /* "晋升奖励" */ break;
		case 3: fm.DrawStr("\u6649\u5347\u734e\u52f5", 								WIDTH/2, Y, 20); /* "晉升獎勵" */ break;
		case 4: fm.DrawStr("\u30e9\u30f3\u30af\u30a2\u30c3\u30d7\u30dc\u30fc\u30ca\u30b9", 	WIDTH/2, Y, 20); /* "ランクアップボーナス" */ break;
		default: break;
		}
		
		int xp;
		// This centers the icon, a 5 px gap and the number as one group. With WIDTH 1000, number
		// 80 and icon 40, the group is 125 wide and starts at 437, so the number starts at 482.
		xp=im.GetNumWidth(MissionBonus, MapBackImg, 57, 2);
		xp+=ClassImg.si[20].wid+5;
		xp=(int)(WIDTH-xp)/2;
		im.DrawImgS(ClassImg, 20, xp, Y+33);
		xp+=ClassImg.si[20].wid+5;
		im.DrawNumNoneChangeAlhpa((int)xp, (int)Y+40, MissionBonus, MapBackImg, 57, 0, 2, 0);
		
		
		if(Alpha<1.0f){
			im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	/**
	 * This mirrors DrawEquip on the left side. Only state 1 counts as open here, so states 2-5
	 * draw nothing.
	 */
	public void DrawEquip1(){
		switch(EquipState){
		case 0:
		case 6:
			if((EquipState==0 && EquipFrame==0) || (EquipState==6 && EquipFrame==24)){
				gMain.PlayEfSnd(1,1.0f, 1.0f, false);
			}			
			LightFrame=10;
			im.DrawImgS(MapBackImg, 0, 841+EquipFrame*25, 547);
			im.DrawImgS(MapBackImg, 1, 856+EquipFrame*25, 561);
			im.DrawImgS(MapBackImg, 7, 735+EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 8, 696+EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 9, 847+EquipFrame*25, 488);
			im.DrawImgS(MapBackImg, 10, 686+EquipFrame*25, 486);
			
			if(EquipFrame<=3){
				im.DrawImgS(MapBackImg, 0, 43, 547);
				im.DrawImgSRotate(MapBackImg, 1, 58, 561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, EquipFrame*30);						
			}else if(EquipFrame<=7){
				im.DrawImgS(MapBackImg, 0, 43, (EquipFrame-4)*15+547);
				im.DrawImgSRotate(MapBackImg, 1, 58, (EquipFrame-4)*15+561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, 90);						
			}else{
				if(EquipFrame<18) {
					if(EquipState==0) {
						EquipX-=68.9;
						EquipY-=45.8;
					}else {
						EquipX+=68.9;
						EquipY+=45.8;
					}
					// EquipX is negative while opening, so 209-EquipX widens the panel to the
					// right.
					im.DrawImgS(MapBackImg, 11, 31, 514+EquipY, 209-EquipX, 595-(514+EquipY));							
				}else {
					im.DrawImgSScale(MapBackImg, 11, 31, 514+EquipY, 2.0f);
					DrawEquip1Detail(0.5f+0.1f*(EquipFrame-18));
				}
				if(EquipFrame<=11){
					im.DrawImgS(MapBackImg, 0, 43, (12-EquipFrame)*15+547);
					im.DrawImgS(MapBackImg, 2, 57, (12-EquipFrame)*15+559);
				}else{
					im.DrawImgS(MapBackImg, 0, 43, 547);
					im.DrawImgS(MapBackImg, 2, 57, 559);
				}
			}
		
			im.DrawImgS(MapBackImg, 3, 0, 559);
			im.DrawImgS(MapBackImg, 4, 165-EquipX, 559);
			im.DrawImgS(MapBackImg, 5, 2, 488+EquipY);
			im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx, 488+EquipY-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);		
			im.DrawImgS(MapBackImg, 6, 85-EquipX, 486+EquipY);						
		
			if(EquipState==0) {
				EquipFrame++;
				if(EquipFrame>=24) {
					EquipState=1;
				}
			}else {
				EquipFrame--;
				if(EquipFrame<0) {
					MapState=0;
				}
			}		
			break;
		case 1:
			LightFrame=10;
			im.DrawImgSScale(MapBackImg, 11, 31, 514+EquipY, 2.0f);

			DrawEquip1Detail(1.0f);

			im.DrawImgS(MapBackImg, 0, 43, 547);
			im.DrawImgS(MapBackImg, 2, 57, 559);
			im.DrawImgS(MapBackImg, 3, 0, 559);
			im.DrawImgS(MapBackImg, 4, 165-EquipX, 559);
			im.DrawImgS(MapBackImg, 5, 2, 488+EquipY);
			im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx, 488+EquipY-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);		
			im.DrawImgS(MapBackImg, 6, 85-EquipX, 486+EquipY);
			break;
		default:
			break;
		}		
	}
	
}
