/*
 * Implements each shown km method as a no-op: every void method ignores its arguments and returns,
 * and v returns null for any string, so this object can be passed where a km is required without
 * any side effect.
 */
package ads.client;

import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.km;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperInterface;

public final class EmptyAdService extends km {
    @Override
    public final void D0(fm ad) {
    }

    @Override
    public final void D3(ObjectWrapperInterface eventEmitterObject, String eventName) {
    }

    @Override
    public final void E3(ObjectWrapperInterface error) {
    }

    @Override
    public final void F3(ObjectWrapperInterface adData) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c1(ObjectWrapperInterface adData) {
    }

    @Override
    public final void d1(ObjectWrapper objectWrapper, int value) {
    }

    @Override
    public final synchronized void s4(ObjectWrapperInterface wrapper) {
    }

    @Override
    public final ObjectWrapperInterface v(String s) {
        // Callers must handle this null.
        return null;
    }
}
