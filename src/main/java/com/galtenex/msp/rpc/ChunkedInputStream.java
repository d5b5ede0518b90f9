package com.galtenex.msp.rpc;

import java.io.IOException;
import java.io.InputStream;

/**
 * Returns only the payload bytes of an HTTP chunked body read from in. When the zero-size chunk
 * arrives, it tells the client the response ended and stops using the stream.
 */
class ChunkedInputStream extends InputStream
{
	/**
	 * Header lines over 32 characters are rejected. The whole line is parsed as hexadecimal, so
	 * any text besides the size fails.
	 */
	private final char[] line_buffer = new char[32];
	private EwHttpClient client;
	private InputStream in;
	private boolean chunk_started = false;
	/**
	 * Bytes left in the current chunk. Zero means a header must be read next, or the body has
	 * ended once in is null.
	 */
	private long chunk_size;

	ChunkedInputStream(EwHttpClient client, InputStream in)
	{
		this.client = client;
		this.in = in;
		this.chunk_size = 0;
	}

	/**
	 * <p>Read the expected size of the next chunk.</p>
	 * <p>When an I/O error occurs, the internal stream is automatically closed
	 * by this function without notifying the owner {@link EwHttpClient} object.</p>
	 * @return the expected number of bytes.
	 */
	private long getChunkSize() throws IOException
	{
		try
		{
			if ((chunk_size == 0) && (in != null))
			{
				// Read trailer CRLF after preceding chunk
				if (chunk_started && (readLine().length() > 0))
					throw new IOException("Invalid chunk transfer: new line expected");

				// Read the expected size of the new chunk
				String size_line = readLine();

				// After the first header, every header read expects the empty line that ends the
				// preceding chunk's data.
				chunk_started = true;
				// For example, "1A" gives 26 bytes. A non-hex line is reported as an IOException,
				// which the catch below handles.
				try
				{
					chunk_size = Long.parseLong(size_line, 16);
				}
				catch (NumberFormatException nfe)
				{
					throw new IOException("Invalid chunk transfer: invalid chunk size");
				}
				if (chunk_size == 0)
				{
					// End of response
					in = null;
					// in is detached before notifying, so no later call reads from it. The
					// argument true reports a complete response.
					client.endOfResponse(true);
				}
				else if (chunk_size < 0)
					throw new IOException("Invalid chunk transfer: invalid chunk size");
			}

			return chunk_size;
		}
		catch (IOException e)
		{
			// Any I/O or protocol failure closes and detaches the underlying stream.
			if (in != null)
				in.close();
			in = null;
			throw e;
		}
	}

	/** Read a chunk header line (CRLF included).
	 * @return the header line, whithout the trailing CRLF.
	 * @throws IOException when a protocol error occurs.
	 */
	private String readLine() throws IOException
	{
		final char[] line_buffer = this.line_buffer;
		int count = 0;

		while (true)
		{
			int ch = in.read();
			if (ch < 0)
				throw new IOException("HTTP response interrupted");
			else if (ch == 13)
			{
				ch = in.read();
				if (ch < 0)
					throw new IOException("HTTP response interrupted");
				else if (ch == 10)
					break;
				else
					throw new IOException("Protocol error: invalid line separator");
			}
			else if (ch == 10)
				throw new IOException("Protocol error: invalid line separator");

			if (count >= line_buffer.length)
				throw new IOException("Protocol error: line too long");

			line_buffer[count++] = (char)ch;
		}

		return new String(line_buffer, 0, count);
	}

	@Override
	public void close() throws IOException
	{
		if (in != null)
		{
			// Draining up to the zero-size chunk, rather than closing in, makes the client receive
			// its end-of-response notice.
			while (getChunkSize() != 0)
			{
				while (chunk_size > 0)
				{
					long skipped = in.skip(chunk_size);
					// When skip makes no progress, the stream is closed and the loop moves on to
					// the next header read.
					if (skipped <= 0)
					{
						in.close();
						break;
					}
					chunk_size -= skipped;
				}
			}
		}
	}

	@Override
	public int read() throws IOException
	{
		if (getChunkSize() == 0)
			return -1;

		int read = in.read();
		if (read < 0)
		{
			in.close();
			in = null;
			throw new IOException("Truncated chunk");
		}

		--chunk_size;
		return read;
	}

	@Override
	public int read(byte[] buffer) throws IOException
	{
		return this.read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		long expected_size = getChunkSize();
		if (expected_size == 0)
			return -1;

		/* Read only the expected number of bytes in the current chunk */
		if (length > expected_size)
			length = (int)expected_size;
		if (length == 0)
			return 0;

		if (in == null)
			return -1;

		int read = in.read(buffer, offset, length);
		if (read < 0)
		{
			in.close();
			in = null;
			throw new IOException("Truncated chunk");
		}

		chunk_size -= read;
		return read;
	}

	@Override
	public long skip(long n) throws IOException
	{
		if ((n <= 0) || (in == null))
			return 0;

		long expected_size = getChunkSize();

		/* Skip only the expected number of bytes in the current chunk */
		if (n > expected_size)
			n = expected_size;
		if (n == 0)
			return 0;

		long skipped = in.skip(n);
		if (skipped < 0)
		{
			in.close();
			in = null;
			throw new IOException("Truncated chunk");
		}

		chunk_size -= skipped;
		return skipped;
	}
}
