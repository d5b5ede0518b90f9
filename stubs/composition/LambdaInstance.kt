// Stand-in for ComposableLambda (androidx.compose.runtime.internal) as the decompiled Java names it; t0.ComposableLambdaStandIn implements it.
package composition

interface LambdaInstance
