package com.RenveRex.ClustersOfHex;

/** Stand-in for the Monkey runtime's random module. */
class bb_random{
    static java.util.Random g_rnd=new java.util.Random();
    /** A random float in [t_low,t_high). */
    public static float g_Rnd2(float t_low,float t_high){
        return t_low+g_rnd.nextFloat()*(t_high-t_low);
    }
}
