/*
 * Screen with a custom title bar that shows payment and activation steps as HTML text, plus a back
 * button. Each resource ID is looked up by name through MResource at run time. onCreate needs a
 * fixed order: it requests the custom-title feature, sets the content layout, installs the title
 * layout, and only then looks up views and attaches the back button's ComputerPayCloseListener.
 * Push handling starts only when Constant.isMessagePush is set, and statistics pause/resume
 * reporting only when Constant.isStatistics is set.
 */
package com.belralin;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ComputerPay extends Activity{
	
	/**
	 * This view receives the HTML built by buildPayText.
	 */
	private TextView payInfoView;
	private Button backButton;
	
	/**
	 * This must run after setContentView, because findViewById returns null before the layout is
	 * inflated.
	 */
	private void initViews() {
		payInfoView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "showthecomputerway"));
		// Html.fromHtml turns the font tags into colored spans.
		payInfoView.setText(Html.fromHtml(buildPayText()));
		backButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "computershowback"));
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(
			new ComputerPayCloseListener(this)
		);
	}
	
	/**
	 * Builds seven paragraphs in which plain white text alternates with red highlighted terms. For
	 * example, the first paragraph is pay_no1 in white, pay_register in red, pay_and in white,
	 * pay_activate in red and pay_no1_end in white. Every span is closed with its own end tag.
	 * Several keys, such as pay_register, pay_and, pay_user, pay_psw and pay_end, are reused
	 * across paragraphs.
	 */
	public String buildPayText() {
		StringBuffer payTextBuffer = new StringBuffer();
		Resources res = getResources();
		String white = "<font color=\"#ffffff\">";
		String red = "<font color=\"#ff0000\">";
		String end = "</font>";
		// Two line breaks go before the first paragraph and after each paragraph, so paragraphs
		// are separated by one blank line.
		String split = "<br><br>";
		payTextBuffer.append(split).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no1"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_register"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_and"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_activate"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no1_end"))).append(end).append(split)
		
		.append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no2"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_register_page"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no2_2"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_register"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_end"))).append(end).append(split)
		
		.append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no3"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_user"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no3_2"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_psw"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_and"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_netconn"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no3_4"))).append(end).append(split)
		
		.append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no4"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_netconn"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no4_2"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_user"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_and"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_psw"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no4_end"))).append(end).append(split)
		
		.append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no5"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no5_pay"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_end"))).append(end).append(split)
		
		.append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no6"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_netpay"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_or"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_alpay"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no6_end"))).append(end).append(split)
		
		.append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no7"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_activate"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no7_2"))).append(end).append(red)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_no7_3"))).append(end).append(white)
		.append(res.getString(MResource.getIdByName(getApplication(), "string", "pay_end"))).append(end).append(split)

		;
		// The result is HTML markup, not plain text, and must go through Html.fromHtml before
		// display.
		return payTextBuffer.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView; requesting one
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "computershow"));
		// The title layout can only be installed after setContentView, once the window decor
		// exists.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, MResource.getIdByName(getApplication(), "layout", "computer_pay_title"));
		ImageView imageview=(ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "phone_pay_loge"));
        imageview.setImageResource(MResource.getIdByName(getApplication(), "drawable","xofficepro"));
		// initViews runs before bindListeners because the listener is attached to the button that
		// initViews looks up.
		initViews();
		bindListeners();
		// The push agent is created only when message push is enabled.
		if (Constant.isMessagePush) {
			PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.g();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The statistics call comes after super.onPause, and the matching resume call below comes
		// after super.onResume.
		if (Constant.isStatistics)
			MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics)
			MobclickAgent.onResume(this);
	}
}
