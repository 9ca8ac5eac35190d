/*
 * Binds one past quiz result to a card showing its date, score and severity. Tapping the card
 * opens a YBOCSScoreDialog for that score, and the score also picks the text color shared by the
 * score and severity labels.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.databinding.ItemCardOcdQuizListBinding
import com.belvonix.nocd.model.OCDQuizList
import com.belvonix.nocd.ui.YBOCSScoreDialog
import com.belvonix.nocd.utils.getSeverityColor
import timber.log.Timber

class OCDQuizListViewHolder(private val binding: ItemCardOcdQuizListBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var mContext: Context = itemView.context

    fun setItem(item: OCDQuizList) {
        binding.layoutContainer.setOnClickListener {
            try {
                val builder = YBOCSScoreDialog.Builder(mContext)
                builder.score = item.score
                builder.build().show()
            } catch (ex: IllegalStateException) {
                Timber.e(ex)
            }
        }

        binding.stat1.text = item.date
        binding.stat2.text = item.score.toString()
        binding.stat3.text = item.severity

        // If user is diagnosed with OCD, show the text, else hide it
        if(App.mInstance.ocdDiagnosis) {
            binding.stat3.visibility = View.VISIBLE
        } else {
            // GONE removes the severity label's space as well as hiding it.
            binding.stat3.visibility = View.GONE
        }

        // Update colors to match severity
        val severityColor = getSeverityColor(mContext, item.score)

        binding.stat2.setTextColor(severityColor)
        binding.stat3.setTextColor(severityColor)
    }
}
