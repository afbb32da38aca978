/*
 * Keeps one global mode, VIEW, EDIT or SELECT, shared by all callers through static methods.
 */
package com.belralin.docviewer.powerpoint;

public final class PPTMode {
    
    public final static int VIEW = 0;
    
    public final static int EDIT = 1;
    
    public final static int SELECT = 2;
    
    /**
     * Starts at 0, which is VIEW.
     */
    public static int mode;
    
    private PPTMode(){
        mode = VIEW;
    }
    
    private PPTMode(int m){
        mode = m;
    }
    
    public static int getMode(){
        return mode;
    }
    
    public static void setMode(int m){
        mode = m;
    }
}
