/*
 * Wraps each HttpService endpoint in a static call that encodes the caller's map, subscribes the
 * resulting Observable and routes the answer to an OnSuccessAndFaultSub. All calls share one
 * lazily built Retrofit service, held in static state with the base URL it was built for.
 * getHttpService compares that URL against ApiConfig on every call and rebuilds the client when it
 * differs. Map encoding goes through fields, which copies the non-null entries, and json, which
 * serializes that copy with a shared Gson. saveOrder and uploadFile skip the map path. An
 * interceptor adds the current login token when each request is sent.
 */
package com.callevex.leisure.util.http;

import android.text.TextUtils;

import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.order.OrderConfirmBean;
import com.google.gson.Gson;

import app.config.ApiConfig;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The presenters' calls to the backend: each runs on the io thread and answers on the main thread through the
 * given OnSuccessAndFaultSub. Maps go out as a JSON body or as form fields, as HttpService declares; null values
 * are left out.
 */
public class MethodApi {

    /**
     * Content type of every JSON body built here, both from maps and from the order bean.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson instance serves json and saveOrder alike, since a Gson can be reused across calls.
     */
    private static final Gson GSON = new Gson();
    /**
     * Cached service, replaced whenever baseUrl no longer matches ApiConfig; a caller that keeps
     * the returned instance keeps calling the old address.
     */
    private static HttpService httpService;
    /**
     * Address httpService was last built with; null until the first build.
     */
    private static String baseUrl;

    /**
     * Built on the first call against ApiConfig's address, and again when that address changes. The login token
     * that MySelfInfo keeps goes with every call, in the header "token".
     */
    public static synchronized HttpService getHttpService() {
        // Reads the live ApiConfig value each time, so a changed address takes effect on the next
        // call; synchronized keeps two threads from building two clients at once.
        if (httpService == null || !ApiConfig.getBaseUrl().equals(baseUrl)) {
            // Recorded before building, so the next call sees a match and reuses this service.
            baseUrl = ApiConfig.getBaseUrl();
            // Connect and read each give up after 15 seconds; a timeout surfaces as an
            // IOException, which OnSuccessAndFaultSub reports with its network-failure text.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read per request, not when the client is built, so a login
                        // or logout changes the header on the very next call without a rebuild.
                        String token = MySelfInfo.getInstance().getUserToken();
                        Request request = chain.request();
                        // With no token, such as before login, the request goes out unchanged
                        // rather than with an empty header.
                        if (!TextUtils.isEmpty(token)) {
                            // header replaces any existing "token" value instead of adding a
                            // second one.
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Gson converts response bodies, and the RxJava2 adapter lets HttpService methods
            // return the Observables that toSubscribe expects.
            httpService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    /**
     * subscribeOn moves the network call to the io scheduler, and observeOn brings onNext, onError
     * and onComplete back to the main thread, where the subscriber touches its dialog and
     * callback. The subscriber's onStart runs during subscribe on the caller's thread, so these
     * methods must be called from the main thread whenever the loading dialog is on.
     */
    private static <T> void toSubscribe(Observable<T> observable, Observer<? super T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies into a fresh map, so the caller's map is never modified, and skips null values:
     * {"a":"1","b":null} becomes {"a":"1"}. An empty map gives an empty map; params itself must
     * not be null.
     */
    private static Map<String, String> fields(Map<String, String> params) {
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        return fields;
    }

    /**
     * Serializes the filtered copy, so {"a":"1","b":null} goes out as the body {"a":"1"} and an
     * empty map goes out as {}.
     */
    private static RequestBody json(Map<String, String> params) {
        return RequestBody.create(JSON, GSON.toJson(fields(params)));
    }

    /**
     * login through updateUserInfo all send JSON bodies; the OnSuccessAndFaultSub passed in
     * decides whether a loading dialog shows, and it receives either the data or the fault
     * message.
     */
    public static void login(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().login(json(params)), subscriber);
    }

    public static void register(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().register(json(params)), subscriber);
    }

    public static void forget(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().forget(json(params)), subscriber);
    }

    public static void verifyCode(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().verifyCode(json(params)), subscriber);
    }

    public static void modifyPassword(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().modifyPassword(json(params)), subscriber);
    }

    public static void modifyCapital(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().modifyCapital(json(params)), subscriber);
    }

    public static void updateUserInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().updateUserInfo(json(params)), subscriber);
    }

    /**
     * accountExist and getAccountList hand the filtered map itself to HttpService instead of a
     * JSON body, so each key travels as its own parameter.
     */
    public static void accountExist(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().accountExist(fields(params)), subscriber);
    }

    public static void getAccountList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getAccountList(fields(params)), subscriber);
    }

    /**
     * Adding and updating an account send JSON, while delAccount below sends the map; each call's
     * keys must suit the encoding its HttpService method declares.
     */
    public static void addAccount(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().addAccount(json(params)), subscriber);
    }

    public static void updateAccount(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().updateAccount(json(params)), subscriber);
    }

    public static void delAccount(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().delAccount(fields(params)), subscriber);
    }

    /**
     * Reading real-name info uses the map and submitting it with realNameAuth uses JSON;
     * checkRealNameNo and payRealName go back to the map.
     */
    public static void getRealNameInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getRealNameInfo(fields(params)), subscriber);
    }

    public static void realNameAuth(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().realNameAuth(json(params)), subscriber);
    }

    public static void checkRealNameNo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().checkRealNameNo(fields(params)), subscriber);
    }

    public static void payRealName(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().payRealName(fields(params)), subscriber);
    }

    /**
     * getBanner sends the map as parameters, whereas getKindConfig right after sends its map as a
     * JSON body.
     */
    public static void getBanner(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getBanner(fields(params)), subscriber);
    }

    public static void getKindConfig(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getKindConfig(json(params)), subscriber);
    }

    /**
     * Whatever keys the caller puts in the map reach the server as they are; nothing here adds
     * defaults, so a key left null arrives as absent rather than empty.
     */
    public static void findMallGoodsTypeOne(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().findMallGoodsTypeOne(fields(params)), subscriber);
    }

    public static void findAppGoodsPage(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().findAppGoodsPage(fields(params)), subscriber);
    }

    public static void getAppGoodsById(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getAppGoodsById(fields(params)), subscriber);
    }

    /**
     * Of the address calls only addressAdd sends JSON; list and delete send the filtered map.
     */
    public static void addressList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().addressList(fields(params)), subscriber);
    }

    public static void addressAdd(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().addressAdd(json(params)), subscriber);
    }

    public static void addressDelete(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().addressDelete(fields(params)), subscriber);
    }

    /**
     * Serializes the whole bean with the shared Gson instead of going through fields, so there is
     * no separate null-filtering step; Gson's default settings already leave null fields out of
     * the output.
     */
    public static void saveOrder(OrderConfirmBean bean, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().saveOrder(RequestBody.create(JSON, GSON.toJson(bean))), subscriber);
    }

    /**
     * The order and payment calls from here through payOrderPoint all send the filtered map; none
     * of them uses a JSON body.
     */
    public static void payOrder(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().payOrder(fields(params)), subscriber);
    }

    public static void getOrderList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getOrderList(fields(params)), subscriber);
    }

    public static void getOrderDetail(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getOrderDetail(fields(params)), subscriber);
    }

    public static void cancelOrder(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().cancelOrder(fields(params)), subscriber);
    }

    public static void payOrderForOrder(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().payOrderForOrder(fields(params)), subscriber);
    }

    public static void takeOrder(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().takeOrder(fields(params)), subscriber);
    }

    public static void queryCourierList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().queryCourierList(fields(params)), subscriber);
    }

    public static void returnOrder(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().returnOrder(fields(params)), subscriber);
    }

    public static void delOrder(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().delOrder(fields(params)), subscriber);
    }

    /**
     * The two point-payment variants differ only in the HttpService method they reach; their
     * encoding and callback path match payOrder's.
     */
    public static void payOrderForOrderIdByPoint(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().payOrderForOrderIdByPoint(fields(params)), subscriber);
    }

    public static void payOrderPoint(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().payOrderPoint(fields(params)), subscriber);
    }

    /**
     * getScrollList through getMyScrollList send the filtered map; each call needs a new
     * subscriber, since a DisposableObserver accepts only one subscription.
     */
    public static void getScrollList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getScrollList(fields(params)), subscriber);
    }

    public static void getScrollAsset(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getScrollAsset(fields(params)), subscriber);
    }

    public static void buyScroll(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().buyScroll(fields(params)), subscriber);
    }

    public static void getMyScrollList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getMyScrollList(fields(params)), subscriber);
    }

    /**
     * The lucky and sign calls send the filtered map, so an empty params map is allowed and simply
     * sends no parameters.
     */
    public static void getLuckyInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getLuckyInfo(fields(params)), subscriber);
    }

    public static void getLuckyGoods(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getLuckyGoods(fields(params)), subscriber);
    }

    public static void getLuckyRecord(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getLuckyRecord(fields(params)), subscriber);
    }

    public static void sign(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sign(fields(params)), subscriber);
    }

    public static void sendLucky(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendLucky(fields(params)), subscriber);
    }

    public static void mySignForSix(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().mySignForSix(fields(params)), subscriber);
    }

    public static void sendVipLucky(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendVipLucky(fields(params)), subscriber);
    }

    /**
     * Sends the file's raw bytes as octet-stream in one multipart part named "file" with the
     * file's own name; for example /x/a.jpg goes out as name="file", filename="a.jpg". The bytes
     * are read when the request is written on the io thread, so the file must still exist then.
     */
    public static void uploadFile(File file, OnSuccessAndFaultSub subscriber) {
        RequestBody content = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        toSubscribe(getHttpService().uploadFile(MultipartBody.Part.createFormData("file", file.getName(), content)), subscriber);
    }

    /**
     * appUpdate sends the filtered map and, like every call here, carries the token header
     * whenever a token is stored.
     */
    public static void appUpdate(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().appUpdate(fields(params)), subscriber);
    }

    /**
     * getPostList, queryByPostId and getPostMy send the filtered map.
     */
    public static void getPostList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostList(fields(params)), subscriber);
    }

    public static void queryByPostId(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().queryByPostId(fields(params)), subscriber);
    }

    public static void getPostMy(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostMy(fields(params)), subscriber);
    }

    /**
     * sendPostZan and sendPostZanUn are separate endpoints; the caller picks which one to send,
     * since nothing here tracks the current state.
     */
    public static void sendPostZan(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendPostZan(fields(params)), subscriber);
    }

    public static void sendPostZanUn(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendPostZanUn(fields(params)), subscriber);
    }

    public static void getPostZanList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostZanList(fields(params)), subscriber);
    }

    public static void getPostCommentList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostCommentList(fields(params)), subscriber);
    }

    public static void getPostClassify(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostClassify(fields(params)), subscriber);
    }

    public static void getPostShare(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostShare(fields(params)), subscriber);
    }

    /**
     * Among the comment calls only sendPostComment sends JSON; removeComment and
     * getPostCommentList send the map.
     */
    public static void sendPostComment(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendPostComment(json(params)), subscriber);
    }

    public static void removeComment(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().removeComment(fields(params)), subscriber);
    }

    /**
     * getPostFlowerList, sendPostFlower and reportPost send the filtered map.
     */
    public static void getPostFlowerList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getPostFlowerList(fields(params)), subscriber);
    }

    public static void sendPostFlower(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendPostFlower(fields(params)), subscriber);
    }

    public static void reportPost(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().reportPost(fields(params)), subscriber);
    }

    /**
     * Creating and updating a post both send JSON bodies, so their keys arrive as fields of one
     * object rather than as separate parameters.
     */
    public static void sendPost(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().sendPost(json(params)), subscriber);
    }

    public static void updatePost(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().updatePost(json(params)), subscriber);
    }

    /**
     * The user, partner, chair ticket, asset, device and team calls from here through getTeam all
     * send the filtered map.
     */
    public static void getUserInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getUserInfo(fields(params)), subscriber);
    }

    public static void partnerInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().partnerInfo(fields(params)), subscriber);
    }

    public static void partnerRegUsers(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().partnerRegUsers(fields(params)), subscriber);
    }

    public static void partnerBonus(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().partnerBonus(fields(params)), subscriber);
    }

    public static void partnerHydBonus(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().partnerHydBonus(fields(params)), subscriber);
    }

    public static void chairUsers(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().chairUsers(fields(params)), subscriber);
    }

    public static void useChairTicket(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().useChairTicket(fields(params)), subscriber);
    }

    public static void myChairTicket(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().myChairTicket(fields(params)), subscriber);
    }

    public static void assetRecord(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().assetRecord(fields(params)), subscriber);
    }

    /**
     * bindDevice and unbindDevice are separate calls; nothing here checks the current binding
     * before sending.
     */
    public static void bindDevice(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().bindDevice(fields(params)), subscriber);
    }

    public static void unbindDevice(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().unbindDevice(fields(params)), subscriber);
    }

    public static void getTeamBillList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getTeamBillList(fields(params)), subscriber);
    }

    public static void getTeamPushList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getTeamPushList(fields(params)), subscriber);
    }

    public static void getTeamList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getTeamList(fields(params)), subscriber);
    }

    public static void getTeam(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getTeam(fields(params)), subscriber);
    }

    /**
     * getLuckyMore, the vip calls and videoCallBack send the filtered map.
     */
    public static void getLuckyMore(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getLuckyMore(fields(params)), subscriber);
    }

    public static void getVipInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getVipInfo(fields(params)), subscriber);
    }

    public static void getVipList(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().getVipList(fields(params)), subscriber);
    }

    public static void payVip(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().payVip(fields(params)), subscriber);
    }

    public static void videoCallBack(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().videoCallBack(fields(params)), subscriber);
    }

    /**
     * The info call sends the map, while xdExchangeOtcXd below sends JSON, so the two use
     * different encodings despite the shared prefix.
     */
    public static void xdExchangeOtcXdInfo(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().xdExchangeOtcXdInfo(fields(params)), subscriber);
    }

    public static void xdExchangeOtcXd(Map<String, String> params, OnSuccessAndFaultSub subscriber) {
        toSubscribe(getHttpService().xdExchangeOtcXd(json(params)), subscriber);
    }
}
