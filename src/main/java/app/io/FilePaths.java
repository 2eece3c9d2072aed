/*
 * Delegates path lookup for a file to FileSupport.getPath.
 */
package app.io;

import java.io.File;

public abstract class FilePaths extends FileSupport {

    public static String getPath(File file) {
        return FileSupport.getPath(file);
    }
}
