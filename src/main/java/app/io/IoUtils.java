package app.io;

import app.util.Suppression;

import java.io.Closeable;
import java.io.IOException;

public abstract class IoUtils {

    /**
     * With no pending throwable th, a close failure is rethrown unchecked; with one, any close
     * failure goes to Suppression together with th instead of escaping.
     */
    public static final void closeQuietly(Closeable closeable, Throwable th) {
        if (closeable != null) {
            if (th == null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                Suppression.suppress(th, th2);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
