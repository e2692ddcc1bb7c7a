/*
 * Builds ObservableTransformers that subscribe upstream on the background scheduler and deliver
 * results on the main thread. composeLoading also shows a progress dialog on the current activity
 * and dismisses it when the stream completes, errors or is disposed.
 */
package com.norsavan.android.app.data.network;

import android.app.Activity;

import scheduler.SchedulerUtil;

import com.norsavan.android.app.common.util.LoadingIndicator;
import com.norsavan.android.app.common.util.AppExecutors;

import java.lang.ref.WeakReference;

import stack.ActivityStack;

import io.reactivex.ObservableTransformer;


public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> compose() {
        return compose(true);
    }


    private static <T> ObservableTransformer<T, T> composeProgressBar(Activity context, boolean isShow, boolean isErrorShowToast) {
        // The dialog is used only when the transformer is built on the main thread; elsewhere none
        // appears and doFinally skips the dismiss.
        final boolean isShowLoading = isShow && AppExecutors.INSTANCE.isMainThread();
        if (isShowLoading) {
            WeakReference<Activity> softReference = new WeakReference<Activity>(context);
            if (softReference.get() != null) {
                // Shown as soon as the transformer is built, before any subscription happens.
                LoadingIndicator.showProgressDialog(softReference.get());
            }

        }
        return upstream -> upstream
                .subscribeOn(SchedulerUtil.background())
                .doOnSubscribe(disposable ->
                        {
                        }
                )
                .doFinally(() -> {
                    if (isShowLoading) {
                        // Dismissal targets whichever activity is current when the stream ends,
                        // which may differ from the one passed in.
                        LoadingIndicator.dismissProgressDialog(ActivityStack.getInstance().getCurrentActivity());
                    }
                })
                .observeOn(SchedulerUtil.mainThread());

    }


    private static <T> ObservableTransformer<T, T> compose(boolean isErrorShowToast) {

        return upstream -> upstream
                .subscribeOn(SchedulerUtil.background())

                .doOnSubscribe(disposable ->
                        {
                        }
                )
                .observeOn(SchedulerUtil.mainThread());

    }


    /**
     * The dialog goes on the activity current at call time.
     */
    public static <T> ObservableTransformer<T, T> composeLoading() {
        return RxSchedulers.composeProgressBar(ActivityStack.getInstance().getCurrentActivity(), true, false);
    }

    public static <T> ObservableTransformer<T, T> composeNoToast() {
        return RxSchedulers.compose(false);
    }


}
