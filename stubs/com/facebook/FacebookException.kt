// Stand-in for the Facebook SDK's FacebookException (Facebook login is replaced here).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
