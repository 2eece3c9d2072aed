/*
 * Receives the version item a user taps in VersionAdapter.
 */
package app.deviceselect;

public interface VersionSelectionListener
{
    void onVersionSelected(VersionItem version);
}
