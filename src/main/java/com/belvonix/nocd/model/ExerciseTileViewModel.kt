/*
 * Holds one exposure tile for the UI as LiveData. GetItemRequest asks the hierarchy repository for
 * a tile by id, using the app's access token, and pushes a successful reply through SetItem so
 * that observers of GetItem receive it.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

class ExerciseTileViewModel(application: Application, private var repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    /**
     * Exposed as read-only LiveData but created as MutableLiveData, so SetItem can cast it back to
     * publish values.
     */
    private var mItem: LiveData<ExposureTile> = MutableLiveData()

    fun GetItem(): LiveData<ExposureTile> {
        return mItem
    }

    fun SetItem(item : ExposureTile) {
        (mItem as MutableLiveData<ExposureTile>).value = item
    }

    fun GetItemRequest(id: String) {
        repositoryImpl.getExerciseTile(
            accessToken = App.mInstance.accessToken,
            exposureID = id,
            callback = Callback {
                    result ->
                if (result is RemoteResponse.Success) {
                    this.SetItem(result.success)
                } else if (result is RemoteResponse.Error) {

                }

            }
        )
    }
}
