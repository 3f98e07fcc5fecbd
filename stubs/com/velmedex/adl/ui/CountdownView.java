/*
 * Stand-in for the ad library's skip countdown (an ad service is not rebuilt): a plain, empty View.
 */
package com.velmedex.adl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CountdownView extends View {
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
