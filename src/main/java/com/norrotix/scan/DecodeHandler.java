/*
 * Runs on the decode thread and decodes each preview frame it receives with a MultiFormatReader
 * set up from the given hints. It posts decode_succeeded with the Result, or decode_failed, to the
 * activity's CaptureHandler. A quit message stops its looper, and any message after that is
 * ignored.
 */
package com.norrotix.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norrotix.main.QrcodeScanActivity;
import com.norrotix.main.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

final class DecodeHandler extends Handler {

  private final QrcodeScanActivity activity;
  private final MultiFormatReader reader;
  private boolean running = true;

  DecodeHandler(QrcodeScanActivity activity, Map<DecodeHintType,Object> hints) {
    reader = new MultiFormatReader();
    reader.setHints(hints);
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    if (!running) {
      return;
    }
    int id = message.what;
    if (id == R.id.decode) {
      decode((byte[]) message.obj, message.arg1, message.arg2);

    } else if (id == R.id.quit) {
      running = false;
      Looper.myLooper().quit();
    }
  }

  private void decode(byte[] rawData, int width, int height) {
    // 将预览帧旋转90度
    byte[] data = new byte[rawData.length];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++){
        data[x * height + height - y - 1] = rawData[x + y * width];
      }
    }

    Result rawResult = null;
    // Width and height are passed swapped because the rotated frame is height wide and width tall.
    PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(
        activity.getViewfinderView().getScanRect(), data, height, width
    );

    if (source != null) {
      BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
      // A ReaderException means no code was found in this frame, so rawResult stays null and
      // decode_failed asks for another frame. reset() clears the reader between frames.
      try {
        rawResult = reader.decodeWithState(bitmap);
      } catch (ReaderException re) {

        // continue
      } finally {
        reader.reset();
      }
    }

    CaptureHandler handler = activity.getHandler();
    if (rawResult != null) {
      // Without a CaptureHandler the result is dropped.
      if (handler == null) return;
      Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();

    } else {
      if (handler == null) return;
      Message.obtain(handler, R.id.decode_failed).sendToTarget();
    }
  }

}
