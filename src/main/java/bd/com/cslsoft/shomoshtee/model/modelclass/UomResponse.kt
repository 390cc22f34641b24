/*
 * Holds a parsed server reply: Gson fills the UomItem list, code and status from the same-named
 * JSON keys.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class UomResponse(@SerializedName("result") var result: List<UomItem>, @SerializedName("code") var code: Int, @SerializedName("status") var status: String)
