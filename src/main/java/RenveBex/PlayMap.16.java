package RenveBex;

import android.graphics.Rect;

public class PlayMap {
    // 아이템
    ImgStack ItemImg;
    ImgStack ItemImg1;

    
	// 장비 장착
	Rect[] EquipTouch = new Rect[6];
	
	int WIDTH;
	
    // 랭킹화면
	int RankShowHubJoin;

	ImgStack RankImg;
	
	float RankScrollY;			// 스크롤시 RankScrollY 값의 변화.

	String[] ItemName;

	int[] RankStrPos;					// 공지 문자열 스크롤. 상태, x, timer
	
	ImgStack MapBackImg;
	
	ImageProcess im;
	FontManager fm;
	CommonUtil util;
	GameMain gMain;

	int PayNum;				// 보상 종류 (0: 자동차, 그 외: 보급품)
	
	
	public void DrawPay()
	{
		// 배경
		im.DrawImgSScale(MapBackImg, 69, 201.0f, 32, 1.4f);
		// The mirrored half starts one pixel early so the two halves overlap with no gap.
		im.DrawImgSDirScale(MapBackImg, 69, 201.0f + MapBackImg.si[69].wid*1.4f - 1, 32, 1.4f);
		
		im.DrawImgSScale(MapBackImg, 81, 275, 22, 2.0f);
		fm.SetFontSize(32);
		fm.SetFontColor(255, 205, 0);
		switch(PayNum)
		{
		case 0:		// 자동차 나올때
			// 상단 타이틀
			switch(gMain.Option[5])
			{
			case 0:
				fm.DrawStr("자동차 사용 가능", WIDTH/2, 22+59, 20); 
				break;
			case 1:
				fm.DrawStr("Able to use vehicle", WIDTH/2, 22+59, 20);
				break;
			case 2:
				fm.DrawStr("可以使用汽车", WIDTH/2, 22+59, 20);
				break;
			case 3:
				fm.DrawStr("可以使用汽車", WIDTH/2, 22+59, 20);
				break;
			case 4:
				fm.DrawStr("車使用可能", WIDTH/2, 22+59, 20);
				break;
			}
			
			// 아이템 그림
			float x = (WIDTH-ItemImg.si[49].wid*2)/2;
			float y = 320-ItemImg.si[49].hei*2;
			im.DrawImgSScale(ItemImg, 49, x, y, 2.0f);
			// 아이템명
			fm.SetFontSize(24);
			fm.SetFontColor(160, 220, 16);
			fm.DrawStr(ItemName[49], WIDTH/2, 337-34, 20);
			fm.SetFontColor(255, 255, 255);
			
			// 아이템 설명
			switch(gMain.Option[5])
			{
			case 0:
				fm.DrawStr("기름을 모으면 자동차를 탈 수 있습니다.", WIDTH/2, 420-42, 20); break;
			case 1:
				fm.DrawStrWid("You can ride a vehicle by collecting fuel tanks. ", WIDTH/2, 420-42, 400, 20); break;
			case 2:
				fm.DrawStr("收集足够的汽油可以乘坐汽车。", WIDTH/2, 420-42, 20); break;
			case 3:
				fm.DrawStr("收集足夠的汽油可以乘坐汽車。", WIDTH/2, 420-42, 20); break;
			case 4:
				fm.DrawStr("油樽を集めると車に乗れます。", WIDTH/2, 420-42, 20); break;
			}
			break;
		// Even PayNum shows ItemImg1 frame 0 as ItemName[54] x 1. Odd shows item 48 x 2. Any other
		// value draws only the background and OK button.
		case 2:		// 보급품 나올때 (ItemImg1)
		case 4:
		case 6:
			// 상단 타이틀
			switch(gMain.Option[5])
			{
			case 0:
				fm.DrawStr("보급품 발견", WIDTH/2, 22+59, 20);
				break;
			case 1:
				fm.DrawStr("Found supply", WIDTH/2, 22+59, 20);
				break;
			case 2:
				fm.DrawStr("发现补给品", WIDTH/2, 22+59, 20);
				break;
			case 3:
				fm.DrawStr("發現補給品", WIDTH/2, 22+59, 20);
				break;
			case 4:
				fm.DrawStr("補給品発見！", WIDTH/2, 22+59, 20);
				break;
			}
			
			// 아이템 그림
			x = (WIDTH-ItemImg1.si[0].wid*2)/2;
			y = 310-ItemImg1.si[0].hei*2;
			im.DrawImgSScale(ItemImg1, 0, x, y, 2.0f);
			// 아이템명
			fm.SetFontSize(24);
			fm.SetFontColor(160, 220, 16);
			fm.DrawStr(ItemName[54]+" x 1", WIDTH/2, 337-34, 20);
			fm.SetFontColor(255, 255, 255);
			
			// 아이템 설명
			switch(gMain.Option[5])
			{
			case 0:
				fm.DrawStrWid("새로운 지역을 탐색하여 보급품을 발견하였습니다.", WIDTH/2, 420-42, 400, 20); break;
			case 1:
				fm.DrawStrWid("You explored new area and found supply.", WIDTH/2, 420-42, 400, 20); break;
			case 2:
				fm.DrawStrWid("通过搜索新的区域，发现了补给品。", WIDTH/2, 420-42, 400, 20); break;
			case 3:
				fm.DrawStrWid("通過搜索新的區域，發現了補給品。", WIDTH/2, 420-42, 400, 20); break;
			case 4:				
				fm.DrawStrWid("新しい地域を探索して補給品を見つけました。", WIDTH/2, 420-42, 400, 20); break;
			}
			break;
		case 1:		// 보급품 나올때
		case 3:
		case 5:
			// 상단 타이틀
			switch(gMain.Option[5])
			{
			case 0:
				fm.DrawStr("보급품 발견", WIDTH/2, 22+59, 20);
				break;
			case 1:
				fm.DrawStr("Found supply", WIDTH/2, 22+59, 20);
				break;
			case 2:
				fm.DrawStr("发现补给品", WIDTH/2, 22+59, 20);
				break;
			case 3:
				fm.DrawStr("發現補給品", WIDTH/2, 22+59, 20);
				break;
			case 4:
				fm.DrawStr("補給品発見！", WIDTH/2, 22+59, 20);
				break;
			}
			
			// 아이템 그림
			x = (WIDTH-ItemImg.si[48].wid*2)/2;
			y = 310-ItemImg.si[48].hei*2;
			im.DrawImgSScale(ItemImg, 48, x, y, 2.0f);
			// 아이템명
			fm.SetFontSize(24);
			fm.SetFontColor(160, 220, 16);
			fm.DrawStr(ItemName[48]+" x 2", WIDTH/2, 337-34, 20);
			fm.SetFontColor(255, 255, 255);
			
			// 아이템 설명
			switch(gMain.Option[5])
			{			
			case 0:
				fm.DrawStrWid("새로운 지역을 탐색하여 보급품을 발견하였습니다.", WIDTH/2, 420-42, 400, 20); break;
			case 1:
				fm.DrawStrWid("You explored new area and found supply.", WIDTH/2, 420-42, 400, 20); break;
			case 2:
				fm.DrawStrWid("通过搜索新的区域，发现了补给品。", WIDTH/2, 420-42, 400, 20); break;
			case 3:
				fm.DrawStrWid("通過搜索新的區域，發現了補給品。", WIDTH/2, 420-42, 400, 20); break;
			case 4:				
				fm.DrawStrWid("新しい地域を探索して補給品を見つけました。", WIDTH/2, 420-42, 400, 20); break;
			}
			break;
		}
			
		// OK 버튼
		im.DrawImgS(MapBackImg, 68, 415, 469);
		// The OK button's hit area reuses EquipTouch[0].
		util.InsertRect(415, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);

	}
	
	public void DrawRankPagePlayerRank()
	{
		fm.SetFontSize(32);
		im.SetClip(0, 110, WIDTH, 491);
		for(int i = 0; i < 50; i++)
		{
			// Rows are 38 px apart, shifted by RankScrollY. Rows whose 32 px height ends above 110
			// are skipped, and the loop stops at the first row starting below 491.
			float y = 138 + RankScrollY + i*38;

			if(32.0f + y < 110) 
				continue;
			if(y > 491) 
				break;
			
			// A rank of 0 or less marks an empty slot.
			if(gMain.snet.rdat[i].nRank <= 0) 
				continue;
			
			// The player's own row is gold, matched by rank number only.
			if(gMain.snet.rdat[i].nRank == gMain.snet.MyRank)
				fm.SetFontColor(255, 204, 0);
			else
				fm.SetFontColor(255, 255, 255);
			
			// 순위
			String str = gMain.snet.rdat[i].nRank+"."+ gMain.snet.rdat[i].szNickName;
			fm.DrawStr(str, 140, y, 0);
			// The nation tag starts 4 px after the end of the drawn rank and name.
			float dx = fm.GetStrWidth(str) + 140 + 4;
			// k수
			str = gMain.snet.rdat[i].nScore + " kill";
			fm.DrawStr(str, 818, y, 10);
			
			// 국적
			if(gMain.snet.rdat[i].byGuestLogin == 0)
			{
				fm.SetFontColor(128, 255, 128);
				str = "["+gMain.snet.rdat[i].szNation+"]";
				fm.DrawStr(str, dx, y, 0);
			}
		}
		// The clip must be released before the footer, which lies outside the list area.
		im.FreeClip();

		fm.SetFontColor(255, 255, 255);
		// 최하단 개인 순위
		String str = gMain.snet.MyRank+"."+gMain.snet.HubName;
		fm.DrawStr(str, 50, 531, 0);
		str = gMain.snet.MyScore + " kill";
		fm.DrawStr(str, 674, 531, 10);
		
		// Scroll thumb runs from y 93 at RankScrollY 0 down to 407 at RankScrollY -1580.
		im.DrawImgS(RankImg, 5, 848, 93+314*-RankScrollY/1580);
		
		fm.SetFontColor(180, 159, 87);
		// 공지 표시 (화면보다 길면 좌우로 스크롤)
		float wid = fm.GetStrWidth(gMain.snet.szNotice);
		// Only a notice wider than the screen scrolls. Otherwise it stays fixed at x 10.
		if(wid > WIDTH)
		{
			fm.DrawStr(gMain.snet.szNotice, 10+RankStrPos[1], 602, 0);

			if(RankStrPos[0] == 0)
			{
				// State 0 slides the notice left 4 px per frame until its right end is within
				// WIDTH-10, then enters state 3. State 1 slides it right until x reaches 0, then
				// enters state 2. States 2 and 3 hold still for 40 frames, then subtracting 2
				// resumes state 0 or 1, so the notice bounces.
				RankStrPos[1] -= 4;
				if(RankStrPos[1]+wid < WIDTH-10)
				{
					RankStrPos[0] = 3;
					RankStrPos[2] = 0;
				}
			}
			else if(RankStrPos[0] == 1)
			{
				RankStrPos[1] += 4;
				if(RankStrPos[1] >= 0)
				{
					RankStrPos[0] = 2;
					RankStrPos[2] = 0;
				}
			}
			else if(RankStrPos[0] >= 2)
			{
				RankStrPos[2]++;
				if(RankStrPos[2] >= 40)
					RankStrPos[0] -= 2;
			}
		}
		else
		{
			fm.DrawStr(gMain.snet.szNotice, 10, 602, 0);
		}
	}
	
	public void DrawRankPageNationRank()
	{
		fm.SetFontSize(32);
		fm.SetFontColor(255, 255, 255);

		im.SetClip(0, 110, WIDTH, 491);
		for(int i = 0; i < 20; i++)
		{
			float y = 138 + RankScrollY + i*38;

			if(32.0f + y < 110) 
				continue;
			if(y > 491) 
				break;
			
			if(gMain.snet.cdat[i].nRankNation <= 0) 
				continue;
			
			// 순위
			String str = gMain.snet.cdat[i].nRankNation + "." + gMain.snet.cdat[i].szNation;
			fm.DrawStr(str, 140, y, 0);
			// k수
			str = gMain.snet.cdat[i].nScoreNation + "k kill";
			fm.DrawStr(str, 818, y, 10);
		}
		im.FreeClip();

		// 최하단 지난주 우승 국가
		String str = "Last week Champion";
		fm.DrawStr(str, 50, 531, 0);
		if(gMain.snet.szWinNation != null)
			fm.DrawStr(gMain.snet.szWinNation, 674, 531, 10);
		
		// Same thumb mapping, but full travel is reached at RankScrollY -440.
		im.DrawImgS(RankImg, 5, 848, 93+314*-RankScrollY/440);
		
		fm.SetFontColor(180, 159, 87);
		// 게스트 안내 또는 공지 표시
		if(RankShowHubJoin >= 0)
		{
			switch(gMain.Option[5])
			{
				case 0:
					fm.DrawStr("현재 guest로 접속되어있습니다.", 10, 602, 0); break;
				case 1:
					fm.DrawStr("You are currently logged in as guest.", 10, 602, 0); break;
				case 2:
					fm.DrawStr("当前正处于游客登录状态。", 10, 602, 0); break;
				case 3:
					fm.DrawStr("當前正處於遊客登錄狀態。", 10, 602, 0); break;
				case 4:
					fm.DrawStr("現在ゲストでログインしています。", 10, 602, 0); break;
			}
		}
		else
		{
			fm.DrawStr(gMain.snet.szNotice, 10, 602, 0);
		}
	}
	
	
}
