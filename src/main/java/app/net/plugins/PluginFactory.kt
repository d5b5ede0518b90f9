/*
 * Builds and wires one of ten client plugins, chosen by an integer type. A caller first calls
 * prepare with a configuration block and gets back a plugin object. That object then goes to
 * install together with a ClientScope, which hangs interceptors on the scope's request, send,
 * receive or response pipelines. getKey gives the key for the same type. All three methods branch
 * on the same type value, and install casts the plugin back to the class prepare built for that
 * type, so both calls must use one PluginFactory instance or equal types.
 */
package app.net.plugins

import androidx.emoji2.text.t_2
import androidx.work.r_2
import bh.BeforeRelation
import bh.PhaseContent
import com.android.volley.toolbox.b_2
import app.coroutine.state.ClientScope
import app.coroutine.state.ScopeInterceptor
import g8.LogLevels
import java.nio.charset.Charset
import kg.CacheConfig
import kg.CacheInterceptor
import kg.CachePlugin
import lg.CacheStore
import lg.EntryStore
import lg.StoreFactory
import lh.CollectionOps
import app.ui.util.PhaseInterceptor
import app.network.body.ResponseInterceptor
import mg.TransformConfig
import mg.TransformPlugin
import n7.ConfigHolder
import logging.BodyInterceptor
import logging.DefaultRecorder
import logging.RecorderConfig
import logging.RecorderPlugin
import logging.StateInterceptor
import app.network.body.ObserverInterceptor
import app.network.body.ObserverPlugin
import qg.RequestPhases
import qg.SendPhases
import app.response.ReceivePhases
import app.response.ResponsePhases
import attributes.PluginKey
import app.gameday.state.ScopedInterceptor

/**
 * Type 0 to 8 each select their own plugin. Type 9, and any other value passed to the primary
 * constructor, falls into the else branches and maps to ObserverPlugin.
 */
class PluginFactory(@JvmField var type: Int) : ClientPlugin {

    // Types outside 1..9 fall back to 0.
    constructor(type: Int, marker: Int) : this(if (type in 1..9) type else 0)

    /**
     * Most types create a config object, run the caller's block on it, then read chosen fields
     * into the plugin constructor. Types 0 and 4 never run the block, and type 1 hands the block
     * itself to BlockPlugin.
     */
    override fun prepare(block: Function1<Any?, Unit>): Any {
        when (type) {
            0 -> return ObservableContentPlugin()
            1 -> return BlockPlugin(block)
            2 -> {
                val config = CallValidatorConfig()
                // The block runs after the config is created, so whatever it sets replaces the
                // config's defaults before they are read.
                block.invoke(config)
                return CallValidatorPlugin(
                    CollectionOps.toList(config.responseValidators),
                    CollectionOps.toList(config.exceptionHandlers),
                    config.expectSuccess
                )
            }
            3 -> {
                val config = ConfigHolder(11)
                block.invoke(config)
                return CharsetPlugin(
                    config.first as Set<*>?,
                    config.second as Map<*, *>?,
                    config.third as Charset?,
                    config.fourth as Charset?
                )
            }
            4 -> return ScopeHandlerPlugin()
            5 -> {
                val config = r_2(0, 0, 0)
                // The value 20 is written before the block runs, so it acts as a default. A block
                // that leaves h alone gives SendPlugin(20); a block that sets h to 5 gives
                // SendPlugin(5).
                config.h = 20
                block.invoke(config)
                return SendPlugin(config.h)
            }
            6 -> {
                val config = CacheConfig()
                val cacheStoreFactory = StoreFactory.cacheStoreFactory
                // Each store factory is invoked twice, once for the public side and once for the
                // private side. The block runs only after all four stores exist.
                val publicStore = cacheStoreFactory.invoke() as CacheStore
                val privateStore = cacheStoreFactory.invoke() as CacheStore
                val entryStoreFactory = StoreFactory.entryStoreFactory
                val publicEntries = entryStoreFactory.invoke() as EntryStore
                val privateEntries = entryStoreFactory.invoke() as EntryStore
                block.invoke(config)
                return CachePlugin(publicEntries, privateEntries, publicStore, privateStore)
            }
            7 -> {
                val config = TransformConfig()
                block.invoke(config)
                return TransformPlugin(config.secondary, config.primary)
            }
            8 -> {
                val config = RecorderConfig()
                block.invoke(config)
                // A recorder left null by the block is replaced with a DefaultRecorder; level,
                // filters and sanitizers pass through as the block left them.
                return RecorderPlugin(config.recorder ?: DefaultRecorder(), config.level, config.filters, config.sanitizers)
            }
            else -> {
                val config = b_2(23)
                block.invoke(config)
                // Both casts are to nullable function types, so a block that sets neither field
                // yields ObserverPlugin(null, null).
                return ObserverPlugin(config.i as Function2<*, *, *>?, config.j as Function1<*, *>?)
            }
        }
    }

    /**
     * The plugin must be the object prepare returned for the same type, because each branch starts
     * with a cast that throws on any other class.
     */
    override fun install(plugin: Any, scope: ClientScope) {
        when (type) {
            0 -> {
                plugin as ObservableContentPlugin
                // A new ObservableContent phase is inserted after render, so its interceptor sees
                // the request after the render phase. Variant 1 of the same interceptor listens on
                // the receive pipeline's after phase.
                val observableContent = t_2("ObservableContent", 3)
                val render = RequestPhases.render
                val requestPipeline = scope.requestPipeline
                requestPipeline.insertPhaseAfter(render, observableContent)
                requestPipeline.intercept(observableContent, ContentInterceptor(0, null))
                val after = ReceivePhases.after
                val interceptor = ContentInterceptor(1, null)
                scope.receivePipeline.intercept(after, interceptor)
            }
            1 -> {
                val blockPlugin = plugin as BlockPlugin
                val before = RequestPhases.before
                val interceptor = PhaseInterceptor(blockPlugin, null, 3)
                scope.requestPipeline.intercept(before, interceptor)
            }
            2 -> {
                val validatorPlugin = plugin as CallValidatorPlugin
                val before = RequestPhases.before
                val interceptor = ValidatorInterceptor(validatorPlugin, null, 0)
                scope.requestPipeline.intercept(before, interceptor)
                val beforeReceive = t_2("BeforeReceive", 3)
                // The receive phase used as the anchor depends on the kind of
                // ResponsePhases.phases. Kind 26 takes SendPhases.receive, and every other kind
                // takes ResponsePhases.receive.
                val receive = when (ResponsePhases.phases.kind) {
                    26 -> SendPhases.receive
                    else -> ResponsePhases.receive
                }
                val responsePipeline = scope.responsePipeline
                // Registers the new phase right before the receive phase.
                if (!responsePipeline.hasPhase(beforeReceive)) {
                    // The hasPhase check means a second install adds no second BeforeReceive
                    // phase. Only the interceptor below is added again.
                    val index = responsePipeline.findPhaseIndex(receive)
                    // An index of -1 means the anchor phase is missing from the response pipeline,
                    // and install stops with an exception before anything is inserted there.
                    if (index == -1) {
                        throw androidx.concurrent.futures.c_2("Phase " + receive + " was not registered for this pipeline")
                    }
                    val content = PhaseContent(beforeReceive, BeforeRelation())
                    // Adding at the anchor's index pushes the anchor back by one. If receive sits
                    // at index 3, BeforeReceive takes index 3 and receive moves to 4.
                    responsePipeline.phases.add(index, content)
                }
                responsePipeline.intercept(beforeReceive, ValidatorInterceptor(validatorPlugin, null, 1))
                val sendFactory = SendPlugin.factory
                // The cast requires the lookup to return a SendPlugin from this scope, so the send
                // plugin has to be available there before this branch runs.
                val sendPlugin = PluginLookup.find(scope) as SendPlugin
                val sendInterceptor = ValidatorInterceptor(validatorPlugin, null, 2)
                // Validator variant 2 is added to the SendPlugin's own interceptor list rather
                // than to a pipeline. Validation is therefore hooked in three places: request
                // before, response BeforeReceive and the send plugin.
                sendPlugin.interceptors.add(sendInterceptor)
            }
            3 -> {
                val charsetPlugin = plugin as CharsetPlugin
                val render = RequestPhases.render
                val requestInterceptor = CharsetInterceptor(charsetPlugin, null, 0)
                scope.requestPipeline.intercept(render, requestInterceptor)
                // Kind 25 picks RequestPhases.transform and any other kind picks
                // ResponsePhases.transform. Variant 0 handles the request render phase and variant
                // 1 handles the response side.
                val transform = when (ResponsePhases.phases.kind) {
                    25 -> RequestPhases.transform
                    else -> ResponsePhases.transform
                }
                val responseInterceptor = CharsetInterceptor(charsetPlugin, null, 1)
                scope.responsePipeline.intercept(transform, responseInterceptor)
            }
            4 -> {
                plugin as ScopeHandlerPlugin
                val before = RequestPhases.before
                // The interceptor is given the scope itself, not the plugin object, which carries
                // no settings here.
                val interceptor = ScopeInterceptor(scope, null, 1)
                scope.requestPipeline.intercept(before, interceptor)
            }
            5 -> {
                val sendPlugin = plugin as SendPlugin
                val send = RequestPhases.send
                val interceptor = ScopedInterceptor(sendPlugin, scope, null, 4)
                scope.requestPipeline.intercept(send, interceptor)
            }
            6 -> {
                val cachePlugin = plugin as CachePlugin
                val cachePhase = t_2("Cache", 3)
                // The Cache phase goes after the send pipeline's state phase. The phase is picked
                // by the kind of SendPhases.phases, while the receive side below checks
                // ReceivePhases.phases; both compare against 26.
                val sendState = when (SendPhases.phases.kind) {
                    26 -> SendPhases.state
                    else -> ReceivePhases.state
                }
                val sendPipeline = scope.sendPipeline
                sendPipeline.insertPhaseAfter(sendState, cachePhase)
                sendPipeline.intercept(cachePhase, CacheInterceptor(cachePlugin, scope, null, 0))
                val receiveState = when (ReceivePhases.phases.kind) {
                    26 -> SendPhases.state
                    else -> ReceivePhases.state
                }
                val interceptor = CacheInterceptor(cachePlugin, scope, null, 1)
                scope.receivePipeline.intercept(receiveState, interceptor)
            }
            7 -> {
                val transformPlugin = plugin as TransformPlugin
                // The request and response sides choose their transform phase separately, by the
                // kinds of RequestPhases.phases and ResponsePhases.phases, so the two can end up
                // in different phases.
                val requestTransform = when (RequestPhases.phases.kind) {
                    25 -> RequestPhases.transform
                    else -> ResponsePhases.transform
                }
                val requestInterceptor = PhaseInterceptor(transformPlugin, null, 4)
                scope.requestPipeline.intercept(requestTransform, requestInterceptor)
                val responseTransform = when (ResponsePhases.phases.kind) {
                    25 -> RequestPhases.transform
                    else -> ResponsePhases.transform
                }
                val responseInterceptor = ResponseInterceptor(transformPlugin, null, 4)
                scope.responsePipeline.intercept(responseTransform, responseInterceptor)
            }
            8 -> {
                val recorderPlugin = plugin as RecorderPlugin
                val recorderFactory = RecorderPlugin.factory
                val monitoring = SendPhases.monitoring
                // The recorder takes part in three pipelines: variant 5 at send monitoring, a
                // StateInterceptor at the receive state phase and variant 5 at response receive.
                val sendInterceptor = PhaseInterceptor(recorderPlugin, null, 5)
                scope.sendPipeline.intercept(monitoring, sendInterceptor)
                val state = when (ReceivePhases.phases.kind) {
                    26 -> SendPhases.state
                    else -> ReceivePhases.state
                }
                val stateInterceptor = StateInterceptor(recorderPlugin, null)
                val receivePipeline = scope.receivePipeline
                receivePipeline.intercept(state, stateInterceptor)
                val receive = when (ResponsePhases.phases.kind) {
                    26 -> SendPhases.receive
                    else -> ResponsePhases.receive
                }
                val responseInterceptor = ResponseInterceptor(recorderPlugin, null, 5)
                scope.responsePipeline.intercept(receive, responseInterceptor)
                // Body recording is added only when LogLevels reports the plugin's level as
                // enabled. It wraps a BodyInterceptor in a new ObserverPlugin and hooks it at
                // receive after, the same way the else branch below installs a configured
                // ObserverPlugin.
                if (LogLevels.isEnabled(recorderPlugin.level)) {
                    val bodyInterceptor = BodyInterceptor(recorderPlugin, null)
                    val observerPlugin = ObserverPlugin(bodyInterceptor, null)
                    receivePipeline.intercept(ReceivePhases.after, ObserverInterceptor(observerPlugin, scope, null, 0))
                }
            }
            else -> {
                // This branch handles type 9 and any other unmatched type.
                val observerPlugin = plugin as ObserverPlugin
                val after = ReceivePhases.after
                val interceptor = ObserverInterceptor(observerPlugin, scope, null, 0)
                scope.receivePipeline.intercept(after, interceptor)
            }
        }
    }

    /**
     * The mapping matches prepare and install branch for branch, so a type's key always belongs to
     * the plugin class that type builds.
     */
    override fun getKey(): PluginKey {
        return when (type) {
            0 -> ObservableContentPlugin.key
            1 -> BlockPlugin.key
            2 -> CallValidatorPlugin.key
            3 -> CharsetPlugin.key
            4 -> ScopeHandlerPlugin.key
            5 -> SendPlugin.key
            6 -> CachePlugin.key
            7 -> TransformPlugin.key
            8 -> RecorderPlugin.key
            else -> ObserverPlugin.key
        }
    }
}
