package app.steps;

/**
 * One step of a {@link StepsBase} run. When it is done it calls next(), and the following step
 * starts; finish() ends the whole run. Either one releases the step.
 */
public abstract class SetupStep {
    private final StepsBase steps;

    public SetupStep(StepsBase steps) {
        this.steps = steps;
    }

    /** Starts the step's work. */
    protected abstract void run();

    /** Lets go of what the step holds; called when the step ends or the run is stopped. */
    protected abstract void release();

    protected void next() {
        steps.onNext(this);
    }

    protected void finish() {
        steps.onFinish(this);
    }
}
