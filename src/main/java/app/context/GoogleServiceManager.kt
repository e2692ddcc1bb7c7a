/*
 * Wraps the Play Billing client for one screen. It connects, loads store prices into
 * PayProductBean items, and starts a purchase tagged with a backend order id. Each completed
 * purchase is consumed and acknowledged, its token is posted to WalletService, and the backend
 * order status is polled until the result goes to a PayListener. All steps share mutable state:
 * the current orderId, payListener, the last queried purchases, productDetailsList, orderStatus
 * and pollingTimer. Call initialize first, because every other call goes through the billingClient
 * it builds. Call release last: it drops the listeners and the context, and it ends the
 * connection.
 */
package app.context

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.common.util.RxTimer
import com.norsavan.android.app.common.util.ThreadUtils
import com.norsavan.android.app.data.bean.ConfirmOrderRequest
import com.norsavan.android.app.data.bean.ConfirmOrderResponse
import com.norsavan.android.app.data.bean.OrderStatusResponseBean
import com.norsavan.android.app.data.bean.PayProductBean
import com.norsavan.android.app.data.bean.PayResultBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.BaseObserver
import com.norsavan.android.app.data.network.RxSchedulers
import com.norsavan.android.app.data.network.api.WalletService
import dagger.hilt.android.qualifiers.ActivityContext
import logging.Logger2
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * The context is nullable because release() clears it. Every later string lookup uses context?.,
 * so it yields null once release() has run.
 */
class GoogleServiceManager @Inject constructor(
    @ActivityContext var context: Context?) {

    /**
     * Only one countdown is kept. startOrderPolling cancels and replaces it, status 2 from
     * queryOrderStatus cancels it, and release() cancels and clears it.
     */
    private var pollingTimer: RxTimer? = null

    /**
     * Holds the last non-empty list from purchaseQueryListener. The INAPP and SUBS queries both
     * write it, so it keeps whichever one answered last with items. It is only read for log
     * payloads and for the existing-purchase lookup in launchBillingFlow.
     */
    private var purchases: List<Purchase>? = null

    /**
     * Set to -1 when polling starts and updated by each successful status reply. onFinish reads it
     * to choose the final message, so -1 there means no reply arrived.
     */
    private var orderStatus: Int = -1

    companion object {
        const val TAG = "GoogleServiceManager"
    }

    private var billingClient: BillingClient? = null

    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    private var billingStateListener: BillingClientStateListener? = null

    /**
     * Collects details from both async queries started by loadProducts. It is cleared at the start
     * of each loadProducts call, so stale prices from an earlier product list are not matched.
     */
    private val productDetailsList = mutableListOf<ProductDetails>()

    /**
     * Must run before any other method. It builds a client that accepts pending one-time purchases
     * and starts connecting asynchronously. The optional listener gets every setup response code,
     * including failures.
     */
    fun initialize(listener: SetupListener? = null) {
        this.setupListener = listener
        // An OK code with a null or empty purchase list does not match the first branch. It falls
        // through to the last branch and is reported as pay_failed.
        purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 用户取消了支付流程
                payListener?.onPayError(context?.getString(R.string.user_canceled), billingResult.toString())
            } else {
                // 其他错误情况
                payListener?.onPayError(context?.getString(R.string.pay_failed), billingResult.toString())
            }
        }

        // 设置任务初始化监听器
        billingStateListener = object : BillingClientStateListener {
            // The setup listener is told the code before the purchase query starts, and it hears
            // about failures too.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger2.d(TAG, "onBillingSetupFinished ${billingResult.responseCode}")
                setupListener?.onSetupResult(billingResult.responseCode)
                // On a successful connection, purchases already owned are queried and sent through
                // handlePurchase. A purchase finished while the app was not listening is then
                // still confirmed with the backend.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    //已连接到Google Play，查询购买记录。
                    queryPurchases()
                }
            }
            // Reconnection is delayed 1000 ms on the main thread rather than retried at once.
            // release() removes the pending runnable.
            override fun onBillingServiceDisconnected() {
                //尝试重新连接。
                mainHandler.postDelayed(reconnectRunnable, 1000)
            }
        }

        // context!! throws if release() has already run, so this manager cannot be re-initialized
        // after release.
        billingClient = BillingClient.newBuilder(context!!)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // 启动连接
        billingClient?.startConnection(billingStateListener!!)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Restarts the connection only if it is still DISCONNECTED. If several disconnects were
     * posted, a later runnable does nothing while a connection is already in progress or up.
     */
    private val reconnectRunnable = Runnable {
        if (billingClient != null && billingClient!!.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient!!.startConnection(billingStateListener!!)
        }
    }

    /**
     * False before initialize, while connecting, after a disconnect and after release().
     */
    fun isBillingReady(): Boolean {
        return billingClient?.isReady == true
    }

    /**
     * Splits the beans into INAPP and SUBS ids and queries each type separately. Each callback
     * appends its details and rebinds all beans, so prices may be filled in two passes. If billing
     * is not ready, nothing is queried, but productDetailsList has already been cleared. Null
     * entries in the list are skipped.
     */
    fun loadProducts(productBeans: List<PayProductBean>?) {
        if (productBeans == null) {
            return
        }

        val inAppProductIds = mutableListOf<String>()
        val subsProductIds = mutableListOf<String>()
        productDetailsList.clear()

        //将商品根据类型分类
        for (product in productBeans) {
            if (product != null) {
                if (product.isSubscribe) {
                    subsProductIds.add(product.id)
                } else {
                    inAppProductIds.add(product.id)
                }
            }
        }

        if (isBillingReady()) {
            if (inAppProductIds.isNotEmpty()) {
                queryProductDetails(inAppProductIds, BillingClient.ProductType.INAPP, object : ProductsListener {
                    override fun onProductsLoaded(details: List<ProductDetails>?, errorMsg: String?) {
                        // Both callbacks run their appends and rebinds through
                        // ThreadUtils.runOnMainThread. This puts the productDetailsList changes
                        // and the bean writes on one thread.
                        ThreadUtils.runOnMainThread {
                            if (details != null) {
                                productDetailsList.addAll(details)
                            }
                            bindProductDetails(productBeans)
                        }
                    }
                })
            }

            if (subsProductIds.isNotEmpty()) {
                queryProductDetails(subsProductIds, BillingClient.ProductType.SUBS, object : ProductsListener {
                    override fun onProductsLoaded(details: List<ProductDetails>?, errorMsg: String?) {
                        ThreadUtils.runOnMainThread {
                            if (details != null) {
                                productDetailsList.addAll(details)
                            }
                            bindProductDetails(productBeans)
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds one Product entry per id, all of the same type. On OK the listener gets a copy of the
     * details, or null. On any other code it gets an empty list and the client's debug message.
     */
    private fun queryProductDetails(
        productIds: List<String>,
        productType: String,
        listener: ProductsListener
    ) {
        // 设置为查询应用内或者订阅
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        for (productId in productIds) {
            productList.add((QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()))
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult: BillingResult, details: MutableList<ProductDetails>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An empty string as errorMsg marks success. Both callers in loadProducts ignore
                // errorMsg anyway.
                listener.onProductsLoaded(details?.toList(), "")
            } else {
                listener.onProductsLoaded(mutableListOf(), billingResult.debugMessage)
            }
        }
    }

    /**
     * Receives the raw BillingResponseCode from each setup attempt, including attempts made by the
     * reconnect path.
     */
    interface SetupListener {
        fun onSetupResult(responseCode: Int)
    }

    interface ProductsListener {
        fun onProductsLoaded(products: List<ProductDetails>?, errorMsg: String?)
    }

    /**
     * The two queries are independent and asynchronous and share one listener. Their results can
     * arrive in either order.
     */
    private fun queryPurchases() {
        val inAppPurchases = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient?.queryPurchasesAsync(inAppPurchases, purchaseQueryListener)

        val subsPurchases = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient?.queryPurchasesAsync(subsPurchases, purchaseQueryListener)
    }

    /**
     * A failed or empty query leaves purchases unchanged and handles nothing. Each non-empty
     * result is stored and every purchase in it goes to handlePurchase.
     */
    private var purchaseQueryListener =
        PurchasesResponseListener { billingResult, list: MutableList<Purchase>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!list.isNullOrEmpty()) {
                    purchases = list
                    Logger2.d(TAG, "list为购买交易的集合：$list" + "，size：" + list.size)
                    for (purchase in list) {
                        handlePurchase(purchase)
                    }
                }
            }
        }

    // 当前绑定的订单id
    private var orderId: String? = null

    /**
     * 拉起支付
     */
    fun launchPurchase(
        activity: Activity, productId: String?, productType: String,
        orderId: String?, listener: PayListener
    ) {
        // The order id is stored before the async query. handlePurchase and launchBillingFlow read
        // the field, not the parameter, so a later launchPurchase call replaces it for any
        // purchase still in flight.
        this.orderId = orderId
        payListener = listener

        val productList = ArrayList<QueryProductDetailsParams.Product>()
        // productId!! throws a NullPointerException if the caller passes null.
        productList.add(
            QueryProductDetailsParams.Product.newBuilder() // 设置商品id
                .setProductId(productId!!) // 设置商品类型
                .setProductType(productType).build()
        )

        // 查询参数
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // 执行查询
        billingClient?.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails?>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // productDetailsList here is the callback parameter, which shadows the field, so
                // the field used by bindProductDetails is not touched.
                Logger2.d(TAG, "productDetails可用商品的集合 " + productDetailsList!!.size)
                if (productDetailsList.isEmpty()) {
                    listener.onPayError(context?.getString(R.string.pay_failed), "productDetails可用商品为0")
                } else {
                    // A billing flow is started for every entry returned.
                    for (productDetails in productDetailsList) {
                        launchBillingFlow(activity, productDetails!!, productId, orderId)
                    }
                }
            } else {
                Logger2.d(TAG, "launch pay error, $billingResult")
                // 处理查询错误
                listener.onPayError(context?.getString(R.string.pay_failed), billingResult.toString())
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Logger2.d(TAG, "google pay token: " + purchase.purchaseToken)
            Logger2.d(TAG, "isAcknowledged " + purchase.isAcknowledged)
            Logger2.d(TAG, "productId " + purchase.products)
            // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.

            if (!TextUtils.isEmpty(orderId)) {
                Logger2.d(TAG, "mOrderId: $orderId")
                confirmOrder(orderId, purchase)
            } else { //没有当前订单id时，使用购买记录中的混淆账号id
                val orderId = purchase.accountIdentifiers?.obfuscatedAccountId
                if (!TextUtils.isEmpty(orderId)) {
                    // The recovered id is stored in the field, so later purchases in the same
                    // batch reuse it instead of their own account id.
                    this.orderId = orderId
                    confirmOrder(orderId, purchase)
                }
            }
        }
    }

    /**
     * 绑定订单
     */
    private fun confirmOrder(orderId: String?, purchase: Purchase) {
        // Consume and acknowledge are only started here, not awaited. The backend call below is
        // made whatever their outcome.
        consumePurchase(orderId, purchase)

        AnalyticsReporter.reportPurchaseLog(
            "",
            purchase.products.toString(),
            orderId,
            purchase.purchaseToken,
            purchases?.toString() ?: "",
            "", "", "5"
        )

        val request = ConfirmOrderRequest()
        request.setOrderId(orderId)
        request.setPurchaseToken(purchase.purchaseToken)
        // The two !! assertions throw if the service or the call is null. The request carries the
        // order id and purchase token for the backend to verify.
        ApiFactory.getInstance().create(
            WalletService::class.java
        )!!.consumeReceipt(request)!!.compose(
            RxSchedulers.compose()
        ).subscribe(object : BaseObserver<ConfirmOrderResponse>(context) {
            override fun onSuccess(bean: ConfirmOrderResponse?) {
                AnalyticsReporter.reportPurchaseLog(
                    "", purchase.products.toString(),
                    orderId, purchase.purchaseToken, purchases?.toString() ?: "",
                    "success", "", "6"
                )
                // Polling starts only after the backend accepts the receipt. On failure the server
                // message goes to payListener and no polling happens.
                startOrderPolling(orderId, purchase)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (payListener != null) {
                    payListener!!.onPayError(msg, "绑定订单支付票据接口：$msg")
                }
            }
        })
    }

    /**
     * Set by launchPurchase and cleared by release(). Purchases handled from queryPurchases reuse
     * whatever listener is set at that moment, which may be null, and then no callback is made.
     */
    private var payListener: PayListener? = null

    /**
     * onLaunchResult fires once per launched flow, even on failure. The final outcome comes later
     * through onPaySuccess or onPayError.
     */
    interface PayListener {
        fun onLaunchResult(result: BillingResult?)
        fun onPaySuccess(payResultBean: PayResultBean?)
        fun onPayError(title: String?, content: String?)
    }

    /**
     * 查询订单状态轮询
     * pending 未支付
     * being_processed 支付进行中
     */
    fun startOrderPolling(orderId: String?, purchase: Purchase) {
        // An empty order id means there is nothing to poll, so no timer is created.
        if (TextUtils.isEmpty(orderId)) {
            return
        }

        //需要循环轮询查询订单状态
        orderStatus = -1
        // Cancelling first keeps a single poll loop running even when several purchases are
        // confirmed one after another.
        pollingTimer?.cancel()
        pollingTimer = RxTimer()
        // Each tick logs and sends one status query. onFinish reports only for statuses 0 and 1,
        // using the pending and being_processed strings. Any other last status, or -1 when no
        // reply came, ends without a callback from here.
        pollingTimer!!.startCountdown(1, 15, 1000, object : RxTimer.CountdownListener {
            override fun onTick(value: Long) {
                AnalyticsReporter.reportPurchaseLog(
                    "",
                    purchase.products.toString(),
                    orderId,
                    purchase.purchaseToken,
                    purchases?.toString() ?: "",
                    "",
                    "success",
                    "7"
                )
                queryOrderStatus(orderId, purchase)
            }

            override fun onFinish() {
                when (orderStatus) {
                    0 -> {
                        if (payListener != null) {
                            payListener!!.onPayError(
                                context?.getString(R.string.pending),
                                context?.getString(R.string.pending)
                            )
                        }
                    }

                    1 -> {
                        if (payListener != null) {
                            payListener!!.onPayError(context?.getString(R.string.being_processed), context?.getString(R.string.being_processed))
                        }
                    }
                }
            }
        })
    }

    /**
     * A null reply body leaves orderStatus as it was. Status 2 is the only value that cancels the
     * timer and reports success. Statuses 3, 4 and 5 report onPayError with the refunded, canceled
     * and closed strings.
     */
    private fun queryOrderStatus(orderId: String?, purchase: Purchase) {
        // The !! on orderId below is safe only because this check returns first on null.
        if (orderId.isNullOrEmpty()) return
        ApiFactory.getInstance().create(WalletService::class.java)!!.getOrderStatus(orderId!!)!!.compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<OrderStatusResponseBean>(context) {
                override fun onSuccess(bean: OrderStatusResponseBean?) {
                    if (bean == null) return
                    orderStatus = bean.status
                    AnalyticsReporter.reportPurchaseLog(
                        "",
                        purchase.products.toString(),
                        orderId,
                        purchase.purchaseToken,
                        orderStatus.toString(),
                        "success", "", "8"
                    )
                    when (orderStatus) {
                        2 -> {
                            //交易成功
                            pollingTimer?.cancel()
                            payListener?.onPaySuccess(PayResultBean(orderId, "success"))
                        }

                        3 -> {
                            if (payListener != null) {
                                payListener!!.onPayError(
                                    context?.getString(R.string.refunded),
                                    context?.getString(R.string.refunded)
                                )
                            }
                        }

                        4 -> {
                            if (payListener != null) {
                                payListener!!.onPayError(
                                    context?.getString(R.string.canceled),
                                    context?.getString(R.string.canceled)
                                )
                            }
                        }

                        5 -> {
                            if (payListener != null) {
                                payListener!!.onPayError(
                                    context?.getString(R.string.closed),
                                    context?.getString(R.string.closed)
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * 消耗并确认购买项目，BillingClient未就绪时不处理
     */
    private fun consumePurchase(orderId: String?, purchase: Purchase) {
        // If the client is missing or not ready, neither consume nor acknowledge is sent.
        // confirmOrder still posts the receipt to the backend.
        if (billingClient == null || !billingClient!!.isReady) return
        // 消耗购买，以便用户可以购买该商品
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Consuming lets the same product be bought again. On failure the log carries an empty
        // token plus the billing result text.
        billingClient?.consumeAsync(consumeParams
        ) { billingResult: BillingResult, _: String? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Logger2.d(TAG, "ConsumeOrder_INAPP")
                AnalyticsReporter.reportPurchaseLog(
                    "", purchase.products.toString(), orderId,
                    purchase.purchaseToken, purchases?.toString() ?: "", "success", "", "4"
                )
            } else {
                AnalyticsReporter.reportPurchaseLog(
                    "", purchase.products.toString(), orderId,
                    "", purchases?.toString() ?: "", "fail", billingResult.toString(), "4"
                )
            }
        }
        // Acknowledge is requested only if the purchase is not yet acknowledged. It is issued
        // right after the consume call, without waiting for that call to finish.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams
            ) { billingResult: BillingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger2.d(TAG, "ConsumeOrder_SUBS")
                    AnalyticsReporter.reportPurchaseLog(
                        "", purchase.products.toString(), orderId,
                        purchase.purchaseToken, purchases?.toString() ?: "", "success", "", "4"
                    )
                } else {
                    AnalyticsReporter.reportPurchaseLog(
                        "", purchase.products.toString(), orderId,
                        "", purchases?.toString() ?: "", "fail", billingResult.toString(), "4"
                    )
                }
            }
        }
    }

    /**
     * Builds the flow parameters for one product. For a subscription it uses the first offer's
     * token. A subscription without offers adds no ProductDetailsParams, and the flow is still
     * launched with an empty list.
     */
    private fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        productId: String?,
        orderId: String?
    ) {
        // 准备BillingFlowParams
        // 启动购买流程
        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams?>()
        val isSubs: Boolean =  BillingClient.ProductType.SUBS == productDetails.productType
        if (isSubs) {
            var offerToken = ""
            val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
            if (subscriptionOfferDetails != null && subscriptionOfferDetails.isNotEmpty()) {
                offerToken = subscriptionOfferDetails[0].offerToken
                productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            }
        } else {
            productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList) //订单ID
            .setObfuscatedAccountId(this.orderId!!)

        // The lookup only logs an earlier purchase of the same product; it does not change the
        // flow. Any exception is printed and ignored, so launching continues.
        try {
            if (!purchases.isNullOrEmpty()) {
                // 查找与 productDetails 等同的订阅
                val purchase = purchases!!.firstOrNull { p -> p.products.contains(productDetails.productId) }
                if (purchase != null) {
                    AnalyticsReporter.reportPurchaseLog(
                        "", productId, orderId, purchase.purchaseToken, purchases?.toString() ?: "", "", "", "2"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val billingFlowParams = builder.build()
        // The result goes to onLaunchResult whether or not the dialog opened. It is null if the
        // client was already released.
        val responseCode = billingClient?.launchBillingFlow(activity, billingFlowParams)
        payListener?.onLaunchResult(responseCode)

        if (responseCode?.responseCode == BillingClient.BillingResponseCode.OK) {
            AnalyticsReporter.reportPurchaseLog("", productId, orderId, "", purchases?.toString() ?: "", "success", "", "3")
            Logger2.d(TAG, "启动购买弹窗成功")
        } else {
            AnalyticsReporter.reportPurchaseLog("", productId, orderId, "", purchases?.toString() ?: "", "fail", responseCode.toString(), "3")
        }
    }


    /**
     * 绑定商品价格信息
     */
    private fun bindProductDetails(productBeans: List<PayProductBean?>?) {
        // For each bean, the first detail with an equal id is applied and the inner loop stops.
        // Beans without a match keep their existing price fields. Any exception stops binding for
        // the rest of the list.
        if (productBeans == null) {
            return
        }
        try {
            for (payProductBean in productBeans) {
                for (productDetail in productDetailsList) {
                    if (TextUtils.equals(payProductBean?.id, productDetail.productId)) {
                        applyPrice(payProductBean, productDetail)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置商品价格
     */
    private fun applyPrice(payProductBean: PayProductBean?, productDetails: ProductDetails) {
        // One-time products use their single offer. The currency is written even when the micros
        // amount is zero. A zero amount leaves price unchanged but still sets displayPrice.
        if (TextUtils.equals(productDetails.productType, BillingClient.ProductType.INAPP) && productDetails.oneTimePurchaseOfferDetails != null) {
            val offerDetails = productDetails.oneTimePurchaseOfferDetails
            if (offerDetails != null) {
                val priceAmountMicros = offerDetails.priceAmountMicros //价格微单位
                val price = offerDetails.formattedPrice //带币种的价格字符串
                val currency = offerDetails.priceCurrencyCode //币种代码
                payProductBean?.currency = currency
                if (priceAmountMicros != 0L && payProductBean != null) {
                    try {
                        // Micros are divided by 1,000,000 at scale 2 with HALF_UP, then trailing
                        // zeros are stripped. For example, 4990000 gives "4.99", 1234567 gives
                        // "1.23", and 10000000 gives 10.00. That becomes 1E+1 after stripping, and
                        // toPlainString prints it as "10".
                        val bigDecimal = BigDecimal(priceAmountMicros)
                            .divide(BigDecimal(1000000), 2, RoundingMode.HALF_UP)
                            .stripTrailingZeros()
                        payProductBean.price = bigDecimal.toPlainString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (payProductBean != null) {
                    payProductBean.displayPrice = price
                }
            }
        } else if (TextUtils.equals(
                productDetails.productType,
                BillingClient.ProductType.SUBS
            ) && productDetails.subscriptionOfferDetails != null
        ) {
            val offerDetails = productDetails.subscriptionOfferDetails
            if (offerDetails != null && offerDetails.size > 0) {
                // 获取定价阶段
                val pricingPhases = offerDetails[0].pricingPhases
                val pricingPhaseList = pricingPhases.pricingPhaseList

                // Only a first offer with exactly one pricing phase is priced. An offer with
                // several phases leaves the bean untouched.
                if (pricingPhaseList.size > 0 && pricingPhaseList.size == 1) {
                    val phase = pricingPhaseList[0]
                    val priceAmountMicros = phase.priceAmountMicros //价格微单位
                    val price = phase.formattedPrice
                    val currency = phase.priceCurrencyCode //币种代码
                    payProductBean?.currency = currency
                    if (priceAmountMicros != 0L && payProductBean != null) {
                        try {
                            val bigDecimal = BigDecimal(priceAmountMicros)
                                .divide(BigDecimal(1000000), 2, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                            payProductBean.price = bigDecimal.toPlainString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    payProductBean?.displayPrice = price
                }
            }
        }
    }

    /**
     * Set on each initialize call and cleared by release().
     */
    private var setupListener: SetupListener? = null

    /**
     * Listeners are cleared first, so late callbacks reach no one. Then the pending reconnect is
     * removed, polling is stopped and the connection is closed. Nulling the context last makes a
     * later initialize throw at context!!.
     */
    fun release() {
        payListener = null
        setupListener = null
        purchasesUpdatedListener = null
        billingStateListener = null
        mainHandler.removeCallbacksAndMessages(null)
        pollingTimer?.cancel()
        pollingTimer = null
        billingClient?.endConnection()
        billingClient = null
        context = null
    }
}
