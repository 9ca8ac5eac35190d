/*
 * Serves as the result callback for a remote request tied to a context menu item. On success, it
 * shows a short toast with that item's success message; an error result does nothing.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.widget.Toast

import com.belvonix.nocd.model.ContextMenuModel
import com.belvonix.nocd.repository.RemoteResponse

internal class PostBottomSheetResultListener(private val context: Context, private val contextMenuItem: ContextMenuModel) : (RemoteResponse<Any>) -> Unit {

    override fun invoke(result: RemoteResponse<Any>) {
        when (result) {
            is RemoteResponse.Success -> {
                Toast.makeText(context, contextMenuItem.successMessage, Toast.LENGTH_SHORT).show()
            }
            is RemoteResponse.Error -> {
            }
        }
    }
}
