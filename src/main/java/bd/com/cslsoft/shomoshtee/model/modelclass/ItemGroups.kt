/*
 * Gson-mapped pairing of a group ID and name with an item ID and name, each read from the
 * identically named JSON key.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class ItemGroups(
    @SerializedName("groupItemID")
    var groupItemID: String,
    @SerializedName("groupItemName")
    var groupItemName: String,
    @SerializedName("itemName")
    var itemName: String,
    @SerializedName("itemID")
    var itemID: String
)
