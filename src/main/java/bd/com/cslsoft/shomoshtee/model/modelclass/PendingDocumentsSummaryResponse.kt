package bd.com.cslsoft.shomoshtee.model.modelclass

import com.google.gson.annotations.SerializedName

/**
 * The counts sit under result, with code, status and message beside them.
 */
data class PendingDocumentsSummaryResponse(

	@field:SerializedName("code")
	var code: Int,

	@field:SerializedName("status")
	var status: String,

	@field:SerializedName("message")
	var message: String,

	@field:SerializedName("result")
	var result: PendingDocumentsSummaryResult
)
