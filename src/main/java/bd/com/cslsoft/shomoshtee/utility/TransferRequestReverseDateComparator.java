/*
 * Orders transfer requests newest first by request date, for use with a sort call. Both dates pass
 * through DateUtilities.getDesiredDateFormat with the same pattern before they compare as Date
 * values.
 */
package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.TransferRequestList;

import java.util.Comparator;

public class TransferRequestReverseDateComparator implements Comparator<TransferRequestList>
{
    @Override
    public int compare(TransferRequestList request1, TransferRequestList request2)
    {
        String date1 = request1.getRequestDate();
        String date2 = request2.getRequestDate();

        // A missing date sorts after every date, the reverse of the ascending order.
        if (date1 == null || date2 == null)
        {
            return Boolean.compare(date2 != null, date1 != null);
        }
        else
        {

            String COMPARABLE_TIME_FORMAT = "dd/MM/yyyy";
            java.util.Date time1 = DateUtilities.getDesiredDateFormat(date1, COMPARABLE_TIME_FORMAT);
            java.util.Date time2 = DateUtilities.getDesiredDateFormat(date2, COMPARABLE_TIME_FORMAT);
            // time2 is the receiver, which flips the ascending result, so a later date gives a
            // negative value and sorts first.
            return (time2.compareTo(time1)) ;
        }

    }
}
