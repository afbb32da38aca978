/*
 * Builds an about screen whose layout depends on the current orientation, titles it from the fifth
 * entry of a string array, and wires five image buttons to listener objects that each receive this
 * activity. All resource ids are resolved by name through MResource at run time. Pause and resume
 * make paired calls only when Constant.isStatistics is set.
 */
package com.belralin;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class AboutActivity extends Activity {
	TextView headerText = null;
	TextView footerText = null;
	private ImageButton htmlButton = null;
	private ImageButton chmButton = null;
	private ImageButton epubButton = null;
	private ImageButton ttsButton = null;
	private ImageButton updateButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Landscape uses the about layout and portrait uses about_portrait; the button lookups
		// below search whichever one was set, so both layouts need every button id.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(MResource.getIdByName(getApplication(), "layout", "about"));
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(MResource.getIdByName(getApplication(), "layout", "about_portrait"));
		}
		// Index 4 requires the main_fun array to hold at least five entries, or this throws
		// ArrayIndexOutOfBoundsException.
		setTitle(getResources().getStringArray(MResource.getIdByName(getApplication(), "array", "main_fun"))[4]);
		htmlButton = (ImageButton) findViewById(MResource.getIdByName(getApplication(), "id", "html_imgbtn"));
		htmlButton.setOnClickListener(new HtmlClickListener(this));

		chmButton = (ImageButton) findViewById(MResource.getIdByName(getApplication(), "id", "chm_imgbtn"));
		chmButton.setOnClickListener(new ChmClickListener(this));

		epubButton = (ImageButton) findViewById(MResource.getIdByName(getApplication(), "id", "epub_imgbtn"));
		epubButton.setOnClickListener(new EpubClickListener(this));

		ttsButton = (ImageButton) findViewById(MResource.getIdByName(getApplication(), "id", "tts_imgbtn"));
		ttsButton.setOnClickListener(new TtsClickListener(this));

		updateButton = (ImageButton) findViewById(MResource.getIdByName(getApplication(), "id", "update_imgbtn"));
		updateButton.setOnClickListener(new UpdateClickListener(this));

		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).g();
		}
	}

	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}
	}

	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}
	}
}
