/*
 * Scroll listener on the thumbnail list that tracks whether it is moving and, when it stops, jumps
 * to the first visible thumbnail's page.
 */
package com.belralin.docviewer;

import android.widget.AbsListView;

class DocScreenView$6 implements AbsListView.OnScrollListener
{
  final DocScreenView docScreenView;

  DocScreenView$6(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public void onScrollStateChanged(AbsListView listView, int scrollState)
  {
    // States 1 and 2 are touch-scroll and fling; while moving, the load dialog and its timer start
    // when both page-count and thumbnail checks are false.
    if ((scrollState == 2) || (scrollState == 1))
    {
      this.docScreenView.thumbScrolling = true;
      if ((!(this.docScreenView.getDocReadingPageCount())) && (!(this.docScreenView.getThumbIsFinished())))
      {
        this.docScreenView.loadDialog.show();
        this.docScreenView.startLoadDialogTimer();
      }
    }
    else
    {
      this.docScreenView.thumbScrolling = false;
      int i = this.docScreenView.mThumbListView.getFirstVisiblePosition();
      // mcurPageNumber is one-based while positions are zero-based, e.g. first visible 4 means
      // page 5.
      if (i + 1 != this.docScreenView.mcurPageNumber)
        this.docScreenView.selectPage(i);
    }
  }
}
