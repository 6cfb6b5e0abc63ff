// Stand-in for the Facebook SDK's AccessToken (Facebook login is replaced here): the token of a local login.
package com.facebook

class AccessToken(val token: String, val userId: String)
