/*
 * Folds a context from null to the first ThreadContextElement it holds and keeps that one once
 * found; restoreThreadContext uses it for the single-element case.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

object ThreadElementFinder : Function2<Any?, CoroutineContext.Element, ThreadContextElement<*>?>,
    Lambda<ThreadContextElement<*>?>(2) {
    override fun invoke(
        acc: Any?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? = (acc as ThreadContextElement<*>?) ?: (element as? ThreadContextElement<*>)
}
