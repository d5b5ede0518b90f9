/*
 * Builds a b0_2 from the a0_2 returned by BrazeManager.defaultClient.a(), sets a fresh g0_2 and
 * fixed flags on it, and then applies timeouts from TimeoutConfig. A null settings object, or a
 * null field within it, leaves those values as they were.
 */
package app.braze

import app.net.plugins.TimeoutConfig
import i4.g0_2
import java.util.concurrent.TimeUnit
import ml.a0_2
import ml.b0_2
import nl.b_2

class TimeoutConfigFunction(
    private val brazeManager: BrazeManager
) : Function1< TimeoutConfig?, b0_2 > {

	override operator fun invoke(settings: TimeoutConfig?): b0_2 {
		
			val options: a0_2 = BrazeManager.defaultClient.a()
			options.a = g0_2()
			options.h = false
			options.i = false
			options.f = true
			if (settings != null) {
				// Long.MAX_VALUE means no timeout, which is passed on as 0
				val read: Long? = settings.readTimeout
				if (read != null) {
					val it: Long = read.toLong()
					options.a(if (`it` == Long.MAX_VALUE) 0L else `it`, TimeUnit.MILLISECONDS)
				}
				
				val connectedTimeout: Long? = settings.connectedTimeout
				if (connectedTimeout != null) {
					val write: Long = connectedTimeout.toLong()
					// connectedTimeout goes through the same Long.MAX_VALUE-to-0 conversion, and
					// that one result is stored in both z and A, so 5000 stores 5000 in each.
					val read1: Long = (if (`write` == Long.MAX_VALUE) 0L else `write`)
					val write1: Long = (if (`write` == Long.MAX_VALUE) 0L else `write`)
					val requestTimeout = b_2.b(read1, TimeUnit.MILLISECONDS)
					options.z = requestTimeout
					val socketTimeout = b_2.b(write1, TimeUnit.MILLISECONDS)
					options.A = socketTimeout
				}
				
			}
			
			return b0_2(options)
		}

}
