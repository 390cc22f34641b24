package bd.com.cslsoft.shomoshtee

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import bd.com.cslsoft.shomoshtee.model.api.ServiceBuilder
import bd.com.cslsoft.shomoshtee.model.api.services.LoginService
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler
import com.google.gson.JsonObject
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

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
