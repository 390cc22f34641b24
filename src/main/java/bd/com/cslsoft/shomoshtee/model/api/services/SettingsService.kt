/*
 * Declares the logout call. If the token is null, Retrofit leaves out the Authorization header
 * entirely.
 */
package bd.com.cslsoft.shomoshtee.model.api.services

import bd.com.cslsoft.shomoshtee.model.api.resmodel.CommonResponse

import io.reactivex.Observable

import retrofit2.http.Header
import retrofit2.http.POST

interface SettingsService {
    @POST("security/user/logout")
    fun logout(@Header("Authorization") token: String?): Observable<CommonResponse>
}
