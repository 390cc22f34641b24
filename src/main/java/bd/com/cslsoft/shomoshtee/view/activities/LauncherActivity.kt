/*
 * A splash screen that waits briefly, then opens the home screen when a stored base URL and a
 * non-empty token exist, and the login screen otherwise. Each route starts the next screen and
 * finishes this one.
 */
package bd.com.cslsoft.shomoshtee.view.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler

class LauncherActivity : AppCompatActivity() {
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Waits 1500 ms before routing, then closes this screen, so back never returns to it.
        // Leaving the screen earlier drops the wait (onDestroy).
        handler.postDelayed({
            // The app theme is applied only when the delayed task runs.
            setTheme(R.style.AppTheme)
            val sharePressHander = SharedPrefsHandler(this)
            try {
                // Home needs both a non-empty base URL and a token; a null base URL makes the !!
                // throw, and the catch below handles that.
                if (sharePressHander.companyBaseUrl!!.length > 0 && sharePressHander.token != null) {
                    // A token that is present but empty still counts as logged out.
                    if (!sharePressHander.token!!.isEmpty()) {
                        goToHomeActivity()
                    } else {
                        val intent = Intent(this, LogInActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    val intent = Intent(this, LogInActivity::class.java)
                    startActivity(intent)
                    finish()

                }

            } catch (e: Exception) {
                // On any failure the stored user id is reset to 0 before the login screen opens.
                sharePressHander.setUserID(0)
                val intent = Intent(this, LogInActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, including the
        // routing task.
        handler.removeCallbacksAndMessages(null)
    }

    private fun goToHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }
}
