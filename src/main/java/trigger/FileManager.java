package trigger;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Handle to file action
 */
public class FileManager {
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	public FileManager() {}

	/**
	 * Create base folder
	 * @param foldername
	 */
	public static void createBaseFolderIfNotExist(String foldername) {
		File folder = new File(foldername);
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}

	/**
	 * check base folder
	 * @param foldername
	 * @return
	 */
	public static boolean baseFolederExist(String foldername) {
		return directoryExist(foldername);
	}

	/**
	 * check folder exist
	 * @param foldername
	 * @return
	 */
	public static boolean directoryExist(String foldername) {
		File f = new File(foldername);
		return f.isDirectory();
	}

	/**
	 * check file exist
	 * @param foldername
	 * @param filename
	 * @return
	 */
	public static boolean fileExist(String foldername, String filename) {
		// The names are concatenated, so foldername must end with a separator.
		File f = new File(foldername + filename);
		return f.isFile();
	}

	/**
	 * delete a file
	 * @param filename
	 * @return
	 */
	public static boolean deletefile(String filename) {
		File file = new File(filename);
		return file.delete();
	}

	/**
	 * Delete a folder and everything in it
	 * @param dirName
	 * @return
	 */
	public static boolean deleteDirectory(String dirName) {
		File path = new File(dirName);
		if (path.exists()) {
			File[] files = path.listFiles();
			// A plain file or an unlistable folder gives null here; only its own delete decides.
			if (files == null) {
				return path.delete();
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					// Children go first because File.delete fails on a non-empty folder. Only the
					// top folder's delete decides the result.
					deleteDirectory(files[i].getAbsolutePath());
				}
				else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	/**
	 * Extract a zip file into a folder, then delete the zip file
	 * @param _zipFile
	 * @param _location
	 * @return false when the zip could not be read or an entry not written
	 */
	public static boolean extract(String _zipFile, String _location) {
		// Entry names are appended directly to _location, so it must end with a separator. The zip
		// is deleted only after every entry is read; an exception is printed, leaves the zip in
		// place and gives false.
		try (FileInputStream fin = new FileInputStream(_zipFile);
				ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin))) {
			String basePath = extractBasePath(_location);
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				// Entries whose canonical path falls outside the base folder, such as names
				// containing "../", are skipped rather than written.
				if (!isInsideBase(basePath, new File(_location + ze.getName()))) {
					continue;
				}
				if (ze.isDirectory()) {
					File unzipFile = new File(_location + ze.getName());
					unzipFile.mkdirs();
				}
				else {
					// The buffer length is also the output buffer size, so each read fills at most
					// one output buffer.
					byte data[] = new byte[2048];
					try (FileOutputStream fout = new FileOutputStream(_location + ze.getName());
							BufferedOutputStream s = new BufferedOutputStream(fout, data.length)) {
						int count;
						while ((count = zin.read(data, 0, data.length)) != -1) {
							s.write(data, 0, count);
						}
					}
				}
			}
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		File zipFile = new File(_zipFile);
		zipFile.delete();
		return true;
	}

	private static String extractBasePath(String location) throws IOException {
		// Appending "x" and taking the parent gives the folder itself when location ends with a
		// separator: "/sdcard/app/" gives "/sdcard/app", but "/sdcard/app" gives "/sdcard".
		File parent = new File(location + "x").getParentFile();
		if (parent == null) {
			parent = new File(".");
		}
		return parent.getCanonicalPath();
	}

	private static boolean isInsideBase(String basePath, File target) throws IOException {
		String path = target.getCanonicalPath();
		// The trailing separator stops "/sdcard/app2/f" from counting as inside "/sdcard/app".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}

	/**
	 * Copy a file
	 * @param srFile
	 * @param srTarget
	 * @return false when the source could not be read or the target not written
	 */
	public static final boolean copyfile(String srFile, String srTarget) {
		File f1 = new File(srFile);
		try (InputStream in = new FileInputStream(f1);
				OutputStream out = new FileOutputStream(srTarget)) {
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			Log.v("File_track", srFile);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.v("Fail", "");
			return false;
		}
	}

}
