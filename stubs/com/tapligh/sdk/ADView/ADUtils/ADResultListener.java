/*
 * Stand-in for com.tapligh.sdk.ADView.ADUtils.ADResultListener (the Tapligh video-ad SDK, not
 * served here): told whether an ad is ready or how showing one ended, and of a reward.
 */
package com.tapligh.sdk.ADView.ADUtils;

public interface ADResultListener {

    enum ADResult {
        adAvailable, noAdReady, noInternetAccess, internalError, badTokenUsed,
        adImageClosed, adVideoClosedOnView, adVideoClosedAfterFulView
    }

    void onAdResult(ADResult result, String token);

    void onRewardReady(String reward);
}
