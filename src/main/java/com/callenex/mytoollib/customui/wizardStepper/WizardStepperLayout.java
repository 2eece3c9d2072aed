/*
 * Hosts a wizard by inflating a layout that holds a DottedProgressBar and a content frame, then
 * swapping step fragments into that frame through a FragmentManager. attach must be called with a
 * manager and an adapter; after that the adapter calls showStep whenever it moves. Each showStep
 * rebuilds the dots from the adapter's step count and current index before replacing the fragment.
 */
package com.callenex.mytoollib.customui.wizardStepper;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.base.BaseFragment;

/**
 * The layout of a steppable wizard
 *
 * Consists of a step indicator to show the wizard's current step (dotted progress bar),
 * and a content frame to show the actual steps of the wizard (filled by the current step's fragment).
 *
 */

public class WizardStepperLayout extends RelativeLayout {

    private DottedProgressBar progressBar;
    private StepperAdapter adapter;
    private FragmentManager fragmentManager;

    public WizardStepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.wizardStepperLayout, this, true);
        // The bar is looked up among the views just inflated into this layout, so the layout
        // resource must contain that id.
        progressBar = findViewById(ViewIds.dottedProgressBar);
    }

    private void refreshProgress()
    {
        if (adapter == null) return;

        // setDotCount recreates every dot and selects dot 0, so the following selectDot moves the
        // highlight to the adapter's index without animation.
        progressBar.setDotCount(adapter.getStepCount());
        progressBar.selectDot(adapter.getCurrentIndex(), false);
    }

    private void setAdapter(StepperAdapter adapter) {
        this.adapter = adapter;
        // The layout is attached before getCurrentStep so that the adapter's on-demand creation
        // can already call back into showStep.
        this.adapter.attachLayout(this);
        this.showStep(this.adapter.getCurrentStep());
        refreshProgress();
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showStep(BaseFragment fragment) {
        if (this.adapter == null) return;
        if (this.fragmentManager == null) return;

        refreshProgress();

        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(ViewIds.stepContentFrame, fragment);
        transaction.commit();
    }

    public void attach(FragmentManager fragmentManager, StepperAdapter adapter) {
        // The manager is set first because showStep returns early without one.
        this.setFragmentManager(fragmentManager);
        this.setAdapter(adapter);
    }
}
