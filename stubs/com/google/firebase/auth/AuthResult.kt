// Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in.
package com.google.firebase.auth

/**
 * Holds only the user; Firebase Auth's result also gives the credential and additional user info.
 */
class AuthResult internal constructor(val user: FirebaseUser?)
