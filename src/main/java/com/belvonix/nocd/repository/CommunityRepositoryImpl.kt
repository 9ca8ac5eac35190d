/*
 * Sends the app's community, feed, notification, therapy-home and onboarding calls over HTTP and
 * delivers their parsed results to caller-supplied callbacks. Most methods build a request on the
 * shared FuelManager and, for writes, attach a JSON string built with org.json. They then wrap it
 * in a CallbackWrapper tagged with an operation name, the Monitoring instance and the access
 * token, and start it with a deserializer whose outcome is forwarded through wrapper.handle to the
 * Callback. The feed queries also read the global App.mInstance.filterType at call time. sendEvent
 * alone skips the wrapper, token and callback.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method.DELETE
import com.github.kittinunf.fuel.core.Method.GET
import com.github.kittinunf.fuel.core.Method.POST
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.gson.gsonDeserializerOf
import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.core.Monitoring
import com.belvonix.nocd.model.ContextMenuModel
import com.belvonix.nocd.model.Feed
import com.belvonix.nocd.model.FeedSegment
import com.belvonix.nocd.model.FilterMenuModel
import com.belvonix.nocd.model.Notification
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.SearchResult
import com.belvonix.nocd.model.SubtypeModel
import com.belvonix.nocd.model.TherapyHomeItemModel

import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no state of its own beyond the injected FuelManager and Monitoring, which every wrapped
 * call shares; results arrive only through the callbacks.
 */
class CommunityRepositoryImpl(
        internal val network: FuelManager,
        internal val monitoring: Monitoring
) {

    /**
     * Default-paging overload: passes -1 as dynamic_module_offset and 0 as num_posts_prior, so
     * getFeed(t, 0, 20, cb) queries with an empty lessThan, limit=20, dynamic_module_offset=-1 and
     * num_posts_prior=0.
     */
    fun getFeed(accessToken: String,
                lessThan: Int,
                limit: Int,
                callback: Callback<List<Feed>>) {
        getFeed(accessToken,
                lessThan,
                limit,
                -1,
                0,
                callback)
    }

    fun getFeed(accessToken: String,
                lessThan: Int,
                limit: Int,
                dynamic_module_offset: Int,
                num_posts_prior: Int,
                callback: Callback<List<Feed>>) {
        // A lessThan of 0 sends the key with no value rather than "lessThan=0"; for example 0
        // gives "lessThan=" and 57 gives "lessThan=57".
        val lessThanParam = if (lessThan != 0) "lessThan=$lessThan" else "lessThan="
        // filterType is read from the App singleton on each call, so changing it there affects the
        // next request, not one already sent.
        val filterByTypeParam = "filter_by_type=" + App.mInstance.filterType
        // pinned=true and the dynamic_module_version value are fixed; the other values are pasted
        // into the query string as they are, without URL encoding.
        val getFeedRequest = network.request(GET, "/v1/posts?$lessThanParam&limit=$limit&pinned=true&$filterByTypeParam&dynamic_module_version=20190830&dynamic_module_offset=$dynamic_module_offset&num_posts_prior=$num_posts_prior")
        // The wrapper is built before the request starts and receives that same request together
        // with the token and the "getFeed" tag.
        val wrapper = CallbackWrapper<List<Feed>>("getFeed", monitoring, getFeedRequest, accessToken)
        // FeedListDeserializer turns the body into List<Feed>; the handler only passes the
        // response and result on, ignoring the request argument.
        getFeedRequest.response(Feed.FeedListDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Starts a fresh v2 feed: newFeed is true, so the empty segment id is never sent.
     */
    fun getFeed2(accessToken: String, callback: Callback<FeedSegment>) {
        getFeed2(accessToken, "", true, callback)
    }

    /**
     * Continues the v2 feed from a known segment id.
     */
    fun getFeed2(accessToken: String, segmentID: String, callback: Callback<FeedSegment>) {
        getFeed2(accessToken, segmentID, false, callback)
    }

    fun getFeed2(accessToken: String, segmentID: String, newFeed: Boolean, callback: Callback<FeedSegment>) {
        // new_feed and segment_id are mutually exclusive: true gives "new_feed=1" and drops
        // segmentID, while false with "abc" gives "segment_id=abc".
        val newOrSegmentPart = if (newFeed) "new_feed=1" else "segment_id=$segmentID"
        val filterByTypeParam =  "filter_by_type=" + App.mInstance.filterType
        val getFeed2Request = network.request(GET, "/v2/posts?$newOrSegmentPart&$filterByTypeParam")
        // Shares the operation name "getFeed" with the v1 feed method, so both appear under the
        // same tag in Monitoring.
        val wrapper = CallbackWrapper<FeedSegment>("getFeed", monitoring, getFeed2Request, accessToken)
        getFeed2Request.response(FeedSegment.FeedSegmentDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getPosts(accessToken: String, ids: List<Int>, layout_id: String, callback: Callback<List<Feed>>) {
        // Builds a repeated-key query by appending "id=X&" per id and then layout_id; ids [3, 7]
        // with layout "L" give "id=3&id=7&layout_id=L", and an empty list gives just
        // "layout_id=L".
        var queryParams = ""
        for(id in ids) {
            queryParams += "id=$id&"
        }
        queryParams +=  "layout_id=$layout_id"
        val getFeedRequest = network.request(GET, "/v1/posts/ids?$queryParams")
        val wrapper = CallbackWrapper<List<Feed>>("getPosts", monitoring, getFeedRequest, accessToken)
        getFeedRequest.response(Feed.FeedListDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getDynamicModules(accessToken: String, ids: List<Int>, callback: Callback<List<Feed>>) {
        // Same repeated-id query with nothing appended after the loop, so ids [3, 7] give
        // "id=3&id=7&" and an empty list leaves the path ending in "?".
        var queryParams = ""
        for(id in ids) {
            queryParams += "id=$id&"
        }
        val getFeedRequest = network.request(GET, "/v1/dm/ids?$queryParams")
        val wrapper = CallbackWrapper<List<Feed>>("getDynamicModules", monitoring, getFeedRequest, accessToken)
        getFeedRequest.response(Feed.FeedListDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getPostPage(accessToken: String, postId: Int, callback: Callback<List<Post>>) {
        // A single post id is answered with a list: PostPageDeserializer yields List<Post> for
        // that page.
        val getPostPageRequest = network.request(GET, "/v1/posts/$postId")
        val wrapper = CallbackWrapper<List<Post>>("getPostPage", monitoring, getPostPageRequest, accessToken)
        getPostPageRequest.response(Post.PostPageDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun like(accessToken: String, id: Int, liked: Boolean, callback: Callback<Any>) {
        // One path serves both directions: liked=true sends POST and false sends DELETE to the
        // same like resource.
        val likeRequest = network.request(if (liked) POST else DELETE, "/v1/posts/$id/like")
        val wrapper = CallbackWrapper<Any>("like", monitoring, likeRequest, accessToken)
        // No deserializer is given, so the raw result is handed on as Callback<Any>.
        likeRequest.response { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun bookmark(accessToken: String, id: Int, bookmark: Boolean, callback: Callback<Any>) {
        val bookmarkRequest = network.request(POST, "/v1/community/bookmarks")
        // The API takes a delete flag, so the bookmark state is inverted here.
        val jsonBody = JSONObject()
                .put("postID", id)
                .put("delete", !bookmark)
                .toString()
        // The wrapper is handed the request that carries the body, the same object that is then
        // sent.
        val bookmarkRequestWithBody = bookmarkRequest.body(jsonBody)
        val wrapper = CallbackWrapper<Any>("bookmark", monitoring, bookmarkRequestWithBody, accessToken)
        bookmarkRequestWithBody.response { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Reports a post with category and reason as JSON; the reply is parsed by Gson into a Flag.
     */
    fun flag(accessToken: String, id: Int, category: String, reason: String, callback: Callback<Flag>) {
        val flagRequest = network.request(POST, "/v1/posts/$id/flag")
        val jsonBody = JSONObject()
                .put("category", category)
                .put("reason", reason)
                .toString()
        val likeRequestWithBody = flagRequest.body(jsonBody)
        val wrapper = CallbackWrapper<Flag>("flag", monitoring, likeRequestWithBody, accessToken)
        val gson = Gson()
        // A new Gson is created per call; gsonDeserializerOf maps the body onto Flag by field
        // names.
        likeRequestWithBody.responseObject(gsonDeserializerOf<Flag>(gson)) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun myPosts(accessToken: String, callback: Callback<List<Post>>) {
        // Requests all of the user's content in one call, with no paging parameters.
        val myPostsRequest = network.request(GET, "/v1/all_user_content")
        val wrapper = CallbackWrapper<List<Post>>("myPosts", monitoring, myPostsRequest, accessToken)
        myPostsRequest.response(Post.ListDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun myBookmarks(accessToken: String, feedType: String, callback: Callback<List<Post>>) {
        // Both limit and lessThan are set to Int.MAX_VALUE (2147483647), asking for every bookmark
        // below the highest possible bound in a single page; feedType is not encoded.
        val myPostsRequest = network.request(GET, "/v1/community/bookmarks?feedType=$feedType&limit=2147483647&lessThan=2147483647")
        val wrapper = CallbackWrapper<List<Post>>("myBookmarks", monitoring, myPostsRequest, accessToken)
        myPostsRequest.response(Post.ListDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun notifications(accessToken: String, callback: Callback<List<Notification>>) {
        val notificationsRequest = network.request(GET, "/v1/notifications")
        val wrapper = CallbackWrapper<List<Notification>>("notifications", monitoring, notificationsRequest, accessToken)
        notificationsRequest.response(
                Notification.ListDeserializer()
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Creates a text post: type is always "text", and both flags are sent as JSON booleans
     * alongside the body.
     */
    fun newTextPost(accessToken: String,
                    body: String,
                    accepted_reassurance_pledge: Boolean,
                    trigger_warning: Boolean,
                    callback: Callback<Post>) {
        val newTextPostRequest = network.request(POST, "/v1/posts")
        val jsonBody = JSONObject()
                .put("body", body)
                .put("type", "text")
                .put("accepted_reassurance_pledge", accepted_reassurance_pledge)
                .put("trigger_warning", trigger_warning)
                .toString()
        val newTextPostRequestWithBody = newTextPostRequest.body(jsonBody)
        val wrapper = CallbackWrapper<Post>("newTextPost", monitoring, newTextPostRequestWithBody, accessToken)
        // The created post comes back as one Post, parsed by Post.Deserializer.
        newTextPostRequestWithBody.response(
                Post.Deserializer()
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun deletePost(accessToken: String, itemID: Int, callback: Callback<Any>) {
        // Deletion is addressed by id in the path with no body; the raw result is passed through.
        val deletePostRequest = network.request(DELETE, "/v1/posts/$itemID")
        val wrapper = CallbackWrapper<Any>("deletePost", monitoring, deletePostRequest, accessToken)
        deletePostRequest.response { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun hidePost(accessToken: String, itemID: Int, callback: Callback<Any>) {
        // Hiding posts the id as post_id in a JSON body instead of putting it in the path.
        val request = network.request(POST, "/v1/community/hide_post")
        val jsonBody = JSONObject()
            .put("post_id", itemID)
            .toString()
        val requestWithBody = request.body(jsonBody)
        val wrapper = CallbackWrapper<Any>("hidePost", monitoring, requestWithBody, accessToken)
        requestWithBody.response { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Parses the badge-count reply with Gson into Badge.
     */
    fun getBadge(accessToken: String, callback: Callback<Badge>) {
        val request = network.request(GET, "/v1/show_badge_count")
        val wrapper = CallbackWrapper<Badge>("getBadge", monitoring, request, accessToken)
        val gson = Gson()
        request.responseObject(gsonDeserializerOf<Badge>(gson)) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Parses the home launch screen with Gson into LaunchHome.
     */
    fun getLaunchHome(accessToken: String, callback: Callback<LaunchHome>) {
        val request = network.request(GET, "/v1/screen_launch/home")
        val wrapper = CallbackWrapper<LaunchHome>("getLaunchHome", monitoring, request, accessToken)
        val gson = Gson()
        request.responseObject(gsonDeserializerOf<LaunchHome>(gson)) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Sends the search term in a JSON body, so JSONObject handles quoting of the term instead of a
     * query string.
     */
    fun getSearch(accessToken: String, term: String, callback: Callback<List<SearchResult>>) {
        val request = network.request(POST, "/v1/community/search")
        val jsonBody = JSONObject()
            .put("term", term)
            .toString()

        val requestWithBody = request.body(jsonBody)
        // Tagged "search" rather than the method name; SearchResultWrapperDeserializer produces
        // the List<SearchResult> the callback expects.
        val wrapper = CallbackWrapper<List<SearchResult>>("search", monitoring, requestWithBody, accessToken)
        requestWithBody.responseObject(SearchResult.SearchResultWrapperDeserializer()) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Loads the new-post launch screen and maps it with Gson onto ReassurancePrompt.
     */
    fun getReassurancePrompt(accessToken: String, callback: Callback<ReassurancePrompt>) {
        val reassurancePromptRequest = network.request(GET, "/v1/screen_launch/new_post")
        val wrapper = CallbackWrapper<ReassurancePrompt>("getReassurancePrompt", monitoring, reassurancePromptRequest, accessToken)
        val gson = Gson()
        reassurancePromptRequest.responseObject(gsonDeserializerOf<ReassurancePrompt>(gson)) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getUserAdvocate(accessToken: String, id: Int, callback: Callback<UserAdvocate>) {
        val request = network.request(GET, "/v1/community/advocate/$id")
        val wrapper = CallbackWrapper<UserAdvocate>("getUserAdvocate", monitoring, request, accessToken)
        val gson = Gson()
        // Uses response with a Gson deserializer instead of responseObject; either way the
        // callback receives a typed UserAdvocate result.
        request.response(
                gsonDeserializerOf<UserAdvocate>(gson)
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getTherapyHomePage(accessToken: String, callback: Callback<List<TherapyHomeItemModel>>) {
        // The platform is always sent as android; the reply becomes a list via
        // TherapyHomeItemModel.ListDeserializer.
        val getTherapyHomeScreen = network.request(GET, "/v2/therapy/screen_launch?platform=android")
        val wrapper = CallbackWrapper<List<TherapyHomeItemModel>>("getTherapyHome", monitoring, getTherapyHomeScreen, accessToken)
        getTherapyHomeScreen.response(
                TherapyHomeItemModel.ListDeserializer()
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getContextMenuItems(accessToken: String, postId: Int, callback: Callback<List<ContextMenuModel>>) {
        // Fetches the menu entries for one post, identified by post_id in the query.
        val getContextMenuItems = network.request(GET, "v1/community/post_context_menu?post_id=$postId")
        val wrapper = CallbackWrapper<List<ContextMenuModel>>("getContextMenuItems", monitoring, getContextMenuItems, accessToken)
        getContextMenuItems.response(
                ContextMenuModel.ListDeserializer()
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun postContextMenuItems(accessToken: String, id: String, postId: Int, callback: Callback<Any>) {
        // Sends the chosen menu entry id together with the post id as JSON.
        val postContextMenuItems = network.request(POST, "v1/community/post_context_menu")
        val jsonBody = JSONObject()
            .put("id", id)
            .put("post_id", postId)
            .toString()
        val postContextMenuItemsRequestWithBody = postContextMenuItems.body(jsonBody)
        val wrapper = CallbackWrapper<Any>("postContextMenuItems", monitoring, postContextMenuItemsRequestWithBody, accessToken)
        postContextMenuItemsRequestWithBody.response { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getFilterMenuItems(accessToken: String, callback: Callback<List<FilterMenuModel>>) {
        // Loads the feed filter options as a list of FilterMenuModel.
        val getFilterMenuItems = network.request(GET, "v1/community/filter_menu")
        val wrapper = CallbackWrapper<List<FilterMenuModel>>("getFilterMenuItems", monitoring, getFilterMenuItems, accessToken)
        getFilterMenuItems.response(
                FilterMenuModel.ListDeserializer()
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    /**
     * Records a user event keyed by guid; it sends no access token and builds no wrapper, so
     * neither Monitoring nor any caller learns whether the request succeeded.
     */
    fun sendEvent(guid: String, event: String) {
        val request = network.request(POST, "user_events")
        val jsonBody = JSONObject()
            .put("guid", guid)
            .put("event", event)
            .toString()
        val requestWithBody = request.body((jsonBody))
        // Fire-and-forget: the response is ignored.
        requestWithBody.response { _, _, _ -> }
    }

    fun getSubtypes(accessToken: String, callback: Callback<List<SubtypeModel>>) {
        // Loads the onboarding topics as a list of SubtypeModel.
        val getSubtypes = network.request(GET, "v1/onboarding_topics")
        val wrapper = CallbackWrapper<List<SubtypeModel>>("getSubtypes", monitoring, getSubtypes, accessToken)
        getSubtypes.response(
                SubtypeModel.ListDeserializer()
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun postSubtypes(accessToken: String, topicIds: List<String>, callback: Callback<Any>) {
        val request = network.request(POST, "v1/community_customization")
        // Topic ids go out as a JSON array, so ["a","b"] gives {"topic_ids":["a","b"]} and an
        // empty list sends an empty array.
        val jsonBody = JSONObject()
            .put("topic_ids", JSONArray(topicIds))
            .toString()
        val requestWithBody = request.body(jsonBody)
        val wrapper = CallbackWrapper<Any>("postSubtypes", monitoring, requestWithBody, accessToken)
        requestWithBody.response { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }

    fun getOnboardingSplitTest(accessToken: String, callback: Callback<OnboardingSplitTestModel>) {
        // Loads the split-test variants and maps them with Gson onto OnboardingSplitTestModel.
        val request = network.request(GET, "v1/split_test_variants")
        val wrapper = CallbackWrapper<OnboardingSplitTestModel>("getOnboardingSplitTest", monitoring, request, accessToken)
        val gson = Gson()
        request.response(
            gsonDeserializerOf<OnboardingSplitTestModel>(gson)
        ) { _, response, result ->
            wrapper.handle(response, result, callback)
        }
    }
}
