package account

import talkserver.TalkServer

/** The session's state, as the talk server has it. */
class LoginState {
    fun isLoggedIn() = TalkServer.get().loggedIn

    fun isLoggingOut() = TalkServer.get().loggingOut
}
