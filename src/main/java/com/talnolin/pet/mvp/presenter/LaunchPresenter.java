/*
 * Fetches launch info and caches a launch image. requestLaunchInfo reports the server reply as
 * code 102003. cacheLaunchImage downloads the image at the bean's URL into AppConfig.FLASH_AD_DIR,
 * then stores the bean as JSON under the key "LaunchBean" through RxSPTool. The JSON is written
 * whether the download succeeds or fails, so a stored bean does not prove that the image file
 * exists.
 */
package com.talnolin.pet.mvp.presenter;

import com.google.gson.Gson;
import com.talnolin.pet.account.AppConfig;
import com.talnolin.pet.App;
import com.talnolin.pet.mvp.api.LaunchApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LaunchBean;
import com.talnolin.pet.mvp.contract.LaunchContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.util.DownloadUtil;
import com.talnolin.pet.util.FileUtil;
import com.vondear.rxtool.RxSPTool;

import java.io.File;

public class LaunchPresenter extends BasePresenter<BaseBean, NetworkException> implements
        LaunchContract.LaunchPresenter {
    private LaunchApi api;

    public LaunchPresenter(com.talnolin.pet.mvp.presenter2.LaunchPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(LaunchApi.class);
    }

    @Override
    public void requestLaunchInfo() {
        subscribe(ApiCodes.CODE_102003, api.getLaunchInfo());
    }

    @Override
    public void cacheLaunchImage(final LaunchBean bean) {
        // Serialized before the download starts and kept final so both callbacks write the same
        // snapshot of the bean.
        final String json = new Gson().toJson(bean);
        // Makes sure the target directory exists before DownloadUtil writes into it.
        FileUtil.prepareDir(new File(AppConfig.FLASH_AD_DIR));
        DownloadUtil.getInstance().download(bean.getUrl(), AppConfig.FLASH_AD_DIR, FileUtil
                .getFileName(bean.getUrl()), new DownloadUtil.DownloadCallback() {
                    // Progress updates are ignored.
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // 下载成功
                        RxSPTool.putString(App.getContext(), "LaunchBean", json);
                    }

                    // Saves the same JSON as on success, so a failed download still replaces the
                    // stored bean.
                    @Override
                    public void onFailure(Exception e) {
                        // 下载失败
                        RxSPTool.putString(App.getContext(), "LaunchBean", json);
                    }
                });
    }
}
