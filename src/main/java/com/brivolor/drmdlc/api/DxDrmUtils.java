package com.brivolor.drmdlc.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
* DxDrmUtils is a simple class that provides static utility methods, used internally within the Brivolor
* DRM SDK.
*/
class DxDrmUtils{

	/** Fuse path used to write the file that is prepared for delivery (from dir to file). */
	public static final String FUSE_PATH = "/data/DxDrm/fuse";
	public static final String DX_PART_ID = "/partId_";
	public static final String DX_NO_DECRYPT = "/noDecrypt";
	public static final String DX_PREPARE_TO_SEND = "/prepareToSend";
	
	/**
	 * Composes a multi-line text string that can be used as a single array element, out of an array of separate lines.
	 **/
	public static String composeMultiLineText(String []linesArr){

		if (linesArr == null)
			return null;
		int size = linesArr.length;

		StringBuffer outputString = new StringBuffer(size > 0 ? linesArr[0] : "");

		for (int i=1; i<size ; i++ ){
			outputString.append("\n");
			outputString.append(linesArr[i]);
		}

		return new String(outputString);
	}
	/**
	 * get the id that represent the intent from the mime type which was given to the DRM engine
	 * 1. Display - for images
	 * 2. Play - for audio, video and unknown or short mime types
	 * 3. Execute - for all other mime types
	 * @param aMimeType is a given mime type for checking
	 * @return the id of the intent for the given mime type
	 */
	public static EDxIntent getIntentFromMimeType(String aMimeType){

		if(aMimeType == null || aMimeType.length()<5)
			return EDxIntent.DX_INTENT_PLAY;

		String substring = aMimeType.substring(0, 5);

		if(substring == null)
			return EDxIntent.DX_INTENT_PLAY;

		if(substring.equalsIgnoreCase("image"))
			return EDxIntent.DX_INTENT_DISPLAY;

		if(substring.equalsIgnoreCase("audio"))
			return EDxIntent.DX_INTENT_PLAY;

		if(substring.equalsIgnoreCase("video"))
			return EDxIntent.DX_INTENT_PLAY;

		return EDxIntent.DX_INTENT_EXECUTE;
	}
	/**
	 * Returns the stack trace of the current thread.
	 */
	public static String getStackTrace() {

		Throwable throwable = new IllegalArgumentException("Dummy Throwable");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Checks if a cursor of a given authority contains a URL that might be a DRM file
	 **/
	public static boolean isDrmAwareAuthority(String authority){

		if (authority == null)
			return false;

		if (authority.equals ("mms"))
			return true;
		if (authority.equals ("media"))
			return true;
		if (authority.equals ("com.android.email.attachmentprovider"))
			return true;
		if (authority.equals("com.android.email.provider"))
			return true;

		return false;
	}

	/**
	 * Checks if a file with given extension is a DRM file of one of the supported types.
	 **/
	public static boolean isDrmExtension(String extension){

		if (extension == null)
			return false;

		if (extension.equalsIgnoreCase("dcf"))
			return true;
		if (extension.equalsIgnoreCase("o4a"))
			return true;
		if (extension.equalsIgnoreCase("o4v"))
			return true;
		if (extension.equalsIgnoreCase("odf"))
			return true;

		return false;
	}

	/**
	* Parse a given file name down to its corresponding drm name.
	* @param fileName the file name to parse.
	* @return the corresponding parsed file name if it is a drm file.
	*/
	public static String parsDrmFileName(String fileName) throws FileNotFoundException, DrmNotProtectedException{

		if(fileName == null){
			throw new FileNotFoundException();
		}
		String fileScheme = Uri.parse(fileName).getScheme();
		
		if(fileScheme != null && !fileScheme.equals("file") && !fileScheme.equals("content")){
			throw new DrmNotProtectedException();
		}

		return  (fileName != null && fileName.lastIndexOf('?') != -1)? fileName.substring(0, fileName.lastIndexOf('?')) : fileName;
	}

	/**
	 * Resolve the file name from a URI. The content of a Content-URI is expected to contain
	 * the real path to the file in column '_data'.
	 */
	public static String resolveFile(Context aContext, Uri aUri)
	throws FileNotFoundException {

		if (aUri == null)
			throw new FileNotFoundException("Uri passed is null");

		String uriStr = aUri.toString();

		if (uriStr.startsWith ("content://")) {
			if (aContext == null) {
				return null;
			}

			Cursor cursor;
			String lastSegment = null;

			try {
				lastSegment = aUri.getLastPathSegment();
				if (lastSegment == null)
				{
					return null;
				}
				else if(lastSegment.length() == 0 )
				{
					return null;
				}
				else if(lastSegment.equals("-1"))
				{
					return null;
				}
				
				cursor = aContext.getContentResolver().query(aUri, new String [] { MediaStore.MediaColumns.DATA }, null, null, null);

			} catch(Exception e) {
				
				throw new FileNotFoundException("No entry for " + aUri);
			}

			int matchCount = ((cursor != null) ? cursor.getCount() : 0);

			if (matchCount != 1) {
				if(cursor != null) {
					cursor.close();
				}
				if (matchCount == 0) {
					throw new FileNotFoundException("No entry for " + aUri);
				}
				else {
					throw new FileNotFoundException("Multiple items at " + aUri);
				}
			}

			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			String filePath = (columnIndex >= 0) ? cursor.getString(columnIndex) : null;
			cursor.close();

			if (filePath == null) {
				throw new FileNotFoundException("Column _data not found.");
			}
			else 
				return filePath;
		}
		else if (uriStr.startsWith ("file://")) {
			return aUri.getPath();
		}
		else {
			return uriStr;
		}
	}

	/**
	 * Splits a text string to several lines of a specified width, and returns the result as an array of strings.
	 **/
	public static String []splitTextToLines(String inputString, int rowWidth){

		if(inputString == null)
			return null;

		Vector<String> linesVector = new Vector<String>();

		String tempString = inputString;

		int newLinePos, spacePos;

		while(tempString.length() > 0){

			newLinePos = tempString.indexOf('\n');

			if (newLinePos > -1 && newLinePos <= rowWidth){
				linesVector.add(tempString.substring(0, newLinePos));
				tempString = tempString.substring(newLinePos+1);
				continue;
			}

			if (tempString.length() <= rowWidth){
				linesVector.add(tempString);
				break;
			}

			//	try to split by space
			spacePos = tempString.lastIndexOf(' ', rowWidth);

			if (spacePos > -1){
				linesVector.add(tempString.substring(0, spacePos));
				tempString = tempString.substring(spacePos+1);
				continue;
			}

			linesVector.add(tempString.substring(0, rowWidth-1) + "-");
			tempString = tempString.substring(rowWidth-1);
		}

		int size  = linesVector.size();
		String []ret = new String[size];

		for (int i=0; i<size; i++)
			ret[i] = linesVector.elementAt(i);

		return ret;
	}
}
