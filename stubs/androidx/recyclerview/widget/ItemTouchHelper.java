// Stand-in for AndroidX ItemTouchHelper (drag only): a long press on a row starts a drag, the row
// follows the finger along the list, each row it passes over is handed to the callback's onMove
// (one neighbour at a time), and release calls the callback's clearView. The caller attaches it to
// its list by setting the public fields itself.
package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.fenvonia.talsator.R;

import java.util.ArrayList;

/**
 * Unlike AndroidX's ItemTouchHelper, this one has no swipe and asks the callback for no movement
 * flags before a drag. It also never scrolls the list when a row is dragged to its edge.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    public final g_2 mCallback;
    public RecyclerView mRecyclerView;
    public final ArrayList<RecoverAnimation> mRecoverAnimations = new ArrayList<>();
    public View mOverdrawChild;
    public VelocityTracker mVelocityTracker;
    public ItemTouchHelperGestureListener mItemTouchHelperGestureListener;
    public GestureDetectorCompat mGestureDetector;
    public float mSwipeEscapeVelocity;
    public float mMaxSwipeVelocity;
    public int mSlop;

    /** The row being dragged, or null. */
    public RecyclerView.ViewHolder mSelected;
    public float mInitialTouchX, mInitialTouchY;
    public float mSelectedStartX, mSelectedStartY;

    public final RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(e);
            }
            boolean dragging = mSelected != null;
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Taking the release keeps the row's own click from firing after a drag.
                endDrag();
            }
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(e);
            }
            if (mSelected == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    follow(e);
                    moveIfNecessary();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    break;
            }
        }
    };

    public ItemTouchHelper(g_2 callback) {
        mCallback = callback;
    }

    /** Starts dragging {@code holder}; the touch that began at (x, y) moves it from now on. */
    public void startDrag(RecyclerView.ViewHolder holder, float x, float y) {
        // AndroidX's startDrag takes only the holder and refuses rows without drag flags; this one
        // takes the touch point and accepts any row.
        View view = holder.itemView;
        mSelected = holder;
        mInitialTouchX = x;
        mInitialTouchY = y;
        mSelectedStartX = view.getLeft();
        mSelectedStartY = view.getTop();
        if (view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // lift the row above the others, keeping the old elevation for clearView
            float top = 0;
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child != view) {
                    top = Math.max(top, child.getElevation());
                }
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, view.getElevation());
            ViewCompat.i_2.s(view, top + 1f);
        }
        if (mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Keeps the dragged row under the finger, along the list's axis. */
    private void follow(MotionEvent e) {
        View view = mSelected.itemView;
        if (mRecyclerView.isVertical()) {
            view.setTranslationY(mSelectedStartY + e.getY() - mInitialTouchY - view.getTop());
        } else {
            view.setTranslationX(mSelectedStartX + e.getX() - mInitialTouchX - view.getLeft());
        }
    }

    /**
     * While the dragged row's centre lies over another row, offers the callback the neighbour on
     * that side; each accepted move shifts the row one place.
     */
    private void moveIfNecessary() {
        for (int guard = mRecyclerView.getChildCount(); guard > 0 && mSelected != null; guard--) {
            View view = mSelected.itemView;
            float translationX = view.getTranslationX();
            float translationY = view.getTranslationY();
            float cx = view.getLeft() + translationX + view.getWidth() / 2f;
            float cy = view.getTop() + translationY + view.getHeight() / 2f;
            RecyclerView.ViewHolder over = null;
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child != view && cx >= child.getLeft() && cx < child.getRight()
                        && cy >= child.getTop() && cy < child.getBottom()) {
                    over = mRecyclerView.getChildViewHolder(child);
                    break;
                }
            }
            if (over == null) {
                return;
            }
            int from = mSelected.getAdapterPosition();
            int step = over.getAdapterPosition() > from ? from + 1 : from - 1;
            RecyclerView.ViewHolder target = mRecyclerView.findViewHolderForAdapterPosition(step);
            int oldLeft = view.getLeft();
            int oldTop = view.getTop();
            // AndroidX picks the drop target among all overlapped rows and calls onMoved after an
            // accepted onMove. This one tries only the adjacent row and never calls onMoved.
            if (target == null || !mCallback.onMove(mRecyclerView, mSelected, target)) {
                return;
            }
            // the row was laid out in its new place: keep it where it was drawn
            view.setTranslationX(translationX + oldLeft - view.getLeft());
            view.setTranslationY(translationY + oldTop - view.getTop());
        }
    }

    /**
     * The callback never gets onSelectedChanged here, which AndroidX calls when a drag starts and
     * ends. The row also snaps back at once in clearView instead of animating home.
     */
    private void endDrag() {
        RecyclerView.ViewHolder previous = mSelected;
        mSelected = null;
        if (previous != null) {
            mCallback.clearView(mRecyclerView, previous);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // the list was rebuilt under the drag: the dragged row is gone, so the drag ends
        if (mSelected != null && mSelected.itemView == view) {
            mSelected = null;
        }
    }

    /** Listens for the long press that starts a drag. */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean mShouldReactToLongPress = true;

        @Override
        public void onLongPress(MotionEvent e) {
            if (!mShouldReactToLongPress || mRecyclerView == null || mSelected != null) {
                return;
            }
            View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                startDrag(mRecyclerView.getChildViewHolder(child), e.getX(), e.getY());
            }
        }
    }

    /** A row on its way back after a release; this stand-in puts rows back at once, so none are kept. */
    public static class RecoverAnimation {
        public final RecyclerView.ViewHolder mViewHolder;

        public RecoverAnimation(RecyclerView.ViewHolder viewHolder) {
            mViewHolder = viewHolder;
        }
    }

    /** The drag callback: the caller decides in onMove whether and how the rows move. */
    public abstract static class g_2 {

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        /** Puts the released row back to rest: its old elevation, no translation. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            View view = viewHolder.itemView;
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.i_2.s(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }
    }
}
