/*
 * Inflates the empty-layout binding and returns its root as the fragment's view. onCreate stores
 * the application context in mContext, and the !! there throws if the fragment has no activity at
 * that point.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvonix.nocd.databinding.FragmentEmptyBinding

class GroupChatFragment : Fragment() {

    private val binding get() = _binding!!
    private var _binding: FragmentEmptyBinding? = null

    lateinit var mContext: Context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }
}
