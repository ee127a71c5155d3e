package RenveBex;

public class PlayGame {
    int PlayMode;

    MobData[] mob;
    ActionController[] mobact;

    int mbcount;
    MobBld[] mb;

    float scy;
    int WIDTH;
    int HEIGHT;

    ImageProcess im;
    CommonUtil util;

    boolean AirplaneDraw;
    float[] AirplaneX, AirplaneY;
    float[] AirplaneSpeed;
    int[] AirplaneMissileDelay;

    BackgroundController bg;
    ActionController CarRun;
    ActionController CarCollision;
    ImgStack CarImage;
    int[][][] CarBumper;

    ImgStack AirBoomEffect;
    ImgStack EffectEtc;
    ItemController item;

    ChData ch;

    ImgStack EndLine;

    int lensbloodcount;
    LensBlood[] lensblood;

    MissileData[] misdat;
    int miscount;

    GameMain gMain;

    public void DeleteMissile(int num) {
        /*미사일 삭제*/
        int i;
        // Later missiles are shifted down one slot so the order is kept. A caller looping forward
        // must revisit index num.
        for(i = num; i < miscount - 1; i++) {
            misdat[i].Get(misdat[i+1]);
        }
        miscount--;
    }

    public void InsertMobBlood(int mode, int mobnum, int x, int y, int ey, int misangle) {
        /*혈흔 출력*/
        if(mbcount >= 200) return;
        MobBld mbp = mb[mbcount];

        int i;

        boolean flyblood;
        int ranangle;

        flyblood = false;

        mbp.mode = mode;

        if(PlayMode == 1) {
            if(ch.modeframe >= 8.0f) {
                flyblood = true;
                ranangle = util.rand(360);
            }
        }

        switch (mode) {
            case 0, 10:
                if(!flyblood || gMain.vWidth >= 960) {
                    mbp.imgcount = util.rand(3) + 2;
                }
                else {
                    mbp.imgcount = util.rand(2) + 2;
                }
                for(i = 0; i < mbp.imgcount; i++) {
                    mbp.imgnum[i] = util.rand(5) + 14;
                    mbp.x [i] = x - 10 + util.rand(21);
                    // Only this case adds scy. DrawMobBlood subtracts the scy that is current when
                    // it draws.
                    mbp.y [i] = y - 10 + util.rand(21) + scy;
                    if(flyblood) {
                        // A flying splash switches the record to mode 5. That gives it the 2048
                        // floor and keeps DrawMobBlood from leaving a ground stain for it.
                        if(i == 0) mbp.mode = 5;
                        // rand(80) puts the spread at -40..+39 around misangle. Java % can give a
                        // negative result, so the angle is moved back into 0..359.
                        ranangle = (misangle - 40 + util.rand(80)) % 360;
                        if(ranangle < 0) ranangle += 360;
                        mbp.xmove [i] = util.SIN(ranangle) *  5 / 10000;
                        mbp.ymove [i] = -util.COS(ranangle) *  5 / 10000;
                        
                        // The step is -2 or +2 and never 0, because a step of 0 makes DrawMobBlood
                        // pick a random angle every frame.
                        mbp.angle[i][1] = util.rand(2) * 4 - 2;
                        mbp.state[i] = 5;
                    }
                    else {
                        mbp.xmove [i] = util.rand(5) - 2;
                        mbp.ymove [i] = - 6 - util.rand(7);
                        mbp.state[i] = 0;
                        mbp.angle[i][1] = util.rand(2) * 10 - 5;
                    }

                    // The scale runs from 1.0 to 2.0 in steps of 0.2.
                    mbp.scale [i] = 1.0f + (util.rand(6)) * 0.2f;
                    mbp.is [i] = AirBoomEffect;
                }

                mbp.eff[0] = util.rand(2);
                mbp.eff[1] = 0;
                // The effect is drawn at scale 2.0, so subtracting the full width and height
                // centres it on x, y. eff[0] picks frame 19 or 21.
                mbp.eff[2] = x - AirBoomEffect.si[mbp.eff[0] * 2 + 19].wid;
                mbp.eff[3] = y - AirBoomEffect.si[mbp.eff[0] * 2 + 19].hei;

                if(mbp.mode == 5) {
                    // A 2048 floor means the pieces end only when they leave the screen margin.
                    mbp.ey = 2048;
                }
                else {
                    mbp.ey = ey;
                }
                break;
            case 1, 2, 3:
                int sc;

                if(mode == 1) {
                    for(i = 0; i < 2; i++) {
                        ActionController ac = mobact[mob[mobnum].actnum];
                        mbp.imgnum [i] = i + 5;
                        mbp.is [i] = ac.fd[ac.nowframe].id[i + 5].imgstack;
                        mbp.x [i] = mob[mobnum].x + ac.fd[ac.nowframe].id[i + 5].x;
                        mbp.y [i] = mob[mobnum].y + ac.fd[ac.nowframe].id[i + 5].y;
                        ranangle = (misangle - 30 + util.rand(60)) % 360;
                        if(ranangle < 0) ranangle += 360;
                        mbp.xmove [i] = util.SIN(ranangle) * 20 / 10000;
                        mbp.ymove [i] = -util.COS(ranangle) * 20 / 10000;

                        mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[i + 5].angle;
                        mbp.angle[i][1] = util.rand(2) * 10 - 5;
                        mbp.state[i] = 2;
                        mbp.scale [i] = 1.0f;
                        mbp.imgcount++;
                    }

                    mobact[mob[mobnum].actnum].DeSetImageNum(5, 2);
                    sc = 2;
                }
                else if(mode == 2) {
                    i = 0;

                    ActionController ac = mobact[mob[mobnum].actnum];

                    mbp.imgnum[i] = 1;
                    mbp.is[i] = ac.fd[ac.nowframe].id[1].imgstack;
                    mbp.x[i] = mob[mobnum].x + ac.fd[ac.nowframe].id[1].x;
                    mbp.y[i] = mob[mobnum].y + ac.fd[ac.nowframe].id[1].y;

                    ranangle = (misangle - 30 + util.rand(60)) % 360;
                    if(ranangle < 0) ranangle += 360;
                    mbp.xmove[i] = util.SIN(ranangle) * 20 / 10000;
                    mbp.ymove[i] = -util.COS(ranangle) * 20 / 10000;

                    mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[1].angle;
                    mbp.angle[i][1] = util.rand(2) * 10 - 5;
                    mbp.state[i] = 2;
                    mbp.scale[i] = 1.0f;
                    mbp.imgcount++;

                    mobact[mob[mobnum].actnum].DeSetImageNum(1, 1);
                    sc = 1;
                }
                else if(mode == 3) {
                    sc = 0;

                    for(i = 0; i < 2; i++) {
                        ActionController ac = mobact[mob[mobnum].actnum];

                        if(ac.draw[i + 7]) {
                            mbp.imgnum[i] = i + 7;
                            mbp.is[i] = ac.fd[ac.nowframe].id[i + 7].imgstack;
                            mbp.x[i] = mob[mobnum].x + ac.fd[ac.nowframe].id[i + 7].x;
                            mbp.y[i] = mob[mobnum].y + ac.fd[ac.nowframe].id[i + 7].y;

                            ranangle = (misangle - 30 + util.rand(60)) % 360;
                            if(ranangle < 0) ranangle += 360;
                            mbp.xmove[i] = util.SIN(ranangle) * 20 / 10000;
                            mbp.ymove[i] = -util.COS(ranangle) * 20 / 10000;

                            mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[i + 7].angle;
                            mbp.angle[i][1] = util.rand(2) * 10 - 5;
                            mbp.state[i] = 2;
                            mbp.scale[i] = 1.0f;
                            mbp.imgcount++;

                            sc++;
                        }
                    }

                    mobact[mob[mobnum].actnum].DeSetImageNum(7, 2);
                }
                else {
                    sc = 0;
                }

                // Blood drops start at index sc and number 5 to 7.
                mbp.imgcount = sc + 5 + util.rand(3);
                for(i = sc; i < mbp.imgcount; i++) {
                    mbp.imgnum [i] = util.rand(5) + 14;
                    mbp.x [i] = x - 10 + util.rand(21);
                    mbp.y [i] = y - 10 + util.rand(21);
 
                    ranangle = (misangle - 25 + util.rand(50)) % 360;
                    if(ranangle < 0) ranangle += 360;

                    mbp.xmove[i] = util.SIN(ranangle) * (14 + util.rand(10)) / 10000;
                    mbp.ymove[i] = -util.COS(ranangle) * (14 + util.rand(10)) / 10000;
                    mbp.state [i] = 2;
                    mbp.scale [i] = 1.0f + (util.rand(6)) * 0.2f;
                    mbp.is [i] = AirBoomEffect;

                    mbp.angle[i][1] = util.rand(2) * 10 - 5;
                }

                mbp.eff[0] = util.rand(2);
                mbp.eff[1] = 0;
                mbp.eff[2] = x - AirBoomEffect.si[mbp.eff[0] * 2 + 19].wid;
                mbp.eff[3] = y - AirBoomEffect.si[mbp.eff[0] * 2 + 19].hei;

                mbp.ey = 2048;

                break;
            case 4:

                // This gives 5 to 7 drops at speed factor 20..29. State 4 has no case in
                // DrawMobBlood, so they move in a straight line.
                mbp.imgcount = util.rand(3) + 5;
                for(i = 0; i < mbp.imgcount; i++) {
                    mbp.imgnum [i] = util.rand(5) + 14;
                    mbp.x [i] = x - 10 + util.rand(21);
                    mbp.y [i] = y - 10 + util.rand(21);
 
                    ranangle = (misangle - 30 + util.rand(60)) % 360;
                    if(ranangle < 0) ranangle += 360;

                    mbp.xmove [i] = util.SIN(ranangle) * (20 + util.rand(10)) / 10000;
                    mbp.ymove [i] = -util.COS(ranangle) * (20 + util.rand(10)) / 10000;
                    mbp.state [i] = 4;
                    mbp.scale [i] = 1.0f + (util.rand(6)) * 0.2f;
                    mbp.is [i] = AirBoomEffect;
                    mbp.angle[i][1] = util.rand(2) * 10 - 5;
                }

                mbp.eff[0] = util.rand(2);
                mbp.eff[1] = 0;
                mbp.eff[2] = x - AirBoomEffect.si[mbp.eff[0] * 2 + 19].wid;
                mbp.eff[3] = y - AirBoomEffect.si[mbp.eff[0] * 2 + 19].hei;

                mbp.ey = 2048;
                break;
            case 5:
                mbp.imgcount = 0;

                // bumper parts of the car fly off
                for(i = 0; i < 5; i++) {
                    // A negative entry means the car has no bumper part in this slot at this
                    // level.
                    if(CarBumper[ch.carnum][ch.carlevel][i] >= 0) {
                        ActionController ac = CarRun;

                        mbp.imgnum[i] = CarBumper[ch.carnum][ch.carlevel][i];
                        mbp.is[i] = CarImage;

                        mbp.x [i] = ch.x + ac.fd[ac.nowframe].id[mbp.imgnum[i]].x;
                        mbp.y [i] = ch.y + ac.fd[ac.nowframe].id[mbp.imgnum[i]].y;

                        util.GetAngle(x, y, (int)mbp.x [i], (int) mbp.y [i]);

                        ranangle = 230 + util.rand(81);

                        mbp.xmove [i] = util.SIN (ranangle) * 15 / 10000;
                        mbp.ymove [i] = -util.COS (ranangle) * 15 / 10000;

                        mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[i + 5].angle;
                        mbp.angle[i][1] = util.rand(2) * 10 - 5;
                        mbp.state [i] = 2;
                        mbp.scale [i] = 1.0f;
                        mbp.imgcount++;

                        // The part is hidden in both the run and collision actions so it only
                        // shows as a flying piece.
                        CarRun.DeSetImageNum (mbp.imgnum[i], 1);
                        CarCollision.DeSetImageNum (mbp.imgnum[i], 1);
                    }
                }

                mbp.eff[1] = 8;

                mbp.ey = 2048;
                break;
        }

        // Caps the pieces at 7. For example, sc = 2 with rand 2 gives 9 pieces, which is cut to 7.
        if(mbp.imgcount >= 8) mbp.imgcount = 7;

        mbp.po[0] = x;
        // po keeps x and ey for the ground stain that DrawMobBlood adds later.
        mbp.po[1] = ey;

        mbcount++;
    }

    public void DrawMobBlood() {
        int i, j;
        int endcount;

        for(i = 0; i < mbcount; i++) {
            MobBld mbp = mb[i];
            endcount = 0;

            if(mbp.eff[1] <= 7) {
                //이펙트 출력

                im.DrawImgSScale (AirBoomEffect, mbp.eff[0] * 2 + 19 + mbp.eff[1] / 4, mbp.eff[2], mbp.eff[3], 2.0f);
                mbp.eff[1]++;
            }

            for(j = 0; j < mbp.imgcount; j++) {
                int ang;

                // State 10 marks a finished piece. It is no longer drawn but still counts toward
                // endcount.
                if(mbp.state[j] != 10) {
                    // A rotation step of 0 means jitter: a new random angle is drawn each frame
                    // instead of a steady spin.
                    if(mbp.angle[j][1] == 0) ang = util.rand(360);
                    else {
                        ang = mbp.angle[j][0];
                        mbp.angle[j][0] = (mbp.angle[j][0] + mbp.angle[j][1]) % 360;
                        if(mbp.angle[j][0] < 0) mbp.angle[j][0] += 360;
                    }

                    im.DrawImgSScaleRotate (mbp.is[j], mbp.imgnum [j], mbp.x [j], mbp.y [j] - scy, mbp.is [j].si [mbp.imgnum[j]].wid / 2, mbp.is [j].si [mbp.imgnum [j]].hei / 2, mbp.scale [j], ang);
                }

                mbp.x [j]+= mbp.xmove [j];
                mbp.y [j] += mbp.ymove [j];

                // A piece ends below its floor ey, or once it is 200 px outside the screen on any
                // side.
                if(mbp.y [j] > mbp.ey || mbp.x [j] < -200 || mbp.x [j] >= WIDTH + 200 || mbp.y [j] < -200 || mbp.y [j] >= HEIGHT + 200) {
                    mbp.state [j] = 10;
                }

                switch (mbp.state[j]) {
                    case 0:
                        // The drop rises and slows by 1 per frame, then falls. For example, -8
                        // reaches 0 after 8 frames.
                        mbp.ymove [j] += 1.0f;
                        mbp.xmove [j] -= 0.1f;

                        if(mbp.ymove [j] >= 0) {
                            mbp.state [j] = 1;
                            mbp.ymove [j] = 2.0f;
                        }
                        break;
                    case 1:
                        // The fall speed doubles while under 8: 2, 4, 8, then it stays at 8.
                        if(mbp.ymove[j] < 8) {
                            mbp.ymove [j] *= 2;
                        }
                        break;
                    case 5:
                        mbp.xmove [j] -= 0.2f;
                        // This removes 10% of the vertical speed each frame, so the vertical
                        // motion dies out.
                        mbp.ymove [j] -= mbp.ymove [j] / 10.0f;
                        break;
                    case 10:
                        endcount++;
                        break;
                }
            }

            if(endcount >= mbp.imgcount) {
                DeleteMobBld(i);
                // The entries were shifted down, so the same index is checked again.
                i--;
            }
            else if(mbp.mode == 0 && endcount >= mbp.imgcount-3) {
                bg.InsertObj (5, mbp.po[0], mbp.po[1]);
                mbp.mode = 100;
            }
            else if(mbp.mode == 10 && endcount >= mbp.imgcount - 3) {
                bg.InsertObj (6, mbp.po [0], mbp.po [1]);
                mbp.mode = 100;
            }
        }
    }

    public void DeleteMobBld(int num) {
        int i;
        // Later records are copied down one slot to keep their order. The last slot keeps a stale
        // copy until it is reused.
        for(i = num; i < mbcount - 1; i++) {
            mb[i].Get (mb[i+1]);
        }
        mbcount--;
    }

    public void InsertLensBlood(int x, int y) {
        // There are at most 10 lens splashes; extra requests are dropped.
        if(lensbloodcount >= 10) return;

        float scl;

        // The splash is placed at a random spot 50 px from the side edges and 30 px from the top
        // and bottom edges.
        lensblood[lensbloodcount].x = util.rand(WIDTH - 100) + 50;
        lensblood[lensbloodcount].y = util.rand(HEIGHT - 60) + 30;
        lensblood[lensbloodcount].imgnum = util.rand(7);
        // The draw loop only shows entries with delay >= 20, so starting at 20 shows the splash at
        // once.
        lensblood[lensbloodcount].delay = 20;
        scl = 1.0f + 0.1f * util.rand(10);
        lensblood[lensbloodcount].scale = scl;
        lensblood[lensbloodcount].angle = util.rand(360);

        lensbloodcount++;
    }

    public void DrawLensBlood() {
        int i, j;
        float alp;
        for(i = 0; i < lensbloodcount; i++) {
            if(lensblood[i].delay >= 20) {
                // The splash is fully opaque until delay 100, then fades by 0.01 per frame. For
                // example, at delay 150 alp is 0.5 with an alpha of 0.25.
                if(lensblood[i].delay < 100) alp = 1.0f;
                else alp = 1.0f - 0.01f * (lensblood[i].delay - 100);
                im.glColor4f(alp, alp, alp, alp / 2.0f);
                im.DrawImgSScaleRotate2 (EffectEtc, lensblood[i].imgnum + 18, lensblood[i].x - EffectEtc.si[lensblood[i].imgnum + 18].wid / 2, lensblood[i].y - EffectEtc.si[lensblood[i].imgnum + 18].hei / 2, EffectEtc.si[lensblood[i].imgnum + 18].wid / 2, EffectEtc.si[lensblood[i].imgnum + 18].hei / 2, lensblood[i].scale, lensblood[i].angle);
                // The colour is reset to white so later draws are not tinted.
                im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            }

            lensblood[i].delay++;
            // A splash is removed at delay 205, after 185 frames. i is decremented so the shifted
            // entry is not skipped.
            if(lensblood[i].delay >= 205) {
                for(j = i; j < lensbloodcount - 1; j++) {
                    lensblood[j].x = lensblood[j+1].x;
                    lensblood[j].y = lensblood[j+1].y;
                    lensblood[j].imgnum = lensblood[j+1].imgnum;
                    lensblood[j].delay = lensblood[j+1].delay;
                    lensblood[j].angle = lensblood[j+1].angle;
                    lensblood[j].scale = lensblood[j+1].scale;
                }
                i--;
                lensbloodcount--;
            }
        }
    }

    public void DrawAirplane() {
        int i;
        int endplanecount = 0;
        int ran;

        // Shadows are drawn first so that all planes appear on top of them.
        for(i = 0; i < 3; i++) {
            im.DrawImgSScale (EndLine, 10, AirplaneX[i] - 13, AirplaneY[i] + 182 - scy, 2.0f);
        }

        for(i = 0; i < 3; i++) {
            im.DrawImgS (EndLine, 9, AirplaneX[i], AirplaneY[i] - scy);
            AirplaneX[i] += AirplaneSpeed[i];
            // Planes accelerate by 1 px per frame each frame.
            AirplaneSpeed[i] += 1.0f;
            // A plane counts as gone once it is 410 px past the right edge. After that it stops
            // firing.
            if(AirplaneX [i] - 410 >= WIDTH) {
                endplanecount++;
            }
            else {
                AirplaneMissileDelay[i]--;

                if(AirplaneMissileDelay[i] <= 0) {
                    // The strike lands 160..279 px below the plane; the damage check sits 20 px
                    // lower than the effect.
                    ran = util.rand(120);

                    InsertShotEffect ((int)AirplaneX[i] - 13, (int) AirplaneY [i] + 160 + ran, 11);
                    item.BoombMobCheck (AirplaneX[i] - 13, AirplaneY [i] + 180 + ran, 200000, 200, 0, 0);

                    // Only planes 0 and 1 play a sound.
                    if(i == 0) gMain.PlayEfSnd (28, 1, 1, false);
                    else if(i == 1) gMain.PlayEfSnd (21, 1, 1, false);

                    // The next shot comes after 3 to 7 frames.
                    AirplaneMissileDelay[i] = util.rand(5) + 3;
                }
            }
        }

        if(endplanecount >= 3) {
            AirplaneDraw = false;
        }
    }


}
