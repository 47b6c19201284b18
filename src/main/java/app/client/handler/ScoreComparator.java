/*
 * Orders d_2.c_2 entries by their int b field from highest to lowest. For b values 7 and 3,
 * compare returns -1, so 7 comes first. Equal values return 0.
 */
package app.client.handler;

import com.baidu.location.b.d_2;

import java.util.Comparator;

/**
 * 按 b 值降序排列
 */
public class ScoreComparator implements Comparator<d_2.c_2> {

    public ScoreComparator(d_2 owner) {
    }

    public int compare(d_2.c_2 first, d_2.c_2 second) {
        int firstValue = first.b;
        int secondValue = second.b;
        if (firstValue > secondValue) {
            return -1;
        } else {
            return firstValue == secondValue ? 0 : 1;
        }
    }

}
