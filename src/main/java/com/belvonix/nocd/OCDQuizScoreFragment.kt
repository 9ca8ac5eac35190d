/*
 * Shows the result screen for a quiz score. The score comes from the navigation arguments on first
 * creation, or from the saved state bundle after recreation, and onSaveInstanceState writes it
 * back under the same key. onViewCreated builds the title from a remote-config template, colors it
 * by severity and fills the recommendation card. It also wires the action button, whose behavior
 * depends on the app-level premiumEligible flag: open premium, or return to the quiz list.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.LayoutYbocsScoreBinding
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.UIUtils
import com.belvonix.nocd.utils.getSeverityColor
import com.belvonix.nocd.utils.getSeverityText
import com.belvonix.nocd.utils.navigatePremium
import com.belvonix.nocd.utils.setYBOCSScoreRecommendationDescription

class OCDQuizScoreFragment : Fragment() {

    lateinit var mContext: Context

    val SCORE: String = "SCORE"
    /**
     * -1 stands for no score and is the value getData falls back to when the arguments bundle is
     * null.
     */
    var score: Int = -1

    internal var navigator = Navigator()

    private var _binding: LayoutYbocsScoreBinding? = null

    // Valid only after onCreateView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context? = activity?.applicationContext
        // Holds the application context, used later for remote config, strings and severity
        // colors; the !! throws if the fragment has no activity at this point.
        mContext = context!!

        if (savedInstanceState != null) {
            score = savedInstanceState.getInt(SCORE)
        } else {
            getData(arguments)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutYbocsScoreBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            navigator.back(view)
        }

        val uiUtils = UIUtils()
        // Severity text is only shown for users with an OCD diagnosis
        var scoreDiagnosis: Int = -1
        // Only the severity text uses scoreDiagnosis. The color and the shown number use the real
        // score, so a score of 20 without a diagnosis formats getSeverityText(-1) next to 20,
        // colored as for 20.
        if (App.mInstance.ocdDiagnosis) scoreDiagnosis = score

        // The template gets the severity text as its first argument and the numeric score as its
        // second.
        uiUtils.setTextView(binding.ybocsScoreTitle,
                String.format(RemoteConfigUtils().getRemoteConfigString(mContext, "ybocs_score_title"),
                                getSeverityText(scoreDiagnosis),
                                score));
        binding.ybocsScoreTitle.setTextColor(getSeverityColor(mContext, score))

        binding.ybocsScoreButton.visibility = View.VISIBLE
        // Eligible users get the therapist label and a premium destination. Everyone else keeps
        // the layout's default label and returns to the quiz list.
        if (App.mInstance.premiumEligible){
            binding.ybocsScoreButton.text = mContext.getString(R.string.ybocs_score_therapist)
            binding.ybocsScoreButton.setOnClickListener { navigatePremium(NavHostFragment.findNavController(this)) }
        } else {
            binding.ybocsScoreButton.setOnClickListener {
                // Both screens are popped inclusively before navigating, so these three calls must
                // stay in this order.
                navigator.popUpTo(view, R.id.OCDQuizScoreFragment, true)
                navigator.popUpTo(view, R.id.OCDQuizListFragment, true)
                navigator.navigate(this, R.id.OCDQuizListFragment)
            }
        }

        setYBOCSScoreRecommendationDescription(mContext, binding.layoutCardRecommendation.ybocsScoreRecommendationDescription, score)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SCORE, score)
    }

    fun getData(bundle: Bundle?): Boolean {
        // Bundle.getInt returns 0 for a missing key, so -1 results only from a null bundle; the
        // Boolean result reports whether the score differs from -1.
        score = bundle?.getInt("BUNDLE_NAV_DATA") ?: -1
        return score != -1
    }
}
