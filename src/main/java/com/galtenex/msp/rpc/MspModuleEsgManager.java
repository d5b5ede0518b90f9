package com.galtenex.msp.rpc;

import com.galtenex.msp.IMspEsgManager;

/**
 * The electronic service guide module; the RPC client supplies the service lists.
 */
abstract class MspModuleEsgManager extends MspAbstractModule implements IMspEsgManager
{
}
