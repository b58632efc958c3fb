package com.RenveRex.ClustersOfHex;

/** Stand-in for the Monkey runtime's listener for a finished HTTP request. */
interface c_IOnHttpRequestComplete{
    /** Called on the game thread, from UpdateAsyncEvents, once the request has finished. */
    void p_OnHttpRequestComplete(c_HttpRequest t_req);
}
