/*
 * Holds the progress of a service file download: bytes received so far and the expected total,
 * tagged as DOWNLOAD_PROGRESS for the parent event.
 */
package com.galtenex.msp.event.service;

import java.net.URL;

public class ServiceFileDownloadProgressEvent extends ServiceFileCastEvent
{
	private static final long serialVersionUID = 4086852961599200666L;

	private final long current_size;
	private final long total_size;

	public ServiceFileDownloadProgressEvent(Object source, URL url,
			String service_id, String uuid, long current_size, long total_size)
	{
		super(source, url, EServiceFileCastEventType.DOWNLOAD_PROGRESS,
				service_id, uuid);

		this.current_size = current_size;
		this.total_size = total_size;
	}

	/**
	 * Truncates to a whole percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
	 */
	public int getProgress()
	{
		return (int)((current_size * 100) / total_size);
	}

	public long getCurrentSize()
	{
		return current_size;
	}

	public long getTotalSize()
	{
		return total_size;
	}
}
