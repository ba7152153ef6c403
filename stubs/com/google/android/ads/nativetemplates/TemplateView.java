// Stand-in for the native templates' TemplateView: shows a native ad's headline on the styled
// background.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.hw;

import templates.NativeTemplateStyle;

public class TemplateView extends FrameLayout {
    private final TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.backgroundColor);
    }

    public void setNativeAd(hw nativeAd) {
        // Shows only the headline; the real template also fills icon, body and action button.
        headlineView.setText(nativeAd.getHeadline());
    }
}
