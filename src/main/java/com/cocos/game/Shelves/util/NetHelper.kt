/*
 * Sends GET reports. logReport passes params to request, which builds a query string and hands the
 * request to executeRequestWithRetry. That method enqueues the call on one lazily built OkHttp
 * client. On a network error or a non-2xx response, it reschedules itself on the main looper after
 * a fixed delay until the retry policy says stop, then invokes onFailure. The success and failure
 * callbacks run on OkHttp's callback threads.
 */
package com.cocos.game.Shelves.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cocos.game.Shelves.StringFog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

object NetHelper {

    private const val TIMEOUT = 20
    /**
     * The client is built once, on first use, with the 20-second connect and read timeouts from
     * getClient and no interceptors.
     */
    private val okHttpClient: OkHttpClient by lazy {
        getClient()
    }

    private fun createLoggingInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // At BODY level, the interceptor logs headers and full bodies for each request and
            // response it sees.
            level = (HttpLoggingInterceptor.Level.BODY)
        }
        return loggingInterceptor
    }

    private fun getClient(vararg interceptor: Interceptor): OkHttpClient {
        val client = OkHttpClient.Builder().connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
        interceptor.forEach {
            client.addInterceptor(it)
        }
        return client.build()
    }
    private fun request(
        url: String,
        params: Map<String, Any?>,
        eventName: String,
        onSuccess: ((String?) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // Null-valued entries are dropped. Each remaining value is converted with toString,
        // URL-encoded, and the pairs are joined with a decoded separator. Keys are not encoded,
        // and the '?' is appended even when no params remain.
        val requestBuilder = Request.Builder().url(url + "?" + params.filter {
            it.value != null
        }.map {
            "${it.key}=${URLEncoder.encode(it.value.toString(), StringFog.decrypt("", ""))}"
        }.joinToString(StringFog.decrypt("", "")))
        // maxRetries 3 with a starting count of 0 allows up to four attempts. Counts 0, 1 and 2
        // retry, and a failure at count 3 ends with onFailure.
        executeRequestWithRetry(
            requestBuilder.get().build(),
            SimpleRetryPolicy(maxRetries = 3, retryDelayMillis = 1000),
            eventName,
            params, 0, onSuccess, onFailure
        )
    }

    // 请求重试机制
    private fun executeRequestWithRetry(
        request: Request,
        retryPolicy: SimpleRetryPolicy,
        eventName: String,
        params: Map<String, Any?>,
        currentRetryCount: Int,
        onSuccess: ((String?) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed and routed into this Callback's own onFailure, not
                // the lambda parameter, so it is retried like a network error.
                if (!response.isSuccessful) {
                    response.close()
                    return this.onFailure(call, IOException("HTTP ${response.code}"))
                }
                // string() reads the whole body into memory before the body is closed.
                val responseStr = response.body?.string()
                Log.i(StringFog.decrypt("", ""), "上报服务器 成功 event=$eventName params=$params")
                response.body?.close()
                onSuccess?.invoke(responseStr)
            }

            override fun onFailure(call: Call, e: IOException) {
                if (retryPolicy.shouldRetry(currentRetryCount)) {
                    val delay = retryPolicy.getRetryDelayMillis(currentRetryCount)
                    // The retry is posted to the main looper, but executeRequestWithRetry only
                    // enqueues a new call. The same immutable Request is reused with the
                    // incremented count.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        executeRequestWithRetry(
                            request,
                            retryPolicy,
                            eventName,
                            params,
                            currentRetryCount + 1,
                            onSuccess,
                            onFailure
                        )
                    }, delay)
                } else {
                    Log.i(StringFog.decrypt("", ""), "上报服务器 失败 event=$eventName params=$params")
                    onFailure?.invoke()
                }
            }
        })
    }

    /**
     * shouldRetry compares the count against maxRetries. The delay returned is the same constant
     * for every attempt.
     */
    class SimpleRetryPolicy(
        private val maxRetries: Int,
        private val retryDelayMillis: Long
    ) {
        fun shouldRetry(currentRetryCount: Int): Boolean {
            return currentRetryCount < maxRetries
        }
        fun getRetryDelayMillis(currentRetryCount: Int): Long {
            return retryDelayMillis
        }
    }

    /**
     * The report is sent without success or failure callbacks, so its outcome shows only in the
     * log lines above.
     */
    fun logReport(eventName: String, params: HashMap<String, Any?>) {
        request("", params, eventName)
    }
}
