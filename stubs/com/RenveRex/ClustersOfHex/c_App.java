package com.RenveRex.ClustersOfHex;

/**
 * Stand-in for the Monkey app base class. Creating it registers the app with the engine stand-in
 * (bb_engine), which then calls these methods from its loop.
 */
class c_App{
    public final c_App m_App_new(){
        bb_engine.g_App=this;
        return this;
    }
    /** Called once, before the first update. */
    public int p_OnCreate(){
        return 0;
    }
    /** Called at the update rate. */
    public int p_OnUpdate(){
        return 0;
    }
    /** Called after each update to draw the frame. */
    public int p_OnRender(){
        return 0;
    }
    /** Called when the window comes back from being minimised. */
    public int p_OnResume(){
        return 0;
    }
}
