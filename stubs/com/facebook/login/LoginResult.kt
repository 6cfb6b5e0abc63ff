// Stand-in for the Facebook SDK's LoginResult (Facebook login is replaced here).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)
