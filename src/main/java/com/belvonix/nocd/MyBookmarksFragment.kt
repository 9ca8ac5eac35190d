/*
 * Shows a back button above a two-page pager that holds a BookmarkPostsFragment and a
 * BookmarkRepliesFragment, with a sliding tab strip labelled to match. onCreate stores the
 * application context, and onCreateView inflates the view binding. onViewCreated then wires the
 * back button, rebuilds the page list and connects the adapter, pager and tabs. onResume reports a
 * screen start to App.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.belvonix.nocd.adapter.FragmentAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentBookmarksBinding

import timber.log.Timber

class MyBookmarksFragment : androidx.fragment.app.Fragment() {

    lateinit var mContext: Context

    //region Member Variables
    private var _binding: FragmentBookmarksBinding? = null
    /**
     * The !! makes this throw until onCreateView has assigned _binding, so it is only usable from
     * onCreateView onward.
     */
    private val binding get() = _binding!!

    private lateinit var mViewPager: ViewPager
    private lateinit var mViewPagerAdapter: FragmentAdapter
    internal var mFragments = ArrayList<Fragment>()

    private lateinit var mTabs: SlidingTabLayout

    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBookmarksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            try {
                // findNavController throws IllegalArgumentException when the view has no
                // NavController, and catching it here logs the failure instead of crashing the
                // click handler.
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        // The list is cleared before the pages are added, so a recreated view does not keep the
        // old pages; index 0 is Posts and index 1 is Replies.
        mFragments.clear()
        mFragments.add(BookmarkPostsFragment())
        mFragments.add(BookmarkRepliesFragment())

        // The child fragment manager nests the pages inside this fragment rather than the
        // activity.
        mViewPagerAdapter = FragmentAdapter(childFragmentManager, mFragments)
        mViewPager = view.findViewById(R.id.viewPager)
        mViewPager.adapter = mViewPagerAdapter

        mTabs = view.findViewById(R.id.tabs)
        // The titles array must keep the same count and order as mFragments, or the tab labels
        // will not match their pages.
        mTabs.setViewPager(mViewPager, arrayOf("Posts", "Replies"))
    }

    //region Fragment Lifecycle
    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("profile_my_posts")
    }
    //endregion
}
