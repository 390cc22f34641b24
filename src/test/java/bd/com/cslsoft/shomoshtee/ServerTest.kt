package bd.com.cslsoft.shomoshtee

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.LoginService
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import bd.com.cslsoft.shomoshtee.view.dialogs.CommonSpinnerDialog
import com.google.gson.JsonObject
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Base of the tests that talk to the stand-in server: starts stubs/erp-server.py once per run on a
 * free port (stopped when the JVM ends), points the app at it as the login screen's settings do,
 * and runs the app's io and main-thread work on the test thread.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val prefs: SharedPrefsHandler get() = SharedPrefsHandler(app)

    @Before
    fun pointAtServer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        prefs.settingBaseUrl = server
    }

    /** Signs the seed user in through the app's LoginService and saves what LoginPresenter saves. */
    protected fun signIn(email: String = EMAIL) {
        val login = ServiceBuilder.buildService(LoginService::class.java, server)
        val otp = login.sendOTP(JsonObject().apply {
            addProperty("emailAddress", email); addProperty("companyCode", COMPANY)
        }).blockingFirst().result!!
        val user = login.login(JsonObject().apply {
            addProperty("userId", otp.userId); addProperty("emailAddress", email); addProperty("otpValue", otp.otpValue)
        }).blockingFirst().result!!
        prefs.saveLoginCredentials(user.userId, user.userType, user.userTypeId!!, user.userImageUrl, user.userFullName,
            user.userShortName, user.designationName, user.designationId, user.departmentName, user.departmentId,
            user.token!!, user.baseUrl)
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dialog that a screen shows under "FILTER_DIALOG" (its alerts and pickers), or null. */
    protected fun shown(screen: AppCompatActivity) =
        (screen.supportFragmentManager.findFragmentByTag("FILTER_DIALOG") as DialogFragment?)?.dialog

    /** Taps the row named [name] in the one picker that [screen] shows, then Done. */
    protected fun pick(screen: AppCompatActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<CommonSpinnerDialog>().single().dialog!!
        val rows = picker.findViewById<RecyclerView>(R.id.rcvCompanyList)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_grievance_type).text == name }.performClick()
        picker.findViewById<View>(R.id.txtDone).performClick()
        idle()
    }

    /** Taps the first row of the list [list] on [screen] and checks that [detail] opens with [value] under the extra [key]. */
    protected fun opensDetail(screen: Activity, list: Int, detail: Class<out Activity>, key: String, value: String) {
        screen.findViewById<RecyclerView>(list).getChildAt(0).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(detail.name, next.component!!.className)
        assertEquals(value, next.getStringExtra(key))
    }

    /** Drags a row's swipe layout to the left, as a finger does, lets it settle and checks that its front view moved aside. */
    protected fun swipe(row: View) {
        val layout = row.findViewById<ViewGroup>(R.id.swipelayout)
        val t = SystemClock.uptimeMillis()
        val y = layout.height / 2f
        val x = layout.width - 10f
        listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x - 40, MotionEvent.ACTION_MOVE to x - 300,
            MotionEvent.ACTION_UP to x - 300).forEachIndexed { i, (action, at) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(layout.getChildAt(1).translationX < 0)
    }

    companion object {
        const val COMPANY = "CSL"
        const val EMAIL = "user@example.com"

        /** The server's address; a system property, so every Robolectric class loader sees one server. */
        val server: String
            get() = System.getProperty("erp.server") ?: synchronized(System::class.java) {
                System.getProperty("erp.server") ?: start()
            }

        private fun start(): String {
            val process = ProcessBuilder("python3", File("stubs/erp-server.py").absolutePath, "--port", "0")
                .redirectErrorStream(true).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val url = process.inputStream.bufferedReader().readLine()
            System.setProperty("erp.server", url)
            return url
        }
    }
}
