/*
 * Background worker that prepares the next animation step for AnimView ahead of time. The
 * constructor arms the shared flags, then run polls every 100 ms. Whenever proceed is true, it
 * builds one of two things: the next element effect and base bitmap of the current page, or the
 * base bitmap of the next page in slide mode. It then sets isMaked and clears proceed, and
 * AnimWaitThread watches isMaked to learn that the step is ready.
 */
package com.belralin.effect;

import com.belralin.docviewer.HVElement;

import java.util.ArrayList;

/**
 * 准备动画的线程
 */
class AnimPrepareThread extends Thread {

	final AnimView animView;

	public AnimPrepareThread(AnimView animView) {
	
		this.animView = animView;
		// Starting with proceed true makes the first loop pass prepare at once instead of
		// sleeping.
		animView.proceed = true;
		animView.isAnimEnd = false;
		animView.initAnimDataThreadRunning = true;
	}

	@Override
	public void run() {
		while (animView.initAnimDataThreadRunning) {
			try {
				// isMaked stays false for the whole build, so a thread polling it never sees a
				// half-built step.
				if (animView.proceed) {
					// 设置参数的恢复
					animView.isMaked = false;
					animView.isLastAnim = false;
					if (!animView.isSlideAnim) {
						if (animView.currentAnimPage.basicRdib == null) {
							animView.currentAnimPage.basicRdib = animView.readRdib(animView.currentAnimPage.basicPageNum);
						}
						PPTAnimation nextPPTAnim = animView.currentAnimPage.anims
								.get(animView.animIndex + 1);
						// Worked case: with 4 anims and animIndex 2, the next index 3 equals size
						// - 1, so it is the last step unless it is a quit animation.
						if (!nextPPTAnim.isQuitAnim
								&& animView.animIndex + 1 == animView.currentAnimPage.anims
										.size() - 1) {
							animView.isLastAnim = true;
						}
						animView.addNextBasicElments(nextPPTAnim);
						animView.nextBasicBitmap = animView
								.makeBitmap(animView.currentAnimPage);
						if (nextPPTAnim.isGroupAnim) {
							animView.nextElemEffect = new PPTElemAnimEffect(animView,
									null, nextPPTAnim, animView.firstRdib, false);
						} else {
							animView.tempElements.clear();
							animView.tempRdib = null;
							if (!animView.changeColor) {
								animView.tempRdib = animView.readRdib(nextPPTAnim.pageNum);
							} else {
								animView.tempRdib = animView.readRdib(nextPPTAnim.pathAnimEndPage);
							}
							if (PPTElemAnimSelector
									.isStressRdibToSave(nextPPTAnim.animType)) {
								animView.rotateHvrdibs.put(nextPPTAnim.pageNum,
										animView.tempRdib);
							}
							animView.tempElements.addAll(animView.tempRdib.objecthead);
							// The final element list is kept for the last step; a path animation
							// takes it from its end page rather than its start page.
							if (animView.isLastAnim && !nextPPTAnim.isQuitAnim) {
								if (!nextPPTAnim.isPathAnim) {
									animView.lastAnimElements = new ArrayList<HVElement>(
											animView.tempElements);
								} else {
									animView.lastAnimElements = new ArrayList<HVElement>(
											animView.readRdib(
													nextPPTAnim.pathAnimEndPage).objecthead);
								}
							}
							animView.nextElemEffect = PPTElemAnimSelector
									.switchSlideAnim(animView, animView.tempElements,
											nextPPTAnim, animView.firstRdib, false, null);
							// changeColor is consumed once: the step that read the path end page
							// also advances animIndex by one extra.
							if (animView.changeColor) {
								animView.changeColor = false;
								animView.animIndex++;
							}
						}
					} else {
						if (!animView.isAnimEnd) {
							AnimPage nextPage = animView.animPages.get(animView.pageIndex + 1);
							nextPage.addElements = null;
							if (nextPage.basicRdib == null) {
								nextPage.basicRdib = animView.readRdib(nextPage.getBasicPageNum());
							}
							if (nextPage.anims != null) {
								animView.addElementsOnPageStart(nextPage);
							}
							animView.nextBasicBitmap = animView.makeBitmap(nextPage);
						}
					}

					animView.isMaked = true;
					animView.proceed = false;
					continue;
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
