/*
 * Sends app requests through one shared OkHttp client and delivers parsed results back on the
 * Android main thread. sendRequest turns a BaseRequest into an OkHttp request with buildRequest,
 * enqueues it and returns the Call, which callers can later hand to cancelCalls. ResponseCallback
 * runs on OkHttp's worker thread: it reads the body, unzipping gzip itself, parses it with Gson
 * into the caller's response class, and posts onSuccess or onError to mainHandler. Once a call is
 * enqueued, each failure ends in onError with a message text rather than an exception.
 */
package com.jalteria.read.app.android.gson

import android.os.Handler
import android.os.Looper
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.entity.BaseRequest
import com.jalteria.read.app.android.entity.response.BaseResponse
import com.jalteria.read.app.android.helper.FormMedia
import com.jalteria.read.app.util.DebugLoggerHolder
import com.jalteria.read.app.util.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

class OkHttpManager private constructor() {

    companion object HttpManagerFactory {

        private val TAG = OkHttpManager::class.java.simpleName
        private var instance: OkHttpManager? = null

        /**
         * Creates the manager under a class lock on the first call and returns that same instance
         * on every later call.
         */
        fun getManager(): OkHttpManager {
            if (instance == null) {
                synchronized(OkHttpManager::class.java) {
                    if (instance == null) {
                        instance = OkHttpManager()
                    }
                }
            }
            return instance!!
        }

        fun getInstance(): OkHttpManager = getManager()
    }

    /**
     * Connect waits up to 20 s, while reads and writes wait 10 s each; OkHttp does not retry a
     * failed connection, so such failures reach onFailure.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()
    private var gson: Gson? = null

    /**
     * Builds the Gson on first use and reuses it afterwards; GsonExposeExclusion is registered for
     * deserialization only, so it controls which fields are filled from JSON.
     */
    private fun createGson(): Gson {
        if (gson == null) {
            val builder = GsonBuilder()
            builder.addDeserializationExclusionStrategy(GsonExposeExclusion())
            gson = builder.create()
        }
        return gson!!
    }

    /**
     * Returns the enqueued Call, or null when the request cannot be built or enqueuing throws; in
     * the null case neither onSuccess nor onError is ever invoked.
     */
    fun <T : BaseResponse, R : BaseRequest> sendRequest(request: R, resClass: Class<out T>,
                                                        onSuccess: (T) -> Unit,
                                                        onError: (String) -> Unit): Call? {
        try {
            val okHttpRequest: Request? = buildRequest(request)
            if (okHttpRequest != null) {
                val call = client.newCall(okHttpRequest)
                call.enqueue(ResponseCallback(onSuccess, onError, resClass))
                return call
            }
        } catch (e: Throwable) {
            Logger.logException(TAG, e)
        }
        return null
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun cancelCalls(calls: Collection<Call?>?) {
        if (calls.isNullOrEmpty()) {
            return
        }
        // Null entries are dropped, and the matching runs on a computation thread via TaskRunner,
        // so this returns before any call is actually canceled.
        TaskRunner.runOnComputationThread(CancelMatchingCallsTask(this, calls.filterNotNull()))
    }

    // Cancels every running or queued call that is contained in the given collection
    private class CancelMatchingCallsTask(private val manager: OkHttpManager,
                                          private val calls: Collection<Call>) : Runnable {
        /**
         * Matching is by equality against the dispatcher's current lists of running and queued
         * calls; a call that has already finished is in neither list and is left alone, and one
         * already canceled is skipped.
         */
        override fun run() {
            val runningCalls = manager.client.dispatcher().runningCalls()
            val queuedCalls = manager.client.dispatcher().queuedCalls()
            calls.forEach { toCancelCall ->
                runningCalls?.forEach { runningCall ->
                    if (toCancelCall == runningCall && !runningCall.isCanceled) {
                        runningCall.cancel()
                        Logger.error(TAG, "Call is Canceling -> ${runningCall.request().url()}")
                    }
                }
                queuedCalls?.forEach { queuedCall ->
                    if (toCancelCall == queuedCall && !queuedCall.isCanceled) {
                        queuedCall.cancel()
                        Logger.error(TAG, "Call is Canceling -> ${queuedCall.request().url()}")
                    }
                }
            }
        }
    }

    private fun <R : BaseRequest> buildRequest(request: R): Request? {
        try {
            val builder = Request.Builder()
            // Setting Accept-Encoding by hand turns off OkHttp's transparent gzip decoding, which
            // is why onResponse checks Content-Encoding and unzips the body itself.
            builder.header("Accept-Encoding", "gzip")
            // Asks the server to close the connection after this exchange instead of keeping it
            // open for reuse.
            builder.header("Connection", "close")
            var url = FormMedia.toAbsoluteUrl(request.url)
            val params = FormMedia.toQueryString(request)
            // For get, params join the query: "a/list?x=1" with "p=2" becomes "a/list?x=1&p=2",
            // and "a/list" becomes "a/list?p=2". Method names are matched case-sensitively; any
            // other value hits neither branch and leaves the builder's default GET with no params
            // sent.
            when (request.method) {
                "get" -> url += if (url.contains("?")) "&$params" else "?$params"
                "post" -> builder.post(FormMedia.toRequestBody(params))
            }
            builder.url(url)
            Logger.error(TAG, "${request.method}-url->$url\nparams->$params")
            DebugLoggerHolder.instance.debug("调用接口：${request.url}\n传递参数：$params")
            return builder.build()
        } catch (e: Throwable) {
            Logger.logException(TAG, e)
        }
        return null
    }

    private inner class ResponseCallback<T : BaseResponse> constructor(private val onSuccess: (T) -> Unit,
                                                                       private val onError: (String) -> Unit,
                                                                       private val clazz: Class<out T>) : Callback {

        private inner class ErrorDispatchTask(private val message: String) : Runnable {
            override fun run() {
                onError(message)
            }
        }

        private inner class ResultDispatchTask(private val response: BaseResponse) : Runnable {
            override fun run() {
                // isSuccess decides the outcome even when the HTTP status was fine; a failed
                // result without a msg falls back to the ServerErrorMessages text for -1.
                if (response.isSuccess()) {
                    onSuccess(response as T)
                } else {
                    val msg = if (response.msg == null) {
                        ServerErrorMessages.getServerBusyMessage(-1)
                    } else {
                        response.msg
                    }
                    onError(msg!!)
                }
            }
        }

        /**
         * Runs for transport errors such as timeouts or refused connections; the user gets the
         * generic ServerErrorMessages text and the exception only goes to the log.
         */
        override fun onFailure(call: Call, e: IOException) {
            val errorMsg: String = ServerErrorMessages.getServerBusyMessage(null as String?)
            dispatchError(errorMsg, e)
        }

        override fun onResponse(call: Call, response: Response?) {
            if (response == null) {
                val errorMsg: String = ServerErrorMessages.getServerBusyMessage(null as String?)
                dispatchError(errorMsg)
                return
            }
            try {
                val encoding = response.header("Content-Encoding")
                val isGzipEncoding = encoding?.equals("gzip", true)
                // Only a gzip Content-Encoding, in any letter case, is unzipped; otherwise
                // string() reads the body as sent, and a missing body yields null.
                val responseBody = if (isGzipEncoding == true) {
                    readGzipBody(response.body())
                } else {
                    response.body()?.string()
                }
                val code = response.code()
                val url = call.request().url()
                // On an HTTP error status the body is still used if it parses as a JSON object, so
                // a server error object reaches ResultDispatchTask and its msg is shown; any other
                // body ends in the generic error.
                if (!response.isSuccessful) {
                    val message = response.message()
                    Logger.error(TAG, "$url\nError, Code->$code, Msg->$message")
                    try {
                        JSONObject(responseBody)
                    } catch (e : Throwable) {
                        Logger.error(TAG, "$url\nError, Code->$code, Msg->$message，E->${e.message}")
                        val errorMsg: String = ServerErrorMessages.getServerBusyMessage(null as String?)
                        dispatchError(errorMsg, e)
                        return
                    }
                }
                Logger.error(TAG, "$url\nEncoding->$encoding\nResponse->$responseBody")
                // Malformed JSON or a mismatch with resClass throws here and the catch below turns
                // it into the generic error.
                val result: T = createGson().fromJson(responseBody, clazz)
                // onResponse runs on an OkHttp dispatcher thread, so posting here moves the
                // callback onto the main thread.
                mainHandler.post(ResultDispatchTask(result))
            } catch (e: Throwable) {
                val errorMsg: String = ServerErrorMessages.getServerBusyMessage(null as String?)
                dispatchError(errorMsg, e)
            }
        }

        @Throws(IOException::class)
        private fun readGzipBody(body: ResponseBody?): String? {
            body?.byteStream()?.let {
                val inStream = GZIPInputStream(it)
                val builder = StringBuilder()
                BufferedReader(InputStreamReader(inStream)).apply {
                    try {
                        var line: String? = this.readLine()
                        while (line != null) {
                            builder.append(line)
                            line = this.readLine()
                        }
                    } finally {
                        close()
                    }
                }
                return builder.toString()
            }
            return null
        }

        private fun dispatchError(message: String, e: Throwable? = null) {
            // The error is posted to the main thread first, and the exception is logged afterwards
            // on the calling thread.
            mainHandler.post(ErrorDispatchTask(message))
            if (e != null) {
                Logger.logException(TAG, e)
            }
        }

    }
}
