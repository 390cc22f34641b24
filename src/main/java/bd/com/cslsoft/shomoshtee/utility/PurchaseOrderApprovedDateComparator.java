package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult;

import java.util.Comparator;

/**
 * Sorts by approved date, read as dd/MM/yyyy, oldest first. A null or empty date sorts before every
 * date.
 */
public class PurchaseOrderApprovedDateComparator implements Comparator<PurchaseOrderResult> {
    @Override
    public int compare(PurchaseOrderResult p1, PurchaseOrderResult p2) {

        String date1 = p1.getApprovedDate();
        String date2 = p2.getApprovedDate();

        if (date1 != null && !date1.equals("") && date2 != null && !date2.equals(""))
            return DateUtilities.getDesiredDateFormat(date1, "dd/MM/yyyy").compareTo(DateUtilities.getDesiredDateFormat(date2, "dd/MM/yyyy"));
        else
            return Boolean.compare(date1 != null && !date1.equals(""), date2 != null && !date2.equals(""));
    }
}
