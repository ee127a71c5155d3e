package RenveBex;

import android.graphics.Rect;

import com.daldavel.hub.api.CSHub;

public class PlayMap
{
	
	GameMain gMain; 

	Rect		EquipTouch[]	= new Rect[6];			
	int		RankState,RankPageNum,RankDelay,RankErrorDelay,RankShowHubJoin;
	ImgStack MapBackImg,RankImg;
	ImgStack ItemImg,ItemImg1;
	int[]    GunImageNumMap;
	String 	ItemName[];

	CommonUtil util;
	ImageProcess im;
	FontManager fm;
	int WIDTH,HEIGHT;

	
    public void DrawRankPresent()
    {
    	String str;

		im.DrawImgSScale(MapBackImg,69,201,32,1.4f);
		// The mirrored half starts one pixel before the scaled width of the first half, so the two
		// halves overlap.
		im.DrawImgSDirScale(MapBackImg,69,201+MapBackImg.si[69].wid*1.4f-1,32,1.4f);
    	fm.SetFontColor(255, 205, 0);
		fm.SetFontSize(32);
		switch(gMain.Option[5])
		{
		case 0:
			fm.DrawStr("선물확인", WIDTH/2,81,20);	
			break;
		case 1:
			fm.DrawStr("VIEW GIFT", WIDTH/2,81,20);	
			break;
		case 2:
			fm.DrawStr("确认礼物", WIDTH/2,81,20);	
			break;
		case 3:
			fm.DrawStr("確認禮物", WIDTH/2,81,20);	
			break;
		case 4:
			fm.DrawStr("プレゼント確認", WIDTH/2,81,20);	
			break;
		}

		fm.SetFontColor(255, 255, 255);
		// shown position is one-based
		str="("+(gMain.snet.RealPresentPos+1)+"/"+gMain.snet.RealPresentCount+")";
		fm.DrawStr(str,WIDTH/2,114,20);
		
		switch(gMain.Option[5])
		{
		case 0:
			fm.DrawStr("선물이 도착하였습니다.",  WIDTH/2,377,20);
			break;
		case 1:
			fm.DrawStr("A gift has arrived.",WIDTH/2,377,20);
			break;
		case 2:
			fm.DrawStr("已收到礼物。",WIDTH/2,377,20);
			break;
		case 3:
			fm.DrawStr("已收到禮物。",WIDTH/2,377,20);
			break;
		case 4:
			fm.DrawStr("プレゼントが届いています。",WIDTH/2,377,20);
			break;
		}
		
		im.DrawImgS(MapBackImg,81,378,161);
		int ItemNum;
		ItemNum=gMain.snet.RealPresentData[gMain.snet.RealPresentPos][0];
		// Items 24 to 47 use GunImageNumMap, so it needs at least 24 entries. The mapped value is
		// shifted back by 24 to get the frame in ItemImg.
		if(ItemNum>=24 && ItemNum<= 47)
		{						
			// With a 101-wide frame at 2.0 scale, the image is 202 wide. (WIDTH-202)/2 centres it:
			// WIDTH 960 gives x 379.
			im.DrawImgSScale(ItemImg,GunImageNumMap[ItemNum-24]+24,(WIDTH-101*2)/2,170,2.0f);
		}
		else
		{
			// Items below 54 index ItemImg directly. Items from 54 up use ItemImg1 with 54
			// removed, so item 60 draws frame 6.
			if(ItemNum<54)
			{
				im.DrawImgSScale(ItemImg,ItemNum,(WIDTH-101*2)/2,170,2.0f);
			}
			else
			{
				im.DrawImgSScale(ItemImg1,ItemNum-54,(WIDTH-101*2)/2,170,2.0f);
			}
		}
		fm.SetFontColor(155, 218, 2);
		// The count suffix appears only for quantities above one.
		if(gMain.snet.RealPresentData[gMain.snet.RealPresentPos][1]>1)
		{
			str=ItemName[ItemNum]+" x "+gMain.snet.RealPresentData[gMain.snet.RealPresentPos][1];
		}
		else
		{
			str=ItemName[ItemNum];
		}
		fm.DrawStr(str,WIDTH/2,327,20);
		
		
		im.DrawImgS(MapBackImg,68,415,469);
		// EquipTouch[0] is rebuilt on every draw to match the confirm button.
		util.InsertRect(415, 469,MapBackImg.si[68].wid,MapBackImg.si[68].hei, EquipTouch[0]);
    }
    
    public void DrawRankHubJoin()
    {
    	im.DrawImgS(MapBackImg,69,281,124);
    	im.DrawImgSDirScale(MapBackImg,69,MapBackImg.si[69].wid+281,124,1.0f);
    	fm.SetFontColor(255, 255, 255);
		fm.SetFontSize(28);
		switch(gMain.Option[5])
		{
		case 0:
			fm.DrawStrWid("컴투스 허브에 가입하셔야 국가랭킹에 점수가 반영됩니다.", WIDTH/2,200,340,20);
			fm.DrawStrWid("지금 가입하시겠습니까?",  WIDTH/2,340,340,20);
			break;
		case 1:
			fm.DrawStrWid("You need to register DaldaVel Hub in order to reflect your score in the national ranking. ", WIDTH/2,200,340,20);
			fm.DrawStrWid("Register now?",  WIDTH/2,340,340,20);
			break;
		case 2:
			fm.DrawStrWid("只有注册并登陆了Com2uS Hub，才能被计入国家排行哦。", WIDTH/2,200,340,20);
			fm.DrawStrWid("是否现在注册？",  WIDTH/2,340,340,20);
			break;
		case 3:
			fm.DrawStrWid("只有註冊並登陸了Com2uS Hub，才能被計入國家排行哦。", WIDTH/2,200,340,20);
			fm.DrawStrWid("是否現在註冊？",  WIDTH/2,340,340,20);
			break;
		case 4:
			fm.DrawStrWid("DaldaVel Hubに加入してから国ランキングにスコアが反映されます。", WIDTH/2,200,340,20);
			fm.DrawStrWid("今すぐ加入しますか？",  WIDTH/2,340,340,20);
			break;
		}

		im.DrawImgS(MapBackImg,67,330,427);
		util.InsertRect(330, 427,MapBackImg.si[67].wid,MapBackImg.si[67].hei, EquipTouch[0]);
	
		im.DrawImgS(MapBackImg,68,501,427);
		util.InsertRect(501, 427,MapBackImg.si[68].wid,MapBackImg.si[68].hei, EquipTouch[1]);
    }

    public void DrawRankPage()
    {
		im.DrawImgS(gMain.SwitchEffectImg,2,-5,-5,WIDTH+10,HEIGHT+10);
    	
		im.DrawImgS(RankImg,0,0,0);
		im.DrawImgS(RankImg, 1, 0, HEIGHT-RankImg.si[1].hei-39);
    	if(RankPageNum==0)im.DrawImgS(RankImg,2,315,30);
    	else im.DrawImgS(RankImg,3,597,30);
    	im.DrawImgS(RankImg,4,859,104);
    	// States: 0 waits for hub login, 1 waits for the rank reply, 2 shows results, 100 shows
    	// the network error.
    	switch(RankState)
    	{
    		case 0:
    			if(RankDelay==0)
    			{
    				if(CSHub.isUserLoggedIn()==true)
    				{
    					RankState=1;
	    				gMain.snet.SendMyRank();
	    				// The rank reply gets 1200 frames before state 100.
	    				RankErrorDelay=1200;
	    				gMain.snet.hubnameon=false;
		    			System.err.println("Login Success");
    				}
    			}
    			else RankDelay--;
    			// This timeout ticks every frame in state 0, including while RankDelay is still
    			// counting down.
    			if(--RankErrorDelay<=0)
    			{
    				RankState=100;
    				gMain.ProgressBarControl=2;
    			}
    			break;
    		case 1:
    			switch(gMain.snet.NetState)
    			{
    				// NetState 5 is failure and 6 is success. Any other value only runs the
    				// timeout.
    				case 5:
	    				RankState=100;    				
	    				gMain.ProgressBarControl=2;
	    				break;
    				case 6:
	    				RankState=2;
	    				gMain.DoAward(17);
	    				gMain.ProgressBarControl=2;    				
	    				break;
    				default:
    					if(--RankErrorDelay<=0)
            			{
            				RankState=100;
            				gMain.ProgressBarControl=2;
            			}
    					break;
    			}
    			break;
    		case 2:
    			if(RankPageNum==0)DrawRankPagePlayerRank();
    			else DrawRankPageNationRank();
    			if(gMain.Option[4]!=0)im.DrawImgS(RankImg,6,713,509);
    			// A pending gift takes precedence, so the hub-join prompt is never drawn in the
    			// same frame.
    			if(gMain.snet.RealPresentCount>0)
    			{
    				DrawRankPresent();
    			}
    			else if(RankShowHubJoin==1)
    			{
    				DrawRankHubJoin();
    			}
    			break;
    		case 100:
    			fm.SetFontSize(30);
    			fm.SetFontColor(255, 255, 255);
    			fm.DrawStr("Network Error.",  WIDTH/2,220,20);
    			if(gMain.snet.ErrorMent!=null)
				{
    				fm.DrawStrWid(gMain.snet.ErrorMent,  WIDTH/2,250,600,20);
				}
    			break;

    	}
    }
	



}
