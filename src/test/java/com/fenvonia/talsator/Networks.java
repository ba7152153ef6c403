/*
 * Gives every Robolectric network a type name, taken from ConnectivityManager.getNetworkTypeName
 * for its type and written into the hidden mTypeName field by reflection. Tests call name() in
 * setUp, before any activity checks connectivity.
 */
package com.fenvonia.talsator;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric's networks have no type name, which the app's network checks compare. */
final class Networks {

    static void name() {
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", ConnectivityManager.getNetworkTypeName(info.getType()));
        }
    }
}
