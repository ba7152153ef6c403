// Stand-in for the ads SDK's native ad (shrunk name): what a native load hands its listener.
package com.google.android.gms.internal.ads;

import nativead.NativeAd;

public final class hw extends NativeAd {
    private final String headline;

    public hw(String headline) {
        this.headline = headline;
    }

    @Override
    public String getHeadline() {
        return headline;
    }
}
