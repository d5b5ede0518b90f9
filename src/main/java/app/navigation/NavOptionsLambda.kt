/*
 * One Function1 class serves five navigation option blocks, chosen by kind, and the companion
 * exposes each one as a shared instance. Kind 0 marks a pop-up-to as inclusive, and kinds 1 to 4
 * apply an enter or exit transition.
 */
package app.navigation

import app.animation.ThumbnailLoadRequest
import app.animation.enterTransition
import app.animation.exitTransition
import androidx.navigation.PopUpToBuilder

class NavOptionsLambda(private val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        // The argument must be a PopUpToBuilder; any other type throws ClassCastException.
        val builder = p1 as PopUpToBuilder
        builder.inclusive = true
        // Returns Unit explicitly so this branch still produces a value for the Any? result.
        Unit
      }
      // Kinds 1 to 4 all require a ThumbnailLoadRequest argument and pass 0 or 1 to pick the
      // transition variant.
      1 -> (p1 as ThumbnailLoadRequest).enterTransition(0)
      2 -> (p1 as ThumbnailLoadRequest).exitTransition(0)
      3 -> (p1 as ThumbnailLoadRequest).enterTransition(1)
      else -> (p1 as ThumbnailLoadRequest).exitTransition(1)
    }
  }

  companion object {
    @JvmField
    val POP_UP_TO_INCLUSIVE = NavOptionsLambda(0)
    @JvmField
    val SLIDE_IN_LEFT = NavOptionsLambda(1)
    @JvmField
    val SLIDE_OUT_LEFT = NavOptionsLambda(2)
    @JvmField
    val SLIDE_IN_RIGHT = NavOptionsLambda(3)
    @JvmField
    val SLIDE_OUT_RIGHT = NavOptionsLambda(4)
  }
}
