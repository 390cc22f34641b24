/*
 * Tests the login screen against the test server: saving the server address in the settings
 * dialog, asking for a one-time code by company code and e-mail, and logging in with it. Extension
 * helpers on LogInActivity type into fields, check visibility, ask for a code and read the alert
 * on screen, idling after each network step. Results are checked on the screen, in stored
 * preferences (token, base URL, user id) and in the activity or service the screen starts.
 */
package bd.com.cslsoft.shomoshtee

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.LoginService
import bd.com.cslsoft.shomoshtee.services.TimerService
import bd.com.cslsoft.shomoshtee.view.activities.HomeActivity
import bd.com.cslsoft.shomoshtee.view.activities.LogInActivity
import bd.com.cslsoft.shomoshtee.view.dialogs.CustomizeBaseUrlDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs 2, 3 and 4: the server address, asking for a code, and logging in with it. */
class LoginTest : ServerTest() {

    /**
     * Needs no extras; setup runs the screen through resume.
     */
    private fun open(): LogInActivity = Robolectric.buildActivity(LogInActivity::class.java).setup().get()

    private fun LogInActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun LogInActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The message of the alert that the screen shows. */
    private fun LogInActivity.alert(): String {
        // Idles first so an alert raised by a pending response is already shown; the !! fails the
        // test when none is.
        idle()
        val dialog = shown(this)!!
        return dialog.findViewById<TextView>(R.id.tvMessage).text.toString()
    }

    /**
     * Continue starts disabled, so both fields are filled before the click.
     */
    private fun LogInActivity.askForCode(email: String = EMAIL) {
        type(R.id.et_login_companyCode, COMPANY)
        type(R.id.et_login_email_address, email)
        findViewById<Button>(R.id.btn_continue).performClick()
        idle()
    }

    @Test
    fun settingsDialogSavesTheAddress() {
        val login = open()
        login.findViewById<View>(R.id.imgSettings).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CustomizeBaseUrlDialog
        val field = dialog.findViewById<EditText>(R.id.edt_serverAddress)
        // The dialog opens on the address the tests run against.
        assertEquals(server, field.text.toString())

        // The default toggle swaps in a different address and relabels itself "Default".
        dialog.findViewById<TextView>(R.id.tv_set_as_default_live).performClick()
        assertEquals("Default", dialog.findViewById<TextView>(R.id.tv_set_as_default_live).text.toString())
        assertNotEquals(server, field.text.toString())

        // A blank address is refused with an "Empty" error, and the dialog stays open.
        field.setText("")
        dialog.findViewById<TextView>(R.id.txt_save).performClick()
        assertEquals("Empty", field.error)
        assertTrue(dialog.isShowing)

        // Given without a trailing "/", the address is still stored equal to server, so any
        // trailing slash server has comes back on save.
        field.setText(server.removeSuffix("/"))
        dialog.findViewById<TextView>(R.id.txt_save).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(server, prefs.settingBaseUrl)
    }

    @Test
    fun continueSendsTheCodeAndStartsTheCountdown() {
        val login = open()
        assertFalse(login.findViewById<Button>(R.id.btn_continue).isEnabled)
        login.askForCode()
        assertTrue(login.shown(R.id.ll_enter_pin))
        assertFalse(login.shown(R.id.ll_login))
        // The code is filled into the pin field after the request, so the test reads it from the
        // screen.
        val code = login.findViewById<EditText>(R.id.et_six_digit_pin).text.toString()
        assertTrue(code.matches(Regex("\\d{6}")))
        // Robolectric only records the started TimerService, so the test builds and starts it,
        // then advances two seconds, which puts the countdown in the 00:5x range.
        val timer = shadowOf(login).nextStartedService
        assertEquals(TimerService::class.java.name, timer.component!!.className)
        assertTrue(login.shown(R.id.ll_login_enterpin_code_resend_in))
        Robolectric.buildService(TimerService::class.java, timer).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(login.findViewById<TextView>(R.id.tv_login_enterpin_resend_time).text.startsWith("00:5"))

        // Resend asks again and refills the field with a six-digit code.
        login.findViewById<View>(R.id.tv_resend_code).performClick()
        idle()
        assertTrue(login.findViewById<EditText>(R.id.et_six_digit_pin).text.matches(Regex("\\d{6}")))

        // Back returns from the pin step to the e-mail form.
        login.findViewById<View>(R.id.ll_goToBack).performClick()
        assertTrue(login.shown(R.id.ll_login))
        assertFalse(login.shown(R.id.ll_enter_pin))
    }

    @Test
    fun unknownEmailShowsTheServersMessage() {
        val login = open()
        // An address the server does not know keeps the e-mail form up and shows the server's
        // message.
        login.askForCode("nobody@example.com")
        assertFalse(login.shown(R.id.ll_enter_pin))
        assertEquals("No user with this company code and e-mail address", login.alert())
    }

    @Test
    fun logInSavesTheTokenAndOpensHome() {
        val login = open()
        login.askForCode()
        login.findViewById<Button>(R.id.btn_log_in).performClick()
        idle()
        // A successful login stores a token with the "Bearer " prefix and the server as the
        // company base URL, then starts HomeActivity.
        assertTrue(prefs.token!!.startsWith("Bearer "))
        assertEquals(server, prefs.companyBaseUrl)
        // the seed user's id, E101, is no number, so the numeric id reads as none
        assertEquals(0, prefs.userID)
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun logInAfterABadAddressWasSavedAsksForTheAddress() {
        val login = open()
        login.askForCode()
        login.findViewById<View>(R.id.imgSettings).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CustomizeBaseUrlDialog
        // A malformed address saved after the code was sent brings up the alert right away.
        dialog.findViewById<EditText>(R.id.edt_serverAddress).setText("not an address")
        dialog.findViewById<TextView>(R.id.txt_save).performClick()
        assertEquals("Please set  correct base url.", login.alert())
        // After Yes the log-in attempt shows the same alert again, and no token is stored.
        shown(login)!!.findViewById<View>(R.id.yesButton).performClick()
        idle()
        login.findViewById<Button>(R.id.btn_log_in).performClick()
        assertEquals("Please set  correct base url.", login.alert())
        assertEquals(null, prefs.token)
    }

    @Test
    fun aCodeSentWithoutItsValueStillLogsIn() {
        val login = open()
        login.type(R.id.et_login_companyCode, COMPANY)
        login.type(R.id.et_login_email_address, EMAIL)
        // The server sends the code by mail only: the answer names the user but holds no code.
        val sent = ServiceBuilder.buildService(LoginService::class.java, server).sendOTP(JsonObject().apply {
            addProperty("emailAddress", EMAIL); addProperty("companyCode", COMPANY)
        }).blockingFirst().result!!
        // Calls the screen's success handler directly with the user id and null for the code, then
        // types the code from sent.otpValue by hand.
        login.onSuccessSendOTP(true, sent.userId, null, "OTP", "Sent")
        login.type(R.id.et_six_digit_pin, sent.otpValue!!)
        login.findViewById<Button>(R.id.btn_log_in).performClick()
        idle()
        assertTrue(prefs.token!!.startsWith("Bearer "))
    }

    @Test
    fun wrongPinShowsTheServersMessage() {
        val login = open()
        login.askForCode()
        val code = login.findViewById<EditText>(R.id.et_six_digit_pin).text.toString()
        // Picks a six-digit code sure to differ from the one sent.
        login.type(R.id.et_six_digit_pin, if (code == "000000") "111111" else "000000")
        login.findViewById<Button>(R.id.btn_log_in).performClick()
        // The server's rejection text is shown, no token is stored and no screen is started.
        assertEquals("Invalid or expired OTP", login.alert())
        assertEquals(null, prefs.token)
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }
}
