/*
 * Switches the format menu to one of three panels. A click shows the first panel passed in, hides
 * the other two and gives the right tab the selected background. It then finds six tool layouts
 * inside the shown panel, stores them on the activity and wires each through setToolClickListener
 * with its own action code.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

class FormatMenuListener implements View.OnClickListener {
    final ExcelEditActivity activity;
    private final LinearLayout visiblePanel;
    private final LinearLayout panel2;
    private final LinearLayout panel3;
    private final Button leftTab;
    private final Button centerTab;
    private final Button rightTab;

    FormatMenuListener(ExcelEditActivity activity, LinearLayout layout, LinearLayout layout1,
                       LinearLayout layout2, Button button, Button button1, Button button2) {
        this.activity = activity;
        this.visiblePanel = layout;
        this.panel2 = layout1;
        this.panel3 = layout2;
        this.leftTab = button;
        this.centerTab = button1;
        this.rightTab = button2;
    }

    @Override
    public void onClick(View view) {
        // Only visiblePanel becomes visible. The lookups below search inside it, so the tool
        // layouts must be its descendants, or findViewById returns null.
        visiblePanel.setVisibility(View.VISIBLE);
        panel2.setVisibility(View.GONE);
        panel3.setVisibility(View.GONE);
        leftTab.setBackgroundResource(MResource.getIdByName(activity.getApplicationContext(), "drawable", "menu_left"));
        centerTab.setBackgroundResource(MResource.getIdByName(activity.getApplicationContext(), "drawable", "menu_center"));
        rightTab.setBackgroundResource(MResource.getIdByName(activity.getApplicationContext(), "drawable", "menu_right_sel"));
        // The layouts are looked up again on every click and overwrite the activity fields, so
        // after a click those fields point at this panel's views. The codes are 22 to 25 for
        // rowHeightLayout through columnWidthFitLayout.
        activity.rowHeightLayout = (LinearLayout) visiblePanel.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_format_rheight"));
        activity.setToolClickListener(22, activity.rowHeightLayout);
        activity.rowHeightFitLayout = (LinearLayout) visiblePanel.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_format_rheightfit"));
        activity.setToolClickListener(23, activity.rowHeightFitLayout);
        activity.columnWidthLayout = (LinearLayout) visiblePanel.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_format_cwidth"));
        activity.setToolClickListener(24, activity.columnWidthLayout);
        activity.columnWidthFitLayout = (LinearLayout) visiblePanel.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_format_cwidthfit"));
        activity.setToolClickListener(25, activity.columnWidthFitLayout);

        // The two colour layouts use codes 28 and 29. Codes 26 and 27 are not registered from this
        // panel.
        activity.fillColorLayout = (LinearLayout) visiblePanel.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_text_fillcolor"));
        activity.setToolClickListener(28, activity.fillColorLayout);
        activity.boxColorLayout = (LinearLayout) visiblePanel.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_text_boxcolor"));
        activity.setToolClickListener(29, activity.boxColorLayout);
    }
}
