/*
 * Drives the game through Play's frame-by-frame helper and checks the shared bb_agaw arrays for
 * scrolling, moving, pausing, game over, the score board, falling tiles and spreading pops.
 * Several tests write the grid and player arrays directly to set up a case, then run frames and
 * read the same arrays back.
 */
package com.RenveRex.ClustersOfHex;

import static org.junit.jupiter.api.Assertions.*;
import static java.awt.event.KeyEvent.*;
import org.junit.jupiter.api.Test;

class PlayTest{
    /**
     * g and p are the arrays bb_agaw.g_grid and bb_agaw.g_plr themselves, so writes change the
     * running game; the tests read p[12] as the scroll and p[50] as the score.
     */
    static float[] g=bb_agaw.g_grid;
    static float[] p=bb_agaw.g_plr;

    /**
     * After the first title entry, a second Enter and one frame bring the game to mode 10, type 2,
     * as the first test checks.
     */
    static c_MyGame startNormal(){
        c_MyGame t_g=Play.start();
        Play.choose(t_g,0);
        Play.key(t_g,VK_ENTER);
        Play.frames(t_g,1);
        return t_g;
    }
    /** An empty field but for the tiles given as column, row, colour. */
    static void field(int... t_tiles){
        // Each cell is a record of 10 floats in rows of 20 cells. Every record is zeroed and its
        // first float set to -1, the value a cell reads as once its tile has fallen.
        for(int t_i=0;t_i<g.length;t_i+=10){
            java.util.Arrays.fill(g,t_i,t_i+10,0.0f);
            g[t_i]=-1.0f;
        }
        for(int t_i=0;t_i<t_tiles.length;t_i+=3){
            // For example, tile 3,10 goes to index (10*20+3)*10 = 2030.
            g[(t_tiles[t_i+1]*20+t_tiles[t_i])*10]=t_tiles[t_i+2];
        }
        p[12]=0.0f;
        p[50]=0.0f;
    }
    static float cell(int t_x,int t_y,int t_f){
        return g[(t_y*20+t_x)*10+t_f];
    }
    @Test
    void fieldScrollsAndThePlayerMovesPicksUpAndJumps(){
        c_MyGame t_g=startNormal();
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        assertEquals(2,bb_agaw.g_AGAW_GameType);
        assertEquals(0.15f,p[13]);
        Play.frames(t_g,60);
        assertEquals(0.16f,p[13],0.001f,"a refill from the top raises the speed");
        assertTrue(Play.texts().containsAll(java.util.List.of("Score "+(int)p[50],"Best 0")));
        float t_preview=p[22];
        bb_input.g_Keys[VK_RIGHT]=true;
        Play.frames(t_g,80);
        bb_input.g_Keys[VK_RIGHT]=false;
        assertEquals(bb_agaw.g_jscrw-8,p[1]);
        assertEquals(t_preview,p[6],"the right preview tile is picked up");
        assertNotEquals(p[6],p[22]);
        Play.key(t_g,VK_SPACE);
        assertTrue(p[2]<bb_agaw.g_jscrh-32,"the player jumps");
    }
    @Test
    void escapePausesAndResumes(){
        c_MyGame t_g=startNormal();
        Play.key(t_g,VK_ESCAPE);
        assertEquals(1,bb_agaw.g_AGAW_Paused);
        assertTrue(Play.texts().contains("Paused"));
        float t_scroll=p[12];
        Play.frames(t_g,10);
        assertEquals(t_scroll,p[12]);
        Play.key(t_g,VK_ESCAPE);
        assertEquals(0,bb_agaw.g_AGAW_Paused);
        assertNotEquals(t_scroll,p[12]);
    }
    @Test
    void aTileOnTheFloorEndsTheGameAndAKeyReturnsToTheMenu(){
        c_MyGame t_g=startNormal();
        // With no input the field fills until a tile reaches the floor; the cap of 5000 frames
        // stops the loop if that never happens.
        for(int t_i=0;t_i<5000 && bb_agaw.g_AGAW_EndofGame==0;t_i++){
            Play.frames(t_g,1);
        }
        assertTrue(Play.texts().containsAll(java.util.List.of("Game Over","Score "+(int)p[50])));
        Play.key(t_g,VK_ENTER);
        assertEquals(10,bb_agaw.g_AGAW_GameMode,"not before a second has passed");
        // The first Enter is ignored; 60 frames later a second Enter returns to the menu and
        // records the score in slot 45.
        Play.frames(t_g,60);
        Play.key(t_g,VK_ENTER);
        assertEquals(0,bb_agaw.g_AGAW_GameMode);
        assertEquals((int)p[50],bb_agaw.g_AGAW_Score[45]);
        assertEquals(1,bb_agaw.g_AGAW_Set[5]);
        assertTrue(bb_app.g_LoadState().contains(","+(int)p[50]+","),"the result is saved");
    }
    @Test
    void anEqualScoreRanksBelowAndTheRecentFiveShift(){
        c_MyGame t_g=Play.start();
        // Slots 20 to 24 hold the top five and slot 25 the most recent score; g_Goto(1,1) and one
        // frame record p[50]. A 40 goes below the 40 already there, at rank 2, while a 5 gets no
        // rank and pushes the earlier 40 on to slot 26.
        System.arraycopy(new int[]{50,40,30,20,10},0,bb_agaw.g_AGAW_Score,20,5);
        p[50]=40.0f;
        bb_agaw.g_Goto(1,1);
        Play.frames(t_g,1);
        assertArrayEquals(new int[]{50,40,40,30,20,40},java.util.Arrays.copyOfRange(bb_agaw.g_AGAW_Score,20,26));
        assertEquals(2,bb_agaw.g_AGAW_LastRank);
        p[50]=5.0f;
        bb_agaw.g_Goto(1,1);
        Play.frames(t_g,1);
        assertArrayEquals(new int[]{50,40,40,30,20,5,40},java.util.Arrays.copyOfRange(bb_agaw.g_AGAW_Score,20,27));
        assertEquals(-1,bb_agaw.g_AGAW_LastRank);
    }
    @Test
    void aTileCutFromTheAnchorFallsAndScores(){
        c_MyGame t_g=startNormal();
        field(0,0,1, 0,2,1, 3,10,3);
        Play.frames(t_g,1);
        assertEquals(-1.0f,cell(3,10,0));
        assertEquals(1.0f,cell(0,2,0),"a linked tile stays");
        assertEquals(10.0f,p[50]);
        // The entry ten floats before the slot that g_FreeObj(100,10) returns is 3*8+1 = 25 for
        // the falling colour-3 tile.
        assertEquals(3*8+1,bb_agaw.g_obj[bb_agaw.g_FreeObj(100,10)-10]);
    }
    @Test
    void aPlacedTilePopsAndThePopSpreadsOnlyToItsColour(){
        c_MyGame t_g=startNormal();
        field(0,0,1, 0,2,1, 0,4,1, 0,6,1, 1,7,3);
        // The player carries colour 1 in the air, just under the empty cell 0,8.
        p[6]=1.0f;
        p[7]=0.0f;
        // Columns are 47.5 pixels apart and rows 32 apart, so p[2] = -112+8*32+24 = 168.
        p[1]=bb_agaw.g_jscrw/2-6.5f*47.5f+47.5f;
        p[2]=-112+8*32+24;
        Play.frames(t_g,1);
        assertEquals(1.0f,cell(0,8,0));
        assertEquals(-1.0f,p[6]);
        assertEquals(5.0f,p[50]);
        Play.frames(t_g,8);
        // Field 7 of a cell holds the chain: the placed tile scores 5, and its neighbour 0,6 then
        // gets chain 10 and adds 10, for a total of 15.
        assertEquals(10.0f,cell(0,6,7),"the pop spreads to the same colour with chain +5");
        assertEquals(15.0f,p[50]);
        assertEquals(0.0f,cell(1,7,2),"not to another colour");
        // The field shifts two rows down in the next frame; the chain goes on at +5 a step.
        p[12]=70.0f;
        Play.frames(t_g,8);
        assertEquals(15.0f,cell(0,6,7),"the chain survives the scroll");
    }
}
