package RenveBex;

public class PlayGame {

	FontManager fm;
	
	GameMain gMain;
	
	ImageProcess im;
	
	ImgStack Pad;
	
	int WIDTH;
	
	int TutorialNum, TutorialDelay;
	
	float scy;
	
	// Draws the current tutorial step in the language selected by gMain.Option[5]
	public void TutorialPlay() {
		
		// One call draws one frame of the current step, with TutorialNum as the step (0 to 14) and
		// TutorialDelay as that step's frame counter. Any other step value draws nothing.
		switch(TutorialNum) {
		// Blank lead-in: nothing is drawn, and the first message appears after 60 frames.
		case 0: if(++TutorialDelay >= 60) NextTutorial(); break;
		case 1:
			// This is cleared on every frame of the intro message, not just once when the step is
			// entered.
			gMain.pMap.tutorialtouch = false;
			// The banner starts at x = -5 and is WIDTH + 10 wide, so it overhangs 5 px on each
			// side. Its height is twice the image height.
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(30);
			fm.SetFontColor(255, 255, 0);
			// Option[5] picks the language (0 Korean, 1 English, 2 Simplified Chinese, 3
			// Traditional Chinese, 4 Japanese). Any other value draws no text, but TutorialDelay
			// still counts, so the step still advances on time.
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("지금부터 데드시티 튜토리얼을 진행하도록 하겠습니다.", WIDTH/2, 100, 20); break;
			case 1: fm.DrawStr("Welcome to Dead City. Let's learn how to play the game.", WIDTH/2, 100, 20); break;
			case 2: fm.DrawStr("欢迎来到《末日逃生》，现在就让我们来了解一下游戏的玩法吧。", WIDTH/2, 100, 20); break;
			case 3: fm.DrawStr("歡迎來到《末日逃生》，現在就讓我們來瞭解一下遊戲的玩法吧。", WIDTH/2, 100, 20); break;
			// The Japanese line is longer, so it drops to 26 after the size was set to 30. The
			// next step sets its own size, so this does not carry over.
			case 4: fm.SetFontSize(26); fm.DrawStr("デッドシティへようこそ。これからゲームのプレイ方法について説明します。", WIDTH/2, 100, 20); break;
			}
			// Narration steps advance after 180 frames, counted with a pre-increment. For example,
			// if the counter starts at 0, the 180th call triggers NextTutorial.
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 2:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("첫 번째로 주인공을 이동하는 방법을 배워보도록 하겠습니다.", WIDTH/2, 100, 20); break;
			case 1: fm.DrawStr("First, let's move your character.", WIDTH/2, 100, 20); break;
			case 2: fm.DrawStr("首先，看一下如何移动人物。", WIDTH/2, 100, 20); break;
			case 3: fm.DrawStr("首先，看一下如何移動人物。", WIDTH/2, 100, 20); break;
			case 4: fm.DrawStr("最初にキャラクターを動かしてみましょう。", WIDTH/2, 100, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 3:
			// Pointer arrow bobs up and down over a 40-frame cycle
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, TutorialDelay+260-scy);
			else im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, 40-TutorialDelay+260-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("튜토리얼 [1/5] 이동", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Tutorial [1/5] Movement", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("教程 [1/5] 移动", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("教程 [1/5] 移動", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("チュートリアル [1/5] 移動", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("좌측 키패드를 이용하여 표시 된 곳으로 이동하세요.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("Use the left arrow to move to the highlighted area.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("使用左侧的按键移动到所示区域。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("使用左側的按鍵移動到所示區域。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("左矢印を使ってハイライトされたエリアに移動してください。", WIDTH/2, 115, 20); break;
			}
			// Wrapping at 40 keeps TutorialDelay in 0..39 for the arrow bob. This method never
			// calls NextTutorial from an interactive step (3, 5, 8, 10, 12), so the step stays
			// here until something else changes TutorialNum.
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 4:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("구급약을 먹으면 체력이 회복됩니다.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("Your HP will recover with first-aid.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("吃急救药可以恢复体力。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("吃急救藥可以恢復體力。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("応急手当箱は体力が回復します。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 5:
			// Same 40-frame bob as step 3, but at a different target. The arrow is drawn before
			// the banner, so the banner covers it wherever they overlap.
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 600-Pad.si[105].wid/2, TutorialDelay+460-scy);
			else im.DrawImgS(Pad, 105, 600-Pad.si[105].wid/2, 40-TutorialDelay+460-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("튜토리얼 [2/5] 이동", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Tutorial [2/5] Movement", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("教程 [2/5] 移动", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("教程 [2/5] 移動", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("チュートリアル [2/5] 移動", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("좌측 키패드를 이용하여 표시 된 곳으로 이동하세요.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("Use the left arrow to move to the highlighted area.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("使用左侧的按键移动到所示区域。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("使用左側的按鍵移動到所示區域。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("左矢印を使ってハイライトされたエリアに移動してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 6:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("기름통을 모으면 자동차를 탈 수 있습니다.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("You can ride a vehicle by collecting fuel tanks.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("收集足够的汽油可以乘坐汽车。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("收集足夠的汽油可以乘坐汽車。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("油樽を集めると車に乗れます。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 7:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("이번에는 공격하는 방법을 배워보도록 하겠습니다.", WIDTH/2, 100, 20); break;
			case 1: fm.DrawStr("Let's attack something.", WIDTH/2, 100, 20); break;
			case 2: fm.DrawStr("接下来该学学如何进行攻击了。", WIDTH/2, 100, 20); break;
			case 3: fm.DrawStr("接下來該學學如何進行攻擊了。", WIDTH/2, 100, 20); break;
			case 4: fm.DrawStr("次は攻撃について説明します。", WIDTH/2, 100, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 8:
			// The attack-step arrow uses the same triangle wave. Its y offset runs from 0 up to 20
			// at delay 20, then back down to 1 at delay 39. For example, delay 25 gives 40 - 25 =
			// 15 px.
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 800-Pad.si[105].wid/2, TutorialDelay+200-scy);
			else im.DrawImgS(Pad, 105, 800-Pad.si[105].wid/2, 40-TutorialDelay+200-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("튜토리얼 [3/5] 공격", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Tutorial [3/5] Attack", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("教程 [3/5] 攻击", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("教程 [3/5] 攻擊", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("チュートリアル [3/5] 攻撃", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("우측 키패드를 이용하여 표시된 곳을 파괴해보세요.", WIDTH/2, 115, 20); break;
			case 1:
				// Only the English line shrinks to 30. The header above was drawn at 32, and the
				// next frame resets the size to 32 before the header again.
				fm.SetFontSize(30);
				fm.DrawStr("Use the right arrow to destroy the enemy in the highlighted area.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("使用右侧的按键攻击所示区域。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("使用右側的按鍵攻擊所示區域。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("右矢印を使ってハイライトされたエリアの敵を攻撃してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 9:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("360도 모든 방향으로 공격이 가능합니다.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("You can attack in all directions.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("可以进行360度的旋转攻击。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("可以進行360度的旋轉攻擊。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("360度方向に攻撃できます。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 10:
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, TutorialDelay+400-scy);
			else im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, 40-TutorialDelay+400-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("튜토리얼 [4/5] 공격", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Tutorial [4/5] Attack", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("教程 [4/5] 攻击", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("教程 [4/5] 攻擊", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("チュートリアル [4/5] 攻撃", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("우측 키패드를 이용하여 표시된 곳을 파괴해보세요.", WIDTH/2, 115, 20); break;
			case 1:
				fm.SetFontSize(30);
				fm.DrawStr("Use the right arrow to destroy the enemy in the highlighted area.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("使用右侧的按键攻击所示区域。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("使用右側的按鍵攻擊所示區域。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("右矢印を使ってハイライトされたエリアの敵を攻撃してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 11:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			// This step has no yellow header. Both of its lines are white, at y 80 and 115, where
			// the other steps put a header and a body.
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("강력한 무기일수록 주인공의 이동속도가 느려집니다.", WIDTH/2, 80, 20); fm.DrawStr("HEAD 장비로 이동속도를 향상시킬 수 있습니다.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("Stronger the weapon, slower the character speed.", WIDTH/2, 80, 20); fm.DrawStr("You can improve movement speed with HEAD gears.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("装备越强的武器，主角的移动速度也越慢。", WIDTH/2, 80, 20); fm.DrawStr("可以用HEAD装备提高移动速度。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("裝備越強的武器，主角的移動速度也越慢。", WIDTH/2, 80, 20); fm.DrawStr("可以用HEAD裝備提高移動速度。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("強力な武器ほど主人公の移動速度が遅くなります。", WIDTH/2, 80, 20); fm.DrawStr("HEAD装備で移動速度を向上させます。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 12:
			// The weapon-change arrow points at x = 658. This is the only interactive step whose
			// text asks for a touch on the arrow rather than a keypad move.
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 658-Pad.si[105].wid/2, TutorialDelay+436-scy);
			else im.DrawImgS(Pad, 105, 658-Pad.si[105].wid/2, 40-TutorialDelay+436-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("튜토리얼 [5/5] 총기교체", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Tutorial [5/5] Change guns", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("教程 [5/5] 替换枪械", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("教程 [5/5] 替換槍械", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("チュートリアル [5/5] 銃器チェンジ", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("화살표가 가르치는 부분을 터치해보세요.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("Touch where the arrow is pointing. ", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("点击箭头所指的地方吧。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("點擊箭頭所指的地方吧。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("矢印が示す部分をタッチしてください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 13:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case 1: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case 2: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case 3: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case 4: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case 0: fm.DrawStr("이상으로 데드시티 튜토리얼을 마치겠습니다.", WIDTH/2, 115, 20); break;
			case 1: fm.DrawStr("You have finished the Tutorial mode.", WIDTH/2, 115, 20); break;
			case 2: fm.DrawStr("现在你可以正式开始游戏了。", WIDTH/2, 115, 20); break;
			case 3: fm.DrawStr("現在你可以正式開始遊戲了。", WIDTH/2, 115, 20); break;
			case 4: fm.DrawStr("これでチュートリアルモードは終了です。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 14:
			// Step 14 is the last one handled here and hands off to DrawPlayRetry. No further step
			// is reached from this method.
			DrawPlayRetry();
			break;
		}
	}
	
}
