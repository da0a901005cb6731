/*
 * Runs a looper thread that owns the DecodeHandler, built from decode hints that the constructor
 * assembles once. getHandler blocks callers until run has created the handler, which a latch with
 * a count of one signals.
 */
package com.norrotix.scan;

import android.os.Handler;
import android.os.Looper;

import com.norrotix.main.QrcodeScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

  private final QrcodeScanActivity activity;
  private final Map<DecodeHintType, Object> hints;
  private Handler handler;
  private final CountDownLatch handlerLatch;

  DecodeThread(QrcodeScanActivity activity,
               Collection<BarcodeFormat> decodeFormats,
               Map<DecodeHintType ,?> baseHints,
               String characterSet,
               ResultPointCallback resultPointCallback) {
    this.activity = activity;
    handlerLatch = new CountDownLatch(1);
    hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    if (baseHints != null) {
      hints.putAll(baseHints);
    }

    // A null or empty format list falls back to QR codes only, and the callback hint is stored
    // even when it is null.
    if (decodeFormats == null || decodeFormats.isEmpty()) {
      decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
      decodeFormats.addAll(BarcodeFormats.qrCodeFormats);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }

    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  /**
   * Waits for run to count the latch down. If the thread is interrupted first, the wait ends and
   * handler may still be null.
   */
  Handler getHandler() {
    try {
      handlerLatch.await();
    } catch (InterruptedException ie) {
      // ignore
    }

    return handler;
  }

  @Override
  public void run() {
    // The looper is prepared first so the handler binds to this thread. The latch is released
    // before loop(), which blocks until quit.
    Looper.prepare();
    handler = new DecodeHandler(activity, hints);
    handlerLatch.countDown();
    Looper.loop();
  }

}
