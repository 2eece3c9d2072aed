/*
 * Editor item that, unlike the other confirm items, also supplies a detail payload: a heading
 * built from its title and a description resource. start builds a yes/no dialog from the shared
 * title and labels plus its own message, shows it, and colours the title divider. Each button
 * notifies the listener through a static handler and then cancels the dialog.
 */
package app.dialog;

import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import app.res.ids.ColorIds;
import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.callenex.mytoollib.logic.App;

import payload.DialogPayload;

public class ConfirmDialogItemP implements ParamEditor {

	@Override
	public String getTitle() {
		return AppUtils.getResString( StringIds2.confirmItemPTitle );
	}

	/**
	 * The heading passes getTitle() as the argument to the detail title format string, so changing
	 * the title resource changes both the item title and this heading.
	 */
	@Override
	public DialogPayload getController() {
		/* title */
		final String titleStr = AppUtils.getFormattedString( StringIds2.detailTitleFormat , getTitle() );
		
		/* description */
		final String descriptionStr = AppUtils.getResString( StringIds2.confirmItemPDescription );
		
		// The payload pairs the formatted heading with the description, in that order, as the
		// constructor's first and second arguments.
		return new DialogPayload( titleStr , descriptionStr );
	}

	@Override
	public void start( final Context context , final ParamEditListener paramEditListener ) {
		// Strings are resolved on each start before the builder is created.
		final String title = AppUtils.getResString( StringIds2.confirmTitle );
		final String yes = AppUtils.getResString( StringIds2.yes );
		final String no = AppUtils.getResString( StringIds2.no );
		final String message = AppUtils.getResString( StringIds2.confirmItemPMessage );
		
		/* create dialog */
		final IconDialogBuilder dlg = new IconDialogBuilder( context );
		dlg.setTitle( title );
		dlg.setMessage( message );
		dlg.setPositiveButton(
			yes,
			( final DialogInterface dialogInterface , final int n ) -> onPositiveClicked( paramEditListener , dialogInterface , n ) );
		dlg.setNegativeButton(
			no,
			( final DialogInterface dialogInterface , final int n ) -> onNegativeClicked( paramEditListener , dialogInterface , n ) );
		
		/* show dialog */
		final Dialog dialog = dlg.create();
		// Shown before the divider lookup, because the dialog's view tree exists only after show;
		// the framework id is resolved by name.
		dialog.show();
		
		/* color the title divider */
		final View title_divider = dialog.findViewById(
			dialog.getContext().getResources().getIdentifier( "android:id/titleDivider" , null , null ));
		// The colour comes from the application-wide resources, not from the dialog's context.
		title_divider.setBackgroundColor( App.getInstance().getResources().getColor( ColorIds.titleDivider ));
	}
	
	
	/**
	 * The listener gets onConfirm before the dialog is cancelled, so an exception in the listener
	 * leaves the dialog visible.
	 */
	private static void onPositiveClicked( final ParamEditListener paramEditListener , final DialogInterface dialogInterface , final int n ) {
		paramEditListener.onConfirm();
		dialogInterface.cancel();
	}
	
	
	/**
	 * The No button follows the same order: onCancel, then cancel.
	 */
	private static void onNegativeClicked( final ParamEditListener paramEditListener , final DialogInterface dialogInterface , final int n ) {
		paramEditListener.onCancel();
		dialogInterface.cancel();
	}
}
