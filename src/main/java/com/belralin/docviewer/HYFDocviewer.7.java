package com.belralin.docviewer;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.belralin.ColorChangeListener;
import com.belralin.DebugLog;
import com.belralin.OnMenuSelectListener;
import com.belralin.RecentFileActivity;

/**
 * Activity whose initLayout fills a drop-down menu's content view for the File, View, Play and
 * Insert menus. Which items show depends on Constant.docType, Constant.isImageFile and
 * Constant.reflowMode.
 */
public class HYFDocviewer extends Activity implements ColorChangeListener,
		OnMenuSelectListener 
{
	private LinearLayout mViewerLineOnDectionary;
	private LinearLayout mViewer_Thumbnail;
	private TextView mViewer_Thumbnail_text;
	private LinearLayout mwordViewScreenShot;
	private LinearLayout mwordViewScreenShotAdd;
	private LinearLayout tran_remote_upLine;
	private TextView tv_reflow;
	TextView tv_server;
	private LinearLayout viewer_convert;
	private LinearLayout viewer_reflow;
	private LinearLayout viewer_setting_show;
	private LinearLayout viewer_slide_show;
	/**
	 * Starts null. initLayout reads it for the View and Insert menus, so it must be assigned
	 * before either menu is built.
	 */
	public DocScreenView mscreenView = null;
	/**
	 * Must be non-null before the View menu is built, because initLayout posts a message to it
	 * there.
	 */
	Handler handler;
	LinearLayout mViewer_file_save;
	LinearLayout mViewer_file_saveas;
	LinearLayout mViewer_file_printsetting;
	LinearLayout mViewer_fullscreen;
	LinearLayout mViewer_select;
	LinearLayout mViewer_word;
	LinearLayout mViewer_outline_slide;
	LinearLayout mViewer_search;
	LinearLayout mViewer_goto;
	TextView mViewer_goto_text;
	LinearLayout mViewer_goto_diliver;
	LinearLayout mViewer_search_diliver;
	LinearLayout mViewer_gravity;
	LinearLayout mViewer_close_select;
	LinearLayout mViewer_close_word;
	LinearLayout mViewer_word_translate;
	LinearLayout mViewer_vocie;
	LinearLayout mViewer_vocie_close;
	LinearLayout View_up_line;
	LinearLayout mViewer_bookmark_view;
	LinearLayout mViewer_bookmark_append;
	LinearLayout mAttachment_up_line;
	LinearLayout mViewer_pdfoutline;
	LinearLayout mViewer_pdfoutline_line;
	LinearLayout mViewer_attachment;
	LinearLayout mViewer_setting_time;
	LinearLayout mViewer_setting_silde;
	LinearLayout mViewer_setting_repeat;
	LinearLayout mViewer_setting_effect;
	LinearLayout mViewer_setting_layout;
	LinearLayout mViewer_setting_time_layout;
	LinearLayout mViewer_setting_silde_layout;
	LinearLayout open_or_closeServer_layout;
	LinearLayout mViewer_lan_setting_layout;
	TextView mViewer_setting_text;
	ImageButton mViewer_setting_back;
	LinearLayout mViewer_view_play_auto;
	LinearLayout mViewer_view_paly_handle;
	ListView mlistview;
	ListView meffectview;
	LinearLayout mViewer_file_close;
	LinearLayout mViewerFileProperties;
	/**
	 * Left padding given to the menu layout. The File, View and Insert branches subtract half the
	 * arrow's width from this field itself, so each of those calls lowers it again.
	 */
	int mpaddingLeft;
	
	/**
	 * Binds click codes and sets visibility for the menu identified by id, using the views inside
	 * contentView. An id that matches no branch does nothing except create the arrow image, which
	 * is then never attached.
	 */
	public void initLayout(View contentView, int id)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						40));

		// One fresh arrow per call. A view can have only one parent, so it cannot be shared
		// between menus.
		ImageView image_arrow = new ImageView(this);
		image_arrow.setBackgroundResource(MResource.getIdByName(getApplication(),
				"drawable", "dialog_arrow"));
		
		// Ids are resolved by name at run time and are not compile-time constants, so this is an
		// if-chain rather than a switch.
		if (id == MResource.getIdByName(getApplication(), "id", "OpenFile")) 
		{
			LinearLayout fileLayout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_file_layout"));
	
			fileLayout.addView(image_arrow, layoutParams);
			// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the arrow's natural
			// width.
			image_arrow.measure(0, 0);			
			// Centres the arrow on the original offset. For example, with an offset of 100 and an
			// arrow 20 wide, the padding becomes 90.
			mpaddingLeft -= image_arrow.getMeasuredWidth() / 2;			
			fileLayout.setPadding(mpaddingLeft, 0, 0, 0);		
			mViewer_file_save = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_save"));
			fileOnClick(31, mViewer_file_save);
	
			mViewer_file_saveas = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_saveas"));
	
			fileOnClick(32, mViewer_file_saveas);
			// convert file
			viewer_convert = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_convert"));
	
			fileOnClick(30, viewer_convert);
			
			// Image files show Save and Save As and hide Convert. Other files hide Save and Save
			// As, and show Convert only when reflowMode is 0 and no docType rule below hides it.
			if(!Constant.isImageFile)
			{
				mViewer_file_save.setVisibility(View.GONE);				
				mViewer_file_saveas.setVisibility(View.GONE);
				if(Constant.reflowMode == 0)				
					viewer_convert.setVisibility(View.VISIBLE);				
				else 
				{
					viewer_convert.setVisibility(View.GONE);
					// Looked up again here because mViewer_file_printsetting is not assigned until
					// further down.
					contentView.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_printsetting")).setVisibility(View.GONE);		
				}
				
				// Each later setVisibility call overrides the earlier ones. These docType rules
				// must stay after the reflowMode check, or they would be undone.
				if(Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16 ){
					viewer_convert.setVisibility(View.GONE);
				}

				if(Constant.docType == 4 || Constant.docType == 5 ){
					viewer_convert.setVisibility(View.GONE);
				}
				if(Constant.docType == 5 ){
					contentView.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_printsetting")).setVisibility(View.GONE);		
				}
			}
			else
			{
				mViewer_file_save.setVisibility(View.VISIBLE);
				mViewer_file_saveas.setVisibility(View.VISIBLE);
				viewer_convert.setVisibility(View.GONE);
			}
			LinearLayout ll_line_on_printSets = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_line_on_printSets"));	
			mViewer_file_printsetting = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_printsetting"));		
			fileOnClick(18, mViewer_file_printsetting);
			mViewer_file_close = (LinearLayout)contentView.findViewById(MResource.getIdByName(getApplication(), "id", "wordfile_close"));			
			fileOnClick(24, mViewer_file_close);
			mViewerFileProperties = (LinearLayout) contentView
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"wordfile_properties"));
			fileOnClick(23, mViewerFileProperties);
			// Links properties and close to each other so D-pad focus can move between the two.
			mViewerFileProperties
				.setNextFocusUpId(MResource.getIdByName(getApplication(), "id",
						"wordfile_close"));
			mViewer_file_close
				.setNextFocusDownId(MResource.getIdByName(getApplication(), "id",
						"wordfile_properties"));
			
			// Repeats the docType 4 rule above so that Convert stays hidden on either branch.
			if(Constant.docType == 4)
			{
				viewer_convert.setVisibility(View.GONE);
			}
		}
		else if (id == MResource.getIdByName(getApplication(), "id", "OpenView")) 
		{
			LinearLayout viewLayout = (LinearLayout) contentView.findViewById(
					MResource.getIdByName(getApplication(), "id",
							"viewer_view_layout"));

			viewLayout.addView(image_arrow, layoutParams);
			image_arrow.measure(0, 0);
			mpaddingLeft -= image_arrow.getMeasuredWidth() / 2;
			viewLayout.setPadding(mpaddingLeft, 0, 0, 0);
			// full screen
			mViewer_setting_layout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"LinearLayout_Setting"));
			mViewer_fullscreen = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "viewer_fullscreen"));
			fileOnClick(1, mViewer_fullscreen);

			TextView fullscreen_text = (TextView) mViewer_fullscreen
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_fullscreen_text"));
			// The label offers the opposite of the current state: "normal" while full screen,
			// "full screen" otherwise.
			if (mscreenView.misFullscreen) 
			{
				fullscreen_text.setText(MResource.getIdByName(getApplication(),
						"string", "excel_view_normal"));
			} 
			else 
			{
				fullscreen_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_menu_view_fullscreen"));
			}

			// reflow mode
			viewer_reflow = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id", "wordview_aps"));
		
			LinearLayout play_ppt_upLine = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id", "play_ppt_upLine"));
			// Reflow is kept only for docType 1, 4, 14, 15 and 16. The check further down removes
			// 14, 15 and 16 again, so in the end only 1 and 4 show it.
			if (Constant.docType != 1 && Constant.docType != 4 && Constant.docType != 15 && Constant.docType != 16 && Constant.docType != 14)
				View_Gone(viewer_reflow);
			
			// ppt slide show
			mViewer_outline_slide = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_outline_slide"));
			fileOnClick(4, mViewer_outline_slide);

			// slide settings
			mViewer_setting_time_layout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_settiong_time_layout"));
			mViewer_setting_silde_layout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_silde_layout"));
			mViewer_setting_text = (TextView) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_text"));
			mlistview = (ListView) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_time_list"));
			meffectview = (ListView) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_silde_list"));

			viewer_setting_show = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_show"));

			viewer_slide_show = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_slide_show"));
			// transfer server
			open_or_closeServer_layout = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id",
							"transfer_server"));
			fileOnClick(204, open_or_closeServer_layout);
			tv_server = (TextView) open_or_closeServer_layout.findViewById(MResource.getIdByName(getApplication(), "id", "tv_transferServer"));
			// The message code is chosen from RecentFileActivity.serverRunning. sendMessage only
			// enqueues the message, so the handler acts on it after this method returns if it runs
			// on the UI thread.
			if(RecentFileActivity.serverRunning)
			{
				Message msgMessage = handler.obtainMessage();
				msgMessage.what = 106;
				handler.sendMessage(msgMessage);
			}
			else
			{
				Message msgMessage = handler.obtainMessage();
				msgMessage.what = 105;
				handler.sendMessage(msgMessage);
			}
			
			// The click code is bound even when the reflow item was hidden above.
			fileOnClick(205, viewer_reflow);
			tv_reflow = (TextView) viewer_reflow
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"word_auto_Page"));
			
			// reflowMode 0 shows the "reflow" label; any other value shows "unreflow".
			if(Constant.reflowMode == 0){
				tv_reflow.setText((MResource.getIdByName(getApplication(), "string", "wordeditor_reflow")));
			}else{
				tv_reflow.setText((MResource.getIdByName(getApplication(), "string", "wordeditor_unreflow")));
			}
			tran_remote_upLine = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"remote_upLine"));			
			tran_remote_upLine.setVisibility(View.VISIBLE);
			int currentType = Constant.docType;
			
			mViewer_lan_setting_layout = (LinearLayout) contentView.findViewById(
					MResource.getIdByName(getApplication(), "id", "voice_lan"));

			fileOnClick(34, mViewer_lan_setting_layout);
			
			// The language item is hidden for image files and for docType 14, 15 and 16.
			if(Constant.isImageFile||Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16)
			{
				mViewer_lan_setting_layout.setVisibility(View.GONE);
			}

			// gravity sensing
			mViewer_gravity = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_gravity"));
			LinearLayout viewer_gravity_sensorLine = (LinearLayout) contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"gravity_sensor_line"));
			// Always hidden here. The label and click code set below still apply if the item is
			// shown elsewhere.
			mViewer_gravity.setVisibility(View.GONE);
			
			// Called before misPpteffect and mpptSlideRepeat are read below.
			mscreenView.readPptSlideSetting();
			TextView effect_text = (TextView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id",
							"viewer_setting_effect_text"));
			// The label offers the opposite action: "close" when the effect is on, "open" when it
			// is off.
			if (mscreenView.misPpteffect) {
				effect_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_slide_effect_use_close"));
			} else {
				effect_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_slide_effect_use_open"));
			}

			TextView Repeat_text = (TextView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id",
							"viewer_setting_repeat_text"));
			// Only the repeating case sets the text. Otherwise the layout's own text stays.
			if (mscreenView.mpptSlideRepeat) {
				Repeat_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_repeat_slide_close"));
				DebugLog.log("Repeat", "true");
			}

			mViewer_setting_time = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_time"));
			fileOnClick(11, mViewer_setting_time);

			mViewer_setting_silde = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_slide"));
			fileOnClick(12, mViewer_setting_silde);

			mViewer_setting_repeat = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_repeat"));
			fileOnClick(16, mViewer_setting_repeat);

			mViewer_setting_effect = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_effect"));
			fileOnClick(14, mViewer_setting_effect);

			mViewer_setting_back = (ImageButton) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_back"));
			// Back leaves the slide-effect list and returns to the settings layout.
			mViewer_setting_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mViewer_setting_silde_layout.setVisibility(View.GONE);
					mViewer_setting_layout.setVisibility(View.VISIBLE);
				}
			});
			TextView gravity_text = (TextView)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
					"viewer_gravity_text"));
			if (Constant.g_isGravity) {
				gravity_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_close_gravity_sensing"));
			} else {
				gravity_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_open_gravity_sensing"));
			}
			fileOnClick(10, mViewer_gravity);
			// Slide-show entries and slide settings are kept only for docType 3 and 17.
			if (Constant.docType != 3 && Constant.docType != 17) {
				mViewer_outline_slide.setVisibility(View.GONE);
				mViewer_setting_time.setVisibility(View.GONE);
				mViewer_setting_silde.setVisibility(View.GONE);
				mViewer_setting_repeat.setVisibility(View.GONE);
				mViewer_setting_effect.setVisibility(View.GONE);
			}
			if(Constant.isImageFile)
				open_or_closeServer_layout.setVisibility(View.GONE);
			if(Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16)
			{
				viewer_reflow.setVisibility(View.GONE);
			}
			// Fullscreen and the language item point at each other so D-pad focus can move between
			// the two ends.
			mViewer_fullscreen.setNextFocusUpId(MResource.getIdByName(getApplication(),
					"id", "voice_lan"));
			mViewer_lan_setting_layout.setNextFocusDownId(MResource.getIdByName(getApplication(),
					"id", "viewer_fullscreen"));
			menuSetNextFocus();
		} else if (id == MResource.getIdByName(getApplication(), "id", "OpenPlay")) {
			// Reuses the file layout id. No measure or subtraction is done, so the arrow's left
			// edge sits at mpaddingLeft.
			LinearLayout handleLayout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_file_layout"));
			handleLayout.addView(image_arrow, layoutParams);
			handleLayout.setPadding(mpaddingLeft, 0, 0, 0);
			// play Auto
			mViewer_view_play_auto = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_play_auto"));
			fileOnClick(28, mViewer_view_play_auto);

			// play handle
			mViewer_view_paly_handle = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_play_handle"));

			fileOnClick(29, mViewer_view_paly_handle);

		} else if (id == MResource.getIdByName(getApplication(), "id", "OpenInsert")) {
			LinearLayout viewLayout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"word_edit_layout"));
			viewLayout.addView(image_arrow, layoutParams);
			image_arrow.measure(0, 0);
			mpaddingLeft -= image_arrow.getMeasuredWidth() / 2;
			viewLayout.setPadding(mpaddingLeft, 0, 0, 0);
			mViewer_bookmark_view = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_rmark"));
			fileOnClick(8, mViewer_bookmark_view);
			mViewer_bookmark_append = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_amark"));
			mAttachment_up_line = (LinearLayout) contentView
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"attachment_up_line"));
			fileOnClick(9, mViewer_bookmark_append);
			mViewer_attachment = (LinearLayout )contentView.findViewById(MResource
					.getIdByName(getApplication(), "id",
							"view_tool_attachment"));
			// The attachment item is kept only for docType 4. Its click code is still bound when
			// it is hidden.
			if(Constant.docType != 4)
			{
				mViewer_attachment.setVisibility(View.GONE);
			}
			fileOnClick(33, mViewer_attachment);

			mViewer_pdfoutline = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_outline"));
			mViewer_pdfoutline_line = (LinearLayout)contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"view_tool_outline_line"));
			fileOnClick(3, mViewer_pdfoutline);

			//View Thumbnail
			if(Constant.docType == 3 || Constant.docType == 17){			
				mViewer_Thumbnail_text = (TextView)contentView
						.findViewById(MResource.getIdByName(getApplication(), "id",
								"viewer_Thumbnail_text"));
				// The label follows the thumbnail list: "show" while it is gone, "close" while it
				// is visible.
				if(mscreenView.mThumbListView.getVisibility() == View.GONE)
					mViewer_Thumbnail_text.setText(MResource.getIdByName(getApplication(), "string", "Viewer_Thumbnail"));
				else
					mViewer_Thumbnail_text.setText(MResource.getIdByName(getApplication(), "string", "Viewer_Close_Thumbnail"));
			}
			
			mViewer_Thumbnail = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_thumbnail"));
			fileOnClick(25, mViewer_Thumbnail);
			if(Constant.docType != 3 && Constant.docType != 17)
				mViewer_Thumbnail.setVisibility(View.GONE);
			
			mViewer_select = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_tool_select"));
			mViewer_select.setVisibility(View.GONE);

			fileOnClick(2, mViewer_select);
			mViewerLineOnDectionary = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id", "view_Dictionary"));
			// The dictionary item is hidden for docType 2.
			if (Constant.docType == 2) 
				mViewerLineOnDectionary.setVisibility(View.GONE);

			mViewer_word = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_start_word"));
			mViewer_word.setVisibility(View.GONE);
			fileOnClick(21, mViewer_word);

			mViewer_search = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_tool_search"));

			fileOnClick(5, mViewer_search);
			mViewer_search_diliver = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "mViewer_search_diliver"));
			
			// goto chapter
			mViewer_goto = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_tool_goto"));
			fileOnClick(6, mViewer_goto);
			mViewer_goto_text = (TextView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "viewer_goto_text"));
			
			ImageView mViewer_goto_image = (ImageView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "title_image_chapter"));
			if(Constant.docType == 15 || Constant.docType == 14)
			{
				mViewer_goto_text.setText((MResource.getIdByName(getApplication(), "string", "viewer_menu_view_chapter")));
				// This image id may be absent from the layout, so the lookup can return null.
				if(mViewer_goto_image != null)
				{
					mViewer_goto_image.setImageResource(MResource.getIdByName(getApplication(), "drawable", "title_image_chapter"));
				}
			}
			
			mViewer_goto_diliver = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "mViewer_goto_diliver"));
			
			mViewer_word_translate = (LinearLayout) contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"viewer_translate_text"));
			fileOnClick(20, mViewer_word_translate);
			mViewer_close_select = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_close_select"));
			fileOnClick(7, mViewer_close_select);
			
			mViewer_close_word = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_closeword"));
			fileOnClick(22, mViewer_close_word);
				
			mViewer_vocie = (LinearLayout) contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"view_tool_read"));
			fileOnClick(13, mViewer_vocie);
			mViewer_vocie_close = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id", "view_tool_close"));
			fileOnClick(15, mViewer_vocie_close);
			View_up_line = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"View_up_line"));
			mwordViewScreenShot = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_ScreenShot"));
			fileOnClick(26, mwordViewScreenShot);

			
			mwordViewScreenShotAdd = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_ScreenShot_add"));
			fileOnClick(27, mwordViewScreenShotAdd);

			// Both screenshot entries follow the single isShowScreenShot flag.
			if (!Constant.isShowScreenShot){
				mwordViewScreenShot.setVisibility(View.GONE);
				mwordViewScreenShotAdd.setVisibility(View.GONE);
			}
			// The search divider is hidden for docType 5, and for docType 1 when reflowMode is 1.
			if(Constant.docType == 5){
				mViewer_search_diliver.setVisibility(View.GONE);
			}
			if(Constant.docType == 1 && Constant.reflowMode == 1){
				mViewer_search_diliver.setVisibility(View.GONE);
			}
			// Exactly one of read and close-read is made visible, chosen by ISREAD. The docType
			// rules below can still hide the read entry.
			if(mscreenView.ISREAD)
			{
				mViewer_vocie.setVisibility(View.GONE);
				mViewer_vocie_close.setVisibility(View.VISIBLE);
			}
			else
			{
				mViewer_vocie.setVisibility(View.VISIBLE);
				mViewer_vocie_close.setVisibility(View.GONE);
			}
				
				// These rules run last so they override the visibility set above. For example,
				// docType 2 hides read even when ISREAD is false.
				if(Constant.docType == 4 || Constant.docType == 19)
				{
					View_Go(mViewer_pdfoutline);
					// mViewer_Thumbnail was assigned above, so this test fails only if the layout
					// has no view_thumbnail.
					if(mViewer_Thumbnail!=null)
						mViewer_Thumbnail.setVisibility(View.GONE);
					
				}
				
				if(Constant.docType == 2)
				{
					View_Gone(mViewer_vocie);
					View_Gone(mViewer_bookmark_view);
					View_Gone(mViewer_bookmark_append);
				}
				if(Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16)
				{
					View_Gone(mViewer_select);
					View_Gone(mViewer_word);
					View_Gone(mViewer_vocie);
				}
				// Links screenshot-add and bookmark view so D-pad focus can cross between them.
				// This is set even when the screenshot entries are hidden.
				mwordViewScreenShotAdd
					.setNextFocusDownId(MResource.getIdByName(getApplication(), "id",
							"view_tool_rmark"));
				mViewer_bookmark_view.setNextFocusUpId(MResource.getIdByName(
						getApplication(), "id", "view_tool_ScreenShot_add"));
			}
	}
	
}
