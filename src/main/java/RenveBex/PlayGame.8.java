package RenveBex;

public class PlayGame {
	ChData ch;
	ItemController item;
	int WIDTH;
	int[][] TotalLayer;
	int LayerCount,MissionClearCount;
	int MissionClearDelay;
	int[] MissionClearNum;
	ImgStack[] MobImage;
	StageInfo stageinfo;
	MobMissile[] mobmis;
	int mobmiscount;
	GameMain gMain;
	ImageProcess im;
	MobData[] mob;
	ActionController[] mobact;
	CommonUtil util;
	int mobcount;
	float scy;
	BackgroundController bg;
	ActionController ActRun;
	ImgStack Pad;
	FontManager fm;
	class MobMissile{
		int state;		//0:発射直後, 1:落下型, 2:放物線型, 3:爆発終了, 10:直進型, 11:消去
		float x,y;
		float shadowx,shadowy;
		float shadowangle,shadowmovepower;
		int frame;
		int imgnum,imgkind;
		int miskind;
		float speed;
		float angle;
		//[0]:移動した距離, [1]:総距離
		float[] len = new float[2];
		
		public void Get(MobMissile mm){
			this.state = mm.state;
			this.x = mm.x;
			this.y = mm.y;
			this.shadowx = mm.shadowx;
			this.shadowy = mm.shadowy;
			this.shadowangle = mm.shadowangle;
			this.shadowmovepower = mm.shadowmovepower;
			this.frame = mm.frame;
			this.imgnum = mm.imgnum;
			this.imgkind = mm.imgkind;
			this.miskind = mm.miskind;
			this.speed = mm.speed;
			this.angle = mm.angle;
			for(int i=0;i<2;i++){
				this.len[i] = mm.len[i];
			}
			return;
		}
	}
	public void DrawMissionClear(){
		float x,y,wid,hei;
		float alp;
		int num;
		String tempstr;
		
		num = MissionClearNum[0];
		fm.SetFontSize(20);
		tempstr = ch.mission[num].ment+" ["+ch.mission[num].targetcount+"]";
		wid = fm.GetStrWidth(tempstr);
		
		// Height grows 24 to 96 over delays 0 to 6, holds at the pad height, then shrinks from 96
		// at 151 to 0 at 159, where nothing is drawn.
		if(MissionClearDelay <= 6) hei = 24+MissionClearDelay*12;
		else if(MissionClearDelay >= 151) hei = 96-(MissionClearDelay-151)*12;
		else hei = Pad.si[71].hei;
		if(hei > 0){
			x = (WIDTH-(40+wid))/2;
			y = 100-hei/2;
			// While the award banner shows, the panel is pushed below it so the two do not
			// overlap.
			if(gMain.DrawAwardClear>=0 && y < gMain.AwardY+5+98){
				y = gMain.AwardY+5+98;
			}
			im.DrawImgS(Pad,71,x,y,40+wid,hei);
			if(MissionClearDelay >= 7 && MissionClearDelay <= 10){
				alp = 1-(MissionClearDelay-7)*0.25f;
				im.glColor4f(alp,alp,alp,alp);
				im.DrawImgS(Pad,72,x,y,40+wid,hei);
				im.glColor4f(1,1,1,1);
			}
			if(MissionClearDelay >= 11 && MissionClearDelay <= 13){
				alp = (MissionClearDelay-10)*0.33f;
				im.glColor4f(alp,alp,alp,alp);
			}
			if(MissionClearDelay >= 148 && MissionClearDelay <= 150){
				alp = 1-(MissionClearDelay-147)*0.33f;
				im.glColor4f(alp,alp,alp,alp);
			}
			if(MissionClearDelay >= 11 && MissionClearDelay <= 150){
				fm.SetFontColor(255,255,255);
				fm.DrawStr(tempstr,WIDTH/2,17+y,20);
				fm.SetFontColor(255,222,0);
				fm.DrawStr("SUCCESS",WIDTH/2,40+y,20);
				im.glColor4f(1,1,1,1);
			}
		}
		// At 160 the head of the queue is dropped and the rest shift forward, so the next clear
		// starts its own animation from delay 0.
		MissionClearDelay++;
		if(MissionClearDelay >= 160){
			MissionClearDelay = 0;
			//ミッション消す
			for(int i=0;i<MissionClearCount-1;i++){
				MissionClearNum[i] = MissionClearNum[i+1];
			}
			MissionClearCount--;
		}
		return;
	}
	/**
	 * Row columns are kind (0 char, 1 mob, 2 item, 3 missile), index, sub index and y; TotalLayer
	 * needs a row for every missile, mob and item plus one for the character.
	 */
	public void GetTotalLayer(){
		int[] c = new int[4];
		
		LayerCount = 0;
		int nocount=0;
		//テンポラリーに座標格納
		//落下型ミサイルは先頭に置き、ソートしない
		for(int i=0;i<mobmiscount;i++){
			if(mobmis[i].state==1){
				TotalLayer[LayerCount][0] = 3;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][3] = (int)mobmis[i].y;
				LayerCount++;
				nocount++;
			}
		}
		//Char
		TotalLayer[LayerCount][0] = 0;
		TotalLayer[LayerCount][1] = 0;
		TotalLayer[LayerCount][2] = 0;
		TotalLayer[LayerCount][3] = (int)ch.y;
		LayerCount++;
		//Mob
		for(int i=0;i<mobcount;i++ ){
			TotalLayer[LayerCount][0] = 1;
			TotalLayer[LayerCount][1] = i;
			TotalLayer[LayerCount][2] = 0;
			TotalLayer[LayerCount][3] = (int)mob[i].y;
			LayerCount++;
		}
		//アイテム
		for(int i=0;i<6;i++){
			for(int j=0;j<item.itd[i].itemcount;j++){
				TotalLayer[LayerCount][0] = 2;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][2] = j;
				TotalLayer[LayerCount][3] = (int)item.itd[i].y[j];
				LayerCount++;
			}
		}
		//ミサイル
		for(int i=0;i<mobmiscount;i++){
			if(mobmis[i].state==0){
				TotalLayer[LayerCount][0] = 3;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][3] = (int)mobmis[i].y;
				LayerCount++;
			}
		}

		//Y座標の昇順にソート(要素番号nocountから)
		for(int i=nocount;i<LayerCount;i++){
			for(int j=i;j<LayerCount;j++){
				if(TotalLayer[i][3] >= TotalLayer[j][3]){
					System.arraycopy(TotalLayer[i], 0, c, 0, c.length);
					TotalLayer[i][0] = TotalLayer[j][0];
					TotalLayer[i][1] = TotalLayer[j][1];
					TotalLayer[i][2] = TotalLayer[j][2];
					TotalLayer[i][3] = TotalLayer[j][3];
					
					System.arraycopy(c, 0, TotalLayer[j], 0, c.length);			
				}
			}
		}
		
		//放物線型と直進型のミサイルは最後に描画する
		for(int i=0;i<mobmiscount;i++){
			if(mobmis[i].state==2 || mobmis[i].state==10){
				TotalLayer[LayerCount][0] = 3;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][3] = (int)mobmis[i].y;
				LayerCount++;
			}
		}
		return;
	}
	public void SwitchDrawLayer(){
		// Water goes first so every layer draws over it.
		if(stageinfo.BackEffect==2){
			bg.DrawWater();
		}
		//階層構造で順に描写
		for(int i=0;i<LayerCount;i++){
			switch(	TotalLayer[i][0] ){
			case 0:
				//Char
				DrawCh();
				break;
			case 1:
				//Mob
				DrawMob(TotalLayer[i][1]);
				break;
			case 2:
				//アイテム
				item.DrawItem(TotalLayer[i][1],TotalLayer[i][2]);
				break;
			case 3:
				//ミサイル
				DrawMobMissile(TotalLayer[i][1]);
				break;
			}
		}
		ActRun.DrawActJansang();
		return;
	}
	public void InsertMobMissile(float mx,float my,int num,int miskind){
		// At 100 live missiles a new one is silently dropped.
		if(mobmiscount < 100){
			mobmis[mobmiscount].x = mx;
			mobmis[mobmiscount].y = my;
			mobmis[mobmiscount].imgnum = MobDefaultData.mob_by_image[mob[num].kind];
			mobmis[mobmiscount].imgkind = MobImage[mobmis[mobmiscount].imgnum].count-1;
			mobmis[mobmiscount].frame = 0;
			mobmis[mobmiscount].state = miskind;			

			if(miskind==0 && mob[num].x < ch.x ){
				mobmis[mobmiscount].speed = 15.0f;
			}
			else{
				mobmis[mobmiscount].speed = 7.0f;
			}

			switch(miskind){
			case 2:
				//放物線型ミサイルの初期設定
				mobmis[mobmiscount].shadowx = mobmis[mobmiscount].x; //	影X位置
				mobmis[mobmiscount].shadowy = mobmis[mobmiscount].y + 150;//	影Y位置
				mobmis[mobmiscount].shadowmovepower = 4;//			影の移動速度
				float tchx,tchy;//	キャラの座標記憶
				tchx = ch.x;
				tchy = ch.y;
				mobmis[mobmiscount].angle=util.GetAngleFloat(mx,my,tchx,tchy);//	通常の角度
				mobmis[mobmiscount].shadowangle=util.GetAngleFloat(mobmis[mobmiscount].shadowx,mobmis[mobmiscount].shadowy,tchx,tchy);//影の角度
				mobmis[mobmiscount].len[0] = 0;												//距離（移動した量）
				mobmis[mobmiscount].len[1] = util.GetLengthFloat(mobmis[mobmiscount].shadowx,mobmis[mobmiscount].shadowy,tchx,tchy);
					//距離（影の総距離）
				float realleng;
				realleng = util.GetLengthFloat(mobmis[mobmiscount].x,mobmis[mobmiscount].y,tchx,tchy);
					//距離（本体の総距離）
				mobmis[mobmiscount].speed = realleng/(mobmis[mobmiscount].len[1]/mobmis[mobmiscount].shadowmovepower);
					//一回の移動距離

				break;
			case 10:
				//敵の角度をそのままに・・・
				mobmis[mobmiscount].angle = mobact[mob[num].actnum].fireangle;
				mobmis[mobmiscount].speed = 3.0f;
				break;
			}
			mobmiscount++;
		}
	}
	public void DrawMobMissile(int num){
		float scale,x,y,alp;
		int angle;
		if(mobmis[num].state==11)return;
		//＜＜＜＜＜描画＞＞＞＞＞
		//拡大率の決定
		if(mobmis[num].state==0){//発射直後なら徐々に大きく
			// Grows from 0.2 at frame 0 to 1.91 at frame 19; at frame 20 it becomes a falling
			// missile drawn at scale 2.
			scale = 0.2f+0.09f*mobmis[num].frame;
		}
		else if(mobmis[num].state==1){
			scale = 2;
		}
		else if(mobmis[num].state==10){
			scale = 1;
		}
		else{
			scale = 2;
		}
		//------ここからオブジェクト描画
		if(mobmis[num].state==2){//放物線型の場合特殊
			if(mobmis[num].frame > 0){
				//着弾後の爆発
				scale =3+0.2f*mobmis[num].frame;
				//座標の決定--------------start----------->>
				x = mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
				y = mobmis[num].y-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
				//-------------------------------end----------->>
				alp = 1-0.1f*mobmis[num].frame;
				im.glColor4f(alp,alp,alp,alp);
				im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
				im.glColor4f(1,1,1,1);
			}else{
				//	落下中
				//	影
				if(mobmis[num].len[0] < mobmis[num].len[1]-mobmis[num].shadowmovepower ){
					if(mobmis[num].len[0] <= mobmis[num].len[1]/2){
						scale = (float)(1.2f+0.004*mobmis[num].len[0]);
					}
					else{
						scale = (float)(1.2f+0.004*(mobmis[num].len[1]-mobmis[num].len[0]));
					}
					//座標の決定--------------start----------->>
					x = mobmis[num].shadowx-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
					y = mobmis[num].shadowy-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
					//-------------------------------end----------->>
					
					alp = 0.6f-(scale/3f)/2;
					im.glColor4f(0f,0f,0f,alp);
					float graytex;
					// The gray texture setting is cleared so the black tint applies, then restored
					// for later draws.
					graytex = im.DrawGrayTexture;
					im.DrawGrayTexture = 0f;
					im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
					im.DrawGrayTexture = graytex;
					im.glColor4f(1,1,1,1);
				}
				//本体を描画
				if(mobmis[num].len[0]+mobmis[num].shadowmovepower > mobmis[num].len[1]){//落下終了間際は最終サイズ
					scale =3;
				}
				else if(mobmis[num].len[0] <= mobmis[num].len[1]/2){
					scale =(float)(1.5+mobmis[num].len[0]*0.004);
				}
				else{
					scale =(float)(1.5+(mobmis[num].len[1]-mobmis[num].len[0])*0.004);
				}
				//座標の決定--------------start----------->>
				x = mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
				y = mobmis[num].y-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
				//-------------------------------end----------->>
				im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
			}
		}
		else{	//放物線型以外
			x = mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
			y = mobmis[num].y-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
			im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
		}
		//------ここからステート遷移
		//移動
		if(mobmis[num].state==0){//発射直後の弾
			if(mobmis[num].frame < 10){
				angle = 60+mobmis[num].frame*5;
			}else{
				angle = 115;
			}
			mobmis[num].x +=util.SIN(angle)*(float)mobmis[num].speed/10000;
			mobmis[num].y -=util.COS(angle)*(float)mobmis[num].speed/10000;
			mobmis[num].frame++;
			if(mobmis[num].frame >= 20){
				mobmis[num].state=1;
			}
		}
		else if(mobmis[num].state==1){//落下弾
			//当たり判定
			if(	ch.x>=mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].wid*scale/2
				&& ch.x<=mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].wid*scale/2+MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].wid*scale
				&& ch.y>=mobmis[num].y-25 && ch.y<=mobmis[num].y-25+MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].hei*scale){
				// A falling missile has no hit state change, so it deals damage on every frame of
				// overlap.
				ChDamage();
			}
			// Moves with the scrolling background so the missile stays fixed on the ground.
			mobmis[num].x -= bg.BackSpeed;
		}
		else if(mobmis[num].state==2){//放物線弾
			//frame 0:飛行中 1以降:爆発中、終了後state 3
			//影が動いてそのあと本物が落ちるイメージ
			if(mobmis[num].frame == 0){
				//飛行中
				//本体
				mobmis[num].x +=Math.cos(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
				mobmis[num].y +=Math.sin(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
				//影
				mobmis[num].shadowx += Math.cos(mobmis[num].shadowangle*Math.PI/180)*mobmis[num].shadowmovepower;
				mobmis[num].shadowy += Math.sin(mobmis[num].shadowangle*Math.PI/180)*mobmis[num].shadowmovepower;
				//着弾チェック
				mobmis[num].len[0] += mobmis[num].shadowmovepower;
				// The arc offset shrinks toward the midpoint and then grows again, so the body
				// rises during the first half of the shadow path and drops during the second.
				float zup = 0.1f+mobmis[num].len[1]/15;
				if(mobmis[num].len[0] > mobmis[num].len[1]){
					mobmis[num].frame = 1;
					//当たり
					if( !InCarMode() && Math.abs(ch.x-mobmis[num].x) <= 60
						&& Math.abs(ch.y-45-mobmis[num].y) <= 60){
						ChDamage();
					}
				}else
				if(mobmis[num].len[0] <= mobmis[num].len[1]*0.5){
					mobmis[num].y -= (mobmis[num].len[1]*0.5-mobmis[num].len[0])/zup;
				}
				else{
					mobmis[num].y += (mobmis[num].len[0]-mobmis[num].len[1]*0.5)/zup;
				}
			} else {
				//爆発中
				if(++mobmis[num].frame >= 10){
					mobmis[num].state = 3;
				}
				mobmis[num].x -= bg.BackSpeed;
			}
		}
		else if(mobmis[num].state==10){	//直進弾
			//本体
			mobmis[num].x +=Math.cos(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
			mobmis[num].y +=Math.sin(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
			//当たり判定
			if(	!InCarMode() && Math.abs(ch.x-mobmis[num].x) <= 40
				&& Math.abs(ch.y-73-mobmis[num].y) <= 70){
				ChDamage();
				// State 11 stops further drawing and hits, so a straight missile damages only
				// once.
				mobmis[num].state=11;
			}
		}

		return;
	}
	public void DeleteMobMissile(int num){
		// Values are copied into the existing objects rather than swapping references, so each
		// slot keeps its own len array; order is preserved.
		for(int i=num;i<mobmiscount-1;i++){
			mobmis[i].Get(mobmis[i+1]);
		}
		mobmiscount--;
		return;
	}
	public void DrawMobHDir(int num){
		float cx,cy;
		MobData mo = mob[num];
		//水面の範囲内なら表示
		if(mo.x > bg.water.x-150 && mo.x < bg.water.x+bg.water.wid+150
		&& mo.y > bg.water.y-180 && mo.y < bg.water.y+bg.water.hei+50){
			cx = mo.x-bg.water.x;
			cy = mo.y-bg.water.y;
			if(mo.state==3){
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
			}else
			if(mo.state==2){
				im.glColor4f(0,0.5f,1,1);
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
				im.glColor4f(1,1,1,1);				
			}else
			if(mo.state==4){
				// In state 4 the mob shows only on its first six frames.
				if(mo.frame[0]<=5){
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
				}
			}else
			{
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
			}
		}
	}
}
