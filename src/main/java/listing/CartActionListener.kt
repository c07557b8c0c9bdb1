package listing

/**
 * A screen hosting the bottom pricing fragment that wants to know when the fragment starts and ends
 * a cart update. Both calls are optional for the host: by default it does nothing.
 */
interface CartActionListener {

    fun showProgress() {}

    fun hideProgress() {}
}
