/*
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: only the members
 * this app calls.
 */
package com.liaoinstan.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.utils.DensityUtil;

/**
 * A container around one child (declared in the layout). Pulling the child down past its top
 * shows the header and, released beyond the header's limit, calls {@link OnFreshListener#onRefresh()};
 * pulling it up past its end does the same with the footer and {@link OnFreshListener#onLoadmore()}.
 * The header or footer stays shown until {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends ViewGroup {

    /** How the header and footer move: OVERLAP keeps them behind the child, FOLLOW moves them with it. */
    public enum Type {OVERLAP, FOLLOW}

    /** Which ends may be pulled: both, only the top (refresh), only the bottom (load more), or none. */
    public enum Give {BOTH, TOP, BOTTOM, NONE}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view and how it answers to the pull. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** The pull distance, in pixels, beyond which a release refreshes or loads more. */
        int getDragLimitHeight(View rootView);

        /** Called while pulling whenever the pull crosses the limit, in either direction. */
        void onLimitDes(View rootView, boolean overLimit);

        /** Refreshing or loading has begun. */
        void onStartAnim();

        /** Refreshing or loading has ended. */
        void onFinishAnim();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_DURATION = 200;

    private Type type = Type.FOLLOW;
    private Give give = Give.BOTH;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private View contentView;

    private final int touchSlop;
    private final int defaultLimit;
    private int state = STATE_IDLE;
    /** Current displacement of the child: positive when pulled down, negative when pulled up. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    /** +1 while pulling down, -1 while pulling up. */
    private int dragDirection;
    private boolean overLimit;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the attributes that ViewGroup itself handles are read here. SpringView also reads its
     * own layout attributes, such as app:type, which this stub ignores, so type and give stay
     * FOLLOW and BOTH unless the setters change them.
     */
    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultLimit = DensityUtil.dp2px(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContentView();
    }

    private void findContentView() {
        if (contentView != null && contentView.getParent() == this) {
            return;
        }
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                return;
            }
        }
    }

    public void setType(Type type) {
        this.type = type;
        placeHandlerViews();
        requestLayout();
    }

    public Type getType() {
        return type;
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header == null ? null : header.getView(LayoutInflater.from(getContext()), this);
        placeHandlerViews();
    }

    public DragHander getHeader() {
        return header;
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer == null ? null : footer.getView(LayoutInflater.from(getContext()), this);
        placeHandlerViews();
    }

    public DragHander getFooter() {
        return footer;
    }

    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }

    public boolean isEnableHeader() {
        return enableHeader;
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
    }

    public boolean isEnableFooter() {
        return enableFooter;
    }

    /**
     * Ends a refresh or load: the header or footer is told and the child springs back.
     */
    public void onFinishFreshAndLoad() {
        if (state == STATE_IDLE) {
            return;
        }
        DragHander handler = state == STATE_REFRESHING ? header : footer;
        state = STATE_IDLE;
        if (handler != null) {
            handler.onFinishAnim();
        }
        animateTo(0);
    }

    /**
     * Header and footer views go under the child (OVERLAP) or beside it (FOLLOW); both are drawn
     * before the child, so with OVERLAP the child covers them as it springs back.
     */
    private void placeHandlerViews() {
        findContentView();
        if (headerView != null && headerView.getParent() != this) {
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            addView(headerView, 0);
        }
        if (footerView != null && footerView.getParent() != this) {
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            addView(footerView, 0);
        }
        applyOffset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContentView();
        int width = 0;
        int height = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (contentView != null && contentView.getVisibility() != GONE) {
            // the child fills the container, whatever it asked for
            contentView.measure(innerWidth, MeasureSpec.makeMeasureSpec(
                    Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{headerView, footerView}) {
            if (v != null) {
                LayoutParams lp = v.getLayoutParams();
                int heightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                v.measure(innerWidth, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (contentView != null) {
            contentView.layout(left, top, right, bottom);
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            if (type == Type.FOLLOW) {
                headerView.layout(left, top - h, right, top);
            } else {
                headerView.layout(left, top, right, top + h);
            }
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            if (type == Type.FOLLOW) {
                footerView.layout(left, bottom, right, bottom + h);
            } else {
                footerView.layout(left, bottom - h, right, bottom);
            }
        }
        applyOffset();
    }

    private boolean topAllowed() {
        return enableHeader && (give == Give.BOTH || give == Give.TOP);
    }

    private boolean bottomAllowed() {
        return enableFooter && (give == Give.BOTH || give == Give.BOTTOM);
    }

    private boolean canPullDown() {
        return topAllowed() && contentView != null && !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return bottomAllowed() && contentView != null && !contentView.canScrollVertically(1);
    }

    /**
     * Starts a drag once the finger has moved beyond the touch slop towards an end that may be
     * pulled. Nothing starts while a refresh or load is running.
     */
    private boolean startDragIfPulling(float y) {
        if (state != STATE_IDLE || !isEnabled()) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canPullUp()) {
            dragDirection = -1;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        overLimit = false;
        lastY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDragIfPulling(ev.getY());
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulling(ev.getY());
                    return true;
                }
                float y = ev.getY();
                float newOffset = offset + (y - lastY) * DRAG_RATE;
                lastY = y;
                // a drag stays on the side it started from
                if (dragDirection > 0) {
                    newOffset = Math.max(0, newOffset);
                } else {
                    newOffset = Math.min(0, newOffset);
                }
                setOffset(newOffset);
                DragHander handler = dragDirection > 0 ? header : footer;
                View handlerView = dragDirection > 0 ? headerView : footerView;
                boolean over = Math.abs(offset) >= limitOf(dragDirection);
                if (over != overLimit) {
                    overLimit = over;
                    if (handler != null) {
                        handler.onLimitDes(handlerView, over);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private int limitOf(int direction) {
        DragHander handler = direction > 0 ? header : footer;
        View handlerView = direction > 0 ? headerView : footerView;
        int limit = handler == null ? 0 : handler.getDragLimitHeight(handlerView);
        return limit > 0 ? limit : defaultLimit;
    }

    private void release() {
        int limit = limitOf(dragDirection);
        if (Math.abs(offset) < limit) {
            animateTo(0);
            return;
        }
        // the state is set before the listener runs, which may finish at once
        if (dragDirection > 0) {
            state = STATE_REFRESHING;
            animateTo(limit);
            if (header != null) {
                header.onStartAnim();
            }
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            state = STATE_LOADING;
            animateTo(-limit);
            if (footer != null) {
                footer.onStartAnim();
            }
            if (listener != null) {
                listener.onLoadmore();
            }
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        final float end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setOffset(end);
                }
            }
        });
        animator.start();
    }

    private void setOffset(float offset) {
        this.offset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        boolean follow = type == Type.FOLLOW;
        if (headerView != null) {
            headerView.setTranslationY(follow ? offset : 0);
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footerView != null) {
            footerView.setTranslationY(follow ? offset : 0);
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // jumps to where the running spring would have ended
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
