/*
 * Saves and restores thread-local state for each ThreadContextElement in a coroutine context.
 * Whatever update returns must be passed to restore. That state is a marker for no elements, one
 * element's own old value, or a ThreadState pairing each element with its old value.
 */
package app.threadcontext

import common.Symbol
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS", 3)

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    // restore the saved elements in reverse order
    if (oldState is ThreadState) {
        // Reverse order undoes the updates last-in first-out, the opposite of the order in which
        // ThreadStateUpdater applied them.
        oldState.elements.indices.reversed().forEach {
            oldState.elements[it]!!.restoreThreadContext(context, oldState.values[it])
        }
    } else {
        // manually find the single element in the context to restore
        val element = context.fold(null,
            ThreadElementFinder
        ) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed ThreadCountFold result, so the count
    // fold is skipped.
    val count = oldState ?: context.fold(0,
        ThreadCountFold
    )!!

    if (count == 0) return noThreadElements
    if (count is Int) {
        return context.fold(
            ThreadState(context, count),
            ThreadStateUpdater
        )
    }
    return (count as ThreadContextElement<*>).updateThreadContext(context)
}
