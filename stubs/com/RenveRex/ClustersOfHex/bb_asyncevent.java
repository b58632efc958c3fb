package com.RenveRex.ClustersOfHex;

/** Stand-in for the Monkey runtime's async event module: it delivers finished HTTP requests. */
class bb_asyncevent{
    static java.util.concurrent.ConcurrentLinkedQueue<c_HttpRequest> g_Done=new java.util.concurrent.ConcurrentLinkedQueue<c_HttpRequest>();
    /** Hands each request finished since the last call to its listener, on the calling thread. */
    public static void g_UpdateAsyncEvents(){
        c_HttpRequest t_req=g_Done.poll();
        while(t_req!=null){
            t_req.m_listener.p_OnHttpRequestComplete(t_req);
            t_req=g_Done.poll();
        }
    }
}
