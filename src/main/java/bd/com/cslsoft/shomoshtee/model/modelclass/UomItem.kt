/*
 * Maps one unit of measurement from JSON, binding its ID and name to the keys
 * "unitOfMeasurementId" and "unitOfMeasurementName"; the ID is kept as a string.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

data class UomItem(@SerializedName("unitOfMeasurementId")
                   var unitOfMeasurementId: String,
                   @SerializedName("unitOfMeasurementName")
                   var unitOfMeasurementName: String)
