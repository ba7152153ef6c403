/*
 * When a native ad loads, shows it in the activity's nativeAdView, styled with the ColorDrawable
 * given at construction as its background.
 */
package app.talsator.screens;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.fenvonia.talsator.CreateUserActivity;
import com.google.android.gms.internal.ads.hw;

import nativead.NativeAd;
import templates.NativeTemplateStyle;

public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final CreateUserActivity activity;
    public final ColorDrawable drawable;

    public NativeAdLoadCallback(CreateUserActivity activity, ColorDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public final void onNativeAdLoaded(hw nativeAd) {
        NativeTemplateStyle style = new NativeTemplateStyle();
        style.backgroundColor = drawable;
        activity.nativeAdView.setStyles(style);
        activity.nativeAdView.setNativeAd(nativeAd);
        // Visibility changes last, so the view only appears once its style and ad content are set.
        activity.nativeAdView.setVisibility(View.VISIBLE);
    }

}
