// Replacement for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): an OkHttp
// interceptor that sends a request carrying the header "Domain-Name: <name>" to the URL registered
// with putDomain(name, url). The header is removed; scheme, host and port come from that URL, and
// the part of the path that lies below Retrofit's base URL is put below that URL's path, so the
// base path is replaced as well (a base of https://a/tsl/api/x/ with domain http://127.0.0.1:8080/tsl/api/x/
// maps https://a/tsl/api/x/workorder/y to http://127.0.0.1:8080/tsl/api/x/workorder/y). Which part
// that is comes from Retrofit's Invocation tag: the relative URL of the method's @GET/@POST. A
// relative URL with a leading slash is resolved by Retrofit from the host root, so that path is
// kept. A request not made by Retrofit has its whole path put below the domain's path.
package me.jessyan.retrofiturlmanager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Invocation;
import retrofit2.http.GET;
import retrofit2.http.POST;

public final class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(domainName);
        if (domain == null) {
            return newRequest.build();
        }
        HttpUrl url = request.url();
        HttpUrl.Builder newUrl = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        int relative = relativeSegmentCount(request);
        if (relative >= 0) {
            List<String> segments = url.encodedPathSegments();
            String path = domain.encodedPath().endsWith("/") ? domain.encodedPath() : domain.encodedPath() + "/";
            // Only the segments below Retrofit's base URL follow the domain's path. In its default
            // mode the library puts the request's whole path there, and it drops base path
            // segments only after startAdvancedModel.
            newUrl.encodedPath(path + String.join("/", segments.subList(segments.size() - relative, segments.size())));
        }
        return newRequest.url(newUrl.build()).build();
    }

    /** Number of trailing path segments below Retrofit's base URL, or -1 when the path is kept. */
    private static int relativeSegmentCount(Request request) {
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null) {
            return request.url().pathSize();
        }
        GET get = invocation.method().getAnnotation(GET.class);
        POST post = invocation.method().getAnnotation(POST.class);
        String relativeUrl = get != null ? get.value() : post != null ? post.value() : null;
        if (relativeUrl == null || relativeUrl.startsWith("/")) {
            return -1;
        }
        int query = relativeUrl.indexOf('?');
        return (query >= 0 ? relativeUrl.substring(0, query) : relativeUrl).split("/", -1).length;
    }
}
