package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * <p>Event indicating when canaries receiving a live application service
 * experience bad or good presentation of an application.</p>
 */
public class ServiceLiveBadPresentationEvent extends ServiceLiveEvent
{
	private static final long serialVersionUID = 1L;

	private final boolean bad_presentation;

	/**
	 * <p>Return whether the number of bad presentation indications exceeds
	 * the threshold.</p>
	 * @return {@code true} if the number of bad presentation indications exceeds
	 * the threshold, {@code false} otherwise.
	 */
	public boolean isBadPresentation()
	{
		return bad_presentation;
	}

	/**
	 * <p>Create a new {@link ServiceLiveBadPresentationEvent} object.</p>
	 * 
	 * @param source the service instance that is the source of the event.
	 * @param url the URL of the service.
	 * @param service_id the service identifier.
	 * @param bad_presentation {@code true} if the number of bad presentation
	 * indications exceeds the threshold, {@code false} otherwise.
	 */
	public ServiceLiveBadPresentationEvent(Object source, URL url, String service_id, boolean bad_presentation)
	{
		// Every instance carries BAD_SERVICE_PRESENTATION, whether the flag is true or false.
		// Listeners must check isBadPresentation to tell a bad-presentation indication from a
		// return to good presentation.
		super(source, url, EServiceLiveEventType.BAD_SERVICE_PRESENTATION, service_id);

		this.bad_presentation = bad_presentation;
	}
}
