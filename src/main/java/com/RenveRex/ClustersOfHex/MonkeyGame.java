package com.RenveRex.ClustersOfHex;

/** Start class: creates the game and hands control to the engine loop. */
public class MonkeyGame{
    public static void main(String[] t_args){
        // The game object is built before Run starts the engine loop.
        new c_MyGame().m_MyGame_new();
        bb_engine.g_Run();
    }
}
