package app.talsator.screens;

import android.graphics.drawable.ColorDrawable;

import com.fenvonia.talsator.MainActivity;
import com.google.android.gms.internal.ads.hw;

import nativead.NativeAdContent;
import nativetemplate.TemplateStyles;

/**
 * Binds native ad once available.
 */
public final class MainNativeAdBinder implements NativeAdContent.LoadedListener {
    public final MainActivity activity;
    public final ColorDrawable drawable;

    public MainNativeAdBinder(MainActivity activity, ColorDrawable color) {
        this.activity = activity;
        this.drawable = color;
    }

    /**
     * Styles are set before the ad content. The view is made visible (0) only once it has
     * something to show.
     */
    @Override
    public void onLoaded(hw nativeAd) {
        TemplateStyles styles = new TemplateStyles();
        styles.background = drawable;
        activity.nativeAd.setStyles(styles);
        activity.nativeAd.setNativeAd(nativeAd);
        activity.nativeAd.setVisibility(0);
    }
}
