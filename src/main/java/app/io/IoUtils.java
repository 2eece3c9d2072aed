package app.io;

import java.io.Closeable;
import java.io.IOException;

public abstract class IoUtils {

    /**
     * With no pending throwable th, a close failure is rethrown unchecked; with one, any close
     * failure is added to th as suppressed instead of escaping.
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
            } catch (Throwable closeFailure) {
                th.addSuppressed(closeFailure);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
