/*
 * Runs ML Kit barcode scanning, limited to QR codes, on CameraX analysis frames and hands each
 * decoded value to the onScan callback. Each frame is wrapped with its rotation and processed
 * asynchronously. The frame is closed only when that task finishes, whether it succeeded or
 * failed.
 */
package me.co.pririvex.udg.util.analyzer

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class QrCodeImageAnalyzer(
    private val onScan: (String) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * Built on the first analyzed frame and reused for every later frame.
     */
    private val scanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )
    }

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {

        val mediaImage = imageProxy.image
        if (mediaImage != null) {

            val inputImage =
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            // Pass image to the scanner

            val result = scanner.process(inputImage)

            // One frame can contain several codes, so onScan may run more than once per frame. A
            // code without a raw value is still reported, not skipped.
            result.addOnSuccessListener { barcodes ->
                barcodes.forEach { onScan(it.rawValue ?: "") }
            }.addOnFailureListener {
                it.printStackTrace()
            }.addOnCompleteListener {
                // The complete listener fires after either outcome, so the frame is released
                // exactly once, after scanning has finished with it.
                imageProxy.close()
            }
        }
    }
}
