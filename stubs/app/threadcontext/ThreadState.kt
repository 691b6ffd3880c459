// Stands in for kotlinx.coroutines.internal.ThreadState (private to kotlinx-coroutines' ThreadContext.kt).
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** The values saved by each thread element of [context], in fold order; [index] is the next free slot. */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var index = 0
}
