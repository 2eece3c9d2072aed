package app.fragments2;

/**
 * What every host of these fragments answers: the fragment's close button asks to go back.
 */
public interface BaseFragmentListener {
  void onBackRequested();
}
