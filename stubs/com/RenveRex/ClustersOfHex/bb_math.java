package com.RenveRex.ClustersOfHex;

/** Stand-in for the Monkey runtime's math module. */
class bb_math{
    /** Absolute value of a float. */
    public static float g_Abs2(float t_x){
        return Math.abs(t_x);
    }
}
