/*
 * Drives which wizard step is shown by keeping a current index and building each step's fragment
 * through the subclass's createStep. nextStep, previousStep and setStep check the target against
 * getStepCount and then share moveTo, which hands the new fragment to the attached
 * WizardStepperLayout. Until attachLayout is called, a move only records the index, and
 * getCurrentStep later creates the fragment on demand.
 */
package com.callenex.mytoollib.customui.wizardStepper;

import app.ui.base.BaseFragment;

public abstract class StepperAdapter
{
    private BaseFragment currentStep;
    private int currentIndex = 0;
    private WizardStepperLayout stepperLayout;

    public StepperAdapter()
    {
        // getStepCount() is not consulted here, since subclass fields may not be set yet.
        // No layout is attached yet, so only the index is set.
        moveTo(0);
    }

    protected abstract BaseFragment createStep(int nextIndex);
    protected abstract int getStepCount();
    /**
     * A fresh fragment is built on every move, even to the same index; while no layout is
     * attached, currentStep keeps its last value and only currentIndex changes.
     */
    private void moveTo(int index)
    {
        this.currentIndex = index;

        // Layout can be detached
        if (stepperLayout != null)
        {
            BaseFragment newStep = createStep(index);
            stepperLayout.showStep(newStep);
            this.currentStep = newStep;
        }
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    /**
     * With nothing created yet and a layout attached, this creates and shows the step at the
     * current index; with no layout it returns null.
     */
    public BaseFragment getCurrentStep()
    {
        if (currentStep == null)
        {
            moveTo(getCurrentIndex());
        }
        return currentStep;
    }

    public void nextStep() throws NoMoreStepsException
    {
        // Example: with 3 steps at index 2, nextIndex is 3, which fails the check and throws, so
        // the index stays at 2.
        int nextIndex = getCurrentIndex() + 1;
        if (nextIndex >= getStepCount())
        {
            throw new NoMoreStepsException("Final step reached!");
        }

        moveTo(nextIndex);
    }

    public void previousStep() throws NoMoreStepsException
    {
        int nextIndex = getCurrentIndex() - 1;
        if (nextIndex < 0)
        {
            throw new NoMoreStepsException("First step reached!");
        }

        moveTo(nextIndex);
    }

    public void setStep(int index)
    {
        if (index < 0) throw new IndexOutOfBoundsException("Invalid step index");
        if (index >= getStepCount()) throw new IndexOutOfBoundsException("Only " + getStepCount() + " steps available, requested step: " + index);

        moveTo(index);
    }

    public void attachLayout(WizardStepperLayout layout)
    {
        this.stepperLayout = layout;
    }
}
