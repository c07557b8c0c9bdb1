package com.calteria.views;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view, but with viewpager2.
 *
 */
public interface PageIndicatorVP2{

    void setViewPager(ViewPager2 view, int initialPosition);

    void setViewPager(ViewPager2 view);

    void setCurrentItem(int item);

    /**
     * Unlike PageIndicator, this type is no page callback itself. Events use
     * ViewPager2.OnPageChangeCallback.
     */
    void setOnPageChangeListener(ViewPager2.OnPageChangeCallback callback);

    void notifyDataSetChanged();
}
