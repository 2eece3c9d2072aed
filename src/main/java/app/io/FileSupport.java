package app.io;

import java.io.File;

/**
 * File helpers shared by the app's file code.
 */
public abstract class FileSupport {

    /**
     * The absolute path of the file.
     */
    public static String getPath(File file) {
        return file.getAbsolutePath();
    }
}
