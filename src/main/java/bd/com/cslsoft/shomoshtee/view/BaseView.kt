/*
 * Contract a screen implements so shared code can show loading, errors and retry, force logout,
 * and reach preferences and context.
 */
package bd.com.cslsoft.shomoshtee.view

import android.content.Context

import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler

interface BaseView {
    fun showLoading()
    fun hideLoading()
    fun activityLifeCycle(): String
    fun showErrorMessage(title:String?, message:String?)
    fun forceLogout()
    fun showRetry()
    fun hideRetry()
    fun sharedPrefsHandler(): SharedPrefsHandler?
    fun context(): Context
}
