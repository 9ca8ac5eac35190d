/*
 * Holds the obsession hierarchy list for the UI as LiveData. It is filled from the repository,
 * then changed locally by add, edit and remove calls. GetRequestItems fetches the hierarchy with
 * the app's access token and either publishes the obsessions or posts the failure to the error
 * LiveData. Each mutating method reads the current list and finds its target by id through the
 * reverse-search helpers. It then changes the nested lists in place and republishes through
 * SetItems. A list must be published, by GetRequestItems or SetItems, before any mutating method
 * runs, because each one casts mList.value to a list.
 */
package com.belvonix.nocd.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvonix.nocd.App
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.Hierarchy
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TriggerHierarchy

import java.util.ArrayList

import timber.log.Timber

class HierarchyViewModelOld(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    /**
     * Only GetRequestItems posts here; when a local add or edit finds no matching id, nothing is
     * posted.
     */
    private val mError: MutableLiveData<BackendError> = MutableLiveData()
    /**
     * Created as MutableLiveData so that SetItems can cast back and write to it, while GetItems
     * hands observers a read-only view.
     */
    private var mList: LiveData<List<ObsessionHierarchy>> = MutableLiveData()


    fun GetItems(): LiveData<List<ObsessionHierarchy>> {
        return mList
    }

    /**
     * Passing the same instance that was just mutated still notifies observers, because LiveData
     * dispatches on every value set, not only on change.
     */
    fun SetItems(items: List<ObsessionHierarchy>) {
        (mList as MutableLiveData).value = items
    }

    fun GetError(): LiveData<BackendError> {
        return mError
    }

    /**
     * Each successful call replaces the whole list with a fresh server copy, so local adds and
     * edits made since the last load are dropped.
     */
    fun GetRequestItems() {
        lateinit var list: ArrayList<ObsessionHierarchy>
        repositoryImpl.getHierarchy(App.mInstance.accessToken, Callback<Hierarchy> { result ->
            if (result is RemoteResponse.Success){
                // The response's own obsessions list is used directly, so the appended entry below
                // goes into that same list object.
                list = result.success.obsessions as ArrayList<ObsessionHierarchy>
                // trailing entry of type 1 appended after the loaded obsessions
                list.add(ObsessionHierarchy(1))
                SetItems(list)
            }
            else if (result is RemoteResponse.Error) {
                // On failure the published list is left unchanged.
                mError.value = result.error
            }
        })
    }

    /**
     * Removal shifts later entries down: removing B from [A, B, C, trailing] gives [A, C,
     * trailing].
     */
    fun RemoveItem(itemID: String) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, itemID)
        if (i != -1) {
            list.removeAt(i)
            SetItems(list)
        }
    }

    /**
     * Example: with [A, B, trailing] (size 3), the item goes in at index 2, giving [A, B, item,
     * trailing].
     */
    fun AddItem(item: ObsessionHierarchy) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        // insert before the trailing entry, or at the start of an empty list
        list.add(if (list.size <= 0) 0 else list.size - 1, item)
        SetItems(list)
    }

    /**
     * The trigger is appended to the end of its obsession's triggers; an unknown obsessionID makes
     * this a no-op.
     */
    fun AddTrigger(item: TriggerHierarchy) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        if (i != -1) {
            val tlist: ArrayList<TriggerHierarchy> = list[i].triggers as ArrayList<TriggerHierarchy>
            tlist.add(item)
            // tlist is the same object as list[i].triggers, so the add above already changed the
            // stored list.
            list[i].triggers = tlist
            SetItems(list)
        }
    }

    /**
     * Both obsessionID and triggerID must match existing entries; if either lookup gives -1,
     * nothing changes.
     */
    fun AddExposure(item: Exposure) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        Timber.d("Add Exposure Obsession")
        if (i != -1) {
            val tlist: ArrayList<TriggerHierarchy> = list[i].triggers as ArrayList<TriggerHierarchy>
            val j = GetItemTriggerPosition(tlist, item.triggerID)
            Timber.d("Add Exposure Trigger")
            if (j != -1) {
                val elist: ArrayList<Exposure> = tlist[j].exposures as ArrayList<Exposure>
                elist.add(item)
                tlist[j].exposures = elist
                list[i].triggers = tlist
                Timber.d("Add Exposure Success")
                SetItems(list)
            }
        }
    }

    /**
     * Uses the same two-level lookup as AddExposure, but appends to the trigger's messages.
     */
    fun AddPreventionMessage(item: Message) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        Timber.d("Add Exposure Obsession")
        if (i != -1) {
            val tlist: ArrayList<TriggerHierarchy> = list[i].triggers as ArrayList<TriggerHierarchy>
            val j = GetItemTriggerPosition(tlist, item.triggerID)
            Timber.d("Add Exposure Trigger")
            if (j != -1) {
                val mlist: ArrayList<Message> = tlist[j].messages as ArrayList<Message>
                mlist.add(item)
                tlist[j].messages = mlist
                list[i].triggers = tlist
                Timber.d("Add Exposure Success")
                SetItems(list)
            }
        }
    }

    /**
     * Compulsions hang directly off the obsession, so one lookup is enough.
     */
    fun AddCompulsion(item: Compulsion) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        if (i != -1) {
            val clist: ArrayList<Compulsion> = list[i].compulsions as ArrayList<Compulsion>
            clist.add(item)
            list[i].compulsions = clist
            SetItems(list)
        }
    }

    /**
     * Replaces the whole entry, so its triggers and compulsions become whatever the passed item
     * carries.
     */
    fun EditItem(item: ObsessionHierarchy) {
        val list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        if (i != -1) {
            list[i] = item
            SetItems(list)
        }
    }

    /**
     * Replaces the whole trigger, including its exposures and messages.
     */
    fun EditTrigger(item: TriggerHierarchy) {
        var list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        Timber.d("Add 1")
        if (i != -1) {
            var tlist: ArrayList<TriggerHierarchy> = list[i].triggers as ArrayList<TriggerHierarchy>
            val j = GetItemTriggerPosition(tlist, item.triggerID)
            Timber.d("Add 2")
            if (j != -1) {
                tlist[j] = item
                list[i].triggers = tlist
                Timber.d("Add 3")
                SetItems(list)
            }
        }
    }

    /**
     * Matches first on obsessionID, then on compulsionID within that obsession.
     */
    fun EditCompulsion(item: Compulsion) {
        val list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        if (i != -1) {
            val clist: ArrayList<Compulsion> = list[i].compulsions as ArrayList<Compulsion>
            val j = GetItemCompulsionPosition(clist, item.compulsionID)
            if (j != -1) {
                clist[j] = item
                list[i].compulsions = clist
                SetItems(list)
            }
        }
    }

    /**
     * Needs three lookups: if the obsession is at 0, the trigger at 2 and the exposure at 1, this
     * replaces list[0].triggers[2].exposures[1].
     */
    fun EditExposure(item: Exposure) {
        val list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        if (i != -1) {
            val tlist: ArrayList<TriggerHierarchy> = list[i].triggers as ArrayList<TriggerHierarchy>
            val j = GetItemTriggerPosition(tlist, item.triggerID)
            if (j != -1) {
                val elist: ArrayList<Exposure> = tlist[j].exposures as ArrayList<Exposure>
                val k = GetItemExposurePosition(elist, item.exposureID)
                if (k != -1) {
                    elist[k] = item
                    tlist[j].exposures = elist
                    list[i].triggers = tlist
                    SetItems(list)
                }
            }
        }
    }

    /**
     * Uses the same three-level path as EditExposure, ending at the trigger's messages.
     */
    fun EditPreventionMessage(item: Message) {
        val list: ArrayList<ObsessionHierarchy> = mList.value as ArrayList<ObsessionHierarchy>
        val i = GetItemPosition(list, item.obsessionID)
        if (i != -1) {
            val tlist: ArrayList<TriggerHierarchy> = list[i].triggers as ArrayList<TriggerHierarchy>
            val j = GetItemTriggerPosition(tlist, item.triggerID)
            if (j != -1) {
                val mlist: ArrayList<Message> = tlist[j].messages as ArrayList<Message>
                val k = GetItemMessagePosition(mlist, item.messageID)
                if (k != -1) {
                    mlist[k] = item
                    tlist[j].messages = mlist
                    list[i].triggers = tlist
                    SetItems(list)
                }
            }
        }
    }


    // lookups search from the end and return -1 when nothing matches
    internal fun GetItemPosition(list: ArrayList<ObsessionHierarchy>, id: String): Int{
        // With duplicate ids the last occurrence wins: searching [a, b, a] for a returns 2.
        for (i in list.indices.reversed()) {
            if (list[i].obsessionID == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Runs the same reverse scan, keyed on triggerID.
     */
    internal fun GetItemTriggerPosition(list: ArrayList<TriggerHierarchy>, id: String): Int{
        for (i in list.indices.reversed()) {
            if (list[i].triggerID == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Runs the same reverse scan, keyed on compulsionID.
     */
    internal fun GetItemCompulsionPosition(list: ArrayList<Compulsion>, id: String): Int{
        for (i in list.indices.reversed()) {
            if (list[i].compulsionID == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Runs the same reverse scan, keyed on exposureID.
     */
    internal fun GetItemExposurePosition(list: ArrayList<Exposure>, id: String): Int{
        for (i in list.indices.reversed()) {
            if (list[i].exposureID == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Runs the same reverse scan, keyed on messageID.
     */
    internal fun GetItemMessagePosition(list: ArrayList<Message>, id: String): Int{
        for (i in list.indices.reversed()) {
            if (list[i].messageID == id) {
                return i
            }
        }
        return -1
    }

}
