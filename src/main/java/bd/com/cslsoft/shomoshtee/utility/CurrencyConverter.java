/*
 * Turns an amount into short display text by choosing a size band, dividing by that band's unit
 * and adding the suffix K, L, M or Cr. Amounts up to 999 are not scaled and come back as Java's
 * own float text. The two convertWithFormat overloads use the same bands but round the scaled
 * value to two decimals. The String overload parses its text first and returns "00" when that
 * fails.
 */
package bd.com.cslsoft.shomoshtee.utility;

import java.text.DecimalFormat;

public class CurrencyConverter {

    public static String convert(float number) {
        String amount;
        // Float-to-String conversion always adds a fraction, so 500 gives "500.0". Negative
        // amounts also fall into this branch.
        if (number <= 999) {
            amount = number + "";
        } else if (number > 999 && number <= 99999) {
            // The unit is 1000, so convert(2500) gives 2.5 and returns "2.5 K".
            double n = number / 1000.0;
            amount = n + " K";

        } else if (number > 99999 && number <= 999999) {
            // This band's unit is 100000 rather than 1000000, so 150000 becomes 1.5 and returns
            // "1.5 L".
            double n = number / 100000.0;
            amount = n + " L";
        } else if (number > 999999 && number <= 9999999) {
            double n = number / 1000000.0;
            amount = n + " M";
        } else {
            double n = number / 10000000.0;
            amount = n + " Cr";
        }
        return amount;
    }

    public static String convertWithFormat(float number) {
        String amount;
        // The ".00" part of the pattern always prints two decimals, so 2500 gives "2.50 K" here,
        // where convert gives "2.5 K".
        DecimalFormat dec = new DecimalFormat("###.00");
        if (number <= 999) {
            amount = number + "";
        } else if (number > 999 && number <= 99999) {
            double n = number / 1000.0;
            amount = dec.format(n) + " K";

        } else if (number > 99999 && number <= 999999) {
            double n = number / 100000.0;
            amount = dec.format(n) + " L";
        } else if (number > 999999 && number <= 9999999) {
            double n = number / 1000000.0;
            amount = dec.format(n) + " M";
        } else {
            double n = number / 10000000.0;
            amount = dec.format(n) + " Cr";
        }
        return amount;
    }

    /**
     * Uses the same bands as the float overload, after Float.parseFloat reads the text.
     */
    public static String convertWithFormat(String num) {

        String amount;
        try {
            float number = Float.parseFloat(num);
            DecimalFormat dec = new DecimalFormat("###.00");
            if (number <= 999) {
                amount = number + "";
            } else if (number > 999 && number <= 99999) {
                double n = number / 1000.0;
                amount = dec.format(n) + " K";

            } else if (number > 99999 && number <= 999999) {
                double n = number / 100000.0;
                amount = dec.format(n) + " L";
            } else if (number > 999999 && number <= 9999999) {
                double n = number / 1000000.0;
                amount = dec.format(n) + " M";
            } else {
                double n = number / 10000000.0;
                amount = dec.format(n) + " Cr";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "00";
        }

        return amount;
    }
}
