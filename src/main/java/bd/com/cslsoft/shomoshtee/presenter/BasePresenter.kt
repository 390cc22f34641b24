package bd.com.cslsoft.shomoshtee.presenter

/**
 * Lifecycle hooks for presenters. In both presenters here, only stop() does any work.
 */
interface BasePresenter  {
    fun stop()
    fun pause()
    fun resume()
    fun destroy()
}
