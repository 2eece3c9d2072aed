/*
 * Offers an update action as a ParameterEdit. getFragment returns a DialogPayload titled by
 * formatting the page name into a template, with an update-specific message. getParameter returns
 * a new VobChannelPresenter. configure shows a confirmation dialog using the shared message, and
 * its two buttons call back into the presenter given to it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.callenex.mytoollib.logic.App;

import payload.DialogPayload;
import app.parameters.ParameterEdit;
import app.res.ids.ColorIds;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.ui.serial.ValueScreenPresenter;
import app.ui3.IconDialogBuilder;
import app.solnetra.VobChannelPresenter;

public class ConfirmUpdatePage implements ParameterEdit
{
    /**
     * The positive button calls onDone on the presenter and then cancels the dialog.
     */
    private static void onPositiveClick(ValueScreenPresenter v, DialogInterface d, int i){v.onDone(); d.cancel();}
    /**
     * The negative button calls applyConfirmedValues and then cancels.
     */
    private static void onNegativeClick(ValueScreenPresenter v, DialogInterface d, int i){v.applyConfirmedValues(); d.cancel();}

    @Override
    public DialogPayload getFragment()
    {
        // getName feeds the title template, so payload title and page label stay in step.
        String title = AppUtils.getFormattedString(StringIds2.titleFormatId, getName());
        String message = AppUtils.getResString(StringIds2.updatePayloadMessageId);
        return new DialogPayload(title, message);
    }

    @Override
    public String getName() {return AppUtils.getResString(StringIds2.updateNameId);}

    /**
     * Each call returns a new presenter.
     */
    @Override
    public ValueScreenPresenter getParameter() {return new VobChannelPresenter();}

    @Override
    public void configure(Context context, ValueScreenPresenter v)
    {
        String title = AppUtils.getResString(StringIds2.titleId);
        String positive = AppUtils.getResString(StringIds2.positiveId);
        String negative = AppUtils.getResString(StringIds2.negativeId);

        // The confirmation dialog uses the shared message rather than the update payload message.
        String message = AppUtils.getResString(StringIds2.sharedMessageId);

        //Build the confirmation dialog
        IconDialogBuilder builder = new IconDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The button lambdas capture v, so they act on the presenter passed to this configure
        // call.
        builder.setPositiveButton(positive, (d, i) -> onPositiveClick(v, d, i));
        builder.setNegativeButton(negative, (d, i) -> onNegativeClick(v, d, i));

        //Show the dialog and tint its title divider
        Dialog dialog = builder.create();
        dialog.show();
        // The divider is found by resolving its platform id name after show() has created the
        // dialog views. It is then coloured with the divider colour.
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null))
            .setBackgroundColor(App.getInstance().getResources().getColor(ColorIds.dialogDivider));
    }
}
