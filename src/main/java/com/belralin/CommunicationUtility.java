/*
 * Static helpers that other screens call to clean selected text, share a document file and run a
 * web search, with toasts or a dialog when that can't be done. cleanText filters the input, and
 * webSearch calls it first, so text that is empty or only line breaks never reaches the search
 * intent. shareFile picks a MIME type from Constant.docType, then either opens a chooser or shows
 * a hint dialog when no app accepts the intent. As an Activity, the class also reports pause and
 * resume to MobclickAgent when Constant.isStatistics is set.
 */
package com.belralin;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 描述：这个类中的方法是共用方法，在各个需要打开判断的地方直接调用这个类中的方法，方便不同Activity直接调用，主要用在判断乱码，分享和web网络搜索，以及toast提示.
 */
public class CommunicationUtility extends Activity {
	
	private static Toast toast = null;
	
	/**
	 * 替换特殊字符，判断是否为乱码.
	 * 
	 * @param src
	 *            源字符串.
	 * @return 如果不是乱码，返回替换特殊字符后的字符串,乱码时返回null.
	 */
	public static String cleanText(String src) {
		String temp = null;
		
		// Null or empty input skips the loop and returns null, the same result as text judged
		// unreadable.
		if (src != null && src.length() > 0) {
			StringBuilder builder = new StringBuilder();
			boolean isSame = true;
			char ch;
			for(int i = 0; i < src.length(); ++i) {
				ch = src.charAt(i);
				// The Unicode object replacement character U+FFFC is dropped entirely and does not
				// count as content.
				if (ch != (char) 0xfffc) {
					// Carriage returns become line feeds, so "a\r" returns "a\n".
					if (ch == '\r')
						ch = '\n';
					// isSame stays true only while every kept character is a line break, so "\r\n"
					// becomes "\n\n" and the method returns null.
					if (ch != '\n' && ch != '\r')
						isSame = false;
					builder.append(ch);
				}
			}

			if (isSame)
				temp = null;
			else
				temp = builder.toString();
				
		}
		
		return temp;
	}
	
	/**
	 * 显示Toast提示.
	 * 
	 * @param context
	 *            上下文语境.
	 * @param stringResId
	 *            提示的内容资源ID.
	 */
	private static void showToast(Context context, int stringResId) {
		ToastHelper.getInstance(context).showRes(stringResId);
	}
	
	/**
	 * 调用系统方法分享(发送)文件.
	 * 
	 * @param context
	 *            上下文语境.
	 * @param filePath
	 *            分享文件的路径.
	 */
	public static void shareFile(Context context, String filePath) {
		if (filePath != null && filePath.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			File file = new File(filePath);
			Uri uri = Uri.fromFile(file);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			// Codes 4 and 19 both map to PDF, and any code not listed falls back to
			// application/txt.
			switch (Constant.docType(filePath))
			{
			case 1:
				intent.setType("application/msword");
				break;
			case 2:
				intent.setType("application/vnd.ms-excel");
				break;
			case 3:
				intent.setType("application/vnd.ms-powerpoint");
				break;
			case 4:
			case 19:
				intent.setType("application/pdf");
				break;
			default:
				intent.setType("application/txt");
				break;
			}
			String title = context.getResources().getString(MResource.getIdByName(context, "string", "share"));
			
			// The chooser is started only if some activity can handle the intent; otherwise a
			// dialog with one OK button explains that no sharing app exists.
			if (HYFDocviewer.intentIsAvailable(context, intent)) {
				context.startActivity(Intent.createChooser(intent, title));
			} else {
				DialogBuilder mDialog = new DialogBuilder(context);
				mDialog.setTitle(MResource.getIdByName(context, "string", "hint"))
				.setMessage(MResource.getIdByName(context, "string", "no_share_tools_hint"));
				mDialog.setPositiveButton(MResource.getIdByName(context, "string", "ok"), new DialogDismissListener()).create().show();
			}
		}
	}
	
	/**
	 * 调用系统网络搜索功能.
	 * 
	 * @param context
	 *            上下文语境.
	 * @param contents
	 *            需要搜索的内容.
	 */
	public static void webSearch(Context context, String contents) {
		// cleanText returns null for empty text or text of only line breaks, which leads to the
		// "please choose contents" toast below.
		contents = cleanText(contents);
		
		if (contents != null && contents.length() > 0) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_WEB_SEARCH);
				intent.putExtra(SearchManager.QUERY, contents);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, MResource.getIdByName(context, "string", "send_sms_activity_notsupport"), Toast.LENGTH_LONG).show();
			}
		} else
			CommunicationUtility.showToast(context, MResource.getIdByName(context, "string", "pleasechoosecontents"));
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Statistics reporting is switched on and off globally through Constant.isStatistics.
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
