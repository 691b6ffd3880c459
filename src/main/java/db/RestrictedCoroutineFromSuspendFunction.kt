/*
 * The same two-step continuation for restricted suspension, built on RestrictedContinuationImpl,
 * so it holds no context of its own and requires completion to have an empty context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package db

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs [block] with [receiver] on the first resume; the second resume returns the
 * block's result.
 */
class RestrictedCoroutineFromSuspendFunction(
    completion: Continuation<Any?>,
    @JvmField val block: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure delivered on the first resume is rethrown before block runs, so block
                // never starts.
                result.throwOnFailure()
                return block(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                // throwOnFailure has already rethrown any failure, so getOrThrow only unwraps the
                // value.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
