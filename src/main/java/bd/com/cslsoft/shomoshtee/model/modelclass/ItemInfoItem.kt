/*
 * Holds one indent line item read from JSON: its indent, transfer and purchase quantities, unit,
 * dates, remarks and a nested list of transfer breakdown entries. Being Serializable, it can be
 * passed whole through an Intent or Bundle.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three quantity fields and isEditable have no default, so direct construction must supply
 * them. isEditable is the only var, so it can be toggled after parsing while every other field
 * stays fixed.
 */
data class ItemInfoItem(
    @SerializedName("indentChildId")
    val indentChildId: String? = null,
    @SerializedName("indentNo")
    val indentNo: String? = null,
    @SerializedName("indentAssesmentChildId")
    val indentAssesmentChildId: String? = null,
    @SerializedName("itemGroupName")
    val itemGroupName: String? = null,
    @SerializedName("itemGroupId")
    val itemGroupId: String? = null,
    @SerializedName("itemId")
    val itemId: String? = null,
    @SerializedName("itemName")
    val itemName: String? = null,
    @SerializedName("indentQty")
    val indentQty: Double?,
    @SerializedName("transferQty")
    val transferQty: Double?,
    @SerializedName("purchaseQty")
    val purchaseQty: Double?,
    @SerializedName("raisedOnDate")
    val raisedOnDate: String? = null,
    @SerializedName("deliveryDate")
    val deliveryDate: String? = null,
    @SerializedName("uomId")
    val uomId: String? = null,
    @SerializedName("uomName")
    val uomName: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    @SerializedName("isEditable")
    var isEditable: Boolean,
    @SerializedName("transferBreakDownInfo")
    val transferBreakDownInfo: List<TransferBreakDownInfoItem>? = null
) : Serializable
