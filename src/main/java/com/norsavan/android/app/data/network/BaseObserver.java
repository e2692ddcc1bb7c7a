/*
 * Base RxJava observer for Retrofit calls that return BaseResponse. onSubscribe registers the
 * Disposable with DisposableManager under a key taken from the owner passed in. onNext sends
 * successful responses to onSuccess and business failures to onError(int, String).
 * onError(Throwable) turns exceptions into a code and message, reports them through the same
 * callback, then calls onComplete. Subclasses implement onSuccess(T) and may override the error
 * and completion hooks.
 */
package com.norsavan.android.app.data.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.norsavan.android.app.data.network.exception.BaseException;
import com.google.gson.JsonParseException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import io.reactivex.Observer;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>>, IRequestCallback<T> {
    /**
     * 默认异常错误码
     */
    private static final int DEFAULT_CODE = -1;
    /**
     * DEFAULT_CODE (-1) marks client-side failures, as opposed to codes returned by the server.
     */
    private static final String TAG = "BaseObserver";
    private Context mContext;
    private Fragment mFragment;
    private ViewModel mViewModel;
    private Disposable mDisposable;
    private String mKey;

    public BaseObserver(Context context) {
            mContext = context;
    }

    public BaseObserver(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    public BaseObserver(Fragment fragment) {
        mFragment = fragment;
    }

    public BaseObserver(String key) {
        mKey = key;
    }

    public BaseObserver() {
    }

    /**
     * Valid only after onSubscribe; until then mDisposable is null.
     */
    public void dispose() {
        mDisposable.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // Each constructor sets at most one owner, so only one branch matches. With the no-arg
        // constructor nothing is registered, and the caller must dispose.
        if (mContext != null)
            DisposableManager.add(new DisposableWrap(DisposableManager.createKey(mContext), d));
        else if (mViewModel != null)
            DisposableManager.add(new DisposableWrap(DisposableManager.createKey(mViewModel), d));
        else if (mFragment != null)
            DisposableManager.add(new DisposableWrap(DisposableManager.createKey(mFragment), d));
        else if (mKey != null)
            DisposableManager.add(new DisposableWrap(mKey, d));
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        // A business failure reports the server's code and message, and this method does not call
        // onComplete.
        if (baseResponse.isSuccess()) {
            onSuccess(baseResponse.getData(), baseResponse.getMessage());
        } else {
            onError(baseResponse.getCode(), baseResponse.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (!TextUtils.isEmpty(e.getMessage())) Log.e("onError", e.getMessage());
        BaseException exception;
        /*判断请求异常后最终返回的异常*/
        if (e instanceof BaseException) {//客户端自定义返回的异常
            exception = (BaseException) e;
            if (exception.getErrorMsg().contains("Connection reset")) {
                onError(DEFAULT_CODE, "Network error, please check the network connection");
                onError(HttpURLConnection.HTTP_INTERNAL_ERROR, "Network error, please check the network connection");
            } else {
                onError(DEFAULT_CODE, exception.getErrorMsg());
            }
            onComplete();
            return;
        } else if (e instanceof HttpException) {//接口返回的异常
            // For HTTP errors, the raw error body text becomes the message; if reading it fails,
            // the message stays null.
            Response<?> response = ((HttpException) e).response();
            if (response != null) {
                ResponseBody body = response.errorBody();
                if (body != null) {
                    String errorBody = null;
                    try {
                        errorBody = body.string();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    exception = new BaseException(errorBody, e);
                } else {
                    exception = new BaseException("Network problem: " + e.getMessage(), e);
                }
            } else {
                exception = new BaseException("Network problem: " + e.getMessage(), e);
            }
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {//连接异常
            // Each prefix here is one the check below looks for, so these cases all map to the
            // network-error message.
            exception = new BaseException("Connection error: " + e.getMessage(), e);
        } else if (e instanceof InterruptedIOException) {  //  connect  timeout
            exception = new BaseException("Connection timeout: " + e.getMessage(), e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {//数据解析异常
            exception = new BaseException("Failed to parse data: " + e.getMessage(), e);
        } else { //其他异常
            exception = new BaseException("unknown error: " + e.getMessage(), e);
        }

        // Network-type messages trigger onError twice with the same text: first with -1, then with
        // 500. For example, UnknownHostException gives "Connection error: ..." and so both calls;
        // parse and unknown errors get a single -1 call.
        if (exception.getErrorMsg().contains("Network problem") || exception.getErrorMsg().contains("Connection error")
                || exception.getErrorMsg().contains("Connection timeout") ||
                exception.getErrorMsg().contains("Connection reset") ||
                exception.getErrorMsg().contains("connection closed")) {
            onError(DEFAULT_CODE, "Network error, please check the network connection");
            onError(HttpURLConnection.HTTP_INTERNAL_ERROR, "Network error, please check the network connection");
        } else if (TextUtils.isEmpty(exception.getErrorMsg()) && e instanceof HttpException) {
            onError(DEFAULT_CODE, String.valueOf(((HttpException) e).code()));
        } else {
            onError(DEFAULT_CODE, exception.getErrorMsg());
        }


        // Rx does not call onComplete after onError, so it is called here to let subclasses run
        // the same cleanup after a failure.
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(int code, String errorMsg) {
    }

    @Override
    public void onSuccess(T t, String msg) {
        onSuccess(t);
    }

    @Override
    public abstract void onSuccess(T t);

}
