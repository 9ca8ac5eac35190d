/*
 * Shows the signed-in user's bookmarked posts in a list and lets them act on each post. A view
 * model loads the posts, and observers feed the adapter and choose which of five state layouts to
 * show: loading, content, empty, error or no-connection. Row actions arrive as EventBus PostEvents
 * while the fragment is started. Each action calls the community repository with the app's access
 * token, then either refetches through the view model or patches one row in place. The view model
 * must exist before any event or retry triggers a fetch, which onViewCreated ensures.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvonix.nocd.adapter.PostDefaultAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentRecyclerviewDefaultBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.BookmarkPostsViewModel
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class BookmarkPostsFragment : Fragment() {

    private var _binding: FragmentRecyclerviewDefaultBinding? = null

    /**
     * Non-null accessor for the view binding; it throws if read before onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!


    lateinit var mContext: Context

    var mList: ArrayList<Post> = ArrayList()
    private lateinit var mAdapter: PostDefaultAdapter

    private lateinit var mViewModel: BookmarkPostsViewModel
    internal var navigator: Navigator = Navigator()

    lateinit var communityRepository: CommunityRepositoryImpl


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the application context, so toasts and drawables do not depend on the activity; the
        // activity must already be attached here or the !! throws.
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

        // The loading layout stays visible until the first list or error value arrives from the
        // view model.
        showLoadingScreen()

        binding.toolbarBack.toolbarLayout.setVisibility(View.GONE)

        binding.layoutError.btnError.setOnClickListener {
            try {
                // popBackStack can throw IllegalArgumentException when no NavController is found
                // for the view; it is logged instead of crashing.
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        binding.toolbarBack.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("profile_my_posts")
        }

        mAdapter = PostDefaultAdapter(mList, "_BOOKMARK_POSTS")

        mViewModel =
            ViewModelProviders.of(this).get(BookmarkPostsViewModel::class.java)
        // Each emission replaces the adapter's data. A non-empty list shows content and an empty
        // one shows the empty layout; for example, a list of 0 posts leads to showEmptyScreen.
        mViewModel.list.observe(viewLifecycleOwner) { items ->
            mAdapter.updateList(items as ArrayList<Post>)

            if (items.size > 0) {
                showContentScreen()
            } else {
                showEmptyScreen()
            }
        }

        mViewModel.error.observe(viewLifecycleOwner) { error ->
            showErrorScreen(error.message)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // The first fetch happens only when online; otherwise the retry layout is shown and its
        // button calls Refresh.
        if (App.mInstance.isConnected()) {
            Refresh()
        } else {
            showErrorConnectionScreen()
        }

    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("profile_my_posts")
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means post actions are handled only
        // while the fragment is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the handlers can touch views and show toasts directly.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PostEvent) {

        // Every action string ends in the same suffix as the tag given to the adapter. Any other
        // action is ignored but still logged below. itemID is read as an adapter position for like
        // and bookmark, and as a post id for delete, hide and flag.
        when (event.action) {
            "POST_DELETE_BOOKMARK_POSTS" -> {
                RemoveItemRequest(event.itemID)
                App.mInstance.RefreshFeed()
            }
            "POST_LIKE_BOOKMARK_POSTS" -> {
                LikeItemRequest(event.itemID)
            }
            "POST_BOOKMARK_BOOKMARK_POSTS" -> {
                BookmarkItemRequest(event.itemID)
                App.mInstance.RefreshFeed()
            }
            "POST_HIDDEN_BOOKMARK_POSTS" -> {
                HideItemRequest(event.itemID)
                App.mInstance.RefreshFeed()
            }
            "POST_FLAG_BOOKMARK_POSTS" -> FlagItemRequest(event.itemID)
        }
        Timber.d(event.action)
    }

    /**
     * Sends the opposite of the row's current liked flag, so a liked post is unliked.
     */
    private fun LikeItemRequest(position: Int) {
        val like = !mAdapter.getItem(position).liked
        val postID = mAdapter.getItem(position).id

        communityRepository.like(
            App.mInstance.accessToken,
            postID,
            like,
            Callback {
                when (it) {
                    is RemoteResponse.Success -> {
                        // Both outcomes refetch the whole list, so the row ends up matching the
                        // server state whether or not the call succeeded.
                        mViewModel.GetRequest()
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(
                            mContext,
                            it.error.message,
                            Toast.LENGTH_SHORT
                        ).show()

                        mViewModel.GetRequest()
                    }
                }
            })
    }

    /**
     * Refetches only on success; after an error the list stays as it is and only a toast is shown.
     */
    private fun RemoveItemRequest(postID: Int) {

        communityRepository.deletePost(
            App.mInstance.accessToken,
            postID,
            Callback {
                when (it) {
                    is RemoteResponse.Success -> {
                        Toast.makeText(
                            mContext,
                            "Deleted",
                            Toast.LENGTH_SHORT
                        ).show()

                        mViewModel.GetRequest()
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(
                            mContext,
                            it.error.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Same flow as RemoveItemRequest, but with the hidden-string toast; the row disappears only if
     * the refetch no longer returns it.
     */
    private fun HideItemRequest(postID: Int) {
        communityRepository.hidePost(App.mInstance.accessToken, postID, Callback {
            when (it) {
                is RemoteResponse.Success -> {
                    Toast.makeText(mContext, R.string.hidden, Toast.LENGTH_SHORT).show()
                    mViewModel.GetRequest()
                }
                is RemoteResponse.Error -> Toast.makeText(mContext, it.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Passes the post id under key "id" to the flag screen through the global navigation action.
     */
    private fun FlagItemRequest(postID: Int) {
        val bundle = Bundle()
        bundle.putInt("id", postID)
        navigator.navigate(this, R.id.action_global_flagFragment, bundle)
    }

    /**
     * Toggles the row's bookmarked flag. Position and post id are captured before the request, so
     * the callback works with the values from the time of the click.
     */
    private fun BookmarkItemRequest(position: Int) {
        val bookmark = !mAdapter.getItem(position).bookmarked
        val postID =
            mAdapter.getItem(position).id

        communityRepository.bookmark(
            App.mInstance.accessToken,
            postID,
            bookmark,
            Callback {
                when (it) {
                    is RemoteResponse.Success -> {
                        // Patches the one row instead of refetching. The bounds check skips the
                        // update if the list has shrunk below the captured position since the
                        // request began.
                        if (position < mList.size) {
                            mList[position].bookmarked = bookmark
                            mAdapter.notifyItemChanged(position)
                        }

                        // Only a newly added bookmark posts the overlay event; removing one does
                        // not.
                        if (bookmark)
                            EventBus.getDefault()
                                .post(FragmentEvent("OVERLAY_BOOKMARK"))
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(
                            mContext,
                            it.error.message,
                            Toast.LENGTH_SHORT
                        ).show()

                        // On failure the list is reloaded so the row's flag returns to the server
                        // value.
                        mViewModel.GetRequest()
                    }
                }
            })
    }

    /**
     * Fetches only when online; offline, it shows the retry layout and a toast instead.
     */
    fun Refresh() {
        if (App.mInstance.isConnected()) {
            mViewModel.GetRequest()
        } else {
            showErrorConnectionScreen()
            Toast.makeText(
                mContext, R.string.toast_error_connection,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each show*Screen method makes its own layout visible and hides the other four, so exactly
     * one state is on screen at a time.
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
        // The empty layout is shared, so the bookmark icon is set each time it is shown.
        binding.layoutEmpty.imageEmpty.setImageDrawable(
            mContext.getDrawable(R.drawable.icon_drawer_bookmark)
        )

        binding.layoutEmpty.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorScreen(message: String) {
        binding.layoutError.textError.setText(message)
        // Replaces the listener set in onViewCreated with one that reads the fragment's view when
        // the button is clicked.
        binding.layoutError.btnError.setOnClickListener {
            try {
                Navigation.findNavController(view!!).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        binding.layoutError.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorConnectionScreen() {
        // Re-binds the retry button each time, so it calls Refresh.
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        binding.layoutErrorConnection.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
    }


}
