// Stand-in (stubs/) for Firebase Firestore, written for this app.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Read-only collections served from data files shipped beside this class on the class path:
 * collection "name" is the JSON object in name.json, mapping each document id to its fields.
 * A collection without a file is empty. Answers come as completed play-services Tasks.
 */
class FirebaseFirestore private constructor() {

    fun collection(path: String): CollectionReference {
        val stream = FirebaseFirestore::class.java.getResourceAsStream("$path.json")
        val json = stream?.reader()?.use { JsonParser.parseReader(it).asJsonObject } ?: JsonObject()
        return CollectionReference(json.entrySet().associate { it.key to it.value.asJsonObject })
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

private val gson = Gson()

open class Query internal constructor(internal val documents: List<JsonObject>) {

    /** Sorts by the field, numbers before text; documents without it come first. */
    fun orderBy(field: String): Query {
        fun value(doc: JsonObject) = doc.get(field)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
        return Query(documents.sortedWith(compareBy<JsonObject>({ value(it)?.isNumber?.not() },
            { value(it)?.let { v -> if (v.isNumber) v.asDouble else v.asString } })))
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(documents))
}

class CollectionReference internal constructor(private val byId: Map<String, JsonObject>) : Query(byId.values.toList()) {

    fun document(id: String) = DocumentReference(byId[id])
}

class DocumentReference internal constructor(private val fields: JsonObject?) {

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(fields))
}

class DocumentSnapshot internal constructor(private val fields: JsonElement?) {

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { gson.fromJson(it, valueType) }
}

class QuerySnapshot internal constructor(private val documents: List<JsonObject>) {

    val isEmpty get() = documents.isEmpty()

    fun <T> toObjects(valueType: Class<T>): List<T> = documents.mapTo(ArrayList()) { gson.fromJson(it, valueType) }
}
