/*
 * Routes log calls of many names to one of five Android priorities and sends each formatted
 * message to every planted Tree, in planting order. The static methods all go through prepare,
 * which skips work when no tree is planted, formats the message, and passes it to dispatch with a
 * null tag. DebugTree writes to android.util.Log and, given a null tag, finds one by walking the
 * stack past Logger's own frames.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log. Messages go to every planted tree (App plants a DebugTree outside production
 * builds) and are dropped while none is planted. A message with arguments is a
 * String.format pattern.
 */
public final class Logger {

    /**
     * Copy-on-write, so dispatch loops over a snapshot and a tree planted while messages are being
     * sent does not break that loop.
     */
    private static final List<Tree> trees = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    /**
     * There is no removal, and the same tree planted twice gets every message twice.
     */
    public static void plant(Tree tree) {
        trees.add(tree);
    }

    /**
     * A tree that hands its messages to the planted trees under the given tag.
     */
    public static Tree forTag(final String tag) {
        // The tag passed to this tree is replaced by the fixed tag, and the message goes straight
        // to dispatch, which does nothing when no tree is planted.
        return new Tree() {
            @Override
            protected void log(int priority, String ignored, String message, Throwable t) {
                dispatch(priority, tag, message, t);
            }
        };
    }

    public static void trace(String message, Object... args) { prepare(Log.VERBOSE, null, message, args); }

    /**
     * These six names all log at DEBUG with no throwable.
     */
    public static void debug(String message, Object... args) { prepare(Log.DEBUG, null, message, args); }
    public static void d(String message, Object... args) { prepare(Log.DEBUG, null, message, args); }
    public static void log(String message, Object... args) { prepare(Log.DEBUG, null, message, args); }
    /**
     * No message is given, so format returns null and DebugTree prints the stack trace alone.
     */
    public static void log(Throwable t) { prepare(Log.DEBUG, t, null); }
    public static void logf(String message, Object... args) { prepare(Log.DEBUG, null, message, args); }
    public static void logFormat(String message, Object... args) { prepare(Log.DEBUG, null, message, args); }
    public static void logMessage(String message, Object... args) { prepare(Log.DEBUG, null, message, args); }

    public static void info(String message, Object... args) { prepare(Log.INFO, null, message, args); }
    public static void i(String message, Object... args) { prepare(Log.INFO, null, message, args); }
    public static void notice(String message, Object... args) { prepare(Log.INFO, null, message, args); }

    public static void warn(String message, Object... args) { prepare(Log.WARN, null, message, args); }
    public static void warn(Throwable t, String message, Object... args) { prepare(Log.WARN, t, message, args); }
    public static void warning(String message, Object... args) { prepare(Log.WARN, null, message, args); }
    public static void warnFormat(String message, Object... args) { prepare(Log.WARN, null, message, args); }
    public static void logWarning(String message, Object... args) { prepare(Log.WARN, null, message, args); }

    /**
     * Every method from here to report logs at ERROR; the one-argument forms pass no message.
     */
    public static void error(String message, Object... args) { prepare(Log.ERROR, null, message, args); }
    public static void error(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void error(Throwable t) { prepare(Log.ERROR, t, null); }
    public static void e(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void errorWithMessage(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void logError(String message, Object... args) { prepare(Log.ERROR, null, message, args); }
    public static void logError(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void logError(Throwable t) { prepare(Log.ERROR, t, null); }
    public static void logErrorWithMessage(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void exception(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void exception(Throwable t) { prepare(Log.ERROR, t, null); }
    public static void exceptionWithMessage(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void logException(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void logException(Throwable t) { prepare(Log.ERROR, t, null); }
    public static void logExceptionWithMessage(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void logWithMessage(Throwable t, String message, Object... args) { prepare(Log.ERROR, t, message, args); }
    public static void report(Throwable t) { prepare(Log.ERROR, t, null); }

    /**
     * Uses ASSERT, the highest Android priority.
     */
    public static void f(String message, Object... args) { prepare(Log.ASSERT, null, message, args); }

    private static void prepare(int priority, Throwable t, String message, Object... args) {
        // Returning early also skips String.format, so nothing is formatted while no tree is
        // planted.
        if (trees.isEmpty()) {
            return;
        }
        // The null tag lets DebugTree name the calling class itself.
        dispatch(priority, null, format(message, args), t);
    }

    private static String format(String message, Object... args) {
        // A message without arguments is passed through unformatted: log("50%") prints "50%",
        // while log("%d%%", 50) also prints "50%".
        if (message != null && args != null && args.length > 0) {
            // A pattern that needs more arguments than it is given throws from here, in the
            // caller's thread.
            return String.format(message, args);
        }
        return message;
    }

    private static void dispatch(int priority, String tag, String message, Throwable t) {
        for (Tree tree : trees) {
            tree.log(priority, tag, message, t);
        }
    }

    public abstract static class Tree {

        /**
         * Formats and logs straight into this tree alone, not through the planted trees.
         */
        public void error(String message, Object... args) {
            log(Log.ERROR, null, format(message, args), null);
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * Writes to android.util.Log, tagged with the calling class unless a tag is given.
     */
    public static class DebugTree extends Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // The stack trace goes on the line after the message, or stands alone when there is no
            // message.
            if (t != null) {
                String trace = Log.getStackTraceString(t);
                message = message == null ? trace : message + "\n" + trace;
            }
            // A message that is still null is printed as an empty string.
            Log.println(priority, tag != null ? tag : callerTag(), message == null ? "" : message);
        }

        private static String callerTag() {
            // Walks the stack from here outward, and each class of Logger, nested ones included,
            // shares its name prefix and is skipped: for "com.x.ui.MainActivity$1" the tag is
            // "MainActivity".
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                String name = element.getClassName();
                if (!name.startsWith(Logger.class.getName())) {
                    String simple = name.substring(name.lastIndexOf('.') + 1);
                    int inner = simple.indexOf('$');
                    // Cuts at the first '$' to drop the nested-class part; a name that starts with
                    // '$' is kept whole.
                    return inner > 0 ? simple.substring(0, inner) : simple;
                }
            }
            // Used only when every frame belongs to Logger.
            return "Logger";
        }
    }
}
