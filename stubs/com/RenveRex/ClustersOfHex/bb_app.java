package com.RenveRex.ClustersOfHex;

/**
 * Stand-in for the Monkey app module: update rate, device size and the saved state string, which
 * is kept in the file named by -Dgame.state (default .game.state in the user's home).
 */
class bb_app{
    /** Sets how many times a second the engine loop calls OnUpdate and OnRender. */
    public static void g_SetUpdateRate(int t_hz){
        bb_engine.g_Rate=t_hz;
    }
    /** Width of the drawing area in pixels. */
    public static int g_DeviceWidth(){
        return bb_graphics.g_Screen.getWidth();
    }
    /** Height of the drawing area in pixels. */
    public static int g_DeviceHeight(){
        return bb_graphics.g_Screen.getHeight();
    }
    static java.nio.file.Path g_StateFile(){
        return java.nio.file.Paths.get(System.getProperty("game.state",System.getProperty("user.home")+"/.game.state"));
    }
    /** The saved state string, or "" when there is none or it can't be read. */
    public static String g_LoadState(){
        try{
            return new String(java.nio.file.Files.readAllBytes(g_StateFile()),"UTF-8");
        }catch(java.io.IOException t_ex){
            return "";
        }
    }
    /** Writes the state string; a failed write is reported and the game goes on. */
    public static void g_SaveState(String t_state){
        try{
            java.nio.file.Files.write(g_StateFile(),t_state.getBytes("UTF-8"));
        }catch(java.io.IOException t_ex){
            System.err.println("Could not save state: "+t_ex);
        }
    }
}
