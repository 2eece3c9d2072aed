/*
 * Editor item pairing BaseDialogItem's confirmation dialog with a detail payload made of a
 * formatted heading and this item's description resource.
 */
package app.dialog;

import payload.DialogPayload;

import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import android.content.Context;

public class DetailedDialogItemM extends BaseDialogItem implements ParamEditor {

	@Override
	public String getTitle() {
		return AppUtils.getResString(StringIds2.detailedItemMTitle);
	}
	
	
	/**
	 * The heading feeds getTitle() into the shared detail title format; changing the title
	 * resource changes the heading as well.
	 */
	@Override
	public DialogPayload getController() {
		/* title */
		final String titleStr = AppUtils.getFormattedString( StringIds2.detailTitleFormat , getTitle() );
		
		/* description */
		final String descriptionStr = AppUtils.getResString( StringIds2.detailedItemMDescription );
		
		return new DialogPayload( titleStr , descriptionStr );
	}
	
	
	@Override
	public void start(final Context context, final ParamEditListener paramEditListener) {
		showDialog(context,paramEditListener);
	}
}
