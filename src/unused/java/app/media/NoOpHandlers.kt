/*
 * Combines fixed default answers for many library callbacks in one class without fields, so every
 * instance behaves the same. Most methods do nothing, return a constant, or report empty. The
 * cookie jar keeps nothing, the memory cache stays empty, and the network observer reports online.
 * A few members do real work: createDecoder and supportsFormat share one subtitle MIME list,
 * detectDirection scans characters, and the codec methods forward to MediaCodecList. b, c and g
 * build nodes of the s8_2, r8_2 and q8_2 kinds.
 */
package app.media

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.RemoteException
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.zzgpc
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.c8_2
import com.google.common.collect.f8_2
import com.google.common.collect.j8_2
import com.google.common.collect.k8_2
import com.google.common.collect.l8_2
import com.google.common.collect.p8_2
import com.google.common.collect.q8_2
import com.google.common.collect.r8_2
import com.google.common.collect.r9_2
import com.google.common.collect.s8_2
import io.opencensus.common.Function
import java.io.IOException
import java.util.Collections
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.PushObserver
import okio.BufferedSource
import org.apache.http.ExceptionLogger
import text.Callback
import tv.teads.android.exoplayer2.Format
import tv.teads.android.exoplayer2.mediacodec.h
import tv.teads.android.exoplayer2.text.ExoplayerCuesDecoder
import tv.teads.android.exoplayer2.text.SubtitleDecoder
import tv.teads.android.exoplayer2.text.SubtitleDecoderFactory
import tv.teads.android.exoplayer2.text.cea.Cea608Decoder
import tv.teads.android.exoplayer2.text.cea.Cea708Decoder
import tv.teads.android.exoplayer2.text.dvb.DvbDecoder
import tv.teads.android.exoplayer2.text.pgs.PgsDecoder
import tv.teads.android.exoplayer2.text.ssa.SsaDecoder
import tv.teads.android.exoplayer2.text.subrip.SubripDecoder
import tv.teads.android.exoplayer2.text.ttml.TtmlDecoder
import tv.teads.android.exoplayer2.text.tx3g.Tx3gDecoder
import tv.teads.android.exoplayer2.text.webvtt.Mp4WebvttDecoder
import tv.teads.android.exoplayer2.text.webvtt.WebvttDecoder
import tv.teads.coil.memory.MemoryCache
import tv.teads.coil.memory.RealMemoryCache
import tv.teads.coil.memory.StrongMemoryCache
import tv.teads.coil.network.NetworkObserver

// Shared default and no-op implementations of several library callbacks.
class NoOpHandlers constructor() : Function<Any?, Any?>, CookieJar, PushObserver, ExceptionLogger, h, SubtitleDecoderFactory, k8_2, Callback, RemoteCall<Any?, Any?>, StrongMemoryCache, NetworkObserver {
    /**
     * Five distinct instances built the same way. They differ only in identity.
     */
    companion object {
        val DEFAULT = NoOpHandlers()
        val ALTERNATE = NoOpHandlers()
        val THIRD = NoOpHandlers()
        val FOURTH = NoOpHandlers()
        val FIFTH = NoOpHandlers()
    }

    /**
     * Returns false for every MIME type and capability set.
     */
    override fun a(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    /**
     * A client or completion of the wrong type throws ClassCastException before any result is set.
     * TaskCompletionSource.setResult throws if its task has already completed.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Any?, completion: Any?) {
        val locationClient = client as zzaz
        val completionSource = completion as TaskCompletionSource<Any?>
        completionSource.setResult(locationClient.zzA())
    }

    /**
     * Any call fails with AssertionError.
     */
    override fun apply(arg: Any?): Any? {
        throw AssertionError()
    }

    /**
     * Each call returns a new s8_2 built from map and i.
     */
    override fun b(map: r9_2?, i: Int): l8_2 {
        return s8_2(map, i)
    }

    /**
     * Copies fields a and b of entry into a new node. With no next, that node is a plain r8_2;
     * otherwise it is a q8_2 linked to next.
     */
    override fun c(segment: l8_2?, entry: j8_2, next: j8_2?): j8_2 {
        val strongSegment = segment as s8_2?
        val entryNode: f8_2 = entry as r8_2
        val nextNode = next as r8_2?
        return if (nextNode == null) r8_2(entryNode.a, entryNode.b) else q8_2(entryNode.a, entryNode.b, nextNode)
    }

    override fun clearMemory() {
    }

    /**
     * The branches must match the list in supportsFormat. A null or unlisted MIME type reaches the
     * else branch. Both CEA-608 MIME types get a Cea608Decoder that receives the matched MIME
     * string itself.
     */
    override fun createDecoder(format: Format): SubtitleDecoder {
        when (format.sampleMimeType) {
            "text/vtt" -> return WebvttDecoder()
            "text/x-ssa" -> return SsaDecoder(format.initializationData)
            "application/x-mp4-vtt" -> return Mp4WebvttDecoder()
            "application/x-subrip" -> return SubripDecoder()
            "application/ttml+xml" -> return TtmlDecoder()
            "application/x-quicktime-tx3g" -> return Tx3gDecoder(format.initializationData)
            "application/cea-608", "application/x-mp4-cea-608" -> return Cea608Decoder(
                format.sampleMimeType!!, format.accessibilityChannel, 16000L
            )
            "application/cea-708" -> return Cea708Decoder(
                format.accessibilityChannel, format.initializationData
            )
            "application/dvbsubs" -> return DvbDecoder(format.initializationData)
            "application/pgs" -> return PgsDecoder()
            "text/x-exoplayer-cues" -> return ExoplayerCuesDecoder()
            else -> {
                // When sampleMimeType is null, the message ends in "null".
                throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + format.sampleMimeType)
            }
        }
    }

    /**
     * Returns the same constant as h.
     */
    override fun d(): p8_2 {
        return p8_2.STRONG
    }

    /**
     * Only casts its arguments. A value of another type throws ClassCastException; otherwise
     * nothing is stored.
     */
    override fun e(segment: l8_2?, entry: j8_2?, value: Any?) {
        val strongSegment = segment as s8_2?
        val entryNode = entry as r8_2?
        val dummyValue = value as c8_2?
    }

    // Returns 0 on a right-to-left character, 1 if a left-to-right one was seen, else 2.
    override fun detectDirection(charSequence: CharSequence, start: Int, count: Int): Int {
        // n is exclusive, and a count of 0 skips the loop and returns 2. Indices past the sequence
        // end throw.
        val n = start + count
        var ltrFound = false

        var j = start
        while (j < n) {
            val dir = Character.getDirectionality(charSequence[j]).toInt()
            // The first right-to-left character returns at once, even after left-to-right ones.
            // For example, "a" followed by a Hebrew letter gives 0.
            if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT.toInt() || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.toInt()) {
                return 0
            }
            if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT.toInt()) ltrFound = true
            j++
        }

        // Digits and spaces are neither kind, so "123" gives 2 while "abc" gives 1.
        return when {
            ltrFound -> 1
            else -> 2
        }

    }

    /**
     * Builds a node from key and hash, linked to next when it is present.
     */
    override fun g(segment: l8_2?, key: Any?, hash: Int, next: j8_2?): j8_2 {
        val strongSegment = segment as s8_2?
        val nextNode = next as r8_2?
        return if (nextNode == null) r8_2(key, hash) else q8_2(key, hash, nextNode)
    }

    /**
     * Always a miss, which is consistent with set storing nothing and size and maxSize being 0.
     */
    override fun get(key: MemoryCache.Key): RealMemoryCache.Value? {
        return null
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * i must lie in 0 until getCodecCount(), as MediaCodecList requires.
     */
    override fun getCodecInfoAt(i: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(i)
    }

    override val maxSize: Int
        get() = 0

    override val size: Int
        get() = 0

    override fun h(): p8_2 {
        return p8_2.STRONG
    }

    /**
     * True only for the exact pair "secure-playback" and "video/avc". Capabilities are ignored.
     */
    override fun isFeatureSupported(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun isOnline(): Boolean {
        return true
    }

    /**
     * Combined with saveFromResponse discarding its input, no cookie is ever sent.
     */
    override fun loadForRequest(httpUrl: HttpUrl?): List<Cookie> {
        return Collections.emptyList()
    }

    override fun log(exception: Exception?) {
    }

    @Throws(IOException::class)
    override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
        // Consumes exactly byteCount bytes so that the connection's source stays positioned at the
        // next frame. Returning true tells OkHttp to cancel the pushed stream.
        source.skip(byteCount.toLong())
        return true
    }

    /**
     * True cancels the pushed stream, as onRequest and onData also do.
     */
    override fun onHeaders(streamId: Int, headers: List<Header>?, last: Boolean): Boolean {
        return true
    }

    override fun onRequest(streamId: Int, headers: List<Header>?): Boolean {
        return true
    }

    override fun onReset(streamId: Int, errorCode: ErrorCode?) {
    }

    /**
     * Nothing is ever stored, so there is never anything to remove.
     */
    override fun remove(key: MemoryCache.Key): Boolean {
        return false
    }

    override fun saveFromResponse(httpUrl: HttpUrl?, cookies: List<Cookie>?) {
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) {
    }

    override fun shutdown() {
    }

    /**
     * Must list the same MIME types that createDecoder handles, or decoder creation will throw for
     * a format reported as supported.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return ("text/vtt" == mimeType || "text/x-ssa" == mimeType || "application/ttml+xml" == mimeType || "application/x-mp4-vtt" == mimeType || "application/x-subrip" == mimeType || "application/x-quicktime-tx3g" == mimeType || "application/cea-608" == mimeType || "application/x-mp4-cea-608" == mimeType || "application/cea-708" == mimeType || "application/dvbsubs" == mimeType || "application/pgs" == mimeType || "text/x-exoplayer-cues" == mimeType)
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * The argument is ignored.
     */
    constructor(o: Any?) : this()

    /**
     * Whatever variant is, first and then second are each passed to zzgpc.zza.
     */
    constructor(variant: Int, first: ByteArray?, second: ByteArray?) : this() {
        if (variant != 1) {
            zzgpc.zza(first)
            zzgpc.zza(second)
            return
        }
        zzgpc.zza(first)
        zzgpc.zza(second)
    }
}
