package common;

/**
 * The time that requests are stamped with when they are queued.
 */
public final class Clock
{
	private Clock() {}

	public static long now()
	{
		return System.currentTimeMillis();
	}
}
