/*
 * Runs the game's front end as per-frame draw calls plus touch handlers: a timed three-image logo
 * fade, the title intro (background and name zooming in, then a pulsing prompt), a sliding
 * three-item menu, and the help, options and award screens. TitleFrame picks the screen for both
 * PlayTitleLoop and TouchCheck, and the options screen adds its own OptionPage codes for hub
 * backup and restore prompts. Each Draw method advances its animation counters and writes hit
 * rectangles into the shared TRect slots, and the matching touch handler tests those slots, so a
 * screen has to be drawn before its touches mean anything. Most text is picked from per-language
 * tables indexed by gMain.Option[5]. SetupLogo must run before any title screen is drawn because
 * it alone allocates the TRect entries.
 */
package RenveBex;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.ui.Dashboard;

/**
 * Holds all title-screen state for one GameMain; the renderer, font manager and screen size are
 * copied from it by SetupLogo and again by Setup.
 */
public class PlayTitleMenu {
	
	GameMain gMain;
	ImageProcess im;
	FontManager fm;
	int	WIDTH,HEIGHT;
	
	/**
	 * LogoFrame picks one of the three logo images (3 once the sequence has ended) and LogoDelay
	 * counts ticks 0..120 within the current image.
	 */
	ImgStack LogoImg;
	int		LogoFrame,LogoDelay;

	/**
	 * Selects the screen: 0 intro, 1 menu slide-in, 2 idle menu, 3 leaving for the map, 4 the wipe
	 * that ends in the idle menu, 5 help, 6 options, 7 awards.
	 */
	int		TitleFrame;
	/**
	 * BackScale eases from 1.17 to 1 during the intro while BackDelay counts the frames of that
	 * ease.
	 */
	float	BackScale;
	int		BackDelay;
	float	NameX,NameY,NameScale;
	/**
	 * NameMode 1 runs the shrink of the name toward its menu position and 2 marks it finished.
	 */
	int		NameDelay,NameMode;
	boolean		DrawName,DrawTouchTo;
	/**
	 * Index 2 is the prompt's scale: exactly 1 means the idle pulse, above 1 the fade-out pop
	 * after the player taps, and past 1.5 the prompt is no longer drawn.
	 */
	float	TouchToFrame[] = new float[3];
	/**
	 * Per menu item, [i][0] is the resting x and [i][1] the extra slide-in offset that animates
	 * down to 0.
	 */
	float	MenuNameX[][] = new float[3][2];
	/**
	 * Set once an item's slide has overshot to -30 or less, so it starts moving back right.
	 */
	boolean MenuNameBack[] = new boolean[3];
	/**
	 * Frame counter for the map wipes; each frame shifts the effect strips 48 px left.
	 */
	int		MoveFrame;
	float	MenuNameY[] = new float[3];
	/**
	 * -1 when nothing is selected; otherwise the item whose selection ripple is playing, and menu
	 * touches are ignored until it is cleared.
	 */
	int		MenuNameChoice;
	/**
	 * Two ripple scales for the selected item; 0 means finished, and a value below 1 counts up
	 * without drawing.
	 */
	float	MenuNameScale[] = new float[2];
	
	ImgStack TitleImg[] = new ImgStack[2];
	ImgStack AwardImg;
	
	/**
	 * HelpFrame is the callout currently blinking on a help page and HelpDelay the ticks spent on
	 * it; OptionPage 0 is the option list and other values select a message page; GoHub counts
	 * frames before the hub dashboard opens.
	 */
	int		HelpPage,HelpDelay,HelpFrame,OptionPage,GoHub=0;
	public static int MAX_HELP_PAGE = 4;
	/**
	 * Per-button pop scale shared by the two help arrows (0, 1) and the six option rows (0..5);
	 * any value above 1 shrinks back each frame.
	 */
	float[]	HelpButSiz = new float[6];
	/**
	 * Hit rectangles shared by every screen; each Draw method overwrites the slots it uses, so a
	 * touch handler tests whatever the last drawn screen stored there.
	 */
	Rect	TRect[] = new Rect[10];
	/**
	 * Tracks whether the hub button is shown so PlayTitleLoop re-shows it once after the award
	 * screen closes.
	 */
	public boolean HubIcon=false;
	
	/**
	 * Award list scroll in pixels, a drag momentum counter, the largest scroll, and the fling
	 * speed that DrawAward applies and decays.
	 */
	int		AwardScroll,AwardMoveCourse,AwardMaxScroll,AwardScrollMovePower;
	
	/**
	 * Scroll offset of the agreement text while LogoFrame is 3, clamped to 0..AgreeMaxY.
	 */
	float	AgreeScrollY,AgreeMaxY;

	/**
	 * Set when the upload prompt is accepted; it is the only thing that distinguishes that path
	 * from the download confirmation, which sends the same network request.
	 */
	public boolean HubSaveData=false;
	/**
	 * Binds the shared renderer, fonts and screen size, loads the logo images, restarts the logo
	 * at its first image and allocates the ten TRect slots.
	 */
	public void SetupLogo(GameMain gmain) {
								gMain = gmain;
								im = gMain.im;
								fm = gMain.fm;
								WIDTH = gMain.WIDTH;
								HEIGHT = gMain.HEIGHT;
								
								LogoImg = new ImgStack();
								im.LoadImgStack(LogoImg, R.raw.logo);

								LogoDelay = 0;
								LogoFrame = 0;
								
								
								// The only place TRect entries are created; every InsertRect call
								// on the title screens relies on them.
								for(int t = 0; t < 10; t++) TRect[t] = new Rect();
								
							}
	/**
	 * Draws one tick of the logo sequence: three images, each shown for 121 ticks on a white
	 * backdrop, after which the logo images are freed and control passes to the title through
	 * SetTitle.
	 */
	public void DrawLogo()  {
							switch(LogoFrame)  {
							case 0:
							case 1:
							case 2:
								im.SetColor(255, 255, 255);
								im.FillRect(0, 0, WIDTH, HEIGHT);
								// Korean adds logo image 6 pinned 10 px from the top-right corner.
								if(gMain.Option[5] == GameMain.KOR) {
									im.DrawImgS(LogoImg, 6, WIDTH - LogoImg.si[6].wid - 10, 10);
								}
								// Fade in over the first 20 ticks with alpha = 0.05 × LogoDelay,
								// e.g. 0 at tick 0 and 0.5 at tick 10.
								if(LogoDelay < 20) im.glColor4f(0.05f * LogoDelay, 0.05f * LogoDelay, 0.05f * LogoDelay, 0.05f * LogoDelay);
								else if(LogoDelay > 100 && LogoFrame < 2) {
									// Images 0 and 1 fade out over ticks 101..120 with alpha =
									// 0.05 × (120 − delay), from 0.95 at tick 101 to 0 at tick
									// 120.
									im.glColor4f(0.05f * (120 - LogoDelay), 0.05f * (120 - LogoDelay), 0.05f * (120 - LogoDelay), 0.05f * (120 - LogoDelay));
								}
								im.DrawImgS(LogoImg, LogoFrame,	(WIDTH - LogoImg.si[LogoFrame].wid) / 2, (HEIGHT - LogoImg.si[LogoFrame].hei) / 2);
								// The last image does not fade out; instead effect image 2 is laid
								// over the whole screen with a 10 px bleed and alpha 0.05 × (delay
								// − 99), 0.1 at tick 101 and about 1 by tick 119.
								if(LogoFrame == 2 && LogoDelay > 100) {
									im.glColor4f(0.05f * (LogoDelay - 99), 0.05f * (LogoDelay - 99), 0.05f * (LogoDelay - 99), 0.05f * (LogoDelay - 99));
									im.DrawImgS(gMain.SwitchEffectImg, 2, -10, -10, WIDTH + 20, HEIGHT + 20);
								}
								// Full colour is restored only on ticks where a fade tint was set.
								if(LogoDelay < 20 || LogoDelay > 100) im.glColor4f(1f, 1f, 1f, 1f);
								LogoDelay++;
								// After tick 120 the next image starts; reaching 3 ends the
								// sequence and leaves LogoFrame at 3, which this switch does not
								// draw.
								if(LogoDelay >= 121)  {
									LogoDelay = 0;
									LogoFrame++;
									if(LogoFrame >= 3)  {
										im.DeleteImgStack(LogoImg);
										gMain.SetTitle();
									}
								}
								break;
							}
						}
						/**
						 * While LogoFrame is 3 this handles the agreement screen: a press on
						 * TRect[0] stores acceptance, saves the options and moves to the title,
						 * and a held touch scrolls the text. In any other frame it only flags the
						 * touch as released.
						 */
						public void LogoTouch(TouchData tdat, int num)  {
							switch(LogoFrame)  {
							case 3:
								if(tdat.act == 0)  {
									// Marks the press as consumed so later calls treat it as a
									// drag anchored at the current y.
									tdat.act = 2;
									tdat.firsty = tdat.y;
									if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[0]))  {
										gMain.Option[9] = 1;	//개인정보 처리방침 동의함
										gMain.SaveOption();
										
										im.DeleteImgStack(LogoImg);
										gMain.SetTitle();
									}
								}
								else if(tdat.act == 2)  {
									// Moving the finger up scrolls the text down; the anchor moves
									// on each call so only the new movement is added.
									AgreeScrollY += tdat.firsty - tdat.y;
									tdat.firsty = tdat.y;
									
									if(AgreeScrollY < 0) AgreeScrollY = 0;
									else if(AgreeScrollY > AgreeMaxY) AgreeScrollY = AgreeMaxY;
								}
								break;
							default:
								tdat.ReleaseCheck = true;
							}
						}
	/**
	 * Resets the title animation to its start (background at 1.17×, name hidden at 1.55×, menu
	 * items off to the right), loads the two title image stacks and the award stack, and shows the
	 * hub button and news banner; DeleteTitle undoes the loading and showing.
	 */
	public void Setup(GameMain gmain)  {
								gMain = gmain;
								im = gMain.im;
								fm = gMain.fm;
								WIDTH = gMain.WIDTH;
								HEIGHT = gMain.HEIGHT;
								
								TitleFrame = 0;
								
								BackDelay = 0;
								BackScale = 1.17f;
								NameX = 78;
								NameY = 5;
								DrawName = false;
								NameMode = 0;
								NameScale = 1.55f;
								NameDelay = 0;
								DrawTouchTo = false;
								TouchToFrame[0] = 0;	//방향
								TouchToFrame[1] = 0.3f;		//알파
								TouchToFrame[2] = 1;	//사이즈
								
								
								// Second column is the starting offset, larger for lower items, so
								// item 2 is the last to settle and its arrival ends the slide-in.
								MenuNameX[0][0] = 422;
								MenuNameX[1][0] = 420;
								MenuNameX[2][0] = 495;
								MenuNameX[0][1] = 690;
								MenuNameX[1][1] = 1170;
								MenuNameX[2][1] = 1750;
								MenuNameBack[0] = MenuNameBack[1] = MenuNameBack[2] = false;
								MenuNameY[0] = 56;
								MenuNameY[1] = 254;
								MenuNameY[2] = 434;
								MenuNameChoice = -1;
								
								for(int t = 0; t < 2; t++) TitleImg[t] = new ImgStack();
								im.LoadImgStack(TitleImg[0], R.raw.title0);
								im.LoadImgStack(TitleImg[1], R.raw.title1);
								
								AwardImg = new ImgStack();
								im.LoadImgStack(AwardImg, R.raw.award);
								
								
								gMain.setHubButtonVisible(true);
								gMain.newsBannerShow();	
								
							}
	/**
	 * Frees the three image stacks loaded by Setup and hides the hub button and banner;
	 * DrawGotoMap calls it once the wipe has covered the screen.
	 */
	public void DeleteTitle()  {
							im.DeleteImgStack(TitleImg[0]);
							im.DeleteImgStack(TitleImg[1]);
							im.DeleteImgStack(AwardImg);
							gMain.setHubButtonVisible(false);
							gMain.newsBannerHide();
						}
	/**
	 * Jumps to the end state of the intro: full-size background, name already at its small menu
	 * position (0,155 at 0.57×), and TitleFrame 4 so the DrawComeMap wipe plays before the menu
	 * becomes idle.
	 */
	public void SetMainMenu()  {
							BackScale = 1;
							NameScale = 1;
							DrawName = true;
							DrawTouchTo = false;
							NameX = 0;
							NameY = 155;
							NameScale = 0.57f;
							MoveFrame = 0;
							TitleFrame = 4;
						}
	/**
	 * Draws the background centred at its current zoom, advances the intro timers, then draws the
	 * pulsing or popping touch prompt.
	 */
	public void DrawBack()  {
							float x,y;
							
							x = (WIDTH - TitleImg[0].si[0].wid * BackScale) / 2;
							y = (HEIGHT - TitleImg[0].si[0].hei * BackScale) / 2;
							im.DrawImgSScale(TitleImg[0], 0, x, y, BackScale);
							if(BackScale > 1)  {
								// Eases by 1/60 of the remaining excess per frame, e.g. 1.17 →
								// 1.17 − 0.17/60 ≈ 1.1672; because this never reaches 1 exactly it
								// is snapped to 1 at BackDelay 300, and BackDelay only advances
								// while zoomed, so the name appears 200 frames in.
								BackScale -= (BackScale - 1) / 60f;
								if(BackDelay >= 300) BackScale = 1;
								else if(BackScale < 1) BackScale = 1;
								
								BackDelay++;
								if(BackDelay == 200) DrawName = true;
							}
							if(DrawTouchTo && TouchToFrame[2] <= 1.5)  {
								// Idle pulse: alpha rises 0.01 per frame to 1 and falls back to
								// 0.3, about 70 frames each way, with the direction kept in index
								// 0.
								if(TouchToFrame[2] == 1)  {
									if(TouchToFrame[0] == 0)  {
										TouchToFrame[1] += 0.01f;
										if(TouchToFrame[1] >= 1) TouchToFrame[0] = 1;
									}
									else  {
										TouchToFrame[1] -= 0.01f;
										if(TouchToFrame[1] <= 0.3f) TouchToFrame[0] = 0;
									}
									x = 278;
									y = 500;
								}
								else  {
					// Pop after the tap: the prompt grows 0.05 per frame while alpha = 1 − 2 ×
					// (scale − 1) is taken from the size before growing, so 1.05 gives 0.9 and
					// about 1.5 gives 0.
					TouchToFrame[1] = 1 - ((TouchToFrame[2] - 1) * 2);
					TouchToFrame[2] += 0.05;
					// Shifts by half the size gained so the growing prompt stays centred on its
					// 278,500 box.
					x = 278 + (TitleImg[0].si[1].wid - TitleImg[0].si[1].wid * TouchToFrame[2]) / 2f;
					y = 500 + (TitleImg[0].si[1].hei - TitleImg[0].si[1].hei * TouchToFrame[2]) / 2f;
								}
								im.glColor4f(TouchToFrame[1], TouchToFrame[1], TouchToFrame[1], TouchToFrame[1]);
								im.DrawImgSScale(TitleImg[0], 1, x, y, TouchToFrame[2]);
								im.glColor4f(1f, 1f, 1f, 1f);
							}
						}
	/**
	 * Draws the game name, advances its own zoom-in timer, draws footer image 5, and in NameMode 1
	 * moves the name toward its menu spot.
	 */
	public void DrawTitleName()  {
							float x,y;
							// At 1× or more the name grows around the centre of its unscaled box;
							// below 1× it is anchored at its top-left, so the shrink heads toward
							// NameX, NameY.
							if(NameScale >= 1)  {
								x = NameX + (TitleImg[1].si[0].wid - TitleImg[1].si[0].wid * NameScale) / 2f;
								y = NameY + (TitleImg[1].si[0].hei - TitleImg[1].si[0].hei * NameScale) / 2f;
							}
							else  {
								x = NameX;
								y = NameY;
							}
							// Fades in as it shrinks: alpha = 2 × (1.55 − scale), 0 at the start
							// and 1 at 1.05.
							if(NameScale > 1) im.glColor4f((1.55f - NameScale) * 2, (1.55f - NameScale) * 2, (1.55f - NameScale) * 2, (1.55f - NameScale) * 2);
							im.DrawImgSScale(TitleImg[1], 0, x, y, NameScale);
							if(NameScale > 1)  {
								im.glColor4f(1f, 1f, 1f, 1f);
							}
							
							
							if(NameScale > 1)  {
								// Same 1/60 easing and 300-frame snap as the background; 200
								// frames in the touch prompt is switched on.
								NameScale -= ((NameScale - 1f) / 60f);
								if(NameDelay >= 300) NameScale = 1f;
								else if(NameScale < 1) NameScale = 1;
								NameDelay++;
								if(NameDelay == 200) DrawTouchTo = true;
							}
							
							
							im.DrawImgS(TitleImg[0], 5, 309,588);
							
							if(NameMode == 1)  {
								// Sixty steps take the scale from 1 to about 0.57 (0.43 /
								// 0.0071667), moving the name 78 px left and 150 px down from 78,5
								// to 0,155, the spot SetMainMenu sets directly.
								NameX -= 1.3f;
								NameY += 2.5f;
								NameScale -= 0.007166666666666667;
								if(NameScale <= 0.57)  {
									NameMode = 2;
								}
							}
						}
	/**
	 * Draws the three menu items: in TitleFrame 1 it slides them in, otherwise it draws them at
	 * rest, stores their hit rectangles in TRect[0..2] and plays the selection ripple that leads
	 * to the chosen screen.
	 */
	public void DrawMenuName()  {
							
							if(TitleFrame == 1)  {
								for(int i = 0; i < 3; i++)  {
									im.DrawImgS(TitleImg[0], 2 + i, MenuNameX[i][0] + MenuNameX[i][1], MenuNameY[i]);
									// An item moves 30 px left per frame until its offset is at
									// most -30, then 10 px right per frame back to 0; item 2 from
									// 1750 takes 60 steps to reach -50 and 5 steps back.
									if(MenuNameBack[i] == false && MenuNameX[i][1] > -30)  {
										MenuNameX[i][1] -= 30;
										if(MenuNameX[i][1] <= -30) MenuNameBack[i] = true;
									}								
									else if(MenuNameBack[i] == true && MenuNameX[i][1] < 0)  {
										MenuNameX[i][1] += 10;
										if(i == 2 && MenuNameX[i][1] >= 0) TitleFrame = 2;
									}
								}
							}
							else  {
								for(int i = 0; i < 3; i++)  {

									im.DrawImgS(TitleImg[0], 2 + i, MenuNameX[i][0], MenuNameY[i]);
									// The hit rectangle matches the drawn image; TouchCheck tests
									// these slots on the idle menu.
									gMain.util.InsertRect(MenuNameX[i][0], MenuNameY[i], TitleImg[0].si[i + 2].wid, TitleImg[0].si[i + 2].hei, TRect[i]);
									
									if(MenuNameChoice == i)  {
										for(int j = 0; j < 2; j++) {
											// A ripple at 0 is idle; one below 1 counts up without
											// drawing, which delays the second ripple.
											if(MenuNameScale[j] != 0) {
												if(MenuNameScale[j] >= 1)  {
													float x,y;
													// The ripple fades as it grows: alpha = 1 − 4 ×
													// (scale − 1), e.g. 1.1 gives 0.6.
													float alp = 1 - ((MenuNameScale[j] - 1) * 4);
													x = MenuNameX[i][0] + (TitleImg[0].si[i + 2].wid - TitleImg[0].si[i + 2].wid * MenuNameScale[j]) / 2f;
													y = MenuNameY[i] + (TitleImg[0].si[i + 2].hei - TitleImg[0].si[i + 2].hei * MenuNameScale[j]) / 2f;
													im.glColor4f(alp, alp, alp, alp);
													im.DrawImgSScale(TitleImg[0], 2 + i, x, y, MenuNameScale[j]);
													im.glColor4f(1f, 1f, 1f, 1f);
												}
												MenuNameScale[j] += 0.02f;
												// A ripple ends at 1.22 and resets to 0; only the
												// end of the second ripple (from 0.9, about 16
												// frames) switches screens, while the first (from 1)
												// ends around frame 11.
												if(MenuNameScale[j] >= 1.22) MenuNameScale[j] = 0;
												else continue;
												if(j == 1) {
													// Item 0 starts the map wipe, item 1 opens options
													// with every row pop reset, item 2 opens help at
													// page 0.
													switch(MenuNameChoice) {
														case 0:
															TitleFrame = 3;
															MoveFrame = 0;
															
															break;
														case 1:
															TitleFrame = 6;
															OptionPage = 0;
															HelpButSiz[0] = HelpButSiz[1] = HelpButSiz[2] = HelpButSiz[3] = HelpButSiz[4] = HelpButSiz[5] = 1;
															break;
														case 2:
															TitleFrame = 5;
															HelpPage = 0;
															HelpDelay = 0;
															HelpFrame = 0;
															HelpButSiz[0] = HelpButSiz[1] = 1;
															break;
													}
													// Clearing the choice lets the menu take touches
													// again.
													MenuNameChoice = -1;
												}
											}
										}
									}
								}
							}
						}
	/**
	 * Wipes the title off to the left: two effect strips enter from the right edge at 48 px per
	 * frame, a loading message in the chosen language shows at the end, and once they pass the
	 * left edge the title images are freed and control passes to the map.
	 */
	public void DrawGotoMap()  {
							im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - MoveFrame * 48, 0, 4.2f);
							im.DrawImgSScale(gMain.SwitchEffectImg, 2, WIDTH + gMain.SwitchEffectImg.si[0].wid * 4 - MoveFrame * 48 - 4, -4, 10.5f);
							MoveFrame++;
							
							// This value drops by 48 each frame, so it lands in (0,48] exactly
							// once; the message shows on that frame and on the next, when the
							// hand-off happens.
							if((WIDTH - MoveFrame * 48) + (gMain.SwitchEffectImg.si[0].wid * 4) <= 48)  {
								gMain.fm.SetFontColor(255, 255, 255);
								gMain.fm.SetFontSize(32);
								switch(gMain.Option[5])
								{
								case GameMain.KOR:
									gMain.fm.DrawStr("게임으로 들어가는 중...", WIDTH-40, HEIGHT-60, 10);
									break;
								case GameMain.ENG:
									gMain.fm.DrawStr("Loading game...", WIDTH-40, HEIGHT-60, 10);
									break;
								case GameMain.CHS:
									gMain.fm.DrawStr("游戏加载中...", WIDTH-40, HEIGHT-60, 10);
									break;
								case GameMain.CHT:
									gMain.fm.DrawStr("遊戲載入中...", WIDTH-40, HEIGHT-60, 10);
									break;
								case GameMain.JPN:
									gMain.fm.DrawStr("ゲームをロードしています...", WIDTH-40, HEIGHT-60, 10);
									break;	
								}
							}
							
							if((WIDTH - MoveFrame * 48) + (gMain.SwitchEffectImg.si[0].wid * 4)  <= 0)  {
								DeleteTitle();
								// On the first entry the opening is marked as seen and saved
								// before map scene 0 starts; later entries put the map into its
								// come-game state.
								if(gMain.pGame.ch.SeeOpening==0)
								{
									gMain.pGame.ch.SeeOpening=1;
									gMain.SaveGame();
									gMain.SetMap();
									gMain.pMap.SetScene(0);
								}
								else {
									gMain.SetMap();
									gMain.pMap.MapState = PlayMap.MAP_COME_GAME;
									gMain.pMap.MapLoadingMent = 0;
								}
							}
						}
	/**
	 * Runs in TitleFrame 4: effect strip 2 starts at the left edge with strip 1 just beyond it,
	 * both slide left 48 px per frame, and once strip 1's right edge passes 0 the menu becomes
	 * idle.
	 */
	public void DrawComeMap()  {
							im.DrawImgSScale(gMain.SwitchEffectImg, 2, -MoveFrame * 48 - 5, -5, 10.5f);
							
							im.DrawImgSScale(gMain.SwitchEffectImg, 1, gMain.SwitchEffectImg.si[2].wid * 10 - MoveFrame * 48, -3, 4.2f);
							
							MoveFrame++;
							if((gMain.SwitchEffectImg.si[2].wid * 10) - (MoveFrame * 48) + (gMain.SwitchEffectImg.si[1].wid * 4) <= 0)  {
								TitleFrame = 2;
							}
						}
	/**
	 * Builds a frame from title image stack 1: four edge images stretched between 4 px insets,
	 * then the four corner images drawn over the edge ends.
	 */
	public void DrawBox(float x, float y, float w, float h)  {
							im.DrawImgS(TitleImg[1], 6, x + 4, y, w - 8, TitleImg[1].si[6].hei);
							im.DrawImgS(TitleImg[1], 10, x + 4, y + h - TitleImg[1].si[10].hei, w - 8, TitleImg[1].si[10].hei);
							im.DrawImgS(TitleImg[1], 12, x, y + 4, TitleImg[1].si[12].wid, h - 8);
							im.DrawImgS(TitleImg[1], 8, x + w - TitleImg[1].si[8].wid, y + 4, TitleImg[1].si[8].wid, h - 8);
							
							im.DrawImgS(TitleImg[1], 5, x, y);
							im.DrawImgS(TitleImg[1], 7, x + w - TitleImg[1].si[7].wid, y);
							im.DrawImgS(TitleImg[1], 11, x, y + h - TitleImg[1].si[11].hei);
							im.DrawImgS(TitleImg[1], 9, x + w - TitleImg[1].si[9].wid, y + h - TitleImg[1].si[9].hei);
						}
	/**
	 * Draws black copies at the eight 1 px neighbour offsets and white text on top, giving an
	 * outline, and leaves the font colour white.
	 */
	public void DrawStrTe(String str, float x, float y)  {
							fm.SetFontColor(0, 0, 0);
							fm.DrawStr(str, x - 1, y - 1, 0);
							fm.DrawStr(str, x, y - 1, 0);
							fm.DrawStr(str, x + 1, y - 1, 0);
							fm.DrawStr(str, x + 1, y, 0);
							fm.DrawStr(str, x + 1, y + 1, 0);
							fm.DrawStr(str, x, y + 1, 0);
							fm.DrawStr(str, x - 1, y + 1, 0);
							fm.DrawStr(str, x - 1, y, 0);
							fm.SetFontColor(255, 255, 255);
							fm.DrawStr(str, x, y, 0);
						}
	/**
	 * Tints only when num is the current HelpFrame; other callouts keep the current colour, which
	 * callers reset to white after each box. Over a 20-tick cycle alpha runs 2.0 down to 1.1 for
	 * ticks 0–9 and 0 up to 0.9 for ticks 10–19, e.g. HelpDelay 15 gives 0.5.
	 */
	public void CheckAlphaDraw(int num)  {
									if(num == HelpFrame)  {
										float alp;
										if(HelpDelay % 20 < 10) alp = (float)((20 - HelpDelay % 20) * 0.1);
										else alp = (float)((HelpDelay % 20 - 10) * 0.1); 
										im.glColor4f(alp, alp, alp, alp);
									}
								}
	/**
	 * Draws the help screen: backdrop strips, the previous and next arrows with their pop, the
	 * close button unless IapTarget is 1, a page counter, and for pages 0–2 a screenshot with
	 * outlined callouts highlighted in turn; page 3 is text only.
	 */
	public void DrawHelp()  {
								int y;
								
								im.DrawImgS(TitleImg[0], 5, 309, 588);
								
								// The backdrop stacks effect images 3, 4, 4 mirrored, 3 down the
								// screen at full width; HDirOn is turned off again so later draws
								// are not mirrored.
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, 0, WIDTH, gMain.SwitchEffectImg.si[3].hei);
								y = gMain.SwitchEffectImg.si[3].hei;
								im.DrawImgS(gMain.SwitchEffectImg, 4, 0, y, WIDTH, gMain.SwitchEffectImg.si[4].hei);
								y += gMain.SwitchEffectImg.si[4].hei;
								im.HDirOn = true;
								im.DrawImgS(gMain.SwitchEffectImg, 4, 0, y, WIDTH, gMain.SwitchEffectImg.si[4].hei);
								im.HDirOn = false;
								y += gMain.SwitchEffectImg.si[4].hei;
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, y, WIDTH, gMain.SwitchEffectImg.si[3].hei);
								
								
								im.DrawImgS(TitleImg[0], 4, -28, 73);
								float x,y1;
								// The arrow scales around its centre by shifting x left by half
								// the extra width, so HelpTouch's 2× pop shrinks 0.1 per frame
								// back to 1 in about ten frames.
								x = 30 - ((TitleImg[1].si[3].wid * HelpButSiz[0]) - TitleImg[1].si[3].wid) / 2;
								y1 = 288 - ((TitleImg[1].si[3].hei * HelpButSiz[0]) - TitleImg[1].si[3].hei) / 2;
								im.DrawImgSScale(TitleImg[1], 3, x, y1, HelpButSiz[0]);
								// The touch area is larger than the arrow: 200 px wide and
								// extending 40 px above and below the arrow at y 288.
								gMain.util.InsertRect(0, 248, 200, TitleImg[1].si[3].hei + 80, TRect[1]);
								if(HelpButSiz[0] > 1) HelpButSiz[0] -= 0.1f;
										
										
								x = 859 - ((TitleImg[1].si[4].wid * HelpButSiz[1]) - TitleImg[1].si[4].wid) / 2;
								y1 = 288 - ((TitleImg[1].si[4].hei * HelpButSiz[1]) - TitleImg[1].si[4].hei) / 2;
								im.DrawImgSScale(TitleImg[1], 4, x, y1, HelpButSiz[1]);
								gMain.util.InsertRect(WIDTH - 200, 248, 200, TitleImg[1].si[4].hei + 80, TRect[2]);
								if(HelpButSiz[1] > 1) HelpButSiz[1] -= 0.1f;
								
								if(gMain.IapTarget != 1)  {
								
								im.DrawImgS(TitleImg[0], 7, 782, 576);
								// The close area reaches 40 px left of and 30 px above the button,
								// out to the right and bottom screen edges.
								gMain.util.InsertRect(782 - 40, 576 - 30, WIDTH - 782 + 40, HEIGHT - 576 + 30, TRect[0]);
								
								}
								
								fm.SetFontSize(30);
								// Shows the page 1-based, e.g. page index 1 of 4 reads 2/4.
								fm.DrawStr((HelpPage + 1) + "/" + MAX_HELP_PAGE, WIDTH / 2, 500, 20);
								
								fm.SetFontSize(28);
								switch(HelpPage)  {
								case 0:
									
									im.DrawImgS(TitleImg[1], 2, 236, 155);
									
									CheckAlphaDraw(0);
									DrawBox(237, 156, 74, 42);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									// Labels come from HelpMent by language; page 0 uses indices
									// 0–7, page 1 8–13, page 2 14–19.
									DrawStrTe(HelpMent[gMain.Option[5]][0], 228, 192);
									
									CheckAlphaDraw(1);
									DrawBox(250, 407, 122, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][1], 240, 379);
									
									CheckAlphaDraw(2);
									DrawBox(447, 303, 58, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][2], 428, 276);
									
									CheckAlphaDraw(3);
									DrawBox(402, 414, 154, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][3], 432, 385);
									
									CheckAlphaDraw(4);
									DrawBox(599, 158, 122, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][4], 614, 179);
									
									CheckAlphaDraw(5);
									DrawBox(616, 220, 58, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][5], 594, 245);
									DrawStrTe(HelpMent[gMain.Option[5]][6], 598, 270);
									
									CheckAlphaDraw(6);
									DrawBox(588, 407, 122, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][7], 638, 379);
									
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									
									// Each callout stays highlighted for 41 frames before the
									// highlight moves on, wrapping after the page's 7 callouts (5
									// and 6 on the next two pages).
									HelpDelay++;
									if(HelpDelay > 40)  {
										HelpDelay = 0;
										HelpFrame++;
										HelpFrame %= 7;
									}
									break;
								case 1:
									im.DrawImgS(TitleImg[1], 1, 236, 155);
									
									CheckAlphaDraw(0);
									DrawBox(340, 161, 122, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][8], 293, 185);
									DrawStrTe(HelpMent[gMain.Option[5]][9], 282, 210);
									
									CheckAlphaDraw(1);
									DrawBox(280, 381, 58, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][10], 244, 352);
									
									CheckAlphaDraw(2);
									DrawBox(411, 440, 128, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][11], 398, 408);
									
									
									CheckAlphaDraw(3);
									DrawBox(587, 155, 138, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][12], 527, 178);
									
									CheckAlphaDraw(4);
									DrawBox(620, 381, 58, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][13], 606, 352);
									
									HelpDelay++;
									if(HelpDelay > 40)  {
										HelpDelay = 0;
										HelpFrame++;
										HelpFrame %= 5;
									}
									break;
								case 2:
									im.DrawImgS(TitleImg[1], 1, 236, 155);
									
									CheckAlphaDraw(0);
									DrawBox(286, 272, 58, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][14], 275, 328);	
									
									CheckAlphaDraw(1);
									DrawBox(449, 155, 58, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][15], 504, 153);
									
									CheckAlphaDraw(2);
									DrawBox(460, 194, 58, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][16], 447, 250);
									
									CheckAlphaDraw(3);
									DrawBox(539, 379, 58, 58);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][17], 496, 350);
									
									CheckAlphaDraw(4);
									DrawBox(363, 456, 234, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][18], 285, 425);
									
									CheckAlphaDraw(5);
									DrawBox(619, 183, 106, 26);
									im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
									DrawStrTe(HelpMent[gMain.Option[5]][19], 575, 206);
									
									HelpDelay++;
									if(HelpDelay > 40)  {
										HelpDelay = 0;
										HelpFrame++;
										HelpFrame %= 6;
									}
									break;
								case 3:
									// Page 3 lists title, version and contact lines stepping 30 px
									// down; the phone line appears only for Korean.
									y = 240;
									if(gMain.Option[5] == GameMain.KOR) {
										fm.DrawStr("데드시티", WIDTH / 2, y, 20);
										y += 30;
									}
									else {
										fm.DrawStr("Dead City", WIDTH / 2, y, 20);
										y += 30;
									}
									fm.DrawStr("v 1.0.9", WIDTH / 2, y, 20);
									y += 30;
									if(gMain.Option[5] == GameMain.KOR) {
										fm.DrawStr("1500-0000", WIDTH / 2, y, 20);
										y += 30;
									}
									fm.DrawStr("support@examplesoft.example", WIDTH / 2, y, 20);
									y += 30;
									
									fm.DrawStr("www.examplesoft.example", WIDTH / 2, y, 20);
									
									
									break;
								}
							}
	/**
	 * Draws the options screen: OptionPage 0 shows six toggle rows and an extra button, any other
	 * value hands over to DrawOptionPage. The close button is left out when IapTarget is 1 or
	 * while OptionPage is 100 or more.
	 */
	public void DrawOption()  {
								int num=0;
								float x,y;
								
								im.DrawImgS(TitleImg[0], 5, 309, 588);
								
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, 0, WIDTH, gMain.SwitchEffectImg.si[3].hei);
								y = gMain.SwitchEffectImg.si[3].hei;
								im.DrawImgS(gMain.SwitchEffectImg, 4, 0, y, WIDTH, gMain.SwitchEffectImg.si[4].hei);
								y += gMain.SwitchEffectImg.si[4].hei;
								im.HDirOn = true;
								im.DrawImgS(gMain.SwitchEffectImg, 4, 0, y, WIDTH, gMain.SwitchEffectImg.si[4].hei);
								im.HDirOn = false;
								y += gMain.SwitchEffectImg.si[4].hei;
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, y, WIDTH, gMain.SwitchEffectImg.si[3].hei);
								
								if(gMain.IapTarget != 1)  {
									if(OptionPage < 100)  {
									im.DrawImgS(TitleImg[0], 7, 782, 576);
									gMain.util.InsertRect(782 - 40, 576 - 30, WIDTH - 782 + 40, HEIGHT - 576 + 30, TRect[0]);
									}
								}
								
								im.DrawImgS(TitleImg[0], 9, 11, 10);
								fm.SetFontSize(28);
								fm.SetFontColor(255, 255, 255);
								// Only with IapTarget 1 does the label show the current language,
								// which OptionTouch lets the player cycle by tapping it; otherwise
								// it reads KOR.
								if(gMain.IapTarget == 1)  {
									switch(gMain.Option[5])  {
									case GameMain.KOR:
										fm.DrawStr("LANGUAGE : KOR", 22, 22, 0);
										break;
									case GameMain.ENG:
										fm.DrawStr("LANGUAGE : ENG", 22, 22, 0);
										break;
									case GameMain.CHS:
										fm.DrawStr("LANGUAGE : CHS", 22, 22, 0);
										break;
									case GameMain.CHT:
										fm.DrawStr("LANGUAGE : CHT", 22, 22, 0);
										break;
									case GameMain.JPN:
										fm.DrawStr("LANGUAGE : JPN", 22, 22, 0);
										break;
									}
								}
								else  {
									fm.DrawStr("LANGUAGE : KOR", 22, 22, 0);
								}
								
								if(OptionPage <= 0)  {
									// GoHub, set by accepting the login prompt, counts frames;
									// when it passes 3 the hub dashboard opens and the counter
									// resets, and OptionTouch ignores presses until then.
									if(GoHub > 0)  {
										GoHub++;
										if(GoHub > 3)  {
											GoHub = 0;
											Dashboard.open(0);
										}
									}
									im.DrawImgS(TitleImg[0], 3, -21, 71);
									
									fm.SetFontSize(32);
									for(int i = 0; i < 6; i++)  {
										
										// The row button pops around its centre like the help
										// arrows; a tap sets 1.2, which shrinks 0.05 per frame
										// back to 1 in four frames.
										x = OptionPos[i][0] - (TitleImg[0].si[6].wid * HelpButSiz[i] - TitleImg[0].si[6].wid) / 2;
										y = OptionPos[i][1] - (TitleImg[0].si[6].hei * HelpButSiz[i] - TitleImg[0].si[6].hei) / 2;
										im.DrawImgSScale(TitleImg[0], 6, x, y, HelpButSiz[i]);
										if(HelpButSiz[i] > 1) HelpButSiz[i] -= 0.05f;
										// The row hit area is 365 × 69, starting 20 px above the
										// row position, stored in TRect[1..6].
										gMain.util.InsertRect(OptionPos[i][0], OptionPos[i][1] - 20, 365, 69, TRect[i + 1]);
										
										fm.SetFontColor(255, 255, 255);
										// The vibration row is greyed when the device cannot
										// vibrate.
										if(i == 2 && gMain.CanVib == false) fm.SetFontColor(143, 143, 143);
										if(gMain.Option[5] == GameMain.JPN) {
											if(i == 4) fm.SetFontSize(26);
										}
										fm.DrawStr(OptionMent[gMain.Option[5]][i], OptionPos[i][0] + 20, OptionPos[i][1] - 12, 0);
										if(gMain.Option[5] == GameMain.JPN) {
											if(i == 4) fm.SetFontSize(32);
										}
										// Rows 0–3 map to option slots 2, 1, 0, 3; slot value 0
										// shows the first OptionOnOff label in white and any other
										// value the second in grey. Rows 4 and 5 show no value.
										if(i < 4)  {
											switch(i)  {
											case 0:
												num = 2;
												break;
											case 1:
												num = 1;
												break;
											case 2:
												num = 0;
												break;
											case 3:
												num = 3;
												break;
											}
											if(gMain.Option[num] == 0) fm.DrawStr(OptionOnOff[gMain.Option[5]][0], OptionPos[i][0] + 260, OptionPos[i][1] - 12, 0);
											else  {
												fm.SetFontColor(143, 143, 143);
												fm.DrawStr(OptionOnOff[gMain.Option[5]][1], OptionPos[i][0] + 260, OptionPos[i][1] - 12, 0);
												fm.SetFontColor(255, 255, 255);
											}
										}
									}
									// The extra button (TRect[7]) is drawn for every language
									// unless IapTarget is 1, where only Korean gets it.
									if(gMain.IapTarget == 1) {
										if(gMain.Option[5] == GameMain.KOR) {
											im.DrawImgS(TitleImg[1], 13,	794,50);
											gMain.util.InsertRect(794 - 40, 50, WIDTH - 794 + 40, 80, TRect[7]);
										}
									}
									else {
										im.DrawImgS(TitleImg[1], 13,	794,50);
										gMain.util.InsertRect(794 - 40, 50, WIDTH - 794 + 40, 80, TRect[7]);
									}
								}
								else  {
									DrawOptionPage();
								}
							}
	/**
	 * Draws the message for the current OptionPage code in the chosen language with a width of 700
	 * (600 for 1001), then its buttons: prompt codes get a back button in TRect[1] and an accept
	 * button in TRect[2], result codes a single button in TRect[1]. Any other code, such as 100
	 * during a transfer, draws neither.
	 */
	public void DrawOptionPage()  {
								fm.SetFontSize(28);
								fm.SetFontColor(255, 255, 255);
								
								switch(OptionPage)  {
								// 1 and 11 are the hub login prompt.
								case 1:
								case 11:
									switch(gMain.Option[5]) {
										case GameMain.KOR:
											fm.DrawStrWid("이 기능을 이용하시려면 Daldavel Hub 로그인이 필요합니다. 지금 연결할까요?", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.ENG:
											fm.DrawStrWid("This is a service that requires registration or login to DaldaVel Hub .", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHS:
											fm.DrawStrWid("此功能需要登录Com2Us Hub才能使用。", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHT:
											fm.DrawStrWid("此功能需要登錄Com2Us Hub才能使用。", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.JPN:
											fm.DrawStrWid("DaldaVel Hub加入/ログインが必要な機能です。", WIDTH / 2, 210, 700, 20);
											break;
									}
									break;
								// 2 asks to confirm uploading the save; 12 below asks to confirm
								// downloading it.
								case 2:
									switch(gMain.Option[5])
									{
									case GameMain.KOR:
										fm.DrawStrWid("Hub에 세이브데이터를 전송합니다. 지금 전송하시겠습니까? 네트워크가 도중에 끊어지지 않도록 주의하세요. 복구가 불가능할 수 있습니다.(이 기능을 이용하시면 현재 기록된 데이터는 지워집니다.)", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.ENG:
										fm.DrawStrWid("Sending the save data to Hub. Do you want to transfer now? Please make sure to keep your network from disconnection. Restoration might be impossible. (If you use this function, currently saved data will disappear)", WIDTH / 2, 210, 700, 20);	
										break;
									case GameMain.CHS:
										fm.DrawStrWid("正在向Hub服务器上传游戏存档文件。是否确认现在上传？请保持网络通畅，以免网络连接被断开，导致数据丢失。（上传成功后，本机保存的存档文件将被删除。）", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHT:
										fm.DrawStrWid("正在向Hub伺服器上傳遊戲存檔。是否確認現在上傳？請保持網路通暢，以免網路連接被斷開，導致資料丟失。（上傳成功後，本機保存的存檔將被刪除。）", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.JPN:
										fm.DrawStrWid("DaldaVel Hubにセーブデータを転送します。今すぐ転送しますか？途中でネットワーク接続が切れてしまった場合、データ復旧ができなくなる可能性があるので、ご注意ください。（この機能を利用すると現在のセーブデータが削除されます）", WIDTH / 2, 210, 700, 20);
										break;										
									}
									break;
								case 12:
									switch(gMain.Option[5])
									{
										case GameMain.KOR:
											fm.DrawStrWid("Hub의 세이브데이터를 다운로드 합니다. 지금 전송 받으시겠습니까? 네트워크가 도중에 끊어지지 않도록 주의하세요. 복구가 불가능할 수 있습니다.(이 기능을 이용하시면 현재 기록된 데이터는 지워집니다.)", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.ENG:
											fm.DrawStrWid("Downloading the Hub save data. Do you want to download now? Please make sure to keep your network from disconnection. Restoration might be impossible. (If you use this function, currently saved data will disappear)", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHS:
											fm.DrawStrWid("正在从Hub服务器中下载存档文件。是否确认现在下载？请保持网络通畅，以免网络连接断开，导致数据丢失。（下载成功后，服务器保存的存档文件将被删除。）", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHT:
											fm.DrawStrWid("正在從Hub伺服器中下載存檔。是否確認現在下載？請保持網路通暢，以免網路連接斷開，導致資料丟失。（下載成功後，伺服器保存的存檔將被刪除。）", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.JPN:
											fm.DrawStrWid("DaldaVel Hubにセーブしたデータをロードします。今すぐロードしますか？途中でネットワーク接続が切れてしまった場合、データ復旧ができなくなる可能性があるので、ご注意ください。（この機能を利用すると現在のセーブデータが削除されます）", WIDTH / 2, 210, 700, 20);
											break;
											
									}
									break;
								// Result pages: 50 upload failed, 51 load failed or hub
								// unreachable, 60 no local save, 70 no save on the server, 1000
								// upload done, 1001 restore done.
								case 50:
									switch(gMain.Option[5])
									{
									case GameMain.KOR:
										fm.DrawStrWid("세이브데이터 전송을 실패하였습니다. 잠시후 다시 시도해 주세요.", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.ENG:
										fm.DrawStrWid("Failed to backup the data. Please try again later.", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHS:
										fm.DrawStrWid("存档备份失败，请稍后重试。", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHT:
										fm.DrawStrWid("存檔備份失敗，請稍後重試。", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.JPN:
										fm.DrawStrWid("データバックアップに失敗しました。しばらく経ってから再度お試しください。", WIDTH / 2, 210, 700, 20);
										break;

									}
									break;
								case 51:
									switch(gMain.Option[5])
									{
									case GameMain.KOR:
										fm.DrawStrWid("세이브데이터 불러오기를 실패하였습니다. 잠시후 다시 시도해 주세요.", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.ENG:
										fm.DrawStrWid("DaldaVel HUB connection is not running smoothly.", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHS:
										fm.DrawStrWid("无法连接Com2uS Hub。", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHT:
										fm.DrawStrWid("無法連结Com2uS Hub。", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.JPN:
										fm.DrawStrWid("DaldaVel Hubと接続できません。", WIDTH / 2, 210, 700, 20);
										break;
										
									}
									break;
								case 60:
									switch(gMain.Option[5])
									{
										case GameMain.KOR:
											fm.DrawStrWid("백업할 데이터가 존재하지 않습니다.", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.ENG:
											fm.DrawStrWid("There is no data to backup.", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHS:
											fm.DrawStrWid("不存在可还原的存档。", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHT:
											fm.DrawStrWid("不存在可還原的存檔。", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.JPN:
											fm.DrawStrWid("バックアップするデータがありません。", WIDTH / 2, 210, 700, 20);
											break;			
									}
									break;
								case 70:
									switch(gMain.Option[5])
									{
										case GameMain.KOR:
											fm.DrawStrWid("Hub 서버에 세이브 데이터가 없습니다.", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.ENG:
											fm.DrawStrWid("There is no data to restore.", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHS:
											fm.DrawStrWid("不存在可备份的存档。", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.CHT:
											fm.DrawStrWid("不存在可備份的存檔。", WIDTH / 2, 210, 700, 20);
											break;
										case GameMain.JPN:
											fm.DrawStrWid("復旧するデータがありません。", WIDTH / 2, 210, 700, 20);
											break;
										
									}
									break;
								case 1000:
									switch(gMain.Option[5])
									{
									case GameMain.KOR:
										fm.DrawStrWid("세이브데이터를 안전하게 Hub에 저장했습니다. 이후 복구 메뉴를 눌러 데이터를 다시 받으실 수 있습니다. 데이터 삭제를 위해 게임을 종료합니다. 안전한 복구를 위해 약 5분 뒤 복구를 시도하시는 편이 좋습니다.", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.ENG:
										fm.DrawStrWid("Save Data is saved safely in the Hub.You can use restoration menu to download data again. Game will be terminated in order to delete the data. It is recommended for you to try again in 5 minutes for safe restoration. ", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHS:
										fm.DrawStrWid("存档文件已被安全的上传到Hub服务器。下次登录游戏后，可以通过还原菜单重新下载存档文件。为了删除存档文件，即将退出游戏。为了您的数据安全，如需还原，建议您在上传成功约5分钟之后再操作。", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.CHT:
										fm.DrawStrWid("存檔已被安全的上傳到Hub伺服器。下次登錄遊戲後，可以通過還原功能表重新下載存檔。為了刪除存檔，即將退出遊戲。為了您的資料安全，如需還原，建議您在上傳成功約5分鐘之後再操作。", WIDTH / 2, 210, 700, 20);
										break;
									case GameMain.JPN:
										fm.DrawStrWid("セーブデータをCom2uS Hubに保存しました。以降、復旧メニューを押してデータをロードできます。データ削除のためにゲームを終了します。安全にデータを復旧するために約5分後に復旧を試みてください。", WIDTH / 2, 210, 700, 20);
										break;										
									}
									break;
								case 1001:
									switch(gMain.Option[5])
									{
									case GameMain.KOR:
										fm.DrawStrWid("Hub의 세이브데이터로 안전하게 복구했습니다. Hub 서버의 데이터는 사라집니다. 게임을 종료합니다. 다시 실행해 주세요.", WIDTH / 2, 210, 600, 20);
										break;
									case GameMain.ENG:
										fm.DrawStrWid("Safely restored Hub save data. Data in Hub server will be deleted. Game will be terminated. Please try again later. ", WIDTH / 2, 210, 600, 20);
										break;
									case GameMain.CHS:
										fm.DrawStrWid("已安全下载Hub服务器中的存档文件。Hub服务器中的存档文件将被删除。游戏即将关闭，请稍后重启游戏。", WIDTH / 2, 210, 600, 20);
										break;
									case GameMain.CHT:
										fm.DrawStrWid("已安全下載Hub伺服器中的存檔。Hub伺服器中的存檔將被刪除。遊戲即將關閉，請稍後重啟遊戲。", WIDTH / 2, 210, 600, 20);
										break;
									case GameMain.JPN:
										fm.DrawStrWid("DaldaVel Hubにセーブしたデータを復旧しました。なお、DaldaVel Hubサーバーのデータは削除されます。ゲームを終了します。もう一度お試しください。", WIDTH / 2, 210, 600, 20);
										break;										
									}
									break;
								}
								
								switch(OptionPage)  {
								case 1:
								case 2:
								case 11:
								case 12:
									im.DrawImgS(TitleImg[0], 10, 302, 369);
									gMain.util.InsertRect(302, 369, TitleImg[0].si[10].wid, TitleImg[0].si[10].hei, TRect[1]);
									
									im.DrawImgS(TitleImg[0], 11, 528, 369);
									gMain.util.InsertRect(528, 369, TitleImg[0].si[11].wid, TitleImg[0].si[11].hei, TRect[2]);
									break;
								case 50:
								case 51:
								case 60:
								case 70:
								case 1000:
								case 1001:
									im.DrawImgS(TitleImg[0], 11, 415, 369);
									gMain.util.InsertRect(415, 369, TitleImg[0].si[11].wid, TitleImg[0].si[11].hei, TRect[1]);
									break;
								}
							}
	/**
	 * Draws one 64 px award row at y: a cleared badge when ClearMode is 2 or more, otherwise a
	 * locked badge, an extra icon and progress text dat[1]/dat[2]; name and explanation use
	 * lighter colours for cleared awards.
	 */
	public void DrawAwardDetail(int num, float y)  {
							fm.SetFontSize(25);
							
							if(gMain.award[num].ClearMode >= 2) im.DrawImgS(AwardImg, 7, 372, y);
							else  {
								im.DrawImgS(AwardImg, 8, 372, y);
								im.DrawImgS(AwardImg, 18, 105, y);
								
								fm.SetFontColor(147, 126, 120);
								
								fm.DrawStr(gMain.award[num].dat[1] + "/" + gMain.award[num].dat[2], 245, y + 20, 20);
								im.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
							}
							
							fm.SetFontColor(68, 48, 40);
							
							fm.SetFontColor(68, 48, 40);
							if(gMain.award[num].ClearMode < 2)  {
								im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
								fm.SetFontColor(134, 105, 91);
							}
							fm.DrawStr(AwardData.AwardName[gMain.Option[5]][num], 608, y + 5, 20);
							// English explanations use 18 pt shifted to x 600; other languages use
							// 23 pt, or 19 pt for the Japanese text of award 22.
							if(gMain.Option[5] == GameMain.ENG)  {
								fm.SetFontSize(18);
								if(gMain.award[num].ClearMode >= 2)  {
									fm.SetFontColor(203, 180, 174);
									fm.DrawStr(AwardData.AwardExplan[gMain.Option[5]][num], 600, y + 35, 20);
								}
								else  {
									fm.SetFontColor(103, 80, 74);
									fm.DrawStr(AwardData.AwardExplan[gMain.Option[5]][num], 600, y + 35, 20);
								}
							}
							else  {
								if(gMain.Option[5] == GameMain.JPN && num == 22)fm.SetFontSize(19);
								else fm.SetFontSize(23);
								if(gMain.award[num].ClearMode >= 2) {
									fm.SetFontColor(203, 180, 174);
									fm.DrawStr(AwardData.AwardExplan[gMain.Option[5]][num], 608, y + 35, 20);
								}
								else  {
									fm.SetFontColor(103, 80, 74);
									fm.DrawStr(AwardData.AwardExplan[gMain.Option[5]][num], 608, y + 35, 20);
								}
							}
							
						}
	/**
	 * Draws the award list: frame, close button in TRect[0], cleared count out of 30, a scroll
	 * thumb and the rows inside a 512 px clip window, then applies fling momentum and springs back
	 * any overscroll while the finger is up.
	 */
	public void DrawAward()  {
							float y;
							im.DrawImgS(AwardImg, 9, -20, -10, WIDTH + 40, HEIGHT + 20);	//배경
							im.DrawImgS(AwardImg, 0, 96, 32);	//1 제목
							im.DrawImgS(AwardImg, 1, 329, 64);	//2 업적
							im.DrawImgS(AwardImg, 2, 800, 32);	//3 x표
							gMain.util.InsertRect(780, 12, 104, 104, TRect[0]);									
							
							im.DrawImgS(AwardImg, 3, 96, 96, 9, 512);
							im.DrawImgS(AwardImg, 3, 855, 96, 9, 512);
							
							im.DrawImgS(AwardImg, 5, 823, 96);
							im.HDirOn = true;
							im.DrawImgS(AwardImg, 5, 823, 608);
							im.HDirOn = false;
							im.DrawImgS(AwardImg, 4,	96, 608);
							
							fm.SetFontSize(23);
							fm.SetFontColor(255, 255, 255);
							fm.DrawStr(gMain.ClearAwardCount + "", 758, 69, 10);
							
							fm.SetFontSize(20);
							fm.SetFontColor(201, 201, 201);
							fm.DrawStr("/30", 758, 72, 0);
							
							// The thumb travels 384 px: y = 96 + 384 × scroll / max, e.g. scroll
							// 704 of 1408 puts it at 288; it is clamped during overscroll.
							y = 96 + (384f * AwardScroll / AwardMaxScroll);
							if(y < 96) y=96;
							else if(y > 480) y=480;
							im.DrawImgS(AwardImg, 6, 823, y);
							
							im.SetClip(105, 96, 822, 608);
							// Rows are 64 px, so the window shows 8 full rows plus a partial one;
							// drawing 9 rows from scroll / 64 covers it, and indices outside 0–29
							// are skipped when overscrolled.
							int sp = AwardScroll / 64;
							int ep = sp + 9;
							// Three 640 px background images are stacked and move with the list.
							im.DrawImgS(AwardImg, 19, 105, 96 - AwardScroll);
							im.DrawImgS(AwardImg, 20, 105, 96 + 640 - AwardScroll);
							im.DrawImgS(AwardImg, 21, 105, 96 + 640 + 640 - AwardScroll);
							
							for(int i = sp; i < ep; i++)  {
								if(i >= 0 &&  i < 30) {
									DrawAwardDetail(i, 96 + (i * 64) - AwardScroll);
								}
							}
														
							
							// AwardScrollMovePower is an int, so the 0.4 factor truncates: a fling
							// of 100 adds 100, 40, 16, 6 and 2 over five frames (164 px) and then
							// stops.
							AwardScroll += AwardScrollMovePower;
							AwardScrollMovePower *= 0.4f;
							if(Math.abs(AwardScrollMovePower) < 1) AwardScrollMovePower=0;
							
							// Overscroll springs back only while the first touch is not held:
							// below 0 the scroll is scaled by 0.4 per frame (-100 → -40 → -16 → -6
							// → -2 → 0); above the max 40% of the excess is removed per frame
							// until within 1 px.
							if(gMain.td[0].act != 2)  {
								if(AwardScroll < 0)  {
									AwardScroll *= 0.4f;
									if(AwardScroll > -1) AwardScroll = 0;
								}
								else if(AwardScroll > AwardMaxScroll)  {
									AwardScroll -= (AwardScroll - AwardMaxScroll) * 0.4;
									if(AwardScroll < AwardMaxScroll+1) AwardScroll = AwardMaxScroll;
								}
							}
							
							im.FreeClip();
						}
	/**
	 * Draws a horizontally centred panel from the default award images with the award's name and
	 * an accomplished label in the chosen language; Japanese names use 18 pt instead of 24.
	 */
	public void DrawClearAwardDetail(int num, float y)  {
							im.DrawImgS(gMain.DefaultAwardImg, 5, 354, y);
							im.DrawImgS(gMain.DefaultAwardImg, 0, (WIDTH - gMain.DefaultAwardImg.si[0].wid) / 2, 4 + y);
							if(gMain.Option[5] == GameMain.JPN) fm.SetFontSize(18);
							else fm.SetFontSize(24);
							fm.SetFontColor(68, 48, 40);
							fm.DrawStr(AwardData.AwardName[gMain.Option[5]][num], WIDTH / 2, 41 + y, 20);
							fm.SetFontSize(20);
							switch(gMain.Option[5])
							{
								case GameMain.KOR:
									fm.DrawStr("★달성★", WIDTH / 2, 66 + y, 20);
									break;
								case GameMain.ENG:
									fm.DrawStr("★Accomplished★", WIDTH / 2, 66 + y, 20);
									break;
								case GameMain.CHS:
									fm.DrawStr("★达成★", WIDTH / 2, 66 + y, 20);
									break;
								case GameMain.CHT:
									fm.DrawStr("★達成★", WIDTH / 2, 66 + y, 20);
									break;
								case GameMain.JPN:
									fm.DrawStr("★達成★", WIDTH / 2, 66 + y, 20);
									break;
							}
						}
	/**
	 * Per-frame entry for the title: the background is drawn first, then the overlay for
	 * TitleFrame 5, 6 or 7, or else the name, menu, award icon (TRect[3], the top-left 100 × 100)
	 * and any map wipe on top.
	 */
	public void PlayTitleLoop()  {
							// Opening the award screen clears HubIcon, so the first frame of any
							// other screen shows the hub button again.
							if (TitleFrame!=7 && HubIcon==false) {
								gMain.setHubButtonVisible(true);
								HubIcon=true;
							}

							DrawBack();
							if(TitleFrame == 5) DrawHelp();
							else if(TitleFrame == 6) DrawOption();
							else if(TitleFrame == 7) {
								// Full-screen effect image 3 hides the title behind the award
								// list.
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, 0, WIDTH, HEIGHT);
								DrawAward();
							}
							else  {
								if(DrawName)DrawTitleName();
								if(TitleFrame >= 1)  {
									DrawMenuName();
									im.DrawImgS(AwardImg, 11, 5, 11);
									gMain.util.InsertRect(0, 0, 100, 100, TRect[3]);
								}
								
								if(TitleFrame == 3)  {
									DrawGotoMap();
								}
								else if(TitleFrame == 4)  {
									DrawComeMap();
								}
							}
						}
	/**
	 * Option row labels indexed [language][row], the language being Option[5] (0–4).
	 */
	String[][] OptionMent = {
									{"배경음","효과음","진동","튜토리얼","Hub 데이터 저장","Hub 데이터 복구"},
									{"BGM","SFX","VIBRATION","TUTORIAL","Game data back up","Game data restoration"},
									{"背景音乐","特殊效果","振动","教程","游戏数据 备份","游戏数据 还原"},
									{"背景音樂","特殊效果","振動","教程","游戏数据 備份","游戏数据 還原"},
									{"BGM","SE","バイブ","チュートリアル","ゲームデータをバックアップする","ゲームデータをロードする"},
								  };
	/**
	 * Help callout labels indexed [language][callout]; DrawHelp reads 0–7 on page 0, 8–13 on page
	 * 1 and 14–19 on page 2.
	 */
	String[][] HelpMent = {
									{"메인메뉴","계급정보","최대킬수","랭킹정보","보유골드","현재 진행","스테이지","장비창","체력 게이지","자동차 게이지","캐릭터이동","랭크 및 킬수","보유골드","총발사","구급약","일시정지","기름통","무기바꾸기","스테이지 진행거리","콤보 게이지"},
									{"Main Menu","Rank Info","Max Kills","Ranking Info","Your Gold","Current Status","Stage","Equipment Window","HP Gauge","Fuel Gauge","Character Movement","Rank/Kills","Your Gold","Fire Gun","First Aid Kit","Pause","Oil Barrel","Switch Weapons","Stage Length","Combo Gauge"},
									{"主菜单","排行信息","最大杀敌数","排行","你的金币","当前状态","关卡","装备窗口","生命条","燃油条","人物移动","等级/杀敌数","你的金币","开枪","急救箱","暂停","油桶","切换武器","关卡进程","连击条"},
									{"主菜單","排行信息","最大殺敵數","排行","你的金幣","當前狀態","關卡","裝備視窗","生命條","燃油條","人物移動","等級/殺敵數","你的金幣","開槍","急救箱","暫停","油桶","切換武器","關卡進程","連擊條"},
									{"メインメニュー","ランク情報","最大キル数","ランキング情報","所持ゴールド","現在の状態","ステージ","装備ウィンドウ","HPゲージ","燃料ゲージ","キャラクター移動","ランク／キル数","所持ゴールド","銃発射","応急手当箱","一時停止","油樽","武器チェンジ","ステージ進行距離","コンボゲージ"},
								 };
	/**
	 * Value labels indexed [language][0 for slot value 0, 1 for any other].
	 */
	String[][] OptionOnOff = {
									{"켬","끔"},
									{"On","Off"},
									{"开","关"},
									{"開","關"},
									{"オン","オフ"},
									};
	/**
	 * Top-left of the six option rows: three at x 89 and three at x 519, 85 px apart vertically.
	 */
	int OptionPos[][] = {{89,252},{89,337},{89,422},{519,252},{519,337},{519,422}};
	
	/**
	 * Agreement title, accept label and eight numbered clauses, each indexed by language like the
	 * tables above.
	 */
	String[] AgreeTitle = {"이용 약관","User Agreement","用户条约","用戶條款","利用規約"};
	String[] AgreeAccept = {"동의","Agree","同意","同意","同意"};
	String[][] AgreeMent = {
									{"1. (DEAD CITY)의 모든 권리와 지적 재산은 ExampleSoft에 귀속됩니다.",
									"2. 소프트웨어를 임의로 수정하거나, 수정하여 배포할 경우 법적 대응 등의 불이익을 받을 수 있습니다.",
									"3. 게임 내에서의 유저에 의해 발생하는 내용은 ExampleSoft가 책임지지 않습니다.",
									"4. 비정상적인 기기이거나, 비정상적인 방법으로 게임 다운로드 및 실행을 한 경우 게임이 제대로 작동되지 않을 수 있습니다.",
									"5. 단말기 배터리를 임의로 제거하거나 배터리 부족으로 인한 종료 등 비정상적인 방법으로 게임 종료 시, 데이터에 문제가 발생할 수 있으며 복구가 불가능할 수 있습니다.",
									"6. 아이템, 게임 머니, 캐릭터 등 게임과 관련된 모든 데이터는 ExampleSoft 소유이며, 유저는 그에 대한 사용권만 갖습니다.",
									"7. 계정 및 캐릭터 삭제 시 데이터 복구가 불가능 합니다.",
									"8. 사용중인 기기를 초기화할 경우, 게스트 로그인(Guest Login)으로 플레이한 게임 데이터는 삭제될 수 있으며, 복구가 불가능합니다. (컴투스 허브 로그인 후 플레이를 권장합니다)"},
									{"1. All rights, including intellectual property rights, related to (DEAD CITY) are owned by ExampleSoft. All rights, including intellectual property rights, related to the game are owned by ExampleSoft.",
									"2. Any manipulation or alteration of the (DEAD CITY) software may result in the take of legal action. Any manipulation or alteration of the game software may result in the take of legal action.",
									"3. ExampleSoft is not responsible for online user-created content or interactions.",
									"4. ExampleSoft is not responsible for any malfunctions or undesirable effects caused by the (DEAD CITY) software when it is installed from an unauthorized Application Store or onto a tampered device.ExampleSoft is not responsible for any malfunctions or undesirable effects caused by the game software when it is installed from an unauthorized Application Store or onto a tampered device.",
									"5. If device battery is removed or the battery is low, or any other irregular reason to end game session, data may have been lost and cannot be restored.",
									"6. All items, game money, characters, etc. are owned by ExampleSoft. Players are only given access to use software properties.",
									"7. It is not possible to restore accounts and/or items, characters, and other data that was deleted.",
									"8. When game is played as Guest Login and has been initialized, your gameplay will be deleted, and it will not be possible to restore lost data. (We advise players to login to DaldaVel hub before playing game.)"},
									{"1. (DEAD CITY)包括知识产权在内的一切权利归ExampleSoft公司所有。",
									"2. 对于擅自修改软件并传播的行为，ExampleSoft公司将追究其法律责任。",
									"3. 在游戏中因用户操作所引起的一切问题，由用户负责。",
									"4. 通过非正常的手段下载游戏或使用破解设备进行游戏，可能会导致游戏功能异常。",
									"5. 拔掉设备电池或因电量不足等原因导致游戏非正常结束时，有可能发生数据错误和丢失，且无法恢复。",
									"6. 游戏中的道具、金币、角色等所有数据的最终解释权归ExampleSoft公司所有，用户只有使用权。",
									"7. 删除账号及角色时，数据将无法还原，请谨慎处理。",
									"8. 机器初始化或游戏重装后，以游客身份登录进行的游戏数据将被删除，且无法恢复。（建议登录Com2uS Hub后进行游戏。)"},
									{"1. (DEAD CITY)包括知識產權在內的一切權利歸ExampleSoft公司所有。",
									"2. 對於擅自修改軟體並傳播的行為，ExampleSoft公司將追究其法律責任。",
									"3. 在遊戲中因用戶操作所引起的一切問題，由用戶負責。",
									"4. 通過非正常的手段下載遊戲或使用破解設備進行遊戲，可能會導致遊戲功能異常。",
									"5. 拔掉設備電池或因電量不足等原因導致遊戲非正常結束時，有可能發生資料錯誤和丟失，且無法恢復。",
									"6. 遊戲中的道具、金幣、角色等所有數據的最終解釋權歸ExampleSoft公司所有，用戶只有使用權。",
									"7. 刪除帳號及角色時，資料將無法還原，請謹慎處理。",
									"8. 機器初始化或遊戲重裝後，以遊客身份登錄進行的遊戲資料將被刪除，且無法恢復。（建議登錄Com2uS Hub後進行遊戲。）"},
									{"1. (DEAD CITY)の全ての権利と知的財産はExampleSoftに帰属します。 ",
									"2. 改変を加えられたソフトウェアの利用や、それを配布する場合、法的対応などの不利益を受ける場合があります。",
									"3. ゲーム内でのユーザーにより発生した内容に関してExampleSoftは一切の責任を負いません。 ",
									"4. 非正常機器や、非正常な方法を通してゲームをダウンロード及び実行する場合、ゲームは正常に作動されない場合があります。",
									"5. 端末のバッテリーを任意で除去したり、バッテリー不足による終了等、非正常な方法によるゲーム終了時、データに問題が発生する可能性があり、復旧不可能な場合があります。",
									"6. アイテム、ゲームマネー、キャラクターなどゲームと関連した全てのデータはExampleSoftの所有となり、ユーザーは使用権のみを持ちます。",
									"7. アカウント及びキャラクターを削除する場合、データ復旧はできません。",
									"8. ご利用の機器を初期化する場合、ゲストログイン(Guest Login)でプレイしたゲームデータは削除される可能性があり、復旧不可能となります。（DaldaVel Hubにログインしてからプレイする事をお勧めいたします）"},
								};
	
	/**
	 * Acts only on the initial press (act 0), which it marks consumed and flags as released at
	 * once; presses are ignored while a dashboard open is pending. The effect depends on
	 * OptionPage and on the rectangles the last DrawOption stored.
	 */
	public void OptionTouch(TouchData tdat, int num)  {
							if(tdat.act == 0)  {
								tdat.ReleaseCheck = true;
								tdat.act = 2;
								
								if(GoHub > 0) return;

								if(gMain.IapTarget == 1) { 
									// The language cycles through the five indices, wrapping 4 →
									// 0, on any page.
									if(tdat.x >= 11 && tdat.x <= 11 + TitleImg[0].si[9].wid && tdat.y >= 10 && tdat.y <= 10 + TitleImg[0].si[9].hei) {
										gMain.Option[5]++;
										gMain.Option[5] %= 5;
									}
								}
								
								switch(OptionPage)  {
								case 0:
									// Close plays a sound, saves the options and returns to the
									// idle menu; this is where option changes are written.
									if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[0])) {
										if(gMain.IapTarget != 1)  {
											gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
											TitleFrame = 2;
											gMain.SaveOption();
										}	
									}
									// The extra button opens a web page through an ACTION_VIEW
									// intent, with IapTarget 1 only in Korean, matching when
									// DrawOption shows it.
									if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[7])) {
										if(gMain.IapTarget == 1) {
											if(gMain.Option[5] == GameMain.KOR) {
												String moreGameUrl = "http://m.member.examplesoft.example/mobilepolicy2.c2s";
												Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(moreGameUrl));
												gMain.mContext.startActivity(it);
											}
										}
										else {
											String moreGameUrl = "http://m.member.examplesoft.example/mobilepolicy2.c2s";
											Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(moreGameUrl));
											gMain.mContext.startActivity(it);
										}
									}
									else  {
										// Rows are checked only when the extra button was missed,
										// and the first row hit ends the loop; slot toggles use ++
										// then % 2, so values flip 0 ↔ 1.
										for(int i = 0; i < 6; i++) {
											if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[i+1])) {
												if(i == 2 && gMain.CanVib == false) {
												}
												else {
													HelpButSiz[i] = 1.2f;
												}
												switch(i)  {
													case 0:	
														gMain.Option[2]++;
														gMain.Option[2] %= 2;
														// Background music restarts with the new setting;
														// while paused the track number is set and the sound
														// only loaded.
														if(gMain.ispaused == false) gMain.PlayBackSnd(0);
														else {
															gMain.LastBackNum = 0;
															gMain.LoadSnd(true,0,1,0);
														}
														break;
													case 1:	
														gMain.Option[1]++;
														gMain.Option[1] %= 2;
														gMain.PlayEfSnd(0, 1.0f, 1.0f, false);
														break;
													case 2: 
														if(gMain.CanVib) {
															gMain.Option[0]++;
															gMain.Option[0] %= 2;
															gMain.Vib();
														}
														break;
													case 3: 
														gMain.Option[3]++;
														gMain.Option[3] %= 2;
														gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
														break;
													case 4:  
														gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
														// Backup first needs a local save (else page 60),
														// then a hub login (else the login prompt, page 1);
														// when NetworkInfo returns true NotNetwork is called
														// and the page stays, otherwise the upload prompt,
														// page 2, opens.
														if(!gMain.LoadGame()) {
															OptionPage = 60;
															break;
														}
														else {
															if(!CSHub.isUserLoggedIn()) {
																OptionPage = 1;
															}
															else {
																if(gMain.pMap.NetworkInfo())gMain.NotNetwork(); 
																else OptionPage = 2;
															}
														}
														break;
													case 5:  
														gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
														// Restore skips the local-save check and leads to
														// the download prompt, page 12.
														if(!CSHub.isUserLoggedIn()) {
															OptionPage = 1;
														}
														else {
															if(gMain.pMap.NetworkInfo())gMain.NotNetwork(); 
															else OptionPage = 12;
														}
														break;
												}
												break;
											}
										} 
									}
									break;
								case 12:
								case 2:
								case 1:
								case 11:
									// On a prompt page the close or back rectangle returns to the
									// list with every row pop reset; the accept rectangle acts on
									// the page.
									if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[0])
											|| gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[1])) {
										gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
										OptionPage = 0;	
										HelpButSiz[0] = HelpButSiz[1] = HelpButSiz[2] = HelpButSiz[3] = HelpButSiz[4] = HelpButSiz[5] = 1;
									}
									else if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[2])) {
										gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
										switch(OptionPage) {
										case 12:
											// Both transfer confirmations show the progress bar,
											// move to page 100 (no buttons, no touch handling) and
											// send the same request; HubSaveData marks the upload.
											gMain.ProgressBarControl=1;
											OptionPage=100;
											gMain.snet.SendMySaveFileLoad();
										
											break;
										case 2:
											gMain.ProgressBarControl=1;
											OptionPage=100;
											HubSaveData=true;
											gMain.snet.SendMySaveFileLoad();
										
											break;
										case 1:
											// Accepting the login prompt returns to the list and
											// starts the GoHub countdown.
											OptionPage=0;
											GoHub=1;
											break;
										}
										
									}
									break;
								case 50:
								case 51:
								case 60:
								case 70:
									if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[0])
											|| gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[1])) {
										OptionPage = 0;	
										gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
									}
									break;
								case 1000:
								case 1001:
									// After a finished upload or restore, the single button closes
									// the network connection and ends the process.
									if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[1])) {
										gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
										gMain.snet.Close();
										System.exit(0);
									}
									break;
								}
							}
						}
	/**
	 * On a press, tests close (ignored when IapTarget is 1), previous and next; a page change
	 * restarts the highlight cycle, pops the tapped arrow to 2× and wraps, e.g. previous from page
	 * 0 goes to 3 and next from 3 goes to 0. The press is marked consumed whether or not anything
	 * was hit.
	 */
	public void HelpTouch(TouchData tdat, int num)  {
							if(tdat.act == 0)  {
								if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[0])) {
									if(gMain.IapTarget != 1)  {
										gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
										TitleFrame = 2;	
									}
								}
								else if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[1])) {
									gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
									HelpDelay = 0;
									HelpFrame = 0;
									HelpButSiz[0] = 2;
									HelpPage--;
									if(HelpPage < 0) HelpPage = MAX_HELP_PAGE - 1;
								}
								else if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[2])) {
									gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
									HelpDelay = 0;
									HelpFrame = 0;
									HelpButSiz[1] = 2;
									HelpPage++;
									if(HelpPage >= MAX_HELP_PAGE) HelpPage = 0;
								}
								tdat.act = 2;
							}	
						}
	/**
	 * A press on close leaves the list and any other press starts a drag; dragging scrolls the
	 * list 1:1 and builds momentum, and release turns the momentum into a fling for DrawAward.
	 */
	public void AwardTouch(TouchData tdat, int num)  {
							
							if(tdat.act == 0)  {
								tdat.act = 2;
								
								if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[0]))  {
									// Closing returns to the idle menu on the title; otherwise the
									// map is set back to its play state.
									if(gMain.GameState == GameMain.GAMEPLAY_TITLE) TitleFrame = 2;
									else {
										gMain.pMap.MapState = PlayMap.MAP_PLAY;
										gMain.pMap.isNotRelease = true;
									}
									gMain.PlayEfSnd(3, 1.0f, 1.0f, false);
								}
								else  {
									tdat.firstx = tdat.x;
									tdat.firsty = tdat.y;
									AwardMoveCourse = 0;
								}
							}
							else if(!tdat.ReleaseCheck && tdat.act == 2)  {
								// Moving the finger up by d pixels adds d to the scroll.
								AwardScroll += (tdat.firsty - tdat.y);
								
								// Momentum grows by 2 per drag event that moves more than 30 px,
								// restarting when the direction flips, and decays by 1 toward 0 on
								// slower events; e.g. five fast upward events give 10, a fling of
								// 100.
								if(tdat.y + 30 < tdat.firsty)  {
									if(AwardMoveCourse < 0) AwardMoveCourse=0;
									AwardMoveCourse+=2;
								}
								else if(tdat.y - 30 > tdat.firsty) {
									if(AwardMoveCourse > 0) AwardMoveCourse=0;
									AwardMoveCourse-=2;
								} 
								else  {
									if(AwardMoveCourse > 0) AwardMoveCourse--;
									else if(AwardMoveCourse < 0) AwardMoveCourse++;
								}
								tdat.firstx = tdat.x;
								tdat.firsty = tdat.y;
							}
							else if(tdat.ReleaseCheck == true)  {
								// A released touch sets the fling speed, which DrawAward adds and
								// decays.
								AwardScrollMovePower = AwardMoveCourse * 10;	
							}
						}
	/**
	 * Routes a touch by TitleFrame; frames 1, 3 and 4 have no case, so those animations run to
	 * completion without touch input.
	 */
	public void TouchCheck(TouchData tdat, int num)  {
							switch(TitleFrame)  {
								case 0:
									if(tdat.act == 0)  {
										// The first press skips the intro zoom and shows the
										// prompt; a press once the prompt is visible starts its
										// pop, the name shrink and the menu slide-in.
										if(DrawTouchTo)  {
											TouchToFrame[2] = 1.05f;
											NameMode = 1;
											TitleFrame = 1;	//애니메이션 진행 후 타이틀 메뉴로
										}
										else  {
											BackScale = 1;
											NameScale = 1;
											DrawName = true;
											DrawTouchTo = true;
										}
										
										tdat.act = 2;	//실행된 터치는 제어용으로 하지 않음
									}
									break;
								case 2:
									// Menu presses are ignored while a selection ripple plays.
									if(MenuNameChoice == -1)  {
										if(tdat.act == 0)  {
											tdat.act = 2;
											
											if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[3]))  {
												// The award screen opens at the top with momentum
												// cleared and a max scroll of 1408 px; the hub
												// button is hidden while it is shown.
												TitleFrame = 7;
												AwardMaxScroll = (30 * 64) - (608 - 96);	//업적 30개 * 64 - 보이는 영역 높이
												AwardScrollMovePower = 0;
												AwardMoveCourse = 0;
												AwardScroll = 0;
												gMain.PlayEfSnd(3, 1.0f, 1.0f, false);
												gMain.setHubButtonVisible(false);
												HubIcon=false;
											}
											else {
												for(int i = 0; i < 3; i++)  {
													// Starts two ripples on the touched item, the second
													// delayed by starting at 0.9; DrawMenuName switches
													// screens when it ends.
													if(gMain.util.InRect((int)tdat.x,(int)tdat.y, TRect[i]))  {
														MenuNameChoice = i;
														MenuNameScale[0] = 1;
														MenuNameScale[1] = 0.9f;
														gMain.PlayEfSnd(0, 1.0f, 1.0f, false);
													}
												}
											}
										}
									}
									break;
								case 5:
									HelpTouch(tdat, num);
									break;
								case 6:
									OptionTouch(tdat, num);
									break;
								case 7:
									AwardTouch(tdat, num);
									break;
									
							}
						}
}
