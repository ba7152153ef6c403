// Stand-in for the ads SDK's ad service base (shrunk name): the callbacks EmptyAdService overrides.
package com.google.android.gms.internal.ads;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperInterface;

public abstract class km {
    public abstract void D0(fm ad);

    public abstract void D3(ObjectWrapperInterface eventEmitterObject, String eventName);

    public abstract void E3(ObjectWrapperInterface error);

    public abstract void F3(ObjectWrapperInterface adData);

    public abstract void b();

    public abstract void c1(ObjectWrapperInterface adData);

    public abstract void d1(ObjectWrapper objectWrapper, int value);

    public abstract void s4(ObjectWrapperInterface wrapper);

    public abstract ObjectWrapperInterface v(String s);
}
