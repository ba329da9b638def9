/*
 * Builds the JSON body for a weather request about one region and returns the API call as an
 * Observable that subscribes on the IO scheduler and delivers on the Android main thread. When
 * building the body throws a JSONException, it skips the network and returns an Observable that
 * emits one WeatherResponse carrying code 102 and the message ErrorMessages gives for it.
 */
package app.region.data;

import android.text.TextUtils;

import app.network.ApiClient;
import app.util2.Logger;
import app.net.errors.ErrorMessages;

import com.dranobex.weather.entity.Region;
import com.dranobex.weather.net.WeatherApi;
import com.dranobex.weather.net.response.WeatherResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRemoteSource{
    public WeatherApi api;

    public WeatherRemoteSource() {
        api = ApiClient.createService(WeatherApi.class);
    }

    public WeatherRemoteSource(WeatherApi api) {
        this.api = api;
    }

    /**
     * get weather of region which information given
     * @param region if null, @variable{id} is used to locate the region required of weather
     * @param id the @variable{id} of region which the weather required of
     */
    public Observable<WeatherResponse> fetchWeather(Region region, String id) {
        Logger.logInfo("请求天气数据: " + id);
        String example = null;
        JSONObject json = new JSONObject();
        try{
            JSONObject local;
            // Only a local region sends its names; any other region, or a null one, sends empty
            // strings under all three keys.
            if(region != null && region.isLocal()){
                local = new JSONObject();
                String province = region.getProvince();
                String city = region.getCity();
                String district = region.getCity();
                // The "city" key gets the district, or the value read from getCity when the
                // district is empty; the city itself goes under "leader".
                if(!TextUtils.isEmpty(region.getDistrict())){
                    district = region.getDistrict();
                }
                local.put("province", province);
                local.put("leader", city);
                local.put("city", district);
            }else{
                local = new JSONObject();
                local.put("province", "");
                local.put("leader", "");
                local.put("city", "");
            }
            json.put("local", local);

            // With no region, the caller's id is sent as given. With a region, its getTianqiId
            // value is sent as a string, or as "" when it is 0; for example, 101 becomes "101".
            if(region == null){
                json.put("id", id);
            }else{
                json.put("id", region.getTianqiId() != 0 ? region.getTianqiId() + "" : "");
            }

            example = json.toString();
        }catch (JSONException e){
            example = null;
        }
        // In that case subscribers get an ordinary item through onNext, followed by onComplete,
        // rather than an error.
        if(TextUtils.isEmpty(example)){
            ObservableOnSubscribe<WeatherResponse> source = new ObservableOnSubscribe<WeatherResponse>() {
                @Override
                public void subscribe(ObservableEmitter<WeatherResponse> emitter) {
                    WeatherResponse resp = new WeatherResponse();
                    resp.setCode(102);
                    resp.setMessage(ErrorMessages.getErrorMessage(102));
                    emitter.onNext(resp);
                    emitter.onComplete();
                }
            };
            return Observable.create(source);
        }
        Logger.logInfo("请求天气，参数： " + example);
        // The body is sent as UTF-8 JSON, and the subscriber's callbacks run on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), example);
        return api
                .weatherOfRegion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
