/*
 * Declares a Retrofit call that streams a file's raw bytes from a caller-supplied URL without
 * buffering them.
 */
package com.brimetro.musicbee.model.api.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
