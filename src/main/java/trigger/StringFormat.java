package trigger;

public class StringFormat {
	// Pads the number with leading zeros up to leadZero characters
	public static String numberToString(int number, int leadZero) {
		String result = number + "";
		int resultSize = result.length();
		// For example, (7, 3) gives "007". A longer number, or leadZero of 0 or less, is returned
		// unpadded.
		if (leadZero > 0 && resultSize <= leadZero) {
			for (int i = resultSize; i < leadZero; i++) {
				result = "0" + result;
			}
		}
		else {
			result = number + "";
		}
		return result;
	}
}
