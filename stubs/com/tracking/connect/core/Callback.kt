// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves: the callback through which ConnectAppUser answers a request.
package com.tracking.connect.core

interface Callback<T> {
    fun ok(result: T)

    fun error(code: Int?, message: String?)

    fun warn(code: Int?, message: String?) {}
}
