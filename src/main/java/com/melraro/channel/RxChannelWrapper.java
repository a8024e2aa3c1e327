/*
 * Wraps a TSChannel as RxJava streams. A poll loop starts only after doLogin gets E_OK; it calls
 * recvNotify, pushes each notification into subj and emits a tick on pollTicks after each pass.
 * Each request method runs sendRequest on the poll looper, then subscribes to pollTicks and calls
 * recvResponse with the returned transaction id on every tick until the code is no longer
 * E_WOULDBLOCK. Results are delivered on the Android main thread. Ticks are emitted on the same
 * looper the requests subscribe on, so poll and request calls to the channel share one thread. A
 * channel error or release() terminates both subjects, which fails every waiting request and the
 * notification stream.
 */
package com.melraro.channel;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.melraro.client.MCHelper;
import com.melraro.client.TSXMLHelper;
import com.melraro.common.DisplayFilter;
import com.melraro.log.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Rx front end for a TSChannel. One looper thread polls the channel. Notifications go to subj, and
 * each poll pass emits on pollTicks. On each tick, pending requests retry recvResponse until their answer
 * is ready. Requests run on that looper and deliver on the main thread.
 */
public class RxChannelWrapper {
    /**
     * Status 0 is success for every channel call checked here; parseCommonResponse also compares
     * the XML error attributes against it.
     */
    public static final int E_OK = 0;
    /**
     * Base for channel-specific status codes; 9000 unless a constructor changes it.
     */
    protected int E_OFFSET = 9000;
    /**
     * recvResponse returns this while a response is still pending, and requests keep polling
     * instead of failing. It is computed when the field initialisers run, so a constructor that
     * changes E_OFFSET must recompute it too.
     */
    private int E_WOULDBLOCK = E_OFFSET + 1;

    protected static String TAG = "TSChannelWrapper";
    private TSChannel channel;
    /**
     * True when this wrapper owns its HandlerThread; doLogin and release use it to choose between
     * the message-based poll and outterHandlerTask.
     */
    private final boolean innerHandler;
    private Handler handler;
    /**
     * Set by the constructors for MC channels and read by the inner poll loop when it decides
     * whether to reschedule.
     */
    private boolean bMC = false;

    /**
     * Notification bodies from recvNotify. 64 is only ReplaySubject's initial capacity hint, not a
     * limit: every notification since creation is replayed to each new getNotify subscriber.
     */
    private final ReplaySubject subj = ReplaySubject.create(64);
    /**
     * One item per poll pass, with the value ignored. As a PublishSubject it gives a request only
     * the ticks after it subscribed, and an error here fails every waiting request.
     */
    private final PublishSubject pollTicks = PublishSubject.create();
    /**
     * Poll loop for a handler supplied by the caller; null when the wrapper owns its thread.
     */
    private final Runnable outterHandlerTask;

    /**
     * Builds the XML request; the element's owner document is serialized and sent.
     */
    public interface TSChannelRequestBuilder {
        Element onBuilderRequest() throws Exception;
    }

    /**
     * Performs the login on the channel. The returned code is what doLogin emits, and only E_OK
     * starts polling.
     */
    public interface TSChannelLogin {
        int login(TSChannel channel, SingleEmitter<Integer> emitter) throws Exception;
    }

    public RxChannelWrapper(final TSChannel channel) {
        innerHandler = true;
        this.channel = channel;
        outterHandlerTask = null;
        // An MC channel uses 3000-based codes, so E_WOULDBLOCK becomes 3001 instead of 9001.
        if (channel instanceof MC) {
            E_OFFSET = 3000;
            E_WOULDBLOCK = E_OFFSET + 1;
            bMC = true;
        }
        // Dedicated looper for polling and for all request work; release() quits it.
        HandlerThread t = new HandlerThread("TSChannelWrapper");
        t.start();
        handler = new Handler(t.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is one poll pass. doLogin posts the first, and each pass posts the
                // next.
                if (msg.what == 1) {
                    String[] res = new String[1];
                    try {
                        int ret = channel.recvNotify(res);
                        Log.i(TAG, "recvNotify-------->" + ret);
                        // 0 means res[0] holds a notification, a positive value means nothing is
                        // waiting, and a negative one is a channel failure.
                        if (ret == 0) {
                            subj.onNext(res[0]);
                        } else if (ret < 0) {
                            // Thrown before the next pass is scheduled, so the loop stops after a
                            // failure.
                            throw new IOException("channel error...");
                        }
                        if (bMC || ret >= 0) {
                            // After a notification there is no delay, so a backlog drains one
                            // message per pass. When nothing was pending (for example ret 9001)
                            // the next pass waits 100 ms.
                            handler.sendEmptyMessageDelayed(1, ret > 0 ? 100 : 0);
                        }
                        // The tick is emitted synchronously on this looper, so every waiting
                        // request calls recvResponse inside this pass, after the notification has
                        // been handled.
                        pollTicks.onNext(1);
                    } catch (Throwable throwable) {
                        // Both subjects terminate. Notification subscribers and every waiting
                        // request get this error, and neither subject emits again.
                        subj.onError(throwable);
                        pollTicks.onError(throwable);
                    }
                }
            }
        };
    }

    public RxChannelWrapper(final TSChannel channel, final Handler handler) {
        innerHandler = false;
        this.channel = channel;
        if (channel instanceof MC) {
            E_OFFSET = 3000;
            E_WOULDBLOCK = E_OFFSET + 1;
            bMC = true;
        }
        this.handler = handler;
        // Runs on the caller's handler thread; doLogin starts it and release() removes it.
        outterHandlerTask = new Runnable() {
            @Override
            public void run() {
                try {
                    int r;
                    String[] msg = new String[1];
                    // Drains every pending notification in one pass, where the inner loop reads
                    // one per pass.
                    while ((r = channel.recvNotify(msg)) == 0) {
                        subj.onNext(msg[0]);
                    }
                    // r > 0 means the queue is empty; r < 0 is a channel failure and ends the loop
                    // without reposting.
                    if (r < 0) {
                        throw new IOException("channel error...");
                    }

                    // One tick per pass after the drain, then the next pass 100 ms later.
                    pollTicks.onNext(0);
                    handler.postDelayed(this, 100);
                } catch (Throwable throwable) {
                    subj.onError(throwable);
                    pollTicks.onError(throwable);
                }
            }
        };
    }

    /**
     * Runs login on the subscribing thread, since there is no subscribeOn. Any returned code is
     * emitted as a success value, not an error. Only E_OK also starts the poll loop, so requests
     * made before a successful login get no ticks until polling starts.
     */
    public Single<Integer> doLogin(final TSChannelLogin login) {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                int ret = login.login(channel, emitter);
                if (ret == E_OK) {
                    if (innerHandler)
                        handler.sendEmptyMessage(1);
                    else
                        handler.post(outterHandlerTask);
                }
                emitter.onSuccess(ret);
            }
        });
    }

    /**
     * BUFFER keeps every notification a slow consumer has not yet taken; because subj replays, a
     * late subscriber first receives the whole history.
     */
    public Flowable<String> getNotify() {
        return subj.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Completes as soon as the channel accepts the message, without waiting for a tick. The send
     * runs on the poll looper and completion is observed on the main thread.
     */
    public Completable doSendRequestNoResponse(final byte dstType,
                                               final String dstID,
                                               final String msg) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                int i = channel.sendRequestNoResponse(dstType, dstID, msg);
                // A non-zero code becomes an IOException carrying DisplayFilter's text for that
                // code.
                if (i == E_OK)
                    e.onComplete();
                else
                    throw new IOException("sendRequestNoResponse error " + DisplayFilter.translate(i));
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All response-waiting requests share this pattern. sendRequest runs on the looper and writes
     * the transaction id into tranID[0]. The request then listens on pollTicks and calls recvResponse
     * with that id. E_WOULDBLOCK keeps waiting, E_OK finishes, and any other code fails with its
     * DisplayFilter text.
     */
    public Single<Element> requestElementCommonGetByOptID(final String OptID, final MCHelper.ResInfo resInfo) {
        // Holds the transaction id that sendRequest writes and each tick reads.
        final int[] tranID = new int[1];
        return Single.create(new SingleOnSubscribe<Element>() {
            @Override
            public void subscribe(final SingleEmitter<Element> e) throws Exception {
                // msg[0] first carries the serialized request, then recvResponse overwrites it
                // with the response body.
                final String[] msg = new String[1];
                Element body = MCHelper.generateCommonGETRoot(channel, OptID, resInfo);
                msg[0] = TSXMLHelper.node2string(body.getOwnerDocument());
                android.util.Log.i(TAG, msg[0]);
                // Destination type 201, the same as the other builder-based requests, addressed to
                // the resource's puid.
                int i = channel.sendRequest((byte) 201, resInfo.getPuid(), msg[0], tranID);
                if (i != E_OK)
                    throw new IOException("sendRequest error " + DisplayFilter.translate(i));
                if (i == E_OK) {
                    // An array, so the consumer can dispose its own subscription once the response
                    // is final.
                    final Disposable[] d = new Disposable[1];
                    // This subscribe runs on the poll looper, the thread that emits ticks, so no
                    // tick can reach the consumer before d[0] is assigned.
                    d[0] = pollTicks.toFlowable(BackpressureStrategy.BUFFER).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // For example, r = E_WOULDBLOCK (9001, or 3001 for MC) does nothing
                            // and the request waits for the next tick.
                            int r = channel.recvResponse(tranID[0], msg);
                            if (r == E_OK) {
                                try {
                                    // Returns the Error element's first child element when there
                                    // is one, else the Error element itself; XML or code errors go
                                    // to onError.
                                    Element ret = parseCommonResponse(msg[0]);
                                    e.onSuccess(ret);
                                } catch (Throwable throwable) {
                                    e.onError(throwable);
                                }
                                d[0].dispose();
                            } else if (r != E_WOULDBLOCK) {
                                e.onError(new IOException("recvResponse error " + DisplayFilter.translate(r)));
                                d[0].dispose();
                            }
                        }
                    }, tickError(e));
                    // Disposing the returned Single cancels the tick subscription, so recvResponse
                    // stops being called for this request.
                    e.setDisposable(d[0]);
                }
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the body on the poll looper and sends it without a transaction; completes once the
     * channel accepts it.
     */
    public Completable requestElementNoResponse(final TSChannelRequestBuilder builder, final String puid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                Element body = builder.onBuilderRequest();
                int i = channel.sendRequestNoResponse((byte) 201, puid, TSXMLHelper.node2string(body.getOwnerDocument()));
                if (i == E_OK)
                    e.onComplete();
                else
                    throw new IOException("sendRequestNoResponse error " + DisplayFilter.translate(i));
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same wait pattern as requestElementCommonGet, but the parsed element is discarded and only
     * its error codes matter.
     */
    public Completable requestElementCommonSet(final TSChannelRequestBuilder builder, final String puid) {
        final int[] tranID = new int[1];
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter e) throws Exception {
                final String[] msg = new String[1];
                Element body = builder.onBuilderRequest();
                msg[0] = TSXMLHelper.node2string(body.getOwnerDocument());
                android.util.Log.i(TAG, msg[0]);
                int i = channel.sendRequest((byte) 201, puid, msg[0], tranID);
                if (i != E_OK)
                    throw new IOException("sendRequest error " + DisplayFilter.translate(i));
                if (i == E_OK) {
                    final Disposable[] d = new Disposable[1];
                    d[0] = pollTicks.toFlowable(BackpressureStrategy.BUFFER).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int r = channel.recvResponse(tranID[0], msg);
                            if (r == E_OK) {
                                try {
                                    // Throws for an M root whose SPError or Error is non-zero, and
                                    // for any other root.
                                    parseCommonResponse(msg[0]);
                                } catch (Throwable e1) {
                                    // After onError the emitter ignores the onComplete below, so a
                                    // rejected response still ends as an error.
                                    e.onError(e1);
                                }
                                e.onComplete();
                                d[0].dispose();
                            } else if (r != E_WOULDBLOCK) {
                                e.onError(new IOException("recvResponse error " + DisplayFilter.translate(r)));
                                d[0].dispose();
                            }
                        }
                    }, tickError(e));
                    e.setDisposable(d[0]);
                }
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same wait pattern as requestElementCommonGetByOptID, with the body taken from the builder.
     */
    public Single<Element> requestElementCommonGet(final TSChannelRequestBuilder builder, final String puid) {
        final int[] tranID = new int[1];
        return Single.create(new SingleOnSubscribe<Element>() {
            @Override
            public void subscribe(final SingleEmitter<Element> e) throws Exception {
                final String[] msg = new String[1];
                Element body = builder.onBuilderRequest();
                msg[0] = TSXMLHelper.node2string(body.getOwnerDocument());
                int i = channel.sendRequest((byte) 201, puid, msg[0], tranID);
                if (i != E_OK)
                    throw new IOException("sendRequest error " + DisplayFilter.translate(i));
                if (i == E_OK) {
                    final Disposable[] d = new Disposable[1];
                    d[0] = pollTicks.toFlowable(BackpressureStrategy.BUFFER).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int r = channel.recvResponse(tranID[0], msg);
                            if (r == E_OK) {
                                try {
                                    Element ret = parseCommonResponse(msg[0]);
                                    e.onSuccess(ret);
                                } catch (Throwable e1) {
                                    e.onError(e1);
                                }
                                d[0].dispose();
                            } else if (r != E_WOULDBLOCK) {
                                e.onError(new IOException("recvResponse error " + DisplayFilter.translate(r)));
                                d[0].dispose();
                            }
                        }
                    }, tickError(e));
                    e.setDisposable(d[0]);
                }
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw response string with no XML parsing and no error-code check.
     */
    public Single<String> requestContentCommonGet(final TSChannelRequestBuilder builder, final String puid) {
        final int[] tranID = new int[1];
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                final String[] msg = new String[1];
                Element body = builder.onBuilderRequest();
                msg[0] = TSXMLHelper.node2string(body.getOwnerDocument());
                int i = channel.sendRequest((byte) 201, puid, msg[0], tranID);
                if (i != E_OK)
                    throw new IOException("sendRequest error " + DisplayFilter.translate(i));
                if (i == E_OK) {
                    final Disposable[] d = new Disposable[1];
                    d[0] = pollTicks.toFlowable(BackpressureStrategy.BUFFER).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int r = channel.recvResponse(tranID[0], msg);
                            if (r == E_OK) {
                                e.onSuccess(msg[0]);
                                d[0].dispose();
                            } else if (r != E_WOULDBLOCK) {
                                e.onError(new IOException("recvResponse error " + DisplayFilter.translate(r)));
                                d[0].dispose();
                            }
                        }
                    }, tickError(e));
                    e.setDisposable(d[0]);
                }
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a prebuilt body to any destination type and returns the raw response.
     */
    public Single<String> requestRawResponse(final int dstType,
                                             @Nullable final String dstID,
                                             @NonNull final String requestBody) {
        final int[] tranID = new int[1];
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> e) throws Exception {
                final String[] msg = new String[1];
                msg[0] = requestBody;
                // The int is narrowed to a byte, so 201 becomes -55, the same bits that (byte) 201
                // sends elsewhere. A null or empty dstID is sent as an empty string.
                int i = channel.sendRequest((byte) dstType, TextUtils.isEmpty(dstID) ? "" : dstID, msg[0], tranID);
                if (i != E_OK)
                    throw new IOException("sendRequest error " + DisplayFilter.translate(i));
                if (i == E_OK) {
                    final Disposable[] d = new Disposable[1];
                    d[0] = pollTicks.toFlowable(BackpressureStrategy.BUFFER).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int r = channel.recvResponse(tranID[0], msg);
                            if (r == E_OK) {
                                e.onSuccess(msg[0]);
                                d[0].dispose();
                            } else if (r != E_WOULDBLOCK) {
                                e.onError(new IOException("recvResponse error " + DisplayFilter.translate(r)));
                                d[0].dispose();
                            }
                        }
                    }, tickError(e));
                    e.setDisposable(d[0]);
                }
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Waits for single to produce the request element, then sends it and returns the raw response.
     */
    public Single<String> requestElement(final byte dstType, final String dstID, Single<Element> single) {
        final int[] tranID = new int[1];
        return single.flatMap(new Function<Element, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(final Element root) {
                // The inner subscribeOn moves the send and the tick subscription onto the poll
                // looper whatever thread single emitted on, which keeps d[0] assigned before the
                // first tick.
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> e) throws Exception {
                        final String[] msg = new String[1];
                        msg[0] = TSXMLHelper.node2string(root.getOwnerDocument());
                        android.util.Log.i(TAG, msg[0]);
                        int i = channel.sendRequest(dstType, TextUtils.isEmpty(dstID) ? "" : dstID, msg[0], tranID);
                        if (i != E_OK)
                            throw new IOException("sendRequest error " + DisplayFilter.translate(i));
                        if (i == E_OK) {
                            final Disposable[] d = new Disposable[1];
                            d[0] = pollTicks.toFlowable(BackpressureStrategy.BUFFER).subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    int r = channel.recvResponse(tranID[0], msg);
                                    if (r == E_OK) {
                                        e.onSuccess(msg[0]);
                                        d[0].dispose();
                                    } else if (r != E_WOULDBLOCK) {
                                        e.onError(new IOException("recvResponse error " + DisplayFilter.translate(r)));
                                        d[0].dispose();
                                    }
                                }
                            }, tickError(e));
                            e.setDisposable(d[0]);
                        }

                    }
                }).subscribeOn(AndroidSchedulers.from(handler.getLooper()));
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks an M response's SPError, then its child's Error, throwing ICVSErrorException with the
     * first non-zero code. On success it returns the Error element's first child element. Parsing
     * runs on the poll looper.
     */
    public Single<Element> parseResponseParam(@NonNull final String responseBody) {
        return Single.fromCallable(new Callable<Element>() {
            @Override
            public Element call() throws Exception {
                Element body = TSXMLHelper.parseXML(responseBody);
                if ("M".equals(body.getTagName())) {
                    Element f = TSXMLHelper.getFirstChildElement(body);
                    // A missing attribute reads as an empty string, so parseInt throws
                    // NumberFormatException.
                    int SPError = Integer.parseInt(f.getAttribute("SPError"));
                    if (SPError != E_OK) {
                        throw new ICVSErrorException(SPError);
                    } else if (SPError == E_OK) {
                        f = TSXMLHelper.getFirstChildElement(f);
                        SPError = Integer.parseInt(f.getAttribute("Error"));
                        if (SPError != E_OK) {
                            throw new ICVSErrorException(SPError);
                        }
                        // With no child nodes the code falls through to return null, which
                        // fromCallable signals to the subscriber as a NullPointerException.
                        if (f.hasChildNodes()) {
                            f = TSXMLHelper.getFirstChildElement(f);
                            return f;
                        }
                    }
                    return null;
                }
                // Reached for any root other than M.
                throw new IOException("Parse error!");

            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same checks as parseResponseParam, but returns the element holding the Error attribute
     * itself.
     */
    public Single<Element> parseResponseRes(@NonNull final String responseBody) {
        return Single.fromCallable(new Callable<Element>() {
            @Override
            public Element call() throws Exception {
                Element body = TSXMLHelper.parseXML(responseBody);
                if ("M".equals(body.getTagName())) {
                    Element f = TSXMLHelper.getFirstChildElement(body);
                    int SPError = Integer.parseInt(f.getAttribute("SPError"));
                    if (SPError != E_OK) {
                        throw new ICVSErrorException(SPError);
                    } else if (SPError == E_OK) {
                        f = TSXMLHelper.getFirstChildElement(f);
                        SPError = Integer.parseInt(f.getAttribute("Error"));
                        if (SPError != E_OK) {
                            throw new ICVSErrorException(SPError);
                        }
                        return f;
                    }
                    return null;
                }
                throw new IOException("Parse error!");
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Error handler of a request's tick subscription: a channel error or release() ends the request
     * with that error, unless its subscriber has already disposed it.
     */
    private static Consumer<Throwable> tickError(final SingleEmitter<?> e) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!e.isDisposed())
                    e.onError(throwable);
            }
        };
    }

    /** The same for a request that completes without a value. */
    private static Consumer<Throwable> tickError(final CompletableEmitter e) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!e.isDisposed())
                    e.onError(throwable);
            }
        };
    }

    /**
     * Static counterpart of the parse methods, used inside tick consumers; it throws IOException
     * with DisplayFilter text instead of ICVSErrorException. Example: SPError 0 with Error 5 fails
     * with translate(5). With both 0, an Error element that has a child element returns that
     * child, otherwise the Error element.
     */
    private static Element parseCommonResponse(String responseBody) throws ParserConfigurationException, SAXException, IOException {
        Element body = TSXMLHelper.parseXML(responseBody);
        if ("M".equals(body.getTagName())) {
            Element f = TSXMLHelper.getFirstChildElement(body);
            int SPError = Integer.parseInt(f.getAttribute("SPError"));
            if (SPError == E_OK) {
                f = TSXMLHelper.getFirstChildElement(f);
                SPError = Integer.parseInt(f.getAttribute("Error"));
                if (SPError == E_OK) {
                    if (f.hasChildNodes()) {
                        Element vl = TSXMLHelper.getFirstChildElement(f);
                        // Guarded because getFirstChildElement may give null; the Error element is
                        // then returned instead.
                        if (vl != null) {
                            return vl;
                        }
                    }
                    return f;
                }
            }
            // Reports whichever code was non-zero: SPError if it failed, otherwise Error.
            throw new IOException("parseCommonResponse error " + DisplayFilter.translate(SPError));
        } else {
            throw new IOException("Parse error!");
        }
    }

    /**
     * Stops polling and fails every waiting request and notification subscriber with a released
     * error; the channel is not deleted here.
     */
    public void release() {
        if (innerHandler) {
            // Drops any queued poll pass before the looper quits.
            handler.removeMessages(1);
            // quitSafely, on API 18 and up, still runs messages that are already due; older
            // releases use quit, which drops them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
                handler.getLooper().quitSafely();
            else
                handler.getLooper().quit();
            // Terminating pollTicks reaches every waiting request's tickError consumer.
            pollTicks.onError(new RuntimeException("RxChannelWrapper released"));
            subj.onError(new RuntimeException("RxChannelWrapper released"));

        } else {
            // Only the poll task is removed; the caller's handler and looper keep running.
            handler.removeCallbacks(outterHandlerTask);
            pollTicks.onError(new RuntimeException("RxChannelWrapper released"));
            subj.onError(new RuntimeException("RxChannelWrapper released"));
        }
    }
}
