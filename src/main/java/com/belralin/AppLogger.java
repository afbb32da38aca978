/*
 * Static helpers that keep no shared state. Two dialog builders and an error dialog take their
 * title and button strings from MResource by name and attach listener objects. The rest are a
 * stream-to-string reader, a chmod runner and a parser that turns a key=value string into a
 * JSONObject.
 */
package com.belralin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.belralin.docviewer.MResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 公共方法类
 *
 */
public class AppLogger {
	
	/**创建退出对话框**/
	public static Dialog createExitDialog(Context context, Handler handler) {
    	// setCancelable(false) leaves the two buttons as the only way out of the dialog; the
    	// positive one passes the handler and context on to HintDialogClickListener.
    	DialogBuilder builder = new DialogBuilder(context);
    	builder.setTitle(MResource.getIdByName(context, "string", "hint"));
        builder.setMessage(MResource.getIdByName(context, "string", "noregisttip"));
        builder.setCancelable(false);    
        builder.setPositiveButton(MResource.getIdByName(context, "string", "exit_ok"),
        		new HintDialogClickListener(handler, context))
    	.setNegativeButton(MResource.getIdByName(context, "string","cancel"),
        		new DismissClickListener2());
        return builder.create();
    }
	
	/**创建一个简单的对话框**/
    public static Dialog createMessageDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,boolean canceldailog) 
    {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(MResource.getIdByName(context, "string", "hint"));
        builder.setMessage(message.toString());
        builder.setCancelable(false);
        // The cast means this method needs an Activity as its context.
        builder.setOnCancelListener(new PayCancelListener((Activity)context));
         
        return builder.show();
    }
	
	public static String readStream(InputStream is) {
		// Line breaks are dropped, so a stream holding "a\nb" gives "ab". On an IOException the
		// text read so far is returned, and the stream is closed either way.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * 错误提示框
	 */
	public static void showErrorDialog(Activity activity, String title, String content,int titleId)
    {
    	DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", "hint"));
        builder.setMessage(content);
        builder.setPositiveButton(MResource.getIdByName(activity, "string", "exit_ok"),new DismissListener4());
        builder.create().show();
    }
	
	/**
	 * 空方法
	 */
	public static void doNothing(final String title, final String content)
    {
		
    }
	
	/**
	 * chmod
	 * @param mod 权限模式
	 * @param path 路径
	 */
	public static void chmodPath(String mod, String path)
    {
    	try
    	{
    	    // Runtime.exec splits this single string on whitespace, so mod and path must not
    	    // contain spaces. The started process is not waited for.
    	    String command = "chmod" + " " + mod + " " + path; 
    	    Runtime.getRuntime().exec(command); 
    	}catch(IOException e)
    	{
    		e.printStackTrace();
    	}
    }

	/**
     * 得到传递参数String
     * @param str 参数键值对
     * @param splitChar 分隔符
     */
	public static JSONObject parseParams(String str, String splitChar)
	{
		JSONObject ret = new JSONObject();
		try
		{
			// splitChar is a regular expression for String.split, and each entry keeps everything
			// after its first '='. So "a=1&b=x=y" split on "&" gives a:"1" and b:"x=y". An entry
			// with no '=' throws in substring, the catch ends parsing, and the pairs already put
			// remain.
			String strArrays[] = str.split(splitChar);
			for(int i = 0; i < strArrays.length; ++i)
			{
				String keyValue[] = strArrays[i].split("=");
				ret.put(keyValue[0], strArrays[i].substring(keyValue[0].length() + 1));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

}
