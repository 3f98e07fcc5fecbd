/*
 * Stand-in for the splash ad service (an ad service is not rebuilt): there is never an ad to show,
 * so initAdType answers onAdTypeFail and the splash goes on.
 */
package com.velmedex.adl.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SplashHelper {
    private final AdTypeResult result;

    public interface AdTypeResult {
        void onAdTypeFail(String errorMsg);

        void onAdFinish();
    }

    public SplashHelper(Activity activity, ViewGroup container, ImageView imgAd, CountdownView countdown, AdTypeResult result) {
        this.result = result;
    }

    public void initAdType(String flavor) {
        result.onAdTypeFail("no ad service for " + flavor);
    }
}
