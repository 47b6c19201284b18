// Stand-in for the content pages' server (api.example), run by the tests and the start; not part of the app.
package content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import adserver.AdServer;

/**
 * Stand-in for the content pages' server (api.example), not part of the app: served by the ad server stand-in
 * (adserver.AdServer, which also keeps the pages' reward reports, /reward/input/{requestId}), from content.json
 * beside it. /content/toutiao gives a news channel's items in batches of {@link #BATCH}; /content/video gives the
 * short video after the given one (the feed starts again after the last).
 */
public final class ContentServer {
    public static final int BATCH = 10;

    private final JsonObject content;

    private ContentServer() throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("content.json")) {
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void serve(AdServer server) throws IOException {
        ContentServer contentServer = new ContentServer();
        server.route("api.example", "/content/toutiao", contentServer::news);
        server.route("api.example", "/content/video", contentServer::video);
    }

    /** POST {category, batch, appKey, ModuleId}: the channel's items of that batch and the batch to ask for next. */
    private String news(AdServer.Event request) {
        JsonArray channel = content.getAsJsonObject("news").getAsJsonArray(request.body.get("category").getAsString());
        if (channel == null) {
            return "{\"code\":1,\"message\":\"频道不存在\"}";
        }
        int batch = request.body.get("batch").getAsInt();
        JsonArray data = new JsonArray();
        for (int i = batch * BATCH; i < Math.min(channel.size(), (batch + 1) * BATCH); i++) {
            data.add(channel.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        answer.addProperty("newBatch", data.size() == 0 ? batch : batch + 1);
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * POST {moduleId, appKey, videoId}: the video after videoId. The feed reads the fields crosswise: title is the
     * author's avatar, subtitle the video, imageUrl the author's name, linkUrl the text, duration the video's id.
     */
    private String video(AdServer.Event request) {
        JsonArray videos = content.getAsJsonArray("videos");
        int after = request.body.get("videoId").getAsInt();
        JsonObject next = videos.get(0).getAsJsonObject();
        for (JsonElement element : videos) {
            if (element.getAsJsonObject().get("id").getAsInt() > after) {
                next = element.getAsJsonObject();
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.add("title", next.get("avatar"));
        data.add("subtitle", next.get("video"));
        data.add("imageUrl", next.get("author"));
        data.add("linkUrl", next.get("text"));
        data.add("duration", next.get("id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        answer.add("data", data);
        return answer.toString();
    }
}
