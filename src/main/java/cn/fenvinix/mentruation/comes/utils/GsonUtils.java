package cn.fenvinix.mentruation.comes.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request parameters into the JSON body every ApiService call takes.
 */
public class GsonUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final Gson gson = new Gson();

    /**
     * The map as one JSON object; entries whose value is null are left out.
     */
    public static RequestBody getBody(Map<?, ?> map) {
        return RequestBody.create(JSON, gson.toJson(map));
    }

    /**
     * The answer a request that failed without one stands for: {"success":false,"errorMsg":"网络异常"}
     * read into the request's answer type, so the caller's failure branch runs.
     */
    public static <T> T failure(Class<T> type) {
        return gson.fromJson("{\"success\":false,\"errorMsg\":\"网络异常\"}", type);
    }
}
