package com.galtenex.msp.event.signal;

import java.net.URL;

/**
 * <p>Event indicating when cellular registration information (MCC, MNC and Cell ID)
 * have been received from the service embedded in the mobile application.</p>
 */
public class CellInfoEvent extends SignalEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The getters document -1 for an absent value. The constructor stores what it receives without
	 * checking, so callers pass -1 themselves. The fields are protected, so subclasses can change
	 * them after construction.
	 */
	protected int mcc;
	protected int mnc;
	protected int cellId;

	/**
	 * <p>Create a CellInfoEvent object.</p>
	 * 
	 * @param source the Signal instance that is the source of the event.
	 * @param url the URL of the event source.
	 * @param mcc the received MCC value.
	 * @param mnc the received MNC value.
	 * @param cellId the received cell id.
	 */
	public CellInfoEvent(Object source, URL url, int mcc, int mnc, int cellId)
	{
		super(source, url, ESignalEventType.CELL_INFO);
		this.mcc = mcc;
		this.mnc = mnc;
		this.cellId = cellId;
	}

	/**
	 * <p>Return the received MCC.</p>
	 * @return The received MCC value, or -1 if the event does
	 * not embed any MCC.
	 */
	public int getMcc()
	{
		return mcc;
	}

	/**
	 * <p>Return the received MNC.</p>
	 * @return The received MNC value, or -1 if the event does
	 * not embed any MNC.
	 */
	public int getMnc()
	{
		return mnc;
	}

	/**
	 * <p>Return the received cell id.</p>
	 * @return The received cell id, or -1 if the event does
	 * not embed any cell id.
	 */
	public int getCellId()
	{
		return cellId;
	}
}
