/*
 * Replaces the uncaught-exception handler so that production builds restart instead of ending on
 * the crash. When an activity is in front, it schedules SplashActivity, marked with a "crash"
 * extra, to open one second later through AlarmManager, shows UnexpectedErrorActivity at once and
 * finishes the current activity, then kills its own process. Other build types pass the crash on
 * to the handler given at construction.
 */
package app.mvp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.callenex.mytoollib.activities.SplashActivity;
import com.callenex.mytoollib.activities.UnexpectedErrorActivity;
import com.callenex.mytoollib.logic.App;

import app.build.BuildType;

public class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashRestartHandler(Thread.UncaughtExceptionHandler handler) {
        this.defaultHandler = handler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (App.getInstance().getBuildType() == BuildType.PRODUCTION) {
            Activity activity = App.getInstance().getCurrentActivity();
            if (activity != null) {

                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("crash", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        App.getInstance().getBaseContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager mgr = (AlarmManager) App.getInstance().getBaseContext()
                        .getSystemService(Context.ALARM_SERVICE);
                // RTC with now plus 1000 ms fires about a second later, after the process below
                // has died, and the one-shot pending intent then starts the splash in a new
                // process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);

                Intent errorScreenIntent = new Intent(activity, UnexpectedErrorActivity.class);
                errorScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(errorScreenIntent);
                activity.finish();
            }
            // Reached even when no activity is in front, so a production crash always ends the
            // process, but with no restart scheduled in that case.
            Process.killProcess(Process.myPid());
            System.exit(2);
        } else {
            defaultHandler.uncaughtException(t, e);
        }

    }
}
