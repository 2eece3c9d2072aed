package com.callenex.mytoollib.models.saf.storageproviders;

import logging.Logger;

import app.res.ids.DimenIds2;
import app.res.ids.StringIds;
import app.res.ids.StringIds2;

import app.strings.AppUtils;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Storage provider for the local files system.
 * Only files stored in the app's files directory are exposed.
 * Files outside this directory are neither listed nor accessible.
 */
public class LocalStorageProvider extends DocumentsProvider {
    private final static String TAG = "MyToolLocalStorageProvider";
    /**
     * Default root projection.
     */
    private final static String[] rootProjection = new String[]{
            Root.COLUMN_ROOT_ID, Root.COLUMN_MIME_TYPES, Root.COLUMN_FLAGS,
            Root.COLUMN_ICON, Root.COLUMN_TITLE, Root.COLUMN_SUMMARY,
            Root.COLUMN_DOCUMENT_ID, Root.COLUMN_AVAILABLE_BYTES
    };
    /**
     * Default document projection.
     */
    private final static String[] documentProjection = new String[]{
            Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE
    };

    /**
     * Returns the mime types supported by the root, one type per line.
     */
    private String getRootMimeTypes(File root) {
        // A HashSet keeps no order, so the two types may come out either way round; every entry,
        // the last included, ends with a newline.
        Set<String> rootMimeTypes = new HashSet<>();
        rootMimeTypes.add("application/octet-stream");
        rootMimeTypes.add("text/csv");
        StringBuilder sb = new StringBuilder();
        for (String mimeType : rootMimeTypes) {
            sb.append(mimeType).append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns a unique documentId String for this file using its relative path.
     */
    private String getDocumentIdForFile(File file) {
        String absolutePath = file.getAbsolutePath();
        String rootPath = rootDirectory.getPath();
        String relativeFilePath;
        // The root itself maps to an empty relative path, so its id is "root:", which differs from
        // the root id "root".
        if (rootPath.equals(absolutePath)) {
            relativeFilePath = "";
        } else {
            // Skip the separator unless the root path already ends with one. Example: root
            // "/data/files" and file "/data/files/logs/a.csv" give "logs/a.csv".
            relativeFilePath = rootPath.endsWith("/") ?
                    absolutePath.substring(rootPath.length()) :
                    absolutePath.substring(rootPath.length() + 1);
        }
        return "root:" + relativeFilePath;
    }

    /**
     * Returns a file for the specific document's id we create.
     */
    private File getFileForDocumentId(String documentId) throws FileNotFoundException {
        File target = rootDirectory;
        // "root" is the value reported as COLUMN_ROOT_ID, so a root id passed in, as in
        // queryRecentDocuments, resolves here.
        if (documentId.equals("root")) {
            return target;
        }
        // The search starts at index 1, so a colon in the first position is not taken as the
        // split.
        final int splitIndex = documentId.indexOf(':', 1);
        if (splitIndex < 0) {
            throw new FileNotFoundException("Missing root for " + documentId);
        } else {
            // Everything after the first colon is the relative path: "root:logs/a.csv" gives
            // "logs/a.csv". Any prefix before the colon is accepted.
            String path = documentId.substring(splitIndex + 1);
            // Containment is checked before existence, so an id pointing outside the root fails
            // even if that target exists.
            target = requireInsideRoot(new File(target, path), documentId);
            if (!target.exists()) {
                throw new FileNotFoundException("Missing file for " + documentId + " at " + target);
            }
            return target;
        }
    }

    /**
     * Returns the given file if it lies within the root directory.
     */
    private File requireInsideRoot(File file, String documentId) throws FileNotFoundException {
        try {
            // Canonical paths resolve ".." and symbolic links, so an id like "root:../x" is judged
            // by where it really points.
            final String rootPath = rootDirectory.getCanonicalPath();
            final String filePath = file.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/files2" from passing as inside
            // "/data/files".
            final String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
            if (filePath.equals(rootPath) || filePath.startsWith(rootPrefix)) {
                return file;
            }
        } catch (IOException exception) {
            // A path that cannot be resolved is reported as FileNotFoundException, like every
            // other lookup failure here.
            throw new FileNotFoundException("Failed to resolve file for " + documentId);
        }
        throw new FileNotFoundException("Missing file for " + documentId);
    }

    /**
     * Returns a MIME type according the type of File.
     */
    private static String getDocumentMimeType(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        } else {
            final String name = file.getName();
            return getMimeTypeFromName(name);
        }
    }

    /**
     * Returns a MIME type depending on the file extension.
     */
    private static String getMimeTypeFromName(String filenameWithExt) {
        // Only the text after the last dot counts: "data.backup.csv" gives "csv", ".hidden" gives
        // "hidden".
        final int lastDot = filenameWithExt.lastIndexOf('.');
        if (lastDot >= 0) {
            final String extension = filenameWithExt.substring(lastDot + 1);
            final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                return mime;
            }
        }
        // A name with no dot, or with an extension MimeTypeMap does not know, falls back to a
        // generic binary type.
        return "application/octet-stream";
    }

    /**
     * Adds file details to the passed cursor.
     * Provides fresh data for this file.
     */
    private void includeFile(MatrixCursor result, String documentId, File file) throws FileNotFoundException {
        // Callers pass either an id or a file. Without an id it is derived from the file; with an
        // id, the file is replaced by the one the id resolves to.
        if (documentId == null) {
            documentId = getDocumentIdForFile(file);
        } else {
            file = getFileForDocumentId(documentId);
        }
        int flags = 0;
        // Directories never get write or delete flags; only writable plain files do.
        if (file.isDirectory()) {
            // Only writable directories support creating documents in them.
            if (file.isDirectory() && file.canWrite()) {
                flags |= Document.FLAG_DIR_SUPPORTS_CREATE;
            }
        } else if (file.canWrite()) {
            flags |= Document.FLAG_SUPPORTS_WRITE;
            flags |= Document.FLAG_SUPPORTS_DELETE;
        }
        final String displayName = file.getName();
        final String mimeType = getDocumentMimeType(file);
        // Based on the extension alone: "photo.png" gives an image type and so the thumbnail flag.
        if (mimeType.startsWith("image/")) {
            flags |= Document.FLAG_SUPPORTS_THUMBNAIL;
        }
        final MatrixCursor.RowBuilder row = result.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, documentId);
        row.add(Document.COLUMN_DISPLAY_NAME, displayName);
        row.add(Document.COLUMN_SIZE, file.length());
        row.add(Document.COLUMN_MIME_TYPE, mimeType);
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        row.add(Document.COLUMN_FLAGS, flags);
        // COLUMN_ICON: a resource identifier for the document icon.
        row.add(Document.COLUMN_ICON, DimenIds2.folder_icon);
    }

    /**
     * Logs that a document opened for writing has been closed.
     */
    private static void logClosedFile(final String documentId, final IOException exception) {
        Logger.i("%s: A file with id %s has been closed!  Time to update the server.", TAG, documentId);
    }

    /**
     * Compares two Files by their last-modified date, most recently modified first.
     */
    private static int compareLastModified(File file1, File file2) {
        // Arguments are swapped so newer files sort first: modification times 200 and 100 put the
        // file with 200 ahead.
        return Long.compare(file2.lastModified(), file1.lastModified());
    }

    /**
     * Returns the given projection, or the default document projection if it is null.
     */
    private static String[] resolveDocumentProjection(String[] projection) {
        // A null projection falls back to all default document columns.
        return projection != null ? projection : documentProjection;
    }

    /**
     * Returns the given projection, or the default root projection if it is null.
     */
    private static String[] resolveRootProjection(String[] projection) {
        return projection != null ? projection : rootProjection;
    }

    /**
     * The root/top folder of the internal app's storage.
     * All files for this provider must be under this folder to be accessible.
     */
    private File rootDirectory;

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName)
            throws FileNotFoundException {
        Logger.debug("%s: createDocument", TAG);
        final File parent = getFileForDocumentId(parentDocumentId);
        // displayName is joined to the parent and checked again, so a name like "../x" that leaves
        // the root is refused.
        final File file = requireInsideRoot(new File(parent.getPath(), displayName), parentDocumentId);
        try {
            // The directory mime type creates a folder, any other one a plain file.
            if (mimeType.equals(Document.MIME_TYPE_DIR)) {
                // mkdirs also creates any missing intermediate folders when displayName contains
                // separators.
                file.mkdirs();
            } else {
                // For a name that already exists, createNewFile returns false without throwing, so
                // the existing file's id is returned.
                file.createNewFile();
            }
            file.setWritable(true);
            file.setReadable(true);
        } catch (IOException exception) {
            // Only an IOException is converted; the caller gets FileNotFoundException with the
            // name, the parent id and the type.
            throw new FileNotFoundException("Failed to create document with name " +
                    displayName + " and documentId " + parentDocumentId
                    + " with mime-type " + mimeType);
        }
        return getDocumentIdForFile(file);
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        Logger.debug("%s: deleteDocument", TAG);
        File file = getFileForDocumentId(documentId);
        // File.delete fails on a non-empty directory, and that failure is reported as
        // FileNotFoundException.
        if (!file.delete()) {
            throw new FileNotFoundException("Failed to delete document with id " + documentId);
        } else {
            Logger.i("%s: Deleted file with id %s", TAG, documentId);
        }
    }

    @Override
    public String getDocumentType(String documentId) throws FileNotFoundException {
        final File file = getFileForDocumentId(documentId);
        return getDocumentMimeType(file);
    }

    @Override
    public boolean onCreate() {
        Logger.debug("%s: onCreate", TAG);
        // Only files/folders in this folder get analyzed.
        // Files outside this folder are neither listable nor accessible; new ones are created here!
        rootDirectory = getContext().getFilesDir(); // files dir
        // rootDirectory must be set here, before any query resolves an id.
        return true;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        Logger.debug("%s: openDocument, mode: %s", TAG, mode);
        final File file = getFileForDocumentId(documentId);
        // parseMode runs first, so an unknown mode string fails before any file is opened.
        final int accessMode = ParcelFileDescriptor.parseMode(mode);
        // Any mode containing 'w' ("w", "rw", "wt") gets a close listener run on the main looper;
        // read-only opens get none.
        if (mode.indexOf('w') != -1) {
            try {
                return ParcelFileDescriptor.open(file,
                        accessMode, new Handler(getContext().getMainLooper()),
                        e -> {
                            LocalStorageProvider.logClosedFile(documentId, e);
                        });
            } catch (IOException e) {
                throw new FileNotFoundException("Failed to open document with id " + documentId +
                        " and mode " + mode);
            }
        } else {
            return ParcelFileDescriptor.open(file, accessMode);
        }
    }

    /**
     * Returns the whole requested document, opened read-only, as its thumbnail.
     *
     * @param documentId The requested document.
     * @param sizeHint   Suggested size of the thumbnail; not used.
     * @param signal     Cancellation signal; not used.
     */
    @Override
    public AssetFileDescriptor openDocumentThumbnail(final String documentId, Point sizeHint, final CancellationSignal signal) throws FileNotFoundException {
        Logger.debug("%s: openDocumentThumbnail", TAG);
        final File file = getFileForDocumentId(documentId);
        final ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_ONLY);
        // -1 is AssetFileDescriptor.UNKNOWN_LENGTH, so the descriptor spans from offset 0 to the
        // end of the file.
        long lengthBytes = -1;
        return new AssetFileDescriptor(pfd, 0, lengthBytes);
    }

    /**
     * Lists the direct children of the given directory.
     */
    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
        Logger.debug("%s: queryChildDocuments, parentDocumentId: " + parentDocumentId + " sortOrder: " + sortOrder, TAG);
        final MatrixCursor result = new MatrixCursor(resolveDocumentProjection(projection));
        final File parent = getFileForDocumentId(parentDocumentId);
        // Only direct children are listed; each row's id is derived from the child's path.
        for (File file : parent.listFiles()) {
            // Adds the file's display name, MIME type, size, and so on.
            includeFile(result, null, file);
        }
        return result;
    }

    /**
     * @see Document
     */
    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        Logger.debug("%s: queryDocument", TAG);
        // Create a cursor with either the requested fields, or the default projection if "projection" is null.
        final MatrixCursor result = new MatrixCursor(resolveDocumentProjection(projection));
        // No file is passed, so includeFile resolves it from documentId.
        includeFile(result, documentId, null);
        return result;
    }

    /**
     * @see Root
     */
    @Override
    public Cursor queryRecentDocuments(String rootId, String[] projection) throws FileNotFoundException {
        Logger.debug("%s: queryRecentDocuments", TAG);
        final MatrixCursor result = new MatrixCursor(resolveDocumentProjection(projection));
        // The root id "root" resolves to the root directory here.
        final File parent = getFileForDocumentId(rootId);
        // Walks the local file structure to find the most recently modified files.
        // Create a queue to store the documents,
        // ordered by last modified.
        final PriorityQueue<File> lastModifiedFiles = new PriorityQueue<>(5,
                LocalStorageProvider::compareLastModified);

        // Iterate through all files and directories in the file structure under the root
        // and add every file to the queue.
        final LinkedList<File> pending = new LinkedList<>();

        // Start by adding the parent to the list of files to be processed
        pending.add(parent);

        // Do while we still have unexamined files
        while (!pending.isEmpty()) {
            // Take a file from the list of unprocessed files
            final File file = pending.removeFirst();
            // The walk is breadth-first over the whole tree; only plain files are queued, so
            // directories never appear in the result.
            if (file.isDirectory()) {
                // If it's a folder, add all its files to the unexamined list.
                Collections.addAll(pending, file.listFiles());
            } else {
                // If it's a file, add to the most recently modified list.
                lastModifiedFiles.add(file);
            }
        }
        // Add the most recent files to the cursor, not exceeding the max number of results.
        for (int i = 0; i < 6 && !lastModifiedFiles.isEmpty(); i++) {
            // At most 6 rows are added, newest first; the queue's initial capacity of 5 is only a
            // size hint.
            final File file = lastModifiedFiles.remove();
            includeFile(result, null, file);
        }
        return result;
    }

    /**
     * Describes the single root this provider exposes to the Storage Access Framework.
     *
     * @see Root
     */
    @Override
    public Cursor queryRoots(String[] projection) {
        Logger.debug("%s: queryRoots", TAG);
        final MatrixCursor result = new MatrixCursor(resolveRootProjection(projection));
        // Only one root is added.
        final MatrixCursor.RowBuilder row = result.newRow();
        // This id must match the "root" case in getFileForDocumentId.
        row.add(Root.COLUMN_ROOT_ID, "root");
        row.add(Root.COLUMN_SUMMARY, AppUtils.getResString(StringIds2.root_summary));
        /* Supported operations by this root:
            - create for making new documents
            - recent documents
            - search for files under the root */
        int rootFlags = Root.FLAG_SUPPORTS_CREATE
                | Root.FLAG_SUPPORTS_RECENTS
                | Root.FLAG_SUPPORTS_SEARCH
        ;
        // These flags advertise creation, recents and search, served by createDocument,
        // queryRecentDocuments and querySearchDocuments.
        row.add(Root.COLUMN_FLAGS, rootFlags);

        // Root title to be shown to end-users when looking for files from apps.
        row.add(Root.COLUMN_TITLE, getContext().getString(StringIds2.app_name));

        // Document id of the root directory.
        row.add(Root.COLUMN_DOCUMENT_ID, getDocumentIdForFile(rootDirectory));

        // MIME types supported by this root.
        row.add(Root.COLUMN_MIME_TYPES, getRootMimeTypes(rootDirectory));

        // Available space
        row.add(Root.COLUMN_AVAILABLE_BYTES, rootDirectory.getFreeSpace());

        // COLUMN_ICON: a resource identifier for the root icon.
        row.add(Root.COLUMN_ICON, DimenIds2.folder_icon);
        return result;
    }

    /**
     * @see Document
     */
    @Override
    public Cursor querySearchDocuments(String documentId, String query, String[] projection) throws FileNotFoundException {
        Logger.debug("%s: querySearchDocuments", TAG);
        final MatrixCursor result = new MatrixCursor(resolveDocumentProjection(projection));
        final File parent = getFileForDocumentId(documentId);
        // Iterate through all files and directories
        // in the file structure under the parent folder.
        // If the file name contains the query string add
        // it to the result, limiting the total results.
        final LinkedList<File> pending = new LinkedList<>();
        // Start by adding the parent to the list of files to be processed
        pending.add(parent);
        // The limit is checked before each step and a step adds at most one row, so the cursor
        // never exceeds 20 rows.
        final int MAX_SEARCH_RESULTS = 20;
        // Do while there are unprocessed files
        // and the max number of results hasn't been reached.
        while (!pending.isEmpty() && result.getCount() < MAX_SEARCH_RESULTS) {
            // Take a file from the queue of unprocessed files.
            final File file = pending.removeFirst();
            if (file.isDirectory()) {
                // Add all files and folders from this folder to the list of unprocessed files.
                Collections.addAll(pending, file.listFiles());
            } else // file
            {
                // Case-insensitive substring match on the name only, lowercased in the default
                // locale; directories are walked but never matched themselves.
                if (file.getName().toLowerCase().contains(query.toLowerCase())) {
                    // Add a file that matches the query.
                    includeFile(result, null, file);
                }
            }
        }
        return result;
    }

}
