/*
 * Keeps login, server and selection state in one private SharedPreferences file, exposed as typed
 * properties and setter/getter pairs. Each writer opens an editor, puts its keys and calls apply.
 * Some keys have more than one writer: user_id is written as an Int or as a String, and token and
 * prefCompanyBaseURL are written both by a property and by the login method. So the last write
 * decides what readers see.
 */
package bd.com.cslsoft.shomoshtee.utility

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class SharedPrefsHandler(context: Context?) {

    private var sharedPrefs: SharedPreferences?

    init {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Only this result is kept, so every accessor works on the named private file.
        sharedPrefs = context?.getSharedPreferences("bd.com.cslsoft.shomoshtee_preferences", Context.MODE_PRIVATE)
    }

    /******************************--- Setting Base URL Start ---******************************/
    var settingBaseUrl: String?
        get() = sharedPrefs!!.getString("prefSettingBaseURL", "http://203.0.113.10:4070/").toString()
        set(settingBaseUrl) {
            val editor = sharedPrefs!!.edit()
            editor.putString("prefSettingBaseURL", settingBaseUrl)
            // apply writes to disk in the background but updates the in-memory value at once, so
            // the getter sees the new URL immediately.
            editor.apply()
        }
    /******************************--- Setting Base URL End ---******************************/

    /******************************--- Company Base URL Start ---******************************/
    var companyBaseUrl: String?
        get() = sharedPrefs!!.getString("prefCompanyBaseURL", "http://203.0.113.10:4070/").toString()
        set(companyBaseUrl) {
            val editor = sharedPrefs!!.edit()
            editor.putString("prefCompanyBaseURL", companyBaseUrl)
            editor.apply()
        }
    /******************************--- Company Base URL End ---******************************/

    /******************************--- Token Start ---******************************/
    var token: String?
        get() = sharedPrefs!!.getString("token", null)
        set(token) {
            // A value set here has no prefix, while the login method stores "Bearer " plus the
            // token. The getter returns whichever form was written last, and null before any
            // write.
            val editor = sharedPrefs!!.edit()
            editor.putString("token", token)
            editor.apply()
        }
    /******************************--- Token End ---******************************/

    /************************************************--- Save Login Credential Start ---*********************************************************/
    fun saveLoginCredentials(userId: Int, userMobileNo: String?) {
        // The safe calls make this a silent no-op when sharedPrefs is null, while the writers that
        // use !! throw instead.
        val editor = sharedPrefs?.edit()
        editor?.putInt("user_id", userId)
        editor?.putString("user_mobile_no", userMobileNo)
        editor?.apply()
    }
    /************************************************--- Save Login Credential End ---*********************************************************/

    /******************************--- New Save Login Credentials Start ---******************************/
    fun saveLoginCredentials(userId: String?, userType: String?, userTypeId: Int, userImageUrl: String?, userFullName: String?,
                             userShortName: String?, userDesignation: String?, userDesignationId: String?, userDepartment: String?,
                             userDepartmentId: String?, token: String, companyBaseURL: String?) {
        val editor = sharedPrefs?.edit()
        // Stored with the scheme prefix, so token "abc" reads back as "Bearer abc".
        editor?.putString("token", "Bearer $token")
        // This stores user_id as a String under the key the Int writers also use; userID reads both.
        editor?.putString("user_id", userId)
        editor?.putString("user_type", userType)
        editor?.putInt("user_type_id", userTypeId)
        editor?.putString("user_image_url", userImageUrl)
        editor?.putString("user_full_name", userFullName)
        editor?.putString("user_short_name", userShortName)
        editor?.putString("user_designation", userDesignation)
        editor?.putString("user_designation_id", userDesignationId)
        editor?.putString("user_department", userDepartment)
        editor?.putString("user_department_id", userDepartmentId)
        // Same key as companyBaseUrl, so that getter returns this value. Under the editor contract
        // a null argument removes the key, and the getter then falls back to its default.
        editor?.putString("prefCompanyBaseURL", companyBaseURL)
        editor?.apply()
    }
    /******************************--- New Save Login Credentials End ---******************************/

    fun setCompanyname(companyname:String?){
        val editor = sharedPrefs?.edit()
        editor?.putString("company_name", companyname)
        editor?.apply()
    }

    /**
     * Replaces any String id written by the login overload with an Int. userID reads either type
     * through all[], because getInt on a String value throws ClassCastException. A stored 42 and a
     * stored "42" both read as 42.
     */
    fun setUserID(userId: Int) {
        val editor = sharedPrefs!!.edit()
        editor.putInt("user_id", userId)
        editor.apply()
    }

    /**
     * Returns 0 when no id has been saved, or when the saved id is not a number.
     */
    val userID: Int
        get() = sharedPrefs!!.all["user_id"]?.toString()?.toIntOrNull() ?: 0

    /**
     * Empty string when no login has stored a full name.
     */
    val userName: String?
        get() = sharedPrefs!!.getString("user_full_name", "")

    val userDesignation: String?
        get() = sharedPrefs!!.getString("user_designation", "")

    fun setIsSelectedItemGroup(isItItemGroup: Boolean) {
        val editor = sharedPrefs!!.edit()
        editor.putBoolean("is_selected_item_group", isItItemGroup)
        editor.apply()
    }

    /**
     * Defaults to true, so the item group counts as selected before the first call to
     * setIsSelectedItemGroup.
     */
    fun isSelectedItemGroup(): Boolean {
        return sharedPrefs!!.getBoolean("is_selected_item_group", true)
    }

    fun setSelectedItemGroupId(fieldId: String) {
        val editor = sharedPrefs!!.edit()
        editor.putString("selected_item_group_id", fieldId)
        editor.apply()
    }

    /**
     * Empty string when no group id has been saved.
     */
    fun getSelectedItemGroupId(): String {
        return sharedPrefs!!.getString("selected_item_group_id", "").toString()
    }

    fun setSelectedItemId(fieldId: String) {
        val editor = sharedPrefs!!.edit()
        editor.putString("selected_item_id", fieldId)
        editor.apply()
    }

    fun getSelectedItemId(): String {
        return sharedPrefs!!.getString("selected_item_id", "").toString()
    }
}
