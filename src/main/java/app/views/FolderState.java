package app.views;

import java.io.File;

/**
 * Holds a file with a name, index and count fixed at construction; nothing here changes them
 * afterwards.
 */
public class FolderState {
    private int index;
    private int count;
    private File file;
    private String name;

    public FolderState(File f, String str, int idx, int cnt) {
        file = f;
        name = str;
        index = idx;
        count = cnt;
    }

    public File getFile() {
        return file;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
