/*
 * Lists every file that is not hidden and forwards the open folder on select, and the choose
 * button, to an optional listener; while no listener is set, nothing happens.
 */
package filechooser;

import java.io.File;

public class FolderChooserFragment extends FileBrowserFragment
{
	public interface FolderChooserListener
	{
		void onFileChosen(File file);
		void onConfirmed();
	}

	private FolderChooserListener callback;

	public FolderChooserFragment()
	{
		super(SelectionMode.CHOOSE_FOLDER);
	}

	public void setCallback(FolderChooserListener callback)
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
