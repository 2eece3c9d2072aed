package com.callenex.mytoollib.customui.wizardStepper;

/**
 * Exception to indicate that there are no more steps to switch to,
 * when moving past the first or last step defined by the adapter.
 *
 */
public class NoMoreStepsException extends Exception
{
    /**
     * This is a checked exception, so callers of nextStep and previousStep must handle the
     * boundary.
     */
    public NoMoreStepsException(String message)
    {
        super(message);
    }
}
