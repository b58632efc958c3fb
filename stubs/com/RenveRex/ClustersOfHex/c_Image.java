package com.RenveRex.ClustersOfHex;

/**
 * Renderer stand-in's image: a picture cut into frames of m_w x m_h, read left to right, top to
 * bottom. m_pic is null when the file is absent; such an image is drawn as its frame's outline.
 */
class c_Image{
    java.awt.image.BufferedImage m_pic=null;
    int m_w=0;
    int m_h=0;
    public final c_Image m_Image_new(java.awt.image.BufferedImage t_pic,int t_w,int t_h){
        m_pic=t_pic;
        m_w=t_w;
        m_h=t_h;
        return this;
    }
}
