package com.belralin.docviewer;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.belralin.AppLogger;
import java.util.Locale;

class MenuLanguageListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;
  private final Configuration configuration;

  MenuLanguageListener(HYFDocviewer docviewer, Configuration configuration)
  {
    this.docviewer = docviewer;
    this.configuration = configuration;
  }

  /**
   * While reading, this shows the language dialog. Otherwise it shows the exit dialog.
   */
  public void onClick(View view)
  {
    if (Constant.isReading)
    {
      Display display = this.docviewer.mSelf.getWindow().getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      // Integer math gives four fifths of the display width. For example, 1000 px gives 800, which
      // is kept, and 1280 px gives 1024, which becomes 600.
      params.width = (display.getWidth() / 5 * 4);
      int i = this.configuration.orientation;
      if (params.width > 800)
        params.width = 600;
      // The height follows the inflated layout.
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      LayoutInflater inflater = LayoutInflater.from(this.docviewer.mSelf);
      int j = MResource.getIdByName(this.docviewer.getApplication(), "layout", "set_lan_layout");
      View layout = inflater.inflate(j, null);
      Dialog dialog = new Dialog(this.docviewer.mSelf, MResource.getIdByName(this.docviewer.getApplication(), "style", "pay_dialog"));
      dialog.setContentView(layout, params);
      RadioGroup langGroup = (RadioGroup)layout.findViewById(MResource.getIdByName(this.docviewer.getApplication(), "id", "pay_way_rgb"));
      // radio1 is pre-checked only when the language is US. Otherwise the layout's own default
      // check stays.
      if (Constant.DEFAULT_LANGUAGE.equals(Locale.US))
      {
        ((RadioButton)layout.findViewById(MResource.getIdByName(this.docviewer.getApplication(), "id", "radio1"))).setChecked(true);
        ((RadioButton)layout.findViewById(MResource.getIdByName(this.docviewer.getApplication(), "id", "radio0"))).setChecked(false);
      }
      ((Button)layout.findViewById(MResource.getIdByName(this.docviewer.getApplication(), "id", "pay_ok"))).setOnClickListener(new LanguageOkClick(this, langGroup, dialog));
      ((Button)layout.findViewById(MResource.getIdByName(this.docviewer.getApplication(), "id", "pay_cancel"))).setOnClickListener(new LanguageCancelClick(this, dialog));
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
      // The popup is dismissed only on the language-dialog path, not when the exit dialog is
      // shown.
      this.docviewer.pop.dismiss();
    }
    else
    {
      AppLogger.createExitDialog(this.docviewer.mSelf, this.docviewer.mHandler).show();
    }
  }

	static class LanguageOkClick
	  implements View.OnClickListener
	{
	  final MenuLanguageListener listener;
	  private final RadioGroup langGroup;
	  private final Dialog dialog;

	  LanguageOkClick(MenuLanguageListener listener, RadioGroup langGroup, Dialog dialog)
	  {
	    this.listener = listener;
	    this.langGroup = langGroup;
	    this.dialog = dialog;
	  }

	  /**
	   * Only radio0 selects Locale.CHINA. Any other choice, including no checked button (id -1), sets
	   * Locale.US. DEFAULT_LANGUAGE is static, so the choice is shared app-wide.
	   */
	  public void onClick(View view)
	  {
	    if (this.langGroup.getCheckedRadioButtonId() == MResource.getIdByName(this.listener.docviewer.getApplication(), "id", "radio0"))
	      Constant.DEFAULT_LANGUAGE = Locale.CHINA;
	    else
	      Constant.DEFAULT_LANGUAGE = Locale.US;
	    this.dialog.dismiss();
	  }
	}

	static class LanguageCancelClick
	  implements View.OnClickListener
	{
	  final MenuLanguageListener listener;
	  private final Dialog dialog;

	  LanguageCancelClick(MenuLanguageListener listener, Dialog dialog)
	  {
	    this.listener = listener;
	    this.dialog = dialog;
	  }

	  /**
	   * Closes the language dialog and leaves DEFAULT_LANGUAGE unchanged.
	   */
	  public void onClick(View view)
	  {
	    this.dialog.dismiss();
	  }
	}
}
