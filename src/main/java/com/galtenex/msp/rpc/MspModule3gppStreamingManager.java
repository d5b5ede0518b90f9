/*
 * Keeps the listeners for 3GPP streaming service events and delivers each open, already-open,
 * close and already-closed event to them, leaving the actual opening and closing to subclasses.
 * Every add, remove and dispatch synchronizes on the one listener list, so dispatch runs listeners
 * in registration order while other threads wait. A listener that throws is handed to
 * handleException, and the remaining listeners are still called.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.IMsp3gppStreamingManager;
import com.galtenex.msp.MspException;
import com.galtenex.msp.event.service.IService3gppStreamingListener;
import com.galtenex.msp.event.service.Service3gppStreamingEvent;
import com.galtenex.msp.event.service.Service3gppStreamingOpenedEvent;

import java.util.ArrayList;
import java.util.Iterator;

abstract class MspModule3gppStreamingManager extends MspAbstractModule implements IMsp3gppStreamingManager {
  /**
   * Allows duplicates: a listener added twice is called twice per event, and one remove drops only
   * its first entry.
   */
  private ArrayList<IService3gppStreamingListener> all_3gppStreaming_listeners;

  MspModule3gppStreamingManager() {
    all_3gppStreaming_listeners = new ArrayList<IService3gppStreamingListener>();
  }

  @Override
  public abstract void open3gppStreamingService(String aServiceName) throws MspException;

  @Override
  public abstract void close3gppStreamingService(String aServiceName) throws MspException;

  @Override
  public void addService3gppStreamingListener(IService3gppStreamingListener aListener) {
    synchronized (all_3gppStreaming_listeners) {
      all_3gppStreaming_listeners.add(aListener);
    }
  }

  @Override
  public void removeService3gppStreamingListener(IService3gppStreamingListener aListener) {
    synchronized (all_3gppStreaming_listeners) {
      all_3gppStreaming_listeners.remove(aListener);
    }
  }

  public void fireStreaming3gppServiceOpened(Service3gppStreamingOpenedEvent aEvent) {
    // Iterates the live list under its lock, so callbacks must not add or remove 3GPP streaming
    // listeners from this thread during dispatch.
    synchronized (all_3gppStreaming_listeners) {
      Iterator iter = all_3gppStreaming_listeners.iterator();
      IService3gppStreamingListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IService3gppStreamingListener) iter.next();
        try {
          current_listener.service3gppStreamingOpened(aEvent);
        }
        catch (Exception ex) {
          // Catching here keeps one failing listener from stopping delivery to the rest.
          handleException(ex);
        }
      }
    }
  }

  /**
   * Takes the same event type as the opened notification but sends it to a different callback.
   */
  public void fireStreaming3gppServiceAlreadyOpened(Service3gppStreamingOpenedEvent aEvent) {
    synchronized (all_3gppStreaming_listeners) {
      Iterator iter = all_3gppStreaming_listeners.iterator();
      IService3gppStreamingListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IService3gppStreamingListener) iter.next();
        try {
          current_listener.service3gppStreamingAlreadyOpened(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Closed and already-closed notifications take the base streaming event rather than the opened
   * event.
   */
  public void fireStreaming3gppServiceClosed(Service3gppStreamingEvent aEvent) {
    synchronized (all_3gppStreaming_listeners) {
      Iterator iter = all_3gppStreaming_listeners.iterator();
      IService3gppStreamingListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IService3gppStreamingListener) iter.next();
        try {
          current_listener.service3gppStreamingClosed(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Mirrors the closed dispatch, using the already-closed callback.
   */
  public void fireStreaming3gppServiceAlreadyClosed(Service3gppStreamingEvent aEvent) {
    synchronized (all_3gppStreaming_listeners) {
      Iterator iter = all_3gppStreaming_listeners.iterator();
      IService3gppStreamingListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IService3gppStreamingListener) iter.next();
        try {
          current_listener.service3gppStreamingAlreadyClosed(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }
}
