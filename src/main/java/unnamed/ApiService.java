/*
 * Declares the server's endpoints as Retrofit methods. Each call POSTs to a path relative to the
 * base URL set in ApiClient and returns a cold Observable<String> carrying the raw response body,
 * because ApiClient registers only the scalars converter. Every method except uploadImage sends
 * its map as form-encoded fields; uploadImage sends a multipart part plus query parameters.
 * Presenters build the map with RequestParams, so requests also carry the source and deviceId
 * fields and, when known, userId and token. The presenters subscribe on the io scheduler and
 * observe on the main thread.
 */
package unnamed;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path rather than to
     * the host root; adding a leading slash would drop that path. Map entries are sent in the
     * map's iteration order, which for RequestParams is sorted by key. A null key or value in a
     * field map makes Retrofit reject the call.
     */
    @FormUrlEncoded
    @POST("user/updateSign.wz")
    Observable<String> updateSign(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("user/logout.wz")
    Observable<String> logout(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("user/updateSex.wz")
    Observable<String> updateSex(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("system/getPayments.wz")
    Observable<String> getPayments(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getReturnCarInfo.wz")
    Observable<String> getReturnCarInfo(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/submitReturnCar.wz")
    Observable<String> submitReturnCar(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getAreaList.wz")
    Observable<String> getAreaList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getMStoreList.wz")
    Observable<String> getMStoreList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getRentCarList.wz")
    Observable<String> getRentCarList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("wallet/getBankList.wz")
    Observable<String> getBankList(@FieldMap Map<String, String> sharedParams);

    /**
     * The message/ and order/ prefixes separate the two getDetails endpoints, which are exposed
     * here under different Java method names.
     */
    @FormUrlEncoded
    @POST("message/getDetails.wz")
    Observable<String> getMessageDetails(@FieldMap Map<String, String> sharedParams);

    /**
     * rent/getBrandList and car/getBrandList (getCarBrandList below) are separate endpoints.
     */
    @FormUrlEncoded
    @POST("rent/getBrandList.wz")
    Observable<String> getRentBrandList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getRentCarInfo.wz")
    Observable<String> getRentCarInfo(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/checkNetCarAuth.wz")
    Observable<String> checkNetCarAuth(@FieldMap Map<String, String> sharedParams);

    /**
     * Although it is named for an upload, this method sends only form fields; unlike uploadImage,
     * it has no multipart part.
     */
    @FormUrlEncoded
    @POST("rent/uploadNetCard.wz")
    Observable<String> uploadNetCard(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/toAuthentication.wz")
    Observable<String> toAuthentication(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("wallet/getWalletInfo.wz")
    Observable<String> getWalletInfo(@FieldMap Map<String, String> sharedParams);

    /**
     * BillRecordPresenter sends type, start (the page number, counted from 1) and count 20 here.
     */
    @FormUrlEncoded
    @POST("wallet/getBillList.wz")
    Observable<String> getBillList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("wallet/getCashList.wz")
    Observable<String> getCashList(@FieldMap Map<String, String> sharedParams);

    /**
     * WalletPresenter sends username, cardNo and amount exactly as they were given to it.
     */
    @FormUrlEncoded
    @POST("wallet/submitCash.wz")
    Observable<String> submitCash(@FieldMap Map<String, String> sharedParams);

    /**
     * MessagePresenter sends start, filter and count 20.
     */
    @FormUrlEncoded
    @POST("message/getList.wz")
    Observable<String> getMessageList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("order/getOrderList.wz")
    Observable<String> getOrderList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("order/getDetails.wz")
    Observable<String> getOrderDetails(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("user/regUser.wz")
    Observable<String> register(@FieldMap Map<String, String> params);

    /**
     * This is the only multipart call: the file travels as a part, while userId and type go in the
     * query string. Retrofit leaves out a query parameter whose Integer is null.
     */
    @Multipart
    @POST("system/uploadImage.wz")
    Observable<String> uploadImage(@Part MultipartBody.Part body, @Query("userId") Integer userId, @Query("type") Integer type);

    /**
     * SmsCodePresenter sends mobile, password and smsCode, but only after checking that each is
     * non-empty and that the mobile matches the phone pattern.
     */
    @FormUrlEncoded
    @POST("user/updateMobile.wz")
    Observable<String> updateMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/login.wz")
    Observable<String> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("system/checkUpdate.wz")
    Observable<String> checkUpdate(@FieldMap Map<String, String> params);

    /**
     * SmsCodePresenter sends type 0 with the mobile and reads smsCode back from the response.
     */
    @FormUrlEncoded
    @POST("user/getSmsCode.wz")
    Observable<String> getSmsCode(@FieldMap Map<String, String> smsCodeParams);

    @FormUrlEncoded
    @POST("user/forgetPass.wz")
    Observable<String> forgetPass(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("rent/checkRentOrder.wz")
    Observable<String> checkRentOrder(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getStoreList.wz")
    Observable<String> getStoreList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getStoreCarList.wz")
    Observable<String> getStoreCarList(@FieldMap Map<String, String> sharedParams);

    /**
     * HomePresenter sends the banner position here and reads the result from the list key.
     */
    @FormUrlEncoded
    @POST("ad/getAdList.wz")
    Observable<String> getAdList(@FieldMap Map<String, String> sharedParams);

    /**
     * The response is read as five lists, keyed functions, secondKills, newEnergys, insurances and
     * directSales.
     */
    @FormUrlEncoded
    @POST("home/getHomeList.wz")
    Observable<String> getHomeList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/getOrderCarInfo.wz")
    Observable<String> getOrderCarInfo(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/checkAuthentication.wz")
    Observable<String> checkAuthentication(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/submitOrder.wz")
    Observable<String> submitOrder(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/submitRentOrder.wz")
    Observable<String> submitRentOrder(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("wallet/submitRecharge.wz")
    Observable<String> submitRecharge(@FieldMap Map<String, String> sharedParams);

    /**
     * WalletPresenter sends no extra fields and passes the whole result JSON to the view.
     */
    @FormUrlEncoded
    @POST("wallet/getCashInfo.wz")
    Observable<String> getCashInfo(@FieldMap Map<String, String> sharedParams);

    /**
     * CarSourcePresenter parses both the used-car list and the car-brand list as CarSourceInfo
     * items.
     */
    @FormUrlEncoded
    @POST("car/getUsedList.wz")
    Observable<String> getUsedCarList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("car/getBrandList.wz")
    Observable<String> getCarBrandList(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/openCar.wz")
    Observable<String> openCar(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/cancelOrder.wz")
    Observable<String> cancelOrder(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/findCar.wz")
    Observable<String> findCar(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("user/getUserInfo.wz")
    Observable<String> getUserInfo(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("user/updateNickname.wz")
    Observable<String> updateNickname(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("user/sendProposal.wz")
    Observable<String> sendProposal(@FieldMap Map<String, String> sharedParams);

    @FormUrlEncoded
    @POST("rent/uploadReturnImg.wz")
    Observable<String> uploadReturnImg(@FieldMap Map<String, String> sharedParams);
}
