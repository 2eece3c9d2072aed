/*
 * On Android API levels 26 and 27 only, hands an exception given to this context element to the
 * handler returned by the static Thread.getUncaughtExceptionPreHandler, which is reached by
 * reflection. The lookup result is cached in a volatile field. On other levels nothing happens,
 * and the same holds when the method is missing, is not public static, or returns no handler.
 */
package crash;

import android.os.Build;

import coroutines.ContextElementBase;
import coroutines.ExecutionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import handlers.ExceptionHandler;

public final class UncaughtPreHandlerHandler extends ContextElementBase implements ExceptionHandler {
    // Holds this instance until the lookup has run, then the found Method or null
    private volatile Object preHandler = this;

    public UncaughtPreHandlerHandler() {
        super(ExceptionHandler.KEY);
    }

    private Method findPreHandler() {
        Object obj = preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                method = declaredMethod;
            }
        } catch (Throwable ignored) {
        }
        // Any failure during the lookup caches null, so the lookup is not retried on later calls.
        preHandler = method;
        return method;
    }

    @Override
    public void uncaughtException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Object obj;
        // For example, level 25 or level 28 returns at once.
        if (26 > Build.VERSION.SDK_INT || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Method preHandlerMethod = findPreHandler();
        if (preHandlerMethod != null) {
            obj = preHandlerMethod.invoke(null, new Object[0]);
        } else {
            obj = null;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = obj instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) obj : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
