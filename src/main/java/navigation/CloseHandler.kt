package navigation

/** What closes a screen (the stats details' effect handler calls it on a back effect). */
fun interface CloseHandler {
    fun close()
}
