package app.ui.localdir;

import com.callenex.mytoollib.activities.misc.chooseLocalDirectory.ChooseLocalDirectoryActivity;

import app.mvp.MvpPresenter;

import java.io.File;

/**
 * Controller for the Choose local directory - activity.
 */

public class LocalDirectoryController extends MvpPresenter
{

	private String configFileName = null;
	private File saveLocation = null;

	@Override
	public void onCreate()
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

	@Override
	public void onStart()
	{
	}

	@Override
	public void destroy()
	{
	}

	/**
	 * Closes the directory chooser.
	 */
	public void closeScreen()
	{
		((ChooseLocalDirectoryActivity) getView()).finish();
	}

	/**
	 * Set config file name
	 * @param configFileName String name of config file
	 */
	public void setConfigFileName(String configFileName)
	{
		this.configFileName = configFileName;
	}

	/**
	 * Set a save location.
	 * If the configuration file already exists there, a confirmation dialog is shown.
	 *
	 * @param loc the directory in which the configuration file is saved.
	 */
    public void setSaveLocation(File loc)
	{
		// A file name must be set before a location is chosen. Without one this throws before any
		// state changes.
		if(this.configFileName == null)
		{
			throw new RuntimeException("No configuration file name provided in earlier stages?");
		}

		this.saveLocation = loc;
		// The directory becomes the file inside it: directory D and name N give D/N.
		this.saveLocation = new File(saveLocation, configFileName);

		// An existing file is not overwritten silently. The user confirms first, and confirmSave
		// then delivers this same file.
		if(saveLocation.exists())
		{
			((ChooseLocalDirectoryActivity) getView()).showCancelDialog();
		}
		else
		{
			deliverSaveLocation();
		}
    }


    /**
     * Confirms saving to the chosen location.
     */
    public void confirmSave()
	{
		// Relies on setSaveLocation having run. Otherwise the checks below throw.
		deliverSaveLocation();
    }


    /**
     * Both the name and the location must be set before the file is handed back to the view.
     */
    private void deliverSaveLocation()
    {
        if(configFileName == null)
        {
            throw new RuntimeException("No configuration file name provided in earlier stages?");
        }

        if(saveLocation == null)
        {
            throw new RuntimeException("No save location provided in earlier stages?");
        }

        ((ChooseLocalDirectoryActivity) getView()).returnChosenFile(saveLocation);
    }
}
