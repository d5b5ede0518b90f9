/*
 * Suspending callback that wraps owner in a CollectLoop and passes it, with each received value,
 * to nk.f0_2.f.
 */
package app.layout

class FlowCollectionJob(
    @JvmField val owner: SizeTarget,
) : suspend (t1.b0_2) -> Unit {

    override suspend fun invoke(value: t1.b0_2) {
        val collectLoop = CollectLoop(this.owner, null)
        nk.f0_2.f(value, collectLoop)
    }
}
