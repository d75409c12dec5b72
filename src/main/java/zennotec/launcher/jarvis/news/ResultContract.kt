/*
 * Declares an abstract contract that turns an input into an Intent and an activity result back
 * into an output, plus a companion of static helpers that don't depend on one another. The helpers
 * cover value equality, time-unit conversion, mapping a KClass to its Java or boxed class,
 * interpolation and corner distance, building a started Volley request queue, starting a
 * coroutine, resolving a theme attribute, and writing header-tagged fields to a Parcel. The Parcel
 * writers share one layout: beginHeader writes a tag and an empty length slot and returns where
 * the payload starts, the writer appends the payload, and finishHeader goes back to fill in the
 * length. Null values write nothing.
 */
package zennotec.launcher.jarvis.news

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Subclasses define how an input becomes an Intent and how a result code plus the returned Intent
 * become an output, which may be null.
 */
abstract class ResultContract<I : Any?, O : Any?> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(i: Int, intent: Intent?): O?
    open fun getSynchronousResult(context: Context, i: I): ActivityResultContract.SynchronousResult<O>? {
        return null
    }

    companion object {
        @JvmStatic
        fun <T> objectsEqual(a: T?, b: T?): Boolean {
            // Identity is checked first, so two nulls or the same instance are equal without
            // calling equals; a null a with a non-null b is false.
            return (if (a === b) true else a != null && a == b)
        }

        @JvmStatic
        fun convertTime(time: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // Delegates to java.util.concurrent.TimeUnit.convert, which truncates and saturates on
            // overflow, so 1500 milliseconds to seconds gives 1.
            return targetUnit.toTimeUnit().convert(time, sourceUnit.toTimeUnit())
        }

        /**
         * Reads the Java class from the KClass implementation; the cast fails for a KClass that is
         * not a ClassBasedDeclarationContainer.
         */
        @JvmStatic
        val KClass<*>.javaClass: Class<*>
            get() = (this as ClassBasedDeclarationContainer).jClass as Class<*>

        @JvmStatic
        val KClass<*>.boxedJavaClass: Class<*>
            get() {
                val cls: Class<*> = (this as ClassBasedDeclarationContainer).jClass
                // A non-primitive class passes through unchanged; a primitive is replaced by its
                // wrapper, so int becomes java.lang.Integer and void becomes Void.
                return if (!cls.isPrimitive) cls else when (cls.name) {
                    "double" -> Double::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "void" -> Void::class.java
                    else -> cls
                }
            }

        @JvmStatic
        fun lerp(d1: Float, d2: Float, f: Float): Float {
            // Linear interpolation: f = 0 gives d1 and f = 1 gives d2, and lerp(0, 10, 0.25) =
            // 2.5; an f outside 0..1 extrapolates.
            return d1 * (1 - f) + d2 * f
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // hypot avoids overflow in the intermediate squares, and the result is narrowed back
            // to Float.
            return Math.hypot((x1 - x2).toDouble(), (y1 - y2).toDouble()).toFloat()
        }

        /**
         * Treats (x1, y1) as the far corner of a box anchored at 0, 0 and returns the distance
         * from (x, y) to its farthest corner. For (10, 10) in a 100 by 50 box the four distances
         * are about 14.1, 90.6, 98.5 and 41.2, so bottomRight wins. The comparisons are strict, so
         * a tie falls through to a later branch, which returns an equal value.
         */
        @JvmStatic
        fun maxDistance(x: Float, y: Float, x1: Float, y1: Float): Float {
            // Computes distance from corner 0, 0 (top left)
            val topLeft = distance(x, y, 0f, 0f)

            // Computes distance from corner 1, 0 (top right)
            val topRight = distance(x, y, x1, 0f)

            // Computes distance from corner 1, 1 (bottom right)
            val bottomRight = distance(x, y, x1, y1)

            // Computes distance from corner 0, 1 (bottom left)
            val bottomLeft = distance(x, y, 0f, y1)

            // Gets the max of (distanceTopLeft, distanceTopRight, distanceBottomRight,
            // distanceBottomLeft)
            return if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
                topLeft
            } else if (topRight > bottomRight && topRight > bottomLeft) {
                topRight
            } else if (bottomRight > bottomLeft) {
                bottomRight
            } else {
                bottomLeft
            }
        }

        @JvmStatic
        fun startWorkerThreads(context: Context): RequestQueue {
            // BasicNetwork performs requests through HurlStack, which uses HttpURLConnection.
            val network = BasicNetwork(HurlStack())
            val applicationContext = context.applicationContext
            // The cache folder is supplied lazily under the application cache dir, and only the
            // application context is captured, not the caller's.
            val cacheSource = DiskBasedCache.FileSupplier { File(applicationContext.cacheDir, "volley") }
            val queue = RequestQueue(DiskBasedCache(cacheSource), network)
            // Stops any dispatchers that are still running before starting new ones
            // One cache thread and one thread per slot in the dispatcher array; the array's size
            // sets how many network threads start.
            queue.start()
            // The returned queue is already running, so requests added to it are dispatched right
            // away.
            return queue
        }

        /**
         * Creates the coroutine without a dispatcher, wraps it with the interceptor from
         * completion's context, and resumes it with Unit to run its first step. If creating or
         * starting it throws, completion is resumed with the failure and the throwable is still
         * rethrown to the caller.
         */
        @JvmStatic
        fun <R : Continuation<*>, T> startCoroutine(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>) {
            try {
                @Suppress("UNCHECKED_CAST")
                (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
            } catch (th: Throwable) {
                completion.resumeWith(Result.failure(th))
                throw th
            }
        }

        @JvmStatic
        fun getResourceIdFromAttr(context: Context, attr: Int): Int {
            // Resolves attr against the platform Animation_Activity style; getResourceId returns
            // -1 when the attribute is absent or is not a resource reference.
            val a: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val attributeResourceId: Int = a.getResourceId(0, -1)
            // recycle hands the TypedArray back for reuse, so the id has to be read before it.
            a.recycle()
            return attributeResourceId
        }

        @JvmStatic
        fun writeShortPair(out: Parcel, header: Int, value: Int) {
            // Packs a short field into one int, with the header in the low 16 bits and the value
            // in the high 16: header 3 with value 7 gives 0x00070003.
            out.writeInt(header or (value shl 16))
        }

        @JvmStatic
        fun beginHeader(out: Parcel, header: Int): Int {
            // All high 16 bits set mark a header that is followed by a separate length int; the 0
            // written next is a placeholder that finishHeader overwrites.
            out.writeInt(-0x10000 or header)
            out.writeInt(0)
            // The returned position is where the payload begins, just past the placeholder.
            return out.dataPosition()
        }

        @JvmStatic
        fun finishHeader(out: Parcel, header: Int) {
            val end: Int = out.dataPosition()
            // header - 4 is the placeholder slot. If beginHeader started at 100, it returned 108;
            // a 12-byte payload ends at 120, so 12 is written at 104 and the position goes back to
            // 120.
            out.setDataPosition(header - 4)
            out.writeInt(end - header)
            out.setDataPosition(end)
        }

        @JvmStatic
        fun writeBundle(
            out: Parcel, header: Int,
            bundle: Bundle?
        ) {
            if (bundle == null) {
                // A null value writes no header at all, so the field is simply absent.
                return
            }
            val hp: Int = beginHeader(out, header)
            out.writeBundle(bundle)
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeByteArray(
            out: Parcel, header: Int,
            bytes: ByteArray?
        ) {
            if (bytes == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            out.writeByteArray(bytes)
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeStringArray(
            out: Parcel, header: Int,
            strings: Array<String?>?
        ) {
            if (strings == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            out.writeStringArray(strings)
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeStringList(
            out: Parcel, header: Int,
            strings: List<String?>?
        ) {
            if (strings == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            out.writeStringList(strings)
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeParcelableArray(
            out: Parcel, header: Int,
            parcelables: Array<Parcelable?>?, parcelableFlags: Int
        ) {
            if (parcelables == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            val N: Int = parcelables.size
            // The element count comes first so a reader knows how many entries follow, null ones
            // included.
            out.writeInt(N)
            for (i in 0 until N) {
                val parcelable: Parcelable? = parcelables[i]
                if (parcelable == null) {
                    // A null entry is a single 0.
                    out.writeInt(0)
                } else {
                    // Each item is prefixed with a presence flag and its size
                    val sizePosition: Int = out.dataPosition()
                    // The 1 is a placeholder that is overwritten below with the entry's byte
                    // length. With the slot at 200, the payload starts at 204; an 8-byte entry
                    // ends at 212, so 8 is written at 200 and the position returns to 212.
                    out.writeInt(1)
                    val start: Int = out.dataPosition()
                    parcelable.writeToParcel(out, parcelableFlags)
                    val end: Int = out.dataPosition()
                    out.setDataPosition(sizePosition)
                    out.writeInt(end - start)
                    out.setDataPosition(end)
                }
            }
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeParcelableList(
            out: Parcel, header: Int,
            parcelables: List<Parcelable?>?
        ) {
            if (parcelables == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            val n: Int = parcelables.size
            out.writeInt(n)
            for (i in 0 until n) {
                val parcelable: Parcelable? = parcelables[i]
                if (parcelable == null) {
                    out.writeInt(0)
                } else {
                    val sizePosition: Int = out.dataPosition()
                    out.writeInt(1)
                    val start: Int = out.dataPosition()
                    // Entries are always written with flags 0, whereas writeParcelableArray passes
                    // its caller's flags.
                    parcelable.writeToParcel(out, 0)
                    val end: Int = out.dataPosition()
                    out.setDataPosition(sizePosition)
                    out.writeInt(end - start)
                    out.setDataPosition(end)
                }
            }
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeParcelable(
            out: Parcel,
            header: Int, parcelable: Parcelable?, parcelableFlags: Int
        ) {
            if (parcelable == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            // The Parcelable writes itself directly, with no count or per-item length; the
            // header's length covers it.
            parcelable.writeToParcel(out, parcelableFlags)
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeString(
            out: Parcel,
            header: Int, string: String?
        ) {
            if (string == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            out.writeString(string)
            finishHeader(out, hp)
        }

        @JvmStatic
        fun writeBinder(out: Parcel, header: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val hp: Int = beginHeader(out, header)
            // writeStrongBinder records a live binder reference rather than copying data, and the
            // header length still wraps it.
            out.writeStrongBinder(binder)
            finishHeader(out, hp)
        }
    }
}
