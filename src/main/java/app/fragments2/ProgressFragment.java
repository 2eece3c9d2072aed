/*
 * Shows a progress bar with a button that asks the host activity to go back, through the
 * ProgressListener stored in onAttach. The layout is inflated once and reused, and hideProgress
 * lets the host hide the bar afterwards.
 */
package app.fragments2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import logging.Logger;

import com.callenex.mytoollib.customui.CallenexButton;

/**
 * Progress screen whose button calls onBackRequested on the host.
 */
public class ProgressFragment extends Fragment {

	private View rootView;
	private ProgressBar progressBar;

  private ProgressListener listener;
  private CallenexButton retryButton;

  public interface ProgressListener extends BaseFragmentListener {

  }

  private void initViews(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(LayoutIds.fragment_progress, container, false);
    progressBar = (ProgressBar) rootView.findViewById(ViewIds.progress_bar);

    // The field named retryButton is found by the cancel_button id; its click goes to
    // onRetryClicked through a method reference.
    retryButton = (CallenexButton) rootView.findViewById(ViewIds.cancel_button);
    retryButton.setOnClickListener(this::onRetryClicked);
  }

  private void onRetryClicked(View v) {
    listener.onBackRequested();
  }

  private void readArguments(Bundle arguments) {
  }

	/**
	 * Needs onCreateView to have run, since progressBar is set only there. INVISIBLE keeps the
	 * bar's space in the layout.
	 */
	public void hideProgress() {
    	progressBar.setVisibility(View.INVISIBLE);
	}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host without ProgressListener leaves listener null; the exception goes to Logger.logException.
      listener = (ProgressListener) context;
    } catch (ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates only once; later calls return the same view.
    if (rootView == null) {
      initViews(inflater, container);
    }
    readArguments(getArguments());
    return rootView;
  }
}
