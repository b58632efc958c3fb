package com.RenveRex.ClustersOfHex;

import java.awt.event.KeyEvent;
import java.util.Arrays;

/** Drives the game frame by frame, with input set through the engine stand-in. */
class Play{
    static c_MyGame start(String t_state){
        System.setProperty("game.state",t_state);
        // The input and menu fields are static, so keys, buttons, typed characters or a menu
        // position left by an earlier test would otherwise reach this game.
        Arrays.fill(bb_input.g_Keys,false);
        Arrays.fill(bb_input.g_Buttons,false);
        bb_input.g_Chars.clear();
        Arrays.fill(bb_agaw.g_AGAW_MenuPos,0);
        c_MyGame t_g=new c_MyGame().m_MyGame_new();
        t_g.p_OnCreate();
        t_g.p_OnResume();
        // Updates until g_AGAW_Loader drops to 0, so every test begins after loading.
        while(bb_agaw.g_AGAW_Loader>0){
            t_g.p_OnUpdate();
        }
        frames(t_g,2);
        return t_g;
    }
    static c_MyGame start(){
        try{
            // A new empty file on each call, so the game loads no saved state and one test's saves
            // never reach another.
            return start(java.nio.file.Files.createTempFile("state",".txt").toString());
        }catch(java.io.IOException t_ex){
            throw new RuntimeException(t_ex);
        }
    }
    static void frames(c_MyGame t_g,int t_n){
        for(int t_i=0;t_i<t_n;t_i++){
            t_g.p_OnUpdate();
        }
    }
    /** Holds a key for one frame, then lets it go for one. */
    static void key(c_MyGame t_g,int t_key){
        bb_input.g_Keys[t_key]=true;
        frames(t_g,1);
        bb_input.g_Keys[t_key]=false;
        frames(t_g,1);
    }
    static void click(c_MyGame t_g,float t_x,float t_y){
        bb_input.g_X=t_x;
        bb_input.g_Y=t_y;
        bb_input.g_Buttons[0]=true;
        frames(t_g,1);
        bb_input.g_Buttons[0]=false;
        frames(t_g,1);
    }
    static void type(c_MyGame t_g,String t_s){
        for(char t_c : t_s.toCharArray()){
            bb_input.g_Chars.add((int)t_c);
        }
        frames(t_g,1);
    }
    /** The texts drawn in the last frame. */
    static java.util.List<String> texts(){
        return Arrays.asList(Arrays.copyOf(bb_agaw.g_ShownTxt,bb_agaw.g_Shownup));
    }
    /** Chooses an entry of the title menu with the keys. */
    static void choose(c_MyGame t_g,int t_entry){
        // Each loop hangs if a key press stops moving g_AGAW_MenuPos[1] toward t_entry.
        while(bb_agaw.g_AGAW_MenuPos[1]>t_entry){
            key(t_g,KeyEvent.VK_UP);
        }
        while(bb_agaw.g_AGAW_MenuPos[1]<t_entry){
            key(t_g,KeyEvent.VK_DOWN);
        }
        key(t_g,KeyEvent.VK_ENTER);
    }
}
