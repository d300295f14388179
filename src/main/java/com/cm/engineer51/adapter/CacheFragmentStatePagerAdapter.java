package com.cm.engineer51.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A FragmentStatePagerAdapter that remembers the fragment shown at each position, so the host can
 * reach the page's fragment through getItemAt (e.g. to pass it a search or a result).
 * Pages are created by createItem. A page leaves the cache when the pager destroys it.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> mPages = new SparseArray<>();

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract Fragment createItem(int position);

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also covers fragments the FragmentManager restored, which never pass through getItem.
        Object item = super.instantiateItem(container, position);
        mPages.put(position, (Fragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment at position, or null while that page is not instantiated.
     */
    public Fragment getItemAt(int position) {
        return mPages.get(position);
    }
}
