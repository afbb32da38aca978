/*
 * Test activity that builds a PrintSetting for a fixed image path and wires two buttons, one to
 * open the preview and one to start it. getPageSize and getOutputPath return fixed values whatever
 * their arguments.
 */
package com.belralin.print;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class testprint extends Activity {
    PrintSetting settings;
    Context context;
    public DocRequireCallback prompt;
    public Thread previewThread;

    public testprint() {
        this.settings = null;
        this.context = null;
        this.prompt = new DocRequireCallback(this);
        this.previewThread = null;
    }

    /**
     * Always writes 210 by 297 into pageSize, ignores pageIndex and returns 2.
     */
    public int getPageSize(int[] pageSize, int pageIndex) {
        pageSize[0] = 210;
        pageSize[1] = 297;
        return 2;
    }

    public String getOutputPath(int[] pageSize, int pageIndex, int duplex, int[] psd, int psdIndex) {
        return new String("/sdcard/1.png");
    }

    /**
     * Interrupts any earlier preview thread before starting a new PrintThread. interrupt only asks
     * the old thread to stop; it does not wait for it to finish.
     */
    public void startPreview() {
        if (this.previewThread != null) {
            this.previewThread.interrupt();
        }
        this.previewThread = new PrintThread(this);
        this.previewThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "printmain"));
        Button b1 = (Button) findViewById(MResource.getIdByName(this, "id", "Button01"));
        Button b2 = (Button) findViewById(MResource.getIdByName(this, "id", "Button02"));
        this.settings = new PrintSetting(this, "/sdcard/1.png", this.prompt, null);
        b1.setOnClickListener(new OpenPreviewListener(this));
        b2.setOnClickListener(new PreviewInitListener(this));
        // The extra library calls run only when the matching Constant flags are set, and onPause
        // and onResume make the statistics calls as a pair.
        if (Constant.isMessagePush) {
            com.umeng.message.f.a(this).g();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Constant.isStatistics) {
            com.umeng.a.a_2.a(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isStatistics) {
            com.umeng.a.a_2.b(this);
        }
    }
}
