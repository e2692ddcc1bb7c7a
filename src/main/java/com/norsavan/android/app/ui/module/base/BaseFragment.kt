/*
 * Shows the subclass binding's root as the fragment's view, runs initView and initData once it is
 * created, then calls loadData when the fragment is visible. Loading calls go to the host activity
 * when it implements IBaseActivity and do nothing otherwise. viewCreated and dataLoaded let
 * whichever comes second, view creation or a visible hint, trigger loadData. lazyLoaded limits
 * lazyLoad to the first onResume.
 */
package com.norsavan.android.app.ui.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.norsavan.android.app.common.util.getNetworkInfoBean
import com.norsavan.android.app.data.network.DisposableManager
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import q3.IBaseActivity
import q3.IBaseFragment

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> :
    Fragment(),IBaseFragment {
    var pageIndex = 0
    protected var viewCreated = false  // 视图是否已经创建
    protected var dataLoaded = false   // 数据是否已经加载过
    protected var lazyLoaded = false   // 懒加载只加载一次
    val defaultLimit = 8

    // View binding supplied by the subclass
    abstract val binding: VB

    // View model supplied by the subclass
    abstract val viewModel: VM

    override fun isDataLoaded():Boolean{
        return dataLoaded
    }

    override fun isViewCreated():Boolean{
        return viewCreated
    }

    override fun isConnectedToNetwork(): Boolean {
        return getNetworkInfoBean().isConnectToNetwork
    }

    override fun showLoading(delayMillis: Long, dismissible: Boolean, defaultDim: Boolean,minShowTimeMillis:Long,supportAppend:Boolean) {
        // requireActivity throws when the fragment is not attached, so these loading calls need an
        // attached fragment.
        val activity = requireActivity()
        if (activity is IBaseActivity) {
            activity.showLoading(delayMillis, dismissible, defaultDim,minShowTimeMillis,supportAppend)
        }
    }

    override fun hideLoading() {
        val activity = requireActivity()
        if (activity is IBaseActivity) {
            activity.hideLoading()
        }
    }

    override fun isLoading():Boolean{
        val activity = requireActivity()
        if (activity is IBaseActivity) {
            return activity.isLoading()
        }
        return false
    }

    override fun onDestroyView() {
        DisposableManager.dispose(this)
        super.onDestroyView()
    }

    override fun loadData() {
        // setUserVisibleHint checks this flag, so an override that skips it gets loadData again on
        // each later visible hint.
        dataLoaded = true
    }

    override fun lazyLoad() {

    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a fragment attached again loads once more when it becomes visible.
        dataLoaded = false
    }


    override fun onResume() {
        super.onResume()
        // 懒加载，只加载一次
        if (!lazyLoaded) {
            lazyLoad()
            lazyLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        // Set only after initView and initData, so setUserVisibleHint cannot call loadData before
        // they have run.
        viewCreated = true
        // 如果 Fragment 可见，则加载数据
        if (userVisibleHint) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // 当 Fragment 可见时且视图已经创建，并且数据还没加载时才加载数据
        if (viewCreated && !dataLoaded && isVisibleToUser) {
            loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is ignored; the view is the binding root.
        return binding.root
    }

    fun enableSecureWindow() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    fun keepScreenOn(){
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    fun <T: ViewBinding> viewBinding(bindingInflater: (LayoutInflater) -> T): Lazy<T> {
        // The binding is inflated on first access and reused afterwards.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            bindingInflater.invoke(layoutInflater)
        }
    }

}
