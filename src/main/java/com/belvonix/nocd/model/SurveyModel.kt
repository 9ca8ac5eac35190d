/*
 * Holds a survey's id and its userGenerated flag; the id defaults to empty.
 */
package com.belvonix.nocd.model

data class SurveyModel(
    var id: String = "",
    var userGenerated: Boolean,
)
