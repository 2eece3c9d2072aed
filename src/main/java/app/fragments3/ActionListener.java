package app.fragments3;

/**
 * The single button of an ActionButtonFragment.
 */
public interface ActionListener {
	void onAction();
}
