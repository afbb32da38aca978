package com.belralin.docviewer.xml;

import java.util.ArrayList;

/**
 * One outline node. children stays null for leaves; in TocTree it is created only when a first
 * child is added.
 */
class TocElement
{
    final TocTree owner;
    public String title;
    public int pageNumber;
    public String href;
    public int id;
    public TocElement parent;
    public ArrayList children;
    
    TocElement(TocTree owner)
    {
        this.owner = owner;
        
        title = null;
        pageNumber = 0;
        href = null;
        id = 0;
        parent = null;
        children = null;
    }

}
