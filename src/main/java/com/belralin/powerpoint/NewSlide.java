/*
 * Activity offering six slide layouts to choose from. onCreate takes the open document from
 * PPTActivity's static getter and reads the slide number from the launching intent's
 * "currentslidenum" extra, using 1 when it is absent. It then attaches one shared
 * NewSlideClickListener2 to all six layout buttons, and that listener handles the choice.
 */
package com.belralin.powerpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.belralin.docviewer.powerpoint.PPTDocument;
import com.pelreno.R;

public class NewSlide extends Activity
{
	private ImageButton slideButton1 =null;
	private ImageButton slideButton2 =null;
	private ImageButton slideButton3 =null;
	private ImageButton slideButton4 =null;
	private ImageButton slideButton5 =null;
	private ImageButton slideButton6 =null;
	
	/**
	 * Package-visible, like currentSlideNum, so other classes in this package can read both after
	 * onCreate fills them in.
	 */
	PPTDocument document = null;
	int currentSlideNum = 1;
	private boolean initialized = false;
	
	View.OnClickListener clickListener = new NewSlideClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		document = PPTActivity.getCurrentDocument();
		setContentView(R.layout.new_slide);
		
		Intent intent = getIntent();
		currentSlideNum = intent.getIntExtra("currentslidenum", 1);

		slideButton1 = (ImageButton)findViewById(R.id.title);
		slideButton2 = (ImageButton)findViewById(R.id.tow_title);
		slideButton3 = (ImageButton)findViewById(R.id.two_two);
		slideButton4 = (ImageButton)findViewById(R.id.three_two);
		slideButton5 = (ImageButton)findViewById(R.id.textonly);
		slideButton6 = (ImageButton)findViewById(R.id.two_text);

		slideButton1.setOnClickListener(clickListener);
		slideButton2.setOnClickListener(clickListener);
		slideButton3.setOnClickListener(clickListener);
		slideButton4.setOnClickListener(clickListener);
		slideButton5.setOnClickListener(clickListener);
		slideButton6.setOnClickListener(clickListener);

		setTitle(R.string.new_slide);

	}


}
