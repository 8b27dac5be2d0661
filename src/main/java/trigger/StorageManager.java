package trigger;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageManager {

	//---------------//
	// Constant
	//---------------//

	// Convert unit
	protected final double UNIT_MB = 1024.0 * 1024.0;

	//---------------//
	// Constructor
	//---------------//
	public StorageManager(){
	}

	//---------------//
	// Method
	//---------------//
	/**
	 * Decide whether the storage has more free space than the input file size.
	 * @param file : File whose size is checked
	 * @return true : Available storage is larger than the file
	 */
	public boolean isMemoryEnoughTooLoadFile(File file){

		// Transpose MB(Mega byte)
		double MBInputFileSize, MBAvailableMemorySize;
		MBInputFileSize = file.length() / UNIT_MB;
		MBAvailableMemorySize = getAvailableInternalStorageSizeMB();

		// Decide
		if(MBAvailableMemorySize > MBInputFileSize){
			return true;
		}

		return false;
	}

	//---------------//
	// Common Method
	//---------------//
	/**
	 * Get the available size of the external storage directory, in MB.
	 * @return
	 */
	protected double getAvailableInternalStorageSizeMB(){
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		// The cast to double comes before the multiply, so a large volume does not overflow int:
		// 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, about 3906.25 MB.
		double size = (double)statFs.getAvailableBlocks() * statFs.getBlockSize() / UNIT_MB;
		return size;
	}

	/**
	 * Get the total size of the external storage directory, in MB.
	 * @return
	 */
	protected double getTotalInternalStorageSizeMB(){
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		double size = (double)statFs.getBlockCount() * statFs.getBlockSize() / UNIT_MB;
		return size;
	}

}
