/*
 * Shows only files whose lower-cased names end in ".pcfg", with folders still listed, and forwards
 * the select and choose buttons to an optional listener; while no listener is set, both are
 * ignored.
 */
package filechooser;

import java.io.File;

public class FileChooserFragment extends FileBrowserFragment
{
	public interface FileChooserListener
	{
		void onFileChosen(File file);
		void onConfirmed();
	}

	private FileChooserListener callback;

	public FileChooserFragment()
	{
		super(SelectionMode.CHOOSE_FILE);
		addFilter(".pcfg");
	}

	public void setCallback(FileChooserListener callback)
	{
		this.callback = callback;
	}

	@Override
	protected void onFileChosen(File file)
	{
		if (callback!=null)
		{
			callback.onFileChosen(file);
		}
	}

	@Override
	protected void onConfirm()
	{
		if (callback!=null)
		{
			callback.onConfirmed();
		}

	}

}
