/*
 * Downloads a URL on the IO dispatcher with a new OkHttp client and streams the body into
 * update.apk in the cache directory, reporting whole-number percentages to onProgress as each
 * chunk arrives. It returns that file, or null when the HTTP status is unsuccessful or the body is
 * missing. Exceptions from the call or from writing the file propagate to the caller.
 */
package com.dordedex.data.funcs

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun downloadApkFileWithProgress(
    context: Context,
    apkUrl: String,
    onProgress: (Int) -> Unit
): File? = withContext(Dispatchers.IO) {
    val client = OkHttpClient()
    val request = Request.Builder().url(apkUrl).build()
    val response = client.newCall(request).execute()

    if (!response.isSuccessful) {
        println("Download error: HTTP ${response.code}")
        response.close()
        return@withContext null
    }

    val body = response.body
    if (body == null) {
        println("Download error: response body is null")
        return@withContext null
    }

    val totalBytes = body.contentLength()
    val inputStream = body.byteStream()
    val outputFile = File(context.cacheDir, "update.apk")

    inputStream.use { FileOutputStream(outputFile).use { fileOut ->
        val buffer = ByteArray(8 * 1024)
        var totalRead = 0L
        var bytesRead: Int

        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            fileOut.write(buffer, 0, bytesRead)
            totalRead += bytesRead

            // An unknown length (-1) or a zero length skips progress entirely. Example: 4096 of
            // 8192 bytes read gives 50.
            if (totalBytes > 0) {
                val percent = (totalRead * 100 / totalBytes).toInt()
                // The callback runs on the IO thread.
                onProgress(percent)
            }
        }
    } }

    outputFile
}
