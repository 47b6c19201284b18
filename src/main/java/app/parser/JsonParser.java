/*
 * Turns server JSON into model objects. Two methods read fields by hand with org.json: one builds
 * a fortune reply, the other a news list. A third hands any type to Gson.
 */
package app.parser;

import com.google.gson.Gson;

import app.model.ApiResponse;
import app.model.FortuneInfo;
import app.model.NewsItem;
import app.model.NewsResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON数据解析工具类
 */
public class JsonParser {

    /**
     * 使用JSONObject解析星座运势数据
     */
    public static ApiResponse<FortuneInfo> parseFortuneResponse(String jsonString)
            throws JSONException {
        ApiResponse<FortuneInfo> response = new ApiResponse<>();

        // Malformed input makes this throw JSONException, which the caller receives.
        JSONObject jsonObject = new JSONObject(jsonString);
        // optInt yields 0 for a missing or non-numeric "code".
        response.setCode(jsonObject.optInt("code"));
        response.setMessage(jsonObject.optString("message"));
        // ApiResponse discards newBatch, so this value does not survive.
        response.setNewBatch(jsonObject.optInt("newBatch"));

        // If "data" is missing or not an object, the reply is returned with null data and no
        // exception.
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject != null) {
            FortuneInfo item = new FortuneInfo();
            // optString gives "" for missing keys, so every text field of the item is non-null.
            item.setAll(dataObject.optString("all"));
            item.setMoney(dataObject.optString("money"));
            item.setLove(dataObject.optString("love"));
            item.setWork(dataObject.optString("work"));
            item.setColor(dataObject.optString("color"));
            item.setSummary(dataObject.optString("summary"));
            item.setNumber(dataObject.optInt("number"));

            response.setData(item);
        }

        return response;
    }

    /**
     * 使用Gson解析任意类型数据
     */
    public static Object parseWithGson(String jsonString, Type type) {
        // A new Gson is built per call. The result must be cast by the caller, and malformed JSON
        // throws Gson's JsonSyntaxException.
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    public static NewsResponse parseNewsResponse(String jsonString)
            throws JSONException {
        NewsResponse response = new NewsResponse();

        JSONObject jsonObject = new JSONObject(jsonString);
        // NewsResponse drops the code; only message and newBatch are kept.
        response.setCode(jsonObject.optInt("code"));
        response.setMessage(jsonObject.optString("message"));
        response.setNewBatch(jsonObject.optInt("newBatch"));


        // A missing or non-array "data" leaves items null instead of an empty list.
        JSONArray dataArray = jsonObject.optJSONArray("data");
        if (dataArray != null) {

            List<NewsItem> items = new ArrayList<>();

            // getJSONObject throws if an element is not an object, which aborts the whole parse
            // rather than skipping that element.
            for (int i = 0; i < dataArray.length(); i++) {
                NewsItem item = new NewsItem();
                // Each setter fetches element i again; all of these calls read the same object.
                item.setAuthor(dataArray.getJSONObject(i).optString("author_name"));
                item.setDate(dataArray.getJSONObject(i).optString("date"));
                item.setThumbnail1(dataArray.getJSONObject(i).optString("thumbnail_pic_s"));
                item.setThumbnail2(dataArray.getJSONObject(i).optString("thumbnail_pic_s02"));
                item.setThumbnail3(dataArray.getJSONObject(i).optString("thumbnail_pic_s03"));
                item.setTitle(dataArray.getJSONObject(i).optString("title"));
                item.setUrl(dataArray.getJSONObject(i).optString("url"));
                item.setHtmlData(dataArray.getJSONObject(i).optString("html_data"));
                items.add(item);
            }

            response.setItems(items);
        }

        return response;
    }
}
