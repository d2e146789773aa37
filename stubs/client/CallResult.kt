// Stand-in for the talk client's call result and callback (the talk server's client library can't be had).
package client

import org.apache.thrift.TException

sealed class CallResult<T> {
    class Success<T>(@JvmField val value: T) : CallResult<T>()

    class Error<T>(@JvmField val error: TException) : CallResult<T>()
}

interface Callback {
    fun onSuccess(result: Any?)

    fun onFailure(error: Throwable)
}
