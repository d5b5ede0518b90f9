/*
 * Keeps three separate listener lists, for acquisition, metadata and bootstrap events, and turns
 * each fire call into a callback on every listener of the matching list; start, stop and bootstrap
 * loading are left to subclasses. Each list is its own lock: add, remove and dispatch on one list
 * synchronize on it, so a slow acquisition listener does not hold up metadata or bootstrap
 * dispatch. Listeners are called in registration order, and an exception from one goes to
 * handleException before the next is called. The fire methods are package-private, so only code in
 * this package can raise events.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.IMspAcquisition;
import com.galtenex.msp.MspException;
import com.galtenex.msp.event.acquisition.AcquisitionCompletedEvent;
import com.galtenex.msp.event.acquisition.AcquisitionErrorEvent;
import com.galtenex.msp.event.acquisition.AcquisitionEvent;
import com.galtenex.msp.event.acquisition.AcquisitionProgressEvent;
import com.galtenex.msp.event.acquisition.IAcquisitionListener;
import com.galtenex.msp.event.acquisition.IMetadataListener;
import com.galtenex.msp.event.acquisition.MetadataEvent;
import com.galtenex.msp.event.bootstrap.BootstrapEvent;
import com.galtenex.msp.event.bootstrap.BootstrapFailureEvent;
import com.galtenex.msp.event.bootstrap.IBootstrapListener;

import java.util.ArrayList;
import java.util.Iterator;

abstract class MspModuleAcquisition extends MspAbstractModule implements IMspAcquisition {
  /**
   * Each list is guarded by synchronizing on itself and is assigned only in the constructor, which
   * keeps that lock object stable.
   */
  private ArrayList<IAcquisitionListener> all_acquisition_listeners;
  private ArrayList<IMetadataListener> all_metadata_listeners;
  private ArrayList<IBootstrapListener> all_bootstrap_listeners;

  MspModuleAcquisition() {
    // All three lists must exist before any add or fire call, because each method locks its list
    // directly.
    all_acquisition_listeners = new ArrayList<IAcquisitionListener>();
    all_metadata_listeners = new ArrayList<IMetadataListener>();
    all_bootstrap_listeners = new ArrayList<IBootstrapListener>();
  }

  @Override
  public abstract void acquisitionLoadBootstrap() throws MspException;

  @Override
  public abstract void acquisitionStart() throws MspException;

  @Override
  public abstract void acquisitionStop() throws MspException;

  @Override
  public void addAcquisitionListener(IAcquisitionListener aListener) {
    synchronized (all_acquisition_listeners) {
      // There is no duplicate check, so adding a listener twice makes it receive every acquisition
      // event twice.
      all_acquisition_listeners.add(aListener);
    }
  }

  @Override
  public void removeAcquisitionListener(IAcquisitionListener aListener) {
    synchronized (all_acquisition_listeners) {
      // Removes only the first matching entry; removing a listener that was never added has no
      // effect.
      all_acquisition_listeners.remove(aListener);
    }
  }

  /**
   * Started and ended both carry the plain acquisition event; progress, completion and error have
   * their own event types.
   */
  void fireAcquisitionStartedEvent(AcquisitionEvent aEvent) {
    synchronized (all_acquisition_listeners) {
      // Iterates the live list under its lock, so a callback must not change the acquisition
      // listeners on this thread.
      Iterator iter = all_acquisition_listeners.iterator();
      IAcquisitionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IAcquisitionListener) iter.next();
        try {
          current_listener.acquisitionStarted(aEvent);
        }
        catch (Exception ex) {
          // The exception is passed to handleException and not rethrown, so later listeners still
          // see the event.
          handleException(ex);
        }
      }
    }
  }

  void fireAcquisitionEndedEvent(AcquisitionEvent aEvent) {
    synchronized (all_acquisition_listeners) {
      Iterator iter = all_acquisition_listeners.iterator();
      IAcquisitionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IAcquisitionListener) iter.next();
        try {
          current_listener.acquisitionEnded(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireAcquisitionProgressEvent(AcquisitionProgressEvent aEvent) {
    synchronized (all_acquisition_listeners) {
      Iterator iter = all_acquisition_listeners.iterator();
      IAcquisitionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IAcquisitionListener) iter.next();
        try {
          current_listener.acquisitionProgress(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireAcquisitionCompletedEvent(AcquisitionCompletedEvent aEvent) {
    synchronized (all_acquisition_listeners) {
      Iterator iter = all_acquisition_listeners.iterator();
      IAcquisitionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IAcquisitionListener) iter.next();
        try {
          current_listener.acquisitionSessionCompleted(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireAcquisitionErrorEvent(AcquisitionErrorEvent aEvent) {
    synchronized (all_acquisition_listeners) {
      Iterator iterator = all_acquisition_listeners.iterator();
      IAcquisitionListener current_listener;
      while (iterator.hasNext()) {
        current_listener = (IAcquisitionListener) iterator.next();
        try {
          current_listener.acquisitionError(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  @Override
  public void addMetadataListener(IMetadataListener aListener) {
    synchronized (all_metadata_listeners) {
      // Metadata registration is independent of acquisition registration; a listener must be added
      // to each list it wants events from.
      all_metadata_listeners.add(aListener);
    }
  }

  @Override
  public void removeMetadataListener(IMetadataListener aListener) {
    synchronized (all_metadata_listeners) {
      all_metadata_listeners.remove(aListener);
    }
  }

  /**
   * Metadata listeners have their own lock, so this can run while another thread dispatches
   * acquisition events.
   */
  void fireMetadataChangedEvent(MetadataEvent aEvent) {
    synchronized (all_metadata_listeners) {
      Iterator iter = all_metadata_listeners.iterator();
      IMetadataListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IMetadataListener) iter.next();
        try {
          current_listener.metadataChanged(aEvent);
        }
        catch (Exception e) {
          handleException(e);
        }
      }
    }
  }

  @Override
  public void addBootstrapListener(IBootstrapListener aListener) {
    synchronized (all_bootstrap_listeners) {
      all_bootstrap_listeners.add(aListener);
    }
  }

  @Override
  public void removeBootstrapListener(IBootstrapListener aListener) {
    synchronized (all_bootstrap_listeners) {
      all_bootstrap_listeners.remove(aListener);
    }
  }

  /**
   * Bootstrap load events go only to bootstrap listeners; started and success share
   * BootstrapEvent, while failure carries BootstrapFailureEvent.
   */
  void fireBootstrapLoadStartedEvent(BootstrapEvent aEvent) {
    synchronized (all_bootstrap_listeners) {
      Iterator iter = all_bootstrap_listeners.iterator();
      IBootstrapListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IBootstrapListener) iter.next();
        try {
          current_listener.loadStarted(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Success notifications follow the same loop as the load-started dispatch above.
   */
  void fireBootstrapLoadSuccessEvent(BootstrapEvent aEvent) {
    synchronized (all_bootstrap_listeners) {
      Iterator iter = all_bootstrap_listeners.iterator();
      IBootstrapListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IBootstrapListener) iter.next();
        try {
          current_listener.loadSuccess(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * A failure listener that throws is handled like any other, so the failure still reaches every
   * later listener.
   */
  void fireBootstrapLoadFailedEvent(BootstrapFailureEvent aEvent) {
    synchronized (all_bootstrap_listeners) {
      Iterator iter = all_bootstrap_listeners.iterator();
      IBootstrapListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IBootstrapListener) iter.next();
        try {
          current_listener.loadFailed(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }
}
