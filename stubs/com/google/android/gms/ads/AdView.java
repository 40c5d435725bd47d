// Stand-in for the ad service's banner view; the ad service is not rebuilt. It shows nothing and
// reports every request as a loaded ad, so the screens' own listeners reveal the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * loadAd calls onAdLoaded synchronously; the real banner loads asynchronously and can fail.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
