package com.belralin.docviewer.powerpoint;

/**
 * Vertical text box alignment; each MID value pairs with its plain counterpart.
 */
enum TextBoxAligtd
{
    TBA_TOP,//居上对其
    TBA_CENTER,//居中对其
    TBA_BOTTOM,//居下对其
    TBA_TOPMID,//居上对其(有批注区)
    TBA_CENTERMID,//居中对其(有批注区)
    TBA_BOTTOMMID//居下对其(有批注区)
}
