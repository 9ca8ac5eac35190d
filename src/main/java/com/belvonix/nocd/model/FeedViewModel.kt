/*
 * Keeps a paged community feed as observable state and loads pages through the community
 * repository, merging each page into one shared entry list and cursor list. A refresh puts a
 * post-creation entry and a loading marker in place, and the first page then replaces them through
 * AddItem. Later page requests read the first or last cursor and insert the new page at the front
 * or the end. The mLoading flag blocks a second page request while one is running. Most helpers
 * change the current wrapper's lists in place and then publish them again, so a wrapper backed by
 * ArrayLists must already be set.
 */
package com.belvonix.nocd.model

import android.app.Application
import android.os.Handler

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvonix.nocd.App
import com.belvonix.nocd.constants.Constants
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse

import timber.log.Timber

class FeedViewModel(application: Application) : AndroidViewModel(application) {
    private val mFeedWrapper = MutableLiveData<FeedWrapper>()
    private val mLoading = MutableLiveData(false)
    private val mMore = MutableLiveData(true)
    /**
     * Taken once from the application singleton when the model is built.
     */
    private val communityRepository = App.mInstance.mCommunityRepositoryImpl

    fun GetItems(): LiveData<FeedWrapper> {
        return mFeedWrapper
    }

    fun SetItems(items: FeedWrapper) {
        mFeedWrapper.value = items
    }

    fun GetItemsValue(): FeedWrapper {
        // Throws until some wrapper has been set; SetItemsLoading, SetItemsError or
        // SetConnectionError set one.
        return mFeedWrapper.value!!
    }

    fun UpdateItems(items: List<Feed>) {
        val wrapper = GetItemsValue()
        // Changes the current wrapper and publishes that same instance again, so observers receive
        // the object they already hold.
        wrapper.data = items
        SetItems(wrapper)
    }

    /**
     * With next false the page's entries go at the end, followed by a loading marker, and the page
     * cursor is appended. With next true the entries go to index 0, the marker is put at 0 in
     * front of them, and the cursor goes first. For example, [A, loading] plus page [B, C] with
     * next false becomes [A, B, C, loading].
     */
    fun AddItem(item: FeedSegment, next: Boolean = false) {
        val feedDataList = GetItemsValue().data as ArrayList<Feed>
        val feedCursorsList = GetItemsValue().cursors as ArrayList<FeedCursor>

        // List.remove drops only the first equal entry, so one old marker and at most one error
        // entry of each kind are cleared first.
        RemoveLoading(feedDataList)
        RemoveErrorMessages(feedDataList)

        feedDataList.addAll(if (next) 0 else feedDataList.size, item.data)
        feedDataList.add(if (next) 0 else feedDataList.size, Feed(Constants.FEED_LOADING))
        feedCursorsList.add(if (next) 0 else feedCursorsList.size, item.cursors)

        // The new wrapper wraps the same list objects and takes refresh_required and layout_id
        // from the page.
        SetItems(FeedWrapper(item.refresh_required, item.layout_id, feedCursorsList, feedDataList))
        SetLoading(false)
    }

    fun SetItemsLoading() {
        // The cursor list ends up empty, so GetPageRequest returns early until a page arrives.
        val loading = arrayListOf(Feed(Constants.FEED_POST_CREATE), Feed(Constants.FEED_LOADING))
        SetItems(FeedWrapper(loading))
    }

    fun SetItemsError(errorMessage: String) {
        val loading = arrayListOf(Feed(Constants.FEED_POST_CREATE), Feed(Constants.FEED_ERROR, errorMessage))
        SetItems(FeedWrapper(loading))
    }

    fun SetItemsLoadingError(errorMessage: String, next: Boolean = false) {
        val feedDataList = GetItemsValue().data as ArrayList<Feed>
        val feedCursorsList = GetItemsValue().cursors as ArrayList<FeedCursor>

        // Skips the update when an entry equal to Feed(3) is already present, so repeated failures
        // add no duplicate; the request is over either way.
        if (!feedDataList.contains(Feed(Constants.FEED_ERROR))) {
            RemoveLoading(feedDataList)
            RemoveErrorMessages(feedDataList)

            feedDataList.add(
                if (next) 0 else feedDataList.size,
                Feed(Constants.FEED_ERROR, errorMessage)
            )

            // Cursors are kept, but layout_id becomes empty and refresh_required becomes false.
            SetItems(FeedWrapper(false, "", feedCursorsList, feedDataList))
        }
        SetLoading(false)
    }

    fun SetConnectionError() {
        val connectionError = arrayListOf(Feed(Constants.FEED_POST_CREATE), Feed(Constants.FEED_ERROR_CONNECTION))
        SetItems(FeedWrapper(connectionError))
    }

    fun SetConnectionLoadingError(next: Boolean = false) {
        val feedDataList = GetItemsValue().data as ArrayList<Feed>
        val feedCursorsList = GetItemsValue().cursors as ArrayList<FeedCursor>

        // This is the same duplicate guard as in SetItemsLoadingError, but for the connection
        // error entry.
        if (!feedDataList.contains(Feed(Constants.FEED_ERROR_CONNECTION))) {
            RemoveLoading(feedDataList)
            RemoveErrorMessages(feedDataList)

            feedDataList.add(
                if (next) 0 else feedDataList.size,
                Feed(Constants.FEED_ERROR_CONNECTION)
            )

            SetItems(FeedWrapper(false, "", feedCursorsList, feedDataList))
        }
        SetLoading(false)
    }

    fun RemoveLoading(list: ArrayList<Feed>) {
        // Matches by Feed equality and removes one occurrence at most.
        list.remove(Feed(Constants.FEED_LOADING))
    }

    fun RemoveErrorMessages(list: ArrayList<Feed>) {
        list.remove(Feed(Constants.FEED_ERROR_CONNECTION))
        list.remove(Feed(Constants.FEED_ERROR))
    }

    fun GetLoading(): LiveData<Boolean> {
        return mLoading
    }

    fun SetLoading(loading: Boolean) {
        mLoading.value = loading
    }

    fun GetLoadingValue(): Boolean {
        return mLoading.value ?: false
    }

    fun GetMore(): LiveData<Boolean> {
        return mMore
    }

    fun SetMore(more: Boolean) {
        this.mMore.value = more
    }

    fun GetMoreValue(): Boolean {
        return mMore.value ?: true
    }

    /**
     * Returns without doing anything while a load is running; otherwise it resets paging and
     * replaces the whole list.
     */
    fun GetPageRefreshRequest() {
        if (GetLoadingValue())
            return

        SetLoading(true)
        SetMore(true)
        SetItemsLoading()

        communityRepository.getFeed2(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> AddItem(result.success, false)
                is RemoteResponse.Error -> {
                    // Errors are shown as a server message when the device is online and as a
                    // connection error when it is offline.
                    if (App.mInstance.isConnected()) SetItemsError(result.error.message) else SetConnectionError()
                }
            }
        })
    }

    /**
     * With prev true it pages from the first cursor's prev id, and with prev false from the last
     * cursor's next id.
     */
    fun GetPageRequest(prev: Boolean = false) {
        if (GetLoadingValue())
            return

        val feedCursorsList = GetItemsValue().cursors as ArrayList<FeedCursor>

        Timber.d("List Size: ${feedCursorsList.size}")

        // With no cursor there is nothing to page from, so the request is dropped without changing
        // state.
        if (feedCursorsList.size == 0)
            return

        // A null id counts as empty. For example, if the last cursor's next is null, pageID is ""
        // and the branch below ends paging.
        val pageID = if (prev) feedCursorsList.first().prev ?: "" else feedCursorsList.last().next ?: ""

        if (pageID.isEmpty()) {
            // An empty id means there are no more pages: the more flag goes false, and markers and
            // errors are removed.
            SetMore(false)

            val feedDataList = GetItemsValue().data as ArrayList<Feed>

            RemoveLoading(feedDataList)
            RemoveErrorMessages(feedDataList)

            SetItems(FeedWrapper(false, GetItemsValue().layout_id, feedCursorsList, feedDataList))
            SetLoading(false)

            return
        }

        if (!App.mInstance.isConnected()) {
            // The connection error is queued on the calling thread's looper and is applied after
            // this call returns.
            Handler().post {
                SetConnectionLoadingError(prev)
            }

            return
        }

        SetLoading(true)

        // Same id expression as pageID.
        communityRepository.getFeed2(App.mInstance.accessToken, if (prev) feedCursorsList.first().prev ?: "" else feedCursorsList.last().next ?: "", Callback { result ->
            when (result) {
                is RemoteResponse.Success -> AddItem(result.success, prev)
                is RemoteResponse.Error -> {
                    if (App.mInstance.isConnected()) SetItemsLoadingError(result.error.message, prev) else SetConnectionLoadingError(prev)
                }
            }
        })
    }

    fun GetPostUpdateByIDRequest(itemID: Int) {
        GetPostUpdateRequest(listOf(itemID))
    }

    /**
     * The list is captured before the request, and the callback replaces entries in it in place.
     * Errors leave the feed unchanged.
     */
    fun GetPostUpdateRequest(itemIDs: List<Int>) {
        val feedDataList = GetItemsValue().data as ArrayList<Feed>

        communityRepository.getPosts(App.mInstance.accessToken, itemIDs, GetItemsValue().layout_id, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    for (item in result.success) {
                        // Relies on Feed equality to find the returned item's current slot; items
                        // not in the list are skipped.
                        val index = feedDataList.indexOf(item)
                        if (index != -1) {
                            feedDataList[index] = item
                        }
                    }
                    UpdateItems(feedDataList)
                }
                is RemoteResponse.Error -> {}
            }
        })
    }

    fun RemovePostByID(itemID: Int) {
        val feedDataList = GetItemsValue().data as ArrayList<Feed>

        val index = GetPostIndexByID(feedDataList, itemID)

        if (index != -1) {
            feedDataList.removeAt(index)
            UpdateItems(feedDataList)
        }
    }

    /**
     * Scans from the end, so the last matching post wins. An empty list returns -1, and FEED_POST
     * entries must carry a Post.
     */
    internal fun GetPostIndexByID(list: ArrayList<Feed>, id: Int): Int {
        for (i in list.indices.reversed()) {
            if (list[i].type == Constants.FEED_POST && (list[i].feed_data as Post).id == id)
                return i

            if (i == 0)
                break
        }

        return -1
    }

    // Returns 1000000 when no post is found
    internal fun GetPostByID(list: ArrayList<Feed>, position: Int): Int {
        for (i in position.coerceAtMost(list.size - 1) downTo 0) {
            if (list[i].type == Constants.FEED_POST)
                return (list[i].feed_data as Post).id

            if (i == 0)
                break
        }

        return Constants.POST_MAX
    }

    /**
     * Gives the smallest post id, but an id of 0 or a list with no posts yields POST_MAX.
     */
    internal fun GetPostsMinID(list: ArrayList<Feed>): Int {
        return (list.filter { it.type == Constants.FEED_POST }.minByOrNull { (it.feed_data as Post).id })?.let {
            if ((it.feed_data as Post).id == 0) {
                Constants.POST_MAX
            } else {
                (it.feed_data as Post).id
            }
        }
        ?: Constants.POST_MAX
    }

    /**
     * Gives the id of the last entry whose position type is TRADITIONAL, whose data must be a
     * Post.
     */
    internal fun GetLastPostID(list: ArrayList<Feed>): Int {
        for (i in list.indices.reversed()) {
            Timber.d("Feed: ${list[i]}")

            if (Feed().getFeedPositionType(list[i]) == "TRADITIONAL")
                return (list[i].feed_data as Post).id

            if (i == 0)
                break
        }

        return Constants.POST_MAX
    }

    // Searches at most the last 21 items from the end
    internal fun GetDynamicModuleOffset(list: ArrayList<Feed>): Int {
        var i = 0

        for (k in list.indices.reversed()) {
            if (Feed().getFeedPositionType(list[k]) == "DYNAMIC_MODULE")
                return i

            if (i == 20)
                break

            i++

            if (k == 0)
                break
        }

        return -1
    }
}
