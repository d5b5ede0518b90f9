package data.result

/** Whether the device can reach the servers. */
enum class ConnectionState {
    Offline,
    Online,
}
