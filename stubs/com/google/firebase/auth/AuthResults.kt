// Stand-ins for Firebase Auth's result types (Firebase needs a project's credentials): the results of a sign-in and
// of an ID token request.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)
