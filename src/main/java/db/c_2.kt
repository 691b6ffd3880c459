@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package db

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Same as [b_2], but carries the given coroutine context.
 */
class c_2(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val k: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val l: Any?
) : ContinuationImpl(completion, context) {
    @JvmField
    var j = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (j) {
            0 -> {
                // The state advances before the failure check, so a failed first resume still
                // moves to state 1.
                j = 1
                result.throwOnFailure()
                // If the block suspends, the next resume lands in state 1. A third resume always
                // throws.
                return k(l, this)
            }
            1 -> {
                j = 2
                result.throwOnFailure()
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
