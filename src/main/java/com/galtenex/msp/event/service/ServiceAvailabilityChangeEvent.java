package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * <p>Event indicating that an application service is available or unavailable.</p>
 */
public class ServiceAvailabilityChangeEvent extends ServiceEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the new state, not the direction of the change: listeners learn whether the service
	 * became available or unavailable from this value alone.
	 */
	private final boolean available;

	/**
	 * <p>Return whether the service is available.</p>
	 * @return <code>true</code> when the service is available.
	 */
	public boolean isAvailable()
	{
		return available;
	}

	/**
	 * <p>Create a new {@link ServiceAvailabilityChangeEvent} object.</p>
	 * @param source the service instance that is the source of the event.
	 * @param url the URL of the service.
	 * @param service_id the service identifier.
	 * @param available the new availability state of the service.
	 */
	public ServiceAvailabilityChangeEvent(Object source, URL url, String service_id, boolean available)
	{
		super(source, url, service_id);

		this.available = available;
	}
}
