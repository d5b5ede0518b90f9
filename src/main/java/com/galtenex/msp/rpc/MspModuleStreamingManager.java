/*
 * Dispatches streaming-service events from the module to registered IServiceStreamingListener
 * objects and records which service ids are open. The opened and already-opened paths both add the
 * id to a set before listeners are called. The closed and already-closed paths both remove it,
 * also before listeners are called. Each fire method holds the listener list's lock while calling
 * one callback on every listener, and passes any exception to handleException so later listeners
 * still run. Subclasses implement the three openStreamingService overloads and
 * closeStreamingService.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.IMspStreamingManager;
import com.galtenex.msp.MspException;
import com.galtenex.msp.event.service.IServiceStreamingListener;
import com.galtenex.msp.event.service.ServiceStreamingEvent;
import com.galtenex.msp.event.service.ServiceStreamingOpenedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base class for all modules implementing the IMspStreamingManager interface.
 *
 */
abstract class MspModuleStreamingManager
extends MspAbstractModule
implements IMspStreamingManager {

    /**
     * Listeners in registration order. The list is also the lock for registration and for every
     * dispatch loop.
     */
    private ArrayList<IServiceStreamingListener> all_service_Streaming_listeners = new ArrayList<IServiceStreamingListener>();
    /**
     * Ids of open streaming services as a plain set, so one close removes an id however many times
     * it was opened. The synchronized wrapper keeps each single add or remove call atomic.
     */
    private Set<String> hs_services = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void addServiceStreamingListener(IServiceStreamingListener listener) {
        synchronized (all_service_Streaming_listeners) {
            // A listener already present by equals is not added again, so it gets each event once.
            if (all_service_Streaming_listeners.contains(listener) == false) {
                all_service_Streaming_listeners.add(listener);
            }
        }
    }
    
    @Override
    public void removeServiceStreamingListener(IServiceStreamingListener listener) {
        synchronized (all_service_Streaming_listeners) {
            all_service_Streaming_listeners.remove(listener);
        }
    }

    void fireStreamingOpenedEvent (ServiceStreamingOpenedEvent event) {
        hs_services.add(event.getServiceId());
        synchronized (all_service_Streaming_listeners) {
            for (IServiceStreamingListener l : all_service_Streaming_listeners) {
                try {
                    l.streamingOpened(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    void fireStreamingAlreadyOpenedEvent (ServiceStreamingOpenedEvent event) {
        // Tracked the same way as a fresh open: the id ends up in the set whether the service was
        // newly opened or already open.
        hs_services.add(event.getServiceId());
        synchronized (all_service_Streaming_listeners) {
            for (IServiceStreamingListener l : all_service_Streaming_listeners) {
                try {
                    l.streamingAlreadyOpened(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireStreamingClosedEvent (ServiceStreamingEvent event) {
        hs_services.remove(event.getServiceId());
        synchronized (all_service_Streaming_listeners) {
            for (IServiceStreamingListener l : all_service_Streaming_listeners) {
                try {
                    l.streamingClosed(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    void fireStreamingAlreadyClosedEvent (ServiceStreamingEvent event) {
        // Tracked the same way as a normal close: the id leaves the set, and removing an absent id
        // has no effect.
        hs_services.remove(event.getServiceId());
        synchronized (all_service_Streaming_listeners) {
            for (IServiceStreamingListener l : all_service_Streaming_listeners) {
                try {
                    l.streamingAlreadyClosed(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    @Override
    public abstract void openStreamingService(String serviceId, String url) throws MspException;

    @Override
    public abstract void openStreamingService(String serviceId, long position) throws MspException;

    @Override
    public abstract void openStreamingService(String serviceId, String url, long position) throws MspException;

    @Override
    public abstract void closeStreamingService(String serviceId) throws MspException;

}
