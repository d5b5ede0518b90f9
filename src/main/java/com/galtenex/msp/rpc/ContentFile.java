/*
 * Holds an immutable description of a content file: its URI, an optional location URL, size and
 * cache-control settings, all fixed at construction. The getters return these values unchanged,
 * and open() streams the file from the URL.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.ECacheControlDirective;
import com.galtenex.msp.IContentFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Date;

class ContentFile implements IContentFile
{
	private final URI uri;
	private final URL url;
	private final long size;
	private final ECacheControlDirective cache_control_directive;
	private final long cache_control_expiration_ms;

	ContentFile(URI uri, URL url, long size, ECacheControlDirective cache_control_directive,
			long cache_control_expiration_ms)
	{
		this.uri = uri;
		this.url = url;
		this.size = size;
		this.cache_control_directive = cache_control_directive;
		this.cache_control_expiration_ms = cache_control_expiration_ms;
	}

	@Override
	public URL getLocation()
	{
		return url;
	}

	@Override
	public long getSize()
	{
		return size;
	}

	@Override
	public URI getUri()
	{
		return uri;
	}

	@Override
	public ECacheControlDirective getCacheControlDirective()
	{
		return cache_control_directive;
	}

	@Override
	public long getCacheControlExpiration()
	{
		return cache_control_expiration_ms;
	}

	/**
	 * Builds a new Date on each call from the stored milliseconds, read as time since the epoch.
	 */
	@Override
	public Date getCacheControlExpirationDate()
	{
		return new Date(cache_control_expiration_ms);
	}

	@Override
	public InputStream open() throws IOException
	{
		// With no URL there is nothing to open, so the URI names the file in the exception.
		if (url == null)
			throw new FileNotFoundException(uri.toString());

		return url.openStream();
	}
}
