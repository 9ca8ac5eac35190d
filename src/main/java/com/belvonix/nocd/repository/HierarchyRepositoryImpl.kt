/*
 * Sends the app's HTTP calls for obsessions, compulsions, triggers, exposures, prevention and
 * exercise messages, SOS episodes, ERP exercises, therapy settings, recordings and quiz data, with
 * one callback-style method per endpoint. Almost every method follows the same steps. It builds a
 * Fuel request from the injected FuelManager and may attach a JSON body built with org.json. It
 * then wraps the request in a CallbackWrapper with a label, the monitoring object and the access
 * token, and starts it with response(), which passes request, response and result to the wrapper's
 * handle along with the caller's callback. Typed calls parse the reply with Gson into the
 * callback's type. Most Callback<Any> calls hand on the raw byte result, and the single-item add
 * and mark methods delegate to their list forms.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.gson.gsonDeserializerOf
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.map
import com.google.gson.Gson
import com.belvonix.nocd.core.Monitoring
import com.belvonix.nocd.model.OCDQuizList
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger

import java.io.InputStream
import java.util.Collections

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds only its two constructor dependencies and no other state. network builds the request for
 * every method except getAsset, and monitoring goes to each CallbackWrapper; this class never
 * reassigns either one, so one instance can serve many calls at the same time.
 */
class HierarchyRepositoryImpl(
        internal val network: FuelManager,
        internal val monitoring: Monitoring
) {
    /**
     * Fetches the user's obsessions with a GET that has no body. Gson turns the JSON reply into
     * Obsessions, and a network or parse failure reaches the callback through the same handle call
     * as a failed Result.
     */
    fun getObsessions(accessToken: String, callback: Callback<Obsessions>) {
        // request() only configures the request; nothing is sent until response() is called
        // further down, so the wrapper below is given a request that has not been sent yet.
        val rawReponse = network.request(Method.GET, "/v1/get_obsessions")
        // The first argument is a plain label string given to the wrapper together with
        // monitoring, the request and the token; several labels in this class differ from their
        // method names, for example getSelectableTriggers for getTriggers.
        val monitoredResponse = CallbackWrapper<Obsessions>("getObsessions", monitoring, rawReponse, accessToken)
        // A new default Gson is made for each call, so the JSON keys map onto the model's fields
        // with Gson's default naming.
        val gson = Gson()

        // response() with a deserializer runs asynchronously and calls this lambda once, with a
        // Result holding either the parsed Obsessions or the error; getObsessions itself returns
        // before that happens.
        rawReponse.response(gsonDeserializerOf<Obsessions>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Creates one obsession by POSTing its text with its default and subtype IDs; the reply is
     * parsed as the single new Obsession.
     */
    fun addObsession(accessToken: String, obsession: String, defaultID: String, subtypeID: String, callback: Callback<Obsession>) {
        val rawRequest = network.request(Method.POST, "/v1/add_obsession")
        // For example, obsession "x", defaultID "d1" and subtypeID "s2" serialize to
        // {"obsession":"x","defaultID":"d1","subtypeID":"s2"}; toString() gives compact JSON text,
        // and the order of keys in that text is not part of the contract.
        val postBody = JSONObject()
                .put("obsession", obsession)
                .put("defaultID", defaultID)
                .put("subtypeID", subtypeID)
                .toString()
        // body() stores the payload on the same request and returns it, so rawResponse is still
        // the request, not yet sent, now carrying the JSON text.
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Obsession>("addObsession", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Obsession>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Renames an existing obsession identified by obsessionID; both values are sent as JSON
     * strings, and the reply is parsed as the updated Obsession.
     */
    fun editObsession(accessToken: String, obsessionID: String, obsession: String, callback: Callback<Obsession>) {
        val rawRequest = network.request(Method.POST, "/v1/edit_obsession")
        val postBody = JSONObject()
                .put("obsession", obsession)
                .put("obsessionID", obsessionID)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Obsession>("editObsession", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Obsession>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes an obsession by ID. With no deserializer, the callback gets the raw Result of the
     * reply bytes typed as Any, so callers can tell success from failure but receive no parsed
     * model.
     */
    fun deleteObsession(accessToken: String, obsessionID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/delete_obsession")
        // Obsession ID "42" gives the body {"obsessionID":"42"}.
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Any>("deleteObsession", monitoring, rawResponse, accessToken)

        // The plain response() overload yields a byte-array Result, which handle receives
        // unchanged.
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Loads the whole hierarchy in one GET with no parameters; which JSON fields survive depends
     * on the shape of the Hierarchy model that Gson fills.
     */
    fun getHierarchy(accessToken: String, callback: Callback<Hierarchy>) {
        val rawReponse = network.request(Method.GET, "/v1/hierarchy")
        val monitoredResponse = CallbackWrapper<Hierarchy>("getHierarchy", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Hierarchy>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Uses the same steps as getHierarchy but is scoped to one obsession, whose ID goes into the
     * query string.
     */
    fun getObsessionMainScreen(accessToken: String, obsessionID: String, callback: Callback<ObsessionHierarchy>) {
        // The ID is inserted as it stands, so obsessionID "12" requests
        // /v1/hierarchy_by_obsession?obsessionID=12; callers pass IDs that need no URL encoding.
        val rawReponse = network.request(Method.GET, "/v1/hierarchy_by_obsession?obsessionID=$obsessionID")
        val monitoredResponse = CallbackWrapper<ObsessionHierarchy>("getObsessionMainScreen", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ObsessionHierarchy>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists the default obsessions for one default subtype, passed as the defaultSubtypeID query
     * parameter, and parses the reply as DefaultObsessions.
     */
    fun getDefaultObsessions(accessToken: String, defaultSubtypeID: String, callback: Callback<DefaultObsessions>) {
        val rawReponse = network.request(Method.GET, "/v1/get_default_obsessions?defaultSubtypeID=$defaultSubtypeID")
        val monitoredResponse = CallbackWrapper<DefaultObsessions>("getDefaultObsessions", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<DefaultObsessions>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Creates an obsession and its compulsions in a single POST and returns the new ObsessionID.
     * The compulsions are serialized first and then nested under the compulsions key of the
     * obsession body; an empty list still sends an empty array.
     */
    fun addObsessionsAndCompulsions(accessToken: String, obsession: Obsession, compulsions: List<Compulsion>, onboardingComplete: Boolean = false, callback: Callback<ObsessionID>) {
        val compulsionsArray = JSONArray()

        // Only defaultID and compulsion are read from each Compulsion, in input order; other
        // fields of the model are not sent.
        compulsions.forEach { compulsion ->
            compulsionsArray.put(JSONObject()
                    .put("defaultID", compulsion.defaultID)
                    .put("compulsion", compulsion.compulsion))
        }

        // The flag becomes 1 or 0 in the query, so the default false requests
        // ?onboardingComplete=0 and true requests ?onboardingComplete=1.
        val rawRequest = network.request(Method.POST, "/v1/add_obsession_and_compulsions?onboardingComplete=${if (onboardingComplete) 1 else 0}")
        // The obsession's fields sit at the top level of the body next to the nested array, for
        // example
        // {"obsession":"x","defaultID":"d1","subtypeID":"s2","compulsions":[{"defaultID":"c1","compulsion":"y"}]}.
        val postBody = JSONObject()
                .put("obsession", obsession.obsession)
                .put("defaultID", obsession.defaultID)
                .put("subtypeID", obsession.subtypeID)
                .put("compulsions", compulsionsArray)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<ObsessionID>("addObsessionsAndCompulsions", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<ObsessionID>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Adds several compulsions to an existing obsession and returns the stored Compulsions.
     * addCompulsion depends on this reply containing the compulsions that were added.
     */
    fun addCompulsions(accessToken: String, obsessionID: String, compulsions: List<Compulsion>, callback: Callback<Compulsions>) {
        val compulsionsArray = JSONArray()

        // Each element holds only defaultID and compulsion, so two inputs give
        // [{"defaultID":..,"compulsion":..},{"defaultID":..,"compulsion":..}] in the same order.
        compulsions.forEach { compulsion ->
            compulsionsArray.put(JSONObject()
                    .put("defaultID", compulsion.defaultID)
                    .put("compulsion", compulsion.compulsion)
            )
        }

        val rawRequest = network.request(Method.POST, "/v1/add_compulsions")
        // The target obsession is identified only by obsessionID in the body; the URL carries no
        // parameters.
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("compulsions", compulsionsArray)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Compulsions>("addCompulsions", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Compulsions>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Puts the text and default ID into a one-element immutable list and delegates to
     * addCompulsions, then narrows the reply to its first compulsion. Result.map changes only a
     * success, so failures reach the caller unchanged. A successful reply must hold at least one
     * compulsion, because first() has no fallback for an empty list.
     */
    fun addCompulsion(accessToken: String, obsessionID: String, compulsion: String, defaultID: String, callback: Callback<Compulsion>) {
        // No CallbackWrapper is built here: the HTTP result is handled under the addCompulsions
        // label, and only after that does this adapter pass the mapped value on to the caller's
        // Callback<Compulsion>.
        addCompulsions(accessToken, obsessionID, Collections.singletonList(Compulsion(compulsion = compulsion, defaultID = defaultID)), Callback<Compulsions> { result ->
            // Forward the single compulsion that was added
            callback.onResult(result.map { it.compulsions.first() })
        })
    }

    /**
     * Fetches all compulsions with no filter; the result is the same Compulsions type that
     * addCompulsions and getCompulsionsForERPPRactice return.
     */
    fun getCompulsions(accessToken: String, callback: Callback<Compulsions>) {
        val rawReponse = network.request(Method.GET, "/v1/get_compulsions")
        val monitoredResponse = CallbackWrapper<Compulsions>("getCompulsions", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Compulsions>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes one compulsion with the body {"compulsionID":id}; the reply is passed on as raw
     * bytes and not parsed.
     */
    fun deleteCompulsion(accessToken: String, compulsionID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/delete_compulsion")
        val postBody = JSONObject()
                .put("compulsionID", compulsionID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("deleteCompulsion", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Updates a compulsion's text. obsessionID is sent alongside compulsionID, all three as
     * strings, and the reply is parsed as the updated Compulsion.
     */
    fun editCompulsion(accessToken: String, obsessionID: String, compulsionID: String, compulsion: String, callback: Callback<Compulsion>) {
        val rawRequest = network.request(Method.POST, "/v1/edit_compulsion")
        val postBody = JSONObject()
                .put("compulsion", compulsion)
                .put("compulsionID", compulsionID)
                .put("obsessionID", obsessionID)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Compulsion>("editCompulsion", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Compulsion>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Both IDs default to empty strings and are always put in the query, so a call with only
     * defaultObsessionID "d3" requests ?obsessionID=&defaultObsessionID=d3; nothing here requires
     * either ID to be set.
     */
    fun getDefaultCompulsions(accessToken: String, obsessionID: String = "", defaultObsessionID: String = "", callback: Callback<DefaultCompulsions>) {
        val rawReponse = network.request(Method.GET, "/v1/get_default_compulsions?obsessionID=$obsessionID&defaultObsessionID=$defaultObsessionID")
        val monitoredResponse = CallbackWrapper<DefaultCompulsions>("getDefaultCompulsions", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<DefaultCompulsions>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists the triggers of one obsession as Triggers; its wrapper label is getSelectableTriggers
     * rather than the method's own name.
     */
    fun getTriggers(accessToken: String, obsessionID: String, callback: Callback<Triggers>) {
        val rawReponse = network.request(Method.GET, "/v1/get_triggers?obsessionID=$obsessionID")
        val monitoredResponse = CallbackWrapper<Triggers>("getSelectableTriggers", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Triggers>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Single-item form of addTriggers. The Trigger is built from trigger and anxiety only, so
     * defaultID keeps the model's default, and the first trigger in the reply is forwarded. This
     * path also inherits the fixed addDefaultCPM=1 query that addTriggers sends.
     */
    fun addTrigger(accessToken: String, obsessionID: String, trigger: String, anxiety: Int, callback: Callback<Trigger>) {
        addTriggers(accessToken, obsessionID, Collections.singletonList(Trigger(trigger=trigger, anxiety=anxiety)), Callback<Triggers> { result ->
            // Forward the single trigger that was added
            callback.onResult(result.map { it.triggers.first() })
        })
    }

    /**
     * Adds triggers to an obsession. For each one the default ID, the text and the Int anxiety are
     * sent, and the anxiety is written as a JSON number, not a string.
     */
    fun addTriggers(accessToken: String, obsessionID: String, triggers: List<Trigger>, callback: Callback<Triggers>) {
        val triggersArray = JSONArray()

        triggers.forEach { trigger ->
            triggersArray.put(JSONObject()
                    .put("defaultID", trigger.defaultID)
                    .put("trigger", trigger.trigger)
                    .put("anxiety", trigger.anxiety)
            )
        }

        // The addDefaultCPM=1 flag is fixed in the path, so every call through this method,
        // including addTrigger, sends it.
        val rawRequest = network.request(Method.POST, "/v1/add_triggers?addDefaultCPM=1")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggers", triggersArray)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Triggers>("addTriggers", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Triggers>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Sends every editable field of one trigger together. All parameters are non-null, so every
     * key is always present, for example
     * {"obsessionID":"o1","triggerID":"t2","trigger":"x","anxiety":5}.
     */
    fun editTrigger(accessToken: String, obsessionID: String, triggerID: String, trigger: String, anxiety: Int, callback: Callback<Trigger>) {
        val rawRequest = network.request(Method.POST, "/v1/edit_trigger")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggerID", triggerID)
                .put("trigger", trigger)
                .put("anxiety", anxiety)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Trigger>("editTrigger", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Trigger>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes one trigger with the body {"triggerID":id}; the raw reply goes to the callback
     * without parsing.
     */
    fun deleteTrigger(accessToken: String, triggerID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/delete_trigger")
        val postBody = JSONObject()
                .put("triggerID", triggerID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("deleteTrigger", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists the default triggers offered for one obsession, with the obsession ID as the only
     * query parameter.
     */
    fun getDefaultTriggers(accessToken: String, obsessionID: String, callback: Callback<DefaultTriggers>) {
        val rawReponse = network.request(Method.GET, "/v1/get_default_triggers?obsessionID=$obsessionID")
        val monitoredResponse = CallbackWrapper<DefaultTriggers>("getDefaultTriggers", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<DefaultTriggers>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Saves a selection screen in one POST. Each SelectableTrigger and SelectableExposure is
     * unwrapped to its inner model's fields, and radioSelected is added as selected, so unselected
     * items are sent as well, marked false. The reply is parsed as an ExposureID.
     */
    fun addTriggersAndExposures(accessToken: String, obsessionID: String, triggers: List<SelectableTrigger>, exposures: List<SelectableExposure>, onboardingComplete: Boolean = false, callback: Callback<ExposureID>) {
        val triggersToAdd = JSONArray()
        val exposuresToAdd = JSONArray()

        // Triggers and exposures are serialized separately and each keeps its input order; the two
        // lists are independent and need not be the same length.
        triggers.forEach { t ->
            triggersToAdd.put(JSONObject()
                    .put("defaultID", t.trigger.defaultID)
                    .put("trigger", t.trigger.trigger)
                    .put("anxiety", t.trigger.anxiety)
                    .put("selected", t.radioSelected)
            )
        }

        exposures.forEach { e ->
            exposuresToAdd.put(JSONObject()
                    .put("defaultID", e.exposure.defaultID)
                    .put("exposure", e.exposure.exposure)
                    .put("anxiety", e.exposure.anxiety)
                    .put("selected", e.radioSelected)
            )
        }

        // With the default false, the finished URL is
        // /v1/add_triggers_and_exposures?onboardingComplete=0&addDefaultCPM=1.
        val param = "onboardingComplete=${if (onboardingComplete) 1 else 0}"
        val rawRequest = network.request(Method.POST, "/v1/add_triggers_and_exposures?$param&addDefaultCPM=1")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggers", triggersToAdd)
                .put("exposures", exposuresToAdd)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<ExposureID>("addTriggersAndExposures", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<ExposureID>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists the exposures under one obsession and trigger, both passed in the query. The GET
     * request goes straight to response() without body(), and its label is getSelectableExposures.
     */
    fun getExposures(accessToken: String, obsessionID: String, triggerID: String, callback: Callback<Exposures>) {
        val rawRequest = network.request(Method.GET, "/v1/get_exposures?obsessionID=$obsessionID&triggerID=$triggerID")
        val monitoredResponse = CallbackWrapper<Exposures>("getSelectableExposures", monitoring, rawRequest, accessToken)
        val gson = Gson()

        rawRequest.response(gsonDeserializerOf<Exposures>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Sends a caller-built Exposure to addExposures as a one-element list and forwards the first
     * exposure of the reply; failures pass through Result.map untouched.
     */
    fun addExposure(accessToken: String, obsessionID: String, triggerID: String, exposure: Exposure, callback: Callback<Exposure>) {
        addExposures(accessToken, obsessionID, triggerID, Collections.singletonList(exposure), Callback<Exposures> { result ->
            // Forward the single exposure that was added
            callback.onResult(result.map { it.exposures.first() })
        })
    }

    /**
     * Adds exposures under an obsession and a trigger. Unlike triggers, each exposure also sends
     * its currentERP value. The parameter here is spelled triggerId, but the body uses the key
     * triggerID.
     */
    fun addExposures(accessToken: String, obsessionID: String, triggerId: String, exposures: List<Exposure>, callback: Callback<Exposures>) {
        val exposuresArray = JSONArray()

        exposures.forEach { exposure ->
            exposuresArray.put(JSONObject()
                    .put("defaultID", exposure.defaultID)
                    .put("exposure", exposure.exposure)
                    .put("anxiety", exposure.anxiety)
                    .put("currentERP", exposure.currentERP)
            )
        }

        // The URL has no query flags; the obsession and trigger are identified only through the
        // body.
        val rawRequest = network.request(Method.POST, "/v1/add_exposures")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggerID", triggerId)
                .put("exposures", exposuresArray)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Exposures>("addExposures", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Exposures>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Works as a partial update: every value except exposureID may be null, and org.json's put
     * with a null value drops the key, so only the values given are sent. For example, exposureID
     * "9" with anxiety 4 and everything else null gives {"exposureID":"9","anxiety":4}.
     */
    fun editExposure(accessToken: String, obsessionID: String?, triggerID: String?, exposureID: String, exposure: String?, anxiety: Int?, callback: Callback<Exposure>) {
        val rawRequest = network.request(Method.POST, "/v1/edit_exposure")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggerID", triggerID)
                .put("exposureID", exposureID)
                .put("exposure", exposure)
                .put("anxiety", anxiety)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Exposure>("editExposure", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Exposure>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes one exposure with the body {"exposureID":id}, and the raw reply reaches the
     * callback.
     */
    fun deleteExposure(accessToken: String, exposureID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/delete_exposure")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("deleteExposure", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Marks one exposure as current by calling markExposuresAsCurrent with a singleton list and an
     * empty removal list. The result is forwarded unchanged through a new Callback, so the body is
     * {"exposures":[{"exposureID":id}],"removedExposures":[]}.
     */
    fun markExposureAsCurrent(accessToken: String, exposureID: String, callback: Callback<Any>) {
        markExposuresAsCurrent(accessToken, Collections.singletonList(exposureID), arrayListOf(), Callback<Any> { result ->
                callback.onResult(result)
        })
    }

    /**
     * Applies a whole selection in one POST: items become the exposures array and unselected
     * becomes removedExposures, each entry an object holding only exposureID. Both arrays are
     * always sent, even when empty, and an ID that appears in both lists is sent in both.
     */
    fun markExposuresAsCurrent(accessToken: String, items: List<String>, unselected: List<String>, callback: Callback<Any>) {
        val exposuresToAdd = JSONArray()
        val exposuresToRemove = JSONArray()

        // Items and unselected are each walked once, in order; duplicates are not removed, so
        // repeated IDs appear more than once in the arrays.
        items.forEach { exposuresToAdd.put(JSONObject().put("exposureID", it)) }
        unselected.forEach { exposuresToRemove.put(JSONObject().put("exposureID", it)) }

        val rawRequest = network.request(Method.POST, "/v1/mark_exposures_as_current")
        val postBody = JSONObject()
                .put("exposures", exposuresToAdd)
                .put("removedExposures", exposuresToRemove)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("markExposuresAsCurrent", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Clears the current mark of one exposure through its own endpoint. Unlike the mark call, the
     * body is a single {"exposureID":id} object rather than an array.
     */
    fun unmarkExposureAsCurrent(accessToken: String, exposureID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/unmark_exposures_as_current")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("unmarkExposureAsCurrent", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Completes an exposure with the continue path segment; the body is the same single exposureID
     * object that completeExposureRemove sends, and the reply is not parsed.
     */
    fun completeExposureContinue(accessToken: String, exposureID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/complete_exposure/continue")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("completeExposureContinue", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Differs from completeExposureContinue only in the final path segment, remove; the body and
     * callback handling are the same.
     */
    fun completeExposureRemove(accessToken: String, exposureID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/complete_exposure/remove")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("completeExposureRemove", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Both IDs default to empty and are always in the query, so giving only defaultTriggerID "dt1"
     * requests ?triggerID=&defaultTriggerID=dt1.
     */
    fun getDefaultExposures(accessToken: String, triggerID: String = "", defaultTriggerID: String = "", callback: Callback<DefaultExposures>) {
        val rawReponse = network.request(Method.GET, "/v1/get_default_exposures?triggerID=$triggerID&defaultTriggerID=$defaultTriggerID")
        val monitoredResponse = CallbackWrapper<DefaultExposures>("getDefaultExposures", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<DefaultExposures>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists recordings from the /assets path rather than /v1; the GET has no parameters and is
     * parsed as ExposureRecordings.
     */
    fun getRecordings(accessToken: String, callback: Callback<ExposureRecordings>) {
        val rawReponse = network.request(Method.GET, "/assets/recordings")
        val monitoredResponse = CallbackWrapper<ExposureRecordings>("getRecordings", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ExposureRecordings>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * The asset ID is a path segment, so "a7" requests /assets/get/a7. The reply is an
     * AssetLocation, the type putAsset and getAsset read for their signed URL and encryption
     * headers.
     */
    fun getRecordingLocation(accessToken: String, assetID: String, callback: Callback<AssetLocation>) {
        val rawReponse = network.request(Method.GET, "/assets/get/$assetID")
        val monitoredResponse = CallbackWrapper<AssetLocation>("getAssetLocation", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<AssetLocation>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Asks for a new AssetLocation with a POST that has no body; the result has the form putAsset
     * takes as its target.
     */
    fun makeNewRecording(accessToken: String, callback: Callback<AssetLocation>) {
        val rawReponse = network.request(Method.POST, "/assets/new_exercise_tool")
        val monitoredResponse = CallbackWrapper<AssetLocation>("newAssetLocation", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<AssetLocation>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Reports an uploaded asset, with its ID in the path, and links it to an exposure. tool and
     * format are fixed strings, so every asset reported here is described as recording in the
     * android_v1_amr format.
     */
    fun recordingUploadComplete(accessToken: String, assetID: String, exposureID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/assets/uploaded_exercise_tool/$assetID")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("tool", "recording")
                .put("format", "android_v1_amr")
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("recordingUploadComplete", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes an asset by the ID in its path, using a POST with no body; the request goes straight
     * to response() without body().
     */
    fun deleteRecording(accessToken: String, assetID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/assets/delete_exercise_tool/$assetID")

        val monitoredResponse = CallbackWrapper<Any>("deleteRecording", monitoring, rawRequest, accessToken)
        rawRequest.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Reads the visible prevention messages for an obsession and trigger; getHiddenMessages takes
     * the same two query parameters and returns the same Messages type.
     */
    fun getVisibleMessages(accessToken: String, obsessionID: String, triggerID: String, callback: Callback<Messages>) {
        val rawReponse = network.request(Method.GET, "/v1/get_visible_prevention_messages?obsessionID=$obsessionID&triggerID=$triggerID")
        val monitoredResponse = CallbackWrapper<Messages>("getVisiblePreventionMessages", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Messages>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches the hidden list from a separate endpoint; this wrapper is labeled getHiddenMessages,
     * while the visible call is labeled getVisiblePreventionMessages.
     */
    fun getHiddenMessages(accessToken: String, obsessionID: String, triggerID: String, callback: Callback<Messages>) {
        val rawReponse = network.request(Method.GET, "/v1/get_hidden_prevention_messages?obsessionID=$obsessionID&triggerID=$triggerID")
        val monitoredResponse = CallbackWrapper<Messages>("getHiddenMessages", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Messages>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Adds a prevention message for an obsession and trigger; the reply is parsed as the single
     * new Message.
     */
    fun addPreventionMessage(accessToken: String, obsessionID: String, triggerID: String, message: String, callback: Callback<Message>) {
        val rawRequest = network.request(Method.POST, "/v1/add_prevention_messages")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggerID", triggerID)
                .put("message", message)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Message>("addPreventionMessage", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Message>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Edits a message by messageID, sending its obsession and trigger with the new text; the reply
     * is the updated Message.
     */
    fun editMessage(accessToken: String, obsessionID: String, triggerID: String, messageID: String, message: String, callback: Callback<Message>) {
        val rawRequest = network.request(Method.POST, "/v1/edit_prevention_messages")
        val postBody = JSONObject()
                .put("obsessionID", obsessionID)
                .put("triggerID", triggerID)
                .put("messageID", messageID)
                .put("message", message)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Message>("editMessage", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Message>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes a prevention message with the body {"messageID":id}; the reply is not parsed.
     */
    fun deleteMessage(accessToken: String, messageID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/delete_prevention_message")
        val postBody = JSONObject()
                .put("messageID", messageID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("deleteMessage", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Hiding and showing a message both use the hide endpoint, with hidden sent as a JSON boolean,
     * for example {"messageID":"m1","hidden":false}.
     */
    fun toggleMessage(accessToken: String, messageID: String, hidden: Boolean, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/hide_prevention_message")
        val postBody = JSONObject()
                .put("messageID", messageID)
                .put("hidden", hidden)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("hidePreventionMessage", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Opens an SOS episode and returns its SOSID. intensity is sent under the anxiety key, and
     * compulsionID defaults to an empty string that is still sent. lat and lng pass through
     * JSONObject.put with a double, which throws JSONException for NaN or infinite values before
     * any request exists.
     */
    fun startSOS(accessToken: String, intensity: Int, obsessionID: String, triggerID: String, compulsionID: String = "", lat: Double, lng: Double, callback: Callback<SOSID>) {
        val rawRequest = network.request(Method.POST, "/v1/start_sos")
        val postBody = JSONObject()
                .put("anxiety", intensity)
                .put("obsessionID", obsessionID)
                .put("triggerID", triggerID)
                .put("compulsionID", compulsionID)
                .put("lat", lat)
                .put("lng", lng)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<SOSID>("startSOS", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<SOSID>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Closes an episode identified by sosID, sending the final anxiety and elapsed seconds; the
     * reply is an SOSEpisode, the same type getSOS returns.
     */
    fun endSOS(accessToken: String, sosID: String, intensity: Int, elapsedTimeInSeconds: Int, callback: Callback<SOSEpisode>) {
        val rawRequest = network.request(Method.POST, "/v1/end_sos")
        val postBody = JSONObject()
                .put("sosID", sosID)
                .put("anxiety", intensity)
                .put("elapsedTimeInSeconds", elapsedTimeInSeconds)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<SOSEpisode>("endSOS", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<SOSEpisode>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists all SOS episodes with a GET that has no parameters, parsed as SOSEpisodes.
     */
    fun getSOSEpisodes(accessToken: String, callback: Callback<SOSEpisodes>) {
        val rawReponse = network.request(Method.GET, "/v1/get_sos_episodes")
        val monitoredResponse = CallbackWrapper<SOSEpisodes>("getSOSEpisodes", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<SOSEpisodes>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * The episode ID is a path segment, so "s5" requests /v1/get_sos/s5.
     */
    fun getSOS(accessToken: String, sosID: String, callback: Callback<SOSEpisode>) {
        val rawReponse = network.request(Method.GET, "/v1/get_sos/$sosID")
        val monitoredResponse = CallbackWrapper<SOSEpisode>("getSOS", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<SOSEpisode>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Starts an ERP exercise for one exposure with the starting anxiety, sent under the anxiety
     * key, and parses the reply as ERPExerciseID.
     */
    fun startExercise(accessToken: String, exposureID: String, intensity: Int, callback: Callback<ERPExerciseID>) {
        val rawRequest = network.request(Method.POST, "/v1/start_exercise")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("anxiety", intensity)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<ERPExerciseID>("startExercise", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<ERPExerciseID>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Ends an exercise with its final anxiety and elapsed seconds. The fixed addPracticeCount=1
     * query flag is sent on every call, and the reply goes on as raw bytes.
     */
    fun endExercise(accessToken: String, exerciseID: String, intensity: Int, seconds: Int, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/end_exercise?addPracticeCount=1")
        val postBody = JSONObject()
                .put("exerciseID", exerciseID)
                .put("anxiety", intensity)
                .put("elapsedTimeInSeconds", seconds)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Any>("endExercise", monitoring, rawResponse, accessToken)

        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Records an anxiety reading partway through, with the elapsed seconds. The value passed as
     * exposureID is written under the exerciseID key, so the body has the same keys as
     * endExercise's.
     */
    fun addExerciseAnxiety(accessToken: String, exposureID: String, intensity: Int, seconds: Int, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/add_exercise_anxiety")
        val postBody = JSONObject()
                .put("exerciseID", exposureID)
                .put("anxiety", intensity)
                .put("elapsedTimeInSeconds", seconds)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Any>("addExerciseAnxiety", monitoring, rawResponse, accessToken)

        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches the summary for one finished exercise by its ID in the query, parsed as
     * ExerciseEndScreen.
     */
    fun getExerciseEndScreen(accessToken: String, exerciseID: String, callback: Callback<ExerciseEndScreen>) {
        val rawReponse = network.request(Method.GET, "/v1/get_exercise_end_screen?exerciseID=$exerciseID")
        val monitoredResponse = CallbackWrapper<ExerciseEndScreen>("getExerciseEndScreen", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ExerciseEndScreen>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * The parameter triggerId is sent as triggerID; the ${} braces produce the same URL as plain $
     * would.
     */
    fun getTriggerSummary(accessToken: String, triggerId: String, callback: Callback<TriggerSummaryData>) {
        val rawReponse = network.request(Method.GET, "/v1/trigger_summary_view?triggerID=${triggerId}")
        val monitoredResponse = CallbackWrapper<TriggerSummaryData>("getTriggerSummary", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<TriggerSummaryData>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Records whether the recording prompt of an exposure is dismissed, with dismiss sent as a
     * JSON boolean; the reply is not parsed.
     */
    fun dismissRecordingPrompt(accessToken: String, exposureID: String, dismiss: Boolean, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/dismiss_recording_prompt")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("dismiss", dismiss)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<Any>("dismissRecordingPrompt", monitoring, rawResponse, accessToken)

        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches the summary for one exposure; exposureId is sent under the query key exposureID.
     */
    fun getExposureSummary(accessToken: String, exposureId: String, callback: Callback<ExposureSummaryData>) {
        val rawReponse = network.request(Method.GET, "/v1/exposure_summary_view?exposureID=${exposureId}")
        val monitoredResponse = CallbackWrapper<ExposureSummaryData>("getExposureSummary", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ExposureSummaryData>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * ERP progress is looked up by both trigger and exposure, while getSOSProgressData below takes
     * a trigger only.
     */
    fun getERPProgressData(accessToken: String, triggerID: String, exposureID: String, callback: Callback<ERPProgressGroup>) {
        val rawReponse = network.request(Method.GET, "/v1/get_erp_progress_data?triggerID=$triggerID&exposureID=$exposureID")
        val monitoredResponse = CallbackWrapper<ERPProgressGroup>("getERPProgressData", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ERPProgressGroup>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Returns SOS progress for one trigger as SOSProgressGroup.
     */
    fun getSOSProgressData(accessToken: String, triggerID: String, callback: Callback<SOSProgressGroup>) {
        val rawReponse = network.request(Method.GET, "/v1/get_sos_progress_data?triggerID=$triggerID")
        val monitoredResponse = CallbackWrapper<SOSProgressGroup>("getSOSProgressData", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<SOSProgressGroup>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Screen-launch data comes from /v1/screen_launch/ followed by a screen name; this one uses
     * sos and parses into SOSMain.
     */
    fun getSOSMainScreen(accessToken: String, callback: Callback<SOSMain>) {
        val rawRequest = network.request(Method.GET, "/v1/screen_launch/sos")
        val monitoredResponse = CallbackWrapper<SOSMain>("getSOSMainScreen", monitoring, rawRequest, accessToken)
        val gson = Gson()

        rawRequest.response(gsonDeserializerOf<SOSMain>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Same as getSOSMainScreen with the therapy segment, parsed into TherapyMain.
     */
    fun getTherapyMainScreen(accessToken: String, callback: Callback<TherapyMain>) {
        val rawRequest = network.request(Method.GET, "/v1/screen_launch/therapy")
        val monitoredResponse = CallbackWrapper<TherapyMain>("getTherapyMainScreen", monitoring, rawRequest, accessToken)
        val gson = Gson()

        rawRequest.response(gsonDeserializerOf<TherapyMain>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches one exercise tile for an exposure, parsed as ExposureTile.
     */
    fun getExerciseTile(accessToken: String, exposureID: String, callback: Callback<ExposureTile>) {
        val rawReponse = network.request(Method.GET, "/v1/get_exercise_tile?exposureID=${exposureID}")
        val monitoredResponse = CallbackWrapper<ExposureTile>("getExerciseTile", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ExposureTile>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * The menu parameter is sent under the onboardingType key; the reply is passed on unparsed.
     */
    fun setOnboardingComplete(accessToken: String, menu: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/therapy_onboarding/set_completion")
        val postBody = JSONObject()
                .put("onboardingType", menu)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("setOnboardingComplete", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * GET on /v1/motivations; setMotivations POSTs to the same path and gets the same Motivations
     * type back.
     */
    fun getMotivations(accessToken: String, callback: Callback<Motivations>) {
        val rawReponse = network.request(Method.GET, "/v1/motivations")
        val monitoredResponse = CallbackWrapper<Motivations>("getMotivations", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Motivations>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Sends the selected IDs and the newly typed texts as two string arrays built straight from
     * the lists. For example, ["m1"] and ["Family"] give
     * {"motivationIDs":["m1"],"motivations":["Family"]}, and empty lists give empty arrays.
     */
    fun setMotivations(accessToken: String, newMotivations: List<String>, selectedMotivationIDs: List<String>, callback: Callback<Motivations>) {
        val rawRequest = network.request(Method.POST, "/v1/motivations")
        val postBody = JSONObject()
                .put("motivationIDs", JSONArray(selectedMotivationIDs))
                .put("motivations", JSONArray(newMotivations))
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Motivations>("setMotivations", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Motivations>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists the therapy experience options, parsed as ExperiencesWithTherapy.
     */
    fun getExperiencesWithTherapy(accessToken: String, callback: Callback<ExperiencesWithTherapy>) {
        val rawReponse = network.request(Method.GET, "/v1/therapy/experience_with_ocd_therapy")
        val monitoredResponse = CallbackWrapper<ExperiencesWithTherapy>("getExperiencesWithTherapy", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ExperiencesWithTherapy>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Unlike the other Callback<Any> posts, this one runs the reply through Gson into Any, so the
     * callback gets Gson's generic parse of the JSON rather than raw bytes; its label is
     * postExperienceWithTherapy.
     */
    fun setExperienceWithTherapy(accessToken: String, experience: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/therapy/experience_with_ocd_therapy")
        val postBody = JSONObject()
                .put("experience", experience)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("postExperienceWithTherapy", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<Any>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * GET and POST share /v1/therapy/ocd_is_affecting_me; this GET returns the level options as
     * OCDAffectLevels.
     */
    fun getOCDAffectingMe(accessToken: String, callback: Callback<OCDAffectLevels>) {
        val rawReponse = network.request(Method.GET, "/v1/therapy/ocd_is_affecting_me")
        val monitoredResponse = CallbackWrapper<OCDAffectLevels>("getOCDAffectingMe", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<OCDAffectLevels>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Posts the chosen level as a string under the level key; the reply is not parsed.
     */
    fun postOCDAffectingMe(accessToken: String, level: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/therapy/ocd_is_affecting_me")
        val postBody = JSONObject()
                .put("level", level)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("postOCDAffectingMe", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * exposureID defaults to empty, so a call without it requests
     * /v1/therapy/plan_settings?exposureID=; the wrapper label is getPlan.
     */
    fun getPlans(accessToken: String, exposureID: String = "", callback: Callback<TherapyPractice>) {
        val rawReponse = network.request(Method.GET, "/v1/therapy/plan_settings?exposureID=$exposureID")
        val monitoredResponse = CallbackWrapper<TherapyPractice>("getPlan", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<TherapyPractice>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * improvementTime is sent as a JSON number, and exposureID is always included, as an empty
     * string when left at its default.
     */
    fun setPlan(accessToken: String, improvementTime: Int, exposureID: String = "", callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/therapy/plan_settings")
        val postBody = JSONObject()
                .put("improvementTime", improvementTime)
                .put("exposureID", exposureID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("setPlan", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches one Obsession for ERP onboarding with no parameters.
     */
    fun getObsessionForERPPractice(accessToken: String, callback: Callback<Obsession>) {
        val rawReponse = network.request(Method.GET, "/v1/therapy/get_obsession_for_erp_onboarding")
        val monitoredResponse = CallbackWrapper<Obsession>("getObsessionForERPPractice", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Obsession>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches the compulsions of the given obsession for ERP onboarding, as the same Compulsions
     * type getCompulsions returns.
     */
    fun getCompulsionsForERPPRactice(accessToken: String, obsessionID: String, callback: Callback<Compulsions>) {
        val rawReponse = network.request(Method.GET, "/v1/therapy/get_compulsions_for_erp_onboarding?obsessionID=$obsessionID")
        val monitoredResponse = CallbackWrapper<Compulsions>("getCompulsionsForERPPractice", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<Compulsions>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Lists the exercise messages for one exposure, parsed as ExerciseMessages.
     */
    fun getExerciseMessages(accessToken: String, exposureID: String, callback: Callback<ExerciseMessages>) {
        val rawReponse = network.request(Method.GET, "/v1/get_exercise_messages?exposureID=$exposureID")
        val monitoredResponse = CallbackWrapper<ExerciseMessages>("getExerciseMessages", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<ExerciseMessages>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Adds an exercise message to an exposure; the reply is the new ExerciseMessage.
     */
    fun addExerciseMessage(accessToken: String, exposureID: String, message: String, callback: Callback<ExerciseMessage>) {
        val rawRequest = network.request(Method.POST, "/v1/add_exercise_message")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("message", message)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<ExerciseMessage>("addExerciseMessage", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<ExerciseMessage>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Edits an exercise message identified by messageID within its exposure; the reply is the
     * updated ExerciseMessage.
     */
    fun editExerciseMessage(accessToken: String, exposureID: String, messageID: String, message: String, callback: Callback<ExerciseMessage>) {
        val rawRequest = network.request(Method.POST, "/v1/edit_exercise_message")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("messageID", messageID)
                .put("message", message)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<ExerciseMessage>("editExerciseMessage", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<ExerciseMessage>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Deletes an exercise message; both exposureID and messageID are sent, and the reply is not
     * parsed.
     */
    fun deleteExerciseMessage(accessToken: String, exposureID: String, messageID: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/delete_exercise_message")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("messageID", messageID)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("deleteExerciseMessage", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Shows or hides an exercise message through the hide endpoint. hidden and isSystemMessage are
     * both sent as JSON booleans, for example
     * {"exposureID":"e1","messageID":"m2","hidden":true,"isSystemMessage":false}.
     */
    fun toggleExerciseMessage(accessToken: String, exposureID: String, messageID: String, isSystemMessage: Boolean, hidden: Boolean, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/hide_exercise_message")
        val postBody = JSONObject()
                .put("exposureID", exposureID)
                .put("messageID", messageID)
                .put("hidden", hidden)
                .put("isSystemMessage", isSystemMessage)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("toggleExerciseMessage", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Uploads raw bytes with PUT to the signed URL of an AssetLocation. The wrapper gets an empty
     * token and false rather than an access token. The request carries the customer-key encryption
     * headers of the S3 server-side encryption scheme, and the object must be read back with the
     * same three headers.
     */
    fun putAsset(assetLocation: AssetLocation, assetStream: InputStream, callback: Callback<Any>) {
        // The full signed URL from the AssetLocation is given to request(), not a /v1 path.
        val rawRequest = network.request(Method.PUT, assetLocation.signedUrl)
        val monitoredResponse = CallbackWrapper<Any>("putAsset", monitoring, rawRequest, "", false)

        // Accept-Encoding is only removed, while Content-Type is removed here and set again below
        // to binary/octet-stream.
        rawRequest.headers.remove("Accept-Encoding")
        rawRequest.headers.remove("Content-Type")
        // The algorithm, the key and the key's MD5 are copied from the AssetLocation unchanged;
        // getAsset sends the same three values to read the object.
        rawRequest
            .header(Pair("x-amz-server-side-encryption-customer-algorithm", assetLocation.encryptionMode))
            .header(Pair("x-amz-server-side-encryption-customer-key", assetLocation.encryptionKey))
            .header(Pair("x-amz-server-side-encryption-customer-key-MD5", assetLocation.encryptionMD5))
            .header(Pair("Content-Type", "binary/octet-stream"))
        // readBytes() loads the whole stream into memory before sending and does not close it, so
        // the caller still owns the stream and must close it.
        rawRequest
            .body(assetStream.readBytes())
            .response { request, response, result ->
                monitoredResponse.handle(request, response, result, callback)
            }
    }

    /**
     * Downloads an asset from its signed URL with the same encryption headers as putAsset. The
     * request is built with String.httpGet(), which uses Fuel's shared FuelManager.instance rather
     * than the injected network, and the callback gets the whole Response, not just its bytes.
     */
    fun getAsset(assetLocation: AssetLocation, callback: Callback<Response>) {
        val request = assetLocation.signedUrl.httpGet()
        // As in putAsset, the wrapper gets an empty token and false, and it is built before the
        // headers change.
        val monitoredResponse = CallbackWrapper<Response>("getAsset", monitoring, request, "", false)

        // Both default headers are removed from the GET, and only the three encryption headers are
        // added back.
        request.headers.remove("Accept-Encoding")
        request.headers.remove("Content-Type")
        // result.map { response } keeps success or failure as Fuel reported it but replaces the
        // byte array with the Response object, so the callback reads status, headers and body from
        // it.
        request
            .header(Pair("x-amz-server-side-encryption-customer-algorithm", assetLocation.encryptionMode))
            .header(Pair("x-amz-server-side-encryption-customer-key", assetLocation.encryptionKey))
            .header(Pair("x-amz-server-side-encryption-customer-key-MD5", assetLocation.encryptionMD5))
            .response { assetRequest, response, result ->
                monitoredResponse.handle(assetRequest, response, result.map { response }, callback)
            }
    }

    /**
     * Reads the v1 quiz endpoint with the model's own OCDQuizListDeserializer instead of Gson,
     * producing a List<OCDQuizList>.
     */
    fun getOCDQuizList(accessToken: String, callback: Callback<List<OCDQuizList>>) {
        val rawReponse = network.request(Method.GET, "/v1/ybocs")
        val monitoredResponse = CallbackWrapper<List<OCDQuizList>>("getOCDQuizList", monitoring, rawReponse, accessToken)

        rawReponse.response(OCDQuizList.OCDQuizListDeserializer()) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Reads the v2 version of the quiz resource, parsed with Gson into OCDQuizListData;
     * setOCDQuizList posts to this same v2 path.
     */
    fun getOCDQuizListData(accessToken: String, callback: Callback<OCDQuizListData>) {
        val rawReponse = network.request(Method.GET, "/v2/ybocs")
        val monitoredResponse = CallbackWrapper<OCDQuizListData>("getOCDQuizListData", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<OCDQuizListData>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Sends one quiz answer. The indexes and the date are all strings, so a question index arrives
     * as "2", not 2, and the reply is parsed as OCDQuizResults.
     */
    fun setOCDQuizList(accessToken: String, source: String, answerIndex: String, questionIndex: String, screeningDate: String, callback: Callback<OCDQuizResults>) {
        val rawRequest = network.request(Method.POST, "/v2/ybocs")
        val postBody = JSONObject()
                .put("source", source)
                .put("answerIndex", answerIndex)
                .put("questionIndex", questionIndex)
                .put("screeningDate", screeningDate)
                .toString()
        val rawResponse = rawRequest.body(postBody)
        val monitoredResponse = CallbackWrapper<OCDQuizResults>("setOCDQuizList", monitoring, rawResponse, accessToken)
        val gson = Gson()

        rawResponse.response(gsonDeserializerOf<OCDQuizResults>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * Fetches the reminder schedule; GET and POST share /v1/ybocs_reminder.
     */
    fun getYBOCSSchedule(accessToken: String, callback: Callback<YBOCSSchedule>) {
        val rawReponse = network.request(Method.GET, "/v1/ybocs_reminder")
        val monitoredResponse = CallbackWrapper<YBOCSSchedule>("getYBOCSSchedule", monitoring, rawReponse, accessToken)
        val gson = Gson()

        rawReponse.response(gsonDeserializerOf<YBOCSSchedule>(gson)) { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }

    /**
     * schedule and next_reminder_utc_time are passed through as strings under their own key names;
     * nothing here parses or checks the time format.
     */
    fun setYBOCSSchedule(accessToken: String, schedule: String, next_reminder_utc_time: String, callback: Callback<Any>) {
        val rawRequest = network.request(Method.POST, "/v1/ybocs_reminder")
        val postBody = JSONObject()
                .put("schedule", schedule)
                .put("next_reminder_utc_time", next_reminder_utc_time)
                .toString()
        val rawResponse = rawRequest.body(postBody)

        val monitoredResponse = CallbackWrapper<Any>("setYBOCSSchedule", monitoring, rawResponse, accessToken)
        rawResponse.response { request, response, result ->
            monitoredResponse.handle(request, response, result, callback)
        }
    }
}
