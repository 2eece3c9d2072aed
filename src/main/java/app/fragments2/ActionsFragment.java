/*
 * Shows three buttons and forwards each click to the host activity, which onAttach stores as the
 * ActionsListener. onCreateView builds the layout once and returns the same cached view on later
 * calls. readArguments runs on each call but reads nothing.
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

/**
 * Three buttons. The first two have their own callbacks; the cancel button calls onBackRequested.
 */
public class ActionsFragment extends Fragment {

  private ActionsListener listener;

  private View rootView;

  private CallenexButton firstButton;
  private CallenexButton secondButton;
  private CallenexButton thirdButton;

  /**
   * Adds the two action callbacks to those of BaseFragmentListener, whose onBackRequested serves
   * the cancel button.
   */
  public interface ActionsListener extends BaseFragmentListener {

    void onFirstActionClicked();
    void onSecondActionClicked();
  }

  private void initViews(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(LayoutIds.fragment_actions, container, false);
    firstButton = (CallenexButton) rootView.findViewById(ViewIds.first_action_button);
    secondButton = (CallenexButton) rootView.findViewById(ViewIds.second_action_button);

    // The field named thirdButton is looked up by the cancel_button id, so it is the cancel
    // button.
    thirdButton = (CallenexButton) rootView.findViewById(ViewIds.cancel_button);

    // Each handler reads listener at click time rather than capturing it, so the host stored in
    // onAttach is the one called.
    firstButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onFirstActionClicked();
      }
    });
    secondButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onSecondActionClicked();
      }
    });
    thirdButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onBackRequested();
      }
    });
  }

  private void readArguments(Bundle arguments) {
    // Nothing to do
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host without ActionsListener leaves listener null; the exception goes to Logger.logException.
      listener = (ActionsListener) context;
    } catch (ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating only while rootView is null keeps the button handlers from being created and set a
    // second time.
    if (rootView == null) {
      initViews(inflater, container);
    }
    readArguments(getArguments());
    return rootView;
  }
}
