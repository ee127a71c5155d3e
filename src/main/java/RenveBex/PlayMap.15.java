package RenveBex;

import android.graphics.Rect;

//맵 정보(마을)
public class PlayMap 
{
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	int WIDTH, HEIGHT;

	int MapState;							//맵 진행상태
	Rect[] EquipTouch = new Rect[6];		//장비 터치영역		
	
	ImgStack MapBackImg;					//마을 배경
	ImgStack ItemImg;
	ImgStack ClassImg;
 
	String[][] SceneMent;					//국가별, 종족별 시작멘트
	int SceneFrame, SceneFrame1;			//시작 멘트 진행 프레임
	int SceneNum;
	float SceneX;
	ImgStack SceneImg;
	
	int OpenItem[];							//업그레이드시 열린 아이템
	int OpenItemCount;
	
	boolean NoneUpgrade;					//업그레이드중 더이상 업그레이드 관련이 아닌경우
	
	public void DrawUpgradeClass()
	{							
		im.DrawImgSScale(MapBackImg, 69, 201, 32, 1.4f);
		// The mirrored half starts at the scaled width of the left half, moved back 1 pixel so no
		// seam shows.
		im.DrawImgSDirScale(MapBackImg, 69, 201 + MapBackImg.si[69].wid * 1.4f - 1, 32, 1.4f);
		
		im.DrawImgS(MapBackImg, 81, 377, 104);
		
		im.DrawImgS(ClassImg, gMain.pGame.ch.NowClass, 400 - ClassImg.si[gMain.pGame.ch.NowClass].cx, 127 - ClassImg.si[gMain.pGame.ch.NowClass].cy);		//직업 이름
			
		fm.SetFontSize(32);
		fm.SetFontColor(255,216,1);
		
		//마지막 인자 20, 10 : 정렬 값
		switch(gMain.Option[5])
		{
		case 0 :
			if(NoneUpgrade)		fm.DrawStr("이미 최고 계급 입니다.", WIDTH / 2 , 81, 20);			
			else				fm.DrawStr("진급을 축하 드립니다.", WIDTH / 2 , 81, 20);	
			break;
		case 1 :
			if(NoneUpgrade)		fm.DrawStrWid("Your rank is already the highest.", WIDTH / 2, 81, 400, 20);
			else				fm.DrawStrWid("Congratulations on your promotion!", WIDTH / 2 , 81, 400, 20);
			break;
		case 2 :
			if(NoneUpgrade)		fm.DrawStr("已经达到最高等级。", WIDTH / 2, 81, 20);
			else				fm.DrawStr("恭喜你升级了！", WIDTH / 2 , 81, 20);
			break;
		case 3 :
			if(NoneUpgrade)		fm.DrawStr("已經達到最高等級。", WIDTH / 2 , 81, 20);				
			else				fm.DrawStr("恭喜你升級了！", WIDTH / 2 , 81, 20);
			break;
		case 4 :
			if(NoneUpgrade)		fm.DrawStr("すでに最高ランクです。", WIDTH / 2 , 81, 20);			
			else				fm.DrawStrWid("ランクアップおめでとうございます！", WIDTH / 2 , 81, 400, 20);
			break;
		}
		
		if(OpenItemCount > 0)
		{
			float PosX = 52;
			// Total row width for centring, e.g. 3 items give 206 + 2 * 113 = 432, so DrawX =
			// (WIDTH - 432) / 2.
			int width = 206 + (OpenItemCount - 1) * 113;		//전체 길이
			int DrawX = (WIDTH - width) / 2;		//그려질 위치
			for(int i = 0 ; i < OpenItemCount ; i++)
			{
				im.DrawImgS(MapBackImg, 17, DrawX + PosX, 375);		//아이템 사이		
				im.DrawImgS(ItemImg, OpenItem[i], DrawX + PosX, 375);		//아이템 		
				PosX += 113;
			}
		}

		fm.SetFontColor(255,186,0);
		fm.SetFontSize(24);

		float MissonY = 276;
		
		if(NoneUpgrade)
		{
			switch(gMain.Option[5])
			{
			case 0 :	fm.DrawStr("미션 달성 보너스", WIDTH / 2 , MissonY, 20);	break;
			case 1 :	fm.DrawStr("Mission accomplishment bonus.", WIDTH / 2 , MissonY, 20);	break;
			case 2 :	fm.DrawStr("任务完成奖励", WIDTH / 2 , MissonY, 20);	break;
			case 3 :	fm.DrawStr("任務完成獎勵", WIDTH / 2 , MissonY, 20);	break;
			case 4 :	fm.DrawStr("ミッション達成ボーナス", WIDTH / 2 , MissonY, 20);	break;
			}					
		}
		else
		{
			switch(gMain.Option[5])
			{
			case 0 :	fm.DrawStr("진급 보너스", WIDTH / 2 , MissonY, 20);	break;
			case 1 :	fm.DrawStr("Promotion Bonus", WIDTH / 2 , MissonY, 20);	break;
			case 2 :	fm.DrawStr("晋升奖励", WIDTH / 2 , MissonY, 20);	break;
			case 3 :	fm.DrawStr("晉升獎勵", WIDTH / 2 , MissonY, 20);	break;
			case 4 :	fm.DrawStr("ランクアップボーナス", WIDTH / 2 , MissonY, 20);	break;
			}
		}
		
		float DestX;
		int DestY;
		int width = im.GetNumWidth(gMain.pMap.MissionBonus, MapBackImg, 57, 2);
		
		// Icon width plus a 5-pixel gap, so icon and number are centred together.
		width += ClassImg.si[20].wid + 5;

		DestX = (WIDTH - width) / 2;
		
		im.DrawImgS(ClassImg, 20, DestX, MissonY + 33);
		
		DestX += ClassImg.si[20].wid + 5;
		DestY = (int)MissonY + 40;
		im.DrawNumNoneChangeAlhpa((int)DestX, DestY, gMain.pMap.MissionBonus, MapBackImg, 57, 0, 2, 0);	//승급보너스 골드
		
		fm.SetFontColor(160,220,14);
		
		switch(gMain.Option[5])
		{
		case 0 :	fm.DrawStr("열린 아이템", WIDTH / 2, 347, 20);		break;
		case 1 :	fm.DrawStr("Opened item", WIDTH / 2, 347, 20);		break;
		case 2 :	fm.DrawStr("已解锁的道具", WIDTH / 2, 347, 20);		break;
		case 3 :	fm.DrawStr("已解鎖的道具", WIDTH / 2, 347, 20);		break;
		case 4 :	fm.DrawStr("オープンしたアイテム", WIDTH / 2, 347, 20);		break;
		}
		
		im.DrawImgS(MapBackImg, 68, 415, 469);
		// The touch area is set each frame to where the button was just drawn.
		util.InsertRect(415, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);
	}
	
	public void DrawTutorial()
	{
		im.DrawImgS(MapBackImg, 69, 281, 124);
		im.DrawImgSDirScale(MapBackImg, 69, 281 + MapBackImg.si[69].wid, 124, 1.0f);
	
		im.DrawImgS(MapBackImg, 114, 402, 167);
		
		fm.SetFontSize(30);
		fm.SetFontColor(255,255,255);
		switch(gMain.Option[5])
		{
		case 0 :	fm.DrawStrWid("게임 진행 튜토리얼을 진행 하시겠습니까?", WIDTH / 2, 277, 300, 20);	break;
		case 1 :	fm.DrawStrWid("Do you want to continue with the game tutorial?", WIDTH / 2, 277, 300, 20);	break;
		case 2 :	fm.DrawStrWid("是否进行游戏新手教程？", WIDTH / 2, 277, 300, 20);	break;
		case 3 :	fm.DrawStrWid("是否進行遊戲新手教程？", WIDTH / 2, 277, 300, 20);	break;
		case 4 :	fm.DrawStrWid("ゲーム進行に関するチュートリアルを進行しますか？", WIDTH / 2, 277, 300, 20);	break;
		}		
		
		im.DrawImgS(MapBackImg, 67, 330, 427);
		util.InsertRect(330, 427, MapBackImg.si[67].wid, MapBackImg.si[67].hei, EquipTouch[0]);
		
		im.DrawImgS(MapBackImg, 68, 501, 427);
		util.InsertRect(501, 427, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[1]);
	}

	/**
	 * Scene intro runs in three phases: fade-in while SceneFrame is 0..79, a hold at exactly 80
	 * while the caption fades in, then fade-out from 81 to 159.
	 */
	public void DrawScene()
	{
		if(SceneFrame < 80)
		{
			im.DrawImgS(gMain.SwitchEffectImg, 2, -5, -5, WIDTH + 10, HEIGHT + 10);			//검은색 배경
			
			// 0.0125 * 80 = 1.0, so the fade-in reaches full brightness on the last frame.
			float alpha = 0.0125f * SceneFrame;
			
			im.glColor4f(alpha, alpha, alpha, alpha);
 		
			im.DrawImgS(SceneImg, 0, SceneX, 128);
			
			im.glColor4f(1, 1, 1, 1);
			
			SceneFrame++;	
			
			// Fires only once, on the frame the fade-in finishes.
			if(SceneFrame >= 80)
			{
				gMain.PlayEfSnd(46, 1, 1, false);
			}
		}
		else if(SceneFrame == 80)
		{
			im.DrawImgS(gMain.SwitchEffectImg, 2, -5, -5, WIDTH + 10, HEIGHT + 10);			//검은색 배경
			
			im.DrawImgS(SceneImg, 0, SceneX, 128);		

			fm.SetFontColor(124,15,15);
			
			// SceneFrame1 keeps counting during the hold; once it reaches 80 the colour is left at
			// full and not reset.
			if(SceneFrame1 < 80)
			{
				float alpha = 0.0125f * SceneFrame1;
				
				im.glColor4f(alpha, alpha, alpha, alpha);
			}
			
			fm.SetFontSize(86);
			fm.DrawStr(SceneMent[gMain.Option[5]][SceneNum], WIDTH - 30, 490, 10);
			
			if(SceneFrame1 < 80)
				im.glColor4f(1, 1, 1, 1);
			
			SceneFrame1++;
		}
		else
		{
			im.DrawImgS(gMain.SwitchEffectImg, 2, -5, -5, WIDTH + 10, HEIGHT + 10);			//검은색 배경
			
			// Mirrors the fade-in: at frame 81 alpha is 0.0125 * 79 = 0.9875, reaching 0 at 160.
			float alpha = 0.0125f * (160 - SceneFrame);
			
			im.glColor4f(alpha, alpha, alpha, alpha);
			
			im.DrawImgS(SceneImg, 0, SceneX, 128);		
			
			fm.SetFontColor(124,15,15);
			fm.SetFontSize(86);
			fm.DrawStr(SceneMent[gMain.Option[5]][SceneNum], WIDTH - 30, 490, 10);
			
			im.glColor4f(1, 1, 1, 1);
			
			SceneFrame++;				
			
			// At 160 the scene image is freed and MapState moves on, so DrawScene must not draw
			// again with this SceneImg.
			if(SceneFrame >= 160)
			{
				im.DeleteImgStack(SceneImg);
				
				MapState = 2;
			}
		}
		
		// The hold at 80 ends only here, once SceneX has scrolled from its start to -64 at 0.25
		// per frame.
		if(SceneX <= -64)
		{
			SceneX = -64;
			
			if(SceneFrame == 80) SceneFrame = 81;
		}
		else
		{
			SceneX -= 0.25;
		}		
	}
}
