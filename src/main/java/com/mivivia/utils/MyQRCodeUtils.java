/*
 * Renders text as a square QR code bitmap using ZXing, with one shared instance reached through
 * getInstance. createQRCode maps each cell of the encoded BitMatrix to one of two caller colors.
 * createQRCodeWithLogo does the same but raises error correction and overwrites a centered square
 * with a scaled logo. Both return null when ZXing cannot encode the text.
 */
package com.mivivia.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class MyQRCodeUtils {

	/**
	 * Half the side of the logo square. createQRCodeWithLogo overwrites it with a tenth of the
	 * requested size on each call, and the value is shared by every caller.
	 */
	private static int IMAGE_HALFWIDTH = 20;

	/**
	 * 二维码工具类，单例（静态内部类持有实例）
	 */
	public static MyQRCodeUtils getInstance() {
		// The holder class loads on the first call, so the instance is created lazily, and JVM
		// class initialization makes creation happen once.
		return QRCodeUtilsHolder.INSTANCE;
	}

	private static class QRCodeUtilsHolder {
		private static final MyQRCodeUtils INSTANCE = new MyQRCodeUtils();
	}

	private MyQRCodeUtils() {

	}


	public Bitmap createQRCode(String url, int widthAndHeight, int colorBlack, int colorwhite) {
		try {
			Hashtable<EncodeHintType, String> hst = new Hashtable<>();
			// UTF-8 lets non-ASCII text be encoded.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
			// Pixels are stored row by row: pixel (w=5, h=2) of a 300-pixel code sits at index
			// 2*300+5=605, matching the stride passed to setPixels.
			int[] pixels = new int[widthAndHeight * widthAndHeight];
			for (int h = 0; h < widthAndHeight; h++) {
				for (int w = 0; w < widthAndHeight; w++) {
					if (matrix.get(w, h)) {
						pixels[h * widthAndHeight + w] = colorBlack;
					} else {
						pixels[h * widthAndHeight + w] = colorwhite;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 生成自定义样式的二维码
	 * @param url 网址链接
	 * @param widthAndHeight 宽高
	 * @param foreground 前景色
	 * @param background 背景色
	 * @param logo logo
	 * @return Bitmap
	 */
	public Bitmap createQRCodeWithLogo(String url, int widthAndHeight, Bitmap logo, int foreground, int background) {
		try {
			// Integer division: a 400 px code gives 40, so the logo square is 80 px wide.
			IMAGE_HALFWIDTH = widthAndHeight / 10;
			Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			//容错率
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			//二维码图片中心位置
			int halfW = matrix.getWidth() / 2;
			int halfH = matrix.getHeight() / 2;

			Matrix m = new Matrix();

			// Scale factors fit the logo to the square: a 160x120 logo with half-width 40 gets
			// sx=0.5 and sy≈0.667, giving an 80x80 bitmap.
			float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
			float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
			//设置缩放
			m.setScale(sx, sy);
			//将logo图片按martix设置的信息缩放
			Bitmap bm = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
			int[] pixels = new int[widthAndHeight * widthAndHeight];
			for (int h = 0; h < widthAndHeight; h++) {
				for (int w = 0; w < widthAndHeight; w++) {
					//绘二维码
					if (w > halfW - IMAGE_HALFWIDTH && w < halfW + IMAGE_HALFWIDTH && h > halfH - IMAGE_HALFWIDTH && h < halfH + IMAGE_HALFWIDTH) {
						pixels[h * width + w] = bm.getPixel(w - halfW + IMAGE_HALFWIDTH, h - halfH + IMAGE_HALFWIDTH);
					} else {
						if (matrix.get(w, h)) {
							pixels[h * widthAndHeight + w] = foreground;
						} else {
							pixels[h * widthAndHeight + w] = background;
						}
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
}
