/*
 * A ListView whose rows open with a left swipe. handleSwipe, fed from both intercept and touch,
 * recognizes a mostly horizontal leftward drag past the touch slop and cancels the list's own
 * gesture. On release past a quarter of the width it calls open, and setOpen slides the row's
 * front view left and shows its back view. Only one row is tracked as open, and rows are closed
 * again when added or sent to the recycler.
 */
package com.weltelix.gxtapp.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.weltelix.gxtapp.R;

/**
 * 行可左滑的ListView：行布局的前视图(R.id.front)盖在后视图(R.id.back)上，
 * 左滑打开后露出后视图，点击前视图回调onClickFrontView
 */
public class SwipeListView extends ListView {
	BaseSwipeListener listener;
	boolean openOnLongPress;
	/**
	 * Any value other than 0 allows swiping.
	 */
	private int swipeMode = 3;		// 0 不可滑动
	private int swipeActionLeft;	// 0 左滑露出后视图
	/**
	 * setOffsetLeft clamps negative values to 0.
	 */
	private float offsetLeft;		// 打开后前视图留在屏幕上的宽度
	private long animationTime;
	private final int touchSlop;
	private final FrontClickListener frontClickListener = new FrontClickListener(this);
	private View openedRow;
	private float downX;
	private float downY;
	/**
	 * The list position under the finger at ACTION_DOWN, which is the row that opens on release.
	 */
	private int downPosition = INVALID_POSITION;
	private boolean swiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 复用的行先关闭
		setRecyclerListener(new SwipeRecyclerListener(this));
	}

	public void setSwipeListViewListener(BaseSwipeListener listener) {
		this.listener = listener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = Math.max(0, offsetLeft);
	}

	public void setAnimationTime(long animationTime) {
		this.animationTime = animationTime;
	}

	public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
		this.openOnLongPress = openOnLongPress;
	}

	/**
	 * 关闭某行
	 */
	public void closeAnimate(int position) {
		// Only visible rows have a child view, so an off-screen position gives null and is
		// ignored.
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row != null) {
			setOpen(row, false, true);
		}
	}

	/**
	 * 数据已删除，关闭该行
	 */
	public void dismiss(int position) {
		closeAnimate(position);
	}

	// 打开某行，同时关闭已打开的行
	void open(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null) {
			return;
		}
		// Keeps a single open row by closing the previous one first.
		if (openedRow != null && openedRow != row) {
			setOpen(openedRow, false, true);
		}
		setOpen(row, true, true);
	}

	void setOpen(View row, boolean open, boolean animate) {
		View front = row.findViewById(R.id.front);
		View back = row.findViewById(R.id.back);
		if (front == null || back == null) {
			return;
		}
		if (open) {
			openedRow = row;
		} else if (openedRow == row) {
			openedRow = null;
		}
		// A row not yet laid out has width 0, so the list width is used instead.
		int width = row.getWidth() > 0 ? row.getWidth() : getWidth();
		// A width of 1080 and offsetLeft of 300 give -780, leaving 300 px of the front on screen;
		// an offset wider than the row leaves it at 0.
		float x = open ? -Math.max(0, width - offsetLeft) : 0;
		// Cancelling first stops a running slide from finishing afterwards and overriding this
		// position.
		front.animate().cancel();
		if (animate && animationTime > 0) {
			front.animate().translationX(x).setDuration(animationTime);
		} else {
			front.setTranslationX(x);
		}
		// 关闭时隐藏后视图，删除图标不能被点到
		back.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		View front = child.findViewById(R.id.front);
		if (front != null) {
			front.setOnClickListener(frontClickListener);
			front.setOnLongClickListener(frontClickListener);
			// No animation here, so a new or reused row always starts closed.
			setOpen(child, false, false);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return handleSwipe(ev) || super.onTouchEvent(ev);
	}

	// 左滑手势，返回true表示事件归滑动处理
	private boolean handleSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			// With a touch slop of 16, a move of dx -20 and dy 5 starts a swipe; dx +20, or dy 30,
			// does not.
			if (!swiping && swipeMode != 0 && downPosition != INVALID_POSITION && dx < -touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				// 开始滑动，取消列表自己的按下、点击和滚动
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return swiping;
		case MotionEvent.ACTION_UP:
			if (!swiping) {
				return false;
			}
			swiping = false;
			// Releasing beyond a quarter of the width opens the row: with width 1080, dx must be
			// below -270, and a shorter swipe leaves the row as it was.
			if (swipeActionLeft == 0 && dx < -getWidth() / 4f) {
				open(downPosition);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			boolean wasSwiping = swiping;
			swiping = false;
			// Reports the cancel as handled only when it ended an active swipe.
			return wasSwiping;
		}
		return false;
	}
}
