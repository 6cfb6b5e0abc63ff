// Stand-in for the Facebook SDK's FacebookCallback (Facebook login is replaced here).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
