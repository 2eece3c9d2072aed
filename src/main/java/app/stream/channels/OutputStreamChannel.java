package app.stream.channels;

import java.io.Closeable;
import java.io.Flushable;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

/**
 * A {@link WritableByteChannel} that also provides an {@link OutputStream} to
 * write data.
 *
 */
public interface OutputStreamChannel extends Closeable, Flushable, WritableByteChannel {

	/**
	 * Gives stream-based callers an OutputStream view for writing to this channel.
	 */
	public abstract OutputStream openOutputStream();

}
