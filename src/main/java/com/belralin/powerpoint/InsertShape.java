/*
 * Activity that shows a grid of shape choices from the insert_shape layout. onCreate looks up
 * nineteen image buttons by id and gives each one the same ShapeSelectClickListener, which was
 * built with this activity. What a click does is left entirely to that listener. The activity's
 * own work ends with setting its title from a string resource.
 */
package com.belralin.powerpoint;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class InsertShape extends Activity 
{
	private ImageButton shapeButton1 =null;
	private ImageButton shapeButton2 =null;
	private ImageButton shapeButtonExtra =null;
	private ImageButton shapeButton3 =null;
	private ImageButton shapeButton4 =null;
	private ImageButton shapeButton5 =null;
	private ImageButton shapeButton6 =null;
	private ImageButton shapeButton7 =null;
	private ImageButton shapeButton8 =null;
	private ImageButton shapeButton9 =null;
	private ImageButton shapeButton10 =null;
	private ImageButton shapeButton11 =null;
	private ImageButton shapeButton12 =null;
	private ImageButton shapeButton13 =null;
	private ImageButton shapeButton14 =null;
	private ImageButton shapeButton15 =null;
	private ImageButton shapeButton16 =null;
	private ImageButton shapeButton17 =null;
	private ImageButton shapeButton18 =null;
	private ImageButton shapeButton19 =null;
	private ImageButton shapeButton20 =null;
	private ImageButton shapeButton21 =null;
	private ImageButton shapeButton22 =null;
	private ImageButton shapeButton23 =null;
	
	/**
	 * One listener instance serves all nineteen buttons, so the clicked View passed to onClick is
	 * what tells them apart. This initializer runs during construction, before onCreate, so the
	 * activity handed to the listener has no views yet at that point.
	 */
	View.OnClickListener clickListener = new ShapeSelectClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must come before the findViewById calls below, which return null until a layout is set.
		setContentView(R.layout.insert_shape);

		// Each lookup needs its id to exist in insert_shape. A missing id yields null, and the
		// matching setOnClickListener call below then throws NullPointerException.
		shapeButton1 = (ImageButton)findViewById(R.id.bracket_rect);
		shapeButton2 = (ImageButton)findViewById(R.id.brace_rect);
		shapeButton3 = (ImageButton)findViewById(R.id.lean_rect);
		shapeButton4 = (ImageButton)findViewById(R.id.cirlorelli_rect);
		shapeButton5 = (ImageButton)findViewById(R.id.circular_rect);
		shapeButton6 = (ImageButton)findViewById(R.id.non_right_angle_trapezoid_rect);
		shapeButton7 = (ImageButton)findViewById(R.id.pentagon_rect);
		shapeButton8 = (ImageButton)findViewById(R.id.triangle_right_rect);
		shapeButton9 = (ImageButton)findViewById(R.id.hexagon_rect);
		shapeButton10 = (ImageButton)findViewById(R.id.octagon_rect);
		shapeButton11 = (ImageButton)findViewById(R.id.parallelogram_rect);
		shapeButton12 = (ImageButton)findViewById(R.id.decagon_rect);
		shapeButton13 = (ImageButton)findViewById(R.id.cross_rect);
		shapeButton14 = (ImageButton)findViewById(R.id.L_rect);
		shapeButton15 = (ImageButton)findViewById(R.id.trsl_rect);
		shapeButton16 = (ImageButton)findViewById(R.id.trsr_rect);
		shapeButton17 = (ImageButton)findViewById(R.id.separator_rect);
		shapeButton18 = (ImageButton)findViewById(R.id.subsume_rect);
		shapeButton19 = (ImageButton)findViewById(R.id.irregular_rect);
		
		shapeButton1.setOnClickListener(clickListener);
		shapeButton2.setOnClickListener(clickListener);
		shapeButton3.setOnClickListener(clickListener);
		shapeButton4.setOnClickListener(clickListener);
		shapeButton5.setOnClickListener(clickListener);
		shapeButton6.setOnClickListener(clickListener);
		shapeButton7.setOnClickListener(clickListener);
		shapeButton8.setOnClickListener(clickListener);
		shapeButton9.setOnClickListener(clickListener);
		shapeButton10.setOnClickListener(clickListener);
		shapeButton11.setOnClickListener(clickListener);
		shapeButton12.setOnClickListener(clickListener);
		shapeButton13.setOnClickListener(clickListener);
		shapeButton14.setOnClickListener(clickListener);
		shapeButton15.setOnClickListener(clickListener);
		shapeButton16.setOnClickListener(clickListener);
		shapeButton17.setOnClickListener(clickListener);
		shapeButton18.setOnClickListener(clickListener);
		shapeButton19.setOnClickListener(clickListener);
		// Title comes from a string resource, so it follows the device language.
		setTitle(R.string.insert_shape);
	}
}
