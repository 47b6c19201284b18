/*
 * Checks that JsonParser maps the feed's JSON into NewsResponse and NewsItem, and how it treats a
 * response without a data array.
 */
package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.NewsItem;
import app.model.NewsResponse;

/** The news feed reads its items through this parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonParserTest {

    @Test
    public void newsItemsAreReadFromTheFeedFields() throws Exception {
        // Feed keys differ from the getters: author_name becomes the author and thumbnail_pic_s
        // the first thumbnail.
        NewsResponse response = JsonParser.parseNewsResponse("{\"code\":0,\"message\":\"ok\",\"newBatch\":2,"
                + "\"data\":[{\"author_name\":\"A\",\"title\":\"T\",\"url\":\"http://n/1\",\"thumbnail_pic_s\":\"p1\"}]}");

        assertEquals("ok", response.getMessage());
        assertEquals(2, response.getNewBatch());
        NewsItem item = response.getItems().get(0);
        assertEquals("A", item.getAuthor());
        assertEquals("T", item.getTitle());
        assertEquals("http://n/1", item.getUrl());
        assertEquals("p1", item.getThumbnail1());
    }

    @Test
    public void aFeedWithoutDataHasNoItems() throws Exception {
        // A missing data key leaves the item list null rather than empty, so readers of getItems
        // must check for null.
        assertNull(JsonParser.parseNewsResponse("{\"code\":1,\"message\":\"none\"}").getItems());
    }
}
