/*
 * Checks the title menu's name, options and credits screens and the saved state file. The tests
 * cover what typed characters do on the name screen, which keys and clicks toggle sound and music,
 * and what a new start on the same file brings back: the saved values, or the defaults when the
 * file is unreadable or gone.
 */
package com.RenveRex.ClustersOfHex;

import static org.junit.jupiter.api.Assertions.*;
import static java.awt.event.KeyEvent.*;
import java.nio.file.*;
import org.junit.jupiter.api.Test;

class ProfileTest{
    @Test
    void aTypedNameIsKeptShownAndSaved(){
        c_MyGame t_g=Play.start();
        // Entry 1 opens the name screen (OptCred 3). The backspace removes the x, and the shown
        // name ends in a cursor _.
        Play.choose(t_g,1);
        assertEquals(3,bb_agaw.g_AGAW_OptCred);
        Play.type(t_g,"Annx\b");
        assertTrue(Play.texts().contains("Ann_"));
        Play.type(t_g,"\r");
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        assertEquals("Ann",bb_agaw.g_MyName());
        Play.frames(t_g,1);
        assertTrue(Play.texts().contains("> Name - Ann"));
        // The state file holds the name on a line of its own.
        assertTrue(bb_app.g_LoadState().contains("\nAnn\n"));
    }
    @Test
    void anEnterTypedAfterTheMenuOpensTheNameScreenIsDropped(){
        c_MyGame t_g=Play.start();
        Play.key(t_g,VK_DOWN);
        // Enter is held down as the name screen opens. A carriage return typed before it is
        // released is dropped, so the screen stays open.
        bb_input.g_Keys[VK_ENTER]=true;
        Play.frames(t_g,1);
        assertEquals(3,bb_agaw.g_AGAW_OptCred);
        Play.type(t_g,"\r");
        bb_input.g_Keys[VK_ENTER]=false;
        Play.frames(t_g,1);
        assertEquals(3,bb_agaw.g_AGAW_OptCred);
        Play.type(t_g,"Ann\r");
        assertEquals("Ann",bb_agaw.g_MyName());
    }
    @Test
    void anEmptyNameOrEscapeKeepsTheOldNameAndNamesStopAt13(){
        c_MyGame t_g=Play.start();
        Play.choose(t_g,1);
        Play.type(t_g,"\r");
        // An empty name keeps the 13-character default, spaces included. Escape leaves with the
        // name unchanged, and a longer name is cut to its first 13 characters.
        assertEquals("Enter Name   ",bb_agaw.g_MyName());
        Play.choose(t_g,1);
        Play.type(t_g,"Bob\u001b");
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
        assertEquals("Enter Name   ",bb_agaw.g_MyName());
        Play.choose(t_g,1);
        Play.type(t_g,"abcdefghijklmnop\r");
        assertEquals("abcdefghijklm",bb_agaw.g_MyName());
    }
    @Test
    void optionsTurnSoundAndMusicOff(){
        c_MyGame t_g=Play.start();
        // Entry 2 opens the options screen (OptCred 1); its texts are read after 30 frames.
        Play.choose(t_g,2);
        assertEquals(1,bb_agaw.g_AGAW_OptCred);
        Play.frames(t_g,30);
        assertTrue(Play.texts().containsAll(java.util.List.of("> Sound - On","Music - On","Back")));
        Play.key(t_g,VK_ENTER);
        assertEquals(0,bb_agaw.g_AGAW_Set[1]);
        Play.key(t_g,VK_DOWN);
        Play.key(t_g,VK_ENTER);
        assertTrue(Play.texts().containsAll(java.util.List.of("Sound - Off","> Music - Off")));
        // With both turned off, a sound and a tune leave every channel empty and no music playing.
        java.util.Arrays.fill(bb_audio.g_Channel,null);
        bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
        bb_agaw.g_PlayTune("Days",1);
        assertArrayEquals(new c_Sound[32],bb_audio.g_Channel);
        assertEquals("",bb_audio.g_Music);
        // A click at this point lands on the Sound entry.
        Play.click(t_g,bb_agaw.g_jscrw/4+10,bb_agaw.g_jscrh-208);
        assertEquals(1,bb_agaw.g_AGAW_Set[1],"a click toggles");
        Play.key(t_g,VK_ESCAPE);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
    }
    @Test
    void creditsListTheEntriesAndAKeyReturns(){
        c_MyGame t_g=Play.start();
        bb_agaw.g_AddCredit("Code","Ann","","","");
        Play.choose(t_g,3);
        assertEquals(2,bb_agaw.g_AGAW_OptCred);
        Play.frames(t_g,1);
        assertTrue(Play.texts().containsAll(java.util.List.of("AGAW","Code","Ann")));
        Play.click(t_g,10,10);
        assertEquals(0,bb_agaw.g_AGAW_OptCred);
    }
    @Test
    void aNewStartBringsBackBoardsNameOptionsGamesAndUserId() throws Exception{
        String t_file=Files.createTempFile("state",".txt").toString();
        c_MyGame t_g=Play.start(t_file);
        Play.choose(t_g,1);
        Play.type(t_g,"Ann\r");
        // Down and Enter in options turn music off, so Set[2] reads 0; the recorded game of 120
        // fills slot 25.
        Play.choose(t_g,2);
        Play.key(t_g,VK_DOWN);
        Play.key(t_g,VK_ENTER);
        Play.key(t_g,VK_ESCAPE);
        bb_agaw.g_plr[50]=120.0f;
        bb_agaw.g_Goto(1,1);
        Play.frames(t_g,1);
        String t_id=bb_agaw.g_MyUserID();
        int[] t_score=bb_agaw.g_AGAW_Score.clone();
        // Scores, settings and the user id are wiped in memory, so the second start shows that
        // each one comes back from the file.
        java.util.Arrays.fill(bb_agaw.g_AGAW_Score,0);
        java.util.Arrays.fill(bb_agaw.g_AGAW_Set,7);
        bb_agaw.g_UserID="";
        Play.start(t_file);
        assertArrayEquals(t_score,bb_agaw.g_AGAW_Score);
        assertEquals(120,bb_agaw.g_AGAW_Score[25]);
        assertEquals("Ann",bb_agaw.g_MyName());
        assertEquals(0,bb_agaw.g_AGAW_Set[2]);
        assertEquals(1,bb_agaw.g_AGAW_Set[5]);
        assertEquals(t_id,bb_agaw.g_MyUserID());
    }
    @Test
    void aMissingOrUnreadableStateStartsWithTheDefaults() throws Exception{
        Path t_file=Files.createTempFile("state",".txt");
        // Neither string loads as a state. Set[1] is set to 0 first to show that each start puts
        // it back to 1.
        for(String t_bad : new String[]{"garbage","AGAW\nAnn\nid\n1,2\n3"}){
            Files.writeString(t_file,t_bad);
            bb_agaw.g_AGAW_Set[1]=0;
            Play.start(t_file.toString());
            assertEquals("Enter Name   ",bb_agaw.g_MyName());
            assertEquals(1,bb_agaw.g_AGAW_Set[1]);
            assertEquals(0,bb_agaw.g_AGAW_Score[20]);
        }
        // With the file gone, g_LoadState gives "" and the defaults apply again.
        Files.delete(t_file);
        Play.start(t_file.toString());
        assertEquals("Enter Name   ",bb_agaw.g_MyName());
    }
}
