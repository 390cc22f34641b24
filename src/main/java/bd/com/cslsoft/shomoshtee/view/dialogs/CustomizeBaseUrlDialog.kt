/*
 * A dialog for editing the server base URL, with shortcuts to fill in
 * ConnectionString.BASE_URL_TEST or BASE_URL_LIVE. The constructor takes the starting url and the
 * activity, which must implement OnClickListener, and builds a SharedPrefsHandler for reading the
 * stored base URL. Save passes non-empty field text to the listener. Cancel puts the stored URL
 * back into the field and closes without calling the listener. setTextDefault keeps the two
 * shortcut labels in step with the field: onCreate runs it once, and a TextWatcher reruns it on
 * every later edit.
 */
package bd.com.cslsoft.shomoshtee.view.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bd.com.cslsoft.shomoshtee.R
import bd.com.cslsoft.shomoshtee.model.api.ConnectionString
import bd.com.cslsoft.shomoshtee.utility.SharedPrefsHandler

/**
 * Customize base url
 */
class CustomizeBaseUrlDialog(activity : AppCompatActivity, url : String) : Dialog(activity) {
    private val TAG = CustomizeBaseUrlDialog::class.java.name
    private var mUrl : String = ""
    private var mClickListener: OnClickListener? = null
    private var mSharedPrefsHandler : SharedPrefsHandler?= null

    /**
     * Init dialog. If user click save, the url will pass to the listener's onSetCustomizeUrl
     */
    init {
        Log.d(TAG, "Init")
        mUrl = url
        // The cast throws ClassCastException if the activity does not implement OnClickListener;
        // setListener can swap in another listener afterwards.
        mClickListener = activity as OnClickListener
        mSharedPrefsHandler = SharedPrefsHandler(activity)
    }

    fun setListener(listener : OnClickListener) {
        mClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_customize_base_url)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<EditText>(R.id.edt_serverAddress).setText(mUrl)
        Log.d("Tag","edt_serverAddress $mUrl")

        findViewById<TextView>(R.id.txt_save).setOnClickListener(View.OnClickListener {
            Log.d(TAG, "txt_save")
            val editText = findViewById<EditText>(R.id.edt_serverAddress)
            val url = editText.text.toString()
            // Only emptiness is checked, so a string of spaces passes and is sent as typed.
            if (url.isNotEmpty()) {
                // The dialog closes before the listener receives the url.
                dismiss()
                mClickListener?.onSetCustomizeUrl(url)
            } else {
                // On empty input the dialog stays open and the error shows on the field.
                findViewById<EditText>(R.id.edt_serverAddress).setError("Empty")
            }
        })

        setTextDefault()
        // The field now shows the stored base URL in place of the constructor's url. The watcher
        // is attached further down, so this replacement does not rerun setTextDefault.
        findViewById<EditText>(R.id.edt_serverAddress).setText(mSharedPrefsHandler!!.settingBaseUrl)
        findViewById<TextView>(R.id.tv_set_as_default_test).setOnClickListener(View.OnClickListener{
                 // setText fires the watcher, which already relabels both options; the lines after
                 // it set the same labels again.
                 findViewById<EditText>(R.id.edt_serverAddress).setText(ConnectionString.BASE_URL_TEST)
                findViewById<TextView>(R.id.tv_set_as_default_test).setText("Default")
                findViewById<TextView>(R.id.tv_set_as_default_test).setTextColor(Color.parseColor("#2650A3"))
            findViewById<TextView>(R.id.tv_set_as_default_live).setText("Set as Default")
            findViewById<TextView>(R.id.tv_set_as_default_live).setTextColor(Color.parseColor("#99000000"))
        })



        findViewById<TextView>(R.id.tv_set_as_default_live).setOnClickListener(View.OnClickListener {
                 findViewById<EditText>(R.id.edt_serverAddress).setText(ConnectionString.BASE_URL_LIVE)
                findViewById<TextView>(R.id.tv_set_as_default_live).setTextColor(Color.parseColor("#2650A3"))
                findViewById<TextView>(R.id.tv_set_as_default_live).setText("Default")

            findViewById<TextView>(R.id.tv_set_as_default_test).setText("Set as Default")
            findViewById<TextView>(R.id.tv_set_as_default_test).setTextColor(Color.parseColor("#99000000"))

        })

        // Any change to the field, typed or set in code, refreshes the shortcut labels through
        // setTextDefault.
        findViewById<EditText>(R.id.edt_serverAddress).addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                setTextDefault()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun afterTextChanged(s: Editable?) { }

        })

        findViewById<TextView>(R.id.txt_cancel).setOnClickListener(View.OnClickListener{
            Log.d(TAG, "txt_cancel")
            // The field goes back to the stored URL before closing, and the watcher relabels the
            // options to match it.
            findViewById<EditText>(R.id.edt_serverAddress).setText("${mSharedPrefsHandler!!.settingBaseUrl}")

            dismiss()
        })
    }

    /**
     * Compares the field text exactly with the two constants. The matching option shows "Default"
     * in #2650A3 and the other shows "Set as Default" in #99000000. Any difference, even one extra
     * trailing character, falls to the last branch, where both read "Set as Default".
     */
    fun setTextDefault(){
        if(findViewById<EditText>(R.id.edt_serverAddress).text.toString() == ConnectionString.BASE_URL_LIVE){
            findViewById<TextView>(R.id.tv_set_as_default_live).setText("Default")
            findViewById<TextView>(R.id.tv_set_as_default_live).setTextColor(Color.parseColor("#2650A3"))
            findViewById<TextView>(R.id.tv_set_as_default_test).setText("Set as Default")
            findViewById<TextView>(R.id.tv_set_as_default_test).setTextColor(Color.parseColor("#99000000"))
        } else if(findViewById<EditText>(R.id.edt_serverAddress).text.toString() == ConnectionString.BASE_URL_TEST){
            findViewById<TextView>(R.id.tv_set_as_default_test).setText("Default")
            findViewById<TextView>(R.id.tv_set_as_default_test).setTextColor(Color.parseColor("#2650A3"))
            findViewById<TextView>(R.id.tv_set_as_default_live).setText("Set as Default")
            findViewById<TextView>(R.id.tv_set_as_default_live).setTextColor(Color.parseColor("#99000000"))
        }else {
            findViewById<TextView>(R.id.tv_set_as_default_live).setText("Set as Default")
            findViewById<TextView>(R.id.tv_set_as_default_test).setText("Set as Default")
            findViewById<TextView>(R.id.tv_set_as_default_test).setTextColor(Color.parseColor("#99000000"))
            findViewById<TextView>(R.id.tv_set_as_default_live).setTextColor(Color.parseColor("#99000000"))
        }
    }
    /**
     * The parameter is nullable, but this dialog only ever passes the non-empty text from the
     * field.
     */
    interface OnClickListener {
        /**
         * Return the input url when user click save
         */
        fun onSetCustomizeUrl(url : String?)
    }
}
