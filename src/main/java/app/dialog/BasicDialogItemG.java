/*
 * Editor item that shows the shared yes/no confirmation from BaseDialogItem; its title is looked
 * up from a string resource on every getTitle call.
 */
package app.dialog;

import payload.DialogPayload;

import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import android.content.Context;

public class BasicDialogItemG extends BaseDialogItem implements ParamEditor {
	@Override
	public String getTitle() {
		return AppUtils.getResString(StringIds2.basicItemGTitle);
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
		showDialog(context, paramEditListener);
	}
}
