/*
 * Declares three ways of posting to the same sendgu URL, distinguished by the type argument. Text
 * and image posts go form-encoded, and the image form sends its img value as one String field.
 * Video goes as a multipart request: the file travels in its own part and the other values as
 * named parts.
 */
package com.pelbelor.supertour.api;

import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.supertour.friends.bean.SendGuEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FriendsService {
    //谷谷上传文字
    @FormUrlEncoded
    @POST("api/gugu/sendgu")
    Observable<HuiquResult<SendGuEntity>> sendGuText(@Field("cur_user_id") int cur_user_id,
                                                     @Field("type") int type,
                                                     @Field("content") String content
    );

    //谷谷上传图片
    @FormUrlEncoded
    @POST("api/gugu/sendgu")
    Observable<HuiquResult<SendGuEntity>> sendGuImg(@Field("cur_user_id") int cur_user_id,
                                                    @Field("type") int type,
                                                    @Field("address") String address,
                                                    @Field("content") String content,
                                                    @Field("img") String img
    );

    //谷谷上传视频
    @Multipart
    @POST("api/gugu/sendgu")
    Observable<HuiquResult<SendGuEntity>> sendGuVideo(@Part MultipartBody.Part file,
                                                      @Part("cur_user_id") RequestBody uid,
                                                      @Part("content") RequestBody content,
                                                      @Part("type") RequestBody type,
                                                      @Part("address") RequestBody address);

}
