/*
 * A fold step that applies each ThreadContextElement to the thread and records it, together with
 * the value it replaced, in the shared ThreadState.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadStateUpdater : Function2<Any, CoroutineContext.Element, Any>, Lambda<Any>(2) {
    override fun invoke(state: Any, element: CoroutineContext.Element): Any {
        val threadState = state as ThreadState
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(threadState.context)
            // The index advances only after both slots are written, so elements[i] and values[i]
            // stay paired for the reverse restore.
            threadState.values[threadState.index] = oldValue
            threadState.elements[threadState.index++] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
