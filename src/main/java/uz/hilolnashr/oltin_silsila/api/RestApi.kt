/*
 * Declares a Retrofit endpoint, GET silsila, fetching a BaseModel either with a sessionID query
 * parameter or without any.
 */
package uz.hilolnashr.oltin_silsila.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import uz.hilolnashr.oltin_silsila.room.kitaabRoom.BaseModel

interface RestApi {
    @GET("silsila")
    fun getList(@Query("sessionID")token:String): Call<BaseModel>

    @GET("silsila")
    fun getList(): Call<BaseModel>
}
