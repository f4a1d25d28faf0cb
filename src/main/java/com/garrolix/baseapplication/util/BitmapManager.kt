package com.garrolix.baseapplication.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.garrolix.baseapplication.ui.autorec.SpectroColorConfig

class BitmapManager {
    companion object {
        /**
         * Stretches to exactly newWidth x newHeight, so the aspect ratio is not kept. bm is
         * recycled unless it is returned as it is, so callers must not use it afterwards.
         */
        fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bm.width
            val height = bm.height
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            // CREATE A MATRIX FOR THE MANIPULATION
            val matrix = Matrix()
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight)

            // "RECREATE" THE NEW BITMAP
            val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
            if (resizedBitmap !== bm) bm.recycle()
            return resizedBitmap
        }

        /**
         * Pixels are filled row by row, so data[y][x] lands at column y, row x. The -90° rotation
         * then makes the result data[0].size wide and data.size tall. data must be non-empty and
         * every row at least data[0].size long.
         */
        fun spectroArrayToBitmap(data : Array<DoubleArray>,
                                 colorConfig : SpectroColorConfig): Bitmap {
            val width = data.size
            val height = data[0].size
            val pixels = IntArray(width*height)
            var i = 0
            for(x : Int in 0 until height)
                for(y : Int in 0 until width) {
                    pixels[i] = getColorInterpolation(data[y][x].toFloat(), colorConfig)
                    i ++
                }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            val m  = Matrix()
            m.postRotate(-90f)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true )
        }

        /**
         * Blends linearly from (r1,g1,b1) at 0 to (r2,g2,b2) at 1. value is expected in 0..1; for
         * example, 0.5 gives the midpoint of each channel.
         */
        private fun getColorInterpolation(value: Float, spectroConfig: SpectroColorConfig): Int {
            return Color.argb(255 ,
                (spectroConfig.r1 + (spectroConfig.r2 - spectroConfig.r1) * value).toInt() ,
                (spectroConfig.g1 + (spectroConfig.g2 - spectroConfig.g1) * value).toInt() ,
                (spectroConfig.b1 + (spectroConfig.b2 - spectroConfig.b1) * value).toInt()
            )
        }

        /**
         * normalize Data in Spectrogram
         * <code>
        (x - min) / (max - min) * (r - d )
        </code>
         */
        fun rescaleArray(data: Array<DoubleArray>, min: Int, max: Int,
                         maxFallback: Double = 0.0, linearNormalization :Boolean = true): Array<DoubleArray> {
            val normalizedData = Array(data.size) { DoubleArray(0) }
            for (i in data.indices) {
                normalizedData[i] = DoubleArray(data[0].size)
            }
            //very high and low vals to get actual low/high vals from data
            var low = 2500.00
            var high = -2500.00
            //get low and high values from data
            for (k in data.indices)
                for (j in 0 until data[0].size) {
                    if (data[k][j] < low) low = data[k][j]
                    if (data[k][j] > high) high = data[k][j]
                }

            // Raising the top keeps quiet input from being stretched to the full range. With data
            // 0..2, maxFallback 10 and a 0..100 target, the peak 2 maps to 20.
            if (high < maxFallback) // for low pxp Microphones
                high = maxFallback
            // Flat input, such as silence, maps to min rather than dividing by zero.
            if (high == low) high = low + 1

            for (k in data.indices)
                for (j in 0 until data[0].size){
                    // The non-linear mode squares the normalized value (0.5 becomes 0.25), which
                    // darkens low values before mapping into min..max.
                    val division = if (linearNormalization)
                        (data[k][j] - low) / (high - low) // normalize values
                          else {
                        (data[k][j] - low) * (data[k][j] - low) / ((high -low) * (high - low))
                    }
                    normalizedData[k][j] = (max - min) * division + min
                }

            return normalizedData
        }

        /**
         * Appends b2 to the right of b1. If the combined width would exceed maxWidth, the leftmost
         * columns of b1 are dropped so b2 stays whole. For example, b1 900, b2 300 and max 1000
         * keeps b1's right 700 columns, giving a 1000-wide result. The output height comes from
         * b1.
         */
        fun mergeSpectroBitmaps(b1: Bitmap, b2: Bitmap, maxWidth: Int): Bitmap {
            //limit width of bitmap due to android limitation
            var b1Cropped = b1
            var b1Width = b1.width
            if (b1Width + b2.width > maxWidth) {
                val err = b1Width + b2.width - maxWidth
                b1Width -= err
                b1Cropped = Bitmap.createBitmap(b1, err, 0, b1Width, b1.height)
            }
            //merge both bitmap to one
            val both = Bitmap.createBitmap(
                b1Width + b2.width, b1.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(both)
            canvas.drawBitmap(b1Cropped, 0f, 0f, null)
            canvas.drawBitmap(b2, b1Width.toFloat(), 0f, null)
            return both
        }
    }

}
