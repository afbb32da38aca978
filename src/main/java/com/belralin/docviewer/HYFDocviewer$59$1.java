package com.belralin.docviewer;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import java.util.Locale;

class HYFDocviewer$59$1
  implements View.OnClickListener
{
  final HYFDocviewer$59 this$1;
  private final RadioGroup val$langGroup;
  private final Dialog val$dialog;

  HYFDocviewer$59$1(HYFDocviewer$59 param59, RadioGroup paramRadioGroup, Dialog paramDialog)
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
