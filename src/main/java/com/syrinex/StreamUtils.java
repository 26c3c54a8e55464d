/*
 * Static stream and string helpers: split text on a delimiter while keeping quoted spans whole,
 * open a zip stream at its first entry, copy one stream into another, and read a stream into one
 * string. IOExceptions are rethrown unchecked through rethrowUnchecked, so callers need no throws
 * clause.
 */
package com.syrinex;

import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class StreamUtils {
	/**
	 * Log lines are tagged with SQLiteAssetHelper's simple class name.
	 */
	private static final String TAG = SQLiteAssetHelper.class.getSimpleName();

	public static List splitRespectingQuotes(String actionSource, char delimiter) {
		List list = new ArrayList();
		StringBuilder piece = new StringBuilder();
		boolean inQuotes = false;
		char charAry[] = actionSource.toCharArray();
		for (int i = 0; i < actionSource.length(); i++) {
			// Quote characters toggle quoting and stay in the piece, so a delimiter inside quotes
			// is kept as text.
			if (charAry[i] == '"') {
				if (inQuotes)
					inQuotes = false;
				else
					inQuotes = true;
			}
			if (charAry[i] == delimiter && inQuotes == false) {
				// Empty pieces are dropped, so "a,,b" gives [a, b]. A whitespace-only piece is
				// still added, trimmed to an empty string.
				if (piece.length() > 0) {
					list.add(piece.toString().trim());
					piece = new StringBuilder();
				}
			} else {
				piece.append(charAry[i]);
			}
		}
		if (piece.length() > 0)
			list.add(piece.toString().trim());
		return list;
	}

	/**
	 * Returns the stream positioned at the first entry, or null when the archive has none.
	 */
	public static ZipInputStream openFirstZipEntry(InputStream zipInputStream) {
		try {
			ZipInputStream zin = new ZipInputStream(zipInputStream);
			ZipEntry ze = null;
			if ((ze = zin.getNextEntry()) != null)
				Log.w(TAG, "extracting file: '" + ze.getName() + "'...");
			else
				zin = null;
			return zin;
		} catch (IOException e) {
			throw StreamUtils.<RuntimeException>rethrowUnchecked(e);
		}
	}

	public static void copyStream(InputStream fileInputStream, OutputStream fileOutputStream) {
		int nRead;
		byte[] data = new byte[1024];
		try {
			// Copies 1024 bytes at a time. Both streams are closed only when the copy ends without
			// error.
			while ((nRead = fileInputStream.read(data)) > 0) {
				fileOutputStream.write(data, 0, nRead);
			}
			fileOutputStream.flush();
			fileOutputStream.close();
			fileInputStream.close();
		} catch (IOException e) {
			throw StreamUtils.<RuntimeException>rethrowUnchecked(e);
		}
	}

	public static String readStreamToString(InputStream aInputStream) {
		// The \A delimiter matches only at the start of input, so the whole stream is one token.
		// An empty stream makes next throw NoSuchElementException.
		Scanner s = new Scanner(aInputStream).useDelimiter("\\A");
		return s.next();
	}

	// rethrows a checked exception without declaring or wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so the checked exception escapes. The
		// RuntimeException return type lets callers write throw.
		throw (T) thrown;
	}

}
