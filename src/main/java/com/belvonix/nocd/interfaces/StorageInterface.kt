/*
 * Receiver for trigger, exposure, compulsion, obsession and subtype choices. Every method has an
 * empty default body, so an implementer overrides only the calls it handles and ignores the rest.
 */
package com.belvonix.nocd.interfaces

import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Compulsion

interface StorageInterface {

    fun setTriggers(items: ArrayList<SelectableTrigger>) {}
    fun setExposures(items: ArrayList<SelectableExposure>) {}
    fun setCompulsions(items: ArrayList<Compulsion>) {}
    fun setTrigger(item: SelectableTrigger) {}
    fun setExposure(items: SelectableExposure) {}
    fun setSelectableCompulsions(items: ArrayList<TherapyCheckBox>) {}
    fun setCompulsion(item: Compulsion) {}
    /**
     * Takes three strings: the obsession's ID, its text and a separate defaultID.
     */
    fun setObsession(obsessionID: String, obsession: String, defaultID: String) {}
    fun setSubtypeID(text: String) {}
    /**
     * Empty by default, so each implementer decides what gets cleared.
     */
    fun reset() {}
}
