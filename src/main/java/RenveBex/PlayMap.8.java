package RenveBex;

import com.daldavel.hub.api.CSHub;

public class PlayMap {
	ImgStack MapBackImg;
	MyItemData myitem=new MyItemData();
	ImageProcess im;
	FontManager fm;
	GameMain gMain;

	int MapState;
	int ScaleState;
	int ScaleFrame;
	float DrawScale;
	int EquipFrame;
	int ScoreFrame;
	
	int	WIDTH;
	
	boolean SendMyRank;
	int DayTotalKill;
	int MyRank;
	int MyRankDelay;
	public void DrawRanking(float y) {
		im.DrawImgS(MapBackImg, 111, 299,y);
		fm.SetFontSize(20);
		if(gMain.Option[4]==0) {
			fm.SetFontColor(255,255,255);
			fm.DrawStr("TOUCH TO CHECK RANK", WIDTH/2,  y+57,20);
		}else if(gMain.Option[4]==1&&CSHub.isUserLoggedIn()==false){
			fm.DrawStr("Need a hub login", WIDTH/2,  y+57,20);
		}else {
		fm.SetFontColor(100,100,100);
		if(MyRank<=0) {
			// MyRank <= 0 means no rank has arrived yet. After 601 waiting frames the counter
			// stops and "Network Error" stays on screen.
			if(MyRankDelay<=600) {
				// animated dots while waiting for the rank
				String str=new String();
				// Dot count is (MyRankDelay % 90) / 3, so it grows from 0 to 29 dots and restarts
				// every 90 frames.
				for(int i=0;i<(MyRankDelay%90)/3;i++) {
					str=str+".";
				}
				fm.DrawStr(str, WIDTH/2,  y+57,20);
				if(CSHub.isUserLoggedIn()==false&&MyRankDelay%300==0) {
				}
				// SendMyRank makes the rank request go out only once per wait, and only while
				// logged in.
				if(SendMyRank==false&&CSHub.isUserLoggedIn()==true) {
					gMain.snet.SendMyRankRealTime();
					SendMyRank=true;
				}
				MyRankDelay++;
			}else {
				fm.DrawStr("Network Error", WIDTH/2,  y+57,20);
			}
		}else {
			// 0 and 1 share the English labels. Any value outside 0 to 4 draws no labels.
			switch(gMain.Option[5]) {
			case 0:
			case 1:
				fm.DrawStr("NOW", 320+36,y+45,0);
				fm.DrawStr("KILL", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("NOW", 320+37,y+46,0);
				fm.DrawStr("KILL", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("RANKING", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("RANKING", 320+37,y+70,0);
				break;
			case 2:
				fm.DrawStr("现在", 320+36,y+45,0);
				fm.DrawStr("杀敌", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("现在", 320+37,y+46,0);
				fm.DrawStr("杀敌", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("排名", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("排名", 320+37,y+70,0);
				break;
			case 3:
				fm.DrawStr("現在", 320+36,y+45,0);
				fm.DrawStr("殺敵", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("現在", 320+37,y+46,0);
				fm.DrawStr("殺敵", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("排名", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("排名", 320+37,y+70,0);
				break;
			case 4:
				fm.DrawStr("現在", 320+36,y+45,0);
				fm.DrawStr("キル", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("現在", 320+37,y+46,0);
				fm.DrawStr("キル", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("ランキング", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("ランキング", 320+37,y+70,0);
				break;
			}
		// Change and rank are laid out leftward from the same x as the KILL label.
		float ChangeWid=640-31;
		if(gMain.pGame.ch.LastRanking!=0) {
			if(gMain.pGame.ch.LastRanking>MyRank) {
				fm.SetFontSize(20);
				fm.SetFontColor(220,220,220);
				String str;
				// Whole units are dropped by integer division: a change of 2,500 shows "2k" and
				// 1,500,000 shows "1m".
				if(gMain.pGame.ch.LastRanking-MyRank>=1000*1000) {
					str=(gMain.pGame.ch.LastRanking-MyRank)/(1000*1000)+"m";
				}else if(gMain.pGame.ch.LastRanking-MyRank>=1000) {
					str=(gMain.pGame.ch.LastRanking-MyRank)/1000+"k";
				}else {
					str=(gMain.pGame.ch.LastRanking-MyRank)+"";
				}
				fm.DrawStr(str, ChangeWid, y+70,10);
				// ChangeWid moves left by the text width, the icon width and a 2 px gap, so the
				// rank drawn later sits left of the change.
				ChangeWid=ChangeWid-fm.GetStrWidth(str);
				ChangeWid=ChangeWid-MapBackImg.si[112].wid;
				im.DrawImgS(MapBackImg, 112, ChangeWid-0,y+76);
				ChangeWid=ChangeWid-2;
			}else if(gMain.pGame.ch.LastRanking<MyRank) {
				fm.SetFontSize(20);
				fm.SetFontColor(220,220,220);
				String str;
				if(MyRank-gMain.pGame.ch.LastRanking>=1000*1000) {
					str=(MyRank-gMain.pGame.ch.LastRanking)/(1000*1000)+"m";
				}else if(MyRank-gMain.pGame.ch.LastRanking>=1000) {
					str=(MyRank-gMain.pGame.ch.LastRanking)/1000+"k";
				}else {
					str=(MyRank-gMain.pGame.ch.LastRanking)+"";
				}
				fm.DrawStr(str, ChangeWid, y+70,10);
				ChangeWid=ChangeWid-fm.GetStrWidth(str);
				ChangeWid=ChangeWid-MapBackImg.si[113].wid;
				im.DrawImgS(MapBackImg, 113, ChangeWid-0,y+76);
				ChangeWid=ChangeWid-2;
			}
		}
		fm.SetFontSize(24);
		String str=DayTotalKill+"";
		fm.SetFontColor(140,140,140);
		// The dark copy is drawn first, 1 px up-left, so the light copy on top gets a shadow. The
		// labels above use the same trick.
		fm.DrawStr(str, 562-1,y+41,10);
		fm.SetFontColor(220,220,220);
		fm.DrawStr(str, 562,y+42,10);
		// The rank switches to millions only from 10,000,000 up: 12,345,678 shows "12m".
		if(MyRank>=10*1000*1000) {
			str=MyRank/(1000*1000)+"m";
		}else {
			str=MyRank+"";
		}
		fm.SetFontColor(140,140,140);
		fm.DrawStr(str, ChangeWid-1,y+65,10);
		fm.SetFontColor(220,220,220);
		fm.DrawStr(str, ChangeWid,y+66,10);
		}
		}
	}

	public void DrawMapUI() {
		if(ScoreFrame<0) {
			im.DrawImgS(MapBackImg, 41, 640+80,3);
			im.SetColor(255, 255, 255);
			im.DrawNum(640+119,14,gMain.pGame.ch.gold, MapBackImg, 57, 0,0,9);
			im.DrawImgS(gMain.pTitle.AwardImg, 17, 640+242,401);
			im.DrawImgS(gMain.pTitle.AwardImg, 10, 240-259,407);
			im.DrawImgS(gMain.pTitle.AwardImg, 12, 640+248,34);
		}
		if(MapState==3||MapState==4) {
			if(EquipFrame<=7) {
				im.DrawImgS(MapBackImg, 110, 320,584);
			}
			// ranking panel bounces and then slides down
			if(EquipFrame<=2) {
				DrawRanking(488);
			}else if(EquipFrame<=3) {
				DrawRanking(484);
			}else if(EquipFrame<=4) {
				DrawRanking(479);
			}else if(EquipFrame<=5) {
				DrawRanking(484);
			}else if(EquipFrame<=6) {
				DrawRanking(488);
			}else if(EquipFrame<=7) {
				DrawRanking(493);
			}else if(EquipFrame<=8) {
				DrawRanking(528);
			}else if(EquipFrame<=9) {
				DrawRanking(563);
			}else if(EquipFrame<=10) {
				DrawRanking(597);
			}
		}else {
			im.DrawImgS(MapBackImg, 0, 841,547);
			im.DrawImgS(MapBackImg, 1, 856,560+1);
			im.DrawImgS(MapBackImg, 7, 735,559);
			
			im.DrawImgS(MapBackImg, 0, 0+43,547);
			im.DrawImgS(MapBackImg, 1, 0+58,560+1);
			im.DrawImgS(MapBackImg, 3, 0,559);
			
			im.DrawImgS(MapBackImg, 110, 320,584);
			DrawRanking(493);
			if(ScaleState==0) {
				
				im.DrawImgS(MapBackImg, 8, 640+56,559);
				im.DrawImgS(MapBackImg, 4, 256-91,559);
				
				if(DrawScale!=1.0f) {
					if(MapState!=3) {
					im.DrawImgS(MapBackImg, 9, 847,488);
					
					im.DrawImgS(MapBackImg, 10, 686,486);
					}
					
					im.DrawImgS(MapBackImg, 5, 2,488);
					// The class icon is offset by its own cx/cy so its anchor matches image 5 at
					// (2, 488).
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,488-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
					
					im.DrawImgS(MapBackImg, 6, 85,486);
				}else {
					im.DrawImgS(MapBackImg, 82, 686,486);
					if(gMain.IapTarget==1) {
						im.DrawImgS(MapBackImg, 5, 2-0,488);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,488-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
						im.DrawImgS(MapBackImg, 6, 85,486);
					}else {
						im.DrawImgS(MapBackImg, 83, 2-0,486);
					}
				}
				// 0.33333334f is the float nearest to 1/3.
				if(myitem.NewButton[1]==true&&DrawScale<=0.33333334f) {
					DrawNewImage(685,484);
				}
				if(myitem.NewButton[0]==true&&DrawScale<=0.33333334f) {
					DrawNewImage(201,484);
				}
			}else {
				
				// The bottom buttons drop 2 px per frame to +10 over frames 0 to 4 and rest at +8
				// until frame 22. From frame 23 they rise again: +6, +4, and so on.
				if(ScaleFrame<5) {
					im.DrawImgS(MapBackImg, 8, 640+56,559+(ScaleFrame+1)*2);
					im.DrawImgS(MapBackImg, 4, 256-91,559+(ScaleFrame+1)*2);
				}else if(ScaleFrame>=23) {
					im.DrawImgS(MapBackImg, 8, 640+56,559+(22-ScaleFrame)*2+8);
					im.DrawImgS(MapBackImg, 4, 256-91,559+(22-ScaleFrame)*2+8);
				}else {
					im.DrawImgS(MapBackImg, 8, 640+56,559+8);
					im.DrawImgS(MapBackImg, 4, 256-91,559+8);
				}
				
				// Frames 0 to 4 move y from +10 to -10 around the base. Frames 5 to 12 slide the
				// old buttons out 25 px per frame. Frames 13 to 22 slide the replacements in until
				// the offset is 0 at frame 22. Later frames sink them 5 px per frame.
				if(ScaleFrame<=4) {
					im.DrawImgS(MapBackImg, 9, 847,488-(ScaleFrame-2)*5);
					
					im.DrawImgS(MapBackImg, 10, 686,486-(ScaleFrame-2)*5);
					
					im.DrawImgS(MapBackImg, 5, 2,488-(ScaleFrame-2)*5);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,488-(ScaleFrame-2)*5-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
					
					im.DrawImgS(MapBackImg, 6, 85,486-(ScaleFrame-2)*5);
				}else if(ScaleFrame<13){
					im.DrawImgS(MapBackImg, 9, 847+(ScaleFrame-4)*25,473);
					im.DrawImgS(MapBackImg, 10, 686+(ScaleFrame-4)*25,471);
					im.DrawImgS(MapBackImg, 5, 2-(ScaleFrame-4)*25,473);
						im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-(ScaleFrame-4)*25-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,473-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);

					im.DrawImgS(MapBackImg, 6, 85-(ScaleFrame-4)*25,471);
				}else if(ScaleFrame<23){
					im.DrawImgS(MapBackImg, 82, 686+(22-ScaleFrame)*25,471);
					if(gMain.IapTarget==1) {
						im.DrawImgS(MapBackImg, 5, 2-(22-ScaleFrame)*25,473);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-(22-ScaleFrame)*25-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,473-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
						im.DrawImgS(MapBackImg, 6, 85-(22-ScaleFrame)*25,471);
					}else {
						im.DrawImgS(MapBackImg, 83, 2-(22-ScaleFrame)*25,471);
					}
				}else {
					im.DrawImgS(MapBackImg, 82, 686,471+(ScaleFrame-22)*5);
					if(gMain.IapTarget==1) {
						im.DrawImgS(MapBackImg, 5, 2-0,473+(ScaleFrame-22)*5);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,473-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy+(ScaleFrame-22)*5);
						im.DrawImgS(MapBackImg, 6, 85,471+(ScaleFrame-22)*5);
					}else {
						im.DrawImgS(MapBackImg, 83, 2-0,471+(ScaleFrame-22)*5);
					}
				}
			}
		}
	}
	
	public float DrawGold(int gold,float startx,float starty,int col,int pos,int chaw) {
		float ret=startx;
		int widbuf;
		
		// pos 20: center the number and gold icon on startx
		if(pos==20) {
			int wid=im.GetNumWidth(gold, MapBackImg, 47, -2);
			wid+=MapBackImg.si[43].wid+4;
			startx-=(wid+chaw)/2;
			// The returned value is the left edge of the whole group.
			ret=startx;
			startx+=chaw;
		}
		
		switch(col) {
		case 1:
			im.glColor4f(1.0f,0.7294118f,0.0f,1.0f);
			break;
		case 2:
			im.glColor4f(1.0f,0.0f,0.0f,1.0f);
			break;
		}
		widbuf=im.DrawNumNoneChangeAlhpa((int)startx,(int)starty, gold, MapBackImg, 47, 0, -2, 0);
		
		startx+=widbuf;
		startx+=4;
		switch(col) {
		case 1:
			im.glColor4f(1.0f,0.7294118f,0.0f,1.0f);
			break;
		case 2:
			im.glColor4f(1.0f,0.0f,0.0f,1.0f);
			break;
		}
		im.DrawImgS(MapBackImg, 43, startx,starty);
		// The color is reset to white after a tinted draw so later drawing is not tinted.
		if(col>0) {
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		return ret;
	}
	
}
