/*
 * Editor item that shows the base class's confirmation dialog; its title resource is the same one
 * BasicDialogItemR uses, so the two items display identical titles.
 */
package app.dialog;

import payload.DialogPayload;

import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import android.content.Context;

public class BasicDialogItemK extends BaseDialogItem implements ParamEditor {
	
	@Override
	public String getTitle() {
		return AppUtils.getResString(StringIds2.sharedBasicItemTitle);
	}
	
	
	/**
	 * This item supplies no detail payload.
	 */
	@Override
	public DialogPayload getController() {
		return null;
	}

	
	@Override
	public void start(final Context context, final ParamEditListener paramEditListener) {
		showDialog(context,paramEditListener);
	}
}
