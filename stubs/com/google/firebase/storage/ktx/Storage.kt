// Stand-in for Firebase Storage KTX (Firebase needs a project's credentials): Firebase.storage is the local FirebaseStorage.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
