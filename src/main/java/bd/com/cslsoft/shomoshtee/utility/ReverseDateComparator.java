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
    public int compare(IndentAssesmentResult bicycle1, IndentAssesmentResult bicycle2) {
        String bicycle1Date = bicycle1.getIndentDate();
        String bicycle2Date = bicycle2.getIndentDate();

        // A missing date sorts after every date, the reverse of DateComparator.
        if (bicycle1Date == null || bicycle2Date == null)
        {
            return Boolean.compare(bicycle2Date != null, bicycle1Date != null);
        }
        else
        {
            String COMPARABLE_TIME_FORMAT = "dd/MM/yyyy";
            java.util.Date bike1Time = DateUtilities.getDesiredDateFormat(bicycle2Date, COMPARABLE_TIME_FORMAT);
            java.util.Date bike2Time = DateUtilities.getDesiredDateFormat(bicycle1Date, COMPARABLE_TIME_FORMAT);
            // operands swapped to get descending order
            return (bike1Time.compareTo(bike2Time)) ;
        }
    }
}
