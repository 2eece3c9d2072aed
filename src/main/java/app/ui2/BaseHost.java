package app.ui2;

/**
 * What every host of these fragments answers: the fragment's button asks to go back.
 */
public interface BaseHost {
    void onBackRequested();
}
