package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult;

import java.util.Comparator;

/**
 * Descending comparator on indent date. Both dates pass through the same format conversion, then
 * compare as dates.
 */
public class ReverseDateComparator implements Comparator <IndentAssesmentResult>
{

    @Override
    public int compare(IndentAssesmentResult indentAssesmentResult1, IndentAssesmentResult indentAssesmentResult2) {
        String date1 = indentAssesmentResult1.getIndentDate();
        String date2 = indentAssesmentResult2.getIndentDate();

        // A missing date sorts after every date, the reverse of DateComparator.
        if (date1 == null || date2 == null)
        {
            return Boolean.compare(date2 != null, date1 != null);
        }
        else
        {
            String COMPARABLE_TIME_FORMAT = "dd/MM/yyyy";
            java.util.Date time2 = DateUtilities.getDesiredDateFormat(date2, COMPARABLE_TIME_FORMAT);
            java.util.Date time1 = DateUtilities.getDesiredDateFormat(date1, COMPARABLE_TIME_FORMAT);
            // operands swapped to get descending order
            return (time2.compareTo(time1)) ;
        }
    }
}
