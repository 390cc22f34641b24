/*
 * Supplies server base URLs: two fixed constants and a company-specific URL read from shared
 * preferences.
 */
package bd.com.cslsoft.shomoshtee.model.api

import android.content.Context

import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler

object ConnectionString {

    const val BASE_URL_TEST = "http://203.0.113.10:5070/" // test server
    const val BASE_URL_LIVE = "http://203.0.113.10:4070/" // Live server

    fun companyBaseUrl(context: Context) : String{
            // The non-null assertion throws NullPointerException if no company URL has been
            // stored, so call this only after one is saved.
            return  SharedPrefsHandler(context).companyBaseUrl!!
    }

}
