// Stand-in for the obfuscated Compose runtime's ComposerImpl: the decompiled code casts its l_2 to this; see l_2.
package t0

import androidx.compose.runtime.Composer

class z_2(real: Composer) : l_2(real)
