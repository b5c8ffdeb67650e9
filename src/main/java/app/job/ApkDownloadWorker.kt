/*
 * Downloads a file from the URL in the job's transient extras into the external cache directory,
 * then checks its digest against an expected hash if one was given. onRunJob streams the response
 * to disk. It passes the written file to the private MessageDigest helper and compares the hex
 * string that comes back. Network errors and exceptions become a retry or a final failure.
 */
package app.job

import app.ui.util.HashAlgorithm
import com.evernote.android.job.Job
import com.evernote.android.job.Job.Params
import com.evernote.android.job.Job.Result
import com.tencent.mm.opensdk.utils.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class ApkDownloadWorker : Job() {

    override fun onRunJob(params: Params): Result {
        // A missing key falls back to an empty string; a blank URL skips all work and returns
        // FAILURE with no retry.
        val downloadUrl = params.transientExtras.getString("url", "")
        val md5 = params.transientExtras.getString("hash", "")
        Log.d("download", "start download")

        if (downloadUrl.isNotBlank()) {
            val client = OkHttpClient.Builder().apply {
                // A timeout of 0 disables OkHttp's read and connect timeouts, so a slow or large
                // download is never cut off by time.
                readTimeout(0, TimeUnit.SECONDS)
                connectTimeout(0, TimeUnit.SECONDS)
            }.build()

            val request = Request.Builder()
                .method("GET", null)
                .url(downloadUrl)
                .build()

            var resp: Response? = null
            var fops: FileOutputStream? = null
            try {
                val call = client.newCall(request)
                resp = call.execute()
                if (resp.isSuccessful) {
                    val inputStream: InputStream? = resp.body()?.byteStream()

                    // The name comes from the URL's hashCode, so the same URL always writes to the
                    // same file and overwrites it; a negative hash gives a name such as -1234.apk.
                    val apkFile = File(context.externalCacheDir, "${downloadUrl.hashCode()}.apk")
                    fops = FileOutputStream(apkFile)
                    val data = ByteArray(4096)
                    if (inputStream != null) {
                        var count: Int
                        var progress: Int
                        // Copies in 4096-byte chunks and writes only the count actually read on
                        // each pass, so a short final read adds no stale bytes.
                        while (inputStream.read(data).also { count = it } != -1) {
                            progress = count
                            fops.write(data, 0, progress)
                        }
                        inputStream.close()
                        // Both streams are closed before the digest pass reads the file back; the
                        // finally block closes fops again, which has no effect on an already
                        // closed stream.
                        fops.close()

                        if (md5.isNotBlank()) {
                            // compare the file's SHA-1 digest with the expected hash
                            val fInputStream = FileInputStream(apkFile)
                            val md5Value = MessageDigest(HashAlgorithm.SHA_1.label, fInputStream)
                            fInputStream.close()
                            // If the helper fails it returns null, which never equals the
                            // non-blank expected hash, so that case also deletes the file and
                            // fails without retry.
                            if (md5Value != md5) {
                                apkFile.delete()
                                return Result.FAILURE
                            }
                        }

                        Log.d("download", "下载已完成")
                    }
                } else {
                    // A non-2xx response and any exception both reschedule the job until
                    // failureCount equals 3, then return FAILURE.
                    return if (params.failureCount == 3) Result.FAILURE else Result.RESCHEDULE
                }
            } catch (e: Exception) {
                return if (params.failureCount == 3) Result.FAILURE else Result.RESCHEDULE
            } finally {
                // Runs after the early returns too, so the response and file handle are released
                // on every path.
                resp?.close()
                fops?.close()
            }

            return Result.SUCCESS
        }

        return Result.FAILURE
    }

    /**
     * Feeds the stream to the named digest in 1024-byte chunks and returns lowercase hex
     * zero-padded to twice the digest length. For example, a 20-byte digest always gives 40
     * characters even when it starts with zero bytes. BigInteger with signum 1 keeps the value
     * non-negative so no minus sign is printed. It returns null if the algorithm is unknown or
     * reading fails.
     */
    private fun MessageDigest(algorithm: String, inputStream: FileInputStream): String? {
        var messageDigest: MessageDigest
        try {
            messageDigest = MessageDigest.getInstance(algorithm)
            var bytesRead: Int
            val buffer = ByteArray(1024)
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                messageDigest.update(buffer, 0, bytesRead)
            }
            val digest = messageDigest.digest()
            val bigInt = BigInteger(1, digest)
            return String.format("%0${digest.size * 2}x", bigInt)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
