/*
 * Shows an app update prompt built from an UpdateAPPBean and, when confirmed, either installs an
 * APK already at the download path or downloads it with the system DownloadManager. setupWindow
 * fills in the version name and release notes and hides the cancel button for forced updates. The
 * confirm click goes through startEntranceAnimation, which picks between installing and
 * enqueueDownload. During a download the progress bar is updated from a once-per-second RxJava
 * poll of the download's row. The dialog dismisses itself either to start the install or after a
 * failure toast.
 */
package com.talnolin.pet.ui.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseDialog;
import com.talnolin.pet.mvp.bean.UpdateAPPBean;
import com.talnolin.pet.util.ApkUtils;
import com.talnolin.pet.util.ToastUtil;
import com.vondear.rxtool.RxAppTool;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApkUpdateDialog extends BaseDialog {
    @BindView(R.id.ly_apk_update)
    LinearLayout ly_apk_update;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.ly_button)
    LinearLayout ly_button;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.txt_backstage)
    TextView txt_backstage;
    @BindView(R.id.txt_var_name)
    TextView txt_var_name;
    private UpdateAPPBean updateInfo;
    /**
     * Stays null unless the update has a URL and a positive version code; while it is null the
     * confirm button reports failure.
     */
    private String apkPath;
    /**
     * Zero until the first enqueue; after that it names the one download the polling queries.
     */
    private long downloadId;

    public ApkUpdateDialog(@NonNull Context context, UpdateAPPBean updateInfo) {
        super(context, R.style.AlertDialogStyle);
        this.updateInfo = updateInfo;
        // Back and outside taps cannot close it, so the user can only leave through the buttons it
        // shows.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupWindow();
    }

    private void setupWindow() {
        if (updateInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(updateInfo.getUrl()) && updateInfo.getVer_code() > 0) {
            apkPath = ApkUtils.getApkPath();
        }

        pb_loading.setVisibility(View.GONE);
        txt_backstage.setVisibility(View.GONE);
        String strInfo = updateInfo.getInfo();
        if (!TextUtils.isEmpty(strInfo)) {
            StringBuilder sb = new StringBuilder();
            // Turns literal backslash-n pairs in the server text into real line breaks.
            strInfo = strInfo.replace("\\n", "\n");
            sb.append(strInfo);
            txt_content.setText(sb);
        }

        if (!TextUtils.isEmpty(updateInfo.getVer_name())) {
            txt_var_name.setVisibility(View.VISIBLE);
            txt_var_name.setText(updateInfo.getVer_name());
        } else {
            txt_var_name.setVisibility(View.GONE);
        }

        ly_button.setVisibility(View.VISIBLE);
        // A forced update loses the cancel option and its divider.
        if (updateInfo.isForce()) {
            txt_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            txt_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected View getAnimatedView() {
        return ly_apk_update;
    }

    @OnClick({R.id.txt_sure, R.id.txt_cancel, R.id.txt_backstage})
    public void OnItemClick(View v) {
        // txt_sure starts the install or download; cancel and background both only close the
        // dialog, leaving any enqueued download to DownloadManager.
        int i = v.getId();
        if (i == R.id.txt_sure) {
            startEntranceAnimation();
        } else if (i == R.id.txt_backstage || i == R.id.txt_cancel) {
            dismiss();
        }
    }

    private void startEntranceAnimation() {

        if (TextUtils.isEmpty(apkPath)) {
            ToastUtil.show(context.getString(R.string.get_download_fail_tip));
            dismiss();
        } else {
            // A file already at the path is installed directly rather than downloaded again.
            if (ApkUtils.isApkExist(context, apkPath)) {
                RxAppTool.installApp(context, apkPath);
            } else {
                enqueueDownload(apkPath, updateInfo);
            }
        }
    }

    private void enqueueDownload(String path, UpdateAPPBean updateInfo) {

        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.getUrl()));
        // The buttons give way to the progress bar; only non-forced updates get the option to keep
        // downloading in the background.
        ly_button.setVisibility(View.GONE);
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (updateInfo.isForce()) {
            txt_backstage.setVisibility(View.GONE);
        } else {
            txt_backstage.setVisibility(View.VISIBLE);
        }
        final String title = "Pet+";
        request.setTitle(title);
        request.setDescription(context.getString(R.string.download_upgrade_tip));
        request.setDestinationUri(Uri.fromFile(new File(path)));
        // Keeps a repeated confirm from enqueuing a second download for the same dialog.
        if (downloadId == 0) {
            this.downloadId = downloadManager.enqueue(request);
        }
        pb_loading.setVisibility(View.VISIBLE);
        pb_loading.setMax(100);
        pb_loading.setProgress(0);
        // Poll the download every second until it has finished, then install it; a failure ends it
        Observable.interval(1L, TimeUnit.SECONDS).takeUntil(new Predicate<Object>() {

            @Override
            public boolean test(@io.reactivex.annotations.NonNull Object o) throws Exception {
                return checkDownloadProgress((Long) o);
            }

            // Reads the download's row and sets the percent as now times 100 over total, e.g.
            // 512000 of 2048000 bytes gives 25. Returning true on success ends the interval, which
            // then completes.
            boolean checkDownloadProgress(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                c.moveToFirst();
                long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long now = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                pb_loading.setProgress((int) (100 * (double) (now) / total));
                c.close();
                if (status == DownloadManager.STATUS_FAILED) {
                    // Throwing turns a failed download into a stream error, handled by the error
                    // consumer below.
                    throw new IOException("download " + downloadId + " failed");
                }
                return status == DownloadManager.STATUS_SUCCESSFUL;
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Runs only after the predicate reported success, so the file at path is complete.
                dismiss();
                RxAppTool.installApp(context, path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            // Ticks carry nothing; progress is drawn inside the predicate.
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            // A failed download, or one removed from the notification (its row is gone), ends the wait
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                ToastUtil.show(context.getString(R.string.download_fail_tip));
                dismiss();
            }
        });
    }

    /**
     * Nothing to set up here; the views are filled by setupWindow.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apk_update;
    }
}
