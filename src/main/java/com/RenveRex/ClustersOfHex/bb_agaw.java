package com.RenveRex.ClustersOfHex;

import java.awt.event.KeyEvent;

/**
 * The game framework. It holds the shared state the game reads and writes, buffers the frame's
 * draw calls and renders them, maps keys, mouse and pad to controls, and runs the screens that
 * every game shares: options, credits, name entry, pause, game over and the score boards.
 */
class bb_agaw{
    static int g_AGAW_AllowName=0;
    static int g_AGAW_CanSend=1;
    static int g_AGAW_EndofGame=0;
    static int g_AGAW_ForceSend=0;
    static int g_AGAW_GameMode=0;
    static int g_AGAW_GameNum=0;
    static int g_AGAW_GameType=0;
    static int g_AGAW_GameVersion=0;
    static int g_AGAW_LastPlay=0;
    static int g_AGAW_LastRank=-1;
    static int g_AGAW_Levels=3;
    static int g_AGAW_Loader=0;
    static int g_AGAW_OnlineBoard=0;
    static int g_AGAW_OptCred=0;
    static int g_AGAW_Orientation=0;
    static int g_AGAW_Paused=0;
    static int g_AGAW_WebQueue=0;
    static String g_AGAW_WebReceived="";
    // Each difficulty owns 20 slots from GameType*20, so the boards cover (Levels+1)*20 slots.
    static int[] g_AGAW_Score=new int[(g_AGAW_Levels+1)*20];
    static int[] g_AGAW_OnScore=new int[(g_AGAW_Levels+1)*20];
    static String[] g_AGAW_OnName=new String[(g_AGAW_Levels+1)*20];
    static{
        // Filled with empty strings, so the board shows nothing rather than "null" before any
        // reply.
        java.util.Arrays.fill(g_AGAW_OnName,"");
    }
    // Set[1] is sound on, Set[2] music on, Set[5] the count of games played.
    static int[] g_AGAW_Set=new int[128];
    static int[] g_AGAW_MenuPos=new int[64];
    // Draw style: [0] alpha, [1..3] red, green, blue (0-255), [4],[5] x/y scale, [6] rotation.
    static float[] g_AGAW_DrawStyle=new float[7];
    static float[] g_grid=new float[26*20*10];
    static float[] g_plr=new float[64];
    static float[] g_obj=new float[101*10];
    static int[] g_kdis=new int[10];
    static int[] g_Joy_Disable=new int[10];
    static int g_jscrw=bb_app.g_DeviceWidth();
    static int g_jscrh=bb_app.g_DeviceHeight();
    static int g_mdAll=0;
    static int g_HasQuit=0;
    static int g_Sprtup=0;
    static String g_Keyword="";
    static String g_Name="Enter Name   ";
    static String g_UserID="";
    static String g_NameEdit=null;
    static int g_OUYA=0;
    static int g_MouseAnalogue=0;
    static int g_Mix=0;
    static int[] g_CLS=new int[3];
    static c_Image[] g_img=new c_Image[128];
    static c_Sound[] g_sfx=new c_Sound[128];
    static int g_Chan=0;
    static java.util.ArrayList<String> g_Credit=new java.util.ArrayList<String>();
    // Draw commands, 16 floats each: [0] kind (1 image, 2 text, 3 rect, 4 triangle), [1..7] the
    // draw style, [8..] the kind's values. g_Txt keeps each text command's string.
    static float[] g_Sprt=new float[4096*16];
    static String[] g_Txt=new String[4096];
    static float[] g_Shown=new float[4096*16];
    static String[] g_ShownTxt=new String[4096];
    static int g_Shownup=0;
    // Particles, 9 floats each: [0] frames left, [1],[2] x,y, [3],[4] speed, [5] image (-1 for
    // floating points), [6] frame, [7] points.
    static float[] g_prt=new float[256*9];
    /** Sets the game number sent with the scores. */
    public static void g_SetGameNumber(int t_n){
        g_AGAW_GameNum=t_n;
    }
    /** Sets the keyword that Scramble shifts the score line with. */
    public static void g_SetKeyword(String t_k){
        g_Keyword=t_k;
    }
    /** 1 lets the player enter a name and send scores. */
    public static void g_AllowName(int t_on){
        g_AGAW_AllowName=t_on;
    }
    /** 1 adds the Quit entry to the title menu. */
    public static void g_ShowQuitButton(int t_on){
        g_HasQuit=t_on;
    }
    /** 1 reads the pad for the controls. */
    public static void g_SetOUYA(int t_on){
        g_OUYA=t_on;
    }
    /** 1 lets a held mouse steer ControlX. */
    public static void g_AllowMouseAnalogue(int t_on){
        g_MouseAnalogue=t_on;
    }
    /** 1 reads keys and pad together. */
    public static void g_MixControls(int t_on){
        g_Mix=t_on;
    }
    /** The colour the screen is cleared to. */
    public static void g_SetCLSCol(int t_r,int t_g,int t_b,float t_a){
        g_CLS[0]=t_r;
        g_CLS[1]=t_g;
        g_CLS[2]=t_b;
    }
    /** Opaque white, scale 1, no rotation. */
    public static void g_ResetDraw(){
        g_SetCol(255.0f,255.0f,255.0f,1.0f);
        g_SetSize(1.0f,1.0f);
        g_AGAW_DrawStyle[6]=0.0f;
    }
    /** Sets the colour, and the alpha unless t_a is -100. */
    public static void g_SetCol(float t_r,float t_g,float t_b,float t_a){
        g_AGAW_DrawStyle[1]=t_r;
        g_AGAW_DrawStyle[2]=t_g;
        g_AGAW_DrawStyle[3]=t_b;
        if(t_a!=-100.0f){
            g_AGAW_DrawStyle[0]=t_a;
        }
    }
    /** Sets the alpha. */
    public static void g_Alpha(float t_a){
        g_AGAW_DrawStyle[0]=t_a;
    }
    /** Sets the scale; a t_y of -37171 means the same as t_x. */
    public static void g_SetSize(float t_x,float t_y){
        g_AGAW_DrawStyle[4]=t_x;
        g_AGAW_DrawStyle[5]=t_y==-37171.0f ? t_x : t_y;
    }
    /** Sets the rotation in degrees. */
    public static void g_SetRot(float t_r){
        g_AGAW_DrawStyle[6]=t_r;
    }
    /**
     * Each command keeps its own copy of the current draw style, so later SetCol or SetSize calls
     * do not change it. Once 4096 commands are queued, further draws are dropped and this returns
     * -1.
     */
    static int g_Add(int t_kind,float[] t_v,String t_txt){
        if(g_Sprtup>=g_Txt.length){
            return -1;
        }
        int t_i=g_Sprtup*16;
        g_Sprt[t_i]=t_kind;
        System.arraycopy(g_AGAW_DrawStyle,0,g_Sprt,t_i+1,7);
        System.arraycopy(t_v,0,g_Sprt,t_i+8,t_v.length);
        g_Txt[g_Sprtup]=t_txt;
        g_Sprtup+=1;
        return 0;
    }
    /** Draws frame t_f of image t_n centred at t_x,t_y. */
    public static void g_DrawImg(int t_n,float t_x,float t_y,int t_f){
        g_Add(1,new float[]{t_n,t_x,t_y,t_f},null);
    }
    /**
     * Draws text at t_x,t_y, centred on an axis whose flag is 1, at 32 pixels a line times the
     * size. Returns the right edge x of the text.
     */
    public static int g_Text(float t_x,float t_y,String t_txt,float t_cx,float t_cy,float t_u1,float t_u2){
        // Absolute scale, so a mirrored (negative) scale still measures a positive width.
        float t_w=bb_graphics.g_TextWidth(t_txt)*Math.abs(g_AGAW_DrawStyle[4]);
        float t_h=bb_graphics.g_FontHeight()*Math.abs(g_AGAW_DrawStyle[5]);
        // Centring shifts by half the width. A 100 pixel wide text at x 320 starts at 270 and
        // returns 370.
        float t_l=t_x-t_cx*t_w/2.0f;
        g_Add(2,new float[]{t_l,t_y-t_cy*t_h/2.0f},t_txt);
        return (int)(t_l+t_w);
    }
    /** Fills a rectangle with its top left corner at t_x,t_y. */
    public static void g_Rect(float t_x,float t_y,float t_w,float t_h,float t_u1,float t_u2){
        g_Add(3,new float[]{t_x,t_y,t_w,t_h},null);
    }
    /** Fills a triangle. */
    public static void g_Triangle(float t_x1,float t_y1,float t_x2,float t_y2,float t_x3,float t_y3){
        g_Add(4,new float[]{t_x1,t_y1,t_x2,t_y2,t_x3,t_y3},null);
    }
    /** Hands this frame's draw commands over to RenderWorld, with the particles on top. */
    public static void g_Buffer(){
        // Particles are queued here, after everything else this frame, so they draw on top.
        for(int t_i=0;t_i<g_prt.length;t_i+=9){
            if(g_prt[t_i]>0.0f){
                g_ResetDraw();
                // Fades over the last 20 frames. With 10 frames left, alpha is 0.5.
                g_Alpha(Math.min(1.0f,g_prt[t_i]/20.0f));
                if(g_prt[t_i+5]<0.0f){
                    g_SetSize(0.5f,-37171.0f);
                    g_Text(g_prt[t_i+1],g_prt[t_i+2],"+"+(int)g_prt[t_i+7],1.0f,1.0f,0.0f,0.0f);
                }else{
                    g_DrawImg((int)g_prt[t_i+5],g_prt[t_i+1],g_prt[t_i+2],(int)g_prt[t_i+6]);
                }
            }
        }
        // Clears the particles' alpha and size before the next frame's first draws.
        g_ResetDraw();
        // RenderWorld reads only this copy, so commands added after Buffer wait for the next
        // Buffer.
        System.arraycopy(g_Sprt,0,g_Shown,0,g_Sprtup*16);
        System.arraycopy(g_Txt,0,g_ShownTxt,0,g_Sprtup);
        g_Shownup=g_Sprtup;
    }
    /** Clears to the SetCLSCol colour and draws the commands handed over by Buffer, in order. */
    public static void g_RenderWorld(){
        bb_graphics.g_Cls(g_CLS[0],g_CLS[1],g_CLS[2]);
        float[] t_s=g_Shown;
        for(int t_n=0;t_n<g_Shownup;t_n++){
            int t_i=t_n*16;
            // Layout: [1] alpha, [2..4] colour, [5],[6] scale, [7] rotation, [8..] the kind's
            // values. For images, [8] image, [9],[10] x,y and [11] frame.
            bb_graphics.g_SetColor(t_s[t_i+2],t_s[t_i+3],t_s[t_i+4]);
            bb_graphics.g_SetAlpha(t_s[t_i+1]);
            // An image command whose slot is empty draws nothing.
            if(t_s[t_i]==1.0f && g_img[(int)t_s[t_i+8]]!=null){
                bb_graphics.g_DrawImage2(g_img[(int)t_s[t_i+8]],t_s[t_i+9],t_s[t_i+10],t_s[t_i+7],t_s[t_i+5],t_s[t_i+6],(int)t_s[t_i+11]);
            }
            if(t_s[t_i]==2.0f){
                bb_graphics.g_DrawText(g_ShownTxt[t_n],t_s[t_i+8],t_s[t_i+9],Math.abs(t_s[t_i+5]),Math.abs(t_s[t_i+6]));
            }
            if(t_s[t_i]==3.0f){
                bb_graphics.g_DrawRect(t_s[t_i+8],t_s[t_i+9],t_s[t_i+10],t_s[t_i+11]);
            }
            if(t_s[t_i]==4.0f){
                bb_graphics.g_DrawPoly(java.util.Arrays.copyOfRange(t_s,t_i+8,t_i+14));
            }
        }
    }
    /** Loads data/t_name.png into slot t_n, cut into frames of t_w x t_h. */
    public static void g_LoadImg(int t_n,String t_name,int t_w,int t_h,int t_frames){
        g_img[t_n]=bb_graphics.g_LoadImage2("data/"+t_name+".png",t_w,t_h);
    }
    /** Loads the font image data/t_name.png into slot t_n. */
    public static void g_LoadFont(int t_n,String t_name){
        g_img[t_n]=bb_graphics.g_LoadImage2("data/"+t_name+".png",32,32);
    }
    /** Loads sound effect t_n from data/sfxN.wav. */
    public static void g_LoadSFX(int t_n){
        g_sfx[t_n]=bb_audio.g_LoadSound("data/sfx"+t_n+".wav");
    }
    /** Plays sound effect t_n at a pitch (-1 is normal), volume and pan, unless sound is off. */
    public static void g_PlaySFX(int t_n,float t_pitch,float t_vol,float t_pan){
        if(g_AGAW_Set[1]==0 || g_sfx[t_n]==null){
            return;
        }
        // Channels cycle 0 to 7, so the ninth sound in a row uses the first one's channel.
        g_Chan=(g_Chan+1)%8;
        // A negative pitch plays at 1.0.
        bb_audio.g_PlaySound(g_sfx[t_n],g_Chan,t_pitch<0.0f ? 1.0f : t_pitch,t_vol,t_pan);
    }
    /** Plays the tune data/t_name.ogg, unless music is off. */
    public static void g_PlayTune(String t_name,int t_loop){
        if(g_AGAW_Set[2]==1){
            bb_audio.g_PlayMusic("data/"+t_name+".ogg",t_loop);
        }
    }
    /** Stops the tune. */
    public static void g_StopTune(){
        bb_audio.g_StopMusic();
    }
    /** Sets Set[t_n]. */
    public static void g_SetSet(int t_n,int t_v){
        g_AGAW_Set[t_n]=t_v;
    }
    /** Reads the device each frame and moves the particles. */
    public static void g_UpdateWorld(){
        g_jscrw=bb_app.g_DeviceWidth();
        g_jscrh=bb_app.g_DeviceHeight();
        // 1 when the screen is taller than wide.
        g_AGAW_Orientation=g_jscrh>g_jscrw ? 1 : 0;
        // 1 while any of the three mouse buttons is down. Read once per frame here.
        g_mdAll=bb_input.g_MouseDown(0)|bb_input.g_MouseDown(1)|bb_input.g_MouseDown(2);
        for(int t_i=0;t_i<g_prt.length;t_i+=9){
            if(g_prt[t_i]>0.0f){
                g_prt[t_i]-=1.0f;
                g_prt[t_i+1]+=g_prt[t_i+3];
                g_prt[t_i+2]+=g_prt[t_i+4];
            }
        }
    }
    /**
     * 1 while control t_k is held by player t_p (below 0 any): 0 up, 8 down, 10 confirm or jump,
     * 11 and 12 back, 20 escape. Keys unless only the pad is read, the pad when it is read.
     */
    public static int g_PlayKey(int t_k,int t_p){
        int t_on=0;
        if(g_OUYA==0 || g_Mix==1){
            if(t_k==0){
                t_on=bb_input.g_KeyDown(KeyEvent.VK_UP);
            }
            if(t_k==8){
                t_on=bb_input.g_KeyDown(KeyEvent.VK_DOWN);
            }
            if(t_k==10){
                t_on=bb_input.g_KeyDown(KeyEvent.VK_SPACE)|bb_input.g_KeyDown(KeyEvent.VK_ENTER)|bb_input.g_KeyDown(KeyEvent.VK_Z);
            }
            if(t_k==11 || t_k==12){
                t_on=bb_input.g_KeyDown(KeyEvent.VK_X);
            }
            if(t_k==20){
                t_on=bb_input.g_KeyDown(KeyEvent.VK_ESCAPE);
            }
        }
        if(g_OUYA==1 || g_Mix==1){
            // Pad buttons: 0 A, 1 B, 6 back, 7 start, 9 up, 11 down.
            int t_b=t_k==0 ? 9 : t_k==8 ? 11 : t_k==10 ? 0 : t_k==11 ? 1 : t_k==12 ? 6 : t_k==20 ? 7 : -1;
            // Pads 0 to 3. A negative t_p reads every pad not disabled in Joy_Disable.
            for(int t_u=0;t_u<=3;t_u++){
                if((t_p<0 || t_p==t_u) && g_Joy_Disable[t_u]==0 && t_b>-1){
                    t_on|=bb_input.g_JoyDown(t_b,t_u);
                }
            }
        }
        return t_on;
    }
    /** Steering from -1 to 1: left/right keys, or a held mouse left or right of the centre. */
    public static float g_ControlX(int t_p,int t_u){
        float t_x=0.0f;
        if(g_OUYA==0 || g_Mix==1){
            t_x=bb_input.g_KeyDown(KeyEvent.VK_RIGHT)-bb_input.g_KeyDown(KeyEvent.VK_LEFT);
        }
        if(g_MouseAnalogue==1 && g_mdAll==1){
            // Mouse steering overrides the keys. With width 800, a mouse at 400 gives 0, at 200
            // gives -1, and further out is clamped.
            t_x=Math.max(-1.0f,Math.min(1.0f,(bb_input.g_MouseX()-g_jscrw/2)/(g_jscrw/4)));
        }
        return t_x;
    }
    /** 1 while a mouse button is down inside the rectangle. */
    public static int g_MouseIn(float t_x,float t_y,float t_w,float t_h){
        float t_mx=bb_input.g_MouseX();
        float t_my=bb_input.g_MouseY();
        // Half-open on the right and bottom edges. Only counts while a button is down.
        return g_mdAll==1 && t_mx>=t_x && t_mx<t_x+t_w && t_my>=t_y && t_my<t_y+t_h ? 1 : 0;
    }
    /** Draws an icon and returns 1 once per press inside it. */
    public static int g_Button(int t_n,float t_x,float t_y,int t_f){
        // Queued before the null check. RenderWorld skips images whose slot is empty.
        g_DrawImg(t_n,t_x,t_y,t_f);
        if(g_img[t_n]==null){
            return 0;
        }
        // The hit box is the image size times the current scale, centred like DrawImg.
        float t_w=g_img[t_n].m_w*Math.abs(g_AGAW_DrawStyle[4]);
        float t_h=g_img[t_n].m_h*Math.abs(g_AGAW_DrawStyle[5]);
        // kdis[9] stays 1 after a press is taken, and blocks every Button press until it is set
        // back to 0.
        if(g_kdis[9]==0 && g_MouseIn(t_x-t_w/2.0f,t_y-t_h/2.0f,t_w,t_h)==1){
            g_kdis[9]=1;
            return 1;
        }
        return 0;
    }
    /** Latches the keys until nothing is held. */
    public static void g_LockKeys(){
        // While kdis[0] is 1, menus and screens ignore input. Rearm clears it only once nothing is
        // held, so one press acts once however long it is held.
        g_kdis[0]=1;
    }
    /** 1 while confirm, back, escape or a mouse button is held. */
    static int g_AnyKey(){
        // Up and Down are left out, so they never count as confirming a screen.
        return g_mdAll|g_PlayKey(10,-2)|g_PlayKey(11,-2)|g_PlayKey(12,-2)|g_PlayKey(20,-2);
    }
    /** Re-arms the latch once nothing is held. */
    static void g_Rearm(){
        // Up and Down count too, so holding Down does not re-arm and repeat the move.
        if((g_AnyKey()|g_PlayKey(0,-2)|g_PlayKey(8,-2))==0){
            g_kdis[0]=0;
        }
    }
    /** A random int from t_lo to t_hi inclusive. */
    public static int g_Rand(float t_lo,float t_hi){
        // Rnd2 spans lo up to hi+1, and min keeps a result of exactly hi+1 at hi. Rand(0,35) gives
        // 0 to 35.
        return (int)Math.min(t_hi,Math.floor(bb_random.g_Rnd2(t_lo,t_hi+1.0f)));
    }
    /** t_a followed by t_n copies of t_b. */
    public static String g_rstr(String t_a,int t_n,String t_b){
        // A negative count adds nothing.
        return t_a+t_b.repeat(Math.max(0,t_n));
    }
    /** The first t_n characters. */
    public static String g_Left(String t_s,int t_n){
        // t_n is clamped to 0..length, so a longer t_n returns the whole string.
        return t_s.substring(0,Math.max(0,Math.min(t_n,t_s.length())));
    }
    /** The last t_n characters. */
    public static String g_Right(String t_s,int t_n){
        return t_s.substring(t_s.length()-Math.max(0,Math.min(t_n,t_s.length())));
    }
    /** Start of the first free object slot below t_n (obj[i*t_stride] is 0), or -1. */
    public static int g_FreeObj(int t_n,int t_stride){
        for(int t_i=0;t_i<t_n;t_i++){
            if(g_obj[t_i*t_stride]==0.0f){
                return t_i*t_stride;
            }
        }
        return -1;
    }
    static void g_Particle(float t_x,float t_y,float t_img,float t_f,float t_dx,float t_dy,float t_pts,float t_life){
        for(int t_i=0;t_i<g_prt.length;t_i+=9){
            // Reuses the first slot whose life has run out. When all 256 are live, the particle is
            // dropped.
            if(g_prt[t_i]<=0.0f){
                float[] t_p={t_life,t_x,t_y,t_dx,t_dy,t_img,t_f,t_pts};
                System.arraycopy(t_p,0,g_prt,t_i,8);
                return;
            }
        }
    }
    /** Throws a short-lived sprite of image 70+t_type at an angle (degrees) and speed. */
    public static void g_ThrowParticle(float t_x,float t_y,int t_type,float t_f,float t_ang,float t_speed){
        double t_a=Math.toRadians(t_ang);
        // Sine is negated because screen y grows downward, so 90 degrees moves up. Each particle
        // lives 30 frames.
        g_Particle(t_x,t_y,70+t_type,t_f,(float)Math.cos(t_a)*t_speed,(float)-Math.sin(t_a)*t_speed,0.0f,30.0f);
    }
    /** Adds points to the score and floats them up from x,y (from the player at -3717,-3717). */
    public static void g_Gimme(int t_pts,float t_x,float t_y,int t_u){
        g_plr[50]+=t_pts;
        // With -3717 for both x and y, the points rise from 48 pixels above the player at plr[1],
        // plr[2].
        if(t_x==-3717.0f && t_y==-3717.0f){
            t_x=g_plr[1];
            t_y=g_plr[2]-48.0f;
        }
        // Rises 1.5 pixels a frame for 45 frames, about 67 pixels, and fades over the last 20.
        g_Particle(t_x,t_y,-1.0f,0.0f,0.0f,-1.5f,t_pts,45.0f);
    }
    /** Draws the score and this difficulty's best during play. */
    public static void g_ShowScores(int t_u1,int t_u2,int t_u3,int t_u4,int t_u5,int t_u6){
        g_ResetDraw();
        g_SetSize(0.75f,-37171.0f);
        g_Text(16.0f,24.0f,"Score "+(int)g_plr[50],0.0f,1.0f,0.0f,0.0f);
        String t_best="Best "+g_AGAW_Score[g_AGAW_GameType*20];
        // Right-aligned 16 pixels from the edge, using the width at scale 0.75.
        g_Text(g_jscrw-16-bb_graphics.g_TextWidth(t_best)*0.75f,24.0f,t_best,0.0f,1.0f,0.0f,0.0f);
        g_ResetDraw();
    }
    /** Clears the player, the grid (colour -1, the rest 0), the objects, particles and game end. */
    public static void g_FlushGame(){
        java.util.Arrays.fill(g_plr,0.0f);
        java.util.Arrays.fill(g_grid,0.0f);
        // The first float of each 10-float cell is its colour, -1 for empty, over all 26*20 cells.
        for(int t_i=0;t_i<g_grid.length;t_i+=10){
            g_grid[t_i]=-1.0f;
        }
        java.util.Arrays.fill(g_obj,0.0f);
        java.util.Arrays.fill(g_prt,0.0f);
        g_AGAW_EndofGame=0;
    }
    /** Switches game mode, and game type unless t_type is -1; clears game end and pause. */
    public static void g_Goto(int t_mode,int t_type){
        g_AGAW_GameMode=t_mode;
        if(t_type>-1){
            g_AGAW_GameType=t_type;
        }
        g_AGAW_EndofGame=0;
        g_AGAW_Paused=0;
    }
    /** Ends the game. */
    public static void g_EndGame(int t_u){
        g_AGAW_EndofGame=1;
    }
    /** The game over screen: after about a second a key or click goes back to the menu. */
    public static void g_GameOver(){
        g_AGAW_EndofGame+=1;
        g_ResetDraw();
        g_SetSize(2.0f,-37171.0f);
        g_Text(g_jscrw/2,g_jscrh/2-48,"Game Over",1.0f,1.0f,0.0f,0.0f);
        g_SetSize(1.0f,-37171.0f);
        g_Text(g_jscrw/2,g_jscrh/2+32,"Score "+(int)g_plr[50],1.0f,1.0f,0.0f,0.0f);
        // EndofGame counts frames from 1, so input is taken after 60 frames. The latch stops a key
        // still held from play from skipping the screen.
        if(g_AGAW_EndofGame>60 && g_kdis[0]==0 && g_AnyKey()==1){
            g_LockKeys();
            g_Goto(1,-1);
        }
        g_Rearm();
    }
    /** Escape pauses and resumes play; shows "Paused". */
    public static void g_InGame(){
        // No pausing once the game has ended.
        if(g_AGAW_EndofGame>0){
            return;
        }
        if(g_PlayKey(20,-2)==1 && g_kdis[0]==0){
            g_AGAW_Paused=1-g_AGAW_Paused;
            g_LockKeys();
        }
        g_Rearm();
        if(g_AGAW_Paused==1){
            g_ResetDraw();
            g_SetSize(2.0f,-37171.0f);
            g_Text(g_jscrw/2,g_jscrh/2,"Paused",1.0f,1.0f,0.0f,0.0f);
        }
    }
    /**
     * A screen's list of entries, sliding in from MenuPos[47]. Up/Down move the highlight
     * (MenuPos[40]), confirm or a click chooses, back or escape chooses the last entry. Returns
     * the chosen index, or -1.
     */
    static int g_List(String t_title,String[] t_item){
        // The slide offset shrinks by a fifth each frame, truncated toward 0: 100, 80, 64, 51 and
        // so on, down to 0.
        float t_x=0.25f*g_jscrw+g_AGAW_MenuPos[47];
        g_AGAW_MenuPos[47]=(int)(g_AGAW_MenuPos[47]*0.8f);
        int t_sel=-1;
        g_ResetDraw();
        g_Text(t_x,96.0f,t_title,0.0f,1.0f,0.0f,0.0f);
        g_SetSize(0.75f,-37171.0f);
        // Anchored to the bottom. With height 600 and 4 entries, the rows sit at 344, 392, 440 and
        // 488.
        float t_y=g_jscrh-t_item.length*48-64;
        for(int t_n=0;t_n<t_item.length;t_n++){
            int t_w=g_Text(t_x,t_y,(g_AGAW_MenuPos[40]==t_n ? "> " : "")+t_item[t_n],0.0f,1.0f,0.0f,0.0f);
            // The hit box is 40 pixels tall around the row and ends at the text's right edge. A
            // click highlights and chooses in the same frame.
            if(g_MouseIn(t_x,t_y-20.0f,t_w-t_x,40.0f)==1 && g_kdis[0]==0){
                g_AGAW_MenuPos[40]=t_n;
                t_sel=t_n;
            }
            t_y+=48.0f;
        }
        if(g_kdis[0]==0){
            if(g_PlayKey(0,-2)==1){
                // Wraps around. Up from entry 0 of 3 gives (0+3-1)%3 = 2.
                g_AGAW_MenuPos[40]=(g_AGAW_MenuPos[40]+t_item.length-1)%t_item.length;
                g_LockKeys();
            }
            if(g_PlayKey(8,-2)==1){
                g_AGAW_MenuPos[40]=(g_AGAW_MenuPos[40]+1)%t_item.length;
                g_LockKeys();
            }
            if(g_PlayKey(10,-2)==1){
                t_sel=g_AGAW_MenuPos[40];
            }
            // Back picks the last entry, so each list must end with its way out.
            if((g_PlayKey(11,-2)|g_PlayKey(12,-2)|g_PlayKey(20,-2))==1){
                t_sel=t_item.length-1;
            }
        }
        if(t_sel>-1){
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        g_Rearm();
        g_ResetDraw();
        return t_sel;
    }
    static String g_OnOff(int t_v){
        return t_v==1 ? "On" : "Off";
    }
    /** Options screen: Sound and Music on or off, kept in Set[1] and Set[2] and saved. */
    public static void g_Options(){
        int t_sel=g_List("Options",new String[]{"Sound - "+g_OnOff(g_AGAW_Set[1]),"Music - "+g_OnOff(g_AGAW_Set[2]),"Back"});
        if(t_sel==0 || t_sel==1){
            // Entry 0 toggles Set[1] and entry 1 toggles Set[2]. Each toggle is saved at once.
            g_AGAW_Set[t_sel+1]=1-g_AGAW_Set[t_sel+1];
            if(g_AGAW_Set[2]==0){
                g_StopTune();
            }
            g_Save();
        }
        if(t_sel==2){
            g_AGAW_OptCred=0;
        }
    }
    /** Empties the credits and adds the framework's own entry. */
    public static void g_DefaultCredits(){
        g_Credit.clear();
        g_AddCredit("AGAW","Game framework","","","");
    }
    /** Adds a five line entry to the credits. */
    public static void g_AddCredit(String t_a,String t_b,String t_c,String t_d,String t_e){
        // Always five lines, so the Credits layout's t_n/5 groups line up with entries.
        g_Credit.add(t_a);
        g_Credit.add(t_b);
        g_Credit.add(t_c);
        g_Credit.add(t_d);
        g_Credit.add(t_e);
    }
    /** Credits screen; any confirm or back key or a click returns. */
    public static void g_Credits(){
        g_ResetDraw();
        g_Text(g_jscrw/2+g_AGAW_MenuPos[47],64.0f,"Credits",1.0f,1.0f,0.0f,0.0f);
        g_AGAW_MenuPos[47]=(int)(g_AGAW_MenuPos[47]*0.8f);
        g_SetSize(0.6f,-37171.0f);
        for(int t_n=0;t_n<g_Credit.size();t_n++){
            g_Text(g_jscrw/2,128+t_n*24+t_n/5*16,g_Credit.get(t_n),1.0f,1.0f,0.0f,0.0f);
        }
        if(g_kdis[0]==0 && g_AnyKey()==1){
            g_LockKeys();
            g_PlaySFX(99,-1.0f,1.0f,0.0f);
            g_AGAW_OptCred=0;
        }
        g_Rearm();
        g_ResetDraw();
    }
    /** The player's name; "Enter Name   " until one is entered. */
    public static String g_MyName(){
        return g_Name;
    }
    /**
     * Name screen: typed printable characters (up to 13), backspace, Enter keeps the name (an
     * empty one keeps the old name), escape cancels; either way it returns and saves.
     */
    public static void g_EnterName(){
        if(g_NameEdit==null){
            g_NameEdit="";
        }
        // Characters queued while the keys are still latched are thrown away, so the key that
        // opened this screen is not taken as typed input.
        while(g_kdis[0]==1 && bb_input.g_GetChar()!=0){
        }
        g_Rearm();
        int t_c=bb_input.g_GetChar();
        while(t_c!=0){
            if(t_c==8 && g_NameEdit.length()>0){
                g_NameEdit=g_Left(g_NameEdit,g_NameEdit.length()-1);
            }
            // 13 is the length of the placeholder "Enter Name   ". Only printable ASCII is kept.
            if(t_c>=32 && t_c<=126 && g_NameEdit.length()<13){
                g_NameEdit+=(char)t_c;
            }
            // Enter (13) keeps the name and Escape (27) cancels. Either one closes the screen,
            // leaving any later queued characters unread.
            if(t_c==13 || t_c==27){
                if(t_c==13 && g_NameEdit.length()>0){
                    g_Name=g_NameEdit;
                }
                g_NameEdit=null;
                g_AGAW_OptCred=0;
                g_LockKeys();
                g_Save();
                return;
            }
            t_c=bb_input.g_GetChar();
        }
        g_ResetDraw();
        g_Text(g_jscrw/2+g_AGAW_MenuPos[47],g_jscrh/2-96,"Enter Name",1.0f,1.0f,0.0f,0.0f);
        g_AGAW_MenuPos[47]=(int)(g_AGAW_MenuPos[47]*0.8f);
        g_Text(g_jscrw/2,g_jscrh/2,g_NameEdit+"_",1.0f,1.0f,0.0f,0.0f);
        g_SetSize(0.5f,-37171.0f);
        g_Text(g_jscrw/2,g_jscrh/2+96,"Enter to keep, Escape to cancel",1.0f,1.0f,0.0f,0.0f);
        g_ResetDraw();
    }
    static void g_Defaults(){
        java.util.Arrays.fill(g_AGAW_Score,0);
        java.util.Arrays.fill(g_AGAW_Set,0);
        // Sound and music start on. Every other setting, including games played, starts at 0.
        g_AGAW_Set[1]=1;
        g_AGAW_Set[2]=1;
        g_Name="Enter Name   ";
        g_UserID="";
    }
    static String g_Join(int[] t_a){
        c_StringStack t_buf=new c_StringStack().m_StringStack_new2();
        for(int t_v : t_a){
            t_buf.p_Push4(String.valueOf(t_v));
        }
        return t_buf.p_Join(",");
    }
    static void g_Parse(String t_s,int[] t_a){
        // A line whose field count differs from the array's throws, so resizing Score or Set makes
        // older saves load as defaults.
        String[] t_bit=bb_std_lang.split(t_s,",");
        if(t_bit.length!=t_a.length){
            throw new NumberFormatException("length");
        }
        for(int t_n=0;t_n<t_a.length;t_n++){
            t_a[t_n]=Integer.parseInt(t_bit[t_n]);
        }
    }
    /** Reads Score, Set, the name and user id from the saved state; defaults when there is none. */
    public static void g_Load(){
        g_Defaults();
        // Five lines: "AGAW", name, user id, 80 scores, 128 settings.
        String[] t_line=bb_std_lang.split(bb_app.g_LoadState(),"\n");
        if(t_line.length!=5 || t_line[0].compareTo("AGAW")!=0){
            return;
        }
        try{
            // Name and id are taken only after both number lines parse. A failure in either one
            // resets everything, including scores already read.
            g_Parse(t_line[3],g_AGAW_Score);
            g_Parse(t_line[4],g_AGAW_Set);
            g_Name=t_line[1];
            g_UserID=t_line[2];
        }catch(NumberFormatException t_ex){
            // Both a bad number and a wrong count end up here.
            g_Defaults();
        }
    }
    /** Writes Score, Set, the name and user id to the saved state. */
    public static void g_Save(){
        bb_app.g_SaveState("AGAW\n"+g_Name+"\n"+g_UserID+"\n"+g_Join(g_AGAW_Score)+"\n"+g_Join(g_AGAW_Set));
    }
    /** The player's id on the score server, made once at random and saved. */
    public static String g_MyUserID(){
        // Twelve characters from 36, so about 4.7e18 ids. Saved at once so the id stays the same
        // across runs.
        if(g_UserID.isEmpty()){
            String t_abc="abcdefghijklmnopqrstuvwxyz0123456789";
            for(int t_n=0;t_n<12;t_n++){
                g_UserID+=t_abc.charAt(g_Rand(0.0f,t_abc.length()-1));
            }
            g_Save();
        }
        return g_UserID;
    }
    /** Shifts each printable character by the matching keyword character, within 32..126. */
    public static String g_Scramble(String t_s){
        StringBuilder t_out=new StringBuilder();
        for(int t_i=0;t_i<t_s.length();t_i++){
            int t_c=t_s.charAt(t_i);
            if(t_c>=32 && t_c<=126){
                // Only characters 32 to 126 shift, and the key index wraps with t_i. Example: 'A'
                // (65) with key 'B' (66) gives 32+(33+34)%95 = 99, which is 'c'. Others pass
                // through unchanged.
                t_c=32+(t_c-32+g_Keyword.charAt(t_i%g_Keyword.length())-32)%95;
            }
            t_out.append((char)t_c);
        }
        return t_out.toString();
    }
    /**
     * Draws the score board at x,y: the best five of the last difficulty played (or the
     * highlighted one before any game) with the last result's rank marked, and the online five.
     */
    public static void g_Draw_Scoreboard(float t_x,float t_y){
        // LastPlay 0 means no game yet. The difficulty then comes from the highlighted entry plus
        // 1.
        int t_t=g_AGAW_LastPlay;
        if(t_t==0){
            t_t=g_AGAW_MenuPos[2]+1;
        }
        g_ResetDraw();
        g_SetSize(1.0f,0.75f);
        g_DrawImg(82,t_x+128.0f,t_y+96.0f,0);
        g_SetSize(0.5f,-37171.0f);
        g_Text(t_x+16.0f,t_y+16.0f,"Best",0.0f,1.0f,0.0f,0.0f);
        if(g_AGAW_OnlineBoard==1){
            g_Text(t_x+100.0f,t_y+16.0f,"Online",0.0f,1.0f,0.0f,0.0f);
        }
        for(int t_n=0;t_n<=4;t_n++){
            // LastRank -1 marks no row, and the mark shows only on the board of the difficulty
            // last played.
            String t_mark=t_t==g_AGAW_LastPlay && t_n==g_AGAW_LastRank ? "> " : "";
            g_Text(t_x+16.0f,t_y+44.0f+t_n*28,t_mark+(t_n+1)+". "+g_AGAW_Score[t_t*20+t_n],0.0f,1.0f,0.0f,0.0f);
            if(g_AGAW_OnlineBoard==1){
                g_Text(t_x+100.0f,t_y+44.0f+t_n*28,g_AGAW_OnName[t_t*20+t_n]+" "+g_AGAW_OnScore[t_t*20+t_n],0.0f,1.0f,0.0f,0.0f);
            }
        }
        g_ResetDraw();
    }
}
