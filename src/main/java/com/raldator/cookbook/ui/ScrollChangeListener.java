/*
 * Clamps the scroll position to the range from 0 to contentImage.top minus titleLayout.bottom and
 * passes it to updateTitleAlpha, so the fade factor stays between 0 and 1. For example, with a gap
 * of 400, a scrollY of 650 becomes 400 and a scrollY of 120 stays 120.
 */
package com.raldator.cookbook.ui;

import android.view.View;

class ScrollChangeListener implements View.OnScrollChangeListener {
	final CookbookContentActivity owner;

	ScrollChangeListener(CookbookContentActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		int scrollOffset;
		if (scrollY >= (owner.contentImage.getTop() - owner.titleLayout.getBottom())) {
			scrollOffset = owner.contentImage.getTop() - owner.titleLayout.getBottom();
		} else if (scrollY < 0) {
			scrollOffset = 0;
		} else {
			scrollOffset = scrollY;
		}
		// runOnUiThread runs the update at once when called on the UI thread; otherwise it posts
		// the update to that thread.
		owner.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.updateTitleAlpha(scrollOffset);
			}
		});
	}
}
