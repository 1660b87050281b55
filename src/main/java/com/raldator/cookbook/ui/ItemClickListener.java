/*
 * Callback through which CookbookItemAdapter reports the adapter position of a tapped grid item.
 */
package com.raldator.cookbook.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
