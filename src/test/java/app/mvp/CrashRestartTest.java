/*
 * Checks the crash path of the production build by running the crash in a separate JVM, because
 * the process ends through System.exit. The outer test rebuilds a java command from this JVM's
 * arguments and class path, runs JUnitCore on the nested Crash class and reads everything that
 * child prints. Crash reaches sign-in and then throws on a background thread; a shutdown hook
 * prints the next started activity and the target, extra and delay of the next scheduled alarm.
 * The outer test checks the exit code and those lines, then starts the splash with the crash extra
 * itself and expects it to end at sign-in.
 */
package app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.callenex.mytool.Launcher;
import com.callenex.mytoollib.activities.SplashActivity;
import com.callenex.mytoollib.activities.UnexpectedErrorActivity;
import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A crash in the production build: the unexpected-error screen opens, a restart at the splash is
 * scheduled, and the process ends (System.exit), so the crash runs in a JVM of its own (Crash).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest {

    /** Run by the test below in its own JVM (surefire leaves nested classes out). */
    @RunWith(RobolectricTestRunner.class)
    public static class Crash {
        @Test
        public void crash() throws Exception {
            Launcher.start().waitFor(SignInActivity.class);
            Application app = RuntimeEnvironment.getApplication();
            // The hook runs during System.exit, after the error screen was started and the alarm
            // scheduled; it prints them because standard output is all the parent process can see.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                Intent error = shadowOf(app).getNextStartedActivity();
                ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
                Intent restart = shadowOf(alarm.operation).getSavedIntent();
                System.out.println("error screen=" + error.getComponent().getClassName());
                // "in" is the number of milliseconds left until the alarm fires; the parent's
                // pattern accepts only digits, so a trigger time already in the past fails the
                // check.
                System.out.println("restart=" + restart.getComponent().getClassName() + " crash=" + restart.getBooleanExtra("crash", false)
                        + " in=" + (alarm.triggerAtTime - System.currentTimeMillis()));
            }));
            // Throwing on its own thread sends the exception to uncaught-exception handling
            // instead of to JUnit as a test failure; join keeps the test method from returning
            // before the crash has run.
            Thread failing = new Thread(() -> {
                throw new IllegalStateException("an unexpected error");
            });
            failing.start();
            failing.join();
        }
    }

    @Test
    public void aCrashShowsTheErrorScreenAndRestartsAtTheSplash() throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        // Passing this JVM's own arguments gives the child the same settings, such as system
        // properties set on the command line.
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.add("-cp");
        // Under surefire the test class path is held in its own property; anywhere else the JVM's
        // class path is used.
        command.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
        command.add(JUnitCore.class.getName());
        command.add(Crash.class.getName());
        Process jvm = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot stall on a full pipe; stderr is
        // merged into the same stream.
        String output = new String(jvm.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The child's output serves as the message of each assertion here, so a failed check shows
        // its log; exit code 2 is the one the crash path is expected to end with.
        assertEquals(output, 2, jvm.waitFor());
        assertTrue(output, output.contains("error screen=" + UnexpectedErrorActivity.class.getName()));
        assertTrue(output, output.matches("(?s).*restart=" + SplashActivity.class.getName() + " crash=true in=\\d+.*"));
        Launcher.start(new Intent(RuntimeEnvironment.getApplication(), UnexpectedErrorActivity.class));

        Intent restart = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("crash", true);
        Launcher launcher = Launcher.start(restart);
        // After 3.1 seconds of running, the splash started with crash=true is expected to have
        // moved on to sign-in.
        assertEquals(SignInActivity.class, launcher.runFor(Duration.ofMillis(3100)).getClass());
    }
}
