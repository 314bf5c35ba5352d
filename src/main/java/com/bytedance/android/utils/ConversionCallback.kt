/*
 * Resumes a cancellable coroutine with a Result when the callback fires. ok gives a success, while
 * error and warn both give a failure that carries the message. The isActive check skips any
 * callback that arrives after the coroutine has already finished or been cancelled.
 */
package com.bytedance.android.utils

import com.tracking.connect.core.Callback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConversionCallback<T>(private val continuation: CancellableContinuation<Result<T>>) : Callback<T> {
    override fun ok(result: T) {
        if (continuation.isActive) continuation.resume(Result.success(result))
    }

    override fun error(code: Int?, message: String?) {
        if (continuation.isActive) continuation.resume(Result.failure(Throwable(message)))
    }
    
    override fun warn(code: Int?, message: String?) {
        super.warn(code, message)
        if (continuation.isActive) continuation.resume(Result.failure(Throwable(message)))
    }
}
