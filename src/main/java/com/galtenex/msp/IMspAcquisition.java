package com.galtenex.msp;

import com.galtenex.msp.event.acquisition.IAcquisitionListener;
import com.galtenex.msp.event.acquisition.IMetadataListener;
import com.galtenex.msp.event.bootstrap.IBootstrapListener;

/**
 * Service acquisition: the bootstrap and the service metadata.
 */
public interface IMspAcquisition
{
    void acquisitionStart() throws MspException;

    void acquisitionStop() throws MspException;

    void acquisitionLoadBootstrap() throws MspException;

    void addAcquisitionListener(IAcquisitionListener listener);

    void removeAcquisitionListener(IAcquisitionListener listener);

    void addMetadataListener(IMetadataListener listener);

    void removeMetadataListener(IMetadataListener listener);

    void addBootstrapListener(IBootstrapListener listener);

    void removeBootstrapListener(IBootstrapListener listener);
}
