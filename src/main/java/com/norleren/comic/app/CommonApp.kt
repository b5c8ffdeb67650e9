package com.norleren.comic.app

import android.app.Application

/**
 * The app's Application, named in AndroidManifest.xml: the start-up set-up that the rest of the code
 * reads and nothing else does.
 */
class CommonApp : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
