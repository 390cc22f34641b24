package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult;

import java.util.Comparator;

public class PurchaseOrderReverseApprovedDateComparator implements Comparator<PurchaseOrderResult> {
    @Override
    public int compare(PurchaseOrderResult p1, PurchaseOrderResult p2) {

        String date1 = p1.getApprovedDate();
        String date2 = p2.getApprovedDate();

        // The arguments are swapped, so the newest approved date comes first. A null or empty date
        // on either side makes the pair equal.
        if (date1 != null && !date1.equals("") && date2 != null && !date2.equals(""))
            return DateUtilities.getDesiredDateFormat(date2, "dd/MM/yyyy").compareTo(DateUtilities.getDesiredDateFormat(date1, "dd/MM/yyyy"));
        else
            return 0;
    }
}
