/*
 * Seeks the state holder to the page carried by an OnPageChanged effect; EffectHandler passes only
 * that type.
 */
package app.gameday.state

internal class SeekCoroutine(
    private val seekHandler: StateHolder,
    private val seekEffect: ViewEvent
) {
    suspend fun run() {
        val page = (seekEffect as OnPageChanged).page
        seekHandler.seek(page)
    }
}
