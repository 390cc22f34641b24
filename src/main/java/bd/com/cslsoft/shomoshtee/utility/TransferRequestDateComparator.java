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
    public int compare(TransferRequestList bicycle1, TransferRequestList bicycle2)
    {
        String bicycle1Date = bicycle1.getRequestDate();
        String bicycle2Date = bicycle2.getRequestDate();

        // A missing date sorts before every date, so the order stays consistent.
        if (bicycle1Date == null || bicycle2Date == null)
        {
            return Boolean.compare(bicycle1Date != null, bicycle2Date != null);
        }
        else
        {

            String COMPARABLE_TIME_FORMAT = "dd/MM/yyyy";
            java.util.Date bike1Time = DateUtilities.getDesiredDateFormat(bicycle1Date, COMPARABLE_TIME_FORMAT);
            java.util.Date bike2Time = DateUtilities.getDesiredDateFormat(bicycle2Date, COMPARABLE_TIME_FORMAT);
            return (bike1Time.compareTo(bike2Time)) ;
        }

    }
}
