package com.vr9.cv62.tvl.utils;

/**
 * Answers of the first-run notice dialog.
 */
public interface DialogClickInterface {

    /** Agreed. */
    void onKnow();

    /** Refused. */
    void onRefused();
}
