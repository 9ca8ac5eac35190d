/*
 * Supplies a pager with pages taken in order from a fragment list held by reference, so the page
 * count equals the list's current size.
 */
package com.belvonix.nocd.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager, fragmentlist: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
  internal var mFragments: ArrayList<Fragment> = fragmentlist

  override fun getCount(): Int {
    return mFragments.size
  }

  override fun getItem(position: Int): Fragment {
    return mFragments[position]
  }
}
