/*
 * Top-level functions that build k_2 objects for downloads, either from a ready media item or from
 * a source URI and download type. createHelper and createHelperWithFactory assemble the same i0_2
 * from a URI. It has an empty id, a default clipping builder, a local configuration that gets an
 * a0_2 only when the DRM builder has a scheme, and fixed c0_2 values. The two functions then
 * finish differently through k_2.d.
 */
package com.bitmovin.player.core.download

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.w1_2
import androidx.media3.exoplayer.l_2
import androidx.media3.exoplayer.o1_2
import androidx.media3.exoplayer.offline.k_2
import androidx.media3.exoplayer.source.b0_2
import androidx.media3.exoplayer.trackselection.i_2
import androidx.media3.exoplayer.trackselection.j_2
import com.google.common.collect.ImmutableList
import i4.a0_2
import i4.c0_2
import i4.d0_2
import i4.e0_2
import i4.i0_2
import i4.l0_2
import i4.x_2
import i4.z_2
import java.util.Collections
import java.util.UUID
import l4.h0_2

/**
 * The arguments pass unchanged to the k_2 constructor. mediaSource may be null.
 */
fun createHelperFromItem(
    mediaItem: i0_2,
    mediaSource: b0_2?,
    trackSelectorParameters: j_2,
    rendererCapabilities: Array<o1_2>,
): k_2 = k_2(
    mediaItem,
    mediaSource,
    trackSelectorParameters,
    rendererCapabilities,
)

fun createHelper(
    sourceUri: Uri,
    downloadType: String,
    context: Context,
): k_2 {
    val clippingBuilder = x_2()
    val drmBuilder = w1_2()
    val requestMetadata = e0_2.k
    // drmBuilder is only constructed here and never set up, so licenseUri and scheme hold its
    // initial values. Both the check below and the a0_2 branch depend on those values alone.
    val licenseUri = drmBuilder.e as Uri?
    val scheme = drmBuilder.d
    // A license URI requires a DRM scheme
    gm.b_2.P0(licenseUri == null || scheme as UUID? != null)
    // The third argument is an a0_2 built from drmBuilder when a scheme is set, and null
    // otherwise. The remaining arguments are empty or null defaults.
    val localConfiguration = d0_2(
        sourceUri,
        downloadType,
        if (scheme as UUID? != null) a0_2(drmBuilder) else null,
        null,
        Collections.emptyList(),
        null,
        ImmutableList.of(),
        null,
        -9223372036854775807L,
    )
    val mediaItem = i0_2(
        "",
        z_2(clippingBuilder),
        localConfiguration,
        c0_2(
            -9223372036854775807L,
            -9223372036854775807L,
            -9223372036854775807L,
            -3.4028235E38f,
            -3.4028235E38f,
        ),
        l0_2.P,
        requestMetadata,
    )
    val defaultParameters = k_2.n
    // Only progressive content is accepted here
    gm.b_2.K0(h0_2.I(sourceUri, downloadType) == 4)
    // Parameters derived from the context seed a second i_2, so y can be set to true and L to
    // false before the result is wrapped in j_2.
    val contextParameters = i_2(context).f()
    val parametersBuilder = i_2(contextParameters)
    parametersBuilder.y = true
    parametersBuilder.L = false
    // Both trailing arguments are null here, while createHelperWithFactory passes an l_2 from the
    // context and the caller's data source factory.
    return k_2.d(mediaItem, j_2(parametersBuilder), null, null)
}

fun createHelperWithFactory(
    sourceUri: Uri,
    downloadType: String,
    context: Context,
    dataSourceFactory: androidx.media3.datasource.f_2,
): k_2 {
    val clippingBuilder = x_2()
    val drmBuilder = w1_2()
    val requestMetadata = e0_2.k
    val licenseUri = drmBuilder.e as Uri?
    val scheme = drmBuilder.d
    // A license URI requires a DRM scheme
    gm.b_2.P0(licenseUri == null || scheme as UUID? != null)
    val localConfiguration = d0_2(
        sourceUri,
        downloadType,
        if (scheme as UUID? != null) a0_2(drmBuilder) else null,
        null,
        Collections.emptyList(),
        null,
        ImmutableList.of(),
        null,
        -9223372036854775807L,
    )
    // There is no progressive-only check in this function, and it keeps k_2.n instead of
    // context-derived parameters, so any type accepted by k_2.d gets through.
    return k_2.d(
        i0_2(
            "",
            z_2(clippingBuilder),
            localConfiguration,
            c0_2(
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                -3.4028235E38f,
                -3.4028235E38f,
            ),
            l0_2.P,
            requestMetadata,
        ),
        k_2.n,
        l_2(context),
        dataSourceFactory,
    )
}
