package com.belralin.docviewer;

import android.os.Message;
import android.os.SystemClock;

/**
 * Moves through GIF frames into m_Bitmap while isRun holds, and asks redrawHandler to repaint
 * after each frame.
 */
class DocScreenView$DrawThread extends Thread {
  final DocScreenView docView;

  DocScreenView$DrawThread(DocScreenView docView) {
    this.docView = docView;
  }

  @Override
  public void run() {
    if (this.docView.gifDecoder == null) {
      return;
    }

    while (this.docView.isRun) {
      if (!this.docView.pause) {
        GifFrame frame = this.docView.gifDecoder.next();
        this.docView.m_Bitmap = frame.image;

        long sp = frame.delay;

        // A zero frame delay becomes 100 ms, so the loop never posts repaints without a pause.
        if (0L == sp) {
          sp += 100L;
        }

        // The thread ends once redrawHandler is null.
        if (this.docView.redrawHandler != null) {
          Message msg = this.docView.redrawHandler.obtainMessage();

          this.docView.redrawHandler.sendMessage(msg);
          SystemClock.sleep(sp);
        }
        else
          return;
      }
      else {
        // While paused, it checks every 10 ms without moving to the next frame.
        SystemClock.sleep(10L);
      }
    }
  }
}
