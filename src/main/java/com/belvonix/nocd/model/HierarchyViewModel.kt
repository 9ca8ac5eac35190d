/*
 * Builds the flat row list for one obsession's hierarchy screen. GetItemsRequest fetches the
 * obsession from the repository and turns it into ordered HierarchyWrapper rows tagged with
 * adapter view types. It then stores the obsession and publishes the rows through GetItems, or
 * publishes a backend failure through GetError instead. Rows come in this order: the triggers
 * section, then exposures grouped under each trigger, then the compulsions section, then one
 * closing delete row.
 */
package com.belvonix.nocd.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.HierarchyAdapter
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger

class HierarchyViewModel(
    application: Application,
    private val repositoryImpl: HierarchyRepositoryImpl
) : AndroidViewModel(application) {

    /**
     * This is typed as read-only LiveData but holds a MutableLiveData, so SetItems can cast it
     * back and assign the list.
     */
    private var mList: LiveData<List<HierarchyWrapper>> = MutableLiveData<List<HierarchyWrapper>>()
    /**
     * This stays an empty Obsession until a successful request replaces it through SetObsession.
     */
    private var mObsession: Obsession = Obsession()

    val mError = MutableLiveData<BackendError>()

    fun GetItems(): LiveData<List<HierarchyWrapper>> {
        return mList
    }

    fun SetItems(items: List<HierarchyWrapper>) {
        (mList as MutableLiveData).value = items
    }

    fun GetObsession(): Obsession {
        return mObsession
    }

    fun SetObsession(item: Obsession){
        mObsession = item
    }

    fun GetError(): LiveData<BackendError> {
        return mError
    }

    /**
     * The context is used only to read section titles and subtitles. Rows are collected in the
     * local data list, and the list is published only after every section is appended, so
     * observers never see a partial list.
     */
    fun GetItemsRequest(context: Context, id: String) {

        val data = ArrayList<HierarchyWrapper>()

        repositoryImpl.getObsessionMainScreen(
            App.mInstance.accessToken,
            id,
            Callback<ObsessionHierarchy> { result ->
                if (result is RemoteResponse.Success) {
                    val h = result.success
                    // This one Obsession, holding the id and name, is the parent of both the
                    // add-trigger row and the add-compulsion row. It is also the value later
                    // stored for GetObsession.
                    val obsession = Obsession(
                        h.obsessionID,
                        h.obsession
                    )
                    // The trigger header subtitle switches to trigger_subtitle_2 only when the
                    // backend sets useTriggerSOSAnxiety.
                    var subtitle: String = context.getString(R.string.trigger_subtitle_1)
                    if (h.useTriggerSOSAnxiety) {
                        subtitle = context.getString(R.string.trigger_subtitle_2)
                    }
                    val header = HierarchyHeader(
                        context.getString(R.string.triggers),
                        subtitle
                    )
                    // View types: 0 header, 1 card header, 3 compulsion, 4 trigger,
                    // 5 exposure, 6 add button, 7 bottom space
                    data.add(
                        HierarchyWrapper(
                            HierarchyAdapter.TYPE_HEADER,
                            "",
                            header
                        )
                    )
                    // Each trigger row uses its triggerID as the row id. Header, subheader, add
                    // and delete rows use an empty id.
                    for (t in h.triggers) {
                        data.add(
                            HierarchyWrapper(
                                HierarchyAdapter.TYPE_TRIGGER,
                                t.triggerID,
                                t
                            )
                        )
                    }
                    // A Trigger with only obsessionID set becomes the payload of the add-trigger
                    // row, paired with the parent obsession.
                    val trigger = Trigger(
                        obsessionID = h.obsessionID
                    )
                    val addTrigger = HierarchyAdd("TYPE_ADD_TRIGGER", trigger ,obsession)
                    data.add(
                        HierarchyWrapper(
                            HierarchyAdapter.TYPE_ADD,
                            "",
                            addTrigger
                        )
                    )
                    // The exposure header appears only when there is at least one trigger. With
                    // zero triggers the whole exposure section is empty, because the loop below
                    // also adds nothing.
                    if (h.triggers.size > 0) {
                        val header_e = HierarchyHeader(
                            context.getString(R.string.exposure),
                            context.getString(R.string.exposure_subtitle)
                        )
                        data.add(
                            HierarchyWrapper(
                                HierarchyAdapter.TYPE_HEADER,
                                "",
                                header_e
                            )
                        )
                    }
                    // Each trigger gets a subheader with its text, then its exposures, then an
                    // add-exposure row whose parent is that trigger. For example, two triggers
                    // with 3 and 0 exposures give 5 rows plus 2 rows, so 7 rows in total.
                    for (t in h.triggers) {
                        data.add(
                            HierarchyWrapper(
                                HierarchyAdapter.TYPE_SUBHEADER,
                                "",
                                t.trigger
                            )
                        )
                        for (e in t.exposures) {
                            data.add(
                                HierarchyWrapper(
                                    HierarchyAdapter.TYPE_EXPOSURE,
                                    e.exposureID,
                                    e
                                )
                            )
                        }

                        val exposure = Exposure(
                             h.obsessionID,
                            t.triggerID
                        )
                        val addExposure =
                            HierarchyAdd("TYPE_ADD_EXPOSURE", exposure, t)
                        data.add(
                            HierarchyWrapper(
                                HierarchyAdapter.TYPE_ADD,
                                "",
                                addExposure
                            )
                        )
                    }

                    // The compulsions header is added whatever the data, so with no compulsions
                    // this section shows only the header and its add row.
                    val header_c = HierarchyHeader(
                        context.getString(R.string.compulsions),
                        context.getString(R.string.compulsion_subtitle)
                    )
                    data.add(
                        HierarchyWrapper(
                            HierarchyAdapter.TYPE_HEADER,
                            "",
                            header_c
                        )
                    )
                    for (c in h.compulsions) {
                        data.add(
                            HierarchyWrapper(
                                HierarchyAdapter.TYPE_COMPULSION,
                                c.compulsionID,
                                c
                            )
                        )
                    }
                    val com = Compulsion(
                      h.obsessionID
                    )
                    val addCompulsion = HierarchyAdd("TYPE_ADD_COMPULSION", com , obsession )
                    data.add(
                        HierarchyWrapper(
                            HierarchyAdapter.TYPE_ADD,
                            "",
                            addCompulsion
                        )
                    )
                    // A row built from the type alone closes the list, after the add-compulsion
                    // row.
                    data.add(
                        HierarchyWrapper(
                            HierarchyAdapter.TYPE_DELETE
                        )
                    )

                    // The obsession is stored before the list is published, so an observer
                    // reacting to the new list already reads the matching GetObsession value.
                    SetObsession(obsession)
                    SetItems(data)
                } else if (result is RemoteResponse.Error) {
                    // On error only mError changes, and the previous list and obsession stay as
                    // they were.
                    mError.value = result.error
                }
            })
    }
}
