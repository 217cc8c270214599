/*
 * Wraps a continuation as a cancellable, scoped coroutine frame that passes its outcome to the
 * wrapped delegate after running it through recoverResult.
 */
package app.coroutine

import app.concurrency.AbstractCancellable
import app.concurrency.ResultUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class ResumableContinuation<T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>
) : AbstractCancellable<T>(context, true, true), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    override fun cancelInternal(result: Any?) {
        // Cancellation resumes through the delegate's intercepted continuation, so its context's
        // interceptor dispatches it; resumeInternal resumes the delegate directly.
        delegate.intercepted().resumeCancellableWith(ResultUtils.recoverResult(result, delegate))
    }

    override fun resumeInternal(result: Any?) {
        delegate.resumeWith(ResultUtils.recoverResult(result, delegate))
    }
}
