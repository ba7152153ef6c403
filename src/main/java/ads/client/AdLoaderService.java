/*
 * Declares a binder interface for setting up and running ad loads: one call starts a load for an
 * ad unit with a request and a listener, setters register listeners, callbacks, video options,
 * request params and a sized loader, and getAdLoader returns the loader. Only setNativeAdListener
 * and getAdLoader declare RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.xl;

import listeners.AdClickListener;
import listeners.AdEventCallback;

public interface AdLoaderService extends IInterface {
    void loadAdWithRequest(String adUnitId, kn adRequest, hn listener);

    void setAdEventCallback(AdEventCallback callback);

    void setVideoOptions(jr options);

    void setAppEventListener(xl listener);

    void setNativeAdListener(qn listener) throws RemoteException;

    void setAdLoaderWithSize(nn adLoader, AdSize adSize);

    void setRewardedAdListener(cn listener);

    void setAdClickListener(AdClickListener listener);

    void setInterstitialAdListener(en listener);

    void setAdRequestParams(AdRequestParams params);

    void setAdListenerCallback(AdListenerCallback callback);

    void setOnPaidEventListener(qr listener);

    AdLoader getAdLoader() throws RemoteException;
}
