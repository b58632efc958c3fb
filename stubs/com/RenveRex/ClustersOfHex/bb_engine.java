/*
 * Key and button presses stay latched in g_Hit until the next OnUpdate has run, so a press shorter
 * than a frame is still seen once. Mouse positions are scaled from the canvas size to the device
 * size. A late frame resets the schedule rather than running the missed frames.
 */
package com.RenveRex.ClustersOfHex;

import java.awt.event.*;

/**
 * Engine stand-in: a 1280x720 AWT window showing the renderer's back buffer, feeding bb_input,
 * and a loop that calls the registered app's OnCreate once, then OnUpdate and OnRender at the
 * update rate, and OnResume when the window comes back from being minimised. Closing the window
 * ends the program.
 */
class bb_engine{
    static c_App g_App=null;
    static int g_Rate=60;
    static volatile boolean g_Resumed=false;
    /** Opens the window and runs the app until it ends. */
    public static void g_Run(){
        java.awt.Frame t_frame=new java.awt.Frame("ClustersOfHex");
        java.awt.Canvas t_canvas=new java.awt.Canvas();
        t_canvas.setPreferredSize(new java.awt.Dimension(bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight()));
        t_canvas.setFocusTraversalKeysEnabled(false);
        t_canvas.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent t_e){
                g_Key(t_e.getKeyCode(),true);
            }
            public void keyReleased(KeyEvent t_e){
                g_Key(t_e.getKeyCode(),false);
            }
            public void keyTyped(KeyEvent t_e){
                char t_c=t_e.getKeyChar();
                bb_input.g_Chars.add(t_c=='\n' ? 13 : (int)t_c);
            }
        });
        MouseAdapter t_mouse=new MouseAdapter(){
            public void mousePressed(MouseEvent t_e){
                g_Mouse(t_e,t_canvas);
                g_Button(t_e.getButton(),true);
            }
            public void mouseReleased(MouseEvent t_e){
                g_Mouse(t_e,t_canvas);
                g_Button(t_e.getButton(),false);
            }
            public void mouseMoved(MouseEvent t_e){
                g_Mouse(t_e,t_canvas);
            }
            public void mouseDragged(MouseEvent t_e){
                g_Mouse(t_e,t_canvas);
            }
        };
        t_canvas.addMouseListener(t_mouse);
        t_canvas.addMouseMotionListener(t_mouse);
        t_frame.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent t_e){
                System.exit(0);
            }
            public void windowDeiconified(WindowEvent t_e){
                g_Resumed=true;
            }
        });
        t_frame.add(t_canvas);
        t_frame.pack();
        t_frame.setVisible(true);
        t_canvas.requestFocus();
        try{
            g_App.p_OnCreate();
            long t_next=System.nanoTime();
            while(true){
                if(g_Resumed){
                    g_Resumed=false;
                    g_App.p_OnResume();
                }
                g_App.p_OnUpdate();
                java.util.Arrays.fill(bb_input.g_Hit,false);
                g_App.p_OnRender();
                java.awt.Graphics t_g=t_canvas.getGraphics();
                if(t_g!=null){
                    t_g.drawImage(bb_graphics.g_Screen,0,0,t_canvas.getWidth(),t_canvas.getHeight(),null);
                    t_g.dispose();
                }
                java.awt.Toolkit.getDefaultToolkit().sync();
                t_next+=1000000000L/g_Rate;
                long t_wait=t_next-System.nanoTime();
                if(t_wait>0){
                    Thread.sleep(t_wait/1000000L,(int)(t_wait%1000000L));
                }else{
                    t_next=System.nanoTime();
                }
            }
        }catch(InterruptedException t_ex){
            System.exit(0);
        }catch(RuntimeException t_ex){
            // An error with an empty message is the game asking to quit.
            if("".equals(t_ex.getMessage())){
                System.exit(0);
            }
            t_ex.printStackTrace();
            System.exit(1);
        }
    }
    static void g_Key(int t_code,boolean t_down){
        if(t_code>=0 && t_code<bb_input.g_Keys.length){
            bb_input.g_Keys[t_code]=t_down;
            bb_input.g_Hit[t_code]|=t_down;
        }
    }
    static void g_Button(int t_button,boolean t_down){
        // AWT numbers the buttons left 1, middle 2, right 3; the game reads left 0, right 1, middle 2.
        int t_b=t_button==MouseEvent.BUTTON1 ? 0 : (t_button==MouseEvent.BUTTON3 ? 1 : 2);
        bb_input.g_Buttons[t_b]=t_down;
        bb_input.g_Hit[1024+t_b]|=t_down;
    }
    static void g_Mouse(MouseEvent t_e,java.awt.Canvas t_canvas){
        bb_input.g_X=t_e.getX()*(float)bb_app.g_DeviceWidth()/Math.max(1,t_canvas.getWidth());
        bb_input.g_Y=t_e.getY()*(float)bb_app.g_DeviceHeight()/Math.max(1,t_canvas.getHeight());
    }
}
