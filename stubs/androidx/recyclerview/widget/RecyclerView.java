// Stand-in for AndroidX RecyclerView: a plain list view that makes one child per adapter item,
// stacks them vertically or horizontally as its LinearLayoutManager says, scrolls by touch and by
// b0(position), rebuilds its rows when the adapter's observable reports a change, moves a row when
// it reports a move, and hands touches to its OnItemTouchListeners (ItemTouchHelper).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public Adapter mAdapter;
    public LinearLayoutManager mLayout;
    public boolean mHasFixedSize;
    /** One holder per child, in child order; index = adapter position. */
    public final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    public final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    /**
     * There is no addOnChildAttachStateChangeListener as in AndroidX, so this list stays null, and
     * no attach or detach calls go out, unless a caller assigns it.
     */
    public ArrayList<OnChildAttachStateChangeListener> mOnChildAttachStateListeners;
    public int mPendingScrollPosition = -1;
    /** How far the content is scrolled along the list's axis, in pixels. */
    public int mScrollOffset;
    /** Length of all rows (with margins) along the list's axis, from the last measure. */
    public int mContentSize;

    private final int mTouchSlop;
    private boolean mScrolling;
    private float mDownTouch, mLastTouch;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // itemCount is ignored here; AndroidX throws IllegalArgumentException for a move of
            // more than one item.
            moveChild(fromPosition, toPosition);
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored and never read here, whereas AndroidX uses it to skip relayout of the list
        // itself when adapter contents change.
        mHasFixedSize = hasFixedSize;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservable.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(mObserver);
        }
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        mLayout = layout;
        rebuild();
    }

    /** scrollToPosition: scrolls just enough for the row at {@code position} to be in view. */
    public void b0(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        mItemDecorations.remove(decoration);
    }

    /**
     * A view that is not a child gives null here; AndroidX throws IllegalArgumentException for a
     * view that has another parent.
     */
    public ViewHolder getChildViewHolder(View child) {
        int index = indexOfChild(child);
        return index < 0 ? null : mHolders.get(index);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    /** The topmost row under (x, y), in this view's coordinates, translation included. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    public boolean isVertical() {
        return mLayout == null || mLayout.mOrientation == LinearLayoutManager.VERTICAL;
    }

    /** Drops every row and makes them again from the adapter. */
    public void rebuild() {
        // Old holders lose their position and are never reused, whereas AndroidX pools holders and
        // rebinds them, so state kept in a row's view does not survive a change here.
        for (ViewHolder holder : mHolders) {
            holder.mPosition = -1;
        }
        ArrayList<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        mHolders.clear();
        for (View view : old) {
            if (mOnChildAttachStateListeners != null) {
                for (OnChildAttachStateChangeListener l : new ArrayList<>(mOnChildAttachStateListeners)) {
                    l.onChildViewDetachedFromWindow(view);
                }
            }
        }
        if (mAdapter == null || mLayout == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = mAdapter.d(this);
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
            mHolders.add(holder);
            addView(holder.itemView);
            if (mOnChildAttachStateListeners != null) {
                for (OnChildAttachStateChangeListener l : new ArrayList<>(mOnChildAttachStateListeners)) {
                    l.onChildViewAttachedToWindow(holder.itemView);
                }
            }
        }
    }

    /** Moves one row to another place, keeping its view and holder, and lays the rows out again. */
    public void moveChild(int from, int to) {
        if (from < 0 || to < 0 || from >= getChildCount() || to >= getChildCount()) {
            rebuild();
            return;
        }
        View child = getChildAt(from);
        ViewHolder holder = mHolders.remove(from);
        detachViewFromParent(from);
        // The move appears at once; AndroidX's default item animator animates it.
        attachViewToParent(child, to, child.getLayoutParams());
        mHolders.add(to, holder);
        for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
            mHolders.get(i).mPosition = i;
        }
        layoutChildren();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = isVertical();
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int along = 0;
        int across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (vertical) {
                measureChildWithMargins(child, widthMeasureSpec, 0, free, 0);
                along += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                across = Math.max(across, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            } else {
                measureChildWithMargins(child, free, 0, heightMeasureSpec, 0);
                along += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                across = Math.max(across, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        mContentSize = along;
        int width = (vertical ? across : along) + getPaddingLeft() + getPaddingRight();
        int height = (vertical ? along : across) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private int space() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        return Math.max(0, mContentSize - space());
    }

    private int rowLength(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return isVertical() ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    /** Places the rows one after another from the start (or against the end when stacking from the end). */
    public void layoutChildren() {
        boolean vertical = isVertical();
        int space = space();
        if (mPendingScrollPosition >= 0 && mPendingScrollPosition < getChildCount()) {
            int start = 0;
            for (int i = 0; i < mPendingScrollPosition; i++) {
                start += rowLength(getChildAt(i));
            }
            int end = start + rowLength(getChildAt(mPendingScrollPosition));
            if (start < mScrollOffset) {
                mScrollOffset = start;
            } else if (end > mScrollOffset + space) {
                mScrollOffset = end - space;
            }
        }
        mPendingScrollPosition = -1;
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxOffset()));
        int gap = mLayout != null && mLayout.mStackFromEnd && mContentSize < space ? space - mContentSize : 0;
        int pos = (vertical ? getPaddingTop() : getPaddingLeft()) + gap - mScrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int top = pos + lp.topMargin;
                int left = getPaddingLeft() + lp.leftMargin;
                child.layout(left, top, left + w, top + h);
                pos = top + h + lp.bottomMargin;
            } else {
                int left = pos + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                pos = left + w + lp.rightMargin;
            }
        }
    }

    private void scrollToOffset(int offset) {
        int target = Math.max(0, Math.min(offset, maxOffset()));
        int delta = target - mScrollOffset;
        if (delta == 0) {
            return;
        }
        mScrollOffset = target;
        for (int i = 0; i < getChildCount(); i++) {
            if (isVertical()) {
                getChildAt(i).offsetTopAndBottom(-delta);
            } else {
                getChildAt(i).offsetLeftAndRight(-delta);
            }
        }
        invalidate();
    }

    /** Follows a finger along the list's axis; true once it has moved past the touch slop. */
    private boolean trackScroll(MotionEvent e) {
        float pos = isVertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = pos;
                mLastTouch = pos;
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling && maxOffset() > 0 && Math.abs(pos - mDownTouch) > mTouchSlop) {
                    mScrolling = true;
                    mLastTouch = pos;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mScrolling) {
                    scrollToOffset(mScrollOffset + Math.round(mLastTouch - pos));
                    mLastTouch = pos;
                }
                break;
            // A release stops the scroll where it is, with no fling, unlike AndroidX.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScrolling = false;
                break;
        }
        return mScrolling;
    }

    private boolean findInterceptingOnItemTouchListener(MotionEvent e) {
        int action = e.getActionMasked();
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInterceptingOnItemTouchListener = null;
        }
        if (findInterceptingOnItemTouchListener(e)) {
            return true;
        }
        return trackScroll(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && findInterceptingOnItemTouchListener(e)) {
            return true;
        }
        trackScroll(e);
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rows carry plain MarginLayoutParams rather than AndroidX's RecyclerView.LayoutParams, so
        // a row's params hold no link to its holder; holders are found by child index instead.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /** Makes and binds the rows; tells its list of changes through mObservable. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        /** onCreateViewHolder: a new row for {@code parent}, not yet attached. */
        public abstract VH d(RecyclerView parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** One row: its view and its place in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        public int mPosition = -1;
        public boolean mIsRecyclable = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Rows here are never reused, so this is only kept. */
        public final void setIsRecyclable(boolean recyclable) {
            mIsRecyclable = recyclable;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /**
     * Has no getItemOffsets or onDraw, so added decorations neither offset nor draw anything,
     * unlike AndroidX.
     */
    public abstract static class ItemDecoration {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
