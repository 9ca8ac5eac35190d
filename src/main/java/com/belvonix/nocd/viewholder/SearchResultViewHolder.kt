/*
 * Binds a search hit into a card: a post or reply caption, a short date, and the snippet with its
 * <em>-marked terms highlighted, plus spacing that depends on the row position. A tap navigates to
 * the main destination and then posts a FlutterEvent on the default EventBus. The event carries
 * JSON holding the ids of the thread to open.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemSearchResultBinding
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.model.SearchResult
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.formatISO8601ToShortDate
import com.belvonix.nocd.utils.setHighLightedText

import java.util.ArrayList
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SearchResultViewHolder(private val binding: ItemSearchResultBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var navigator = Navigator()
    //Arbitrary view for context
    var mContext: Context = itemView.context

    fun setItem(item: SearchResult) {
        binding.cardLayout.setOnClickListener {
            val jsonObject = JSONObject()
            // A reply (postRepliedTo non-zero) opens its thread and reply_id names the reply
            // itself, so postRepliedTo 5, threadID 9 and postID 12 give post_id 9 and reply_id 12;
            // a top-level post sends its own id twice.
            jsonObject.put("post_id", if(item.postRepliedTo != 0) item.threadID else item.postID)
            jsonObject.put("reply_id", item.postID)

            navigator.navigate(itemView, R.id.action_global_main)

            // Send event back to Flutter
            EventBus.getDefault().post(
                FlutterEvent(
                    "FLUTTER_SHOW", "PAGE_POST_THREAD",
                    jsonObject.toString()
                )
            )
        }

        if(item.postRepliedTo != 0) {
            binding.textCaption.text = mContext.getString(R.string.reply)
        } else {
            binding.textCaption.text = mContext.getString(R.string.post)
        }
        binding.textTime.text = formatISO8601ToShortDate(item.createdAt)


        binding.textDescription.text = item.highlightedSnippet
        val pattern = "<em>(.*?)</em>"
        val r = Pattern.compile(pattern)
        // The group is non-greedy, so "<em>a</em> b <em>c</em>" yields the hits "a" and "c" rather
        // than one span running across both.
        val m = r.matcher(item.highlightedSnippet)

        val hits = ArrayList<String>()
        while (m.find()) {
            hits.add(m.group(1))
        }
        // Hits are collected before the tags are stripped; each hit is then highlighted in the
        // plain text, and a term that is marked twice is passed to setHighLightedText twice.
        var result = binding.textDescription.text.toString().replace("<em>", "").replace("</em>", "")
        binding.textDescription.text = result

        for(hit in hits) {
            setHighLightedText(binding.textDescription, hit, Color.parseColor("#D0A0FC"))
        }

        // Extra top margin for the first item, regular margins for the rest
        if(adapterPosition == 0) {
            val marginLayoutParams =
                binding.cardLayout.layoutParams as FrameLayout.LayoutParams
            marginLayoutParams.topMargin = dpToPx(16)
            binding.cardLayout.layoutParams = marginLayoutParams
        } else {
            val marginLayoutParams =
                binding.cardLayout.layoutParams as FrameLayout.LayoutParams
            marginLayoutParams.setMargins(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(4));
            binding.cardLayout.layoutParams = marginLayoutParams
        }

    }

}
