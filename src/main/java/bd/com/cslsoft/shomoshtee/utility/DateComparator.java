package bd.com.cslsoft.shomoshtee.utility;

import bd.com.cslsoft.shomoshtee.model.modelclass.IndentAssesmentResult;

import java.util.Comparator;

/**
 * Sorts results by indent date, read as dd/MM/yyyy, oldest first. A null date sorts before every
 * date.
 */
public class DateComparator implements Comparator<IndentAssesmentResult> {

    @Override
    public int compare(IndentAssesmentResult indentAssesmentResult1, IndentAssesmentResult indentAssesmentResult2) {
        String date1 = indentAssesmentResult1.getIndentDate();
        String date2 = indentAssesmentResult2.getIndentDate();

        if (date1 != null && date2 != null)
            return DateUtilities.getDesiredDateFormat(date1, "dd/MM/yyyy").compareTo(DateUtilities.getDesiredDateFormat(date2, "dd/MM/yyyy"));
        else
            return Boolean.compare(date1 != null, date2 != null);
    }
}
