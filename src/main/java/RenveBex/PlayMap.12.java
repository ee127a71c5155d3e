package RenveBex;

import android.graphics.Rect;

/**
 * 
 * 게임에 사용될 각종 장비창을 구성하는 클래스
 *
 */
public class PlayMap
{
	//화면 넓이
	int WIDTH = 0;
	
	//장비구매에 사용되는 터치들
	Rect [] EquipTouch = new Rect [6];
	
	//장비 구매창 메인 화면 이미지
	ImgStack MapBackImg;
	
	//아이템창
	ImgStack ItemImg;
	
	//캐릭터 구매창
	ImgStack ClassImg;
	
	
	//장비
	int BuyNum = 0;
	
	//게임메인 클래스
	GameMain gMain;
	
	//이미지 처리 클래스
	ImageProcess im;
	
	//기본 연산 클래스
	CommonUtil util;
	
	//글자찍기 클래스
	FontManager fm;
	
	//구매조건 미충족 시 표시할 직업 이미지 번호
	int BuyImgNum;
	
	/**
	 * Panel refusing a purchase for lacking rank; the class image is centred on (400, 197) by its
	 * cx/cy offsets. Font size is not set here, so the last size set elsewhere applies.
	 */
	public void DrawCantButByClass ()
	{
		//구매창 화면 그리기
		im.DrawImgS (MapBackImg, 69, 281, 124);

		// Second copy of frame 69 starts where the first ends, at 281 plus its width.
		im.DrawImgSDirScale (MapBackImg, 69, MapBackImg.si [69].wid + 281, 124, 1.0f);

		im.DrawImgS (MapBackImg, 81, 377, 174);


		im.DrawImgS (MapBackImg, 89, 459, 158);


		//직업별로 구매창 그려주기
		im.DrawImgS (ClassImg, BuyImgNum, 400 - ClassImg.si [BuyImgNum].cx, 197 - ClassImg.si [BuyImgNum].cy);


		//안내 메세지 찍기
		fm.SetFontColor (255, 255, 255);

		// Option[5] picks the message language; values outside 0 to 4 draw no message.
		switch (gMain.Option [5])
		{
			case 0:
				fm.DrawStrWid ("해당 계급으로 진급하셔야 구매가 가능합니다.", WIDTH / 2, 371, 340, 20);
				break;

			case 1:
				fm.DrawStrWid ("You must achieve the required rank to buy the item.", WIDTH / 2, 371, 340, 20);
				break;

			case 2:
				fm.DrawStrWid ("你必须达到相应的等级才能购买该道具。", WIDTH / 2, 371, 340, 20);
				break;

			case 3:
				fm.DrawStrWid ("你必須達到相應的等級才能購買該道具。", WIDTH / 2, 371, 340, 20);
				break;

			case 4:
				fm.DrawStrWid ("ランクアップしてから購入できます。", WIDTH / 2, 371, 340, 20);
				break;
		}

		//확인 화면 그리기
		im.DrawImgS (MapBackImg, 68, 415, 427);
		// The confirm touch area in EquipTouch[0] matches the drawn button's position and size.
		util.InsertRect (415, 427, MapBackImg.si [68].wid, MapBackImg.si [68].hei, EquipTouch [0]);
	}

	/**
	 * Same panel as DrawCantButByClass, but shows item frame 49 + BuyNum and a general message.
	 */
	public void DrawCantButByNone ()
	{
		//구매창 화면 그리기
		im.DrawImgS (MapBackImg, 69, 281, 124);

		im.DrawImgSDirScale (MapBackImg, 69, MapBackImg.si [69].wid + 281, 124, 1.0f);

		im.DrawImgS (MapBackImg, 81, 377, 174);


		im.DrawImgS (MapBackImg, 89, 459, 158);


		//아이템 그려주기
		im.DrawImgS (ItemImg, 49 + BuyNum, 425, 235);


		//안내 메세지 찍기
		fm.SetFontSize (22);
		fm.SetFontColor (255, 255, 255);

		switch (gMain.Option [5])
		{
			case 0:
				fm.DrawStr ("아직 구매가 불가능합니다.", WIDTH / 2, 371, 20);
				break;

			case 1:
				fm.DrawStr ("Not yet available for purchase.", WIDTH / 2, 371, 20);
				break;

			case 2:
				fm.DrawStr ("当前无法购买。", WIDTH / 2, 371, 20);
				break;

			case 3:
				fm.DrawStr ("當前無法購買。", WIDTH / 2, 371, 20);
				break;

			case 4:
				fm.DrawStr ("まだ購入できません。", WIDTH / 2, 371, 20);
				break;
		}

		//확인 화면 그리기
		im.DrawImgS (MapBackImg, 68, 415, 427);
		util.InsertRect (415, 427, MapBackImg.si [68].wid, MapBackImg.si [68].hei, EquipTouch [0]);
	}


}
