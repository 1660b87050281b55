// Stand-in for Google Analytics (com.google.android.gms.analytics.Tracker): only named as a field type.
package com.google.android.gms.analytics;

/**
 * Has no members in this stub, unlike Google Analytics, whose Tracker sends hits with send and
 * takes fields with set.
 */
public class Tracker {
}
