package app.fragments2;

/**
 * What every fragment of this package hands to its activity: the close button was tapped.
 */
public interface BaseFragmentListener {
  void onCloseClicked();
}
