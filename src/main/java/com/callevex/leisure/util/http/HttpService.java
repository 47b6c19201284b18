/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method is bound to one POST path
 * and returns an RxJava Observable that runs the request when subscribed and emits the parsed
 * BaseResponse envelope. Request data goes out in one of three ways: a RequestBody the caller
 * builds and Retrofit sends unchanged, a string map sent form-encoded, or a single multipart part.
 * Payload types are EmptyModel where nothing useful comes back, a single bean or Boolean, a List,
 * or a BasePageModel page. Retrofit.create builds the implementation, and the Retrofit instance
 * must supply the base URL, a converter for these types and an RxJava 2 call adapter.
 */
package com.callevex.leisure.util.http;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.BaseResponse;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.bean.goods.GoodsClassifyBean;
import com.callevex.leisure.bean.goods.GoodsDetailBean;
import com.callevex.leisure.bean.goods.GoodsListBean;
import com.callevex.leisure.bean.home.BannerBean;
import com.callevex.leisure.bean.home.LuckyBean;
import com.callevex.leisure.bean.home.LuckyGoodsBean;
import com.callevex.leisure.bean.home.LuckyInfoBean;
import com.callevex.leisure.bean.home.LuckyMoreBean;
import com.callevex.leisure.bean.home.LuckyRecordBean;
import com.callevex.leisure.bean.home.SignBean;
import com.callevex.leisure.bean.login.ConfigBean;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.my.CollectionBean;
import com.callevex.leisure.bean.order.OrderExpressBean;
import com.callevex.leisure.bean.order.OrderListBean;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.other.AppUpdateBean;
import com.callevex.leisure.bean.other.UpdateFIleBean;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.bean.post.PostClassifyBean;
import com.callevex.leisure.bean.post.PostCommentBean;
import com.callevex.leisure.bean.post.PostFlowerBean;
import com.callevex.leisure.bean.post.PostZanBean;
import com.callevex.leisure.bean.scroll.ScrollAssetBean;
import com.callevex.leisure.bean.scroll.ScrollListBean;
import com.callevex.leisure.bean.user.AssetRecordBean;
import com.callevex.leisure.bean.user.AuthenticationBean;
import com.callevex.leisure.bean.user.BindDeviceBean;
import com.callevex.leisure.bean.user.ChairBean;
import com.callevex.leisure.bean.user.ChairListBean;
import com.callevex.leisure.bean.user.PartnerBean;
import com.callevex.leisure.bean.user.PartnerListBean;
import com.callevex.leisure.bean.user.TeamBillBean;
import com.callevex.leisure.bean.user.TeamListBean;
import com.callevex.leisure.bean.user.TeamTipBean;
import com.callevex.leisure.bean.user.VipInfoBean;
import com.callevex.leisure.bean.user.VipListBean;
import com.callevex.leisure.bean.user.XDChangeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The methods hold no state, so one instance can serve every caller. Every path begins with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path segment the
 * base URL has; making a path relative would change the final URL.
 */
public interface HttpService {
    //-------------------------------------------------user-------------------------------------------------
    @POST("/sys/login")
    Observable<BaseResponse<LoginBean>> login(@Body RequestBody body);

    @POST("/api/v1/sys/user/register")
    Observable<BaseResponse<EmptyModel>> register(@Body RequestBody body);

    @POST("/api/v1/sys/user/resetPasswordForApp")
    Observable<BaseResponse<EmptyModel>> forget(@Body RequestBody body);

    /**
     * Posts to the same path as modifyCapital, so anything that tells the two purposes apart must
     * travel inside the body; renaming the path means changing both methods.
     */
    @POST("/sys/sendCode")
    Observable<BaseResponse<EmptyModel>> verifyCode(@Body RequestBody body);

    @POST("/api/v1/sys/user/updatePassword")
    Observable<BaseResponse<EmptyModel>> modifyPassword(@Body RequestBody body);

    /**
     * Identical request to verifyCode under another name; the two differ only in what the caller
     * puts in the body.
     */
    @POST("/sys/sendCode")
    Observable<BaseResponse<EmptyModel>> modifyCapital(@Body RequestBody body);

    @POST("/api/v1/sys/user/updateMyInfo")
    Observable<BaseResponse<EmptyModel>> updateUserInfo(@Body RequestBody body);

    @POST("/api/v1/sys/user/saveAccountInfo")
    Observable<BaseResponse<EmptyModel>> setCollection(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/v1/sys/user/getAccountInfo")
    Observable<BaseResponse<CollectionBean>> getCollection(@FieldMap Map<String, String> params);

    /**
     * The payload is a Boolean rather than a bean, so the converter expects a JSON boolean in the
     * payload position of BaseResponse.
     */
    @FormUrlEncoded
    @POST("/api/v1/sys/user/accountExist")
    Observable<BaseResponse<Boolean>> accountExist(@FieldMap Map<String, String> params);

    /**
     * Update and add take a built body while delete and list below take a form map, so the same
     * account data is sent in two different encodings.
     */
    @POST("/api/v1/Account/updateAccount")
    Observable<BaseResponse<EmptyModel>> updateAccount(@Body RequestBody body);

    @POST("/api/v1/Account/addAccount")
    Observable<BaseResponse<EmptyModel>> addAccount(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/v1/Account/delAccount")
    Observable<BaseResponse<EmptyModel>> delAccount(@FieldMap Map<String, String> params);

    /**
     * Returns the same CollectionBean type as getCollection, so one entry of this list and the
     * single collection result can be shown by the same code.
     */
    @FormUrlEncoded
    @POST("/api/v1/Account/account")
    Observable<BaseResponse<List<CollectionBean>>> getAccountList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxUser/getRealNameInfo")
    Observable<BaseResponse<AuthenticationBean>> getRealNameInfo(@FieldMap Map<String, String> params);

    @POST("/api/v1/wxUser/realNameAuth")
    Observable<BaseResponse<EmptyModel>> realNameAuth(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/v1/wxUser/checkRealNameNo")
    Observable<BaseResponse<EmptyModel>> checkRealNameNo(@FieldMap Map<String, String> params);

    /**
     * Yields OrderPayBean, the same type as payOrder, payOrderForOrder and payVip, so one payment
     * handler can take the result of any of the four.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxUser/payRealName")
    Observable<BaseResponse<OrderPayBean>> payRealName(@FieldMap Map<String, String> params);

    //-------------------------------------------------mall-------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/mall/index/findMallBanner")
    Observable<BaseResponse<List<BannerBean>>> getBanner(@FieldMap Map<String, String> params);

    /**
     * Unlike the form-encoded banner call before it, this takes a RequestBody, so callers cannot
     * pass a Map here.
     */
    @POST("/api/v1/mall/index/getKindConfig")
    Observable<BaseResponse<ConfigBean>> getKindConfig(@Body RequestBody body);

    //-------------------------------------------------goods-------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/mall/index/findMallGoodsTypeOne")
    Observable<BaseResponse<List<GoodsClassifyBean>>> findMallGoodsTypeOne(@FieldMap Map<String, String> params);

    /**
     * Returns one page wrapped in BasePageModel. Which page to fetch travels in the form map,
     * under key names set by the server.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxGoods/findAppGoodsPage")
    Observable<BaseResponse<BasePageModel<GoodsListBean>>> findAppGoodsPage(@FieldMap Map<String, String> params);

    /**
     * The goods id goes in the form map; the result is a GoodsDetailBean, a separate type from the
     * list item.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxGoods/getAppGoodsById")
    Observable<BaseResponse<GoodsDetailBean>> getAppGoodsById(@FieldMap Map<String, String> params);

    //-------------------------------------------------address-------------------------------------------------
    @POST("/api/v1/wxUser/saveWxUserAddress")
    Observable<BaseResponse<EmptyModel>> addressAdd(@Body RequestBody body);

    /**
     * Delete and list use form maps while addressAdd sends a built body.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxUser/delWxUserAddress")
    Observable<BaseResponse<EmptyModel>> addressDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxUser/queryWxUserAddress")
    Observable<BaseResponse<List<AddressBean>>> addressList(@FieldMap Map<String, String> params);

    //-------------------------------------------------order-------------------------------------------------
    @POST("/api/v1/wxOrder/saveOrder")
    Observable<BaseResponse<String>> saveOrder(@Body RequestBody body);

    /**
     * saveOrder just above returns a bare String payload, while this call yields the OrderPayBean
     * that the other payment calls also return.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxOrder/payOrder")
    Observable<BaseResponse<OrderPayBean>> payOrder(@FieldMap Map<String, String> params);

    /**
     * List pages and getOrderDetail both use OrderListBean, so a change to that bean affects both
     * screens.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxOrder/queryMyOrderPage")
    Observable<BaseResponse<BasePageModel<OrderListBean>>> getOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxOrder/queryOrderDetails")
    Observable<BaseResponse<OrderListBean>> getOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxOrder/cancelOrder")
    Observable<BaseResponse<EmptyModel>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to payOrderForOrderId and returns the same OrderPayBean as payOrder, but reaches a
     * different path and takes different form fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxOrder/payOrderForOrderId")
    Observable<BaseResponse<OrderPayBean>> payOrderForOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxOrder/takeOrder")
    Observable<BaseResponse<EmptyModel>> takeOrder(@FieldMap Map<String, String> params);

    /**
     * The method name differs from its path, queryCourierDetails; the result is a List of
     * OrderExpressBean, not a page.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxOrder/queryCourierDetails")
    Observable<BaseResponse<List<OrderExpressBean>>> queryCourierList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxOrder/returnOrder")
    Observable<BaseResponse<EmptyModel>> returnOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxOrder/delOrder")
    Observable<BaseResponse<EmptyModel>> delOrder(@FieldMap Map<String, String> params);

    /**
     * The two point-payment calls return EmptyModel instead of OrderPayBean, so their success can
     * be judged only from the envelope.
     */
    @FormUrlEncoded
    @POST("/api/v1/wxOrder/payOrderForOrderIdByPoint")
    Observable<BaseResponse<EmptyModel>> payOrderForOrderIdByPoint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/wxOrder/payOrderByPoint")
    Observable<BaseResponse<EmptyModel>> payOrderPoint(@FieldMap Map<String, String> params);


    //-------------------------------------------------scroll-------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/xxb/scroll/findPageForApp")
    Observable<BaseResponse<BasePageModel<ScrollListBean>>> getScrollList(@FieldMap Map<String, String> params);

    /**
     * A single ScrollAssetBean, not a page, unlike the scroll list calls around it.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/scroll/myScrollAssetForApp")
    Observable<BaseResponse<ScrollAssetBean>> getScrollAsset(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/scroll/buyScroll")
    Observable<BaseResponse<EmptyModel>> buyScroll(@FieldMap Map<String, String> params);

    /**
     * Uses the same ScrollListBean page type as getScrollList, so both lists can share one adapter
     * type.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/scroll/myScrollForApp")
    Observable<BaseResponse<BasePageModel<ScrollListBean>>> getMyScrollList(@FieldMap Map<String, String> params);

    //-------------------------------------------------lucky-------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/todaySignLottery")
    Observable<BaseResponse<LuckyInfoBean>> getLuckyInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/findPrize")
    Observable<BaseResponse<List<LuckyGoodsBean>>> getLuckyGoods(@FieldMap Map<String, String> params);

    /**
     * Returns pages of LuckyRecordBean in BasePageModel, the same wrapper as the other paged
     * calls.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/findPageForMyWinPrize")
    Observable<BaseResponse<BasePageModel<LuckyRecordBean>>> getLuckyRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/sign")
    Observable<BaseResponse<EmptyModel>> sign(@FieldMap Map<String, String> params);

    /**
     * sendLucky yields one LuckyBean, while sendVipLucky below yields a List of the same type.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/lottery")
    Observable<BaseResponse<LuckyBean>> sendLucky(@FieldMap Map<String, String> params);

    /**
     * Returns a SignBean from the mySignForSix path; sign above returns EmptyModel.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/mySignForSix")
    Observable<BaseResponse<SignBean>> mySignForSix(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/signLottery/lotteryVip")
    Observable<BaseResponse<List<LuckyBean>>> sendVipLucky(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/api/v1/dscloudsCommon/uploadFile")
    Observable<BaseResponse<UpdateFIleBean>> uploadFile(@Part MultipartBody.Part requestBody);

    /**
     * The result is a List of AppUpdateBean, not a single bean, so the caller chooses which entry
     * to use.
     */
    @FormUrlEncoded
    @POST("/api/v1/appVersion/findNewAppVer")
    Observable<BaseResponse<List<AppUpdateBean>>> appUpdate(@FieldMap Map<String, String> params);

    //-------------------------------------------------post-------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/post/findPost")
    Observable<BaseResponse<BasePageModel<PostBean>>> getPostList(@FieldMap Map<String, String> params);

    /**
     * Returns a single PostBean, the same type as the items in getPostList and getPostMy, so
     * detail and list views share one bean.
     */
    @FormUrlEncoded
    @POST("/api/v1/post/queryByPostId")
    Observable<BaseResponse<PostBean>> queryByPostId(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/post/myPost")
    Observable<BaseResponse<BasePageModel<PostBean>>> getPostMy(@FieldMap Map<String, String> params);

    /**
     * like and unLike are separate paths with the same form-map input; this call only sends the
     * action, and the like list comes from getPostZanList.
     */
    @FormUrlEncoded
    @POST("/api/v1/userPostLike/like")
    Observable<BaseResponse<EmptyModel>> sendPostZan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/userPostLike/unLike")
    Observable<BaseResponse<EmptyModel>> sendPostZanUn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/userPostLike/findLike")
    Observable<BaseResponse<BasePageModel<PostZanBean>>> getPostZanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/postComment/findCommentByPostId")
    Observable<BaseResponse<BasePageModel<PostCommentBean>>> getPostCommentList(@FieldMap Map<String, String> params);

    /**
     * Despite the get prefix, classifies come back paged in BasePageModel like posts and comments.
     */
    @FormUrlEncoded
    @POST("/api/v1/forum/findWxForum")
    Observable<BaseResponse<BasePageModel<PostClassifyBean>>> getPostClassify(@FieldMap Map<String, String> params);

    /**
     * Although named get, this posts a share and returns EmptyModel.
     */
    @FormUrlEncoded
    @POST("/api/v1/userPostShare/share")
    Observable<BaseResponse<EmptyModel>> getPostShare(@FieldMap Map<String, String> params);

    /**
     * Publishing a comment sends a built body, while removing one below sends a form map.
     */
    @POST("/api/v1/postComment/publishComment")
    Observable<BaseResponse<EmptyModel>> sendPostComment(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/v1/postComment/removeComment")
    Observable<BaseResponse<EmptyModel>> removeComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/userPostFlower/findFlower")
    Observable<BaseResponse<BasePageModel<PostFlowerBean>>> getPostFlowerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/userPostFlower/flower")
    Observable<BaseResponse<EmptyModel>> sendPostFlower(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/postReport/report")
    Observable<BaseResponse<EmptyModel>> reportPost(@FieldMap Map<String, String> params);

    /**
     * Adding and updating a post both take a built RequestBody, so the post's fields are encoded
     * by the caller.
     */
    @POST("/api/v1/post/addPost")
    Observable<BaseResponse<EmptyModel>> sendPost(@Body RequestBody body);

    @POST("/api/v1/post/updatePost")
    Observable<BaseResponse<EmptyModel>> updatePost(@Body RequestBody body);

    // ------------------------------------------------lian meng-----------------------------
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/baseInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * Returns a single PartnerBean summary; the three partner calls that follow and chairUsers
     * return pages of PartnerListBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/partnerInfo")
    Observable<BaseResponse<PartnerBean>> partnerInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/partnerRegUsers")
    Observable<BaseResponse<BasePageModel<PartnerListBean>>> partnerRegUsers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/partnerBonus")
    Observable<BaseResponse<BasePageModel<PartnerListBean>>> partnerBonus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/partnerHydBonus")
    Observable<BaseResponse<BasePageModel<PartnerListBean>>> partnerHydBonus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/chairUsers")
    Observable<BaseResponse<BasePageModel<PartnerListBean>>> chairUsers(@FieldMap Map<String, String> params);

    /**
     * Despite the use prefix, this returns a page of ChairListBean; myChairTicket below returns
     * one ChairBean.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/useChairTicket")
    Observable<BaseResponse<BasePageModel<ChairListBean>>> useChairTicket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/myChairTicket")
    Observable<BaseResponse<ChairBean>> myChairTicket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/assetRecord")
    Observable<BaseResponse<BasePageModel<AssetRecordBean>>> assetRecord(@FieldMap Map<String, String> params);

    /**
     * Named bindDevice but posts to bindDeviceInfo and returns a BindDeviceBean, while
     * unbindDevice returns only EmptyModel.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/bindDeviceInfo")
    Observable<BaseResponse<BindDeviceBean>> bindDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/unbindDevice")
    Observable<BaseResponse<EmptyModel>> unbindDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/teamBonus")
    Observable<BaseResponse<BasePageModel<TeamBillBean>>> getTeamBillList(@FieldMap Map<String, String> params);

    /**
     * getTeamPushList and getTeamList both return TeamListBean pages but from inviteUser and
     * teamList paths.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/inviteUser")
    Observable<BaseResponse<BasePageModel<TeamListBean>>> getTeamPushList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/teamList")
    Observable<BaseResponse<BasePageModel<TeamListBean>>> getTeamList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/teamLevel")
    Observable<BaseResponse<List<TeamTipBean>>> getTeam(@FieldMap Map<String, String> params);

    /**
     * Listed among the mine calls but returns a LuckyMoreBean, a type from the home package.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/videoRecordInfo")
    Observable<BaseResponse<LuckyMoreBean>> getLuckyMore(@FieldMap Map<String, String> params);

    //-------------------------------------------------vip-------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/xxb/vip/myVipInfo")
    Observable<BaseResponse<VipInfoBean>> getVipInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/vip/findPageForVip")
    Observable<BaseResponse<BasePageModel<VipListBean>>> getVipList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/xxb/vip/payVip")
    Observable<BaseResponse<OrderPayBean>> payVip(@FieldMap Map<String, String> params);

    /**
     * Placed in the vip section, but its path is under mine, not vip.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/videoCallBack")
    Observable<BaseResponse<EmptyModel>> videoCallBack(@FieldMap Map<String, String> params);

    /**
     * The exchange info read is form-encoded, while the exchange itself below sends a built
     * RequestBody, so the two calls need different request setup.
     */
    @FormUrlEncoded
    @POST("/api/v1/xxb/mine/xdExchangeOtcXdInfo")
    Observable<BaseResponse<XDChangeBean>> xdExchangeOtcXdInfo(@FieldMap Map<String, String> params);

    @POST("/api/v1/xxb/mine/xdExchangeOtcXd")
    Observable<BaseResponse<EmptyModel>> xdExchangeOtcXd(@Body RequestBody body);
}
