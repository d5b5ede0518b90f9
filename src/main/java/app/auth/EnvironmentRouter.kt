package app.auth

import environment.EnvironmentRepository
import kotlin.NoWhenBranchMatchedException
import qg.d_2
import x7.n_2

class EnvironmentRouter(
    val environmentRepo: EnvironmentRepository
) {
    // Sets the base URL that belongs to the selected environment
    fun route(builder: d_2) {
        // Branches on enum position, so reordering the environment constants changes the chosen
        // base URL; a third constant throws.
        when (environmentRepo.getEnvironment().ordinal) {
            0 -> {
                n_2.v0(builder, "csN1fJ1b7qgR68LOM661pOr6IWS2D5K/3fq/HQb7oEM=")
            }
            1 -> {
                n_2.v0(builder, "rBIf3QmhQxP9xJD5cV7KlMYzK0rLibTCSL9/FPcIG7U=")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
