package RenveBex;

public class PlayGame
{	
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	ItemController item;
	ChData ch;
	BackgroundController bg;
	ActionController[] mobact;
	ActionController CarRun,CarCollision,CarDie,ActRun,ActDie;
	MobData mob[];
	int NowFireHeadAngle,mobcount;
	ImgStack HeadImage,BodyImage,CarImage,GunImage[];
	boolean CarEffectSnd;
	int CarEffectSndID;
	long CarLastTime;
	int[] StartImageState;
	int[] CarMaxLevel;
	float scy;
	int PlayState;
	int PlayMode;
	float[] AirplaneX,AirplaneY,AirplaneSpeed;
	int[] AirplaneMissileDelay;
	boolean AirplaneDraw;

	public void SetAirplane()
	{
		int a=0;
		for(a=0;a<3;a++)
		{
			// Even-numbered planes start further left and staggered, while y runs -80, 120, 320.
			if(a%2==0)	AirplaneX[a]=-720-a*50;
			else		AirplaneX[a]=-420;
			AirplaneY[a]=a*200-80;
			AirplaneSpeed[a]=30;
			AirplaneMissileDelay[a]=10+util.rand(8);
		}
		ch.BoomCount--;
		gMain.CheckBoomAndRevival();
		AirplaneDraw=true;
		gMain.DoAward(14);
	}
	public void SetGun()
	{
		StatSet(true);

		ch.FireDamage=ch.damage;
		ch.FireDelay=GunData[ch.gunnum][1];
		ch.FireSpeed=GunData[ch.gunnum][2];
		ch.NowFireCount=ch.FireCount=ch.FireCountDelay=0;
		// The flags are reset first, so guns not listed in the switch keep these defaults.
		ch.FireSantan=false;
		ch.FireGwantong=false;
		ch.FireBoom=false;
		ch.FireImgCount=1;

		switch(ch.gunnum)
		{
		case 1:	case 3:	case 7:	ch.FireCount=4;break;
		case 2: case 6:	ch.FireSantan=true;ch.FireImgCount=2;break;
		case 4: case 11:ch.FireGwantong=true;break;
		case 10:	ch.FireCount=2;break;
		case 9:	case 13:ch.FireBoom=true;ch.FireImgCount=2;break;
		case 12:	ch.FireCount=4;ch.FireImgCount=3;break;
		}
	}
	public void SetHead(int head)
	{
		ActRun.DeSetImageNum(5,4);
		ActRun.SetFrameImage(head+5,HeadImage,head);
	}
	public void SetHand(int angle,int gunnum)
	{
		// Rounds the angle to the nearest of 8 sectors of 45 degrees. For example, angle 70 gives
		// 93/45=2, and armangle becomes 70-90=-20, then 340.
		int num=(angle+23)%360/45;
		ch.LastArmNum=num;
		int armangle=angle-num*45;
		if(armangle<0)	armangle+=360;
		// Arm slots are 9..16, gun slots 17..24 and fire-effect slots 25..32, so all 24 are
		// cleared before one of each is set.
		ActRun.DeSetImageNum(9,24);
		ActRun.SetFrameImage(num+9,BodyImage,num+5);//팔
		ActRun.SetFrameImage(num+17,GunImage[gunnum],num);//총
		if(ch.fireeffect)	ActRun.SetFrameImage(num+25,GunImage[gunnum],num+8);//발사이펙
		ActRun.SetRotateAngle(armangle);
		ch.LastArmAngle=armangle;
		num=(NowFireHeadAngle+23)%360;
		num/=45;
		if(num==5)	SetHead(3);
		else	SetHead(num/2);
	}
	public void SetCarCollison(int mode,int x,int y,int damage)
	{
		int a;

		// Returning once the hp is at or below zero makes the die branch below run only once.
		if(ch.EndLineXY[0]>0)	return;
		if(ch.carhp[0]<=0)	return;
		// Mode 2 never changes ch.mode, and mode 1 is never overwritten.
		if(ch.mode!=1&&mode!=2)	ch.mode=mode;

		ch.carhp[0]-=damage;
		// In PlayState 0 a mode 4 hit destroys the car outright.
		if(PlayState==0&&mode==4)	ch.carhp[0]=0;
		// a-- restarts the loop, so several levels can be lost from one hit. For example, with
		// carhp[1]=1000, CarMaxLevel 5 and level 3, the threshold is 200*3=600, so the level drops
		// while hp+100<600.
		for(a=0;a<1;a++)
			if(ch.carlevel>0&&ch.carhp[0]+ch.carhp[1]/10<(ch.carhp[1]/CarMaxLevel[ch.carnum])*(ch.carlevel))
			{	ch.carlevel--;
				InsertMobBlood(5,0,x,y,0,0);
				a--;}
		if(mode==4&&ch.carhp[0]>0)
		{
			ch.modeframe-=4;
			if(ch.modeframe<=0)	ch.modeframe=0;
		}
		
		if(ch.carhp[0]>0)//col
		{
			if(mode!=2)
			{
				CarCollision.nowframe=0;CarCollision.nowdelay=0;
				ch.tire_frame=0;
				CarCollision.DeSetImageNum(3,1);
				CarCollision.DeSetImageNum(5,1);

			}
		}
		else//die
		{
			CarDie.nowframe=0;CarDie.nowdelay=0;
			ch.tire_frame=0;
			CarDie.DeSetImageNum(3,1);
			CarDie.DeSetImageNum(5,1);
			ch.carx=(int)ch.x;
			ch.cary=(int)ch.y;
			PlayMode=2;
			ch.mode=0;
			ch.modedat[0]=ch.modedat[1]=0;
			if(PlayState==0)
			{
				ch.modeframe=8;
				//남은 5번 아이템 폭파
				for(a=0;a<item.itd[5].itemcount;a++)	if(item.itd[5].mode[a]==0)
				{	item.itd[5].mode[a]=1;
					item.BoombMobCheck(item.itd[5].x[a],item.itd[5].y[a],500000,300,0,0);
				}
				// PlayState moves from 0 to 1 only here, so this branch runs once.
				for(a=0;a<5;a++)	StartImageState[a]=20;
				PlayState=1;
			}
			else
			{
				ch.modeframe-=4;
				if(ch.modeframe<=0)	ch.modeframe=0;
			}
			gMain.StopEffectSnd(22);
			gMain.PlayEfSnd(26,1.0f,1.0f,false);
			// -1 marks that no car sound is playing.
			CarEffectSndID=-1;
		}
	}
	public void GetMoney(int num)
	{
		int mon=0;
		if(ch.combocount>1)
		{
			// For example, num 100 with combo 12 gives 100+100*0.1*3=130, and a combo of 20 or
			// more gives +50%.
			if(ch.combocount<20)	mon=(int) (num+num*0.1*(ch.combocount/5+1));
			else	mon=(int) (num+num/2.0f);
		}
		else	mon=num;
		// Adds 5% per bodynum on top of the combo amount.
		mon=(int) (mon+mon*0.05*ch.bodynum);
		gMain.CheckMoney(mon);
		ch.gold_get_thisstage+=mon;
		if(ch.NowRank>0)	ch.gold_rank_bonus+=0.1f*ch.NowRank*mon;
	}
	public void DrawCar()
	{
		ActionController act;
		if(ch.mode==0||ch.mode==2)
		{
			act=CarRun;
			act.DrawAction((int)ch.x,(int)(ch.y-scy),false,true);
		}
		else
		{
			act=CarCollision;
			act.DrawAction((int)ch.x,(int)(ch.y-scy),false,false);
			if(act.nowframe==act.framecount-1)
			{
				ch.mode=0;
				CarRun.nowframe=0;
			}
		}
		// In PlayState 1 the car loses BackSpeed hp every drawn frame, using mode 2 so no
		// collision animation starts.
		if(PlayState==1&&ch.carhp[0]>0)	SetCarCollison(2,(int)ch.x,(int)ch.y,(int) bg.BackSpeed);
		if(ch.tire_frame==0)
		{
			act.SetImageNum(2,1);
			act.SetImageNum(4,1);
			act.DeSetImageNum(3,1);
			act.DeSetImageNum(5,1);
		}
		else if(ch.tire_frame==5)
		{
			act.SetImageNum(3,1);
			act.SetImageNum(5,1);
			act.DeSetImageNum(2,1);
			act.DeSetImageNum(4,1);
		}
		// tire_frame cycles 0..9, so the tire images swap every 5 frames.
		ch.tire_frame=(ch.tire_frame+1)%10;

		if(CarEffectSnd==true)
		{
			CarEffectSndID=gMain.PlayEfSnd(22,1.0f,1.0f,false);
			CarEffectSnd=false;CarLastTime=System.currentTimeMillis();
		}
		// modeframe creeps up to 11.9, then jitters down by 0 to 0.24.
		if(ch.modeframe<11.9f)	ch.modeframe+=0.01f;
		else	ch.modeframe-=(util.rand(25)*0.01f);
	}
	public void DrawChangingCar()
	{
		int a;
		if(ch.modeframe==0)
		{
			if(ch.modedat[1]<ch.y-60)
			{
				ActRun.DrawAction((int)ch.x,(int)(ch.y-scy),true,true);
			}
			else
			{
				ActRun.DeSetImageNum(0,1);
				ActRun.DrawAction((int)ch.x,(int)(ch.y-scy-40),true,true);
				ActRun.SetImageNum(0,1);
			}
			int x=(int)(ch.x+CarRun.fd[0].id[0].x);
			int y=(int)(ch.y+30+CarRun.fd[0].id[0].y-scy);
			float alp=1.0f-((ch.y-ch.modedat[1])/600.0f);
			im.glColor4f(alp,alp,alp,alp);
			im.DrawImgS(CarImage,0,x,y);
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			
			CarRun.nowframe=0;
			CarRun.DeSetImageNum(0,1);
			CarRun.DrawAction((int)ch.modedat[0],(int)(ch.modedat[1]-scy),false,false);
			CarRun.SetImageNum(0,1);

			// The car moves 30 per frame until it passes ch.y+30, and alpha fades it over a
			// distance of 600.
			if(ch.modedat[1]<ch.y+30)	ch.modedat[1]+=30;
			else
			{
				gMain.PlayEfSnd(24,1.0f,1.0f,false);
				ch.y+=30;
				CarRun.SetFrameImage(6,CarImage,6);
				
				ch.modeframe=1;
				// Mobs within 200 by 120 of the landing point are hit once, on the frame the car
				// lands.
				for(a=0;a<mobcount;a++)	if(mob[a].kind!=14||mob[a].state!=5)
				{
					if(Math.abs(ch.x-mob[a].x)<200&&Math.abs(ch.y-60-mob[a].y)<120)
					if(mob[a].state!=3&&mob[a].state!=4)
					{
						InsertMobBlood(10,a,(int)(mob[a].x-40),(int)(mob[a].y-30-scy),(int)(mob[a].y+mobact[mob[a].actnum].fd[mobact[mob[a].actnum].nowframe].id[0].y-10),270);
						mob[a].hp[0][0]-=ch.cardamage;
						gMain.PlayEfSnd(39+util.rand(3),1.0f,1.0f,false);
						if(mob[a].hp[0][0]<=0)
						{
							MobDie(a,0);
							mob[a].moveangle=util.GetAngle((int)ch.x,(int)ch.y,(int)mob[a].x,(int)mob[a].y);
							mob[a].movepower=(float) (25.0f+util.rand(10));
						}
						else
						{
							mob[a].moveangle=85+util.rand(11);
							mob[a].movepower=(float) (15+util.rand(6));
						}
					}
				}
			}
		}
		else if(ch.modeframe<=3)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy+10),false,false);
		}
		else if(ch.modeframe<=8)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy-20),false,false);
		}
		else if(ch.modeframe<=10)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy-5),false,false);
		}
		else if(ch.modeframe<=12)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy+5),false,false);
		}
		// Steps 1..11 pick the y offset above, and reaching 12 ends the change and returns to
		// PlayMode 1.
		if(PlayMode!=2&&ch.modeframe>0)
		{
			ch.modeframe++;
			if(ch.modeframe>=12)
			{
				ch.mode=0;
				PlayMode=1;
				ch.modeframe=0;
				CarRun.nowframe=0;
			}
		}
	}
	public boolean DrawCarBoom()
	{
		boolean ret=false;

		// modedat[0] counts 0..85. Five bursts start 10 frames apart and each lasts 45 frames
		// (DrawBoom frames 0..44).
		if(ch.modedat[0]<=50)	
		{
			if(CarDie.nowframe>=CarDie.framecount-1)	im.glColor4f(0.3f,0.3f,0.3f,1.0f);
			CarDie.DrawAction(ch.carx,(int)(ch.cary-scy),false,false);
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		ch.carx-=bg.BackSpeed;
		ch.modeframe-=0.2f;
		// modeframe below 3 jumps to -3.
		if(ch.modeframe<3)	ch.modeframe=-3;

		if(ch.modedat[0]<=44)
		{
			DrawBoom(item.BoomImg,ch.carx+50,(int)(ch.cary-scy-100),(int)ch.modedat[0]);
		}
		if(ch.modedat[0]>=10&&ch.modedat[0]<=54)	DrawBoom(item.BoomImg,ch.carx-50,(int)(ch.cary-scy-30),(int)(ch.modedat[0]-10));
		if(ch.modedat[0]>=20&&ch.modedat[0]<=64)	DrawBoom(item.BoomImg,ch.carx,(int)(ch.cary-scy-150),(int)(ch.modedat[0]-20));
		if(ch.modedat[0]>=30&&ch.modedat[0]<=74)	DrawBoom(item.BoomImg,ch.carx+100,(int)(ch.cary-scy-50),(int)(ch.modedat[0]-30));
		if(ch.modedat[0]>=40&&ch.modedat[0]<=84)
		{
			DrawBoom(item.BoomImg,ch.carx-50,(int)(ch.cary-scy-100),(int)(ch.modedat[0]-40));
			DrawBoom(item.BoomImg,ch.carx-100,(int)(ch.cary-scy-30),(int)(ch.modedat[0]-40));
		}
		
		
		ch.modedat[0]++;
		
		if(ch.modedat[0]==10)	CarDie.SetFrameImage(6,CarImage,CarImage.count-1);
		// true is returned only for the first 10 frames.
		if(ch.modedat[0]<10)	ret=true;
		else 
		{
			// The offset runs from 30 at frame 10 down to -28 at frame 39, so the body rises and
			// then falls.
			if(ch.modedat[0]<40)	ch.y-=30-(ch.modedat[0]-10)*2;

			if(ch.modedat[0]>=85)
			{
				PlayMode=0;
				ch.mode=0;
				ch.nodamage=60;
			}
		}
		return ret;
	}
	public void DrawBoom(ImgStack stack,int xpos,int ypos,int frame)
	{
		// Each image shows for 2 frames. After the last one, size grows by 1/60 per frame and the
		// image fades out as it rises.
		int effnum=frame/2;
		float effalpha,effsize=4;
		int imgcount=stack.count;
		
		if(imgcount==14)	effsize++;
		if(effnum>=imgcount)	
		{
			effnum=imgcount-1;
			effsize+=((frame-imgcount*2)/60.0f);
		}
		float x=-(stack.si[0].wid*effsize/2.0f);
		float y=-(stack.si[0].hei*effsize/2.0f)-30;
		x+=xpos;
		y+=ypos;
		if(frame>(imgcount-1)*2)															
		{	
			// For example, with 14 images the fade starts after frame 26 and alpha reaches 0.1 at
			// frame 44.
			effalpha=1.0f-((frame-(imgcount-1)*2)*0.05f);
			im.glColor4f(effalpha,effalpha,effalpha,effalpha);
			y-=(frame-(imgcount-1)*2+1);
			if(frame<imgcount*2+8)	y-=frame-(effnum*2);
		}
		im.DrawImgSScale(stack,effnum,x,y,effsize);
		if(frame>(imgcount-1)*2)															im.glColor4f(1.0f,1.0f,1.0f,1.0f);
	}
	public void DrawChHDir()
	{
		float x,y;
		
		if(PlayMode==1)
		{
			// Positions are relative to bg.water, and drawing happens only near its rectangle.
			x=ch.x-bg.water.x;y=ch.y-bg.water.y;
			if(ch.x>bg.water.x-200&&ch.x<bg.water.x+bg.water.wid+200&&ch.y>bg.water.y-250&&ch.y<bg.water.y+bg.water.hei+50)
			{
				if(ch.mode==0||ch.mode==2)
					CarRun.DrawActionHDir((int)x,(int)y,false);
				else
					CarCollision.DrawActionHDir((int)x,(int)y,false);
			}
		}
		else if(ch.mode==1)
		{
			if(ch.modeframe==0)
			{
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				if(ch.modedat[1]<ch.y-60)
				{
					ActRun.DrawActionHDir((int)x,(int)y,true);
				}
				else
				{
					ActRun.DrawActionHDir((int)x,((int)y-40),true);
				}
				x=ch.modedat[0]-bg.water.x;y=ch.modedat[1]-bg.water.y;
				CarRun.DrawAction((int)x,(int)(y-scy),false,false);
			}
			else if(ch.modeframe<=3)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy+10),false,false);
			}
			else if(ch.modeframe<=8)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy-20),false,false);
			}
			else if(ch.modeframe<=10)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy-5),false,false);
			}
			else if(ch.modeframe<=12)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy+5),false,false);
			}
		}
		else if(ch.mode==5)//겜오버 직전
		{	x=ch.x-bg.water.x;y=ch.y-bg.water.y;
			ActDie.DrawActionHDir((int)x,(int)y,false);
		}
		else
		
		{
			x=ch.x-bg.water.x;y=ch.y-bg.water.y;
			if(ch.x>bg.water.x-100&&ch.x<bg.water.x+bg.water.wid+100&&ch.y>bg.water.y-150&&ch.y<bg.water.y+bg.water.hei+50)
				ActRun.DrawActionHDir((int)x,(int)y,true);
		}
	}
}
