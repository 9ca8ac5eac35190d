/*
 * Plugs into Fuel as the completion handler for a request decoded into a list of SearchResult,
 * forwarding everything with the held callback to callbackWrapper.apply.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.belvonix.nocd.model.SearchResult

internal class SearchResultHandler(
    private val callbackWrapper: CallbackWrapper<List<SearchResult>>,
    private val callback: Callback<List<SearchResult>>
) : (Request, Response, Result<List<SearchResult>, FuelError>) -> Unit {

    /**
     * No mapping happens here, so the wrapper gets the Result exactly as Fuel produced it.
     */
    override operator fun invoke(request: Request, response: Response, result: Result<List<SearchResult>, FuelError>) {
        callbackWrapper.apply(callback, request, response, result)
    }

}
