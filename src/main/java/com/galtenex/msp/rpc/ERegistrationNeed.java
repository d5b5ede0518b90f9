package com.galtenex.msp.rpc;

/**
 * What registration state an RPC call needs, and whether the call waits for a registration in progress to end.
 */
public enum ERegistrationNeed
{
    NO_REGISTRATION(false),
    OPTIONNAL(false),
    PROGRESSING(false),
    ACCEPTED(true);

    private final boolean wait_registration_end;

    ERegistrationNeed(boolean wait_registration_end)
    {
        this.wait_registration_end = wait_registration_end;
    }

    public boolean waitRegistrationEnd()
    {
        return this.wait_registration_end;
    }
}
