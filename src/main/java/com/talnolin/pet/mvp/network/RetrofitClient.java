package com.talnolin.pet.mvp.network;

import h.a.a.h_2;
import h.n;

import java.util.concurrent.TimeUnit;

import okhttp3.z;

public class RetrofitClient {
	/**
	 * 为 true 时下次获取实例会重新创建retrofit
	 */
	public static boolean forceRebuild = false;

	private n retrofit = null;
	private n retrofitAlt = null;// 备用地址

	private static RetrofitClient instance;

	public static RetrofitClient getInstance() {
		// A rebuild makes a new client and new Retrofit instances. Services created earlier keep
		// using the old ones.
		if (instance == null || forceRebuild) {
			synchronized (RetrofitClient.class) {
				if (instance == null || forceRebuild) {
					instance = new RetrofitClient();
					instance.init();
					forceRebuild = false;
				}
			}

		}
		return instance;
	}

	public void init() {
		z okHttpClient = new z.a_2()
				.a(HeaderInterceptor.getInstance())
				.a(new LoggingInterceptor())
				.a(600000L, TimeUnit.SECONDS).b(600000L, TimeUnit.SECONDS)
				.c(600000L, TimeUnit.SECONDS).c();

		retrofit = new n.a_2()
				.a(getBaseUrl())
				.a(okHttpClient)
				// 添加Gson转换器
				.a(h.b.a.a_2.a())
				// 添加Rx适配器
				.a(h_2.a()).c();

		retrofitAlt = new n.a_2().a(getBackupBaseUrl()).a(okHttpClient)
				// 添加Gson转换器
				.a(h.b.a.a_2.a())
				// 添加Rx适配器
				.a(h_2.a()).c();
	}

	public <T> T createService(Class<T> clazz) {
		return retrofit.a(clazz);
	}

	public <T> T createAltService(Class<T> clazz) {
		return retrofitAlt.a(clazz);
	}

	public static String getBaseUrl() {
		return ApiPaths.petBaseUrl;
	}

	public static String getBackupBaseUrl() {
		// This returns the same URL as getBaseUrl, so alternate services reach the same host.
		return ApiPaths.petBaseUrl;
	}
}
