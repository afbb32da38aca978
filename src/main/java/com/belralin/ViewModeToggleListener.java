/*
 * Switches the file view between grid and list, saves the scroll position of the view being left,
 * and refreshes through onResume.
 */
package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class ViewModeToggleListener implements View.OnClickListener{

    final HYFFileExploreGridList owner;
    ViewModeToggleListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	if(owner.gridMode){
    		// Slot 0 holds the first visible position and slot 1 the top offset of its cell, or 0
    		// when no child is shown.
    		Constant.GridScrollState[0] = owner.gridView.getFirstVisiblePosition();
    		View localView = owner.gridView.getChildAt(0);
    		Constant.GridScrollState[1] = localView == null ? 0 : localView.getTop();
    	}else{
    		Constant.ListScrollState[0] = owner.listView.getFirstVisiblePosition();
    		View localView = owner.listView.getChildAt(0);
    		Constant.ListScrollState[1] = localView == null ? 0 : localView.getTop();
    	}
    	
    	// The delete button icon is set from the current mode before it flips. In delete mode,
    	// grid shows the delete icon only when items are checked, while list always shows the
    	// cancel icon; outside delete mode the delete icon is shown.
    	if(owner.deleteMode){
    		if(owner.gridMode){
    			if(owner.selectedItems.size() > 0){
    				owner.deleteLayout.setBackgroundResource(MResource
                        .getIdByName(owner.self, "drawable", "tv_delete"));
    			}else{
    				owner.deleteLayout.setBackgroundResource(MResource
                            .getIdByName(owner.self, "drawable", "tv_cancel_delete"));
    			}
    		}else{
    			owner.deleteLayout.setBackgroundResource(MResource
                        .getIdByName(owner.self, "drawable", "tv_cancel_delete"));
    		}
    		
    	}else{
    		owner.deleteLayout.setBackgroundResource(MResource
                    .getIdByName(owner.self, "drawable", "tv_delete"));
    	}
        //单击切换按钮，切换视图模式，网格或列表
        owner.gridMode = !owner.gridMode;
        Constant.isGridList=owner.gridMode;
        owner.onResume();
    }
}
