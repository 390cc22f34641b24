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

        // A null date on either side ties with every other entry.
        if (bicycle1Date == null || bicycle2Date == null)
        {
            return 0;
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
