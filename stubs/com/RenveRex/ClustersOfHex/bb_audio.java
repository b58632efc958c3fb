package com.RenveRex.ClustersOfHex;

/**
 * Audio stand-in. It is silent: it only keeps which sound each channel was last given and which
 * tune is playing.
 */
class bb_audio{
    static c_Sound[] g_Channel=new c_Sound[32];
    static String g_Music="";
    /** Loads a sound. */
    public static c_Sound g_LoadSound(String t_path){
        return new c_Sound().m_Sound_new(t_path);
    }
    /** Plays a sound on a channel at a rate (1 normal), volume and pan. */
    public static void g_PlaySound(c_Sound t_snd,int t_chan,float t_rate,float t_vol,float t_pan){
        // Nothing is heard, unlike mojo's PlaySound.
        g_Channel[t_chan]=t_snd;
    }
    /** Starts a tune, looping when t_loop is 1. */
    public static void g_PlayMusic(String t_path,int t_loop){
        g_Music=t_path;
    }
    /** Stops the tune. */
    public static void g_StopMusic(){
        g_Music="";
    }
}
