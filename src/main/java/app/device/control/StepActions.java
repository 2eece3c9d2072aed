/*
 * Step navigation callbacks: start, finish, skip, back, repeat, up, down, pause, resume, or a step
 * by name.
 */
package app.device.control;

public interface StepActions {
    void onStepRepeat();
    void onStepStart();
    void onStepBack();
    void onStepSkip();
    void onStepFinish();
    void onStepUp();
    void onStepDown();
    void onStepEnd();
    void onStepPause();
    void onStepResume();
    void onStepNamed(String name);

}
