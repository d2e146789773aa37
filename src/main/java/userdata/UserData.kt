package userdata

/** A chat sender's user data. */
data class UserData(val mid: String, val displayName: String)
