// Stand-in for an ads SDK type (shrunk name) that the ads.client code names but never calls into.
package com.google.android.gms.internal.ads;

public interface cn {
}
