/*
 * Holds one chat message, built from a network response's JSON by three Fuel deserializers or
 * rebuilt from a Parcel when passed between Android components. The JSON constructor starts from
 * the defaults and fills only the fields whose keys are present and not null. It then sets type
 * from whichever sender ID is non-zero. writeToParcel and CREATOR must handle the fourteen fields
 * in the same order and with the same read and write types. Equality and hashing use only id, so
 * two chats with the same id match whatever their content.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.belvonix.nocd.utils.utcStringToMilliseconds
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

data class Chat(var type: Int = 0,
                var id: Int = 0,
                var memberID: Int = 0,
                var clinicianID: Int = 0,
                var clinicianImageID: String = "",
                var channelName: Int = 0, 
                var message: String = "",
                var name: String = "",
                var createdAt: Long = 0L, 
                var email: String = "", 
                var buttonType: String = "", 
                var buttonText: String = "",
                var header: Int = 0, 
                var footer: Int = 0) : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            // Reads fields in exactly the order writeToParcel writes them; reordering either side
            // would shift every later value into the wrong field.
            override fun createFromParcel(parcel: Parcel): Chat = Chat(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
        }
    }
    class Deserializer : ResponseDeserializable<Chat> {
        /**
         * Parses a response body that is a single JSON object into one Chat.
         */
        override fun deserialize(content: String): Chat = Chat(JSONObject(content))
    }

    class ListDeserializer : ResponseDeserializable<List<Chat>> {

        /**
         * Expects a top-level JSON array whose elements are all objects; a non-object element
         * makes getJSONObject throw, and nothing here catches it. An empty array yields an empty
         * list.
         */
        override fun deserialize(content: String): List<Chat> {

            val items = JSONArray(content)
            val count = items.length()
            val list: MutableList<Chat> = mutableListOf()

            if (count > 0) {
                list.addAll((0 until count)
                        .map { items.getJSONObject(it) }
                        .map { Chat(it) })
            }

            return list
        }
    }

    class ChatDeserializer : ResponseDeserializable<List<Chat>> {

        override fun deserialize(content: String): List<Chat> {

            // Expects a wrapping object whose "chats" key holds an array; a missing key throws a
            // JSONException, and a non-array value throws a ClassCastException from the cast.
            val items = JSONObject(content).get("chats") as JSONArray
            val count = items.length()
            val list: MutableList<Chat> = mutableListOf()

            if (count > 0) {
                list.addAll((0 until count)
                    .map { items.get(it) as JSONObject }
                    .map { Chat(it) })
            }

            return list
        }
    }

   
    /** Parcelable  */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order and types here define the parcel layout that CREATOR reads back, for example
     * writeLong for createdAt matching readLong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(type)
        writeInt(id)
        writeInt(memberID)
        writeInt(clinicianID)
        writeString(clinicianImageID)
        writeInt(channelName)
        writeString(message)
        writeString(name)
        writeLong(createdAt)
        writeString(email)
        writeString(buttonType)
        writeString(buttonText)
        writeInt(header)
        writeInt(footer)
    }

    /**
     * Uses JSONObject.isNull, which is true both for absent keys and for JSON null, so a missing
     * field keeps its default of 0 or "".
     */
    constructor(jsonData: JSONObject) : this() {
        try {
            if (!jsonData.isNull("id")) {
                this.id = jsonData.getInt("id")
            }
            if (!jsonData.isNull("member_user_id")) {
                this.memberID = jsonData.getInt("member_user_id")
            }
            if (!jsonData.isNull("clinician_user_id")) {
                this.clinicianID = jsonData.getInt("clinician_user_id")
            }
            if (!jsonData.isNull("clinician_image_id")) {
                this.clinicianImageID = jsonData.getString("clinician_image_id")
            }
            if (!jsonData.isNull("channel_name")) {
                this.channelName = jsonData.getInt("channel_name")
            }
            if (!jsonData.isNull("content")) {
                this.message = jsonData.getString("content")
            }
            if (!jsonData.isNull("first_name")) {
                this.name = jsonData.getString("first_name")
            }
            if (!jsonData.isNull("created_at")) {
                this.createdAt = utcStringToMilliseconds(jsonData.getString("created_at"))
            }
            if (!jsonData.isNull("email")) {
                this.email = jsonData.getString("email")
            }
            // button_text is read only when button_type is set, so a text that arrives without a
            // type stays "".
            if (jsonData.has("button_type") && !jsonData.isNull("button_type")) {
                this.buttonType = jsonData.getString("button_type")
                if (jsonData.has("button_text") && !jsonData.isNull("button_text")) {
                    this.buttonText = jsonData.getString("button_text")
                }
            }
            // 2: message from the member, 1: message from a clinician
            if (this.memberID != 0) {
                this.type = 2
            } else if (this.clinicianID != 0) {
                this.type = 1
            }
        } catch (throwable: Throwable) {
            Timber.e("Chat Could not parse malformed JSON: $jsonData")
            Chat(0)
        }
    }

    /**
     * Leaves type at 0 and every other field at its default.
     */
    constructor(id: Int, message: String) : this() {
        this.id = id
        this.message = message
    }

    constructor(type: Int, id: Int, message: String) : this() {
        this.id = id
        this.type = type
        this.message = message
    }

    /**
     * Compares id only, so a chat with id 7 and message "a" equals one with id 7 and message "b".
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other == null) {
            return false
        }
        val chat = other as? Chat ?: return false
        if (this.id != chat.id) {
            return false
        }
        return true
    }

    /**
     * Returns id so that chats which are equal by id always have equal hashes.
     */
    override fun hashCode(): Int {
        return id
    }

}
