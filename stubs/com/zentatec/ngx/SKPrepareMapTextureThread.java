/*
 * Stand-in for the map SDK, which cannot be had here (see README): unzips a zip asset of
 * map resources into a folder, then tells its listener on the main thread.
 */
package com.zentatec.ngx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SKPrepareMapTextureThread extends Thread {

	private final Context context;
	private final String mapTexturesPath;
	private final String zipAssetName;
	private final SKPrepareMapTextureListener listener;

	public SKPrepareMapTextureThread(Context context, String mapTexturesPath, String zipAssetName,
			SKPrepareMapTextureListener listener) {
		this.context = context;
		this.mapTexturesPath = mapTexturesPath;
		this.zipAssetName = zipAssetName;
		this.listener = listener;
	}

	@Override
	public void run() {
		boolean prepared = true;
		try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipAssetName))) {
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File file = new File(mapTexturesPath, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					for (int read; (read = zip.read(buffer)) != -1;) {
						out.write(buffer, 0, read);
					}
				}
			}
		} catch (IOException e) {
			prepared = false;
		}
		final boolean result = prepared;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onMapTexturesPrepared(result);
			}
		});
	}
}
