/*
 * Picks a random poster for the activity's showpicture image view. While the activity is not yet
 * started, it instead shows the ad3 poster and queues the activity's uiRunnable on uiHandler six
 * seconds later.
 */
package com.belralin;

import android.widget.ImageView;

import com.belralin.docviewer.MResource;

class AdPosterRunnable implements Runnable {
	final HYFFileExploreGridList activity;
	private int posterIndex;
	private ImageView posterView;

	AdPosterRunnable(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	private void showRandomPoster() {
		// Math.random() lies in [0,1), so the index runs from 0 to 3. For example, 0.6 times 4 is
		// 2.4, which truncates to 2 and selects ad3.
		posterIndex = (int) (Math.random() * 4D);
		DebugLog.log("poster num", new StringBuilder().append(posterIndex).toString());
		posterView = (ImageView) activity
				.findViewById(MResource
						.getIdByName(activity.self, "id", "showpicture"));
		// Index 3 matches no case, so the view keeps whatever image it already had.
		switch (posterIndex) {
		case 0:
			posterView.setImageResource(MResource.getIdByName(activity.self, "drawable",
					"ad1"));
			break;
		case 1:
			posterView.setImageResource(MResource.getIdByName(activity.self, "drawable",
					"ad2"));
			break;
		case 2:
			posterView.setImageResource(MResource.getIdByName(activity.self, "drawable",
					"ad3"));
			break;
		}
	}

	public void run() {
		showRandomPoster();
		// Before startup, the random pick is replaced by ad3 and uiRunnable is posted with a 6000
		// ms delay.
		if (!activity.started) {
			posterView.setImageResource(MResource.getIdByName(activity.self, "drawable",
					"ad3"));
			activity.uiHandler.postDelayed(activity.uiRunnable, 6000L);
		}
	}
}
