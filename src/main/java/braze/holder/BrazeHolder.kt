/*
 * Keeps a Braze instance, exposed to Java as a plain field.
 */
package braze.holder

import com.braze.Braze

internal class BrazeHolder(@JvmField val value: Braze)
