/*
 * Builds Android Handlers for a looper, plain or async; the async path uses Handler.createAsync on
 * API 28 and later and a hidden constructor before that, falling back to a plain Handler when that
 * constructor is absent.
 */
package com.android.launcher3

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {

    init {
        // Creates the main thread dispatcher; a failure leaves it null
        val mainDispatcher: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
        } else try {
            // Hidden constructor that takes the async flag
            val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
            )
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // This fallback handler is not async.
            Handler(looper)
        }
    }
}
