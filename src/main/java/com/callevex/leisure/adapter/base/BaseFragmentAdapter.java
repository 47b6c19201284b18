/*
 * Backs a ViewPager with a list of fragments and page titles passed in at construction. A null
 * fragment list is replaced by an empty one, which gives a page count of zero.
 */
package com.callevex.leisure.adapter.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public BaseFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = (fragments == null ? new ArrayList<>() : fragments);
        this.titles = titles;
    }

    /**
     * 判断fragments是否为空
     */
    public boolean isFragmentsNull() {
        return (fragments == null ? true : false);
    }

    @Override
    public int getCount() {
        return isFragmentsNull() ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // fragments is non-null after the constructor unless the public field is later reassigned,
        // so this normally returns fragments.get(position).
        return isFragmentsNull() ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles is not defaulted like fragments, so it must be non-null and hold an entry for
        // each page position the pager asks about.
        return titles.get(position);
    }

    // 返回POSITION_NONE，notifyDataSetChanged()时重新创建页面
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
