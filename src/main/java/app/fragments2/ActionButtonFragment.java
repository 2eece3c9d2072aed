/*
 * Shows a single button and forwards its click to the host activity through ActionListener.
 * onAttach stores the host as the listener. onCreateView inflates and wires the view only on its
 * first call, then returns the cached view on every later call.
 */
package app.fragments2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import logging.Logger;

import com.callenex.mytoollib.customui.CallenexButton;

public class ActionButtonFragment extends Fragment {

  private ActionListener listener;

  private View rootView;

  private CallenexButton actionButton;

  public interface ActionListener extends BaseFragmentListener {
    void onActionClicked();
  }

  /**
   * Inflates with attachToRoot false so the caller attaches the returned view. The click handler
   * reads listener when the click happens, so it uses whatever onAttach last stored.
   */
  private void initView(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(LayoutIds.fragment_action_button, container, false);
    actionButton = (CallenexButton) rootView.findViewById(ViewIds.action_button);
    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onActionClicked();
      }
    });
  }

  private void readArguments(Bundle arguments) {
    // Nothing to do
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the host does not implement the interface, the exception goes to Logger.logException, is not rethrown,
    // and listener stays null.
    try {
      listener = (ActionListener) context;
    } catch (ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView outlives view recreation, so a second onCreateView skips inflation and reuses the
    // earlier button and its handler.
    if (rootView == null) {
      initView(inflater, container);
    }
    readArguments(getArguments());
    return rootView;
  }
}
