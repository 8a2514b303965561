/*
 * Persists strings, JSON arrays and Serializable objects as one file per key inside an "ACache"
 * folder under the app cache directory, so values outlive the process. Every put ends in
 * writeBytes and every read starts with readBytes, and both name the file through newFile. A key
 * therefore maps to the same file whether it was written as text or as an object. get hands out
 * one shared instance per directory path, so all callers share the same instance lock. A null
 * value deletes the entry instead of storing anything.
 */
package com.midalin.vbn.modle;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 存成缓存目录下的一个文件（字符串按 UTF-8 文本存，对象按 Java 序列化存），
 * 应用重启后仍可读出；clear 删除全部缓存文件
 */
public class ACache {

	private static final String DEFAULT_CACHE_NAME = "ACache";
	/**
	 * Maps an absolute directory path to its single instance; it is only touched while
	 * synchronized on itself.
	 */
	private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

	private final File cacheDir;

	public static ACache get(Context context) {
		File dir = new File(context.getApplicationContext().getCacheDir(), DEFAULT_CACHE_NAME);
		// Lookup and insert happen under one lock, so two threads cannot create two instances for
		// the same path.
		synchronized (INSTANCES) {
			ACache cache = INSTANCES.get(dir.getAbsolutePath());
			if (cache == null) {
				cache = new ACache(dir);
				INSTANCES.put(dir.getAbsolutePath(), cache);
			}
			return cache;
		}
	}

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		// The mkdirs result is not checked here; writeBytes creates the folder again before each
		// write if it is missing.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	// ======================= 字符串 =======================

	public void put(String key, String value) {
		if (value == null) {
			// Storing null removes the file, so a later getAsString on the key returns null.
			remove(key);
			return;
		}
		try {
			writeBytes(key, value.getBytes("UTF-8"));
		} catch (IOException e) {
			// Write errors are printed and swallowed, so the caller gets no signal that nothing
			// was stored.
			e.printStackTrace();
		}
	}

	/** 没有缓存时返回 null */
	public String getAsString(String key) {
		byte[] data = readBytes(key);
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	// ======================= JSONArray =======================

	public void put(String key, JSONArray value) {
		// The array is stored as its toString text, so getAsString on the same key returns the raw
		// JSON.
		put(key, value == null ? null : value.toString());
	}

	public JSONArray getAsJSONArray(String key) {
		String json = getAsString(key);
		if (json == null) {
			return null;
		}
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			// Stored text that does not parse as a JSON array yields null, the same as a missing
			// entry.
			e.printStackTrace();
			return null;
		}
	}

	// ======================= 对象 =======================

	public void put(String key, Serializable value) {
		if (value == null) {
			remove(key);
			return;
		}
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// The object is encoded in memory first, so a failure while serializing throws before
			// writeBytes runs and any existing file stays unchanged.
			oos.writeObject(value);
			oos.flush();
			writeBytes(key, baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(oos);
		}
	}

	/** 没有缓存或反序列化失败时返回 null */
	public Object getAsObject(String key) {
		byte[] data = readBytes(key);
		if (data == null) {
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new ByteArrayInputStream(data));
			// Returns a plain Object, so the caller must cast; class-not-found and stream errors
			// are caught by the broad catch and give null.
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(ois);
		}
	}

	// ======================= 删除 =======================

	public synchronized boolean remove(String key) {
		// Returns false when no file existed for the key.
		return newFile(key).delete();
	}

	/** 清除所有缓存 */
	public synchronized void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	// ======================= 文件读写 =======================

	/** 文件名是 key 的 MD5，不同的 key 不会落到同一个文件 */
	private File newFile(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				// Masking turns each byte into 0..255, so byte -1 prints as "ff"; the 16 digest
				// bytes give a 32-character lowercase hex name.
				name.append(String.format("%02x", b & 0xff));
			}
			return new File(cacheDir, name.toString());
		} catch (Exception e) {
			// If hashing fails the name is the key's hashCode in decimal, which can carry a minus
			// sign.
			return new File(cacheDir, String.valueOf(key.hashCode()));
		}
	}

	/**
	 * Synchronized on the instance, so a read and a write on this cache never interleave.
	 */
	private synchronized void writeBytes(String key, byte[] data) throws IOException {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			// Opening the stream this way truncates an existing file, so the new bytes fully
			// replace the old value.
			out = new FileOutputStream(newFile(key));
			out.write(data);
			out.flush();
		} finally {
			closeQuietly(out);
		}
	}

	private synchronized byte[] readBytes(String key) {
		File file = newFile(key);
		// A missing file gives null, which each getter passes on as its own null.
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads in 4096-byte chunks until read returns -1 at end of stream.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Accepts null because a stream may fail before it is opened; errors on close are ignored.
	 */
	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
