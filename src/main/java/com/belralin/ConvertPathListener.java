/*
 * Writes a path chosen in SaveAsDialog into ConvertDialog's target field; the path is split only
 * when OK is pressed.
 */
package com.belralin;

class ConvertPathListener implements PathChangedListener{

	final ConvertDialog dialog;
	
	ConvertPathListener(ConvertDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void pathChangedListener(String path) {
		dialog.targetPath.setText(path);
		
	}

}
