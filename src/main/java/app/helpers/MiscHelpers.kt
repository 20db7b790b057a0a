/*
 * Collects unrelated stateless helpers in one object. They map state codes to names and tag values
 * to type codes, do small arithmetic and string building, and read a binder wrapper from a parcel.
 * Others write four entries into a map, throw ClassCastException for non-null values, and forward
 * messages to log sinks. The object has no fields, so the helpers share no state and can be called
 * in any order.
 */
package app.helpers

import android.os.Parcel
import collections.Sets
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.analytics.AnalyticsJobService
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdw
import com.google.android.gms.internal.ads.zzgrn
import com.google.android.gms.internal.auth.zzez
import com.google.android.gms.internal.gtm.zzbfp
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzkm
import com.google.android.gms.internal.play_billing.zzfc
import com.google.android.gms.measurement.internal.zzfr
import com.google.common.collect.UncastableValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** App helper class for multiple use cases */
object MiscHelpers {
    /**
     * Only the codes 1 to 4 have names. Any other code, including 0 or a negative one, yields the
     * four-letter text "null", not a null reference.
     */
    fun stateName(state: Int): String {
        return when (state) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> {
                "null"
            }
        }
    }

    /**
     * The check is by runtime type, so boxed Integer and Float values are not accepted:
     * tagType(5L) is 3, but tagType(5) throws.
     */
    fun tagType(tag: Any): Int {
        return when (tag) {
            is String -> {
                2
            }
            is Boolean -> {
                1
            }
            is Long -> {
                3
            }
            is Double -> {
                4
            }
            else -> {
                throw AssertionError("invalid tag type: " + tag.javaClass)
            }
        }
    }

    /**
     * Shifts value so that origin maps to offset, then scales. For example, scaleOffset(5f, 1f,
     * 2f, 3f) is (5 - 1) * 2 + 3 = 11.
     */
    fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    /**
     * Integer division truncates toward zero before doubling, so doubleQuotientPlus(7, 2, 1) is 3
     * + 3 + 1 = 7, not 8. A zero denominator throws ArithmeticException.
     */
    fun doubleQuotientPlus(numerator: Int, denominator: Int, addend: Int): Int {
        val quotient = numerator / denominator
        return quotient + quotient + addend
    }

    fun lengthPlus(text: String?, addend: Int): Int {
        // A null text becomes "null", so lengthPlus(null, 1) is 5.
        return text.toString().length + addend
    }

    fun readWrapper(parcel: Parcel): IObjectWrapper? {
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // The parcel is recycled after the binder is read, so callers must not touch it once this
        // returns.
        parcel.recycle()
        return wrapper
    }

    /**
     * Moshi uses fieldName only to describe the adapter's location in error messages.
     */
    fun moshiAdapter(moshi: Moshi, type: Class<*>, fieldName: String, s2: String): JsonAdapter<Any?> {
        // No qualifier annotations are passed.
        return moshi.adapter(type, Sets.emptySet(), fieldName)
    }

    /**
     * zzh.zzh runs before the lookup. An index outside the list then throws
     * IndexOutOfBoundsException.
     */
    fun getListItem(operation: zzbl, size: Int, list: MutableList<Any>, index: Int): Any {
        zzh.zzh(operation.name, size, list)
        return list[index]
    }

    fun buildString(capacity: Int, text: String, number: Int): String {
        // capacity only sizes the builder. buildString(16, "a", 5) gives "a5".
        return StringBuilder(capacity).append(text).append(number).toString()
    }

    /**
     * Only text is appended, so the result equals text, and capacity affects only the initial
     * buffer size.
     */
    fun buildChecked(capacity: Int, text: String, s2: String): String {
        return StringBuilder(capacity).append(text).toString()
    }

    /**
     * The builder passed in is modified as well. A null message appends the text "null".
     */
    fun appendMessage(e: Exception, builder: StringBuilder): String {
        return builder.append(e.message).toString()
    }

    fun concatStrings(s1: String, s2: String): String {
        return s1 + s2
    }

    /**
     * Puts happen in key1 to key4 order, so when two keys are equal the later value wins. For
     * example, key1 == key3 leaves value3.
     */
    fun putIntEntries(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String, value3: Int, key3: String, value4: Int, key4: String): Unit {
        map[key1] = value1
        map[key2] = value2
        map[key3] = value3
        map[key4] = value4
    }

    /**
     * Returns normally only for null. Any non-null argument throws ClassCastException, and the
     * same pattern is used by the other reject helpers below.
     */
    fun rejectGrnValue(value: zzgrn?): Unit {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun rejectEzValue(value: zzez?): Unit {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun rejectBfpValue(value: zzbfp?): Unit {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun rejectKmValue(value: zzkm?): Unit {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun rejectFcValue(value: zzfc?): Unit {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun logDebugMessage(service: zzfr, message: String): Unit {
        service.zzay().zzd().zza(message)
    }

    /**
     * Throws ClassCastException for every argument, null included, so callers can use it where an
     * expression of type Nothing is needed.
     */
    fun throwCastFailure(value: UncastableValue?): Nothing {
        throw ClassCastException()
    }

    fun warnWithIndex(message: String, index: Int, tag: String): Unit {
        // The logged text is message followed by index.
        Log.w(tag, StringBuilder(message).append(index).toString())
    }

    /**
     * The logged text is message immediately followed by suffix, with no separator.
     */
    fun warnWithSuffix(message: String, suffix: String, tag: String): Unit {
        Log.w(tag, StringBuilder(message).append(suffix).toString())
    }

    fun stopServiceResult(analyticsJobService: AnalyticsJobService, startId: Int): Boolean {
        // Android stops the service only when startId matches its most recent start id. The result
        // reports whether that happened.
        return analyticsJobService.stopSelfResult(startId)
    }

    /**
     * Same puts in the same order as putIntEntries, so duplicate keys resolve the same way.
     */
    fun putIntEntriesCopy(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String, value3: Int, key3: String, value4: Int, key4: String): Unit {
        map[key1] = value1
        map[key2] = value2
        map[key3] = value3
        map[key4] = value4
    }

    fun logInfoMessage(service: zzfr, message: String): Unit {
        service.zzay().zzk().zza(message)
    }

    /**
     * The text passed on is message followed by index, as in warnWithIndex.
     */
    fun logEventWarning(message: String, index: Int, tag: String): Unit {
        zzdw.zze(tag, StringBuilder(message).append(index).toString())
    }

    fun logWarningMessage(service: zzfr, message: String): Unit {
        service.zzay().zzj().zza(message)
    }
}
