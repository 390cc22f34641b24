package bd.com.cslsoft.shomoshtee.presenter

/**
 * Lifecycle hooks for presenters. stop() disposes the latest request; where destroy() does any
 * work, it disposes every request still pending.
 */
interface BasePresenter  {
    fun stop()
    fun pause()
    fun resume()
    fun destroy()
}
