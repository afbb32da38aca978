/*
 * Timer task that advances the PPTSurfaceView one slide per tick while its slideAuto flag is set;
 * otherwise a tick only logs.
 */
package com.belralin.docviewer.powerpoint;

import android.util.Log;

import java.util.TimerTask;

class AutoPageTask extends TimerTask {   
    final PPTSurfaceView surfaceView;

    AutoPageTask(PPTSurfaceView view) {
        surfaceView = view;
    }
@Override   
public void run() {   
       Log.i("mtimer","nextPage-----------------------------");
       // The flag is read on every tick, so clearing slideAuto pauses paging without cancelling
       // the timer.
       if(surfaceView.slideAuto) 
           surfaceView.nextPage(); 
       Log.i("mtimer","nextPage---------------------------end--");
  }   
}
