/*
 * Builds an outline tree from entries added in document order with their nesting level, then lets
 * a list view browse that tree one level at a time. addAToc uses lastToc, mparent, currentTocs and
 * currentLevel as a cursor to place each entry. endBuildToc must run after the last entry so that
 * those same cursor fields start browsing at the top level. select and goback then move
 * currentTocs and currentLevel down or up, and each refills the caller's list through loadtocs.
 * Every entry is also stored in pageIdxs under a unique id, which select and getName look up.
 */
package com.belralin.docviewer.xml;

import com.belralin.DebugLog;
import com.belralin.model.DocInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class TocTree
{
    private TocElement mparent = null;
    /**
     * Maps each entry's unique id, boxed as an Integer, to its element.
     */
    private HashMap pageIdxs = new HashMap();
    
    private TocElement lastToc = null;
    
    private ArrayList mtocs = new ArrayList();
    
    private ArrayList currentTocs = mtocs;
    
    private int currentLevel = 1;
    
    public void addAToc(String title, String href, int des, int idx, int level)
    {
        // An entry more than two levels deeper than the previous one is logged and dropped. A jump
        // of one or two levels still nests only one step, under the previous entry.
        if (level <= currentLevel + 2)
        {
            // Negative when going deeper, zero for a sibling, and positive for the number of
            // levels to climb back.
            int deep = currentLevel - level;
            
            TocElement e = new TocElement(this);
            
            e.title = title;
            e.pageNumber = des;
            
            e.href = href;
            
            if (deep < 0)
            { // level > currentLevel, sub;
                
                // The previous entry gets a fresh child list and becomes the parent of this entry
                // and of the deeper entries that follow it.
                lastToc.children = new ArrayList();
                currentTocs = lastToc.children;
                
                mparent = lastToc;
            }
            else if (deep > 0)
            { // level < currentLevel, brother;
                // Climbs from the parent of the current sibling list. For example, going from
                // level 3 to level 1 gives deep 2, so the level-2 parent climbs to its level-1
                // parent and then to null, and the entry joins the top-level list.
                mparent = ((TocElement)currentTocs.get(0)).parent;

                while (deep > 0 && mparent != null)
                {
                    mparent = mparent.parent;
                    deep--;
                }
                
                if (mparent == null)
                    currentTocs = mtocs;
                else
                    currentTocs = mparent.children;
            }
            
            e.parent = mparent;
            currentTocs.add(e);
            
            currentLevel = level;
            lastToc = e;
            
            // If the requested id is taken, the next free one is used, so ids stay unique; for
            // example, idx 5 with 5 and 6 already present becomes 7.
            while (pageIdxs.containsKey(idx))
                idx++;
            e.id = idx;
            pageIdxs.put(idx, e);
            
            return;
        }
        DebugLog.log("TOC", "build toc error");
    }
    
    public void endBuildToc()
    {
        currentTocs = mtocs;
        currentLevel = 1;
    }
    
    public boolean isExistOutlines()
    {
        return mtocs.size() > 0;
    }
    
    public String getName(int cur_idx)
    {
        try
        {
            TocElement e = (TocElement)pageIdxs.get(cur_idx);
            
            if (e != null)
            {
                // depth of the element in the tree;
                int level = 1;
                TocElement parent = e.parent;
                while (parent != null)
                {
                    level++;
                    parent = parent.parent;
                }
                
                // When the entry is deeper than the browsed level, this climbs while the parent's
                // pageNumber equals cur_idx, so the title returned is that of the shallowest such
                // ancestor.
                if (level > currentLevel)
                {
                    while (level > currentLevel
                            && e.parent != null
                            && e.parent.pageNumber == cur_idx)
                    {
                        e = e.parent;
                        level--;
                    }
                    return e.title;
                }
                else if (level == currentLevel)
                {
                    return e.title;
                }
                else
                {
                    // When the entry is shallower, this descends through first children whose
                    // pageNumber equals cur_idx, stopping at the browsed level.
                    while (level < currentLevel
                            && e.children != null
                            && ((TocElement)e.children.get(0)).pageNumber == cur_idx)
                    {
                        e = (TocElement)e.children.get(0);
                        level++;
                    }
                    return e.title;
                }
            }
        }
        catch (Exception ex)
        {
            DebugLog.log("TOC", "Get Toc name by page number error!");
        }
        
        return "";
    }
    
    public void goback(ArrayList docinfos)
    {
        try
        {
            // An empty current list makes get(0) throw; the exception is only logged and the list
            // is not reloaded.
            TocElement parent = ((TocElement)currentTocs.get(0)).parent;
            if (parent == null || parent.parent == null)
            {
                currentTocs = mtocs;
                currentLevel = 1;
            }
            else
            {
                currentTocs = parent.parent.children;
                currentLevel--;
            }
            
            loadtocs(docinfos);
        }
        catch (Exception e)
        {
            DebugLog.log("TOC", "build toc error");
        }
    }
    
    public void select(int id, ArrayList docinfos)
    {
        try
        {
            TocElement e = (TocElement)pageIdxs.get(id);
            // Leaf entries have null children, so selecting one changes nothing. An unknown id
            // throws and is only logged.
            if (e.children != null)
            {
                currentTocs = e.children;
                currentLevel++;
                
                loadtocs(docinfos);
            }
        }
        catch (Exception e)
        {
            DebugLog.log("TOC", "build toc error");
        }
    }
    
    public void loadtocs(ArrayList docinfos)
    {
        docinfos.clear();
        
        DocInfo info;
        for (TocElement e : (ArrayList<TocElement>)currentTocs)
        {
            info = new DocInfo();
            
            info.title = e.title;
            info.path = e.href;
            info.currentPage = e.pageNumber;
            // DocInfo fields are reused: pageCount carries the entry id for select, selected marks
            // entries that have children, and expanded marks entries that are not top level.
            info.pageCount = e.id;
            
            info.selected = e.children != null;
            info.expanded = e.parent != null;
            
            docinfos.add(info);
        }
    }
}
