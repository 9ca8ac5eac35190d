// Stand-in (stubs/) for the Flyco TabLayout library, written for this app.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

/** Tabs of equal width tied to a ViewPager: a tap turns the page and a page change moves the tab. */
public class SlidingTabLayout extends CommonTabLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        equalWidths = true;
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        setTitles(Arrays.asList(titles));
        setCurrentTab(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }

    @Override
    void onTabClick(int position) {
        super.onTabClick(position);
        if (viewPager != null) viewPager.setCurrentItem(position);
    }
}
