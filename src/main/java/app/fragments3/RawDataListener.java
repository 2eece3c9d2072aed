package app.fragments3;

/**
 * The two buttons of a RawDataFragment.
 */
public interface RawDataListener {
	void onPrimary();
	void onSecondary();
}
