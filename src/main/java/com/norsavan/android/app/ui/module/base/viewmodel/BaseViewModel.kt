package com.norsavan.android.app.ui.module.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.PageState
import com.norsavan.android.app.common.coroutine.Coroutine
import com.norsavan.android.app.common.util.AppExecutors
import com.norsavan.android.app.data.network.DisposableManager
import logging.Logger2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * __description__ : 作用: ViewModel的基类, 封装一些通用方法
 */

open class BaseViewModel : ViewModel() {
	companion object {
		const val TAG = "BaseViewModel"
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
