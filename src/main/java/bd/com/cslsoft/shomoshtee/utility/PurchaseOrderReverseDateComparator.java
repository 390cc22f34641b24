package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult;

import java.util.Comparator;

public class PurchaseOrderReverseDateComparator implements Comparator<PurchaseOrderResult> {
    @Override
    public int compare(PurchaseOrderResult p1, PurchaseOrderResult p2) {

        String date1 = p1.getPoDate();
        String date2 = p2.getPoDate();

        // The arguments are swapped, so the newest PO date comes first and a null date comes last.
        if (date1 != null && date2 != null)
            return DateUtilities.getDesiredDateFormat(date2, "dd/MM/yyyy").compareTo(DateUtilities.getDesiredDateFormat(date1, "dd/MM/yyyy"));
        else
            return Boolean.compare(date2 != null, date1 != null);
    }
}
