/*
 * Hosts a FolderChooserFragment for picking a local folder and forwards its events to a
 * LocalDirectoryController. initLayout creates the controller and passes it an optional file name
 * from the launching intent. initPresenter first asks for storage write permission if it is not
 * granted, then adds the fragment. The fragment's chosen-file callback goes to the controller's
 * setSaveLocation, and its confirm callback goes to closeScreen. Back presses and destruction are
 * passed to the fragment. returnChosenFile sends a File back as the activity result, and
 * showCancelDialog offers a choice where only one button calls confirmSave.
 */
package com.callenex.mytoollib.activities.misc.chooseLocalDirectory;

import app.ui.localdir.LocalDirectoryController;

import app.res.ids.ColorIds;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;

import app.ui.BaseActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.logic.App;

import filechooser.FolderChooserFragment;

import app.ui3.IconDialogBuilder;
import app.strings.AppUtils;

import java.io.File;

import app.mvp.BaseView;

public class ChooseLocalDirectoryActivity extends BaseActivity implements BaseView
{
    private LocalDirectoryController presenter;

    /**
     * Both fields are set only in initPresenter. A FragmentTransaction can be committed only once,
     * so the stored transaction cannot be reused after that call.
     */
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;

    private FolderChooserFragment directoryFragment;


    @Override
    protected void initLayout()
    {
        presenter = new LocalDirectoryController();
        setPresenter(presenter);

        // When the extra is absent, getStringExtra returns null, and that null is what the
        // controller receives.
        final String fileNameMayBeNull = getIntent().getStringExtra("BUNDLE_EXTRA_INPUT_FILE_NAME");
        presenter.setConfigFileName(fileNameMayBeNull);
    }


    @Override
    protected void initContentView()
    {
        setContentView(LayoutIds.j);
    }


    @Override
    public void onBackPressed()
    {
        // The fragment decides first. Only when handleBack returns true does the default back
        // behaviour run, which normally finishes the activity. A false result leaves the activity
        // open.
        if (directoryFragment.handleBack())
        {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy()
    {
        // directoryFragment is assigned only in initPresenter, so this assumes initPresenter ran.
        directoryFragment.onBrowserReady();
        super.onDestroy();
    }


    @Override
    protected void initPresenter()
    {
        // Showing the dialog and requesting permissions are both asynchronous. So the fragment is
        // added right away, whatever the user answers.
        requestStoragePermission();

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        directoryFragment = new FolderChooserFragment();
        // Bridges fragment events to the controller: a picked File becomes the save location, and
        // confirmation asks the controller to close the screen.
        directoryFragment.setCallback(new FolderChooserFragment.FolderChooserListener()
        {
            @Override
            public void onFileChosen(File file) {
                presenter.setSaveLocation(file);
            }


            @Override
            public void onConfirmed()
            {
                presenter.closeScreen();
            }
        });

        // The fragment is placed in the container view ViewIds.y4, and its toString() text is used
        // as the tag.
        fragmentTransaction.add(ViewIds.y4, directoryFragment, "" + directoryFragment.toString());
        // commit() only schedules the add. The fragment is attached later on the main thread, not
        // before this method returns.
        fragmentTransaction.commit();
    }


    private void requestStoragePermission()
    {
        // Below API 23 hasPermission is always true. So the explanation dialog appears only on
        // newer platforms, and only while the permission is not yet granted.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            final IconDialogBuilder builder = new IconDialogBuilder(this);
            builder.setTitle(StringIds2.p5);
            builder.setMessage(StringIds2.o5);
            // OK has no click handler of its own. Any dismissal, by OK or otherwise, reaches the
            // dismiss listener below, which makes the actual request.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Runtime permissions exist from API 23 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // 1004 is the request code that comes back with the permission result.
                        requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1004);
                    }
                }
            });

            final Dialog dialog = builder.create();
            dialog.show();

            // Tint the platform title divider
            final int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            final View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
        }
    }


    /**
     * Before API 23, permissions are granted at install time, so this returns true without
     * checking. From API 23 on, it checks through the app-wide context from App.
     */
    private boolean hasPermission(String permission)
    {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                || (App.getAppContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }


    public void returnChosenFile(File file)
    {
        Intent returnIntent = new Intent();
        // File is Serializable, so it travels as a Serializable extra. RESULT_OK followed by
        // finish() hands it to the activity that started this one for a result.
        returnIntent.putExtra("BUNDLE_EXTRA_CHOSEN_DIRECTORY_FILE", file);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }


    public void showCancelDialog()
    {
        // The first two strings become the positive and negative button labels, and the last two
        // become the title and message.
        final String saveCancelledString = AppUtils.getResString(StringIds2.p0);
        final String cancelledString = AppUtils.getResString(StringIds2.e1);
        final String titleString = AppUtils.getResString(StringIds2.J);
        final String text = AppUtils.getResString(StringIds2.za);

        IconDialogBuilder alertDialogBuilder = new IconDialogBuilder(ChooseLocalDirectoryActivity.this);
        alertDialogBuilder.setTitle(titleString);
        alertDialogBuilder.setMessage(text);
        // The positive button only closes the dialog, leaving the user on this screen without
        // telling the controller.
        alertDialogBuilder.setPositiveButton(saveCancelledString,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        // The negative button is the one that calls confirmSave on the controller before closing.
        alertDialogBuilder.setNegativeButton(cancelledString,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                presenter.confirmSave();
                dialog.cancel();
            }
        });

        Dialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // The same divider tint is applied after show(), when the dialog's views have been built
        // and can be found.
        int resourceId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = alertDialog.findViewById(resourceId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }


}
