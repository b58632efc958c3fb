/*
 * Runs the online score exchange against a local HttpServer that the JVM uses as its HTTP proxy.
 * Each request's path and raw query go into m_got, and a reply can be held back on m_go. The tests
 * decode the sent score line, check how replies fill OnName and OnScore, and check that CanSend
 * allows only one request at a time and re-arms after a failure or a resume. WebQueue reaching 2
 * is treated as the reply having been handled.
 */
package com.RenveRex.ClustersOfHex;

import static org.junit.jupiter.api.Assertions.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import org.junit.jupiter.api.Test;

class OnlineTest{
    BlockingQueue<String> m_got=new LinkedBlockingQueue<String>();
    /**
     * A count of 0 lets the handler reply at once, and one test swaps in a count of 1 to hold the
     * reply until countDown.
     */
    CountDownLatch m_go=new CountDownLatch(0);

    /** A score server on this machine, reached as the JVM's HTTP proxy, answering t_reply. */
    void server(String t_reply) throws Exception{
        // Port 0 takes any free port, and proxy then points the JVM at it.
        HttpServer t_s=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
        t_s.createContext("/",t_ex->{
            // The raw query is kept undecoded, so the test sees the encoded tokens as they were
            // sent.
            m_got.add(t_ex.getRequestURI().getPath()+"?"+t_ex.getRequestURI().getRawQuery());
            try{
                m_go.await();
            }catch(InterruptedException t_e){
            }
            t_ex.sendResponseHeaders(200,t_reply.length());
            t_ex.getResponseBody().write(t_reply.getBytes());
            t_ex.close();
        });
        // A cached pool runs each exchange on its own thread, so a handler waiting on m_go does
        // not block the server's dispatcher.
        t_s.setExecutor(Executors.newCachedThreadPool());
        t_s.start();
        proxy(t_s.getAddress().getPort());
    }
    static void proxy(int t_port){
        System.setProperty("http.proxyHost","127.0.0.1");
        System.setProperty("http.proxyPort",String.valueOf(t_port));
    }
    static c_MyGame startAs(String t_name){
        c_MyGame t_g=Play.start();
        Play.choose(t_g,1);
        Play.type(t_g,t_name+"\r");
        return t_g;
    }
    static void awaitReply(c_MyGame t_g) throws Exception{
        // This polls at most 500 times at 10 ms, about five seconds, running one frame on each
        // pass.
        for(int t_i=0;t_i<500 && bb_agaw.g_AGAW_WebQueue!=2;t_i++){
            Thread.sleep(10);
            Play.frames(t_g,1);
        }
        assertEquals(2,bb_agaw.g_AGAW_WebQueue);
    }
    /** Undoes the URL tokens, then the keyword scramble. */
    static String decode(String t_v){
        // Each "*!X!*" token, where X is the letter at index i of t_names, turns back into the
        // character at index i of t_chars.
        String t_chars="&\\'`\"/>#^{}<|%?+$, ";
        String t_names="ABCDEFGHIJKLMPQRSTU";
        for(int t_i=t_chars.length()-1;t_i>=0;t_i--){
            t_v=t_v.replace("*!"+t_names.charAt(t_i)+"!*",t_chars.substring(t_i,t_i+1));
        }
        String t_key="The sky is falling. Save the hexes";
        StringBuilder t_out=new StringBuilder();
        for(int t_i=0;t_i<t_v.length();t_i++){
            // floorMod keeps the result in 0..94 when the key character is larger. For example,
            // Scramble turns 'A' (65) with key 'T' (84) into 32+(33+52)%95=117, and here 117-84=33
            // gives 32+33=65, back to 'A'.
            t_out.append((char)(32+Math.floorMod(t_v.charAt(t_i)-t_key.charAt(t_i%t_key.length()),95)));
        }
        return t_out.toString();
    }
    @Test
    void aFinishedGameSendsTheScoreLineAndTheReplyFillsTheOnlineBoard() throws Exception{
        // The reply is split on "{", and each entry after OnlineScores takes four fields, the
        // first three being rank, name and score.
        server("OnlineScores{1{Zed{999{u1{");
        c_MyGame t_g=startAs("Ann");
        bb_agaw.g_plr[50]=120.0f;
        bb_agaw.g_Goto(1,1);
        Play.frames(t_g,1);
        awaitReply(t_g);
        String t_req=m_got.take();
        // 28 is the length of "/Scores.php?Game=0506&Score=", so the substring is just the encoded
        // score line.
        assertTrue(t_req.startsWith("/Scores.php?Game=0506&Score="));
        String t_line=decode(t_req.substring(28));
        // The line is expected to hold the 12-character user id, then the name and the 120 score
        // among fixed fields, ending with the AGAW keyword entry.
        assertTrue(t_line.matches("[a-z0-9]{12}\\{Ann\\{0506\\{0000\\{0000\\{120\\{0\\{0\\{0\\{0\\{0\\{AGAW\\{"),t_line);
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        // With GameType 1, the rank 1 entry lands in slot 1*20+0=20.
        assertEquals("Zed",bb_agaw.g_AGAW_OnName[20]);
        assertEquals(999,bb_agaw.g_AGAW_OnScore[20]);
        Play.frames(t_g,1);
        assertTrue(Play.texts().containsAll(java.util.List.of("> 1. 120","Zed 999")));
    }
    @Test
    void theBoardReaderKeepsWhatItCannotRead(){
        c_MyGame t_g=Play.start();
        t_g.p_ManageOnline("Error{");
        assertEquals(0,bb_agaw.g_AGAW_OnlineBoard);
        bb_agaw.g_AGAW_OnName[22]="Old";
        bb_agaw.g_AGAW_OnScore[22]=7;
        // The first entry's score is empty and the second's is " x", and both are expected to read
        // as 0. Slot 22 is not in the reply, so it keeps its old values.
        t_g.p_ManageOnline("OnlineScores{1{A{{u{2{B{ x{u{");
        assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
        assertEquals("B",bb_agaw.g_AGAW_OnName[21]);
        assertEquals(0,bb_agaw.g_AGAW_OnScore[20],"an empty score reads 0");
        assertEquals(0,bb_agaw.g_AGAW_OnScore[21],"a non-numeric score reads 0");
        assertEquals("Old",bb_agaw.g_AGAW_OnName[22]);
        assertEquals(7,bb_agaw.g_AGAW_OnScore[22]);
    }
    @Test
    void thePlaceholderSendsNothingAndOneRequestIsInFlightAtATime() throws Exception{
        m_go=new CountDownLatch(1);
        server("OnlineScores{");
        c_MyGame t_g=Play.start();
        // The name is still the placeholder here, and CanSend staying at 1 shows that nothing went
        // out.
        t_g.p_SendScores(0);
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        Play.choose(t_g,1);
        Play.type(t_g,"Ann\r");
        // The second call comes while the first request is held on m_go, and only one request is
        // expected to reach the server.
        t_g.p_SendScores(0);
        t_g.p_SendScores(0);
        assertEquals(0,bb_agaw.g_AGAW_CanSend);
        m_go.countDown();
        awaitReply(t_g);
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        Thread.sleep(200);
        assertEquals(1,m_got.size());
    }
    @Test
    void aFailedRequestAndResumingReArmSending() throws Exception{
        // Binding and then closing a socket gives a port with nothing listening, so the proxied
        // request fails.
        java.net.ServerSocket t_closed=new java.net.ServerSocket(0);
        t_closed.close();
        proxy(t_closed.getLocalPort());
        c_MyGame t_g=startAs("Ann");
        t_g.p_SendScores(0);
        assertEquals(0,bb_agaw.g_AGAW_CanSend);
        awaitReply(t_g);
        // After the failure WebReceived stays empty and CanSend is re-armed.
        assertEquals("",bb_agaw.g_AGAW_WebReceived);
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
        bb_agaw.g_AGAW_CanSend=0;
        // A resume is expected to re-arm CanSend even when it was cleared by hand.
        t_g.p_OnResume();
        assertEquals(1,bb_agaw.g_AGAW_CanSend);
    }
}
