/*
 * Holder of a folder's file, name, index and count; the values are set once in the constructor and
 * only read through getters.
 */
package app.views;

import java.io.File;

public class FolderState {
    private int index;
    private int count;
    private File file;
    private String name;

    public FolderState(File file, String name, int index, int count) {
        this.file = file;
        this.name = name;
        this.index = index;
        this.count = count;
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
