// Names of the obfuscated Compose runtime that some decompiled files write in this package: the same stand-ins as t0's.
package app.article.ui

typealias l_2 = t0.l_2
typealias z_2 = t0.z_2
typealias Composer = t0.l_2
typealias ComposerImpl = t0.z_2
typealias k_2 = t0.k_2
typealias ComposerEmpty = t0.k_2
typealias s2_2 = t0.s2_2
typealias r3_2 = t0.r3_2
