/*
 * Turns request objects into form-encoded HTTP pieces: an absolute URL, a query string built by
 * reflection from the request's fields, and a form body. buildRequestUrl ties these together by
 * resolving the request's url against the configured base and appending the query string with the
 * right separator.
 */
package com.jalteria.read.app.android.helper

import android.text.TextUtils
import com.jalteria.read.app.config.AppConfig
import com.jalteria.read.app.android.entity.BaseRequest
import com.google.gson.annotations.Expose
import okhttp3.MediaType
import okhttp3.RequestBody
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.net.URLEncoder

class FormMedia {
    companion object FormMediaCompanion {
        private val formType =
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")

        /**
         * A null string gives an empty form body.
         */
        fun toRequestBody(reqString: String?): RequestBody =
                RequestBody.create(formType, reqString ?: "")

        private fun getBaseUrl(): String {
            // An empty configured url falls back to the fixed base address.
            return if (TextUtils.isEmpty(AppConfig.url)) {
                "http://api.example/start/"
            } else {
                AppConfig.url
            }
        }

        fun toAbsoluteUrl(url: String): String {
            return if (!url.startsWith("http", true)) "${getBaseUrl()}$url" else url
        }

        // Builds "name=value&..." from the request's declared simple-typed fields without @Expose
        fun <T : BaseRequest> toQueryString(request: T): String? {
            val sb = StringBuilder()
            var index = 0
            // The fields every class below BaseRequest declares, whatever their visibility, and
            // BaseRequest's own public uid and source (its url and method are not sent).
            (generateSequence<Class<*>>(request::class.java) { it.superclass }.takeWhile { it != BaseRequest::class.java }
                    .flatMap { it.declaredFields.asSequence() } + BaseRequest::class.java.fields).toList().also {
                var tmpFields = ArrayList<Field>()
                it.forEach { item ->
                    if (Modifier.isStatic(item.modifiers) || Modifier.isTransient(item.modifiers) || item.isSynthetic) return@forEach
                    item.isAccessible = true
                    // Only strings and int, boolean and long values, primitive or boxed, are sent;
                    // fields of any other type are dropped.
                    if (item.type === String::class.java || item.type === Int::class.java || item.type === Boolean::class.java || item.type === Long::class.java || item.type === Int::class.javaObjectType || item.type === Boolean::class.javaObjectType || item.type === Long::class.javaObjectType) {
                        tmpFields.add(item)
                    }
                }
                tmpFields = ArrayList<Field>(
                        tmpFields.filter { field -> field.getAnnotation(Expose::class.java) == null })
                tmpFields.forEachIndexed { _, field ->
                    if (field.getAnnotation(Expose::class.java) == null) {
                        val value = field.get(request)?.toString()
                        // Null and empty values are left out entirely, so such a field contributes
                        // no name either.
                        if (!TextUtils.isEmpty(value)) {
                            // The post-increment puts "&" before every pair but the first; e.g.
                            // bookId "1 2" and page 0 give "bookId=1+2&page=0".
                            if (index++ > 0) sb.append("&")
                            sb.append(field.name)
                            sb.append("=")
                            sb.append(URLEncoder.encode(value, "UTF-8"))
                        }
                    }
                }
            }
            return sb.toString()
        }

        fun <T : BaseRequest> buildRequestUrl(request: T): String {
            val absoluteUrl = toAbsoluteUrl(request.url)
            val queryString = toQueryString(request)
            return if (!TextUtils.isEmpty(queryString)) {
                var connector = "?"
                // A url that already carries a query gets "&", e.g. "list?x=1" plus "page=2" gives
                // "list?x=1&page=2".
                if (absoluteUrl.contains("?")) {
                    connector = "&"
                }
                "$absoluteUrl$connector$queryString"
            } else absoluteUrl
        }
    }
}
