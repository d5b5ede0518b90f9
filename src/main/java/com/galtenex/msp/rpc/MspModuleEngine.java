/*
 * Holds five listener lists, for connection, registration, engine, signal and modem events, and
 * dispatches each fire call to every listener on the matching list; listener exceptions go to
 * handleException so delivery continues. Subclasses supply how the server address and registration
 * parameters are applied, and setConnectionInformation combines both and reports whether either
 * changed. Each list is its own lock for add, remove and dispatch. Connection events are
 * dispatched from a copy of the list while the other four lists are iterated directly, so only
 * changes a connection callback makes to its own list leave the pass in progress undisturbed.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.IMspEngine;
import com.galtenex.msp.MspException;
import com.galtenex.msp.MspRegistrationParameters;
import com.galtenex.msp.event.connection.ConnectionEvent;
import com.galtenex.msp.event.connection.DisconnectionEvent;
import com.galtenex.msp.event.connection.IMspConnectionListener;
import com.galtenex.msp.event.connection.ProtocolErrorEvent;
import com.galtenex.msp.event.engine.EngineSoftwareUpdateEvent;
import com.galtenex.msp.event.engine.IEngineListener;
import com.galtenex.msp.event.modem.IModemListener;
import com.galtenex.msp.event.modem.ModemEvent;
import com.galtenex.msp.event.modem.ModemTypeEvent;
import com.galtenex.msp.event.registration.IRegistrationListener;
import com.galtenex.msp.event.registration.RegistrationErrorEvent;
import com.galtenex.msp.event.registration.RegistrationEvent;
import com.galtenex.msp.event.signal.CellInfoEvent;
import com.galtenex.msp.event.signal.ISignalListener;
import com.galtenex.msp.event.signal.SAIListEvent;
import com.galtenex.msp.event.signal.SignalCoverageEvent;
import com.galtenex.msp.event.signal.SignalInformationEvent;
import com.galtenex.msp.event.signal.SignalStrengthEvent;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

abstract class MspModuleEngine extends MspAbstractModule implements IMspEngine {

  /**
   * Each list is synchronized on itself and assigned only in the constructor, so the lock object
   * never changes.
   */
  private ArrayList<IMspConnectionListener> all_connection_listeners;
  private ArrayList<IRegistrationListener> all_registration_listeners;
  private ArrayList<IEngineListener> all_engine_listeners;
  private ArrayList<ISignalListener> all_signal_listeners;
  private ArrayList<IModemListener> all_modem_listeners;

  MspModuleEngine() {
    all_connection_listeners = new ArrayList<IMspConnectionListener>();
    all_registration_listeners = new ArrayList<IRegistrationListener>();
    all_engine_listeners = new ArrayList<IEngineListener>();
    all_signal_listeners = new ArrayList<ISignalListener>();
    all_modem_listeners = new ArrayList<IModemListener>();
  }

  /**
   * setConnectionInformation reads the boolean result as whether the server changed.
   */
  protected abstract boolean setServer(java.net.URL aServerURL);

  /**
   * The result is likewise read as whether the registration settings changed.
   */
  protected abstract boolean setRegistrationInformation(MspRegistrationParameters aMspRegistrationParameters);

  // ==========================================================
  // CONNECTION

  @Override
  public void addConnectionListener(IMspConnectionListener aListener) {
    // Connection listeners may be registered twice and will then be called twice per event.
    synchronized (all_connection_listeners) {
      all_connection_listeners.add(aListener);
    }
  }

  @Override
  public void removeConnectionListener(IMspConnectionListener aListener) {
    synchronized (all_connection_listeners) {
      all_connection_listeners.remove(aListener);
    }
  }

  void fireMspConnectedEvent(ConnectionEvent aEvent) {
    synchronized (all_connection_listeners) {
      // Copies the list before iterating, so a callback that adds or removes connection listeners
      // on this thread changes the next dispatch, not this one. The lock is still held, so other
      // threads wait until all listeners return.
      Iterator iter = new ArrayList<IMspConnectionListener>(all_connection_listeners).iterator();
      IMspConnectionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IMspConnectionListener) iter.next();
        try {
          current_listener.connected(aEvent);
        }
        catch (Exception ex) {
          // Exceptions are handled per listener, so one failure does not skip the rest.
          handleException(ex);
        }
      }
    }
  }

  void fireMspDisconnectedEvent(DisconnectionEvent aEvent) {
    synchronized (all_connection_listeners) {
      // Uses the same copy-then-iterate dispatch as connected, so disconnect handlers can
      // unregister themselves without disturbing this pass.
      Iterator iter = new ArrayList<IMspConnectionListener>(all_connection_listeners).iterator();
      IMspConnectionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IMspConnectionListener) iter.next();
        try {
          current_listener.disconnected(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireMspProtocolErrorEvent(ProtocolErrorEvent aEvent) {
    synchronized (all_connection_listeners) {
      // Protocol errors use the same copied list as the other connection events.
      Iterator iter = new ArrayList<IMspConnectionListener>(all_connection_listeners).iterator();
      IMspConnectionListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IMspConnectionListener) iter.next();
        try {
          current_listener.protocolError(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  // ==========================================================
  // REGISTRATION

  protected boolean setConnectionInformation(URL server, MspRegistrationParameters parameters) throws
                                                               MspException {
    // Defaults to unchanged, which is the result when server is null and registration reports no
    // change.
    boolean changed = false;
    // A null server leaves the current server untouched instead of being passed to setServer.
    if (server != null) {
      changed = setServer(server);
    }
    // Called even when the server already changed, so registration parameters are always applied.
    // For example, setServer true and registration false gives true, and a null server with
    // registration true also gives true.
    if (setRegistrationInformation(parameters)) {
      changed = true;
    }
    return changed;
  }

  @Override
  public void addRegistrationListener(IRegistrationListener aListener) {
    synchronized (all_registration_listeners) {
      all_registration_listeners.add(aListener);
    }
  }

  @Override
  public void removeRegistrationListener(IRegistrationListener aListener) {
    synchronized (all_registration_listeners) {
      all_registration_listeners.remove(aListener);
    }
  }

  void fireRegistrationStartedEvent(RegistrationEvent aEvent) {
    synchronized (all_registration_listeners) {
      // Registration lists are iterated live under the lock, so callbacks must not change
      // registration listeners from this thread.
      Iterator iter = all_registration_listeners.iterator();
      IRegistrationListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IRegistrationListener) iter.next();
        try {
          current_listener.registrationStarted(aEvent);
        }
        catch (Exception ex) {
          // The exception is handled and skipped so the remaining registration listeners still
          // run.
          handleException(ex);
        }
      }
    }
  }

  void fireRegistrationSucceedEvent(RegistrationEvent aEvent) {
    synchronized (all_registration_listeners) {
      Iterator iter = all_registration_listeners.iterator();
      // Success dispatch holds the registration lock for the whole pass, blocking concurrent add
      // and remove.
      IRegistrationListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IRegistrationListener) iter.next();
        try {
          current_listener.registrationSucceed(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Not-allowed is a distinct outcome from error: it carries the plain RegistrationEvent, while
   * errors carry RegistrationErrorEvent.
   */
  void fireRegistrationNotAllowedEvent(RegistrationEvent aEvent) {
    synchronized (all_registration_listeners) {
      Iterator iter = all_registration_listeners.iterator();
      IRegistrationListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IRegistrationListener) iter.next();
        try {
          current_listener.registrationNotAllowed(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireRegistrationErrorEvent(RegistrationErrorEvent aEvent) {
    synchronized (all_registration_listeners) {
      Iterator iter = all_registration_listeners.iterator();
      IRegistrationListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IRegistrationListener) iter.next();
        try {
          current_listener.registrationError(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  // ==========================================================
  // ENGINE

  @Override
  public void addEngineListener(IEngineListener aListener) {
    // Engine listeners receive one kind of event here, the software update notification from
    // fireSoftwareUpdateEvent.
    synchronized (all_engine_listeners) {
      all_engine_listeners.add(aListener);
    }
  }

  @Override
  public void removeEngineListener(IEngineListener aListener) {
    synchronized (all_engine_listeners) {
      all_engine_listeners.remove(aListener);
    }
  }

  void fireSoftwareUpdateEvent(EngineSoftwareUpdateEvent aEvent) {
    synchronized (all_engine_listeners) {
      // Iterates the live list under the lock, as for registration.
      Iterator iter = all_engine_listeners.iterator();
      IEngineListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IEngineListener) iter.next();
        try {
          current_listener.softwareUpdateAvailable(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  // ==========================================================
  // SIGNAL

  @Override
  public void addSignalListener(ISignalListener aSignalListener) {
    synchronized (all_signal_listeners) {
      // One signal listener list serves five event kinds, so each listener receives all of them.
      all_signal_listeners.add(aSignalListener);
    }
  }

  @Override
  public void removeSignalListener(ISignalListener aSignalListener) {
    synchronized (all_signal_listeners) {
      all_signal_listeners.remove(aSignalListener);
    }
  }

  void fireSignalStrengthEvent(SignalStrengthEvent event) {
    synchronized (all_signal_listeners) {
      // Iterates the live list under the lock, so a signal callback must not add or remove signal
      // listeners on this thread.
      Iterator iter = all_signal_listeners.iterator();
      ISignalListener current_listener;
      while (iter.hasNext()) {
        current_listener = (ISignalListener) iter.next();
        try {
          current_listener.notifySignalStrength(event);
        }
        catch (Exception ex) {
          // A failing listener is reported to handleException and the loop moves on.
          handleException(ex);
        }
      }
    }
  }

  void fireSignalCoverageEvent(SignalCoverageEvent event) {
    synchronized (all_signal_listeners) {
      Iterator iter = all_signal_listeners.iterator();
      ISignalListener current_listener;
      while (iter.hasNext()) {
        current_listener = (ISignalListener) iter.next();
        try {
          current_listener.notifySignalCoverage(event);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireSignalInformationEvent(SignalInformationEvent event) {
    synchronized (all_signal_listeners) {
      // Signal information goes to notifySignalInformation on each listener in registration order.
      Iterator iter = all_signal_listeners.iterator();
      ISignalListener current_listener;
      while (iter.hasNext()) {
        current_listener = (ISignalListener) iter.next();
        try {
          current_listener.notifySignalInformation(event);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * The SAI list event goes to the same signal listeners as strength and coverage.
   */
  void fireSAIListEvent(SAIListEvent event) {
    synchronized (all_signal_listeners) {
      Iterator iter = all_signal_listeners.iterator();
      ISignalListener current_listener;
      while (iter.hasNext()) {
        current_listener = (ISignalListener) iter.next();
        try {
          current_listener.notifySAIList(event);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Cell information uses the same lock and order as the other four signal dispatches.
   */
  void fireCellInfoEvent(CellInfoEvent event) {
    synchronized (all_signal_listeners) {
      Iterator iter = all_signal_listeners.iterator();
      ISignalListener current_listener;
      while (iter.hasNext()) {
        current_listener = (ISignalListener) iter.next();
        try {
          current_listener.notifyCellInfo(event);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  // ==========================================================
  // MODEM

  @Override
  public void addModemListener(IModemListener aModemListener) {
    // Modem listeners form a separate list with its own lock, independent of signal listeners.
    synchronized (all_modem_listeners) {
      all_modem_listeners.add(aModemListener);
    }
  }

  @Override
  public void removeModemListener(IModemListener aModemListener) {
    synchronized (all_modem_listeners) {
      all_modem_listeners.remove(aModemListener);
    }
  }

  void fireModemEnabledEvent(ModemEvent aEvent) {
    synchronized (all_modem_listeners) {
      // Unlike the connection list, this one is iterated live under the lock, so modem callbacks
      // must not change it on this thread.
      Iterator iter = all_modem_listeners.iterator();
      IModemListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IModemListener) iter.next();
        try {
          current_listener.modemEnabled(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Disabled notifications follow the enabled dispatch and differ only in the callback.
   */
  void fireModemDisabledEvent(ModemEvent aEvent) {
    synchronized (all_modem_listeners) {
      Iterator iter = all_modem_listeners.iterator();
      IModemListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IModemListener) iter.next();
        try {
          current_listener.modemDisabled(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * No-device, device-off and max-UE events share ModemEvent with enabled and disabled; only the
   * callback differs.
   */
  void fireModemNoDeviceEvent(ModemEvent aEvent) {
    synchronized (all_modem_listeners) {
      Iterator iter = all_modem_listeners.iterator();
      IModemListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IModemListener) iter.next();
        try {
          current_listener.modemNoDevice(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireModemDeviceOffEvent(ModemEvent aEvent) {
    synchronized (all_modem_listeners) {
      Iterator iter = all_modem_listeners.iterator();
      IModemListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IModemListener) iter.next();
        try {
          current_listener.modemDeviceOff(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  void fireModemMaxUEReachedEvent(ModemEvent aEvent) {
    synchronized (all_modem_listeners) {
      Iterator iter = all_modem_listeners.iterator();
      IModemListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IModemListener) iter.next();
        try {
          current_listener.modemMaxUEReached(aEvent);
        }
        catch (Exception ex) {
          handleException(ex);
        }
      }
    }
  }

  /**
   * Modem type reports carry their own ModemTypeEvent and go to modemType on each listener.
   */
  void fireModemTypeEvent(ModemTypeEvent aEvent) {
    synchronized (all_modem_listeners) {
      Iterator iter = all_modem_listeners.iterator();
      IModemListener current_listener;
      while (iter.hasNext()) {
        current_listener = (IModemListener) iter.next();
        try {
          current_listener.modemType(aEvent);
        }
        catch (Exception ex) {
          // Exceptions reach handleException one listener at a time, so the last listener still
          // gets the type event if an earlier one throws.
          handleException(ex);
        }
      }
    }
  }
}
