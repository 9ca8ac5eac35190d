/*
 * Lists the user's bookmarked replies in a RecyclerView and switches among five layouts: loading,
 * content, empty, error and connection error. In onViewCreated the fragment builds the adapter
 * over mList, gets BookmarkRepliesViewModel and observes its list and error LiveData. Refresh, or
 * the first load, calls GetRequest, and the list observer then picks the content or empty layout.
 * Row actions come back as PostEvent over EventBus, but only between onStart and onStop. Each
 * action calls one repository request, and its callback either reloads through GetRequest or
 * patches a single row in place. The binding is valid only between onCreateView and onDestroyView.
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

import com.belvonix.nocd.adapter.MyPostsAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentRecyclerviewDefaultBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.BookmarkRepliesViewModel
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class BookmarkRepliesFragment : Fragment() {
    private lateinit var mViewModel: BookmarkRepliesViewModel
    lateinit var mContext: Context
    private lateinit var mAdapter: MyPostsAdapter
    internal var navigator = Navigator()
    lateinit var communityRepository: CommunityRepositoryImpl
    /**
     * Shared with the adapter from creation, and BookmarkItemRequest patches entries in it by
     * index.
     */
    var mList = ArrayList<Post>()
    private var _binding: FragmentRecyclerviewDefaultBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every show* method needs a
     * live view.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if activity is null when the fragment is created; the application
        // context is kept for toasts, drawables and the layout manager.
        mContext = activity?.applicationContext!!
        // The app-wide repository instance; every request below passes App.mInstance.accessToken
        // to it.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until the list or error LiveData emits.
        showLoadingScreen()
        binding.toolbarBack.toolbarLayout.visibility = View.GONE
        binding.layoutError.btnError.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        binding.layoutErrorConnection.btnConnection.setOnClickListener {
            Refresh()
        }
        binding.toolbarBack.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("profile_my_posts")
        }

        // Every action string handled in onMessageEvent ends with this same tag.
        mAdapter = MyPostsAdapter(mList, "_BOOKMARK_REPLIES")
        mViewModel = ViewModelProviders.of(this).get(BookmarkRepliesViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop with the view; a list of size 0 shows the
        // empty layout, size 1 or more shows content.
        mViewModel.list.observe(viewLifecycleOwner) {
            mAdapter.updateList(it)
            if(it.size > 0){
                showContentScreen()
            }else{
                showEmptyScreen()
            }
        }
        mViewModel.error.observe(viewLifecycleOwner) {
            showErrorScreen(it.message)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // The first load only runs when connected; otherwise the connection layout offers a retry
        // through Refresh.
        if(App.mInstance.isConnected())
            Refresh()
        else
            showErrorConnectionScreen()
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("profile_my_posts")
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only while started, and events are not sticky, so actions posted
        // while stopped are lost.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so handlers can show toasts and touch views; itemID!! throws on a
     * null id, and unknown actions are only logged.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PostEvent) {
        when (event.action) {
            "POST_DELETE_BOOKMARK_REPLIES" -> {
                RemoveItemRequest(event.itemID!!)
                App.mInstance.RefreshFeed()
            }
            "POST_BOOKMARK_BOOKMARK_REPLIES" -> {
                BookmarkItemRequest(event.itemID!!)
            }
            "POST_LIKE_BOOKMARK_REPLIES" -> {
                LikeItemRequest(event.itemID!!)
            }
            "POST_FLAG_BOOKMARK_REPLIES" -> FlagItemRequest(event.itemID!!)
            "POST_HIDDEN_BOOKMARK_REPLIES" -> {
                HideItemRequest(event.itemID!!)
                App.mInstance.RefreshFeed()
            }

        }
        Timber.d(event.action)
    }

    /**
     * Toggles the row's current liked flag, with itemID used as an adapter position, and reloads
     * the whole list on both success and error.
     */
    private fun LikeItemRequest(position: Int) {
        val like = !mAdapter.getItem(position).liked
        val id = mAdapter.getItem(position).id
        communityRepository.like(
            App.mInstance.accessToken,
            id!!,
            like,
            Callback { response ->
                if (response is RemoteResponse.Success) {
                    mViewModel.GetRequest()
                } else if (response is RemoteResponse.Error) {
                    Toast.makeText(mContext,response.error.message,Toast.LENGTH_SHORT).show()
                    mViewModel.GetRequest()
                }
            }
        )
    }

    private fun RemoveItemRequest(position: Int) {
        //position here is the post id
        if (position != 0) {
            communityRepository.deletePost(App.mInstance.accessToken, position, Callback { response ->
                if (response is RemoteResponse.Success) {
                    Toast.makeText(mContext, "Deleted",Toast.LENGTH_SHORT).show()
                    mViewModel.GetRequest()
                } else if (response is RemoteResponse.Error) {
                    Toast.makeText(mContext,response.error.message,Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Hides by post id; on success it shows a toast and reloads the list.
     */
    private fun HideItemRequest(postID: Int) {
        communityRepository.hidePost(App.mInstance.accessToken, postID, Callback { response ->
            if (response is RemoteResponse.Success) {
                Toast.makeText(mContext, R.string.hidden, Toast.LENGTH_SHORT).show()
                mViewModel.GetRequest()
            } else if (response is RemoteResponse.Error) {
                Toast.makeText(mContext,response.error.message,Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Only navigates, passing the id to the flag screen under the key "id"; no request is made
     * here.
     */
    private fun FlagItemRequest(itemID: Int) {
        val bundle = Bundle()
        bundle.putInt("id", itemID)
        navigator.navigate(this, R.id.action_global_flagFragment, bundle)
    }

    /**
     * Toggles bookmarked for the row at this position; on success only that row is patched, with
     * no reload.
     */
    private fun BookmarkItemRequest(position: Int) {
        val bookmark = !mAdapter.getItem(position).bookmarked
        val id = mAdapter.getItem(position).id
        communityRepository.bookmark(App.mInstance.accessToken, id!!, bookmark, Callback { response ->
            if (response is RemoteResponse.Success) {
                // Guards against the list shrinking while the request was in flight, e.g. position
                // 5 with 3 items skips the patch.
                if (position < mList.size) {
                    mList[position].bookmarked = bookmark
                    mAdapter.notifyItemChanged(position)
                }

                // The overlay event is sent only when adding a bookmark, not when removing one.
                if (bookmark)
                    EventBus.getDefault().post(
                        FragmentEvent("OVERLAY_BOOKMARK")
                    )

            } else if (response is RemoteResponse.Error) {
                Toast.makeText(mContext,response.error.message,Toast.LENGTH_SHORT).show()
                // On failure, a full reload brings the list back in line with the server.
                mViewModel.GetRequest()
            }
        })
    }

    /**
     * Called from the connection retry button and on first load; offline it shows the connection
     * layout plus a toast.
     */
    fun Refresh(){
        if(App.mInstance.isConnected())
            mViewModel.GetRequest()
        else{
            showErrorConnectionScreen()
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Each show* method makes exactly one of the five layouts visible and hides the other four.
     */
    fun showContentScreen(){
        binding.layoutSuccess.setVisibility(View.VISIBLE)
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }
    fun showLoadingScreen(){
        binding.layoutLoading.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }
    fun showEmptyScreen(){
        binding.layoutEmpty.imageEmpty.setImageDrawable(
            mContext.getDrawable(R.drawable.icon_drawer_bookmark))
        binding.layoutEmpty.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.setVisibility(View.GONE)
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }
    fun showErrorScreen(message:String){
        binding.layoutError.textError.text = message
        // Sets the same back-navigation listener as onViewCreated; view!! throws if the fragment
        // has no view.
        binding.layoutError.btnError.setOnClickListener {
            try {
                Navigation.findNavController(view!!).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        binding.layoutError.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.setVisibility(View.GONE)
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }
    fun showErrorConnectionScreen(){
        binding.layoutErrorConnection.btnConnection.setOnClickListener {
            Refresh()
        }
        binding.layoutErrorConnection.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.setVisibility(View.GONE)
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
    }
}
