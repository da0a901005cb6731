/*
 * Drives the scan loop on the UI thread. It starts a decode thread, asks the camera for one
 * preview frame at a time, and reacts to the thread's success or failure messages. A frame is
 * requested at construction, after every failed decode, and on restart_preview after a success,
 * while a successful Result goes to the activity. stopDecoding switches to DONE, after which every
 * message is ignored.
 */
package com.norrotix.scan;

import android.os.Handler;
import android.os.Message;

import com.norrotix.main.QrcodeScanActivity;
import com.norrotix.main.R;
import com.norrotix.scan.camera.CameraManager;
import com.google.zxing.Result;

public class CaptureHandler extends Handler {

    private final QrcodeScanActivity activity;
    private final DecodeThread decodeThread;
    private ScanState state;
    private final CameraManager cameraManager;

    private enum ScanState {
        PREVIEW,
        SUCCESS,
        DONE,
    }

    public CaptureHandler(QrcodeScanActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;

        // 解码器线程
        decodeThread = new DecodeThread(
                activity,
                null,
                null,
                null,
                null
        );

        decodeThread.start();
        // Starting in SUCCESS lets the requestDecode call below pass its check and request the
        // first frame.
        state = ScanState.SUCCESS;

        // 显示预览界面
        // Start ourselves capturing previews and decoding.
        cameraManager.startPreview();

        // 请求处理preview图像
        requestDecode();
    }

    private void requestDecode() {
        // A new frame is requested only from SUCCESS, so a restart_preview that arrives while a
        // frame is still being decoded does nothing.
        if (state == ScanState.SUCCESS)
        {
            state = ScanState.PREVIEW;

            // 返回刚获取的preview图像
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void stopDecoding() {
        // 终止解码线程的工作
        state = ScanState.DONE;

        // 隐藏预览界面
        cameraManager.stopPreview();

        // quit ends the decode thread's looper, and any queued results are removed so none reach
        // the activity afterwards.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();

        // 移除所有在指定msgId上的msg
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    @Override
    public void handleMessage(Message message) {
        if (state == ScanState.DONE) {
            return;
        }
        switch (message.what) {
            case R.id.restart_preview:
                // 重新扫描
                requestDecode();
                break;

            case R.id.decode_succeeded:
                state = ScanState.SUCCESS;

                // 解码成功后，传递结果
                activity.handleResult((Result) message.obj);

                break;

            case R.id.decode_failed:
                state = ScanState.PREVIEW;

                // 解码失败后，继续扫描
                cameraManager.requestPreviewFrame(
                        decodeThread.getHandler(),
                        R.id.decode
                );

                break;

            default:
                break;

        }
    }

}
