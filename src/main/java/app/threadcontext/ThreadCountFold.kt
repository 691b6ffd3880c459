/*
 * Counts the ThreadContextElements in a context fold started at 0, giving 0, the single element
 * itself, or an Int of two or more.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadCountFold : Function2<Any?, CoroutineContext.Element, Any?>, Lambda<Any?>(2) {
    override fun invoke(
        acc: Any?,
        element: CoroutineContext.Element
    ): Any? {
        return if (element is ThreadContextElement<*>) {
            // Trace: the first element turns 0 into that element; the second sees a non-Int, maps
            // it to 1 and returns 2; the third returns 3.
            val mappedAcc = acc as? Int ?: 1
            if (mappedAcc == 0) {
                element
            } else {
                mappedAcc + 1
            }
        } else {
            acc
        }
    }
}
