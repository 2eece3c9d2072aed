/*
 * Fragment with one uppercase action button whose clicks are forwarded to the ActionListener given
 * by setListener. createView looks up the button, and onResume binds its click handler.
 */
package app.fragments3;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexButton;

import app.ui.base.BaseFragment;

public class ActionButtonFragment extends BaseFragment {
	ActionListener listener;
	CallenexButton actionButton;

	private void bindClickListener() {
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// listener is null until setListener is called, so a click before that throws
				// NullPointerException.
				listener.onAction();
			}
		});
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(LayoutIds.ACTION_BUTTON, container, false);
		// initialize buttons
		actionButton = (CallenexButton) rootView.findViewById(ViewIds.ACTION_BUTTON);
		actionButton.toUpperCaseText();
		return rootView;
	}

	@Override
	public void initArguments(Bundle args) {
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Binding on every resume replaces the previous OnClickListener rather than stacking them.
		bindClickListener();
	}
}
