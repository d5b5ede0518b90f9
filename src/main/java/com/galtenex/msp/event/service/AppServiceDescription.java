package com.galtenex.msp.event.service;

import com.galtenex.msp.EServiceType;

import java.net.URL;

/**
 * <p>Description of an application service.</p>
 */
public class AppServiceDescription
{
	/**
	 * Both fields are final and set only by the constructor, so a description never changes after
	 * creation.
	 */
	private final URL url;
	private final String mime_type;

	/**
	 * <p>Create a new {@link AppServiceDescription} object.</p>
	 * @param url the URL of the service.
	 * @param mime_type the MIME type of the service file.
	 */
	public AppServiceDescription(URL url, String mime_type)
	{
		this.url = url;
		this.mime_type = mime_type;
	}

	/**
	 * <p>Return the MIME type of the service file.</p>
	 * @return the MIME type of the service file.
	 */
	public String getMimeType()
	{
		return mime_type;
	}

	/**
	 * <p>Return the URL of the service.</p>
	 * @return the URL of the service.
	 */
	public URL getUrl()
	{
		return url;
	}

	/**
	 * <p>Return the type of the service file, based on the MIME type.</p>
	 * @return the type of the service file.
	 */
	public EServiceType getServiceType()
	{
		// The type is derived from the MIME type on every call rather than stored, so it always
		// matches the constructor's mime_type.
		return EServiceType.getFromMimeType(mime_type);
	}
}
