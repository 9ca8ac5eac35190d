/*
 * Click listener that stores a layout, progress bar, fragment, text view, shared object reference,
 * subtype checkbox adapter, list view and button at construction. On each click it passes all
 * eight, followed by the clicked view, to a static method of OnboardingFragment, which does the
 * actual work; it holds no state of its own.
 */
package com.belvonix.nocd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvonix.nocd.adapter.OnboardingSubtypeCheckBoxAdapter;
import com.belvonix.nocd.ui.ExpandedListView;

import kotlin.jvm.internal.Ref;

public final class OnboardingFragment$$ExternalSyntheticLambda11 implements View.OnClickListener {
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final OnboardingFragment fragment;
    public final TextView textView;
    /**
     * The same holder object is kept, so whatever element the fragment stores in it later is what
     * the click handler sees.
     */
    public final Ref.ObjectRef objectRef;
    public final OnboardingSubtypeCheckBoxAdapter adapter;
    public final ExpandedListView listView;
    public final Button button;

    public OnboardingFragment$$ExternalSyntheticLambda11(LinearLayout linearLayout, ProgressBar progressBar, OnboardingFragment onboardingFragment, TextView textView, Ref.ObjectRef objectRef, OnboardingSubtypeCheckBoxAdapter onboardingSubtypeCheckBoxAdapter, ExpandedListView expandedListView, Button button) {
        this.layout = linearLayout;
        this.progressBar = progressBar;
        this.fragment = onboardingFragment;
        this.textView = textView;
        this.objectRef = objectRef;
        this.adapter = onboardingSubtypeCheckBoxAdapter;
        this.listView = expandedListView;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Argument order must match that method's parameter list exactly, with the clicked view
        // last.
        OnboardingFragment.setupSubtypesScreen$lambda$125$lambda$124$lambda$123$lambda$122(this.layout, this.progressBar, this.fragment, this.textView, this.objectRef, this.adapter, this.listView, this.button, view);
    }
}
