/*
 * Runnable whose run method does nothing; it only holds an activity reference.
 */
package com.belralin;

class NoOpRunnable implements Runnable
{

	final HYFFileExploreGridList activity;

	NoOpRunnable(HYFFileExploreGridList hyffileexplorelist)
	{
		activity = hyffileexplorelist;
	}

	public void run()
	{
	}
}
