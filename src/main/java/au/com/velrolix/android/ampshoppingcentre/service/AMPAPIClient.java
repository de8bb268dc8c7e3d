/*
 * Fetches shopping-centre data from a remote XML feed service as RxJava Observables. The
 * constructor builds one OkHttp client with fixed timeouts and wraps it in a Retrofit RestAdapter
 * that parses responses with SimpleXML. It then creates a proxy for the inner AMP interface. Each
 * public method sends the centre id as the "key" query parameter to one feed, and no request is
 * made until the returned Observable is subscribed.
 */
package au.com.velrolix.android.ampshoppingcentre.service;

import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentre;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreSearch;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreStore;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class AMPAPIClient {

    /**
     * Read once at class load from the amp.api.url system property, falling back to a built-in
     * default endpoint when the property is unset.
     */
    private static final String API_URL = System.getProperty("amp.api.url", "https://backend.example/cmspages");

    /**
     * Retrofit generates this interface's implementation at runtime. Each method becomes a GET to
     * its path relative to API_URL, with its parameters URL-encoded into the query string.
     */
    interface AMP {

        @GET("/mobilecentrefeed.aspx")
        Observable<AMPShoppingCentre> getCentre(@Query("key") String key);

        @GET("/mobilestorefeed.aspx")
        Observable<AMPShoppingCentreStore> getStoresAndCategories(@Query("key") String key);

        @GET("/MobileContentCategories.aspx")
        Observable<AMPShoppingCentre> getContentCategories(@Query("key") String key);

        @GET("/mobilesearchfeed.aspx")
        Observable<AMPShoppingCentreSearch> getSearchResults(@Query("key") String key, @Query("search") String search);
    }

    private RestAdapter restAdapter;

    private AMP amp;

    public AMPAPIClient() {

        OkHttpClient client = new OkHttpClient();
        // Connecting gives up after 30 seconds, while reading or writing may take up to 60
        // seconds. A timeout reaches the subscriber through onError, not as a thrown exception.
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);

        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setConverter(new SimpleXMLConverter())
                .setEndpoint(API_URL)
                .build();

        amp = restAdapter.create(AMP.class);
    }

    public Observable<AMPShoppingCentre> getCentreForCentreId(String centreId, String client) {
        return amp.getCentre(centreId);
    }

    public Observable<AMPShoppingCentreStore> getStoresAndCategoriesForCentreId(String centreId, String client) {
        return amp.getStoresAndCategories(centreId);
    }

    public Observable<AMPShoppingCentre> getContentCategoriesForCentreId(String centreId, String client) {
        return amp.getContentCategories(centreId);
    }

    public Observable<AMPShoppingCentreSearch> getSearchResults(String centreId, String searchTerm) {
        return amp.getSearchResults(centreId, searchTerm);
    }

}
