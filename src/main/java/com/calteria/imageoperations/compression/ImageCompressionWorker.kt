/*
 * Runs as a WorkManager worker that reads an image path and a work id from its input data. It
 * shrinks the image to fit within 900 by 1200 while keeping its aspect ratio, applies the EXIF
 * rotation and overwrites the same file as JPEG at quality 80. The file is decoded twice: first
 * for bounds only, to size the target and choose a sample size, then for real pixels. The path is
 * reported to a receiver that ImageWorkScheduler keeps under the work id, and the worker reports
 * success in every case.
 */
package com.calteria.imageoperations.compression

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.CrashlyticsLogger
import image.work.ImageWorkScheduler
import kotlin.math.roundToInt
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Worker that downscales the image at the given path and rewrites it in place as JPEG
 */
class ImageCompressionWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    private val imagePath = "${inputData.getString("image_file_path")}"
    private val workId = "${inputData.getString("work_id")}"


    /*
     * Calculates the inSampleSize value:
     * starts with the smaller rounded ratio of actual to requested size,
     * then increases it by one until the decoded pixel count is at most twice the requested one
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {

        // RAW height and width of image
        val height = options.outHeight
        val width = options.outWidth

        var inSampleSize = 1

        // Example: a 4000x3000 source with a 900x675 request gives round(3000/675)=4 and
        // round(4000/900)=4, so the sample size is 4. Then 12,000,000/16 = 750,000 pixels stays
        // under the 1,215,000 cap, so the loop adds nothing.
        if (height > reqHeight || width > reqWidth) {

            val heightRatio = (height.toFloat() / reqHeight).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth).roundToInt()
            inSampleSize = Math.min(heightRatio, widthRatio)
        }

        val totalPixels = width.toFloat() * height
        val totalReqPixelsCap = reqWidth * reqHeight * 2.0f

        // Grows the sample size until the decoded pixel count is at most twice the requested area.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }

        return inSampleSize


    }

    @SuppressLint("ExifInterface")
    private fun compressImage(imagePath: String): String {

        val logger = CrashlyticsLogger.logger
        try {
            // If logging throws, the image is returned untouched without compressing.
            logger.infoTagged("ImageCompression", "image path " + imagePath)
        }
        catch (exception : Exception) {
            return imagePath
        }

        val MAX_IMAGE_WIDTH = 900.0f
        val MAX_IMAGE_HEIGHT = 1200.0f

        val options = BitmapFactory.Options()

        // A bounds-only decode returns no bitmap; it only fills outWidth and outHeight with the
        // source size.
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(imagePath, options)

        var actualHeight = options.outHeight
        var actualWidth = options.outWidth

        if (actualHeight <= 0 || actualWidth <= 0) { // image bounds could not be decoded
            logger.debugTagged("ImageCompression","UNABLE TO COMPRESS - Something wrong with selected image - may be not copied to specified location")
            return imagePath
        }

        // width and height values are set manually, that has to be dynamic
        var imgRatio = (actualWidth.toFloat() / actualHeight).toFloat()
        logger.noticeTagged("ImageCompression","before actual height " + actualHeight + " actual width " + actualWidth)

        //width and height values are set according to maximum height and width
        if (actualHeight > MAX_IMAGE_HEIGHT || actualWidth > MAX_IMAGE_WIDTH) {
            if (imgRatio < 0.75f) {
                imgRatio = MAX_IMAGE_HEIGHT / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = MAX_IMAGE_HEIGHT.toInt()
            } else if (imgRatio > 0.75f) {
                imgRatio = MAX_IMAGE_WIDTH / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = MAX_IMAGE_WIDTH.toInt()
            } else {
                actualHeight = MAX_IMAGE_HEIGHT.toInt()
                actualWidth = MAX_IMAGE_WIDTH.toInt()

            }
        }
        logger.noticeTagged("ImageCompression","actual height " + actualHeight + " actual width " + actualWidth)


        // At this point options still holds the source bounds from the first decode, which
        // calculateInSampleSize reads.
        options.inSampleSize = this.calculateInSampleSize(options, actualWidth, actualHeight)
        options.inJustDecodeBounds = false

        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
        } // load the bitmap from its path
        catch (exception: OutOfMemoryError) {

            exception.printStackTrace()

        } catch (exception: Exception) {

            exception.printStackTrace()

        }

        // Null when decoding failed or ran out of memory; the file is then left as it was.
        if (bitmap == null) {
            return imagePath
        }

        var scaledBitmap: Bitmap? = null

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {

            exception.printStackTrace()

        } catch (exception: Exception) {

            exception.printStackTrace()

        }

        // After the second decode, outWidth and outHeight hold the sampled bitmap's size. With a
        // 4000x3000 source and sample size 4, that is 1000x750, and a 900x675 target gives ratios
        // of 0.9.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f

        val scaleMatrix = Matrix()

        // Scaling pivots on the target centre, and the bitmap is drawn centred on that point, so
        // it shrinks onto the canvas from the middle.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bitmap,
            middleX - bitmap.width / 2,
            middleY - bitmap.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )

        //rotate the bitmap
        try {
            val exif = ExifInterface(imagePath)

            // A missing tag reads as 0. The code maps the values 3, 6 and 8 to 180, 90 and 270
            // degrees, and any other value leaves the identity matrix, so the copy stays
            // unrotated.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            logger.verboseTagged("EXIF","Exif: $orientation")

            val matrix = Matrix()

            when (orientation) {

                3 -> {

                    matrix.postRotate(180f)
                    logger.verboseTagged("EXIF","Exif: $orientation")
                }
                6 -> {

                    matrix.postRotate(90f)
                    logger.verboseTagged("EXIF","Exif: $orientation")
                }
                8 -> {

                    matrix.postRotate(270f)
                    logger.verboseTagged("EXIF","Exif: $orientation")

                }

            }

            // A 90 or 270 degree rotation swaps the output's width and height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap!!, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val out: FileOutputStream

        try {

            out = FileOutputStream(imagePath)

            // use closes the stream even if compress throws; the original file is overwritten in
            // place.
            out.use { scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            // quality ranges from 0 (worst) to 100 (best)

        } catch (exception: FileNotFoundException) {

            exception.printStackTrace()

        } catch (exception: IOException) {

            exception.printStackTrace()

        }

        logger.infoTagged("ImageCompression","file path: $imagePath")

        // Returns the input path whether or not the write succeeded.
        return imagePath

    }

    override fun doWork(): Result {

        val compressionResult = compressImage(imagePath)

        sendResult(workId, compressionResult)

        // Reports success even when compression was skipped or failed; callers learn the outcome
        // only through the receiver.
        return Result.success()
    }

    private fun sendResult(id: String, result: String) {
        // Removing the receiver makes each work id deliver at most one result.
        var receiver = ImageWorkScheduler.getWorkReceivers().remove(id)

        val bundle = Bundle()

        if (!TextUtils.isEmpty(result)) {
            bundle.putString("image_file_path", result)
        }

        // Code 0 goes with a non-empty path stored in the bundle; code 1 goes with an empty result
        // and an empty bundle.
        val resultCode = if (TextUtils.isEmpty(result)) 1 else 0

        if (receiver != null) {
            receiver.send(resultCode, bundle)
        }
        else {
            CrashlyticsLogger.logger.debugTagged("ImageCompression","trying to send result while mReceiver is null")
        }
    }

}
