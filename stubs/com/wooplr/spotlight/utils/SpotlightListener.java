/*
 * Stand-in for com.wooplr.spotlight.utils.SpotlightListener (the Spotlight help-overlay library,
 * which no registry here serves): told when the user closes a spotlight by a tap.
 */
package com.wooplr.spotlight.utils;

public interface SpotlightListener {
    void onUserClicked(String spotlightViewId);
}
