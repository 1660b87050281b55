/*
 * Turns a grid tap into the detail screen. It takes the bean at that position in the activity's
 * picBeans and passes its name as the "type" extra, which CookbookContentActivity uses as its
 * lookup key.
 */
package com.raldator.cookbook.ui;

import android.content.Intent;

import com.raldator.cookbook.bean.PicBean;

class ItemClickHandler implements ItemClickListener {
	final CookbookItemActivity owner;

	ItemClickHandler(CookbookItemActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(owner, CookbookContentActivity.class);
		intent.putExtra("type", owner.picBeans.get(position).getName());
		owner.startActivity(intent);
	}
}
