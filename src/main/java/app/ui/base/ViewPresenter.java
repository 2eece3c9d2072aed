package app.ui.base;

/**
 * The stepper behind a wizard's step fragments: a step's next button hands on to it through
 * BaseFragment.notifyPresenter.
 */
public interface ViewPresenter {
    void onNext();
}
