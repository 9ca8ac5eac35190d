package com.belvonix.nocd.ui.passcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonix.nocd.R;

/**
 * A passcode pad drawn over a blurred, tinted copy of another view: a title (an unlock prompt
 * until one is set), one Dot per digit of the correct passcode, the digit keys and a left button
 * (its listener) and a right button (delete).
 * Once as many digits as the correct passcode has are entered, the listener hears correct or
 * incorrect and the entry starts over.
 */
public class BlurLockView extends FrameLayout {
    private final TextView title;
    private final LinearLayout dots;
    private final LinearLayout pad;
    private final TextView leftButton;
    private final StringBuilder input = new StringBuilder();
    private final Paint blurPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private String correctPassword = "";
    private View blurredView;
    private int blurRadius = 1;
    private int overlayColor = Color.TRANSPARENT;
    private boolean fingerprintEnabled;
    private OnLeftButtonClickListener leftButtonClickListener;
    private OnPasswordInputListener passwordInputListener;

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.passcode_title_unlock);
        column.addView(title);
        dots = new LinearLayout(context);
        dots.setPadding(0, dp(24), 0, dp(24));
        column.addView(dots);
        pad = new LinearLayout(context);
        pad.setOrientation(LinearLayout.VERTICAL);
        column.addView(pad);
        for (int row = 0; row < 3; row++) {
            LinearLayout keys = new LinearLayout(context);
            for (int col = 1; col <= 3; col++) {
                keys.addView(digitKey((char) ('0' + row * 3 + col)));
            }
            pad.addView(keys);
        }
        LinearLayout lastRow = new LinearLayout(context);
        leftButton = key("Log out", 16);
        leftButton.setOnClickListener(v -> {
            if (leftButtonClickListener != null) leftButtonClickListener.onClick();
        });
        TextView rightButton = key("Delete", 16);
        rightButton.setOnClickListener(v -> {
            if (input.length() > 0) input.setLength(input.length() - 1);
            updateDots();
        });
        lastRow.addView(leftButton);
        lastRow.addView(digitKey('0'));
        lastRow.addView(rightButton);
        pad.addView(lastRow);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView key(String text, int sizeSp) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setTextColor(Color.WHITE);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        key.setGravity(Gravity.CENTER);
        key.setLayoutParams(new LinearLayout.LayoutParams(dp(80), dp(72)));
        TypedValue ripple = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true)) {
            key.setBackgroundResource(ripple.resourceId);
        }
        return key;
    }

    private TextView digitKey(char digit) {
        TextView key = key(String.valueOf(digit), 28);
        key.setOnClickListener(v -> enter(digit));
        return key;
    }

    private void enter(char digit) {
        if (correctPassword.isEmpty() || input.length() >= correctPassword.length()) return;
        input.append(digit);
        updateDots();
        String entered = input.toString();
        if (passwordInputListener != null) passwordInputListener.input(entered);
        if (entered.length() < correctPassword.length()) return;
        input.setLength(0);
        updateDots();
        if (passwordInputListener == null) return;
        if (entered.equals(correctPassword)) passwordInputListener.correct(entered);
        else passwordInputListener.incorrect(entered);
    }

    private void updateDots() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setSelected(i < input.length());
        }
    }

    /** The passcode the entry is checked against; it sets the number of dots and clears the entry. */
    public void setCorrectPassword(String correctPassword) {
        this.correctPassword = correctPassword == null ? "" : correctPassword;
        input.setLength(0);
        dots.removeAllViews();
        for (int i = 0; i < this.correctPassword.length(); i++) {
            Dot dot = new Dot(getContext());
            dot.setPadding(dp(8), 0, dp(8), 0);
            dots.addView(dot);
        }
    }

    /** The pad is a number pad; animated fades it in. */
    public void setType(Password type, boolean animated) {
        if (animated) {
            pad.setAlpha(0f);
            pad.animate().alpha(1f).setDuration(300).start();
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        leftButtonClickListener = listener;
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        passwordInputListener = listener;
    }

    /** There is no fingerprint unlock here, so this only records the setting. */
    public void setFingerprintEnabled(boolean enabled) {
        fingerprintEnabled = enabled;
    }

    public boolean getFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public void setBlurredView(View view) {
        blurredView = view;
        invalidate();
    }

    public void setBlurRadius(int radius) {
        blurRadius = Math.max(1, radius);
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    /** Blurs by drawing the view at 1/radius of its size and stretching it back with filtering. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (blurredView != null && getWidth() > 0 && getHeight() > 0) {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            blurredView.getLocationInWindow(theirs);
            Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / blurRadius),
                    Math.max(1, getHeight() / blurRadius), Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale(1f / blurRadius, 1f / blurRadius);
            smallCanvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
            blurredView.draw(smallCanvas);
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), blurPaint);
            small.recycle();
        }
        canvas.drawColor(overlayColor);
        super.onDraw(canvas);
    }

    public interface OnLeftButtonClickListener {
        void onClick();
    }

    public interface OnPasswordInputListener {
        void correct(String inputPassword);

        void incorrect(String inputPassword);

        void input(String inputPassword);
    }
}
