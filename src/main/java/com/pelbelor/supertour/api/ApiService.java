/*
 * Declares the main app's Retrofit endpoints. Each method maps a relative URL plus its arguments
 * (path segments, form fields or a JSON body) to a request. Calling a method returns an
 * Observable, or a Call for the benefits list, that sends the request when subscribed or executed.
 * The reply is parsed into HuiquResult, or BaseModel for the benefits list, wrapping the entity
 * type. Many endpoints are declared twice under the same URL, once with and once without
 * cur_user_id or m_id_code, so callers without a user id use the shorter variant. Both variants
 * send the same request apart from that field.
 */
package com.pelbelor.supertour.api;

import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.supertour.bean.BaseModel;
import com.pelbelor.supertour.bean.Benefit;
import com.pelbelor.supertour.bean.CancelFollowEntity;
import com.pelbelor.supertour.bean.CollectBean;
import com.pelbelor.supertour.bean.FollowEntity;
import com.pelbelor.supertour.gugu.bean.GuComment;
import com.pelbelor.supertour.gugu.bean.GuguEntity;
import com.pelbelor.supertour.gugu.bean.GuguNewsDetailEntity;
import com.pelbelor.supertour.home.bean.TravelBase;
import com.pelbelor.supertour.home.display.model.BannerEntity;
import com.pelbelor.supertour.home.display.model.HomePageModel;
import com.pelbelor.supertour.home.information.model.CancelFavorEntity;
import com.pelbelor.supertour.home.information.model.CollectCancelEntity;
import com.pelbelor.supertour.home.information.model.CollectEntity;
import com.pelbelor.supertour.home.information.model.ColumnDetailListEntity;
import com.pelbelor.supertour.home.information.model.ColumnNewsEntity;
import com.pelbelor.supertour.home.information.model.FavorEntity;
import com.pelbelor.supertour.home.information.model.FindClearHisEntity;
import com.pelbelor.supertour.home.information.model.FindHisEntity;
import com.pelbelor.supertour.home.information.model.FindHotEntity;
import com.pelbelor.supertour.home.information.model.FindResEntity;
import com.pelbelor.supertour.home.information.model.HotModel;
import com.pelbelor.supertour.home.information.model.NewsDetailCommentEntity;
import com.pelbelor.supertour.home.information.model.NewsDetailEntity;
import com.pelbelor.supertour.home.information.model.PushCommentEntity;
import com.pelbelor.supertour.home.information.model.VideoCommentEntity;
import com.pelbelor.supertour.home.information.model.VideoDetailEntity;
import com.pelbelor.supertour.huiqu.bean.AliPayEntity;
import com.pelbelor.supertour.huiqu.bean.MainTopInfo;
import com.pelbelor.supertour.huiqu.bean.ProductPartBean;
import com.pelbelor.supertour.huiqu.bean.WeChatPayEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {
    //  service-appapi 接口
    @GET("appapi/Index/getShopBottom/{type}/{page}")
    Observable<HuiquResult<ArrayList<ProductPartBean>>> getHQlist(@Path("type") int type, @Path("page") int page);

    //  旅游模块滚动条及数据
    @FormUrlEncoded
    @POST("api/travel/gettraveldata")
    Observable<HuiquResult<TravelBase>> gettraveldata(@Field("btn") String btn, @Field("cur_user_id") String cur_user_id, @Field("page") int page);

    //  惠趣首页热销
    @GET("api/Mall/getMallIndex")
    Observable<HuiquResult<MainTopInfo>> getResult();

    // app-api 接口
    //  获取广告条
    @GET("api/homepage/slideShow")
    Observable<HuiquResult<List<BannerEntity>>> getBanner();

    //首页热点数据
    @FormUrlEncoded
    @POST("api/news/getNewsData")
    Observable<HuiquResult<HotModel>> obtainHotData(@Field("index") int index,
                                                    @Field("page") int page);

    /**
     * Posts to the same getNewsDetail URL as the two-argument overload below but adds cur_user_id.
     * Java picks between them by argument types: (int, String, String) here and (String, int)
     * below. Passing the arguments in the other overload's order picks that overload, or fails to
     * compile, rather than mixing up the fields.
     */
    @FormUrlEncoded
    @POST("api/news/getNewsDetail")
    Observable<HuiquResult<NewsDetailEntity>> obtainNewsDetail(@Field("news_id") int newsId,
                                                               @Field(value = "m_id_code") String m_id_code,
                                                               @Field(value = "cur_user_id") String uid);

    //资讯详情
    @FormUrlEncoded
    @POST("api/news/getNewsDetail")
    Observable<HuiquResult<NewsDetailEntity>> obtainNewsDetail(@Field("m_id_code") String m_id_code,
                                                               @Field("news_id") int newsId);

    //资讯详情评论
    @FormUrlEncoded
    @POST("api/news/getnewscomment")
    Observable<HuiquResult<NewsDetailCommentEntity>> obtainNewsDetailComment(@Field("news_id") int newsId,
                                                                             @Field("com_page") int comPage);

    //    评论详情评论
    @FormUrlEncoded
    @POST("api/news/getnewscomment")
    Observable<HuiquResult<NewsDetailCommentEntity>> obtainNewsDetailComment(@Field("news_id") int newsId,
                                                                             @Field("com_page") int comPage,
                                                                             @Field("cur_user_id") String uid);

    //资讯详情评论发送
    @FormUrlEncoded
    @POST("api/news/sendNewsComment")
    Observable<HuiquResult<PushCommentEntity>> pushCommentData(@Field("news_id") int newsId,
                                                               @Field("cur_user_id") String uid,
                                                               @Field("content") String content);

    //    用户点赞
    @FormUrlEncoded
    @POST("api/common/favor")
    Observable<HuiquResult<FavorEntity>> clickFavor(@Field("type") int type,
                                                    @Field("post_id") int postId,
                                                    @Field("cur_user_id") int curUserId
    );

    //    用户取消点赞
    @FormUrlEncoded
    @POST("api/common/cancelfavor")
    Observable<HuiquResult<CancelFavorEntity>> clickCancelFavor(@Field("type") int type,
                                                                @Field("post_id") int postId,
                                                                @Field("cur_user_id") int curUserId
    );

    //   资讯用户收藏
    @POST("api/common/collect")
    Observable<HuiquResult<CollectEntity>> isCollect(@Body CollectBean bean);

    //    用户取消收藏
    @FormUrlEncoded
    @POST("api/common/cancelcollect")
    Observable<HuiquResult<CollectCancelEntity>> cancelCollect(@Field("type") int type,
                                                               @Field("post_id") int postId,
                                                               @Field("member_id") int memberId
    );

    //微信支付下单前获取代支付订单
    @FormUrlEncoded
    @POST("api/Mall/getPrePayOrder")
    Observable<HuiquResult<WeChatPayEntity>> getPrePayOrder(@Field("body") String body,
                                                            @Field("order_sn") String order_sn);

    //支付宝获取支付字符串
    @FormUrlEncoded
    @POST("api/Mall/aliPay")
    Observable<HuiquResult<AliPayEntity>> aliPay(@Field("order_sn") String order_sn);


    //    获取专栏界面数据
    @GET("api/news/getSpecialColumn")
    Observable<HuiquResult<ColumnNewsEntity>> obtainColumnData();


    //    专栏详情
    @FormUrlEncoded
    @POST("api/news/getTopicNewsDetail")
    Observable<HuiquResult<NewsDetailEntity>> obtainColumnDetail(@Field("m_id_code") String m_id_code,
                                                                 @Field(value = "news_id") int newsId,
                                                                 @Field(value = "cur_user_id") String uid
    );

    //    专栏详情
    @FormUrlEncoded
    @POST("api/news/getTopicNewsDetail")
    Observable<HuiquResult<NewsDetailEntity>> obtainColumnDetail(@Field("m_id_code") String m_id_code,
                                                                 @Field(value = "news_id") int newsId
    );

    //    获取专栏列表
    @FormUrlEncoded
    @POST("api/news/getSpecialColumnList")
    Observable<HuiquResult<ColumnDetailListEntity>> obtainColumnList(@Field("type") String type, @Field("page") int page
    );

    //    专栏评论
    @FormUrlEncoded
    @POST("api/news/getTopicNewsComment")
    Observable<HuiquResult<NewsDetailCommentEntity>> obtainColumnDetailComment(@Field("news_id") int newsId,
                                                                               @Field("com_page") int comPage);

    //    评论详情列表
    @FormUrlEncoded
    @POST("api/news/getTopicNewsComment")
    Observable<HuiquResult<NewsDetailCommentEntity>> obtainColumnDetailCommentWithUser(@Field("cur_user_id") int cur_user_id,
                                                                                       @Field("news_id") int newsId,
                                                                                       @Field("com_page") int comPage);

    //    专栏详情评论发送
    @FormUrlEncoded
    @POST("api/news/sendTopicNewsComment")
    Observable<HuiquResult<PushCommentEntity>> pushTopicCommentData(@Field("news_id") int newsId,
                                                                    @Field("cur_user_id") String uid,
                                                                    @Field("content") String content);

    //    谷谷二级评论
    @FormUrlEncoded
    @POST("api/gugu/getGuComment")
    Observable<HuiquResult<GuComment>> obtainGuDetailComment(@Field("article_id") int newsId, @Field("com_page") int comPage);

    //    谷谷二级评论有userid
    @FormUrlEncoded
    @POST("api/gugu/getGuComment")
    Observable<HuiquResult<GuComment>> obtainGuDetailCommentWithUser(@Field("cur_user_id") int cur_user_id, @Field("article_id") int newsId, @Field("com_page") int comPage);

    //    三级评论回复
    @FormUrlEncoded
    @POST("/api/gugu/sendGuComment")
    Observable<HuiquResult<PushCommentEntity>> pushGuguCommentData(@Field("article_id") int newsId,
                                                                   @Field("cur_user_id") String uid,
                                                                   @Field("content") String content);

    //    获取首页界面数据
    @GET("api/homepage/getHomepageData")
    Observable<HuiquResult<HomePageModel>> obtainHomepageData();

    //    发现页面热门搜索
    @GET("api/news/find")
    Observable<HuiquResult<FindHotEntity>> obtainInfoFindHotData();

    //    搜索历史
    @FormUrlEncoded
    @POST("api/news/getSearchHistory")
    Observable<HuiquResult<FindHisEntity>> obtainSearchHistory(@Field("m_id_code") String m_id_code);

    //    清除搜索历史
    @FormUrlEncoded
    @POST("api/news/clearSearchHistory")
    Observable<HuiquResult<FindClearHisEntity>> clearSearchHistory(@Field("m_id_code") String m_id_code);

    //    热点搜索
    @FormUrlEncoded
    @POST("api/news/search")
    Observable<HuiquResult<FindResEntity>> obtainFindResData(@Field("m_id_code") String m_id_code,
                                                             @Field("content") String content,
                                                             @Field("type") int type);

    //    视频详情解析
    @FormUrlEncoded
    @POST("api/news/getVideoDetail")
    Observable<HuiquResult<VideoDetailEntity>> obtainVideoDetail(@Field("m_id_code") String m_id_code, @Field("news_id") int newsId);

    //    视频详情
    @FormUrlEncoded
    @POST("api/news/getVideoDetail")
    Observable<HuiquResult<VideoDetailEntity>> obtainVideoDetail(
            @Field("m_id_code") String m_id_code,
            @Field("news_id") int newsId,
            @Field(value = "cur_user_id") String uid);

    //    视频评论
    @FormUrlEncoded
    @POST("api/news/getvideocomment")
    Observable<HuiquResult<VideoCommentEntity>> obtainVideoDetailComment(@Field("cur_user_id") String cur_user_id, @Field("news_id") int newsId, @Field("com_page") int comPage);

    //    视频评论
    @FormUrlEncoded
    @POST("api/news/getvideocomment")
    Observable<HuiquResult<VideoCommentEntity>> obtainVideoDetailComment(@Field("news_id") int newsId, @Field("com_page") int comPage);

    //    发送评论
    @FormUrlEncoded
    @POST("api/news/sendVideoComment")
    Observable<HuiquResult<PushCommentEntity>> sendVideoComment(@Field("news_id") int newsId, @Field("cur_user_id") String cur_user_id, @Field("content") String content);

    //    用户关注
    @FormUrlEncoded
    @POST("api/common/follow")
    Observable<HuiquResult<FollowEntity>> followGugu(@Field("user_id") int user_id, @Field("cur_user_id") int cur_user_id);

    //    用户关注
    @FormUrlEncoded
    @POST("api/common/follow")
    Observable<HuiquResult<FollowEntity>> followGugu(@Field("user_id") int user_id);

    //    取消关注
    @FormUrlEncoded
    @POST("api/common/cancelFollow")
    Observable<HuiquResult<CancelFollowEntity>> cancelFollow(@Field("user_id") int user_id, @Field("cur_user_id") int cur_user_id);

    //    取消关注
    @FormUrlEncoded
    @POST("api/common/cancelFollow")
    Observable<HuiquResult<CancelFollowEntity>> cancelFollow(@Field("user_id") int user_id);

    //    谷谷首页非登录
    @FormUrlEncoded
    @POST("api/gugu/getgudata")
    Observable<HuiquResult<GuguEntity>> getGuguDataWithoutUser(@Field("index") int index, @Field("page") int page);

    //    谷谷首页登录
    @FormUrlEncoded
    @POST("api/gugu/getgudata")
    Observable<HuiquResult<GuguEntity>> getGuguDataWithUser(@Field("index") int index, @Field("page") int page, @Field("cur_user_id") int cur_user_id);

    //    新登录用户获取新的文章
    @FormUrlEncoded
    @POST("api/gugu/getNewArticle")
    Observable<HuiquResult<GuguEntity>> getNewArticle(@Field("cur_user_id") int cur_user_id);

    //    谷谷详情
    @FormUrlEncoded
    @POST("api/gugu/getGuDetail")
    Observable<HuiquResult<GuguNewsDetailEntity>> obtainGuguNewsDetail(@Field("m_id_code") String code,
                                                                       @Field(value = "article_id") int newsId
    );

    //    谷谷详情
    @FormUrlEncoded
    @POST("api/gugu/getGuDetail")
    Observable<HuiquResult<GuguNewsDetailEntity>> obtainGuguNewsDetail(@Field("m_id_code") String code,
                                                                       @Field(value = "article_id") int newsId,
                                                                       @Field(value = "cur_user_id") String uid
    );

    //    福利列表
    @GET("api/data/福利/{pageCount}/{pageIndex}")
    Call<BaseModel<ArrayList<Benefit>>> defaultBenefits(@Path("pageCount") int pageCount, @Path("pageIndex") int pageIndex);


}
