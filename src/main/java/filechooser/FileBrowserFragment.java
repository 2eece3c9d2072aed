/*
 * Shows a browsable file list in a fragment, starting from a list of storage roots and descending
 * into folders, so that a subclass can receive either a chosen file or the folder that is open.
 * Each navigation pushes the old FolderState (folder plus scroll position) onto history and
 * replaces current. refresh() then rebuilds entries, either as roots or as a sorted directory
 * listing, and the adapter draws them. A FileObserver on the open folder and a media
 * BroadcastReceiver both call refresh() when contents or volumes change. onCreateView must set up
 * the views before the first refresh, onPause stops both watchers, and onResume starts them again.
 */
package filechooser;

import logging.Logger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;
import app.views.FolderState;
import app.views.SafeBaseAdapter;
import app.views.StatusViews;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;

abstract public class FileBrowserFragment extends Fragment
{
    /**
     * One list row. A null file marks the ".." row, and an iconRes of 0 means the row shows the
     * extension text instead of an icon.
     */
    private static class FileEntry
    {
        String name;
        int iconRes;
        String sizeText = "";
        File file;
        String extension = "";
    }

    /**
     * Reads the outer entries list directly, so every change to entries must be followed by
     * notifyDataSetChanged.
     */
    private class FileListAdapter extends SafeBaseAdapter
    {
        private final LayoutInflater inflater;

        public FileListAdapter(Context context)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return entries.size();
        }

        @Override
        public Object getItem(int i)
        {
            return entries.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public int getViewTypeCount()
        {
            return 2;
        }

        /**
         * Rows with an empty sizeText (for example a root whose storage summary came back empty)
         * are type 1 and all others are type 0; both types inflate the same layout.
         */
        @Override
        public int getItemViewType(int i)
        {
            FileEntry entry = entries.get(i);
            return entry.sizeText.length()>0 ? 0 : 1;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            View rowView = view;
            // Reuses the recycled row when one is given; otherwise it inflates one without
            // attaching it, since the ListView adds it itself.
            if (view == null)
            {
                rowView = inflater.inflate(LayoutIds.fileListItem, viewGroup, false);
            }

            // The child views are looked up again on every call instead of being cached on the
            // row.
            StatusViews holder = new StatusViews();
            holder.titleView = (TextView) rowView.findViewById(ViewIds.itemTitle);
            holder.subtitleView = (TextView) rowView.findViewById(ViewIds.itemSubtitle);
            holder.messageView = (TextView) rowView.findViewById(ViewIds.itemMessage);
            holder.iconView = (ImageView) rowView.findViewById(ViewIds.itemIcon);

            FileEntry entry = entries.get(i);

            if (entry.iconRes != 0)
            {
                holder.showIcon(entry.iconRes);
            }
            else
            {
                // Only plain files reach this branch, because folders, roots and ".." all set
                // iconRes. The extension is upper-cased and cut to four characters, so
                // "backup.tar.gz" shows "GZ" and "notes.markdown" shows "MARK".
                holder.showMessage(entry.extension.toUpperCase().substring(0, Math.min(entry.extension.length(), 4)));
            }
            holder.setTitle(entry.name);
            holder.setSubtitle(entry.sizeText);

            return rowView;
        }
    }

    /**
     * Decides among going up, entering a folder, refusing an unreadable file, or recording a file
     * as the selection.
     */
    private class ItemClickHandler implements ListView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long l)
        {
            if (i >= 0 && i < entries.size())
            {
                FileEntry entry = entries.get(i);
                File file = entry.file;

                // Only the ".." row has a null file.
                if (file == null)
                {
                    goBack();
                }
                else if (file.isDirectory())
                {
                    // Saves the first visible index and the top child's pixel offset, so that
                    // goBack can restore the exact scroll position through setSelectionFromTop.
                    FolderState state = new FolderState(current.getFile(), current.getName(), listView.getFirstVisiblePosition(), listView.getChildAt(0).getTop());
                    history.push(state);

                    // A newly entered folder starts scrolled to the top.
                    current = new FolderState(file, entry.name, 0, 0);
                    refresh();
                    if (mode == SelectionMode.CHOOSE_FILE)
                    {
                        selectedFile = null;
						updateSelectButton();
                    }
                }
                else if (!file.canRead())
                {
                    showError(AppUtils.getResString(StringIds2.accessDenied));
                }
                else
                {
                    // In CHOOSE_FOLDER mode tapping a file does nothing, because the selection
                    // there is the open folder itself.
                    if (mode == SelectionMode.CHOOSE_FILE)
                    {
                        selectedFile = file;
						updateSelectButton();
                        view.setSelected(true);
                    }
                }
            }
        }
    }

    enum SelectionMode
    {
        CHOOSE_FOLDER,
        CHOOSE_FILE
    }

    private View rootView;

    private FileListAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    private TextView pathLabel;
    private CallenexButton selectButton;
    private Button newFolderButton;
    /**
     * Watches only the currently open folder and is replaced after each directory load that
     * succeeds.
     */
    private FileObserver observer;
    /**
     * True while mediaReceiver is registered, which keeps registration and unregistration paired.
     */
    private boolean started = false;
    private final SelectionMode mode;
    /**
     * Suffixes are matched against the lower-cased file name, so a filter only matches when it is
     * written in lower case; an empty list lets every file through.
     */
    private final ArrayList<String> filters = new ArrayList<>();

    private final ArrayList<FileEntry> entries = new ArrayList<>();
    /**
     * Top of the stack is the state to return to; when it is empty, going back shows the roots.
     */
    private final Stack<FolderState> history = new Stack<>();
    /**
     * A null file here means the roots list is being shown.
     */
    private FolderState current = new FolderState(null, "", 0, 0);
    /**
     * Prefilled in the new-folder dialog and overwritten with the last name the user entered.
     */
    private String newFolderName = "New folder";

    /**
     * Value passed to onFileChosen by the select button; while it is null that button is disabled.
     */
    private File selectedFile = null;

    protected abstract void onFileChosen(File file);

    protected abstract void onConfirm();


    /**
     * Used from subclass constructors and takes effect on the next loadDirectory.
     */
    protected void addFilter(String filter)
    {
        filters.add(filter);
    }

    FileBrowserFragment(SelectionMode mode)
    {
        this.mode = mode;
    }

    /**
     * Total size is block count times block size, and free space uses the blocks available to the
     * app. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, which formatSize
     * shows as about 3.81 in the gigabyte format. StatFs throws for a path it cannot stat.
     */
    private String getStorageSummary(String path)
    {
        StatFs statFile = new StatFs(path);
        long size = statFile.getBlockCountLong() * statFile.getBlockSizeLong();
        long freeSize = statFile.getAvailableBlocksLong() * statFile.getBlockSizeLong();
        if (size == 0) return "";

        return AppUtils.getFormattedString(StringIds2.storageFreeOfTotal, formatSize(freeSize), formatSize(size));
    }

    /**
     * Must run before refresh(), which writes to listView, pathLabel and both buttons.
     */
    private void setupViews(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(LayoutIds.fileBrowser, container, false);
        adapter = new FileListAdapter(getActivity());

        emptyView = (TextView) rootView.findViewById(ViewIds.emptyView);

        // Returning true from every touch stops taps on the empty view from reaching the views
        // underneath it.
        emptyView.setOnTouchListener(
            (view, motionEvent) -> consumeTouch(view, motionEvent));

        listView = (ListView) rootView.findViewById(ViewIds.fileList);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler());

        pathLabel = (TextView) rootView.findViewById(ViewIds.pathLabel);

		CallenexButton chooseButton = (CallenexButton)rootView.findViewById(ViewIds.chooseButton);
        chooseButton.setOnClickListener(
            (View view) -> onChooseClick(view));

        selectButton = (CallenexButton)rootView.findViewById(ViewIds.selectButton);
        selectButton.setOnClickListener(
            (View view) -> onSelectClick(view));
        // Both buttons stay disabled until refresh() decides what is selectable.
        selectButton.setEnabled(false);

        newFolderButton = (Button)rootView.findViewById(ViewIds.newFolderButton);
        newFolderButton.setOnClickListener(
            (View view) -> onNewFolderClick(view));
        newFolderButton.setEnabled(false);

    }

    private void onChooseClick(View view)
    {
        // Calls onConfirm whatever the current selection is.
        this.onConfirm();
    }

    private void onSelectClick(View view)
    {
        if (selectedFile != null) {
            this.onFileChosen(selectedFile);
        }
    }

    private void onNewFolderClick(View view)
    {
        showNewFolderDialog();
    }

    /**
     * Returns false after it has shown an error and gone back, and in that case goBack has already
     * refreshed the previous state. Returns true once entries hold the new listing with ".."
     * first.
     */
    private boolean loadDirectory(File file)
    {
        emptyView.setText(AppUtils.getResString(StringIds2.noFiles));

        File[] tempFiles = null;

        try
        {
            // listFiles returns null instead of throwing when the path is not a directory or
            // cannot be read.
            tempFiles = file.listFiles();
        }
        catch (Exception ex)
        {
            showError(ex.getLocalizedMessage());
            goBack();
            return false;
        }

        if (!file.canRead())
        {
            showError(AppUtils.getResString(StringIds2.accessDenied));
            goBack();
            return false;
        }

        if (tempFiles == null)
        {
            showError(AppUtils.getResString(StringIds2.cannotListFolder));
            goBack();
            return false;
        }

        // Entries are cleared only after all three checks pass, so a failed load never leaves the
        // list half built.
        entries.clear();

        // Folders come before files, and each group is ordered by name ignoring case.
        Arrays.sort(tempFiles, (file1, file2) -> compareFiles(file1, file2));

        for (File f : tempFiles)
        {

            // Names starting with a dot are hidden, folders included.
            if (f.getName().startsWith("."))
            {
                continue;
            }

            FileEntry entry = new FileEntry();
            entry.name = f.getName();
            entry.file = f;

            if (f.isDirectory())
            {
                entry.iconRes = DimenIds2.folderIcon;
                entry.sizeText = AppUtils.getResString(StringIds2.folder);

            }
            else
            {
                // Uses the text after the last dot. "report.pcfg" gives "pcfg". "README" gives
                // "?", and so does "a.", because split drops the trailing empty piece.
                String[] s = f.getName().split("\\.");
                entry.extension = s.length > 1 ? s[s.length - 1] : "?";
                entry.sizeText = formatSize(f.length());
                // Despite its name, ext is the whole lower-cased name, so "Config.PCFG" becomes
                // "config.pcfg" and matches the ".pcfg" suffix.
                String ext = f.getName().toLowerCase();


                // Only files are filtered; folders are always listed so the user can still
                // navigate through them.
                if (filters.size() > 0)
                {
                    boolean add = false;
                    for (String filter : filters)
                    {
                        if (ext.endsWith(filter))
                        {
                            add = true;
                            break;
                        }
                    }
                    if (!add)
                    {
                        continue;
                    }
                }
            }

            entries.add(entry);
        }

        FileEntry backEntry = new FileEntry();
        backEntry.name = "..";
        backEntry.sizeText = AppUtils.getResString(StringIds2.folder);
        backEntry.iconRes = DimenIds2.folderIcon;
        backEntry.file = null;
        // Inserted after sorting so that ".." always stays the first row.
        entries.add(0, backEntry);

        // Clears a pressed highlight carried over from the previous folder's rows.
        clearSelectorState(listView);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Lists app-private storage, the app's external documents folder, primary external storage
     * when it is readable, and any other volumes found in /proc/mounts. There is no ".." row here.
     */
    private void loadRoots()
    {
        entries.clear();

        FileEntry e = new FileEntry();
        e.name = AppUtils.getResString(StringIds2.appStorage);
        e.sizeText = AppUtils.getResString(StringIds2.appStorageInfo);
        e.iconRes = DimenIds2.folderIcon;
        e.file = new File(App.getAppContext().getFilesDir().getAbsolutePath());
        entries.add(e);

        e = new FileEntry();
        e.name = AppUtils.getResString(StringIds2.appDocuments);
        e.iconRes = DimenIds2.folderIcon;
        e.sizeText = AppUtils.getResString(StringIds2.appDocumentsInfo);
        e.file = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        entries.add(e);


        // This local shadows the field and holds the primary storage path that mount points are
        // compared with.
        String current = Environment.getExternalStorageDirectory().getAbsolutePath();

        FileEntry root = new FileEntry();

        if (Environment.isExternalStorageRemovable())
        {
            root.name = AppUtils.getResString(StringIds2.sdCard);
        }
        else
        {
            root.name = AppUtils.getResString(StringIds2.internalStorage);
        }

        root.iconRes = Environment.isExternalStorageRemovable() ? DimenIds2.sdCardIcon : DimenIds2.storageIcon;
        root.sizeText = getStorageSummary(current);
        root.file = Environment.getExternalStorageDirectory();

        File dir = Environment.getExternalStorageDirectory();

        if (dir.canRead())
            entries.add(root);

        String[] paths;

        // list the other mounted volumes, leaving out those of the primary storage device
        try
        {
            // Each /proc/mounts line is space-separated, with the device first and the mount point
            // second.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
            HashMap<String, ArrayList<String>> removables = new HashMap<>();
            ArrayList<String> removablePathList;
            String mountLine;
            String drivePath = null;
            ArrayList<String> allPaths = new ArrayList<>();
            while ((mountLine = reader.readLine()) != null)
            {
                // Keeps lines that mention /mnt, /storage or the primary path, then drops asec,
                // tmpfs and "none" entries.
                if (mountLine.contains("/mnt") || mountLine.contains("/storage") || mountLine.contains(Environment.getExternalStorageDirectory().getPath()))
                {
                    if (!mountLine.contains("asec") && !mountLine.contains("tmpfs") && !mountLine.contains("none"))
                    {
                        String[] pieces = mountLine.split(" ");
                        // Groups mount points by device, so that every mount point of the primary
                        // storage device can be removed at once.
                        if (!removables.containsKey(pieces[0]))
                        {
                            removables.put(pieces[0], new ArrayList<>());
                        }
                        removables.get(pieces[0]).add(pieces[1]);
                        if (pieces[1].equals(current))
                        {
                            drivePath = pieces[0];
                        }
                        allPaths.add(pieces[1]);
                    }
                }
            }
            reader.close();
            // For example, if device A is mounted at the primary path and at /mnt/x, and device B
            // at /storage/abcd, only /storage/abcd is kept. If the primary device is not found, no
            // extra volumes are listed.
            if (drivePath != null)
            {
                removablePathList = removables.get(drivePath);
                allPaths.removeAll(removablePathList);
                paths = new String[allPaths.size()];
                allPaths.toArray(paths);
            }
            else
            {
                paths = new String[0];
            }
            for (String path : paths)
            {
                // Each volume has its own try, so one failing StatFs does not drop the remaining
                // volumes.
                try
                {

                    FileEntry other = new FileEntry();
                    // The label depends on whether the path contains "sd" in any case, while the
                    // icon is always the SD icon.
                    if (path.toLowerCase().contains("sd"))
                    {
                        other.name = AppUtils.getResString(StringIds2.sdCard);
                    }
                    else
                    {
                        other.name = AppUtils.getResString(StringIds2.internalStorage);
                    }
                    other.iconRes = DimenIds2.sdCardIcon;
                    other.sizeText = getStorageSummary(path);
                    other.file = new File(path);

                    entries.add(other);
                }
                catch (Exception ex)
                {
                    Logger.forTag("tmessages").error(ex.toString());
                }
            }
        }
        catch (Exception ex)
        {
            Logger.forTag("tmessages").error(ex.toString());
        }
        // Runs even after a failure reading /proc/mounts, so the fixed roots added earlier are
        // still shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * Restores the popped folder together with its saved scroll position; with an empty history it
     * falls back to the roots.
     */
    private void goBack()
    {
        if (history.size() > 0)
        {
            current = history.pop();
        }
        else
        {
            current = new FolderState(null, "", 0, 0);
        }

        refresh();
    }

    /**
     * Keeps the typed name for the next time the dialog opens, tries to create the folder, and
     * shows the resulting string id as a toast. The new folder appears in the list through the
     * observer's CREATE event.
     */
    private void onNewFolderConfirmed(final EditText editText, DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        newFolderName = editText.getText().toString();

        int msg = createFolder();

        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }

    /**
     * For example, folder "b" sorts before file "a.txt", and "Apple" sorts before "banana".
     */
    private static int compareFiles(File file1, File file2)
    {
        if (file1.isDirectory() != file2.isDirectory())
        {
            return file1.isDirectory() ? -1 : 1;
        }
        return file1.getName().compareToIgnoreCase(file2.getName());
    }

    private void showNewFolderDialog()
    {
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.newFolderDialog, null);
        final TextView messageTextView = (TextView) view.findViewById(ViewIds.dialogMessage);
        final EditText editText = (EditText) view.findViewById(ViewIds.dialogInput);
        editText.setText(newFolderName);
        messageTextView.setText(getString(StringIds2.newFolderMessage));

        IconDialogBuilder builder = new IconDialogBuilder(getActivity());
		builder.setTitle(StringIds2.newFolderTitle);
        builder.setView(view);
        builder.setNegativeButton(StringIds2.cancel, (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        builder.setPositiveButton(StringIds2.ok, (dialogInterface, i) -> onNewFolderConfirmed(editText, dialogInterface, i));

        final AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog's buttons exist only after show(), so the initial enable state is set here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(editText.getText().length() != 0);

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // Only an empty name disables OK; a name made only of spaces is accepted.
                boolean nameOK = charSequence.length() != 0;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(nameOK);
                messageTextView.setText(getString(StringIds2.newFolderMessage));
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });


    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent)
    {
        return true;
    }

    /**
     * Registers at most once until onPause unregisters it. The started flag also tells onPause
     * that there is a receiver to unregister.
     */
    private void registerMediaReceiver()
    {
        if (!started)
        {
            started = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            filter.addAction(Intent.ACTION_MEDIA_CHECKING);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_NOFS);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_SHARED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            // Media intents carry file: URIs, and a filter that declares no data scheme would not
            // match intents that have data.
            filter.addDataScheme("file");

            Activity activity = getActivity();
            activity.registerReceiver(mediaReceiver, filter);
        }
    }

    /**
     * Does nothing once the fragment is detached, since there is then no activity to host the
     * dialog.
     */
    private void showError(String reason)
    {
        if (getActivity() == null)
        {
            return;
        }
        IconDialogBuilder builder = new IconDialogBuilder(getActivity());
        builder.setTitle(StringIds2.errorTitle);
        builder.withDefaultIcon();
        builder.setMessage(reason);
        builder.setPositiveButton(AppUtils.getResString(StringIds2.ok), (dialogInterface, i) -> cancelDialog(dialogInterface, i));
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    private void updateSelectButton()
    {
        selectButton.setEnabled(selectedFile != null);
    }

    /**
     * Must run on the UI thread, which is why the observer and the receiver route their calls onto
     * it. Watchers, selection and buttons change only after a load succeeds. The final two lines
     * always reapply this.current, which a failed load may already have replaced through goBack.
     */
    private void refresh()
    {


        // This local shadows the field, so the field is reached here only through this.current.
        File current = this.current.getFile();

        if (current == null)
        {
            loadRoots();
            selectedFile = null;
            updateSelectButton();
            newFolderButton.setVisibility(View.GONE);
            newFolderButton.setEnabled(false);
        }
        else
        {
            if (loadDirectory(current))
            {
                if (observer != null)
                {
                    observer.stopWatching();
                }
                // The old observer is stopped before a new one is created, so only one folder is
                // ever watched.
                observer = createObserver(current.getAbsolutePath());
                observer.startWatching();
                if (mode == SelectionMode.CHOOSE_FOLDER)
                {
                    // In folder mode the open folder itself is the selection.
                    selectedFile = this.current.getFile();
					updateSelectButton();
                    newFolderButton.setVisibility(View.VISIBLE);
                    newFolderButton.setEnabled(true);
                }
                if (mode == SelectionMode.CHOOSE_FILE)
                {
                    selectedFile = null;
					updateSelectButton();
                }
            }
        }
        // The second saved value (getCount) is the pixel offset that ItemClickHandler recorded
        // from the top child.
        listView.setSelectionFromTop(this.current.getIndex(), this.current.getCount());
        pathLabel.setText(this.current.getName());
    }

    private void clearSelectorState(ListView listView)
    {
        if (listView == null) return;
        Drawable selector = listView.getSelector();
        if (selector != null)
        {
            selector.setState(StateSet.NOTHING);
        }
    }

    /**
     * Fires on renames, creations and deletions in the folder, but not on changes to file
     * contents. Events arrive on the observer's own thread and are moved onto the UI thread, and
     * they are dropped once the fragment has no activity.
     */
    private FileObserver createObserver(String path)
    {
        return new FileObserver(path, FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE) {
            private void refreshSafely() {
                refresh();
            }

            @Override
            public void onEvent(int event, String path) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(this::refreshSafely);
            }
        };
    }

    /**
     * Returns a string id for the toast. Roots or a null name give folderCreateFailed, an
     * unwritable parent gives folderNotWritable, an existing name gives folderExists, and
     * otherwise the result depends on mkdir.
     */
    private int createFolder()
    {
        File parent = current.getFile();

        if (newFolderName == null || parent == null || !parent.canWrite())
        {
            if (parent!=null && !parent.canWrite())
                return StringIds2.folderNotWritable;
            return StringIds2.folderCreateFailed;
        }

        File folder = new File(parent, newFolderName);

        if (folder.exists())
        {
            return StringIds2.folderExists;
        }

        return folder.mkdir() ? StringIds2.folderCreated : StringIds2.folderCreateFailed;
    }

    /**
     * The thresholds are 1024, 1024² and 1024³ bytes, and the divisions use float. For example,
     * 1536 bytes gives 1.5 in the kilobyte format, and 5,242,880 bytes gives 5.0 in the megabyte
     * format.
     */
    public static String formatSize(long sizeBytes)
    {
        if (sizeBytes < 1024)
        {
            return AppUtils.getFormattedString(StringIds2.sizeBytes, sizeBytes);
        }
        else if (sizeBytes < 1048576)
        {
            return AppUtils.getFormattedString(StringIds2.sizeKilobytes, sizeBytes / 1024.0f);
        }
        else if (sizeBytes < 1073741824)
        {
            return AppUtils.getFormattedString(StringIds2.sizeMegabytes, sizeBytes / 1024.0f / 1024.0f);
        }
        else
        {
            return AppUtils.getFormattedString(StringIds2.sizeGigabytes, sizeBytes / 1024.0f / 1024.0f / 1024.0f);
        }
    }

    /**
     * Returns false when it has gone up one level and so handled the back press, and true when the
     * history is empty so the caller can handle it. A first-level folder still has the roots state
     * on the stack, so pressing back from there returns to the roots.
     */
    public boolean handleBack()
    {
        if (history.size() > 0)
        {
            goBack();
            return false;
        }
        return true;
    }

    public void onBrowserReady()
    {
    }

    /**
     * Refreshes whatever is currently shown on any media state change, logging an exception
     * instead of throwing it out of the receiver.
     */
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver()
    {
        private void refreshSafely() {
            try {
                refresh();
            } catch (Exception ex) {
                Logger.forTag("tmessages").error(ex.toString());
            }
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Runnable runnable = this::refreshSafely;
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction()))
            {
                // An unmount event refreshes one second later through the list view's UI-thread
                // handler, while every other event refreshes at once.
                listView.postDelayed(runnable, 1000);
            }
            else
            {
                runnable.run();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Called on every view creation; the started flag stops it from registering twice.
        registerMediaReceiver();

        // rootView is kept after the first call, so the views are set up and the browsing state is
        // built only once.
        if (rootView == null)
        {
            setupViews(inflater, container);

            refresh();
        }

        return rootView;
    }

    @Override
    public void onPause()
    {
        // Pauses both watchers; onResume reverses this in the same order.
        super.onPause();

        if (observer != null)
        {
            observer.stopWatching();
        }

        try
        {
            if (started)
            {
                Activity activity = getActivity();
                activity.unregisterReceiver(mediaReceiver);
                // Reset only after a successful unregister, so onResume can register again.
                started = false;
            }
        }
        catch (Exception ex)
        {
            Logger.forTag("tmessages").error(ex.toString());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        registerMediaReceiver();

        if (observer != null)
        {
            // Restarts the observer for the same folder, because pausing only stopped it.
            observer.startWatching();
        }
    }
}
