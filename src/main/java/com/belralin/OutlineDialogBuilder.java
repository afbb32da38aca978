/*
 * Collects a title, an optional body view, a background color, a height and a close callback, then
 * inflates them into a MenuDialog anchored at the bottom-left of the screen. The setters only
 * store values. build reads them all, sizes the dialog from the display width and the current
 * orientation, and wires the close button through CloseClickListener. The context must be an
 * Activity, because its window manager supplies the display size.
 */
package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

public class OutlineDialogBuilder {
	private Context context;
	private View content;
	
	DialogInterface.OnClickListener negativeListener;
	private Button closeButton;
	private String title;
	
	private Activity activity;
	private int dialogWidth;
	private int dialogHeight;
	private int backgroundColor;
	
	
	/**
	 * The cast throws ClassCastException for a non-Activity context, so a builder must be created
	 * with an Activity.
	 */
	public OutlineDialogBuilder(Context context) {
		super();
		this.context = context;
		activity = (Activity) this.context;
	}




	public MenuDialog build() {
		 WindowManager windowManager = activity.getWindowManager();
		 float density = context.getResources().getDisplayMetrics().density;
         // Width is a quarter of the display width in landscape and half in portrait; for example,
         // a 1920 px wide landscape display gives 480. Any other orientation keeps the previous
         // dialogWidth, which starts at 0.
         if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         	dialogWidth = (windowManager.getDefaultDisplay().getWidth())/4;
         }else if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
         	dialogWidth =  (windowManager.getDefaultDisplay().getWidth())/2;
         }
         
         final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         final MenuDialog dialog = new MenuDialog(context, MResource.getIdByName(context, "style", "Theme_Light_Dialog2"));
         View layout = inflater.inflate(MResource.getIdByName(context, "layout", "dialog_outline_frame"), null);
         // Zero means no color was set, so a fully transparent color value of 0 cannot be applied
         // through this builder.
         if(backgroundColor != 0) {
        	 ((LinearLayout) layout.findViewById(MResource.getIdByName(context, "id", "ll_outline_bg"))).setBackgroundColor(backgroundColor);
         }
         ((TextView) layout.findViewById(MResource.getIdByName(context, "id", "tv_dialog_title"))).setText(title);
         closeButton = (Button) layout.findViewById(MResource.getIdByName(context, "id", "btn_close"));
         // Without a negative listener the close button gets no click handler; when there is one,
         // it is looked up only when the button is clicked.
         if (negativeListener != null) {
        	 closeButton.setOnClickListener(new CloseClickListener(this, dialog));
      	 }
         
         final ViewGroup titlell = (ViewGroup) layout.findViewById(MResource.getIdByName(context, "id", "ll_dialog_viewgroup"));
        

         View symbol = inflater.inflate(MResource.getIdByName(context, "layout", "dialog_outline_content"), null);
         titlell.addView(symbol);
         
         // The content view fills ll_body. It must not already have a parent, because addView
         // throws in that case, so one content view cannot go into two built dialogs.
         if (content != null) {
             LinearLayout ll = (LinearLayout) layout
                     .findViewById(MResource.getIdByName(context, "id", "ll_body"));
             LinearLayout.LayoutParams wcll = new LinearLayout.LayoutParams(
            		 LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
             LinearLayout.LayoutParams mmll = new LinearLayout.LayoutParams(
            		 LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            
             ll.addView(content, mmll);
         }
         // Height comes from setHeight and is 0 unless that was called.
         dialog.setContentView(layout, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
         dialog.setCancelable(true);

         // 点击空白处是否可以关闭显示
         dialog.setCanceledOnTouchOutside(true);
         Window window = dialog.getWindow();// 获得Dialog窗口对象
         // BOTTOM and LEFT use separate gravity bits, so adding them gives the same value as
         // OR-ing them.
         window.setGravity(Gravity.BOTTOM + Gravity.LEFT);// 窗口位置

         window.setWindowAnimations(MResource.getIdByName(context, "style", "dialog_anim"));

        
         return dialog;
	}

	public OutlineDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}
	public OutlineDialogBuilder setContent(View content) {
		this.content = content;
		return this;
	}
	public OutlineDialogBuilder setTitleRes(int titleID) {
		this.title = context.getResources().getString(titleID);
		return this;
	}
	public OutlineDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

	/**
	 * Unlike the other setters, this and setHeight return void and cannot be chained; both must be
	 * called before build.
	 */
	public void setBackgroundColor2(int color) {
		this.backgroundColor = color;
	}
	public void setHeight(int height) {
		this.dialogHeight = height;
	}
}
