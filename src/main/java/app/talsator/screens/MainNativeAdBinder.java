package app.talsator.screens;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.fenvonia.talsator.MainActivity;
import com.google.android.gms.internal.ads.hw;

import nativead.NativeAd;
import templates.NativeTemplateStyle;

/**
 * Binds native ad once available.
 */
public final class MainNativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final ColorDrawable drawable;

    public MainNativeAdBinder(MainActivity activity, ColorDrawable color) {
        this.activity = activity;
        this.drawable = color;
    }

    /**
     * Styles are set before the ad content. The view is made visible only once it has
     * something to show.
     */
    @Override
    public void onNativeAdLoaded(hw nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle();
        styles.backgroundColor = drawable;
        activity.nativeAd.setStyles(styles);
        activity.nativeAd.setNativeAd(nativeAd);
        activity.nativeAd.setVisibility(View.VISIBLE);
    }
}
