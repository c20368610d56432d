/*
 * Stand-in for com.tapligh.sdk.ADView.Tapligh (the Tapligh video-ad SDK, not served here). The ad
 * service is not rebuilt: there is never an ad ready, so hasAvailableAd and showAd answer
 * noAdReady, and no token it is asked about is genuine. Answers come on the main thread, as the
 * callers expect.
 */
package com.tapligh.sdk.ADView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tapligh.sdk.ADView.ADUtils.ADResultListener;
import com.tapligh.sdk.ADView.ADUtils.VerifyTokenListener;

public class Tapligh {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tapligh() {
    }

    public static Tapligh newInstance(Context context) {
        return new Tapligh();
    }

    public void setToken(String token) {
    }

    public void setTestEnable(boolean enable) {
    }

    public void hasAvailableAd(String unitCode, ADResultListener listener) {
        handler.post(() -> listener.onAdResult(ADResultListener.ADResult.noAdReady, null));
    }

    public void showAd(String unitCode, ADResultListener listener) {
        handler.post(() -> listener.onAdResult(ADResultListener.ADResult.noAdReady, null));
    }

    public void verifyToken(String token, VerifyTokenListener listener) {
        handler.post(() -> listener.onResult(VerifyTokenListener.TokenResult.INVALID));
    }
}
