package com.belvonix.nocd.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

/**
 * Return true if string is a valid email
 * @param email String!
 * @return Boolean
 */
fun isValidEmail(email: String): Boolean {
	return !TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}

/**
 * Return true if string is a valid post
 * @param text String!
 * @return Boolean
 */
fun isValidPost(text: String): Boolean {
	return text.trim().isNotEmpty()
			&& !"[\n\r]+".toRegex().matches(text)
}

/**
 * Clean up post by removing excessive blank spaces, newlines and trailing whitespace
 * @param text String!
 * @return String
 */
fun cleanPost(text: String): String {
	return when (text.isNotEmpty()) {
		true -> {
			// Remove leading spaces and repeated or trailing spaces on each line
			var clean = text.replace("(?m)(^ *| +(?= |$))".toRegex(), "")
			// Remove empty lines with newlines
			clean = clean.replace("(?m)^$([\r\n]+?)(^$[\r\n]+?^)+".toRegex(), "$1")
			// Remove trailing whitespace
			clean = clean.trim()

			clean
		}
		false -> ""
	}
}

/**
 * Toggle keyboard visibility
 * @param context Context!
 * @param editText EditText!
 * @param visible Boolean!
 */
fun toggleKeyboardVisibility(context: Context, editText: EditText, visible: Boolean) {
	try {
		val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

		if (visible) {
			// Focus comes first, because the input method only shows for the focused view.
			editText.requestFocus()
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
		} else {
			imm.hideSoftInputFromWindow(editText.windowToken, 0)
		}
	}
	catch (e: IllegalStateException) {
		Timber.e(e)
	}
}

/**
 * Hide keyboard in Activity
 * @param activity Activity!
 */
fun hideKeyboard(activity: Activity) {
	try {
		// Every call also switches the window to resize mode for the soft input.
		activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
		// Find the currently focused view, so we can grab the correct window token from it.
		var view = activity.currentFocus
		// If no view currently has focus, create a new one, just so we can grab a window token from it
		if (view == null) {
			view = View(activity)
		}
		imm.hideSoftInputFromWindow(view.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
	}
	catch (e: IllegalStateException) {
		Timber.e(e)
	}
}

fun getDomainName(url: String): String {
	return try {
		val uri = URI(url)
		val domain = uri.host ?: "app.example"
		if (domain.startsWith("www.")) domain.substring(4) else domain
	}
	catch (mue: MalformedURLException) {
		"app.example"
	}
	catch (urie: URISyntaxException) {
		"app.example"
	}
	catch (se: IllegalStateException) {
		"app.example"
	}
}

/**
 * Get Cloudinary full-width thumb
 * @param id String!
 * @return String
 */
fun getCloudinaryThumb(id: String): String {
	return String.format(
			"https://res.cloudinary.com/CLOUD_NAME/image/upload/%1\$s/%2\$s/%3\$s", "w_1080,c_limit", "v1530986461", id
	)
}

/**
 * Get Cloudinary circle thumb
 * @param id String!
 * @param res Int!
 * @return String
 */
fun getCloudinaryThumbClinician(id: String, res: Int): String {
	val transformations = "c_crop,g_custom,r_max/w_$res"

	return String.format("https://res.cloudinary.com/CLOUD_NAME/image/upload/%1\$s/%2\$s", transformations, id)
}

/**
 * Return Spanned HTML from string
 * @param html String!
 * @return Spanned
 */
fun fromHtml(html: String): Spanned {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
	} else {
		@Suppress("DEPRECATION")
		Html.fromHtml(html)
	}
}

/**
 * Copy text to the clipboard
 * @param context Context!
 * @param text String!
 */
fun copyText(context: Context, text: String) {
	val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	// The first argument is the clip's label, not its MIME type.
	val clip = ClipData.newPlainText("text/plain", text)
	clipboard.setPrimaryClip(clip)
}

/**
 * Matching is case-sensitive and steps one character at a time, so overlapping hits are all
 * marked: "aa" in "aaa" is coloured at 0 and 1. The view is only re-set when a match exists.
 */
fun setHighLightedText(textView: TextView, textToHighlight: String, highlightColor: Int) {
	val text = textView.text.toString()
	val firstIndex = text.indexOf(textToHighlight)
	val wordToSpan = SpannableString(textView.text)
	var offset = 0

	while (offset < text.length && firstIndex != -1) {
		val index = text.indexOf(textToHighlight, offset)

		if (index == -1) {
			break
		}
		else {
			// Highlight
			wordToSpan.setSpan(BackgroundColorSpan(highlightColor), index, index + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			wordToSpan.setSpan(ForegroundColorSpan(Color.WHITE), index, index + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

			textView.setText(wordToSpan, TextView.BufferType.SPANNABLE)
		}

		offset = index + 1
	}
}

/**
 * The span covers the tags too, which stay in the text. Tags split by a line break are not
 * matched. The passed instance is changed and returned.
 */
fun setTextStrikethrough(text: SpannableString): SpannableString {
	val matcher = Pattern.compile("<del>(.+?)</del>").matcher(text)
	while (matcher.find()) {
		// Strike through each <del>...</del> match
		Timber.d("Found")
		text.setSpan(
				StrikethroughSpan(),
				matcher.start(),
				matcher.end(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}

	return text
}

/**
 * Keys and values are joined unencoded, and a trailing "&" is always added: {a=1, b=2} gives
 * "a=1&b=2&", and an empty map gives "&".
 */
fun buildQueryParameters(queryParameters: Map<String, String>): String {
	return queryParameters.map { (key, value) ->
		"$key=$value"
	}.joinToString("&", postfix = "&")
}

fun isIterableDeeplink(url: String?): Boolean {
	if (url != null) {
		return url.contains("links.app.example")
	}
	return false
}

fun isFirebaseDeeplink(url: String?): Boolean {
	if (url != null) {
		return url.contains("deeplink.app.example")
	}
	return false
}

fun convertHttptoHttps(url: String?): String? {
	return url?.replaceFirst("http://", "https://", true)
}
