/*
 * Sorts four entries by the value set in field b with ScoreComparator and checks that they come
 * out highest first.
 */
package app.client.handler;

import static org.junit.Assert.assertEquals;

import com.baidu.location.b.d_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The location SDK internals rank scored entries highest first. */
public class ScoreComparatorTest {

    @Test
    public void entriesSortByScoreDescending() {
        List<d_2.c_2> entries = new ArrayList<>();
        // The repeated 9 checks that equal values sit together without breaking the descending
        // order.
        for (int score : new int[]{3, 9, 5, 9}) {
            d_2.c_2 entry = new d_2.c_2();
            entry.b = score;
            entries.add(entry);
        }
        Collections.sort(entries, new ScoreComparator(null));

        List<Integer> scores = new ArrayList<>();
        for (d_2.c_2 entry : entries) {
            scores.add(entry.b);
        }
        assertEquals(Arrays.asList(9, 9, 5, 3), scores);
    }
}
