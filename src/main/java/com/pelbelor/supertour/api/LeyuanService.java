/*
 * Declares the endpoints behind the paradise, sign-in, address and order screens. It covers home
 * data, spot categories, daily and GPS sign-in with its calendar, product list and detail, task
 * list, and exchange records. Purchases go through getConfirmPay and createOrder, both keyed by
 * product and address ids. Payment and result lookups (aliPay, getPrePayOrder, getPayMsg,
 * getorderdetail) are all keyed by an order_sn string. User and member ids are sent as String
 * here, while product_id is int in getConfirmPay and getProductDetail but String in createOrder.
 * Form encoding sends both as text, so the server sees the same field either way.
 */
package com.pelbelor.supertour.api;

import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.supertour.home.bean.AwardOrderBean;
import com.pelbelor.supertour.home.bean.LyProductEntity;
import com.pelbelor.supertour.home.bean.MyAddressEntity;
import com.pelbelor.supertour.home.bean.SignBody;
import com.pelbelor.supertour.home.bean.TaskInfo;
import com.pelbelor.supertour.home.leyuan.bean.AddressEntity;
import com.pelbelor.supertour.home.leyuan.bean.AliBean;
import com.pelbelor.supertour.home.leyuan.bean.ChangeAeardEntity;
import com.pelbelor.supertour.home.leyuan.bean.CreadOrder;
import com.pelbelor.supertour.home.leyuan.bean.LyHomePageEntity;
import com.pelbelor.supertour.home.leyuan.bean.LyProductDetailEntity;
import com.pelbelor.supertour.home.leyuan.bean.LySpotEntity;
import com.pelbelor.supertour.home.leyuan.bean.PaySuccessInfo;
import com.pelbelor.supertour.home.leyuan.bean.RiliBean;
import com.pelbelor.supertour.huiqu.bean.OrderDetail;
import com.pelbelor.supertour.huiqu.bean.WeChatPayEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The usercenter/myAddress URL backs addMyAddress, fixMyAddress and obtainMyAddress. The three
 * differ only in the type value the caller supplies and the fields sent; only fixMyAddress
 * includes address_id. The reply is parsed as each method's declared type: a single AddressEntity
 * for add and fix, and a List of MyAddressEntity for obtain. The type value passed has to be one
 * the server answers with that shape. Likewise, getProductDetailWithOutUser and
 * getProductDetailWithUser share one URL and differ only by cur_user_id.
 */
public interface LeyuanService {
    /*乐园首页接口*/
    @GET("api/paradise/getHomepageData")
    Observable<HuiquResult<LyHomePageEntity>> getHomePageList();

    /**
     * Same path as the GET above but sent as a form POST carrying cur_user_id. The no-argument GET
     * sends no user at all, so callers choose the overload by whether a user is signed in.
     */
    @FormUrlEncoded
    @POST("api/paradise/getHomepageData")
    Observable<HuiquResult<LyHomePageEntity>> getHomePageList(@Field("cur_user_id") String cur_user_id);
    /*分类*/
    @GET("api/spot/index")
    Observable<HuiquResult<List<LySpotEntity>>> getSpotIndex();

    /*每日打卡 */
    @FormUrlEncoded
    @POST("api/Sign/dailySign")
    Observable<HuiquResult<SignBody>> dailySign(@Field("member_id") String member_id
    );

    /*打卡日历*/
    @FormUrlEncoded
    @POST("api/Sign/signDay")
    Observable<HuiquResult<RiliBean>> signDay(@Field("member_id") String member_id
    );

    /*GPS打卡 */
    @FormUrlEncoded
    @POST("api/Sign/gpsSign")
    Observable<HuiquResult<SignBody>> gpsSign(@Field("member_id") String member_id,
                                              @Field("lng") String lng,
                                              @Field("lat") String lat
    );

    /*兑换礼品*/
    @GET("api/paradise/getProductList")
    Observable<HuiquResult<LyProductEntity>> getProductList(
    );

    /*兑换礼品*/
    @FormUrlEncoded
    @POST("api/paradise/getProductDetail")
    Observable<HuiquResult<LyProductDetailEntity>> getProductDetailWithOutUser(@Field("product_id") int product_id
    );

    /*兑换礼品*/
    @FormUrlEncoded
    @POST("api/paradise/getProductDetail")
    Observable<HuiquResult<LyProductDetailEntity>> getProductDetailWithUser(@Field("product_id") int product_id,
                                                                            @Field("cur_user_id") String cur_user_id
    );

    /*获取支付确认信息*/
    @FormUrlEncoded
    @POST("api/paradise/getConfirmPay")
    Observable<HuiquResult<AwardOrderBean>> getConfirmPay(@Field("product_id") int product_id,
                                                          @Field("cur_user_id") String cur_user_id,
                                                          @Field("address_id") int address_id
    );

    /*个人任务*/
    @FormUrlEncoded
    @POST("api/paradise/gettasklist")
    Observable<HuiquResult<TaskInfo>> gettasklist(@Field("cur_user_id") String cur_user_id
    );

    /* 乐圆兑换订单创建 */
    @FormUrlEncoded
    @POST("api/paradise/createOrder")
    Observable<HuiquResult<CreadOrder>> createOrder(@Field("cur_user_id") String cur_user_id,
                                                    @Field("product_id") String product_id,
                                                    @Field("address_id") String address_id,
                                                    @Field("freight") String freight
    );

    /* 支付宝获取支付字符串 */
    @FormUrlEncoded
    @POST("api/paradise/aliPay")
    Observable<HuiquResult<AliBean>> aliPay(@Field("order_sn") String order_sn
    );

    /*获取兑换记录*/
    @FormUrlEncoded
    @POST("api/paradise/getChangeRecord")
    Observable<HuiquResult<ChangeAeardEntity>> getChangeRecord(@Field("cur_user_id") String cur_user_id
    );

    /*添加地址*/
    @FormUrlEncoded
    @POST("api/usercenter/myAddress")
    Observable<HuiquResult<AddressEntity>> addMyAddress(@Field("type") int type,
                                                        @Field("member_id") String member_id,
                                                        @Field("phone") String phone,
                                                        @Field("address") String address,
                                                        @Field("username") String username,
                                                        @Field("post_code") String post_code,
                                                        @Field("province_city") String province_city
    );

    /*修改地址*/
    @FormUrlEncoded
    @POST("api/usercenter/myAddress")
    Observable<HuiquResult<AddressEntity>> fixMyAddress(@Field("type") int type,
                                                        @Field("address_id") int address_id,
                                                        @Field("member_id") String member_id,
                                                        @Field("phone") String phone,
                                                        @Field("address") String address,
                                                        @Field("username") String username,
                                                        @Field("post_code") String post_code,
                                                        @Field("province_city") String province_city
    );

    //微信支付下单前获取预支付订单
    @FormUrlEncoded
    @POST("api/paradise/getPrePayOrder")
    Observable<HuiquResult<WeChatPayEntity>> getPrePayOrder(@Field("body") String body,
                                                            @Field("order_sn") String order_sn);

    //    获取线下支付成功信息
    @FormUrlEncoded
    @POST("api/paradise/getPayMsg")
    Observable<HuiquResult<PaySuccessInfo>> getPayMsg(@Field("order_sn") String order_sn,
                                                      @Field("type") String type);

    /*获取地址*/
    @FormUrlEncoded
    @POST("api/usercenter/myAddress")
    Observable<HuiquResult<List<MyAddressEntity>>> obtainMyAddress(@Field("type") int type,
                                                                   @Field("member_id") String member_id
    );

    /*获取订单详情*/
    @FormUrlEncoded
    @POST("api/Mall/getOrderDetail")
    Observable<HuiquResult<OrderDetail>> getorderdetail(@Field("member_id") String member_id,
                                                        @Field("order_sn") String order_sn
    );
}
