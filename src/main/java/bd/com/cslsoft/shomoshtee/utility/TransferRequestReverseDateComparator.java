package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList;

import java.util.Comparator;

/**
 * Mirror of TransferRequestDateComparator that gives descending order.
 */
public class TransferRequestReverseDateComparator implements Comparator<TransferRequestList>
{
    @Override
    public int compare(TransferRequestList bicycle1, TransferRequestList bicycle2)
    {
        String bicycle1Date = bicycle1.getRequestDate();
        String bicycle2Date = bicycle2.getRequestDate();

        // A missing date sorts after every date, the reverse of the ascending order.
        if (bicycle1Date == null || bicycle2Date == null)
        {
            return Boolean.compare(bicycle2Date != null, bicycle1Date != null);
        }
        else
        {

            String COMPARABLE_TIME_FORMAT = "dd/MM/yyyy";
            java.util.Date bike1Time = DateUtilities.getDesiredDateFormat(bicycle1Date, COMPARABLE_TIME_FORMAT);
            java.util.Date bike2Time = DateUtilities.getDesiredDateFormat(bicycle2Date, COMPARABLE_TIME_FORMAT);
            // Arguments are swapped relative to the ascending version. Swapping them back restores
            // ascending order.
            return (bike2Time.compareTo(bike1Time)) ;
        }

    }
}
