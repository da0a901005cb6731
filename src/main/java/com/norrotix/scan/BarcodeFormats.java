package com.norrotix.scan;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * Sets of {@link BarcodeFormat}s used for decoding.
 */
final class BarcodeFormats {

  /**
   * QR Code Format
   */
  static final Set<BarcodeFormat> qrCodeFormats =
      EnumSet.of(BarcodeFormat.QR_CODE);

  /**
   * Data Matrix Format
   */
  static final Set<BarcodeFormat> dataMatrixFormats =
      EnumSet.of(BarcodeFormat.DATA_MATRIX);

  /**
   * Aztec Format
   */
  static final Set<BarcodeFormat> aztecFormats =
      EnumSet.of(BarcodeFormat.AZTEC);

  /**
   * Pdf 417 Format
   */
  static final Set<BarcodeFormat> pdf417Formats =
      EnumSet.of(BarcodeFormat.PDF_417);
}
