// Stand-in for the Play services object wrapper: wraps a local object (e.g. a Context) in a binder.
package wrapper;

import android.os.Binder;
import android.os.IBinder;

public final class ObjectWrapper<T> extends Binder implements ObjectWrapperInterface {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
