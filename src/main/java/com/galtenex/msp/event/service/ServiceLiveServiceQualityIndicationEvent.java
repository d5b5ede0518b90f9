package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * <p>Event indicating when canaries receive a success or failure
 * service quality indication during the presentation of a live
 * application service.</p>
 */
public class ServiceLiveServiceQualityIndicationEvent extends
		ServiceLiveEvent
{
	private static final long serialVersionUID = 1L;

	private final boolean success;

	public ServiceLiveServiceQualityIndicationEvent(Object source, URL url, String service_id, boolean success)
	{
		super(source, url, EServiceLiveEventType.SERVICE_QUALITY_INDICATION, service_id);

		this.success = success;
	}

	public boolean isSuccess()
	{
		return success;
	}

	/**
	 * Always the negation of isSuccess, so each event is exactly one of success or failure.
	 */
	public boolean isFailure()
	{
		return !success;
	}
}
