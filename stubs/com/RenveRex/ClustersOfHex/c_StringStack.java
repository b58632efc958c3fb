package com.RenveRex.ClustersOfHex;

/** Stand-in for the Monkey runtime's string stack, used to build a line from pieces. */
class c_StringStack{
    java.util.ArrayList<String> m_data=new java.util.ArrayList<String>();
    public final c_StringStack m_StringStack_new2(){
        return this;
    }
    /** Adds t_s on top of the stack. */
    public final void p_Push4(String t_s){
        m_data.add(t_s);
    }
    /** The entries from bottom to top, joined with t_sep. */
    public final String p_Join(String t_sep){
        return String.join(t_sep,m_data);
    }
}
