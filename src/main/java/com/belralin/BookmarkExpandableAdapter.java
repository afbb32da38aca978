/*
 * Backs an expandable list of bookmarks with the shared BookmarkActivity.bookmarks manager: each
 * group is one file from the manager's current list, and each child is one bookmark in that file.
 * Every row is inflated fresh from a layout looked up by name through MResource. The group icon
 * follows the expansion flag kept in the manager. The manager's type must already be selected,
 * because every count and lookup goes through its current list.
 */
package com.belralin;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

public class BookmarkExpandableAdapter extends BaseExpandableListAdapter
{
  /**
   * When the current list holds no files, posts message 1 to the activity's handler, which
   * BookmarkHandler turns into showMessage(1); the adapter is still built.
   */
  public BookmarkExpandableAdapter( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;

    if( BookmarkActivity.bookmarks.getFileCount( ) == 0 )
    {
      Message msg = new Message( );
      msg.what = 1;
      activity.handler.sendMessage( msg );
    }
  }

  private final BookmarkActivity activity;

  public View newGroupView( )
  {
    return activity.inflater
        .inflate( MResource.getIdByName(activity.getApplication(), "layout", "office_mark_p" ), null );
  }

  public View newChildView( )
  {
    return activity.inflater
        .inflate( MResource.getIdByName(activity.getApplication(), "layout", "office_mark_c" ), null );
  }

  @Override
  public Object getChild( int groupPosition, int childPosition )
  {
    return BookmarkActivity.bookmarks.getBookmarkName( groupPosition, childPosition );
  }

  @Override
  public long getChildId( int groupPosition, int childPosition )
  {
    return childPosition;
  }

  @Override
  public View getChildView( int groupPosition, int childPosition,
                            boolean isLastChild, View convertView,
                            ViewGroup parent )
  {
    String mark = getChild( groupPosition, childPosition ).toString( );
    View rl = newChildView( );
    TextView tv = (TextView)rl
        .findViewById( MResource.getIdByName(activity.getApplication(), "id", "tv_mark_c" ) );
    // The label is the bookmark string resource, then the one-based position, then the name; for
    // childPosition 0 and name "Intro" it reads "<label>1: Intro".
    tv.setText( activity.getResources( )
        .getString( MResource.getIdByName(activity.getApplication(), "string", "viewer_menu_bookmark" ) )
        + ( childPosition + 1 ) + ": " + mark );
    return rl;
  }

  @Override
  public int getChildrenCount( int groupPosition )
  {
    return BookmarkActivity.bookmarks.getBookmarkCount( groupPosition );
  }

  @Override
  public Object getGroup( int groupPosition )
  {
    return BookmarkActivity.bookmarks.getFilePath( groupPosition );
  }

  @Override
  public int getGroupCount( )
  {
    return BookmarkActivity.bookmarks.getFileCount( );
  }

  @Override
  public long getGroupId( int groupPosition )
  {
    return groupPosition;
  }

  @Override
  public View getGroupView( int groupPosition, boolean isExpanded,
                            View convertView, ViewGroup parent )
  {
    String group = getGroup( groupPosition ).toString( );
    // Keeps only the text after the last '/': "/sdcard/docs/a.pdf" gives "a.pdf", and a path with
    // no '/' gives lastIndexOf -1, so substring(0) keeps it whole.
    group = group.substring( group.lastIndexOf( "/" ) + 1 );
    View rl = newGroupView( );
    TextView tv = (TextView)rl
        .findViewById( MResource.getIdByName(activity.getApplication(), "id", "tv_mark_p" ) );
    tv.setText( group );

    ImageView iv = (ImageView)rl
        .findViewById( MResource.getIdByName(activity.getApplication(), "id", "iv_mark_p" ) );

    // The manager's per-file flag, set through setExpanded, picks between the expand and collapse
    // icons.
    if( BookmarkActivity.bookmarks.isExpanded( groupPosition ) )
      iv.setImageResource( MResource.getIdByName(activity.getApplication(), "drawable", "outline_list_expand" ) );
    else
      iv.setImageResource( MResource.getIdByName(activity.getApplication(), "drawable", "outline_list_collapse" ) );
    return rl;
  }

  @Override
  public boolean hasStableIds( )
  {
    return true;
  }

  @Override
  public boolean isChildSelectable( int groupPosition, int childPosition )
  {
    return true;
  }
}
