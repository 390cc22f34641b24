/*
 * Checks how CurrencyConverter shortens amounts and how DateUtilities parses, formats and compares
 * dates, all on fixed inputs under the Robolectric runner.
 */
package bd.com.cslsoft.shomoshtee

import bd.com.cslsoft.shomoshtee.utility.CurrencyConverter
import bd.com.cslsoft.shomoshtee.utility.DateUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The amount and date rules of CurrencyConverter and DateUtilities. */
@RunWith(RobolectricTestRunner::class)
class UtilityTest {

    @Test
    fun amountsShortenByTheirBand() {
        assertEquals("999.0", CurrencyConverter.convert(999f))
        assertEquals("45.0 K", CurrencyConverter.convert(45000f))
        // 250000 falls in the L band, while 4500000 shows as 4.5 M, not 45 L.
        assertEquals("2.5 L", CurrencyConverter.convert(250000f))
        assertEquals("4.5 M", CurrencyConverter.convert(4500000f))
        assertEquals("2.5 Cr", CurrencyConverter.convert(25000000f))
        // Inside a band convertWithFormat keeps two decimals, but below the K band it shows one,
        // as 500.0.
        assertEquals("45.00 K", CurrencyConverter.convertWithFormat(45000f))
        assertEquals("500.0", CurrencyConverter.convertWithFormat(500f))
        assertEquals("1.25 M", CurrencyConverter.convertWithFormat("1250000"))
        // A string that is not a number gives "00".
        assertEquals("00", CurrencyConverter.convertWithFormat("abc"))
    }

    @Test
    fun datesConvertCompareAndRefuseBadInput() {
        assertEquals("05 Dec, 2026", DateUtilities.formateDateFromstring("dd/MM/yyyy", "dd MMM, yyyy", "05/12/2026"))
        // Input that does not fit the source pattern gives an empty string.
        assertEquals("", DateUtilities.formateDateFromstring("dd/MM/yyyy", "dd MMM, yyyy", "2026-12-05"))
        val day = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // Dates are built from LocalDate.now so the checks hold on any day; today itself is not
        // less than today.
        assertTrue(DateUtilities.isLessThenToday(LocalDate.now().minusDays(1).format(day), "dd/MM/yyyy"))
        assertFalse(DateUtilities.isLessThenToday(LocalDate.now().format(day), "dd/MM/yyyy"))
        assertFalse(DateUtilities.isLessThenToday("soon", "dd/MM/yyyy"))
        // 05/12/2026 comes before 06/11/2027, so the year outweighs the later month.
        assertTrue(DateUtilities.getDesiredDateFormat("05/12/2026", "dd/MM/yyyy") < DateUtilities.getDesiredDateFormat("06/11/2027", "dd/MM/yyyy"))
        assertNull(DateUtilities.getDesiredDateFormat("soon", "dd/MM/yyyy"))
    }
}
