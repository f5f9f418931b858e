/*
 * Holds two Retrofit instances sharing one OkHttp client with 600-second connect, read and write
 * timeouts. getInstance builds it lazily and rebuilds it whenever forceRebuild is set, which is
 * how a changed petBaseUrl takes effect.
 */
package com.talnolin.pet.mvp.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {
	/**
	 * 为 true 时下次获取实例会重新创建retrofit
	 */
	public static boolean forceRebuild = false;

	private Retrofit retrofit = null;
	private Retrofit retrofitAlt = null;// 备用地址

	private static volatile RetrofitClient instance;

	public static RetrofitClient getInstance() {
		if (instance == null || forceRebuild) {
			synchronized (RetrofitClient.class) {
				if (instance == null || forceRebuild) {
					// The new client is fully initialised before being assigned, so readers of the
					// volatile instance never see null Retrofit fields.
					RetrofitClient client = new RetrofitClient();
					client.init();
					instance = client;
					forceRebuild = false;
				}
			}

		}
		return instance;
	}

	public void init() {
		// Header interceptor runs before signing, so the signing step sees the request with
		// headers already added.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.addInterceptor(HeaderInterceptor.getInstance())
				.addInterceptor(new LoggingInterceptor())
				.connectTimeout(600000L, TimeUnit.MILLISECONDS).readTimeout(600000L, TimeUnit.MILLISECONDS)
				.writeTimeout(600000L, TimeUnit.MILLISECONDS).build();

		retrofit = new Retrofit.Builder()
				.baseUrl(getBaseUrl())
				.client(okHttpClient)
				// 添加Gson转换器
				.addConverterFactory(GsonConverterFactory.create())
				// 添加Rx适配器
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

		// getBackupBaseUrl returns petBaseUrl too, so both instances resolve against the same base
		// URL.
		retrofitAlt = new Retrofit.Builder().baseUrl(getBackupBaseUrl()).client(okHttpClient)
				// 添加Gson转换器
				.addConverterFactory(GsonConverterFactory.create())
				// 添加Rx适配器
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
	}

	/**
	 * Each call builds a new proxy bound to the current Retrofit; a service created before a
	 * rebuild keeps the old base URL.
	 */
	public <T> T createService(Class<T> clazz) {
		return retrofit.create(clazz);
	}

	public <T> T createAltService(Class<T> clazz) {
		return retrofitAlt.create(clazz);
	}

	public static String getBaseUrl() {
		return ApiPaths.petBaseUrl;
	}

	public static String getBackupBaseUrl() {
		return ApiPaths.petBaseUrl;
	}
}
