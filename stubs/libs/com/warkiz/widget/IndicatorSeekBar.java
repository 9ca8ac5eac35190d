// Stand-in (stubs/) for the warkiz IndicatorSeekBar library, written for this app.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A seek bar over the whole steps 0..10 (the app's anxiety scale) that shows its value over the thumb. */
public class IndicatorSeekBar extends View {
    /**
     * The range is fixed at 0..10, and the XML attributes handed to the constructor are never
     * read, whereas the library takes its range, ticks and indicator from its isb attributes.
     */
    private static final int MAX = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float progress;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(int value) {
        setProgress((float) value);
    }

    public void setProgress(float value) {
        progress = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return listener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float left() {
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (48 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }

    private void seekTo(float x) {
        float width = right() - left();
        if (width <= 0) return;
        int value = Math.round(Math.max(0, Math.min(1, (x - left()) / width)) * MAX);
        if (value == progress) return;
        progress = value;
        invalidate();
        // Each call gets a new SeekParams with no fields, whereas the library's reports the
        // progress and whether the user made the change.
        if (listener != null) listener.onSeeking(new SeekParams());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 12 * density;
        float thumbX = left() + (right() - left()) * progress / MAX;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(isEnabled() ? Color.rgb(0x3F, 0x51, 0xB5) : Color.GRAY);
        canvas.drawLine(left(), y, thumbX, y, paint);
        canvas.drawCircle(thumbX, y, 10 * density, paint);
        canvas.drawText(String.valueOf(getProgress()), thumbX, y - 16 * density, paint);
    }
}
