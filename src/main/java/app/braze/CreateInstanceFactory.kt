/*
 * Builds each b0_2 on invoke from a newly constructed a0_2 instance.
 */
package app.braze

import ml.a0_2
import ml.b0_2

object CreateInstanceFactory : Function0< b0_2 > {

	override operator fun invoke(): b0_2 {
		
			val options: a0_2 = a0_2()
			return b0_2(options)
		}

}
