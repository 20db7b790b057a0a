/*
 * Keeps the state of a suspended CrossfadeTransition.transition call between suspension and
 * resumption. invokeSuspend stores the result, flags the call as resumed, and calls transition
 * again with this object as its continuation.
 */
package app.transition

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import tv.teads.coil.transition.CrossfadeTransition
import tv.teads.coil.transition.TransitionTarget

// Holds the state of a suspended CrossfadeTransition.transition call.
class TransitionContinuation(
    val transition: CrossfadeTransition,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var target: TransitionTarget? = null
    var resultRef: Ref.ObjectRef<*>? = null

    /**
     * Holds success(null) until the first resume overwrites it.
     */
    var suspendResult: Result<Any?> = Result.success(null)
    var transitionStateFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // The sign bit marks the call as resumed.
        transitionStateFlags = transitionStateFlags or Int.MIN_VALUE
        return transition.transition(null, null, this)
    }
}
