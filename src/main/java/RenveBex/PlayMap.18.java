package RenveBex;

import android.graphics.Rect;

// This file shows one part of the larger PlayMap class. It holds the map's state fields, the fly
// animation, the back-image drawing and the main per-frame loop. Members declared in other parts
// that this code uses:
//   static final String[][] GameTip
//   public void DrawLoading()
//   public void DeleteMap()
//   public void DrawBackScale()
//   public void DrawScore()
//   public void DrawMapUI()
//   public void DrawTapjoyResult()
//   public void DrawEquip()
//   public void DrawEquip1()
//   public void DrawUpgradeClass()
//   public void DrawTutorial()
//   public void DrawScene()
//   public void DrawPay()
//   public void DrawRankPage()
//   class StageButData
public class PlayMap {
	CommonUtil util;
	GameMain gMain;
	ImageProcess im;
	FontManager fm;
	boolean init;
	
	boolean GoTutorial;
	
	int WIDTH;
	int HEIGHT;

	ImgStack MapBack;

	ImgStack PostItImg;
	
	ImgStack CashGun;
	ImgStack MapBackImg;
	
	int MapState;
	int MapLoadingState;
	int MapFrame;
	
	int ScoreFrame;
	
	int PayNum;
	
	float BackX;
	float BackY;
	
	float ScrollPostX;
	int NoneScroll;
	int PageNum;
	
	int LightFrame;
	
	int CashBanner;
	int CashBannerState;
	int CashBannerY;
	
	float DrawScale;
	
	int MyRank;
	
	int TipNum;
	
	int MaxScrollCount;
	
	/**
	 * Per-fly state: x and y are the position, xmove and ymove the velocity. fx and fy hold the
	 * spawn point, nx and ny the wander target, and nx1 and ny1 the target used in mode 1.
	 */
	class FlyData {
		float x;
		float y;
		float xmove;
		float ymove;
		float fx;
		float fy;
		float nx;
		float ny;
		float nx1;
		float ny1;
		int frame;
		
		int mode;
	}
	
	/**
	 * The slots are not filled here; fly[num] must hold a FlyData before InsertFly or DrawFly
	 * touches it.
	 */
	FlyData fly[] = new FlyData[30];
	
	int flycount;
	int flytime;
	
	int ChoiceStage;
	
	StageButData sbd[] = new StageButData[50];
	
	float NewFrame[];
	
	/**
	 * Runs one frame of the map screen. The loading view runs until MapLoadingState reaches 100;
	 * the rank page (state 11) replaces the whole map view.
	 */
	public void PlayMapLoop() { 
		final int movepower = 48;
		if ( MapLoadingState < 100 ) {
			DrawLoading ();
		}
		else if ( MapState == 11 ) {
			DrawRankPage ();
		}
		else {
			DrawBackScale ();
			DrawMapUI ();
			
			if ( MapState != 8 && ScoreFrame >= 0 ) {
				DrawScore ();
				if ( ScoreFrame < 200 ) {
					LightFrame = 12;
				}
			}
			
			switch ( MapState ) {
			case 0:
				// The pay view opens only when the page is at rest and the score display has
				// finished.
				if ( PayNum >= 0 && ScrollPostX == 0 && ScoreFrame < 0) {
					MapState = 10;
				}
				break;
			case 1:
			case 7:
				// The banner starts retracting as soon as an exit wipe begins.
				if ( CashBanner >= 0 ) {
					CashBannerState = 2;
				}
				
				// Exit wipe for states 1 and 7: both strips slide left 48 px per frame. With WIDTH
				// 800 and a strip width of 100, the right edge is 1200 - 48*MapFrame.
				im.DrawImgSScale ( gMain.SwitchEffectImg, 0, WIDTH - MapFrame*movepower , 0, 4.2f );
				im.DrawImgSScale ( gMain.SwitchEffectImg, 2, WIDTH+gMain.SwitchEffectImg.si[0].wid*4 - MapFrame*movepower-4, -4, 10.5f );		
				MapFrame++;
				
				// This is true once the right edge is within one 48 px step of the left side. In
				// the 800/100 example, that is MapFrame 24, and the label stays up until the
				// switch one frame later.
				if ( WIDTH - MapFrame*movepower+gMain.SwitchEffectImg.si[0].wid*4 <= movepower ) {
					if ( MapState == 1 ) {
						fm.SetFontColor ( 255, 255, 255 );	
						fm.SetFontSize ( 100 );	
						String ment;
						// A negative TipNum marks the tutorial run. ChoiceStage is zero-based, so
						// stage 0 shows "DAY-1".
						if ( TipNum < 0 ) {
							ment = "D-DAY 1";
						}
						else {
							ment = "DAY-"+(ChoiceStage+1);
						}
						fm.DrawStr (ment,WIDTH/2, HEIGHT/2-105, 20 );
						fm.SetFontSize ( 40 );

						if ( TipNum < 0 ) {
							// Option[5] is the language index; any value outside 0..4 draws no
							// label.
							switch ( gMain.Option[5] ) {
							case 0:
								fm.DrawStrWid ( "튜토리얼", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case 1:
								fm.DrawStrWid ( "Tutorial", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case 2:
								fm.DrawStrWid ( "教程。", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case 3:
								fm.DrawStrWid ( "教程。", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case 4:
								fm.DrawStrWid ( "チュートリアル", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							}
						}
						else {
							// GameTip is indexed by language first, then by tip.
							fm.DrawStrWid ( GameTip[gMain.Option[5]][TipNum], WIDTH/2, HEIGHT/2+90, 800, 20 );
						}
					}
					else {
						fm.SetFontColor ( 255, 255, 255 );	
						fm.SetFontSize ( 32 );	
						switch ( gMain.Option[5] ) {
						case 0:
							fm.DrawStr ( "메인메뉴로 나가는 중...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case 1:
							fm.DrawStr ( "Exiting to the Main Menu..", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case 2:
							fm.DrawStr ( "返回主菜单...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case 3:
							fm.DrawStr ( "返回主菜單...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case 4:
							fm.DrawStr ( "メインメニューに戻ります...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						}
					}
				}
				
				// The hand-off happens on the first frame the strip is fully off screen (MapFrame
				// 25 in the example), in the same frame as the last label draw.
				if ( WIDTH - MapFrame*movepower + gMain.SwitchEffectImg.si[0].wid*4 <= 0 ) {
					if ( MapState == 1 ) {
						gMain.StopBackSnd ();
						DeleteMap ();
						gMain.pGame.ch.LastRanking = MyRank;
						gMain.SetGame();
						gMain.pGame.isTutorial = GoTutorial;
					}
					else {
						DeleteMap ();
						gMain.SetTitle();
						gMain.pTitle.SetMainMenu ();
					}
				}
				break;
			case 2:
				im.DrawImgSScale ( gMain.SwitchEffectImg, 2, -MapFrame*movepower -5, -5, 10.5f );
				im.DrawImgSScale ( gMain.SwitchEffectImg, 1, gMain.SwitchEffectImg.si[2].wid*10 - MapFrame*movepower, -3, 4.2f );
				MapFrame++;
				
				// The entry wipe ends once both strips have left the screen. MapFrame is reset so
				// the next wipe starts from zero.
				if ( gMain.SwitchEffectImg.si[2].wid*10 - MapFrame*movepower + gMain.SwitchEffectImg.si[1].wid*4 <= 0  ) {
					MapFrame = 0;
					// Option[3] is set and saved here, so the tutorial state is entered only on
					// the first entry.
					if ( gMain.Option[3] == 0 ) {
						MapState = 6;
						gMain.Option[3] = 1;
						gMain.SaveOption();
					}
					else {
						MapState = 0;
					}
				}
				break;
			case 3:
				DrawEquip ();
				break;
			case 4:
				DrawEquip1 ();
				break;
			case 5:
				DrawUpgradeClass ();
				break;
			case 6:
				DrawTutorial ();
				break;
			case 8:
				DrawScene ();
				break;
			case 9:
				gMain.pTitle.DrawAward ();
				break;
			case 10:
				DrawPay ();
				break;
			}
			
			// The banner is hidden during the scene and entry-wipe states. State 0 slides it down
			// 5 px a frame and parks it at y 0; state 2 pulls it up 11 px a frame and drops it at
			// -110.
			if ( MapState != 8 && MapState != 2 && CashBanner >= 0 ) {
				im.DrawImgS ( CashGun, CashBanner, (WIDTH-CashGun.si[CashBanner].wid)/2, CashBannerY );
				if ( CashBannerState == 0 ) {
					if ( CashBannerY < 0 ) {
						CashBannerY += 5;
						if ( CashBannerY >= 0 ) {
							CashBannerY = 0;
							CashBannerState = 1;
						}
					}
				}
				else if ( CashBannerState == 2 ) {
					CashBannerY -= 11;
					if( CashBannerY <= -110 ) {
						CashBanner = -1;
					}
				}
			}
			
			// NewFrame[1] pulses between 1.0 and 1.2; NewFrame[0] holds the direction
			if ( NewFrame[0] == 0 ) {
				NewFrame[1] += 0.01;
				if ( NewFrame[1] >= 1.2f ) {
					NewFrame[0] = 1;
				}
			}
			else {
				NewFrame[1] -= 0.01;
				if ( NewFrame[1] <= 1.0f ) {
					NewFrame[0] = 0;
				}
			}
			
			if ( NoneScroll > 0 ) {
				NoneScroll--;
			}
			
			if ( gMain.TapJoyPoint > 0 ) {
				DrawTapjoyResult ();
			}
			
			// Runs once, on the first frame that gets past loading and the rank page.
			if ( init == false ) {
				gMain.initiap ();
				init = true;
			}
		}
	}
	
	public void InsertFly ( int num, float x, float y ) {
		int angle = util.rand(360);
		float Power;
		Power = 10+0.1f*util.rand(5);
				
		fly[num].fx = fly[num].nx = x;
		// The fly starts up to 50 units off its spawn point, which is also its first wander
		// target.
		fly[num].x = x-50+util.rand(101);
		fly[num].fy = fly[num].ny = y;
		fly[num].y = y-50+util.rand(101);
		
		fly[num].xmove = (util.SIN(angle)*Power)/10000;
		fly[num].ymove = (-util.COS(angle)*Power)/10000;
		
		fly[num].frame = 0;
		fly[num].mode = 0;
	}
	
	/**
	 * Offsets are in map units scaled by DrawScale*3. The first post-it of each page is drawn at
	 * twice that scale. A num outside 0..6 draws only the background.
	 */
	public void DrawBackImage ( int num, float x, float y ) {
		im.DrawImgSScale ( MapBack, 0, x, y, DrawScale*3 );
		switch ( num ) {
		case 0:
			im.DrawImgSScale ( PostItImg, 54, x+116*DrawScale*3, y+50*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+680*DrawScale*3, y-70*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+191*DrawScale*3, y+423*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+554*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			break;
		case 1:
			im.DrawImgSScale ( PostItImg, 55, x+335*DrawScale*3, y+32*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 64, x+854*DrawScale*3, y-40*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+202*DrawScale*3, y+140*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 61, x+125*DrawScale*3, y+416*DrawScale*3, DrawScale*3 );
			break;
		case 2:
			im.DrawImgSScale ( PostItImg, 56, x+123*DrawScale*3, y+53*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+517*DrawScale*3, y+355*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+16*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			break;
		case 3:
			im.DrawImgSScale ( PostItImg, 57, x+522*DrawScale*3, y+44*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+723*DrawScale*3, y+112*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+364*DrawScale*3, y+83*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+464*DrawScale*3, y+564*DrawScale*3, DrawScale*3 );
			break;
		case 4:
			im.DrawImgSScale ( PostItImg, 58, x+309*DrawScale*3, y+37*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+517*DrawScale*3, y+292*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+137*DrawScale*3, y-15*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+695*DrawScale*3, y+348*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+536*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			break;
		case 5:
			im.DrawImgSScale ( PostItImg, 59, x+471*DrawScale*3, y+62*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+253*DrawScale*3, y-80*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+348*DrawScale*3, y+128*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+406*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 61, x+592*DrawScale*3, y+416*DrawScale*3, DrawScale*3 );
			break;
		case 6:
			im.DrawImgSScale ( PostItImg, 60, x+349*DrawScale*3, y+38*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+38*DrawScale*3, y+44*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+222*DrawScale*3, y+93*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+723*DrawScale*3, y+474*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 61, x+854*DrawScale*3, y+416*DrawScale*3, DrawScale*3 );
			break;
		}
	}
	
	public void DrawBack () {
		// While the page is being dragged, up to two neighbours on the drag side are drawn WIDTH
		// apart. Each is pulled 1 px toward the current page, so the pages overlap instead of
		// leaving a gap.
		DrawBackImage ( PageNum,  BackX+ScrollPostX , BackY );
		
		if ( ScrollPostX < 0 && PageNum < MaxScrollCount ) {
			DrawBackImage ( PageNum+1, BackX+WIDTH+ScrollPostX-1,  BackY );
			if ( PageNum < MaxScrollCount-1 ) {
				DrawBackImage ( PageNum+2,  BackX+WIDTH*2+ScrollPostX-2, BackY );
			}
		}
		else if ( ScrollPostX > 0 && PageNum > 0 ) {
			DrawBackImage ( PageNum-1,  BackX-WIDTH+ScrollPostX+1, BackY );
			if ( PageNum > 1 ) {
				DrawBackImage ( PageNum-2,  BackX-WIDTH*2+ScrollPostX+2, BackY );
			}
		}
	}

	public void DrawFly () {
		for ( int i=0 ; i<flycount ; i++ ) {
			float x = BackX + fly[i].x * DrawScale * 3;
			float y = BackY + fly[i].y * DrawScale * 3;
			im.DrawImgSScale ( MapBackImg, 80, x, y, DrawScale*3 );

			// Mode 1 changes velocity before moving; mode 0 moves first. A mode 1 fly returns to
			// mode 0 within 50 units of its target on both axes.
			if ( fly[i].mode == 1 ) {
				int angle = util.GetAngle((int)fly[i].x, (int)fly[i].y, (int)fly[i].nx1, (int)fly[i].ny1 );
				float movepower = 0.5f;
				fly[i].xmove += (util.SIN(angle)*movepower)/10000;
				fly[i].ymove += (-util.COS(angle)*movepower)/10000;

				fly[i].x += fly[i].xmove;
				fly[i].y += fly[i].ymove;

				if ( Math.abs(fly[i].x - fly[i].nx1) < 50 && Math.abs(fly[i].y - fly[i].ny1) < 50 ) {
					fly[i].mode = 0;
				}
			}
			else {
				fly[i].x += fly[i].xmove;
				fly[i].y += fly[i].ymove;

				int angle = util.GetAngle((int)fly[i].x, (int)fly[i].y, (int)fly[i].nx, (int)fly[i].ny );
				float movepower = 1;
				fly[i].xmove += (util.SIN(angle)*movepower)/10000;
				fly[i].ymove += (-util.COS(angle)*movepower)/10000;

				// Every 100 frames, the fly picks a new target near where it is now.
				if ( ++fly[i].frame >= 100 ) {
					fly[i].frame = 0;
					fly[i].nx = fly[i].x-50+util.rand(100);
					fly[i].ny = fly[i].y-50+util.rand(100);
					fly[i].nx1 = fly[i].nx-50+util.rand(100);
					fly[i].ny1 = fly[i].ny-50+util.rand(100);
				}
			}
		}

		// One fly spawns every 100 frames at one of two points, so all 30 slots fill after 3000
		// frames.
		if ( flycount < 30 ) {
			if ( ++flytime >= 100 ) {
				flytime = 0;
				if ( util.rand(100) < 50 ) {
					InsertFly ( flycount, 249, 86 );
				}
				else {
					InsertFly ( flycount, 698, 86 );
				}
				flycount++;
			}
		}
	}
	
	/**
	 * The test uses the selected stage's rectangle; sbd[ChoiceStage] must be set.
	 */
	public boolean CheckChoicePostIt ( float x, float y ) {
		Rect r = new Rect ();
		r.left = (int)(BackX+sbd[ChoiceStage].r.left*DrawScale*3);
		r.top = (int)(BackY+sbd[ChoiceStage].r.top*DrawScale*3);
		r.right = sbd[ChoiceStage].r.right;
		r.bottom = sbd[ChoiceStage].r.bottom;
		
		if ( util.InRect ( (int)x, (int)y, r ) ) {
			return true;
		}
		return false;
	}
}
