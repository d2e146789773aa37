package appstate

/** The app's shared state: one instance. */
object AppState {
    @JvmStatic
    fun getInstance() = this
}
