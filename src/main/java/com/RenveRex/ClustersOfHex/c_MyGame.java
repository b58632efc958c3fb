/*
 * Runs a hex-stacking arcade game and its menus on top of the shared bb_agaw globals. p_OnUpdate
 * runs each frame and uses g_AGAW_Loader, g_AGAW_GameMode and g_AGAW_OptCred to pick the loading
 * animation, the title menus, score recording in p_GotoMenu, setup in p_GotoGame, play in p_Game,
 * or the option, credit and name screens. Nearly all state sits in bb_agaw arrays at fixed
 * offsets: g_grid is the board, g_plr the player and difficulty, g_obj the falling hexes and
 * g_AGAW_MenuPos the menu selections and slide offsets. The methods pass data through these slots,
 * not through arguments. Scores leave through p_SendScores, which packs a brace-separated record
 * and hands it to p_GetURL for a GET request, and replies come back through
 * p_OnHttpRequestComplete into p_ManageOnline. g_AGAW_CanSend gates sending: p_SendScores clears
 * it, and only a completed request or p_OnResume sets it again.
 */
package com.RenveRex.ClustersOfHex;

/**
 * Implements c_IOnHttpRequestComplete because p_GetURL passes this object as the listener of each
 * request it creates, so completions arrive in p_OnHttpRequestComplete.
 */
class c_MyGame extends c_App implements c_IOnHttpRequestComplete{
    /**
     * Holds only the latest request from p_GetURL, since each call replaces it.
     * p_OnHttpRequestComplete compares against it by reference, so only that request updates
     * g_AGAW_WebQueue and g_AGAW_WebReceived.
     */
    c_HttpRequest m_get_req=null;
    /**
     * Chains to the c_App constructor and returns this, so creating and constructing can be
     * written as one expression.
     */
    public final c_MyGame m_MyGame_new(){
        super.m_App_new();
        return this;
    }
    /**
     * Sends a GET to t_URL with t_Send appended directly and no separator added. The caller's URL
     * must therefore already end where the payload belongs, as the "&Score=" suffix built in
     * p_SendScores does. Any t_JaySafe value other than 1 sends the payload unchanged. The method
     * always returns 0.
     */
    public final int p_GetURL(String t_URL,String t_Send,int t_JaySafe){
        if(t_JaySafe==1){
            // When t_JaySafe is 1, each of 19 characters is replaced by a token of the form
            // *!letter!*. The tokens contain only "*", "!" and letters, and none of these is in
            // the replaced set, so a later pass never rewrites a token made by an earlier one. For
            // example "a b,c" becomes "a*!U!*b*!T!*c".
            t_Send=bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(t_Send,"&","*!A!*"),"\\","*!B!*"),"'","*!C!*"),"`","*!D!*"),"\"","*!E!*"),"/","*!F!*"),">","*!G!*"),"#","*!H!*"),"^","*!I!*"),"{","*!J!*"),"}","*!K!*"),"<","*!L!*"),"|","*!M!*"),"%","*!P!*"),"?","*!Q!*"),"+","*!R!*"),"$","*!S!*"),",","*!T!*")," ","*!U!*");
        }
        // The request is created with this object as listener and sent at once. The reply is not
        // awaited here; it arrives later through p_OnHttpRequestComplete.
        this.m_get_req=new c_HttpRequest().m_HttpRequest_new2("GET",t_URL+t_Send,this);
        this.m_get_req.p_Send();
        // Setting the queue flag to 1 and the received text to "N/A" marks a request as pending.
        // p_OnHttpRequestComplete later sets the flag to 2 and stores the reply, but only for the
        // request still held in m_get_req.
        bb_agaw.g_AGAW_WebQueue=1;
        bb_agaw.g_AGAW_WebReceived="N/A";
        return 0;
    }
    /**
     * Builds one score record and sends it. It returns early without sending when names are not
     * allowed, when g_AGAW_CanSend is not 1, or when the name still equals the "Enter Name   "
     * placeholder with its three trailing spaces. With t_special 0 the per-level scores are
     * included. Any other value sends only the header, with t_special in the fifth field. The
     * method always returns 0.
     */
    public final int p_SendScores(int t_special){
        if(bb_agaw.g_AGAW_AllowName==0){
            return 0;
        }
        if(bb_agaw.g_AGAW_CanSend!=1){
            return 0;
        }
        if(bb_agaw.g_MyName().compareTo("Enter Name   ")==0){
            return 0;
        }
        // Clearing the flag before the request goes out blocks further sends until
        // p_OnHttpRequestComplete, p_ManageOnline or p_OnResume set it back to 1. This includes
        // the per-frame attempts p_OnUpdate makes while g_AGAW_ForceSend is 1.
        bb_agaw.g_AGAW_CanSend=0;
        // Each field is pushed followed by a "{" and the pieces are joined with no separator. The
        // result is userID{name{game{version{special{, then the score pairs, then the closing
        // "AGAW{".
        c_StringStack t_buf=new c_StringStack().m_StringStack_new2();
        t_buf.p_Push4(bb_agaw.g_MyUserID());
        t_buf.p_Push4("{");
        t_buf.p_Push4(bb_agaw.g_MyName());
        t_buf.p_Push4("{");
        // The four-zero prefix together with g_Right(...,4) gives fixed-width numbers: game number
        // 506, set in p_OnCreate, goes out as "0506".
        t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4));
        t_buf.p_Push4("{");
        t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameVersion),4));
        t_buf.p_Push4("{");
        t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(t_special),4));
        t_buf.p_Push4("{");
        if(t_special==0){
            // For each level m from 0 to g_AGAW_Levels-1, two values are sent: the entries at
            // offsets 0 and 10 of board (m+1)*20. Level 0 reads indices 20 and 30, and level 1
            // reads 40 and 50. p_GotoMenu keeps each board's sorted top five at offsets 0 to 4, so
            // offset 0 is that board's best score.
            for(int t_m=0;t_m<=bb_agaw.g_AGAW_Levels-1;t_m=t_m+1){
                t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20]));
                t_buf.p_Push4("{");
                t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20+10]));
                t_buf.p_Push4("{");
            }
        }
        t_buf.p_Push4("AGAW{");
        // The joined record goes through g_Scramble before sending. p_GetURL's t_JaySafe pass then
        // runs on the scrambled text, so any replaced characters that g_Scramble produces are
        // tokenised too.
        String t_sendb=t_buf.p_Join("");
        t_sendb=bb_agaw.g_Scramble(t_sendb);
        // The game number is also placed in the query string in plain form, ahead of the Score
        // parameter to which p_GetURL appends the encoded record.
        String t_send="http://scores.example/Scores.php?Game="+bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4)+"&Score=";
        this.p_GetURL(t_send,t_sendb,1);
        return 0;
    }
    /**
     * Does the one-time setup: game identity and feature switches, 60 updates per second and a
     * black clear colour. It then sets g_AGAW_Loader to 1, so later calls to p_OnUpdate run
     * p_LoadScreen until loading ends.
     */
    public final int p_OnCreate(){
        bb_agaw.g_SetGameNumber(506);
        bb_agaw.g_SetKeyword("The sky is falling. Save the hexes");
        bb_agaw.g_AllowName(1);
        bb_agaw.g_ShowQuitButton(0);
        bb_agaw.g_SetOUYA(0);
        bb_agaw.g_AllowMouseAnalogue(1);
        bb_agaw.g_MixControls(1);
        bb_agaw.g_SetOUYA(1);
        bb_app.g_SetUpdateRate(60);
        bb_agaw.g_SetCLSCol(0,0,0,1.0f);
        bb_agaw.g_ResetDraw();
        bb_agaw.g_AGAW_Loader=1;
        bb_agaw.g_AGAW_GameMode=0;
        bb_agaw.g_Load();
        bb_agaw.g_LockKeys();
        // Slot 0 set to 1 selects p_MainMenu's main list. Slot 2 set to 1 makes the difficulty
        // list open on its second row, "Normal". Slot 5 starts at jscrw-32, so the bands and
        // scoreboard in p_MainMenu start near their slid-out end and move back by 32 pixels per
        // frame while the main list shows.
        bb_agaw.g_AGAW_MenuPos[0]=1;
        bb_agaw.g_AGAW_MenuPos[2]=1;
        bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw-32;
        bb_agaw.g_AGAW_OptCred=0;
        bb_agaw.g_FlushGame();
        bb_agaw.g_DefaultCredits();
        bb_agaw.g_AddCredit("","","","","");
        for(int t_n=0;t_n<=9;t_n=t_n+1){
            bb_agaw.g_Joy_Disable[t_n]=0;
        }
        // A send is tried once at start-up. It only goes out if the checks in p_SendScores pass,
        // for example when a stored name differs from the placeholder. g_AGAW_ForceSend is then
        // cleared so p_OnUpdate does not repeat the attempt every frame.
        this.p_SendScores(0);
        bb_agaw.g_AGAW_ForceSend=0;
        return 0;
    }
    /**
     * Re-arms g_AGAW_CanSend on resume, which lets p_SendScores run again even if an earlier
     * request never reported completion.
     */
    public final int p_OnResume(){
        bb_agaw.g_AGAW_CanSend=1;
        return 0;
    }
    /**
     * Rendering is left to g_RenderWorld; every draw call in this class is made from p_OnUpdate
     * and the methods it calls.
     */
    public final int p_OnRender(){
        bb_agaw.g_RenderWorld();
        return 0;
    }
    /**
     * Runs a frame-counted loader. Each call loads at most one group of assets for the current
     * g_AGAW_Loader step, moves to the next step and draws the progress screen. Steps run from 1
     * to 61, and when the counter passes 60 it is set to 0, which ends loading because p_OnUpdate
     * calls this only while the counter is above 0. At 60 updates per second that is about one
     * second. Steps with no branch here, such as 3, 4, 6 to 29 and 50 to 61, only animate.
     */
    public final int p_LoadScreen(){
        float t_x=0.0f;
        float t_y=0.0f;
        String t_ftxt="";
        // Steps 1 and 2 prepare what the later steps draw: the font and sound 96, then image 95.
        // Image 95 is cut into 1024 tiles of 32 by 32 pixels and used for the falling-tile logo.
        if(bb_agaw.g_AGAW_Loader==1){
            bb_agaw.g_SetSet(100,1);
            bb_agaw.g_LoadFont(99,"bandwidth");
            bb_agaw.g_LoadSFX(96);
        }
        if(bb_agaw.g_AGAW_Loader==2){
            bb_agaw.g_LoadImg(95,"AGAWLogo",32,32,1024);
            bb_agaw.g_LoadSFX(96);
        }
        if(bb_agaw.g_AGAW_Loader==5){
            // Step 5 plays sound 96, loaded at steps 1 and 2, just after the tiles start to fall
            // at step 3.
            bb_agaw.g_PlaySFX(96,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_AGAW_Loader==30){
            // From step 30 the remaining images and sounds load one per step. The slot numbers
            // here are the ones used later: 1 is the hex sheet, 2 the player, 68 the menu
            // backdrop, 69 the logo, 90 the icons, and sounds 98 and 99 serve the menus' move and
            // select sounds.
            bb_agaw.g_LoadImg(96,"AGAWLogo",1024,1024,1);
            bb_agaw.g_LoadSFX(98);
        }
        if(bb_agaw.g_AGAW_Loader==31){
            bb_agaw.g_LoadImg(70,"part-shapefull",32,32,16);
            bb_agaw.g_LoadSFX(99);
        }
        if(bb_agaw.g_AGAW_Loader==32){
            bb_agaw.g_LoadImg(71,"parts_shape",32,32,16);
            bb_agaw.g_LoadSFX(99);
        }
        if(bb_agaw.g_AGAW_Loader==33){
            bb_agaw.g_LoadImg(72,"parts_smoke",32,32,16);
            bb_agaw.g_LoadSFX(99);
        }
        if(bb_agaw.g_AGAW_Loader==34){
            bb_agaw.g_LoadImg(73,"parts_cluster",32,32,16);
            bb_agaw.g_LoadSFX(99);
        }
        if(bb_agaw.g_AGAW_Loader==35){
            bb_agaw.g_LoadImg(74,"parts_stars",32,32,16);
        }
        if(bb_agaw.g_AGAW_Loader==36){
            bb_agaw.g_LoadImg(80,"Buttons",64,64,16);
        }
        if(bb_agaw.g_AGAW_Loader==37){
            bb_agaw.g_LoadImg(90,"icons",128,128,16);
        }
        if(bb_agaw.g_AGAW_Loader==38){
            bb_agaw.g_LoadImg(91,"circle",256,256,4);
        }
        if(bb_agaw.g_AGAW_Loader==39){
            bb_agaw.g_LoadImg(69,"logo",1024,512,1);
        }
        if(bb_agaw.g_AGAW_Loader==40){
            bb_agaw.g_LoadImg(68,"menu",1024,1024,4);
        }
        if(bb_agaw.g_AGAW_Loader==41){
            bb_agaw.g_LoadImg(81,"options",68,68,49);
        }
        if(bb_agaw.g_AGAW_Loader==42){
            bb_agaw.g_LoadImg(82,"scoreboard",256,256,1);
        }
        if(bb_agaw.g_AGAW_Loader==43){
            bb_agaw.g_LoadImg(1,"Clusters",64,64,64);
        }
        if(bb_agaw.g_AGAW_Loader==44){
            bb_agaw.g_LoadImg(2,"gfx",36,36,49);
        }
        if(bb_agaw.g_AGAW_Loader==45){
            bb_agaw.g_LoadSFX(1);
        }
        if(bb_agaw.g_AGAW_Loader==46){
            bb_agaw.g_LoadSFX(2);
        }
        if(bb_agaw.g_AGAW_Loader==47){
            bb_agaw.g_LoadSFX(3);
        }
        if(bb_agaw.g_AGAW_Loader==48){
            bb_agaw.g_LoadSFX(4);
        }
        if(bb_agaw.g_AGAW_Loader==49){
            bb_agaw.g_LoadSFX(5);
        }
        // The reset must come before the increment, or the counter would keep climbing. At 61 it
        // drops to 0 and then stays there, because the increment only applies above 0.
        if(bb_agaw.g_AGAW_Loader>60){
            bb_agaw.g_AGAW_Loader=0;
        }
        if(bb_agaw.g_AGAW_Loader>0){
            bb_agaw.g_AGAW_Loader=bb_agaw.g_AGAW_Loader+1;
            // During loading, menu slot 10 is held at -64, so the layers in p_MainMenu slide in
            // from that start once loading ends.
            bb_agaw.g_AGAW_MenuPos[10]=-64;
        }
        bb_agaw.g_ResetDraw();
        // Covers the screen with a solid rectangle reaching 128 pixels past each edge before the
        // tiles are drawn over it.
        bb_agaw.g_SetCol(180.0f,160.0f,120.0f,-100.0f);
        bb_agaw.g_Rect(-128.0f,-128.0f,(float)(bb_agaw.g_jscrw+256),(float)(bb_agaw.g_jscrh+256),0.0f,0.0f);
        bb_agaw.g_ResetDraw();
        // 239.85 is 15 × 15.99, the tile pitch, so tile column 15 and row 15 sit at the screen
        // centre.
        float t_cx=(float)(bb_agaw.g_jscrw/2)-239.85f;
        float t_cy=(float)(bb_agaw.g_jscrh/2)-239.85f;
        // Tiles are drawn only from step 3 on, after image 95 has been loaded at step 2.
        if(bb_agaw.g_AGAW_Loader>2){
            // At half size a 32-pixel tile covers 16 pixels, which matches the 15.99-pixel pitch,
            // so neighbouring tiles meet with no gaps.
            bb_agaw.g_SetSize(0.5f,-37171.0f);
            for(t_x=0.0f;t_x<=31.0f;t_x=t_x+1.0f){
                for(t_y=0.0f;t_y<=31.0f;t_y=t_y+1.0f){
                    // Each tile's drop height shrinks as Loader grows. Later rows and earlier
                    // columns land sooner. For example, at x=0 and y=0 with Loader 10, t_drop is 20
                    // and the lift is 5*20*20 = 2000 pixels. Once Loader reaches 30 or more, that
                    // tile sits at rest. The clamp at 0 stops tiles from overshooting downward.
                    float t_drop=30.0f-(t_y-t_x*0.3f)/4.0f-(float)(bb_agaw.g_AGAW_Loader);
                    if(t_drop<0.0f){
                        t_drop=0.0f;
                    }
                    t_drop=5.0f*t_drop*t_drop;
                    // Frame y*32+x picks tile (x,y) of image 95's 32 by 32 grid, so the full image
                    // is assembled tile by tile, each lifted by t_drop above its resting place.
                    bb_agaw.g_DrawImg(95,t_x*15.99f+t_cx,t_y*15.99f+t_cy-t_drop,(int)(t_y*32.0f+t_x));
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // The dot count on each side of "Loading" cycles through 1, 2, 3, 4 as the counter rises,
        // because Loader%4+1 takes those values in turn.
        t_ftxt=bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".")+"Loading"+bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".");
        bb_agaw.g_Text((float)(bb_agaw.g_jscrw/2),(float)(bb_agaw.g_jscrh-64),t_ftxt,1.0f,1.0f,0.0f,0.0f);
        return 0;
    }
    /**
     * Draws one menu row and reports whether the pointer is over it. A selected row (t_is 1) gets
     * a "> " prefix, and t_is values other than 0 or 1 draw nothing and leave the width at 0. The
     * hit box starts at t_dx, is the value returned by g_Text minus t_dx wide, and is t_gap-8
     * tall, centred on t_dy. With t_gap 48 it spans t_dy-20 to t_dy+20; with 40 it spans t_dy-16
     * to t_dy+16.
     */
    public final int p_TBut(float t_dx,float t_dy,String t_txt,int t_is,int t_gap){
        int t_w=0;
        if(t_is==0){
            t_w=bb_agaw.g_Text(t_dx,t_dy,t_txt,0.0f,1.0f,0.0f,0.0f);
        }
        if(t_is==1){
            t_w=bb_agaw.g_Text(t_dx,t_dy,"> "+t_txt,0.0f,1.0f,0.0f,0.0f);
        }
        return bb_agaw.g_MouseIn(t_dx,t_dy-(t_gap-8)/2,(float)(t_w)-t_dx,(float)(t_gap-8));
    }
    /**
     * Runs one frame of a list menu built from t_MenuSelections. It returns the chosen row as a
     * 1-based number, or -1 when nothing was chosen this frame. Slot 2 holds the highlighted row
     * and slot 12 the row count. A pointer hit on another row moves the highlight there. A hit on
     * the highlighted row, or key 10 while a row is highlighted, selects that row.
     */
    public final int p_Menu_Basic(String[] t_MenuSelections){
        int t_gap=0;
        int t_y=0;
        int t_b=0;
        int t_n=0;
        int t_Selected=-1;
        // Each frame this list is shown, slot 5 grows by 32. p_MainMenu clamps it to the screen
        // width and uses it to slide the bands and the scoreboard.
        bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]+32;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_AGAW_MenuPos[12]=bb_std_lang.length(t_MenuSelections);
        t_gap=48;
        // Rows stack upward from the bottom edge: with three rows and a 48-pixel gap, the first
        // sits at jscrh-144 and the last at jscrh-48.
        t_y=bb_agaw.g_jscrh-bb_std_lang.length(t_MenuSelections)*t_gap;
        for(t_n=0;t_n<=bb_std_lang.length(t_MenuSelections)-1;t_n=t_n+1){
            t_b=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),t_MenuSelections[t_n],((bb_agaw.g_AGAW_MenuPos[2]==t_n)?1:0),t_gap);
            if(bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
                t_b=1;
            }
            t_y+=t_gap;
            // The move check runs before the select check and t_b is not cleared in between.
            // Whether the same hit also selects the row in this frame therefore depends on what
            // g_kdis[0] holds after g_LockKeys.
            if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]!=t_n && bb_agaw.g_kdis[0]==0){
                bb_agaw.g_AGAW_MenuPos[2]=t_n;
                bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
                bb_agaw.g_LockKeys();
            }
            if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_kdis[0]==0){
                t_Selected=t_n+1;
                bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
                bb_agaw.g_LockKeys();
            }
        }
        // Key 0 lowers the highlighted index by one and key 8 raises it. The two checks below wrap
        // it: stepping below row 0 lands on the last row, and stepping past the last row lands on
        // row 0.
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_AGAW_MenuPos[2]<0){
            bb_agaw.g_AGAW_MenuPos[2]=bb_std_lang.length(t_MenuSelections)-1;
        }
        if(bb_agaw.g_AGAW_MenuPos[2]>bb_std_lang.length(t_MenuSelections)-1){
            bb_agaw.g_AGAW_MenuPos[2]=0;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_Alpha(0.75f);
        // Image button 90 (frame 11) and keys 11, 12 and 20 all set slot 0 back to 1. p_MainMenu
        // tests slot 0 again after calling this, so the main list is handled in the same frame.
        if(bb_agaw.g_Button(90,64.0f,64.0f,11)!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0]=1;
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        if((bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(12,-2)!=0.0f || bb_agaw.g_PlayKey(20,-2)!=0.0f) && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0]=1;
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        }
        // This method clears g_kdis[0] only when g_mdAll is 0 and none of the six keys this menu
        // reads reports a press. Every action above requires g_kdis[0] to be 0.
        if(bb_agaw.g_mdAll==0){
            if(bb_agaw.g_PlayKey(0,-2)==0.0f){
                if(bb_agaw.g_PlayKey(8,-2)==0.0f){
                    if(bb_agaw.g_PlayKey(10,-2)==0.0f){
                        if(bb_agaw.g_PlayKey(11,-2)==0.0f){
                            if(bb_agaw.g_PlayKey(12,-2)==0.0f){
                                if(bb_agaw.g_PlayKey(20,-2)==0.0f){
                                    bb_agaw.g_kdis[0]=0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return t_Selected;
    }
    /**
     * Main list used when names are not allowed: Start Game, Options, Credits and, when g_HasQuit
     * is 1, Quit. Slot 1 holds the highlighted row and t_t its largest index, 2 or 3. Unlike
     * p_Menu_Basic, keys 0 and 8 stop at the ends instead of wrapping. A pointer hit on an
     * unhighlighted row clears that row's flag, so the first hit only highlights and a second hit
     * activates.
     */
    public final int p_Menu_A(){
        int t_b1=0;
        int t_b2=0;
        int t_b3=0;
        int t_b4=0;
        int t_gap=0;
        int t_t=0;
        int t_y=0;
        bb_agaw.g_ResetDraw();
        t_b4=0;
        t_t=2;
        t_gap=48;
        // The list is anchored to the bottom: four rows of 48 start at jscrh-192 and three start
        // at jscrh-144, so the last row ends at the same height either way.
        t_y=bb_agaw.g_jscrh-192;
        if(bb_agaw.g_HasQuit==0){
            t_y=bb_agaw.g_jscrh-144;
        }
        t_b1=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Start Game",((bb_agaw.g_AGAW_MenuPos[1]==0)?1:0),t_gap);
        t_y+=t_gap;
        t_b2=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Options",((bb_agaw.g_AGAW_MenuPos[1]==1)?1:0),t_gap);
        t_y+=t_gap;
        t_b3=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Credits",((bb_agaw.g_AGAW_MenuPos[1]==2)?1:0),t_gap);
        t_y+=t_gap;
        if(bb_agaw.g_HasQuit==1){
            t_t=3;
            t_b4=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Quit",((bb_agaw.g_AGAW_MenuPos[1]==3)?1:0),t_gap);
            t_y+=t_gap;
        }
        if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
            t_b1=0;
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
            t_b2=0;
            bb_agaw.g_AGAW_MenuPos[1]=1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
            t_b3=0;
            bb_agaw.g_AGAW_MenuPos[1]=2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
            t_b4=0;
            bb_agaw.g_AGAW_MenuPos[1]=3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        // Key 10 marks the highlighted row as pressed without checking g_kdis[0]. The action
        // blocks further down still require g_kdis[0] to be 0, so the same gate applies to keys
        // and pointer alike.
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
            t_b1=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
            t_b2=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
            t_b3=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
            t_b4=1;
        }
        if(bb_agaw.g_mdAll==0){
            if(bb_agaw.g_PlayKey(0,-2)==0.0f){
                if(bb_agaw.g_PlayKey(8,-2)==0.0f){
                    if(bb_agaw.g_PlayKey(10,-2)==0.0f){
                        if(bb_agaw.g_PlayKey(11,-2)==0.0f){
                            bb_agaw.g_kdis[0]=0;
                        }
                    }
                }
            }
        }
        // Start sets slot 0 to 2, which makes p_MainMenu show the difficulty list, and sets slot 3
        // to 1. Options sets g_AGAW_OptCred to 1 and Credits sets it to 2, which p_OnUpdate routes
        // to g_Options or g_Credits in place of the menu. Options also sets slot 47 to 128.
        if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_MenuPos[0]=2;
            bb_agaw.g_AGAW_MenuPos[3]=1;
        }
        if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=1;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=2;
        }
        if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_std_lang.error("");
        }
        return 0;
    }
    /**
     * Version of p_Menu_A used when names are allowed. It inserts a "Name - " row showing the
     * current name at index 1, which moves Options, Credits and Quit down by one. It draws at size
     * 0.75 with a 40-pixel gap, so t_t, the largest index, is 3 or 4.
     */
    public final int p_Menu_A_Plus(){
        int t_b1=0;
        int t_b2=0;
        int t_b3=0;
        int t_b4=0;
        int t_gap=0;
        int t_t=0;
        int t_y=0;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.75f,-37171.0f);
        int t_b5=0;
        t_t=3;
        t_gap=40;
        // Five rows of 40 start at jscrh-200 and four start at jscrh-160, so again the last row
        // ends at the same height.
        t_y=bb_agaw.g_jscrh-200;
        if(bb_agaw.g_HasQuit==0){
            t_y=bb_agaw.g_jscrh-160;
        }
        t_b1=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Start Game",((bb_agaw.g_AGAW_MenuPos[1]==0)?1:0),t_gap);
        t_y+=t_gap;
        t_b2=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Name - "+bb_agaw.g_MyName(),((bb_agaw.g_AGAW_MenuPos[1]==1)?1:0),t_gap);
        t_y+=t_gap;
        t_b3=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Options",((bb_agaw.g_AGAW_MenuPos[1]==2)?1:0),t_gap);
        t_y+=t_gap;
        t_b4=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Credits",((bb_agaw.g_AGAW_MenuPos[1]==3)?1:0),t_gap);
        t_y+=t_gap;
        if(bb_agaw.g_HasQuit==1){
            t_t=4;
            t_b5=this.p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Quit",((bb_agaw.g_AGAW_MenuPos[1]==4)?1:0),t_gap);
            t_y+=t_gap;
        }
        if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
            t_b1=0;
            bb_agaw.g_AGAW_MenuPos[1]=0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
            t_b2=0;
            bb_agaw.g_AGAW_MenuPos[1]=1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
            t_b3=0;
            bb_agaw.g_AGAW_MenuPos[1]=2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
            t_b4=0;
            bb_agaw.g_AGAW_MenuPos[1]=3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(t_b5!=0 && bb_agaw.g_AGAW_MenuPos[1]!=4 && bb_agaw.g_kdis[0]==0){
            t_b5=0;
            bb_agaw.g_AGAW_MenuPos[1]=4;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0){
            t_b1=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1){
            t_b2=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2){
            t_b3=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3){
            t_b4=1;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==4){
            t_b5=1;
        }
        if(bb_agaw.g_mdAll==0){
            if(bb_agaw.g_PlayKey(0,-2)==0.0f){
                if(bb_agaw.g_PlayKey(8,-2)==0.0f){
                    if(bb_agaw.g_PlayKey(10,-2)==0.0f){
                        if(bb_agaw.g_PlayKey(11,-2)==0.0f){
                            bb_agaw.g_kdis[0]=0;
                        }
                    }
                }
            }
        }
        if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_MenuPos[0]=2;
            bb_agaw.g_AGAW_MenuPos[3]=1;
        }
        // The name row sets g_AGAW_OptCred to 3, which p_OnUpdate routes to g_EnterName. It sets
        // slot 47 to 0, where the Options row sets it to 128.
        if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=3;
            bb_agaw.g_AGAW_MenuPos[47]=0;
        }
        if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=1;
            bb_agaw.g_AGAW_MenuPos[47]=128;
        }
        if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_agaw.g_AGAW_OptCred=2;
        }
        if(t_b5!=0 && bb_agaw.g_kdis[0]==0){
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
            bb_std_lang.error("");
        }
        return 0;
    }
    /**
     * Runs the title screen for one frame. Three layers of image 68 slide in as slot 10 grows, and
     * two diagonal bands plus the scoreboard slide with slot 5. Slot 0 picks the list that handles
     * input: 1 for the main list, 2 for difficulty. A chosen difficulty's 1-based row is passed to
     * g_Goto along with 11, the mode number p_OnUpdate maps to p_GotoGame.
     */
    public final int p_MainMenu(){
        int t_t=0;
        int t_far=0;
        int t_BarWide=0;
        float t_x=0.0f;
        bb_agaw.g_SetCLSCol(80,140,80,1.0f);
        if(bb_agaw.g_mdAll==0){
            bb_agaw.g_kdis[9]=0;
        }
        // t_BarWide is read before slot 10 advances, so each frame draws the previous frame's
        // value. Slot 10 climbs by 4 per frame and is capped at 140, so starting from -64 it takes
        // 51 frames to settle.
        t_BarWide=bb_agaw.g_AGAW_MenuPos[10];
        if(bb_agaw.g_AGAW_MenuPos[10]<140){
            bb_agaw.g_AGAW_MenuPos[10]=bb_agaw.g_AGAW_MenuPos[10]+4;
        }
        if(bb_agaw.g_AGAW_MenuPos[10]>140){
            bb_agaw.g_AGAW_MenuPos[10]=140;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.85f,-37171.0f);
        // Each layer's lag is max(0, threshold - t_BarWide) times 8 pixels, with thresholds 140,
        // 120 and 100, so frame 1 settles first and frame 0 last. At t_BarWide 100 the lags are
        // 40, 20 and 0: the first layer is 320 pixels up, the second 160 pixels left, and the
        // third is in place.
        t_far=-(t_BarWide-140);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2-t_far*8,0);
        t_far=-(t_BarWide-120);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2-t_far*8,bb_agaw.g_jscrh/2,2);
        t_far=-(t_BarWide-100);
        if(t_far<0){
            t_far=0;
        }
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2+t_far*8,1);
        bb_agaw.g_ResetDraw();
        t_t=-1;
        // The difficulty list runs only while slot 0 is 2. Its rows Easy, Normal and Hard return
        // 1, 2 and 3, and -1 means no choice this frame.
        if(bb_agaw.g_AGAW_MenuPos[0]==2){
            t_t=this.p_Menu_Basic(new String[]{
                "Easy","Normal","Hard"
            });
        }
        if(t_t>-1){
            bb_agaw.g_Goto(11,t_t);
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetRot(45.0f);
        int t_w=bb_agaw.g_jscrw+bb_agaw.g_jscrh;
        bb_agaw.g_SetCol(100.0f,100.0f,0.0f,0.75f);
        // The bands shift left by twice slot 5: as slot 5 goes from 0 to jscrw, t_x goes from 0 to
        // -2*jscrw. The scoreboard is drawn at t_x+64+2*jscrw, so it sits off screen at 2*jscrw+64
        // while the main list shows. It reaches x = 64 once the difficulty list has pushed slot 5
        // up to jscrw.
        t_x=(float)(-(bb_agaw.g_AGAW_MenuPos[5]*2));
        bb_agaw.g_Triangle(t_x-124.0f,-128.0f,(float)(bb_agaw.g_jscrw+132)+t_x,(float)(bb_agaw.g_jscrh+128),t_x-124.0f,(float)(bb_agaw.g_jscrh+128));
        bb_agaw.g_SetCol(100.0f,50.0f,0.0f,-100.0f);
        bb_agaw.g_Triangle(-128.0f-t_x,-128.0f,(float)(bb_agaw.g_jscrw+132)-t_x,-128.0f,(float)(bb_agaw.g_jscrw+132)-t_x,(float)(bb_agaw.g_jscrh+128));
        bb_agaw.g_ResetDraw();
        // The main list runs after the difficulty list, which lets a back action there show this
        // list in the same frame. The list used depends on g_AGAW_AllowName, and while it is shown
        // slot 5 shrinks by 32 per frame.
        if(bb_agaw.g_AGAW_MenuPos[0]==1){
            if(bb_agaw.g_AGAW_AllowName==0){
                this.p_Menu_A();
            }
            if(bb_agaw.g_AGAW_AllowName==1){
                this.p_Menu_A_Plus();
            }
            bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_AGAW_MenuPos[5]-32;
        }
        // The clamp keeps slot 5 between 0 and jscrw, the range that the band and scoreboard
        // offsets above are built on.
        if(bb_agaw.g_AGAW_MenuPos[5]<0){
            bb_agaw.g_AGAW_MenuPos[5]=0;
        }
        if(bb_agaw.g_AGAW_MenuPos[5]>bb_agaw.g_jscrw){
            bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw;
        }
        bb_agaw.g_ResetDraw();
        // The logo reuses t_far from the last layer (threshold 100), so it drops in with that
        // layer. Orientation 0 and orientation 1 each use their own size and height.
        if(bb_agaw.g_AGAW_Orientation==0){
            bb_agaw.g_SetSize(0.4f,-37171.0f);
            bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,128-t_far*8,0);
        }
        if(bb_agaw.g_AGAW_Orientation==1){
            bb_agaw.g_SetSize(0.35f,-37171.0f);
            bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,160-t_far*8,0);
        }
        bb_agaw.g_SetSize(1.0f,-37171.0f);
        bb_agaw.g_DrawImg(90,(float)(bb_agaw.g_jscrw-64),48.0f,10);
        bb_agaw.g_Draw_Scoreboard(t_x+64.0f+(float)(bb_agaw.g_jscrw)*2.0f,(float)(bb_agaw.g_jscrh-190));
        return 0;
    }
    /**
     * Finishes a game. It switches g_Goto to 0, the number p_OnUpdate maps to the menu, stops the
     * tune, and records g_plr[50] on the board for g_AGAW_GameType, which starts at GameType*20.
     * Offsets 0 to 4 of a board hold the top five in descending order, and offsets 5 to 9 hold the
     * five latest results, newest first. g_AGAW_LastRank receives the new rank, or -1 if the score
     * did not place.
     */
    public final int p_GotoMenu(){
        int t_t=0;
        int t_placed=0;
        int t_board=0;
        bb_agaw.g_Goto(0,-1);
        bb_agaw.g_StopTune();
        bb_agaw.g_LockKeys();
        bb_agaw.g_AGAW_LastRank=-1;
        bb_agaw.g_AGAW_LastPlay=bb_agaw.g_AGAW_GameType;
        t_board=bb_agaw.g_AGAW_GameType*20;
        t_placed=-1;
        // The first entry strictly below the new score marks its place, so on a tie the older
        // entry stays above. With a board of 500, 400, 300, 200, 100 and a score of 350, t_placed
        // becomes 2.
        for(t_t=0;t_t<=4;t_t=t_t+1){
            if(t_placed==-1 && (float)(bb_agaw.g_AGAW_Score[t_board+t_t])<bb_agaw.g_plr[50]){
                t_placed=t_t;
            }
        }
        bb_agaw.g_AGAW_LastRank=t_placed;
        if(t_placed>-1){
            // Entries from the place onward move down one slot and the old fifth is dropped before
            // the new score goes in, so the example becomes 500, 400, 350, 300, 200. A score not
            // above any entry leaves the board unchanged.
            for(t_t=4;t_t>=t_placed+1;t_t=t_t+-1){
                bb_agaw.g_AGAW_Score[t_board+t_t]=bb_agaw.g_AGAW_Score[t_t-1+t_board];
            }
            bb_agaw.g_AGAW_Score[t_board+t_placed]=(int)(bb_agaw.g_plr[50]);
        }
        // The recent list always shifts, losing the oldest result at offset 9, and the new score
        // goes to offset 5 whether or not it placed.
        for(t_t=4;t_t>=1;t_t=t_t+-1){
            bb_agaw.g_AGAW_Score[t_board+5+t_t]=bb_agaw.g_AGAW_Score[t_board+4+t_t];
        }
        bb_agaw.g_AGAW_Score[t_board+5]=(int)(bb_agaw.g_plr[50]);
        // g_AGAW_Set[5] is incremented once per finished game. A send is attempted when the count
        // is 1, 6, 11 and so on, and whenever the score took first place.
        bb_agaw.g_AGAW_Set[5]=bb_agaw.g_AGAW_Set[5]+1;
        if(bb_agaw.g_AGAW_Set[5]%5==1 || t_placed==0){
            this.p_SendScores(0);
        }
        bb_agaw.g_Save();
        return 0;
    }
    /**
     * Runs one frame of play. The board in g_grid is 7 columns (0 to 6) by 26 rows, and each cell
     * is a block of 10 floats at (y*20+x)*10. In that block, offset 0 is the type (-1 empty), 1
     * the variant, 2 a pop countdown, 5 a connected mark and 7 a chain value. The frame scrolls
     * the board, marks hexes joined to cell (0,0), places the carried hex, advances pops, releases
     * loose hexes, checks for loss, then moves and draws the player and falling hexes.
     */
    public final int p_Game(){
        float t_dx=0.0f;
        float t_dy=0.0f;
        float t_e=0.0f;
        int t_f=0;
        int t_lock=0;
        int t_s=0;
        int t_fell=0;
        float t_x=0.0f;
        float t_y=0.0f;
        int t_a=0;
        int t_b=0;
        bb_agaw.g_SetCLSCol(0,0,0,1.0f);
        bb_agaw.g_SetCol(255.0f,255.0f,255.0f,0.5f);
        bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2,0);
        // t_x1 is the last column index. Rows are 32 pixels apart (t_h) and columns 95 (t_w), and
        // even rows are drawn half a column to the right, which produces the hex layout.
        int t_x1=6;
        float t_w=95.0f;
        float t_h=32.0f;
        // The scroll offset g_plr[12] grows by g_plr[13] each frame. It grows by nine times that
        // when the previous frame found no hex below jscrh-432 (g_plr[14] still 0). With g_plr[13]
        // at 0.15 that is 1.35 instead of 0.15 pixels per frame, so an empty lower screen fills
        // quickly.
        if(bb_agaw.g_AGAW_EndofGame==0){
            bb_agaw.g_plr[12]=bb_agaw.g_plr[12]+bb_agaw.g_plr[13];
            if(bb_agaw.g_plr[14]==0.0f){
                bb_agaw.g_plr[12]=bb_agaw.g_plr[12]+bb_agaw.g_plr[13]*8.0f;
            }
        }
        // Once the offset passes 64, two row pitches, every cell moves down two rows and the
        // offset drops by 64 while the speed rises by 0.01. Moving by two rows keeps each cell on
        // an even or odd row as before, so its half-column shift is unchanged. Copying from row 25
        // downward reads each source before it is overwritten, and row 25's old content is lost.
        // Offset 5 is not copied because it is rebuilt below every frame.
        if(bb_agaw.g_plr[12]>64.0f && bb_agaw.g_AGAW_EndofGame==0){
            for(int t_x2=0;t_x2<=t_x1;t_x2=t_x2+1){
                for(int t_y2=25;t_y2>=2;t_y2=t_y2+-1){
                    bb_agaw.g_grid[(t_y2*20+t_x2)*10]=bb_agaw.g_grid[((t_y2-2)*20+t_x2)*10];
                    bb_agaw.g_grid[(t_y2*20+t_x2)*10+1]=bb_agaw.g_grid[((t_y2-2)*20+t_x2)*10+1];
                    bb_agaw.g_grid[(t_y2*20+t_x2)*10+2]=bb_agaw.g_grid[((t_y2-2)*20+t_x2)*10+2];
                    bb_agaw.g_grid[(t_y2*20+t_x2)*10+7]=bb_agaw.g_grid[((t_y2-2)*20+t_x2)*10+7];
                }
            }
            for(int t_y3=0;t_y3<=1;t_y3=t_y3+1){
                for(int t_x3=0;t_x3<=t_x1;t_x3=t_x3+1){
                    // Rows 0 and 1 refill with types from 2*g_Rand(1, g_plr[15])-1, the same
                    // formula p_GotoGame uses to seed the board and the edge pickups.
                    bb_agaw.g_grid[(t_y3*20+t_x3)*10]=(float)(bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[15])*2-1);
                    bb_agaw.g_grid[(t_y3*20+t_x3)*10+1]=bb_agaw.g_Rand(0.0f,7.0f);
                    bb_agaw.g_grid[(t_y3*20+t_x3)*10+2]=0.0f;
                }
            }
            bb_agaw.g_plr[12]=bb_agaw.g_plr[12]-64.0f;
            bb_agaw.g_plr[13]=bb_agaw.g_plr[13]+0.01f;
        }
        // g_plr[14] is cleared here and set again during drawing if any hex sits low on screen.
        // Its value sets the next frame's scroll speed.
        bb_agaw.g_plr[14]=0.0f;
        // t_lock is reset once per frame, not once per cell. It collects a neighbour's type for
        // the empty cell found at the carried hex's position.
        t_lock=-1;
        for(t_x=0.0f;t_x<=(float)(t_x1);t_x=t_x+1.0f){
            for(t_y=0.0f;t_y<=25.0f;t_y=t_y+1.0f){
                // Any negative type is normalised to -1, so the many == -1 and > -1 tests below
                // classify cells consistently.
                if(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]<0.0f){
                    bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]=-1.0f;
                }
                // Connectivity: offset 5 is cleared everywhere, cell (0,0) is seeded with 1, and
                // five sweeps in different scan orders copy a positive mark from occupied
                // neighbours. One sweep carries the mark only along its own scan direction, so
                // several orders are needed to reach hexes joined through bends. An empty (0,0)
                // spreads nothing, since a neighbour's mark only counts when that neighbour is
                // occupied. Hexes still at 0 fall later this frame.
                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=0.0f;
                if(t_x==0.0f && t_y==0.0f){
                    bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=1.0f;
                }
                // This sweep pulls from two neighbours above: same column two rows up, and the
                // diagonal one row up. That diagonal is column x on even rows and x-1 on odd rows,
                // because even rows are shifted right. For (3,4) the neighbours are (3,2) and
                // (3,3); for (3,5) they are (3,3) and (2,4).
                if((t_x!=0.0f || t_y!=0.0f) && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]>-1.0f){
                    t_a=(int)(t_x);
                    t_b=(int)(t_y-2.0f);
                    // The bounds test keeps every neighbour lookup inside columns 0 to 6 and rows
                    // 0 to 25.
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                    t_a=(int)(t_x-1.0f);
                    t_b=(int)(t_y-1.0f);
                    if(t_y%2.0f==0.0f){
                        t_a=(int)(t_x);
                    }
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                }
            }
        }
        // The second sweep runs right to left and bottom to top. It pulls from below: two rows
        // down, and the diagonal one row down, which is x+1 on even rows and x on odd rows.
        for(t_x=(float)(t_x1);t_x>=0.0f;t_x=t_x+-1.0f){
            for(t_y=25.0f;t_y>=0.0f;t_y=t_y+-1.0f){
                if((t_x!=0.0f || t_y!=0.0f) && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]>-1.0f){
                    t_a=(int)(t_x);
                    t_b=(int)(t_y+2.0f);
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                    t_a=(int)(t_x);
                    t_b=(int)(t_y+1.0f);
                    if(t_y%2.0f==0.0f){
                        t_a=(int)(t_x+1.0f);
                    }
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                }
            }
        }
        // The third sweep runs left to right and bottom to top. It uses two rows down and the left
        // diagonal one row down, which is x on even rows and x-1 on odd rows.
        for(t_x=0.0f;t_x<=(float)(t_x1);t_x=t_x+1.0f){
            for(t_y=25.0f;t_y>=0.0f;t_y=t_y+-1.0f){
                if((t_x!=0.0f || t_y!=0.0f) && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]>-1.0f){
                    t_a=(int)(t_x);
                    t_b=(int)(t_y+2.0f);
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                    t_a=(int)(t_x-1.0f);
                    t_b=(int)(t_y+1.0f);
                    if(t_y%2.0f==0.0f){
                        t_a=(int)(t_x);
                    }
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                }
            }
        }
        // The fourth sweep runs right to left and top to bottom. It uses two rows up and the right
        // diagonal one row up, which is x+1 on even rows and x on odd rows.
        for(t_x=(float)(t_x1);t_x>=0.0f;t_x=t_x+-1.0f){
            for(t_y=0.0f;t_y<=25.0f;t_y=t_y+1.0f){
                if((t_x!=0.0f || t_y!=0.0f) && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]>-1.0f){
                    t_a=(int)(t_x);
                    t_b=(int)(t_y-2.0f);
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                    t_a=(int)(t_x);
                    t_b=(int)(t_y-1.0f);
                    if(t_y%2.0f==0.0f){
                        t_a=(int)(t_x+1.0f);
                    }
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                }
            }
        }
        // The fifth sweep repeats the first, giving marks found by the later sweeps one more pass
        // downward.
        for(t_x=0.0f;t_x<=(float)(t_x1);t_x=t_x+1.0f){
            for(t_y=0.0f;t_y<=25.0f;t_y=t_y+1.0f){
                if((t_x!=0.0f || t_y!=0.0f) && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]>-1.0f){
                    t_a=(int)(t_x);
                    t_b=(int)(t_y-2.0f);
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                    t_a=(int)(t_x-1.0f);
                    t_b=(int)(t_y-1.0f);
                    if(t_y%2.0f==0.0f){
                        t_a=(int)(t_x);
                    }
                    if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                        if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f){
                            if(bb_agaw.g_grid[(t_b*20+t_a)*10+5]>0.0f){
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=bb_agaw.g_grid[(t_b*20+t_a)*10+5];
                            }
                        }
                    }
                }
            }
        }
        // Main pass over every cell: position, placement, pop, release, drawing and loss check.
        // t_fell records whether any on-screen hex was released, so the falling sound plays at
        // most once per frame.
        t_fell=0;
        for(t_x=0.0f;t_x<=(float)(t_x1);t_x=t_x+1.0f){
            for(t_y=0.0f;t_y<=25.0f;t_y=t_y+1.0f){
                // Screen x centres the seven columns. On a 1280-wide screen, column 0 of an odd
                // row sits at 640 - 6.5*47.5 = 331.25, and even rows add 47.5.
                t_dx=(float)(bb_agaw.g_jscrw/2)-((float)(t_x1)+0.5f)*(0.5f*t_w)+t_x*t_w;
                if(t_y%2.0f==0.0f){
                    t_dx+=t_w/2.0f;
                }
                // Row 25 sits at jscrh-32 before scrolling, and the scroll offset pushes every row
                // lower. This is how the stack approaches the loss line checked further down.
                t_dy=(float)(bb_agaw.g_jscrh)-32.0f-25.0f*t_h+t_y*t_h+bb_agaw.g_plr[12];
                // t_s is the sprite frame, type*8 plus variant, so type 3 with variant 5 gives 29.
                // An empty cell with a variant from 0 to 7 gives -8 to -1 and fails the range test
                // below.
                t_s=(int)(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]*8.0f+bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+1]);
                // Placement considers only an empty cell within 24 pixels across and 14 pixels up
                // or down of the carried hex, which is drawn 24 pixels above the player.
                if(bb_math.g_Abs2(t_dx-bb_agaw.g_plr[1])<24.0f){
                    if(bb_math.g_Abs2(t_dy-(bb_agaw.g_plr[2]-24.0f))<14.0f){
                        if(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]==-1.0f){
                            t_a=(int)(t_x-1.0f);
                            t_b=(int)(t_y-1.0f);
                            if(t_y%2.0f==0.0f){
                                t_a=(int)(t_x);
                            }
                            if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                // Each of the six neighbours that is occupied and not popping
                                // offers its type. Once t_lock equals the carried type it is never
                                // overwritten, so a matching neighbour wins over the others
                                // whatever order they are checked in.
                                if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f && bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                    if(t_lock!=(int)(bb_agaw.g_plr[6])){
                                        t_lock=(int)(bb_agaw.g_grid[(t_b*20+t_a)*10]);
                                    }
                                }
                            }
                            t_a=(int)(t_x);
                            t_b=(int)(t_y-1.0f);
                            if(t_y%2.0f==0.0f){
                                t_a=(int)(t_x+1.0f);
                            }
                            if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f && bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                    if(t_lock!=(int)(bb_agaw.g_plr[6])){
                                        t_lock=(int)(bb_agaw.g_grid[(t_b*20+t_a)*10]);
                                    }
                                }
                            }
                            t_a=(int)(t_x);
                            t_b=(int)(t_y-2.0f);
                            if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f && bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                    if(t_lock!=(int)(bb_agaw.g_plr[6])){
                                        t_lock=(int)(bb_agaw.g_grid[(t_b*20+t_a)*10]);
                                    }
                                }
                            }
                            t_a=(int)(t_x);
                            t_b=(int)(t_y+2.0f);
                            if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f && bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                    if(t_lock!=(int)(bb_agaw.g_plr[6])){
                                        t_lock=(int)(bb_agaw.g_grid[(t_b*20+t_a)*10]);
                                    }
                                }
                            }
                            t_a=(int)(t_x-1.0f);
                            t_b=(int)(t_y+1.0f);
                            if(t_y%2.0f==0.0f){
                                t_a=(int)(t_x);
                            }
                            if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f && bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                    if(t_lock!=(int)(bb_agaw.g_plr[6])){
                                        t_lock=(int)(bb_agaw.g_grid[(t_b*20+t_a)*10]);
                                    }
                                }
                            }
                            t_a=(int)(t_x);
                            t_b=(int)(t_y+1.0f);
                            if(t_y%2.0f==0.0f){
                                t_a=(int)(t_x+1.0f);
                            }
                            if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                if(bb_agaw.g_grid[(t_b*20+t_a)*10]>-1.0f && bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                    if(t_lock!=(int)(bb_agaw.g_plr[6])){
                                        t_lock=(int)(bb_agaw.g_grid[(t_b*20+t_a)*10]);
                                    }
                                }
                            }
                            // The hex is placed only when a neighbour was found and g_plr[7] is 0,
                            // the value the jump sets. A match starts a pop with countdown 30 and
                            // chain value 5. That plays sound 2 with 5/50+0.75 = 0.85 as its
                            // second argument and throws 16 particles 22.5 degrees apart. In every
                            // case the carried hex is cleared to -1.
                            if(t_lock>-1 && bb_agaw.g_plr[7]==0.0f){
                                bb_agaw.g_PlaySFX(4,-1.0f,1.0f,0.0f);
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]=bb_agaw.g_plr[6];
                                bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+1]=0.0f;
                                if(t_lock==(int)(bb_agaw.g_plr[6])){
                                    bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]=30.0f;
                                    bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]=5.0f;
                                    bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                    for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                        bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                    }
                                    bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]),-3717.0f,-3717.0f,1);
                                }
                                bb_agaw.g_plr[6]=-1.0f;
                            }
                        }
                    }
                }
                if(t_s>-1 && t_s<64){
                    // A hex drawn below jscrh-432 sets g_plr[14], which keeps the next frame's
                    // scroll at the normal speed.
                    if(t_dy>(float)(bb_agaw.g_jscrh-432)){
                        bb_agaw.g_plr[14]=1.0f;
                    }
                    bb_agaw.g_AGAW_DrawStyle[0]=1.0f;
                    bb_agaw.g_AGAW_DrawStyle[4]=1.0f;
                    bb_agaw.g_AGAW_DrawStyle[5]=1.0f;
                    // A popping hex counts its offset 2 down by one per frame while the game runs.
                    // It is drawn with style 0 at 0.5 and styles 4 and 5 at countdown/15, which is
                    // 2.0 at 30 and shrinks from there.
                    if(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]>0.0f){
                        bb_agaw.g_AGAW_DrawStyle[4]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]/15.0f;
                        bb_agaw.g_AGAW_DrawStyle[5]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]/15.0f;
                        bb_agaw.g_AGAW_DrawStyle[0]=0.5f;
                        if(bb_agaw.g_AGAW_EndofGame==0){
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]-1.0f;
                        }
                        // A countdown between 0 and 2 sets the cell to type 0 with mark 1. The
                        // check at the end of this block then empties it to -1, and the mark stops
                        // it from being released as a falling hex in the same frame.
                        if(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]>0.0f && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]<2.0f){
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]=0.0f;
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]=0.0f;
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]=1.0f;
                        }
                        // When the countdown reaches 22, eight frames after it started, the pop
                        // spreads to each same-type neighbour that is not already popping. That
                        // neighbour gets this hex's chain value plus 5, countdown 30, a sound,
                        // particles and a g_Gimme call with its chain value. A chain therefore
                        // scores 5, 10, 15 and so on, one step every eight frames. It spreads only
                        // while this hex is above -128 on screen and the game is running.
                        if(bb_math.g_Abs2(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]-22.0f)<1.0f){
                            if(t_dy>-128.0f && bb_agaw.g_AGAW_EndofGame==0){
                                t_a=(int)(t_x-1.0f);
                                t_b=(int)(t_y-1.0f);
                                if(t_y%2.0f==0.0f){
                                    t_a=(int)(t_x);
                                }
                                if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                    if(bb_agaw.g_grid[(t_b*20+t_a)*10]==bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]){
                                        if(bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+7]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]+5.0f;
                                            bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(t_b*20+t_a)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                            bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(t_b*20+t_a)*10+7]),-3717.0f,-3717.0f,1);
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+2]=30.0f;
                                            for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                                bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                            }
                                        }
                                    }
                                }
                                t_a=(int)(t_x);
                                t_b=(int)(t_y-1.0f);
                                if(t_y%2.0f==0.0f){
                                    t_a=(int)(t_x+1.0f);
                                }
                                if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                    if(bb_agaw.g_grid[(t_b*20+t_a)*10]==bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]){
                                        if(bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+7]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]+5.0f;
                                            bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(t_b*20+t_a)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                            bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(t_b*20+t_a)*10+7]),-3717.0f,-3717.0f,1);
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+2]=30.0f;
                                            for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                                bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                            }
                                        }
                                    }
                                }
                                t_a=(int)(t_x);
                                t_b=(int)(t_y-2.0f);
                                if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                    if(bb_agaw.g_grid[(t_b*20+t_a)*10]==bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]){
                                        if(bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+7]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]+5.0f;
                                            bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(t_b*20+t_a)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                            bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(t_b*20+t_a)*10+7]),-3717.0f,-3717.0f,1);
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+2]=30.0f;
                                            for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                                bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                            }
                                        }
                                    }
                                }
                                t_a=(int)(t_x);
                                t_b=(int)(t_y+2.0f);
                                if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                    if(bb_agaw.g_grid[(t_b*20+t_a)*10]==bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]){
                                        if(bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+7]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]+5.0f;
                                            bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(t_b*20+t_a)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                            bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(t_b*20+t_a)*10+7]),-3717.0f,-3717.0f,1);
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+2]=30.0f;
                                            for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                                bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                            }
                                        }
                                    }
                                }
                                t_a=(int)(t_x-1.0f);
                                t_b=(int)(t_y+1.0f);
                                if(t_y%2.0f==0.0f){
                                    t_a=(int)(t_x);
                                }
                                if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                    if(bb_agaw.g_grid[(t_b*20+t_a)*10]==bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]){
                                        if(bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+7]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]+5.0f;
                                            bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(t_b*20+t_a)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                            bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(t_b*20+t_a)*10+7]),-3717.0f,-3717.0f,1);
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+2]=30.0f;
                                            for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                                bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                            }
                                        }
                                    }
                                }
                                t_a=(int)(t_x);
                                t_b=(int)(t_y+1.0f);
                                if(t_y%2.0f==0.0f){
                                    t_a=(int)(t_x+1.0f);
                                }
                                if(t_a>-1 && t_a<7 && t_b>-1 && t_b<26){
                                    if(bb_agaw.g_grid[(t_b*20+t_a)*10]==bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]){
                                        if(bb_agaw.g_grid[(t_b*20+t_a)*10+2]==0.0f){
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+7]=bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+7]+5.0f;
                                            bb_agaw.g_PlaySFX(2,bb_agaw.g_grid[(t_b*20+t_a)*10+7]/50.0f+0.75f,1.0f,0.0f);
                                            bb_agaw.g_Gimme((int)(bb_agaw.g_grid[(t_b*20+t_a)*10+7]),-3717.0f,-3717.0f,1);
                                            bb_agaw.g_grid[(t_b*20+t_a)*10+2]=30.0f;
                                            for(t_e=0.0f;t_e<=15.0f;t_e=t_e+1.0f){
                                                bb_agaw.g_ThrowParticle(t_dx,t_dy,4,(float)(bb_agaw.g_Rand(1.0f,9.0f)),t_e*22.5f,bb_random.g_Rnd2(2.0f,4.0f));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Any countdown below 2 empties the cell, which also finishes a pop whose
                        // countdown reached 1 above.
                        if(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]<2.0f){
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]=-1.0f;
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]=0.0f;
                        }
                    }
                    // An unmarked, non-popping hex is released. It takes a free 10-float object
                    // from g_FreeObj(100,10) and stores its frame plus one there, so 0 can mean a
                    // free slot, along with its position and a fall speed of 0. Its cell is then
                    // emptied. If no slot is free the hex stays in the grid and is tried again
                    // next frame.
                    if(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+5]==0.0f && bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+2]==0.0f){
                        t_f=bb_agaw.g_FreeObj(100,10);
                        if(t_f>-1){
                            for(t_e=0.0f;t_e<=3.0f;t_e=t_e+1.0f){
                                bb_agaw.g_ThrowParticle(t_dx,t_dy,2,(float)(bb_agaw.g_Rand(1.0f,9.0f)),bb_random.g_Rnd2(135.0f,225.0f),1.0f);
                            }
                            bb_agaw.g_obj[t_f]=t_s+1;
                            bb_agaw.g_obj[t_f+1]=t_dx;
                            bb_agaw.g_obj[t_f+2]=t_dy;
                            bb_agaw.g_obj[t_f+4]=0.0f;
                            bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]=-1.0f;
                            // A hex released above -128 on screen awards 10 through g_Gimme and
                            // sets t_fell; one released farther above gives neither.
                            if(t_dy>-128.0f){
                                bb_agaw.g_Gimme(10,t_dx,t_dy,1);
                            }
                            if(t_dy>-128.0f){
                                t_fell=1;
                            }
                        }
                    }
                    // t_s is recomputed because the steps above may have emptied the cell, and a
                    // cleared hex must not be drawn.
                    t_s=(int)(bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10]*8.0f+bb_agaw.g_grid[(int)(t_y*20.0f+t_x)*10+1]);
                    if(t_s>-1){
                        bb_agaw.g_DrawImg(1,t_dx,t_dy,t_s);
                    }
                    // Any hex placed lower than jscrh-32 ends the game. Row 25 sits at jscrh-32
                    // plus the scroll offset, so an occupied row 25 triggers this as soon as the
                    // offset is above 0.
                    if(t_dy>(float)(bb_agaw.g_jscrh-32) && bb_agaw.g_AGAW_EndofGame==0){
                        bb_agaw.g_EndGame(0);
                        bb_agaw.g_StopTune();
                        bb_agaw.g_PlaySFX(5,-1.0f,1.0f,0.0f);
                    }
                }
            }
        }
        if(bb_agaw.g_AGAW_EndofGame==0){
            // Horizontal input moves the player 8 pixels per unit of input and adds a quarter of
            // its size to the walk counter g_plr[8]. Facing, g_plr[9], changes only beyond ±0.3,
            // so small inputs keep the previous facing. Position is clamped to 8 through jscrw-8.
            bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+bb_agaw.g_ControlX(-1,0)*8.0f;
            bb_agaw.g_plr[8]=bb_agaw.g_plr[8]+bb_math.g_Abs2(bb_agaw.g_ControlX(-1,0)*0.25f);
            if(bb_agaw.g_ControlX(-1,0)>0.3f){
                bb_agaw.g_plr[9]=1.0f;
            }
            if(bb_agaw.g_ControlX(-1,0)<-0.3f){
                bb_agaw.g_plr[9]=-1.0f;
            }
            if(bb_agaw.g_plr[1]<8.0f){
                bb_agaw.g_plr[1]=8.0f;
            }
            if(bb_agaw.g_plr[1]>(float)(bb_agaw.g_jscrw-8)){
                bb_agaw.g_plr[1]=(float)(bb_agaw.g_jscrw-8);
            }
        }
        bb_agaw.g_ResetDraw();
        // Vertical motion: y moves by twice the speed, then gravity adds 0.8, or 1.3 when key 10
        // is not held, and speed is capped at 16. Reaching jscrh-32 sets g_plr[7] to 3. Key 10
        // with g_plr[7] above 0 sets the speed to -16 and clears g_plr[7].
        bb_agaw.g_plr[2]=bb_agaw.g_plr[2]+bb_agaw.g_plr[4]*2.0f;
        bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+0.8f;
        if(bb_agaw.g_PlayKey(10,-2)==0.0f){
            bb_agaw.g_plr[4]=bb_agaw.g_plr[4]+0.5f;
        }
        if(bb_agaw.g_plr[4]>16.0f){
            bb_agaw.g_plr[4]=16.0f;
        }
        if(bb_agaw.g_plr[2]>(float)(bb_agaw.g_jscrh-32)){
            bb_agaw.g_plr[2]=(float)(bb_agaw.g_jscrh-32);
            bb_agaw.g_plr[7]=3.0f;
        }
        if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_plr[7]>0.0f && bb_agaw.g_AGAW_EndofGame==0){
            bb_agaw.g_plr[7]=0.0f;
            bb_agaw.g_plr[4]=-16.0f;
        }
        // The two bottom-corner hexes show the pickups g_plr[21] and g_plr[22]. With empty hands,
        // g_plr[7] above 0 and x within 48 pixels of an edge, the player takes that side's type.
        // That side then redraws until it differs from the type just taken, so it never offers the
        // same type twice in a row.
        bb_agaw.g_DrawImg(1,32.0f,(float)(bb_agaw.g_jscrh-32),(int)(bb_agaw.g_plr[21]*8.0f));
        bb_agaw.g_DrawImg(1,(float)(bb_agaw.g_jscrw-32),(float)(bb_agaw.g_jscrh-32),(int)(bb_agaw.g_plr[22]*8.0f));
        if(bb_agaw.g_plr[1]<48.0f){
            if(bb_agaw.g_plr[6]==-1.0f){
                if(bb_agaw.g_plr[7]>0.0f){
                    bb_agaw.g_plr[6]=bb_agaw.g_plr[21];
                    bb_agaw.g_PlaySFX(1,-1.0f,1.0f,0.0f);
                    do{
                        bb_agaw.g_plr[21]=(float)(bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[15])*2-1);
                    }while(!(bb_agaw.g_plr[21]!=bb_agaw.g_plr[6]));
                }
            }
        }
        if(bb_agaw.g_plr[1]>(float)(bb_agaw.g_jscrw-48)){
            if(bb_agaw.g_plr[6]==-1.0f){
                if(bb_agaw.g_plr[7]>0.0f){
                    bb_agaw.g_plr[6]=bb_agaw.g_plr[22];
                    bb_agaw.g_PlaySFX(1,-1.0f,1.0f,0.0f);
                    do{
                        bb_agaw.g_plr[22]=(float)(bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[15])*2-1);
                    }while(!(bb_agaw.g_plr[22]!=bb_agaw.g_plr[6]));
                }
            }
        }
        // The walk frame is the counter modulo 4, moved into 0 to 3 if negative, plus 7 while
        // carrying. The negative width mirrors the sprite when facing left.
        t_s=(int)(bb_agaw.g_plr[8]%4.0f);
        if(t_s<0){
            t_s+=4;
        }
        if(bb_agaw.g_plr[6]>-1.0f){
            t_s+=7;
        }
        bb_agaw.g_SetSize(2.0f,-37171.0f);
        if(bb_agaw.g_plr[9]<0.0f){
            bb_agaw.g_SetSize(-2.0f,2.0f);
        }
        bb_agaw.g_DrawImg(2,bb_agaw.g_plr[1],bb_agaw.g_plr[2],t_s);
        bb_agaw.g_SetSize(1.0f,-37171.0f);
        if(bb_agaw.g_plr[6]>-1.0f){
            bb_agaw.g_DrawImg(1,bb_agaw.g_plr[1],bb_agaw.g_plr[2]-24.0f,(int)(bb_agaw.g_plr[6]*8.0f));
        }
        // Falling hexes occupy slots 0 to 100 at stride 10, holding frame+1, x, y and speed at
        // offsets 0, 1, 2 and 4. Speed grows by 0.25 per frame, but y moves only while the game
        // runs, so after game over they stay in place. A slot is freed once its hex is 128 pixels
        // beyond the top or bottom edge.
        for(int t_x2=0;t_x2<=100;t_x2=t_x2+1){
            t_e=(float)(t_x2*10);
            if(bb_agaw.g_obj[(int)(t_e)]>0.0f){
                bb_agaw.g_obj[(int)(t_e+4.0f)]=bb_agaw.g_obj[(int)(t_e+4.0f)]+0.25f;
                if(bb_agaw.g_AGAW_EndofGame==0){
                    bb_agaw.g_obj[(int)(t_e+2.0f)]=bb_agaw.g_obj[(int)(t_e+2.0f)]+bb_agaw.g_obj[(int)(t_e+4.0f)];
                }
                bb_agaw.g_DrawImg(1,bb_agaw.g_obj[(int)(t_e+1.0f)],bb_agaw.g_obj[(int)(t_e+2.0f)],(int)(bb_agaw.g_obj[(int)(t_e)]-1.0f));
                if(bb_agaw.g_obj[(int)(t_e+2.0f)]<-128.0f){
                    bb_agaw.g_obj[(int)(t_e)]=0.0f;
                }
                if(bb_agaw.g_obj[(int)(t_e+2.0f)]>(float)(bb_agaw.g_jscrh+128)){
                    bb_agaw.g_obj[(int)(t_e)]=0.0f;
                }
            }
        }
        if(t_fell==1){
            bb_agaw.g_PlaySFX(3,-1.0f,1.0f,0.0f);
        }
        bb_agaw.g_ShowScores(1,1,0,0,0,0);
        return 0;
    }
    /**
     * Sets up a new game: g_FlushGame, player centred, hands empty and scroll offset at 0.
     * g_plr[7] at -1 allows neither a jump nor a pickup until the first landing sets it to 3. Game
     * type 1 gives 3 types at 0.1 pixels per frame, 2 gives 3 at 0.15 and 3 gives 4 at 0.2. Any
     * other value keeps 3 and 0.15.
     */
    public final int p_GotoGame(){
        bb_agaw.g_FlushGame();
        bb_agaw.g_plr[1]=(float)(bb_agaw.g_jscrw/2);
        bb_agaw.g_plr[2]=(float)(bb_agaw.g_jscrh/2);
        bb_agaw.g_plr[6]=-1.0f;
        bb_agaw.g_plr[7]=-1.0f;
        bb_agaw.g_plr[12]=0.0f;
        bb_agaw.g_plr[13]=0.15f;
        bb_agaw.g_plr[15]=3.0f;
        if(bb_agaw.g_AGAW_GameType==1){
            bb_agaw.g_plr[15]=3.0f;
            bb_agaw.g_plr[13]=0.1f;
        }
        if(bb_agaw.g_AGAW_GameType==2){
            bb_agaw.g_plr[15]=3.0f;
            bb_agaw.g_plr[13]=0.15f;
        }
        if(bb_agaw.g_AGAW_GameType==3){
            bb_agaw.g_plr[15]=4.0f;
            bb_agaw.g_plr[13]=0.2f;
        }
        bb_agaw.g_PlayTune("Days",1);
        // g_Goto receives 10, the mode number p_OnUpdate maps to p_Game.
        bb_agaw.g_Goto(10,-1);
        bb_agaw.g_plr[21]=(float)(bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[15])*2-1);
        bb_agaw.g_plr[22]=(float)(bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[15])*2-1);
        // Columns 0 to 9 are initialised, three more than p_Game reads. Rows 0 to 4 get random
        // types and variants from g_Rand(0,7), and the rest start empty.
        for(int t_x=0;t_x<=9;t_x=t_x+1){
            for(int t_y2=0;t_y2<=25;t_y2=t_y2+1){
                bb_agaw.g_grid[(t_y2*20+t_x)*10]=-1.0f;
                bb_agaw.g_grid[(t_y2*20+t_x)*10+1]=0.0f;
                if(t_y2<5){
                    bb_agaw.g_grid[(t_y2*20+t_x)*10]=(float)(bb_agaw.g_Rand(1.0f,bb_agaw.g_plr[15])*2-1);
                    bb_agaw.g_grid[(t_y2*20+t_x)*10+1]=bb_agaw.g_Rand(0.0f,7.0f);
                }
            }
        }
        return 0;
    }
    /**
     * Per-frame dispatcher. A g_AGAW_Loader above 0 runs the loader. At 0, a g_AGAW_OptCred of 0
     * picks by game mode: 0 menu, 1 score recording, 10 play, 11 new game. OptCred values 1, 2 and
     * 3 pick options, credits and name entry instead. g_Buffer and the async event update run
     * last, so completion callbacks such as p_OnHttpRequestComplete are handled after the frame's
     * own logic.
     */
    public final int p_OnUpdate(){
        // While g_AGAW_ForceSend is 1 a send is tried every frame. p_SendScores clears
        // g_AGAW_CanSend on the first attempt, so the later ones return at once until a reply
        // arrives.
        if(bb_agaw.g_AGAW_ForceSend==1){
            this.p_SendScores(0);
        }
        bb_agaw.g_Sprtup=0;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_UpdateWorld();
        if(bb_agaw.g_AGAW_Loader>0){
            this.p_LoadScreen();
        }
        if(bb_agaw.g_AGAW_Loader==0){
            // Any mode other than the menu resets slot 10 to -64, so the menu layers slide in
            // again when the player returns.
            if(bb_agaw.g_AGAW_GameMode!=0){
                bb_agaw.g_AGAW_MenuPos[10]=-64;
            }
            if(bb_agaw.g_AGAW_OptCred==0){
                if(bb_agaw.g_AGAW_GameMode==0){
                    this.p_MainMenu();
                }else if(bb_agaw.g_AGAW_GameMode==1){
                    this.p_GotoMenu();
                }else if(bb_agaw.g_AGAW_GameMode==10){
                    // Game over lifts any pause, so p_Game still runs and draws the board under
                    // the game-over display. g_InGame runs whether play is paused or not.
                    if(bb_agaw.g_AGAW_EndofGame>0){
                        bb_agaw.g_AGAW_Paused=0;
                    }
                    if(bb_agaw.g_AGAW_Paused==0){
                        this.p_Game();
                    }
                    bb_agaw.g_InGame();
                }else if(bb_agaw.g_AGAW_GameMode==11){
                    this.p_GotoGame();
                }
                if(bb_agaw.g_AGAW_EndofGame>0){
                    bb_agaw.g_GameOver();
                }
            }
            if(bb_agaw.g_AGAW_OptCred==1){
                bb_agaw.g_Options();
            }
            if(bb_agaw.g_AGAW_OptCred==2){
                bb_agaw.g_Credits();
            }
            if(bb_agaw.g_AGAW_OptCred==3){
                bb_agaw.g_EnterName();
            }
        }
        bb_agaw.g_Buffer();
        bb_asyncevent.g_UpdateAsyncEvents();
        return 0;
    }
    /**
     * Parses a scoreboard reply split on "{". Token 0 must be exactly "OnlineScores"; the caller
     * only checked the first 12 characters, so a first token such as "OnlineScoresX" gets here and
     * turns the online board off. Level b rank n reads its name from token b*22+n*4+2 and its
     * score from the token after it. Level 0 rank 0 reads tokens 2 and 3, rank 1 reads 6 and 7,
     * and level 1 rank 0 reads 24 and 25, stored at index 40.
     */
    public final int p_ManageOnline(String t_ftxt){
        // Both flags are set before the header check, so even a rejected reply re-enables sending.
        bb_agaw.g_AGAW_CanSend=1;
        bb_agaw.g_AGAW_OnlineBoard=1;
        int t_n=0;
        String[] t_bit=bb_std_lang.split(t_ftxt,"{");
        if(t_bit[0].compareTo("OnlineScores")!=0){
            bb_agaw.g_AGAW_OnlineBoard=0;
            return 0;
        }
        int t_b=0;
        for(t_b=0;t_b<=bb_agaw.g_AGAW_Levels-1;t_b=t_b+1){
            for(t_n=0;t_n<=4;t_n=t_n+1){
                int t_i=t_b*22+t_n*4+1;
                int t_u=(t_b+1)*20+t_n;
                // A reply too short for the next score stops parsing there, keeping the entries
                // already stored and leaving later ones as they were.
                if(t_i+2>=t_bit.length){
                    return 0;
                }
                // A score that is empty, or not a whole number after trimming such as "12.5", is
                // stored as 0. The name token is stored as given.
                if(t_bit[t_i+2].compareTo("")!=0){
                    try{
                        bb_agaw.g_AGAW_OnScore[t_u]=Integer.parseInt(t_bit[t_i+2].trim());
                    }catch(NumberFormatException t_ex){
                        bb_agaw.g_AGAW_OnScore[t_u]=0;
                    }
                }
                if(t_bit[t_i+2].compareTo("")==0){
                    bb_agaw.g_AGAW_OnScore[t_u]=0;
                }
                bb_agaw.g_AGAW_OnName[t_u]=t_bit[t_i+1];
            }
        }
        return 0;
    }
    /**
     * Only the request held in m_get_req sets the queue flag to 2 and stores its text, but any
     * completed request re-enables sending. A reply whose first 12 characters are "OnlineScores"
     * is passed on to p_ManageOnline.
     */
    public final void p_OnHttpRequestComplete(c_HttpRequest t_req){
        if(t_req==this.m_get_req){
            bb_agaw.g_AGAW_WebQueue=2;
            bb_agaw.g_AGAW_WebReceived=t_req.p_ResponseText();
        }
        bb_agaw.g_AGAW_CanSend=1;
        String t_out=t_req.p_ResponseText();
        if(bb_agaw.g_Left(t_out,12).compareTo("OnlineScores")==0){
            this.p_ManageOnline(t_out);
        }
    }
}
