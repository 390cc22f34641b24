/*
 * Checks where LauncherActivity goes after its delay. launch() advances the main looper 1400 ms
 * and expects no started activity, then advances 100 ms more and returns the class that was
 * started. With no sign-in that is the login screen; after signIn saves a token it is Home.
 */
package bd.com.cslsoft.shomoshtee

import android.os.Looper
import bd.com.cslsoft.shomoshtee.view.activities.HomeActivity
import bd.com.cslsoft.shomoshtee.view.activities.LauncherActivity
import bd.com.cslsoft.shomoshtee.view.activities.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 1: the launcher waits 1.5 s, then opens the login screen, or Home when signed in. */
class StartTest : ServerTest() {

    private fun launch(): String? {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(shadowOf(launcher).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return shadowOf(launcher).nextStartedActivity?.component?.className
    }

    @Test
    fun freshInstallOpensLogin() {
        // No signIn runs here, so prefs hold no token.
        assertEquals(LogInActivity::class.java.name, launch())
    }

    @Test
    fun savedTokenOpensHome() {
        signIn()
        assertEquals(HomeActivity::class.java.name, launch())
    }
}
