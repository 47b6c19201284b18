/*
 * Feeds an RxJava PublishSubject into OnSuccessAndFaultSub, given a recording callback and a live
 * Activity. The test then fails the stream to show how a connection error becomes a fault message.
 * It also shows that the subscriber's loading dialog opens on subscribe and closes when the stream
 * ends in error.
 */
package com.callevex.leisure.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.callevex.leisure.bean.BaseResponse;

import io.reactivex.subjects.PublishSubject;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A call that never reaches the server ends in onFault, and the loading dialog goes away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnSuccessAndFaultSubTest {

    @Test
    public void aNetworkErrorIsAFaultAndClosesTheLoadingDialog() {
        List<String> faults = new ArrayList<>();
        // Every outcome goes into one list, so a stray success would show up as an extra entry and
        // break the string comparison.
        ResponseCallback<Object> callback = new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                faults.add("success");
            }

            @Override
            public void onFault(String message) {
                faults.add(message);
            }
        };
        PublishSubject<BaseResponse<?>> call = PublishSubject.create();
        OnSuccessAndFaultSub sub = new OnSuccessAndFaultSub(callback, Robolectric.buildActivity(Activity.class).setup().get());
        // Subscribing is what puts the loading dialog up, so it is checked only after this call.
        call.subscribe(sub);
        assertTrue(sub.loadingDialog.isShowing());

        // The ConnectException reaches onError; the callback gets a fixed network-failure message
        // instead of the exception's own text.
        call.onError(new ConnectException("refused"));

        assertEquals("[网络连接失败，请检查网络]", faults.toString());
        assertFalse(sub.loadingDialog.isShowing());
    }
}
