package com.RenveRex.ClustersOfHex;

/** Audio stand-in's sound: it only keeps the path it was loaded from. */
class c_Sound{
    String m_path="";
    public final c_Sound m_Sound_new(String t_path){
        m_path=t_path;
        return this;
    }
}
