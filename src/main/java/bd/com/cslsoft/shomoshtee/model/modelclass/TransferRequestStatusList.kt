/*
 * Pairs a status name with a check flag; only the flag is var, so it can be toggled while the name
 * stays fixed.
 */
package bd.com.cslsoft.shomoshtee.model.modelclass

data class TransferRequestStatusList(
        val statusName: String,
        var check: Boolean
              )
