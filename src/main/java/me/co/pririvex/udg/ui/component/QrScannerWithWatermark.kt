/*
 * Runs a CameraX back-camera preview and one ImageAnalysis use case inside Compose, and feeds
 * frames to QrCodeImageAnalyzer only while scanning is enabled. The analysis object is created
 * once and bound together with the preview when the camera provider becomes ready. The
 * scanningEnabled effect only attaches or detaches the analyzer, so toggling it never rebinds the
 * camera. A separate effect unbinds all use cases when the composable leaves, and the logo is
 * drawn half transparent over the bottom of the preview.
 */
package me.co.pririvex.udg.ui.component

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import me.co.pririvex.udg.R
import me.co.pririvex.udg.util.analyzer.QrCodeImageAnalyzer

/**
 * Back-camera preview with the app logo as a watermark. While scanningEnabled, every QR code read
 * from the frames goes to onScanned. Leaving the composition releases the camera.
 */
@Composable
fun QrScannerWithWatermark(
    onScanned: (String) -> Unit,
    scanningEnabled: Boolean
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets an analyzer, which is created only when scanningEnabled changes,
    // still call the latest onScanned without being replaced on every recomposition.
    val currentOnScanned by rememberUpdatedState(onScanned)
    // Remembered so the same use case is bound to the camera and targeted by setAnalyzer and
    // clearAnalyzer across recompositions. KEEP_ONLY_LATEST drops frames that arrive while an
    // earlier one is still being analysed.
    val analysis = remember {
        ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
    }

    // Keyed on scanningEnabled. On each change, onDispose clears the previous analyzer before the
    // new effect runs, so going from true to false leaves no analyzer and going from false to true
    // installs a fresh one on the main executor.
    DisposableEffect(scanningEnabled) {
        if (scanningEnabled) {
            analysis.setAnalyzer(ContextCompat.getMainExecutor(context), QrCodeImageAnalyzer { currentOnScanned(it) })
        }
        onDispose { analysis.clearAnalyzer() }
    }
    // Keyed on Unit, so it disposes only when the composable leaves composition. get() blocks
    // until the provider future is ready, and unbindAll then releases both the preview and the
    // analysis.
    DisposableEffect(Unit) {
        onDispose { ProcessCameraProvider.getInstance(context).get().unbindAll() }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // factory runs once when the view is created. The provider listener runs on the main
        // executor once the process camera provider is ready.
        AndroidView(
            factory = { ctx ->
                PreviewView(ctx).also { view ->
                    val providerFuture = ProcessCameraProvider.getInstance(ctx)
                    providerFuture.addListener({
                        val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
                        providerFuture.get().run {
                            // Unbinding first releases any use cases already bound to this
                            // process-wide provider before these two are bound. bindToLifecycle
                            // then ties the camera to the composition's lifecycle owner.
                            unbindAll()
                            bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                        }
                    }, ContextCompat.getMainExecutor(ctx))
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        // Placed after the AndroidView so it draws over the preview. BottomCenter alignment and
        // 40dp padding keep it near the bottom at 0.5 alpha, and isLight picks the light or dark
        // logo.
        Image(
            painter = painterResource(if (MaterialTheme.colors.isLight) R.drawable.logo_light else R.drawable.logo_dark),
            contentDescription = null,
            modifier = Modifier
                .padding(40.dp)
                .alpha(0.5f)
        )
    }
}
