/*
 * Defines the serializable form of an offline source configuration, with a hand-written serializer
 * over twenty wire elements. The first five elements (dash, hls, smooth, progressive, options) are
 * passed to the SourceConfigSurrogate base, and the rest map to fields declared here. Encoding
 * goes from serialize to writeSelf, which runs the base write and then emits elements 5 to 19,
 * skipping optional ones that equal their defaults. Decoding reads elements by index into locals
 * and records each seen index as a bit in an Int mask. It then hands the values and the mask to
 * the decoding constructor, which rejects missing required elements and restores defaults for
 * absent optional ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import java.io.File
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Transient
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OfflineSourceConfigSurrogate.OfflineSourceConfigSurrogateSerializer::class)
internal class OfflineSourceConfigSurrogate : SourceConfigSurrogate {

    /**
     * Not a wire element: the decoding constructor sets it to a fixed value whatever the input, so
     * only instances built from live objects hold the caller's url.
     */
    @Transient
    private val url2: String

    @Transient
    private val type: SourceType

    override val title: String?
    override val description: String?
    private val poster: String?
    private val isPersistentPoster: Boolean

    /**
     * Only the live-object constructor sets this; a decoded instance always has null here, because
     * element 4 is passed to the base constructor instead.
     */
    @Transient
    private val sourceOptions2: SourceOptions?

    override val subtitleTracks: List<SubtitleTrack>
    /**
     * Required on the wire (element 10) yet nullable: an explicit null satisfies the presence
     * check, and only a missing key fails it.
     */
    override val thumbnailTrack: ThumbnailTrack?

    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig?

    override val vr: VrConfig
    /**
     * The empty list is the default here. writeSelf omits an empty list unless the format encodes
     * defaults, and decoding restores an empty list when the element is absent.
     */
    override val videoCodecPriority: List<String>
    override val audioCodecPriority: List<String>
    /**
     * Null is the default on both sides; an empty map is not equal to null, so it is still
     * written.
     */
    override val metadata: Map<String, String>?
    val drmId: ByteArray?
    val isRestrictToOffline: Boolean

    /**
     * The File objects stay out of the wire format. Their absolute paths travel as cacheDir and
     * stateFile instead, and a decoded instance has null here.
     */
    @Transient
    private val cacheDirectory: File?

    @Transient
    private val trackStateFile: File?

    val cacheDir: String?
    val stateFile: String?

    constructor(
        seen1: Int,
        dash: String?,
        hls: String?,
        smooth: String?,
        progressive: String?,
        options: SourceOptionsContainer?,
        title: String?,
        description: String?,
        poster: String?,
        isPersistentPoster: Boolean,
        subtitleTracks: List<SubtitleTrack>?,
        thumbnailTrack: ThumbnailTrack?,
        @Serializable(with = DrmConfigSerializer::class) drm: DrmConfig?,
        vr: VrConfig?,
        videoCodecPriority: List<String>?,
        audioCodecPriority: List<String>?,
        metadata: Map<String, String>?,
        drmId: ByteArray?,
        isRestrictToOffline: Boolean,
        cacheDir: String?,
        stateFile: String?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : super(seen1, dash, hls, smooth, progressive, options, serializationConstructorMarker) {
        // title, thumbnailTrack, drm_key and restrict_to_offline are required
        if (0x30420 != (seen1 and 0x30420)) {
            // Example: input with title, thumbnailTrack and drm_key but no restrict_to_offline
            // gives a mask lacking 0x20000. The masked value is then 0x10420 rather than 0x30420,
            // so this throws a missing-field exception built from the descriptor.
            throwMissingFieldException(seen1, 0x30420, OfflineSourceConfigSurrogateSerializer.descriptor)
        }
        // url2 and type are not wire elements, so every decoded instance gets these same values.
        this.url2 = ""
        this.type = SourceType.Progressive

        this.title = title
        // Each optional field checks its own bit, where index n maps to 1 shl n (description is
        // index 6, so 0x40). It falls back to the same default that writeSelf treats as omittable,
        // so a value omitted on write comes back unchanged on read.
        this.description = if ((seen1 and 0x40) == 0) null else description
        this.poster = if ((seen1 and 0x80) == 0) null else poster
        this.isPersistentPoster = if ((seen1 and 0x100) == 0) false else isPersistentPoster
        this.sourceOptions2 = null

        // The !! cannot fail when the bit is set, because deserialize sets bit 9 only after
        // decodeSerializableElement returns a non-null list. The same holds for vr and the two
        // codec lists below.
        this.subtitleTracks = if ((seen1 and 0x200) == 0) emptyList() else subtitleTracks!!
        this.thumbnailTrack = thumbnailTrack

        this.drm = if ((seen1 and 0x800) == 0) null else drm

        // An absent vr becomes a fresh VrConfig(), matching writeSelf, which skips vr only when it
        // equals VrConfig().
        this.vr = if ((seen1 and 0x1000) == 0) VrConfig() else vr!!
        this.videoCodecPriority = if ((seen1 and 0x2000) == 0) emptyList() else videoCodecPriority!!
        this.audioCodecPriority = if ((seen1 and 0x4000) == 0) emptyList() else audioCodecPriority!!
        this.metadata = if ((seen1 and 0x8000) == 0) null else metadata

        // drm_key and restrict_to_offline are required, so they are taken as decoded without a bit
        // check; drmId may still be an explicit null.
        this.drmId = drmId
        this.cacheDirectory = null
        this.trackStateFile = null
        this.isRestrictToOffline = isRestrictToOffline

        this.cacheDir = if ((seen1 and 0x40000) == 0) null else cacheDir
        this.stateFile = if ((seen1 and 0x80000) == 0) null else stateFile
    }

    /**
     * Builds an instance from live objects for encoding. No presence mask is involved, so every
     * value, including the transient ones, is stored as given.
     */
    constructor(
        url: String,
        type: SourceType,
        title: String?,
        description: String?,
        poster: String?,
        isPersistentPoster: Boolean,
        sourceOptions: SourceOptions?,
        subtitleTracks: List<SubtitleTrack>,
        thumbnailTrack: ThumbnailTrack?,
        drm: DrmConfig?,
        vr: VrConfig,
        videoCodecPriority: List<String>,
        audioCodecPriority: List<String>,
        metadata: Map<String, String>?,
        drmId: ByteArray?,
        cacheDirectory: File?,
        trackStateFile: File?,
        isRestrictToOffline: Boolean,
    ) : super(url, type, poster, isPersistentPoster, sourceOptions, null) {
        this.url2 = url
        this.type = type

        this.title = title
        this.description = description
        this.poster = poster
        this.isPersistentPoster = isPersistentPoster
        this.sourceOptions2 = sourceOptions

        this.subtitleTracks = subtitleTracks
        this.thumbnailTrack = thumbnailTrack

        this.drm = drm

        this.vr = vr
        this.videoCodecPriority = videoCodecPriority
        this.audioCodecPriority = audioCodecPriority
        this.metadata = metadata

        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = isRestrictToOffline

        // Keep these derived from the files, so their absolute paths are what gets written.
        this.cacheDir = cacheDirectory?.absolutePath
        this.stateFile = trackStateFile?.absolutePath
    }

    companion object {
        /**
         * Indexed by element position. Entries are non-null only where the element's serializer is
         * built once here (indices 9, 10 and 12 to 15); null slots are elements whose serializer
         * is named at each call site. Indices 9, 10 and 12 use ContextualSerializer with no
         * fallback, so the format's serializers module must register serializers for
         * SubtitleTrack, ThumbnailTrack and VrConfig, or those elements fail to encode and decode.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())),
            ContextualSerializer(ThumbnailTrack::class, null, emptyArray()),
            null,
            ContextualSerializer(VrConfig::class, null, emptyArray()),
            ListSerializer(StringSerializer),
            ListSerializer(StringSerializer),
            MapSerializer(StringSerializer, StringSerializer),
            null,
            null,
            null,
            null,
        )

        /**
         * Writes the elements in index order. Required elements (5, 10, 16 and 17) are always
         * written. Optional ones are written when shouldEncodeElementDefault asks for defaults or
         * when the value differs from the default the decoding constructor restores.
         */
        fun writeSelf(
            self: OfflineSourceConfigSurrogate,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // Runs before element 5, so whatever the base write emits comes before this class's
            // elements in the output.
            SourceConfigSurrogate.write(self, output, serialDesc)

            val serializers = serializers

            // Title is written even when null, because the descriptor marks it required and
            // decoding fails without its bit.
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.title)

            if (output.shouldEncodeElementDefault(serialDesc, 6) ||
                self.description != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.description)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) ||
                self.poster != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.poster)
            }
            // The Boolean default is false, so only true is written unless the format asks for
            // defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 8) ||
                self.isPersistentPoster
            ) {
                output.encodeBooleanElement(serialDesc, 8, self.isPersistentPoster)
            }

            // The comparison is structural, so any empty list counts as the default and is
            // skipped, not only the emptyList() instance.
            if (output.shouldEncodeElementDefault(serialDesc, 9) ||
                self.subtitleTracks != emptyList<SubtitleTrack>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    9,
                    serializers[9] as SerializationStrategy<Any?>,
                    self.subtitleTracks,
                )
            }
            // Always written, even as null, because element 10 is required on decode.
            output.encodeNullableSerializableElement(
                serialDesc,
                10,
                serializers[10] as SerializationStrategy<Any?>,
                self.thumbnailTrack,
            )

            if (output.shouldEncodeElementDefault(serialDesc, 11) ||
                self.drm != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 11, DrmConfigSerializer, self.drm)
            }

            // vr is only written when it differs from the default
            if (self.vr != VrConfig()) {
                output.encodeSerializableElement(
                    serialDesc,
                    12,
                    serializers[12] as SerializationStrategy<Any?>,
                    self.vr,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) ||
                self.videoCodecPriority != emptyList<String>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    13,
                    serializers[13] as SerializationStrategy<Any?>,
                    self.videoCodecPriority,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) ||
                self.audioCodecPriority != emptyList<String>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    14,
                    serializers[14] as SerializationStrategy<Any?>,
                    self.audioCodecPriority,
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) ||
                self.metadata != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    15,
                    serializers[15] as SerializationStrategy<Any?>,
                    self.metadata,
                )
            }

            // drm_key (16) and restrict_to_offline (17) are always written, drm_key as null when
            // drmId is null, because the decoding constructor requires both bits.
            output.encodeNullableSerializableElement(
                serialDesc,
                16,
                ByteArraySerializer(),
                self.drmId,
            )
            output.encodeBooleanElement(serialDesc, 17, self.isRestrictToOffline)

            // Like the other optional elements, this is skipped only when it equals null, the
            // default the decoding constructor restores.
            if (output.shouldEncodeElementDefault(serialDesc, 18) ||
                self.cacheDir != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 18, StringSerializer, self.cacheDir)
            }
            // This follows the same rule as cache_dir.
            if (output.shouldEncodeElementDefault(serialDesc, 19) ||
                self.stateFile != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 19, StringSerializer, self.stateFile)
            }
        }

        fun serializer(): KSerializer<OfflineSourceConfigSurrogate> = OfflineSourceConfigSurrogateSerializer
    }

    /**
     * The descriptor's element order, the serializers array, writeSelf's indices, deserialize's
     * branches and childSerializers must all agree, since each of them addresses elements only by
     * position.
     */
    internal object OfflineSourceConfigSurrogateSerializer : GeneratedSerializer<OfflineSourceConfigSurrogate> {
        /**
         * The Boolean passed to addElement marks the element optional. The four marked false
         * (title, thumbnailTrack, drm_key, restrict_to_offline) are exactly the bits in the
         * constructor's 0x30420 mask. The wire names drm_key, restrict_to_offline, cache_dir and
         * state_file differ from the Kotlin property names.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate",
                this,
                20,
            ).apply {
                addElement("dash", true)
                addElement("hls", true)
                addElement("smooth", true)
                addElement("progressive", true)
                addElement("options", true)
                addElement("title", false)
                addElement("description", true)
                addElement("poster", true)
                addElement("isPersistentPoster", true)
                addElement("subtitleTracks", true)
                addElement("thumbnailTrack", false)
                addElement("drm", true)
                addElement("vr", true)
                addElement("videoCodecPriority", true)
                addElement("audioCodecPriority", true)
                addElement("metadata", true)
                addElement("drm_key", false)
                addElement("restrict_to_offline", false)
                addElement("cache_dir", true)
                addElement("state_file", true)
            }

        /**
         * writeSelf must run between beginStructure and endStructure so that all elements land
         * inside this one structure.
         */
        override fun serialize(encoder: Encoder, value: OfflineSourceConfigSurrogate) {
            val compositeOutput = encoder.beginStructure(descriptor)

            writeSelf(value, compositeOutput, descriptor)

            compositeOutput.endStructure(descriptor)
        }

        /**
         * Reads elements in whatever order the decoder reports them. Each branch stores the value
         * and sets bit 1 shl index, so index 17 sets 0x20000. Validation and defaults are left to
         * the decoding constructor, which receives the raw locals and the mask.
         */
        override fun deserialize(decoder: Decoder): OfflineSourceConfigSurrogate {
            val decoder2 = decoder.beginStructure(descriptor)
            val serializers = serializers

            // The twenty elements fit in one Int mask as bits 0 to 19.
            var bitField = 0

            var dash: String? = null
            var hls: String? = null
            var smooth: String? = null
            var progressive: String? = null
            var options: SourceOptionsContainer? = null

            var title: String? = null
            var description: String? = null
            var poster: String? = null
            var isPersistentPoster: Boolean = false

            var subtitleTracks: List<SubtitleTrack>? = null
            var thumbnailTrack: ThumbnailTrack? = null

            var drmConfig: DrmConfig? = null

            var vrConfig: VrConfig? = null
            var videoCodecPriority: List<String>? = null
            var audioCodecPriority: List<String>? = null
            var metadata: Map<String, String>? = null

            var drmId: ByteArray? = null
            var isRestrictToOffline: Boolean = false

            var cacheDir: String? = null
            var stateFile: String? = null

            decoder2.decodeSequentially()
            // The loop ends at DECODE_DONE; an index the when below does not list throws
            // UnknownFieldException.
            while (true) {
                val index = decoder2.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) {
                    break
                }
                when (index) {
                    0 -> {
                        dash = decoder2.decodeNullableSerializableElement(descriptor, 0, StringSerializer, dash)
                        bitField = bitField or (1 shl index)
                    }
                    1 -> {
                        hls = decoder2.decodeNullableSerializableElement(descriptor, 1, StringSerializer, hls)
                        bitField = bitField or (1 shl index)
                    }
                    2 -> {
                        smooth = decoder2.decodeNullableSerializableElement(descriptor, 2, StringSerializer, smooth)
                        bitField = bitField or (1 shl index)
                    }
                    3 -> {
                        progressive =
                            decoder2.decodeNullableSerializableElement(descriptor, 3, StringSerializer, progressive)
                        bitField = bitField or (1 shl index)
                    }
                    4 -> {
                        options = decoder2.decodeSerializableElement(
                            descriptor,
                            4,
                            SourceOptionsContainer.Serializer,
                            options,
                        )
                        bitField = bitField or (1 shl index)
                    }
                    5 -> {
                        title = decoder2.decodeNullableSerializableElement(descriptor, 5, StringSerializer, title)
                        bitField = bitField or (1 shl index)
                    }
                    6 -> {
                        description =
                            decoder2.decodeNullableSerializableElement(descriptor, 6, StringSerializer, description)
                        bitField = bitField or (1 shl index)
                    }
                    7 -> {
                        poster = decoder2.decodeNullableSerializableElement(descriptor, 7, StringSerializer, poster)
                        bitField = bitField or (1 shl index)
                    }
                    8 -> {
                        isPersistentPoster =
                            decoder2.decodeBooleanElement(descriptor, 8)
                        bitField = bitField or (1 shl index)
                    }
                    9 -> {
                        // Contextual elements take their serializer from the shared array, so it
                        // is resolved through the format's module at decode time; the cast
                        // restores the static type.
                        subtitleTracks = decoder2.decodeSerializableElement(
                            descriptor,
                            index,
                            serializers[index] as DeserializationStrategy<Any?>,
                            subtitleTracks,
                        ) as List<SubtitleTrack>
                        bitField = bitField or (1 shl index)
                    }
                    10 -> {
                        thumbnailTrack = decoder2.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            serializers[index] as DeserializationStrategy<Any?>,
                            thumbnailTrack,
                        ) as ThumbnailTrack?
                        bitField = bitField or (1 shl index)
                    }
                    11 -> {
                        drmConfig =
                            decoder2.decodeNullableSerializableElement(descriptor, index, DrmConfigSerializer, drmConfig)
                        bitField = bitField or (1 shl index)
                    }
                    12 -> {
                        vrConfig = decoder2.decodeSerializableElement(
                            descriptor,
                            index,
                            serializers[index] as DeserializationStrategy<Any?>,
                            vrConfig,
                        ) as VrConfig
                        bitField = bitField or (1 shl index)
                    }
                    13 -> {
                        videoCodecPriority = decoder2.decodeSerializableElement(
                            descriptor,
                            index,
                            serializers[index] as DeserializationStrategy<Any?>,
                            videoCodecPriority,
                        ) as List<String>
                        bitField = bitField or (1 shl index)
                    }
                    14 -> {
                        audioCodecPriority = decoder2.decodeSerializableElement(
                            descriptor,
                            index,
                            serializers[index] as DeserializationStrategy<Any?>,
                            audioCodecPriority,
                        ) as List<String>
                        bitField = bitField or (1 shl index)
                    }
                    15 -> {
                        metadata = decoder2.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            serializers[index] as DeserializationStrategy<Any?>,
                            metadata,
                        ) as Map<String, String>?
                        bitField = bitField or (1 shl index)
                    }
                    16 -> {
                        drmId = decoder2.decodeNullableSerializableElement(descriptor, index, ByteArraySerializer(), drmId)
                        bitField = bitField or (1 shl index)
                    }
                    17 -> {
                        isRestrictToOffline =
                            decoder2.decodeBooleanElement(descriptor, 17)
                        bitField = bitField or (1 shl index)
                    }
                    18 -> {
                        cacheDir =
                            decoder2.decodeNullableSerializableElement(descriptor, 18, StringSerializer, cacheDir)
                        bitField = bitField or (1 shl index)
                    }
                    19 -> {
                        stateFile =
                            decoder2.decodeNullableSerializableElement(descriptor, 19, StringSerializer, stateFile)
                        bitField = bitField or (1 shl index)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            decoder2.endStructure(descriptor)

            // Example: input holding only title, thumbnailTrack, drm_key and restrict_to_offline
            // gives bitField 0x30420, which passes the check. Every optional field then takes its
            // default: empty lists, VrConfig(), nulls and false.
            return OfflineSourceConfigSurrogate(
                seen1 = bitField,
                dash = dash,
                hls = hls,
                smooth = smooth,
                progressive = progressive,
                options = options,
                title = title,
                description = description,
                poster = poster,
                isPersistentPoster = isPersistentPoster,
                subtitleTracks = subtitleTracks,
                thumbnailTrack = thumbnailTrack,
                drm = drmConfig,
                vr = vrConfig,
                videoCodecPriority = videoCodecPriority,
                audioCodecPriority = audioCodecPriority,
                metadata = metadata,
                drmId = drmId,
                isRestrictToOffline = isRestrictToOffline,
                cacheDir = cacheDir,
                stateFile = stateFile,
                serializationConstructorMarker = null,
            )
        }

        /**
         * Returns one serializer per element in descriptor order, wrapped as nullable where the
         * element accepts null. The plugin-generated descriptor builds its element descriptors
         * from this array, so its order must match the addElement calls.
         */
        override fun childSerializers(): Array<KSerializer<*>> {

            val serializers = serializers

            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                SourceOptionsContainer.Serializer,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                BooleanSerializer,
                serializers[9] as KSerializer<Any?>,
                (serializers[10] as KSerializer<Any>).nullable,
                DrmConfigSerializer.nullable,
                serializers[12] as KSerializer<Any?>,
                serializers[13] as KSerializer<Any?>,
                serializers[14] as KSerializer<Any?>,
                (serializers[15] as KSerializer<Any>).nullable,
                ByteArraySerializer().nullable,
                BooleanSerializer,
                StringSerializer.nullable,
                StringSerializer.nullable,
            )
        }

        /**
         * The surrogate has no type parameters, so this array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
