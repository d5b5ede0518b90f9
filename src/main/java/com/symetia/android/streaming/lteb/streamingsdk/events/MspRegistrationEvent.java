/*
 * Lists nine registration states: START, SUCCESS and seven other outcome values.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public enum MspRegistrationEvent {
    START,
    SUCCESS,
    NOT_ALLOWED,
    URL_MISMATCH,
    SERVER_NOT_REACHABLE,
    DYNAMIC_BOOTFILE_ERROR,
    DUPLICATED_SERVICE_CLASS,
    INTERNAL_ERROR,
    PROTOCOL_VERSION,
}
