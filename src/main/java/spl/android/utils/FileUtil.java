/*
 * Static helpers that write or read a whole file as UTF-8 text in one call.
 */
package spl.android.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 内存卡文件读写（UTF-8）
 */
public class FileUtil {

	// 写入文件，已有的内容被覆盖
	public static void writeFileSdcardFile(String fileName, String write_str) {
		try {
			Files.write(new File(fileName).toPath(),
					write_str.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Errors are printed and dropped; a missing parent folder also ends here, since
			// Files.write does not create it.
			e.printStackTrace();
		}
	}

	// 读取文件，没有这个文件时返回 ""
	public static String readFileSdcardFile(String fileName) {
		try {
			return new String(Files.readAllBytes(new File(fileName).toPath()),
					StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Any read error, not only a missing file, yields "".
			return "";
		}
	}
}
