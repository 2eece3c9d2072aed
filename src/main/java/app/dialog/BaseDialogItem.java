/*
 * Builds and shows a yes/no confirmation dialog for the item classes in this package and passes
 * the user's choice back to the editor's listener. showDialog reads four strings, configures an
 * IconDialogBuilder, shows the dialog, and then tints the platform title divider. Each button
 * calls the listener and then closes the dialog.
 */
package app.dialog;

import paramedit.ParamEditListener;

import app.res.ids.ColorIds;
import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.callenex.mytoollib.logic.App;

/** 
 * base class for dialog
 */
abstract class BaseDialogItem {

	/**
	 * Shared by the subclasses' start methods, which pass their context and listener straight in;
	 * the title and button labels are common to all, and only the message resource is fixed here.
	 */
	protected void showDialog(final Context context, final ParamEditListener paramEditListener) {
		final String yes     = AppUtils.getResString(StringIds2.yes);
		final String no      = AppUtils.getResString(StringIds2.no);
		final String title   = AppUtils.getResString(StringIds2.confirmTitle);
		final String message = AppUtils.getResString(StringIds2.baseItemMessage);

		/* create dialog */
		final IconDialogBuilder dlg = new IconDialogBuilder(context);
		dlg.setMessage(message);
		dlg.setTitle(title);

		/* add button */
		dlg.setPositiveButton(
				yes,
				(final DialogInterface dialogInterface, final int n) -> onPositiveClicked(paramEditListener, dialogInterface, n));
		dlg.setNegativeButton(
				no,
				(final DialogInterface dialogInterface, final int n) -> onNegativeClicked(paramEditListener, dialogInterface, n));

		/* show dialog */
		final Dialog dialog = dlg.create();
		// The dialog must be shown before the divider lookup below, because its view tree is
		// installed only once it is shown.
		dialog.show();

		/* color the title divider */
		final View title_divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
		// findViewById yields null when the current dialog layout has no view under that framework
		// id, so the tint is applied only where the divider exists.
		if (title_divider != null) {
			title_divider.setBackgroundColor(App.getInstance().getResources().getColor(ColorIds.titleDivider));
		}
	}


	/**
	 * Reports Yes to the listener first and then cancels the dialog; if onConfirm throws, the
	 * dialog stays open.
	 */
	private static void onPositiveClicked(final ParamEditListener paramEditListener, final DialogInterface dialogInterface, final int n) {
		paramEditListener.onConfirm();
		dialogInterface.cancel();
	}


	/**
	 * Counterpart of onPositiveClicked for No: onCancel runs first, then the dialog is cancelled.
	 */
	private static void onNegativeClicked(final ParamEditListener paramEditListener, final DialogInterface dialogInterface, final int n) {
		paramEditListener.onCancel();
		dialogInterface.cancel();
	}
}
