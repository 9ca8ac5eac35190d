/*
 * Shows the items from MyPostsViewModel in a RecyclerView and switches among five layouts:
 * loading, content, empty, error and connection error. onViewCreated shows the loading layout,
 * observes the view model's list and error, and calls Refresh when the device is connected, which
 * asks the view model to fetch. While the fragment is started, PostEvents from the EventBus
 * trigger like, bookmark or delete calls on communityRepository. Successful calls fetch again, and
 * the list observer then picks the layout to show. EventBus registration in onStart is paired with
 * unregistration in onStop.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.MyPostsAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentRecyclerviewDefaultBinding
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.MyPostsViewModel
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class MyPostsFragment : androidx.fragment.app.Fragment() {

    //region Member Variables
    private var _binding: FragmentRecyclerviewDefaultBinding? = null
    /**
     * The getter throws before onCreateView and after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context

    lateinit var communityRepository: CommunityRepositoryImpl
    private lateinit var mViewModel: MyPostsViewModel
    private lateinit var mAdapter: MyPostsAdapter

    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the fragment is not attached to an activity; the application context is
        // used for toasts, drawables and the layout manager.
        mContext = activity?.applicationContext!!
        communityRepository = App.mInstance.mCommunityRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecyclerviewDefaultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is shown first, and the observers or the connection check below replace it.
        showLoadingScreen()

        binding.toolbarBack.btnBack.setOnClickListener { navigator.back(view) }
        binding.layoutError.btnError.setOnClickListener { navigator.back(view) }
        binding.layoutErrorConnection.btnConnection.setOnClickListener {
            Refresh()
        }

        mAdapter = MyPostsAdapter()

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives view
        // recreation.
        mViewModel = ViewModelProviders.of(this).get(MyPostsViewModel::class.java)
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // For example, 3 items shows the content layout and 0 items shows the empty layout.
        mViewModel.getList().observe(viewLifecycleOwner, Observer { items ->
            mAdapter.updateList(items)

            if (items.isNotEmpty()) {
                showContentScreen()
            } else {
                showEmptyScreen()
            }
        })

        mViewModel.getError().observe(viewLifecycleOwner, Observer { error ->
            showErrorScreen(error.message)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter

        // The first load only runs when connected; otherwise the retry button on the connection
        // layout calls Refresh.
        if (App.mInstance.isConnected()) {
            Refresh()
        } else {
            showErrorConnectionScreen()
        }
    }

    //region Fragment Lifecycle
    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("profile_my_posts")
    }

    override fun onStart() {
        super.onStart()
        // Events are delivered only between onStart and onStop, so actions posted while the
        // fragment is stopped are missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("profile_my_posts")

        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the views when the view is destroyed.
        _binding = null
    }
    //endregion

    //region Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: PostEvent) {
        // Unknown actions match no branch and are only logged. Like and bookmark treat itemID as
        // an adapter position, while delete treats it as a post id.
        when (event.action) {
            "POST_LIKE" -> LikeItemRequest(event.itemID)
            "POST_BOOKMARK" -> BookmarkItemRequest(event.itemID)
            "POST_DELETE" -> RemoveItemRequest(event.itemID)
        }
        Timber.d(event.action)
    }
    //endregion

    //region Adapter Functions
    private fun LikeItemRequest(position: Int) {
        // The request sends the opposite of the current liked flag, so liked=true sends false.
        // Both success and error fetch again, so the list reflects the server's state.
        communityRepository.like(App.mInstance.accessToken,
            mAdapter.getItem(position).id, !mAdapter.getItem(position).liked, Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        mViewModel.fetch()
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                        mViewModel.fetch()
                    }
                }

            })
    }

    private fun RemoveItemRequest(postId: Int) {
        // An id of 0 sends no request.
        if (postId != 0) {
            communityRepository.deletePost(App.mInstance.accessToken,
                postId, Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            Toast.makeText(mContext, "Deleted", Toast.LENGTH_SHORT).show()
                            mViewModel.fetch()
                        }
                        is RemoteResponse.Error -> {
                            Toast.makeText(
                                mContext,
                                result.error.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                })
        }
    }

    private fun BookmarkItemRequest(position: Int) {
        // Like a like, this flips the bookmarked flag and fetches again whether the call succeeds
        // or fails.
        communityRepository.bookmark(App.mInstance.accessToken,
            mAdapter.getItem(position).id, !mAdapter.getItem(position).bookmarked, Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        mViewModel.fetch()
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                        mViewModel.fetch()
                    }
                }
            })
    }
    //endregion

    //region Layout Functions
    fun Refresh() {
        // When offline, this shows the connection layout and a toast instead of fetching.
        if (App.mInstance.isConnected()) {
            mViewModel.fetch()
        } else {
            showErrorConnectionScreen()

            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each show function sets one layout visible and hides the other four, so only one is on
     * screen at a time.
     */
    fun showContentScreen() {
        binding.layoutSuccess.visibility = View.VISIBLE

        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showLoadingScreen() {
        binding.layoutLoading.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showEmptyScreen() {
        // The empty-state icon is set each time this layout is shown.
        binding.layoutEmpty.imageEmpty.setImageDrawable(mContext.getDrawable(R.drawable.icon_drawer_my_posts))
        binding.layoutEmpty.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorScreen(message: String) {
        binding.layoutError.textError.text = message

        // This binds the same back handler that onViewCreated already set.
        binding.layoutError.btnError.setOnClickListener { navigator.back(view) }

        binding.layoutError.root.visibility = View.VISIBLE


        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorConnectionScreen() {
        // This binds the same retry handler that onViewCreated already set.
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        binding.layoutErrorConnection.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
    }
    //endregion
}
