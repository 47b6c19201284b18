/*
 * Every callback body is empty, so an anonymous subclass overrides only the callback it uses and
 * does nothing for the rest.
 */
package com.callevex.leisure.util;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager.OnPageChangeListener 的空实现, 只重写要用的方法
 */
public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
