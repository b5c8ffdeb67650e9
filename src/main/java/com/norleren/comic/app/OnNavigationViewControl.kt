package com.norleren.comic.app

/** The host screen's loading/error contract under the name the download tab checks for: app.main.MainView. */
typealias OnNavigationViewControl = app.main.MainView
