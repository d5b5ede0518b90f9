/*
 * Single access point to the MSP interfaces. One RPC-backed instance is created when the class
 * loads and getInstance returns that same object, while subclasses supply each manager interface.
 */
package com.galtenex.msp;

import com.galtenex.msp.rpc.MspControlRpc;

public abstract class MspControl
{
    private static final MspControl msp_control = new MspControlRpc();

    public static MspControl getInstance()
    {
        return msp_control;
    }

    public abstract IMspEngine getEngineInterface();

    public abstract IMspAcquisition getAcquisitionInterface();

    public abstract IMspFileCastingManager getFileCastingManagerInterface();

    public abstract IMspStreamingManager getStreamingManagerInterface();

    public abstract IMsp3gppStreamingManager get3gppStreamingManagerInterface();

    public abstract IMspEsgManager getEsgManagerInterface();

    public abstract IMspLiveManager getLiveManagerInterface();

    /**
     * Protected bridge to the package-private MspRegistrationParameters.unregister, so subclasses
     * in other packages can reach it.
     */
    protected MspRegistrationParameters unregister(MspRegistrationParameters registration_parameters, String... service_class_types)
    {
        return registration_parameters.unregister(service_class_types);
    }
}
