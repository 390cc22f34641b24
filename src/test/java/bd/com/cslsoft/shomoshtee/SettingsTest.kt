/*
 * Checks the logout confirmation on SettingsActivity. confirm() taps the logout row, idles so the
 * confirm dialog shows under FILTER_DIALOG, then taps Yes or No and idles again. No must leave the
 * screen open with the saved token. Yes must clear the token and start LogInActivity, and the
 * server must then refuse the old token. An IOException with no message on the logout call must
 * still log out.
 */
package bd.com.cslsoft.shomoshtee

import android.view.View
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.SettingsService
import bd.com.cslsoft.shomoshtee.view.activities.LogInActivity
import bd.com.cslsoft.shomoshtee.view.activities.SettingsActivity
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.io.IOException

/** Job 8: log out from Settings after a confirm. */
class SettingsTest : ServerTest() {

    private fun SettingsActivity.confirm(button: Int) {
        findViewById<View>(R.id.rlLogout).performClick()
        idle()
        shown(this)!!
            .findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun noStaysSignedIn() {
        signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.confirm(R.id.noButton)
        assertFalse(settings.isFinishing)
        assertNull(shadowOf(settings).nextStartedActivity)
        assertEquals(true, prefs.token?.startsWith("Bearer "))
    }

    @Test
    fun yesLogsOutAndReturnsToLogin() {
        signIn()
        // The token is kept here because prefs.token is null after logout; it is needed to ask the
        // server whether the session ended.
        val token = prefs.token
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.confirm(R.id.yesButton)
        assertNull(prefs.token)
        assertEquals(LogInActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        val ended = runCatching {
            ServiceBuilder.buildService(SettingsService::class.java, server).logout(token).blockingFirst()
        }.exceptionOrNull()
        // A 401 for the old token shows that the logout reached the server.
        assertEquals(401, (ended as HttpException).code())
    }

    @Test
    fun aFailureWithNoMessageStillLogsOut() {
        signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The logout request fails as a dropped connection can, with an exception that has no message.
        RxJavaPlugins.setOnObservableAssembly { if (it.javaClass.name.startsWith("retrofit2")) Observable.error<Any>(IOException()) else it }
        // The assembly hook is global to RxJava and swaps every Observable from a retrofit2 class
        // for an error. The finally block removes it even when confirm fails, so later tests are
        // unaffected.
        try {
            settings.confirm(R.id.yesButton)
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null)
        }
        assertNull(prefs.token)
        assertEquals(LogInActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
