/*
 * Runs one of several deferred jobs chosen by an integer kind, each casting owner and target to
 * the types its branch expects. Kinds 0 to 8 have their own cases; every other value takes the
 * default branch, which uploads a data report and stores the outcome in a static field. The
 * constructors differ only in argument order, and the SwipeDismissBehavior form always sets kind
 * 4. No boolean argument is stored. Kind 4 reposts itself on the animation timeline and kind 7 can
 * block on a queue, so which thread should run an instance depends on its kind.
 */
package app.welcome.ui;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ConditionVariable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.android.material.behavior.SwipeDismissBehavior;

import common.CacheStore;
import common.ErrorLog;
import common.EventLog;
import core.GlobalConfig;
import dispatch.QueuedTask;
import dispatch.TaskDispatcher;
import drag.ScrollController;
import font.TypefaceCallback;
import holder.AppServices;
import report.ReportHelper;
import session.ResultCallback;
import session.Session;
import session.TraceIds;
import state.ActivityState;
import util.EntryValidator;
import worker.WorkerConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object owner;


    public BackgroundTask(Object target, Object owner, int kind, boolean z) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    public BackgroundTask(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    public BackgroundTask(SwipeDismissBehavior owner, View target, boolean view) {
        this.kind = 4;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        WebView webView;
        int i;
        switch (kind) {
            case 0:
                webView = (WebView) ((ReportHelper) owner).webView;
                webView.loadUrl((String) target);
                break;
            case 1:
                // The check runs only when target is empty or already valid. Each pass, up to
                // four, reads the first value of the cached LinkedHashMap under the CacheStore
                // lock. It returns as soon as that value is empty or fails validation, and a null
                // context leaves str null, which returns at once.
                if (TextUtils.isEmpty((String) target) || EntryValidator.isValid((Context) owner, (String) target)) {
                    for (i = 0; i < 4; i++) {
                        String str = null;
                        Context context = (Context) owner;
                        synchronized (CacheStore.class) {
                            if (context != null) {
                                AppServices cache = CacheStore.load(context);
                                if (!((LinkedHashMap) cache.value).isEmpty()) {
                                    try {
                                        // Only the first entry in insertion order is read; an
                                        // exception here is logged and leaves str null, which ends
                                        // the loop on the next check.
                                        Map.Entry entry = (Map.Entry) ((LinkedHashMap) cache.value).entrySet().iterator().next();
                                        str = (String) entry.getValue();
                                    } catch (Throwable ex) {
                                        ErrorLog.log(ex);
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(str)) return;
                        if (!EntryValidator.isValid((Context) owner, str)) return;
                    }
                }
                break;
            case 2:
                Typeface typeface = (Typeface) owner;
                TypefaceCallback callback = (TypefaceCallback) ((AppServices) target).value;
                // A null callback in the AppServices holder means the typeface is dropped without
                // error.
                if (callback != null) {
                    callback.onTypeface(typeface);
                }
                break;
            case 3: {
                androidx.core.util.Consumer action = (androidx.core.util.Consumer) target;
                action.accept(owner);
                break;
            }
            case 4: {
                ScrollController viewDragHelper = ((SwipeDismissBehavior) owner).a;
                // Posting the same runnable again on each animation frame keeps settling going
                // until the helper is null or continueSettling returns false.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    ViewCompat.postOnAnimation((View) target, this);
                }
                break;
            }
            case 5:
                Session task = (Session) owner;
                ActivityState activityState = task.state;
                // Acts only when the session has a state that was never created. The event is
                // recorded in every such case, but termination and the trace-id callback also need
                // GlobalConfig's q set.
                if (activityState != null && !activityState.created) {
                    EventLog.record(activityState, "biz", "ErrActNotCreated", "");
                    if (GlobalConfig.current().q) {
                        task.state.terminated = true;
                        String traceId = TraceIds.next();
                        ResultCallback resultCallback = (ResultCallback) target;
                        resultCallback.onResult(traceId);
                    }
                }
                break;
            case 6: {
                ConditionVariable blockState = (ConditionVariable) owner;
                try {
                    Runnable r = (Runnable) target;
                    r.run();
                } finally {
                    blockState.open();
                }
                break;
            }
            case 7:
                try {
                    ((TaskDispatcher) owner).queue.put((QueuedTask) target);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
                break;
            case 8: {
                WorkerConfig config = (WorkerConfig) owner;
                // This policy ends the process on any network access from the current thread, so
                // the wrapped runnable must not do network I/O when strictMode is set.
                if (config.strictMode) {
                    StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build();
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                try {
                    Runnable r = (Runnable) target;
                    r.run();
                } catch (Throwable ex) {
                    config.errorHandler.a(ex);
                }
                break;
            }
            default:
                ReportHelper hf = (ReportHelper) owner;
                try {
                    // lastResult is static, so each upload overwrites the previous outcome,
                    // whichever ReportHelper started it.
                    ReportHelper.lastResult = ((DataReportService) hf.service).reportData((DataReportRequest) target);
                } catch (Throwable ex) {
                    // On any failure, a result with success false is stored, and its resultCode
                    // holds the full stack trace after a fixed prefix.
                    DataReportResult result = new DataReportResult();
                    ReportHelper.lastResult = result;
                    result.success = false;
                    StringWriter writer = new StringWriter();
                    PrintWriter pw = new PrintWriter(writer);
                    ex.printStackTrace(pw);
                    result.resultCode = "static data rpc upload error, " + writer.toString();
                }
        }
    }
}
