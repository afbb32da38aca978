/*
 * Feeds the bookmark list from the shared HYFDocviewer.mbookmark store. Each group is a file path
 * and its children are that file's bookmark names. Group and child counts, names and expansion
 * state are all read from the store each time, so a deletion shows after notifyDataSetChanged.
 * Rows are inflated fresh on every call, and convertView is not reused.
 */
package com.belralin.docviewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    final HYFDocviewer docViewer;
    LayoutInflater inflater;

    public MyExpandableListAdapter(HYFDocviewer viewer2) {
        docViewer = viewer2;
        inflater = LayoutInflater.from(docViewer.mSelf);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the bookmark name; getChildView uses its toString.
        return HYFDocviewer.mbookmark.getBookmarkName(groupPosition, childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    /**
     * The row text is the bookmark label followed by the one-based index, a colon and the name.
     * Child 0 named "intro" reads as the label, then "1: intro".
     */
    public View getChildView(int groupPosition, int childPosition, boolean arg2, View convertView, ViewGroup parent) {
        View chlidView = getChlidView();
        ((TextView) chlidView.findViewById(MResource.getIdByName(docViewer.getApplication(), "id",
                "tv_mark_c"))).setText(String.valueOf(docViewer.getResources().getString(
                MResource.getIdByName(docViewer.getApplication(), "string", "viewer_menu_bookmark")))
                + (childPosition + 1) + ": " + getChild(groupPosition, childPosition).toString());
        return chlidView;
    }

    public int getChildrenCount(int groupPosition) {
        return HYFDocviewer.mbookmark.getBookmarkCount(groupPosition);
    }

    public View getChlidView() {
        return inflater.inflate(
                MResource.getIdByName(docViewer.getApplication(), "layout", "office_mark_c"), null);
    }

    public Object getGroup(int groupPosition) {
        return HYFDocviewer.mbookmark.getFilePath(groupPosition);
    }

    public int getGroupCount() {
        return HYFDocviewer.mbookmark.getFileCount();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * The title is the text after the last slash, so "docs/a.pdf" shows "a.pdf". A path with no
     * slash gives index -1 + 1 = 0, which keeps the whole path.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String text = getGroup(groupPosition).toString();
        text = text.substring(text.lastIndexOf("/") + 1);
        View partentView = getPartentView();
        ((TextView) partentView.findViewById(MResource.getIdByName(docViewer.getApplication(), "id",
                "tv_mark_p"))).setText(text);
        ImageView iv = (ImageView) partentView.findViewById(MResource.getIdByName(docViewer.getApplication(), "id",
                "iv_mark_p"));
        // The icon follows the store's own expansion flag for the group, not the isExpanded
        // argument.
        if (HYFDocviewer.mbookmark.isExpanded(groupPosition)) {
            iv.setImageResource(MResource.getIdByName(docViewer.getApplication(), "drawable",
                    "outline_list_expand"));
        } else {
            iv.setImageResource(MResource.getIdByName(docViewer.getApplication(), "drawable",
                    "outline_list_collapse"));
        }
        return partentView;
    }

    public View getPartentView() {
        return inflater.inflate(MResource
                .getIdByName(docViewer.getApplication(), "layout", "office_mark_p"),null);
    }

    /**
     * Ids are plain group and child positions.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
