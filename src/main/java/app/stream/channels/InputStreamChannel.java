package app.stream.channels;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

/**
 * A {@link ReadableByteChannel} that also provides an {@link InputStream} to
 * read data.
 *
 */
public interface InputStreamChannel extends Closeable, ReadableByteChannel {

	/**
	 * Gives stream-based callers an InputStream view for reading from this channel.
	 */
	public abstract InputStream openInputStream();

}
