package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList;

import java.util.Comparator;

/**
 * Ascending comparator on request date. Both dates pass through the same conversion, then compare
 * as dates.
 */
public class TransferRequestDateComparator implements Comparator<TransferRequestList>
{
    @Override
    public int compare(TransferRequestList request1, TransferRequestList request2)
    {
        String date1 = request1.getRequestDate();
        String date2 = request2.getRequestDate();

        // A missing date sorts before every date, so the order stays consistent.
        if (date1 == null || date2 == null)
        {
            return Boolean.compare(date1 != null, date2 != null);
        }
        else
        {

            String COMPARABLE_TIME_FORMAT = "dd/MM/yyyy";
            java.util.Date time1 = DateUtilities.getDesiredDateFormat(date1, COMPARABLE_TIME_FORMAT);
            java.util.Date time2 = DateUtilities.getDesiredDateFormat(date2, COMPARABLE_TIME_FORMAT);
            return (time1.compareTo(time2)) ;
        }

    }
}
