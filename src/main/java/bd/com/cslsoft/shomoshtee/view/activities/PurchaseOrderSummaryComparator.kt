/*
 * Orders purchase order summaries with a three-level tie-break, reaching the date parse only when
 * both earlier keys are equal.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult

import java.text.SimpleDateFormat
import java.util.Comparator

import kotlin.comparisons.compareValues

// Editable orders first, then by status sequence, then newest PO date first.
object PurchaseOrderSummaryComparator: Comparator<PurchaseOrderResult> {
    override fun compare(o1: PurchaseOrderResult, o2: PurchaseOrderResult): Int {
        if (o1.isEditable != o2.isEditable)
            // Boolean true compares greater than false, so reversing the operands puts editable
            // orders before non-editable ones.
            return o2.isEditable.compareTo(o1.isEditable)
        if (o1.statusSequence != o2.statusSequence)
            return compareValues(o1.statusSequence, o2.statusSequence)

        // Dates must match day/month/year, for example "15/01/2020"; text that cannot be parsed
        // makes parse throw instead of returning an ordering.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val date1 = sdf.parse(o1.poDate)
        val date2 = sdf.parse(o2.poDate)
        return date2.compareTo(date1)
    }
}
