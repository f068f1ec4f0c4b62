/*
 * Declares the login, account, order, ticket, traveler and posting endpoints as a Retrofit service
 * interface. Each method returns an RxJava Observable that performs its request when subscribed.
 * Methods marked FormUrlEncoded send each Field parameter as a form field of a POST body, while
 * getList is a GET with no parameters. Replies that carry a payload are typed as HuiquResult of a
 * bean, and the rest as HuiquTBResult. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates this service.
 */
package com.pelbelor.supertour.api;

import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquTBResult;
import com.pelbelor.supertour.gugu.bean.GuguEntity;
import com.pelbelor.supertour.huiqu.bean.MyOrderEntity;
import com.pelbelor.supertour.huiqu.bean.OrderDetail;
import com.pelbelor.supertour.huiqu.bean.OrderManageEntity;
import com.pelbelor.supertour.huiqu.bean.SpotDetail;
import com.pelbelor.supertour.huiqu.bean.SpotList;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.huiqu.bean.UsePerList;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.CollectBase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PersonService {
    /**
     * Sends the mobile number, password and a type value as form fields, and returns the login
     * bean on success.
     */
    @FormUrlEncoded
    @POST("api/login/sendLoginInfo")
    Observable<HuiquResult<LoginBase>> Loging(@Field("mobile")String username, @Field("type")int type
    , @Field("password")String password);

    /**
     * Asks for a check code for the mobile number, passing the same kind of type field, and gets
     * back only a status result.
     */
    @FormUrlEncoded
    @POST("api/login/getCheckCode")
    Observable<HuiquTBResult> getcode(@Field("mobile")String phone, @Field("type")int type);

    /**
     * Resets the password; code is sent here as a String, while register sends its code field from
     * an int.
     */
    @FormUrlEncoded
    @POST("api/login/rePassword")
    Observable<HuiquTBResult> rePassword(@Field("mobile")String phone, @Field("code")String code
            , @Field("password")String password);

    @FormUrlEncoded
    @POST("api/login/insertMemberInfo")
    Observable<HuiquResult<LoginBase>> register(@Field("mobile")String phone, @Field("password")String password
            , @Field("code")int code);

    @FormUrlEncoded
    @POST("api/usercenter/modInfo")
    Observable<HuiquResult<LoginBase>> modInfo(@Field("member_id")String member_id, @Field("headimg")String headimg,
                                               @Field("nickname")String name, @Field("city")String address,
                                               @Field("sex")String sex, @Field("proinfo")String Yourself_intro,
                                               @Field("birthday")String birthday);

    /**
     * orderManage and cancelorderManage post to the same endpoint; the cancel variant differs only
     * by adding refund_reason to the form.
     */
    @FormUrlEncoded
    @POST("api/usercenter/orderManage")
    Observable<HuiquResult<OrderManageEntity>> orderManage(@Field("order_id")int order_id,@Field("type")int type);

    @FormUrlEncoded
    @POST("api/usercenter/orderManage")
    Observable<HuiquResult<OrderManageEntity>> cancelorderManage(@Field("order_id")int order_id,@Field("type")int type
            ,@Field("refund_reason") String reason);

    /**
     * member_id is an int here and in getmygugu, while the other calls send it as a String, so
     * callers must pass the matching type.
     */
    @FormUrlEncoded
    @POST("api/usercenter/myOrder")
    Observable<HuiquResult<MyOrderEntity>> obatainMyOrder(@Field("member_id")int member_id,@Field("type")int type,@Field("page")int page);

    /**
     * type is a String and address_id an int; only a status result comes back.
     */
    @FormUrlEncoded
    @POST("api/usercenter/myAddress")
    Observable<HuiquTBResult> myAddress(@Field("type")String type,@Field("address_id")int address_id);

    /**
     * Paged list: page and type are sent with member_id.
     */
    @FormUrlEncoded
    @POST("api/usercenter/myCollect")
    Observable<HuiquResult<CollectBase>> myCollect(@Field("type")int type,@Field("page")int page
            ,@Field("member_id")String member_id);

    /**
     * Plain GET with no query fields; the whole spot list comes back in one reply.
     */
    @GET("api/Mall/getSpotList")
    Observable<HuiquResult<List<SpotList>>> getList();

    /**
     * Spot detail is looked up by both ticket_id and spot_id.
     */
    @FormUrlEncoded
    @POST("api/Mall/getSpotDetail")
    Observable<HuiquResult<SpotDetail>>  menpiao(@Field("ticket_id")String ticket_id,@Field("spot_id")String spot_id);

    /**
     * traveler_ids is a single text field, so the caller must join several traveler ids into one
     * string before the call.
     */
    @FormUrlEncoded
    @POST("api/Mall/createOrder")
    Observable<HuiquResult<TeamOrder>> getorder(@Field("member_id")String member_id, @Field("ticket_id")String ticket_id,
                                                @Field("ticket_num")String ticket_num, @Field("traveler_ids")String traveler_ids
            , @Field("travel_date")String travel_date, @Field("get_ticket_name")String get_ticket_name
            , @Field("get_ticket_mobile")String get_ticket_mobile);

    @FormUrlEncoded
    @POST("api/Mall/getTraveler")
    Observable<HuiquResult<List<UsePerList>>> useinfo(@Field("member_id")String member_id);


    /**
     * Takes the same fields as getorder plus score_type and rebate_total, and returns the same
     * TeamOrder bean.
     */
    @FormUrlEncoded
    @POST("api/mall/order_discound")
    Observable<HuiquResult<TeamOrder>>  getOrderDiscound(@Field("member_id")String member_id, @Field("ticket_id")String ticket_id,
                                                            @Field("ticket_num")String ticket_num, @Field("traveler_ids")String traveler_ids
            , @Field("travel_date")String travel_date, @Field("get_ticket_name")String get_ticket_name
            , @Field("get_ticket_mobile")String get_ticket_mobile, @Field("score_type")int score_type, @Field("rebate_total")String rebate_total);

    @FormUrlEncoded
    @POST("api/Mall/getOrderDetail")
    Observable<HuiquResult<OrderDetail>> getorderdetail(@Field("member_id")String member_id, @Field("order_sn")String order_sn);

    /**
     * adduseinfo and updatauseinfo send the same fields, except that the update also names the
     * traveler_id to change.
     */
    @FormUrlEncoded
    @POST("api/Mall/addTraveler")
    Observable<HuiquTBResult> adduseinfo(@Field("member_id")String member_id, @Field("name")String name,
                                         @Field("certificate")String certificate, @Field("mobile")String mobile
            , @Field("sex")String sex, @Field("email")String email);

    @FormUrlEncoded
    @POST("api/Mall/updateTraveler")
    Observable<HuiquTBResult> updatauseinfo(@Field("member_id")String member_id, @Field("name")String name,
                                         @Field("certificate")String certificate, @Field("mobile")String mobile
            , @Field("sex")String sex, @Field("email")String email, @Field("traveler_id")String traveler_id);

    @FormUrlEncoded
    @POST("api/Mall/deleteTraveler")
    Observable<HuiquTBResult> deleteTraveler(@Field("member_id")String member_id, @Field("traveler_id")String traveler_id);

    /**
     * Paged fetch of the member's entries, keyed by an int member_id and page.
     */
    @FormUrlEncoded
    @POST("api/gugu/getgudata")
    Observable<HuiquResult<GuguEntity>> getmygugu(@Field("member_id")int member_id, @Field("page") int page);

    /**
     * Posts text content with a type and the current user id; the reply is typed as CollectBase.
     */
    @FormUrlEncoded
    @POST("api/gugu/sendgu")
    Observable<HuiquResult<CollectBase>> sendgu(@Field("type")int type, @Field("content")String content
            , @Field("cur_user_id")String cur_user_id);

}
