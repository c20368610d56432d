/*
 * Stand-in for com.tapligh.sdk.ADView.ADUtils.VerifyTokenListener (the Tapligh video-ad SDK, not
 * served here): told whether the token of a watched ad is genuine.
 */
package com.tapligh.sdk.ADView.ADUtils;

public interface VerifyTokenListener {

    enum TokenResult {
        SUCCESS, INVALID
    }

    void onResult(TokenResult result);
}
