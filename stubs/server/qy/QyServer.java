// Stand-in for the QY media SDK's ad server and the IP lookup, run by the tests and the start; not part of the app.
package qy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import adserver.AdServer;

/**
 * Stand-in for the QY media SDK's ad server (adx.adhost.example) and the IP lookup (pv.sohu.com), not part of the
 * app: served by the ad server stand-in (adserver.AdServer, which also keeps the tracking reports, /track/...),
 * from qy.json beside it.
 * /api/spread/sdk/config gives an app's ad positions for its own package (else code 200101); /api/spread/detail
 * the ads of a QY slot; /api/spread/click resolves an ad's click to its download link with a new click id (kept
 * in {@link #clickIds}); /download/{package}_{version}.apk serves the ad's app, appSize bytes; /cityjson answers
 * the address the request came from, which over the host mapping is always the loopback.
 */
public final class QyServer {

    private final JsonObject data;
    /** The click ids given, oldest first. */
    public static final List<String> clickIds = Collections.synchronizedList(new ArrayList<String>());

    private QyServer() throws IOException {
        try (InputStream in = QyServer.class.getResourceAsStream("qy.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void serve(AdServer server) throws IOException {
        QyServer qy = new QyServer();
        server.route("adx.adhost.example", "/api/spread/sdk/config", qy::config);
        server.route("adx.adhost.example", "/api/spread/detail", qy::detail);
        server.route("adx.adhost.example", "/api/spread/click", qy::click);
        server.route("adx.adhost.example", "/download/", qy::download);
        server.route("pv.sohu.com", "/cityjson", request ->
                "var returnCitySN = {\"cip\": \"" + request.from + "\", \"cid\": \"000000\", \"cname\": \"本机\"};");
    }

    /** GET ?appId&pkg: the app's positions, each with the QY app and slot behind it and its code. */
    private String config(AdServer.Event request) {
        String appId = request.body.get("appId").getAsString();
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(appId);
        if (app == null || !app.get("package").getAsString().equals(request.body.get("pkg").getAsString())) {
            return "{\"code\":200101,\"msg\":\"包名校验错误\"}";
        }
        JsonArray slots = new JsonArray();
        for (JsonElement slot : app.getAsJsonArray("slots")) {
            JsonObject position = slot.getAsJsonObject().deepCopy();
            position.addProperty("appId", appId);
            slots.add(position);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", slots);
        return answer.toString();
    }

    /** GET ?appId&adId: the ads of the slot adId, or code -2 when it has none. */
    private String detail(AdServer.Event request) {
        JsonArray ads = data.getAsJsonObject("ads").getAsJsonArray(request.body.get("adId").getAsString());
        if (ads == null || ads.size() == 0) {
            return "{\"code\":-2,\"msg\":\"未加载到有效广告\"}";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", ads);
        return answer.toString();
    }

    /** GET ?ad={id}&...: the ad's download link, named fsname={package}_{version}.apk, and a new click id. */
    private String click(AdServer.Event request) {
        JsonObject ad = ad("id", request.body.get("ad").getAsString());
        if (ad == null) {
            return "{\"ret\":1,\"msg\":\"no such ad\"}";
        }
        String file = ad.get("pkgName").getAsString() + "_" + ad.get("versionCode").getAsString() + ".apk";
        String clickId = UUID.randomUUID().toString().replace("-", "");
        clickIds.add(clickId);
        JsonObject link = new JsonObject();
        link.addProperty("dstlink", "http://adx.adhost.example/download/" + file + "?fsname=" + file);
        link.addProperty("clickid", clickId);
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.add("data", link);
        return answer.toString();
    }

    /** GET /download/{package}_{version}.apk: appSize bytes standing for the app of the ad with that package. */
    private String download(AdServer.Event request) {
        String file = request.path.substring("/download/".length());
        JsonObject ad = ad("pkgName", file.substring(0, file.lastIndexOf('_')));
        StringBuilder apk = new StringBuilder();
        while (ad != null && apk.length() < ad.get("appSize").getAsInt()) {
            apk.append("QY stand-in APK ").append(file).append('\n');
        }
        return ad == null ? "" : apk.substring(0, ad.get("appSize").getAsInt());
    }

    private JsonObject ad(String field, String value) {
        for (Map.Entry<String, JsonElement> slot : data.getAsJsonObject("ads").entrySet()) {
            for (JsonElement ad : slot.getValue().getAsJsonArray()) {
                JsonElement found = ad.getAsJsonObject().get(field);
                if (found != null && found.getAsString().equals(value)) {
                    return ad.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
