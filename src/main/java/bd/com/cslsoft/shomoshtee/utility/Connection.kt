/*
 * Reports whether any network the connectivity service knows of is connected, using the
 * per-network query on API 21 and above and the older network-info list below that. A null context
 * or a missing service gives false.
 */
package bd.com.cslsoft.shomoshtee.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

class Connection {
    companion object {

        /*
        * This function is for checking network connection.
        * @param context: Context
        * return true if connection available else false
        * */
        fun isNetworkConnected(context: Context?): Boolean {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return if (Build.VERSION.SDK_INT >= 21) {
                // Any null along this chain does not equal true, so it turns into false.
                connectivityManager?.allNetworks?.any {
                    connectivityManager.getNetworkInfo(it)?.state == NetworkInfo.State.CONNECTED
                } == true
            } else {
                @Suppress("DEPRECATION")
                connectivityManager?.allNetworkInfo?.any { it.state == NetworkInfo.State.CONNECTED } == true
            }
        }

    }
}
