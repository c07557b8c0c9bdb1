package com.calteria.views;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view ViewPager whose items positions is tracked by this indicator
     * @param initialPosition initial position in adapter that should be displayed in page indicator
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view ViewPager whose items positions is tracked by this indicator
     */
    void setViewPager(ViewPager view);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * <p>This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).</p>
     *
     * @param item The item to display.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener listener to get forwarded events
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Asks the indicator to re-read the pager's items.
     */
    void notifyDataSetChanged();

    /**
     * These re-declare ViewPager.OnPageChangeListener's callbacks, so any PageIndicator can be
     * registered as a pager's listener.
     */
    @Override
    void onPageScrollStateChanged(int state);

    @Override
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    void onPageSelected(int position);
}
