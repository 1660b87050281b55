/*
 * Lets a list adapter report taps by row position, leaving the response to the screen that
 * implements it.
 */
package com.vr9.cv62.tvl.listener;

/**
 * Row callbacks of the food and sport lists: a tap on the row, and a tap on its detail button.
 */
public interface IRecyclerviewClickListener {

    void onIRecyclerviewClickListener(int position);

    void onShowDetailListener(int position);
}
