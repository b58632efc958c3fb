package com.RenveRex.ClustersOfHex;

import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;

/**
 * Renderer stand-in: Java2D drawing into a 1280x720 back buffer, which the engine window shows.
 * Text is drawn in its own plain font, 32 pixels to a line.
 */
class bb_graphics{
    static BufferedImage g_Screen=new BufferedImage(1280,720,BufferedImage.TYPE_INT_RGB);
    static Graphics2D g_G=g_Screen.createGraphics();
    static Color g_Col=Color.WHITE;
    static float g_Alpha=1.0f;
    static Font g_Font=new Font(Font.SANS_SERIF,Font.PLAIN,26);
    /** Loads the image at t_path on the class path; an absent file gives an image with no picture. */
    public static c_Image g_LoadImage2(String t_path,int t_w,int t_h){
        BufferedImage t_pic=null;
        try{
            java.net.URL t_url=bb_graphics.class.getResource("/"+t_path);
            if(t_url!=null){
                t_pic=javax.imageio.ImageIO.read(t_url);
            }
        }catch(java.io.IOException t_ex){
            t_pic=null;
        }
        // Mojo's LoadImage gives null for a missing file; here the image draws as an outline
        // instead.
        return new c_Image().m_Image_new(t_pic,t_w,t_h);
    }
    /** Fills the whole buffer with a colour. */
    public static void g_Cls(int t_r,int t_g,int t_b){
        g_G.setComposite(AlphaComposite.Src);
        g_G.setColor(new Color(t_r,t_g,t_b));
        g_G.fillRect(0,0,g_Screen.getWidth(),g_Screen.getHeight());
    }
    /** Sets the colour (0-255) used by the draw calls, and the tint of images. */
    public static void g_SetColor(float t_r,float t_g,float t_b){
        g_Col=new Color(g_Clamp(t_r/255.0f),g_Clamp(t_g/255.0f),g_Clamp(t_b/255.0f));
    }
    /** Sets the alpha (0-1) used by the draw calls. */
    public static void g_SetAlpha(float t_a){
        g_Alpha=g_Clamp(t_a);
    }
    static float g_Clamp(float t_v){
        return Math.max(0.0f,Math.min(1.0f,t_v));
    }
    static void g_Begin(){
        g_G.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,g_Alpha));
        g_G.setColor(g_Col);
    }
    /** Draws frame t_f of an image centred at t_x,t_y, rotated by t_rot degrees and scaled. */
    public static void g_DrawImage2(c_Image t_img,float t_x,float t_y,float t_rot,float t_sx,float t_sy,int t_f){
        g_Begin();
        AffineTransform t_old=g_G.getTransform();
        g_G.translate(t_x,t_y);
        g_G.rotate(-Math.toRadians(t_rot));
        g_G.scale(t_sx,t_sy);
        g_G.translate(-t_img.m_w/2.0,-t_img.m_h/2.0);
        int t_cols=t_img.m_pic==null ? 0 : t_img.m_pic.getWidth()/Math.max(1,t_img.m_w);
        if(t_cols>0 && (t_f/t_cols+1)*t_img.m_h<=t_img.m_pic.getHeight()){
            BufferedImage t_cut=t_img.m_pic.getSubimage((t_f%t_cols)*t_img.m_w,(t_f/t_cols)*t_img.m_h,t_img.m_w,t_img.m_h);
            if(!g_Col.equals(Color.WHITE)){
                BufferedImage t_argb=new BufferedImage(t_img.m_w,t_img.m_h,BufferedImage.TYPE_INT_ARGB);
                t_argb.getGraphics().drawImage(t_cut,0,0,null);
                float[] t_tint={g_Col.getRed()/255.0f,g_Col.getGreen()/255.0f,g_Col.getBlue()/255.0f,1.0f};
                t_cut=new RescaleOp(t_tint,new float[4],null).filter(t_argb,null);
            }
            g_G.drawImage(t_cut,0,0,null);
        }else{
            g_G.drawRect(0,0,t_img.m_w-1,t_img.m_h-1);
        }
        g_G.setTransform(t_old);
    }
    /** Fills a rectangle with its top left corner at t_x,t_y. */
    public static void g_DrawRect(float t_x,float t_y,float t_w,float t_h){
        g_Begin();
        g_G.fill(new java.awt.geom.Rectangle2D.Float(t_x,t_y,t_w,t_h));
    }
    /** Fills the polygon whose corners are the x,y pairs of t_v. */
    public static void g_DrawPoly(float[] t_v){
        g_Begin();
        java.awt.geom.Path2D.Float t_p=new java.awt.geom.Path2D.Float();
        t_p.moveTo(t_v[0],t_v[1]);
        for(int t_i=2;t_i<t_v.length;t_i+=2){
            t_p.lineTo(t_v[t_i],t_v[t_i+1]);
        }
        t_p.closePath();
        g_G.fill(t_p);
    }
    /** Draws text with its top left corner at t_x,t_y, scaled by t_sx,t_sy. */
    public static void g_DrawText(String t_txt,float t_x,float t_y,float t_sx,float t_sy){
        g_Begin();
        AffineTransform t_old=g_G.getTransform();
        g_G.translate(t_x,t_y);
        g_G.scale(t_sx,t_sy);
        g_G.setFont(g_Font);
        FontMetrics t_fm=g_G.getFontMetrics();
        g_G.drawString(t_txt,0,(g_FontHeight()-t_fm.getHeight())/2+t_fm.getAscent());
        g_G.setTransform(t_old);
    }
    /** Width of unscaled text in pixels. */
    public static float g_TextWidth(String t_txt){
        return g_G.getFontMetrics(g_Font).stringWidth(t_txt);
    }
    /** Height of an unscaled line of text in pixels. */
    public static int g_FontHeight(){
        return 32;
    }
}
