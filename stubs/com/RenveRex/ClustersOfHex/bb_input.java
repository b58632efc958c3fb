package com.RenveRex.ClustersOfHex;

/**
 * Input stand-in. The engine window writes the held keys (java.awt.event.KeyEvent codes), the
 * typed characters and the mouse into these fields; the game reads them through the g_ calls.
 * A key or button pressed since the last update reads as held for that update, however short
 * the press.
 * There is no pad device here, so every pad button reads as not held.
 */
class bb_input{
    static boolean[] g_Keys=new boolean[1024];
    static boolean[] g_Buttons=new boolean[3];
    static boolean[] g_Hit=new boolean[1024+3];
    static float g_X=0.0f;
    static float g_Y=0.0f;
    static java.util.concurrent.ConcurrentLinkedQueue<Integer> g_Chars=new java.util.concurrent.ConcurrentLinkedQueue<Integer>();
    /** 1 while the key is held. */
    public static int g_KeyDown(int t_key){
        return t_key>=0 && t_key<g_Keys.length && (g_Keys[t_key] || g_Hit[t_key]) ? 1 : 0;
    }
    /** The next typed character (8 backspace, 13 enter, 27 escape), or 0 when none is waiting. */
    public static int g_GetChar(){
        Integer t_c=g_Chars.poll();
        return t_c==null ? 0 : t_c;
    }
    /** Mouse x in device pixels. */
    public static float g_MouseX(){
        return g_X;
    }
    /** Mouse y in device pixels. */
    public static float g_MouseY(){
        return g_Y;
    }
    /** 1 while mouse button t_b (0 left, 1 right, 2 middle) is held. */
    public static int g_MouseDown(int t_b){
        return g_Buttons[t_b] || g_Hit[1024+t_b] ? 1 : 0;
    }
    /** Pad button t_button of pad t_unit: never held, as no pad is present. */
    public static int g_JoyDown(int t_button,int t_unit){
        // No pad is read here, unlike mojo, where JoyDown reports a connected pad's buttons.
        return 0;
    }
}
