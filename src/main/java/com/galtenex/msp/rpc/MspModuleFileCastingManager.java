/*
 * Dispatches file-casting events from the module to registered IServiceFileCastingListener objects
 * and keeps a per-service count of downloads that have started but not completed. Each fire method
 * locks the listener list, calls one callback on every listener in turn, and passes any exception
 * to handleException so the remaining listeners still run. A download start raises the service's
 * count and a completion lowers it. Availability changes are forwarded only while a service has a
 * count. Concrete subclasses supply startDownload, cancelDownload and suspendDownload and call the
 * package-private fire methods as events arrive.
 */
package com.galtenex.msp.rpc;

import com.galtenex.msp.IMspFileCastingManager;
import com.galtenex.msp.MspException;
import com.galtenex.msp.event.service.IServiceFileCastingListener;
import com.galtenex.msp.event.service.ServiceAvailabilityChangeEvent;
import com.galtenex.msp.event.service.ServiceEvent;
import com.galtenex.msp.event.service.ServiceFileCastEvent;
import com.galtenex.msp.event.service.ServiceFileDownloadFailEvent;
import com.galtenex.msp.event.service.ServiceFileDownloadProgressEvent;
import com.galtenex.msp.event.service.ServiceFileDownloadStopEvent;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for all modules implementing the IMspFileCastingManager interface.
 *
 */
abstract class MspModuleFileCastingManager
extends MspAbstractModule
implements IMspFileCastingManager {

    /**
     * Listeners in registration order. The list object is also the lock for add, remove and every
     * dispatch loop, so a registration from another thread waits until a dispatch in progress
     * ends. Nothing checks for duplicates, so a listener added twice gets each event twice, and
     * one remove call takes out only its first entry.
     */
    private ArrayList<IServiceFileCastingListener> all_service_filecast_listeners = new ArrayList<IServiceFileCastingListener>();

    /**
     * Mutable counter kept inside the map, so serviceUse and serviceUnuse can change it in place
     * without a second put.
     */
    static class UseCount {
        int use_count = 0;
    }
    /**
     * Maps a service id to the number of downloads started and not yet completed. An id is present
     * here only while its count is above zero. All access in this class synchronizes on the map
     * itself, and subclass code touching this protected field needs the same lock to stay
     * consistent.
     */
    protected HashMap<String, UseCount> hm_services = new HashMap<String, UseCount>();

    /**
     * Checks membership under the map lock and releases it before notifying, so listener callbacks
     * never run while hm_services is held. For example, after two starts and one completion for
     * "s1" the count is 1 and the event is forwarded. After the second completion the entry is
     * gone and the event is dropped.
     */
    void fireServiceAvailabilityChangeEvent (ServiceAvailabilityChangeEvent event) {
        boolean in_use;
        synchronized (hm_services) {
            in_use = hm_services.containsKey(event.getServiceId());
        }
        if (in_use) {
            fireFileServiceAvailabilityChangeEvent(event);
        }
    }

    @Override
    public void addServiceFileCastingListener(IServiceFileCastingListener listener) {
        synchronized (all_service_filecast_listeners) {
            all_service_filecast_listeners.add(listener);
        }
    }

    @Override
    public void removeServiceFileCastingListener(IServiceFileCastingListener listener) {
        synchronized (all_service_filecast_listeners) {
            all_service_filecast_listeners.remove(listener);
        }
    }

    /**
     * Creates the counter at zero on the first start for an id and raises it by one. The lookup,
     * put and increment share one lock, so two concurrent first starts for the same id can't each
     * create their own counter.
     */
    private void serviceUse (ServiceEvent event) {
        String serviceId = event.getServiceId();
        synchronized (hm_services) {
            UseCount use_count = hm_services.get(serviceId);
            if (use_count == null) {
                use_count = new UseCount();
                hm_services.put(serviceId, use_count);
            }
            use_count.use_count++;
        }
    }

    /**
     * Lowers the count and removes the entry when it reaches zero, which stops availability
     * forwarding for that id. An id with no entry, such as a completion without a matching start,
     * is ignored, so the count never drops below zero here.
     */
    private void serviceUnuse (ServiceEvent event) {
        String serviceId = event.getServiceId();
        synchronized (hm_services) {
            UseCount use_count = hm_services.get(serviceId);
            if (use_count != null) {
                use_count.use_count--;
                if (use_count.use_count == 0) {
                    hm_services.remove(serviceId);
                }
            }
        }
    }

    /**
     * The count is raised before listeners are told, so a listener reacting to the start already
     * sees the service as in use for availability events.
     */
    void fireFileDownloadStartedEvent (ServiceFileCastEvent event) {
        serviceUse(event);
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileDownloadStart(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    /**
     * Cancellation, like the progress, failure, stop, FEC and repair events, leaves the use count
     * unchanged. Only fireFileDownloadCompletedEvent lowers it.
     */
    void fireFileDownloadCancelledEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileDownloadCancelled(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    void fireFileDownloadProgressEvent (ServiceFileDownloadProgressEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileDownloadProgress(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    void fireFileDownloadFailedEvent (ServiceFileDownloadFailEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileDownloadFailed(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    void fireFileDownloadStoppedEvent (ServiceFileDownloadStopEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileDownloadStopped(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    /**
     * The count is lowered before listeners run, so once the last open download of a service
     * completes, availability events for it are no longer forwarded.
     */
    void fireFileDownloadCompletedEvent (ServiceFileCastEvent event) {
        serviceUnuse(event);
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileDownloadCompleted(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireFileFecDecodingStartedEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fecDecodingStarted(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireFileFecDecodingEndedEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fecDecodingEnded(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    void fireFileRepairByApplicationEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileRepairByApplication(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    void fireFileRepairExpectedEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileRepairExpected(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    void fireFileRepairCancelledEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileRepairCancelled(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    
    void fireFileRepairStartedEvent (ServiceFileCastEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.fileRepairStarted(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }
    


    /**
     * Reached only through fireServiceAvailabilityChangeEvent, which filters by hm_services first.
     */
    private void fireFileServiceAvailabilityChangeEvent (ServiceAvailabilityChangeEvent event) {
        synchronized (all_service_filecast_listeners) {
            for (IServiceFileCastingListener l : all_service_filecast_listeners) {
                try {
                    l.serviceAvailabilityChanged(event);
                } catch (Exception e) {
                    handleException(e);
                }
            }
        }
    }

    @Override
    public abstract void startDownload(String serviceId, URI uri) throws MspException;

    @Override
    public abstract void cancelDownload(String serviceId, URI uri) throws MspException;

    @Override
    public abstract void suspendDownload(String serviceId, URI uri) throws MspException;

}
