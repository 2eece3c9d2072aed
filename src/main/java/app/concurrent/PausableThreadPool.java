/*
 * Runs tasks on a ThreadPoolExecutor whose core and maximum thread counts are equal and whose
 * queue holds at most 100 waiting tasks. The pool size comes from a CPU count that is read once,
 * when the class loads. Before each task, a worker takes pauseLock and waits on resumed for as
 * long as paused is set.
 */
package app.concurrent;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class PausableThreadPool extends ThreadPoolExecutor
{
	/**
	 * Example: 4 CPUs gives (4 * 2) + 1 = 9 threads, and a count of zero or less gives 1.
	 */
	private static final int poolSize = computePoolSize();

	private boolean paused;
	private ReentrantLock pauseLock = new ReentrantLock();
	private Condition resumed = pauseLock.newCondition();

	private PausableThreadPool(int core, int size)
	{
		// Core and maximum sizes are equal, so the zero keep-alive has no effect on core threads.
		// Once every thread is busy and 100 tasks are waiting, the default policy rejects further
		// submits.
		super(core, size, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(100));
	}

	private static int computePoolSize()
	{

		int cpuCores = countMatchingEntries("/sys/devices/system/cpu/", "cpu[0-9]+");
		// Falls back to the runtime's count when the directory can't be listed or holds no cpuN
		// entries.
		if (cpuCores <= 0)
		{
			cpuCores = Runtime.getRuntime().availableProcessors();
		}
		return cpuCores > 0 ? (cpuCores * 2) + 1 : 1;
	}

	private static int countMatchingEntries(String dirPath, String pattern)
	{
		final Pattern p = Pattern.compile(pattern);
		try
		{
			File dir = new File(dirPath);
			File[] files = dir.listFiles(new FileFilter()
			{
				@Override
				public boolean accept(File file)
				{
					return p.matcher(file.getName()).matches();
				}
			});

			return files != null ? files.length : 0;
		}
		catch (SecurityException e)
		{
			return 0;
		}
	}

	public static PausableThreadPool createDefaultPool()
	{
		return new PausableThreadPool(poolSize, poolSize);
	}

	public static PausableThreadPool createSinglePool()
	{
		return new PausableThreadPool(1, 1);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r)
	{
		super.beforeExecute(t, r);
		pauseLock.lock();
		try
		{
			while (paused)
			{
				resumed.await();
			}
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag instead of rethrowing, so the task then runs even if
			// paused is still set.
			t.interrupt();
		}
		finally
		{
			pauseLock.unlock();
		}
	}
}
