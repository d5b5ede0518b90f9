package com.galtenex.msp;

import com.galtenex.msp.event.connection.IMspConnectionListener;
import com.galtenex.msp.event.engine.IEngineListener;
import com.galtenex.msp.event.modem.IModemListener;
import com.galtenex.msp.event.registration.IRegistrationListener;
import com.galtenex.msp.event.signal.ISignalListener;
import java.net.URL;
import java.util.Date;

/**
 * The engine of the MSP client: connection to the server, registration and engine events.
 */
public interface IMspEngine
{
    void start() throws MspException;

    void stop() throws MspException;

    void connect(URL msp_server_url, MspRegistrationParameters registration_parameters) throws MspException;

    void disconnect() throws MspException;

    MspRegistrationParameters unregisterServiceClasses(String[] service_class_types) throws MspException;

    void setEventPollingPeriod(int period_ms);

    void setConnectionTimeout(int timeout_ms);

    void setResponseTimeout(int timeout_ms);

    Date getTime() throws MspException;

    void addConnectionListener(IMspConnectionListener listener);

    void removeConnectionListener(IMspConnectionListener listener);

    void addRegistrationListener(IRegistrationListener listener);

    void removeRegistrationListener(IRegistrationListener listener);

    void addEngineListener(IEngineListener listener);

    void removeEngineListener(IEngineListener listener);

    void addSignalListener(ISignalListener listener);

    void removeSignalListener(ISignalListener listener);

    void addModemListener(IModemListener listener);

    void removeModemListener(IModemListener listener);
}
