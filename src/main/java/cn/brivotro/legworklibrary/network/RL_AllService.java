/*
 * Retrofit interface whose implementation the Retrofit from RL_RequestClient builds; each relative
 * path resolves against the base URL chosen for the environment. Every method is a form-encoded
 * POST, and Gson converts each answer into its result class. The fixed-argument methods send named
 * fields. The FieldMap methods send whatever map the caller built, so the caller puts sign and
 * every other field into it. The path given to signing is separate text, so changing a path here
 * does not change any signature.
 */
package cn.brivotro.legworklibrary.network;

import cn.brivotro.legworklibrary.network.result.RL_CheckDotResult;
import cn.brivotro.legworklibrary.network.result.RL_CostFinishOrderResult;
import cn.brivotro.legworklibrary.network.result.RL_GetCheckCarCodeResult;
import cn.brivotro.legworklibrary.network.result.RL_HttpResult;
import cn.brivotro.legworklibrary.network.result.RL_LogArrayResult;
import cn.brivotro.legworklibrary.network.result.RL_NoResultHttpResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The car-control server's API. Every request is a form POST; each signed request carries the
 * "sign" that RL_SubApp.getSignCheckContentV1 makes over its other fields and its path.
 */
public interface RL_AllService {

    /**
     * The answer's result text carries the auth key when the status is "SUCCEED".
     */
    @FormUrlEncoded
    @POST("interfaces/getAuthKey")
    Call<RL_HttpResult> getAuthKey(@Field("sign") String sign, @Field("aid") String aid, @Field("vin") String vin);

    /**
     * The result text is the car position as JSON, which RL_PositionEntity.analyseJson reads.
     */
    @FormUrlEncoded
    @POST("interfaces/drivingData")
    Call<RL_HttpResult> getPosition(@Field("sign") String sign, @Field("datafrom") String datafrom,
                                    @Field("aid") String aid, @Field("vin") String vin);

    @FormUrlEncoded
    @POST("interfaces/controlCar")
    Call<RL_HttpResult> controlCar(@Field("sign") String sign, @Field("userid") String userid, @Field("vin") String vin,
                                   @Field("datafrom") String datafrom, @Field("type") String type,
                                   @Field("orderNumbers") String orderNumbers);

    /**
     * Map keys become form field names verbatim; Retrofit rejects a FieldMap that has a null key
     * or value.
     */
    @FormUrlEncoded
    @POST("interfaces/checkDot")
    Call<RL_CheckDotResult> checkDot(@FieldMap Map<String, String> params);

    /**
     * The answer has only a status and a message, with no result body.
     */
    @FormUrlEncoded
    @POST("interfaces/checkCar")
    Call<RL_NoResultHttpResult> checkCar(@Field("sign") String sign, @Field("aid") String aid, @Field("vin") String vin,
                                         @Field("orderNumber") String orderNumber, @Field("version") String version,
                                         @Field("from") String from, @Field("appType") String appType);

    @FormUrlEncoded
    @POST("interfaces/getCheckCarCode")
    Call<RL_GetCheckCarCodeResult> getCheckCarCode(@Field("sign") String sign, @Field("aid") String aid, @Field("vin") String vin,
                                                   @Field("version") String version, @Field("from") String from);

    /**
     * Suits RLCardataRecord.toMap plus the signing fields, since set never stores null values.
     */
    @FormUrlEncoded
    @POST("interfaces/checkCarBluetooth")
    Call<RL_GetCheckCarCodeResult> checkCarBluetooth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("interfaces/reckonCostFinishOrder")
    Call<RL_CostFinishOrderResult> reckonCostFinishOrder(@FieldMap Map<String, String> params);

    /**
     * Sends only the log text, with no sign field.
     */
    @FormUrlEncoded
    @POST("interfaces/printLogBluetooth")
    Call<RL_LogArrayResult> printLogBluetooth(@Field("log") String log);
}
