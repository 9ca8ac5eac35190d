/*
 * One passcode indicator dot built from two stacked views, one for the selected look and one for
 * the unselected look. Changing the selection cross-fades their alpha over 300 ms, cancelling any
 * fade still running. clear snaps to the unselected look without animating.
 */
package com.belvonix.nocd.ui.passcode;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvonix.nocd.R;

public class Dot extends FrameLayout {

    /**
     * Starts false, matching the unselected look that clear applies in the constructor.
     */
    private boolean isSelected = false;
    private final View selected;
    private final View unselected;

    private ObjectAnimator selectedAnimator;

    private ObjectAnimator unselectedAnimator;

    public Dot(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = LayoutInflater.from(context);
        factory.inflate(R.layout.passcode_dot, this, true);
        selected = findViewById(R.id.selected);
        unselected = findViewById(R.id.unselected);
        clear();
    }

    public Dot(Context context) {
        this(context, null);
    }

    @Override
    public void setSelected(boolean isSelected)
    {
        // Repeating the current value returns early, so a fade already running is not restarted.
        if (this.isSelected == isSelected)
        {
            return;
        }
        this.isSelected = isSelected;
        if(isSelected)
        {
            // Alphas are snapped to the fade's start values and running animators are cancelled,
            // so a half-finished opposite fade cannot keep writing alpha over the new one.
            selected.setAlpha(0);
            unselected.setAlpha(1);

            if(selectedAnimator!=null)
            {
                selectedAnimator.cancel();
            }
            if(unselectedAnimator!=null)
            {
                unselectedAnimator.cancel();
            }

            selectedAnimator = ObjectAnimator.ofFloat(selected, "alpha", 0f, 1f);
            selectedAnimator.setDuration(300);
            selectedAnimator.start();

            unselectedAnimator = ObjectAnimator.ofFloat(unselected, "alpha", 1f, 0f);
            unselectedAnimator.setDuration(300);
            unselectedAnimator.start();

        }
        else
        {
            // Mirror of the selected branch: the selected view fades 1 to 0 while the unselected
            // view fades 0 to 1.
            selected.setAlpha(1);
            unselected.setAlpha(0);

            if(selectedAnimator!=null)
            {
                selectedAnimator.cancel();
            }
            if(unselectedAnimator!=null)
            {
                unselectedAnimator.cancel();
            }

            selectedAnimator = ObjectAnimator.ofFloat(selected, "alpha", 1f, 0f);
            selectedAnimator.setDuration(300);
            selectedAnimator.start();

            unselectedAnimator = ObjectAnimator.ofFloat(unselected, "alpha", 0f, 1f);
            unselectedAnimator.setDuration(300);
            unselectedAnimator.start();

        }
    }

    public void clear()
    {
        selected.setAlpha(0);
        unselected.setAlpha(1);
    }

}
