// The obfuscated ProvidableCompositionLocal as the code declares its locals: a real CompositionLocal or a stand-in local
// (LocalStandIn), both read through l_2.l.
package t0

typealias r3_2 = Any
