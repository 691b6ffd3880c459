/*
 * Combines unrelated roles in one open class. It is a Glide ResourceEncoder that writes a GIF
 * drawable's raw byte buffer to a file. It is also a Firebase ComponentFactory and a FlagSupplier,
 * both of which delegate to other code. Its static helpers copy a Collection into an array. The
 * encoder reports an IOException as false instead of throwing. The two array helpers share one
 * loop: they first trust the collection's reported size, then shrink or grow the array when the
 * iterator yields a different count.
 */
package app.util

import android.util.Log
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.gms.internal.measurement.zznq
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.io.File
import java.io.IOException
import measurement.FlagHolder
import measurement.FlagSupplier
import measurement.Flags

open class GifEncoder : ComponentFactory<Any>, ResourceEncoder<GifDrawable>, FlagSupplier {
    override fun get(): Any? {
        val measurementFlag: FlagHolder = Flags.HOLDER
        return zznq.zzl()
    }
    override fun create(container: ComponentContainer) =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    /**
     * SOURCE tells Glide that the written bytes are the original encoded data rather than a
     * transformed result.
     */
    override fun getEncodeStrategy(options: Options) = EncodeStrategy.SOURCE
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val instance = data.get()
        return try {
            // asReadOnlyBuffer has its own position and limit, so writing the file does not move
            // the drawable's buffer position.
            ByteBufferUtil.toFile(instance.buffer.asReadOnlyBuffer(), file)
            true
        }catch (e:IOException){
                // An IOException is logged only when WARN is loggable for this tag, and always
                // turns into false. Other exceptions propagate.
                if (Log.isLoggable("GifEncoder", Log.WARN)) {
                    Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                }
                return false
        }
    }
    open fun drawFrame(x: Float,y: Float,time: Float,canvas: FrameCanvas) {
        canvas.draw( x, 0.0f)
    }
    companion object {
        @JvmStatic
        fun collectionToObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // Example: a reported size of 5 with only 3 elements returns a copy of length 3. A
            // size of 0, or an iterator that is empty at once, returns the shared EMPTY array.
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var a = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        a[i++] = iterator.next()
                        if (i >= a.size) {
                            if (!iterator.hasNext()) return a
                            // the collection yields more elements than it reported: enlarge by about half
                            var newSize = (i * 3 + 1) ushr 1
                            // Example: at i = 4 the growth gives 13 ushr 1 = 6. For very large i,
                            // i * 3 + 1 wraps so newSize is not above i. The size is then clamped
                            // to MAX_ARRAY_LEN, or OutOfMemoryError is thrown once i has already
                            // reached it.
                            if (newSize <= i) {
                                if (i >= MAX_ARRAY_LEN) throw OutOfMemoryError()
                                newSize = MAX_ARRAY_LEN
                            }
                            a = a.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return a.copyOf(i)
                        }
                    }
                }
            }
            return EMPTY
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectionToArray(collection: Collection<*>, arr: Array<Any?>): Array<Any?> {
            val size = collection.size
                // For an empty collection, arr itself is returned, with slot 0 set to null when it
                // has one.
                if (size == 0) {
                    if (arr.size > 0) {
                        arr[0] = null
                    }
                    return arr
                }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (arr.size > 0) {
                    arr[0] = null
                }
                return arr
            }

            // a new array of the same runtime type is made when arr is too small
            var a: Array<Any?> = if (size <= arr.size)
                arr
            else
                java.lang.reflect.Array.newInstance(arr.javaClass.componentType, size) as Array<Any?>

            var i = 0
            while (true) {
                a[i++] = iterator.next()
                if (i >= a.size) {
                    if (!iterator.hasNext()) return a
                    // the collection yields more elements than it reported: enlarge by about half
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= MAX_ARRAY_LEN) throw OutOfMemoryError()
                        newSize = MAX_ARRAY_LEN
                    }
                    a = a.copyOf(newSize)
                } else if (!iterator.hasNext())
                    // When the elements fit in arr, the slot right after the last one is nulled
                    // and arr is returned; e.g. arr of length 5 with 3 elements gets arr[3] =
                    // null. A newly made array is trimmed to the count instead.
                    return if (a === arr) {
                        arr[i] = null
                        arr
                    } else {
                        a.copyOf(i)
                    }
            }
        }
        /**
         * Upper bound used when growth would not increase the size.
         */
        private const val MAX_ARRAY_LEN = Integer.MAX_VALUE - 2
        @JvmField
        val INSTANCE = GifEncoder()
        @JvmField
        val EMPTY = arrayOfNulls<Any>(0)
        @JvmField
        val OTHER_INSTANCE = GifEncoder()
    }
}
