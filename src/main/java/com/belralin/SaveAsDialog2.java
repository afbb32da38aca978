/*
 * Builds and shows the save-as dialog: a path line, a file-name box and an other-folder button,
 * with OK and Cancel wired to SaveAsConfirmListener and SaveAsCancelListener. Those listener
 * classes and FileNameWatcher read and write this object's package-visible fields, so
 * showSaveAsDialog must have run before any of them fires, since it creates the views they use.
 * lastDirectory is static and shared by all instances, carrying the last folder into the next
 * dialog. A rejected name does not throw; the confirm listener opens a new SaveAsDialog2 with a
 * code that picks the hint shown at the top.
 */
package com.belralin;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * 另存为对话框
 */
public class SaveAsDialog2 
{
	/**
	 * 上下文
	 */
	Context context = null;
	/**
	 * 对话框的内容视图
	 */
	private View dialogView = null;
	/**
	 * 显示路径的框的引用
	 */
	TextView pathView = null;
	/**
	 * 另存对话框中选择其他目录的按钮
	 */
	private ImageButton otherDirButton = null;
	/**
	 * 另存对话框中编辑文件名的编辑框的引用
	 */
	EditText fileNameView = null;
	/**
	 * 存储上次用户选择的路径，当用户下次时，直接进入该路径
	 */
	public static String lastDirectory = null;
	/**
	 * Appended after the typed name by FileNameWatcher; the two-argument constructor leaves it
	 * null.
	 */
	String extension;
	/**
	 * 另存回调，由调用方实现
	 */
	SaveAsCallback listener;
	
	/**
	 * Created by the first showSaveAsDialog call and reused if the same object shows again.
	 */
	private DialogBuilder dialogBuilder;
	/**
	 * The dialog on screen, kept so OtherDirClickListener can dismiss it; null until
	 * showSaveAsDialog returns.
	 */
	ThemedDialog dialog;
	/**
	 * 构造另存为对话框
	 * @param context		继承页的引用
	 * @param listener		另存回调类
	 */
	public SaveAsDialog2(Context context, SaveAsCallback listener)
	{
		this.context = context;
		this.listener = listener;
	}
	public SaveAsDialog2(Context context, SaveAsCallback listener,String extensions)
	{
		this.context = context;
		this.listener = listener;
		this.extension=extensions;
	}
	
	/**
	 * 用来隐藏编辑文件名时出现的软键盘
	 */
	final void hideSoftKeyboard()
	{
		// Uses fileNameView's window token, so it only works after showSaveAsDialog has created
		// that view.
		InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if(imm!=null)
    	{
    		imm.hideSoftInputFromWindow(fileNameView.getWindowToken(), 0);
    	}
	}
	
	/**
	 * 判断输入的文件名是否以空格开头
	 */
	final boolean startsWithoutSpace(String fileName)
	{
		// Null or empty names count as not starting with a space, so they pass here and are caught
		// by the emptiness test in SaveAsConfirmListener.
		boolean isStartsNotSpace = true;
		if(fileName != null && fileName.length() != 0){
			isStartsNotSpace = (fileName.charAt(0) != ' ');
		}
		return isStartsNotSpace;
	}
	
	/**
	 * Counts leading ' ' characters and cuts them off; tabs and other whitespace stay, so '  ab'
	 * gives 'ab' and '   ' gives an empty string.
	 */
	final String trimLeadingSpaces(String fileName)
	{
		int i = 0; 
		while( i<fileName.length()&&fileName.charAt(i) == ' ')
		{
			i++; 
		
		}
		return fileName.substring(i, fileName.length());
	}
	
	/**
	 * 显示文件名过长的提示信息
	 */
	final void showNameTooLongToast()
	{
		Toast.makeText(context, MResource.getIdByName(context, "string", "viewer_bookmark_name_is_full"), 2000).show();
	}
	/**
	 * 显示另存为对话框的方法
	 * @param path					对话框初始时默认传入的路径
	 * @param filename				对话框初始时默认传入的文件名，可为NULL或空
	 * @param isScreenShot			提示信息类型，为负时表示文件名不合法
	 */
	@SuppressWarnings("static-access")
	public void showSaveAsDialog(String path, String filename,int isScreenShot)
	{
		DebugLog.debug("", "");
		
		// A fresh view is inflated on every call, so a reused object gets new pathView and
		// fileNameView each time.
		dialogView = View.inflate(context, MResource.getIdByName(context, "layout", "saveasfiledlg"), null);
		TextView reason = (TextView) dialogView.findViewById(MResource.getIdByName(context, "id", "showMsgTip"));
		
		if(dialogBuilder == null) dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(MResource.getIdByName(context, "string", "saveastitlemsg"));
		

		// Codes 1, 2, 5 and 6 and any negative value each pick one message resource for the reason
		// line; any other value, 0 included, leaves that line as inflated.
		if(isScreenShot==1)
		{
			reason.setText(MResource.getIdByName(context, "string", "excel_alert_dialog_cannot_save_xlsx_file"));
		}
		else if(isScreenShot==2)
		{
			reason.setText(MResource.getIdByName(context, "string", "wordeditor_alert_dialog_cannot_save_text_file"));
		}
		else if(isScreenShot==5)
		{
			reason.setText(MResource.getIdByName(context, "string", "Alert_Dialog_illegal_symbol"));
		}
		else if(isScreenShot==6)
		{
			reason.setText(MResource.getIdByName(context, "string", "pdf_save_pdf_file"));
		}
		else if(isScreenShot<0)
		{
			reason.setText(MResource.getIdByName(context, "string", "invalidatefilename"));
		}
		
		dialogBuilder.setContentView(dialogView);
		pathView = (TextView) dialogView.findViewById(MResource.getIdByName(context, "id", "filelist"));
		// The path shown comes from the argument, else the shared lastDirectory, else
		// Constant.getRootdir(); only a passed path updates lastDirectory.
		if(!(path == null))
		{
			path.toLowerCase();
			pathView.setText(path);
			lastDirectory = path;
		}
		else if(lastDirectory != null)
		{
			pathView.setText(lastDirectory);
		}
		else
		{
			pathView.setText(Constant.getRootdir());
		}

		otherDirButton 	= (ImageButton) dialogView.findViewById(MResource.getIdByName(context, "id", "otherdir"));
		otherDirButton.setOnClickListener(new OtherDirClickListener(this));
		
		fileNameView = (EditText) dialogView.findViewById(MResource.getIdByName(context, "id", "saveasfilename"));
		
		if(!(filename == null) && filename.length() > 0 )
		{
			fileNameView.setText(filename);
		}
		
		// Code 5 comes back from SaveAsConfirmListener after a reserved character or an empty name.
		// Selecting everything lets the user retype at once.
		if(isScreenShot==5)
		{
			fileNameView.selectAll();
		}
		dialogBuilder.setPositiveButton(MResource.getIdByName(context, "string", "wordeditor_ok"), new SaveAsConfirmListener(this));
		dialogBuilder.setNegativeButton(MResource.getIdByName(context, "string", "wordeditor_cancel"), new SaveAsCancelListener(this));
		
		// Caps typed names at 32 characters, the same length at which FileNameWatcher shows its
		// warning.
		fileNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
		// Added after setText, so the initial name does not make the watcher rewrite pathView.
		fileNameView.addTextChangedListener(new FileNameWatcher(this));
		
		dialog = dialogBuilder.show();
	}
}
