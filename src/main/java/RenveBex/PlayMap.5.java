package RenveBex;
import android.opengl.GLES10;

//! 플레이 중 맵화면을 담당하는 클래스
public class PlayMap {
	StageButData[] sbd = new StageButData[50]; //!< 하나의 스테이지 버튼 정보를 저장하는 구조체
	int [][] stage_postcount; //!< 포스트잇 메모 그림 시작,끝 번호
	int ScaleFrame; //!< 맵 화면이 확대 중일 때 증가하고, 축소 중일 때 감소하는 프레임
	float MovePlusX, MovePlusY; //!< 확대했을 때 이동할 좌표값
	int ChoiceStage; //!< 선택된 스테이지 번호
	float BackX,BackY; //!< 맵 배경 이미지의 현재 그리는 위치
	float DrawScale; //!< 포스트잇 그리는 스케일 비율 ( 0.33f ~ 1.0f )
	float MoveX,MoveY; //!< 포스트잇 맵 이미지를 확대시켰을 때, 확대시킬 중심 좌표
	int ScaleState; //!< 맵 화면 스케일 상태 ( 0 : 축소/확대 상태가 아닌 경우 ,1 : 확대 중 ,2 : 축소 중 )
	int [] NowImgFrame; //!< 현재 스테이지 표시 이미지의 위아래 움직임 ( 0 : 움직이는 방향, 1 : 높이 )
	float NowImgX, NowImgY; //!< 현재 스테이지 표시 이미지를 그리기 위한 좌표
	int ScoreFrame; //!< 스코어 상태보기 창의 애니메이션 진행 프레임 ( 음수일때 이미지를 그린다. )
	int MapState; //!< 현재 상태의 화면 값
	float ScrollPostX;//!< 포스트잇 정보들의 좌우 이동 시 현재 그려질 x좌표 (슬라이드 애니메이션)
				  //!< 현재 페이지의 포스트잇 위치는 이 값이 0.0f일 때이고, 현재 넘어가는 페이지의 포스트잇 들은 ScrollPostX로 그려진다.
	int PageNum; //!< 현재 포스트잇 페이지 번호
	int TargetPageNum; //!< 포스트잇 애니메이션 중, 넘어갈 타겟 페이지 번호 ( 현재 페이지이면 PageNum과 값이 같다.)
	boolean NextPageScroll; //!< 포스트잇 슬라이드를 넘기게 했을 때, 넘어가는 애니메이션 중일 때를 판단하는 플래그
	int MaxScrollCount; //!< 포스트잇 좌우로 넘어가는 슬라이드의 최대 페이지 값
	boolean ScrollDontTouchPost; //!< 슬라이드 중에는 하나의 포스트잇에 대한 버튼 조작만 할 수 있으므로 그 상태를 플래그로 처리

	int LightFrame; //!< 포스트잇 페이지 넘어가는 슬라이드의 배경 전등 깜빡깜빡 거릴 때 사용 할 프레임
	int LightOnOffDelay; //!< 전등이 깜빡이지 않고 있다가 다시 깜빡이게 될 때까지의 프레임 ( 랜덤값 )
	
	int WIDTH; //!< 포스트잇 한 페이지의 가로 크기

	public boolean ClearStage_Review; //!< 스테이지 클리어 했을 때 리뷰 요청을 보여주기 위한 플래그
	
	GameMain gMain;
	ImageProcess im;
	ImgStack PostItImg;
	CommonUtil util;
	ImgStack MapBackImg;
	//!< 포스트잇 안의 랭킹 숫자를 그리는 함수
	public void DrawPostRankKill(float x, float y, float sx, float sy, int num){
		im.DrawImgSScale(PostItImg, num%10+23, x+(sx-PostItImg.si[num%10+23].wid)*DrawScale, y+sy*DrawScale, DrawScale);
		// Digits are drawn right-aligned from the ones digit leftward, and neighbours overlap by 3
		// pixels. At most three digits are drawn.
		x -= (PostItImg.si[num%10+23].wid-3)*DrawScale;
		if(num >= 10){
			im.DrawImgSScale(PostItImg, num%100/10+23, x+(sx-PostItImg.si[num%100/10+23].wid)*DrawScale, y+sy*DrawScale, DrawScale);
			x -= (PostItImg.si[num%100/10+23].wid-3)*DrawScale;
		}
		if(num >= 100){
			im.DrawImgSScale(PostItImg, num/100+23, x+(sx-PostItImg.si[num/100+23].wid)*DrawScale, y+sy*DrawScale, DrawScale);
		}
	}
	//!< 포스트잇 안의 날짜 숫자를 그리는 함수
	public void DrawPostItDay(float x, float y, float sx, float sy, int num){
		im.DrawImgSScale(PostItImg, num%10+13, x+(sx-PostItImg.si[num%10+13].wid)*DrawScale, y+sy*DrawScale, DrawScale);
		x -= (PostItImg.si[num%10+13].wid-6)*DrawScale;
		if(num >= 10){
			im.DrawImgSScale(PostItImg, num%100/10+13, x+(sx-PostItImg.si[num%100/10+13].wid)*DrawScale, y+sy*DrawScale, DrawScale);
			x -= (PostItImg.si[num%100/10+13].wid-3)*DrawScale;
		}
		// This image goes to the left of the digits and 20 lower.
		im.DrawImgSScale(PostItImg, 8, x+(sx-PostItImg.si[8].wid)*DrawScale, y+(20+sy)*DrawScale, DrawScale);
	}
	//!< 포스트잇 안의 출연몹 아이콘을 그리는 함수 ( 홀수 번째를 먼저 위쪽에 그린다. )
	public void DrawPostItMob(float x, float y, float sx, float sy, int num){
		// Odd-index mobs are drawn first and 20 higher, so the even-index mobs drawn next overlap
		// them.
		for(int i=0;i<sbd[num].mobcount;++i){
			if(i%2 == 1)
				im.DrawImgSScale(PostItImg, sbd[num].mobdat[i]+33, x+(sx+i*40)*DrawScale, y+(sy-PostItImg.si[sbd[num].mobdat[i]+33].hei-20)*DrawScale, DrawScale);
		}
		for(int i=0;i<sbd[num].mobcount;++i){
			if(i%2 == 0)
				im.DrawImgSScale(PostItImg, sbd[num].mobdat[i]+33, x+(sx+i*40)*DrawScale, y+(sy-PostItImg.si[sbd[num].mobdat[i]+33].hei)*DrawScale, DrawScale);
		}
	}
	//!< stagenum 값에 지정 된 범위 안에 있는 포스트잇들을 그려준다.
	public void DrawPostIt(int stagenum, float xmove){
		boolean Gray;
		float x,y;
		for(int i=stage_postcount[stagenum][0];i<=stage_postcount[stagenum][1];++i){
			if(i <= gMain.pGame.ch.ClearStageCount)
				Gray = false;
			else
				Gray = true;
			// DrawScale*3 goes from 1 at full zoom-out to 3 at full zoom-in, so stage rects map
			// 1:1 onto the screen at the smallest scale.
			x = BackX+sbd[i].r.left*DrawScale*3.0f+xmove;
			y = BackY+sbd[i].r.top*DrawScale*3.0f;
			
			if(ScoreFrame < 0 && i == gMain.pGame.ch.ClearStageCount){
				NowImgX = x+50*DrawScale*3.0f;
				NowImgY = y-(NowImgFrame[1]+30)*DrawScale*3.0f;
				// The marker bounces between heights 0 and 10. It moves one step for each frame in
				// which the current stage is drawn.
				if(NowImgFrame[0] == 0){
					++NowImgFrame[1];
					if(NowImgFrame[1] >= 10)
						NowImgFrame[0] = 1;
				}
				else{
					--NowImgFrame[1];
					if(NowImgFrame[1] <= 0)
						NowImgFrame[0] = 0;
				}
			}
			if(sbd[i].state != 0)
				sbd[i].r.top += 6;
			// The review request comes at every 7th clear count starting at 3. The flag is cleared
			// so it runs only once, even though this is checked inside the loop.
			if(gMain.pGame.ch.ClearStageCount == 3||gMain.pGame.ch.ClearStageCount == 10
			||gMain.pGame.ch.ClearStageCount == 17||gMain.pGame.ch.ClearStageCount == 24
			||gMain.pGame.ch.ClearStageCount == 31||gMain.pGame.ch.ClearStageCount == 38
			||gMain.pGame.ch.ClearStageCount == 45){
				if(ClearStage_Review){
					gMain.Review();
					ClearStage_Review = false;
				}
			}
			
			if(Gray){
				im.DrawGrayTexture = 1.0f;
				if(DrawScale > 0.33333334f && ChoiceStage != i){
					// The other posts fade as the zoom grows. At DrawScale 0.5, alp is 0.6, or
					// 0.18 when gray. The RGB values are premultiplied by alp to match the blend
					// mode.
					float alp = (1.1f-DrawScale);
					alp = (float)(alp*0.3);
					im.glColor4f(alp*0.32f,alp*0.32f,alp*0.32f,alp*1.0f);
				}
				else{
					float alp = 0.3f;
					im.glColor4f(alp*0.32f,alp*0.32f,alp*0.32f,alp*1.0f);
				}
			}
			else{

				if(DrawScale > 0.33333334f && ChoiceStage != i){
					float alp = (1.1f-DrawScale);
					im.glColor4f(alp*0.32f,alp*0.32f,alp*0.32f,alp*1.0f);
				}
				else{
					im.glColor4f(0.32f,0.32f,0.32f,1.0f);
				}
			}
			im.DrawImgSScale(PostItImg, sbd[i].imgnum, x, y, DrawScale*2.0f);
			// Reset this so the detail images and later posts are not drawn gray.
			if(Gray)
				im.DrawGrayTexture = 0.0f;

			
			if(Gray == false){
				DrawPostItDetail(9,x, y, 79, 131);
				DrawPostItDetail(10,x, y, 103, 178);
				DrawPostItDetail(11,x, y, 89, 223);
				DrawPostItDetail(12,x, y, 278, 155);
				DrawPostItDetail(12,x, y, 303, 201);
				DrawPostItDetail(12,x, y, 292, 246);
				if(gMain.pGame.ch.ClearMaxKill[i] > 0){
					im.DrawImgSScale(PostItImg, 80, x+10.0f*DrawScale, y-10.0f*DrawScale, DrawScale*3.0f);
					float x1 = 140-PostItImg.si[gMain.pGame.ch.ClearMaxKill[i]%10+70].wid;
					im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearMaxKill[i]%10+70, x+x1*DrawScale, y-20.0f*DrawScale, DrawScale*3.0f);
					// The shift is width*3 because these digits are drawn at DrawScale*3.
					x1 -= PostItImg.si[gMain.pGame.ch.ClearMaxKill[i]%100/10+70].wid*3;
					if(gMain.pGame.ch.ClearMaxKill[i] >= 10)
						im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearMaxKill[i]%100/10+70, x+x1*DrawScale, y-20.0f*DrawScale, DrawScale*3.0f);
					x1 -= PostItImg.si[gMain.pGame.ch.ClearMaxKill[i]/100+70].wid*3;
					if(gMain.pGame.ch.ClearMaxKill[i] >= 100)
						im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearMaxKill[i]/100+70, x+x1*DrawScale, y-20.0f*DrawScale, DrawScale*3.0f);
				}

				DrawPostRankKill(x,y, 274, 144, sbd[i].Rank[2]);
				DrawPostRankKill(x,y, 298, 191, sbd[i].Rank[1]);
				DrawPostRankKill(x,y, 287, 235, sbd[i].Rank[0]);

				DrawPostItDay(x,y, 404, 50, i+1);
				DrawPostItMob(x,y, 52, 381, i);
				if(gMain.pGame.ch.ClearRank[i] >= 0)
					im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearRank[i]+66, x+(293*DrawScale), y+(102*DrawScale), DrawScale);
			}

		}
		im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}
	public void DrawBackScale(){
		boolean ScrollCheck = false;
		GetMaxScroll();
		NowImgX = -9999;
		if(ScaleState == 1){ //!< 확대 중일 때의 처리
			if(DrawScale < 1.0f){
				DrawScale += 0.025641;
				if(DrawScale >= 1.0f){
					DrawScale = 1.0f;
					ScaleState = 0;
				}
			}
			
			float ScaleX = sbd[ChoiceStage].r.left;
			float ScaleY = sbd[ChoiceStage].r.top;
			if(ScaleState == 1){
				MoveX += MovePlusX;
				MoveY += MovePlusY;
			}
			// This keeps the chosen stage's post-it at (MoveX, MoveY). x = BackX +
			// left*DrawScale*3 works out to MoveX.
			BackX = -(DrawScale*ScaleX*3.0f)+MoveX;
			BackY = -(DrawScale*ScaleY*3.0f)+MoveY;
			++ScaleFrame;
		}
		else if(ScaleState == 2){ //!< 축소 중일 때의 처리
			if(DrawScale > 0.33333334f){
				DrawScale -= 0.025641;
				if(DrawScale <= 0.33333334f){
					DrawScale = 0.33333334f;
					ScaleState = 0;
				}
			}
			float ScaleX = sbd[ChoiceStage].r.left;
			float ScaleY = sbd[ChoiceStage].r.top;
			if(ScaleState == 2){
				MoveX -= MovePlusX;
				MoveY -= MovePlusY;
			}
			if(ScaleState == 0){
				BackY = 0;
				BackX = 0;
			}
			else{
				BackX = -(DrawScale*ScaleX*3.0f)+MoveX;
				BackY = -(DrawScale*ScaleY*3.0f)+MoveY;
			}
			--ScaleFrame;
		}
		// Any finger drag stops the slide from easing, so the posts follow the touch.
		if(NextPageScroll == false){
			for(int i=0;i<gMain.touchcount;++i){
				if(gMain.td[i].act == gMain.td[i].TOUCH_MOVE){
					ScrollCheck = true;
					i = gMain.touchcount;
				}
			}
		}
		if(MapState == 0 && ScoreFrame < 0 && LightFrame == 0 && NextPageScroll && ScrollPostX == 0){ //!< 다음 페이지 넘어가게 되었을 때의 처리
			++PageNum;
			// The page number and the offset change together, so the posts stay where they are.
			// The slide below then eases ScrollPostX back to 0, and PageNum takes TargetPageNum
			// when it lands.
			ScrollPostX += WIDTH;
			if(TargetPageNum < MaxScrollCount)
				++TargetPageNum;
			ScrollDontTouchPost = true;
		}
		
		// This exact float compare relies on the zoom clamp writing 0.33333334f exactly. Any zoom
		// stops a slide and snaps back to the current page.
		if(DrawScale != 0.33333334f){
			ScrollCheck = true;
			ScrollPostX = 0;
			TargetPageNum = PageNum;
		}
		if(ScrollCheck == false && ScrollPostX != 0){
			float f = -(TargetPageNum-PageNum)*WIDTH;
			float targetx = 0;
			if(ScrollPostX > targetx){
				if(ScrollPostX < targetx+5)
					ScrollPostX -= 3.0f;
				else{
					targetx = (ScrollPostX-targetx)/5.0f;
					ScrollPostX -= (ScrollPostX-targetx)/5.0f;
				}
						

				if(ScrollPostX <= targetx){
					ScrollPostX = 0;
					PageNum = TargetPageNum;
					NextPageScroll = false;
				}
			}
			else if(ScrollPostX < targetx){
				if(ScrollPostX > targetx-5)
					ScrollPostX += 3.0f;
				else
					ScrollPostX += (targetx-ScrollPostX)/5.0f;
				if(ScrollPostX >= targetx){
					ScrollPostX = 0;
					PageNum = TargetPageNum;
					NextPageScroll = false;
				}
			}
		}
		//---------------------------------------
		DrawBack();
		DrawPostIt(PageNum, ScrollPostX);
		if(ScrollPostX < 0 && PageNum < MaxScrollCount){
			DrawPostIt(PageNum+1, WIDTH+ScrollPostX);
			if(PageNum < MaxScrollCount-1)
				DrawPostIt(PageNum+2, WIDTH*2+ScrollPostX);
		}
		else if(ScrollPostX > 0 && PageNum > 0){
			DrawPostIt(PageNum-1, -WIDTH+ScrollPostX);
			if(PageNum > 1)
				DrawPostIt(PageNum-2, -WIDTH*2+ScrollPostX);
		}
		if(LightFrame > 6 && LightFrame%4 != 1){
			im.DrawImgSScale(MapBackImg, 73, BackX+(PageNum*10+134-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			im.DrawImgSDirScale(MapBackImg, 73, BackX+(PageNum*10+556-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
		}
		else{
			GLES10.glBlendFunc(GLES10.GL_DST_COLOR, GLES10.GL_ONE);
			if(LightFrame > 0){
				float alp = (float)(0.88+0.02*LightFrame);
				im.glColor4f(alp, alp, alp, alp);
			}
			im.DrawImgSScale(MapBackImg, 79, BackX+(PageNum*10-30-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, 4*DrawScale*3.0f);
			im.DrawImgSScale(MapBackImg, 79, BackX+(PageNum*10-30-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, 4*DrawScale*3.0f);
			GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			if(LightFrame > 0){
				im.DrawImgSScale(MapBackImg, 73, BackX+(PageNum*10+134-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
				im.DrawImgSDirScale(MapBackImg, 73, BackX+(PageNum*10+556-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			}
			
			im.DrawImgSScale(MapBackImg, 72, BackX+(PageNum*10+49-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			im.DrawImgSDirScale(MapBackImg, 72, BackX+(PageNum*10+474-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			if(LightFrame > 0)
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			// The delay counts down only while the lamps are lit. When it runs out, a new delay
			// and flicker length are chosen at random.
			--LightOnOffDelay;
			if(LightOnOffDelay <= 0){
				LightOnOffDelay = util.rand(1000)+400;
				LightFrame = util.rand(7)+1;
			}
		}
		if(LightFrame > 0)
			--LightFrame;
		//---------------------------------------
		if(DrawScale < 1.0f){
			if(DrawScale > 0.33333334f){
				// The overlay fades out while zooming in. At DrawScale 0.5, alpha is about 0.67.
				float alpha = (float)(1.33f-DrawScale*1.33);
				im.glColor4f(alpha, alpha, alpha, alpha);
			}
			im.DrawImgS(MapBackImg, 21, 377, 478);
			for(int i=0;i<7;++i){
				if(i==PageNum)
					im.DrawImgS(MapBackImg, 23, 383+i*29, 480);
				else
					im.DrawImgS(MapBackImg, 22, 383+i*29, 480);
			}
			if(gMain.IapTarget != 1 && ScoreFrame < 0 && MapState != 3 && MapState != 4){
				im.DrawImgS(MapBackImg, 109, 0, 0);
			}
			if(DrawScale > 0.33333334f)
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
		if(ScoreFrame < 0 && NowImgX > -9999){
			im.DrawImgSScale(PostItImg, 65, NowImgX, NowImgY, DrawScale*3.0f);
		}
		//---------------------------------------
		DrawFly();
	}
}
