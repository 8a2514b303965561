/*
 * Stand-in for com.ceyuim.ui.SlideView (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: a list row that slides left under the finger to show a delete holder on its right. The
 * row's own view goes in with setContentView; the holder has the app's id "right_holder" (looked up by
 * name), so the row's view holder finds it. The listener hears 0 when the row closes, 1 while it moves
 * and 2 when it has opened; shrink() closes it at once. ismIsMoveClick() tells whether the latest touch
 * moved the row (so it was no tap), close() closes an open row and tells whether it was closed already.
 */
package com.ceyuim.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private final LinearLayout content;
    private final LinearLayout holder;
    private final Scroller scroller;
    private final int holderWidth;
    private final int touchSlop;
    private OnSlideListener listener;
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean moved;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        holderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());

        content = new LinearLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        holder = new LinearLayout(context);
        int id = context.getResources().getIdentifier("right_holder", "id", context.getPackageName());
        holder.setId(id != 0 ? id : View.generateViewId());
        holder.setGravity(Gravity.CENTER);
        holder.setBackgroundColor(Color.RED);
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        holder.addView(delete);
        addView(holder, new LayoutParams(holderWidth, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.getLayoutParams().width = width;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + holderWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    public boolean ismIsMoveClick() {
        return moved;
    }

    /** Closes the row when it is open; true when it was closed already. */
    public boolean close() {
        if (getScrollX() == 0) {
            return true;
        }
        shrink();
        return false;
    }

    /** Closes the row at once. */
    public void shrink() {
        if (getScrollX() != 0) {
            scroller.abortAnimation();
            scrollTo(0, 0);
            notify(OnSlideListener.SLIDE_STATUS_OFF);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    moved = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    notify(OnSlideListener.SLIDE_STATUS_START_SCROLL);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(holderWidth, x)), 0);
                lastX = ev.getX();
                dragging = true;
                moved = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = getScrollX() > holderWidth / 2;
                int target = open ? holderWidth : 0;
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
                invalidate();
                notify(open ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void notify(int status) {
        if (listener != null) {
            listener.onSlide(this, status);
        }
    }
}
