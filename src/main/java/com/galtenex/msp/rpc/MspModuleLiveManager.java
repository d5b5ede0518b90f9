/*
 * Dispatches live-service events from the module to registered IServiceLiveListener objects and
 * tracks which service ids are currently open. Opening an id adds it to a set and closing removes
 * it. Availability changes are forwarded only for ids in that set. Every fire method locks the
 * listener list, calls one callback on each listener in order, and hands any exception to
 * handleException before moving on. Subclasses implement open, close and the buffering calls and
 * invoke these fire methods as events arrive.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.IMspLiveManager;
import com.galtenex.msp.MspException;
import com.galtenex.msp.event.service.IServiceLiveListener;
import com.galtenex.msp.event.service.ServiceAvailabilityChangeEvent;
import com.galtenex.msp.event.service.ServiceLiveBadPresentationEvent;
import com.galtenex.msp.event.service.ServiceLiveCloseEvent;
import com.galtenex.msp.event.service.ServiceLiveEvent;
import com.galtenex.msp.event.service.ServiceLiveMpdReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveReadyEvent;
import com.galtenex.msp.event.service.ServiceLiveServiceQualityIndicationEvent;
import com.galtenex.msp.event.service.ServiceLiveTransmissionModeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base class for all modules implementing the IMspLiveManager interface.
 * 
 */
abstract class MspModuleLiveManager
extends MspAbstractModule
implements IMspLiveManager {

    /**
     * Listeners in registration order. The list is also the lock for add, remove and each dispatch
     * loop, so callbacks run with it held.
     */
    private ArrayList<IServiceLiveListener> all_service_live_listeners = new ArrayList<IServiceLiveListener>();
    /**
     * Ids of open live services, kept as a set rather than a count. Opening "s1" twice and closing
     * it once removes "s1", and availability events for it stop being forwarded. The synchronized
     * wrapper makes each single add, remove or contains call atomic without touching the
     * listener-list lock.
     */
    private Set<String> hs_services = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Events for ids that were never opened, or that have been closed, are dropped without
     * reaching any listener.
     */
    void fireServiceAvailabilityChangeEvent (ServiceAvailabilityChangeEvent event) {
        if (hs_services.contains(event.getServiceId())) {
            fireLiveServiceAvailabilityChangeEvent(event);
        }
    }
    
    @Override
    public void addServiceLiveListener(IServiceLiveListener listener) {
        synchronized (all_service_live_listeners) {
            // Duplicate registration is ignored, judged by the listener's equals through contains,
            // so each listener receives an event at most once per fire call.
            if (all_service_live_listeners.contains(listener) == false) {
                all_service_live_listeners.add(listener);
            }
        }
    }
    
    @Override
    public void removeServiceLiveListener(IServiceLiveListener listener) {
        synchronized (all_service_live_listeners) {
            all_service_live_listeners.remove(listener);
        }
    }

    /**
     * The id is added before listeners run, so availability changes arriving during or after
     * liveOpened reach them.
     */
    void fireLiveOpenedEvent (ServiceLiveEvent event) {
        hs_services.add(event.getServiceId());
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveOpened(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireLiveClosedEvent (ServiceLiveCloseEvent event) {
        // The id is removed before listeners hear of the close, so no availability event for it is
        // forwarded from this point on.
        hs_services.remove(event.getServiceId());
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveClosed(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireLiveMpdReadyEvent (ServiceLiveMpdReadyEvent event) {
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveMpdReady(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireLiveServiceQualityIndicationEvent (ServiceLiveServiceQualityIndicationEvent event) {
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveServiceQualityIndication(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireLiveServiceBadPresentationEvent (ServiceLiveBadPresentationEvent event) {
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveServiceBadPresentation(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireLiveServiceTransmissionModeEvent (ServiceLiveTransmissionModeEvent event) {
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveTransmissionMode(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    /**
     * An exception from liveReady is handled per listener, and the listeners after it still
     * get the event.
     */
    void fireLiveReadyEvent (ServiceLiveReadyEvent event) {
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.liveReady(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    /**
     * Reached only through fireServiceAvailabilityChangeEvent, after its set check.
     */
    private void fireLiveServiceAvailabilityChangeEvent (ServiceAvailabilityChangeEvent event) {
        synchronized (all_service_live_listeners) {
            for (IServiceLiveListener l : all_service_live_listeners) {
                try {
                    l.serviceAvailabilityChanged(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    @Override
    public abstract void openLiveService(String serviceId) throws MspException;

    @Override
    public abstract void closeLiveService(String serviceId) throws MspException;

    @Override
    public abstract void startBufferingLiveService(String serviceId) throws MspException;

    @Override
    public abstract void stopBufferingLiveService(String serviceId) throws MspException;

}
