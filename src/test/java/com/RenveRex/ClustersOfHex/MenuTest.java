/*
 * Drives the game's menus frame by frame through the Play helper, then checks the frame's text
 * draw commands and the static state in bb_agaw. The tests cover the loading screen giving way to
 * the title menu, keys and clicks moving the highlight and choosing, the difficulty list, and
 * Quit. Quit is expected to end the game by throwing a RuntimeException with an empty message.
 */
package com.RenveRex.ClustersOfHex;

import static org.junit.jupiter.api.Assertions.*;
import static java.awt.event.KeyEvent.*;
import org.junit.jupiter.api.Test;

class MenuTest{
    @Test
    void loadingScreenThenTitleMenu(){
        // The state path points into a directory that is not there, and the title menu is then
        // expected to show the default name "Enter Name   ".
        System.setProperty("game.state","missing-dir/state");
        c_MyGame t_g=new c_MyGame().m_MyGame_new();
        t_g.p_OnCreate();
        Play.frames(t_g,6);
        assertTrue(Play.texts().contains("....Loading...."));
        // g_Sprtup counts the draw commands queued this frame, so more than 1024 of them shows the
        // logo is being drawn.
        assertTrue(bb_agaw.g_Sprtup>1024,"the logo's tiles are drawn");
        t_g.p_OnRender();
        // RenderWorld clears to the SetCLSCol colour first, and the pixel at 5,5 is expected to
        // show 180,160,120.
        assertEquals(new java.awt.Color(180,160,120).getRGB(),bb_graphics.g_Screen.getRGB(5,5));
        Play.frames(t_g,60);
        assertEquals(0,bb_agaw.g_AGAW_Loader);
        assertTrue(Play.texts().containsAll(java.util.List.of("> Start Game","Name - Enter Name   ","Options","Credits")));
    }
    @Test
    void keysMoveTheHighlightAndAClickHighlightsThenSelects(){
        c_MyGame t_g=Play.start();
        Play.key(t_g,VK_DOWN);
        assertTrue(Play.texts().contains("> Name - Enter Name   "));
        // One press acts once, however long it is held.
        bb_input.g_Keys[VK_DOWN]=true;
        // After the first press the highlight is at 1, and ten held frames add only one more,
        // giving 2.
        Play.frames(t_g,10);
        bb_input.g_Keys[VK_DOWN]=false;
        Play.frames(t_g,1);
        assertEquals(2,bb_agaw.g_AGAW_MenuPos[1]);
        Play.key(t_g,VK_UP);
        Play.key(t_g,VK_UP);
        Play.key(t_g,VK_UP);
        assertEquals(0,bb_agaw.g_AGAW_MenuPos[1],"the title menu stops at its ends");
        // A click at x 330, 40 pixels above the bottom, lands on entry 3. The first click only
        // highlights it, with OptCred still 0, and the second opens the credits (OptCred 2).
        Play.click(t_g,330,bb_agaw.g_jscrh-40);
        assertEquals(3,bb_agaw.g_AGAW_MenuPos[1]);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        Play.click(t_g,330,bb_agaw.g_jscrh-40);
        assertEquals(2,bb_agaw.g_AGAW_OptCred);
    }
    @Test
    void difficultyListWrapsGoesBackAndStartsTheChosenGame(){
        c_MyGame t_g=Play.start();
        Play.choose(t_g,0);
        assertTrue(Play.texts().containsAll(java.util.List.of("Easy","> Normal","Hard")));
        // From Normal, two downs go to Hard and then wrap to Easy, and one up wraps back to Hard.
        Play.key(t_g,VK_DOWN);
        Play.key(t_g,VK_DOWN);
        assertTrue(Play.texts().contains("> Easy"));
        Play.key(t_g,VK_UP);
        assertTrue(Play.texts().contains("> Hard"));
        // Escape and X each return to the title (MenuPos[0] 1), and choosing entry 0 again reopens
        // the list (2).
        for(int t_back : new int[]{VK_ESCAPE,VK_X}){
            Play.key(t_g,t_back);
            assertEquals(1,bb_agaw.g_AGAW_MenuPos[0]);
            Play.choose(t_g,0);
            assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
        }
        Play.click(t_g,64,64);
        assertEquals(1,bb_agaw.g_AGAW_MenuPos[0],"the corner button goes back");
        Play.choose(t_g,0);
        Play.key(t_g,VK_ENTER);
        // Enter starts play in mode 10 with GameType 3.
        assertEquals(10,bb_agaw.g_AGAW_GameMode);
        assertEquals(3,bb_agaw.g_AGAW_GameType);
        assertEquals(4.0f,bb_agaw.g_plr[15]);
        assertTrue(bb_agaw.g_plr[13]>=0.2f);
    }
    @Test
    void quitEndsTheGameThroughAnEmptyError(){
        c_MyGame t_g=Play.start();
        bb_agaw.g_ShowQuitButton(1);
        Play.frames(t_g,1);
        assertTrue(Play.texts().contains("Quit"));
        // With name entry on, Quit is the fifth entry, index 4.
        RuntimeException t_ex=assertThrows(RuntimeException.class,()->Play.choose(t_g,4));
        assertEquals("",t_ex.getMessage());
    }
    @Test
    void menuWithoutNamesOpensItsScreensAndQuits(){
        c_MyGame t_g=Play.start();
        bb_agaw.g_AllowName(0);
        bb_agaw.g_ShowQuitButton(1);
        Play.frames(t_g,1);
        assertTrue(Play.texts().containsAll(java.util.List.of("> Start Game","Options","Credits","Quit")));
        Play.choose(t_g,1);
        assertEquals(1,bb_agaw.g_AGAW_OptCred);
        Play.key(t_g,VK_ESCAPE);
        Play.choose(t_g,2);
        assertEquals(2,bb_agaw.g_AGAW_OptCred);
        Play.key(t_g,VK_ESCAPE);
        Play.choose(t_g,0);
        assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
        Play.key(t_g,VK_ESCAPE);
        // With names off the Name entry is gone, so Quit moves up to index 3.
        RuntimeException t_ex=assertThrows(RuntimeException.class,()->Play.choose(t_g,3));
        assertEquals("",t_ex.getMessage());
    }
}
