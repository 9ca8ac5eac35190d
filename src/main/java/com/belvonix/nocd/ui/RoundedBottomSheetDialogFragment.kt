/*
 * Shows a bottom sheet menu that lists the strings from Builder.items in a RecyclerView through
 * BottomMenuAdapter and passes item clicks to the builder's listener. Builder.show creates the
 * fragment, and the private show stores the builder before adding the fragment, so the builder is
 * set by the time onViewCreated reads it. View binding lives from onCreateView to onDestroyView.
 * The sheet closes itself when paused, and the companion keeps the latest constructed instance.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.BottomMenuAdapter
import com.belvonix.nocd.databinding.FragmentBottomMenuBinding
import com.belvonix.nocd.interfaces.BottomMenuClickInterface

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding get() = _binding!!
    val TAG = App::class.java.simpleName
    private lateinit var builder: RoundedBottomSheetDialogFragment.Builder

    companion object {
        /**
         * Assigned in init and cleared in onDestroy only if it still points to this object. Both
         * accessors throw when it is null.
         */
        private var instance: RoundedBottomSheetDialogFragment? = null

        fun newInstance(): RoundedBottomSheetDialogFragment {
            return instance!!
        }

        fun getInstance(): RoundedBottomSheetDialogFragment {
            return instance!!
        }
    }

    init {
        instance = this
    }

    open class Builder(context: Context) {

        /**
         * Must be assigned before show, because onViewCreated passes it to the adapter.
         */
        lateinit var items: ArrayList<String>
        var onItemClickListener : BottomMenuClickInterface? = null
        var context: Context? = context

        fun build(): Builder { return this }

        fun show() {
            RoundedBottomSheetDialogFragment().show(context as Activity, this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBottomMenuBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep views after they are destroyed.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomMenuRecyclerview.layoutManager = LinearLayoutManager(activity)
        // The list and listener come from the builder stored by the private show.
        var bottomMenuAdapter = BottomMenuAdapter(builder.items, builder.onItemClickListener)
        binding.bottomMenuRecyclerview.adapter = bottomMenuAdapter
    }

    /**
     * The menu does not survive the host leaving the foreground.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    private fun show(activity: Activity, builder:RoundedBottomSheetDialogFragment.Builder) {

        this.builder = builder

        // Avoids adding the same fragment to the manager a second time.
        if (!isAdded) {
            show(
                (activity as AppCompatActivity).supportFragmentManager,
                TAG)
        }
    }
}
