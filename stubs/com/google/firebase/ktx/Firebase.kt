// Stand-in for the Firebase KTX entry point (Firebase needs a project's credentials, so this family is replaced
// here): the object that Firebase.auth and Firebase.storage hang from.
package com.google.firebase.ktx

object Firebase
