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
  final HYFDocviewer this$0;
  private final Configuration val$configuration;

  MenuLanguageListener(HYFDocviewer paramHYFDocviewer, Configuration paramConfiguration)
  {
    this.this$0 = paramHYFDocviewer;
    this.val$configuration = paramConfiguration;
  }

  /**
   * While reading, this shows the language dialog. Otherwise it shows the exit dialog.
   */
  public void onClick(View paramView)
  {
    if (Constant.isReading)
    {
      Display localDisplay = this.this$0.mSelf.getWindow().getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
      // Integer math gives four fifths of the display width. For example, 1000 px gives 800, which
      // is kept, and 1280 px gives 1024, which becomes 600.
      localLayoutParams.width = (localDisplay.getWidth() / 5 * 4);
      int i = this.val$configuration.orientation;
      if (localLayoutParams.width > 800)
        localLayoutParams.width = 600;
      // -2 is WRAP_CONTENT, so the height follows the inflated layout.
      localLayoutParams.height = -2;
      LayoutInflater localLayoutInflater = LayoutInflater.from(this.this$0.mSelf);
      int j = MResource.getIdByName(this.this$0.getApplication(), "layout", "set_lan_layout");
      View localView = localLayoutInflater.inflate(j, null);
      Dialog localDialog = new Dialog(this.this$0.mSelf, MResource.getIdByName(this.this$0.getApplication(), "style", "pay_dialog"));
      localDialog.setContentView(localView, localLayoutParams);
      RadioGroup localRadioGroup = (RadioGroup)localView.findViewById(MResource.getIdByName(this.this$0.getApplication(), "id", "pay_way_rgb"));
      // radio1 is pre-checked only when the language is US. Otherwise the layout's own default
      // check stays.
      if (Constant.DEFAULT_LANGUAGE.equals(Locale.US))
      {
        ((RadioButton)localView.findViewById(MResource.getIdByName(this.this$0.getApplication(), "id", "radio1"))).setChecked(true);
        ((RadioButton)localView.findViewById(MResource.getIdByName(this.this$0.getApplication(), "id", "radio0"))).setChecked(false);
      }
      ((Button)localView.findViewById(MResource.getIdByName(this.this$0.getApplication(), "id", "pay_ok"))).setOnClickListener(new LanguageOkClick(this, localRadioGroup, localDialog));
      ((Button)localView.findViewById(MResource.getIdByName(this.this$0.getApplication(), "id", "pay_cancel"))).setOnClickListener(new LanguageCancelClick(this, localDialog));
      localDialog.setCanceledOnTouchOutside(true);
      localDialog.show();
      // The popup is dismissed only on the language-dialog path, not when the exit dialog is
      // shown.
      this.this$0.pop.dismiss();
    }
    else
    {
      AppLogger.createExitDialog(this.this$0.mSelf, this.this$0.mHandler).show();
    }
  }

	static class LanguageOkClick
	  implements View.OnClickListener
	{
	  final MenuLanguageListener this$1;
	  private final RadioGroup val$langGroup;
	  private final Dialog val$dialog;

	  LanguageOkClick(MenuLanguageListener param59, RadioGroup paramRadioGroup, Dialog paramDialog)
	  {
	    this.this$1 = param59;
	    this.val$langGroup = paramRadioGroup;
	    this.val$dialog = paramDialog;
	  }

	  /**
	   * Only radio0 selects Locale.CHINA. Any other choice, including no checked button (id -1), sets
	   * Locale.US. DEFAULT_LANGUAGE is static, so the choice is shared app-wide.
	   */
	  public void onClick(View paramView)
	  {
	    if (this.val$langGroup.getCheckedRadioButtonId() == MResource.getIdByName(this.this$1.this$0.getApplication(), "id", "radio0"))
	      Constant.DEFAULT_LANGUAGE = Locale.CHINA;
	    else
	      Constant.DEFAULT_LANGUAGE = Locale.US;
	    this.val$dialog.dismiss();
	  }
	}

	static class LanguageCancelClick
	  implements View.OnClickListener
	{
	  final MenuLanguageListener this$1;
	  private final Dialog val$dialog;

	  LanguageCancelClick(MenuLanguageListener param59, Dialog paramDialog)
	  {
	    this.this$1 = param59;
	    this.val$dialog = paramDialog;
	  }

	  /**
	   * Closes the language dialog and leaves DEFAULT_LANGUAGE unchanged.
	   */
	  public void onClick(View paramView)
	  {
	    this.val$dialog.dismiss();
	  }
	}
}
