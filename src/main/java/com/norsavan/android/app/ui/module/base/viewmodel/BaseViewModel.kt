package com.norsavan.android.app.ui.module.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.app.Activity
import android.content.Intent
import app.state.PageState
import com.norsavan.android.app.common.coroutine.Coroutine
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.BaseResponse
import com.norsavan.android.app.data.network.DisposableManager
import com.norsavan.android.app.data.network.exception.EmptyDataException
import com.norsavan.android.app.data.network.exception.ServerException
import com.norsavan.android.app.data.network.execute as apiExecute
import logging.Logger2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException
import stack.ActivityStack

/**
 * __description__ : 作用: ViewModel的基类, 封装一些通用方法
 */

open class BaseViewModel : ViewModel() {
	companion object {
		const val TAG = "BaseViewModel"
		private const val LOGIN_ACTIVITY = "com.norsavan.android.app.ui.module.login.LoginActivity"

		@JvmStatic
		fun showLoading(viewModel: BaseViewModel) {
			viewModel.showLoading()
		}

		@JvmStatic
		fun hideLoading(viewModel: BaseViewModel) {
			viewModel.dismissLoading()
		}

		private fun isUnauthorized(error: Throwable?): Boolean {
			return (error is HttpException && error.code() == 401)
					|| (error is ServerException && error.code == 401)
		}
	}
	/**
	 * Lazy, so the LiveData is created on first use by either getter or by the loading helpers.
	 */
	private val pageState: Lazy<MutableLiveData<PageState>> = lazy {
		MutableLiveData()
	}
	private var job: Job? = null
	private val supervisorJob = SupervisorJob()
	private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + supervisorJob)
	
	fun getPageStateLiveData(): LiveData<PageState> {
		return getPageState()
	}
	
	fun getPageState(): MutableLiveData<PageState> {
		return pageState.value
	}
	
	/**
	 * Only the latest job is kept. A second launch overwrites the reference, so cancelJob stops
	 * only that one, and earlier jobs end with viewModelScope.
	 */
	fun viewModelLaunch(launch: suspend CoroutineScope.() -> Unit) {
		this.job = this.viewModelScope.launch(block = launch)
	}
	
	/**
	 * viewModelLaunch under the name the view models call.
	 */
	fun launch(block: suspend CoroutineScope.() -> Unit) {
		viewModelLaunch(block)
	}

	/**
	 * The request form the view models call on ApiFactory; inside a view model it is chosen before
	 * the data layer's ApiFactory.execute, which does the work. Its first four parameters are the
	 * data layer's (loading, error toast, needErrorCode, bottomToast), so a positional call means
	 * the same in both. showProgress, isTriggerGlobalLoading
	 * and isManualLoading each show the loading view while the call runs; showToastError shows a
	 * failed call's error; with canEmpty false a success without data is an EmptyDataException;
	 * with reLogin a call refused as unauthorised (401) opens the login screen. The block may take
	 * the factory as receiver or as its argument.
	 */
	suspend fun <T> ApiFactory.execute(
		showProgress: Boolean = false,
		showToastError: Boolean = false,
		needErrorCode: Boolean = false,
		bottomToast: Boolean = true,
		reLogin: Boolean = false,
		canEmpty: Boolean = true,
		isTriggerGlobalLoading: Boolean = false,
		isManualLoading: Boolean = false,
		function: suspend ApiFactory.(ApiFactory) -> BaseResponse<T>?
	): Result<T> {
		val factory = this
		val result = apiExecute(
			showLoading = showProgress || isTriggerGlobalLoading || isManualLoading,
			showErrorToast = showToastError,
			needErrorCode = needErrorCode,
			bottomToast = bottomToast
		) { function(factory) }
		if (!canEmpty && result.isSuccess && result.getOrNull() == null) {
			return Result.failure(EmptyDataException())
		}
		if (reLogin && isUnauthorized(result.exceptionOrNull())) {
			ActivityStack.getInstance().currentActivity<Activity>()?.let {
				// Named by class name, as LoginActivity.start does with these extras, so the base
				// of every view model does not depend on the login screen.
				it.startActivity(Intent().setClassName(it, LOGIN_ACTIVITY).putExtra("login_page", "ReLogin"))
			}
		}
		return result
	}

	/**
	 * The same request on the given factory; mock marks a call the user started, whose error is
	 * shown.
	 */
	suspend fun <T> execute(
		service: ApiFactory,
		mock: Boolean = false,
		showLoading: Boolean = false,
		function: suspend ApiFactory.() -> BaseResponse<T>?
	): Result<T> {
		return service.apiExecute(showLoading = showLoading, showErrorToast = mock, function = function)
	}

	/**
	 * 方式一：开启协程，执行异步操作
	 */
	fun <T> execute(
		scope: CoroutineScope = viewModelScope,
		context: CoroutineContext = Dispatchers.IO,
		block: suspend CoroutineScope.() -> T
	): Coroutine<T> {
		return Coroutine.async(scope, context, block = block)
	}
	
	/**
	 * 方式二：开启协程，执行异步操作并等待Deferred结果
	 */
	fun <R> submit(
		scope: CoroutineScope = viewModelScope,
		context: CoroutineContext = Dispatchers.IO,
		block: suspend CoroutineScope.() -> Deferred<R>
	): Coroutine<R> {
		// The Deferred is awaited inside the coroutine, so callers get R rather than Deferred<R>.
		return Coroutine.async(scope, context, block = { block().await() })
	}
	
	fun cancelJob() {
		job?.cancel()
		job = null
	}
	
	/**
	 * setValue must run on the main thread, so calls from other threads are handed to the main
	 * thread first.
	 */
	fun dismissLoading(delay: Long = 300) {
		Logger2.log(TAG, "dismiss loading.")
		if (AppExecutors.isMainThread()) {
			dismissLoadingOnMain(delay)
		} else {
			AppExecutors.executeMainThread {
				dismissLoadingOnMain(delay)
			}
		}
	}
	
	fun postShowLoading(delay: Long = 0) {
		if (AppExecutors.isMainThread()) {
			postShowLoadingOnMain(delay)
		} else {
			AppExecutors.executeMainThread {
				postShowLoadingOnMain(delay)
			}
		}
	}
	
	fun showLoading(delay: Long = 0) {
		Logger2.log(TAG, "show loading.")
		if (AppExecutors.isMainThread()) {
			showLoadingOnMain(delay)
		} else {
			AppExecutors.executeMainThread {
				showLoadingOnMain(delay)
			}
		}
	}
	
	/**
	 * Disposables registered under this instance are released before both jobs are cancelled.
	 */
	override fun onCleared() {
		super.onCleared()
		DisposableManager.dispose(this)
		supervisorJob.cancel()
		cancelJob()
	}
	
	private fun dismissLoadingOnMain(delay: Long) {
		pageState.value.setValue(PageState.Loading.withTimestamp(delay))
	}
	
	/**
	 * postValue works from any thread. If several posts arrive before the main thread runs, only
	 * the last one is delivered.
	 */
	private fun postShowLoadingOnMain(delay: Long) {
		pageState.value.postValue(PageState.Cancelled.withTimestamp(delay))
	}

    private fun showLoadingOnMain(delay: Long) {
		pageState.value.setValue(PageState.Cancelled.withTimestamp(delay))
	}
}
