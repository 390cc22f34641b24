package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.PurchaseOrderResult;

import java.util.Comparator;

public class PurchaseOrderReverseApprovedDateComparator implements Comparator<PurchaseOrderResult> {
    @Override
    public int compare(PurchaseOrderResult p1, PurchaseOrderResult p2) {

        String date1 = p1.getApprovedDate();
        String date2 = p2.getApprovedDate();

        // The arguments are swapped, so the newest approved date comes first and a null or empty
        // date comes last.
        if (date1 != null && !date1.equals("") && date2 != null && !date2.equals(""))
            return DateUtilities.getDesiredDateFormat(date2, "dd/MM/yyyy").compareTo(DateUtilities.getDesiredDateFormat(date1, "dd/MM/yyyy"));
        else
            return Boolean.compare(date2 != null && !date2.equals(""), date1 != null && !date1.equals(""));
    }
}
