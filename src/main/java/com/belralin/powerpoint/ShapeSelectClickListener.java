/*
 * Handles a tap on a shape button in InsertShape. Each known button id maps to a fixed shapetype
 * number, which is sent as an extra on a com.brisaria.action.INSERT_RECT broadcast, and then the
 * picker activity finishes. An id that matches no case sends nothing but still closes the picker.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import com.pelreno.R;

class ShapeSelectClickListener implements View.OnClickListener {
	final InsertShape shape;
	
	ShapeSelectClickListener(InsertShape shape) {
		this.shape = shape;
	}

	public void onClick(View v) {
		// Every case builds its own Intent with the same action, and only the shapetype extra
		// differs, e.g. bracket_rect sends 3 and brace_rect 5.
		switch (v.getId()) {
		// bracket_rect, brace_rect, cirlorelli_rect, circular_rect and cross_rect also decode
		// their preview drawable before broadcasting; the other cases only broadcast.
		case R.id.bracket_rect:
			BitmapFactory.decodeResource(shape.getResources(), R.drawable.ppt_shape_rect_preview);
			Intent ire = new Intent("com.brisaria.action.INSERT_RECT");  
			ire.putExtra("shapetype", 3);
			shape.sendBroadcast(ire);  
			break;
		case R.id.brace_rect:
			BitmapFactory.decodeResource(shape.getResources(), R.drawable.ppt_shape_round_preview);
			Intent iwe = new Intent("com.brisaria.action.INSERT_RECT");  
			iwe.putExtra("shapetype", 5);
			shape.sendBroadcast(iwe);  
			break;
		// The numbers are not in button order: lean_rect sends 4, between the rect values 3 and 5
		// above.
		case R.id.lean_rect:
			Intent ieath = new Intent("com.brisaria.action.INSERT_RECT");  
			ieath.putExtra("shapetype", 4);
			shape.sendBroadcast(ieath);  
			break;
		case R.id.cirlorelli_rect:
			BitmapFactory.decodeResource(shape.getResources(), R.drawable.ppt_shape_oval_preview);
			Intent icir = new Intent("com.brisaria.action.INSERT_RECT");  
			icir.putExtra("shapetype", 1);
			shape.sendBroadcast(icir);  
			break;
		case R.id.circular_rect:
			BitmapFactory.decodeResource(shape.getResources(), R.drawable.ppt_shape_circle_preview);
			Intent icrt = new Intent("com.brisaria.action.INSERT_RECT");  
			icrt.putExtra("shapetype", 2);
			shape.sendBroadcast(icrt);  
			break;
		case R.id.non_right_angle_trapezoid_rect:
			Intent inra = new Intent("com.brisaria.action.INSERT_RECT");  
			inra.putExtra("shapetype", 9);
			shape.sendBroadcast(inra);  
			break;
		case R.id.pentagon_rect:
			Intent iipen = new Intent("com.brisaria.action.INSERT_RECT");  
			iipen.putExtra("shapetype", 11);
			shape.sendBroadcast(iipen);  
			break;
		case R.id.triangle_right_rect:
			Intent irthr = new Intent("com.brisaria.action.INSERT_RECT");  
			irthr.putExtra("shapetype", 13);
			shape.sendBroadcast(irthr);  
			break;
		// Values jump widely, e.g. hexagon_rect sends 16 while octagon_rect sends 76, so each must
		// be kept exactly as the broadcast's receiver expects.
		case R.id.hexagon_rect:
			Intent ihex = new Intent("com.brisaria.action.INSERT_RECT");  
			ihex.putExtra("shapetype", 16);
			shape.sendBroadcast(ihex);  
			break;
		case R.id.octagon_rect:
			Intent iocta = new Intent("com.brisaria.action.INSERT_RECT");  
			iocta.putExtra("shapetype", 76);
			shape.sendBroadcast(iocta);  
			break;
		case R.id.parallelogram_rect:
			Intent ipar = new Intent("com.brisaria.action.INSERT_RECT");  
			ipar.putExtra("shapetype", 20);
			shape.sendBroadcast(ipar);  
			break;
		case R.id.decagon_rect:
			Intent ideca = new Intent("com.brisaria.action.INSERT_RECT");  
			ideca.putExtra("shapetype", 22);
			shape.sendBroadcast(ideca);  
			break;
		case R.id.cross_rect:
			BitmapFactory.decodeResource(shape.getResources(), R.drawable.ppt_shape_cross_preview);
			Intent icross = new Intent("com.brisaria.action.INSERT_RECT");  
			icross.putExtra("shapetype", 56);
			shape.sendBroadcast(icross);  
			break;
		case R.id.L_rect:
			Intent iL = new Intent("com.brisaria.action.INSERT_RECT");  
			iL.putExtra("shapetype", 66);
			shape.sendBroadcast(iL);  
			break;
		case R.id.trsl_rect:
			Intent itrsl = new Intent("com.brisaria.action.INSERT_RECT");  
			itrsl.putExtra("shapetype", 67);
			shape.sendBroadcast(itrsl);  
			break;
		case R.id.trsr_rect:
			Intent itrsr = new Intent("com.brisaria.action.INSERT_RECT");  
			itrsr.putExtra("shapetype", 68);
			shape.sendBroadcast(itrsr);  
			break;
		case R.id.separator_rect:
			Intent isepa = new Intent("com.brisaria.action.INSERT_RECT");  
			isepa.putExtra("shapetype", 69);
			shape.sendBroadcast(isepa);  
			break;
		case R.id.subsume_rect:
			Intent isubs = new Intent("com.brisaria.action.INSERT_RECT");  
			isubs.putExtra("shapetype", 70);
			shape.sendBroadcast(isubs);  
			break;
		// irregular_rect sends 203, the largest shapetype in this switch.
		case R.id.irregular_rect:
			Intent iirre = new Intent("com.brisaria.action.INSERT_RECT");  
			iirre.putExtra("shapetype", 203);
			shape.sendBroadcast(iirre);  
			break;
		}
		// finish() runs after every click, matched or not, so control returns to the activity that
		// started the picker under request code 15.
		shape.finish();
	}

	
}
