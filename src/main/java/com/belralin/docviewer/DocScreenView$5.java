/*
 * Click listener on a page list: it stops the thumbnail thread first, then passes the tapped
 * position unchanged to selectPage.
 */
package com.belralin.docviewer;

import android.view.View;
import android.widget.AdapterView;

class DocScreenView$5 implements AdapterView.OnItemClickListener
{
  final DocScreenView docScreenView;

  DocScreenView$5(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    this.docScreenView.stopThumbThread();
    this.docScreenView.selectPage(position);
  }
}
