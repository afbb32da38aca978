/*
 * Handles a tap on one of the layout choices of the NewSlide screen. Depending on Constant.TypeEx
 * and the launching intent's extras, it either builds a PPTSlide in memory, fills it with empty
 * TextBox placeholders sized from the slide dimensions and inserts it after the current slide of
 * the open document, or it copies a bundled template from raw resources into a folder under the
 * root directory and opens that file in PPTActivity. Master ID lookup goes through the static
 * Constant.TempMasterID, which is reset to 0 after each insertion. Every path ends by finishing
 * the NewSlide activity.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.Line;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.TextBlock;
import com.belralin.docviewer.powerpoint.TextBox;

import java.io.File;
import java.io.IOException;
import com.pelreno.R;

/**
 * 新建幻灯片布局的监听器
 */
class NewSlideClickListener2 implements View.OnClickListener {

	/**
	 * Keeps the activity so that onClick can read its intent, its open document and
	 * currentSlideNum.
	 */
	NewSlideClickListener2(NewSlide activity) {
		this.newSlideActivity = activity;
	}

	/**
	 * The branch is chosen by Constant.TypeEx and an int intent extra, and the layout by the id of
	 * the tapped view.
	 */
	public void onClick(View v) {
		String pptfInderTp;
		Intent pptIntent;

		// With TypeEx 30, the extra read on the next line decides the path. Any value other than
		// 2, including the default 0 when the extra is missing, inserts a slide into the open
		// document. A value of 2 starts a new presentation from a template.
		if (30 == Constant.TypeEx) {
			if (2 != newSlideActivity.getIntent().getIntExtra("", 0)) {
				// Marks the document as holding real slides and flags it as changed before the
				// slide is built.
				newSlideActivity.document.isEmptySlide = false;
				Constant.DocumentChange = 1;
		        // 创建一个幻灯片
				PPTSlide pptSlide = new PPTSlide(newSlideActivity.currentSlideNum);
				pptSlide.newmGhead();
				// One Line instance is handed to every box created below, so all boxes on this
				// slide share it.
				Line titleLine = new Line(true);
				titleLine.addBlock(new TextBlock(200, 200));
				// In this branch the size comes from the new slide's own defaults. The other
				// insert branch copies it from the document's current slide instead.
				int SlideW = pptSlide.getmSlideWidth();
				int SlideH = pptSlide.getmSlideHigh();
				
				// An id with no case here, such as two_text, still inserts a slide, but the slide
				// has no boxes.
				switch(v.getId()) {
				case R.id.tow_title:
					// The coordinates scale with the slide. With a 960x720 slide, the title box
					// gets 50, 50, 910, 240, and checkSelected gets 910, 230, which is 10 above
					// the box's bottom value.
					TextBox topTitleBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 1, 0);
			        topTitleBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        topTitleBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        topTitleBox.addmLines(titleLine);
			        topTitleBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(topTitleBox);
			        
			        // Indented body box: with 960x720 it spans 100..860 across and 340..540 down,
			        // because SlideH / 3 + 100 is 340 and SlideH - SlideH / 4 is 540.
			        TextBox topTextBox = new TextBox(new char[]{}, 0,
			        		100, SlideH / 3 + 100, SlideW - 100, SlideH - SlideH / 4, 0.0f, 0, 2, 0);
			        topTextBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        topTextBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        topTextBox.addmLines(titleLine);
			        topTextBox.checkSelected(SlideW - 100, SlideH - SlideH / 4 - 10);
			        pptSlide.addObject(topTextBox);
					break;
				case R.id.title:
					TextBox twoTitlBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 0, 0);
			        twoTitlBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        twoTitlBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        twoTitlBox.addmLines(titleLine);
			        twoTitlBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(twoTitlBox);
					break;
				case R.id.two_two:
					TextBox twoTowTitleBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 0, 0);
			        twoTowTitleBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        twoTowTitleBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        twoTowTitleBox.addmLines(titleLine);
			        twoTowTitleBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(twoTowTitleBox);
			        
			        // A full-width box below the title, 50 px lower. With 960x720 it gets 50, 290,
			        // 910, 670, and checkSelected gets 910, 660.
			        TextBox twoTowOurBox = new TextBox(new char[]{}, 0,
			        		50, SlideH / 3 + 50, SlideW - 50, SlideH - 50, 0.0f, 0, 0, 0);
			        twoTowOurBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        twoTowOurBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        twoTowOurBox.addmLines(titleLine);
			        twoTowOurBox.checkSelected(SlideW - 50, SlideH - 60);
			        pptSlide.addObject(twoTowOurBox);
					break;
				case R.id.textonly:
					// A single box that covers the whole slide inside a 50 px margin.
					TextBox ononeTitlBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH - 50, 0.0f, 0, 0, 0);
			        ononeTitlBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        ononeTitlBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        ononeTitlBox.addmLines(titleLine);
			        ononeTitlBox.checkSelected(SlideW - 50, SlideH - 60);
			        pptSlide.addObject(ononeTitlBox);
					break;
				case R.id.three_two:
					TextBox threeTitleBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 1, 0);
			        threeTitleBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        threeTitleBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        threeTitleBox.addmLines(titleLine);
			        threeTitleBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(threeTitleBox);
			        
			        // Left column of the split body. With SlideW 960 it runs 50..455, and the
			        // right column runs 505..910, which leaves a 50 px gap centred on SlideW / 2.
			        TextBox threeOurOneBox = new TextBox(new char[]{}, 0,
			        		50, SlideH / 3 + 50, SlideW / 2 - 25, SlideH - 50, 0.0f, 0, 0, 0);
			        threeOurOneBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        threeOurOneBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        threeOurOneBox.addmLines(titleLine);
			        threeOurOneBox.checkSelected(SlideW / 2 - 25, SlideH - 60);
			        pptSlide.addObject(threeOurOneBox);
			        
			        TextBox threeOurTwoBox = new TextBox(new char[]{}, 0,
			        		SlideW / 2 + 25, SlideH / 3 + 50, SlideW - 50, SlideH - 50, 0.0f, 0, 0, 0);
			        threeOurTwoBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        threeOurTwoBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        threeOurTwoBox.addmLines(titleLine);
			        threeOurTwoBox.checkSelected(SlideW - 50, SlideH - 60);
			        pptSlide.addObject(threeOurTwoBox);
					break;
				}
				
			    // Takes the ID of the first non-null master slide, counting from index 1. The loop
			    // stops as soon as TempMasterID is non-zero. If TempMasterID is already non-zero
			    // on entry, that value is used without a scan.
			    for (int i = 0; i < newSlideActivity.document.getMasterNumber()
			    		&& 0 == Constant.TempMasterID; i++) {
			    	if (null != newSlideActivity.document.getMasterSlide(i + 1)) {
			    		Constant.TempMasterID = newSlideActivity.document.getMasterSlide(i + 1).getMasterID();
			    	}
			    }
				// Fallback: scans the slides from the last one back to the first and takes the
				// first non-null slide's master ID.
				if (0 == Constant.TempMasterID) {
					for ( int j = newSlideActivity.document.getSlideNumber();
						j > 0 && 0 == Constant.TempMasterID; j--) {
						if ( null != newSlideActivity.document.getSlide(j)) {
							Constant.TempMasterID = newSlideActivity.document.getSlide(j).getMasterID();
						}
					}
				}
				// If neither scan found a master, 0 is set here.
				pptSlide.setMasterID(Constant.TempMasterID);
				// 添加到slidelist
				newSlideActivity.document.addSlide(pptSlide, newSlideActivity.currentSlideNum + 1);
				newSlideActivity.document.addMasterSlide(pptSlide, newSlideActivity.currentSlideNum + 1);
		        // Reset so that the next insertion looks the master up again instead of reusing
		        // this ID.
		        Constant.TempMasterID = 0;
				newSlideActivity.finish();
				
			} else {
				// New presentation path: the flag is set before PPTActivity starts. Templates live
				// in a folder under the root directory.
				Constant.isNewPpt = true;
				pptfInderTp = Constant.getRootdir() + "/.ppteditor/";
				
				pptIntent = new Intent(newSlideActivity, PPTActivity.class);
				File f_pptfInderTp = new File(pptfInderTp);
				// Creates the template folder only when it is missing, before any file is written
				// into it.
				if (!f_pptfInderTp.exists()) {
					Constant.createPPTFolder();
				}
				// All six layouts open the same pptx template. Any other id adds no filename
				// extra, yet PPTActivity is still started.
				switch (v.getId()) {
					case R.id.title:
					case R.id.textonly:
					case R.id.two_two:
					case R.id.three_two:
					case R.id.tow_title:
					case R.id.two_text:
						pptfInderTp += "one_slide.pptx";
						File f_pptfInderTp1 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						// The template is copied only when the file is absent, so a file already
						// at that path is opened as it is. An IOException is only printed, and
						// PPTActivity is launched with the path anyway.
						if (!f_pptfInderTp1.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.one_slide, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
				}
				newSlideActivity.startActivity(pptIntent);
				newSlideActivity.finish();
			}
		} else {
			// For any other TypeEx, the "newppt" extra equal to 1 opens a template. Any other
			// value, including a missing extra, inserts a slide.
			if (1 == newSlideActivity.getIntent().getIntExtra("newppt", 0)) {
				Constant.isNewPpt = true;
				pptfInderTp = Constant.getRootdir() + "/.ppteditor/";
				
				pptIntent = new Intent(newSlideActivity, PPTActivity.class);
				File f_pptfInderTp = new File(pptfInderTp);
				if (!f_pptfInderTp.exists()) {
					Constant.createPPTFolder();
				}
				// Here each layout id has its own .ppt template, copied from its own raw resource
				// when absent. The same rules as the pptx path apply to an unmatched id and to a
				// failed copy.
				switch (v.getId()) {
					case R.id.tow_title:
						pptfInderTp += "two_title.ppt";
						File f_pptfInderTp0 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						if (!f_pptfInderTp0.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.two_title, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
					case R.id.title:
						pptfInderTp += "one_title.ppt";
						File f_pptfInderTp1 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						if (!f_pptfInderTp1.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.one_title, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
					case R.id.two_text:
						pptfInderTp += "two_text.ppt";
						File f_pptfInderTp2 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						if (!f_pptfInderTp2.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.two_text, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
					case R.id.two_two:
						pptfInderTp += "one_one.ppt";
						File f_pptfInderTp3 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						if (!f_pptfInderTp3.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.one_one, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
					case R.id.three_two:
						pptfInderTp += "one_two.ppt";
						File f_pptfInderTp4 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						if (!f_pptfInderTp4.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.one_two, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
					case R.id.textonly:
						pptfInderTp += "text_only.ppt";
						File f_pptfInderTp5 = new File(pptfInderTp);
						pptIntent.putExtra("filename", pptfInderTp);
						if (!f_pptfInderTp5.exists()) {
							try {
								Constant.writePPTFile(newSlideActivity, R.raw.text_only, pptfInderTp);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						break;
				}
				newSlideActivity.startActivity(pptIntent);
				newSlideActivity.finish();
			} else {
		        // 创建一个幻灯片
				PPTSlide pptSlide = new PPTSlide(newSlideActivity.currentSlideNum);
				pptSlide.newmGhead();
				Line titleLine = new Line(true);
				titleLine.addBlock(new TextBlock(200, 200));
				int SlideW = newSlideActivity.document.mCurrentSlide.getmSlideWidth();
				int SlideH = newSlideActivity.document.mCurrentSlide.getmSlideHigh();
				
				// Copying the current slide's size makes the new slide and its box coordinates
				// match the slides already in the document.
				pptSlide.setmSlideWidth(SlideW);
		        pptSlide.setmSlideHigh(SlideH);
				// Same layouts and coordinates as the TypeEx 30 insert path. two_text again yields
				// a slide with no boxes.
				switch(v.getId()) {
				case R.id.tow_title:
					TextBox topTitleBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 1, 0);
			        topTitleBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        topTitleBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        topTitleBox.addmLines(titleLine);
			        topTitleBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(topTitleBox);
			        
			        TextBox topTextBox = new TextBox(new char[]{}, 0,
			        		100, SlideH / 3 + 100, SlideW - 100, SlideH - SlideH / 4, 0.0f, 0, 2, 0);
			        topTextBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        topTextBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        topTextBox.addmLines(titleLine);
			        topTextBox.checkSelected(SlideW - 100, SlideH - SlideH / 4 - 10);
			        pptSlide.addObject(topTextBox);
					break;
				case R.id.title:
					TextBox twoTitlBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 0, 0);
			        twoTitlBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        twoTitlBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        twoTitlBox.addmLines(titleLine);
			        twoTitlBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(twoTitlBox);
					break;
				case R.id.two_two:
					TextBox twoTowTitleBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 0, 0);
			        twoTowTitleBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        twoTowTitleBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        twoTowTitleBox.addmLines(titleLine);
			        twoTowTitleBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(twoTowTitleBox);
			        
			        TextBox twoTowOurBox = new TextBox(new char[]{}, 0,
			        		50, SlideH / 3 + 50, SlideW - 50, SlideH - 50, 0.0f, 0, 0, 0);
			        twoTowOurBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        twoTowOurBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        twoTowOurBox.addmLines(titleLine);
			        twoTowOurBox.checkSelected(SlideW - 50, SlideH - 60);
			        pptSlide.addObject(twoTowOurBox);
					break;
				case R.id.textonly:
					TextBox ononeTitlBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH - 50, 0.0f, 0, 0, 0);
			        ononeTitlBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        ononeTitlBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        ononeTitlBox.addmLines(titleLine);
			        ononeTitlBox.checkSelected(SlideW - 50, SlideH - 60);
			        pptSlide.addObject(ononeTitlBox);
					break;
				case R.id.three_two:
					TextBox threeTitleBox = new TextBox(new char[]{}, 0,
							50, 50, SlideW - 50, SlideH / 3, 0.0f, 0, 1, 0);
			        threeTitleBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        threeTitleBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        threeTitleBox.addmLines(titleLine);
			        threeTitleBox.checkSelected(SlideW - 50, SlideH / 3 - 10);
			        pptSlide.addObject(threeTitleBox);
			        
			        TextBox threeOurOneBox = new TextBox(new char[]{}, 0,
			        		50, SlideH / 3 + 50, SlideW / 2 - 25, SlideH - 50, 0.0f, 0, 0, 0);
			        threeOurOneBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        threeOurOneBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        threeOurOneBox.addmLines(titleLine);
			        threeOurOneBox.checkSelected(SlideW / 2 - 25, SlideH - 60);
			        pptSlide.addObject(threeOurOneBox);
			        
			        TextBox threeOurTwoBox = new TextBox(new char[]{}, 0,
			        		SlideW / 2 + 25, SlideH / 3 + 50, SlideW - 50, SlideH - 50, 0.0f, 0, 0, 0);
			        threeOurTwoBox.addCharaterInfo(1, 1, Color.BLACK, 30, 1);
			        threeOurTwoBox.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
			        threeOurTwoBox.addmLines(titleLine);
			        threeOurTwoBox.checkSelected(SlideW - 50, SlideH - 60);
			        pptSlide.addObject(threeOurTwoBox);
					break;
				}
				
			    // The same master lookup as above: first the master slides, then the slides from
			    // last to first, with the static reset after insertion.
			    for (int i = 0; i < newSlideActivity.document.getMasterNumber()
			    		&& 0 == Constant.TempMasterID; i++) {
			    	if (null != newSlideActivity.document.getMasterSlide(i + 1)) {
			    		Constant.TempMasterID = newSlideActivity.document.getMasterSlide(i + 1).getMasterID();
			    	}
			    }
				if (0 == Constant.TempMasterID) {
					for ( int j = newSlideActivity.document.getSlideNumber();
						j > 0 && 0 == Constant.TempMasterID; j--) {
						if ( null != newSlideActivity.document.getSlide(j)) {
							Constant.TempMasterID = newSlideActivity.document.getSlide(j).getMasterID();
						}
					}
				}
				pptSlide.setMasterID(Constant.TempMasterID);
				// 添加到slidelist
				newSlideActivity.document.addSlide(pptSlide, newSlideActivity.currentSlideNum + 1);
				newSlideActivity.document.addMasterSlide(pptSlide, newSlideActivity.currentSlideNum + 1);
		        Constant.TempMasterID = 0;
				newSlideActivity.finish();
			}
		}
	}
	/**
	 * Set once in the constructor; the document, intent and slide index are all read through it.
	 */
	final NewSlide newSlideActivity;
}
