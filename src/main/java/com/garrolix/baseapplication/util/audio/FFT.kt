/*
 * Computes an in-place radix-2 discrete Fourier transform, with a length that must be a power of
 * two. process stores the input array itself as real, so the caller's signal is overwritten. It
 * zeroes imag, reorders both arrays into bit-reversed index order, then runs log2(n) butterfly
 * stages. The spectrum is read from real and imag afterwards.
 */
package com.garrolix.baseapplication.util.audio

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln as log
import kotlin.math.sin

class FFT {
    lateinit var real: DoubleArray
    lateinit var imag: DoubleArray

    fun process(signal: DoubleArray) {
        val n = signal.size
        real = signal
        imag = DoubleArray(n)
        // Number of butterfly stages; n = 8 gives 3.
        val m = (log(n.toDouble()) / log(2.0)).toInt()

        // Bit-reverse
        var j = n shr 1
        var i = 1
        var j2 = n - 2
        while (i < j2) {
            if (i < j) {
                val tmpR = real[j]
                val tmpI = imag[j]
                real[j] = real[i]
                imag[j] = imag[i]
                real[i] = tmpR
                imag[i] = tmpI
            }
            // Increments j in reversed bit order by clearing its leading ones and setting the next
            // zero, e.g. j = 4 (100) becomes 2 (010).
            var k = n shr 1
            while (k <= j) {
                j -= k
                k = k shr 1
            }
            j += k
            i += 1
        }

        // FFT
        for (l in 1..m) {
            var le = 1
            // le = 2^l is the group span and le2 the butterfly distance; l = 2 gives 4 and 2.
            for (k in 0 until l) le = le shl 1
            val le2 = le shr 1
            var ur = 1.0
            var ui = 0.0
            val angle = PI / le2
            val sr = cos(angle)
            // Twiddle step e^(-iπ/le2), applied to (ur, ui) once per j1 below.
            val si = -sin(angle)
            for (j1 in 1..le2) {
                var i2 = j1 - 1
                while (i2 < n) {
                    val i1 = i2 + le2
                    val tr = ur * real[i1] - ui * imag[i1]
                    val ti = ur * imag[i1] + ui * real[i1]
                    real[i1] = real[i2] - tr
                    imag[i1] = imag[i2] - ti
                    real[i2] += tr
                    imag[i2] += ti
                    i2 += le
                }
                val tmpR = ur * sr - ui * si
                ui = ur * si + ui * sr
                ur = tmpR
            }
        }
    }
}
