// Stand-in for AndroidX LinearLayoutManager: holds a list's orientation and whether its rows stack
// from the end; RecyclerView lays its rows out by these.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int mOrientation;
    public boolean mStackFromEnd;

    public LinearLayoutManager(int orientation) {
        // Any int is kept here; AndroidX throws IllegalArgumentException for an orientation other
        // than HORIZONTAL or VERTICAL.
        mOrientation = orientation;
    }

    /** setStackFromEnd: rows that do not fill the list sit against its end. */
    public void f1(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
    }
}
