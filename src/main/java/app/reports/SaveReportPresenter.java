/*
 * Exports the current wireless installation project as a report and writes it to a document the
 * user chose. confirmFileName passes the name set by setReportFileName to the view's
 * launchCreateDocument. saveReportToUri then builds the exporter from the project in the local
 * database and the Bluetooth scanner's device cache, writes its bytes to the Uri and tells the
 * view how it went.
 */
package app.reports;

import gateway.export.GatewayCsvExporter;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.callenex.mytoollib.activities.cyriLin.chooseReportSaveMethod.ChooseReportSaveMethodActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import app.mvp.MvpPresenter;

import logging.Logger;

import app.ble.DeviceCache;

import norbenix.InstalledProjectTransmitters;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveReportPresenter extends MvpPresenter
{
    private String reportFileName;

    /**
     * Returns null when no project is active or when the database lookup throws
     * LocalDatabaseException.
     */
    private GatewayCsvExporter createReport()
    {
        try
        {
            // Get project data from the local database
            WirelessInstallationProject project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());

            DeviceCache deviceCache = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache();

            // Ensure we have a project
            if (project == null)
            {
                return null;
            }

            // Create report
            InstalledProjectTransmitters projectTransmitters = new InstalledProjectTransmitters(project, deviceCache);

            return new GatewayCsvExporter(projectTransmitters);
        }
        catch (LocalDatabaseException e)
        {
            Logger.logException(e, "Could not create wireless report, DB error when trying resolve current wireless project?");
        }

        return null;
    }

    @Override
    public void onCreate()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void stop()
    {

    }

    public void confirmFileName()
    {
        ChooseReportSaveMethodActivity chooseReportSaveMethodActivity = (ChooseReportSaveMethodActivity)getView();
        // reportFileName is whatever setReportFileName stored last, or null if it was never
        // called.
        chooseReportSaveMethodActivity.launchCreateDocument(reportFileName);
    }

    @Override
    public void destroy()
    {

    }

    public void setReportFileName(String reportFileName)
    {
        this.reportFileName = reportFileName;
    }

    public void saveReportToUri(Uri uri)
    {
        GatewayCsvExporter exportedReport = createReport();

        // A null exporter means there is no active project or the database failed, which is shown
        // through showSecondWarning.
        if(exportedReport != null)
        {
            ParcelFileDescriptor pfd = null;
            try {
                // Opens the Uri in write mode through the content resolver. Any exception here or
                // while writing lands in the catch below.
                pfd = App.getAppContext().getContentResolver().openFileDescriptor(uri, "w");
                FileDescriptor fd = pfd.getFileDescriptor();
                FileOutputStream outputStream = new FileOutputStream(fd);
                byte[] bytes = exportedReport.exportBytes();
                outputStream.write(bytes);
                // Closed here on success. The finally block also closes it, so the descriptor is
                // released when writing throws first.
                pfd.close();
            } catch (Exception exception) {
                Logger.logMessage("Failed to save report file.");
                ((ChooseReportSaveMethodActivity) getView()).showFirstWarning();

            } finally {
                // Runs after success and failure alike, so the view gets showOverviewPrompt in
                // both cases, after showFirstWarning on failure. Only a failed close skips it.
                try {
                    if (pfd != null) {
                        pfd.close();
                    }
                    ((ChooseReportSaveMethodActivity) getView()).showOverviewPrompt();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.logMessage("Error closing ParcelFile Descriptor");
                    ((ChooseReportSaveMethodActivity) getView()).showFirstWarning();
                }
            }
        }
        else {
            ((ChooseReportSaveMethodActivity) getView()).showSecondWarning();
        }
    }

}
