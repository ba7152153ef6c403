// Stand-in for the ads SDK's mediation adapter creator (shrunk name), handed to the ad creators.
package com.google.android.gms.internal.ads;

public final class jt extends mt {
}
