package com.RenveRex.ClustersOfHex;

/**
 * Stand-in for the Monkey runtime's language module: the string and array helpers and the error
 * call that the game uses.
 */
class bb_std_lang{
    /** Replaces every literal occurrence of t_find in t_s with t_with. */
    public static String replace(String t_s,String t_find,String t_with){
        return t_s.replace(t_find,t_with);
    }
    /**
     * Splits t_s at each literal t_sep and keeps empty fields, so "a{b{" gives "a", "b" and "".
     */
    public static String[] split(String t_s,String t_sep){
        java.util.ArrayList<String> t_bits=new java.util.ArrayList<String>();
        int t_i=0;
        int t_n=t_s.indexOf(t_sep);
        while(t_n>-1){
            t_bits.add(t_s.substring(t_i,t_n));
            t_i=t_n+t_sep.length();
            t_n=t_s.indexOf(t_sep,t_i);
        }
        t_bits.add(t_s.substring(t_i));
        return t_bits.toArray(new String[0]);
    }
    /** Number of entries in a string array. */
    public static int length(String[] t_a){
        return t_a.length;
    }
    /**
     * Raises a runtime error. The engine loop ends the program quietly when the message is empty,
     * which is how the menu's Quit entry closes the game.
     */
    public static void error(String t_msg){
        throw new RuntimeException(t_msg);
    }
}
