package com.belralin.docviewer;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import com.belralin.OutlineDialogBuilder;
import com.belralin.AdBannerHelper;
import com.belralin.TempFileCleaner;
import com.belralin.ToastHelper;

/**
 * Click handler for the bookmark menu entry. It shows the bookmark list in an outline dialog, or
 * only a message when the SD card is missing or there are no bookmarks.
 */
class MenuBookmarkListListener
    implements android.view.View.OnClickListener
{

    MenuBookmarkListListener(HYFDocviewer hyfdocviewer)
    {    docviewer = hyfdocviewer;
        
    }

    public void onClick(View view)
    {
        // The bookmark list is only offered when the SD card exists; otherwise message 24 is shown
        // instead.
        if(docviewer.isSdCardExist())
        {
            // With no bookmarks a warning toast is shown and no dialog or list is built.
            if(HYFDocviewer.mbookmark.getFileCount() == 0)
            {
            	 AdBannerHelper.makeToast(docviewer.mSelf, MResource.getIdByName(docviewer.getApplication(), "string", "viewer_warn_bookmark_empty"), null).show();	                
            	
            } else
            {
                docviewer.clearBookmarkExpand();
                LayoutInflater layoutinflater = LayoutInflater.from(docviewer.mSelf);
                View listView = layoutinflater.inflate(MResource.getIdByName(docviewer.getApplication(), "layout", "bookmark_list"), null);
                docviewer.elv = (ExpandableListView)listView.findViewById(MResource.getIdByName(docviewer.getApplication(), "id", "elv_bookmark"));
                // Registered here and unregistered in the dismiss listener below, so the list
                // holds a context menu only while the dialog is up.
                docviewer.registerForContextMenu(docviewer.elv);
                docviewer.adapter = new MyExpandableListAdapter(docviewer);
                docviewer.elv.setAdapter(docviewer.adapter);
                docviewer.elv.setOnChildClickListener(new android.widget.ExpandableListView.OnChildClickListener() {

                    // The group gives the bookmarked file path; the pair (group, child) gives the
                    // saved position, font size and name.
                    public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id)
                    {
                        // outlineDialog is assigned below before show(), so it is set by the time
                        // a child can be clicked.
                        docviewer.outlineDialog.dismiss();
                        String filePath = HYFDocviewer.mbookmark.getFilePath(group);
                        docviewer.mscreenView.mpagePictures.noSearching = false;
                        if(!docviewer.checkFileExist(filePath))
                        {
                            docviewer.finish();
                            return true;
                        }
                        docviewer.mscreenView.misBookmarkOpen = true;
                        boolean openIsType3 = false;
                        // Type of the file open now, read before the intent's filename is replaced
                        // further down.
                        int openType = Constant.docType(docviewer.getIntent().getStringExtra("filename"));
                        // openIsType3 is true when the open file is type 3; it decides below whether the
                        // screen must be rotated.
                        if(openType == 3)
                            openIsType3 = true;
                        boolean sameFile = false;
                        // sameFile is true when the bookmark points at the file already open.
                        if(filePath.compareTo(docviewer.getIntent().getStringExtra("filename")) == 0)
                            sameFile = true;
                        int fontSize = HYFDocviewer.mbookmark.getFontSize(group, child);
                        // jumpInPlace says whether the open document can jump in place. For type 5 only
                        // when the bookmark's font size equals the current one, for types 14 and
                        // 15 never, and for every other type always.
                        boolean jumpInPlace = false;
                        if(openType == 5)
                        {
                            if(fontSize == Constant.fontSize)
                                jumpInPlace = true;
                        } else
                        if(openType == 15 || openType == 14)
                            jumpInPlace = false;
                        else
                            jumpInPlace = true;
                        // The file is reopened unless it is the same file and jumpInPlace holds;
                        // otherwise only the position is restored.
                        if(!sameFile || !jumpInPlace)
                        {
                            // Rotates when misRotate disagrees with whether the open file is type
                            // 3.
                            if(docviewer.mscreenView.misRotate && !openIsType3 || !docviewer.mscreenView.misRotate && openIsType3)
                            {
                                docviewer.circumgyrateScreen();
                                
                            }
                            // openFile(null) below opens whatever the intent names, so the
                            // filename and every position field must be set first.
                            docviewer.getIntent().putExtra("filename", filePath);
                            docviewer.mbookmarkChapterIndex = HYFDocviewer.mbookmark.getChapterIndex(group, child);
                            docviewer.mbookmarkPageNumber = HYFDocviewer.mbookmark.getPageNumber(group, child);
                            docviewer.mscreenView.mtxtOffsetx = HYFDocviewer.mbookmark.getMoveX(group, child);
                            docviewer.mscreenView.mtxtOffsety = HYFDocviewer.mbookmark.getMoveY(group, child);
                            Constant.setFontSize(HYFDocviewer.mbookmark.getFontSize(group, child));
                            docviewer.mscreenView.chapterIndex = docviewer.mbookmarkChapterIndex;
                            docviewer.mpwdDlg.misPdfEncrypt = false;
                            // An encrypted PDF goes through the password dialog instead of being
                            // opened here; misResult and misPdfEncrypt mark that path for it.
                            if(docviewer.mscreenView.isPdfEncrypt(filePath))
                            {
                            	docviewer.mpwdDlg.misResult = true;
                                docviewer.mpwdDlg.misPdfEncrypt = true;
                                docviewer.mpwdDlg.show();
                            } else
                            {
                            	 	
                            	// The old document is torn down and the temp folder cleared before
                            	// the new file is opened.
                            	docviewer.resetStatus();
                                docviewer.mscreenView.destroyDocument(false);
                                TempFileCleaner tempfilecleaner = new TempFileCleaner(docviewer, Constant.Viewer_Tmp_Path, "hyfviewer");
                                tempfilecleaner.start();
                                // wait for the cleanup thread before reopening the document
                                while(!tempfilecleaner.running && tempfilecleaner.isAlive()) 
                                    try
                                    {
                                        Thread.sleep(50L);
                                    }
                                    catch(InterruptedException interruptedexception)
                                    {
                                        interruptedexception.printStackTrace();
                                    }
                                // The window leaves fullscreen.
                                docviewer.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                docviewer.mscreenView.setMusepagePicture(true);
                                docviewer.openFile(null);
                                ToastHelper.getInstance(docviewer.mSelf).showText((new StringBuilder(String.valueOf(docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_input_bar_title")))))
                                    .append(HYFDocviewer.mbookmark.getBookmarkName(group, child)).toString());
                                
                            }
                        } else
                        {
                            // In the same file the name toast depends on Constant.isShowPrompt,
                            // while the reopen path always shows it.
                            if(Constant.isShowPrompt)
                                ToastHelper.getInstance(docviewer.mSelf).showText((new StringBuilder(String.valueOf(docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_input_bar_title")))))
                                    .append(HYFDocviewer.mbookmark.getBookmarkName(group, child)).toString());
                            docviewer.mbookmarkPageNumber = HYFDocviewer.mbookmark.getPageNumber(group, child);
                            docviewer.mscreenView.mtxtOffsetx = HYFDocviewer.mbookmark.getMoveX(group, child);
                            docviewer.mscreenView.mtxtOffsety = HYFDocviewer.mbookmark.getMoveY(group, child);
                            Constant.setFontSize(HYFDocviewer.mbookmark.getFontSize(group, child));
                            // goPage uses the page number stored just above.
                            docviewer.mscreenView.goPage(docviewer.mbookmarkPageNumber);
                        }
                        return true;
                    }

                    
                });
                docviewer.elv.setOnGroupExpandListener(new android.widget.ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int i)
                    {
                        HYFDocviewer.mbookmark.setExpanded(i, true);
                    }

                    
                });
                docviewer.elv.setOnGroupCollapseListener(new android.widget.ExpandableListView.OnGroupCollapseListener() {
                    public void onGroupCollapse(int i)
                    {
                        HYFDocviewer.mbookmark.setExpanded(i, false);
                    }

                    
                });
                docviewer.elv.setOnCreateContextMenuListener(new android.view.View.OnCreateContextMenuListener() {
                    @Override                    
                    public void onCreateContextMenu(ContextMenu contextmenu, View v, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
                    {
                        ExpandableListView.ExpandableListContextMenuInfo expandablelistcontextmenuinfo = (android.widget.ExpandableListView.ExpandableListContextMenuInfo)contextmenuinfo;
                        // A bookmark row gets rename (id 2) and delete (id 3); a group row gets only
                        // delete, with id 4.
                        int type = ExpandableListView.getPackedPositionType(expandablelistcontextmenuinfo.packedPosition);
                        if(type == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
                        {
                            contextmenu.add(0, 2, 2, MResource.getIdByName(docviewer.getApplication(), "string", "viewer_bookmark_op_rename"));
                            contextmenu.add(0, 3, 3, MResource.getIdByName(docviewer.getApplication(), "string", "viewer_bookmark_op_del"));
                        } else
                        {
                            contextmenu.add(0, 4, 3, MResource.getIdByName(docviewer.getApplication(), "string", "viewer_bookmark_op_del"));
                        }
                    }
                });
                OutlineDialogBuilder bookmarkDialogBuilder = new OutlineDialogBuilder(docviewer.mSelf);
                bookmarkDialogBuilder.setTitle(docviewer.getResources().getString(MResource.getIdByName(docviewer.getApplication(), "string", "viewer_menu_bookmark")));
                bookmarkDialogBuilder.setBackgroundColor2(Color.argb(255, 191, 191, 191));
                int height = docviewer.getWindowManager().getDefaultDisplay().getHeight();
                // Dialog height is the display height minus title and status bar, e.g. 1280 - (96
                // + 50) = 1134 px.
                bookmarkDialogBuilder.setHeight(height - (docviewer.titleHeight + docviewer.statusBarHeight()));
                bookmarkDialogBuilder.setContent(listView);
                bookmarkDialogBuilder.setNegativeListener(new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialoginterface, int i)
                    {
                        dialoginterface.dismiss();
                    }
                });
                docviewer.outlineDialog = bookmarkDialogBuilder.build();
                docviewer.outlineDialog.show();                                
                docviewer.outlineDialog.setSelector(docviewer.mSelf);
                docviewer.outlineDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialoginterface)
                    {
                        // Pairs with registerForContextMenu above, so the list stops owning a
                        // context menu once the dialog closes.
                        docviewer.unregisterForContextMenu(docviewer.elv);
                    }

                    
                });
            }
        } else
        {
            docviewer.showMessage(24);
        }
        // Runs on every path, including no SD card and no bookmarks, so the popup and bars always
        // close.
        docviewer.pop.dismiss();
        docviewer.hideAllBarExceptZoomBar();
    }

    final HYFDocviewer docviewer;

    
}
