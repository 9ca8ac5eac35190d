/*
 * Applies server-supplied strings to TextViews and Buttons, where each string is either bare text
 * or a JSON object whose keys set text, color, size and, for text views, gravity. JSON keys are
 * applied one at a time, so a bad value stops the remaining keys while the earlier ones stay
 * applied. switchGravity turns gravity names into Gravity flags.
 */
package com.belvonix.nocd.utils

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class UIUtils {
    // Data is either plain/HTML text or a JSON object with "text", "color", "size" and "gravity".
    fun setTextView(textView: TextView, data: String): CharSequence {
        Timber.d("Text: $data")
        // Blank (empty or whitespace-only) input clears and hides the view, and only the non-JSON
        // branch below makes it visible again.
        if (data.isNotBlank()) {
            // Only a leading brace selects JSON parsing, so whitespace before the brace sends the
            // string down the HTML path.
            if (!data.startsWith("{")) {
                // Text containing "<del>" is parsed with TextStrikethroughTagHandler; everything
                // else goes through fromHtml.
                if (data.contains("<del>")) {
                    textView.text =
                        Html.fromHtml(data, null, TextStrikethroughTagHandler())
                    textView.visibility = View.VISIBLE
                } else {
                    textView.text = fromHtml(data)
                    textView.visibility = View.VISIBLE
                }
            } else {
                // The JSON branch never changes visibility, so a view hidden by an earlier blank
                // call stays hidden.
                try {
                    val dataJson = JSONObject(data)

                    if (dataJson.has("text")) {
                        if (dataJson.getString("text").contains("<del>")) {
                            textView.text =
                                Html.fromHtml(dataJson.getString("text"), null, TextStrikethroughTagHandler())
                        } else {
                            textView.text = fromHtml(dataJson.getString("text"))
                        }
                    }
                    if (dataJson.has("color")) {
                        textView.setTextColor(Color.parseColor(dataJson.getString("color")))
                    }
                    if (dataJson.has("size")) {
                        // The size string must be a whole number: "14" becomes 14.dpToPx() set as
                        // raw pixels, while "14.5" makes toInt throw NumberFormatException, which
                        // the IllegalArgumentException handler catches along with unknown colors.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataJson.getString("size")
                            .toInt().dpToPx().toFloat())
                    }
                    if (dataJson.has("gravity")) {
                        textView.gravity = switchGravity(dataJson.getString("gravity"))
                    }
                } catch (e: JSONException) {
                    Timber.e("Text Exception: $data")
                } catch (e: IllegalArgumentException) {
                    Timber.e("Text Exception: $data")
                }
            }
        } else {
            textView.text = ""
            textView.visibility = View.GONE
        }
        // Returns what the view shows afterwards, which is the earlier text when the JSON has no
        // "text" key or fails before setting it.
        return textView.text
    }

    fun setButton(button: Button, data: String) {

        Timber.d("Button: $data")
        // isNotEmpty, unlike setTextView's isNotBlank, lets whitespace-only strings through as
        // button text.
        if (data.isNotEmpty()) {

            if (!data.startsWith("{")) {
                button.text = data

            } else {
                try {
                    val dataJson = JSONObject(data)

                    if (dataJson.has("text")) {
                        button.text = dataJson.getString("text")
                    }
                    if (dataJson.has("textColor")) {
                        button.setTextColor(Color.parseColor(dataJson.getString("textColor")))
                    }
                    if (dataJson.has("textSize")) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            dataJson.getString("textSize").toInt().dpToPx().toFloat())
                    }
                    if (dataJson.has("backgroundColor")) {
                        // Tints the existing background drawable with SRC_ATOP, so the drawable
                        // keeps its shape while its pixels take the given color.
                        button.background.setColorFilter(Color.parseColor(dataJson.getString("backgroundColor")),
                            PorterDuff.Mode.SRC_ATOP)
                    }
                } catch (e: JSONException) {
                    Timber.e("Button Exception: $data")
                } catch (e: IllegalArgumentException) {
                    Timber.e("Button Exception: $data")
                }
            }
        }
    }

    private fun switchGravity(gravity: String) : Int {
        // Matching is exact and case-sensitive with no combined flags, so "center", "TOP|LEFT" or
        // any unknown name falls back to Gravity.CENTER.
        return when (gravity) {
            "CENTER_VERTICAL" -> Gravity.CENTER_VERTICAL
            "CENTER_HORIZONTAL" -> Gravity.CENTER_HORIZONTAL
            "TOP" -> Gravity.TOP
            "LEFT" -> Gravity.LEFT
            "RIGHT" -> Gravity.RIGHT
            "BOTTOM" -> Gravity.BOTTOM
            "CENTER" -> Gravity.CENTER
            else -> Gravity.CENTER
        }
    }
}
