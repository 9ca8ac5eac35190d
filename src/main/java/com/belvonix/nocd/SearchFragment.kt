/*
 * Lets the user type a term, send it from the keyboard and see the matches in a list, switching
 * among loading, results, empty and error layouts. An editor action checks connectivity, shows the
 * loading layout and calls SearchViewModel.GetResult. The repository callback then sets either the
 * list LiveData or the error LiveData. The observers registered in onViewCreated react by
 * refilling the adapter or showing the error layout. The ViewModel outlives the view, and its
 * lastFailed flag tells the error observer whether an error is still current.
 */
package com.belvonix.nocd

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentSearchBinding
import com.belvonix.nocd.databinding.ItemSearchResultBinding
import com.belvonix.nocd.model.SearchResult
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.toggleKeyboardVisibility
import com.belvonix.nocd.viewholder.SearchResultViewHolder

class SearchFragment : Fragment() {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is built with this same ArrayList, so updateList clears and refills this object
     * too.
     */
    internal var mList: ArrayList<SearchResult> = arrayListOf()
    internal var navigator: Navigator = Navigator()
    private lateinit var mAdapter: SearchAdapter
    private lateinit var mViewModel: SearchViewModel
    /**
     * Limits the automatic keyboard popup to the first onViewCreated of this fragment instance; a
     * recreated view, for example after navigating back, skips it.
     */
    var firstStart: Boolean = true
    lateinit var mContext: Context
    lateinit var communityRepositoryImpl: CommunityRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no activity at this point; the application context is
        // kept rather than the activity.
        mContext = activity?.applicationContext!!
        communityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    // called immediately after onCreateView()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEmptyScreen()
        // Runs after showEmptyScreen has written the nothing-found text. The first screen
        // therefore shows the search prompt, while a later empty result shows the nothing-found
        // text.
        binding.layoutEmpty.textMessage.text = getString(R.string.search_empty)
        binding.btnBack.setOnClickListener {
            navigator.back(view)
            hideKeyboard(activity as Activity)
        }
        binding.layoutError.btnError.setOnClickListener { navigator.back(view) }
        mAdapter = SearchAdapter(mList)
        // The ViewModel is scoped to this fragment, so results survive view recreation; observers
        // use viewLifecycleOwner so they are removed with the view.
        mViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // LiveData redelivers its last value when observed again, so a rebuilt view restores
        // earlier results. For example, 3 items show the content layout and 0 items show the empty
        // layout.
        mViewModel.list.observe(viewLifecycleOwner) { items: List<SearchResult> ->
            mAdapter.updateList(items)
            if (items.size > 0)
                showContentScreen()
            else
                showEmptyScreen()
        }
        // The error LiveData keeps its last error after a later success; checking lastFailed keeps
        // a redelivered stale error from covering fresh results.
        mViewModel.error.observe(viewLifecycleOwner) { error: BackendError ->
            if (mViewModel.lastFailed)
                showErrorScreen(error.message)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter

        // Events without a KeyEvent are handled only for the search and done actions.
        binding.editSearch.setOnEditorActionListener { _, actionId, keyEvent ->
            if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // When offline, only a toast is shown and the current layout stays, but the
                    // event is still consumed.
                    if (App.mInstance.isConnected()) {
                        showLoadingScreen()

                        // Hides the keyboard and drops focus so the loading layout is not
                        // obscured, then jumps to the top for the new results.
                        toggleKeyboardVisibility(mContext, binding.editSearch, false)
                        binding.editSearch.clearFocus()
                        if (binding.recyclerView != null)
                            binding.recyclerView.scrollToPosition(0)
                        mViewModel.GetResult(binding.editSearch.text.toString())
                    } else
                        Toast.makeText(
                            mContext, mContext.getString(R.string.toast_error_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    // Returning true consumes the action so the editor does not run its default
                    // handling.
                    return@setOnEditorActionListener true
                }
            false
        }
        if (firstStart)
            toggleKeyboardVisibility(mContext, binding.editSearch, true)
        firstStart = false
    }


    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, including when navigating away.
        hideKeyboard(activity as Activity)
    }

    internal class SearchAdapter(private var mList: ArrayList<SearchResult> = arrayListOf()) :
        RecyclerView.Adapter<SearchResultViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
            val itemBinding = ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            return SearchResultViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
            holder.setItem(mList[position])
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        fun getItem(position: Int): SearchResult {
            return mList[position]
        }

        /**
         * Replaces the whole contents and redraws every row, since no finer change notification is
         * sent.
         */
        fun updateList(newList: List<SearchResult>) {
            mList.clear()
            mList.addAll(newList)
            notifyDataSetChanged()
        }
    }


    /**
     * Each show method makes one layout visible and hides the other four. layoutSuccess is a plain
     * view, while the others are included layouts reached through root.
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
        // Resets the icon and text because the empty layout also serves as the initial prompt,
        // whose text onViewCreated replaces.
        binding.layoutEmpty.imageEmpty.setImageDrawable(mContext.getDrawable(R.drawable.icon_search))
        binding.layoutEmpty.textMessage.text = getString(R.string.empty_nothing_found)
        binding.layoutEmpty.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE

    }

    fun showErrorScreen(message: String) {
        binding.layoutError.textError.text = message
        // Replaces the listener set in onViewCreated, so the error button also hides the keyboard
        // when going back.
        binding.layoutError.btnError.setOnClickListener {
            navigator.back(view)
            hideKeyboard(activity as Activity)
        }
        binding.layoutError.root.visibility = View.VISIBLE

        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }


    /**
     * Holds search results and errors as LiveData so they survive the fragment's view.
     */
    class SearchViewModel(application: Application) : AndroidViewModel(application) {
        private val mList = MutableLiveData<List<SearchResult>>()
        private val mError = MutableLiveData<BackendError>()
        private val mCommunityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl

        public val list: LiveData<List<SearchResult>> get() = mList
        public val error: LiveData<BackendError> get() = mError

        // True when the latest response was an error.
        var lastFailed: Boolean = false
            private set

        /**
         * Assigning value on MutableLiveData must happen on the main thread, so this relies on the
         * repository delivering the callback there.
         */
        fun GetResult(term: String) {
            mCommunityRepositoryImpl.getSearch(App.mInstance.accessToken,
                term,
                Callback { response ->
                    when (response) {
                        is RemoteResponse.Success -> {
                            // Cleared before the list is emitted, so any later redelivery of an
                            // old error is ignored.
                            lastFailed = false
                            mList.value = response.success
                        }
                        is RemoteResponse.Error -> {
                            // Set before the error is emitted because setValue notifies observers
                            // synchronously, and the observer at 83 reads this flag during that
                            // call.
                            lastFailed = true
                            mError.value = response.error
                        }
                    }
                })
        }
    }
}
