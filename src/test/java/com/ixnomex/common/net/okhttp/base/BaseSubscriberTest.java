/*
 * Checks how BaseSubscriber sorts a failed request into its error callbacks, and how a tag keeps a
 * second request from running while one with the same tag is still subscribed. Rec records each
 * callback as a short string in call order, so one joined string shows both which callbacks ran
 * and in what order. dispatch feeds one Throwable through Observable.error, and the tag test
 * drives PublishSubjects by hand so it controls when a request is running, finished, failed or
 * left.
 */
package com.ixnomex.common.net.okhttp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.ixnomex.common.net.exception.ApiException;
import com.ixnomex.common.net.exception.NoCacheException;

import org.json.JSONException;
import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.subjects.PublishSubject;

public class BaseSubscriberTest {
    /**
     * Each callback appends one entry to seen, so a test can assert the exact sequence of
     * callbacks, not just that one of them ran.
     */
    static class Rec extends BaseSubscriber<String> {
        final List<String> seen = new ArrayList<>();

        Rec() {
        }

        /**
         * Goes through the tagged constructor of BaseSubscriber; the no-argument constructor above
         * leaves the subscriber untagged.
         */
        Rec(Object tag) {
            super(true, tag);
        }

        public void onNext(String s) { seen.add("next " + s); }
        public void onApiError(String code, String msg, Object data) { seen.add("api " + code + " " + msg + " " + data); }
        public void onNetError(String msg) { seen.add("net " + msg); }
        public void onParseError(Throwable e) { seen.add("parse"); }
        public void onOtherError(Throwable e) { seen.add("other"); }
        public void onNoCache() { seen.add("nocache"); }
    }

    /**
     * A fresh untagged Rec per call, so no callbacks are carried over from an earlier dispatch in
     * the same test.
     */
    private static String dispatch(Throwable e) {
        Rec r = new Rec();
        Observable.<String>error(e).subscribe(r);
        return String.join(", ", r.seen);
    }

    @Test
    public void eachErrorReachesItsCallbacks() {
        // An ApiException reaches only onApiError, with its code, message and data passed through
        // unchanged.
        assertEquals("api 5 会员已到期 d", dispatch(new ApiException("5", "会员已到期", "d")));
        // An HttpException reaches onNetError with its message: "HTTP ", the status 500, then the
        // "Response.error()" message that Retrofit gives a response built by Response.error.
        assertEquals("net HTTP 500 Response.error()", dispatch(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("net h", dispatch(new UnknownHostException("h")));
        assertEquals("net refused", dispatch(new ConnectException("refused")));
        // Parse, JSON, no-cache and other failures first reach their own callback and then
        // onNetError as well, which is why the expected strings hold two entries in that order.
        assertEquals("parse, net j", dispatch(new JsonParseException("j")));
        assertEquals("parse, net o", dispatch(new JSONException("o")));
        assertEquals("parse, net p", dispatch(new android.net.ParseException("p")));
        assertEquals("nocache, net c", dispatch(new NoCacheException("c")));
        // A socket timeout is not grouped with the unknown-host and connect failures above; it
        // takes the onOtherError path.
        assertEquals("other, net t", dispatch(new SocketTimeoutException("t")));
        assertEquals("other, net x", dispatch(new IllegalStateException("x")));
    }

    @Test
    public void aTaggedRequestIsDroppedWhileOneWithTheSameTagRuns() {
        Object tag = new Object(), other = new Object();
        PublishSubject<String> running = PublishSubject.create();
        // first, again and otherTag are built with tags; untagged uses the no-argument
        // constructor. Subscription order matters: first must take the tag before again arrives.
        Rec first = new Rec(tag), again = new Rec(tag), otherTag = new Rec(other), untagged = new Rec();
        for (Rec r : Arrays.asList(first, again, otherTag, untagged)) running.subscribe(r);
        // again shares first's tag while first is still subscribed, so it is unsubscribed at once
        // and receives nothing.
        assertTrue(again.isUnsubscribed());
        running.onNext("a");
        assertEquals("[next a]", first.seen.toString());
        assertEquals("[]", again.seen.toString());
        assertEquals("[next a]", otherTag.seen.toString());
        assertEquals("[next a]", untagged.seen.toString());
        // Completion must free the tag, so a new subscriber with the same tag runs normally
        // afterwards.
        running.onCompleted();
        Rec afterCompleted = new Rec(tag);
        Observable.just("b").subscribe(afterCompleted);
        assertEquals("[next b]", afterCompleted.seen.toString());

        PublishSubject<String> failing = PublishSubject.create();
        failing.subscribe(new Rec(other));
        // An error frees the tag too; afterError has the same tag as the subscriber that failed
        // and still gets its value.
        failing.onError(new IllegalStateException("x"));
        Rec afterError = new Rec(other);
        Observable.just("c").subscribe(afterError);
        assertEquals("[next c]", afterError.seen.toString());

        Rec leaving = new Rec(tag);
        PublishSubject.<String>create().subscribe(leaving);
        // Unsubscribing while the subject never emitted also frees the tag, not only completion or
        // an error.
        leaving.unsubscribe();
        Rec afterUnsubscribe = new Rec(tag);
        Observable.just("d").subscribe(afterUnsubscribe);
        assertEquals("[next d]", afterUnsubscribe.seen.toString());
    }
}
