/*
 * Declares the calls made before a user holds a token: requesting an OTP and logging in with it.
 * Neither call sends an Authorization header.
 */
package bd.com.cslsoft.shomoshtee.model.api.services

import bd.com.cslsoft.shomoshtee.model.api.resmodel.LoginResponse
import bd.com.cslsoft.shomoshtee.model.api.resmodel.SendOtpResponse
import bd.com.cslsoft.shomoshtee.model.modelclass.PopularMovies

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginService {
    /**
     * The leading slash makes Retrofit replace the base URL's path, keeping only its scheme and
     * host.
     */
    @GET("/3/movie/popular")
    fun getMovies(@Query("api_key") apiKey: String): Observable<PopularMovies>

    @POST("security/user/sendOTP")
    fun sendOTP(@Body data: JsonObject) : Observable<SendOtpResponse>

    @POST("security/user/loginUsingOTP")
    fun login(@Body data: JsonObject) : Observable<LoginResponse>
}
