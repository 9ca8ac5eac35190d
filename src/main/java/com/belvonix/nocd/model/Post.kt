/*
 * Models a community post or reply that is built from server JSON and passed between Android
 * components as a Parcelable. The JSON constructor fills the fields one key at a time. It turns
 * post_type_data into a PostLink, PostImage, PostVideo or PostIframe object chosen by post_type,
 * and leaves it as an empty string for any other type. The three nested deserializers plug into
 * Fuel requests and feed single objects, arrays, or a post with its replies through that
 * constructor. The companion Parceler replaces the generated parcel code, so its write and create
 * must keep the same field order.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Every property has a default, so the no-argument constructor that the other constructors
 * delegate to yields a usable placeholder post. post_type and post_type_data must agree: write
 * casts the payload to the class named by post_type and, for any other type, to String, so setting
 * one without the other makes parcelling throw ClassCastException.
 */
@Parcelize
data class Post(
        var id: Int = 0,
        var avatar_name: String = "",
        var body: String = "",
        var community_handle: String = "Anonymous",
        var created_at: String = "",
        var created_by_moderator: Int = 0,
        var current_user_replied_on_entry: Boolean = false,
        var current_users_post: Boolean = false,
        var flag_state: String = "",
        var human_timestamp: String = "some time ago",
        var visible: Boolean = true,
        var liked: Boolean = false,
        var likes: Int = 0,
        var num_replies: Int = 0,
        var bookmarked: Boolean = false,
        var post_replied_to: Int = 0,
        var post_type : String = "text",
        var post_type_data : Any = "",
        var avatar_type : String = "legacy",
        var avatar_handle : String = "",
        var avatar_img : String = "",
        var reviewed : Int = 0,
        var reviewed_by : String = "",
        var thread_id : Int = 0,
        var type : String = "text",
        var position_type: String = "",
        var updated_at : String = "",
        var user_id : Int = 0,
        var trigger_warning : Boolean = false,
        var dynamic_text: String = "",
        var highlight: Boolean = false

): Parcelable {

    // Parses a post from JSON, turning post_type_data into the object matching post_type.
    constructor(jsonData: JSONObject) : this()  {
        // Each key is read only when it is present and not JSON null; a missing or null key keeps
        // the property default, so a post without community_handle keeps "Anonymous". A present
        // value of the wrong type makes the getter throw, which ends parsing here.
        try {
            if (!jsonData.isNull("id"))
                id = jsonData.getInt("id")
            if (!jsonData.isNull("avatar_name"))
                avatar_name = jsonData.getString("avatar_name")
            if (!jsonData.isNull("body"))
                body = jsonData.getString("body")
            if (!jsonData.isNull("community_handle"))
                community_handle = jsonData.getString("community_handle")
            if (!jsonData.isNull("created_at"))
                created_at = jsonData.getString("created_at")
            if (!jsonData.isNull("created_by_moderator"))
                created_by_moderator = jsonData.getInt("created_by_moderator")
            if (!jsonData.isNull("current_user_replied_on_entry"))
                current_user_replied_on_entry = jsonData.getBoolean("current_user_replied_on_entry")
            if (!jsonData.isNull("current_users_post"))
                current_users_post = jsonData.getBoolean("current_users_post")
            if (!jsonData.isNull("flag_state"))
                flag_state = jsonData.getString("flag_state")
            if (!jsonData.isNull("human_timestamp"))
                human_timestamp = jsonData.getString("human_timestamp")
            // Three keys differ from the property names: is_visible, is_liked and isBookmarked
            // fill visible, liked and bookmarked. highlight is never read from JSON and stays
            // false.
            if (!jsonData.isNull("is_visible"))
                visible = jsonData.getBoolean("is_visible")
            if (!jsonData.isNull("is_liked"))
                liked = jsonData.getBoolean("is_liked")
            if (!jsonData.isNull("likes"))
                likes = jsonData.getInt("likes")
            if (!jsonData.isNull("num_replies"))
                num_replies = jsonData.getInt("num_replies")
            if (!jsonData.isNull("isBookmarked"))
                bookmarked = jsonData.getBoolean("isBookmarked")
            if (!jsonData.isNull("post_replied_to"))
                post_replied_to = jsonData.getInt("post_replied_to")
            if (!jsonData.isNull("post_type"))
                post_type = jsonData.getString("post_type")
            // post_type has already been read at this point, so the payload branch sees the server
            // value. For the four rich types, getJSONObject throws if post_type_data is missing or
            // not an object, which sends control to the catch block with the payload still a
            // string.
            if (post_type == "link")
                post_type_data = PostLink(jsonData.getJSONObject("post_type_data"))
            else if (post_type == "image_v1")
                post_type_data = PostImage(jsonData.getJSONObject("post_type_data"))
            else if (post_type == "video")
                post_type_data = PostVideo(jsonData.getJSONObject("post_type_data"))
            else if (post_type == "iframe")
                post_type_data = PostIframe(jsonData.getJSONObject("post_type_data"))
            else
                post_type_data = ""
            if (!jsonData.isNull("avatar_type"))
                avatar_type = jsonData.getString("avatar_type")
            if (!jsonData.isNull("avatar_handle"))
                avatar_handle = jsonData.getString("avatar_handle")
            if (!jsonData.isNull("avatar_img"))
                avatar_img = jsonData.getString("avatar_img")
            if (!jsonData.isNull("reviewed"))
                reviewed = jsonData.getInt("reviewed")
            if (!jsonData.isNull("reviewed_by"))
                reviewed_by = jsonData.getString("reviewed_by")
            if (!jsonData.isNull("thread_id"))
                thread_id = jsonData.getInt("thread_id")
            if (!jsonData.isNull("type"))
                type = jsonData.getString("type")
            if (!jsonData.isNull("position_type"))
                position_type = jsonData.getString("position_type")
            if (!jsonData.isNull("updated_at"))
                updated_at = jsonData.getString("updated_at")
            if (!jsonData.isNull("user_id"))
                user_id = jsonData.getInt("user_id")
            if (!jsonData.isNull("trigger_warning"))
                trigger_warning = jsonData.getBoolean("trigger_warning")
            if (!jsonData.isNull("dynamic_text"))
                dynamic_text = jsonData.getString("dynamic_text")

        }
        catch (t: Throwable) {
            // If parsing fails, fields read before the failure keep their parsed values and the
            // rest keep their defaults, except that post_type falls back to "text" when its
            // payload was not parsed. The object is still returned to the caller.
            Timber.e("Post Could not parse malformed JSON: " + jsonData)
            // Example: post_type "video" with no post_type_data leaves the payload as "", so
            // post_type becomes "text" and write later takes its String branch instead of casting
            // "" to PostVideo.
            if (post_type_data is String && post_type in listOf("link", "image_v1", "video", "iframe"))
                post_type = "text"
            Post()
        }
    }

    /**
     * Builds a minimal post with only id and body set; all other fields keep their defaults.
     */
    constructor(id: Int, body: String): this() {
        this.id = id
        this.body = body
    }

    /**
     * Same as the two-argument form but also sets type, which PostPageDeserializer uses to keep
     * "flag_text_reply" on flagged replies.
     */
    constructor(id: Int, body: String, type: String): this() {
        this.id = id
        this.body = body
        this.type = type
    }


    /**
     * Parses a thread page: an object that holds the parent under "post" and its replies under
     * "replies". The returned list always starts with the parent, followed by one entry per reply
     * in array order, so two replies give a list of three.
     */
    class PostPageDeserializer : ResponseDeserializable<List<Post>> {
        override fun deserialize(content: String): List<Post> {
            val data: MutableList<Post> = mutableListOf<Post>()
            val json = JSONObject(content)
            // get throws JSONException if "post" is missing, or below, if "replies" is missing.
            // The cast throws if the value is not of the expected JSON type, so a malformed page
            // yields no list at all.
            val postObj = json.get("post") as JSONObject
            data.add(Post(postObj))
            val repliesArray = json.get("replies") as JSONArray
            if (repliesArray.length()>0) {
                val max = repliesArray.length()
                for (index in 0 until max) {
                    val repliesObj = repliesArray.get(index) as JSONObject
                    // The reply's type decides how much is parsed: "text_reply" is fully parsed,
                    // and "flag_text_reply" keeps only body and type with id 0. Any other type
                    // becomes a default Post, so the list still has one entry per reply.
                    val replyType = repliesObj.getString("type")
                    val repliesPost: Post =
                        if (replyType == "text_reply")
                            Post(repliesObj)
                        else if (replyType == "flag_text_reply")
                            Post(0, repliesObj.getString("body"), replyType)
                        else
                            Post()
                    Timber.d(repliesObj.toString())
                    data.add(repliesPost)
                }
            }
            return data
        }
    }

    // Parses a JSON response into a single Post object
    class Deserializer : ResponseDeserializable<Post> {
        override fun deserialize(content: String): Post {
            val postJsonObj = JSONObject(content)
            return Post(postJsonObj)
        }
    }

    // Parses a JSON array response into a list of Post objects
    class ListDeserializer : ResponseDeserializable<List<Post>> {
        override fun deserialize(content: String): List<Post> {
            val data: MutableList<Post> = mutableListOf<Post>()
            val repliesArr = JSONArray(content)
            Timber.d(repliesArr.toString())
            // For an empty array the range is 0..-1, which is empty, so an empty list is returned.
            for (index in 0..(repliesArr.length() - 1)) {
                data.add(Post(repliesArr.getJSONObject(index)))
            }
            return data
        }
    }

    /**
     * Supplying a Parceler makes Parcelize use these two methods instead of generated code.
     * Parcel.readBoolean and writeBoolean are available only from API level 29.
     */
    companion object : Parceler<Post> {
        override fun create(parcel: Parcel): Post {
            // post_type is written first so the reader knows which class to read the payload as
            // before it reads anything else.
            var postTypeTemp = parcel.readString()
            val postTempData: Any = when(postTypeTemp) {
                "link" -> parcel.readParcelable<PostLink>(PostLink::class.java.classLoader)!!
                "image_v1" -> parcel.readParcelable<PostImage>(PostImage::class.java.classLoader)!!
                "video" -> parcel.readParcelable<PostVideo>(PostVideo::class.java.classLoader)!!
                "iframe" -> parcel.readParcelable<PostIframe>(PostIframe::class.java.classLoader)!!
                else -> parcel.readString()!!
            }
            // The remaining values are read in primary constructor order, which is the order write
            // emits them after the payload. Adding, removing or reordering a property means
            // changing both methods together.
            return Post(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readBoolean(),
                parcel.readBoolean(),
                parcel.readString()!!,
                parcel.readString()!!, // human_timestamp
                parcel.readBoolean(),
                parcel.readBoolean(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readBoolean(),
                parcel.readInt(),
                postTypeTemp!!,
                postTempData,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readBoolean(),// trigger_warning boolean
                parcel.readString()!!,
                parcel.readBoolean()
            )
        }

        override fun Post.write(parcel: Parcel, flags: Int) {
            // Writes post_type, then the payload, then every other property; create depends on
            // this exact sequence.
            parcel.writeString(post_type)
            if (post_type == "link") {
                parcel.writeParcelable(post_type_data as PostLink, 1)
            }
            else if (post_type == "image_v1") {
                parcel.writeParcelable(post_type_data as PostImage, 1)
            }
            else if (post_type == "video") {
                parcel.writeParcelable(post_type_data as PostVideo, 1)
            }
            else if (post_type == "iframe") {
                parcel.writeParcelable(post_type_data as PostIframe, 1)
            }
            else {
                // For non-rich types the payload is expected to be a String; the JSON constructor
                // and the defaults both keep it as "".
                parcel.writeString(post_type_data as String)
            }
            parcel.writeInt(id)
            parcel.writeString(avatar_name)
            parcel.writeString(body)
            parcel.writeString(community_handle)
            parcel.writeString(created_at)
            parcel.writeInt(created_by_moderator)
            parcel.writeBoolean(current_user_replied_on_entry)
            parcel.writeBoolean(current_users_post)
            parcel.writeString(flag_state)
            parcel.writeString(human_timestamp)
            parcel.writeBoolean(visible)
            parcel.writeBoolean(liked)
            parcel.writeInt(likes)
            parcel.writeInt(num_replies)
            parcel.writeBoolean(bookmarked)
            parcel.writeInt(post_replied_to)
            parcel.writeString(avatar_type)
            parcel.writeString(avatar_handle)
            parcel.writeString(avatar_img)
            parcel.writeInt(reviewed)
            parcel.writeString(reviewed_by)
            parcel.writeInt(thread_id)
            parcel.writeString(type)
            parcel.writeString(position_type)
            parcel.writeString(updated_at)
            parcel.writeInt(user_id)
            parcel.writeBoolean(trigger_warning)
            parcel.writeString(dynamic_text)
            parcel.writeBoolean(highlight)
        }
    }
}
