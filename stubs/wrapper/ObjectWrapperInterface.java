// Stand-in for the Play services object wrapper interface: a binder-backed handle to a local object.
package wrapper;

import android.os.IInterface;

public interface ObjectWrapperInterface extends IInterface {
}
