/*
 * Builds a Retrofit client that fetches the centre's map description as XML, converts it into
 * MapResponse with the Simple XML converter, and returns it as an Observable.
 */
package au.com.velrolix.android.ampshoppingcentre.map_updater;

import retrofit.RestAdapter;
import retrofit.converter.SimpleXMLConverter;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class MapVersionAPI {
    private RestAdapter restAdapter;

    private AMPMapAPI mapAPI;

    /**
     * Read once when the class loads, so the system property can override the default endpoint.
     */
    private static final String API_URL = System.getProperty("amp.maps.url", "http://centremaps.example/cmspages");

    public MapVersionAPI() {
        restAdapter = new RestAdapter.Builder()
                .setConverter(new SimpleXMLConverter())
                .setEndpoint(API_URL)
                .build();

        mapAPI = restAdapter.create(AMPMapAPI.class);
    }

    public Observable<MapResponse> getMapResponse(String key) {
        return mapAPI.getMap(key);
    }

    interface AMPMapAPI {
        @GET("/mobilecentremap.aspx")
        Observable<MapResponse> getMap(@Query("key") String key);
    }
}
