// Stand-in for the obfuscated ComposableLambdaImpl (androidx.compose.runtime.internal): the type that the code gives its
// composable lambdas; t0.ComposableLambdaStandIn implements it.
package a1

interface b_2
