package app.database;

import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;

import io.realm.Realm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * The device history log: a file in the app's storage that gets a line for each device opened from
 * a scan, the time followed by the given text.
 */
public class DeviceHistoryLog {
    private final File file;

    public DeviceHistoryLog(File file) {
        this.file = file;
    }

    /**
     * Appends one line. The realm is the caller's; the log keeps to its own file.
     */
    public void write(Realm realm, String entry) throws LocalDatabaseException {
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new Date() + "\t" + entry + "\n");
        } catch (IOException e) {
            throw new LocalDatabaseException("Could not write the device history log: " + e.getMessage());
        }
    }
}
