// Stand-in for the ads SDK's ad options / mediation adapter creator (shrunk name): a binder-backed object
// that the ad creators pass on and AdLoaderBuilderCreatorProxy writes as a strong binder.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class mt extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
