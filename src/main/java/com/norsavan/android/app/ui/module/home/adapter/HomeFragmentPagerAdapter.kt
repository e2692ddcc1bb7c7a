/*
 * Feeds ViewPager2 the home screen's five tab fragments in a fixed order: Discover, Shorts,
 * TaskCenter, MyList, Profile. The instances are built once in init and returned by position.
 * getFragment first asks the FragmentManager for the fragment the pager restored. The item count
 * is the list size, so pager positions follow this order.
 */
package com.norsavan.android.app.ui.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norsavan.android.app.ui.module.discover.DiscoverFragment
import com.norsavan.android.app.ui.module.mylist.MyListFragment
import com.norsavan.android.app.ui.module.profile.ProfileFragment
import com.norsavan.android.app.ui.module.shorts.ShortsFragment
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterFragment

class HomeFragmentPagerAdapter(private val fragmentActivity: FragmentActivity):FragmentStateAdapter(fragmentActivity) {

      val fragments:MutableList<Fragment> = ArrayList()
    init {
        populateFragments()
    }
    /**
     * Appends to the list. Each call adds five more entries and raises getItemCount, so it is
     * meant to run once, from init.
     */
    fun populateFragments(){
        fragments.add(DiscoverFragment.newInstance())
        fragments.add(ShortsFragment.newInstance())
        // The task center fragment comes from getInstance, unlike the other tabs, which are newly
        // built.
        fragments.add(TaskCenterFragment.getInstance())
        fragments.add(MyListFragment.newInstance())
        fragments.add(ProfileFragment.create())
    }
    /**
     * The fragment the pager shows at position: after the activity is recreated that is the one
     * it restored (tagged "f" + item id), not the instance built here.
     */
    fun getFragment(position:Int):Fragment{
        return fragmentActivity.supportFragmentManager.findFragmentByTag("f" + getItemId(position))
            ?: fragments.get(position)
    }

    override fun createFragment(position: Int): Fragment {
        // Hands the pager the prebuilt instance for this position instead of creating one.
        return fragments.get(position)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
