// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineApiClient, the client for LINE's web
// API (the app builds one and calls nothing on it).
package com.linecorp.linesdk.api;

public interface LineApiClient {
}
