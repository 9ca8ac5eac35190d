/*
 * Holds a shared lookup from each digit 0–9 and each uppercase letter A–Z to its base-36 value as
 * a decimal string, filled once when the object is first accessed.
 */
package com.belvonix.nocd.utils

object StringHashMap {
    /**
     * The map is mutable, so any caller can add or overwrite entries that every other user then
     * sees.
     */
    val stringHashMap: MutableMap<String, String>

    init {
        stringHashMap = HashMap()

        stringHashMap["0"] = "0"
        stringHashMap["1"] = "1"
        stringHashMap["2"] = "2"
        stringHashMap["3"] = "3"
        stringHashMap["4"] = "4"
        stringHashMap["5"] = "5"
        stringHashMap["6"] = "6"
        stringHashMap["7"] = "7"
        stringHashMap["8"] = "8"
        stringHashMap["9"] = "9"

        // Letters continue counting after 9, so "A" maps to "10" and "Z" to "35"; lowercase keys
        // are absent, so looking them up gives null.
        stringHashMap["A"] = "10"
        stringHashMap["B"] = "11"
        stringHashMap["C"] = "12"
        stringHashMap["D"] = "13"
        stringHashMap["E"] = "14"
        stringHashMap["F"] = "15"
        stringHashMap["G"] = "16"
        stringHashMap["H"] = "17"
        stringHashMap["I"] = "18"
        stringHashMap["J"] = "19"
        stringHashMap["K"] = "20"
        stringHashMap["L"] = "21"
        stringHashMap["M"] = "22"
        stringHashMap["N"] = "23"
        stringHashMap["O"] = "24"
        stringHashMap["P"] = "25"
        stringHashMap["Q"] = "26"
        stringHashMap["R"] = "27"
        stringHashMap["S"] = "28"
        stringHashMap["T"] = "29"
        stringHashMap["U"] = "30"
        stringHashMap["V"] = "31"
        stringHashMap["W"] = "32"
        stringHashMap["X"] = "33"
        stringHashMap["Y"] = "34"
        stringHashMap["Z"] = "35"
    }
}
