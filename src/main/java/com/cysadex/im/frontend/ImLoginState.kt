package com.cysadex.im.frontend

/**
 * Whether the IM processor is logged in to the XMPP server: set after a successful login,
 * cleared when the processor logs out.
 */
class ImLoginState {
    @Volatile
    private var loggedIn = false

    fun isLoggedIn(): Boolean = loggedIn

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }
}
