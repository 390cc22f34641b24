package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult;

import java.util.Comparator;

/**
 * Sorts by PO date, read as dd/MM/yyyy, oldest first. A null date sorts before every date.
 */
public class PurchaseOrderDateComparator implements Comparator<PurchaseOrderResult> {
    @Override
    public int compare(PurchaseOrderResult p1, PurchaseOrderResult p2) {

        String date1 = p1.getPoDate();
        String date2 = p2.getPoDate();

        if (date1 != null && date2 != null)
            return DateUtilities.getDesiredDateFormat(date1, "dd/MM/yyyy").compareTo(DateUtilities.getDesiredDateFormat(date2, "dd/MM/yyyy"));
        else
            return Boolean.compare(date1 != null, date2 != null);
    }
}
