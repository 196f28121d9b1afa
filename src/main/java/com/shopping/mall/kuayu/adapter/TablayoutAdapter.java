/*
 * Supplies a list of fragments to a ViewPager and the page titles a TabLayout shows, taking titles
 * from either an array or a list depending on which constructor was used.
 */
package com.shopping.mall.kuayu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

//tablayout的适配器（用于展示一系列的页面）
public class TablayoutAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentlist;
    private String[]mTitleArr;
    private List<String> mTitleList;

    public TablayoutAdapter(FragmentManager fm, List<Fragment> mFragmentlist, String[] mTitleArr) {
        super(fm);
        this.mFragmentlist = mFragmentlist;
        this.mTitleArr = mTitleArr;
    }
    public TablayoutAdapter(FragmentManager fm, List<Fragment> mFragmentlist, List<String> mTitleList) {
        super(fm);
        this.mFragmentlist = mFragmentlist;
        this.mTitleList = mTitleList;
    }


    @Override
    public int getCount() {
        // The fragment list sets the page count, so it must be non-null, and each title source
        // needs at least as many entries.
        return mFragmentlist.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentlist.get(position);
    }

    //不加这个方法就不显示标题栏
    @Override
    public CharSequence getPageTitle(int position) {
        // The array wins when it is set; with neither source the tab gets an empty title.
        return mTitleArr != null ? mTitleArr[position] : mTitleList != null ? mTitleList.get(position) : "";
    }
}
