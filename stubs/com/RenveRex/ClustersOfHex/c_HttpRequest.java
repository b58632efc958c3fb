package com.RenveRex.ClustersOfHex;

/**
 * Stand-in for the Monkey runtime's asynchronous HTTP request. The request runs on its own thread
 * through java.net.HttpURLConnection, so the JVM's http.proxyHost and http.proxyPort apply.
 */
class c_HttpRequest{
    String m_method="";
    String m_url="";
    c_IOnHttpRequestComplete m_listener=null;
    String m_response="";
    public final c_HttpRequest m_HttpRequest_new2(String t_method,String t_url,c_IOnHttpRequestComplete t_listener){
        m_method=t_method;
        m_url=t_url;
        m_listener=t_listener;
        return this;
    }
    /**
     * Starts the request in the background. When it ends, successfully or not, it is queued for
     * bb_asyncevent to hand to the listener.
     */
    public final void p_Send(){
        Thread t_thread=new Thread(()->{
            try{
                java.net.HttpURLConnection t_con=(java.net.HttpURLConnection)new java.net.URL(m_url).openConnection();
                t_con.setRequestMethod(m_method);
                t_con.setConnectTimeout(10000);
                t_con.setReadTimeout(10000);
                try(java.io.InputStream t_in=t_con.getInputStream()){
                    m_response=new String(t_in.readAllBytes(),"UTF-8");
                }
            }catch(java.io.IOException t_ex){
                m_response="";
            }
            bb_asyncevent.g_Done.add(this);
        });
        t_thread.setDaemon(true);
        t_thread.start();
    }
    /** The body of the reply, or "" while pending or when the request failed. */
    public final String p_ResponseText(){
        return m_response;
    }
}
