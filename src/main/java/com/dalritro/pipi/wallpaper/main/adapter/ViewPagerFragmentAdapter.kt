/*
 * Holds an in-memory list of Fragment instances and serves them to a ViewPager2 by position. The
 * three constructors differ only in which FragmentManager and Lifecycle they take from the host.
 * setFragments and addFragment return the adapter so calls can be chained.
 */
package com.dalritro.pipi.wallpaper.main.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragmentAdapter : FragmentStateAdapter {

    /**
     * The list order gives the page order.
     */
    private val fragments = mutableListOf<Fragment>()

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    constructor(fragmentActivity: FragmentActivity) : this(
        fragmentActivity.supportFragmentManager,
        fragmentActivity.lifecycle
    )

    /**
     * The stored instance itself is returned, not a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(fragments: List<Fragment>): ViewPagerFragmentAdapter {
        // The old entries are cleared first, so the list ends up holding exactly the given
        // fragments.
        this.fragments.clear()
        this.fragments.addAll(fragments)
        return this
    }

    /**
     * 添加fragment
     */
    fun addFragment(fragment: Fragment): ViewPagerFragmentAdapter {
        fragments.add(fragment)
        return this
    }


}
