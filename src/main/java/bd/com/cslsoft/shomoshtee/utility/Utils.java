/*
 * Turns numeric text into US-style grouped text for display.
 */
package bd.com.cslsoft.shomoshtee.utility;

import java.text.NumberFormat;
import java.util.Locale;

public class Utils {

    public static String getFormatedNumber(String value) {
        String formattedString = "0";
        // Empty input returns "0"; otherwise "1234.5" becomes "1,234.5", and non-numeric text
        // throws NumberFormatException.
        if (!value.isEmpty()) {
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
            formattedString = formatter.format(Double.parseDouble(value));
        }
        return formattedString;
    }
}
