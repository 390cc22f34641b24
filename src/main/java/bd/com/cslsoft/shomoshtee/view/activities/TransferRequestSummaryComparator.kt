/*
 * Orders transfer request summaries so that editable ones come first, then ascending
 * statusSequence, then requestDate (dd/MM/yyyy) with the newest first.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList
import java.text.SimpleDateFormat
import java.util.Comparator

// Editable first, then by status sequence, then newest request date first
internal object TransferRequestSummaryComparator : Comparator<TransferRequestList> {
    override fun compare(list: TransferRequestList, other: TransferRequestList): Int {

        return when {
            // Arguments are swapped because false sorts before true. For an editable list and a
            // non-editable other, compareValues(false, true) is negative, so list comes first.
            list.isEditable != other.isEditable -> compareValues(other.isEditable, list.isEditable)
            // Subtraction gives ascending order; sequence 1 against 3 yields -2.
            list.statusSequence != other.statusSequence -> list.statusSequence - other.statusSequence
            else -> compareValues(
                    SimpleDateFormat("dd/MM/yyyy").parse(other.requestDate),
                    SimpleDateFormat("dd/MM/yyyy").parse(list.requestDate)
            )
        }
    }
}
