package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.belvonix.nocd.utils.utcStringToMilliseconds
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList

/**
 * This data class defines a ChatSupport object with references to its data Model
 */

data class ChatSupport (
    var type: Int = 0,
    var id: Int = 0,
    var message: String = "",
    var createdAt: Long = 0,
    var header:Int = 0,
    var footer:Int = 0
) : Parcelable {

    /**
     * Fields are written in this order and createFromParcel reads them back in the same order, so
     * adding, removing or reordering a field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeLong(createdAt)
        parcel.writeInt(header)
        parcel.writeInt(footer)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Secondary constructor to instantiate the ChatSupport object through the network and desearializing the Json
    constructor(jsonData: JSONObject) : this() {
        // Any parse failure is caught and logged; fields parsed before the failure keep their
        // values and the rest keep their defaults.
        try {
            // A null or missing key leaves the default: id 0, empty message, createdAt 0.
            if (!jsonData.isNull("id")){
                id = jsonData.getInt("id")
            }
            var message_type = false
            if (!jsonData.isNull("sent_from_user")) {
                message_type = jsonData.getBoolean("sent_from_user")
            }
            if (!jsonData.isNull("message")) {
                message = jsonData.getString("message")
            }

            if (!jsonData.isNull("created_at")) {
                val date = jsonData.getString("created_at")
                createdAt = utcStringToMilliseconds(date)
            }

            // type is 2 when sent_from_user is true and 1 otherwise, including when that key is
            // null or missing.
            type = if(message_type){
                //Sent
                2
            }else{
                //Received
                1
            }

        }catch (e:Throwable) {
//            Error parsing JSON data
            Timber.e("ChatSupport Could not parse malformed JSON: $jsonData")
            ChatSupport(0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null) return false
        val chat = other as? ChatSupport ?: return false

        // Two chats are equal when their ids match and the other fields are ignored; list contains
        // checks and DiffUtil rely on this.
        return id == chat.id
    }

    override fun hashCode(): Int {
        return id
    }

    //    Defining the object CREATOR used to recreate ChatSupport objects from a Parcel
    companion object CREATOR : Parcelable.Creator<ChatSupport> {
        override fun createFromParcel(parcel: Parcel): ChatSupport {
            return ChatSupport(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChatSupport?> {
            return arrayOfNulls(size)
        }
    }


    class Deserializer : ResponseDeserializable<ChatSupport> {
        /**
         * This function will be responsible for deserializing a ChatSupport object from a network call
         */
        override fun deserialize(content: String): ChatSupport {
           return ChatSupport(JSONObject(content))
        }
    }

    class ChatSupportDeserializer : ResponseDeserializable<List<ChatSupport>> {
        /**
         * This function is used to deserialize a list of ChatSupport objects from a network call
         */
        override fun deserialize(content: String) : List<ChatSupport> {
            val list = ArrayList<ChatSupport>()
            val json = JSONObject(content)
            //            Parsing the Json data from the "chats" array
            val chats = json["chats"] as JSONArray
            if (chats.length() > 0){
                for (i in 0 until chats.length()){
                    val obj = chats[i] as JSONObject
                    list.add(ChatSupport(obj))
                }
            }
            return list
        }
    }

}
