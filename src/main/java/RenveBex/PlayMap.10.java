package RenveBex;

import android.graphics.Rect;

public class PlayMap {
	GameMain gMain;
	Rect[] EquipTouch= new Rect[6];
	ImgStack MapBackImg;
	
	ImageProcess im;
	FontManager fm;
	CommonUtil util;
	
	int BuyCashSuccessNum;  //캐시로 구매 성공했을때 어떤 아이템을 구매했는가? 
	
	int WIDTH; 
	float[] NewFrame;  //뉴 표시가 깜빡이는 배율
	String[] ItemName;

	    
	public void DrawSuccessCashItem()   //캐시 구매 성공했을때 처리
	{
		im.DrawImgS(MapBackImg, 69, 281, 124);
		// The second copy starts where the first ends, making the panel twice sprite 69's width.
		im.DrawImgSDirScale(MapBackImg, 69,281 + MapBackImg.si[69].wid, 124, 1.0f);
		fm.SetFontSize(24);
		
		fm.SetFontColor(255, 186, 0);
		// A value outside 0-16 draws no item line, only the message and the OK button.
		switch(BuyCashSuccessNum)
		{	
		case 0:
		case 1:
		case 2:
		case 3:
			// Cases 0-3 map to consecutive names starting at index 38, so case 2 shows
			// ItemName[40].
			fm.DrawStrWid(ItemName[BuyCashSuccessNum+38], WIDTH/2, 280, 340, 20);
			break;
		case 4: fm.DrawStrWid(ItemName[53], WIDTH/2, 280, 340, 20); break;
		case 5: fm.DrawStrWid(ItemName[48]+" x "+10, WIDTH/2, 280, 340, 20); break;
		case 6: fm.DrawStrWid(ItemName[48]+" x "+30, WIDTH/2, 280, 340, 20); break;
		case 7: fm.DrawStrWid(ItemName[54]+" x "+10, WIDTH/2, 280, 340, 20); break;
		case 8: fm.DrawStrWid(ItemName[54]+" x "+30, WIDTH/2, 280, 340, 20); break;
		
		case 9: fm.DrawStrWid("DAMAGE + 50", WIDTH/2, 280, 340, 20); break;
		case 10: fm.DrawStrWid("HP + 20", WIDTH/2, 280, 340, 20); break;
		case 11: fm.DrawStrWid("GOLD + 200000", WIDTH/2, 280, 340, 20); break;
		case 12: fm.DrawStrWid("GOLD + 550000", WIDTH/2, 280, 340, 20); break;
		case 13: fm.DrawStrWid("GOLD + 1200000", WIDTH/2, 280, 340, 20); break;
		case 14: fm.DrawStrWid("GOLD + 4000000", WIDTH/2, 280, 340, 20); break;
		case 15: fm.DrawStrWid("GOLD + 7000000", WIDTH/2, 280, 340, 20); break;
		case 16: fm.DrawStrWid("GOLD + 15000000", WIDTH/2, 280, 340, 20); break;
		}		
		fm.SetFontColor(255, 255, 255);		
		switch(gMain.Option[5])
		{
		case 0: fm.DrawStrWid("구매가 완료되었습니다.", WIDTH/2, 321, 340, 20); break;  
		case 1: fm.DrawStrWid("Purchase is complete. ", WIDTH/2, 321, 340, 20); break; 
		case 2: fm.DrawStrWid("购买已成功。", WIDTH/2, 321, 340, 20); break;
		case 3: fm.DrawStrWid("購買已成功。", WIDTH/2, 321, 340, 20); break;
		case 4: fm.DrawStrWid("購入が完了しました。", WIDTH/2, 321, 340, 20); break; 
		}
		
		im.DrawImgS(MapBackImg, 68, 415, 427); //ok 버튼
		// The OK touch area is rebuilt on every draw from the same position and sprite 68's size,
		// so it must move together with the image above.
		util.InsertRect(415, 427, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);
	}
   
	public void DrawTapjoyResult()
	{
		im.DrawImgS(MapBackImg, 69, 281, 124);
		im.DrawImgSDirScale(MapBackImg, 69,281 + MapBackImg.si[69].wid, 124, 1.0f);
		fm.SetFontSize(24);
		
		fm.SetFontColor(255, 186, 0);
		fm.DrawStrWid("Tapjoy Reward", WIDTH/2, 280, 340, 20);
      
		fm.SetFontColor(255, 255, 255);		
		fm.DrawStrWid(""+gMain.TapJoyPoint+" Gold", WIDTH/2, 321, 340, 20);
		      
		im.DrawImgS(MapBackImg, 68, 415, 427); //ok 버튼
		util.InsertRect(415, 427, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);		
	}
	
	//뉴 이미지를 중심 기준으로 확대해서 그림
	public void DrawNewImage(float x,float y)
	{
		float x1;
		float y1;
		// Shifting left by half the growth keeps the scaled image centred on the unscaled spot:
		// width 40 at NewFrame[1] 1.5 draws 60 wide, so x moves 10 left.
		x1=x - ((MapBackImg.si[108].wid * NewFrame[1] - MapBackImg.si[108].wid) / 2);
		y1=y - ((MapBackImg.si[108].hei * NewFrame[1] - MapBackImg.si[108].hei) / 2);
		im.DrawImgSScale(MapBackImg,108, x1, y1, NewFrame[1]);		
	}	    
}
