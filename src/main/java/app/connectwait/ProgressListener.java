/*
 * Callback contract for reporting progress as current of total, then completion.
 */
package app.connectwait;

public interface ProgressListener {
	void onProgress(int current, int total);
	void onComplete();
}
