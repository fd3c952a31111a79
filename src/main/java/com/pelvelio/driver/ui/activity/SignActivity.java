/*
 * Lets the user draw a signature on a LinePathView, writes it as a JPEG in the app's external
 * pictures folder and returns the file path to the caller. initData reads the caller's flag and
 * wires the title bar: the text action runs finishSign, and the left button only finishes.
 * finishSign saves the drawing and asks the media scanner to index the file. It then sets
 * RESULT_OK with signPath and the unchanged flag as extras. On an IOException it prints the trace
 * and returns with the screen still open and no result set.
 */
package com.pelvelio.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.pelvelio.common.log.XLog;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.view.LinePathView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.common.PSign;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.RandomUtils;
import com.xuexiang.xutil.file.FileUtils;

import java.io.File;
import java.io.IOException;

public class SignActivity extends XActivity<PSign> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.lpv_sign)
    LinePathView lpvSign;
    private Integer flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before a content view is added, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to 1 when the caller passed no flag; the value is only echoed back in the
        // result intent.
        flag = intent.getIntExtra("flag", 1);
        titleBar.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                finishSign();
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void finishSign() {
        String dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        XLog.e("保存路径:" + dir);
        // Six random letters give a fresh name per save, for example newSignPicAbCdEf.jpeg; any
        // file already at that path is deleted before writing.
        String fileName = "newSignPic" +
                RandomUtils.getRandomLetters(6) + ".jpeg";
        String path = dir + File.separator + fileName;
        XLog.e("保存路径:" + path);
        if (FileUtils.isFileExists(path)) {
            FileUtils.deleteFile(path);
        }
        try {
            lpvSign.save(path);
            // Runs only after a successful save, since an exception from save jumps straight to
            // the catch.
            updateGallery(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("signPath", path);
        intent.putExtra("flag", flag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void updateGallery(String filename) {
        // The scan is asynchronous, and the callback only logs the scanned path and resulting URI;
        // a null mime-type array lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(this, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    @Override
    public PSign newP() {
        return new PSign();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }
}
